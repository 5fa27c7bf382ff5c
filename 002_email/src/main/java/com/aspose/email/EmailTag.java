package com.aspose.email;

import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.StringHelper;

class EmailTag {
    public String name;

    public final String getName() {
        return name;
    }

    final void setName(String value) {
        name = value;
    }

    public String value;

    public final String getValue() {
        return value;
    }

    final void setValue(String value) {
        this.value = value;
    }

    private final String text;

    /**
     * Initializes a new instance of the EmailTag class.
     *
     * @param name  The name of the tag.
     * @param value The value of the tag.
     */
    public EmailTag(String name, String value) {
        setName(name);
        setValue(value);
        text = formatTag(this);
    }

    /**
     * Returns string representation of the object.
     *
     * @return The string representation of the object.
     */
    @Override
    public String toString() {
        return text;
    }

    /**
     * Parse the given string and represents content in EmailTag format.
     *
     * @param text Text to be parsed.
     * @return Tag object in email format.
     */
    public static EmailTag fromString(String text) {
        return parse(text);
    }

    /**
     * Format the given Tag and represents it in string format.
     *
     * @param tag Tag object to format.
     * @return Formatted EmailTag in string format.
     */
    public static String describeTag(EmailTag tag) {
        return formatTag(tag);
    }

    /**
     * Format the given Tag and represents it in string format.
     *
     * @param tag Tag object to format.
     * @return Formatted EmailTag in string format.
     */
    public static String formatTag(EmailTag tag) {
        if (tag == null || StringHelper.isNullOrEmpty(tag.getName()))
            return null;

        return StringHelper.format(StringDecoder.decode(new byte[]{}),
                new Object[]{Integer.valueOf(tag.getName().length()), tag.getName(), tag.getValue()});
    }

    /**
     * Parse the given string and represents content in EmailTag format.
     *
     * @param text Text to be parsed.
     * @return Tag object in email format.
     */
    public static EmailTag parse(String text) {
        if (StringHelper.isNullOrEmpty(text) || "".equals(StringHelper.trim(text)))
            return null;

        int dotsIndex = StringHelper.indexOf(text, ':');
        String name;
        String value;

        int endOfName = 0;
        int[] outRef_v = new int[1];
        if (IntFormatter.tryParse(StringHelper.substring(text, 0, dotsIndex), outRef_v) && (endOfName = outRef_v[0]) >= 0 &&
                endOfName < text.length()
                ) {
            name = StringHelper.substring(text, dotsIndex + 1, endOfName);
            value = StringHelper.substring(text, dotsIndex + endOfName + 1);
        } else {
            name = text;
            value = null;
        }

        return new EmailTag(name, value);
    }
}
