/*
 * Turns a mail message's headers into an HTML block and puts it in front of the message's HTML
 * body or, when asked and available, replaces the body with a rendered calendar item or contact
 * card. The constructor reads a formatting options object once and builds an ordered list of
 * HeaderWriter delegates, one per configured header name; buildHeaderBlock runs them against one
 * shared TextBuffer between the before and after fragments. writeHeaders is the shared entry of
 * format and formatMessage: it turns an int of option bits into a FlagSet, looks for calendar and
 * vCard alternate views, picks one of three rendering paths and finally empties the attachment
 * collection unless attachments are to be kept. Template lookups go through formatTemplates and,
 * for a missing name, fall back to defaultHeaderFormat formatted with that name.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.helpers.TimeZoneConverter;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeOffset;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;
import com.aspose.util.java.JavaHelper;

import java.util.TimeZone;

/**
 * Every field is assigned only in the constructors, so the writer list and templates are fixed for
 * the life of the instance; each formatting call changes the MailMessage it is given (HTML body,
 * possibly body encoding and attachments) rather than returning new text.
 */
class HeadersFormatter implements IMessageFormatter
{
    /**
     * Keyed by template name; a null result means "not configured" and triggers the
     * defaultHeaderFormat fallback. The same dictionary instance is handed to MhtContactWriter and
     * returned by getFormatTemplates.
     */
    private final StringDictionary formatTemplates;

    /**
     * Read at the end of writeHeaders: when false the message's attachments are cleared after
     * rendering. Only the MhtSaveOptions constructor sets it, so an instance built straight from
     * HeadersFormattingOptions keeps Java's default of false and clears attachments.
     */
    private boolean saveAttachments;

    /**
     * Passed as the first argument of the page-level formats and inserted into existing HTML
     * bodies by insertIntoBody; an empty value makes insertIntoBody skip the insertion.
     */
    private String cssStyles;

    /**
     * Chooses between rendering dates in the message's or item's own offset (true) and converting
     * them to the JVM's local time (false); writeDate, formatTask and formatAppointment all read
     * it through getPreserveOriginalDate.
     */
    private boolean preserveOriginalDate;

    /**
     * Used only by formatContacts, which hands it to MhtContactWriter.
     */
    private final int renderedContactFields;

    /**
     * Formatted once with a template name to produce that header's template, which is then
     * formatted again with the header value; any placeholder meant for the value therefore has to
     * survive the first formatting pass.
     */
    private final String defaultHeaderFormat;

    /**
     * Appended by buildHeaderBlock before the first writer runs, and also passed to
     * MhtContactWriter.
     */
    private final String beforeHeadersFormat;

    /**
     * Appended by buildHeaderBlock after the last writer has run.
     */
    private final String afterHeadersFormat;

    /**
     * Fallback for getPageHeaderFormat; unlike defaultHeaderFormat it is used as is, without
     * substituting a template name.
     */
    private final String defaultPageHeaderFormat;

    /**
     * Filled once by the constructor in the order of the rendering header list and run in that
     * order by buildHeaderBlock; a name listed twice yields two writers and the header appears
     * twice.
     */
    private final List<HeaderWriter> writers;

    /**
     * The cast options are read first by the delegated constructor, which sets
     * preserveOriginalDate to true; the two assignments below must follow it so the MhtSaveOptions
     * values win.
     */
    HeadersFormatter(MhtSaveOptions options)
    {
        this((HeadersFormattingOptions)TypeConverter.cast(options, HeadersFormattingOptions.class));
        this.saveAttachments = options.getSaveAttachments();
        this.preserveOriginalDate = options.getPreserveOriginalDate();
    }

    public HeadersFormatter() {
        // A fresh MhtSaveOptions supplies every default, so this path also takes saveAttachments
        // and preserveOriginalDate from that object.
        this((MhtSaveOptions)new MhtSaveOptions());
    }

    HeadersFormatter(final HeadersFormattingOptions headersFormattingOptions) {
        // Default that the MhtSaveOptions constructor overwrites afterwards; callers using only
        // HeadersFormattingOptions always get true.
        this.preserveOriginalDate = true;
        this.writers = new List<HeaderWriter>();
        this.formatTemplates = headersFormattingOptions.getFormatTemplates();
        this.cssStyles = headersFormattingOptions.getCssStyles();
        this.renderedContactFields = headersFormattingOptions.getRenderedContactFields();
        this.defaultHeaderFormat = headersFormattingOptions.getDefaultHeaderFormat();
        this.beforeHeadersFormat = headersFormattingOptions.getBeforeHeadersFormat();
        this.afterHeadersFormat = headersFormattingOptions.getAfterHeadersFormat();
        this.defaultPageHeaderFormat = headersFormattingOptions.getDefaultPageHeaderFormat();
        // One writer per configured header, in the configured order
        for (final String headerName : headersFormattingOptions.getRenderingHeaderList()) {
            // headerKeys maps the name to a position; positions 0 to 8 pick the built-in writers,
            // and any other result, including names it does not know, falls to the default branch,
            // which renders the header of that name as a custom header.
            switch (HeadersFormatter.headerKeys.lookup(headerName)) {
                case 0: {
                    // Each writer ignores its first String argument and passes the message and
                    // buffer through to one write method with its own copy of the flag set, so a
                    // write method cannot alter the flags seen by writers that run after it.
                    this.writers.add(new HeaderWriter() {
                        @Override
                        public void write(final String s, final MailMessage mailMessage, final TextBuffer textBuffer, final FlagSet set) {
                            HeadersFormatter.this.writeFrom(mailMessage, textBuffer, set.copy());
                        }
                    });
                    continue;
                }
                case 1: {
                    this.writers.add(new HeaderWriter() {
                        @Override
                        public void write(final String s, final MailMessage mailMessage, final TextBuffer textBuffer, final FlagSet set) {
                            HeadersFormatter.this.writeDate(mailMessage, textBuffer, set.copy());
                        }
                    });
                    continue;
                }
                case 2: {
                    this.writers.add(new HeaderWriter() {
                        @Override
                        public void write(final String s, final MailMessage mailMessage, final TextBuffer textBuffer, final FlagSet set) {
                            HeadersFormatter.this.writeTo(mailMessage, textBuffer, set.copy());
                        }
                    });
                    continue;
                }
                case 3: {
                    this.writers.add(new HeaderWriter() {
                        @Override
                        public void write(final String s, final MailMessage mailMessage, final TextBuffer textBuffer, final FlagSet set) {
                            HeadersFormatter.this.writeCc(mailMessage, textBuffer, set.copy());
                        }
                    });
                    continue;
                }
                case 4: {
                    this.writers.add(new HeaderWriter() {
                        @Override
                        public void write(final String s, final MailMessage mailMessage, final TextBuffer textBuffer, final FlagSet set) {
                            HeadersFormatter.this.writeBcc(mailMessage, textBuffer, set.copy());
                        }
                    });
                    continue;
                }
                case 5: {
                    this.writers.add(new HeaderWriter() {
                        @Override
                        public void write(final String s, final MailMessage mailMessage, final TextBuffer textBuffer, final FlagSet set) {
                            HeadersFormatter.this.writeSubject(mailMessage, textBuffer, set.copy());
                        }
                    });
                    continue;
                }
                case 6: {
                    this.writers.add(new HeaderWriter() {
                        @Override
                        public void write(final String s, final MailMessage mailMessage, final TextBuffer textBuffer, final FlagSet set) {
                            HeadersFormatter.this.writeAttachments(mailMessage, textBuffer, set.copy());
                        }
                    });
                    continue;
                }
                case 7: {
                    this.writers.add(new HeaderWriter() {
                        @Override
                        public void write(final String s, final MailMessage mailMessage, final TextBuffer textBuffer, final FlagSet set) {
                            HeadersFormatter.this.writeImportance(mailMessage, textBuffer, set.copy());
                        }
                    });
                    continue;
                }
                case 8: {
                    this.writers.add(new HeaderWriter() {
                        @Override
                        public void write(final String s, final MailMessage mailMessage, final TextBuffer textBuffer, final FlagSet set) {
                            HeadersFormatter.this.writeCategories(mailMessage, textBuffer, set.copy());
                        }
                    });
                    continue;
                }
                default: {
                    // headerName is captured per loop iteration, so each custom writer looks up
                    // its own header name when it runs, not the last name in the list.
                    this.writers.add(new HeaderWriter() {
                        @Override
                        public void write(final String s, final MailMessage mailMessage, final TextBuffer textBuffer, final FlagSet set) {
                            HeadersFormatter.this.writeCustomHeader(headerName, mailMessage, textBuffer, set.copy());
                        }
                    });
                    continue;
                }
            }
        }
    }

    /**
     * Pattern shared by the getters below: look the name up, and on a miss build a template from
     * defaultHeaderFormat with the name, so an unconfigured field still gets a labelled line. The
     * fallback is rebuilt on every call and not stored back into formatTemplates.
     */
    public final String getLocationFormat() {
        String s = this.formatTemplates.get_Item(MhtTemplateName.LOCATION);
        if (s == null) {
            s = StringHelper.format(this.defaultHeaderFormat, new Object[] { MhtTemplateName.LOCATION });
        }
        return s;
    }

