/*
 * STAND-IN: com.aspose.pdf is outside code that no package registry serves. This small
 * replacement holds only the members the program calls and hands the work to Apache PDFBox
 * (org.apache.pdfbox:pdfbox, Maven Central).
 */
package com.aspose.pdf.facades;

import java.awt.Color;

/**
 * A text with its colour and size. The font style and encoding codes are taken as given; the
 * stand-in always writes Helvetica.
 */
public class FormattedText {

    private final String text;
    private final Color textColor;
    private final float textSize;

    public FormattedText(String text, Color textColor, int textFont, int textEncoding, boolean embedded, float textSize) {
        this.text = text;
        this.textColor = textColor;
        this.textSize = textSize;
    }

    public String getText() {
        return text;
    }

    public Color getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }
}
