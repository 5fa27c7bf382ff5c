/*
 * Refers to one entry of a PieceTable's string slots through the pool and a slot index. It reads
 * the entry's text and converts itself to a MeasureValue token. addRef and release treat the
 * entry's weight as a reference count, and when release brings it to zero the pool is asked to
 * free the slot. Equality and hashing use both the pool and the slot.
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.ObjectHelper;

import com.aspose.email.system.Struct;

/**
 * Предоставляет дескриптор доступа к элементу пула
 */
class PoolHandle extends Struct {
    PieceTable pool;
    int slot;

    /**
     * Использует информацию, инкапсулируемую данным дескриптором, для создания соответствующего токена.
     */
    final MeasureValue toToken() {
        // The token is built from the fixed byte 3 and the slot index.
        return new MeasureValue((byte) 3, slot);
    }

    /**
     * Возвращает индекс пула, связанный с элементом пула
     */
    final int getSlot() {
        return slot;
    }

    /**
     * Возвращает имя, связанное с элементом пула
     */
    final String getName() {
        return pool.stringSlots[slot].text;
    }

    /**
     * Учитывает ссылку на элемент пула, связанный с данным дескриптором
     */
    final void addRef() {
        // A weight of Integer.MAX_VALUE is left unchanged here and in release, so such an entry is
        // never freed through a handle.
        if (pool.stringSlots[slot].weight != Integer.MAX_VALUE)
            pool.stringSlots[slot].weight++;
    }

    /**
     * Устраняет ссылку на элемент пула, связанный с данным дескриптором
     */
    final void release() {
        // For example, weight 1 drops to 0 and the slot is freed, while weight 3 drops to 2 and
        // nothing else happens. A copy is passed because slot is reset on the next line.
        if ((pool.stringSlots[slot].weight != Integer.MAX_VALUE) && (--pool.stringSlots[slot].weight == 0))
            pool.releaseStringSlot(duplicate());
        // Runs whether or not the entry was freed, so after release the handle no longer points at
        // the entry.
        slot = -1;
    }

    public PoolHandle() {
    }
    
    PoolHandle(PieceTable pool, int poolSlot) {
        this.pool = pool;
        this.slot = poolSlot;
    }

    public void copyTo(PoolHandle r) {
        r.pool = this.pool;
        r.slot = this.slot;
    }

    public PoolHandle duplicate() {
        PoolHandle r = new PoolHandle();
        copyTo(r);
        return r;
    }
    @Override
    public Object clone() {
        return duplicate();
    }

    private boolean isSameAs(PoolHandle other) {
        // Pools are compared with ObjectHelper.areEqual, and slots are compared only when the
        // pools match.
        boolean __result = ObjectHelper.areEqual(other.pool, this.pool);

        if (__result) {
            __result = other.slot == this.slot;
        }
        return __result;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((pool == null) ? 0 : pool.hashCode());
        result = prime * result + slot;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        assert obj != null;
        if (ObjectHelper.isSameReference(null, obj))
            return false;
        if (ObjectHelper.isSameReference(this, obj))
            return true;
        if (!(obj instanceof PoolHandle))
            return false;
        return isSameAs((PoolHandle) obj);
    }
    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public void CloneTo(Object v) {
        copyTo((PoolHandle) v);
    }
}
