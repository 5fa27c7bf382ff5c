package com.aspose.email;
import com.aspose.email.internal.common.EntryIdCodec;
import com.aspose.email.internal.core.MathUtils;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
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
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;

abstract class ExchangeClientBase3 extends EWSClient {
    protected String mailbox;
    protected boolean recursive;
    String folderName;
    TimeZoneDefinitionType timeZone;
    private int reconnectCount = 1;

    protected ServiceContext clientConfig;

    // Builds the EWS item for a message; format selects reply, reply-all, plain message or forward.
    static ItemType toItemType(MailMessage message, boolean includeRecipients, String messageClass, int format)
    {
        ItemType item = null;
        switch (format)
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
                throw new AsposeArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
                        EnumExtensions.toString(ItemConversionKind.class, format));
        }

        MemoryStream data = new MemoryStream();
        try
        {
            message.writeMime(data);
            item.setMimeContent(new MimeContentType());
            item.getMimeContent().setValue(EntryIdCodec.encode(data.toArray()));
        }
        finally
        {
            if (data != null)
                data.dispose();
        }

        String msgClass = messageClass;
        if (msgClass == null)
        {
            MapiMessage mapiMessage = null;
            if (message.attachmentList.size() == 1 && StringDecoder.decode(new byte[]{}).equals(message.attachmentList.get_Item(0).getContentType().getMediaType()) && StringDecoder.decode(new byte[]{}).equals(message.attachmentList.get_Item(0).getName()))
                mapiMessage = new EmbeddedMessageReader(message.attachmentList.get_Item(0).getRawStream()).readMessage();
            else
                mapiMessage = MapiMessage.fromMailMessage(message, new MapiConversionOptions());
            msgClass = mapiMessage.getMessageClass();
        }
        item.setItemClass(msgClass);

        MessageType messageItem = TypeConverter.<MessageType>as(item, MessageType.class);
        if (messageItem != null)
        {
            if (message.getFrom() != null && includeRecipients)
            {
                messageItem.setFrom(new SingleRecipientType());
                messageItem.getFrom().setItem(new EmailAddressType());
                messageItem.getFrom().getItem().setEmailAddress(message.getFrom().getAddress());

                if (messageItem.getSender() == null)
                {
                    messageItem.setSender(new SingleRecipientType());
                    messageItem.getSender().setItem(new EmailAddressType());
                    messageItem.getSender().getItem().setEmailAddress(message.getFrom().getAddress());
                }
            }
            if (message.getTo() != null && message.getTo().size() > 0 && includeRecipients)
            {
                messageItem.setToRecipients(new EmailAddressType[message.getTo().size()]);
                for (int i = 0; i < message.getTo().size(); i++)
                {
                    messageItem.getToRecipients().add(new EmailAddressType());
                    if (StringHelper.isNullOrEmpty(message.getTo().get_Item(i).getId().getEWSId()))
                    {
                        messageItem.getToRecipients(i).setEmailAddress(message.getTo().get_Item(i).getAddress());
                        messageItem.getToRecipients(i).setRoutingType(StringDecoder.decode(new byte[]{}));
                    }
                    else
                    {
                        messageItem.getToRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
                        ItemIdType itemId = new ItemIdType();
                        itemId.setId(message.getTo().get_Item(i).getId().getEWSId());
                        messageItem.getToRecipients(i).setItemId(itemId);
                    }
                }
            }
            if (message.getCC() != null && message.getCC().size() > 0 && includeRecipients)
            {
                messageItem.setCcRecipients(new EmailAddressType[message.getCC().size()]);
                for (int i = 0; i < message.getCC().size(); i++)
                {
                    messageItem.getCcRecipients().add(new EmailAddressType());
                    if (StringHelper.isNullOrEmpty(message.getCC().get_Item(i).getId().getEWSId()))
                    {
                        messageItem.getCcRecipients(i).setEmailAddress(message.getCC().get_Item(i).getAddress());
                        messageItem.getCcRecipients(i).setRoutingType(StringDecoder.decode(new byte[]{}));
                    }
                    else
                    {
                        messageItem.getCcRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
                        ItemIdType itemId = new ItemIdType();
                        itemId.setId(message.getCC().get_Item(i).getId().getEWSId());
                        messageItem.getCcRecipients(i).setItemId(itemId);
                    }
                }
            }
            if (message.getBcc() != null && message.getBcc().size() > 0 && includeRecipients)
            {
                messageItem.setBccRecipients(new EmailAddressType[message.getBcc().size()]);
                for (int i = 0; i < message.getBcc().size(); i++)
                {
                    messageItem.getBccRecipients().add(new EmailAddressType());
                    if (StringHelper.isNullOrEmpty(message.getBcc().get_Item(i).getId().getEWSId()))
                    {
                        messageItem.getBccRecipients(i).setEmailAddress(message.getBcc().get_Item(i).getAddress());
                        messageItem.getBccRecipients(i).setRoutingType(StringDecoder.decode(new byte[]{}));
                    }
                    else
                    {
                        messageItem.getBccRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
                        ItemIdType itemId = new ItemIdType();
                        itemId.setId(message.getBcc().get_Item(i).getId().getEWSId());
                        messageItem.getBccRecipients(i).setItemId(itemId);
                    }
                }
            }
        }

        List<ExtendedPropertyType> props = new List<ExtendedPropertyType>();
        for (String name : message.getHeaders().getAllKeys())
        {
            String value = (String) TypeConverter.<String>as(message.getHeaders().getRawValue(name), String.class);
            if (!(StringHelper.isNullOrEmpty(value)))
            {
                PathToExtendedFieldType path = new PathToExtendedFieldType();
                path.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
                path.setPropertyName(name);
                path.setPropertyType(MapiPropertyTypeType.STRING);

                ExtendedPropertyType prop = new ExtendedPropertyType();
                prop.setExtendedFieldURI(path);
                prop.setItem(value);
                props.addItem(prop);
            }
        }
        for (Object key : message.getExtendedPropertyMap().getKeys())
        {
            PropertyDescriptor desc = (PropertyDescriptor) TypeConverter.<PropertyDescriptor>as(key, PropertyDescriptor.class);
            if (desc != null)
                props.addItem(toExtendedProperty(desc, message.getExtendedPropertyMap().get_Item(desc)));
        }

        if (props.size() > 0)
            item.setExtendedProperty((ExtendedPropertyType[]) props.toArray(new ExtendedPropertyType[0]));

        return item;
    }

    public void deleteFolder(String folderUri)
    {
        deleteFolder(folderUri, false);
    }

    public void deleteFolder(String folderUri, boolean deletePermanently)
    {
        if (folderUri == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (StringHelper.areEqual(StringHelper.trim(folderUri), StringHelper.EMPTY))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        StringCollection folderUris = new StringCollection();
        folderUris.addItem(folderUri);
        deleteFolders(folderUris, deletePermanently);
    }

    public void deleteFolders(ExchangeFolderInfoCollection folders)
    {
        if (folders == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (folders.size() == 0)
            return;

        deleteFolders(folders, false);
    }

    public void deleteFolders(ExchangeFolderInfoCollection folders, boolean deletePermanently)
    {
        if (folders == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (folders.size() == 0)
            return;

        StringCollection folderUris = new StringCollection();
        Iterator iterator = folders.iterator();
        while (iterator.hasNext())
        {
            ExchangeFolderInfo folder = (ExchangeFolderInfo) iterator.next();
            folderUris.addItem(folder.getUri());
        }

        deleteFolders(folderUris, deletePermanently);

    }


    public void deleteFolders(StringCollection folderUris)
    {
        if (folderUris == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (folderUris.size() == 0)
            return;

        deleteFolders(folderUris, false);
    }

    public void deleteFolders(StringCollection folderUris, boolean deletePermanently)
    {
        if (folderUris == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        if (folderUris.size() == 0)
            return;

        DeleteFolderType request = new DeleteFolderType();
        request.setDeleteType(deletePermanently ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
        request.setFolderIds(new BaseFolderIdType[folderUris.size()]);
        for (int i = 0; i < folderUris.size(); i++)
            request.getFolderIds().add(toFolderId(folderUris.get_Item(i)));

        for (ResponseMessageType message : createServiceBinding().deleteFolder(request).getResponseMessages().getItems())
        {
            if (message.getResponseClass() != ResponseClassType.SUCCESS)
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]
				{TypeConverter.box(message.getResponseCode()), message.getMessageText()}));
        }
    }


    private static String formatFolderId(FolderIdType fid)
    {
        return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]
		{TypeConverter.box(fid.getId().length()), fid.getId(), fid.getChangeKey()});
    }

    @Deprecated
    public long getMailboxSizeEx(String folderUri)
    {
        return getFolderSize(folderUri);
    }

    public long getMailboxSize(String mailbox)
    {
        long size = 0L;
        FolderUris[] folderUris = {null};
        // The size comes back through the one-element array.
        long[] sizes = {size};
        fetchFolderUris(mailbox, folderUris, sizes);

        return sizes[0];
    }

    public long getMailboxSize()
    {
        return getFolderSize(getMailboxInfo().getRootUri());
    }

    // Sums the size of the folder and all of its subfolders, starting at the root when no folder is given.
    long getFolderSize(String folderUri)
    {
        if (folderUri == null)
            folderUri = getMailboxInfo().getRootUri();

        ExchangeFolderInfo folder = getFolderInfo(folderUri);
        long result = folder.getSize();

        ExchangeFolderInfoCollection subFolders = listSubFolders(folder.getUri());
        Iterator iterator = subFolders.iterator();
        while (iterator.hasNext())
        {
            ExchangeFolderInfo subFolder = (ExchangeFolderInfo) iterator.next();
            result += getFolderSize(subFolder.getUri());
        }

        return result;
    }


    private static MailAddressCollection toMailAddressCollection(EmailAddressType emailAddress, String displayName)
    {
        return toMailAddresses(emailAddress != null ? new EmailAddressType[] {emailAddress} : null, displayName);
    }

    private static MailAddressCollection toMailAddresses(EmailAddressType[] emailAddresses, String displayName)
    {
        MailAddressCollection addresses = new MailAddressCollection();
        if (emailAddresses == null || emailAddresses.length == 0)
        {
            if (displayName != null)
                addresses.addMailAddress(new MailAddress("", displayName, true));
            return addresses;
        }

        for (int i = 0; i < emailAddresses.length; i++)
            addresses.addMailAddress(new MailAddress(emailAddresses[i].getEmailAddress(), emailAddresses[i].getName(), true));

        return addresses;
    }

    private ExchangeItemReference toExchangeItemInfo(ItemType item)
    {
        ExchangeItemReference info = new ExchangeItemReference();

        if (item.getInternetMessageHeaders() != null)
        {
            for (InternetHeaderType header : item.getInternetMessageHeaders().getInternetMessageHeader())
                info.headers.add(header.getHeaderName(), header.getValue());
        }
        if (StringHelper.isNullOrEmpty(info.getSubject()))
            info.setSubject(item.getSubject());

        MessageType messageItem = TypeConverter.<MessageType>as(item, MessageType.class);
        PostItemType postItem = TypeConverter.<PostItemType>as(item, PostItemType.class);

        info.setItemId(TypeConverter.<TaskType>is(item, TaskType.class) ? formatItemId(item.getItemId()) : item.getItemId().getId());
        info.setChangeKey(item.getItemId().getChangeKey());
        info.setHasAttachments(item.hasAttachmentsSpecified() && item.hasAttachments());
        info.setSize(item.getSizeSpecified() ? item.getSize().intValue() : 0L);
        info.setLastModifiedTime(item.getLastModifiedTimeSpecified() ? DateTimeConverter.toDateTime(item.getLastModifiedTime()) : DateTime.MinValue.Clone());

        if (TypeConverter.<TaskType>is(item, TaskType.class))
        {
            info.setItemKind(3);
        }
        else if (TypeConverter.<CalendarItemType>is(item, CalendarItemType.class))
        {
            info.setItemKind(2);
        }
        else if (TypeConverter.<MessageType>is(item, MessageType.class))
        {
            info.setItemKind(1);
        }
        else if (TypeConverter.<PostItemType>is(item, PostItemType.class))
        {
            info.setItemKind(4);
        }
        else if (TypeConverter.<ContactItemType>is(item, ContactItemType.class))
        {
            info.setItemKind(5);
        }
        else
        {
            info.setItemKind(0);
        }
        info.setMessageClass(item.getItemClass());

        if (messageItem != null)
        {
            if (messageItem.getFrom() != null)
                info.setFrom(new MailAddress(messageItem.getFrom().getItem().getEmailAddress(), messageItem.getFrom().getItem().getName(), true));

            info.setCc(toMailAddresses(messageItem.getCcRecipientsArray(), messageItem.getDisplayCc()));
            info.setBcc(toMailAddresses(messageItem.getBccRecipientsArray(), null));
            info.setTo(toMailAddresses(messageItem.getToRecipientsArray(), messageItem.getDisplayTo()));

            if (messageItem.getSender() != null)
            {
                if (messageItem.getSender().getItem() != null)
                    info.setSender(MailAddress.to_MailAddress(toMailAddressCollection(messageItem.getSender().getItem(), null)));
            }

            info.setDateSent(messageItem.getDateTimeSentSpecified() ? DateTimeConverter.toDateTime(messageItem.getDateTimeSent()) : DateTime.MinValue.Clone());
            info.setDateReceived(messageItem.getDateTimeReceivedSpecified() ? DateTimeConverter.toDateTime(messageItem.getDateTimeReceived()) : DateTime.MinValue.Clone());
            info.setInternetMessageId(messageItem.getInternetMessageId());
            info.setRead(messageItem.isRead());
            info.setSubmitted(messageItem.isSubmitted());
            info.setDraft(messageItem.isDraft());
            info.setFromMe(messageItem.isFromMe());
            info.setResend(messageItem.isResend());
            info.setUnmodified(messageItem.isUnmodified());
        }
        else if (postItem != null)
        {
            if (postItem.getFrom() != null)
            {
                if (postItem.getFrom().getItem() != null)
                    info.setFrom(new MailAddress(postItem.getFrom().getItem().getEmailAddress(), postItem.getFrom().getItem().getName(), true));
            }

            info.setCc(toMailAddresses(TypeConverter.<EmailAddressType[]>cast(null, EmailAddressType[].class), postItem.getDisplayCc()));
            info.setTo(toMailAddresses(TypeConverter.<EmailAddressType[]>cast(null, EmailAddressType[].class), postItem.getDisplayTo()));
            info.setDateSent(DateTimeConverter.toDateTime(postItem.getDateTimeSent()));
            info.setInternetMessageId(postItem.getInternetMessageId());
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
                PropertyDescriptor pd = toPropertyDescriptor(prop.getExtendedFieldURI());
                Object value = convertPropertyValue(pd, prop.getItem(), this.folderName);
                info.getPropertyValues().addItem(pd, value);
                info.getProperties().setProperty(pd, value);
            }
        }

        if (item.getAttachments() != null && item.getAttachments().size() > 0)
        {
            for (AttachmentType attachment : item.getAttachments().getItemAttachmentOrFileAttachment())
            {
                ExchangeAttachmentInfo[] attachmentInfo = {null};
                boolean found = readAttachmentInfo(attachment, attachmentInfo);
                ExchangeAttachmentInfo aInfo = attachmentInfo[0];
                if (found)
                    info.getAttachments().addItem(aInfo);
            }
        }
        return info;
    }

    // Fills the first array slot with the attachment's info; a missing attachment gives null and false.
    private static boolean readAttachmentInfo(AttachmentType attachment, ExchangeAttachmentInfo[] attachmentInfo)
    {
        if (attachment == null)
        {
            attachmentInfo[0] = null;
            return false;
        }

        attachmentInfo[0] = new ExchangeAttachmentInfo();
        attachmentInfo[0].id = attachment.getAttachmentId().getId();
        attachmentInfo[0].name = attachment.getName();
        if (attachment.getSizeSpecified())
            attachmentInfo[0].size = attachment.getSize();

        return true;
    }

    public int getExchangeType()
    {
        switch (toRequestServerVersion(getServerVersionInfo()).getVersion())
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

        return buildVersionInfo(getServerVersionInfo());
    }


    public int getReconnectCount()
    {
        return reconnectCount;
    }

    public void setReconnectCount(int value)
    {
        reconnectCount = MathUtils.max(1, value);
    }
}
