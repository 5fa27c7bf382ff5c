package com.aspose.email;

/**
 * Represents the ACTION property.
 */
public class ActionProperty extends CalendarProperty
{
	/**
	 * An alarm that plays an audio message when triggered.
	 */
	public static final ActionProperty AUDIO = new ActionProperty(StringDecoder.decode(new byte[]{}));
	/**
	 * An alarm that displays a reminder message when triggered.
	 */
	public static final ActionProperty DISPLAY = new ActionProperty(StringDecoder.decode(new byte[]{}));
	/**
	 * An alarm that sends email reminder when triggered.
	 */
	public static final ActionProperty EMAIL = new ActionProperty(StringDecoder.decode(new byte[]{}));
	/**
	 * An alarm that performing some action when triggered.
	 */
	public static final ActionProperty PROCEDURE = new ActionProperty(StringDecoder.decode(new byte[]{}));
	
	public static final ActionProperty NONE = new ActionProperty(StringDecoder.decode(new byte[]{}));
	
	private String value;

	/**
	 * Initializes a new instance of the {@link ActionProperty} class.
	 */
	public ActionProperty()
	{
		super(ACTION);
	}

	/**
	 * Initializes a new instance of the {@link ActionProperty} class.
	 * @param value The value of the property
	 */
	public ActionProperty(String value)
	{
		super(ACTION);
		this.value = value;
	}

	/**
	 * Initializes a new instance of the {@link ActionProperty} class.
	 * @param parameters A parameter collection that specifies the optional parameters of the property.
	 * @param value The value of the property.
	 */
	public ActionProperty(ParameterList parameters, String value)
	{
		super(ACTION, parameters);
		this.value = value;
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
}
