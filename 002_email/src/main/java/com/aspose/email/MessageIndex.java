/*
 * Builds the lookup structures a PstReader needs before it reads messages: a property store, two
 * lists of page ids, a named-value map and a list of data blocks, all read once in the
 * constructor. Only currentPage changes afterwards, set by the reader as it moves between pages.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

class MessageIndex {
	private final HeaderMaps propertyStore;
	private final List<Long> pageIds;

	private final List<Long> secondaryPageIds;
	private final List<DataBlock> entries = new List<DataBlock>();
	private final Dictionary<Integer, ImapNamedValue> pageMap;
	private MessagePage currentPage;

	MessageIndex(PstReader reader) {
		propertyStore = reader.readPropertyStore();

		List<List<Long>> pageInfo = reader.readPages(propertyStore
				.getForwardMap().getKeys());

		pageIds = pageInfo.get_Item(0);
		secondaryPageIds = pageInfo.get_Item(1);

		pageMap = reader.readAttachmentMap(propertyStore.getReverseMap()
				.getKeys());

		// reader.items is filled by readAttachmentMap just above, so this loop has to run after
		// that call.
		for (Extent extent : reader.items) {
			reader.readPageEntries(extent.start, entries);
		}
	}

	final HeaderMaps getPropertyStore() {
		return this.propertyStore;
	}

	final List<Long> getPageIds() {
		return this.pageIds;
	}

	final List<Long> getSecondaryPageIds() {
		return this.secondaryPageIds;
	}

	final List<DataBlock> getEntries() {
		return this.entries;
	}

	final Dictionary<Integer, ImapNamedValue> getPageMap() {
		return this.pageMap;
	}

	public final MessagePage getCurrentPage() {
		return this.currentPage;
	}

	public final void setCurrentPage(MessagePage value) {
		this.currentPage = value;
	}
}
