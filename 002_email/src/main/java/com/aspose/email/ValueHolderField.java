package com.aspose.email;

import com.aspose.email.system.exceptions.FormatException;

class ValueHolderField extends LockedNode {
    private DurationValue objectValue;

    public DurationValue getObjectValue() {
        return this.objectValue;
    }

    public void setObjectValue(DurationValue value) {
        objectValue = value;
        super.setLocked((ZonedDateTime) null);
        if (this.findItem(HeaderItem.MARKER_KIND) != null) {
            this.getParameters().addKeyword(VCardKeyword.DURATION);
        }
    }

    public ValueHolderField() {
        super(HOLDER_KIND);
    }

    public ValueHolderField(ParameterList parameters, String value) {
        super(HOLDER_KIND, parameters);
        setValue(value);
    }

    public ValueHolderField(DurationValue objectValue) {
        super(HOLDER_KIND);
        setObjectValue(objectValue);
    }

    public ValueHolderField(ZonedDateTime value) {
        super(HOLDER_KIND);
        setLocked(value);
    }

    @Override
    protected void setValue(String value) {
        try {
            super.setValue(value);
            objectValue = null;
        } catch (FormatException e) {
            objectValue = new DurationValue(value);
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
        objectValue = null;
        getParameters().addKeyword(VCardKeyword.DATE_TIME);
    }
}
