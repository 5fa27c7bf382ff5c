/*
 * Holds a background and a foreground colour string, given through either constructor or the
 * setters, and formats both into one string in toString.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

public class Colors
{
	private String background;
	private String foreground;
	public Colors()
	{}

	public Colors(String background, String foreground)
	{
		this.background = background;
		this.foreground = foreground;
	}

	public final String getBackground()
	{
		return background;
	}

	public final void setBackground(String value)
	{
		background = value;
	}

	public final String getForeground()
	{
		return foreground;
	}

	public final void setForeground(String value)
	{
		foreground = value;
	}

	@Override
	public String toString()
	{
		// Passes background and then foreground as arguments 0 and 1 of the format pattern. Fields
		// left unset stay null and are passed as null.
		return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{getBackground(), getForeground()});
	}
}
