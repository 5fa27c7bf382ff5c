/*
 * STAND-IN: com.aspose.pdf is outside code that no package registry serves. This small
 * replacement holds only the members the program calls and hands the work to Apache PDFBox
 * (org.apache.pdfbox:pdfbox, Maven Central).
 */
package com.aspose.pdf;

import org.apache.pdfbox.pdmodel.PDPage;

/**
 * One page of a Document.
 */
public class Page {

    final Document document;
    final PDPage pdPage;

    Page(Document document, PDPage pdPage) {
        this.document = document;
        this.pdPage = pdPage;
    }

    public ArtifactCollection getArtifacts() {
        return new ArtifactCollection(this);
    }
}
