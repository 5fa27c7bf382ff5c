package com.aspose.email;

import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.files.FileHelper;
import com.aspose.email.internal.helpers.ArrayCopier;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.streams.StreamActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Represents attachment in MAPI file.
 */
public class MapiAttachment extends MapiPropertyContainer {
    private String longFileName;
    private MapiMessageItemBase parentItem;
    protected MapiNamedPropertyMappingStorage namedPropertyMappingStorage;

    /**
     * Initializes a new instance of this class.
     */
    MapiAttachment() {
    }

    MapiAttachment(String itemId, String attachName, byte[] attachData, int count) {
        this(itemId, attachName, attachData, null, count);
    }

    MapiAttachment(String itemId, String attachName, byte[] attachData, String mediaType, int count) {
        this(attachName, attachData, count, 1, false, 0);
        setItemId(itemId);
        if (StringHelper.isNullOrEmpty(mediaType) == false) {
            // 0x370E001F is PidTagAttachMimeTag (unicode)
            setProperty(MapiProperty.createMapiPropertyFromBytes(0x370E001FL, TextEncoding.getUnicode().getBytes(mediaType)));
        }

        setIntProperty(0x0E200003L, getProperties().containsKey(0x0E200003L) ? getStreamSize() : getStreamSize() + 4); //PidTagAttachSize
    }

    MapiAttachment(String attachName, byte[] attachData, int count, int format, boolean preserveDates, int codePage) {
        this();
        this.codePage = codePage;
        initFromBytes(attachName, attachData, count, format, preserveDates);
    }

    MapiAttachment(String attachName, Stream attachData, int count, int format, boolean preserveDates, int codePage) {
        this();
        this.codePage = codePage;
        initFromStream(attachName, attachData, count, format, preserveDates);
    }

    MapiAttachment(String attachName, MapiMessageItemBase attachMsg, int count, int format, boolean preserveDates, int codePage) {
        this();
        this.parentItem = attachMsg;
        this.codePage = codePage;
        initFromNameOnly(attachName, count, format, preserveDates);
    }

    MapiAttachment(String attachName, String attachContentId, byte[] attachData, int count, int format, boolean preserveDates) {
        this();
        initWithContentId(attachName, attachContentId, attachData, count, format, preserveDates);
    }

    /**
     * Initializes a new instance of this class with the specified file name and message.
     * @param attachName File name of the attachment.
     * @param attachMsg  Attached message.
     * @param count      Index of attachment.
     */
    MapiAttachment(String attachName, MapiMessage attachMsg, int count, int format, boolean preserveDates) {
        this();
        ArgumentGuard.notNull(attachMsg, StringDecoder.decode(new byte[]{}));

        this.longFileName = attachName;
        this.codePage = attachMsg.codePage;

        initFromMessage(attachName, attachMsg, count, format, preserveDates);
    }

    MapiAttachment(ReferenceAttachment refAttach, int codePage, int count, int format, boolean preserveDates) {
        this();
        ArgumentGuard.notNull(refAttach, StringDecoder.decode(new byte[]{}));

        this.codePage = codePage;

        initDefaults(count, format, preserveDates);
        setFileNames(refAttach.getName(), count, format);

        // 0x0FFE0003 = PidTagObjectType
        setLongProperty(0x0FFE0003L, 7L);

        // 0x37050003 = PidTagAttachMethod
        // ATTACH_OLE
        setLongProperty(0x37050003L, 7L);
    }

    public String getItemId() {
        MapiProperty mapiProperty = getProperty(KnownPropertyList.OBJECT_URI);
        return mapiProperty != null ? mapiProperty.getString() : null;
    }

    final void setItemId(String value) {
        setProperty(KnownPropertyList.OBJECT_URI, value);
    }

    /**
     * Gets a value indicating whether this attachment is inline.
     *
     * @return Value indicating whether this attachment is inline.
     */
    public boolean isInline() {
        if (parentItem == null) {
            return false;
        }
        return MapiMessageHelper.isInlineAttachment(this, parentItem);
    }

