/*
 * Keeps column mappings in the order they are added, in a concurrent queue that other threads may
 * append to while it is read. MappingIterator walks that queue. Its reset takes a fresh iterator,
 * so mappings added since the last pass are seen. Its remove deletes from the queue itself.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerator;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DataColumnMappingCollection
        implements ICollection<DataColumnMapping> {

    class MappingIterator implements IEnumerator {

        private Iterator<DataColumnMapping> iterator;

        public MappingIterator() {
            this.iterator = mappings.iterator();
        }

        @Override
        public void remove() {
            iterator.remove();
        }

        @Override
        public boolean hasNext() {
            return iterator.hasNext();
        }

        public DataColumnMapping nextMapping() {
            return iterator.next();
        }

        @Override
        public void reset() {
            this.iterator = mappings.iterator();
        }

        @Override
        public Object next() {
            return nextMapping();
        }
    }

    /**
     * ConcurrentLinkedQueue rejects null elements, so addItem(null) throws NullPointerException.
     * Its iterators are weakly consistent and never throw ConcurrentModificationException.
     */
    private final ConcurrentLinkedQueue<DataColumnMapping> mappings
            = new ConcurrentLinkedQueue<DataColumnMapping>();

    @Override
    public IEnumerator<DataColumnMapping> iterator() {
        return new MappingIterator();
    }

    @Override
    public void copyTo(Array array, int index) {
        // Copying is not supported; does nothing.
    }

    @Override
    public Object getSyncRoot() {
        return null;
    }

    @Override
    public boolean isSynchronized() {
        return false;
    }

    @Override
    public int size() {
        return mappings.size();
    }

    public void addItem(DataColumnMapping dataColumnMapping) {
        this.mappings.add(dataColumnMapping);

    }
}
