/*
 * A mutable value struct of five integers, named left, top, width, height and depth. It offers
 * copying and value equality, and TemplateParser uses it to snapshot and restore lexer state.
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.ObjectHelper;

import com.aspose.email.system.Struct;

class IntTuple5 extends Struct {
    public int left;
    public int top;
    public int width;
    public int height;
    public int depth;

    public IntTuple5() {}

    public IntTuple5(int left, int top, int width, int height, int depth) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.depth = depth;
    }

    /**
     * Overwrites all five fields of the target. Because the fields are plain ints, the target
     * shares no state with this instance afterwards.
     */
    public void copyTo(IntTuple5 target) {
        target.left = left;
        target.top = top;
        target.width = width;
        target.height = height;
        target.depth = depth;
    }

    public IntTuple5 copy() {
        IntTuple5 target = new IntTuple5();
        copyTo(target);
        return target;
    }

    /**
     * Although the comment says shallow, all fields are primitives, so the result is fully
     * independent.
     */
    @Override
    public Object clone() {
        // return shallow copy of the object
        return this.copy();
    }

    private boolean equalsFields(IntTuple5 other) {
        return other.left == left && other.top == top && other.width == width && other.height == height && other.depth == depth;
    }

    /**
     * With Java assertions enabled, a null argument fails the assert before the null check can
     * return false. Otherwise equality is true only when all five fields match.
     */
    @Override
    public boolean equals(Object obj) {
        assert obj != null;
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof IntTuple5)) {
            return false;
        }
        return equalsFields((IntTuple5) obj);
    }

    /**
     * These overrides satisfy the Struct contract. CloneTo casts its target, so a target that is
     * not an IntTuple5 throws ClassCastException.
     */
    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        copyTo((IntTuple5) target);
    }
}
