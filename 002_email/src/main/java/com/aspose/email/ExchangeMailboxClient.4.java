package com.aspose.email;

import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.TypeCast;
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

abstract class ExchangeMailboxClient extends EWSClient {
    protected String serverUrl;
    protected boolean useImpersonation;
    TimeZoneDefinitionType timeZone;

    // Fetches the attachments with their MIME content, keyed by EWS id.
    private Dictionary<String, Attachment> getAttachmentsById(RequestAttachmentIdType[] attachmentIds, boolean excludeContactPhotos) {
        if (attachmentIds == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        if (attachmentIds.length < 1)
            return new Dictionary<String, Attachment>();

        GetAttachmentType body = new GetAttachmentType();
        body.setAttachmentIds(attachmentIds);
        body.setAttachmentShape(new AttachmentResponseShapeType());
        body.getAttachmentShape().setIncludeMimeContent(true);

        GetAttachmentResponseType response = buildServiceBinding().sendMessage(body);
        Dictionary<String, Attachment> result = new Dictionary<String, Attachment>();
        for (ResponseMessageType rm : response.getResponseMessages().getItems()) {
            if ((rm.getResponseClass() != ResponseClassType.SUCCESS))
                continue;

            if (!TypeCast.isInstance(rm, AttachmentInfoResponseMessageType.class))
                continue;

            for (AttachmentType attachmentType : ((AttachmentInfoResponseMessageType)rm).getAttachments()
                    .getItemAttachmentOrFileAttachment()) {
                if (attachmentType != null) {
                    Attachment att = createAttachment(attachmentType, excludeContactPhotos);
                    if (att != null && !result.containsKey(att.getIdentity().getEWSId()))
                        result.addItem(att.getIdentity().getEWSId(), att);
                }
            }
        }

        return result;
    }

    // Returns null for a contact photo when contact photos are excluded.
    private static Attachment createAttachment(AttachmentType source, boolean excludeContactPhotos) {
        if (source == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        MemoryStream stream = new MemoryStream();
        ContentType contentType = StringHelper.isNullOrEmpty(source.getContentType()) ? null : new ContentType(source.getContentType());

        FileAttachmentType fileAttachment = TypeCast.tryCast(source, FileAttachmentType.class);
        if (fileAttachment != null) {
            if (fileAttachment.isContactPhotoSpecified() && fileAttachment.isContactPhoto() && excludeContactPhotos)
                return null;

            if (fileAttachment.getContent() != null)
                stream = new MemoryStream(fileAttachment.getContent());
        }
        else {
            if (TypeCast.isInstance(source, ItemAttachmentType.class)) {
                ItemType item = ((ItemAttachmentType)source).getItem();
                if (item.getMimeContent() != null) {
                    stream = new MemoryStream(Base64Encoder.fromBase64String(item.getMimeContent().getValue()));
                }

                if (TypeCast.isInstance(item, MessageType.class)) {
                    contentType = new ContentType(StringDecoder.decode(new byte[] {}));
                    if (item.getMimeContent() != null && !StringHelper.isNullOrEmpty(item.getMimeContent().getCharacterSet()))
                        contentType.setCharSet(item.getMimeContent().getCharacterSet());
                    if (!StringHelper.isNullOrEmpty(item.getSubject()))
                        contentType.setName(StringHelper.format(StringDecoder.decode(new byte[] {}),
                                new Object[] { StringHelper.trim(item.getSubject(), new char[] {}) }));
                }
            }
        }

        Attachment result = new Attachment(stream, contentType, source.getName(), source.getContentLocation(), source.getContentId());
        result.getIdentity().assignEWSId(source.getAttachmentId().getId());

        return result;
    }

    public void fillContactPhotos(Iterable<ContactPhoto> outlookContactPhotos, Iterable<Attachment> exchangeAttachments) {
        com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> attIds = new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();

        for (ContactPhoto photo : outlookContactPhotos) {
            if (photo == null)
                continue;

            RequestAttachmentIdType id = new RequestAttachmentIdType();
            id.setId(photo.getId().getEWSId());
            attIds.addItem(id);
        }

        for (Attachment att : exchangeAttachments) {
            if (att == null)
                continue;

            RequestAttachmentIdType id = new RequestAttachmentIdType();
            id.setId(att.getIdentity().getEWSId());
            attIds.addItem(id);
        }

        RequestAttachmentIdType[] pics = (RequestAttachmentIdType[])attIds.toArray(new RequestAttachmentIdType[0]);
        if (pics.length < 1)
            return;

        Iterable<KeyValuePair<String, Attachment>> attachmentById = getAttachmentsById(pics, false);
        for (KeyValuePair<String, Attachment> picById : attachmentById) {
            for (ContactPhoto ocl : outlookContactPhotos) {
                if (StringHelper.areEqual(picById.getKey(), ocl.getId().getEWSId())) {
                    ocl.assignData(((MemoryStream)picById.getValue().getRawContentStream()).toArray());
                }
            }

            for (Attachment ocl : exchangeAttachments) {
                if (StringHelper.areEqual(picById.getKey(), ocl.getIdentity().getEWSId())) {
                    ocl.assignContentStream(picById.getValue().getRawContentStream());
                }
            }
        }
    }

    public void loadContactPhotos(Iterable<ContactPhoto> outlookContactPhotos, Iterable<MapiAttachment> nativeAttachments) {
        com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> attIds = new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();
        for (ContactPhoto photo : outlookContactPhotos) {
            if (photo == null)
                continue;

            RequestAttachmentIdType id = new RequestAttachmentIdType();
            id.setId(photo.getId().getEWSId());
            attIds.addItem(id);
        }

        for (MapiAttachment att : nativeAttachments) {
            if (att == null)
                continue;

            RequestAttachmentIdType id = new RequestAttachmentIdType();
            id.setId(att.getItemId());
            attIds.addItem(id);
        }

        RequestAttachmentIdType[] pics = (RequestAttachmentIdType[])attIds.toArray(new RequestAttachmentIdType[0]);
        if (pics.length < 1)
            return;

        Iterable<KeyValuePair<String, Attachment>> attachmentById = getAttachmentsById(pics, false);
        for (KeyValuePair<String, Attachment> picById : attachmentById) {
            for (ContactPhoto ocl : outlookContactPhotos) {
                if (StringHelper.areEqual(picById.getKey(), ocl.getId().getEWSId())) {
                    ocl.assignData(((MemoryStream)picById.getValue().getRawContentStream()).toArray());
                }
            }

            for (MapiAttachment ocl : nativeAttachments) {
                if (StringHelper.areEqual(picById.getKey(), ocl.getItemId())) {
                    byte[] buffer = getByteArrayPool().rent(1024 * 1024);
                    try {
                        MemoryStream stream = new MemoryStream();
                        int n;
                        while ((n = picById.getValue().getRawContentStream().read(buffer, 0, buffer.length)) > 0) {
                            stream.write(buffer, 0, n);
                        }

                        ocl.setBinaryData(stream.toArray());
                    }
                    finally {
                        getByteArrayPool().return_(buffer);
                    }
                }
            }
        }
    }

    public void mailEnablePublicFolder(String folderUri) {
        setPublicFolderMailEnabled(folderUri, true);
    }

    public void mailDisablePublicFolder(String folderUri) {
        setPublicFolderMailEnabled(folderUri, false);
    }

    private void setPublicFolderMailEnabled(String folderUri, boolean enabled) {
        if (StringHelper.isNullOrEmpty(folderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        PathToExtendedFieldType firstFieldPath = new PathToExtendedFieldType();
        firstFieldPath.setPropertyTag(StringDecoder.decode(new byte[] {}));
        firstFieldPath.setPropertyType(MapiPropertyTypeType.BOOLEAN);

        ExtendedPropertyType firstFieldValue = new ExtendedPropertyType();
        firstFieldValue.setExtendedFieldURI(firstFieldPath);
        firstFieldValue.setItem(enabled ? "1" : "0");
        FolderType firstFolder = new FolderType();
        firstFolder.setExtendedProperty(new ExtendedPropertyType[] {
                firstFieldValue });

        SetFolderFieldType firstUpdate = new SetFolderFieldType();
        firstUpdate.setItem(firstFieldPath);
        firstUpdate.setItem1(firstFolder);

        PathToExtendedFieldType secondFieldPath = new PathToExtendedFieldType();
        secondFieldPath.setPropertyTag(StringDecoder.decode(new byte[] {}));
        secondFieldPath.setPropertyType(MapiPropertyTypeType.BOOLEAN);

        ExtendedPropertyType secondFieldValue = new ExtendedPropertyType();
        secondFieldValue.setExtendedFieldURI(secondFieldPath);
        secondFieldValue.setItem(enabled ? "1" : "0");
        FolderType secondFolder = new FolderType();
        secondFolder.setExtendedProperty(new ExtendedPropertyType[] { secondFieldValue });

        SetFolderFieldType secondUpdate = new SetFolderFieldType();
        secondUpdate.setItem(secondFieldPath);
        secondUpdate.setItem1(secondFolder);

        FolderChangeType change = new FolderChangeType();
        change.setItem(resolveFolderId(folderUri));
        change.setUpdates(new FolderChangeDescriptionType[] {
                secondUpdate,
                firstUpdate });

        UpdateFolderType body = new UpdateFolderType();
        body.setFolderChanges(new FolderChangeType[] { change });

        UpdateFolderResponseType response = buildServiceBinding().sendMessage(body);
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}),
                    new Object[] { TypeCast.toEnumName(response.getResponseMessages()
                    .getItems().get(0).getResponseCode()), response.getResponseMessages().getItems().get(0).getMessageText() }));
    }

