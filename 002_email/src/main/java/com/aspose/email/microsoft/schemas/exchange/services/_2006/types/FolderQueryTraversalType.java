/*
 * Declares the only folder traversal value this binding knows, Shallow. fromValue therefore
 * accepts exactly that string and rejects every other text, including other capitalisations.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type FolderQueryTraversalType (the values of its XML enumeration).
 */
@XmlType(name = "FolderQueryTraversalType")
@XmlEnum
public enum FolderQueryTraversalType
{

    @XmlEnumValue("Shallow")
    SHALLOW("Shallow");

    private final String value;

    FolderQueryTraversalType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * With one constant, the loop makes a single comparison. Any text other than "Shallow", null
     * included, throws IllegalArgumentException.
     */
    public static FolderQueryTraversalType fromValue(String v)
    {
        for (FolderQueryTraversalType c : FolderQueryTraversalType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
