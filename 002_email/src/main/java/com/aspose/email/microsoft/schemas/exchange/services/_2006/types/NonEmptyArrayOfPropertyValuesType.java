/*
 * Keeps property values as a list of strings, each written as a Value element; the getter creates
 * the list on demand, and setItems replaces it from an array.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type NonEmptyArrayOfPropertyValuesType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfPropertyValuesType")
public class NonEmptyArrayOfPropertyValuesType
{
    @XmlElement(name = "Value")
    protected java.util.List<String> items;

    public java.util.List<String> getItems()
    {
        if (items == null)
        {
            items = new java.util.ArrayList<String>();
        }
        return this.items;
    }

    public void setItems(String[] value)
    {
        // A new list replaces the old one, so earlier values are dropped. A null array leaves the
        // list empty, and null entries are skipped, so {"x", null} stores one value.
        this.items = new java.util.ArrayList<String>();
        if (value != null)
        {
            for (String item : value)
            {
                if (item != null)
                {
                    this.items.add(item);
                }
            }
        }
    }
}
