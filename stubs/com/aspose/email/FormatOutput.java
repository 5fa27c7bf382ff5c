// STAND-IN: the real base (the format output that walks the whole tree of blocks, paragraphs, tables, lists and runs in a PieceTable and calls a writer's hook for the start and end of each) would outgrow all its callers; this one renders the root of the store as one document with one run of text, so that RtfWriter and ContentWriter2 run.
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/**
 Base of a writer that renders the text kept in a {@link PieceTable} in an output format. The writer overrides
 the hooks it needs; a hook that returns true asks for the content of its node to be rendered.
*/
abstract class FormatOutput
{
    private PieceTable store;
    private int outputMode;
    private String metadata;
    private TextEncoding encoding;
    private boolean rendered;
    private final OutputState state = new OutputState();

    /**
     Attaches the store to render, the format of the source and a comment for the output.
    */
    final void attach(PieceTable store, int sourceFormat, String comment)
    {
        writeSpan(store, sourceFormat, comment);
    }

    /**
     Takes the store to render, the format of the source and a comment for the output.
    */
    void writeSpan(PieceTable store, int sourceFormat, String comment)
    {
        this.store = store;
        this.outputMode = sourceFormat;
        this.metadata = comment;
        this.rendered = false;
    }

    final PieceTable getPieceTable()
    {
        return store;
    }

    /**
     Gets the comment for the output, or null.
    */
    final String getMetadata()
    {
        return metadata;
    }

    /**
     Gets the format of the source.
    */
    final int getOutputMode()
    {
        return outputMode;
    }

    /**
     Tells whether the output can be given its encoding by the caller.
    */
    boolean canSetEncoding()
    {
        return false;
    }

    void setEncoding(TextEncoding value)
    {
        encoding = value;
    }

    final TextEncoding getEncoding()
    {
        return encoding;
    }

    /**
     Tells whether the output takes more data now.
    */
    final boolean isReady()
    {
        return isWritable();
    }

    boolean isWritable()
    {
        return true;
    }

    /**
     Renders the store once (the root as a document with one run of text).
     @return true when all of it was rendered.
    */
    final boolean tryFlush()
    {
        if (!rendered)
        {
            TnefReader root = new TnefReader(store, store.rootNode().getIndex());
            state.node = root;
            if (beginDocument(root, 0))
                renderRun(root, 0);
            beginGroup(root, 0);
            rendered = true;
        }
        return true;
    }

    /**
     Gets where the rendering is: the node being rendered.
    */
    final OutputState getState()
    {
        return state;
    }

    /**
     Where the rendering is.
    */
    static final class OutputState
    {
        TnefReader node;
    }

    /**
     Ends the output of the store: a later flush renders again.
    */
    void exit()
    {
        rendered = false;
    }

    protected boolean renderRun(TnefReader reader, int dispatchContext)
    {
        return true;
    }

    protected void endRun(TnefReader reader, int dispatchContext)
    {
    }

    protected void beginGroup(TnefReader reader, int dispatchContext)
    {
    }

    protected void closeField(TnefReader reader, int dispatchContext)
    {
    }

    protected void renderChildren(TnefReader reader, int dispatchContext)
    {
    }

    protected void writeHyperlink(TnefReader child, int dispatchContext)
    {
    }

    protected void popStack(TnefReader child, int dispatchContext)
    {
    }

    protected void endListItem(TnefReader reader, int dispatchContext)
    {
    }

    protected void endTableCell(TnefReader child, int dispatchContext)
    {
    }

    protected void renderContent(TnefReader reader, int dispatchContext)
    {
    }

    protected void endParagraph(TnefReader child, int dispatchContext)
    {
    }

    protected void endTable(TnefReader child, int dispatchContext)
    {
    }

    protected void closeGroup(TnefReader parent, int dispatchContext)
    {
    }

    protected boolean flushPendingBreak(TnefReader child, int dispatchContext)
    {
        return true;
    }

    protected boolean beginDocument(TnefReader child, int dispatchContext)
    {
        return true;
    }

    protected boolean beginPage(TnefReader child, int dispatchContext)
    {
        return true;
    }

    protected void writeSectionBreak(TnefReader child, int dispatchContext)
    {
    }

    protected void writeStyledRun(TnefReader parent, int dispatchContext)
    {
    }

    protected boolean writeRunGroup(TnefReader reader, int dispatchContext)
    {
        return true;
    }

    protected boolean writeHyperlinkStart(TnefReader child, int dispatchContext)
    {
        return true;
    }

    protected boolean pushStyle(TnefReader child, int dispatchContext)
    {
        return true;
    }

    protected boolean popStyle(TnefReader child, int dispatchContext)
    {
        return true;
    }

    protected boolean beginTable(TnefReader child, int dispatchContext)
    {
        return true;
    }

    protected boolean writeTableRow(TnefReader child_, int dispatchContext)
    {
        return true;
    }

    protected boolean advanceTab(TnefReader child, int dispatchContext)
    {
        return true;
    }

    protected boolean beginCellRow(TnefReader child, int dispatchContext)
    {
        return true;
    }

    protected boolean beginListItem(TnefReader child, int dispatchContext)
    {
        return true;
    }

}
