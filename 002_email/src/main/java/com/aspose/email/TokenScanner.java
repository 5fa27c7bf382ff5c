package com.aspose.email;

class TokenScanner {
	// Flag masks used with flagTable.
	private static final short TOKEN = (short) 0x0008;

	private static final short LWSP = (short) 0x0020;

	private static final short ATOM = (short) 0x0080;

	private static final short SPECIAL = (short) 0x0400;

	// Flags of every byte value; bytes from 0x80 up have no flags.
	private static final short[] flagTable =
		new short[]{
                        // .0, .1, .2, .3, .4, .5, .6, .7, .8, .9, .A, .B, .C, .D, .E, .F
                /*0*/    1, 1, 1, 1, 1, 1, 1, 1,
                         1, 2177, 129, 1, 1, 129, 1, 1,
                /*1*/    1, 1, 1, 1, 1, 1, 1, 1,
                         1, 1, 1, 1, 1, 1, 1, 1,
                /*2*/    2432, 536, 518, 536, 536, 536, 536, 792,
                         774, 774, 536, 792, 774, 792, 778, 788,
                /*3*/    888, 888, 888, 888, 888, 888, 888, 888,
                         888, 888, 262, 518, 518, 788, 518, 788,
                /*4*/    518, 1880, 1880, 1880, 1880, 1880, 1880, 1816,
                         1816, 1816, 1816, 1816, 1816, 1816, 1816, 1816,
                /*5*/    1816, 1816, 1816, 1816, 1816, 1816, 1816, 1816,
                         1816, 1816, 1816, 518, 518, 518, 536, 792,
                /*6*/    536, 1880, 1880, 1880, 1880, 1880, 1880, 1816,
                         1816, 1816, 1816, 1816, 1816, 1816, 1816, 1816,
                /*7*/    1816, 1816, 1816, 1816, 1816, 1816, 1816, 1816,
                         1816, 1816, 1816, 536, 536, 536, 536, 1,
                /*8*/    0, 0, 0, 0, 0, 0, 0, 0,
                         0, 0, 0, 0, 0, 0, 0, 0,
                /*9*/    0, 0, 0, 0, 0, 0, 0, 0,
                         0, 0, 0, 0, 0, 0, 0, 0,
                /*A*/    0, 0, 0, 0, 0, 0, 0, 0,
                         0, 0, 0, 0, 0, 0, 0, 0,
                /*B*/    0, 0, 0, 0, 0, 0, 0, 0,
                         0, 0, 0, 0, 0, 0, 0, 0,
                /*C*/    0, 0, 0, 0, 0, 0, 0, 0,
                         0, 0, 0, 0, 0, 0, 0, 0,
                /*D*/    0, 0, 0, 0, 0, 0, 0, 0,
                         0, 0, 0, 0, 0, 0, 0, 0,
                /*E*/    0, 0, 0, 0, 0, 0, 0, 0,
                         0, 0, 0, 0, 0, 0, 0, 0,
                /*F*/    0, 0, 0, 0, 0, 0, 0, 0,
                         0, 0, 0, 0, 0, 0, 0, 0
			 };

	/**
	 * Counts the chars satisfying the required criteria.
	 *
	 * @param type criteria flags.
	 * @param data buffer with data to scan.
	 * @param offset offset of data.
	 * @param len length of data.
	 * @return the number of leading characters meeting the criteria.
	 */
	static int countFlagged(short type, byte[] data, int offset, int len) {
		int pos = offset - 1;
		final int back = offset + len;
		while (++pos != back) {
			if ((short) (flagTable[data[pos] & 0xFF] & type) == 0)
				break;
		}
		int result = pos - offset;
		return result;

	}

	/**
	 * Checks if a character has the SPECIAL flag.
	 *
	 * @param value char to check.
	 */
    static boolean isSpecial(byte value) {
		return 0 != (short) (flagTable[value & 0xFF] & SPECIAL);
	}

	/**
	 * Checks if a character has the LWSP flag.
	 *
	 * @param value char to check.
	 */
    static boolean isSpace(byte value) {
		return 0 != (short) (flagTable[value & 0xFF] & LWSP);
	}

	/**
	 * Checks whether the bytes at the current position are "(B", "(J" or "(H"
	 * (the rest of an ESC shift-in sequence) and skips them if so.
	 *
	 * @param data
	 *            buffer with data
	 * @param pos
	 *            current position.
	 * @param len
	 *            length of data
	 * @return true if the sequence was found and skipped
	 */
	static private boolean skipEscape(final byte[] data, int[] pos, int[] len) {
		boolean result = false;

        byte d1 = data[pos[0]];
        byte d2 = data[pos[0] + 1];

        // SHIFT-IN: ASCII
        if ((byte)0x28 == d1 && ((byte)0x42 == d2 /*B*/
                                 || (byte)0x4A == d2 /*J*/
                                 || (byte)0x48 == d2 /*H*/)) {
            // Skip escape-sequence
            pos[0] += 2;
            len[0] -= 2;

            result = true;
        }
		return result;
	}

