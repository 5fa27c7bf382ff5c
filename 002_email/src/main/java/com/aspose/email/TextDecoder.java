package com.aspose.email;
import com.aspose.email.internal.helpers.ObjectHelper;

import com.aspose.email.internal.ad.Decoder;
import com.aspose.email.internal.helpers.ArrayCopier;
import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.internal.types.StructFactory;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

class TextDecoder
{
	private final TextRun[] runs;
	private final byte[] source;
	private int runIndex;
	private int runOffset;
	private int runLimit;
	private int baseOffset;
	private int sourceOffset;
	private byte[] buffer;
	private int bufferOffset;
	private int bufferCount;
	private char[] charBuffer;
	private int charPos;
	private int charCount;
	private int tokenStart;
	private int tokenLength;
	private long flags;
	private int columnIndex;
	private int blockSize;
	private boolean padWithSpaces;
	private int codePage;
	private byte encodingFlag;

	private Dictionary<Integer, Decoder> decoderCache;
	private CodePageEntry[] codePageCache;
	private int cacheIndex;

	TextDecoder(byte[] source, TextRun[] runs)
	{
		this.source = source;
		this.runs = runs;
	}

	private boolean fillBuffer()
	{
		if (buffer == null)
			buffer = new byte[256];

		if (buffer.length == bufferCount)
			return false;

		int kind = runs[runIndex].getType();
		if (kind != 28672)
		{
			if (kind == 32768)
			{
				buffer[bufferOffset + bufferCount] = (byte)runs[runIndex].getValue();
				bufferCount++;
				return true;
			}

			if (kind == 40960)
			{
				int count = MathHelper.min(
					(runs[runIndex].getLength() & 0xffff) - runOffset,
					Array.boxing(buffer).getLength() - bufferCount);

				if (!padWithSpaces)
					for (int index = 0; index < count; index++)
					{
						buffer[bufferOffset + bufferCount] = (byte)' ';
						bufferCount++;
					}

				runOffset += count;
				return runOffset == (runs[runIndex].getLength() & 0xffff);
			}

			return runOffset == (runs[runIndex].getLength() & 0xffff);
		}

		int count = MathHelper.min(
			(runs[runIndex].getLength() & 0xffff) - runOffset,
			Array.boxing(buffer).getLength() - bufferCount);

		ArrayCopier.blockCopy(
			Array.boxing(source),
			sourceOffset + runOffset,
			Array.boxing(buffer),
			bufferOffset + bufferCount,
			count);

		bufferCount += count;
		runOffset += count;
		return runOffset == (runs[runIndex].getLength() & 0xffff);
	}

	private boolean isTextRun()
	{
		return runs[runIndex].isText();
	}

	private boolean isPadRun()
	{
		return runs[runIndex].isPad();
	}

	private boolean isSpaceRun()
	{
		return runs[runIndex].isSpace();
	}

