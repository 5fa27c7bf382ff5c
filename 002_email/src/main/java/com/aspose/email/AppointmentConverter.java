/*
 * Converts appointment data between four forms: an in-memory Appointment, a parsed VCalendar
 * (iCalendar) tree, a MAPI calendar message, and TNEF attribute nodes read out of a byte buffer.
 * Each constructor records in sourceType which form it was given, and toICalendar, toAppointment,
 * toMapiCalendar and toMapiMessage switch on that value to return the source as is, build the
 * target directly, or chain through iCalendar; an Appointment reaches a MAPI calendar by way of
 * buildICalendar and MapiMessage.fromICalendar. Import reads one event in convertToAppointment,
 * resolving its start and end zones and mapping text values through the lookup codes of
 * propertyNameMap. Export builds properties, time zone components and events in buildICalendar.
 * The fields carry the per-conversion inputs, and convertToAppointment also writes back the load
 * options it used.
 */
package com.aspose.email;
import com.aspose.email.internal.diagnostics.DiagnosticLogger;

import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.LongFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.NotImplementedException;

import java.util.Iterator;

class AppointmentConverter
{
	final static String emptyText = StringDecoder.decode(new byte[] {});
	/**
	 * Written as the product id property of every calendar that buildICalendar produces; the
	 * four-argument Appointment constructor replaces it only when a non-empty id is passed.
	 */
	private String itemId = StringDecoder.decode(new byte[] {});
	/**
	 * Written unchanged as the sequence property on export, including when it is zero. The
	 * appointment's own sequence number is not used for this.
	 */
	private int eventSequence;
	/**
	 * When non-null, these two lists take the place of the zone and event components that
	 * convertToAppointment would otherwise look up in the source calendar.
	 */
	private HeaderList timeZones;
	private HeaderList events;
	/**
	 * Zero on import means "read the method from the calendar header". Any other value overrides
	 * the header, and on export it is turned into the calendar's method property.
	 */
	private int methodType = 0;
	/**
	 * When null, the event to load comes from loadOptions.getEventIndex() instead.
	 */
	private Integer eventIndex = null;
	/**
	 * Used as the appointment version on import when there is no source calendar, or when that
	 * calendar has no body value.
	 */
	private String ownerName = StringDecoder.decode(new byte[] {});

	protected MapiCalendar calendar;
	/**
	 * Selects the conversion path in every to* method. The constructors set it to 0 (Appointment),
	 * 3 (iCalendar or event lists) or 4 (TNEF). Cases 1 and 2 are handled by the switches but set
	 * by no constructor here.
	 */
	protected int sourceType;
	protected Appointment appointment;
	protected VCalendar iCalendar;
	/**
	 * Starts as a default instance. A constructor may replace it with null, in which case
	 * convertToAppointment puts a fresh default instance back.
	 */
	protected AppointmentLoadOptions loadOptions = new AppointmentLoadOptions();
	/**
	 * Root attribute node and the raw buffer its nodes read from. buildMapiMessage needs both to
	 * be non-null.
	 */
	protected HtmlNode tnefAttributes = null;
	protected byte[] tnefData = null;
	/**
	 * Applied to the new MAPI message before any TNEF value is written, so values read from the
	 * TNEF attributes overwrite template values for the same property.
	 */
	private ParserState mapiTemplate;

	public AppointmentConverter()
	{
	}

	/**
	 * TNEF source. Only toMapiMessage and toMapiCalendar accept this source type; the other
	 * conversions throw for it.
	 */
	public AppointmentConverter(HtmlNode tnefAttributes, byte[] tnefData, ParserState mapiTemplate)
	{
		sourceType = 4;

		this.tnefAttributes = tnefAttributes;
		this.tnefData = tnefData;
		this.mapiTemplate = mapiTemplate;
	}

	public AppointmentConverter(Appointment appointment)
	{
		sourceType = 0;
		this.appointment = appointment;
	}

	/**
	 * Appointment source for export. The method type, sequence and item id given here end up in
	 * the calendar header and the event's sequence property.
	 */
	public AppointmentConverter(Appointment appointment, int methodType, int eventSequence, String itemId)
	{
		sourceType = 0;

		// use the uid of the specific message instead of the uid of the calendar
		if (!StringHelper.isNullOrEmpty(itemId))
		{
			this.itemId = itemId;
		}

		this.appointment = appointment;
		this.methodType = methodType;
		this.eventSequence = eventSequence;
	}

	public AppointmentConverter(VCalendar iCalendar, AppointmentLoadOptions loadOptions)
	{
		sourceType = 3;
		this.iCalendar = iCalendar;
		this.loadOptions = loadOptions;
	}

	/**
	 * iCalendar source given as already separated zone and event lists. iCalendar stays null, so
	 * loadAppointment passes null to convertToAppointment, which then takes its events, method and
	 * version entirely from these fields. The int eventIndex is boxed, so eventIndex is never null
	 * on this path.
	 */
	public AppointmentConverter(HeaderList timeZones, HeaderList events, int methodType, int eventIndex, String ownerName, AppointmentLoadOptions loadOptions)
	{
		sourceType = 3;

		this.timeZones = timeZones;
		this.events = events;
		this.methodType = methodType;
		this.loadOptions = loadOptions;
		this.eventIndex = eventIndex;
		this.ownerName = ownerName;

	}

	/**
	 * Tries the daily, weekly, monthly and yearly subclasses in that order and converts the first
	 * one that matches. Returns null for a null pattern or any other pattern type, and
	 * buildICalendar then leaves out the recurrence rule.
	 */
	static RecurrenceProperty convertRecurrence(RecurrencePattern pattern)
	{
		if (pattern != null)
		{
			DailyRecurrencePattern dayly;
			dayly = TypeConverter.tryCast(pattern, DailyRecurrencePattern.class);
			if (dayly != null)
			{
				return RecurrencePattern.toRecurrenceProperty(dayly);

			}

			WeeklyRecurrencePattern weekly;
			weekly = TypeConverter.tryCast(pattern, WeeklyRecurrencePattern.class);
			if (weekly != null)
			{
				return RecurrencePattern.toRecurrenceProperty(weekly);
			}

			MonthlyRecurrencePattern monthly;
			monthly = TypeConverter.tryCast(pattern, MonthlyRecurrencePattern.class);
			if (monthly != null)
			{
				return RecurrencePattern.toRecurrenceProperty(monthly);
			}

			YearlyRecurrencePattern yearly;
			yearly = TypeConverter.tryCast(pattern, YearlyRecurrencePattern.class);
			if (yearly != null)
			{
				return RecurrencePattern.toRecurrenceProperty(yearly);
			}
		}

		return null;
	}

	/**
	 * For sourceType 3 the stored VCalendar is returned as is; it is null when the converter was
	 * built from separate zone and event lists.
	 */
	VCalendar toICalendar()
	{
		switch (sourceType)
		{
			case 0:
				return buildICalFromDefaultAppointment();
			case 1:
				throw new NotImplementedException();
			case 2:
				return buildICalFromMapi();
			case 3:
				return iCalendar;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", sourceType);
		}
	}

	/**
	 * An Appointment source comes back as the same instance. iCalendar sources are parsed on every
	 * call, so repeated calls build separate Appointment objects.
	 */
	Appointment toAppointment()
	{
		switch (sourceType)
		{
			case 0:
				return appointment;
			case 1:
				throw new NotImplementedException();
			case 2:
				return loadAppointmentFromMapi();
			case 3:
				return loadAppointment();
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", sourceType);
		}
	}

	/**
	 * The TNEF path builds a MapiMessage and casts the result of toMapiMessageItem, so it relies
	 * on that item being a MapiCalendar.
	 */
	MapiCalendar toMapiCalendar()
	{
		switch (sourceType)
		{
			case 0:
				return buildCalendarFromAppointment();
			case 1:
				throw new NotImplementedException();
			case 2:
				return calendar;
			case 3:
				return buildCalendarFromICal();
			case 4:
				return (com.aspose.email.MapiCalendar) (buildMapiMessage().toMapiMessageItem());
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", sourceType);
		}
	}

	/**
	 * Only the TNEF source can produce a bare MapiMessage; every other source type throws.
	 */
	MapiMessage toMapiMessage()
	{
		switch (sourceType)
		{
			case 4:
				return buildMapiMessage();
			default:
				throw new NotImplementedException();
		}
	}

