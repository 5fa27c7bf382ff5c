/*
 * Extends the attachment id with an Id element and two root-item attributes, all filled when read
 * and exposed read-only.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type AttachmentIdType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttachmentIdType")
public class AttachmentIdType extends RequestAttachmentIdType
{
    /**
     * Bound as a child element, while the two fields below are XML attributes of the same element.
     */
    @XmlElement(name = "Id")
    protected String id;
    /**
     * Null when the attribute was absent; no setter exists, so only reading sets it.
     */
    @XmlAttribute(name = "RootItemChangeKey")
    protected String rootItemChangeKey;
    @XmlAttribute(name = "RootItemId")
    protected String rootItemId;

    public String getId()
    {
        return id;
    }

    public String getRootItemChangeKey()
    {
        return rootItemChangeKey;
    }

    public String getRootItemId()
    {
        return rootItemId;
    }
}
