package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;

/**
 * <p>
 * Represents a reminder of an appointment: a VALARM component (RFC 5545, 3.6.6).
 * </p>
 */
public class AppointmentReminder
{
	// RFC 5545 action values, indexed by the ReminderAction codes
	private static final String[] ACTION_NAMES = new String[] { "AUDIO", "DISPLAY", "EMAIL", "PROCEDURE" };
	private static final String RELATED = "RELATED";
	private static final String RELATED_END = "END";

	private int action = ReminderAction.Display;
	private String description;
	private ReminderTrigger trigger;
	private ReminderDuration duration;
	private final List<ReminderAttendee> attendees = new List<ReminderAttendee>();

	/**
	 * Initializes a new instance of the AppointmentReminder class.
	 */
	public AppointmentReminder()
	{
	}

	/**
	 * Initializes a reminder from a VALARM component.
	 *
	 * @param alarm The VALARM component.
	 */
	AppointmentReminder(PropertyBag3 alarm)
	{
		readFrom(alarm.getProperties());
	}

	/**
	 * Initializes a reminder from a VALARM component.
	 *
	 * @param alarm The VALARM component.
	 */
	AppointmentReminder(AlarmComponent alarm)
	{
		PropertyList properties = new PropertyList();
		for (CalendarProperty property : alarm.getProperties())
		{
			properties.add(property);
		}
		readFrom(properties);
	}

	/**
	 * Sets the action of the reminder (ReminderAction).
	 */
	public final void setAction(int value)
	{
		action = value;
	}

	/**
	 * Sets the text of the reminder.
	 */
	public final void setDescription(String value)
	{
		description = value;
	}

	/**
	 * Gets or sets when the reminder fires.
	 */
	public final ReminderTrigger getTrigger()
	{
		return trigger;
	}

	public final void setTrigger(ReminderTrigger value)
	{
		trigger = value;
	}

	/**
	 * Gets the delay between repetitions of the reminder.
	 */
	public final ReminderDuration getDuration()
	{
		return duration;
	}

	/**
	 * Gets the attendees an e-mail reminder is sent to.
	 */
	public final List<ReminderAttendee> getAttendees()
	{
		return attendees;
	}

	/**
	 * Builds the VALARM component of the reminder.
	 *
	 * @return The component.
	 */
	final PropertyBag3 getPropertyBag()
	{
		PropertyBag3 bag = new PropertyBag3();
		PropertyList properties = bag.getProperties();
		if (action >= 0 && action < ACTION_NAMES.length)
		{
			properties.add(new ActionProperty(ACTION_NAMES[action]));
		}
		if (trigger != null && trigger.getDuration() != null)
		{
			ParameterList parameters = new ParameterList();
			if (trigger.getRelated() == ReminderRelated.End)
			{
				parameters.addItem(new RelatedParameter(RELATED_END));
			}
			properties.add(new ValueHolderField(parameters, formatDuration(trigger.getDuration().getSpan())));
		}
		if (duration != null)
		{
			properties.add(new DurationProperty(new ParameterList(), formatDuration(duration.getSpan())));
		}
		if (description != null)
		{
			properties.add(new DescriptionProperty(description));
		}
		for (ReminderAttendee attendee : attendees)
		{
			properties.add(new AttendeeProperty(new ParameterList(), attendee.getAddress()));
		}
		return bag;
	}

	private void readFrom(PropertyList properties)
	{
		ContentLine actionLine = properties.getByName(CalendarProperty.ACTION);
		if (actionLine != null && actionLine.getValue() != null)
		{
			for (int i = 0; i < ACTION_NAMES.length; i++)
			{
				if (StringHelper.compare(ACTION_NAMES[i], actionLine.getValue().trim(), true) == 0)
				{
					action = i;
				}
			}
		}

		ContentLine triggerLine = properties.getByName(CalendarProperty.TRIGGER);
		if (triggerLine != null)
		{
			TimeSpan span = parseDuration(triggerLine.getValue());
			if (span != null)
			{
				HeaderItem related = triggerLine.getParameter(RELATED);
				int relatedTo = related != null && StringHelper.compare(related.getValue(), RELATED_END, true) == 0
						? ReminderRelated.End
						: ReminderRelated.Start;
				trigger = new ReminderTrigger(new ReminderDuration(span), relatedTo);
			}
		}

		ContentLine durationLine = properties.getByName(CalendarProperty.DURATION);
		if (durationLine != null)
		{
			TimeSpan span = parseDuration(durationLine.getValue());
			if (span != null)
			{
				duration = new ReminderDuration(span);
			}
		}

		ContentLine descriptionLine = properties.getByName(CalendarProperty.DESCRIPTION);
		if (descriptionLine != null)
		{
			description = descriptionLine.getValue();
		}

		for (ContentLine attendee : properties.getAllByName(CalendarProperty.ATTENDEE))
		{
			attendees.addItem(new ReminderAttendee(attendee.getValue()));
		}
	}

	// RFC 5545 dur-value (e.g. -PT15M, P1DT2H); null for other values such as an absolute date-time
	private static TimeSpan parseDuration(String value)
	{
		if (value == null)
		{
			return null;
		}
		String text = value.trim();
		if (!(text.startsWith("P") || text.startsWith("-P") || text.startsWith("+P")))
		{
			return null;
		}
		Duration2 parsed = new Duration2(text);
		TimeSpan span = new TimeSpan(parsed.getWeeks() * 7 + parsed.getDays(), parsed.getHours(), parsed.getMinutes(), parsed.getSeconds());
		return parsed.isNegative() ? span.negate() : span;
	}

	// RFC 5545 dur-value of a time span
	private static String formatDuration(TimeSpan span)
	{
		long seconds = span.getTicks() / 10000000L;
		StringBuilder text = new StringBuilder();
		if (seconds < 0)
		{
			text.append('-');
			seconds = -seconds;
		}
		text.append('P');
		long days = seconds / 86400L;
		long hours = (seconds % 86400L) / 3600L;
		long minutes = (seconds % 3600L) / 60L;
		long secs = seconds % 60L;
		if (days > 0)
		{
			text.append(days).append('D');
		}
		if (hours > 0 || minutes > 0 || secs > 0 || days == 0)
		{
			text.append('T');
			if (hours > 0)
			{
				text.append(hours).append('H');
			}
			if (minutes > 0)
			{
				text.append(minutes).append('M');
			}
			if (secs > 0 || (hours == 0 && minutes == 0))
			{
				text.append(secs).append('S');
			}
		}
		return text.toString();
	}

	// The RELATED parameter of a TRIGGER (RFC 5545, 3.2.14)
	private static final class RelatedParameter extends HeaderItem
	{
		private final String value;

		RelatedParameter(String value)
		{
			super(RELATED);
			this.value = value;
		}

		@Override
		protected String getValue()
		{
			return value;
		}
	}
}
