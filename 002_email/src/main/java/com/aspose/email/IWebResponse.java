package com.aspose.email;

import com.aspose.email.internal.helpers.Uri;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.io.Stream;

/**
 * The answer to a web request: its content and how it is typed and encoded, its headers and status.
 */
interface IWebResponse extends IDisposable
{
	boolean isChunked();

	String getContentType();

	boolean isMultipart();

	String getCharset();

	String getEncoding();

	Stream getContentStream();

	Uri getHeaders();

	IGenericDictionary<String, String> getParameters();

	int getLength();

	String getName();

	String getHeader(String name);
}
