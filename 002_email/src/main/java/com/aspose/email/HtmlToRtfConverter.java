/*
 * Turns an HTML string into RTF text in one forward pass. escapeRtf first rewrites RTF special
 * characters and non-ASCII characters, the nested HtmlTokenizer then splits the result into text,
 * entity and markup tokens, and convert sends each token to a writer. Markup goes through
 * processTextNode, which updates the mode flags, list numbering and the indent, font-size and
 * spacing values taken from the tag tables, then emits output through convertTag, with its stack
 * of open tags, or convertOpenTag, which registers fonts and colors from attributes. All of this
 * state lives in instance fields and carries from one token to the next, so tokens must be handled
 * in source order, and convert does not reset it between calls on the same instance.
 */
package com.aspose.email;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.types.TypeConverter;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.d.Stack;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

// Converts HTML markup into RTF text

class HtmlToRtfConverter
{
	/**
	 * Static regex used by isKnownEntity to decide whether the text between '<' and '>' of a tag
	 * containing '@' is kept whole by readTag.
	 */
	private static final StringCipher entityTable = new StringCipher(StringDecoder.decode(new byte[]{}), 0);
	/**
	 * Fixed format pieces shared by tagTemplates, convertTag and lookupTagOutput; tagStart is also
	 * the fallback format, given the indent and the tag text as its two arguments.
	 */
	private static final String tagClose = StringDecoder.decode(new byte[]{});
	private static final String tagOpen = StringDecoder.decode(new byte[]{});
	private static final String tagEnd = StringDecoder.decode(new byte[]{});
	private static final String tagStart = StringDecoder.decode(new byte[]{});
	private static final String attrStart = StringDecoder.decode(new byte[]{});
	private static final String attrEnd = StringDecoder.decode(new byte[]{});
	private static final String escapeSequence = StringDecoder.decode(new byte[]{});
	/**
	 * Indent values chosen by applyBlockLevel when map is true, which happens from convertTag
	 * through applyStyle.
	 */
	private final Dictionary<String,Integer> blockLevels;
	/**
	 * Indent values chosen by applyBlockLevel when map is false; processTextNode applies them
	 * after convertTag, so a match here replaces the blockLevels value.
	 */
	private final Dictionary<String,Integer> listLevels;
	/**
	 * Values for fontSize, found by exact tag key or by the first key that prefixes the tag; tags
	 * matching none get 240.
	 */
	private final Dictionary<String,Integer> fontSizes;
	/**
	 * Values for spaceAfter; writeParagraphBreaks keeps only bit value 4 of the chosen number.
	 */
	private final Dictionary<String,Integer> paragraphSpacing;
	/**
	 * Format templates per tag key, filled by lookupTagOutput with the indent as a string and the
	 * tag text.
	 */
	private final Dictionary<String,String> tagTemplates;
	/**
	 * Entity texts checked first by escapeEntity; an exact key hit formats the entity with its
	 * mapped value.
	 */
	private final Dictionary<String,String> htmlEscapes;
	/**
	 * Read by parseColor, which swaps a color value found as a key here for its mapped value
	 * before the named-color and pattern checks; it is public, so callers can add entries.
	 */
	public final Dictionary<String,String> fontAliases;
	/**
	 * Indent term added into newIndent and the paragraph-break values; applyBlockLevel leaves it
	 * unchanged when no key matches.
	 */
	private int blockIndent = 0;
	/**
	 * Font-size term, starting at 16; applyFontSize sets it for every tag, falling back to 240.
	 */
	private int fontSize = 16;
	/**
	 * Spacing term; applySpacing sets it for every tag and falls back to 0.
	 */
	private int spaceAfter = 0;
	/**
	 * Next number for numbered text; any value below 1 turns numbering off, updateListState sets
	 * it to 1 or -1 and convert raises it by one after each numbered item.
	 */
	private int listCounter = -1;
	/**
	 * Set by updateListState and cleared by convert once the next non-whitespace text token is
	 * written with a number; it matters only while listCounter is above 0.
	 */
	private boolean pendingListItem;
	/**
	 * Fonts registered by findFontIndex; a font's position is the index written into the output,
	 * so entries are only appended.
	 */
	private final List<NamedSize> fonts;
	/**
	 * Colors registered by findColorIndex; as with fonts, a color's position is its output index,
	 * so entries are only appended.
	 */
	private final List<Color> colors;
	/**
	 * Texts of opening tags pushed by convertTag and used to pair later closing tags with them.
	 */
	private final Stack<String> tagStack;
	
	/**
	 * Scratch value read by the predicate in findFontIndex; it must be set before fonts.findIndex
	 * runs.
	 */
	private String currentFontName;
	
	/**
	 * Scratch value read by matchesColor; findColorIndex sets it before colors.findIndex runs.
	 */
	private Color currentColor;
	
	/**
	 * Set or cleared by processTextNode from the latest tag's prefix; while set, convert rewrites
	 * line breaks in text tokens.
	 */
	private boolean inPreformatted;
	
	/**
	 * Set when a tag starts with one of two fixed prefixes; convert clears it at the first text
	 * token holding a fixed marker.
	 */
	private boolean inStyleBlock;
	
	/**
	 * Set or cleared by processTextNode like inPreformatted; while set, text tokens go through
	 * writeEscapedText.
	 */
	private boolean inScriptBlock;
	
	/**
	 * Set by a tag with one fixed prefix and cleared by a tag with another; convert does not clear
	 * it.
	 */
	private boolean inHeadBlock;
	
