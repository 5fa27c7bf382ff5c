/*
 * Sends an IMAP authentication command and answers the server's continuation responses through a
 * ConnectionHandler. The first run call sends the mailbox name, the command name and the name
 * taken from command.getSettings(), and may add an initial response. Later run calls build each
 * reply from the label of the last response. process stores that last response and sets the
 * pending state. It then signals completionEvent, which waitForCompletion waits on for the command
 * timeout.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.NetworkCredential;

class ImapAuthCommand extends ImapCommand2 
{
	private final ConnectionHandler command;
	private final NetworkCredential credential;
	private final boolean sendInitialResponse;
	public ImapAuthCommand(ImapSession session, ConnectionHandler command, boolean sendInitialResponse)
	{
		super(StringDecoder.decode(new byte[] {}), session);
		
		this.command = command;
		this.command.authenticate(getMailbox().getAuthenticationData());
		// The credential is null when the settings hold no credentials; otherwise it is looked up
		// by host, port and the settings name.
		this.credential = session.getClient().getSettings().getCredentials() ==null ? null : 
					session.getClient().getSettings().getCredentials().getCredential(session.getClient().getSettings().getHost(),  session.getClient().getSettings().getPort(), MessageFlag.getName(command.getSettings()));
		this.sendInitialResponse = sendInitialResponse;
		
	}
	private volatile ImapFetchItem response;
	public final ImapFetchItem getResponse()
	{
		return response;
	}
	
	/**
	 * Starts signaled, so waiting before any send returns at once; run resets it before each send,
	 * and process sets it again.
	 */
	final private com.aspose.email.internal.threading.ManualResetEvent completionEvent = new com.aspose.email.internal.threading.ManualResetEvent(true);
	
	@Override
	public void waitForCompletion()
	{
		// A timeout is recorded with setException rather than thrown from here.
		if (!this.completionEvent.waitOne(this.getTimeout()) )
		{
			this.setException(new TimeoutException(
				"The operation '{0}' terminated. Timeout '{1}' has been reached.", 
				getCommandName(), getTimeoutValue()
				));
		}
	}
	@Override
	public void run()
	{
		ByteArrayWriter writer = new ByteArrayWriter();
		if (response == null)
		{
			// Generate command
			writer.writeString(getMailboxName());
			writer.writeChar((char)0x20);
			
			// Add command name
			writer.writeString(getCommandName());
			writer.writeChar((char)0x20);
			
			writer.writeString(MessageFlag.getName(command.getSettings()));
			String commandText = writer.toString();

			// The initial response is sent only when it was requested and the handler is ready; it
			// is built as if the server had sent "+".
			if (this.sendInitialResponse && this.command.isReady())
			{
				writer.writeChar((char)0x20);
				AuthResult result = this.command.createRequest("+", this.credential, this);
				writer.writeBytes(result.getData());
				// commandText is only the logged form; the authentication data is shown as
				// Formatter.hiddenValue unless EmailClient.logAuthentication is set.
				commandText = StringHelper.concat(new String[] {commandText, " ", EmailClient.logAuthentication ? result.getText() : Formatter.hiddenValue});
			}


			commandText = StringHelper.concat(commandText, StringDecoder.decode(new byte[] {}));

			writer.writeString(lineTerminator);
			
			// Send command to the server
			this.completionEvent.reset();
			getTransport().send(writer.toByteArray(), commandText);
			return;
		}
		else
		{
			try
			{
				AuthResult result = this.command.createRequest(response.getLabel(), this.credential, this);
				writer.writeBytes(result.getData());
				writer.writeString(lineTerminator);
				this.completionEvent.reset();
				getTransport().send(writer.toByteArray(), StringHelper.concat(new String[] {EmailClient.logAuthentication ? result.getText() : Formatter.hiddenValue, StringDecoder.decode(new byte[] {})}));
				return;
			}
			catch (RuntimeException ex) 
			{
				// If the handler fails to build a reply, a bare line terminator is still sent so
				// the server gets an answer; the exception message is logged in its place.
				writer.writeString(lineTerminator);
				this.completionEvent.reset();
				getTransport().send(writer.toByteArray(), StringHelper.concat(new String[] {ex.getMessage(), StringDecoder.decode(new byte[] {})}));
				return;
			}
		}
				
	}
	
	@Override
	public void process()
	{
		try
		{
			super.process();


			if (getFinalResponse() != null && getFinalResponse().getOffset() == 1)
			{
				getClient().checkResponses(1);
			}
		}
		finally
		{
			// This runs even when super.process throws, so the next run uses the newest response
			// and waiting threads are released.
			this.response = getResponses()[getResponses().length - 1];
			// The command stays pending while the last response has a count of 2, so run is called
			// again to answer it.
			setPending(response.getCount() == 2);
			this.completionEvent.set();
		}
	}
	
	@Override
	public void dispose()
	{
		super.dispose();
		this.completionEvent.close();
	}
}
