/*
 * Turns the lines of a quota reply into ImapQuota objects. load lets the base class gather the
 * responses, then hands each single-part item to parseQuota. That static parser is shared with
 * ImapQuotaRootRequest. getQuotas copies the list out as an array.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.generic.List;

class ImapQuotaRequest extends ImapCommand2 {

	protected List<ImapQuota> quotas ;

	public ImapQuotaRequest(ImapSession session, String folder) {
		super(StringDecoder.decode(new byte[]{}), session, folder);
		this.quotas = new List<ImapQuota>();
	}

	public ImapQuotaRequest(String command, ImapSession session) {
		super(command, session);
		this.quotas = new List<ImapQuota>();
	}

	final public ImapQuota[] getQuotas() {
		return quotas.toArray(new ImapQuota[0]);
	}

	@Override
	public void load() {
		super.load();
		// Clearing keeps a repeated load from adding the same quotas twice.
		this.quotas.clear();
		for (ImapFetchItem item : getResponses())
		{
			if (item.getCount() == 1)
			{
				ImapQuota quota = ImapQuotaRequest.parseQuota(item.getSource());
				if (quota != null)
				{
					quotas.addItem(quota);
				}
			}
		}
	}

	/**
	 * Expects "* <keyword> <root> (<resource> <usage> <limit>)". For "* KW r1 (STORAGE 10 512)",
	 * the text before '(' splits into three tokens, and the upper-cased keyword must equal the
	 * template constant. The bracketed part then gives resource STORAGE, usage 10 and limit 512.
	 * Any other shape returns null, for example a null or blank line, a root name containing a
	 * space, or a bracket holding more than one resource triple.
	 */
	final static ImapQuota parseQuota(String response) {
        String temp12 = response;
        if (temp12 == null) temp12 = "";
		String sourceFileMaxListOfCommandLog = StringHelper.trim(temp12);
		int sourceFileMaxListOfCommandLogIndex = StringHelper.indexOf(sourceFileMaxListOfCommandLog, '(');

		if (sourceFileMaxListOfCommandLogIndex == -1)
		{
			return null;
		}

		// Stops one character before '(' so the separating space is dropped before splitting.
		String sourceFileMaxCommandLog = StringHelper.substring(sourceFileMaxListOfCommandLog, 0, sourceFileMaxListOfCommandLogIndex - 1);
		String[] items = StringHelper.split(sourceFileMaxCommandLog, ' ');
		if (items.length != 3 || !"*".equals(StringHelper.trim(items[0])) || !StringDecoder.decode(new byte[]{}).equals(StringHelper.toUpperCase(StringHelper.trim(items[1]))))
		{
			return null;
		}

		String quotaRoot = StringHelper.trim(items[2]);

		String details = StringHelper.replace(StringHelper.substring(sourceFileMaxListOfCommandLog, sourceFileMaxListOfCommandLogIndex), "(", "");
		details = StringHelper.replace(details, ")", "");
		String[] detailedItems = StringHelper.split(details, ' ');
		if (detailedItems.length != 3)
		{
			return null;
		}

		String resource = StringHelper.trim(detailedItems[0]);
		int usage = Base64Encoder.parseInt(detailedItems[1]);
		int limit = Base64Encoder.parseInt(detailedItems[2]);

		return new ImapQuota(quotaRoot, resource, usage, limit);
	}
}
