/*
 * Creates, fetches, lists and updates Exchange tasks by building EWS SOAP requests and sending
 * them through the request handler from getRequestHandler(). TaskItemWrapper converts in both
 * directions between the library's MapiTask or ExchangeTask objects and the wire-level TaskType. A
 * create sends one CreateItem call and, when the task has attachments, a second CreateAttachment
 * call whose reply supplies the final item URI. A fetch sends GetItem with the ALL_PROPERTIES
 * shape plus recurrence, attachments, body and known extended properties. An update first fetches
 * the server copy, converts both copies to TaskType, diffs them through getTaskChanges,
 * addFieldChange, buildTaskFieldValue and addExtendedPropertyChanges, then sends a single
 * UpdateItem.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImportanceChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskRecurrenceType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The base class for tasks management clients.
 */
abstract class ExchangeTaskClient extends EwsClientBase {
    /**
     * Only forwards the service URL, credentials and proxy to EwsClientBase; this class declares
     * no fields of its own and uses inherited state such as serverTimeZone and the timezone id.
     */
    ExchangeTaskClient(String serviceUrl, ICredentials clientCredentials, WebProxy webProxy) {
        super(serviceUrl, clientCredentials, webProxy);
    }

    /**
     * Saves a MapiTask into folderUri and returns the URI of the created item, also storing it in
     * the task's OBJECT_URI property. An empty folderUri or a null task throws before any request
     * is sent.
     */
    String createMapiTask(String folderUri, MapiTask task) {
        if (StringHelper.isNullOrEmpty(folderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (task == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // The request carries exactly one TaskType built by TaskItemWrapper; unlike createTask,
        // the wrapper here receives no timezone id.
        CreateItemType createItem = new CreateItemType();
        createItem.setItems(new NonEmptyArrayOfAllItemsType());
        createItem.getItems().setItems(new ItemType[1]);
        TaskItemWrapper taskWrapper = new TaskItemWrapper(task);
        createItem.getItems().getItems().add(taskWrapper.toTaskType());
        createItem.setSavedItemFolderId(new TargetFolderIdType());

        // The destination folder comes from folderUri through toFolderId, so the item is saved
        // there rather than in a default folder.
        createItem.getSavedItemFolderId().setItem(toFolderId(folderUri));

        SoapRequestHandler requestHandler = getRequestHandler();
        CreateItemResponseType response = requestHandler.createItem(createItem);
        // Only the first response message is checked, because the request holds a single item; on
        // failure its response code and message text go into the exception.
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format("Creation failed. Response code: {0}, Message text: {1}",
                    new Object[]{TypeConverter.box(response.getResponseMessages().getItems().get(0).getResponseCode()),
                    response.getResponseMessages().getItems().get(0).getMessageText()}));
        }

        // A successful CreateItem reply is an ItemInfoResponseMessageType whose first item is the
        // new task; its ItemId supplies both the id and the change key used to build the URI.
        ItemType newTask = (((ItemInfoResponseMessageType) response.getResponseMessages().getItems().get(0)).getItems().getItems()[0]);
        String responseUri = toItemUri(newTask.getItemId());
        // The URI is stored before the attachment step, so if that step throws, the task still
        // points at the item that now exists on the server.
        task.setProperty(KnownPropertyList.OBJECT_URI, responseUri);

        // Attachments need a separate CreateAttachment request against the new item's id; with no
        // attachments the URI from CreateItem is final.
        if (task.getAttachments().size() > 0) {
            CreateAttachmentType createAtt = new CreateAttachmentType();
            createAtt.setParentItemId(newTask.getItemId());

            createAtt.setAttachments(new AttachmentType[task.getAttachments().size()]);

            for (int i = 0; i < task.getAttachments().size(); i++) {
                FileAttachmentType fileAttachment = new FileAttachmentType();
                // Each attachment's content is written into a memory stream, rewound to position 0
                // and copied out as bytes; the finally block disposes the stream even when writing
                // throws.
                MemoryStream ms = new MemoryStream();
                try {
                    task.getAttachments().get_Item(i).writeContentTo(ms);
                    // rewind to the beginning of the stream
                    ms.seek(0L, 0);
                    fileAttachment.setContent(ms.toArray());
                } finally {
                    if (ms != null) {
                        ms.dispose();
                    }

                }
                // The attachment name sent to the server is the display name of the MapiTask
                // attachment.
                fileAttachment.setName(task.getAttachments().get_Item(i).getDisplayName());

                createAtt.getAttachments().add(fileAttachment);

            }
            // One CreateAttachment request carries every attachment of the task, all under the
            // same parent item.
            CreateAttachmentResponseType responseAtt = requestHandler.createAttachment(createAtt);
            // Any non-success message aborts with an exception, even though the task item itself
            // has already been created; the server copy then has no or only some of the
            // attachments.
            for (ResponseMessageType itemResponse : responseAtt.getResponseMessages().getItems()) {
                if (itemResponse.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new ExchangeException(StringHelper.format("Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}",
                            new Object[]{TypeConverter.box(itemResponse.getResponseCode()),
                            itemResponse.getMessageText()}));
                }
            }

            // The first attachment's id carries the parent item's id and change key as they stand
            // after the attachments were added. The URI is rebuilt from them and replaces the one
            // stored at the CreateItem step.
            AttachmentInfoResponseMessageType attResponse = (AttachmentInfoResponseMessageType) responseAtt.getResponseMessages().getItems().get(0);

            ItemIdType respItem = new ItemIdType();
            respItem.setId(attResponse.getAttachments().get(0).getAttachmentId().getRootItemId());
            respItem.setChangeKey(attResponse.getAttachments().get(0).getAttachmentId().getRootItemChangeKey());
            responseUri = toItemUri(respItem);
            task.setProperty(KnownPropertyList.OBJECT_URI, responseUri);
        }

        return responseUri;
    }

    /**
     * Creates a new task on Exchange server in the account tasks folder.
     *
     * @param task Task to create.
     * @return New task unique identifier.
     */
    public String createTask(ExchangeTask task) {
        // Targets the tasks folder that getMailboxInfo() reports for the account, then follows the
        // same path as the two-argument overload.
        return createTask(getMailboxInfo().getTasksUri(), task);
    }

    /**
     * Creates a new task in defined folder on Exchange server.
     *
     * @param folderUri Tasks folder uri.
     * @param task      Task to create.
     * @return New task unique identifier.
     */
    public String createTask(String folderUri, ExchangeTask task) {
        // An empty folder URI or a null task throws before any request is built.
        if (StringHelper.isNullOrEmpty(folderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (task == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        CreateItemType createItem = new CreateItemType();
        createItem.setItems(new NonEmptyArrayOfAllItemsType());
        createItem.getItems().setItems(new ItemType[1]);
        // Same flow as createMapiTask, but the wrapper also receives getTimezoneId(), and the
        // resulting URI is stored through setUniqueUri instead of a MAPI property.
        TaskItemWrapper taskWrapper = new TaskItemWrapper(task, getTimezoneId());
        createItem.getItems().getItems().add(taskWrapper.toTaskType());
        createItem.setSavedItemFolderId(new TargetFolderIdType());

        createItem.getSavedItemFolderId().setItem(toFolderId(folderUri));

        SoapRequestHandler requestHandler = getRequestHandler();
        // Only the first response message is inspected because the request carries one item; a
        // failure reports that message's code and text.
        CreateItemResponseType response = requestHandler.createItem(createItem);
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeConverter.box(response.getResponseMessages().getItems().get(0).getResponseCode()),
                    response.getResponseMessages().getItems().get(0).getMessageText()}));
        }

        // The first item of the successful reply is the created task; its ItemId is the source of
        // the first URI.
        ItemType newTask = (((ItemInfoResponseMessageType) response.getResponseMessages().getItems().get(0)).getItems().getItems()[0]);
        String responseUri = toItemUri(newTask.getItemId());
        // The URI is set before attachments are sent, so the task is already linked to the server
        // item if the attachment step fails.
        task.setUniqueUri(responseUri);

        if (task.getAttachments().size() > 0) {
            CreateAttachmentType createAtt = new CreateAttachmentType();
            createAtt.setParentItemId(newTask.getItemId());

            createAtt.setAttachments(new AttachmentType[task.getAttachments().size()]);

            // Attachment bytes come from saveContentTo into a memory stream that is rewound and
            // copied, and the stream is disposed in the finally block whether or not the save
            // succeeds.
            for (int i = 0; i < task.getAttachments().size(); i++) {
                FileAttachmentType fileAttachment = new FileAttachmentType();
                MemoryStream ms = new MemoryStream();
                try {
                    task.getAttachments().get_Item(i).saveContentTo(ms);
                    // rewind to the beginning of the stream
                    ms.seek(0L, 0);
                    fileAttachment.setContent(ms.toArray());
                } finally {
                    if (ms != null) {
                        ms.dispose();
                    }

                }
                // For ExchangeTask attachments the name sent to the server is getName(), not a
                // display name.
                fileAttachment.setName(task.getAttachments().get_Item(i).getName());

                createAtt.getAttachments().add(fileAttachment);

            }
            CreateAttachmentResponseType responseAtt = requestHandler.createAttachment(createAtt);
            // Each per-attachment message is checked, and the first failure throws while the task
            // item stays on the server.
            for (ResponseMessageType itemResponse : responseAtt.getResponseMessages().getItems()) {
                if (itemResponse.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new ExchangeException(StringHelper.format("Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}",
                            new Object[]{TypeConverter.box(itemResponse.getResponseCode()),
                            itemResponse.getMessageText()}));
                }
            }

            // The attachment reply reports the parent item's id and change key after the
            // attachments were added; the URI is rebuilt from the first attachment and replaces
            // the earlier one.
            AttachmentInfoResponseMessageType attResponse = (AttachmentInfoResponseMessageType) responseAtt.getResponseMessages().getItems().get(0);

            ItemIdType respItem = new ItemIdType();
            respItem.setId(attResponse.getAttachments().get(0).getAttachmentId().getRootItemId());
            respItem.setChangeKey(attResponse.getAttachments().get(0).getAttachmentId().getRootItemChangeKey());
            responseUri = toItemUri(respItem);
            task.setUniqueUri(responseUri);
        }

        // Returns the value the task reports after setUniqueUri, so callers and the task object
        // see the same identifier.
        return task.getUniqueUri();
    }

