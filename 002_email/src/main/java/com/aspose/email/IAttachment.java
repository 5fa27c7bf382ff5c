package com.aspose.email;

/**
 <p>
 Represents the name of an attachment.
 </p>
*/
public interface IAttachment
{
	/**
	 Gets the attachment file name.
	*/
	String getName();

	/**
	 Sets the attachment file name.
	*/
	void setName(String value);
}
