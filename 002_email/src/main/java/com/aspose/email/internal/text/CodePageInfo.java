package com.aspose.email.internal.text;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The code pages this library maps to Java charsets: for each, the code page to use in mail, its web name
 * and its MIME (mail) name. The Unicode code pages are written in mail as UTF-8.
 */
public class CodePageInfo
{
	private static final LinkedHashMap<Integer, CodePageInfo> KNOWN = new LinkedHashMap<Integer, CodePageInfo>();

	static
	{
		int[] pages = { 1200, 1201, 12000, 12001, 65000, 65001, 20127, 28591, 28592, 28593, 28594, 28595, 28596,
				28597, 28598, 28599, 28603, 28605, 1250, 1251, 1252, 1253, 1254, 1255, 1256, 1257, 1258, 874, 932, 936,
				949, 950, 51932, 51949, 50220, 50225, 54936, 20866, 21866, 437, 850, 852, 866, 10000 };
		for (int cp : pages)
		{
			try
			{
				TextEncoding e = TextEncoding.getEncoding(cp);
				boolean unicode = cp == 1200 || cp == 1201 || cp == 12000 || cp == 12001;
				KNOWN.put(cp, new CodePageInfo(unicode ? 65001 : cp, e.getWebName(), unicode ? "utf-8" : e.getBodyName(), e.getEncodingName()));
			}
			catch (RuntimeException ex)
			{
				// a charset this Java runtime does not have is left out
			}
		}
	}

	private final int codePage;
	private final String webName;
	private final String mailName;
	private final String displayName;

	private CodePageInfo(int codePage, String webName, String mailName, String displayName)
	{
		this.codePage = codePage;
		this.webName = webName;
		this.mailName = mailName;
		this.displayName = displayName;
	}

	/** The entry of a code page, or null when it is not known. */
	public static CodePageInfo find(int codePage)
	{
		return KNOWN.get(codePage);
	}

	/** Every known encoding. */
	public static EncodingInfo[] getEncodings()
	{
		ArrayList<EncodingInfo> list = new ArrayList<EncodingInfo>();
		for (java.util.Map.Entry<Integer, CodePageInfo> e : KNOWN.entrySet())
		{
			list.add(new EncodingInfo(e.getKey(), e.getValue().webName, e.getValue().displayName));
		}
		return list.toArray(new EncodingInfo[0]);
	}

	/** The code page to write in mail. */
	public int getCodePage()
	{
		return codePage;
	}

	public String getWebName()
	{
		return webName;
	}

	public String getMailName()
	{
		return mailName;
	}
}
