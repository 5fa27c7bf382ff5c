/*
 * Parses calendar text into a CalendarObject that holds nested components, and writes it back out
 * as text. Loading goes load, then parse, then readProperties, which reads the remaining stream
 * bytes, decodes and normalizes the text and turns each line into one property entry. buildObject
 * then walks that flat list and gathers the entries between a matching opening entry and closing
 * entry into nested components. isCalendarObject reuses readProperties only to test the names of
 * the first and last entries. An instance holds just two collections, properties and components,
 * and toString writes them between the HEADER_KEY and FOOTER_KEY entries.
 */
package com.aspose.email;

import com.aspose.email.internal.b.p;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

import java.io.InputStream;

public class CalendarObject
{
	static final String HEADER_KEY = StringDecoder.decode(new byte[]{});
	static final String TYPE_NAME = StringDecoder.decode(new byte[]{});
	static final String FOOTER_KEY = StringDecoder.decode(new byte[]{});
	/**
	 * Held by reference: the two-collection constructor stores the caller's collection as is, so
	 * changes made through getProperties are seen by whoever passed it in.
	 */
	private final CalendarPropertyCollection properties;
	private final ComponentCollection components;
	
	
	/**
	 * Casts whatever getProperties().getProperty returns under the PRODID name, so a property of
	 * another class stored under that name makes the cast fail. The three getters below follow the
	 * same pattern.
	 */
	public ProductIdProperty getProductId()
	{
		return (ProductIdProperty)getProperty(CalendarProperty.PRODID);
	}
	
	
	public VersionProperty getVersion()
	{
		return (VersionProperty)getProperty(CalendarProperty.VERSION);
	}
	
	
	public CalScaleProperty getCalendarScale()
	{
		return (CalScaleProperty)getProperty(CalendarProperty.CALSCALE);
	}
	
	
	public MethodProperty getMethod()
	{
		return (MethodProperty)getProperty(CalendarProperty.METHOD);
	}
	
	public CalendarObject()
	{
		this(new CalendarPropertyCollection(), new ComponentCollection());
	}
	
	public CalendarObject(ComponentCollection components)
	{
		this(new CalendarPropertyCollection(), components);
	}
	
	public CalendarObject(CalendarPropertyCollection properties, ComponentCollection
		components)
	{
		this.properties = properties;
		this.components = components;
	}
	
	/**
	 * Builds new collection instances from the other object's collections instead of sharing them,
	 * unlike the two-collection constructor.
	 */
	public CalendarObject(CalendarObject other)
	{
		this(new CalendarPropertyCollection(other.getProperties()), new ComponentCollection(other
			.getComponents()));
	}
	
	@Override
	public String toString()
	{
		// Output order is fixed: HEADER_KEY, a colon and TYPE_NAME, then a decoded suffix, all
		// properties, all components, and the same layout with FOOTER_KEY. Each collection
		// supplies its own text.
		com.aspose.email.internal.ac.t buffer = new com.aspose.email.internal.ac.t();
		buffer.a(HEADER_KEY);
		buffer.a(':');
		buffer.a(TYPE_NAME);
		buffer.a(StringDecoder.decode(new byte[]{}));
		buffer.a(getProperties());
		buffer.a(getComponents());
		buffer.a(FOOTER_KEY);
		buffer.a(':');
		buffer.a(TYPE_NAME);
		buffer.a(StringDecoder.decode(new byte[]{}));
		return buffer.toString();
	}
	
	
	public ComponentCollection getComponents()
	{
		return components;
	}
	
	public ComponentCollection getComponents(String name)
	{
		return getComponents().getComponents(name);
	}
	
	public CalendarComponent getComponent(String name)
	{
		return getComponents().getComponent(name);
	}
	
	
	public CalendarPropertyCollection getProperties()
	{
		return properties;
	}
	
	public CalendarPropertyCollection getProperties(String name)
	{
		return getProperties().getProperties(name);
	}
	
	public CalendarProperty getProperty(String name)
	{
		return getProperties().getProperty(name);
	}
	
