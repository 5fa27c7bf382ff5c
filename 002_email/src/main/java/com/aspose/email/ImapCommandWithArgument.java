/*
 * Sends one tagged command line whose argument string is supplied by the caller.
 */
package com.aspose.email;

class ImapCommandWithArgument extends Pop3ResultTask {

    public ImapCommandWithArgument(final ImapSession session, String arguments) {
        super(
                StringDecoder.decode(new byte[]{}),
                session,
                arguments);
    }
    
    @Override
    public void execute() {
        // The line is the tag, a space, the command name, a space, the arguments and lineEnd, so
        // tag A1 with arguments foo is sent as A1, the name, then foo. It goes out in a single
        // write, and the finally marks the task finished even when the write throws.
        try {
            // Build the command line bytes
            ByteArrayWriter writer = new ByteArrayWriter();
            
            writer.writeString(getTag());
            writer.writeChar(' ');
            writer.writeString(getName());
            writer.writeChar(' ');
            writer.writeString(arguments);
            writer.writeString(lineEnd);

            byte[] commandData = writer.toByteArray();

            this.getBaseSession().write(commandData);
        } finally {
            setFinished(true);
        }
    }

}
