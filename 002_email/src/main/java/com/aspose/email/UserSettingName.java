package com.aspose.email;

/**
 Represents different configuration values for a user, application, or policy.
*/
public final class UserSettingName extends com.aspose.email.system.Enum
{
	/**
	 The user's display name.
	*/
	public static final int UserDisplayName = 0;
	
	/**
	 The user's distinguished name (DN).
	*/
	public static final int UserDN = 1;
	
	/**
	 The deployment ID of the user's mailbox.
	*/
	public static final int UserDeploymentId = 2;
	
	/**
	 The user's mailbox server.
	*/
	public static final int InternalMailboxServer = 3;
	
	/**
	 The server running the RPC Client Access server.
	*/
	public static final int InternalRpcClientServer = 4;
	
	/**
	 The distinguished name (DN) of the user's mailbox server.
	*/
	public static final int InternalMailboxServerDN = 5;
	
	/**
	 The URL of an on-premises virtual directory for Exchange as seen from the user's organization.
	 
	 To access other virtual directories in Exchange, you must append an Active Server Pages (ASP) extension. 
	*/
	public static final int InternalEcpUrl = 6;
	
	/**
	 The voice mail Exchange Control Panel (ECP) page as seen from the user's organization.
	*/
	public static final int InternalEcpVoicemailUrl = 7;
	
	/**
	 The e-mail subscription ECP page as seen from the user's organization.
	*/
	public static final int InternalEcpEmailSubscriptionsUrl = 8;
	
	/**
	 The text-messaging ECP page as seen from the user's organization.
	*/
	public static final int InternalEcpTextMessagingUrl = 9;
	
	/**
	 The delivery report ECP page as seen from the user's organization.
	*/
	public static final int InternalEcpDeliveryReportUrl = 10;
	
	/**
	 The retention policy tags ECP page as seen from the user's organization.
	*/
	public static final int InternalEcpRetentionPolicyTagsUrl = 11;
	
	/**
	 The publishing ECP page as seen from the user's organization.
	*/
	public static final int InternalEcpPublishingUrl = 12;
	
	/**
	 The photo ECP page as seen from the user's organization.
	*/
	public static final int InternalEcpPhotoUrl = 13;
	
	/**
	 The ECP page that lists applications as seen from the user's
	 organization.
	*/
	public static final int InternalEcpConnectUrl = 14;
	
	/**
	 The ECP page for team mailbox management as seen from the user's organization.
	*/
	public static final int InternalEcpTeamMailboxUrl = 15;
	
	/**
	 The ECP page for team mailbox creation as seen from the user's organization.
	*/
	public static final int InternalEcpTeamMailboxCreatingUrl = 16;
	
	/**
	 The ECP page for team mailbox editing as seen from the user's organization.
	*/
	public static final int InternalEcpTeamMailboxEditingUrl = 17;
	
	/**
	 The ECP page for team mailbox hiding as seen from the user's organization.
	*/
	public static final int InternalEcpTeamMailboxHidingUrl = 18;
	
	/**
	 The ECP page for extension installation as seen from the user's organization.
	*/
	public static final int InternalEcpExtensionInstallationUrl = 19;
	
	/**
	 The URL of the Exchange Web Services (EWS) virtual directory as seen from the user's organization.
	*/
	public static final int InternalEwsUrl = 20;
	
	/**
	 The URL of the Exchange Mobile Web Services (EMWS) virtual directory as seen from the user's organization.
	*/
	public static final int InternalEmwsUrl = 21;
	
	/**
	 The URL for the offline address book (OAB) as seen from the user's organization.
	*/
	public static final int InternalOABUrl = 22;
	
	/**
	 The user's SharePoint photo URL on the user's organization.
	*/
	public static final int InternalPhotosUrl = 23;
	
	/**
	 The URLs for unified messaging (UM) as seen from the user's organization.
	*/
	public static final int InternalUMUrl = 24;
	
	/**
	 The web client URLs on the user's organization.
	*/
	public static final int InternalWebClientUrls = 25;
	
	/**
	 The distinguished name (DN) of the user's mailbox.
	*/
	public static final int MailboxDN = 26;
	
