/*
 * Reports whether the connection is still up: it first tries to close the current folder, then
 * sets the result from the connection state.
 */
package com.aspose.email;

class ConnectionStateCommand extends ImapOperation
{
    public ConnectionStateCommand(IConnection connection)
    {
        super(StringDecoder.decode(new byte[]{}), connection);
    }

    public ConnectionStateCommand(EmailClient client)
    {
        super(StringDecoder.decode(new byte[]{}), client);
    }

    @Override
    void perform()
    {
        // A failed close must not stop the state check, so any runtime exception from it is
        // swallowed.
        try
        {
            new CloseFolderOperation(this).run();
        }
        catch(RuntimeException ex)
        {
        }
        setResult(getState().isConnected());
    }
}
