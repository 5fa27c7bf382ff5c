/*
 * Creates, reads, lists and updates Exchange tasks over Exchange Web Services, as either MapiTask
 * or ExchangeTask objects. Each operation builds an EWS request object, sends it through the
 * EwsService returned by getService(), and converts between the wire TaskType and the task classes
 * with TaskMapper. Creating a task that has attachments takes two requests: the item is created
 * first, then its attachments, and the item URI is rebuilt from the attachment response. Updates
 * first read the server's current copy, map both copies to TaskType, and send the set and delete
 * changes built by getChangeDescriptions, addFieldChange and addExtendedPropertyChanges.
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

/**
 * Declares no fields of its own; getService, getFolderId, toUri, toItemId, findItems,
 * buildPropertyPaths, getTimezoneId, timeZone and the other helpers used here are inherited, so
 * every method depends on the connection state set up by the base constructor.
 */
abstract class ExchangeTaskService extends ExchangeServiceBase2 {
    ExchangeTaskService(String exchangeUrl, ICredentials credentials, WebProxy webProxy) {
        // Passes the endpoint, credentials and proxy straight to the base class, which keeps them
        // for the requests made by this class.
        super(exchangeUrl, credentials, webProxy);
    }

    /// <summary>
    /// Creates new task on server.
    /// </summary>
    /// <param name="folderUri">Folder to create the task in.</param>
    /// <param name="task"><![CDATA[Mapi/MAPI task]]> to save at the server.</param>
    /// <returns>Unique URI of the created task.</returns>
    String createMapiTask(String folderUri, MapiTask task) {
        // Detect arguments
        if (StringHelper.isNullOrEmpty(folderUri)) {
            // An empty folder URI is rejected the same as null, and the folder is checked before
            // the task, so a call with both missing reports the folder.
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        else if (task == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Compose request for creation
        CreateItemType item = new CreateItemType();
        {
            // The request holds a single task item, mapped from the MapiTask without a time zone
            // id; createTask passes getTimezoneId() to its mapper instead.
            item.setItems(new NonEmptyArrayOfAllItemsType());
            item.getItems().setItems(new ItemType[1]);
            item.getItems().getItems().add(new TaskMapper(task).toTaskType());
            item.setSavedItemFolderId(new TargetFolderIdType());
            // getFolderId turns the folder URI into the folder id the server saves the new item
            // under.
            item.getSavedItemFolderId().setItem(getFolderId(folderUri));
        }

        // Make request
        EwsService svc = getService();
        // The service instance is kept in a local so the same one also sends the attachment
        // request below.
        CreateItemResponseType responseItem = svc.createItem(item);
        String instanceKey;

        // Analyze result
        if (((ResponseMessageType)responseItem.getResponseMessages().getItems().get(0)).getResponseClass() == ResponseClassType.SUCCESS) {
            // Only the first response message is read because the request carried one item; its
            // first returned item carries the id and change key of the new task.
            ItemType task2 = ((ItemInfoResponseMessageType)responseItem.getResponseMessages().getItems().get(0)).getItems().getItems()[0];
            instanceKey = toUri(task2.getItemId());
            // The URI is written to the task right away, so if the attachment step below throws,
            // the task still points at the item already created on the server.
            task.setProperty(KnownPropertyList.OBJECT_URI, instanceKey);

            // Add attachments
            if (task.getAttachments().size() > 0) {
                // All attachments go in one CreateAttachment request whose parent is the id just
                // returned, so they can only be added after the item exists.
                CreateAttachmentType createAtt = new CreateAttachmentType();
                createAtt.setParentItemId(task2.getItemId());
                createAtt.setAttachments(new AttachmentType[task.getAttachments().size()]);
                for (int i = 0; i < task.getAttachments().size(); i++) {
                    FileAttachmentType att = new FileAttachmentType();
                    // Each attachment is serialized with saveContent into an in-memory buffer
                    // whose bytes become the file attachment content; the finally block disposes
                    // the buffer even when saving throws.
                    MemoryStream stream = new MemoryStream();
                    try {
                        task.getAttachments().get_Item(i).saveContent(stream);
                        stream.seek(0, 0);
                        att.setContent(stream.toArray());
                    } finally {
                        if (stream != null) stream.dispose();
                    }
                    // The display name of the MAPI attachment becomes the file attachment name on
                    // the server.
                    att.setName(task.getAttachments().get_Item(i).getDisplayName());
                    createAtt.getAttachments().add(att);
                }

                CreateAttachmentResponseType responseAtt = svc.createAttachment(createAtt);
                // The first attachment response that is not SUCCESS aborts with ExchangeException;
                // the created item is not deleted, and attachments stored before the failure stay
                // on it.
                for (ResponseMessageType en : responseAtt.getResponseMessages().getItems()) {
                    if (en.getResponseClass() != ResponseClassType.SUCCESS)
                        throw new ExchangeException(
                                StringHelper.format("Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}",
                                        new Object[] { TypeConverter.box(en.getResponseCode()),
                                        en.getMessageText() }));
                }

                // In EWS, adding attachments changes the parent item's change key, so the URI is
                // rebuilt from the RootItemId and RootItemChangeKey reported for the first
                // attachment and replaces the value stored after creation.
                AttachmentInfoResponseMessageType attInfo = (AttachmentInfoResponseMessageType)responseAtt.getResponseMessages().getItems().get(0);
                ItemIdType taskIdTmp = new ItemIdType();
                taskIdTmp.setId(attInfo.getAttachments().get(0).getAttachmentId().getRootItemId());
                taskIdTmp.setChangeKey(attInfo.getAttachments().get(0).getAttachmentId().getRootItemChangeKey());
                instanceKey = toUri(taskIdTmp);
                task.setProperty(KnownPropertyList.OBJECT_URI, instanceKey);
            }
        }
        else {
            // A failed creation throws with the server's response code and message text; in this
            // case the task gets no OBJECT_URI.
            throw new ExchangeException(StringHelper.format("Creation failed. Response code: {0}, Message text: {1}",
                    new Object[] { TypeConverter.box(((ResponseMessageType)responseItem.getResponseMessages().getItems().get(0)).getResponseCode()),
                    ((ResponseMessageType)responseItem.getResponseMessages().getItems().get(0)).getMessageText() }));
        }
        // Holds the post-attachment URI when attachments were added, otherwise the URI from the
        // creation response.
        return instanceKey;
    }

    public String createTask(ExchangeTask task) {
        // Saves to the tasks folder URI taken from getMailboxInfo(), so this overload costs a
        // mailbox information lookup before the create request.
        return createTask(getMailboxInfo().getTasksUri(), task);
    }

    /**
     * Follows the same two-step flow as createMapiTask, but stores the result with setUniqueUri,
     * and both returns and leaves on the task the URI that holds after any attachment upload.
     */
    public String createTask(String folder, ExchangeTask task) {
        // Detect arguments
        if (StringHelper.isNullOrEmpty(folder)) {
            // Null and empty folder URIs are both rejected before the task is checked.
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        else if (task == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Compose request
        CreateItemType request = new CreateItemType();
        {
            request.setItems(new NonEmptyArrayOfAllItemsType());
            request.getItems().setItems(new ItemType[1]);
            // The mapper gets the service time zone id, so ExchangeTask date values are mapped
            // with that zone when the TaskType is built.
            TaskMapper tm = new TaskMapper(task, getTimezoneId());
            request.getItems().getItems().add(tm.toTaskType());
            request.setSavedItemFolderId(new TargetFolderIdType());
            request.getSavedItemFolderId().setItem(getFolderId(folder));
        }

        // Make request
        EwsService svc = getService();
        CreateItemResponseType response = svc.createItem(request);

        // Analyze result
        if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() == ResponseClassType.SUCCESS) {
            ItemType task2 = ((ItemInfoResponseMessageType)response.getResponseMessages().getItems().get(0)).getItems().getItems()[0];
            // The URI is set before attachments are sent, so a later attachment failure leaves the
            // task pointing at the item already created.
            task.setUniqueUri(toUri(task2.getItemId()));

            // Add attachments
            if (task.getAttachments().size() > 0) {
                CreateAttachmentType createAtt = new CreateAttachmentType();
                createAtt.setParentItemId(task2.getItemId());
                createAtt.setAttachments(new AttachmentType[task.getAttachments().size()]);
                for (int i = 0; i < task.getAttachments().size(); i++) {
                    FileAttachmentType att = new FileAttachmentType();
                    MemoryStream stream = new MemoryStream();
                    try {

                        // ExchangeTask attachments are serialized with writeContent and named with
                        // getName, unlike the MAPI path, which uses saveContent and
                        // getDisplayName.
                        task.getAttachments().get_Item(i).writeContent(stream);
                        stream.seek(0, 0);
                        att.setContent(stream.toArray());
                    } finally {
                        if (stream != null) stream.dispose();
                    }
                    att.setName(task.getAttachments().get_Item(i).getName());
                    createAtt.getAttachments().add(att);
                }

                CreateAttachmentResponseType responseAtt = svc.createAttachment(createAtt);
                for (ResponseMessageType en : responseAtt.getResponseMessages().getItems()) {
                    // Any failed attachment message throws; there is no rollback of the item or of
                    // the attachments already added.
                    if (en.getResponseClass() != ResponseClassType.SUCCESS)
                        throw new ExchangeException(
                                StringHelper.format("Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}",
                                        new Object[] { TypeConverter.box(en.getResponseCode()),
                                        en.getMessageText() }));
                }

                // The attachment response carries the parent's new id and change key, which
                // replace the URI set after creation.
                AttachmentInfoResponseMessageType attInfo = (AttachmentInfoResponseMessageType)responseAtt.getResponseMessages().getItems().get(0);
                ItemIdType taskIdTmp = new ItemIdType();
                taskIdTmp.setId(attInfo.getAttachments().get(0).getAttachmentId().getRootItemId());
                taskIdTmp.setChangeKey(attInfo.getAttachments().get(0).getAttachmentId().getRootItemChangeKey());
                task.setUniqueUri(toUri(taskIdTmp));
            }
        }
        else {
            // The exception text is formatted with the response code and message text of the first
            // response message.
            throw new ExchangeException(StringHelper.format(
                    StringDecoder.decode(new byte[]{}),
                    new Object[] { TypeConverter.box(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()),
                    ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText() }));
        }
        // Returns the value held by the task, so callers get the same URI that was stored on it.
        return task.getUniqueUri();
    }

    /// <summary>
    /// Extracts task from exchange server by identifier. 
    /// </summary>
    /// <remarks>It is recommended to use <see cref="fetchMapiTasks(java.lang.Iterable&lt;String&gt;,java.lang.Iterable&lt;PropertyDescriptor&gt;)"/> method instead.</remarks>
    /// <param name="taskUri">Unique URI of the task.</param>
    /// <returns>New <see cref="MapiTask"/> instance.</returns>
    @Deprecated
    public MapiTask fetchMapiTask(String taskUri) {
        // A null property list means only the default COMMON and TASK property sets are requested.
        return fetchMapiTask(taskUri, null);
    }

    /// <summary>
    /// Extracts task from exchange server by identifier. 
    /// </summary>
    /// <remarks>It is recommended to use <see cref="fetchMapiTasks(java.lang.Iterable&lt;String&gt;,java.lang.Iterable&lt;PropertyDescriptor&gt;)"/> method instead.</remarks>
    /// <param name="taskUri">Unique URI of the task.</param>
    /// <param name="customProperties">List of properties to be loaded in addition to properties loaded by default.</param>
    /// <returns>New <see cref="MapiTask"/> instance.</returns>
    @Deprecated
    public MapiTask fetchMapiTask(String taskUri, Iterable<PropertyDescriptor> customProperties) {
        // Wraps the single URI in a one-element list; null is returned when the list comes back
        // empty, for example when the server answers that id with a transient internal error,
        // which fetchMapiTasks skips.
        IGenericList<MapiTask> tasks = fetchMapiTasks(Array.toGenericList(new String[] { taskUri }), customProperties);
        return tasks.size() > 0 ? tasks.get_Item(0) : null;
    }

    /// <summary>
    /// Extracts tasks from exchange server by identifiers. 
    /// </summary>
    /// <param name="taskUris">Unique URI list of the tasks.</param>
    /// <returns>List of <see cref="MapiTask"/> instances.</returns>
    public IGenericList<MapiTask> fetchMapiTasks(Iterable<String> taskUris) {
        // Requests only the default property sets, with no custom properties.
        return fetchMapiTasks(taskUris, null);
    }

    /// <summary>
    /// Extracts tasks from exchange server by identifiers. 
    /// </summary>
    /// <param name="taskUris">Unique URI list of the tasks.</param>
    /// <param name="customProperties">List of properties to be loaded in addition to properties loaded by default.</param>
    /// <returns>List of <see cref="MapiTask"/> instances.</returns>
    public IGenericList<MapiTask> fetchMapiTasks(Iterable<String> taskUris, Iterable<PropertyDescriptor> customProperties) {
        // Detect arguments
        if (taskUris == null) {
            // Only null is rejected; an empty iterable passes this check and a GetItem request
            // with no ids is still sent.
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        List<ItemIdType> itemIds = new List<ItemIdType>();
        List<MapiTask> tasks = new List<MapiTask>();

        for (String uri : taskUris) {
            // URIs are converted in iteration order, so the ids in the request follow the caller's
            // order.
            itemIds.addItem(toItemId(uri));
        }

        // Recurrence, attachments and body are always requested on top of the ALL_PROPERTIES base
        // shape, because that base shape does not return them.
        BasePathToElementType[] additionalProps = new BasePathToElementType[] {
                getFieldPath(UnindexedFieldURIType.TASK_RECURRENCE),
                getFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
                getFieldPath(UnindexedFieldURIType.ITEM_BODY)
        };
        // Selects the known property descriptors that belong to the COMMON or TASK property sets;
        // copies of the set GUID holders are passed, so the shared KnownPropertySets values are
        // not handed to find.
        PropertyDescriptor[] knownProperties = KnownPropertyList.getValues().find(new GuidHolder[] { KnownPropertySets.COMMON.copy(), KnownPropertySets.TASK.copy() });
        if (customProperties == null) {
            // A null list is replaced by an empty one so the loop below needs no null check.
            customProperties = Array.toGenericList(new PropertyDescriptor[0]);
        }
        List<PropertyDescriptor> props = new List<PropertyDescriptor>();
        for (PropertyDescriptor prop : customProperties) {
            props.add(prop);
        }
        // Custom properties come first and the known ones are appended; this method does not
        // remove a descriptor the caller already listed.
        props.addRange(Array.toGenericList(knownProperties));

        // Compose request
        GetItemType item = new GetItemType();
        item.setItemIds((BaseItemIdType[])itemIds.toArray(new BaseItemIdType[0]));
        item.setItemShape(new ItemResponseShapeType());
        item.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        // buildPropertyPaths turns the descriptors into extended property paths and combines them
        // with the three unindexed field paths above.
        item.getItemShape().setAdditionalProperties(buildPropertyPaths(props, Array.toGenericList(additionalProps)));

        // Read item
        GetItemResponseType response = getService().getItem(item);
        // EWS returns one response message per requested id; the raw-list cast lets the messages
        // be read as item-info messages without a copy.
        for (ItemInfoResponseMessageType msg : (java.util.List<ItemInfoResponseMessageType>)(java.util.List)response.getResponseMessages().getItems()) {
            if (msg.getResponseClass() == ResponseClassType.SUCCESS) {
                // Get task
                TaskType rspItem = TypeConverter.tryCast(msg.getItems().getItems()[0], TaskType.class);
                if (rspItem != null) {
                    // Create task
                    MapiTask task = new TaskMapper(rspItem, getTimezoneId()).toMapiTask();
                    // OBJECT_URI is filled from the returned id, so each task can go straight back
                    // into updateTask(MapiTask), which reads that property.
                    task.setProperty(KnownPropertyList.OBJECT_URI, toUri(rspItem.getItemId()));
                    tasks.addItem(task);
                }
                else {
                    throw new ExchangeException("Object(s) retrieving failed.");
                }
            }
            else if (msg.getResponseCode() == ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR) {
                // Transient server errors are skipped
            }
            else {
                // Throw exception
                throw new ExchangeException(StringHelper.format("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
                        new Object[] { TypeConverter.box(msg.getResponseCode()),
                        msg.getMessageText() }));
            }
        }

        // The list may be shorter than the input because ids answered with a transient server
        // error are left out; otherwise it keeps the order of the response messages.
        return tasks;
    }

    /// <summary>
    /// Fetchs the task.
    /// </summary>
    /// <param name="taskUri">The unique URI.</param>
    /// <returns>The fetched task with the given unique URI.</returns>
    public ExchangeTask fetchTask(String taskUri) {
        // Detect arguments
        if (StringHelper.isNullOrEmpty(taskUri)) {
            // Rejects null and empty URIs before any paths are built.
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // Requests the COMMON and TASK property sets plus recurrence, attachments and body; unlike
        // fetchMapiTasks, the set holders are passed without copying and no custom properties can
        // be added.
        BasePathToElementType[] unindexedProperties = buildPropertyPaths(Array.toGenericList(KnownPropertyList.getValues().find(new GuidHolder[] { KnownPropertySets.COMMON, KnownPropertySets.TASK })), Array.toGenericList(new BasePathToElementType[] {
                getFieldPath(UnindexedFieldURIType.TASK_RECURRENCE),
                getFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
                getFieldPath(UnindexedFieldURIType.ITEM_BODY),
        }));

        // Compose request
        GetItemType request = new GetItemType();
        ItemIdType itemUri = new ItemIdType();
        // Only the id part of the converted URI is copied, so the request carries no change key.
        itemUri.setId(toItemId(taskUri).getId());
        request.setItemIds(new BaseItemIdType[1]);
        // The request names exactly one item, so only the first response message is inspected
        // below.
        request.getItemIds().add(itemUri);
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        request.getItemShape().setAdditionalProperties(unindexedProperties);

        // Read item
        GetItemResponseType response = getService().getItem(request);

        if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() == ResponseClassType.SUCCESS) {
            ItemType properties = ((ItemInfoResponseMessageType)response.getResponseMessages().getItems().get(0)).getItems().getItems()[0];
            // A success message that returns no item is treated as a failure rather than giving a
            // null task.
            if (properties == null) {
                throw new ExchangeException(StringDecoder.decode(new byte[]{}));
            }

            // The item must be a TaskType; any other item type, such as a message stored in the
            // folder, throws instead of being converted.
            TaskType data = TypeConverter.tryCast(properties, TaskType.class);
            if (data == null) {
                throw new ExchangeException(StringHelper.concat(
                        new String[] {}));
            }

            ExchangeTask message = new TaskMapper(data, getTimezoneId()).toExchangeTask();

            // Attachments are fetched only when both the has-attachments value and its specified
            // flag are true and the returned attachment list is not empty.
            if (properties.hasAttachments() && properties.hasAttachmentsSpecified())
                if (properties.getAttachments() != null && properties.getAttachments().size() > 0) {
                    List<RequestAttachmentIdType> attachmentIds = new List<RequestAttachmentIdType>();
                    for (AttachmentType attachment : properties.getAttachments().getItemAttachmentOrFileAttachment()) {
                        // Null entries are skipped, and only the attachment id is copied into the
                        // request id.
                        if (attachment != null) {
                            RequestAttachmentIdType id = new RequestAttachmentIdType();
                            id.setId(attachment.getAttachmentId().getId());
                            attachmentIds.addItem(id);
                        }
                    }

                    // Attachment content comes from a separate request through fetchAttachments,
                    // and its result replaces the attachments set on the mapped task.
                    message.setAttachments(fetchAttachments((RequestAttachmentIdType[])attachmentIds.toArray(new RequestAttachmentIdType[0]),
                            true));
                }

            return message;
        }
        else {
            // A non-success answer throws with the response code and message text of the first
            // response message.
            throw new ExchangeException(StringHelper.format(
                    StringDecoder.decode(new byte[]{}),
                    new Object[] { TypeConverter.box(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()),
                    ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText() }));
        }
    }

    /// <summary>
    /// Lists tasks in Tasks folder.
    /// </summary>
    /// <returns><see cref="TaskCollection"/> containing list of <see cref="ExchangeTask"/> objects.</returns>
    public TaskCollection listTasks() {
        // Lists the mailbox tasks folder with maxNumberOfItems 0, no query and no recursion.
        return listTasks(getMailboxInfo().getTasksUri(), 0, null, false);
    }

    /// <summary>
    /// Lists tasks in specified folder.
    /// </summary>
    /// <param name="folder">Unique URI of the folder to list objects under.</param>
    /// <returns><see cref="TaskCollection"/> containing list of <see cref="ExchangeTask"/> objects.</returns>
    public TaskCollection listTasks(String folder) {
        // Uses maxNumberOfItems 0, no query and a non-recursive search.
        return listTasks(folder, 0, null, false);
    }

    /// <summary>
    /// Lists tasks in specified folder satisfying the defined filter.
    /// </summary>
    /// <param name="folder">Unique URI of the folder to list objects under.</param>
    /// <param name="query">Advanced search query conditions.</param>
    /// <returns><see cref="TaskCollection"/> containing list of <see cref="ExchangeTask"/> objects.</returns>
    public TaskCollection listTasks(String folder, MailQuery query) {
        // Uses maxNumberOfItems 0 and a non-recursive search.
        return listTasks(folder, 0, query, false);
    }

    /// <summary>
    /// Lists tasks in specified folder up to a max number of records.
    /// </summary>
    /// <param name="folder">Unique URI of the folder to list objects under.</param>
    /// <param name="maxNumberOfItems">Maximum number of objects to retrieve.</param>
    /// <returns><see cref="TaskCollection"/> containing list of <see cref="ExchangeTask"/> objects.</returns>
    public TaskCollection listTasks(String folder, int maxNumberOfItems) {
        // Uses no query and a non-recursive search.
        return listTasks(folder, maxNumberOfItems, null, false);
    }

    /// <summary>
    /// Lists tasks in specified folder up to a max number of records satisfying the defined filter.
    /// </summary>
    /// <param name="folder">Unique URI of the folder to list objects under.</param>
    /// <param name="maxNumberOfItems">Maximum number of objects to retrieve.</param>
    /// <param name="query">Advanced search query conditions.</param>
    /// <returns><see cref="TaskCollection"/> containing list of <see cref="ExchangeTask"/> objects.</returns>
    public TaskCollection listTasks(String folder, int maxNumberOfItems, MailQuery query) {
        // Uses a non-recursive search.
        return listTasks(folder, maxNumberOfItems, query, false);
    }

    /// <summary>
    /// Lists tasks in specified folder up to a max number of records satisfying the defined filter.
    /// </summary>
    /// <param name="folder">Unique URI of the folder to list objects under.</param>
    /// <param name="maxNumberOfItems">Maximum number of objects to retrieve.</param>
    /// <param name="query">Advanced search query conditions.</param>
    /// <param name="recursive">Indicates whether method should perform recursive search through all subfolders or not.</param>
    /// <returns><see cref="TaskCollection"/> containing list of <see cref="ExchangeTask"/> objects.</returns>
    public TaskCollection listTasks(String folder, int maxNumberOfItems, MailQuery query, boolean recursive) {
        // List items
        Iterable<ItemType> items = findItems(folder, maxNumberOfItems, query, recursive);
        // Listing costs two server calls: findItems locates the items, then toTaskCollection reads
        // each one in full with a GetItem request.
        return toTaskCollection(items);
    }

    /// <summary>
    /// Converts items of <see cref="ItemType"/> to tasks collection of <see cref="TaskCollection"/>.
    /// </summary>
    /// <param name="items">List of the items to be converted.</param>
    /// <returns>List of the items converted to <see cref="TaskCollection"/>.</returns>
    private TaskCollection toTaskCollection(Iterable<ItemType> items) {
        // Initialize task collection list
        TaskCollection list = new TaskCollection();

        // Check for null
        if (items == null) return list;

        // Format list of itemIds
        List<ItemIdType> itemIds = new List<ItemIdType>();
        // Only the id of each found item is copied, so the follow-up request carries no change
        // keys.
        for (ItemType item : items) {
            ItemIdType id = new ItemIdType();
            id.setId(item.getItemId().getId());
            itemIds.addItem(id);
        }
        // Returns early when nothing was found, so no GetItem request with an empty id list is
        // sent.
        if (itemIds.size() == 0) return list;

        // The same three unindexed fields as fetchMapiTasks are added, so listed tasks carry
        // recurrence, attachments and body.
        BasePathToElementType[] additionalProps = new BasePathToElementType[] {
                getFieldPath(UnindexedFieldURIType.TASK_RECURRENCE),
                getFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
                getFieldPath(UnindexedFieldURIType.ITEM_BODY)
        };

        // Initialize request
        GetItemType request = new GetItemType();
        // All found items are read in one batched request.
        request.setItemIds((BaseItemIdType[])itemIds.toArray(new BaseItemIdType[0]));
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

        // Properties already set on the request shape
        IGenericList<BasePathToElementType> olreadyloadedProps = toPathList(request.getItemShape().getAdditionalProperties());

        // Add unindexed fields
        request.getItemShape().setAdditionalProperties(mergePropertyPaths(olreadyloadedProps, Array.toGenericList(additionalProps), 1));

        EwsService svc = getService();
        // Unlike fetchMapiTasks, any non-success message below throws, transient errors included,
        // so one bad item fails the whole listing.
        GetItemResponseType response = svc.getItem(request);

        for (ResponseMessageType msg : response.getResponseMessages().getItems()) {
            // Detect if error occurred
            if (msg.getResponseClass() == ResponseClassType.SUCCESS) {
                // The cast assumes every success message is an item-info message, and only its
                // first item is read.
                ItemType properties = ((ItemInfoResponseMessageType)msg).getItems().getItems()[0];
                if (properties == null) {
                    // A success message with no item aborts the listing.
                    throw new ExchangeException(StringDecoder.decode(new byte[]{}));
                }

                // Convert item to appropriate type
                TaskType data = TypeConverter.tryCast(properties, TaskType.class);
                // A found item that is not a TaskType aborts the whole listing rather than being
                // skipped.
                if (data == null) {
                    throw new ExchangeException(StringHelper.concat(
                            new String[] {}));
                }

                // Add task to list
                list.addItem(new TaskMapper(data, getTimezoneId()).toExchangeTask());
            }
            else {
                // The error is formatted with the response code and message text of the failing
                // message.
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[] { TypeConverter.box(msg.getResponseCode()),
                        msg.getMessageText() }));
            }
        }

        // Return the final task list
        return list;
    }

    /// <summary>
    /// Updates existing <see cref="MapiTask"/> item to a server.
    /// </summary>
    /// <param name="task">Task data.</param>
    /// <returns>Unique URI of the task.</returns>
    public String updateTask(MapiTask task) {
        String uniqUri;
        {
            // The target URI is read from the task's OBJECT_URI property, which createMapiTask,
            // fetchMapiTasks and the update methods fill in.
            MapiProperty key = task.getProperty(KnownPropertyList.OBJECT_URI);
            uniqUri = key != null ? key.getString() : null;
        }

        // A task that was never saved or fetched has no OBJECT_URI and is rejected here, before
        // any request is made.
        if (uniqUri == null) {
            throw new AsposeArgumentException("Identifier is not defined");
        }

        // Requests no properties beyond the defaults when reading the current server copy.
        return updateTask(uniqUri, task, null);
    }

    /// <summary>
    /// Updates existing <see cref="MapiTask"/> item to a server.
    /// </summary>
    /// <param name="uri">The object URI of MapiTask to update.</param>
    /// <param name="task"><see cref="MapiTask"/> data.</param>
    /// <returns>Unique URI of the task.</returns>
    public String updateTask(String uri, MapiTask task) {
        // Requests no properties beyond the defaults when reading the current server copy.
        return updateTask(uri, task, null);
    }

    /// <summary>
    /// Updates existing <see cref="MapiTask"/> item to a server.
    /// </summary>
    /// <param name="uri">The object URI of MapiTask to update.</param>
    /// <param name="task"><see cref="MapiTask"/> data.</param>
    /// <param name="additionalProperties">List of properties requested from server for update.</param>
    /// <returns>Unique URI of the task.</returns>
    public String updateTask(String uri, MapiTask task, Iterable<PropertyDescriptor> additionalProperties) {
        // Detect arguments
        if (task == null) {
            // The task is checked before the URI, so a call with both missing reports the task.
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
        }
        else if (StringHelper.isNullOrEmpty(uri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        }

        // Read effective task state
        MapiTask current = fetchMapiTask(uri, additionalProperties);

        // Format
        TaskType t = new TaskMapper(task).toTaskType();
        // Format
        TaskType t2 = new TaskMapper(current).toTaskType();

        // The item to change is taken from the freshly fetched server copy, not from the uri
        // argument, so the request uses the id as the server just returned it.
        ItemChangeType itemChange = new ItemChangeType();
        itemChange.setItem(toItemId(current.getItemId()));
        // The caller's task is the new side and the server copy the old side;
        // getChangeDescriptions compares which fields each side specifies to choose set or delete
        // entries.
        itemChange.setUpdates(getChangeDescriptions(t, t2));

        UpdateItemType updateItem = new UpdateItemType();
        // AUTO_RESOLVE asks the server to resolve change-key conflicts itself instead of failing
        // the update.
        updateItem.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        updateItem.setItemChanges(new ItemChangeType[] { itemChange });

        UpdateItemResponseType response = getService().updateItem(updateItem);
        // msg stays null when the server returned no response messages, which is reported as a
        // plain failure below.
        UpdateItemResponseMessageType msg = (response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0) ? (UpdateItemResponseMessageType)response.getResponseMessages().getItems().get(0)
                : null;
        if (msg != null) {
            if (msg.getResponseClass() == ResponseClassType.SUCCESS) {
                // The update gives the item a new change key, so the returned id becomes the
                // task's new OBJECT_URI and the return value.
                String newUri = toUri(msg.getItems().getItems()[0].getItemId());
                task.setProperty(KnownPropertyList.OBJECT_URI, newUri);
                return newUri;
            }
            else {
                // A non-success answer throws with the server's response code and message text;
                // the task keeps its old OBJECT_URI.
                throw new ExchangeException("Updating failed. Response code: {0}, Message text: {1}",
                        TypeConverter.box(msg.getResponseCode()),
                        msg.getMessageText());
            }
        }
        else {
            // Reached only when the response held no messages at all.
            throw new ExchangeException("Updating failed.");
        }
    }

    /// <summary>
    /// Gets list of change descriptors for difference between two tasks.
    /// </summary>
    /// <param name="newTask">XML representation of new task.</param>
    /// <param name="oldTask">XML representation of old task.</param>
    /// <returns>List of change descriptors.</returns>
    protected ItemChangeDescriptionType[] getChangeDescriptions(TaskType newTask, TaskType oldTask) {
        // Typed field changes are added first, in a fixed order, and extended property changes are
        // appended after them.
        List<ItemChangeDescriptionType> changeDescriptions = new List<ItemChangeDescriptionType>();

        // For reference-typed fields a value counts as specified when it is not null, so a null
        // subject on the new task and a subject on the server copy gives a delete.
        addFieldChange(changeDescriptions, UnindexedFieldURIType.ITEM_SUBJECT, newTask.getSubject(), newTask.getSubject() != null, oldTask.getSubject() != null);
        addFieldChange(changeDescriptions, UnindexedFieldURIType.TASK_BILLING_INFORMATION, newTask.getBillingInformation(), newTask.getBillingInformation() != null, oldTask.getBillingInformation() != null);
        addFieldChange(changeDescriptions, UnindexedFieldURIType.ITEM_BODY, newTask.getBody(), newTask.getBody() != null, oldTask.getBody() != null);
        addFieldChange(changeDescriptions, UnindexedFieldURIType.TASK_RECURRENCE, newTask.getRecurrence(), newTask.getRecurrence() != null, oldTask.getRecurrence() != null);
        addFieldChange(changeDescriptions, UnindexedFieldURIType.TASK_MILEAGE, newTask.getMileage(), newTask.getMileage() != null, oldTask.getMileage() != null);
        // Companies, dates, numbers, enums and booleans use the TaskType specified flags instead
        // of null checks, because their values are boxed from fields that can hold a default value
        // while unset.
        addFieldChange(changeDescriptions, UnindexedFieldURIType.TASK_COMPANIES, newTask.getCompaniesArray(), newTask.getCompaniesSpecified(), oldTask.getCompaniesSpecified());
        addFieldChange(changeDescriptions, UnindexedFieldURIType.TASK_DUE_DATE, TypeConverter.box(newTask.getDueDate()), newTask.getDueDateSpecified(), oldTask.getDueDateSpecified());
        addFieldChange(changeDescriptions, UnindexedFieldURIType.TASK_START_DATE, TypeConverter.box(newTask.getStartDate()), newTask.getStartDateSpecified(), oldTask.getStartDateSpecified());
        addFieldChange(changeDescriptions, UnindexedFieldURIType.TASK_PERCENT_COMPLETE, TypeConverter.box(newTask.getPercentComplete()), newTask.getPercentCompleteSpecified(), oldTask.getPercentCompleteSpecified());
        addFieldChange(changeDescriptions, UnindexedFieldURIType.ITEM_IMPORTANCE, TypeConverter.box(newTask.getImportance()), newTask.getImportanceSpecified(), oldTask.getImportanceSpecified());
        addFieldChange(changeDescriptions, UnindexedFieldURIType.TASK_ACTUAL_WORK, TypeConverter.box(newTask.getActualWork()), newTask.getActualWorkSpecified(), oldTask.getActualWorkSpecified());
        addFieldChange(changeDescriptions, UnindexedFieldURIType.TASK_TOTAL_WORK, TypeConverter.box(newTask.getTotalWork()), newTask.getTotalWorkSpecified(), oldTask.getTotalWorkSpecified());
        addFieldChange(changeDescriptions, UnindexedFieldURIType.ITEM_REMINDER_DUE_BY, TypeConverter.box(newTask.getReminderDueBy()), newTask.getReminderDueBySpecified(), oldTask.getReminderDueBySpecified());
        addFieldChange(changeDescriptions, UnindexedFieldURIType.ITEM_REMINDER_IS_SET, TypeConverter.box(newTask.isReminderIsSet()), newTask.getReminderIsSetSpecified(), oldTask.getReminderIsSetSpecified());
        addFieldChange(changeDescriptions, UnindexedFieldURIType.TASK_STATUS, TypeConverter.box(newTask.getStatus()), newTask.getStatusSpecified(), oldTask.getStatusSpecified());
        addFieldChange(changeDescriptions, UnindexedFieldURIType.TASK_COMPLETE_DATE, TypeConverter.box(newTask.getCompleteDate()), newTask.getCompleteDateSpecified(), oldTask.getCompleteDateSpecified());
        // Extended properties are compared separately; fields already handled above are filtered
        // out there by isExcludedProperty.
        addExtendedPropertyChanges(changeDescriptions, newTask, oldTask);
        // The list is copied into an array because the update request takes
        // ItemChangeDescriptionType[].
        return (ItemChangeDescriptionType[])changeDescriptions.toArray(new ItemChangeDescriptionType[0]);
    }

    /// <summary>
    /// Adds update description for one field of the task.
    /// </summary>
    /// <param name="changeDscriptions">List to add description to.</param>
    /// <param name="field">Name of the field.</param>
    /// <param name="value">New value.</param>
    /// <param name="specified">Indicates whether field should be added.</param>
    /// <param name="oldSpecified">Indicates whether old field should be deleted.</param>
    void addFieldChange(List<ItemChangeDescriptionType> changeDscriptions, UnindexedFieldURIType field, Object value, boolean specified, boolean oldSpecified) {
        // The same field path is used whether the field ends up set or deleted.
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        path.setFieldURI(field);

        // The one-field task is built before the choice below, so createFieldTask also runs, and
        // can throw, for fields that end up deleted or skipped.
        TaskType task = createFieldTask(field, value);

        // New unset but old set gives a delete; new set gives a set, even when the value equals
        // the old one; both unset adds nothing. For example, subject "A" over "B" sets "A", while
        // no subject over "B" deletes it.
        if (!specified && oldSpecified) {
            DeleteItemFieldType deleteItemField = new DeleteItemFieldType();
            deleteItemField.setItem(path);
            changeDscriptions.addItem(deleteItemField);
        }
        else if (specified) {
            // A set entry pairs the field path with a task holding only that field's new value.
            SetItemFieldType setItemField = new SetItemFieldType();
            setItemField.setItem(path);
            setItemField.setItem1(task);
            changeDscriptions.addItem(setItemField);
        }
    }

    /// <summary>
    /// Creates internal task representation for single task field.
    /// </summary>
    /// <param name="field">Internal name of the field.</param>
    /// <param name="value">Field value.</param>
    /// <returns>Internal task representation filled with one field.</returns>
    protected TaskType createFieldTask(UnindexedFieldURIType field, Object value) {
        // Each call fills exactly one field of a new TaskType; a field not handled by the switch
        // throws AsposeArgumentOutOfRangeException.
        TaskType task = new TaskType();

        switch (field) {
            case ITEM_SUBJECT:
                String text = (String)value;
                // Subject, billing information and mileage replace a null value with an empty
                // string, so the task always carries a value for the field.
                if (text == null) text = "";
                task.setSubject(text);
                break;
            case TASK_RECURRENCE:
                // Recurrence, body, importance and status are copied as given, null included.
                TaskRecurrenceType recurrence = (TaskRecurrenceType)value;
                task.setRecurrence(recurrence);
                break;
            case ITEM_BODY:
                BodyType body = (BodyType)value;
                task.setBody(body);
                break;
            case TASK_BILLING_INFORMATION:
                String billingText = (String)value;
                if (billingText == null) billingText = "";
                task.setBillingInformation(billingText);
                break;
            case TASK_COMPANIES:
                String[] companies = TypeConverter.cast(value, String[].class);
                // A null or non-array companies value becomes an empty array.
                if (companies == null) companies = new String[0];
                task.setCompanies(companies);
                break;
            case TASK_MILEAGE:
                String mileageText = (String)value;
                if (mileageText == null) mileageText = "";
                task.setMileage(mileageText);
                break;
            case TASK_DUE_DATE:
                // Dates are converted from the XML calendar to a date-time, shifted into the time
                // zone held in timeZone, and converted back; a null date leaves the field unset.
                if (value != null)
                    task.setDueDate(DateTimeConverter.toXmlCalendar(ExchangeClientBase2.toTimeZone(DateTimeConverter.toDateTime((javax.xml.datatype.XMLGregorianCalendar)value), timeZone)));
                break;
            case TASK_START_DATE:
                if (value != null) task.setStartDate(DateTimeConverter.toXmlCalendar(ExchangeClientBase2.toTimeZone(DateTimeConverter.toDateTime((javax.xml.datatype.XMLGregorianCalendar)value), timeZone)));
                break;
            case TASK_PERCENT_COMPLETE:
                // Percent complete and both work values are unboxed to primitives before being
                // stored.
                task.setPercentComplete(TypeConverter.unbox(value, Double.TYPE));
                break;
            case ITEM_IMPORTANCE:
                ImportanceChoicesType importance = (ImportanceChoicesType)value;
                task.setImportance(importance);
                break;
            case TASK_ACTUAL_WORK:
                task.setActualWork(TypeConverter.unbox(value, Integer.TYPE));
                break;
            case TASK_TOTAL_WORK:
                task.setTotalWork(TypeConverter.unbox(value, Integer.TYPE));
                break;
            case ITEM_REMINDER_DUE_BY:
                if (value != null)
                    task.setReminderDueBy(DateTimeConverter.toXmlCalendar(ExchangeClientBase2.toTimeZone(DateTimeConverter.toDateTime((javax.xml.datatype.XMLGregorianCalendar)value), timeZone)));
                break;
            case ITEM_REMINDER_IS_SET:
                // The reminder flag is cast to Boolean and stored as given.
                task.setReminderIsSet((Boolean)value);
                break;
            case TASK_STATUS:
                TaskStatusType status = (TaskStatusType)value;
                task.setStatus(status);
                break;
            case TASK_COMPLETE_DATE:
                if (value != null)
                    task.setCompleteDate(DateTimeConverter.toXmlCalendar(ExchangeClientBase2.toTimeZone(DateTimeConverter.toDateTime((javax.xml.datatype.XMLGregorianCalendar)value), timeZone)));
                break;
            default:
                // Only the fifteen fields listed above are accepted; getChangeDescriptions uses
                // exactly these.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[] { TypeConverter.box(field) });
        }

        return task;
    }

    /// <summary>
    /// Adds update descriptions for extended properties of task.
    /// </summary>
    /// <param name="changeDscriptions">List to add descriptions to.</param>
    /// <param name="newTask">New version of the task.</param>
    /// <param name="oldTask">Old version of the task.</param>
    protected void addExtendedPropertyChanges(List<ItemChangeDescriptionType> changeDscriptions, TaskType newTask, TaskType oldTask) {
        // Each map keeps one entry per descriptor; when a task lists the same descriptor twice,
        // the first occurrence wins because of the containsKey checks below.
        Dictionary<PropertyDescriptor, ExtendedPropertyType> newProperties = new Dictionary<PropertyDescriptor, ExtendedPropertyType>();
        Dictionary<PropertyDescriptor, ExtendedPropertyType> oldProperties = new Dictionary<PropertyDescriptor, ExtendedPropertyType>();

        // Prepare old properties
        if (oldTask.getExtendedProperty() != null)
            for (ExtendedPropertyType property : oldTask.getExtendedProperty()) {
                // The extended field URI is turned into a descriptor so properties from both tasks
                // can be matched by descriptor rather than by URI object.
                PropertyDescriptor descriptor = toPropertyDescriptor(property.getExtendedFieldURI());
                PidTagPropertyDescriptor tag = TypeConverter.tryCast(descriptor, PidTagPropertyDescriptor.class);
                // Skipped tags are left out, and this map, named newProperties, collects the
                // properties of oldTask, the server copy.
                if ((tag == null || !isSkippedTag(tag)) && !newProperties.containsKey(descriptor)) {
                    newProperties.addItem(descriptor, property);
                }
            }

        // Prepare new properties
        if (newTask.getExtendedProperty() != null)
            for (ExtendedPropertyType property : newTask.getExtendedProperty()) {
                PropertyDescriptor descriptor = toPropertyDescriptor(property.getExtendedFieldURI());
                PidTagPropertyDescriptor tag = TypeConverter.tryCast(descriptor, PidTagPropertyDescriptor.class);
                // This map, named oldProperties, collects the properties of newTask, the caller's
                // task, with the same tag filter and first-wins rule.
                if ((tag == null || !isSkippedTag(tag)) && !oldProperties.containsKey(descriptor)) oldProperties.addItem(descriptor, property);
            }

        // Generate updates of changed values
        for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> en : oldProperties) {
            PropertyDescriptor property = en.getKey();
            ExtendedPropertyType data = en.getValue();
            // Properties also written as typed fields by getChangeDescriptions are left out so the
            // same value is not updated twice.
            if (isExcludedProperty(property)) continue;

            // Every remaining property of the caller's task gets a set entry, whether or not its
            // value differs from the server copy.
            TaskType task = new TaskType();
            task.setExtendedProperty(new ExtendedPropertyType[] { data });

            SetItemFieldType setItemField = new SetItemFieldType();
            // The property's own extended field URI is the path of the change, and the
            // one-property task carries the value.
            setItemField.setItem(data.getExtendedFieldURI());
            setItemField.setItem1(task);
            changeDscriptions.addItem(setItemField);
        }

        // Generate deletions of stale properties
        for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> en : newProperties) {
            PropertyDescriptor property = en.getKey();
            // Excluded properties are never deleted either, even when they exist only on the
            // server copy.
            if (isExcludedProperty(property)) continue;

            ExtendedPropertyType data = en.getValue();
            // A property present on the server copy but absent from the caller's task is deleted
            // by its extended field URI.
            if (!oldProperties.containsKey(property)) {
                DeleteItemFieldType deleteItemField = new DeleteItemFieldType();
                deleteItemField.setItem(data.getExtendedFieldURI());
                changeDscriptions.addItem(deleteItemField);
            }
        }
    }

    /// <summary>
    /// Indicates is the property should be ignored when updating.
    /// </summary>
    /// <param name="prop">Property to check.</param>
    /// <returns>Returns <b>true</b> if property should be ignored; otherwise <b>false</b>.</returns>
    protected boolean isExcludedProperty(PropertyDescriptor prop) {
        // True for the message class and for the descriptors that match the typed fields
        // getChangeDescriptions writes: subject, recurrence, body, billing, companies, mileage,
        // due and start dates, percent complete, importance, actual and estimated effort, reminder
        // flag, status and completion date.
        return PropertyDescriptor.op_Equality(prop, KnownPropertyList.MESSAGE_CLASS) || PropertyDescriptor.op_Equality(prop, KnownPropertyList.TAG_SUBJECT)
                || PropertyDescriptor.op_Equality(prop, KnownPropertyList.RECURRENCE_PATTERN)
                || PropertyDescriptor.op_Equality(prop, KnownPropertyList.BODY)
                || PropertyDescriptor.op_Equality(prop, KnownPropertyList.BILLING)
                || PropertyDescriptor.op_Equality(prop, KnownPropertyList.COMPANIES)
                || PropertyDescriptor.op_Equality(prop, KnownPropertyList.MILEAGE)
                || PropertyDescriptor.op_Equality(prop, KnownPropertyList.TASK_DUE_DATE)
                || PropertyDescriptor.op_Equality(prop, KnownPropertyList.TASK_START_DATE)
                || PropertyDescriptor.op_Equality(prop, KnownPropertyList.PERCENT_COMPLETE)
                || PropertyDescriptor.op_Equality(prop, KnownPropertyList.IMPORTANCE)
                || PropertyDescriptor.op_Equality(prop, KnownPropertyList.TASK_ACTUAL_EFFORT)
                || PropertyDescriptor.op_Equality(prop, KnownPropertyList.TASK_ESTIMATED_EFFORT)
                || PropertyDescriptor.op_Equality(prop, KnownPropertyList.REMINDER_SET)
                || PropertyDescriptor.op_Equality(prop, KnownPropertyList.TASK_STATUS)
                || PropertyDescriptor.op_Equality(prop, KnownPropertyList.TASK_DATE_COMPLETED);
    }

    /// <summary>
    /// Updates existing exchange task.
    /// </summary>
    /// <param name="task">Task's abstraction to update.</param>
    public void updateTask(ExchangeTask task) {
        // Delegates with options set to 0.
        this.updateTask(task, 0);
    }

    /// <summary>
    /// Updates existing exchange task.
    /// </summary>
    /// <param name="task">Task's abstraction to update.</param>
    /// <param name="options">Options</param>
    public void updateTask(ExchangeTask task, int options) {
        // Detect arguments
        if (task == null) {
            // The task is checked before its URI.
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(task.getUniqueUri())) {
            // A task without a unique URI was never created or fetched, so there is no item to
            // update.
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // The server copy is read as a MapiTask with the default property sets only, and becomes
        // the old side of the comparison.
        MapiTask current = fetchMapiTask(task.getUniqueUri());
        // Format
        TaskType t = new TaskMapper(task).toTaskType();
        // Format
        TaskType t2 = new TaskMapper(current).toTaskType();

        // Here the item id comes from the task's own URI rather than from the fetched copy, so the
        // change key in that URI is sent.
        ItemChangeType itemChange = new ItemChangeType();
        itemChange.setItem(toItemId(task.getUniqueUri()));
        // The ExchangeTask is the new side and the fetched server copy the old side, both mapped
        // to TaskType before comparison.
        itemChange.setUpdates(getChangeDescriptions(t, t2));

        UpdateItemType updateItem = new UpdateItemType();
        updateItem.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        updateItem.setItemChanges(new ItemChangeType[] { itemChange });

        UpdateItemResponseType response = getService().updateItem(updateItem);
        UpdateItemResponseMessageType msg = (response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0) ? (UpdateItemResponseMessageType)response.getResponseMessages().getItems().get(0)
                : null;
        if (msg != null) {
            if (msg.getResponseClass() == ResponseClassType.SUCCESS) {
                // The new id, carrying the updated change key, is written back to the task; a
                // failed update leaves the old URI in place.
                task.setUniqueUri(toUri(msg.getItems().getItems()[0].getItemId()));
            }
            else {
                throw new ExchangeException("Updating failed. Response code: {0}, Message text: {1}",
                        TypeConverter.box(msg.getResponseCode()),
                        msg.getMessageText());
            }
        }
        else {
            throw new ExchangeException("Updating failed.");
        }
    }
}
