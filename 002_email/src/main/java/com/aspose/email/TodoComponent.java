/*
 * Wraps a calendar component's property list together with a separate list of alarm components,
 * and hands the properties and a fixed component key to VComponent. Each typed getter looks a
 * property up by its name constant and casts it to the class that name is read as. A stored
 * property of another class therefore makes the getter throw ClassCastException. toString writes
 * the properties and then the alarms between a beginMarker line and an endMarker line, each marker
 * followed by ':' and the component name.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;

/**
 * A VTODO component (RFC 5545, 3.6.2): a task, its properties and its alarms.
 */
class TodoComponent extends VComponent
{
	private final HeaderList alarms;

	public TodoComponent(PropertyList properties)
	{
		this(properties, new HeaderList());
	}

	public TodoComponent(PropertyList properties, HeaderList alarms)
	{
		super(componentKey2, properties);
		// A null alarm list is replaced by an empty one, so getAlarms never returns null.
		this.alarms = alarms != null ? alarms : new HeaderList();
	}

	/**
	 * Gets the VALARM components of the task.
	 */
	public final HeaderList getAlarms()
	{
		return alarms;
	}

	/**
	 * Returns all properties with the given name.
	 */
	public final PropertyList getProperties(String name)
	{
		return getProperties().getAllByName(name);
	}

	public final SummaryProperty getSummary()
	{
		return (SummaryProperty) getProperties().getByName(CalendarProperty.SUMMARY);
	}

	public final StringValueItem getDescription()
	{
		return (StringValueItem) getProperties().getByName(CalendarProperty.DESCRIPTION);
	}

	public final ContentLine getOrganizer()
	{
		return getProperties().getByName(CalendarProperty.ORGANIZER);
	}

	public final DateProperty getStart()
	{
		return (DateProperty) getProperties().getByName(CalendarProperty.DTSTART);
	}

	public final DateProperty getStartDate()
	{
		// Does the same lookup as getStart; both names read the DTSTART property.
		return getStart();
	}

	public final FlagHeader getDue()
	{
		return (FlagHeader) getProperties().getByName(CalendarProperty.DUE);
	}

	public final DateHeader getEnd()
	{
		return (DateHeader) getProperties().getByName(CalendarProperty.DTEND);
	}

	public final DateValueHeader getCompleted()
	{
		return (DateValueHeader) getProperties().getByName(CalendarProperty.COMPLETED);
	}

	public final DurationProperty getDuration()
	{
		return (DurationProperty) getProperties().getByName(CalendarProperty.DURATION);
	}

	public final PercentCompleteProperty getPercentComplete()
	{
		return (PercentCompleteProperty) getProperties().getByName(CalendarProperty.PERCENT_COMPLETE);
	}

	public final PriorityProperty getPriority()
	{
		return (PriorityProperty) getProperties().getByName(CalendarProperty.PRIORITY);
	}

	public final ImapAttribute getStatus()
	{
		return (ImapAttribute) getProperties().getByName(CalendarProperty.STATUS);
	}

	@Override
	public String toString()
	{
		// The alarms are appended after all properties, so in the text they always come last
		// inside the component.
		TextBuffer text = new TextBuffer();
		text.append(beginMarker);
		text.append(':');
		text.append(getName());
		text.append(ParamValues.EMPTY);
		text.append(getProperties());
		text.append(getAlarms());
		text.append(endMarker);
		text.append(':');
		text.append(getName());
		text.append(ParamValues.EMPTY);
		return text.toString();
	}
}
