/*
 * Sends SOAP messages by handing them to a delegate that is created on first use as a
 * SoapMessageSender bound to this handler, and resets that delegate on dispose.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;

import java.io.IOException;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

class SoapRequestHandler extends Signer implements IDisposable
{

    static boolean enabled = true;
    /**
     * Package-visible, so code in the same package may set a handler before the first send, and
     * getDelegate then uses it instead of creating one.
     */
    SoapHandler delegate;

    private SoapHandler getDelegate()
    {
        if (delegate == null)
        {
            delegate = new SoapMessageSender(this);
        }
        return delegate;
    }

    @Override
    SOAPMessage sendMessage(SOAPMessage message) throws SOAPException, IOException {
        return getDelegate().process(message);
    }

    @Override
    public void dispose()
    {
        delegate.reset();
    }
}
