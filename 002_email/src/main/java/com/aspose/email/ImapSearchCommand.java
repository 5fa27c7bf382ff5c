/*
 * Sends a search as a series of items over an IMAP session, one item per writeNext call, then
 * gathers the numeric ids from the replies into searchIds. The constructor stacks the items so
 * they come off in their given order. Text items share a single header written before the first of
 * them, while byte items are sent raw. After the last item is sent the command marks itself
 * completed, and checkResult waits on completedEvent between sends.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.collections.generic.List;

class ImapSearchCommand extends ImapCommand2
{
    private final com.aspose.email.internal.d.Stack<TextPart> pendingItems = new com.aspose.email.internal.d.Stack<TextPart>();
    private final List<Long> searchIds = new List<Long>();
    /**
     * Volatile, so a value set by writeNext is visible to other threads at once.
     */
    private volatile boolean headerWritten;

    public ImapSearchCommand(ImapSession session, TextPart[] items)
    {
        super(StringDecoder.decode(new byte[]{}), session);

        // pushed in reverse so that they are popped in their original order
        for (int i = items.length - 1; i >= 0; i--)
        {
            TextPart item = items[i];
            pendingItems.push(item);
        }
    }

    // Waits for the server; when the next item is a byte item, throws if the
    // first response is not OK
    @Override
    public void checkResult()
    {
        completedEvent.waitOne();

        // Resetting while more than one item is still pending makes the next checkResult wait for
        // a new signal instead of passing on this one.
        if (pendingItems.size() > 1)
        {
            completedEvent.reset();
        }

        if (TypeConverter.isInstanceOf(pendingItems.peek(), ByteArrayValue.class))
        {
            ImapFetchItem result = getResponses()[0];
            if (result.getCount() != 0)
            {
                throw new ImapException(result.getSource());
            }
        }
    }

    // Writes the next pending item; the first text item is preceded by the
    // command header
    @Override
    public void writeNext()
    {
        TextPart item;
        item = pendingItems.pop();

        ByteArrayWriter writer = new ByteArrayWriter();
        final ByteArrayValue bytesItem = TypeConverter.tryCast(item, ByteArrayValue.class);

        // Byte items go out as their bytes followed by newLine, with no header.
        if (bytesItem != null)
        {
            writer.writeBytes(bytesItem.getBytes());
            writer.writeString(newLine);
        }
        else
        {
            if (!headerWritten)
            {
                writer.writeString(getMailboxName());
                writer.writeChar(' ');
                writer.writeString(getCommandName());
                writer.writeChar(' ');

                // getSendItemNames gives a nullable Boolean, so it is tested for null before
                // unboxing. The name is added only when it is non-empty.
                if ((getSession().getOptions().getSendItemNames() != null) && getSession().getOptions().getSendItemNames())
                {
                    if (!StringHelper.isNullOrEmpty(item.getName()))
                    {
                        writer.writeFormat(StringDecoder.decode(new byte[]{}), item.getName());
                    }
                }

                if ((item.getStream() != null))
                {
                    writer.writeString(StringDecoder.decode(new byte[]{}));
                    writer.writeString(StringHelper.normalize(CodePageUtils.getWebName(item.getStream())));
                    writer.writeChar(' ');
                }

                headerWritten = true;
            }

            writer.writeString(item.getText().toString());
            writer.writeString(newLine);

        }

        getTransport().send(writer.toByteArray());

        // Completion is set only once the stack is empty, after the last send.
        if (pendingItems.size() == 0)
        {
            setCompleted(true);
        }
    }

    public final List<Long> getSearchIds()
    {
        return searchIds;
    }

    @Override
    public void parseResponses()
    {
        super.parseResponses();

        for (final ImapFetchItem item : getResponses())
        {
            // Only responses whose count is 1 are scanned for ids; others are skipped.
            switch (item.getCount())
            {
                case 1:
                    ResponseTokenizer tokenizer = item.createTokenizer();
                    // skip the first two tokens
                    tokenizer.hasNext();
                    tokenizer.hasNext();

                    while (tokenizer.hasNext())
                    {
                        int[] searchId = {0};

                        // Tokens that don't parse as an int are skipped. For example, if the
                        // tokens after the first two are 4, x and 9, the list gains 4 and 9.
                        boolean hasValue = IntFormatter.tryParse(tokenizer.currentToken(), searchId);

                        if (hasValue)
                        {
                            searchIds.addItem(((long) searchId[0]));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
