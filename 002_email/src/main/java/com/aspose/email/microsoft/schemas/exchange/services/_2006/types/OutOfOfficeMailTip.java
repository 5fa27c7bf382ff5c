/*
 * Read-only holder of an out-of-office mail tip, with a Duration element and a ReplyBody element
 * that JAXB fills through the fields; either getter returns null when its element was absent.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type OutOfOfficeMailTip.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OutOfOfficeMailTip")
public class OutOfOfficeMailTip
{
    @XmlElement(name = "Duration")
    protected Duration duration;
    @XmlElement(name = "ReplyBody")
    protected ReplyBodyType replyBody;

    public Duration getDuration()
    {
        return duration;
    }

    public ReplyBodyType getReplyBody()
    {
        return replyBody;
    }
}
