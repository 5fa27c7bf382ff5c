package com.aspose.email;

/**
 Display names of the OLE document formats (OleDocumentFormat.toString()), taken from the format names.
*/
final class OleFormatNames {
    private OleFormatNames() {
    }

    static final String EXCEL_WORKSHEET = "Microsoft Office Excel Worksheet";
    static final String POWER_POINT_PRESENTATION = "Microsoft PowerPoint Presentation";
    static final String WORD_DOCUMENT = "Microsoft Office Word Document";
    static final String OUTLOOK_MESSAGE = "Microsoft Outlook Message";
    static final String ADOBE_ACROBAT_DOCUMENT = "Adobe Acrobat Document";
}
