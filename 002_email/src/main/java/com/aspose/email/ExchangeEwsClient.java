/*
 * Exchange Web Services operations for a mailbox: marking items as junk, marking every item in
 * folders as read or unread, creating a folder or a nested folder path, finding people, archiving
 * items, listing searchable mailboxes and fetching the messages of a conversation. Each public
 * overload fills in defaults and passes its input to one main method per operation. That method
 * builds a SOAP request object, sends it through the handler inherited from EwsClient, and turns
 * the response messages into library types or exceptions. The class keeps no state of its own; the
 * handler, mailbox info, folder separator setting and time zone all come from the base class.
 */
package com.aspose.email;

import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArchiveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesType;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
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
import com.aspose.email.system.Array;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.List;

import javax.xml.bind.JAXBElement;

/**
 * EWS client whose operations build typed request objects and send them through the inherited SOAP
 * handler. It declares no fields, so every call depends only on base class state and its
 * arguments.
 */
class ExchangeEwsClient extends EwsClient implements IEWSClient {

    /**
     * Passes every argument unchanged to EwsClient; this subclass adds nothing at construction.
     */
    public ExchangeEwsClient(String mailboxUri, ICredentials credentials, WebProxy proxy, boolean flag, String setting,
            ServerVersionInfo serverVersion) {
        super(mailboxUri, credentials, proxy, flag, setting, serverVersion);
    }

    // Public Methods

    @Override
    public String[] markAsJunk(boolean isJunk, String... messageUriEn) {
        // Varargs form: moveItem defaults to false, and the array is wrapped as a generic list so
        // the Iterable overload does the work.
        return markAsJunk(isJunk, false, Array.toGenericList(messageUriEn));
    }

    @Override
    public String[] markAsJunk(boolean isJunk, boolean moveItem, String... messageUriEn) {
        return markAsJunk(isJunk, moveItem, Array.toGenericList(messageUriEn));
    }

    @Override
    public String[] markAsJunk(boolean isJunk, Iterable<String> messageUriEn) {
        return markAsJunk(isJunk, false, messageUriEn);
    }

