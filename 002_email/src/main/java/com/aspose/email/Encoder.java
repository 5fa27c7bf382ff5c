package com.aspose.email;

/**
 Turns the storage of an embedded OLE object into the bytes of the document it holds, and names its kind
 (implemented by GenericEncoder and the format providers that FormatSelector picks).
*/
interface Encoder
{
	/**
	 Gets the bytes of the embedded document.
	*/
	byte[] encode(PropertyEntry entry, PropertyEntryList children, MapiStorageBuilder reader);

	/**
	 Gets the kind of document.
	*/
	OleDocumentFormat getFormat();

	/**
	 Gets the name of the document.
	*/
	String getName();
}
