package com.aspose.email;

import com.aspose.email.internal.ae.ByteBuffer;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.b.GenderConverter;
import com.aspose.email.internal.b.Int64Parser;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AffectedTaskOccurrencesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdBaseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IdFormatType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import java.util.List;

abstract class EwsClientBase extends EWSClient
{

	protected String mailbox;
	protected String userName;
	protected String subscriptionId;
	protected boolean recursive;
	private ExchangeMailboxInfo mailboxInfo;
	protected ServerVersionInfo serverVersionInfo;
	String folderName;
	String currentCalendarFolderUri;
	TimeZoneDefinitionType timeZoneDefinition;

	protected ManualResetEvent cache = new ManualResetEvent (false);

	private String convertToHexEntryId (String entryId, String reloader)
	{
		ConvertIdType req = new ConvertIdType(); 

		req.setSourceIds (new AlternateIdBaseType [1]);
		AlternateIdType alternateId = new AlternateIdType();
		alternateId.setFormat (IdFormatType.EWS_ID);
		alternateId.setId (entryId);
		alternateId.setMailbox (reloader);
		req.getSourceIds ().add (alternateId);

		req.setDestinationFormat (IdFormatType.HEX_ENTRY_ID);

		ConvertIdResponseMessageType response = (ConvertIdResponseMessageType)createServiceBinding ().convertId (req).getResponseMessages ().getItems ().get (0);
		if (response.getResponseClass () != ResponseClassType.SUCCESS)
			throw new ExchangeException (StringHelper.format (StringDecoder.decode (new byte [] {}), new Object [] { TypeConverter.box (response.getResponseCode ()), response.getMessageText ()}));

		return ((AlternateIdType)response.getAlternateId ()).getId ();

	}

	protected BaseFolderIdType resolveFolderId (String uri)
	{
		if (!StringHelper.isNullOrEmpty (uri))
		{
			return toFolderId (uri);
		}

		if (!StringHelper.isNullOrEmpty (currentCalendarFolderUri))
		{
			return toFolderId (currentCalendarFolderUri);
		}
		DistinguishedFolderIdType cf = new DistinguishedFolderIdType();
		cf.setId (DistinguishedFolderIdNameType.CALENDAR);
		return cf;
	}

	/// <summary>
	/// Lists all sub folders in the given folder.
	/// </summary>
	/// <param name="parentFolder">Parent folder</param>
	/// <returns>Folder list</returns>
	public ExchangeFolderInfoCollection listSubFolders (ExchangeFolderInfo parentFolder)
	{
		return listSubFolders (parentFolder.getUri ());
	}

	/// <summary>
	/// Lists the messages in the given folder.
	/// </summary>
	/// <param name="folder">The folder to list messages in</param>
	/// <param name="maxNumberOfMessages">Maximum number of messages to list</param>
	/// <returns>Message info collection</returns>
	public ExchangeMessageInfoCollection listMessages (String folder, int maxNumberOfMessages)
	{
		return listMessagesByOption (folder, maxNumberOfMessages, 0);
	}

	  /// <summary>
	  /// Lists the messages in the given folder.
	  /// </summary>
	  /// <param name="folder">The folder to list messages in</param>
	  /// <param name="maxNumberOfMessages">Maximum number of messages to list</param>
	  /// <returns>Message info collection</returns>
	public ExchangeMessageInfoCollection listMessagesByMaxNumberOfMessages (String folder, int maxNumberOfMessages)
	{
		return listMessagesByOption (folder, maxNumberOfMessages, 0);
	}

	/// <summary>
	/// Checks whether the specified folder exists or not.
	/// </summary>
	/// <param name="parentFolderUri">The parent folder</param>
	/// <param name="folderName">Name of the folder to check</param>
	/// <returns>True is folder exists, false otherwise.</returns>
	public boolean folderExists (String parentFolderUri, String folderName)
	{
		return folderExists (parentFolderUri, folderName, new ExchangeFolderInfo [] { null });
	}

	/// <summary>
	/// Deletes an item or moves to the trash folder.
	/// </summary>
	/// <param name="itemUri">Item URI</param>
	/// <param name="options">Deletion options</param>
	public void deleteItem (String itemUri, DeletionOptions options)
	{
		if (StringHelper.isNullOrEmpty (itemUri))
			throw new AsposeArgumentNullException ("Parameter '{0}' can not be null", StringDecoder.decode (new byte [] {}));
		deleteItems (Array.toGenericList (new String [] { itemUri }), options);
	}

