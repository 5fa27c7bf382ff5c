/*
 * Signs requests with a keyed MAC made from secretKey, using the algorithm and charset named by
 * the decoded constants. URLs that start with the decoded prefix get the key ID and the MAC
 * appended as query parameters. Any other string gets them as two header entries. signBytes signs
 * raw bytes for ApiClient's response check. All MAC output goes through stripBase64Padding, and a
 * failed MAC setup returns null instead of throwing.
 */
package com.aspose.email;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class HmacRequestSigner implements RequestSigner
{
	private static final String charset = StringDecoder.decode(new byte[]{});

	private static final String algo = StringDecoder.decode(new byte[]{});

	private String keyId;
	private String secretKey;

	public HmacRequestSigner(String keyId, String secretKey)
	{
		this.keyId = keyId;
		this.secretKey = secretKey;
	}


	@Override
	public void signUrl(StringBuilder url, Map<String, String> headerMap)
	{
		String strUrl = url.toString();

		if (strUrl.startsWith(StringDecoder.decode(new byte[]{})))
		{
			try
			{
				URL url_ = new URL(strUrl);
				String query = url_.getQuery();

				// Chooses '?' or '&' depending on whether the URL already has a query.
				if (query == null)
					url.append("?");
				else
					url.append("&");
				url.append(StringDecoder.decode(new byte[]{}));
				url.append(keyId);
				// The MAC covers the whole URL including the key ID parameter, but not the
				// signature parameter appended after it. A checker has to drop that last parameter
				// before recomputing the MAC.
				String base64Hash = hmacBase64(url.toString());

				url.append(StringDecoder.decode(new byte[]{}));
				url.append(base64Hash);
			}
			catch (MalformedURLException ex)
			{
				// not a valid URL: leave it unsigned
			}
		}
		else
		{
			addSignatureParams(strUrl, headerMap);
		}
	}

	private void addSignatureParams(String url, Map<String, String> headerMap)
	{
		String hmac = hmacBase64(url);
		headerMap.put(StringDecoder.decode(new byte[]{}), this.keyId);
		headerMap.put(StringDecoder.decode(new byte[]{}), hmac);
	}

	@Override
	public String signBytes(byte[] byteString)
	{
		try
		{
			Mac mac = Mac.getInstance(algo);
			SecretKeySpec secret_key = new SecretKeySpec(secretKey.getBytes(charset), algo);
			mac.init(secret_key);

			String results = new String(Base64Codec.encode(mac.doFinal(byteString)), charset);

			results = stripBase64Padding(results);

			return results;
		}
		catch (UnsupportedEncodingException ex)
		{
			return null;
		}
		catch (NoSuchAlgorithmException ex)
		{
			return null;
		}
		catch (InvalidKeyException ex)
		{
			return null;
		}
	}


	private String hmacBase64(String stringToSign)
	{
		try
		{
			Mac mac = Mac.getInstance(algo);
			SecretKeySpec secret_key = new SecretKeySpec(secretKey.getBytes(charset), algo);
			mac.init(secret_key);

			// The input is lowercased before signing, so URLs that differ only in case give the
			// same MAC. signBytes does not lowercase.
			String results = new String(Base64Codec.encode(mac.doFinal(stringToSign.toLowerCase().getBytes(charset))), charset);

			results = stripBase64Padding(results);

			return results;
		}
		catch (UnsupportedEncodingException ex)
		{
			return null;
		}
		catch (NoSuchAlgorithmException ex)
		{
			return null;
		}
		catch (InvalidKeyException ex)
		{
			return null;
		}
	}



	/**
	 * Replaces regex matches of the two decoded patterns with '-' and '_', then removes every
	 * trailing '='. For example, a result ending in 'ab==' ends in 'ab'.
	 */
	private static String stripBase64Padding(String in)
	{
		String out = in.replaceAll(StringDecoder.decode(new byte[]{}), "-").replaceAll(StringDecoder.decode(new byte[]{}), "_");
		while (out.endsWith("="))
			out = out.substring(0, out.length() - 1);

		return out;
	}

}
