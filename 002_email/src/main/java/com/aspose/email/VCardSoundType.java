package com.aspose.email;

/** 
 Represents sound type.
*/
public final class VCardSoundType  extends com.aspose.email.system.Enum
{
	/** 
	 Represents generic single audio channel format.
	*/
	public static final int BASIC = 0;
	/** 
	 Represents the Waveform Audio File Format.
	*/
	public static final int WAVE = 1;
	/** 
	 Represents the Pulse Code Modulation format.
	*/
	public static final int PCM = 2;
	/** 
	 Represents the Audio Interchange File Format.
	*/
	public static final int AIFF = 3;
	/** 
	 Represents the Moving Pictures Expert Group Audio File Format.
	*/
	public static final int MPEG = 4;
	/** 
	 Represents the MPEG-4 Media Format.
	*/
	public static final int MP4 = 5;
	/** 
	 Represents the Ogg Vorbis audio format.
	*/
	public static final int OGG = 6;
	/** 
	 Represents the Windows Media Audio format.
	*/
	public static final int WMA = 7;

	static
	{
				com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(com.aspose.email.VCardSoundType.class, Integer.class) {
						{
							
							addConstant(StringDecoder.decode(new byte[] {}), 0L);
							addConstant(StringDecoder.decode(new byte[] {}), 1L);
							addConstant(StringDecoder.decode(new byte[] {}), 2L);
							addConstant(StringDecoder.decode(new byte[] {}), 3L);
							addConstant(StringDecoder.decode(new byte[] {}), 4L);
							addConstant(StringDecoder.decode(new byte[] {}), 5L);
							addConstant(StringDecoder.decode(new byte[] {}), 6L);
							addConstant(StringDecoder.decode(new byte[] {}), 7L);	
						}
					});
	}
}
