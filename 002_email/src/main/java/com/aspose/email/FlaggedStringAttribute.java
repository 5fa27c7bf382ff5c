/*
 * A content line of type TYPE_FLAGGED_STRING that stores a string value plus an on/off flag
 * exposed through Toggle; the flag starts false.
 */
package com.aspose.email;

class FlaggedStringAttribute extends ContentLine implements Toggle
{
	static final String TYPE_FLAGGED_STRING = StringDecoder.decode(new byte[]{});
	private String text;
	private boolean flag;

	public FlaggedStringAttribute()
	{
		super(TYPE_FLAGGED_STRING);
	}

	public FlaggedStringAttribute(String text)
	{
		super(TYPE_FLAGGED_STRING);
		// Goes through setValue, so an override of it also sees constructor values.
		setValue(text);
	}

	public FlaggedStringAttribute(ParameterList source, String text)
	{
		super(TYPE_FLAGGED_STRING, source);
		setValue(text);
	}

	@Override
	protected void setValue(String value)
	{
		text = value;
	}

	@Override
	protected String getValue()
	{
		return text;
	}

	@Override
	public boolean isEnabled()
	{
		return flag;
	}

	@Override
	public void setEnabled(boolean value)
	{
		flag = value;
	}
}
