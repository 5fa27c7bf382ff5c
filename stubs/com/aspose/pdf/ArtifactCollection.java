/*
 * STAND-IN: com.aspose.pdf is outside code that no package registry serves. This small
 * replacement holds only the members the program calls and hands the work to Apache PDFBox
 * (org.apache.pdfbox:pdfbox, Maven Central).
 */
package com.aspose.pdf;

import java.io.IOException;

/**
 * The artifacts of a Page; adding one draws it on the page.
 */
public class ArtifactCollection {

    private final Page page;

    ArtifactCollection(Page page) {
        this.page = page;
    }

    public void add(WatermarkArtifact artifact) throws IOException {
        artifact.draw(page.document.pdDocument, page.pdPage);
    }
}
