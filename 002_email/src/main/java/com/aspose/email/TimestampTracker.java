/*
 * Keeps a string key/value table and four timestamps, each starting at construction time. The
 * setters copy the given value into the DateTime this object owns. reset empties the table and
 * sets all four timestamps to the current time again.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.specialized.StringDictionary;

class TimestampTracker
{

	private StringDictionary entries = new StringDictionary();
	
	public final void setEntry(String key, String value)
	{
		entries.set_Item(key, value);
	}

	private DateTime creationTime = DateTime.getNow().Clone();

	public final void setCreationTime(DateTime value)
	{
		// The value is copied into the existing field, so later changes to the argument do not
		// reach this tracker.
		value.CloneTo(creationTime);
	}

	private DateTime modificationTime = DateTime.getNow().Clone();

	public final void setModificationTime(DateTime value)
	{
		value.CloneTo(modificationTime);
	}

	private DateTime accessTime = DateTime.getNow().Clone();

	public final void setAccessTime(DateTime value)
	{
		value.CloneTo(accessTime);
	}

	private DateTime sentTime = DateTime.getNow().Clone();
	
	public final void setSentTime(DateTime value)
	{
		value.CloneTo(sentTime);
	}

	public final void reset()
	{
		entries.clear();
		// Each call reads the clock separately, so the four timestamps may differ slightly.
		DateTime.getNow().CloneTo(creationTime);
		DateTime.getNow().CloneTo(modificationTime);
		DateTime.getNow().CloneTo(accessTime);
		DateTime.getNow().CloneTo(sentTime);
	}
}
