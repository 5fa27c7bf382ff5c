/*
 * Fetches the access control rules for one calendar id and collects them across pages. The
 * constructor sets the request target and method. addParameters sends the page size and any
 * pending page token. parseResponse reads each page, appends its rules and calls fetchNextPage
 * while a token remains, so execute2 returns the rules from every page as one array.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.web.ParameterCollection;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class AccessRulesRequest extends GmailResponseReader {

	/**
	 * Only ever appended to, so it holds the rules of every page parsed so far.
	 */
	private final ArrayList rules = new ArrayList();
	private String pageToken ;
	private String syncToken ;
	private final int pageSize = 10000;

	public AccessRulesRequest(IBaseGmailClient client, String calendarId) {
		super(client);
		this.baseUrl = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{calendarId});
		this.httpMethod = StringDecoder.decode(new byte[]{});
	}

	@Override
	protected void addParameters(ParameterCollection parms) {
		parms.add(StringDecoder.decode(new byte[]{}), IntFormatter.format(pageSize));
		if (pageToken != null) {
			parms.add(StringDecoder.decode(new byte[]{}), pageToken);
		}
	}

	@Override
	protected void parseResponse(StreamReader reader, TextBuffer text) {
		// The single-slot arrays act as out parameters for AclRuleReader: the current tokens go
		// in, and whatever the reader leaves in slot 0 replaces the fields.
		AccessControlRule[][] result = new AccessControlRule[][]{null};
		String[] pageTokenRef = new String[]{ this.pageToken };
		String[] syncTokenRef = new String[]{ this.syncToken };
		new AclRuleReader().readRules(reader, result, pageTokenRef, syncTokenRef);
		this.pageToken = pageTokenRef[0];
		this.syncToken = syncTokenRef[0];
		rules.addRange(Array.boxing(result[0]));
		// A non-null token means another page exists. It stays in pageToken, where addParameters
		// adds it to the query.
		if (pageToken != null) {
			fetchNextPage();
		}
	}

    final public AccessControlRule[] execute2()
    {
        return TypeConverter.cast(rules.toArray(TypeConverter.newArray(AccessControlRule.class)), AccessControlRule[].class);
    }
}
