/*
 * Keeps an ordered list of HeaderItem parameters and renders them as a run of ';'-prefixed
 * entries. parse splits each name=value string at its first '=', asks the shared ResolverRegistry
 * for a typed HeaderItem, and appends it. Lookups and removals match names ignoring case through
 * StringHelper.compareIgnoreCase. replaceItem uses filterByName and removeItem to drop every
 * same-name entry before appending the new one. addItem accepts duplicate names, so output order
 * is insertion order.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.generic.List;

class ParameterList {

    /**
     * getItems returns this same list, so changes made through it show up in toString, size and
     * the lookups.
     */
    private List<HeaderItem> items = new List<HeaderItem>();

    List<HeaderItem> getItems() {
        return items;
    }

    public ParameterList() {
        this(false);
    }

    /**
     * suppressDefault is neither stored nor read; both constructors leave the list empty.
     */
    ParameterList(boolean suppressDefault) {
    }

    @Override
    public String toString() {
        // Each item is written after a ';', so two items that render as a=1 and b=2 give
        // ";a=1;b=2", and an empty list gives an empty string.
        TextBuffer sb = new TextBuffer();
        for (HeaderItem item : items) {
            sb.append(';');
            sb.append(item.toString());
        }
        return sb.toString();
    }

    /**
     * Returns the first item in list order whose name matches ignoring case, or null when none
     * does.
     */
    public final HeaderItem findByName(String name) {
        if (items == null) {
            return null;
        }

        for (HeaderItem value : items) {
            if (StringHelper.compareIgnoreCase(name, value.getName(), true) == 0) {
                return value;
            }
        }
        return null;
    }

    /**
     * The result holds the same HeaderItem objects, not copies, so a change to one is seen through
     * both lists.
     */
    public final ParameterList filterByName(String name) {
        ParameterList result = new ParameterList();

        for (HeaderItem v : this.items) {
            if (StringHelper.compareIgnoreCase(v.getName(), name, true) == 0) {
                result.addItem(v);
            }
        }
        return result;
    }

    public final boolean addItem(HeaderItem value) {
        items.addItem(value);
        return true;
    }

    public final boolean replaceItem(HeaderItem value) {
        if (value != null) {
            // Matches are gathered into a separate list first, so items is not changed while it is
            // being iterated; the new value is then appended at the end, not at the old position.
            ParameterList pl = filterByName(value.getName());
            for (HeaderItem v : pl.items) {

                removeItem(v);
            }
            return addItem(value);
        }

        return false;
    }

    public final boolean removeItem(HeaderItem value) {
        // The membership test runs before removal, so the result tells whether the item was
        // present.
        boolean contains = items.containsItem(value);
        items.removeItem(value);
        return contains;
    }

    // returns the last examined item when no name matches
    public final HeaderItem removeByName(String name) {
        HeaderItem removed = null;

        int index = -1;

        {
            // Only the first match is removed. With items b and c and name x, the loop ends with
            // removed = c and index = -1, so c is returned but nothing is removed; an empty list
            // returns null.
            for (int i = 0; i < items.size(); i++) {
                HeaderItem hi = items.get_Item(i);
                removed = hi;
                if (StringHelper.compareIgnoreCase(hi.getName(), name, true) == 0) {
                    index = i;
                    break;
                }
            }
        }

        if (index > -1) {
            items.removeAt(index);
        }

        return removed;
    }

    public final int size() {
        return items.size();
    }

    static ParameterList parse(String[] input) {
        // A null array is rejected before any parsing; null or empty entries inside it are
        // skipped.
        ArgumentGuard.requireNonNull(input, StringDecoder.decode(new byte[]{}));
        ParameterList result = new ParameterList();
        ResolverRegistry reg = ResolverRegistry.getInstance();

        for (String pair : input) {
            if (StringHelper.isNullOrEmpty(pair)) {
                continue;
            }

            String name;
            String value;
            // Only the first '=' splits: "a=b=c" gives name a and value "b=c", both "a" and "a="
            // give an empty value, and "=b" gives an empty name.
            int eq = StringHelper.indexOf(pair, '=');

            if (eq < 0) {
                name = pair;
                value = StringHelper.EMPTY;
            } else {
                name = StringHelper.substring(pair, 0, eq);

                // Requires at least one character after '=' so the tail substring is never empty.
                if (eq >= 0 && eq < (pair.length() - 1)) {
                    value = StringHelper.substring(pair, eq + 1);
                } else {
                    value = StringHelper.EMPTY;
                }
            }

            // One specific pair, with the name matched exactly and the value ignoring case, is
            // dropped instead of being added.
            if (StringHelper.equals(StringDecoder.decode(new byte[]{}), name) && StringHelper.equalsIgnoreCase(value,
                    StringDecoder.decode(new byte[]{}))) {
                continue;
            }

            // The registry chooses the item type by the exact name; names it does not know still
            // yield an item, so every kept entry adds one element.
            HeaderItem item = reg.resolve(name, value);
            result.addItem(item);
        }
        return result;
    }
}
