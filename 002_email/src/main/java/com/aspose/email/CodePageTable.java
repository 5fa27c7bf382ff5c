/*
 * Holds the static tables behind code page detection: the encode and decode byte tables, the
 * per-slot bit masks and the ordered list of candidate code pages. CharsetDetector maps each
 * character through the encode table to a slot, reads that slot's masks, and maps totals back to
 * entries of codePages by bit position. The decode table turns a code page number into an index of
 * codePages. Both byte tables are read from resources on first use and cached afterwards.
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.ObjectHelper;

import com.aspose.email.system.Struct;

class CodePageTable
{
	/**
	 * Indexed by code page number modulo its length; each byte is an index into codePages, or 255
	 * when there is none.
	 */
	private static byte[] decodeTable;

	/**
	 * Loads the table on the first call and returns the cached array afterwards.
	 */
	static byte[] getDecodeTable()
    {
        if (decodeTable == null)
        {
            decodeTable = CodePageResources.readResourceBytes(CodePageResources.decodeResource);
        }
        return decodeTable;
    }
    /**
     * Per-slot mask of code page bits, which CharsetDetector.detect reads for the slot an
     * encode-table byte names.
     */
    static final long[] bitFlags = {};

    /**
     * Order matters: entry i carries bit 2 to the power i, so bit positions and array indexes are
     * interchangeable, and pickCodePage falls back in this order. isWindows is true for exactly
     * the entries at indexes 13 to 27, except 50220 at index 23, which matches the 0xf7fe000 mask
     * used in detect.
     */
    static final CodePageEntry[] codePages = {
        new CodePageEntry(20127, 1L, false),
        /* 20127 (US-ASCII) */
        new CodePageEntry(28591, 2L, false),
        /* 28591 (Latin 1) */
        new CodePageEntry(28592, 4L, false),
        /* 28592 (Latin 2) */
        new CodePageEntry(20866, 8L, false),
        /* 20866 (Cyrillic KOI8-R) */
        new CodePageEntry(21866, 16L, false),
        /* 21866 (Cyrillic KOI8-U) */
        new CodePageEntry(28595, 32L, false),
        /* 28595/Cyrillic */
        new CodePageEntry(28597, 64L, false),
        /* 28597/Greek (ISO 8859-7) */
        new CodePageEntry(28593, 128L, false),
        /* 28593/Latin 3 */
        new CodePageEntry(28594, 256L, false),
        /* 28594/Latin 4 */
        new CodePageEntry(28596, 512L, false),
        /* 28596/Arabic */
        new CodePageEntry(38598, 1024L, false),
        /* 38598/Hebrew (ISO 8859-8-I) */
        new CodePageEntry(28605, 2048L, false),
        /* 28605/Europe Latin 9 */
        new CodePageEntry(28599, 4096L, false),
        /* 28599/Turkish */
        new CodePageEntry(1252, 8192L, true),
        /* 1252/Latin with EURO */
        new CodePageEntry(1250, 16384L, true),
        /* 1250/Latin 2 (EE) */
        new CodePageEntry(1251, 32768L, true),
        /* 1251/Cyrillic */
        new CodePageEntry(1253, 65536L, true),
        /* 1253/Greek */
        new CodePageEntry(1254, 131072L, true),
        /* 1254/Turkish */
        new CodePageEntry(1257, 262144L, true),
        /* 1257/Baltic */
        new CodePageEntry(1258, 524288L, true),
        /* 1258/Vietnamese */
        new CodePageEntry(1256, 1048576L, true),
        /* 1256/Arabic */
        new CodePageEntry(1255, 2097152L, true),
        /* 1255/Hebrew */
        new CodePageEntry(874, 4194304L, true),
        /* 874/ANSI/OEM Thai */
        new CodePageEntry(50220, 8388608L, false),
        /* 50220/ISO 2022 Japanese JIS X 0208-1990 */
        new CodePageEntry(932, 16777216L, true),
        /* 932/ANSI/OEM Japanese Shift-JIS */
        new CodePageEntry(949, 33554432L, true),
        /* 949/Korean Wansung KS C-5601-1987 */
        new CodePageEntry(950, 67108864L, true),
        /* 950/Chinese Traditional (Big5) */
        new CodePageEntry(936, 134217728L, true),
        /* 936/Chinese Simplified */
        new CodePageEntry(51932, 268435456L, false),
        /* 51932/EUC Japanese */
        new CodePageEntry(51949, 536870912L, false),
        /* 51949/EUC Korean */
        new CodePageEntry(50225, 1073741824L, false),
        /* 50225/ISO 2022 Korean */
        new CodePageEntry(52936, 2147483648L, false),
        /* 52936/HZ-GB-2312 */
    };

    static final char[] emptyChars = new char[0];
    /**
     * Per-slot extra code page bits; bit 0 marks the slot as extended and is never added as a code
     * page.
     */
    static final long[] extraFlags = new long[0];

    /**
     * Indexed by a char value; each byte names a slot in bitFlags and in the detector's count
     * array.
     */
    private static byte[] encodeTable;

    static byte[] getEncodeTable()
    {
        if (encodeTable == null)
        {
            encodeTable = CodePageResources.readResourceBytes(CodePageResources.encodeResource);
        }    
        return encodeTable;
    }

		

    /**
     * One candidate code page: its number, its single-bit flag, and whether detect counts it as a
     * Windows code page.
     */
    static class CodePageEntry extends Struct
    {
        public int codePage;
        public long bit;
        public boolean isWindows;

	

        public CodePageEntry()
        {
        }

        public CodePageEntry(int codePage, long bit, boolean isWindows)
        {
            this.codePage = codePage;
            this.bit = bit;
            this.isWindows = isWindows;
        }

        /**
         * Copies by value; copy, Clone and clone all return a fresh entry with the same three
         * fields.
         */
        public void copyTo(CodePageEntry target)
        {
            target.codePage = this.codePage;
            target.bit = this.bit;
            target.isWindows = this.isWindows;
        }

        public CodePageEntry copy()
        {
            CodePageEntry target = new CodePageEntry();
            copyTo(target);
            return target;
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object target)
        {
            copyTo((CodePageEntry)target);
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        private boolean contentEquals(CodePageEntry other)
        {
            return other.codePage == this.codePage && other.bit == this.bit && other.isWindows == this.isWindows;
        }

        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = prime * result + this.codePage;
            // Folds the long flag into an int by XORing its two halves, and uses 1231 and 1237 for
            // true and false, as Boolean.hashCode does.
            result = prime * result + (int)(this.bit ^ (this.bit >>> 32));
            result = prime * result + (this.isWindows ? 1231 : 1237);
            return result;
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (ObjectHelper.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj))
            {
                return true;
            }
            if (!(obj instanceof CodePageEntry))
            {
                return false;
            }
            return contentEquals((CodePageEntry)obj);
        }


    }
}
