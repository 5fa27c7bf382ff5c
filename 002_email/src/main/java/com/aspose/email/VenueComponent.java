package com.aspose.email;

/**
 * <p>
 * Contains information about a venue in an iCalendar object.
 * </p>
 */
public class VenueComponent extends CalendarComponent {
    /**
     * Initializes a new instance of the VenueComponent class.
     */
    public VenueComponent() {
        super(i);
    }

    /**
     * Initializes a new instance of the VenueComponent class.
     */
    public VenueComponent(CalendarPropertyCollection properties) {
        super(i, properties);
    }

    /**
     * Returns a string representation of the component with all of its content
     * lines.
     */
    @Override
    public String toString() {
        com.aspose.email.internal.ac.t stringBuilder = new com.aspose.email.internal.ac.t();
        stringBuilder.a(this.a);
        stringBuilder.a(':');
        stringBuilder.a(getName());
        stringBuilder.a(CalendarUtil.LINE_SEPARATOR);
        stringBuilder.a(this.getProperties());

        stringBuilder.a(this.b_3);
        stringBuilder.a(':');
        stringBuilder.a(getName());
        stringBuilder.a(CalendarUtil.LINE_SEPARATOR);

        return stringBuilder.toString();
    }
}
