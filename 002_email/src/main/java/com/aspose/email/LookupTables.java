/*
 * Builds one shared set of lookup arrays when the class is first loaded and hands them out through
 * package-private getters. The constructor first fills an integer index map and a table array,
 * then derives a reverse map from the tables' counts, and last fills a byte array of entries. The
 * getters return the stored arrays themselves, not copies, so every caller sees the same data and
 * any write through one reference changes the single shared instance.
 */
package com.aspose.email;

final class LookupTables {
    /**
     * One value per slot: the first and last slots hold 1, the third holds 3, and every other slot
     * holds 2.
     */
    private final ByteStruct[] entries;
    /**
     * Sparse map of 299 slots; slots not named in initTables stay 0, and the named ones carry
     * values that rise with the slot number, from 1 at slot 0 up to 135 at slot 295.
     */
    private int[]              indexMap;
    /**
     * Sized one past the largest index-map value, so any value from 0 to 135 is a valid slot here.
     */
    private int[]              reverseMap;
    private ShortStringStruct[] tables;
    /**
     * Returns the shared array itself, so writes into it change what every other caller reads.
     */
    final ByteStruct[] getEntries()
    {
        return this.entries;
    }

    /**
     * Returns the shared array itself; an unset slot reads as 0, and reading past slot 298 throws
     * ArrayIndexOutOfBoundsException.
     */
    final int[] getIndexMap()
    {
        return this.indexMap;
    }

    /**
     * Returns the shared table array itself, which initTables leaves empty.
     */
    final ShortStringStruct[] getTables()
    {
        return this.tables;
    }

    /**
     * Built once during class initialization, which the JVM completes before any thread can read
     * this field, so every caller gets the same fully built object.
     */
    static final LookupTables INSTANCE = new LookupTables();

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private LookupTables()
    {
        // Must run before buildReverseMap, which walks tables; in the other order tables would
        // still be null and its loop would throw a NullPointerException.
        initTables();
        buildReverseMap();

        // Filled last because it depends on neither of the other arrays; being final, this is its
        // only assignment.
        entries = new ByteStruct[] { new ByteStruct((byte)0x01), new ByteStruct((byte)0x02), new ByteStruct((byte)0x03), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02), new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02), new ByteStruct((byte)0x01) };
    }

    /**
     * Fills indexMap and tables, leaving reverseMap to buildReverseMap.
     */
    private void initTables()
    {
        // Valid slots are 0 to 298; the highest slot set below is 295.
        indexMap = new int[299];

        // Values skip some numbers: slot 80 gets 33 and slot 81 gets 35, so no slot maps to 34,
        // and slot 2 is never set and reads as 0.
        indexMap[0] = 1;
        indexMap[1] = 3;
        indexMap[3] = 4;
        indexMap[8] = 6;
        indexMap[16] = 7;
        indexMap[18] = 8;
        indexMap[19] = 9;
        indexMap[22] = 10;
        indexMap[23] = 11;
        indexMap[29] = 13;
        indexMap[30] = 14;
        indexMap[31] = 15;
        indexMap[32] = 16;
        indexMap[33] = 17;
        indexMap[34] = 18;
        indexMap[35] = 19;
        indexMap[36] = 20;
        indexMap[49] = 22;
        indexMap[51] = 23;
        indexMap[52] = 24;
        indexMap[57] = 25;
        indexMap[58] = 26;
        indexMap[65] = 27;
        indexMap[67] = 28;
        indexMap[68] = 29;
        indexMap[72] = 30;
        indexMap[75] = 31;
        indexMap[78] = 32;
        indexMap[80] = 33;
        indexMap[81] = 35;
        indexMap[82] = 36;
        indexMap[83] = 37;
        indexMap[84] = 38;
        indexMap[85] = 39;
        indexMap[86] = 40;
        indexMap[96] = 41;
        indexMap[98] = 42;
        indexMap[99] = 43;
        indexMap[101] = 44;
        indexMap[102] = 45;
        indexMap[104] = 46;
        indexMap[105] = 47;
        indexMap[107] = 48;
        indexMap[112] = 49;
        indexMap[121] = 50;
        indexMap[123] = 52;
        indexMap[124] = 53;
        indexMap[128] = 54;
        indexMap[131] = 55;
        indexMap[133] = 57;
        indexMap[136] = 58;
        indexMap[138] = 59;
        indexMap[141] = 60;
        indexMap[142] = 61;
        indexMap[143] = 63;
        indexMap[148] = 65;
        indexMap[151] = 66;
        indexMap[154] = 67;
        indexMap[156] = 68;
        indexMap[157] = 69;
        indexMap[161] = 70;
        indexMap[162] = 71;
        indexMap[166] = 73;
        indexMap[169] = 74;
        indexMap[170] = 75;
        indexMap[171] = 76;
        indexMap[173] = 77;
        indexMap[175] = 78;
        indexMap[176] = 79;
        indexMap[177] = 80;
        indexMap[178] = 82;
        indexMap[182] = 83;
        indexMap[185] = 84;
        indexMap[186] = 85;
        indexMap[187] = 86;
        indexMap[190] = 87;
        indexMap[195] = 88;
        indexMap[200] = 89;
        indexMap[201] = 90;
        indexMap[202] = 92;
        indexMap[203] = 93;
        indexMap[204] = 94;
        indexMap[205] = 95;
        indexMap[207] = 96;
        indexMap[208] = 97;
        indexMap[213] = 99;
        indexMap[216] = 100;
        indexMap[217] = 101;
        indexMap[219] = 103;
        indexMap[220] = 104;
        indexMap[223] = 105;
        indexMap[226] = 109;
        indexMap[230] = 110;
        indexMap[235] = 111;
        indexMap[236] = 112;
        indexMap[237] = 114;
        indexMap[238] = 115;
        indexMap[245] = 116;
        indexMap[247] = 117;
        indexMap[249] = 118;
        indexMap[251] = 119;
        indexMap[253] = 120;
        indexMap[255] = 121;
        indexMap[260] = 122;
        indexMap[262] = 123;
        indexMap[265] = 124;
        indexMap[271] = 125;
        indexMap[272] = 126;
        indexMap[275] = 127;
        indexMap[277] = 128;
        indexMap[280] = 129;
        indexMap[284] = 130;
        indexMap[288] = 132;
        indexMap[289] = 133;
        indexMap[291] = 134;
        indexMap[295] = 135;

        // An empty array, so buildReverseMap's loop runs zero times and reverseMap stays all
        // zeros.
        tables = new ShortStringStruct[] {
        };
    }

    // Maps each table's count back to the table's position.
    private void buildReverseMap()
    {
        // A new array of 136 ints starts with every slot at 0, so any count no table writes reads
        // back as position 0.
        reverseMap = new int[136];

        // Tables with count 0 are skipped and leave their slot untouched.
        for (int i = 0; i < tables.length; i++) {
            if (tables[i].count != 0) {
                // The mask reads the count as an unsigned 16-bit number, and the cast keeps only
                // the low 8 bits of the position as a signed byte, so position 200 would be stored
                // as -56. A masked count above 135 would throw ArrayIndexOutOfBoundsException.
                reverseMap[tables[i].count & 0xFFFF] = (int)((byte)i);
            }
        }

        // Forces slot 0 back to 0 after the loop, overwriting whatever a count whose low 16 bits
        // are zero wrote there.
        reverseMap[0] = 0;
    }
}
