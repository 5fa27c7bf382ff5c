/*
 * Models one named header parameter whose value subclasses supply through getValue, and renders it
 * as name=value text. The value is routed through ParamValues.formatObject only when it contains a
 * colon, semicolon or comma. Equality needs the same runtime class plus equal name and value. The
 * hash adds a normalized name hash to the value hash, with null treated as empty.
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.ObjectHelper;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;

abstract class HeaderItem
{
	private static final char[] separators = new char[]{':', ';', ','};

	protected boolean hasSeparator()
	{
		String value = getValue();
		// A null value counts as having no separator, so "a;b" yields true while null or "ab"
		// yields false.
		if (value != null && StringHelper.indexOfAny(value, separators) > -1)
		{
			return true;
		}
		return false;
	}

	/**
	 * Package-visible string constants, each produced once by StringDecoder when the class is
	 * initialized.
	 */
	static final String token01 = StringDecoder.decode(new byte[]{});
	static final String token02 = StringDecoder.decode(new byte[]{});
	static final String token03 = StringDecoder.decode(new byte[]{});
	static final String token04 = StringDecoder.decode(new byte[]{});
	static final String token05 = StringDecoder.decode(new byte[]{});
	static final String token06 = StringDecoder.decode(new byte[]{});
	static final String token07 = StringDecoder.decode(new byte[]{});
	static final String token08 = StringDecoder.decode(new byte[]{});
	static final String token09 = StringDecoder.decode(new byte[]{});
	static final String token10 = StringDecoder.decode(new byte[]{});
	static final String token11 = StringDecoder.decode(new byte[]{});
	static final String token12 = StringDecoder.decode(new byte[]{});
	static final String token13 = StringDecoder.decode(new byte[]{});
	static final String token14 = StringDecoder.decode(new byte[]{});
	static final String token15 = StringDecoder.decode(new byte[]{});
	static final String token16 = StringDecoder.decode(new byte[]{});
	static final String token17 = StringDecoder.decode(new byte[]{});
	static final String token18 = StringDecoder.decode(new byte[]{});
	static final String token19 = StringDecoder.decode(new byte[]{});
	static final String token20 = StringDecoder.decode(new byte[]{});
	static final String token21 = StringDecoder.decode(new byte[]{});
	static final String token22 = StringDecoder.decode(new byte[]{});

	private final String name;

	protected HeaderItem(String name)
	{
		this.name = name;
	}

	@Override
	public String toString()
	{
		String value = getValue();
		// The value passes through ParamValues.toStringOrEmpty first; for example, name "X" with
		// value "a,b" gives "X=" followed by formatObject("a,b"), while value "ab" gives "X=ab".
		value = ParamValues.toStringOrEmpty((Object)value);
		return ((getName() + "=") + (hasSeparator() ? ParamValues.formatObject((Object)value) : value));
	}

	public String getName()
	{
		return name;
	}

	protected abstract String getValue();

	public boolean isSameAs(HeaderItem other)
	{
		// Compares name and value only, without the runtime-class check that equals performs, so
		// two different subclasses with equal name and value match here.
		if (ObjectHelper.referenceEquals(null, other))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, other))
		{
			return true;
		}

		return (ObjectHelper.equals(other.name, name) && ObjectHelper.equals(other.getValue(), getValue()));
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
		{
			return false;
		}
		return isSameAs((HeaderItem)obj);
	}

	@Override
	public int hashCode()
	{
		// Null name and value hash as empty strings, and only the name goes through
		// StringHelper.normalize before hashing.
		String nameHash = name != null ? name : "";
		String value = getValue();
		String valueHash = value != null ? value : "";
		return (StringHelper.normalize(nameHash).hashCode() + valueHash.hashCode());
	}
}