	public static final int PublicFolderServer = 27;
	
	/**
	 The distinguished name (DN) of the server running the Active Directory directory service.
	*/
	public static final int ActiveDirectoryServer = 28;
	
	public static final int ExternalMailboxServer = 29;
	
	/**
	 A Boolean value that indicates whether the server for an external client accepts an SSL connection.
	*/
	public static final int ExternalMailboxServerRequiresSSL = 30;
	
	public static final int ExternalMailboxServerAuthenticationMethods = 31;
	
	/**
	 The relative URL for the voice mail Exchange Control Panel (ECP) page.
	*/
	public static final int EcpVoicemailUrlFragment = 32;
	
	/**
	 The relative URL for the e-mail subscription Exchange Control Panel (ECP) page.
	*/
	public static final int EcpEmailSubscriptionsUrlFragment = 33;
	
	/**
	 The relative URL for the text messaging Exchange Control Panel (ECP) page.
	*/
	public static final int EcpTextMessagingUrlFragment = 34;
	
	/**
	 The relative URL for the delivery report Exchange Control Panel (ECP) page.
	*/
	public static final int EcpDeliveryReportUrlFragment = 35;
	
	/**
	 The relative URL for the retention policy tags Exchange Control Panel (ECP) page.
	*/
	public static final int EcpRetentionPolicyTagsUrlFragment = 36;
	
	/**
	 The relative URL for the publishing ECP page.
	*/
	public static final int EcpPublishingUrlFragment = 37;
	
	/**
	 The relative URL for the photo Exchange Control Panel (ECP) page.
	*/
	public static final int EcpPhotoUrlFragment = 38;
	
	/**
	 The relative URL for the Exchange Control Panel (ECP) page that lists applications.
	*/
	public static final int EcpConnectUrlFragment = 39;
	
	/**
	 The relative URL for the ECP page for team mailbox management.
	*/
	public static final int EcpTeamMailboxUrlFragment = 40;
	
	/**
	 The relative URL for the ECP page for team mailbox creation.
	*/
	public static final int EcpTeamMailboxCreatingUrlFragment = 41;
	
	/**
	 The relative URL for the ECP page for team mailbox editing.
	*/
	public static final int EcpTeamMailboxEditingUrlFragment = 42;
	
	/**
	 The relative URL for the ECP page for extension installation.
	*/
	public static final int EcpExtensionInstallationUrlFragment = 43;
	
	/**
	 The external URL of an on-premises virtual directory for Exchange. To access other virtual directories in Exchange, you must append an ASP extension.
	*/
	public static final int ExternalEcpUrl = 44;
	
	/**
	 The external voice mail Exchange Control Panel (ECP) page.
	*/
	public static final int ExternalEcpVoicemailUrl = 45;
	
	/**
	 The external e-mail subscription ECP page.
	*/
	public static final int ExternalEcpEmailSubscriptionsUrl = 46;
	
	/**
	 The external text-messaging ECP page.
	*/
	public static final int ExternalEcpTextMessagingUrl = 47;
	
	/**
	 The external delivery report ECP page.
	*/
	public static final int ExternalEcpDeliveryReportUrl = 48;
	
	/**
	 The external retention policy tags ECP page.
	*/
	public static final int ExternalEcpRetentionPolicyTagsUrl = 49;
	
	/**
	 The external publishing ECP page.
	*/
	public static final int ExternalEcpPublishingUrl = 50;
	
	/**
	 The external photo Exchange Control Panel (ECP) page.
	*/
	public static final int ExternalEcpPhotoUrl = 51;
	
	/**
	 The external Exchange Control Panel (ECP) page that lists applications.
	*/
	public static final int ExternalEcpConnectUrl = 52;
	
	/**
	 The external ECP page for team mailbox management.
	*/
	public static final int ExternalEcpTeamMailboxUrl = 53;
	
	/**
	 The external URL of the ECP page for team mailbox creation.
	*/
	public static final int ExternalEcpTeamMailboxCreatingUrl = 54;
	
	/**
	 The external URL of the ECP page for team mailbox editing.
	*/
	public static final int ExternalEcpTeamMailboxEditingUrl = 55;
	
