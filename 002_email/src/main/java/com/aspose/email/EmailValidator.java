package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.net.HostHelper;
import com.aspose.email.internal.net.SmtpAddress;
import com.aspose.email.internal.net.SmtpEndpoint;
import com.aspose.email.internal.sockets.RawSocket;
import com.aspose.email.internal.threading.AsyncExecutor;
import com.aspose.email.internal.threading.AsyncInvocation;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Event;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.exceptions.FormatException;

public final class EmailValidator
{
	private int timeout;
	private final DnsResolverImpl dnsResolver;
	private String localHostName;
	private String[] dnsServers;
	public final String[] getDnsServers()
	{
		return dnsServers;
	}
	public final void setDnsServers(String[] value)
	{
		dnsServers = value;
	}
	public final int getTimeout()
	{
		return timeout;
	}
	public final void setTimeout(int value)
	{
		timeout = value;
	}
	SyntaxValidatingEventHandler syntaxValidatingHandler;
	public final Event<SyntaxValidatingEventHandler> SyntaxValidating = new Event<SyntaxValidatingEventHandler>()
					{
		{ syntaxValidatingHandler = new SyntaxValidatingRelay(this); }
					};
					DomainValidatingEventHandler domainValidatingHandler;
					public final Event<DomainValidatingEventHandler> DomainValidating = new Event<DomainValidatingEventHandler>()
									{
		{ domainValidatingHandler = new DomainValidatingRelay(this); }
									};
									MailServerValidatingEventHandler mailServerValidatingHandler;
									public final Event<MailServerValidatingEventHandler> MailServerValidating = new Event<MailServerValidatingEventHandler>()
													{
		{ mailServerValidatingHandler = new MailServerValidatingRelay(this); }
													};


													/**
													 Initializes a new instance of the EmailValidator class.
													 */
													public EmailValidator()
													{
														dnsResolver = new DnsResolverImpl();
													}

													/**
													 Raises the syntaxvalidating event.
													 */
													private void raiseSyntaxValidating(SyntaxValidatingEventArgs[] e)
													{
														if (syntaxValidatingHandler != null)
														{
															syntaxValidatingHandler.invoke(this, e[0]);
														}
													}

													/**
													 Raises the domainvalidating event.
													 */
													private void raiseDomainValidating(DomainValidatingEventArgs[] e)
													{
														if (domainValidatingHandler != null)
														{
															domainValidatingHandler.invoke(this, e[0]);
														}
													}

													/**
													 Raises the mailservervalidating event.
													 */
													private void raiseMailServerValidating(MailServerValidatingEventArgs[] e)
													{
														if (mailServerValidatingHandler != null)
														{
															mailServerValidatingHandler.invoke(this, e[0]);
														}
													}


													private String[] queryMxRecordsWithServers(String[] dnsServers, String domain, int timeout)
													{
														return dnsResolver.queryMxRecordsWithServers(dnsServers, domain, timeout);
													}

													private String[] queryMxRecords(String domain, int timeout)
													{
														return dnsResolver.queryMxRecords(domain, timeout);
													}

													private static boolean isPositiveReply(String replyStr)
													{
														return StringCipher.startsWith(replyStr, StringDecoder.decode(new byte[]{}));
													}

