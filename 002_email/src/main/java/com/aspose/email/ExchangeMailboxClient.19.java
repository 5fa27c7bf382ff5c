package com.aspose.email;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.StringUtils;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderHierarchyCreateOrUpdateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderHierarchyDeleteType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsCreateOrUpdateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsDeleteType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsReadFlagType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import java.util.List;

abstract class ExchangeMailboxClient extends EWSClient {
    protected String userName;
    protected boolean useImpersonation;
    protected String serverUrl;
    
    
    private ExchangeMailboxInfo mailboxInfo;
    
    TimeZoneDefinitionType timeZone;
    
    public SyncFolderResult syncFolder(SyncState state)
	{
		// Resolve the folder URI to a folder identifier
		BaseFolderIdType baseFolderId = resolveFolderId(state.getFolderUri());

		SyncFolderResult result = new SyncFolderResult();
		result.setSyncObject(new SyncState());
		result.getSyncObject().setFolderUri(state.getFolderUri());
		result.getSyncObject().getIgnoredItemIds().addRange(state.getIgnoredItemIds());
		result.getSyncObject().setSyncType(state.getSyncType());

		ExchangeMessageInfoCollection added = new ExchangeMessageInfoCollection();
		ExchangeMessageInfoCollection updated = new ExchangeMessageInfoCollection();
		Dictionary<String, Boolean> read = new Dictionary<String, Boolean>();
		com.aspose.email.system.collections.generic.List<String> deleted = new com.aspose.email.system.collections.generic.List<String>();

		ExchangeFolderInfoCollection foldersCreated = new ExchangeFolderInfoCollection();
		ExchangeFolderInfoCollection foldersUpdated = new ExchangeFolderInfoCollection();
		com.aspose.email.system.collections.generic.List<String> foldersDeleted = new com.aspose.email.system.collections.generic.List<String>();

		// Initialize the service proxy
		ExchangeServiceBinding binding = buildServiceBinding();

		// Synchronize items
		if ((state.getSyncType() & 1) == 1)
		{
			// Build a set of message identifiers (for exclusion from synchronization)
			com.aspose.email.system.collections.generic.List<ItemIdType> ignoreIds = new com.aspose.email.system.collections.generic.List<ItemIdType>();
			for (String id : state.getIgnoredItemIds())
			{
				ItemIdType itemId = new ItemIdType();
				itemId.setId(id);

				ignoreIds.addItem(itemId);
			}

			// Retrieve change key for specified messages
			if (ignoreIds.size() > 0)
			{
				GetItemType gitRequest = new GetItemType();
				gitRequest.setItemShape(new ItemResponseShapeType());
				gitRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
				gitRequest.setItemIds(ignoreIds.toArray(new ItemIdType[0]));

				GetItemResponseType gitResponse = binding.getItem(gitRequest);

				ignoreIds.clear();
				for (ItemInfoResponseMessageType itemResponse : (List<ItemInfoResponseMessageType>) (List) gitResponse.getResponseMessages().getItems())
				{
					if (itemResponse.getResponseClass() == ResponseClassType.SUCCESS
						&& itemResponse.getItems() != null
						&& itemResponse.getItems().getItems() != null
						&& itemResponse.getItems().getItems().length > 0)
					{
						ignoreIds.addItem(itemResponse.getItems().getItems()[0].getItemId());
					}
				}
			}


			// Synchronize messages
			SyncFolderItemsType request = new SyncFolderItemsType();
			request.setItemShape(new ItemResponseShapeType());
			request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
			request.setSyncFolderId(new TargetFolderIdType());
			request.getSyncFolderId().setItem(baseFolderId);
			request.setMaxChangesReturned(512);
			if (ignoreIds.size() > 0)
			{
				request.setIgnore(ignoreIds.toArray(new ItemIdType[0]));
			}
			if (!StringUtils.isNullOrEmpty(state.getItemsSyncState()))
			{
				request.setSyncState(state.getItemsSyncState());
			}

			int page = 1;
			while (true)
			{
				SyncFolderItemsResponseType response = binding.syncFolderItems(request);
				SyncFolderItemsResponseMessageType responseMessage = response.getResponseMessages().getItems() != null
					&& response.getResponseMessages().getItems().size() > 0
					? (SyncFolderItemsResponseMessageType)response.getResponseMessages().getItems().get(0)
					: null;
				if (responseMessage == null)
				{
					throw new AsposeException(StringDecoder.decode(new byte[]{}));
				}
				if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
				{
					if (responseMessage.getResponseCodeSpecified())
					{
						throw new AsposeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCast.boxEnum(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
					}
					else
					{
						throw new AsposeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{responseMessage.getMessageText()}));
					}
				}

				// Collect changes
				boolean fullPage = responseMessage.getIncludesLastItemInRangeSpecified() && responseMessage.isIncludesLastItemInRange().booleanValue();
				if (responseMessage.getChanges() != null && responseMessage.getChanges().getItems() != null)
				{
					for (int i = 0; i < responseMessage.getChanges().getItems().size(); i++)
					{
						String elementName = responseMessage.getChanges().getItemsElementName(i);
						if (elementName.equals(StringDecoder.decode(new byte[]{})))
						{
							deleted.addItem(((SyncFolderItemsDeleteType)responseMessage.getChanges().getItems(i)).getItemId().getId());
						}
						if (elementName.equals(StringDecoder.decode(new byte[]{})))
						{
							SyncFolderItemsReadFlagType readFlag = (SyncFolderItemsReadFlagType)responseMessage.getChanges().getItems(i);
							read.addItem(readFlag.getItemId().getId(), Boolean.valueOf(readFlag.isIsRead()));
						}
						if (elementName.equals(StringDecoder.decode(new byte[]{})))
						{
							added.addItem(toItemInfo(((SyncFolderItemsCreateOrUpdateType)responseMessage.getChanges().getItems(i)).getItemEx()));
						}
						if (elementName.equals(StringDecoder.decode(new byte[]{})))
						{
							updated.addItem(toItemInfo(((SyncFolderItemsCreateOrUpdateType)responseMessage.getChanges().getItems(i)).getItemEx()));
						}
					}
				}

				// Finalize batch
				if (fullPage)
				{
					result.getSyncObject().setItemsSyncState(responseMessage.getSyncState());
					break;
				}
				request.setSyncState(responseMessage.getSyncState());
			}
		}

