/*
 * Collects the client's settings across paged responses into one dictionary. addParameters sends
 * the page size and, once a page has supplied one, the page token. parseResponse merges each
 * page's pairs and requests the next page while a token comes back, and execute2 returns the
 * accumulated map.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.web.ParameterCollection;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

import java.util.Iterator;

/**
* Implementation class of getting settings from email client
*/
class GetSettingsTask extends GmailResponseReader {
	private final Dictionary<String, String> settings = new <String, String>Dictionary();
	private String pageToken;
	private String syncToken;
	/**
	 * Sent as the page-size parameter on every request.
	 */
	private final int pageSize = 10000;

	public GetSettingsTask(IBaseGmailClient client) {
		super(client);
		httpMethod = StringDecoder.decode(new byte[]{});
		baseUrl = StringDecoder.decode(new byte[]{});
	}

	@Override
	protected void addParameters(ParameterCollection values) {
		values.add(StringDecoder.decode(new byte[]{}),
				IntFormatter.format(pageSize));
		// The first request has no token yet, so only the page size is sent.
		if (pageToken != null) {
			values.add(StringDecoder.decode(new byte[]{}), this.pageToken);
		}
	}

	@Override
	protected void parseResponse(StreamReader reader, TextBuffer buff) {
		Dictionary[] dictionaryResult = new Dictionary[1];

		// These one-element arrays act as out parameters for readDictionary. Both start with the
		// current tokens.
		String[] tokenResult = new String[] { pageToken };
		String[] syncResult = new String[] { syncToken };

		new ResponseReader().readDictionary(reader, dictionaryResult, tokenResult,
				syncResult);

		pageToken = tokenResult[0];
		syncToken = syncResult[0];

		// Each page's pairs are added to the same settings map, so later pages extend the earlier
		// results.
		Iterator keyValuePair$enumerator = dictionaryResult[0].iterator();
		while (keyValuePair$enumerator.hasNext()) {
			KeyValuePair pair = (KeyValuePair) keyValuePair$enumerator.next();
			((Dictionary) settings).addItem(pair.getKey(), pair.getValue());
		}

		// a page token means more settings are left to read
		if (pageToken != null) {
			// pageToken already holds the new token here, so addParameters sends it with the next
			// request. Paging stops once a response returns no token.
			fetchNextPage();
		}
	}

	public final Dictionary<String, String> execute2() {
		return settings;
	}
}
