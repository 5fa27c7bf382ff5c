package com.aspose.email;

/**
 The embedded Excel worksheet of an OLE object attachment.
*/
class ExcelWorksheetFormatProvider extends GenericEncoder
{
	/**
	 Gets OLE object type.
	*/
	@Override
	public OleDocumentFormat getFormat()
	{
		return OleDocumentFormat.getMicrosoftOfficeExcelWorksheet();
	}
}
