package com.aspose.email;

import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.files.FileHelper;
import com.aspose.email.internal.helpers.LongFormatter;
import com.aspose.email.internal.helpers.PlatformInfo;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.streams.StreamActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

/**
 *  Represents the Meeting Object.
*/
public class Appointment
{
	/** 
	 Initializes a new instance of the
	 class.
	*/
	public Appointment(String location, Date startDate, Date endDate,
			MailAddress organizer, MailAddressCollection attendees)
	{
		this(location, DateTime.fromJava(startDate), DateTime
				.fromJava(endDate), organizer, attendees);
	}

	Appointment(String location, DateTime startDate, DateTime endDate,
			MailAddress organizer, MailAddressCollection attendees)
	{
		this(location, StringHelper.EMPTY, StringHelper.EMPTY,
				startDate.Clone(), endDate
						.Clone(), organizer, attendees);
	}

	/** 
	 Initializes a new instance of the
	 class.
	*/
	public Appointment(String location, String summary, String description,
			Date startDate, Date endDate, MailAddress organizer,
			MailAddressCollection attendees)
	{
		this(location, summary, description, DateTime.fromJava(startDate),
				DateTime.fromJava(endDate), organizer, attendees);
	}

	Appointment(String location, String summary, String description,
			DateTime startDate, DateTime endDate, MailAddress organizer,
			MailAddressCollection attendees)
	{
		this(location, summary, description,
				startDate.Clone(), endDate
						.Clone(), organizer, attendees, (String) null);
	}

	public Appointment(String location, String summary, String description,
			Date startDate, Date endDate, MailAddress organizer,
			MailAddressCollection attendees, String uid)
	{
		this(location, summary, description, DateTime.fromJava(startDate),
				DateTime.fromJava(endDate), organizer, attendees, uid);
	}

	/** 
	 Initializes a new instance of the
	 class.
	*/
	Appointment(String location, String summary, String description,
			DateTime startDate, DateTime endDate, MailAddress organizer,
			MailAddressCollection attendees, String uid)
	{
		this();
		// date time properties
		this.location = new LocationProperty(location);
		this.summary = new SummaryProperty(summary);

		this.description = new StringValueItem(description);
		startDate.CloneTo(this.startDate);
		endDate.CloneTo(this.endDate);

		this.organizer = organizer;
		this.attendees = attendees;
		this.recurrence = null;

		setUniqueId(uid);

		if (LicenseValidator2.isLicensed())
		{
			Metered.recordUsage();
		}
	}
	/** 
	 Initializes a new instance of the
	 class from property items.
	*/
	Appointment(LocationProperty location, SummaryProperty summary,
			StringValueItem description, DateTime startDate, DateTime endDate,
			MailAddress organizer, MailAddressCollection attendees, String uid)
	{
		this();
		// date time properties
		this.location = (location != null) ? location : new LocationProperty();
		this.summary = (summary != null) ? summary : new SummaryProperty();

		this.description = (description != null) ? description
				: new StringValueItem();
		startDate.CloneTo(this.startDate);
		endDate.CloneTo(this.endDate);

		this.organizer = organizer;
		this.attendees = attendees;
		this.recurrence = null;

		setUniqueId(uid);

		if (LicenseValidator2.isLicensed())
		{
			Metered.recordUsage();
		}
	}

	/** 
	 Initializes a new instance of the
	 class.
	*/
	public Appointment(String location, String summary, String description,
			Date startDate, Date endDate, MailAddress organizer,
			MailAddressCollection attendees, RecurrencePattern recurrencePattern)
	{
		this(location, summary, description, DateTime.fromJava(startDate),
				DateTime.fromJava(endDate), organizer, attendees,
				recurrencePattern);
	}

	/** 
	 Initializes a new instance of the
	 class.
	*/
	Appointment(String location, String summary, String description,
			DateTime startDate, DateTime endDate, MailAddress organizer,
			MailAddressCollection attendees, RecurrencePattern recurrencePattern)
	{
		this(location, summary, description,
				startDate.Clone(), endDate.Clone(), organizer,
				attendees, null, recurrencePattern);
	}

	public Appointment(String location, String summary, String description,
			Date startDate, Date endDate, MailAddress organizer,
			MailAddressCollection attendees, String uid,
			RecurrencePattern recurrencePattern)
	{
		this(location, summary, description, DateTime.fromJava(startDate),
				DateTime.fromJava(endDate), organizer, attendees, uid,
				recurrencePattern);
	}

