/*
 * Configures an AccessRuleRequest for one rule: the URL is a decoded template filled with the
 * folder and the rule's id, and the rule itself is kept as newRule.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

class GmailAclRuleCommand extends AccessRuleRequest{
	public GmailAclRuleCommand(final IBaseGmailClient client, String folder, AccessControlRule rule){
		super(client);
		this.baseUrl = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{folder, rule.getId()});
		this.httpMethod = StringDecoder.decode(new byte[]{});
		this.newRule = rule;
	}
}
