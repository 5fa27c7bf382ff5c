/*
 * Multipart body built over a header collection, with a content-stream setter that only swaps
 * streams and a separate root-body stream. The one-argument constructor stores the headers. It
 * creates a boundary when the media type matches the compared string but names none. The
 * two-argument form leaves setup to MultipartBody.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

class MultipartEntity extends MultipartBody
{
	MultipartEntity(HeaderCollection headers)
	{
	    // Null headers throw ArgumentNullException before any field is set.
	    if (headers == null)
		    throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
	    this.headers = headers;
	    if (getContentType() != null && StringHelper.areEqual(getContentType().getMediaType(), StringDecoder.decode(new byte[]{})) && StringHelper.isNullOrEmpty(getContentType().getBoundary()))
	    super.initBoundary(false);
	}

	MultipartEntity(HeaderCollection headers, List<MimeHeaderCodec> additional)
	{
		super(headers, additional);
	}

	/**
	 * Closes the previous content stream and stores the new one without touching any header.
	 */
	final void setContentStream2(Stream value)
	{
		if (this.contentStream != null)
		{
			this.contentStream.close();
			this.contentStream = null;
		}

		this.contentStream = value;
	}

	/** The text after the closing boundary of the root multipart (the epilogue). */
	private Stream rootBody;

	final Stream getRootBody()
	{
		return rootBody;
	}

	final void setRootBody(Stream value)
	{
		rootBody = value;
	}
}
