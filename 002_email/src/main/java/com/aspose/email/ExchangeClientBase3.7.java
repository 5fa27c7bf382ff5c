package com.aspose.email;
import com.aspose.email.internal.common.EntryIdCodec;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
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

abstract class ExchangeClientBase3 extends EWSClient{

    protected String configuredName;
    protected boolean configuredFlag;
    protected String configuredValue;

    /** Additional headers sent with every request. */
    protected Dictionary<String, String> extraHeaders = new Dictionary<>();
    static final KnownPropertyList knownProperties = KnownPropertyList.getValues();
    protected EwsSessionContext sessionContext;

    public void markAllItemsAsUnread (String ...folderUriOrNames )  {        
       throw new ExchangeException( StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                    new Object[]{getVersionInfo()}) );
    }

    public void markAllItemsAsRead (Iterable<String> folderUrisOrNames )  {
       throw new ExchangeException( StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                    new Object[]{getVersionInfo()}) ); 
    }

    public void markAllItemsAsUnread (Iterable<String> folderUrisOrNames )  {
       throw new ExchangeException( StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                    new Object[]{getVersionInfo()}) );        
    }

    public void markAllItems (boolean setAsRead, String ...folderUrisOrNames )  {
       throw new ExchangeException( StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                    new Object[]{getVersionInfo()}) );
    }

       public void markAllItems (boolean setAsRead, boolean suppressReadReceipts, String ...folderUrisOrNames )  {
      throw new ExchangeException( StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                    new Object[]{getVersionInfo()}) );
    }

      public void markAllItems (boolean setAsRead, boolean suppressReadReceipts, Iterable<String> folderUrisOrNames )  {
 throw new ExchangeException( StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                    new Object[]{getVersionInfo()}) );
    }
    /**
     * Saves the response item, adds the message's attachments to it and sends it,
     * keeping a copy in the Sent Items folder.
     * @param response the reply or forward item to send
     * @param message the message supplying body, headers and attachments
     * @param constantStr the error message format used when the server reports a failure
     */
    private void sendMessageItem(SmartResponseType response, MailMessage message, String constantStr) {
        message.isDraft(false);
        EwsService service = createServiceBinding();
        response.setNewBodyContent(new BodyType());
        response.getNewBodyContent().setBodyType(message.isBodyHtml() ? BodyTypeType.HTML : BodyTypeType.TEXT);
        response.getNewBodyContent().setValue(message.getBody());

        if (message.getDeliveryNotificationOptions() == 1) {
            response.setIsReadReceiptRequested(true);
            response.setIsDeliveryReceiptRequested(true);
        }
       
        //add custom headers

        com.aspose.email.system.collections.generic.List<ExtendedPropertyType> headerCollection = new com.aspose.email.system.collections.generic.List<>();
        for (String key : message.getHeaders().getAllKeys()) {
       Object headerObject = message.getHeaders().getValueObject(key);
       if (TypeConverter.isInstance(headerObject, String.class)) {
        String value = (String) headerObject;

                PathToExtendedFieldType propertyPath = new PathToExtendedFieldType();
                propertyPath.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
                propertyPath.setPropertyName(key);
                propertyPath.setPropertyType(MapiPropertyTypeType.STRING);
                ExtendedPropertyType extendedProperty = new ExtendedPropertyType();
                extendedProperty.setExtendedFieldURI(propertyPath);
                extendedProperty.setValue(value);
                headerCollection.addItem(extendedProperty);
            }
        }

        if (headerCollection.size() > 0
                && !TypeConverter.isInstance(response, ForwardItemType.class)
                && !TypeConverter.isInstance(response, ReplyToItemType.class)
                && !TypeConverter.isInstance(response, ReplyAllToItemType.class)) {
            response.setExtendedProperty((ExtendedPropertyType[]) headerCollection.toArray(new ExtendedPropertyType[0]));
        }

        CreateItemType createItem = new CreateItemType();
        createItem.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
        createItem.setItems(new NonEmptyArrayOfAllItemsType());
        createItem.getItems().setItems(new ItemType[]{response});

        ItemInfoResponseMessageType itemInfoResponseMessageType = (ItemInfoResponseMessageType) service.createItem(createItem).getResponseMessages().getItems().get(0);
        if (itemInfoResponseMessageType.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(constantStr, new Object[]{TypeConverter.enumToString(itemInfoResponseMessageType.getResponseCode()), itemInfoResponseMessageType.getMessageText()}));
        }

        ItemIdType attachedTo = new ItemIdType();
        if (message.getAttachments() != null && message.getAttachments().size() > 0) {
            ArrayList attachments = new ArrayList();
            for (Attachment attachment : message.getAttachments()) {
                FileAttachmentType fileAttachmentType = new FileAttachmentType();

                MemoryStream streamBinary = new MemoryStream();
                try {
                    attachment.writeContentTo(streamBinary);
                    fileAttachmentType.setContent(streamBinary.toArray());
                } finally {
                    if (streamBinary != null) streamBinary.dispose();
                }
                fileAttachmentType.setName(attachment.getName());
                fileAttachmentType.setContentType(attachment.getContentType().getMediaType());
                attachments.addItem(fileAttachmentType);
            }

            CreateAttachmentType createAttachmentType = new CreateAttachmentType();
            createAttachmentType.setAttachments(new NonEmptyArrayOfAttachmentsType());
            createAttachmentType.getAttachments().getItemAttachmentOrFileAttachment().addAll(attachments);
            createAttachmentType.setParentItemId(itemInfoResponseMessageType.getItems().getItems()[0].getItemId());
            CreateAttachmentResponseType createAttachmentResponse = service.createAttachment(createAttachmentType);

            for (AttachmentInfoResponseMessageType attachmentInfo : (List<AttachmentInfoResponseMessageType>) (List) createAttachmentResponse.getResponseMessages().getItems()) {
                if (attachmentInfo.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new ExchangeException(StringHelper.format(constantStr, new Object[]{TypeConverter.enumToString(attachmentInfo.getResponseCode()), attachmentInfo.getMessageText()}));
                }
            }
            // the last created attachment carries the updated id and change key of the parent item
            AttachmentInfoResponseMessageType info = null;
            List messageTypes = createAttachmentResponse.getResponseMessages().getItems();
            info = (AttachmentInfoResponseMessageType) messageTypes.get(messageTypes.size() - 1);

            List att = info.getAttachments().getItemAttachmentOrFileAttachment();

            AttachmentType attachmentType = (AttachmentType) att.get(att.size() - 1);
            attachedTo.setChangeKey(attachmentType.getAttachmentId().getRootItemChangeKey());
            attachedTo.setId(attachmentType.getAttachmentId().getRootItemId());
        } else {
            attachedTo = itemInfoResponseMessageType.getItems().getItems()[0].getItemId();
        }

        //  sending the message
        DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();

        folderId.setId(DistinguishedFolderIdNameType.SENTITEMS);
        SendItemType sendItemRequest = new SendItemType();
        sendItemRequest.setSavedItemFolderId(new TargetFolderIdType());
        sendItemRequest.getSavedItemFolderId().setItem(folderId);
        sendItemRequest.setSaveItemToFolder(true);
        sendItemRequest.setItemIds(new BaseItemIdType[1]);
        sendItemRequest.getItemIds().add(attachedTo);

        ResponseMessageType sendResponseType = (ResponseMessageType) service.sendItem(sendItemRequest).getResponseMessages().getItems().get(0);
        if (sendResponseType.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(constantStr, new Object[]{TypeConverter.enumToString(sendResponseType.getResponseCode()), sendResponseType.getMessageText()}));
        }

    }

    private void sendReply(MailMessage message, ItemIdType itemId) {
        ReplyToItemType replyToItem = new ReplyToItemType();
        replyToItem.setReferenceItemId(itemId);

        replyToItem.setCcRecipients(new ArrayOfRecipientsType());
        for (MailAddress address : message.getCC()) {
            replyToItem.getCcRecipients().add(toEmailAddressType(address));
        }

        replyToItem.setBccRecipients(new ArrayOfRecipientsType());
        for (MailAddress address : message.getBcc()) {
            replyToItem.getBccRecipients().add(toEmailAddressType(address));
        }

        sendMessageItem(replyToItem, message, StringDecoder.decode(new byte[]{}));
    }

    private ItemIdType toItemId(ExchangeMessageInfo encodedUri) {
        ItemIdType itemId = new ItemIdType();
        ExchangeItemReference reference = TypeConverter.asType(encodedUri, ExchangeItemReference.class);
        itemId.setId(reference.getUniqueUri());
        itemId.setChangeKey(reference.getChangeKey());
        return itemId;
    }

    public void reply(MailMessage message, ExchangeMessageInfo encodedUri) {
       sendReply(message, toItemId(encodedUri));
    }

    public void reply(MailMessage message, String encodedUri) {
        sendReply(message, parseItemId(encodedUri));
    }

    public void replyAll(MailMessage message, ExchangeMessageInfo encodedUri) {
        ReplyAllToItemType replyAllToItem = new ReplyAllToItemType();
        replyAllToItem.setReferenceItemId(toItemId(encodedUri));

        replyAllToItem.setCcRecipients(new ArrayOfRecipientsType());
        for (MailAddress address : message.getCC()) {
            replyAllToItem.getCcRecipients().add(toEmailAddressType(address));
        }

        replyAllToItem.setBccRecipients(new ArrayOfRecipientsType());
        for (MailAddress address : message.getBcc()) {
            replyAllToItem.getBccRecipients().add(toEmailAddressType(address));
        }

        sendMessageItem(replyAllToItem, message, StringDecoder.decode(new byte[]{}));
    }

    private void sendForward(MailMessage message, ItemIdType itemId) {
        ForwardItemType forwardItem = new ForwardItemType();
        forwardItem.setReferenceItemId(itemId);
        forwardItem.setSubject(message.getSubject());

        forwardItem.setToRecipients(new EmailAddressType[message.getTo().size()]);
        int to = 0;
        for (MailAddress address : message.getTo()) {
            forwardItem.getToRecipients().add(toEmailAddressType(address));
        }

        forwardItem.setCcRecipients(new EmailAddressType[message.getCC().size()]);
        int cc = 0;
        for (MailAddress address : message.getCC()) {
            forwardItem.getCcRecipients().add(toEmailAddressType(address));
        }

        forwardItem.setBccRecipients(new EmailAddressType[message.getBcc().size()]);
        int bcc = 0;
        for (MailAddress address : message.getBcc()) {
            forwardItem.getBccRecipients().add(toEmailAddressType(address));
        }

        forwardItem.setFrom(new SingleRecipientType());
        forwardItem.getFrom().setItem(toEmailAddressType(message.getFrom()));
        sendMessageItem(forwardItem, message, StringDecoder.decode(new byte[]{}));
    }

    public void forward(MailMessage message, ExchangeMessageInfo encodedUri) {
        sendForward(message, toItemId(encodedUri));
    }

    public void forward(MailMessage message, String encodedUri) {        
        sendForward(message, parseItemId(encodedUri));
    }

    public com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>> getHeaders() {
       com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>> MSResult = null;
		synchronized (extraHeaders) {
		    MSResult = new com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>>();
		    Iterator iterator = extraHeaders.iterator();
		    while (iterator.hasNext()) {
		    	MSResult.addItem(((KeyValuePair<String, String>) iterator.next()).Clone());
		    }
		}
		return MSResult;
    }

    public void addHeader(String headerName, String headerValue) {
          synchronized (extraHeaders) {
        if (extraHeaders.containsKey(headerName)) extraHeaders.removeItemByKey(headerName);
        extraHeaders.addItem(headerName, headerValue);
    }
       }

    public void removeHeader(String headerName) {
         synchronized (extraHeaders) {
        if (extraHeaders.containsKey(headerName)) extraHeaders.removeItemByKey(headerName);
    }
       }
     public String createDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
     {
         throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                 new Object[]{getVersionInfo()}));
     }
     public void addToDistributionList(ExchangeDistributionList distributionList, MailAddressCollection computeMembersToAdd)
     {
         throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                 new Object[]{getVersionInfo()}));
     }
     public void deleteFromDistributionList(ExchangeDistributionList distributionList, MailAddressCollection computeMembersToRemove) {
         throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                 new Object[]{getVersionInfo()}));
     }
     public void deleteDistributionList(ExchangeDistributionList distributionList, boolean recursive) {
         throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                 new Object[]{getVersionInfo()}));
     }
     public ExchangeDistributionList[] listDistributionLists() {
         throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                 new Object[]{getVersionInfo()}));
     }
     public MailAddressCollection fetchDistributionList(ExchangeDistributionList distributionList) {
         throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                 new Object[]{getVersionInfo()}));
     }
     public MailAddressCollection expandDistributionList(MailAddress distributionList) {
         throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                 new Object[]{getVersionInfo()}));
     }
    public MapiMessage createCalendarSharingInvitationMessage(String userEmail)
     {
         SharingInvitationBuilder invitation = new SharingInvitationBuilder();
         
         FolderIdType calendar = (FolderIdType)this.toFolderId(this.getMailboxInfo().getCalendarUri());
         EmailAddressType delegator = this.resolveCurrentMailbox();
         
         invitation.setRecipient(userEmail);
         invitation.setSender(new MailAddress(delegator.getEmailAddress(), delegator.getName(),true));
         invitation.setInboxEntryId(this.getInboxEntryId());
         invitation.setFolderEntryId(this.convertToHexEntryId(calendar.getId(), delegator.getEmailAddress()));
         return invitation.build();
     }
    /** Resolves the credentials' user name to the mailbox of the current user. */
    private EmailAddressType resolveCurrentMailbox()
    {
        ResolveNamesType resolveName = new ResolveNamesType();
        resolveName.setReturnFullContactData(true);
        resolveName.setUnresolvedEntry(((NetworkCredential)this.getCredentials()).getUserName());
        ResolveNamesResponseMessageType resolveNameResponse = (ResolveNamesResponseMessageType)createServiceBinding().resolveNames(resolveName).getResponseMessages().getItems().get(0);
        if (resolveNameResponse.getResponseClass() == ResponseClassType.ERROR)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.enumToString(resolveNameResponse.getResponseCode()), resolveNameResponse.getMessageText()}));
        }
        else
        {
            if (resolveNameResponse.getResolutionSet() == null || resolveNameResponse.getResolutionSet().getResolution() == null || resolveNameResponse.getResolutionSet().getResolution().size() < 1)
            {
                throw new ExchangeException("Empty response was received");
            }
            for (ResolutionType resolution: resolveNameResponse.getResolutionSet().getResolution())
            {
                if (resolution.getMailbox() != null && resolution.getMailbox().getMailboxType()== MailboxTypeType.MAILBOX)
                {
                    return resolution.getMailbox();
                }
            }
            throw new ExchangeException("Empty response was received");
        }
    }
    /** Reads the binary entry id of the inbox folder and returns it as a hex string. */
    private String getInboxEntryId() {
        GetFolderType getFolder = new GetFolderType();

        DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
        folderId.setId(DistinguishedFolderIdNameType.INBOX);
        getFolder.setFolderIds(new BaseFolderIdType[]{folderId});

        getFolder.setFolderShape(new FolderResponseShapeType());
        getFolder.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        getFolder.getFolderShape().setAdditionalProperties(new BasePathToElementType[]{new PathToExtendedFieldType()});
        ((PathToExtendedFieldType) getFolder.getFolderShape().getAdditionalProperties()[0]).setPropertyTag(StringDecoder.decode(new byte[]{}));
        ((PathToExtendedFieldType) getFolder.getFolderShape().getAdditionalProperties()[0]).setPropertyType(MapiPropertyTypeType.BINARY);

        FolderInfoResponseMessageType folderResponse = (FolderInfoResponseMessageType) createServiceBinding().getFolder(getFolder).getResponseMessages().getItems().get(0);
        if (folderResponse.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.enumToString(folderResponse.getResponseCode()), folderResponse.getMessageText()}));
        }

        return StringHelper.replace(BitConverter.toString(EntryIdCodec.decode(((ExtendedPropertyType) folderResponse.getFolders().get(0).getExtendedProperty().get(0)).getItem().toString())), "-", "");
    }
}
