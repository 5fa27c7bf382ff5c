/*
 * Abstract base for a property that serializes as its name, its parameter list, a colon and its
 * value, folded into fixed-width pieces. Subclasses supply the value through setValue and
 * getValue, and toString reads it back on each call, so the output always follows the subclass's
 * current state. The name is fixed at construction and the parameter list is never null, so
 * PropertyList can index lines by getName2 and callers can add parameters without checks. A
 * subclass that is also a Toggle has separators stripped from its value while the toggle is
 * enabled.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.types.TypeConverter;

//
// Base class for properties serialized as name, parameters and value
//

/** @hide */
abstract class ContentLine
{
	protected ContentLine(String name)
	{
		this(name, new ParameterList());
	}

	/**
	 * A null parameter list is replaced by an empty one, and the field is final, so getParameters,
	 * getParameter and addParameter always work on a real list.
	 */
	protected ContentLine(String name, ParameterList parameters)
	{
		this.name = name;

		if (parameters == null)
		{
			parameters = new ParameterList();
		}
		this.parameters = parameters;
	}

	protected abstract void setValue(String value);

	/**
	 * Read by toString on every call, so the serialized text follows the subclass's value at that
	 * moment rather than at construction.
	 */
	protected abstract String getValue();

	/**
	 * Returns the name exactly as passed in; PropertyList uses it as the key of its name index and
	 * for the case-insensitive matching in getAllByName.
	 */
	public String getName2()
	{
		return name;
	}

	/**
	 * Shared decoded text constants; other classes read some of them from here, for instance
	 * TimeZoneData2 uses textConstantCapE and textConstantCapH as parameter names and PropertyList
	 * uses textConstantL as a line prefix.
	 */
	static final String textConstantF = StringDecoder.decode(new byte[]{});
	static final String textConstantG = StringDecoder.decode(new byte[]{});
	static final String textConstantH = StringDecoder.decode(new byte[]{});

	static final String textConstantI = StringDecoder.decode(new byte[]{});
	static final String textConstantJ = StringDecoder.decode(new byte[]{});
	static final String textConstantK = StringDecoder.decode(new byte[]{});
	static final String textConstantL = StringDecoder.decode(new byte[]{});
	static final String textConstantM = StringDecoder.decode(new byte[]{});

	static final String textConstantN = StringDecoder.decode(new byte[]{});
	static final String textConstantO = StringDecoder.decode(new byte[]{});
	static final String textConstantP = StringDecoder.decode(new byte[]{});

	static final String textConstantQ = StringDecoder.decode(new byte[]{});
	static final String textConstantR = StringDecoder.decode(new byte[]{});
	static final String textConstantS = StringDecoder.decode(new byte[]{});

	static final String textConstantT = StringDecoder.decode(new byte[]{});
	static final String textConstantU = StringDecoder.decode(new byte[]{});

	static final String textConstantV = StringDecoder.decode(new byte[]{});
	static final String textConstantW = StringDecoder.decode(new byte[]{});

	static final String textConstantX = StringDecoder.decode(new byte[]{});
	static final String textConstantY = StringDecoder.decode(new byte[]{});
	static final String textConstantZ = StringDecoder.decode(new byte[]{});

	static final String textConstantCapA = StringDecoder.decode(new byte[]{});
	static final String textConstantCapB = StringDecoder.decode(new byte[]{});
	static final String textConstantCapC = StringDecoder.decode(new byte[]{});
	static final String textConstantCapD = StringDecoder.decode(new byte[]{});
	static final String textConstantCapE = StringDecoder.decode(new byte[]{});

	static final String textConstantCapF = StringDecoder.decode(new byte[]{});
	static final String textConstantCapG = StringDecoder.decode(new byte[]{});
	static final String textConstantCapH = StringDecoder.decode(new byte[]{});
	static final String textConstantCapI = StringDecoder.decode(new byte[]{});
	static final String textConstantCapJ = StringDecoder.decode(new byte[]{});
	static final String textConstantCapK = StringDecoder.decode(new byte[]{});
	static final String textConstantCapL = StringDecoder.decode(new byte[]{});
	static final String textConstantCapM = StringDecoder.decode(new byte[]{});
	static final String textConstantCapN = StringDecoder.decode(new byte[]{});

	static final String textConstantCapO = StringDecoder.decode(new byte[]{});
	static final String textConstantCapP = StringDecoder.decode(new byte[]{});

	static final String textConstantCapQ = StringDecoder.decode(new byte[]{});
	static final String textConstantCapR = StringDecoder.decode(new byte[]{});
	static final String textConstantCapS = StringDecoder.decode(new byte[]{});

	static final String textConstantCapT = StringDecoder.decode(new byte[]{});
	static final String textConstantCapU = StringDecoder.decode(new byte[]{});

	static final String textConstantCapV = StringDecoder.decode(new byte[]{});
	static final String textConstantCapW = StringDecoder.decode(new byte[]{});

