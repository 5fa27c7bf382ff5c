/*
 * A content line under the textConstantAj name that stores its text exactly as given and carries
 * an on/off flag through the Toggle interface; the flag stays off until setEnabled changes it.
 */
package com.aspose.email;

class FlaggedTextProperty extends ContentLine implements Toggle {

	private String text;

	public FlaggedTextProperty() {
		super(textConstantAj);
	}

	public FlaggedTextProperty(ParameterList tag, String value) {
		super(textConstantAj, tag);
		setValue(value);
	}

	@Override
	protected void setValue(String value) {
		text = value;
	}

	@Override
	protected String getValue() {
		return text;
	}

	private boolean enabled = false;

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

}
