/*
 * Builds ImapQuotaRoot objects from a reply that mixes root lines and quota lines. load groups the
 * parsed quotas by root name in a dictionary. It then creates one ImapQuotaRoot per root, pairing
 * this request's folder name with that root's quotas.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

class ImapQuotaRootRequest extends ImapCommand2 {

	final List<ImapQuotaRoot> quotaRoots ;

	public ImapQuotaRootRequest(ImapSession session, String folder) {
		super(StringDecoder.decode(new byte[]{}), session, folder);
		this.quotaRoots = new List<ImapQuotaRoot>();
	}

	@Override
	public void load() {
		super.load();
		this.quotaRoots.clear();
		Dictionary<String, List<ImapQuota>> quotas = new Dictionary<String, List<ImapQuota>>();
		for (ImapFetchItem item : getResponses())
		{
			if (item.getCount() == 1)
			{
				ImapQuotaRoot quotaRoot = parseQuotaRoot(item.getSource());
				if (quotaRoot != null)
				{
					// A root line opens an empty quota list under its root name.
					quotas.addItem(quotaRoot.getQuotaRootName(), new List<ImapQuota>());
				}
				else
				{
					ImapQuota quota = ImapQuotaRequest.parseQuota(item.getSource());
					if (quota != null)
					{
						// The quota is appended to the list that a root line opened for the same
						// root name.
						quotas.get_Item(quota.getQuotaRootName()).addItem(quota);
					}
				}
			}
			else if (item.getCount() == 2 && item.getOffset() != 1)
			{
				// An item with a count of 2 and an offset other than 1 ends the load with an
				// ImapException carrying the raw line.
				throw new ImapException(item.getSource());
			}
		}

		for (KeyValuePair<String, List<ImapQuota>> quotaPairs : (IGenericEnumerable<KeyValuePair<String, List<ImapQuota>>>) quotas)
		{
			// The folder name comes from this request, not from the folder token on the root line.
			ImapQuotaRoot quotaRoot = new ImapQuotaRoot(getFolderName(), quotaPairs.getKey(), quotaPairs.getValue());
			if (quotaRoot != null)
			{
				quotaRoots.addItem(quotaRoot);
			}
		}
	}

	final public ImapQuotaRoot[] getQuotaRoots() {
		return quotaRoots.toArray(new ImapQuotaRoot[0]);
	}

	/**
	 * Accepts exactly four tokens, "* <keyword> <folder> <root>". For example, "* KW INBOX r1"
	 * gives folder INBOX and root r1. A line naming several roots returns null, and so does a null
	 * input, which is treated as empty.
	 */
	protected ImapQuotaRoot parseQuotaRoot(String response) {
        String temp39 = response;
        if (temp39 == null) temp39 = "";
		String[] items = StringHelper.split(StringHelper.trim(temp39), ' ');
		if (items.length != 4 || !"*".equals(StringHelper.trim(items[0])) || !StringDecoder.decode(new byte[]{}).equals(StringHelper.toUpperCase(StringHelper.trim(items[1]))))
		{
			return null;
		}

		String folderName = StringHelper.trim(items[2]);
		String quotaRootName = StringHelper.trim(items[3]);

		return new ImapQuotaRoot(folderName, quotaRootName);
	}
}
