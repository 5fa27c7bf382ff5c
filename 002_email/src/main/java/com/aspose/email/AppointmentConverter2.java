/*
 * Converts calendar and appointment data between property-bag trees and the library's
 * GraphCalendarInfo and Appointment objects. readCalendarInfos and readAppointments walk a list
 * stored under one key and hand each entry to readCalendarInfo or readAppointment. They then stamp
 * the result with an ItemPath URI built from the parent folder's root path, user name and folder
 * id plus values taken from the entry. writeAppointment goes the other way and emits only the
 * fields the appointment actually has set. The two private helpers map strings to int codes by
 * case-insensitive comparison. Every method is static and no state is shared between calls.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.internal.json.PropertyArray;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

import java.util.Arrays;

/**
 * Stateless converter; every member is static and takes everything it needs as arguments.
 */
class AppointmentConverter2 extends ConverterBase
{
	/**
	 * Builds one calendar description from a single bag, copying flags, name, coded values and the
	 * owner's address.
	 */
	static GraphCalendarInfo readCalendarInfo(PropertyBag pb)
	{
		// A fresh property collection is attached here because readCalendarInfos later adds the
		// container class and object URI to it.
		GraphCalendarInfo calendarInfo = new GraphCalendarInfo(new MapiPropertyCollection());
		
		// The name is set only when the value is non-empty, so an absent or blank value leaves the
		// constructor's default in place.
		if(!StringHelper.isNullOrEmpty(pb.getString(StringDecoder.decode(new byte[] {}))))
		{
			calendarInfo.setName(pb.getString(StringDecoder.decode(new byte[] {})));
		}

		calendarInfo.canEdit(pb.getBoolean(StringDecoder.decode(new byte[] {})));

		calendarInfo.canShare(pb.getBoolean(StringDecoder.decode(new byte[] {})));

		calendarInfo.canViewPrivateItems(pb.getBoolean(StringDecoder.decode(new byte[] {})));

		// The string is turned into its position in a fixed list of nine strings, 0 to 8; a
		// missing or unmatched value yields -1.
		calendarInfo.setColor(parseDayOfWeek(pb.getString(StringDecoder.decode(new byte[] {}))));

		// Mapped to 1, 2 or 3 by the fixed string list; anything else, including a missing value,
		// yields 0.
		calendarInfo.setDefaultOnlineMeetingProvider(parseAttendeeType(pb.getString(StringDecoder.decode(new byte[] {}))));

		calendarInfo.setDefaultCalendar(pb.getBoolean(StringDecoder.decode(new byte[] {})));

		calendarInfo.setRemovable(pb.getBoolean(StringDecoder.decode(new byte[] {})));

		calendarInfo.setTallyingResponses(pb.getBoolean(StringDecoder.decode(new byte[] {})));

		PropertyBag calendarView = pb.getBag(StringDecoder.decode(new byte[] {}));

		// The owner is set only when both the outer bag and the nested owner bag are present;
		// otherwise no owner is assigned.
		if (calendarView != null)
		{
			PropertyBag owner = calendarView.getBag(StringDecoder.decode(new byte[] {}));

			if (owner != null)
			{
				String address = owner.getString(StringDecoder.decode(new byte[] {}));
				String name = owner.getString(StringDecoder.decode(new byte[] {}));
				calendarInfo.setOwner(new MailAddress(address, name));
			}
		}

		return calendarInfo;
	}

