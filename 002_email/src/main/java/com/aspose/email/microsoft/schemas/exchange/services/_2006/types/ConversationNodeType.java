/*
 * Holds one node of a conversation from a response, whose Items element JAXB reads into a
 * NonEmptyArrayOfAllItemsType; the getter returns null if that element was absent.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ConversationNodeType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConversationNodeType")
public class ConversationNodeType
{
    @XmlElement(name = "Items")
    protected NonEmptyArrayOfAllItemsType items;

    public NonEmptyArrayOfAllItemsType getItems()
    {
        return items;
    }
}
