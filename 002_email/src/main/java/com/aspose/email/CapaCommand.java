/*
 * Handles the reply to the POP3 CAPA command. processResponse checks the reply lines. When the
 * first line has encoding id 1, it copies the remaining lines to the session as capability names
 * and turns them into capability settings. applyCapabilities splits each line into a keyword and
 * arguments and looks the keyword up in capabilityMap. It then sets pipelining support, start-TLS
 * support and flag bits, gathering the bits into one value that is written at the end.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;

class CapaCommand extends ConnectionTask
{

        public CapaCommand(ImapSession session)
        {
            super(StringDecoder.decode(new byte[]{}), session);
        }

        @Override
        public void processResponse()
        {
            // A null or empty reply is an error, because the first line carries the status.
            if (getPop3Context() == null || getPop3Context().length < 1)
            {
                throw new Pop3Exception("The server returned an invalid response to the CAPA command.");
            }

            // Only a status line with encoding id 1 is acted on; with any other id, the names and
            // capabilities are left as they were.
            if (getPop3Context()[0].getEncodingId() == 1)
            {
                if (getPop3Context().length > 1)
                {
                    // The status line is skipped: a reply of 4 lines gives 3 names, copied from
                    // indexes 1 to 3.
                    String[] names = new String[getPop3Context().length - 1];
                    for (int i = 1; i < getPop3Context().length; i++)
                    {
                        names[i - 1] = getPop3Context()[i].getText();
                    }
                    getBaseSession().setNames(names);
                    this.applyCapabilities(names);
                }
                else
                {
                    // The server sent no capability lines
                    getCapabilities().setFlags(4294967296L);
                }
            }
        }

        private void applyCapabilities(String[] capabilities)
        {
            if (capabilities == null)
            {
                return;
            }
            // Bits are gathered here and written in a single setFlags call after the loop.
            long setFlags = 0;

            // At first, clear non-static capability flags
            getCapabilities().setPipeliningSupported(false);
    
            for (String capability : capabilities)
            {
                // Remove leading spaces
                String str = capability == null ? "" : capability;
                // parts[0] is taken as the capability keyword and any later parts as its
                // arguments.
                String[] parts = StringHelper.split(StringHelper.trimLeft( str), new char[]{}, (short)1);
    
                if (parts.length > 0)
                {
                    // Only indexes 5 to 9 change anything; for any other index the line is
                    // ignored.
                    switch (capabilityMap.getIndex(StringHelper.trim(parts[0])))
                    {
                        case 5:
                            getCapabilities().setPipeliningSupported(true);
                            break;
                        case 6:
                            getCapabilities().setStartTlsSupported(true);
                            break;
                        case 7:
                            // Index 7 sets bit 33 and index 8 sets bit 32, the same values as
                            // Pop3Capability.HIGH_BIT_33 and HIGH_BIT_32.
                            setFlags|= 0x200000000L;
                            break;
                        case 8:
                            setFlags|= 0x100000000L;
                            break;
                        case 9:
                            // For index 9, each argument after the keyword is looked up with
                            // MessageFlag.fromName. Arguments it returns null for are skipped, and
                            // known ones are ORed in by their value.
                            if (parts.length > 1)
                            {
                                for (int i = 1; i < parts.length; i++)
                                {
                                    MessageFlag authType = MessageFlag.fromName(StringHelper.trim(parts[i]));
                                    if (authType != null)
                                        setFlags|= (long) (int) authType.getValue();
                                }
                            }
                            break;
                    }
                }
            }
    
            // The flags are written even when no line matched a bit, which writes 0.
            getCapabilities().setFlags(setFlags);
        }

        /**
         * Ten keyword entries are passed to the mapper, and the switch in applyCapabilities reads
         * getIndex results 5 to 9 from it, so the entry order matters.
         */
        private final static CaseMapper capabilityMap = new CaseMapper(
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

}
