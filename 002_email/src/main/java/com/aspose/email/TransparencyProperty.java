package com.aspose.email;

/**
 * <p>
 * This property defines whether or not an event is transparent to busy time searches.
 * </p>
 */
public class TransparencyProperty extends CalendarProperty {
    /**
     * Indicates event is NOT transparent.
     */
    public static final TransparencyProperty OPAQUE = new TransparencyProperty(StringDecoder.decode(new byte[]{}));
    /**
     * Indicates event is transparent.
     */
    public static final TransparencyProperty TRANSPARENT = new TransparencyProperty(StringDecoder.decode(new byte[]{}));

    private String text;

    /**
     * Initializes a new instance of the TransparencyProperty class.
     */
    public TransparencyProperty() {
        super(TRANSP);
    }

    /**
     * Initializes a new instance of the TransparencyProperty class.
     *
     * @param value The value of the transparency type.
     */
    public TransparencyProperty(String value) {
        super(TRANSP);
        text = value;
    }

    /**
     * Initializes a new instance of the TransparencyProperty class with a given set of parameters and a value.
     *
     * @param parameters The parameters to include.
     * @param value      The transparency type.
     */
    public TransparencyProperty(ParameterList parameters, String value) {
        super(TRANSP, parameters);

        text = value;
    }

    /**
     * Sets the property value as a string.
     */
    protected void setValue(String value) {
        text = value;
    }

    /**
     * Returns the property value as a string.
     */
    protected String getValue() {
        return text;
    }
}
