/*
 * Holds a message's alternate body views and reports changes through four events: a view added, a
 * view removed, the list cleared, and a linked resource removed from any held view. Inserting or
 * setting a view subscribes the collection to that view's linked-resource removals, which it
 * raises again with itself as sender. Each mutator overridden here throws ObjectDisposedException
 * once dispose has run, and dispose disposes each held view before emptying the list.
 */
package com.aspose.email;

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
 * Used to hold alternate format versions of the body of an e-mail message.
 */
public final class AlternateViewCollection extends Collection<AlternateView> implements IDisposable, Closeable {

    /**
     * Combined delegate for the added event, read by raiseViewAdded. It is null while nobody is
     * subscribed.
     */
    EventHandler addedHandler;
    /**
     * The add and remove calls fold a handler into, or take it out of, the field above. The other
     * three events below follow the same pattern with their own fields.
     */
    final Event<EventHandler> addedEvent = new Event<EventHandler>() {
        public void add(EventHandler handler) {
            addedHandler = Delegate.combine(addedHandler, handler);
        }

        public void remove(EventHandler handler) {
            addedHandler = Delegate.remove(addedHandler, handler);
        }
    };

    EventHandler clearedHandler;
    final Event<EventHandler> clearedEvent = new Event<EventHandler>() {
        public void add(EventHandler handler) {
            clearedHandler = Delegate.combine(clearedHandler, handler);
        }

        public void remove(EventHandler handler) {
            clearedHandler = Delegate.remove(clearedHandler, handler);
        }
    };

    EventHandler<AlternateViewRemovedEventArgs> viewRemovedHandler;
    final Event<EventHandler<AlternateViewRemovedEventArgs>> viewRemovedEvent = new Event<EventHandler<AlternateViewRemovedEventArgs>>() {
        public void add(EventHandler<AlternateViewRemovedEventArgs> handler) {
            viewRemovedHandler = Delegate.combine(viewRemovedHandler, handler);
        }

        public void remove(EventHandler<AlternateViewRemovedEventArgs> handler) {
            viewRemovedHandler = Delegate.remove(viewRemovedHandler, handler);
        }
    };

    EventHandler<LinkedResourceRemovedEventArgs> linkedResourceRemovedHandler;
    final Event<EventHandler<LinkedResourceRemovedEventArgs>> linkedResourceRemovedEvent = new Event<EventHandler<LinkedResourceRemovedEventArgs>>() {
        public void add(EventHandler<LinkedResourceRemovedEventArgs> handler) {
            linkedResourceRemovedHandler = Delegate.combine(linkedResourceRemovedHandler, handler);
        }

        public void remove(EventHandler<LinkedResourceRemovedEventArgs> handler) {
            linkedResourceRemovedHandler = Delegate.remove(linkedResourceRemovedHandler, handler);
        }
    };

    /**
     * Set only at the end of dispose. The mutators check it and throw once it is true.
     */
    private boolean disposed;

    AlternateViewCollection() {
    }

    @Override
    public void close() {
        dispose();
    }

