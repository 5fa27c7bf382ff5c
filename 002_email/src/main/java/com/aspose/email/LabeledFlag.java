/*
 * A content line whose value is a free-text label kept in its own field, read and written through
 * the overridden getValue and setValue, plus a separate on/off flag that starts disabled.
 */
package com.aspose.email;

class LabeledFlag extends ContentLine implements Toggle
{
	private static final String LABELED_FLAG = StringDecoder.decode(new byte[]{});
	public LabeledFlag()
	{
		super(LABELED_FLAG);
	}

	public LabeledFlag(ParameterList l, String value)
	{
		super(LABELED_FLAG, l);
		setValue(value);
	}

	private String label;

	@Override
	protected void setValue(String value)
	{
		label = value;
	}

	@Override
	protected String getValue()
	{
		return label;
	}

	private boolean enabled = false;

	@Override
	public boolean isEnabled()
	{
		return enabled;
	}

	@Override
	public void setEnabled(boolean value)
	{
		enabled = value;
	}
}