					/**
					 Probes given mail exchange servers for deliverability of mail to given email address.
					 Each server is tried on both ports; a negative reply ends the probe.
					 */
					private boolean probeMailServers(String mailAddress, String[] mailServers, RuntimeException[] exception)
					{
						exception[0] = null;

						byte[] msg = new byte[1024];
						for (String mailServer : mailServers)
						{
							for (int mailServerPort : new int[] {25, 587})
							{
								// address family, socket type and protocol: IPv4 TCP stream
								RawSocket socket = new RawSocket(2, 1, 6);

								try {
									if(this.timeout != 0) {
										if(this.timeout > 0)
											// socket level option: receive timeout
											socket.setOption(65535, 4102, this.timeout);
									}
									SmtpAddress address = parseMailAddress(mailServer)[0];

									socket.connect(new SmtpEndpoint(address, mailServerPort));

									if (localHostName == null)
										localHostName = HostHelper.getLocalHostName();

									int pos = socket.receive(msg);
									String reply = TextEncoding.getInstance().decode(msg, 0, pos);
									if (!isPositiveReply(reply)) {
										return false;
									}
									if (!StringHelper.startsWith(reply, StringDecoder.decode(new byte[]{}))) {
										return false;
									}

									String command = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{localHostName});
									socket.send(TextEncoding.getInstance().encode(command));

									pos = socket.receive(msg);
									if (! isPositiveReply(TextEncoding.getInstance().decode(msg, 0 , pos))) {
										return false;
									}

									command = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{});
									socket.send(TextEncoding.getInstance().encode(command));

									pos = socket.receive(msg);
									if (!isPositiveReply(TextEncoding.getInstance().decode(msg, 0 , pos))) {
										return false;
									}

									command = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{mailAddress});
									socket.send(TextEncoding.getInstance().encode(command));

									pos = socket.receive(msg);
									if (!isPositiveReply(TextEncoding.getInstance().decode(msg, 0 , pos))) {
										return false;
									}

									socket.send(TextEncoding.getInstance().encode(StringDecoder.decode(new byte[]{})));

									exception[0] = null;
									return true;
								}
								catch (RuntimeException ex) {
									exception[0] = ex;
								} finally {
									socket.close();
									socket = null;
								}
							}
						}

						return false;
					}

					/**
					 Parses a server address, falling back to the addresses found for it in DNS.

					 @param address Server name or address
					 */
					private SmtpAddress[] parseMailAddress(String address)
					{
						try
						{
							return new SmtpAddress[]{SmtpAddress.parse(address)};
						}
						catch (FormatException exception)
						{
							return HostHelper.forDomain(address).getMailExchangers();
						}
					}

					private ValidationResult validateSyntax(String mailAddress, MailAddress[] result)
					{
						result[0] = null;

						try
						{
							SyntaxValidatingEventArgs e = new SyntaxValidatingEventArgs(mailAddress);
							result[0] = new MailAddress(mailAddress);

							//RAISE EVENT
							SyntaxValidatingEventArgs[] tempVar = new SyntaxValidatingEventArgs[] {e};
							raiseSyntaxValidating(tempVar);
							e = tempVar[0];
							if (e.getSkip())
							{
								return e.getResult();
							}

							return new ValidationResult(0);

						}
						catch(FormatException ex)
						{
							return new ValidationResult(-1);
						}
					}

					/**
					 Validates the input mail address with MX record.
					 */
					private ValidationResult validateDomain(String mailAddress, MailAddress address, String[][] servers)
					{
						servers[0] = null;

						try
						{
							DomainValidatingEventArgs e = new DomainValidatingEventArgs(mailAddress, address);

							//RAISE EVENT
							DomainValidatingEventArgs[] tempVar = new DomainValidatingEventArgs[] {e};
							raiseDomainValidating(tempVar);
							e = tempVar[0];
							if (e.getSkip())
							{
								servers[0] = e.getMailExchangeServers();
								return e.getResult();
							}



							if (dnsServers != null && dnsServers.length > 0)
							{
								servers[0] = queryMxRecordsWithServers(dnsServers, address.getHost(), timeout);
							}
							else
							{
								servers[0] = queryMxRecords(address.getHost(), timeout);
							}

							if (servers[0] != null && servers[0].length > 0)
							{
								return new ValidationResult(0);
							}

							return new ValidationResult(-2, new AsposeException(StringDecoder.decode(new byte[]{})));
						}
						catch (RuntimeException ex) {
							return new ValidationResult(-2, ex);
						}
					}

					/**
					 Validates the input mail address with mail server.
					 */
					private ValidationResult validateMailServer(String address, MailAddress mailAddress, String[] mailServers)
					{
						try
						{
							MailServerValidatingEventArgs e = new MailServerValidatingEventArgs(address, mailAddress, mailServers);

							//RAISE EVENT
							MailServerValidatingEventArgs[] tempVar = new MailServerValidatingEventArgs[] {e};
							raiseMailServerValidating(tempVar);
							e = tempVar[0];
							if (e.getSkip())
							{
								return e.getResult();
							}


							if ( mailServers != null && mailServers.length > 0)
							{
								RuntimeException[] exception = {null};
								boolean probeResult = probeMailServers(address, mailServers, exception);
								RuntimeException ex = exception[0];
								if (probeResult)
								{
									return new ValidationResult(0);
								}

								return new ValidationResult(-3, ex);
							}

							return new ValidationResult(-3, new AsposeException(StringDecoder.decode(new byte[]{})));

						}
						catch (RuntimeException ex) {
							return new ValidationResult(-3, ex);
						}
					}


					/**
					 Validates the mail address.
					 <p/>
					 Execution and return of this method depends on the values of <see cref="E:Aspose.Email.EmailValidator.SyntaxValidating"/>,
					 <see cref="E:Aspose.Email.EmailValidator.DomainValidating"/> and <see cref="E:Aspose.Email.EmailValidator.MailServerValidating"/>
					 events and their <see cref="P:Aspose.Email.SyntaxValidatingEventArgs.Skip"/>, <see cref="P:Aspose.Email.DomainValidatingEventArgs.Skip"/>
					 or <see cref="P:Aspose.Email.MailServerValidatingEventArgs.Skip"/> properties. Consequent validation step are
					 skipped if the corresponding <see cref="P:Aspose.Email.SyntaxValidatingEventArgs.Skip"/>,
					 <see cref="P:Aspose.Email.DomainValidatingEventArgs.Skip"/> or
					 <see cref="P:Aspose.Email.MailServerValidatingEventArgs.Skip"/>
					 is <c>true</c>.

					 @param mailAddress Mail address that has to be validated.
					 @param policy Specifies policy for the email validation.
					 @param validationResult the result of the validation of the email.
					 @see BeginValidate
					 @see EmailValidator
					 */
				public final void validate(String mailAddress, int policy, ValidationResult[] validationResult)
				{
					MailAddress[] tempOut_validMailAddress = {null};
					validationResult[0] = validateSyntax(mailAddress, tempOut_validMailAddress);
					MailAddress validMailAddress = tempOut_validMailAddress[0];

					if (0 == policy)
					{
						return;
					}

					if (validationResult[0].getReturnCode() != 0)
					{
						return;
					}

					String[][] tempOut_sortedExchangers = {null};
					validationResult[0] = validateDomain(mailAddress, validMailAddress, tempOut_sortedExchangers);
					String[] sortedExchangers = tempOut_sortedExchangers[0];

					if (validationResult[0].getReturnCode() != 0)
					{
						return;
					}

					if (1 == policy)
					{
						return;
					}

					validationResult[0] = validateMailServer(mailAddress, validMailAddress, sortedExchangers);
				}

					/**
					 Validates the mail address.
					 <p/>
					 Execution and return of this method depends on the values of
					 <see cref="E:Aspose.Email.EmailValidator.SyntaxValidating"/>,
					 <see cref="E:Aspose.Email.EmailValidator.DomainValidating"/> and
					 <see cref="E:Aspose.Email.EmailValidator.MailServerValidating"/>
					 events and their <see cref="P:Aspose.Email.SyntaxValidatingEventArgs.Skip"/>,
					 <see cref="P:Aspose.Email.DomainValidatingEventArgs.Skip"/> or
					 <see cref="P:Aspose.Email.MailServerValidatingEventArgs.Skip"/>
					 properties. Consequent validation step is skipped if corresponding
					 <see cref="P:Aspose.Email.SyntaxValidatingEventArgs.Skip"/>,
					 <see cref="P:Aspose.Email.DomainValidatingEventArgs.Skip"/> or
					 <see cref="P:Aspose.Email.MailServerValidatingEventArgs.Skip"/>
					 is <see langword="true"/>.

					 @param mailAddress Mail address that has to be validated.
					 @param validationResult the result of the validation of the email.
					 @see BeginValidate
					 @see EmailValidator
					 */
				public final void validate(String mailAddress, ValidationResult[] validationResult)
				{
					this.validate(mailAddress, 1, validationResult);
				}

					/**
					 Begins an asynchronous validation of the mail address using the
					 <see cref="M:Aspose.Email.EmailValidator.Validate(System.String,Aspose.Email.ValidationResult@)"/>
					 method.

					 @param mailAddress Mail address that has to be validated.
					 @param policy Specifies policy for the email validation.
					 @param validationResult The variable where result of the validation of the email will be stored.
					 @param asyncCallback Callback delegate.
					 @param stateObject Extra object passed to the caller.
					 @return The IAsyncResult interface represents the asynchronous operation.
					 @see Validate
					 @see EmailValidator
					 */
				public final IAsyncResult beginValidate(String mailAddress, int policy, ValidationResult[] validationResult, AsyncCallback asyncCallback, Object stateObject)
				{
					ValidateDelegate delegate_ = new ValidateDelegate()
					{
						@Override
						public void validate(String mailAddress, int policy, ValidationResult[] validationResult)
						{
							EmailValidator.this.validate(mailAddress, policy, validationResult);
						}
					};
					return delegate_.beginInvoke(mailAddress, policy, validationResult, asyncCallback, stateObject);
				}

					/**
					 Ends an asynchronous email validation that is pending completion.

					 @param validationResult The variable where result of the validation of the email will be stored.
					 @param asyncResult The IAsyncResult that represents the asynchronous email sending.
					 @see EmailValidator
					 */
					public final void endValidate(ValidationResult[] validationResult, IAsyncResult asyncResult)
					{
						ValidateDelegate delegate_ = (ValidateDelegate) ((AsyncInvocation)asyncResult).getAsyncDelegate();
						delegate_.endInvoke(validationResult, asyncResult);
					}

					private static abstract class ValidateDelegate extends MulticastDelegate {
						public abstract void validate(String mailAddress, int policy, ValidationResult[] validationResult);

						public final IAsyncResult beginInvoke(final String mailAddress, final int policy, final ValidationResult[] validationResult, AsyncCallback asyncCallback, Object stateObject)
						{
							AsyncInvocation invocation = new AsyncInvocation(this, asyncCallback, stateObject)
							{
								@Override
								public void invoke()
								{
									ValidateDelegate.this.validate(mailAddress, policy, validationResult);
									ValidateDelegate.this.pushOutRefParams(new Object[]{validationResult});
								}
							};

							return AsyncExecutor.execute(invocation);
						}

						public final void endInvoke(ValidationResult[] validationResult, IAsyncResult asyncResult)
						{
							AsyncExecutor.end(this, asyncResult);
							ValidationResult[] temp = (ValidationResult[]) peekOutRefParam(0);

							validationResult[0] = temp[0];
						}                        
					}    
					
}
