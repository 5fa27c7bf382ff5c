package com.aspose.email.internal.h;

/**
 * The width and height of an image, in pixels or, after toPoints(), in points.
 */
public class ImageSize
{
	private final float width;
	private final float height;

	public ImageSize(float width, float height)
	{
		this.width = width;
		this.height = height;
	}

	public float getWidth()
	{
		return width;
	}

	public float getHeight()
	{
		return height;
	}

	/**
	 * The size in points, taking the pixels at 96 per inch (72 points).
	 */
	public ImageSize toPoints()
	{
		return new ImageSize(width * 72f / 96f, height * 72f / 96f);
	}
}
