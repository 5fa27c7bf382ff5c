/*
 * Holds a MIME Content-Disposition header as a disposition type plus a dictionary of parameters,
 * and keeps the text it was built from. The constructors store the raw text and call parse, which
 * reads the leading token as the type and the rest as parameters. The typed accessors for file
 * name, dates, size and inline all read and write entries in that shared parameter dictionary.
 * toString returns the stored text unchanged until the type or a parameter is modified, then
 * rebuilds and caches it; equals and hashCode both work on that text.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.helpers.LongFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;

/**
 * Represents the MIME Content-Disposition header.
 * 
 */
public class ContentDisposition {
    
    /**
     * The constructor parses its default text, then the type, the cached text and the flags are
     * overwritten. Every parameter is copied key by key into the new instance's own dictionary, so
     * later edits to one object's parameters do not appear in the other.
     */
    final ContentDisposition copy(){
        ContentDisposition cd = new ContentDisposition();
        cd.dispositionType = dispositionType;
        cd.serialized = serialized;
        cd.dispositionModified = dispositionModified;
        cd.dirty = dirty;
        for(String key : parameters.getKeyList()){
            cd.parameters.set_Item(key, parameters.get_Item(key));
        }
        return cd;
    }
    
    /**
     * Initializes a new instance of the ContentDisposition class.
     * 
     */
    public ContentDisposition() {
        // Marked as modified so that the first toString rebuilds the text from the parsed type and
        // parameters instead of returning the stored text.
        dispositionModified = true;
        serialized = StringDecoder.decode(new byte[]{});
        parse();
    }

    /**
     * Initializes a new instance of the ContentDisposition class with the specified disposition.
     * 
     * @param disposition
     *            The disposition.
     */
    public ContentDisposition(String disposition) {
        // Null is rejected up front because parse reads this text directly.
        if (disposition == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.dispositionModified = true;
        this.serialized = disposition;
        parse();
    }

    /**
     * Replaced on each parse, and created lazily by getParameters if it is still null.
     */
    private TrackingStringDictionary parameters;
    /**
     * Set on construction and whenever the type changes; it is one of the conditions that makes
     * toString rebuild the text.
     */
    private boolean dispositionModified;
    private boolean dirty;
    /**
     * The last parsed or generated header text, which toString returns as is while nothing has
     * been modified.
     */
    private String serialized;

    private void parse() {
        parameters = new TrackingStringDictionary();
        // A one-element array serves as an in/out position: readToken advances index[0] past the
        // type token, so parameter parsing starts right after it.
        int[] index = {0};
        dispositionType = HeaderParser.readToken(this.serialized, index, null);
        int temp = index[0];
        parameters.parseParameters(this.serialized, temp);
        // Cleared so that parameters read from the input do not count as edits.
        parameters.setModified(false);
    }

    private String dispositionType;

    /**
     * Gets or sets the type of the disposition.
     * 
     */
    public final String getDispositionType() {
        return dispositionType;
    }

    public final void setDispositionType(String value) {
        // Null and empty values are both rejected.
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.areEqual(value, StringHelper.Empty)) {
            throw new ArgumentException("This property cannot be set to an empty string.",
            StringDecoder.decode(new byte[]{}));
        }

        // Flags the header so it is rebuilt on the next toString.
        dispositionModified = true;
        dispositionType = value;
    }

    /**
     * Gets a collection of disposition parameters.
     * 
     */
    public final TrackingStringDictionary getParameters() {
        if (this.parameters == null) {
            this.parameters = new TrackingStringDictionary();
        }

        return this.parameters;
    }