	static final String textConstantCapX = StringDecoder.decode(new byte[]{});
	static final String textConstantCapY = StringDecoder.decode(new byte[]{});
	static final String textConstantCapZ = StringDecoder.decode(new byte[]{});

	static final String textConstantAa = StringDecoder.decode(new byte[]{});
	static final String textConstantAb = StringDecoder.decode(new byte[]{});
	static final String textConstantAc = StringDecoder.decode(new byte[]{});
	static final String textConstantAd = StringDecoder.decode(new byte[]{});
	static final String textConstantAe = StringDecoder.decode(new byte[]{});

	static final String textConstantAf = StringDecoder.decode(new byte[]{});
	static final String textConstantAg = StringDecoder.decode(new byte[]{});
	static final String textConstantAh = StringDecoder.decode(new byte[]{});
	static final String textConstantAi = StringDecoder.decode(new byte[]{});
	static final String textConstantAj = StringDecoder.decode(new byte[]{});

	static final String textConstantAk = StringDecoder.decode(new byte[]{});
	static final String textConstantAl = StringDecoder.decode(new byte[]{});
	static final String textConstantAm = StringDecoder.decode(new byte[]{});
	static final String textConstantAn = StringDecoder.decode(new byte[]{});
	static final String textConstantAo = StringDecoder.decode(new byte[]{});
	static final String textConstantAp = StringDecoder.decode(new byte[]{});
	static final String textConstantAq = StringDecoder.decode(new byte[]{});
	static final String textConstantAr = StringDecoder.decode(new byte[]{});
	static final String textConstantAs = StringDecoder.decode(new byte[]{});
	/**
	 * Takes its value from CalendarProperty.VERSION, so it follows that constant.
	 */
	static final String bodyPropertyName = CalendarProperty.VERSION;
	/**
	 * Holds the same string as textConstantI rather than one of its own.
	 */
	static final String headerPropertyName = textConstantI;
	static final String freebusyTextPropertyName = StringDecoder.decode(new byte[]{});
	static final String directJoinPrefix = StringDecoder.decode(new byte[]{});
	static final String multiLinePrefix = StringDecoder.decode(new byte[]{});
	static final String wrappedLinePrefix = StringDecoder.decode(new byte[]{});
	static final String continuedLinePrefix = StringDecoder.decode(new byte[]{});

	/**
	 * Final, so the key PropertyList stored for this line stays valid while the line is in the
	 * list.
	 */
	private final String name;
	private final ParameterList parameters;

	/**
	 * Returns the held list itself, so changes made through it appear in the next toString.
	 */
	public final ParameterList getParameters()
	{
		return parameters;
	}


	/**
	 Returns the parameter with the given name.
	 @param key Parameter name.
	 @return The parameter corresponding to given name.*/
	public final HeaderItem getParameter(String key)
	{
		// The lookup is delegated to ParameterList.findByName, and its result is returned
		// unchanged, including for a name that is not present.
		HeaderItem ai = getParameters().findByName(key);

		return ai;
	}

	/**
	 Adds the given parameter.
	 @param value Parameter to add.*/
	public final void addParameter(HeaderItem value)
	{
		// Adds to the same list that toString writes, so the parameter shows up in the next
		// serialization.
		parameters.addItem(value);
	}

	/**
	 Serializes a property to text.
	 @return Returns string with serialized value.*/
	public String toString()
	{
		TextBuffer sb = new TextBuffer();

		// Name, then parameter text, then the colon that PropertyList.parse later uses to split a
		// line into head and value.
		sb.append(getName2());

		if (getParameters() != null)
			sb.appendObject(getParameters());

		sb.appendChar(':');

		// tryCast yields null when this line is not a Toggle, so only an enabled Toggle has its
		// value passed through stripSeparators; PropertyList.applyQuoting disables the toggle when
		// the quoting parameter holds a fixed value, and such lines keep their separators.
		Toggle prop = TypeConverter.tryCast(this, Toggle.class);
		if (prop != null && prop.isEnabled())
			sb.append(ParamValues.stripSeparators(ParamValues.toStringOrEmpty(this.getValue())));
		else
			sb.append(ParamValues.toStringOrEmpty(this.getValue()));

		sb.append(ParamValues.EMPTY);

		/* fold the line */
		foldLine(sb);
		return sb.toString();
	}

	/**
	 * Changes the buffer in place and only when it holds more than 77 characters; the first break
	 * string goes in before index 75 and each later one 78 positions further on. The bound is
	 * re-read after each insertion, so the inserted text counts toward the length: for a
	 * 100-character line the loop inserts at 75 and then tests 153 against the grown length.
	 */
	private void foldLine(TextBuffer sb)
	{
		if (sb.length() > 77)
		{
			for (int i = 75; i < sb.length(); i += 78)
				sb.insert(i, StringDecoder.decode(new byte[]{}));
		}
	}
}
