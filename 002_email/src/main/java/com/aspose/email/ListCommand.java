/*
 * Runs a JoinedArgumentsCommand built from the given values and takes its collected items as this
 * command's result.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;

class ListCommand extends ClientCommand
{
	public ListCommand(IConnection connection, IGenericEnumerable<String> values)
	{
		super(StringDecoder.decode(new byte[] {}), connection);
		this.values = values;
	}
	
	public ListCommand(EmailClient server, IGenericEnumerable<String> values)
	{
		super(StringDecoder.decode(new byte[] {}), server);
		this.values = values;
	}
	
	@Override
	void execute()
	{
		// This command is handed over as the session, so the inner command runs over the same
		// connection.
		JoinedArgumentsCommand command = new JoinedArgumentsCommand(this, values);
		command.run();
		setItems(command.getItems());
	}
	
	private final IGenericEnumerable<String> values;
}
