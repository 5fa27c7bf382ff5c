package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

import java.nio.charset.StandardCharsets;

/**
 * A request that sends an item (a folder, a message, a task, file content, ...) to the Microsoft Graph
 * service and reads the item it answers.
 * <p>
 * A subclass gives the path of the item under its owner ({@link #getUrl()}), the HTTP method
 * ({@link #getRequestType()}, a {@link RequestMethod} value), the body
 * ({@link #serializeBody()} or {@link #getRawBody()}) and reads the answer
 * ({@link #deserializeBody(String)}, {@link #handleStatus(int)}). The owner of the item comes from
 * {@link #getPriority()} (its kind) and {@link #getDescription()} (its identifier), the client's
 * settings unless the subclass gives others.
 * </p>
 */
abstract class GraphRequest<T> extends GraphRequestBase
{
    private T payload;

    protected GraphRequest(GraphClientImpl context)
    {
        super(context, null);
    }

    /**
     * Gets the path of the item, relative to its owner.
     */
    public abstract String getUrl();

    /**
     * Gets the HTTP method of the request; GET by default.
     */
    protected int getRequestType()
    {
        return 0;
    }

    /**
     * Gets the kind of the owner of the item; the client's one by default.
     */
    public int getPriority()
    {
        return getClient().getResource();
    }

    /**
     * Gets the identifier of the owner of the item; the client's one by default.
     */
    public String getDescription()
    {
        return getClient().getResourceId();
    }

    @Override
    public int getResourceType()
    {
        return getPriority();
    }

    @Override
    public String getResourceId()
    {
        return getDescription();
    }

    @Override
    public String getPathSuffix()
    {
        return getUrl();
    }

    /**
     * Gets the JSON body of the request; none by default.
     */
    protected String serializeBody()
    {
        return null;
    }

    /**
     * Gets the bytes of the body; the JSON body by default.
     */
    protected byte[] getRawBody()
    {
        String body = serializeBody();
        return body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Reads the text of the answer.
     */
    protected void deserializeBody(String text)
    {
    }

    /**
     * Handles the status code of the answer.
     */
    protected void handleStatus(int code)
    {
    }

    @Override
    protected void onStatus(int code)
    {
        handleStatus(code);
    }

    public T getPayload()
    {
        return payload;
    }

    protected void setPayload(T value)
    {
        payload = value;
    }

    /**
     * Sends the request and returns the item as the subclass has read it from the answer.
     */
    public T execute()
    {
        String url = buildUrl();
        String query = getQueryString();
        if (!StringHelper.isNullOrEmpty(query))
        {
            url = StringHelper.concat(new String[] { url, "?", query });
        }
        String contentType = serializeBody() != null ? "application/json" : "application/octet-stream";
        String text = GraphHttp.send(this, GraphHttp.methodName(getRequestType()), url, getRawBody(), contentType);
        if (!StringHelper.isNullOrEmpty(text))
        {
            deserializeBody(text);
        }
        return getPayload();
    }
}
