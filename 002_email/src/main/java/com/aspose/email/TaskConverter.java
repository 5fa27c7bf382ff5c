/*
 * Converts Microsoft Graph-style JSON task bags to MapiTask objects and back. fromTask writes the
 * body, categories, dates, flags, priority, recurrence, reminder, status and subject into a new
 * bag, and rejects any status it cannot map. toTask reads the same groups of fields, setting each
 * only when its key is present and leaving unmatched priority or status strings at the task's
 * defaults. toTaskCollection applies toTask to every element of an array and stamps each task with
 * an OBJECT_URI built from the folder path, the element's identifiers and the email address.
 */
package com.aspose.email;

import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.internal.json.PropertyArray;
import com.aspose.email.system.DateTime;

class TaskConverter extends ConverterBase
{
    /**
     * Writes fields in a fixed order: body, categories, due and created dates, attachment flag,
     * priority, reminder flag, recurrence, reminder time, status and subject. Optional dates and
     * recurrence are left out rather than written as empty values.
     */
    public static PropertyBag fromTask(final MapiTask task)
    {
        final PropertyBag item = new PropertyBag();

            final PropertyBag itemBody = new PropertyBag();
            item.set(StringDecoder.decode(new byte[] {}), itemBody);
            // Body type 1 selects the HTML body and its content-type value; any other type writes
            // the plain body. toTask maps the same content type back to body type 1.
            if (task.getBodyType() == 1)
            {
                itemBody.set(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
                itemBody.set(StringDecoder.decode(new byte[] {}), 
                    task.getBodyHtml());
            }
            else
            {
                itemBody.set(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
                itemBody.set(StringDecoder.decode(new byte[] {}), task.getBody());
            }

            final String[] categories = task.getCategories();
            // Categories are written only when the array is non-null and non-empty, so an empty
            // category list produces no key at all.
            if ( (categories != null) && (categories.length > 0) )
            {
                final PropertyArray categoriesList = new PropertyArray();
                for (final String category : categories)
                {
                    categoriesList.add(category);
                }
                item.add(StringDecoder.decode(new byte[] {}), categoriesList);
            }

            // DateTime.MinValue stands for "no due date". A due date equal to it writes no
            // due-date object, which also leaves the recurrence below without a real start.
            if (DateTime.op_Inequality(task.getDueDateTime(), DateTime.MinValue) )
            {
                final PropertyBag dueDate = new PropertyBag();
                item.set(StringDecoder.decode(new byte[] {}), dueDate);
                dueDate.set(StringDecoder.decode(new byte[] {}), formatDate(task.getDueDateTime()));
                dueDate.set(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
            }
            final DateTime createdDate = task.getCreatedDateTime();
            // The created date is checked for null as well as MinValue, unlike the due and
            // reminder dates.
            if ( (createdDate != null) && (DateTime.op_Inequality(createdDate, DateTime.MinValue) ))
            {
                final PropertyBag createDateTime = new PropertyBag();
                item.set(StringDecoder.decode(new byte[] {}), createDateTime);
                createDateTime.set(StringDecoder.decode(new byte[] {}), formatDate(createdDate));
                createDateTime.set(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
            }

            // The flag is derived from the attachment collection, not from any stored
            // HAS_ATTACHMENTS property, so it reflects the attachments currently on the task.
            item.set(StringDecoder.decode(new byte[] {}),
                                !task.getAttachments().isEmpty());
            // The priority value is written as its MapiTaskPriority constant name in lower case.
            item.add(StringDecoder.decode(new byte[] {}), (Object) MapiTaskPriority.getName(MapiTaskPriority.class, task.getPriority()).toLowerCase());
            item.set(StringDecoder.decode(new byte[] {}), task.getReminderSet());

            if (task.getRecurrence() != null)
            {
                final RecurrenceProperty recurrence = task.getRecurrence().getRecurrenceProperty();
                final RecurrencePattern pattern = RecurrenceProperty.toRecurrencePattern(recurrence);

                // RecurrenceProperty.toRecurrencePattern may yield null, in which case no
                // recurrence object is written. The due date is passed to writeRecurrence as its
                // date argument.
                if (pattern != null)
                {
                    final PropertyBag recur = new PropertyBag();
                    RecurrenceSerializer.writeRecurrence(pattern, task.getDueDateTime(), recur);
                    item.set(StringDecoder.decode(new byte[] {}), recur);
                }
            }
            // A reminder time is written only when the reminder flag is set and the time is not
            // MinValue; it uses formatDateTime, while the other dates use formatDate.
            if ( (task.getReminderSet()) &&
                (DateTime.op_Inequality(task.getReminderDateTime(), DateTime.MinValue) ) )
            {
                final PropertyBag reminderDateTime = new PropertyBag();
                item.set(StringDecoder.decode(new byte[] {}), reminderDateTime);
                reminderDateTime.set(StringDecoder.decode(new byte[] {}), formatDateTime(task.getReminderDateTime()));
                reminderDateTime.set(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
            }

            // Only the five status values 0 through 4 have a string form; any other value reaches
            // the exception below with the status number appended to its message.
            if (task.getStatus() == 2)
            {
                item.set(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
            }
            else if (task.getStatus() == 1)
            {
                item.set(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
            }
            else if (task.getStatus() == 0)
            {
                item.set(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
            }
            else if (task.getStatus() == 3)
            {
                item.set(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
            }
            else if (task.getStatus() == 4)
            {
                item.set(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
            }
            else
            {
                throw new AsposeNotSupportedException(StringDecoder.decode(new byte[] {}) +
                    task.getStatus());
            }

            item.set(StringDecoder.decode(new byte[] {}), task.getSubject());

            return item;
    }

    /**
     * Builds a task from one JSON bag. Every field is optional: an absent key leaves the
     * corresponding MapiTask value at its default, and nothing here throws for a missing field.
     */
    public static MapiTask toTask(final PropertyBag taskNode)
    {
        final MapiTask task = new MapiTask();

        // The body is read only when the body object exists and carries the required key; the
        // content-type string, compared without regard to case, picks body type 1 or 0.
        if (taskNode.has(StringDecoder.decode(new byte[] {})) &&
                taskNode.getObject(StringDecoder.decode(new byte[] {})).has(StringDecoder.decode(new byte[] {})) )
        {
            final PropertyBag content = taskNode.getObject(StringDecoder.decode(new byte[] {}));
            if (StringDecoder.decode(new byte[] {}).equalsIgnoreCase( content.optString(StringDecoder.decode(new byte[] {})) ) )
            {
                task.setBodyContent(content.optString(StringDecoder.decode(new byte[] {})), 1);
            }
            else
            {
                task.setBodyContent(content.optString(StringDecoder.decode(new byte[] {})), 0);
            }
        }

        String[] categories = getStringArray(taskNode, StringDecoder.decode(new byte[] {}));
        if ( (categories != null) && (categories.length > 0))
        {
            task.setCategories(categories);
        }

        PropertyBag value = taskNode.optObject(StringDecoder.decode(new byte[] {}));
        if ( (value != null) && (value.has(StringDecoder.decode(new byte[] {})) ) )
        {
            task.setDueDateTime(parseDateTime(value));
        }

        // Stored as a raw MAPI property built with MapiProperty.fromDateTime, since no setter is
        // used for this value.
        value = taskNode.optObject(StringDecoder.decode(new byte[] {}));
        if ( (value != null) && (value.has(StringDecoder.decode(new byte[] {}))) )
        {
            // 0x30080040: last modification time (PT_SYSTIME)
            final MapiProperty dateTime = MapiProperty.fromDateTime(805765184L,
                getDateTime(value, StringDecoder.decode(new byte[] {})));
            task.getProperties().set(dateTime);
        }
        // When the flag is true, message flag 0x10 is also set; HAS_ATTACHMENTS is added whenever
        // the key exists, with either boolean value.
        if (taskNode.has(StringDecoder.decode(new byte[] {})) )
        {
            if (taskNode.getBoolean(StringDecoder.decode(new byte[] {})) )
            {
                task.setMessageFlags(0x10);
            }

            task.getProperties().add(new MapiProperty(KnownPropertyList.HAS_ATTACHMENTS, taskNode.getBoolean(StringDecoder.decode(new byte[] {}))));
        }
        // Three case-insensitive matches map to priorities -1, 0 and 1; any other string leaves
        // the priority unchanged.
        if (taskNode.has(StringDecoder.decode(new byte[] {})) )
        {
            final String imp = taskNode.getString(StringDecoder.decode(new byte[] {}));
            if (StringDecoder.decode(new byte[] {}).equalsIgnoreCase(imp))
            {
                task.setPriority(-1);
            }
            else if (StringDecoder.decode(new byte[] {}).equalsIgnoreCase(imp))
            {
                task.setPriority(0);
            }
            else if (StringDecoder.decode(new byte[] {}).equalsIgnoreCase(imp))
            {
                task.setPriority(1);
            }
        }

        if (taskNode.has(StringDecoder.decode(new byte[] {})) )
        {
            task.setReminderSet(taskNode.getBoolean(StringDecoder.decode(new byte[] {})));
        }

        // The modified time is read straight from the top-level bag with getDateTime, while start,
        // created and completed come from nested objects through parseDateTime.
        if (taskNode.has(StringDecoder.decode(new byte[] {})) )
        {
            task.setModifiedDateTime(getDateTime(taskNode, StringDecoder.decode(new byte[] {})));
        }
        value = taskNode.optObject(StringDecoder.decode(new byte[] {}));
        if ( (value != null) && (value.has(StringDecoder.decode(new byte[] {}))) )
        {
            task.setStartDateTime(parseDateTime(value));
        }
        value = taskNode.optObject(StringDecoder.decode(new byte[] {}));
        if ( (value != null) && (value.has(StringDecoder.decode(new byte[] {})) ) )
        {
            task.setCreatedDateTime(parseDateTime(value));
        }
        value = taskNode.optObject(StringDecoder.decode(new byte[] {}));
        if ( (value != null) && (value.has(StringDecoder.decode(new byte[] {})) ) )
        {
            task.setCompletedDateTime(parseDateTime(value));
        }
        // The recurrence bag is read, converted to a RecurrenceProperty and turned into a pattern.
        // A null result or a missing rule sets the recurrence to null.
        if (taskNode.has(StringDecoder.decode(new byte[] {})) )
        {
            value = taskNode.getObject(StringDecoder.decode(new byte[] {}));
            if ( value.has(StringDecoder.decode(new byte[] {})) )
            {
                final RecurrenceProperty recurrence = AppointmentConverter.convertRecurrence(RecurrenceSerializer.readRecurrence(value));
                task.setRecurrence((recurrence != null && recurrence.getRule() != null) ?
                    MapiCalendarRecurrencePatternFactory.patternFromRecurrence(recurrence.getRule()) : null);
            }
        }
        // The inverse of the status mapping in fromTask, but an unknown string is ignored here
        // instead of raising an exception.
        if (taskNode.has(StringDecoder.decode(new byte[] {})) )
        {
            final String status = taskNode.getString(StringDecoder.decode(new byte[] {}));
            if (StringDecoder.decode(new byte[] {}).equalsIgnoreCase(status))
            {
                task.setStatus(2);
            }
            else if (StringDecoder.decode(new byte[] {}).equalsIgnoreCase(status) )
            {
                task.setStatus(1);
            }
            else if (StringDecoder.decode(new byte[] {}).equalsIgnoreCase(status))
            {
                task.setStatus(0);
            }
            else if (StringDecoder.decode(new byte[] {}).equalsIgnoreCase(status) )
            {
                task.setStatus(3);
            }
            else if (StringDecoder.decode(new byte[] {}).equalsIgnoreCase(status))
            {
                task.setStatus(4);
            }
        }
        if (taskNode.has(StringDecoder.decode(new byte[] {})) )
        {
            task.setSubject(taskNode.getString(StringDecoder.decode(new byte[] {})));
        }
        return task;
    }

    /**
     * Returns an empty collection when the bag has no array key. Otherwise every array element
     * must be a PropertyBag, because of the raw Iterable cast.
     */
    static MapiTaskCollection toTaskCollection(final PropertyBag taskCollection, final ItemPath folderId, final String email)
    {
        final MapiTaskCollection collection = new MapiTaskCollection();
        if (taskCollection.has(StringDecoder.decode(new byte[] {})) )
        {
            for (final PropertyBag element : (Iterable<PropertyBag>) (Iterable) taskCollection.getArray(StringDecoder.decode(new byte[] {})))
            {
                final MapiTask task = toTask(element);
                // The folder path keeps the type, scope and scope value of folderId, takes two
                // identifiers from the element and uses the email as owner. Only its URI is kept,
                // stored as OBJECT_URI.
                final ItemPath folder = new ItemPath(folderId.getType(),
                    element.getString(""),
                    element.getString(StringDecoder.decode(new byte[] {})), email, folderId.getScope(), folderId.getScopeValue());
                task.setProperty(KnownPropertyList.OBJECT_URI, folder.getUri());
                collection.add(task);
            }
        }
        return collection;
    }
}
