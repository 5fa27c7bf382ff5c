package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;

/** 
 Represents AMP carousel component.
*/
public class AmpCarousel extends AmpComponent
{
	/** 
	 Gets collection of images in carousel.
	*/
	private final List<AmpImage> images = new List<AmpImage>();

	public AmpCarousel(int width, int height)
	{
		getAttributes().setWidth(width);
		getAttributes().setHeight(height);
	};

	/** 
	 Gets or sets type
	*/
	private int type = 0;

	public final int getType()
	{
		return type;
	}
	public final void setType(int value)
	{
		type = value;
	}

	/** 
	 Gets collection of images in carousel.
	*/
	List<AmpImage> getImageList()
	{
		return images;
	}
	public final java.util.List<AmpImage> getImages()
	{
		return List.toJava(getImageList());
	}

	/** 
	 Gets the script required by this component.
	 
	 @return Script markup represented by a string value.
	*/
	@Override
	public String getRequiredScript()
	{
		return StringDecoder.decode(new byte[] { });
	}

	/** 
	 Converts component to AMP html
	 
	 @return AMP html code of this component
	*/
	@Override
	public String toAmpHtml()
	{
		TextBuffer b = new TextBuffer(StringDecoder.decode(new byte[] { }));

		b.appendLine(getAttributes().toAmpHtml());
		if (getAttributes().getWidth() == 0)
		{
			b.append(StringHelper.format(StringDecoder.decode(new byte[] { }), (480)));
		}
		if (getAttributes().getHeight() == 0)
		{
			b.append(StringHelper.format(StringDecoder.decode(new byte[] { }), (120)));
		}
		b.append(StringHelper.format(StringDecoder.decode(new byte[] { }), StringHelper.toLowerCase(EnumExtensions.toString(CarouselType.class, getType()))));
		b.appendLine(">");

		for (AmpImage i : images)
		{
			b.appendLine(StringHelper.concat(((char) 9), StringHelper.trim(i.toAmpHtml(), new char[0])));
		}
		b.appendLine(StringDecoder.decode(new byte[] { }));

		return b.toString();
	}

	/** 
	 Returns html representation of component
	 @return html code - collection of images from carousel
	*/
	@Override
	public String toHtml()
	{
		TextBuffer b = new TextBuffer();

		for (AmpImage i : images)
		{
			b.appendLine(i.toHtml());
		}

		return b.toString();
	}
}
