/*
 * Implements Exchange Web Services operations on top of the inherited EwsClient plumbing: marking
 * items as junk, marking whole folders read or unread, creating folders or folder paths, finding
 * people, archiving items, listing searchable mailboxes and fetching the messages of a
 * conversation. Each public operation builds a JAXB request object, sends it through getService(),
 * then walks the response messages and turns them into library types or an exception. Overloads
 * taking varargs or no folder list funnel into one Iterable-based method that holds the validation
 * and request logic. Folder ids, permissions, restrictions and item conversions come from
 * inherited helpers such as getFolderId, toPermission, toRestriction and toMailMessages.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArchiveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfConversationRequestsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfPermissionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationNodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFoldersType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PersonaType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchableMailboxType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.collections.generic.List;

import javax.xml.bind.JAXBElement;

/// <summary>
/// This class provides the IEWSClient interface implementation
/// </summary>
class ExchangeWebClient extends ExchangeEwsClient implements IEWSClient
{

	/**
	Initializes a new instance of this class using specified credentials.

	@param uri Web service address.
	@param credentials Exchange credentials.
	@param proxy Proxy server.
	@param useSsl Whether use ssl connection or not.
	@param mailbox Specifies actual mailbox name or primary SMTP address.
	@param serverVersion One of the ExchangeServerVersion values identifying the version of Exchange to use when processing requests.
	@param settings Exchange Web Services client settings.
	*/
	public ExchangeWebClient(String uri, com.aspose.email.system.ICredentials credentials, com.aspose.email.system.WebProxy proxy, boolean useSsl, String mailbox, ServerVersionInfo serverVersion, EwsClientSettings settings)
	{
		// Passes every connection setting straight to the base client; this class adds no state of
		// its own.
		super(uri, credentials, proxy, useSsl, mailbox, serverVersion, settings);
	}

	/** 
	 Mark specified messages as junk.
	 
	 @param isJunk If set to true mark as junk otherwise mark as nojunk.
	 @param messageUriEn Message ids to mark as junk.
	 
	 @return Operation result.
	*/
	@Override
	public String[] markAsJunk (boolean isJunk, String ... messageUriEn) 
	{
		// Varargs form defaults moveItem to false and wraps the ids in a list so the Iterable
		// overload does the work.
		return this.markAsJunk(isJunk, false, com.aspose.email.system.Array.toGenericList(messageUriEn));
	}
	
	/** 
	 Mark specified messages as junk.
	 
	 @param isJunk If set to true mark as junk otherwise mark as nojunk.
	 @param moveItem Specifies whether to move message to junk folder.
	 @param messageUriEn Message ids to mark as junk.
	 
	 @return Operation result.
	*/
	@Override
	public String[] markAsJunk (boolean isJunk, boolean moveItem, String ... messageUriEn)
	{
		// Same as the varargs overload above but lets the caller choose whether matched items are
		// moved to the junk folder.
		return this.markAsJunk(isJunk, moveItem, com.aspose.email.system.Array.toGenericList(messageUriEn));
	}
	
	/** 
	 Mark specified messages as junk.
	 
	 @param isJunk If set to true mark as junk otherwise mark as nojunk.
	 @param messageUriEn Message ids to mark as junk.
	 
	 @return Operation result.
	*/
	@Override
	public String[] markAsJunk (boolean isJunk, Iterable<String> messageUriEn) 
	{
		// Iterable form with moveItem defaulting to false.
		return this.markAsJunk(isJunk, false, messageUriEn);
	}
	
	/** 
	 Mark specified messages as junk.
	 
	 @param isJunk If set to true mark as junk otherwise mark as nojunk.
	 @param moveItem Specifies whether to move message to junk folder.
	 @param messageUriEn Message ids to mark as junk.
	 
	 @return Operation result.
	*/
	@Override
	public String[] markAsJunk (boolean isJunk, boolean moveItem, Iterable<String> messageUriEn)
	{
		// Calls the out-parameter overload and turns any per-item failure into an exception, so a
		// caller gets either every moved id or an ExchangeException; ids that did succeed in a
		// partly failed batch are not returned.
		String[] movedIds = null;
		String[] failedIds = null;
		String[] errorMessages = null;

		// Single-element arrays act as out parameters: the callee writes its result into element 0
		// of each.
		String[][] tempRef_movedIds = new String[][]{ movedIds};
		String[][] tempRef_failedIds = new String[][]{ failedIds};
		String[][] tempRef_errorMessages = new String[][]{ errorMessages};
		this.markAsJunk(isJunk, moveItem, messageUriEn, tempRef_movedIds, tempRef_failedIds, tempRef_errorMessages);
		movedIds = tempRef_movedIds[0];
		failedIds = tempRef_failedIds[0];
		errorMessages = tempRef_errorMessages[0];

		
		// The callee sets all three outputs, so errorMessages is non-null here; one failed item is
		// enough to throw, with all its reports appended in response order.
		if (errorMessages.length != 0)
		{
			com.aspose.email.internal.text.TextBuffer buf = new com.aspose.email.internal.text.TextBuffer();
			buf.append(StringDecoder.decode(new byte[] {}));
			for (String s :errorMessages )
				buf.append(s);
			throw new ExchangeException(buf.toString());
		}

		// Holds one id per successful response message, taken from each message's moved item id.
		return movedIds;
	}
	
	/** 
	 Mark specified messages as junk.
	 
	 @param isJunk If set to true mark as junk otherwise mark as nojunk.
	 @param moveItem Specifies whether to move message to junk folder.
	 @param messageUriEn Message ids to mark as junk.
	 @param movedMessageIds 
	 @param failedMessageIds 
	 @param errorMessages 
	*/
	@Override
	public void markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn, String[][] movedMessageIds, String[][] failedMessageIds, String[][] errorMessages)
	{
		// Rejects a null sequence before it is iterated; an empty one is rejected once it has been
		// copied into a list.
		if (messageUriEn == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

		//Convert given enumerator to list to get first element.
		List<String> items = new List<String>();

		// Copies the Iterable into a list so its size can be checked and it can be enumerated
		// again when building the request.
		for (String s :messageUriEn )
		{
			items.add(s);
		}

		if (items.size() == 0)
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

		// Builds one MarkAsJunk request that carries every id, so the server answers all of them
		// in a single call.
		MarkAsJunkType request = new MarkAsJunkType();
		request.setIsJunk(isJunk);
		request.setMoveItem(moveItem);
		// The id container has to exist before ids are added through its getter.
		request.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
		for (String strId : items)
		{
			ItemIdType id = new ItemIdType();
			id.setId(strId);
			request.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(id);
		}
		// One round trip; the response holds one message per requested item, each read in the loop
		// below.
		MarkAsJunkResponseType response = this.getService().markAsJunk(request);

		List<String> movedIds = new List<String>();
		List<String> failedIds = new List<String>();
		List<String> failedReports = new List<String>();

		// Sorts each response message by its response class: SUCCESS adds the moved id to
		// movedIds, and any other class adds the id to failedIds plus a formatted report made of
		// the id, the response code as text and the server's message text.
		for (javax.xml.bind.JAXBElement<?> responseItem : response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
		{
			MarkAsJunkResponseMessageType rmtResponseItem = (MarkAsJunkResponseMessageType) responseItem.getValue();
			if (rmtResponseItem.getResponseClass() != ResponseClassType.SUCCESS)
			{
				String failedId = rmtResponseItem.getMovedItemId().getId();
				failedIds.addItem(failedId);
				failedReports.addItem(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {failedId, com.aspose.email.internal.types.TypeConverter.responseCodeToString(rmtResponseItem.getResponseCode()), rmtResponseItem.getMessageText()}));
			}
			else
				movedIds.addItem(rmtResponseItem.getMovedItemId().getId());
		}
		// Each output array is sized to its list and filled by copyTo, so an empty list yields a
		// zero-length array rather than null.
		movedMessageIds[0] = new String[movedIds.size()];
		movedIds.copyTo(movedMessageIds[0]);
		failedMessageIds[0] = new String[failedIds.size()];
		failedIds.copyTo(failedMessageIds[0]);
		errorMessages[0] = new String[failedReports.size()];
		failedReports.copyTo(errorMessages[0]);

	}

	/** 
	 Marks all the messages in Inbox as read.
	*/
	@Override
	public void markAllItemsAsRead()
	{
		// Targets only the Inbox, found through getMailboxInfo(), and suppresses read receipts.
		this.markAllItems(true, true, new String[] {this.getMailboxInfo().getInboxUri()});
	}

	/** 
	 Marks all the messages in Inbox as unread.
	*/
	@Override
	public void markAllItemsAsUnread()
	{
		this.markAllItems(false, true, new String[] {this.getMailboxInfo().getInboxUri()});
	}

	/** 
	 Marks all the messages in the specified folders as read.
	 
	 @param folderIds An array of folder IDs to be marked.
	*/
	@Override
	public void markAllItemsAsRead(String ... folderIds)
	{
		// Varargs folder ids are wrapped in a list; read receipts stay suppressed.
		this.markAllItems(true, true, com.aspose.email.system.Array.toGenericList(folderIds));
	}

	/** 
	 Marks all the messages in the specified folders as unread.
	 
	 @param folderIds An array of folder IDs to be marked.
	*/
	@Override
	public void markAllItemsAsUnread(String ... folderIds)
	{
		this.markAllItems(false, true, com.aspose.email.system.Array.toGenericList(folderIds));
	}

	/** 
	 Marks all the messages in the specified folders as read.
	 
	 @param folderIds An array of folder IDs to be marked.
	*/
	@Override
	public void markAllItemsAsRead(Iterable<String> folderIds)
	{
		this.markAllItems(true, true, folderIds);
	}

	/** 
	 Marks all the messages in the specified folders as unread.
	 
	 @param folderIds An array of folder IDs to be marked.
	*/
	@Override
	public void markAllItemsAsUnread(Iterable<String> folderIds)
	{
		this.markAllItems(false, true, folderIds);
	}

	/** 
	 Marks all the messages in the specified folders.
	 
	 @param read Read status of the items.
	 @param folderIds An array of folder IDs to be marked.
	*/
	@Override
	public void markAllItems(boolean read, String ... folderIds)
	{
		// This overload also suppresses read receipts; use the three-argument form to send them.
		this.markAllItems(read, true, com.aspose.email.system.Array.toGenericList(folderIds));
	}

	/** 
	 Marks all the messages in the specified folders.
	 
	 @param read Read status of the items.
	 @param suppressReadReceipts Flag to suppress the sending of read receipts.
	 @param folderIds An array of folder IDs to be marked.
	*/
	@Override
	public void markAllItems(boolean read, boolean suppressReadReceipts, String ... folderIds)
	{
		this.markAllItems(read, suppressReadReceipts, com.aspose.email.system.Array.toGenericList(folderIds));
	}

	/** 
	 Marks all the messages in the specified folders.
	 
	 @param read Read status of the items.
	 @param suppressReadReceipts Flag to suppress the sending of read receipts.
	 @param folderIds An array of folder IDs to be marked.
	*/
	@Override
	public void markAllItems(boolean read, boolean suppressReadReceipts, Iterable<String> folderIds)
	{
		// Same checks as markAsJunk: null throws before iteration and an empty sequence throws
		// after the copy.
		if (folderIds == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

		//Convert given enumerator to list to get first element.
		List<String> items = new List<String>();

		for (String s :folderIds )
		{
			items.add(s);
		}

		if (items.size() == 0)
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

		// A single MarkAllItemsAsRead request covers every folder, with one read flag and one
		// receipt setting for all of them.
		MarkAllItemsAsReadType request = new MarkAllItemsAsReadType();
		request.setSuppressReadReceipts(suppressReadReceipts);
		request.setReadFlag(read);
		request.setFolderIds(new NonEmptyArrayOfBaseFolderIdsType());
		for (String folderId : items)
		{
			// Each string goes through the inherited getFolderId, which produces the folder id
			// element the request expects.
			request.getFolderIds().getFolderIdOrDistinguishedFolderId().add(getFolderId(folderId));
		}

		// The whole batch is sent in one call.
		MarkAllItemsAsReadResponseType response = this.getService().markAllItemsAsRead(request);

		// Only the first response message is inspected, even when several folders were sent; a
		// non-success class there becomes an ExchangeException carrying the response code and
		// message text.
		ResponseMessageType responseMessage = (ResponseMessageType) ((JAXBElement<?>) response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
		if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {com.aspose.email.internal.types.TypeConverter.responseCodeToString(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
		}
	}
	
	/**
	 * Creates a folder under parentFolderId and returns its info. When slash separation is enabled
	 * and the path has more than one segment, it sends CreateFolderPath with one folder per
	 * segment; otherwise it sends a single CreateFolder whose display name is the whole path.
	 * Example: "Projects\\Alpha/Notes" becomes "Projects/Alpha/Notes" and is split into Projects,
	 * Alpha and Notes.
	 */
	@Override
	ExchangeFolderInfo createFolder(BaseFolderIdType parentFolderId, String folderPath, ExchangeFolderPermissionCollection permissions, String folderClass)
	{
		if (parentFolderId == null)
			new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		// A null or empty path is rejected before any request is built.
		if (StringHelper.isNullOrEmpty(folderPath))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

		// Both branches share this target wrapper around the caller's parent id.
		TargetFolderIdType createFolderParentId = new TargetFolderIdType();
		createFolderParentId.setItem(parentFolderId);

		List<ExtendedPropertyType> folderExtendedPropertyList = new List<ExtendedPropertyType>();
		ExtendedPropertyType[] epts = new ExtendedPropertyType[0];
		folderExtendedPropertyList.addRange(com.aspose.email.system.Array.toGenericList(epts));

		// Backslashes are turned into slashes first, so either character separates path segments.
		String[] splittedPath = StringHelper.split(StringHelper.replace(folderPath, "\\", "/"), new String[] {"/"}, 1);

		// A one-segment path, or slash separation turned off, falls through to the single
		// CreateFolder branch below.
		if (this.getUseSlashAsFolderSeparator() && splittedPath.length != 1)
		{
			CreateFolderPathType request = new CreateFolderPathType();
			request.setParentFolderId(createFolderParentId);
			request.setRelativeFolderPath(new NonEmptyArrayOfFoldersType());

			// One permission set is built and reused by every folder in the path, so each created
			// level gets the same permissions in collection order; with no permissions it stays
			// null and no set is sent.
			PermissionSetType permissionSet = null;
			if (permissions != null && permissions.size() > 0)
			{
				permissionSet = new PermissionSetType();
				permissionSet.setPermissions(new ArrayOfPermissionsType());
				for (int i = 0; i < permissions.size(); i++)
				{
					permissionSet.getPermissions().getPermission().add(toPermission(permissions.get_Item(i)));
				}
			}

			// Segments keep their order, from the level nearest the parent down to the deepest
			// folder; folderClass is not applied in this branch.
			for (String pathFolderName : splittedPath)
			{
				FolderType folderEntry = new FolderType();
				folderEntry.setDisplayName(pathFolderName);
				folderEntry.setPermissionSet(permissionSet);
				if (folderExtendedPropertyList.size() > 0)
				{
					folderEntry.getExtendedProperty().addAll(folderExtendedPropertyList);
				}
				request.getRelativeFolderPath().getFolderOrCalendarFolderOrContactsFolder().add(folderEntry);
			}

			// One request creates the whole chain; any response message whose class is not SUCCESS
			// throws AsposeInvalidOperationException with the response code and message text.
			CreateFolderPathResponseType response = this.getService().createFolderPath(request);
			ExchangeFolderInfo returnFolderInfo = null;

			// returnFolderInfo is overwritten by each successful message that carries a folder, so
			// the result comes from the last such message.
			for (javax.xml.bind.JAXBElement<?> responseItems : response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
			{
				FolderInfoResponseMessageType responseMessage = (FolderInfoResponseMessageType) responseItems.getValue();
				if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
				{
					throw new AsposeInvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {responseMessage.getResponseCode(), responseMessage.getMessageText()}));
				}
				else
				{
					// The folder list and its contents are each checked before use, so a success
					// message with no folders leaves the result unchanged.
					if (responseMessage.getFolders() != null)
					{
						if (responseMessage.getFolders().getFolderOrCalendarFolderOrContactsFolder() != null)
						{
							if (responseMessage.getFolders().getFolderOrCalendarFolderOrContactsFolder().size() > 0)
								returnFolderInfo = toFolderInfo((BaseFolderType) responseMessage.getFolders().getFolderOrCalendarFolderOrContactsFolder().get(0));
						}
					}
				}
			}
			// May be null when no success message returned any folder.
			return returnFolderInfo;
		}
		else
		{
			// Single-folder branch: the path is used unchanged as the display name, so with slash
			// separation off a name such as "A/B" creates one folder literally named that.
			FolderType createFolder = new FolderType();
			if (folderExtendedPropertyList.size() > 0)
			{
				createFolder.getExtendedProperty().addAll(folderExtendedPropertyList);
			}
			createFolder.setDisplayName(folderPath);
			// The folder class is set only when given, so a null or empty value leaves it to the
			// server.
			if (!StringHelper.isNullOrEmpty(folderClass))
			{
				createFolder.setFolderClass(folderClass);
			}

			//permissions
			if (permissions != null && permissions.size() > 0)
			{
				// The permission set and its list are created before permissions are added through
				// the getters, one per entry in collection order.
				createFolder.setPermissionSet(new PermissionSetType());
				createFolder.getPermissionSet().setPermissions(new ArrayOfPermissionsType());
				for (int i = 0; i < permissions.size(); i++)
				{
					createFolder.getPermissionSet().getPermissions().getPermission().add(toPermission(permissions.get_Item(i)));
				}
			}
			// The CreateFolder request holds exactly this one folder plus the parent target.
			CreateFolderType ft = new CreateFolderType();
			ft.setFolders(new NonEmptyArrayOfFoldersType());
			ft.getFolders().getFolderOrCalendarFolderOrContactsFolder().add(createFolder);
			ft.setParentFolderId(createFolderParentId);
			// Only the first response message is read.
			FolderInfoResponseMessageType rmt = (FolderInfoResponseMessageType) ((JAXBElement<?>) this.getService().createFolder(ft).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
			if (rmt.getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new AsposeInvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {rmt.getResponseCode(), rmt.getMessageText()}));
			}
			// Unlike the path branch, a success response without a folder is treated as an error
			// through the throw below.
			if (rmt.getFolders() != null)
			{
				if (rmt.getFolders().getFolderOrCalendarFolderOrContactsFolder() != null)
				{
					if (rmt.getFolders().getFolderOrCalendarFolderOrContactsFolder().size() != 0)
					{
						return toFolderInfo((BaseFolderType) rmt.getFolders().getFolderOrCalendarFolderOrContactsFolder().get(0));
					}
				}
			}
			throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[] {}));
		}
	}
	
	/**
	 * Looks up people in the Directory distinguished folder by a free-text query and maps each
	 * persona to a Contact.
	 */
	@Override
	public Contact[] findPeople(String queryString, int maxNumberOfItems)
	{
		FindPeopleType findPeopleRequest = new FindPeopleType();

		// The search scope is fixed to the Directory distinguished folder rather than a folder
		// chosen by the caller.
		DistinguishedFolderIdType directory = new DistinguishedFolderIdType();
		directory.setId(DistinguishedFolderIdNameType.DIRECTORY);
		TargetFolderIdType directoryTarget = new TargetFolderIdType();
		directoryTarget.setItem(directory);
		findPeopleRequest.setParentFolderId(directoryTarget);

		IndexedPageViewType pageview = new IndexedPageViewType();
		// A non-positive limit means no limit: 0 or -5 becomes Integer.MAX_VALUE, while 25 stays
		// 25; paging starts at offset 0 from the beginning.
		pageview.setMaxEntriesReturned(maxNumberOfItems <= 0 ? Integer.MAX_VALUE : maxNumberOfItems);
		pageview.setOffset(0);
		pageview.setBasePoint(IndexBasePointType.BEGINNING);
		findPeopleRequest.setIndexedPageItemView(pageview);
		findPeopleRequest.setQueryString(queryString);

		// Everything comes back in one page, since the offset is fixed at 0 and no further pages
		// are requested.
		java.util.List<PersonaType> items = getService().findPeople(findPeopleRequest).getPeople().getPersona();

		// The result array is sized to the persona list and filled in server order.
		Contact[] contacts = new Contact[items.size()];

		int i = 0;
		for (PersonaType pt : items)
		{
			Contact c = this.toContact(pt);
			contacts[i] = c;
			i++;
		}
		return contacts;
	}

	/**
	 * Same flow as the query-string overload, but searches the given folder and filters with a
	 * MailQuery turned into a restriction.
	 */
	@Override
	public Contact[] findPeople(String folderUri, MailQuery query, int maxNumberOfItems)
	{
		FindPeopleType findPeopleRequest = new FindPeopleType();
		TargetFolderIdType folderId = new TargetFolderIdType();
		// The folder URI goes through getFolderId, the same conversion used for markAllItems.
		folderId.setItem(getFolderId(folderUri));
		findPeopleRequest.setParentFolderId(folderId);

		IndexedPageViewType pageview = new IndexedPageViewType();
		pageview.setMaxEntriesReturned(maxNumberOfItems <= 0 ? Integer.MAX_VALUE : maxNumberOfItems);
		pageview.setOffset(0);
		pageview.setBasePoint(IndexBasePointType.BEGINNING);
		findPeopleRequest.setIndexedPageItemView(pageview);

		// A null query sends no restriction, so the whole folder is returned up to the limit.
		if (query != null)
			findPeopleRequest.setRestriction(toRestriction(query));

		java.util.List<PersonaType> items = getService().findPeople(findPeopleRequest).getPeople().getPersona();

		Contact[] contacts = new Contact[items.size()];

		int i = 0;
		for (PersonaType pt : items)
		{
			Contact c = this.toContact(pt);
			contacts[i] = c;
			i++;
		}
		return contacts;
	}
	
	/**
	 * Copies the persona's name, company, department, file-as and display fields onto a new
	 * Contact; only fields the persona carries are filled, the rest are left to the getters'
	 * nulls.
	 */
	private Contact toContact(PersonaType persona)
	{

		Contact x = new Contact();
		// The e-mail address is added only when present, as the preferred Email1 entry with the
		// server's routing type.
		if (persona.getEmailAddress() != null)
		{
			EmailAddressType emailAddress = persona.getEmailAddress();
			EmailAddress email = new EmailAddress(emailAddress.getEmailAddress(),emailAddress.getName());
			email.setRoutingType(emailAddress.getRoutingType());
			email.setPrefered(true);
			email.setCategory(EmailAddressCategory.getEmail1());

			x.getEmailAddresses().add(email);

		}

		x.setGivenName(persona.getGivenName());
		x.setMiddleName(persona.getMiddleName());
		x.setSurname(persona.getSurname());
		// The persona's generation value is stored as the contact's name suffix.
		x.setSuffix(persona.getGeneration());
		x.setCompanyName(persona.getCompanyName());
		x.setFileAs(persona.getFileAs());
		x.setNickname(persona.getNickname());
		x.setDisplayName(persona.getDisplayName());
		x.setDepartmentName(persona.getDepartment()); 

		return x;
	}

	

	/**
	 * Archives a MAPI item by the EWS id kept in its OBJECT_URI property.
	 */
	@Override
	public void archiveItem(String sourceFolderUri, MapiMessageItemBase item)
	{
		// Without that property idType stays null, and archiveItemById then throws
		// AsposeArgumentNullException.
		MapiProperty p = item.getProperty(KnownPropertyList.OBJECT_URI);

		ItemIdType idType = null;
		if (p != null)
			idType = ItemIdConverter.toItemId((String) p.getValue());

		this.archiveItemById(sourceFolderUri, idType);

	}

	/**
	 * Gets the item id by mapping the appointment to an EWS ItemType and reading that item's id.
	 */
	@Override
	public void archiveItem(String sourceFolderUri, Appointment appointment)
	{
		AppointmentMapper mapper = new AppointmentMapper(appointment, 5);
		ItemType it = mapper.mapItem();
		this.archiveItemById(sourceFolderUri, it.getItemId());
	}

	@Override
	public void archiveItem(String sourceFolderUri, ExchangeTask task)
	{
		// Task mapping uses the client's current time zone id, and the id is read from the mapped
		// item.
		TaskMapper mapper = new TaskMapper(task, this.getTimezoneId());
		ItemType it = mapper.mapItem();
		this.archiveItemById(sourceFolderUri, it.getItemId());
	}
	
	/**
	 * The unique id string is converted directly into an EWS item id.
	 */
	@Override
	public void archiveItem(String sourceFolderUri, String uniqueId)
	{
		this.archiveItemById(sourceFolderUri, ItemIdConverter.toItemId(uniqueId));
	}
	
	/**
	 * Shared worker for all archiveItem overloads: sends one ArchiveItem request for a single item
	 * from the given source folder.
	 */
	void archiveItemById(String folderUri,  ItemIdType id)
	{
		// Every caller can pass null here (a missing OBJECT_URI, for one), so this guard is the
		// single place that rejects it.
		if(id == null)
			throw new AsposeArgumentNullException(StringHelper.format("Parameter can not be null", new Object[0]));
		EwsService ws = this.getService();
		ArchiveItemType req = new ArchiveItemType();
		req.setArchiveSourceFolderId(new TargetFolderIdType());
		req.getArchiveSourceFolderId().setItem(getFolderId(folderUri));
		req.setItemIds( new NonEmptyArrayOfBaseItemIdsType());

		// The request carries exactly one item id.
		req.getItemIds().add(id);

		// The response is not examined, so server-side failures surface only if the service call
		// itself throws.
		ws.archiveItem(req);
	}

	/**
	 * Lists searchable mailboxes as MapiContacts holding only a display name and the primary SMTP
	 * address as Email1.
	 */
	@Override
	public MapiContactCollection listMailboxes(String filter)
	{
		// Every RuntimeException in this block, including the ExchangeException thrown for an
		// ERROR response, is caught below and answered by the base implementation instead.
		try{
			EwsService ws = this.getService();

			GetSearchableMailboxesType req = new GetSearchableMailboxesType();
			// A null or whitespace-only filter sends no search filter; for example "  " trims to
			// "" and is skipped, while " sales " is sent untrimmed.
			if (!"".equals((filter == null) ? "" : filter.trim()))
				req.setSearchFilter(filter);
			GetSearchableMailboxesResponseMessageType resp = ws.getSearchableMailboxes(req);
			// Only the ERROR class is treated as failure; any other class goes on to read the
			// mailbox list.
			if (resp.getResponseClass() == ResponseClassType.ERROR)
			{
				throw new ExchangeException(StringHelper.format("Operation failed. Response code: {0}, Message text: {1}",
						new Object[] {com.aspose.email.internal.types.TypeConverter.responseCodeToString(resp.getResponseCode())
						,resp.getMessageText()}));
			}
			else
			{
				// An absent mailbox list or container yields an empty collection, not null.
				MapiContactCollection contacts = new MapiContactCollection();
				if (resp.getSearchableMailboxes() != null)
				{
					if (resp.getSearchableMailboxes().getSearchableMailbox() != null)
					{
						for (SearchableMailboxType smb : resp.getSearchableMailboxes().getSearchableMailbox())
						{
							// Each contact gets new name and electronic-address property sets
							// before their fields are filled.
							MapiContact mc = new MapiContact();
							mc.setNameInfo(new MapiContactNamePropertySet());
							mc.getNameInfo().setDisplayName(smb.getDisplayName());
							mc.setElectronicAddresses(new MapiContactElectronicAddressPropertySet());
							mc.getElectronicAddresses().setEmail1(MapiContactElectronicAddress.to_MapiContactElectronicAddress(smb.getPrimarySmtpAddress()));
							contacts.add(mc);
						}
					}
				}
				return contacts;
			}
		}
		catch(RuntimeException ex)
		{
			// Falls back to the inherited listing with the same filter.
			return super.listMailboxes(filter);
		}
		
	}
	
	/**
	 * Fetches every message of one conversation in a single GetConversationItems call and returns
	 * them in the order the server lists nodes and items.
	 */
	@Override
	public MailMessageCollection fetchConversationMessages(String conversationId)
	{
		// A null or empty conversation id is rejected before any request is built.
		if(StringHelper.isNullOrEmpty(conversationId))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

		// The request asks for exactly one conversation, identified by the given id.
		GetConversationItemsType st = new GetConversationItemsType();
		st.setConversations(new ArrayOfConversationRequestsType());
		ConversationRequestType crt = new ConversationRequestType();
		st.getConversations().getConversation().add(crt);
		crt.setConversationId(new ItemIdType());
		crt.getConversationId().setId(conversationId);

		// Internet message headers and the draft flag are asked for explicitly as field paths on
		// top of the base shape.
		BasePathToElementType[] props = new BasePathToElementType[] { 
				this.createFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS)
				, this.createFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT)
		};

		// Three known MAPI properties are added as extended properties so the resulting messages
		// can carry the original display-to list, the verb stream and the transport headers.
		List<PropertyDescriptor> tmp = new List<PropertyDescriptor>();
		tmp.addRange(com.aspose.email.system.Array.toGenericList(new PropertyDescriptor[] 
				{
					KnownPropertyList.ORIGINAL_DISPLAY_TO, KnownPropertyList.VERB_STREAM, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS } ));

		// AllProperties with MIME content, so each item comes back with its full message content.
		st.setItemShape(new ItemResponseShapeType());
		st.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		st.getItemShape().setIncludeMimeContent(true);
		// mergeAdditionalProperties joins the property descriptors, any paths already on the shape
		// and the field paths above into one additional-properties list.
		st.getItemShape().setAdditionalProperties(
				this.mergeAdditionalProperties(
				tmp, 
				toPathList(st.getItemShape().getAdditionalProperties()), 
				com.aspose.email.system.Array.toGenericList(props) ) );

		// The call returns one response message per requested conversation.
		GetConversationItemsResponseType resp = this.getService().getConversationItems(st);

		MailMessageCollection messages = new MailMessageCollection();
		// Messages of any other response type are skipped rather than raising an error.
		for (ResponseMessageType resps : resp.getResponseMessages().getItems())
		{
			if(resps instanceof GetConversationItemsResponseMessageType)
			{
				GetConversationItemsResponseMessageType geocrmt =  (GetConversationItemsResponseMessageType)resps;

				for(ConversationNodeType cnt : geocrmt.getConversation().getConversationNodes().getConversationNode())
				{
					// Items from every node are converted and appended to one collection, with
					// nothing passed for the second argument of toMailMessages.
					messages.addItems(toMailMessages(cnt.getItems().getItemsArray(), (Iterable) null));
				}
			}
		}

		return messages;
	}
}
