package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

/**
 * A row of a table context of a personal storage (hierarchy, contents, recipient table...): the row
 * identifier, which is the node identifier of the item the row describes, and the property values
 * of its columns.
 */
class TableRow implements Iterable<RawMapiProperty>
{
	private final long rowId;
	private final List<RawMapiProperty> values;

	TableRow(long rowId, List<RawMapiProperty> values)
	{
		this.rowId = rowId;
		this.values = values;
	}

	/**
	 * Gets the row identifier (dwRowID).
	 */
	final long getRowId()
	{
		return rowId;
	}

	@Override
	public Iterator<RawMapiProperty> iterator()
	{
		return values.iterator();
	}
}
