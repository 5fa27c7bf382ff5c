package com.aspose.email;

/**
 * <p>
 * Base class of the iCalendar (RFC 5545) properties: a name, a set of parameters and a value.
 * </p>
 */
public abstract class CalendarProperty extends ContentLine
{
	// RFC 5545 property names
	static final String ACTION = "ACTION";
	static final String ATTACHMENT = "ATTACH";
	static final String ATTENDEE = "ATTENDEE";
	static final String CALSCALE = "CALSCALE";
	static final String CATEGORIES = "CATEGORIES";
	static final String CLASS = "CLASS";
	static final String COMMENT = "COMMENT";
	static final String COMPLETED = "COMPLETED";
	static final String CONTACT = "CONTACT";
	static final String CREATED = "CREATED";
	static final String DESCRIPTION = "DESCRIPTION";
	static final String DTEND = "DTEND";
	static final String DTSTAMP = "DTSTAMP";
	static final String DTSTART = "DTSTART";
	static final String DUE = "DUE";
	static final String DURATION = "DURATION";
	static final String GEO = "GEO";
	static final String LAST_MODIFIED = "LAST-MODIFIED";
	static final String LOCATION = "LOCATION";
	static final String METHOD = "METHOD";
	static final String ORGANIZER = "ORGANIZER";
	static final String PERCENT_COMPLETE = "PERCENT-COMPLETE";
	static final String PRIORITY = "PRIORITY";
	static final String PRODID = "PRODID";
	static final String RECURRENCE_ID = "RECURRENCE-ID";
	static final String REPEAT = "REPEAT";
	static final String RRULE = "RRULE";
	static final String SEQUENCE = "SEQUENCE";
	static final String STATUS = "STATUS";
	static final String SUMMARY = "SUMMARY";
	static final String TRANSP = "TRANSP";
	static final String TRIGGER = "TRIGGER";
	static final String TZID = "TZID";
	static final String TZNAME = "TZNAME";
	static final String TZOFFSETFROM = "TZOFFSETFROM";
	static final String TZOFFSETTO = "TZOFFSETTO";
	static final String TZURL = "TZURL";
	static final String UID = "UID";
	static final String URL = "URL";
	static final String VERSION = "VERSION";

	// names as the components and properties refer to them
	static final String b_3 = PRODID;
	static final String c = VERSION;
	static final String d_2 = CALSCALE;
	static final String e = METHOD;
	static final String f_2 = CLASS;
	static final String g = CREATED;
	static final String h_2 = DESCRIPTION;
	static final String i = DTSTART;
	static final String j = GEO;
	static final String k = LAST_MODIFIED;
	static final String l = LOCATION;
	static final String m_2 = ORGANIZER;
	static final String n = PERCENT_COMPLETE;
	static final String o = PRIORITY;
	static final String p = DTSTAMP;
	static final String q = SEQUENCE;
	static final String r = STATUS;
	static final String s = SUMMARY;
	static final String t = TRANSP;
	static final String u = UID;
	static final String v = URL;
	static final String w = RECURRENCE_ID;
	static final String x_2 = COMPLETED;
	static final String y = DUE;
	static final String A = TZID;
	static final String C = TZOFFSETFROM;
	static final String D = TZOFFSETTO;
	static final String E = TZURL;
	static final String H = TRIGGER;
	static final String J = DTEND;
	static final String K = DURATION;
	static final String P = CONTACT;

	/**
	 * Initializes a new instance of the CalendarProperty class with a given name.
	 *
	 * @param name The name of the property.
	 */
	protected CalendarProperty(String name)
	{
		super(name);
	}

	/**
	 * Initializes a new instance of the CalendarProperty class with a given name and set of parameters.
	 *
	 * @param name       The name of the property.
	 * @param parameters The parameters to include in the property.
	 */
	protected CalendarProperty(String name, ParameterList parameters)
	{
		super(name, parameters);
	}

	/**
	 * Gets the name of the property.
	 *
	 * @return The name.
	 */
	public String getName()
	{
		return getName2();
	}
}
