package com.aspose.email;
import com.aspose.email.internal.text.ContentBuffer;
import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.TypeCast;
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
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;

abstract class ExchangeMailboxClient extends EWSClient {

    protected String serverUrl;
    protected boolean useImpersonation;
    protected String userName;
    protected String password;

    private ExchangeMailboxInfo mailboxInfo;
    String defaultCharset;
    TimeZoneDefinitionType timeZone;
    protected Connection connection;

    static boolean isSettableProperty(PidTagPropertyDescriptor descriptor) {
        if ((descriptor.getId() >= 0x0001 && descriptor.getId() <= 0x0BFF)
                || (descriptor.getId() >= 0x0C00 && descriptor.getId() <= 0x0DFF)) {
            return false;
        } else if ((descriptor.getId() >= 0x0E00 && descriptor.getId() <= 0x0FFF)) {
            return true;
        } else if ((descriptor.getId() >= 0x1000 && descriptor.getId() <= 0x2FFF)
                || (descriptor.getId() >= 0x3000 && descriptor.getId() <= 0x33FF)) {
            return false;
        } else if ((descriptor.getId() >= 0x3400 && descriptor.getId() <= 0x35FF)) {
            return true;
        } else if ((descriptor.getId() >= 0x3600 && descriptor.getId() <= 0x367F)
                || (descriptor.getId() >= 0x3680 && descriptor.getId() <= 0x36FF)
                || (descriptor.getId() >= 0x3700 && descriptor.getId() <= 0x377F)
                || (descriptor.getId() >= 0x3780 && descriptor.getId() <= 0x37FF)
                || (descriptor.getId() >= 0x3800 && descriptor.getId() <= 0x387F)
                || (descriptor.getId() >= 0x3880 && descriptor.getId() <= 0x38FF)
                || (descriptor.getId() >= 0x3900 && descriptor.getId() <= 0x39FF)) {
            return false;
        } else if ((descriptor.getId() >= 0x4000 && descriptor.getId() <= 0x57FF)
                || (descriptor.getId() >= 0x5800 && descriptor.getId() <= 0x5FFF)) {
            return false;
        } else if ((descriptor.getId() >= 0x6000 && descriptor.getId() <= 0x63FF)
                || (descriptor.getId() >= 0x6400 && descriptor.getId() <= 0x65FF)) {
            return true;
        } else if ((descriptor.getId() >= 0x6600 && descriptor.getId() <= 0x67FF)) {
            return true;
        } else if ((descriptor.getId() >= 0x6800 && descriptor.getId() <= 0x7BFF)) {
            return false;
        } else if ((descriptor.getId() >= 0x7C00 && descriptor.getId() <= 0x7FFF)) {
            return true;
        } else if ((descriptor.getId() >= 0x8000 && descriptor.getId() <= 0xFFFF)) {
            return true;
        }

        return false;
    }

