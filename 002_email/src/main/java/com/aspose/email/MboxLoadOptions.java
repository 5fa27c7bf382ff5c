package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

import java.nio.charset.Charset;

/** 
 Represents options to control MBOX format MIME file loading.
*/
public class MboxLoadOptions
{
    private ParserState settings;
  
	/** 
	 Gets the parser settings.
	 
	*/
    final ParserState getSettings()
	{
			return settings;
	}

	private boolean leaveOpen;
  
	/** 
	 Gets or sets the leave open flag.
	 The default value is false.
	*/
    public final boolean getLeaveOpen()
	{
			return leaveOpen;
	}
    
    public final void setLeaveOpen(boolean value)
	{
			leaveOpen = value;
	}

    private TextEncoding encoding;
  
	/** 
	 Gets or sets the preferred text encoding.
	 
	*/
    public final Charset getPreferredTextEncoding()
	{
		return TextEncoding.toCharset(getEncoding());
	}

	/** 
	 Gets the preferred text encoding.
	 
	*/
    TextEncoding getEncoding()
	{
			return encoding;
	}
    
    public final void setPreferredTextEncoding(Charset value)
	{
			setEncoding(TextEncoding.fromCharset(value));
	}

	/**
	Sets the preferred text encoding.
	@param value The encoding.
	*/
    void setEncoding(TextEncoding value)
	{
			encoding = value;
	}

}
