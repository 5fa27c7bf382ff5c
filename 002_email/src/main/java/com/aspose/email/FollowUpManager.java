/*
 * Reads and writes follow-up flag, task date, category and voting-button data on a MAPI message
 * item by setting, reading and removing numbered and named properties. Each public setter checks
 * its arguments and then hands off to a small set of private writers, and getOptions reads the
 * same properties back into a FollowUpOptions object. Bit value 8 of the message flags chooses
 * between two paths. When it is set, flag data is written for recipients; otherwise the item's own
 * flag, start and due dates, and reminder are written. A tag of 1 is treated throughout as "not
 * found", and new named properties are allocated from the message's named-property mapping before
 * setProperty is called.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Date;

/**
 * Writes and reads follow-up flags, task dates, categories, and outlook voting
 * buttons.
 */
public class FollowUpManager {
    /**
     * The category property is found under this name by findTagByName, registered under it as a
     * string named mapping, and searched for as text in the named-property string stream.
     */
    private static final String categoryKeywordName = StringDecoder.decode(new byte[]{});
    /**
     * Property set id under which the flag-related named properties are written, including long
     * ids 34096, 34240, 34050, 34051, 34070, 34071 and 34080.
     */
    private static final GuidHolder flagPropertySet = new GuidHolder(StringDecoder.decode(new byte[]{}));
    /**
     * Property set id used only for the start and due date named properties 33028 and 33029 in
     * writeStartDueDates.
     */
    private static final GuidHolder taskPropertySet = new GuidHolder(StringDecoder.decode(new byte[]{}));
    /**
     * Property set id passed when a new category property is registered as a string named mapping.
     */
    private static final GuidHolder categoryPropertySet = new GuidHolder(StringDecoder.decode(new byte[]{}));

    /**
     * Sets the follow-up flag of a message or message item.
     * 
     * @param message Message to write.
     * @param flagRequest Friendly name of the flag.
     */
    public static void setFlag(MapiMessageItemBase message, String flagRequest) {
        // Delegates entirely to setOptions, so its null checks and its branch on message flag bit
        // 8 apply here too.
        setOptions(message, new FollowUpOptions(flagRequest));
    }

    /**
     * Sets the follow-up flag of a message or message item.
     * 
     * @param message Message to write.
     * @param flagRequest Friendly name of the flag.
     * @param startDate Start date for outlook task.
     * @param dueDate Due date for outlook task.
     */
    public static void setFlag(MapiMessageItemBase message, String flagRequest, Date startDate, Date dueDate) {
        // Converts the java.util.Date arguments to the library DateTime type before the shared
        // path runs.
        applyFlag(message, flagRequest, DateTime.fromJava(startDate), DateTime.fromJava(dueDate));
    }

    static void applyFlag(MapiMessageItemBase message, String flagRequest, DateTime startDate, DateTime dueDate) {
        // Routes through setOptions. On a message with flag bit 8 set, that branch writes only
        // recipient data, so the start and due dates given here are not stored.
        setOptions(message, new FollowUpOptions(flagRequest, startDate.Clone(), dueDate.Clone()));
    }

    /**
     * Sets the follow-up flag for the recipients of an unsent message.
     * 
     * @param message Message to write.
     * @param flagRequest Friendly name of the flag.
     */
    public static void setFlagForRecipients(MapiMessageItemBase message, String flagRequest) {
        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(flagRequest)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // Only messages with bit value 8 set in their message flags are accepted. Any other
        // message throws before anything is written.
        if ((message.getMessageFlags() & 8L) != 8L) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        // Passes 8 as the flags value, so tag 237699075 receives 8 and status tag 277872643
        // receives 2, because completed is false.
        writeFlagRequest(message, flagRequest, 8L, false);
    }

