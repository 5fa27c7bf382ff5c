/*
 * Reads the status record of an operation from a JSON property bag; there is no conversion back to
 * JSON. Five string fields are read with getString without any presence check. Both timestamps
 * fall back to DateTimeOffset.MinValue when their keys are absent. An error object, when present,
 * is flattened into a single formatted string built from its code and message.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.system.DateTimeOffset;

public class GraphOnenoteOperation
{
    static final String resourceType = StringDecoder.decode(new byte[]{});

    // Convert json to graph onenote operation object
    static GraphOnenoteOperation fromJson(PropertyBag orgValue)
    {
        GraphOnenoteOperation operation = new GraphOnenoteOperation();

        // These five fields are read without a containsKey check, so for a missing key they hold
        // whatever PropertyBag.getString returns.
        operation.setId(orgValue.getString(""));
        operation.setResourceId(orgValue.getString(StringDecoder.decode(new byte[]{})));
        operation.setResourceLocation(orgValue.getString(StringDecoder.decode(new byte[]{})));
        operation.setStatus(orgValue.getString(StringDecoder.decode(new byte[]{})));
        operation.setPercentComplete(orgValue.getString(StringDecoder.decode(new byte[]{})));
        if (orgValue.containsKey(StringDecoder.decode(new byte[]{})))
        {
            operation.setCreatedDateTime(DateTimeOffset.parse(orgValue.getString(StringDecoder.decode(new byte[]{}))));
        }
        else
        {
            // MinValue stands in for an absent creation time, so callers can tell a missing
            // timestamp apart from a parsed one by comparing against it.
            operation.setCreatedDateTime(DateTimeOffset.MinValue);
        }
        if (orgValue.containsKey(StringDecoder.decode(new byte[]{})))
        {
            operation.setLastActionDateTime(DateTimeOffset.parse(orgValue.getString(StringDecoder.decode(new byte[]{}))));
        }
        else
        {
            // Same fallback as the creation time, applied independently, so one timestamp can be
            // parsed while the other is MinValue.
            operation.setLastActionDateTime(DateTimeOffset.MinValue);
        }
        if (orgValue.containsKey(StringDecoder.decode(new byte[]{})))
        {
            // Code and message are read from the nested error object and passed as two arguments
            // to StringHelper.format; without an error key, error stays null.
            PropertyBag errorValue = orgValue.getObject(StringDecoder.decode(new byte[]{}));
            String code = errorValue.getString(StringDecoder.decode(new byte[]{}));
            String message = errorValue.getString(StringDecoder.decode(new byte[]{}));
            operation.setError(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{code, message}));
        }


        return operation;
    }
    
    // The id of the operation.
    private String operationId;
    public final String getId()
    {
        return operationId;
    }
    final void setId(String value)
    {
        operationId = value;
    }
    
    // The date and time of the last action of the operation.
    private DateTimeOffset lastActionDateTime = new DateTimeOffset();
    public final DateTimeOffset getLastActionDateTime()
    {
        return lastActionDateTime.Clone();
    }
    final void setLastActionDateTime(DateTimeOffset value)
    {
        lastActionDateTime = value.Clone();
    }
    
    // The date and time when the operation was created.
    private DateTimeOffset createdDateTime = new DateTimeOffset();
    public final DateTimeOffset getCreatedDateTime()
    {
        return createdDateTime.Clone();
    }
    final void setCreatedDateTime(DateTimeOffset value)
    {
        createdDateTime = value.Clone();
    }
    
    // The error of the operation, built from its code and message.
    private String error;
    public final String getError()
    {
        return error;
    }
    final void setError(String value)
    {
        error = value;
    }
    
    // The id of the resource of the operation.
    private String resourceId;
    public final String getResourceId()
    {
        return resourceId;
    }
    final void setResourceId(String value)
    {
        resourceId = value;
    }
    
    // The location of the resource of the operation.
    private String resourceLocation;
    public final String getResourceLocation()
    {
        return resourceLocation;
    }
    final void setResourceLocation(String value)
    {
        resourceLocation = value;
    }
    
    // The status of the operation.
    private String status;
    public final String getStatus()
    {
        return status;
    }
    final void setStatus(String value)
    {
        status = value;
    }
    
    // How much of the operation has been completed.
    private String percentComplete;
    public final String getPercentComplete()
    {
        return percentComplete;
    }
    final void setPercentComplete(String value)
    {
        percentComplete = value;
    }        
}
