package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;

/**
 * Presets Of Color categories supported by Exchange Server. Custom Color categories can be defined either By its
 * Value or directly by Display Name. Color categories are distinguished by Value.
 
*/
public class EventCategory {
    public static final String CUSTOM_VALUE = StringDecoder.decode(new byte[]{});

    public static final String BIRTHDAY_VALUE = StringDecoder.decode(new byte[]{});

    public static final String ANNIVERSARY_VALUE = StringDecoder.decode(new byte[]{});

    private static final EventCategory birthday = new EventCategory(BIRTHDAY_VALUE, StringHelper.EMPTY);

    private static final EventCategory anniversary = new EventCategory(ANNIVERSARY_VALUE, StringHelper.EMPTY);

    private static final EventCategory custom = new EventCategory(CUSTOM_VALUE, StringHelper.EMPTY);

    /**
     * Birthday category.
     */
    public static EventCategory getBirthday() {
        return birthday;
    }

    /**
     * Anniversary category.
     */
    public static EventCategory getAnniversary() {
        return anniversary;
    }

    /**
     * Custom category.
     */
    public static EventCategory getCustom() {
        return custom;
    }

    private final String value;

    private final String description;

    private final int hashCode;

    private final String displayName;

    EventCategory(final String value, String description) {
        this.value = value;
        this.description = description;
        if (!CUSTOM_VALUE.equals(getValue())) {
            displayName = getValue();
        } else if (StringHelper.isNullOrEmpty(getDescription())) {
            displayName = getValue();
        } else {
            displayName = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{CUSTOM_VALUE, this.description});
        }
        hashCode = displayName.hashCode();
    }

    /**
     * Creates a custom category with the given description.
     *
     * @param description the category description
     */
    public EventCategory(String description) {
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
        return displayName;
    }

    @Override
    public int hashCode() {
        return hashCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        EventCategory eventCategory = TypeConverter.asType(obj, EventCategory.class);
        return eventCategory != null && equals(eventCategory);
    }

    /**
     * Calculates if two objects are equal.
     *
     * @param a first category
     * @param b second category
     * @return true if both are null or equal
     */
    public static boolean op_Equality(EventCategory a, EventCategory b) {
        if (a == null && b == null) {
            return true;
        }
        if (a != null && b != null) {
            return a.equals(b);
        }
        return false;
    }

    /**
     * Calculates if two objects are not equal.
     *
     * @param a first category
     * @param b second category
     * @return true if the categories are not equal
     */
    public static boolean op_Inequality(EventCategory a, EventCategory b) {
        return !op_Equality(a, b);
    }

    /**
     * Calculates if two objects are equal.
     *
     * @param obj the category to compare with
     * @return true if the display names match
     */
    public boolean equals(EventCategory obj) {
        return obj != null && StringHelper.areEqual(toString(), obj.toString());
    }
}
