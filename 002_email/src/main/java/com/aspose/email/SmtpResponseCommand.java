package com.aspose.email;

/** 
 <p class="remarks">Sends a response to the SMTP server.</p>
*/
class SmtpResponseCommand extends SmtpCommand
{
    /** 
     <p class="remarks">Create a new instance of the SmtpResponseCommand object.</p>
     
     @param smtpClient <p class="remarks">Smtp client instance.</p>
     @param response <p class="remarks">Response string.</p>
    */
    public SmtpResponseCommand(ImapSession smtpClient, String response)
    {
        super(StringDecoder.decode(new byte[] {}), smtpClient, response);
    }

    /** 
     <p class="remarks">Send command to the destination SMTP server.</p>
    */
    @Override
    public void sendCommand()
    {
        CommandBuilder builder = new CommandBuilder();
        builder.append(getResponseCode());
        builder.append(StringDecoder.decode(new byte[] {}));
        builder.append(this.getCommand());
        builder.append(argument);
        getConnection().send(builder.build());
        setCommandSent(/*flag*/true);
    }

    /** 
     <p class="remarks">Returns the command text excluding codes and possible parameters.</p>
     
     @return <p class="remarks">Returns string representing command excluding command code and its parameters.</p>
    */
    public final String getCommandText()
    {
        return this.getCommand();
    }

    /** 
     <p class="remarks">Validate reply received from smtp server after sending client message.</p>
    */
    @Override
    public void validateReply()
    {
        super.validateReply();
        switch (getReplyCode())
        {
            case (250):
            case (251):
                return;

            case (450):
            case (452):
            case (550):
            case (551):
            case (552):
            case (553):
                return;

            default:
                if (getReplyCode() < 400)
                {
                    throw new SmtpException("The server committed a protocol violation.", getReplyText());
                }
                else
                {
                    throw new SmtpException(getReplyCode(), getReplyText(), true);
                }

        }
    }
}