		// Synchronize folders
		if ((state.getSyncType() & 2) == 2)
		{
			SyncFolderHierarchyType request = new SyncFolderHierarchyType();
			request.setFolderShape(new FolderResponseShapeType());
			request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
			request.setSyncFolderId(new TargetFolderIdType());
			request.getSyncFolderId().setItem(baseFolderId);
			if (!StringUtils.isNullOrEmpty(state.getFoldersSyncState()))
			{
				request.setSyncState(state.getFoldersSyncState());
			}

			// Scan for changes
			SyncFolderHierarchyResponseType response = binding.syncFolderHierarchy(request);
			SyncFolderHierarchyResponseMessageType responseMessage = response.getResponseMessages().getItems() != null
				&& response.getResponseMessages().getItems().size() > 0
				? (SyncFolderHierarchyResponseMessageType)response.getResponseMessages().getItems().get(0)
				: null;
			if (responseMessage == null)
			{
				throw new AsposeException(StringDecoder.decode(new byte[]{}));
			}
			if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
			{
				if (responseMessage.getResponseCodeSpecified())
				{
					throw new AsposeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCast.boxEnum(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
				}
				else
				{
					throw new AsposeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{responseMessage.getMessageText()}));
				}
			}

			// Collect changes
			if (responseMessage.getChanges() != null && responseMessage.getChanges().getItems() != null)
			{
				for (int i = 0; i < responseMessage.getChanges().getItems().size(); i++)
				{
					String elementName = responseMessage.getChanges().getItemsElementName(i);
					if (elementName.equals(StringDecoder.decode(new byte[]{})))
					{
						foldersDeleted.addItem(toFolderIdString(((SyncFolderHierarchyDeleteType)responseMessage.getChanges().getItems(i)).getFolderId()));
					}
					if (elementName.equals(StringDecoder.decode(new byte[]{}))) 
					{
						foldersCreated.addItem(toFolderInfo(((SyncFolderHierarchyCreateOrUpdateType)responseMessage.getChanges().getItems(i)).getItem()));
					}
					if (elementName.equals(StringDecoder.decode(new byte[]{}))) 
					{
						foldersUpdated.addItem(toFolderInfo(((SyncFolderHierarchyCreateOrUpdateType)responseMessage.getChanges().getItems(i)).getItem()));
					}
				}
			}

