package com.aspose.email;

class PaintbrushFormatProvider extends FormatProvider {

    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getPaintbrush();
    }
}
