/*
 * Models a task item on top of a MAPI message. The constructors either start a blank task or copy
 * the task's named properties out of an existing MapiMessage into typed fields. toMapiMessage
 * writes those fields back as named properties onto the message built by the base class. Setters
 * guard values with enum and range checks, and some of them also change the shared flags bitmask:
 * status 2 sets bit 1, and a non-null recurrence sets bit 8 and may shift the start and due dates.
 * Saving goes through toMapiMessage and then the message's own writer. fromVTodo parses a
 * vCalendar stream into a task through TaskSource, and toMimeEntity builds the reverse vCalendar
 * with one to-do component.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.helpers.TimeZoneConverter;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.streams.StreamActionRunner;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.files.FileHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.TimeZone;

/**
   
 Represents Task information in a MapiMessage.

*/
public class MapiTask extends MapiMessageItemBase
{
	/**
	 * Message class that the MapiMessage constructor checks the source message against; the
	 * default constructor also registers it through setsIMapiMessageItemMembers.
	 */
	private static final String messageClass = StringDecoder.decode(new byte[] {});
	
	/** 
	 Initializes a new instance of the MapiTask class.
	 
	*/
	public MapiTask()
	{
		super();
		this.setLongProperty(873267203L, 265849L);
		// An empty users collection is created here so that toMapiMessage and toMimeEntity always
		// find one on a freshly built task; toMimeEntity reads getUsers().getAttendees() without a
		// null check.
		users = new MapiTaskUsers();
		this.setsIMapiMessageItemMembers(messageClass, StringHelper.EMPTY, StringHelper.EMPTY);
		// Usage is recorded only when LicenseValidator2 reports a license.
		if (LicenseValidator2.isLicensed())
		{
			com.aspose.email.Metered.recordUsage();
		}
	}
	/** 
	 Initializes a new instance of the MapiTask class.
	 
	 @param subject The subject
	 @param body The body text
	 @param startDate The Start date
	 @param dueDate The due date of the task.
	*/
	public MapiTask(String subject, String body, Date startDate, Date dueDate)
	{
		// Converts the Java dates to DateTime values and hands them to the package-level
		// constructor.
		this(subject, body, DateTime.fromJava(startDate), DateTime.fromJava(dueDate));
	}
	
	MapiTask(String subject, String body, DateTime startDate, DateTime dueDate)
	{
		// Runs the default constructor first, so the message class and users collection are set
		// before subject, body and dates are applied.
		this();
		this.setSubject(subject);
		this.setBody(body);
		// CloneTo copies into the DateTime instances created at field declaration, so the fields
		// keep their own objects instead of aliasing the caller's.
		startDate.CloneTo(this.startDate);
		dueDate.CloneTo(this.dueDate);
	}
	
