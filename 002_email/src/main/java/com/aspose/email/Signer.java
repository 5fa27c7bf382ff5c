/*
 * Binds EWS operations to a SOAP transport that subclasses supply through the abstract
 * sendMessage(SOAPMessage). invokeSoap wraps that transport in a retry loop bounded by
 * reconnectCount, which starts at 1 and which the setter keeps at 1 or more. The settings are thin
 * aliases over inherited state: the mailbox URI goes to setServiceUrl, the headers go to the SOAP
 * header list, and getUrl prefers a non-empty SAAJ address over the service endpoint. Each public
 * operation method passes its typed request unchanged to the inherited invoke method of that
 * operation and returns its response. Several operations can be reached under more than one name:
 * the operation name, execute, or a sendMessage overload.
 */
package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArchiveItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArchiveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderType;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

import java.io.IOException;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

/**
 * The EWS binding that sends its SOAP messages itself: the settings a sender reads (credentials, address,
 * headers, log), the operations by their EWS names and the request types, and the retries of a failed
 * exchange.
 */
abstract class Signer extends ExchangeServiceBase
{
    /**
     * Null or empty means getUrl falls back to the service endpoint; any other value overrides it.
     */
    private String saajUrl;
    /**
     * Counts the total tries of one invokeSoap call, not the extra retries. Since it starts at 1
     * and setReconnectCount never stores less than 1, the loop in invokeSoap always runs at least
     * once.
     */
    private int reconnectCount = 1;

    /**
     * Sends a SOAP message to the server and gives its answer.
     */
    abstract SOAPMessage sendMessage(SOAPMessage message) throws SOAPException, IOException;

    /**
     * Sends the message, trying again (up to the reconnect count in all) when the connection fails.
     */
    @Override
    SOAPMessage invokeSoap(SOAPMessage soap) throws SOAPException, IOException
    {
        // Keeps the last IOException so it can be rethrown once every try has failed. Because the
        // loop always runs at least once, it is non-null when the loop ends without a return.
        IOException failure = null;
        // Example: with reconnectCount 3, a failure on the first try and a success on the second
        // return the second answer. Three failures rethrow the third exception, and the first two
        // are dropped.
        for (int attempt = 0; attempt < reconnectCount; attempt++)
        {
            try
            {
                // This calls the abstract one-argument overload, because the argument's declared
                // type is SOAPMessage; the typed request overloads further down are not candidates
                // here. The same message object is sent again on each try.
                return sendMessage(soap);
            }
            catch (IOException e)
            {
                // Only IOException leads to another try. A SOAPException or a runtime exception
                // leaves the method at once.
                failure = e;
            }
        }
        throw failure;
    }

    /**
     * Gets the address the SOAP messages go to: the SAAJ address where one is set, else the service endpoint.
     */
    Object getUrl()
    {
        // isNullOrEmpty treats null and the empty string alike, so setting the SAAJ address to
        // either one restores the endpoint.
        if (!com.aspose.email.internal.helpers.StringHelper.isNullOrEmpty(saajUrl))
        {
            return saajUrl;
        }
        // Callers get either the SAAJ address String or whatever the inherited getServiceEndpoint
        // returns, so they cannot assume a String from the declared type.
        return getServiceEndpoint();
    }

    /**
     * Sets the address the SOAP messages go to instead of the service endpoint.
     */
    public void setSaajUrl(String value)
    {
        // The value is stored without any check or trimming. A whitespace-only value is not empty,
        // so getUrl would return it as the address.
        saajUrl = value;
    }

    /**
     * Sets the address of the mailbox's EWS service.
     */
    public void setMailboxUri(String value)
    {
        // This is an alias with no conversion of its own; any parsing or checking of the URI is
        // left to setServiceUrl.
        setServiceUrl(value);
    }

    /**
     * Sets the HTTP headers that every request carries.
     */
    public void setHeaders(List<KeyValuePair<String, String>> value)
    {
        // Replaces the inherited SOAP header list with the given one. getCustomHeaders reads back
        // the same inherited state.
        setSoapHeaders(value);
    }

    /**
     * Gets the HTTP headers that every request carries.
     */
    List<KeyValuePair<String, String>> getCustomHeaders()
    {
        return getSoapHeaders();
    }

    /**
     * Gets the HTTP headers that name the user the requests are made for (impersonation), or null.
     */
    List<KeyValuePair<String, String>> getUserHeaders()
    {
        // Nothing in this class sets these headers; it only exposes the inherited ones to a
        // sender.
        return getImpersonationHeaders();
    }

    /**
     * Sets how many times a request is tried when the connection fails (at least once).
     */
    public void setReconnectCount(int value)
    {
        // Zero and negative values become 1. For example, 0 or -5 leaves a single try, while 4
        // gives four tries in total.
        reconnectCount = Math.max(1, value);
    }

    /**
     * Writes a request or a response to the log.
     */
    void log(String value, boolean isResponse)
    {
        writeLog(value, false);
    }

    /**
     * Each public operation from here to the end of the class passes the typed request unchanged
     * to an inherited invoke method and returns its response. None of them adds retries or logging
     * of its own.
     */
    public ArchiveItemResponseType archiveItem(ArchiveItemType request)
    {
        return invokeArchiveItem(request);
    }

