/*
 * A GenericEncoder whose getFormat reports the Paintbrush OLE document format.
 */
package com.aspose.email;

class PaintbrushFormatProvider extends GenericEncoder {

    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getPaintbrush();
    }
}
