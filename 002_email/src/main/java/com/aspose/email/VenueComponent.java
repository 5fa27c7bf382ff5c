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
        super(NAME_I);
    }

    /**
     * Initializes a new instance of the VenueComponent class.
     */
    public VenueComponent(CalendarPropertyCollection properties) {
        super(NAME_I, properties);
    }

    /**
     * Returns a string representation of the component with all of its content
     * lines.
     */
    @Override
    public String toString() {
        com.aspose.email.internal.text.TextBuffer stringBuilder = new com.aspose.email.internal.text.TextBuffer();
        stringBuilder.append(COMPONENT_START);
        stringBuilder.append(':');
        stringBuilder.append(getName());
        stringBuilder.append(CalendarUtil.LINE_SEPARATOR);
        stringBuilder.append(this.getProperties());

        stringBuilder.append(COMPONENT_END);
        stringBuilder.append(':');
        stringBuilder.append(getName());
        stringBuilder.append(CalendarUtil.LINE_SEPARATOR);

        return stringBuilder.toString();
    }
}
