/*
 * Holds a message's linked resources and reports changes to them. Inserting or replacing an item
 * calls the changed handler, while removals can pass the content ids of the removed resources to
 * the removed handler. Disposing disposes each resource, empties the list and makes the overridden
 * item hooks throw ObjectDisposedException. Both handlers are built in the instance initializers
 * of the two Event fields, so they are set once construction finishes.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.ObjectHelper;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

import java.io.Closeable;

/// <summary>
/// Manages resource collection. Contains LinkedResource objects.
/// </summary>
public final class LinkedResourceCollection extends Collection<LinkedResource> implements IDisposable, Closeable {
    EventHandler<LinkedResourceRemovedEventArgs> removedHandler;
    /**
     * The initializer block assigns removedHandler when this field is initialized, tying the
     * handler to this event object.
     */
    final Event<EventHandler<LinkedResourceRemovedEventArgs>> removedEvent = new Event<EventHandler<LinkedResourceRemovedEventArgs>>() {
        {
            removedHandler = new RemovedHandler(this);
        }
    };

    private boolean disposed;
    EventHandler changedHandler;

    LinkedResourceCollection() {
    }

    /// <summary>
    /// Releases all resources used by the object.
    /// </summary>
    @Override
    public final void dispose() {
        // Repeat calls return here, so resources are disposed only once.
        if (disposed)
            return;

        // disposed all resources
        for (LinkedResource resource : this)
            resource.dispose();

        // clean collection
        super.clear();
        // set flag
        disposed = true;
    }

    @Override
    public void close() {
        dispose();
    }

    public final void removeAt(int index, boolean removeHtmlLink) {
        // The item is read before removal so its content id can still be reported afterwards.
        LinkedResource resource = get_Item(index);
        super.removeAt(index);
        if (removeHtmlLink) {
            List<String> removed = new List<String>();
            removed.add(resource.getContentId());
            raiseRemoved(removed);
        }
    }

    /**
     * Unlike removeAt and clear, this raises the removed notification whenever the item was found,
     * with no option to suppress it.
     */
    public final boolean remove(LinkedResource item) {
        boolean removed = super.removeItem(item);
        if (removed) {
            List<String> removedResource = new List<String>();
            removedResource.addItem(item.getContentId());
            raiseRemoved(removedResource);
        }
        return removed;
    }

    public final void clear(boolean removeHtmlLinks) {
        // Ids are gathered before clearing because the collection is empty afterwards; an empty
        // collection raises an empty id list when removeHtmlLinks is true.
        List<String> removedResources = new List<String>();
        for (LinkedResource curResource : this) {
            removedResources.addItem(curResource.getContentId());
        }
        super.clear();
        if (removeHtmlLinks) {
            raiseRemoved(removedResources);
        }
    }

    protected void removeItem(int index) {
        // Once dispose has run, removing by index fails instead of touching the emptied list.
        if (disposed)
            throw new ObjectDisposedException(ObjectHelper.getType(this).getName());

        super.removeAt(index);
    }

    protected void clearItems() {
        if (disposed)
            throw new ObjectDisposedException(ObjectHelper.getType(this).getName());

        super.clear();
    }

    @Override
    protected void setItem(int index, LinkedResource resource) {
        if (disposed)
            throw new ObjectDisposedException(ObjectHelper.getType(this).getName());

        // Null resources are rejected before the base call, so the collection never stores null.
        if (resource == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        super.setItem(index, resource);
        // The changed notification fires only after the base call has stored the item, so handlers
        // see the updated contents.
        raiseChanged();
    }

    @Override
    public void insertItem(int index, LinkedResource resource) {
        if (disposed)
            throw new ObjectDisposedException(ObjectHelper.getType(this).getName());

        if (resource == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        super.insertItem(index, resource);
        raiseChanged();
    }

    /**
     * A linear scan that returns true at the first resource whose content id equals the given one.
     */
    final boolean hasContentId(String contentId) {
        for (LinkedResource resource : this) {
            if (StringHelper.equals(resource.getContentId(), contentId))
                return true;
        }
        return false;
    }

    final Event<EventHandler> changedEvent = new Event<EventHandler>() {
        {
            changedHandler = new ChangedHandler(this);
        }
    };

    private void raiseChanged() {
        // Reading the field into a local keeps the null check and the call on the same handler.
        EventHandler handler = changedHandler;
        if (handler != null)
            handler.invoke(this, EventArgs.Empty);
    }

    private void raiseRemoved(List<String> removedIds) {
        LinkedResourceRemovedEventArgs e = new LinkedResourceRemovedEventArgs(removedIds);
        EventHandler<LinkedResourceRemovedEventArgs> handler = removedHandler;
        if (handler != null)
            handler.invoke(this, e);
    }
}