    /**
     * Gets a value indicating whether this attachment is an Ole object reference or an external link to content.
     * @return Value indicating whether this attachment is an Ole object reference.
     */
    public final boolean isReference() {
        MapiProperty attachMethodProperty = getProperty(KnownPropertyList.ATTACH_METHOD); //PidTagAttachMethod
        if (attachMethodProperty != null) {
            long attachmentMethod = (long) attachMethodProperty.getLong();
            return attachmentMethod == 0x00000002 || attachmentMethod == 0x00000004 || attachmentMethod == 0x00000007;
        }

        return false;
    }

    /**
     * Gets the extension of the file.
     *
     * @return Extension of the file.
     */
    public final String getExtension() {
        // 0x3703 = PidTagAttachExtension
        return tryGetPropertyString(0x3703001EL);
    }

    /**
     * Gets the attachment's property stream.
     *
     * @return Returns the {@link MapiPropertyStream} of the attachment.
     */
    public final MapiPropertyStream getPropertyStream() {
        return new MapiAttachmentPropertyStream(getProperties());
    }

    /**
     * Gets Mapi attachment's sub-storage collection.
     *
     * @return Returns {@link MapiPropertyCollection}.
     */
    public final MapiPropertyCollection getSubStorages() {
        return getSubStorageCollection();
    }

    /**
     * Gets short file name of the attachment.
     *
     * @return File name of the attachment.
     */
    public final String getFileName() {
        // 0x3704 = PidTagAttachFilename
        int codePage = getNameLimit();
        if (codePage > 0) {
            return tryGetPropertyString(0x3704001EL, codePage);
        }
        return tryGetPropertyString(0x3704001EL);
    }

    /**
     * Gets long file name of the attachment.
     *
     * @return File name of the attachment.
     */
    public final String getLongFileName() {
        int codePage = getNameLimit();
        if (codePage > 0) {
            return tryGetPropertyString(0x3707001EL, codePage);
        }
        return this.longFileName;
    }

    /**
     * Gets friendly name of the attachment.
     *
     * @return Friendly name of the attachment, i.e. the name that is displayed in UI.
     */
    public final String getDisplayName() {
        // 0x3001 = PidTagDisplayName
        int codePage = getNameLimit();
        if (codePage > 0) {
            return tryGetPropertyString(0x3001001EL, codePage);
        }
        return tryGetPropertyString(0x3001001EL);
    }

    public final void setDisplayName(String value) {
        // 0x3001 = PidTagDisplayName
        setStringProperty(0x3001001EL, value, isStoreUnicodeOk());
    }

    /**
     * Gets media type (Content-Type) of the attachment.
     *
     * @return Media type (Content-Type) of the attachment.
     */
    public final String getMimeTag() {
        // 0x370E = PidTagAttachMimeTag
        return tryGetPropertyString(0x370E001EL);
    }

    /**
     * Gets binary (raw) data of the attachment.
     *
     * @return Binary representation of the attachment.
     */
    public final byte[] getBinaryData() {
        // 0x3701 = PidTagAttachDataBinary
        return getPropertyBytes(0x37010102L);
    }

