package com.aspose.email;

/**
 * An entry met while traversing a storage: its name and kind.
 */
class TraversalEntry
{
	private String name;
	private int kind;

	protected TraversalEntry()
	{
	}

	TraversalEntry(String name, int kind)
	{
		this.name = name;
		this.kind = kind;
	}

	final String getName()
	{
		return name;
	}

	final int getKind()
	{
		return kind;
	}
}
