/*
 * Content line whose property name is fixed to CalendarProperty.STATUS and whose value lives in a
 * private text field that setValue and getValue read and write directly. Eight shared preset
 * instances are built when the class loads.
 */
package com.aspose.email;

class ImapAttribute extends ContentLine
{
	/**
	 * Declared before the preset instances, so static initialization has already set it when they
	 * are constructed.
	 */
	private static final String attributeName = CalendarProperty.STATUS;
	public ImapAttribute()
	{
		super(attributeName);
	}

	public ImapAttribute(String value)
	{
		super(attributeName);
		text = value;
	}

	public ImapAttribute(ParameterList parameters, String value)
	{
		super(attributeName, parameters);
		text = value;
	}

	private String text;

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

    /**
     * The presets are shared static objects, so a setValue call on one changes it for every holder
     * of that reference.
     */
    public static final ImapAttribute first =
		    new ImapAttribute(StringDecoder.decode(new byte[]{}));
    public static final ImapAttribute second =
		    new ImapAttribute(StringDecoder.decode(new byte[]{}));
    public static final ImapAttribute third =
		    new ImapAttribute(StringDecoder.decode(new byte[]{}));
    public static final ImapAttribute fourth =
		    new ImapAttribute(StringDecoder.decode(new byte[]{}));
    public static final ImapAttribute fifth =
		    new ImapAttribute(StringDecoder.decode(new byte[]{}));
    
    public static final ImapAttribute sixth =
		    new ImapAttribute(StringDecoder.decode(new byte[]{}));
    public static final ImapAttribute seventh =
		    new ImapAttribute(StringDecoder.decode(new byte[]{}));
    public static final ImapAttribute eighth =
		    new ImapAttribute(StringDecoder.decode(new byte[]{}));
}
