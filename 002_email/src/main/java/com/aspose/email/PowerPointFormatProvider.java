/*
 * GenericEncoder whose format is always the presentation format from OleDocumentFormat.
 */
package com.aspose.email;

class PowerPointFormatProvider extends GenericEncoder
{
	@Override
	public OleDocumentFormat getFormat()
	{
		return OleDocumentFormat.getMicrosoftPowerPointPresentation();
	}
}
