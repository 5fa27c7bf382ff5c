/*
 * Holds the metadata of one file entry as a mutable struct with public fields, including a name,
 * size and offsets, three timestamps and a sort key. copyTo, duplicate and both clone methods copy
 * value by value. equals and hashCode cover all eleven fields, so two entries compare equal only
 * when every field matches.
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.ObjectHelper;

import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Struct;

class FileMetadata extends Struct
{
    public String Name;
    public int Attributes;
    public long Size;
    /**
     * The object-valued fields start non-null because copyTo writes into the target's own
     * instances rather than replacing them.
     */
    public DateTime CreatedTime = new DateTime();
    public DateTime ModifiedTime = new DateTime();;
    public DateTime AccessedTime = new DateTime();
    public long Uid;
    public int Flags;
    public GuidHolder SortKey = new GuidHolder();
    public long FirstOffset;
    public long LastOffset;

    public void copyTo(FileMetadata target)
    {
        target.Name = this.Name;
        target.Attributes = this.Attributes;
        target.Size = this.Size;
        // Timestamps and the sort key are copied into the target's existing objects through
        // CloneTo and copyTo. The target therefore keeps its own references instead of sharing
        // them with the source.
        CreatedTime.CloneTo(target.CreatedTime);
        ModifiedTime.CloneTo(target.ModifiedTime);
        AccessedTime.CloneTo(target.AccessedTime);
        target.Uid = this.Uid;
        target.Flags = this.Flags;
        SortKey.copyTo(target.SortKey);
        target.FirstOffset = this.FirstOffset;
        target.LastOffset = this.LastOffset;
    }

    public FileMetadata duplicate()
    {
        FileMetadata ret = new FileMetadata();
        copyTo(ret);
        return ret;
    }

    @Override
    public Object clone()
    {
        return duplicate();
    }

    private boolean valuesEqual(FileMetadata other)
    {
        return ObjectHelper.areEqual(other.Name, this.Name) &&
               other.Attributes == this.Attributes && other.Size == this.Size &&
               ObjectHelper.areEqual(other.CreatedTime, this.CreatedTime) &&
               ObjectHelper.areEqual(other.ModifiedTime, this.ModifiedTime) &&
               ObjectHelper.areEqual(other.AccessedTime, this.AccessedTime) &&
               other.Uid == this.Uid && other.Flags == this.Flags &&
               ObjectHelper.areEqual(other.SortKey, this.SortKey) &&
               other.FirstOffset == this.FirstOffset &&
               other.LastOffset == this.LastOffset;
    }

    /**
     * Fields enter the 31-multiplier chain in a fixed order that differs from the declarations;
     * reordering them changes every hash but not equality.
     */
    @Override
    public int hashCode()
    {
        int hashCode;
        hashCode = 1;
        hashCode = 31 * hashCode + ((AccessedTime == null) ? 0 : AccessedTime.hashCode());
        // Each long is folded to an int by XORing its two halves; for Size 0x100000002 that gives
        // 2 ^ 1 = 3.
        hashCode = 31 * hashCode + (int) (Size ^ (Size >>> 32));
        hashCode = 31 * hashCode + ((SortKey == null) ? 0 : SortKey.hashCode());
        hashCode = 31 * hashCode + ((ModifiedTime == null) ? 0 : ModifiedTime.hashCode());
        hashCode = 31 * hashCode + (Flags);
        hashCode = 31 * hashCode + (int) (Uid ^ (Uid >>> 32));
        hashCode = 31 * hashCode + (int) (FirstOffset ^ (FirstOffset >>> 32));
        hashCode = 31 * hashCode + ((CreatedTime == null) ? 0 : CreatedTime.hashCode());
        hashCode = 31 * hashCode + ((Name == null) ? 0 : Name.hashCode());
        hashCode = 31 * hashCode + (int) (LastOffset ^ (LastOffset >>> 32));
        hashCode = 31 * hashCode + (Attributes);
        return hashCode;
    }

    @Override
    public boolean equals(Object obj)
    {
        // With assertions enabled a null argument fails here; without them the next check returns
        // false.
        assert obj != null;
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof FileMetadata))
            return false;
        return valuesEqual((FileMetadata) obj);
    }

    public FileMetadata()
    {
    }

    @Override
    public Object Clone()
    {
        return duplicate();
    }

    @Override
    public void CloneTo(Object target)
    {
        copyTo((FileMetadata) target);
    }

}