	/** 
	 Initializes a new instance of the
	 class.
	*/
	Appointment(String location, String summary, String description,
			DateTime startDate, DateTime endDate, MailAddress organizer,
			MailAddressCollection attendees, String uid,
			RecurrencePattern recurrencePattern)
	{
		this();

		this.location = new LocationProperty(location);
		this.summary = new SummaryProperty(summary);

		this.description = new StringValueItem(description);
		startDate.CloneTo(this.startDate);
		endDate.CloneTo(this.endDate);

		this.organizer = organizer;
		this.attendees = attendees;
		this.recurrence = recurrencePattern;

		setUniqueId(uid);

		if (LicenseValidator2.isLicensed())
		{
			Metered.recordUsage();
		}
	}
	/** 
	 Initializes a new instance of the
	 class from property items.
	*/
	Appointment(LocationProperty location, SummaryProperty summary,
			StringValueItem description, DateTime startDate, DateTime endDate,
			MailAddress organizer, MailAddressCollection attendees,
			String uid, RecurrencePattern recurrencePattern)
	{
		this();

		this.location = (location != null) ? location : new LocationProperty();
		this.summary = (summary != null) ? summary : new SummaryProperty();

		this.description = (description != null) ? description
				: new StringValueItem();
		startDate.CloneTo(this.startDate);
		endDate.CloneTo(this.endDate);

		this.organizer = organizer;
		this.attendees = attendees;
		this.recurrence = recurrencePattern;

		setUniqueId(uid);

		if (LicenseValidator2.isLicensed())
		{
			Metered.recordUsage();
		}
	}
	/** 
	 Empty constructor.
	*/
	Appointment()
	{
		methodType = 2;
	}

	private DateTime createdDate = new DateTime();
	private DateTime lastModifiedDate = new DateTime();
	private LocationProperty location = new LocationProperty();
	private SummaryProperty summary = new SummaryProperty();
	private StringValueItem description = new StringValueItem();
	private boolean descriptionHtmlFlag;

	final List<String> attributeNames = new List<String>();
	final List<DateTime> attributeDates = new List<DateTime>();

	private DateTime startDate = new DateTime();
	private DateTime endDate = new DateTime();
	private DateTime dateTimeStamp = new DateTime();

	private MailAddressCollection attendees;
	MailAddressCollection optionalAttendees = new MailAddressCollection();
	private MailAddress organizer;

	String sequenceId;

	private RecurrencePattern recurrence;

	private int sequenceNumber;
	// MethodType, 2 by default
	int methodType;

	private final AppointmentReminderCollection reminders = new AppointmentReminderCollection();

	private final AttachmentCollection attachments = new AttachmentCollection();

	private int flags;
	// time zones by name
	private final Dictionary<String, CharsetInfo> timeZones = new Dictionary<String, CharsetInfo>();
	private String startTimeZone;
	private String endTimeZone;

	// Microsoft properties
	private int appointmentClass = -1;
	private int microsoftImportance = -1;
	private int microsoftBusyStatus = -1;
	private int microsoftIntendedStatus = -1;
	private int transparency = 2;
	private int status = 1;
	// HTML
	private String htmlDescription;
	long sequenceFlags;
	boolean descriptionLoaded = false;
	Dictionary<PropertyDescriptor, Object> propertyBag = new Dictionary<PropertyDescriptor, Object>();
	IGenericList<PropertyBag2> extendedProperties;
	private final ObjectIdentifier uniqueIdentifier = new ObjectIdentifier();
	private String version;

	/** 
	 Bag of extended properties.
	*/
	final Dictionary<PropertyDescriptor, Object> getPropertyBag()
	{
		return propertyBag;
	}

	/** 
	 Special methodType property.
	 Value = 5 for CANCEL actions
	*/
	public final int getMethodType()
	{
		return methodType;
	}

	public final void setMethodType(int value)
	{
		methodType = value;
	}

	/** 
	 Gets location of the appointment
	*/
	public final String getLocation()
	{
		return location.getValue();
	}

	/** 
	 Sets location of the appointment
	*/
	public final void setLocation(String value)
	{
		location.setValue(value);
	}

	public final int getAppointmentClass()
	{
		return appointmentClass;
	}

	public final void setAppointmentClass(int value)
	{
		appointmentClass = value;
	}

	/** 
	 Importance level.
	*/
	public final int getMicrosoftImportance()
	{
		return microsoftImportance;
	}

	public final void setMicrosoftImportance(int value)
	{
		microsoftImportance = value;
	}

	/** 
	 Busy status.
	*/
	public final int getMicrosoftBusyStatus()
	{
		return microsoftBusyStatus;
	}

	public final void setMicrosoftBusyStatus(int value)
	{
		microsoftBusyStatus = value;
	}

	public final int getMicrosoftIntendedStatus()
	{
		return microsoftIntendedStatus;
	}

	public final void setMicrosoftIntendedStatus(int value)
	{
		microsoftIntendedStatus = value;
	}

	/** 
	 Transparency flag.
	*/
	public final int getTransparency()
	{
		return transparency;
	}

	public final void setTransparency(int value)
	{
		transparency = value;
	}

	/** 
	 Status.
	*/
	public final int getStatus()
	{
		return status;
	}

	public final void setStatus(int value)
	{
		status = value;
	}

	/** 
	 Gets Summary of the appointment
	*/
	public final String getSummary()
	{
		return summary.getValue();
	}