    /**
     * Gets or sets the file name.
     * 
     */
    public final String getFileName() {
        // Reads the file-name parameter directly and, if it is absent, falls back to
        // ParameterDecoder.getValue over the whole parameter set.
        String value = this.getParameters().get_Item(StringDecoder.decode(new byte[]{}));
        if (value == null) {
            value = ParameterDecoder.getValue(StringDecoder.decode(new byte[]{}), this.getParameters());
        }

        String fileName = value;
        // Encoded words are decoded first; failing that, a charset-tagged parameter value is
        // decoded; plain values are returned unchanged.
        if (MimeHeaderCodec.isEncodedWord(fileName)) {
            return MimeHeaderCodec.decodeEncodedWords(fileName);
        } else if (MimeHeaderCodec.isEncodedParameter(fileName)) {
            return MimeHeaderCodec.decodeCharsetValue(fileName);
        } else {
            return fileName;
        }
    }

    public final void setFileName(String value) {
        // A null or empty name removes the parameter instead of storing an empty value.
        if (StringHelper.isNullOrEmpty(value)) {
            this.getParameters().remove(StringDecoder.decode(new byte[]{}));
        } else if (!MimeHeaderCodec.isSevenBitText(value, true)) {
            TextEncoding encoding = CodePageResolver.getEncoding(MimeHeaderCodec.defaultCodePage);
            String result = MimeHeaderCodec.encodeEncodedWords(value, encoding, true);
            this.getParameters().set_Item(StringDecoder.decode(new byte[]{}), result);
        } else {
            this.getParameters().set_Item(StringDecoder.decode(new byte[]{}), value);
        }
    }

    /**
     * Gets or sets the creation date.
     * 
     */
    public final Date getCreationDate() {
        return DateTime.toJava(getCreationDateTime());
    }

    DateTime getCreationDateTime() {
        // A missing parameter yields DateTime.MinValue. Otherwise the trimmed text is tried with
        // DateTime.tryParse and, on success, converted to universal time. If that fails,
        // HeaderParser.parseDate is tried, and any RuntimeException it throws also yields
        // MinValue.
        String dateString = this.getParameters().get_Item(StringDecoder.decode(new byte[]{}));
        if (dateString == null) {
            return DateTime.MinValue.Clone();
        }

        DateTime date = new DateTime();
        // tryParse writes its result into dates[0], which is then copied back into date.
        DateTime[] dates = {date};
        boolean parsed = DateTime.tryParse(StringHelper.trim(dateString, new char[]{}), dates);
        dates[0].CloneTo(date);
        if (parsed) {
            return date.toUniversalTime();
        }

        try {
            int[] dummy = {0};
            return HeaderParser.parseDate(dateString, dummy);
        } catch (RuntimeException exception) {
            return DateTime.MinValue.Clone();
        }
    }

    public final void setCreationDate(Date value) {
        this.setCreationDateTime(DateTime.fromJava(value));
    }

    void setCreationDateTime(DateTime value) {
        // The date is formatted by HeaderParser.formatDate and stored as a parameter string.
        String dateValue = HeaderParser.formatDate(value.Clone(), null);
        this.getParameters().set_Item(StringDecoder.decode(new byte[]{}), dateValue);
    }

    /**
     * Gets or sets the modification date.
     * 
     */
    public final Date getModificationDate() {
        return DateTime.toJava(getModificationDateTime());
    }

    DateTime getModificationDateTime() {
        // Follows the same lookup and parsing steps as the creation date, using its own parameter
        // key.
        String dateString = this.getParameters().get_Item(StringDecoder.decode(new byte[]{}));
        if (dateString == null) {
            return DateTime.MinValue.Clone();
        }

        DateTime date = new DateTime();
        DateTime[] dates = {date};
        boolean parsed = DateTime.tryParse(StringHelper.trim(dateString, new char[]{}), dates);
        dates[0].CloneTo(date);
        if (parsed) {
            return date.toUniversalTime();
        }

        try {
            int[] dummy = {0};
            return HeaderParser.parseDate(dateString, dummy);
        } catch (RuntimeException exception) {
            return DateTime.MinValue.Clone();
        }
    }

    public final void setModificationDate(Date value) {
        this.setModificationDateTime(DateTime.fromJava(value));
    }