    public MailMessage fetchMessage(String messageUri) {
        if (StringHelper.isNullOrEmpty(messageUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        MailMessageCollection messages = fetchMessages(Array.toGenericList(new String[]{messageUri}), null);
        return messages.size() >= 1 ? messages.get_Item(0) : null;
    }

    public MailMessage fetchMessage(String messageUri, Iterable<PropertyDescriptor> additionalProperties) {
        MailMessageCollection messages = fetchMessages(Array.toGenericList(new String[]{messageUri}), additionalProperties);
        return messages.size() >= 1 ? messages.get_Item(0) : null;
    }

    public MailMessageCollection fetchMessages(ExchangeMessageInfoCollection messageInfoCollection) {
        return fetchMessagesFromInfo(messageInfoCollection);
    }

    public MailMessageCollection fetchMessagesFromInfo(Iterable<ExchangeMessageInfo> messageInfoCollection) {
        if (messageInfoCollection == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        List<String> list = new List<>();
        for (Iterator<ExchangeMessageInfo> iterator = messageInfoCollection.iterator(); iterator.hasNext(); ) {
            ExchangeMessageInfo mi = iterator.next();
            list.addItem(mi.getUniqueUri());
        }
        if (list.size() == 0) {
            return new MailMessageCollection();
        } else {
            return fetchMessages(list);
        }
    }

    public MailMessageCollection fetchMessages(StringCollection messageUriCollection) {
        if (messageUriCollection == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (messageUriCollection.size() == 0)
            return new MailMessageCollection();

        List<String> uris = new List<>();
        for (Iterator iterator = messageUriCollection.iterator(); iterator.hasNext(); ) {
            final String s = (String) iterator.next();
            uris.addItem(s);
        }

        return fetchMessages(uris);
    }

    public MailMessageCollection fetchMessages(Iterable<String> messageUriCollection) {
        return fetchMessages(messageUriCollection, Array.toGenericList(new PropertyDescriptor[0]));
    }

    public MailMessageCollection fetchMessages(Iterable<String> messageUriCollection, Iterable<PropertyDescriptor> additionalExchangeProperties) {
        Iterable<FetchedMessage> fetchedItems = fetchItemsByUris(messageUriCollection, additionalExchangeProperties);
        MailMessageCollection messages = new MailMessageCollection();
        for (Iterator<FetchedMessage> iterator = fetchedItems.iterator(); iterator.hasNext(); ) {
            final FetchedMessage item = iterator.next();
            messages.addItem(item.getMessage());
        }
        return messages;
    }

    @Deprecated
    public MapiMessage fetchMapiMessage(String messageUri) {
        return fetchMapiMessage(messageUri, null);
    }

    @Deprecated
    public MapiMessage fetchMapiMessage(String messageUri, Iterable<PropertyDescriptor> additionalProperties) {
        MapiMessage[] messages = fetchMapiMessages(Array.toGenericList(new String[]{messageUri}), additionalProperties);
        return ((messages != null && messages.length != 0) ? messages[0] : null);
    }

    public MapiMessage[] fetchMapiMessages(Iterable<String> uris) {
        return fetchMapiMessages(uris, null);
    }

    public MapiMessage[] fetchMapiMessages(Iterable<String> uris, Iterable<PropertyDescriptor> additionalProperties) {
        List<PropertyDescriptor> nativeAdditionalProperties = new List<>();

        if (additionalProperties != null) {
            for (Iterator<PropertyDescriptor> iterator = additionalProperties.iterator(); iterator.hasNext(); ) {
                final PropertyDescriptor prop = iterator.next();
                nativeAdditionalProperties.add(prop);
            }
        }
        // Request the properties of the common property set as well
        nativeAdditionalProperties.addRange(Array.toGenericList(KnownPropertyList.getValues().find(new GuidHolder[]{KnownPropertySets.COMMON.getGuidHolder()})));

        List<FetchedMessage> fetchedItems = fetchItemsByUris(uris, nativeAdditionalProperties);
        List<MapiMessage> messages = new List<>(fetchedItems.size());
        for (Iterator<FetchedMessage> iterator = fetchedItems.iterator(); iterator.hasNext(); ) {
            final FetchedMessage item = iterator.next();
            MapiMessage message = MapiMessage.fromMailMessage(item.getMessage());
            MapiConverter.copyInto(item.getItem(), message);
            messages.addItem(message);
        }
        return messages.toArray(new MapiMessage[0]);
    }

    public MapiMessage fetchItem(String uri) {
        if (StringHelper.isNullOrEmpty(uri))
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));

        GetItemType req = buildGetItemRequest(uri, DefaultShapeNamesType.ID_ONLY, null);

        List<ItemType> items = getItemsFromResponse(req);
        MapiMessage message = loadItemMessage(items.get_Item(0), null);
        return message;
    }

    public MapiMessage fetchItem(String uri, Iterable<PropertyDescriptor> additionalProperties) {
        if (StringHelper.isNullOrEmpty(uri))
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));

        GetItemType req = buildGetItemRequest(uri, DefaultShapeNamesType.ID_ONLY, null);

        List<ItemType> items = getItemsFromResponse(req);
        MapiMessage message = loadItemMessage(items.get_Item(0), additionalProperties);
        return message;
    }