    /**
     * Sets binary (raw) data of the attachment.
     *
     * @param value Binary representation of the attachment.
     */
    public final void setBinaryData(byte[] value) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        // 0x3701 = PidTagAttachDataBinary
        setBytesProperty(0x37010102L, value);
    }

    /**
     * Get attachment's content.
     * @return Returns a {@link MapiStorageBuilder} which maps the property stream names to the data streams.
     */
    public final Object getContent() {
        MapiStorageBuilder bag = new MapiStorageBuilder();
        for (MapiProperty mapiProperty : (IGenericCollection<MapiProperty>) getProperties().getValues()) {
            if (!mapiProperty.isStreamed()) {
                continue;
            }

            // Get property data stream name by property tag
            String streamName = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Long.valueOf(mapiProperty.getTag())});

            switch ((int) (mapiProperty.getTag() & 0xffffL)) {
                case 0x1102: { // PtypMultipleBinary
                    MemoryStream mvpMappingStream = new MemoryStream();
                    try {
                        int i = 0;
                        for (Object value : mapiProperty.getMVEntries()) {
                            byte[] mvpBytes = TypeConverter.cast(value, byte[].class);
                            if (mvpBytes != null) {
                                // Write the entry size to the mapping stream
                                byte[] startPosAndSizeBytes = new byte[8];
                                ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(mvpBytes.length)), 0, Array.boxing(startPosAndSizeBytes), 0, 4); //Size
                                mvpMappingStream.write(startPosAndSizeBytes, 0, 8);

                                String vectorDataStreamName = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{streamName, Integer.valueOf(i)});
                                MemoryStream vectorDataStream = new MemoryStream(mvpBytes);
                                bag.addStream(vectorDataStreamName, vectorDataStream);
                                i++;
                            }
                        }

                        MemoryStream mvpMappingData = new MemoryStream(mvpMappingStream.toArray());
                        bag.addStream(streamName, mvpMappingData);
                    } finally {
                        if (mvpMappingStream != null) {
                            mvpMappingStream.dispose();
                        }
                    }
                }
                break;
                default: {
                    if (mapiProperty instanceof MapiStreamProperty) {
                        MapiStreamProperty streamProp = (MapiStreamProperty) mapiProperty;
                        bag.addStream(streamName, streamProp.getStream());
                    } else {
                        bag.addStream(streamName, new MemoryStream(mapiProperty.getData()));
                    }
                }
                break;
            }
        }

        // Add property stream data as well
        MapiPropertyStream propStream = (MapiPropertyStream) new MapiAttachmentPropertyStream(getProperties());
        bag.addItem(propStream.getName(), propStream.getContent());
        return bag;
    }

    /**
     * Gets the content id of the attachment, or the long file name with spaces replaced by underscores if there is none.
     *
     * @return Content id or file name of the attachment.
     */
    final String getShortFileName() {
        // 0x3712 = PidTagAttachContentId
        String shortFileName = tryGetPropertyString(0x3712001EL);
        if (StringHelper.isNullOrEmpty(shortFileName) && !StringHelper.isNullOrEmpty(getLongFileName())) {
            shortFileName = StringHelper.replace(getLongFileName(), " ", "_");
        }

        return shortFileName;
    }

    /**
     * Gets object data of the OLE document in attachment's object property.
     *
     * @return Object data of the OLE document in attachment's object property.
     */
    public final MapiObjectProperty getObjectData() {
        // 0x3701 = PidTagAttachDataObject
        MapiObjectProperty objectProperty = TypeConverter.cast(properties.get_Item(0x3701000DL), MapiObjectProperty.class);
        if (objectProperty == null) {
            return null;
        }

        return objectProperty;
    }

    final MapiObjectProperty getRequiredObjectData() {
        // 0x3701 = PidTagAttachDataObject
        MapiObjectProperty objectProperty = TypeConverter.cast(properties.get_Item(0x3701000DL), MapiObjectProperty.class);
        ArgumentGuard.notNull(objectProperty, StringDecoder.decode(new byte[]{}));

        return objectProperty;
    }

    final void setNamedPropertyMappingStorage(MapiNamedPropertyMappingStorage mappingStorage) {
        namedPropertyMappingStorage = mappingStorage;
    }

    /**
     * Gets the named properties.
     *
     * @return The named properties.
     */
    public final MapiPropertyCollection getNamedProperties() {

        // use the local mapping storage if it is set
        if (namedPropertyMappingStorage != null) {
            return this.properties.toCollection(namedPropertyMappingStorage);
        }

        // otherwise use the parent item's storage
        return parentItem != null ? this.properties.toCollection(parentItem.getNamedPropertyMapping()) : new MapiPropertyCollection();
    }

    final boolean isHidden() {
        // 0x7FFE = PidTagAttachmentHidden
        MapiProperty property = properties.get_Item(0x7FFE000BL);
        if (property == null) {
            return false;
        }

        return (boolean) property.getBoolean();
    }

    // region Load

    /**
     * Initializes an instance of MapiAttachment from TNEF file.
     *
     * @param fileName TNEF file
     * @return MapiAttachment object.
     */
    public static MapiAttachment loadFromTnef(String fileName) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        FileStream fileStream = FileHelper.openRead(fileName);
        try {
            MapiAttachment attachment = loadFromStream(fileStream);
            if (LicenseValidator2.isLicensed()) {
                Metered.recordUsage(fileStream);
            }

            return attachment;
        } finally {
            if (fileStream != null) {
                fileStream.dispose();
            }
        }
    }

    /**
     * Initializes an instance of MapiAttachment from TNEF stream.
     *
     * @param stream TNEF stream contains TNEF data
     * @return MapiAttachment object.
     */
    public static MapiAttachment loadFromTnef(InputStream stream) {
        return loadFromStream(Stream.fromJava(stream));
    }

    /**
     * Initializes an instance of Attachment from TNEF stream.
     *
     * @param stream IO stream contains TNEF data
     * @return MapiAttachment object.
     */
    static MapiAttachment loadFromStream(Stream stream) {
        if (LicenseValidator2.isLicensed()) {
            Metered.recordUsage();
        }

        HeaderStateTracker tp = new HeaderStateTracker(stream);
        return tp.toAttachment();
    }
    // endregion

    // region Save

    /**
     * Saves MapiAttachment to TNEF file.
     *
     * @param fileName The name of the file.
     */
    public final void saveToTnef(String fileName) {
        if (fileName == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        FileStream fileStream = FileHelper.openWrite(fileName);
        try {
            this.writeTnefStream(fileStream);
            if (LicenseValidator2.isLicensed()) {
                Metered.recordUsage(fileStream);
            }
        } finally {
            if (fileStream != null) {
                fileStream.dispose();
            }
        }
    }

    /**
     * Saves MapiAttachment to TNEF stream.
     *
     * @param outStream Output Stream
     */
    public final void saveToTnef(OutputStream outStream) {
        StreamActionRunner.run(new StreamAction(outStream) {
            @Override
            public void write(Stream stream) {
                MapiAttachment.this.writeTnef(stream);
            }
        });
    }

    /**
     * Saves MapiAttachment to a tnef stream.
     *
     * @param stream The stream.
     */
    void writeTnef(Stream stream) {
        if (LicenseValidator2.isLicensed()) {
            Metered.recordUsage();
        }

        this.writeTnefStream(stream);
    }

    /**
     * Saves MapiAttachment to a tnef stream.
     *
     * @param stream The stream.
     */
    final void writeTnefStream(Stream stream) {
        HeaderStateTracker tp = new HeaderStateTracker(this);
        tp.writeTo(stream);
    }
    // endregion

    // region Save for OLE items

    /**
     * Saves OLE attachment to file.
     *
     * @param fileName The name of the file.
     */
    public final void save(String fileName) {
        if (fileName == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        FileStream fileStream = FileHelper.openWrite(fileName);
        try {
            this.writeContent(fileStream);
            if (LicenseValidator2.isLicensed()) {
                Metered.recordUsage(fileStream);
            }
        } finally {
            if (fileStream != null) {
                fileStream.dispose();
            }
        }
    }

    /**
     * Saves OLE attachment to stream.
     *
     * @param outStream The stream.
     */
    public final void save(OutputStream outStream) {
        StreamActionRunner.run(new StreamAction(outStream) {
            @Override
            public void write(Stream stream) {
                MapiAttachment.this.writeTo(stream);
            }
        });
    }

    /**
     * Saves OLE attachment to stream.
     *
     * @param stream The stream.
     */
    void writeTo(Stream stream) {
        if (LicenseValidator2.isLicensed()) {
            Metered.recordUsage();
        }
        this.writeContent(stream);
    }

    /**
     * Saves OLE attachment to the stream.
     *
     * @param outStream The stream.
     */
    final void writeContent(Stream outStream) {
        // 0x37010102 -- PidTagAttachDataBinary
        final int PidTagAttachDataBinary = 0x37010102;

        if (outStream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        MapiProperty binData = properties.get_Item(PidTagAttachDataBinary);

        if (binData instanceof DeferredMapiProperty) {
            DeferredMapiProperty placeholderProp = (DeferredMapiProperty) binData;

            placeholderProp.getSource().writeTo(outStream);
        } else if (this.getBinaryData() != null) {
            // if the binary data has a 128-byte wrapper header, skip it, else save as it is
            if (TextCodec.isValidHeader(this.getBinaryData())) {
                outStream.write(this.getBinaryData(), 128, this.getBinaryData().length - 128);
            } else {
                outStream.write(this.getBinaryData(), 0, this.getBinaryData().length);
            }
        } else if (this.getObjectData() != null && this.getRequiredObjectData().getData() != null) {
            if (this.getRequiredObjectData().getProperties().containsKey(3L)
                    && StringDecoder.decode(new byte[]{}).equals(this.getRequiredObjectData().getProperties().get_Item(3L).getName())) {
                outStream.write(this.getRequiredObjectData().getProperties().get_Item(3L).getData(), 0,
                        this.getRequiredObjectData().getProperties().get_Item(3L).getData().length);
            } else if (this.getRequiredObjectData().getProperties().containsKey(5L)
                    && StringDecoder.decode(new byte[]{}).equals(this.getRequiredObjectData().getProperties().get_Item(5L).getName())) {
                outStream.write(this.getRequiredObjectData().getProperties().get_Item(5L).getData(), 0,
                        this.getRequiredObjectData().getProperties().get_Item(5L).getData().length);
            } else if (this.getRequiredObjectData().isOutlookMessage()) {
                this.writeEmbeddedMessage(this.parentItem, outStream);
            } else {
                outStream.write(this.getRequiredObjectData().getData(), 0, this.getRequiredObjectData().getData().length);
            }
        } else {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
    }
    // endregion

    // region MAPI Attributes

    /**
     * This method allows adding the specified property to collection.
     *
     * @param newProperty A new mapi property to add to the attachment.
     */
    @Override
    public void setProperty(MapiProperty newProperty) {
        super.setProperty(newProperty);

        // Save long file name if set
        // 0x3707001E -- PidTagAttachLongFilename, PT_STRING8
        // 0x3707001F -- PidTagAttachLongFilename, PT_UNICODE
        if (newProperty.getTag() == 0x3707001EL || newProperty.getTag() == 0x3707001FL) {
            this.longFileName = tryGetPropertyString(0x3707001EL); // PidTagAttachLongFilename
        }
    }

    /**
     * Removes the specified MAPI property from the attachment.
     *
     * @param tag The tag.
     */
    public final void removeProperty(long tag) {
        getProperties().remove(tag);
    }

    /**
     * Creates a MAPI node for the specified key.
     *
     * @param key The node key.
     * @return The created node.
     */
    @Override
    public Renderer createMapiNode(String key) {
        return MapiNodeFactory2.getInstance3().createHandlerFor(key);
    }
    // endregion

    /**
     * Sets new parent item
     *
     * @param parent The parent item
     */
    final void setParentItem(MapiMessageItemBase parent) {
        this.parentItem = parent;
        if (parentItem != null) {
            this.codePage = parentItem.getCodePage();
        }
    }

    private void writeEmbeddedMessage(MapiMessageItemBase mapiMessageItem, Stream outStream) {
        MapiMessage embeddedMessage = MapiMessage.fromObjectData(getObjectData(), (Object) null);
        if (embeddedMessage != null) {
            boolean skipWrite = false;
            if (this.namedPropertyMappingStorage != null) {
                embeddedMessage.setNamedPropertyMapping(this.namedPropertyMappingStorage);
            } else if (mapiMessageItem == null) {
                AsposeArgumentNullException exception = new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
                exception.setParameterName(StringDecoder.decode(new byte[]{}));
                if (!exception.handle(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))) {
                    throw exception;
                }
                // the error was handled, so nothing is written
                skipWrite = true;
            } else {
                embeddedMessage.setNamedPropertyMapping(mapiMessageItem.getNamedPropertyMapping());
            }
            if (!skipWrite) {
                embeddedMessage.writeTo(outStream);
            }
        } else {
            AsposeArgumentNullException exception = new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
            exception.setParameterName(StringDecoder.decode(new byte[]{}));
            if (!exception.handle(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))) {
                throw exception;
            }
        }
    }

    private void initFromBytes(String fileName, byte[] data, int index, int subAttach, boolean isMsg) {
        initDefaults(index, subAttach, isMsg);
        setFileNames(fileName, index, subAttach);

        // 0x0FFE = PidTagObjectType
        setLongProperty(0x0FFE0003L, 7L);
        // 0x3705 = PidTagAttachMethod
        // ATTACH_BY_VALUE
        setLongProperty(0x37050003L, 1L);
        setBytesProperty(0x37010102L, data);

        setIntProperty(0x0E200003L, getProperties().containsKey(0x0E200003L) ? getStreamSize() : getStreamSize() + 4); //PidTagAttachSize
    }

    private void initFromStream(String fileName, Stream stream, int index, int subAttach, boolean isMsg) {
        initDefaults(index, subAttach, isMsg);
        setFileNames(fileName, index, subAttach);

        // 0x0FFE = PidTagObjectType
        setLongProperty(0x0FFE0003L, 7L);
        // 0x3705 = PidTagAttachMethod
        // ATTACH_BY_VALUE
        setLongProperty(0x37050003L, 1L);
        setStreamProperty(0x37010102L, stream);

        setIntProperty(0x0E200003L, getProperties().containsKey(0x0E200003L) ? getStreamSize() : getStreamSize() + 4); //PidTagAttachSize
    }

    private void initFromNameOnly(String fileName, int index, int subAttach, boolean isMsg) {
        initDefaults(index, subAttach, isMsg);
        setFileNames(fileName, index, subAttach);

        // 0x0FFE = PidTagObjectType
        setLongProperty(0x0FFE0003L, 7L);
        // 0x3705 = PidTagAttachMethod
        // ATTACH_BY_VALUE
        setLongProperty(0x37050003L, 1L);

        setIntProperty(0x0E200003L, getProperties().containsKey(0x0E200003L) ? getStreamSize() : getStreamSize() + 4); //PidTagAttachSize
    }

    private void initWithContentId(String fileName, String contentId, byte[] data, int index, int subAttach, boolean isMsg) {
        initFromReference(fileName, contentId, index, subAttach, isMsg);

        // 0x0FFE = PidTagObjectType
        setLongProperty(0x0FFE0003L, 7L);

        // 0x3705 = PidTagAttachMethod
        // ATTACH_BY_VALUE
        setLongProperty(0x37050003L, 1L);

        setBytesProperty(0x37010102L, data);

        setIntProperty(0x0E200003L, getProperties().containsKey(0x0E200003L) ? getStreamSize() : getStreamSize() + 4); //PidTagAttachSize
    }

    final int getStreamSize() {
        return this.getProperties().getSize();
    }

    private void initFromMessage(String fileName, MapiMessage message, int index, int subAttach, boolean isMsg) {
        initDefaults(index, subAttach, isMsg);

        // 0x0FFE = PidTagObjectType
        setLongProperty(0x0FFE0003L, 7L);

        // 0x3705 = PidTagAttachMethod
        // ATTACH_EMBEDDED_MSG
        setLongProperty(0x37050003L, 5L);

        if (fileName != null) {
            Object nameObject = null;
            String correctFileName;
            if (StringHelper.endsWith(fileName, StringDecoder.decode(new byte[]{}))) {
                correctFileName = StringHelper.substring(fileName, 0, fileName.length() - 4);

                // 0x3703001E - PidTagAttachExtension
                setStringProperty(0x3703001EL, StringDecoder.decode(new byte[]{}), subAttach);
            } else {
                correctFileName = fileName;
            }

            // 0x3001 = PidTagDisplayName
            setStringProperty(0x3001001EL, correctFileName, subAttach);
            // 0x3704 = PidTagAttachFilename
            setStringProperty(0x3704001EL, correctFileName, subAttach);
        }

        MemoryStream stream = new MemoryStream();
        message.writeTo(stream);

        // 0x0E20 = PidTagAttachSize
        setProperty(MapiProperty.createMapiPropertyFromLong(0x0E200003L, stream.getLength()));

        MapiObjectProperty objectProperty = new MapiObjectProperty(0x3701000DL);
        objectProperty.setRawData(stream.toArray());

        // Copy the message's properties, skipping named ones that have no mapping
        for (MapiProperty propItem : (IGenericCollection<MapiProperty>) message.getProperties().getValues()) {
            if (propItem.isNamed() && !message.getNamedProperties().containsKey(propItem.getTag())) {
                continue;
            }

            objectProperty.getProperties().add(propItem.getTag(), propItem);
        }

        objectProperty.setDocumentFormat(OleDocumentFormat.getMicrosoftOutlookMessage());
        setProperty(objectProperty);
    }

    private void initFromReference(String fileName, String contentId, int index, int subAttach, boolean isMsg) {
        final long PidTagAttachmentLinkId = 0x7FFA0003L;
        final long PidTagExceptionStartTime = 0x7FFB0040L;
        final long PidTagExceptionEndTime = 0x7FFC0040L;
        final long PidTagAttachmentFlags = 0x7FFD0003L;

        setIntProperty(0x0E210003L, index); // PidTagAttachNumber
        setLongProperty(0x0FF40003L, 2L); // PidTagAccess
        setLongProperty(0x0FF70003L, 0L); // PidTagAccessLevel
        setLongProperty(0x370B0003L, 0xFFFFFFFFL); // PidTagRenderingPosition

        setProperty(MapiProperty.createMapiPropertyFromLong(PidTagAttachmentLinkId, 0L, 0L));
        setProperty(MapiProperty.createMapiPropertyFromLong(PidTagAttachmentFlags, 0L, 0L));

        setBytesProperty(0x0FF90102L, MapiMessageHelper.longToBytes4(index)); // PidTagRecordKey
        setStringProperty(0x3001001EL, fileName, subAttach); // PidTagDisplayName

        setBytesProperty(0x37020102L, new byte[0]); // PidTagAttachEncoding

        if (!isMsg) {
            setDateProperty(0x30070040L, DateTime.getNow().Clone()); // PidTagCreationTime
            setDateProperty(0x30080040L, DateTime.getNow().Clone()); // PidTagLastModificationTime
            setDateProperty(PidTagExceptionStartTime, DateTime.getNow().Clone());
            setDateProperty(PidTagExceptionEndTime, DateTime.getNow().Clone());
        }

        // 0x340D = PidTagStoreSupportMask
        setIntProperty(0x340D0003L, subAttach == 1 ? 265849 : 134777);

        // Content-Id
        if (!StringHelper.isNullOrEmpty(contentId)) {
            // 0x3712 = PidTagAttachContentId
            setStringProperty(0x3712001EL, contentId, subAttach);
        }

        // Long filename
        if (!StringHelper.isNullOrEmpty(fileName)) {
            // 0x3707 = PidTagAttachLongFilename
            setStringProperty(0x3707001EL, fileName, subAttach);
        }
    }

    private void initDefaults(int index, int subAttach, boolean isMsg) {
        final long PidTagAttachFlags = 0x37140003L;
        final long PidTagAttachmentLinkId = 0x7FFA0003L;
        final long PidTagExceptionStartTime = 0x7FFB0040L;
        final long PidTagExceptionEndTime = 0x7FFC0040L;
        final long PidTagAttachmentFlags = 0x7FFD0003L;

        setIntProperty(0x0E210003L, index); // PidTagAttachNumber
        setLongProperty(0x0FF40003L, 2L); // PidTagAccess
        setLongProperty(0x0FF70003L, 0L); // PidTagAccessLevel
        setLongProperty(0x370B0003L, 0xFFFFFFFFL); // PidTagRenderingPosition

        setProperty(MapiProperty.createMapiPropertyFromLong(PidTagAttachFlags, 0L, 6L));
        setProperty(MapiProperty.createMapiPropertyFromLong(PidTagAttachmentLinkId, 0L, 0L));
        setProperty(MapiProperty.createMapiPropertyFromLong(PidTagAttachmentFlags, 0L, 0L));

        setBytesProperty(0x0FF90102L, MapiMessageHelper.longToBytes4(index)); // PidTagRecordKey

        if (!isMsg) {
            setDateProperty(0x30070040L, DateTime.getNow().Clone()); // PidTagCreationTime
            setDateProperty(0x30080040L, DateTime.getNow().Clone()); // PidTagLastModificationTime
            setDateProperty(PidTagExceptionStartTime, DateTime.getNow().Clone());
            setDateProperty(PidTagExceptionEndTime, DateTime.getNow().Clone());
        }

        // 0x340D = PidTagStoreSupportMask
        setIntProperty(0x340D0003L, subAttach == 1 ? 265849 : 134777);
    }

    private void setFileNames(String fileName, int index, int subAttach) {
        if (fileName != null && !StringDecoder.decode(new byte[]{}).equals(fileName)) {
            // 0x3001 = PidTagDisplayName
            setStringProperty(0x3001001EL, fileName, subAttach);
        }

        if (fileName == null) {
            fileName = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(index + 1)});
        }

        if (StringDecoder.decode(new byte[]{}).equals(fileName)) {
            // 0x3704 = PidTagAttachFilename
            setStringProperty(0x3704001EL, StringDecoder.decode(new byte[]{}), subAttach);
            // 0x3707 = PidTagAttachLongFilename
            setStringProperty(0x3707001EL, StringDecoder.decode(new byte[]{}), subAttach);
        } else {
            setFileNameFromPath(fileName, subAttach);
        }
    }

    private void setFileNameFromPath(String fileName, int subAttach) {
        String[] parts = StringHelper.split(fileName, new char[]{});
        String name = parts[parts.length - 1];
        String shortFileName;
        if (fileName.length() > 12) {
            if (name.length() > 0 && name.length() < 12) {
                shortFileName = StringHelper.concat(new String[]{StringHelper.substring(fileName, 0, 12 - name.length() - 1), ".", name});
            } else {
                shortFileName = StringHelper.substring(fileName, 0, 12);
            }
        } else {
            shortFileName = fileName;
        }

        this.longFileName = fileName;

        // 0x3704 = PidTagAttachFilename
        setStringProperty(0x3704001EL, shortFileName, subAttach);
        // 0x3707 = PidTagAttachLongFilename
        setStringProperty(0x3707001EL, this.longFileName, subAttach);

        if (parts.length > 1 && name.length() > 0) {
            // 0x3703001E - PidTagAttachExtension
            setStringProperty(0x3703001EL, StringHelper.concat(new String[]{".", name}), subAttach);
        }
    }

    final MapiAttachment copy() {
        MapiAttachment copiedAttachment = new MapiAttachment();
        copiedAttachment.parentItem = this.parentItem;
        copiedAttachment.longFileName = this.longFileName;
        getProperties().copyTo(copiedAttachment.getProperties());
        return copiedAttachment;
    }

    final MemoryStream toMemoryStream() {
        MemoryStream result = new MemoryStream();
        this.writeContent(result);
        return result;
    }

    final MapiMessage toMapiMessage() {
        MemoryStream stream = new MemoryStream();
        try {
            this.writeContent(stream);
            return MapiMessage.fromStream(stream);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    @Override
    public MapiProperty getProperty(PropertyDescriptor descriptor) {
        MapiProperty mapiProperty = getProperties().getProperty(descriptor);
        if (mapiProperty != null) {
            return mapiProperty;
        }

        if (parentItem == null) {
            return null;
        }
        return parentItem.getProperty(descriptor);
    }

    @Override
    boolean matchesNamedProperty(MapiProperty property, MapiNamedProperty[] namedProperties) {
        if (namedPropertyMappingStorage != null) {
            return namedPropertyMappingStorage.matchesNamedProperty(property, namedProperties);
        }

        // delegate call to parent item if storage is not set
        if (parentItem != null) {
            return parentItem.matchesNamedProperty(property, namedProperties);
        }

        return super.matchesNamedProperty(property, namedProperties);
    }

    @Override
    public void setProperty(PropertyDescriptor descriptor, Object value) {
        byte[] mapiValue = PropertyDescriptor.toBytes(descriptor, value);

        PidLidPropertyDescriptor pidLid = TypeConverter.cast(descriptor, PidLidPropertyDescriptor.class);
        if (pidLid != null) {
            parentItem.setNamedProperty(this, pidLid.getDataType(), mapiValue, pidLid.getLongId(), pidLid.getPropertySet());
            return;
        }

        if (TypeConverter.isInstance(descriptor, PidNamePropertyDescriptor.class)) {
            PidNamePropertyDescriptor pidName = (PidNamePropertyDescriptor) descriptor;
            parentItem.setNamedProperty(this, pidName.getDataType(), mapiValue, pidName.getName(), pidName.getPropertySet());
            return;
        }

        // default processing
        if (TypeConverter.isInstance(descriptor, PidTagPropertyDescriptor.class)) {
            PidTagPropertyDescriptor pidTag = (PidTagPropertyDescriptor) descriptor;

            if (getProperties().containsKey(pidTag.getTag())) {
                getProperties().remove(pidTag.getTag());
            }

            setProperty(MapiProperty.createMapiPropertyFromBytes(pidTag.getTag(), mapiValue));
        }
    }

    private int getNameLimit() {
        if (parentItem == null) {
            return 0;
        }

        // 0x3FF1 = PidTagMessageLocaleId
        boolean isMapiMessageUnicodeType = parentItem.isStoreUnicodeOk();
        if (!isMapiMessageUnicodeType && parentItem.getProperties().containsKey(0x3FF10003L)) {
            return MapiMessageHelper.getCodePage(parentItem);
        }

        return 0;
    }
}
