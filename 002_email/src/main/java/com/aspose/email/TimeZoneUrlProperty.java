package com.aspose.email;


import java.net.URI;

/**
 * <p>
 * This property defines a persistent URI, which points to the latest revision of an associated time
 * zone definition.
 * </p>
 *
 */
public class TimeZoneUrlProperty extends CalendarProperty {
    private com.aspose.email.internal.helpers.Uri uri;

    com.aspose.email.internal.helpers.Uri getUriValue() {
        return uri;
    }

    /**
     * Gets the time zone URI.
     *
     * @return The URI.
     */
    public URI getUri() {
        return com.aspose.email.internal.helpers.Uri.toUri(getUriValue());
    }

    void setUriValue(com.aspose.email.internal.helpers.Uri value) {
        uri = value;
    }

    /**
     * Sets the time zone URI.
     *
     * @param value
     */
    public void setUri(URI value) {
        setUriValue(com.aspose.email.internal.helpers.Uri.fromUri(value));
    }


    /**
     * Initializes a new instance of the TimeZoneUrlProperty class.
     */
    public TimeZoneUrlProperty() {
        super(TZURL);
    }

    /**
     * Initializes a new instance of the TimeZoneUrlProperty class with a given set of parameters and value.
     *
     * @param parameters The parameters to include.
     * @param value      The time zone URL.
     */
    public TimeZoneUrlProperty(ParameterList parameters, String value) {
        super(TZURL, parameters);
        setValue(value);
    }

    /**
     * Initializes a new instance of the TimeZoneUrlProperty class with a given URL.
     *
     * @param uri The time zone URL.
     */
    TimeZoneUrlProperty(com.aspose.email.internal.helpers.Uri uri) {
        super(TZURL);
        this.uri = uri;
    }

    /**
     * Initializes a new instance of the TimeZoneUrlProperty class with a given URL.
     *
     * @param uri The time zone URL.
     */
    public TimeZoneUrlProperty(URI uri) {
        // java.net.URI is converted to the internal URI type explicitly.
        this(com.aspose.email.internal.helpers.Uri.fromUri(uri));
    }

    /**
     * Initializes a new instance of the TimeZoneUrlProperty class with a given set of parameters and URL.
     *
     * @param parameters The parameters to include.
     * @param uri        The time zone URL.
     */
    TimeZoneUrlProperty(ParameterList parameters, com.aspose.email.internal.helpers.Uri uri) {
        super(TZURL, parameters);
        this.uri = uri;
    }

    /**
     * Initializes a new instance of the TimeZoneUrlProperty class with a given set of parameters and URL.
     *
     * @param parameters The parameters to include.
     * @param uri        The time zone URL.
     */
    public TimeZoneUrlProperty(ParameterList parameters, URI uri) {
        // java.net.URI is converted to the internal URI type explicitly.
        this(parameters, com.aspose.email.internal.helpers.Uri.fromUri(uri));
    }

    /**
     * Sets the property value.
     *
     * @param value The time zone URL.
     */
    protected void setValue(String value) {
        uri = new com.aspose.email.internal.helpers.Uri(value);
    }

    /**
     * Returns the property value as a string.
     *
     * @return The time zone URL.
     */
    protected String getValue() {
        return uri.toString();
    }
}
