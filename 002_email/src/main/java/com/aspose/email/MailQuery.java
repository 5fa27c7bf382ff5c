/*
 * Validates, normalizes and stores a filter expression plus an optional ordering expression, and
 * converts the filter between its text form and an XML filter tree. In the text form, each term is
 * a quoted field name, an operator that may carry parameters, and a quoted value. Terms are
 * grouped by parentheses and joined with & or |, and a doubled apostrophe stands for a literal
 * one. The public constructors run isValidQuery and then normalizeQuery before storing a string.
 * writeXml and writeOrderByXml pass the stored string through parseQuery and parseTerm to build
 * the tree. readXml goes the other way, turning a loaded tree back into text through
 * buildQueryString.
 */
package com.aspose.email;
import com.aspose.email.internal.types.TypeConverter;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Map;

/**
 * Encapsulates a mail query.
 */
public class MailQuery
{
    // Data members
    private String queryString;
    /**
     * Ordering expression, normalized like the filter when validation runs; stays null when none
     * was given.
     */
    private String orderByString;
    /**
     * Extra options stored exactly as passed; they only count in the constructor's emptiness check
     * and are not part of equality.
     */
    private Map<String, Object> options;

    // Constants
    private final static String prefixKey;
    /**
     * Format with three slots (field, operator, value) used to assemble a single term, both by the
     * field constructor and by buildQueryString.
     */
    private final static String termFormat;
    /**
     * Same as termFormat but with a fourth slot for the operator's parameters.
     */
    private final static String termFormatWithParameters;

    /**
     * All three format constants are decoded once when the class loads, before any instance can
     * use them.
     */
    static
    {
        prefixKey = StringDecoder.decode(new byte[] {});
        termFormat = StringDecoder.decode(new byte[] {});
        termFormatWithParameters = StringDecoder.decode(new byte[] {});
    }

    /**
     * Creates new instance of <see cref="MailQuery"/> object.
     * 
     * @param queryString The query string to be used to create MailQuery instance.
     */
    public MailQuery(String queryString)
    {
        // Public construction always validates; an invalid string throws InvalidOperationException
        // instead of being stored.
        this(queryString, true);
    }

    /**
     * Creates new instance of <see cref="MailQuery"/> object.
     * 
     * @param queryString The query string to be used to create MailQuery instance.
     * @param orderByString The order by string to be used to create MailQuery instance.
     */
    public MailQuery(String queryString, String orderByString)
    {
        // Also validates, checking each non-empty string on its own.
        this(queryString, orderByString, true);
    }

    /**
     * Creates new instance of <see cref="MailQuery"/> class.
     */
    MailQuery()
    {
    }

    /**
     * Package-level entry point: passing validate as false lets internal callers store text that
     * is already normalized without checking it again.
     */
    MailQuery(String queryString, boolean validate)
    {
        this(queryString, null, validate);
    }

    MailQuery(String queryString, String orderByString, boolean validate)
    {
        this(queryString, orderByString, null, validate);
    }

    /**
     * Central constructor that every chaining overload ends in.
     */
    MailQuery(String queryString, String orderByString, Map<String, Object> options, boolean validate)
    {
        // Rejects only the case where there is nothing at all; a lone ordering string or a
        // non-empty options map is enough.
        if (StringHelper.isNullOrEmpty(queryString) && StringHelper.isNullOrEmpty(orderByString) && (options == null || options.size() == 0))
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        // Options are stored on both paths, whether or not validation runs.
        this.options = options;
        // With validation, an empty string is skipped, so its field stays null rather than empty.
        if (validate)
        {
            if (!StringHelper.isNullOrEmpty(queryString))
            {
                if (!isValidQuery(queryString))
                    throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));

                // The stored form is the normalized one, so two inputs that differ only in spacing
                // outside quotes end up equal.
                this.queryString = normalizeQuery(queryString);
            }