    public ConvertIdResponseType convertId(ConvertIdType request)
    {
        return invokeConvertId(request);
    }

    public CreateAttachmentResponseType createAttachment(CreateAttachmentType request)
    {
        return invokeCreateAttachment(request);
    }

    public CreateItemResponseType createItem(CreateItemType request)
    {
        return invokeCreateItem(request);
    }

    public DeleteFolderResponseType deleteFolder(DeleteFolderType request)
    {
        return invokeDeleteFolder(request);
    }

    public DeleteItemResponseType deleteItem(DeleteItemType request)
    {
        return invokeDeleteItem(request);
    }

    /**
     * findItem, sendMessage(FindItemType) and this method all lead to invokeFindItem, so they are
     * interchangeable.
     */
    public FindItemResponseType findItem(FindItemType request)
    {
        return invokeFindItem(request);
    }

    public GetEventsResponseType getEvents(GetEventsType request)
    {
        return invokeGetEvents(request);
    }

    public GetFolderResponseType getFolder(GetFolderType request)
    {
        return invokeGetFolder(request);
    }

    public GetItemResponseType getItem(GetItemType request)
    {
        return invokeGetItem(request);
    }

    public GetSearchableMailboxesResponseMessageType getSearchableMailboxes(GetSearchableMailboxesType request)
    {
        return invokeGetSearchableMailboxes(request);
    }

    public MoveItemResponseType moveItem(MoveItemType request)
    {
        return invokeMoveItem(request);
    }

    /**
     * execute, getItem and sendMessage(GetItemType) all call invokeGetItem, so the three names are
     * interchangeable for a GetItemType request.
     */
    public GetItemResponseType execute(GetItemType request)
    {
        return invokeGetItem(request);
    }

    /**
     * This makes the same call as sendMessage(GetAttachmentType).
     */
    public GetAttachmentResponseType execute(GetAttachmentType request)
    {
        return invokeGetAttachment(request);
    }

    /**
     * The sendMessage overloads are picked at compile time by the static type of the argument. A
     * SOAPMessage argument goes to the abstract transport method, not to any of these.
     * AddDelegate, FindFolder, GetServerTimeZones, GetUserAvailability, ResolveNames, SendItem,
     * Subscribe, Unsubscribe, UpdateFolder and the four phone and configuration calls exist in
     * this class only as overloads.
     */
    public AddDelegateResponseMessageType sendMessage(AddDelegateType request)
    {
        return invokeAddDelegate(request);
    }

    /**
     * This gives the same result path as createAttachment.
     */
    public CreateAttachmentResponseType sendMessage(CreateAttachmentType request)
    {
        return invokeCreateAttachment(request);
    }

    /**
     * This gives the same result path as createItem.
     */
    public CreateItemResponseType sendMessage(CreateItemType request)
    {
        return invokeCreateItem(request);
    }

    public FindFolderResponseType sendMessage(FindFolderType request)
    {
        return invokeFindFolder(request);
    }

    public GetAttachmentResponseType sendMessage(GetAttachmentType request)
    {
        return invokeGetAttachment(request);
    }

    /**
     * This gives the same result path as getFolder.
     */
    public GetFolderResponseType sendMessage(GetFolderType request)
    {
        return invokeGetFolder(request);
    }

    public GetItemResponseType sendMessage(GetItemType request)
    {
        return invokeGetItem(request);
    }

    public GetServerTimeZonesResponseType sendMessage(GetServerTimeZonesType request)
    {
        return invokeGetServerTimeZones(request);
    }

    /**
     * The request class name ends in RequestType rather than Type, but the request is forwarded
     * the same way as the others.
     */
    public GetUserAvailabilityResponseType sendMessage(GetUserAvailabilityRequestType request)
    {
        return invokeGetUserAvailability(request);
    }

    public ResolveNamesResponseType sendMessage(ResolveNamesType request)
    {
        return invokeResolveNames(request);
    }

    public SendItemResponseType sendMessage(SendItemType request)
    {
        return invokeSendItem(request);
    }

    public SubscribeResponseType sendMessage(SubscribeType request)
    {
        return invokeSubscribe(request);
    }

    public UnsubscribeResponseType sendMessage(UnsubscribeType request)
    {
        return invokeUnsubscribe(request);
    }

    public UpdateFolderResponseType sendMessage(UpdateFolderType request)
    {
        return invokeUpdateFolder(request);
    }

    public DisconnectPhoneCallResponseMessageType sendMessage(DisconnectPhoneCallType request)
    {
        return invokeDisconnectPhoneCall(request);
    }

    public GetPhoneCallInformationResponseMessageType sendMessage(GetPhoneCallInformationType request)
    {
        return invokeGetPhoneCallInformation(request);
    }

    public GetServiceConfigurationResponseMessageType sendMessage(GetServiceConfigurationType request)
    {
        return invokeGetServiceConfiguration(request);
    }

    public PlayOnPhoneResponseMessageType sendMessage(PlayOnPhoneType request)
    {
        return invokePlayOnPhone(request);
    }

    public FindItemResponseType sendMessage(FindItemType request)
    {
        return invokeFindItem(request);
    }
}