	private boolean fillCharBuffer()
	{
		if (charBuffer == null)
			charBuffer = new char[1025];

		int remaining = charBuffer.length - 1;
		int outPos = 0;
		charPos = 0;

		while (remaining >= 32)
		{
			int consumed = 0;
			int advanced = 0;
			boolean ended = false;

			if (bufferCount != 0 || bufferOffset != 0)
			{
				Decoder decoder = getDecoder();
				boolean runWritable = isRunWritable(runIndex);
				int[] consumedRef = new int[]{consumed};
				int[] advancedRef = new int[]{advanced};
				boolean[] endedRef = new boolean[]{ended};

				decoder.convert(buffer, bufferOffset, bufferCount, charBuffer, outPos, remaining, runWritable, consumedRef, advancedRef, endedRef);
				consumed = consumedRef[0];
				advanced = advancedRef[0];
				ended = endedRef[0];

				outPos += advanced;
				remaining -= advanced;
				bufferOffset += consumed;
				bufferCount -= consumed;

				if (!ended)
				{
					charCount = outPos;
					charBuffer[charCount] = (char)0;
					return outPos != 0;
				}

				bufferOffset = 0;
				if (remaining < 32)
				{
					charCount = outPos;
					charBuffer[charCount] = (char)0;
					return outPos != 0;
				}
			}

			if (runIndex == runLimit)
				break;

			if (runIndex == -1 || isTextRun())
			{
				do
				{
					advanceRun();
				} while (runIndex != runLimit && isTextRun());

				if (runIndex == runLimit)
				{
					charCount = outPos;
					charBuffer[charCount] = (char)0;
					return outPos != 0;
				}
			}

			if (isPadRun())
			{
				do
				{
					if (!isTextRun() && (!isPadRun() || !fillBuffer()))
						break;

					advanceRun();
				} while (runIndex != runLimit);

				continue;
			}

			if (!isSpaceRun())
			{
				int startPos = sourceOffset + runOffset;
				int length = (runs[runIndex].getLength() & 0xffff) - runOffset;

				Decoder decoder = getDecoder();
				boolean runWritable = isRunWritable((runIndex + 1) % runs.length);
				
				int[] consumedRef = new int[]{consumed};
				int[] advancedRef = new int[]{advanced};
				boolean[] endedRef = new boolean[]{ended};

				decoder.convert(source, startPos, length, charBuffer, outPos, remaining, runWritable, consumedRef, advancedRef, endedRef);

				int consumed2 = consumedRef[0];
				int advanced2 = advancedRef[0];
				boolean ended2 = endedRef[0];

				outPos += advanced2;
				remaining -= advanced2;
				runOffset += consumed2;

				if (!ended2)
				{
					charCount = outPos;
					charBuffer[charCount] = (char)0;
					return outPos != 0;
				}

				advanceRun();
				continue;
			}

			do
			{
				if (!isTextRun())
				{
					if (!isSpaceRun())
						break;

					int code = runs[runIndex].getValue();
					if (remaining < 2)
						break;

					// code points outside the BMP take a surrogate pair
					if (code > 0xffff)
					{
						charBuffer[outPos++] = CharUtil.highSurrogate(code);
						charBuffer[outPos++] = CharUtil.lowSurrogate(code);
						remaining -= 2;
					}
					else
					{
						charBuffer[outPos++] = (char)code;
						remaining--;
					}
				}

				advanceRun();
			} while (runIndex != runLimit);
		}

		charCount = outPos;
		charBuffer[charCount] = (char)0;
		return outPos != 0;
	}

	private Decoder getDecoder()
	{
		if (codePageCache == null)
		{
			this.codePageCache = (CodePageEntry[]) Array.unboxing(
				Array.createInstance(TypeConverter.toType(CodePageEntry.class), 4));
			cacheIndex = codePageCache.length - 1;
		}

		if (codePage == 0)
			codePage = 1252;

		if (codePageCache[cacheIndex].codePage == codePage)
			return codePageCache[cacheIndex].decoder;

		for (int index = 0; index < codePageCache.length; index++)
			if (codePageCache[index].codePage == codePage)
			{
				cacheIndex = index;
				return codePageCache[index].decoder;
			}

		Decoder decoder = null;
		if (decoderCache != null && decoderCache.containsKey(codePage))
			decoder = decoderCache.get_Item(codePage);

		if (decoder == null)
		{
			int cp = codePage;
			if (cp == 42)
				cp = 28591;
			decoder = CodePage2.getEncodingFor(cp).getDecoder();
		}

		// the entry being replaced is kept in the dictionary
		cacheIndex = (cacheIndex + 1) % codePageCache.length;
		if (codePageCache[cacheIndex].decoder != null)
		{
			if (decoderCache == null)
				decoderCache = new Dictionary<Integer, Decoder>();

			if (!decoderCache.containsKey(codePageCache[cacheIndex].codePage))
				decoderCache.set_Item(
					codePageCache[cacheIndex].codePage,
					codePageCache[cacheIndex].decoder);
		}

		codePageCache[cacheIndex].decoder = decoder;
		codePageCache[cacheIndex].codePage = codePage;
		return decoder;
	}

