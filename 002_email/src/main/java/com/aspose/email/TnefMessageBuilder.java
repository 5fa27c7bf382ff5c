package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.io.LittleEndianReader;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;

class TnefMessageBuilder {
    TnefHeader header;
    List<TnefAttribute> attributes = new List<TnefAttribute>();
    private int offset;
    private int bodyOffset;
    private int baseOffset;
    private AttachmentInfo pendingAttachment;
    private final int dataLimit;

    public TnefMessageBuilder(TnefHeader header, TnefBlockInfo mapi, byte[] attributeBuffer, Dictionary<Integer, ImapNamedValue> namedDictionary) {
        this.header = header;
        this.offset = 100 + mapi.getOffset();
        this.baseOffset = mapi.getOffset();
        this.dataLimit = mapi.length & 0xFFFF;
        readAttributes(attributeBuffer, namedDictionary);
    }

    public final MailMessage toMailMessage(byte[] storageBuffer, LittleEndianReader rtfCompressed, List<DataBlock> attachDataRecords,
            TaggedValue options) {
        MailMessage message = new MailMessage();
        message.setLoadSettings(options);
        message.isDraft(false);
        MemoryStream trimmed = new MemoryStream();
        try {
            com.aspose.email.internal.io.LittleEndianWriter writer = new com.aspose.email.internal.io.LittleEndianWriter(trimmed);
            try {
                rtfCompressed.getBaseStream().seek(header.miniStreamOffset, 0);
                byte[] compressedData = null;
                if (header.miniStreamOffset < rtfCompressed.getBaseStream().getLength()) {
                    compressedData = rtfCompressed.readBytes((int) header.pageSize);
                }
                bodyOffset = 68;
                offset = this.baseOffset;
                int bodyCount = 0;
                for (int i1 = 0; i1 < attributes.size(); i1++) {
                    TnefAttribute attr = attributes.get_Item(i1);
                    if ((attr.flags & 4) == 4
                            && !(StringDecoder.decode(new byte[] {})).equals(attr.typeName)
                            && !(StringDecoder.decode(new byte[] {})).equals(attr.typeName)
                            && !(StringDecoder.decode(new byte[] {})).equals(attr.typeName)
                            && !(StringDecoder.decode(new byte[] {})).equals(attr.typeName)
                            && !(StringDecoder.decode(new byte[] {})).equals(attr.typeName)
                            && !(StringDecoder.decode(new byte[] {})).equals(attr.typeName)
                            && !(StringDecoder.decode(new byte[] {})).equals(attr.typeName)
                            && !(StringDecoder.decode(new byte[] {})).equals(attr.typeName)
                            && !(StringDecoder.decode(new byte[] {})).equals(attr.typeName)
                            && !(StringDecoder.decode(new byte[] {})).equals(attr.typeName)
                            && !(StringDecoder.decode(new byte[] {})).equals(attr.typeName)
                            && !(StringDecoder.decode(new byte[] {})).equals(attr.typeName)
                            && !(StringDecoder.decode(new byte[] {})).equals(attr.typeName)
                            || attr.hasInlineData()
                            || (StringDecoder.decode(new byte[] {})).equals(attr.typeName)
                            || (StringDecoder.decode(new byte[] {})).equals(attr.typeName)
                            || (StringDecoder.decode(new byte[] {})).equals(attr.typeName)
                            || (StringDecoder.decode(new byte[] {})).equals(attr.typeName)
                            || ((StringDecoder.decode(new byte[] {})).equals(attr.typeName) && attr.flags == 11)) {
                        byte[] data = extractAttributeData(storageBuffer, offset, attr);
                        if (attr.valueType == 517 || attr.valueType == 6400
                                || (attr.valueType == 4 && attr.index == 517)) {
                            writer.writeAll(data);
                        } else {
                            applyAttribute(attr, data, message);
                        }
                        offset += attr.count & 0xFFFF;
                        if (attr.valueType == 768
                                && (StringDecoder.decode(new byte[] {})).equals(attr.typeName)) {
                            if (pendingAttachment != null) {
                                byte[] attachBytes = findAttachmentData(rtfCompressed, attachDataRecords);
                                if (attachBytes != null) {
                                    message.addAttachment(new Attachment(new MemoryStream(attachBytes), pendingAttachment.fileName));
                                }
                            }
                        }
                    } else if (compressedData != null) {
                        try {
                            byte[] bodyData = extractRawAttribute(compressedData, bodyOffset, attr);
                            bodyOffset += attr.count & 0xFFFF;
                            if (attr.valueType == 517 || attr.valueType == 6400) {
                                if (pendingAttachment != null) {
                                    writeAttachmentPayload(writer, rtfCompressed, bodyData, attachDataRecords);
                                } else {
                                    writer.writeAll(bodyData);
                                }
                            } else if (attr.valueType == 256) {
                                if ((StringDecoder.decode(new byte[] {}))
                                        .equals(attr.typeName)) {
                                    String body = readMarkedStrings(bodyData);
                                    bodyCount++;

                                    message.setBody(body);
                                }
                            } else if ((StringDecoder.decode(new byte[] {}))
                                    .equals(attr.typeName)
                                    && attr.valueType != 256) {}
                        } catch (java.lang.RuntimeException e2) {}
                    }
                }
                if (trimmed.getLength() != 0) {
                    writer.flush();
                    trimmed.setPosition(0);
                    EmlLoadOptions emlOptions = new EmlLoadOptions();
                    emlOptions.setSettings(options);
                    return MailMessage.loadEml(trimmed, emlOptions);
                }
                return message;
            } finally {
                if (writer != null) {
                    writer.dispose();
                }
            }
        } finally {
            if (trimmed != null) {
                trimmed.dispose();
            }
        }
    }