	/** 
	 Sets Summary of the appointment
	*/
	public final void setSummary(String value)
	{
		summary.setValue(value);
	}

	/** 
	 Gets Description of the appointment
	*/
	public final String getDescription()
	{
		String text = description.getValue();
		return (text != null) ? StringHelper
				.replace(text, StringDecoder.decode(new byte[]
				{}), PlatformInfo.getVersion()) : null;
	}

	/** 
	 Sets Description of the appointment
	*/
	public final void setDescription(String value)
	{
		description.setValue((value != null) ? StringHelper.replace(value,
				PlatformInfo.getVersion(), StringDecoder.decode(new byte[]
				{})) : null);
	}

	/** 
	 Gets HTML Description of the appointment
	*/
	public final String getHtmlDescription()
	{
		return htmlDescription;
	}

	/** 
	 Sets HTML Description of the appointment
	*/
	public final void setHtmlDescription(String value)
	{
		htmlDescription = value;
	}

	/** 
	 Gets flag which indicate if appointment description is html
	*/
	@Deprecated
	public final boolean isDescriptionHtml()
	{
		return descriptionHtmlFlag;
	}

	/** 
	 Sets flag which indicate if appointment description is html
	*/
	@Deprecated
	public final void setDescriptionHtml(boolean value)
	{
		descriptionHtmlFlag = value;
	}

	/** 
	 Gets the time when the appointment starts.
	*/
	public final Date getStartDate()
	{
		return DateTime.toJava(getStartDateTime());
	}

	/** 
	 Not exposed GETTER
	*/
	DateTime getStartDateTime()
	{
		return startDate;
	}

	/** 
	 Sets the time when the appointment starts.
	*/
	public final void setStartDate(Date value)
	{
		setStartDateTime(DateTime.fromJava(value));
	}

	/** 
	 Not exposed SETTER
	*/
	void setStartDateTime(DateTime time)
	{
		time.CloneTo(this.startDate);
	}

	/** 
	 Gets when the appointment ends.
	*/
	public final Date getEndDate()
	{
		return DateTime.toJava(getEndDateTime());
	}

	/** 
	 Not exposed GETTER
	*/
	DateTime getEndDateTime()
	{
		return endDate;
	}

	/** 
	 Sets when the appointment ends.
	*/
	public final void setEndDate(Date value)
	{
		setEndDateTime(DateTime.fromJava(value));
	}

	/** 
	 Not exposed SETTER
	*/
	void setEndDateTime(DateTime time)
	{
		time.CloneTo(this.endDate);
	}

	/** 
	 Gets date and time stamp of the appointment.
	*/
	public final Date getDateTimeStamp()
	{
		return DateTime.toJava(getDateTimeStampValue());
	}

	/** 
	 Not exposed GETTER
	*/
	DateTime getDateTimeStampValue()
	{
		return this.dateTimeStamp.Clone();
	}

	/** 
	 Sets date and time stamp of the appointment.
	*/
	public final void setDateTimeStamp(Date value)
	{
		setDateTimeStampValue(DateTime.fromJava(value));
	}

	/** 
	 Not exposed SETTER
	*/
	void setDateTimeStampValue(DateTime time)
	{
		if (time == null)
		{
			DateTime.MinValue.CloneTo(this.dateTimeStamp);
		}
		else
		{
			time.CloneTo(this.dateTimeStamp);
		}
	}

	/** 
	 Gets the created date for the appointment.
	*/
	public final Date getCreatedDate()
	{
		return DateTime.toJava(getCreatedDateTime());
	}

	/** 
	 DateTime VERSION
	*/
	DateTime getCreatedDateTime()
	{
		return createdDate;
	}

	/** 
	 Sets the created date for the appointment.
	*/
	public final void setCreatedDate(Date value)
	{
		setCreatedDateTime(DateTime.fromJava(value));
	}

	/** 
	 DateTime VERSION
	*/
	void setCreatedDateTime(DateTime time)
	{
		time.CloneTo(this.createdDate);
	}

	/** 
	 Gets the lastModified date for the appointment.
	*/
	public final Date getLastModifiedDate()
	{
		return DateTime.toJava(getLastModifiedDateTime());
	}

	/** 
	 DateTime VERSION
	*/
	DateTime getLastModifiedDateTime()
	{
		return lastModifiedDate;
	}

	/** 
	 Sets the lastModified date for the appointment.
	*/
	public final void setLastModifiedDate(Date value)
	{
		setLastModifiedDateTime(DateTime.fromJava(value));
	}

	/** 
	 DateTime VERSION
	*/
	void setLastModifiedDateTime(DateTime time)
	{
		time.CloneTo(this.lastModifiedDate);
	}

	/** 
	 Gets the attendees of the appointment
	*/
	public final MailAddressCollection getAttendees()
	{
		return attendees;
	}

	/** 
	 Sets the attendees of the appointment
	*/
	public final void setAttendees(MailAddressCollection value)
	{
		attendees = value;
	}

