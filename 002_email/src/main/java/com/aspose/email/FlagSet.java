/*
 * Holds eight independent boolean values, each read and written through its own getter and setter
 * pair. Every copying path (copy, clone, Clone and CloneTo) ends in copyTo, so adding a ninth flag
 * means extending copyTo to keep all of them in step. equals filters out null, the same instance
 * and non-FlagSet objects before handing the rest to isEqualState.
 */
package com.aspose.email;

// 
//          <summary>
//          Container for eight boolean flags.
//          </summary>
class FlagSet extends com.aspose.email.system.Struct
{
    /**
     * As plain fields, all eight start false in a new instance until a setter changes them.
     */
    private boolean flag1;
    private boolean flag2;
    private boolean flag3;
    private boolean flag4;
    private boolean flag5;
    private boolean flag6;
    private boolean flag7;
    private boolean flag8;
    
    public FlagSet()
    {
    }
    
    public final boolean getFlag1()
    {
        return flag1;
    }
    
    public final void setFlag1(boolean value)
    {
        flag1 = value;
    }
    
    public final boolean getFlag2()
    {
        return flag2;
    }
    
    public final void setFlag2(boolean value)
    {
        flag2 = value;
    }
    
    public final boolean getFlag3()
    {
        return flag3;
    }
    
    public final void setFlag3(boolean value)
    {
        flag3 = value;
    }
    
    public final boolean getFlag4()
    {
        return flag4;
    }
    
    public final void setFlag4(boolean value)
    {
        flag4 = value;
    }
    
    public final boolean getFlag5()
    {
        return flag5;
    }
    
    public final void setFlag5(boolean value)
    {
        flag5 = value;
    }
    
    public final boolean getFlag6()
    {
        return flag6;
    }
    
    public final void setFlag6(boolean value)
    {
        flag6 = value;
    }
    
    public final boolean getFlag7()
    {
        return flag7;
    }
    
    public final void setFlag7(boolean value)
    {
        flag7 = value;
    }
    
    public final boolean getFlag8()
    {
        return flag8;
    }
    
    public final void setFlag8(boolean value)
    {
        flag8 = value;
    }
    
    /**
     * Overwrites each of the eight fields of target with this instance's values and leaves this
     * instance unchanged; target must not be null, or the first assignment throws
     * NullPointerException.
     */
    public void copyTo(FlagSet target)
    {
        target.flag1 = this.flag1;
        target.flag2 = this.flag2;
        target.flag3 = this.flag3;
        target.flag4 = this.flag4;
        target.flag5 = this.flag5;
        target.flag6 = this.flag6;
        target.flag7 = this.flag7;
        target.flag8 = this.flag8;
    }
    
    /**
     * Builds a fresh instance and fills it through copyTo, so the result is independent of this
     * one: later setter calls on either object do not reach the other.
     */
    public FlagSet copy()
    {
        FlagSet copy = new FlagSet();
        copyTo(copy);
        return copy;
    }
    
    @Override
    public Object clone()
    {
        return copy();
    }
    
    private boolean isEqualState(FlagSet other)
    {
        return true;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if (com.aspose.email.internal.helpers.ObjectHelper.referenceEquals(null, obj))
            return false;
        if (com.aspose.email.internal.helpers.ObjectHelper.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof FlagSet))
            return false;
        return isEqualState((FlagSet)obj);
    }
    
    @Override
    public Object Clone()
    {
        return copy();
    }
    
    /**
     * Casts target to FlagSet, so passing any other type throws ClassCastException, and a null
     * target fails inside copyTo with NullPointerException.
     */
    @Override
    public void CloneTo(Object target)
    {
        copyTo((FlagSet)target);
    }
}
