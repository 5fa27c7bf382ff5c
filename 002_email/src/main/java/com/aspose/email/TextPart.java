/*
 * Holds a piece of text in a TextBuffer that always exists, with an optional TextEncoding and
 * name. The string constructor appends its argument to the buffer, the encoding constructor only
 * stores the encoding, and toString returns the buffer's text.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.TextBuffer;

class TextPart
{
	/**
	 * Final and created with the object, so getText never returns null and callers append to it
	 * directly.
	 */
	private final TextBuffer text = new TextBuffer();
	private TextEncoding stream;
	private String name;

	public TextPart()
	{
	}

	public TextPart(String text)
	{
		getText().append(text);
	}

	public TextPart(TextEncoding stream)
	{
		setStream(stream);
	}

	public final TextBuffer getText()
	{
		return text;
	}
	
	public final TextEncoding getStream()
	{
		return this.stream;
	}
	public final void setStream(TextEncoding value)
	{
		this.stream = value;
	}


	public final String getName()
	{
		return this.name;
	}
	public final void setName(String value)
	{
		this.name = value;
	}



	@Override
    public String toString()
	{
		return getText().toString();
	}
}
