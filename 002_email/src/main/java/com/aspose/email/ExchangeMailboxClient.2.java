package com.aspose.email;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.internal.helpers.StringUtils;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ForwardItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.InternetHeaderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MimeContentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyAllToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SingleRecipientType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.MemoryStream;

/**
 * This abstract class provide common methods for working with an Exchange Mailbox.
 */
abstract class ExchangeMailboxClient extends EWSClient
{
	protected String serverUrl;
	protected boolean useImpersonation;
	String defaultCharset;
	TimeZoneDefinitionType timeZone;
	
	// Internal data
	private int reconnectCount = 1;

	protected AsyncOperation connection;
	
	static ItemType toItemType(MailMessage message, boolean sendFrom, String messageClass, int sendType)
	{
		// Gen message type
		ItemType item;
		switch (sendType)
		{
			case 0:
				item = new ReplyToItemType();
				break;
			case 1:
				item = new ReplyAllToItemType();
				break;
			case 2:
				item = new MessageType();
				break;
			case 3:
				item = new ForwardItemType();
				break;
			default:
				throw new AsposeArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), EnumExtensions.toString(ItemSendType.class, sendType));
		}
	
		// Put message content
		MemoryStream stream = new MemoryStream();
		try
		{
			message.writeEml(stream);
			item.setMimeContent(new MimeContentType());
			item.getMimeContent().setValue(Base64Encoder.encode(stream.toArray()));
		}
		finally
		{
			if (stream != null) stream.dispose();
		}
		
		// Attach message class
		String mailClass = messageClass;
		if (messageClass == null)
		{
			MapiMessage message2;
			if (message.attachments.size() == 1	&& StringDecoder.decode(new byte[]{}).equals(message.attachments.get_Item(0).getContentType().getMediaType()) && StringDecoder.decode(new byte[]{}).equals(message.attachments.get_Item(0).getName()))
			{
				message2 = new HeaderStateTracker(message.attachments.get_Item(0).getContentData()).toMapiMessage();
			}
			else
			{
				message2 = MapiMessage.fromMailMessage(message, new MapiConversionOptions());
			}
			mailClass = message2.getMessageClass();
		}
		item.setItemClass(mailClass);

		// Set addressing
		MessageType messageType = TypeCast.asType(item, MessageType.class);
		if (messageType != null)
		{
			if (message.getFrom() != null && sendFrom)
			{
				messageType.setFrom(new SingleRecipientType());
				messageType.getFrom().setItem(new EmailAddressType());
				messageType.getFrom().getItem().setEmailAddress(message.getFrom().getAddress());
				if (messageType.getSender() == null)
				{
					messageType.setSender(new SingleRecipientType());
					messageType.getSender().setItem(new EmailAddressType());
					messageType.getSender().getItem().setEmailAddress(message.getFrom().getAddress());
				}
			}
			if (message.getTo() != null && message.getTo().size() > 0 && sendFrom)
			{
				messageType.setToRecipients(new EmailAddressType[message.getTo().size()]);
				for (int index = 0; index < message.getTo().size(); index++)
				{
					messageType.getToRecipients().add(new EmailAddressType());
					if (StringUtils.isNullOrEmpty(message.getTo().get_Item(index).getId().getEWSId()))
					{
						messageType.getToRecipients(index).setEmailAddress(message.getTo().get_Item(index).getAddress());
						messageType.getToRecipients(index).setRoutingType(StringDecoder.decode(new byte[]{}));
					}
					else 
					{
						messageType.getToRecipients(index).setMailboxType(MailboxTypeType.PRIVATE_DL);
						ItemIdType itemId = new ItemIdType();
						itemId.setId(message.getTo().get_Item(index).getId().getEWSId());
						messageType.getToRecipients(index).setItemId(itemId);
					}
				}
			}
			if (message.getCC() != null && message.getCC().size() > 0 && sendFrom)
			{
				messageType.setCcRecipients(new EmailAddressType[message.getCC().size()]);
				for (int index = 0; index < message.getCC().size(); index++)
				{
					messageType.getCcRecipients().add(new EmailAddressType());
					if (StringUtils.isNullOrEmpty(message.getCC().get_Item(index).getId().getEWSId()))
					{
						messageType.getCcRecipients(index).setEmailAddress(message.getCC().get_Item(index).getAddress());
						messageType.getCcRecipients(index).setRoutingType(StringDecoder.decode(new byte[]{}));
					}
					else
					{
						messageType.getCcRecipients(index).setMailboxType(MailboxTypeType.PRIVATE_DL);
						ItemIdType itemId = new ItemIdType();
						itemId.setId(message.getCC().get_Item(index).getId().getEWSId());
						messageType.getCcRecipients(index).setItemId(itemId);
					}
				}
			}
			if (message.getBcc() != null && message.getBcc().size() > 0 && sendFrom)
			{
				messageType.setBccRecipients(new EmailAddressType[message.getBcc().size()]);
				for (int index = 0; index < message.getBcc().size(); index++)
				{
					messageType.getBccRecipients().add(new EmailAddressType());
					if (StringUtils.isNullOrEmpty(message.getBcc().get_Item(index).getId().getEWSId()))
					{
						messageType.getBccRecipients(index).setEmailAddress(message.getBcc().get_Item(index).getAddress());
						messageType.getBccRecipients(index).setRoutingType(StringDecoder.decode(new byte[]{}));
					}
					else
					{
						messageType.getBccRecipients(index).setMailboxType(MailboxTypeType.PRIVATE_DL);
						ItemIdType itemId = new ItemIdType();
						itemId.setId(message.getBcc().get_Item(index).getId().getEWSId());
						messageType.getBccRecipients(index).setItemId(itemId);
					}
				}
			}
		}
		
		// Add extended properties registered with newly created mail message to the item.
        com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extProps = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();	
        
        // Add headers
        for(String key : message.getHeaders().getAllKeys())
        {
            String val = TypeCast.asType(message.getHeaders().getHeaderValue(key), String.class);
            if (StringUtils.isNullOrEmpty(val))
                continue;
            PathToExtendedFieldType headerInternetProp = new PathToExtendedFieldType();
            headerInternetProp.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
            headerInternetProp.setPropertyName(key);
            headerInternetProp.setPropertyType(MapiPropertyTypeType.STRING);
            ExtendedPropertyType extProp = new ExtendedPropertyType();
            extProp.setExtendedFieldURI(headerInternetProp);            
            extProp.setItem(val);
            extProps.addItem(extProp);
        }
        
        // Add field properties
        for(Object key : message.getPropertyMap().getKeys())
        {
            PropertyDescriptor descriptor = TypeCast.asType(key, PropertyDescriptor.class);
            if (descriptor == null)
                continue;
            extProps.addItem(toExtendedProperty(descriptor, message.getPropertyMap().get_Item(descriptor)));
        }
        
        if (extProps.size() > 0)
        	item.setExtendedProperty(extProps.toArray(new ExtendedPropertyType [0]));
		
		return item;
	}

    /**
     * Deletes specified folder on the server.
     * 
     * @param folderUri The URI of folder to delete.
     */
	public void deleteFolder(String folderUri)
	{
		deleteFolder(folderUri, false);
	}

    /**
     * Deletes specified folder on the server.
     * 
     * @param folderUri The URI of folder to delete.
     * @param deletePermanently Specifies whether to permanently delete item instead of moving it to DeletedItems folder.
     */
    public void deleteFolder(String folderUri, boolean deletePermanently)
    {
        if (folderUri == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (StringUtils.equals(StringUtils.trim(folderUri), StringUtils.EMPTY))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        
        StringCollection folderUris = new StringCollection();
        folderUris.addItem(folderUri);
        deleteFolders(folderUris, deletePermanently);
    }

    /**
     * Deletes specified folders on the server.
     * 
     * @param folders The collection of folders.
     */
	public void deleteFolders(ExchangeFolderInfoCollection folders)
	{
		if (folders == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (folders.size() == 0)
			return;
		deleteFolders(folders, false);
	}

    /**
     * Deletes specified folders on the server.
     * 
     * @param folders The collection of folders.
     * @param deletePermanently Specifies whether to permanently delete item instead of moving it to DeletedItems folder.
     */
    public void deleteFolders(ExchangeFolderInfoCollection folders, boolean deletePermanently)
    {
        if (folders == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (folders.size() == 0)
            return;
        
        StringCollection folderUris = new StringCollection();
        for (ExchangeFolderInfo folder : folders)
            folderUris.addItem(folder.getUri());
        deleteFolders(folderUris, deletePermanently);
    }

    /**
     * Deletes specified folders on the server.
     * 
     * @param folderUris The collection of folder URIs.
     */
	public void deleteFolders(StringCollection folderUris)
	{
		if (folderUris == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (folderUris.size() == 0)
			return;
		deleteFolders(folderUris, false);
	}

	
	/**
	 * Deletes specified folders on the server.
	 * 
	 * @param folderUris The collection of folder URIs.
	 * @param deletePermanently Specifies whether to permanently delete item instead of moving it to DeletedItems folder.
	 */
	public void deleteFolders(StringCollection folderUris, boolean deletePermanently)
	{
		if (folderUris == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		if (folderUris.size() == 0)
			return;

		// Create request
		DeleteFolderType requestType = new DeleteFolderType();
		requestType.setDeleteType(deletePermanently ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
		requestType.setFolderIds(new BaseFolderIdType[folderUris.size()]);
		for(int index = 0; index < folderUris.size(); index++)
			requestType.getFolderIds().add(resolveFolderId(folderUris.get_Item(index)));
		
		// Execute request and check results        
		for (ResponseMessageType resp : buildServiceBinding().deleteFolder(requestType).getResponseMessages().getItems())
		{
			if (resp.getResponseClass() != ResponseClassType.SUCCESS)
				throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), 
                    new Object[] { TypeCast.box(resp.getResponseCode()), resp.getMessageText() }));
		}
	}

	private static String describeFolderId(FolderIdType folderId)
	{
		return StringUtils.format(StringDecoder.decode(new byte[]{}), 
            new Object[] { TypeCast.boxInteger(folderId.getId().length()), folderId.getId(), folderId.getChangeKey() });
	}

	/**
	 * Obtains size of mailbox.
	 * 
	 * @param folderUri The URI of the folder to start from, or null for the mailbox root.
	 * @return total size of the folder and its sub folders
	 * @deprecated 
	 */
	@Deprecated
    public long getMailboxSizeEx(String folderUri)
    {
        return sumFolderSizes(folderUri);
    }

	/**
     * Obtains size of mailbox.
     * 
     * @param mailbox The mailbox to access.
     */
	public long getMailboxSize(String mailbox)
	{
		// Get all distinguished folders
		long rootSize = 0;
		MailboxFolderUris uris = null;
		{
			long[] tempVar = new long[]{rootSize};
			MailboxFolderUris[] tempVar2 = new MailboxFolderUris[]{uris};
			loadDistinguishedFolders(mailbox, tempVar2, tempVar);
			uris = tempVar2[0];
			rootSize = tempVar[0];
		}

		return rootSize;
	}

	/**
	 * Obtains size of mailbox.
	 * 
	 * @return 
	 */
	public long getMailboxSize()
	{
		return sumFolderSizes(getMailboxInfo().getRootUri());
	}

	/**
	 * Calculate size of folder recursively.
	 * 
	 * @param folderUri
	 * @return total size of folder
	 */
	long sumFolderSizes(String folderUri)
	{
		// Resolve folder
		String uri = folderUri;
        if (uri == null)
            uri = getMailboxInfo().getRootUri();
        
        
        // Get folder information
        // Sum size of folder messages and it's sub folders.
        ExchangeFolderInfo info = getFolderInfo(uri);
        long size = info.getSize();
        for (ExchangeFolderInfo folder : listSubFolders(info.getUri()))
            size += sumFolderSizes(folder.getUri());
        
        return size;
	}

	private static MailAddressCollection toMailAddresses(EmailAddressType emailAddressType, String backup)
	{
		return toMailAddresses(emailAddressType != null ? new EmailAddressType[]{emailAddressType} : null, backup);
	}

	private static MailAddressCollection toMailAddresses(EmailAddressType[] emailAddressTypes, String backup)
	{
		MailAddressCollection result = new MailAddressCollection();
		if (emailAddressTypes == null || emailAddressTypes.length == 0)
		{
			if (backup != null)
				result.addMailAddress(new MailAddress("", backup, true));
			return result;
		}
		for (int index = 0; index < emailAddressTypes.length; index++)
		{
			result.addMailAddress(new MailAddress(emailAddressTypes[index].getEmailAddress(), emailAddressTypes[index].getName(), true));
		}
		return result;
	}

	private MessageStateInfo toItemInfo(ItemType item)
	{
		MessageStateInfo info = new MessageStateInfo();
		
		// First save the custom headers, so we can easily use this information to
        // adjust item properties.
		if (item.getInternetMessageHeaders() != null)
		{
			for (InternetHeaderType header : item.getInternetMessageHeaders().getInternetMessageHeader())
			{
				info.headers.add(header.getHeaderName(), header.getValue());
			}
		}
		if (StringUtils.isNullOrEmpty(info.getSubject()))
		{
			info.setSubject(item.getSubject());
		}
		
		// copy the usual information from the message
		MessageType message = TypeCast.asType(item, MessageType.class);
		PostItemType postItem = TypeCast.asType(item, PostItemType.class);
		
		if (TypeCast.isInstance(item, TaskType.class))
		{
			info.setItemId(toItemIdString(item.getItemId()));
		}
		else 
			info.setItemId(item.getItemId().getId());

		info.setChangeKey(item.getItemId().getChangeKey());
		info.setHasAttachments(item.hasAttachmentsSpecified() && item.hasAttachments());
		info.setSize(item.getSizeSpecified() ? item.getSize().intValue() : 0L);
		if (item.getLastModifiedTimeSpecified())
			info.setLastModifiedTime(DateTimeConverter.toDateTime(item.getLastModifiedTime()));
        else
            info.setLastModifiedTime(DateTime.MinValue.Clone());
		
		if (TypeCast.isInstance(item, TaskType.class))
		{
			info.setItemKind(3);
		}
		else if (TypeCast.isInstance(item,CalendarItemType.class))
		{
			info.setItemKind(2);
		}
		else if (TypeCast.isInstance(item,MessageType.class))
		{
			info.setItemKind(1);
		}
		else if (TypeCast.isInstance(item, PostItemType.class))
		{
			info.setItemKind(4);
		}
		else if (TypeCast.isInstance(item, ContactItemType.class))
		{
			info.setItemKind(5);
		}
		else 
			info.setItemKind(0);
		
		info.setItemClass(item.getItemClass());
		if (message != null)
		{
			// MessageType has From/CC/BCC/To/Sender fields
			if (message.getFrom() != null)
				info.setFrom(new MailAddress(message.getFrom().getItem().getEmailAddress(), message.getFrom().getItem().getName(), true));
			info.setCc(toMailAddresses(message.getCcRecipientsArray(), message.getDisplayCc()));
			info.setBcc(toMailAddresses(message.getBccRecipientsArray(), null));
			info.setTo(toMailAddresses(message.getToRecipientsArray(), message.getDisplayTo()));
			if (message.getSender() != null && message.getSender().getItem() != null)
				info.setSender(MailAddress.to_MailAddress(toMailAddresses(message.getSender().getItem(), null)));
            
            if (message.getDateTimeSentSpecified())
                info.setDateSent(DateTimeConverter.toDateTime(message.getDateTimeSent()));
            else
                info.setDateSent(DateTime.MinValue.Clone());

            if (message.getDateTimeReceivedSpecified())
                info.setDateReceived(DateTimeConverter.toDateTime(message.getDateTimeReceived()));
            else
                info.setDateReceived(DateTime.MinValue.Clone());

			info.setMessageId(message.getInternetMessageId());
			info.setRead(message.isRead());
			info.setSubmitted(message.isSubmitted());
			info.setDraft(message.isDraft());
			info.setFromMe(message.isFromMe());
			info.setResend(message.isResend());
			info.setUnmodified(message.isUnmodified());
		}
		else if (postItem != null)
		{
			// PostItemType also has From/CC
			if (postItem.getFrom() != null && postItem.getFrom().getItem() != null)
				info.setFrom(new MailAddress(postItem.getFrom().getItem().getEmailAddress(), postItem.getFrom().getItem().getName(), true));
			info.setCc(toMailAddresses(TypeCast.cast(null, EmailAddressType[].class), postItem.getDisplayCc()));
			info.setTo(toMailAddresses(TypeCast.cast(null, EmailAddressType[].class), postItem.getDisplayTo()));
			info.setDateSent(DateTimeConverter.toDateTime(postItem.getDateTimeSent()));
			info.setMessageId(postItem.getInternetMessageId());
			info.setRead(postItem.isRead());
			info.setSubmitted(postItem.isSubmitted());
			info.setDraft(postItem.isDraft());
			info.setFromMe(postItem.isFromMe());
			info.setResend(postItem.isResend());
			info.setUnmodified(postItem.isUnmodified());
		}
		
		if (item.getExtendedProperty() != null && item.getExtendedProperty().size() > 0)
		{
			for (ExtendedPropertyType prop : item.getExtendedProperty())
			{
				PropertyDescriptor descr = toPropertyDescriptor(prop.getExtendedFieldURI());
				Object obj2 = convertValue(descr, prop.getItem(), defaultCharset);
				info.getPropertyMap().addItem(descr, obj2);
				info.getProperties().setProperty(descr, obj2);
			}
		}

		// Read attachments
		if (item.getAttachments() != null && item.getAttachments().size() > 0)
		{
			for (AttachmentType att : item.getAttachments().getItemAttachmentOrFileAttachment())
			{
				ExchangeAttachmentInfo[] out = new ExchangeAttachmentInfo[]{null};
				boolean success = readAttachmentInfo(att, out);
				ExchangeAttachmentInfo attInfo = out[0];
				if (success)
					info.getAttachments().addItem(attInfo);                
			}
		}

		return info;
	}

	private static boolean readAttachmentInfo(AttachmentType attachment, ExchangeAttachmentInfo[] info)
	{
		if (attachment == null)
        {
            info[0] = null;
		    return false;
        }
	    info[0] = new ExchangeAttachmentInfo();
	    info[0].id = attachment.getAttachmentId().getId();
        info[0].name = attachment.getName();                
        if (attachment.getSizeSpecified())
            info[0].size = attachment.getSize();
        return true;
	}
	
	public int getExchangeType()
	{
        RequestServerVersion version = toRequestServerVersion(getServerVersionInfo());
		switch (version.getVersion())
		{
			case EXCHANGE_2007:
                    return 0;
            case EXCHANGE_2007_SP_1: 
                    return 1;
            case EXCHANGE_2010: 
                    return 2;
            case EXCHANGE_2010_SP_1: 
                    return 3;
            case EXCHANGE_2010_SP_2: 
                    return 4;
            case EXCHANGE_2013: 
                    return 5;
            default: 
				throw new AsposeException(StringDecoder.decode(new byte[]{}));
		}
	}
	
    public int getServerVersion()
    {
        return getExchangeType();
    }

    public String getVersionInfo()
    {
        if (getServerVersionInfo() == null)
            getMailboxInfo();
        return formatVersion(getServerVersionInfo());
    }

    public int getReconnectCount()
    {
        return this.reconnectCount;
    }

    public void setReconnectCount(int value)
    {
        this.reconnectCount = MathHelper.max(1, value);
    }
}
