/*
 * A header item built under token02 that stores its value as a Uri made from the unquoted text and
 * renders it with toString.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.Uri;

class ByteStringValue extends HeaderItem {

	private final Uri _value ;

	public ByteStringValue(String value) {
		this(new Uri(ParamValues.unquote(value), 0));
	}

	public ByteStringValue(Uri value) {
		super(token02);
		this._value = value;
	}

	@Override
	protected String getValue() {
		return _value.toString();
	}
}
