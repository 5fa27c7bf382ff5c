/*
 * Replaces a character that the target encoding cannot represent with a short substitute string,
 * or with "?" when there is none. The encoder gets a FallbackBuffer from createFallbackBuffer and
 * calls one of its fallback methods with the failing character. It then drains the substitute one
 * char at a time through getNextChar, while getRemaining reports how many chars are still left.
 * getMaxCharCount declares 5 as the largest substitute length the encoder should expect.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncoderFallbackBase;
import com.aspose.email.internal.text.FallbackBufferBase;

class CharFallbackMapper extends EncoderFallbackBase
{
	/**
	 * Holds the substitute for the most recent failing character and a cursor into it. Each
	 * fallback call replaces the substitute and sets the cursor back to 0.
	 */
	private static class FallbackBuffer extends FallbackBufferBase
	{

		/**
		 * Position of the next char to hand out. getNextChar moves it forward and movePrevious
		 * moves it back.
		 */
		private int index;
		/**
		 * Null until the first fallback call, so getNextChar and getRemaining treat a fresh buffer
		 * as empty.
		 */
		private String replacement;

		/**
		 * Static so that the outer class can report the same limit without creating a buffer.
		 */
		public static int getMaxCount()
		{
			return 5;
		}

		@Override
		public boolean fallback(char charUnknown, int index)
		{
			this.index = 0;

            replacement = CharFallbackMapper.getFallbackString(charUnknown);
			// A null from getFallbackString means the table has no substitute for the character.
			if (replacement == null)
				replacement = "?";

			return true;
		}

		/**
		 * A surrogate pair is never looked up in the table and always becomes "?".
		 */
		@Override
		public boolean fallback(char charUnknownHigh, char charUnknownLow, int index)
		{
			this.index = 0;
			replacement = "?";
			return true;
		}

		@Override
		public char getNextChar()
		{
			// '\0' marks the end. With replacement "?", the first call returns '?' and moves index
			// to 1, which equals the length, so the next call returns '\0'.
			if (replacement == null || index == replacement.length())
				return '\0';

			return replacement.charAt(index++);
		}

		@Override
		public boolean movePrevious()
		{
			// Stops at the start of the substitute and reports false instead of moving to a
			// negative index.
			if (index > 0) {
				index--;
				return true;
			}
			return false;
		}

		@Override
		public int getRemaining()
		{
			// Example: with replacement ":)" and one char already read, this returns 2 - 1 = 1.
			if (replacement != null)
				return replacement.length() - index;
			else
				return 0;
		}

		@Override
		public void reset()
		{
			// Resets to "?" rather than null, so after a reset getRemaining returns 1 and
			// getNextChar yields '?' once.
			this.replacement = "?";
			this.index = 0;
		}
	}	
	
    @Override
    public FallbackBufferBase createFallbackBuffer()
    {
        return new FallbackBuffer(); 
    }
	
	/**
	 * Looks up the substitute for one char. A null result means no entry, and the buffer then uses
	 * "?".
	 */
	public static String getFallbackString(char c) {
		switch(c) {
			case '\u0082':
			case '\u0091':
			case '\u0092':
				return "'";
	
			case '\u0083':
				return "";
	
			case '\u0084':
			case '\u0093':
			case '\u0094':
				return "\"";
	
			case '\u0085':
				return StringDecoder.decode(new byte[]{});
	
			// These cases return null, exactly like default, so every one of them falls back to
			// "?".
			case '\u0086':
			case '\u0087':
			case '\u0088':
			case '\u0089':
			case '\u008A':
			case '\u008D':
			case '\u008E':
			case '\u008F':
			case '\u0090':
			case '\u009A':
			case '\u009D':
			case '\u009E':
			case '\u009F':
			case '\u00A1':
			case '\u00A3':
			case '\u00A8':
			case '\u00AA':
			case '\u00AC':
			case '\u00AF':
			case '\u00B0':
			case '\u00B1':
			case '\u00B4':
			case '\u00B5':
			case '\u00B6':
			case '\u00BA':
			case '\u00BF':
			case '\u00C0':
			case '\u00C1':
			case '\u00C2':
			case '\u00C3':
			case '\u00C4':
			case '\u00C5':
				return null;
	
			case '\u008B':
				return "<";
	
			case '\u008C':
				return "";
	
			case '\u0095':
				return "*";
	
			case '\u0096':
				return "-";
	
			case '\u0097':
				return "-";
	
			case '\u0098':
				return "~";
	
			case '\u0099':
				return StringDecoder.decode(new byte[]{});
	
			case '\u009B':
				return ">";
	
			case '\u009C':
				return "";
	
			case '\u00A0':
				return " ";
	
			case '\u00A2':
				return "";
	
			case '\u00A4':
				return "$";
	
			case '\u00A5':
				return "";
	
		   case '\u00A6':
				return "|";
	
			case '\u00A7':
			case '\u00B7':
				return "*";
	
			case '\u00A9':
				return StringDecoder.decode(new byte[]{});
	
			case '\u00AB':
				return "<";
	
			case '\u00AD':
				return "";
	
			case '\u00AE':
				return StringDecoder.decode(new byte[]{});
	
			case '\u00B2':
				return "^2";
	
			case '\u00B3':
				return "^3";
	
			case '\u00B8':
				return ",";
	
			case '\u00B9':
				return "^1";
	
			case '\u00BB':
				return ">";
	
			case '\u00BC':
				return StringDecoder.decode(new byte[]{});
	
			case '\u00BD':
				return StringDecoder.decode(new byte[]{});
	
			case '\u00BE':
				return StringDecoder.decode(new byte[]{});
	
			case '\u00C6':
				return "";
	
			case '\u00E6':
				return "";
	
			case '\u0132':
				return "";
	
			case '\u0133':
				return "";
	
			case '\u0152':
				return "";
	
			case '\u0153':
				return "";
	
			case '\u2002':
			case '\u2003':
				return " ";
	
			case '\u2011':
				return "-";
	
			// Like the earlier null group, these chars get no substitute and become "?".
			case '\u2012':
			case '\u2015':
			case '\u2016':
			case '\u2017':
			case '\u201B':
			case '\u201F':
			case '\u2020':
			case '\u2021':
				return null;
	
			case '\u2013':
			case '\u2014':
				return "-";
	
			case '\u2018':
			case '\u2019':
			case '\u201A':
				return "'";
	
			case '\u201C':
			case '\u201D':
			case '\u201E':
				return "\"";
	
			case '\u2022':
				return "*";
	
			case '\u2026':
				return StringDecoder.decode(new byte[]{});
	
			case '\u2039':
				return "<";
	
			case '\u203A':
				return ">";
	
			case '\u20AC':
				return StringDecoder.decode(new byte[]{});
	
			case '\u2122':
				return StringDecoder.decode(new byte[]{});
	
			case '\u2639':
				return ":(";
	
			case '\u263A':
				return ":)";
	
			default:
				return null;
		}
	}

    /**
     * Delegates to FallbackBuffer.getMaxCount so that the encoder limit and the buffer limit
     * cannot drift apart.
     */
    @Override
    public int getMaxCharCount()
    {
        return FallbackBuffer.getMaxCount();		
	}
}
