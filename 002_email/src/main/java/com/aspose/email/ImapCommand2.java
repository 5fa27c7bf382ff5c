/*
 * Base class for commands sent over an IMAP session. send writes one line made of the selected
 * folder name, the command name, the optional arguments and terminator, and marks the command sent
 * even when writing fails. verify scans the result items with mask 6: a count 1 item with offset
 * 16 throws, and each count 2 item becomes the final response and throws when its offset shares a
 * bit with the mask.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;

abstract class ImapCommand2 extends AsyncCommand
{

    /**
     * Name of the selected folder; it is read from the client once and reused while non-empty.
     */
    private volatile String cachedName;
    private volatile ImapFetchItem finalResponse;

    protected ImapCommand2(String id, ImapSession client)
    {
        this(id, client, null);
    }

    protected ImapCommand2(String id, ImapSession client, String target)
    {
        super(id, client, target);
    }

    public ImapConnection getClient()
    {
        return (ImapConnection) this.getSession();
    }

    public ImapClientContext getMailbox()
    {
        return (ImapClientContext) this.getSession().getContext();
    }

    /**
     * The client is asked again only while the cache is null or empty, so a later folder change is
     * not seen once a name is cached.
     */
    public String getMailboxName()
    {
        if (StringHelper.isNullOrEmpty(this.cachedName))
        {
            this.cachedName = this.getClient().getSelectedFolder().getName();
        }

        return this.cachedName;
    }

    public ImapFetchItem getFinalResponse()
    {
        return this.finalResponse;
    }

    public ImapFetchItem[] getResponses()
    {
        return TypeConverter.asType(super.getResult(), ImapFetchItem[].class);
    }

    final void setResponses(ImapFetchItem[] value)
    {
        this.setResult(value);
    }

    @Override
    public void send()
    {
        try
        {
            // For folder A, command B and arguments C the line is "A B C" plus terminator; with
            // empty arguments it is "A B" plus terminator.
            ByteArrayWriter request = new ByteArrayWriter();

            request.writeString(this.getMailboxName());
            request.writeChar(' ');
            request.writeString(this.getCommandName());
            if (!StringHelper.isNullOrEmpty(this.getArguments()))
            {
                request.writeChar(' ');
                request.writeString(this.getArguments());
            }

            request.writeString(this.terminator);

            this.getSession().write(request.toByteArray());
        }
        catch (RuntimeException runtimeException)
        {
            // Any runtime failure, including one from getMailboxName, is rethrown as ImapException
            // with the cause kept, and the finally block still marks the command sent.
            throw new ImapException("An error has arisen while command is sent.", runtimeException);
        }
        finally
        {
            this.setSent(true);
        }
    }

    @Override
    public void verify()
    {
        checkResponses(6);
    }

    /**
     * Null or empty results throw first. With mask 6, a count 2 item with offset 4 throws because
     * 4 & 6 is 4, and one with offset 1 passes because 1 & 6 is 0. Items with other counts are
     * skipped, and the last count 2 item that does not throw stays as the final response.
     */
    public void checkResponses(int mask)
    {
        if (this.getResponses() == null || this.getResponses().length == 0)
        {
            throw new ImapException("Empty response was received");
        }

        for (ImapFetchItem t : this.getResponses())
        {
            switch (t.getCount())
            {
                case 1:
                    if (t.getOffset() == 16)
                    {
                        throw new ImapException(t.getOffset(), t.getSource());
                    }
                    break;

                case 2:
                    this.finalResponse = t;
                    if ((t.getOffset() & mask) != 0)
                    {
                        throw new ImapException(t.getOffset(), t.getSource());
                    }
                    break;
            }
        }
    }
}
