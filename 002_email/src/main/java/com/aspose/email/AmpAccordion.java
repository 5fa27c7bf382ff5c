package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.collections.generic.List;

/**
 * Represents an amp-accordion component.
 */
public class AmpAccordion extends AmpComponent {
    private final List<SectionValue> sections = new List<SectionValue>();

    /**
     * Gets the sections.
     *
     * @return Value of the sections.
     */
    public final java.util.List<SectionValue> getSections() {
        return List.toJava(getSectionsInternal());
    }

    List<SectionValue> getSectionsInternal() {
        return sections;
    }

    private boolean disableSessionStates;

    /**
     * Gets whether session states are disabled.
     *
     * @return Value of the disableSessionStates.
     */
    public final boolean getDisableSessionStates() {
        return disableSessionStates;
    }

    /**
     * Sets whether session states are disabled.
     *
     * @param value New value of the disableSessionStates.
     */
    public final void setDisableSessionStates(boolean value) {
        disableSessionStates = value;
    }

    private boolean expandSingleSection;

    /**
     * Gets the expand-single-section flag.
     *
     * @return Value of the expandSingleSection.
     */
    public final boolean getExpandSingleSection() {
        return expandSingleSection;
    }

    /**
     * Sets the expand-single-section flag.
     *
     * @param value New value of the expandSingleSection.
     */
    public final void setExpandSingleSection(boolean value) {
        expandSingleSection = value;
    }

    /**
     * Gets the RequiredScript
     *
     * @return String.
     */
    @Override
    public String getRequiredScript() {
        return StringDecoder.decode(new byte[]{});
    }

    /**
     * Converts to amphtml.
     *
     * @return String.
     */
    @Override
    public String toAmpHtml() {
        TextBuffer builder = new TextBuffer(StringDecoder.decode(new byte[]{}));
        builder.append(
                this.getDisableSessionStates()
                        ? StringDecoder.decode(new byte[]{}) : StringHelper.EMPTY);
        builder.append(
                this.getExpandSingleSection()
                        ? StringDecoder.decode(new byte[]{}) : StringHelper.EMPTY);
        builder.append(getAttributes().toAmpHtml());
        builder.appendText(">");
        for (SectionValue section : sections) {
            builder.append(section.toAmpHtml());
        }

        builder.appendText(StringDecoder.decode(new byte[]{}));
        return builder.toString();
    }

    /**
     * Converts to HTML.
     *
     * @return String.
     */
    @Override
    public String toHtml() {
        TextBuffer builder = new TextBuffer();

        for (SectionValue section : sections) {
            builder.append(section.toHtml());
        }

        return builder.toString();
    }
}
