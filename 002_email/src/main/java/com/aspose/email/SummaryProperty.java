package com.aspose.email;

/**
 * <p>
 * This property defines a short summary or subject for the calendar component.
 * </p>
 */
public class SummaryProperty extends CalendarProperty implements Escapable {
    private String summary;

    /**
     * Initializes a new instance of the SummaryProperty class.
     */
    public SummaryProperty() {
        super(SUMMARY);
    }

    /**
     * Initializes a new instance of the SummaryProperty class with a given string value.
     *
     * @param value The summary property value.
     */
    public SummaryProperty(String value) {
        super(SUMMARY);

        setValue(value);
    }

    /**
     * Initializes a new instance of the SummaryProperty class with a given set of parameters and string value.
     *
     * @param parameters The parameters to include.
     * @param value      The value of the summary.
     */
    public SummaryProperty(ParameterList parameters, String value) {
        super(SUMMARY, parameters);

        setValue(value);
    }

    protected void setValue(String value) {
        summary = value;
    }

    protected String getValue() {
        return summary;
    }

    private boolean escapable = true;

    /**
     * Gets or sets a value indicating whether this content will be escaped.
     * <p>
     * Default is <b>true</b>.
     * </p>
     *
     * @return Boolean.
     */
    public boolean isEscapable() {
        return escapable;
    }

    public void setEscapable(boolean value) {
        escapable = value;
    }
}
