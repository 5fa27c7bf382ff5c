package com.aspose.email;

import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.DateTime;

import java.util.Date;

/// <summary>
/// Represents a Gmail contact group
/// </summary>
@Deprecated
public final class GmailContactGroup extends IFeedEntry
{
	/// <summary>
	/// Initializes a new instance of this class.
	/// </summary>
	GmailContactGroup()
	{
	}
		
	private String id;
	
	/// <summary>
	/// Gets the ID.
	/// </summary>
	@Override
	public String getId()
	{
		return id;
	}
	
	void setId(String value)
	{
		this.id = value;
	}
	
	private DateTime updated = new DateTime();
	
	/// <summary>
	/// Gets the updated date/time.
	/// </summary>
	@Override
	DateTime getUpdatedDateTime()
	{
		return updated;
	}
	
	@Override
	public Date getUpdated()
	{
		return DateTime.toJava(getUpdatedDateTime());
	}
	
	void setUpdatedDateTime(DateTime value)
	{
		value.CloneTo(this.updated);
	}
	
	private String title;
	
	/// <summary>
	/// Gets the title.
	/// </summary>
	@Override
	public String getTitle()
	{
		return title;
	}
	
	void setTitle(String value)
	{
		this.title = value;
	}
	
	private String content;
	
	/// <summary>
	/// Gets the content.
	/// </summary>
	@Override
	public String getContent()
	{
		return content;
	}
	
	void setContent(String value)
	{
		this.content = value;
	}

    /// <summary>
    /// Returns a string that represents this contact group.
    /// </summary>
    @Override
    public String toString()
    {
        return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{id, title, content, TypeConverter.box(updated)});
    }
}
