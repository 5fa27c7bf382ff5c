package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type DeleteItemResponseType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeleteItemResponseType")
public class DeleteItemResponseType extends BaseResponseMessageType
{
}
