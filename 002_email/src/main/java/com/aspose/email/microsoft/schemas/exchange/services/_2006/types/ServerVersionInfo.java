/*
 * Reads the four version numbers carried as XML attributes on a top-level ServerVersionInfo
 * element. The empty XmlType name makes the type anonymous, and XmlRootElement lets JAXB unmarshal
 * or marshal it directly as that element.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ServerVersionInfo.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "ServerVersionInfo")
public class ServerVersionInfo
{
    /**
     * These are attributes, not child elements, and each Integer is null when its attribute is
     * missing.
     */
    @XmlAttribute(name = "MajorVersion")
    protected Integer majorVersion;
    @XmlAttribute(name = "MinorVersion")
    protected Integer minorVersion;
    @XmlAttribute(name = "MajorBuildNumber")
    protected Integer majorBuildNumber;
    @XmlAttribute(name = "MinorBuildNumber")
    protected Integer minorBuildNumber;

    public Integer getMajorVersion()
    {
        return majorVersion;
    }

    /**
     * For example, an element carrying only MajorVersion makes this return true, makes the other
     * three checks return false, and leaves their getters returning null.
     */
    public boolean getMajorVersionSpecified()
    {
        return majorVersion != null;
    }

    public Integer getMinorVersion()
    {
        return minorVersion;
    }

    public boolean getMinorVersionSpecified()
    {
        return minorVersion != null;
    }

    public Integer getMajorBuildNumber()
    {
        return majorBuildNumber;
    }

    public boolean getMajorBuildNumberSpecified()
    {
        return majorBuildNumber != null;
    }

    public Integer getMinorBuildNumber()
    {
        return minorBuildNumber;
    }

    public boolean getMinorBuildNumberSpecified()
    {
        return minorBuildNumber != null;
    }
}
