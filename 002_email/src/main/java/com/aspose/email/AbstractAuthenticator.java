/*
 * Gives connection handlers a default base. A credential passes only when it is not null, isReady
 * is false by default, and handle ignores its argument. The host string passed to log is kept and
 * later read by toCredentials as an encoding name.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.NetworkCredential;

abstract class AbstractAuthenticator implements ConnectionHandler
{

    @Override
    public boolean authenticate(NetworkCredential credential)
    {
        return credential != null;
    }

    @Override
    public void handle(Object obj)
    {

    }

    @Override
    abstract public MessageFlag getSettings();

    @Override
    public boolean isReady()
    {
        return false;
    }

    @Override
    public void log(String host)
    {
        this.name = host;
    }

    private String name;

    public TextEncoding toCredentials()
    {
        if (this.name != null)
            return TextEncoding.forName(this.name);
        return TextEncoding.getDefault();
    }

    @Override
    public String toString()
    {
        return getSettings().toString();

    }

}
