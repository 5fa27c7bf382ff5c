package com.aspose.email;

class WordFormatProvider extends OleFormatProvider {
	@Override
	public OleDocumentFormat getFormat() {
		return OleDocumentFormat.getMicrosoftOfficeWordDocument();
	}
}
