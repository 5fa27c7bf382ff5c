/*
 * Holds a user name, password and domain exactly as set, turning a null field into an empty string
 * only when it is read. Acting as its own ICredentials, it answers every request with itself,
 * whatever the URI or authentication type.
 */
package com.aspose.email.system;

/**
 * A user name, password and domain.
 */
public class NetworkCredential implements ICredentials {

	private String userName;
	private String password;
	private String domain;

	/**
	 * Every field starts as an empty string.
	 */
	public NetworkCredential() {
		this("", "", "");
	}

	public NetworkCredential(String userName, String password) {
		this(userName, password, "");
	}

	/**
	 * Nulls are stored as given; only the getters map them to "".
	 */
	public NetworkCredential(String userName, String password, String domain) {
		this.userName = userName;
		this.password = password;
		this.domain = domain;
	}

	public String getUserName() {
		return userName == null ? "" : userName;
	}

	public void setUserName(String value) {
		userName = value;
	}

	public String getPassword() {
		return password == null ? "" : password;
	}

	public void setPassword(String value) {
		password = value;
	}

	public String getDomain() {
		return domain == null ? "" : domain;
	}

	public void setDomain(String value) {
		domain = value;
	}

	public NetworkCredential getCredential(java.net.URI uri, String authType) {
		return this;
	}
}
