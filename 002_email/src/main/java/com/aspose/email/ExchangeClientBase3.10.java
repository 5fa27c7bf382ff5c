package com.aspose.email;

import com.aspose.email.internal.common.EntryIdCodec;
import com.aspose.email.internal.core.Guid;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.InternetHeaderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MimeContentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;
import java.util.List;

abstract class ExchangeClientBase3 extends EWSClient {
    protected String serviceUri;
    protected boolean connected;
    protected String userName;
    protected String domain;
    private ExchangeMailboxInfo mailboxInfo;
    String folderName;
    TimeZoneDefinitionType timeZoneDefinition;
    protected ClientContext clientContext;

    // classifies a property tag by the range its id falls into
    static boolean isNamedProperty(PidTagPropertyDescriptor prop) {
        if (prop.getId() >= 0x0001 && prop.getId() <= 0x0BFF) {
            return false;
        }
        if (prop.getId() >= 0x0C00 && prop.getId() <= 0x0DFF) {
            return false;
        }
        if (prop.getId() >= 0x0E00 && prop.getId() <= 0x0FFF) {
            return true;
        }
        if (prop.getId() >= 0x1000 && prop.getId() <= 0x2FFF) {
            return false;
        }
        if (prop.getId() >= 0x3000 && prop.getId() <= 0x33FF) {
            return false;
        }
        if (prop.getId() >= 0x3400 && prop.getId() <= 0x35FF) {
            return true;
        }
        if (prop.getId() >= 0x3600 && prop.getId() <= 0x36FF) {
            return false;
        }
        if (prop.getId() >= 0x3700 && prop.getId() <= 0x38FF) {
            return false;
        }
        if (prop.getId() >= 0x3900 && prop.getId() <= 0x39FF) {
            return false;
        }
        if (prop.getId() >= 0x3A00 && prop.getId() <= 0x3BFF) {
            return false;
        }
        if (prop.getId() >= 0x3C00 && prop.getId() <= 0x3CFF) {
            return false;
        }
        if (prop.getId() >= 0x3D00 && prop.getId() <= 0x3DFF) {
            return false;
        }
        if (prop.getId() >= 0x3E00 && prop.getId() <= 0x3EFF) {
            return false;
        }
        if (prop.getId() >= 0x4000 && prop.getId() <= 0x57FF) {
            return false;
        }
        if (prop.getId() >= 0x5800 && prop.getId() <= 0x5FFF) {
            return false;
        }
        if (prop.getId() >= 0x6000 && prop.getId() <= 0x65FF) {
            return true;
        }
        if (prop.getId() >= 0x6600 && prop.getId() <= 0x67FF) {
            return true;
        }
        if (prop.getId() >= 0x6800 && prop.getId() <= 0x7BFF) {
            return false;
        }
        if (prop.getId() >= 0x7C00 && prop.getId() <= 0x7FFF) {
            return true;
        }
        if (prop.getId() >= 0x8000 && prop.getId() <= 0xFFFF) {
            return true;
        }
        return false;
    }

