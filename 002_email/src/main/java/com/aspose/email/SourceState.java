package com.aspose.email;

/**
 What a {@link ContentSource} found in its last read: the code page of the input and the runs of the text read.
*/
class SourceState
{
    private final Token context = new Token();
    private int codePage;

    /**
     Gets the piece of text read last.
    */
    final Token getContext()
    {
        return context;
    }

    /**
     Gets the code page of the input.
    */
    final int getCodePage()
    {
        return codePage;
    }

    final void setCodePage(int value)
    {
        codePage = value;
    }

    /**
     A piece of text read: its runs.
    */
    static final class Token
    {
        private final SourceParameters parameters = new SourceParameters();

        final SourceParameters getParameters()
        {
            return parameters;
        }
    }
}
