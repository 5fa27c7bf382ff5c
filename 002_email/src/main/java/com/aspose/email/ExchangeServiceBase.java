/*
 * Builds Exchange Web Services SOAP calls from JAXB request objects and turns the replies back
 * into JAXB response objects, while subclasses do the actual sending through invokeSoap. Each
 * public invoke method passes its request and the expected response class to callService.
 * callService uses wrapRequest to pick the message element, marshals it into a SOAP body and adds
 * version, time zone and impersonation headers from the instance's configuration. It then sends
 * the message and unmarshals the reply. Credentials, endpoint, server version, impersonation and
 * time zone are plain fields set through setters before any call, and serverVersionInfo is filled
 * from the first successful reply. Failures are logged when a logger is present, an HTTP 500 reply
 * with a parsable fault becomes an ExchangeException, and JAXB contexts are cached per class in a
 * static map shared by all instances.
 */
package com.aspose.email;

import com.aspose.email.internal.callbacks.CertificateValidationCallback;
import com.aspose.email.internal.certificates.CertificateChain;
import com.aspose.email.internal.certificates.ServerCertificate;
import com.aspose.email.internal.streams.CipherStream;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.net.HttpWebResponse;
import com.aspose.email.internal.net.NetworkSettings;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArchiveItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArchiveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConnectingSIDType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestServerVersion;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneContextType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPHeaderElement;
import javax.xml.soap.SOAPMessage;

import org.w3c.dom.Document;

/**
 * Base class for Exchange Web Services, contains initialization information
 * including service url, timeout, credentials, web proxy, etc. The base class
 * also has invoke methods for the web service methods implemented in this
 * service. The derived classes send the soap request.
 */
abstract class ExchangeServiceBase
{
    static boolean isLoggingEnabled = true;
    /**
     * Shared factories for the types and messages schemas; being static, every instance and thread
     * uses the same two objects, and wrapRequest and callService build all their JAXBElement
     * wrappers through them.
     */
    protected static final ObjectFactory typesFactory = ObjectFactory.getInstance();
    protected static final com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory messagesFactory =
        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory.getInstance();

    /**
     * Runs once, when the class is first initialized, and installs a callback on the static
     * NetworkSettings, so the certificate rule applies from then on to whatever NetworkSettings
     * validates, not just to one instance; the callback only forwards to
     * validateServerCertificate.
     */
    static
    {
        NetworkSettings.setCertificateValidationCallback(new CertificateValidationCallback()
        {
            @Override
            public boolean validateCallback(Object sender, ServerCertificate certificate, CertificateChain chain, int sslPolicyErrors)
            {
                return ExchangeServiceBase.validateServerCertificate(sender, certificate, chain, sslPolicyErrors);
            }
        });
    }

    /**
     * Address as text; getServiceEndpoint parses it only when serviceEndpoint is null, so a URL
     * object set through setServiceEndpoint always takes precedence over this string.
     */
    protected String serviceUrl;
    protected URL serviceEndpoint;
    /**
     * Read by hasOAuthUser, which decides whether a connecting SID can be derived, and by
     * writeLog, which adds the user name for a NetworkCredential.
     */
    protected ICredentials credentials;
    /**
     * Proxy, timeout and request handler are stored through setters; apart from getRequestHandler
     * nothing in this class reads them, so their effect comes from the subclass's invokeSoap.
     */
    protected WebProxy proxy;
    protected ExchangeRequestHandler requestHandler;
    protected int timeout;
    /**
     * When null, callService puts the 2007 SP1 version into the request version header instead.
     */
    protected RequestServerVersion requestServerVersion;
    /**
     * Filled by callService from the first header element of the first reply it unmarshals, and
     * never refreshed after that.
     */
    protected ServerVersionInfo serverVersionInfo;
    /**
     * Explicitly set impersonation; when non-null it wins over the one derived from OAuth
     * credentials in getImpersonation.
     */
    protected ExchangeImpersonationType impersonation;
    /**
     * When non-null, callService adds a time zone header carrying the id of its time zone
     * definition, so that definition must not be null.
     */
    protected TimeZoneContextType timeZoneContext;
    protected List<KeyValuePair<String, String>> soapHeaders;
    /**
     * Decides whether getDefaultImpersonation, and so every callService request, may carry a
     * connecting SID built from the OAuth user name; false unless setUseConnectingSid changes it.
     */
    protected boolean useConnectingSid = false;

    /**
     * Optional sink; while null, writeLog and the error path of callService skip logging entirely.
     */
    protected Logger logger;
    Logger getLogger()
    {
        return logger;
    }

    void setLogger(Logger value)
    {
        logger = value;
    }

    // connection limit, never below one
    protected int connectionLimit = 1;
    /**
     * MathHelper.max keeps the larger of one and the argument, so 0 or -3 is stored as 1 while 4
     * stays 4; the value is only stored here.
     */
    public void setConnectionLimit(int value)
    {
        connectionLimit = MathHelper.max(1, value);
    }

    // accepts the server certificate only when no policy errors were reported
    public static boolean validateServerCertificate(Object sender, ServerCertificate certificate, CertificateChain chain, int sslPolicyErrors)
    {
        // Sender, certificate and chain are not looked at; the decision rests on the error flags
        // alone, so any non-zero value, whatever errors it reports, rejects the certificate.
        return sslPolicyErrors == 0;
    }

