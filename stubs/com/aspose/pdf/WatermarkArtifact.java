/*
 * STAND-IN: com.aspose.pdf is outside code that no package registry serves. This small
 * replacement holds only the members the program calls and hands the work to Apache PDFBox
 * (org.apache.pdfbox:pdfbox, Maven Central).
 */
package com.aspose.pdf;

import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState;
import org.apache.pdfbox.util.Matrix;

import com.aspose.pdf.facades.FormattedText;

/**
 * Text drawn over (or, as background, under) a page, turned by the rotation in degrees about its
 * centre and with the given opacity. Alignments: 1 left/top, 2 centre, 3 right/bottom; left and
 * top alignment, and any other value, place the text at the left and top margins.
 */
public class WatermarkArtifact {

    private FormattedText text;
    private int horizontalAlignment;
    private int verticalAlignment;
    private double rotation;
    private double topMargin;
    private double leftMargin;
    private double opacity = 1.0;
    private boolean background;

    public void setText(FormattedText text) {
        this.text = text;
    }

    public void setArtifactHorizontalAlignment(int value) {
        horizontalAlignment = value;
    }

    public void setArtifactVerticalAlignment(int value) {
        verticalAlignment = value;
    }

    public void setRotation(double value) {
        rotation = value;
    }

    public void setTopMargin(double value) {
        topMargin = value;
    }

    public void setLeftMargin(double value) {
        leftMargin = value;
    }

    public void setOpacity(double value) {
        opacity = value;
    }

    public void setBackground(boolean value) {
        background = value;
    }

    void draw(PDDocument document, PDPage page) throws IOException {
        PDFont font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
        float size = text.getTextSize();
        float width = font.getStringWidth(text.getText()) / 1000f * size;
        float height = font.getFontDescriptor().getCapHeight() / 1000f * size;
        PDRectangle box = page.getCropBox();
        float centerX;
        if (horizontalAlignment == 2) {
            centerX = box.getLowerLeftX() + box.getWidth() / 2;
        } else if (horizontalAlignment == 3) {
            centerX = box.getUpperRightX() - width / 2;
        } else {
            centerX = box.getLowerLeftX() + (float) leftMargin + width / 2;
        }
        float centerY;
        if (verticalAlignment == 2) {
            centerY = box.getLowerLeftY() + box.getHeight() / 2;
        } else if (verticalAlignment == 3) {
            centerY = box.getLowerLeftY() + height / 2;
        } else {
            centerY = box.getUpperRightY() - (float) topMargin - height / 2;
        }
        PDPageContentStream.AppendMode mode = background
                ? PDPageContentStream.AppendMode.PREPEND : PDPageContentStream.AppendMode.APPEND;
        try (PDPageContentStream stream = new PDPageContentStream(document, page, mode, true, true)) {
            PDExtendedGraphicsState state = new PDExtendedGraphicsState();
            state.setNonStrokingAlphaConstant((float) opacity);
            stream.setGraphicsStateParameters(state);
            stream.setNonStrokingColor(text.getTextColor());
            stream.beginText();
            stream.setFont(font, size);
            Matrix matrix = Matrix.getRotateInstance(Math.toRadians(rotation), centerX, centerY);
            matrix.translate(-width / 2, -height / 2);
            stream.setTextMatrix(matrix);
            stream.showText(text.getText());
            stream.endText();
        }
    }
}