	/** 
	 Initializes a new instance of the MapiTask class.
	 
	 @param msg The message
	*/
	MapiTask(MapiMessage msg)
	{
		// The base call must come first, so a null msg is passed through as null properties and
		// then rejected by throwIfNull on the next line.
		super(msg == null ? null : msg.getProperties());
		com.aspose.email.ArgumentGuard.throwIfNull(msg, StringDecoder.decode(new byte[] {}));
		// Accepts a source whose message class either starts with or equals messageClass; any
		// other class raises ArgumentException.
		if (!StringHelper.startsWith(msg.getMessageClass(), messageClass, (short)5) && !StringHelper.equals(msg.getMessageClass(), messageClass, (short)5))
		{
			String errorMessage = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { messageClass });
			throw new ArgumentException(errorMessage, StringDecoder.decode(new byte[] {}));
		}
		this.setNamedPropertyMapping(msg.getNamedPropertyMapping());
		byte[] propertyData = msg.tryGetPropertyData(msg.getNamedPropertyTag(33026));
		// The stored value is a fraction, so it is scaled and truncated: 0.5 becomes 50 and 0.333
		// becomes 33. A missing property gives 0. Going through the setter means a value of 100
		// also sets status 2 and flag bit 1, but both are overwritten later in this constructor
		// when status and flags are read.
		this.setPercentComplete(propertyData != null ? ((int)(BitConverter.toDouble(propertyData, 0) * 100.0)) : 0);
		// A one-element array serves as an out parameter. It is seeded with the field's current
		// value, so the field keeps that value whenever the try call leaves the slot untouched.
		int[] actualEffortRef = new int[] {actualEffort};
		msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33040), actualEffortRef);
		actualEffort = actualEffortRef[0];
		int[] estimatedEffortRef = new int[] {estimatedEffort};
		msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33041), estimatedEffortRef);
		estimatedEffort = estimatedEffortRef[0];
		DateTime[] dueDateRef = new DateTime[] {dueDate};
		msg.tryGetPropertyDateTime(msg.getNamedPropertyTag(33029), dueDateRef);
		dueDateRef[0].CloneTo(dueDate);
		DateTime[] startDateRef = new DateTime[] {startDate};
		msg.tryGetPropertyDateTime(msg.getNamedPropertyTag(33028), startDateRef);
		startDateRef[0].CloneTo(startDate);
		DateTime[] dateCompletedRef = new DateTime[] {dateCompleted};
		msg.tryGetPropertyDateTime(msg.getNamedPropertyTag(33039), dateCompletedRef);
		dateCompletedRef[0].CloneTo(dateCompleted);
		DateTime[] lastUpdateRef = new DateTime[] {lastUpdate};
		msg.tryGetPropertyDateTime(msg.getNamedPropertyTag(33045), lastUpdateRef);
		lastUpdateRef[0].CloneTo(lastUpdate);
		// The recurrence is parsed straight into the field rather than through setRecurrence, so
		// loading never adds flag bit 8 or shifts the start and due dates.
		byte[] recurrencePatternBytes = msg.tryGetPropertyData(msg.getNamedPropertyTag(33046));
		if (recurrencePatternBytes != null)
		{
			recurrence = MapiCalendarRecurrencePatternFactory.parseRecurrencePattern(recurrencePatternBytes);
		}
		int[] taskHistoryRef = new int[] {history};
		msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33050), taskHistoryRef);
		history = taskHistoryRef[0];
		// Users are rebuilt from the source message, which replaces the empty collection the other
		// constructors create.
		users = new MapiTaskUsers(msg);
		int[] taskStatusRef = new int[] {status};
		msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33025), taskStatusRef);
		status = taskStatusRef[0];
		int[] taskModeRef = new int[] {mode};
		msg.tryGetPropertyInt32(msg.getNamedPropertyTag(34072), taskModeRef);
		mode = taskModeRef[0];
		int[] taskStateRef = new int[] {state};
		msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33043), taskStateRef);
		state = taskStateRef[0];
		int[] acceptanceStateRef = new int[] {acceptanceState};
		msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33066), acceptanceStateRef);
		acceptanceState = acceptanceStateRef[0];
		// A missing boolean property is read as false.
		Boolean reminderSetNullable = msg.getPropertyBoolean(msg.getNamedPropertyTag(34051));
		if (reminderSetNullable == null)
		{
			reminderSetNullable = false;
		}
		this.reminderSet = reminderSetNullable;
		DateTime[] reminderTimeRef = new DateTime[] {reminderTime};
		msg.tryGetPropertyDateTime(msg.getNamedPropertyTag(34050), reminderTimeRef);
		reminderTimeRef[0].CloneTo(reminderTime);
		String[] strRef = new String[] {reminderFileParameter};
		msg.tryGetPropertyString(msg.getNamedPropertyTag(34079), strRef);
		reminderFileParameter = strRef[0];
		// readFlags replaces flags as a whole, so any bits set earlier in this constructor by
		// setters are not kept.
		flags = this.readFlags(msg);
		// Each attachment is copied, so this task and the source message do not share attachment
		// objects.
		for (MapiAttachment attachment : msg.getAttachments())
		{
			attachments.add(attachment.copy());
		}
		this.setItemId(msg.getItemId());
	}
	
	/** 
	 Gets the percent complete.
	 
	*/
	public final int getPercentComplete()
	{
		return percentComplete;
	}
	public final void setPercentComplete(int value)
	{
		// Only 0 to 100 inclusive is accepted. Exactly 100 also forces status 2 before the value
		// is stored.
		if (value < 0 || value > 100)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}
		else if (value == 100)
		{
			this.setStatus(2);
		}
		this.percentComplete = value;
	}
	
	private int percentComplete;
	/** 
	 Gets the actual effort.
	 
	*/
	public final int getActualEffort()
	{
		return actualEffort;
	}
	public final void setActualEffort(int value)
	{
		// Values below 0 or at or above the upper bound raise an exception unless isIgnored
		// reports its category as ignored. In the ignored case the out-of-range value is still
		// stored.
		if (value < 0 || value >= 1525252319)
		{
			AsposeException ex = new AsposeException(StringDecoder.decode(new byte[] {}) + value);
			ex.setCategory(StringDecoder.decode(new byte[] {}));
			if (!ex.isIgnored(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})))
			{
				throw ex;
			}
		}
		actualEffort = value;
	}
	
	private int actualEffort;
	/** 
	 Gets the estimated effort.
	 
	*/
	public final int getEstimatedEffort()
	{
		return estimatedEffort;
	}
	public final void setEstimatedEffort(int value)
	{
		// Same range rule and ignore path as setActualEffort.
		if (value < 0 || value >= 1525252319)
		{
			AsposeException ex = new AsposeException(StringDecoder.decode(new byte[] {}) + value);
			ex.setCategory(StringDecoder.decode(new byte[] {}));
			if (!ex.isIgnored(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})))
			{
				throw ex;
			}
		}
		estimatedEffort = value;
	}
	
	private int estimatedEffort;
	/** 
	 Gets the due date.
	 
	*/
	public final Date getDueDate()
	{
		return DateTime.toJava(getDueDateTime());
	}
	
	/**
	 * Returns the field itself rather than a copy, so a caller that mutates the result changes the
	 * task's due date.
	 */
	DateTime getDueDateTime()
	{
		return dueDate;
	}
	
	public final void setDueDate(Date value)
	{
		this.setDueDateTime(DateTime.fromJava(value));
	}
	
	void setDueDateTime(DateTime value)
	{
		value.CloneTo(dueDate);
	}
	
	/**
	 * A due date equal to DateTime.MinValue counts as unset: toMapiMessage and toMimeEntity then
	 * skip it.
	 */
	private DateTime dueDate = new DateTime();
	/** 
	 Gets the start date.
	 
	*/
	public final Date getStartDate()
	{
		return DateTime.toJava(this.getStartDateTime());
	}
	
	DateTime getStartDateTime()
	{
		return startDate;
	}
	
	public final void setStartDate(Date value)
	{
		this.setStartDateTime(DateTime.fromJava(value));
	}
	
	void setStartDateTime(DateTime value)
	{
		value.CloneTo(startDate);
	}
	
	private DateTime startDate = new DateTime();
	/** 
	 Gets the date the task was completed.
	 
	*/
	public final Date getDateCompleted()
	{
		return DateTime.toJava(this.getDateCompletedTime());
	}
	
	DateTime getDateCompletedTime()
	{
		return dateCompleted;
	}
	
	public final void setDateCompleted(Date value)
	{
		this.setDateCompletedTime(DateTime.fromJava(value));
	}
	
	void setDateCompletedTime(DateTime value)
	{
		value.CloneTo(dateCompleted);
	}
	
	private DateTime dateCompleted = new DateTime();
	/** 
	 Gets the date and time that the task was last updated.
	 
	*/
	public final Date getLastUpdate()
	{
		return DateTime.toJava(this.getLastUpdateTime());
	}
	
	DateTime getLastUpdateTime()
	{
		return lastUpdate;
	}
	
	public final void setLastUpdate(Date value)
	{
		this.setLastUpdateTime(DateTime.fromJava(value));
	}
	
	void setLastUpdateTime(DateTime value)
	{
		value.CloneTo(lastUpdate);
	}
	
	private DateTime lastUpdate = new DateTime();
	/** 
	 Gets the recurrence.
	 
	*/
	public final MapiCalendarRecurrencePattern getRecurrence()
	{
		return recurrence;
	}
	public final void setRecurrence(MapiCalendarRecurrencePattern value)
	{
		// Assigning null clears the pattern but leaves flag bit 8 unchanged. A non-null pattern
		// sets bit 8 and then realigns the dates; adjustRecurrenceDates can throw
		// InvalidOperationException after the field and the flag have already changed.
		recurrence = value;
		if (recurrence != null)
		{
			flags |= 8;
			this.adjustRecurrenceDates();
		}
	}
	
	private MapiCalendarRecurrencePattern recurrence;
	/** 
	 Gets the history.
	 
	*/
	public final int getHistory()
	{
		return history;
	}
	public final void setHistory(int value)
	{
		// Only values defined in MapiTaskHistory are accepted; anything else raises
		// InvalidEnumArgumentException.
		if (com.aspose.email.system.Enum.isDefined(TypeConverter.typeOf(MapiTaskHistory.class), value))
		{
			history = value;
		}
		else
		{
			throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[] {}));
		}
	}
	
	private int history;
	/** 
	 Gets the users.
	 
	*/
	public final MapiTaskUsers getUsers()
	{
		return users;
	}
	public final void setUsers(MapiTaskUsers value)
	{
		if (value != null)
		{
			users = value;
		}
		else
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
	}
	
	private MapiTaskUsers users;
	/** 
	 Get the task status
	 
	*/
	public final int getStatus()
	{
		return status;
	}
	public final void setStatus(int value)
	{
		// Status 2 also sets flag bit 1. Other status values never clear that bit.
		if (com.aspose.email.system.Enum.isDefined(TypeConverter.typeOf(MapiTaskStatus.class), value))
		{
			this.status = value;
			if (value == 2)
			{
				flags |= 1;
			}
		}
		else
		{
			throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[] {}));
		}
	}
	
	private int status;
	/** 
	 Gets the task mode.
	 
	*/
	public final int getMode()
	{
		return mode;
	}
	public final void setMode(int value)
	{
		if (com.aspose.email.system.Enum.isDefined(TypeConverter.typeOf(MapiTaskMode.class), value))
		{
			mode = value;
		}
		else
		{
			throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[] {}));
		}
	}
	
	private int mode;
	/** 
	 Get the task state
	 
	*/
	public final int getState()
	{
		return state;
	}
	public final void setState(int value)
	{
		if (com.aspose.email.system.Enum.isDefined(TypeConverter.typeOf(MapiTaskState.class), value))
		{
			state = value;
		}
		else
		{
			throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[] {}));
		}
	}
	
	/**
	 * State starts at 1; the MapiMessage constructor overwrites it only when the source carries
	 * the property.
	 */
	private int state = 1;
	/** 
	 Gets the Priority
	 
	*/
	public final int getPriority()
	{
		return priority;
	}
	public final void setPriority(int value)
	{
		if (com.aspose.email.system.Enum.isDefined(TypeConverter.typeOf(MapiTaskPriority.class), value))
		{
			priority = value;
		}
		else
		{
			throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[] {}));
		}
	}
	
	/**
	 * Priority is not read by the MapiMessage constructor and is not written by toMapiMessage. It
	 * is used only by getVTodoPriority.
	 */
	private int priority;
	/** 
	 Gets the acceptance state of the task.
	 
	*/
	public final int getAcceptanceState()
	{
		return acceptanceState;
	}
	public final void setAcceptanceState(int value)
	{
		if (com.aspose.email.system.Enum.isDefined(TypeConverter.typeOf(MapiTaskAcceptanceState.class), value))
		{
			acceptanceState = value;
		}
		else
		{
			throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[] {}));
		}
	}
	
	private int acceptanceState;
	/**
	 * Bitmask holding seven boolean task properties, bits 1 through 64. readFlags and writeFlags
	 * map each bit to the same property tag.
	 */
	private int flags;
	/**
	 * Builds the mask from seven boolean named properties, treating a missing property as false.
	 * For example, if only the properties for 33052 and 33062 are true, the result is 1 | 8 = 9.
	 */
	final int readFlags(MapiMessage msg)
	{
		com.aspose.email.ArgumentGuard.throwIfNull(msg, StringDecoder.decode(new byte[] {}));
		int flags = 0;
		if (TypeConverter.valueOrDefault(msg.getPropertyBoolean(msg.getNamedPropertyTag(33052)), false))
		{
			flags |= 1;
		}
		if (TypeConverter.valueOrDefault(msg.getPropertyBoolean(msg.getNamedPropertyTag(33032)), false))
		{
			flags |= 2;
		}
		if (TypeConverter.valueOrDefault(msg.getPropertyBoolean(msg.getNamedPropertyTag(33051)), false))
		{
			flags |= 4;
		}
		if (TypeConverter.valueOrDefault(msg.getPropertyBoolean(msg.getNamedPropertyTag(33062)), false))
		{
			flags |= 8;
		}
		if (TypeConverter.valueOrDefault(msg.getPropertyBoolean(msg.getNamedPropertyTag(33049)), false))
		{
			flags |= 16;
		}
		if (TypeConverter.valueOrDefault(msg.getPropertyBoolean(msg.getNamedPropertyTag(33033)), false))
		{
			flags |= 32;
		}
		if (TypeConverter.valueOrDefault(msg.getPropertyBoolean(msg.getNamedPropertyTag(33031)), false))
		{
			flags |= 64;
		}
		return flags;
	}
	
	/**
	 * Writes all seven booleans, including the false ones, under the same property-set GUID, in
	 * the same bit-to-tag order that readFlags uses.
	 */
	private void writeFlags(MapiMessage msg)
	{
		GuidHolder pidLidTaskFRecurring = new GuidHolder(StringDecoder.decode(new byte[] {}));
		msg.setNamedPropertyBoolean((flags & 1) == 1, 33052, pidLidTaskFRecurring.toByteArray());
		msg.setNamedPropertyBoolean((flags & 2) == 2, 33032, pidLidTaskFRecurring.toByteArray());
		msg.setNamedPropertyBoolean((flags & 4) == 4, 33051, pidLidTaskFRecurring.toByteArray());
		msg.setNamedPropertyBoolean((flags & 8) == 8, 33062, pidLidTaskFRecurring.toByteArray());
		msg.setNamedPropertyBoolean((flags & 16) == 16, 33049, pidLidTaskFRecurring.toByteArray());
		msg.setNamedPropertyBoolean((flags & 32) == 32, 33033, pidLidTaskFRecurring.toByteArray());
		msg.setNamedPropertyBoolean((flags & 64) == 64, 33031, pidLidTaskFRecurring.toByteArray());
	}
	
	public final int getFlags()
	{
		return flags;
	}
	
	final void setFlags(int value)
	{
		flags = value;
	}
	
	private void adjustRecurrenceDates()
	{
		this.validateRecurrence();
		// Captures the due-minus-start duration so that the shifted due date keeps the same
		// distance from the new start.
		TimeSpan diff = DateTime.op_Subtraction(getDueDateTime(), this.getStartDateTime()).Clone();
		if (recurrence == null)
		{
			return;
		}
		// An explicit start date on the pattern takes precedence over the monthly/yearly and
		// weekly paths.
		if (DateTime.op_Inequality(recurrence.getStartDateValue(), DateTime.MinValue))
		{
			// Adjust startdate and duedate for specific date
			DateTime calcDate = recurrence.getStartDateValue().Clone();
			// Both dates move only if the new start is not after a set completion date. The method
			// returns either way.
			if (!this.isAfterDateCompleted(calcDate.Clone()))
			{
				this.setStartDateTime(calcDate.Clone());
				this.setDueDateTime(this.getStartDateTime().add(diff.Clone()).Clone());
			}
			return;
		}
		MapiCalendarYearlyAndMonthlyRecurrencePattern yearlyAndMonthlyPattern = TypeConverter.as(recurrence, MapiCalendarYearlyAndMonthlyRecurrencePattern.class);
		if (yearlyAndMonthlyPattern != null)
		{
			// Only pattern days from 1 to 30 are used; any other day leaves the dates unchanged.
			if (yearlyAndMonthlyPattern.getDay() <= 0 || yearlyAndMonthlyPattern.getDay() >= 31)
			{
				return;
			}
			// Adjust startdate and duedate for recurrence yearly/monthly
			DateTime calcDate = new DateTime(this.getStartDateTime().getYear(), this.getStartDateTime().getMonth(), (int)yearlyAndMonthlyPattern.getDay(), this.getStartDateTime().getHour(), this.getStartDateTime().getMinute(), this.getStartDateTime().getSecond(), 1L);
			if (!this.isAfterDateCompleted(calcDate.Clone()))
			{
				this.setStartDateTime(calcDate.Clone());
				this.setDueDateTime(this.getStartDateTime().add(diff.Clone()).Clone());
			}
			return;
		}
		MapiCalendarWeeklyRecurrencePattern weeklyPattern = TypeConverter.as(recurrence, MapiCalendarWeeklyRecurrencePattern.class);
		if (weeklyPattern == null)
		{
			return;
		}
		// Adjust startDate and dueDate for recurrence weekly
		RecurrenceData recurrence = weeklyPattern.getRecurrenceData();
		RecurrenceRule rule = RecurrenceRule.parse(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { recurrence }));
		CalendarRecurrence calRec = new CalendarRecurrence();
		calRec.getRRules().add(rule);
		calRec.setStartDateTime(this.getStartDateTime().Clone());
		DateCollection collection = null;
		// 8226 generates up to the pattern's occurrence count, and 8225 generates from the
		// pattern's end date; validateRecurrence ties those two codes to that data. 8227 yields
		// one occurrence, and any other code yields all occurrences.
		switch (weeklyPattern.getEndType())
		{
			case 8225:
				collection = calRec.generateOccurrencesFrom(weeklyPattern.getEndDateValue().Clone());
				break;
			case 8226:
				collection = calRec.generateOccurrencesUpTo((int)weeklyPattern.getOccurrenceCount());
				break;
			case 8227:
				collection = calRec.generateOccurrencesUpTo(1);
				break;
			default:
				collection = calRec.generateAllOccurrences();
				break;
		}
		//gmt offset diff.
		if (collection == null || collection.size() <= 0)
		{
			return;
		}
		// Adds the default time zone's current UTC offset to the first occurrence. For example, at
		// UTC+2 an occurrence at 07:00 becomes 09:00.
		TimeSpan offsetDiff = TimeZoneConverter.getUtcOffset(TimeZone.getDefault(), DateTime.getNow().Clone()).Clone();
		DateTime dStartDate = collection.get_Item(0).add(offsetDiff.Clone()).Clone();
		if (!this.isAfterDateCompleted(dStartDate.Clone()))
		{
			this.setStartDateTime(dStartDate.Clone());
			this.setDueDateTime(this.getStartDateTime().add(diff.Clone()).Clone());
		}
	}
	
	private boolean isAfterDateCompleted(DateTime startDate)
	{
		// False while dateCompleted is unset, so an uncompleted task always accepts the shifted
		// start.
		return (DateTime.op_Inequality(dateCompleted, DateTime.MinValue) && DateTime.op_GreaterThan(startDate, dateCompleted));
	}
	
	private void validateRecurrence()
	{
		if (recurrence != null)
		{
			// End type 8226 requires a positive occurrence count, and end type 8225 requires an
			// end date other than MinValue; otherwise InvalidOperationException is raised.
			if (recurrence.getEndType() == 8226 && recurrence.getOccurrenceCount() <= 0L)
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
			}
			else if (recurrence.getEndType() == 8225 && DateTime.op_Equality(recurrence.getEndDateValue(), DateTime.MinValue))
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
			}
		}
	}
	
	/** 
	 Get the Reminder Date
	 
	*/
	public final Date getReminderTime()
	{
		return DateTime.toJava(this.getReminderTimeValue());
	}
	
	DateTime getReminderTimeValue()
	{
		return reminderTime;
	}
	
	public final void setReminderTime(Date value)
	{
		this.setReminderTimeValue(DateTime.fromJava(value));
	}
	
	void setReminderTimeValue(DateTime value)
	{
		value.CloneTo(reminderTime);
	}
	
	/**
	 * Reminder time equal to MinValue is written by toMapiMessage as 1 January 1601 rather than
	 * being skipped.
	 */
	private DateTime reminderTime = new DateTime();
	/** 
	 Gets whether the task has a reminder alarm
	 
	*/
	public final boolean getReminderSet()
	{
		return reminderSet;
	}
	public final void setReminderSet(boolean value)
	{
		reminderSet = value;
	}
	
	private boolean reminderSet;
	/** 
	 Get/Set File parameter of the reminder
	 
	*/
	public final String getReminderFileParameter()
	{
		return reminderFileParameter;
	}
	public final void setReminderFileParameter(String value)
	{
		reminderFileParameter = value;
	}
	
	private String reminderFileParameter;
	/** 
	 Gets the underlying MapiMessage of the MapiTask.
	 
	*/
	public final MapiMessage getUnderlyingMessage()
	{
		// Builds a message through toMapiMessage on every call.
		return toMapiMessage();
	}
	
	/** 
	 Saves the MapiTask to a stream with a specified format.
	 
	 @param stream The stream to save the msg to.
	 @param saveFormat Format in which to save the MapiTask.
	*/
	public final void save(OutputStream stream, int saveFormat)
	{
		// Wraps the Java stream; the runner calls process with the wrapped target, which
		// writeToStream then fills.
		StreamActionRunner.execute(new StreamAction(stream) {
					@Override
					public void process(Stream target)
					{
						MapiTask.this.writeToStream(target, saveFormat);
					}
		});
	}
	
	void writeToStream(Stream stream, int saveOptions)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (!stream.canWrite())
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
		}
		// Only format 0 is supported, written as an MSG stream. Any other value raises
		// NotSupportedException.
		switch (saveOptions)
		{
			case 0: 
				this.toMapiMessage().writeMsgStream(stream);
				break;
			default: 
				throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
		}
	}
	
	/** 
	 Saves the MapiTask to a file with a specified format.
	 
	 @param filePath Path of the file.
	 @param saveFormat Format in which to save this MapiTask.
	*/
	public final void save(String filePath, int saveFormat)
	{
		// A null or empty path is rejected before the format is checked.
		if (StringHelper.isNullOrEmpty(filePath))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}
		switch (saveFormat)
		{
			case 0: 
				this.toMapiMessage().save(filePath);
				break;
			default: 
				throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
		}
	}
	
	@Override
	MapiMessage toMapiMessage()
	{
		// The base message is built first, so the task properties written below overwrite any
		// same-named values it already has.
		MapiMessage message = super.toMapiMessage();
		// Percent is stored as an 8-byte double fraction, so 75 is written as 0.75, the inverse of
		// the constructor's scaling.
		message.setNamedProperty(5, BitConverter.getBytesDouble(percentComplete / 100.0), 33026L, KnownPropertySets.TASK.toByteArray());
		message.setNamedPropertyInt32(actualEffort, 33040, KnownPropertySets.TASK.toByteArray());
		message.setNamedPropertyInt32(estimatedEffort, 33041, KnownPropertySets.TASK.toByteArray());
		// Unset due, start and completion dates are omitted entirely rather than written as a
		// placeholder.
		if (DateTime.op_Inequality(dueDate, DateTime.MinValue))
		{
			message.setNamedPropertyDateTime(dueDate.Clone(), 33029, KnownPropertySets.TASK.toByteArray());
		}
		if (DateTime.op_Inequality(startDate, DateTime.MinValue))
		{
			message.setNamedPropertyDateTime(startDate.Clone(), 33028, KnownPropertySets.TASK.toByteArray());
		}
		if (DateTime.op_Inequality(dateCompleted, DateTime.MinValue))
		{
			message.setNamedPropertyDateTime(dateCompleted.Clone(), 33039, KnownPropertySets.TASK.toByteArray());
		}
		// An unset last-update time is written as 1 January 1601 instead of being omitted.
		message.setNamedPropertyDateTime(DateTime.op_Equality(lastUpdate, DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0, 1L) : lastUpdate.Clone(), 33045, KnownPropertySets.TASK.toByteArray());
		message.setNamedPropertyInt32(history, 33050, KnownPropertySets.TASK.toByteArray());
		message.setNamedPropertyInt32(status, 33025, KnownPropertySets.TASK.toByteArray());
		message.setNamedPropertyInt32(mode, 34072, KnownPropertySets.COMMON.toByteArray());
		message.setNamedPropertyInt32(state, 33043, KnownPropertySets.TASK.toByteArray());
		message.setNamedPropertyInt32(acceptanceState, 33066, KnownPropertySets.TASK.toByteArray());
		message.setNamedPropertyBoolean(reminderSet, 34051, KnownPropertySets.COMMON.toByteArray());
		// The same reminder time, or the 1601 placeholder when unset, goes to two separate tags.
		DateTime reminderSourceTime = DateTime.op_Equality(reminderTime, DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0, 1L) : reminderTime.Clone();
		message.setNamedPropertyDateTime(reminderSourceTime.Clone(), 34050, KnownPropertySets.COMMON.toByteArray());
		message.setNamedPropertyDateTime(reminderSourceTime.Clone(), 34144, KnownPropertySets.COMMON.toByteArray());
		message.setNamedPropertyInt64(0L, 34049, KnownPropertySets.COMMON.toByteArray());
		// A non-empty reminder file parameter also writes two boolean properties set to true
		// alongside the string.
		if (!StringHelper.isNullOrEmpty(reminderFileParameter))
		{
			message.setNamedPropertyBoolean(true, 34078, KnownPropertySets.COMMON.toByteArray());
			message.setNamedPropertyBoolean(true, 34076, KnownPropertySets.COMMON.toByteArray());
			message.setNamedPropertyString(reminderFileParameter, 34079, KnownPropertySets.COMMON.toByteArray());
		}
		
		// These properties are filled in only when the base message lacks them, so existing values
		// survive.
		if (!message.getProperties().containsKey(235339779L))
		{
			message.setPropertyLong(235339779L, 1L);
		}
		if (!message.getProperties().containsKey(806027522L))
		{
			// Packs 16 bytes: the subject hash masked to its low 32 bits as an int64, followed by
			// the start date's ticks. An empty subject contributes 0 for the hash.
			message.setPropertyBytes(806027522L, MapiHelper.concat(BitConverter.getBytesInt64((!StringHelper.isNullOrEmpty(this.getSubject()) ? MapiHelper.computeHash(com.aspose.email.internal.text.TextEncoding.getInstance().getBytes(this.getSubject())) : 0L) & 0xffffffffL), BitConverter.getBytesInt64(this.getStartDateTime().getTicks())));
		}
		
		// Both timestamps fall back to the current time when absent.
		if (!message.getProperties().containsKey(805765184L))
		{
			message.setPropertyDateTime(805765184L, DateTime.getNow().Clone());
		}
		if (!message.getProperties().containsKey(805830720L))
		{
			message.setPropertyDateTime(805830720L, DateTime.getNow().Clone());
		}
		// Flags are written after the other properties so that the booleans reflect the current
		// mask.
		this.writeFlags(message);
		if (users != null)
		{
			users.saveTo(message);
		}
		if (recurrence != null)
		{
			// A pattern without its own start or end date takes the task's start or due date for
			// serialization.
			DateTime recurrenceStartTime = (DateTime.op_Inequality(recurrence.getStartDateValue(), DateTime.MinValue)) ? recurrence.getStartDateValue() : this.getStartDateTime().Clone();
			DateTime recurrenceEndTime = (DateTime.op_Inequality(recurrence.getEndDateValue(), DateTime.MinValue)) ? recurrence.getEndDateValue() : this.getDueDateTime().Clone();
			byte[] recurrenceData = MapiCalendarRecurrencePatternFactory.serializePattern(recurrence, recurrenceStartTime.Clone(), recurrenceEndTime.Clone(), DateTime.MinValue.Clone(), DateTime.MinValue.Clone(), DateTime.MinValue.Clone(), DateTime.MinValue.Clone(), null, false);
			if (recurrenceData != null)
			{
				message.setNamedPropertyBinary(recurrenceData, 33046, KnownPropertySets.TASK.toByteArray());
			}
		}
		// Attachments are copied again so that the returned message does not share objects with
		// the task.
		for (MapiAttachment attachment : attachments)
		{
			message.getAttachments().add(attachment.copy());
		}
		// Any attachment sets a property to 1 and adds 0x10 to the message flags.
		if (message.getAttachments().size() != 0)
		{
			message.setPropertyLong(236650507L, 1L);
			// Mark the message as having attachments
			message.setMessageFlags(message.getFlags() | 0x10L);
		}
		message.setPropertyLong(236912651L, 1L);
		return message;
	}
	
	public static MapiTask fromVTodo(InputStream stream, boolean detectEncoding)
	{
		// Wraps the Java stream and parses it as a vCalendar to-do.
		return fromStream(Stream.fromJava(stream), detectEncoding);
	}
	
	public static MapiTask fromVTodo(InputStream stream)
	{
		return fromStream(Stream.fromJava(stream));
	}
	
	public static MapiTask fromVTodo(String filePath)
	{
		// Defaults to no encoding detection.
		return fromVTodo(filePath, false);
	}
	
	public static MapiTask fromVTodo(String filePath, boolean detectEncoding)
	{
		// A null or empty path fails before the file is checked for existence.
		if (StringHelper.isNullOrEmpty(filePath))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}
		if (!FileHelper.exists(filePath))
		{
			throw new FileNotFoundException(StringDecoder.decode(new byte[] {}), filePath);
		}
		FileStream sourceStream = new FileStream(filePath, 3, 1);
		try
		{
			// The file stream is disposed in the finally block even when parsing throws; usage is
			// recorded against the stream only after a successful parse.
			MapiTask mapiTask = fromStream(sourceStream, detectEncoding);
			if (LicenseValidator2.isLicensed())
			{
				com.aspose.email.Metered.recordUsage(sourceStream);
			}
			return mapiTask;
		}
		finally
		{
			if (sourceStream != null)
			{
				sourceStream.dispose();
			}
		}
	}
	
	static MapiTask fromStream(Stream stream)
	{
		return fromStream(stream, false);
	}
	
	static MapiTask fromStream(Stream stream, boolean detectEncoding)
	{
		// The stream must be non-null and readable before VCalendar parsing starts.
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (!stream.canRead())
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
		}
		VCalendar reader = VCalendar.parse(stream, detectEncoding);
		if (LicenseValidator2.isLicensed())
		{
			com.aspose.email.Metered.recordUsage();
		}
		// TaskSource turns the parsed calendar into the task.
		return (new TaskSource(reader)).getMapiTask();
	}
	
	final VCalendar toMimeEntity(SignatureType options)
	{
		PropertyList header = new PropertyList();
		// A null options argument falls back to SignatureType.typeTwo.
		header.add(options == null ? SignatureType.typeTwo : options);
		String s_ical = StringDecoder.decode(new byte[] {});
		header.add(new ProductIdProperty(s_ical));
		header.add(VersionProperty.DEFAULT);
		PropertyList todo = new PropertyList();
		// The assigner becomes an attendee entry whose label is the display name when present and
		// the email address otherwise.
		if (this.getUsers() != null && this.getUsers().getAssigner() != null)
		{
			ParameterList component = new ParameterList();
			String address = this.getUsers().getAssigner().getEmailAddress();
			if (!StringHelper.isNullOrEmpty(this.getUsers().getAssigner().getDisplayName()))
			{
				address = this.getUsers().getAssigner().getDisplayName();
			}
			component.addItem(new NormalizedStringProperty(address));
			todo.add(new AttendeeProperty(component, StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { this.getUsers().getAssigner().getEmailAddress() })));
		}
		// Each attendee gets BooleanOption.ENABLED plus the same display-name-or-address label
		// that the assigner uses.
		for (MapiRecipient iterrc : this.getUsers().getAttendees())
		{
			ParameterList attendee = new ParameterList();
			attendee.addItem(BooleanOption.ENABLED);
			String address = iterrc.getEmailAddress();
			if (!StringHelper.isNullOrEmpty(iterrc.getDisplayName()))
			{
				address = iterrc.getDisplayName();
			}
			attendee.addItem(new NormalizedStringProperty(address));
			todo.add(new AttendeeProperty(attendee, StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { iterrc.getEmailAddress() })));
		}
		ParameterList description = new ParameterList();
		todo.add(new DescriptionProperty(description, this.getBody()));
		todo.add(new SummaryProperty(this.getSubject()));
		todo.add(ClassProperty.PUBLIC);
		todo.add(this.getVTodoPriority());
		// The timestamp is the current time, not lastUpdate.
		todo.add(new DateTimeProperty2(DateTime.getNow().Clone()));
		// The status value is emitted as its MapiTaskStatus name.
		todo.add(new StatusProperty(EnumExtensions.toString(MapiTaskStatus.class, this.getStatus())));
		if (this.getCategories() != null && this.getCategories().length > 0)
		{
			StringList categories = new StringList();
			for (String iteget : this.getCategories())
			{
				categories.addValue(iteget);
			}
			todo.add(new CategoriesProperty(categories.toString()));
		}
		if (this.getCompanies() != null && this.getCompanies().length > 0)
		{
			StringList companies = new StringList();
			for (String iteget : this.getCompanies())
			{
				companies.addValue(iteget);
			}
			todo.add(new ContentProperty2(companies));
		}
		if (!StringHelper.isNullOrEmpty(this.getMileage()))
		{
			todo.add(new EncodedStringProperty(this.getMileage()));
		}
		if (!StringHelper.isNullOrEmpty(this.getBilling()))
		{
			todo.add(new FlaggedStringAttribute(this.getBilling()));
		}
		todo.add(new PercentCompleteProperty(this.getPercentComplete()));
		// Attachments without binary data are skipped. The file name falls back from long name to
		// short name to display name.
		for (MapiAttachment iteattachments : this.getAttachments())
		{
			if (iteattachments.getBinaryData() == null)
			{
				continue;
			}
			String strAttachFileName = (iteattachments.getLongFileName() != null) ? iteattachments.getLongFileName() : iteattachments.getFileName();
			strAttachFileName = (strAttachFileName != null) ? strAttachFileName : iteattachments.getDisplayName();
			EncodedAttachmentProperty attach = new Attachment(new MemoryStream(iteattachments.getBinaryData()), strAttachFileName).toPart();
			if (attach != null)
			{
				todo.add(attach);
			}
		}
		TimeZoneData2 context = TimeZoneData2.getDefault();
		if (DateTime.op_Inequality(this.getStartDateTime(), DateTime.MinValue))
		{
			// Start and due values are converted to local time unless their kind is 2, then tagged
			// with the default time zone's id.
			DateTime start = (this.getStartDateTime().getKind() != 2L ? this.getStartDateTime().toLocalTime() : this.getStartDateTime()).Clone();
			DateProperty startValue = new DateProperty(context);
			startValue.setValue(new DateTimeBase(start.Clone()));
			startValue.getParameters().addItem(new ValueLabel(context.getId()));
			todo.add(startValue);
		}
		if (DateTime.op_Inequality(this.getDueDateTime(), DateTime.MinValue))
		{
			DateTime due = (this.getDueDateTime().getKind() != 2L ? this.getDueDateTime().toLocalTime() : this.getDueDateTime()).Clone();
			FlagHeader dueValue = new FlagHeader(context);
			dueValue.setValue(new DateTimeBase(due.Clone()));
			dueValue.getParameters().addItem(new ValueLabel(context.getId()));
			todo.add(dueValue);
		}
		// The recurrence is emitted as its rule data whenever a pattern is set.
		if (recurrence != null)
		{
			RecurrenceData recurrenceVal = this.getRecurrence().getRecurrenceRule();
			todo.add(new RecurrenceProperty(recurrenceVal));
		}
		TodoComponent item = new TodoComponent(todo);
		HeaderList todos = new HeaderList();
		todos.addItem(item);
		return new VCalendar(header, todos);
	}
	
	/** Gets the companies of the task (the Companies named property, lid 0x8539). */
	public final String[] getCompanies()
	{
		long tag = getNamedPropertyTag(0x8539);
		// A tag of 0 means the named property is not mapped. That case, a missing property or
		// absent multi-value entries all yield an empty array; otherwise each entry is converted
		// with String.valueOf.
		MapiProperty p = tag == 0 ? null : getProperties().get_Item(tag);
		if (p == null || p.getMVEntries() == null)
		{
			return new String[0];
		}
		String[] result = new String[p.getMVEntries().size()];
		for (int i = 0; i < result.length; i++)
		{
			result[i] = String.valueOf(p.getMVEntries().get_Item(i));
		}
		return result;
	}

	/** Gets the mileage of the task (the Mileage named property, lid 0x8534). */
	public final String getMileage()
	{
		long tag = getNamedPropertyTag(0x8534);
		// Returns null when the named property is not mapped, and otherwise whatever
		// tryGetPropertyString gives.
		return tag == 0 ? null : tryGetPropertyString(tag);
	}

	/** Gets the billing information of the task (the Billing named property, lid 0x8535). */
	public final String getBilling()
	{
		long tag = getNamedPropertyTag(0x8535);
		return tag == 0 ? null : tryGetPropertyString(tag);
	}

	private PriorityProperty getVTodoPriority()
	{
		// Maps priority -1, 0 and 1 to low, normal and high; any other value becomes undefined.
		switch (this.getPriority())
		{
			case -1:
				return PriorityProperty.LOW;
			case 0:
				return PriorityProperty.NORMAL;
			case 1:
				return PriorityProperty.HIGH;
			default:
				return PriorityProperty.UNDEFINED;
		}
	}
	
}