    private void applyAttribute(TnefAttribute attr, byte[] data, MailMessage message) {
        String s1 = attr.getTypeName();
        switch (attributeKeys.indexOf(s1)) {
        case 0:
            message.setSubject(TextEncoding.getPrimary().getString(data));
            break;
        case 1:
            message.setTo(MailAddressCollection.to_MailAddressCollection(TextEncoding.getPrimary().getString(data)));
            break;
        case 2:
            message.setMessageId(TextEncoding.getPrimary().getString(data));
            break;
        case 3: {
            String add = TextEncoding.getPrimary().getString(data);
            MailAddress sender = MailAddress.parse(add, null, true);
            message.getHeaders().addAddress(NameIndexTable.getNameById(10), sender);
            break;
        }
        case 4:
            if (attr.valueType == 4) {
                try {
                    RichTextDocument rtfDoc = RichTextDocument.fromBytes(data);
                    message.setDocument(rtfDoc.Clone().Clone());
                } catch (java.lang.RuntimeException runtimeException2) {}
            }
            break;
        default:
            break;
        }
    }

    // collects the text of the segments that start with the marker bytes 0x85 0xFF
    private String readMarkedStrings(byte[] buffer) {
        TextBuffer combined = new TextBuffer();
        for (int index = 0; index < buffer.length; index++) {
            if ((index == buffer.length - 1
                    || (buffer[index] & 255) != 133
                    || (buffer[index + 1] & 255) != 255)) {
                continue;
            }
            short segLen = BitConverter.toInt16(buffer, index + 2);
            if (segLen < 8 || index + segLen > buffer.length || index != 0 && index + segLen >= buffer.length) {
                break;
            }
            byte[] segment = new byte[segLen - 8];
            com.aspose.email.internal.helpers.ArrayCopier.copy(Array.boxing(buffer), index + 8, Array.boxing(segment), 0, segment.length);
            index += segLen;
            if (segment.length != 0) {
                String segmentText = TextEncoding.getPrimary().getString(segment);
                for (String part : StringHelper.split(segmentText, '\u0000')) {
                    if (StringHelper.isNullOrEmpty(part)) {
                        continue;
                    }
                    combined.appendSegment(part);
                }
            }
        }
        return combined.toString();
    }

