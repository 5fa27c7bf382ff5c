package com.aspose.email.internal.cms;

import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSTypedData;

/**
 * The content a detached CMS signature was made over.
 */
public final class DetachedContent {
	private final byte[] content;

	public DetachedContent(byte[] content) {
		this.content = content;
	}

	public byte[] getContent() {
		return content;
	}

	CMSTypedData toTypedData() {
		return new CMSProcessableByteArray(content);
	}
}
