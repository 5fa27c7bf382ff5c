package com.aspose.email;

import com.aspose.email.internal.helpers.CharFormatter;
import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

class HtmlTokenizer {
    private final byte[] data;
    private int pos;
    private int state = 0;
    private String currentName = StringHelper.EMPTY;
    private int tagEnd;
    private int tokenStart;

    public HtmlTokenizer(byte[] data) {
        this.data = data;
        this.pos = 0;
    }

    private boolean isAtEnd() {
        return this.pos >= this.data.length;
    }

    public final HtmlNode parse() {
        HtmlNode root = null;
        HtmlNode current = null;

        while (this.seekTag()) {
            // start of tag
            this.tokenStart = this.pos;
            this.advance();

            // closing tag?
            boolean closingTag = '/' == this.peek();
            if (closingTag) {
                this.advance();
            }

            // read name
            HtmlNode node = this.readElement();

            // end of tag
            if (closingTag) {
                if (!StringHelper.areEqual(currentName, node.getName())) {
                    if (state == 2) {
                        state--;
                    }

                    if (state == 3 && current != null) {
                        if (current.findChild(node.getName()) != null) {
                            // set end of subtag
                            current.findChild(node.getName()).end = this.tokenStart;

                            // go back up the tree
                            state--;
                        }
                    }
                }
                continue;
            }

            // root?
            if (state == 0) {
                root = node;
                state++;
                continue;
            }

            // first level? (ignore subnodes)
            if (state == 1) {
                current = node;

                // add as node
                if (root != null) {
                    root.getChildren().addItem(current);
                }

                state++;
                continue;
            }

            // second level - Check if a known item
            if (state == 3) {
                continue;
            }

            if (current != null) {
                if (current.findChild(node.getName()) != null) {
                    this.currentName = node.getName();
                    continue;
                }
            }

            // add as item
            if (current != null) {
                current.getChildren().addItem(node);

                // set start of subnodes
                node.start = this.tagEnd;

                state++;
            }
        }

        return root;
    }

    private HtmlNode readElement() {
        final String name = this.readName();
        HtmlNode n = new HtmlNode();
        n.setName(name);
        n.setAttributes(new Dictionary<String, String>());

        this.skipSpaces();

        while (!this.isAtEnd() && this.peek() != '>') {
            if ('/' == this.peek()) {
                n.setSelfClosing(true);
                this.advance();
                this.skipSpaces();
                continue;
            }

            final String attrName = this.readAttrName();
            this.skipSpaces();

            String value = StringHelper.EMPTY;
            if ('=' == this.peek()) {
                this.advance();
                this.skipSpaces();

                value = this.readAttrValue();
                this.skipSpaces();
            }

            if (n.getAttributes().containsKey(attrName)) {
                n.getAttributes().removeItemByKey(attrName);
            }
            n.getAttributes().addItem(attrName, value);
        }

        // consume ">"
        this.advance();

        this.tagEnd = this.pos;
        return n;
    }

    private String readName() {
        String s = StringHelper.EMPTY;
        while (!this.isAtEnd() && !CharFormatter.isWhitespace(
                this.peek()) &&
                        '>' != this.peek()) {
            s = StringHelper.concat(new Object[]{s, Character.valueOf(this.peek())});
            this.advance();
        }

        return s;
    }

    private String readAttrName() {
        String s = StringHelper.EMPTY;
        while (!this.isAtEnd() && !CharFormatter.isWhitespace(this.peek()) && '>' != this.peek() && '=' != this.peek()) {
            s = StringHelper.concat(new Object[]{s, Character.valueOf(this.peek())});
            this.advance();
        }
        return s;
    }

    private String readAttrValue() {
        String s = StringHelper.EMPTY;
        final boolean quoted = '"' == this.peek();
        if (quoted) {
            this.advance();
        }

        char ch = this.peek();
        while (!this.isAtEnd() && (quoted || !CharFormatter.isWhitespace(ch) && '>' != ch) &&
                '"' != ch) {
            s = StringHelper.concat(new Object[]{s, Character.valueOf(ch)});
            this.advance();
            ch = this.peek();
        }

        if (ch == '"') {
            this.advance();
        }

        return s;
    }

    private boolean seekTag() {
        while (!this.isAtEnd()) {
            if ('<' == this.peek()) {
                return true;
            }

            this.advance();
        }

        return false;
    }

    private char peek() {
        return this.peekAt(0);
    }

    private char peekAt(int offset) {
        final int offsetPos = this.pos + offset;

        if (offsetPos < this.data.length) {
            return (char) (this.data[offsetPos] & 0xff);
        }
        else {
            return '\u0000';
        }
    }

    private void advance() {
        this.advanceBy(1);
    }

    private void advanceBy(int count) {
        this.pos = MathHelper.min(this.pos + count, this.data.length);
    }

    private void skipSpaces() {
        while (!this.isAtEnd() && CharFormatter.isWhitespace(this.peek())) {
            this.advance();
        }
    }
}