    /**
     * The list is only stored and returned here; callService builds its SOAP headers from the
     * version, time zone and impersonation fields instead.
     */
    List<KeyValuePair<String, String>> getSoapHeaders()
    {
        return soapHeaders;
    }

    void setSoapHeaders(List<KeyValuePair<String, String>> value)
    {
        soapHeaders = value;
    }

    /**
     * Changing credentials also changes impersonation: an OAuthNetworkCredential with a user name
     * enables the derived connecting SID in getImpersonation, and any other credential type turns
     * it off.
     */
    public void setCredentials(ICredentials value)
    {
        credentials = value;
    }

    public void setServiceUrl(String value)
    {
        // Has no effect on the address used while a serviceEndpoint is set, because
        // getServiceEndpoint checks that field first.
        serviceUrl = value;
    }

    public void setServiceEndpoint(URL value)
    {
        serviceEndpoint = value;
    }

    public URL getServiceEndpoint()
    {
        // An explicitly set URL object is returned as it is, and serviceUrl is then not parsed or
        // checked.
        if (serviceEndpoint != null)
            return serviceEndpoint;

        try
        {
            // Parsed again on every call when only serviceUrl is set; a malformed string surfaces
            // as an unchecked RuntimeException whose cause is the MalformedURLException.
            return new URL(serviceUrl);
        }
        catch (MalformedURLException e)
        {
            throw new RuntimeException(e);
        }
    }

    public void setProxy(WebProxy proxy)
    {
        this.proxy = proxy;
    }

    /**
     * Stored as given, null included, and handed back by getRequestHandler.
     */
    public void setRequestHandler(ExchangeRequestHandler requestHandler)
    {
        this.requestHandler = requestHandler;
    }

    public void setTimeout(int timeout)
    {
        // Stored without any range check, so zero or negative values reach the subclass unchanged.
        this.timeout = timeout;
    }

    public void setRequestServerVersion(RequestServerVersion requestServerVersion)
    {
        // Passing null makes callService fall back to the 2007 SP1 version value in the request
        // header.
        this.requestServerVersion = requestServerVersion;
    }

    public void setImpersonation(ExchangeImpersonationType value)
    {
        // A non-null value is returned unchanged by both branches of getImpersonation, so it
        // overrides the address derived from an OAuth user name; setting null lets that derivation
        // happen again.
        impersonation = value;
    }

    private boolean hasOAuthUser()
    {
        // True only for an OAuthNetworkCredential whose user name is neither null nor empty; any
        // other credential type, or no credential, yields false and so switches off the derived
        // connecting SID.
        return (this.credentials != null) && (this.credentials instanceof OAuthNetworkCredential) &&
            !StringHelper.isNullOrEmpty(((OAuthNetworkCredential)this.credentials).getUserName());
    }

    List<KeyValuePair<String, String>> getImpersonationHeaders()
    {
        // Produces at most one pair, a fixed header name with the connecting SID's SMTP address as
        // value, and returns null when there is no OAuth user, no connecting SID or no address.
        if (hasOAuthUser())
        {
            // Passes true no matter what useConnectingSid holds, so this header list can exist
            // even while the SOAP impersonation header is turned off.
            ExchangeImpersonationType impersonation = getImpersonation(true);
            if (impersonation != null && impersonation.getConnectingSID() != null)
            {
                String value = impersonation.getConnectingSID().getSmtpAddress();
                // A null or empty address gives no header at all rather than a header with no
                // value.
                if (!StringHelper.isNullOrEmpty(value))
                {
                    List<KeyValuePair<String, String>> data = new List<KeyValuePair<String, String>>();
                    data.add(new KeyValuePair<String, String>(StringDecoder.decode(new byte[]{}), value));
                    return data;

                }
            }
        }
        return null;
    }

    private ExchangeImpersonationType getImpersonation(boolean isEnabled)
    {
        // Both conditions must hold; otherwise the stored impersonation is returned as it is,
        // which may be null.
        if (hasOAuthUser() && isEnabled)
        {
            if (impersonation != null)
            {
                return impersonation;
            }
            else
            {
                // A new object is built on each call and not kept, so the impersonation field
                // stays null and a later change to the credential's user name is picked up on the
                // next request.
                ExchangeImpersonationType value = new ExchangeImpersonationType();
                value.setConnectingSID(new ConnectingSIDType());
                value.getConnectingSID().setSmtpAddress(((OAuthNetworkCredential)credentials).getUserName());

                return value;
            }
        }
        else
        {
            return impersonation;
        }
    }

    ExchangeImpersonationType getDefaultImpersonation()
    {
        // Used by callService for the SOAP impersonation header; with useConnectingSid false only
        // an explicitly set impersonation is sent, and with it true an OAuth user name can supply
        // one.
        return getImpersonation(useConnectingSid);
    }

    public void setTimeZoneContext(TimeZoneContextType value)
    {
        timeZoneContext = value;
    }

    public ExchangeRequestHandler getRequestHandler()
    {
        return requestHandler;
    }

    public RequestServerVersion getRequestServerVersion()
    {
        return requestServerVersion;
    }

