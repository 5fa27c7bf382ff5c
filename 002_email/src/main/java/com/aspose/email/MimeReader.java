/*
 * Parses a MIME stream into a tree of entities. readEntity() reads the root through the recursive
 * readEntity(byte[]), which reads headers, picks the boundary for the level, reads and
 * transfer-decodes the body, and then reads child parts until the parser reports a closing
 * boundary. The reader keeps state across that recursion: the root boundary recorded on the first
 * call, and the charset resolved from the latest content type, which later parts reuse when they
 * name none. Top-level bodies without multipart structure are scanned by parseParts and
 * collectParts for inline uuencoded blocks, which become separate parts. dispose() releases the
 * parser, and readEntity() then throws.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.b.ObjectDisposer;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.PlatformInfo;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

class MimeReader implements IDisposable
{
    /**
     * Header-byte encoding that turns content-type header data into text and encodes boundary
     * strings into the bytes the parser matches.
     */
    final static TextEncoding SHARED_BUFFER = TextEncoding.getHeaderInstance();
    private MultipartReader parser;
    private TextEncoding defaultBuffer;
    /**
     * Charset from the most recent content type that named a known one. It is not reset between
     * parts, so a part without a usable charset keeps the earlier value, and whenever it is set it
     * wins over defaultBuffer.
     */
    private TextEncoding resolvedBuffer;
    /**
     * Boundary bytes of the root entity, captured once while pendingRoot is set; child levels
     * compare their boundary against it to decide when to stop reading.
     */
    private byte[] rootBoundary;
    private boolean pendingRoot;
    private boolean disposed;

    public MimeReader(Stream stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (!stream.canRead())
        {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }
        // A stream already read to its end, including an empty one, is rewound so parsing starts
        // at byte 0; a stream at any other position is parsed from where it is.
        if (stream.getPosition() == stream.getLength())
        {
            stream.seek(0L, 0);
        }

        parser = new MultipartReader(stream);
    }

    public MimeReader(Stream stream, TextEncoding defaultBuffer)
    {
        this(stream);
        // A null encoding leaves defaultBuffer unset, so header decoding then relies only on
        // charsets found in content types.
        if (defaultBuffer != null)
        {
            this.setDefaultBuffer(defaultBuffer);
        }
    }

    final MultipartReader getParser() { return parser; }
    final void setDefaultBuffer(TextEncoding value) { this.defaultBuffer = value; }

    private boolean isFinished()
    {
        // Also true after release() sets parser to null, which makes readEntity(byte[]) return
        // null.
        return (parser == null) || parser.isEndOfStream();
    }

    public final void dispose()
    {
        release(true);
        ObjectDisposer.suppressFinalize(this);
    }

    public final MultipartEntity readEntity()
    {
        if (disposed)
        {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(StringDecoder.decode(new byte[]{}));
        }
        // Arms root-boundary capture for the first level of the recursive read; readEntity(byte[])
        // clears it after one use.
        pendingRoot = true;
        // With a null boundary the recursive reader returns only MultipartEntity instances or
        // null, so the cast holds.
        MultipartEntity result = (MultipartEntity) readEntity(null);
        // Whatever follows the root entity up to the end of the stream is read without a boundary,
        // decoded with the root's transfer encoding, and attached as the root's content only when
        // it is non-empty.
        Stream rawBody = parser.readPart(null);
        if (rawBody != null)
        {
            MemoryStream data = (MemoryStream) decodeStream(rawBody, result.getHeaders());
            if (data != null && (data.getLength() > 0))
            {
                result.setContentStream2(data);
            }
        }
        return result;
    }

    final HeaderCollection readHeaders()
    {
        final List<NamedData> headers = new List<NamedData>();
        // Saved so the parser can be put back when no header line is found.
        int pos = parser.getPosition();
        while (!parser.isEndOfStream())
        {
            NamedData header = parser.readHeader();
            if (header == null)
            {
                break;
            }
            headers.addItem(header);
        }

        if (headers.size() == 0)
        {
            // With no headers the position is restored, so the following readPart starts at the
            // same offset.
            parser.setPosition(pos);
        }

        HeaderCollection result = new HeaderCollection();

        // The first matching header is parsed as a content type to pick the charset
        NamedData firstHeader = headers.find(new Predicate<NamedData>()
        {
            public boolean isValid(NamedData obj)
            {
                return NamedData.isNameValid(obj);
            }

            public boolean invoke(NamedData obj)
            {
                return isValid(obj);
            }
        });

        if (firstHeader != null)
        {
            String contentType = SHARED_BUFFER.decode(firstHeader.getData());
            ContentType type = new ContentType(contentType);
            TextEncoding charsetEncoding = null;
            TextEncoding[] encodingHolder = new TextEncoding[]{charsetEncoding};
            // tryGetEncodingByName reports through the one-element array, and the local is
            // refreshed from it after the call.
            boolean found = CodePage2.tryGetEncodingByName(type.getCharSet(), encodingHolder);
            charsetEncoding = encodingHolder[0];
            // A known charset replaces resolvedBuffer; otherwise a non-null defaultBuffer does,
            // and with neither, the value from an earlier part stays.
            if (found)
            {
                resolvedBuffer = charsetEncoding;
            }
            else if (defaultBuffer != null)
            {
                resolvedBuffer = defaultBuffer;
            }
        }

        for (NamedData header : headers)
        {
            // A header whose value raises FormatException is left out of the result, and the
            // remaining headers are still added.
            try
            {
                TextEncoding current = resolvedBuffer == null ? defaultBuffer : resolvedBuffer;
                result.addParsedValue(header, current);
            }
            catch (FormatException ignored)
            {
            }
        }
        return result;
    }

    /**
     * Reads one entity at the current position, with boundary as the delimiter of the enclosing
     * level or null at the top level. It returns null when the stream is finished, when the
     * skipped delimiter was the closing one, or when a nested entity has neither headers nor
     * content. Multipart content recurses into this method once per child.
     */
    final MimeHeaderCodec readEntity(byte[] boundary)
    {
        if (isFinished())
        {
            return null;
        }
        if (boundary != null)
        {
            // Moves past the parent's delimiter; if it was the closing form, no further sibling
            // exists and the null ends the parent's loop.
            parser.skipBoundary(boundary);
            if (parser.isBoundaryEnd())
            {
                return null;
            }
        }
        HeaderCollection headers = readHeaders();
        // tryCast gives null when the value of header id 8 is not a ContentType, and the entity is
        // then treated as having no content type.
        ContentType contentType = TypeConverter.tryCast(headers.getFirstValue(NameIndexTable.getNameById(8)), ContentType.class);

        // The level's own boundary applies only to a content type with a non-empty boundary whose
        // media type has the required prefix. Otherwise the parent's boundary is kept, so a leaf
        // part is read up to its parent's delimiter.
        byte[] currentBoundary = (contentType == null)
                || StringHelper.isNullOrEmpty(contentType.getBoundary())
                || !StringHelper.startsWith(contentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short)5)
                ? boundary
                : SHARED_BUFFER.encode(contentType.getBoundary());

        // Only the first entity read after readEntity() records its boundary; every nested call
        // finds pendingRoot cleared.
        if (pendingRoot)
        {
            rootBoundary = currentBoundary;
            pendingRoot = false;
        }

        // For one specific media type at the top level with no declared boundary, the boundary is
        // taken from the data by detectBoundary.
        boolean forceLenientParsing = (contentType != null)
                && StringDecoder.decode(new byte[]{}).equals(contentType.getMediaType())
                && (boundary == null)
                && (currentBoundary == null);

        if (forceLenientParsing)
        {
            currentBoundary = parser.detectBoundary();
        }

        // Body bytes up to currentBoundary are read and decoded per the transfer-encoding header
        // before any child is parsed.
        Stream content = decodeStream(parser.readPart(currentBoundary), headers);

        boolean isMultipart = (contentType != null)
                && StringHelper.startsWith(contentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short)5);

        // False only for that specific media type when it carries no boundary, which keeps it out
        // of the multipart branch unless scanParts applies.
        boolean hasBoundary = !((contentType != null)
                && StringDecoder.decode(new byte[]{}).equals(contentType.getMediaType())
                && StringHelper.isNullOrEmpty(contentType.getBoundary()));

        // True when a boundary was detected for the specific media type at the top level, letting
        // it be read as multipart without a declared boundary.
        boolean scanParts = (contentType != null)
                && StringDecoder.decode(new byte[]{}).equals(contentType.getMediaType())
                && (boundary == null)
                && (currentBoundary != null)
                && (currentBoundary.length > 0);

        if ((isMultipart && hasBoundary) || scanParts)
        {
            List<MimeHeaderCodec> parts = new List<MimeHeaderCodec>();
            // Each child is read with this level's boundary; the loop ends at stream end or when
            // the parser flags a closing boundary.
            while (!isFinished() && !this.parser.isBoundaryEnd())
            {
                MimeHeaderCodec part = readEntity(currentBoundary);
                String childBoundary = (part == null) || (part.getContentType() == null)
                        ? null
                        : part.getContentType().getBoundary();
                // Null children, such as the result of meeting the closing delimiter, are dropped.
                if (part != null)
                {
                    parts.addItem(part);
                }
                if (this.parser.isBoundaryEnd())
                {
                    if ((currentBoundary != null) && (rootBoundary != null))
                    {
                        // When regionMatchesBytes finds rootBoundary at offset 0 of
                        // currentBoundary, the closing boundary ends this level at once.
                        boolean isDescendantBoundary = ByteUtils.regionMatchesBytes(currentBoundary, 0, rootBoundary);
                        if (isDescendantBoundary)
                        {
                            break;
                        }
                    }
                    // Otherwise the end flag stays set only when peekBoundary does not find
                    // currentBoundary ahead, so a closing boundary from a nested level does not
                    // end this one while its own delimiter still follows.
                    this.parser.setBoundaryEnd(!this.parser.peekBoundary(currentBoundary));
                }
            }
            // Cleared so the parent level's loop does not stop on this level's closing boundary.
            this.parser.setBoundaryEnd(false);

            if (boundary != null)
            {
                // contentType is non-null here, because a nested call reaches this branch only
                // through isMultipart; scanParts needs a null boundary.
                if ((parts.size() == 0) && (contentType.getBoundary() == null))
                {
                    // A nested multipart with no parts and no boundary parameter, whose
                    // Content-Disposition (header id 4) has a specific disposition type, is
                    // rewritten as a single leaf entity with a new media type that keeps its
                    // decoded content.
                    ContentDisposition disposition = TypeConverter.tryCast(headers.getFirstValue(NameIndexTable.getNameById(4)), ContentDisposition.class);
                    boolean isAttachment = (disposition != null) && disposition.getDispositionType().equals(StringDecoder.decode(new byte[]{}));
                    if (isAttachment)
                    {
                        contentType.setMediaType(StringDecoder.decode(new byte[]{}));
                        headers.set(NameIndexTable.getNameById(8), contentType.toString());
                        MimeEntity stub = new MimeEntity(headers);
                        stub.setContentStream(content);
                        return stub;
                    }
                }

                // Nested multiparts become MultipartBody; only the root becomes MultipartEntity,
                // which can also keep preamble content.
                return new MultipartBody(headers, parts);
            }

            MultipartEntity multipart = new MultipartEntity(headers, parts);
            if ((content != null) && (content.getLength() > 0))
            {
                multipart.setContentStream2(content);
            }
            return multipart;
        }

        // For a top-level body that is not multipart, inline blocks found by collectParts become
        // its parts. Without any blocks, the body stays as the content of a single
        // MultipartEntity.
        if (boundary == null)
        {
            List<MimeHeaderCodec> parts = collectParts(content, headers);
            if ((parts == null) || (parts.size() == 0))
            {
                MultipartEntity stub = new MultipartEntity(headers);
                MultipartEntity result = stub;
                if ((result != null) && (content != null) && (content.getLength() > 0))
                {
                    result.setContentStream(content);
                }
                return result;
            }
            headers.set_Item(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            MultipartEntity stub = new MultipartEntity(headers, parts);
            return stub;
        }

        final MimeEntity result;
        // A nested part with no headers and no content yields null, which the parent loop skips.
        if (headers.size() > 0 || (content != null && (content.getLength() > 0)))
        {
            result = new MimeEntity(headers);
        }
        else
        {
            result = null;
        }

        if ((result != null) && (content != null) && (content.getLength() > 0))
        {
            result.setContentStream(content);
        }
        return result;

    }

    /**
     * Disposes the parser only when called from dispose(). The first call sets parser to null and
     * every call sets disposed, so repeated calls do nothing more.
     */
    protected void release(boolean disposing)
    {
        if (!disposed)
        {
            if (disposing)
            {
                parser.dispose();
            }
            parser = null;
        }

        disposed = true;
    }

    /**
     * Returns a new MemoryStream holding the decoded body when the transfer-encoding header maps
     * to a filter and stream is non-null. In that case the source is disposed even if decoding
     * throws. Otherwise the input is returned as is, including null.
     */
    private static Stream decodeStream(Stream stream, HeaderCollection headers)
    {
        int encoding = encodingCode(headers.get_Item(NameIndexTable.getNameById(7)));
        ContentTransformer filter = CodecFactory.createFilter(encoding);
        Stream output;
        if ((filter != null) && (stream != null))
        {
            output = new MemoryStream();
            try
            {
                filter.transform(stream, output);
            }
            catch (DecodeException strict)
            {
                // Decoding errors are tolerated only for codec 5
                if (encoding != 5)
                {
                    throw strict;
                }
            }
            finally
            {
                if (stream != null)
                {
                    stream.dispose();
                }
            }
            // Rewound so callers read from the start; for codec 5 this includes any output written
            // before a decode error.
            output.seek(0L, 0);
            return output;
        }
        return stream;
    }

    private static void writeLine(Stream stream, String value)
    {
        // Appends the platform newline before encoding with the line encoding, so the written line
        // ending depends on the platform.
        byte[] bytes = TextEncoding.getLineInstance().encode(StringHelper.concat(new String[] {value, PlatformInfo.getNewLine()}));
        stream.write(bytes, 0, bytes.length);
    }

    // Splits the text into the leading part and the encoded blocks, decoding each block
    static Dictionary<String, Stream> parseParts(Stream stream)
    {
        final char[] trimChar = new char[] { };
        // Closed blocks of the second kind; each is uudecoded and keyed by its file name.
        List<Stream> ends = new List<Stream>();
        Stream region = null;
        List<Stream> begins = new List<Stream>();
        // Text before the first marker line. It is set to null at that marker and never recreated,
        // so begins holds at most one stream.
        Stream context = new MemoryStream();
        // Closed blocks of the first kind; only the first of them is decoded.
        List<Stream> middles = new List<Stream>();
        Stream inside = null;
        String previous = StringHelper.EMPTY;
        StreamReader reader = new StreamReader(stream);
        while (!reader.getEndOfStream())
        {
            String line = reader.readLine();
            // Scanning stops at the first line that is not seven-bit text, and any block still
            // open then is dropped.
            if (!MimeHeaderCodec.isSevenBitText(line, true)) {
                break;
            }
            if (line == null) {
                continue;
            }
            // A marker line opens a new block, and the reassignment below discards whichever block
            // was still open.
            if (StringCipher.startsWith(line, StringDecoder.decode(new byte[]{}), 66))
            {
                if ((context != null) && (context.getLength() > 0))
                {
                    begins.addItem(context);
                }
                context = null;
                String contents = StringHelper.substring(line, StringDecoder.decode(new byte[]{}).length());
                // The text after the marker chooses the kind of block.
                if (StringHelper.startsWithOrdinal(contents, StringDecoder.decode(new byte[]{})))
                {
                    region = null;
                    inside = new MemoryStream();
                }
                else
                {
                    inside = null;
                    region = new MemoryStream();
                }
            }
            // The marker line and every following line, including the terminator, go into the open
            // block.
            if (context != null)
            {
                writeLine(context, line);
            }
            else if (inside != null)
            {
                writeLine(inside, line);
            }
            else if (region != null)
            {
                writeLine(region, line);
            }

            // A block closes on a line that trims to the terminator right after a line that trims
            // to a backtick, which is the final empty line of a uuencoded body.
            if ((StringHelper.compareEquals(StringHelper.trimChars(line, trimChar), StringDecoder.decode(new byte[]{}), (short)5))
                    && (StringHelper.equalsOrdinal(StringHelper.trimChars(previous, trimChar), "`")))
            {
                if (inside != null)
                {
                    middles.addItem(inside);
                    inside = null;
                }
                if (region != null)
                {
                    ends.addItem(region);
                    region = null;
                }
            }

            previous = line;
        }

        Dictionary<String, Stream> result = new Dictionary<String, Stream>();
        // Nothing is returned unless at least one block closed, so leading text alone gives an
        // empty dictionary.
        if ((ends.size() > 0) || (middles.size() > 0))
        {
            if (begins.size() > 0)
            {
                begins.get_Item(0).seek(0L, 0);
                result.addItem(StringDecoder.decode(new byte[]{}), begins.get_Item(0));
            }
            if (middles.size() > 0)
            {
                middles.get_Item(0).seek(0L, 0);
                UuDecoder decoder = new UuDecoder();
                MemoryStream decoded = new MemoryStream();
                decoder.transform(middles.get_Item(0), decoded);
                middles.get_Item(0).close();
                decoded.seek(0L, 0);
                result.addItem(StringDecoder.decode(new byte[]{}), decoded);
            }
            for (Stream candidate : ends)
            {
                candidate.seek(0L, 0);
                UuDecoder decoder = new UuDecoder();
                MemoryStream decoded = new MemoryStream();
                decoder.transform(candidate, decoded);
                candidate.dispose();
                decoded.seek(0L, 0);
                String name = decoder.getFileName();
                int index = 0;
                // Duplicate names get a counter suffix: three blocks named a.txt become a.txt,
                // a.txt(1) and a.txt(2). A name equal to a reserved key is suffixed in the same
                // way.
                while (result.containsKey(name))
                {
                    index++;
                    name = StringHelper.concat(new String[] { decoder.getFileName(), "(", IntFormatter.toText(index), ")" });
                }
                result.addItem(name, decoded);
            }
        }
        return result;
    }

    /**
     * Turns the blocks found by parseParts into entities. It returns null when the stream is null,
     * when the headers carry any transfer-encoding value, or when no block closed.
     */
    static List<MimeHeaderCodec> collectParts(Stream stream, HeaderCollection headers)
    {
        if (stream == null)
        {
            return null;
        }

        String encoding = null;
        if (headers != null)
        {
            encoding = headers.get_Item(NameIndexTable.getNameById(7));
        }

        if (encoding != null)
        {
            return null;
        }

        Dictionary<String, Stream> records = parseParts(stream);
        if (records.size() == 0)
        {
            return null;
        }

        Stream begins = null;
        Stream ends = null;
        List<MimeHeaderCodec> result = new List<MimeHeaderCodec>();
        for (KeyValuePair<String, Stream> pair : records)
        {
            // Two reserved keys are held back and added after every named block.
            if (StringHelper.equalsOrdinal(pair.getKey(), StringDecoder.decode(new byte[]{})))
            {
                begins = pair.getValue();
                continue;
            }

            if (StringHelper.equalsOrdinal(pair.getKey(), StringDecoder.decode(new byte[]{})))
            {
                ends = pair.getValue();
                continue;
            }

            // Each other entry is a decoded block whose key is the name passed to setContent.
            MimeEntity part = new MimeEntity();
            part.setContent(pair.getValue(), pair.getKey(), StringDecoder.decode(new byte[]{}));
            result.addItem(part);
        }

        if ((begins != null) && (begins.getLength() > 0))
        {
            MimeEntity part = new MimeEntity();
            // The arguments passed to setContent for the leading text depend on whether the other
            // reserved entry holds data.
            if ((ends != null) && (ends.getLength() > 0))
            {
                part.setContent(begins, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            }
            else
            {
                part.setContent(begins, "", StringDecoder.decode(new byte[]{}));
            }
            result.addItem(part);
        }

        if ((ends != null) && (ends.getLength() > 0))
        {
            MimeEntity part = new MimeEntity();
            part.setContent(ends, "", StringDecoder.decode(new byte[]{}));
            result.addItem(part);
        }

        return result;
    }

    // Maps an encoding name to the codec id used by CodecFactory
    private static int encodingCode(String encoding)
    {
        if (encoding == null)
        {
            return -1;
        }

        // Lookup uses the trimmed, lower-cased name. For example, index 7 maps to codec 5, as do 6
        // and 8, and a name not in the list gives -1.
        switch (encodingNames.indexOf(StringHelper.toLower(StringHelper.trim(encoding))))
        {
            case 0:
                return 1;
            case 1:
                return 4;
            case 2:
                return 6;
            case 3:
                return 3;
            case 4:
                return 0;
            case 5:
                return 2;
            case 6:
            case 7:
            case 8:
                return 5;
            default:
                return -1;
        }
    }

    /**
     * Nine names whose positions 0 to 8 are the cases in encodingCode; reordering them changes
     * which codec each name selects.
     */
    private static final CaseMapper encodingNames = new CaseMapper(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
