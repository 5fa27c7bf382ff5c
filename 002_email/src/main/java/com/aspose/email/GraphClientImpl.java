package com.aspose.email;

/**
 * The Microsoft Graph API client returned by {@link GraphClient#getClient}: holds the connection
 * settings its requests (loaders and serializers) read.
 */
class GraphClientImpl extends GraphClient implements IGraphClient
{
    GraphClientImpl(IMultipleServicesTokenProvider tokenProvider, String tenantId)
    {
        super(tokenProvider, tenantId);
    }

    GraphClientImpl(ITokenProvider tokenProvider, String tenantId)
    {
        super(tokenProvider, tenantId);
    }
}