    protected void writeLog(String value, boolean isError)
    {
        // Returns before building anything when there is no logger, so callers need not check for
        // one first.
        if (getLogger() == null)
        {
            return;
        }

        final Dictionary<String, String> parameters = new Dictionary<String, String>();
        // The level entry is always formatted from zero; only the severity entry differs between
        // error and non-error entries.
        parameters.addItem(LogEntryKeys.LEVEL, IntFormatter.toString(0));
        parameters.addItem(LogEntryKeys.SOURCE, StringDecoder.decode(new byte[]{}));
        // isError picks one of two fixed severity strings.
        parameters.addItem(LogEntryKeys.SEVERITY, isError ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
        // The time is taken when the entry is built, which in callService is after the failure has
        // already happened.
        parameters.addItem(LogEntryKeys.TIME, DateTime.getNow().toString());

        // A user name is logged only for NetworkCredential instances whose user name is non-null;
        // other credential types add no user entry.
        if ((this.credentials != null) && this.credentials instanceof NetworkCredential)
        {
            final NetworkCredential networkCredential = (NetworkCredential)this.credentials;
            if (networkCredential.getUserName() != null)
            {
                parameters.addItem(LogEntryKeys.USER_NAME, networkCredential.getUserName());
            }
        }

        final LogEntry entry = new LogEntry(value, parameters);
        getLogger().writeLine(entry);
    }

    /**
     * Static cache of JAXB contexts keyed by class; a plain HashMap, so every access goes through
     * the synchronized block in getJaxbContext.
     */
    private static final java.util.Map<Class<?>, JAXBContext> jaxbContexts =
        new java.util.HashMap<Class<?>, JAXBContext>();

    protected static JAXBContext getJaxbContext(Class<?> cls)
    {
        JAXBContext jaxbContext;
        // Lookup and creation happen under one lock, so two threads asking for the same class
        // build its context only once, while other lookups wait until that context has been
        // created.
        synchronized (jaxbContexts)
        {
            jaxbContext = jaxbContexts.get(cls);
            if (jaxbContext == null)
            {
                try
                {
                    jaxbContext = JAXBContext.newInstance(cls);
                }
                catch (JAXBException e)
                {
                    // Rethrown as IllegalAccessError, an Error rather than an Exception, so the
                    // catch in callService neither logs nor wraps it and it reaches the caller
                    // directly; nothing is stored, so a later call tries to build the context
                    // again.
                    throw new IllegalAccessError(e.getMessage());
                }
                jaxbContexts.put(cls, jaxbContext);
            }
        }

        return jaxbContext;
    }

    /**
     * Subclasses send the built message and return the reply; callService then reads the reply's
     * body and headers, so a null reply fails there and is wrapped like other errors.
     */
    abstract SOAPMessage invokeSoap(SOAPMessage soap) throws SOAPException, IOException;

    /**
     * Returns the unwrapped JAXB response value, which the invoke methods cast to the same class
     * they passed as responseType. Every Exception on the way is logged and rethrown as a
     * RuntimeException, except that a parsable HTTP 500 fault is turned into an ExchangeException
     * first.
     */
    Object callService(Object request, Class<?> responseType)
    {
        try
        {
            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            // Secure processing is set on the factory before the builder is made; the builder only
            // supplies an empty document that the marshaller then fills.
            docFactory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            Document soapBodyContents = docFactory.newDocumentBuilder().newDocument();
            // wrapRequest gives the request its named message element, which JAXB needs to marshal
            // a root element; the context comes from the request's own class, and an unknown
            // request class fails here before anything is sent.
            getJaxbContext(request.getClass()).createMarshaller().marshal(wrapRequest(request), soapBodyContents);

            SOAPMessage soap = MessageFactory.newInstance().createMessage();

            // The first header always gets a server version attribute, taken from
            // requestServerVersion or from the 2007 SP1 default.
            SOAPHeaderElement headerElement =
                soap.getSOAPHeader().addHeaderElement(new QName(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})));

            if (requestServerVersion == null)
            {
                headerElement.addAttribute(new QName("", StringDecoder.decode(new byte[]{})), ExchangeVersionType.EXCHANGE_2007_SP_1.value());
            }
            else
            {
                headerElement.addAttribute(new QName("", StringDecoder.decode(new byte[]{})), requestServerVersion.getVersion().value());
            }

            if (timeZoneContext != null)
            {
                // Only the id of the time zone definition is sent, as an attribute of a child
                // element; a null definition throws here and ends in the catch below.
                SOAPHeaderElement timeZoneContextHeader = soap.getSOAPHeader().addHeaderElement(
                    new QName(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})));

