/*
 * Sends a free/busy query and returns the parsed answer. FreebusyQueryWriter serializes the
 * constructor's query into the request body, and FreebusyReader reads the reply into the response
 * that execute2 returns.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.io.StreamReader;

class FreebusyRequest2 extends GmailResponseReader {

	private FreebusyResponse response ;
	private final FreebusyQuery query ;

	public FreebusyRequest2(IBaseGmailClient client, FreebusyQuery query) {
		super(client);
		this.baseUrl = StringDecoder.decode(new byte[]{});
		this.httpMethod = StringDecoder.decode(new byte[]{});
		this.query = query;
	}

	@Override
	protected byte[] getBody() {
		// The serialized text is turned into bytes by the shared TextEncoding instance.
		return TextEncoding.getInstance().getBytes(new FreebusyQueryWriter().serialize(query));
	}

	@Override
	protected void parseResponse(StreamReader reader, TextBuffer text) {
		FreebusyResponse[] result = new FreebusyResponse[]{response};
		new FreebusyReader().readResponse(reader, result);
		response = result[0];
	}

    final public FreebusyResponse execute2()
    {
        return response;
    }
}
