// STAND-IN: the real HTML format converter (which builds blocks, paragraphs, lists, tables and styled runs from the tags) would outgrow all its callers; this one keeps the text runs of its parser in the store as the plain text converter does, so that RtfConverter runs.
package com.aspose.email;

/**
 Takes the text of an HTML parser into a store for a {@link FormatOutput}.
*/
class FormatTask extends ContentWriter2
{
    /**
     The stand-in keeps no formatting, so a fragment is converted like a whole document.
    */
    FormatTask(CipherBase source, FormatOutput output, boolean convertFragment)
    {
        super(source, output);
    }
}