    /**
     * Fetches message from Exchange using specified unique identifier.
     *
     * @param messageUri A unique identifier of the message.
     * @return Returns a fetched MailMessage instance.
     */
    public MailMessage fetchMessage(String messageUri) {
        if (StringHelper.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        Iterable<String> ids = Array.toGenericList(new String[]{messageUri});
        MailMessageCollection messages = fetchMessages(ids, null);
        return messages.size() >= 1 ? messages.get_Item(0) : null;
    }

    /**
     * Fetches message from Exchange using specified unique identifier.
     *
     * @param messageUri A unique identifier of the message.
     * @param properties Extended properties to fetch.
     * @return Returns a fetched MailMessage instance.
     */
    public MailMessage fetchMessage(String messageUri, Iterable<PropertyDescriptor> properties) {
        Iterable<String> ids = Array.toGenericList(new String[]{messageUri});
        MailMessageCollection messages = fetchMessages(ids, properties);
        return messages.size() >= 1 ? messages.get_Item(0) : null;
    }

    /**
     * Fetches messages from Exchange using specified message infos.
     *
     * @param messages A collection of message infos.
     * @return Returns new MailMessageCollection instance with fetched messages.
     */
    public MailMessageCollection fetchMessages(ExchangeMessageInfoCollection messages) {
        return fetchMessagesFromInfos(messages);
    }

    /**
     * Fetches messages from Exchange using the unique URIs of the specified message infos.
     *
     * @param messageUids A sequence of message infos.
     * @return Returns new MailMessageCollection instance with fetched messages.
     */
    public MailMessageCollection fetchMessagesFromInfos(
            Iterable<ExchangeMessageInfo> messageUids) {
        if (messageUids == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List<String> uids = new com.aspose.email.system.collections.generic.List<>();
        for (ExchangeMessageInfo info : messageUids) {
            uids.addItem(info.getUniqueUri());
        }

        if (uids.size() == 0) {
            return new MailMessageCollection();
        }

        return fetchMessages(uids);
    }

    /**
     * Fetches messages from Exchange using specified unique identifiers.
     *
     * @param uids A list of MailMessage unique identifiers.
     * @return Returns new MailMessageCollection instance with fetched messages.
     */
    public MailMessageCollection fetchMessages(StringCollection uids) {
        if (uids == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (uids.size() == 0) {
            return new MailMessageCollection();
        }

        com.aspose.email.system.collections.generic.List<String> sequence = new com.aspose.email.system.collections.generic.List<>();
        Iterator iterator = uids.iterator();
        while (iterator.hasNext()) {
            sequence.addItem((String) iterator.next());
        }

        return fetchMessages(sequence);
    }

    /**
     * Fetches messages from Exchange using specified unique identifiers.
     *
     * @param uids A list of MailMessage unique identifiers.
     * @return Returns new MailMessageCollection instance with fetched messages.
     */
    public MailMessageCollection fetchMessages(Iterable<String> uids) {
        return fetchMessages(uids, Array.<PropertyDescriptor>toGenericList(new PropertyDescriptor[0]));
    }

    /**
     * Fetches messages from Exchange using specified unique identifiers.
     *
     * @param uids A list of MailMessage unique identifiers.
     * @param properties Extended properties to fetch.
     * @return Returns new MailMessageCollection instance with fetched messages.
     */
    public MailMessageCollection fetchMessages(Iterable<String> uids, Iterable<PropertyDescriptor> properties) {
        Iterable<FetchResult> rawResults = fetchResults(uids, properties);
        MailMessageCollection messages = new MailMessageCollection();
        for (FetchResult rawResult : rawResults) {
            messages.addItem(rawResult.getMessage());
        }
        return messages;
    }

    /**
     * Fetches a message from Exchange using specified unique identifier.
     *
     * @param uid A unique identifier of the message.
     * @return Returns new MapiMessage instance with fetched message.
     */
    @Deprecated
    public MapiMessage fetchMapiMessage(String uid) {
        return fetchMapiMessage(uid, null);
    }

    /**
     * Fetches a message from Exchange using specified unique identifier.
     *
     * @param uid A unique identifier of the message.
     * @param properties Extended properties to fetch.
     * @return Returns new MapiMessage instance with fetched message.
     */
    @Deprecated
    public MapiMessage fetchMapiMessage(String uid, Iterable<PropertyDescriptor> properties) {
        MapiMessage[] messages = fetchMapiMessages(Array.toGenericList(new String[]{uid}), properties);
        if (messages == null || messages.length == 0) {
            return null;
        }
        return messages[0];
    }

    public MapiMessage[] fetchMapiMessages(Iterable<String> uids) {
        return fetchMapiMessages(uids, null);
    }

    public MapiMessage[] fetchMapiMessages(Iterable<String> uids, Iterable<PropertyDescriptor> p) {
        com.aspose.email.system.collections.generic.List<PropertyDescriptor> properties = new com.aspose.email.system.collections.generic.List<>();
        if (p != null) {
            for (PropertyDescriptor pd : p) {
                properties.add(pd);
            }
        }
        properties.addRange(Array.toGenericList(KnownPropertyList.getValues()
                .find(new Guid[]{KnownPropertySets.COMMON.getGuid()})));

        com.aspose.email.system.collections.generic.List<FetchResult> rawResults = fetchResults(uids, properties);
        com.aspose.email.system.collections.generic.List<MapiMessage> messages = new com.aspose.email.system.collections.generic.List<>(rawResults.size());
        for (FetchResult rawResult : rawResults) {
            MapiMessage mapiMessage = MapiMessage.fromMailMessage(rawResult.getMessage());
            ItemUpdatesBuilder.applyItemProperties(rawResult.getItem2(), mapiMessage);
            messages.addItem(mapiMessage);
        }
        return messages.toArray(new MapiMessage[0]);
    }

    /**
     * Fetches item from Exchange using specified unique identifier.
     *
     * @param uid A unique identifier of the item.
     * @return Returns new MapiMessage instance with fetched item.
     */
    public MapiMessage fetchItem(String uid) {
        if (StringHelper.isNullOrEmpty(uid)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        }

        GetItemType req = buildGetItemRequest(uid, DefaultShapeNamesType.ID_ONLY, null);
        com.aspose.email.system.collections.generic.List<ItemType> items = executeGetItem(req);

        return convertItem(items.get_Item(0), (Iterable) null);
    }

    public MapiMessage fetchItem(String uid, Iterable<PropertyDescriptor> properties) {
        if (StringHelper.isNullOrEmpty(uid)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        }

        GetItemType req = buildGetItemRequest(uid, DefaultShapeNamesType.ID_ONLY, null);
        com.aspose.email.system.collections.generic.List<ItemType> items = executeGetItem(req);

        return convertItem(items.get_Item(0), properties);
    }

    private GetItemType buildGetItemRequest(String uid, DefaultShapeNamesType defaultShape, BasePathToElementType[] additionalProperties) {
        GetItemType req = new GetItemType();

        req.setItemShape(new ItemResponseShapeType());
        req.getItemShape().setBaseShape(defaultShape);

        if ((additionalProperties != null) && additionalProperties.length > 0) {
            req.getItemShape().setAdditionalProperties(additionalProperties);
        }

        ItemIdType itemId = parseItemId(uid);
        // the change key is not sent with the request
        itemId.setChangeKey(null);
        req.setItemIds(new BaseItemIdType[]{itemId});
        return req;
    }

    private com.aspose.email.system.collections.generic.List<ItemType> executeGetItem(GetItemType req) {

        com.aspose.email.system.collections.generic.List<ItemType> resultItems = new com.aspose.email.system.collections.generic.List<ItemType>();
        List<ResponseMessageType> allResponses = createServiceBinding().getItem(req).getResponseMessages().getItems();
        if ((allResponses == null) || (allResponses.size() == 0)) {
            throw new ExchangeException("Object(s) retrieving failed.");
        }
        for (ResponseMessageType responseMessageType : allResponses) {
            if (responseMessageType.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
                        responseMessageType.getResponseCode() != null ? responseMessageType.getResponseCode().toString() : "-",
                        responseMessageType.getMessageText());
            }

            ItemInfoResponseMessageType itemInfoResponseMessage
                    = TypeConverter.tryCast(responseMessageType, ItemInfoResponseMessageType.class);
            if (itemInfoResponseMessage != null) {
                resultItems.addRange(itemInfoResponseMessage.getItems().getItems());
            }
        }

        return resultItems;
    }

    private MapiMessage convertItem(ItemType item, Iterable<PropertyDescriptor> properties) {
        String uid = item.getItemId().getId();
        PropertyPathBuilder builder = new PropertyPathBuilder(item, properties);
        GetItemType req = buildGetItemRequest(uid, DefaultShapeNamesType.ALL_PROPERTIES, builder.getPaths());
        com.aspose.email.system.collections.generic.List<ItemType> items = executeGetItem(req);
        loadAttachments(items.get(0));

        return ItemUpdatesBuilder.toMapiMessage(items.get(0), this);
    }

    private void loadAttachments(ItemType item) {
        if (item.getAttachments() == null || item.getAttachments().size() <= 0) {
            return;
        }
        RequestAttachmentIdType[] attachmentIds = new RequestAttachmentIdType[item.getAttachments().size()];
        for (int j = 0; j < item.getAttachments().size(); j++) {
            AttachmentType at = (AttachmentType) item.getAttachmentsEx().get(j);
            RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
            attachmentId.setId(at.getAttachmentId().getId());
            attachmentIds[j] = attachmentId;
        }
        // create GetAttachment request
        GetAttachmentType request = new GetAttachmentType();
        request.setAttachmentIds(attachmentIds);
        request.setAttachmentShape(new AttachmentResponseShapeType());

        List<ResponseMessageType> result = createServiceBinding().getAttachment(request).getResponseMessages().getItems();
        for (int i = 0; i < result.size(); i++) {
            AttachmentInfoResponseMessageType att = TypeConverter.tryCast(result.get(i),
                    AttachmentInfoResponseMessageType.class);
            if (att != null && att.getAttachments().getItemAttachmentOrFileAttachment().size() > 0) {

                FileAttachmentType fileAttachment = TypeConverter.tryCast(att.getAttachments().get(0), FileAttachmentType.class);
                if (fileAttachment != null) {
                    ((FileAttachmentType) item.getAttachmentsEx().get(i)).setContent(fileAttachment.getContent());
                }

                ItemAttachmentType itemAttachment = TypeConverter.tryCast(att.getAttachments().get(0), ItemAttachmentType.class);
                if (itemAttachment != null) {
                    ((ItemAttachmentType) item.getAttachmentsEx().get(i)).setItem(itemAttachment.getItem());
                    loadAttachments(itemAttachment.getItem());
                }

            }

        }

    }

    private static class FetchResult {

        private MailMessage message;
        private ItemType item;

        public final MailMessage getMessage() {
            return message;
        }

        private void setMessage(MailMessage value) {
            message = value;
        }

        public final ItemType getItem2() {
            return item;
        }

        private void setItem2(ItemType value) {
            item = value;
        }

        public FetchResult(MailMessage message, ItemType item) {
            setMessage(message);
            setItem2(item);
        }
    }

    private static GetItemType buildGetItemRequestByIds(BaseItemIdType[] ids) {
        GetItemType getItemRequest = new GetItemType();

        getItemRequest.setItemIds(ids);
        getItemRequest.setItemShape(defaultItemShape());

        return getItemRequest;
    }

    protected static ItemResponseShapeType defaultItemShape() {
        ItemResponseShapeType iShape = new ItemResponseShapeType();
        iShape.setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        iShape.setIncludeMimeContent(true);
        return iShape;
    }

    private com.aspose.email.system.collections.generic.List<FetchResult> fetchResults(Iterable<String> uids,
            Iterable<PropertyDescriptor> properties) {
        if (uids == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        com.aspose.email.system.collections.generic.List<BaseItemIdType> itemIds = new com.aspose.email.system.collections.generic.List<>();
        for (String uid : uids) {
            itemIds.addItem(parseItemId(uid));
        }

        if (itemIds.size() == 0) {
            return new com.aspose.email.system.collections.generic.List<>();
        }

        GetItemType getReq = buildGetItemRequestByIds(itemIds.toArray(new BaseItemIdType[0]));
        getReq.getItemShape().setAdditionalProperties(
                buildPropertyPaths(buildPathElements(getReq.getItemShape().getAdditionalProperties()), properties));

        GetItemResponseType getResp = createServiceBinding().getItem(getReq);
        com.aspose.email.system.collections.generic.List<FetchResult> results = new com.aspose.email.system.collections.generic.List<>();
        for (ItemInfoResponseMessageType message : (List<ItemInfoResponseMessageType>) (List) getResp.getResponseMessages().getItems()) {
            if (message.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(
                        StringHelper.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{TypeConverter.toText(message.getResponseCode()), message.getMessageText()}));
            }
            if (message.getItems().getItems() != null) {
                results.addRange(buildResults(message.getItems().getItems(), properties));
            }
        }

        return results;
    }

    private com.aspose.email.system.collections.generic.List<FetchResult> buildResults(ItemType[] items,
            Iterable<PropertyDescriptor> properties) {
        com.aspose.email.system.collections.generic.List<FetchResult> results = new com.aspose.email.system.collections.generic.List<>();
        for (ItemType item : items) {
            MessageType message = TypeConverter.tryCast(item, MessageType.class);
            PostItemType postItem = TypeConverter.tryCast(item, PostItemType.class);

            MailAddressCollection replyTo = new MailAddressCollection();
            replyTo.setOwner(Encodings.getDefault());
            String originalDisplayTo = null;
            String votingButtons = null;
            com.aspose.email.system.collections.generic.List<PropertyDescriptor> nativeProperties = new com.aspose.email.system.collections.generic.List<>();
            if (properties != null) {
                for (PropertyDescriptor pd : properties) {
                    nativeProperties.add(pd);
                }
            }
            Dictionary<PropertyDescriptor, Object> rawProperties = new Dictionary<>();
            if (item.getExtendedProperty().size() > 0) {
                for (ExtendedPropertyType property : item.getExtendedProperty()) {
                    PropertyDescriptor pd = toPropertyDescriptor(property.getExtendedFieldURI());
                    Object value = convertPropertyValue(pd, property.getItem(), this.folderName);
                    if (nativeProperties.indexOf(pd) != -1) {
                        rawProperties.addItem(pd, value);
                    }
                    if (PropertyDescriptor.op_Equality((PropertyDescriptor) pd, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS)) {
                        byte[] headersData = Encodings.getDefault().getBytes(value.toString());
                        MemoryStream insHeaders = new MemoryStream(headersData);
                        MimeHeaderBlock header = new MimeHeaderReader(insHeaders).readHeaders();
                        HeaderAddressParser hh = new HeaderAddressParser(header != null ? header.getHeaders() : new HeaderCollection());
                        if (hh.getReplyTo() != null) {
                            Iterator iterator = hh.getReplyTo().iterator();
                            while (iterator.hasNext()) {
                                replyTo.addMailAddress((MailAddress) iterator.next());
                            }
                        }
                    } else if (PropertyDescriptor.op_Equality((PropertyDescriptor) pd, KnownPropertyList.ORIGINAL_DISPLAY_TO)) {
                        originalDisplayTo = StringHelper.normalize(property.getItem().toString());
                    } else if (PropertyDescriptor.op_Equality((PropertyDescriptor) pd, KnownPropertyList.VERB_STREAM)) {
                        byte[] verbStreamBytes = (byte[]) value;
                        FollowUpOptions followUpOptions = new FollowUpOptions();
                        followUpOptions.decodeVotingButtons(verbStreamBytes);
                        votingButtons = followUpOptions.getVotingButtons();
                    }
                }
            }

            MimeContentType mimeContent = null;
            if (message != null) {
                mimeContent = message.getMimeContent();
            } else if (postItem != null) {
                mimeContent = postItem.getMimeContent();
            }

            if (mimeContent != null) {
                MailMessage msg = null;
                try {
                    byte[] bytes = EntryIdCodec.fromBase64(mimeContent.getValue());
                    msg = com.aspose.email.MailMessage.loadFromStream(new MemoryStream(bytes));
                } catch (OutOfMemoryError t) {
                    msg = readMimeMessage(mimeContent);
                }

                if (msg != null) {
                    for (PropertyDescriptor pd : rawProperties.getKeys()) {
                        Object val = rawProperties.get_Item(pd);
                        msg.getPropertyValues().addItem(pd, val);
                    }
                    if (replyTo != null && (msg.getTo() == null || msg.getTo().size() <= replyTo.size())) {
                        msg.setTo(replyTo);
                    }
                    if (votingButtons != null) {
                        msg.getHeaders().add(StringDecoder.decode(new byte[]{}), votingButtons);
                    }
                    if (item.getInternetMessageHeaders() != null && item.getInternetMessageHeaders().size() > 0) {
                        for (InternetHeaderType header : item.getInternetMessageHeaders().getInternetMessageHeader()) {
                            if (header != null && !StringHelper.isNullOrEmpty(header.getHeaderName()) && !msg.
                                    getHeaders().contains(header.getHeaderName())) {
                                msg.getHeaders().set_Item(header.getHeaderName(), header.getValue());
                            }
                        }
                    }
                    if (!StringHelper.isNullOrEmpty(item.getItemClass())) {
                        msg.getHeaders().add(HeaderNameTable.get(39), item.getItemClass());
                    }
                    if (!StringHelper.isNullOrEmpty(originalDisplayTo)) {
                        msg.getHeaders().add(HeaderNameTable.get(40), originalDisplayTo);
                    }
                    if (message != null) {
                        msg.isDraft(message.isDraftSpecified() && message.isDraft());
                        msg.applyCategories(message.getCategoriesArray());
                    }
                    // fill in attachment names that are missing in the parsed message from the EWS item
                    if (item.getAttachments() != null && item.getAttachments().getItemAttachmentOrFileAttachment() != null
                            && item.getAttachments().getItemAttachmentOrFileAttachment().size() > 0
                            && item.getAttachments().getItemAttachmentOrFileAttachment().size() == msg.getAttachments().size()) {
                        for (int i = 0; i < item.getAttachments().getItemAttachmentOrFileAttachment().size(); i++) {
                            if (StringHelper.isNullOrEmpty(msg.getAttachments().get_Item(i).getName())) {
                                msg.getAttachments().get_Item(i).setName(((AttachmentType) item.getAttachments().getItemAttachmentOrFileAttachment().get(i)).getName());
                            }
                        }
                    }
                    results.addItem(new FetchResult(msg, item));
                }
            }
        }
        return results;
    }

    protected final MailMessageCollection toMailMessages(ItemType[] items, Iterable<PropertyDescriptor> properties) {
        MailMessageCollection messages = new MailMessageCollection();
        for (FetchResult rawResult : buildResults(items, properties)) {
            messages.addItem(rawResult.getMessage());
        }

        return messages;
    }
}