	/**
	 The external URL of the ECP page for team mailbox hiding.
	*/
	public static final int ExternalEcpTeamMailboxHidingUrl = 56;
	
	/**
	 The external URL of the ECP page for extension installation.
	*/
	public static final int ExternalEcpExtensionInstallationUrl = 57;
	
	/**
	 The external URL of the Exchange Web Services (EWS) virtual directory.
	*/
	public static final int ExternalEwsUrl = 58;
	
	/**
	 The external URL of the Exchange Mobile Web Services (EMWS) virtual directory.
	*/
	public static final int ExternalEmwsUrl = 59;
	
	/**
	 The external URL for the offline address book (OAB).
	*/
	public static final int ExternalOABUrl = 60;
	
	/**
	 The user's external SharePoint photo URL.
	*/
	public static final int ExternalPhotosUrl = 61;
	
	/**
	 The external URLs for unified messaging (UM).
	*/
	public static final int ExternalUMUrl = 62;
	
	/**
	 The outside-organization web client URLs.
	*/
	public static final int ExternalWebClientUrls = 63;
	
	/**
	 A Boolean value that indicates whether cross-organization sharing is enabled.
	*/
	public static final int CrossOrganizationSharingEnabled = 64;
	
	public static final int AlternateMailboxes = 65;
	
	/**
	 The version of the Microsoft Client Access server that is assigned to the user.
	*/
	public static final int CasVersion = 66;
	
	/**
	 The schemas that are supported by the Exchange Web Services (EWS) virtual directory. The value contains a comma-separated list of schema names, for example Calendar.
	*/
	public static final int EwsSupportedSchemas = 67;
	
	/**
	 A Microsoft XML (MSXML) access URL for Post Office Protocol version 3 (POP3) connections for internal clients.
	*/
	public static final int InternalPop3Connections = 68;
	
	/**
	 The same MSXML access URL for POP3 connections for external clients.
	*/
	public static final int ExternalPop3Connections = 69;
	
	/**
	 The same MSXML access URL for IMAP4 connections for internal clients.
	*/
	public static final int InternalImap4Connections = 70;
	
	/**
	 The external MSXML URL endpoint for Internet Message Access Protocol version 4 (IMAP4) connections for external clients.
	*/
	public static final int ExternalImap4Connections = 71;
	
	/**
	 The internal MSXML access URL for Simple Mail Transfer Protocol (SMTP) connections.
	*/
	public static final int InternalSmtpConnections = 72;
	
	/**
	 The external MSXML access URL for SMTP connections for external clients.
	*/
	public static final int ExternalSmtpConnections = 73;
	
	/**
	 The exclusive connect URL that is used by both Post Office Protocol version 3 (POP3) and Internet Message Access Protocol version 4 (IMAP4) clients to connect to a server.
	*/
	public static final int InternalServerExclusiveConnect = 74;
	
	/**
	 The external version of Exchange Web Services (EWS).
	*/
	public static final int ExternalEwsVersion = 75;
	
	/**
	 The policy that is applied for Microsoft Exchange mobile access.
	*/
	public static final int MobileMailboxPolicy = 76;
	
	/**
	 The list of locations that can be shared with document sharing. A comma-separated list of strings that represent one or more URLs.
	*/
	public static final int DocumentSharingLocations = 77;
	
	/**
	 A Boolean value that specifies whether the mailbox that is being discovered is either a remote secondary mailbox or a local mailbox and a remote mailbox for Exchange Online Services.
	*/
	public static final int UserMSOnline = 78;
	
	/**
	 The list of authentication methods that are used by clients to connect to an Exchange server.
	 
	 The authentication methods that are allowed for internal clients.
	*/
	public static final int InternalMailboxServerAuthenticationMethods = 79;
	
	/**
	 The version of the mailbox server.
	 
	 The string that represents the server version that the user will go to for the mailbox information. The server version is expressed in the following format: the major release version number followed by a period, followed by the minor release version number, followed by a period, followed by the build number.
	*/
	public static final int MailboxVersion = 80;
	
	/**
	 The location of the Microsoft SharePoint My Site host.
	*/
	public static final int SPMySiteHostURL = 81;
	
