package com.aspose.email;

public class MailConversionOptions
{
    
    private boolean convertAsTnef;

    /** 
	 Returns or sets the handler for the timeout reached.
     */
    public final TimeoutReachedHandler getTimeoutReachedHandler()
    {
        return m_timeoutReachedHandler;
    }
    public final void setTimeoutReachedHandler(TimeoutReachedHandler value)
    {
        m_timeoutReachedHandler = value;
    }
    TimeoutReachedHandler m_timeoutReachedHandler;
    
    /** 
	 Returns or sets whether to convert the message as TNEF.
     */

    public final boolean getConvertAsTnef()
    {
        return convertAsTnef;
    }
    public final void setConvertAsTnef(boolean value)
    {
        convertAsTnef = value;
    }
    
    private boolean preserveEmbeddedMessageFormat;

    /** 
	 Allows to keep the original format of the object.
     */
    public final boolean getPreserveEmbeddedMessageFormat()
    {
        return preserveEmbeddedMessageFormat;
    }
    public final void setPreserveEmbeddedMessageFormat(boolean value)
    {
        preserveEmbeddedMessageFormat = value;
    }

    private boolean keepOriginalEmailAddresses;

    /** Preserve original Email addresses.
     Preserving original Email addresses will save all addresses as they are.
     */
    public final boolean getKeepOriginalEmailAddresses()
    {
        return keepOriginalEmailAddresses;
    }
    public final void setKeepOriginalEmailAddresses(boolean value)
    {
        keepOriginalEmailAddresses = value;
    }

    private boolean preserveRtfContent;

    /** 
	 Returns or sets whether to preserve RTF content in the MailMessage.
     */
    public final boolean getPreserveRtfContent()
    {
        return preserveRtfContent;
    }
    public final void setPreserveRtfContent(boolean value)
    {
        preserveRtfContent = value;
    }

    /** 
	 Returns or sets the time in milliseconds to allow a conversion to occur.
     */
    private int timeout;

    public final int getTimeout()
    {
        return timeout;
    }
    public final void setTimeout(int value)
    {
        timeout = value;
    }

    /** 
	 Occurs when time in milliseconds to allow a conversion to occur is reached.
     */

    final void raiseTimeoutReached(MailMessage message)
    {
        if (m_timeoutReachedHandler != null)
            m_timeoutReachedHandler.invoke(message, null);
    }

    public MailConversionOptions()
    {
        timeout = 3000;
    }
}
