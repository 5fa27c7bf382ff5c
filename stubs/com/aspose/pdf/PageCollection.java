/*
 * STAND-IN: com.aspose.pdf is outside code that no package registry serves. This small
 * replacement holds only the members the program calls and hands the work to Apache PDFBox
 * (org.apache.pdfbox:pdfbox, Maven Central).
 */
package com.aspose.pdf;

import java.util.Iterator;

import org.apache.pdfbox.pdmodel.PDPage;

/**
 * The pages of a Document, in order.
 */
public class PageCollection implements Iterable<Page> {

    private final Document document;

    PageCollection(Document document) {
        this.document = document;
    }

    @Override
    public Iterator<Page> iterator() {
        final Iterator<PDPage> pages = document.pdDocument.getPages().iterator();
        return new Iterator<Page>() {
            @Override
            public boolean hasNext() {
                return pages.hasNext();
            }

            @Override
            public Page next() {
                return new Page(document, pages.next());
            }
        };
    }
}
