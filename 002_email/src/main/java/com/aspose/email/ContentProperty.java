/*
 * A date-valued header under the textConstantCapA name; the no-argument constructor sets a new
 * ZonedDateTime as its value.
 */
package com.aspose.email;

class ContentProperty extends DateValueHeader {

	public ContentProperty() {
		super(textConstantCapA);
		setValue(new ZonedDateTime());
	}

	public ContentProperty(ParameterList tag, String value) {
		super(textConstantCapA, tag);
		setValue(value);
	}

	public ContentProperty(DateTimeBase value) {
		super(textConstantCapA);
		setValue(value);
	}

}