	/** 
	 Gets the optional attendees for the appointment
	*/
	public final MailAddressCollection getOptionalAttendees()
	{
		return optionalAttendees;
	}

	/** 
	 Gets the organizer for the appointment
	*/
	public final MailAddress getOrganizer()
	{
		return organizer;
	}

	/** 
	 Sets the organizer for the appointment
	*/
	public final void setOrganizer(MailAddress value)
	{
		organizer = value;
	}

	/** 
	 Gets recurrence pattern of appointment repetition.
	*/
	public final RecurrencePattern getRecurrence()
	{
		return recurrence;
	}

	/** 
	 Sets recurrence pattern of appointment repetition.
	*/
	public final void setRecurrence(RecurrencePattern value)
	{
		recurrence = value;
	}

	/** 
	 Gets appointment sequence id.
	*/
	public final String getSequenceId()
	{
		return sequenceId;
	}

	final void setSequenceId(String sequenceId)
	{
		long[] ls = new long[] {this.sequenceFlags};
		boolean flag = !LongFormatter.tryParse( sequenceId, ls);
		this.sequenceFlags = ls[0];
		if (flag)
		{
			throw new FormatException(StringDecoder.decode(new byte[]
				{}));
		}
		else
		{
			this.sequenceId = sequenceId;
		}
	}

	/** 
	 Gets appointment version.
	*/
	public final String getVersion()
	{
		return version;
	}

	final void setVersion(String value)
	{
		version = value;
	}

	/** 
	 Gets the appointment specific flags.
	*/
	public final int getFlags()
	{
		return flags;
	}

	/** 
	 Sets the appointment specific flags.
	*/
	public final void setFlags(int value)
	{
		flags = value;
	}

	/** 
	 Gets the collection of the appointment reminders.
	*/
	public final AppointmentReminderCollection getReminders()
	{
		return reminders;
	}

	/** 
	 Gets the collection of the appointment attachments.
	*/
	public final AttachmentCollection getAttachments()
	{
		return attachments;
	}

	/** 
	 Gets the representative start time zone key.
	*/
	public final String getStartTimeZone()
	{
		return startTimeZone;
	}

	/** 
	 Sets the representative start time zone key.
	*/
	public final void setStartTimeZone(String value)
	{
		ArgumentGuard
				.requireNonNull(value, StringDecoder.decode(new byte[]
					{}));

		if (StringHelper.isEqual(startTimeZone, value))
		{
			return;
		}

		CharsetInfo zone = findTimeZoneByName(value);
		if (zone == null)
		{
			throw new AsposeException(StringDecoder.decode(new byte[]
				{}));
		}

		startTimeZone = zone.getName();
		refreshTimeZones(zone);
	}

	/** 
	 Gets the representative end time zone key.
	*/
	public final String getEndTimeZone()
	{
		return endTimeZone;
	}

	/** 
	 Sets the representative end time zone key.
	*/
	public final void setEndTimeZone(String value)
	{
		ArgumentGuard
				.requireNonNull(value, StringDecoder.decode(new byte[]
					{}));

		if (StringHelper.isEqual(endTimeZone, value))
		{
			return;
		}

		CharsetInfo zone = findTimeZoneByName(value);

		if (zone == null)
		{
			throw new AsposeException(StringDecoder.decode(new byte[]
				{}));
		}

		endTimeZone = zone.getName();
		refreshTimeZones(zone);
	}

	/** 
	 Gets the representative start time zone info.
	*/
	final CharsetInfo getStartTimeZoneInfo()
	{
		return startTimeZone != null && timeZones.containsKey(startTimeZone) ? timeZones
				.get_Item(startTimeZone)
				: null;
	}

	/** 
	 Sets the representative start time zone info.
	*/
	final void setStartTimeZoneInfo(CharsetInfo zone)
	{
		ArgumentGuard.requireNonNull(zone,
				StringDecoder.decode(new byte[]
					{}));

		if (StringHelper.isEqual(startTimeZone, zone.getName()))
		{
			return;
		}

		startTimeZone = zone.getName();
		refreshTimeZones(zone);
	}

	/** 
	 Gets the representative end time zone info.
	*/
	final CharsetInfo getEndTimeZoneInfo()
	{
		return endTimeZone != null && timeZones.containsKey(endTimeZone) ? timeZones
				.get_Item(endTimeZone) : null;
	}

	/** 
	 Sets the representative end time zone info.
	*/
	final void setEndTimeZoneInfo(CharsetInfo zone)
	{
		ArgumentGuard.requireNonNull(zone,
				StringDecoder.decode(new byte[]
					{}));

		if (StringHelper.isEqual(endTimeZone, zone.getName()))
		{
			return;
		}

		endTimeZone = zone.getName();
		refreshTimeZones(zone);
	}

	/** 
	 Gets appointment sequence number.
	*/
	final int getSequenceNumber()
	{
		return sequenceNumber;
	}

	final void setSequenceNumber(int value)
	{
		sequenceNumber = value;
	}

