/*
 * Describes an extended property path as XML attributes on a path element, holding tag, name, id,
 * property set id, distinguished property set and type as separate attributes. All six are
 * optional: an unset one stays null and is left out of the output. The two Specified getters
 * report whether the id and the distinguished set are present.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type PathToExtendedFieldType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PathToExtendedFieldType")
public class PathToExtendedFieldType extends BasePathToElementType
{
    @XmlAttribute(name = "PropertyName")
    protected String propertyName;
    @XmlAttribute(name = "PropertyTag")
    protected String propertyTag;
    @XmlAttribute(name = "PropertyType")
    protected MapiPropertyTypeType propertyType;
    /**
     * A boxed Integer, so that absence is null rather than 0; a property id of 0 still counts as
     * specified.
     */
    @XmlAttribute(name = "PropertyId")
    protected Integer propertyId;
    @XmlAttribute(name = "DistinguishedPropertySetId")
    protected DistinguishedPropertySetType distinguishedPropertySetId;
    @XmlAttribute(name = "PropertySetId")
    protected String propertySetId;

    public String getPropertyName()
    {
        return propertyName;
    }

    public void setPropertyName(String value)
    {
        this.propertyName = value;
    }

    public String getPropertyTag()
    {
        return propertyTag;
    }

    public void setPropertyTag(String value)
    {
        this.propertyTag = value;
    }

    public MapiPropertyTypeType getPropertyType()
    {
        return propertyType;
    }

    public void setPropertyType(MapiPropertyTypeType value)
    {
        this.propertyType = value;
    }

    public Integer getPropertyId()
    {
        return propertyId;
    }

    /**
     * Derived from the field rather than stored, so setPropertyId(null) makes it false and any
     * number, even 0, makes it true.
     */
    public boolean getPropertyIdSpecified()
    {
        return propertyId != null;
    }

    public void setPropertyId(Integer value)
    {
        this.propertyId = value;
    }

    public DistinguishedPropertySetType getDistinguishedPropertySetId()
    {
        return distinguishedPropertySetId;
    }

    /**
     * Follows the same rule as getPropertyIdSpecified: true exactly when a distinguished set has
     * been assigned.
     */
    public boolean getDistinguishedPropertySetIdSpecified()
    {
        return distinguishedPropertySetId != null;
    }

    public void setDistinguishedPropertySetId(DistinguishedPropertySetType value)
    {
        this.distinguishedPropertySetId = value;
    }

    public String getPropertySetId()
    {
        return propertySetId;
    }

    public void setPropertySetId(String value)
    {
        this.propertySetId = value;
    }
}