    /**
     * A second call returns at once. Each held view's getLinkedResources must still be usable,
     * because that getter throws ObjectDisposedException for a view that is already disposed.
     */
    @Override
    public final void dispose() {
        if (disposed) {
            return;
        }

        for (AlternateView resource : this) {
            resource.getLinkedResources().removedEvent.remove(new EventHandler() {
                @Override
                public String getDelegateId() {
                    return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
                }

                public void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e) {
                    AlternateViewCollection.this.onLinkedResourceRemoved(sender, e);
                }

                @Override
                public void invoke(Object sender, EventArgs e) {
                    onLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs) e);
                }
            });
            // Views are disposed one at a time while they are still in the list, which disposes
            // their linked resource collections as well.
            resource.dispose();
        }
        // clear runs while disposed is still false, so it does not throw and cleared subscribers
        // are notified. The flag is set only after the list is empty.
        this.clear();


        disposed = true;
    }

    @Override
    public void clear() {
        // Clearing after dispose throws instead of emptying the list.
        if (disposed) {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getName());
        }

        super.clear();
        raiseCleared();
    }

    @Override
    public void removeAt(int index) {
        if (disposed) {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getName());
        }

        // The view is read before it is removed, so the removed event can carry it. An index out
        // of range fails here, before anything changes.
        AlternateView item = get_Item(index);
        super.removeAt(index);
        raiseViewRemoved(item);
    }

    /**
     * Does the same steps as removeAt: disposed check, capture, remove, then raise the
     * view-removed event.
     */
    protected void removeItem(int index) {
        if (disposed) {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getName());
        }

        AlternateView item = get_Item(index);
        super.removeAt(index);
        raiseViewRemoved(item);
    }

    /**
     * Does the same as clear: throws after dispose, otherwise empties the list and raises the
     * cleared event.
     */
    protected void clearItems() {
        if (disposed) {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getName());
        }

        super.clear();
        raiseCleared();
    }

    /**
     * Replaces the view at index. A null value is rejected. The new view is subscribed for
     * linked-resource removals, and no added event is raised.
     */
    @Override
    protected void setItem(int index, AlternateView value) {
        if (disposed) {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getName());
        }

        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        super.setItem(index, value);

        // getLinkedResources creates the collection on first use, so a subscription is always
        // possible on a view that has not been disposed.
        value.getLinkedResources().removedEvent.add(new EventHandler() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
            }

            public void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e) {
                AlternateViewCollection.this.onLinkedResourceRemoved(sender, e);
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                onLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs) e);
            }
        });
    }

    /**
     * Rejects null, inserts the view, subscribes to its linked-resource removals, then raises the
     * added event. That event carries EventArgs.Empty, not the view.
     */
    @Override
    public void insertItem(int index, AlternateView item) {
        if (disposed) {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getName());
        }

        if (item == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        super.insertItem(index, item);
        item.getLinkedResources().removedEvent.add(new EventHandler() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
            }

            public void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e) {
                AlternateViewCollection.this.onLinkedResourceRemoved(sender, e);
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                onLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs) e);
            }
        });
        raiseViewAdded();
    }

    /**
     * Forwards the arguments unchanged, but the event is raised with this collection as sender
     * instead of the view's resource collection.
     */
    private void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e) {
        raiseLinkedResourceRemoved(e);
    }

    /**
     * Exact comparison through StringHelper.areEqual. Views with no content type are skipped, and
     * an empty collection gives false.
     */
    final boolean hasMediaType(String mediaType) {
        for (AlternateView view : this) {
            if (view.getContentType() != null) {
                if (StringHelper.areEqual(view.getContentType().getMediaType(), mediaType)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * A null or empty media type returns null at once. Otherwise the first view in list order
     * whose media type passes StringHelper.matches with mode 3 is returned, or null if none does.
     */
    final AlternateView findByMediaType(String mediaType) {
        if (StringHelper.isNullOrEmpty(mediaType)) {
            return null;
        }

        for (AlternateView alternateView : this) {
            if (alternateView.getContentType() == null) {
                continue;
            }

            if (alternateView.getContentType().getMediaType() != null) {
                if (StringHelper.matches(alternateView.getContentType().getMediaType(), mediaType, (short) 3)) {
                    return alternateView;
                }
            }
        }

        return null;
    }

    /**
     * The handler is copied to a local, so the one checked for null is the same one invoked, even
     * if a subscription changes in between.
     */
    private void raiseLinkedResourceRemoved(LinkedResourceRemovedEventArgs e) {
        EventHandler<LinkedResourceRemovedEventArgs> handler = linkedResourceRemovedHandler;
        if (handler != null) {
            handler.invoke(this, e);
        }
    }

    /**
     * Raises the cleared event with EventArgs.Empty, and does nothing when nobody is subscribed.
     */
    private void raiseCleared() {
        EventHandler handler = clearedHandler;
        if (handler != null) {
            handler.invoke(this, EventArgs.Empty);
        }
    }

    /**
     * The arguments wrapping the removed view are built even when no handler is subscribed.
     */
    private void raiseViewRemoved(AlternateView view) {
        AlternateViewRemovedEventArgs e = new AlternateViewRemovedEventArgs(view);
        EventHandler<AlternateViewRemovedEventArgs> handler = viewRemovedHandler;
        if (handler != null) {
            handler.invoke(this, e);
        }
    }

    /**
     * Raises the added event with EventArgs.Empty, so subscribers must read the collection to find
     * the new view.
     */
    private void raiseViewAdded() {
        EventHandler handler = addedHandler;
        if (handler != null) {
            handler.invoke(this, EventArgs.Empty);
        }
    }
}
