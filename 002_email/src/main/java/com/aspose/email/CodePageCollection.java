/*
 * Keeps CodePage entries in the list inherited from ObjectCollectionBase, in the order they were
 * added. It finds entries by code page number with a linear scan that returns the first match.
 * addCodePage appends without checking for duplicates, so lookups only ever see the earliest entry
 * with a given number.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ObjectCollectionBase;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.PlatformInfo;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextBuffer;

class CodePageCollection extends ObjectCollectionBase
{
    public CodePageCollection()
    {
    }

    public final CodePage findByCodePage(int id)
    {
        CodePage result = null;

        // The scan stops at the first match. It returns null when no entry has the number, which
        // includes an empty collection.
        for (CodePage codePage: (Iterable<CodePage>) this)
        {
            if (codePage.getCodePage() == id)
            {
                result = codePage;
                break;
            }
        }

        return result;
    }

    public final void addCodePage(CodePage value)
    {
        getList().addItem(value);
    }

    public String toString()
    {			
        TextBuffer sb = new TextBuffer();

        for (CodePage fontDef: (Iterable<CodePage>) this)
        {
            sb.append(PlatformInfo.getVersion());
            sb.append(StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), 
                IntFormatter.format(fontDef.getCodePage()), 
                StringDecoder.decode(new byte[] {}), 
                fontDef.getName(), 
            }));
        }

        return sb.toString();
    }

    /**
     * The argument is treated as a code page number, not a list position.
     */
    public Object get_Item(int index) {
        return findByCodePage(index);
    }
}
