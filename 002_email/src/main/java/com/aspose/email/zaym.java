/*
 * Keeps a fixed table of 333 records, two shared zero-length arrays and a small keyed hash
 * function. All three fields are static and final, and they are created in declaration order (a,
 * then b, then c) when the class is first initialized, so the table is complete before any caller
 * can read it. Building the table calls StringDecoder.decode for each entry that does not pass a
 * literal; if any of those calls throws, class initialization fails with
 * ExceptionInInitializerError, and later uses of the class fail with NoClassDefFoundError. The
 * hash method reads none of the fields and depends only on its two arguments, so it needs no setup
 * and no particular call order.
 */
package com.aspose.email;

/**
 * Has only static members and declares no constructor, so the compiler supplies a package-private
 * no-argument one, and an instance would carry no state. Because the class is package-private, the
 * table, the empty arrays and the hash are reachable only from classes in the same package.
 */
class zaym {

	/**
	 * A zero-length int array kept as one shared instance. It has no elements, so no caller can
	 * change its contents, and every user can share this object instead of allocating a new empty
	 * array. Its length is always 0: a loop over it runs zero times, and any index into it throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static final int[] a = new int[0];
	/**
	 * Plays the same role as a, for short values: one zero-length array whose length is always 0
	 * and whose contents no caller can alter. Handing it out behaves exactly like a freshly made
	 * empty short array for length checks and loops.
	 */
	static final short[] b = new short[0];
	/**
	 * Table of 333 zayn records addressed by position. The trailing number on each entry is its
	 * index, so inserting or removing an entry shifts every later index. Arguments go short,
	 * short, char, short, boolean, string. Through entry 330 the first short never decreases, from
	 * -1 to 297, and entries 331 and 332 both hold 233. The second short spans -1 to 18 and is
	 * mostly 0. The char is 0 except in 11 entries, which hold quote, dash, bullet or
	 * joiner/direction-mark characters such as U+2018, U+2014 and U+200E. The fourth short is -1,
	 * 0 or 1, with 1 only at entries 80, 100 and 152.
	 */
	static final zayn[] c = new zayn[] {

		new zayn((short) -1, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 0
		new zayn((short) -1, (short) 0, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 1
		new zayn((short) -1, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 2
		new zayn((short) -1, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 3
		new zayn((short) 0, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 4
		new zayn((short) 0, (short) 2, (char) 0, (short) -1, false,
				StringDecoder.decode(new byte[] {})),// 5
		new zayn((short) 2, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 6
		new zayn((short) 2, (short) 7, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 7
		new zayn((short) 5, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 8
		new zayn((short) 5, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 9
		new zayn((short) 8, (short) 8, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 10
		new zayn((short) 9, (short) 5, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 11
		new zayn((short) 12, (short) 4, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 12
		new zayn((short) 16, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 13
		new zayn((short) 18, (short) 4, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 14
		new zayn((short) 18, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 15
		new zayn((short) 18, (short) 6, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 16
		new zayn((short) 19, (short) 0, (char) 0, (short) -1, false,
				StringDecoder.decode(new byte[] {})),// 17
		new zayn((short) 19, (short) 4, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 18
		new zayn((short) 19, (short) 5, (char) 0, (short) -1, false,
				StringDecoder.decode(new byte[] {})),// 19
		new zayn((short) 20, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 20
		new zayn((short) 20, (short) 6, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 21
		new zayn((short) 20, (short) 5, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 22
		new zayn((short) 21, (short) 4, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 23
		new zayn((short) 21, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 24
		new zayn((short) 22, (short) 9, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 25
		new zayn((short) 23, (short) 0, (char) 0, (short) -1, false,
				StringDecoder.decode(new byte[] {})),// 26
		new zayn((short) 23, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 27
		new zayn((short) 23, (short) 0, '\u200d', (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 28
		new zayn((short) 24, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 29
		new zayn((short) 24, (short) 0, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 30
		new zayn((short) 24, (short) 0, (char) 0, (short) -1, false,
				StringDecoder.decode(new byte[] {})),// 31
		new zayn((short) 25, (short) 0, (char) 0, (short) -1, false,
				StringDecoder.decode(new byte[] {})),// 32
		new zayn((short) 25, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 33
		new zayn((short) 26, (short) 0, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 34
		new zayn((short) 26, (short) 0, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 35
		new zayn((short) 26, (short) 4, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 36
		new zayn((short) 28, (short) 0, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 37
		new zayn((short) 29, (short) 0, '\u2018', (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 38
		new zayn((short) 29, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 39
		new zayn((short) 29, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 40
		new zayn((short) 29, (short) 1, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 41
		new zayn((short) 30, (short) 0, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 42
		new zayn((short) 31, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 43
		new zayn((short) 31, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 44
		new zayn((short) 33, (short) 3, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 45
		new zayn((short) 34, (short) 0, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 46
		new zayn((short) 34, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 47
		new zayn((short) 35, (short) 3, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 48
		new zayn((short) 35, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 49
		new zayn((short) 35, (short) 1, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 50
		new zayn((short) 36, (short) 2, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 51
		new zayn((short) 36, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 52
		new zayn((short) 36, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 53
		new zayn((short) 36, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 54
		new zayn((short) 37, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 55
		new zayn((short) 38, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 56
		new zayn((short) 39, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 57
		new zayn((short) 40, (short) 0, '\u200e', (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 58
		new zayn((short) 41, (short) 0, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 59
		new zayn((short) 42, (short) 12, (char) 0, (short) -1, false,
				StringDecoder.decode(new byte[] {})),// 60
		new zayn((short) 43, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 61
		new zayn((short) 44, (short) 13, (char) 0, (short) -1, false,
				StringDecoder.decode(new byte[] {})),// 62
		new zayn((short) 49, (short) 1, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 63
		new zayn((short) 49, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 64
		new zayn((short) 49, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 65
		new zayn((short) 50, (short) 2, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 66
		new zayn((short) 53, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 67
		new zayn((short) 54, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 68
		new zayn((short) 55, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 69
		new zayn((short) 57, (short) 0, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 70
		new zayn((short) 64, (short) 6, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 71
		new zayn((short) 64, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 72
		new zayn((short) 66, (short) 0, '\u2022', (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 73
		new zayn((short) 66, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 74
		new zayn((short) 68, (short) 1, (char) 0, (short) -1, false, ""),// 75
		new zayn((short) 69, (short) 3, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 76
		new zayn((short) 70, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 77
		new zayn((short) 71, (short) 0, (char) 0, (short) -1, false,
				StringDecoder.decode(new byte[] {})),// 78
		new zayn((short) 72, (short) 2, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 79
		new zayn((short) 73, (short) 0, (char) 0, (short) 1, true, ""),// 80
		new zayn((short) 74, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 81
		new zayn((short) 75, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 82
		new zayn((short) 75, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 83
		new zayn((short) 76, (short) 0, (char) 0, (short) 0, false, ""),// 84
		new zayn((short) 80, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 85
		new zayn((short) 81, (short) 0, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 86
		new zayn((short) 84, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 87
		new zayn((short) 84, (short) 4, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 88
		new zayn((short) 84, (short) 4, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 89
		new zayn((short) 84, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 90
		new zayn((short) 85, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 91
		new zayn((short) 86, (short) 1, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 92
		new zayn((short) 87, (short) 5, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 93
		new zayn((short) 88, (short) 4, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 94
		new zayn((short) 88, (short) 1, (char) 0, (short) 0, false, ""),// 95
		new zayn((short) 90, (short) 8, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 96
		new zayn((short) 90, (short) 2, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 97
		new zayn((short) 90, (short) 0, (char) 0, (short) -1, false,
				StringDecoder.decode(new byte[] {})),// 98
		new zayn((short) 91, (short) 1, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 99
		new zayn((short) 91, (short) 0, (char) 0, (short) 1, false,
				StringDecoder.decode(new byte[] {})),// 100
		new zayn((short) 92, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 101
		new zayn((short) 93, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 102
		new zayn((short) 93, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 103
		new zayn((short) 95, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 104
		new zayn((short) 95, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 105
		new zayn((short) 96, (short) 0, (char) 0, (short) -1, false,
				StringDecoder.decode(new byte[] {})),// 106
		new zayn((short) 97, (short) 0, (char) 0, (short) 0, true, ""),// 107
		new zayn((short) 98, (short) 0, (char) 0, (short) -1, true, ""),// 108
		new zayn((short) 98, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 109
		new zayn((short) 98, (short) 3, (char) 0, (short) 0, false, ""),// 110
		new zayn((short) 100, (short) 0, (char) 0, (short) 0, false, ""),// 111
		new zayn((short) 102, (short) 0, (char) 0, (short) -1, true, ""),// 112
		new zayn((short) 104, (short) 0, (char) 0, (short) 0, false, ""),// 113
		new zayn((short) 105, (short) 0, (char) 0, (short) -1, true, ""),// 114
		new zayn((short) 105, (short) 1, (char) 0, (short) 0, false, ""),// 115
		new zayn((short) 106, (short) 0, (char) 0, (short) -1, false,
				StringDecoder.decode(new byte[] {})),// 116
		new zayn((short) 106, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 117
		new zayn((short) 108, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 118
		new zayn((short) 108, (short) 4, (char) 0, (short) 0, false, ""),// 119
		new zayn((short) 108, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 120
		new zayn((short) 109, (short) 4, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 121
		new zayn((short) 110, (short) 0, (char) 0, (short) 0, false, ""),// 122
		new zayn((short) 110, (short) 0, (char) 0, (short) 0, false, ""),// 123
		new zayn((short) 111, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 124
		new zayn((short) 111, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 125
		new zayn((short) 111, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 126
		new zayn((short) 112, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 127
		new zayn((short) 115, (short) 0, (char) 0, (short) 0, false, ""),// 128
		new zayn((short) 116, (short) 0, (char) 0, (short) 0, false, ""),// 129
		new zayn((short) 116, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 130
		new zayn((short) 117, (short) 4, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 131
		new zayn((short) 117, (short) 0, (char) 0, (short) 0, true, ""),// 132
		new zayn((short) 118, (short) 0, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 133
		new zayn((short) 118, (short) 0, (char) 0, (short) 0, false, ""),// 134
		new zayn((short) 118, (short) 0, (char) 0, (short) -1, false, ""),// 135
		new zayn((short) 119, (short) 3, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 136
		new zayn((short) 119, (short) 0, (char) 0, (short) 0, false, ""),// 137
		new zayn((short) 119, (short) 0, (char) 0, (short) 0, false, ""),// 138
		new zayn((short) 121, (short) 5, (char) 0, (short) 0, false, ""),// 139
		new zayn((short) 122, (short) 2, (char) 0, (short) 0, false, ""),// 140
		new zayn((short) 122, (short) 0, (char) 0, (short) 0, false, ""),// 141
		new zayn((short) 122, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 142
		new zayn((short) 122, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 143
		new zayn((short) 123, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 144
		new zayn((short) 123, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 145
		new zayn((short) 124, (short) 1, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 146
		new zayn((short) 124, (short) 2, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 147
		new zayn((short) 125, (short) 0, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 148
		new zayn((short) 125, (short) 11, (char) 0, (short) -1, false,
				StringDecoder.decode(new byte[] {})),// 149
		new zayn((short) 129, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 150
		new zayn((short) 131, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 151
		new zayn((short) 131, (short) 0, (char) 0, (short) 1, false,
				StringDecoder.decode(new byte[] {})),// 152
		new zayn((short) 131, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 153
		new zayn((short) 133, (short) 7, (char) 0, (short) -1, false,
				StringDecoder.decode(new byte[] {})),// 154
		new zayn((short) 135, (short) 4, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 155
		new zayn((short) 136, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 156
		new zayn((short) 137, (short) 9, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 157
		new zayn((short) 137, (short) 3, (char) 0, (short) -1, false,
				StringDecoder.decode(new byte[] {})),// 158
		new zayn((short) 138, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 159
		new zayn((short) 138, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 160
		new zayn((short) 139, (short) 0, (char) 0, (short) -1, false,
				StringDecoder.decode(new byte[] {})),// 161
		new zayn((short) 140, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 162
		new zayn((short) 142, (short) 0, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 163
		new zayn((short) 143, (short) 0, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 164
		new zayn((short) 143, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 165
		new zayn((short) 144, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 166
		new zayn((short) 145, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 167
		new zayn((short) 146, (short) 0, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 168
		new zayn((short) 147, (short) 0, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 169
		new zayn((short) 148, (short) 7, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 170
		new zayn((short) 148, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 171
		new zayn((short) 148, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 172
		new zayn((short) 149, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 173
		new zayn((short) 149, (short) 0, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 174
		new zayn((short) 149, (short) 1, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 175
		new zayn((short) 151, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 176
		new zayn((short) 152, (short) 15, (char) 0, (short) -1, false,
				StringDecoder.decode(new byte[] {})),// 177
		new zayn((short) 154, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 178
		new zayn((short) 155, (short) 0, (char) 0, (short) -1, false,
				StringDecoder.decode(new byte[] {})),// 179
		new zayn((short) 156, (short) 12, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 180
		new zayn((short) 158, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 181
		new zayn((short) 159, (short) 2, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 182
		new zayn((short) 161, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 183
		new zayn((short) 161, (short) 0, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 184
		new zayn((short) 162, (short) 11, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 185
		new zayn((short) 164, (short) 4, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 186
		new zayn((short) 164, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 187
		new zayn((short) 164, (short) 0, '\u200f', (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 188
		new zayn((short) 164, (short) 18, (char) 0, (short) -1, false,
				StringDecoder.decode(new byte[] {})),// 189
		new zayn((short) 165, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 190
		new zayn((short) 168, (short) 12, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 191
		new zayn((short) 168, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 192
		new zayn((short) 170, (short) 3, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 193
		new zayn((short) 170, (short) 10, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 194
		new zayn((short) 172, (short) 13, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 195
		new zayn((short) 172, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 196
		new zayn((short) 172, (short) 0, (char) 0, (short) -1, false,
				StringDecoder.decode(new byte[] {})),// 197
		new zayn((short) 173, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 198
		new zayn((short) 173, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 199
		new zayn((short) 174, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 200
		new zayn((short) 174, (short) 0, '\u201c', (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 201
		new zayn((short) 174, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 202
		new zayn((short) 176, (short) 1, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 203
		new zayn((short) 177, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 204
		new zayn((short) 178, (short) 0, (char) 0, (short) 0, false, ""),// 205
		new zayn((short) 178, (short) 0, '\u200c', (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 206
		new zayn((short) 180, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 207
		new zayn((short) 181, (short) 2, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 208
		new zayn((short) 182, (short) 0, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 209
		new zayn((short) 182, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 210
		new zayn((short) 183, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 211
		new zayn((short) 185, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 212
		new zayn((short) 186, (short) 0, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 213
		new zayn((short) 186, (short) 2, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 214
		new zayn((short) 187, (short) 3, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 215
		new zayn((short) 187, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 216
		new zayn((short) 188, (short) 1, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 217
		new zayn((short) 188, (short) 0, (char) 0, (short) 0, false, ""),// 218
		new zayn((short) 191, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 219
		new zayn((short) 191, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 220
		new zayn((short) 193, (short) 2, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 221
		new zayn((short) 193, (short) 0, (char) 0, (short) -1, true,
				StringDecoder.decode(new byte[] {})),// 222
		new zayn((short) 193, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 223
		new zayn((short) 193, (short) 14, (char) 0, (short) -1, false,
				StringDecoder.decode(new byte[] {})),// 224
		new zayn((short) 194, (short) 7, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 225
		new zayn((short) 194, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 226
		new zayn((short) 195, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 227
		new zayn((short) 195, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 228
		new zayn((short) 196, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 229
		new zayn((short) 196, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 230
		new zayn((short) 197, (short) 0, '\u2013', (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 231
		new zayn((short) 197, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 232
		new zayn((short) 198, (short) 3, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 233
		new zayn((short) 199, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 234
		new zayn((short) 201, (short) 6, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 235
		new zayn((short) 201, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 236
		new zayn((short) 204, (short) 0, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 237
		new zayn((short) 204, (short) 4, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 238
		new zayn((short) 206, (short) 0, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 239
		new zayn((short) 206, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 240
		new zayn((short) 206, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 241
		new zayn((short) 207, (short) 4, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 242
		new zayn((short) 210, (short) 5, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 243
		new zayn((short) 210, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 244
		new zayn((short) 210, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 245
		new zayn((short) 212, (short) 4, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 246
		new zayn((short) 212, (short) 5, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 247
		new zayn((short) 213, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 248
		new zayn((short) 214, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 249
		new zayn((short) 215, (short) 4, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 250
		new zayn((short) 216, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 251
		new zayn((short) 218, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 252
		new zayn((short) 222, (short) 3, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 253
		new zayn((short) 222, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 254
		new zayn((short) 223, (short) 4, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 255
		new zayn((short) 223, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 256
		new zayn((short) 226, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 257
		new zayn((short) 227, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 258
		new zayn((short) 229, (short) 10, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 259
		new zayn((short) 229, (short) 4, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 260
		new zayn((short) 229, (short) 0, (char) 0, (short) -1, false,
				StringDecoder.decode(new byte[] {})),// 261
		new zayn((short) 230, (short) 0, '\u201d', (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 262
		new zayn((short) 234, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 263
		new zayn((short) 236, (short) 0, (char) 0, (short) 0, true, ""),// 264
		new zayn((short) 241, (short) 7, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 265
		new zayn((short) 241, (short) 0, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 266
		new zayn((short) 242, (short) 0, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 267
		new zayn((short) 242, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 268
		new zayn((short) 242, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 269
		new zayn((short) 244, (short) 0, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 270
		new zayn((short) 245, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 271
		new zayn((short) 246, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 272
		new zayn((short) 246, (short) 2, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 273
		new zayn((short) 249, (short) -1, (char) 0, (short) 0, false, ""),// 274
		new zayn((short) 250, (short) 2, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 275
		new zayn((short) 252, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 276
		new zayn((short) 252, (short) 6, (char) 0, (short) -1, false,
				StringDecoder.decode(new byte[] {})),// 277
		new zayn((short) 252, (short) 8, (char) 0, (short) -1, false,
				StringDecoder.decode(new byte[] {})),// 278
		new zayn((short) 254, (short) 0, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 279
		new zayn((short) 254, (short) 0, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 280
		new zayn((short) 256, (short) 8, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 281
		new zayn((short) 256, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 282
		new zayn((short) 258, (short) 0, (char) 0, (short) 0, false, ""),// 283
		new zayn((short) 259, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 284
		new zayn((short) 260, (short) 0, '\u2019', (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 285
		new zayn((short) 260, (short) 1, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 286
		new zayn((short) 261, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 287
		new zayn((short) 262, (short) 3, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 288
		new zayn((short) 263, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 289
		new zayn((short) 266, (short) 0, (char) 0, (short) -1, true, ""),// 290
		new zayn((short) 266, (short) 0, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 291
		new zayn((short) 266, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 292
		new zayn((short) 266, (short) 10, (char) 0, (short) -1, false,
				StringDecoder.decode(new byte[] {})),// 293
		new zayn((short) 267, (short) 0, '\u2014', (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 294
		new zayn((short) 269, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 295
		new zayn((short) 270, (short) 0, (char) 0, (short) -1, false,
				StringDecoder.decode(new byte[] {})),// 296
		new zayn((short) 271, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 297
		new zayn((short) 271, (short) 9, (char) 0, (short) -1, false,
				StringDecoder.decode(new byte[] {})),// 298
		new zayn((short) 272, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 299
		new zayn((short) 273, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 300
		new zayn((short) 274, (short) 0, (char) 0, (short) -1, false,
				StringDecoder.decode(new byte[] {})),// 301
		new zayn((short) 274, (short) 0, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 302
		new zayn((short) 274, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 303
		new zayn((short) 276, (short) 0, (char) 0, (short) 0, false, ""),// 304
		new zayn((short) 276, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 305
		new zayn((short) 277, (short) 0, (char) 0, (short) -1, true, ""),// 306
		new zayn((short) 277, (short) 2, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 307
		new zayn((short) 278, (short) 1, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 308
		new zayn((short) 278, (short) 17, (char) 0, (short) -1, false,
				StringDecoder.decode(new byte[] {})),// 309
		new zayn((short) 279, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 310
		new zayn((short) 281, (short) 0, (char) 0, (short) -1, true, ""),// 311
		new zayn((short) 282, (short) 4, (char) 0, (short) -1, false,
				StringDecoder.decode(new byte[] {})),// 312
		new zayn((short) 284, (short) 11, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 313
		new zayn((short) 284, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 314
		new zayn((short) 285, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 315
		new zayn((short) 286, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 316
		new zayn((short) 286, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 317
		new zayn((short) 287, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 318
		new zayn((short) 288, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 319
		new zayn((short) 289, (short) 3, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 320
		new zayn((short) 289, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 321
		new zayn((short) 289, (short) 0, (char) 0, (short) -1, false,
				StringDecoder.decode(new byte[] {})),// 322
		new zayn((short) 290, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 323
		new zayn((short) 291, (short) 0, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 324
		new zayn((short) 293, (short) 16, (char) 0, (short) -1, false,
				StringDecoder.decode(new byte[] {})),// 325
		new zayn((short) 294, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 326
		new zayn((short) 295, (short) 1, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 327
		new zayn((short) 296, (short) 0, (char) 0, (short) 0, true,
				StringDecoder.decode(new byte[] {})),// 328
		new zayn((short) 297, (short) 6, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 329
		new zayn((short) 297, (short) 0, (char) 0, (short) 0, false, ""),// 330
		new zayn((short) 233, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 331
		new zayn((short) 233, (short) 0, (char) 0, (short) 0, false,
				StringDecoder.decode(new byte[] {})),// 332
	};

	// Hashes a value with a key byte into the range -298..298
	static short a(short value, byte key) {
		// The short is promoted to int before shifting, so value << 3 cannot overflow even at
		// 32767. Because + binds tighter than ^, the key is XORed into the finished sum, and key &
		// 255 turns a negative byte into 0..255. Java's % keeps the dividend's sign, which is why
		// results can be negative. With value 100 and key 5: 800 + 1 = 801, 801 ^ 5 = 804, and 804
		// % 299 = 206. With value -100 and key -1: -800 + -2 = -802, -802 ^ 255 = -991, and -991 %
		// 299 = -94. The result always fits a short, so the cast loses nothing.
		return (short) (((((value << 3) + (value >> 6) ^ (key & 255)) % 299)));
	}

}
