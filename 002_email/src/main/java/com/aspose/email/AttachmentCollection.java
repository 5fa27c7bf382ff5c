/*
 * Holds a message's attachments and keeps every change under a disposal guard and a change notice.
 * Each insert, replace, single removal and clear first checks that the collection is not disposed,
 * then updates the base list, then calls raiseChanged so that subscribers to changedEvent run.
 * Each inserted or set attachment gets a fresh contentIdNumber from a counter. Lookups by content
 * id and by type read the attachments in list order. Disposal releases every attachment, empties
 * the list and then blocks any further change.
 */
package com.aspose.email;
import com.aspose.email.internal.text.TextBuffer;

import com.aspose.email.internal.helpers.ObjectHelper;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.Delegate;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

import java.io.Closeable;

/**
 * Represents a collection of attachments.
 */
public final class AttachmentCollection extends Collection<Attachment> implements IDisposable, Closeable {
    /**
     * Set only at the end of dispose; after that every mutator throws ObjectDisposedException.
     */
    private boolean disposed;

    /**
     * Next number for contentIdNumber; it only grows, so numbers are never reused, even after
     * removals or clear.
     */
    private int nextId;

    AttachmentCollection() {
    }

    /**
     * Counts the items that are ReferenceAttachment instances; an empty collection gives 0.
     */
    final int getReferenceCount() {
        int count = 0;
        for (Attachment item : this) {
            if (com.aspose.email.internal.types.TypeConverter.isInstance(item, ReferenceAttachment.class)) {
                ++count;
            }
        }
        return count;
    }

    /**
     * Releases all resources used by this collection and its attachments.
     */
    @Override
    public final void dispose() {
        // A repeated dispose returns here, so the attachments are not released twice.
        if (disposed) {
            return;
        }

        for (Attachment attachment : this) {
            attachment.dispose();
        }
        // clear runs while disposed is still false, because clearItems would throw once the flag
        // is set. Subscribers therefore get one last change notice.
        clear();
        disposed = true;
    }

    /**
     * Releases all resources used by this collection and its attachments.
     */
    @Override
    public void close() {
        dispose();
    }

    @Override
    public void clear() {
        clearItems();
    }

    @Override
    public void removeAt(int index) {
        removeItem(index);
    }

    protected void removeItem(int index) {
        if (disposed) {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getName());
        }

        super.removeAt(index);
        raiseChanged();
    }

    protected void clearItems() {
        if (disposed) {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getName());
        }

        super.clear();
        raiseChanged();
    }

    @Override
    protected void setItem(int index, Attachment value) {
        if (disposed) {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getName());
        } else if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Numbers are handed out in call order: with nextId at 3, this item gets 3 and the next
        // one added gets 4.
        value.contentIdNumber = nextId++;
        super.setItem(index, value);
        raiseChanged();
    }

    @Override
    public void insertItem(int index, Attachment value) {
        if (disposed) {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getName());
        } else if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        value.contentIdNumber = nextId++;
        super.insertItem(index, value);
        raiseChanged();
    }

    /**
     * Builds one string from the attachment names in list order. The first name is added as is and
     * each later one goes through a format string. An empty list gives an empty string.
     */
    final String joinNames() {
        com.aspose.email.internal.text.TextBuffer concatenator = new com.aspose.email.internal.text.TextBuffer();
        if (get_Items() != null && get_Items().size() != 0) {
            for (int i = 0; i < get_Items().size(); i++) {
                // If an item has no name and its media type equals the decoded constant, its name
                // is read from the headers inside its content.
                String contentName = StringHelper.isNullOrEmpty(get_Items().get_Item(i).getName())
                        && StringDecoder.decode(new byte[]{})
                        .equals(get_Items().get_Item(i).getContentType().getMediaType())
                        ? getNameFromContent(get_Items().get_Item(i))
                        : get_Items().get_Item(i).getName();
                concatenator.append((i == 0) ? contentName :
                        StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{contentName}));
            }
            return concatenator.toString();
        }
        return StringHelper.EMPTY;
    }

    /**
     * Parses the headers at the start of the attachment's stream and returns the header found
     * under name id 30. Any RuntimeException while reading gives an empty string, so a bad content
     * never stops joinNames.
     */
    private static String getNameFromContent(Attachment item) {
        String nameHeaderContents;
        try {
            MimeReader reader = new MimeReader(item.getStream());
            HeaderCollection headers = reader.readHeaders();
            nameHeaderContents = headers.get_Item(NameIndexTable.getNameById(30));
        } catch (RuntimeException ex) {
            nameHeaderContents = StringHelper.EMPTY;
        }
        return nameHeaderContents;
    }

    final boolean containsContentId(String contentId) {
        for (Attachment attachment : this) {
            if (StringHelper.isEqual(attachment.getContentId(), contentId))
                return true;
        }
        return false;
    }

    /**
     * Scans every item without stopping early, so when several attachments share the content id,
     * only the last one is removed. No match removes nothing.
     */
    final void removeByContentId(String contentId) {
        Attachment foundItem = null;

        for (Attachment attachment : this) {
            if (StringHelper.isEqual(attachment.getContentId(), contentId))
                foundItem = attachment;
        }

        if (foundItem != null) {
            removeItem(foundItem);
        }
    }

    /**
     * Combined handler list; it is null while nobody has subscribed.
     */
    EventHandler changed;

    final Event<EventHandler> changedEvent = new Event<EventHandler>() {
        public void add(EventHandler value) {
            changed = (EventHandler) Delegate.combine(changed, value);
        }

        public void remove(EventHandler value) {
            changed = (EventHandler) Delegate.remove(changed, value);
        }
    };

    private void raiseChanged() {
        // A local copy is taken so that a handler removed during the call cannot turn the field
        // null between the check and the invoke.
        EventHandler handler = changed;
        if (handler != null) {
            handler.invoke(this, EventArgs.Empty);
        }
    }
}
