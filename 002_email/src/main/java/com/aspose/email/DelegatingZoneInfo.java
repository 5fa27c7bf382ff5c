package com.aspose.email;

/**
 * A zone of the time zone database known under another name: it keeps the data of the zone and answers
 * to the name it was asked for.
 */
class DelegatingZoneInfo extends CharsetInfo
{
	private final String alias;

	/**
	 * Initializes a new instance of the DelegatingZoneInfo class.
	 *
	 * @param zone  The zone of the database.
	 * @param alias The name the zone is known under.
	 */
	DelegatingZoneInfo(CharsetInfo zone, String alias)
	{
		copyFrom(zone);
		this.alias = alias;
	}

	@Override
	String getName()
	{
		return alias;
	}
}
