/*
 * Keeps item class names as plain strings under repeated ItemClass elements, bound by field.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ArrayOfItemClassType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfItemClassType")
public class ArrayOfItemClassType
{
    @XmlElement(name = "ItemClass")
    protected java.util.List<String> itemClass;

    /**
     * Returns the live list, created empty when no ItemClass element was present.
     */
    public java.util.List<String> getItemClass()
    {
        if (itemClass == null)
        {
            itemClass = new java.util.ArrayList<String>();
        }
        return this.itemClass;
    }
}