	/**
	 * Builds the mapi message.
	 *
	 * @return com.aspose.email.MapiMessage.
	 */
	private MapiMessage buildMapiMessage()
	{
		// Returns null rather than throwing when either input is missing, or when the root node's
		// name is not the expected decoded name.
		if (tnefAttributes == null || tnefData == null)
		{
			return null;
		}

		if (StringDecoder.decode(new byte[] {}).equals(tnefAttributes.getName()))
		{

			MapiMessage message = new MapiMessage(1);

			// make sure any properties specified in message template be set here first
			message.applyTemplate((Object) mapiTemplate);

			// set message class
			message.setProperty(KnownPropertyList.MESSAGE_CLASS,
					StringDecoder.decode(new byte[] {}));

			// Each child's name is resolved to a lookup code. Children whose code has a case below
			// set the MAPI property shown, and any other code is skipped without error.
			for (HtmlNode node : tnefAttributes.getChildren())
			{
				switch (propertyNameMap.lookup(node.getName()))
				{
					case 0:
						// Category
						String[] tnefCatString = node.readStringArray(tnefData);
						// A null or empty category array leaves the message's categories
						// untouched.
						if (tnefCatString != null && tnefCatString.length > 0)
						{
							message.setCategories(tnefCatString);
						}
						break;
					case 5:
						// Endtime
						DateTime apptEndtime = node.readDate(tnefData).Clone();
						message.setProperty(KnownPropertyList.APPOINTMENT_END_WHOLE, apptEndtime.Clone());
						message.setProperty(KnownPropertyList.COMMON_END, apptEndtime.Clone());
						break;
					case 7:
						message.setProperty(KnownPropertyList.TIME_ZONE_DESCRIPTION, node.readText(tnefData));
						break;
					case 9:
						DateTime lastModified = node.readDate(tnefData).Clone();
						// A last-modified value equal to MinValue is treated as absent and not
						// written.
						if (DateTime.op_Inequality(lastModified, DateTime.MinValue))
						{
							message.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, lastModified.Clone());
						}
						break;
					case 10:
						message.setProperty(KnownPropertyList.REMINDER_DELTA, node.readInt(tnefData));
						break;
					case 11:
						DateTime apptStarttime = node.readDate(tnefData).Clone();
						message.setProperty(KnownPropertyList.APPOINTMENT_START_WHOLE, apptStarttime.Clone());
						message.setProperty(KnownPropertyList.COMMON_START, apptStarttime.Clone());
						break;
					case 13:
						message.setProperty(KnownPropertyList.TAG_SUBJECT, node.readText(tnefData));
						break;
					case 15:
						message.setProperty(KnownPropertyList.CALENDAR_UID, node.readText(tnefData));
						break;
					case 18:
						message.setProperty(KnownPropertyList.REMINDER_SET, node.readFlag(tnefData));
						break;
					case 23:
						message.setProperty(KnownPropertyList.RECURRING, node.readFlag(tnefData));
						break;
					case 25:
						message.setProperty(KnownPropertyList.LOCATION, node.readText(tnefData));
						break;
					case 29:
						String tnefRecipString = node.readText(tnefData);
						// The recipient text is handed to addRecipients, which adds one
						// MapiRecipient per matching XML element.
						addRecipients(tnefRecipString, message);
						break;
					case 30:
						String body = node.readText(tnefData);
						// The text is HTML-encoded before being stored as the body with format 1,
						// so markup characters in the TNEF text show up literally.
						message.setBodyContent(HttpUtility.htmlEncode(body), 1);
						break;
					default:
						break;
				}

			}

			return message;
		}

