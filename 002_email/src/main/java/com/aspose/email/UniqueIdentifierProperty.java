package com.aspose.email;

/**
 * <p>
 * This property defines the persistent, globally unique identifier for the calendar component. The identifier is
 * exported and stored with the calendar component, allowing for a means by which different calendar applications can
 * exchange information about the same calendar component. This property is important in the synchronization of
 * calendar component information by multiple calendar agents.
 * </p>
 *
 */
public class UniqueIdentifierProperty extends CalendarProperty implements Escapable {
    private String uid;


    /**
     * Initializes a new instance of the UniqueIdentifierProperty class.
     */
    public UniqueIdentifierProperty() {
        super(UID);
    }

    /**
     * Initializes a new instance of the UniqueIdentifierProperty class with a given unique identifier.
     *
     * @param uid The unique identifier.
     */
    public UniqueIdentifierProperty(String uid) {
        super(UID);
        setValue(uid);
    }

    /**
     * Initializes a new instance of the UniqueIdentifierProperty class with a given parameter collection and unique
     * identifier.
     *
     * @param parameters The parameters to include.
     * @param uid        The unique identifier.
     */
    public UniqueIdentifierProperty(ParameterList parameters, String uid) {
        super(UID, parameters);
        this.setValue(uid);
    }

    /**
     * Sets the property value to the given unique identifier.
     *
     * @param value The unique identifier.
     */
    protected void setValue(String value) {
        uid = value;
    }

    /**
     * Returns the property value as a string.
     */
    protected String getValue() {
        return uid;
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

    public void setEscapable(boolean escapable) {
        this.escapable = escapable;
    }
}
