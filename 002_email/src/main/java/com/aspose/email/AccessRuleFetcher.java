/*
 * Fetches one access control rule of a calendar. The constructor builds the request URL from the
 * calendar and rule ids and sets the HTTP method. parseResponse stores the rule decoded from a
 * reply, and execute2 returns it, or null if no reply has been parsed.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.io.StreamReader;

class AccessRuleFetcher extends GmailResponseReader {
    private AccessControlRule rule;
    public AccessRuleFetcher(IBaseGmailClient service, String calendarId, String ruleId) {
        super(service);
        baseUrl = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {calendarId, ruleId});
        httpMethod = StringDecoder.decode(new byte[]{});
    }
    
    @Override
    protected void parseResponse(StreamReader reader, TextBuffer responseBuffer) {
        // The one-element array lets readRule replace the rule in place, starting from the current
        // value.
        final AccessControlRule[] parsed = {rule};
        new AclRuleReader().readRule(reader, parsed);
        rule = parsed[0];
    }
    
    public final AccessControlRule execute2() {
        return rule;
    }
}
