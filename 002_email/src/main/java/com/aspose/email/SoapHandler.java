package com.aspose.email;

import java.io.IOException;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

/**
 * Sends the SOAP messages of a binding (see {@link SoapMessageSender}).
 */
interface SoapHandler
{
    /**
     * Sends a SOAP message and gives the answer.
     */
    SOAPMessage process(SOAPMessage message) throws SOAPException, IOException;

    /**
     * Forgets what the handler holds for the messages sent so far.
     */
    void reset();
}
