/*
 * Checks S/MIME signatures on messages and attaches them. Every checkSignature overload ends in
 * the three-argument MailMessage version, and MapiMessage input is first converted with default
 * MailConversionOptions. That method decrypts the message when it reports being encrypted,
 * gathering encryption certificates from extractSignatureBytes on the way. It then reads a
 * ContentType header and uses the media type's position in smimeTypeMap to pick a branch. Indexes
 * 0 and 1 read the signature from one attachment, and index 2 splits the saved body at its
 * boundary into signed content and a detached signature. Failures inside these steps are stored on
 * the SmimeResult with setError and that result is returned.
 */
package com.aspose.email;

import com.aspose.email.internal.cms.DetachedContent;
import com.aspose.email.internal.cms.SignerEntries;
import com.aspose.email.internal.cms.SignerEntry;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.security.cryptography.X509Certificate2;
import com.aspose.email.system.security.cryptography.X509Store;

public class SecureEmailManager {
	private final static String reservedValue = StringDecoder.decode(new byte[] {});
	/**
	 * Compared with case-sensitive equals in extractSignatureBytes; encryptedMediaType is also the
	 * only type the attachment fallback loop checks.
	 */
	private final static String encryptedMediaType = StringDecoder.decode(new byte[] {});
	private final static String alternateEncryptedMediaType = StringDecoder.decode(new byte[] {});
	private final static String spareValue = StringDecoder.decode(new byte[] {});
	private final static String extraValue = StringDecoder.decode(new byte[] {});

	public final SmimeResult checkSignature(MapiMessage msg) {
		return checkSignature(msg, null, null);
	}

	public final SmimeResult checkSignature(MapiMessage msg, X509Certificate2 certificateForDecrypt) {
		return checkSignature(msg, certificateForDecrypt, null);
	}

	public final SmimeResult checkSignature(MapiMessage msg, X509Certificate2 certificateForDecrypt,
			X509Store certificateStore) {
		// The MailMessage checked is the one produced by this conversion with a fresh default
		// MailConversionOptions, not the MapiMessage itself.
		return checkSignature(msg.toMailMessage(new MailConversionOptions()), certificateForDecrypt, certificateStore);
	}

	public final SmimeResult checkSignature(MailMessage msg) {
		return checkSignature(msg, null, null);
	}

	public final SmimeResult checkSignature(MailMessage msg, X509Certificate2 certificateForDecrypt) {
		return checkSignature(msg, certificateForDecrypt, null);
	}

