package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

import java.net.InetSocketAddress;

/**
 Represents the method that chooses the local end point a client connection binds to.
*/
public abstract class BindIPEndPointHandler extends MulticastDelegate
{
    /**
     Chooses the local end point.
     @param remoteEndPoint The end point of the server being connected.
     @param retryCount The number of times the binding has been tried.
     @return The local end point to bind to, or null for any.
    */
    public abstract InetSocketAddress invoke(InetSocketAddress remoteEndPoint, int retryCount);
}