    @Override
    public String[] markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn) {
        // The three one-element arrays act as out parameters, so the six-argument overload can
        // hand back three arrays at once. Their initial null values are always replaced, because
        // that overload assigns all three before it returns.
        String[] movedMessageIds = null;
        String[] failedMessageIds = null;
        String[] errorMessages = null;
        String[][] movedHolder = { movedMessageIds };
        String[][] failedHolder = { failedMessageIds };
        String[][] errorHolder = { errorMessages };
        markAsJunk(isJunk, moveItem, messageUriEn, movedHolder, failedHolder, errorHolder);
        movedMessageIds = movedHolder[0];
        failedMessageIds = failedHolder[0];
        errorMessages = errorHolder[0];


        // In case error log has no item -> no exception.
        if (errorMessages.length != 0) {
            TextBuffer builder = new TextBuffer();
            builder.append(StringDecoder.decode(new byte[] {}));

            for (String error : errorMessages) {
                builder.append(error);
            }

            throw new ExchangeException(builder.toString());
        }

        // Reached only when every response message succeeded, so this holds one server id per
        // marked item.
        return movedMessageIds;
    }

    @Override
    public void markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn, String[][] movedMessageIds,
            String[][] failedMessageIds, String[][] errorMessages) {
        // The null check must come before the loop below, which would otherwise fail when it
        // starts iterating.
        if (messageUriEn == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));
        }

        // The ids are copied into a list so they can be counted and traversed twice. An empty
        // input is rejected here, before any request goes to the server.
        List<String> ids = new List<String>();

        for (String id : messageUriEn) {
            ids.add(id);
        }

        // Validate the objURIs.
        if (ids.size() == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        MarkAsJunkType request = new MarkAsJunkType();
        request.setIsJunk(isJunk);
        request.setMoveItem(moveItem);

        // The item id array is created first, then filled with one ItemIdType per input id,
        // keeping the caller's order.
        request.setItemIds(new NonEmptyArrayOfBaseItemIdsType());

        for (String id : ids) {
            ItemIdType itemId = new ItemIdType();
            itemId.setId(id);
            request.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemId);
        }

        // A single round trip marks all the items; the server sends back one response message per
        // item.
        MarkAsJunkResponseType response = this.getHandler().markAsJunk(request);

        List<String> moved = new List<String>();
        List<String> failed = new List<String>();
        List<String> errors = new List<String>();

        // Each element is cast to the junk response type and sorted by its response class. A
        // failure records the moved-item id and a formatted error holding that id, the response
        // code as text and the server's message. A success records only the moved-item id.
        for (JAXBElement element : response.getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
            MarkAsJunkResponseMessageType message = (MarkAsJunkResponseMessageType) element.getValue();

            if (message.getResponseClass() != ResponseClassType.SUCCESS) {
                String id = message.getMovedItemId().getId();
                failed.addItem(id);
                errors.addItem(StringHelper.format(StringDecoder.decode(new byte[] {}),
                        new Object[] { id, TypeConverter.asText(message.getResponseCode()), message.getMessageText() }));
                continue;
            }

            // Success.
            moved.addItem(message.getMovedItemId().getId());
        }

        // Each output array is sized exactly to its list. For example, with 3 ids of which 2
        // succeed, moved has length 2, and failed and errors each have length 1.
        movedMessageIds[0] = new String[moved.size()];
        moved.copyTo(movedMessageIds[0]);
        failedMessageIds[0] = new String[failed.size()];
        failed.copyTo(failedMessageIds[0]);
        errorMessages[0] = new String[errors.size()];
        errors.copyTo(errorMessages[0]);
    }

    @Override
    public void markAllItemsAsRead() {
        // With no folders given, the target is the mailbox Inbox URI taken from the mailbox info,
        // and read receipts are suppressed.
        markAllItems(true, true, new String[] { this.getMailboxInfo().getInboxUri() });
    }

    @Override
    public void markAllItemsAsUnread() {
        markAllItems(false, true, new String[] { this.getMailboxInfo().getInboxUri() });
    }

    /**
     * Array overloads wrap their ids as a generic list; as in every overload here without the
     * flag, suppressReadReceipts is true.
     */
    @Override
    public void markAllItemsAsRead(String... folderIds) {
        markAllItems(true, true, Array.toGenericList(folderIds));
    }

    @Override
    public void markAllItemsAsUnread(String... folderIds) {
        markAllItems(false, true, Array.toGenericList(folderIds));
    }

    @Override
    public void markAllItemsAsRead(Iterable<String> folderIds) {
        markAllItems(true, true, folderIds);
    }

    @Override
    public void markAllItemsAsUnread(Iterable<String> folderIds) {
        markAllItems(false, true, folderIds);
    }

    @Override
    public void markAllItems(boolean read, String... folderIds) {
        markAllItems(read, true, Array.toGenericList(folderIds));
    }

    @Override
    public void markAllItems(boolean read, boolean suppressReadReceipts, String... folderIds) {
        markAllItems(read, suppressReadReceipts, Array.toGenericList(folderIds));
    }

    /**
     * Main method behind every markAllItems and markAllItemsAs overload. One request carries all
     * folder ids together with the read flag and the receipt setting.
     */
    @Override
    public void markAllItems(boolean read, boolean suppressReadReceipts, Iterable<String> folderIds) {
        if (folderIds == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));
        }

        // The ids are copied so an empty input can be rejected before a request is built or sent.
        List<String> ids = new List<String>();

        for (String id : folderIds) {
            ids.add(id);
        }

        // Validate the objURIs.
        if (ids.size() == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        MarkAllItemsAsReadType request = new MarkAllItemsAsReadType();

        request.setSuppressReadReceipts(suppressReadReceipts);
        request.setReadFlag(read);
        request.setFolderIds(new NonEmptyArrayOfBaseFolderIdsType());

        for (String id : ids) {
            // Each string goes through toFolderId, which yields the id form the request's folder
            // list expects.
            request.getFolderIds().getFolderIdOrDistinguishedFolderId().add(toFolderId(id));
        }

        // Only the first response message is read, even when several folders were sent in the
        // request.
        ResponseMessageType message = (ResponseMessageType) ((JAXBElement) this.getHandler().markAllItemsAsRead(request)
                .getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
                .get(0)).getValue();

        // Failure.
        if (message.getResponseClass() != ResponseClassType.SUCCESS) {
            // A non-success first response becomes an ExchangeException carrying the response code
            // as text and the server's message.
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}),
                    new Object[] { TypeConverter.asText(message.getResponseCode()), message.getMessageText() }));
        }
    }


    /**
     * Creates one folder under the parent, or a chain of nested folders when the name holds
     * separators and the slash-separator setting is on. Returns the created folder's info.
     */
    @Override
    ExchangeFolderInfo createFolder(BaseFolderIdType parentFolderId, String folderName,
            ExchangeFolderPermissionCollection permissions, String folderClass) {
        if (parentFolderId == null) {
            new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        // Stays null in the path branch unless some response message carries a folder.
        ExchangeFolderInfo info = null;

        // Invalid display name.
        if (StringHelper.isNullOrEmpty(folderName)) {
            // A null or empty display name is rejected before any request is built.
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        TargetFolderIdType targetFolderId = new TargetFolderIdType();
        // The parent id is wrapped in a TargetFolderIdType, the form both request types expect.
        targetFolderId.setItem(parentFolderId);

        List<ExtendedPropertyType> extendedProperties = new List<ExtendedPropertyType>();
        // Filled from an empty array, so the list starts with no entries. The later size checks
        // add extended properties to folders only when the list is non-empty.
        extendedProperties.addRange(Array.toGenericList(new ExtendedPropertyType[] {}));

        // If any separator is in the folderName, use CreateFolderPath and not the original CreateFolder operation.
        String[] pathParts = StringHelper.split(StringHelper.replace(folderName, "\\", "/"), new String[] { "/" }, 1);
        // The path request is used only when the setting is on and the name split into more than
        // one part. Otherwise the whole name, slashes included, becomes a single folder's display
        // name.
        if (this.getUseSlashAsFolderSeparator() && pathParts.length != 1) {
            CreateFolderPathType pathRequest = new CreateFolderPathType();
            pathRequest.setParentFolderId(targetFolderId);
            pathRequest.setRelativeFolderPath(new NonEmptyArrayOfFoldersType());

            PermissionSetType permissionSet = null;

            // Converting the permissions.
            if (permissions != null && permissions.size() > 0) {
                permissionSet = new PermissionSetType();
                permissionSet.setPermissions(new ArrayOfPermissionsType());

                for (int i = 0; i < permissions.size(); i++) {
                    permissionSet.getPermissions().getPermission().add(toPermission(permissions.get_Item(i)));
                }
            }

            // Copying folder hierarchical structure from the original folder name.
            for (String part : pathParts) {
                FolderType folder = new FolderType();
                folder.setDisplayName(part);
                folder.setPermissionSet(permissionSet);

                if (extendedProperties.size() > 0) {
                    folder.getExtendedProperty().addAll(extendedProperties);
                }

                pathRequest.getRelativeFolderPath().getFolderOrCalendarFolderOrContactsFolder().add(folder);
            }

            CreateFolderPathResponseType pathResponse = this.getHandler().createFolderPath(pathRequest);

            // Copying the folder info from the last folder.
            for (JAXBElement element : pathResponse.getResponseMessages()
                    .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
                FolderInfoResponseMessageType message = (FolderInfoResponseMessageType) element.getValue();

                if (message.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new AsposeInvalidOperationException(StringHelper.format(
                            StringDecoder.decode(new byte[] {}),
                            new Object[] { message.getResponseCode(), message.getMessageText() }));
                }

                if (message.getFolders() != null && message.getFolders().getFolderOrCalendarFolderOrContactsFolder() != null
                        && message.getFolders().getFolderOrCalendarFolderOrContactsFolder().size() > 0) {
                    info = toFolderInfo(
                            (BaseFolderType) message.getFolders().getFolderOrCalendarFolderOrContactsFolder().get(0));
                }
            }

            return info;
        }

        // Single-folder branch: used when the name has no separator or slash separation is turned
        // off.
        FolderType folder = new FolderType();

        if (extendedProperties.size() > 0) {
            folder.getExtendedProperty().addAll(extendedProperties);
        }

        folder.setDisplayName(folderName);

        // A folder class is sent only when one is given; otherwise the request leaves it unset.
        if (!StringHelper.isNullOrEmpty(folderClass)) {
            folder.setFolderClass(folderClass);
        }

        if (permissions != null && permissions.size() > 0) {
            folder.setPermissionSet(new PermissionSetType());
            folder.getPermissionSet().setPermissions(new ArrayOfPermissionsType());

            for (int i = 0; i < permissions.size(); i++) {
                folder.getPermissionSet().getPermissions().getPermission().add(toPermission(permissions.get_Item(i)));
            }
        }

        CreateFolderType request = new CreateFolderType();
        request.setFolders(new NonEmptyArrayOfFoldersType());
        request.getFolders().getFolderOrCalendarFolderOrContactsFolder().add(folder);
        request.setParentFolderId(targetFolderId);

        // One folder was requested, so only the first response message is read.
        FolderInfoResponseMessageType message = (FolderInfoResponseMessageType) ((JAXBElement) this.getHandler()
                .createFolder(request).getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();

        // Throw exception if the resultant status is anything but success.
        if (message.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new AsposeInvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[] {}),
                    new Object[] { message.getResponseCode(), message.getMessageText() }));
        }

        // A successful response must also carry the new folder. If it carries none, the method
        // throws instead of returning null.
        if (message.getFolders() != null && message.getFolders().getFolderOrCalendarFolderOrContactsFolder() != null
                && message.getFolders().getFolderOrCalendarFolderOrContactsFolder().size() != 0) {
            return toFolderInfo((BaseFolderType) message.getFolders().getFolderOrCalendarFolderOrContactsFolder().get(0));
        }

        throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[] {}));
    }

    /// <inheritdoc />
    @Override
    public Contact[] findPeople(String queryString, int maxNumberOfItems) {
        // Searches the Directory distinguished folder for people matching the query string and
        // returns them as contacts.
        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleType soapRequest =
                new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleType();
        com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType distinguishedFolder =
                new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType();

        distinguishedFolder.setId(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType.DIRECTORY);

        com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType targetFolder =
                new com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType();
        targetFolder.setItem(distinguishedFolder);

        soapRequest.setParentFolderId(targetFolder);

        IndexedPageViewType page = new IndexedPageViewType();
        // Zero or a negative limit means no limit. For example, 0 becomes Integer.MAX_VALUE, while
        // 25 stays 25.
        page.setMaxEntriesReturned(maxNumberOfItems <= 0 ? Integer.MAX_VALUE : maxNumberOfItems);
        // Offset 0 from the beginning means only the first page of matches is ever requested.
        page.setOffset(0);
        page.setBasePoint(IndexBasePointType.BEGINNING);

        soapRequest.setIndexedPageItemView(page);
        soapRequest.setQueryString(queryString);

        // The array is sized to the number of personas returned and filled in server order.
        java.util.List<PersonaType> personas = getHandler().findPeople(soapRequest).getPeople().getPersona();
        Contact[] contacts = new Contact[personas.size()];
        int index = 0;

        for (PersonaType persona : personas) {
            contacts[index++] = convertPersona(persona);
        }

        return contacts;
    }

    /// <inheritdoc />
    @Override
    public Contact[] findPeople(String folderUri, MailQuery query, int maxNumberOfItems) {
        // Searches the given folder instead of the directory. It sends no query string and filters
        // only through the optional MailQuery restriction.
        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleType soapRequest =
                new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleType();

        com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType targetFolder =
                new com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType();
        targetFolder.setItem(toFolderId(folderUri));

        soapRequest.setParentFolderId(targetFolder);

        com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType page =
                new com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType();
        page.setMaxEntriesReturned(maxNumberOfItems <= 0 ? Integer.MAX_VALUE : maxNumberOfItems);
        page.setOffset(0);
        page.setBasePoint(com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType.BEGINNING);

        soapRequest.setIndexedPageItemView(page);

        // With a null query no restriction is set, so the search is limited only by the page size.
        if (query != null) {
            soapRequest.setRestriction(toRestriction(query));
        }

        java.util.List<PersonaType> personas = getHandler().findPeople(soapRequest).getPeople().getPersona();
        Contact[] contacts = new Contact[personas.size()];
        int index = 0;

        for (PersonaType persona : personas) {
            contacts[index++] = convertPersona(persona);
        }

        return contacts;
    }

    /**
     * Only the persona's primary email address is copied, as the preferred Email1 entry. The
     * persona's Generation value becomes the contact's suffix.
     */
    private Contact convertPersona(PersonaType persona) {
        Contact contact = new Contact();

        if (persona.getEmailAddress() != null) {
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType addressType =
                    persona.getEmailAddress();
            EmailAddress address = new EmailAddress(addressType.getEmailAddress(), addressType.getName());
            address.setRoutingType(addressType.getRoutingType());
            address.setPrefered(true);
            address.setCategory(EmailAddressCategory.getEmail1());

            contact.getEmailAddresses().add(address);
        }

        contact.setGivenName(persona.getGivenName());
        contact.setMiddleName(persona.getMiddleName());
        contact.setSurname(persona.getSurname());
        contact.setSuffix(persona.getGeneration());
        contact.setCompanyName(persona.getCompanyName());
        contact.setFileAs(persona.getFileAs());
        contact.setNickname(persona.getNickname());
        contact.setDisplayName(persona.getDisplayName());
        contact.setDepartmentName(persona.getDepartment());

        return contact;
    }

    /// <inheritdoc />
    @Override
    public void archiveItem(String sourceFolderUri, MapiMessageItemBase item) {
        // The item's id comes from its object URI property. If the property is absent, uniqueId
        // stays null and archiveItemById throws an argument-null exception.
        MapiProperty property = item.getProperty(KnownPropertyList.OBJECT_URI);
        ItemIdType uniqueId = null;

        if (property != null) {
            uniqueId = ExchangeClient.toItemId((String) property.getValue());
        }

        archiveItemById(sourceFolderUri, uniqueId);
    }

    /// <inheritdoc />
    @Override
    public void archiveItem(String sourceFolderUri, Appointment appointment) {
        // Converts the appointment to its EWS item form to get its item id, then archives it by
        // that id.
        archiveItemById(sourceFolderUri, new AppointmentItemWrapper(appointment, 5).toItem().getItemId());
    }

    /// <inheritdoc />
    @Override
    public void archiveItem(String sourceFolderUri, ExchangeTask task) {
        // Converts the task with the client's time zone id to get its item id, then archives it by
        // that id.
        archiveItemById(sourceFolderUri, new TaskItemWrapper(task, getTimezoneId()).toItem().getItemId());
    }

    /// <summary>
    /// Archives an item in Exchange server.
    /// </summary>
    /// <param name="sourceFolderUri">Specifies the source folder URI.</param>
    /// <param name="uniqueId">Specifies the unique id of the item.</param>
    @Override
    public void archiveItem(String sourceFolderUri, String uniqueId) {
        archiveItemById(sourceFolderUri, ExchangeClient.toItemId(uniqueId));
    }

    /**
     * Every archiveItem overload ends here. It sends one ArchiveItem request holding a single item
     * id and the source folder converted by toFolderId. The handler's result is not examined in
     * this method.
     */
    void archiveItemById(String sourceFolderUri, ItemIdType uniqueId) {
        if (uniqueId == null)
            throw new AsposeArgumentNullException(StringHelper.format("Parameter can not be null", new Object[0]));
        SoapRequestHandler handler = this.getHandler();
        ArchiveItemType request = new ArchiveItemType();
        request.setArchiveSourceFolderId(new TargetFolderIdType());
        request.getArchiveSourceFolderId().setItem(toFolderId(sourceFolderUri));
        request.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
        request.getItemIds().add(uniqueId);
        handler.archiveItem(request);
    }

    /// <inheritdoc/>
    @Override
    public MapiContactCollection listMailboxes(String filter) {
        // Any RuntimeException thrown inside this try, from the handler or from building the
        // result, makes the method return the base class's listMailboxes result instead.
        try {
            SoapRequestHandler handler = this.getHandler();
            GetSearchableMailboxesType request = new GetSearchableMailboxesType();

            // A null or whitespace-only filter is left out of the request. For example, "  " trims
            // to "", so no search filter is sent.
            if (!"".equals(filter == null ? "" : filter.trim()))
                request.setSearchFilter(filter);

            GetSearchableMailboxesResponseMessageType response = handler.getSearchableMailboxes(request);

            // Only an ERROR response class raises an exception; any other class falls through to
            // building the list.
            if (response.getResponseClass() == ResponseClassType.ERROR)
            {
                throw new ExchangeException(StringHelper.format("Operation failed. Response code: {0}, Message text: {1}",
                        new Object[] { TypeConverter.asText(response.getResponseCode()), response.getMessageText() }));
            }

            MapiContactCollection list = new MapiContactCollection();

            // Each searchable mailbox becomes a MapiContact holding only its display name and, as
            // Email1, its primary SMTP address. A missing mailbox array yields an empty
            // collection.
            if (response.getSearchableMailboxes() != null && response.getSearchableMailboxes().getSearchableMailbox() != null)
            {
                for (SearchableMailboxType mailbox : response.getSearchableMailboxes().getSearchableMailbox())
                {
                    MapiContact contact = new MapiContact();
                    contact.setNameInfo(new MapiContactNamePropertySet());
                    contact.getNameInfo().setDisplayName(mailbox.getDisplayName());
                    contact.setElectronicAddresses(new MapiContactElectronicAddressPropertySet());
                    contact.getElectronicAddresses().setEmail1(MapiContactElectronicAddress.to_MapiContactElectronicAddress(mailbox.getPrimarySmtpAddress()));
                    list.add(contact);
                }
            }

            return list;
        } catch (RuntimeException e) {
            return super.listMailboxes(filter);
        }
    }

    @Override
    public MailMessageCollection fetchConversationMessages(String conversationId) {
        // A null or empty conversation id is rejected before any request is built.
        if (StringHelper.isNullOrEmpty(conversationId)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        GetConversationItemsType soapRequest = new GetConversationItemsType();
        soapRequest.setConversations(new ArrayOfConversationRequestsType());

        // The request carries exactly one conversation, identified by the given id.
        ConversationRequestType conversationRequest = new ConversationRequestType();
        soapRequest.getConversations().getConversation().add(conversationRequest);

        conversationRequest.setConversationId(new ItemIdType());
        conversationRequest.getConversationId().setId(conversationId);

        // Two EWS fields and three MAPI properties are requested in addition to the base shape.
        // mergeAdditionalProperties joins them with any additional properties the new shape
        // already holds.
        BasePathToElementType[] propertyUris = {
                toPropertyPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS),
                toPropertyPath(UnindexedFieldURIType.ITEM_IS_DRAFT)
        };
        List<PropertyDescriptor> properties = new List<PropertyDescriptor>();
        properties.addRange(Array.toGenericList(new PropertyDescriptor[]
        {
                KnownPropertyList.ORIGINAL_DISPLAY_TO,
                KnownPropertyList.VERB_STREAM,
                KnownPropertyList.TRANSPORT_MESSAGE_HEADERS

        }));
        soapRequest.setItemShape(new ItemResponseShapeType());
        // All properties are requested along with the MIME content of each item.
        soapRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        soapRequest.getItemShape().setIncludeMimeContent(true);
        soapRequest.getItemShape().setAdditionalProperties(mergeAdditionalProperties(properties, toPathList(soapRequest.getItemShape().getAdditionalProperties()), Array.toGenericList(propertyUris)));

        GetConversationItemsResponseType soapResponse = getHandler().getConversationItems(soapRequest);
        MailMessageCollection messages = new MailMessageCollection();

        // Response messages that are not conversation-item messages are skipped. For each node of
        // each conversation, the node's items are converted to MailMessages and appended in server
        // order.
        for (ResponseMessageType responseMessage : soapResponse.getResponseMessages().getItems()) {
            if (!(responseMessage instanceof GetConversationItemsResponseMessageType)) continue;
            for (ConversationNodeType conversationNode : ((GetConversationItemsResponseMessageType)responseMessage).getConversation().getConversationNodes().getConversationNode()) {
                messages.addMessages(toMailMessages(conversationNode.getItems().getItemsArray(), (Iterable) null));
            }
        }

        return messages;
    }

}
