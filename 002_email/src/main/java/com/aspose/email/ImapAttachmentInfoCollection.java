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

    ImapAttachmentInfoCollection(String rawData, String index) {
        this();
        for (BodyPart part : ((MultiPart) parseBodyPart(rawData, index)).getParts()) {
            long calculatedSize = StringDecoder.decode(new byte[]{}).equals(part.getEncoding()) ? decodedSize(part.getSize()) : part.getSize();

            if ((part.getContentDisposition() != null) && StringDecoder.decode(new byte[]{}).equals(part.getContentDisposition().getDispositionType())) {
                addItem(new ImapAttachmentInfo(part.getContentDisposition().getFileName(), part.getContentType().getMediaType(), calculatedSize));
            } else {
                if ((part.getContentType() != null)
                        && StringDecoder.decode(new byte[]{}).equals(part.getContentType().getMediaType())) {
                    addItem(new ImapAttachmentInfo(part.getContentType().getName(), part.getContentType().getMediaType(), calculatedSize));
                }
            }
        }
    }

    private BodyPart parseBodyPart(String rawData, String index) {
        BodyStructureReader reader = new BodyStructureReader(rawData);
        BodyPart part;
        String mediaType;

        if (reader.isMultipart()) {
            part = new MultiPart();
            int partIndex = 1;
            do {
                String fullIndex = StringHelper.isNullOrEmpty(index) ? com.aspose.email.internal.helpers.IntFormatter.intToString(partIndex) : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{index, partIndex});

                ((MultiPart) part).getParts().addItem(parseBodyPart(reader.getValue(), fullIndex));
                partIndex++;
            } while (reader.isMultipart());
            mediaType = StringDecoder.decode(new byte[]{});
        } else {
            part = new BodyPart();

            reader.hasNext();

            mediaType = StringHelper.unquote(reader.getValue());
        }

        part.setIndex(index);

        reader.hasNext();
        TextBuffer contentTypeHeader = new TextBuffer();

        contentTypeHeader.append(StringDecoder.decode(new byte[]{}), new Object[]{mediaType, StringHelper.unquote(reader.getValue())});

        if (reader.isMultipart()) {
            appendParameters(contentTypeHeader, reader.getValue());
        } else {
            if (!StringHelper.equalsWithCodePage(StringDecoder.decode(new byte[]{}), mediaType, CodePageResolver.getDefault())) {
                reader.hasNext();
            }
        }

        part.setContentType(new ContentType(contentTypeHeader.toString()));

        if (!StringHelper.equalsWithCodePage(StringDecoder.decode(new byte[]{}), mediaType, CodePageResolver.getDefault())) {
            reader.hasNext();
            if (!reader.isNil()) {
                part.setContentId(reader.getValue());
            }

            reader.hasNext();
            if (!reader.isNil()) {
                part.setDescription(reader.getValue());
            }

            reader.hasNext();
            if (!reader.isNil()) {
                part.setEncoding(reader.getValue());
            }

            reader.hasNext();
            long[] size = {0L};
            com.aspose.email.internal.helpers.LongFormatter.parseLong(reader.getValue(), size);
            part.setSize(size[0]);

            reader.hasNext();
            int[] lines = {0};
            com.aspose.email.internal.helpers.IntFormatter.parseInt(reader.getValue(), lines);
            part.setLines(lines[0]);

            if (StringDecoder.decode(new byte[]{}).equals(reader.peek())
                    || StringDecoder.decode(new byte[]{}).equals(reader.peek())) {
                return part;
            }

            if (!reader.hasNext()) {
                return part;
            }

            int[] extensionLines = {0};
            com.aspose.email.internal.helpers.IntFormatter.parseInt(reader.getValue(), extensionLines);
            part.setExtensionLines(extensionLines[0]);
        }

        if (reader.isMultipart()) {
            BodyStructureReader contentDispositionReader = new BodyStructureReader(reader.getValue());
            contentDispositionReader.hasNext();
            TextBuffer contentDispositionHeader = new TextBuffer(contentDispositionReader.getValue());
            if (contentDispositionReader.isMultipart()) {
                appendParameters(contentDispositionHeader, contentDispositionReader.getValue());
            }

            part.setContentDisposition(new ContentDisposition(contentDispositionHeader.toString()));
        } else if (!reader.hasNext()) {
            return part;
        }

        // the remaining extension fields are read past but not used
        if (reader.isMultipart() || reader.hasNext()) {
            if (reader.isMultipart() || reader.hasNext()) {
                return part;
            }
            return part;
        }

        return part;
    }

    private void appendParameters(TextBuffer builder, String rawValue) {
        if (builder == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        BodyStructureReader parameters = new BodyStructureReader(rawValue);
        while (parameters.hasNext()) {
            builder.append(StringDecoder.decode(new byte[]{}), new Object[]{StringHelper.unquote(parameters.getValue())});

            if (parameters.hasNext()) {
                builder.append(StringDecoder.decode(new byte[]{}), new Object[]{parameters.getValue()});
            }
        }
    }

    private long decodedSize(long originalSize) {
        return 3 * (originalSize / 4);
    }
}
