/*
 * Keeps folder-hierarchy changes as a list of JAXB elements, so both the order and the element
 * name of each Create, Update or Delete survive unmarshalling. Callers read values by position and
 * use the name at the same index to tell what kind of change each one is.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type SyncFolderHierarchyChangesType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderHierarchyChangesType")
public class SyncFolderHierarchyChangesType
{
    @XmlElementRefs({
        @XmlElementRef(name = "Create", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class),
        @XmlElementRef(name = "Update", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class),
        @XmlElementRef(name = "Delete", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class)
    })
    protected java.util.List<JAXBElement<?>> items;

    /**
     * The changes, in the order of the elements.
     */
    public java.util.List<Object> getItems()
    {
        java.util.List<Object> result = new java.util.ArrayList<Object>();
        if (items != null)
        {
            for (JAXBElement<?> element : items)
            {
                // Only the value is copied into the result, so the element name is dropped here;
                // getItemsElementName recovers it by index.
                result.add(element.getValue());
            }
        }
        return result;
    }

    public Object getItems(int index)
    {
        // Requires that changes were unmarshalled and that index is within range. For [Create a,
        // Delete b], index 1 gives b's value and getItemsElementName(1) gives "Delete".
        return items.get(index).getValue();
    }

    /**
     * The element name (Create, Update, Delete, ...) of the change at the given index.
     */
    public String getItemsElementName(int index)
    {
        return items.get(index).getName().getLocalPart();
    }
}
