package com.aspose.email;

/**
 * <p>
 * An alternative, richly formatted (HTML) description of the calendar component; its FMTTYPE parameter names the format.
 * </p>
 */
public class AltDescriptionProperty extends CalendarProperty implements Toggle
{
	static final String X_ALT_DESC = "X-ALT-DESC";

	private String value;
	private boolean escaped = true;



	/**
	 * Initializes a new instance of the AltDescriptionProperty class with a given set of parameters and value.
	 *
	 * @param parameters The parameters to include.
	 * @param value      The property value.
	 */
	public AltDescriptionProperty(ParameterList parameters, String value)
	{
		super(X_ALT_DESC, parameters);
		setValue(value);
	}

	@Override
	protected void setValue(String value)
	{
		this.value = value;
	}

	@Override
	protected String getValue()
	{
		return value;
	}

	/**
	 * Gets a value indicating whether the text is escaped when written.
	 */
	@Override
	public boolean isEnabled()
	{
		return escaped;
	}

	@Override
	public void setEnabled(boolean value)
	{
		escaped = value;
	}
}