    /**
     * Used by formatAppointment for the event start time.
     */
    public final String getStartFormat() {
        String s = this.formatTemplates.get_Item(MhtTemplateName.START);
        if (s == null) {
            s = StringHelper.format(this.defaultHeaderFormat, new Object[] { MhtTemplateName.START });
        }
        return s;
    }

    /**
     * Used by formatAppointment for the event end time.
     */
    public final String getEndFormat() {
        String s = this.formatTemplates.get_Item(MhtTemplateName.END);
        if (s == null) {
            s = StringHelper.format(this.defaultHeaderFormat, new Object[] { MhtTemplateName.END });
        }
        return s;
    }

    /**
     * Used by formatAppointment for the busy-status text chosen from headerKeys positions 9 to 12.
     */
    public final String getShowTimeAsFormat() {
        String s = this.formatTemplates.get_Item(MhtTemplateName.SHOW_TIME_AS);
        if (s == null) {
            s = StringHelper.format(this.defaultHeaderFormat, new Object[] { MhtTemplateName.SHOW_TIME_AS });
        }
        return s;
    }

    /**
     * Receives the recurrence frequency name in formatAppointment.
     */
    public final String getRecurrenceFormat() {
        String s = this.formatTemplates.get_Item(MhtTemplateName.RECURRENCE);
        if (s == null) {
            s = StringHelper.format(this.defaultHeaderFormat, new Object[] { MhtTemplateName.RECURRENCE });
        }
        return s;
    }

    /**
     * Receives the rule's friendly text, possibly extended with start and end times, in
     * formatAppointment.
     */
    public final String getRecurrencePatternFormat() {
        String s = this.formatTemplates.get_Item(MhtTemplateName.RECURRENCE_PATTERN);
        if (s == null) {
            s = StringHelper.format(this.defaultHeaderFormat, new Object[] { MhtTemplateName.RECURRENCE_PATTERN });
        }
        return s;
    }

    /**
     * Used for the appointment organizer; formatTask uses the Task OWNER template instead.
     */
    public final String getOrganizerFormat() {
        String s = this.formatTemplates.get_Item(MhtTemplateName.ORGANIZER);
        if (s == null) {
            s = StringHelper.format(this.defaultHeaderFormat, new Object[] { MhtTemplateName.ORGANIZER });
        }
        return s;
    }

    /**
     * Receives the trimmed list of attendees whose role parameter does not match the optional role
     * value.
     */
    public final String getRequiredAttendeesFormat() {
        String s = this.formatTemplates.get_Item(MhtTemplateName.REQUIRED_ATTENDEES);
        if (s == null) {
            s = StringHelper.format(this.defaultHeaderFormat, new Object[] { MhtTemplateName.REQUIRED_ATTENDEES });
        }
        return s;
    }

    /**
     * Receives the trimmed list of attendees whose role parameter matches the optional role value.
     */
    public final String getOptionalAttendeesFormat() {
        String s = this.formatTemplates.get_Item(MhtTemplateName.OPTIONAL_ATTENDEES);
        if (s == null) {
            s = StringHelper.format(this.defaultHeaderFormat, new Object[] { MhtTemplateName.OPTIONAL_ATTENDEES });
        }
        return s;
    }

    public final boolean getPreserveOriginalDate() {
        return this.preserveOriginalDate;
    }

    /**
     * No fallback: the result may be null. writeDate and the non-preserving calendar branches
     * treat null and empty alike as "use the default rendering", while the preserving calendar
     * branches substitute a fixed pattern only for null, so an empty string reaches
     * CustomDateFormatter unchanged.
     */
    public final String getDateTimeFormat() {
        return this.formatTemplates.get_Item(MhtTemplateName.DATE_TIME);
    }

    /**
     * Formatted by buildHeaderBlock with the sender/from text as its single argument.
     */
    public final String getPageHeaderFormat() {
        String s = this.formatTemplates.get_Item(MhtTemplateName.PAGE_HEADER);
        if (s == null) {
            s = this.defaultPageHeaderFormat;
        }
        return s;
    }

    /**
     * Used by writeFrom with the same sender/from text that the page header receives.
     */
    public final String getFromFormat() {
        String s = this.formatTemplates.get_Item(MhtTemplateName.FROM);
        if (s == null) {
            s = StringHelper.format(this.defaultHeaderFormat, new Object[] { MhtTemplateName.FROM });
        }
        return s;
    }

    /**
     * Used by writeDate for both the raw date text and the custom-formatted date.
     */
    public final String getSentFormat() {
        String s = this.formatTemplates.get_Item(MhtTemplateName.SENT);
        if (s == null) {
            s = StringHelper.format(this.defaultHeaderFormat, new Object[] { MhtTemplateName.SENT });
        }
        return s;
    }

    /**
     * Used by writeTo; the value passed in is an already HTML-encoded address list.
     */
    public final String getToFormat() {
        String s = this.formatTemplates.get_Item("");
        if (s == null) {
            s = StringHelper.format(this.defaultHeaderFormat, new Object[] { "" });
        }
        return s;
    }

    /**
     * Used by writeCc; the value passed in is an already HTML-encoded address list.
     */
    public final String getCcFormat() {
        String s = this.formatTemplates.get_Item("");
        if (s == null) {
            s = StringHelper.format(this.defaultHeaderFormat, new Object[] { "" });
        }
        return s;
    }

    /**
     * Used by writeSubject and also for the appointment summary in formatAppointment.
     */
    public final String getSubjectFormat() {
        String s = this.formatTemplates.get_Item(MhtTemplateName.SUBJECT);
        if (s == null) {
            s = StringHelper.format(this.defaultHeaderFormat, new Object[] { MhtTemplateName.SUBJECT });
        }
        return s;
    }

    /**
     * Used by writeCategories for the joined, HTML-encoded list.
     */
    public final String getCategoriesFormat() {
        String s = this.formatTemplates.get_Item(MhtTemplateName.CATEGORIES);
        if (s == null) {
            s = StringHelper.format(this.defaultHeaderFormat, new Object[] { MhtTemplateName.CATEGORIES });
        }
        return s;
    }

    /**
     * Used by writeAttachments with the encoded result of joinNames.
     */
    public final String getAttachmentsFormat() {
        String s = this.formatTemplates.get_Item(MhtTemplateName.ATTACHMENTS);
        if (s == null) {
            s = StringHelper.format(this.defaultHeaderFormat, new Object[] { MhtTemplateName.ATTACHMENTS });
        }
        return s;
    }

    /**
     * Used by writeBcc; the value is an already HTML-encoded address list.
     */
    public final String getBccFormat() {
        String s = this.formatTemplates.get_Item(MhtTemplateName.BCC);
        if (s == null) {
            s = StringHelper.format(this.defaultHeaderFormat, new Object[] { MhtTemplateName.BCC });
        }
        return s;
    }

    public final String getCssStyles() {
        return this.cssStyles;
    }

    /**
     * Used by writeImportance for whichever of its two headers is found first.
     */
    public final String getImportanceFormat() {
        String s = this.formatTemplates.get_Item(MhtTemplateName.IMPORTANCE);
        if (s == null) {
            s = StringHelper.format(this.defaultHeaderFormat, new Object[] { MhtTemplateName.IMPORTANCE });
        }
        return s;
    }

    /**
     * Zero clears every option bit: all FlagSet flags are false, calendar and vCard rendering stay
     * off, the preamble is not skipped and the page header is written.
     */
    public static int getDefaultFlags() {
        return 0;
    }

    /**
     * Returns the live dictionary held by this instance; entries added or removed through it
     * change every later lookup made by the getters and writers.
     */
    @Override
    public final StringDictionary getFormatTemplates() {
        return this.formatTemplates;
    }

    @Override
    public final void format(final MailMessage mailMessage) {
        // Rejects a null message before writeHeaders runs, which repeats the same check.
        ArgumentGuard.requireNonNull(mailMessage, StringDecoder.decode(new byte[]{}));
        this.writeHeaders(mailMessage, getDefaultFlags());
    }

    /**
     * Lets callers choose the option bits; the null check happens inside writeHeaders.
     */
    public final void formatMessage(final MailMessage mailMessage, final int n) {
        this.writeHeaders(mailMessage, n);
    }

    /**
     * Prefers a non-empty display name and otherwise falls back to the address's toString; the
     * chosen text is HTML-encoded, so a display name such as "A & B" comes back as "A &amp; B".
     */
    static String formatAddress(final MailAddress mailAddress) {
        if (mailAddress == null) {
            return StringHelper.EMPTY;
        }
        String concat = StringHelper.EMPTY;
        if (!StringHelper.isEmpty(mailAddress.getDisplayName())) {
            concat = StringHelper.concat(concat, mailAddress.getDisplayName());
        }
        else {
            concat = StringHelper.concat(concat, mailAddress.toString());
        }
        return HttpUtility.htmlEncode(concat);
    }

    /**
     * extended selects formatWith with an empty argument, otherwise toString is used; either text
     * is HTML-encoded before it is returned.
     */
    static String formatAddressOptions(final MailAddress mailAddress, final boolean extended) {
        if (mailAddress == null) {
            return StringHelper.EMPTY;
        }
        String s = StringHelper.EMPTY;
        s = StringHelper.concat(s, extended ? mailAddress.formatWith(StringHelper.EMPTY) : mailAddress.toString());
        return HttpUtility.htmlEncode(s);
    }

