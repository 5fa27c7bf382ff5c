/*
 * Wraps one decoded BufferedImage. open decodes a stream through ImageIO, scale draws a resized
 * RGB copy, and save encodes through the first ImageIO writer for the option's format name and
 * then writes the bytes to a stream. Read and encode failures surface as ArgumentException.
 * dispose drops the image, after which the other methods fail on the null field.
 */
package com.aspose.email.internal.h;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import com.aspose.email.internal.imageformat.ImageSaveOptions;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.Stream;

/**
 * A raster image read with ImageIO (JPEG, PNG, GIF, BMP) that can be scaled and written again.
 */
public class ImageCodec implements IDisposable
{
	private BufferedImage image;

	private ImageCodec(BufferedImage image)
	{
		this.image = image;
	}

	/**
	 * Reads an image from the rest of stream; ArgumentException when the data is no image.
	 */
	public static ImageCodec open(Stream stream)
	{
		try
		{
			// ImageIO.read returns null, not an exception, when no installed reader recognises the
			// data, hence the separate check below.
			BufferedImage img = ImageIO.read(Stream.toJava(stream, true));
			if (img == null)
			{
				throw new ArgumentException("Parameter is not valid.");
			}
			return new ImageCodec(img);
		}
		catch (IOException e)
		{
			throw new ArgumentException("Parameter is not valid.", e);
		}
	}

	public int getWidth()
	{
		return image.getWidth();
	}

	public int getHeight()
	{
		return image.getHeight();
	}

	/**
	 * A copy scaled to width x height pixels.
	 */
	public ImageCodec scale(int width, int height)
	{
		// Sizes are clamped to at least 1 because BufferedImage rejects zero or negative sizes, so
		// scale(0, 40) gives a 1 x 40 image. The RGB type has no alpha, and the white background
		// passed to drawImage fills transparent pixels.
		BufferedImage scaled = new BufferedImage(Math.max(width, 1), Math.max(height, 1), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = scaled.createGraphics();
		try
		{
			g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			g.drawImage(image, 0, 0, scaled.getWidth(), scaled.getHeight(), java.awt.Color.WHITE, null);
		}
		finally
		{
			g.dispose();
		}
		return new ImageCodec(scaled);
	}

	/**
	 * Writes the image to stream as options say; ArgumentException when no writer takes it.
	 */
	public void save(Stream stream, ImageSaveOptions options)
	{
		BufferedImage out = image;
		boolean jpeg = "jpeg".equalsIgnoreCase(options.getFormatName()) || "jpg".equalsIgnoreCase(options.getFormatName());
		// For JPEG, any pixel type other than TYPE_INT_RGB (ARGB, indexed, grey) is first redrawn
		// as TYPE_INT_RGB at the same size, which flattens transparency onto white.
		if (jpeg && image.getType() != BufferedImage.TYPE_INT_RGB)
		{
			out = scale(image.getWidth(), image.getHeight()).image;
		}
		Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName(options.getFormatName());
		if (!writers.hasNext())
		{
			throw new ArgumentException("No encoder for " + options.getFormatName() + ".");
		}
		ImageWriter writer = writers.next();
		// Encoding goes to memory first, so a failed encode leaves the target stream untouched.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try
		{
			ImageOutputStream ios = ImageIO.createImageOutputStream(bytes);
			try
			{
				writer.setOutput(ios);
				ImageWriteParam param = writer.getDefaultWriteParam();
				if (jpeg && param.canWriteCompressed())
				{
					param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
					// ImageWriteParam takes a quality from 0 to 1 and throws
					// IllegalArgumentException outside that range.
					param.setCompressionQuality(options.getQuality());
				}
				writer.write(null, new IIOImage(out, null, null), param);
			}
			finally
			{
				ios.close();
				writer.dispose();
			}
		}
		catch (IOException e)
		{
			throw new ArgumentException("The image could not be saved.", e);
		}
		byte[] data = bytes.toByteArray();
		stream.write(data, 0, data.length);
	}

	public void dispose()
	{
		if (image != null)
		{
			image.flush();
			image = null;
		}
	}
}
