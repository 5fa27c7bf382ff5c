package com.aspose.email;

/** 
 SMTP command that sends its argument to the server and checks the reply.
*/

class SmtpMailCommand2 extends SmtpCommand
{
    /** 
     The constructor for the SMTP Command.
     @param session The connection it uses.
     @param sender the sender of the message
    */
	public SmtpMailCommand2(ImapSession session, String sender) {
		super(StringDecoder.decode(new byte[] {}), session, sender);
	}

	@Override
	public void sendCommand() {
		ByteArrayWriter bf = new ByteArrayWriter();
		bf.writeString(getCommandPrefix());
		bf.writeString(StringDecoder.decode(new byte[] {}));
		bf.writeString(getArgument());
		bf.writeString(this.commandSuffix);
		getConnection().write(bf.toByteArray());
		setSent(true);
	}

	public final String getCommandName() {
		return getArgument();
	}

	@Override
	public void checkReply() {
		super.checkReply();
		switch (getReplyCode()) {
		case 250:
		case 251:
			return;
		case 552:
		case 551:
		case 550:
		case 553:
		case 450:
		case 452:
			return;
		default:
			if (getReplyCode() < 400) {
				throw new SmtpException("The server committed a protocol violation.", getReplyText());
			} else {
				throw new SmtpException(getReplyCode(), getReplyText(), true);
			}
		}
	}
}