	public final SmimeResult checkSignature(MailMessage msg, X509Certificate2 certificateForDecrypt,
			X509Store certificateStore) {
		SmimeResult result = new SmimeResult();

		// Stays the input message unless decryption succeeds; every later header and attachment
		// read goes through this reference.
		MailMessage decryptedMessage = msg;

		try {
			if (msg.isEncrypted()) {
				// Certificates are read from the still-encrypted message before decrypting; a null
				// return adds none, but decryption is still attempted.
				byte[] signedData1 = extractSignatureBytes(msg);
				if (signedData1 != null) {
					result.getEncryptionCertificates()
							.addRange(SmimeCertificates.getEncryptionCertificates(signedData1, certificateStore));
				}

				decryptedMessage = msg.decrypt(SmimeKey.fromCertificate(certificateForDecrypt));
			}
		} catch (RuntimeException e2) {
			// The result keeps any encryption certificates already added, so a caller can see them
			// alongside the decryption error.
			result.setError(e2);
			return result;
		}

		// The first value of the header named by NameIndexTable id 8 is converted to a
		// ContentType; a null result or empty media type falls through to the error at the end of
		// the method.
		ContentType contentType = (ContentType) TypeConverter
				.convert(decryptedMessage.getHeaders().getFirstValue(NameIndexTable.getNameById(8)), ContentType.class);

		if (contentType != null && !StringHelper.isNullOrEmpty(contentType.getMediaType())) {
			// Lowercasing with the invariant culture before the lookup makes the media type match
			// smimeTypeMap regardless of case.
			switch (smimeTypeMap.indexOf(StringHelper.toLowerInvariant(contentType.getMediaType()))) {
				case 0:
				case 1:
					try {
						// Filled from the first attachment, in collectAllAttachments order, whose
						// media type equals either decoded string; the break below means later
						// matches are ignored.
						MemoryStream mimes7Content = new MemoryStream();

						try {
							for (AttachmentBase attachment : decryptedMessage.collectAllAttachments()) {
								if (StringHelper.equals(attachment.getContentType().getMediaType(),
										StringDecoder.decode(new byte[] {}), (short) 5)
										|| StringHelper.equals(attachment.getContentType().getMediaType(),
												StringDecoder.decode(new byte[] {}), (short) 5)) {
									attachment.setContentFrom(mimes7Content);
									break;
								}
							}

							// An empty stream means no matching attachment supplied bytes, so an
							// error is reported instead of handing empty data to the parser.
							if (mimes7Content.getLength() == 0L) {
								result.setError(new InvalidOperationException(StringDecoder.decode(new byte[] {})));
								return result;
							}

							byte[] signedData2 = (byte[]) mimes7Content.toArray();
							// No detached content is passed, so the signers are read from these
							// bytes alone.
							SignerEntries signerInfo2 = SmimeCertificates.getSigners(signedData2,
									(DetachedContent) null);
							result.getSigningCertificates().addRange(toCertificates(signerInfo2));
							return result;
						} finally {
							// Runs on every exit from the try block, including the early error
							// return above.
							if (mimes7Content != null) {
								mimes7Content.dispose();
							}
						}
					} catch (RuntimeException e1) {
						// Catches failures from reading the attachment or parsing the signers in
						// this branch.
						result.setError(e1);
						return result;
					}
				case 2: {
					// A parameter of the same ContentType, named by the decoded string, selects
					// the sub-branch; a missing or empty value is an error.
					String smimeType = contentType.getParameters().get_Item(StringDecoder.decode(new byte[] {}));

					if (StringHelper.isNullOrEmpty(smimeType)) {
						result.setError(new InvalidOperationException(StringDecoder.decode(new byte[] {})));
						return result;
					}

					// The lowercased parameter must sit at index 3 or 4 of smimeTypeMap; any other
					// value gives a NotSupportedException whose message is formatted with that
					// value.
					switch (smimeTypeMap.indexOf(StringHelper.toLowerInvariant(smimeType))) {
						case 3:
						case 4: {
							MemoryStream contentStream = new MemoryStream();

							try {
								EmlSaveOptions options = SaveOptions.getDefaultEml();

								// PreserveSignedContent is only switched on for messages whose
								// getOriginalIsTnef is false; otherwise the default EML options
								// are used as is.
								if (!decryptedMessage.getOriginalIsTnef()) {
									options.setPreserveSignedContent(true);
								}

								decryptedMessage.saveToStream(contentStream, options);
								// The message is saved and read back; readHeaders consumes the
								// top-level headers so the parser is left at the body.
								MimeReader contentParser = new MimeReader(contentStream);

								contentParser.readHeaders();

								byte[] boundaryBytes = TextEncoding.getAscii().getBytes(contentType.getBoundary());

								// The three reads must run in this order: this first readPart
								// consumes the text before the first boundary and is discarded,
								// the next returns the signed part, and readEntity then parses the
								// signature part.
								contentParser.getParser().readPart(boundaryBytes);

								byte[] contentBytes = ((MemoryStream) contentParser.getParser()
										.readPart(boundaryBytes)).toArray();

								// Both casts assume the parser returns MemoryStream content for
								// these parts.
								byte[] signerInfo1 = ((MemoryStream) ((MimeEntity) contentParser
										.readEntity(boundaryBytes)).getContentStream()).toArray();

								try {
									// The signed part's bytes go in as DetachedContent, so the
									// signers are read from the signature part checked against
									// that separate content.
									SignerEntries signerInfo = SmimeCertificates.getSigners(signerInfo1,
											new DetachedContent(contentBytes));

									result.getSigningCertificates().addRange(toCertificates(signerInfo));
								} catch (RuntimeException e) {
									result.setError(e);
									return result;
								}
							} finally {
								if (contentStream != null) {
									contentStream.dispose();
								}
							}
							// Reached only when the signers were read without an exception; the
							// result then holds the signing certificates and no error.
							return result;
						}
						default:
							result.setError(new NotSupportedException(
									StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { smimeType })));
							return result;
					}
				}
				default:
					// Any media type index other than 0, 1 or 2 is rejected here.
					result.setError(new InvalidOperationException(StringDecoder.decode(new byte[] {})));
					return result;
			}
		}

