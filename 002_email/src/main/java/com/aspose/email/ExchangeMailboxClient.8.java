package com.aspose.email;
import com.aspose.email.internal.helpers.StringUtils;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRecipientsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ForwardItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttachmentsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyAllToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SingleRecipientType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SmartResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;
import java.util.List;

abstract class ExchangeMailboxClient extends EWSClient {
    protected String serverUrl;

    protected boolean useImpersonation;

    protected String userName;

    protected Dictionary<String, String> headers = new Dictionary<String, String>();

    final static KnownPropertyList knownProperties = KnownPropertyList.getValues();

    protected ExchangeSessionState connection;

    public void markAllItemsAsUnread(String... folderIds) {
        throw new ExchangeException(StringUtils
                .format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                        new Object[]{getVersionInfo()}));
    }

    public void markAllItemsAsRead(Iterable<String> folderIds) {
        throw new ExchangeException(StringUtils
                .format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                        new Object[]{getVersionInfo()}));
    }

    public void markAllItemsAsUnread(Iterable<String> folderIds) {
        throw new ExchangeException(StringUtils
                .format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                        new Object[]{getVersionInfo()}));
    }

    public void markAllItems(boolean read, String... folderIds) {
        throw new ExchangeException(StringUtils
                .format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                        new Object[]{getVersionInfo()}));
    }

    public void markAllItems(boolean read, boolean suppressReadReceipts, String... folderIds) {
        throw new ExchangeException(StringUtils
                .format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                        new Object[]{getVersionInfo()}));
    }

    public void markAllItems(boolean read, boolean suppressReadReceipts, Iterable<String> folderIds) {
        throw new ExchangeException(StringUtils
                .format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                        new Object[]{getVersionInfo()}));
    }

    private void submitMessage(SmartResponseType item, MailMessage message, String errorFormat) {
        message.isDraft(false);

        final SoapRequestHandler binding = buildServiceBinding();

        item.setNewBodyContent(new BodyType());
        item.getNewBodyContent().setBodyType(message.isBodyHtml() ? BodyTypeType.HTML : BodyTypeType.TEXT);
        item.getNewBodyContent().setValue(message.getBody());

        if (message.getDeliveryNotificationOptions() == 1) {
            item.setIsReadReceiptRequested(true);
            item.setIsDeliveryReceiptRequested(true);
        }

        com.aspose.email.system.collections.generic.List extendedProps = new com.aspose.email.system.collections.generic.List<>();

        for (String key : message.getHeaders().getAllKeys()) {
            Object value = message.getHeaders().getRawValue(key);
            if (com.aspose.email.internal.lang.TypeCast.isInstance(value, String.class)) {
                final PathToExtendedFieldType pth = new PathToExtendedFieldType();
                pth.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
                pth.setPropertyName(key);
                pth.setPropertyType(MapiPropertyTypeType.STRING);

                final ExtendedPropertyType prop = new ExtendedPropertyType();
                prop.setExtendedFieldURI(pth);
                prop.setValue((String) value);

                extendedProps.addItem(prop);
            }
        }

        if (extendedProps.size() > 0 && !com.aspose.email.internal.lang.TypeCast.isInstance(item, ForwardItemType.class)
                && !com.aspose.email.internal.lang.TypeCast.isInstance(item, ReplyToItemType.class)
                && !com.aspose.email.internal.lang.TypeCast.isInstance(item, ReplyAllToItemType.class)) {
            item.setExtendedProperty((ExtendedPropertyType[]) extendedProps.toArray(new ExtendedPropertyType[0]));
        }

        // create draft copy
        final CreateItemType createReq = new CreateItemType();
        createReq.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
        createReq.setItems(new NonEmptyArrayOfAllItemsType());
        createReq.getItems().setItems(new ItemType[]{item});

        final ItemInfoResponseMessageType itemResp = (ItemInfoResponseMessageType) binding.sendMessage(createReq)
                .getResponseMessages().getItems().get(0);
        if (itemResp.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringUtils.format(errorFormat, new Object[]{
                    com.aspose.email.internal.lang.TypeCast.toCodeString(itemResp.getResponseCode()), itemResp
                    .getMessageText()}));
        }

        ItemIdType itemId = new ItemIdType();
        // add attachments
        if (message.getAttachments() != null && message.getAttachments().size() > 0) {
            final ArrayList attachments = new ArrayList();
            MemoryStream ms;
            for (Attachment attachment : message.getAttachments()) {
                final FileAttachmentType fileAttachment = new FileAttachmentType();
                ms = new MemoryStream();
                try {
                    attachment.writeTo(ms);
                    fileAttachment.setContent(ms.toArray());
                } finally {
                    if (ms != null)
                        ms.dispose();
                }

                fileAttachment.setName(attachment.getName());
                fileAttachment.setContentType(attachment.getContentType().getMediaType());

                attachments.addItem(fileAttachment);
            }

            final CreateAttachmentType attachmentReq = new CreateAttachmentType();
            attachmentReq.setAttachments(new NonEmptyArrayOfAttachmentsType());
            attachmentReq.getAttachments().getItemAttachmentOrFileAttachment().addAll(attachments);
            attachmentReq.setParentItemId(itemResp.getItems().getItems()[0].getItemId());
            CreateAttachmentResponseType attachmentResp = binding.sendMessage(attachmentReq);

            final Iterator respIterator = attachmentResp.getResponseMessages().getItems().iterator();
            AttachmentInfoResponseMessageType aitemResp;
            while (respIterator.hasNext()) {
                aitemResp = (AttachmentInfoResponseMessageType) respIterator.next();
                if (aitemResp.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new ExchangeException(StringUtils.format(errorFormat, new Object[]{
                            com.aspose.email.internal.lang.TypeCast.toCodeString(aitemResp.getResponseCode()), aitemResp
                            .getMessageText()}));
                }
            }

            final AttachmentType attachType;
            final List tempObj = attachmentResp.getResponseMessages().getItems();
            final List tempObj2 = ((AttachmentInfoResponseMessageType) tempObj.get(tempObj.size() - 1))
                    .getAttachments().getItemAttachmentOrFileAttachment();
            attachType = (AttachmentType) tempObj2.get((tempObj2.size() - 1));
            itemId.setChangeKey(
                    attachType.getAttachmentId().getRootItemChangeKey());
            itemId.setId(
                    attachType.getAttachmentId().getRootItemId());
        } else {
            itemId = itemResp.getItems().getItems()[0].getItemId();
        }

        final DistinguishedFolderIdType sentBox = new DistinguishedFolderIdType();
        sentBox.setId(DistinguishedFolderIdNameType.SENTITEMS);

        final SendItemType sendReq = new SendItemType();
        sendReq.setSavedItemFolderId(new TargetFolderIdType());
        sendReq.getSavedItemFolderId().setItem(sentBox);
        sendReq.setSaveItemToFolder(true);
        sendReq.setItemIds(new BaseItemIdType[1]);
        sendReq.getItemIds().add(itemId);

        final ResponseMessageType sendRespMsg = (ResponseMessageType) binding.sendMessage(sendReq)
                .getResponseMessages().getItems().get(0);
        if (sendRespMsg.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringUtils.format(errorFormat, new Object[]{
                    com.aspose.email.internal.lang.TypeCast.toCodeString(sendRespMsg.getResponseCode()), sendRespMsg
                    .getMessageText()}));
        }
    }

    private void replyToItem(MailMessage message, ItemIdType referenceItemId) {
        final ReplyToItemType reply = new ReplyToItemType();
        reply.setReferenceItemId(referenceItemId);

        reply.setCcRecipients(new ArrayOfRecipientsType());
        for (MailAddress address : message.getCC()) {
            reply.getCcRecipients().add(toEmailAddressType(address));
        }

        reply.setBccRecipients(new ArrayOfRecipientsType());
        for (MailAddress address : message.getBcc()) {
            reply.getBccRecipients().add(toEmailAddressType(address));
        }
        this.submitMessage(reply, message, StringDecoder.decode(new byte[]{}));
    }

    private ItemIdType toItemId(ExchangeMessageInfo referencedMessage) {
        final ItemIdType referenceItemId = new ItemIdType();
        MessageStateInfo msi = com.aspose.email.internal.lang.TypeCast.cast(referencedMessage, MessageStateInfo.class);
        referenceItemId.setId(msi.getUniqueUri());
        referenceItemId.setChangeKey(msi.getText());
        return referenceItemId;
    }

    public void reply(MailMessage message, ExchangeMessageInfo referencedMessage) {
        replyToItem(message, toItemId(referencedMessage));
    }

    public void reply(MailMessage message, String referencedUri) {
        replyToItem(message, parseItemId(referencedUri));
    }

    public void replyAll(MailMessage message, ExchangeMessageInfo referencedMessage) {
        final ReplyAllToItemType replyAll = new ReplyAllToItemType();
        replyAll.setReferenceItemId(toItemId(referencedMessage));

        replyAll.setCcRecipients(new ArrayOfRecipientsType());
        for (MailAddress address : message.getCC()) {
            replyAll.getCcRecipients().add(toEmailAddressType(address));
        }

        replyAll.setBccRecipients(new ArrayOfRecipientsType());
        for (MailAddress address : message.getBcc()) {
            replyAll.getBccRecipients().add(toEmailAddressType(address));
        }
        this.submitMessage(replyAll, message, StringDecoder.decode(new byte[]{}));
    }

    private void forwardItem(MailMessage message, ItemIdType referenceItemId) {
        final ForwardItemType forward = new ForwardItemType();
        forward.setReferenceItemId(referenceItemId);

        forward.setSubject(message.getSubject());

        forward.setToRecipients(new EmailAddressType[message.getTo().size()]);
        for (MailAddress address : message.getTo()) {
            forward.getToRecipients().add(toEmailAddressType(address));
        }

        forward.setCcRecipients(new EmailAddressType[message.getCC().size()]);
        for (MailAddress address : message.getCC()) {
            forward.getCcRecipients().add(toEmailAddressType(address));
        }

        forward.setBccRecipients(new EmailAddressType[message.getBcc().size()]);
        for (MailAddress address : message.getBcc()) {
            forward.getBccRecipients().add(toEmailAddressType(address));
        }

        forward.setFrom(new SingleRecipientType());
        forward.getFrom().setItem(toEmailAddressType(message.getFrom()));
        this.submitMessage(forward, message, StringDecoder.decode(new byte[]{}));
    }

    public void forward(MailMessage message, ExchangeMessageInfo referencedMessage) {
        forwardItem(message, toItemId(referencedMessage));
    }

    public void forward(MailMessage message, String referencedUri) {
        forwardItem(message, parseItemId(referencedUri));
    }

    public com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>> getHeaders() {
        com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>> clone;
        synchronized (headers) {
            clone = new com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>>();

            for (KeyValuePair<String, String> kvp : (Iterable<KeyValuePair<String, String>>) headers) {
                clone.addItem(kvp.Clone());
            }
        }

        return clone;
    }

    public void addHeader(String name, String value) {
        synchronized (headers) {
            if (headers.containsKey(name)) {
                headers.removeItemByKey(name);
            }

            headers.addItem(name, value);
        }
    }

    public void removeHeader(String name) {
        synchronized (headers) {
            if (headers.containsKey(name)) {
                headers.removeItemByKey(name);
            }
        }
    }

    public String createDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members) {
        throw new ExchangeException(StringUtils
                .format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                        new Object[]{getVersionInfo()}));
    }

    public void addToDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members) {
        throw new ExchangeException(StringUtils
                .format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                        new Object[]{getVersionInfo()}));
    }

    public void deleteFromDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members) {
        throw new ExchangeException(StringUtils
                .format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                        new Object[]{getVersionInfo()}));
    }

    public void deleteDistributionList(ExchangeDistributionList distributionList, boolean deletePermanently) {
        throw new ExchangeException(StringUtils
                .format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                        new Object[]{getVersionInfo()}));
    }

    public ExchangeDistributionList[] listDistributionLists() {
        throw new ExchangeException(StringUtils
                .format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                        new Object[]{getVersionInfo()}));
    }

    public MailAddressCollection fetchDistributionList(ExchangeDistributionList distributionList) {
        throw new ExchangeException(StringUtils
                .format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                        new Object[]{getVersionInfo()}));
    }

    public MailAddressCollection expandDistributionList(MailAddress mailAddress) {
        throw new ExchangeException(StringUtils
                .format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                        new Object[]{getVersionInfo()}));
    }

    public MapiMessage createCalendarSharingInvitationMessage(String recipient) {
        final MapiMessageBuilder2 builder = new MapiMessageBuilder2();
        final FolderIdType calendarFolder = (FolderIdType) resolveFolderId(getMailboxInfo().getCalendarUri());
        EmailAddressType mailbox = resolveCurrentUser();

        builder.setDisplayName(recipient);
        builder.setSender(new MailAddress(mailbox.getEmailAddress(), mailbox.getName(), true));
        builder.setLegacyDn(getInboxEntryId());
        builder.setSmtpAddress(convertEntryId(calendarFolder.getId(), mailbox.getEmailAddress()));

        return builder.toMapiMessage();
    }

    private EmailAddressType resolveCurrentUser() {
        final ResolveNamesType req = new ResolveNamesType();
        req.setReturnFullContactData(true);
        req.setUnresolvedEntry(((NetworkCredential) getCredentials()).getUserName());

        final ResolveNamesResponseMessageType response = (ResolveNamesResponseMessageType) buildServiceBinding()
                .sendMessage(req).getResponseMessages().getItems().get(0);
        if (response.getResponseClass() == ResponseClassType.ERROR) {
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{
                    com.aspose.email.internal.lang.TypeCast.toCodeString(response.getResponseCode()), response
                    .getMessageText()}));
        }

        if ((response.getResolutionSet() != null) && (response.getResolutionSet().getResolution() != null)
                && (response.getResolutionSet().getResolution().size() >= 1)) {

            for (ResolutionType res : response.getResolutionSet().getResolution()) {
                if ((res.getMailbox() != null) && (res.getMailbox().getMailboxType() == MailboxTypeType.MAILBOX)) {
                    // choose first mailbox with type mailbox
                    return res.getMailbox();
                }
            }

            throw new ExchangeException("Empty response was received");
        }

        throw new ExchangeException("Empty response was received");
    }

    private String getInboxEntryId() {
        final GetFolderType gft = new GetFolderType();

        final DistinguishedFolderIdType inbox = new DistinguishedFolderIdType();
        inbox.setId(DistinguishedFolderIdNameType.INBOX);

        gft.setFolderIds(new BaseFolderIdType[]{inbox});

        gft.setFolderShape(new FolderResponseShapeType());
        gft.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);

        final PathToExtendedFieldType entryIdPath = new PathToExtendedFieldType();
        entryIdPath.setPropertyTag(StringDecoder.decode(new byte[]{}));
        entryIdPath.setPropertyType(MapiPropertyTypeType.BINARY);
        gft.getFolderShape().setAdditionalProperties(new BasePathToElementType[]{entryIdPath});

        final FolderInfoResponseMessageType gftResp = (FolderInfoResponseMessageType) buildServiceBinding()
                .sendMessage(gft).getResponseMessages().getItems().get(0);
        if (gftResp.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{
                    com.aspose.email.internal.lang.TypeCast.toCodeString(gftResp.getResponseCode()), gftResp
                    .getMessageText()}));
        }

        byte[] entryId = com.aspose.email.internal.helpers.Base64Encoder
                .toBytes(((ExtendedPropertyType) gftResp.getFolders().get(0).getExtendedProperty().get(0)).getItem()
                        .toString());

        // hex string of the entry id without separators
        return StringUtils.replace(BitConverter.toString(entryId), "-", "");
    }

}
