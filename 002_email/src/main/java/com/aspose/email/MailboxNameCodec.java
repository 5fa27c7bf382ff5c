/*
 * Converts mailbox names to and from the modified UTF-7 form used by IMAP. The encoder copies
 * printable ASCII unchanged, escapes '&' as "&-", and turns each run of other characters into
 * UTF-7 output with '/' mapped to ','. The decoder turns each "&...-" segment back to text and
 * "&-" back to '&'. Null and empty input return unchanged from both methods.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;

class MailboxNameCodec
{
    public static String encodeMailboxName(String mailboxName)
    {
        if (StringHelper.isNullOrEmpty(mailboxName))
            return mailboxName;
        
        mailboxName = StringHelper.replace(mailboxName, "\"", StringDecoder.decode(new byte[]{}));
        // Escaping runs before the scan, so the '&' and '-' it adds are printable and are copied
        // through literally.
        mailboxName = StringHelper.replace(mailboxName, "&", "&-");
        TextBuffer sbMailBox = new TextBuffer();
        
        int ndx = 0;
        
        for (int i = 0; i < mailboxName.length(); ++i)
    	{
    		// A run starts at any character outside ' ' to '~', but it only continues over
    		// characters above 127. A control character therefore starts a run but never extends
    		// one.
    		if(mailboxName.charAt(i) > '~' || mailboxName.charAt(i) < ' ')
    		{
    			if (i > 0)
    			{
    				sbMailBox.appendRange(mailboxName, ndx, i - ndx);
    			}
    			
    			int start = i;
    			
    			// the run goes on over the following non-ASCII characters
    			do
    			{
    				i++;
    			}
    			while (i < mailboxName.length() && (mailboxName.charAt(i) > 127));
    			
    			// The run's UTF-16 bytes are turned into text by the UTF-7 encoding. The first
    			// character of that text is dropped and '/' is replaced by ',' before formatting.
    			byte[] bytes = TextEncoding.getUnicode().getBytes(StringHelper.substring(mailboxName, start, i - start));
    			
    			String base64 = TextEncoding.getUtf7().getString(bytes);
    			
    			sbMailBox.appendFormat(StringDecoder.decode(new byte[]{}),
    					new Object[] { StringHelper.substringFrom(StringHelper.replaceChar(base64, '/', ','), 1) });
    			
    			// ndx marks the next unconsumed character. The copy of the plain text before each
    			// run starts there, and so does the final tail copy.
    			ndx = i;
            }
    	}
    	
    	if (ndx < mailboxName.length())
    	{
    		sbMailBox.append(StringHelper.substring(mailboxName, ndx, mailboxName.length() - ndx));
    	}

        return sbMailBox.toString();
    }

    public static String decodeMailboxName(String folderName)
    {
        if (StringHelper.isNullOrEmpty(folderName) || !StringHelper.contains(folderName, "&"))
            return folderName;
        
        TextBuffer sb = new TextBuffer();
        int ndx1 = 0;

        do
        {
        	int ndx2 = StringHelper.indexOf(folderName, '&', ndx1);
        	if (ndx2 < 0)
        	{
        		break;
        	}
        	sb.appendRange(folderName, ndx1, ndx2 - ndx1);
        	ndx1 = ndx2 + 1;
        	if (ndx1 < folderName.length())
        	{
        		ndx2 = StringHelper.indexOf(folderName, '-', ndx1);
        	}
        	// ndx2 > ndx1 means a non-empty segment before '-'. "&-" gives ndx2 == ndx1 and emits
        	// a literal '&'. Example: "A&-B" appends "A", then '&', then the tail "B".
        	if (ndx2 > ndx1)
        	{
        		// The substring keeps the closing '-', and a leading '+' is added, so the standard
        		// UTF-7 decoder sees a complete shifted sequence once ',' is mapped back to '/'.
        		byte[] bytes = TextEncoding.getUtf7().getBytes(StringHelper.concat(new String[] { "+", StringHelper.replaceChar(StringHelper.substring(folderName, ndx1, ndx2 - ndx1 + 1), ',', '/') }));
        		sb.append(TextEncoding.getUnicode().getString(bytes));
        	}
        	else
        	{
        		sb.appendChar('&');
        	}
        	if (ndx2 > 0)
        	{
        		ndx1 = ndx2 + 1;
        	}
        }
        while (ndx1 < folderName.length());

        // Copies any text after the last '&' segment, such as the "B" in "A&-B".
        if (ndx1 < folderName.length())
        {
        	sb.appendRange(folderName, ndx1, folderName.length() - ndx1);
        }

        return sb.toString();
    }
}
