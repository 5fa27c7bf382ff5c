/*
 * Connect operation, built from either a connection or a client, whose execute wraps itself in a
 * CommandChain and runs that chain.
 */
package com.aspose.email;

class Pop3ConnectCommand extends Pop3BaseSession {

//region Constructors

  public Pop3ConnectCommand(IConnection connection) {
      super(StringDecoder.decode(new byte[]{}), connection);
  }

  public Pop3ConnectCommand(EmailClient emailClient) {
      super(StringDecoder.decode(new byte[]{}), emailClient);
  }

  //endregion

  //region Methods
  @Override
  void execute() {
      CommandChain chain = new CommandChain(this);

      chain.run();

  }
  //endregion

}
