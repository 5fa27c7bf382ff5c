/*
 * Holds IFeedEntry items on the generic Collection base; the insert and replace hooks throw
 * ArgumentNullException for a null item, while removal and clearing pass straight to the base.
 */
package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;

@Deprecated
public class FeedEntryCollection extends Collection<IFeedEntry> {
    protected void removeItem(int index) {
		super.removeAt(index);
	}

    protected void clearItems() {
		super.clear();
	}

	@Override
    protected void setItem(int index, IFeedEntry item) {
		if (item == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		super.setItem(index, item);
	}

	@Override
    public void insertItem(int index, IFeedEntry item) {
		// The check comes before the base call, so a rejected null leaves the list unchanged.
		if (item == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		super.insertItem(index, item);
	}
}