	/**
	 * Reads every calendar entry from the list in pb and gives each an identity under the parent
	 * folder.
	 */
	static GraphCalendarInfoCollection readCalendarInfos(PropertyBag pb, ItemPath parentFolderId,
			String containerClass)
	{
		GraphCalendarInfoCollection calendarInfos = new GraphCalendarInfoCollection();

		// When the list key is absent, an empty collection is returned rather than null.
		if (pb.hasKey(StringDecoder.decode(new byte[] {})))
		{
			// the list holds untyped entries, each of them a property bag
			for (PropertyBag calInfoPb : (Iterable<PropertyBag>) (Iterable) pb.getList(StringDecoder
					.decode(new byte[] {})))
			{
				GraphCalendarInfo calendarInfo = readCalendarInfo(calInfoPb);
				// Each calendar gets the same fixed container-class value, whatever containerClass
				// was passed in.
				calendarInfo.getProperties().add(new MapiProperty(KnownPropertyList.CONTAINER_CLASS, StringDecoder.decode(new byte[] {})));
				// The id combines the parent folder's root path, user name and folder id with a
				// value read from this entry and the caller's container class.
				ItemPath id = new ItemPath(parentFolderId.getRootPath(), calInfoPb.getStringValue(""), null,
						containerClass, parentFolderId.getUserName(), parentFolderId.getFolderId());
				// setProperty is used here, whereas the container class above goes in through add.
				calendarInfo.getProperties().setProperty(KnownPropertyList.OBJECT_URI, id.toUri());
				calendarInfos.addItem(calendarInfo);
			}
		}

		return calendarInfos;
	}

	/**
	 * Case-insensitive match against three strings, giving 1, 2 or 3 in list order. A null input
	 * falls through every equalsIgnoreCase and returns 0.
	 */
	private static int parseAttendeeType(String s)
	{
		if(StringDecoder.decode(new byte[] {}).equalsIgnoreCase(s))
		return 1;

	if(StringDecoder.decode(new byte[] {}).equalsIgnoreCase(s))
		return 2;

	if(StringDecoder.decode(new byte[] {}).equalsIgnoreCase(s))
		return 3;

	return 0;
}

	/**
	 * Returns the index, 0 to 8, of the first case-insensitive match, or -1 when nothing matches.
	 * For example, a null input fails all nine tests and gives -1.
	 */
	private static int parseDayOfWeek(String dayOfWeek) 
	{
		if (StringDecoder.decode(new byte[] {}).equalsIgnoreCase(dayOfWeek))
			return 0;

		if (StringDecoder.decode(new byte[] {}).equalsIgnoreCase(dayOfWeek))
			return 1;

		if (StringDecoder.decode(new byte[] {}).equalsIgnoreCase(dayOfWeek))
			return 2;

		if (StringDecoder.decode(new byte[] {}).equalsIgnoreCase(dayOfWeek))
			return 3;

		if (StringDecoder.decode(new byte[] {}).equalsIgnoreCase(dayOfWeek))
			return 4; 

		if (StringDecoder.decode(new byte[] {}).equalsIgnoreCase(dayOfWeek))
			return 5;

		if (StringDecoder.decode(new byte[] {}).equalsIgnoreCase(dayOfWeek))
			return 6; 

		if (StringDecoder
				.decode(new byte[] {}).equalsIgnoreCase(dayOfWeek))
			return 7; 

		if (StringDecoder
				.decode(new byte[] {}).equalsIgnoreCase(dayOfWeek))
			return 8; 

		return -1;
	}

	/**
	 * Reads every appointment in the list and sets each one's unique id to an ItemPath URI under
	 * the parent folder.
	 */
	static AppointmentCollection readAppointments(PropertyBag pb, ItemPath parentFolderId, String containerClass)
	{
		AppointmentCollection appointments = new AppointmentCollection();

		if (pb.hasKey(StringDecoder.decode(new byte[] {})))
		{
			for (PropertyBag appointPb : (Iterable<PropertyBag>) (Iterable) pb
					.getList(StringDecoder.decode(new byte[] {})))
			{
				Appointment appointment = readAppointment(appointPb);
				// Unlike readCalendarInfos, this ItemPath gets a second value from the entry in
				// its third slot, where the calendar path passes null.
				appointment.setUniqueId(new ItemPath(parentFolderId.getRootPath(), appointPb.getStringValue(""),
						appointPb.getStringValue(StringDecoder.decode(new byte[] {})),
						containerClass, parentFolderId.getUserName(), parentFolderId.getFolderId()).toUri());
				appointments.addItem(appointment);
			}
		}

		return appointments;
	}

