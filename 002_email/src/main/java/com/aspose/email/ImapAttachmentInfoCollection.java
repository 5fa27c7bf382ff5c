/*
 * Builds a list of attachment descriptions from a parenthesized body-structure string. The package
 * constructor passes the raw text to parseBodyPart. That method reads it with ResponseTokenizer
 * and, for each nested list, recursively builds a child MimePartInfo under a ContentNode2,
 * labelling each part with an index string built from its parent's. The constructor then walks the
 * root's direct children and keeps those whose disposition type or media type matches fixed
 * decoded strings. For each one it adds an ImapAttachmentInfo with a name, a media type and a size
 * that decodedSize may scale. The public constructor leaves the collection empty.
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.LongFormatter;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.objectmodel.Collection;

public final class ImapAttachmentInfoCollection extends Collection<ImapAttachmentInfo> {

    public ImapAttachmentInfoCollection() {
        super();
    }

    /**
     * rawData must open with a list, or parseBodyPart returns a plain MimePartInfo and the cast
     * below throws ClassCastException. Only the root's direct children are examined, so parts
     * nested inside an inner multipart are not added.
     */
    ImapAttachmentInfoCollection(String rawData, String index) {
        this();
        for (MimePartInfo part : ((ContentNode2) parseBodyPart(rawData, index)).getParts()) {
            // When the transfer encoding equals a fixed decoded string, the size is scaled by
            // decodedSize, so 1000 becomes 750. A null or any other encoding keeps the raw size.
            long calculatedSize = StringDecoder.decode(new byte[]{}).equals(part.getTransferEncoding()) ? decodedSize(part.getSize()) : part.getSize();

            // A matching disposition type takes priority, and the name is taken from the
            // disposition's file name.
            if ((part.getContentDisposition() != null) && StringDecoder.decode(new byte[]{}).equals(part.getContentDisposition().getDispositionType())) {
                addItem(new ImapAttachmentInfo(part.getContentDisposition().getFileName(), part.getContentType().getMediaType(), calculatedSize));
            } else {
                // Otherwise the part is kept only if its media type matches another fixed string,
                // and the name comes from the content type. Parts that pass neither test are
                // skipped.
                if ((part.getContentType() != null)
                        && StringDecoder.decode(new byte[]{}).equals(part.getContentType().getMediaType())) {
                    addItem(new ImapAttachmentInfo(part.getContentType().getName(), part.getContentType().getMediaType(), calculatedSize));
                }
            }
        }
    }

    private MimePartInfo parseBodyPart(String rawData, String index) {
        ResponseTokenizer reader = new ResponseTokenizer(rawData);
        MimePartInfo part;
        String mediaType;

        // A leading list marks a multipart. Each consecutive list token is parsed recursively as a
        // child until readList fails, and the children are numbered from 1.
        if (reader.readList()) {
            part = new ContentNode2();
            int partIndex = 1;
            do {
                // At the root the child label is just the number (1, 2, ...). Below the root, the
                // parent label and the number are combined through a decoded format string.
                String fullIndex = StringHelper.isNullOrEmpty(index) ? com.aspose.email.internal.helpers.IntFormatter.intToString(partIndex) : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{index, partIndex});

                ((ContentNode2) part).getParts().addItem(parseBodyPart(reader.currentToken(), fullIndex));
                partIndex++;
            } while (reader.readList());
            // A multipart's media type is a fixed decoded value rather than text read from the
            // input.
            mediaType = StringDecoder.decode(new byte[]{});
        } else {
            part = new MimePartInfo();

            // For a single part, the first token is its media type, unquoted.
            reader.hasNext();

            mediaType = StringHelper.unquote(reader.currentToken());
        }

        // The part's index label is stored through setCharsetName.
        part.setCharsetName(index);

        reader.hasNext();
        TextBuffer contentTypeHeader = new TextBuffer();

        // The next token is the subtype; it is unquoted and formatted together with mediaType into
        // the content type header.
        contentTypeHeader.append(StringDecoder.decode(new byte[]{}), new Object[]{mediaType, StringHelper.unquote(reader.currentToken())});

        // A parameter list is appended as name/value pairs. Without one, a single token is skipped
        // unless mediaType matches the fixed string compared here.
        if (reader.readList()) {
            appendParameters(contentTypeHeader, reader.currentToken());
        } else {
            if (!StringHelper.equalsWithCodePage(StringDecoder.decode(new byte[]{}), mediaType, CodePageResolver.getDefault())) {
                reader.hasNext();
            }
        }

        part.setContentType(new ContentType(contentTypeHeader.toString()));

        // Only when mediaType differs from that string are the single-part fields read, strictly
        // in this order: file name, boundary, transfer encoding, size and line count. A NIL token
        // leaves the matching field unset.
        if (!StringHelper.equalsWithCodePage(StringDecoder.decode(new byte[]{}), mediaType, CodePageResolver.getDefault())) {
            reader.hasNext();
            if (!reader.isNil()) {
                part.setFileName(reader.currentToken());
            }

            reader.hasNext();
            if (!reader.isNil()) {
                part.setBoundary(reader.currentToken());
            }

            reader.hasNext();
            if (!reader.isNil()) {
                part.setTransferEncoding(reader.currentToken());
            }

            reader.hasNext();
            // The one-element array receives the parsed number; it starts at 0, which is what
            // setSize gets if nothing is written.
            long[] size = {0L};
            com.aspose.email.internal.helpers.LongFormatter.parseLong(reader.currentToken(), size);
            part.setSize(size[0]);

            reader.hasNext();
            int[] lines = {0};
            com.aspose.email.internal.helpers.IntFormatter.parseInt(reader.currentToken(), lines);
            part.setLineCount(lines[0]);

            // Because || short-circuits, the second readAtom runs only when the first atom fails
            // to match. A match on either returns the part without reading further fields.
            if (StringDecoder.decode(new byte[]{}).equals(reader.readAtom())
                    || StringDecoder.decode(new byte[]{}).equals(reader.readAtom())) {
                return part;
            }

            // Running out of tokens here ends the part early, leaving the encoded size at its
            // default.
            if (!reader.hasNext()) {
                return part;
            }

            int[] extensionLines = {0};
            com.aspose.email.internal.helpers.IntFormatter.parseInt(reader.currentToken(), extensionLines);
            part.setEncodedSize(extensionLines[0]);
        }

        // A list here is a disposition: its first token is the type, optionally followed by a
        // parameter list, and both are joined into one ContentDisposition header.
        if (reader.readList()) {
            ResponseTokenizer contentDispositionReader = new ResponseTokenizer(reader.currentToken());
            contentDispositionReader.hasNext();
            TextBuffer contentDispositionHeader = new TextBuffer(contentDispositionReader.currentToken());
            if (contentDispositionReader.readList()) {
                appendParameters(contentDispositionHeader, contentDispositionReader.currentToken());
            }

            part.setContentDisposition(new ContentDisposition(contentDispositionHeader.toString()));
        } else if (!reader.hasNext()) {
            return part;
        }

        // the remaining extension fields are read past but not used
        if (reader.readList() || reader.hasNext()) {
            if (reader.readList() || reader.hasNext()) {
                return part;
            }
            return part;
        }

        return part;
    }

    /**
     * Reads rawValue as alternating tokens: each name is unquoted and appended with one format,
     * and the value after it, if present, is appended raw with another. An odd count leaves the
     * last name without a value, and a null builder throws.
     */
    private void appendParameters(TextBuffer builder, String rawValue) {
        if (builder == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ResponseTokenizer parameters = new ResponseTokenizer(rawValue);
        while (parameters.hasNext()) {
            builder.append(StringDecoder.decode(new byte[]{}), new Object[]{StringHelper.unquote(parameters.currentToken())});

            if (parameters.hasNext()) {
                builder.append(StringDecoder.decode(new byte[]{}), new Object[]{parameters.currentToken()});
            }
        }
    }

    /**
     * Divides before multiplying, so 1000 gives 750 and 1003 also gives 750, since 1003/4 is 250.
     */
    private long decodedSize(long originalSize) {
        return 3 * (originalSize / 4);
    }
}