	/// <summary>
	/// Deletes items or moves to the trash folder.
	/// </summary>
	/// <param name="itemUris">Items URIs</param>
	/// <param name="options">Deletion options</param>
	public void deleteItems (Iterable <String> itemUris, DeletionOptions options)
	{
		if (itemUris == null)
			throw new AsposeArgumentNullException ("Parameter '{0}' can not be null", StringDecoder.decode (new byte [] {}));
		com.aspose.email.system.collections.generic.List <ItemIdType> itemIds = new com.aspose.email.system.collections.generic.List <ItemIdType>();
		for (String id : itemUris)
			itemIds.addItem (parseItemId (id));
		if (itemIds.size () == 0)
			return;
		DeletionOptions effectiveOptions = options;
		if (effectiveOptions == null)
		{
			effectiveOptions = DeletionOptions.getDefault ();
		}
		options = effectiveOptions;
		EwsService service = createServiceBinding ();

		DeleteItemType req = new DeleteItemType();
		switch (options.getType ())
		{
		case 0:
		case 2:
			req.setDeleteType (DisposalType.HARD_DELETE);
			break;
		case 1:
			req.setDeleteType (DisposalType.MOVE_TO_DELETED_ITEMS);
			break;
		default:
			throw new AsposeArgumentOutOfRangeException ("Unexpected value is discovered: {0}", TypeConverter.box (options.getType ()).intValue ());
		}
		req.setItemIds ((ItemIdType [])itemIds.toArray (new ItemIdType[]{}));
		req.setAffectedTaskOccurrences (AffectedTaskOccurrencesType.ALL_OCCURRENCES);
		CalendarDeletionOptions calendarOptions = TypeConverter.tryCast (options, CalendarDeletionOptions.class);
		if (calendarOptions != null)
		{
			switch (calendarOptions.getNotyficationType ())
			{
			case 0:
				break;
			case 1:
				req.setSendMeetingCancellations (CalendarItemCreateOrDeleteOperationType.SEND_TO_NONE);
				break;
			case 2:
				req.setSendMeetingCancellations (CalendarItemCreateOrDeleteOperationType.SEND_ONLY_TO_ALL);
				break;
			case 3:
				req.setSendMeetingCancellations (CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
				break;
			default:
				throw new AsposeArgumentOutOfRangeException ("Unexpected value is discovered: {0}", TypeConverter.box (calendarOptions.getNotyficationType ()).intValue ());
			}
		}
		DeleteItemResponseType resp = service.deleteItem (req);
		for (int i = 0; i < resp.getResponseMessages ().getItems ().size (); i++)
		{
			ResponseMessageType message = (ResponseMessageType)resp.getResponseMessages ().getItems ().get (i);
			if (message.getResponseClass () != ResponseClassType.SUCCESS)
				throw new ExchangeException (StringHelper.format ("Deletion failed. Response code: {0}, Message text: {1}", new Object [] { TypeConverter.box (message.getResponseCode ()), message.getMessageText ()}));
		}

	}

	public String appendMessage (MailMessage message)
	{
		return appendMessage (getMailboxInfo ().getInboxUri (), message);
	}

	/// <summary>
	/// Appends a message to the specified folder.
	/// </summary>
	/// <param name="folderUri">Folder URI to append to.</param>
	/// <param name="message">The message to append</param>
	/// <returns>Message entry ID</returns>
	public String appendMessage (String folderUri, MailMessage message)
	{
		return appendMessages (folderUri, message) [0];
	}

	/// <summary>
	/// Appends the specified messages to the Inbox folder.
	/// </summary>
	/// <param name="messages">The messages to append</param>
	/// <returns>Message entry IDs</returns>
	public String [] appendMessages (MailMessage... messages)
	{
		return appendMessages (getMailboxInfo ().getInboxUri (), Array.toGenericList (messages));
	}

	/// <summary>
	/// Appends a collection of messages to the Inbox folder.
	/// </summary>
	/// <param name="messages">The messages to append</param>
	/// <returns>Message entry IDs</returns>
	public String [] appendMessages (Iterable <MailMessage> messages)
	{
		return appendMessages (getMailboxInfo ().getInboxUri (), messages);
	}

	/// <summary>
	/// Appends the specified messages to the given folder.
	/// </summary>
	/// <param name="folderUri">Folder URI to append to.</param>
	/// <param name="messages">The messages to append</param>
	/// <returns>Message entry IDs</returns>
	public String [] appendMessages (String folderUri, MailMessage... messages)
	{
		return appendMessages (folderUri, Array.<MailMessage>toGenericList (messages));
	}

	/// <summary>
	/// Appends the specified messages to the given folder.
	/// </summary>
	/// <param name="folderUri">Folder URI to append to.</param>
	/// <param name="messages">The messages to append</param>
	/// <returns>Message entry IDs</returns>
	public String [] appendMessages (String folderUri, Iterable<MailMessage> messages)
	{
		com.aspose.email.system.collections.generic.List<Long> sortKeys = new com.aspose.email.system.collections.generic.List<Long>();
		for (MailMessage m : messages)
		{
			// message flags from the draft and read state
			long key = 0;
			if (m.isDraft ())
				key |= 8L;
			else
				key |= 4L;
			if (m.isRead ())
				key |= 1L;
			sortKeys.add (key);
		}
		return appendMessagesInBatches (folderUri, messages, sortKeys);
	}

	/// <summary>
	/// Appends the specified messages to the given folder.
	/// </summary>
	/// <param name="folderUri">Folder URI to append to.</param>
	/// <param name="messages">The messages to append</param>
	/// <returns>Message entry IDs</returns>
	public String [] appendMapiMessages (String folderUri, Iterable <MapiMessage> messages)
	{
		com.aspose.email.system.collections.generic.List<MailMessage> mimeMessages = new com.aspose.email.system.collections.generic.List<MailMessage>();
		com.aspose.email.system.collections.generic.List<Long> sortKeys = new com.aspose.email.system.collections.generic.List<Long>();
		for (MapiMessage m : messages)
		{
			mimeMessages.add (m.toMailMessage (new MailConversionOptions ()));
			sortKeys.add (m.getFlags ());
		}
		return appendMessagesInBatches (folderUri, mimeMessages, sortKeys);
	}

	private static class MessageEntry
	{
		MailMessage message;

		Long sortKey;
	}

	private String [] appendMessagesInBatches (String entryId, Iterable<MailMessage> messages, com.aspose.email.system.collections.generic.List<Long> sortKeys)
	{
		if (StringHelper.isNullOrEmpty (entryId))
			throw new AsposeArgumentException ("Parameter '{0}' is not specified", StringDecoder.decode (new byte [] {}));
		if (messages == null)
			throw new AsposeArgumentNullException (StringDecoder.decode (new byte [] {}));

		com.aspose.email.system.collections.generic.List <MailMessage> messageList = new com.aspose.email.system.collections.generic.List <MailMessage>();
		com.aspose.email.system.collections.generic.List <EwsClientBase.MessageEntry> chunkList = new com.aspose.email.system.collections.generic.List <EwsClientBase.MessageEntry>();
		com.aspose.email.system.collections.generic.List <ItemType> itemsToCreate = new com.aspose.email.system.collections.generic.List <ItemType>();
		for (MailMessage m : messages)
		{
			messageList.add (m);
		}

		com.aspose.email.system.collections.generic.List <String> createdIds = new com.aspose.email.system.collections.generic.List <String>();
		final int batchSize = 500;
		for (int i = 0; i < messageList.size (); i ++)
		{
			EwsClientBase.MessageEntry chunk = new EwsClientBase.MessageEntry ();
			chunk.message = messageList.get_Item (i);
			chunk.sortKey = sortKeys.get_Item (i);
			chunkList.addItem (chunk);

			if (chunkList.size () >= batchSize || i + 1 >= messageList.size ())
			{
				CreateItemType create = newCreateItemRequest (entryId);
				for (EwsClientBase.MessageEntry entry : chunkList)
				{
					MailMessage m = entry.message;
					ItemType item = toItemType (m, false);

					// get original ext props
					List <ExtendedPropertyType> itemProps = item.getExtendedProperty ();
					if (itemProps == null)
						itemProps = new java.util.ArrayList <ExtendedPropertyType>();
					com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extProps = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
					extProps.addAll (itemProps);

					long sortKey = entry.sortKey;
					extProps.addItem (toExtendedProperty (KnownPropertyList.MESSAGE_FLAGS, Int64Parser.format (sortKey)));

					DateTime date = DateTime.op_Inequality (m.getMessageDate (), DateTime.MinValue) ? m.getMessageDate () : DateTime.getNow ();
					String str = date.toUniversalTime ().toString (StringDecoder.decode (new byte [] {}));
					extProps.addItem (toExtendedProperty (KnownPropertyList.MESSAGE_DELIVERY_TIME, str));

					for (PropertyDescriptor pdc : m.getPropertyValues ().getKeys ())
					{
						if (isReservedProperty (pdc))
							continue;
						if (pdc != null)
							extProps.addItem (toExtendedProperty (pdc, m.getPropertyValues ().get_Item (pdc)));
					}

					item.setExtendedProperty ((ExtendedPropertyType [])extProps.toArray (new ExtendedPropertyType[]{}));

					itemsToCreate.addItem (item);

					create.getItems ().setItems ((ItemType [])itemsToCreate.toArray (new ItemType[]{}));
				}

				CreateItemResponseType resp = createServiceBinding ().createItem (create);
				ByteBuffer msg = new ByteBuffer ();
				for (ItemInfoResponseMessageType t : (List<ItemInfoResponseMessageType>)(List)resp.getResponseMessages ().getItems ())
				{
					if (t.getResponseClass () != ResponseClassType.SUCCESS)
						msg.appendFormat (StringHelper.concat (new String [] { "Operation failed. Response code: {0}, Message text: {1}", StringDecoder.decode (new byte [] {}) }), new Object [] { TypeConverter.box (t.getResponseCode ()), t.getMessageText ()});
					else
						createdIds.addItem (t.getItems ().getItems () [0].getItemId ().getId ());
				}

				if (msg.getLength () > 0)
					throw new ExchangeException (StringHelper.trim (msg.toString ()));
				chunkList.clear ();
				itemsToCreate.clear ();
			}
		}

		String [] typedCreatedIds = (String [])(createdIds.toArray (new String[]{}));
		return typedCreatedIds;
	}

	/// <summary>
	/// Appends a message to the Inbox folder.
	/// </summary>
	/// <param name="mapiMessage">The message to append</param>
	/// <returns>Message entry ID</returns>
	public String appendMessage (MapiMessage mapiMessage)
	{
		return appendMessage (getMailboxInfo ().getInboxUri (), mapiMessage, false);
	}

	/// <summary>
	/// Appends a message to the Inbox folder.
	/// </summary>
	/// <param name="mapiMessage">The message to append</param>
	/// <param name="markAsSent">Specify True to mark this message as sent item, or False for unsent</param>
	/// <returns>Message entry ID</returns>
	public String appendMessage (MapiMessage mapiMessage, boolean markAsSent)
	{
		return appendMessage (getMailboxInfo ().getInboxUri (), mapiMessage, markAsSent);
	}

	/// <summary>
	/// Appends a message to the given folder.
	/// </summary>
	/// <param name="folderUri">Folder URI to append to.</param>
	/// <param name="mapiMessage">The message to append</param>
	/// <param name="markAsSent">Specify True to mark this message as sent item, or False for unsent</param>
	/// <returns>Message entry ID</returns>
	public String appendMessage (String folderUri, MapiMessage mapiMessage, boolean markAsSent)
	{
		if (StringHelper.isNullOrEmpty (folderUri))
			throw new AsposeArgumentException ("Parameter '{0}' is not specified", StringDecoder.decode (new byte [] {}));
		if (mapiMessage == null)
			throw new AsposeArgumentNullException (StringDecoder.decode (new byte [] {}));

		MailMessage msg = mapiMessage.toMailMessage (new MailConversionOptions ());
		if (msg.isDraft () == markAsSent)
		{
			msg = msg.deepClone ();
			msg.isDraft (!markAsSent);
		}

		ItemType item = toItemType (msg, false, mapiMessage.getMessageClass (), 2);
		ItemUpdatesBuilder.applyProperties (mapiMessage, null, item, new ItemPropertyFilter ()
			{
					@Override
					public String getDelegateId ()
					{
						return StringDecoder.decode (new byte [] {});
					}

					@Override
					public boolean isExcluded (PropertyDescriptor pd)
					{
						return EwsClientBase.this.isReservedProperty (pd);
					}
			});

		long sortKey = markAsSent ? 4L : 8L;
		createExtendedProperty (KnownPropertyList.MESSAGE_FLAGS, Int64Parser.format (sortKey), folderName);

		DateTime date = DateTime.op_Inequality (msg.getMessageDate (), DateTime.MinValue) ? msg.getMessageDate () : DateTime.getNow ();
		String str = date.toUniversalTime ().toString (StringDecoder.decode (new byte [] {}));
		toExtendedProperty (KnownPropertyList.MESSAGE_DELIVERY_TIME, str);

		CreateItemType create = newCreateItemRequest (folderUri);
		create.getItems ().setItems (new ItemType [] { item });

		CreateItemResponseType resp = createServiceBinding ().createItem (create);
		if (((ResponseMessageType)resp.getResponseMessages ().getItems ().get (0)).getResponseClass () != ResponseClassType.SUCCESS)
			throw new ExchangeException (StringHelper.format (StringDecoder.decode (new byte [] {}), new Object [] { TypeConverter.box (((ResponseMessageType)resp.getResponseMessages ().getItems ().get (0)).getResponseCode ()), ((ResponseMessageType)resp.getResponseMessages ().getItems ().get (0)).getMessageText ()}));

		String id = ((ItemInfoResponseMessageType)resp.getResponseMessages ().getItems ().get (0)).getItems ().getItems () [0].getItemId ().getId ();

		return id;
	}

	protected final boolean isReservedProperty (PropertyDescriptor pd)
	{
		return PropertyDescriptor.op_Equality (pd, KnownPropertyList.MESSAGE_CLASS) || PropertyDescriptor.op_Equality (pd, KnownPropertyList.TAG_SUBJECT) || PropertyDescriptor.op_Equality (pd, KnownPropertyList.BODY) || PropertyDescriptor.op_Equality (pd, KnownPropertyList.BODY_HTML);
	}

	private CreateItemType newCreateItemRequest (String uri)
	{
		CreateItemType req = new CreateItemType(); 
		req.setMessageDisposition (MessageDispositionType.SAVE_ONLY);
		req.setSavedItemFolderId (new TargetFolderIdType());
		req.getSavedItemFolderId ().setItem (toFolderId (uri));
		req.setItems (new NonEmptyArrayOfAllItemsType());
		return req;
	}

	private boolean tryResolveFolderId (String uri, BaseFolderIdType [] id)
	{
		try
		{
			id [0] = toFolderId (uri);
			return true;
		}
		catch (AsposeArgumentException ex)
		{
			id [0] = null;
			return false;
		}

	}

	protected BaseFolderIdType toFolderId (String uri)
	{
		return parseFolderId ((String)null, uri);
	}

	protected BaseFolderIdType parseFolderId (String mailbox, String uri)
	{
		if (StringHelper.isNullOrEmpty (uri))
			throw new AsposeArgumentException (StringDecoder.decode (new byte [] {}));

		String u = StringHelper.replace (uri, " ", "");
		if (StringHelper.areEqual (StringHelper.toLowerInvariant (u), StringDecoder.decode (new byte [] {})))
		{
			DistinguishedFolderIdType desc = new DistinguishedFolderIdType();
			desc.setId (DistinguishedFolderIdNameType.MSGFOLDERROOT);
			String mbx = mailbox;
			if (mbx == null)
				mbx = "";
			if (StringHelper.trim (mbx).length () > 0)
			{
				desc.setMailbox (new EmailAddressType ());
				desc.getMailbox ().setEmailAddress (mailbox);
			}
			return desc;
		}
		else if (DistinguishedFolderIdNameType.isDefined (StringHelper.toLowerInvariant (u)))
		{
			DistinguishedFolderIdType desc = new DistinguishedFolderIdType();
			desc.setId (DistinguishedFolderIdNameType.fromValue (u.toLowerCase ()));
			String mbx = mailbox;
			if (mbx == null)
				mbx = "";
			if (StringHelper.trim (mbx).length () > 0)
			{
				desc.setMailbox (new EmailAddressType ());
				desc.getMailbox ().setEmailAddress (mailbox);
			}
			return desc;
		}
		else
		{
			// folder id is written as "<id length>:<id><change key>"
			FolderIdType fid = new FolderIdType();
			int i = StringHelper.indexOf (u, ':');
			if (i < 0)
				throw new AsposeArgumentException (StringDecoder.decode (new byte [] {}));

			int [] tmpLen = { 0 };
			boolean be = ! GenderConverter.tryParse (StringHelper.substring (u, 0, i), tmpLen);
			if (be)
				throw new AsposeArgumentException (StringDecoder.decode (new byte [] {}));
			fid.setId (StringHelper.substring (u, i + 1, tmpLen [0]));
			fid.setChangeKey (StringHelper.substring (u, i + 1 + tmpLen [0]));
			return fid;
		}

	}

	protected String folderIdToString (FolderIdType folderId)
	{
		if (folderId == null || StringHelper.isNullOrEmpty (folderId.getId ()))
			return null;
		else
			return StringHelper.format (StringDecoder.decode (new byte [] {}), new Object [] { TypeConverter.box (folderId.getId ().length ()), folderId.getId (), folderId.getChangeKey ()});
	}

}
