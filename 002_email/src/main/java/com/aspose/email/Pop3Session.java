/*
 * A mail session whose four constructors each pass the same fixed name together with a connection,
 * a parent session or a client. runSession marks the session active, runs a SessionStartOperation,
 * flushes the stream, and then runs a ConnectOperation.
 */
package com.aspose.email;

class Pop3Session extends MailSession
{

        public Pop3Session(IConnection connection)
        {
            super(StringDecoder.decode(new byte[]{}), connection);
        }

        public Pop3Session(ClientSession parent)
        {
            super(StringDecoder.decode(new byte[]{}), parent);
        }

        public Pop3Session(EmailClient client)
        {
            super(StringDecoder.decode(new byte[]{}), client);
        }

        public Pop3Session(MailSession parent)
        {
            super(StringDecoder.decode(new byte[]{}), parent);
        }

        @Override
        void runSession()
        {
            this.getSession();
            this.setActive(true);
            SessionStartOperation connectOperation = new SessionStartOperation(this);
            connectOperation.run();
            try
            {
                // The flush sits between the two operations; a RuntimeException from it does not
                // stop the second one.
                this.getSession().getStream().flush();
            }
            catch (RuntimeException e)
            {
                // failures here are ignored
            }
            // Reached only when the start operation returned without throwing.
            ConnectOperation authenticateOperation = new ConnectOperation(this);
            authenticateOperation.run();
        }

}