    /**
     * Fetches a task by specified URI.
     *
     * @param taskUri Task uri.
     * @return {@link MapiTask} object representing the task.
     * @throws ExchangeException       Exchange server reported while fetching the task.
     */
    @Deprecated
    public MapiTask fetchMapiTask(String taskUri) {
        // Fetches with no extra fields, so only the default common and task property sets are
        // requested.
        return fetchMapiTask(taskUri, null);
    }

    /**
     * Fetches a task by specified URI.
     *
     * @param taskUri          Task uri.
     * @param additionalFields Additional fields to fetch.
     * @return {@link MapiTask} object representing the task.
     * @throws ExchangeException       Exchange server reported while fetching the task.
     */
    @Deprecated
    public MapiTask fetchMapiTask(String taskUri, Iterable<PropertyDescriptor> additionalFields) {
        // Wraps the single URI in a one-element list. An empty result becomes null; for example, a
        // transient internal server error skipped by fetchMapiTasks gives an empty list here.
        IGenericList<MapiTask> tasks = fetchMapiTasks(Array.toGenericList(new String[]{taskUri}), additionalFields);
        return tasks.size() > 0 ? tasks.get_Item(0) : null;
    }

    /**
     * Fetches specified tasks from the server.
     *
     * @param taskUris Unique identifiers of tasks to fetch.
     * @return Collection of tasks fetched.
     * @throws ExchangeException Exchange server reported while fetching the task.
     */
    public IGenericList<MapiTask> fetchMapiTasks(Iterable<String> taskUris) {
        // Delegates with a null field list, which the two-argument overload replaces with an empty
        // one.
        return fetchMapiTasks(taskUris, null);
    }

