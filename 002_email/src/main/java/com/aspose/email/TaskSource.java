/*
 * Holds a task in one of several source forms and converts it on demand to a MAPI task, a calendar
 * document or a MAPI message. The constructor picks the form by setting mode, and each conversion
 * method switches on it. Mode 0 keeps a Task, 3 a MapiTask, 4 a VCalendar, and 5 a node tree with
 * its raw bytes and parser state; modes 1 and 2 throw NotImplementedException. Conversions between
 * forms go through toMapiTask, createMapiDocument, fromCalendarDocument and readOleTaskMessage. A
 * shared name table maps node names and status values to switch positions.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

class TaskSource {

    /**
     * Selects which of the fields below holds the source; each conversion method switches on it
     * and throws for values it doesn't handle.
     */
    protected int mode;
    protected String name;
    protected Task task;
    protected MapiTask mapiTask;
    protected VCalendar mapiDocument;
    /**
     * Mode 5 source: a node tree whose children locate values inside data. Both must be non-null
     * for readOleTaskMessage to produce a message.
     */
    protected HtmlNode property = null;
    protected byte[] data = null;
    /**
     * Passed on to the rebuilt message as its store context.
     */
    private ParserState store;

    /**
     * Leaves mode at 0 with no task set.
     */
    public TaskSource() {
    }

    public TaskSource(Task node) {
        this.mode = 0;
        this.task = node;
    }

    public TaskSource(VCalendar node) {
        this.mode = 4;
        this.mapiDocument = node;
    }

    public TaskSource(HtmlNode property, byte[] data, ParserState store) {
        this.mode = 5;
        this.property = property;
        this.data = data;
        this.store = store;
    }

    /**
     * Mode 5 has no case here, so it falls to the default and throws. Mode 3 returns null when no
     * MapiTask is held.
     */
    VCalendar toMapiDocument(SignatureType signatureType) {
        switch(this.mode) {
            case 0:
                return this.createMapiDocument(this.task, signatureType);
            case 1:
                throw new NotImplementedException();
            case 2:
                throw new NotImplementedException();
            case 3:
                return this.mapiTaskToDocument(signatureType);
            case 4:
                return this.mapiDocument;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.mode);
        }
    }

    /**
     * Mode 0 builds a new MapiTask on each call, while mode 3 returns the held instance itself.
     */
    MapiTask getMapiTask() {
        switch(this.mode) {
            case 0:
                return this.createFromTask();
            case 1:
                throw new NotImplementedException();
            case 2:
                throw new NotImplementedException();
            case 3:
                return this.mapiTask;
            case 4:
                return this.fromCalendarDocument();
            case 5:
                return (MapiTask)this.readOleTaskMessage().toMapiMessageItem();
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.mode);
        }
    }

    MapiMessage toMapiMessage() {
        switch(this.mode) {
            case 5:
                return this.readOleTaskMessage();
            default:
                throw new NotImplementedException();
        }
    }

    /**
     * Returns null when either input is missing or the root node's name differs from the expected
     * fixed name. Otherwise it builds a new message with a fixed message class and the parser
     * state as store context. It then reads one value per child from data, choosing the target
     * property by the child's position in NAME_LOOKUP; children with no matching case are skipped.
     */
    private MapiMessage readOleTaskMessage() {
        if (this.property != null && this.data != null) {
            if (!StringDecoder.decode(new byte[]{}).equals(this.property.getName())) {
                return null;
            } else {
                MapiMessage message = new MapiMessage(1);
                message.setStoreContext((Object)this.store);
                message.setProperty(KnownPropertyList.MESSAGE_CLASS, StringDecoder.decode(new byte[]{}));

                for (HtmlNode child : this.property.getChildren()) {
                    switch(NAME_LOOKUP.indexOf(child.getName())) {
                        case 0:
                            String[] categories = child.readStringArray(this.data);
                            // An empty or missing category array is skipped rather than set.
                            if (categories != null && categories.length > 0) {
                                message.setCategories(categories);
                            }
                            break;
                        case 2:
                            DateTime reminderTime = child.readDate(this.data).Clone();
                            message.setProperty(KnownPropertyList.REMINDER_TIME, reminderTime.Clone());
                            break;
                        case 3:
                            DateTime completedTime = child.readDate(this.data).Clone();
                            message.setProperty(KnownPropertyList.TASK_DATE_COMPLETED, completedTime.Clone());
                            break;
                        case 4:
                            DateTime modificationTime = child.readDate(this.data).Clone();
                            // Only this date is filtered: a MinValue modification time is left
                            // unset, while the other dates are stored as read.
                            if (DateTime.op_Inequality(modificationTime, DateTime.MinValue)) {
                                message.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, modificationTime.Clone());
                            }
                            break;
                        case 5:
                            message.setProperty(KnownPropertyList.TAG_SUBJECT, child.readText(this.data));
                            break;
                        case 6:
                            // The text is HTML-decoded before it is stored as the body.
                            message.setBodyContent(HttpUtility.htmlDecode(child.readText(this.data)), 1);
                            break;
                        case 8:
                            message.setProperty(KnownPropertyList.PRIORITY, Integer.valueOf(child.readInt(this.data)));
                            break;
                        case 9:
                            DateTime dueDate = child.readDate(this.data).Clone();
                            message.setProperty(KnownPropertyList.TASK_DUE_DATE, dueDate.Clone());
                            break;
                        case 10:
                            DateTime startDate = child.readDate(this.data).Clone();
                            message.setProperty(KnownPropertyList.TASK_START_DATE, startDate.Clone());
                    }
                }

                return message;
            }
        } else {
            return null;
        }
    }

    /**
     * Copies subject, body, start and due into a new MapiTask and casts percent complete from
     * float to int.
     */
    protected final MapiTask toMapiTask(Task source) {
        MapiTask result = new MapiTask(source.getSubject(), source.getBody(), source.getStartDateTime().Clone(), source.getDueDateTime().Clone());
        result.setPercentComplete(TypeConverter.castToInt(Float.valueOf(source.getPercentComplete()), 13));
        // The organizer fills the assigner's name and address and the owner's name.
        if (source.getOrganizer() != null) {
            result.getUsers().getAssigner().setDisplayName(source.getOrganizer().getDisplayName());
            result.getUsers().getAssigner().setEmailAddress(source.getOrganizer().getAddress());
            result.getUsers().setOwner(source.getOrganizer().getDisplayName());
        }

        if (source.getAttendees() != null) {
            for (MailAddress address : source.getAttendees()) {
                // Each attendee gets type 1, the same type fromCalendarDocument gives parsed
                // attendees.
                result.getUsers().getAttendees().add(address.getAddress(), address.getDisplayName(), 1);
            }
        }

        if (source.getAttachments() != null) {
            for (Attachment attachment : source.getAttachments()) {
                // Each attachment stream is copied in 4096-byte chunks until read returns 0 or
                // less, and the collected bytes are stored under the attachment's name.
                byte[] buffer = new byte[4096];
                Stream stream = attachment.getStream();
                MemoryStream copy = new MemoryStream();
                int count;

                while ((count = stream.read(buffer, 0, buffer.length)) > 0) {
                    copy.write(buffer, 0, count);
                }

                result.getAttachments().add(attachment.getName(), copy.toArray());
            }
        }

        return result;
    }

    /**
     * Builds a calendar document holding one to-do component. The header carries the signature
     * type (typeTwo when null), a fixed product id and the default version. Start and due are
     * added only when not MinValue; both share one TimeZoneData2 for the local zone and carry its
     * id as a parameter.
     */
    protected final VCalendar createMapiDocument(Task source, SignatureType signatureType) {
        PropertyList header = new PropertyList();
        header.add(signatureType == null ? SignatureType.typeTwo : signatureType);
        String value = StringDecoder.decode(new byte[]{});
        header.add(new ProductIdProperty(value));
        header.add(VersionProperty.DEFAULT);
        PropertyList properties = new PropertyList();
        if (source.getOrganizer() != null) {
            ParameterList parameters = new ParameterList();
            // The display-name parameter falls back to the address when the name is empty, and the
            // property value is the address put through a fixed format pattern. Attendees below
            // follow the same rule and also get the ENABLED option.
            String displayName = source.getOrganizer().getAddress();
            if (!StringHelper.isNullOrEmpty(source.getOrganizer().getDisplayName())) {
                displayName = source.getOrganizer().getDisplayName();
            }

            parameters.addItem(new NormalizedStringProperty(displayName));
            properties.add(new TextValueParser(parameters, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{source.getOrganizer().getAddress()})));
        }

        if (source.getAttendees() != null) {
            for (MailAddress address : source.getAttendees()) {
                ParameterList parameters = new ParameterList();
                parameters.addItem(BooleanOption.ENABLED);
                String displayName = address.getAddress();
                if (!StringHelper.isNullOrEmpty(address.getDisplayName())) {
                    displayName = address.getDisplayName();
                }

                parameters.addItem(new NormalizedStringProperty(displayName));
                properties.add(new TextHeaderProperty(parameters, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{address.getAddress()})));
            }
        }

        ParameterList bodyParameters = new ParameterList();
        properties.add(new StringValueItem(bodyParameters, source.getBody()));
        properties.add(new SummaryProperty(source.getSubject()));
        // A missing unique id is generated and written back into the source Task, so later calls
        // on the same task reuse that id.
        if (StringHelper.isNullOrEmpty(source.getUniqueId())) {
            source.setUniqueId(GuidHolder.newGuid().toString());
        }

        properties.add(new StringPropertyValue(source.getUniqueId()));
        if (!StringHelper.isNullOrEmpty(source.getRelatedTo())) {
            properties.add(new TextOption(source.getRelatedTo()));
        }

        properties.add(TextHeader.FIRST);
        properties.add(new PriorityProperty(source.getPriority()));
        // The timestamp is taken at call time, so two documents built from one task differ here.
        properties.add(new DateTimeProperty2(DateTime.getNow().Clone()));
        properties.add(ImapAttribute.fourth);
        // Percent complete is cast to int the same way as in toMapiTask.
        properties.add(new IntegerSetting(TypeConverter.castToInt(Float.valueOf(source.getPercentComplete()), 13)));
        properties.add(new LongValue(source.getSequenceId()));
        Iterator attachments = source.getAttachments().iterator();

        while(attachments.hasNext()) {
            // Attachments whose toPart returns null are left out.
            EncodedAttachmentProperty attachmentProperty = ((Attachment)attachments.next()).toPart();
            if (attachmentProperty != null) {
                properties.add(attachmentProperty);
            }
        }

        TimeZoneData2 timeZone = new TimeZoneData2(TimeZoneLookup.getLocalZone());
        if (DateTime.op_Inequality(source.getStartDateTime(), DateTime.MinValue)) {
            // non-UTC values (kind 2 is UTC) are written as local time
            DateTime start = (source.getStartDateTime().getKind() != 2L ? source.getStartDateTime().toLocalTime() : source.getStartDateTime()).Clone();
            DateProperty startProperty = new DateProperty(timeZone);
            startProperty.setValue(new DateTimeBase(start.Clone()));
            startProperty.getParameters().addItem(new ValueLabel(TimeZoneLookup.getLocalZone().getId()));
            properties.add(startProperty);
        }

        if (DateTime.op_Inequality(source.getDueDateTime(), DateTime.MinValue)) {
            // Same UTC/local handling as the start date, stored in a FlagHeader with the shared
            // zone.
            DateTime due = (source.getDueDateTime().getKind() != 2L ? source.getDueDateTime().toLocalTime() : source.getDueDateTime()).Clone();
            FlagHeader dueProperty = new FlagHeader(timeZone);
            dueProperty.setValue(new DateTimeBase(due.Clone()));
            dueProperty.getParameters().addItem(new ValueLabel(TimeZoneLookup.getLocalZone().getId()));
            properties.add(dueProperty);
        }

        TodoComponent todo = new TodoComponent(properties);
        HeaderList components = new HeaderList();
        components.addItem(todo);
        return new VCalendar(header, components);
    }

    private MapiTask createFromTask() {
        return toMapiTask(this.task);
    }

    private VCalendar mapiTaskToDocument(SignatureType signatureType) {
        return this.mapiTask == null ? null : this.mapiTask.toMimeEntity(signatureType);
    }

    /**
     * Copies the fields of the to-do sub-part returned by findSubPart into a new MapiTask,
     * throwing InvalidOperationException when there is none.
     */
    private MapiTask fromCalendarDocument() {
        MapiTask result = new MapiTask();
        TodoComponent todo = (TodoComponent)this.mapiDocument.findSubPart(VComponent.componentKey2);
        if (todo == null) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        } else {
            if (todo.getPercentComplete() != null) {
                result.setPercentComplete(todo.getPercentComplete().getNumber());
            }

            if (todo.getDue() != null && todo.getDue().getValue2() != null) {
                result.setDueDateTime(todo.getDue().getValue2().getDateTime().Clone());
            }

            // End is applied after Due, so when both are present End's date is kept.
            if (todo.getEnd() != null && todo.getEnd().getValue2() != null) {
                result.setDueDateTime(todo.getEnd().getValue2().getDateTime().Clone());
            } else if (todo.getDuration() != null && todo.getDuration().getDur() != null && DateTime.op_Inequality(result.getStartDateTime(), DateTime.MinValue)) {
                result.setDueDateTime(todo.getDuration().getDur().addTo(result.getStartDateTime().Clone()).Clone());
            }

            if (todo.getStart() != null && todo.getStart().getValue2() != null) {
                result.setStartDateTime(todo.getStart().getValue2().getDateTime().Clone());
            }

            // Estimated effort is the start-to-due span in whole minutes; for example, 09:00 to
            // 11:30 gives 150. Actual effort is that value times percent complete over 100, so 150
            // at 40 percent gives 60.
            if (DateTime.op_Inequality(result.getDueDateTime(), DateTime.MinValue) && DateTime.op_Inequality(result.getStartDateTime(), DateTime.MinValue)) {
                result.setEstimatedEffort(TypeConverter.castToInt(Double.valueOf(result.getDueDateTime().subtract(result.getStartDateTime().Clone()).Clone().getTotalMinutes()), 14));
            }

            result.setActualEffort(result.getEstimatedEffort() * result.getPercentComplete() / 100);
            if (todo.getCompleted() != null && todo.getCompleted().getValue2() != null) {
                result.setDateCompletedTime(todo.getCompleted().getValue2().getDateTime().Clone());
            }

            // Recurrence is set before getTaskFlags runs, which reads it to set bit 8.
            byte[] recurrenceData = MapiCalendarRecurrencePatternFactory.buildRecurrenceBlob(todo, null, null, result);
            if (recurrenceData != null) {
                result.setRecurrence(MapiCalendarRecurrencePatternFactory.parseRecurrencePattern(recurrenceData));
            }

            if (todo.getOrganizer() != null) {
                HeaderItem nameParameter = todo.getOrganizer().getParameter("");
                if (nameParameter != null) {
                    result.getUsers().getAssigner().setDisplayName(nameParameter.getValue());
                }

                // A fixed substring is stripped from the organizer value to get the bare address.
                // An address type is set only when none is present and the address is valid.
                String address = StringHelper.replace(todo.getOrganizer().getValue(), StringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
                if (result.getUsers().getAssigner().getAddressType() == null && MailAddress.isValidAddress(address)) {
                    result.getUsers().getAssigner().setAddressType("");
                }

                result.getUsers().getAssigner().setEmailAddress(address);
            }

            // Each attendee line is cast to TextHeaderProperty. The display name comes from a
            // parameter and falls back to the address, and the type is always 1.
            Iterable attendees = todo.getProperty(CalendarProperty.ATTENDEE);
            if (attendees != null) {
                for (ContentLine line : (Iterable<ContentLine>)attendees) {
                    TextHeaderProperty attendee = (TextHeaderProperty)line;
                    int type = 1;
                    String displayName = StringHelper.EMPTY;
                    HeaderItem nameParameter = attendee.getParameter("");
                    if (nameParameter != null) {
                        displayName = nameParameter.getValue();
                    }

                    String address = StringHelper.replace(attendee.getValue(), StringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
                    result.getUsers().getAttendees().add(address, StringHelper.isNullOrEmpty(displayName) ? address : displayName, type);
                }
            }

            if (todo.getStatus() != null) {
                result.setStatus(toTaskStatus(todo.getStatus()));
            }

            result.setFlags(getTaskFlags(result, todo));
            if (todo.getSummary() != null) {
                result.setSubject(todo.getSummary().getValue());
            }

            if (todo.getDescription() != null) {
                result.setBody(todo.getDescription().getValue());
            }

            return result;
        }
    }

    /**
     * Combines bit 1, set when the status maps to 2, with bit 8, set when a recurrence is present;
     * for example, a recurring task with status 2 gets 9.
     */
    private static int getTaskFlags(MapiTask mapiTask, TodoComponent todo) {
        int flags = 0;
        if (todo.getStatus() != null && toTaskStatus(todo.getStatus()) == 2) {
            flags |= 1;
        }

        if (mapiTask.getRecurrence() != null) {
            flags |= 8;
        }

        return flags;
    }

    /**
     * Maps a status value by its NAME_LOOKUP position: positions 12 to 15 become 1 to 4, and any
     * other result gives 0.
     */
    private static int toTaskStatus(ImapAttribute status) {
        switch(NAME_LOOKUP.indexOf(status.getValue())) {
            case 12:
                return 1;
            case 13:
                return 2;
            case 14:
                return 3;
            case 15:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * One table of 16 names serves two lookups: positions 0 to 10 name the node children read by
     * readOleTaskMessage, and 12 to 15 the status values read by toTaskStatus. Positions with no
     * case in either switch are ignored.
     */
    private static final CaseMapper NAME_LOOKUP = new CaseMapper(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
