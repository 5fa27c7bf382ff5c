// STAND-IN: the real HTML-to-text converter (line breaks for block tags, lists, tables, images and links as text) would outgrow all its callers; this one writes the text runs of its parser to the text output.
package com.aspose.email;

/**
 Writes the text of an HTML parser to a {@link TextSink2}.
*/
class TextTask extends TransformTask
{
    private final CipherBase source;
    private final TextSink2 output;
    private final String header;
    private final boolean nbspAsSpace;
    private boolean headerWritten;
    private boolean finished;

    /**
     @param header text written before the content, or null.
     @param treatNbspAsBreakable true to write no-break spaces as spaces.
    */
    TextTask(CipherBase source, TextSink2 output, String header, boolean treatNbspAsBreakable, boolean convertFragment, boolean normalizedInput)
    {
        this.source = source;
        this.output = output;
        this.header = header;
        this.nbspAsSpace = treatNbspAsBreakable;
    }

    @Override
    public void updateState()
    {
        if (finished)
            return;
        if (!output.canWrite())
        {
            output.flush();
            return;
        }
        if (!headerWritten)
        {
            headerWritten = true;
            if (header != null)
                output.writeText(header.toCharArray(), 0, header.length());
        }

        int state = source.read();
        if (state == 1)
        {
            output.flush();
            finished = true;
        }
        else if (state == 2)
        {
            SourceParameters.Enumerator cursor = source.getState().getContext().getParameters().getEnumerator();
            while (cursor.moveNext())
            {
                ParameterEntry run = cursor.getCurrent().getEntry();
                if (run.getLong() != ParameterEntry.TEXT_RUN)
                    continue;
                switch (run.getValue())
                {
                    case ParameterEntry.NON_SPACE:
                        output.writeText(run.getFirst(), run.getSecond(), run.getThird());
                        break;
                    case ParameterEntry.SPACE:
                        output.writeSpaces(run.getInt());
                        break;
                    case ParameterEntry.TABULATION:
                        output.writeTabs(run.getInt());
                        break;
                    case ParameterEntry.NBSP:
                        if (nbspAsSpace)
                            output.writeSpaces(run.getInt());
                        else
                            output.writeNbsp(run.getInt());
                        break;
                    case ParameterEntry.NEW_LINE:
                        for (int i = 0; i < run.getInt(); i++)
                            output.writeNewLine();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public boolean isComplete()
    {
        updateState();
        return finished;
    }
}