    /**
     * Null and empty collections give an empty string, which writeTo, writeCc and writeBcc never
     * pass because they test the size first.
     */
    static String formatAddresses(final MailAddressCollection mailAddressCollection) {
        if (mailAddressCollection == null || mailAddressCollection.size() == 0) {
            return StringHelper.EMPTY;
        }
        final TextBuffer textBuffer = new TextBuffer(50);
        for (final MailAddress mailAddress : mailAddressCollection) {
            // Each address goes through the same fixed one-argument format, so the buffer holds
            // every entry followed by the same trailing text.
            textBuffer.append(StringDecoder.decode(new byte[]{}), new Object[] { mailAddress });
        }
        // Drop the trailing separator
        if (textBuffer.length() > 0) {
            // Removing exactly two characters assumes the per-entry format ends with a
            // two-character tail; with two addresses the buffer holds two entries with tails and
            // only the tail between them survives. Encoding happens after joining, so that tail is
            // encoded too.
            textBuffer.remove(textBuffer.length() - 2, 2);
        }
        return HttpUtility.htmlEncode(textBuffer.toString());
    }

    /**
     * Same joining and trimming as formatAddresses, but each entry is the display name when one is
     * present and the address's toString otherwise.
     */
    static String formatDisplayNames(final MailAddressCollection mailAddressCollection) {
        if (mailAddressCollection == null || mailAddressCollection.size() == 0) {
            return StringHelper.EMPTY;
        }
        final TextBuffer textBuffer = new TextBuffer(50);
        for (final MailAddress mailAddress : mailAddressCollection) {
            textBuffer.append(StringDecoder.decode(new byte[]{}), new Object[] { StringHelper.isEmpty(mailAddress.getDisplayName()) ? mailAddress.toString() : mailAddress.getDisplayName() });
        }
        if (textBuffer.length() > 0) {
            textBuffer.remove(textBuffer.length() - 2, 2);
        }
        return HttpUtility.htmlEncode(textBuffer.toString());
    }

