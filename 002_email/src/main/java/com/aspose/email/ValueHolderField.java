/*
 * A property value that holds either a Duration2 or, through the base class, a date-time, and
 * setting one clears the other. setValue first lets the base class parse the text and treats it as
 * a duration when that throws FormatException. getValue returns the duration's text when one is
 * held and otherwise defers to the base class. Both setters also update the parameters, using
 * VCardKeyword.DURATION or VCardKeyword.DATE_TIME.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.FormatException;

class ValueHolderField extends LockedNode {
    private Duration2 objectValue;

    public Duration2 getObjectValue() {
        return this.objectValue;
    }

    public void setObjectValue(Duration2 value) {
        objectValue = value;
        // The base setter is used directly, so the overridden setLocked does not run. That keeps
        // objectValue set and avoids the DATE_TIME parameter update.
        super.setLocked((ZonedDateTime) null);
        // DURATION is applied only when a token21 parameter already exists, whereas setLocked
        // applies DATE_TIME unconditionally.
        if (this.getParameter(HeaderItem.token21) != null) {
            this.getParameters().replaceItem(VCardKeyword.DURATION);
        }
    }

    public ValueHolderField() {
        super(textConstantCapL);
    }

    public ValueHolderField(ParameterList parameters, String value) {
        super(textConstantCapL, parameters);
        setValue(value);
    }

    public ValueHolderField(Duration2 objectValue) {
        super(textConstantCapL);
        setObjectValue(objectValue);
    }

    public ValueHolderField(ZonedDateTime value) {
        super(textConstantCapL);
        setLocked(value);
    }

    @Override
    protected void setValue(String value) {
        try {
            super.setValue(value);
            // A successful base parse means the text is a date-time, so any earlier duration is
            // dropped.
            objectValue = null;
        } catch (FormatException e) {
            objectValue = new Duration2(value);
            super.setLocked((ZonedDateTime) null);
        }
    }

    @Override
    protected String getValue() {
        return objectValue != null ? objectValue.toString() : super.getValue();
    }

    @Override
    protected void setLocked(ZonedDateTime value) {
        super.setLocked(value);
        // objectValue is cleared after the base call, so getValue afterwards reports the date-time
        // rather than a stale duration.
        objectValue = null;
        getParameters().replaceItem(VCardKeyword.DATE_TIME);
    }
}
