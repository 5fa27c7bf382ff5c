/*
 * Content line whose value is held as a MediaTypeList: setValue builds a new list from the raw
 * string, and getValue turns the list back into text with toString.
 */
package com.aspose.email;

class FreebusyTextProperty extends ContentLine {
    private MediaTypeList text;
    public MediaTypeList getText() {
        return text;
    }
    public FreebusyTextProperty() {
        super(freebusyTextPropertyName);
        // Starts with an empty list so getValue has one to format; the other constructor builds
        // the list through setValue instead.
        text = new MediaTypeList();
    }
    public FreebusyTextProperty(ParameterList parameters, String value) {
        super(freebusyTextPropertyName, parameters);
        setValue(value);
    }
    @Override protected void setValue(String value) {
        text = new MediaTypeList(value);
    }
    @Override protected String getValue() {
        return getText().toString();
    }
}
