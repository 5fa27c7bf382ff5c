/*
 * Names the Word document format as the OLE document format of this GenericEncoder.
 */
package com.aspose.email;

class WordFormatProvider extends GenericEncoder {
	@Override
	public OleDocumentFormat getFormat() {
		return OleDocumentFormat.getMicrosoftOfficeWordDocument();
	}
}