    public ExchangeFolderInfo getFolderInfo(String folder) {
        if (StringHelper.isNullOrEmpty(folder))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        GetFolderType body = new GetFolderType();
        BaseFolderIdType[] ids = new BaseFolderIdType[] { null };

        if (!tryResolveFolderId(folder, ids)) {
            ExchangeFolderInfoCollection fis = listSubFoldersInMailbox(getMailboxInfo().getRootUri(), folder);
            if (fis.size() == 0)
                throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

            return fis.get_Item(0);
        }

        body.setFolderIds(ids);
        body.setFolderShape(new FolderResponseShapeType());
        body.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        body.getFolderShape().setAdditionalProperties(new BasePathToElementType[0]);
        body.getFolderShape().getAdditionalProperties().add(toExtendedFieldPath(KnownPropertyList.MESSAGE_SIZE));

        GetFolderResponseType response = buildServiceBinding().sendMessage(body);
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}),
                    new Object[] { TypeCast.toEnumName(response.getResponseMessages()
                    .getItems().get(0).getResponseCode()), response.getResponseMessages().getItems().get(0).getMessageText() }));

        return toExchangeFolderInfo(((FolderInfoResponseMessageType)response.getResponseMessages().getItems().get(0))
                .getFoldersArray()[0]);
    }

    public void impersonateUser(int valueType, String value) {
        ExchangeImpersonationType impersonation = new ExchangeImpersonationType();
        impersonation.setConnectingSID(new ConnectingSIDType());
        switch (valueType)
        {
        case 0:
            impersonation.getConnectingSID().setPrimarySmtpAddress(value);
            break;

        case 1:
            impersonation.getConnectingSID().setPrincipalName(value);
            break;

        case 2:
            impersonation.getConnectingSID().setSID(value);
            break;

        case 3:
            impersonation.getConnectingSID().setSmtpAddress(value);
            break;

        default:
            throw new AsposeException(StringDecoder.decode(new byte[] {}));
        }

        setImpersonation(impersonation);
    }

    public void resetImpersonation() {
        setImpersonation((ExchangeImpersonationType)null);
    }

    public void delegateAccess(String delegateSmtpAddress, int permissionLevel, String mailbox) {
        if (StringHelper.isNullOrEmpty(delegateSmtpAddress))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        delegateAccess(new ExchangeDelegateUser(delegateSmtpAddress, permissionLevel), mailbox);
    }

    public void delegateAccess(ExchangeDelegateUser delegateUser, String mailbox) {
        if (delegateUser == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        ExchangeDelegateUserCollection users = new ExchangeDelegateUserCollection();
        users.addItem(delegateUser);

        delegateAccess(users, mailbox);
    }

    public void delegateAccess(ExchangeDelegateUserCollection delegateUsers, String mailbox) {
        if (delegateUsers == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        if (StringHelper.isNullOrEmpty(mailbox))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        if (delegateUsers.size() == 0)
            return;

        if (buildServiceBinding().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
            throw new ExchangeException(StringDecoder.decode(new byte[] {}));

        AddDelegateType body = new AddDelegateType();
        if (!StringHelper.isNullOrEmpty(mailbox)) {
            body.setMailbox(new EmailAddressType());
            body.getMailbox().setEmailAddress(mailbox);
        }

        body.setDelegateUsers(new DelegateUserType[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++) {
            body.getDelegateUsers().add(toDelegateUserType(delegateUsers.get_Item(i)));
        }

        AddDelegateResponseMessageType response = buildServiceBinding().sendMessage(body);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}),
                    new Object[] { TypeCast.toEnumName(response.getResponseCode()), response.getMessageText() }));

        checkDelegateUserResponses(response.getResponseMessagesArray(), body.getDelegateUsersArray());
    }

}
