/*
 * Node for a date value, built empty, by parsing message text with parameters, or from a
 * DateTimeValue.
 */
package com.aspose.email;

class DateNode extends LockedNode {
    public DateNode()
    {
        super(type);
    }

    public DateNode(ParameterList parameters, String message) {
        super(type, parameters);
        parseValue(message);
    }

    public DateNode(DateTimeValue date) {
        super(type);
        // The passed value is flagged UTC before being stored, so the caller's object carries the
        // flag too.
        date.setUtc(true);
        setValue((DateValue) date);
    }
}