		return null;
	}

	/**
	 * Adds the recipients.
	 *
	 * @param data    the recipient table text
	 * @param message the message that receives the recipients
	 */
	private void addRecipients(String data, MapiMessage message)
	{
		// Wraps the raw text in a decoded format string so that the XML reader sees a single root.
		// Every element at depth 1 that has at least one attribute then becomes a recipient.
		String builderData = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[]{data});

		com.aspose.email.internal.xml.XmlStreamReader recipientList = com.aspose.email.internal.xml.XmlStreamReader.create(new com.aspose.email.internal.io.LineReader(builderData));

		while (recipientList.read())
		{
			// Depth 1 means a direct child of the wrapping root. Elements without attributes, or
			// nested deeper, are skipped.
			if (recipientList.getDepth() == 1 && recipientList.getAttributeCount() > 0)
			{
				String name = StringDecoder.decode(new byte[] {});
				String emailAddress = null;
				String dispNameW = null;

				if (recipientList.moveToAttribute(StringDecoder.decode(new byte[] {})))
				{
					switch (propertyNameMap.lookup(recipientList.getValue()))
					{
						case 31:
							name = StringDecoder.decode(new byte[] {});
							break;
						default:
							name = "";
							break;
					}
				}

				// When the address attribute is missing or empty, the display name found below
				// stands in as the address.
				if (recipientList.moveToAttribute(StringDecoder.decode(new byte[] {})))
				{
					emailAddress = recipientList.getValue();
				}

				if (recipientList.moveToAttribute(StringDecoder.decode(new byte[] {})))
				{
					dispNameW = recipientList.getValue();
				}

				// decide which name to use
				if (dispNameW != null && StringHelper.isNullOrEmpty(emailAddress))
				{
					emailAddress = dispNameW;
				}

				// create recipient object
				MapiRecipient rcp = new MapiRecipient(dispNameW, name, emailAddress, -1, message.getRecipients().size(), 1, message.getCodePage());

				// add it to list
				message.getRecipients().addMapiRecipient(rcp);
			}
		}
	}

	/**
	 * Loads the appointment.
	 *
	 * @return com.aspose.email.Appointment.
	 */
	protected final Appointment loadAppointment()
	{
		// Uses the stored iCalendar, which may be null on the event-list path;
		// convertToAppointment handles that case.
		return convertToAppointment(iCalendar);
	}

	// ***************************************************************************
	//
	// Export
	//
	// ***************************************************************************
	private MapiCalendar buildCalendarFromAppointment()
	{
		// buildICalendar assigns a new GUID as the unique id when the appointment has none, so
		// getUniqueId is non-null by the time it is read below.
		VCalendar ical = buildICalFromDefaultAppointment();
		MapiMessage message = MapiMessage.fromICalendar(ical, 1, StringHelper.EMPTY);

		// The id from getEWSId is preferred for OBJECT_URI; the calendar UID is the fallback only
		// when that id is null or empty.
		String uid = !StringHelper.isNullOrEmpty(appointment.getUniqueIdentifier().getEWSId()) ? appointment.getUniqueIdentifier().getEWSId() : appointment.getUniqueId();
		message.setProperty(KnownPropertyList.OBJECT_URI, uid);

		return new MapiCalendar(message);
	}

	/**
	 * Builds the calendar from I calendar.
	 *
	 * @return com.aspose.email.MapiCalendar.
	 */
	private MapiCalendar buildCalendarFromICal()
	{
		MapiMessage message = MapiMessage.fromICalendar(iCalendar, 1, StringHelper.EMPTY);
		return new MapiCalendar(message);
	}

	// ***************************************************************************
	//
	// Import
	//
	// ***************************************************************************
	private Appointment loadAppointmentFromMapi()
	{
		// The MAPI calendar is first exported to iCalendar with the default save options, then
		// parsed the same way as any other iCalendar source.
		VCalendar ical = calendar.toIcsCalendar(MapiCalendarSaveOptions.getDefaultIcs());
		Appointment result = convertToAppointment(ical);

		// OBJECT_URI is copied back into getUniqueIdentifier so that buildCalendarFromAppointment
		// can write the same value out again.
		MapiProperty objectId = calendar.getProperty(KnownPropertyList.OBJECT_URI);
		if (objectId != null)
		{
			result.getUniqueIdentifier().setEWSId((String) objectId.getValue());
		}

		return result;
	}

	/**
	 * Returns a default DateTime for a null header. Otherwise the value is copied and marked UTC
	 * when the header says so. A zoned, non-UTC value is converted to UTC using the zone named by
	 * the header's encoding id.
	 */
	static DateTime toDateTime(DateValueHeader dateHeaderValue)
	{
		DateTime result = new DateTime();

		if (dateHeaderValue != null)
		{
			dateHeaderValue.getValue2().getDateTime().CloneTo(result);

			if (dateHeaderValue.isUtc())
			{
				DateTime.specifyKind(result.Clone(), 1L).CloneTo(result);
			}

			// Only non-UTC values are converted, because a UTC value already carries no zone
			// offset.
			if (dateHeaderValue.getEncoding() != null && result.getKind() != 1L)
			{
				DateTime.specifyKind(result.Clone(), 2L).CloneTo(result);

				// An exact lookup is tried first; findZoneOrDefault is used only when the exact
				// lookup returns null.
				CharsetInfo tz = TimeZoneLookup.findZone(dateHeaderValue.getEncoding().getId());
				if (tz == null)
				{
					tz = TimeZoneLookup.findZoneOrDefault(dateHeaderValue.getEncoding().getId());
				}

				tz.toUtc(result.Clone()).CloneTo(result);
			}
		}
		else
		{
			result = new DateTime();
		}

		return result;
	}

	/**
	 * Values of kind 0, or any value when no zone is given, go through toLocalTime. UTC values are
	 * moved into tz. Values of any other kind use the two-argument toLocal with tz as the second
	 * argument.
	 */
	private static DateTime convertToZone(DateTime source, CharsetInfo tz)
	{
		if (tz == null || source.getKind() == 0)
		{
			return source.toLocalTime();
		}

		if (source.getKind() == 1)
		{
			return tz.toLocal(source.Clone());
		}

		return tz.toLocal(source.Clone(), tz);
	}

	/**
	 * Builds an Appointment from one event. A null source is allowed only when the events field
	 * supplies the event list; otherwise the empty-list check below throws. Zone and event lists
	 * from the fields win over those found in the source.
	 */
	private Appointment convertToAppointment(VCalendar source)
	{
		boolean defaultEvent = source == null;

		// Use options
		AppointmentLoadOptions options = this.loadOptions;
		// The default options object is also stored in the field, so later calls on this converter
		// see it.
		if (options == null)
		{
			options = new AppointmentLoadOptions();
		}

		this.loadOptions = options;

		// Include time zone definitions
		Iterable zones = this.timeZones;
		// Zone and event lists fall back to an empty HeaderList, so the loops below never iterate
		// over null.
		if (zones == null)
		{
			zones = defaultEvent ? null : source.findSubParts(StringDecoder.decode(new byte[] {}));
		}

		if (zones == null)
		{
			zones = new HeaderList();
		}

		// Include event definitions
		HeaderList events = this.events;
		if (events == null)
		{
			events = defaultEvent ? null : source.findSubParts(StringDecoder.decode(new byte[] {}));
		}

		if (events == null)
		{
			events = new HeaderList();
		}

		// Get vEvent to load
		HeaderList vEvents = events;
		// An empty event list throws, whether the list came from the field or from the source.
		if (vEvents.size() == 0)
		{
			throw new AsposeInvalidOperationException("Source does not contain VEvent component.");
		}

		// Match event to load
		int eventToLoad = eventIndex != null ? eventIndex : this.loadOptions.getEventIndex();
		// Only the upper bound is checked. For example, with 2 events, index 2 throws and index 1
		// loads the second event.
		if (eventToLoad >= vEvents.size())
		{
			throw new AsposeInvalidOperationException("Source does not contain VEvent with index: {0}.",
					eventToLoad);
		}

		//
		// Load appointment
		//

		// * Method *
		int method = source == null || methodType != 0
				? methodType
				: SignatureType.toCode(source.getHeader());

		// * Scan time zone definitions (one pass) *
		Dictionary<String, CharsetInfo> zoneNames = new Dictionary<String, CharsetInfo>();
		// Each zone definition is converted once. Definitions that yield null are skipped, and
		// when two share a name the first one is kept.
		for (VComponent definition : (Iterable<VComponent>) zones)
		{
			CharsetInfo tz = CharsetInfo.fromParameterized((ParameterizedField) definition);
			if (tz != null)
			{
				if (!zoneNames.containsKey(tz.getName()))
				{
					zoneNames.addItem(tz.getName(), tz);
				}
			}
		}

		// * ical pointer *
		PropertyBag2 ical = (PropertyBag2) vEvents.get_Item(eventToLoad);

		// * uid *
		String uid = ical.getSecurity() != null ? ical.getSecurity().getValue() : StringHelper.EMPTY;

		// * location *
		LocationProperty toProp = ical.getRecipients();

		// * subject *
		SummaryProperty subjectProp = ical.getDocument();

		// * description *
		StringValueItem from = null;
		// The description text has one decoded substring replaced by another before it is stored.
		// The original parameters are kept.
		if (ical.getSender() != null)
		{
			String S = StringHelper.replace(ical.getSender().getValue(), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
			from = new StringValueItem(ical.getSender().getParameters(), S);
		}

		// * startdate & enddate *
		DateProperty startHeader = ical.getAttachments();
		DateHeader endHeader = (DateHeader) ical.getParameter(StringDecoder.decode(new byte[] {}));
		// Missing start or end headers give a default DateTime, which the checks below compare
		// with MinValue.
		DateTime startTime = toDateTime(startHeader).Clone();
		DateTime endTime = toDateTime(endHeader).Clone();

		DurationProperty durationProperty = ical.getClassifications();

		// When the end is missing but the start is present, the end is computed as start plus the
		// duration property, if there is one. For example, a start of 10:00 with a one-hour
		// duration gives an end of 11:00.
		if (DateTime.op_Equality(endTime, DateTime.MinValue) && DateTime.op_Inequality(startTime, DateTime.MinValue))
		{
			if (durationProperty != null)
			{
				if (durationProperty.getDur() != null)
				{
					durationProperty.getDur().addTo(startTime.Clone()).CloneTo(endTime);
				}
			}
		}

		// Treat times as UTC when there are no time zone definitions
		if (zoneNames.size() == 0)
		{
			// Only the start's kind is tested, yet both times are forced to UTC. An end of kind 0
			// is therefore also set to UTC when the start is non-zero.
			if (startTime.getKind() != 0)
			{
				DateTime.specifyKind(startTime.Clone(), 1L).CloneTo(startTime);
				DateTime.specifyKind(endTime.Clone(), 1L).CloneTo(endTime);
			}
		}

		// * allDay *
		boolean fullDay = false;
		// An explicit all-day property decides the flag when it has a value. Otherwise both the
		// start and end headers must carry a parameter matching a decoded value, compared with
		// comparison mode 5.
		ContentLine xDateTarget = ical.getParameter(StringDecoder.decode(new byte[] {}));
		if (xDateTarget != null && !StringHelper.isNullOrEmpty(xDateTarget.getValue()))
		{
			fullDay = StringDecoder.decode(new byte[] {}).equals(StringHelper.toUpperInvariant(xDateTarget.getValue()));
		}
		else
		{
			if (startHeader != null && endHeader != null)
			{
				HeaderItem tzStart = startHeader.getParameter(StringDecoder.decode(new byte[] {}));
				HeaderItem tzEnd = endHeader.getParameter(StringDecoder.decode(new byte[] {}));
				fullDay = tzStart != null && StringHelper.equals(tzStart.getValue(), StringDecoder.decode(new byte[] {}),
						(short)5) && tzEnd != null
						&& StringHelper.equals(tzEnd.getValue(), StringDecoder.decode(new byte[] {}), (short)5);
			}
		}

		// * startTz & endTz *
		CharsetInfo startTz = null;
		// Zone resolution for the start: library lookup by name, then a definition of the same
		// name from this calendar, then the first definition in the calendar. When even that
		// fails, startTz stays null.
		HeaderItem tzNameStart = startHeader != null ? startHeader.getParameter(StringDecoder.decode(new byte[] {})) : null;
		if (tzNameStart != null && !StringHelper.isNullOrEmpty(tzNameStart.getValue()))
		{
			CharsetInfo tz = TimeZoneLookup.findZone(tzNameStart.getValue());
			if (tz == null)
			{
				tz = TimeZoneLookup.findZoneOrDefault(tzNameStart.getValue());
			}

			startTz = tz;

			if (startTz == null)
			{
				if (zoneNames.containsKey(tzNameStart.getValue()))
				{
					startTz = zoneNames.get_Item(tzNameStart.getValue());
				}
				else if (zoneNames.size() > 0)
				{
					// The first value of the dictionary is used as the fallback zone for a name
					// that matches no definition.
					Iterator values = ((Iterable) zoneNames.getValues()).iterator();
					if (values.hasNext())
					{
						startTz = (CharsetInfo) values.next();
					}
				}
			}

			// A named zone makes an unspecified start count as kind 2, so the zone-application
			// step below converts it.
			if (startTime.getKind() == 0)
			{
				DateTime.specifyKind(startTime.Clone(), 2L).CloneTo(startTime);
			}
		}
		else
		{
			// Without a zone name, a non-UTC start is taken to be in the machine's local zone,
			// while a UTC start leaves startTz null.
			if (startTime.getKind() != 1)
			{
				startTz = TimeZoneLookup.getLocalZone();
			}
		}


		CharsetInfo endTz = null;
		HeaderItem tzNameEnd = endHeader != null ? endHeader.getParameter(StringDecoder.decode(new byte[] {})) : null;
		// Resolves endTz in the same order as startTz, working from the end header's zone
		// parameter.
		if (tzNameEnd != null && !StringHelper.isNullOrEmpty(tzNameEnd.getValue()))
		{
			CharsetInfo tz = TimeZoneLookup.findZone(tzNameEnd.getValue());
			if (tz == null)
			{
				tz = TimeZoneLookup.findZoneOrDefault(tzNameEnd.getValue());
			}

			endTz = tz;

			if (endTz == null)
			{
				if (zoneNames.containsKey(tzNameEnd.getValue()))
				{
					endTz = zoneNames.get_Item(tzNameEnd.getValue());
				}
				else if (zoneNames.size() > 0)
				{
					Iterator values = ((Iterable) zoneNames.getValues()).iterator();
					if (values.hasNext())
					{
						endTz = (CharsetInfo) values.next();
					}
				}
			}

			if (endTime.getKind() == 0)
			{
				DateTime.specifyKind(endTime.Clone(), 2L).CloneTo(endTime);
			}
		}
		else
		{
			if (endTime.getKind() != 1)
			{
				endTz = TimeZoneLookup.getLocalZone();
			}
		}

		// * apply new time zones *
		if (options.getApplyLocalTZ())
		{
			// Start apply time zone
			if (startTime.getKind() != 1)
			{
				// Each non-UTC time is converted to UTC through its own zone, with the local zone
				// as fallback when that zone is null.
				DateTime.specifyKind(startTime.Clone(), 2L).CloneTo(startTime);

				CharsetInfo tz = startTz;
				if (tz == null)
				{
					tz = TimeZoneLookup.getLocalZone();
				}

				// For example, 09:00 in a zone at +02:00 becomes 07:00 UTC, which the final step
				// shows as 07:00 when the local zone is at +00:00.
				tz.toUtc(startTime.Clone()).CloneTo(startTime);
			}

			// Apply end time zone
			if (endTime.getKind() != 1)
			{
				DateTime.specifyKind(endTime.Clone(), 2L).CloneTo(endTime);

				CharsetInfo tz = endTz;
				if (tz == null)
				{
					tz = TimeZoneLookup.getLocalZone();
				}

				tz.toUtc(endTime.Clone()).CloneTo(endTime);
			}

			// Assume resulting time zones
			startTz = endTz = TimeZoneLookup.getLocalZone();

			// Convert to local time
			startTz.toLocal(startTime.Clone()).CloneTo(startTime);
			// After this step both times are expressed in the local zone, and the stored start and
			// end zones are replaced by the local zone.
			endTz.toLocal(endTime.Clone()).CloneTo(endTime);
		}

		// * organizer *
		MailAddress from2 = null;
		// The organizer value has a decoded prefix removed. The display name comes from a
		// parameter of the same property and is used only when it differs from the remaining
		// value.
		if (ical.getMessageStore() != null)
		{
			HeaderItem fromHeader = ical.getMessageStore().getParameter("");
			String organizer = StringHelper.replace(ical.getMessageStore().getValue(), StringDecoder.decode(new byte[] {}),
					"");

			// The stricter MailAddress constructors are used only when the address check is
			// enabled and isSpecialMarker accepts the value. Any other case builds the address
			// with the unchecked factories.
			boolean organizerIsEmail = MapiMessageHelper.isSpecialMarker(organizer);

			if (!options.getIgnoreSmtpAddressCheck() && organizerIsEmail)
			{
				if (organizerIsEmail)
				{
					if (fromHeader != null && !StringHelper.equals(fromHeader.getValue(), organizer))
					{
						from2 = new MailAddress(organizer, fromHeader.getValue());
					}
					else
					{
						from2 = new MailAddress(organizer);
					}
				}
				else if (fromHeader != null && !StringHelper.isNullOrEmpty(fromHeader.getValue()))
				{
					from2 = new MailAddress(StringHelper.EMPTY, fromHeader.getValue(), true);
				}
			}
			else
			{
				if (fromHeader != null && !StringHelper.equals(fromHeader.getValue(), organizer))
				{
					from2 = MailAddress.createUnchecked(organizer,
							fromHeader.getValue());
				}
				else
				{
					from2 = MailAddress.parseUnchecked(organizer);
				}
			}
		}

		// * attendees *
		Iterable pipList = ical.getProperty(StringDecoder.decode(new byte[] {}));
		// Attendees go into one of two collections. Only the second collection, when it is
		// non-empty, is stored as the optional attendees.
		MailAddressCollection to2 = new MailAddressCollection();
		MailAddressCollection cc2 = new MailAddressCollection();

		if (pipList != null)
		{
			for (ContentLine target : (Iterable<ContentLine>) pipList)
			{
				HeaderItem header = target.getParameter("");
				// Two decoded substrings are removed from the raw value before it is tested as an
				// address.
				String emailRaw = StringHelper.replace(StringHelper.replace(target.getValue(), StringDecoder.decode(new byte[] {}), ""),
						StringDecoder.decode(new byte[] {}), "");

				// Fall back to a parameter value when the value is not an e-mail address
				if (!MapiMessageHelper.isSpecialMarker(emailRaw))
				{
					HeaderItem cnHeader = target.getParameter(StringDecoder.decode(new byte[] {}));
					// When the value fails isSpecialMarker, a named parameter that passes it is
					// used as the address instead.
					if (cnHeader != null && MapiMessageHelper.isSpecialMarker(cnHeader.getValue()))
					{
						emailRaw = cnHeader.getValue();
					}
				}

				// ***************************************************************************
				//
				// Personal
				//
				// ***************************************************************************

				MailAddress address;

				HeaderItem commonName = target.getParameter(StringDecoder.decode(new byte[] {}));
				// The display name from the first parameter is kept only when it differs from the
				// address. With the check disabled, the unchecked factories are used so that
				// values failing the check still load.
				if (options.getIgnoreSmtpAddressCheck())
				{
					if (header != null && !StringHelper.equals(header.getValue(), emailRaw))
					{
						address = MailAddress.createUnchecked(emailRaw, header.getValue());
					}
					else
					{
						address = MailAddress.parseUnchecked(emailRaw);
					}
				}
				else
				{
					if (header != null && !StringHelper.equals(header.getValue(), emailRaw))
					{
						address = new MailAddress(emailRaw, header.getValue());
					}
					else
					{
						address = new MailAddress(emailRaw);
					}
				}

				// Add all custom parameters
				for (HeaderItem param : target.getParameters().getItems())
				{
					// Every parameter of the property is copied onto the address, so
					// buildICalendar can write the same parameters back out.
					address.getParameters().addItem(param);
				}

				// Assign address to list
				if (commonName != null && StringDecoder.decode(new byte[] {}).equals(commonName.getValue()))
				{
					// Attendees whose role parameter equals a decoded value are optional; all
					// others, including those without the parameter, are required.
					cc2.addMailAddress(address);
				}
				else
				{
					to2.addMailAddress(address);
				}
			}
		}

		// * recurrence Rule *
		RecurrencePattern recurrence = null;
		// A property that is not a RecurrenceProperty casts to null, and the appointment is then
		// created without a recurrence.
		RecurrenceProperty rule = TypeConverter.tryCast(ical.getParameter(StringDecoder.decode(new byte[] {})), RecurrenceProperty.class);
		if (rule != null)
		{
			ContentParams ruleTNodes = rule.getRule();
			// The start-time check runs only for rule values matching either of two decoded names.
			// Other rules are converted without it.
			if (StringDecoder.decode(new byte[] {}).equals(ruleTNodes.getValue()) || StringDecoder.decode(new byte[] {}).equals(ruleTNodes.getValue()))
			{
				RecurrenceRule r = RecurrenceRule.parse(
						StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[]{ruleTNodes}));

				// Check start time match
				if (DateTime.op_Equality(startTime, DateTime.MinValue) || !(r.matchesAll(startTime.Clone())) && !(r.matchesAll(convertToZone(startTime.Clone(), startTz).Clone())))
				{
					// A missing start, or a start that matches the rule neither as it is nor after
					// conversion into startTz, builds an error. It is thrown only when handle
					// returns false.
					AsposeException error = new AsposeException(
							StringHelper.format(StringDecoder.decode(new byte[] {}),
									new Object[]{startTime.toString(), r.getFriendlyText()}));
					error.setSource(StringDecoder.decode(new byte[] {}));
					if (!error.handle(StringDecoder.decode(new byte[] {}), StringHelper.EMPTY))
					{
						throw error;
					}
				}
			}

			recurrence = RecurrenceProperty.toRecurrencePattern(rule);

			if (TypeConverter.isInstance(recurrence, YearlyRecurrencePattern.class))
			{
				// A yearly pattern whose start month is 0 takes its month from the loaded start
				// time.
				if (TypeConverter.tryCast(recurrence, YearlyRecurrencePattern.class).getStartMonth() == 0)
				{
					TypeConverter.tryCast(recurrence, YearlyRecurrencePattern.class).setStartMonth(startTime.getMonth());
				}
			}
		}
		Appointment result;
		// The only difference between these two constructor calls is the recurrence argument.
		if (recurrence == null)
		{
			result = new Appointment(toProp, subjectProp, from, startTime.Clone(), endTime.Clone(),
					from2, to2, uid);
		}
		else
		{
			result = new Appointment(toProp, subjectProp, from, startTime.Clone(), endTime.Clone(),
					from2, to2, uid, recurrence);
		}

		// * mark appointment *
		result.descriptionLoaded = true;

		// * body & version *
		if (source != null && source.getBody() != null)
		{
			// The version comes from the source body when there is one, and from ownerName
			// otherwise.
			result.setVersion(source.getBody().getValue());
		}
		else
		{
			result.setVersion(ownerName);
		}

		// Apply extended properties

		// * collect events of the same uid that carry a recurrence id *
		List<PropertyBag2> extendedProps = new List<PropertyBag2>();
		// Every event in the list, including the one being loaded, is collected here when it has a
		// non-empty value for getTimeZone and the same UID. buildICalendar writes these events
		// back after the main event.
		Iterator iterator = vEvents.iterator();
		while (iterator.hasNext())
		{
			PropertyBag2 other = (PropertyBag2) iterator.next();
			ContentProperty timeZone = other.getTimeZone();
			if (timeZone != null && !StringHelper.isNullOrEmpty(timeZone.getValue()))
			{
				if (other.getSecurity() != null && StringHelper.equals(other.getSecurity().getValue(), uid))
				{
					extendedProps.addItem(other);
				}
			}
		}

		result.extendedProperties = extendedProps;

		// * Dates Rule *
		Iterable exDates = ical.getProperty(EntryListProperty.EXCEPTION_DATES);
		if (exDates != null)
		{
			Iterator entries = exDates.iterator();
			while (entries.hasNext())
			{
				EntryListProperty entry = (EntryListProperty) entries.next();
				// The date lists of all exception-date properties are flattened into one
				// attributeDates list.
				for (Iterator dates = entry.getAddressList().iterator(); dates.hasNext();)
				{
					DateTimeBase value = (DateTimeBase) dates.next();
					result.attributeDates.addItem(value.getDateTime().Clone());
				}
			}
		}

		// * attribute names *
		StringListHeader attributeNames = TypeConverter.tryCast(ical.getParameter(CalendarProperty.CATEGORIES),
				StringListHeader.class);

		if (attributeNames != null)
		{
			for (String name : attributeNames.getItems().getValues())
			{
				result.attributeNames.addItem(name);
			}
		}

		// * dtstamp *
		DateTimeProperty2 dtstamp = (DateTimeProperty2) ical.getParameter(CalendarProperty.DTSTAMP);
		// A missing timestamp is stored as MinValue, which makes buildICalendar write the current
		// UTC time instead.
		result.setDateTimeStampValue(dtstamp != null ? dtstamp.getValue2().getDateTime() : DateTime.MinValue);

		// * sequence  *
		ContentLine xseq = ical.getParameter(CalendarProperty.SEQUENCE);
		if (xseq != null)
		{
			// The one-element array receives the parsed value. The (int) cast keeps only the low
			// 32 bits of the long.
			long[] sequence = {result.getSequenceNumber()};
			boolean failed = !LongFormatter.tryParse(xseq.getValue(), sequence);
			// The parsed value is assigned before the failure check, and a value that does not
			// parse then throws FormatException.
			result.setSequenceNumber((int) sequence[0]);
			if (failed)
			{
				throw new FormatException(StringDecoder.decode(new byte[] {}));
			}

			// The raw text of the sequence is kept alongside the parsed number.
			result.sequenceId = xseq.getValue();
		}

		// * alternative body * HTML
		ContentLine xalt = ical.getParameter(AltDescriptionProperty.X_ALT_DESC);
		if (xalt != null && !StringHelper.isNullOrEmpty(xalt.getValue()))
		{
			String body = xalt.getValue();
			// Three decoded substring replacements are applied in this order; a later one can act
			// on text produced by an earlier one.
			body = StringHelper.replace(body, StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
			body = StringHelper.replace(body, StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
			body = StringHelper.replace(body, StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));

			result.setHtmlDescription(body);
		}

		// * busy status Rule *
		int busyStatus = -1;

		ContentLine xmsOutLookBusyStatus = ical.getParameter(BusyStatusProperty.X_MICROSOFT_CDO_BUSYSTATUS);
		if (xmsOutLookBusyStatus != null && !StringHelper.isNullOrEmpty(
				xmsOutLookBusyStatus.getValue()))
		{
			// The value is lower-cased before lookup. Codes 32 to 36 map to statuses 0 to 4, any
			// other value throws, and a missing or empty property leaves -1.
			switch (propertyNameMap.lookup(StringHelper.toLowerInvariant(xmsOutLookBusyStatus.getValue())))
			{
				case 32:
					busyStatus = 0;
					break;
				case 33:
					busyStatus = 1;
					break;
				case 34:
					busyStatus = 2;
					break;
				case 35:
					busyStatus = 3;
					break;
				case 36:
					busyStatus = 4;
					break;
				default:
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
							xmsOutLookBusyStatus.getValue());
			}
		}

		result.setMicrosoftBusyStatus(busyStatus);

		// * busy status : Exchange*
		int intendedBusyStatus = -1;
		ContentLine xmsOutLookIntendedBusyStatus = ical.getParameter(IntendedStatusProperty.X_MICROSOFT_CDO_INTENDEDSTATUS);
		if (xmsOutLookIntendedBusyStatus != null && !StringHelper.isNullOrEmpty(
				xmsOutLookIntendedBusyStatus.getValue()))
		{
			// Uses the same code-to-status mapping as the busy status above, including the
			// exception for unknown values.
			switch (propertyNameMap.lookup(StringHelper.toLowerInvariant(xmsOutLookIntendedBusyStatus.getValue())))
			{
				case 32:
					intendedBusyStatus = 0;
					break;
				case 33:
					intendedBusyStatus = 1;
					break;
				case 34:
					intendedBusyStatus = 2;
					break;
				case 35:
					intendedBusyStatus = 3;
					break;
				case 36:
					intendedBusyStatus = 4;
					break;
				default:
					throw new AsposeArgumentOutOfRangeException(
							"Unexpected value is discovered: {0}", xmsOutLookIntendedBusyStatus.getValue());
			}
		}

		result.setMicrosoftIntendedStatus(intendedBusyStatus);

		// * importance   *
		ImportanceProperty xmsOutLookImportance = TypeConverter.tryCast(ical.getParameter(ImportanceProperty.X_MICROSOFT_CDO_IMPORTANCE),
				ImportanceProperty.class);

		if (xmsOutLookImportance != null && !StringHelper.isNullOrEmpty(xmsOutLookImportance.getValue()))
		{
			result.setMicrosoftImportance(xmsOutLookImportance.getImportance());
		}

		// * class   *
		ContentLine categoryLabel = ical.getParameter(CalendarProperty.CLASS);
		if (categoryLabel != null && !StringHelper.isNullOrEmpty(categoryLabel.getValue()))
		{
			// Codes 37, 38 and 39 set class 0, 1 and 2. An unknown value leaves the appointment's
			// class unchanged instead of throwing.
			switch (propertyNameMap.lookup(StringHelper.toLowerInvariant(categoryLabel.getValue())))
			{
				case 37:
					result.setAppointmentClass(0);
					break;
				case 38:
					result.setAppointmentClass(1);
					break;
				case 39:
					result.setAppointmentClass(2);
					break;
				default:
					break;
			}
		}
		// * transp   *
		int transp = -1;
		ContentLine releaseStatus = ical.getParameter(CalendarProperty.TRANSP);
		if (releaseStatus != null && !StringHelper.isNullOrEmpty(releaseStatus.getValue()))
		{
			// Code 40 gives transparency 2 and code 41 gives 0. Other values, or no property, give
			// -1, which buildICalendar treats as unset.
			switch (propertyNameMap.lookup(StringHelper.toLowerInvariant(releaseStatus.getValue())))
			{
				case 40:
					transp = 2;
					break;
				case 41:
					transp = 0;
					break;
				default:
					break;
			}
		}

		result.setTransparency(transp);

		// * status   *
		int status = -1;

		ContentLine rsvp = ical.getParameter(CalendarProperty.STATUS);

		if (rsvp != null && !StringHelper.isNullOrEmpty(rsvp.getValue()))
		{
			// Code 33, the same code that means status 1 for busy status, gives status 1 here.
			// Code 42 gives 0 and code 43 gives 2; anything else stays -1.
			switch (propertyNameMap.lookup(StringHelper.toLowerInvariant(rsvp.getValue())))
			{
				case 33:
					status = 1;
					break;
				case 42:
					status = 0;
					break;
				case 43:
					status = 2;
					break;
				default:
					break;
			}
		}

		result.setStatus(status);

		// * Flags * all day appointments
		if (fullDay)
		{
			// Flag bit 1 marks an all-day appointment, and buildICalendar tests this same bit to
			// choose plain date output.
			result.setFlags(1);
		}

		if (cc2.size() != 0)
		{
			// An empty optional-attendee collection is not assigned, so the appointment keeps
			// whatever value it already had.
			result.optionalAttendees = cc2;
		}

		// Save time zones
		if (startTz != null)
		{
			result.setStartTimeZoneInfo(startTz);
		}

		if (endTz != null)
		{
			result.setEndTimeZoneInfo(endTz);
		}

		// Save method
		result.setMethodType(method);

		// * reminders *
		Iterator alarms = ical.getAttributes().iterator();
		// Each alarm sub-component of the event becomes one AppointmentReminder, kept in source
		// order.
		while (alarms.hasNext())
		{
			PropertyBag3 alarm = (PropertyBag3) alarms.next();
			result.getReminders().addItem(new AppointmentReminder(alarm));
		}

		// * attachments *
		Iterator attachChunks = ical.getProperty(StringDecoder.decode(new byte[] {})).iterator();
		while (attachChunks.hasNext())
		{
			Attachment attachment = ((EncodedAttachmentProperty) attachChunks.next()).getName();
			// Properties that yield no attachment are skipped.
			if (attachment != null)
			{
				result.getAttachments().addItem(attachment);
			}
		}

		// created and last modified may be MinValue when missing
		result.setCreatedDateTime(toDateTime(TypeConverter.tryCast(ical.getParameter(CalendarProperty.CREATED), DateValueHeader.class)).Clone());

		// A property of the wrong type casts to null, and toDateTime then returns a default
		// DateTime for it.
		result.setLastModifiedDateTime(toDateTime(TypeConverter.tryCast(ical.getParameter(CalendarProperty.LAST_MODIFIED), DateValueHeader.class)).Clone());
		return result;
	}

	private VCalendar buildICalFromMapi()
	{
		// Same export that loadAppointmentFromMapi parses, using the default ICS save options.
		return calendar.toIcsCalendar(MapiCalendarSaveOptions.getDefaultIcs());
	}

	private VCalendar buildICalFromDefaultAppointment()
	{
		return buildICalendar(appointment);
	}

	/**
	 * Builds one event from the appointment's properties, then adds the calendar header, zone
	 * components, reminders and extended events. This call can change the appointment: it assigns
	 * a new unique id when the id is null.
	 */
	private VCalendar buildICalendar(Appointment appt)
	{
		PropertyList header = new PropertyList();
		// A categories property is written only when the appointment has at least one category
		// name.
		if (appt.attributeNames.size() > 0)
		{
			StringList acts = new StringList();
			Iterator names = appt.attributeNames.iterator();
			while (names.hasNext())
			{
				acts.addValue((String) names.next());
			}

			StringListHeader algHeader = new StringListHeader(acts);
			header.add(algHeader);
		}
		// * Organizer *
		if (appt.getOrganizer() != null)
		{
			// The organizer's display name is used for the name parameter when it is non-empty;
			// otherwise the address is used. The address itself is always formatted into the
			// value.
			String organizerName = appt.getOrganizer().getAddress();
			if (!StringHelper.isNullOrEmpty(appt.getOrganizer().getDisplayName()))
			{
				organizerName = appt.getOrganizer().getDisplayName();
			}

			ParameterList lst = new ParameterList();
			lst.addItem(new NormalizedStringProperty(organizerName));

			TextValueParser Organizer = new TextValueParser(lst,
					StringHelper.format(StringDecoder.decode(new byte[] {}),
							new Object[]{appt.getOrganizer().getAddress()}));
			header.add(Organizer);
		}

		// * Attendees *
		if (appt.getAttendees() != null)
		{
			for (MailAddress a : appt.getAttendees())
			{
				ParameterList lst = new ParameterList();

				// Default parameters are added only to attendees of appointments that were not
				// loaded by convertToAppointment and that carry no parameters of their own. Loaded
				// attendees keep exactly the parameters copied at import.
				if (!appt.descriptionLoaded)
				{
					if (a.getParameters().size() == 0)
					{
						lst.addItem(MethodValue.METHOD_TWO);
						lst.addItem(CapabilityValue.CAPABILITY_ONE);
						lst.addItem(BooleanOption.ENABLED);
					}
				}


				Iterator parameters = a.getParameters().getItems().iterator();
				while (parameters.hasNext())
				{
					lst.addItem((HeaderItem) parameters.next());
				}

				// replaceItem puts the name parameter in place: the display name when it is
				// non-empty, the address otherwise.
				ParameterList propertyValues = lst;
				propertyValues
						.replaceItem(a.getDisplayName().length() > 0
								? new NormalizedStringProperty(a.getDisplayName())
								: new NormalizedStringProperty(a.getAddress()));

				TextHeaderProperty atnds = new TextHeaderProperty(propertyValues,
						StringHelper.format(StringDecoder.decode(new byte[] {}),
								new Object[]{a.getAddress()}));
				header.add(atnds);
			}
		}
		if (appt.getOptionalAttendees() != null)
		{
			for (MailAddress a : appt.getOptionalAttendees())
			{
				// Optional attendees always get the same two fixed parameters plus a name, and
				// none of their own parameters are copied.
				ParameterList lst = new ParameterList();
				lst.addItem(MethodValue.METHOD_THREE);
				lst.addItem(BooleanOption.ENABLED);
				lst.addItem(StringHelper.isNullOrEmpty(a.getDisplayName())
						? new NormalizedStringProperty(a.getAddress())
						: new NormalizedStringProperty(a.getDisplayName()));
				TextHeaderProperty atnds = new TextHeaderProperty(lst,
						StringHelper.format(StringDecoder.decode(new byte[] {}),
								new Object[]{a.getAddress()}));
				header.add(atnds);
			}
		}

		// * desc *
		header.add(new StringValueItem(appt.getDescription()));

		// * subject *
		header.add(new SummaryProperty(appt.getSummary()));

		// * All day *
		if ((appt.getFlags() & 1) == 1)
		{
			AllDayEventProperty dt = new AllDayEventProperty(
					StringDecoder.decode(new byte[] {}));
			header.add(dt);

			DateProperty dateStart = new DateProperty();
			// For an all-day event, a UTC time with a known zone is first moved into that zone, so
			// the written date is the date in that zone. For example, 23:00 UTC with a +02:00 zone
			// becomes the next day's date.
			DateTime dateTimeInUTC = (appt.getStartDateTime().getKind() == 1 && appt
					.getStartTimeZoneInfo() != null)
					? appt.getStartTimeZoneInfo().toLocal(appt.getStartDateTime().Clone())
					: appt.getStartDateTime();
			DateTimeBase dtStartBase = new DateTimeBase(dateTimeInUTC.Clone());
			dateStart.setValue(dtStartBase);
			header.add(dateStart);

			DateHeader dateEnd = new DateHeader();
			dateTimeInUTC = (appt.getEndDateTime().getKind() == 1 && appt
					.getEndTimeZoneInfo() != null)
					? appt.getEndTimeZoneInfo().toLocal(appt.getEndDateTime().Clone())
					: appt.getEndDateTime();
			DateTimeBase dtEndBase = new DateTimeBase(dateTimeInUTC.Clone());
			dateEnd.setValue(dtEndBase);
			header.add(dateEnd);
		}
		else
		{
			// * All day is false *
			header.add(attachTimeZone(new DateProperty(appt.getStartDateTime().Clone()),
					appt.getStartTimeZoneInfo()));
			// For timed events, attachTimeZone adds the zone name and zone data, and shifts UTC
			// values into the zone.
			header.add(attachTimeZone(new DateHeader(appt.getEndDateTime().Clone()),
					appt.getEndTimeZoneInfo()));
		}

		// * Created    *
		if (DateTime.op_Inequality(appt.getCreatedDateTime(), DateTime.MinValue))
		{
			ZonedDateTime zdt;
			// The boolean passed to ZonedDateTime is true only for UTC values; the same rule is
			// used for last-modified below.
			if (appt.getCreatedDateTime().getKind() == 1)
			{
				zdt = new ZonedDateTime(appt.getCreatedDateTime().Clone(), true);
			}
			else
			{
				zdt = new ZonedDateTime(appt.getCreatedDateTime().Clone(), false);
			}

			TextHeader2 c = new TextHeader2(zdt);
			header.add(c);
		}

		// * lastmodified *
		if (DateTime.op_Inequality(appt.getLastModifiedDateTime(), DateTime.MinValue))
		{
			ZonedDateTime zdt;
			if (appt.getLastModifiedDateTime().getKind() == 1)
			{
				zdt = new ZonedDateTime(appt.getLastModifiedDateTime().Clone(), true);
			}
			else
			{
				zdt = new ZonedDateTime(appt.getLastModifiedDateTime().Clone(), false);
			}

			LastModifiedProperty lastMod = new LastModifiedProperty(zdt);

			header.add(lastMod);

		}

		// * Uniq id *
		if (appt.getUniqueId() == null)
		{
			// The generated GUID is stored back on the appointment, so later exports of the same
			// appointment reuse the same UID.
			appt.setUniqueId(GuidHolder.newGuid().toString());
		}

		header.add(new StringPropertyValue(appt.getUniqueId()));

		// * outlook class   *
		if (appt.getAppointmentClass() != -1)
		{
			// For this and the other enumerated values below, -1 means unset and writes nothing,
			// while any value outside the listed cases throws.
			switch (appt.getAppointmentClass())
			{
				case 0:
					header.add(TextHeader.FIRST);
					break;
				case 1:
					header.add(TextHeader.SECOND);
					break;
				case 2:
					header.add(TextHeader.THIRD);
					break;
				default:
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
							EnumExtensions.toString(AppointmentClass.class, appt.getAppointmentClass()));
			}
		}
		// * microsoft busy status   *
		if (appt.getMicrosoftBusyStatus() != -1)
		{
			BusyStatusProperty p = null;
			switch (appt.getMicrosoftBusyStatus())
			{
				case 0:
					p = BusyStatusProperty.FREE;
					break;
				case 1:
					p = BusyStatusProperty.TENTATIVE;
					break;
				case 2:
					p = BusyStatusProperty.BUSY;
					break;
				case 3:
					p = BusyStatusProperty.OUT_OF_OFFICE;
					break;
				case 4:
					p = BusyStatusProperty.WORKING_ELSEWHERE;
					break;
				default:
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
							appt.getMicrosoftBusyStatus());
			}

			header.add(p);
		}

		// * microsoft intended status *
		if (appt.getMicrosoftIntendedStatus() != -1)
		{
			IntendedStatusProperty p = null;
			switch (appt.getMicrosoftIntendedStatus())
			{
				case 0:
					p = IntendedStatusProperty.FREE;
					break;
				case 1:
					p = IntendedStatusProperty.TENTATIVE;
					break;
				case 2:
					p = IntendedStatusProperty.BUSY;
					break;
				case 3:
					p = IntendedStatusProperty.OUT_OF_OFFICE;
					break;
				case 4:
					p = IntendedStatusProperty.WORKING_ELSEWHERE;
					break;
				default:
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
							appt.getMicrosoftIntendedStatus());
			}

			header.add(p);
		}

		// * microsoft importance   *
		if (appt.getMicrosoftImportance() != -1)
		{
			// Importance is written as the raw number unless it is -1.
			header.add(new ImportanceProperty(appt.getMicrosoftImportance()));
		}

		// * priority *
		header.add(new PriorityProperty(5));

		// * dtstamp *
		DateTime dstamp = DateTime.op_Equality(appt.getDateTimeStampValue(), DateTime.MinValue)
				? DateTime.getNow().toUniversalTime()
				: appt.getDateTimeStampValue();
		// When the appointment has no timestamp, the current time in UTC is used.
		DateTime cdoStamp = dstamp.Clone();
		header.add(new DateTimeProperty2(cdoStamp.Clone()));

		// * Transparancy      *
		if (appt.getTransparency() != -1)
		{
			// Transparency 0 writes ValueType.SECOND and 2 writes ValueType.FIRST, which reverses
			// the import mapping of codes 41 and 40.
			ValueType type = null;
			switch (appt.getTransparency())
			{
				case 0:
					type = ValueType.SECOND;
					break;
				case 2:
					type = ValueType.FIRST;
					break;
				default:
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
							appt.getTransparency());
			}

			header.add(type); // set it
		}

		// * Outlook  Status      *
		if (appt.getStatus() != -1)
		{
			StatusProperty p = null;
			switch (appt.getStatus())
			{
				case 0:
					p = StatusProperty.CONFIRMED;
					break;
				case 1:
					p = StatusProperty.TENTATIVE;
					break;
				case 2:
					p = StatusProperty.CANCELLED;
					break;
				default:
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
							appt.getStatus());
			}

			header.add(p);
		}

		// * sequence id * always written, also when zero
		header.add(new LongValue(eventSequence));

		// * location *
		LocationProperty p = new LocationProperty(appt.getLocation());

		header.add(p);


		// * recurrence       *
		RecurrenceProperty recurrence = convertRecurrence(appt.getRecurrence());
		// Only recurrence patterns that convertRecurrence recognises are written; any other
		// pattern is dropped.
		if (recurrence != null)
		{
			header.add(recurrence); // Add to list
		}

		// * alternative rich formatted description
		if (!StringHelper.isNullOrEmpty(appt.getHtmlDescription()))
		{
			// The HTML description is written with a format-type parameter only when it is
			// non-empty.
			ParameterList lst = new ParameterList();
			lst.addItem(new FormatTypeParameter(StringDecoder.decode(new byte[] {})));

			AltDescriptionProperty extProp = new AltDescriptionProperty(lst, appt.getHtmlDescription());
			header.add(extProp);
		}

		// * attachments *
		Iterator attachments = appt.getAttachments().iterator();
		while (attachments.hasNext())
		{
			// Attachments whose toPart returns null are skipped.
			EncodedAttachmentProperty chunk = ((Attachment) attachments.next()).toPart();
			if (chunk != null)
			{
				header.add(chunk);
			}
		}

		// Add all dates exceptions to the message
		for (DateTime entry : appt.attributeDates)
		{
			// Each exception date is written as its own property holding a one-entry list, rather
			// than all dates in a single property.
			AddressList aday = new AddressList();
			aday.addAddress(new DateTimeBase(entry.Clone()));
			EntryListProperty xdate = new EntryListProperty(aday);
			header.add(xdate);
		}

		// * calendar properties *
		PropertyList lst = new PropertyList(); // Collection for extended headers
		SignatureType method = SignatureType.fromCode(methodType);
		// A method code unknown to fromCode falls back to SignatureType.typeTwo.
		if (method == null)
		{
			method = SignatureType.typeTwo;
		}

		lst.add(method);
		lst.add(new ProductIdProperty(itemId));
		lst.add(VersionProperty.DEFAULT);

		// * Timezones & events *
		HeaderList vLst = new HeaderList(); // VCL components list
		// A start-zone component is written only when the start is set. An end-zone component is
		// added only when its name differs from the start zone's, so two components with the same
		// name are never written for one appointment.
		if (appt.getStartTimeZoneInfo() != null && DateTime.op_Inequality(appt.getStartDateTime(), DateTime.MinValue))
		{
			ParameterizedField def = buildTimeZoneComponent(appt.getStartTimeZoneInfo(),
					appt.getStartDateTime().Clone());
			vLst.addItem(def);
		}

		// If start & end time zones are different
		if (appt.getStartTimeZoneInfo() != null && appt.getEndTimeZoneInfo() != null && !StringHelper.equals(appt.getStartTimeZoneInfo().getName(), appt.getEndTimeZoneInfo().getName()))
		{
			if (DateTime.op_Inequality(appt.getEndDateTime(), DateTime.MinValue))
			{
				ParameterizedField def = buildTimeZoneComponent(appt.getEndTimeZoneInfo(),
						appt.getEndDateTime().Clone());
				vLst.addItem(def);
			}
		}

		// * reminders *
		HeaderList reminders = new HeaderList();
		Iterator reminderItems = appt.getReminders().iterator();
		while (reminderItems.hasNext())
		{
			reminders.addItem(((AppointmentReminder) reminderItems.next()).getPropertyBag());
		}

		// Zone components come before the event in the component list, and extended events come
		// after it.
		PropertyBag2 vEvent = new PropertyBag2(header, reminders);
		vLst.addItem(vEvent);

		// Apply extended properties
		if (appt.extendedProperties != null)
		{
			for (PropertyBag2 definition : appt.extendedProperties)
			{
				// Extended events are re-zoned in place: one date header gets the start zone
				// attached, another is converted into the start zone, and a third gets the end
				// zone attached.
				attachTimeZone(definition.getAttachments(), appt.getStartTimeZoneInfo());
				applyTimeZone(definition.getTimeZone(), appt.getStartTimeZoneInfo());
				attachTimeZone(definition.getStore(), appt.getEndTimeZoneInfo());

				vLst.addItem(definition);
			}
		}

		VCalendar vCalendar = new VCalendar(lst, vLst);
		// The complete calendar text is passed to the diagnostic logger before it is returned.
		com.aspose.email.internal.diagnostics.DiagnosticLogger.write(vCalendar.toString());
		return vCalendar;
	}

	/**
	 * Applies the time zone.
	 *
	 * @param header the date header to convert
	 * @param to     the target time zone
	 */
	private void applyTimeZone(DateValueHeader header, CharsetInfo to)
	{
		// Copy
		DateTime source = header.getValue2().getDateTime().Clone();

		// Source time zone
		CharsetInfo sourceTZ = null;
		// Reads the source zone from the header's zone-name parameter, trying an exact lookup
		// first and a loose lookup after that.
		HeaderItem tzName = header.getParameter(StringDecoder.decode(new byte[] {}));
		if (tzName != null && !StringHelper.isNullOrEmpty(tzName.getValue()))
		{
			sourceTZ = TimeZoneLookup.findZone(tzName.getValue());
			if (sourceTZ == null)
			{
				sourceTZ = TimeZoneLookup.findZoneLoose(tzName.getValue(), false);
			}
		}

		// When time zone is missing consider as apply time zone
		if (sourceTZ == null)
		{
			// A header without a resolvable source zone is treated as already being in the target
			// zone.
			attachTimeZone(header, to);
		}
		else
		{
			// A non-UTC value is taken to be in the source zone and converted to UTC first.
			if (source.getKind() != 1)
			{
				DateTime.specifyKind(source, 2L).CloneTo(source);
				sourceTZ.toUtc(source).CloneTo(source);
			}

			// With a target zone, the value is shown in that zone and the zone name and data are
			// added. Without one, the header keeps the UTC value.
			if (to != null)
			{
				to.toLocal(source).CloneTo(source);
				header.getParameters().addItem(new ValueLabel(to.getName()));
				header.setEncoding(new TimeZoneData2(to));
			}

			header.setDate(source);
		}
	}

	/**
	 * Attaches the time zone.
	 *
	 * @param header the date header
	 * @param to     the time zone to attach
	 * @return the same header
	 */
	private DateValueHeader attachTimeZone(DateValueHeader header, CharsetInfo to)
	{
		// Adds the zone name and zone data to the header, and moves a UTC value into the zone's
		// local time. A non-UTC value is kept as it is, on the assumption that it is already in
		// that zone. Returns the same header so the caller can add it directly.
		DateTime source = header.getValue2().getDateTime().Clone();
		if (to != null)
		{
			header.getParameters().addItem(new ValueLabel(to.getName()));
			header.setEncoding(new TimeZoneData2(to));

			if (source.getKind() == 1)
			{
				to.toLocal(source.Clone()).CloneTo(source);
			}
		}

		header.setDate(source.Clone());
		return header;
	}

	/**
	 * Builds the time zone component.
	 *
	 * @param sourceTimeZone the source time zone
	 * @param source         the source
	 * @return ParameterizedField.
	 */
	static ParameterizedField buildTimeZoneComponent(CharsetInfo sourceTimeZone, DateTime source)
	{
		// Builds a zone component for the rule in force at the given time. It first tries to reuse
		// a predefined candidate with the same whole-hour UTC offset, and otherwise generates
		// standard and daylight sub-components from the rule.
		DateTime ts = source.Clone();

		if (ts.getKind() == 0)
		{
			DateTime.specifyKind(ts.Clone(), 2L).CloneTo(ts);
		}

		// * prepare latest rule *
		DateTime utcTS = sourceTimeZone.toUtc(ts.Clone()).Clone();
		// The rule is looked up by the UTC instant. A local value of kind 0 is treated as kind 2
		// before conversion.
		CharsetInfo.AdjustmentRule pastLastRule = sourceTimeZone.findRule(utcTS.Clone()).getValue();

		// * reuse a predefined time zone with the same UTC offset when one matches *
		TimeSpan offset = pastLastRule.offset.getValue().Clone();
		String offsetFormat = StringDecoder.decode(new byte[] {});
		// Candidates are keyed by the sign and whole hours of the base offset only; minutes are
		// dropped. For example, +05:30 gives "+05" and -03:30 gives "-03".
		HeaderList candidates = ItemListFactory.createItem(TimeSpan.op_LessThan(offset, TimeSpan.Zero)
				? StringHelper.format(offsetFormat,
				new Object[]{StringHelper.concat(new String[]{"-", IntFormatter.format(offset.negate().getHours(), "00")})})
				: StringHelper.format(offsetFormat,
				new Object[]{StringHelper.concat(new String[]{"+", IntFormatter.format(offset.getHours(), "00")})}));
		// A candidate is returned when its id equals the zone name, or when its id resolves to a
		// zone with the same name. In the second case the candidate's id is first renamed to the
		// zone name.
		for (int i = 0; i < candidates.size(); i++)
		{
			ParameterizedField candidate = (ParameterizedField) candidates.get_Item(i);
			String candidateId = candidate.getValueNode().getValue();
			if (StringHelper.equals(sourceTimeZone.getName(), candidateId))
			{
				return candidate;
			}

			CharsetInfo tz = TimeZoneLookup.findZone(candidateId);
			if (tz == null)
			{
				tz = TimeZoneLookup.findZoneLoose(candidateId, false);
			}

			if (tz != null && StringHelper.equals(tz.getName(), sourceTimeZone.getName()))
			{
				if (!StringHelper.equals(candidate.getValueNode().getValue(), sourceTimeZone.getName()))
				{
					candidate.getValueNode().setValue(sourceTimeZone.getName());
				}

				return candidate;
			}
		}

		// Reached only when no candidate matches the zone.
		PropertyList lStandard = new PropertyList();
		PropertyList lDaylight = new PropertyList();

		// * now determine time zone definitions & current UTC offset *
		TimeSpan utc = pastLastRule.offset.getValue().Clone();
		TimeSpan summerUtc = pastLastRule.offset.getValue().Clone();

		// * determine if you need to keep daylight saving offset *
		CharsetInfo.Transition nextSummerRule = sourceTimeZone.findTransition(pastLastRule.getRule(), utcTS.Clone()).getValue();
		// The daylight offset is the base offset plus the rule's daylight delta when that delta is
		// positive, and the next transition's delta otherwise. For example, base +01:00 with a
		// one-hour delta gives +02:00.
		if (TimeSpan.op_GreaterThan(pastLastRule.daylightDelta, TimeSpan.Zero))
		{
			TimeSpan.op_Addition(pastLastRule.offset.getValue(), pastLastRule.daylightDelta).CloneTo(summerUtc);
		}
		else
		{
			TimeSpan.op_Addition(pastLastRule.offset.getValue(), nextSummerRule.delta).CloneTo(summerUtc);
		}


		// * generate daylight saving time zone definitions *
		DateTime dtStart = (DateTime.op_Equality(nextSummerRule.daylightStart, DateTime.MinValue)
				? new DateTime(1601, 1, 1, 0, 0, 0)
				: nextSummerRule.daylightStart).Clone();

		// A transition without a daylight start, marked by MinValue, is written with the start
		// date 1601-01-01 00:00; the standard start below uses the same fallback.
		lDaylight.add(new DateProperty(dtStart.toString(StringDecoder.decode(new byte[] {}))));

		// * dtstandard *
		DateTime dtGuard = (DateTime.op_Equality(nextSummerRule.standardStart, DateTime.MinValue)
				? new DateTime(1601, 1, 1, 0, 0, 0)
				: nextSummerRule.standardStart).Clone();

		lStandard.add(new DateProperty(dtGuard.toString(StringDecoder.decode(new byte[] {}))));

		// In the standard sub-component, ValueTextProperty holds the daylight offset and
		// ValueBlobProperty holds the base offset. The daylight sub-component holds them the other
		// way round.
		lStandard.add(
				new ValueTextProperty(formatUtcOffset(summerUtc.Clone())));
		lStandard.add(new ValueBlobProperty(formatUtcOffset(utc.Clone())));
		lDaylight.add(
				new ValueTextProperty(formatUtcOffset(utc.Clone())));
		lDaylight.add(
				new ValueBlobProperty(formatUtcOffset(summerUtc.Clone())));

		// * generate event for time zone *
		ImapSearchCommand2 xstandard = new ImapSearchCommand2(lStandard);
		ParameterValue2 xdaylight = new ParameterValue2(lDaylight);
		PropertyList propertySets = new PropertyList();
		propertySets.add(new TextValue(sourceTimeZone.getName()));

		HeaderList components = new HeaderList();
		components.addItem(xstandard);
		components.addItem(xdaylight);

		return new ParameterizedField(propertySets, components);
	}

	/**
	 * Formats the UTC offset.
	 *
	 * @param span the span
	 * @return String.
	 */
	private static String formatUtcOffset(TimeSpan span)
	{
		// Formats the offset as a sign followed by two-digit hours and two-digit minutes, for
		// example -05:30 as "-0530" and 02:00 as "+0200". Whole days are not included in the
		// hours.
		if (TimeSpan.op_LessThan(span, TimeSpan.Zero))
		{
			// Negating in place changes only this method's copy, because the callers pass cloned
			// spans.
			span.negate().CloneTo(span);
			return StringHelper.concat(new String[]{"-",
					IntFormatter.format(span.getHours(), "00"), IntFormatter.format(span.getMinutes(), "00")});
		}

		return StringHelper.concat(new String[]{"+", IntFormatter.format(span.getHours(), "00"),
				IntFormatter.format(span.getMinutes(), "00")});
	}

	/////////////////////////////////////////////////////////////////////////////
	//
	//  Hash table for property names resolution
	//
	/////////////////////////////////////////////////////////////////////////////
	private static final CaseMapper propertyNameMap = new CaseMapper(
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), "0", StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));

}