	final void init(int columnIndex, int runLimit, int baseOffset, int blockSize)
	{
		this.columnIndex = columnIndex;
		this.baseOffset = baseOffset;
		this.blockSize = blockSize;
		this.runLimit = runLimit;

		resetState();
	}
	
	private void advanceRun()
	{
		if (runIndex >= 0)
			sourceOffset += runs[runIndex].getLength() & 0xffff;

		runOffset = 0;
		runIndex++;
	}

	private boolean nextToken()
	{
		if (charCount == 0 && !fillCharBuffer())
			return false;

		int pos = charPos;
		tokenStart = pos;
		char first = charBuffer[pos];

		if (first <= ' ' || first == '\u00a0')
			switch (first)
			{
				case ' ':
					flags = 134217728L;
					while (charBuffer[++pos] == ' ');
					break;

				case '\u00a0':
					if (encodingFlag != 0)
					{
						flags = 805306368L;
						char next;
						do
						{
							next = charBuffer[++pos];
						} while (next > ' ' && next != '\u00a0');
					}
					else
					{
						flags = 671088640L;
						while (charBuffer[++pos] == '\u00a0');
					}

					break;

				case '\t':
				case '\n':
				case '\u000b':
				case '\f':
				case '\r':
					flags = 536870912L;
					char next;
					do
					{
						next = charBuffer[++pos];
					} while (CharUtil.isWhitespace(next) && next != ' ');
					break;

				default:
					flags = 805306368L;
					while (CharUtil.isControlCategory(CharUtil.getCategory(charBuffer[++pos])));
					break;
			}
		else
		{
			flags = 805306368L;
			char next;
			do
			{
				next = charBuffer[++pos];
			} while (next > ' ' && next != '\u00a0');
		}

		tokenLength = pos - tokenStart;
		charPos = pos;
		charCount -= tokenLength;

		return true;
	}

	private boolean isRunWritable(int index)
	{
		if (index != runLimit)
			return runs[index].getType() == 36864;
		else
			return true;
	}

	private void readInto(TextSink2 sink, boolean flag)
	{
		int end = 0;
		char cur = '\0';
		while (true)
		{
			if (charCount == 0)
			{
				if (!fillCharBuffer())
					return;

				end = charPos;
				cur = charBuffer[end];
			}

			int start = end;
			if (cur <= ' ' || cur == '\u00a0')
				switch (cur)
				{
					case '\0':
						break;

					case ' ':
						do
						{
							cur = charBuffer[++end];
						} while (cur == ' ');

						sink.writeSpaces(end - start);
						break;

					case '\u00a0':
						if (encodingFlag != 0)
						{
							do
							{
								cur = charBuffer[++end];
							} while (cur > ' ');

							sink.writeText(charBuffer, start, end - start,
									encodingFlag);
						}
						else
						{
							do
							{
								cur = charBuffer[++end];
							} while (cur == '\u00a0');

							if (flag)
								sink.writeSpaces(end - start);
							else
								sink.writeNonBreakingSpaces(end - start);
						}

						break;

					case '\t':
					case '\n':
					case '\u000b':
					case '\f':
					case '\r':
						do
						{
							cur = charBuffer[++end];
						} while (CharUtil.isWhitespace(cur) && cur != ' ');

						sink.writeSpaces(1);
						break;

					default:
						do
						{
							cur = charBuffer[++end];
						} while (CharUtil.isControlCategory(CharUtil.getCategory(cur)));

						sink.writeText(charBuffer, start, end - start,
								encodingFlag);
						break;
				}
			else
			{
				do
				{
					cur = charBuffer[++end];
				} while (cur > ' ' && cur != '\u00a0');

				sink.writeText(charBuffer, start, end - start, encodingFlag);
			}

			charPos = end;
			charCount -= end - start;
		}
	}


	final void resetAll()
	{
		columnIndex = 0;
		baseOffset = 0;
		blockSize = 0;
		runLimit = 0;
		codePage = 0;
		resetState();
	}

	final void resetState()
	{
		charCount = 0;
		charPos = 0;
		bufferCount = 0;
		bufferOffset = 0;
		runIndex = -1;
		sourceOffset = baseOffset;
		runOffset = 0;
		tokenLength = 0;
		tokenStart = 0;
	}

