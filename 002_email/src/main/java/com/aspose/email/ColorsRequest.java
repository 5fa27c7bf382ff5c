/*
 * Fetches colour definitions with no extra parameters or body. ColorsReader reads the reply into a
 * ColorsInfo, which execute2 returns, or null until a reply has been parsed.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.io.StreamReader;

class ColorsRequest extends GmailResponseReader {

	private ColorsInfo colors ;

	public ColorsRequest(IBaseGmailClient client) {
		super(client);
		this.baseUrl = StringDecoder.decode(new byte[]{});
		this.httpMethod = StringDecoder.decode(new byte[]{});
	}

	@Override
	protected void parseResponse(StreamReader reader, TextBuffer text) {
		ColorsInfo[] result = new ColorsInfo[]{colors};
		new ColorsReader().readColorsInfo(reader, result);
		colors = result[0];
	}

    final public ColorsInfo execute2()
    {
        return this.colors;
    }
}
