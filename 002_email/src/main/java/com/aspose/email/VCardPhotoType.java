package com.aspose.email;

/** 
 Represents photo type.
*/
public final class VCardPhotoType  extends com.aspose.email.system.Enum
{
	/** 
	 Represents the Graphical Interchange Format photography format.
	*/
	public static final int GIF = 0;
	/** 
	 Represents the Computer Graphics Metafile photography format.
	*/
	public static final int CGM = 1;
	/** 
	 Represents the Window Metafile photography format.
	*/
	public static final int WMF = 2;
	/** 
	 Represents the Microsoft Windows Bitmap Image photography format.
	*/
	public static final int BMP = 3;
	/** 
	 Represents the Windows metafile format.
	*/
	public static final int MET = 4;
	/** 
	 Represents the Macintosh PICT format.
	*/
	public static final int PMB = 5;
	/** 
	 Represents the Device Independent Bitmap Graphic photography format.
	*/
	public static final int DIB = 6;
	/** 
	 Represents the MacIntosh QuickDraw format.
	*/
	public static final int PICT = 7;
	/** 
	 Represents the Tag Image File Format.
	*/
	public static final int TIFF = 8;
	/** 
	 Represents the Adobe PostScript format.
	*/
	public static final int PS = 9;
	/** 
	 Represents the Portable Document Format.
	*/
	public static final int PDF = 10;
	/** 
	 Represents the Joint Photographic Expert Group photography format.
	*/
	public static final int JPEG = 11;
	/** 
	 Represents the Motion Picture Experts Group format.
	*/
	public static final int MPEG = 12;
	/** 
	 Represents the Motion Picture Experts Group, layer 2 audio format.
	*/
	public static final int MPEG2 = 13;
	/** 
	 Represents the Audio Video Interleaved format.
	*/
	public static final int AVI = 14;
	/** 
	 Represents the MacIntosh QuickTime format.
	*/
	public static final int QTIME = 15;

	static
	{
				com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(com.aspose.email.VCardPhotoType.class, Integer.class) {
						{
							
							addConstant(StringDecoder.decode(new byte[] {}), 0L);
							addConstant(StringDecoder.decode(new byte[] {}), 1L);
							addConstant(StringDecoder.decode(new byte[] {}), 2L);
							addConstant(StringDecoder.decode(new byte[] {}), 3L);
							addConstant(StringDecoder.decode(new byte[] {}), 4L);
							addConstant(StringDecoder.decode(new byte[] {}), 5L);
							addConstant(StringDecoder.decode(new byte[] {}), 6L);
							addConstant(StringDecoder.decode(new byte[] {}), 7L);
							addConstant(StringDecoder.decode(new byte[] {}), 8L);
							addConstant("", 9L);
							addConstant(StringDecoder.decode(new byte[] {}), 10L);
							addConstant(StringDecoder.decode(new byte[] {}), 11L);
							addConstant(StringDecoder.decode(new byte[] {}), 12L);
							addConstant(StringDecoder.decode(new byte[] {}), 13L);
							addConstant(StringDecoder.decode(new byte[] {}), 14L);
							addConstant(StringDecoder.decode(new byte[] {}), 15L);	
						}
					});
	}
}
