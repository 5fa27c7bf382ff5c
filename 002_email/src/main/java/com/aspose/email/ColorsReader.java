/*
 * Reads calendar colour definitions from JSON through JsonReader.readObjectFields, with each
 * anonymous Predicate handling one field name. readColorsInfo checks the object kind, parses the
 * update time and fills two colour maps through readColorsMap, which reads each entry with
 * readColors. Results go back through one-element arrays, which also let the anonymous classes
 * assign the result.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class ColorsReader extends JsonReader
{
	public final void readColors(final StreamReader reader, Colors[] values)
	{
		// Stays null when the object has no fields; readColorsMap then adds nothing for that key.
		final Colors[] result = {null};
		readObjectFields(reader, new Predicate()
		{
			public boolean handleField(String name)
			{
				final String[] value = {null};
				if (result[0] == null)
					result[0] = new Colors();

				// Every field value is read as a string, whatever its index, before the switch
				// picks the setter.
				readString(reader, value);

				switch (keyLookup.indexOf(name))
				{
					case 0:
						result[0].setBackground(value[0]);
						break;
					case 1:
						result[0].setForeground(value[0]);
						break;
				}
				return true;
			}

			// Only adapts the untyped Predicate call; handleField always returns true.
			@Override
			public boolean invoke(Object name)
            {
				return handleField((String)name);
			}
		});
		values[0] = result[0];
	}

	public final void readColorsMap(final StreamReader reader, final Dictionary<String, Colors> values)
	{
		readObjectFields(reader, new Predicate() {
			public boolean handleField(String name)
			{
				final Colors[] value = {null};
				readColors(reader, value);

				if (value[0] != null)
					values.addItem(name, value[0]);
				return true;
			}

			@Override
			public boolean invoke(Object name)
            {
				return handleField((String)name);
			}
		});
	}

	public final void readColorsInfo(final StreamReader reader, ColorsInfo[] values)
	{
		final ColorsInfo[] result = {null};
		readObjectFields(reader, new Predicate() {
			public boolean handleField(String name)
			{
				final String[] value = {null};
				if (result[0] == null)
					result[0] = new ColorsInfo();

				switch (keyLookup.indexOf(name))
				{
					case 2:
						readString(reader, value);
						// A kind other than ColorsInfo.KIND stops reading with a
						// GoogleClientException naming both values.
						if (!ColorsInfo.KIND.equals(value[0]))
							throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected",
									new Object[]{value[0], ColorsInfo.KIND}));
						break;
					case 3:
						readString(reader, value);
						result[0].setUpdatedDateTime(DateTime.parse(value[0]).Clone());
						break;
					case 4:
						// Entries go straight into the dictionaries that the ColorsInfo already
						// owns.
						readColorsMap(reader, result[0].getCalendar());
						break;
					case 5:
						readColorsMap(reader, result[0].getEvent());
						break;
				}
				return true;
			}

			@Override
			public boolean invoke(Object name)
            {
				return handleField((String)name);
			}
		});
		values[0] = result[0];
	}

	/**
	 * Maps each field name to its switch index: 0 and 1 for Colors, 2 to 5 for ColorsInfo.
	 */
	private static final CaseMapper keyLookup = new CaseMapper
	(
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{})
	);
}
