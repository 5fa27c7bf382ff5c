/*
 * Holds a server's host and port, storing the host in ASCII form.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.DateTime;

import java.net.IDN;

class ServerEndpoint
{
    private final String host;
    private final int port;

    private DateTime created = new DateTime();

    public ServerEndpoint(String host, int port)
    {
        // A host with any character above 127 is converted with IDN.toASCII, so bücher.example is
        // stored as xn--bcher-kva.example; a null or empty host is kept as it is.
        if (!isAscii(host))
            this.host = IDN.toASCII(host);
        else
            this.host = host;
        this.port = port;
    }

    public static boolean isAscii(String v)
    {
        if (StringHelper.isNullOrEmpty(v))
            return true;
        for (int i = 0; i < v.length(); i++)
        {
            if (v.charAt(i) > 127)
            {
                return false;
            }
        }
        return true;
    }

    final String getHost()
    {
        return host;
    }

    final int getPort()
    {
        return port;
    }

}
