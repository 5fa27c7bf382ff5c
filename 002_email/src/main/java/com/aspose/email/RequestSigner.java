/*
 * Signing contract: signUrl adds signature data to a URL or a header map, and signBytes returns a
 * signature string for raw bytes.
 */
package com.aspose.email;

import java.util.Map;

interface RequestSigner
{

	void signUrl(StringBuilder url, Map<String, String> headerMap);
	String signBytes(byte[] bytes);

}
