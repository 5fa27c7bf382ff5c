/*
 * Asks whether a handler is enabled: it runs a no-op session built on itself, ignores any runtime
 * failure from it, then stores the handler's enabled flag as a Boolean result.
 */
package com.aspose.email;

class CapabilityCommand extends ClientCommand
{
	
	public CapabilityCommand(IConnection connection)
	{
        super(StringDecoder.decode(new byte[]{}), connection);
	}

    public CapabilityCommand(EmailClient client) {
        super(StringDecoder.decode(new byte[]{}), client);
    }
	
	
	@Override
	void execute()
	{
		try {
			new SmtpNoopSession(this).execute();
		} catch (RuntimeException e) {
		}
		setResult(Boolean.valueOf(getHandler().isEnabled()));
	}

	
}
