package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;

/**
 * <p>Represents a form field.</p>
 */
public class FormField {
    private String label;
    private String inputType;
    private String name;
    private String id;
    private String placeholder;
    private String value;
    private boolean required;

    /**
     * <p>Initializes a new instance of the {@link FormField} class.</p>
     */
    public FormField() {
    }

    /**
     * <p>Initializes a new instance of the {@link FormField} class.</p>
     *
     * @param label Field label.
     */
    public FormField(String label) {
        setLabel(label);
    }

    /**
     * <p>Initializes a new instance of the {@link FormField} class.</p>
     *
     * @param label     Field label.
     * @param inputType Input type.
     */
    public FormField(String label, String inputType) {
        setLabel(label);
        setInputType(inputType);
    }

    /**
     * <p>The field label.</p>
     *
     * @return The label.
     */
    public final String getLabel() {
        return label;
    }

    /**
     * <p>The field label.</p>
     *
     * @param value Label.
     */
    public final void setLabel(String value) {
        label = value;
    }

    /**
     * <p>Input type - can be password, email, text etc.</p>
     *
     * @return The input type.
     */
    public final String getInputType() {
        return inputType;
    }

    /**
     * <p>Input type - can be password, email, text etc.</p>
     *
     * @param value Input type.
     */
    public final void setInputType(String value) {
        inputType = value;
    }

    /**
     * <p>Field name.</p>
     *
     * @return Name of the field.
     */
    public final String getName() {
        return name;
    }

    /**
     * <p>Field name.</p>
     *
     * @param value Name of the field.
     */
    public final void setName(String value) {
        name = value;
    }

    /**
     * <p>Input ID.</p>
     *
     * @return Input ID.
     */
    public final String getId() {
        return id;
    }

    /**
     * <p>Input ID.</p>
     *
     * @param value Input ID.
     */
    public final void setId(String value) {
        id = value;
    }

    /**
     * <p>Placeholder text.</p>
     *
     * @return Placeholder text.
     */
    public final String getPlaceholder() {
        return placeholder;
    }

    /**
     * <p>Placeholder text.</p>
     *
     * @param value Placeholder text.
     */
    public final void setPlaceholder(String value) {
        placeholder = value;
    }

    /**
     * <p>Field value.</p>
     *
     * @return Field value.
     */
    public final String getValue() {
        return value;
    }

    /**
     * <p>Field value.</p>
     *
     * @param value Field value.
     */
    public final void setValue(String value) {
        this.value = value;
    }

    /**
     * <p>Determines whether this field is mandatory.</p>
     *
     * @return true for mandatory field; otherwise false.
     */
    public final boolean isRequired() {
        return required;
    }

    /**
     * <p>Determines whether this field is mandatory.</p>
     *
     * @param value true for mandatory field; otherwise false.
     */
    public final void setRequired(boolean value) {
        required = value;
    }

    /**
     * <p>Returns the fragment in AMP format.</p>
     *
     * @return AMP format.
     */
    public String toAmpHtml() {
        TextBuffer contentSegment = new TextBuffer();

        if (!StringHelper.isNullOrEmpty(getLabel())) {
            contentSegment.append(StringDecoder.decode(new byte[]{}));
            contentSegment.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{getLabel()}));
            writeInputElement(contentSegment);
            contentSegment.append(StringDecoder.decode(new byte[]{}));
        } else {
            writeInputElement(contentSegment);
        }

        return contentSegment.toString();
    }

    /**
     * @return the fragment.
     */
    public String toHtml() {
        return toAmpHtml();
    }

    private void writeInputElement(TextBuffer contentSegment) {
        if (!StringHelper.isNullOrEmpty(getInputType())) {
            contentSegment.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{getInputType()});
            if (!StringHelper.isNullOrEmpty(getName()))
                contentSegment.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{getName()});
            if (!StringHelper.isNullOrEmpty(getId()))
                contentSegment.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{getId()});
            if (!StringHelper.isNullOrEmpty(getPlaceholder()))
                contentSegment.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{getPlaceholder()});
            if (!StringHelper.isNullOrEmpty(getValue()))
                contentSegment.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{getValue()});
            if (isRequired())
                contentSegment.appendLine(StringDecoder.decode(new byte[]{}));
            contentSegment.append(">");
        }
    }
}
