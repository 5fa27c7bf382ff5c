package com.aspose.email;

/**
 * <p>
 * The importance of the calendar component as Microsoft clients write it: 0 low, 1 normal, 2 high.
 * </p>
 */
public class ImportanceProperty extends CalendarProperty
{
	static final String X_MICROSOFT_CDO_IMPORTANCE = "X-MICROSOFT-CDO-IMPORTANCE";

	private int value;

	/**
	 * Initializes a new instance of the ImportanceProperty class with a given value.
	 *
	 * @param value The value.
	 */
	public ImportanceProperty(int value)
	{
		super(X_MICROSOFT_CDO_IMPORTANCE);
		this.value = value;
	}

	/**
	 * Gets the importance: 0 low, 1 normal, 2 high.
	 *
	 * @return The value.
	 */
	public int getImportance()
	{
		return value;
	}

	@Override
	protected void setValue(String value)
	{
		try
		{
			this.value = value == null || value.trim().length() == 0 ? 0 : Integer.parseInt(value.trim());
		}
		catch (NumberFormatException e)
		{
			// a malformed number counts as undefined
			this.value = 0;
		}
	}

	@Override
	protected String getValue()
	{
		return Integer.toString(value);
	}
}
