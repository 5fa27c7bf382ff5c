/*
 * Holds one element of the tag tree that HtmlTokenizer builds from raw bytes, and reads the
 * element's inner text in several typed forms. For the items it adds under a first-level node, the
 * tokenizer sets start to the offset just past the opening tag and end to the offset of the
 * matching closing tag. Every read method first copies the bytes from start up to end through
 * readText and then converts that string: to an int, Base64 bytes, a boolean or flag through the
 * typeCodes table, a date, or an HTML-decoded stream. readStringArray and readAddresses instead
 * wrap the string into an XML document and read attribute values from its elements.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.xml.XmlStreamReader;
import com.aspose.email.internal.helpers.ArrayCopier;
import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.globalization.DateTimeFormatInfo;
import com.aspose.email.internal.io.LineReader;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/// <summary>
/// Node of the parsed tag tree; start and end are offsets of its text in the raw data.
/// </summary>
class HtmlNode {
    /**
     * Filled by HtmlTokenizer.parse; findChild searches it in insertion order.
     */
    private final List<HtmlNode> children = new List<HtmlNode>();

    /**
     * Offset in the raw data where the text begins and, for end, where it stops (exclusive); both
     * stay 0 unless the tokenizer sets them, which makes every read return empty text.
     */
    public int start = 0;
    public int end = 0;

    private String name;

	/**
	 * Name of the tag.
	 */
    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    /**
     * Built by the tokenizer; a repeated attribute name keeps only its last value.
     */
    private Dictionary<String, String> attributes;

    public final Dictionary<String, String> getAttributes() {
        return attributes;
    }

    public final void setAttributes(Dictionary<String, String> value) {
        attributes = value;
    }

    private boolean selfClosing;

    /// <summary>
    /// Whether tag is self closing (e.g. &lt;tag /&gt;)
    /// </summary>
    public final void setSelfClosing(boolean value) {
        selfClosing = value;
    }

    /// <summary>
    /// Children.
    /// </summary>
    public final List<HtmlNode> getChildren() {
        return children;
    }

    /**
     *  <summary>
     * Extract text of the element
     *             .</summary>
     *
     * @param data
     * Raw data
     * @return Text of the element
     */
    public final String readText(byte[] data) {
        // Requires start <= end <= data.length; a negative length or an out-of-range copy fails
        // here.
        byte[] textByte = new byte[end - start];
        ArrayCopier.copy(Array.boxing(data), start, Array.boxing(textByte), 0, textByte.length);

        // Bytes are turned into a string with the default text encoding, not with any charset
        // declared in the document.
        return TextEncoding.getDefault().getString(textByte);
    }

    /**
     *  <summary>
     * Decode the text of the element and return it as a stream
     *             .</summary>
     *
     * @param data
     * Raw data
     * @return Stream
     */
    public final Stream openStream(byte[] data) {
        byte[] textByte = new byte[this.end - this.start];
        ArrayCopier.copy(Array.boxing(data), this.start, Array.boxing(textByte), 0, textByte.length);

        // Entities in the text are HTML-decoded and the result is encoded back to bytes with the
        // same default encoding.
        String htmlText = HttpUtility.decode(TextEncoding.getDefault().getString(textByte));
        return new MemoryStream(TextEncoding.getDefault().getBytes(htmlText));
    }

    /**
     * Returns 0 when the text is not a valid integer, so a stored 0 and unparsable text look the
     * same.
     */
    public final int readInt(byte[] data) {
        String str = this.readText(data);
        int retInt32Result = 0;

        {
            retInt32Result = 0;
            int[] tempOutIntArg = new int[1];
            if (IntFormatter.tryParse(str, tempOutIntArg)) {
                retInt32Result = tempOutIntArg[0];
            }
        }
        return retInt32Result;
    }

    /**
     * Returns null for empty text; otherwise the text is treated as Base64.
     */
    public final byte[] readBytes(byte[] data) {
        byte[] value = null;
        String b64 = this.readText(data);
        if (!StringHelper.isNullOrEmpty(b64)) {
            value = Base64Encoder.decode(b64);
        }

        return value;
    }

    /**
     * Entries 0 and 2 of typeCodes (entry 2 is "1") give true and entries 1 and 3 (entry 3 is "0")
     * give false; any text not in the table also gives false.
     */
    public final boolean readBool(byte[] data) {
        String str = this.readText(data);
        switch (typeCodes.indexOf(str)) {
            case 0:
                return true;
            case 1:
                return false;
            case 2:
                return true;
            case 3:
                return false;
            default:
                return false;
        }
    }

    /**
     * Unlike readBool, the text is normalized first and entries 2 and 4 mean true, 3 and 5 mean
     * false; anything else is false.
     */
    public final boolean readFlag(byte[] data) {
        String str = this.readText(data);
        switch (typeCodes.indexOf(StringHelper.normalize(str))) {
            case 2:
                return true;
            case 3:
                return false;
            case 4:
                return true;
            case 5:
                return false;
            default:
                return false;
        }
    }

    /**
     * Empty text yields DateTime.MinValue instead of a parse attempt.
     */
    public final DateTime readDate(byte[] data) {
        String date = this.readText(data);
        if (StringHelper.isNullOrEmpty(date)) {
            return DateTime.MinValue;
        }

        DateTime dt = DateTime.parseExact(date, new String[]{}, DateTimeFormatInfo.getInstance(), 0);
        // A parsed value with kind 0 is re-tagged with kind 1 and copied back into dt.
        if (dt.getKind() == 0L) {
            DateTime.specifyKind(dt.Clone(), 1L).CloneTo(dt);
        }

        return dt;
    }

    /**
     * Linear scan returning the first child whose name matches, or null; the tokenizer calls this
     * repeatedly while parsing.
     */
    public final HtmlNode findChild(String name) {
        for (HtmlNode child : this.getChildren()) {
            if (StringHelper.areEqual(child.getName(), name)) {
                return child;
            }
        }

        return null;
    }

    // wraps the text into a document and reads one attribute of each element
    final String[] readStringArray(byte[] data) {
        String value = this.readText(data);

        List<String> lst = new List<String>();

        // The element text is inserted into a format template so that the XML reader sees a
        // complete document.
        String str = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{value});
        XmlStreamReader pr = XmlStreamReader.create(new LineReader(str));

        while (pr.read()) {
            // Node type 1 is an element; elements without attributes add nothing.
            if (pr.getNodeType() == 1) {
                if (pr.getAttributeCount() > 0) {
                    String key = null;
                    if (pr.moveToAttribute(StringDecoder.decode(new byte[]{}))) {
                        key = pr.getValue();
                    }
                    // A null entry is still added when the element lacks the wanted attribute, so
                    // the array keeps one slot per attributed element.
                    lst.addItem(key);
                }
            }
        }

        return lst.toArray(new String[0]);
    }

    // wraps the text into a document and reads an address from the attributes of each element
    final List<MapiElectronicAddress> readAddresses(byte[] data) {
        String value = this.readText(data);

        List<MapiElectronicAddress> lst = new List<MapiElectronicAddress>();

        String str = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{value});
        XmlStreamReader pr = XmlStreamReader.create(new LineReader(str));

        while (pr.read()) {
            if (pr.getNodeType() == 1) {
                if (pr.getAttributeCount() > 0) {
                    String ftype = null;
                    String address = null;
                    String name = null;

                    if (pr.moveToAttribute(StringDecoder.decode(new byte[]{}))) {
                        // Only the fourth entry of typeCodes maps to a fixed address type; any
                        // other value gives an empty type.
                        switch (typeCodes.indexOf(pr.getValue())) {
                            case 3:
                                ftype = StringDecoder.decode(new byte[]{});
                                break;
                            default:
                                ftype = "";
                                break;
                        }
                    }
                    if (pr.moveToAttribute(StringDecoder.decode(new byte[]{}))) {
                        address = pr.getValue();
                    }
                    if (pr.moveToAttribute(StringDecoder.decode(new byte[]{}))) {
                        name = pr.getValue();
                    }
                    // With no name attribute the address doubles as the display name (both may be
                    // null).
                    if (name == null) {
                        name = address;
                    }

                    lst.addItem(new MapiElectronicAddress(address, ftype, name));
                }
            }
        }

        return lst;
    }

    @Override
    public String toString() {
        return this.getName();
    }

    /**
     * Six codes looked up by index in readBool, readFlag and readAddresses; positions 2 and 3 are
     * "1" and "0", the others come from decoded strings.
     */
    private static final CaseMapper typeCodes = new CaseMapper(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "1", "0", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
