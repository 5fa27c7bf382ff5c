/*
 * Marks IMAP messages as deleted and, when asked, runs a follow-up command after the flag update.
 * Each constructor stores one kind of selection and a mode number from 1 to 6: a set string, a
 * start and end set, a list of set strings, one message number, a number range, or a list of
 * numbers. The three constructors per mode differ only in the IConnection, EmailClient or
 * ImapSession passed to ClientTask. execute reads only the fields of the stored mode and passes
 * uid unchanged to ImapFlagUpdateCommand.
 */
package com.aspose.email;

class ImapDeleteMessagesTask extends ClientTask
{
    private final long uid;
    private final boolean expungeAfter;

    /**
     * Selects which of the selection fields below execute reads. The others stay at their
     * defaults, null or 0.
     */
    private final int mode;
    private String messageSet;
    private String startSet;
    private String endSet;
    private Iterable<String> messageSetList;
    private int messageNumber;
    private int firstNumber;
    private int lastNumber;
    private Iterable<Integer> messageNumbers;

    /**
     * Mode 1 constructors store one message set string. Modes 1 to 3 are the only ones where
     * execute can scope the follow-up command to the same selection.
     */
    public ImapDeleteMessagesTask(IConnection connection, String messageSet, long uid, boolean expungeAfter)
    {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.messageSet = messageSet;
        this.mode = 1;
        this.uid = uid;
        this.expungeAfter = expungeAfter;
    }

    public ImapDeleteMessagesTask(EmailClient source, String messageSet, long uid, boolean expungeAfter)
    {
        super(StringDecoder.decode(new byte[]{}), source);
        this.messageSet = messageSet;
        this.mode = 1;
        this.uid = uid;
        this.expungeAfter = expungeAfter;
    }

    public ImapDeleteMessagesTask(ImapSession source, String messageSet, long uid, boolean expungeAfter)
    {
        super(StringDecoder.decode(new byte[]{}), source);
        this.messageSet = messageSet;
        this.mode = 1;
        this.uid = uid;
        this.expungeAfter = expungeAfter;
    }

    /**
     * Mode 2 constructors keep the start and end of a set as two strings, passed together to both
     * commands.
     */
    public ImapDeleteMessagesTask(IConnection connection, String startSet, String endSet, long uid, boolean expungeAfter)
    {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.startSet = startSet;
        this.endSet = endSet;
        this.mode = 2;
        this.uid = uid;
        this.expungeAfter = expungeAfter;
    }

    public ImapDeleteMessagesTask(EmailClient source, String startSet, String endSet, long uid,
                                  boolean expungeAfter)
    {
        super(StringDecoder.decode(new byte[]{}), source);
        this.startSet = startSet;
        this.endSet = endSet;
        this.mode = 2;
        this.uid = uid;
        this.expungeAfter = expungeAfter;
    }

    public ImapDeleteMessagesTask(ImapSession source, String startSet, String endSet, long uid,
                                  boolean expungeAfter)
    {
        super(StringDecoder.decode(new byte[]{}), source);
        this.startSet = startSet;
        this.endSet = endSet;
        this.mode = 2;
        this.uid = uid;
        this.expungeAfter = expungeAfter;
    }

    /**
     * Mode 3 takes a list of set strings. specialOverload is not stored: Iterable<String> and
     * Iterable<Integer> erase to the same type, so this boolean and the int null_type of mode 6
     * keep the overloads distinct.
     */
    public ImapDeleteMessagesTask(IConnection connection, Iterable<String> messageSetList, long uid,
                                  boolean expungeAfter, boolean specialOverload)
    {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.messageSetList = messageSetList;
        this.mode = 3;
        this.uid = uid;
        this.expungeAfter = expungeAfter;
    }

    public ImapDeleteMessagesTask(EmailClient source, Iterable<String> messageSetList, long uid,
                                  boolean expungeAfter, boolean specialOverload)
    {
        super(StringDecoder.decode(new byte[]{}), source);
        this.messageSetList = messageSetList;
        this.mode = 3;
        this.uid = uid;
        this.expungeAfter = expungeAfter;
    }

    public ImapDeleteMessagesTask(ImapSession source, Iterable<String> messageSetList, long uid,
                                  boolean expungeAfter, boolean specialOverload)
    {
        super(StringDecoder.decode(new byte[]{}), source);
        this.messageSetList = messageSetList;
        this.mode = 3;
        this.uid = uid;
        this.expungeAfter = expungeAfter;
    }

    /**
     * Mode 4 constructors store one message number. execute sends only the flag update for it,
     * then the plain follow-up command when expungeAfter is true.
     */
    public ImapDeleteMessagesTask(IConnection connection, int messageNumber, long uid, boolean expungeAfter)
    {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.messageNumber = messageNumber;
        this.mode = 4;
        this.uid = uid;
        this.expungeAfter = expungeAfter;
    }

    public ImapDeleteMessagesTask(EmailClient source, int messageNumber, long uid, boolean expungeAfter)
    {
        super(StringDecoder.decode(new byte[]{}), source);
        this.messageNumber = messageNumber;
        this.mode = 4;
        this.uid = uid;
        this.expungeAfter = expungeAfter;
    }

    public ImapDeleteMessagesTask(ImapSession source, int messageNumber, long uid, boolean expungeAfter)
    {
        super(StringDecoder.decode(new byte[]{}), source);
        this.messageNumber = messageNumber;
        this.mode = 4;
        this.uid = uid;
        this.expungeAfter = expungeAfter;
    }

