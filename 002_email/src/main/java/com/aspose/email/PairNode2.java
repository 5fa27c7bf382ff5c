/*
 * Immutable SizedValueBase holding a left and a right child value plus an int count, with
 * byteCount and length passed to the base class.
 */
package com.aspose.email;

class PairNode2 extends SizedValueBase
{
    private final SizedValueBase left;
    private final SizedValueBase right;
    private final int count;

    public PairNode2(int byteCount, int length, SizedValueBase left, int count,
                     SizedValueBase right)
    {
        super(byteCount, length);
        this.left = left;
        this.right = right;
        this.count = count;
    }

    public final SizedValueBase getLeft() {
        return left;
    }

    public final SizedValueBase getRight() {
        return right;
    }

    public final int getCount() {
        return count;
    }
}
