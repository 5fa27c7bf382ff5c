package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.helpers.Uri;
import com.aspose.email.internal.core.UriBuilder;
import com.aspose.email.internal.net.IWebProxy;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.io.Stream;

import java.net.URI;

/**
 * Proxy class for connection using HTTP proxy
 */
public class HttpProxy extends Proxy implements IWebProxy {
    private byte supportedAuthenticationMethods;

    /**
     * Provides initialization of proxy class with proxy server address and port.
     * <p>
     * Authentication will be set to NoAuthentication.
     *
     * @param proxyAddress Proxy address.
     * @param proxyPort    Proxy port.
     */
    public HttpProxy(String proxyAddress, int proxyPort) {
        this(proxyAddress, proxyPort, null, null, HttpAuthenticationMethods.NoAuthentication);
    }

    /**
     * Provides initialization of proxy class with proxy server address, port and user credentials.
     * <p>
     * Authentication will be set to Basic.
     *
     * @param proxyAddress  Proxy address.
     * @param proxyPort     Proxy port.
     * @param proxyUser     User login.
     * @param proxyPassword User password.
     */
    public HttpProxy(String proxyAddress, int proxyPort, String proxyUser, String proxyPassword) {
        this(proxyAddress, proxyPort, proxyUser, proxyPassword, HttpAuthenticationMethods.Basic);
    }

    /**
     * Provides initialization of proxy class with proxy server address, port, user credentials and
     * HttpAuthenticationMethods flag set.
     *
     * @param proxyAddress  Proxy address.
     * @param proxyPort     Proxy port.
     * @param proxyUser     User name.
     * @param proxyPassword User password.
     * @param authMethods   HttpAuthenticationMethods flags.
     */
    private HttpProxy(String proxyAddress, int proxyPort, String proxyUser, String proxyPassword,
                      byte authMethods) {
        super(proxyAddress, proxyPort, proxyUser, proxyPassword);
        setSupportedAuthenticationMethods(authMethods);
    }

    /**
     * Provides http proxy server supported authentication methods flags.
     *
     * @return authentication methods flags supported by http proxy.
     */
    public final byte getSupportedAuthenticationMethods(){
        return this.supportedAuthenticationMethods;
    }

   /**
     * Provides ability to setup http proxy server authentication methods flags.
     *
     * @param value authentication methods flags supported by http proxy.
     */
    public final void setSupportedAuthenticationMethods(byte value){
        this.supportedAuthenticationMethods = value;
    }

    @Override
    public void setUpStream(Stream stream, String hostName, int port) {
        StreamUtils.writeString(stream, StringDecoder.decode(new byte[]{}));
        HttpConnectRequest request = new HttpConnectRequest(this, stream, port, hostName);
        request.execute();
        switch (request.getStatusCode()) {
            case 200:
                return;
            case 407:
                throw new AsposeException("Authentication required. Please, set up your credentials.");
            default:
                throw new AsposeException(request.getStatusDescription());
        }
    }

    /**
     * Gets a System.Net.ICredentials object corresponding to this proxy server that authenticates client requests.
     * 
     * @return The http proxy server authentication credentials.
     */
    @Override
    public final ICredentials getCredentials() {
        return new NetworkCredential(this.getUsername(), this.getPassword());
    }
    
    /**
     * Sets a System.Net.ICredentials object that authenticates client requests.
     * 
     * @param value The ICredentials object to be used to authenticate the client's request.
     */
    public final void setCredentials(ICredentials value) {
        if (TypeConverter.isInstance(value, NetworkCredential.class)) {
        	NetworkCredential npValue = (NetworkCredential)value;
            this.setUsername(npValue.getUserName());
            this.setPassword(npValue.getPassword());
        } else {
            throw new AsposeNotSupportedException("Specified credential type does not supported.");
        }
    }

    /**
     * Informs about necessity of bypassing proxy server for host.
     *
     * @param host Host that should be checked.
     * @return Returns true if you should bypass proxy for host specified, else returns false.
     */
    public boolean isBypassed(URI host) {
        return this.isBypassedHost(Uri.from(host));
    }
    
    boolean isBypassedHost(Uri host){
        return false;
    }
    
    /**
    *Gets http proxy server address accessor.
    * @return HttpProxy server address accessor
     */
    public URI getProxy(URI destination){
        return getProxyUri(Uri.from(destination));
    }

    URI getProxyUri(Uri destination){
        UriBuilder b = new UriBuilder(getAddress());
        b.setPort(this.getPort());
        if (!(StringHelper.startsWith(this.getAddress(), StringDecoder.decode(new byte[]{}), (short) 3) ||
                StringHelper.startsWith(this.getAddress(), StringDecoder.decode(new byte[]{}), (short) 3))) {
            b.setScheme(this.getPort() == 443 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
        }
        return b.getUri();
    }

    @Override
    public Uri getProxy(Uri destination) {
    	return Uri.from(getProxyUri(destination));
    }

    @Override
    public boolean isBypassed(Uri host) {
    	return this.isBypassedHost(host);
    }
}
