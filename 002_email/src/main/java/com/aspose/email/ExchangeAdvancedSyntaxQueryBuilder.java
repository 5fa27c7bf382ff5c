package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Builds mail queries in Exchange advanced search syntax.
 
*/
public final class ExchangeAdvancedSyntaxQueryBuilder extends MailQueryBuilder {
    private final StringComparisonField attachment = new StringComparisonField(StringDecoder.decode(new byte[]{}), this);

    private final StringComparisonField participants = new StringComparisonField(StringDecoder.decode(new byte[]{}), this);

    private final StringComparisonField category = new StringComparisonField(StringDecoder.decode(new byte[]{}), this);

    private final StringComparisonField importance = new StringComparisonField(StringDecoder.decode(new byte[]{}), this);

    private final EnumComparisonField kind = new EnumComparisonField(TypeConverter.typeOf(SearchItemType.class),
            StringDecoder.decode(new byte[]{}), this);

    private final BoolComparisonField hasAttachmentField = new BoolComparisonField(StringDecoder.decode(new byte[]{}), this);

    private final BoolComparisonField flaggedField = new BoolComparisonField(StringDecoder.decode(new byte[]{}), this);

    private final BoolComparisonField readField = new BoolComparisonField(StringDecoder.decode(new byte[]{}), this);

    private final IntComparisonField sizeField = new IntComparisonField(StringDecoder.decode(new byte[]{}), this);

    /**
     * Field which can be compared using Attachment specific condition.
     */
    public final StringComparisonField getAttachment() {
        return attachment;
    }

    /**
     * Field which can be compared using Participants specific condition.
     */
    public final StringComparisonField getParticipants() {
        return participants;
    }

    /**
     * Field which can be compared using Category specific condition.
     */
    public final StringComparisonField getCategory() {
        return category;
    }

    /**
     * Field which can be compared using Importance specific condition.
     */
    public final StringComparisonField getImportance() {
        return importance;
    }

    /**
     * Field which can be compared using Kind conditions.
     */
    public final EnumComparisonField getKind() {
        return kind;
    }

    /**
     * Field which can be compared using HasAttachment specific condition.
     */
    public final BoolComparisonField hasAttachment() {
        return hasAttachmentField;
    }

    /**
     * Field which can be compared using IsFlagged specific condition.
     */
    public final BoolComparisonField getIsflagged() {
        return flaggedField;
    }

    /**
     * Field which can be compared using IsRead specific condition.
     */
    public final BoolComparisonField isRead() {
        return readField;
    }

    /**
     * Field which can be compared using Size specific condition.
     */
    public final IntComparisonField getSize() {
        return sizeField;
    }

    @Override
    public final MailQuery or(MailQuery queryCondition1, MailQuery queryCondition2) {
        // check params
        if (queryCondition1 == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (queryCondition2 == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // for Advanced Syntax we need handle any query as advanced syntax
        ExchangeAdvancedSyntaxMailQuery mq1 = TypeConverter.asType(queryCondition1, ExchangeAdvancedSyntaxMailQuery.class);
        ExchangeAdvancedSyntaxMailQuery mq2 = TypeConverter.asType(queryCondition2, ExchangeAdvancedSyntaxMailQuery.class);
        ExchangeAdvancedSyntaxMailQuery mq;
        if (mq1 == null || mq2 == null) // if at least one is not an advanced syntax query then we need make all
                                        // queries Advanced to build proper syntax
        {
            if (mq1 == null) {
                mq1 = new ExchangeAdvancedSyntaxMailQuery(queryCondition1.getQueryString(), false);
            }
            if (mq2 == null) {
                mq2 = new ExchangeAdvancedSyntaxMailQuery(queryCondition2.getQueryString(), false);
            }

            // remove old Children queries
            this.getFilterQueries().removeItem(queryCondition1);
            this.getFilterQueries().removeItem(queryCondition2);

            // build parent query
            mq = (ExchangeAdvancedSyntaxMailQuery) or(mq1, mq2);
        } else {
            // wrap each operand in parentheses unless it is already enclosed
            if (!StringHelper.startsWith(queryCondition1.getQueryString(), "(")
                    || !StringHelper.endsWith(queryCondition1.getQueryString(), ")")) {
                queryCondition1.setQueryString(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{queryCondition1.getQueryString()}));
            }
            if (!StringHelper.startsWith(queryCondition2.getQueryString(), "(")
                    || !StringHelper.endsWith(queryCondition2.getQueryString(), ")")) {
                queryCondition2.setQueryString(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{queryCondition2.getQueryString()}));
            }

            // remove old Children queries
            this.getFilterQueries().removeItem(queryCondition1);
            this.getFilterQueries().removeItem(queryCondition2);

            mq = new ExchangeAdvancedSyntaxMailQuery(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{queryCondition1.getQueryString(), queryCondition2.getQueryString(), ""}));
        }

        // add new Parent query
        if (!this.getFilterQueries().containsItem(mq)) {
            this.getFilterQueries().addItem(mq);
        }

        // we already remove previously added queries and replaced them with new one so now we can return it back
        return mq;
    }

    @Override
    public final MailQuery getQuery() {
        if (this.getFilterQueries() == null || this.getFilterQueries().size() == 0) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        String query = StringHelper.EMPTY;
        String sqlOperator = StringHelper.EMPTY;
        if (this.getFilterQueries().size() == 1) {
            return TypeConverter.isType(this.getFilterQueries().get_Item(0), ExchangeAdvancedSyntaxMailQuery.class)
                    ? (MailQuery) this.getFilterQueries().get_Item(0)
                    : new ExchangeAdvancedSyntaxMailQuery(((MailQuery) this.getFilterQueries().get_Item(0)).getQueryString(), false);
        }
        for (com.aspose.email.MailQuery mQuery : this.getFilterQueries()) {
            if (!StringHelper.isNullOrEmpty(query)) {
                sqlOperator = "&";
            }
            query = StringHelper.concat(query, StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{sqlOperator, mQuery}));
        }

        // finally build kind of query.
        query = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{query});

        return new ExchangeAdvancedSyntaxMailQuery(query, false);
    }
}
