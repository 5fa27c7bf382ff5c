/*
 * Runs one ImapSortCommand with itself as the session and sets the command's result list as its
 * own result; both constructors replace null sort conditions with a default set.
 */
package com.aspose.email;

class ImapSortRequest extends ClientRequest
{
	private final SortConditions conditions;

	
    public ImapSortRequest(IConnection connection, SortConditions sortConditions) {
        super(StringDecoder.decode(new byte[]{}), connection);
        conditions = (sortConditions != null) ? sortConditions : new SortConditions();
    }

    public ImapSortRequest(EmailClient client, SortConditions sortConditions) {
        super(StringDecoder.decode(new byte[]{}), client);
        conditions = (sortConditions != null) ? sortConditions : new SortConditions();
    }
    
	
	@Override
	void execute()
	{
		// The command's constructor throws when sort is unsupported, so execute fails before
		// anything is sent.
		ImapSortCommand command = new ImapSortCommand(this, conditions);
		command.execute();
		setResult(command.getResults());
	}
}