    private GetItemType buildGetItemRequest(String itemId, DefaultShapeNamesType shapeType, BasePathToElementType[] paths) {
        GetItemType req = new GetItemType();
        req.setItemShape(new ItemResponseShapeType());
        req.getItemShape().setBaseShape(shapeType);
        if (paths != null && paths.length > 0) {
            req.getItemShape().setAdditionalProperties(paths);
        }
        ItemIdType id = parseItemId(itemId);
        id.setChangeKey(null);
        req.setItemIds(new BaseItemIdType[]{id});
        return req;
    }

    private List<ItemType> getItemsFromResponse(GetItemType req) {
        List<ItemType> items = new List<>();
        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArrayOfResponseMessagesType ar = buildServiceBinding().execute(req).getResponseMessages();
        java.util.List respItems = ar.getItems();
        if (respItems == null || respItems.size() == 0) {
            throw new ExchangeException("Object(s) retrieving failed.");
        }

        for (Iterator<ResponseMessageType> iterator = respItems.iterator(); iterator.hasNext(); ) {
            final ResponseMessageType resp = iterator.next();
            if (resp.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}", (resp.getResponseCode() != null ? resp.getResponseCode().toString() : "-"), resp.getMessageText());
            }
            ItemInfoResponseMessageType itemResp = TypeCast.cast(resp, ItemInfoResponseMessageType.class);
            if (itemResp != null) {
                items.addRange(itemResp.getItems().getItems());
            }
        }
        return items;
    }

    // Get single item
    private MapiMessage loadItemMessage(ItemType item, Iterable<PropertyDescriptor> additionalProperties) {
        String itemId = item.getItemId().getId();
        PathBuilder pathBuilder = new PathBuilder(item, additionalProperties);

        GetItemType req = buildGetItemRequest(itemId, DefaultShapeNamesType.ALL_PROPERTIES, pathBuilder.getPaths());
        List<ItemType> items = getItemsFromResponse(req);
        loadAttachmentContent(items.get(0));

        return MapiConverter.convert(items.get(0), this);
    }

    // Load attachments
    private void loadAttachmentContent(ItemType item) {
        if (item.getAttachments() != null && item.getAttachments().size() > 0) {
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType[] ids = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType[item.getAttachments().size()];
            for (int i = 0; i < item.getAttachments().size(); i++) {
                AttachmentType ne = (AttachmentType) item.getAttachmentsEx().get(i);
                RequestAttachmentIdType id = new RequestAttachmentIdType();
                id.setId(ne.getAttachmentId().getId());
                ids[i] = id;
            }
            GetAttachmentType req = new GetAttachmentType();
            req.setAttachmentIds(ids);
            req.setAttachmentShape(new AttachmentResponseShapeType());
            java.util.List respMessages = buildServiceBinding().execute(req).getResponseMessages().getItems();
            for (int i = 0; i < respMessages.size(); i++) {
                AttachmentInfoResponseMessageType attResp = TypeCast.cast(respMessages.get(i), AttachmentInfoResponseMessageType.class);
                if (attResp != null) {
                    if (attResp.getAttachments().getItemAttachmentOrFileAttachment().size() > 0) {
                        FileAttachmentType fileAtt = TypeCast.cast(attResp.getAttachments().get(0), FileAttachmentType.class);
                        if (fileAtt != null) {
                            ((FileAttachmentType) item.getAttachmentsEx().get(i)).setContent(fileAtt.getContent());
                        }
                        ItemAttachmentType itemAtt = TypeCast.cast(attResp.getAttachments().get(0), ItemAttachmentType.class);
                        if (itemAtt != null) {
                            ((ItemAttachmentType) item.getAttachmentsEx().get(i)).setItem(itemAtt.getItem());

                            // Nested item attachments also must be loaded
                            loadAttachmentContent(itemAtt.getItem());
                        }
                    }
                }
            }
        }
    }

    static private class FetchedMessage {
        private MailMessage message;

        public final MailMessage getMessage() {
            return message;
        }

        private void setMessage(MailMessage value) {
            message = value;
        }

        private ItemType item;

        public final ItemType getItem() {
            return item;
        }

        private void setItem(ItemType value) {
            item = value;
        }

        public FetchedMessage(MailMessage message, ItemType item) {
            setMessage(message);
            setItem(item);
        }
    }

    private static GetItemType buildGetItemByIdsRequest(BaseItemIdType[] ids) {
        GetItemType getItem = new GetItemType();
        getItem.setItemIds(ids);
        getItem.setItemShape(createAllPropertiesShape());
        return getItem;
    }

    protected static ItemResponseShapeType createAllPropertiesShape() {
        ItemResponseShapeType shape = new ItemResponseShapeType();
        shape.setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        shape.setIncludeMimeContent(true);
        return shape;
    }

    private List<FetchedMessage> fetchItemsByUris(Iterable<String> messageUris, Iterable<PropertyDescriptor> additionalExchangeProperties) {
        if (messageUris == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        List<BaseItemIdType> list = new List<>();
        for (Iterator<String> iterator = messageUris.iterator(); iterator.hasNext(); ) {
            final String item = iterator.next();
            list.addItem(parseItemId(item));
        }

        if (list.size() == 0)
            return new List<>();

        GetItemType request = buildGetItemByIdsRequest(list.toArray(new BaseItemIdType[0]));
        request.getItemShape().setAdditionalProperties(getItemPaths(toPathArray(request.getItemShape().getAdditionalProperties()), additionalExchangeProperties));

        final GetItemResponseType response = buildServiceBinding().execute(request);
        List<FetchedMessage> result = new List<>();
        for (Iterator<ItemInfoResponseMessageType> iterator = ((java.util.List<ItemInfoResponseMessageType>) (java.util.List) response.getResponseMessages().getItems()).iterator(); iterator.hasNext(); ) {
            final ItemInfoResponseMessageType r = iterator.next();
            if (r.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCast.toObject(r.getResponseCode()), r.getMessageText()}));
            }
            if (r.getItems().getItems() != null) {
                result.addRange(convertItems(r.getItems().getItems(), additionalExchangeProperties));
            }
        }
        return result;
    }

    private List<FetchedMessage> convertItems(ItemType[] items, Iterable<PropertyDescriptor> additionalExchangeProperties) {
        List<FetchedMessage> result = new List<>();

        for (ItemType item : items)
        {
            MessageType message = TypeCast.cast(item, MessageType.class);
            PostItemType post = TypeCast.cast(item, PostItemType.class);
            MailMessage mailMessage = null;

            String displayTo = null;
            String votingButtons = null;
            MailAddressCollection toList = new MailAddressCollection();
            toList.setBuffer(ContentBuffer.getInstance());
            List<PropertyDescriptor> properties = new List<>();
            if (additionalExchangeProperties != null) {
                for (Iterator<PropertyDescriptor> iterator = additionalExchangeProperties.iterator(); iterator.hasNext(); ) {
                    final PropertyDescriptor item2 = iterator.next();
                    properties.add(item2);
                }
            }
            Dictionary<PropertyDescriptor, Object> allProperties = new Dictionary<PropertyDescriptor, Object>();

            if (item.getExtendedProperty().size() > 0) {
                for (ExtendedPropertyType ne : item.getExtendedProperty()) {
                    PropertyDescriptor pd = toPropertyDescriptor(ne.getExtendedFieldURI());
                    Object value = convertValue(pd, ne.getItem(), defaultCharset);
                    if (properties.indexOf(pd) != -1) {
                        allProperties.addItem(pd, value);
                    }
                    if (PropertyDescriptor.op_Equality(pd, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS)) {
                        byte[] data = ContentBuffer.getInstance().getBytes(value.toString());
                        MemoryStream stream = new MemoryStream(data);
                        MimeEntityParser parser = new MimeEntityParser(stream);
                        MultipartEntity entity = parser.parse();

                        MessageHeaders headers = new MessageHeaders((entity != null) ? entity.getHeaders() : new HeaderCollection());
                        if (headers.getMailAddresses() != null) {
                            for (Iterator<MailAddress> iterator = headers.getMailAddresses().iterator(); iterator.hasNext(); ) {
                                final MailAddress u = iterator.next();
                                toList.addMailAddress(u);
                            }
                        }
                    } else if (PropertyDescriptor.op_Equality(pd, KnownPropertyList.ORIGINAL_DISPLAY_TO)) {
                        displayTo = StringHelper.trimValue(ne.getItem().toString());
                    } else if (PropertyDescriptor.op_Equality(pd, KnownPropertyList.VERB_STREAM)) {
                        byte[] data = (byte[]) value;
                        FollowUpOptions options = new FollowUpOptions();
                        options.loadFromBytes(data);
                        votingButtons = options.getVotingButtons();
                    }
                }
            }

            MimeContentType mmc = null;
            if (message != null) {
                mmc = message.getMimeContent();
            } else if (post != null) {
                mmc = post.getMimeContent();
            }

            if (mmc != null) {
                try {
                    byte[] data = Base64Encoder.decode(mmc.getValue());
                    mailMessage = MailMessage.loadStream(new MemoryStream(data));
                } catch (OutOfMemoryError ex) {
                    mailMessage = parseMime(mmc);
                }
                if (mailMessage != null) {
                    for (Iterator<PropertyDescriptor> iterator = allProperties.getKeys().iterator(); iterator.hasNext(); ) {
                        final PropertyDescriptor k = iterator.next();
                        Object val = allProperties.get_Item(k);
                        mailMessage.getPropertyMap().addItem(k, val);
                    }
                    if (toList != null && (mailMessage.getTo() == null || mailMessage.getTo().size() <= toList.size())) {
                        mailMessage.setTo(toList);
                    }
                    if (votingButtons != null) {
                        mailMessage.getHeaders().add(StringDecoder.decode(new byte[]{}), votingButtons);
                    }

                    if (item.getInternetMessageHeaders() != null && item.getInternetMessageHeaders().size() > 0) {
                        for (InternetHeaderType h : item.getInternetMessageHeaders().getInternetMessageHeader()) {
                            if (h != null && !(StringHelper.isNullOrEmpty(h.getHeaderName())) && !(mailMessage.getHeaders().contains(h.getHeaderName()))) {
                                mailMessage.getHeaders().set_Item(h.getHeaderName(), h.getValue());
                            }
                        }
                    }

                    if (!(StringHelper.isNullOrEmpty(item.getItemClass()))) {
                        // Keep the item class of the Exchange item as a header
                        mailMessage.getHeaders().add(NameIndexTable.getNameById(40), item.getItemClass());
                    }
                    if (!(StringHelper.isNullOrEmpty(displayTo))) {
                        mailMessage.getHeaders().add(NameIndexTable.getNameById(41), displayTo);
                    }

                    if (message != null) {
                        mailMessage.isDraft(message.isDraftSpecified() && message.isDraft());
                        mailMessage.setSourceHeaders(message.getCategoriesArray());
                    }

                    if (item.getAttachments() != null && item.getAttachments().getItemAttachmentOrFileAttachment() != null
                            && item.getAttachments().getItemAttachmentOrFileAttachment().size() > 0
                            && item.getAttachments().getItemAttachmentOrFileAttachment().size() == mailMessage.getAttachments().size()) {
                        for (int i = 0; i < item.getAttachments().getItemAttachmentOrFileAttachment().size(); i++) {
                            if ((StringHelper.isNullOrEmpty(mailMessage.getAttachments().get_Item(i).getName())))
                                mailMessage.getAttachments().get_Item(i).setName(((AttachmentType) item.getAttachments().getItemAttachmentOrFileAttachment().get(i)).getName());
                        }
                    }

                    result.addItem(new FetchedMessage(mailMessage, item));
                }
            }
        }
        return result;
    }

    protected final MailMessageCollection toMailMessages(ItemType[] items, Iterable<PropertyDescriptor> extendedProperties) {
        MailMessageCollection messages = new MailMessageCollection();

        for (Iterator<FetchedMessage> iterator = convertItems(items, extendedProperties).iterator(); iterator.hasNext(); ) {
            final FetchedMessage fm = iterator.next();
            messages.addItem(fm.getMessage());
        }

        return messages;
    }
}
