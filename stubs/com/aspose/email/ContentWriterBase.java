// STAND-IN: the real base (the format converter that builds a tree of formatted blocks, paragraphs and runs with their properties in a PieceTable) would outgrow all its callers; this one keeps the text as plain characters under the root of the store so that ContentWriter2 and its output run, without paragraphs or formatting.
package com.aspose.email;

/**
 Base of a writer that takes parsed text and keeps it in a {@link PieceTable} for a {@link FormatOutput}.
*/
abstract class ContentWriterBase extends TransformTask
{
    private static final char[] SPACES = {' '};
    private static final char[] TABS = {'\t'};
    private static final char[] NBSPS = {'\u00A0'};
    private static final char[] LINE_BREAK = {'\r', '\n'};

    private final PieceTable store = new PieceTable();
    private final Settings settings = new Settings();
    private final boolean[] options = new boolean[32];
    private boolean pendingOutput;

    /**
     Gets the store the text is kept in.
    */
    final PieceTable getSink()
    {
        return store;
    }

    /**
     Gets the properties of the document.
    */
    final Settings getSettings()
    {
        return settings;
    }

    /**
     Empties the store and the document properties.
    */
    void reset()
    {
        store.reset();
        settings.clear();
        pendingOutput = false;
    }

    /**
     Sets an option of the writer.
    */
    final void setOption(byte option, boolean value)
    {
        options[option] = value;
    }

    final boolean hasPendingOutput()
    {
        return pendingOutput;
    }

    final void setPendingOutput(boolean value)
    {
        pendingOutput = value;
    }

    /**
     Adds text that is not white space.
    */
    final void setBounds(char[] buffer, int offset, int count)
    {
        store.appendChars(buffer, offset, count);
    }

    /**
     Adds count spaces.
    */
    final void setLevel(int count)
    {
        repeat(SPACES, count);
    }

    /**
     Adds count line breaks.
    */
    final void setMode(int count)
    {
        repeat(LINE_BREAK, count);
    }

    /**
     Adds count tabs.
    */
    final void setLimit(int count)
    {
        repeat(TABS, count);
    }

    /**
     Adds count no-break spaces.
    */
    final void setOffset(int count)
    {
        repeat(NBSPS, count);
    }

    private void repeat(char[] chars, int count)
    {
        for (int i = 0; i < count; i++)
            store.appendChars(chars, 0, chars.length);
    }

    /**
     Ends the text that is still open (the stand-in keeps no open runs).
    */
    final void flushPending()
    {
        store.resetCurrentTag();
    }

    /**
     Closes the document: its root ends at the end of the text, and the output is due.
    */
    final void complete()
    {
        store.runs[1].end = store.endOffset();
        pendingOutput = true;
    }

    /**
     The properties of the document, by precedence and property id.
    */
    static final class Settings
    {
        private final com.aspose.email.system.collections.generic.Dictionary<Integer, MeasureValue> values =
            new com.aspose.email.system.collections.generic.Dictionary<Integer, MeasureValue>();

        final void setValue(byte precedence, int propertyId, MeasureValue value)
        {
            values.set_Item(propertyId, value);
        }

        final void clear()
        {
            values.clear();
        }
    }
}
