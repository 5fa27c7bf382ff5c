/*
 * Holds a mail query in Exchange advanced query syntax and, through the package-private
 * constructor, rewrites a condition string made of parenthesized conditions into that syntax.
 * parseQuery walks the input once, character by character. It collects each condition's text until
 * a closing parenthesis, splits it into three tokens and hands them to a SearchOperand.
 * SearchOperand looks up the first token in operatorTable to choose the operator text to write and
 * one of four formatting routines. Each routine looks up the comparison token in the same table
 * and either formats the condition or throws AsposeInvalidOperationException. The stored string is
 * what getQueryString and toString return.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.exceptions.NotImplementedException;

/**
 * Mail query expressed in the Exchange advanced query syntax.
 */
public class ExchangeAdvancedSyntaxMailQuery extends MailQuery {
    /**
     * Advanced syntax query string.
     */
    private String queryString;

    /**
     * Initializes ExchangeAdvancedSyntaxMailQuery with an advanced syntax query string.
     *
     * @param advancedSyntaxQueryString A string representing advanced syntax query.
     */
    public ExchangeAdvancedSyntaxMailQuery(String advancedSyntaxQueryString) {
        // Stores the string exactly as given; only the two-argument constructor passes the input
        // through parseQuery.
        this.queryString = advancedSyntaxQueryString;
    }

    /**
     * Hands the raw string and the validate flag to MailQuery first, then replaces the stored
     * string with the result of parseQuery, so getQueryString returns the rewritten query, not the
     * input.
     */
    ExchangeAdvancedSyntaxMailQuery(String queryString,
            boolean validate) {
        super(queryString,
                validate);
        this.queryString = parseQuery(queryString);
    }

    @Override
    String getQueryString() {
        return queryString;
    }

    @Override
    void setQueryString(String value) {
        // Stores the value as given, without running it through parseQuery.
        queryString = value;
    }

    @Override
    public String toString() {
        return queryString;
    }

