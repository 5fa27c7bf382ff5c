package com.aspose.email;

/**
 * Represents a value of an IMAP sequence set (a message number, a unique id or a range of them).
 * Its text is the form the value takes in a search key.
 */
public abstract class SequenceSetBaseValue
{
	protected SequenceSetBaseValue()
	{
	}

	/**
	 * Returns the text of the value as it stands in a sequence set.
	 */
	@Override
	public abstract String toString();

	static String to_String(SequenceSetBaseValue value)
	{
		return value == null ? null : value.toString();
	}
}
