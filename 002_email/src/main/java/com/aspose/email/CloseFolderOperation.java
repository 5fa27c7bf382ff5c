package com.aspose.email;

/** 
 Represents close folder operation. 
*/
class CloseFolderOperation extends ImapOperation
{
	/**
	 Initializes a new instance of the {@link CloseFolderOperation} class. 
	 @param state The state.
	*/
	public CloseFolderOperation(ImapClientSession state)
	{
		super(StringDecoder.decode(new byte[]{}), state);
		setState(state);
	}

	/**
	 Initializes a new instance of the {@link CloseFolderOperation} class. 
	 @param connection The connection.
	*/
	public CloseFolderOperation(IConnection connection)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
	}

	/**
	 Initializes a new instance of the {@link CloseFolderOperation} class. 
	 @param emailClient The email client instance.
	*/
	public CloseFolderOperation(EmailClient emailClient)
	{
		super(StringDecoder.decode(new byte[]{}), emailClient);
	}

	/**
	 Initializes a new instance of the {@link CloseFolderOperation} class. 
	 @param session The session.
	*/
	public CloseFolderOperation(ImapSession session)
	{
		super(StringDecoder.decode(new byte[]{}), session);
	}

	@Override void execute()
	{
		ImapCloseCommand command = new ImapCloseCommand(this);
		command.run();
	}
}