    /**
     * Sets the follow-up flag for the recipients of an unsent message.
     * 
     * @param message Message to write.
     * @param flagRequest Friendly name of the flag.
     * @param reminderTime Reminder time.
     */
    public static void setFlagForRecipients(MapiMessageItemBase message, String flagRequest, Date reminderTime) {
        applyRecipientFlag(message, flagRequest, DateTime.fromJava(reminderTime));
    }

    /**
     * Validation and the flag write happen first, so an invalid message throws before any reminder
     * property is touched.
     */
    static void applyRecipientFlag(MapiMessageItemBase message, String flagRequest, DateTime reminderTime) {
        setFlagForRecipients(message, flagRequest);
        // For a non-MinValue time, writeCompletionTime sets 34051 to true and writes 34050.
        // Because bit 8 is set on every message that gets this far, it also writes date tag
        // 3145792.
        writeCompletionTime(message, reminderTime.Clone());
    }

    /**
     * Marks the Follow-Up Flag as complete.
     * 
     * @param message Message to write.
     */
    public static void markAsCompleted(MapiMessageItemBase message) {
        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // A value of 1 here is what getOptions reads back as completed; writeFlagStatus writes 2
        // when the flag is not completed.
        message.setIntProperty(277872643L, 1L);
        // The completion date is the current UTC time at the moment of the call.
        message.setDateProperty(277938240L, DateTime.getUtcNow().Clone());
        // Setting named 34051 to false makes getOptions report the reminder as DateTime.MinValue
        // afterwards, even if 34050 still holds a date.
        message.setBooleanPropertyById(false, 34051, flagPropertySet.getId());
    }

    /**
     * Clears the Follow-Up Flag.
     * 
     * @param message Message to write.
     */
    public static void clearFlag(MapiMessageItemBase message) {
        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Each removal helper skips properties that are absent, so clearing a message that has no
        // flag changes nothing. The list covers every tag and long id that the flag and date
        // writers set, plus 237830402 and 278200323.
        removePropertyById(message, 34096L);
        removePropertyById(message, 34240L);
        removeProperty(message, 237699075L);
        removeProperty(message, 237830402L);
        removeProperty(message, 277872643L);
        removeProperty(message, 278200323L);
        removePropertyById(message, 33028L);
        removePropertyById(message, 34070L);
        removePropertyById(message, 33029L);
        removePropertyById(message, 34071L);
        removePropertyById(message, 34051L);
        removePropertyById(message, 34050L);
        removeProperty(message, 3145792L);
    }

    /**
     * Adds a category to the specified message.
     * 
     * @param message Message to write.
     * @param categoryName Category name.
     */
    public static void addCategory(MapiMessageItemBase message, String categoryName) {
        // Thin public wrapper; all validation and writing happen in addCategoryName.
        addCategoryName(message, categoryName);
    }

    /**
     * Appends one category name to the message's category property, creating and registering that
     * property when the message has none.
     */
    static void addCategoryName(MapiMessageItemBase message, String categoryName) {
        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(categoryName)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        // A result of 1 means the message has no property under the category name, which selects
        // the creation branch below.
        long categoryTag = message.findTagByName(categoryKeywordName);
        if (categoryTag != 1L) {
            // Names already present, as compared by StringHelper.areEqual, are skipped, so adding
            // the same category twice leaves one entry.
            if (!containsCategory(message, categoryTag, categoryName)) {
                message.getProperties().get_Item(categoryTag).getMVEntries().addItem(categoryName);
                // The entry list is modified in place, then written back as a new MapiProperty
                // under the same tag.
                message.setProperty(new MapiProperty(categoryTag, message.getProperties().get_Item(categoryTag).getMVEntries()));
            }
        } else {
            // Uses type 4127 when the store accepts Unicode and 4126 otherwise. getCategories
            // reads either type.
            int dataType = message.isStoreUnicodeOk() ? 4127 : 4126;
            List entries = new List<>();
            entries.addItem(categoryName);

            // One-element array used as an out parameter. Its initial value does not matter,
            // because resolveCategoryPropertyId first sets it to 1.
            long[] resolved = new long[]{categoryTag};
            resolveCategoryPropertyId(message, dataType, resolved);

            long resolvedId = resolved[0];
            MapiProperty newProperty;
            // If the name already has an entry in the mapping streams, that tag is reused.
            // Otherwise the next free id for dataType is allocated and mapped by name, so later
            // findTagByName calls find it.
            if (resolvedId != 1L) {
                newProperty = new MapiProperty(resolvedId, entries);
            } else {
                long propTag = message.getNamedPropertyMapping().getNextAvailablePropertyId(dataType);
                newProperty = new MapiProperty(propTag, entries);
                message.getNamedPropertyMapping().addStringNamedMapping(newProperty, categoryKeywordName, categoryPropertySet.getId());
            }

            message.setProperty(newProperty);
        }
    }

