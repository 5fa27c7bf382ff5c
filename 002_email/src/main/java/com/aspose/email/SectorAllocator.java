/*
 * Allocates space from a bitmap in which each bit marks one 64-unit slot as used, read from the
 * most significant bit of each byte. Requests that are whole multiples of 512 take entire free
 * bytes through allocateRun; other requests search bit by bit for a run of free slots. Both return
 * the owner's format value plus the run's offset, or -1. nextFree holds the size of the last
 * failed request so that equal or larger requests fail at once, and markFree resets it.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.MathHelper;

class SectorAllocator
{
    private final RecordHeader owner;
    private final byte[] bitmap;
    private final long baseOffset;

    SectorAllocator(byte[] bitmap, RecordHeader owner, long baseOffset)
    {
        this.owner = owner;
        this.bitmap = bitmap;
        this.baseOffset = baseOffset;
    }

    public final byte[] getBitmap()
    {
        return bitmap;
    }

    RecordHeader getOwner()
    {
        return owner;
    }

    public final long getBaseOffset()
    {
        return baseOffset;
    }

    public final void markUsed(int start, int count)
    {
        for (int i = 0; i < count; i++)
        {
            int offset = start + i;
            // Bit offset 0 is the top bit of byte 0; for example, offset 10 sets mask 0x20 in byte
            // 1.
            int mask = 1 << (7 - (offset % 8));
            bitmap[offset / 8] |= mask;
        }
    }

    public final void markFree(int start, int count)
    {
        for (int i = 0; i < count; i++)
        {
            int offset = start + i;
            int mask = 1 << (7 - (offset % 8));
            bitmap[offset / 8] &= ~mask;
        }
        // The maximum with Integer.MAX_VALUE is always Integer.MAX_VALUE, so freeing lifts the
        // cached failure limit.
        nextFree = MathHelper.max(Integer.MAX_VALUE, nextFree + count);
    }

    public final long allocate(int sectors)
    {
        if (sectors >= nextFree)
        {
            return -1;
        }

        long baseTmp = owner.getFormat().getValue();

        // For example, 1024 is 2 * 512, so two whole free bytes are taken.
        if (sectors / 512 * 512 == sectors)
        {
            return allocateRun(baseTmp, sectors / 512);
        }

        // The search covers bits 8 to 3967, that is bytes 1 to 495, the same range allocateRun
        // uses. needed comes from integer division, so a request of 192 asks for 3 bits.
        int index = 8;
        int chains = 3968;
        int needed = sectors / 64;
        int found = 0;

        while (index < chains && found != needed)
        {
            // Fully used bytes end any run in progress and are skipped whole.
            int bytes = countFullBytes(index);
            if (bytes != 0)
            {
                found = 0;
                index += bytes * 8;
            }

            if (index >= chains)
            {
                break;
            }

            int needReally = needed - found;
            // Whole free bytes are counted only while at least eight more bits are needed.
            int skip = needReally < 8 ? 0 : countZeroBytes(index, needReally / 8);
            found += skip * 8;
            index += skip * 8;

            if (index >= chains)
            {
                break;
            }

            if (found == needed)
            {
                break;
            }

            byte current = bitmap[index / 8];

            int i = 0;

            // The flag is set when a used bit stops the run. The count then restarts after the
            // used bits that follow.
            while (i != 8)
            {
                boolean foundZero = false;
                while (i < 8 && found < needed)
                {
                    int bit = ((current & 0xFF) & (1 << (7 - i)));
                    if (bit != 0)
                    {
                        foundZero = true;
                        break;
                    }
                    i++;
                    found++;
                }

                if (!foundZero)
                {
                    break;
                }

                found = 0;
                while (i < 8 && ((current & 0xFF) & (1 << (7 - i))) != 0)
                {
                    i++;
                }
            }

            index += i;
        }

        if (found == needed)
        {
            // index is one past the end of the run, so the run starts needed bits earlier and maps
            // to the base plus 64 per bit.
            int offset = index - needed;
            markUsed(offset, needed);

            return baseTmp + offset * 64;
        }

        nextFree = sectors;

        return -1;
    }

    private int countFullBytes(int index)
    {
        int start = index / 8;
        int i = start;

        while (i < bitmap.length && (bitmap[i] & 0xFF) == 0xFF)
        {
            i++;
        }

        return i - start;
    }

    private int countZeroBytes(int index, int needReally)
    {
        int start = index / 8;
        int end = MathHelper.min(start + needReally, bitmap.length);
        int i = start;

        while (i < end && (bitmap[i] & 0xFF) == 0)
        {
            i++;
        }

        return i - start;
    }

    private int nextFree = Integer.MAX_VALUE;

    private long allocateRun(long baseTmp, int chains)
    {
        for (int j = 1; j < 496 - chains + 1; j++)
        {
            int i = 0;

            while (i < chains && (bitmap[j + i] & 0xFF) == 0)
            {
                i++;
            }

            if (i == chains)
            {
                for (int k = 0; k < chains; k++)
                {
                    bitmap[j + k] = (byte) 0xFF;
                }

                return baseTmp + (j * 512);
            }

            // Skips the free bytes just checked and, with the loop's increment, the blocking byte
            // as well.
            j += i;
        }

        nextFree = chains * 512;

        return -1;
    }

}
