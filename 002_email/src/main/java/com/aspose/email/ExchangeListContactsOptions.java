package com.aspose.email;

/**
 * Defines the options for fetching additional contact information.
 * ListContactsOptions {None|FetchPhoto|FetchPhotoAndAttachments}
 * 
 */
public final class ExchangeListContactsOptions extends com.aspose.email.system.Enum
{
	private ExchangeListContactsOptions()
	{
	}

	/**
	 * Specifies that no additional information should be fetched ListContactsOptions {None|FetchPhoto|FetchPhotoAndAttachments}
	 * 
	 */
	public static final int None = 0;

	/**
	 * Specifies that photo should be fetched ListContactsOptions {None|FetchPhoto|FetchPhotoAndAttachments}
	 * 
	 */
	public static final int FetchPhoto = 1;

	/**
	 * Specifies that photo and attachment should be fetched ListContactsOptions {None|FetchPhoto|FetchPhotoAndAttachments}
	 * 
	 */
	public static final int FetchPhotoAndAttachments = 2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ExchangeListContactsOptions.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[]{}), None);
				addConstant(StringDecoder.decode(new byte[]{}), FetchPhoto);
				addConstant(StringDecoder.decode(new byte[]{}), FetchPhotoAndAttachments);
			}
		});
	}
}
