/*
 * Turns an access control rule for a calendar into a POST request and keeps the rule read back
 * from the answer. getBody writes newRule as the request body, parseResponse stores the rule read
 * from the answer, and getRule and execute2 both return that stored rule, which stays null until
 * parseResponse has run.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.io.StreamReader;

/**
 * Sends an access control rule of a calendar to the Google Calendar service (creates it;
 * subclasses update it) and reads the rule the service answers.
 */
class AccessRuleRequest extends GmailResponseReader
{
    /**
     * The rule to send.
     */
    protected AccessControlRule newRule;

    private AccessControlRule rule;

    /**
     * Leaves the URL, the HTTP method and newRule unset, for a subclass to fill in.
     */
    protected AccessRuleRequest(IBaseGmailClient client)
    {
        super(client);
    }

    public AccessRuleRequest(IBaseGmailClient client, String calendarId, AccessControlRule rule)
    {
        super(client);
        // The calendar id is URL-encoded before it is formatted into the base URL.
        this.baseUrl = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{HttpUtility.urlEncode(calendarId)});
        this.httpMethod = "POST";
        this.newRule = rule;
    }

    @Override
    protected byte[] getBody()
    {
        PropertyBag body = new PropertyBag();
        // newRule must be set before the body is built; the role is written by its enum name.
        body.putString("role", EnumExtensions.toString(AccessRole.class, newRule.getRole()));
        AclScope scope = newRule.getScope();
        if (scope != null)
        {
            PropertyBag scopeBag = new PropertyBag();
            // The Default scope type is written as lowercase "default", every other type by its
            // enum name.
            scopeBag.putString("type", scope.getType() == AclScopeType.Default
                    ? "default" : EnumExtensions.toString(AclScopeType.class, scope.getType()));
            // A null value leaves the value key out of the scope.
            if (scope.getValue() != null)
            {
                scopeBag.putString("value", scope.getValue());
            }
            body.putObject("scope", scopeBag);
        }
        return TextEncoding.getInstance().getBytes(body.toString());
    }

    @Override
    protected void parseResponse(StreamReader reader, TextBuffer text)
    {
        // The one-element array lets readRule hand back a replacement rule, starting from the
        // current one.
        AccessControlRule[] result = new AccessControlRule[] { rule };
        new AclRuleReader().readRule(reader, result);
        rule = result[0];
    }

    /**
     * Gets the rule the service answered.
     */
    public final AccessControlRule getRule()
    {
        return rule;
    }

    public final AccessControlRule execute2()
    {
        return rule;
    }
}
