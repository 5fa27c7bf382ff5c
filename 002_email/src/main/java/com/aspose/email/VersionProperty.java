package com.aspose.email;

/**
 * <p>
 * Represents the versions Calendar Property.
 * </p>
 * <p>
 * This property contains a value that identifies the iCalendar object as being
 * compliant with this specification.
 * </p>
 */
public class VersionProperty extends CalendarProperty {
    /**
     * Shared default instance of VersionProperty.
     */
    static final VersionProperty DEFAULT = new VersionProperty(new ParameterCollection(true), StringDecoder.decode(new byte[]{}));

    private String minVersion;
    private String maxVersion;

    /**
     * Initializes a new instance of the VersionProperty class.
     */
    public VersionProperty() {
        super(c);
    }

    /**
     * Initializes a new instance of the VersionProperty class.
     */
    public VersionProperty(ParameterCollection parameters, String contentLineString) {
        super(c, parameters);
        if (com.aspose.email.internal.b.an.d(contentLineString, ';') >= 0) {
            minVersion = com.aspose.email.internal.b.an.b(contentLineString, 0, com.aspose.email.internal.b.an.d(contentLineString, ';'));
            maxVersion = com.aspose.email.internal.b.an.a(contentLineString, com.aspose.email.internal.b.an.d(contentLineString, ';') + 1);
        } else {
            maxVersion = contentLineString;
        }
    }

    /**
     * Initializes a new instance of the VersionProperty class.
     */
    public VersionProperty(String minVersion, String maxVersion) {
        super(c);
        this.minVersion = minVersion;
        this.maxVersion = maxVersion;
    }

    /**
     * Initializes a new instance of the VersionProperty class.
     */
    public VersionProperty(ParameterCollection parameters, String minVersion, String maxVersion) {
        super(c, parameters);
        this.minVersion = minVersion;
        this.maxVersion = maxVersion;
    }

    /**
     * Gets the maximum identifier for the highest version of the iCalendar
     * specification that the iCalendar object requires.
     * 
     */
    public String getMaxVersion() {
        return maxVersion;
    }

    /**
     * Sets the maximum identifier for the highest version of the iCalendar
     * specification that the iCalendar object requires.
     * 
     */
    public void setMaxVersion(String value) {
        maxVersion = value;
    }

    /**
     * Gets the minimum identifier for the lowest version of the iCalendar
     * specification that the iCalendar object requires.
     * 
     */
    public String getMinVersion() {
        return minVersion;
    }

    /**
     * Sets the minimum identifier for the lowest version of the iCalendar
     * specification that the iCalendar object requires.
     * 
     */
    public void setMinVersion(String value) {
        minVersion = value;
    }

    /**
     * Sets the value of the content line.
     * 
     */
    @Override
    protected void setValue(String value) {
        if (com.aspose.email.internal.b.an.d(value, ';') >= 0) {
            minVersion = com.aspose.email.internal.b.an.b(value, 0, com.aspose.email.internal.b.an.d(value, ';'));
            maxVersion = com.aspose.email.internal.b.an.a(value, com.aspose.email.internal.b.an.d(value, ';') + 1);
        } else {
            maxVersion = value;
        }
    }

    @Override
    protected String getValue() {
        com.aspose.email.internal.ac.t stringBuilder = new com.aspose.email.internal.ac.t();
        if (getMinVersion() != null) {
            stringBuilder.a(getMinVersion());
            if (getMaxVersion() != null) {
                stringBuilder.a(';');
            }
        }

        if (getMaxVersion() != null) {
            stringBuilder.a(getMaxVersion());
        }

        return stringBuilder.toString();
    }
}
