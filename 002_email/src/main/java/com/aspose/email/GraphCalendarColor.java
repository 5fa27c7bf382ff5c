package com.aspose.email;

/** 
 Represents Outlook calendar shows colors.
*/
public final class GraphCalendarColor extends com.aspose.email.system.Enum
{
	/**
	 Outlook calendar light blue color.
	*/
	public static final int LightBlue = 0; 
	/**
	 Outlook calendar light green color.
	*/
	public static final int LightGreen = 1; 
	/**
	 Outlook calendar light orange color.
	*/
	public static final int LightOrange = 2; 
	/**
	 Outlook calendar light gray color.
	*/
	public static final int LightGray = 3; 
	/**
	 Outlook calendar light yellow color.
	*/
	public static final int LightYellow = 4; 
	/**
	 Outlook calendar light teal color.
	*/
	public static final int LightTeal = 5; 
	/**
	 Outlook calendar light pink color.
	*/
	public static final int LightPink = 6; 
	/**
	 Outlook calendar light brown color.
	*/
	public static final int LightBrown = 7; 
	/**
	 Outlook calendar light red color.
	*/
	public static final int LightRed = 8; 
	/**
	 Max color.
	*/
	public static final int MaxColor = 9; 
	/**
	 Auto.
	*/
	public static final int Auto = -1; 
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(GraphCalendarColor.class, Integer.class){{
			addConstant(StringDecoder.decode(new byte[]{}), (long)0);
			addConstant(StringDecoder.decode(new byte[]{}), (long)1);
			addConstant(StringDecoder.decode(new byte[]{}), (long)2);
			addConstant(StringDecoder.decode(new byte[]{}), (long)3);
			addConstant(StringDecoder.decode(new byte[]{}), (long)4);
			addConstant(StringDecoder.decode(new byte[]{}), (long)5);
			addConstant(StringDecoder.decode(new byte[]{}), (long)6);
			addConstant(StringDecoder.decode(new byte[]{}), (long)7);
			addConstant(StringDecoder.decode(new byte[]{}), (long)8);
			addConstant(StringDecoder.decode(new byte[]{}), (long)9);
			addConstant(StringDecoder.decode(new byte[]{}), (long) -1);
		}});
	}
	
	private GraphCalendarColor()
	{
	}
}
