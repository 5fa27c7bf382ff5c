package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/**
 Parses plain text into runs: text that is not white space, spaces, tabs, no-break spaces and line breaks
 (CR, LF or CR LF each count as one). With unwrapFlowed, a line break after a space is a soft break
 (format=flowed) that joins the lines; with unwrapDelSp too, that space is dropped. Before the first text it tells the code page of its input.
*/
class ContentProcessor extends ContentSource
{
    private final ProcessorSettings input;
    private final boolean unwrapFlowed;
    private final boolean unwrapDelSp;
    private final int maxRuns;
    private final SourceState state = new SourceState();
    private char[] buffer = new char[4096];
    private int start;
    private int end;
    private boolean endOfInput;
    private boolean encodingReported;
    private boolean afterCarriageReturn;

    ContentProcessor(ProcessorSettings input, boolean unwrapFlowed, boolean unwrapDelSp, int maxRuns)
    {
        this.input = input;
        this.unwrapFlowed = unwrapFlowed;
        this.unwrapDelSp = unwrapDelSp;
        this.maxRuns = Math.max(maxRuns, 1);
    }

    @Override
    final SourceState getState()
    {
        return state;
    }

    @Override
    final int read()
    {
        state.getContext().getParameters().clear();

        if (start == end && !endOfInput)
        {
            start = 0;
            int n = input.readChars(buffer, 0, buffer.length);
            if (n < 0)
            {
                endOfInput = true;
                end = 0;
            }
            else
            {
                end = n;
            }
        }

        if (!encodingReported && (end > start || endOfInput))
        {
            encodingReported = true;
            TextEncoding encoding = input.getEncoding();
            if (encoding != null)
            {
                state.setCodePage(encoding.getCodePage());
                return 3;
            }
        }

        if (start == end)
            return endOfInput ? 1 : 0;

        parseRuns();
        return 2;
    }

    private void parseRuns()
    {
        SourceParameters runs = state.getContext().getParameters();
        ParameterEntry lastSpace = null;
        while (start < end && runs.size() < maxRuns)
        {
            char c = buffer[start];
            if (c == '\n' && afterCarriageReturn)
            {
                // the LF of a CR LF read in two pieces
                afterCarriageReturn = false;
                start++;
                continue;
            }
            afterCarriageReturn = false;

            if (c == '\r' || c == '\n')
            {
                start++;
                if (c == '\r')
                {
                    if (start < end && buffer[start] == '\n')
                        start++;
                    else if (start == end)
                        afterCarriageReturn = true;
                }
                if (unwrapFlowed && lastSpace != null)
                {
                    // a soft line break (format=flowed): the lines are joined; with DelSp its space goes too
                    if (unwrapDelSp)
                        lastSpace.set(ParameterEntry.SPACE, buffer, lastSpace.getSecond(), lastSpace.getThird() - 1);
                    lastSpace = null;
                    continue;
                }
                runs.add().set(ParameterEntry.NEW_LINE, buffer, start - 1, 1);
                continue;
            }

            int type = typeOf(c);
            int runStart = start;
            while (start < end && typeOf(buffer[start]) == type && buffer[start] != '\r' && buffer[start] != '\n')
                start++;
            ParameterEntry run = runs.add();
            run.set(type, buffer, runStart, start - runStart);
            lastSpace = type == ParameterEntry.SPACE ? run : null;
        }
    }

    private static int typeOf(char c)
    {
        switch (c)
        {
            case ' ':
                return ParameterEntry.SPACE;
            case '\t':
                return ParameterEntry.TABULATION;
            case '\u00A0':
                return ParameterEntry.NBSP;
            case '\r':
            case '\n':
                return ParameterEntry.NEW_LINE;
            default:
                return ParameterEntry.NON_SPACE;
        }
    }
}