    private int readWord(byte[] data) {
        return (short) ((short) (data[0] & 255) << 8) | (short) (data[1] & 255);
    }

    private void writeAttachmentPayload(com.aspose.email.internal.io.LittleEndianWriter writer, LittleEndianReader reader, byte[] rawChunk, List<DataBlock> records) {
        writer.write(rawChunk, 0, rawChunk.length - pendingAttachment.nameLength);
        for (DataBlock record : records) {
            if (!TypeConverter.isInstance(record, AttachmentRecord.class)) {
                continue;
            }
            AttachmentRecord attRec = (AttachmentRecord) record;
            if (attRec.recordId == pendingAttachment.id) {
                long startBlock = attRec.startBlock << 8;
                reader.getBaseStream().seek(startBlock, 0);
                int len = BitConverter.toInt32(reader.readBytes(22), 2) - 22;
                byte[] tail = reader.readBytes(availableLength(reader, len));
                writer.writeAll(tail);
                break;
            }
        }
        pendingAttachment = null;
    }

    private byte[] findAttachmentData(LittleEndianReader reader, List<DataBlock> records) {
        byte[] result = null;
        for (DataBlock record : records) {
            if (!TypeConverter.isInstance(record, AttachmentRecord.class)) {
                continue;
            }
            AttachmentRecord attRec = (AttachmentRecord) record;
            if (attRec.recordId != pendingAttachment.id) {
                continue;
            }
            long startBlock = attRec.startBlock << 8;
            reader.getBaseStream().seek(startBlock, 0);
            switch (pendingAttachment.method) {
            case 0:
                int skip = 22;
                result = reader.readBytes(availableLength(reader, BitConverter.toInt32(reader.readBytes(skip), 2) - skip));
                return result;
            case 1:
                int skipCompressed = 22;
                int packedLen = BitConverter.toInt32(reader.readBytes(skipCompressed), 2) - skipCompressed;
                reader.readBytes(65);
                int dataLen = packedLen - 65;
                byte[] packed = reader.readBytes(availableLength(reader, dataLen));
                if (pendingAttachment.size < 0 || pendingAttachment.size > Integer.MAX_VALUE) {
                    return packed;
                }
                byte[] unpacked = new byte[(int) pendingAttachment.size];
                try {
                    LzDecompressor.decompress(packed, packed.length & 0xffffffffL, unpacked, pendingAttachment.size, 0L);
                    return unpacked;
                } catch (java.lang.RuntimeException e) {
                    return packed;
                }
            case 2:
                int skipNative = 32;
                result = reader.readBytes(availableLength(reader, BitConverter.toInt32(reader.readBytes(skipNative), 2) - skipNative));
                return result;
            default:
                break;
            }
        }
        pendingAttachment = null;
        return result;
    }

    // limits a length read from the data to the bytes left in the stream
    private static int availableLength(LittleEndianReader reader, int len) {
        long remaining = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition();
        if (remaining < 0) {
            remaining = 0;
        }
        return len > remaining ? (int) remaining : len;
    }

    private void readAttributes(byte[] buffer, Dictionary<Integer, ImapNamedValue> map) {
        int listSize = 100;
        for (int idx = 0; idx < (header.flagsA & 0xFFFF); idx++) {
            long rawAttr = BitConverter.toUInt64(buffer, offset);
            byte[] rawBytes = BitConverter.getBytesUInt64(rawAttr);
            try {
                TnefAttribute attr = new TnefAttribute(rawBytes, map);
                int delta = 8;
                if (attr.hasInlineData()) {
                    delta += attr.count & 0xFFFF;
                }
                listSize += delta;
                if (listSize >= this.dataLimit) {
                    attributes.removeAt(idx - 1);
                    offset -= 8;
                    baseOffset = offset;
                    break;
                }
                attributes.addItem(attr);
                offset += 8;
                baseOffset = offset;
            } catch (InvalidOperationException invalidOperationException) {}
        }
    }

