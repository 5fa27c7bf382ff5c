/*
 * Opens a POP3 connection for a session, trying one or more security options in order, and logs in
 * when the context asks for it. execute passes the context's host and port to connectWithFallback,
 * which builds the option order. For each option it calls connectTo, which opens the socket, adds
 * TLS if needed, reads the greeting and queries capabilities, and then authenticate.
 * Authentication tries user/password first, then timestamp login, then each handler mechanism. The
 * greeting saved by connectTo feeds the timestamp login.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.NetworkCredential;

class ConnectOperation extends Pop3BaseSession {
	public ConnectOperation(ClientSession session) {
		super(StringDecoder.decode(new byte[] {}), session);
	}

	public ConnectOperation(Pop3BaseSession session) {
		super(StringDecoder.decode(new byte[] {}), session);
	}

	/**
	 * The text of the server's first response, stored by connectTo and used by tryApopLogin.
	 */
	private String greeting;

	@Override
	void execute() {
		connectWithFallback(getPop3Context().getHostName(), getPop3Context().getPort());
	}

	private void connectWithFallback(String host, int port) {
		// The session stays not ready, the context unpaused and the result false; only a full
		// success reverses all three.
		getSession().setReady(false);
		getPop3Context().setPaused(false);
		setResult(Boolean.valueOf(false));

		// Security options to try, in order; for the automatic modes the port decides the order.
		int[] securityOptions = new int[] {};
		// getBufferSize picks the list. Values 0, 1 and 2 give that single option, 4 gives 1 and
		// 2, and 256 gives all three. For 4 and 256, port 110 puts the lower option first and any
		// other port puts 2 first; for example, 256 on port 995 tries 2, 1, 0. Any other value
		// leaves the list empty, so nothing is tried and the method returns false without an
		// exception.
		int defaultSecurityOption = getPop3Context().getBufferSize();
		switch (getPop3Context().getBufferSize()) {
		case 0:
			securityOptions = new int[] { 0 };
			break;
		case 1:
			securityOptions = new int[] { 1 };
			break;
		case 2:
			securityOptions = new int[] { 2 };
			break;
		case 4:
			switch (port) {
			case 110:
				defaultSecurityOption = 1;
				securityOptions = new int[] { 1, 2 };
				break;
			default:
				defaultSecurityOption = 2;
				securityOptions = new int[] { 2, 1 };
				break;
			}
			break;
		case 256:
			switch (port) {
			case 110:
				defaultSecurityOption = 0;
				securityOptions = new int[] { 0, 1, 2 };
				break;
			default:
				defaultSecurityOption = 2;
				securityOptions = new int[] { 2, 1, 0 };
				break;
			}
			break;
		}
		RuntimeException lastException = null;
		// Each attempt releases the previous operation first, so a failed attempt's connection
		// does not linger.
		for (int securityOption : securityOptions) {
			try {
				getSession().releaseOperation();
				connectTo(host, port, securityOption);
				// When isPipelined is false, the connection is finished after the capability query
				// and no login is sent.
				if (getPop3Context().isPipelined()) {
					authenticate(host, port);
				}
				getPop3Context().applyBufferSize(securityOption);
				getSession().setReady(true);
				getPop3Context().setPaused(true);
				setResult(Boolean.valueOf(true));
				return;
			} catch (RuntimeException e) {
				getSession().releaseOperation();
				// Only the default option's failure is kept for rethrowing; fallback failures are
				// dropped. For example, with 256 on port 110 the default is 0: if 0 fails with E
				// and 1 and 2 also fail, E is rethrown. A kept SSPIException skips the remaining
				// options.
				if (securityOption == defaultSecurityOption) {
					lastException = e;
				}
				if (TypeConverter.isInstance(lastException, SSPIException.class)) {
					break;
				}
			}
		}
		// The default option is always in the list, so its failure is what gets wrapped here after
		// all attempts fail.
		if (lastException != null) {
			throw new AsposeException(lastException.getMessage(), lastException);
		}
	}

	private void connectTo(String host, int port, int securityOption) {
		// Any earlier operation is closed before a new one starts; close errors are ignored.
		if (getSession().getOperation() != null) {
			try {
				getSession().getOperation().close();
			} catch (RuntimeException e) {
			}
		}
		// The banner lines are padded with '<' to 150 characters.
		getSession().logMessage(StringDecoder.decode(new byte[] {}));
		getSession().logMessage(
				StringHelper.concat(new String[] { StringHelper.padRight(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Connect to: {0}:{1} SecurityOptions.{2} ",
						new Object[] { host, Integer.valueOf(port), EnumExtensions.toString(SecurityOptions.class, securityOption) }), 150, '<'),
						StringDecoder.decode(new byte[] {}) }));
		getSession().logMessage(
				StringHelper.concat(new String[] { StringHelper.padRight(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Environment version: {0} ",
						new Object[] { System.getProperty("java.version") }), 150, '<'), StringDecoder.decode(new byte[] {}) }));
		getSession().logMessage(
				StringHelper.concat(
						new String[] { StringHelper.padRight(
								StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> OS version: {0} ", new Object[] { System
										.getProperty(StringDecoder.decode(new byte[] {})) }), 150, '<'),
								StringDecoder.decode(new byte[] {}) }));
		getSession()
				.logMessage(
						StringHelper.concat(
								new String[] { StringHelper.padRight(StringHelper
										.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Assembly title: {0} ", new Object[] { TextConstants.combinedLabel }), 150, '<'),
										StringDecoder.decode(new byte[] {}) }));
		getSession()
				.logMessage(
						StringHelper.concat(new String[] { StringHelper.padRight(
								StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Assembly version: {0} ", new Object[] { "25.11" }), 150, '<'),
								StringDecoder.decode(new byte[] {}) }));
		getSession().logMessage(StringDecoder.decode(new byte[] {}));
		// Clears the session's cached UIDL map, because numbers from an earlier connection do not
		// carry over.
		getSession().clearConnection();
		// With a proxy, the socket goes to the proxy, and setUpStream then tunnels to the real
		// host and port.
		ServerEndpoint endpoint = getPop3Context().getProxy() != null ? new ServerEndpoint(getPop3Context().getProxy().getAddress(), getPop3Context().getProxy().getPort()) : new ServerEndpoint(host, port);
		getSession().setOperation(getSession().startOperation(endpoint));
		if (getPop3Context().getProxy() != null) {
			getPop3Context().getProxy().setUpStream(getSession().getOperation().getStream(), host, port);
		}
		getSession().setDisposed(false);
		// Option 1 reads the greeting in plain text and runs Pop3ResultTaskB before enabling SSL.
		// Option 2 enables SSL before reading the greeting. Option 0 reads the greeting without
		// SSL.
		if (securityOption == 1) {
			Pop3ResetTask resetTask = new Pop3ResetTask(this);
			resetTask.run();
			greeting = ((resetTask.getResponse() == null) ? null : resetTask.getResponse().getText());
			new Pop3ResultTaskB(this).run();
		}
		if (securityOption == 1 || securityOption == 2) {
			getSession().getOperation().enableSsl(null);
		}
		if (securityOption != 1) {
			Pop3ResetTask resetTask = new Pop3ResetTask(this);
			resetTask.run();
			greeting = ((resetTask.getResponse() == null) ? null : resetTask.getResponse().getText());
		}
		// The capability query runs last, on the final stream, which may be encrypted.
		new CapaCommand(this).run();
	}

	private void authenticate(String host, int port) {
		// A flags value of zero skips authentication, and connecting then counts as success.
		if (getPop3Context().getFlags() != 0L) {
			if (tryUserPassword(host, port)) {
				return;
			}
			if (tryApopLogin(host, port)) {
				return;
			}
			if (tryAuthMechanisms(host, port)) {
				return;
			}
			throw new Pop3Exception("Authentication failed.");
		}
	}

	private boolean isAuthSupported(ConnectionHandler handler) {
		// A handler qualifies when its settings' flags share a bit with both the context's flags
		// and its mask.
		return (handler.getSettings().getFlags() & getPop3Context().getFlags() & getPop3Context().getMask()) > 0L;
	}

	private boolean tryAuthMechanisms(String host, int port) {
		for (ConnectionHandler handler : getSession().getHandlers().getValues()) {
			// The credential comes from getCertificatePolicy, or is null when there is no policy;
			// handler.authenticate decides using that value.
			if (isAuthSupported(handler) && handler.authenticate((getPop3Context().getCertificatePolicy() == null ? null : getPop3Context().getCertificatePolicy().getCredential(host, port, MessageFlag.getName(handler
					.getSettings()))))) {
				LoginCommand loginCommand = new LoginCommand(this, handler);
				try {
					loginCommand.run();
				} catch (Throwable e) {
				}
				if (loginCommand.getResponse().isSuccess()) {
					return true;
				}
			}
		}

		return false;
	}

	private boolean tryUserPassword(String host, int port) {
		// bit 32 of the flags enables the user name / password login
		if ((getPop3Context().getFlags() & 0x100000000L & getPop3Context().getMask()) != 0L) {
			// A null credential returns false, so the next method is tried.
			NetworkCredential credential = (getPop3Context().getCertificatePolicy() == null ? null : getPop3Context().getCertificatePolicy().getCredential(host, port,
					Pop3Capability.getFeatureName(Pop3Capability.HIGH_BIT_32)));
			if (credential != null) {
				try {
					// The user name goes first; the password is sent only after the server accepts
					// the user name.
					ImapCommandWithArgument userCommand = new ImapCommandWithArgument(this, credential.getUserName());
					userCommand.run();
					if (!userCommand.getResponse().isSuccess()) {
						return false;
					}
					PasswordCommand passwordCommand = new PasswordCommand(this, credential.getPassword());
					passwordCommand.run();
					return passwordCommand.getResponse().isSuccess();
				} catch (Throwable e) {
					// Any error counts as a failed login, and authenticate moves on to the next
					// method.
					return false;
				}
			}
		}
		return false;
	}
	private boolean tryApopLogin(String host, int port) {
		// bit 33 of the flags enables the timestamp based login
		if ((getPop3Context().getFlags() & 0x200000000L & getPop3Context().getMask()) == 0L) {
			return false;
		}
		if (getPop3Context().getCertificatePolicy() == null) {
			return false;
		}
		NetworkCredential credential = (getPop3Context().getCertificatePolicy() == null ? null : getPop3Context().getCertificatePolicy().getCredential(host, port,
				Pop3Capability.getFeatureName(Pop3Capability.HIGH_BIT_33)));

		if (credential == null) {
			return false;
		}
		if (StringHelper.isNullOrEmpty(greeting)) { return false; }
		// the timestamp is the last word of the server greeting
		String[] stringArray = StringHelper.split(StringHelper.trim(greeting), ' ');
		String timeStamp = null;
		if (stringArray != null && stringArray.length > 0) {
			timeStamp = stringArray[stringArray.length - 1];
		}
		if (StringHelper.isNullOrEmpty(timeStamp)) {
			return false;
		}

		// The task receives the user name, the password and the extracted timestamp together.
		ImapCommandTask loginTask = new ImapCommandTask(this, credential.getUserName(), credential.getPassword(), timeStamp);
		try {
			loginTask.run();
		} catch (Throwable e) {
		}

		return loginTask.getResponse().isSuccess();
	}
}
