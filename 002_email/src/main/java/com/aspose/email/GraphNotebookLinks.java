/*
 * Holds the two link URLs of a notebook and converts them to and from a JSON property bag for
 * GraphNotebook. fromJson sets each URL only when its key is present, while toJson always puts
 * both keys and passes null URLs to put as they are.
 */
package com.aspose.email;

import com.aspose.email.internal.json.PropertyBag;

public class GraphNotebookLinks
{
    // Convert json to GraphNotebookLinks object
    static GraphNotebookLinks fromJson(PropertyBag orgValue)
    {
        // A missing key leaves that URL null, and toJson will still put it under its key.
        GraphNotebookLinks obj = new GraphNotebookLinks();
        if (orgValue.containsKey(StringDecoder.decode(new byte[]{})))
        {
            obj.setOneNoteClientUrl(orgValue.getString(StringDecoder.decode(new byte[]{})));
        }
        if (orgValue.containsKey(StringDecoder.decode(new byte[]{})))
        {
            obj.setOneNoteWebUrl(orgValue.getString(StringDecoder.decode(new byte[]{})));
        }
        return obj;
    }

    // Convert GraphNotebookLinks to json.
    static PropertyBag toJson(GraphNotebookLinks notebookLinks)
    {
        PropertyBag bag = new PropertyBag();
        // Unlike GraphNotebook.toJson there is no null check here, so what happens with a null URL
        // depends entirely on PropertyBag.put.
        bag.put(StringDecoder.decode(new byte[]{}), notebookLinks.getOneNoteClientUrl());
        bag.put(StringDecoder.decode(new byte[]{}), notebookLinks.getOneNoteWebUrl());
        return bag;
    }
    
    // URL that opens the notebook in the OneNote client.
    private String oneNoteClientUrl;
    public final String getOneNoteClientUrl()
    {
        return oneNoteClientUrl;
    }
    public final void setOneNoteClientUrl(String value)
    {
        oneNoteClientUrl = value;
    }
    
    // URL that opens the notebook in OneNote on the web.
    private String oneNoteWebUrl;
    public final String getOneNoteWebUrl()
    {
        return oneNoteWebUrl;
    }
    public final void setOneNoteWebUrl(String value)
    {
        oneNoteWebUrl = value;
    }
}