    void setModificationDateTime(DateTime value) {
        String dateValue = HeaderParser.formatDate(value.Clone(), null);
        this.getParameters().set_Item(StringDecoder.decode(new byte[]{}), dateValue);
    }

    /**
     * Gets or sets the inline.
     * 
     */
    public final boolean getInline() {
        // Only an exact match with INLINE counts, so any other type, including null, reads as
        // false.
        return DispositionTypeNames.INLINE.equals(this.dispositionType);
    }

    public final void setInline(boolean value) {
        this.dispositionModified = true;
        // Passing false sets ATTACHMENT, so this setter always replaces the type.
        this.dispositionType = value ? DispositionTypeNames.INLINE : DispositionTypeNames.ATTACHMENT;
    }

    /**
     * Gets or sets the read date.
     * 
     */
    public final Date getReadDate() {
        return DateTime.toJava(getReadDateTime());
    }

    DateTime getReadDateTime() {
        String dateString = this.getParameters().get_Item(StringDecoder.decode(new byte[]{}));
        if (dateString == null) {
            return DateTime.MinValue.Clone();
        }

        DateTime date = new DateTime();
        DateTime[] dates = {date};
        boolean parsed = DateTime.tryParse(StringHelper.trim(dateString, new char[]{}), dates);
        dates[0].CloneTo(date);
        if (parsed) {
            return date.toUniversalTime();
        }

        try {
            int[] dummy = {0};
            return HeaderParser.parseDate(dateString, dummy);
        } catch (RuntimeException exception) {
            return DateTime.MinValue.Clone();
        }
    }

    public final void setReadDate(Date value) {
        this.setReadDateTime(DateTime.fromJava(value));
    }

    void setReadDateTime(DateTime value) {
        String dateValue = HeaderParser.formatDate(value.Clone(), null);
        this.getParameters().set_Item(StringDecoder.decode(new byte[]{}), dateValue);
    }

    /**
     * Gets or sets the size.
     * 
     */
    public final long getSize() {
        String value = this.getParameters().get_Item(StringDecoder.decode(new byte[]{}));
        // -1 stands for an absent size parameter.
        return value == null ? -1L : LongFormatter.parse(value);
    }

    public final void setSize(long value) {
        // The number is formatted with the invariant culture, so the digits do not depend on the
        // default locale.
        this.getParameters().set_Item(StringDecoder.decode(new byte[]{}), LongFormatter.format(value, CultureInfo.getInvariant()));
    }

    @Override
    public String toString() {
        // Rebuilds when there is no stored text, when the type has changed, or when the parameter
        // set reports edits.
        if (serialized == null || dispositionModified || parameters != null && parameters.isModified()) {
            TextBuffer writer = new TextBuffer();
            writer.append(dispositionType);
            // Each parameter adds "; key=" followed by its value; seven-bit values go through
            // HeaderParser.writeQuoted and others are written as they are.
            for (String key : getParameters().getKeyList()) {
                writer.append("; ");
                writer.append(key);
                writer.appendChar('=');
                String value = parameters.get_Item(key);
                if (MimeHeaderCodec.isSevenBitText(value, true)) {
                    HeaderParser.writeQuoted(value, writer);
                } else {
                    writer.append(value);
                }
            }

            // Caches the result and clears every flag, so repeated calls return the same text
            // without rebuilding. parameters is non-null here because the loop called
            // getParameters.
            this.serialized = writer.toString();
            this.dispositionModified = false;
            this.parameters.setModified(false);
            this.dirty = false;
        }
        return this.serialized;
    }
    
    @Override
    public boolean equals(Object value){
        if (value == null) {
            return false;
        }
        // Compares the serialized text of this header with the other object's toString, so any
        // object type can take part in the comparison.
        return StringHelper.compare(toString(), value.toString(), (short) 5) == 0;
    }
    
    @Override
    public int hashCode(){
        // Uses the same serialized text that equals compares, so it may also trigger a rebuild.
        return toString().hashCode();
    }
}
