package com.aspose.email.internal.imageformat;

/**
 * How an image is written: its ImageIO format name and, for JPEG, the quality (0 to 1).
 */
public class ImageSaveOptions
{
	private static final ImageSaveOptions DEFAULT = new ImageSaveOptions("jpeg", 0.9f);

	private final String formatName;
	private final float quality;

	public ImageSaveOptions(String formatName, float quality)
	{
		this.formatName = formatName;
		this.quality = quality;
	}

	/** JPEG at quality 0.9. */
	public static ImageSaveOptions getDefault()
	{
		return DEFAULT;
	}

	public static ImageSaveOptions getDefaults()
	{
		return DEFAULT;
	}

	public String getFormatName()
	{
		return formatName;
	}

	public float getQuality()
	{
		return quality;
	}
}
