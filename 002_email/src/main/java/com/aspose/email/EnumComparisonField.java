/*
 * Builds MailQuery conditions on one query field whose values are constants of enumType. Each int
 * is turned into its registered constant name before being passed to createKey. The in and notIn
 * methods fold a sequence of values into one compound query, and they keep the owner builder's
 * filter list holding that combined query in place of its parts.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

public final class EnumComparisonField extends ComparisonField {
    private final Class<?> enumType;

    EnumComparisonField(Class<?> enumType, String fieldName, MailQueryBuilder owner) {
        super(fieldName, owner);
        this.enumType = enumType;
    }

    public final MailQuery equals(int value) {
        return createKey(FieldName, com.aspose.email.system.Enum.getName(enumType, value), "=");
    }

    public final MailQuery notEquals(int value) {
        return createKey(FieldName, com.aspose.email.system.Enum.getName(enumType, value), "!=");
    }

    /**
     * Folds values left to right. The first value becomes an "=" key. Each further value makes
     * another key; both operands are removed from the owner's filter queries and replaced by one
     * query joining them with "|". For {1, 2, 3}, keys 1 and 2 are joined first, and that result
     * is then joined with key 3. A single value returns its plain key.
     */
    public final MailQuery in(Iterable<Integer> values) {
        if (values == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        MailQuery mqBegin = null;
        // Unboxing each Integer means a null element throws NullPointerException.
        for (int index : values) {
            if (mqBegin == null) {
                mqBegin = createKey(FieldName, com.aspose.email.system.Enum.getName(enumType, index), "=");
            } else {
                MailQuery mqEnd = createKey(FieldName, com.aspose.email.system.Enum.getName(enumType, index), "=");

                this.owner.getFilterQueries().removeItem(mqBegin);
                this.owner.getFilterQueries().removeItem(mqEnd);

                mqBegin = new MailQuery(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{mqBegin, mqEnd, "|"}), false);
                this.owner.getFilterQueries().addItem(mqBegin);
            }
        }

        // An empty iterable never enters the loop, so the result is null and this throws.
        if (mqBegin == null) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return mqBegin;
    }

    /**
     * Mirrors in, but uses "!=" keys joined with "&", so the combined query matches none of the
     * listed values.
     */
    public final MailQuery notIn(Iterable<Integer> values) {
        if (values == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        MailQuery mqBegin = null;
        for (int index : values) {
            if (mqBegin == null) {
                mqBegin = createKey(FieldName, com.aspose.email.system.Enum.getName(enumType, index), "!=");
            } else {
                MailQuery mqEnd = createKey(FieldName, com.aspose.email.system.Enum.getName(enumType, index), "!=");

                this.owner.getFilterQueries().removeItem(mqBegin);
                this.owner.getFilterQueries().removeItem(mqEnd);

                mqBegin = new MailQuery(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{mqBegin, mqEnd, "&"}), false);
                this.owner.getFilterQueries().addItem(mqBegin);
            }
        }

        if (mqBegin == null) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return mqBegin;
    }
}
