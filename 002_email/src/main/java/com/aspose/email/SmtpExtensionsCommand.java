/*
 * Sends an extensions command through SmtpCommand and turns the server's multi-line reply into
 * session and option state. processResponse keeps every line after the first as one extension
 * string, hands the list to the session, then calls applyExtensions. That method sets keyword
 * support, a combined token flag value and two capability switches from those strings. Status
 * codes other than 250 raise SmtpException.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;

class SmtpExtensionsCommand extends SmtpCommand {

    public SmtpExtensionsCommand(ImapSession session, String directive) {
        // Uses a fixed command string; the second constructor lets a caller supply its own.
        super(StringDecoder.decode(new byte[]{}), session, directive);
    }


    public SmtpExtensionsCommand(String extensionsCommand, ImapSession session, String directive) {
        super(extensionsCommand, session, directive);
    }

    protected final void applyExtensions() {


        String[] lextensions = extensions;
        // Does nothing while extensions is null, that is, before a 250 reply. Otherwise keyword
        // support is reset to false and set again only if an entry matches keywordTable, so a
        // later reply without that entry clears the option.
        if (lextensions == null)
            return;

        long d = 0;

        getOptions().setKeywordSupported(false);

        for (String x : lextensions) {
            if (x == null)
                x = "";

            switch (keywordTable.indexOf(StringHelper.toLowerInvariant(x))) {
                case 0:
                    getOptions().setKeywordSupported(true);
                    break;
            }

            // The prefix checks compare the first 5, 3 or 8 characters case-insensitively, and the
            // branches are exclusive, so an entry sets at most one of flags, primary or secondary.
            // For the 5-character prefix, each space-separated word goes through
            // MessageFlag.fromName, and the values of recognized flags are ORed into d.
            if (StringHelper.compare(x, 0, StringDecoder.decode(new byte[]{}), 0, 5, true) == 0) {
                for (String flag : StringHelper.split(x, ' ')) {
                    MessageFlag mflag = MessageFlag.fromName(flag);
                    if (mflag != null)
                        d |= (int) mflag.getValue();
                }

            } else if (StringHelper.compare(x, 0, StringDecoder.decode(new byte[]{}), 0, 3, true) == 0) {
                getCapabilities().setPrimaryExtension(true);
            } else if (StringHelper.compare(x, 0, StringDecoder.decode(new byte[]{}), 0, 8, true) == 0) {
                getCapabilities().setSecondaryExtension(true);
            }
        }

        // d is written even when zero, so after each run the token flags reflect only the latest
        // list.
        getCapabilities().setTokenFlags(d);
    }

    /**
     * Marked volatile, so another thread reading it sees the array last assigned by
     * processResponse.
     */
    private volatile String[] extensions;

    @Override
    public void processResponse() {
        super.processResponse();

        switch (getStatusCode()) {
            case 250: {
                // A reply of four lines produces three entries, because the first line is skipped.
                extensions = new String[getResponseLines().length - 1];

                for (int i = 1; i < getResponseLines().length; i++) {
                    extensions[i - 1] = getResponseLines()[i].getText();
                }

                String[] lextensions = extensions;
                if (lextensions == null)
                    lextensions = new String[0];

                getSession().setExtensions(lextensions);

                applyExtensions();
                break;
            }
            default: {
                // A non-250 code below 400 is reported as a protocol violation, while 400 and
                // above pass the code itself to SmtpException.
                if (getStatusCode() < 400) {
                    throw new SmtpException("The server committed a protocol violation.",
                            getResponseText());
                }
                throw new SmtpException(getStatusCode(), getResponseText(), true);
            }
        }
    }

    private static final CaseMapper keywordTable;

    static {
        keywordTable = new CaseMapper(StringDecoder.decode(new byte[]{}));
    }
}
