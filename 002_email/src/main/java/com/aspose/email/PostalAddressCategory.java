/*
 * Describes the kind of a postal address as a value plus an optional description. The static block
 * creates three shared instances, Home, Work and Custom, once; the public constructor makes more
 * custom categories. The constructor works out the display text and its hash up front. toString,
 * hashCode and all the equality methods go through that display text, so two categories with the
 * same text compare equal even if their value fields differ.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

/**
 * The postal address category
*/
public class PostalAddressCategory {
    /**
     * Address is Home
     */
    public static final String HOME_VALUE = StringDecoder.decode(new byte[]{});
    /**
     * Address is Work
     */
    public static final String WORK_VALUE = StringDecoder.decode(new byte[]{});
    /**
     * Address is Custom
     */
    public static final String CUSTOM_VALUE = StringDecoder.decode(new byte[]{});
    private static final PostalAddressCategory home;
    private static final PostalAddressCategory work;
    private static final PostalAddressCategory custom;
    private final String value;
    private final String description;
    /**
     * Cached hash of displayText; both fields are final, so hashCode always agrees with equals.
     */
    private final int hash;
    private final String displayText;

    public static PostalAddressCategory getHome() {
        return home;
    }

    public static PostalAddressCategory getWork() {
        return work;
    }

    public static PostalAddressCategory getCustom() {
        return custom;
    }

    static {
        // Static initializers run in textual order, so this block runs after the *_VALUE fields
        // are assigned; the constructor reads CUSTOM_VALUE, which would still be null if this
        // block came first.
        home = new PostalAddressCategory(HOME_VALUE, StringHelper.Empty);
        work = new PostalAddressCategory(WORK_VALUE, StringHelper.Empty);
        custom = new PostalAddressCategory(CUSTOM_VALUE, StringHelper.Empty);
    }

    PostalAddressCategory(String value, String description) {
        this.value = value;
        this.description = description;
        // A value other than custom displays as itself, and its description is ignored; a custom
        // value with a null or empty description also displays as the bare value.
        if (!CUSTOM_VALUE.equals(value)) {
            displayText = value;
        } else {
            displayText =
                    StringHelper.isNullOrEmpty(description)
                            ? value
                            : StringHelper.format(
                                    StringDecoder.decode(new byte[]{}),
                                    new Object[]{CUSTOM_VALUE, description});
        }
        // Example: two categories built with the same description get the same display text, so
        // they share a hash and equals returns true.
        hash = displayText.hashCode();
    }

    /**
     * Custom postal address category.
     * @param description Description of category.
    */
    public PostalAddressCategory(String description) {
        // Always produces a custom category, so the description decides the display text.
        this(CUSTOM_VALUE, description);
    }

    public final String getValue() {
        return value;
    }

    public final String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return displayText;
    }

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // tryCast gives null for an object that is not a category, and that object then compares
        // unequal.
        PostalAddressCategory other = com.aspose.email.internal.types.TypeConverter.tryCast(obj, PostalAddressCategory.class);
        if (other == null) {
            return false;
        }
        return equals(other);
    }

    /**
     * Two nulls are equal, and exactly one null is unequal; otherwise the result comes from the
     * display-text comparison.
     */
    public static boolean op_Equality(PostalAddressCategory objA, PostalAddressCategory objB) {
        if ((objA == null) && (objB == null)) {
            return true;
        }
        if ((objA == null) || (objB == null)) {
            return false;
        }
        return objA.equals(objB);
    }

    public static boolean op_Inequality(PostalAddressCategory objA, PostalAddressCategory objB) {
        return !op_Equality(objA, objB);
    }

    public boolean equals(PostalAddressCategory other) {
        if (other == null) {
            return false;
        }
        return StringHelper.areEqual(toString(), other.toString());
    }
}