            if (!StringHelper.isNullOrEmpty(orderByString))
            {
                if (!isValidQuery(orderByString))
                    throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));

                this.orderByString = normalizeQuery(orderByString);
            }
        }
        else
        {
            // Without validation, the text is stored unchanged, including null or empty values.
            this.queryString = queryString;
            this.orderByString = orderByString;
        }
    }

    /**
     * Creates new instance of <see cref="MailQuery"/> class.
     */
    MailQuery(String fieldName, String value, String comparsionOperator)
    {
        // The value is not checked, so a null or empty value is passed on to the format as is.
        if (StringHelper.isNullOrEmpty(fieldName))
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

        if (StringHelper.isNullOrEmpty(comparsionOperator))
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

        // Builds the term directly from the format and skips isValidQuery and normalizeQuery.
        queryString = StringHelper.format(termFormat,
            fieldName, comparsionOperator, value);
    }

    /**
     * Creates new instance of <see cref="MailQuery"/> class.
     */
    MailQuery(String fieldName, String value, String comparsionOperator, String parameters)
    {
        if (StringHelper.isNullOrEmpty(fieldName))
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

        if (StringHelper.isNullOrEmpty(comparsionOperator))
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

        // Parameters fill the fourth slot; like the value, they are not checked.
        queryString = StringHelper.format(termFormatWithParameters,
            fieldName, comparsionOperator, value, parameters);
    }

    /**
     * Reads xml from specified PropertyReader.
     * 
     * @param propertyReader The PropertyReader to read xml from.
     */
    void readXml(com.aspose.email.internal.xml.XmlStreamReader propertyReader)
    {
        // The reader must be positioned so that its next element is the query element; anything
        // else throws.
        if (propertyReader == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

        // Advances to the next element before its name is checked.
        propertyReader.read();
        if (!ProtocolStrings.queryElementName.equals(propertyReader.getName()))
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));

        // The element's text is loaded as a separate XML document and then parsed into a filter
        // tree.
        String xmlString = propertyReader.getText();
        com.aspose.email.internal.xml.XmlDocument contacts = new com.aspose.email.internal.xml.XmlDocument();
        contacts.loadXml(xmlString);
        // Picks the filter node found by a path built from the query and group element names,
        // converts it to text, trims it, and replaces only the filter; the ordering string is left
        // unchanged.
        queryString = StringHelper.trim(buildQueryString(contacts.parseFilter(StringHelper.format(StringDecoder.decode(new byte[] {}), ProtocolStrings.queryElementName, ProtocolStrings.groupElementName))));
    }

    /**
     * Outputs this Mail query to specified XmlWriter.
     * 
     * @param xmlWriter The XmlWriter to write query to.
     */
    void writeXml(com.aspose.email.internal.ah.XmlWriter xmlWriter)
    {
        // When the query string is null, parseQuery treats it as empty text.
        writeExpressionXml(xmlWriter, queryString);
    }

    /**
     * Outputs order by part of this Mail query to specified XmlWriter.
     * 
     * @param xmlWriter The XmlWriter to write order by to.
     */
    void writeOrderByXml(com.aspose.email.internal.ah.XmlWriter xmlWriter)
    {
        writeExpressionXml(xmlWriter, orderByString);
    }

    /**
     * Shared by both writers: the expression is turned into a tree, and only the query node's
     * properties and text are emitted.
     */
    private void writeExpressionXml(com.aspose.email.internal.ah.XmlWriter xmlWriter, String expressionString)
    {
        if (xmlWriter == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

        // parseQuery returns the whole document, and the query node is looked up from it by name.
        XmlNode expressionFilter = parseQuery(expressionString);
        if (expressionFilter != null)
        {
            XmlNode queryFilter = expressionFilter.getChild(ProtocolStrings.queryElementName);
            for (com.aspose.email.internal.ah.XmlAttributeNode attr : queryFilter.getProperties())
            {
                // Each attribute is written as an element named after the attribute, such as the
                // logical operator or the term's property name.
                xmlWriter.writeElement(attr.getName(), attr.getValue());
            }

            // The node's text follows its attribute elements.
            xmlWriter.writeString(queryFilter.getText());
        }
    }

    /**
     * Gets query string.
     */
    String getQueryString()
    {
        return this.queryString;
    }

    /**
     * Sets query string.
     */
    void setQueryString(String value)
    {
        this.queryString = value;
    }

    /**
     * Gets order by string.
     */
    public final String getOrderByString()
    {
        return this.orderByString;
    }

    /**
     * Gets options of the query.
     */
    Map<String, Object> getOptions()
    {
        // Returns the stored map itself, not a copy.
        return this.options;
    }

    /**
     * Indicates whether the current object is equal to another object specified.
     * 
     * @param mailQuery Object to compare with the current object.
     * @return true if the current object is equal to the mailQuery parameter; otherwise, false.
     */
    public final boolean equals(MailQuery mailQuery)
    {
        // Equality covers only the two expression strings; options are ignored.
        if (com.aspose.email.internal.helpers.ObjectHelper.referenceEquals(null, mailQuery))
            return false;

        if (com.aspose.email.internal.helpers.ObjectHelper.referenceEquals(this, mailQuery))
            return true;

        // Compares the stored strings, which are normalized when validation ran, so differences in
        // spacing outside quotes do not count.
        return StringHelper.isEqual(getQueryString(), mailQuery.getQueryString()) && StringHelper.isEqual(getOrderByString(), mailQuery.getOrderByString());
    }

    /**
     * Returns a hash code for this instance.
     * 
     * @return A 32-bit signed integer that is the hash code for this instance.
     */
    @Override
    public int hashCode()
    {
        // Every instance returns the same hash, which stays consistent with equals because equal
        // queries always share it.
        return 1;
    }

    /**
     * Represents this query instance in the form of String value.
     * 
     * @return A String that represents this query instance.
     */
    @Override
    public String toString()
    {
        // Can return null when the query was built from an ordering string or options only.
        return this.queryString;
    }

    /**
     * Indicates whether the current object is equal to another object of the same type.
     * 
     * @param obj Object to compare with the current object.
     * @return true if the current object is equal to the obj parameter; otherwise, false.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (com.aspose.email.internal.helpers.ObjectHelper.referenceEquals(null, obj))
            return false;

        if (com.aspose.email.internal.helpers.ObjectHelper.referenceEquals(this, obj))
            return true;

        // Falls back to false when the cast yields null, so objects of other types are never
        // equal.
        MailQuery mailQuery = com.aspose.email.internal.types.TypeConverter.cast(obj, MailQuery.class);
        return mailQuery != null && equals(mailQuery);
    }

    /**
     * Single pass over the characters that counts parentheses and apostrophes and checks each
     * completed term and each joining operator. For example, ('A' = 'x') & ('B' = 'y') has 8
     * quotes: the operator check runs at quote 5, the term checks run at quotes 3 and 7, and the
     * builder is reset at each even quote.
     */
    static boolean isValidQuery(String query)
    {
        ArgumentGuard.checkNotNull(query, StringDecoder.decode(new byte[] {}));

        boolean isValid = false;
        // Depth of the parentheses; dropping below zero at any point rejects the query
        // immediately.
        int parenthesesCount = 0;
        int quotesCount = 0;

        TextBuffer termStringBuilder = new TextBuffer();
        for (int i = 0; i < query.length(); i++)
        {
            char ch = query.charAt(i);
            switch (ch)
            {
                // Character code 40 is the opening parenthesis; code 41 is the closing one.
                case 40:
                    {
                        ++parenthesesCount;
                        break;
                    }
                case 41:
                    {
                        // A closing parenthesis with no matching opener fails at once, before the
                        // end of the string.
                        if (--parenthesesCount < 0)
                        {
                            isValid = false;
                            return isValid;
                        }

                        break;
                    }
                case 39:
                    {
                        // A doubled apostrophe is a literal apostrophe inside a quoted part: one
                        // copy goes into the builder, the second is skipped, and neither is
                        // counted.
                        if (i + 1 < query.length() && query.charAt(i + 1) == 39)
                        {
                            ++i;
                            termStringBuilder.append(ch);
                            break;
                        }

                        ++quotesCount;
                        // Even counts close a quoted field or value, so the builder restarts empty
                        // for the operator or connector text that follows.
                        if (quotesCount != 0 && (quotesCount % 2 == 0 || quotesCount % 4 == 0))
                        {
                            // Reset the builder for the next part
                            termStringBuilder = new TextBuffer(StringHelper.EMPTY);
                            break;
                        }

                        // Counts 5, 9 and so on open the next term; the text collected since the
                        // previous term's closing quote must be exactly & or |.
                        if (quotesCount != 1 && ((quotesCount - 1) % 4) == 0)
                        {
                            // Parentheses are never added to the builder by their own cases, so
                            // these replacements only matter for text that was added some other
                            // way.
                            termStringBuilder.replace("(", StringHelper.EMPTY);
                            termStringBuilder.replace(")", StringHelper.EMPTY);
                            String operation = StringHelper.trim(termStringBuilder.toString());
                            if (!"&".equals(operation) && !"|".equals(operation))
                            {
                                isValid = false;
                                return isValid;
                            }

                            termStringBuilder = new TextBuffer();
                            break;
                        }

                        // Validate the completed term
                        if (quotesCount != 1 && ((quotesCount - 1) % 2) == 0)
                        {
                            // Counts 3, 7 and so on open the value; the builder then holds the
                            // operator text found between the field's closing quote and this
                            // quote.
                            String term = StringHelper.trim(termStringBuilder.toString());
                            // termParts[0] is the operator and termParts[1] its optional
                            // parameters; a third part is allowed only when it is empty.
                            String[] termParts = StringCipher.split(term, StringDecoder.decode(new byte[] {}));
                            if (termParts.length > 3)
                            {
                                isValid = false;
                                return isValid;
                            }

                            if (termParts.length == 3 && !StringHelper.isEqual(termParts[2], StringHelper.EMPTY))
                            {
                                isValid = false;
                                return isValid;
                            }

                            String key = StringHelper.trim(termParts[0]);
                            // The operator must be one of twelve accepted forms: six written as
                            // literals here, and six taken from QueryOperators.
                            if (!QueryOperators.matchOperator.equals(key) && !QueryOperators.containsOperator.equals(key) && !"=".equals(key) && !">".equals(key) &&
                                    !">=".equals(key) && !"<".equals(key) && !"<=".equals(key) && !QueryOperators.notMatchOperator.equals(key) &&
                                    !QueryOperators.notContainsOperator.equals(key) && !"!=".equals(key) && !QueryOperators.startsWithOperator.equals(key) &&
                                    !QueryOperators.endsWithOperator.equals(key))
                            {
                                isValid = false;
                                return isValid;
                            }

                            // Parameters are trimmed with the given character sets, then trimmed
                            // again.
                            String value = (termParts.length > 1) ? StringHelper.trim(StringHelper.trimEnd(StringHelper.trimStart(termParts[1], new char[] { }), new char[] { })) : StringHelper.EMPTY;
                            // Parameters are allowed only for =, != and the match and not-match
                            // operators, and when present they must name the matching attribute.
                            if (!StringHelper.isNullOrEmpty(value) && ("=".equals(key) || QueryOperators.matchOperator.equals(key) ||
                                    QueryOperators.notMatchOperator.equals(key) || "!=".equals(key)))
                            {
                                // A fresh dictionary for each term, so keys from earlier terms
                                // cannot satisfy this check.
                                Dictionary<String, String> parameters = new Dictionary<String, String>();
                                boolean isParsed = parseParameters(value, parameters);
                                String parameterKey = ProtocolStrings.matchingAttribute;
                                if (!isParsed)
                                {
                                    isValid = false;
                                    return isValid;
                                }

                                if (!parameters.containsKey(parameterKey))
                                {
                                    isValid = false;
                                    return isValid;
                                }

                                String matching = (parameters.get_Item(parameterKey) != null) ? parameters.get_Item(parameterKey) : StringHelper.EMPTY;
                                // The matching value must equal one of two fixed decoded words;
                                // anything else rejects the query.
                                if (!StringHelper.isEqual(matching, StringDecoder.decode(new byte[] {}), CodePageUtils.getMaxCharSize()) &&
                                        !StringHelper.isEqual(matching, StringDecoder.decode(new byte[] {}), CodePageUtils.getMaxCharSize()))
                                {
                                    isValid = false;
                                    return isValid;
                                }
                            }
                            else if (!StringHelper.isEqual(value, StringHelper.EMPTY))
                            {
                                // Any other operator that carries parameters makes the whole query
                                // invalid.
                                isValid = false;
                                return isValid;
                            }

                            // Clears the operator text so that the value characters which follow
                            // start from an empty builder.
                            termStringBuilder = new TextBuffer();
                        }

                        break;
                    }

                default:
                {
                    termStringBuilder.append(ch);
                    break;
                }
            }
        }

        // A valid query has balanced parentheses and at least one complete term, meaning the quote
        // count is a non-zero multiple of 4; an empty string or 'A' = 'x' without its closing
        // quote (3 quotes) fails here.
        isValid = parenthesesCount == 0 && quotesCount != 0 && quotesCount % 4 == 0;

        return isValid;
    }

    /**
     * Splits a parameter string into items and each item into key and value, adding the trimmed
     * pairs to the caller's dictionary. An item that does not split into exactly two parts makes
     * the method return false; pairs added before that stay in the dictionary.
     */
    private static boolean parseParameters(String parametersString, Dictionary<String, String> parameters)
    {
        // An empty or null string counts as a successful parse and adds nothing.
        if (StringHelper.isNullOrEmpty(parametersString))
            return true;

        // Separator characters and split mode come from the arguments; each resulting item is
        // trimmed before its own split.
        String[] termParameters = StringHelper.split(parametersString, new char[] { }, (short)1);
        for (String parameter : termParameters)
        {
            String[] keyValue = StringHelper.split(StringHelper.trim(parameter), new char[] { }, (short)1);
            if (keyValue.length != 2)
                return false;

            // addItem is given the trimmed key and value; whether a duplicate key replaces or
            // rejects depends on Dictionary.
            parameters.addItem(StringHelper.trim(keyValue[0]), StringHelper.trim(keyValue[1]));
        }

        return true;
    }

    /**
     * Rewrites a valid query into one canonical form. Characters outside quoted terms, such as
     * spaces, are dropped, except parentheses and & and |. Each term, from its first quote to its
     * fourth, is copied as is, and it is wrapped with a decoded format when it sits next to a
     * connector. For example, ( 'A' = 'x' ) & ( 'B' = 'y' ) becomes ('A' = 'x')&('B' = 'y').
     */
    static String normalizeQuery(String query)
    {
        TextBuffer queryStringBuilder = new TextBuffer(StringHelper.EMPTY);
        TextBuffer termStringBuilder = new TextBuffer(StringHelper.EMPTY);
        int quotesCount = 0;
        boolean termStarted = false;
        boolean termEnded = false;
        // Trimming first makes the check for an outer parenthesis ignore leading and trailing
        // spaces.
        query = StringHelper.trim(query);
        // Input without both an outer opening and closing parenthesis is wrapped with a decoded
        // format.
        if (!StringHelper.startsWith(query, "(") || !StringHelper.endsWith(query, ")"))
            query = StringHelper.format(StringDecoder.decode(new byte[] {}), query);

        // State: termStarted runs from quote 1 to quote 4 of a term, and termEnded stays set until
        // the finished term has been written out.
        for (int i = 0; i < query.length(); i++)
        {
            char ch = query.charAt(i);
            switch (ch)
            {
                case 39:
                    {
                        // check for escaped quotes
                        if (i + 1 < query.length() && query.charAt(i + 1) == 39)
                        {
                            // Skips the second quote of the pair so it is not counted as a
                            // boundary; outside a term, the pair is dropped.
                            ++i;
                            if (termStarted && !termEnded)
                            {
                                // keep the escaped pair
                                termStringBuilder.append(ch).append(ch);
                            }

                            break;
                        }

                        // Every single quote is counted, including those that belong to the
                        // current term.
                        ++quotesCount;
                        if (termStarted && !termEnded)
                        {
                            // Quote belongs to the term
                            termStringBuilder.append(ch);
                        }

                        // Quotes 1, 5, 9 and so on start a term; the builder restarts holding that
                        // opening quote, because the append above did not run while no term was
                        // open.
                        if (!termStarted && ((quotesCount - 1) % 4) == 0)
                        {
                            // Create new term
                            termStarted = true;
                            termStringBuilder = new TextBuffer(com.aspose.email.internal.helpers.CharFormatter.charToString(ch));
                        }

                        // The fourth quote closes the term, and the term waits in the builder
                        // until a parenthesis, a connector or the end of input writes it out.
                        if (quotesCount != 0 && quotesCount % 4 == 0 && termStarted)
                        {
                            termEnded = true;
                            termStarted = false;
                        }

                        break;
                    }

                case 40:
                {
                    // Opening parentheses are always copied, which keeps the nesting of the input.
                    queryStringBuilder.append(ch);
                    break;
                }

                case 41:
                    {
                        // A term that follows a connector is wrapped with the decoded format; the
                        // first term in a group is copied as it stands.
                        if (!termStarted && termEnded)
                        {
                            // the term is formatted only when it follows & or |
                            if (StringHelper.endsWith(queryStringBuilder.toString(), "&") || StringHelper.endsWith(queryStringBuilder.toString(), "|"))
                                queryStringBuilder.append(StringHelper.format(StringDecoder.decode(new byte[] {}), termStringBuilder));
                            else
                                queryStringBuilder.append(termStringBuilder);

                            // Clears the flag so a second parenthesis does not write the same term
                            // again.
                            termEnded = false;
                        }

                        // Closing parentheses are copied whether or not a term was written before
                        // them.
                        queryStringBuilder.append(ch);
                        break;
                    }

                case 38:
                case 124:
                    {
                        // A term just before a connector is always written in wrapped form.
                        if (!termStarted && termEnded)
                        {
                            // add the formatted term to string builder
                            queryStringBuilder.append(StringHelper.format(StringDecoder.decode(new byte[] {}), termStringBuilder));
                            termEnded = false;
                        }

                        // Character codes 38 and 124 are & and |, and they are copied after any
                        // pending term.
                        queryStringBuilder.append(ch);
                        break;
                    }

                default:
                {
                    // Characters outside a term, such as spaces, are dropped here.
                    if (termStarted && !termEnded)
                    {
                        termStringBuilder.append(ch);
                    }

                    break;
                }
            }
        }

        // Handles a term left pending at the end of input: it is written only when the output is
        // still empty or ends with a connector, and otherwise it is not added.
        if (!termStarted && termEnded && (StringHelper.isEqual(queryStringBuilder.toString(), StringHelper.EMPTY) || StringHelper.endsWith(queryStringBuilder.toString(), "&") || StringHelper.endsWith(queryStringBuilder.toString(), "|")))
        {
            // add term to string builder
            queryStringBuilder.append(StringHelper.format(StringDecoder.decode(new byte[] {}), termStringBuilder));
        }

        return queryStringBuilder.toString();
    }

    /**
     * Builds the XML filter tree from the expression. Each opening parenthesis outside quotes adds
     * a child group and moves into it. Each closing parenthesis hands the collected term text to
     * parseTerm and moves back to the parent. & and | set the logical operator attribute on the
     * current node. Returns the document, not the current node.
     */
    private XmlNode parseQuery(String query)
    {
        com.aspose.email.internal.xml.XmlDocument contacts = new com.aspose.email.internal.xml.XmlDocument();
        // The document is initialized with two fixed decoded names and an empty third argument
        // before any filter is created.
        contacts.initialize(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringHelper.EMPTY);
        // The query element is the root node, and groups are nested below it.
        XmlNode filter = contacts.wrapFilter(contacts.createFilter(ProtocolStrings.queryElementName));
        TextBuffer termStringBuilder = new TextBuffer(StringHelper.EMPTY);
        int queryStartIndex = 0;
        String query1 = (query != null) ? query : StringHelper.EMPTY;
        // When the expression starts with prefixKey, its second space-separated token is stored as
        // a property named prefixKey on the root.
        if (StringHelper.startsWith(query1, prefixKey))
        {
            // queryStartIndex = prefix length + token length + 2: for a prefix of length 3 and a
            // token of length 4, indices 0–2 are the prefix, 3 is the space, 4–7 are the token and
            // 8 is one more character, so parsing starts at 9.
            String guid = StringHelper.split(query1, ' ')[1];
            com.aspose.email.internal.ah.XmlAttributeNode guidProperty = contacts.createProperty(prefixKey);
            guidProperty.setValue(guid);
            filter.getProperties().add(guidProperty);

            // skip the prefix and its value
            queryStartIndex = prefixKey.length() + guid.length() + 2;
        }

        boolean isTerm = false;
        int counter = 0;
        int quotesCounter = 0;
        for (int i = 0; i < query1.length(); i++)
        {
            char ch = query1.charAt(i);
            // counter grows together with i, so this skips exactly the first queryStartIndex
            // characters.
            if (counter++ < queryStartIndex)
            {
                // skip everything up to queryStartIndex
                continue;
            }

            switch (ch)
            {
                case 39:
                    {
                        // quotesCounter counts the quotes in the current quoted part and feeds the
                        // even/odd test in isQuoteBoundary.
                        ++quotesCounter;
                        if (!isTerm)
                        {
                            // a quote at the very end does not start a term
                            if (!(i + 1 < query1.length()))
                            {
                                termStringBuilder.append(ch);
                                break;
                            }

                            // start term processing
                            isTerm = true;
                        }
                        else if (isQuoteBoundary(query1, i, quotesCounter))
                        {
                            // end term processing
                            isTerm = !isTerm;
                            // Resetting the count at the end of a quoted part keeps the parity
                            // check correct for the next quoted part.
                            if (!isTerm)
                            {
                                quotesCounter = 0;
                            }
                        }

                        termStringBuilder.append(ch);
                        break;
                    }

                case 40:
                {
                    if (!isTerm)
                    {
                        if (filter != null)
                        {
                            // Moves the current node down into the new group, so terms and
                            // operators that follow attach to it.
                            filter = filter.addChild(contacts.createFilter(ProtocolStrings.groupElementName));
                        }
                    }
                    else
                    {
                        termStringBuilder.append(ch);
                    }

                    break;
                }

                case 41:
                    {
                        if (!isTerm)
                        {
                            if (filter != null)
                            {
                                // Quotes stay in the collected text, because parseTerm splits the
                                // term on them.
                                parseTerm(filter, contacts, StringHelper.trim(termStringBuilder.toString()));
                                // After a term closes its group, the current node is the parent,
                                // so a following & or | lands on the node that holds both groups.
                                filter = filter.getParent();
                            }

                            // Reset query string builder
                            termStringBuilder = new TextBuffer(StringHelper.EMPTY);
                        }
                        else
                        {
                            // inside term
                            termStringBuilder.append(ch);
                        }

                        break;
                    }

                case 38:
                case 124:
                    {
                        if (!isTerm)
                        {
                            if (filter != null && filter.getProperties() != null)
                            {
                                // & stores the AND value and | stores an empty string;
                                // buildQueryString reads these two values back as & and |.
                                filter.getProperties().add(contacts.createProperty(ProtocolStrings.logicalOperatorAttribute)).setValue((ch == '&') ? ProtocolStrings.andOperatorValue : "");
                            }
                        }
                        else
                        {
                            // inside term
                            termStringBuilder.append(ch);
                        }

                        break;
                    }

                default:
                {
                    termStringBuilder.append(ch);
                    break;
                }
            }
        }

        // Returning the document lets writeExpressionXml look up the query node by name.
        return contacts;
    }

    /**
     * Decides whether a quote seen inside a quoted part closes it. It is only called while a part
     * is open, so an earlier quote exists and index - 1 is never negative.
     */
    private boolean isQuoteBoundary(String query, int index, int quotesNumber)
    {
        // apos is now enclosed and this is the last one
        // Ex: (Subject EQ 'A healthy ''''')
        if (!(index + 1 < query.length()))
        {
            // A quote that is the last character always closes the part.
            return true;
        }

        // Check for pairs of escaped apos
        if (index + 1 < query.length() && query.charAt(index + 1) == '\'')
        {
            // A quote followed by another quote is the first of an escaped pair and does not close
            // the part.
            return false;
        }

        // This is the common case: '...'
        if (query.charAt(index - 1) != '\'')
        {
            // For 'a''b', the closing quote after b returns true here; the quote at count 3 inside
            // the pair falls through to false.
            return true;
        }

        // empty string case
        if (index - 1 >= 0 && (query.charAt(index - 1) == '\'' && quotesNumber % 2 == 0))
        {
            // For '', the second quote has a quote before it and an even count of 2, so it closes
            // an empty value.
            return true;
        }

        return false;
    }

    /**
     * Splits a term such as 'Subject' = 'abc' on its quotes into pieces Subject, = and abc. It
     * then adds the property name, operator, optional matching or parameter attributes, and the
     * value to the group node, in that order.
     */
    private void parseTerm(XmlNode filter, com.aspose.email.internal.xml.XmlDocument encoder, String term)
    {
        if (filter == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

        if (encoder == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

        // A group with no collected text, such as an outer group holding only subgroups, gets no
        // term attributes.
        if (StringHelper.isNullOrEmpty(term))
            return;

        List<String> result = new List<String>();
        TextBuffer termPart = new TextBuffer();
        boolean isTerm = false;
        // Text before the first quote is also saved as a piece if it is not blank.
        for (int i = 0; i < term.length(); i++)
        {
            char ch = term.charAt(i);
            switch (ch)
            {
                case 39:
                    {
                        // Checks the following character 
                        // context: '...''...'
                        if (i + 1 >= term.length() || term.charAt(i + 1) != '\'' || !isTerm)
                        {
                            // An apostrophe toggles between inside and outside quotes, and the
                            // text gathered so far becomes a piece when it is non-blank after
                            // trimming.
                            if (!isTerm)
                            {
                                // Store first apostr 
                                isTerm = true;
                            }
                            else
                            {
                                isTerm = false;
                            }

                            // Blank pieces are dropped, so the value of an empty '' adds no piece
                            // at all.
                            String piece = StringHelper.trim(termPart.toString());
                            if (!StringHelper.isNullOrEmpty(piece))
                            {
                                result.addItem(piece);
                            }

                            // Empties the buffer so the next piece starts fresh.
                            termPart.setLength(0);
                            break;
                        }
                        else
                        {
                            // Inside quotes, a doubled apostrophe gives one literal apostrophe and
                            // consumes both characters.
                            ++i;
                            // Append another char
                            termPart.append(term.charAt(i));
                            break;
                        }
                    }

                default:
                {

                    termPart.append(ch);
                    break;
                }
            }
        }

        // parts[0] is the field and parts[1] is the operator text; with exactly 2 parts, for
        // example 'Subject' = '', the value becomes empty, and otherwise parts[2] is used.
        String[] parts = (String[])result.toArray(new String[] { });
        // With no property collection, no attributes are added.
        if (filter.getProperties() == null)
            return;

        // property name
        filter.getProperties().add(encoder.createProperty(ProtocolStrings.propertyNameAttribute)).setValue(parts[0]);

        // term operator
        com.aspose.email.internal.ah.XmlAttributeNode op = filter.getProperties().add(encoder.createProperty(ProtocolStrings.operatorAttribute));
        // The operator text is split once: the first item is the operator and the rest is its
        // parameter string.
        String[] opParts = StringHelper.split(StringHelper.trim(parts[1]), new char[] { }, (short)1);
        op.setValue(StringHelper.trim(opParts[0]));

        // term parameters
        if (opParts.length > 1)
        {
            // Parameters are parsed only to copy known keys onto the node; keys at any other
            // position in keywordMap are ignored.
            Dictionary<String, String> parameters = new Dictionary<String, String>();
            parseParameters(StringHelper.trim(opParts[1]), parameters);
            for (KeyValuePair<String, String> param : parameters)
            {
                {
                    // Position 0 in keywordMap maps to the matching attribute and position 1 to
                    // the parameter attribute.
                    switch (keywordMap.indexOf(param.getKey()))
                    {
                        case 0:
                            filter.getProperties().add(encoder.createProperty(ProtocolStrings.matchingAttribute)).setValue(param.getValue());
                            break;
                        case 1:
                            filter.getProperties().add(encoder.createProperty(ProtocolStrings.parameterAttribute)).setValue(param.getValue());
                            break;
                    }
                }
            }
        }

        // term value
        filter.getProperties().add(encoder.createProperty(ProtocolStrings.valueAttribute)).setValue((parts.length != 2) ? parts[2] : StringHelper.EMPTY);
    }

    /**
     * Turns a filter node back into text, recursing through group nodes. A node with a logical
     * operator becomes a bracketed join of its children. A node with a property name becomes a
     * single term built with termFormat. Any other node yields an empty string.
     */
    private String buildQueryString(XmlNode rootFilter)
    {
        if (rootFilter == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

        String expressionString = StringHelper.EMPTY;
        TextBuffer queryStringBuilder = new TextBuffer();
        // Returns empty instead of failing when the node has no properties.
        if (rootFilter.getProperties() == null)
            return expressionString;

        // Check for operator at the beginning
        if (rootFilter.getProperties().getByName(ProtocolStrings.logicalOperatorAttribute) != null)
        {
            // The operator check comes before the term check, so a group that carries an operator
            // is read as a join even if it also has term attributes.
            String expressionOperator = rootFilter.getProperties().getByName(ProtocolStrings.logicalOperatorAttribute).getValue();
            queryStringBuilder.append("(");
            // The stored values are the AND value for & and an empty string for |, matching what
            // parseQuery writes.
            if (ProtocolStrings.andOperatorValue.equals(expressionOperator) || "".equals(expressionOperator))
            {
                // Filter has two or more clauses
                String separator = ProtocolStrings.andOperatorValue.equals(expressionOperator) ? "&" : "|";
                // Each child is converted by a recursive call, so nesting in the text follows
                // nesting in the tree.
                for (XmlNode clause : rootFilter.getChildren())
                {
                    {
                        // While the builder still holds only "(", the first child is appended
                        // bare; every later child gets the separator through the decoded format.
                        queryStringBuilder.append("(".equals(queryStringBuilder.toString()) ? buildQueryString(clause) : StringHelper.format(StringDecoder.decode(new byte[] {}), separator, buildQueryString(clause)));
                    }
                }
            }

            // The trimmed builder is wrapped with a decoded format. If the operator value is
            // neither AND nor empty, no children are added and only the opening parenthesis is
            // wrapped.
            expressionString = StringHelper.format(StringDecoder.decode(new byte[] {}), StringHelper.trim(queryStringBuilder.toString()));
        }
        else if (rootFilter.getProperties().getByName(ProtocolStrings.propertyNameAttribute) != null)
        {
            // Missing name, operator or value attributes default to empty strings, so the term
            // format always gets three arguments.
            String propertyName = StringHelper.EMPTY;
            String comparsionOperator = StringHelper.EMPTY;
            String value = StringHelper.EMPTY;
            if (rootFilter.getProperties().getByName(ProtocolStrings.propertyNameAttribute) != null)
            {
                propertyName = rootFilter.getProperties().getByName(ProtocolStrings.propertyNameAttribute).getValue();
            }

            if (rootFilter.getProperties().getByName(ProtocolStrings.operatorAttribute) != null)
            {
                comparsionOperator = rootFilter.getProperties().getByName(ProtocolStrings.operatorAttribute).getValue();
            }

            if (rootFilter.getProperties().getByName(ProtocolStrings.valueAttribute) != null)
            {
                value = rootFilter.getProperties().getByName(ProtocolStrings.valueAttribute).getValue();
            }

            // Operator parameters and matching attributes written by parseTerm are not put back
            // into the text.
            String term = StringHelper.format(termFormat,
                propertyName, comparsionOperator, value);
            // Concatenation with the starting empty string leaves just the wrapped term.
            expressionString = StringHelper.concat(expressionString, StringHelper.format(StringDecoder.decode(new byte[] {}), term));
        }

        // Returns empty when the node has neither a logical operator nor a property name.
        return expressionString;
    }

    /**
     * Two decoded keys; parseTerm uses only the position indexOf returns, 0 or 1, to choose the
     * attribute for a parameter.
     */
    private final static CaseMapper keywordMap = new CaseMapper(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
}
