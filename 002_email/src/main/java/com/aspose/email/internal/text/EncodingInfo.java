package com.aspose.email.internal.text;

/**
 * A known encoding: its code page, web name and display name (the .NET EncodingInfo).
 */
public class EncodingInfo
{
	private final int codePage;
	private final String name;
	private final String displayName;

	public EncodingInfo(int codePage, String name, String displayName)
	{
		this.codePage = codePage;
		this.name = name;
		this.displayName = displayName;
	}

	public int getCodePage()
	{
		return codePage;
	}

	/** The web name, such as "utf-8". */
	public String getName()
	{
		return name;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public TextEncoding getEncoding()
	{
		return TextEncoding.getEncoding(codePage);
	}
}
