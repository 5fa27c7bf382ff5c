/*
 * Holds the shared state of a Graph request: the client, a query builder that is never null,
 * timeout, retry count, accepted status codes and extra headers. buildUrl joins the client
 * endpoint, a variant segment, a resource path and an optional suffix. Subclasses override the
 * defaults: variant 0, no suffix, empty body and empty default value. They may also override the
 * empty text, status, body and header callbacks.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

import java.util.Map;

abstract class GraphRequestBase {

	static final String HEADER_KEY = StringDecoder.decode(new byte[] {});
	static final String HEADER_VALUE = StringDecoder.decode(new byte[] {});
	static final String HEADER_PREFIX = StringDecoder.decode(new byte[] {});

	IGraphClient client;

	String resultText;

	protected GraphRequestBase(IGraphClient client, ODataQueryBuilder queryBuilder) {
		this.client = client;
		// A null builder is replaced here, so getQueryString can call toQueryString without
		// checking for null.
		this.queryBuilder = queryBuilder == null ? new ODataQueryBuilder() : queryBuilder;
	}

	// read-write properties

	String query;

	public IGraphClient getClient() {
		return client;
	}

	public String getEndpoint() {
		return client.getEndpoint();
	}

	public String getQuery() {
		return query;
	}

	/**
	 * This value is separate from queryBuilder, and getQueryString does not read it.
	 */
	public void setQuery(String value) {
		query = value;
	}

	public int getResourceType() {
		return getClient().getResource();
	}

	public String getResourceId() {
		return getClient().getResourceId();
	}

	public int getVariant() {
		return 0;
	}

	public String getPathSuffix() {
		return null;
	}

	public String buildUrl() {
		if (client == null) {
			return null;
		}

		TextBuffer sb = new TextBuffer(getEndpoint());

		// Variant 1 appends one fixed segment and every other value appends another. The base
		// getVariant returns 0, so the default applies unless a subclass overrides it.
		switch (getVariant()) {
			case 1:
				sb.append(StringDecoder.decode(new byte[] {}));
				break;
			default:
				sb.append(StringDecoder.decode(new byte[] {}));
				break;
		}

		String resPath = "";
		// Types 1 and 2 each add a fixed prefix followed by the client's resource id, and 0 adds
		// nothing. Any other value throws before the URL is finished.
		switch (getResourceType()) {
			case 0:
				break;
			case 1:
				resPath = StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), getResourceId() });
				break;
			case 2:
				resPath = StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), getResourceId() });
				break;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", getResourceType());
		}
		sb.append(resPath);

		// Method may be override to provide suffix after the resource identity.
		// A separating slash is added when a non-empty suffix lacks one.
		String suffix = getPathSuffix();
		String checkSuffix = suffix == null ? "" : suffix;
		String compSuffix = suffix == null ? "" : suffix;
		// For example, "messages" gets a slash before it, while "/messages" and "  " do not.
		if (!"".equals(StringHelper.trim(checkSuffix))) {
			if (!StringHelper.startsWith(compSuffix, "/")) {
				sb.append("/");
			}
		}
		sb.append(suffix);

		return sb.toString();
	}

	int timeout;

	public int getTimeout() {
		// A timeout of 0 means unset and falls back to the client's timeout on every call.
		return timeout == 0 ? client.getTimeout() : timeout;
	}

	int retryCount = 0;

	protected int getRetryCount() {
		return retryCount;
	}

	protected final ODataQueryBuilder queryBuilder;

	protected String getQueryString() {
		return queryBuilder.toQueryString();
	}

	/**
	 * Status 204 is accepted by default, and the list can be extended for a request.
	 */
	List<Integer> successCodes = new List<Integer>(Array.toGenericList(Array.boxing(new int[] { 204 })));

	protected String getDefaultValue() {
		return StringHelper.EMPTY;
	}

	List<String> extraHeaders = new List<String>();

	protected byte[] getBodyBytes() {
		return new byte[0];
	}

	// protected event handlers

	protected void onText(String text) {
	}

	protected void onStatus(int code) {
	}

	protected void onBody(byte[] bytes) {
	}

	protected void onHeaders(Map<String, java.util.List<String>> headers) {
	}

}
