package com.aspose.email;

/**
 * <p>
 * Options for loading an appointment from an iCalendar (RFC 5545) source.
 * </p>
 */
public class AppointmentLoadOptions
{
    private boolean applyLocalTZ;
    private boolean ignoreSmtpAddressCheck;
    private boolean detectEncoding = true;
    private int eventIndex;

    /**
     * Gets a value indicating whether times are converted to the local time zone.
     *
     * @return True to apply the local time zone.
     */
    public final boolean getApplyLocalTZ() {
        return applyLocalTZ;
    }

    public final void setApplyLocalTZ(boolean value) {
        applyLocalTZ = value;
    }

    /**
     * Gets a value indicating whether organizer and attendee addresses are taken without checking that they
     * are SMTP addresses.
     *
     * @return True to skip the check.
     */
    public final boolean getIgnoreSmtpAddressCheck() {
        return ignoreSmtpAddressCheck;
    }

    public final void setIgnoreSmtpAddressCheck(boolean value) {
        ignoreSmtpAddressCheck = value;
    }

    /**
     * Gets a value indicating whether the text encoding of the source is detected (default true).
     *
     * @return True to detect the encoding.
     */
    public final boolean getDetectEncoding() {
        return detectEncoding;
    }

    public final void setDetectEncoding(boolean value) {
        detectEncoding = value;
    }

    /**
     * Gets the index of the VEVENT component to load when the source holds several (default 0).
     *
     * @return The index.
     */
    public final int getEventIndex() {
        return eventIndex;
    }

    public final void setEventIndex(int value) {
        eventIndex = value;
    }
}
