package com.aspose.email;

/**
 * Represents the conference properties of a Google calendar.
 */
public class ConferenceProperties
{
    private int allowedConferenceSolutions;

    /**
     * Gets or sets the types of conference solutions supported by the calendar
     * ({@link AllowedConferenceSolutionTypes} flags).
     */
    public final int getAllowedConferenceSolutions()
    {
        return allowedConferenceSolutions;
    }

    public final void setAllowedConferenceSolutions(int value)
    {
        allowedConferenceSolutions = value;
    }
}
