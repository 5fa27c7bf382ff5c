package com.aspose.email;

/**
 * A content line whose value is a comma-separated list held in a StringListValue, parsed by
 * setValue and rebuilt by getValue.
 */
class StringListOption extends ContentLine
{
	private static final String STRING_LIST = StringDecoder.decode(new byte[]{});
	private StringListValue list;

	public StringListOption()
	{
		super(STRING_LIST);

		list = new StringListValue();
	}

	public StringListOption(ParameterList parameters, String value)
	{
		super(STRING_LIST, parameters);

		// This constructor creates the list only through setValue, which replaces it with a newly
		// parsed one.
		setValue(value);
	}

	public final StringListValue getList()
	{
		return list;
	}

	@Override
	protected void setValue(String value)
	{
		list = new StringListValue(value);
	}

	@Override
	protected String getValue()
	{
		return getList().toString();
	}
}
