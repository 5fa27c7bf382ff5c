/*
 * Signs a message with DKIM by saving it as EML bytes and splitting the header block from the body
 * at the first blank line. It hashes the canonicalized body, picks the header fields to sign and
 * builds a DKIM-Signature value with an empty b= tag. It then signs the canonicalized fields
 * followed by that header, appends the signature to b= and reloads the signed text as a new
 * MailMessage. The key and the settings are held unchanged between calls.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.system.io.MemoryStream;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Signs a message with DKIM (RFC 6376): hashes the canonicalized body, signs the canonicalized headers
 * with the RSA key and returns the message with the DKIM-Signature header on top.
 */
class DkimSigner
{
	private static final String HEADER_NAME = "DKIM-Signature";
	/**
	 * Signed when the settings name no headers.
	 */
	private static final java.util.List<String> DEFAULT_HEADERS = Arrays.asList("From", "To", "Subject", "Date");

	private final PrivateKey key;
	private final DKIMSignatureInfo info;

	DkimSigner(PrivateKey key, DKIMSignatureInfo info)
	{
		// A null key or null settings fail here rather than at signing time.
		ArgumentGuard.checkNotNull(key, "rsa");
		ArgumentGuard.checkNotNull(info, "signatureInfo");
		this.key = key;
		this.info = info;
	}

	final MailMessage sign(MailMessage message)
	{
		byte[] eml;
		MemoryStream stream = new MemoryStream();
		try
		{
			message.saveToStream(stream, SaveOptions.getDefaultEml());
			eml = stream.toArray();
		}
		finally
		{
			stream.dispose();
		}

		// one char a byte, so that the text maps back to the same bytes
		String text = new String(eml, StandardCharsets.ISO_8859_1);
		// The header block keeps the CRLF of its last line, and the body starts after the blank
		// line; for example, "A: 1\r\n\r\nHi" gives split 4, headers "A: 1\r\n" and body "Hi".
		// With no blank line, the whole text counts as headers and the body is empty.
		int split = text.indexOf("\r\n\r\n");
		String headerBlock = split < 0 ? text : text.substring(0, split + 2);
		String body = split < 0 ? "" : text.substring(split + 4);

		// Only RSASha1 selects SHA-1, and any other value gives SHA-256; likewise, only Relaxed
		// gives the relaxed form, and anything else is simple.
		boolean sha1 = info.getHashAlgorithm() == DKIMHashAlgorithm.RSASha1;
		boolean relaxedHeaders = info.getHeaderCanonicalization() == CanonicalizationType.Relaxed;
		boolean relaxedBody = info.getBodyCanonicalization() == CanonicalizationType.Relaxed;

		String bodyHash;
		try
		{
			MessageDigest digest = MessageDigest.getInstance(sha1 ? "SHA-1" : "SHA-256");
			bodyHash = Base64Encoder.toBase64String(digest.digest(
					canonicalizeBody(body, relaxedBody).getBytes(StandardCharsets.ISO_8859_1)));
		}
		catch (GeneralSecurityException e)
		{
			throw new MailException(e.getMessage(), e);
		}

		// the fields of the header block, each with its folded lines
		java.util.List<String> fields = new ArrayList<String>();
		for (String line : headerBlock.split("\r\n"))
		{
			if (line.length() == 0)
			{
				continue;
			}
			// A line starting with a space or tab continues the previous field and is rejoined
			// with its CRLF; at the very start, such a line becomes a field of its own.
			if ((line.charAt(0) == ' ' || line.charAt(0) == '\t') && fields.size() > 0)
			{
				fields.set(fields.size() - 1, fields.get(fields.size() - 1) + "\r\n" + line);
			}
			else
			{
				fields.add(line);
			}
		}

		// the last unused instance of each named header is signed (RFC 6376, 5.4.2)
		java.util.List<String> names = info.getHeaders().isEmpty() ? DEFAULT_HEADERS : info.getHeaders();
		boolean[] used = new boolean[fields.size()];
		StringBuilder signedData = new StringBuilder();
		StringBuilder signedNames = new StringBuilder();
		for (String name : names)
		{
			// Scanning from the end picks the last unused instance, so a name listed twice signs
			// the next earlier one. A name with no matching field is left out of h= altogether.
			for (int i = fields.size() - 1; i >= 0; i--)
			{
				int colon = fields.get(i).indexOf(':');
				if (!used[i] && colon > 0 && fields.get(i).substring(0, colon).trim().equalsIgnoreCase(name))
				{
					used[i] = true;
					signedData.append(canonicalizeHeader(fields.get(i), relaxedHeaders)).append("\r\n");
					if (signedNames.length() > 0)
					{
						signedNames.append(':');
					}
					signedNames.append(name);
					break;
				}
			}
		}

		// The b= tag stays empty while signing, and this header is added to the signed data
		// without a trailing CRLF.
		String value = "v=1; a=" + (sha1 ? "rsa-sha1" : "rsa-sha256")
				+ "; c=" + (relaxedHeaders ? "relaxed" : "simple") + "/" + (relaxedBody ? "relaxed" : "simple")
				+ "; d=" + info.getDomain() + "; s=" + info.getSelector()
				+ "; h=" + signedNames + "; bh=" + bodyHash + "; b=";
		signedData.append(canonicalizeHeader(HEADER_NAME + ": " + value, relaxedHeaders));

		try
		{
			Signature signature = Signature.getInstance(sha1 ? "SHA1withRSA" : "SHA256withRSA");
			signature.initSign(key);
			signature.update(signedData.toString().getBytes(StandardCharsets.ISO_8859_1));
			value += Base64Encoder.toBase64String(signature.sign());
		}
		catch (GeneralSecurityException e)
		{
			throw new MailException(e.getMessage(), e);
		}

		String signed = HEADER_NAME + ": " + value + "\r\n" + text;
		MemoryStream signedStream = new MemoryStream(signed.getBytes(StandardCharsets.ISO_8859_1));
		try
		{
			return MailMessage.loadWithDefaults(signedStream);
		}
		finally
		{
			signedStream.dispose();
		}
	}

	/** A header field (name, colon, value with its folding) in the simple or relaxed form, without the line end. */
	private static String canonicalizeHeader(String field, boolean relaxed)
	{
		if (!relaxed)
		{
			return field;
		}
		int colon = field.indexOf(':');
		String name = field.substring(0, colon).trim().toLowerCase(Locale.ROOT);
		// For example, "Subject:  Hi \r\n there" becomes "subject:Hi there".
		String value = field.substring(colon + 1).replace("\r\n", "").replaceAll("[ \t]+", " ").trim();
		return name + ":" + value;
	}

	/** The body in the simple or relaxed form: trailing empty lines removed, every line ended with CRLF. */
	private static String canonicalizeBody(String body, boolean relaxed)
	{
		// The limit of -1 keeps trailing empty strings, so trailing empty lines are counted and
		// then dropped. For example, a relaxed "a \r\n\r\n" gives ["a ", "", ""], which ends up as
		// "a\r\n".
		String[] lines = body.split("\r\n", -1);
		int count = lines.length;
		if (relaxed)
		{
			for (int i = 0; i < count; i++)
			{
				lines[i] = lines[i].replaceAll("[ \t]+", " ").replaceAll(" +$", "");
			}
		}
		while (count > 0 && lines[count - 1].length() == 0)
		{
			count--;
		}
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < count; i++)
		{
			result.append(lines[i]).append("\r\n");
		}
		// An empty simple body becomes a single CRLF, while an empty relaxed body stays empty.
		if (count == 0 && !relaxed)
		{
			result.append("\r\n");
		}
		return result.toString();
	}
}