    /**
     * Removes a category from the specified message.
     * 
     * @param message Message to write.
     * @param categoryName Category name.
     */
    public static void removeCategory(MapiMessageItemBase message, String categoryName) {
        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(categoryName)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        long tag = message.findTagByName(categoryKeywordName);

        // Returns without change when the message has no category property or the name is not in
        // it.
        if (tag == 1L || !containsCategory(message, tag, categoryName)) {
            return;
        }

        // When the entry to remove is the last one, the whole named property is dropped through
        // clearCategories rather than left empty. For example, [A] minus A removes the property,
        // while [A, B] minus A leaves [B].
        if (message.getProperties().get_Item(tag).getMVEntries().size() <= 1) {
            clearCategories(message);
        } else {
            message.getProperties().get_Item(tag).getMVEntries().removeItem(categoryName);
            // Writes the shortened list back under the same tag.
            message.setProperty(new MapiProperty(tag, message.getProperties().get_Item(tag).getMVEntries()));
        }
    }

    /**
     * Removes all categories from the specified message.
     * 
     * @param message Message to write.
     */
    public static void clearCategories(MapiMessageItemBase message) {
        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Removes the property found by name; a message without one is left unchanged.
        removeNamedProperty(message, categoryKeywordName);
    }

    /**
     * Gets the categories of the specified message.
     * 
     * @param message Message to read.
     * @return List of categories.
     */
    public static IList getCategories(MapiMessageItemBase message) {
        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Always returns a new list, which is empty when the property is missing or has a type
        // other than 4127 or 4126.
        IList result = new ArrayList();

        long tag = message.findTagByName(categoryKeywordName);

        if (tag != 1L) {
            MapiProperty property = message.getProperties().get_Item(tag);
            if (property != null
                    && (property.getDataType() == 4127 || property.getDataType() == 4126)) {
                for (Object entry : property.getMVEntries()) {
                    // Each entry is cast to String; only the two string-list types checked above
                    // reach this loop.
                    result.addItem((String) entry);
                }
            }
        }

        return result;
    }

