package com.aspose.email;

class FlaggedStringAttribute extends PropertyTags implements FlagHolder
{
	private String text;
	private boolean flag;

	public FlaggedStringAttribute()
	{
		super(TYPE_FLAGGED_STRING);
	}

	public FlaggedStringAttribute(String text)
	{
		super(TYPE_FLAGGED_STRING);
		setText(text);
	}

	public FlaggedStringAttribute(AttributeSource source, String text)
	{
		super(TYPE_FLAGGED_STRING, source);
		setText(text);
	}

	@Override
	protected void setText(String value)
	{
		text = value;
	}

	@Override
	protected String getText()
	{
		return text;
	}

	@Override
	public boolean isFlag()
	{
		return flag;
	}

	@Override
	public void setFlag(boolean value)
	{
		flag = value;
	}
}
