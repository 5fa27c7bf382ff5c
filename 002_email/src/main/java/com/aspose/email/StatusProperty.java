package com.aspose.email;

/**
 * <p>
 * The status code of a calendar entry or collection. This property defines the overall status or confirmation for
 * this event/toDo object.
 * </p>
 *
 * <p>
 * This property is followed by the text value of the status code to associate
 * with the calendar entry or collection of calendar entries.
 * </p>
 */
public class StatusProperty extends CalendarProperty {
    /**
     * Indicate event is tentative
     */
    public static final StatusProperty TENTATIVE = new StatusProperty(StringDecoder.decode(new byte[]{}));
    /**
     * Indicates event is definite.
     */
    public static final StatusProperty CONFIRMED = new StatusProperty(StringDecoder.decode(new byte[]{}));
    /**
     * Indicates event was canceled.
     */
    public static final StatusProperty CANCELLED = new StatusProperty(StringDecoder.decode(new byte[]{}));
    /**
     * Indicates to-do needs action.
     */
    public static final StatusProperty NEEDS_ACTION = new StatusProperty(StringDecoder.decode(new byte[]{}));
    /**
     * Indicates to-do completed.
     */
    public static final StatusProperty COMPLETED = new StatusProperty(StringDecoder.decode(new byte[]{}));
    /**
     * Indicates to-do in process.
     */
    public static final StatusProperty IN_PROCESS = new StatusProperty(StringDecoder.decode(new byte[]{}));
    /**
     * Indicates journal is draft.
     */
    public static final StatusProperty DRAFT = new StatusProperty(StringDecoder.decode(new byte[]{}));
    /**
     * Indicates journal is final.
     */
    public static final StatusProperty FINAL = new StatusProperty(StringDecoder.decode(new byte[]{}));

    private String text;

    public StatusProperty() {
        super(STATUS);
    }

    public StatusProperty(String value) {
        super(STATUS);

        text = value;
    }

    public StatusProperty(ParameterList list, String value) {
        super(STATUS, list);

        text = value;
    }

    protected void setValue(String value) {
        text = value;
    }

    protected String getValue() {
        return text;
    }
}
