package com.aspose.email;

/**
 
 <p>Tells how a <see cref="MapiContactPhoto" /> is interpreted.</p>
*/
public final class MapiContactPhotoImageFormat extends com.aspose.email.system.Enum
{
	/**
	 <p>Доступны произвольные данные с помощью <see cref="ContactPhoto.getData()" />, требуется интерпретация фото.</p>
	*/
	public static final int Undefined = -1;
	/**
	 <p>Поток JPEG доступен с помощью <see cref="ContactPhoto.getData()" />.</p>
	*/
	public static final int Jpeg = 0;
	/**
	 <p>Поток GIF доступен с помощью <see cref="ContactPhoto.getData()" />.</p>
	*/
	public static final int Gif = 1;
	/**
	 <p>Поток WMF доступен с помощью <see cref="ContactPhoto.getData()" />.</p>
	*/
	public static final int Wmf = 2;
	/**
	 <p>Поток BMP доступен с помощью <see cref="ContactPhoto.getData()" />.</p>
	*/
	public static final int Bmp = 3;
	/**
	 <p>Поток TIFF доступен с помощью <see cref="ContactPhoto.getData()" />.</p>
	*/
	public static final int Tiff = 4;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiContactPhotoImageFormat.class, Integer.class) {{
				addConstant(StringDecoder.decode(new byte[]{}), -1L);
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
				addConstant(StringDecoder.decode(new byte[]{}), 4L);
		}});
	}
	private MapiContactPhotoImageFormat() {}
}
