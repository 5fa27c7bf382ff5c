/*
 * Counts the characters of a text and picks a code page for them. Callers allocate the count
 * array, feed characters through countChar, countChars or countString, and then call detect. Each
 * character is mapped through CodePageTable's encode table to a slot, and detect spreads each
 * slot's count over the code pages that the slot's bitFlags mask allows. pickCodePage works
 * separately on a mask the caller holds, taking one code page from it per call. supportedMask
 * holds the bits of the table's code pages that the runtime can provide.
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.ObjectHelper;

import com.aspose.email.system.Struct;

import java.util.Arrays;

class CharsetDetector extends Struct
{
	/**
	 * Bit i is set when CodePageTable.codePages[i] is found by CodePage2.tryFind and reports
	 * itself available; it is computed once, in the static block.
	 */
	static final long supportedMask;

    static
    {
        supportedMask = computeSupportedMask();
    }

	/**
	 * Per-slot character counts, indexed by the unsigned encode-table byte of each character.
	 */
	private int[] charCounts;
	/**
	 * Per-code-page totals, indexed like CodePageTable.codePages; created on the first detect and
	 * zeroed on later ones.
	 */
	private int[] categoryCounts;

    public final void allocateCounts()
	{
		charCounts = new int[CodePageTable.bitFlags.length];
	}

	public final void resetCounts()
	{
		for (int i = 0; i < charCounts.length; i++)
		{
			charCounts[i] = 0;
		}
	}

	public final void countChar(char c)
	{
		byte index = CodePageTable.getEncodeTable()[c];
		// The table byte is read unsigned (& 255), so slots above 127 do not become negative
		// indexes.
		charCounts[index & 255]++;
	}
	public final void countChars(char[] cArr, int index, int count)
	{
		if (cArr == null)
			return;
		// Pre-decrementing j from count + 1 runs the body exactly count times, so a count of 0
		// counts nothing.
		for (int j = count + 1; --j != 0; index++)
		{
			byte mapped = CodePageTable.getEncodeTable()[cArr[index]];
			charCounts[mapped & 255]++;
		}
	}

	public final void countString(String s, int index, int count)
	{
		if (s == null)
			return;
		for (int j = count + 1; --j != 0; index++)
		{
			byte mapped = CodePageTable.getEncodeTable()[s.charAt(index)];
			charCounts[mapped & 255]++;
		}
	}

	/**
	 * Takes one code page from the low 32 bits of supported[0] and clears its bit, so the next
	 * call yields a different one. Hints are tried first, in the given order; otherwise the first
	 * set bit in table order wins. For example, with bits 8192 and 32768 set and no hints, calls
	 * return 1252, then 1251, then 65001 once no bit is left.
	 */
	static int pickCodePage(long[] supported, int[] hintCodePages)
	{
		if ((supported[0] & 4294967295L) != 0L)
		{
			if (hintCodePages != null)
			{
				for (int i = 0; i < hintCodePages.length; i++)
				{
					// The hint, reduced modulo the decode table length, selects a table index; 255
					// marks a code page with no entry.
					byte codePageIdx = CodePageTable.getDecodeTable()[hintCodePages[i] % CodePageTable.getDecodeTable().length];
					if (codePageIdx == (byte)255)
						continue;
					// A hint matches its own entry, and also matches the 38598 entry when it is
					// 28598 or the 936 entry when it is 54936; the hint itself is returned, not
					// the entry's number.
					if ((supported[0] & 4294967295L & CodePageTable.codePages[codePageIdx & 255].bit) != 0 &&
						((CodePageTable.codePages[codePageIdx & 255].codePage & 65535) == hintCodePages[i] ||
							((CodePageTable.codePages[codePageIdx & 255].codePage & 65535) == 38598 && hintCodePages[i] == 28598) ||
							((CodePageTable.codePages[codePageIdx & 255].codePage & 65535) == 936 && hintCodePages[i] == 54936)))
					{
						supported[0] &= ~CodePageTable.codePages[codePageIdx & 255].bit;
						return hintCodePages[i];
					}
				}
			}
			for (int i = 0; i < CodePageTable.codePages.length; i++)
			{
				if ((supported[0] & 4294967295L & CodePageTable.codePages[i].bit) != 0)
				{
					supported[0] &= ~CodePageTable.codePages[i].bit;
					return CodePageTable.codePages[i].codePage & 65535;
				}
			}
		}
		return 65001;
	}

	/**
	 * Adds each non-zero slot count to every code page its mask allows, then returns the Windows
	 * code page with the largest total. Both flags can widen the mask with the slot's extra bits,
	 * minus bit 0, which marks a slot as extended: supportedOnly always widens it, and
	 * detectExtended widens it only for marked slots.
	 */
	public int detect(boolean detectExtended, boolean supportedOnly)
	{
		int totalCount = 0;
		if (categoryCounts == null)
			categoryCounts = new int[CodePageTable.codePages.length + 1];
		else
		{
			for (int i = 0; i < categoryCounts.length; i++)
			{
				categoryCounts[i] = 0;
			}

		}

		for (int i = 0; i < charCounts.length; i++)
		{
			if (charCounts[i] != 0)
			{
				long mask = CodePageTable.bitFlags[i];
				if (supportedOnly || (detectExtended && (CodePageTable.extraFlags[i] & 4294967295L & 1L) != 0))
					mask |= CodePageTable.extraFlags[i] & 4294967295L & 4294967294L;

				// Keep only the bits of the Windows code pages.
				mask &= 0xf7fe000L;
				// Because entry i's bit is 2 to the power i, the shift position equals the
				// codePages index.
				for (int bit = 0; (mask & 4294967295L) != 0; mask = (mask & 4294967295L) >> 1, bit++)
				{
					if ((mask & 4294967295L & 1L) != 0)
						categoryCounts[bit] += charCounts[i];
				}

				totalCount += charCounts[i];
			}
		}

		int maxCount = 0;
		int maxCodePage = 0;
		// Starts with the same Windows-only bits; clearing each visited entry's bit ends the loop
		// after the last Windows entry, 936 at index 27.
		long available = 260038656L;
		for (int index = 0; (available & 4294967295L) != 0; available &= ~CodePageTable.codePages[index].bit, index++)
		{
			if (CodePageTable.codePages[index].isWindows && categoryCounts[index] > maxCount)
			{
				maxCount = categoryCounts[index];
				maxCodePage = index;
			}
			else if ((categoryCounts[index] == maxCount) && (CodePageTable.codePages[index].codePage & 65535) == 1252)
			{
				// Ties go to 1252. With no characters counted, every total is 0 and nothing beats
				// maxCount, so index 13 is chosen and 1252 is returned.
				maxCodePage = index;
			}
		}
		return CodePageTable.codePages[maxCodePage].codePage & 65535;
	}

	private static long computeSupportedMask()
	{
		long result = 0;
		for (int index = 0; index < CodePageTable.codePages.length; index++)
		{
			CodePage2[] encoding = { null };
			boolean isSupported = CodePage2.tryFind(CodePageTable.codePages[index].codePage & 65535, encoding)
				&& encoding[0].isAvailable();
			if (isSupported)
				result |= CodePageTable.codePages[index].bit;
		}

		return result;
	}

	public CharsetDetector()
	{
	}




	/**
	 * Assigns the array references, so source and target share the same count arrays afterwards;
	 * deepCopy and both clone methods go through here.
	 */
	public void copyTo(CharsetDetector target)
	{
		target.charCounts = charCounts;
		target.categoryCounts = categoryCounts;
	}

	public CharsetDetector deepCopy()
	{
		CharsetDetector target = new CharsetDetector();
		copyTo(target);
		return target;
	}

	@Override
	public Object Clone()
	{
		return deepCopy();
	}

	@Override
	public void CloneTo(Object target)
	{
		copyTo((CharsetDetector)target);
	}

	@Override
    public Object clone()
	{
		return deepCopy();
	}

	private boolean contentEquals(CharsetDetector other)
	{
		return ObjectHelper.arrayEquals(other.charCounts, this.charCounts) && ObjectHelper.arrayEquals(other.categoryCounts, this.categoryCounts);
	}

	@Override
    public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + Arrays.hashCode(categoryCounts);
		result = prime * result + Arrays.hashCode(charCounts);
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
		if (!(obj instanceof CharsetDetector))
		{
			return false;
		}
		// Two detectors are equal when both of their count arrays match element by element.
		return contentEquals((CharsetDetector)obj);
	}


}