    private byte[] extractAttributeData(byte[] buffer, int begin, TnefAttribute attr) {
        int start = begin;
        int end = begin + (attr.count & 0xFFFF);
        switch (attr.valueType) {
        case 261:
            return extractRecipients(buffer, begin, attr);
        case 768:
            return extractObjectPayload(buffer, begin, attr);
        case 4:
            return extractCompressedPayload(buffer, begin, attr);
        case 5:
            return extractRtfBody(buffer, begin, attr);
        case 517:
            return extractEmbeddedData(buffer, begin, attr);
        default:
            byte[] result = new byte[end - start];
            com.aspose.email.internal.helpers.ArrayCopier.copy(Array.boxing(buffer), start, Array.boxing(result), 0, result.length);
            return result;
        }
    }

    private byte[] extractCompressedPayload(byte[] buffer, int start, TnefAttribute attr) {
        int end = start + (attr.count & 0xFFFF);
        byte[] slice = new byte[end - start];
        com.aspose.email.internal.helpers.ArrayCopier.copy(Array.boxing(buffer), start, Array.boxing(slice), 0, slice.length);
        if (slice.length == 0 || slice.length == 1) {
            return slice;
        }
        attr.index = readWord(slice);
        switch (attr.index) {
        case 517:
            int afterHeader = 16 + (slice[8] & 0xFF);
            byte[] payload = new byte[(attr.count & 0xFFFF) - afterHeader];
            com.aspose.email.internal.helpers.ArrayCopier.copy(Array.boxing(slice), afterHeader, Array.boxing(payload), 0, payload.length);
            byte[] converted = MapiHelper.concat(payload, TextEncoding.getPrimary().getBytes(StringDecoder.decode(new byte[] {})));
            return converted;
        default:
            return slice;
        }
    }

    private byte[] extractEmbeddedData(byte[] buffer, int start, TnefAttribute attr) {
        return extractAfterHeader(buffer, start, attr.count);
    }

    // skips a 14-byte header plus the variable part whose length is stored at offset 6
    private byte[] extractAfterHeader(byte[] buffer, int start, int count) {
        int begin = start;
        int end = start + (count & 0xFFFF);
        begin += 14 + (buffer[start + 6] & 0xFF);
        byte[] result = new byte[end - begin];
        com.aspose.email.internal.helpers.ArrayCopier.copy(Array.boxing(buffer), begin, Array.boxing(result), 0, result.length);
        return result;
    }

    private byte[] extractRtfBody(byte[] buffer, int start, TnefAttribute attr) {
        int end = start + (attr.count & 0xFFFF);
        byte[] slice = new byte[end - start];
        com.aspose.email.internal.helpers.ArrayCopier.copy(Array.boxing(buffer), start, Array.boxing(slice), 0, slice.length);
        if (slice.length == 0 || slice.length == 1) {
            return slice;
        }
        attr.index = readWord(slice);
        switch (attr.index) {
        case 261:
            return readStringList(slice, 2);
        case 517:
            int skip = slice.length - 2;
            return extractAfterHeader(slice, 2, skip & 0xFFFF);
        default:
            return slice;
        }
    }

    private byte[] copyRange(byte[] buffer, int start, int count) {
        int begin = start;
        int end = start + (count & 0xFFFF);
        byte[] segment = new byte[end - begin];
        com.aspose.email.internal.helpers.ArrayCopier.copy(Array.boxing(buffer), begin, Array.boxing(segment), 0, segment.length);
        return segment;
    }