    /**
     * Adds an Outlook-compatible voting button to the specified message.
     * 
     * @param message Message to write.
     * @param displayName Display name of voting button.
     */
    public static void addVotingButton(MapiMessageItemBase message, String displayName) {
        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(displayName)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        // This options object serves only to decode and re-encode the voting data held in named
        // property 34080.
        FollowUpOptions options = new FollowUpOptions();

        long tag = message.findNamedPropertyTag(34080);
        if (tag != 1L) {
            MapiProperty property = message.getProperties().get_Item(tag);
            // If the existing property carries null data, the method returns without adding the
            // button.
            if (property.getData() != null) {
                options.decodeVotingButtons(property.getData());
            } else {
                return;
            }

            // Splits the decoded text into button names using option 1 so they can be checked for
            // an exact duplicate.
            String[] buttons = StringHelper.split(options.getVotingButtons(), new char[]{}, (short) 1);
            for (String btn : buttons) {
                if (StringHelper.areEqual(btn, displayName)) {
                    // A button whose name is already present is not added again.
                    return;
                }
            }
            // Builds the new text from the existing buttons and displayName with a format pattern,
            // then re-encodes it under the same tag.
            options.setVotingButtons(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{options.getVotingButtons(), displayName}));

            message.setProperty(new MapiProperty(tag, options.encodeVotingButtons()));
        } else {
            // With no voting property yet, the text is just this one name, stored in a new
            // property of type 258 that is mapped by long id 34080 in flagPropertySet.
            options.setVotingButtons(displayName);

            long propTag = message.getNamedPropertyMapping().getNextAvailablePropertyId(258);
            MapiProperty newProperty = new MapiProperty(propTag, options.encodeVotingButtons());
            message.getNamedPropertyMapping().addLongNamedMapping(newProperty, 34080L, flagPropertySet.getId());
            message.setProperty(newProperty);
        }
    }

    /**
     * Clears Outlook-compatible voting buttons from the specified message.
     * 
     * @param message Message to write.
     */
    public static void clearVotingButtons(MapiMessageItemBase message) {
        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // Removes the whole voting property; a message without one is left unchanged.
        removePropertyById(message, 34080L);
    }

    /**
     * Removes an Outlook-compatible voting button from the specified message.
     * 
     * @param message Message to write.
     * @param displayName Display name of voting button.
     */
    public static void removeVotingButton(MapiMessageItemBase message, String displayName) {
        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(displayName)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        FollowUpOptions fo = new FollowUpOptions();
        long tag = message.findNamedPropertyTag(34080);
        // Without a voting property there is nothing to remove.
        if (tag == 1L) {
            return;
        }

        MapiProperty property = message.getProperties().get_Item(tag);
        if (property.getData() != null) {
            fo.decodeVotingButtons(property.getData());
        } else {
            return;
        }

        // Rebuilds the text from the kept buttons. The first kept button uses one format pattern
        // and later buttons another. Every entry equal to displayName is dropped, not just the
        // first.
        String[] buttons = StringHelper.split(fo.getVotingButtons(), new char[]{}, (short) 1);
        String newButtons = StringHelper.EMPTY;
        for (String btn : buttons) {
            if (!StringHelper.areEqual(btn, displayName)) {
                newButtons = StringHelper.format(StringHelper.areEqual(newButtons, StringHelper.EMPTY) ? StringDecoder.decode(new byte[]{})
                        : StringDecoder.decode(new byte[]{}), new Object[]{newButtons, btn});
            }
        }

        // Writes back only if the rebuilt text differs from the decoded text. Removing every
        // button stores an empty string rather than deleting the property.
        if (!StringHelper.areEqual(newButtons, fo.getVotingButtons())) {
            fo.setVotingButtons(newButtons);
            message.setProperty(new MapiProperty(tag, fo.encodeVotingButtons()));
        }
    }

    /**
     * Returns a list of Outlook-compatible voting buttons defined for the specified message.
     * 
     * @param message Message to read.
     * @return List of voting buttons.
     */
    public static IList getVotingButtons(MapiMessageItemBase message) {
        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        FollowUpOptions fo = new FollowUpOptions();

        long tag = message.findNamedPropertyTag(34080);
        // When the property exists but its data is null, the split runs on whatever voting text
        // the fresh options object holds by default.
        if (tag != 1L) {
            MapiProperty property = message.getProperties().get_Item(tag);
            if (property != null && property.getData() != null) {
                fo.decodeVotingButtons(property.getData());
            }
            // Array.boxing wraps the split array as an IList; the array variant below returns the
            // same names unwrapped.
            return Array.boxing(StringHelper.split(fo.getVotingButtons(), new char[]{}, (short) 1));
        } else {
            return Array.boxing(new String[]{});
        }
    }

    /**
     * Returns an array of Outlook-compatible voting buttons defined for the specified message.
     * 
     * @param message Message to read.
     * @return Array of voting buttons.
     */
    public static String[] getVotingButtonsArray(MapiMessageItemBase message) {
        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        FollowUpOptions fo = new FollowUpOptions();

        long tag = message.findNamedPropertyTag(34080);
        if (tag != 1L) {
            MapiProperty property = message.getProperties().get_Item(tag);
            if (property != null && property.getData() != null) {
                fo.decodeVotingButtons(property.getData());
            }
            // Same lookup, decode and split as getVotingButtons, without the IList wrapping.
            return StringHelper.split(fo.getVotingButtons(), new char[]{}, (short) 1);
        } else {
            return new String[]{};
        }
    }

    /**
     * Applies the given follow-up options to the specified message.
     * 
     * @param message Message to write.
     * @param options Options for Follow-Up Flag to apply.
     */
    public static void setOptions(MapiMessageItemBase message, FollowUpOptions options) {
        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (options == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Bits are set from null checks, not emptiness. A flag request plus a recipients request
        // gives 1 | 8 = 9; neither gives 0, in which case writeFlagStatus leaves tag 237699075
        // untouched.
        long flags = 0L;
        if (options.getFlagRequest() != null) {
            flags |= 1L;
        }

        if (options.getRecipientsFlagRequest() != null) {
            flags |= 8L;
        }

        // On a message with bit 8 set, only recipient data is written: the options property built
        // from flags, the recipients flag request, and the recipients reminder. Start and due
        // dates and isCompleted are ignored on this path.
        if ((message.getMessageFlags() & 8L) == 8L) {
            message.setProperty(options.toMapiProperty(flags));

            writeFlagRequest(message, options.getRecipientsFlagRequest(), flags, false);
            writeCompletionTime(message, options.getRecipientsReminderDateTime().Clone());
        } else {
            // Order matters here. If completed is true, writeFlagStatus calls markAsCompleted,
            // which sets 34051 to false. A non-MinValue reminder then makes writeCompletionTime
            // set 34051 back to true.
            writeFlagRequest(message, options.getFlagRequest(), flags, options.isCompleted());
            writeStartDueDates(message, options.getStartDateTime().Clone(), options.getDueDateTime().Clone());
            writeCompletionTime(message, options.getReminderDateTime().Clone());
        }

        // Categories are written only when non-empty. The whole split list is written as one
        // property, without the duplicate check that addCategoryName applies.
        if (!StringHelper.isNullOrEmpty(options.getCategories())) {
            int dataType = message.isStoreUnicodeOk() ? 4127 : 4126;
            List entries = new List<>();
            String[] parts = StringHelper.split(options.getCategories(), new char[]{}, (short) 1);
            for (String part : parts) {
                entries.addItem(part);
            }

            // The initial 0 is overwritten with 1 inside resolveCategoryPropertyId before any
            // lookup.
            long[] resolved = new long[]{0L};
            resolveCategoryPropertyId(message, dataType, resolved);

            long resolvedId = resolved[0];
            MapiProperty newProperty;
            if (resolvedId != 1L) {
                newProperty = new MapiProperty(resolvedId, entries);
            } else {
                long next = message.getNamedPropertyMapping().getNextAvailablePropertyId(dataType);
                newProperty = new MapiProperty(next, entries);
                message.getNamedPropertyMapping().addStringNamedMapping(newProperty, categoryKeywordName, categoryPropertySet.getId());
            }

            message.setProperty(newProperty);
        }

        // The encoded voting text overwrites an existing 34080 property or goes into a newly
        // allocated and mapped one of type 258.
        if (!StringHelper.isNullOrEmpty(options.getVotingButtons())) {
            long tag = message.findNamedPropertyTag(34080);
            MapiProperty newProperty;
            if (tag != 1L) {
                newProperty = new MapiProperty(tag, options.encodeVotingButtons());
            } else {
                long next = message.getNamedPropertyMapping().getNextAvailablePropertyId(258);
                newProperty = new MapiProperty(next, options.encodeVotingButtons());
                message.getNamedPropertyMapping().addLongNamedMapping(newProperty, 34080L, flagPropertySet.getId());
            }
            message.setProperty(newProperty);
        }
    }

    /**
     * Returns follow-up options of the specified message.
     * 
     * @param message Message to read.
     * @return Options of Follow-Up Flag.
     */
    public static FollowUpOptions getOptions(MapiMessageItemBase message) {
        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        FollowUpOptions options = new FollowUpOptions();

        // Tracks named boolean 34051, which decides whether the reminder is reported. It is
        // separate from the completed state read from tag 277872643.
        boolean completed = false;
        if ((message.getMessageFlags() & 8L) != 8L) {
            // Scans all named properties and dispatches on the long id cast to int. Ids not listed
            // in the switch are ignored.
            for (Object mapiProp : message.getNamedProperties().getValues()) {
                MapiNamedProperty item = (MapiNamedProperty) (MapiProperty) mapiProp;
                switch ((int) item.longId) {
                    case 34096:
                        options.setFlagRequest(item.getString());
                        break;
                    case 33028:
                        options.setStartDateTime(item.getDateTimeValue().Clone());
                        break;
                    case 33029:
                        options.setDueDateTime(item.getDateTimeValue().Clone());
                        break;
                    case 34051:
                        completed = item.getBoolean();
                        break;
                    case 34050:
                        // The reminder is stored in UTC by writeCompletionTime, so it is converted
                        // to local time for the caller.
                        options.setReminderDateTime(item.getDateTimeValue().toLocalTime().Clone());
                        break;
                }
            }

            if (message.getProperties().containsKey(277872643L)) {
                // The flag counts as completed only when the tag holds 1, the value
                // markAsCompleted writes.
                options.setCompleted(message.getProperties().get_Item(277872643L).getInt32() == 1);
            }

            // Without 34051 set to true, any stored 34050 date is hidden. For example, after
            // markAsCompleted the reminder reads back as MinValue.
            if (!completed) {
                options.setReminderDateTime(DateTime.MinValue.Clone());
            }
        } else {
            // The recipient branch reads only the flag request, 34051 and 34050; start and due
            // dates are not read here.
            for (Object mapiProp : message.getNamedProperties().getValues()) {
                MapiNamedProperty item = (MapiNamedProperty) (MapiProperty) mapiProp;
                switch ((int) item.longId) {
                    case 34096:
                        options.setRecipientsFlagRequest(item.getString());
                        break;
                    case 34051:
                        completed = item.getBoolean();
                        break;
                    case 34050:
                        options.setRecipientsReminderDateTime(item.getDateTimeValue().toLocalTime().Clone());
                        break;
                }
            }
            if (!completed) {
                options.setRecipientsReminderDateTime(DateTime.MinValue.Clone());
            }
            if (message.getProperties().containsKey(237830402L)) {
                // Raw bytes from tag 237830402 are handed to readFromBytes, the counterpart of the
                // toMapiProperty write in setOptions.
                options.readFromBytes(message.getProperties().get_Item(237830402L).getData());
            }
        }

        long tag = message.findTagByName(categoryKeywordName);
        if (tag != 1L) {
            MapiProperty property = message.getProperties().get_Item(tag);
            if (property != null
                    && (property.getDataType() == 4127 || property.getDataType() == 4126)) {
                // Categories come back as one string built by joinEntries, not as a list.
                options.setCategories(joinEntries(property.getMVEntries()));
            }
        }

        long votingTag = message.findNamedPropertyTag(34080);
        if (votingTag != 1L) {
            MapiProperty property = message.getProperties().get_Item(votingTag);
            // Only a property of type 258 is decoded. A decoding exception is swallowed, so
            // malformed voting data leaves the default buttons and the other options are still
            // returned.
            if (property != null && property.getDataType() == 258) {
                try {
                    options.decodeVotingButtons(property.getData());
                } catch (Exception e) {
                }
            }
        }

        return options;
    }

    /**
     * Builds one string from the entries, using one format pattern for the first entry and another
     * for each later one. An empty list gives the empty string.
     */
    private static String joinEntries(List<Object> entries) {
        String result = StringHelper.EMPTY;
        for (int i = 0; i < entries.size(); i++) {
            result = StringHelper.format(i == 0 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}),
                    new Object[]{result, entries.get_Item(i)});
        }
        return result;
    }

    // Looks up the category name in the named property string stream and builds its property tag from the entry stream.
    private static void resolveCategoryPropertyId(MapiMessageItemBase message, int dataType, long[] resolved) {
        // A result of 1 tells callers to allocate and register a new property id.
        resolved[0] = 1L;
        // The named-property string stream under tag 262402 is decoded as UTF-16 text.
        String names = TextEncoding.getUnicode().getString(message.getNamedPropertyMapping().getProperties().get_Item(262402L).getData());

        if (StringHelper.isNullOrEmpty(names)) {
            return;
        }

        // Searches the text for the category name from position 0 using comparison option 4.
        int numIndex = StringHelper.indexOf(names, categoryKeywordName, 0, (short) 4);
        if (numIndex == 1) {
            return;
        } else {
            // Doubling the character index gives the UTF-16 byte position, from which 4 is
            // subtracted. For example, character index 10 becomes 16, which is compared with the
            // first field of each entry record.
            numIndex = numIndex * 2 - 4;
        }

        byte[] propertyData = message.getNamedPropertyMapping().getProperties().get_Item(196866L).getData();
        // The entry stream under tag 196866 is read as 8-byte records; with integer division, a
        // 20-byte stream gives 2 records and the last 4 bytes are ignored.
        int count = propertyData.length / 8;

        for (int i = 0; i < count; i++) {
            int offset = i * 8;
            long indexAndNum = BitConverter.toUInt32(propertyData, offset);
            int flags = BitConverter.toUInt16(propertyData, offset + 4) & 0xFFFF;
            // A record matches when the low bit of its 16-bit word at offset 4 is set and its
            // 32-bit value at offset 0 equals numIndex. The loop does not stop at a match, so the
            // last matching record wins.
            if ((flags & 0x01) == 0x01 && (indexAndNum & 0xFFFFFFFFL) == numIndex) {
                // The tag is (0x8000 | index) shifted left 16 bits, OR dataType. For index 5 and
                // type 4127 (0x101F) it is 0x8005101F. The int shift overflows into the sign bit,
                // so the final mask restores an unsigned 32-bit value.
                resolved[0] = ((long)((0x8000 | BitConverter.toUInt16(propertyData, offset + 6)) << 16) | dataType) & 0xFFFFFFFFL;
            }
        }
    }

    /**
     * The caller must ensure the tag exists, because the property is used without a null check.
     * Matching uses StringHelper.areEqual on each entry.
     */
    private static boolean containsCategory(MapiMessageItemBase message, long tag, String categoryName) {
        for (Object s : message.getProperties().get_Item(tag).getMVEntries()) {
            if (StringHelper.areEqual((String) s, categoryName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checking containsKey first means absent tags are ignored rather than passed to remove.
     */
    private static void removeProperty(MapiMessageItemBase message, long tag) {
        if (message.getProperties().containsKey(tag)) {
            message.getProperties().remove(tag);
        }
    }

    /**
     * Resolves a long id to the message's actual tag and skips removal when the lookup returns 1.
     * The id is narrowed to int for the lookup.
     */
    private static void removePropertyById(MapiMessageItemBase message, long propertyId) {
        long tag = message.findNamedPropertyTag((int) propertyId);
        if (tag != 1L) {
            removeProperty(message, tag);
        }
    }

    /**
     * Same as removePropertyById, but the lookup is by string name.
     */
    private static void removeNamedProperty(MapiMessageItemBase message, String name) {
        long tag = message.findTagByName(name);
        if (tag != 1L) {
            removeProperty(message, tag);
        }
    }

    /**
     * The request string is written only when non-empty, but the status write always follows. A
     * null request still updates the status and flag tags.
     */
    private static void writeFlagRequest(MapiMessageItemBase message, String flagRequest, long flags, boolean completed) {
        if (!StringHelper.isNullOrEmpty(flagRequest)) {
            message.setStringPropertyAuto(flagRequest, 34096, flagPropertySet.getId());
        }

        writeFlagStatus(message, 0, flags, completed);
    }

    /**
     * The status value for named 34240 is 0 from its only caller.
     */
    private static void writeFlagStatus(MapiMessageItemBase message, int flagStatusId, long flags, boolean completed) {
        message.setPropertyById(flagStatusId, 34240, flagPropertySet.getId());

        // Flags are masked to 32 bits. A zero value skips the write, leaving any earlier value of
        // tag 237699075 in place.
        if ((flags & 0xFFFFFFFFL) != 0L) {
            message.setIntProperty(237699075L, flags & 0xFFFFFFFFL);
        }

        // Completed flags get status 1 and a completion date through markAsCompleted; all others
        // get status 2.
        if (completed) {
            markAsCompleted(message);
        } else {
            message.setIntProperty(277872643L, 2L);
        }
    }

    /**
     * A date equal to DateTime.MinValue means "no date" and removes the task-set property. Any
     * other date is cut to midnight and written twice: once kind-tagged without shifting under the
     * task set, and once converted with toUniversalTime under the flag set.
     */
    private static void writeStartDueDates(MapiMessageItemBase message, DateTime startDate, DateTime dueDate) {
        if (DateTime.op_Inequality(startDate, DateTime.MinValue)) {
            // Drops the time of day; for example, a value at 15:30 becomes 00:00 of the same day.
            startDate = new DateTime(startDate.getYear(), startDate.getMonth(), startDate.getDay());
            message.setDatePropertyById(asUtcDate(startDate), 33028, taskPropertySet.getId());
            message.setDatePropertyById(startDate.toUniversalTime().Clone(), 34070, flagPropertySet.getId());
        } else {
            removePropertyById(message, 33028L);
        }

        if (DateTime.op_Inequality(dueDate, DateTime.MinValue)) {
            dueDate = new DateTime(dueDate.getYear(), dueDate.getMonth(), dueDate.getDay());
            message.setDatePropertyById(asUtcDate(dueDate), 33029, taskPropertySet.getId());
            message.setDatePropertyById(dueDate.toUniversalTime().Clone(), 34071, flagPropertySet.getId());
        } else {
            removePropertyById(message, 33029L);
        }
    }

    private static void writeCompletionTime(MapiMessageItemBase message, DateTime time) {
        // A MinValue time means "no reminder". In that case 34051 is set to false only if it
        // already exists, so messages without it gain no property.
        if (DateTime.op_Inequality(time, DateTime.MinValue)) {
            message.setBooleanProperty(true, 34051L, flagPropertySet.getId());
            message.setDatePropertyById(time.toUniversalTime().Clone(), 34050, flagPropertySet.getId());
            // Messages with flag bit 8 also get date tag 3145792, holding the time as given rather
            // than converted to UTC.
            if ((message.getMessageFlags() & 8L) == 8L) {
                message.setDateProperty(3145792L, time.Clone());
            }
        } else if (message.findNamedPropertyTag(34051) != 1L) {
            message.setBooleanPropertyById(false, 34051, flagPropertySet.getId());
        }
    }

    /**
     * Sets the kind to value 1 without changing the clock value, unlike the toUniversalTime
     * conversion used for the flag-set copies.
     */
    private static DateTime asUtcDate(DateTime date) {
        return DateTime.specifyKind(date.Clone(), 1L);
    }
}
