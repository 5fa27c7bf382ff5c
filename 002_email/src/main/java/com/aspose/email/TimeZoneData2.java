/*
 * Describes a time zone built from one of two sources: a parsed ParameterizedField, which gives
 * the id and later the UTC offset, or a CharsetInfo, which gives id and names. A zone from
 * CharsetInfo keeps no source, so getUtcOffset returns 0 for it. The shared default zone is built
 * once, from the local zone.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

class TimeZoneData2
{
	/**
	Gets the default time zone.
	@return The default time zone.*/
	public static TimeZoneData2 getDefault()
	{
		return TimeZoneData2.defaultZone;
	}

	private static final TimeZoneData2 defaultZone = new TimeZoneData2(TimeZoneLookup.getLocalZone());

	private ParameterizedField source;

	private String zoneId;

	/**
	 Gets the time zone identifier.
	 @return The time zone identifier.*/
	public String getId()
	{
		return zoneId;
	}

	private String longName;

	private String shortName;

	/**
	 Gets the time zone short name.*/

	public final String getShortName()
	{
		return shortName;
	}

	public TimeZoneData2(ParameterizedField source)
	{
		ArgumentGuard.requireNonNull(source, StringDecoder.decode(new byte[]{}));
		this.source = source;

		// The id parameter must be a TextValue, or the cast throws ClassCastException; names stay
		// null for zones built this way.
		this.zoneId = ((TextValue) source.getParameter(ContentLine.textConstantCapE)).getValue();
	}
	
	TimeZoneData2(CharsetInfo info)
	{
		if (info != null)
		{
			this.zoneId = info.getId();
			this.longName = info.getLongName();
			this.shortName = info.getShortName();
		}
		
		else
		{
			this.zoneId = SystemZone.getDefaultZone().getID();
			this.longName = StringHelper.concat(new String[]{});
			this.shortName = StringHelper.concat(new String[]{});
		}
	}

	final int getUtcOffset()
	{
		if (this.source == null)
		{
			return 0;
		}

		// Tries one component name and then another, then reads its offset parameter; a miss at
		// any step yields 0.
		VComponent value = this.source.getParameters().findByName(SortableItem.propertyNamespace);

		if (value == null)
		{
			value = this.source.getParameters().findByName(SortableItem.propertyPrefix);
		}

		if (value != null)
		{
			ValueBlobProperty param = (ValueBlobProperty) value.getParameter(ContentLine.textConstantCapH);
			if (param != null)
			{
				return (int) param.getUtcOffset().getOffset();
			}
		}

		return 0;
	}
}
