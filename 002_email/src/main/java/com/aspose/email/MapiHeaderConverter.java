/*
 * Converts a MapiMessage into a MailMessage and exposes selected MAPI properties twice:
 * copyMessageFields adds them as header entries, and convertBody formats them into a text block
 * spliced into the HTML body. Both methods read the same two date-time properties, one long
 * property, two string properties and the recipients of type 1, in the same order. The
 * per-instance formatOverrides map supplies, through isAttachable, the format string for each item
 * in convertBody. createConverter returns a new instance of this subclass with its own empty map.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.LongFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;

class MapiHeaderConverter extends MapiConverter
{
    /**
     * Maps a key to a format string. convertBody reads it for each item's format through
     * isAttachable and, for the dates, for the pattern passed to DateTime.toString.
     */
    private final Dictionary<String, String> formatOverrides;
    
    public MapiHeaderConverter()
    {
        this.formatOverrides = new Dictionary<String, String>();
    }
    
    @Override
    MapiConverter createConverter()
    {
        return new MapiHeaderConverter();
    }
    
    @Override
    protected void copyMessageFields(MailMessage target, MapiMessage source)
    {
        super.copyHeaders(target, source);
        if (source.getSubject() != null)
            target.setSubject(source.getSubject());

        DateTime firstTime = new DateTime();
        // tryGetDateTimeProperty reports its value through this one-element array. The CloneTo
        // that follows copies whatever the slot holds back into firstTime, and the header is added
        // only when the property was found.
        final DateTime[] firstTimes = {firstTime};
        boolean hasFirstTime = source.tryGetDateTimeProperty(2148794432L,
                                                                                firstTimes);
        firstTimes[0].CloneTo(firstTime);
        if (hasFirstTime)
            target.getHeaders().add_(StringDecoder.decode(new byte[]{}), firstTime.toString());

        DateTime secondTime = new DateTime();
        final DateTime[] secondTimes = {secondTime};
        boolean hasSecondTime = source.tryGetDateTimeProperty(2148728896L,
                                                                                secondTimes);
        secondTimes[0].CloneTo(secondTime);
        if (hasSecondTime)
            target.getHeaders().add_(StringDecoder.decode(new byte[]{}), secondTime.toString());

        long[] longValues = {0};
        // Unlike the dates, this header is added whether or not the long property exists, with the
        // text "0" when the lookup fails.
        target.getHeaders().add_(StringDecoder.decode(new byte[]{}),
                                    source.tryGetPropertyLong(2149056515L, longValues)
                                  ? LongFormatter.format(longValues[0])
                                  : "0");
        long flagValue = longValues[0];

        String propertyString = source.getPropertyString(2148859935L);
        // Replacing null with an empty string means this header, and the next one, is added even
        // when the property is missing.
        if (propertyString == null)
            propertyString = "";

        target.getHeaders().add_(StringDecoder.decode(new byte[]{}), propertyString);

        propertyString = source.getPropertyString(2148339743L);
        if (propertyString == null)
            propertyString = "";

        target.getHeaders().add_(StringDecoder.decode(new byte[]{}), propertyString);
        // With no recipients (a null or empty list) the method ends here and leaves the target's
        // To, CC and Bcc lists as they were.
        if (source.getRecipients() == null || source.getRecipients().size() <= 0)
            return;

        // The To list serves as scratch space. It is cleared, filled with recipients of type 1
        // only (other types fall through the switch and are dropped), turned into the header text
        // and then cleared again. After a call that gets this far, To, CC and Bcc are all empty.
        target.getTo().clear();
        target.getCC().clear();
        target.getBcc().clear();

        for (MapiRecipient recipient : source.getRecipients())
        {
            switch (recipient.getRecipientType())
            {
                case 1: 
                    target.getTo().addMailAddress(MailAddress.create(recipient.getEmailAddress(), recipient.getDisplayName(), true));
                    break;
            }
        }

        target.getHeaders().add_(StringDecoder.decode(new byte[]{}), target.getTo().toString());
        target.getTo().clear();
    }

    // Returns the format registered for the key, or the default one when none is set.
    private String isAttachable(String key) 
    {
        // The lookup writes into a one-element array, and a missing key leaves it null. Both null
        // and empty values fall back to the concat result.
        String[] values = {null};
        formatOverrides.tryGetValue(key, values);
        String value = values[0];
        if (!StringHelper.isNullOrEmpty(value))
        {
            return value;
        }
        return StringHelper.concat(new String[]{});
    }

    @Override
    protected void convertBody(MailMessage target, MapiMessage source)
    {
        // Accumulates the header block, starting with capacity 200; the block is inserted into the
        // HTML body at the end.
        TextBuffer buffer = new TextBuffer(200);

        DateTime firstTime = new DateTime();
        final DateTime[] firstTimes = {firstTime};
        boolean hasFirstTime = source.tryGetDateTimeProperty(2148794432L,
                                                                                firstTimes);
        firstTimes[0].CloneTo(firstTime);
        if (hasFirstTime)
        {
            // When an override pattern is stored, the date is rendered with that pattern first.
            // Otherwise the DateTime object itself is passed and the formatter decides its text.
            if (formatOverrides.containsKey(StringDecoder.decode(new byte[]{})))
            {
                buffer.append(StringHelper
                        .format(isAttachable(StringDecoder.decode(new byte[]{})),
                                new Object[] {firstTime.toString(formatOverrides.get_Item(StringDecoder.decode(new byte[]{})))}));
            }
            else
                buffer.append(StringHelper.format(isAttachable(StringDecoder.decode(new byte[]{})), new Object[] {firstTime}));
        }

        // Resets the array slot so that the second lookup reuses the same out-parameter and
        // variable; the first date has already been appended.
        firstTimes[0] = firstTime;
        boolean hasSecondTime = source.tryGetDateTimeProperty(2148728896L, firstTimes);
        firstTimes[0].CloneTo(firstTime);
        if (hasSecondTime)
        {
            if (formatOverrides.containsKey(StringDecoder.decode(new byte[]{})))
            {
                buffer.append(StringHelper
                        .format(isAttachable(StringDecoder.decode(new byte[]{})),
                                new Object[]{firstTime.toString(formatOverrides.get_Item(StringDecoder.decode(new byte[]{})))}));
            }
            else
                buffer.append(StringHelper.format(isAttachable(StringDecoder.decode(new byte[]{})), new Object[] {firstTime}));
        }

        long[] longValues = {0};
        // A found value is passed boxed as a Long; a missing one is passed as the string "0".
        buffer.append(source.tryGetPropertyLong(2149056515L, longValues)
                ? StringHelper.format(isAttachable(StringDecoder.decode(new byte[]{})),
                        new Object[] {Long.valueOf(longValues[0])})
                : StringHelper.format(isAttachable(StringDecoder.decode(new byte[]{})), new Object[] {"0"}));
        long flagValue = longValues[0];

        String propertyString = source.getPropertyString(2148859935L);
        if (propertyString == null)
            propertyString = "";

        buffer.append(StringHelper.format(isAttachable(StringDecoder.decode(new byte[]{})),
                                   new Object[] {HttpUtility.htmlEncode(propertyString)}));

        propertyString = source.getPropertyString(2148339743L);
        if (propertyString == null)
            propertyString = "";

        buffer.append(StringHelper.format(isAttachable(StringDecoder.decode(new byte[]{})), new Object[]{HttpUtility.htmlEncode(propertyString)}));

        // Collects recipients in a new collection rather than the target's To list, so this method
        // itself does not change the target's address lists.
        MailAddressCollection collection = new MailAddressCollection();
        if (source.getRecipients() != null && source.getRecipients().size() > 0)
        {
            for (MapiRecipient recipient : source.getRecipients())
            {
                switch (recipient.getRecipientType())
                {
                    case 1:
                        collection.addMailAddress(MailAddress.create(recipient.getEmailAddress(), recipient.getDisplayName(), true));
                        break;
                }
            }
        }

        buffer.append(StringHelper.format(isAttachable(StringDecoder.decode(new byte[]{})), new Object[] {HttpUtility.htmlEncode(formatAddresses(collection))}));

        if (source.getSubject() != null)
        {
            buffer.append(StringHelper.format(isAttachable(StringDecoder.decode(new byte[]{})),
                                       new Object[]{HttpUtility.htmlEncode(source.getSubject())}));
        }
        else
        {
            buffer.append(StringHelper.format(isAttachable(StringDecoder.decode(new byte[]{})), new Object[] {StringHelper.EMPTY}));
        }

        // The base conversion must run first, because the splice below reads the HTML body it
        // produces.
        super.convertBody(target, source);
        String htmlBody = target.getHtmlBody();
        int htmlIndex = StringHelper.indexOf(htmlBody, StringDecoder.decode(new byte[]{}),
                                               (short) 5);
        // A match at index 0 is not treated as found; like a miss, it takes the prepend branch
        // below.
        if (htmlIndex > 0)
        {
            // Insert the header block right after the tag that was found.
            TextBuffer htmlBuffer = new TextBuffer(1024);
            // Example: with the match at 6 and the next ">" at 11, the first 12 characters are
            // kept, followed by the block between the two decoded strings and then the rest from
            // index 12. If indexOf reports -1 for no ">", closeIndex + 1 is 0 and the block lands
            // before the whole body.
            int closeIndex = StringHelper.indexOf(htmlBody, ">", htmlIndex,
                                                  (short) 4);

            htmlBuffer.append(StringHelper.substring(htmlBody, 0, closeIndex + 1));
            htmlBuffer.append(StringDecoder.decode(new byte[]{})).append((Object) buffer).append(StringDecoder.decode(new byte[]{}));
            htmlBuffer.append(StringHelper.substring(htmlBody, closeIndex + 1));
            target.setHtmlBody(htmlBuffer.toString());
        }
        else
            target.setHtmlBody(buffer.append(target.getHtmlBody()).toString());
    }
}
