package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.Uri;
import com.aspose.email.internal.helpers.StringHelper;

/** 
 Represents an image rendering component.
*/
public class AmpImage extends AmpComponent
{
	/** 
	 The default width.
	*/
	protected int defaultWidth = 480;
	
	/** 
	 The default height.
	*/
	protected int defaultHeight = 120;
	
	/** 
	 Gets or sets the src.
	*/
	private String src;

	public final String getSrc()
	{
		return src;
	}
	public final void setSrc(String value)
	{
		src = value;
	}

	/** 
	 Gets or sets the alt.
	*/
	private String alt;

	public final String getAlt()
	{
		return alt;
	}
	public final void setAlt(String value)
	{
		alt = value;
	}
	/** 
	 Get whether the component is valid or not.
	*/
	public final boolean isValid()
	{
		return !StringHelper.isNullOrEmpty(getSrc()) && Uri.isWellFormedUriString(getSrc(), 1) && StringHelper.startsWith(getSrc(), StringDecoder.decode(new byte[] { }));
	}

	/** 
	 Creates a new instance of the AmpImage class.
	 
	 @param width
	 Image width.
	 @param height
	 Image height.
	*/
	public AmpImage(int width, int height)
	{
		getAttributes().setWidth(width);
		getAttributes().setHeight(height);
	}

	/** 
	 Gets the script required by this component; an image needs none.
	 
	 @return An empty string.
	*/
	@Override
	public String getRequiredScript()
	{
		return StringHelper.EMPTY;
	}

	/** 
	 Converts component to AMP html
	 
	 @return AMP html code of this component
	*/
	@Override
	public String toAmpHtml()
	{
		TextBuffer b = new TextBuffer(StringDecoder.decode(new byte[] { }));
		b.append(getAttributes().toAmpHtml());
		if (getAttributes().getWidth() == 0)
		{
			b.append(StringHelper.format(StringDecoder.decode(new byte[] { }), (defaultWidth)));
		}
		if (getAttributes().getHeight() == 0)
		{
			b.append(StringHelper.format(StringDecoder.decode(new byte[] { }), (defaultHeight)));
		}
		if (!StringHelper.isNullOrEmpty(getSrc()))
		{
			b.append(StringHelper.format(StringDecoder.decode(new byte[] { }), getSrc()));
		}
		if (!StringHelper.isNullOrEmpty(getAlt()))
		{
			b.append(StringHelper.format(StringDecoder.decode(new byte[] { }), getAlt()));
		}
		b.appendLine(">");
		if (!StringHelper.isNullOrEmpty(getFallback()))
		{
			b.appendLine(StringHelper.format(StringDecoder.decode(new byte[] { }), getFallback()));
		}
		if (getPlaceholder() != null)
		{
			b.appendLine(getPlaceholder().toAmpHtml());
		}
		if (isValid())
		{
			b.appendLine(StringDecoder.decode(new byte[] { }));
			return b.toString();
		}
		b.append(StringDecoder.decode(new byte[] { }));
		return StringHelper.format(StringDecoder.decode(new byte[] { }), b.toString());
	}

	/** 
	 Converts component to html code
	 @return html code of this component
	*/
	@Override
	public String toHtml()
	{
		String src = StringHelper.isNullOrEmpty(getSrc()) ? StringHelper.EMPTY : StringHelper.format(StringDecoder.decode(new byte[] { }), getSrc());
		String alt = StringHelper.isNullOrEmpty(getAlt()) ? StringHelper.EMPTY : StringHelper.format(StringDecoder.decode(new byte[] { }), getAlt());

		return StringHelper.format(StringDecoder.decode(new byte[] { }), src, alt, getAttributes().toHtml());
	}
}
