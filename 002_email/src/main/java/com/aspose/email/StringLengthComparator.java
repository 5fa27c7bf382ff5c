/*
 * Orders strings by length and, for equal lengths, by StringHelper.compare with mode 5, so "zz"
 * sorts before "aaa". DirectoryNode uses it to order child names.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.StringHelper;

import java.util.Comparator;

// String comparer for sorted lists: shorter strings come first
class StringLengthComparator implements Comparator
{
    public static Comparator<String> getInstance()
    {
        // Each call returns a new comparator.
        return new StringLengthComparator();
    }

    public final int compareStrings(String x, String y)
    {
        if (x == null)
        {
            // A null x sorts first even when y is also null, so two nulls compare as -1 rather
            // than 0.
            return -1;
        }

        if (y == null)
        {
            return 1;
        }

        int result = IntFormatter.compare(x.length(), y.length());

        if (result == 0)
        {
            return StringHelper.compare(x, y, (short) 5);
        }

        return result;
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        return compareStrings((String) o1, (String) o2);
    }
}
