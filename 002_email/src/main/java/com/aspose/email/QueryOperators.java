package com.aspose.email;

/**
 * The operator words of the mail query syntax (MailQuery terms such as 'Subject' Contains 'text'). Like the
 * library's other own strings, they are hidden.
 */
final class QueryOperators
{
    private QueryOperators()
    {
    }

    static final String matchOperator = StringDecoder.decode(new byte[]{});

    static final String notMatchOperator = StringDecoder.decode(new byte[]{});

    static final String containsOperator = StringDecoder.decode(new byte[]{});

    static final String notContainsOperator = StringDecoder.decode(new byte[]{});

    static final String startsWithOperator = StringDecoder.decode(new byte[]{});

    static final String endsWithOperator = StringDecoder.decode(new byte[]{});

    static final String idOperator = StringDecoder.decode(new byte[]{});

    // the names the WebDAV and EWS query mappers use
    static final String LIKE = StringDecoder.decode(new byte[]{});

    static final String NULL_TEST = StringDecoder.decode(new byte[]{});

    static final String NEGATION = StringDecoder.decode(new byte[]{});

    static final String ORDER_BY = StringDecoder.decode(new byte[]{});
}
