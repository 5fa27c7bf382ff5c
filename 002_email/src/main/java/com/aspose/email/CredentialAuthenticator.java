/*
 * Produces the client's replies in a login exchange that carries a user name and a password as
 * Base64 text. Given a server challenge, createRequest decodes it and picks the user name or the
 * password by its text. With no challenge it alternates per index. The first call stores the
 * credentials and sends the user name, and the next call removes them and sends the stored
 * password. credentialCache is the shared state and is guarded by synchronizing on it.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.generic.Dictionary;

class CredentialAuthenticator extends AbstractAuthenticator {
    /**
     * Keyed by the caller's index. An entry exists only between the user-name reply and the
     * password reply of the same exchange.
     */
    private final Dictionary<Object, NetworkCredential> credentialCache = new Dictionary<Object, NetworkCredential>();
    /**
     * indexOf maps normalized challenge text to a position. Positions 0 to 3 get the user name, 4
     * and 5 get the password, and any other result throws.
     */
    private static final CaseMapper encodingTable = new CaseMapper(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));


    @Override
    public MessageFlag getSettings() {
        return MessageFlag.flag1;
    }

    @Override
    public AuthResult createRequest(String data, NetworkCredential credentials, Object index) {
        String login = null;

        // A null or empty challenge skips decoding, so login stays null and the cached alternation
        // below decides the reply.
        if (!StringHelper.isNullOrEmpty(data)) {
            // drop the leading '+' and the whitespace after it
            if (data.charAt(0) == '+')
            {
                data = StringHelper.trim(StringHelper.remove(data, 0, 1));
            }
            // The challenge is Base64-decoded and then read as text in the encoding from
            // toCredentials.
            byte[] bytes = Base64Encoder.decode(data);
            login = toCredentials().getString(bytes);
        }

        synchronized (credentialCache) {
            if (!StringHelper.isNullOrEmpty(login)) {
                // Double quotes are removed and the text trimmed before lookup, so a quoted or
                // padded challenge still matches.
                switch (encodingTable.indexOf(StringHelper.trimStart(StringHelper.trim(StringHelper.replace(StringHelper.replace(login, "\"", ""), "", ""))))) {
                    case 0:
                    case 1:
                    case 2:
                    case 3: {
                        String username = credentials.getUserName();
                        String domain = credentials.getDomain();
                        if (!StringHelper.isNullOrEmpty(domain)) {
                            // A domain is prefixed with a backslash. Domain "CORP" and user "jo"
                            // give "CORP\jo" before Base64 encoding.
                            username = StringHelper.concat(new String[]{domain, "\\", username}); //$NON-NLS-1$
                        }
                        String result = Base64Encoder.encode(toCredentials().getBytes(username));
                        return new AuthResult(result, false, result);
                    }
                    case 4:
                    case 5: {
                        String passw = Base64Encoder.encode(toCredentials().getBytes(credentials.getPassword()));
                        // The third AuthResult value is the masked text unless
                        // EmailClient.showCredentialsInLog is set, in which case it is the real
                        // encoded password.
                        String passw2 = Base64Encoder.encode(toCredentials().getBytes(Formatter.hiddenText));
                        if (EmailClient.showCredentialsInLog) {
                            passw2 = passw;
                        }

                        return new AuthResult(passw, true, passw2);
                    }
                    default:
                        throw new ImapException("Unknown value: {0}", login);
                }
            }

            //checking of previous credentials
            NetworkCredential[] temp = new NetworkCredential[]{null};
            // tryGetValue fills temp[0] only when the index is present, so prev is null for a new
            // exchange.
            credentialCache.tryGetValue(index, temp);
            NetworkCredential prev = temp[0];
            if (prev != null) {
                // Removing the entry means the next call with this index starts over with the user
                // name.
                credentialCache.removeItemByKey(index);

                //encode and send password;
                login = Base64Encoder.encode(toCredentials().getBytes(prev.getPassword()));
                // Sends the password stored by the earlier call, not the one in the current
                // credentials argument.
                return new AuthResult(login, true);
            } else {
                // With nothing cached and no credentials there is no reply, and nothing is stored.
                if (credentials == null) {
                    return null;
                }
                // Stored before the user-name reply so the following call for this index returns
                // the password.
                credentialCache.addItem(index, credentials);
            }

            String userName = credentials.getUserName();

            String domain = credentials.getDomain();
            if (!StringHelper.isNullOrEmpty(domain)) {
                userName = StringHelper.concat(new String[]{domain, "\\", userName}); //$NON-NLS-1$
            }

            userName = Base64Encoder.encode(toCredentials().getBytes(userName));
            return new AuthResult(userName, false, userName);
        }
    }
}