    // reads a count, then that many lengths, then the strings, and joins them with ", "
    private byte[] readStringList(byte[] buffer, int pos) {
        int idx = pos;
        short recCount = BitConverter.toInt16(buffer, idx);
        idx += 2;
        int endPos = idx + recCount * 2;
        TextBuffer outLine = new TextBuffer();
        try {
            for (int i1 = 0; i1 < recCount; i1++) {
                int len = BitConverter.toInt16(buffer, idx);
                byte[] part = new byte[len];
                com.aspose.email.internal.helpers.ArrayCopier.copy(Array.boxing(buffer), endPos, Array.boxing(part), 0, len);
                if (i1 > 0) {
                    outLine.append(", ");
                }
                String text = TextEncoding.getPrimary().getString(part);
                outLine.append(text);
                idx += 2;
                endPos += len;
            }
        } catch (java.lang.RuntimeException runtimeException) {}
        byte[] resultBytes;
        if (outLine.getLength() != 0) {
            resultBytes = TextEncoding.getPrimary().getBytes(outLine
                    .toString());
        } else {
            resultBytes = new byte[0];
        }
        return resultBytes;
    }

    private byte[] extractRecipients(byte[] buffer, int start, TnefAttribute attr) {
        int end = start + (attr.count & 0xFFFF);
        byte[] slice = new byte[end - start];
        com.aspose.email.internal.helpers.ArrayCopier.copy(Array.boxing(buffer), start, Array.boxing(slice), 0, slice.length);
        if (slice.length == 0 || slice.length == 1) {
            return slice;
        }
        attr.index = readWord(slice);
        switch (attr.index) {
        case 5:
            int rest = slice.length - 2;
            return copyRange(slice, 2, rest & 0xFFFF);
        default:
            return readStringList(buffer, start);
        }
    }

    private byte[] extractObjectPayload(byte[] buffer, int start, TnefAttribute attr) {
        int begin = start;
        int end = start + (attr.count & 0xFFFF);
        if ((StringDecoder.decode(new byte[] {})).equals(attr.typeName)) {
            readAttachmentInfo(buffer, start);
        }
        byte[] result = new byte[end - begin];
        com.aspose.email.internal.helpers.ArrayCopier.copy(Array.boxing(buffer), begin, Array.boxing(result), 0, result.length);
        return result;
    }

    private byte[] extractRawAttribute(byte[] buffer, int start, TnefAttribute attr) {
        int startShift = start;
        int limit = start + (attr.count & 0xFFFF);
        switch (attr.valueType) {
        case 517:
            int len = BitConverter.toInt16(buffer, startShift + 6);
            startShift += 14 + len;
            break;
        case 6400:
            startShift += 20;
            break;
        default:
            break;
        }
        byte[] result = new byte[limit - startShift];
        com.aspose.email.internal.helpers.ArrayCopier.copy(Array.boxing(buffer), startShift, Array.boxing(result), 0, result.length);
        return result;
    }

    private void readAttachmentInfo(byte[] buffer, int offsetStart) {
        pendingAttachment = new AttachmentInfo();
        int cursor = offsetStart;
        if ((buffer[cursor] & 255) != 3) {
            cursor++;
        }
        cursor += 4;
        pendingAttachment.id = BitConverter.toUInt32(buffer, cursor);
        cursor += 4;
        pendingAttachment.nameLength = buffer[cursor] & 255;
        pendingAttachment.method = buffer[offsetStart + 12] & 255;
        pendingAttachment.size = BitConverter.toUInt32(buffer, offsetStart + 18);
        byte[] nameRaw = new byte[pendingAttachment.nameLength];
        cursor += 30;
        com.aspose.email.internal.helpers.ArrayCopier.copy(Array.boxing(buffer), cursor, Array.boxing(nameRaw), 0, pendingAttachment.nameLength);
        pendingAttachment.fileName = TextEncoding.getSecondary().getString(nameRaw);
    }

    private static class AttachmentInfo {
        public long id;
        public int nameLength;
        public String fileName;
        public int method;
        public long size;
    }

    private static final CaseMapper attributeKeys = new CaseMapper(StringDecoder.decode(new byte[] {}), "",
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));
}
