/*
 * Base for Autodiscover replies. It holds the error code, message and details, and parses the
 * error elements from XML.
 */
package com.aspose.email;
import com.aspose.email.internal.runtime.CaseMapper;

import com.aspose.email.internal.helpers.Uri;

/**
 * Represents a Autodiscover response.
 */
public abstract class AutodiscoverResponse {
    /**
     * Creates the class.
     */
    protected AutodiscoverResponse() {
    }

    /**
     * 0 is AutodiscoverErrorCode.NoError, which matches the default message below.
     */
    private int errorCode = 0;

    public final int getErrorCode() {
        return errorCode;
    }

    final void setErrorCode(int value) {
        errorCode = value;
    }

    private String errorMessage = "No error.";

    public final String getErrorMessage() {
        return errorMessage;
    }

    final void setErrorMessage(String value) {
        errorMessage = value;
    }

    private Uri details;

    final Uri getDetails() {
        return details;
    }

    final void setDetails(Uri value) {
        details = value;
    }

    /**
     * Maps lookup keys to case indexes 0 and 1, which parseResponse switches on.
     */
    private static final com.aspose.email.internal.runtime.CaseMapper parser = new com.aspose.email.internal.runtime.CaseMapper(
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    /**
     * Handles only the reader's current node. Index 0 parses the value as an AutodiscoverErrorCode
     * name, index 1 stores the text as the message, and any other index leaves the response
     * unchanged.
     */
    void parseResponse(XmlReader reader, String endNode) {
        {
            switch (parser.lookup(reader.getNodeType())) {
                case 0:
                    String val = reader.readValue(String.class);
                    setErrorCode((int) com.aspose.email.system.Enum.parse(AutodiscoverErrorCode.class, val));
                    break;

                case 1:
                    setErrorMessage(reader.readString());
                    break;
            }
        }
    }

}
