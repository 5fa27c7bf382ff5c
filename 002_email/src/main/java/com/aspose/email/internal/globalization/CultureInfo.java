package com.aspose.email.internal.globalization;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

import com.aspose.email.internal.m.NumberFormatInfo;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.IFormatProvider;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * A culture (the .NET CultureInfo): its Windows locale id (LCID), name, English name, parent culture and
 * ANSI code page, with number and date formats. The library formats the invariant way, so the current and
 * default cultures are the invariant culture. The known cultures are the invariant one, the common specific
 * cultures below and their neutral parents.
 */
public class CultureInfo implements IFormatProvider
{
	private static final LinkedHashMap<Integer, CultureInfo> BY_ID = new LinkedHashMap<Integer, CultureInfo>();
	private static final LinkedHashMap<String, CultureInfo> BY_NAME = new LinkedHashMap<String, CultureInfo>();

	private final int id;
	private final String name;
	private final String englishName;
	private final int ansiCodePage;
	private final CultureInfo parent;
	private final Locale locale;

	private CultureInfo(int id, String name, String englishName, int ansiCodePage, CultureInfo parent)
	{
		this.id = id;
		this.name = name;
		this.englishName = englishName;
		this.ansiCodePage = ansiCodePage;
		this.parent = parent;
		this.locale = name.length() == 0 ? Locale.ROOT : Locale.forLanguageTag(name);
	}

	private static final CultureInfo INVARIANT = add(127, "", "Invariant Language (Invariant Country)", 1252, null);

	private static CultureInfo add(int id, String name, String englishName, int codePage, CultureInfo parent)
	{
		CultureInfo c = new CultureInfo(id, name, englishName, codePage, parent);
		BY_ID.put(id, c);
		BY_NAME.put(name.toLowerCase(Locale.ROOT), c);
		return c;
	}

	private static void specific(int id, String name, int codePage)
	{
		String language = name.substring(0, name.indexOf('-'));
		int neutralId = id & 0x3FF;
		CultureInfo neutral = BY_ID.get(neutralId);
		if (neutral == null)
		{
			Locale l = Locale.forLanguageTag(language);
			neutral = add(neutralId, language, l.getDisplayLanguage(Locale.ENGLISH), codePage, INVARIANT);
		}
		Locale l = Locale.forLanguageTag(name);
		add(id, name, l.getDisplayLanguage(Locale.ENGLISH) + " (" + l.getDisplayCountry(Locale.ENGLISH) + ")", codePage, neutral);
	}

	static
	{
		specific(1033, "en-US", 1252);
		specific(2057, "en-GB", 1252);
		specific(3081, "en-AU", 1252);
		specific(4105, "en-CA", 1252);
		specific(1031, "de-DE", 1252);
		specific(3079, "de-AT", 1252);
		specific(2055, "de-CH", 1252);
		specific(1036, "fr-FR", 1252);
		specific(3084, "fr-CA", 1252);
		specific(1040, "it-IT", 1252);
		specific(3082, "es-ES", 1252);
		specific(2058, "es-MX", 1252);
		specific(1043, "nl-NL", 1252);
		specific(1046, "pt-BR", 1252);
		specific(2070, "pt-PT", 1252);
		specific(1053, "sv-SE", 1252);
		specific(1030, "da-DK", 1252);
		specific(1044, "nb-NO", 1252);
		specific(1035, "fi-FI", 1252);
		specific(1039, "is-IS", 1252);
		specific(1045, "pl-PL", 1250);
		specific(1029, "cs-CZ", 1250);
		specific(1038, "hu-HU", 1250);
		specific(1051, "sk-SK", 1250);
		specific(1060, "sl-SI", 1250);
		specific(1050, "hr-HR", 1250);
		specific(1048, "ro-RO", 1250);
		specific(1049, "ru-RU", 1251);
		specific(1058, "uk-UA", 1251);
		specific(1026, "bg-BG", 1251);
		specific(1032, "el-GR", 1253);
		specific(1055, "tr-TR", 1254);
		specific(1037, "he-IL", 1255);
		specific(1025, "ar-SA", 1256);
		specific(1061, "et-EE", 1257);
		specific(1062, "lv-LV", 1257);
		specific(1063, "lt-LT", 1257);
		specific(1066, "vi-VN", 1258);
		specific(1054, "th-TH", 874);
		specific(1041, "ja-JP", 932);
		specific(2052, "zh-CN", 936);
		specific(1028, "zh-TW", 950);
		specific(1042, "ko-KR", 949);
	}

