package com.aspose.email;

import com.aspose.email.internal.helpers.StringComparers;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Formatting options for parsing and generating descriptions for appointment
 */
public class AppointmentFormattingOptions
{
	private static final String htmlDescriptionFormat = StringDecoder.decode(new byte[] {});
	private static final String htmlOrganizerFormat = StringDecoder.decode(new byte[] {});
	private static final String htmlTimezoneFormat = StringDecoder.decode(new byte[] {});
	private static final String htmlTitleFormat = StringDecoder.decode(new byte[] {});
	private static final String htmlLocationFormat = StringDecoder.decode(new byte[] {});
	private static final String htmlEndDateFormat = StringDecoder.decode(new byte[] {});
	private static final String htmlStartDateFormat = StringDecoder.decode(new byte[] {});

	private static final String textDescriptionFormat = StringDecoder.decode(new byte[] {});
	private static final String textOrganizerFormat = StringDecoder.decode(new byte[] {});
	private static final String textTimezoneFormat = StringDecoder.decode(new byte[] {});
	private static final String textTitleFormat = StringDecoder.decode(new byte[] {});
	private static final String textLocationFormat = StringDecoder.decode(new byte[] {});
	private static final String textEndDateFormat = StringDecoder.decode(new byte[] {});
	private static final String textStartDateFormat = StringDecoder.decode(new byte[] {});

	/**
	 * Initializes a new instance of the {@link AppointmentFormattingOptions}
	 * class with formatting settings for creating description for plain text.
	 */
	public AppointmentFormattingOptions()
	{
		this(true);
	}

	/**
	 * Internal constructor
	 */
	AppointmentFormattingOptions(boolean txtFormat)
	{
		textFormat = txtFormat;
		formats = new Dictionary<String, String>(StringComparers.getKeyComparer());
		if (!txtFormat)
		{
			formats.addItem(StringDecoder.decode(new byte[] {}), htmlDescriptionFormat);
			formats.addItem(StringDecoder.decode(new byte[] {}), htmlOrganizerFormat);
			formats.addItem(StringDecoder.decode(new byte[] {}), htmlTimezoneFormat);
			formats.addItem(StringDecoder.decode(new byte[] {}), htmlTitleFormat);
			formats.addItem(StringDecoder.decode(new byte[] {}), htmlLocationFormat);
			formats.addItem(StringDecoder.decode(new byte[] {}), htmlEndDateFormat);
			formats.addItem(StringDecoder.decode(new byte[] {}), htmlStartDateFormat);
		}
		else
		{
			formats.addItem(StringDecoder.decode(new byte[] {}), textDescriptionFormat);
			formats.addItem(StringDecoder.decode(new byte[] {}), textOrganizerFormat);
			formats.addItem(StringDecoder.decode(new byte[] {}), textTimezoneFormat);
			formats.addItem(StringDecoder.decode(new byte[] {}), textTitleFormat);
			formats.addItem(StringDecoder.decode(new byte[] {}), textLocationFormat);
			formats.addItem(StringDecoder.decode(new byte[] {}), textEndDateFormat);
			formats.addItem(StringDecoder.decode(new byte[] {}), textStartDateFormat);
		}
	}

	private final boolean textFormat;
	private final Dictionary<String, String> formats;

	/**
	 * Gets format string for description
	 */
	public final String getDescriptionFormat()
	{
		return formats.get_Item(StringDecoder.decode(new byte[] {}));
	}

	/**
	 * Sets format string for description
	 */
	public final void setDescriptionFormat(String value)
	{
		setFormatValue(StringDecoder.decode(new byte[] {}), value, getDescriptionFormat());
	}

	/**
	 * Gets Organizer format string
	 */
	public final String getOrganizerFormat()
	{
		return formats.get_Item(StringDecoder.decode(new byte[] {}));
	}

	/**
	 * Sets Organizer format string
	 */
	public final void setOrganizerFormat(String value)
	{
		setFormatValue(StringDecoder.decode(new byte[] {}), value, getOrganizerFormat());
	}

	/**
	 * Gets Timezone format string
	 */
	public final String getTimezoneFormat()
	{
		return formats.get_Item(StringDecoder.decode(new byte[] {}));
	}

	/**
	 * Sets Timezone format string
	 */
	public final void setTimezoneFormat(String value)
	{
		setFormatValue(StringDecoder.decode(new byte[] {}), value, getTimezoneFormat());
	}

	/**
	 * Gets Title format string
	 */
	public final String getTitleFormat()
	{
		return formats.get_Item(StringDecoder.decode(new byte[] {}));
	}

	/**
	 * Sets Title format string
	 */
	public final void setTitleFormat(String value)
	{
		setFormatValue(StringDecoder.decode(new byte[] {}), value, getTitleFormat());
	}

	/**
	 * Gets Location format string
	 */
	public final String getLocationFormat()
	{
		return formats.get_Item(StringDecoder.decode(new byte[] {}));
	}

	/**
	 * Sets Location format string
	 */
	public final void setLocationFormat(String value)
	{
		setFormatValue(StringDecoder.decode(new byte[] {}), value, getLocationFormat());
	}

	/**
	 * Gets End Date format string
	 */
	public final String getEndDateFormat()
	{
		return formats.get_Item(StringDecoder.decode(new byte[] {}));
	}

	/**
	 * Sets End Date format string
	 */
	public final void setEndDateFormat(String value)
	{
		setFormatValue(StringDecoder.decode(new byte[] {}), value, getEndDateFormat());
	}

	/**
	 * Gets Start Date format string
	 */
	public final String getStartDateFormat()
	{
		return formats.get_Item(StringDecoder.decode(new byte[] {}));
	}

	/**
	 * Sets Start Date format string
	 */
	public final void setStartDateFormat(String value)
	{
		setFormatValue(StringDecoder.decode(new byte[] {}), value, getStartDateFormat());
	}

	private String cssStyles;

	/**
	 * Gets CSS styles for HTML format
	 */
	public final String getCssStyles()
	{
		return cssStyles;
	}

	/**
	 * Sets CSS styles for HTML format
	 */
	public final void setCssStyles(String value)
	{
		cssStyles = value;
	}

	/**
	 * Returns <c>true</c> if this is a text format of appointment description
	 */
	public final boolean isTextFormat()
	{
		return textFormat;
	}

	/**
	 * Create instance with settings for HTML format
	 */
	public static AppointmentFormattingOptions createAsHtml()
	{
		return new AppointmentFormattingOptions(false);
	}

	private void setFormatValue(String property, String input, String defaultValue)
	{

		String value = input;
		if (StringHelper.isNullOrEmpty(value))
			value = defaultValue;

		formats.set_Item(property, value);
	}
}
