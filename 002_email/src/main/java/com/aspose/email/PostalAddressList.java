package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
 * List of postal addresses
*/
public class PostalAddressList implements IGenericList<PostalAddress> {
    private final List<PostalAddress> items = new List<PostalAddress>();

    /**
     * Gets or sets the work address.
    */
    public final PostalAddress getWorkAddress() {
        for (PostalAddress pa : this) {
            if ((PostalAddressCategory.op_Equality(pa.getCategory(), PostalAddressCategory.getWork()))
                    && (pa.getPrefered())) {

                return pa;
            }
        }
        return null;
    }

    public final void setWorkAddress(PostalAddress value) {
        ArgumentGuard.requireNotNull(value, StringDecoder.decode(new byte[]{}));
        value.setCategory(PostalAddressCategory.getWork());
        value.setPrefered(true);
        add(value);
    }

    /**
     * Gets or sets the other address.
    */
    public final PostalAddress getOtherAddress() {
        for (PostalAddress pa : this) {
            if ((PostalAddressCategory.op_Equality(pa.getCategory(), PostalAddressCategory.getCustom()))
                    && (pa.getPrefered())) {
                return pa;
            }
        }
        return null;
    }

    public final void setOtherAddress(PostalAddress value) {
        value.setCategory(PostalAddressCategory.getCustom());
        value.setPrefered(true);
        add(value);
    }

    /**
     * Gets or sets the home address.
    */
    public final PostalAddress getHomeAddress() {
        for (PostalAddress pa : this) {
            if ((PostalAddressCategory.op_Equality(pa.getCategory(), PostalAddressCategory.getHome()))
                    && (pa.getPrefered())) {
                return pa;
            }
        }
        return null;
    }

    public final void setHomeAddress(PostalAddress value) {
        value.setCategory(PostalAddressCategory.getHome());
        value.setPrefered(true);
        add(value);
    }

    /**
     * Adds the specified address.
     * @param value The value.
    */
    public final void add(PostalAddress value) {
        if (value.getPrefered()) {
            for (PostalAddress pa : items) {
                if (PostalAddressCategory.op_Equality(pa.getCategory(), value.getCategory())) {
                    pa.setPrefered(false);
                }
            }
        }
        items.addItem(value);
    }

    /**
     * Inserts the value at the specified index.
     * @param index Index.
     * @param value The value.
    */
    public final void insert(int index, PostalAddress value) {
        if (value.getPrefered()) {
            for (PostalAddress pa : items) {
                if (PostalAddressCategory.op_Equality(pa.getCategory(), value.getCategory())) {
                    pa.setPrefered(false);
                }
            }
        }
        items.insertItem(index, value);
    }

    /**
     * Gets the address at the specified index.
     * @param index Index.
     */
    @Override
    public final PostalAddress get_Item(int index) {
        return items.get_Item(index);
    }

    /**
     * Sets the address at the specified index.
     * @param index Index.
     * @param value The value.
     */
    @Override
    public final void set_Item(int index, PostalAddress value) {
        if (value.getPrefered()) {
            for (PostalAddress pa : items) {
                if (PostalAddressCategory.op_Equality(pa.getCategory(), value.getCategory())) {
                    pa.setPrefered(false);
                }
            }
        }
        items.set_Item(index, value);
    }

    /**
     * Determines whether [contains] [the specified value].
     * @param value The value.
     * @return <c>true</c> if [contains] [the specified value]; otherwise, <c>false</c>.
    */
    public final boolean contains(PostalAddress value) {
        return items.containsItem(value);
    }

    /**
     * Clears this instance.
    */
    @Override
    public final void clear() {
        items.clear();
    }

    /**
     * Returns the index of the specified value.
     * @param value The value.
    */
    public final int indexOf(PostalAddress value) {
        return items.indexOf(value);
    }

    /**
     * Removes the specified value.
     * @param value The value.
     * @return <c>true</c> if value was successfully removed from the collection, otherwise 
     * <c>false</c>.
    */
    public final boolean remove(PostalAddress value) {
        return items.removeItem(value);
    }

    /**
     * Removes the address at the specified index.
     * @param index Index.
    */
    @Override
    public final void removeAt(int index) {
        items.removeAt(index);
    }

    /**
     * Determines whether this instance is read only.
     * @return <c>true</c> if this instance is read only; otherwise, <c>false</c>.
    */
    @Override
    public final boolean isReadOnly() {
        return items.isReadOnly();
    }

    /**
     * Copies to.
     * @param array The array.
     * @param index Index.
    */
    public final void copyTo(PostalAddress[] array, int index) {
        items.copyToTArray(array, index);
    }

    @Override
    public final int size() {
        return items.size();
    }

    /**
     * Gets the enumerator.
     * @return Enumerator.
    */
    @Override
    public final IGenericEnumerator<PostalAddress> iterator() {
        return items.iterator();
    }

    @Override
    public void addItem(PostalAddress value) {
        add(value);
    }

    @Override
    public boolean removeItem(PostalAddress value) {
        return remove(value);
    }

    @Override
    public void insertItem(int index, PostalAddress value) {
        insert(index, value);
    }

    @Override
    public int indexOfItem(PostalAddress value) {
        return indexOf(value);
    }

    @Override
    public boolean containsItem(PostalAddress value) {
        return contains(value);
    }

    @Override
    public void copyToTArray(PostalAddress[] array, int index) {
        copyTo(array, index);
    }
}
