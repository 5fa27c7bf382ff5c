/*
 * Static helpers for converting values to and from text and building XML text. Node kinds map to
 * prefix and namespace strings that XmlElementReader uses to match elements, and parseValue turns
 * element text into typed values. Date-times are converted between zones and formatted with the
 * invariant culture. toXmlString and buildXmlText each write through an XmlWriter over a
 * StringBuilderWriter into a TextBuffer, and dispose them innermost first. The only shared state
 * is the static strings and keywordTable, which are set once when the class loads.
 */
package com.aspose.email;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.types.TypeConverter;

import com.aspose.email.internal.helpers.Uri;
import com.aspose.email.internal.helpers.PlatformInfo;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.io.StringBuilderWriter;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.xml.XmlStreamReader;
import com.aspose.email.internal.xml.XmlReaderSettings;
import com.aspose.email.internal.ah.XmlWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.XmlException;
import com.aspose.email.system.io.MemoryStream;

class DataConverter
{
    /**
     * boolToText returns falseText for false and trueText for true.
     */
    static final String falseText = StringDecoder.decode(new byte[] {});
    static final String trueText = StringDecoder.decode(new byte[] {});
    /**
     * Returned by getTypeName; kinds 4 and 5 share typeNameFour.
     */
    static final String typeNameFour = StringDecoder.decode(new byte[] {});
    static final String typeNameSix = StringDecoder.decode(new byte[] {});
    static final String typeNameSeven = StringDecoder.decode(new byte[] {});
    static final String typeNameEight = StringDecoder.decode(new byte[] {});
    static final String typeNameNine = StringDecoder.decode(new byte[] {});
    static final String typeNameExtra = StringDecoder.decode(new byte[] {});
    static final String typeNameSpare = StringDecoder.decode(new byte[] {});
    /**
     * Returned by getLocalName, one constant for each kind from 1 to 10.
     */
    static final String localNameTwo = StringDecoder.decode(new byte[] {});
    static final String localNameOne = StringDecoder.decode(new byte[] {});
    static final String localNameThree = StringDecoder.decode(new byte[] {});
    static final String localNameFour = StringDecoder.decode(new byte[] {});
    static final String localNameFive = StringDecoder.decode(new byte[] {});
    static final String localNameSix = StringDecoder.decode(new byte[] {});
    static final String localNameSeven = StringDecoder.decode(new byte[] {});
    static final String localNameEight = StringDecoder.decode(new byte[] {});
    static final String localNameNine = StringDecoder.decode(new byte[] {});
    static final String localNameTen = StringDecoder.decode(new byte[] {});
    static final String localNameExtra = StringDecoder.decode(new byte[] {});
    static final String localNameSpare = StringDecoder.decode(new byte[] {});

    // Throws when the value is null or, for strings, empty
    static void requireNonNull(Object obj, String message)
    {
        // The flag empty is true when a value is present, so the throw below fires when it is
        // false.
        boolean empty;
        // A String is tested for emptiness; any other object is only tested for null.
        String str = com.aspose.email.internal.types.TypeConverter.asType(obj, String.class);

        if (str != null)
        {
            empty = !StringHelper.isNullOrEmpty(str);
        }
        else
        {
            empty = obj != null;
        }

        if (empty == false)
        {
            throw new AsposeArgumentNullException(message);
        }
    }

