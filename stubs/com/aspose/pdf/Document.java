/*
 * STAND-IN: com.aspose.pdf is outside code that no package registry serves. This small
 * replacement holds only the members the program calls and hands the work to Apache PDFBox
 * (org.apache.pdfbox:pdfbox, Maven Central).
 */
package com.aspose.pdf;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;

/**
 * A PDF file opened for changes. The file is read into memory, so it can be replaced on disk
 * while the document is open.
 */
public class Document {

    final PDDocument pdDocument;

    public Document(String fileName) throws IOException {
        pdDocument = Loader.loadPDF(Files.readAllBytes(Paths.get(fileName)));
    }

    public PageCollection getPages() {
        return new PageCollection(this);
    }

    public void save(String fileName) throws IOException {
        pdDocument.save(fileName);
    }
}
