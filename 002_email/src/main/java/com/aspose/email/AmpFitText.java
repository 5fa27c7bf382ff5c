package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;

/** 
 Represents a text that fits into a specified space.
*/
public class AmpFitText extends AmpComponent
{
	/** 
	 Gets or sets component value. 
	*/
	private String value;

	public final String getValue()
	{
		return value;
	}
	public final void setValue(String value)
	{
		this.value = value;
	}

	private int minFontSize;

	public final int getMinFontSize()
	{
		return minFontSize;
	}
	public final void setMinFontSize(int value)
	{
		minFontSize = value;
	}

	private int maxFontSize;

	public final int getMaxFontSize()
	{
		return maxFontSize;
	}
	public final void setMaxFontSize(int value)
	{
		maxFontSize = value;
	}
	/** 
	 Creates a new instance of the AmpFitText class.
	 
	 @param value
	 Element value.
	*/
	public AmpFitText(String value)
	{
		setValue(value);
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
	 Converts component to amp html
	 
	 @return html code of this element with amp component definition is returned
	*/
	@Override
	public String toAmpHtml()
	{
		TextBuffer b = new TextBuffer(StringDecoder.decode(new byte[] { }));

		b.appendLine(getAttributes().toAmpHtml());
		if (getMaxFontSize() > 0)
		{
			b.appendLine(StringHelper.format(StringDecoder.decode(new byte[] { }), getMaxFontSize()));
		}
		if (getMinFontSize() > 0)
		{
			b.appendLine(StringHelper.format(StringDecoder.decode(new byte[] { }), getMinFontSize()));
		}
		b.append(">");
		b.append(getValue());
		b.appendLine(StringDecoder.decode(new byte[] { }));

		return b.toString();
	}

	/** 
	 Converts component to html
	 
	 @return html code of this element is returned
	*/
	@Override
	public String toHtml()
	{
		return StringHelper.format(StringDecoder.decode(new byte[] { }), getValue());
	}
}