    static void checkCondition(boolean condition, String messageFormat, String message)
    {
        // Both arguments are formatted into the assertion message, so the message is built even
        // when the condition holds.
        DebugAssert.assertTrue(condition, StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { messageFormat, message }));
    }

    static String getTypeName(int nodeKind)
    {
        // Kinds 1, 2, 3 and 10 return inline literals, 4 and 5 share one constant, and 0,
        // negatives and values above 10 give StringHelper.EMPTY. XmlElementReader compares the
        // current prefix with this value and shows it as the prefix in error messages.
        switch (nodeKind)
        {
            case 1:
                return "";
            case 2:
                return "";
            case 3:
                return "";
            case 4:
            case 5:
                return typeNameFour;
            case 6:
                return typeNameSix;
            case 7:
                return typeNameSeven;
            case 8:
                return typeNameEight;
            case 9:
                return typeNameNine;
            case 10:
                return "";
            default:
                return StringHelper.EMPTY;
        }
    }

    static String getLocalName(int nodeKind)
    {
        // XmlElementReader compares the result with the current node's namespace URI and passes it
        // as the namespace for namespaced attribute lookups.
        switch (nodeKind)
        {
            case 0:
                return StringHelper.EMPTY;
            case 1:
                return localNameOne;
            case 2:
                return localNameTwo;
            case 3:
                return localNameThree;
            case 4:
                return localNameFour;
            case 5:
                return localNameFive;
            case 6:
                return localNameSix;
            case 7:
                return localNameSeven;
            case 8:
                return localNameEight;
            case 9:
                return localNameNine;
            case 10:
                return localNameTen;
            default:
                return StringHelper.EMPTY;
        }
    }

    static int parseKind(String name)
    {
        // lookup gives an index into keywordTable's nine entries; indices 0, 1 and 2 map in
        // reverse to kinds 3, 2 and 1, and indices 3 to 8 shift up by one. For example index 2
        // yields kind 1 and index 5 yields kind 6; any other result yields 0, and kind 10 is never
        // produced.
        switch (keywordTable.lookup(name))
        {
            case 0:
                return 3;
            case 1:
                return 2;
            case 2:
                return 1;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 8;
            case 8:
                return 9;
            default:
                return 0;
        }
    }

    static <T> T parseValue(String value, Class<T> type)
    {
        // Enum targets come back boxed as an Integer; the cast to T is unchecked, so a mismatched
        // T fails only where the caller uses the value.
        if (com.aspose.email.internal.types.TypeConverter.toType(type).isEnum())
        {
            return (T)Integer.valueOf((int)com.aspose.email.system.Enum.parse(com.aspose.email.internal.types.TypeConverter.toType(type), value,
                    Boolean.valueOf(false)));
        }
        else
        {
            // Other target types go through changeType with the invariant culture, so parsing does
            // not depend on the machine's locale.
            return (T)com.aspose.email.internal.helpers.Base64Encoder.changeType(value, com.aspose.email.internal.types.TypeConverter.toType(type),
                    com.aspose.email.internal.globalization.CultureInfo.getInvariant());
        }
    }

    static String enumToString(com.aspose.email.system.Enum value)
    {
        return value.toString();
    }

    static String boolToText(boolean value)
    {
        return value ? trueText : falseText;
    }

    static String formatDateTime(DateTime dateTime)
    {
        // The base pattern is extended by the kind of the date-time before formatting.
        String format = StringDecoder.decode(new byte[] {});

        switch ((int)dateTime.getKind())
        {
            // Kind 2 appends a suffix; kind 0 and unlisted kinds keep the base pattern.
            case 1:
                format = StringHelper.concat(format, "");
                break;
            case 2:
                format = StringHelper.concat(format, StringDecoder.decode(new byte[] {}));
                break;
            case 0:
            default:
                break;
        }

        return dateTime.toString(format, com.aspose.email.internal.globalization.CultureInfo.getInvariant());
    }

    static DateTime convertTime(DateTime dateTime, CharsetInfo timeZone)
    {
        try
        {
            return timeZone.convert(dateTime.Clone());
        }
        catch (AsposeArgumentException e)
        {
            // Only AsposeArgumentException is translated: it becomes an AutodiscoverException
            // naming the formatted time and the source zone id, with the original as cause. Other
            // exceptions propagate unchanged.
            String errorMessage = StringHelper.format("Unable to convert {0} from {1} to {2}.",
                    new Object[] { formatDateTime(dateTime.Clone()), timeZone.getId(), StringDecoder.decode(new byte[] {}) });
            throw new AutodiscoverException(errorMessage, e);
        }
    }

    static String normalizeTime(DateTime dateTime, CharsetInfo targetTimeZone)
    {
        // Each branch fills this through CloneTo before it is formatted.
        DateTime normalizedTime = new DateTime();

        switch ((int)dateTime.getKind())
        {
            // Kind 0 converts to targetTimeZone, kind 2 to the local zone from TimeZoneLookup, and
            // kind 1 or any other kind is used as given; conversion failures surface as
            // convertTime's AutodiscoverException.
            case 0:
                DataConverter.convertTime(dateTime.Clone(), targetTimeZone).CloneTo(normalizedTime);
                break;
            case 2:
                DataConverter.convertTime(dateTime.Clone(), TimeZoneLookup.getLocalZone()).CloneTo(normalizedTime);
                break;
            case 1:
            default:
                dateTime.CloneTo(normalizedTime);
                break;
        }

        return normalizedTime.toString(StringDecoder.decode(new byte[] {}), com.aspose.email.internal.globalization.CultureInfo.getInvariant());
    }

    private static void writeHeader(XmlWriter writer, String autodiscoverVersion, boolean writeAutodiscoverVersion)
    {
        // Opens an element and writes its attributes but leaves it open; the caller must write the
        // matching end element after the child nodes, as toXmlString does.
        writer.writeStartElement(StringDecoder.decode(new byte[] {}));
        writer.writeAttributeString(StringDecoder.decode(new byte[] {}), autodiscoverVersion);
        // The thread id and the UTC time of writing make the attribute values differ from call to
        // call.
        writer.writeAttributeString(StringDecoder.decode(new byte[] {}), "" + ThreadSlot.currentThreadId());
        writer.writeAttributeString(StringDecoder.decode(new byte[] {}),
                DateTime.getUtcNow().toString("", com.aspose.email.internal.globalization.DateTimeFormatInfo.getInvariantInfo()));

        // One more attribute with a fixed value, written only when the flag is set.
        if (writeAutodiscoverVersion)
        {
            writer.writeAttributeString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
    }

    static String toXmlString(MemoryStream stream)
    {
        TextBuffer contentBuffer = new TextBuffer();
        XmlReaderSettings readerSettings = new XmlReaderSettings();

        // Whitespace and processing instructions are ignored by the reader, so the copy below
        // leaves them out.
        readerSettings.setConformanceLevel(1);
        readerSettings.setIgnoreWhitespace(true);
        readerSettings.setIgnoreProcessingInstructions(true);
        readerSettings.setCheckCharacters(false);

        // The caller's position is saved and the stream rewound so the whole content is read; the
        // position is set back after either the copy or the fallback.
        long initialStreamPosition = stream.getPosition();
        stream.setPosition(0L);

        try
        {
            XmlStreamReader xmlReader = XmlStreamReader.create(stream, readerSettings);

            try
            {
                StringBuilderWriter stringWriter = new StringBuilderWriter(contentBuffer);

                try
                {
                    XmlWriter xmlWriter = new XmlWriter(stringWriter);

                    try
                    {
                        xmlWriter.setFormatting(1);

                        // The header element wraps every copied node and is closed by
                        // writeEndElement after the loop.
                        DataConverter.writeHeader(xmlWriter, "", true);

                        while (xmlReader.isEof() == false)
                        {
                            xmlWriter.writeNode(xmlReader, true);
                        }

                        xmlWriter.writeEndElement();
                        // The value of PlatformInfo.getVersion is written raw after the closing
                        // tag.
                        xmlWriter.writeRaw(PlatformInfo.getVersion());
                    }
                    finally
                    {

                        {
                            // Disposal runs innermost first: the XmlWriter, then the
                            // StringBuilderWriter, then the reader.
                            if (xmlWriter != null) xmlWriter.dispose();
                        }
                    }
                }
                finally
                {
                    if (stringWriter != null) stringWriter.dispose();
                }
            }
            finally
            {
                if (xmlReader != null) xmlReader.dispose();
            }
        }

        catch (XmlException e)
        {
            // Not well-formed XML: fall back to the raw text of the stream
            contentBuffer.setLength(0);
            // Partial XML output was just cleared; rewinding lets the raw text cover the whole
            // stream.
            stream.setPosition(0L);
            // Decodes bytes 0 to getLength() of the stream's buffer with
            // TextEncoding.getInstance(), whatever the saved position was.
            contentBuffer.append(TextEncoding.getInstance().getString(stream.getBuffer(), 0, (int)stream.getLength()));
        }

        // Restore the position of the input stream
        stream.setPosition(initialStreamPosition);

        return contentBuffer.toString();
    }

    /**
     * Wraps content in a new element carrying thread id and UTC time attributes and closes it
     * here, unlike writeHeader; no stream is read.
     */
    static String buildXmlText(String content)
    {
        TextBuffer contentBuffer = new TextBuffer();

        // Initialize a new string writer
        StringBuilderWriter stringWriter = new StringBuilderWriter(contentBuffer);

        try
        {
            // Create the XML writer on top of the string writer
            XmlWriter xmlWriter = new XmlWriter(stringWriter);

            try
            {
                xmlWriter.setFormatting(1);

                xmlWriter.writeStartElement(StringDecoder.decode(new byte[] {}));
                xmlWriter.writeAttributeString(StringDecoder.decode(new byte[] {}), "" + ThreadSlot.currentThreadId());
                xmlWriter.writeAttributeString(StringDecoder.decode(new byte[] {}),
                        DateTime.getUtcNow().toString("", com.aspose.email.internal.globalization.DateTimeFormatInfo.getInvariantInfo()));
                xmlWriter.writeRaw(PlatformInfo.getVersion());

                // content goes through writeString, while the version strings around it are
                // written raw.
                xmlWriter.writeString(content);

                xmlWriter.writeRaw(PlatformInfo.getVersion());

                xmlWriter.writeEndElement();

                xmlWriter.writeRaw(PlatformInfo.getVersion());
            }
            finally
            {
                if (xmlWriter != null) xmlWriter.dispose();
            }
        }
        finally
        {
            if (stringWriter != null) stringWriter.dispose();
        }

        // Return the string built
        return contentBuffer.toString();
    }

    static String getStringValue(ResponseFault fault)
    {
        return fault.getDescription();
    }

    static String getContent(ResponseSettings settings, MemoryStream xmlResponse)
    {
        // When hasXmlContent is set the response stream is reformatted; otherwise a fixed text is
        // wrapped by buildXmlText and xmlResponse is not read.
        return settings.hasXmlContent() ? DataConverter.toXmlString(xmlResponse) : DataConverter.buildXmlText(StringDecoder.decode(new byte[] {}));
    }

    static String getBodyText(ResponseSettings settings)
    {
        return settings.getBodyText();
    }

    static ResponseSettings getSettings(RequestResult result)
    {
        return result.getSettings();
    }

    static boolean isStreamBased(ResponseSettings settings)
    {
        return settings.isStreamBased();
    }

    static String extractDomain(String emailAddress)
    {
        // The split must give exactly two parts with a non-empty second one. For example user@host
        // yields host, while a@b@c gives three parts and a@ has no domain, so both throw
        // FormatException.
        String[] emailParts = StringHelper.split(emailAddress, '@');

        if (emailParts.length != 2 || StringHelper.isNullOrEmpty(emailParts[1]))
        {
            throw new FormatException("The e-mail address is formed incorrectly.");
        }

        return emailParts[1];
    }

    static Uri stripSuffix(Uri recipient)
    {
        String addressLine = recipient.getValue();

        // When the marker occurs, the new Uri keeps only the text before its first occurrence;
        // otherwise it holds the full value.
        int smtpIndex = StringHelper.indexOf(addressLine, StringDecoder.decode(new byte[] {}), (short)5);

        if (smtpIndex != -1)
        {
            return new Uri(StringHelper.substring(addressLine, 0, smtpIndex));
        }

        // Nothing to strip
        return new Uri(addressLine);
    }

    /**
     * Lookup table for parseKind; the order of its nine entries fixes the indices parseKind
     * remaps, so reordering them changes the parsed kinds.
     */
    private static final CaseMapper keywordTable = new CaseMapper(
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));
}
