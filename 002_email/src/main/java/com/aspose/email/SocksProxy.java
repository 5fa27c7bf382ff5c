package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.io.Stream;

/** 
 SOCKS proxy.
*/
public class SocksProxy extends Proxy
{
	private byte version;
	private byte supportedAuthenticationMethods = SocksAuthenticationMethods.NoAuthentication;

	/**
     * Constructor for proxy SOCKS4 without authentication.
     * 
     * @param address Host name to connect to.
     * @param port Port to connect to.
     */
    public SocksProxy(String address, int port)
    {
        this(address, port, null, null, SocksAuthenticationMethods.NoAuthentication, SocksVersion.SocksV4);
    }

    /**
     * Constructor for proxy SOCKS without authentication.
     * 
     * @param address Host name to connect to.
     * @param port Port to connect to.
     * @param version Version of SOCKS to use.
     * @see SocksVersion
     */
    public SocksProxy(String address, int port, byte version)
    {
        this(address, port, null, null, SocksAuthenticationMethods.NoAuthentication, version);
    }

        
    /**
     * Constructor for proxy SOCKS4 with authentication.
     * 
     * @param address Host name to connect to.
     * @param port Port to connect to.
     * @param userID Identification string for connecting to proxy server.
     */
    public SocksProxy(String address, int port, String userID)
    {
        this(address, port, userID, null, SocksAuthenticationMethods.NoAuthentication, SocksVersion.SocksV4);
    }

        
    /**
     * Constructor for proxy SOCKS5 with authentication.
     * 
     * @param address Host name to connect to.
     * @param port Port to connect to.
     * @param username User name for connecting to proxy server.
     * @param password Password for connecting to proxy server.
     */
    public SocksProxy(String address, int port, String username, String password)
    {
        this(
            address,
            port,
            username,
            password,
            (byte)(SocksAuthenticationMethods.NoAuthentication | SocksAuthenticationMethods.PlainText),
            SocksVersion.SocksV5);
    }

    private SocksProxy(
        String hostname,
        int port,
        String username,
        String password,
        byte supportedAuthenticationMethods,
        byte version)
    {
        super(hostname, port, username, password);

        setSupportedAuthenticationMethods(supportedAuthenticationMethods);
        setVersion(version);
    }

	/** 
	 Gets SOCKS version to use.
	 
	 @return SOCKS version to use.
	*/
	public final byte getVersion()
	{
		return version;
	}

	/** 
	 Sets SOCKS version to use.
	 
	 @param value SOCKS version to use.
	*/
	public final void setVersion(byte value)
	{
		version = value;
	}

	/** 
	 Gets authentication methods to use.
	 
	 @return Supported authentication methods.
	*/
	public final byte getSupportedAuthenticationMethods()
	{
		return supportedAuthenticationMethods;
	}

	/** 
	 Sets authentication methods to use.
	 
	 @param value Supported authentication methods.
	*/
	public final void setSupportedAuthenticationMethods(byte value)
	{
		supportedAuthenticationMethods = value;
		// Password authentication requires SOCKS5
		if ((value & SocksAuthenticationMethods.PlainText) == SocksAuthenticationMethods.PlainText)
		{
			version = SocksVersion.SocksV5;
		}
	}
	/**
	 Sets up the connection to the destination through the proxy over the given stream.
	 @param stream Stream connected to the proxy server.
	 @param address Destination host.
	 @param port Destination port.
	*/
	@Override
	public void setUpStream(Stream stream, String address, int port)
	{
		ArgumentGuard.validate(stream, StringDecoder.decode( new byte[]{}));

		switch (this.getVersion())
		{
			case SocksVersion.SocksV4:
				connectSocks4(stream, address, port);
				break;
			case SocksVersion.SocksV5:
				connectSocks5(stream, address, port);
				break;
		}
	}

	private void connectSocks4(Stream proxyStream, String destinationHost, int destinationPort)
	{
		Socks4ConnectRequest request = new Socks4ConnectRequest(this, proxyStream, (destinationPort & 0xFFFF), destinationHost);

		request.execute();

		// 90: request granted
		if (request.getStatus() != 90)
		{
			throw new AsposeException(StringHelper.format("Connect request failed. Response status: {0}({1})", new Object[] { EnumExtensions.toString(Socks4ReplyStatus.class, request.getStatus()), (int)(request.getStatus() & 0xFF) }));
		}
	}

	private void connectSocks5(Stream proxyStream, String destinationHost, int destinationPort)
	{
		Socks5MethodNegotiation negotiation = new Socks5MethodNegotiation(this, proxyStream);
		negotiation.execute();

		byte method = negotiation.getSelectedMethod();
		switch (method)
		{
			// 0: no authentication required
			case 0:
				break;
			case SocksAuthenticationMethods.PlainText:
			{
				Socks5UsernamePasswordAuth usernamePasswordAuth = new Socks5UsernamePasswordAuth(this, proxyStream);
				usernamePasswordAuth.execute();

				if (!usernamePasswordAuth.isAuthenticated())
				{
					throw new AsposeException("Authentication failed.");
				}
			}
			break;
			default:
				throw new AsposeException("Authentication is not supported");
		}

		Socks5ConnectRequest request = new Socks5ConnectRequest(this, proxyStream, (destinationPort & 0xFFFF), destinationHost);

		request.execute();

		// 0: request succeeded
		if (request.getStatus() != 0)
		{
			throw new AsposeException(StringHelper.format("Connect request failed. Response status: {0}({1})", new Object[] { EnumExtensions.toString(Socks5ReplyStatus.class, request.getStatus()), (int)(request.getStatus() & 0xFF) }));
		}
	}
}
