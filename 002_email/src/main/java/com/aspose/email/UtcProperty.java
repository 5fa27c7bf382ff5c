package com.aspose.email;

import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * <p>
 * This is an abstract base class for date-time properties that are always expressed in UTC.
 * </p>
 */
public abstract class UtcProperty extends CalendarDateProperty {
    /**
     * Sets the time zone of the component. This property has no meaning in the UTC property.
     *
     * @throws InvalidOperationException The InvalidOperationException is thrown on attempts to set this property.
     */

    public void setTimeZone(TimeZoneData2 value) {
        throw new InvalidOperationException();
    }


    /**
     * Initializes a new instance of the UtcProperty class with a given name and set of parameters.
     *
     * @param name       The name of the property.
     * @param parameters The parameters to include in the property.
     */
    protected UtcProperty(String name, ParameterList parameters) {
        super(name, parameters);

        this.setDate(new CalendarDateTime(true));
    }

    /**
     * Initializes a new instance of the UtcProperty class with a given name.
     *
     * @param name The name of the property.
     */
    protected UtcProperty(String name) {
        super(name);

        this.setDate(new CalendarDateTime(true));
    }

    /**
     * Gets the date and time of the component in UTC.
     *
     * @return The date and time information.
     */

    CalendarDateTime getDateTimeValue() {
        return (CalendarDateTime) getDate();
    }

    public CalendarDateTime getDateTime() {
        return getDateTimeValue();
    }

    /**
     * Sets the date and time of the component which always is in UTC.
     *
     * @param value The value to set.
     */
    public void setDateTime(CalendarDateTime value) {
        _setDateTime(value);
    }

    protected void _setDateTime(CalendarDateTime value) {
        if (value != null) {
            value.setUtc(true);
        }

        this.setDate(value);
    }

}