			// Update state
			result.getSyncObject().setFoldersSyncState(responseMessage.getSyncState());
		}


		// Fill result object
		result.setNewFolders(foldersCreated);
		result.setUpdatedFolders(foldersUpdated);
		result.setDeletedFolders(foldersDeleted.toArray(new String[0]));
		result.setNewItems(added);
		result.setChangedItems(updated);
		result.setReadFlagChanges(read);
		result.setDeletedItems(deleted.toArray(new String[0]));
		return result;
	}
	
	static String toItemIdString(ItemIdType itemId)
	{
		return itemId != null && !StringUtils.isNullOrEmpty(itemId.getId())
			? StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCast.boxInt(itemId.getId().length()), itemId.getId(), itemId.getChangeKey()})
			: null;
	}

	static boolean tryParseItemId(String value, ItemIdType[] result)
	{
		result[0] = null;
		if (StringUtils.isNullOrEmpty(value))
		{
			return false;
		}

		result[0] = new ItemIdType();

		int idx = StringUtils.indexOf(value, ':');
		if (idx < 0)
		{
			result[0].setId(value);
		}
		else
		{
			// The part before ':' holds the length of the id
			int[] out = {0};
			boolean failed = !IntFormatter.tryParse(StringUtils.substring(value, 0, idx), out) || out[0] < 0 || out[0] >= value.length();
			int length = out[0];
			if (failed)
			{
				return false;
			}

			result[0].setId(StringUtils.substring(value, idx + 1, length));
			result[0].setChangeKey(StringUtils.substring(value, idx + 1 + length));
		}
		return true;
	}

	static ItemIdType parseItemId(String value)
	{
		if (StringUtils.isNullOrEmpty(value))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		ItemIdType[] result = {null};
		boolean failed = !tryParseItemId(value, result);
		ItemIdType itemId = result[0];
		if (failed)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		return itemId;
	}

	// Kinds: 0 = unspecified, 1 = UTC, 2 = local
	static DateTime convertToTimeZone(DateTime time, String timeZoneId)
	{
		if (DateTime.op_Equality(time, DateTime.MinValue))
		{
			return DateTime.MinValue.Clone();
		}

		DateTime utcTime = time.Clone();
		if (time.getKind() == 2L)
		{
			if (StringUtils.isNullOrEmpty(timeZoneId))
			{
				return time;
			}
			TimeZoneRegistry.getLocal().toUtc(time.Clone()).CloneTo(utcTime);
		}
		if (time.getKind() != 2L && time.getKind() != 1L)
		{
			return time;
		}
		if (StringUtils.isNullOrEmpty(timeZoneId))
		{
			return time.toLocalTime();
		}

		TimeZoneConverter found = TimeZoneRegistry.findById(timeZoneId);
		if (found == null)
		{
			found = TimeZoneRegistry.findByName(timeZoneId);
		}
		TimeZoneConverter zone = found;
		DateTime utcKindTime = DateTime.specifyKind(utcTime, 1L);
		return zone == null ? time : DateTime.specifyKind(zone.fromUtc(utcKindTime).Clone(), 0L);
	}

	static DateTime convertToUtc(DateTime time, String timeZoneId)
	{
		if (DateTime.op_Equality(time, DateTime.MinValue))
		{
			return DateTime.MinValue.Clone();
		}
		if (timeZoneId == null)
		{
			return time.toUniversalTime();
		}

		TimeZoneConverter found = TimeZoneRegistry.findById(timeZoneId);
		if (found == null)
		{
			found = TimeZoneRegistry.findByName(timeZoneId);
		}
		TimeZoneConverter zone = found;
		if (time.getKind() == 0L)
		{
			DateTime.specifyKind(time.Clone(), 2L).CloneTo(time);
		}
		return zone != null ? zone.toUtc(time.Clone()) : time.toUniversalTime();
	}

	public void archiveItem(String sourceFolderUri, MapiMessageItemBase item)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	public void archiveItem(String sourceFolderUri, Appointment appointment)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	public void archiveItem(String sourceFolderUri, ExchangeTask task)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	public void archiveItem(String sourceFolderUri, String uniqueId)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	public Contact[] findPeople(String queryString, int maxNumberOfItems)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	public Contact[] findPeople(String folderUri, MailQuery query, int maxNumberOfItems)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
	}
    
	private static final CaseMapper SEARCH_OPERATOR_NAMES = new CaseMapper(StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "",
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "",
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), "<", "<=", ">", ">=", "=", "!=",
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}));
}
