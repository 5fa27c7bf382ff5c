package com.aspose.email;

/**
 * One named table of the lookup tables: its name and text, the group it belongs to and its count.
 */
final class ShortStringStruct
{
	final short count;
	final short group;
	final String name;
	final String text;

	ShortStringStruct(short count, short group, String name, String text)
	{
		this.count = count;
		this.group = group;
		this.name = name;
		this.text = text;
	}
}
