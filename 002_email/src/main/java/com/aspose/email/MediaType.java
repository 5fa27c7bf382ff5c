/*
 * Parses text around its first slash: the left part becomes the type ZonedDateTime, and the right
 * part becomes a subtype ZonedDateTime or, when that parse throws FormatException, a Duration2
 * kept in rawValue. The getters derive whichever form is not stored. Setters push the UTC flag or
 * zone to type and to any stored subtype. Ordering compares type, then subtype, then the
 * Duration2.
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.ObjectHelper;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

class MediaType implements Comparable
{
	private final ZonedDateTime type;
	private ZonedDateTime subtype;
	private Duration2 rawValue;

	public Duration2 getSubtypeValue()
	{
		// With a stored subtype, the Duration2 is built afresh from clones of the type and subtype
		// date-times; otherwise the stored rawValue itself is returned.
		if (subtype != null)
		{
			return new Duration2(type.getDateTime().Clone(), subtype.getDateTime().Clone());
		}
		else
		{
			return rawValue;
		}
	}

	public ZonedDateTime getSubtype()
	{
		if (subtype == null)
		{
			// Computes the subtype by applying rawValue to a clone of the type date-time and
			// copies type's UTC flag, so each call yields a new object.
			ZonedDateTime value = new ZonedDateTime(rawValue.applyTo(type.getDateTime().Clone()).Clone());
			value.setUtc(type.isUtc());
			return value;
		}
		else
		{
			return subtype;
		}
	}

	public ZonedDateTime getType()
	{
		return type;
	}

	public void setFlag(boolean value)
	{
		type.setUtc(value);
		// Guarded because without a stored subtype, getSubtype returns a freshly computed value,
		// and a flag set on it would not persist.
		if (subtype != null)
		{
			getSubtype().setUtc(value);
		}
	}

	public void setOption(TimeZoneData2 value)
	{
		type.setUtc(false);
		type.setZone(value);
		if (subtype != null)
		{
			getSubtype().setUtc(false);
			getSubtype().setZone(value);
		}
	}

	public MediaType(String value)
	{
		ArgumentGuard.requireNonNull(value, StringDecoder.decode(new byte[]{}));
		type = new ZonedDateTime(StringHelper.substring(value, 0, StringHelper.indexOf(value, '/') - 0));
		try
		{
			subtype = new ZonedDateTime(StringHelper.substringFrom(value, StringHelper.indexOf(value, (char)'/') + 1));
		}
		catch (FormatException exception)
		{
			rawValue = new Duration2(StringHelper.substringFrom(value, StringHelper.indexOf(value, (char)'/') + 1));
		}
	}

	@Override
	public String toString()
	{
		TextBuffer builder = new TextBuffer();
		builder.append(type).append('/');
		if (subtype != null)
		{
			builder.append(subtype);
		}
		else
		{
			builder.append(rawValue);
		}
		return builder.toString();
	}

	public final int compareWith(MediaType other)
	{
		if (other == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		// Type date-times decide first. Subtype is compared only when this object stores one, and
		// other.getSubtype computes the other's subtype if it holds only a rawValue.
		int result = getType().getDateTime().compareTo(other.getType().getDateTime().Clone());
		if (result != 0)
		{
			return result;
		}
		if (subtype != null)
		{
			result = subtype.getDateTime().compareTo(other.getSubtype().getDateTime().Clone());
			if (result != 0)
			{
				return result;
			}
		}
		return getSubtypeValue().compareWith(other.getSubtypeValue());
	}

	protected boolean isEqualTo(MediaType other)
	{
		return (ObjectHelper.areEqual(type, other.type) && ObjectHelper.areEqual(subtype, other.subtype) && Duration2.areEqual(rawValue, other.rawValue));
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
		return isEqualTo((MediaType)obj);
	}

	@Override
	public int hashCode()
	{
		return getType().hashCode() + getSubtype().hashCode() + getSubtypeValue().hashCode();
	}

	@Override
	public int compareTo(Object value)
	{
		return compareWith((MediaType)value);
	}
}