	/**
	 * A path that an.a flags, or one for which l.f.c reports false, is rejected before anything is
	 * opened. The stream is disposed in finally whether parsing succeeds or throws.
	 */
	public static CalendarObject load(String filePath)
	{
		if (com.aspose.email.internal.b.an.a(filePath))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		
		if (!com.aspose.email.internal.l.f.c(filePath))
		{
			throw new FileNotFoundException(StringDecoder.decode(new byte[]{}), filePath);
		}

		
		FileStream fileStream = new FileStream(filePath, 3, 1);
		try
		{
			CalendarObject result = parse(fileStream);
			// Metered.a runs only after a successful parse, so a parse failure skips it.
			Metered.a(fileStream);
			return result;
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.dispose();
			}
		}
	}

	// Chooses the text encoding from the byte order mark, falling back to the default one.
	static com.aspose.email.internal.ac.l detectEncoding(byte[] data)
	{
		// Checks run in order and stop at the first match. Each one reads only as many bytes as
		// the earlier byte tests allow, and each byte passes through eh.b.d with 6 before it is
		// compared. data[0] is always read, so the array must hold at least one byte.
		if (com.aspose.email.internal.eh.b.d(Byte.valueOf(data[0]), 6) == 43
			&& com.aspose.email.internal.eh.b.d(Byte.valueOf(data[1]), 6) == 47
			&& com.aspose.email.internal.eh.b.d(Byte.valueOf(data[2]), 6) == 118)
		{
			return com.aspose.email.internal.ac.l.r();
		}
		else if (com.aspose.email.internal.eh.b.d(Byte.valueOf(data[0]), 6) == 239
			&& com.aspose.email.internal.eh.b.d(Byte.valueOf(data[1]), 6) == 187
			&& com.aspose.email.internal.eh.b.d(Byte.valueOf(data[2]), 6) == 191)
		{
			return com.aspose.email.internal.ac.l.s();
		}
		else if (com.aspose.email.internal.eh.b.d(Byte.valueOf(data[0]), 6) == 255
			&& com.aspose.email.internal.eh.b.d(Byte.valueOf(data[1]), 6) == 254)
		{
			return com.aspose.email.internal.ac.l.u();
		}
		else if (com.aspose.email.internal.eh.b.d(Byte.valueOf(data[0]), 6) == 254
			&& com.aspose.email.internal.eh.b.d(Byte.valueOf(data[1]), 6) == 255)
		{
			return com.aspose.email.internal.ac.l.p();
		}
		else if (com.aspose.email.internal.eh.b.d(Byte.valueOf(data[0]), 6) == 0
			&& com.aspose.email.internal.eh.b.d(Byte.valueOf(data[1]), 6) == 0
			&& com.aspose.email.internal.eh.b.d(Byte.valueOf(data[2]), 6) == 254
			&& com.aspose.email.internal.eh.b.d(Byte.valueOf(data[3]), 6) == 255)
		{
			return com.aspose.email.internal.ac.l.v();
		}
		// Reached when none of the five prefixes match.
		return com.aspose.email.internal.ac.l.o();
	}
	
	/**
	 * Uses the fixed text encoding with no byte order mark detection.
	 */
	static CalendarObject parse(Stream stream)
	{
		return parse(stream, false);
	}

	public static CalendarObject load(InputStream stream)
	{
		return parse(Stream.fromJava(stream));
	}
	
	/**
	 * Casts the result of buildObject, so the cast fails when buildObject returns a factory-made
	 * component instead of a CalendarObject. An empty property list yields null.
	 */
	static CalendarObject parse(Stream stream, boolean fileSupport)
	{
		return (CalendarObject)buildObject(readProperties(stream, fileSupport));
	}

	/**
	 * detectEncoding is passed on as fileSupport, so true lets the byte order mark choose the
	 * decoding.
	 */
	public static CalendarObject load(InputStream stream, boolean detectEncoding)
	{
		return parse(Stream.fromJava(stream), detectEncoding);
	}

	/**
	 * Returns true only when more than two entries were read and the names of both the first and
	 * the last entry, after an.c, match a decoded string under comparison mode 5. A
	 * FormatException while reading counts as false; other exceptions propagate. Reading consumes
	 * the stream, which is rewound to offset 0 only when it can seek.
	 */
	static boolean checkCalendarObject(Stream stream)
	{
		try
		{
			CalendarPropertyCollection properties = readProperties(stream, false);
			return properties.size() > 2
				&& com.aspose.email.internal.b.an.d(com.aspose.email.internal.b.an
				.c(((CalendarProperty)properties.get_Item(0)).getName()), StringDecoder.decode(new byte[]{}), (short)5) 
				&&
				com.aspose.email.internal.b.an.d(com.aspose.email.internal.b
				.an.c(((CalendarProperty)properties.get_Item(properties.size() - 1)).getName
				()), StringDecoder.decode(new byte[]{}), (short)5);
		}
		catch(FormatException ignored)
		{
		}
		
		return false;
	}

	public static boolean isCalendarObject(InputStream stream)
	{
		return checkCalendarObject(Stream.fromJava(stream));
	}
	
	private static CalendarPropertyCollection readProperties(Stream stream, boolean fileSupport)
	{
		String line;
		StreamReader reader;
		
		
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		
		if (!stream.canRead())
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}
		
		// Reads everything from the current position to the end in one read call, with the size
		// cast to int. Afterwards a seekable stream is rewound to offset 0, not to the position it
		// started from.
		byte[] buffer = new byte[(int)(stream.getLength() - stream.getPosition())];
		stream.read(buffer, 0, buffer.length);
		if (stream.canSeek())
		{
			stream.seek(0L, 0);
		}
		// With fileSupport the byte order mark picks the decoding. Otherwise the fixed encoding
		// from l.s() is used, the same one used below to read the text back.
		String strBuffer = fileSupport 
			? detectEncoding(buffer).a(buffer)
			: com.aspose.email.internal.ac.l.s().a(buffer);
		// A fixed chain of substitutions normalizes the text before it is split into lines. Each
		// step works on the output of the one before, so reordering them can change the result.
		strBuffer = com.aspose.email.internal.b.an.a(strBuffer, StringDecoder.decode(
			new byte[]{}), StringDecoder.decode(new byte[]{}));
		strBuffer = com.aspose.email.internal.b.an.a(strBuffer, StringDecoder.decode(new byte[]
			{}), com.aspose.email.internal.b.an.a);
		strBuffer = com.aspose.email.internal.b.an.a(strBuffer, StringDecoder.decode(new byte[]{}), 
			com.aspose.email.internal.b.an.a);
		strBuffer = com.aspose.email.internal.b.an.a(strBuffer, StringDecoder.decode(new byte[]{}), 
			com.aspose.email.internal.b.an.a);
		strBuffer = com.aspose.email.internal.b.an.a(strBuffer, StringDecoder.decode(new byte[]{}), 
			com.aspose.email.internal.b.an.a);
		strBuffer = com.aspose.email.internal.b.an.a(strBuffer, StringDecoder.decode(new byte[]{}), 
			com.aspose.email.internal.b.an.a);
		strBuffer = com.aspose.email.internal.b.an.a(strBuffer, "", 
			com.aspose.email.internal.b.an.a);
		List<String> strProps = new List<String>();
		// The normalized text is encoded back to bytes and read with the same encoding, so
		// readLine does the line splitting.
		reader = new StreamReader(new MemoryStream(com.aspose.email.internal.ac.l
			.s().c(strBuffer)), com.aspose.email.internal.ac.l.s());
		try
		{
			while((line = reader.readLine())!= null)
				{
				// A name is taken only when the colon comes after the first character. For a line
				// whose first colon is at index 7, the first 7 characters are split on a decoded
				// separator and the first piece is kept. A colonPos of 0 or less gives an.a.
				int colonPos = com.aspose.email.internal.b.an.d(line, ':');
				String propName = (colonPos > 0) 
					? ((String)new ArrayList(Array.boxing(com.aspose.email.internal.ad.f.a(com.aspose.email.internal.b.an
					.b(line, 0, colonPos), StringDecoder.decode(new byte[]{})))).get_Item(0))
					: com.aspose.email.internal.b.an.a;
				// A line without a known property name continues the previous property's value.
				if (!com.aspose.email.internal.b.an.a(propName, StringDecoder.decode(
					new byte[]{}), (short)5) &&
					!ami.a().a.contains(propName)
					&&
					strProps.size() > 0 && (com.aspose.email.internal.b.an.a((String)strProps
					.get_Item(strProps.size() - 1), CalendarProperty.DESCRIPTION, (short)4) 
					||
					com.aspose.email.internal.b.an.a((String)strProps.get_Item(strProps.size()
					- 1), CalendarProperty.LOCATION, (short)4) 
					|| com.aspose.email.internal.b.an.a((String)
					strProps.get_Item(strProps.size() - 1), CalendarProperty.SUMMARY, (short)4)))
				{
					// Joining applies only when an earlier entry exists and matches DESCRIPTION,
					// LOCATION or SUMMARY under comparison mode 4, and the name is neither the
					// decoded string nor in ami.a().a. The line is appended to that entry with
					// p.b() between them, so one entry can grow over many lines.
					strProps.set_Item(strProps.size() - 1, com.aspose.email.internal.b.an.a(
						new String[]{(String)strProps.get_Item(strProps.size() - 1), p.b(), line}))
					;
				}
				else
				{
					// Otherwise up to two conditional substitutions, tested with an.a and an.b,
					// are applied before the line becomes a new entry.
					line = com.aspose.email.internal.b.an.a(line, StringDecoder.decode(
						new byte[]{}), (short)4)
						? com.aspose.email.internal.b.an.a(line, StringDecoder.decode(new byte[]{}), com.aspose.email.internal.b.an.a)
						: line;
					strProps.addItem(com.aspose.email.internal.b.an.b(line, StringDecoder.decode(
						new byte[]{}), (short)4)
						? com.aspose.email.internal.b.an.a(line, StringDecoder.decode(new byte[]{}), com.aspose.email.internal.b.an.a)
						: line);
				}
			}
		}
		finally
		{
			if (reader != null)
			{
				reader.dispose();
			}
		}
		// Each collected string becomes one property through CalendarPropertyCollection.a, in the
		// order read.
		return CalendarPropertyCollection.a(strProps);
	}

	/**
	 * Consumes entries from the front of the shared collection. Recursive calls for nested blocks
	 * remove what they use, so the caller resumes right after the nested block's closing entry.
	 * Entries after the outermost block's closing entry stay in the collection and are not part of
	 * the result.
	 */
	private static Object buildObject(CalendarPropertyCollection properties)
	{
		if (properties.size() == 0)
		{
			return null;
		}
		
		// The first entry's name, after an.c, must match the decoded string or an
		// ArgumentException is thrown. Its value names the block.
		if (!com.aspose.email.internal.b.an.d(com.aspose.email.internal.b.an
			.c(((CalendarProperty)properties.get_Item(0)).getName()), StringDecoder.decode(
			new byte[]{}), (short)5))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		
		String componentName = ((CalendarProperty)properties.get_Item(0)).getValue();
		properties.removeAt(0);
		
		
		CalendarPropertyCollection componentProperties = new CalendarPropertyCollection();
		ComponentCollection components = new ComponentCollection();
		
		
		// If no matching closing entry appears, the loop runs until the collection is empty.
		while (properties.size() > 0)
		{
			if (com.aspose.email.internal.b.an.d(com.aspose.email.internal.b.an
				.c(((CalendarProperty)properties.get_Item(0)).getName()), StringDecoder.decode(
				new byte[]{}), (short)5))
			{
				// Another opening entry starts a nested block, which is built recursively from the
				// same collection.
				components.addItem(buildObject(properties));
			}
			else if (com.aspose.email.internal.b.an.d(((CalendarProperty)properties
				.get_Item(0)).getName(), StringDecoder.decode(new byte[]{}), (short)5) 
				&& com.aspose.email.internal.b.an
				.e(((CalendarProperty)properties.get_Item(0)).getValue(), componentName
				))
			{
				// A closing entry ends this block only when its value equals componentName by
				// an.e, and its name is compared without the an.c step used for opening entries. A
				// closing entry for another name is kept as an ordinary property.
				properties.removeAt(0);
				break;
			}
			else
			{
				componentProperties.addItem(properties.get_Item(0));
				properties.removeAt(0);
			}
		}
		
		// Only a block whose name matches the decoded string becomes a CalendarObject. Any other
		// name goes to CalendarComponentFactory, and the nested components are passed only when
		// there are some.
		if (com.aspose.email.internal.b.an.d(componentName, StringDecoder.decode(
			new byte[]{}), (short)5))
		{
			return new CalendarObject(componentProperties, components);
		}
		
		if (components.size() > 0)
		{
			return CalendarComponentFactory.getInstance().create(componentName, componentProperties, components);
		}
		
		return CalendarComponentFactory.getInstance().create(componentName, componentProperties);
	}
}