	/** 
	 Sets time zones currently used by appointments to a local time zone.
	*/
	public final void resetTimeZone()
	{
		timeZones.clear();

		CharsetInfo zone = TimeZoneLookup.getLocalZone();

		timeZones.addItem(zone.getName(), zone);

		startTimeZone = zone.getName();
		endTimeZone = zone.getName();
	}

	/** 
	 Sets current time zones using a time zone name.
	*/
	public final void setTimeZone(String tzName)
	{
		setStartTimeZone(tzName);
		setEndTimeZone(tzName);
	}

	/** 
	 Request appointment 
	 method.
	*/
	public final AlternateView requestApointmentByMethodType(int methodType)
	{
		AppointmentIcsSaveOptions options = new AppointmentIcsSaveOptions();
		options.setAction(0);
		options.setSequenceId(0);
		options.setMethodType(methodType);
		return createIcsView(options);
	}

	/** 
	 Request appointment 
	 method.
	*/
	public final AlternateView requestApointment()
	{
		return requestApointment(0);
	}

	/** 
	 Request appointment 
	 method.
	*/
	public final AlternateView requestApointment(int seqId)
	{
		AppointmentIcsSaveOptions options = new AppointmentIcsSaveOptions();
		options.setAction(0);
		options.setSequenceId(seqId);
		return createIcsView(options);
	}

	/** 
	 Cancel appointment 
	 method.
	*/
	public final AlternateView cancelAppointment()
	{
		return cancelAppointment(2);
	}

	/** 
	 Cancel appointment 
	 method.
	*/
	public final AlternateView cancelAppointment(int seqId)
	{
		AppointmentIcsSaveOptions options = new AppointmentIcsSaveOptions();
		options.setAction(2);
		options.setSequenceId(seqId);
		options.setMethodType(5);
		return createIcsView(options);
	}

	/** 
	 Updates appointment 
	 method.
	*/
	public final AlternateView updateAppointment()
	{
		return updateAppointment(1);
	}

	/** 
	 Updates appointment 
	 method.
	*/
	public final AlternateView updateAppointment(int seqId)
	{
		AppointmentIcsSaveOptions options = new AppointmentIcsSaveOptions();
		options.setAction(1);
		options.setSequenceId(seqId);
		return createIcsView(options);
	}

	/** 
	 Converts appointment to <see cref="MailMessage"/> with appointment file 
	 of specified method attached.
	 @param action Method of generation the appointment.
	 @param seqId Sequence number of generated appointment. 
	 @return Returns <see cref="MailMessage"/> instance.
	*/
	public final MailMessage toMailMessage(int action, int seqId)
	{
		MailMessage message = new MailMessage();

		AlternateView view = null;
		switch (action)
		{
			case 0:
			{
				view = requestApointment(seqId);
				break;
			}
			case 1:
			{
				view = updateAppointment(seqId);
				break;
			}
			case 2:
			{
				view = cancelAppointment(seqId);
				break;
			}
		}
		message.getAlternateViews().addItem(view);

		return message;
	}

	/** 
	 Converts appointment to <see cref="MailMessage"/> with appointment file 
	 of specified method attached.
	 @param action Method of generation the appointment.
	 @return Returns <see cref="MailMessage"/> instance.
	*/
	public final MailMessage toMailMessage(int action)
	{
		MailMessage message = new MailMessage();

		AlternateView view = null;
		switch (action)
		{
			case 0:
			{
				view = requestApointment();
				break;
			}
			case 1:
			{
				view = updateAppointment();
				break;
			}
			case 2:
			{
				view = cancelAppointment();
				break;
			}
		}

		message.getAlternateViews().addItem(view);

		return message;
	}

	/** 
	 Converts appointment to <see cref="MailMessage"/> with appointment file 
	 attached.
	 @return Returns <see cref="MailMessage"/> instance.
	*/
	public final MailMessage toMailMessage()
	{
		MailMessage message = new MailMessage();

		AppointmentIcsSaveOptions options = new AppointmentIcsSaveOptions();
		options
				.setMethodType((getMethodType() == 0) ? 2
						: getMethodType());
		options.setSequenceId(0);

		AlternateView view = createIcsView(options);
		message.getAlternateViews().addItem(view);

		return message;
	}

	/** 
	 Converts appointment to <see cref="MapiMessage"/>.
	 @return Returns <see cref="MapiMessage"/> instance.
	*/
	public final MapiMessage toMapiMessage()
	{
		return new AppointmentConverter(this).toMapiCalendar().toMapiMessage();
	}

	private AlternateView createIcsView(AppointmentIcsSaveOptions options)
	{
		MemoryStream stream = new MemoryStream();
		new AppointmentIcsWriter(stream, options).write(this);

		// content type for the calendar method
		SignatureType signatureType = SignatureType.fromCode(options
				.getMethodType());
		if (signatureType == null)
		{
			signatureType = SignatureType.typeTwo;
		}

		String contentType = Appointment.buildLabel(
				signatureType.getValue(), StringDecoder.decode(new byte[]
					{}));
		AlternateView view = new AlternateView(stream, new ContentType(
				contentType));
		view.setTransferEncoding(1);
		view.prepareStream();
		view.appointment = this;
		return view;
	}

