/*
 * Sends mail and appointments through Exchange Web Services, polls a subscription for server
 * events, and builds sync states for folder synchronization. All three send overloads end in
 * sendMessage, through sendWithExtendedProperties. sendMessage either hands an appointment found
 * in an alternate view to createAppointment, updateAppointment or setObjectProperty, or sends the
 * message as a CreateItem request that keeps a copy in Sent Items. pollNotifications runs as a
 * loop driven by pollSignal, cancellation and closed, and reuses the subscription id and watermark
 * set elsewhere. Each syncFolder overload fills a SyncState and passes it to
 * syncFolder(SyncState).
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseNotificationEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseObjectChangedEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.collections.generic.Dictionary;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.xml.bind.JAXBElement;

/**
 * Abstract client layer over EWSClient that holds the connection, subscription and polling state
 * shared by the send, poll and sync methods below.
 */
abstract class ExchangeWebServiceClientBase extends EWSClient {
    protected String serverUrl;
    protected boolean useImpersonation;
    protected String subscriptionId;
    /**
     * Watermark that a polling loop starts from; pollNotifications copies it once and then
     * advances only its local copy.
     */
    protected String subscriptionWatermark;
    private ExchangeMailboxInfo mailboxInfo;
    TimeZoneDefinitionType timeZone;
    /**
     * Starts unsignaled, so each wait in the polling loop lasts the full check interval unless
     * another thread sets the event.
     */
    protected com.aspose.email.internal.threading.ManualResetEvent pollSignal = new com.aspose.email.internal.threading.ManualResetEvent(false);
    private SoapRequestHandler ewsService;
    /**
     * Checked before each poll step, each event and each dispatch, so a cancel request ends the
     * polling loop at the next check.
     */
    protected CancellationTokenSource cancellation;

    /**
     * Polls the server for events of the subscription and raises the notification handler of each affected folder.
     */
    private void pollNotifications(Object state) {
        // The state argument maps folder ids to folder-type codes; the switch below decides which
        // delegate each code reaches.
        Dictionary<String, Integer> folders = (Dictionary<String, Integer>) state;
        String watermark = this.subscriptionWatermark;
        // Resetting the flag here lets a new loop run after an earlier one was stopped; because it
        // is atomic, another thread can set it to end the loop.
        closed.set(false);
        while (!closed.get()) {
            // Blocks until pollSignal is set or the notification check interval runs out,
            // whichever comes first, and only then asks the server for events.
            pollSignal.waitOne(getNotificationsCheckInterval());
            if (cancellation.isCancelRequested()) {
                return;
            }

            // Built fresh on each pass, so each poll reports only the events of its own response,
            // grouped with one entry per folder type.
            Dictionary<Integer, ServerNotificationEventArgs> notifications = new Dictionary<Integer, ServerNotificationEventArgs>();

            GetEventsType request = new GetEventsType();
            request.setSubscriptionId(this.subscriptionId);
            // Sends the watermark of the last event seen, so the server returns only the events
            // that came after it.
            request.setWatermark(watermark);
            GetEventsResponseType response = this.ewsService.getEvents(request);
            // Only the first response message is checked; an error class throws an
            // ExchangeException with the response code and text, which ends the loop because
            // nothing here catches it.
            if (DateTimeConverter.getResponseMessage(response, 0).getResponseClass() == ResponseClassType.ERROR) {
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{TypeConverter.box(DateTimeConverter.getResponseMessage(response, 0).getResponseCode()),
                        DateTimeConverter.getResponseMessage(response, 0).getMessageText()}));
            }

