/*
 * Runs the per-message Pop3RetrieveCommand for one message, chosen by unique id or by number, or
 * for every message in the mailbox. A unique id is first resolved to a number through
 * SettingLookupTask. The all-messages path runs a stat request for the count, starts one command
 * per message without waiting, then waits on each in order.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class DeleteMessagesOperation extends Pop3Operation {
    /**
     * A value of -1 means no number was given, so execute takes the all-messages path unless a
     * unique id sets a number.
     */
    private int messageNumber = -1;
    private String uniqueId;

    public DeleteMessagesOperation(IConnection connection) {
        super(StringDecoder.decode(new byte[] {}), connection);
    }

    public DeleteMessagesOperation(EmailClient emailClient) {
        super(StringDecoder.decode(new byte[] {}), emailClient);
    }

    public DeleteMessagesOperation(IConnection connection,
            int uniqueIdOrSeqNum) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.messageNumber = uniqueIdOrSeqNum;
    }

    public DeleteMessagesOperation(EmailClient emailClient,
            int uniqueIdOrSeqNum) {
        super(StringDecoder.decode(new byte[] {}), emailClient);
        this.messageNumber = uniqueIdOrSeqNum;
    }

    public DeleteMessagesOperation(IConnection connection,
            String uniqueIdOrSeqNum) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.uniqueId = uniqueIdOrSeqNum;
    }

    public DeleteMessagesOperation(EmailClient emailClient,
            String uniqueIdOrSeqNum) {
        super(StringDecoder.decode(new byte[] {}), emailClient);
        this.uniqueId = uniqueIdOrSeqNum;
    }

    @Override
    void execute() {
        // A null or whitespace-only unique id is ignored. Otherwise the lookup result replaces any
        // number given to the constructor, and a negative result raises an exception.
        if (!"".equals(StringHelper.trim(((this.uniqueId != null) ? this.uniqueId : "")))) {
            if (StringHelper.isNullOrEmpty(uniqueId)) {
                throw (new AsposeArgumentException(
                        StringDecoder.decode(new byte[] {})));
            }
            SettingLookupTask lut = new SettingLookupTask(this, uniqueId);
            lut.run();
            this.messageNumber = TypeConverter.castTo(lut.getResult(), int.class);
            if (messageNumber < 0) {
                throw (new AsposeArgumentException(
                        "Wrong unique identifier"));
            }
        }

        // A single number, given directly or resolved above, runs one command synchronously and
        // returns.
        if ((messageNumber != -1)) {
            Pop3RetrieveCommand retrieve = new Pop3RetrieveCommand(this, messageNumber);
            retrieve.run();
            return;
        }

        Pop3StatRequest stat = new Pop3StatRequest(this, false);
        stat.run();
        // One is added so the loop bound is exclusive. A count of 3 gives 4 and the loop visits 1,
        // 2 and 3; an empty mailbox gives 1 and no commands.
        int messageCount = ((Pop3MailboxInfo) stat.getResult())
                .getMessageCount() + 1;

        List commands = new List();

        for (int i = 1; i < messageCount; i++) {
            Pop3RetrieveCommand retrieve = new Pop3RetrieveCommand(this, i);
            // Each command is started without a callback and kept, so all requests go out before
            // any result is awaited.
            retrieve.beginRun(null, null);
            commands.addItem(retrieve);
        }

        // Waits on the started commands in the order they were begun.
        for (Iterator iterator = commands.iterator(); iterator.hasNext();) {
            Pop3RetrieveCommand retrieve = (Pop3RetrieveCommand) iterator.next();
            retrieve.endRun();
        }
    }
}