		// Reached when the header is missing, cannot be converted, or has an empty media type.
		result.setError(new InvalidOperationException(StringDecoder.decode(new byte[] {})));
		return result;
	}

	public MailMessage attachSignature(MailMessage msg, X509Certificate2 certificate) {
		// Only msg is checked; the certificate goes straight to SmimeKey.fromCertificate.
		ArgumentGuard.notNull(msg, StringDecoder.decode(new byte[] {}));

		return msg.attachSignature(SmimeKey.fromCertificate(certificate));
	}

	public MapiMessage attachSignature(MapiMessage msg, X509Certificate2 certificate) {
		ArgumentGuard.notNull(msg, StringDecoder.decode(new byte[] {}));

		// Converted with default options, signed, and converted back, so the returned MapiMessage
		// is built by fromMailMessage from the signed MailMessage.
		return MapiMessage.fromMailMessage(msg.toMailMessage(new MailConversionOptions()).attachSignature(SmimeKey.fromCertificate(certificate)));
	}

	public MailMessage attachSignature(MailMessage msg, X509Certificate2 certificate, SignatureOptions options) {
		ArgumentGuard.notNull(msg, StringDecoder.decode(new byte[] {}));

		// Only the detached flag of options is passed on to the message's attachSignature.
		return msg.attachSignature(SmimeKey.fromCertificate(certificate), options.getDetached());
	}

	public MapiMessage attachSignature(MapiMessage msg, X509Certificate2 certificate, SignatureOptions options) {
		ArgumentGuard.notNull(msg, StringDecoder.decode(new byte[] {}));

		return MapiMessage.fromMailMessage(
				msg.toMailMessage(new MailConversionOptions()).attachSignature(SmimeKey.fromCertificate(certificate), options.getDetached()));
	}

	/**
	 * Collects each signer entry's certificate and skips entries whose certificate is null; a null
	 * SignerEntries yields an empty array, so callers can pass the result to addRange without a
	 * check.
	 */
	private static X509Certificate2[] toCertificates(SignerEntries signerInfo) {
		List<X509Certificate2> list = new List();
		if (signerInfo != null) {
			for (SignerEntry i : (Iterable<SignerEntry>) signerInfo) {
				if ((i.getCertificate() != null)) {
					list.addItem(i.getCertificate());
				}
			}
		}

		return (X509Certificate2[]) list.toArray(new X509Certificate2[0]);
	}

	/**
	 * Searches an encrypted message for signature bytes in two passes. The first runs only when
	 * the top-level header's media type equals one of the two encrypted types, and takes the
	 * attachment with a given decoded name. The second takes the first attachment whose media type
	 * equals encryptedMediaType. A candidate's bytes are returned only when a parameter of its
	 * content type maps to index 5 of smimeTypeMap. If neither pass yields such a candidate, the
	 * method returns null.
	 */
	private static byte[] extractSignatureBytes(MailMessage msg) {
		MemoryStream mimes7Content = new MemoryStream();

		try {
			// A missing header yields a default ContentType instead of parsing a null value.
			ContentType contentType = msg.getHeaders().get_Item(StringDecoder.decode(new byte[] {})) != null
					? new ContentType(msg.getHeaders().get_Item(StringDecoder.decode(new byte[] {})))
					: new ContentType();

			if ((encryptedMediaType.equals(contentType.getMediaType()))
					|| (alternateEncryptedMediaType.equals(contentType.getMediaType()))) {
				for (Attachment attachment : msg.getAttachments()) {
					if (StringDecoder.decode(new byte[] {}).equals(attachment.getName())) {
						attachment.writeTo(mimes7Content);
						// The parameter value is passed to indexOf as read, without the
						// lowercasing checkSignature applies.
						switch (smimeTypeMap.indexOf(contentType.getParameters().get_Item(StringDecoder.decode(new byte[] {})))) {
							case 5:
								return (byte[]) mimes7Content.toArray();
						}
						// Only the first attachment with that name is examined, whether or not its
						// parameter matched.
						break;
					}
				}
			}

			// The second pass runs whenever the first did not return, including when the top-level
			// media type matched neither type.
			for (AttachmentBase attachment : msg.collectAllAttachments()) {
				if (encryptedMediaType.equals(attachment.getContentType().getMediaType())) {
					attachment.writeTo(mimes7Content);
					switch (smimeTypeMap.indexOf(
							attachment.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[] {})))) {
						case 5:
							return (byte[]) mimes7Content.toArray();
					}

					break;
				}
			}

			// A null here makes checkSignature skip adding encryption certificates.
			return null;
		} finally {
			if (mimes7Content != null) {
				mimes7Content.dispose();
			}
		}
	}

	/**
	 * Lookup table whose positions drive every switch above. Indexes 0 and 1 select the attachment
	 * branch, 2 the multipart branch, 3 and 4 the accepted parameter values in that branch, and 5
	 * the parameter extractSignatureBytes accepts.
	 */
	private static final CaseMapper smimeTypeMap = new CaseMapper(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));

}