            // The first response element is a JAXBElement that wraps the GetEvents message holding
            // the notification and its list of events.
            GetEventsResponseMessageType responseMessage = (GetEventsResponseMessageType) ((JAXBElement) response.getResponseMessages()
                    .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0))
                    .getValue();
            for (int i = 0; i < responseMessage.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().size(); i++) {
                if (cancellation.isCancelRequested()) {
                    return;
                }

                JAXBElement eventAsJaxbItem = (JAXBElement) responseMessage.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().get(i);
                // The element's local name, with a fixed fragment removed, is later parsed as an
                // EventTypes constant name.
                String name = eventAsJaxbItem.getName().getLocalPart().replace(StringDecoder.decode(new byte[]{}), "");
                BaseNotificationEventType eventType = (BaseNotificationEventType)eventAsJaxbItem.getValue();
                // Stays 0 for events that are not object-change events; those still advance the
                // watermark below but never reach a handler.
                int type = 0;
                // Updated for every event, so the next request continues after the last event in
                // this batch.
                watermark = eventType.getWatermark();
                if (eventType instanceof BaseObjectChangedEventType) {
                    type = (int)com.aspose.email.system.Enum.parse(EventTypes.class, name);
                    FolderIdType eventFolderId = ((BaseObjectChangedEventType)eventType).getParentFolderId();

                    // Folder ids missing from the map give code 0, and the check below then skips
                    // those events.
                    int folderType = folders.containsKey(eventFolderId.getId()) ?
                            folders.get_Item(eventFolderId.getId()) : 0;

                    if (folderType != 0) {
                        // Several events in one folder type merge into one args object by OR-ing
                        // their flags; if one event parses to 1 and another to 4, the args end
                        // with 5.
                        if (notifications.containsKey(folderType)) {
                            notifications.get_Item(folderType).setEventTypes(notifications.get_Item(folderType).getEventTypes()
                                    | type);
                        } else {
                            notifications.addItem((Integer)(folderType),
                                    new ServerNotificationEventArgs(folderType, type));
                        }
                    }
                }
            }

            // Each folder type with events is dispatched once per poll, carrying its combined
            // flags; a handler that is not set is skipped, and codes without a case are ignored.
            for (int folderType : notifications.getKeys()) {
                if (cancellation.isCancelRequested()) {
                    return;
                }
                switch (folderType) {

                    // Code 6 goes to the Inbox handler; each case below sends one code to the
                    // matching folder handler in the same way.
                    case 6:
                        if (this.InboxFolderServerNotificationsDelegate != null) {
                            ((EventHandler)this.InboxFolderServerNotificationsDelegate).invoke(this,
                                    notifications.get_Item(folderType));
                        }
                        break;

                    case 5:
                        if (this.DraftsFolderServerNotificationsDelegate != null) {
                            ((EventHandler)this.DraftsFolderServerNotificationsDelegate).invoke(this,
                                    notifications.get_Item(folderType));
                        }
                        break;
                    case 4:
                        if (this.DeletedItemsFolderServerNotificationsDelegate != null) {
                            ((EventHandler)this.DeletedItemsFolderServerNotificationsDelegate).invoke(this,
                                    notifications.get_Item(folderType));
                        }
                        break;
                    case 9:
                        if (this.OutboxFolderServerNotificationsDelegate != null) {
                            ((EventHandler)this.OutboxFolderServerNotificationsDelegate).invoke(this,
                                    notifications.get_Item(folderType));
                        }
                        break;
                    case 10:
                        if (this.SentItemsFolderServerNotificationsDelegate != null) {
                            ((EventHandler)this.SentItemsFolderServerNotificationsDelegate).invoke(this,
                                    notifications.get_Item(folderType));
                        }
                        break;
                    case 2:
                        if (this.CalendarFolderServerNotificationsDelegate != null) {
                            ((EventHandler)this.CalendarFolderServerNotificationsDelegate).invoke(this,
                                    notifications.get_Item(folderType));
                        }
                        break;
                    case 3:
                        if (this.ContactsFolderServerNotificationsDelegate != null) {
                            ((EventHandler)this.ContactsFolderServerNotificationsDelegate).invoke(this,
                                    notifications.get_Item(folderType));
                        }
                        break;
                    case 1:
                        if (this.RootFolderServerNotificationsDelegate != null) {
                            ((EventHandler)this.RootFolderServerNotificationsDelegate).invoke(this,
                                    notifications.get_Item(folderType));
                        }
                        break;
                    case 11:
                        if (this.TasksFolderServerNotificationsDelegate != null) {
                            ((EventHandler)this.TasksFolderServerNotificationsDelegate).invoke(this,
                                    notifications.get_Item(folderType));
                        }
                        break;
                    case 8:
                        if (this.NotesFolderServerNotificationsDelegate != null) {
                            ((EventHandler)this.NotesFolderServerNotificationsDelegate).invoke(this,
                                    notifications.get_Item(folderType));
                        }
                        break;
                    case 7:
                        if (this.JournalFolderServerNotificationsDelegate != null) {
                            ((EventHandler)this.JournalFolderServerNotificationsDelegate).invoke(this,
                                    notifications.get_Item(folderType));
                        }
                        break;
                }
            }
        }
    }

    /**
     * Stop flag for pollNotifications, tested at the top of each loop pass; the loop resets it to
     * false when it starts.
     */
    private final AtomicBoolean closed = new AtomicBoolean(false);

    /**
     * Send a mail message
     *
     * @param from    An email address.
     * @param to      An email address.
     * @param subject The subject.
     * @param body    The message body.
     */
    public void send(String from, String to, String subject, String body) {
        // Null checks come before the length checks, so length() is never called on a null
        // address.
        if (from == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (to == null) {
            throw new AsposeArgumentNullException("");
        }

        if (from.length() == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (to.length() == 0) {
            throw new AsposeArgumentException("");
        }

        // The strings are wrapped into a MailMessage and sent through the message overload, which
        // does the remaining validation.
        this.send(new MailMessage(from, to, subject, body));
    }

    /**
     * Send a mail message.
     *
     * @param message A mail message.
     */
    public void send(MailMessage message) {
        // Passes an empty property list, so sendMessage leaves the item's own extended properties
        // unchanged.
        this.sendWithExtendedProperties(message, new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>());
    }

    /**
     * Sends a mail message using follow-up options.
     */
    public void send(MailMessage message, FollowUpOptions messageOptions) {
        // With no follow-up options this falls back to a plain send; otherwise the options become
        // extended properties on the item.
        if (messageOptions != null) {
            sendWithExtendedProperties(message, buildFollowUpProperties(messageOptions));
        } else {
            send(message);
        }
    }

    /**
     * Sends a mail message with custom extended properties.
     */
    private void sendWithExtendedProperties(MailMessage message, com.aspose.email.system.collections.generic.List<ExtendedPropertyType> list) {
        // No unique body is given here, so any appointment path gets null for it.
        sendMessage(message, list, (String) null);
    }

    private void sendMessage(MailMessage message, com.aspose.email.system.collections.generic.List<ExtendedPropertyType> list,
            String uniqueBody) {
        if (message == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // A message needs a sender and at least one recipient before any request is built.
        if (message.getFrom() == null) {
            throw new AsposeArgumentNullException("A from address must be specified.");
        }

        // Null collections count as 0; with two To addresses, an empty CC and a null Bcc the total
        // is 2 + 0 + 0 = 2, so the check passes.
        int recipientsCount =
                (message.getTo() == null ? 0 : message.getTo().size()) + (message.getCC() == null ? 0 :
                        message.getCC().size()) + (message.getBcc() == null ? 0 : message.getBcc().size());
        if (recipientsCount == 0) {
            throw new AsposeArgumentException("A recipient must be specified.");
        }

        // The binding is built before the alternate views are examined, so the CreateItem request
        // below can use it.
        SoapRequestHandler binding = this.buildServiceBinding();
        if (message.getAlternateViews().size() != 0) {
            // The first alternate view whose source casts to an Appointment with sequence number
            // 0, 1 or 2 takes over the send and returns early; other numbers fall through to a
            // normal message send.
            for (AlternateView view : message.getAlternateViews()) {
                if (view.source != null) {
                    Appointment appointment = TypeConverter.cast(view.source, Appointment.class);
                    if (appointment != null) {
                        // An empty appointment summary is first filled from the message subject.
                        if (StringHelper.isNullOrEmpty(appointment.getSummary())) {
                            appointment.setSummary(message.getSubject());
                        }

                        if (StringHelper.isNullOrEmpty(appointment.getDescription())) {
                            if (!StringHelper.isNullOrEmpty(message.htmlBody)) {
                                if (!StringHelper.isNullOrEmpty(appointment.getDescription())) {
                                    appointment.setDescription(appointment.getDescription()
                                            + StringDecoder.decode(new byte[]{}));
                                }
                                appointment.setDescription(appointment.getDescription() + message.htmlBody);
                            } else if (!StringHelper.isNullOrEmpty(message.bodyText)) {
                                if (!StringHelper.isNullOrEmpty(appointment.getDescription())) {
                                    appointment.setDescription(appointment.getDescription() + "\n");
                                }
                                appointment.setDescription(appointment.getDescription() + message.bodyText);
                            }
                        }

                        // An appointment with no attendees takes the message's To list as its
                        // attendees.
                        if (appointment.getAttendees().size() == 0) {
                            appointment.setAttendees(message.getTo());
                        }

                        // When the message has attachments, they replace the appointment's
                        // attachments rather than being added to them.
                        if (message.getAttachments() != null) {
                            appointment.getAttachments().clear();
                            for (Attachment attachment : message.getAttachments()) {
                                appointment.getAttachments().addItem(attachment);
                            }
                        }

                        // Non-empty message subject, body and HTML body then override the
                        // appointment's summary, description and HTML description, whatever they
                        // held before.
                        if (!StringHelper.isNullOrEmpty(message.getSubject())) {
                            appointment.setSummary(message.getSubject());
                        }
                        if (!StringHelper.isNullOrEmpty(message.getBody())) {
                            appointment.setDescription(message.getBody());
                        }
                        if (!StringHelper.isNullOrEmpty(message.getHtmlBody())) {
                            appointment.setHtmlDescription(message.getHtmlBody());
                        }

                        // The sequence number picks the operation: 0 creates the appointment, 1
                        // updates it, 2 sets a property on the item named by its unique
                        // identifier.
                        switch (appointment.getSequenceNumber()) {
                            case 0: {
                                createAppointment(appointment, uniqueBody);
                                return;
                            }

                            case 1: {
                                updateAppointment(appointment, uniqueBody);
                                return;
                            }

                            case 2: {
                                setObjectProperty(appointment.getUniqueIdentifier(), uniqueBody, message.getBody());
                                return;
                            }
                        }
                    }
                }
            }
        }

        // A plain message is created in the Sent Items distinguished folder, where the server
        // keeps its sent copy.
        DistinguishedFolderIdType distinguishedFolderId = new DistinguishedFolderIdType();
        distinguishedFolderId.setId(DistinguishedFolderIdNameType.SENTITEMS);
        TargetFolderIdType targetFolderId = new TargetFolderIdType();
        targetFolderId.setItem(distinguishedFolderId);
        // Converts the message to an EWS item; the true flag is passed through to toItemType.
        ItemType item = toItemType(message, true);
        Object extendProperties = null;
        // With a non-empty list, the item's own extended properties are added to the end of the
        // caller's list and the whole list replaces them; an empty or null list leaves the item as
        // converted.
        if (list != null && list.size() != 0) {
            if (item.getExtendedProperty() != null) {
                for (ExtendedPropertyType property : item.getExtendedProperty()) {
                    list.addItem(property);
                }
            }

            item.setExtendedProperty(list.toArray(new ExtendedPropertyType[0]));
        }

        CreateItemType createItem = new CreateItemType();
        createItem.setSavedItemFolderId(targetFolderId);
        // The server both sends the item and saves a copy; meeting invitations also go to all
        // attendees with a copy saved.
        createItem.setMessageDisposition(MessageDispositionType.SEND_AND_SAVE_COPY);
        createItem.setSendMeetingInvitations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
        createItem.setItems(new NonEmptyArrayOfAllItemsType());
        createItem.getItems().setItems(new ItemType[]{item});
        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType createResponse = binding.createItem(createItem);
        // Only the first response message is checked; any class other than success throws with the
        // response code and message text.
        ResponseMessageType rmt = (ResponseMessageType)createResponse.getResponseMessages().getItems().get(0);
        if (rmt.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeConverter.box(rmt.getResponseCode()), rmt.getMessageText()}));
        }

        // The message is marked as no longer a draft only after the server reports success.
        message.isDraft(false);
    }

    /**
     * Synchronizes messages from a folder
     */
    public SyncFolderResult syncFolder(String folderUri) {
        // Builds a sync state from the folder URI alone and leaves every other setting at its
        // default.
        return this.syncFolder(new SyncState((folderUri)));
    }

    /**
     * Synchronizes messages from a folder
     */
    public SyncFolderResult syncFolder(String folderUri, int syncType) {
        // Same as the single-argument form, except that the caller picks the sync type.
        SyncState state = new SyncState();
        state.setFolderUri(folderUri);
        state.setSyncType(syncType);
        return this.syncFolder(state);
    }

    /**
     * Synchronizes messages from a folder based on a state
     */
    public SyncFolderResult syncFolder(String folderUri, String syncState) {
        // Delegates with no ignore list, so every item id stays in scope.
        return this.syncFolder(folderUri, syncState, null);
    }

    /**
     * Synchronize a folder based on a sync state and a list of ignored ids.
     */
    public SyncFolderResult syncFolder(String folderUri, String syncState, Iterable<String> ignorelist) {
        SyncState state = new SyncState();
        state.setFolderUri(folderUri);
        // The items sync state string lets the server continue from an earlier synchronization
        // instead of starting over.
        state.setItemsSyncState(syncState);
        if (ignorelist != null) {
            // Each id from the ignore list is added to the state; a null list adds nothing.
            for (String item : ignorelist) {
                state.getIgnoreList().add(item);
            }
        }
        // This overload always uses sync type 1, whatever type an earlier state used.
        state.setSyncType(1);
        return this.syncFolder(state);
    }
}
