/*
 * Writes the body fields of a freebusy query into the shared buffer through FreebusyQueryWriter.
 * When a time zone is set, it resolves the zone, derives local start and end times and a signed
 * UTC offset, and writes three fields, the last being the zone name. Without a zone, it writes
 * start and end converted to universal time. Expansion limits are written only when set, and the
 * calendar id list always comes last as a nested element filled by CalendarListWriter.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.Action;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

class FreebusyQueryBodyWriter extends Action<Integer> {
    final FreebusyQuery query;
    final TextBuffer buffer;
    final FreebusyQueryWriter writer;
    FreebusyQueryBodyWriter(FreebusyQueryWriter writer, FreebusyQuery query, TextBuffer buffer) {
        this.writer = writer;
        this.query = query;
        this.buffer = buffer;
    }
    public final void invoke(Integer indent) {
        if (!StringHelper.isNullOrEmpty(query.getTimeZone())) {
            CharsetInfo timeZone = TimeZoneLookup.findZone(query.getTimeZone());
            // If the exact lookup finds nothing, findZoneOrDefault is tried with the same name.
            if (timeZone == null) {
                timeZone = TimeZoneLookup.findZoneOrDefault(query.getTimeZone());
            }
            CharsetInfo zoneInfo = timeZone;
            // A start of kind 1 is used unchanged as utcStart; any other kind is first respecified
            // as kind 2 and converted with the zone's toUtc.
            DateTime utcStart = query.getStart().getKind() == 1L ? query.getStart() : zoneInfo.toUtc(DateTime.specifyKind(query.getStart().Clone(), 2L).Clone()).Clone();
            // Mirrors the line above: kind 1 is converted with toLocal, and any other kind is only
            // respecified as kind 2. The end below follows the same rule.
            DateTime localStart = query.getStart().getKind() == 1L ? zoneInfo.toLocal(query.getStart().Clone()) : DateTime.specifyKind(query.getStart().Clone(), 2L).Clone();
            DateTime localEnd = query.getEnd().getKind() == 1L ? zoneInfo.toLocal(query.getEnd().Clone()) : DateTime.specifyKind(query.getEnd().Clone(), 2L).Clone();
            // The offset is local minus UTC start, positive for zones ahead of UTC.
            TimeSpan offsetTs = DateTime.op_Subtraction(localStart, utcStart).Clone();
            // A positive span gets a "+" and its first five characters, so a span printed
            // "05:30:00" becomes "+05:30". Otherwise the first six characters are kept, which
            // covers the leading minus of a negative span.
            String offset = offsetTs.getTotalMilliseconds() > 0 ? StringHelper.concat(new String[] {"+", StringHelper.substring(offsetTs.toString(), 0, 5)}) : StringHelper.substring(offsetTs.toString(), 0, 6);
            writer.writeText(buffer, indent.intValue(), false, StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[] {}));
            writer.writeText(buffer, indent.intValue(), StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[] {}));
            writer.writeText(buffer, indent.intValue(), StringDecoder.decode(new byte[]{}), query.getTimeZone());
        } else {
            // Without a zone, both bounds are converted to universal time and formatted with the
            // same pattern.
            writer.writeText(buffer, indent.intValue(), false, StringDecoder.decode(new byte[]{}), query.getStart().toUniversalTime().toString(StringDecoder.decode(new byte[]{})));
            writer.writeText(buffer, indent.intValue(), StringDecoder.decode(new byte[]{}), query.getEnd().toUniversalTime().toString(StringDecoder.decode(new byte[]{})));
        }
        // A null limit is left out of the output, not written as zero.
        if (query.getGroupExpansionMax() != null) {
            writer.writeNumber(buffer, indent.intValue(), StringDecoder.decode(new byte[]{}), query.getGroupExpansionMax().intValue());
        }
        if (query.getCalendarExpansionMax() != null) {
            writer.writeNumber(buffer, indent.intValue(), StringDecoder.decode(new byte[]{}), query.getCalendarExpansionMax().intValue());
        }
        // Calendar ids go last, inside a nested element closed by "]".
        writer.writeNested(buffer, indent.intValue(), StringDecoder.decode(new byte[]{}), "]", new CalendarListWriter(this));
    }
    
}
