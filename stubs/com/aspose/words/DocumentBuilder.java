/*
 * STAND-IN: com.aspose.words is outside code that no package registry serves. This small
 * replacement holds only the members the program calls; Document hands the writing to Apache
 * PDFBox and Apache POI.
 */
package com.aspose.words;

import java.io.File;

import javax.imageio.ImageIO;

/**
 * Adds content to the end of a Document.
 */
public class DocumentBuilder {

    private Document document;

    public DocumentBuilder(Document doc) {
        document = doc;
    }

    /**
     * Adds the image in fileName (JPEG, PNG, GIF or BMP) as its own paragraph.
     */
    public void insertImage(String fileName) throws Exception {
        File file = new File(fileName);
        if (ImageIO.read(file) == null) {
            throw new IllegalArgumentException("Not an image: " + fileName);
        }
        document.content.add(file);
    }
}
