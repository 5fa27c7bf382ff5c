/*
 * Registers with JAXB the element declarations of the EWS types namespace and builds the
 * JAXBElement wrappers that pair an element name with a value. There are three groups: three
 * global elements (ExchangeImpersonation, RequestServerVersion, TimeZoneContext); the Path
 * element, with FieldURI, IndexedFieldURI and ExtendedFieldURI declared as its substitutes; and
 * elements scoped to the notification type and the two synchronization change types.
 * getFactoryPath uses the shared INSTANCE to pick the right path element from a value's class, and
 * NonEmptyArrayOfPathsToElementType builds its path list through it. Every factory method builds a
 * new object on each call.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Makes the JAXB elements of the EWS types: the SOAP headers, the field paths and the notification events.
 */
@XmlRegistry
public class ObjectFactory
{
    /**
     * The factory has no instance fields, so this one shared object carries nothing between calls;
     * getFactoryPath and getInstance both use it.
     */
    private static final ObjectFactory INSTANCE = new ObjectFactory();

    /**
     * Returns the same object every time, so callers need not create factories of their own.
     */
    public static ObjectFactory getInstance()
    {
        return INSTANCE;
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "ExchangeImpersonation")
    public JAXBElement<ExchangeImpersonationType> createExchangeImpersonation(ExchangeImpersonationType value)
    {
        // The null third argument is the scope and marks a global declaration, so this element is
        // not tied to an enclosing type. The QName pairs the types namespace with the element
        // name, and the declared type is the value's class.
        return new JAXBElement<ExchangeImpersonationType>(new QName("http://schemas.microsoft.com/exchange/services/2006/types", "ExchangeImpersonation"), ExchangeImpersonationType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "RequestServerVersion")
    public JAXBElement<RequestServerVersion> createRequestServerVersion(RequestServerVersion value)
    {
        // Same global pattern as ExchangeImpersonation; the value may be null, in which case the
        // element carries no value.
        return new JAXBElement<RequestServerVersion>(new QName("http://schemas.microsoft.com/exchange/services/2006/types", "RequestServerVersion"), RequestServerVersion.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "TimeZoneContext")
    public JAXBElement<TimeZoneContextType> createTimeZoneContext(TimeZoneContextType value)
    {
        // Also a global element: the null scope matches the XmlElementDecl above, which has no
        // scope attribute.
        return new JAXBElement<TimeZoneContextType>(new QName("http://schemas.microsoft.com/exchange/services/2006/types", "TimeZoneContext"), TimeZoneContextType.class, null, value);
    }

    /**
     * This is the head of the path substitution group. Its declared type is the base path class,
     * so any path value fits, and getFactoryPath falls back to it for values that are none of the
     * three specific path classes.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "Path")
    public JAXBElement<BasePathToElementType> createPath(BasePathToElementType value)
    {
        return new JAXBElement<BasePathToElementType>(new QName("http://schemas.microsoft.com/exchange/services/2006/types", "Path"), BasePathToElementType.class, null, value);
    }

    /**
     * Declared as a substitute for Path, so a list bound to Path by element reference accepts a
     * FieldURI element and writes one in its place; the same holds for the two declarations below.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "FieldURI", substitutionHeadNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", substitutionHeadName = "Path")
    public JAXBElement<PathToUnindexedFieldType> createFieldURI(PathToUnindexedFieldType value)
    {
        return new JAXBElement<PathToUnindexedFieldType>(new QName("http://schemas.microsoft.com/exchange/services/2006/types", "FieldURI"), PathToUnindexedFieldType.class, null, value);
    }

    /**
     * Substitutes for Path like FieldURI, but its declared type is PathToIndexedFieldType, so the
     * element carries that class's FieldURI and FieldIndex attributes.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "IndexedFieldURI", substitutionHeadNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", substitutionHeadName = "Path")
    public JAXBElement<PathToIndexedFieldType> createIndexedFieldURI(PathToIndexedFieldType value)
    {
        return new JAXBElement<PathToIndexedFieldType>(new QName("http://schemas.microsoft.com/exchange/services/2006/types", "IndexedFieldURI"), PathToIndexedFieldType.class, null, value);
    }

    /**
     * The third substitute for Path, with PathToExtendedFieldType as declared type, so the element
     * carries the extended property attributes.
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "ExtendedFieldURI", substitutionHeadNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", substitutionHeadName = "Path")
    public JAXBElement<PathToExtendedFieldType> createExtendedFieldURI(PathToExtendedFieldType value)
    {
        return new JAXBElement<PathToExtendedFieldType>(new QName("http://schemas.microsoft.com/exchange/services/2006/types", "ExtendedFieldURI"), PathToExtendedFieldType.class, null, value);
    }

    /**
     * Wraps a field path in the element of its kind (FieldURI, IndexedFieldURI or ExtendedFieldURI).
     */
    public static JAXBElement<? extends BasePathToElementType> getFactoryPath(BasePathToElementType path)
    {
        // Tests the runtime class in order, so a PathToUnindexedFieldType becomes a FieldURI
        // element. A subclass of one of the three path classes is matched by the first test it
        // passes.
        if (path instanceof PathToUnindexedFieldType)
        {
            return INSTANCE.createFieldURI((PathToUnindexedFieldType) path);
        }
        // Reached only when the value is not a PathToUnindexedFieldType; it wraps the value as
        // IndexedFieldURI.
        if (path instanceof PathToIndexedFieldType)
        {
            return INSTANCE.createIndexedFieldURI((PathToIndexedFieldType) path);
        }
        // Wraps the value as ExtendedFieldURI when neither earlier test matched.
        if (path instanceof PathToExtendedFieldType)
        {
            return INSTANCE.createExtendedFieldURI((PathToExtendedFieldType) path);
        }
        // Anything else, including null because instanceof is false for null, is wrapped under the
        // plain Path name; for null, the element holds a null value.
        return INSTANCE.createPath(path);
    }

    /**
     * Returns a new, empty ServerVersionInfo on each call; it wraps nothing in a JAXBElement,
     * unlike the create methods around it.
     */
    public ServerVersionInfo createServerVersionInfo()
    {
        return new ServerVersionInfo();
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "CopiedEvent", scope = NotificationType.class)
    public JAXBElement<MovedCopiedEventType> createNotificationTypeCopiedEvent(MovedCopiedEventType value)
    {
        // Passing NotificationType.class as the scope ties this declaration to content inside
        // NotificationType, matching the element references on its event list.
        return new JAXBElement<MovedCopiedEventType>(new QName("http://schemas.microsoft.com/exchange/services/2006/types", "CopiedEvent"), MovedCopiedEventType.class, NotificationType.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "CreatedEvent", scope = NotificationType.class)
    public JAXBElement<BaseObjectChangedEventType> createNotificationTypeCreatedEvent(BaseObjectChangedEventType value)
    {
        // CreatedEvent, DeletedEvent, NewMailEvent and FreeBusyChangedEvent all take
        // BaseObjectChangedEventType, so once an event is wrapped, only the element name set here
        // tells these events apart.
        return new JAXBElement<BaseObjectChangedEventType>(new QName("http://schemas.microsoft.com/exchange/services/2006/types", "CreatedEvent"), BaseObjectChangedEventType.class, NotificationType.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "DeletedEvent", scope = NotificationType.class)
    public JAXBElement<BaseObjectChangedEventType> createNotificationTypeDeletedEvent(BaseObjectChangedEventType value)
    {
        // Same value class as CreatedEvent; calling this method instead is what makes the event a
        // DeletedEvent in the output.
        return new JAXBElement<BaseObjectChangedEventType>(new QName("http://schemas.microsoft.com/exchange/services/2006/types", "DeletedEvent"), BaseObjectChangedEventType.class, NotificationType.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "ModifiedEvent", scope = NotificationType.class)
    public JAXBElement<ModifiedEventType> createNotificationTypeModifiedEvent(ModifiedEventType value)
    {
        // ModifiedEvent has its own value class, ModifiedEventType, rather than sharing one with
        // another event name.
        return new JAXBElement<ModifiedEventType>(new QName("http://schemas.microsoft.com/exchange/services/2006/types", "ModifiedEvent"), ModifiedEventType.class, NotificationType.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "MovedEvent", scope = NotificationType.class)
    public JAXBElement<MovedCopiedEventType> createNotificationTypeMovedEvent(MovedCopiedEventType value)
    {
        // Shares MovedCopiedEventType with CopiedEvent; choosing this method rather than
        // createNotificationTypeCopiedEvent is what marks the event as MovedEvent.
        return new JAXBElement<MovedCopiedEventType>(new QName("http://schemas.microsoft.com/exchange/services/2006/types", "MovedEvent"), MovedCopiedEventType.class, NotificationType.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "NewMailEvent", scope = NotificationType.class)
    public JAXBElement<BaseObjectChangedEventType> createNotificationTypeNewMailEvent(BaseObjectChangedEventType value)
    {
        // Another BaseObjectChangedEventType event, distinguished only by its NewMailEvent name.
        return new JAXBElement<BaseObjectChangedEventType>(new QName("http://schemas.microsoft.com/exchange/services/2006/types", "NewMailEvent"), BaseObjectChangedEventType.class, NotificationType.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "StatusEvent", scope = NotificationType.class)
    public JAXBElement<BaseNotificationEventType> createNotificationTypeStatusEvent(BaseNotificationEventType value)
    {
        // The declared type is BaseNotificationEventType itself rather than a more specific event
        // class.
        return new JAXBElement<BaseNotificationEventType>(new QName("http://schemas.microsoft.com/exchange/services/2006/types", "StatusEvent"), BaseNotificationEventType.class, NotificationType.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "FreeBusyChangedEvent", scope = NotificationType.class)
    public JAXBElement<BaseObjectChangedEventType> createNotificationTypeFreeBusyChangedEvent(BaseObjectChangedEventType value)
    {
        // Last of the events scoped to NotificationType; like CreatedEvent it takes
        // BaseObjectChangedEventType.
        return new JAXBElement<BaseObjectChangedEventType>(new QName("http://schemas.microsoft.com/exchange/services/2006/types", "FreeBusyChangedEvent"), BaseObjectChangedEventType.class, NotificationType.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "Create", scope = SyncFolderItemsChangesType.class)
    public JAXBElement<SyncFolderItemsCreateOrUpdateType> createSyncFolderItemsChangesTypeCreate(SyncFolderItemsCreateOrUpdateType value)
    {
        // Create, Update and Delete are each declared twice, once scoped to
        // SyncFolderItemsChangesType and once to SyncFolderHierarchyChangesType. The scope lets
        // JAXB tell apart the two declarations of one name.
        return new JAXBElement<SyncFolderItemsCreateOrUpdateType>(new QName("http://schemas.microsoft.com/exchange/services/2006/types", "Create"), SyncFolderItemsCreateOrUpdateType.class, SyncFolderItemsChangesType.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "Update", scope = SyncFolderItemsChangesType.class)
    public JAXBElement<SyncFolderItemsCreateOrUpdateType> createSyncFolderItemsChangesTypeUpdate(SyncFolderItemsCreateOrUpdateType value)
    {
        // Same value class as Create, SyncFolderItemsCreateOrUpdateType; only the element name
        // marks the change as an update.
        return new JAXBElement<SyncFolderItemsCreateOrUpdateType>(new QName("http://schemas.microsoft.com/exchange/services/2006/types", "Update"), SyncFolderItemsCreateOrUpdateType.class, SyncFolderItemsChangesType.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "Delete", scope = SyncFolderItemsChangesType.class)
    public JAXBElement<SyncFolderItemsDeleteType> createSyncFolderItemsChangesTypeDelete(SyncFolderItemsDeleteType value)
    {
        // Delete has its own value class, SyncFolderItemsDeleteType, unlike Create and Update.
        return new JAXBElement<SyncFolderItemsDeleteType>(new QName("http://schemas.microsoft.com/exchange/services/2006/types", "Delete"), SyncFolderItemsDeleteType.class, SyncFolderItemsChangesType.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "ReadFlagChange", scope = SyncFolderItemsChangesType.class)
    public JAXBElement<SyncFolderItemsReadFlagType> createSyncFolderItemsChangesTypeReadFlagChange(SyncFolderItemsReadFlagType value)
    {
        // ReadFlagChange is declared only in the items scope; this file has no hierarchy-scoped
        // counterpart.
        return new JAXBElement<SyncFolderItemsReadFlagType>(new QName("http://schemas.microsoft.com/exchange/services/2006/types", "ReadFlagChange"), SyncFolderItemsReadFlagType.class, SyncFolderItemsChangesType.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "Create", scope = SyncFolderHierarchyChangesType.class)
    public JAXBElement<SyncFolderHierarchyCreateOrUpdateType> createSyncFolderHierarchyChangesTypeCreate(SyncFolderHierarchyCreateOrUpdateType value)
    {
        // Hierarchy counterpart of the items Create: it has the same element name and namespace
        // and is told apart only by the SyncFolderHierarchyChangesType scope.
        return new JAXBElement<SyncFolderHierarchyCreateOrUpdateType>(new QName("http://schemas.microsoft.com/exchange/services/2006/types", "Create"), SyncFolderHierarchyCreateOrUpdateType.class, SyncFolderHierarchyChangesType.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "Update", scope = SyncFolderHierarchyChangesType.class)
    public JAXBElement<SyncFolderHierarchyCreateOrUpdateType> createSyncFolderHierarchyChangesTypeUpdate(SyncFolderHierarchyCreateOrUpdateType value)
    {
        // Shares SyncFolderHierarchyCreateOrUpdateType with the hierarchy Create; the element name
        // alone marks it as Update.
        return new JAXBElement<SyncFolderHierarchyCreateOrUpdateType>(new QName("http://schemas.microsoft.com/exchange/services/2006/types", "Update"), SyncFolderHierarchyCreateOrUpdateType.class, SyncFolderHierarchyChangesType.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "Delete", scope = SyncFolderHierarchyChangesType.class)
    public JAXBElement<SyncFolderHierarchyDeleteType> createSyncFolderHierarchyChangesTypeDelete(SyncFolderHierarchyDeleteType value)
    {
        // Completes the hierarchy group with its own delete value class,
        // SyncFolderHierarchyDeleteType.
        return new JAXBElement<SyncFolderHierarchyDeleteType>(new QName("http://schemas.microsoft.com/exchange/services/2006/types", "Delete"), SyncFolderHierarchyDeleteType.class, SyncFolderHierarchyChangesType.class, value);
    }

}