	/**
	 * Number of groups opened by convertOpenTag and not yet closed; a closing tag lowers it only
	 * while it is above 0, so an unmatched closing tag adds nothing.
	 */
	private int nestingDepth;
	
	
	/**
	 * Builds all lookup tables once per instance; fonts and colors each start with one entry, so
	 * the first font or color registered from the HTML gets index 1.
	 */
	HtmlToRtfConverter()
	{
		// The comparer from CodePageUtils.getCharsetFactory() decides how parseColor's key lookups
		// compare strings.
		this.fontAliases = new Dictionary<String, String>(CodePageUtils.getCharsetFactory());
		this.fontAliases.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		this.tagStack = new Stack<String>();
		this.fonts = new List<NamedSize>();
		// Default font at index 0 with size 10, the same size findFontIndex gives every font it
		// adds.
		this.fonts.addItem(new NamedSize(StringDecoder.decode(new byte[]{}), 10.0f));
		this.colors = new List<Color>();
		// Seed color at index 0, built from three zero bytes.
		this.colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 0, (byte) 0));
		this.blockLevels = new Dictionary<String, Integer>();
		this.blockLevels.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(3));
		this.blockLevels.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(2));
		this.blockLevels.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(3));
		this.listLevels = new Dictionary<String, Integer>();
		this.listLevels.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(0));
		this.listLevels.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(1));
		this.listLevels.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(2));
		this.listLevels.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(2));
		this.fontSizes = new Dictionary<String, Integer>();
		// Several tag keys share one value, such as 48, 64, 80 or 96, so many tags map to a
		// handful of sizes.
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(48));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(48));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(32));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(32));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(16));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(16));
		this.fontSizes.addItem("", Integer.valueOf(64));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(64));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(64));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(64));
		this.fontSizes.addItem("", Integer.valueOf(64));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(64));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(64));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(64));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(80));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(80));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(80));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(80));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(80));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(80));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(80));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(80));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(80));
		this.fontSizes.addItem("", Integer.valueOf(80));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(80));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(80));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(96));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(96));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(96));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(96));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(96));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(96));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(96));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(96));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(112));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(144));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(144));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(144));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(144));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(128));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(128));
		this.fontSizes.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(128));
		this.paragraphSpacing = new Dictionary<String, Integer>();
		// Values are 4, 8 or 12; writeParagraphBreaks turns 4 and 12 into an extra 4 (12 & 4 = 4)
		// and 8 into 0 (8 & 4 = 0).
		this.paragraphSpacing.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(4));
		// In applySpacing's prefix scan any tag text starting with "</" can match this key and get
		// 8, unless an exact key or an earlier key wins.
		this.paragraphSpacing.addItem("</", Integer.valueOf(8));
		this.paragraphSpacing.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(4));
		this.paragraphSpacing.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(4));
		this.paragraphSpacing.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(4));
		this.paragraphSpacing.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(12));
		this.paragraphSpacing.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(4));
		this.paragraphSpacing.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(12));
		this.paragraphSpacing.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(4));
		this.paragraphSpacing.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(12));
		this.paragraphSpacing.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(4));
		this.paragraphSpacing.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(12));
		this.paragraphSpacing.addItem("", Integer.valueOf(4));
		this.paragraphSpacing.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(12));
		this.paragraphSpacing.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(4));
		this.paragraphSpacing.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(12));
		this.paragraphSpacing.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(4));
		this.paragraphSpacing.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(12));
		this.paragraphSpacing.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(4));
		this.paragraphSpacing.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(12));
		this.tagTemplates = new Dictionary<String, String>();
		// Most templates are tagStart followed by attrStart or attrEnd formatted with an empty
		// string, so only the indent and tag text vary per use.
		this.tagTemplates.addItem(StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{ tagStart, StringHelper.format(attrStart, new Object[]{ StringHelper.EMPTY }) }));
		this.tagTemplates.addItem(StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{ tagStart, StringHelper.format(attrStart, new Object[]{ StringHelper.EMPTY }) }));
		this.tagTemplates.addItem(StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{}));
		// This template puts the PlatformInfo.getVersion() value between its pieces, as
		// writeEscapedText and convertOpenTag also do.
		this.tagTemplates.addItem(StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{ StringHelper.format(attrEnd, new Object[]{ StringDecoder.decode(new byte[]{}) }), com.aspose.email.internal.helpers.PlatformInfo.getVersion(), tagStart, StringHelper.format(attrEnd, new Object[]{ StringHelper.EMPTY }) }));
		this.tagTemplates.addItem(StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{ tagStart, StringHelper.format(attrStart, new Object[]{ StringHelper.EMPTY }) }));
		this.tagTemplates.addItem(StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{ tagStart, StringHelper.format(attrEnd, new Object[]{ StringHelper.EMPTY }) }));
		this.tagTemplates.addItem(StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{ tagStart, StringHelper.format(attrStart, new Object[]{ StringDecoder.decode(new byte[]{}) }) }));
		this.tagTemplates.addItem(StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{ tagStart, StringHelper.format(attrStart, new Object[]{ StringDecoder.decode(new byte[]{}) }) }));
		this.tagTemplates.addItem(StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{ tagStart, StringHelper.format(attrEnd, new Object[]{ StringHelper.EMPTY }) }));
		this.tagTemplates.addItem(StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{ tagStart, StringHelper.format(attrStart, new Object[]{ StringDecoder.decode(new byte[]{}) }) }));
		this.tagTemplates.addItem(StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{ tagStart, StringHelper.format(attrEnd, new Object[]{ StringHelper.EMPTY }) }));
		this.tagTemplates.addItem(StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{ tagStart, StringHelper.format(attrStart, new Object[]{ StringDecoder.decode(new byte[]{}) }) }));
		this.tagTemplates.addItem(StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{ tagStart, StringHelper.format(attrStart, new Object[]{ StringDecoder.decode(new byte[]{}) }) }));
		this.tagTemplates.addItem(StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{ tagStart, StringHelper.format(attrEnd, new Object[]{ StringHelper.EMPTY }) }));
		this.tagTemplates.addItem(StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{ tagStart, StringHelper.format(attrStart, new Object[]{ StringHelper.EMPTY }), tagClose }));
		this.tagTemplates.addItem(StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{ tagOpen, StringDecoder.decode(new byte[]{}), tagStart, StringHelper.format(attrEnd, new Object[]{ StringHelper.EMPTY }) }));
		this.htmlEscapes = new Dictionary<String, String>();
		// Lookups are exact, and entity tokens reach escapeEntity as whole texts from '&' through
		// ';', so only keys in that form can match.
		this.htmlEscapes.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		this.htmlEscapes.addItem(StringDecoder.decode(new byte[]{}), "\"");
		this.htmlEscapes.addItem(StringDecoder.decode(new byte[]{}), "<");
		this.htmlEscapes.addItem(StringDecoder.decode(new byte[]{}), ">");
		this.htmlEscapes.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		this.htmlEscapes.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		this.htmlEscapes.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		this.htmlEscapes.addItem(StringDecoder.decode(new byte[]{}), "&");
		this.htmlEscapes.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		this.htmlEscapes.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		this.htmlEscapes.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		this.htmlEscapes.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		this.htmlEscapes.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		this.htmlEscapes.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		this.htmlEscapes.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		this.htmlEscapes.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		this.htmlEscapes.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		this.htmlEscapes.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		this.htmlEscapes.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		this.htmlEscapes.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		this.htmlEscapes.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		this.htmlEscapes.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		this.htmlEscapes.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		this.htmlEscapes.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	}
	
	/**
	 * Converts one HTML string to RTF text by walking the tokens of the escaped input and
	 * appending each token's output to one buffer, then wrapping the body with a header and a
	 * closing brace.
	 */
	public final String convert(String htmlText)
	{
		ArgumentGuard.requireNonNull(htmlText, StringDecoder.decode(new byte[]{}));
		// The tokenizer reads the escaped text, so braces, backslashes and non-ASCII characters
		// are already rewritten before any token is classified; the output buffer starts at the
		// original length.
		HtmlToRtfConverter.HtmlTokenizer tokenizer = new HtmlToRtfConverter.HtmlTokenizer(escapeRtf(htmlText));
		TextBuffer buffer = new TextBuffer(htmlText.length());
		while (tokenizer.nextToken())
		{
			String token = tokenizer.getText();
			// Tokens flagged this way are markup from readTag (longer than one character, or a
			// <!-- block); they change converter state as well as producing output.
			if (tokenizer.isComment())
			{
				processTextNode(token, buffer);
			}
			else if (tokenizer.isEntity())
			{
				buffer.append(escapeEntity(token));
			}
			else
			{
				int tabs = 0;
				int lines = 0;
				// One-element arrays carry the two counts out of countWhitespace.
				int[] tabsR = {tabs};
				int[] linesR = {lines};
				boolean whitespace = countWhitespace(token, tabsR, linesR) && (tabsR[0] > 0 || linesR[0] > 0);
				tabs = tabsR[0];
				lines = linesR[0];
				if (whitespace)
				{
					writeParagraphBreaks(lines, buffer, tabs);
				}
				else if (this.listCounter > 0 && this.pendingListItem)
				{
					buffer.appendFormat(StringHelper.concat(new String[]{}), new Object[]{ Integer.valueOf(this.listCounter), token });
					++this.listCounter;
					this.pendingListItem = false;
				}
				else if (this.inPreformatted)
				{
					// If the token holds a fixed marker, each occurrence becomes two fixed pieces;
					// otherwise a fixed piece is put before every "\n", so line breaks survive in
					// the output.
					buffer.append(StringHelper.contains(token, StringDecoder.decode(new byte[]{})) ? StringHelper.replace(token, StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{ StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}) })) : StringHelper.replace(token, "\n", StringHelper.concat(new String[]{ StringDecoder.decode(new byte[]{}), "\n" })));
				}
				else if (this.inScriptBlock)
				{
					writeEscapedText(buffer, token);
				}
				else if (this.inStyleBlock && StringHelper.contains(token, StringDecoder.decode(new byte[]{})))
				{
					buffer.append(StringHelper.replace(StringCipher.replaceAll(token, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})));
					this.inStyleBlock = false;
				}
				else if (this.inHeadBlock && StringHelper.contains(token, StringDecoder.decode(new byte[]{})))
				{
					// Unlike the style case, inHeadBlock stays set here; only processTextNode
					// clears it.
					buffer.append(StringHelper.replace(StringCipher.replaceAll(token, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})));
				}
				else
				{
					// Ordinary text gets one regex replacement, and a fixed piece is appended when
					// the result ends with a fixed suffix.
					String escaped = StringCipher.replaceAll(token, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
					buffer.append(escaped);
					if (StringHelper.hasSuffix(escaped, StringDecoder.decode(new byte[]{})))
					{
						buffer.append(StringDecoder.decode(new byte[]{}));
					}
				}
			}
		}
		// The header goes in at position 0 only after the whole body is written, and the final
		// brace closes the document group.
		buffer.insert(0, StringHelper.concat(new String[]{}));
		buffer.append("}");
		return buffer.toString();
	}
	/**
	 * Runs the tokenizer over the raw, unescaped text and returns false at the first token flagged
	 * by isComment, true if none; it uses no instance state. Example: "a &amp; b" gives true,
	 * since entity tokens are not flagged, while "a<b>" gives false.
	 */
	public static boolean isPlainText(String htmlText)
	{
		ArgumentGuard.requireNonNull(htmlText, StringDecoder.decode(new byte[]{}));
		HtmlToRtfConverter.HtmlTokenizer tokenizer = new HtmlToRtfConverter.HtmlTokenizer(htmlText);
		while (tokenizer.nextToken())
		{
			if (tokenizer.isComment())
			{
				return false;
			}
		}
		return true;
	}
	/**
	 * Writes one group for text inside a script block: a fixed lead-in, the sum of the three style
	 * terms, a space, the text with one fixed substring replaced, and a closing brace.
	 */
	private void writeEscapedText(TextBuffer buffer, String text)
	{
		// The local shadows the field of the same name and holds the sum, not the font size alone;
		// blockIndent 2, fontSize 16 and spaceAfter 4 give 22.
		int fontSize = this.blockIndent + this.fontSize + this.spaceAfter;
		buffer.append(com.aspose.email.internal.helpers.PlatformInfo.getVersion());
		buffer.append(StringDecoder.decode(new byte[]{}));
		buffer.appendInt(fontSize);
		buffer.appendChar(' ');
		buffer.append(StringHelper.replace(text, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})));
		buffer.appendChar('}');
	}
	/**
	 * Turns counted whitespace into output: one fixed sequence per line feed carrying blockIndent
	 * plus the spacing bit, then one group for all tabs.
	 */
	private void writeParagraphBreaks(int lineBreakCount, TextBuffer buffer, int tabCount)
	{
		// Keeps only bit value 4 of spaceAfter, so the extra indent per break is either 0 or 4.
		int spaceBefore = this.spaceAfter & 0x0004;
		for (int i = 0; i < lineBreakCount; ++i)
		{
			buffer.append(com.aspose.email.internal.helpers.PlatformInfo.getVersion());
			buffer.append(StringDecoder.decode(new byte[]{}));
			buffer.appendInt(this.blockIndent + spaceBefore);
			buffer.append(StringDecoder.decode(new byte[]{}));
		}
		// All tabs of a token share one group whose value is blockIndent plus 240, holding one
		// fixed piece per tab and closed by " }".
		if (tabCount > 0)
		{
			buffer.append(com.aspose.email.internal.helpers.PlatformInfo.getVersion());
			buffer.append(StringDecoder.decode(new byte[]{}));
			buffer.appendInt(this.blockIndent + 240);
			for (int i = 0; i < tabCount; ++i)
			{
				buffer.append(StringDecoder.decode(new byte[]{}));
			}
			buffer.append(" }");
		}
	}
	/**
	 * Handles one markup token: updates the style, head, preformatted and script flags and list
	 * state, writes the tag's output, and finally applies the list-level indent.
	 */
	private void processTextNode(String text, TextBuffer buffer)
	{
		if (!this.inStyleBlock)
		{
			this.inStyleBlock = StringHelper.startsWith(text, StringDecoder.decode(new byte[]{}), (short) 5) || StringHelper.startsWith(text, StringDecoder.decode(new byte[]{}), (short) 5);
			// If a style block would begin right after a CRLF already in the buffer, the '\r' is
			// overwritten with a space and the flag dropped at once, so this tag does not put
			// convert into style mode; the length check keeps both indexes in range.
			if (this.inStyleBlock && buffer.length() > 1 && (buffer.charAt(buffer.length() - 2) == '\r' && buffer.charAt(buffer.length() - 1) == '\n'))
			{
				buffer.setCharAt(buffer.length() - 2, ' ');
				this.inStyleBlock = false;
			}
		}
		// The lower-cased copy drives list state, the table lookups and stack pairing in
		// convertTag, while the original-case text, after replacement, is what gets written.
		String token = StringHelper.toLower(text);
		updateListState(token);
		String trimmed;
		// Tags with one fixed prefix have the PlatformInfo.getVersion() value replaced by a fixed
		// string and open head mode; all others have it replaced by a space.
		if (StringHelper.startsWith(text, StringDecoder.decode(new byte[]{}), (short) 5))
		{
			trimmed = StringHelper.replace(text, com.aspose.email.internal.helpers.PlatformInfo.getVersion(), StringDecoder.decode(new byte[]{}));
			this.inHeadBlock = true;
		}
		else
		{
			trimmed = StringHelper.replace(text, com.aspose.email.internal.helpers.PlatformInfo.getVersion(), " ");
			if (StringHelper.startsWith(trimmed, StringDecoder.decode(new byte[]{}), (short) 5))
			{
				this.inHeadBlock = false;
			}
		}
		// Except for tags with one fixed prefix, every tag sets or clears both flags, so
		// preformatted and script modes last only until the next such tag.
		if (!StringHelper.startsWith(trimmed, StringDecoder.decode(new byte[]{}), (short) 5))
		{
			this.inPreformatted = StringHelper.startsWith(trimmed, StringDecoder.decode(new byte[]{}), (short) 5);
			this.inScriptBlock = StringHelper.startsWith(trimmed, StringDecoder.decode(new byte[]{}), (short) 5);
		}
		// Tags with either of two fixed prefixes take the attribute path in convertOpenTag; all
		// others go through convertTag.
		if (StringHelper.startsWith(trimmed, StringDecoder.decode(new byte[]{}), (short) 5) || StringHelper.startsWith(trimmed, StringDecoder.decode(new byte[]{}), (short) 5))
		{
			buffer.append(convertOpenTag(trimmed));
		}
		else
		{
			buffer.append(convertTag(trimmed, token));
		}
		// Runs after convertTag's applyStyle, so a listLevels match replaces the blockLevels
		// indent; with no match blockIndent keeps its current value.
		applyBlockLevel(token, false);
	}
	/**
	 * Counts tabs (9) and line feeds (10) into the arrays; carriage returns (13) and spaces (32)
	 * are allowed but not counted. Returns false at the first other character, leaving partial
	 * counts, and an empty token returns true with both counts 0.
	 */
	private boolean countWhitespace(String token, int[] tabCount, int[] lineCount)
	{
		tabCount[0] = 0;
		lineCount[0] = 0;
		for (int i = 0; i < token.length(); ++i)
		{
			switch (token.charAt(i))
			{
				case 9:
					++tabCount[0];
					break;
				case 10:
					++lineCount[0];
					break;
				case 13:
				case 32:
					break;
				default:
					return false;
			}
		}
		return true;
	}
	/**
	 * Sets all three style terms from one tag name, in the order indent, font size, spacing;
	 * convertTag reads their sum right after.
	 */
	private void applyStyle(String tag)
	{
		applyBlockLevel(tag, true);
		applyFontSize(tag);
		applySpacing(tag);
	}
	/**
	 * Tries an exact key first, then the first key in iteration order that prefixes the tag; the
	 * first hit sets blockIndent and returns.
	 */
	private void applyBlockLevel(String tag, boolean map)
	{
		Dictionary<String,Integer> levels = map ? this.blockLevels : this.listLevels;
		if (levels.containsKey(tag))
		{
			this.blockIndent = levels.get_Item(tag).intValue();
			return;
		}
		for (String pattern : levels.getKeys())
		{
			if (StringHelper.startsWith(tag, pattern, (short) 4))
			{
				this.blockIndent = levels.get_Item(pattern).intValue();
				return;
			}
		}
	}
	/**
	 * Remembers prefix-scan results and the 240 fallback for up to 20 tag names, so repeated tags
	 * skip the scan; fontSizes does not change after construction, so cached values stay valid.
	 */
	private final LruCache<String, Integer> sizeCache = new LruCache<String, Integer>(20);
	
	/**
	 * Exact keys are checked before the cache, so only prefix matches and the fallback are ever
	 * cached.
	 */
	private void applyFontSize(String tag)
	{
		if (this.fontSizes.containsKey(tag))
		{
			this.fontSize = this.fontSizes.get_Item(tag).intValue();
			return;
		}
		Integer size = this.sizeCache.get(tag);
		if (size != null)
		{
			this.fontSize = size;
			return;
		}
		for (String pattern : this.fontSizes.getKeys())
		{
			if (StringHelper.startsWith(tag, pattern, (short) 4))
			{
				this.fontSize = this.fontSizes.get_Item(pattern).intValue();
				this.sizeCache.put(tag, Integer.valueOf(this.fontSize));
				return;
			}
		}
		this.fontSize = 240;
		this.sizeCache.put(tag, Integer.valueOf(this.fontSize));
	}
	/**
	 * Same exact-then-prefix lookup as applyBlockLevel, but with a fallback of 0, so a tag
	 * matching nothing clears spacing left by the previous tag.
	 */
	private void applySpacing(String tag)
	{
		if (this.paragraphSpacing.containsKey(tag))
		{
			this.spaceAfter = this.paragraphSpacing.get_Item(tag).intValue();
			return;
		}
		for (String pattern : this.paragraphSpacing.getKeys())
		{
			if (StringHelper.startsWith(tag, pattern, (short) 4))
			{
				this.spaceAfter = this.paragraphSpacing.get_Item(pattern).intValue();
				return;
			}
		}
		this.spaceAfter = 0;
	}
	/**
	 * Checks tagCache, then an exact template key, then the first key that prefixes the tag name,
	 * and finally the tagStart format; every path stores its result in tagCache before returning.
	 */
	private String lookupTagOutput(String value, String tagName, int currentIndent)
	{
		HtmlToRtfConverter.CacheKey cacheKey = new HtmlToRtfConverter.CacheKey(tagName, currentIndent);
		// Keys are copied on each get and put, so the cache never holds the local instance.
		String result = this.tagCache.get(cacheKey.copy());
		if (result != null)
		{
			return result;
		}
		if (this.tagTemplates.containsKey(tagName))
		{
			result = StringHelper.format(this.tagTemplates.get_Item(tagName), new Object[]{ com.aspose.email.internal.types.TypeConverter.intToString(currentIndent), value });
			this.tagCache.put(cacheKey.copy(), result);
			return result;
		}
		for (String pattern : this.tagTemplates.getKeys())
		{
			if (StringHelper.startsWith(tagName, pattern, (short) 4))
			{
				result = StringHelper.format(this.tagTemplates.get_Item(pattern), new Object[]{ com.aspose.email.internal.types.TypeConverter.intToString(currentIndent), value });
				this.tagCache.put(cacheKey.copy(), result);
				return result;
			}
		}
		result = StringHelper.format(tagStart, new Object[]{ com.aspose.email.internal.types.TypeConverter.intToString(currentIndent), value });
		this.tagCache.put(cacheKey.copy(), result);
		return result;
	}
	/**
	 * Builds the output for one ordinary tag: sets the style terms from its name, pairs closing
	 * tags with entries on tagStack, and picks a fixed format or a template.
	 */
	private String convertTag(String t, String rawTag)
	{
		int spacePos = StringHelper.indexOf(rawTag, ' ');
		// The tag name ends at the first space; "<font size=2>" gives "<font", while a text with
		// no space, or one starting with a space, is used whole.
		String tagName = spacePos > 0 ? StringHelper.substring(rawTag, 0, spacePos) : rawTag;
		applyStyle(tagName);
		// Example: blockIndent 2, fontSize 32 and spaceAfter 12 give 46.
		int newIndent = this.blockIndent + this.fontSize + this.spaceAfter;
		if ((t.charAt(1) == '!' || t.charAt(1) == 'I') && (StringHelper.startsWith(t, StringDecoder.decode(new byte[]{}), (short) 4) || StringHelper.startsWith(rawTag, StringDecoder.decode(new byte[]{}), (short) 4)))
		{
			return StringHelper.format(tagStart, new Object[]{ Integer.valueOf(newIndent), t });
		}
		if (StringHelper.areEqual(rawTag, StringDecoder.decode(new byte[]{})))
		{
			return StringHelper.concat(new String[]{});
		}
		// The second character tells closing tags apart; opening tags are pushed, closing tags are
		// paired with the stack.
		boolean closing = t.charAt(1) == '/';
		// Self-closing tags are formatted at once and never touch the stack.
		if (!closing && StringHelper.endsWith(t, "/>", (short) 4))
		{
			return StringHelper.format(tagStart, new Object[]{ Integer.valueOf(newIndent), t });
		}
		String nextTag = this.tagStack.size() > 0 ? this.tagStack.peek() : StringHelper.EMPTY;
		// An empty stack also takes this branch, so a closing tag with nothing to pair is pushed
		// like an opening one.
		if (!closing || this.tagStack.size() == 0)
		{
			this.tagStack.push(t);
			nextTag = this.tagStack.peek();
		}
		else if (!StringHelper.isNullOrEmpty(nextTag) && matchesTagPrefix(nextTag, rawTag))
		{
			nextTag = this.tagStack.pop();
		}
		else if (!StringHelper.isNullOrEmpty(nextTag))
		{
			Stack<String> pending = new Stack<String>();
			while (this.tagStack.size() > 0)
			{
				if (StringHelper.areEqual(StringHelper.trimStart(this.tagStack.peek(), new char[]{}), StringHelper.trim(t, new char[]{})))
				{
					nextTag = this.tagStack.pop();
					break;
				}
				nextTag = StringHelper.EMPTY;
				pending.push(this.tagStack.pop());
			}
			while (pending.size() > 0)
			{
				String stackCloseTag = pending.pop();
				this.tagStack.push(stackCloseTag);
			}
		}
		if (StringDecoder.decode(new byte[]{}).equals(rawTag) || StringHelper.startsWith(rawTag, StringDecoder.decode(new byte[]{}), (short) 4))
		{
			String fontEntry = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ Integer.valueOf(this.fonts.size()), Float.valueOf(this.fonts.get_Item(this.fonts.size() - 1).getSize()) });
			return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{});
		}
		// One fixed prefix wraps the tag in tagClose, tagStart and tagEnd, with the indent and tag
		// text.
		if (StringHelper.startsWith(rawTag, StringDecoder.decode(new byte[]{}), (short) 4))
		{
			return StringHelper.format(StringHelper.concat(new String[]{ tagClose, tagStart, tagEnd }), new Object[]{ Integer.valueOf(newIndent), t });
		}
		else
		{
			// An empty nextTag means a closing tag found no partner, so the plain tagStart format
			// is used instead of a template.
			return !StringHelper.isNullOrEmpty(nextTag) ? lookupTagOutput(t, rawTag, newIndent) : StringHelper.format(tagStart, new Object[]{ Integer.valueOf(newIndent), t });
		}
	}
	/**
	 * Null gives false; otherwise the answer is whether entityTable matches the text.
	 */
	private static boolean isKnownEntity(String entityName)
	{
		if (entityName == null)
		{
			return false;
		}
		return entityTable.isMatch(entityName);
	}
	/**
	 * Value-style key for tagCache pairing a tag name with an indent; copy and copyTo duplicate
	 * both fields so stored keys are separate instances.
	 */
	private static class CacheKey extends Struct
	{
		private String text;
		private int level;
		
		public CacheKey()
		{
		}
		public CacheKey(String text, int level)
		{
			this.text = text;
			this.level = level;
		}
		@Override
		public int hashCode()
		{
			// * binds tighter than ^, so the text hash is multiplied by 397 before the XOR with
			// level; a null text counts as 0, so (null, 5) hashes to 5.
			return (this.text != null ? this.text.hashCode() : 0) * 397 ^ this.level;
		}
		@Override
		public String toString()
		{
			return this.text;
		}
		public void copyTo(HtmlToRtfConverter.CacheKey target)
		{
			target.text = this.text;
			target.level = this.level;
		}
		public HtmlToRtfConverter.CacheKey copy()
		{
			HtmlToRtfConverter.CacheKey target = new HtmlToRtfConverter.CacheKey();
			this.copyTo(target);
			return target;
		}
		@Override
		public Object clone()
		{
			return this.copy();
		}
		@Override
		public Object Clone()
		{
			return this.copy();
		}
		@Override
		public void CloneTo(Object target)
		{
			this.copyTo((HtmlToRtfConverter.CacheKey) target);
		}
	}
	/**
	 * Holds up to 100 formatted tag outputs keyed by tag name and indent.
	 */
	private final LruCache<HtmlToRtfConverter.CacheKey, String> tagCache = new LruCache<HtmlToRtfConverter.CacheKey, String>(100);
	
	/**
	 * Turns one entity token into output by trying the escapes table, a numeric parse, a second
	 * regex table and a fallback format, in that order.
	 */
	private String escapeEntity(String entity)
	{
		// Look up in HTML escapes table first
		if (this.htmlEscapes.containsKey(entity))
		{
			return StringHelper.format(StringHelper.concat(new String[]{}), new Object[]{ entity, this.htmlEscapes.get_Item(entity) });
		}
		// Numeric character references
		if (StringCipher.isMatch(entity, StringDecoder.decode(new byte[]{})))
		{
			int[] codePoint = { 0 };
			// Parses the characters from index 3, taking entity.length() - 4 of them, as an
			// integer; a failed parse falls through to the table regex.
			boolean success = com.aspose.email.internal.helpers.IntFormatter.tryParse(StringHelper.substring(entity, 3, entity.length() - 4), 515, com.aspose.email.internal.globalization.CultureInfo.getFormatProvider(), codePoint);
			int cp = codePoint[0];
			if (success)
			{
				// 65536 is taken off the parsed value before formatting, so a parsed 70000 is
				// written as 4464.
				cp -= 65536;
				return StringHelper.format(StringHelper.concat(new String[]{}), new Object[]{ entity, com.aspose.email.internal.types.TypeConverter.intToString(cp) });
			}
		}
		// Built anew on each call; a match longer than two characters is written with "&#" removed
		// from it, a shorter one is written beside the entity with "&#" removed from the entity.
		StringCipher rtfTable = new StringCipher(StringDecoder.decode(new byte[]{}));
		com.aspose.email.internal.regex.ParseResult look = rtfTable.match(entity);
		if (look.isSuccess())
		{
			if (look.getValue().length() > 2)
			{
				return StringHelper.format(StringHelper.concat(new String[]{}), new Object[]{ entity, StringHelper.replace(look.getValue(), "&#", StringHelper.EMPTY) });
			}
			return StringHelper.format(StringHelper.concat(new String[]{}), new Object[]{ entity, look.getValue(), StringHelper.replace(entity, "&#", StringHelper.EMPTY) });
		}
		// Otherwise use the fallback format
		return StringHelper.format(StringHelper.concat(new String[]{}), new Object[]{ entity });
	}
	/**
	 * Escapes the whole input before tokenizing; null gives null. The buffer starts at twice the
	 * input length, since several characters expand into longer sequences.
	 */
	private static String escapeRtf(String text)
	{
		if (text == null)
		{
			return null;
		}
		TextBuffer sb = new TextBuffer(text.length() * 2);
		for (int i = 0; i < text.length(); ++i)
		{
			char c = text.charAt(i);
			switch (c)
			{
				case '{':
					sb.append(StringDecoder.decode(new byte[]{}));
					break;
				case '}':
					sb.append(StringDecoder.decode(new byte[]{}));
					break;
				case '\\':
					sb.append(StringDecoder.decode(new byte[]{}));
					break;
				case '&':
					// When the fixed string follows, i skips past it and the loop's ++i moves on,
					// so neither the '&' nor that string is written; '<' is handled the same way.
					if (ByteUtils.regionMatchesString(text, i + 1, StringDecoder.decode(new byte[]{})))
					{
						i += StringDecoder.decode(new byte[]{}).length();
					}
					else
					{
						sb.appendChar('&');
					}
					break;
				case '<':
					if (ByteUtils.regionMatchesString(text, i + 1, StringDecoder.decode(new byte[]{})))
					{
						i += StringDecoder.decode(new byte[]{}).length();
					}
					else
					{
						sb.appendChar('<');
					}
					break;
				default:
					// Java chars are UTF-16 units, so a character outside the basic plane is
					// written as two separate entries.
					if (c < 128)
					{
						sb.appendChar(c);
					}
					else
					{
						sb.append(StringDecoder.decode(new byte[]{}));
						sb.appendInt(com.aspose.email.internal.helpers.Base64Encoder.toInt(Character.valueOf(c)));
						sb.append(" ?");
					}
					break;
			}
		}
		return sb.toString();
	}
	/**
	 * Opens a group built from a tag's attributes, or closes the latest such group for a closing
	 * tag, keeping nestingDepth in step.
	 */
	private String convertOpenTag(String tag)
	{
		if (StringHelper.startsWith(tag, "</", (short) 4))
		{
			if (this.nestingDepth > 0)
			{
				--this.nestingDepth;
				return StringHelper.concat(new String[]{});
			}
			return StringHelper.EMPTY;
		}
		else
		{
			TextBuffer buffer = new TextBuffer(StringHelper.concat(new String[]{}));
			String remainder = StringHelper.substringFrom(tag, StringDecoder.decode(new byte[]{}).length());
			// Text after a fixed-length prefix is split on a fixed separator; each part is split
			// once more into name and value, and parts that do not give exactly two pieces are
			// skipped.
			String[] parts = StringHelper.split(remainder, new String[]{ StringDecoder.decode(new byte[]{}) }, 1);
			for (String part : parts)
			{
				String[] kv = StringHelper.splitAny(part, new char[]{}, (short) 1);
				if (kv.length == 2)
				{
					String attr = StringHelper.trim(kv[0], new char[]{});
					// The value loses one fixed substring and is trimmed of spaces, quotes, '>'
					// and line breaks before use.
					String value = StringHelper.trim(StringHelper.replace(kv[1], StringDecoder.decode(new byte[]{}), StringHelper.EMPTY), ' ', '"', '>', '\n', '\r');
					this.appendAttribute(attr, value, buffer);
				}
			}
			buffer.append(StringDecoder.decode(new byte[]{}));
			// Counted only on this path, so each group opened here can later be closed by exactly
			// one closing tag.
			++this.nestingDepth;
			return StringHelper.concat(new String[]{ com.aspose.email.internal.helpers.PlatformInfo.getVersion(), buffer.toString() });
		}
	}
	/**
	 * Maps an attribute name through tagCodes: index 0 registers a font, 1 a color and 2 a size,
	 * each writing a control only when a valid index or size comes back; other names add nothing.
	 */
	private void appendAttribute(String key, String value, TextBuffer sb)
	{
		switch (tagCodes.getIndex(key))
		{
		    case 0:
			    int fontIndex = -1;
		        try {
		            fontIndex = this.findFontIndex(value);
		        } catch (Throwable t) {
		            fontIndex = this.findFontIndex(StringDecoder.decode(new byte[]{}));
		        }
			    if (fontIndex >= 0)
			    {
			        sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{ com.aspose.email.internal.types.TypeConverter.intToString(fontIndex) });
			    }
			    break;
			case 1:
			    int colorIndex = this.findColorIndex(value);
			    if (colorIndex >= 0)
			    {
			        sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{ com.aspose.email.internal.types.TypeConverter.intToString(colorIndex) });
			    }
			    break;
			case 2:
			    String headingSize = this.getHeadingFontSize(value);
			    if (!StringHelper.isNullOrEmpty(headingSize))
			    {
			        sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{ headingSize });
			    }
			    break;
			default:
			    break;
		}
	}
	/**
	 * tagCodes lists "2", "3" and "4" in its fourth to sixth places, matching cases 3 to 5, which
	 * give 20, 24 and 28; any other value gives null and appendAttribute writes nothing.
	 */
	private String getHeadingFontSize(String headingTag)
	{
		switch (tagCodes.getIndex(headingTag))
		{
		case 3:
			return "20";
		case 4:
			return "24";
		case 5:
			return "28";
		}
		return null;
	}
	/**
	 * Returns -1 only for a null or empty value; any other name is found case by case or appended,
	 * so a valid index always results.
	 */
	private int findFontIndex(String fnt) {
		if (StringHelper.isNullOrEmpty(fnt)) {
			return -1;
		}
		// Only the part before the first comma is used; "Foo,Bar" registers "Foo".
		this.currentFontName = StringHelper.splitOn(fnt, ',')[0];
		int index = this.fonts.findIndex(new Predicate() {
			public boolean matches(NamedSize x) {
				return HtmlToRtfConverter.this.matchesFont(x);
			}
			@Override
			public boolean invoke(Object obj) {
				return matches((NamedSize) obj);
			}
		});
		if (index < 0) {
			// New fonts get size 10 and the last index of the list.
			this.fonts.addItem(new NamedSize(this.currentFontName, 10.0f));
			index = this.fonts.size() - 1;
		}
		return index;
	}
	/**
	 * Called by the findIndex predicate; compares a list entry's name with currentFontName through
	 * StringHelper.sameText.
	 */
	private boolean matchesFont(NamedSize x) {
		String compareName = x.getName();
		return StringHelper.sameText(compareName, this.currentFontName);
	}
	/**
	 * Parses the value, then finds an equal color in the list or appends it; -1 means the value
	 * could not be parsed.
	 */
	private int findColorIndex(String color) {
		this.currentColor = this.parseColor(color);
		if (this.currentColor != null) {
			int index = this.colors.findIndex(new Predicate() {
				public boolean matches(Color x) {
					return HtmlToRtfConverter.this.matchesColor(x);
				}
				@Override
				public boolean invoke(Object obj) {
					return matches((Color) obj);
				}
			});
			if (index < 0) {
				this.colors.addItem(this.currentColor);
				index = this.colors.size() - 1;
			}
			return index;
		}
		return -1;
	}
	/**
	 * Two colors are equal when compareColor returns 0.
	 */
	private boolean matchesColor(Color x) {
		int result = this.currentColor.compareColor(x);
		return result == 0;
	}
	/**
	 * Tries, in order, the alias table, the named colors, a pattern of three components and a
	 * trimmed pattern of three components; the first that yields a color wins, and null means none
	 * did.
	 */
	private Color parseColor(String color) {
		if (StringHelper.isNullOrEmpty(color)) {
			return null;
		}
		if (this.fontAliases.containsKey(color)) {
			color = this.fontAliases.get_Item(color);
			if (StringHelper.isNullOrEmpty(color)) {
				return null;
			}
		}
		for (Color nc : Color.getColors()) {
			// Names are compared after upper-casing both sides, so case does not matter.
			if (!StringHelper.isNullOrEmpty(color) && !StringHelper.isNullOrEmpty(nc.getName()) && StringHelper.sameText(StringHelper.toUpper(nc.getName()), StringHelper.toUpper(color))) {
				return nc;
			}
		}
		if (StringCipher.isMatchWithOptions(color, StringDecoder.decode(new byte[]{}), 66)) {
			ConversionResult rgbResult = TimedConversion.convertWithTimeout(new StringCipher(StringDecoder.decode(new byte[]{}), 66), new ConversionOptions(color));
			// The conversion runs under a timeout; a timed-out run or one with other than three
			// results gives null, and for this form no further pattern is tried.
			if (!rgbResult.isTimedOut() && rgbResult.getResult().getCount() == 3) {
				return new Color(com.aspose.email.internal.helpers.ByteParser.parse(rgbResult.getResult().getItem(0).getValue()),
						com.aspose.email.internal.helpers.ByteParser.parse(rgbResult.getResult().getItem(1).getValue()),
						com.aspose.email.internal.helpers.ByteParser.parse(rgbResult.getResult().getItem(2).getValue()));
			}
			return null;
		}
		if (StringCipher.isMatch(StringHelper.trimStart(color, new char[]{}), StringDecoder.decode(new byte[]{}))) {
			ConversionResult hexResult = TimedConversion.convertWithTimeout(new StringCipher(StringDecoder.decode(new byte[]{}), 66), new ConversionOptions(color));
			if (!hexResult.isTimedOut() && hexResult.getResult().getCount() == 3) {
				// These components are parsed with style 512 instead of the plain parse used for
				// the first pattern.
				return new Color(com.aspose.email.internal.helpers.ByteParser.parseWithStyle(hexResult.getResult().getItem(0).getValue(), 512),
						com.aspose.email.internal.helpers.ByteParser.parseWithStyle(hexResult.getResult().getItem(1).getValue(), 512),
						com.aspose.email.internal.helpers.ByteParser.parseWithStyle(hexResult.getResult().getItem(2).getValue(), 512));
			}
		}
		return null;
	}
	/**
	 * Compares str and tag from their second characters, ignoring case, stopping at the end of str
	 * or at tag's last character before any trailing '>' or '/'. Example: "<div class=x>" against
	 * "<DIV/>" is true, and so is "<d" against "<div>", since only the shorter text is checked.
	 */
	private static boolean matchesTagPrefix(String str, String tag) {
		int strIdx = 1;
		int tagIdx = 1;
		int end = tag.length() - 1;
		while (end > 0 && (tag.charAt(end) == '>' || tag.charAt(end) == '/')) {
			--end;
		}
		while (strIdx < str.length() && tagIdx <= end) {
			if (com.aspose.email.internal.helpers.CharFormatter.toLower(str.charAt(strIdx)) != com.aspose.email.internal.helpers.CharFormatter.toLower(tag.charAt(tagIdx))) {
				return false;
			}
			++strIdx;
			++tagIdx;
		}
		return true;
	}
	/**
	 * Writes one entry per registered font, with its index, family name and font name, joined by
	 * the PlatformInfo.getVersion() value but not after the last, and closes with a brace.
	 */
	private String buildFontTable()
	{
		TextBuffer sb = new TextBuffer();
		sb.write(StringDecoder.decode(new byte[]{}));
		for (int i = 0; i < this.fonts.size(); ++i)
		{
			sb.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ com.aspose.email.internal.types.TypeConverter.intToString(i), getFontFamilyName(this.fonts.get_Item(i).getName()), this.fonts.get_Item(i).getName() }));
			if (i < this.fonts.size() - 1)
			{
				sb.append(com.aspose.email.internal.helpers.PlatformInfo.getVersion());
			}
		}
		sb.write("}");
		return sb.toString();
	}
	/**
	 * Maps a font name through tagCodes places 6 to 11, with 7 to 9 sharing one result; any other
	 * name gets a fixed default.
	 */
	private static String getFontFamilyName(String fontName)
	{
		switch (tagCodes.getIndex(fontName))
		{
		case 6:
			return StringDecoder.decode(new byte[]{});
		case 7:
		case 8:
		case 9:
			return StringDecoder.decode(new byte[]{});
		case 10:
			return StringDecoder.decode(new byte[]{});
		case 11:
			return StringDecoder.decode(new byte[]{});
		}
		return StringDecoder.decode(new byte[]{});
	}
	/**
	 * Writes one formatted entry per registered color, in list order, so positions match the
	 * indexes given out by findColorIndex.
	 */
	private String buildColorTable()
	{
		TextBuffer sb = new TextBuffer(StringDecoder.decode(new byte[]{}));
		for (Color nc : this.colors)
		{
			sb.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ com.aspose.email.internal.types.TypeConverter.valueToString(nc.getRed()), com.aspose.email.internal.types.TypeConverter.valueToString(nc.getBlue()), com.aspose.email.internal.types.TypeConverter.valueToString(nc.getGreen()) }));
		}
		sb.append("}");
		return sb.toString();
	}
	/**
	 * The three prefix checks are independent and run in order, so a token matching both the
	 * second and third ends with listCounter -1.
	 */
	private void updateListState(String token)
	{
		if (StringHelper.startsWith(token, StringDecoder.decode(new byte[]{}), (short) 4))
		{
			this.pendingListItem = true;
		}
		if (StringHelper.startsWith(token, StringDecoder.decode(new byte[]{}), (short) 4))
		{
			this.listCounter = 1;
		}
		if (StringHelper.startsWith(token, StringDecoder.decode(new byte[]{}), (short) 4))
		{
			this.listCounter = -1;
		}
	}
	/**
	 * Forward-only tokenizer over one string: each nextToken call reads one token at position,
	 * sets tokenText and the flags, and leaves position just past it. Some branches read the
	 * previous token's text or flags before overwriting them, so tokens must be consumed in
	 * sequence.
	 */
	private static class HtmlTokenizer
	{
		private final String source;
		private int position;
		private boolean isCommentToken;
		private boolean isEntityToken;
		private String tokenText;
		/**
		 * Cached index of the next '&' at or after the current text start; it starts at 0 so the
		 * first readText searches, and once it is -1 no later search runs.
		 */
		private int ampersandPos;
		
		public HtmlTokenizer(String source)
		{
			this.source = source;
			this.position = 0;
		}
		public final String getText()
		{
			return this.tokenText;
		}
		public final boolean isComment()
		{
			return this.isCommentToken;
		}
		public final boolean isEntity()
		{
			return this.isEntityToken;
		}
		/**
		 * Returns false only at the end of the source; a '&' (38) starts an entity, a '<' (60) a
		 * tag and anything else text.
		 */
		public final boolean nextToken()
		{
			if (this.position >= this.source.length())
			{
				return false;
			}
			switch (this.source.charAt(this.position))
			{
			case 38:
				return readEntity();
			case 60:
				return readTag();
			default:
				return readText();
			}
		}
		
		private boolean readText()
		{
			// start is taken before the skip, so leading whitespace stays in the token; the skip
			// only moves position.
			int start = this.position;
			this.skipWhitespace();
			// tokenText still holds the previous token here; after one of two fixed texts,
			// everything up to the first fixed end marker, or else a second one, or else the end
			// of the source, becomes one entity-decoded token.
			if (StringDecoder.decode(new byte[]{}).equals(this.tokenText) || StringDecoder.decode(new byte[]{}).equals(this.tokenText))
			{
				int commentEnd = StringHelper.indexOfString(this.source, StringDecoder.decode(new byte[]{}), start);
				if (commentEnd < 0)
				{
					commentEnd = StringHelper.indexOfString(this.source, StringDecoder.decode(new byte[]{}), start);
				}
				if (commentEnd >= 0)
				{
					this.position = commentEnd;
				}
				else
				{
					this.position = this.source.length();
				}
				this.tokenText = decodeEntities(StringHelper.substring(this.source, start, this.position - start));
			}
			else
			{
				int tagStart = StringHelper.indexOfFrom(this.source, '<', start);
				// The cached '&' index is searched again only once text has reached or passed it.
				if (this.ampersandPos >= 0 && this.ampersandPos <= start)
				{
					this.ampersandPos = StringHelper.indexOfFrom(this.source, '&', start);
				}
				// Text runs to the next '<', or the end, when no '&' comes before that '<';
				// otherwise it stops at the '&' so readEntity handles it next.
				if (this.ampersandPos < 0 || this.ampersandPos >= tagStart)
				{
					if (tagStart >= 0)
					{
						this.position = tagStart;
					}
					else
					{
						this.position = this.source.length();
					}
					this.tokenText = StringHelper.substring(this.source, start, this.position - start);
				}
				else
				{
					// After a markup token with one fixed text, even a '&' does not split the
					// text; it runs to the next '<' or the end.
					if (this.isComment() && !this.isEntity() && StringDecoder.decode(new byte[]{}).equals(this.tokenText))
					{
						if (tagStart >= 0)
						{
							this.position = tagStart;
						}
						else
						{
							this.position = this.source.length();
						}
					}
					else
					{
						this.position = this.ampersandPos;
					}
					this.tokenText = StringHelper.substring(this.source, start, this.position - start);
				}
			}
			this.isCommentToken = false;
			this.isEntityToken = false;
			return true;
		}
		private boolean readEntity()
		{
			int start = this.position;
			// A '&' followed by a space becomes a one-character plain text token, not an entity.
			if (this.source.length() > this.position + 1 && this.source.charAt(this.position + 1) == ' ')
			{
				this.advancePosition(1);
				this.tokenText = StringHelper.substring(this.source, start, this.position - start);
				this.isCommentToken = false;
				this.isEntityToken = false;
				return true;
			}
			// Without a ';', indexOfFrom gives -1, which advancePosition turns into the source
			// end, so the entity token takes the rest of the input.
			this.position = StringHelper.indexOfFrom(this.source, ';', this.position);
			this.advancePosition(1);
			this.tokenText = StringHelper.substring(this.source, start, this.position - start);
			this.isCommentToken = false;
			this.isEntityToken = true;
			return true;
		}
		/**
		 * Reads one token starting at '<', picking a case by an '@' check, a following quote, a
		 * "!--" opener, or plain markup ending at '>'.
		 */
		private boolean readTag()
		{
			int start = this.position;
			int end = StringHelper.indexOfFrom(this.source, '>', start);
			// Tags holding '@' before their '>' are checked with isKnownEntity; a match is
			// returned whole through the '>' and not flagged as markup.
			if (this.containsAtSign(this.source, start, end >= 0 ? end : this.source.length()))
			{
				String scriptName = end == -1 ? StringHelper.substringFrom(this.source, start + 1) : StringHelper.substring(this.source, start + 1, end - start - 1);
				if (HtmlToRtfConverter.isKnownEntity(scriptName))
				{
					this.position = end;
					this.advancePosition(1);
					this.tokenText = StringHelper.substring(this.source, start, this.position - start);
					this.isCommentToken = false;
					return true;
				}
			}
			this.advancePosition(1);
			char next = this.peekChar(0);
			// After a quote the token runs through a fixed terminator, or to the end if it is
			// missing, and is not flagged as markup.
			if (next == '\"')
			{
				String dq = StringDecoder.decode(new byte[]{});
				int dqEnd = StringHelper.indexOfComparison(this.source, dq, this.position, (short) 4);
				this.position = dqEnd;
				this.advancePosition(dq.length());
				this.tokenText = StringHelper.substring(this.source, start, this.position - start);
				this.isCommentToken = false;
				return true;
			}
			else if (next == '!' && this.peekChar(1) == '-' && this.peekChar(2) == '-')
			{
				String dq = StringDecoder.decode(new byte[]{});
				int dqEnd = StringHelper.indexOfComparison(this.source, dq, this.position, (short) 4);
				this.position = dqEnd;
				this.advancePosition(dq.length());
				this.tokenText = StringHelper.substring(this.source, start, this.position - start);
				this.tokenText = decodeEntities(this.tokenText);
				this.tokenText = StringHelper.replace(this.tokenText, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
				this.isCommentToken = true;
				return true;
			}
			this.position = end;
			this.advancePosition(1);
			this.tokenText = StringHelper.substring(this.source, start, this.position - start);
			// A lone '<' at the end of the source gives a one-character token that is not flagged,
			// so convert treats it as text.
			this.isCommentToken = this.tokenText.length() > 1;
			this.isEntityToken = false;
			return true;
		}
		private String decodeEntities(String value)
		{
			return StringCipher.replaceAll(value, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		private boolean containsAtSign(String value, int start, int end)
		{
			for (int i = start; i < end; ++i)
			{
				if (value.charAt(i) == '@')
				{
					return true;
				}
			}
			return false;
		}
		/**
		 * Returns char 0 past the end, which matches none of the quote, '!' or '-' checks in
		 * readTag.
		 */
		private char peekChar(int offset)
		{
			int index = this.position + offset;
			if (index < this.source.length())
			{
				return this.source.charAt(index);
			}
			return (char) 0;
		}
		/**
		 * Turns a -1 search result or any overrun into the source end, so a missing terminator
		 * ends tokenizing instead of throwing.
		 */
		private void advancePosition(int length)
		{
			int nextPosition = this.position + length;
			if (this.position == -1 || nextPosition > this.source.length())
			{
				this.position = this.source.length();
			}
			else
			{
				this.position = nextPosition;
			}
		}
		private void skipWhitespace()
		{
			int length = this.source.length();
			while (this.position < length && com.aspose.email.internal.helpers.CharFormatter.isWhiteSpace(this.source.charAt(this.position)))
			{
				++this.position;
			}
		}
	}
	
	/**
	 * Twelve names looked up by index: places 0 to 2 by appendAttribute, 3 to 5 by
	 * getHeadingFontSize and 6 to 11 by getFontFamilyName.
	 */
	private static final CaseMapper tagCodes = new CaseMapper(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "2", "3", "4", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
