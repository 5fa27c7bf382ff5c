/*
 * Pairs an int status code with a description and bases equality on the formatted text. Two
 * statuses are equal when their toString outputs match, and hashCode hashes that same text, so
 * equal objects hash alike.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;

public class CommandStatus
{
	protected String descriptionfield;
	protected int statusCodefield;

	public CommandStatus(int statusCode, String description)
	{
		statusCodefield = statusCode;
		descriptionfield = description;
	}

	public String getDescription()
	{
		return descriptionfield;
	}

	public int getStatusCode()
	{
		return statusCodefield;
	}

	@Override
	public String toString()
	{
		return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.box(getStatusCode()), getDescription()});
	}

	@Override
	public int hashCode()
	{
		return toString().hashCode();
	}

	@Override
	public boolean equals(Object o)
	{
		// An argument that cannot be cast leaves cs null and compares unequal.
		CommandStatus cs = TypeConverter.as(o, CommandStatus.class);
		return cs == null ? false : StringHelper.areEqual(this.toString(), cs.toString());
	}
}
