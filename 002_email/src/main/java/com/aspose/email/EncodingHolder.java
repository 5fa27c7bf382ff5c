/*
 * Mutable holder for one TextEncoding, which is null until setValue assigns it.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

final class EncodingHolder
	{
		private TextEncoding value;

	public final TextEncoding getValue()
	{
		return value;
	}
	public final void setValue(TextEncoding value)
	{
		this.value = value;
	}

	public EncodingHolder()
	{
	}
}
