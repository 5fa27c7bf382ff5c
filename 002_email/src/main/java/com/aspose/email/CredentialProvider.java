/*
 * Builds an authentication request from a network credential. The user name, prefixed with the
 * domain and a backslash when a domain is set, is joined with the password, turned into bytes and
 * Base64 encoded. A second encoded text, with the password replaced by Formatter.EMPTY, is
 * returned for logging unless credential logging is switched on.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.generic.Dictionary;

class CredentialProvider extends AbstractAuthenticator
{
        /**
         * Serves only as the lock object in createRequest; nothing is stored in it here.
         */
        private final Dictionary<Object, NetworkCredential> credentialCache = new Dictionary<Object, NetworkCredential>();

        @Override
        public AuthResult createRequest(String authData, NetworkCredential credential, Object authObject)
        {
            synchronized (credentialCache)
            {
                String userName = credential.getUserName();
                String domain = credential.getDomain();
                // For example, domain D and user U give the user name D\U; with no domain, U is
                // used as is.
                if (!StringHelper.isNullOrEmpty(domain))
                    userName = StringHelper.concat(new String[]{domain, "\\", userName});

                String request = Base64Encoder.encode(toCredentials().getBytes(StringHelper.concat(new String[]{"", userName, "", credential.getPassword()})));

                // The same layout is built with the password left out, so the log text holds the
                // password only when EmailClient.showCredentialsInLog is set.
                String defaultRequest = Base64Encoder.encode(toCredentials().getBytes(StringHelper.concat(new String[]{"", userName, "", Formatter.EMPTY})));
                if (EmailClient.showCredentialsInLog)
                {
                    defaultRequest = request;
                }
                // The encoded request, the true flag and the log text are returned together in one
                // AuthResult.
                return new AuthResult(request, true, defaultRequest);
            }
        }

        @Override
        public MessageFlag getSettings()
        {
            return MessageFlag.flag8;
        }

        /// <summary>
        /// Gets whether the provider is ready.
        /// </summary>
        /// <returns></returns>
        @Override
        public boolean isReady()
        {
            // Always reports ready, so no setup is needed before createRequest.
            return true;
        }
}
