package com.aspose.email;

import com.aspose.email.internal.text.ContentBuffer;

final class EncodingHolder
	{
		private ContentBuffer value;

	public final ContentBuffer getValue()
	{
		return value;
	}
	public final void setValue(ContentBuffer value)
	{
		this.value = value;
	}

	public EncodingHolder()
	{
	}
}
