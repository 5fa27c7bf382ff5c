package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.DateTime;

import java.util.Date;

/**
 * Displays a dynamic timestamp indicating how long ago an event occurred.
 */
public class AmpTimeago extends AmpComponent
{
	/** 
	 * Initializes a new instance of the timestamp object
	 * @param dateTime the value for the timestamp
	 */
	public AmpTimeago(Date dateTime)
	{
		this(DateTime.fromJava(dateTime));
	}
	
	/** 
	 * Initializes a new instance of the timestamp object
	 *  @param dateTime the value for the timestamp
	 */
    AmpTimeago(DateTime dateTime)
	{
		// clone dateTime instead of copy-by-reference
		setDateTimeValue(dateTime.Clone());
	}
	
	/** 
	 * Initializes a new instance of the timestamp object
	 * @param dateTime the value for the timestamp
	 * @param width the width of the timestamp on the final AMP page 
	 * @param height the height of the timestamp on the final AMP page 
	 */
	public AmpTimeago(Date dateTime, int width, int height)
	{
		this(DateTime.fromJava(dateTime), width, height);
	}
	
	/** 
	 * Initializes a new instance of the timestamp object
	 * @param dateTime the value for the timestamp
	 * @param width the width of the timestamp on the final AMP page 
	 * @param height the height of the timestamp on the final AMP page  
	 */
    AmpTimeago(DateTime dateTime, int width, int height)
	{
		// clone dateTime instead of copy-by-reference
		setDateTimeValue(dateTime.Clone());
		getAttributes().setWidth(width);
		getAttributes().setHeight(height);
	}
	
	/**
	 * Returns the date and time value used in the Timeago
	 * @return the date and time value
	 */
	public final Date getDateTime()
	{
		return DateTime.toJava(getDateTimeValue());
	}
	
	DateTime getDateTimeValue()
	{
		return dateTimeValue.Clone();
	}
	
	/**
	 * Sets the date and time value used in the Timeago
	 * @param value  the date and time value
	 */
	public final void setDateTime(Date value)
	{
		setDateTimeValue(DateTime.fromJava(value));
	}

	void setDateTimeValue(DateTime value)
	{
		dateTimeValue = value.Clone();
	}
	
	private DateTime dateTimeValue = new DateTime();
    private String locale ;
	/**
	 *  Returns the language being used
	 * @return the language being used
	 */
    public final String getLocale()
	{
        return locale;
	}
	
	/**
	 * Sets the language being used
	 * @param value the language being used
	 */
	public final void setLocale(String value)
	{
		locale = value;
	}

	private int cutoff;
	/**
     * Returns the number of days after which the date will not be abbreviated
     * @return the number of days after which the date will not be abbreviated
     */
	public final int getCutoff()
	{
		return cutoff;
	}

	/**
	 * Sets the number of days after which the date will not be abbreviated
	 * @param value the number of days after which the date will not be abbreviated
	 */
	public final void setCutoff(int value)
	{
		cutoff = value;
	}

	@Override
	public String getRequiredScript()
	{
		return StringDecoder.decode(new byte[] {});
	}

    @Override
    public String toAmpHtml()
    {
        String ampHtml = StringHelper.EMPTY;
    	if (DateTime.op_Inequality(getDateTimeValue(),DateTime.MinValue))
	    {
    		TextBuffer builder = new TextBuffer(StringDecoder.decode(new byte[] {}));
    		builder.write(getAttributes().toAmpHtml());
    		builder.write(getDateTimeValue().toUniversalTime().toString(StringDecoder.decode(new byte[] {})));
	        if (!StringHelper.isNullOrEmpty(getLocale()))
		    {
	        	builder.write(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { getLocale() }));
		    }
		    if (getCutoff() > 0)
		    {
		    	builder.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(getCutoff()) }));
		    }
            builder.append(">");
		    builder.append(formatDateTime());
            builder.write(StringDecoder.decode(new byte[] {}));
            ampHtml = builder.toString();
		}
		return ampHtml;
	}

    @Override
    public String toHtml()
    {
    	return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { formatDateTime() });
    }

    private String formatDateTime()
    {
    	return getDateTimeValue().toUniversalTime().toString(StringDecoder.decode(new byte[] {}), getCultureInfo());
    }

    private CultureInfo getCultureInfo()
    {
        if (!StringHelper.isNullOrEmpty(getLocale()))
        {
            try
            {
            	return CultureInfo.fromName(getLocale());
            }
            catch (RuntimeException e) 
            {
                // an unsupported locale falls back to the default culture
            }
        }
        return CultureInfo.getDefault();
    }
    
}