    /**
     * Mode 5 stores a first and last message number, passed as a pair to ImapFlagUpdateCommand.
     */
    public ImapDeleteMessagesTask(IConnection connection, int firstNumber, int lastNumber, long uid,
                                  boolean expungeAfter)
    {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.firstNumber = firstNumber;
        this.lastNumber = lastNumber;
        this.mode = 5;
        this.uid = uid;
        this.expungeAfter = expungeAfter;
    }

    public ImapDeleteMessagesTask(EmailClient source, int firstNumber, int lastNumber, long uid,
                                  boolean expungeAfter)
    {
        super(StringDecoder.decode(new byte[]{}), source);
        this.firstNumber = firstNumber;
        this.lastNumber = lastNumber;
        this.mode = 5;
        this.uid = uid;
        this.expungeAfter = expungeAfter;
    }

    public ImapDeleteMessagesTask(ImapSession source, int firstNumber, int lastNumber, long uid,
                                  boolean expungeAfter)
    {
        super(StringDecoder.decode(new byte[]{}), source);
        this.firstNumber = firstNumber;
        this.lastNumber = lastNumber;
        this.mode = 5;
        this.uid = uid;
        this.expungeAfter = expungeAfter;
    }

    /**
     * Mode 6 takes a list of message numbers. null_type only separates this overload from mode 3
     * and is not kept.
     */
    public ImapDeleteMessagesTask(IConnection connection, Iterable<Integer> messageNumbers, long uid,
                                  boolean expungeAfter, int null_type)
    {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.messageNumbers = messageNumbers;
        this.mode = 6;
        this.uid = uid;
        this.expungeAfter = expungeAfter;
    }

    public ImapDeleteMessagesTask(EmailClient source, Iterable<Integer> messageNumbers, long uid,
                                  boolean expungeAfter, int null_type)
    {
        super(StringDecoder.decode(new byte[]{}), source);
        this.messageNumbers = messageNumbers;
        this.mode = 6;
        this.uid = uid;
        this.expungeAfter = expungeAfter;
    }

    public ImapDeleteMessagesTask(ImapSession source, Iterable<Integer> messageNumbers, long uid,
                                  boolean expungeAfter, int null_type)
    {
        super(StringDecoder.decode(new byte[]{}), source);
        this.messageNumbers = messageNumbers;
        this.mode = 6;
        this.uid = uid;
        this.expungeAfter = expungeAfter;
    }

    /**
     * Each branch first runs ImapFlagUpdateCommand with the deleted flag and the mode's selection.
     * For modes 1 to 3, when expungeAfter is set and the client context reports UIDPLUS support,
     * an ImapCommand limited to the same selection runs and the method returns. Otherwise control
     * reaches the final check, which runs an ImapCommand with no selection when expungeAfter is
     * true.
     */
    @Override
    void execute()
    {
        switch (this.mode)
        {
            case 1:
                (new ImapFlagUpdateCommand(this, ImapMessageFlags.getDeleted(), 0, this.uid,
                        this.messageSet)).run();
                // supportsUidPlus returns a Boolean. The null check before unboxing treats unknown
                // support as false instead of throwing NullPointerException.
                if (this.expungeAfter
                    && getClientContext().supportsUidPlus() != null
                    && getClientContext().supportsUidPlus())
                {
                    (new ImapCommand(this, this.messageSet)).run();
                    // Returning here is what keeps a second, unscoped command from running after
                    // the scoped one.
                    return;
                }
                break;
            case 2:
                (new ImapFlagUpdateCommand(this, ImapMessageFlags.getDeleted(), 0, this.uid,
                        this.startSet, this.endSet)).run();
                if (this.expungeAfter
                    && getClientContext().supportsUidPlus() != null
                    && getClientContext().supportsUidPlus())
                {
                    (new ImapCommand(this, this.startSet, this.endSet)).run();
                    return;
                }
                break;
            case 3:
                (new ImapFlagUpdateCommand(this, ImapMessageFlags.getDeleted(), 0, this.uid,
                        this.messageSetList, true)).run();
                if (this.expungeAfter
                    && getClientContext().supportsUidPlus() != null
                    && getClientContext().supportsUidPlus())
                {
                    (new ImapCommand(this, this.messageSetList)).run();
                    return;
                }
                break;
            case 4:
                (new ImapFlagUpdateCommand(this, ImapMessageFlags.getDeleted(), 0, this.uid,
                        this.messageNumber)).run();
                // Modes 4 to 6 have no scoped variant, so with expungeAfter they always fall
                // through to the unscoped command.
                break;
            case 5:
                (new ImapFlagUpdateCommand(this, ImapMessageFlags.getDeleted(), 0, this.uid,
                        this.firstNumber, this.lastNumber)).run();
                break;
            case 6:
                (new ImapFlagUpdateCommand(this, ImapMessageFlags.getDeleted(), 0, this.uid,
                        this.messageNumbers, 1)).run();
                break;
            default:
                // Reached only if mode is outside 1 to 6, which no constructor sets.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                                                            this.mode);
        }
        // Reached by every mode except the scoped paths of modes 1 to 3. With expungeAfter false,
        // no further command runs after the flag update.
        if (this.expungeAfter)
        {
            (new ImapCommand(this)).run();
        }
    }
}
