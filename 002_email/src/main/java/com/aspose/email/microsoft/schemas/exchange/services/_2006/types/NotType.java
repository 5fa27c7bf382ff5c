/*
 * A search expression node that holds nested search expressions in one list, each written under
 * the element name that matches its class. setItem replaces the list contents with a single
 * expression, so callers can build the node without touching the list.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type NotType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NotType")
public class NotType extends SearchExpressionType
{
    /**
     * On output, JAXB picks each entry's element name from its runtime class, and on input it
     * picks the class from the element name. A nested Not, And or Or therefore makes the
     * expression a tree of any depth.
     */
    @XmlElements({
        @XmlElement(name = "Exists", type = ExistsType.class),
        @XmlElement(name = "IsEqualTo", type = IsEqualToType.class),
        @XmlElement(name = "IsNotEqualTo", type = IsNotEqualToType.class),
        @XmlElement(name = "IsGreaterThan", type = IsGreaterThanType.class),
        @XmlElement(name = "IsGreaterThanOrEqualTo", type = IsGreaterThanOrEqualToType.class),
        @XmlElement(name = "IsLessThan", type = IsLessThanType.class),
        @XmlElement(name = "IsLessThanOrEqualTo", type = IsLessThanOrEqualToType.class),
        @XmlElement(name = "Contains", type = ContainsExpressionType.class),
        @XmlElement(name = "Not", type = NotType.class),
        @XmlElement(name = "And", type = AndType.class),
        @XmlElement(name = "Or", type = OrType.class)
    })
    protected java.util.List<SearchExpressionType> existsOrExcludesOrIsEqualTo;

    public java.util.List<SearchExpressionType> getExistsOrExcludesOrIsEqualTo()
    {
        if (existsOrExcludesOrIsEqualTo == null)
        {
            existsOrExcludesOrIsEqualTo = new java.util.ArrayList<SearchExpressionType>();
        }
        return this.existsOrExcludesOrIsEqualTo;
    }

    public void setItem(SearchExpressionType value)
    {
        // Clearing first means repeated calls keep only the latest expression; for example,
        // setItem(a) then setItem(b) leaves just b in the list.
        getExistsOrExcludesOrIsEqualTo().clear();
        getExistsOrExcludesOrIsEqualTo().add(value);
    }
}
