package com.aspose.email;
import com.aspose.email.internal.types.TypeConverter;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.EnumExtensions;

/** 
 Represents attributes of AMP component.
*/
public class AmpAttributes
{
	/** 
	 Gets or sets value indicating whether the component is a fallback.
	*/
	private boolean fallback;

	public final boolean isFallback()
	{
		return fallback;
	}
	public final void setFallback(boolean value)
	{
		fallback = value;
	}
	/** 
	 Gets or sets the heights value.
	*/
	private String heights;

	public final String getHeigths()
	{
		return heights;
	}
	public final void setHeigths(String value)
	{
		heights = value;
	}

	/** 
	 Gets or sets the layout type.
	*/
	private int layout = 0;

	public final int getLayout()
	{
		return layout;
	}
	public final void setLayout(int value)
	{
		layout = value;
	}
	/** 
	 Gets or sets media query.
	*/
	private String media;

	public final String getMedia()
	{
		return media;
	}
	public final void setMedia(String value)
	{
		media = value;
	}
	/** 
	 Gets or sets value indicating whether the component should not show loading animation while it is loading.
	*/
	private boolean noloading;

	public final boolean isNoloading()
	{
		return noloading;
	}
	public final void setNoloading(boolean value)
	{
		noloading = value;
	}
	/** 
	 Gets or sets action that drives component update.
	*/
	private String on;

	public final String getOn()
	{
		return on;
	}
	public final void setOn(String value)
	{
		on = value;
	}
	/** 
	 Gets or sets value indicating whether the component is a placeholder.
	*/
	private boolean placeHolder;

	public final boolean isPlaceHolder()
	{
		return placeHolder;
	}
	public final void setPlaceHolder(boolean value)
	{
		placeHolder = value;
	}
	/** 
	 Gets or sets the sizes value.
	*/
	private String sizes;

	public final String getSizes()
	{
		return sizes;
	}
	public final void setSizes(String value)
	{
		sizes = value;
	}
	/** 
	 Gets or sets width attribute of AMP component.
	*/
	private int width;

	public final int getWidth()
	{
		return width;
	}
	public final void setWidth(int value)
	{
		width = value;
	}
	/** 
	 Gets or sets height attribute of AMP component.
	*/
	private int height;

	public final int getHeight()
	{
		return height;
	}
	public final void setHeight(int value)
	{
		height = value;
	}

	/** 
	 Creates AMP html tag attributes definition
	 @return AMP attributes
	*/
	public String toAmpHtml()
	{
		TextBuffer b = new TextBuffer();

		if (isPlaceHolder())
		{
			b.append(StringDecoder.decode(new byte[] { }));
		}
		if (isFallback())
		{
			b.append(StringDecoder.decode(new byte[] { }));
		}
		if (isNoloading())
		{
			b.append(StringDecoder.decode(new byte[] { }));
		}
		if (!StringHelper.isNullOrEmpty(getHeigths()))
		{
			b.append(StringHelper.format(StringDecoder.decode(new byte[] { }), getHeigths()));
		}
		if (com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.types.TypeConverter.typeOf(LayoutType.class), getLayout()))
		{
			b.append(StringHelper.format(StringDecoder.decode(new byte[] { }), StringHelper.toLowerCase(EnumExtensions.toString(LayoutType.class, getLayout()))));
		}
		if (!StringHelper.isNullOrEmpty(getMedia()))
		{
			b.append(StringHelper.format(StringDecoder.decode(new byte[] { }), getMedia()));
		}
		if (!StringHelper.isNullOrEmpty(getOn()))
		{
			b.append(StringHelper.format(StringDecoder.decode(new byte[] { }), getOn()));
		}
		if (!StringHelper.isNullOrEmpty(getSizes()))
		{
			b.append(StringHelper.format(StringDecoder.decode(new byte[] { }), getSizes()));
		}
		if (getWidth() > 0)
		{
			b.append(StringHelper.format(StringDecoder.decode(new byte[] { }), getWidth()));
		}
		if (getHeight() > 0)
		{
			b.append(StringHelper.format(StringDecoder.decode(new byte[] { }), getHeight()));
		}

		return b.toString();
	}

	/** 
	 Creates html tag's attributes definition
	 @return Html attributes
	*/
	public String toHtml()
	{
		TextBuffer b = new TextBuffer();

		if (getWidth() > 0)
		{
			b.append(StringHelper.format(StringDecoder.decode(new byte[] { }), getWidth()));
		}
		if (getHeight() > 0)
		{
			b.append(StringHelper.format(StringDecoder.decode(new byte[] { }), getHeight()));
		}

		return b.toString();
	}
}
