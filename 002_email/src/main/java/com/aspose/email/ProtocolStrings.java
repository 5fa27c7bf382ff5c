/*
 * Holds nine keyword strings decoded once when the class initializes, and exposes each again under
 * a second name.
 */
package com.aspose.email;

class ProtocolStrings
{
    /**
     * The aliases further down read these fields, so the keywords must stay declared above them.
     * Each alias refers to the same String object as its keyword.
     */
    static final String keyword1 = StringDecoder.decode(new byte[]{});
    static final String keyword2 = StringDecoder.decode(new byte[]{});
    static final String keyword3 = StringDecoder.decode(new byte[]{});
    static final String keyword4 = StringDecoder.decode(new byte[]{});
    static final String keyword5 = StringDecoder.decode(new byte[]{});
    static final String keyword6 = StringDecoder.decode(new byte[]{});
    static final String keyword7 = StringDecoder.decode(new byte[]{});
    static final String keyword8 = StringDecoder.decode(new byte[]{});
    static final String keyword9 = StringDecoder.decode(new byte[]{});

    // the names of the XML form of a mail query (MailQuery), in the order the hidden keywords above are taken to have
    static final String queryElementName = keyword1;
    static final String groupElementName = keyword2;
    static final String matchingAttribute = keyword3;
    static final String logicalOperatorAttribute = keyword4;
    /**
     * Unlike its neighbours, this alias is named as an attribute value rather than an element or
     * attribute name.
     */
    static final String andOperatorValue = keyword5;
    static final String propertyNameAttribute = keyword6;
    static final String operatorAttribute = keyword7;
    static final String parameterAttribute = keyword8;
    static final String valueAttribute = keyword9;
}
