package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.json.PropertyBag;

/**
 * Loads a resource (a folder, a list of messages, ...) of the Microsoft Graph service with a GET request
 * and hands the JSON answer to the subclass.
 * <p>
 * A subclass gives the path of the resource under the owner ({@link #buildUrl()}) and reads the answer
 * ({@link #parseResponse(PropertyBag)}); the owner of the resource (the signed-in user, a user or a group)
 * comes from {@link #getPageSize()} (its kind) and {@link #getPageToken()} (its identifier), the client's
 * settings unless the subclass gives others.
 * </p>
 */
abstract class GraphResourceLoader<T> extends GraphRequestBase
{
    private T result;

    protected GraphResourceLoader(GraphClientImpl client)
    {
        this(client, null);
    }

    protected GraphResourceLoader(GraphClientImpl client, ODataQueryBuilder queryBuilder)
    {
        super(client, queryBuilder);
    }

    /**
     * Gets the path of the resource, relative to its owner.
     */
    @Override
    public abstract String buildUrl();

    /**
     * Gets the kind of the owner of the resource; the client's one by default.
     */
    public int getPageSize()
    {
        return getClient().getResource();
    }

    /**
     * Gets the identifier of the owner of the resource; the client's one by default.
     */
    public String getPageToken()
    {
        return getClient().getResourceId();
    }

    @Override
    public int getResourceType()
    {
        return getPageSize();
    }

    @Override
    public String getResourceId()
    {
        return getPageToken();
    }

    @Override
    public String getPathSuffix()
    {
        return buildUrl();
    }

    /**
     * Gets the query part of the request (OData options); those of the query builder by default.
     */
    protected String buildPagingQuery()
    {
        return getQueryString();
    }

    /**
     * Reads the answer of the service.
     */
    protected abstract void parseResponse(PropertyBag propertyBag);

    public T getResult()
    {
        return result;
    }

    protected void setResult(T value)
    {
        result = value;
    }

    /**
     * Builds the absolute URL of the request: endpoint, owner, resource path and query.
     */
    protected String createRequest()
    {
        String url = super.buildUrl();
        String query = buildPagingQuery();
        if (StringHelper.isNullOrEmpty(query))
        {
            return url;
        }
        return StringHelper.concat(new String[] { url, url.indexOf('?') < 0 ? "?" : "&", query });
    }

    /**
     * Gets the link to the next page of the answer; null on the last page.
     */
    protected String getNextLink(PropertyBag bag)
    {
        String name = "@odata.nextLink";
        return bag.hasValue(name) ? bag.getString(name) : null;
    }

    /**
     * Loads the resource and returns it as the subclass has read it.
     */
    public T load()
    {
        parseResponse(new PropertyBag(sendRequest(createRequest())));
        return getResult();
    }

    /**
     * Sends a GET request to the URL and returns the text of the answer.
     */
    protected String sendRequest(String url)
    {
        return GraphHttp.send(this, "GET", url, null, null);
    }
}
