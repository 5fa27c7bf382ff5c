/*
 * Fetches a single client setting: the constructor sets the HTTP method and base URL,
 * parseResponse reads one name and value from the reply, and execute2 returns the value that
 * parsing stored.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.io.StreamReader;

/**
* Implementation class of getting email client setting
*/
class GetSettingTask extends GmailResponseReader {

    private String value;

    public GetSettingTask(IBaseGmailClient client, String setting) {
        super(client);
        httpMethod = StringHelper.concat(new String[]{});
        baseUrl = StringDecoder.decode(new byte[]{});
    }

    @Override
    protected void parseResponse(StreamReader reader, TextBuffer buffer) {
        String[] name = new String[] { null };
        // These one-element arrays act as out parameters for readFields. The value slot starts
        // with the current value.
        String[] pValue = new String[] { value };
        new ResponseReader().readFields(reader, name, pValue);
        String settingName = name[0];
        value = pValue[0];
    }

    /**
     * Returns null until a response has been parsed.
     */
    public final String execute2() {
        return value;
    }
}