    /**
     * Not supported; always throws {@link NotImplementedException}.
     *
     * @param reader Input reader.
     */
    @Override
    public void readXml(com.aspose.email.internal.xml.XmlStreamReader reader) {
        throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Not supported; always throws {@link NotImplementedException}.
     *
     * @param writer Output writer.
     */
    @Override
    public void writeXml(com.aspose.email.internal.ah.XmlWriter writer) {
        throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Rewrites the query: each parenthesized condition is translated by {@link SearchOperand},
     * and the '&amp;' and '|' operators outside quoted literals are replaced.
     *
     * @param rawQueryString The query string to convert
     * @return The converted query string
     */
    private String parseQuery(String rawQueryString) {
        // queryBuilder gathers the text of the current condition, including quotes and quoted
        // characters; idsBuilder receives the translated output and is the only thing returned.
        TextBuffer queryBuilder = new TextBuffer(StringHelper.EMPTY);
        TextBuffer idsBuilder = new TextBuffer(StringHelper.EMPTY);
        int p;
        // q counts the quote characters seen since the current literal opened; isQuoteBoundary
        // uses its parity to tell a doubled quote from a closing one.
        int q = 0;
        // true while inside a quoted literal
        boolean escaped = false;
        int startIndex = 0;
        int currIndex = 0;

        for (p = 0; p < rawQueryString.length(); p++) {
            if (currIndex++ >= startIndex) {
                switch (rawQueryString.charAt(p)) {
                    // Outside a literal, '|' writes a fixed replacement string to the output
                    // instead of itself; inside a literal it stays part of the value.
                    case '|': {
                        if (escaped) {
                            queryBuilder.append(rawQueryString.charAt(p));
                        } else {
                            idsBuilder.append(StringDecoder.decode(new byte[]{}));
                        }
                        break;
                    }
                    // An opening parenthesis outside a literal goes straight to the output, so
                    // grouping is kept; text already in queryBuilder is not flushed and joins the
                    // next condition.
                    case '(': {
                        if (escaped) {
                            queryBuilder.append(rawQueryString.charAt(p));
                        } else {
                            idsBuilder.append(rawQueryString.charAt(p));
                        }
                        break;
                    }
                    case ')': {
                        if (escaped) {
                            queryBuilder.append(rawQueryString.charAt(p));
                        } else {
                            // A closing parenthesis outside a literal ends a condition: the
                            // gathered text is trimmed and, if not empty, split so that tokens[0]
                            // chooses the SearchOperand while tokens[1] and tokens[2] are passed
                            // as comparison token and value. Text yielding fewer than three tokens
                            // raises ArrayIndexOutOfBoundsException.
                            String s = StringHelper.trim(queryBuilder.toString());

                            // Empty parentheses produce only the ')' with no translated condition.
                            if (!StringHelper.equals(s, StringHelper.EMPTY)) {
                                String[] tokens = StringHelper.split(s, new char[]{}, (short) 1);
                                idsBuilder.append(new SearchOperand(tokens[0]).translate(tokens[1], tokens[2]));
                            }

                            idsBuilder.append(")");
                            // Starts the next condition empty; any text after the last ')' stays
                            // here and never reaches the result.
                            queryBuilder = new TextBuffer(StringHelper.EMPTY);
                        }
                        break;
                    }
                    // Outside a literal, '&' likewise becomes a fixed replacement string in the
                    // output.
                    case '&': {
                        if (escaped) {
                            queryBuilder.append(rawQueryString.charAt(p));
                        } else {
                            idsBuilder.append(StringDecoder.decode(new byte[]{}));
                        }
                        break;
                    }
                    // Outside a literal, a quote opens one only if another character follows, so a
                    // lone quote at the very end leaves escaped false. Inside a literal,
                    // isQuoteBoundary decides whether it closes, and closing resets q to 0. In
                    // every case the quote itself is copied into the condition text.
                    case '\'':
                        q++;

                        if (((escaped == false) && ((p + 1) < rawQueryString.length()))
                                || ((escaped == true) && isQuoteBoundary(rawQueryString, p, q))) {
                            escaped = !escaped;

                            if (escaped == false) {
                                q = 0;
                            }
                        }

                        queryBuilder.append(rawQueryString.charAt(p));
                        break;

                    default:
                        queryBuilder.append(rawQueryString.charAt(p));
                        break;
                }
            }
        }

        return idsBuilder.toString();
    }

    /**
     * Checks whether the quote at index p closes the current quoted literal.
     */
    private boolean isQuoteBoundary(String s, int p, int q) {
        // A quote that is the last character always closes the literal.
        if ((p + 1) >= s.length())
            return true;
        if (((p + 1) < s.length()) && (s.charAt(p + 1) == '\''))
            return false;

        // p is at least 1 here, because a literal can only be open after an earlier opening quote.
        if (s.charAt(p - 1) != '\'')
            return true;

        if (((p - 1) >= 0) && (s.charAt(p - 1) == '\'') && ((q % 2) == 0))
            return true;

        return false;
    }

    /**
     * Built from a condition's first token; the constructor chooses, by that token's index in
     * operatorTable, the operator text to write and the translator that formats the condition.
     * translate forwards the comparison token and the value to that translator.
     */
    private static class SearchOperand {

        /**
         * Each SearchOperand holds one anonymous Translator; getDelegateId satisfies
         * MulticastDelegate, and translate calls one of the enclosing format methods.
         */
        private abstract static class Translator extends MulticastDelegate {
            public abstract String translate(String name, String value);
        }

        private final Translator translator;
        /**
         * Text written in front of the value in every formatted condition; for index 0 it is
         * empty, which also drops the ':' argument in formatWithPrefix.
         */
        private final String operator;
        /**
         * Set only for index 15; it changes nothing but the message argument of the error thrown
         * by formatWithValue.
         */
        private boolean isExact;

        public final String translate(String name, String value) {
            return translator.translate(name, value);
        }

        public SearchOperand(String o) {
            // Indices 0 to 17 are accepted. Index 0 writes an empty operator, 1 to 15 keep the
            // token as normalized by StringHelper, and 16 and 17 write fixed text instead. Any
            // other index throws AsposeInvalidOperationException naming the token.
            switch (operatorTable.indexOf(o)) {
                case 0:
                    this.operator = StringHelper.EMPTY;

                    this.translator = new SearchOperand.Translator() {
                        @Override
                        public String getDelegateId() {
                            return StringDecoder.decode(new byte[]{});
                        }

                        @Override
                        public String translate(String f, String v) {
                            return formatWithPrefix(f, v);
                        }
                    };

                    break;

                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    this.operator = StringHelper.normalize(o);
                    this.translator = new SearchOperand.Translator() {
                        @Override
                        public String getDelegateId() {
                            return StringDecoder.decode(new byte[]{});
                        }

                        @Override
                        public String translate(String f, String v) {
                            return formatWithPrefix(f, v);
                        }
                    };

                    break;

                // This token only allows values that name a SearchItemType constant.
                case 11:
                    this.operator = StringHelper.normalize(o);
                    this.translator = new SearchOperand.Translator() {
                        @Override
                        public String getDelegateId() {
                            return StringDecoder.decode(new byte[]{});
                        }

                        @Override
                        public String translate(String f, String v) {
                            return formatEnumValue(f, v);
                        }
                    };

                    break;

                // These three tokens only allow one of two fixed values, checked in
                // formatNamedValue.
                case 12:
                case 13:
                case 14:
                    this.operator = StringHelper.normalize(o);
                    this.translator = new SearchOperand.Translator() {
                        @Override
                        public String getDelegateId() {
                            return StringDecoder.decode(new byte[]{});
                        }

                        @Override
                        public String translate(String f, String v) {
                            return formatNamedValue(f, v);
                        }
                    };

                    break;

                // This token is the only one that marks the operand as exact.
                case 15:
                    this.operator = StringHelper.normalize(o);
                    this.isExact = true;
                    this.translator = new SearchOperand.Translator() {
                        @Override
                        public String getDelegateId() {
                            return StringDecoder.decode(new byte[]{});
                        }

                        @Override
                        public String translate(String f, String v) {
                            return formatWithValue(f, v);
                        }
                    };

                    break;

                case 16:
                    this.operator = StringDecoder.decode(new byte[]{});
                    this.translator = new SearchOperand.Translator() {
                        @Override
                        public String getDelegateId() {
                            return StringDecoder.decode(new byte[]{});
                        }

                        @Override
                        public String translate(String f, String v) {
                            return formatWithValue(f, v);
                        }
                    };

                    break;

                case 17:
                    this.operator = StringDecoder.decode(new byte[]{});
                    this.translator = new SearchOperand.Translator() {
                        @Override
                        public String getDelegateId() {
                            return StringDecoder.decode(new byte[]{});
                        }

                        @Override
                        public String translate(String f, String v) {
                            return formatWithValue(f, v);
                        }
                    };

                    break;

                default:
                    throw new AsposeInvalidOperationException(StringHelper
                            .format(StringDecoder.decode(new byte[]{}), new Object[]{o}));
            }
        }

        /**
         * Accepts comparison tokens at table indices 18 to 21, which include "=" at 19 and "!=" at
         * 21. Each index has its own format string taking three arguments: the operator text, ':'
         * unless that text is empty, and the raw value. Any other token throws, naming it.
         */
        private String formatWithPrefix(String operator, String value) {
            switch (operatorTable.indexOf(operator)) {
                case 18:
                    return StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{this.operator, StringHelper.equals(this.operator, StringHelper.EMPTY) ? StringHelper.EMPTY : ":",
                            value});
                case 19:
                    return StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{this.operator, StringHelper.equals(this.operator, StringHelper.EMPTY) ? StringHelper.EMPTY : ":",
                            value});
                case 20:
                    return StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{this.operator, StringHelper.equals(this.operator, StringHelper.EMPTY) ? StringHelper.EMPTY : ":",
                            value});
                case 21:
                    return StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{this.operator, StringHelper.equals(this.operator, StringHelper.EMPTY) ? StringHelper.EMPTY : ":",
                            value});
                default:
                    throw new AsposeInvalidOperationException(StringHelper.format(
                            StringDecoder.decode(new byte[]{}), new Object[]{operator}));
            }
        }

        /**
         * Accepts "=", "!=", "<=", "<", ">" and ">=" (indices 19 and 21 to 25), each with its own
         * format string taking the operator text and the value and no ':' argument. Index 20 and
         * anything else throw, with an extra argument chosen by isExact.
         */
        private String formatWithValue(String operator, String value) {
            switch (operatorTable.indexOf(operator)) {
                case 19:
                    return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{this.operator, value});
                case 21:
                    return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{this.operator, value});
                case 22:
                    return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{this.operator, value});
                case 23:
                    return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{this.operator, value});
                case 24:
                    return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{this.operator, value});
                case 25:
                    return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{this.operator, value});
                default:

                    throw new AsposeInvalidOperationException(StringHelper.format(
                            StringDecoder.decode(new byte[]{}), new Object[]{operator,
                            isExact ? StringDecoder.decode(new byte[]{}) : StringDecoder
                                    .decode(new byte[]{})}));
            }
        }

        /**
         * Checks the value against two fixed strings under comparison mode 5 before looking at the
         * comparison token, so an unknown value fails even with a valid operator. Only "=" and
         * "!=" are accepted after that.
         */
        private String formatNamedValue(String operator, String value) {
            if (!(StringHelper.equals(value, StringDecoder.decode(new byte[]{}), (short) 5) || StringHelper
                    .equals(value, StringDecoder.decode(new byte[]{}), (short) 5))) {
                throw new AsposeInvalidOperationException(StringHelper.format(
                        StringDecoder.decode(new byte[]{}), new Object[]{value}));
            }

            switch (operatorTable.indexOf(operator)) {
                case 19:
                    return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{this.operator, value});
                case 21:
                    return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{this.operator, value});
                default:
                    throw new AsposeInvalidOperationException(StringHelper.format(
                            StringDecoder.decode(new byte[]{}), new Object[]{operator}));
            }
        }

        /**
         * The value must match a SearchItemType constant name under comparison mode 5; the first
         * matching name decides, and the comparison token must then be "=" or "!=". If no name
         * matches, the loop ends and the method throws naming the value.
         */
        private String formatEnumValue(String operator, String value) {
            for (String name : com.aspose.email.system.Enum.getNames(TypeConverter.toType(SearchItemType.class))) {
                if (StringHelper.equals(value, name, (short) 5)) {
                    switch (operatorTable.indexOf(operator)) {
                        case 19:
                            return StringHelper.format(StringDecoder.decode(new byte[]{}),
                                    new Object[]{this.operator, value});
                        case 21:
                            return StringHelper.format(StringDecoder.decode(new byte[]{}),
                                    new Object[]{this.operator, value});
                        default:
                            throw new AsposeInvalidOperationException(StringHelper.format(
                                    StringDecoder.decode(new byte[]{}), new Object[]{operator}));
                    }
                }
            }
            throw new AsposeInvalidOperationException(StringHelper.format(
                    StringDecoder.decode(new byte[]{}), new Object[]{value}));
        }

    }

    /**
     * Lookup table shared by SearchOperand. The constructor looks up field tokens among entries 0
     * to 17, and the format methods look up comparison tokens among entries 18 to 25. Of those,
     * "=", "!=", "<=", "<", ">" and ">=" sit at 19 and 21 to 25.
     */
    private static final CaseMapper operatorTable = new CaseMapper(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            "",
            StringDecoder.decode(new byte[]{}),
            "",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            "=", StringDecoder.decode(new byte[]{}), "!=",
            "<=", "<",
            ">", ">=");
}