	// ---------------------------------------------------------------- the cultures

	public static CultureInfo getInvariantCulture() { return INVARIANT; }
	public static CultureInfo getInvariant() { return INVARIANT; }
	public static CultureInfo getInstance() { return INVARIANT; }
	public static CultureInfo getDefault() { return INVARIANT; }
	public static CultureInfo getCurrentCulture() { return INVARIANT; }
	public static CultureInfo getCurrent() { return INVARIANT; }
	public static CultureInfo getCulture() { return INVARIANT; }
	public static CultureInfo getFormatProvider() { return INVARIANT; }
	public static CultureInfo defaultCodePage() { return INVARIANT; }

	/** The culture of en-US, used where the code needs a specific English culture. */
	public static CultureInfo getAlternate()
	{
		return BY_ID.get(1033);
	}

	/** The culture with the given LCID; ArgumentException when it is not known. */
	public static CultureInfo lookup(int id)
	{
		CultureInfo c = BY_ID.get(id);
		if (c == null)
		{
			throw new ArgumentException("Culture ID " + id + " is not a supported culture.", "culture");
		}
		return c;
	}

	public static CultureInfo getCulture(String name)
	{
		return fromName(name);
	}

	/** The culture with the given name (case ignored); ArgumentException when it is not known. */
	public static CultureInfo fromName(String name)
	{
		CultureInfo c = BY_NAME.get(name == null ? "" : name.toLowerCase(Locale.ROOT));
		if (c == null)
		{
			throw new ArgumentException("Culture is not supported.", "name");
		}
		return c;
	}

	/**
	 * The known cultures of the given .NET CultureTypes: 1 neutral, 2 specific, 4 installed (all);
	 * the invariant culture counts as neutral.
	 */
	public static CultureInfo[] getByFlags(int types)
	{
		ArrayList<CultureInfo> list = new ArrayList<CultureInfo>();
		for (CultureInfo c : BY_ID.values())
		{
			boolean neutral = c.isNeutralCulture();
			if ((types & 4) != 0 || (neutral && (types & 1) != 0) || (!neutral && (types & 2) != 0))
			{
				list.add(c);
			}
		}
		return list.toArray(new CultureInfo[0]);
	}

	// ---------------------------------------------------------------- properties

	/** The LCID. */
	public int getId()
	{
		return id;
	}

	/** The culture name, such as "en-US" ("" for the invariant culture). */
	public String getName()
	{
		return name;
	}

	public String getKey()
	{
		return name;
	}

	/** The English name, such as "English (United States)". */
	public String getAlias()
	{
		return englishName;
	}

	public CultureInfo getParent()
	{
		return parent;
	}

	public boolean isNeutralCulture()
	{
		return parent == INVARIANT || this == INVARIANT;
	}

	public Locale getLocale()
	{
		return locale;
	}

	/** The culture's ANSI encoding. */
	public TextEncoding getEncoding()
	{
		return TextEncoding.getEncoding(ansiCodePage);
	}

	public TextEncoding getCodePageInfo()
	{
		return getEncoding();
	}

	public NumberFormatInfo getNumberFormat()
	{
		return NumberFormatInfo.getInvariantInfo();
	}

	public DateTimeFormatInfo getDateTimeFormat()
	{
		return DateTimeFormatInfo.getInvariantInfo();
	}

	public CalendarData getCalendar()
	{
		return CalendarData.GREGORIAN;
	}

	public Object getFormat(Class<?> formatType)
	{
		if (formatType == NumberFormatInfo.class)
		{
			return getNumberFormat();
		}
		if (formatType == DateTimeFormatInfo.class)
		{
			return getDateTimeFormat();
		}
		return null;
	}

	@Override
	public String toString()
	{
		return name;
	}
}
