/*
 * A recursive-descent parser that turns TemplateLexer tokens, identified by numeric types, into a
 * flat list of template nodes. Plain text, section openings, closing tags and expression blocks
 * are handled at the top level. Expressions are parsed through a fixed precedence chain down to
 * primaries with calls, member access and indexing. The parser keeps one token of lookahead in
 * cur. An invalid expression block is recovered by restoring a lexer state snapshot and emitting
 * text instead of failing. Most other errors raise PositionException with a token position.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.DoubleFormatter;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.EnumExtensions;

class TemplateParser {
    private final TemplateLexer lexer;
    /**
     * The one-token lookahead. It is null until parse primes it with the first advance call.
     */
    private TemplateToken cur;
    /**
     * Reused across calls: parse clears it first, so a second parse returns the same list object
     * refilled.
     */
    private final CalendarItemList tokens;

    public TemplateParser(TemplateLexer lexer) {
        this.lexer = lexer;
        tokens = new CalendarItemList();
    }

    /**
     * Returns the token being consumed and moves the lookahead forward. parse uses the first call
     * only to load cur.
     */
    private TemplateToken advance() {
        TemplateToken result = this.cur;
        this.cur = lexer.nextToken();
        return result;
    }

    /**
     * The token is consumed before its type is checked, so on a mismatch the reported position is
     * that of the following token, not the bad one.
     */
    private TemplateToken expect(int t) {
        TemplateToken result = this.cur;
        this.cur = lexer.nextToken();
        if (result.getType() != t) {
            throw new PositionException(StringHelper.concat(new String[] {}), this.cur.getLine(), this.cur.getColumn());
        }
        return result;
    }

    private TemplateToken peek() {
        return cur;
    }

    /**
     * Stops when parseNode returns null, which happens only at a type 0 token, treated as end of
     * input. An error anywhere propagates out and no partial list is returned.
     */
    public final CalendarItemList parse() {
        tokens.clear();
        advance();
        while (true) {
            ContentLine2 node = parseNode();
            if (node == null) {
                break;
            }

            tokens.add(node);
        }

        return tokens;
    }

    /**
     * Dispatches on the lookahead type: 0 ends input, 3 is plain text, 4 opens a section, 7 is a
     * closing tag and 9 starts an expression block. Any other type is an error.
     */
    private ContentLine2 parseNode() {
        switch (peek().getType()) {
            case 0:
                return null;

            case 3:
                TextToken textToken = new TextToken(peek().getLine(), peek().getColumn(), peek().getText());
                advance();
                return textToken;

            case 4:
                return parseSection();

            case 7:
                return parseTagBlock();

            case 9:
                // Both the lexer state and the current token are saved before trying the block, so
                // the parser can backtrack if it fails.
                IntTuple5 braceStart = lexer.getState().copy();
                TemplateToken saved = this.cur;
                try {
                    return parseBlock();
                } catch (PositionException ex) {
                    // not a valid block: rewind and emit the opening token as plain text
                    this.cur = saved;
                    // Restores the lexer to where it stood right after the opening token, with the
                    // depth field cleared. The first advance then steps past the opening token.
                    // The fallback text is "#" followed by the text of the next token, placed at
                    // that token's position, and the second advance consumes it.
                    braceStart.depth = 0;
                    lexer.setState(braceStart.copy());
                    advance();
                    TextToken fallback = new TextToken(peek().getLine(), peek().getColumn(), StringHelper.concat(new String[] {"#", peek().getText()}));
                    advance();
                    return fallback;
                }

            default:
                throw new PositionException(StringHelper.concat(new String[] {
                        StringDecoder.decode(new byte[] {}),
                        EnumExtensions.toString(StatusCode.class, peek().getType())
                }), peek().getLine(), peek().getColumn());
        }
    }

    /**
     * Expects the sequence 7, a name token of type 2, then 5. The resulting node is placed at the
     * name's position.
     */
    private ComponentEnd parseTagBlock() {
        expect(7);
        TemplateToken name = expect(2);
        expect(5);
        return new ComponentEnd(name.getLine(), name.getColumn(), name.getText());
    }

    /**
     * A block is type 9, one expression, then type 10. Any mismatch throws PositionException,
     * which parseNode catches for top-level blocks.
     */
    private SizedValueBase parseBlock() {
        expect(9);
        SizedValueBase expr = parseExpression();
        expect(10);
        return expr;
    }

    /**
     * After types 4 and 2, it collects arguments while the lookahead is type 2. The section then
     * ends with type 5, or with type 6, which marks it self-closing. Any other token is an error
     * naming that token's type.
     */
    private CalendarComponent parseSection() {
        expect(4);
        TemplateToken name = expect(2);
        CalendarComponent sec = new CalendarComponent(name.getLine(), name.getColumn(), name.getText());

        while (peek().getType() == 2) {
            sec.getArguments().add(parseArgument());
        }

        if (peek().getType() == 5) {
            advance();
        } else if (peek().getType() == 6) {
            advance();
            sec.setSelfClosing(true);
        } else {
            throw new PositionException(StringHelper.concat(new String[] {
                    StringDecoder.decode(new byte[] {}),
                    com.aspose.email.system.Enum.getName(StatusCode.class, peek().getType())
            }), peek().getLine(), peek().getColumn());
        }

        return sec;
    }

    /**
     * An argument is a name, type 8, then a value that must start a group (type 27). The group
     * value becomes the PairNode value.
     */
    private PairNode parseArgument() {
        TemplateToken name = expect(2);
        expect(8);
        SizedValueBase value = null;

        if (peek().getType() == 27) {
            value = parseGroup();
        } else {
            throw new PositionException(StringHelper.concat(new String[] {
                    StringDecoder.decode(new byte[] {}),
                    com.aspose.email.system.Enum.getName(StatusCode.class, peek().getType()),
                    StringDecoder.decode(new byte[] {})
            }), peek().getLine(), peek().getColumn());
        }

        return new PairNode(name.getText(), value);
    }

    /**
     * Collects items until type 28 closes the group. Type 29 tokens become NamedNode2 entries, and
     * type 9 starts a nested block. End of input (type 0) before the close is an error. A group
     * holding exactly one item returns that item itself, so a lone name is not wrapped.
     */
    private SizedValueBase parseGroup() {
        TemplateToken startTok = expect(27);
        NodeList2 group = new NodeList2(startTok.getLine(), startTok.getColumn());

        while (true) {
            TemplateToken t = peek();
            if (t.getType() == 28) {
                advance();
                break;
            } else if (t.getType() == 0) {
                throw new PositionException(StringDecoder.decode(new byte[] {}), t.getLine(), t.getColumn());
            } else if (t.getType() == 29) {
                advance();
                group.add(new NamedNode2(t.getLine(), t.getColumn(), t.getText()));
            } else if (t.getType() == 9) {
                group.add(parseBlock());
            } else {
                throw new PositionException(StringHelper.concat(new String[] {}), t.getLine(), t.getColumn());
            }
        }

        if (group.getCount() == 1) {
            return group.get(0);
        }

        return group;
    }

    /**
     * Precedence runs from loosest to tightest: type 19, then 20, then 21 or 22, then comparisons
     * 23 to 26, then primaries. Each level is left-associative. For example, a 19 b 20 c parses as
     * a 19 (b 20 c), and a 19 b 19 c as (a 19 b) 19 c.
     */
    private SizedValueBase parseExpression() {
        return parseAdditive();
    }

    private SizedValueBase parseAdditive() {
        SizedValueBase left = parseMultiplicative();
        while (peek().getType() == 19) {
            TemplateToken op = peek();
            advance();
            SizedValueBase right = parseMultiplicative();
            // Each new pair node takes its position from the left operand, so a chain reports the
            // position of its first operand.
            left = new PairNode2(left.getLine(), left.getColumn(), left, op.getType(), right);
        }
        return left;
    }

    private SizedValueBase parseMultiplicative() {
        SizedValueBase left = parseUnary();
        while (peek().getType() == 20) {
            TemplateToken op = peek();
            advance();
            SizedValueBase right = parseUnary();
            left = new PairNode2(left.getLine(), left.getColumn(), left, op.getType(), right);
        }
        return left;
    }

    private SizedValueBase parseUnary() {
        SizedValueBase left = parseCompare();
        while (peek().getType() == 21 || peek().getType() == 22) {
            TemplateToken op = advance();
            SizedValueBase right = parseCompare();
            left = new PairNode2(left.getLine(), left.getColumn(), left, op.getType(), right);
        }
        return left;
    }

    private SizedValueBase parseCompare() {
        SizedValueBase left = parsePrimary();
        while (peek().getType() == 23 || peek().getType() == 25 || peek().getType() == 24 || peek().getType() == 26) {
            TemplateToken op = advance();
            SizedValueBase right = parsePrimary();
            left = new PairNode2(left.getLine(), left.getColumn(), left, op.getType(), right);
        }
        return left;
    }

    /**
     * Handles groups, identifiers, integer literals (type 15), decimal literals (type 16) and
     * parenthesised expressions (11 to 12). An identifier followed by 11 becomes a call with
     * arguments up to 12. Any other token throws.
     */
    private SizedValueBase parsePrimary() {
        if (peek().getType() == 27) {
            return parseGroup();
        }

        if (peek().getType() == 2) {
            TemplateToken identifier = advance();
            SizedValueBase expr;
            if (peek().getType() == 11) {
                advance();
                SizedValueBase[] args = parseArgList();
                expect(12);
                expr = new NamedGroup(identifier.getLine(), identifier.getColumn(), identifier.getText(), args);
            } else {
                expr = new NamedSpan(identifier.getLine(), identifier.getColumn(), identifier.getText());
            }

            // Postfix operations apply left to right. Type 13 takes a member name, and becomes a
            // member call if 11 follows. Type 17 indexes with an expression closed by 18. So a 13
            // b 17 i 18 first accesses b on a, then indexes the result.
            while (peek().getType() == 13 || peek().getType() == 17) {
                if (peek().getType() == 13) {
                    advance();
                    TemplateToken member = expect(2);
                    if (peek().getType() == 11) {
                        advance();
                        SizedValueBase[] args = parseArgList();
                        expect(12);
                        expr = new GenericTypeDescriptor(member.getLine(), member.getColumn(), expr, member.getText(), args);
                    } else {
                        expr = new LabeledNodeRange(member.getLine(), member.getColumn(), expr, member.getText());
                    }
                } else {
                    TemplateToken savedBracket = peek();
                    advance();
                    SizedValueBase idx = parseExpression();
                    expect(18);
                    expr = new RangePair(savedBracket.getLine(), savedBracket.getColumn(), expr, idx);
                }
            }
            return expr;
        } else if (peek().getType() == 15) {
            // The literal is parsed and positioned from the lookahead before advance replaces it.
            int val = IntFormatter.parse(peek().getText());
            SizedValueBase intNode = new IndexedValueRange(peek().getLine(), peek().getColumn(), val);
            advance();
            return intNode;
        } else if (peek().getType() == 16) {
            double val = DoubleFormatter.parse(peek().getText());
            SizedValueBase doubleNode = new RatioValue(peek().getLine(), peek().getColumn(), val);
            advance();
            return doubleNode;
        } else if (peek().getType() == 11) {
            advance();
            SizedValueBase expr = parseExpression();
            expect(12);
            return expr;
        }

        throw new PositionException(StringHelper.concat(new String[] {
                StringDecoder.decode(new byte[] {}),
                com.aspose.email.system.Enum.getName(StatusCode.class, peek().getType()),
                StringDecoder.decode(new byte[] {})
        }), peek().getLine(), peek().getColumn());
    }

    /**
     * Reads expressions until type 12. A type 14 separator is required before every argument
     * except the first. An immediate 12 gives an empty array. The closing 12 itself is left for
     * the caller's expect.
     */
    private SizedValueBase[] parseArgList() {
        SizedItemList args = new SizedItemList();
        int n = 0;
        while (peek().getType() != 12) {
            if (n > 0) {
                expect(14);
            }

            args.add(parseExpression());
            n++;
        }

        return args.toItemArray();
    }
}
