/*
 * Builds IMAP search queries on top of MailQueryBuilder. The size, unique-id and
 * modification-sequence fields are each created with this builder passed in, and ESearch options
 * build their query against it when set. hasFlags, hasNoFlags, hasHeader and customSearch add the
 * parts they create to the inherited filter query list as well as returning a MailQuery, so
 * repeated calls accumulate on one builder.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.lang.BooleanParser;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.nio.charset.Charset;

public final class ImapQueryBuilder extends MailQueryBuilder {
    private final IntComparisonField messageSize = new IntComparisonField(StringDecoder.decode(new byte[]{}), this);
    private final SequenceSetField uniqueId = new SequenceSetField(StringDecoder.decode(new byte[]{}), this);
    private ESearchOptions eSearchOptions;
    private final ModificationSequenceField modSeq = new ModificationSequenceField(this);

    /**
     * Chains through the TextEncoding constructor with null, so no encoding is handed to
     * MailQueryBuilder.
     */
    public ImapQueryBuilder() {
        this((TextEncoding) null);
    }

    public ImapQueryBuilder(Charset defaultEncoding) {
        this(TextEncoding.fromCharset(defaultEncoding));
    }

    ImapQueryBuilder(TextEncoding defaultEncoding) {
        super(defaultEncoding);
    }

    public final IntComparisonField getMessageSize() {
        return messageSize;
    }

    public final SequenceSetField getUniqueId() {
        return uniqueId;
    }

    public final ESearchOptions getESearchParameters() {
        return eSearchOptions;
    }

    /**
     * The value is stored before createQuery runs on it, so it must be non-null.
     */
    public final void setESearchParameters(ESearchOptions value) {
        eSearchOptions = value;
        eSearchOptions.createQuery(this);
    }

    public final ModificationSequenceField getModSeq() {
        return modSeq;
    }

    public final MailQuery hasFlags(ImapMessageFlags flags) {
        return buildFlagsQuery(flags, true);
    }

    public final MailQuery hasNoFlags(ImapMessageFlags flags) {
        return buildFlagsQuery(flags, false);
    }

    /**
     * Makes one part per standard flag, then one per custom flag, adding each part to the filter
     * queries and joining them into one text. For example, two standard flags add two filter
     * queries and give a count of 2, so the wrapped form is returned.
     */
    private MailQuery buildFlagsQuery(ImapMessageFlags flags, boolean isSet) {
        int flagsCount = 0;
        String queryFilter = StringHelper.EMPTY;
        // every flag is added as its own filter and also joined into the returned query
        for (ImapMessageFlags flag : flags.getStandardFlags()) {
            // Standard flags carry isSet as text in the part, while custom flags below choose the
            // = or != operator from it.
            String queryPart = StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{ImapMessageFlags.op_BitwiseAnd(flags, flag), BooleanParser.toText(isSet), "="});
            getFilterQueries().addItem(new MailQuery(queryPart, false));
            // The first part starts the text alone, and each later part is formatted with the
            // ampersand before being appended.
            queryFilter = StringHelper.concat(queryFilter,
                    (StringHelper.isNullOrEmpty(queryFilter) ? queryPart
                            : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{"&", queryPart})));
            flagsCount++;
        }
        for (ImapMessageFlags flag : flags.getCustomFlags()) {
            String queryPart = StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{StringDecoder.decode(new byte[]{}), isSet ? "=" : "!=", ImapMessageFlags.op_BitwiseAnd(flags, flag)});
            getFilterQueries().addItem(new MailQuery(queryPart, false));
            queryFilter = StringHelper.concat(queryFilter,
                    (StringHelper.isNullOrEmpty(queryFilter) ? queryPart
                            : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{"&", queryPart})));
            flagsCount++;
        }
        // A single part is returned bare. An empty flags set leaves queryFilter empty and takes
        // the wrapped branch.
        return flagsCount == 1 ? new MailQuery(queryFilter, false)
                : new MailQuery(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{queryFilter}), false);
    }

    public final MailQuery hasHeader(String fieldName, String fieldValue) {
        // A null or empty header name throws, while fieldValue goes to the format unchecked.
        if (StringHelper.isNullOrEmpty(fieldName)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        String queryText = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{fieldName, fieldValue, "="});
        MailQuery query = new MailQuery(queryText, false);
        getFilterQueries().addItem(query);
        return query;
    }

    public final MailQuery customSearch(String fieldValue) {
        // Null or empty search text throws before anything is added to the filter list.
        if (StringHelper.isNullOrEmpty(fieldValue)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        MailQuery mailQuery = new MailQuery(StringDecoder.decode(new byte[]{}), fieldValue, "=");
        getFilterQueries().addItem(mailQuery);
        return mailQuery;
    }
}
