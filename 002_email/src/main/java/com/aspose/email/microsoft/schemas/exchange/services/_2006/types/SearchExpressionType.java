package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type SearchExpressionType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SearchExpressionType")
@XmlSeeAlso({AndType.class, ContainsExpressionType.class, ExistsType.class, NotType.class, OrType.class, TwoOperandExpressionType.class})
public abstract class SearchExpressionType
{
}
