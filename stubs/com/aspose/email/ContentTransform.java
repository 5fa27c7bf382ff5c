// STAND-IN: the real HTML format output (which walks the tree of blocks, paragraphs, lists, tables and runs in a PieceTable and writes each as HTML elements, calling the tag callback) would outgrow all its callers; this one writes the text of the store through the HTML writer, so that StreamEncoder runs.
package com.aspose.email;

/**
 Renders the text kept in a {@link PieceTable} as HTML through an {@link HtmlTextWriter}.
*/
class ContentTransform extends FormatOutput
{
    private final HtmlTextWriter writer;
    private final boolean fragment;
    private final StageStateHandler callback;

    ContentTransform(HtmlTextWriter writer, boolean fragment, StageStateHandler callback)
    {
        this.writer = writer;
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    protected boolean renderRun(TnefReader reader, int dispatchContext)
    {
        PieceTable store = getPieceTable();
        for (long offset = reader.getStart(); offset != reader.getEnd(); )
        {
            PieceTable.CharSpan span = store.spanAt(offset).copy();
            int position = 0;
            while (position != span.getRunLength())
            {
                char[][] segment = new char[1][];
                int[] start = new int[1];
                int[] count = new int[1];
                span.locate(position, segment, start, count);
                writer.writeChars(segment[0], start[0], count[0]);
                position += count[0];
            }
            offset += span.getSize();
        }
        return true;
    }

    @Override
    protected void beginGroup(TnefReader reader, int dispatchContext)
    {
        writer.finish();
    }

    @Override
    boolean isWritable()
    {
        return !writer.isClosed();
    }
}