	/**
	 * Serializes an appointment into a new bag in the shape readAppointment reads. Empty, null,
	 * MinValue and sentinel fields are left out entirely rather than written as blanks.
	 */
	static PropertyBag writeAppointment(Appointment appointment) 
	{
		PropertyBag appointPb = new PropertyBag();

		if ((appointment.getAttendees() != null) && (appointment.getAttendees().size() > 0))
		{
			PropertyArray atndList = new PropertyArray();

			// Each attendee becomes a bag wrapping a nested bag that holds the address and display
			// name, the same nesting readAppointment unpacks.
			for (MailAddress atnd : appointment.getAttendees()) 
			{
				PropertyBag attendeePb = new PropertyBag();
				PropertyBag emailAddressPb = new PropertyBag();
				emailAddressPb.setValue(StringDecoder.decode(new byte[] {}), atnd.getAddress());
				emailAddressPb.setValue(StringDecoder.decode(new byte[] {}), atnd.getDisplayName());
				attendeePb.setValue(StringDecoder.decode(new byte[] {}), emailAddressPb);
				atndList.add(attendeePb);
			}
		}

		// The category list key is written only when at least one name exists.
		if (!appointment.attributeNames.isEmpty()) 
		{
			PropertyArray catList = new PropertyArray();

			for (String catName : appointment.attributeNames)
				catList.add(catName);

			appointPb.setValue(StringDecoder.decode(new byte[] {}), catList);
		}

		DateTime lastModifiedDateTime = appointment.getLastModifiedDateTime();

		// A null date or DateTime.MinValue counts as unset, and the key is omitted; otherwise the
		// value goes through formatUtc.
		if ((lastModifiedDateTime != null) && (DateTime.op_Inequality(lastModifiedDateTime, DateTime.MinValue)))
			appointPb.setValue(StringDecoder.decode(new byte[] {}), formatUtc(lastModifiedDateTime));

		DateTime createdDateTime = appointment.getCreatedDateTime();

		if ((createdDateTime != null) && (DateTime.op_Inequality(createdDateTime, DateTime.MinValue)))
			appointPb.setValue(StringDecoder.decode(new byte[] {}), formatUtc(createdDateTime));

		DateTime startTime = appointment.getStartDateTime();

		// Start and end each become a nested bag holding the formatted time, plus a time-zone
		// entry only when the matching zone string is non-empty.
		if ((startTime != null) && (DateTime.op_Inequality(startTime, DateTime.MinValue))) 
		{
			PropertyBag startTimePb = new PropertyBag();
			startTimePb.setValue(StringDecoder.decode(new byte[] {}), formatUtc(startTime));

			if (!StringHelper.isNullOrEmpty(appointment.getStartTimeZone())) 
			{
				startTimePb.setValue(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}));
			}
			appointPb.setValue(StringDecoder.decode(new byte[] {}), startTimePb);
		}

		DateTime endTime = appointment.getEndDateTime();

		if ((endTime != null) && (DateTime.op_Inequality(endTime, DateTime.MinValue))) 
		{
			PropertyBag endTimePb = new PropertyBag();
			endTimePb.setValue(StringDecoder.decode(new byte[] {}), formatUtc(endTime));

			if (!StringHelper.isNullOrEmpty(appointment.getEndTimeZone()))
			{
				endTimePb.setValue(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}));
			}

			appointPb.setValue(StringDecoder.decode(new byte[] {}), endTimePb);
		}

		String location = appointment.getLocation();

		if (!StringHelper.isNullOrEmpty(location)) 
		{
			PropertyBag locationPb = new PropertyBag();
			locationPb.setValue(StringDecoder.decode(new byte[] {}), location);
			appointPb.setValue(StringDecoder.decode(new byte[] {}), locationPb);
		}

		String subject = appointment.getSummary();

		if (!StringHelper.isNullOrEmpty(subject))
			appointPb.setValue(StringDecoder.decode(new byte[] {}), subject);

		String body = appointment.getDescription();
		String htmlBody = appointment.getHtmlDescription();

		// An HTML body takes priority; the plain description becomes the body only when no HTML is
		// present.
		if (!StringHelper.isNullOrEmpty(htmlBody)) 
		{
			PropertyBag bodyPb = new PropertyBag();
			bodyPb.setValue(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));			
			bodyPb.setValue(StringDecoder.decode(new byte[] {}), htmlBody);
			appointPb.setValue(StringDecoder.decode(new byte[] {}), bodyPb);
		} 
		else if (!StringHelper.isNullOrEmpty(body)) 
		{
			PropertyBag bodyPb = new PropertyBag();
			bodyPb.setValue(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
			bodyPb.setValue(StringDecoder.decode(new byte[] {}), body);			
			appointPb.setValue(StringDecoder.decode(new byte[] {}), bodyPb);
		}

		// The plain description is also written at the top level whenever it is non-empty,
		// regardless of which body was chosen above; readAppointment reads it back as a fallback.
		if (!StringHelper.isNullOrEmpty(body))
			appointPb.setValue(StringDecoder.decode(new byte[] {}), body);

		// Only bit 1 of the flags is checked; when it is clear the key is omitted rather than
		// written as false.
		if ((appointment.getFlags() & 1) == 1)
			appointPb.setValue(StringDecoder.decode(new byte[] {}), true);

		MailAddress organizer = appointment.getOrganizer();

		if (organizer != null) 
		{
			PropertyBag organizerPb = new PropertyBag();
			PropertyBag emailAddressPb = new PropertyBag();
			emailAddressPb.setValue(StringDecoder.decode(new byte[] {}), organizer.getAddress());
			emailAddressPb.setValue(StringDecoder.decode(new byte[] {}), organizer.getDisplayName());
			organizerPb.setValue(StringDecoder.decode(new byte[] {}), emailAddressPb);
			appointPb.setValue(StringDecoder.decode(new byte[] {}), organizerPb);
		}

		RecurrencePattern recurr = appointment.getRecurrence();

		if (recurr != null) 
		{
			PropertyBag recurrPb = new PropertyBag();
			// The start date is passed to the serializer along with the pattern, and the result is
			// nested under its own key.
			RecurrenceSerializer.writeRecurrence(recurr, appointment.getStartDateTime(), recurrPb);
			appointPb.setValue(StringDecoder.decode(new byte[] {}), recurrPb);
		}

		// -1 marks importance as unset. The values 1, 0 and 2 map to three fixed strings, and
		// readAppointment maps them back to the same codes.
		if (appointment.getMicrosoftImportance() != -1) 
		{
			String importance = null;

			if (appointment.getMicrosoftImportance() == 1) 
			{
				importance = StringDecoder.decode(new byte[] {});
			} 
			else if (appointment.getMicrosoftImportance() == 0) 
			{
				importance = StringDecoder.decode(new byte[] {});
			} 
			else if (appointment.getMicrosoftImportance() == 2)
			{
				importance = StringDecoder.decode(new byte[] {});
			}

			appointPb.setValue(StringDecoder.decode(new byte[] {}), importance);
		}

		// Class 0 means nothing is written; 1 and 2 each map to a fixed string.
		if (appointment.getAppointmentClass() != 0) 
		{
			String msgClass = null;

			if (appointment.getAppointmentClass() == 1) 
			{
				msgClass = StringDecoder.decode(new byte[] {});
			} 
			else if (appointment.getAppointmentClass() == 2) 
			{
				msgClass = StringDecoder.decode(new byte[] {});
			}

			appointPb.setValue(StringDecoder.decode(new byte[] {}), msgClass);
		}

		// Only the first reminder is serialized. The flag is written as true, followed by the
		// total minutes of its duration and of its trigger, each only when present.
		if (!appointment.getReminders().isEmpty())
		{
			appointPb.setValue(StringDecoder.decode(new byte[] {}), true);
			if(appointment.getReminders().get(0).getDuration() != null)
				appointPb.setValue(StringDecoder.decode(new byte[] {}), appointment.getReminders().get(0).getDuration().getSpan().getTotalMinutes());
			if (appointment.getReminders().get(0).getTrigger() != null)
				appointPb.setValue(StringDecoder.decode(new byte[] {}), appointment.getReminders().get(0).getTrigger().getDuration().getSpan().getTotalMinutes());
		}

		return appointPb;
	}

	/**
	 * Parses one appointment bag. The attendee collection is always set, so callers get an empty
	 * collection rather than null when no attendees are listed.
	 */
	static Appointment readAppointment(PropertyBag pb)
	{
		Appointment appointment = new Appointment();
		appointment.setAttendees(new MailAddressCollection());

		PropertyArray atndList = pb.getList(StringDecoder.decode(new byte[] {}));

		if (atndList != null) 
		{
			for (int i = 0; i < atndList.size(); i++) 
			{
				PropertyBag attendeePb = atndList.get(i);

				// Null list entries, and entries without the nested address bag, are skipped
				// silently.
				if (attendeePb != null) 
				{
					PropertyBag emailAddressPb = attendeePb.getBag(StringDecoder.decode(new byte[] {}));

					if (emailAddressPb != null) 
					{
						String address = emailAddressPb.getString(StringDecoder.decode(new byte[] {}));
						String name = emailAddressPb.getString(StringDecoder.decode(new byte[] {}));
						appointment.getAttendees().addMailAddress(new MailAddress(address, name));
					}
				}
			}
		}

		// Categories are appended to attributeNames, which is the same list writeAppointment
		// serializes.
		String[] categories = readStringArray(pb, StringDecoder.decode(new byte[] {}));

		if (categories != null && categories.length > 0)
		{
			appointment.attributeNames.addAll(Arrays.asList(categories));
		}

		if (pb.hasKey(StringDecoder.decode(new byte[] {}))) 
		{
			appointment.setLastModifiedDateTime(parseUtcDate(pb, StringDecoder.decode(new byte[] {})));
		}

		// The created time and the date-time stamp are both parsed inside this one presence check.
		if (pb.hasKey(StringDecoder.decode(new byte[] {}))) 
		{
			appointment.setCreatedDateTime(parseUtcDate(pb, StringDecoder.decode(new byte[] {})));			
			appointment.setDateTimeStampValue(parseUtcDate(pb, StringDecoder.decode(new byte[] {})));			
		}

		// For end and start alike, the time and the zone are each read only when their own key
		// exists, so a bag may supply one without the other.
		PropertyBag endPb = pb.getBag(StringDecoder.decode(new byte[] {}));

		if (endPb != null) 
		{
			if (endPb.hasKey(StringDecoder.decode(new byte[] {})))
			{
				appointment.setEndDateTime(parseDateWithKind(endPb));
			}
			if (endPb.hasKey(StringDecoder.decode(new byte[] {})))
			{
				appointment.setEndTimeZone(endPb.getStringValue(StringDecoder.decode(new byte[] {})));
			}
		}

		PropertyBag startPb = pb.getBag(StringDecoder.decode(new byte[] {}));

		if (startPb != null) 
		{
			if (startPb.hasKey(StringDecoder.decode(new byte[] {}))) 
			{
				appointment.setStartDateTime(parseDateWithKind(startPb));
			}
			if (startPb.hasKey(StringDecoder.decode(new byte[] {}))) 
			{
				appointment.setStartTimeZone(startPb.getStringValue(StringDecoder.decode(new byte[] {})));
			}
		}

		PropertyBag locPb = pb.getBag(StringDecoder.decode(new byte[] {}));

		if (locPb != null)
		{
			appointment.setLocation(locPb.getString(StringDecoder.decode(new byte[] {})));
		}

		String subject = pb.getString(StringDecoder.decode(new byte[] {}));

		// The summary is left untouched when the subject is null or empty.
		if (subject != null && !subject.isEmpty())
		{
			appointment.setSummary(subject);
		}

		if (pb.hasKey(StringDecoder.decode(new byte[] {}))) 
		{
			PropertyBag bodyPb = pb.getBag(StringDecoder.decode(new byte[] {}));

			if (bodyPb != null) 
			{
				String contentType = bodyPb.getString(StringDecoder.decode(new byte[] {}));
				String content = bodyPb.getString(StringDecoder.decode(new byte[] {}));

				// Empty content is ignored. A case-insensitive match on the content type sends the
				// text to the HTML description, and any other type, including null, goes to the
				// plain description.
				if (content != null && !content.isEmpty()) 
				{
					if (StringDecoder.decode(new byte[] {}).equalsIgnoreCase(contentType))
					{
						appointment.setHtmlDescription(content);
					}
					else 
					{
						appointment.setDescription(content);
					}
				}
			}
		}

		String description = pb.getString(StringDecoder.decode(new byte[] {}));

		// The top-level description is used only when the body bag did not already fill the plain
		// description. For example, an HTML-only body leaves it empty, so the fallback applies.
		if (!StringHelper.isNullOrEmpty(description) && StringHelper.isNullOrEmpty(appointment.getDescription()))
			appointment.setDescription(description);

		// Sets bit 1 and keeps all the other flag bits as they were.
		if (pb.hasKey(StringDecoder.decode(new byte[] {})) && pb.getBooleanValue(StringDecoder.decode(new byte[] {})))
			appointment.setFlags(appointment.getFlags() | 1);

		PropertyBag organizerPb = pb.getBag(StringDecoder.decode(new byte[] {}));

		if (organizerPb != null) 
		{
			PropertyBag emailAddressPb = organizerPb.getBag(StringDecoder.decode(new byte[] {}));

			if (emailAddressPb != null) 
			{
				String address = emailAddressPb.getString(StringDecoder.decode(new byte[] {}));
				String name = emailAddressPb.getString(StringDecoder.decode(new byte[] {}));
				appointment.setOrganizer(new MailAddress(address, name));
			}
		}

		PropertyBag recurrencePb = pb.getBag(StringDecoder.decode(new byte[] {}));

		if (recurrencePb != null)
		{
			appointment.setRecurrence(RecurrenceSerializer.readRecurrence(recurrencePb));
		}

		if (pb.hasKey(StringDecoder.decode(new byte[] {}))) 
		{
			String microsoftImportance = pb.getString(StringDecoder.decode(new byte[] {}));

			// A recognized string gives 1, 0 or 2, and any other non-empty string gives -1. A
			// present but empty value leaves importance as the constructor set it.
			if (microsoftImportance != null && !microsoftImportance.isEmpty()) 
			{
				if (StringDecoder.decode(new byte[] {}).equalsIgnoreCase(microsoftImportance))
				{
					appointment.setMicrosoftImportance(1);
				}
				else if (StringDecoder.decode(new byte[] {}).equalsIgnoreCase(microsoftImportance)) 
				{
					appointment.setMicrosoftImportance(0);
				}
				else if (StringDecoder.decode(new byte[] {}).equalsIgnoreCase(microsoftImportance)) 
				{					
					appointment.setMicrosoftImportance(2);
				}
				else
				{
					appointment.setMicrosoftImportance(-1);
				}
			}
		}

		// The class is reset to 0 first, so an absent key, an empty value or an unmatched string
		// all end up as 0.
		appointment.setAppointmentClass(0);

		if (pb.hasKey(StringDecoder.decode(new byte[] {}))) 
		{
			String msgClass = pb.getString(StringDecoder.decode(new byte[] {}));

			if (msgClass != null && !msgClass.isEmpty())
			{
				// Two different strings both map to class 1.
				if (StringDecoder.decode(new byte[] {}).equalsIgnoreCase(msgClass)
						|| StringDecoder.decode(new byte[] {})
								.equalsIgnoreCase(msgClass))
				{
					appointment.setAppointmentClass(1);
				}
				else if (StringDecoder.decode(new byte[] {}).equalsIgnoreCase(msgClass)) {
					appointment.setAppointmentClass(2);
				}
				else
				{
					appointment.setAppointmentClass(0);
				}
			}
		}

		// A reminder is built only when the flag key is present and true. The minute count is
		// negated into a TimeSpan, so 15 becomes TimeSpan(0, -15, 0), and the trigger is created
		// with a second argument of 0.
		if (pb.hasKey(StringDecoder.decode(new byte[] {})) && pb.getBoolean(StringDecoder.decode(new byte[] {}))) 
		{
			AppointmentReminder reminder = new AppointmentReminder();
			// the reminder fires the given number of minutes before the start
			ReminderDuration duration = new ReminderDuration(new TimeSpan(0, -pb.getInt(StringDecoder.decode(new byte[] {})),0));
			reminder.setTrigger(new ReminderTrigger(duration, 0));
			appointment.getReminders().add(reminder);
		}

		// Fields never found in the bag keep the defaults of a freshly constructed Appointment.
		return appointment;
	}
}
