package com.aspose.email;

import com.aspose.email.system.IDisposable;

/**
 * Microsoft Graph API client: what its requests need to reach the service.
 */
public interface IGraphClient extends IDisposable
{
    /**
     * Gets the endpoint URI of the service.
     */
    String getEndpoint();

    /**
     * Gets the kind of resource the client connects to (the signed-in user, a user or a group).
     */
    int getResource();

    /**
     * Gets the identifier of the resource the client connects to.
     */
    String getResourceId();

    /**
     * Gets the time-out of a request in milliseconds.
     */
    int getTimeout();

    /**
     * Gets the access token provider.
     */
    ITokenProvider getTokenProvider();

    /**
     * Gets the access token provider for several services.
     */
    IMultipleServicesTokenProvider getMultipleServicesTokenProvider();
}
