package com.aspose.email;

/** 
 Status codes of SMTP server.
*/
public final class SmtpStatusCode extends com.aspose.email.system.Enum
{
	/** 
	 Not defined status code.
	*/
	public final static int NotDefined = 0;
	/** 
	 General failure.
	*/
	public final static int GeneralFailure = -1;
	/** 
	 System status.
	*/
	public final static int SystemStatus = 211;
	/** 
	 Help message.
	*/
	public final static int HelpMessage = 214;
	/** 
	 Service is ready.
	*/
	public final static int ServiceReady = 220;
	/** 
	 Server is about to close the connection.
	*/
	public final static int ServiceClosingTransmissionChannel = 221;
	/** 
	 Authentication is succeeded.
	*/
	public final static int AuthenticationSucceeded = 235;
	/** 
	 The requested mail action was taken.
	*/
	public final static int Ok = 250;
	/** 
	 User is not local. Message will be forwarded to the server.
	*/
	public final static int UserNotLocalWillForward = 251;
	/** 
	 It is not possible to check whether user is exist. Message will be delivered to specified user is exist.
	*/
	public final static int CannotVerifyUserWillAttemptDelivery = 252;
	/** 
	 Base 64 response from server.
	*/
	public final static int Base64Response = 334;
	/** 
	 Start mail input, end with CRLF.CRLF.
	*/
	public final static int StartMailInput = 354;
	/** 
	 The SMTP server is not available.
	*/
	public final static int ServiceNotAvailable = 421;
	/** 
	 Password needs to be changed.
	*/
	public final static int PasswordTransitionNeeded = 432;
	/** 
	 Mailbox in inaccessible.
	*/
	public final static int MailboxBusy = 450;
	/** 
	 The requested action was aborted, error in processing.
	*/
	public final static int LocalErrorInProcessing = 451;
	/** 
	 Insufficient system storage.
	*/
	public final static int InsufficientStorage = 452;
	/** 
	 Client does not have permissions to connect to the SMTP server.
	*/
	public final static int ClientNotPermitted = 454;
	/** 
	 Syntax error, command unrecognized.
	*/
	public final static int CommandUnrecognized = 500;
	/** 
	 Syntax error parameters or arguments.
	*/
	public final static int SyntaxError = 501;
	/** 
	 Command not implemented.
	*/
	public final static int CommandNotImplemented = 502;
	/** 
	 The requested action is not permitted.
	*/
	public final static int CommandNotPermitted = 503;
	/** 
	 Don't recognize requested authentication type.
	*/
	public final static int UnrecognizedAuthenticationType = 504;
	/** 
	 Authentication is required (with SMTP server).
	*/
	public final static int AuthenticationRequired = 530;
	/** 
	 Authentication mechanism is too weak (with SMTP server).
	*/
	public final static int AuthenticationMechanismIsToWeak = 534;
	/** 
	 Invalid credentials (with SMTP server).
	*/
	public final static int CredentialsInvalid = 535;
	/** 
	 Encryption is required for the requested authentication mechanism.
	*/
	public final static int EncryptionRequiredRequestedMechanism = 538;
	/** 
	 Requested action is not taken.
	*/
	public final static int MailboxUnavailable = 550;
	/** 
	 User not local.
	*/
	public final static int UserNotLocalTryAlternatePath = 551;
	/** 
	 The action is aborted. Exceeded storage allocation.
	*/
	public final static int ExceededStorageAllocation = 552;
	/** 
	 Mailbox name invalid.
	*/
	public final static int MailboxNameNotAllowed = 553;
	/** 
	 Email transaction failed.
	*/
	public final static int TransactionFailed = 554;


	private SmtpStatusCode()
	{
	}

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(SmtpStatusCode.class, Integer.class)
				{
					{
						addConstant(StringDecoder.decode( new byte[]{}), 0);
						addConstant(StringDecoder.decode( new byte[]{}), -1);
						addConstant(StringDecoder.decode( new byte[]{}), 211);
						addConstant(StringDecoder.decode( new byte[]{}), 214);
						addConstant(StringDecoder.decode( new byte[]{}), 220);
						addConstant(StringDecoder.decode( new byte[]{}), 221);
						addConstant(StringDecoder.decode( new byte[]{}), 235);
						addConstant("", 250);
						addConstant(StringDecoder.decode( new byte[]{}), 251);
						addConstant(StringDecoder.decode( new byte[]{}), 252);
						addConstant(StringDecoder.decode( new byte[]{}), 334);
						addConstant(StringDecoder.decode( new byte[]{}), 354);
						addConstant(StringDecoder.decode( new byte[]{}), 421);
						addConstant(StringDecoder.decode( new byte[]{}), 432);
						addConstant(StringDecoder.decode( new byte[]{}), 450);
						addConstant(StringDecoder.decode( new byte[]{}), 451);
						addConstant(StringDecoder.decode( new byte[]{}), 452);
						addConstant(StringDecoder.decode( new byte[]{}), 454);
						addConstant(StringDecoder.decode( new byte[]{}), 500);
						addConstant(StringDecoder.decode( new byte[]{}), 501);
						addConstant(StringDecoder.decode( new byte[]{}), 502);
						addConstant(StringDecoder.decode( new byte[]{}), 503);
						addConstant(StringDecoder.decode( new byte[]{}), 504);
						addConstant(StringDecoder.decode( new byte[]{}), 530);
						addConstant(StringDecoder.decode( new byte[]{}), 534);
						addConstant(StringDecoder.decode( new byte[]{}), 535);
						addConstant(StringDecoder.decode( new byte[]{}), 538);
						addConstant(StringDecoder.decode( new byte[]{}), 550);
						addConstant(StringDecoder.decode( new byte[]{}), 551);
						addConstant(StringDecoder.decode( new byte[]{}), 552);
						addConstant(StringDecoder.decode( new byte[]{}), 553);
						addConstant(StringDecoder.decode( new byte[]{}), 554);
					}
				});
	}
}
