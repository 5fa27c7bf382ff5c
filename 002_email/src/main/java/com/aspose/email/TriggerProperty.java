package com.aspose.email;

import com.aspose.email.system.exceptions.FormatException;

/**
 * <p>
 * This property specifies when an alarm will trigger.
 * </p>
 */
public class TriggerProperty extends UtcProperty {
    private CalendarDuration duration;

    /**
     * Gets the duration that specifies when the alarm triggers.
     */
    public CalendarDuration getDuration() {
        return duration;
    }

    public void setDuration(CalendarDuration value) {
        duration = value;
        super._setDateTime(null);

        if (getParameter(VCardKeyword.VALUE) != null) {
            getParameters().replaceItem(VCardKeyword.DURATION);
        }
    }


    /**
     * Initializes a new instance of the TriggerProperty.
     */
    public TriggerProperty() {
        super(TRIGGER);
    }

    /**
     * Initializes a new instance of the TriggerProperty class with a given set of parameters and value.
     *
     * @param parameters The parameters to include.
     * @param value      The trigger value.
     */
    public TriggerProperty(ParameterList parameters, String value) {
        super(TRIGGER, parameters);
        setValue(value);
    }

    /**
     * Initializes a new instance of the TriggerProperty class with the specified duration.
     *
     * @param duration The duration.
     */
    public TriggerProperty(CalendarDuration duration) {
        super(TRIGGER);

        setDuration(duration);
    }

    /**
     * Initializes a new instance of the TriggerProperty class with a given parameter collection and duration.
     *
     * @param parameters The parameters to include.
     * @param duration   The duration.
     */
    public TriggerProperty(ParameterList parameters, CalendarDuration duration) {
        super(TRIGGER, parameters);

        setDuration(duration);
    }

    /**
     * Initializes a new instance of the TriggerProperty with the specified date and time.
     *
     * @param dateTime The date-time of when the alarm will go off.
     */
    public TriggerProperty(CalendarDateTime dateTime) {
        super(TRIGGER);

        this._setDateTime(dateTime);
    }

    /**
     * Initializes a new instance of the TriggerProperty class with a given set of parameters and date-time value.
     *
     * @param parameters The parameters to include.
     * @param dateTime   The date and time of when the alarm will go off.
     */
    public TriggerProperty(ParameterList parameters, CalendarDateTime dateTime) {
        super(TRIGGER, parameters);

        this._setDateTime(dateTime);
    }

    /**
     * Sets the trigger value. A value that is not a date-time is read as a duration.
     *
     * @param value The trigger value
     */
    protected void setValue(String value) {
        try {
            super.setValue(value);
            this.duration = null;
        } catch (FormatException ex) {
            this.duration = new CalendarDuration(value);
            super._setDateTime(null);
        }
    }

    /**
     * Returns the trigger value as a string.
     */
    protected String getValue() {
        if (duration != null) {
            return duration.toString();
        } else {
            return super.getValue();
        }
    }

    /**
     * Sets the date and time of when the alarm will go off; the value is always treated as UTC.
     */
    protected void _setDateTime(CalendarDateTime dateTime) {
        super._setDateTime(dateTime);
        this.duration = null;

        this.getParameters().replaceItem(VCardKeyword.DATE_TIME);
    }
}
