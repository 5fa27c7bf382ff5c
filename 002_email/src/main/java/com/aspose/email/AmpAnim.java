package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;

/** 
 Represents an animation file rendering component.
*/
public class AmpAnim extends AmpImage
{
	/** 
	 Gets or sets attribution.
	*/
	private String attribution;

	public final String getAttribution()
	{
		return attribution;
	}
	public final void setAttribution(String value)
	{
		attribution = value;
	}

	/** 
	 Creates a new instance of the AmpAnim class.
	 
	 @param width
	 Image width.
	 @param height
	 Image height.
	*/
	public AmpAnim(int width, int height)
	{
		super(width, height);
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
		if (!StringHelper.isNullOrEmpty(getAttribution()))
		{
			b.append(StringHelper.format(StringDecoder.decode(new byte[] { }), getAttribution()));
		}
		b.appendLine(">");
		if (!StringHelper.isNullOrEmpty(getFallback()))
		{
			b.appendLine(StringHelper.format(StringDecoder.decode(new byte[] { }), getFallback()));
		}
		if (getPlaceholder() != null)
		{
			b.append(getPlaceholder().toAmpHtml());
		}
		if (isValid())
		{
			b.appendLine(StringDecoder.decode(new byte[] { }));
			return b.toString();
		}
		b.append(StringDecoder.decode(new byte[] { }));
		return StringHelper.format(StringDecoder.decode(new byte[] { }), b.toString());
	}
}