                SOAPElement timeZoneDefinitionHeader = timeZoneContextHeader.addChildElement(
                    new QName(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})));
                timeZoneDefinitionHeader.addAttribute(new QName(""), timeZoneContext.getTimeZoneDefinition().getId());
            }

            // The impersonation is marshalled into a DOM document of its own and its root element
            // is copied in through SOAPFactory, because the header takes SOAP elements rather than
            // JAXB objects.
            ExchangeImpersonationType defaultImpersonation = getDefaultImpersonation();
            if (defaultImpersonation != null)
            {
                JAXBElement<ExchangeImpersonationType> impersonationJaxbElement =
                    typesFactory.createExchangeImpersonation(defaultImpersonation);

                Marshaller marshaller = getJaxbContext(ExchangeImpersonationType.class).createMarshaller();
                DocumentBuilderFactory docFactoryImpersonation = DocumentBuilderFactory.newInstance();
                docFactoryImpersonation.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
                Document headerImpersonation = docFactoryImpersonation.newDocumentBuilder().newDocument();
                marshaller.marshal(impersonationJaxbElement, headerImpersonation);

                soap.getSOAPHeader().addChildElement(SOAPFactory.newInstance().createElement(
                    headerImpersonation.getDocumentElement()));
            }

            // The body is added after all headers are in place; addDocument moves the marshalled
            // request content into the SOAP body.
            soap.getSOAPBody().addDocument(soapBodyContents);

            SOAPMessage message = invokeSoap(soap);
            
            // A SOAP fault becomes a RuntimeException with the fault code and string; since it is
            // thrown inside the try, the catch below logs it and wraps it once more.
            if (message.getSOAPBody().hasFault())
            {
                SOAPFault fault = message.getSOAPBody().getFault();
                throw new RuntimeException(StringDecoder.decode(new byte[]{}) + fault.getFaultCode() + " " + fault.getFaultString());
            }

            Unmarshaller responseUnmarshaller = getJaxbContext(responseType).createUnmarshaller();

            // The cast assumes the body unmarshals to a JAXBElement; anything else fails with a
            // ClassCastException, which is logged and wrapped like other errors.
            JAXBElement<?> requestResult = (JAXBElement<?>)responseUnmarshaller.unmarshal(
                message.getSOAPBody().extractContentAsDocument());
            
            // Only the first successful call reads the headers, taking the first header element as
            // the server version; if the reply has no header element, next() throws and that call
            // ends in the catch even though the body was already read.
            if (serverVersionInfo == null)
            {
                Iterator<?> iterator = message.getSOAPHeader().extractAllHeaderElements();
                serverVersionInfo = (ServerVersionInfo)responseUnmarshaller.unmarshal((SOAPHeaderElement)iterator.next());
            }
            
            // The inner value is returned, so callers get the response type object rather than its
            // JAXBElement wrapper.
            return requestResult.getValue();
        }
        catch (Exception e)
        {
            if (getLogger() != null)
            {
                // The log text is the response class's simple name with a fixed part removed, in
                // parentheses, followed by the exception message, and it is marked as an error.
                writeLog("(" + responseType.getSimpleName().replace(StringDecoder.decode(new byte[]{}), "") + ") " + e.getMessage(),
                         true);
            }
            
            // handleWebException may throw an ExchangeException itself; if it returns, the
            // original exception is wrapped like any other failure.
            if (e instanceof WebException)
            {
                handleWebException((WebException)e);
            }

            // All other failures, including those from building headers or marshalling, reach the
            // caller as a RuntimeException whose cause is the original exception.
            throw new RuntimeException(e);
        }
    }

    private void handleWebException(WebException webEx)
    {
        // Without a response there is nothing to parse, so the caller falls back to wrapping the
        // original exception.
        if (webEx.getResponse() == null) return;

        ExchangeFaultResponse faultResponse = null;

        // if no message body found, then it is not exchange error info but regular WebException
        try
        {
            HttpWebResponse response = (HttpWebResponse)webEx.getResponse();
            // Only status 500 is inspected; other statuses leave faultResponse null, and a
            // response that is not an HttpWebResponse throws a ClassCastException, which the catch
            // below swallows.
            if ((int)response.getStatusCode() == 500)
            {
                // server error returned, let's try see what's inside
                // get stream from the response, wrap in a decompressing stream if needed, write into memory stream

                MemoryStream bufferedStream = new MemoryStream();
                // The nested finally blocks dispose the wrapped response stream and then the
                // buffer, on success and on failure alike.
                try
                {
                    Stream stream = ExchangeServiceBase.wrapResponseStream(response);
                    try
                    {
                        // The body is copied into memory and rewound first, so the parser reads
                        // from position zero of a stream this method owns and disposes.
                        StreamBase.copy(stream, bufferedStream);

                        // read back exception
                        bufferedStream.setPosition(0);
                        faultResponse = FaultResponseParser.parse(new ResponseXmlReader(bufferedStream));
                    }
                    finally
                    {
                        stream.dispose();
                    }
                }
                finally
                {
                    bufferedStream.dispose();
                }
            }
        }
        catch (RuntimeException rex)
        {
            // couldn't extract message, we will just throw original exception instead
        }

        // Thrown from inside callService's catch block, so this unchecked ExchangeException,
        // carrying only the server's error message, reaches the caller without being wrapped
        // again.
        if (faultResponse != null)
        {
            throw new ExchangeException(faultResponse.getErrorMessage());
        }
    }

    static Stream wrapResponseStream(HttpWebResponse webResponse)
    {
        // A missing Content-Encoding is treated as empty, so toLower never sees null, and the raw
        // response stream is then returned unwrapped.
        String contentEncoding = webResponse.getContentEncoding();
        if (contentEncoding == null) contentEncoding = "";
        Stream responseStream = webResponse.getResponseStream();

        // Compared after lowering the header, so the match ignores case; both recognised encodings
        // lead to the same CipherStream wrapping, and any other value returns the raw stream.
        if (StringHelper.areEqual(StringHelper.toLower(contentEncoding), StringDecoder.decode(new byte[]{})))
        {
            return new CipherStream(responseStream, 1);
        }
        else if (StringHelper.areEqual(StringHelper.toLower(contentEncoding), StringDecoder.decode(new byte[]{})))
        {
            return new CipherStream(responseStream, 1);
        }
        return responseStream;
    }

    protected Object wrapRequest(Object request)
    {
        // Each known request class maps to the factory method that creates its message element,
        // and the first matching instanceof wins; the wrapper then carries the element name that
        // the marshaller in callService needs.
        if (request instanceof GetFolderType)
        {
            return messagesFactory.createGetFolder((GetFolderType)request);
        }
        else if (request instanceof FindFolderType)
        {
            return messagesFactory.createFindFolder((FindFolderType)request);
        }
        else if (request instanceof CreateFolderType)
        {
            return messagesFactory.createCreateFolder((CreateFolderType)request);
        }
        else if (request instanceof MoveItemType)
        {
            return messagesFactory.createMoveItem((MoveItemType)request);
        }
        else if (request instanceof CreateItemType)
        {
            return messagesFactory.createCreateItem((CreateItemType)request);
        }
        else if (request instanceof UpdateItemType)
        {
            return messagesFactory.createUpdateItem((UpdateItemType)request);
        }
        else if (request instanceof FindItemType)
        {
            return messagesFactory.createFindItem((FindItemType)request);
        }
        else if (request instanceof CreateAttachmentType)
        {
            return messagesFactory.createCreateAttachment((CreateAttachmentType)request);
        }
        else if (request instanceof DeleteFolderType)
        {
            return messagesFactory.createDeleteFolder((DeleteFolderType)request);
        }
        else if (request instanceof GetItemType)
        {
            return messagesFactory.createGetItem((GetItemType)request);
        }
        else if (request instanceof DeleteItemType)
        {
            return messagesFactory.createDeleteItem((DeleteItemType)request);
        }
        else if (request instanceof CopyItemType)
        {
            return messagesFactory.createCopyItem((CopyItemType)request);
        }
        else if (request instanceof GetAttachmentType)
        {
            return messagesFactory.createGetAttachment((GetAttachmentType)request);
        }
        else if (request instanceof UpdateFolderType)
        {
            return messagesFactory.createUpdateFolder((UpdateFolderType)request);
        }
        else if (request instanceof ResolveNamesType)
        {
            return messagesFactory.createResolveNames((ResolveNamesType)request);
        }
        else if (request instanceof AddDelegateType)
        {
            return messagesFactory.createAddDelegate((AddDelegateType)request);
        }
        else if (request instanceof GetDelegateType)
        {
            return messagesFactory.createGetDelegate((GetDelegateType)request);
        }
        else if (request instanceof UpdateDelegateType)
        {
            return messagesFactory.createUpdateDelegate((UpdateDelegateType)request);
        }
        else if (request instanceof RemoveDelegateType)
        {
            return messagesFactory.createRemoveDelegate((RemoveDelegateType)request);
        }
        else if (request instanceof GetUserAvailabilityRequestType)
        {
            // The availability request class keeps its RequestType suffix but maps to a factory
            // method named after the request element.
            return messagesFactory.createGetUserAvailabilityRequest((GetUserAvailabilityRequestType)request);
        }
        else if (request instanceof SubscribeType)
        {
            return messagesFactory.createSubscribe((SubscribeType)request);
        }
        else if (request instanceof SendItemType)
        {
            return messagesFactory.createSendItem((SendItemType)request);
        }
        else if (request instanceof UnsubscribeType)
        {
            return messagesFactory.createUnsubscribe((UnsubscribeType)request);
        }
        else if (request instanceof GetEventsType)
        {
            return messagesFactory.createGetEvents((GetEventsType)request);
        }
        else if (request instanceof DeleteAttachmentType)
        {
            return messagesFactory.createDeleteAttachment((DeleteAttachmentType)request);
        }
        else if (request instanceof MarkAsJunkType)
        {
            return messagesFactory.createMarkAsJunk((MarkAsJunkType)request);
        }
        else if (request instanceof MarkAllItemsAsReadType)
        {
            return messagesFactory.createMarkAllItemsAsRead((MarkAllItemsAsReadType)request);
        }
        else if (request instanceof CreateFolderPathType)
        {
            return messagesFactory.createCreateFolderPath((CreateFolderPathType)request);
        }
        else if (request instanceof EmptyFolderType)
        {
            return messagesFactory.createEmptyFolder((EmptyFolderType)request);
        }
        else if (request instanceof UpdateInboxRulesRequestType)
        {
            // Both inbox rules request classes end in RequestType while their factory methods drop
            // that suffix, so the mapping has to be spelled out per class.
            return messagesFactory.createUpdateInboxRules((UpdateInboxRulesRequestType)request);
        }
        else if (request instanceof GetInboxRulesRequestType)
        {
            return messagesFactory.createGetInboxRules((GetInboxRulesRequestType)request);
        }
        else if (request instanceof GetMailTipsType)
        {
            return messagesFactory.createGetMailTips((GetMailTipsType)request);
        }
        else if (request instanceof CreateUserConfigurationType)
        {
            return messagesFactory.createCreateUserConfiguration((CreateUserConfigurationType)request);
        }
            else if (request instanceof UpdateUserConfigurationType)
        {
            return messagesFactory.createUpdateUserConfiguration((UpdateUserConfigurationType)request);
        }
        else if (request instanceof GetUserConfigurationType)
        {
            return messagesFactory.createGetUserConfiguration((GetUserConfigurationType)request);
        }
        else if (request instanceof DeleteUserConfigurationType)
        {
            return messagesFactory.createDeleteUserConfiguration((DeleteUserConfigurationType)request);
        }
        else if (request instanceof FindMessageTrackingReportRequestType)
        {
            return messagesFactory.createFindMessageTrackingReport((FindMessageTrackingReportRequestType)request);
        }
        else if (request instanceof GetMessageTrackingReportRequestType)
        {
            return messagesFactory.createGetMessageTrackingReport((GetMessageTrackingReportRequestType)request);
        }
        else if (request instanceof ApplyConversationActionType)
        {
            return messagesFactory.createApplyConversationAction((ApplyConversationActionType)request);
        }
        else if (request instanceof FindConversationType)
        {
            return messagesFactory.createFindConversation((FindConversationType)request);
        }
        else if (request instanceof UploadItemsType)
        {
            return messagesFactory.createUploadItems((UploadItemsType)request);
        }
        else if (request instanceof DisconnectPhoneCallType)
        {
            return messagesFactory.createDisconnectPhoneCall((DisconnectPhoneCallType)request);
        }
        else if (request instanceof GetPhoneCallInformationType)
        {
            return messagesFactory.createGetPhoneCallInformation((GetPhoneCallInformationType)request);
        }
        else if (request instanceof GetServiceConfigurationType)
        {
            return messagesFactory.createGetServiceConfiguration((GetServiceConfigurationType)request);
        }
        else if (request instanceof PlayOnPhoneType)
        {
            return messagesFactory.createPlayOnPhone((PlayOnPhoneType)request);
        }
        else if (request instanceof ExportItemsType)
        {
            return messagesFactory.createExportItems((ExportItemsType)request);
        }
        else if (request instanceof GetServerTimeZonesType)
        {
            return messagesFactory.createGetServerTimeZones((GetServerTimeZonesType)request);
        }
        else if (request instanceof SyncFolderItemsType)
        {
            return messagesFactory.createSyncFolderItems((SyncFolderItemsType)request);
        }
        else if (request instanceof SyncFolderHierarchyType)
        {
            return messagesFactory.createSyncFolderHierarchy((SyncFolderHierarchyType)request);
        }
        else if (request instanceof ExpandDLType)
        {
            return messagesFactory.createExpandDL((ExpandDLType)request);
        }
        else if (request instanceof ConvertIdType)
        {
            return messagesFactory.createConvertId((ConvertIdType)request);
        }
        else if (request instanceof FindPeopleType)
        {
            return messagesFactory.createFindPeople((FindPeopleType)request);
        }
        else if (request instanceof ArchiveItemType)
        {
            return messagesFactory.createArchiveItem((ArchiveItemType)request);
        }
        else if (request instanceof GetSearchableMailboxesType)
        {
            return messagesFactory.createGetSearchableMailboxes((GetSearchableMailboxesType)request);
        }
        else if (request instanceof GetConversationItemsType)
        {
            return messagesFactory.createGetConversationItems((GetConversationItemsType)request);
        }
        else
        {
            // Reached for any request class not listed above; the exception is thrown before a
            // SOAP message exists, so nothing is sent, and callService logs and wraps it.
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Null until callService has completed a reply with at least one header element; afterwards it
     * keeps that first value even if the endpoint is changed.
     */
    public ServerVersionInfo getServerVersionInfo()
    {
        return serverVersionInfo;
    }

    public GetFolderResponseType invokeGetFolder(GetFolderType parameters)
    {
        // Every invoke method follows this pattern: the class passed to callService is the one the
        // result is cast to, so the cast fails only if the reply unmarshals to a different type.
        return (GetFolderResponseType)callService(parameters, GetFolderResponseType.class);
    }

    public FindFolderResponseType invokeFindFolder(FindFolderType parameters)
    {
        return (FindFolderResponseType)callService(parameters, FindFolderResponseType.class);
    }

    public CreateFolderResponseType invokeCreateFolder(CreateFolderType parameters)
    {
        return (CreateFolderResponseType)callService(parameters, CreateFolderResponseType.class);
    }

    public MoveItemResponseType invokeMoveItem(MoveItemType parameters)
    {
        return (MoveItemResponseType)callService(parameters, MoveItemResponseType.class);
    }

    public CreateItemResponseType invokeCreateItem(CreateItemType parameters)
    {
        return (CreateItemResponseType)callService(parameters, CreateItemResponseType.class);
    }

    public UpdateItemResponseType invokeUpdateItem(UpdateItemType parameters)
    {
        return (UpdateItemResponseType)callService(parameters, UpdateItemResponseType.class);
    }

    public FindItemResponseType invokeFindItem(FindItemType parameters)
    {
        return (FindItemResponseType)callService(parameters, FindItemResponseType.class);
    }

    public CreateAttachmentResponseType invokeCreateAttachment(CreateAttachmentType parameters)
    {
        return (CreateAttachmentResponseType)callService(parameters, CreateAttachmentResponseType.class);
    }

    public DeleteFolderResponseType invokeDeleteFolder(DeleteFolderType parameters)
    {
        return (DeleteFolderResponseType)callService(parameters, DeleteFolderResponseType.class);
    }

    public GetItemResponseType invokeGetItem(GetItemType parameters)
    {
        return (GetItemResponseType)callService(parameters, GetItemResponseType.class);
    }

    public DeleteItemResponseType invokeDeleteItem(DeleteItemType parameters)
    {
        return (DeleteItemResponseType)callService(parameters, DeleteItemResponseType.class);
    }

    public ExpandDLResponseType invokeExpandDL(ExpandDLType parameters)
    {
        return (ExpandDLResponseType)callService(parameters, ExpandDLResponseType.class);
    }

    public CopyItemResponseType invokeCopyItem(CopyItemType parameters)
    {
        return (CopyItemResponseType)callService(parameters, CopyItemResponseType.class);
    }

    public GetAttachmentResponseType invokeGetAttachment(GetAttachmentType parameters)
    {
        return (GetAttachmentResponseType)callService(parameters, GetAttachmentResponseType.class);
    }

    public UpdateFolderResponseType invokeUpdateFolder(UpdateFolderType parameters)
    {
        return (UpdateFolderResponseType)callService(parameters, UpdateFolderResponseType.class);
    }

    public ResolveNamesResponseType invokeResolveNames(ResolveNamesType parameters)
    {
        return (ResolveNamesResponseType)callService(parameters, ResolveNamesResponseType.class);
    }

    public ConvertIdResponseType invokeConvertId(ConvertIdType parameters)
    {
        return (ConvertIdResponseType)callService(parameters, ConvertIdResponseType.class);
    }

    public AddDelegateResponseMessageType invokeAddDelegate(AddDelegateType parameters)
    {
        // Delegate calls expect ResponseMessageType classes rather than ResponseType ones; the
        // class passed to callService and the cast must name the same type.
        return (AddDelegateResponseMessageType)callService(parameters, AddDelegateResponseMessageType.class);
    }

    public GetDelegateResponseMessageType invokeGetDelegate(GetDelegateType parameters)
    {
        return (GetDelegateResponseMessageType)callService(parameters, GetDelegateResponseMessageType.class);
    }

    public UpdateDelegateResponseMessageType invokeUpdateDelegate(UpdateDelegateType parameters)
    {
        return (UpdateDelegateResponseMessageType)callService(parameters, UpdateDelegateResponseMessageType.class);
    }

    public RemoveDelegateResponseMessageType invokeRemoveDelegate(RemoveDelegateType parameters)
    {
        return (RemoveDelegateResponseMessageType)callService(parameters, RemoveDelegateResponseMessageType.class);
    }

    public GetUserAvailabilityResponseType invokeGetUserAvailability(GetUserAvailabilityRequestType parameters)
    {
        // The request parameter is a GetUserAvailabilityRequestType, which wrapRequest turns into
        // the availability request element.
        return (GetUserAvailabilityResponseType)callService(parameters, GetUserAvailabilityResponseType.class);
    }

    public SubscribeResponseType invokeSubscribe(SubscribeType parameters)
    {
        return (SubscribeResponseType)callService(parameters, SubscribeResponseType.class);
    }

    public SendItemResponseType invokeSendItem(SendItemType parameters)
    {
        return (SendItemResponseType)callService(parameters, SendItemResponseType.class);
    }

    public UnsubscribeResponseType invokeUnsubscribe(UnsubscribeType parameters)
    {
        return (UnsubscribeResponseType)callService(parameters, UnsubscribeResponseType.class);
    }

    public GetEventsResponseType invokeGetEvents(GetEventsType parameters)
    {
        return (GetEventsResponseType)callService(parameters, GetEventsResponseType.class);
    }

    public DeleteAttachmentResponseType invokeDeleteAttachment(DeleteAttachmentType parameters)
    {
        return (DeleteAttachmentResponseType)callService(parameters, DeleteAttachmentResponseType.class);
    }

    public MarkAsJunkResponseType invokeMarkAsJunk(MarkAsJunkType parameters)
    {
        return (MarkAsJunkResponseType)callService(parameters, MarkAsJunkResponseType.class);
    }

    public MarkAllItemsAsReadResponseType invokeMarkAllItemsAsRead(MarkAllItemsAsReadType parameters)
    {
        return (MarkAllItemsAsReadResponseType)callService(parameters, MarkAllItemsAsReadResponseType.class);
    }

    public CreateFolderPathResponseType invokeCreateFolderPath(CreateFolderPathType parameters)
    {
        return (CreateFolderPathResponseType)callService(parameters, CreateFolderPathResponseType.class);
    }

    public EmptyFolderResponseType invokeEmptyFolder(EmptyFolderType parameters)
    {
        return (EmptyFolderResponseType)callService(parameters, EmptyFolderResponseType.class);
    }

    public UpdateInboxRulesResponseType invokeUpdateInboxRules(UpdateInboxRulesRequestType parameters)
    {
        // Takes the inbox rules RequestType class; wrapRequest maps it to the update element.
        return (UpdateInboxRulesResponseType)callService(parameters, UpdateInboxRulesResponseType.class);
    }

    public GetInboxRulesResponseType invokeGetInboxRules(GetInboxRulesRequestType parameters)
    {
        return (GetInboxRulesResponseType)callService(parameters, GetInboxRulesResponseType.class);
    }

    public GetMailTipsResponseMessageType invokeGetMailTips(GetMailTipsType parameters)
    {
        return (GetMailTipsResponseMessageType)callService(parameters, GetMailTipsResponseMessageType.class);
    }

    public CreateUserConfigurationResponseType invokeCreateUserConfiguration(CreateUserConfigurationType parameters)
    {
        return (CreateUserConfigurationResponseType)callService(parameters, CreateUserConfigurationResponseType.class);
    }

    public UpdateUserConfigurationResponseType invokeUpdateUserConfiguration(UpdateUserConfigurationType parameters)
    {
        return (UpdateUserConfigurationResponseType)callService(parameters, UpdateUserConfigurationResponseType.class);
    }

    public GetUserConfigurationResponseType invokeGetUserConfiguration(GetUserConfigurationType parameters)
    {
        return (GetUserConfigurationResponseType)callService(parameters, GetUserConfigurationResponseType.class);
    }

    public DeleteUserConfigurationResponseType invokeDeleteUserConfiguration(DeleteUserConfigurationType parameters)
    {
        return (DeleteUserConfigurationResponseType)callService(parameters, DeleteUserConfigurationResponseType.class);
    }

    public FindMessageTrackingReportResponseMessageType invokeFindMessageTrackingReport(FindMessageTrackingReportRequestType parameters)
    {
        // Message tracking requests also use RequestType classes, while the reply is a
        // ResponseMessageType.
        return (FindMessageTrackingReportResponseMessageType)callService(parameters, FindMessageTrackingReportResponseMessageType.class);
    }

    public GetMessageTrackingReportResponseMessageType invokeGetMessageTrackingReport(GetMessageTrackingReportRequestType parameters)
    {
        return (GetMessageTrackingReportResponseMessageType)callService(parameters, GetMessageTrackingReportResponseMessageType.class);
    }

    public ApplyConversationActionResponseType invokeApplyConversationAction(ApplyConversationActionType parameters)
    {
        return (ApplyConversationActionResponseType)callService(parameters, ApplyConversationActionResponseType.class);
    }

    public FindConversationResponseMessageType invokeFindConversation(FindConversationType parameters)
    {
        return (FindConversationResponseMessageType)callService(parameters, FindConversationResponseMessageType.class);
    }

    public UploadItemsResponseType invokeUploadItems(UploadItemsType parameters)
    {
        return (UploadItemsResponseType)callService(parameters, UploadItemsResponseType.class);
    }

    public DisconnectPhoneCallResponseMessageType invokeDisconnectPhoneCall(DisconnectPhoneCallType parameters)
    {
        return (DisconnectPhoneCallResponseMessageType)callService(parameters, DisconnectPhoneCallResponseMessageType.class);
    }

    public GetPhoneCallInformationResponseMessageType invokeGetPhoneCallInformation(GetPhoneCallInformationType parameters)
    {
        return (GetPhoneCallInformationResponseMessageType)callService(parameters, GetPhoneCallInformationResponseMessageType.class);
    }

    public GetServiceConfigurationResponseMessageType invokeGetServiceConfiguration(GetServiceConfigurationType parameters)
    {
        return (GetServiceConfigurationResponseMessageType)callService(parameters, GetServiceConfigurationResponseMessageType.class);
    }

    public PlayOnPhoneResponseMessageType invokePlayOnPhone(PlayOnPhoneType parameters)
    {
        return (PlayOnPhoneResponseMessageType)callService(parameters, PlayOnPhoneResponseMessageType.class);
    }

    public ExportItemsResponseType invokeExportItems(ExportItemsType parameters)
    {
        return (ExportItemsResponseType)callService(parameters, ExportItemsResponseType.class);
    }

    public GetServerTimeZonesResponseType invokeGetServerTimeZones(GetServerTimeZonesType parameters)
    {
        return (GetServerTimeZonesResponseType)callService(parameters, GetServerTimeZonesResponseType.class);
    }

    public SyncFolderItemsResponseType invokeSyncFolderItems(SyncFolderItemsType parameters)
    {
        return (SyncFolderItemsResponseType)callService(parameters, SyncFolderItemsResponseType.class);
    }

    public SyncFolderHierarchyResponseType invokeSyncFolderHierarchy(SyncFolderHierarchyType parameters)
    {
        return (SyncFolderHierarchyResponseType)callService(parameters, SyncFolderHierarchyResponseType.class);
    }

    public FindPeopleResponseMessageType invokeFindPeople(FindPeopleType parameters)
    {
        return (FindPeopleResponseMessageType)callService(parameters, FindPeopleResponseMessageType.class);
    }

    public ArchiveItemResponseType invokeArchiveItem(ArchiveItemType parameters)
    {
        return (ArchiveItemResponseType)callService(parameters, ArchiveItemResponseType.class);
    }

    public GetSearchableMailboxesResponseMessageType invokeGetSearchableMailboxes(GetSearchableMailboxesType parameters)
    {
        return (GetSearchableMailboxesResponseMessageType)callService(parameters, GetSearchableMailboxesResponseMessageType.class);
    }

    public GetConversationItemsResponseType invokeGetConversationItems(GetConversationItemsType parameters)
    {
        // Like the other invoke methods, errors surface as RuntimeException or ExchangeException
        // from callService, never as checked exceptions.
        return (GetConversationItemsResponseType)callService(parameters, GetConversationItemsResponseType.class);
    }

    public void setUseConnectingSid(boolean value)
    {
        // Affects only getDefaultImpersonation, so it switches the SOAP impersonation header for
        // later callService calls, while getImpersonationHeaders ignores it.
        this.useConnectingSid = value;
    }
}
