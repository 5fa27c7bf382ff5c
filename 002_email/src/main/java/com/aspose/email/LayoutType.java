package com.aspose.email;

/**
 * Specifies the list items for different type of image layout options or HTML layouts.
 */
public final class LayoutType extends com.aspose.email.system.Enum
{
	private LayoutType()
	{
	}

	/** 
	 * Specifies a single HTML block fill image.
	 */
	public static final int Nodisplay = 1;

	/** 
	 * Specifies a non-wrapping single HTML block fill image.
	 */
	public static final int Fixed = 2;

	/** 
	 * Specifies a responsive single HTML block image.
	 */
	public static final int Responsive = 3;

	/** 
	 * Specifies a non-wrapping single HTML block image.
	 */
	public static final int FixedHeight = 4;

	/** 
	 * Specifies a multiline HTML block image.
	 */
	public static final int Fill = 5;

	/** 
	 * Specifies a HTML block image that fill the entire available space in their parent element in the entire viewport.
	 */
	public static final int Container = 6;

	/** 
	 * Specifies a multiline flexbox image layout.
	 */
	public static final int Flex = 7;

	/** 
	 * Specifies action to save a single block image with its original dimensions.
	 */
	public static final int Intrinsic = 8;
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(LayoutType.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[]{}), Nodisplay);
			addConstant(StringDecoder.decode(new byte[]{}), Fixed);
			addConstant(StringDecoder.decode(new byte[]{}), Responsive);
			addConstant(StringDecoder.decode(new byte[]{}), FixedHeight);
			addConstant(StringDecoder.decode(new byte[]{}), Fill);
			addConstant(StringDecoder.decode(new byte[]{}), Container);
			addConstant(StringDecoder.decode(new byte[]{}), Flex);
			addConstant(StringDecoder.decode(new byte[]{}), Intrinsic);
		}});
	}
}