	/** 
	 Gets appointment report as HTML.
	 @return Return HTML string.
	*/
	public final String getAppointmentHtml()
	{
		if (!StringHelper.isNullOrEmpty(htmlDescription))
		{
			return StringHelper.replace(htmlDescription,
					StringDecoder.decode(new byte[]
						{}), "\n");
		}
		else
		{
			return getAppointmentText(new AppointmentFormattingOptions(false));
		}
	}

	/** 
	 Gets appointment report as Text.
	 @return Return Plain text string.
	*/
	public final String getAppointmentText()
	{
		return getAppointmentText(new AppointmentFormattingOptions(true));
	}

	/** 
	 Gets appointment report in requested format.
	 @param formattingOptions Appointment formatting options.
	*/
	public final String getAppointmentText(
			AppointmentFormattingOptions formattingOptions)
	{
		if (formattingOptions == null)
		{
			throw new ArgumentNullException(StringDecoder
					.decode(new byte[]
						{}), StringDecoder.decode(new byte[]
						{}));
		}

		TextBuffer textBuffer = new TextBuffer();
		boolean escape = !formattingOptions.isTextFormat();
		if (!formattingOptions.isTextFormat())
		{
			textBuffer.append(StringDecoder.decode(new byte[]
				{}));
			textBuffer.append(StringDecoder.decode(new byte[]
				{}));
			textBuffer.append(formatTextField(getSummary(),
					StringDecoder.decode(new byte[]
						{}), true));
			textBuffer.append(StringDecoder.decode(new byte[]
				{}));
			textBuffer.append(StringDecoder.decode(new byte[]
				{}));
			textBuffer.append(StringDecoder.decode(new byte[]
				{}));
		}

		textBuffer.append(formatTextField(getSummary(),
				formattingOptions.getTitleFormat(), escape));
		if (getOrganizer() != null)
		{
			textBuffer.append(formatTextField(getOrganizerText(),
					formattingOptions.getOrganizerFormat(), escape));
		}

		textBuffer.append(formatTextField(StringHelper.concat(StringHelper
				.concat(getStartDateTime().toLongDateString(), " "),
				getStartDateTime().toLongTimeString()), formattingOptions
				.getStartDateFormat(), false));
		textBuffer.append(formatTextField(StringHelper.concat(StringHelper
				.concat(getEndDateTime().toLongDateString(), " "),
				getEndDateTime().toLongTimeString()), formattingOptions
				.getEndDateFormat(), false));

		if (getStartTimeZoneInfo() != null)
		{
			textBuffer.append(formatTextField(getStartTimeZoneInfo()
					.getDisplayName(), formattingOptions.getTimezoneFormat(),
					false));
		}

		if (getLocation() != null)
		{
			textBuffer.append(formatTextField(getLocation(), formattingOptions
					.getLocationFormat(), escape));
		}

		textBuffer.append(formatTextField(getDescription(),
				formattingOptions.getDescriptionFormat(), escape));

		// check whether it's text mode or not
		if (!formattingOptions.isTextFormat())
		{
			textBuffer.appendLine(StringDecoder.decode(new byte[]
				{}));
			textBuffer.appendLine(StringDecoder.decode(new byte[]
				{}));

			if (!StringHelper.isNullOrEmpty(formattingOptions.getCssStyles()))
			{
				return applyCss(formattingOptions, textBuffer);
			}
		}

		return textBuffer.toString();
	}

	private static String applyCss(AppointmentFormattingOptions options,
			TextBuffer textBuffer)
	{
		String originalText = textBuffer.toString();
		String style = StringDecoder.decode(new byte[]
			{});
		int start = StringHelper.indexOf(originalText, style,
				CodePageUtils.getMaxCharSize());
		if (start > 0)
		{
			return StringHelper.insertAt(originalText, start, options
					.getCssStyles());
		}

		style = StringDecoder.decode(new byte[]
			{});
		int pos = StringHelper.indexOf(originalText, style,
				CodePageUtils.getMaxCharSize());

		if (pos > 0)
		{
			return StringHelper.insertAt(
					originalText,
					pos + 6,
					StringHelper
							.format(StringDecoder.decode(new byte[]
								{}),
									new Object[] { options.getCssStyles() }));
		}

		return originalText;
	}

	private String getOrganizerText()
	{
		String label = StringHelper.EMPTY;

		if (!StringHelper.isNullOrEmpty(getOrganizer().getDisplayName()))
		{
			label = getOrganizer().getDisplayName();
		}

		if (!StringHelper.isNullOrEmpty(getOrganizer().getAddress()))
		{
			label = (label.length() > 0) ? StringHelper.concat(new String[]
				{ "\"", label, StringDecoder.decode(new byte[]
					{}), getOrganizer().getAddress(),
					">" }) : getOrganizer().getAddress();
		}

		return label;
	}

