/*
 * Base for requests whose results span several pages: it follows next links, lets subclasses parse
 * each page, and merges the pages into one payload by appending lists.
 */
package com.aspose.email;

import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.system.collections.generic.List;

abstract class GraphPagedRequest<T> extends RestRequest<T> {

	protected GraphPagedRequest(IGraphClient client) {
		this(client, null);
	}

	protected GraphPagedRequest(IGraphClient client, ODataQueryBuilder queryBuilder) {
		super(client, queryBuilder);
	}

	protected T merge(T linksObject, T dataObject) {
		// Only List payloads can merge: the data list's items are appended in place to the first
		// list, which is returned, and any other type throws.
		if (linksObject instanceof List) {
			List u = (List) linksObject;
			List d = (List) dataObject;

			u.addRange(d);
			return linksObject;
		}

		throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
	}

	@Override
	protected void setPayload(T value) {
		// The first page becomes the payload and later pages are appended to it, so the result
		// stays the first list object.
		if (this.payload == null) {
			this.payload = value;
		} else {
			merge(this.payload, value);
		}
	}

	// protected abstract methods

	protected abstract void parsePage(PropertyBag bag);

	// requests page after page until no next link is returned
	@Override
	protected T fetchOnce(int page) {
		String url = buildUrl();
		while (url != null) {
			String body = sendRequest(url);
			PropertyBag bag = new PropertyBag(body);
			// The loop keeps nothing itself; only what parsePage stores can reach getPayload.
			parsePage(bag);
			url = readNextLink(bag);
		}

		return getPayload();
	}

	protected String readNextLink(PropertyBag bag) {
		// Returns null when the link has no value, which ends the loop in fetchOnce.
		if (bag.hasValue(StringDecoder.decode(new byte[] {}))) {
			return bag.getString(StringDecoder.decode(new byte[] {}));
		}

		return null;
	}

}
