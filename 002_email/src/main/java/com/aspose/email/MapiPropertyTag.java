package com.aspose.email;

/**
 * Tags (id and type) of MAPI properties.
 */
public final class MapiPropertyTag
{
    private MapiPropertyTag()
    {
    }

    /** PR_IMPORTANCE, integer. */
    public static final long PR_IMPORTANCE = 0x00170003L;

    /** PR_SENSITIVITY, integer. */
    public static final long PR_SENSITIVITY = 0x00360003L;

    /** PR_CLIENT_SUBMIT_TIME, time. */
    public static final long PR_CLIENT_SUBMIT_TIME = 0x00390040L;

    /** PR_TRANSPORT_MESSAGE_HEADERS, 8-bit string. */
    public static final long PR_TRANSPORT_MESSAGE_HEADERS = 0x007D001EL;

    /** PR_TRANSPORT_MESSAGE_HEADERS_W, Unicode string. */
    public static final long PR_TRANSPORT_MESSAGE_HEADERS_W = 0x007D001FL;
}