	/**
	 The URL that the client uses to create a SharePoint-based site mailbox.
	*/
	public static final int SiteMailboxCreationURL = 82;
	
	/**
	 The name of the server for Microsoft Exchange RPC over HTTP.
	*/
	public static final int InternalRpcHttpServer = 83;
	
	/**
	 The Boolean value that specifies whether Secure Sockets Layer (SSL) must be used to connect to the specified server.
	*/
	public static final int InternalRpcHttpConnectivityRequiresSsl = 84;
	
	/**
	 The authentication method that is used to connect to the server.
	 
	 A comma-separated string of authentication methods that Autodiscover provides to the client. HTTPS must be used if basic authentication is specified.
	*/
	public static final int InternalRpcHttpAuthenticationMethod = 85;
	
	/**
	 The exclusive connect URL that is used by external POP3 and IMAP4 clients to connect to a server.
	*/
	public static final int ExternalServerExclusiveConnect = 86;
	
	/**
	 The name of the remote procedure call (RPC) server.
	*/
	public static final int ExchangeRpcUrl = 87;
	
	/**
	 A value that indicates whether the Global Address List (GAL) is shown first by default on the Address Book page.
	*/
	public static final int ShowGalAsDefaultView = 88;
	
	/**
	 An e-mail address to which to send SMTP mail if the user is running the Autodiscover service.
	*/
	public static final int AutoDiscoverSMTPAddress = 89;
	
	/**
	 An optional EWS URL that can also be supplied to the client.
	*/
	public static final int InteropExternalEwsUrl = 90;
	
	/**
	 An optional EWS version that can also be supplied to the client.
	*/
	public static final int InteropExternalEwsVersion = 91;
	
	/**
	 A structure that contains the following HTTP-based information about public folders: 
	 
	 <ul>
	 <li> PublicFolderLocalServer: The home public folder for the user in the local site. </li>
	 <li> PublicFolderSecondaryServer: The secondary public folder server for the user. </li>
	 <li> PublicFolderLocalEwsUrl: The public folder server for the user in the local site. </li>
	 </ul>
	*/
	public static final int PublicFolderInformation = 92;
	
	/**
	 This value is returned when the user being redirected queries the settings.
	*/
	public static final int RedirectUrl = 93;
	
	/**
	 The URL of the Exchange Web Services (EWS) partner mailbox.
	*/
	public static final int EwsPartnerUrl = 94;
	
	/**
	 The certificate principal name of the mailbox server.
	*/
	public static final int CertPrincipalName = 95;
	
	/**
	 The grouping policy information.
	*/
	public static final int GroupingInformation = 96;
	
	/*
	* The value 97 is not defined.
	*/
	
	public static final int InternalOutlookServiceUrl = 98;
	
	public static final int ExternalOutlookServiceUrl = 99;


	/** 
	 Prevents instantiation; the class only holds constants.
	 
	*/
	private UserSettingName()
	{

	}


	// Registers the name of each constant with its value.
	static
	{
			com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(com.aspose.email.UserSettingName.class, Integer.class) {{

				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 0L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 1L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 2L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 3L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 4L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 5L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 6L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 7L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 8L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 9L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 10L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 11L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 12L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 13L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 14L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 15L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 16L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 17L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 18L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 19L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 20L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 21L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 22L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 23L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 24L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 25L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 26L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 27L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 28L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 29L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 30L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 31L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 32L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 33L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 34L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 35L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 36L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 37L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 38L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 39L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 40L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 41L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 42L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 43L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 44L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 45L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 46L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 47L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 48L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 49L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 50L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 51L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 52L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 53L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 54L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 55L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 56L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 57L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 58L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 59L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 60L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 61L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 62L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 63L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 64L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 65L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 66L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 67L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 68L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 69L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 70L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 71L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 72L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 73L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 74L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 75L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 76L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 77L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 78L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 79L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 80L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 81L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 82L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 83L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 84L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 85L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 86L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 87L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 88L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 89L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 90L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 91L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 92L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 93L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 94L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 95L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 96L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 98L);
				addConstant(StringDecoder.decode(new byte[] { 
				}
				), 99L);
			}}	);
	}
}
