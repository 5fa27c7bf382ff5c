/*
 * Holds a numeric code page with a display name, plus a second identifier that a fixed table
 * resolves to a text encoding. The constructor sets only the code page and name. setEncodingId
 * stores the identifier and at once resolves and caches the matching encoding, so the identifier
 * and the cached encoding agree only when they are set through that method.
 */
package com.aspose.email;
import com.aspose.email.internal.text.TextEncoding;

import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.StringHelper;

class CodePage
{
    private String name = null;
    public final String getName() 
    {
        return name;
    }

    public CodePage(int codePage, String name)
    {
        this.codePage = codePage;
        this.name = name;
    }

    private int encodingId = 0;
    public final void setEncodingId(int value)
    {
        encodingId = value;
        // The lookup runs on every set. An identifier missing from the table leaves the cached
        // encoding null; for example, setEncodingId(2) stores 2 with a null encoding.
        encoding = encodingForCodePage(encodingId);
    }

    private com.aspose.email.internal.text.TextEncoding encoding = null;

    // Returns the encoding for the given identifier, or null if it is not mapped.
    static com.aspose.email.internal.text.TextEncoding encodingForCodePage(int codePage)
    {
        // The argument is mapped to a different number, which is then passed to CodePageUtils. For
        // example, 162 resolves through getEncodingByCodePage(1254).
        switch (codePage)
        {

            // 0 and 1 skip the numeric lookup: 0 gives the library default and 1 gives
            // CodePageUtils' default encoding.
            case 0: return com.aspose.email.internal.text.TextEncoding.DEFAULT;
           
            
            case 1: return CodePageUtils.getDefaultEncoding();
            case 177:
                return CodePageUtils.getEncodingByCodePage(1255);
            case 178:
            // The four identifiers 178 to 181 all share one target code page.
            case 179:
            case 180:
            case 181:
                return CodePageUtils.getEncodingByCodePage(864);  
            case 130:
                return CodePageUtils.getEncodingByCodePage(1361);
            case 161:
                return CodePageUtils.getEncodingByCodePage(1253); 
            case 162:
                return CodePageUtils.getEncodingByCodePage(1254);
            case 136:
                return CodePageUtils.getEncodingByCodePage(10002);
            case 77:
                return CodePageUtils.getEncodingByCodePage(10000);  
            case 255:
                return CodePageUtils.getEncodingByCodePage(437);
            case 222:
                return CodePageUtils.getEncodingByCodePage(874);
            case 204:
                return CodePageUtils.getEncodingByCodePage(866);  
            case 186:
                return CodePageUtils.getEncodingByCodePage(775);
            case 134:
                return CodePageUtils.getEncodingByCodePage(936);
            case 163:
                return CodePageUtils.getEncodingByCodePage(1258);  
            case 128:
                return CodePageUtils.getEncodingByCodePage(932);
            // Any value not listed, including negative ones, yields null, so callers must check
            // the result before using it.
            default:
                return null;
        }
    }

    private int codePage = 0;
    public final int getCodePage()
    {
        return codePage;
    }

    public String toString()
    {
        // The text is the code page, a colon, the name, a separator and then the encoding
        // identifier. The cached encoding itself is not printed.
        return StringHelper.concat(new String[] { IntFormatter.format(codePage),
                    ":", 
                    name, 
                    StringDecoder.decode(new byte[] {}), 
                    IntFormatter.format(encodingId) });
    }


}
