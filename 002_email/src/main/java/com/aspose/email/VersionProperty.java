package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextBuffer;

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
    static final VersionProperty DEFAULT = new VersionProperty(new ParameterList(), StringDecoder.decode(new byte[]{}));

    private String minVersion;
    private String maxVersion;

    /**
     * Initializes a new instance of the VersionProperty class.
     */
    public VersionProperty() {
        super(VERSION);
    }

    /**
     * Initializes a new instance of the VersionProperty class.
     */
    public VersionProperty(ParameterList parameters, String contentLineString) {
        super(VERSION, parameters);
        if (StringHelper.indexOf(contentLineString, ';') >= 0) {
            minVersion = StringHelper.substring(contentLineString, 0, StringHelper.indexOf(contentLineString, ';'));
            maxVersion = StringHelper.substring(contentLineString, StringHelper.indexOf(contentLineString, ';') + 1);
        } else {
            maxVersion = contentLineString;
        }
    }

    /**
     * Initializes a new instance of the VersionProperty class.
     */
    public VersionProperty(String minVersion, String maxVersion) {
        super(VERSION);
        this.minVersion = minVersion;
        this.maxVersion = maxVersion;
    }

    /**
     * Initializes a new instance of the VersionProperty class.
     */
    public VersionProperty(ParameterList parameters, String minVersion, String maxVersion) {
        super(VERSION, parameters);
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
        if (StringHelper.indexOf(value, ';') >= 0) {
            minVersion = StringHelper.substring(value, 0, StringHelper.indexOf(value, ';'));
            maxVersion = StringHelper.substring(value, StringHelper.indexOf(value, ';') + 1);
        } else {
            maxVersion = value;
        }
    }

    @Override
    protected String getValue() {
        TextBuffer stringBuilder = new TextBuffer();
        if (getMinVersion() != null) {
            stringBuilder.append(getMinVersion());
            if (getMaxVersion() != null) {
                stringBuilder.append(';');
            }
        }

        if (getMaxVersion() != null) {
            stringBuilder.append(getMaxVersion());
        }

        return stringBuilder.toString();
    }
}
