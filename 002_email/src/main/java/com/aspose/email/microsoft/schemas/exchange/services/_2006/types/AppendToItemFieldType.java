/*
 * Item change description carrying a distribution list, written as the DistributionList element
 * and left out while null.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type AppendToItemFieldType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AppendToItemFieldType")
public class AppendToItemFieldType extends ItemChangeDescriptionType
{
    @XmlElement(name = "DistributionList")
    protected DistributionListType distributionList;

    /**
     * Write-only; JAXB reads the field directly when marshalling.
     */
    public void setDistributionList(DistributionListType value)
    {
        this.distributionList = value;
    }
}
