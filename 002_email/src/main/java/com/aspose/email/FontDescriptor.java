/*
 * A mutable value type that describes a font by weight, height, a symbol character, style, a bold
 * flag and a name. Every copy goes through copyTo, which copy, clone, Clone and CloneTo all reuse.
 * equals and hashCode read the same six fields, so equal descriptors produce equal hashes.
 */
package com.aspose.email;

class FontDescriptor extends com.aspose.email.system.Struct
{
	public FontDescriptor()
	{
	}

	FontDescriptor(short weight, short height, char symbol, short style, boolean bold, String fontName)
	{
		this.weight = weight;
		this.height = height;
		this.symbol = symbol;
		this.style = style;
		this.bold = bold;
		this.fontName = fontName;
	}

	short weight;
	short height;
	char symbol;
	short style;
	boolean bold;
	String fontName;

	public void copyTo(FontDescriptor target)
	{
		target.weight = weight;
		target.height = height;
		target.symbol = symbol;
		target.style = style;
		target.bold = bold;
		target.fontName = fontName;
	}

	public FontDescriptor copy()
	{
		FontDescriptor target = new FontDescriptor();

		copyTo(target);

		return target;
	}

	public Object clone()
	{
		return copy();
	}

	private boolean fieldsEqual(FontDescriptor other)
	{
		return
		(
			other.weight == weight &&
			other.height == height &&
			other.symbol == symbol &&
			other.style == style &&
			other.bold == bold &&
			com.aspose.email.internal.helpers.ObjectHelper.areEqual(other.fontName, fontName)
		);
	}

	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// 1231 and 1237 are the values Boolean.hashCode gives for true and false. Each step
		// multiplies by 31 before it adds the next field, and int overflow simply wraps.
		result = prime * result + (bold ? 1231 : 1237);
		result = prime * result + symbol;
		result = prime * result + style;
		result = prime * result + weight;
		result = prime * result + height;
		result = prime * result + ((fontName == null) ? 0 : fontName.hashCode());
		return result;
	}

	public boolean equals(Object obj)
	{
		assert (obj != null);

		if (com.aspose.email.internal.helpers.ObjectHelper.referenceEquals(null, obj))
			return false;

		if (com.aspose.email.internal.helpers.ObjectHelper.referenceEquals(this, obj))
			return true;

		// A subclass instance passes this check, so it can compare equal to a base instance with
		// the same fields.
		if (!(obj instanceof FontDescriptor))
			return false;

		return fieldsEqual((FontDescriptor)obj);
	}

	public Object Clone()
	{
		return copy();
	}

	public void CloneTo(Object o)
	{
		// Throws ClassCastException when o is not a FontDescriptor.
		copyTo((FontDescriptor)o);
	}
}
