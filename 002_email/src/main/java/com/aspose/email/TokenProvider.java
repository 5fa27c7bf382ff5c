/*
 * Obtains OAuth access tokens by posting a URL-encoded refresh-token form to a token endpoint and
 * caching the result. getInstance hands out one shared provider for each distinct set of endpoint,
 * client id, secret and refresh token, under a lock on the instances map. getAccessToken takes the
 * provider's own lock and reuses the cached token until it is within five seconds of expiry, and
 * only then calls fetchToken. fetchToken sends the request, flattens the JSON-like reply into
 * comma-separated pairs, and keeps the three keys known to responseKeyMap.
 */
package com.aspose.email;

import com.aspose.email.internal.common.EntryIdCodec;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.diagnostics.DiagnosticLogger;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.helpers.NumberFormatter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class TokenProvider implements ITokenProvider {
    /**
     * Delegates to the shared getInstance with its own fixed endpoint, so repeated calls with the
     * same credentials return the same provider object.
     */
    public static class Google {
        static final String endpointUrl = StringDecoder.decode(new byte[] {});

        public static TokenProvider getInstance(String clientId, String clientSecret, String refreshToken) {
            return TokenProvider.getInstance(endpointUrl, clientId, clientSecret, refreshToken);
        }
    }

    public static class Outlook {
        static final String endpointUrl = StringDecoder.decode(new byte[] {});

        public static TokenProvider getInstance(String clientId, String clientSecret, String refreshToken) {
            return TokenProvider.getInstance(endpointUrl, clientId, clientSecret, refreshToken);
        }
    }

    /**
     * Entries are only ever added, so each distinct parameter combination keeps its provider, and
     * that provider's cached token, for the life of the class.
     */
    private final static Dictionary<String, TokenProvider> instances;
    static {
        instances = new Dictionary<String, TokenProvider>();
    }

    public static TokenProvider getInstance(String requestUrl, String clientId, String clientSecret, String refreshToken) {
        synchronized (instances) {
            // The key is lower-cased, so parameter sets that differ only in letter case share one
            // provider.
            String key = StringHelper.toLower(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { requestUrl, clientId, clientSecret, refreshToken }));
            // The check and the insert run inside the same synchronized block, so two threads
            // asking for the same key cannot create two providers.
            if (!instances.containsKey(key)) {
                TokenProvider tokenProvider = new TokenProvider(requestUrl, clientId, clientSecret, refreshToken);
                instances.addItem(key, tokenProvider);
            }

            return instances.get_Item(key);
        }
    }

    /**
     * Guards cachedToken so that concurrent callers of one provider trigger at most one fetch at a
     * time.
     */
    private final Object lock = new Object();
    /**
     * Null until the first fetch; it is replaced as a whole on each refresh.
     */
    private OAuthToken cachedToken;
    private final String requestUrl;
    private final String clientId;
    private final String clientSecret;
    private final String refreshToken;

    TokenProvider(String requestUrl, String clientId, String clientSecret, String refreshToken) {
        this.requestUrl = requestUrl;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.refreshToken = refreshToken;
        this.useBasicAuthorization = false;
    }

    @Override
    public void dispose() {
    }

    private boolean useBasicAuthorization;

    public boolean getUseBasicAuthorization() {
        return useBasicAuthorization;
    }

    public void setUseBasicAuthorization(boolean value) {
        useBasicAuthorization = value;
    }

    private String login;

    public String getLogin() {
        return login;
    }

    public void setLogin(String value) {
        login = value;
    }

    private String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        password = value;
    }

    /**
     * Token provider request URL.
     */
    public String getRequestUrl() {
        return this.requestUrl;
    }

    /**
     * Nothing in the shown code assigns this field; fetchToken skips it while it is null.
     */
    private KeyValuePair<String, String>[] extraParameters;

    /**
     * Extra parameters to apply during a token generation.
     */
    public KeyValuePair<String, String>[] getExtraParameters() {
        return this.extraParameters;
    }

    /**
     * Client ID (for Google or Outlook).
     */
    public String getClientId() {
        return this.clientId;
    }

    /**
     * Client secret (for Google or Outlook).
     */
    public String getClientSecret() {
        return this.clientSecret;
    }

    /**
     * Refresh token.
     */
    public String getRefreshToken() {
        return this.refreshToken;
    }

    @Override
    public OAuthToken getAccessToken() {
        return this.getAccessToken(false);
    }

    @Override
    public OAuthToken getAccessToken(boolean ignoreExistingToken) {
        synchronized (lock) {
            // A fetch happens on a forced refresh, on the first call, or when expiry is five
            // seconds or less away. For example, a token valid for 3600 seconds is reused until
            // 3595 seconds after it was fetched.
            if (ignoreExistingToken || this.cachedToken == null || DateTime.op_LessThanOrEqual(this.cachedToken.getExpirationDateTime(), DateTime.getNow().addSeconds(5))) {
                try {
                    this.cachedToken = fetchToken();
                } catch (IOException ex) {
                    // Wraps I/O failures unchecked, so callers of getAccessToken get a
                    // RuntimeException, and cachedToken keeps its previous value.
                    throw new RuntimeException(ex);
                }
            }

            return this.cachedToken;
        }
    }

    /**
     * Returns a new token without touching cachedToken; getAccessToken decides when to call it and
     * stores the result.
     */
    OAuthToken fetchToken() throws IOException {
        String accessToken = null;
        String loggedResponseValue = null;
        int expiresInSeconds = 0;
        // If the reply has no expiry entry, validThru stays at the maximum date, and
        // getAccessToken reuses the token until a forced refresh.
        DateTime validThru = DateTime.MaxValue.Clone();

        TextBuffer bodyBuffer = new TextBuffer(StringDecoder.decode(new byte[] {}));

        // The refresh token, client id and client secret are each URL-encoded before formatting,
        // so reserved characters cannot break the form body.
        bodyBuffer.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { HttpUtility.urlEncode(this.getRefreshToken()) });
        bodyBuffer.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { HttpUtility.urlEncode(this.getClientId()) });
        bodyBuffer.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { HttpUtility.urlEncode(this.getClientSecret()) });

        if (extraParameters != null) {
            for (KeyValuePair<String, String> tokenRequestFormSegment : extraParameters) {
                // Only the value of each extra pair is URL-encoded; the key is inserted as given.
                bodyBuffer.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { tokenRequestFormSegment.getKey(), HttpUtility.urlEncode(tokenRequestFormSegment.getValue()) });
            }
        }

        String body = bodyBuffer.toString();
        // The length header is taken from these UTF-8 bytes rather than the string length, so a
        // character such as é counts as two.
        byte[] bodyBytes = TextEncoding.getUtf8().getBytes(body);

        HttpURLConnection connection = (HttpURLConnection) new URL(this.getRequestUrl()).openConnection();
        HttpUtility.prepareConnection(connection);
        connection.setRequestMethod(StringDecoder.decode(new byte[] {}));
        connection.setRequestProperty(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        if (this.getUseBasicAuthorization()) {
            // When basic authorization is enabled, login and password are joined through a format
            // string and Base64-encoded from their UTF-8 bytes.
            String userNameAndPassword = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { this.getLogin(), this.getPassword() });

            String hashPassword = EntryIdCodec.toBase64String(TextEncoding.getUtf8().getBytes(userNameAndPassword));
            connection.setRequestProperty(StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] {}));
        }
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setRequestProperty(StringDecoder.decode(new byte[] {}), Integer.toString(bodyBytes.length));

        // The output stream is opened only for a non-empty body.
        if (bodyBytes.length > 0) {
            OutputStream os = connection.getOutputStream();
            os.write(bodyBytes);
        }

        String response;
        try {
            InputStream is = connection.getInputStream();
            response = readResponse(is);
        } catch (IOException ex) {
            InputStream es = connection.getErrorStream();
            throw new RuntimeException(readResponse(es));
        } finally {
            // Runs on both the success and failure paths, so the connection is released before any
            // parsing.
            connection.disconnect();
        }

        // Braces, quotes and line breaks are stripped so that a flat reply reduces to key:value
        // pairs separated by commas; nested objects are not understood.
        response = StringHelper.replace(response, "{", "");
        response = StringHelper.replace(response, "}", "");
        response = StringHelper.replace(response, "\"", "");
        response = StringHelper.replace(response, "\n", "");
        response = StringHelper.replace(response, "\r", "");

        // Each comma-separated entry is split at its colons, and only the first two pieces are
        // used as key and value.
        for (String s : StringHelper.split(response, new String[] { "," }, 0)) {
            String[] keyValue = StringHelper.split(s, ':');

            // Keys are trimmed and lower-cased before lookup, so matching ignores case and
            // surrounding spaces.
            String key = StringHelper.toLower(StringHelper.trim(keyValue[0]));
            String value = HttpUtility.urlDecode(StringHelper.trim(keyValue[1]));
            // Keys that responseKeyMap does not recognise fall to the default branch and are
            // ignored.
            switch (responseKeyMap.indexOf(key)) {
                case 0:
                    accessToken = value;
                    break;
                case 1:
                    loggedResponseValue = value;
                    break;
                case 2:
                    // The expiry is relative: a value of 3600 sets validThru to the current time
                    // plus 3600 seconds.
                    expiresInSeconds = EntryIdCodec.toInt32(value);
                    DateTime.getNow().addSeconds(expiresInSeconds).CloneTo(validThru);
                    break;
                default:
                    break;
            }
        }

        DiagnosticLogger.writeLine("");
        DiagnosticLogger.writeLine(StringDecoder.decode(new byte[] {}));
        DiagnosticLogger.writeLine(StringDecoder.decode(new byte[] {}));
        DiagnosticLogger.writeLine(StringDecoder.decode(new byte[] {}));
        // the token itself is a credential and is not written to the log
        DiagnosticLogger.writeLine(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { accessToken == null ? null : "***" }));
        DiagnosticLogger.writeLine(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { loggedResponseValue }));
        DiagnosticLogger.writeLine(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { NumberFormatter.format(expiresInSeconds) }));
        DiagnosticLogger.writeLine(StringDecoder.decode(new byte[] {}));
        DiagnosticLogger.writeLine("");

        // A reply without an access-token entry still yields a token, with a null access token.
        return new OAuthToken(accessToken, validThru.Clone());
    }

    /**
     * Reads the stream line by line and joins the lines without separators, then closes the reader
     * and, in the finally block, the stream, even when reading fails.
     */
    private String readResponse(InputStream stream) throws IOException {
        try {
            BufferedReader r = new BufferedReader(new InputStreamReader(stream));
            StringBuilder total = new StringBuilder();
            String line;
            while ((line = r.readLine()) != null) {
                total.append(line);
            }
            r.close();
            return total.toString();
        } finally {
            stream.close();
        }
    }

    /**
     * indexOf on this map gives positions 0, 1 and 2 for its three names, in the order given here,
     * which fetchToken's switch relies on.
     */
    private static final CaseMapper responseKeyMap;
    static {
        responseKeyMap = new CaseMapper(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
    }
}
