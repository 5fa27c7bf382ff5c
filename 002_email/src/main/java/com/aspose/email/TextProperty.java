/*
 * A string property under the textConstantAb name. When its token21 parameter matches
 * KEYWORD_NINE, it keeps the value as a CommaSeparatedList and turns it back into text through
 * ParamValues; otherwise the base class stores and returns the value.
 */
package com.aspose.email;

class TextProperty extends StringPropertyBase {

	private CommaSeparatedList textValue;

	public CommaSeparatedList hasSeparator() {
		return textValue;
	}

	public TextProperty() {
		super(textConstantAb);
	}

	public TextProperty(ParameterList tag, String value) {
		super(textConstantAb, tag);
		setValue(value);
	}

	@Override
	protected void setValue(String value) {
		if (VCardKeyword.KEYWORD_NINE.matches(getParameter(HeaderItem.token21))) {
			textValue = new CommaSeparatedList(value);
		} else {
			super.setValue(value);
		}
	}

	@Override
	protected String getValue() {
		if (hasSeparator() != null)
			return ParamValues.toStringOrEmpty(hasSeparator());
		return super.getValue();
	}

}
