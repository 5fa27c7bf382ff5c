// STAND-IN: the real table of HTML tag formatting rules (for each tag: line breaks and wrapping before and after its start and end tags, raw text content, nesting of preformatted blocks) is held nowhere in the library and would outgrow its caller; in this one every tag has the neutral rule: inline, no line breaks around it, ordinary content, no nesting.
package com.aspose.email;

/**
 How the HTML writer formats a kind of tag; {@link #table} holds the rules by tag definition index.
*/
final class OpInfo
{
    static final OpInfo[] table = buildTable();

    /** Bit 1: the content is raw text; bit 2: raw text whose non-ASCII characters are escaped. */
    final byte flags;
    /** 0 when the tag takes no content (its end tag is written as a comment). */
    final byte contentType;
    /** The kind of raw content. */
    final byte rawType;
    /** Whether the tag starts a new line of text. */
    final boolean resetsColumn;
    /** 1 when the tag opens a preformatted block. */
    final int depthDelta;
    final BlockRules openRules;
    final WrapRules wrapRules;

    OpInfo(byte flags, byte contentType, byte rawType, boolean resetsColumn, int depthDelta, BlockRules openRules, WrapRules wrapRules)
    {
        this.flags = flags;
        this.contentType = contentType;
        this.rawType = rawType;
        this.resetsColumn = resetsColumn;
        this.depthDelta = depthDelta;
        this.openRules = openRules;
        this.wrapRules = wrapRules;
    }

    private static OpInfo[] buildTable()
    {
        OpInfo[] rules = new OpInfo[256];
        OpInfo inline = new OpInfo((byte) 0, (byte) 1, (byte) 0, false, 0, new BlockRules(1, 1, 1, 1), new WrapRules(0, 0, 0, 0));
        for (int i = 0; i < rules.length; i++)
            rules[i] = inline;
        return rules;
    }

    /**
     Where a tag breaks the text into blocks: 2 breaks the line there, 1 not, 0 breaks it after pending space.
    */
    static final class BlockRules
    {
        private final int openBefore;
        private final int openAfter;
        private final int closeBefore;
        private final int closeAfter;

        BlockRules(int openBefore, int openAfter, int closeBefore, int closeAfter)
        {
            this.openBefore = openBefore;
            this.openAfter = openAfter;
            this.closeBefore = closeBefore;
            this.closeAfter = closeAfter;
        }

        BlockRules resolve()
        {
            return this;
        }

        int openBlockBefore()
        {
            return openBefore;
        }

        int openBlockAfter()
        {
            return openAfter;
        }

        int closeBlockBefore()
        {
            return closeBefore;
        }

        int closeBlockAfter()
        {
            return closeAfter;
        }
    }

    /**
     Where a tag always starts a new line of the output: 1 there, 0 not.
    */
    static final class WrapRules
    {
        private final int openBefore;
        private final int openAfter;
        private final int closeBefore;
        private final int closeAfter;

        WrapRules(int openBefore, int openAfter, int closeBefore, int closeAfter)
        {
            this.openBefore = openBefore;
            this.openAfter = openAfter;
            this.closeBefore = closeBefore;
            this.closeAfter = closeAfter;
        }

        WrapRules resolve()
        {
            return this;
        }

        int openWrapBefore()
        {
            return openBefore;
        }

        int openWrapAfter()
        {
            return openAfter;
        }

        int closeWrapBefore()
        {
            return closeBefore;
        }

        int closeWrapAfter()
        {
            return closeAfter;
        }
    }
}
