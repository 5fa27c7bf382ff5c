/*
 * Runs an authentication command that can take several rounds with the server. The first execute
 * sends the command name and the mechanism name. Each later execute answers the server's last
 * reply line with a request built by the auth handler. processResponse keeps that last line and
 * marks the command complete unless the line is a '+' continuation. A reset event lets
 * checkTimeout wait for each reply.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.NetworkCredential;

class LoginCommand extends ArgumentCommand
{

        /**
         * Starts signalled, so checkTimeout does not block before anything is sent. execute resets
         * the event and processResponse sets it again.
         */
        private final com.aspose.email.internal.threading.ManualResetEvent completionEvent = new com.aspose.email.internal.threading.ManualResetEvent(true);
        private final ConnectionHandler authMethod;
        private final NetworkCredential credential;

        public LoginCommand(ImapSession session, ConnectionHandler authMethod)
        {
            super(StringDecoder.decode(new byte[]{}), session);
            this.authMethod = authMethod;
            // The credential is looked up once, by host, port and mechanism name, and stays null
            // when no credentials are configured.
            credential = session.getConnection().getOptions().getCredentials() == null ?
                null : session.getConnection().getOptions().getCredentials().getCredential(session.getConnection().getOptions().getHost(),
                                     session.getConnection().getOptions().getPort(),
                                     MessageFlag.getName(authMethod.getSettings()));
        }

        @Override
        public void checkTimeout()
        {
            // Waits up to the task timeout for processResponse; on timeout the error is recorded
            // with setError rather than thrown.
            if (!completionEvent.waitOne(getTimeout()))
            {
                this.setError(new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getCommandName(), getTimeoutSpan()));
            }
        }

        @Override
        public void execute()
        {
            ByteArrayWriter byteWriter = new ByteArrayWriter();

            // result is null only before the first reply, so this check chooses between the
            // opening line and an answer to a challenge.
            if (this.result == null)
            {
                byteWriter.writeString(getCommandName());
                byteWriter.writeChar(' ');
                byteWriter.writeString(MessageFlag.getName(authMethod.getSettings()));
                byteWriter.writeString(lineEnd);
                // The event is reset before the write, so a reply that arrives right after the
                // write cannot be missed by checkTimeout.
                completionEvent.reset();
                this.getBaseSession().write(byteWriter.toByteArray());
            }
            else
            {
                // The text of the server's last line is passed as the challenge, with this command
                // as the auth object.
                AuthResult authResult = authMethod.createRequest(this.result.getText(),
                                                                     credential,
                                                                     this);
                byteWriter.writeString(authResult.getRequest());
                byteWriter.writeString(lineEnd);
                completionEvent.reset();
                // The bytes sent carry the request, while the log gets the auth result's log text,
                // so the two can differ.
                this.getBaseSession().writeLabeled(byteWriter.toByteArray(), StringHelper.concat(new String[]{authResult.getLogText(), StringDecoder.decode(new byte[]{})}));
            }
        }

        @Override
        public void processResponse()
        {
            // Only the last line of the reply is kept; the next execute answers it.
            this.result = this.getPop3Context()[this.getPop3Context().length - 1];
            // A "+" line asks for more data, so the command goes on
            this.setCompleted(!StringHelper.startsWith(result.getText(), "+ ")
                    && !"+".equals(StringHelper.trim(result.getText())));
            // The event is signalled only after completion is decided, so a waiting checkTimeout
            // sees the updated state.
            completionEvent.set();
        }

    /// <summary>	 	 	
    /// Releases the resources associated with the task.
    /// </summary>			
        @Override
        public void dispose()
        {
            super.dispose();
            // The completion event is closed after the base class has released its resources.
            this.completionEvent.close();
        }
}
