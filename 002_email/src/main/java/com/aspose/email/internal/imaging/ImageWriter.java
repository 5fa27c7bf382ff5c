/*
 * On save, scales the held image to the held size, writes that scaled copy to the stream with the
 * given options, then disposes the copy.
 */
package com.aspose.email.internal.imaging;

import com.aspose.email.internal.h.ImageCodec;
import com.aspose.email.internal.h.ImageSize;
import com.aspose.email.internal.imageformat.ImageSaveOptions;
import com.aspose.email.system.io.Stream;

/**
 * Writes an image scaled to a given size.
 */
public class ImageWriter
{
	private final ImageCodec image;
	private final ImageSize size;

	public ImageWriter(ImageCodec image, ImageSize size)
	{
		this.image = image;
		this.size = size;
	}

	public void save(Stream stream, ImageSaveOptions options)
	{
		// Width and height are rounded to the nearest whole pixel, so 99.5 becomes 100.
		ImageCodec scaled = image.scale(Math.round(size.getWidth()), Math.round(size.getHeight()));
		try
		{
			scaled.save(stream, options);
		}
		finally
		{
			// This sits in finally so the scaled copy is disposed even when save throws; the held
			// image is left as it was.
			scaled.dispose();
		}
	}
}
