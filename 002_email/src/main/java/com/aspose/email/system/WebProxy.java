package com.aspose.email.system;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;

import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * An HTTP proxy server: its address and the credentials it asks for.
 */
public class WebProxy {

	private URI address;
	private ICredentials credentials;

	public WebProxy() {
	}

	public WebProxy(String address) {
		this.address = address == null ? null : toUri(address);
	}

	public WebProxy(String host, int port) {
		if (host == null) {
			throw new ArgumentNullException("host");
		}
		// URI.create throws IllegalArgumentException when the host and port do not form a valid
		// URI.
		this.address = URI.create("http://" + host + ":" + port);
	}

	public WebProxy(URI address) {
		this.address = address;
	}

	private static URI toUri(String address) {
		return URI.create(address.contains("://") ? address : "http://" + address);
	}

	public URI getAddress() {
		return address;
	}

	public void setAddress(URI value) {
		address = value;
	}

	public ICredentials getCredentials() {
		return credentials;
	}

	public void setCredentials(ICredentials value) {
		credentials = value;
	}



	/**
	 * Gives the proxy as a java.net.Proxy (NO_PROXY when no address is set).
	 */
	public Proxy toJava() {
		// A URI without a host component, such as a relative one, yields NO_PROXY. The credentials
		// play no part here.
		if (address == null || address.getHost() == null) {
			return Proxy.NO_PROXY;
		}
		int port = address.getPort() < 0 ? 80 : address.getPort();
		return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(address.getHost(), port));
	}
}
