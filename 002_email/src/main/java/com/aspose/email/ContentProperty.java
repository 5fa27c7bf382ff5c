package com.aspose.email;

class ContentProperty extends DatePropertyBase {

	public ContentProperty() {
		super(textConstantCapA);
		setValue(new ZonedDateTime());
	}

	public ContentProperty(ParameterTag tag, String value) {
		super(textConstantCapA, tag);
		setValue(value);
	}

	public ContentProperty(DateTimeBase value) {
		super(textConstantCapA);
		setValue(value);
	}

}
