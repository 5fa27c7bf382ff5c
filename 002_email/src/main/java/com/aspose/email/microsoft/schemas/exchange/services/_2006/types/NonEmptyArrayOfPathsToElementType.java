/*
 * Keeps field paths as JAXB elements under the Path element, so each path can be written as
 * FieldURI, IndexedFieldURI or ExtendedFieldURI depending on its class. Both the static of builder
 * and add pass each path to ObjectFactory.getFactoryPath, which picks the element name, and append
 * the result through the lazily created list.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type NonEmptyArrayOfPathsToElementType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfPathsToElementType")
public class NonEmptyArrayOfPathsToElementType
{
    /**
     * This is an element reference rather than a plain element because Path is the substitution
     * head: ObjectFactory declares the three field URI elements as substitutes for it, so this
     * list accepts them.
     */
    @XmlElementRef(name = "Path", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class)
    protected java.util.List<JAXBElement<? extends BasePathToElementType>> path;

    public java.util.List<JAXBElement<? extends BasePathToElementType>> getPath()
    {
        if (path == null)
        {
            path = new java.util.ArrayList<JAXBElement<? extends BasePathToElementType>>();
        }
        return this.path;
    }

    /**
     * Makes the list of the given paths, each in the element of its kind; null items are left out.
     */
    public static NonEmptyArrayOfPathsToElementType of(BasePathToElementType[] value)
    {
        NonEmptyArrayOfPathsToElementType result = new NonEmptyArrayOfPathsToElementType();
        // A null array gives an empty result instead of an exception, and null entries are
        // skipped; for example {a, null, b} yields two elements.
        if (value != null)
        {
            for (BasePathToElementType item : value)
            {
                if (item != null)
                {
                    result.getPath().add(ObjectFactory.getFactoryPath(item));
                }
            }
        }
        return result;
    }

    /**
     * Unlike of, this does not skip null: a null item still reaches getFactoryPath, which wraps it
     * as a bare Path element.
     */
    public void add(BasePathToElementType item)
    {
        getPath().add(ObjectFactory.getFactoryPath(item));
    }
}
