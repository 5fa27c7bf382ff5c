/*
 * Carries four optional strings read from XML that describe one rule validation failure: the
 * field, its value, an error code and a message. There are no setters; JAXB fills the fields
 * directly.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type RuleValidationErrorType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RuleValidationErrorType")
public class RuleValidationErrorType
{
    /**
     * Each is a plain String, null when its element is absent; nothing here parses or checks the
     * error code.
     */
    @XmlElement(name = "FieldURI")
    protected String fieldURI;
    @XmlElement(name = "FieldValue")
    protected String fieldValue;
    @XmlElement(name = "ErrorCode")
    protected String errorCode;
    @XmlElement(name = "ErrorMessage")
    protected String errorMessage;

    public String getFieldURI()
    {
        return fieldURI;
    }

    public String getFieldValue()
    {
        return fieldValue;
    }

    public String getErrorCode()
    {
        return errorCode;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }
}
