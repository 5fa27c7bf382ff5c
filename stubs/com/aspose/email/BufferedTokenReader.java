// STAND-IN: the real normalising HTML parser (which balances and nests the tags of the parser below it) would outgrow all its callers; the stand-in parser below it gives only text, so this one passes its runs on as they come.
package com.aspose.email;

/**
 Passes on the text runs of the HTML parser below it.
*/
class BufferedTokenReader extends CipherBase
{
    private final CipherBase source;

    BufferedTokenReader(CipherBase source, boolean testBoundaryConditions, int maxNesting)
    {
        this.source = source;
    }

    @Override
    final int read()
    {
        return source.read();
    }

    @Override
    final SourceState getState()
    {
        return source.getState();
    }
}
