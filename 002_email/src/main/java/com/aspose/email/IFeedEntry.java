/*
 * Abstract read contract for feed entries: id, title, content and update time, given both as
 * library DateTime and java.util.Date.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

import java.util.Date;

/// <summary>
/// Base class for feed entries.
/// </summary>
@Deprecated
public abstract class IFeedEntry
{
	public abstract String getId();
	
	abstract DateTime getUpdatedDateTime();
	
	public abstract Date getUpdated();
	
	public abstract String getTitle();
	
	public abstract String getContent();
}