	/**
	 * Checks whether the bytes at the current position are "$B", "$@", "$(",
	 * "(I" or start with '.' (the rest of an ESC sequence). If so, the two
	 * bytes are skipped when skipSequence is set.
	 * Bytes starting with 'N' or 'O' are skipped as a three-byte sequence
	 * (if that many are left) without being reported.
	 *
	 * @param data
	 *            buffer with data
	 * @param pos
	 *            current position.
	 * @param len
	 *            length of data
	 * @param skipSequence
	 *            whether a found sequence is skipped
	 * @return true if such a sequence was found
	 */
	static private boolean skipIsoEscape(final byte[] data, int[] pos, int[] len, boolean skipSequence) {
        byte d1 = data[pos[0]];
        byte d2 = data[pos[0] + 1];

        // SHIFT-IN: JIS X 0208_1990, ASCII or '.'
        if (((byte)0x24 == d1 && ((byte)0x42 == d2 /*B*/
                                 || (byte)0x40 == d2 /*@*/
                                 || (byte)0x28 == d2 /*(*/))
            || ((byte)0x28 == d1 && (byte)0x49 == d2 /*I*/)
            || (byte)0x2e == d1) {
            if (skipSequence) {
                pos[0] += 2;
                len[0] -= 2;
            }
            return true;
        }

        // .JIS/.MIME shift out/in
        if (((byte)0x4E == d1 || (byte)0x4F == d1) && 3 <= len[0]) {
            pos[0] += 3;
            len[0] -= 3;
        }

		return false;
	}
    /**
	 * Scans buffer for data until the parenthesis nesting counter drops to
	 * zero at a ")" character, or (if shifts are allowed) until a shift-out
	 * or ISO escape sequence is found.
	 *
	 * @param data source.
	 * @param pos current position of buffer.
	 * @param len number of bytes available.
	 * @param allowShift whether shift-out and escape sequences stop the scan.
	 * @param counter parenthesis nesting counter, updated during the scan.
	 * @return number of bytes scanned.
	 */
    static int scanParenGroup(final byte[] data, int pos, int len, boolean allowShift, int[] counter) {
		int result = 0;
		boolean shift = false;
		int p = pos;
		while (0 != len) {
            byte currentChar = data[pos++];
            --len;

			// Pass escaped char
            if (shift) {
                shift = false;
                continue;
            }

            // Process char
            switch (currentChar) {
			case '\\':
				shift = true;
				continue;

			case '(':
				++counter[0];
				continue;

			case ')':
				--counter[0];
				if (0 != counter[0]) {
					continue;
				}
				result = pos - p;
				return result;

            default:
			int[] pos11 = new int[1];
			pos11[0] = pos;

			int[] len11 = new int[1];
			len11[0] = len;
			// Shift-out or escape sequence
			boolean shiftFound = allowShift
				&& (currentChar == (byte)0x0E
					|| (currentChar == (byte)0x1b) && (2 <= len11[0]) && skipIsoEscape(data, pos11, len11, false));
			pos = pos11[0];
			len = len11[0];
			if (shiftFound) {
				// Stop before the shift character
				pos -= 1;
				break;
			}
			continue;
			}
			break;
		}
		result = (pos - p);
		return result;
	}

	/**
	 * Scans a quoted value. A value starting with shift-out ends at shift-in;
	 * otherwise it ends after an ESC shift-in sequence. A closing " at the end
	 * of the data is not counted.
	 *
	 * @param data source.
	 * @param pos current position of buffer (the opening character).
	 * @param len maximum token value.
	 * @return scan result (may be empty).
	 */
    static int scanQuotedValue(final byte[] data, int pos, int len) {
		int result = 0;
		if (0 == len) {
			return result;
		}

		int p = pos;
		boolean shiftOut = ((byte)0x0E == data[pos]); // Shift-out
		boolean shiftEsc = ((byte)0x1b == data[pos]); // Escape

		++pos;
		--len;

		if ( shiftEsc && ( (2 <= len))) {
			int[] pos2 = new int[1];
			pos2[0] = pos;

			int[] len2 = new int[1];
			len2[0] = len;

			skipIsoEscape(data, pos2, len2, true);
			pos = pos2[0];
			len = len2[0];
		}

		while (0 != len) {
            byte currentChar = data[pos++];
            --len;

			// If shiftOut terminator was found
			if (shiftOut) {
				if ((byte)0x0F == currentChar) {
					// reached Shift-in
					break;
				}
			} else {
				int[] pos3 =
					new int[1];
				pos3[0] = pos;
				int[] len3 =
					new int[1];
				len3[0] = len;
				boolean escapeFound = ((byte)0x1b == currentChar) && (2 <= len3[0]) && skipEscape(data, pos3, len3);
				pos = pos3[0];
				len = len3[0];
				if (escapeFound) {
					// reached escape
					break;
				}
			}
		}

		if ((0 == len) && ((byte)0x22 == data[pos-1])) // Closing quote
			--pos;
		result = (pos - p);
		return result;
	}

	/**
	 * Checks if a character has the TOKEN flag.
	 *
	 * @param value char to check.
	 */
    static boolean isToken(byte value) {
		return 0 != (short) (flagTable[value & 0xFF] & TOKEN);
	}

	/**
	 * Counts the characters with the ATOM flag, starting at the specified
	 * position.
	 *
	 * @param data source.
	 * @param offset starting offset of the buffer.
	 * @param len length of data.
	 * @return number of bytes that were scanned.
	 */
	static int scanPhrase(byte[] data, int offset, int len) {
		return countFlagged(ATOM, data, offset, len);
	}
}