	final void setEncoding(int codePage, byte encodingFlag)
	{
		this.codePage = codePage;
		this.encodingFlag = encodingFlag;
	}

	static int getCodeType(int value)
	{
		if ((value & 0xffff) >= 28672)
			return 7;
		else
			return value >> 12;
	}

	private int drain(ByteSink sink)
	{
		int total = 0;

		while (charCount != 0 || fillCharBuffer())
		{
			sink.writeChars(charBuffer, charPos, charCount);
			total += charCount;
			charPos = 0;
			charCount = 0;
		}

		return total;
	}

	final char[] getCharBuffer()
	{
		return charBuffer;
	}

	final int getRunIndex()
	{
		return runIndex;
	}

	final long getFlags()
	{
		return flags;
	}

	final int getTokenLength()
	{
		return tokenLength;
	}

	final int getTokenStart()
	{
		return tokenStart;
	}

	final int getColumnIndex()
	{
		return columnIndex;
	}

	final boolean isAtStart()
	{
		return runLimit == 0;
	}

	final boolean isFinished()
	{
		return charCount == 0 && bufferCount == 0 && runIndex == runLimit;
	}

	final Cursor createCursor()
	{
		return new Cursor(this);
	}

	final TextRun[] getRuns()
	{
		return runs;
	}

	final void setPadWithSpaces(boolean padWithSpaces)
	{
		this.padWithSpaces = padWithSpaces;
	}

	final TextReader createReader()
	{
		return new TextReader(this);
	}

	final Tokenizer createTokenizer()
	{
		return new Tokenizer(this);
	}

	final byte getEncodingFlag()
	{
		return encodingFlag;
	}

	private static class CodePageEntry extends Struct
	{
		int codePage;
		Decoder decoder;

		static
		{
			TypeConverter.register(
				CodePageEntry.class,
				new StructFactory()
				{
					
					public CodePageEntry createEntry()
					{
						return new CodePageEntry();
					}
					
					@Override
					public Object create()
					{
						return createEntry();
					}
				});
		}
		
		public CodePageEntry()
		{
		}

		public void copyTo(CodePageEntry other)
		{
			other.codePage = this.codePage;
			other.decoder = this.decoder;
		}
		
		public CodePageEntry copy()
		{
			CodePageEntry copy = new CodePageEntry();
			this.copyTo(copy);
			return copy;
		}
		
		@Override
		public Object clone()
		{
			return this.copy();
		}
		
