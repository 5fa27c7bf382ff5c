/*
 * Holds an embedded object's file name, MIME type, raw bytes and content id; each setter stores
 * its value as given, with no checks.
 */
package com.aspose.email;

class EmbeddedObjectInfo
{
	private String fileName;

	public final String getFileName()
	{
		return fileName;
	}

	public final void setFileName(String value)
	{
		fileName = value;
	}

	private String mimeType;

	public final String getMimeType()
	{
		return mimeType;
	}

	public final void setMimeType(String value)
	{
		mimeType = value;
	}

	/**
	 * The array is stored and returned by reference, so changes made by a caller show through this
	 * object.
	 */
	private byte[] data;

	public final byte[] getData()
	{
		return data;
	}

	public final void setData(byte[] value)
	{
		data = value;
	}

	private String contentId;

	public final String getContentId()
	{
		return contentId;
	}

	public final void setContentId(String value)
	{
		contentId = value;
	}
}
