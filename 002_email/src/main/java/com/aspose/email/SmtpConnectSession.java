/*
 * Opens the SMTP connection for a session. process passes the pool's host and port to connect,
 * which uses getBufferSize() and the port to build an ordered list of security options. It tries
 * each option through connectWithSecurity until one succeeds. Each attempt closes any earlier
 * operation, opens the transport (through the proxy when one is set) and runs the greeting, with a
 * TLS upgrade where the option calls for one. It authenticates only when isPipelined() is true.
 * authenticate tries each handler that supportsMechanism accepts; that check ANDs the handler's
 * settings with the pool's getTimeout() and getBufferSize2() values.
 */
package com.aspose.email;
import com.aspose.email.internal.types.TypeConverter;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.NetworkCredential;

class SmtpConnectSession extends SmtpSessionBase

{
	public SmtpConnectSession(ClientSession context)
	{
		super(StringDecoder.decode(new byte[] {}), context);
	}

	public SmtpConnectSession(ImapSession context)
	{
		super(StringDecoder.decode(new byte[] {}), context);
	}

	@Override
	void process()

	{
		this.connect(getClientState().getHostName(), getClientState().getPort());
	}

	private void connect(String hostName, int port)

	{
		// Ready, paused and result are cleared first, so the session reads as not connected until
		// an attempt fully succeeds.
		this.getHandler().setReady(false);
		this.getClientState().setPaused(false);
		this.setResult(false);

		int[] options = new int[]{};
		int preferredOption = this.getClientState().getBufferSize();
		// The value picks the options to try and their order; for example 4 on port 465 tries 2
		// then 1, and 256 on port 25 tries 0, 1 and 2.
		switch (this.getClientState().getBufferSize())
		{
			case 0:
				options = new int[]{ 0 };
				break;
			case 1:
				options = new int[]{ 1 };
				break;
			case 2:
				options = new int[]{ 2 };
				break;
			case 4:
				switch (port)
				{
					case 465:
						preferredOption = 2;
						options = new int[]{ 2, 1 };
						break;
					default:
						preferredOption = 1;
						options = new int[]{ 1, 2 };
						break;
				}
				break;
			case 256:
				switch (port)
				{
					case 25:
						preferredOption = 0;
						options = new int[]{ 0, 1, 2 };
						break;
					case 465:
						preferredOption = 2;
						options = new int[]{ 2, 1, 0 };
						break;
					default:
						preferredOption = 1;
						options = new int[]{ 1, 2, 0 };
						break;
				}
				break;
			// Any other value leaves options empty: the loop never runs, ex stays null and connect
			// returns with result false and no exception.
			default:
				break;
		}

		RuntimeException ex = null;
		for (int op : options)
		{
			try
			{
				// Any operation left by an earlier attempt is released before a new one is opened.
				this.getHandler().releaseOperation();
				this.connectWithSecurity(hostName, port, op);
				if (this.getClientState().isPipelined())
				{
					this.authenticate(hostName, port);
				}

				// The pool records the option that worked.
				this.getClientState().applyBufferSize(op);
				this.getHandler().setReady(true);
				this.getClientState().setPaused(true);
				this.setResult(true);

				return;
			}
			catch (RuntimeException error)
			{
				this.getHandler().releaseOperation();

				// The preferred option is first in every list built above, so ex holds the first
				// failure and later fallback failures never replace it.
				if (op == preferredOption)
				{
					ex = error;
				}
				// An SSPIException from the preferred attempt stops all fallbacks.
				if (com.aspose.email.internal.types.TypeConverter.isInstance(ex, SSPIException.class))
				{
					break;
				}
			}
		}

		// Example: value 256 on port 587 tries 1, 2, 0; if 1 fails and 2 succeeds, connect returns
		// normally, and if all three fail the thrown AsposeException wraps option 1's error.
		if (ex != null)
		{
			throw new com.aspose.email.AsposeException(ex.getMessage(), ex);
		}
	}

	private void connectWithSecurity(String hostName, int port, int security)