		private boolean isSameEntry(CodePageEntry other)
		{
			return other.codePage == this.codePage && ObjectHelper.areEqual(
				other.decoder,
				this.decoder);
		}
		
		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + this.codePage;
			return prime * result + ((decoder == null) ? 0 : decoder.hashCode());
		}
		
		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj))
				return false;
			if (ObjectHelper.referenceEquals(this, obj))
				return true;
			if (!(obj instanceof CodePageEntry))
				return false;
			return isSameEntry((CodePageEntry) obj);
		}
		
		@Override
		public Object Clone()
		{
			return this.copy();
		}
		
		@Override
		public void CloneTo(Object other)
		{
			this.copyTo((CodePageEntry) other);
		}
	}

	static class Cursor extends Struct
	{
		private TextDecoder owner;

		public Cursor()
		{
		}

		Cursor(TextDecoder decoder)
		{
			owner = decoder;
		}

		final RunReader createRunReader()
		{
			return new RunReader(owner);
		}

		final boolean hasMoreRuns()
		{
			if (owner.runIndex != owner.runLimit)
			{
				owner.advanceRun();
				if (owner.runIndex != owner.runLimit)
					return true;
			}

			return false;
		}

		final Cursor asCursor()
		{
			return this;
		}

		public void copyTo(Cursor other)
		{
			other.owner = this.owner;
		}
		
		public Cursor copy()
		{
			Cursor copy = new Cursor();
			this.copyTo(copy);
			return copy;
		}
		
		@Override
		public Object clone()
		{
			return this.copy();
		}
		
		private boolean isSameOwner(Cursor other)
		{
			return ObjectHelper.areEqual(other.owner, this.owner);
		}
		
		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			return prime * result + ((owner == null) ? 0 : owner.hashCode());
		}
		
		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj))
				return false;
			if (ObjectHelper.referenceEquals(this, obj))
				return true;
			if (!(obj instanceof Cursor))
				return false;
			return isSameOwner((Cursor)obj);
		}
		
		@Override
		public Object Clone()
		{
			return this.copy();
		}
		
		@Override
		public void CloneTo(Object other)
		{
			this.copyTo((Cursor)other);
		}
	}

	static class Tokenizer extends Struct
	{
		private TextDecoder owner;

		public Tokenizer()
		{
		}

		Tokenizer(TextDecoder decoder)
		{
			owner = decoder;
		}

		public final TokenReader createTokenReader()
		{
			return new TokenReader(owner);
		}

		public final void readInto(TextSink2 sink, boolean flag)
		{
			owner.readInto(sink, flag);
		}

		public void copyTo(Tokenizer other)
		{
			other.owner = this.owner;
		}

		public Tokenizer copy()
		{
			Tokenizer copy = new Tokenizer();
			this.copyTo(copy);
			return copy;
		}

		public final boolean nextToken()
		{
			return owner.nextToken();
		}

		public final void reset()
		{
			owner.resetState();
		}

		private boolean isSameOwner(Tokenizer other)
		{
			return ObjectHelper.areEqual(other.owner, this.owner);
		}

		@Override
		public Object clone()
		{
			return this.copy();
		}

		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			return prime * result + ((owner == null) ? 0 : owner.hashCode());
		}

		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj))
				return false;
			if (ObjectHelper.referenceEquals(this, obj))
				return true;
			if (!(obj instanceof Tokenizer))
				return false;
			return isSameOwner((Tokenizer) obj);
		}

		@Override
		public Object Clone()
		{
			return this.copy();
		}

		@Override
		public void CloneTo(Object other)
		{
			this.copyTo((Tokenizer)other);
		}
	}

	static class TextReader extends Struct
	{
		private TextDecoder owner;

		public TextReader()
		{
		}

		TextReader(TextDecoder decoder)
		{
			owner = decoder;
		}

		public final int read(char[] buffer, int offset, int count)
		{
			int start = offset;

			if (!owner.isFinished())
				do
				{
					if (owner.charCount != 0)
					{
						int copied = MathHelper.min(count, owner.charCount);
						// the block copy takes offsets and lengths in bytes
						ArrayCopier.blockCopy(
							Array.boxing(owner.charBuffer),
							owner.charPos * 2,
							Array.boxing(buffer),
							offset * 2,
							copied * 2);
						offset += copied;
						count -= copied;
						owner.charPos += copied;
						owner.charCount -= copied;
						if (count == 0)
							break;
					}
				} while (owner.fillCharBuffer());

			return offset - start;
		}

		public final void reset()
		{
			owner.resetState();
		}

		public final int readAll(ByteSink sink)
		{
			return owner.drain(sink);
		}

		public void copyTo(TextReader other)
		{
			other.owner = this.owner;
		}

		public TextReader copy()
		{
			TextReader copy = new TextReader();
			this.copyTo(copy);
			return copy;
		}

		@Override
		public Object clone()
		{
			return this.copy();
		}

		private boolean isSameOwner(TextReader other)
		{
			return ObjectHelper.areEqual(other.owner, this.owner);
		}

		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			return prime * result + ((owner == null) ? 0 : owner.hashCode());
		}

		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj))
				return false;
			if (ObjectHelper.referenceEquals(this, obj))
				return true;
			if (!(obj instanceof TextReader))
				return false;
			return isSameOwner((TextReader)obj);
		}

		@Override
		public Object Clone()
		{
			return this.copy();
		}

		@Override
		public void CloneTo(Object other)
		{
			this.copyTo((TextReader) other);
		}
	}
}