	/** 
	 Saves the appointment into iCalendar file format.
	 @param filePath Appointment file path.
	*/
	public final void save(String filePath)
	{
		save(filePath, 0);
	}

	/** 
	 Saves the appointment into file in specified format.
	 @param filePath Appointment file path.
	 @param saveFormat Appointment file format.
	*/
	public final void save(String filePath, int saveFormat)
	{
		AppointmentSaveOptions options = null;
		switch (saveFormat)
		{
			case 0:
				options = AppointmentIcsSaveOptions.getDefault();
				break;
			case 1:
				options = new AppointmentMsgSaveOptions();
				break;
			default:
				throw new NotSupportedException(StringHelper
						.format(StringDecoder.decode(new byte[]
							{}),
								new Object[] { EnumExtensions.toString(
										AppointmentSaveFormat.class, saveFormat) }));
		}

		save(filePath, options);
	}

	/** 
	 Saves the appointment into file with specified format and
	 save options.
	 @param filePath Appointment file path.
	 @param saveOptions Appointment file save options.
	*/
	public final void save(String filePath, AppointmentSaveOptions saveOptions)
	{
		if (StringHelper.isNullOrEmpty(filePath))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]
				{}), StringDecoder.decode(new byte[]
				{}));
		}

		if (saveOptions == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]
				{}));
		}

		FileStream stream = new FileStream(filePath, 2, 2);
		try
		{
			saveToStreamWithOptions(stream, saveOptions);
			if (LicenseValidator2.isLicensed())
			{
				Metered.recordUsage(stream);
			}
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	/** 
	 Saves the appointment into stream in ICS format.
	 @param stream Stream where <see cref="Appointment"/> instance should be written.
	*/
	public final void save(OutputStream stream)
	{
		StreamActionRunner.run(new StreamAction(stream)
		{
			@Override
			public void invoke(Stream stream)
			{
				Appointment.this.saveToStream(stream);
			}
		});
	}

	void saveToStream(Stream stream)
	{
		saveToStreamByFormat(stream, 0);
	}

	/** 
	 Saves the appointment into stream in specified format.
	 @param stream Stream where <see cref="Appointment"/> instance should be written.
	 @param saveFormat Appointment saving format.
	*/
	public final void save(OutputStream stream, int saveFormat)
	{
		StreamActionRunner.run(new StreamAction(stream)
		{
			@Override
			public void invoke(Stream stream)
			{
				Appointment.this.saveToStreamByFormat(stream, saveFormat);
			}
		});
	}

	void saveToStreamByFormat(Stream stream, int saveFormat)
	{
		AppointmentSaveOptions options = null;
		switch (saveFormat)
		{
			case 0:
				options = AppointmentIcsSaveOptions.getDefault();
				break;
			case 1:
				options = new AppointmentMsgSaveOptions();
				break;
			default:
				throw new NotSupportedException(StringHelper
						.format(StringDecoder.decode(new byte[]
							{}),
								new Object[] { EnumExtensions.toString(
										AppointmentSaveFormat.class, saveFormat) }));
		}

		saveToStreamWithOptions(stream, options);
	}

	/** 
	 Saves the appointment into stream with specified save options.
	 @param stream Stream where <see cref="Appointment"/> instance should be written.
	 @param saveOptions Appointment save options.
	*/
	public final void save(OutputStream stream,
			final AppointmentSaveOptions saveOptions)
	{
		StreamActionRunner.run(new StreamAction(stream)
		{
			@Override
			public void invoke(Stream stream)
			{
				Appointment.this.saveToStreamWithOptions(stream, saveOptions);
			}
		});
	}

	void saveToStreamWithOptions(Stream stream, AppointmentSaveOptions options)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]
				{}));
		}

		if (options == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]
				{}));
		}

		if (!stream.canWrite())
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[]
				{}));
		}

		switch (options.getSaveFormat())
		{
			case 0:
				AppointmentIcsSaveOptions icsOptions = TypeConverter.cast(options,
						AppointmentIcsSaveOptions.class);
				if (icsOptions == null)
				{
					throw new NotSupportedException(StringDecoder
							.decode(new byte[]
								{}));
				}

				AppointmentIcsWriter calendarWriter = new AppointmentIcsWriter(stream,
						icsOptions);
				calendarWriter.write(this);

				break;
			case 1:
				AppointmentConverter aptConverter = new AppointmentConverter(
						this);
				aptConverter.toMapiCalendar().writeTo(stream, 1);
				break;
			default:
				throw new NotSupportedException(StringHelper
						.format(StringDecoder.decode(new byte[]
							{}),
								new Object[] { EnumExtensions.toString(
										AppointmentSaveFormat.class, options.getSaveFormat()) }));
		}
	}

	/** 
	 Creates appointment instance from file.
	 @param filePath Appoitment file path.
	 @return Appointment.
	*/
	public static Appointment load(String filePath)
	{
		return Appointment.load(filePath, new AppointmentLoadOptions());
	}

	/** 
	 Creates appointment instance from
	 file applying load options.
	 @param filePath Appoitment file path.
	 @param options
	 @return Appointment.
	*/
	public static Appointment load(String filePath,
			AppointmentLoadOptions options)
	{
		if (StringHelper.isNullOrEmpty(filePath))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]
				{}));
		}

		if (!FileHelper.fileExists(filePath))
		{
			throw new FileNotFoundException(StringDecoder
					.decode(new byte[]
						{}), 
						filePath);
		}

		FileStream stream = new FileStream(filePath, 3, 1);
		try
		{
			Appointment appointment = loadFromStreamWithOptions(stream, options);

			if (LicenseValidator2.isLicensed())
			{
				Metered.recordUsage(stream);
			}

			return appointment;
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	/** 
	 Creates appointment instance from
	 stream in ICS format.
	 @param stream Stream containing information about appointment.
	 @return Appointment.
	*/
	public static Appointment load(InputStream stream)
	{
		return Appointment.loadFromStreamDefault(Stream.fromJava(stream));
	}

	static Appointment loadFromStreamDefault(Stream stream)
	{
		return loadFromStreamWithOptions(stream, new AppointmentLoadOptions());
	}

	/** 
	 Creates appointment instance from
	 stream applying changes in time zone.
	 @param stream Stream containing information about appointment.
	 @param applyLocalTimeZone Indicates if TimeZone should be set to local 
	 @return Appointment.
	*/
	public static Appointment load(InputStream stream,
			boolean applyLocalTimeZone)
	{
		return Appointment.loadFromStreamWithTimeZone(Stream.fromJava(stream),
				applyLocalTimeZone);
	}

	static Appointment loadFromStreamWithTimeZone(Stream stream,
			boolean applyLocalTimeZone)
	{
		AppointmentLoadOptions loadOpt = new AppointmentLoadOptions();
		loadOpt.setApplyLocalTZ(applyLocalTimeZone);

		return loadFromStreamWithOptions(stream, loadOpt);
	}

	/** 
	 Creates appointment instance from
	 stream with load options.
	 @param stream Stream containing information about appointment.
	 @param options Appointment load options.
	 @return Appointment.
	*/
	public static Appointment load(InputStream stream,
			AppointmentLoadOptions options)
	{
		return loadFromStreamWithOptions(Stream.fromJava(stream), options);
	}

	static Appointment loadFromStreamWithOptions(Stream stream,
			AppointmentLoadOptions options)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]
				{}));
		}

		if (!stream.canRead())
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[]
				{}));
		}

		AppointmentLoadOptions o = (options != null) ? options
				: new AppointmentLoadOptions();

		VCalendar mimeEntity = VCalendar.parse(stream, o.getDetectEncoding());

		if (LicenseValidator2.isLicensed())
		{
			Metered.recordUsage();
		}

		return new AppointmentConverter(mimeEntity, o).toAppointment();
	}

	/** 
	 Builds the content type value of the calendar view.
	*/
	static String buildLabel(String format, String args)
	{
		return StringHelper.format(StringDecoder.decode(new byte[]
				{}), new Object[] {});
	}

	private CharsetInfo findTimeZoneByName(String name)
	{
		if (timeZones.containsKey(name))
		{
			return timeZones.get_Item(name);
		}

		CharsetInfo zone = TimeZoneLookup.findZone(name);
		if (zone == null)
		{
			zone = TimeZoneLookup.findZoneOrDefault(name);
		}

		return zone;
	}

	private void refreshTimeZones(CharsetInfo zone)
	{
		if (!timeZones.containsKey(zone.getName()))
		{
			timeZones.addItem(zone.getName(), zone);
		}

		List<String> list = new List<String>();
		for (String key : timeZones.getKeys())
		{
			boolean found = StringHelper.isEqual(startTimeZone, key)
					|| StringHelper.isEqual(endTimeZone, key);
			if (!found)
			{
				list.addItem(key);
			}
		}

		for (String key : list)
		{
			timeZones.removeItemByKey(key);
		}
	}

	private static String formatTextField(String text, String format,
			boolean escape)
	{
		if (StringHelper.isNullOrEmpty(text))
		{
			return StringHelper.EMPTY;
		}

		if (escape)
		{
			text = StringHelper.replace(HttpUtility.htmlEncode(text), "\n",
					StringDecoder.decode(new byte[]
						{}));
		}

		return StringHelper.format(format, new Object[] { text });
	}

	public final String getUniqueId()
	{
		return getUniqueIdentifier().getValue(ObjectIdentifierKeys.google);
	}

	public final void setUniqueId(String value)
	{
		getUniqueIdentifier().setValue(ObjectIdentifierKeys.google, value);
	}

	final ObjectIdentifier getUniqueIdentifier()
	{
		return uniqueIdentifier;
	}

}