    /**
     * Every rendering path funnels through here; the bits in n pick the flags and path, and the
     * message passed in is modified in place.
     */
    final void writeHeaders(final MailMessage mailMessage, int n) {
        ArgumentGuard.requireNonNull(mailMessage, StringDecoder.decode(new byte[]{}));
        // Decode the option bits into the per-call flag set
        final FlagSet set = new FlagSet();
        // Bit 0x1 enables the detailed field lists in formatTask and formatAppointment; without it
        // those methods return an empty buffer and only the description is kept.
        set.setFlag1((n & 0x1) == 0x1);
        // Bit 0x4 forces full addresses for sender, From, To, Cc and Bcc at once.
        set.setFlag2((n & 0x4) == 0x4);
        // Bit 0x20 gives full To addresses and also appends attendee addresses after their names
        // in appointments.
        set.setFlag3((n & 0x20) == 0x20);
        // Bit 0x40 forces full sender and From addresses; bits 0x80 and 0x100 below do the same
        // for Cc and Bcc.
        set.setFlag4((n & 0x40) == 0x40);
        set.setFlag5((n & 0x80) == 0x80);
        set.setFlag6((n & 0x100) == 0x100);
        // Bit 0x10 suppresses the page header at the top of buildHeaderBlock.
        set.setFlag7((n & 0x10) == 0x10);
        // Bit 0x1000 selects formatWith rather than toString for sender and From addresses.
        // Example: n = 0x205 sets flag1 and flag2 and enables event rendering; bits 0x2 and 0x8
        // are not read anywhere.
        set.setFlag8((n & 0x1000) == 0x1000);
        // Event and task bits are interchangeable below: either one enables calendar rendering for
        // whatever item the calendar holds.
        final boolean renderEvent = (n & 0x200) == 0x200;
        final boolean renderTask = (n & 0x2000) == 0x2000;
        final boolean renderVCard = (n & 0x800) == 0x800;
        final boolean skipPreamble = (n & 0x400) == 0x400;
        VCalendar parse = null;
        VCardPropertyList vCardPropertyList = null;
        // One-element arrays act as out-parameters for findAlternateViews; the initial nulls are
        // overwritten there in any case.
        final VCalendar[] calendarHolder = { parse };
        final VCardPropertyList[] contactHolder = { vCardPropertyList };
        findAlternateViews(mailMessage, calendarHolder, contactHolder);
        parse = calendarHolder[0];
        vCardPropertyList = contactHolder[0];
        // The calendar path wins over the vCard path. If the calendar rendering comes back empty,
        // the body is left as it was and no header block is written at all for this message.
        if (parse != null && (renderEvent || renderTask)) {
            // The current HTML body goes in as the fallback description and the body charset is
            // used to decode a plain DESCRIPTION.
            final String formatCalendarItem = this.formatCalendarItem(parse, mailMessage.getHtmlBody(), TextEncoding.fromCharset(mailMessage.getBodyEncoding()), set.copy());
            if (!StringHelper.isEmpty(formatCalendarItem)) {
                mailMessage.setHtmlBody(formatCalendarItem);
            }
        }
        else if (vCardPropertyList != null && vCardPropertyList.size() > 0 && renderVCard) {
            // The default encoding is set before the body is replaced, so the contact HTML is
            // stored under that encoding; no header block is added on this path.
            mailMessage.setBodyEncoding(TextEncoding.toCharset(TextEncoding.getDefaultBuffer()));
            mailMessage.setHtmlBody(this.formatContacts(vCardPropertyList));
        }
        else {
            // The header block is built from a copy of the flags, so the writers cannot change the
            // set used later in this call.
            final TextBuffer buildHeaderBlock = this.buildHeaderBlock(mailMessage, set.copy());
            // The fixed trailer is added only when some header text exists, so an empty block
            // stays empty.
            if (buildHeaderBlock.length() > 0) {
                buildHeaderBlock.append(StringDecoder.decode(new byte[]{}));
            }
            // Null when the message has no body encoding; an encoding equal to the sentinel is
            // swapped for the default buffer, and any other is used as given.
            final TextEncoding bodyEncoding = (mailMessage.getBodyEncoding() == null) ? null : (CodePageUtils.isSameEncoding(TextEncoding.fromCharset(mailMessage.getBodyEncoding()), TextEncoding.getSentinel()) ? TextEncoding.getDefaultBuffer() : TextEncoding.fromCharset(mailMessage.getBodyEncoding()));
            String empty = StringHelper.EMPTY;
            // The preamble text stays empty when bit 0x400 is set, when there is no body encoding,
            // or when decodeText throws, because the exception is discarded.
            if (!skipPreamble && bodyEncoding != null) {
                try {
                    empty = bodyEncoding.decodeText(bodyEncoding.getCharsetName());
                }
                catch (Exception ex) {}
            }
            // Without an HTML body, the plain-text body is decoded and appended after the headers,
            // and a page is built from a three-argument format: styles, header block plus text,
            // and preamble.
            if (StringHelper.isEmpty(mailMessage.htmlBody)) {
                if (mailMessage.bodyText != null) {
                    // bodyText is decoded with the resolved encoding when there is one, otherwise
                    // with the default decoding; a null bodyText adds nothing.
                    buildHeaderBlock.append((bodyEncoding != null) ? TextCodec.decode(mailMessage.bodyText, bodyEncoding) : TextCodec.decodeDefault(mailMessage.bodyText));
                }
                mailMessage.setHtmlBody(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { this.getCssStyles(), buildHeaderBlock.toString(), empty }));
            }
            else {
                // With an existing HTML body, the body is first normalised and given the styles,
                // then ContentNode places the formatted header block into it, and the preamble is
                // put at position 0 of the result.
                final ContentNode contentNode = new ContentNode();
                contentNode.setSource(insertIntoBody(normalizeHtmlBody(mailMessage.getHtmlBody()), this.getCssStyles()));
                mailMessage.setHtmlBody(StringHelper.insert(contentNode.rewrite(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { buildHeaderBlock.toString() })), 0, empty));
            }
        }
        // Runs after every path, so writeAttachments has already listed the names before the
        // collection is emptied.
        if (!this.saveAttachments) {
            mailMessage.getAttachments().clear();
        }
    }

    /**
     * Restructures the HTML body in two stages with ContentNode.rewrite, each stage triggered only
     * by marker text found past position 0; a marker at position 0 counts as not found.
     */
    static String normalizeHtmlBody(String s) {
        String substring = null;
        final int index = StringHelper.indexOfText(s, StringDecoder.decode(new byte[]{}), CodePageUtils.getMaxCharSize());
        // When the first marker lies past the start, the body is split at that position into two
        // parts that are recombined below.
        if (index > 0) {
            substring = StringHelper.middle(s, 0, index);
            s = StringHelper.substring(s, 0, index);
        }
        final ContentNode contentNode = new ContentNode();
        contentNode.setSource(s);
        if (!StringHelper.isEmpty(substring)) {
            // A split-off part that starts with the fixed prefix is inserted back just after that
            // prefix's length; otherwise ContentNode rewrites it into the remaining text.
            if (StringHelper.startsWith(substring, StringDecoder.decode(new byte[]{}))) {
                s = StringHelper.insert(s, StringDecoder.decode(new byte[]{}).length(), substring);
            }
            else {
                s = contentNode.rewrite(substring);
            }
        }
        final int startIndex = StringHelper.indexOfText(s, StringDecoder.decode(new byte[]{}), CodePageUtils.getMaxCharSize());
        final int endIndex = StringHelper.indexOfText(s, StringDecoder.decode(new byte[]{}), CodePageUtils.getMaxCharSize());
        String middle = null;
        // The inner section is taken only when both positions are past the start and the end lies
        // beyond the start plus the prefix length; the 7 used below is a fixed offset from
        // startIndex.
        if (startIndex > 0 && endIndex > 0 && endIndex > startIndex + StringDecoder.decode(new byte[]{}).length()) {
            middle = StringHelper.middle(s, startIndex + 7, endIndex - startIndex - 7);
            s = StringHelper.substring(s, startIndex + 7, endIndex - startIndex - 7);
        }
        if (!StringHelper.isEmpty(middle)) {
            contentNode.setSource(s);
            s = contentNode.rewrite(middle);
        }
        return s;
    }

    /**
     * Resets both holders and then scans every alternate view; later matching views overwrite
     * earlier results, so the last calendar view and the last contact view are the ones returned.
     */
    static void findAlternateViews(final MailMessage mailMessage, final VCalendar[] calendarHolder, final VCardPropertyList[] contactHolder) {
        calendarHolder[0] = null;
        contactHolder[0] = null;
        for (final AlternateView alternateView : mailMessage.getAlternateViews()) {
            if (StringDecoder.decode(new byte[]{}).equals(alternateView.getContentType().getMediaType())) {
                // Rewinding to position 0 lets a stream that was already read be parsed again from
                // the beginning.
                if (alternateView.getStream().getPosition() != 0L) {
                    alternateView.getStream().seek(0L, 0);
                }
                calendarHolder[0] = VCalendar.parse(alternateView.getStream());
            }
            // A separate if rather than else-if, so one view's media type is tested against both
            // checks.
            if (StringDecoder.decode(new byte[]{}).equals(alternateView.getContentType().getMediaType())) {
                if (alternateView.getStream().getPosition() != 0L) {
                    alternateView.getStream().seek(0L, 0);
                }
                final VCardLoadOptions vCardLoadOptions = new VCardLoadOptions();
                // Contact data is always read with the default charset, whatever the view
                // declares.
                vCardLoadOptions.setCharset(TextEncoding.getDefaultBuffer());
                contactHolder[0] = VCardFile.loadCard(alternateView.getStream(), vCardLoadOptions);
            }
        }
    }

    /**
     * Looks for a fixed marker; when found, takes the text from the marker to the next '>', and
     * when that span ends with an apostrophe, swaps its apostrophes for double quotes and
     * substitutes the result for the original span in s.
     */
    private static String fixQuotes(final String s) {
        if (!StringMatchUtils.contains(s, StringDecoder.decode(new byte[]{}))) {
            return s;
        }
        final int indexOfText = StringHelper.indexOfText(s, StringDecoder.decode(new byte[]{}), (short)5);
        final String middle = StringHelper.middle(s, indexOfText, StringHelper.indexOfFrom(s, ">", indexOfText) - indexOfText);
        // Spans that do not end with an apostrophe leave the input unchanged.
        if (!StringHelper.endsWith(middle, "'")) {
            return s;
        }
        return StringHelper.replace(s, middle, StringHelper.replace(middle, "'", "\""));
    }

    /**
     * Order is fixed: optional page header, before fragment, each writer in list order, after
     * fragment; each writer receives its own copy of the flags.
     */
    final TextBuffer buildHeaderBlock(final MailMessage mailMessage, final FlagSet set) {
        final TextBuffer textBuffer = new TextBuffer(1024);
        // The page header carries the same sender/from text as writeFrom, so with a From writer
        // configured that text appears twice.
        if (!set.getFlag7()) {
            textBuffer.append(StringHelper.format(this.getPageHeaderFormat(), new Object[] { this.formatSenderAndFrom(mailMessage, set.copy()) }));
        }
        textBuffer.append(this.beforeHeadersFormat);
        for (final HeaderWriter headerWriter : this.writers) {
            headerWriter.write(StringHelper.EMPTY, mailMessage, textBuffer, set.copy());
        }
        textBuffer.append(this.afterHeadersFormat);
        return textBuffer;
    }

    /**
     * Returns the sender text alone when there is no From or it matches the sender; otherwise
     * combines sender and From through a two-argument format. With no usable sender it falls back
     * to From alone, or to an empty string.
     */
    private String formatSenderAndFrom(final MailMessage mailMessage, final FlagSet set) {
        final MailAddress sender = mailMessage.getSender();
        final MailAddress from = mailMessage.getFrom();
        if (sender != null && !StringHelper.isEmpty(sender.toString())) {
            // The sender is rendered fully when bit 0x4 or 0x40 is set, or when it has a name and
            // bit 0x1000 is set; otherwise only its display text is shown.
            final String s = (set.getFlag2() || set.getFlag4() || (sender.hasName() && set.getFlag8())) ? formatAddressOptions(sender, set.getFlag8()) : formatAddress(sender);
            if (from == null || (StringHelper.compare(mailMessage.getFrom().getDisplayName(), mailMessage.getSender().getDisplayName(), true) == 0 && StringHelper.compare(mailMessage.getFrom().getAddress(), mailMessage.getSender().getAddress(), true) == 0)) {
                return s;
            }
            // Here a named From address is rendered fully even without bit 0x1000, which differs
            // from the sender test above.
            final String fromText = (set.getFlag2() || set.getFlag4() || from.hasName() || set.getFlag8()) ? formatAddressOptions(from, set.getFlag8()) : formatAddress(from);
            return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { s, fromText });
        }
        else {
            if (from == null || StringHelper.isEmpty(from.toString())) {
                return StringHelper.EMPTY;
            }
            // Same selection rule as for the sender, applied to From when the sender is missing or
            // renders empty.
            return (set.getFlag2() || set.getFlag4() || (from.hasName() && set.getFlag8())) ? formatAddressOptions(from, set.getFlag8()) : formatAddress(from);
        }
    }

    /**
     * Prefers the header named by table entry 11 and falls back to entry 49; when neither is
     * present nothing is written. The value is HTML-encoded before being formatted.
     */
    private void writeImportance(final MailMessage mailMessage, final TextBuffer textBuffer, final FlagSet set) {
        if (mailMessage.getHeaders().contains(NameIndexTable.getNameById(11))) {
            textBuffer.append(this.getImportanceFormat(), new Object[] { HttpUtility.htmlEncode(mailMessage.getHeaders().get_Item(NameIndexTable.getNameById(11))) });
        }
        else if (mailMessage.getHeaders().contains(NameIndexTable.getNameById(49))) {
            textBuffer.append(this.getImportanceFormat(), new Object[] { HttpUtility.htmlEncode(mailMessage.getHeaders().get_Item(NameIndexTable.getNameById(49))) });
        }
    }

    private void writeAttachments(final MailMessage mailMessage, final TextBuffer textBuffer, final FlagSet set) {
        // No line is written when there are no attachments; names come joined by joinNames and are
        // encoded as one string.
        if (mailMessage.getAttachments().size() > 0) {
            textBuffer.append(StringHelper.format(this.getAttachmentsFormat(), new Object[] { HttpUtility.htmlEncode(mailMessage.getAttachments().joinNames()) }));
        }
    }

    private void writeCategories(final MailMessage mailMessage, final TextBuffer textBuffer, final FlagSet set) {
        // A null or empty array skips the line; a non-empty array whose entries are all empty
        // still writes the line with an empty value.
        if (mailMessage.getSourceHeaders() != null && mailMessage.getSourceHeaders().length > 0) {
            String concat = StringHelper.EMPTY;
            for (final String s : mailMessage.getSourceHeaders()) {
                if (!StringHelper.isEmpty(s)) {
                    // Each non-empty entry is followed by ';', so entries "a" and "b" become
                    // "a;b;" before the last character is dropped.
                    concat = StringHelper.concat(concat, StringHelper.concat(new String[] { s, ";" }));
                }
            }
            // Drop the trailing ';'
            if (concat.length() > 0) {
                concat = StringHelper.substring(concat, concat.length() - 1, 1);
            }
            textBuffer.append(StringHelper.format(this.getCategoriesFormat(), new Object[] { HttpUtility.htmlEncode(concat) }));
        }
    }

    /**
     * Writes nothing when the message lacks the header; the template lookup and fallback match
     * getFormatTemplate, with the header name standing in as the template name.
     */
    private void writeCustomHeader(final String s, final MailMessage mailMessage, final TextBuffer textBuffer, final FlagSet set) {
        final String value = mailMessage.getHeaders().get_Item(s);
        if (value == null) {
            return;
        }
        String template = this.formatTemplates.get_Item(s);
        if (template == null) {
            template = StringHelper.format(this.defaultHeaderFormat, new Object[] { s });
        }
        textBuffer.append(StringHelper.format(template, new Object[] { HttpUtility.htmlEncode(value) }));
    }

    private void writeSubject(final MailMessage mailMessage, final TextBuffer textBuffer, final FlagSet set) {
        // The subject is HTML-encoded first and only then normalised, so normalize sees the
        // encoded text.
        if (!StringHelper.isEmpty(mailMessage.getSubject())) {
            textBuffer.append(StringHelper.format(this.getSubjectFormat(), new Object[] { StringHelper.normalize(HttpUtility.htmlEncode(mailMessage.getSubject())) }));
        }
    }

    private void writeBcc(final MailMessage mailMessage, final TextBuffer textBuffer, final FlagSet set) {
        // Full addresses when bit 0x4 or 0x100 is set, otherwise display names; a null or empty
        // Bcc list writes nothing.
        if (mailMessage.getBcc() != null && mailMessage.getBcc().size() > 0) {
            textBuffer.append(StringHelper.format(this.getBccFormat(), new Object[] { (set.getFlag2() || set.getFlag6()) ? formatAddresses(mailMessage.getBcc()) : formatDisplayNames(mailMessage.getBcc()) }));
        }
    }

    private void writeCc(final MailMessage mailMessage, final TextBuffer textBuffer, final FlagSet set) {
        // Full addresses when bit 0x4 or 0x80 is set, otherwise display names; a null or empty Cc
        // list writes nothing.
        if (mailMessage.getCC() != null && mailMessage.getCC().size() > 0) {
            textBuffer.append(StringHelper.format(this.getCcFormat(), new Object[] { (set.getFlag2() || set.getFlag5()) ? formatAddresses(mailMessage.getCC()) : formatDisplayNames(mailMessage.getCC()) }));
        }
    }

    private void writeTo(final MailMessage mailMessage, final TextBuffer textBuffer, final FlagSet set) {
        // Full addresses when bit 0x4 or 0x20 is set, otherwise display names; a null or empty To
        // list writes nothing.
        if (mailMessage.getTo() != null && mailMessage.getTo().size() > 0) {
            textBuffer.append(StringHelper.format(this.getToFormat(), new Object[] { (set.getFlag2() || set.getFlag3()) ? formatAddresses(mailMessage.getTo()) : formatDisplayNames(mailMessage.getTo()) }));
        }
    }

    private void writeDate(final MailMessage mailMessage, final TextBuffer textBuffer, final FlagSet set) {
        // A date equal to DateTime.MinValue counts as absent and no line is written.
        if (DateTime.op_GreaterThan(mailMessage.context.getDate(), DateTime.MinValue)) {
            String s = null;
            DateTimeOffset dateTimeOffset;
            // The preserving branch keeps the message's own offset. Example: if toUniversalTime
            // gives 08:00 and the message offset is +05:00, the shown time is 13:00 with a kind
            // code of 0.
            if (this.getPreserveOriginalDate()) {
                final DateTime date = mailMessage.context.getDate().Clone();
                // Shift to the message's own offset and drop the kind
                if (mailMessage.context.getDate().getKind() != 0L) {
                    DateTime.specifyKind(mailMessage.context.getDate().toUniversalTime().addTicks(mailMessage.context.getTimeZoneOffset().getTicks()).Clone(), 0L).CloneTo(date);
                }
                // Without a custom format the raw Date header text (table entry 9) is shown as
                // received, and only when that header is missing is the shifted date's toString
                // used.
                if (StringHelper.isEmpty(this.getDateTimeFormat())) {
                    final String headerValue = mailMessage.getHeaders().get_Item(NameIndexTable.getNameById(9));
                    if (headerValue == null) {
                        s = date.toString();
                    }
                    else {
                        s = headerValue;
                    }
                }
                dateTimeOffset = new DateTimeOffset(date, mailMessage.context.getTimeZoneOffset());
            }
            else {
                // A UTC date (kind code 1) is converted to local time; any other kind is used as
                // is, and the offset comes from the JVM default time zone at that local date.
                final DateTime localDate = ((mailMessage.context.getDate().getKind() == 1L) ? mailMessage.context.getDate().toLocalTime() : mailMessage.context.getDate()).Clone();
                if (StringHelper.isEmpty(this.getDateTimeFormat())) {
                    s = localDate.toString();
                }
                dateTimeOffset = new DateTimeOffset(localDate, TimeZoneConverter.convert(TimeZone.getDefault(), localDate.Clone()).Clone());
            }
            // With a custom format, JavaHelper.formatDateTime receives the offset value and the
            // inverse of preserveOriginalDate; without one, the text chosen above is used.
            textBuffer.append(StringHelper.isEmpty(this.getDateTimeFormat()) ? StringHelper.format(this.getSentFormat(), new Object[] { s }) : StringHelper.format(this.getSentFormat(), new Object[] { JavaHelper.formatDateTime(dateTimeOffset, this.getDateTimeFormat(), !this.getPreserveOriginalDate()) }));
        }
    }

    private void writeFrom(final MailMessage mailMessage, final TextBuffer textBuffer, final FlagSet set) {
        // An empty sender/from text suppresses the line entirely.
        final String formatSenderAndFrom = this.formatSenderAndFrom(mailMessage, set.copy());
        if (!StringHelper.isEmpty(formatSenderAndFrom)) {
            textBuffer.append(StringHelper.format(this.getFromFormat(), new Object[] { formatSenderAndFrom }));
        }
    }

    final String formatContacts(final VCardPropertyList list) {
        // A new MhtContactWriter is built per call with this formatter's templates and contact
        // field selection, and its output is wrapped with the styles in a fixed two-argument page
        // format.
        final String formatContact = new MhtContactWriter(this.formatTemplates, this.defaultHeaderFormat, this.beforeHeadersFormat, this.afterHeadersFormat, this.renderedContactFields).formatContact(list);
        return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { this.getCssStyles(), formatContact });
    }

    /**
     * Returns an empty string when the calendar has neither of the two searched components, which
     * makes writeHeaders leave the body untouched. Otherwise it chooses a description, puts the
     * rendered field list into it and adds the styles.
     */
    final String formatCalendarItem(final VCalendar mimeEntity, final String s, final TextEncoding contentBuffer, final FlagSet set) {
        String insertIntoBody = StringHelper.EMPTY;
        String value = null;
        ParameterizedField parameterizedField = null;
        VComponent vComponent = mimeEntity.findSubPart(VComponent.componentKey1);
        if (vComponent == null) {
            vComponent = mimeEntity.findSubPart(VComponent.componentKey2);
        }
        // The optional third sub-part supplies a fallback time zone for dates that carry none of
        // their own.
        final Object subPart = mimeEntity.findSubPart(VComponent.componentKey5);
        if (subPart != null) {
            parameterizedField = (ParameterizedField)subPart;
        }
        if (vComponent != null) {
            final TextBuffer textBuffer;
            if (TypeConverter.isInstance(vComponent, PropertyBag2.class)) {
                textBuffer = this.formatAppointment((PropertyBag2)vComponent, set.copy(), parameterizedField);
            }
            else {
                textBuffer = this.formatTask((TodoComponent)vComponent, set.copy(), parameterizedField);
            }
            final ContentLine altDescription = vComponent.getParameter("X-ALT-DESC");
            final ContentLine description = vComponent.getParameter(CalendarProperty.DESCRIPTION);
            value = StringHelper.EMPTY;
            // Priority for the description: a non-empty alternate description, then a plain
            // DESCRIPTION only when the passed body s is empty, then s itself; if all are empty
            // the value stays empty.
            if (altDescription != null && !StringHelper.isEmpty(altDescription.getValue())) {
                value = StringHelper.replace(StringHelper.replace(altDescription.getValue(), StringDecoder.decode(new byte[]{}), ";"), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            }
            else if (description != null && !StringHelper.isEmpty(description.getValue()) && StringHelper.isEmpty(s)) {
                // The plain description is decoded with the message body encoding, with the
                // sentinel encoding replaced by the default buffer, or with the default decoding
                // when no encoding was given.
                value = ((contentBuffer != null) ? TextCodec.decode(StringHelper.replace(description.getValue(), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), (CodePageUtils.isSameEncoding(contentBuffer, TextEncoding.getSentinel()) ? TextEncoding.getDefaultBuffer() : contentBuffer)) : TextCodec.decodeDefault(description.getValue()));
            }
            else if (!StringHelper.isEmpty(s)) {
                value = s;
            }
            final ContentNode contentNode = new ContentNode();
            contentNode.setSource(value);
            // An empty field list, for example when bit 0x1 is off, leaves the description
            // unchanged.
            if (textBuffer.length() > 0) {
                value = contentNode.rewrite(textBuffer.toString());
            }
            insertIntoBody = insertIntoBody(value, this.getCssStyles());
        }
        return insertIntoBody;
    }

    /**
     * Same lookup-then-fallback rule as the public getters, but for any template name; formatTask
     * uses it for every Task template.
     */
    private String getFormatTemplate(final String s) {
        String template = this.formatTemplates.get_Item(s);
        if (template == null) {
            template = StringHelper.format(this.defaultHeaderFormat, new Object[] { s });
        }
        return template;
    }

    private TextBuffer formatTask(final TodoComponent todoComponent, final FlagSet set, final ParameterizedField parameterizedField) {
        final TextBuffer textBuffer = new TextBuffer(1024);
        // Without bit 0x1 no task fields are rendered and formatCalendarItem keeps only the
        // description.
        if (!set.getFlag1()) {
            return textBuffer;
        }
        if (todoComponent.getSummary() != null && !StringHelper.isEmpty(todoComponent.getSummary().getValue())) {
            textBuffer.append(this.getFormatTemplate(MhtTemplateName.Task.SUBJECT), new Object[] { HttpUtility.htmlEncode(todoComponent.getSummary().getValue()) });
        }
        String s = StringHelper.EMPTY;
        final DateTime startTime = DateTime.MinValue.Clone();
        final DateTime dueTime = DateTime.MinValue.Clone();
        final DateProperty startDate = todoComponent.getStartDate();
        if (startDate != null && DateTime.op_Inequality(startDate.getValue2().getDateTime(), DateTime.MinValue)) {
            // The zone branch formats the UTC instant with the zone's UTC offset in milliseconds;
            // it prefers the property's own zone and uses the calendar's shared zone only as a
            // fallback.
            if (this.getPreserveOriginalDate() && (startDate.getEncoding() != null || parameterizedField != null)) {
                final TimeZoneData2 timeZone = (startDate.getEncoding() != null) ? startDate.getEncoding() : new TimeZoneData2(parameterizedField);
                String dateTimeFormat = this.getDateTimeFormat();
                if (dateTimeFormat == null) {
                    dateTimeFormat = StringDecoder.decode(new byte[]{});
                }
                s = CustomDateFormatter.format(startDate.getValue2().getDateTime().toUniversalTime().Clone(), dateTimeFormat, TimeSpan.fromMilliseconds(timeZone.getUtcOffset()).Clone());
            }
            else {
                (startDate.isUtc() ? DateTime.specifyKind(startDate.getValue2().getDateTime().Clone(), 1L).toLocalTime() : startDate.getValue2().getDateTime()).CloneTo(startTime);
                if (StringHelper.isEmpty(this.getDateTimeFormat())) {
                    s = startTime.toString(StringDecoder.decode(new byte[]{}), CultureInfo.getDefault());
                }
                else {
                    s = startTime.toString(this.getDateTimeFormat());
                }
            }
            if (!StringHelper.isEmpty(s)) {
                textBuffer.append(this.getFormatTemplate(MhtTemplateName.Task.START_DATE), new Object[] { s });
            }
        }
        String dueText = StringHelper.EMPTY;
        final FlagHeader flagHeader = (FlagHeader)todoComponent.getParameter(CalendarProperty.DUE);
        if (flagHeader != null && DateTime.op_Inequality(flagHeader.getValue2().getDateTime(), DateTime.MinValue)) {
            // Same zone choice as the start date: the due property's own zone first, the shared
            // zone second.
            if (this.getPreserveOriginalDate() && (flagHeader.getEncoding() != null || parameterizedField != null)) {
                final TimeZoneData2 dueTimeZone = (flagHeader.getEncoding() != null) ? flagHeader.getEncoding() : new TimeZoneData2(parameterizedField);
                String dateTimeFormat = this.getDateTimeFormat();
                if (dateTimeFormat == null) {
                    dateTimeFormat = StringDecoder.decode(new byte[]{});
                }
                s = CustomDateFormatter.format(flagHeader.getValue2().getDateTime().toUniversalTime().Clone(), dateTimeFormat, TimeSpan.fromMilliseconds(dueTimeZone.getUtcOffset()).Clone());
            }
            else {
                (flagHeader.isUtc() ? DateTime.specifyKind(flagHeader.getValue2().getDateTime().Clone(), 1L).toLocalTime() : flagHeader.getValue2().getDateTime()).CloneTo(dueTime);
                if (StringHelper.isEmpty(this.getDateTimeFormat())) {
                    s = dueTime.toString(StringDecoder.decode(new byte[]{}), CultureInfo.getDefault());
                }
                else {
                    s = dueTime.toString(this.getDateTimeFormat());
                }
            }
            if (!StringHelper.isEmpty(s)) {
                textBuffer.append(this.getFormatTemplate(MhtTemplateName.Task.DUE_DATE), new Object[] { s });
            }
        }
        if (todoComponent.getPriority() != null && !StringHelper.isEmpty(todoComponent.getPriority().getValue())) {
            // A priority of "1" and one of "9" each get their own fixed text; every other
            // non-empty value shares a third.
            String concat = "1".equals(todoComponent.getPriority().getValue()) ? StringDecoder.decode(new byte[]{}) : ("9".equals(todoComponent.getPriority().getValue()) ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
            textBuffer.append(this.getFormatTemplate(MhtTemplateName.Task.PRIORITY), new Object[] { concat });
        }
        if (todoComponent.getStatus() != null && !StringHelper.isEmpty(todoComponent.getStatus().getValue())) {
            textBuffer.append(this.getFormatTemplate(MhtTemplateName.Task.STATUS), new Object[] { HttpUtility.htmlEncode(todoComponent.getStatus().getValue()) });
        }
        int n = 0;
        if (todoComponent.getPercentComplete() != null && !StringHelper.isEmpty(todoComponent.getPercentComplete().getValue())) {
            // The value is shown with "%" appended and also parsed into n, which scales the
            // actual-work figure below.
            textBuffer.append(this.getFormatTemplate(MhtTemplateName.Task.COMPLETE), new Object[] { StringHelper.concat(new String[] { HttpUtility.htmlEncode(todoComponent.getPercentComplete().getValue()), "%" }) });
            final int[] parsed = { n };
            IntFormatter.parseInto(todoComponent.getPercentComplete().getValue(), parsed);
            n = parsed[0];
        }
        // Work is derived only when both times were set by the non-zone branches. Example: start
        // 09:00, due 17:00 gives 480 minutes of total work; with 50 percent complete the actual
        // work is 480 * 50 / 100 = 240 minutes.
        if (DateTime.op_Inequality(startTime, DateTime.MinValue) && DateTime.op_Inequality(dueTime, DateTime.MinValue)) {
            final TimeSpan duration = dueTime.subtract(startTime.Clone()).Clone();
            textBuffer.append(this.getFormatTemplate(MhtTemplateName.Task.TOTAL_WORK), new Object[] { formatDuration((int) TypeConverter.roundTo(Double.valueOf(duration.getTotalMinutes()), 14)) });
            if (n > 0) {
                // Actual work is written only for a positive percentage, so 0 percent or an
                // unparsed value omits the line.
                textBuffer.append(this.getFormatTemplate(MhtTemplateName.Task.ACTUAL_WORK), new Object[] { formatDuration((int) (TypeConverter.roundTo(Double.valueOf(duration.getTotalMinutes()), 14) * n / 100)) });
            }
        }
        else {
            textBuffer.append(this.getFormatTemplate(MhtTemplateName.Task.TOTAL_WORK), new Object[] { StringDecoder.decode(new byte[]{}) });
            textBuffer.append(this.getFormatTemplate(MhtTemplateName.Task.ACTUAL_WORK), new Object[] { StringDecoder.decode(new byte[]{}) });
        }
        String owner = null;
        if (todoComponent.getOrganizer() != null) {
            // The name parameter is preferred; the organizer address with the fixed prefix removed
            // is used when no name exists and is appended to the name only when isSpecialMarker
            // accepts it.
            final HeaderItem parameter = todoComponent.getOrganizer().getParameter("");
            if (parameter != null && !StringHelper.isEmpty(parameter.getValue())) {
                owner = HttpUtility.htmlEncode(parameter.getValue());
            }
            final String replace = StringHelper.replace(todoComponent.getOrganizer().getValue(), StringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
            if (!StringHelper.isEmpty(replace)) {
                if (StringHelper.isEmpty(owner)) {
                    owner = HttpUtility.htmlEncode(replace);
                }
                else if (MapiMessageHelper.isSpecialMarker(replace)) {
                    owner = StringHelper.concat(owner, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { HttpUtility.htmlEncode(replace) }));
                }
            }
            // The owner line is written whenever an organizer exists, even if both name and
            // address are empty and owner stays null.
            textBuffer.append(this.getFormatTemplate(MhtTemplateName.Task.OWNER), new Object[] { owner });
        }
        // Categories, company, mileage and billing information each write a line only when their
        // property exists and has a non-empty value, HTML-encoded.
        final StringListHeader stringListHeader = (StringListHeader)todoComponent.getParameter(CalendarProperty.CATEGORIES);
        if (stringListHeader != null && !StringHelper.isEmpty(stringListHeader.getValue())) {
            textBuffer.append(this.getFormatTemplate(MhtTemplateName.Task.CATEGORIES), new Object[] { HttpUtility.htmlEncode(stringListHeader.getValue()) });
        }
        final ContentProperty2 companyProperty = (ContentProperty2)todoComponent.getParameter(ContentProperty2.STRING_LIST_NAME);
        if (companyProperty != null && !StringHelper.isEmpty(companyProperty.getValue())) {
            textBuffer.append(this.getFormatTemplate(MhtTemplateName.Task.COMPANY), new Object[] { HttpUtility.htmlEncode(companyProperty.getValue()) });
        }
        final NamedToggle namedToggle = (NamedToggle)todoComponent.getParameter(ContentLine.textConstantCapV);
        if (namedToggle != null && !StringHelper.isEmpty(namedToggle.getValue())) {
            textBuffer.append(this.getFormatTemplate(MhtTemplateName.Task.MILEAGE), new Object[] { HttpUtility.htmlEncode(namedToggle.getValue()) });
        }
        final FlaggedStringAttribute textAttribute = (FlaggedStringAttribute)todoComponent.getParameter(FlaggedStringAttribute.TYPE_FLAGGED_STRING);
        if (textAttribute != null && !StringHelper.isEmpty(textAttribute.getValue())) {
            textBuffer.append(this.getFormatTemplate(MhtTemplateName.Task.BILLING_INFORMATION), new Object[] { HttpUtility.htmlEncode(textAttribute.getValue()) });
        }
        // A fixed closing fragment ends the task list.
        textBuffer.append(StringDecoder.decode(new byte[]{}));
        return textBuffer;
    }

    // Expresses a number of minutes in the largest unit that divides it evenly
    private static String formatDuration(final int n) {
        // Traced: 45 stays 45 in the minute unit; exactly 60 is not over 60 and stays 60 minutes;
        // 480 becomes 8 in the next unit because 8 is not over 8; 2400 becomes 40, then 40 / 8 =
        // 5, which is not over 5, so 5; 4800 becomes 80, then 10, then 10 / 5 = 2.
        String unit = "";
        int minutes = n;
        String format = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { Integer.valueOf(minutes), unit });
        // Above 60 minutes the value is always divided by 60 with integer division, so 90 becomes
        // 1 and the 30-minute remainder is not shown.
        if (minutes > 60) {
            final long remainder = minutes % 60;
            int value = minutes / 60;
            String largerUnit = "";
            // Division by 8 happens only for a value above 8 with no leftover minutes, and
            // division by 5 only for a value above 5 divisible by 5 with no leftover from the
            // division by 8.
            if (value > 8 && remainder == 0L) {
                final long dayRemainder = value % 8;
                value /= 8;
                largerUnit = "";
                if (value > 5 && dayRemainder == 0L && value % 5 == 0L) {
                    value /= 5;
                    largerUnit = "";
                }
            }
            format = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { Integer.valueOf(value), largerUnit });
        }
        return format;
    }

    private TextBuffer formatAppointment(final PropertyBag2 eventComponent, final FlagSet set, final ParameterizedField parameterizedField) {
        final TextBuffer textBuffer = new TextBuffer(1024);
        // As in formatTask, bit 0x1 off yields an empty buffer.
        if (!set.getFlag1()) {
            return textBuffer;
        }
        // The value from getDocument is rendered with the subject template.
        if (eventComponent.getDocument() != null && !StringHelper.isEmpty(eventComponent.getDocument().getValue())) {
            textBuffer.append(this.getSubjectFormat(), new Object[] { HttpUtility.htmlEncode(eventComponent.getDocument().getValue()) });
        }
        if (eventComponent.getRecipients() != null && !StringHelper.isEmpty(eventComponent.getRecipients().getValue())) {
            // The value is split on a fixed separator; the first piece uses the location template
            // and each later piece the TAB_FIELD template or a fixed fallback.
            final String[] split = StringHelper.split(eventComponent.getRecipients().getValue(), new String[] { StringDecoder.decode(new byte[]{}) }, 0);
            for (int i = 0; i < split.length; ++i) {
                if (i == 0) {
                    textBuffer.append(this.getLocationFormat(), new Object[] { HttpUtility.htmlEncode(split[i]) });
                }
                else {
                    String s = this.formatTemplates.get_Item(MhtTemplateName.TAB_FIELD);
                    if (s == null) {
                        s = StringDecoder.decode(new byte[]{});
                    }
                    textBuffer.append(s, new Object[] { HttpUtility.htmlEncode(split[i]) });
                }
            }
        }
        textBuffer.append(StringDecoder.decode(new byte[]{}));
        final DateTime startTime = DateTime.MinValue.Clone();
        final DateTime endTime = DateTime.MinValue.Clone();
        final DateProperty attachments = eventComponent.getAttachments();
        String startText = StringHelper.EMPTY;
        // The property from getAttachments serves as the start time here; a DateTime.MinValue
        // value skips the start line.
        if (attachments != null && DateTime.op_Inequality(attachments.getValue2().getDateTime(), DateTime.MinValue)) {
            // Unlike formatTask, the shared calendar zone is preferred over the property's own
            // zone when both exist, and startTime is filled in both branches, so the recurrence
            // times below can use it.
            if (this.getPreserveOriginalDate() && (attachments.getEncoding() != null || parameterizedField != null)) {
                attachments.getValue2().getDateTime().CloneTo(startTime);
                final TimeZoneData2 timeZone = (parameterizedField != null) ? new TimeZoneData2(parameterizedField) : attachments.getEncoding();
                // An exact zone lookup by id is tried first and a loose lookup second; with no
                // match the time is simply converted to universal time.
                CharsetInfo charsetInfo = TimeZoneLookup.findZone(timeZone.getId());
                if (charsetInfo == null) {
                    charsetInfo = TimeZoneLookup.findZoneLoose(timeZone.getId(), false);
                }
                final CharsetInfo zone = charsetInfo;
                if (zone != null) {
                    // A value with kind code 0 is first marked with kind code 2 so toZone gets a
                    // defined starting kind.
                    if (startTime.getKind() == 0L) {
                        DateTime.specifyKind(startTime.Clone(), 2L).CloneTo(startTime);
                    }
                    zone.toZone(startTime.Clone()).CloneTo(startTime);
                }
                else {
                    startTime.toUniversalTime().CloneTo(startTime);
                }
                String dateTimeFormat = this.getDateTimeFormat();
                if (dateTimeFormat == null) {
                    dateTimeFormat = StringDecoder.decode(new byte[]{});
                }
                // The displayed text uses the zone's stated UTC offset in milliseconds, whichever
                // conversion ran above.
                startText = CustomDateFormatter.format(startTime.Clone(), dateTimeFormat, TimeSpan.fromMilliseconds(timeZone.getUtcOffset()).Clone());
            }
            else {
                (attachments.isUtc() ? DateTime.specifyKind(attachments.getValue2().getDateTime().Clone(), 1L).toLocalTime() : attachments.getValue2().getDateTime()).CloneTo(startTime);
                if (StringHelper.isEmpty(this.getDateTimeFormat())) {
                    startText = startTime.toString(StringDecoder.decode(new byte[]{}), CultureInfo.getDefault());
                }
                else {
                    startText = startTime.toString(this.getDateTimeFormat());
                }
            }
            if (!StringHelper.isEmpty(startText)) {
                textBuffer.append(this.getStartFormat(), new Object[] { startText });
            }
        }
        String endText = StringHelper.EMPTY;
        final DateHeader dateHeader = (DateHeader)eventComponent.getParameter(CalendarProperty.DTEND);
        if (dateHeader != null && DateTime.op_Inequality(dateHeader.getValue2().getDateTime(), DateTime.MinValue)) {
            // Same zone choice and conversion steps as the start time, applied to DTEND.
            if (this.getPreserveOriginalDate() && (dateHeader.getEncoding() != null || parameterizedField != null)) {
                dateHeader.getValue2().getDateTime().CloneTo(endTime);
                final TimeZoneData2 endTimeZone = (parameterizedField != null) ? new TimeZoneData2(parameterizedField) : dateHeader.getEncoding();
                CharsetInfo charsetInfo = TimeZoneLookup.findZone(endTimeZone.getId());
                if (charsetInfo == null) {
                    charsetInfo = TimeZoneLookup.findZoneLoose(endTimeZone.getId(), false);
                }
                final CharsetInfo endZone = charsetInfo;
                if (endZone != null) {
                    if (endTime.getKind() == 0L) {
                        DateTime.specifyKind(endTime.Clone(), 2L).CloneTo(endTime);
                    }
                    endZone.toZone(endTime.Clone()).CloneTo(endTime);
                }
                else {
                    endTime.toUniversalTime().CloneTo(endTime);
                }
                String dateTimeFormat = this.getDateTimeFormat();
                if (dateTimeFormat == null) {
                    dateTimeFormat = StringDecoder.decode(new byte[]{});
                }
                endText = CustomDateFormatter.format(endTime.Clone(), dateTimeFormat, TimeSpan.fromMilliseconds(endTimeZone.getUtcOffset()).Clone());
            }
            else {
                (dateHeader.isUtc() ? DateTime.specifyKind(dateHeader.getValue2().getDateTime().Clone(), 1L).toLocalTime() : dateHeader.getValue2().getDateTime()).CloneTo(endTime);
                if (StringHelper.isEmpty(this.getDateTimeFormat())) {
                    endText = endTime.toString(StringDecoder.decode(new byte[]{}), CultureInfo.getDefault());
                }
                else {
                    endText = endTime.toString(this.getDateTimeFormat());
                }
            }
            if (!StringHelper.isEmpty(endText)) {
                textBuffer.append(this.getEndFormat(), new Object[] { endText });
            }
        }
        final ContentLine parameter = eventComponent.getParameter(BusyStatusProperty.X_MICROSOFT_CDO_BUSYSTATUS);
        if (parameter != null && !StringHelper.isEmpty(parameter.getValue())) {
            String concat = StringHelper.EMPTY;
            // The busy status is normalised and looked up in the same headerKeys table as header
            // names; only positions 9 to 12 produce text, so any other value, including a header
            // name, writes nothing.
            switch (HeadersFormatter.headerKeys.lookup(StringHelper.normalizeKey(parameter.getValue()))) {
                case 9: {
                    concat = StringDecoder.decode(new byte[]{});
                    break;
                }
                case 10: {
                    concat = StringDecoder.decode(new byte[]{});
                    break;
                }
                case 11: {
                    concat = StringDecoder.decode(new byte[]{});
                    break;
                }
                case 12: {
                    concat = StringDecoder.decode(new byte[]{});
                    break;
                }
            }
            if (!StringHelper.isEmpty(concat)) {
                textBuffer.append(this.getShowTimeAsFormat(), new Object[] { concat });
            }
        }
        textBuffer.append(StringDecoder.decode(new byte[]{}));
        final RecurrenceProperty recurrenceProperty = TypeConverter.cast(eventComponent.getParameter(StringDecoder.decode(new byte[]{})), RecurrenceProperty.class);
        if (recurrenceProperty != null) {
            // The stored rule is first wrapped in a fixed one-argument format before parsing; a
            // null parse result skips both recurrence lines.
            final RecurrenceRule parse = RecurrenceRule.parse(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { recurrenceProperty.getRule() }));
            if (parse != null) {
                textBuffer.append(this.getRecurrenceFormat(), new Object[] { EnumExtensions.toString(Frequency.class, parse.getFrequency()) });
                String friendlyText = parse.getFriendlyText();
                // Start and end short times are appended only when both times were set above, for
                // example an event from 09:00 to 10:00 gets both times added after the friendly
                // text.
                if (DateTime.op_Inequality(startTime, DateTime.MinValue) && DateTime.op_Inequality(endTime, DateTime.MinValue)) {
                    final String format = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { startTime.toShortTimeString(), endTime.toShortTimeString() });
                    friendlyText = StringHelper.concat(new String[] { StringHelper.trimChars(friendlyText, new char[0]), format });
                }
                textBuffer.append(this.getRecurrencePatternFormat(), new Object[] { friendlyText });
            }
        }
        textBuffer.append(StringDecoder.decode(new byte[]{}));
        String organizer = null;
        if (eventComponent.getMessageStore() != null) {
            // Organizer rule: the name parameter first, and the address with the fixed prefix
            // removed is used alone when there is no name, or appended to the name in a fixed
            // format; unlike formatTask this append is unconditional.
            final HeaderItem nameParameter = eventComponent.getMessageStore().getParameter("");
            if (nameParameter != null && !StringHelper.isEmpty(nameParameter.getValue())) {
                organizer = HttpUtility.htmlEncode(nameParameter.getValue());
            }
            final String replace = StringHelper.replace(eventComponent.getMessageStore().getValue(), StringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
            if (!StringHelper.isEmpty(replace)) {
                if (StringHelper.isEmpty(organizer)) {
                    organizer = HttpUtility.htmlEncode(replace);
                }
                else {
                    organizer = StringHelper.concat(organizer, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { HttpUtility.htmlEncode(replace) }));
                }
            }
            textBuffer.append(this.getOrganizerFormat(), new Object[] { organizer });
        }
        final Iterable<ContentLine> propertiesNamed = eventComponent.getProperty(StringDecoder.decode(new byte[]{}));
        if (propertiesNamed != null) {
            String requiredAttendees = null;
            String optionalAttendees = null;
            // Every property in the list is cast to TextHeaderProperty; the address is added after
            // a name only when bit 0x20 is set.
            for (final ContentLine contentLine : propertiesNamed) {
                final TextHeaderProperty textHeaderProperty = (TextHeaderProperty)contentLine;
                String attendee = null;
                final HeaderItem nameParameter = textHeaderProperty.getParameter("");
                if (nameParameter != null && !StringHelper.isEmpty(nameParameter.getValue())) {
                    attendee = HttpUtility.htmlEncode(nameParameter.getValue());
                }
                final String replace = StringHelper.replace(textHeaderProperty.getValue(), StringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
                if (!StringHelper.isEmpty(replace)) {
                    if (StringHelper.isEmpty(attendee)) {
                        attendee = HttpUtility.htmlEncode(replace);
                    }
                    else if (set.getFlag3()) {
                        attendee = StringHelper.concat(attendee, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { HttpUtility.htmlEncode(replace) }));
                    }
                }
                final HeaderItem roleParameter = textHeaderProperty.getParameter(StringDecoder.decode(new byte[]{}));
                // Only a role parameter equal to the fixed optional value makes an attendee
                // optional; a missing role parameter counts as required.
                if (roleParameter != null && StringDecoder.decode(new byte[]{}).equals(roleParameter.getValue())) {
                    optionalAttendees = StringHelper.concat(optionalAttendees, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { attendee }));
                }
                else {
                    requiredAttendees = StringHelper.concat(requiredAttendees, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { attendee }));
                }
            }
            // Each list is trimmed before use and written only when non-empty, so an event whose
            // attendees are all optional has no required line.
            if (!StringHelper.isEmpty(requiredAttendees)) {
                textBuffer.append(this.getRequiredAttendeesFormat(), new Object[] { StringHelper.trimChars(requiredAttendees, new char[] {}) });
            }
            if (!StringHelper.isEmpty(optionalAttendees)) {
                textBuffer.append(this.getOptionalAttendeesFormat(), new Object[] { StringHelper.trimChars(optionalAttendees, new char[] {}) });
            }
        }
        textBuffer.append(StringDecoder.decode(new byte[]{}));
        return textBuffer;
    }

    static String insertIntoBody(String s, final String s2) {
        // The quote rewriting step runs first and then a fixed substring is removed; with no
        // styles the result is returned without any insertion.
        final String normalizeValue = StringHelper.replace(fixQuotes(s), StringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
        if (StringHelper.isEmpty(s2)) {
            return normalizeValue;
        }
        final int index = StringHelper.indexOfText(normalizeValue, StringDecoder.decode(new byte[]{}), CodePageUtils.getMaxCharSize());
        // A marker found past position 0 is the normal insertion point for the styles.
        if (index > 0) {
            final int innerIndex = StringHelper.indexOfText(normalizeValue, StringDecoder.decode(new byte[]{}), CodePageUtils.getMaxCharSize());
            // Only when the text ends with one of two fixed suffixes and a second marker precedes
            // the first is the slice between the '>' following innerIndex and index used to build
            // the result, instead of the whole text.
            if ((StringHelper.endsWith(normalizeValue, StringDecoder.decode(new byte[]{})) || StringHelper.endsWith(normalizeValue, StringDecoder.decode(new byte[]{}))) && innerIndex > 0 && innerIndex < index) {
                final int indexOfFrom = StringHelper.indexOfFrom(normalizeValue, ">", innerIndex, (short)5);
                final String substring = StringHelper.substring(normalizeValue, indexOfFrom + 1, index - (indexOfFrom + 1));
                final int lastIndexOfText = StringHelper.lastIndexOfText(substring, StringDecoder.decode(new byte[]{}), CodePageUtils.getMaxCharSize());
                if (lastIndexOfText > 0 && innerIndex >= lastIndexOfText + StringDecoder.decode(new byte[]{}).length()) {
                    return StringHelper.insert(StringHelper.substring(substring, lastIndexOfText + StringDecoder.decode(new byte[]{}).length(), innerIndex - (lastIndexOfText + StringDecoder.decode(new byte[]{}).length())), lastIndexOfText + StringDecoder.decode(new byte[]{}).length(), s2);
                }
                return StringHelper.insert(substring, innerIndex, s2);
            }
            else {
                // Common case: the styles go in directly at the marker position.
                return StringHelper.insert(normalizeValue, index, s2);
            }
        }
        else {
            // Without the first marker, a second fixed marker is tried and the formatted styles
            // are inserted a fixed 6 characters past it; failing that, styles and text are
            // combined by a fixed two-argument format.
            final int fallbackIndex = StringHelper.indexOfText(normalizeValue, StringDecoder.decode(new byte[]{}), CodePageUtils.getMaxCharSize());
            if (fallbackIndex > 0) {
                s = StringHelper.insert(normalizeValue, fallbackIndex + 6, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { s2 }));
            }
            else {
                s = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { s2, normalizeValue });
            }
        }
        return s;
    }

    /**
     * One table serves two switches: positions 0 to 8 pick the built-in header writers in the
     * constructor and positions 9 to 12 pick the busy-status text in formatAppointment.
     */
    private static final CaseMapper headerKeys;

    static {
        headerKeys = new CaseMapper(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "", "", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }

    /**
     * Delegate type held in writers; implementations append to the given buffer and must not keep
     * the flag set they receive, which is a private copy.
     */
    abstract static class HeaderWriter extends MulticastDelegate
    {
        public abstract void write(final String p0, final MailMessage p1, final TextBuffer p2, final FlagSet p3);
    }
}
