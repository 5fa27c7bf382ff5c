/*
 * Converts an HTML string to plain text by walking it once with a shared cursor (input and pos)
 * and sending the characters that survive to a LineWriter, which buffers the current line and
 * trims it when the line is flushed. The main loop in renderHtml reads each tag with readTag,
 * which lowercases the name and can flag the element as one to ignore based on its attribute
 * values. The name then picks an action, such as flushing lines, switching preformatted mode,
 * numbering list items or dropping the element up to its closing tag. Every helper moves the same
 * pos field, so the peek methods put it back before returning. Each conversion resets writer,
 * input, pos and skipTags, so one instance holds the state of a single conversion at a time, and
 * the collected text is HTML-decoded at the end.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.CharFormatter;
import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.regex.ParseResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

class HtmlTextRenderer {
    
    /**
     * Names of elements whose whole content is dropped. The list is rebuilt on every renderHtml
     * call and can grow during a call through collectSkipTags.
     */
    private List<String> skipTags;
    
    /**
     * Replaces the list rather than clearing it, so names collected from an earlier document are
     * not applied to the next one.
     */
    private void initSkipTags() {
        skipTags = new List<String>();
        skipTags.addItem(StringDecoder.decode(new byte[]{}));
        skipTags.addItem(StringDecoder.decode(new byte[]{}));
        skipTags.addItem(StringDecoder.decode(new byte[]{}));
        skipTags.addItem(StringDecoder.decode(new byte[]{}));
    }
    
    /**
     * The callback stays in the field after this returns, so a later direct renderHtml call on the
     * same instance still hands matching elements to it.
     */
    public final String render(String source, HyperlinkRenderingCallback callback) {
        this.linkCallback = callback;
        return renderHtml(source, false);
    }

    /**
     * Returns null for null input; otherwise it scans the whole string and returns the decoded
     * text.
     */
    public final String renderHtml(String source, boolean preserveLinks) {
        if (source == null) {
            return null;
        }

        initSkipTags();
        // ListLevel is 0 outside lists and is set to 1 or 2 by two list tags; only level 2 numbers
        // its items, and ListNumber counts the items of the current list.
        int ListLevel;
        int ListNumber;

        // A fresh writer and cursor for each call, so output from a previous conversion never
        // leaks into this one.
        this.writer = new LineWriter();
        // Two substrings are turned into "*" before scanning, so every later position refers to
        // the rewritten text, not the caller's source.
        this.input = StringHelper.replace(
                StringHelper.replace(source, StringDecoder.decode(new byte[]{}), "*"), 
                StringDecoder.decode(new byte[]{}), "*");
        this.pos = 0;

        ListLevel = 0;
        ListNumber = 0;
        // Holds an href read from one tag until a later tag writes it out and clears it.
        String HrefValue = StringHelper.EMPTY;
        // bNeedCollectSkipTags lets the double line break of its branch happen at most once per
        // call, and bNeedSkipTag, once set by the branch that collects skip tags, suppresses that
        // break.
        boolean bNeedCollectSkipTags = true;
        boolean bNeedSkipTag = false;

        while (!this.atEnd()) {
            char ch = this.current();
            if (ch == '<') {
                // With a callback set, an element with a matching name is handed over whole:
                // readElementText starts at the '<', so the text passed on includes the opening
                // and closing tags, and the callback's return value is written in its place.
                if (this.linkCallback != null && "".equals(this.peekTagName())) {
                    String text = this.readElementText("");
                    this.writer.appendText(this.linkCallback.invoke(text));
                    continue;
                }

                // One-element array used as an out parameter that readTag sets when the attributes
                // mark the element as one to ignore.
                boolean[] skip = { false };
                String tagName = StringHelper.toLowerCase(this.readTag(preserveLinks, skip));
                // For a flagged element, one tag name only has the rest of its tag consumed; any
                // other name loses everything up to its closing tag.
                if (skip[0]) {
                    if (StringDecoder.decode(new byte[]{}).equals(tagName)) {
                        this.skipTag();
                    } else {
                        this.skipElement(tagName, preserveLinks);
                    }
                    // The continue bypasses the whitespace, replacement and skip-list handling
                    // below.
                    continue;
                }

                // Only the first matching branch of this chain runs; the whitespace, replacement
                // and skip-list steps after the chain then apply to every tag name.
                if (StringDecoder.decode(new byte[]{}).equals(tagName)) {
                    this.skipTag();
                } else if (StringDecoder.decode(new byte[]{}).equals(tagName)) {
                    // setPreformatted(true) flushes any pending text first, and skipLineRemainder
                    // drops whitespace through the first newline so the block does not open with a
                    // blank line.
                    this.writer.setPreformatted(true);
                    this.skipLineRemainder();
                } else if (StringDecoder.decode(new byte[]{}).equals(tagName)) {
                    this.writer.setPreformatted(false);
                } else if (preserveLinks && StringDecoder.decode(new byte[]{}).equals(tagName)) {
                    // With preserveLinks, readTag has left the cursor inside this tag, so
                    // readAttrValue can read from there; a non-empty value is written through a
                    // format string before the rest of the tag is skipped.
                    String value = this.readAttrValue();
                    if (!StringHelper.isNullOrEmpty(value)) {
                        this.writer.appendText(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { value }));
                    }
                    this.skipTag();
                } else if (preserveLinks && "".equals(tagName)) {
                    // readHrefValue reads from inside the tag for the same reason, and the
                    // remembered value waits in HrefValue.
                    HrefValue = this.readHrefValue();
                    this.skipTag();
                } else if (preserveLinks && "".equals(tagName) && !StringHelper.isNullOrEmpty(HrefValue)) {
                    this.writer.appendText(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { HrefValue }));
                    HrefValue = StringHelper.EMPTY;
                } else if (StringDecoder.decode(new byte[]{}).equals(tagName)) {
                    // peekElementText looks ahead without moving the cursor; the line is flushed
                    // when the content equals a fixed text or when text is pending, and
                    // flushLine(false) writes nothing for a blank line.
                    if (StringHelper.areEqual(peekElementText(tagName), StringDecoder.decode(new byte[]{}))) {
                        this.writer.flushLine(false);
                    } else if (this.writer.getPendingText().length() > 0) {
                        this.writer.flushLine(false);
                    }
                } else if ("".equals(tagName)) {
                    // flushLine(true) writes the line even when it is empty, so this branch can
                    // add a blank line.
                    if (StringHelper.areEqual(StringHelper.toLowerCase(peekElementText(tagName)), StringDecoder.decode(new byte[]{}))) 
                        this.writer.flushLine(true);
                } else if ("".equals(tagName)) {
                    // Only the first such tag of a call can add the two forced line breaks, and
                    // none are added once a skip-tag element has been seen.
                    if (bNeedCollectSkipTags) {
                        bNeedCollectSkipTags = false;
                        if (!bNeedSkipTag) {
                            this.writer.flushLine(true);
                            this.writer.flushLine(true);
                        }
                    }
                } else if ("".equals(tagName)) {
                    // REPLACEMENT is written and then two forced flushes end the line and add a
                    // blank one.
                    this.writer.appendText(REPLACEMENT);
                    this.writer.flushLine(true);
                    this.writer.flushLine(true);
                } else if ("".equals(tagName)) {
                    this.writer.flushLine(true);
                } else if ("".equals(tagName)) {
                    ListLevel = 1;
                    ListNumber = 0;
                    this.writer.flushLine(true);
                } else if ("".equals(tagName)) {
                    ListLevel = 2;
                    ListNumber = 0;
                    this.writer.flushLine(true);
                } else if (StringDecoder.decode(new byte[]{}).equals(tagName) || StringDecoder.decode(new byte[]{}).equals(tagName)) {
                    ListLevel = 0;
                    ListNumber = 0;
                } else if ("".equals(tagName)) {
                    // At level 2 each item gets the next number through a format string, so the
                    // first item of the list gets 1 and the second gets 2; at other levels a fixed
                    // marker is written instead.
                    if (ListLevel == 2)
                        this.writer.appendText(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { ++ListNumber }));
                    else
                        this.writer.appendText(StringDecoder.decode(new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}).equals(tagName)) {
                    // collectSkipTags consumes this element's content and may add names to
                    // skipTags, which are then dropped for the rest of this conversion.
                    bNeedSkipTag = true;
                    collectSkipTags();
                }

                // A space right after the tag produces at most one space, because appendSpace
                // refuses to repeat one; handleWhitespaceAfterTag then consumes the rest of the
                // whitespace run.
                if (this.current() == '\r' || this.current() == '\n' || this.current() == ' ') {
                    if (this.current() == ' ')
                        this.writer.appendSpace();
                    this.handleWhitespaceAfterTag(tagName);
                }

                // tagReplacements maps some names to "\n" or "\t"; outside preformatted mode the
                // "\n" goes through append and ends the pending line.
                String[] replacement = new String[] { null };
                boolean bw = tagReplacements.tryGetValue(tagName, replacement);
                String rep = replacement[0];
                if (bw) 
                    this.writer.appendText(rep);
                
                // Names in skipTags, including those added by collectSkipTags, lose their content
                // after the tag has been handled above.
                if (skipTags.containsItem(tagName))
                    skipElement(tagName, preserveLinks);

            } else if (CharFormatter.isWhitespace(ch)) {
                // Preformatted text keeps each whitespace character as it is; otherwise a space,
                // CR or LF becomes one collapsible space and other whitespace, such as a tab, is
                // kept.
                if (this.writer.isPreformatted()) {
                    this.writer.append(ch);
                } else if (ch == ' ' || ch == '\r' || ch == '\n') {
                    this.writer.appendSpace();
                } else {
                    this.writer.append(ch);
                }
                this.advance();
            } else {
                this.writer.append(ch);
                this.advance();
            }
        }

        // Entities are decoded only after layout, so an encoded '<' in the text is never taken for
        // a tag during the scan.
        return HttpUtility.htmlDecode(this.writer.getResult());
    }
    
    // Reads the element's content and registers further tags to skip, taken from pattern matches in it.
    private void collectSkipTags() {
        // Reads the content up to the element's closing tag, lowercases it and removes spaces and
        // one more substring, so the prefix test and the pattern see a compact form.
        String html = StringHelper.toLowerCase(readElementText(StringDecoder.decode(new byte[]{})));
        html = StringHelper.replace(html, " ", "");
        html = StringHelper.replace(html, StringDecoder.decode(new byte[]{}), "");
        if (!StringHelper.startsWith(html ,StringDecoder.decode(new byte[]{})))
            return;
        
        // The pattern matching runs under a time limit; if it times out, no names are added and
        // the content already consumed stays dropped.
        ConversionOptions options = new ConversionOptions(html);
        com.aspose.email.internal.ae.StringCipher action = new com.aspose.email.internal.ae.StringCipher(StringDecoder.decode(new byte[]{}), 66);
        ConversionResult result = TimedConversion.convertWithTimeout(action, options);
        if (result.isTimedOut())
           return;
       
        // From each successful match that starts with a fixed prefix, the text of group 1 is added
        // to skipTags; a name already present is added again.
        for (ParseResult m : result.getResult()) {
            if (m.isSuccess() && StringHelper.startsWith(m.getValue(), StringDecoder.decode(new byte[]{})))
                if (m.getGroups().get(1).isSuccess()) {
                    String _skipTag = m.getGroups().get(1).getValue();
                    skipTags.addItem(_skipTag);
                }
        }
    }

    /**
     * Consumes tags and text from the cursor until a tag equal to "/" plus the name, ignoring
     * case. The returned text ends where the cursor stands after that tag, so it includes the
     * closing tag: for "ab</x>c" and name "x" it returns "ab</x>" and leaves the cursor on "c".
     * Without a closing tag it returns empty with the cursor at the end.
     */
    private String readElementText(String elementName) {
        int start = this.pos;
        String endTag = StringHelper.concat(new String[] { "/", elementName });
        while (!this.atEnd()) {
            if (this.current() == '<') {
                boolean[] skip = { false };
                boolean exit = StringHelper.equalsIgnoreCase(this.readTag(false, skip), endTag);
                boolean bb = skip[0];
                if (exit)
                    return StringHelper.substring(this.input, start, this.pos - start);
            } else {
                this.advance();
            }
        }

        return StringHelper.EMPTY;
    }
    
    /**
     * Works like readElementText but remembers where each tag starts, so the result stops before
     * the closing tag ("ab</x>" gives "ab"), and the cursor is put back to its starting point on
     * both exits.
     */
    private String peekElementText(String elementName) {
        int start = this.pos;
        String endTag = StringHelper.concat(new String[] { "/", elementName });
        while (!this.atEnd()) {
            if (this.current() == '<') {
                int p = this.pos;
                boolean[] skip = { false };
                boolean exit = StringHelper.equalsIgnoreCase(this.readTag(false, skip), endTag);
                boolean bb = skip[0];
                if (exit)
                {
                    this.pos = start;
                    return StringHelper.substring(this.input, start, p - start);
                }
            } else {
                this.advance();
            }
        }
        this.pos = start;
        return StringHelper.EMPTY;
    }
    
    /**
     * Returns the lowercased name after '<', including a leading '/', without consuming anything;
     * unlike readTag it does not skip whitespace after '<', and it returns empty when the cursor
     * is not on '<'.
     */
    protected final String peekTagName() {
        int saved = this.pos;
        String tag = StringHelper.EMPTY;
        if (this.current() == '<') {
            this.advance();
            int start = this.pos;
            if (this.current() == '/')
                this.advance();
            while (!this.atEnd() && !CharFormatter.isWhitespace(this.current()) && this.current() != '/' && this.current() != '>') 
                this.advance();
            tag = StringHelper.toLowerCase(StringHelper.substring(this.input, start, this.pos - start));
        }
        this.pos = saved;
        return tag;
    }

    /**
     * Moves past the next '>', or to the end of the input if there is none.
     */
    private void skipTag() {
        while (!this.atEnd() && this.current() != '>') {
            this.advance();
        }
        this.advance();
    }

    /**
     * Returns the lowercased tag name with a leading '/' for closing tags, which is the form the
     * end-tag comparisons in readElementText, peekElementText and skipElement expect. When the
     * cursor is not on '<', it returns empty without moving and leaves the flag false.
     */
    protected final String readTag(boolean preserveLinks, boolean[] ignore) {
        ignore[0] = false;
        String tagName = StringHelper.EMPTY;
        if (this.current() == '<') {
            this.advance();
            this.skipWhitespace();
            int start = this.pos;
            if (this.current() == '/') {
                this.advance();
            }
            while (!this.atEnd() && !CharFormatter.isWhitespace(this.current()) && this.current() != '/' && this.current() != '>') {
                this.advance();
            }
            tagName = StringHelper.toLowerCase(StringHelper.substring(this.input, start, this.pos - start));
            // A tag with this name followed by '>' or '/' consumes at most two more characters and
            // returns early, before any attribute scan.
            if ("".equals(tagName) && (this.current() == '>' || this.current() == '/')) {
                this.advance();
                if (this.current() == '>')
                    this.advance();
                return "";
            }
            boolean skipAttributes = true;
            // With preserveLinks, two names skip the attribute loop below, so only one character
            // is consumed after the name and the caller can read the attributes from the cursor.
            if (preserveLinks) {
                if ("".equals(tagName) || StringDecoder.decode(new byte[]{}).equals(tagName))
                    skipAttributes = false;
                else
                    skipAttributes = true;
            }

            // Scans the attributes; a matching quoted value marks the element as one to ignore.
            TextBuffer text = new TextBuffer(300);
            // text gathers every unquoted character since the name, not just the current
            // attribute's name, and each quoted value is checked against what has been gathered so
            // far.
            while (!this.atEnd() && this.current() != '>' && skipAttributes) {
                if (this.current() == '"' || this.current() == '\'') {
                    String[] value = { null };
                    boolean res = this.readQuoted(value);
                    String rawValue = value[0];
                    // The element is flagged when the gathered text contains one fixed substring
                    // and the value, with its whitespace removed, contains another, both compared
                    // without regard to case.
                    if (res && containsIgnoreCase(text.toString(), StringDecoder.decode(new byte[]{})) && containsIgnoreCase(stripWhitespace(rawValue), StringDecoder.decode(new byte[]{}))) {
                        ignore[0] = true;
                    }
                } else {
                    text.append(this.current());
                    this.advance();
                }
            }
            // Steps over the '>' that ended the loop, so the cursor sits just after the tag.
            this.advance();
        }

        return tagName;
    }
    
    /**
     * Returns true for an empty search string and false when src is shorter than what. It tries
     * every start index from the last possible one down to zero, checking the first character in
     * both cases before a full case-insensitive comparison; for "AbC" and "bc" the first try, at
     * index 1, matches.
     */
    private static boolean containsIgnoreCase(String src, String what) {
        final int length = what.length();
        if (length == 0)
                return true;

        final char firstLo = Character.toLowerCase(what.charAt(0));
        final char firstUp = Character.toUpperCase(what.charAt(0));
        
        for (int i = src.length() - length; i >= 0; i--) {
                final char ch = src.charAt(i);
                if ((ch != firstLo) && (ch != firstUp))
                        continue;

                if (src.regionMatches(true, i, what, 0, length))
                        return true;
        }

        return false;
    }
    
    /**
     * Removes every character that CharFormatter.isWhitespace accepts, so values such as "a b"
     * compare as "ab".
     */
    private static String stripWhitespace(String source) {
        TextBuffer result = new TextBuffer(1000);
        for (int i = 0; i < source.length(); i++) {
                char ch = source.charAt(i);
                if (CharFormatter.isWhitespace(ch))
                        continue;
                
                result.append(ch);
        }

        return result.toString();
    }

    /**
     * Consumes tags and text until the closing tag "/" plus the name, ignoring case; without one
     * it consumes the rest of the input.
     */
    protected final void skipElement(String elementName, boolean preserveLinks) {
        String endTag = StringHelper.concat(new String[] { "/", elementName });
        while (!this.atEnd()) {
            if (this.current() == '<') {
                boolean[] ignore = { false };
                boolean exit = StringHelper.equalsIgnoreCase(this.readTag(preserveLinks, ignore), endTag);
                boolean skip = ignore[0];
                if (exit)
                    return;
            } else {
                this.advance();
            }
        }
    }

    protected final boolean atEnd() {
        return this.pos >= this.input.length();
    }

    /**
     * Past the end it returns '\0', so loops that test the current character stop without an index
     * error.
     */
    protected final char current() {
        return (this.pos < this.input.length()) ? this.input.charAt(this.pos) : '\0';
    }

    protected final void advance() {
        this.pos = MathHelper.clamp(this.pos + 1, this.input.length());
    }

    protected final void skipWhitespace() {
        while (CharFormatter.isWhitespace(this.current())) {
            this.advance();
        }
    }

    /**
     * Consumes the whole whitespace run after a tag; only for a block element does a space inside
     * that run add one more space request, which appendSpace still ignores if the line already
     * ends in a space.
     */
    protected final void handleWhitespaceAfterTag(String tagName) {
        boolean isBlock = HtmlTextRenderer.isBlockElement(tagName);
        boolean sawSpace = false;
        while (CharFormatter.isWhitespace(this.current())) {
            if (isBlock && this.current() == ' ') {
                sawSpace = true;
            }
            this.advance();
        }
        if (sawSpace) {
            this.writer.appendSpace();
        }
    }

    /**
     * Consumes whitespace up to and including the first '\n', and stops earlier at the first
     * character that is not whitespace.
     */
    protected final void skipLineRemainder() {
        while (CharFormatter.isWhitespace(this.current())) {
            char ch = this.current();
            this.advance();
            if (ch == '\n')
                break;
        }
    }

    /**
     * On success the closing quote must appear no later than the next '>', both searched from just
     * after the opening quote, and the cursor ends after the closing quote. For "a">, the value is
     * a. For "a>b", the '>' comes first, so it returns false with the cursor one past the opening
     * quote and the value empty.
     */
    protected final boolean readQuoted(String[] value) {
        value[0] = StringHelper.EMPTY;
        char ch = this.current();
        if (ch != '"' && ch != '\'')
            return false;
        
        this.advance();
        int v = this.pos;
        int gt = StringHelper.indexOf(this.input, '>', this.pos);
        int s = StringHelper.indexOf(this.input, ch, this.pos);
        if (s >= 0 && gt >= 0 && s <= gt) {
            this.pos = s;
            value[0] = StringHelper.substring(this.input, v, this.pos - v);
            this.advance();
            return true;
        }
        this.advance();
        return false;
    }

    private String readHrefValue() {
        String value = StringHelper.EMPTY;
        skipWhitespace();
        // Compares the lowercased text at the cursor, taken at the length of a fixed prefix, with
        // two fixed prefixes; on no match nothing is consumed and the result is empty.
        String hrefPrefix = StringHelper.toLowerCase(StringHelper.substring(this.input, this.pos, StringDecoder.decode(new byte[]{}).length()));
        if (StringDecoder.decode(new byte[]{}).equals(hrefPrefix) || StringDecoder.decode(new byte[]{}).equals(hrefPrefix)) {
            this.pos += StringDecoder.decode(new byte[]{}).length();
            // The value ends at the next '"'; a single quote is looked for only when no '"'
            // follows at all. Without either, the rest of the input is taken and the cursor is
            // left on its last character.
            int term = StringHelper.indexOf(this.input, '"', this.pos);
            if (term < 0)
                term = StringHelper.find(this.input, "'", this.pos);
            if (term > 0) {
                value = StringHelper.substring(this.input, this.pos, term - this.pos);
                this.pos = term + 1;
            } else {
                value = StringHelper.substringFrom(this.input, this.pos);
                this.pos = this.input.length() - 1;
            }
        }
        return value;
    }

    /**
     * Finds a fixed marker from the cursor and takes the text from just after it up to the next
     * '"'; if a check on that value succeeds, the cursor moves forward by the value's length and
     * an empty value is returned.
     */
    private String readAttrValue() {
        String value = StringHelper.EMPTY;
        skipWhitespace();

        int start = StringHelper.indexOfString(this.input, StringDecoder.decode(new byte[]{}), this.pos) + StringDecoder.decode(new byte[]{}).length();
        if (start > StringDecoder.decode(new byte[]{}).length())
        { 
            int term = StringHelper.indexOfString(this.input, "\"", start);
            if (term > start)
            {
                value = StringHelper.substring(this.input, start, term - start);
            }
        }
        if (com.aspose.email.internal.ae.StringCipher.matches(value, StringDecoder.decode(new byte[]{})))
        {
            this.pos += value.length();
            value = StringHelper.EMPTY;
        }
        return value;
    }

    private static final String REPLACEMENT = StringDecoder.decode(new byte[]{});

    /**
     * writer, input and pos belong to the conversion in progress and are replaced at the start of
     * every renderHtml call.
     */
    private LineWriter writer;
    private String input;
    private int pos;
    private HyperlinkRenderingCallback linkCallback;

    /**
     * Returns false for a null or empty name, otherwise matches the name against a fixed list,
     * ignoring case; in this class only handleWhitespaceAfterTag uses it.
     */
    private static boolean isBlockElement(String tagName) {
        if (!StringHelper.isNullOrEmpty(tagName)) {
            return StringHelper.equalsIgnoreCase(tagName, "") || 
                StringHelper.equalsIgnoreCase(tagName, "") || 
                StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[]{})) || 
                StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[]{})) || 
                StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[]{})) || 
                StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[]{})) || 
                StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[]{})) || 
                StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[]{})) || 
                StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[]{})) || 
                StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[]{})) || 
                StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[]{})) || 
                StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[]{})) || 
                StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[]{})) || 
                StringHelper.equalsIgnoreCase(tagName, "") || 
                StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[]{})) || 
                StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[]{})) || 
                StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[]{})) || 
                StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[]{})) || 
                StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[]{})) || 
                StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[]{})) || 
                StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[]{})) || 
                StringHelper.equalsIgnoreCase(tagName, "") || 
                StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[]{})) || 
                StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[]{})) || 
                StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[]{})) || 
                StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[]{})) || 
                StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[]{})) || 
                StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[]{})) || 
                StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[]{})) || 
                StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[]{})) || 
                StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[]{})) || 
                StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[]{})) || 
                StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[]{}));
        }
        return false;
    }

    /**
     * output holds finished text and pending holds the current line in normal mode; in
     * preformatted mode characters go straight to output and pending is bypassed.
     */
    private static class LineWriter {
        private final TextBuffer output = new TextBuffer();
        private final TextBuffer pending = new TextBuffer();
        private boolean preformatted = false;

        public LineWriter() {
            super();
        }

        public final String getPendingText() {
            return this.pending.toString();
        }

        public final boolean isPreformatted() {
            return this.preformatted;
        }

        /**
         * Turning preformatted mode on flushes pending text first, so earlier words stay ahead of
         * the block; turning it off does not flush.
         */
        public final void setPreformatted(boolean value) {
            if (value && this.pending.length() > 0) {
                this.flushLine(false);
            }
            this.preformatted = value;
        }

        public final void appendText(String line) {
            for (int i = 0; i < line.length(); i++) {
                this.append(line.charAt(i));
            }
        }

        /**
         * Outside preformatted mode a '\n' is not stored but ends the pending line through
         * flushLine(false).
         */
        public final void append(char ch) {
            if (this.preformatted) {
                this.output.append(ch);
            } else if (ch == '\n') {
                this.flushLine(false);
            } else{
                this.pending.append(ch);
            }
        }

        /**
         * Trims the pending line and, when it began with whitespace, passes the trimmed text
         * through a format string. A fixed substring is then replaced by a plain space. With empty
         * set the line is written even if blank; otherwise only a non-blank line is written, and
         * pending is cleared in both cases.
         */
        public final void flushLine(boolean empty) {
            String line = (this.pending.length() > 0 && CharFormatter.isWhitespace(this.pending.charAt(0))) ? StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { StringHelper.trim(this.pending.toString()) }) : StringHelper.trim(this.pending.toString());
            if (empty) { 
                this.output.appendText(StringHelper.replace(line, StringDecoder.decode(new byte[]{}), (char)32 + ""));
            } else if (StringHelper.trim(line).length() > 0) {
                this.output.appendText(StringHelper.replace(line, StringDecoder.decode(new byte[]{}), (char)32 + ""));
            }
            this.pending.setLength(0);
        }

        /**
         * Outside preformatted mode a space is added only when pending is non-empty and does not
         * already end in a space, so leading spaces are dropped and runs collapse: "a" followed by
         * two space requests gives "a ".
         */
        public final void appendSpace() {
            if (this.preformatted || (this.pending.length() > 0) && (this.pending.charAt(this.pending.length() - 1) != (char)32)) {
                this.append((char)32);
            }
        }

        /**
         * Flushes any remaining line with flushLine(false), so a trailing blank line is not
         * written.
         */
        public final String getResult() {
            if (this.pending.length() > 0) {
                this.flushLine(false);
            }
            return this.output.toString();
        }
    }
    
    /**
     * Shared by all instances and filled once when the class loads; each mapped tag gets its "\n"
     * or "\t" after its own branch in renderHtml has run.
     */
    private static final Dictionary<String, String> tagReplacements;
    
    static {
        tagReplacements = new Dictionary<String, String>();
        tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
        tagReplacements.addItem("", "\n");
        tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
        tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
        tagReplacements.addItem("", "\n");
        tagReplacements.addItem("", "\n");
        tagReplacements.addItem("", "\n");
        tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
        tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
        tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
        tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
        tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
        tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
        tagReplacements.addItem("", "\n");
        tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
        tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
        tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\t");
        tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\t");
        tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
        tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
    }
}
