package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type ReplyAllToItemType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReplyAllToItemType")
public class ReplyAllToItemType extends SmartResponseType
{
}
