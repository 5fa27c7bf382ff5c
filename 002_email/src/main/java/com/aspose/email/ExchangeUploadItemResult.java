package com.aspose.email;

/**
 * Represents the result of the upload of one item: whether it succeeded, the id of the new item and,
 * on failure, the server's message.
 */
public class ExchangeUploadItemResult
{
	private boolean successful;
	private String itemId;
	private String message;

	ExchangeUploadItemResult()
	{
	}

	/**
	 * Gets a value indicating whether the item was uploaded.
	 */
	public final boolean isSuccessful()
	{
		return successful;
	}

	final void setSuccessful(boolean value)
	{
		successful = value;
	}

	final void setItemId(String value)
	{
		itemId = value;
	}

	final void setMessage(String value)
	{
		message = value;
	}
}
