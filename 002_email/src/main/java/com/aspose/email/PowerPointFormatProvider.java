package com.aspose.email;

class PowerPointFormatProvider extends FileFormat
{
	@Override
	public OleDocumentFormat getFormat()
	{
		return OleDocumentFormat.getMicrosoftPowerPointPresentation();
	}
}
