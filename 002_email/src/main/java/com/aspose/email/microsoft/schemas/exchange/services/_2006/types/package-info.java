/**
 * Places this package's types in the EWS types schema namespace and namespace-qualifies their
 * child elements.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;
