package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.collections.generic.List;

import java.util.Map;

/**
 * Base of the REST requests of the Microsoft Graph client ({@link RestRequest}): what a request
 * says about itself (owner, path, method, body) and where the parts of the answer go.
 * <p>
 * The subclasses give these under several names (the port named them per file); each name below
 * falls back to the next one, and the last to the client's settings:
 * owner kind: getOwnerKind, getScope, getCount; owner identifier: getOwner, getScopeValue, getName;
 * path: getResourcePath, getPath; method ({@link RequestMethod}): getRequestMethod, getHttpMethod, getKind;
 * JSON body: getRequestData, buildRequestBody, buildRequest.
 * </p>
 */
abstract class RestRequestBase extends GraphRequestBase
{
    /**
     * Buffer of the answer text, cleared before each request.
     */
    TextBuffer refBuffer;

    /**
     * Error codes of the service that are not taken as errors.
     */
    final List<String> ignoredErrorCodes = new List<String>();

    protected RestRequestBase(IGraphClient client, ODataQueryBuilder queryBuilder)
    {
        super(client, queryBuilder);
    }

    // the owner of the resource: its kind

    @Override
    public int getResourceType()
    {
        return getOwnerKind();
    }

    public int getOwnerKind()
    {
        return getScope();
    }

    public int getScope()
    {
        return getCount();
    }

    public int getCount()
    {
        return getClient().getResource();
    }

    // the owner of the resource: its identifier

    @Override
    public String getResourceId()
    {
        return getOwner();
    }

    public String getOwner()
    {
        return getScopeValue();
    }

    public String getScopeValue()
    {
        return getName();
    }

    public String getName()
    {
        return getClient().getResourceId();
    }

    // the path of the resource under its owner

    @Override
    public String getPathSuffix()
    {
        return getResourcePath();
    }

    public String getResourcePath()
    {
        return getPath();
    }

    public String getPath()
    {
        return null;
    }

    /**
     * Gets the absolute URL of the request, without its query.
     */
    protected String getRequestUrl()
    {
        return buildUrl();
    }

    // the HTTP method

    protected int getRequestMethod()
    {
        return getHttpMethod();
    }

    protected int getHttpMethod()
    {
        return getKind();
    }

    protected int getKind()
    {
        return RequestMethod.Get;
    }

    /**
     * Gets the service the access token is asked for (for a provider of several services' tokens).
     */
    protected int getServiceType()
    {
        return 0;
    }

    /**
     * Gets the value of the extra header of the request; none by default.
     */
    protected String getTopHeader()
    {
        return null;
    }

    // the body

    protected String getRequestData()
    {
        return buildRequestBody();
    }

    protected String buildRequestBody()
    {
        return buildRequest();
    }

    protected String buildRequest()
    {
        return null;
    }

    /**
     * Gets the binary body, sent where there is no JSON body.
     */
    protected byte[] getRequestContent()
    {
        return getBodyBytes();
    }

    // the answer

    protected void setStatusCode(int code)
    {
        onStatus(code);
    }

    protected void setResponseBytes(byte[] bytes)
    {
        onBody(bytes);
        parseBytes(bytes);
    }

    protected void parseBytes(byte[] bytes)
    {
    }

    protected void processResponse(String text)
    {
        resultText = text;
        onText(text);
        parseResponse(text);
    }

    protected void parseResponse(String text)
    {
    }

    protected void setResponseHeaders(Map<String, java.util.List<String>> headers)
    {
        onHeaders(headers);
    }
}
