package com.aspose.email;
import com.aspose.email.internal.b.ObjectHelper;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.threading.WaitEvent;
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
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.xml.bind.JAXBElement;

abstract class ExchangeClientBase3 extends EWSClient
{
	protected String mailbox;
	protected boolean subscribed;
	protected String subscriptionId;
	protected String userName;
	private ExchangeMailboxInfo mailboxInfo;
	TimeZoneDefinitionType timeZone;
	protected WaitEvent cache = new WaitEvent(false);
	private EwsService serviceClient;
	protected CancellationChecker cancellationChecker;

	private final AtomicBoolean isDisposed = new AtomicBoolean(false);

	// Polls the subscription for new events and raises the notification handler of each affected folder.
	private void pollNotifications(Object state)
	{
		Dictionary<String, Integer> folderEventMap = (Dictionary<String, Integer>) state;
		GetEventsType request;
		GetEventsResponseType response;
		String watermark = this.userName;
		isDisposed.set(false);
		while (!isDisposed.get())
		{
			cache.waitOne(getNotificationsCheckInterval());
			if (cancellationChecker.isCancelled())
			{
				return;
			}
			Dictionary<Integer, ServerNotificationEventArgs> serverNotificationsEventSets = new Dictionary<Integer, ServerNotificationEventArgs>();
			request = new GetEventsType();
			request.setSubscriptionId(this.subscriptionId);
			request.setWatermark(watermark);
			response = serviceClient.getEvents(request);
			if (DateTimeConverter.getResponseMessage(response, 0).getResponseClass() == ResponseClassType.ERROR)
			{
				throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] { }), new Object[] { ObjectHelper.box(DateTimeConverter.getResponseMessage(response, 0).getResponseCode()), DateTimeConverter.getResponseMessage(response, 0).getMessageText() }));
			}
			GetEventsResponseMessageType responseMessage = (GetEventsResponseMessageType)((JAXBElement<?>) response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
			for (int i = 0; i < responseMessage.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().size(); i++)
			{
				if (cancellationChecker.isCancelled())
				{
					return;
				}
				JAXBElement<?> oEvent = (JAXBElement<?>) responseMessage.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().get(i);
				String eventName = oEvent.getName().getLocalPart().replace(StringDecoder.decode(new byte[] { }), "");
				BaseNotificationEventType notification = (BaseNotificationEventType)oEvent.getValue();
				watermark = notification.getWatermark();
				if (notification instanceof BaseObjectChangedEventType)
				{
					int eventType = (int) com.aspose.email.system.Enum.parse(EventTypes.class, eventName);
					FolderIdType folderId = ((BaseObjectChangedEventType)notification).getParentFolderId();
					int wellKnownFolder = ((folderEventMap.containsKey(folderId.getId())) ? folderEventMap.get_Item(folderId.getId()) : 0);
					if (wellKnownFolder != 0)
					{
						if (serverNotificationsEventSets.containsKey(wellKnownFolder))
						{
							serverNotificationsEventSets.get_Item(wellKnownFolder).setEventTypes(serverNotificationsEventSets.get_Item(wellKnownFolder).getEventTypes() | eventType);
						}
						else
						{
							serverNotificationsEventSets.addItem(wellKnownFolder, new ServerNotificationEventArgs(wellKnownFolder, eventType));
						}
					}
				}
			}
			for (int winFolder : serverNotificationsEventSets.getKeys())
			{
				if (cancellationChecker.isCancelled())
				{
					return;
				}
				switch(winFolder)
				{
					case 1:
						if (this.RootFolderServerNotificationsDelegate != null)
						{
							((EventHandler) RootFolderServerNotificationsDelegate).invoke(this, (EventArgs)serverNotificationsEventSets.get_Item(winFolder));
						}
						break;
					case 2:
						if (this.CalendarFolderServerNotificationsDelegate != null)
						{
							((EventHandler) CalendarFolderServerNotificationsDelegate).invoke(this, (EventArgs)serverNotificationsEventSets.get_Item(winFolder));
						}
						break;
					case 3:
						if (this.ContactsFolderServerNotificationsDelegate != null)
						{
							((EventHandler) ContactsFolderServerNotificationsDelegate).invoke(this, (EventArgs)serverNotificationsEventSets.get_Item(winFolder));
						}
						break;
					case 4:
						if (this.DeletedItemsFolderServerNotificationsDelegate != null)
						{
							((EventHandler) DeletedItemsFolderServerNotificationsDelegate).invoke(this, (EventArgs)serverNotificationsEventSets.get_Item(winFolder));
						}
						break;
					case 5:
						if (this.DraftsFolderServerNotificationsDelegate != null)
						{
							((EventHandler) DraftsFolderServerNotificationsDelegate).invoke(this, (EventArgs)serverNotificationsEventSets.get_Item(winFolder));
						}
						break;
					case 6:
						if (this.InboxFolderServerNotificationsDelegate != null)
						{
							((EventHandler) InboxFolderServerNotificationsDelegate).invoke(this, (EventArgs)serverNotificationsEventSets.get_Item(winFolder));
						}
						break;
					case 7:
						if (this.JournalFolderServerNotificationsDelegate != null)
						{
							((EventHandler) JournalFolderServerNotificationsDelegate).invoke(this, (EventArgs)serverNotificationsEventSets.get_Item(winFolder));
						}
						break;
					case 8:
						if (this.NotesFolderServerNotificationsDelegate != null)
						{
							((EventHandler) NotesFolderServerNotificationsDelegate).invoke(this, (EventArgs)serverNotificationsEventSets.get_Item(winFolder));
						}
						break;
					case 9:
						if (this.OutboxFolderServerNotificationsDelegate != null)
						{
							((EventHandler) OutboxFolderServerNotificationsDelegate).invoke(this, (EventArgs)serverNotificationsEventSets.get_Item(winFolder));
						}
						break;
					case 10:
						if (this.SentItemsFolderServerNotificationsDelegate != null)
						{
							((EventHandler) SentItemsFolderServerNotificationsDelegate).invoke(this, (EventArgs)serverNotificationsEventSets.get_Item(winFolder));
						}
						break;
					case 11:
						if (this.TasksFolderServerNotificationsDelegate != null)
						{
							((EventHandler) TasksFolderServerNotificationsDelegate).invoke(this, (EventArgs)serverNotificationsEventSets.get_Item(winFolder));
						}
						break;
				}
			}
		}
	}

	public void send(String from, String to, String subject, String body)
	{
		if (from == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] { }));
		}
		if (to == null)
		{
			throw new AsposeArgumentNullException("");
		}
		if (from.length() == 0)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] { }));
		}
		if (to.length() == 0)
		{
			throw new AsposeArgumentException("");
		}
		send(new MailMessage(from, to, subject, body));
	}

	public void send(MailMessage message)
	{
		sendMessageWithProperties(message, new List<ExtendedPropertyType>());
	}

	public void send(MailMessage message, FollowUpOptions messageOptions)
	{
		if (messageOptions != null)
		{
			sendMessageWithProperties(message, buildFollowUpProperties(messageOptions));
		}
		else
		{
			send(message);
		}
	}

	private void sendMessageWithProperties(MailMessage message, List<ExtendedPropertyType> properties)
	{
		sendMessageInternal(message, properties, null);
	}

	private void sendMessageInternal(MailMessage message, List<ExtendedPropertyType> properties, String changeKey)
	{
		if (message == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] { }));
		}
		if (message.getFrom() == null)
		{
			throw new AsposeArgumentNullException("A from address must be specified.");
		}
		if ((message.getTo() == null ? 0 : message.getTo().size()) + (message.getCC() == null ? 0 : message.getCC().size()) + (message.getBcc() == null ? 0 : message.getBcc().size()) == 0)
		{
			throw new AsposeArgumentException("A recipient must be specified.");
		}
		EwsService serviceBinding = createServiceBinding();
		if (message.getAlternateViews().size() != 0)
		{
			for (AlternateView view : message.getAlternateViews())
			{
				if (view.source != null)
				{
					Appointment appointment = (view.source instanceof Appointment) ? (Appointment)view.source : null;
					if (appointment != null)
					{
						if (StringHelper.isNullOrEmpty(appointment.getSummary()))
						{
							appointment.setSummary(message.getSubject());
						}
						if (StringHelper.isNullOrEmpty(appointment.getDescription()))
						{
							if (!StringHelper.isNullOrEmpty(message.bodyText))
							{
								if (!StringHelper.isNullOrEmpty(appointment.getDescription()))
								{
									appointment.setDescription(appointment.getDescription() + StringDecoder.decode(new byte[] { }));
								}
								appointment.setDescription(appointment.getDescription() + message.bodyText);
							}
							else if (!StringHelper.isNullOrEmpty(message.alternateBodyText))
							{
								if (!StringHelper.isNullOrEmpty(appointment.getDescription()))
								{
									appointment.setDescription(appointment.getDescription() + "\n");
								}
								appointment.setDescription(appointment.getDescription() + message.alternateBodyText);
							}
						}
						if (appointment.getAttendees().size() == 0)
						{
							appointment.setAttendees(message.getTo());
						}
						if (message.getAttachments() != null)
						{
							appointment.getAttachments().clear();
							for (Attachment attachment : message.getAttachments())
							{
								appointment.getAttachments().addItem(attachment);
							}
						}
						appointment.setSummary(message.getSubject());
						appointment.setDescription(message.getBody());
						appointment.setHtmlDescription(message.getHtmlBody());
						switch(appointment.getMethodType())
						{
							case 0:
								this.createAppointment(appointment, changeKey);
								return;
							case 1:
								this.updateAppointment(appointment, changeKey);
								return;
							case 2:
								this.setObjectProperty(appointment.getObjectIdentifier(), changeKey, message.getBody());
								return;
						}
					}
				}
			}
		}
		DistinguishedFolderIdType dfId = new DistinguishedFolderIdType();
		dfId.setId(DistinguishedFolderIdNameType.SENTITEMS);
		TargetFolderIdType targetFolderId = new TargetFolderIdType();
		targetFolderId.setItem(dfId);
		ItemType sent = toItemType(message, true);
		if (properties != null && properties.size() != 0)
		{
			if (sent.getExtendedProperty() != null)
			{
				for (ExtendedPropertyType extProp : sent.getExtendedProperty())
				{
					properties.addItem(extProp);
				}
			}
			sent.setExtendedProperty(properties.toArray(new ExtendedPropertyType[0]));
		}
		CreateItemType request = new CreateItemType();
		request.setSavedItemFolderId(targetFolderId);
		request.setMessageDisposition(MessageDispositionType.SEND_AND_SAVE_COPY);
		request.setSendMeetingInvitations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
		request.setItems(new NonEmptyArrayOfAllItemsType());
		request.getItems().setItems(new ItemType[] { sent });
		ResponseMessageType responseMessage = (ResponseMessageType) serviceBinding.createItem(request).getResponseMessages().getItems().get(0);
		if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] { }), new Object[] { ObjectHelper.box(responseMessage.getResponseCode()), responseMessage.getMessageText() }));
		}
		message.isDraft(false);
	}

	public SyncFolderResult syncFolder(String folderUri)
	{
		return syncFolder(new SyncState(folderUri));
	}

	public SyncFolderResult syncFolder(String folderUri, int syncType)
	{
		SyncState syncState = new SyncState();

		syncState.setFolderUri(folderUri);

		syncState.setSyncType(syncType);
		return syncFolder(syncState);
	}

	public SyncFolderResult syncFolder(String folderUri, String syncState)
	{
		return syncFolder(folderUri, syncState, null);
	}

	public SyncFolderResult syncFolder(String folderUri, String syncState, java.lang.Iterable<String> ignoreList)
	{
		SyncState state = new SyncState();
		state.setFolderUri(folderUri);
		state.setItemsSyncState(syncState);
		if (ignoreList != null)
		{
			for (String item : ignoreList)
			{
				state.getIgnoreList().add(item);
			}
		}
		state.setSyncType(1);
		return syncFolder(state);
	}
}
