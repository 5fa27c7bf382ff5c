package com.aspose.email;

import com.aspose.email.internal.json.PropertyBag;

/**
 * A REST request of the Microsoft Graph client whose answer is a JSON object,
 * handed to the subclass as a property bag.
 */
abstract class QueryRequest<T> extends RestRequest<T>
{
    protected QueryRequest(GraphClientImpl client, ODataQueryBuilder query)
    {
        super(client, query);
    }

    @Override
    protected void parseResponse(String text)
    {
        parseJson(new PropertyBag(text));
    }

    /**
     * Reads the answer of the service.
     */
    protected abstract void parseJson(PropertyBag source);
}
