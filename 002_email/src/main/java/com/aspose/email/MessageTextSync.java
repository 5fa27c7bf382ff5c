/*
 * Adds generated text to the subject, HTML body and plain body of a MailMessage or a MAPI item.
 * Both sync methods first call extractTextParts, which fills three one-element arrays from a
 * stored marker. They then apply each non-null part only when a check shows the target does not
 * already hold it. extractTextParts builds the parts from the marker bytes when the flag is 1, and
 * from HostInfo values when the flag is 0 and the license status is 0. In any other case all three
 * parts stay null and the sync changes nothing. Read-only messages are skipped before extraction.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.PlatformInfo;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;

// MessageTextSync 类，用于同步邮件和邮件项的文本内容
class MessageTextSync {
	/**
	 * Format string for the HTML part, filled with a host name and a second argument (empty in the
	 * flag-1 case, the product identifier in the flag-0 case).
	 */
	private static final String headerFormat = StringDecoder.decode(new byte[]{});
	/**
	 * Marker text: if a plain body already contains it, the body rewrite is skipped; setRtfBody
	 * also compares the whole RTF body against it.
	 */
	private static final String rtfSignature = StringDecoder.decode(new byte[]{});

	// 同步邮件的文本内容
	static void syncMessage(MailMessage message) {
		// 如果邮件是只读邮件，则不进行任何同步操作
		if (TypeConverter.isInstance(message, ReadOnlyMailMessage.class))
			return;

		String header = null, html = null, body = null; // 初始化邮件头文本、HTML 文本和正文文本
		// One-element arrays act as out parameters; extractTextParts resets each to null before
		// filling any.
		String[] headerOut = { header }, htmlOut = { html }, bodyOut = { body }; // 初始化数组参数
		extractTextParts(message.getLock(), message.bodyText, headerOut, htmlOut, bodyOut); // 提取邮件头、HTML 和正文文本
		header = headerOut[0];
		html = htmlOut[0];
		body = bodyOut[0];

		// The header is appended only to a non-empty subject that does not already contain it, so
		// repeated syncs do not stack it and a null or empty subject is left unchanged.
		if (null != header && !StringHelper.contains(message.getSubject(), header)
				&& !StringHelper.isNullOrEmpty(message.getSubject())) { // 如果主题中不包含头文本，则修改主题
			message.setSubject(StringHelper.concat(message.getSubject(), header));
		}

		// HTML is rewritten only when the message already has an HTML body that differs from the
		// generated html; ContentNode at depth 1 rewrites the existing body with it.
		if (null != html && message.hasHtmlBody && null != message.htmlBody
				&& !StringHelper.isEqual(message.htmlBody, html)) { // 如果 HTML 文本与正文 HTML 不同，则修改 HTML 正文
			ContentNode contentNode = new ContentNode();
			contentNode.setSource(message.getHtmlBody());
			contentNode.setDepth(1);
			message.setHtmlBody(contentNode.rewrite(html));
		}

		// A body that already contains rtfSignature is not rewritten, so the body text is added
		// once.
		if (null != body && null != message.bodyText && StringHelper.indexOf(message.bodyText, rtfSignature, (short) 5) == -1) { // 如果正文文本中不含签名，则修改正文文本
			StringDecorator decorator = new StringDecorator();
			decorator.setSource(message.bodyText);
			decorator.setDepth(1);
			message.setBody(decorator.rewrite(body));
		}
	}

	// 同步 MAPI 邮件项的文本内容
	static void syncMapiItem(MapiMessageItemBase messageItem) {
		String header = null, html = null, body = null; // 初始化邮件头文本、HTML 文本和正文文本
		String[] headerOut = { header }, htmlOut = { html }, bodyOut = { body }; // 初始化数组参数
		extractTextParts(messageItem.getRawHeader(), messageItem.getCharsetName(), headerOut, htmlOut, bodyOut); // 提取邮件头、HTML 和正文文本
		header = headerOut[0];
		html = htmlOut[0];
		body = bodyOut[0];

		// Unlike syncMessage, this explicitly checks for a null subject before calling contains.
		if (null != header && null != messageItem.getSubject() && !StringHelper.contains(messageItem.getSubject(), header)
				&& !StringHelper.isNullOrEmpty(messageItem.getSubject())) { // 如果主题中不包含头文本，则修改主题
			messageItem.setSubject(StringHelper.concat(messageItem.getSubject(), header));
		}

		// The choice between rewriting the HTML or the RTF form is made in setRtfBody.
		if (null != html) {
			setRtfBody(messageItem, html); // 用 HTML 文本更新 RTF 正文
		}

		if (null != body && null != messageItem.getBody() && StringHelper.indexOf(messageItem.getBody(), rtfSignature, (short) 5) == -1) { // 如果正文文本中不含签名，则修改正文文本
			setBodyText(messageItem, body);
		}
	}

	// 将文本设置为 MAPI 邮件项的正文
	private static void setBodyText(MapiMessageItemBase messageItem, String body) {
		StringDecorator decorator = new StringDecorator();
		decorator.setSource(messageItem.getBody());
		decorator.setDepth(1);
		String stringBody = decorator.rewrite(body);
		// The byte encoding follows isStoreUnicodeOk: Unicode text, or else the item's own code
		// page; the property tag is 268435486 plus 1 in the Unicode case.
		boolean unicode = messageItem.isStoreUnicodeOk();
		byte[] byteBody = unicode ? TextEncoding.unicode().encode(stringBody) : CodePageUtils.getEncodingByCodePage(messageItem.getCodePage()).encode(stringBody);
		messageItem.setProperty(new MapiProperty(268435486L + (unicode ? 1 : 0), byteBody)); // 设置正文属性
	}

	// 将文本设置为 MAPI 邮件项的 RTF 正文
	private static void setRtfBody(MapiMessageItemBase messageItem, String html) {
		// For body type 1 the HTML body is rewritten and stored through setBodyRtf, then property
		// 269680898 is removed; other body types rewrite the existing RTF instead.
		if (messageItem.getBodyType() == 1 && !StringHelper.isEqual(messageItem.getBodyHtml(), html)) {
			FormulaRewriter rewriter = NodeFactory.create(1);
			rewriter.setSource(messageItem.getBodyHtml());
			rewriter.setDepth(1);
			messageItem.setBodyRtf(TextCodec.encodeHeader(rewriter.rewrite(html)), false);
			messageItem.removeProperty(269680898L);
		} else if (!StringHelper.isEqual(messageItem.getBodyHtml(), html)) {
			FormulaRewriter rewriter = NodeFactory.create(2);
			rewriter.setSource(messageItem.getBodyRtf());
			rewriter.setDepth(1);
			// The html is encoded with the item's body charset before being merged into the RTF.
			String nodeValue = TextCodec.encodeWithCharset(html, TextEncoding.fromCharset(messageItem.getBodyEncoding()));
			if (StringHelper.isNullOrEmpty(messageItem.getBodyRtf()) || !StringHelper.isEqual(messageItem.getBodyRtf(), rtfSignature))
				messageItem.setBodyRtf(rewriter.rewrite(nodeValue), false); // 修改 RTF 正文
		}
	}

	// 从标记值中提取头部文本、HTML 文本和正文文本
	static void extractTextParts(Object tag, String bodyEncoding, String[] header, String[] html, String[] body) {
		// Clearing first means any flag other than 0 or 1 returns three nulls.
		header[0] = null;
		html[0] = null;
		body[0] = null;

		// 1. 从标记值中取出数据及其状态
		byte[][] value = { null };
		// The tag is cast to ParserState, so any other non-null type throws ClassCastException.
		int flag = ParserState.readStoredMarker((ParserState) tag, value);
		byte[] data = value[0];

		// 2. 状态为 1 时，由数据生成文本
		if (flag == 1) {
			// 2.1. 由数据构建主机名
			String dsn = HostInfo.fromBytes(data);
			dsn = StringHelper.normalize(StringHelper.replace(dsn, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})));
			// A null result becomes the empty string before the format calls.
			dsn = (dsn == null) ? StringHelper.EMPTY : dsn;

			// 2.2. 用主机名生成各部分文本
			header[0] = StringHelper.format(StringDecoder.decode(new byte[]{}), dsn);
			html[0] = StringHelper.format(headerFormat, dsn, StringHelper.EMPTY);

			// Body text is produced only when bodyEncoding is non-null and differs from the host
			// name.
			if (null != bodyEncoding && !StringHelper.isEqual(bodyEncoding, dsn))
				body[0] = StringHelper.format(StringDecoder.decode(new byte[]{}), dsn, PlatformInfo.getVersion());
		} else if (flag == 0 && LicenseValidator.getLicenseStatus() == 0) { // 3. 状态为 0 且许可状态为 0 时，使用默认信息
			// 3.1. 将宿主设置为默认值
			header[0] = HostInfo.getDefaultHost();
			// 3.2. 使用产品名称和版本生成文本
			String identifier = StringHelper.format(StringDecoder.decode(new byte[]{}), HostInfo.getProductName(), HostInfo.getProductVersion());
			html[0] = StringHelper.format(headerFormat, HostInfo.getHostName(), identifier);

			// Same rule as the flag-1 branch, but compared against the normalized HostInfo host
			// name.
			if (null != bodyEncoding && !StringHelper.isEqual(bodyEncoding, StringHelper.normalize(HostInfo.getHostName())))
				body[0] = StringHelper.format(StringDecoder.decode(new byte[]{}), StringHelper.normalize(HostInfo.getHostName()),
						PlatformInfo.getVersion(), StringHelper.format(StringDecoder.decode(new byte[]{}), HostInfo.getProductName(),
								HostInfo.getProductVersion()));
		}
	}
}
