/*
 * Converts a node tree, walked through TnefReader handles, into a brace-grouped token stream
 * written by an RtfTextWriter, taking text from the piece table. beginDocument first walks the
 * whole tree with writeNodeTree to fill the font and color tables, then writes the header, font
 * table and color table, so the numbers that later run, cell and paragraph tokens give depend on
 * that pass. The FormatOutput callbacks then emit paragraphs, runs, hyperlinks, list labels and
 * table rows. They share mutable state: inParagraph, the list stack (stackDepth, stackItems),
 * table depth (listLevel), widthStack with tableCache for column widths, and charCount, which is
 * passed to skipFilter.
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.ObjectHelper;

import com.aspose.email.internal.d.Stack;
import com.aspose.email.internal.helpers.CharFormatter;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.internal.helpers.StringComparers;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.types.StructFactory;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

class RtfWriter extends FormatOutput implements Mode
{
	/**
	 * Value-type font table entry whose fields are copied on copy or clone rather than shared. The
	 * static block registers a factory with TypeConverter. The constructor's array is filled
	 * through that registration, and the code writes fields of fontEntries elements without ever
	 * creating them.
	 */
	private static class FontEntry extends Struct
	{
		String fontName;
		/**
		 * Incremented by collectFontName once for each node in the tree that references this font.
		 */
		int useCount;
		/**
		 * When true, writeFontTable writes the fixed charset 2 instead of the document charset,
		 * and writeRunProperties writes an extra font number before the regular one.
		 */
		boolean symbolFont;

		static
		{
			TypeConverter.registerStruct(FontEntry.class, new StructFactory()
			{
				public FontEntry create()
				{
					return new FontEntry();
				}

				@Override
				public Object newInstance()
				{
					return create();
				}
			});
		}

		public FontEntry()
		{
		}

		public void copyTo(FontEntry dst)
		{
			dst.fontName = fontName;
			dst.useCount = useCount;
			dst.symbolFont = symbolFont;
		}

		public FontEntry copy()
		{
			FontEntry v = new FontEntry();
			copyTo(v);
			return v;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean sameAs(FontEntry other)
		{
			return ObjectHelper.areEqual(other.fontName, fontName)
				&& other.useCount == useCount
				&& other.symbolFont == symbolFont;
		}

		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + useCount;
			result = prime * result + (fontName == null ? 0 : fontName.hashCode());
			// The boolean term uses the same two constants as Boolean.hashCode.
			result = prime * result + (symbolFont ? 1231 : 1237);
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj))
				return false;
			if (ObjectHelper.referenceEquals(this, obj))
				return true;
			if (!(obj instanceof FontEntry))
				return false;
			FontEntry other = (FontEntry)obj;
			return sameAs(other);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object fImplMemberwiseClone)
		{
			copyTo((FontEntry)fImplMemberwiseClone);
		}
	}

	/**
	 * One level of the list stack. listType comes from property 42, and itemNumber is the label
	 * the next item gets; endListItem advances it.
	 */
	private static class ListLevel extends Struct
	{
		byte listType;
		short itemNumber;

		static
		{
			TypeConverter.registerStruct(ListLevel.class, new StructFactory()
			{
				public ListLevel create()
				{
					return new ListLevel();
				}

				@Override
				public Object newInstance()
				{
					return create();
				}
			});
		}

		public ListLevel()
		{
		}

		/**
		 * Every level starts at type 1, item 1, so a list without properties 42 and 43 counts from
		 * 1. Only type 2 gets a numbered label in writeParagraphIndent.
		 */
		final void setDefaults()
		{
			listType = 1;
			itemNumber = 1;
		}

		public void copyTo(ListLevel dst)
		{
			dst.listType = listType;
			dst.itemNumber = itemNumber;
		}

		public ListLevel copy()
		{
			ListLevel v = new ListLevel();
			copyTo(v);
			return v;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean sameAs(ListLevel other)
		{
			return (other.listType == listType)
				&& (other.itemNumber == itemNumber);
		}

		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + listType;
			result = prime * result + itemNumber;
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj))
				return false;
			if (ObjectHelper.referenceEquals(this, obj))
				return true;
			if (!(obj instanceof ListLevel))
				return false;
			ListLevel other = (ListLevel)obj;
			return sameAs(other);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object fImplMemberwiseClone)
		{
			copyTo((ListLevel)fImplMemberwiseClone);
		}

	}

	/**
	 * Endings tested by startsWithPrefix. Despite that method's name, it matches them at the end
	 * of a font name, and the first array entry that matches wins.
	 */
	private static final String[] skipPrefixes = new String[] {StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})};

	/**
	 * When not null, beginDocument dumps the piece table into this stream before writing anything.
	 */
	private final Stream sourceStream;

	/**
	 * Called with an image source string and the current charCount. A true result makes
	 * writeStyledRun write one placeholder token in place of the whole group.
	 */
	private StringIntPredicateDelegate skipFilter;
	/**
	 * Number of open list levels. popStyle sets it to -1 when it is already 0; pushStyle and
	 * endListItem turn -1 back into 0, and popStack decrements it.
	 */
	private int stackDepth;
	/**
	 * Created with 8 slots on the first pushStyle and doubled whenever stackDepth reaches its
	 * length.
	 */
	private ListLevel[] stackItems;
	/**
	 * Highest useCount seen on a non-symbol font while collecting font names.
	 */
	private int maxRepeat;
	private final RtfTextWriter rtfWriter;
	/**
	 * Starts as the closeOutput argument. enter and exit clear it, and isActive needs it true.
	 */
	private boolean isOpen;
	private Notifier listener;
	/**
	 * True from beginParagraph until a line break, paragraph end or section break closes the
	 * paragraph. Several callbacks check it first so they never leave a paragraph open.
	 */
	boolean inParagraph;
	/**
	 * Position of the symbol font added in beginDocument. writeParagraphIndent uses it for the
	 * non-numbered label.
	 */
	private int defaultFontIndex;

	/**
	 * isBorderEnabled treats a border value that matches any of these three entries as no border.
	 */
	private static final CaseMapper borderNoneValues = new CaseMapper(
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}));

	/**
	 * Name prefixes that mark a font as a symbol font when collectFontName first records it.
	 */
	private static final String[] specialFontNames = new String[] {};

	/**
	 * Despite its name, counts table nesting: beginTable raises it and endTableCell lowers it. A
	 * value of 1 means an outermost table and values above 1 mean nested tables.
	 */
	private int listLevel;
	/**
	 * Running count of characters written, passed to skipFilter. Text runs add their length, and
	 * structural tokens add fixed amounts such as 2 for a line end.
	 */
	private int charCount;
	private boolean inHyperlink;

	/**
	 * The name map compares case-insensitively, so font names that differ only in case share one
	 * entry. The font and color tables hold at most 100 entries each, and collectFontName and
	 * registerColorIndex silently stop adding once they are full.
	 */
	RtfWriter(
		Stream output,
		OutputSettings settings,
		boolean closeOutput,
		Notifier listener,
		Startable activator,
		StringIntPredicateDelegate skipFilter,
		Stream sourceStream)
	{
		nameIndexMap = new Dictionary<String, Integer>(StringComparers.caseInsensitive());
		idIndexMap = new Dictionary<Long, Integer>();
		fontEntries = (FontEntry[])Array.unboxing(Array.createInstance(TypeConverter.typeOf(FontEntry.class), 100));
		colorTable = (PackedValue2[])Array.unboxing(Array.createInstance(TypeConverter.typeOf(PackedValue2.class), 100));
		this.sourceStream = sourceStream;
		rtfWriter = new RtfTextWriter(output, settings, closeOutput, activator);
		this.listener = listener;
		isOpen = closeOutput;
		this.skipFilter = skipFilter;
	}

	/**
	 * Number of filled slots in colorTable. exit does not reset it.
	 */
	private int colorCount;
	/**
	 * Maps a packed color key to its position in colorTable. The number written for a color is
	 * indexBase plus that position.
	 */
	private final Dictionary<Long, Integer> idIndexMap;
	/**
	 * Set to 1 in beginDocument, so colorTable slot 0 is referenced as 1, slot 1 as 2, and so on.
	 * writeStyledRun also writes it as a fixed color number.
	 */
	private int indexBase;
	/**
	 * Added to a font's position in fontEntries to give the font number written, both in the font
	 * table and in run properties.
	 */
	private int styleOffset;
	private final Dictionary<String, Integer> nameIndexMap;
	private final PackedValue2[] colorTable;
	private final FontEntry[] fontEntries;
	private int fontCount;

	/**
	 * Adds a color only for pixel-kind values whose key is not yet mapped and while there is room,
	 * so colors keep first-seen order. For example, colors A, B, A get slots 0 and 1, and the
	 * second A reuses slot 0.
	 */
	private void registerColorIndex(MeasureValue selector)
	{
		if (selector.isPixels()
			&& !idIndexMap.containsKey(selector.toPackedValue().getKey())
			&& (colorCount < colorTable.length))
		{
			selector.toPackedValue().copyTo(colorTable[colorCount]);
			idIndexMap.addItem(selector.toPackedValue().getKey(), colorCount);
			colorCount++;
		}
	}

	/**
	 * Resolves the font name the same way styleIndexOf does: an auto value names a string slot, a
	 * percent value takes the first name of a list slot, and anything else yields no font. A zero
	 * value, a missing name or a full table adds nothing.
	 */
	private void collectFontName(MeasureValue selector)
	{
		if (selector.isZero())
			return;

		if (fontCount >= fontEntries.length)
			return;

		String fontName = null;
		if (selector.isAuto())
		{
			fontName = super.getPieceTable().stringSlotFor(selector.copy()).getName();
		}
		else if (selector.isPercent())
		{
			ListSlotRef args = super.getPieceTable().listSlotFor(selector.copy());
			if (args.size() > 0)
			{
				fontName = args.get(0).getName();
			}
		}

		if (fontName == null)
			return;

		// tryGetValue reports through a one-element array. A name seen for the first time takes
		// the next free slot; a name seen before reuses its slot, and either way its use count
		// goes up.
		Integer[] index_ = new Integer[] { 0 };
		boolean newFont = !nameIndexMap.tryGetValue(fontName, index_);
		int index = index_[0];
		if (newFont)
		{
			index = fontCount;
			fontEntries[index].fontName = fontName;
			nameIndexMap.addItem(fontName, index);
			for (String specialFontName : specialFontNames)
			{
				if (StringHelper.startsWith(fontName, specialFontName, (short)5))
				{
					fontEntries[index].symbolFont = true;
					break;
				}
			}
			fontCount++;
		}

		fontEntries[index].useCount++;
		if (fontEntries[index].useCount > maxRepeat && !fontEntries[index].symbolFont)
		{
			maxRepeat = fontEntries[index].useCount;
		}
	}

	/**
	 * Writes the reader's text range and always reports success.
	 */
	@Override
	protected boolean renderRun(TnefReader reader, int dispatchContext)
	{
		writeRange(reader.getStart(), reader.getEnd());
		return true;
	}

	/**
	 * Collects the plain text between the reader's start and end offsets, for measuring cell
	 * content. The loop advances by each span's size, so it stops only when the offsets meet
	 * exactly.
	 */
	private String extractText(TnefReader reader)
	{
		long startOffset = reader.getStart();
		long endOffset = reader.getEnd();

		TextBuffer buffer = new TextBuffer();
		PieceTable.CharSpan span;
		for (long offset = startOffset; offset != endOffset; offset += span.getSize())
		{
			span = getPieceTable().spanAt(offset);

			int step = span.getRunLength();

			{
				switch (span.getKind())
				{
					// Each character of this span kind becomes a non-breaking space (U+00A0).
					case 0x8000:
						{
							int pos = 0;
							do
							{
								buffer.append('\u00a0');
							} while (++pos != step);
							break;
						}
					// locate hands back the text in chunks, with each call giving an array, a
					// start and a length. The loop repeats until the chunk lengths add up to the
					// run length.
					case 0xa000:
						{
							int pos = 0;
							do
							{
								char[][] chars = new char[][] { null };
								int[] offset_ = new int[] { 0 };
								int[] length = new int[] { 0 };
								span.locate(pos, chars, offset_, length);
								buffer.append(chars[0], offset_[0], length[0]);
								pos += length[0];
							} while (pos != step);
							break;
						}
					// Reaching any of these span kinds ends extraction early and returns only the
					// text gathered so far. For example, "ab" followed by two 0x8000 characters
					// and then a 0x2000 span yields "ab" plus two non-breaking spaces.
					case 0x6000:
					case 0x4000:
					case 0x2000:
						{
							return buffer.toString();
						}
				}
			}
		}
		return buffer.toString();
	}

	/**
	 * Integer size for the font-size run property; 0 means the caller writes no size. Types 10, 12
	 * and 14 divide by 8 and then by 10 (240 gives 30, then 3), and type 15 rounds with
	 * roundUpStep before dividing by 10.
	 */
	private static int getFontSize(MeasureValue selector)
	{
		{
			switch (selector.getType())
			{
				case 9:
					return 0;
				case 10:
					return selector.getIntValueG() / 8 / 10;
				case 11:
					return 0;
				case 12:
					return selector.getValue() / 8 / 10;
				case 13:
					return 0;
				case 14:
					return selector.getValue() / 8 / 10;
				case 15:
					return MeasureValue.roundUpStep(selector.getIntValueH()) / 10;
				case 16:
					return 0;
			}
		}
		return 0;
	}

	/**
	 * A node without children opens a paragraph on itself. The line is ended only when a paragraph
	 * is open and this node is its parent's last child, so earlier siblings continue on the same
	 * line.
	 */
	@Override
	protected void endRun(TnefReader reader, int dispatchContext)
	{
		if (reader.firstChild().isNull())
		{
			beginParagraph(reader.copy());
		}

		if (inParagraph && TnefReader.areSame(reader, reader.parent().lastChild()))
		{
			writeLineBreak();
		}
	}

	/**
	 * The flush right after the line end pushes buffered output through the writer at this point.
	 */
	@Override
	protected void beginGroup(TnefReader reader, int dispatchContext)
	{
		writeToken(StringDecoder.decode(new byte[]{}), false);
		rtfWriter.endLine(0);
		rtfWriter.flush();
	}

	/**
	 * Closes two nested groups opened for a field.
	 */
	@Override
	protected void closeField(TnefReader reader, int dispatchContext)
	{
		writeToken("}}", false);
	}

	/**
	 * Delegates to endRun on a copy of the reader, so endRun's handling of leaf nodes and last
	 * children applies here as well.
	 */
	@Override
	protected void renderChildren(TnefReader reader, int dispatchContext)
	{
		endRun(reader.copy(), dispatchContext);
	}

	/**
	 * Ends a hyperlink opened by writeHyperlinkStart. The URL adds its length plus 2 to charCount,
	 * and the tooltip group is written only when the tooltip differs from a fixed comparison
	 * string.
	 */
	@Override
	protected void writeHyperlink(TnefReader child, int dispatchContext)
	{
		MeasureValue selector = child.getProperty(46).copy();
		if (!selector.isZero())
		{
			writeToken("}}", false);
			String url = getPieceTable().stringSlotFor(selector.copy()).getName();
			charCount += url.length() + 2;
		}

		child.getProperty(48).copyTo(selector);
		if (!selector.isZero())
		{
			String tooltip = getPieceTable().stringSlotFor(selector.copy()).getName();
			if (!StringDecoder.decode(new byte[]{}).equals(tooltip))
			{
				writeToken(StringDecoder.decode(new byte[]{}), true);
				writeEscaped(tooltip);
				writeToken("}}", false);
			}
		}

		// A following sibling of type 6, 15, 7 or 22 makes endRun run, which can end the current
		// line before that sibling is written.
		TnefReader peer = child.nextSibling().copy();
		if (!peer.isNull())
		{
			if (peer.getType() == 6
				|| peer.getType() == 15
				|| peer.getType() == 7
				|| peer.getType() == 22)
				endRun(child.copy(), dispatchContext);
		}

		inHyperlink = false;
	}

	/**
	 * Only the decrement happens here; popStyle handles the case where the depth is already 0.
	 */
	@Override
	protected void popStack(TnefReader child, int dispatchContext)
	{
		--stackDepth;
	}

	/**
	 * After the line ends, the innermost list level's counter advances; for example, item 3
	 * becomes 4 for the next label. A depth of -1 left by popStyle is reset to 0 here.
	 */
	@Override
	protected void endListItem(TnefReader reader, int dispatchContext)
	{
		if (reader.firstChild().isNull())
		{
			beginParagraph(reader.copy());
		}

		if (inParagraph)
		{
			writeLineBreak();
		}

		if (stackDepth > 0)
		{
			stackItems[stackDepth - 1].itemNumber++;
		}
		else if (stackDepth < 0)
		{
			stackDepth = 0;
		}
	}

	/**
	 * Pops the TableCache pushed by beginTable. The token is written only for an outermost table,
	 * where listLevel is still 1, before the depth is lowered.
	 */
	@Override
	protected void endTableCell(TnefReader child, int dispatchContext)
	{
		tableCache.pop();

		if (listLevel < (int)2)
		{
			writeToken(StringDecoder.decode(new byte[]{}), true);
		}

		--listLevel;
	}

	/**
	 * Same delegation to endRun as renderChildren.
	 */
	@Override
	protected void renderContent(TnefReader reader, int dispatchContext)
	{
		endRun(reader.copy(), dispatchContext);
	}

	/**
	 * Removes the width that pushWidth pushed for this cell. An empty cell, where no paragraph was
	 * opened, still gets its padding and paragraph properties before the end token. Nested tables
	 * use a different end token than outermost ones.
	 */
	@Override
	protected void endParagraph(TnefReader child, int dispatchContext)
	{
		widthStack.removeAt(widthStack.size() - 1);

		if (!inParagraph)
		{
			writeCellPadding();
			writeParagraphProps(child.copy());
		}

		if (listLevel > (int)1)
		{
			writeToken(StringDecoder.decode(new byte[]{}), false);
		}
		else
		{
			writeToken(StringDecoder.decode(new byte[]{}), true);
		}

		++charCount;
		inParagraph = false;
	}

	/**
	 * Nested tables write their row definition here through writeCell, since beginCellRow writes
	 * it only at depth 1. Either branch counts 2 characters and ends the line, then one width is
	 * removed from widthStack.
	 */
	@Override
	protected void endTable(TnefReader child, int dispatchContext)
	{
		writeCellPadding();
		if (listLevel > (int)1)
		{
			writeToken(StringDecoder.decode(new byte[]{}), true);
			writeCell(child.copy(), dispatchContext);
			writeToken(StringDecoder.decode(new byte[]{}), false);
			charCount += 2;
			rtfWriter.endLine(0);
		}
		else
		{
			writeToken(StringDecoder.decode(new byte[]{}), false);
			charCount += 2;
			rtfWriter.endLine(0);
		}

		widthStack.removeAt(widthStack.size() - 1);
	}

	/**
	 * Skips the closing brace when the grandparent of the given node has type 4.
	 */
	@Override
	protected void closeGroup(TnefReader parent, int dispatchContext)
	{
		if (parent.parent().getType() != 4)
		{
			writeToken("}", false);
		}
	}

	/**
	 * Last color number returned by nextListIndex or listIndex, used to suppress a repeated color.
	 */
	private int lastListIndex;

	/**
	 * Like listIndex, but returns 0 when the color equals the last one returned. For example, with
	 * indexBase 1 and map value 2, the first call returns 3 and the next call for the same color
	 * returns 0. A non-pixel, empty or unregistered value returns 0 and resets the memory.
	 */
	private int nextListIndex(MeasureValue selector)
	{
		boolean idres = false;
		Integer[] id = new Integer[] { 0 };

		if (selector.isPixels())
		{
			if (!selector.toPackedValue().isEmpty())
			{
				idres = idIndexMap.tryGetValue(selector.toPackedValue().getKey(), id);
			}
		}

		if (idres)
		{
			if (lastListIndex == indexBase + id[0])
				return 0;
			return (lastListIndex = indexBase + id[0]);
		}

		return (lastListIndex = 0);
	}

	/**
	 * Returns indexBase plus the color's slot for a registered, non-empty pixel value, and 0
	 * otherwise. Either way the result is recorded in lastListIndex.
	 */
	private int listIndex(MeasureValue selector)
	{
		boolean idres = false;
		Integer[] id = new Integer[] { 0 };

		if (selector.isPixels())
		{
			if (!selector.toPackedValue().isEmpty())
			{
				idres = idIndexMap.tryGetValue(selector.toPackedValue().getKey(), id);
			}
		}

		if (idres)
		{
			return (lastListIndex = indexBase + id[0]);
		}

		return (lastListIndex = 0);
	}

	/**
	 * Looks up the font number for a font value and reports through symbolFont whether it is a
	 * symbol font. An unknown name returns 0, which is also the slot beginDocument gives its first
	 * font when the table starts empty.
	 */
	private int styleIndexOf(MeasureValue selector_, boolean[] symbolFont)
	{
		symbolFont[0] = false;
		if (selector_.isZero())
			return 0;

		MeasureValue selector = selector_;
		String fontName = null;
		if (selector.isAuto())
		{
			fontName = super.getPieceTable().stringSlotFor(selector.copy()).getName();
		}
		else if (selector.isPercent())
		{
			ListSlotRef args = super.getPieceTable().listSlotFor(selector.copy());
			if (args.size() > 0)
			{
				fontName = args.get(0).getName();
			}
		}

		boolean status = false;
		Integer[] index = new Integer[] { 0 };
		if (fontName != null)
		{
			status = nameIndexMap.tryGetValue(fontName, index);
		}
		if (status)
		{
			symbolFont[0] = fontEntries[index[0]].symbolFont;
			return index[0] + styleOffset;
		}
		return 0;
	}

	/**
	 * After the base class stores the span, tracking is switched on for that piece table.
	 */
	@Override
	void writeSpan(PieceTable piecetable, int ordinal, String name)
	{
		super.writeSpan(piecetable, ordinal, name);
		piecetable.enableTracking();
	}

	/**
	 * Tests the end of the text against each skipPrefixes entry shorter than the text, using
	 * StringHelper comparison mode 5. On a match, offset is the length without that ending; for
	 * example, a 12-character name with a 4-character ending gives 8. Without a match, offset
	 * stays at the full length.
	 */
	private static boolean startsWithPrefix(String text, int[] offset)
	{
		offset[0] = text.length();
		for (int i = 0; i < skipPrefixes.length; ++i)
		{
			if (skipPrefixes[i].length() < text.length()
				&& StringHelper.endsWith(text, skipPrefixes[i], (short)5))
			{
				offset[0] -= skipPrefixes[i].length();
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean isActive()
	{
		return isOpen && rtfWriter.isActive();
	}

	/**
	 * After entering, isActive reports false until isOpen is set again.
	 */
	@Override
	public final void enter()
	{
		rtfWriter.enter();
		this.isOpen = false;
	}

	/**
	 * Resets per-document state so a later document starts with empty font maps, no open lists or
	 * tables and no open paragraph.
	 */
	@Override
	public final void exit()
	{
		rtfWriter.exit();
		super.exit();
		this.listLevel = 0;
		this.stackDepth = 0;
		this.inParagraph = false;
		this.nameIndexMap.clear();
		this.idIndexMap.clear();
		this.fontCount = 0;
		this.isOpen = false;
	}

	/**
	 * Writes paragraph-level properties from the reader's property list. Values 28 to 31 are
	 * written only below 10000, and 30 only for a first child or a node without a parent. The
	 * default alignment token is written when no alignment property (23) is present.
	 */
	private void writeParagraphProps(TnefReader reader)
	{
		boolean alignOptionSet = false;
		for (IntPairValue pair : reader.getProperties())
		{
			{
				switch (pair.getCode())
				{
					case 23:
						alignOptionSet = true;
						writeAlignment(pair.duplicate());
						break;
					case 24:
						writeStringOption(StringDecoder.decode(new byte[]{}), pair.getInner().copy());
						break;
					case 25:
						writeLiteralCount(StringDecoder.decode(new byte[]{}), listIndex(pair.getInner().copy()));
						break;
					case 28:
						writeOptionIfBelow(StringDecoder.decode(new byte[]{}), pair.getInner().copy(), 10000);
						break;
					case 29:
						writeOptionIfBelow(StringDecoder.decode(new byte[]{}), pair.getInner().copy(), 10000);
						break;
					case 30:
						if (reader.parent().isNull() || TnefReader.areSame(reader.parent().firstChild(), reader))
						{
							writeOptionIfBelow(StringDecoder.decode(new byte[]{}), pair.getInner().copy(), 10000);
						}
						break;
					case 31:
						writeOptionIfBelow(StringDecoder.decode(new byte[]{}), pair.getInner().copy(), 10000);
						break;
				}
			}
		}

		if (!alignOptionSet)
		{
			writeToken(StringDecoder.decode(new byte[]{}), true);
		}
	}

	/**
	 * Same as writeOptionIfBelow with no practical upper limit.
	 */
	private void writeStringOption(final String prefix, MeasureValue selector)
	{
		writeOptionIfBelow(prefix, selector.copy(), Integer.MAX_VALUE);
	}

	/**
	 * Writes only relative values whose eighths are strictly below the limit; for example, 12000
	 * with a limit of 10000 writes nothing.
	 */
	private void writeOptionIfBelow(final String prefix, MeasureValue selector, int value)
	{
		if (selector.isRelative())
		{
			if (selector.getEighths() < value)
			{
				writeLiteralCount(prefix, selector.getEighths());
			}
		}
	}

	/**
	 * Raw values 1, 2 and 3 each pick their own token, and any other value uses the default
	 * branch.
	 */
	private void writeAlignment(IntPairValue pair)
	{
		{
			switch (pair.getInner().getRawInt())
			{
				case 1:
					writeToken(StringDecoder.decode(new byte[]{}), true);
					break;
				case 2:
					writeToken(StringDecoder.decode(new byte[]{}), true);
					break;
				case 3:
					writeToken(StringDecoder.decode(new byte[]{}), true);
					break;
				default:
					writeToken(StringDecoder.decode(new byte[]{}), true);
					break;
			}
		}
	}

	/**
	 * Writes one cell's border and width options and returns properties 36 and 37 through the two
	 * one-element arrays, which default to MeasureValue.DEFAULT. Border widths 32 to 35 are
	 * written only when relative and under 4000.
	 */
	private void writeBorderStyles(
		TnefReader reader,
		MeasureValue[] borderColor,
		MeasureValue[] shadowColor)
	{
		boolean haveListNumber = false;
		MeasureValue.DEFAULT.copyTo(borderColor[0]);
		MeasureValue.DEFAULT.copyTo(shadowColor[0]);
		for (IntPairValue pair : reader.getProperties())
		{
			{
				switch (pair.getCode())
				{
					case 25:
						writeLiteralCount(StringDecoder.decode(new byte[]{}), listIndex(pair.getInner().copy()));
						haveListNumber = true;
						break;
					case 26:
						if (pair.getInner().getRawInt() == 2)
						{
							writeToken(StringDecoder.decode(new byte[]{}), true);
						}
						break;
					case 32:
						if (pair.getInner().isRelative()
							&& (pair.getInner().getEighths() < 4000))
						{
							writeLiteralCount(StringDecoder.decode(new byte[]{}), pair.getInner().getEighths());
							writeToken(StringDecoder.decode(new byte[]{}), true);
						}
						break;
					case 33:
					case 34:
						if (pair.getInner().isRelative()
							&& (pair.getInner().getEighths() < 4000))
						{
							writeLiteralCount(StringDecoder.decode(new byte[]{}), pair.getInner().getEighths());
							writeToken(StringDecoder.decode(new byte[]{}), true);
						}
						break;
					case 35:
						if (pair.getInner().isRelative()
							&& (pair.getInner().getEighths() < 4000))
						{
							writeLiteralCount(StringDecoder.decode(new byte[]{}), pair.getInner().getEighths());
							writeToken(StringDecoder.decode(new byte[]{}), true);
						}
						break;
					case 36:
						pair.getInner().copyTo(borderColor[0]);
						break;
					case 37:
						pair.getInner().copyTo(shadowColor[0]);
						break;
				}
			}
		}

		// Without its own color property (25), the cell takes the first non-zero one from its row
		// and then its table.
		if (haveListNumber)
			return;

		TnefReader[] readers = new TnefReader[] { reader.parent(), reader.parent().parent() };
		for (TnefReader source : readers)
		{
			MeasureValue s = source.getProperty(25).copy();
			if (!s.isZero())
			{
				writeLiteralCount(StringDecoder.decode(new byte[]{}), listIndex(s.copy()));
				break;
			}
		}
	}

	/**
	 * One entry per registered color, as three numbers followed by ";", in slot order. A reference
	 * to slot i is written as indexBase + i.
	 */
	private void writeColorTable()
	{
		for (int i = 0; i < colorCount; ++i)
		{
			writeLiteralCount(StringDecoder.decode(new byte[]{}), (int)colorTable[i].getRed());
			writeLiteralCount(StringDecoder.decode(new byte[]{}), (int)colorTable[i].getGreen());
			writeLiteralCount(StringDecoder.decode(new byte[]{}), (int)colorTable[i].getBlue());
			writeToken(";", false);
		}
	}

	/**
	 * For each font, writes its number (position plus styleOffset), a charset (the document's, or
	 * 2 for a symbol font) and its name, with '&' replaced before writing. A name that ends with
	 * one of the skipPrefixes endings is written twice: once in full inside an extra group, then
	 * cut at the offset from startsWithPrefix.
	 */
	private void writeFontTable(int charset)
	{
		for (int i = 0; i < fontCount; ++i)
		{
			writeLiteralCount(StringDecoder.decode(new byte[]{}), i + styleOffset);
			writeToken(StringDecoder.decode(new byte[]{}), true);

			if (!fontEntries[i].symbolFont)
			{
				writeLiteralCount(StringDecoder.decode(new byte[]{}), charset);
			}
			else
			{
				writeLiteralCount(StringDecoder.decode(new byte[]{}), 2);
			}

			String fontName = fontEntries[i].fontName;

			int[] offset = new int[] { 0 };
			if (StringHelper.indexOf(fontName, '&') >= 0)
			{
				fontName = StringHelper.replace(fontName, "&", StringDecoder.decode(new byte[]{}));
			}

			boolean hasSpecialPrefix = startsWithPrefix(fontName, offset);

			if (hasSpecialPrefix)
			{
				writeToken(StringDecoder.decode(new byte[]{}), true);
				writeEscaped(fontName);
				writeToken(";}", false);
				writeEscapedRange(fontName, 0, offset[0]);
				writeToken(";}", false);
			}
			else
			{
				writeEscaped(fontName);
				writeToken(";}", false);
			}
		}
	}

	/**
	 * Writes indents and the list label for a paragraph inside a list. The reader is moved in
	 * place, so callers pass a copy. Climbing to the nearest type-16 ancestor, it notes whether
	 * any type-6 node on the way has a previous sibling, which selects the short form without a
	 * label.
	 */
	private void writeParagraphIndent(TnefReader reader)
	{
		boolean hasLineWrapOffset = false;
		while (!reader.isNull() && reader.getType() != 16)
		{
			if (reader.getType() == 6 && !reader.previousSibling().isNull())
				hasLineWrapOffset = true;
			reader.parent().copyTo(reader);
		}

		// Spacing before and after comes from the parent of the type-16 ancestor (properties 30
		// and 31). Spacing before is written only when the ancestor is not its parent's first
		// child, and spacing after only when it is not the last child.
		if (!reader.isNull())
		{
			boolean noStartAt = TnefReader.areDifferent(reader, reader.parent().firstChild());
			boolean noLeftIndent = TnefReader.areDifferent(reader, reader.parent().lastChild());

			reader.parent().copyTo(reader);
			if (!reader.isNull())
			{
				if (noStartAt)
				{
					writeStringOption(StringDecoder.decode(new byte[]{}), reader.getProperty(30).copy());
				}

				if (noLeftIndent)
				{
					writeStringOption(StringDecoder.decode(new byte[]{}), reader.getProperty(31).copy());
				}
			}
		}

		// The left indent grows 600 per open list level; for example, depth 2 gives 1200.
		writeLiteralCount(StringDecoder.decode(new byte[]{}), stackDepth * 600);

		// Only a single-level list of type 2 gets a numbered label, with a -360 first-line indent.
		// The label is the item number, ". " and one extra space for one-digit numbers, so 7 gives
		// "7.  " and 12 gives "12. ".
		if (stackDepth == 1 && stackItems[stackDepth - 1].listType == 2)
		{
			writeLiteralCount(StringDecoder.decode(new byte[]{}), -360);
			if (hasLineWrapOffset)
			{
				writeToken(StringDecoder.decode(new byte[]{}), true);
				writeToken(StringDecoder.decode(new byte[]{}), true);
			}
			else
			{
				writeToken(StringDecoder.decode(new byte[]{}), true);
				String label = IntFormatter.shortToString(stackItems[stackDepth - 1].itemNumber);
				writeEscaped(label);

				writeToken(". ", false);
				if (label.length() == 1)
					writeToken(" ", false);
				writeToken("}", false);

				writeToken(StringDecoder.decode(new byte[]{}), true);
				writeToken(StringDecoder.decode(new byte[]{}), true);
				writeToken(StringDecoder.decode(new byte[]{}), true);
				writeLiteralCount(StringDecoder.decode(new byte[]{}), stackItems[stackDepth - 1].itemNumber);
				writeToken(StringDecoder.decode(new byte[]{}), true);
				writeToken(StringDecoder.decode(new byte[]{}), true);
				writeToken(StringDecoder.decode(new byte[]{}), false);
			}
		}
		else
		{
			// Every other case uses a -240 first-line indent and a fixed label group whose font
			// number is styleOffset + defaultFontIndex.
			writeLiteralCount(StringDecoder.decode(new byte[]{}), -240);
			if (hasLineWrapOffset)
			{
				writeToken(StringDecoder.decode(new byte[]{}), true);
				writeToken(StringDecoder.decode(new byte[]{}), true);
			}
			else
			{
				writeToken(StringDecoder.decode(new byte[]{}), true);
				writeToken(StringDecoder.decode(new byte[]{}), false);
				writeToken(StringDecoder.decode(new byte[]{}), true);
				writeToken(StringDecoder.decode(new byte[]{}), true);
				writeLiteralCount(StringDecoder.decode(new byte[]{}), styleOffset + defaultFontIndex);
				writeToken(StringDecoder.decode(new byte[]{}), true);
				writeToken(StringDecoder.decode(new byte[]{}), true);
				writeToken(StringDecoder.decode(new byte[]{}), false);
			}
		}
	}

	/**
	 * Returns the value of the last own property with the given code, or DEFAULT when there is no
	 * such property or no property list.
	 */
	private static MeasureValue findOperand(TnefReader parent, int dispatchContext)
	{
		MeasureValue fImplChild = MeasureValue.DEFAULT.copy();
		if (parent.getOwnProperties() == null)
			return fImplChild;

		for (IntPairValue pair : parent.getOwnProperties())
		{
			if (pair.getCode() == dispatchContext)
			{
				pair.getInner().copyTo(fImplChild);
			}
		}
		return fImplChild;
	}

	/**
	 * Counts the given node and all of its following siblings. The reader is advanced in place
	 * until it is null.
	 */
	private int countSiblings(TnefReader reader)
	{
		int count = 0;
		while (!reader.isNull())
		{
			++count;
			reader.nextSibling().copyTo(reader);
		}
		return count;
	}

	/**
	 * Splits availableWidth across the cells starting at reader. A percent width uses integer
	 * steps: getIntValueB() / 10000 is truncated first, so 500000 on 9170 gives 50 and then 4585.
	 * Twips or points widths use eighths, and a text-run first child can widen a cell to fit its
	 * text.
	 */
	private List<Integer> computeCellWidths(TnefReader reader, int availableWidth)
	{
		List<Integer> nonzero = new List<Integer>();
		List<Integer> cellWidths = new List<Integer>();
		int width = availableWidth;

		while (!reader.isNull())
		{
			MeasureValue child = findOperand(reader.copy(), 36).copy();

			int add = 0;

			if (!child.isZero())
			{
				if (child.isEighths())
				{
					add = (availableWidth * (child.getIntValueB() / 10000) / 100)
						;
				}
				else if (child.isTwips()
					|| child.isPoints())
				{
					add = child.getEighths();
				}

				if (!reader.firstChild().isNull() && reader.firstChild().isTextRun())
				{
					int[] add_ = new int[] { add };
					adjustWidth(reader.firstChild().copy(), add_);
					add = add_[0];
				}
			}

			// Each cell is clamped to the width still left, so later cells can get 0 when earlier
			// ones use it up.
			add = MathHelper.min(add, width);
			width -= add;

			if (add == 0)
				nonzero.addItem(cellWidths.size());
			cellWidths.addItem(add);
			reader.nextSibling().copyTo(reader);
		}

		if (cellWidths.size() == 0)
			return cellWidths;

		// Leftover width is shared equally among zero-width cells, or among all cells when none is
		// zero, and the division remainder is dropped. For example, 9000 with cells 3000, 0 and 0
		// leaves 6000, so each zero cell gets 3000.
		boolean autoWidth = nonzero.size() > 0;
		int value = width / (autoWidth ? nonzero.size() : cellWidths.size());

		for (int i = 0; i < cellWidths.size(); i++)
		{
			if ((autoWidth && (cellWidths.get_Item(i) == 0))
				|| !autoWidth)
			{
				cellWidths.set_Item(i, cellWidths.get_Item(i) + value);
			}
		}

		return cellWidths;
	}

	/**
	 * Raises width_[0] to at least the text's measured width times a per-unit factor. The factor
	 * is 15 by default, points divided by 1.33 for a points spacing, or roundUpStep(...)/16 for a
	 * lines spacing. For example, "abc" measures 27, and 27 × 15 gives 405.
	 */
	private void adjustWidth(TnefReader parent, int[] width_)
	{
		MeasureValue minSpacing = findOperand(parent.copy(), 21).copy();
		int width;
		if (minSpacing.isZero())
		{
			width = 15;
		}
		else if (minSpacing.isPoints())
		{
			width = TypeConverter.toInt(Double.valueOf(minSpacing.getPointsInt() / 1.33), 14);
		}
		else if (minSpacing.isLines())
		{
			width = MeasureValue.roundUpStep(minSpacing.getIntValueH()) / 16;
		}
		else
		{
			width = 15;
		}

		String text = extractText(parent.copy());
		int increment = (measureText(text) * width);

		int newWidth_ = MathHelper.max(width_[0], increment);
		width_[0] = newWidth_;
	}

	/**
	 * Wide characters count 18 and every other character counts 9, so narrow and unclassified
	 * characters weigh the same.
	 */
	private static int measureText(String text)
	{
		int width = 0;

		for (int i = 0; i < text.length(); ++i)
		{
			char ch = text.charAt(i);
			if (CharFormatter.isNarrowChar(ch))
			{
				width += 9;
			}
			else if (CharFormatter.isWideChar(ch))
			{
				width += 18;
			}
			else
			{
				width += 9;
			}
		}

		return width;
	}

	/**
	 * Base width is the top of widthStack, or 9240 for an outermost table, less 70; for example,
	 * 9240 becomes 9170. A percent width on the table scales it only when nested. The total is
	 * pushed, then the cell widths are pushed in reverse so the first cell's width is on top.
	 */
	private void pushWidth(TnefReader reader)
	{
		int totalWidth = (widthStack.size() > 0
			? widthStack.get_Item(widthStack.size() - 1)
				: 9240);

		totalWidth -= 70;

		for (IntPairValue pair : reader.parent().getProperties())
		{
			if ((pair.getCode() == 36)
				&& pair.getInner().isEighths()
				&& (widthStack.size() > 0))
			{
				totalWidth = TypeConverter.toInt(
					Float.valueOf(totalWidth * pair.getInner().getFloatValue() / 100.0F),
					13);
			}
		}

		widthStack.addItem(totalWidth);

		List<Integer> widths = computeCellWidths(reader.firstChild().copy(), totalWidth);

		// The first row with a given cell count fixes the widths for every later row with that
		// count in the same table, so columns stay aligned.
		Dictionary<Integer, List<Integer>> widthsByCount = tableCache.peek().widthsByCount;
		if (!widthsByCount.containsKey(widths.size()))
			widthsByCount.set_Item(widths.size(), widths);
		else
			widths = widthsByCount.get_Item(widths.size());

		for (int i = widths.size() - 1; i >= 0; i--)
		{
			widthStack.addItem(widths.get_Item(i));
		}
	}

	private final List<Integer> widthStack = new List<Integer>();
	private final Stack<TableCache> tableCache = new Stack<TableCache>();

	/**
	 * Per-table data kept on tableCache from beginTable until endTableCell. borderFlags holds the
	 * table's own border bits, which computeBorderFlags applies only on outer edges.
	 */
	private static class TableCache
	{
		public final Dictionary<Integer, List<Integer>> widthsByCount;

		public int borderFlags;

		public TableCache()
		{
			this.widthsByCount = new Dictionary<Integer, List<Integer>>();
		}
	}

	/**
	 * Writes a row's start token and, when the row has cells, its table and row options followed
	 * by the cell definitions. The row's height (37) is written only when it is twips or points.
	 */
	private void writeCell(TnefReader parent, int dispatchContext)
	{
		writeToken(StringDecoder.decode(new byte[]{}), true);

		if (parent.firstChild().isNull())
		{
			return;
		}

		for (IntPairValue pair : parent.parent().getProperties())
		{
			{
				switch (pair.getCode())
				{
					case 11:
						if (pair.getInner().hasRawValue())
						{
							writeToken(StringDecoder.decode(new byte[]{}), true);
						}
						break;
					case 25:
						writeLiteralCount(StringDecoder.decode(new byte[]{}), listIndex(pair.getInner().copy()));
						break;
				}
			}
		}

		for (IntPairValue pair : parent.getProperties())
		{
			{
				switch (pair.getCode())
				{
					case 25:
						writeLiteralCount(StringDecoder.decode(new byte[]{}), listIndex(pair.getInner().copy()));
						break;
					case 37:
						if (!pair.getInner().isTwips() && !pair.getInner().isPoints())
						{
							break;
						}
						writeLiteralCount(StringDecoder.decode(new byte[]{}), pair.getInner().getEighths());
						break;
				}
			}
		}

		writeCellContent(parent.copy());
	}

	/**
	 * Writes each cell's borders and right edge. The widths come from the list cached for this
	 * row's cell count, and edges are cumulative: widths 3000 and 4000 give 3000 and 7000.
	 */
	private void writeCellContent(TnefReader reader)
	{
		int cellCount = countSiblings(reader.firstChild().copy());

		TableCache table = tableCache.peek();
		List<Integer> widthList = table.widthsByCount.get_Item(cellCount);

		TnefReader sibling = reader.firstChild().copy();
		int index = 0;
		int cellWidth = 0;
		while (!sibling.isNull())
		{
			MeasureValue shadingWidth = new MeasureValue();
			MeasureValue shadingColor = new MeasureValue();

			MeasureValue[] shadingWidth_ = new MeasureValue[] { shadingWidth };
			MeasureValue[] shadingColor_ = new MeasureValue[] { shadingColor };
			writeBorderStyles(sibling.copy(), shadingWidth_, shadingColor_);

			shadingWidth_[0].copyTo(shadingWidth);
			shadingColor_[0].copyTo(shadingColor);
			// A one-cell row whose empty cell has property 37 set also gets a fixed 4 and that
			// value, in eighths for points or in lines for twips.
			if (widthList.size() == 1 && !shadingColor.isZero() && sibling.firstChild().isNull())
			{
				writeLiteralCount(StringDecoder.decode(new byte[]{}), 4);

				if (shadingColor.isPoints())
				{
					writeLiteralCount(StringDecoder.decode(new byte[]{}), shadingColor.getEighths());
				}
				else if (shadingColor.isTwips())
				{
					writeLiteralCount(StringDecoder.decode(new byte[]{}), shadingColor.getLinesInt());
				}
			}

			cellWidth += widthList.get_Item(index);
			int flags = computeBorderFlags(reader.copy(), table, sibling.copy());
			writeBorders(flags);
			writeLiteralCount(StringDecoder.decode(new byte[]{}), cellWidth);
			sibling.nextSibling().copyTo(sibling);
			++index;
		}
	}

	/**
	 * Combines the cell's own border bits with the table's bits for the edges the cell touches:
	 * bit 1 on the first row, 2 on the last row, 4 on the first cell and 8 on the last cell.
	 */
	private int computeBorderFlags(TnefReader parent, TableCache table, TnefReader reader)
	{
		int flags = computeStyleFlags(reader.copy());
		if (parent.previousSibling().isNull())
		{
			flags |= table.borderFlags & 1;
		}

		if (parent.nextSibling().isNull())
		{
			flags |= table.borderFlags & 2;
		}

		if (reader.previousSibling().isNull())
		{
			flags |= table.borderFlags & 4;
		}

		if (reader.nextSibling().isNull())
		{
			flags |= table.borderFlags & 8;
		}
		return flags;
	}

	/**
	 * Each set bit writes one edge token, checked in the order 1, 4, 2, 8.
	 */
	private void writeBorders(int flags)
	{
		String thickness = "30";
		String borderColor = StringHelper.concat(new String[] {
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			"30",
			StringDecoder.decode(new byte[]{}),
			"30",
			StringDecoder.decode(new byte[]{}),
			"30",
			StringDecoder.decode(new byte[]{}),
			"30"});

		if ((flags & 1) == 1)
			writeToken(StringHelper.concat(new String[] {}), true);

		if ((flags & 4) == 4)
			writeToken(StringHelper.concat(new String[] {}), true);

		if ((flags & 2) == 2)
			writeToken(StringHelper.concat(new String[] {}), true);

		if ((flags & 8) == 8)
			writeToken(StringHelper.concat(new String[] {}), true);
	}

	/**
	 * Inside a table, adds a second token, and for nested tables also the depth number; for
	 * example, listLevel 2 writes 2.
	 */
	private void writeCellPadding()
	{
		writeToken(StringDecoder.decode(new byte[]{}), true);

		if (listLevel <= 0)
			return;

		writeToken(StringDecoder.decode(new byte[]{}), true);
		if (listLevel > 1)
		{
			writeLiteralCount(StringDecoder.decode(new byte[]{}), listLevel);
		}
	}

	/**
	 * Maps run properties to tokens. Codes 2 to 7 and 11 write an on or off token depending on
	 * hasRawValue. Code 18 writes its color only for text runs and uses nextListIndex, so a
	 * repeated color writes 0. Code 21 is skipped when the size works out to 0.
	 */
	private void writeRunProperties(TnefReader reader)
	{
		for (IntPairValue pair : reader.getProperties())
		{
			{
				switch (pair.getCode())
				{
					case 2:
						writeToken(pair.getInner().hasRawValue() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), true);
						break;
					case 3:
						writeToken(pair.getInner().hasRawValue() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), true);
						break;
					case 4:
						writeToken(pair.getInner().hasRawValue() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), true);
						break;
					case 5:
						writeToken(pair.getInner().hasRawValue() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), true);
						break;
					case 6:
						writeToken(pair.getInner().hasRawValue() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), true);
						break;
					case 7:
						writeToken(pair.getInner().hasRawValue() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), true);
						break;
					case 11:
						writeToken(pair.getInner().hasRawValue() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), true);
						break;
					case 17:
						writeLiteralCount(StringDecoder.decode(new byte[]{}), pair.getInner().getIntValueC());
						break;
					case 18:
						{
							int colorIndex = nextListIndex(pair.getInner().copy());
							if (reader.isTextRun())
							{
								writeLiteralCount(StringDecoder.decode(new byte[]{}), colorIndex);
							}
							break;
						}
					case 20:
						writeLiteralCount(StringDecoder.decode(new byte[]{}), listIndex(pair.getInner().copy()));
						break;
					case 21:
						{
							int fontSize = getFontSize(pair.getInner().copy());
							if (fontSize != 0)
							{
								writeLiteralCount(StringDecoder.decode(new byte[]{}), fontSize);
							}
							break;
						}
					// A symbol font writes its number and a token before the regular font number,
					// so its number appears twice. An unknown font still writes 0.
					case 22:
						{
							boolean[] fontNameValid = new boolean[] { false };
							int styleIndex = styleIndexOf(pair.getInner().copy(), fontNameValid);
							if (fontNameValid[0])
							{
								writeLiteralCount(StringDecoder.decode(new byte[]{}), styleIndex);
								writeToken(StringDecoder.decode(new byte[]{}), true);
							}
							writeLiteralCount(StringDecoder.decode(new byte[]{}), styleIndex);
							break;
						}
				}
			}
		}
	}

	/**
	 * Writes every span between the offsets by kind: raw characters for 0xa000, escaped spaces for
	 * 0x6000 and 0x8000, and one token per character for 0x2000 and 0x4000. Each kind adds its run
	 * length to charCount. The do-while loops write at least once, so each span needs a run length
	 * of at least one.
	 */
	private void writeRange(long startOffset, long endOffset)
	{
		PieceTable.CharSpan span;
		// Both terms are masked to their low 32 bits before adding, and the loop ends only when
		// the offset equals endOffset exactly.
		for (long offset = startOffset; offset != endOffset; offset = (offset & 0xffffFFFFL) + (span.getSize() & 0xffffFFFFL))
		{
			span = getPieceTable().spanAt(offset);

			int step = span.getRunLength();

			{
				switch (span.getKind())
				{
					// Each character here becomes a token, and the run ends the output line.
					case 0x2000:
						{
							charCount += step;
							int pos = 0;
							do
							{
								writeToken(StringDecoder.decode(new byte[]{}), false);
							} while (++pos != step);
							rtfWriter.endLine(0);
							break;
						}
					case 0xa000:
						{
							charCount += step;
							int pos = 0;
							do
							{
								char[][] chars = new char[][] { null };
								int[] start = new int[] { 0 };
								int[] length = new int[] { 0 };
								span.locate(pos, chars, start, length);
								writeChars(chars[0], start[0], length[0]);
								pos += length[0];
							} while (pos != step);
							break;
						}
					case 0x6000:
						{
							charCount += step;
							do
							{
								writeEscaped(" ");
							} while (--step != 0);
							break;
						}
					case 0x4000:
						{
							charCount += step;
							int pos = 0;
							do
							{
								writeToken(StringDecoder.decode(new byte[]{}), true);
							} while (++pos != step);
							break;
						}
					case 0x8000:
						{
							charCount += step;
							int pos = 0;
							do
							{
								writeEscaped(" ");
							} while (++pos != step);
							break;
						}
				}
			}
		}
	}

	/**
	 * The end token is left out inside a hyperlink and for a childless type-6 current node. Even
	 * then, 2 characters are counted, the line ends and the paragraph is marked closed.
	 */
	private void writeLineBreak()
	{
		if (!inHyperlink && (getState().node.getType() != 6 || !getState().node.lastChild().isNull()))
		{
			writeToken(StringDecoder.decode(new byte[]{}), false);
		}

		charCount += 2;
		rtfWriter.endLine(0);
		inParagraph = false;
	}

	/**
	 * The reader here is the run, so paragraph and run properties come from its parent. List
	 * indentation runs whenever stackDepth is non-zero, and paragraph properties are skipped when
	 * the parent has type 3. A parent without a font property (22) gets the default font token.
	 */
	private void beginParagraph(TnefReader parent)
	{
		writeCellPadding();

		if (stackDepth != 0)
		{
			writeParagraphIndent(parent.copy());
		}

		if (parent.parent().getType() != 3)
		{
			writeParagraphProps(parent.parent().copy());
		}

		writeToken(StringDecoder.decode(new byte[]{}), true);

		writeRunProperties(parent.parent().copy());
		if (parent.parent().getProperty(22).isZero())
		{
			writeToken(StringDecoder.decode(new byte[]{}), true);
		}

		inParagraph = true;
	}

	/**
	 * Depth-first pre-pass that records the font of every node and its colors from properties 20,
	 * 18, 25 and 40, so the tables are complete before the header is written. Recursion depth
	 * follows tree depth.
	 */
	private void writeNodeTree(TnefReader reader)
	{
		collectFontName(reader.getProperty(22).copy());
		registerColorIndex(reader.getProperty(20).copy());
		registerColorIndex(reader.getProperty(18).copy());
		registerColorIndex(reader.getProperty(25).copy());
		registerColorIndex(reader.getProperty(40).copy());
		TnefReader child = reader.firstChild().copy();
		while (!child.isNull())
		{
			writeNodeTree(child.copy());
			child.nextSibling().copyTo(child);
		}
	}

	/**
	 * Closes an open paragraph and always returns true.
	 */
	@Override
	protected boolean flushPendingBreak(TnefReader child, int dispatchContext)
	{
		if (inParagraph)
		{
			writeLineBreak();
		}
		return true;
	}

	/**
	 * Writes the document header. The value textLength returns is used as the code page; when no
	 * encoding is found for it, the default encoding is used and passed to the listener with code
	 * 1.
	 */
	@Override
	protected boolean beginDocument(TnefReader child, int dispatchContext)
	{
		if (sourceStream != null)
		{
			getPieceTable().dump(sourceStream);
		}

		int cp = getPieceTable().textLength();

		boolean[] result = new boolean[] { false };
		TextEncoding[] encoding = new TextEncoding[] { null };

		result[0] = CodePage2.tryGetEncodingFor(cp, encoding);
		if (!result[0])
			encoding[0] = CodePageUtils.getDefaultEncoding();
		rtfWriter.setEncoding(encoding[0]);
		if (listener != null)
		{
			listener.notify(1, encoding[0]);
		}

		int charset = CharsetMapper.fromCodePage(cp);

		// Two built-in fonts are added ahead of the tree's fonts without a capacity check: the
		// first becomes the default font number written below, and the second is a symbol font
		// used for list labels.
		fontEntries[fontCount].fontName = StringDecoder.decode(new byte[]{});
		nameIndexMap.addItem(fontEntries[fontCount].fontName, fontCount);
		int firstFontIndex = fontCount;
		fontCount += 1;

		fontEntries[fontCount].fontName = StringDecoder.decode(new byte[]{});
		fontEntries[fontCount].symbolFont = true;
		nameIndexMap.addItem(fontEntries[fontCount].fontName, fontCount);
		defaultFontIndex = fontCount;
		fontCount += 1;

		// The gray color is registered before the tree pass, so when it is accepted it takes slot
		// 0, which is referenced as 1.
		indexBase = 1;
		registerColorIndex(new MeasureValue(new PackedValue2(192L, 192L, 192L)));

		writeNodeTree(child.copy());
		writeToken(StringDecoder.decode(new byte[]{}), true);
		writeToken(StringDecoder.decode(new byte[]{}), true);
		writeLiteralCount(StringDecoder.decode(new byte[]{}), cp);
		writeLiteralCount(StringDecoder.decode(new byte[]{}), firstFontIndex);
		// This token is written only when the output mode is 0.
		if (super.getOutputMode() == 0)
			writeToken(StringDecoder.decode(new byte[]{}), true);
		writeToken(StringDecoder.decode(new byte[]{}), true);
		writeFontTable(charset);
		writeToken(StringDecoder.decode(new byte[]{}), false);
		rtfWriter.endLine(0);

		writeToken(StringDecoder.decode(new byte[]{}), false);
		writeColorTable();
		writeToken(StringDecoder.decode(new byte[]{}), false);
		rtfWriter.endLine(0);
		rtfWriter.endLine(0);

		// Metadata, when present, is written verbatim between two tokens.
		if (super.getMetadata() != null)
		{
			writeToken(StringDecoder.decode(new byte[]{}), false);
			writeToken(super.getMetadata(), false);
			writeToken(StringDecoder.decode(new byte[]{}), false);
			rtfWriter.endLine(0);
		}

		writeToken(StringDecoder.decode(new byte[]{}), false);
		rtfWriter.endLine(0);
		writeToken(StringDecoder.decode(new byte[]{}), false);
		return true;
	}

	@Override
	protected boolean beginPage(TnefReader child, int dispatchContext)
	{
		writeToken(StringDecoder.decode(new byte[]{}), true);
		return true;
	}

	/**
	 * Closes an open paragraph first, counting 2 characters. The break token then counts 36.
	 */
	@Override
	protected void writeSectionBreak(TnefReader child, int dispatchContext)
	{
		if (inParagraph)
		{
			writeToken(StringDecoder.decode(new byte[]{}), false);
			charCount += 2;
			rtfWriter.endLine(0);
			inParagraph = false;
		}
		writeCellPadding();
		writeToken(StringDecoder.decode(new byte[]{}), true);

		writeToken(StringDecoder.decode(new byte[]{}), false);
		charCount += 36;
		rtfWriter.endLine(0);
	}

	/**
	 * Writes an embedded object run with width (36), height (37) and source (49) taken from its
	 * properties. skipFilter can replace the whole group with one token that counts 1 character.
	 */
	@Override
	protected void writeStyledRun(TnefReader parent, int dispatchContext)
	{
		if (!inParagraph)
		{
			beginParagraph(parent.copy());
		}

		MeasureValue width = MeasureValue.DEFAULT.copy();
		MeasureValue height = MeasureValue.DEFAULT.copy();
		MeasureValue tag = MeasureValue.DEFAULT.copy();

		for (IntPairValue pair : parent.getProperties())
		{
			{
				switch (pair.getCode())
				{
					case 36:
						pair.getInner().copyTo(width);
						break;
					case 37:
						pair.getInner().copyTo(height);
						break;
					case 49:
						pair.getInner().copyTo(tag);
				}
			}
		}

		String source = null;
		if (!tag.isZero())
		{
			source = getPieceTable().stringSlotFor(tag.copy()).getName();
		}

		boolean isSkipped = false;

		if (skipFilter != null && source != null)
		{
			isSkipped = skipFilter.accept(source, charCount);
		}

		if (isSkipped)
		{
			writeToken(StringDecoder.decode(new byte[]{}), false);
			++charCount;
		}
		else
		{
			// Only twips or points sizes are kept. A size of 0 eighths is set with
			// setScaled((short)8, 1.0f), and any other kind is reset to DEFAULT so it is omitted
			// below.
			if (!width.isZero() && (width.isTwips() || width.isPoints()))
			{
				if (width.getEighths() == 0)
					width.setScaled((short)8, 1.0f);
			}
			else
			{
				MeasureValue.DEFAULT.copyTo(width);
			}

			if (!height.isZero() && (height.isTwips() || height.isPoints()))
			{
				if (height.getEighths() == 0)
					height.setScaled((short)8, 1.0f);
			}
			else
			{
				MeasureValue.DEFAULT.copyTo(height);
			}

			if (source != null)
			{
				writeToken(StringDecoder.decode(new byte[]{}), false);
				writeLiteral(source);
				writeToken(StringDecoder.decode(new byte[]{}), true);
			}

			writeToken(StringDecoder.decode(new byte[]{}), false);
			writeToken("}", false);
			writeToken(StringDecoder.decode(new byte[]{}), true);
			writeLiteralCount(StringDecoder.decode(new byte[]{}), indexBase);
			writeToken(StringDecoder.decode(new byte[]{}), true);
			writeLiteralCount(StringDecoder.decode(new byte[]{}), indexBase);
			writeToken(StringDecoder.decode(new byte[]{}), true);
			writeLiteralCount(StringDecoder.decode(new byte[]{}), indexBase);
			writeToken(StringDecoder.decode(new byte[]{}), true);
			writeLiteralCount(StringDecoder.decode(new byte[]{}), indexBase);

			if (!width.isZero())
				writeLiteralCount(StringDecoder.decode(new byte[]{}), width.getEighths());
			if (!height.isZero())
				writeLiteralCount(StringDecoder.decode(new byte[]{}), height.getEighths());
			writeToken(StringDecoder.decode(new byte[]{}), false);
			writeLiteral(source == null ? "" : source);
			writeToken(StringDecoder.decode(new byte[]{}), false);

			if (source != null)
			{
				writeToken("}}", false);
			}

			// The source adds its length plus 2 to charCount only when each given dimension is at
			// least 8 points; for example, a 20-character source adds 22.
			if ((height.isZero() || height.getPointsInt() >= 8)
				&& (width.isZero() || width.getPointsInt() >= 8)
				&& source != null)
			{
				charCount += source.length() + 2;
			}
		}

		TnefReader peer = parent.nextSibling().copy();
		if (!peer.isNull())
		{
			if (peer.getType() == 6
				|| peer.getType() == 15
				|| peer.getType() == 7
				|| peer.getType() == 22)
				endRun(parent.copy(), dispatchContext);
		}
	}

	/**
	 * Only closes an open paragraph before the group.
	 */
	@Override
	protected boolean writeRunGroup(TnefReader reader, int dispatchContext)
	{
		flushPendingBreak(reader.copy(), dispatchContext);
		return true;
	}

	/**
	 * Starts a hyperlink and sets inHyperlink, so writeLineBreak leaves out the paragraph end
	 * token until writeHyperlink clears it. The tooltip (48) goes in its own group, with an
	 * escaped token first when its first character is not a letter.
	 */
	@Override
	protected boolean writeHyperlinkStart(TnefReader child, int dispatchContext)
	{
		inHyperlink = true;

		MeasureValue selector = child.getProperty(48).copy();
		if (!selector.isZero())
		{
			String tooltip = getPieceTable().stringSlotFor(selector.copy()).getName();
			if (!StringDecoder.decode(new byte[]{}).equals(tooltip))
			{
				writeToken(StringDecoder.decode(new byte[]{}), true);

				if (!CharFormatter.isLetter(tooltip.charAt(0)))
					writeEscaped(StringDecoder.decode(new byte[]{}));

				writeEscaped(tooltip);
				writeToken("}", false);
			}
		}

		child.getProperty(46).copyTo(selector);
		if (!selector.isZero())
		{
			if (!inParagraph)
			{
				beginParagraph(child.copy());
			}

			if (!child.firstChild().isNull() && (child.firstChild().getType() == 6)
				&& !child.firstChild().firstChild().isNull())
				writeToken(StringDecoder.decode(new byte[]{}), false);
			writeToken(StringDecoder.decode(new byte[]{}), false);

			// An empty URL makes charAt(0) throw StringIndexOutOfBoundsException.
			String url = getPieceTable().stringSlotFor(selector.copy()).getName();

			boolean wasJustSharp = false;
			// A leading '#' is stripped and an extra token is written. When the next character is
			// not a letter, a fixed string is put before the rest, and a bare '#' leaves an empty
			// URL.
			if (url.charAt(0) == '#')
			{
				writeToken(StringDecoder.decode(new byte[]{}), false);
				if (url.length() > 1)
				{
					if (!CharFormatter.isLetter(url.charAt(1)))
						url = StringHelper.concat(new String[] { StringDecoder.decode(new byte[]{}), StringHelper.substring(url, 1) });
					else
						url = StringHelper.substring(url, 1);
				}
				else
					url = StringHelper.EMPTY;
				wasJustSharp = true;
			}

			// A non-'#' link whose first child has type 7 writes no URL text. Otherwise a
			// non-empty URL is written raw after a string replacement, and an empty one gets a
			// fixed token.
			writeToken("\"", false);
			if (!wasJustSharp
				&& !child.firstChild().isNull()
				&& (child.firstChild().getType() == 7))
				writeToken(StringHelper.EMPTY, false);
			else if (url.length() != 0)
				writeLiteral(StringHelper.replace(url, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})));
			else if (wasJustSharp)
				writeToken(StringDecoder.decode(new byte[]{}), false);
			else
				writeToken(StringDecoder.decode(new byte[]{}), false);
			if (!child.firstChild().isNull()
				&& (child.firstChild().getType() != 7))
				writeToken(StringDecoder.decode(new byte[]{}), true);
			writeRunProperties(child.copy());
		}
		return true;
	}

	/**
	 * Opens a list level. It closes an open paragraph, grows the stack when full (8 slots become
	 * 16 when the ninth level is pushed) and fills the level from properties 42 and 43.
	 */
	@Override
	protected boolean pushStyle(TnefReader child, int dispatchContext)
	{
		if (inParagraph)
		{
			writeLineBreak();
		}

		if (stackItems == null)
		{
			stackItems = (ListLevel[])Array.unboxing(Array.createInstance(TypeConverter.typeOf(ListLevel.class), 8));
		}
		else if (stackItems.length == stackDepth)
		{
			ListLevel[] newStack = (ListLevel[])Array.unboxing(Array.createInstance(TypeConverter.typeOf(ListLevel.class), Array.boxing(stackItems).getLength() * 2));
			Array.copy(Array.boxing(stackItems), 0, Array.boxing(newStack), 0, stackDepth);
			stackItems = newStack;
		}

		if (stackDepth == -1)
			stackDepth = 0;
		stackItems[stackDepth].setDefaults();

		MeasureValue selector = child.getProperty(42).copy();
		if (!selector.isZero())
			stackItems[stackDepth].listType = (byte)selector.getRawInt();

		child.getProperty(43).copyTo(selector);
		if (!selector.isZero())
			stackItems[stackDepth].itemNumber = (short)selector.getIntValueC();
		stackDepth++;

		return true;
	}

	/**
	 * Closes an open paragraph and leaves the decrement to popStack. A depth already at 0 is
	 * marked -1.
	 */
	@Override
	protected boolean popStyle(TnefReader child, int dispatchContext)
	{
		if (inParagraph)
		{
			writeLineBreak();
		}

		if (stackDepth == 0)
			stackDepth = -1;

		return true;
	}

	/**
	 * Collects border bits from the node's own properties. An enabled property 38 returns all four
	 * bits (15) at once, and 88 to 91 set bits 1, 2, 4 and 8 in turn.
	 */
	private int computeStyleFlags(TnefReader reader)
	{
		if (reader.getOwnProperties() == null)
			return 0;

		int flags = 0;
		for (IntPairValue pair : reader.getOwnProperties())
		{
			if (isBorderEnabled(pair.duplicate()))
			{
				switch (pair.getCode())
				{
					case 38:
						return 15;
					case 88:
						flags |= 1;
						break;
					case 89:
						flags |= 2;
						break;
					case 90:
						flags |= 4;
						break;
					case 91:
						flags |= 8;
						break;
				}
			}
		}
		return flags;
	}

	/**
	 * A border counts as enabled only for a non-zero auto-kind value whose string is non-empty and
	 * matches none of the three borderNoneValues entries.
	 */
	private boolean isBorderEnabled(IntPairValue pair)
	{
		if (!pair.isZero() && pair.getInner().isAuto())
		{
			String value = super.getPieceTable().stringSlotFor(pair.getInner().copy()).getName();
			if (StringHelper.isNullOrEmpty(value))
				return false;

			switch (borderNoneValues.indexOf(value))
			{
				case 0:
				case 1:
				case 2:
					return false;
				default:
					return true;
			}
		}
		return false;
	}

	/**
	 * Pushes a fresh TableCache holding the table's own border bits, which endTableCell pops. It
	 * then closes an open paragraph and raises the table depth.
	 */
	@Override
	protected boolean beginTable(TnefReader child, int dispatchContext)
	{
		TableCache table = new TableCache();
		table.borderFlags = computeStyleFlags(child.copy());

		tableCache.push(table);

		if (inParagraph)
		{
			writeLineBreak();
		}

		++listLevel;
		return true;
	}

	/**
	 * Only closes an open paragraph before the row.
	 */
	@Override
	protected boolean writeTableRow(TnefReader child_, int dispatchContext)
	{
		flushPendingBreak(child_.copy(), dispatchContext);
		return true;
	}

	/**
	 * Each tab adds 5 to charCount and writes nothing.
	 */
	@Override
	protected boolean advanceTab(TnefReader child, int dispatchContext)
	{
		charCount += 5;
		return true;
	}

	/**
	 * Pushes the widths for this row. The row definition is written here only for outermost
	 * tables, because nested ones write it in endTable.
	 */
	@Override
	protected boolean beginCellRow(TnefReader child, int dispatchContext)
	{
		pushWidth(child.copy());

		if (listLevel == 1)
		{
			writeCell(child.copy(), dispatchContext);
		}

		return true;
	}

	/**
	 * Nothing is written when the parent has type 4. Otherwise a paragraph is opened if needed,
	 * then a group starts and carries the item's run properties.
	 */
	@Override
	protected boolean beginListItem(TnefReader child, int dispatchContext)
	{
		if (child.parent().getType() == 4)
			return true;

		if (!inParagraph)
			beginParagraph(child.copy());
		writeToken("{", false);
		writeRunProperties(child.copy());
		return true;
	}

	private void writeToken(final String token, boolean spacePreceds)
	{
		rtfWriter.writeToken(token, spacePreceds);
	}

	final void writeLiteral(final String text)
	{
		writeLiteralRange(text, 0, text.length());
	}

	final void writeLiteralRange(final String text, int offset, int length)
	{
		rtfWriter.writeRaw(text, offset, length);
	}

	/**
	 * Writes the prefix followed by the number.
	 */
	private void writeLiteralCount(final String tokenPrefix, int count)
	{
		rtfWriter.writeNumber(tokenPrefix, count);
	}

	/**
	 * Writes through the writer's escaping, unlike writeLiteral, which writes the text raw.
	 */
	final void writeEscaped(final String text)
	{
		writeEscapedRange(text, 0, text.length());
	}

	final void writeEscapedRange(final String text, int offset, int length)
	{
		rtfWriter.writeEscaped(text, offset, length);
	}

	final void writeChars(char[] chars, int offset, int length)
	{
		rtfWriter.writeChars(chars, offset, length);
	}

	@Override
	boolean isWritable()
	{
		return rtfWriter.isWritable();
	}

}