    /**
     * Fetches specified tasks from the server.
     *
     * @param taskUris         Unique identifiers of tasks to fetch.
     * @param additionalFields Additional fields to fetch.
     * @return Collection of tasks fetched.
     * @throws ExchangeException Exchange server reported while fetching the task.
     */
    public IGenericList<MapiTask> fetchMapiTasks(Iterable<String> taskUris, Iterable<PropertyDescriptor> additionalFields) {
        // Only a null collection is rejected here; each URI inside it is converted by toItemId in
        // the loop below.
        if (taskUris == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        List<ItemIdType> items = new List<ItemIdType>();
        List<MapiTask> tasks = new List<MapiTask>();

        // Each URI is parsed into an ItemIdType and the ids are collected in input order for a
        // single GetItem request.
        for (String uniqueUri : taskUris) {
            ItemIdType item = toItemId(uniqueUri);
            items.addItem(item);
        }

        // Recurrence, attachments and body are requested as explicit field paths on top of the
        // base shape.
        BasePathToElementType[] additionalProperties = new BasePathToElementType[]{
                toFieldPath(UnindexedFieldURIType.TASK_RECURRENCE),
                toFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
                toFieldPath(UnindexedFieldURIType.ITEM_BODY)
        };

        // Collects every known property descriptor belonging to the common and task property sets;
        // these are always added to the request.
        PropertyDescriptor[] defaultP = KnownPropertyList.getValues().find(new GuidHolder[]{
                KnownPropertySets.COMMON.toGuidHolder(),
                KnownPropertySets.TASK.toGuidHolder()
        });

        // A null field list is replaced by an empty one so the copy loop below can iterate it.
        if (additionalFields == null) {
            additionalFields = Array.toGenericList(new PropertyDescriptor[]{});
        }

        // The caller's fields come first and the default descriptors are appended after them, all
        // in one list passed to buildAdditionalProperties.
        List<PropertyDescriptor> extraFields = new List<PropertyDescriptor>();
        for (PropertyDescriptor field : additionalFields) {
            extraFields.add(field);
        }

        extraFields.addRange(Array.toGenericList(defaultP));

        GetItemType request = new GetItemType();
        request.setItemIds((BaseItemIdType[]) items.toArray(new BaseItemIdType[0]));
        request.setItemShape(new ItemResponseShapeType());
        // ALL_PROPERTIES is the base shape; the additional properties add the extended and
        // explicit fields that this shape does not cover.
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

        // buildAdditionalProperties combines the descriptor list with the three explicit field
        // paths into the shape's additional properties.
        request.getItemShape().setAdditionalProperties(buildAdditionalProperties(extraFields, Array.toGenericList(additionalProperties)));

        SoapRequestHandler requestHandler = getRequestHandler();
        GetItemResponseType response = requestHandler.getItem(request);

        // Each response message is handled in turn, and a converted task is added for every
        // successful one.
        for (ResponseMessageType itemResponse : response.getResponseMessages().getItems()) {
            if (itemResponse.getResponseClass() == ResponseClassType.SUCCESS) {
                // The first item of a successful message must be a TaskType; any other item type,
                // such as a plain message behind the URI, aborts the whole fetch.
                ItemType item = ((ItemInfoResponseMessageType) itemResponse).getItems().getItems()[0];
                TaskType task = TypeConverter.safeCast(item, TaskType.class);
                if (task != null) {
                    TaskItemWrapper taskWrapper = new TaskItemWrapper(task, getTimezoneId());
                    MapiTask mapiTask = taskWrapper.toMapiTask();
                    // The server item id is written into OBJECT_URI, so the returned MapiTask can
                    // be passed straight to updateTask(MapiTask).
                    mapiTask.setProperty(KnownPropertyList.OBJECT_URI, toItemUri(task.getItemId()));
                    tasks.addItem(mapiTask);
                } else {
                    throw new ExchangeException("Object(s) retrieving failed.");
                }
            } else {
                // A transient internal server error only skips that item, so the result can be
                // shorter than the input; for example, three URIs with one such error give two
                // tasks. Any other error throws and discards the tasks converted so far.
                if (itemResponse.getResponseCode() == ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR) {
                    continue;
                }
                throw new ExchangeException(StringHelper.format("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
                        new Object[]{TypeConverter.box(itemResponse.getResponseCode()),
                        itemResponse.getMessageText()}));
            }
        }

        return tasks;

    }

    /**
     * Fetches a task by specified URI.
     *
     * @param taskUri Task uri.
     * @return {@link ExchangeTask} object representing the task.
     * @throws AsposeArgumentException The specified URI is null or empty.
     * @throws ExchangeException       Exchange server reported while fetching the task.
     */
    public ExchangeTask fetchTask(String taskUri) {
        // A null or empty URI throws before any request is built.
        if (StringHelper.isNullOrEmpty(taskUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }


        // get all known MAPI properties of the common and task property sets
        PropertyDescriptor[] standardP = KnownPropertyList.getValues().find(new GuidHolder[]{
                KnownPropertySets.COMMON,
                KnownPropertySets.TASK
        });

        // The common and task property sets are merged with recurrence, attachments and body into
        // a single list of additional paths for the request.
        BasePathToElementType[] sourceFields = buildAdditionalProperties(Array.toGenericList(standardP),
                Array.toGenericList(new BasePathToElementType[]{
                        toFieldPath(UnindexedFieldURIType.TASK_RECURRENCE),
                        toFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
                        toFieldPath(UnindexedFieldURIType.ITEM_BODY)
                }));

        GetItemType request = new GetItemType();
        // The item id array is created with one slot and filled through add. Only the Id part of
        // the parsed URI is copied, so the request carries no change key.
        request.setItemIds(new BaseItemIdType[1]);
        ItemIdType item = new ItemIdType();
        item.setId(toItemId(taskUri).getId());
        request.getItemIds().add(item);

        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        request.getItemShape().setAdditionalProperties(sourceFields);

        SoapRequestHandler requestHandler = getRequestHandler();
        GetItemResponseType response = requestHandler.getItem(request);

        // A single id was sent, so only the first response message matters; every failure path
        // below throws instead of returning null.
        if (response.getResponseMessages().getItems().get(0).getResponseClass() == ResponseClassType.SUCCESS) {

            // The first item in the successful message is converted only if it is a TaskType,
            // using the client's timezone id.
            ItemType itemId = ((ItemInfoResponseMessageType) response.getResponseMessages().getItems().get(0)).getItems().getItems()[0];
            if (itemId != null) {
                TaskType task = TypeConverter.safeCast(itemId, TaskType.class);
                if (task != null) {
                    TaskItemWrapper taskWrapper = new TaskItemWrapper(task, getTimezoneId());
                    ExchangeTask exTask = taskWrapper.toExchangeTask();

                    // Attachments are fetched only when the item reports that it has them, the
                    // flag is specified and the attachment list is non-empty; otherwise the task
                    // keeps whatever the wrapper produced.
                    if (itemId.hasAttachments() && itemId.hasAttachmentsSpecified() && itemId.getAttachments() != null && itemId.getAttachments().size() > 0) {
                        List<RequestAttachmentIdType> attachments = new List<RequestAttachmentIdType>();
                        // Null entries are skipped, and only the attachment id is kept for the
                        // follow-up request.
                        for (AttachmentType attType : itemId.getAttachments().getItemAttachmentOrFileAttachment()) {
                            if (attType != null) {
                                RequestAttachmentIdType attId = new RequestAttachmentIdType();
                                attId.setId(attType.getAttachmentId().getId());
                                attachments.addItem(attId);
                            }
                        }
                        // The collected ids are sent in one fetchAttachments call, and the results
                        // replace the task's attachment list.
                        exTask.setAttachments(fetchAttachments(
                                (RequestAttachmentIdType[]) attachments.toArray(new RequestAttachmentIdType[0]), true));
                    }

                    return exTask;
                } else {
                    // Reached when the item exists but is not a task.
                    throw new ExchangeException(StringHelper.concat(new String[]{}));
                }
            } else {
                // Reached when the successful reply contains a null item.
                throw new ExchangeException(StringDecoder.decode(new byte[]{}));
            }
        } else {
            // A non-success reply reports the response code and message text of the first message.
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeConverter.box(response.getResponseMessages().getItems().get(0).getResponseCode()),
                    response.getResponseMessages().getItems().get(0).getMessageText()}));
        }
    }

    /**
     * Lists tasks from account tasks folder.
     *
     * @return Tasks collection.
     * @throws ExchangeException Error occured.
     */
    public TaskCollection listTasks() {
        // Uses the account's tasks folder, a maximum of 0 passed through to findItems, no query
        // and no subfolders.
        return listTasks(getMailboxInfo().getTasksUri(), 0, null, false);
    }

    /**
     * Lists tasks from specified folder on Exchange server.
     *
     * @param folderUri Tasks folder uri.
     * @return Tasks collection.
     * @throws ExchangeException Error occured.
     */
    public TaskCollection listTasks(String folderUri) {
        // Same as the full overload with a maximum of 0, no query and no subfolders.
        return listTasks(folderUri, 0, null, false);
    }

    /**
     * Lists tasks from specified folder on Exchange server.
     *
     * @param folderUri       Tasks folder uri.
     * @param query Search query.
     * @return Tasks collection.
     * @throws ExchangeException Error occured.
     */
    public TaskCollection listTasks(String folderUri, MailQuery query) {
        // Passes the query through with a maximum of 0 and no subfolders.
        return listTasks(folderUri, 0, query, false);
    }

    /**
     * Lists tasks from specified folder on Exchange server.
     *
     * @param folderUri        Tasks folder uri.
     * @param maxNumberOfItems The maximum number of items to include in the response.
     * @return Tasks collection.
     * @throws ExchangeException Error occured.
     */
    public TaskCollection listTasks(String folderUri, int maxNumberOfItems) {
        // Limits the result through findItems, with no query and no subfolders.
        return listTasks(folderUri, maxNumberOfItems, null, false);
    }

    /**
     * Lists tasks from specified folder on Exchange server.
     *
     * @param folderUri        Tasks folder uri.
     * @param maxNumberOfItems The maximum number of items to include in the response.
     * @param query Search query.
     * @return Tasks collection.
     * @throws ExchangeException Error occured.
     */
    public TaskCollection listTasks(String folderUri, int maxNumberOfItems, MailQuery query) {
        // Same as the full overload without recursion into subfolders.
        return listTasks(folderUri, maxNumberOfItems, query, false);
    }

    /**
     * Lists tasks from specified folder on Exchange server.
     *
     * @param folderUri        Tasks folder uri.
     * @param maxNumberOfItems The maximum number of items to include in the response.
     * @param query Search query.
     * @param recursive        If true returns items from root folder and subfolders. If false returns only items from root folder.
     * @return Tasks collection.
     * @throws ExchangeException Error occured.
     */
    public TaskCollection listTasks(String folderUri, int maxNumberOfItems, MailQuery query, boolean recursive) {
        // Works in two steps: findItems returns the matching items, and getTasksFromItems fetches
        // their full task data by id in one GetItem call.
        Iterable<ItemType> items = findItems(folderUri, maxNumberOfItems, query, recursive);

        return getTasksFromItems(items);
    }

    /**
     * Turns the items found by a search into ExchangeTask objects through a second GetItem
     * request. A null or empty input returns an empty collection without contacting the server.
     */
    private TaskCollection getTasksFromItems(Iterable<ItemType> items) {
        TaskCollection tasks = new TaskCollection();

        if (items == null) {
            return tasks;
        }

        List<ItemIdType> titems = new List<ItemIdType>();
        // Only each item's Id is copied into a new ItemIdType, so the GetItem request carries no
        // change keys.
        for (ItemType item : items) {
            ItemIdType ni = new ItemIdType();
            ni.setId(item.getItemId().getId());
            titems.addItem(ni);
        }

        // Stops before sending a GetItem with no ids when the search returned an empty iterable.
        if (titems.size() == 0) {
            return tasks;
        }

        // Recurrence, attachments and body are added to the request; unlike fetchMapiTasks, no
        // extended property sets are requested here.
        BasePathToElementType[] additionalProperties = new BasePathToElementType[]{
                toFieldPath(UnindexedFieldURIType.TASK_RECURRENCE),
                toFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
                toFieldPath(UnindexedFieldURIType.ITEM_BODY)
        };

        GetItemType request = new GetItemType();
        request.setItemIds((BaseItemIdType[]) titems.toArray(new BaseItemIdType[0]));
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        // mergePaths combines whatever the new shape already holds with the three explicit paths
        // before the request is sent.
        request.getItemShape().setAdditionalProperties(mergePaths(toPathList(request.getItemShape().getAdditionalProperties()), Array.toGenericList(additionalProperties), 1));

        SoapRequestHandler requestHandler = getRequestHandler();
        GetItemResponseType response = requestHandler.getItem(request);

        // Unlike fetchMapiTasks, every non-success message throws here, including transient
        // errors, so one bad item fails the whole listing.
        for (ResponseMessageType itemResponse : response.getResponseMessages().getItems()) {
            if (itemResponse.getResponseClass() == ResponseClassType.SUCCESS) {

                // The first item of each successful message must be a non-null TaskType, or the
                // whole call throws.
                ItemType itemId = ((ItemInfoResponseMessageType) itemResponse).getItems().getItems()[0];
                if (itemId != null) {
                    TaskType task = TypeConverter.safeCast(itemId, TaskType.class);
                    if (task != null) {
                        TaskItemWrapper taskWrapper = new TaskItemWrapper(task, getTimezoneId());
                        // The converted task is added without a separate attachment fetch, unlike
                        // fetchTask.
                        ExchangeTask exTask = taskWrapper.toExchangeTask();

                        tasks.addItem(exTask);
                    } else {
                        throw new ExchangeException(StringHelper.concat(new String[]{}));
                    }
                } else {
                    throw new ExchangeException(StringDecoder.decode(new byte[]{}));
                }
            } else {
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{TypeConverter.box(itemResponse.getResponseCode()),
                        itemResponse.getMessageText()}));
            }
        }

        return tasks;
    }

    /**
     * Updates a task. {@link MapiTask#getProperty(com.aspose.email.PropertyDescriptor)} should have OBJECT_URI field filled with a unique identifier of the task to update.
     *
     * @param task Task to update.
     * @return New task unique identifier.
     * @throws ExchangeException Operation has failed.
     */
    public String updateTask(MapiTask task) {
        // The target URI is read from the task's OBJECT_URI property. A missing property or a null
        // string throws here, while an empty string reaches the next overload and fails its empty
        // check.
        MapiProperty prop = task.getProperty(KnownPropertyList.OBJECT_URI);
        String id = prop != null ? prop.getString() : null;
        if (id == null) {
            throw new AsposeArgumentException("Identifier is not defined");
        }

        return updateTask(id, task, null);
    }

    /**
     * Updates a task.
     *
     * @param uniqueUri Unique identifier of the task to update.
     * @param task      Task to update.
     * @return New task unique identifier.
     * @throws ExchangeException Operation has failed.
     */
    public String updateTask(String uniqueUri, MapiTask task) {
        // Delegates with no additional fields, so the diff base contains only the default fetched
        // properties.
        return updateTask(uniqueUri, task, null);
    }

    /**
     * Updates a task.
     *
     * @param uniqueUri        Unique identifier of the task to update.
     * @param task             Task to update.
     * @param additionalFields Fields to fetch prior update. If null, only default properties would be fetched and used. So it is highly recommended to provide the fields which you are going to update (not to lose the currently set values).
     * @return New task unique identifier.
     * @throws ExchangeException Operation has failed.
     */
    public String updateTask(String uniqueUri, MapiTask task, Iterable<PropertyDescriptor> additionalFields) {
        // A null task and an empty URI are rejected before the server is contacted.
        if (task == null) {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
                    StringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(uniqueUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        }

        // The current server copy is the base for the diff. A property missing from this fetch
        // cannot be deleted by the update; for example, an extended property outside the default
        // sets that the caller cleared locally stays on the server unless it is listed in
        // additionalFields.
        MapiTask originalTask = fetchMapiTask(uniqueUri, additionalFields);

        // Both copies go through the same wrapper conversion so that getTaskChanges compares like
        // with like.
        TaskType newTask = (new TaskItemWrapper(task)).toTaskType();
        TaskType oldTask = (new TaskItemWrapper(originalTask)).toTaskType();

        ItemChangeType change = new ItemChangeType();
        // The target id comes from the freshly fetched task, not from the uniqueUri argument.
        change.setItem(toItemId(originalTask.getItemId()));
        change.setUpdates(getTaskChanges(newTask, oldTask));

        UpdateItemType updateItem = new UpdateItemType();
        // AUTO_RESOLVE lets Exchange resolve conflicts with concurrent changes instead of
        // rejecting the update.
        updateItem.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        updateItem.setItemChanges(new ItemChangeType[]{change});

        UpdateItemResponseType response = getRequestHandler().updateItem(updateItem);

        UpdateItemResponseMessageType message = null;
        // A reply with a null or empty message list is treated as a failure below rather than
        // being indexed.
        if (response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0) {
            message = (UpdateItemResponseMessageType) response.getResponseMessages().getItems().get(0);
        }
        if (message == null) {
            throw new ExchangeException("Updating failed.");
        } else if (message.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException("Updating failed. Response code: {0}, Message text: {1}",
                    TypeConverter.box(message.getResponseCode()),
                    message.getMessageText());
        }

        // The item returned by UpdateItem gives the URI after the update; it replaces OBJECT_URI
        // and is returned to the caller.
        String responseUri = toItemUri(message.getItems().getItems()[0].getItemId());
        task.setProperty(KnownPropertyList.OBJECT_URI, responseUri);

        return responseUri;
    }

    // Return the changes to update the task from updatedBaseTask to updatedTask.
    // Every first class field that has a value in updatedTask is set, and fields
    // that had a value in updatedBaseTask but no longer have one are deleted.
    // Extended properties are compared separately.
    protected ItemChangeDescriptionType[] getTaskChanges(TaskType updatedTask, TaskType updatedBaseTask) {
        // Changes are collected in a fixed order: first-class fields first, then extended
        // properties. For example, a new subject "Report" over an old null gives a set, a new null
        // over an old "X" gives a delete, and null on both sides adds nothing.
        List<ItemChangeDescriptionType> changes = new List<ItemChangeDescriptionType>();

        // Handle all first class properties
        // For each property: if the new item has a value, issue a SetItemField;
        // if only the original item had a value, issue a DeleteItemField.

        addFieldChange(changes, UnindexedFieldURIType.ITEM_SUBJECT,
                (Object) updatedTask.getSubject(),
                updatedTask.getSubject() != null,
                updatedBaseTask.getSubject() != null);

        // Reference-typed fields treat null as "no value", so presence is decided by null checks
        // on each side.
        addFieldChange(changes, UnindexedFieldURIType.TASK_BILLING_INFORMATION,
                (Object) updatedTask.getBillingInformation(),
                updatedTask.getBillingInformation() != null,
                updatedBaseTask.getBillingInformation() != null);

        addFieldChange(changes, UnindexedFieldURIType.ITEM_BODY,
                (Object) updatedTask.getBody(),
                updatedTask.getBody() != null,
                updatedBaseTask.getBody() != null);

        addFieldChange(changes, UnindexedFieldURIType.TASK_RECURRENCE,
                (Object) updatedTask.getRecurrence(),
                updatedTask.getRecurrence() != null,
                updatedBaseTask.getRecurrence() != null);

        addFieldChange(changes, UnindexedFieldURIType.TASK_MILEAGE,
                (Object) updatedTask.getMileage(),
                updatedTask.getMileage() != null,
                updatedBaseTask.getMileage() != null);

        // Companies and every field below use the Specified flags to decide presence instead of
        // null checks.
        addFieldChange(changes, UnindexedFieldURIType.TASK_COMPANIES,
                (Object) updatedTask.getCompaniesArray(),
                updatedTask.getCompaniesSpecified(),
                updatedBaseTask.getCompaniesSpecified());

        // Date, number, enum and flag values are boxed before being handed to addFieldChange,
        // which forwards them to buildTaskFieldValue.
        addFieldChange(changes, UnindexedFieldURIType.TASK_DUE_DATE,
                (Object) TypeConverter.box(updatedTask.getDueDate()),
                updatedTask.getDueDateSpecified(),
                updatedBaseTask.getDueDateSpecified());

        addFieldChange(changes, UnindexedFieldURIType.TASK_START_DATE,
                (Object) TypeConverter.box(updatedTask.getStartDate()),
                updatedTask.getStartDateSpecified(),
                updatedBaseTask.getStartDateSpecified());

        addFieldChange(changes, UnindexedFieldURIType.TASK_PERCENT_COMPLETE,
                (Object) TypeConverter.box(updatedTask.getPercentComplete()),
                updatedTask.getPercentCompleteSpecified(),
                updatedBaseTask.getPercentCompleteSpecified());

        addFieldChange(changes, UnindexedFieldURIType.ITEM_IMPORTANCE,
                (Object) TypeConverter.box(updatedTask.getImportance()),
                updatedTask.getImportanceSpecified(),
                updatedBaseTask.getImportanceSpecified());

        addFieldChange(changes, UnindexedFieldURIType.TASK_ACTUAL_WORK,
                (Object) TypeConverter.box(updatedTask.getActualWork()),
                updatedTask.getActualWorkSpecified(),
                updatedBaseTask.getActualWorkSpecified());

        addFieldChange(changes, UnindexedFieldURIType.TASK_TOTAL_WORK,
                (Object) TypeConverter.box(updatedTask.getTotalWork()),
                updatedTask.getTotalWorkSpecified(),
                updatedBaseTask.getTotalWorkSpecified());

        // The reminder due time passes through the same server time zone adjustment as the task
        // dates in buildTaskFieldValue.
        addFieldChange(changes, UnindexedFieldURIType.ITEM_REMINDER_DUE_BY,
                (Object) TypeConverter.box(updatedTask.getReminderDueBy()),
                updatedTask.getReminderDueBySpecified(),
                updatedBaseTask.getReminderDueBySpecified());

        addFieldChange(changes, UnindexedFieldURIType.ITEM_REMINDER_IS_SET,
                (Object) TypeConverter.box(updatedTask.isReminderIsSet()),
                updatedTask.getReminderIsSetSpecified(),
                updatedBaseTask.getReminderIsSetSpecified());

        addFieldChange(changes, UnindexedFieldURIType.TASK_STATUS,
                (Object) TypeConverter.box(updatedTask.getStatus()),
                updatedTask.getStatusSpecified(),
                updatedBaseTask.getStatusSpecified());

        addFieldChange(changes, UnindexedFieldURIType.TASK_COMPLETE_DATE,
                (Object) TypeConverter.box(updatedTask.getCompleteDate()),
                updatedTask.getCompleteDateSpecified(),
                updatedBaseTask.getCompleteDateSpecified());

        // Handle all extended properties
        addExtendedPropertyChanges(changes, updatedTask, updatedBaseTask);

        // The list is copied to an array in the same order the changes were added.
        return (ItemChangeDescriptionType[]) changes.toArray(new ItemChangeDescriptionType[0]);
    }

    // Issue a SetItemField if the field has a value or a DeleteItemField if
    // the field had a value previously but no longer has one.
    void addFieldChange(List<ItemChangeDescriptionType> changes,
                        UnindexedFieldURIType field,
                        Object fieldValue,
                        boolean hasValue,
                        boolean previousHasValue) {
        // Builds the field path and the value-carrying TaskType before deciding what to do.
        // buildTaskFieldValue runs even when nothing will be added, so a field it does not handle
        // throws here regardless of the flags.
        PathToUnindexedFieldType propPath = new PathToUnindexedFieldType();
        propPath.setFieldURI(field);

        TaskType taskFieldValue = buildTaskFieldValue(field, fieldValue);

        // Decision table: a new value always gives a set, whether or not one existed before; no
        // new value with an old one gives a delete; no value on either side adds nothing.
        if ((!hasValue) && previousHasValue) {
            // The property previously had a value but no longer
            // has one - delete the property
            DeleteItemFieldType delete = new DeleteItemFieldType();
            delete.setItem(propPath);
            changes.addItem(delete);
        } else if (hasValue) {
            // The property has a value in the changes - set the field
            SetItemFieldType set = new SetItemFieldType();
            set.setItem(propPath);
            // The set change carries both the field path and a TaskType in which only that field
            // is filled in.
            set.setItem1(taskFieldValue);
            changes.addItem(set);
        }
    }


    // Build the correct TaskType data to send down the wire
    // when setting the field value.
    protected TaskType buildTaskFieldValue(UnindexedFieldURIType propertyTag,
                                           Object fieldValue) {
        // Returns a fresh TaskType holding only the field named by propertyTag; every other field
        // stays unset.
        TaskType taskFieldValue = new TaskType();
        switch (propertyTag) {
            case ITEM_SUBJECT:

                String subject = (String) fieldValue;
                // A null subject is sent as an empty string rather than leaving the field unset;
                // billing information and mileage below follow the same rule.
                if (subject == null) subject = "";
                taskFieldValue.setSubject(subject);
                break;
            case TASK_RECURRENCE:

                TaskRecurrenceType recur = (TaskRecurrenceType) fieldValue;
                taskFieldValue.setRecurrence(recur);
                break;
            case ITEM_BODY:

                BodyType body = (BodyType) fieldValue;
                taskFieldValue.setBody(body);
                break;
            case TASK_BILLING_INFORMATION:

                String billing = (String) fieldValue;
                if (billing == null) billing = "";
                taskFieldValue.setBillingInformation(billing);
                break;
            case TASK_COMPANIES:

                // The companies value is cast to a string array, and a null result is sent as an
                // empty array.
                String[] companies = TypeConverter.castArray(fieldValue, String[].class);
                if (companies == null) companies = new String[]{};
                taskFieldValue.setCompanies(companies);
                break;
            case TASK_MILEAGE:

                String mileage = (String) fieldValue;
                if (mileage == null) mileage = "";
                taskFieldValue.setMileage(mileage);
                break;
            case TASK_DUE_DATE:
                // Dates are converted to DateTime, adjusted with the inherited serverTimeZone and
                // converted back to an XML calendar. A null value leaves the field unset, and the
                // other date fields below follow the same steps.
                if (fieldValue != null) {
                    taskFieldValue.setDueDate(DateTimeConverter.toXmlCalendar(TimeZoneAdjuster.adjust(
                            DateTimeConverter.toDateTime((XMLGregorianCalendar) fieldValue), serverTimeZone)));
                }
                break;
            case TASK_START_DATE:
                if (fieldValue != null) {
                    taskFieldValue.setStartDate(DateTimeConverter.toXmlCalendar(TimeZoneAdjuster.adjust(
                            DateTimeConverter.toDateTime((XMLGregorianCalendar) fieldValue), serverTimeZone)));
                }
                break;
            case TASK_PERCENT_COMPLETE:

                // The boxed value is unboxed to a double for the percent complete field.
                taskFieldValue.setPercentComplete(TypeConverter.unbox(fieldValue, double.class));
                break;
            case ITEM_IMPORTANCE:

                ImportanceChoicesType importance = (ImportanceChoicesType) fieldValue;
                taskFieldValue.setImportance(importance);
                break;
            case TASK_ACTUAL_WORK:

                // Actual work and total work below are unboxed to int.
                taskFieldValue.setActualWork(TypeConverter.unbox(fieldValue, int.class));
                break;
            case TASK_TOTAL_WORK:

                taskFieldValue.setTotalWork(TypeConverter.unbox(fieldValue, int.class));
                break;
            case ITEM_REMINDER_DUE_BY:
                if (fieldValue != null) {
                    taskFieldValue.setReminderDueBy(DateTimeConverter.toXmlCalendar(TimeZoneAdjuster.adjust(
                            DateTimeConverter.toDateTime((XMLGregorianCalendar) fieldValue), serverTimeZone)));
                }
                break;
            case ITEM_REMINDER_IS_SET:

                // The reminder flag is cast to Boolean and set on the value-carrying task.
                taskFieldValue.setReminderIsSet((Boolean) fieldValue);
                break;
            case TASK_STATUS:

                TaskStatusType status = (TaskStatusType) fieldValue;
                taskFieldValue.setStatus(status);
                break;
            case TASK_COMPLETE_DATE:
                if (fieldValue != null) {
                    taskFieldValue.setCompleteDate(DateTimeConverter.toXmlCalendar(TimeZoneAdjuster.adjust(
                            DateTimeConverter.toDateTime((XMLGregorianCalendar) fieldValue), serverTimeZone)));
                }
                break;
            default:
                // Any field not handled above throws, so a field added to getTaskChanges also
                // needs a case here.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        new Object[]{TypeConverter.box(propertyTag)});
        }

        return taskFieldValue;
    }

    // Compare the extended properties. Every property of the updatedTask gets set,
    // and properties of the updatedBaseTask that no longer exist in the updatedTask
    // get deleted. Ignored and excluded properties are skipped.
    protected void addExtendedPropertyChanges(
            List<ItemChangeDescriptionType> changes,
            TaskType updatedTask,
            TaskType updatedBaseTask) {
        // Each side's extended properties go into a dictionary keyed by PropertyDescriptor. Where
        // the same descriptor appears twice, the first occurrence wins because of the containsKey
        // check.
        Dictionary<PropertyDescriptor, ExtendedPropertyType> updatedTaskProperties =
                new Dictionary<PropertyDescriptor, ExtendedPropertyType>();
        Dictionary<PropertyDescriptor, ExtendedPropertyType> updatedBaseTaskProperties =
                new Dictionary<PropertyDescriptor, ExtendedPropertyType>();

        // put properties from the base item into a dictionary
        if (updatedBaseTask.getExtendedProperty() != null) {
            for (ExtendedPropertyType exProp : updatedBaseTask.getExtendedProperty()) {
                // The extended field URI is turned into a descriptor so both sides can be matched
                // by property identity rather than by object reference.
                PropertyDescriptor propId = toPropertyDescriptor(exProp.getExtendedFieldURI());
                // Only tag-based descriptors are checked against isIgnoredTag; named properties
                // are never filtered at this step.
                PidTagPropertyDescriptor mapiTag = TypeConverter.safeCast(propId, PidTagPropertyDescriptor.class);
                if ((mapiTag != null) && (isIgnoredTag(mapiTag))) {
                    // filter properties that are known to cause problems
                    continue;
                }
                if (!updatedBaseTaskProperties.containsKey(propId)) {
                    updatedBaseTaskProperties.addItem(propId, exProp);
                }
            }
        }

        // put properties from the updated item into a dictionary
        if (updatedTask.getExtendedProperty() != null) {
            for (ExtendedPropertyType exProp : updatedTask.getExtendedProperty()) {
                PropertyDescriptor propId = toPropertyDescriptor(exProp.getExtendedFieldURI());
                PidTagPropertyDescriptor mapiTag = TypeConverter.safeCast(propId, PidTagPropertyDescriptor.class);
                if ((mapiTag != null) && (isIgnoredTag(mapiTag))) {
                    // filter properties that are known to cause problems
                    continue;
                }
                if (!updatedTaskProperties.containsKey(propId)) {
                    updatedTaskProperties.addItem(propId, exProp);
                }
            }
        }
        // Every remaining property of the new task is set, even when its value equals the base
        // one; for example, an unchanged category value is sent again.
        for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> keyValuePair : updatedTaskProperties) {
            PropertyDescriptor propId = keyValuePair.getKey();
            ExtendedPropertyType exProp = keyValuePair.getValue();
            // Descriptors handled as first-class fields are skipped so their value is not sent a
            // second time as an extended property.
            if (isExcludedProperty(propId)) continue;
            TaskType taskFieldValue = new TaskType();
            taskFieldValue.setExtendedProperty(new ExtendedPropertyType[]{exProp});
            SetItemFieldType set = new SetItemFieldType();
            set.setItem(exProp.getExtendedFieldURI());
            set.setItem1(taskFieldValue);
            changes.addItem(set);
        }

        // Deletes are issued only for base properties that are absent from the new task after
        // filtering, and excluded descriptors are skipped here too.
        for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> keyValuePair : updatedBaseTaskProperties) {
            PropertyDescriptor propId = keyValuePair.getKey();
            if (isExcludedProperty(propId)) continue;
            ExtendedPropertyType exProp = keyValuePair.getValue();
            if (!updatedTaskProperties.containsKey(propId)) {
                DeleteItemFieldType delete = new DeleteItemFieldType();
                delete.setItem(exProp.getExtendedFieldURI());
                changes.addItem(delete);
            }
        }
    }

    // Properties already handled as first class fields
    protected boolean isExcludedProperty(PropertyDescriptor propId) {
        // Lists MESSAGE_CLASS and the descriptors that getTaskChanges already sends as first-class
        // fields. A descriptor missing from this list would be written both as a field and as an
        // extended property.
        return (
                (PropertyDescriptor.op_Equality(propId, KnownPropertyList.MESSAGE_CLASS) ||
                        PropertyDescriptor.op_Equality(propId, KnownPropertyList.TAG_SUBJECT) ||
                        PropertyDescriptor.op_Equality(propId, KnownPropertyList.RECURRENCE_PATTERN) ||
                        PropertyDescriptor.op_Equality(propId, KnownPropertyList.BODY) ||
                        PropertyDescriptor.op_Equality(propId, KnownPropertyList.BILLING) ||
                        PropertyDescriptor.op_Equality(propId, KnownPropertyList.COMPANIES) ||
                        PropertyDescriptor.op_Equality(propId, KnownPropertyList.MILEAGE) ||
                        PropertyDescriptor.op_Equality(propId, KnownPropertyList.TASK_DUE_DATE) ||
                        PropertyDescriptor.op_Equality(propId, KnownPropertyList.TASK_START_DATE) ||
                        PropertyDescriptor.op_Equality(propId, KnownPropertyList.PERCENT_COMPLETE) ||
                        PropertyDescriptor.op_Equality(propId, KnownPropertyList.IMPORTANCE) ||
                        PropertyDescriptor.op_Equality(propId, KnownPropertyList.TASK_ACTUAL_EFFORT) ||
                        PropertyDescriptor.op_Equality(propId, KnownPropertyList.TASK_ESTIMATED_EFFORT) ||
                        PropertyDescriptor.op_Equality(propId, KnownPropertyList.REMINDER_SET) ||
                        PropertyDescriptor.op_Equality(propId, KnownPropertyList.TASK_STATUS) ||
                        PropertyDescriptor.op_Equality(propId, KnownPropertyList.TASK_DATE_COMPLETED)
                )
        );
    }

    /**
     * Updates a task.
     *
     * @param newTask Task to update.
     * @throws ExchangeException Operation has failed.
     */
    public void updateTask(ExchangeTask newTask) {
        // Delegates with options set to 0.
        updateTask(newTask, 0);
    }

    /**
     * Updates a task.
     *
     * @param newTask Task to update.
     * @param options Update options; currently not used.
     * @throws ExchangeException Operation has failed.
     */
    public void updateTask(ExchangeTask newTask, int options) {
        // A null task and an empty unique URI are rejected before anything is fetched.
        if (newTask == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(newTask.getUniqueUri())) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // The base copy is fetched with the default fields only, so extended properties outside
        // the common and task sets are never deleted by this overload.
        MapiTask originalTask = fetchMapiTask(newTask.getUniqueUri());

        // Both copies go through the same wrapper conversion so the diff compares values of the
        // same form.
        TaskType newerTask = (new TaskItemWrapper(newTask)).toTaskType();
        TaskType oldTask = (new TaskItemWrapper(originalTask)).toTaskType();

        ItemChangeType change = new ItemChangeType();
        // The target id is parsed from the task's own URI, unlike the MapiTask overload, which
        // uses the fetched item's id.
        change.setItem(toItemId(newTask.getUniqueUri()));
        change.setUpdates(getTaskChanges(newerTask, oldTask));

        UpdateItemType updateItem = new UpdateItemType();
        updateItem.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        updateItem.setItemChanges(new ItemChangeType[]{change});

        // The request carries a single item change, so only the first response message is examined
        // below.
        UpdateItemResponseType response = getRequestHandler().updateItem(updateItem);

        UpdateItemResponseMessageType message = null;
        if (response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0) {
            message = (UpdateItemResponseMessageType) response.getResponseMessages().getItems().get(0);
        }
        if (message == null) {
            throw new ExchangeException("Updating failed.");
        } else if (message.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException("Updating failed. Response code: {0}, Message text: {1}",
                    TypeConverter.box(message.getResponseCode()),
                    message.getMessageText());
        }

        // The id returned by the update becomes the task's new unique URI; this overload returns
        // nothing, so callers read it back through getUniqueUri.
        String responseUri = toItemUri(message.getItems().getItems()[0].getItemId());
        newTask.setUniqueUri(responseUri);
    }
}
