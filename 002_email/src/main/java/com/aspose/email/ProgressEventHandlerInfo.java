package com.aspose.email;

/**
 The progress of a message conversion, passed to a {@link ConversionProgressEventHandler}.
*/
public class ProgressEventHandlerInfo
{
    private int eventType;

    private int totalMimePartCount;

    private int savedMimePartCount;

    /**
     Gets the kind of the progress event (a {@link ProgressEventType} value).
    */
    public final int getEventType()
    {
        return eventType;
    }

    final void setEventType(int value)
    {
        eventType = value;
    }

    /**
     Gets the number of MIME parts the message holds.
    */
    public final int getTotalMimePartCount()
    {
        return totalMimePartCount;
    }

    final void setTotalMimePartCount(int value)
    {
        totalMimePartCount = value;
    }

    /**
     Gets the number of MIME parts saved so far.
    */
    public final int getSavedMimePartCount()
    {
        return savedMimePartCount;
    }

    final void setSavedMimePartCount(int value)
    {
        savedMimePartCount = value;
    }
}
