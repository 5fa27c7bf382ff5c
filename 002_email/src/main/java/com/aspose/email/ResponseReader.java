/*
 * Reads JSON objects from a stream through JsonReader.readObjectFields, matching each field name
 * to its position in keywordMap. readFields reads one flat object of string fields; readDictionary
 * reads an outer object whose array field holds such objects, calling readFields for each and
 * collecting their pairs into a Dictionary. Results come back through one-element arrays, which
 * also let the anonymous callbacks change captured locals.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.Action;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class ResponseReader extends JsonReader
{

	public final void readFields(StreamReader textReader, final String[] key, final String[] kind)
	{
		final String[] property = new String[] { null };
		final String[] value = new String[] { null };
		readObjectFields(textReader, new Predicate()
		{
			public boolean invoke(String keyword)
			{
				// Every field is read as a string before the switch, so each field of the object
				// must have a string value; value ends holding the last field read, which becomes
				// kind.
				readString(textReader, value);
				String text = StringDecoder.decode(new byte[] {});
				switch (keywordMap.indexOf(keyword))
				{
				case 0:
					// The field at position 0 must equal the fixed text, otherwise reading stops
					// with GoogleClientException.
					if (!StringHelper.areEqual(value[0], text))
					{
						throw new GoogleClientException(StringHelper.format(
								"'{0}' object type has been read, but '{1}' is expected",
								new Object[] { value[0], text }));
					}
					break;
				case 2:
					property[0] = value[0];
					break;
				}
				return true;
			}

			@Override
			public boolean invoke(Object o)
			{
				return invoke((String) o);
			}
		});
		key[0] = property[0];
		kind[0] = value[0];
	}

	public final void readDictionary(StreamReader textReader, Dictionary<String, String>[] dictionary, String[] key,
			final String[] kind)
	{
		final String[] property = new String[] { null };
		final String[] value = new String[] { null };
		final Dictionary[] dictionary2 = new Dictionary[1];
		readObjectFields(textReader, new Predicate()
		{
			public boolean invoke(String keyword)
			{
				String[] text = new String[] { null };
				// The dictionary is created on the first field, so an object with no fields leaves
				// dictionary[0] null.
				if (dictionary2[0] == null)
				{
					dictionary2[0] = new Dictionary();
				}
				String text2 = StringDecoder.decode(new byte[] {});
				switch (keywordMap.indexOf(keyword))
				{
				case 0:
					readString(textReader, text);
					if (!StringHelper.areEqual(text[0], text2))
					{
						throw new GoogleClientException(StringHelper.format(
								"'{0}' object type has been read, but '{1}' is expected",
								new Object[] { text[0], text2 }));
					}
					break;
				case 1:
					readString(textReader, text);
					break;
				case 4:
					readString(textReader, property);
					break;
				case 5:
					readString(textReader, value);
					break;
				case 6:
					readArrayElements(textReader, new Action()
					{
						public void addEntry(Integer i)
						{
							String[] key = new String[] { null };
							String[] value = new String[] { null };

							readFields(textReader, key, value);
							// Elements with no key field are skipped, so an element holding only a
							// value adds nothing.
							if (key[0] != null)
							{
								dictionary2[0].addItem(key[0], value[0]);
							}
						}

						@Override
						public void invoke(Object o)
						{
							addEntry((Integer) o);
						}
					});
					break;
				}
				return true;
			}

			@Override
			public boolean invoke(Object o)
			{
				return invoke((String) o);
			}
		});
		dictionary[0] = dictionary2[0];
		key[0] = property[0];
		kind[0] = value[0];
	}

	/**
	 * Each name's position in this list is the case number used by both switches; reordering it
	 * changes which field does what.
	 */
	static final CaseMapper keywordMap = new CaseMapper(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), "",
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));

}
