/*
 * Handles a Gmail HTTP response body in two steps. It first reads the body for a Google error and
 * throws it wrapped in a new GoogleClientException, then passes the body to parseResponse. Here
 * parseResponse does nothing, so a subclass has to override it to fill the result buffer.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.StreamReader;

class GmailResponseReader extends GmailHttpCommand {
    public GmailResponseReader(IBaseGmailClient gmail) {
        super(gmail);
    }

    @Override
    public String getContentType() {
        return StringDecoder.decode(new byte[]{});
    }

    @Override
    protected void handleResponse(String contentType, byte[] content, TextBuffer resultBuffer) {
        // The error check runs only on a non-empty body; readGoogleError reports what it finds
        // through the one-element array.
        if (content != null && content.length > 0) {
	
			MemoryStream eventStream = new MemoryStream(content);
			
			StreamReader eventStreamReader = new StreamReader(eventStream, TextEncoding.getEncoding());  
			GoogleClientException[] exceptionRef = new GoogleClientException[] { null };
			
			new ResponseParser().readGoogleError(eventStreamReader, exceptionRef);
			if (exceptionRef[0] != null) {
				throw new GoogleClientException(exceptionRef[0].getMessage(), exceptionRef[0]);
			}
        }

        MemoryStream responseStream = new MemoryStream(content);
        StreamReader reader = new StreamReader(responseStream, TextEncoding.getEncoding());
        this.parseResponse(reader, resultBuffer);
    }

    /**
     * Overridden to read the body and write results into buffer.
     */
    protected void parseResponse(StreamReader reader, TextBuffer buffer) {
        // Do nothing
    }
}
