package com.aspose.email;

import com.aspose.email.internal.helpers.DecodedValue;

class ByteStringValue extends HeaderItem {

	private final DecodedValue _value ;

	public ByteStringValue(String value) {
		this(new DecodedValue(ParamValues.unquote(value), 0));
	}

	public ByteStringValue(DecodedValue value) {
		super(DEFAULT_NAME);
		this._value = value;
	}

	@Override
	protected String getValue() {
		return _value.toString();
	}
}