	{
		// Errors from closing the old operation are swallowed so the new connection can still be
		// opened.
		if (this.getHandler().getOperation() != null)
		{
			try
			{
				this.getHandler().getOperation().close();
			}
			catch (RuntimeException ex)
			{
			}
		}

		this.getHandler().logMessage(StringDecoder.decode(new byte[] {}));
		// Each banner line is padded with '<' to 150 characters; the lines record the target, the
		// security option name, the Java version and library details.
		this.getHandler().logMessage(StringHelper.concat(new String[] { StringHelper.padRight(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Connect to: {0}:{1} SecurityOptions.{2} ", new Object[] { hostName, Integer.valueOf(port), EnumExtensions.toString(SecurityOptions.class, security) }), 150, '<'), StringDecoder.decode(new byte[] {}) }));
		
		this.getHandler().logMessage(StringHelper.concat(new String[] { StringHelper.padRight(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Environment version: {0} ", new Object[] { System.getProperty("java.version") }), 150, '<'), StringDecoder.decode(new byte[] {}) }));
		
		this.getHandler().logMessage(StringHelper.concat(new String[] { StringHelper.padRight(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> OS version: {0} ", 
				new Object[] { System.getProperty(StringDecoder.decode(new byte[]{})) }), 150, '<'), StringDecoder.decode(new byte[] {}) }));

		this.getHandler().logMessage(StringHelper.concat(new String[] { StringHelper.padRight(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Assembly title: {0} ", new Object[] { TextConstants.combinedLabel }), 150, '<'), StringDecoder.decode(new byte[] {}) }));
		
		this.getHandler().logMessage(StringHelper.concat(new String[] { StringHelper.padRight(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Assembly version: {0} ", new Object[] { "25.11" }), 150, '<'), StringDecoder.decode(new byte[] {}) }));
		
		this.getHandler().logMessage(StringDecoder.decode(new byte[] {}));
		
		// With a proxy the socket goes to the proxy's address and port, not to the SMTP host.
		ServerEndpoint endPoint = this.getClientState().getProxy() != null ? new ServerEndpoint(this.getClientState().getProxy().getAddress(), this.getClientState().getProxy().getPort()) : new ServerEndpoint(hostName, port);

		this.getHandler().setOperation(this.getHandler().startOperation(endPoint));

		if (this.getClientState().getProxy() != null)
		{
			// The proxy gets the new stream plus the real host and port before any SMTP exchange
			// starts.
			this.getClientState().getProxy().setUpStream(this.getHandler().getOperation().getStream(), hostName, port);
		}

		this.getHandler().setDisposed(false);

		// Option 0 greets in plain text, 2 upgrades to SSL before greeting, and 1 greets in plain
		// text and upgrades only when isSslEnabled() is true.
		switch (security)
		{
			case 0:
				this.greet(true);
				break;
			case 1:
				this.greet(true);
				if (this.getClientState().isSslEnabled())
				{
					// After the upgrade, greet(false) repeats the extension exchange on the
					// secured stream without the reset step.
					new SmtpGreetingResponse(this).execute();

					this.getHandler().getOperation().upgradeToSsl(null);
					this.greet(false);
				}
				break;
			case 2:
				this.getHandler().getOperation().upgradeToSsl(null);
				this.greet(true);
				break;
			default:
				break;
		}
	}

	private void authenticate(String hostName, int port)

	{
		// With no certificate policy every credential below is null, so when only isSecure() is
		// true the method ends in the final failure.
		if (this.getClientState().getCertificatePolicy() != null || this.getClientState().isSecure())
		{
			SmtpAuthCommand authCommand;
			for (ConnectionHandler handler : this.getHandler().getHandlers().getValues())
			{
				if (this.supportsMechanism(handler))
				{
					// Credentials are looked up per mechanism, using the name MessageFlag derives
					// from the handler's settings.
					NetworkCredential credential = this.getClientState().getCertificatePolicy() == null ? null : this.getClientState().getCertificatePolicy().getCredential(hostName, port, MessageFlag.getName(handler.getSettings()));
					if (credential != null)
					{
						if (handler instanceof HostConnectionHandler)
						{
							((HostConnectionHandler)handler).setHost(hostName);
						}
	
						if (handler.authenticate(credential))
						{
							AuthResult request = this.startAuthentication(handler, credential);
							if (request != null && request.getData() != null)
							{
								authCommand = new SmtpAuthCommand(this, MessageFlag.getName(handler.getSettings()), request.getData());
								// Errors from execute are swallowed; each outcome is judged only
								// by the reply code.
								try
								{
									authCommand.execute();
								}
								catch (Throwable ignored)
								{
								}
								// 504 moves on to the next handler.
								if (authCommand.getReplyCode() == 504)
								{
									continue;
								}
	
								if (authCommand.getReplyCode() == 235)
								{
									handler.handle(this);
	
									return;
								}
	
								// Each 334 reply passes the label of the last response line to
								// createRequest; 235 ends successfully, and any other code leaves
								// the loop and the next handler is tried.
								while (authCommand.getReplyCode() == 334)
								{
									if (handler instanceof HostConnectionHandler)
									{
										((HostConnectionHandler)handler).setHost(hostName);
									}
	
									AuthResult challengeXOathn = handler.createRequest(authCommand.getResponses()[authCommand.getResponses().length - 1].getLabel(), credential, this);
									if (challengeXOathn != null)
									{
										authCommand = new SmtpAuthCommand(this, challengeXOathn.getData());
										try
										{
											authCommand.execute();
										}
										catch (Throwable ignored)
										{
										}
										if (authCommand.getReplyCode() == 235)
										{
											handler.handle(this);
	
											return;
										}
									}
									else
										throw new SmtpException("Authentication failed due to lack of credentials.");
								}
							}
						}
					}
				}
			}
	
			// Reached when no handler got a 235 reply.
			throw new SmtpException("Authentication failed.");
		}
	}

	private void greet(boolean reset)

	{
		// reset runs CloseConnectionCommand before the greeting; the call made after a TLS upgrade
		// passes false to skip it.
		if (reset)
		{
			new CloseConnectionCommand(this).execute();
		}

		String helloName = this.getClientState().getHelloName();

		try
		{
			new SmtpExtensionsCommand(this, helloName).execute();
		}
		catch (SmtpException ex)
		{
			// For 500 or 502 the other hello command is sent, and the pool's timeout is set to 1,
			// which narrows the mask used by supportsMechanism.
			if (ex.getStatusCode() == 500 || ex.getStatusCode() == 502)
			{
				new SmtpExtendedHelloCommand(this, this.getClientState().getHelloName()).execute();
				this.getClientState().setTimeout(1L);
			}
			else
				throw ex;
		}
	}

	/**
	 * Example: settings 3, timeout 1, getBufferSize2 5 gives 3&1&5 = 1, so the handler is
	 * accepted; settings 2 gives 0 and is skipped, as is every handler while the timeout is 0.
	 */
	final boolean supportsMechanism(ConnectionHandler handler)

	{
		return (handler.getSettings().getValue() & this.getClientState().getTimeout() & this.getClientState().getBufferSize2()) > 0L;
	}

	/**
	 * The first request passes a null challenge label; later 334 rounds pass the server's label.
	 */
	final AuthResult startAuthentication(ConnectionHandler handler, NetworkCredential credential)

	{
		return handler.createRequest(null, credential, this);
	}
}
