/*
 * Reads calendar data from a JSON stream into appointment, reminder, gadget and mail-address
 * objects. Each reader method hands readObjectFields a callback that turns the field name into a
 * case number through propertyNames and reads the value with the matching primitive reader;
 * readArrayElements is used the same way for array elements. readAppointments is the top level:
 * its case 65 reads each array element with readAppointment, which in turn calls readDateTime,
 * readMailAddress, readMailAddresses, readReminders, readGadget, readDictionaries and
 * readStringPair for nested values. Results go back through single-element array out-parameters,
 * and each anonymous callback shares state with its method through final single-element arrays,
 * because Java lets inner classes capture only effectively final locals.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Action;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.StreamReader;

class CalendarReader extends JsonReader
{
	// Maps property names to the case numbers used by the readers below
	static final CaseMapper propertyNames =
	new CaseMapper(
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
	"",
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
	StringDecoder.decode(new byte[] {})
	);

	/**
	 * Reads one reminders object and stores it in callerValue[0]; an object with no fields leaves
	 * the result null, because the instance is only created when the first field arrives.
	 */
	public final void readReminders(StreamReader stream, Reminders[] callerValue)
	{
		final Reminders[] result = { null };
		readObjectFields(stream, new Predicate()
		{
			public boolean handleField(String element)
			{
				boolean[] boolValue = { false };
				// Lazy creation here means callerValue[0] stays null unless at least one field was
				// seen, whatever its name.
				if (result[0] == null)
				{
					result[0] = new Reminders();
				}
				
				switch (propertyNames.indexOf(element))
				{
					case 0:
					{
						readBoolean(stream, boolValue);
						result[0].setUseDefault(boolValue[0]);
						break;
					}
					case 1:
					{
						KeyValuePair[][] pairs = { null };
						// The overrides come back as an array of (method, value) pairs built by
						// readPairs.
						readPairs(stream, pairs /* out */);
						result[0].setOverrides(pairs[0]);
						break;
					}
					
				}
				return true;
			}

			@Override
			public boolean invoke(Object o)
			{
				return handleField((String) o);
			}
		});
		
		callerValue[0] = result[0];
	}

	/**
	 * Reads a JSON array whose elements are objects, each turned into an integer pair by
	 * readMethodAndValue, and stores the pairs as an array in overrides[0].
	 */
	public final void readPairs(StreamReader stream, KeyValuePair[][] overrides)
	{
		final List<KeyValuePair<Integer, Integer>> pairList = new List<KeyValuePair<Integer, Integer>>();
		
		readArrayElements(stream, new Action()
		{
			public void handleElement(Integer index)
			{
				int[] method = { 0 };
				int[] value = { 0 };
				readMethodAndValue(stream, method /* out */,
					value /* out */);
				pairList.addItem(new KeyValuePair<Integer, Integer>(method[0], value[0]));
			}

			@Override
			public void invoke(Object o)
			{
				handleElement((Integer) o);
			}
		});
		
		// The list is copied into a plain array in element order; for example two elements give an
		// array of length 2 with the first element at index 0, and an empty JSON array gives a
		// zero-length array rather than null.
		final KeyValuePair[] array = new KeyValuePair[pairList.size()];
		
		for (int i = 0; i < pairList.size(); i++)
		{
			array[i] = pairList.get(i);
		}
		
		overrides[0] = array;
	}

	/**
	 * Reads one object holding a method name and a number and returns them in method[0] and
	 * value[0]; a missing method field leaves the default 2 and a missing number leaves 0.
	 */
	public final void readMethodAndValue(StreamReader stream, int[] method, int[] value)
	{
		final int[] methodValue = { 2 };
		final int[] numberValue = { 0 };
		
		readObjectFields(stream, new Predicate()
		{
			public boolean handleField(String element)
			{
				switch (propertyNames.indexOf(element))
				{
					case 2:
					{
						String[] val = { null };
						readString(stream, val);
						// A null or empty method name is rejected with an exception that stops the
						// whole read, instead of being passed to the enum parser.
						if (StringHelper.isNullOrEmpty(val[0]))
						{
							throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { val[0] }));
						}
						
						// The string is converted to its ReminderMethods constant and stored as
						// that constant's integer value.
						methodValue[0] = (int) com.aspose.email.system.Enum.parse(TypeConverter.typeOf(ReminderMethods.class), val[0], true);
						break;
					}
					case 67:
					{
						Integer[] number = { null };
						readNumber(stream, number);
						// A null number, which readNumber can return, is also treated as malformed
						// input and aborts the read.
						if (number[0] == null)
						{
							throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { StringDecoder.decode(new byte[] {}) }));
						}
						
						numberValue[0] = number[0];
						break;
					}
					
				}
				return true;
			}

			@Override
			public boolean invoke(Object o)
			{
				return handleField((String) o);
			}
		});
		
		method[0] = methodValue[0];
		value[0] = numberValue[0];
	}

	/**
	 * Reads an object of two string fields; case 3 goes to second[0] and case 4 to first[0], so
	 * the output order is the reverse of the case order.
	 */
	public final void readStringPair(StreamReader stream, String[] first, String[] second)
	{
		final String[] firstValue = { null };
		final String[] secondValue = { null };
		
		readObjectFields(stream, new Predicate()
		{
			public boolean handleField(String element)
			{
				String[] val = { null };
				
				// Every field is read as a string before its name is checked, so this reader
				// expects all fields of the object to hold string values.
				readString(stream, val);
				
				switch (propertyNames.indexOf(element))
				{
					case 3:
					{
						secondValue[0] = val[0];
						break;
					}
					case 4:
					{
						firstValue[0] = val[0];
						break;
					}
					
				}
				return true;
			}

			@Override
			public boolean invoke(Object o)
			{
				return handleField((String) o);
			}
		});
		
		first[0] = firstValue[0];
		second[0] = secondValue[0];
	}

	/**
	 * Reads one gadget object into gadget[0]; as with reminders, the result stays null if the
	 * object has no fields.
	 */
	public final void readGadget(StreamReader stream, Gadget[] gadget)
	{
		final Gadget[] result = { null };
		
		readObjectFields(stream, new Predicate()
		{
			public boolean handleField(String element)
			{
				int[] intValue = { 0 };
				String[] strValue = { null };
				
				if (result[0] == null)
				{
					result[0] = new Gadget();
				}
				
				switch (propertyNames.indexOf(element))
				{
					case 3:
					{
						readString(stream, strValue);
						result[0].setTitle(strValue[0]);
						break;
					}
					case 7:
					{
						readString(stream, strValue);
						result[0].setIconLink(strValue[0]);
						break;
					}
					case 8:
					{
						readInt(stream, intValue);
						result[0].setWidth(intValue[0]);
						break;
					}
					case 9:
					{
						readInt(stream, intValue);
						result[0].setHeight(intValue[0]);
						break;
					}
					case 10:
					{
						readString(stream, strValue);
						result[0].setDisplay(strValue[0]);
						break;
					}
					case 5:
					{
						readString(stream, strValue);
						result[0].setType(strValue[0]);
						break;
					}
					case 6:
					{
						readString(stream, strValue);
						result[0].setLink(strValue[0]);
						break;
					}
					case 11:
					{
						// Preferences are read straight into the map the gadget already owns, so
						// this case relies on getPreferences returning an existing map rather than
						// null.
						readObject(stream, result[0].getPreferences());
						break;
					}
					
				}
				
				return true;
			}

			@Override
			public boolean invoke(Object o)
			{
				return handleField((String) o);
			}
		});
		
		gadget[0] = result[0];
	}

	/**
	 * Fills the two caller-supplied maps from the objects found under case 12 and case 13; a field
	 * that is absent leaves its map unchanged.
	 */
	public final void readDictionaries(StreamReader stream, Dictionary<String, String> firstMap, Dictionary<String, String> secondMap)
	{
		readObjectFields(stream, new Predicate()
		{
			public boolean handleField(String element)
			{
				switch (propertyNames.indexOf(element))
				{
					case 12:
					{
						readObject(stream, firstMap);
						break;
					}
					case 13:
					{
						readObject(stream, secondMap);
						break;
					}
					
				}
				return true;
			}

			@Override
			public boolean invoke(Object o)
			{
				return handleField((String) o);
			}
		});
	}

	/**
	 * Builds a MailAddress from the fields of case 15 (passed as the first constructor argument)
	 * and case 16 (passed as the second); the other recognised fields are consumed from the stream
	 * with their own readers.
	 */
	public final void readMailAddress(StreamReader stream, MailAddress[] mailAddress)
	{
		final String[] addressValue = { null };
		final String[] nameValue = { null };
		
		readObjectFields(stream, new Predicate()
		{
			public boolean handleField(String element)
			{
				String[] val = { null };
				int[] intVal = { 0 };
				boolean[] boolVal = { false };
				
				switch (propertyNames.indexOf(element))
				{
					case 14:
					{
						readString(stream, val);
						break;
					}
					case 15:
					{
						readString(stream, nameValue);
						break;
					}
					case 16:
					{
						readString(stream, addressValue);
						break;
					}
					case 17:
					{
						readBoolean(stream, boolVal);
						break;
					}
					case 18:
					{
						readBoolean(stream, boolVal);
						break;
					}
					case 19:
					{
						readBoolean(stream, boolVal);
						break;
					}
					case 20:
					{
						readBoolean(stream, boolVal);
						break;
					}
					case 21:
					{
						readString(stream, val);
						break;
					}
					case 22:
					{
						readString(stream, val);
						break;
					}
					case 23:
					{
						readInt(stream, intVal);
						break;
					}
					
				}
				
				return true;
			}

			@Override
			public boolean invoke(Object o)
			{
				return handleField((String) o);
			}
		});
		
		// The address is created after all fields have been read, so field order in the JSON does
		// not matter; if neither field appears, both constructor arguments are null.
		mailAddress[0] = new MailAddress(nameValue[0], addressValue[0]);
	}

	/**
	 * Reads a JSON array of address objects with readMailAddress and stores them, in array order,
	 * as a MailAddress array in addresses[0].
	 */
	public final void readMailAddresses(StreamReader stream, MailAddress[][] addresses)
	{
		final ArrayList[] list = { new ArrayList() }; // List<MailAddress>
		
		readArrayElements(stream, new Action()
		{
			public void handleElement(Integer index)
			{
				MailAddress[] mailAddress = { null };
				
				readMailAddress(stream, mailAddress);
				
				if (mailAddress[0] != null)
				{
					list[0].addItem(mailAddress[0]);
				}
			}

			@Override
			public void invoke(Object o)
			{
				handleElement((Integer) o);
			}
		});
		
		// The untyped list is converted to a typed MailAddress array; an empty JSON array gives an
		// empty array.
		addresses[0] = TypeConverter.cast(list[0].toArray(TypeConverter.typeOf(MailAddress.class)), MailAddress[].class);
	}

	/**
	 * Reads a date object and returns the parsed value, its time-zone string and a flag telling
	 * which date field supplied it (true for case 24, false for case 25).
	 */
	public final void readDateTime(StreamReader stream, DateTime[] dateTime, String[] timeZone, boolean[] dateTimeValueType)
	{
		// MinValue is the result when neither date field is present, and in that case the flag
		// stays false.
		final DateTime[] dateTimeValue = { DateTime.MinValue.Clone() };
		final String[] timeZoneValue = { null };
		final boolean[] valueType = { false };
		
		readObjectFields(stream, new Predicate()
		{
			public boolean handleField(String element)
			{
				String[] value = { null };
				
				// As in readStringPair, every field is read as a string first, so each date field
				// and the time-zone field must hold strings.
				readString(stream, value);
				
				switch (propertyNames.indexOf(element))
				{
					case 24:
					{
						valueType[0] = true;
						// If both date fields appear, the later one wins for both the value and
						// the flag.
						DateTime.parse(value[0]).CloneTo(dateTimeValue[0]);
						break;
					}
					case 25:
					{
						valueType[0] = false;
						DateTime.parse(value[0]).CloneTo(dateTimeValue[0]);
						break;
					}
					case 26:
					{
						timeZoneValue[0] = value[0];
						break;
					}
					
				}
				return true;
			}

			@Override
			public boolean invoke(Object o)
			{
				return handleField((String) o);
			}
		});
		
		// The result is copied into the caller's existing DateTime, so dateTime[0] must already
		// hold an instance before the call.
		dateTimeValue[0].CloneTo(dateTime[0]);
		timeZone[0] = timeZoneValue[0];
		dateTimeValueType[0] = valueType[0];
	}

	/**
	 * Reads one appointment object into appointments[0], creating the Appointment on the first
	 * field, so an empty object yields null.
	 */
	public final void readAppointment(StreamReader stream, Appointment[] appointments)
	{
		final Appointment[] expectedItem = { null };
		
		readObjectFields(stream, new Predicate()
		{
			public boolean handleField(String element)
			{
				if (expectedItem[0] == null)
				{
					expectedItem[0] = new Appointment();
				}
				
				String[] strValue = { null };
				Integer[] intValue = { null };
				Boolean[] boolValue = { null };
				String type = StringDecoder.decode(new byte[] {});
				boolean[] valueType = { false };
				DateTime[] dateTimeValue = { DateTime.MinValue.Clone() };
				
				switch (propertyNames.indexOf(element))
				{
					case 27:
					{
						readString(stream, strValue);
						// The type field is compared with the decoded constant held in type, and
						// any other value aborts reading with an exception naming both strings.
						if (!StringHelper.areEqual(strValue[0], type))
						{
							throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[] { strValue[0], type }));
						}
						break;
					}
					case 14:
					{
						readString(stream, strValue);
						break;
					}
					case 32:
					{
						readString(stream, strValue);
						
						break;
					}
					case 31:
					{
						readString(stream, strValue);
						
						break;
					}
					case 30:
					{
						readString(stream, strValue);
						
						break;
					}
					case 29:
					{
						readString(stream, strValue);
						
						break;
					}
					case 33:
					{
						readString(stream, strValue);
						expectedItem[0].setSummary(strValue[0]);
						break;
					}
					case 34:
					{
						readString(stream, strValue);
						expectedItem[0].setDescription(strValue[0]);
						break;
					}
					case 35:
					{
						readString(stream, strValue);
						expectedItem[0].setLocation(strValue[0]);
						break;
					}
					case 17:
					{
						MailAddress[] organizer = { null };
						readMailAddress(stream, organizer);
						expectedItem[0].setOrganizer(organizer[0]);
						break;
					}
					case 45:
					{
						readString(stream, strValue);
						break;
					}
					case 44:
					{
						readString(stream, strValue);
						break;
					}
					case 38:
					{
						// readDateTime returns the time zone in strValue; an empty or null zone
						// leaves the appointment's start zone as it was.
						readDateTime(stream, dateTimeValue, strValue, valueType /* out */);
						expectedItem[0].setStartDateTime(dateTimeValue[0].Clone());
						
						if (!StringHelper.isNullOrEmpty(strValue[0]))
						{
							expectedItem[0].setStartTimeZone(strValue[0]);
						}
						
						if (valueType[0])
						{
							// Bit 1 of the flags records that the start came from case 24; for
							// example flags 4 become 5 while other bits stay as they are.
							expectedItem[0].setFlags(expectedItem[0].getFlags() | 1);
						}
						
						break;
					}
					case 43:
					{
						readDateTime(stream, dateTimeValue, strValue, valueType /* out */);
						break;
					}
					case 39:
					{
						readDateTime(stream, dateTimeValue, strValue, valueType /* out */);
						expectedItem[0].setEndDateTime(dateTimeValue[0].Clone());
						if (!StringHelper.isNullOrEmpty(strValue[0]))
						{
							expectedItem[0].setEndTimeZone(strValue[0]);
						}
						break;
					}
					case 28:
					{
						readString(stream, strValue);
						
						break;
					}
					case 46:
					{
						readString(stream, strValue);
						expectedItem[0].setUniqueId(strValue[0]);
						break;
					}
					case 47:
					{
						readNumber(stream, intValue);
						if (intValue[0] != null)
						{
							expectedItem[0].setSequenceNumber(intValue[0].intValue());
						}
						
						break;
					}
					case 36:
					{
						readString(stream, strValue);
						break;
					}
					case 49:
					{
						readBooleanValue(stream, boolValue);
						break;
					}
					case 55:
					{
						readBooleanValue(stream, boolValue);
						break;
					}
					case 50:
					{
						Dictionary<String, String> firstMap = new Dictionary<String, String>();
						Dictionary<String, String> secondMap = new Dictionary<String, String>();
						readDictionaries(stream, firstMap, secondMap);
						
						break;
					}
					case 51:
					{
						readString(stream, strValue);
						
						break;
					}
					case 52:
					{
						Gadget[] gadget = { null };
						readGadget(stream, gadget);
						
						break;
					}
					case 41:
					{
						String[][] strings = { null };
						readStringArray(stream, strings);
						break;
					}
					case 48:
					{
						MailAddress[][] attendees = { null };
						readMailAddresses(stream, attendees);
						// A new collection replaces any earlier attendees, so a second attendees
						// field would discard the first list rather than extend it.
						expectedItem[0].setAttendees(new MailAddressCollection());
						expectedItem[0].getAttendees().addRange(Array.toGenericList(attendees[0]));
						break;
					}
					
					case 40:
					{
						readBooleanValue(stream, boolValue);
						
						break;
					}
					
					case 42:
					{
						readString(stream, strValue);
						break;
					}
					case 37:
					{
						MailAddress[] mailAddress = { null };
						readMailAddress(stream, mailAddress);
						break;
					}
					case 53:
					case 54:
					case 56:
					case 57:
					case 58:
					{
						readBooleanValue(stream, boolValue);
						
						break;
					}
					
					case 66:
					{
						readString(stream, strValue);
						break;
					}
					case 59:
					{
						Reminders[] reminders = { null };
						readReminders(stream, reminders);
						break;
					}
					case 60:
					{
						String[] first = { null };
						String[] second = { null };
						readStringPair(stream, first, second);
						break;
					}
				}
				return true;
			}

			@Override
			public boolean invoke(Object o)
			{
				return handleField((String) o);
			}
		});
		
		// The caller receives null when the object had no fields.
		appointments[0] = expectedItem[0];
	}

	/**
	 * Reads the top-level object: the strings from case 63 and case 64 go to first[0] and
	 * second[0], and the appointments found under case 65 go to callerValue[0].
	 */
	public final void readAppointments(StreamReader stream, Appointment[][] callerValue,
		String[] first, String[] second)
	{
		final ArrayList[] list = { new ArrayList() }; // List<Appointment>
		
		final String[] firstValue = { null };
		final String[] secondValue = { null };
		final String[] expectedItemType = { StringDecoder.decode(new byte[] {}) };
		
		readObjectFields(stream, new Predicate()
		{
			public boolean handleField(String element)
			{
				String[] strValue = { null };
				
				switch (propertyNames.indexOf(element))
				{
					case 26:
					{
						readString(stream, strValue);
						break;
					}
					case 27:
					{
						readString(stream, strValue);
						// The type field must match the decoded constant in expectedItemType,
						// otherwise reading stops with an exception.
						if (!StringHelper.areEqual(strValue[0], expectedItemType[0]))
						{
							throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[] { strValue[0], expectedItemType[0] }));
						}
						break;
					}
					case 28:
					{
						readString(stream, strValue);
						break;
					}
					case 64:
					{
						readString(stream, secondValue);
						break;
					}
					case 63:
					{
						readString(stream, firstValue);
						break;
					}
					case 32:
					{
						readString(stream, strValue);
						break;
					}
					case 61:
					{
						readString(stream, strValue);
						break;
					}
					case 34:
					{
						readString(stream, strValue);
						break;
					}
					case 33:
					{
						readString(stream, strValue);
						break;
					}
					case 62:
					{
						KeyValuePair[][] reminders = new KeyValuePair[1][];
						CalendarJsonReader reader = new CalendarJsonReader();
						reader.readReminders(stream, reminders /* out */);
						
						break;
					}
					case 65:
					{
						// Each array element is read as an appointment and collected
						readArrayElements(stream, new Action()
						{
							public void handleElement(Integer index)
							{
								Appointment[] appointment = { null };
								readAppointment(stream, appointment);
								
								if (appointment[0] != null)
								{
									// Null results, which readAppointment gives for objects with
									// no fields, are left out of the list.
									list[0].addItem(appointment[0]);
								}
							}

							@Override
							public void invoke(Object o)
							{
								handleElement((Integer) o);
							}
						});
						
						break;
					}
				}
				
				return true;
			}

			@Override
			public boolean invoke(Object o)
			{
				return handleField((String) o);
			}
		});
		
		first[0] = firstValue[0];
		second[0] = secondValue[0];
		// If no case 65 array was read, the list stays empty and callerValue[0] becomes a
		// zero-length array.
		callerValue[0] = TypeConverter.cast(list[0].toArray(TypeConverter.typeOf(Appointment.class)), Appointment[].class);
	}
}
