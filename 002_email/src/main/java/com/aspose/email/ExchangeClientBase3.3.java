package com.aspose.email;
import com.aspose.email.internal.common.EntryIdCodec;
import com.aspose.email.internal.helpers.StringExtensions;
import com.aspose.email.internal.runtime.Operators;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConnectingSIDType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetFolderFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;

// Exchange Web Services client operations: attachment retrieval, contact photos,
// public folder mail settings, folder lookup, impersonation and delegate access.
abstract class ExchangeClientBase3 extends EWSClient {

    protected String mailbox;
    protected boolean recursive;
    TimeZoneDefinitionType timeZoneDefinition;

    private Dictionary<String, Attachment> fetchAttachmentsById(RequestAttachmentIdType[] ewsIds, boolean skipContactPhotos)
    {
        if (ewsIds == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (ewsIds.length < 1)
        {
            return new Dictionary<String, Attachment>();
        }
        GetAttachmentType request = new GetAttachmentType();
        request.setAttachmentIds(ewsIds);
        request.setAttachmentShape(new AttachmentResponseShapeType());
        request.getAttachmentShape().setIncludeMimeContent(true);
        GetAttachmentResponseType ewsResponse = this.createServiceBinding().getAttachment(request);
        Dictionary<String, Attachment> attachments = new Dictionary<String, Attachment>();
        for (ResponseMessageType message : ewsResponse.getResponseMessages().getItems())
        {
            if (message.getResponseClass() != ResponseClassType.SUCCESS || !Operators.is(message, AttachmentInfoResponseMessageType.class))
            {
                continue;
            }
            for (AttachmentType attachment : ((AttachmentInfoResponseMessageType)message).getAttachments().getItemAttachmentOrFileAttachment())
            {
                if (attachment == null)
                {
                    continue;
                }
                Attachment at = createAttachment(attachment, skipContactPhotos);
                if (at != null && !attachments.containsKey(at.getObjectId().getEWSId()))
                {
                    attachments.addItem(at.getObjectId().getEWSId(), at);
                }
            }
        }
        return attachments;
    }

    private static Attachment createAttachment(AttachmentType attachment, boolean skipContactPhotos)
    {
        if (attachment == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        MemoryStream ms = new MemoryStream();
        ContentType ct = StringExtensions.isNullOrWhiteSpace(attachment.getContentType()) ? null : new ContentType(attachment.getContentType());
        FileAttachmentType fileAttachment = Operators.as(attachment, FileAttachmentType.class);
        if (fileAttachment != null)
        {
            if (fileAttachment.isContactPhotoSpecified() && fileAttachment.isContactPhoto() && skipContactPhotos)
            {
                //skip contact photo
                return null;
            }
            if (fileAttachment.getContent() != null)
            {
                ms = new MemoryStream(fileAttachment.getContent());
            }
        }
        else if (Operators.is(attachment, ItemAttachmentType.class))
        {
            ItemType item = ((ItemAttachmentType)attachment).getItem();
            if (item.getMimeContent() != null)
            {
                ms = new MemoryStream(EntryIdCodec.decode(item.getMimeContent().getValue()));
            }
            if (Operators.is(item, MessageType.class))
            {
                ct = new ContentType(StringDecoder.decode(new byte[] {}));
                if (item.getMimeContent() != null && !StringExtensions.isNullOrWhiteSpace(item.getMimeContent().getCharacterSet()))
                {
                    ct.setCharSet(item.getMimeContent().getCharacterSet());
                }
                if (!StringExtensions.isNullOrWhiteSpace(item.getSubject()))
                {
                    ct.setName(StringExtensions.format(StringDecoder.decode(new byte[] {}), new Object[]{ StringExtensions.trim(item.getSubject(), new char[] {}) }));
                }
            }
        }
        Attachment att = new Attachment(ms, ct, attachment.getName(), attachment.getContentLocation(), attachment.getContentId());
        att.getObjectId().setEWSId(attachment.getAttachmentId().getId());
        return att;
    }

    public void loadAttachmentData(Iterable<ContactPhoto> photos, Iterable<Attachment> attachments)
    {
        com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> ewsIds = new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();
        for (ContactPhoto photo : photos)
        {
            if (photo == null)
            {
                continue;
            }
            RequestAttachmentIdType id = new RequestAttachmentIdType();
            id.setId(photo.getId().getEWSId());
            ewsIds.addItem(id);
        }
        for (Attachment attachment : attachments)
        {
            if (attachment == null)
            {
                continue;
            }
            RequestAttachmentIdType id = new RequestAttachmentIdType();
            id.setId(attachment.getObjectId().getEWSId());
            ewsIds.addItem(id);
        }
        RequestAttachmentIdType[] ewsIdArr = (RequestAttachmentIdType[]) ewsIds.toArray(new RequestAttachmentIdType[0]);
        if (ewsIdArr.length < 1)
        {
            return;
        }
        Dictionary<String, Attachment> result = fetchAttachmentsById(ewsIdArr, false);
        for (KeyValuePair<String, Attachment> pair : result)
        {
            for (ContactPhoto photo : photos)
            {
                if (StringExtensions.equals(pair.getKey(), photo.getId().getEWSId()))
                {
                    photo.setData(((MemoryStream)pair.getValue().getContentStream()).toArray());
                }
            }
            for (Attachment attachment : attachments)
            {
                if (StringExtensions.equals(pair.getKey(), attachment.getObjectId().getEWSId()))
                {
                    attachment.setContentStream(pair.getValue().getContentStream());
                }
            }
        }
    }

    public void loadMapiAttachmentData(Iterable<ContactPhoto> photos, Iterable<MapiAttachment> attachments)
    {
        com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> ewsIds = new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();
        for (ContactPhoto photo : photos)
        {
            if (photo == null)
            {
                continue;
            }
            RequestAttachmentIdType id = new RequestAttachmentIdType();
            id.setId(photo.getId().getEWSId());
            ewsIds.addItem(id);
        }
        for (MapiAttachment attachment : attachments)
        {
            if (attachment == null)
            {
                continue;
            }
            RequestAttachmentIdType id = new RequestAttachmentIdType();
            id.setId(attachment.getItemId());
            ewsIds.addItem(id);
        }
        RequestAttachmentIdType[] ewsIdArr = (RequestAttachmentIdType[]) ewsIds.toArray(new RequestAttachmentIdType[0]);
        if (ewsIdArr.length < 1)
        {
            return;
        }
        Dictionary<String, Attachment> result = fetchAttachmentsById(ewsIdArr, false);
        for (KeyValuePair<String, Attachment> pair : result)
        {
            for (ContactPhoto photo : photos)
            {
                if (StringExtensions.equals(pair.getKey(), photo.getId().getEWSId()))
                {
                    photo.setData(((MemoryStream)pair.getValue().getContentStream()).toArray());
                }
            }
            for (MapiAttachment attachment : attachments)
            {
                if (StringExtensions.equals(pair.getKey(), attachment.getItemId()))
                {
                    byte[] buffer = this.getBufferPool().rent(1024 * 1024);
                    try
                    {
                        int readBytes = 0;
                        MemoryStream ms = new MemoryStream();
                        while ((readBytes = pair.getValue().getContentStream().read(buffer, 0, buffer.length)) > 0)
                        {
                            ms.write(buffer, 0, readBytes);
                        }
                        attachment.setBinaryData(ms.toArray());
                    }
                    finally
                    {
                        this.getBufferPool().return_(buffer);
                    }
                }
            }
        }
    }

    public void mailEnablePublicFolder(String folderUri)
    {
        setPublicFolderMailEnabled(folderUri, true);
    }

    public void mailDisablePublicFolder(String folderUri)
    {
        setPublicFolderMailEnabled(folderUri, false);
    }

    private void setPublicFolderMailEnabled(String folderUri, boolean enabled)
    {
        if (StringExtensions.isNullOrWhiteSpace(folderUri))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        PathToExtendedFieldType mailEnabledProperty = new PathToExtendedFieldType();
        mailEnabledProperty.setPropertyTag(StringDecoder.decode(new byte[]{}));
        mailEnabledProperty.setPropertyType(MapiPropertyTypeType.BOOLEAN);
        ExtendedPropertyType mailEnabledProperty2 = new ExtendedPropertyType();
        mailEnabledProperty2.setExtendedFieldURI(mailEnabledProperty);
        mailEnabledProperty2.setItem(enabled ? "1" : "0");
        FolderType newFolder = new FolderType();
        newFolder.setExtendedProperty(new ExtendedPropertyType[]{ mailEnabledProperty2 });
        SetFolderFieldType setMailEnabled = new SetFolderFieldType();
        setMailEnabled.setItem(mailEnabledProperty);
        setMailEnabled.setItem1(newFolder);

        PathToExtendedFieldType mapiFolderFlags = new PathToExtendedFieldType();
        mapiFolderFlags.setPropertyTag(StringDecoder.decode(new byte[]{}));
        mapiFolderFlags.setPropertyType(MapiPropertyTypeType.BOOLEAN);
        ExtendedPropertyType mapiFolderFlags2 = new ExtendedPropertyType();
        mapiFolderFlags2.setExtendedFieldURI(mapiFolderFlags);
        mapiFolderFlags2.setItem(enabled ? "1" : "0");
        FolderType newFolderFlags = new FolderType();
        newFolderFlags.setExtendedProperty(new ExtendedPropertyType[]{ mapiFolderFlags2 });
        SetFolderFieldType setFolderFlags = new SetFolderFieldType();
        setFolderFlags.setItem(mapiFolderFlags);
        setFolderFlags.setItem1(newFolderFlags);

        FolderChangeType change = new FolderChangeType();
        change.setItem(toFolderId(folderUri));
        change.setUpdates(new FolderChangeDescriptionType[]{ setFolderFlags, setMailEnabled });

        UpdateFolderType request = new UpdateFolderType();
        request.setFolderChanges(new FolderChangeType[]{ change });

        UpdateFolderResponseType response = this.createServiceBinding().updateFolder(request);
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{ Operators.box(response.getResponseMessages().getItems().get(0).getResponseCode()), response.getResponseMessages().getItems().get(0).getMessageText() }));
        }
    }

    /**
     * Retrieves the folder info for a mailbox folder.
     * @param folder URI of the folder for which the properties are needed.
     * @return folder properties
     */
    public ExchangeFolderInfo getFolderInfo(String folder)
    {
        if (StringExtensions.isNullOrWhiteSpace(folder))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        GetFolderType request = new GetFolderType();

        BaseFolderIdType[] ref = { null };
        if (!tryResolveFolderId(folder, ref)) {
            // not resolvable as a folder id: search for it under the mailbox root
            ExchangeFolderInfoCollection folders = findFoldersInMailbox(getMailboxInfo().getRootUri(), folder);
            if (folders.size() == 0)
            {
                throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
            }
            return folders.get_Item(0);
        }
        request.setFolderIds(ref);
        request.setFolderShape(new FolderResponseShapeType());
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        request.getFolderShape().setAdditionalProperties(new BasePathToElementType[0]);
        request.getFolderShape().getAdditionalProperties().add(toExtendedFieldPath(KnownPropertyList.MESSAGE_SIZE));
        GetFolderResponseType response = this.createServiceBinding().getFolder(request);
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{ Operators.box(response.getResponseMessages().getItems().get(0).getResponseCode()), response.getResponseMessages().getItems().get(0).getMessageText() }));
        }

        return toFolderInfo(((FolderInfoResponseMessageType) response.getResponseMessages().getItems().get(0)).getFoldersArray()[0]);
    }

    public void impersonateUser(int valueType, String value)
    {
        ExchangeImpersonationType impersonationType = new ExchangeImpersonationType();
        impersonationType.setConnectingSID(new ConnectingSIDType());

        switch (valueType)
        {
            case 0:
                {
                    impersonationType.getConnectingSID().setPrimarySmtpAddress(value);
                    break;
                }
            case 1:
                {
                    impersonationType.getConnectingSID().setPrincipalName(value);
                    break;
                }
            case 2:
                {
                    impersonationType.getConnectingSID().setSID(value);
                    break;
                }
            case 3:
                {
                    impersonationType.getConnectingSID().setSmtpAddress(value);
                    break;
                }
            default:
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
        }
        setImpersonation(impersonationType);
    }

    public void resetImpersonation()
    {
        setImpersonation((ExchangeImpersonationType)null);
    }

    public void delegateAccess(String delegateSmtpAddress, int permissionLevel, String mailbox) {
        if (StringExtensions.isNullOrWhiteSpace(delegateSmtpAddress)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        delegateAccess(new ExchangeDelegateUser(delegateSmtpAddress, permissionLevel), mailbox);
    }

    public void delegateAccess(ExchangeDelegateUser delegateUser, String mailbox)
    {
        if (delegateUser == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        ExchangeDelegateUserCollection users = new ExchangeDelegateUserCollection();
        users.addItem(delegateUser);
        delegateAccess(users, mailbox);
    }

    public void delegateAccess(ExchangeDelegateUserCollection delegateUsers, String mailbox)
    {
        if (delegateUsers == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringExtensions.isNullOrWhiteSpace(mailbox))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (delegateUsers.size() == 0)
        {
            return;
        }

        if (this.createServiceBinding().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
        {
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));
        }

        AddDelegateType request = new AddDelegateType();
        if (!StringExtensions.isNullOrWhiteSpace(mailbox))
        {
            request.setMailbox(new EmailAddressType());
            request.getMailbox().setEmailAddress(mailbox);
        }
        request.setDelegateUsers(new DelegateUserType[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++)
        {
            request.getDelegateUsers().add(writeDelegateUser(delegateUsers.get_Item(i)));
        }

        AddDelegateResponseMessageType response = this.createServiceBinding().addDelegate(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{ Operators.box(response.getResponseCode()), response.getMessageText() }));
        }
        checkDelegateResponses(response.getResponseMessagesArray(), request.getDelegateUsersArray());
    }
}
