package com.aspose.email;

import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.ah.XmlWriter;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

/// <summary>
/// Represents an enumerator allowing iteration over OlmMessageInfo objects.
/// </summary>
class OlmMessageEnumerable implements IGenericEnumerable<OlmMessageInfo>, IGenericEnumerator {
    /// <summary>
    /// Current enumration index.
    /// </summary>
    private int index = 0;
    /// <summary>
    /// Source OLM archive.
    /// </summary>
    private final OlmReader source;
    /// <summary>
    /// (Optional) Pointer to current folder element in OLM archive.
    /// </summary>
    private OlmFolder folder;
    /// <summary>
    /// Current zip entry data.
    /// </summary>
    private byte[] data;
    /// <summary>
    /// Parsed message list of the current entry.
    /// </summary>
    private HtmlNode messageList;
    /// <summary>
    /// Current archive entry.
    /// </summary>
    private ZipTextIndexEntry attachmentHolder;
    /// <summary>
    /// (Optional) Index of first message in some folder within the source storage. 
    /// It refers to message position within the folder level (that is root-related),
    /// and starts from 0.  
    /// </summary>
    private int startIndex = 0;
    /// <summary>
    /// (Optional) Number of maximum message in some folder within the source storage.
    /// </summary>
    private int limit = -1;
    /// <summary>
    /// Total number of successfully returned messages.
    /// </summary>
    private int returnedCount = 0;
    /// <summary>
    /// (Optional) Actual query used for filtration.
    /// </summary>
    private MailQuery query = null;
    /// <summary>
    /// (Optional) Actual filter (client-side translation of selected query).
    /// </summary>
    private XmlNode filter;
    /// <summary>
    /// Current enumeration element.
    /// </summary>
    private OlmMessageInfo current;

    /// <summary>
    /// Initializes a new instance of <see cref="OlmMessageEnumerator"/> class.
    /// </summary>
    /// <param name="source">Source OLM storage.</param>
    private OlmMessageEnumerable(OlmReader source) {
        this.source = source;
        byte[][] buffer = {null};
        int licence = ParserState.readStoredMarker(this.source.getInnerReader(), buffer);
        byte[] innerReader = buffer[0];
        if (licence == 1 || (licence == 0 && LicenseValidator.getLicenseStatus() == 0)) {
            limit = 50;
        }
    }

    /// <summary>
    /// Initializes a new instance of <see cref="OlmMessageEnumerator"/> class.
    /// </summary>
    /// <param name="source">Source OLM storage.</param>
    /// <param name="folder">File entry corresponding to an OLM folder.</param>
    public OlmMessageEnumerable(OlmReader source, OlmFolder folder) {
        this(source);
        this.folder = folder;
    }

    /// <summary>
    /// Initializes a new instance of <see cref="OlmMessageEnumerator"/> class.
    /// </summary>
    /// <param name="source">Source OLM storage.</param>
    /// <param name="folder">File entry corresponding to an OLM folder.</param>
    /// <param name="startIndex">First message index within folder.</param>
    /// <param name="limit">Maximum number of successfully returned messages.</param>
    public OlmMessageEnumerable(OlmReader source, OlmFolder folder, int startIndex, int limit) {
        this(source);
        this.folder = folder;
        this.startIndex = startIndex;
        if (this.limit == -1) {
            this.limit = limit;
        }
    }

    /// <summary>
    /// Initializes a new instance of <see cref="OlmMessageEnumerator"/> class.
    /// </summary>
    /// <param name="source">Source OLM storage.</param>
    /// <param name="folder">File entry corresponding to an OLM folder.</param>
    /// <param name="query">Search criteria used to query messages.</param>
    public OlmMessageEnumerable(OlmReader source, OlmFolder folder, MailQuery query) {
        this(source);
        this.folder = folder;
        this.query = query;
        if (query != null) {
            String namespace = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ProtocolStrings.keyword7, ProtocolStrings.keyword8});
            XmlDocument encoder = new XmlDocument();
            MemoryStream buffer = new MemoryStream();
            try {
                XmlWriter writer = XmlWriter.create(buffer);
                writer.writeStartElement(ProtocolStrings.keyword7);
                query.writeXml(writer);
                writer.writeEndElement();
                writer.flush();
                buffer.seek(0L, 0);
                encoder.load(buffer);
                writer.close();
            } finally {
                if (buffer != null) {
                    buffer.dispose();
                }
            }

            filter = encoder.selectNode(namespace);
        }
    }

    @Override
    public final void dispose() {

        return;
    }

    @Override
    public final boolean hasNext() {
        if (filter == null) {
            return moveToNextMatch();
        }
        do {
            if (!moveToNextMatch()) {
                return false;
            }
            if (current.matches(filter)) {
                return true;
            }
        } while (true);
    }

    /// <summary>
    /// Moves to next matching query object.
    /// </summary>
    /// <returns>True if a match is found; false otherwise.</returns>
    private boolean moveToNextMatch() {
        List<String> keys;
        while (this.messageList != null && this.messageList.getChildren().size() > index || advanceToNextItem()) {
            try {
                current = new OlmMessageInfo(attachmentHolder, index, this.messageList, data);
            } catch (RuntimeException ex) {
                if (source.getErrorHandler() == null) {
                    throw ex;
                }

                source.getErrorHandler().invokeAndRemoveItem(source.expFactory(1, ex), this.messageList.getName());

                index++;
                returnedCount++;
                continue;
            }

            if (current.hasAttachments()) {
                keys = new List<String>(current.getAttachments().getKeys());

                for (String key : keys) {
                    ZipTextIndexEntry entry = source.getEntry(key);

                    if (entry != null) {
                        current.getAttachments().set_Item(key, entry);
                    }
                }
            }

            index++;
            returnedCount++;

            if (limit == -1) {
                return true;
            }

            return returnedCount <= limit;
        }

        return false;
    }

    /// <summary>
    /// Moves current index to the next message item within the same folder.
    /// </summary>
    /// <returns>true if the current index is successfully set; otherwise false.</returns>
    private boolean advanceToNextItem() {
        this.index = 0;

        while (source.seekFolder(folder, startIndex)) {
            DataException lastException = null;

            if (TypeConverter.isInstance(source.getCurrentEntry(), ZipTextIndexEntry.class)) {
                attachmentHolder = (ZipTextIndexEntry) source.getCurrentEntry();
                lastException = source.getDataEntry(attachmentHolder.getStartOffset(), 1);
            }

            if (lastException != null && lastException.error != null) {
                source.getErrorHandler().invokeAndRemoveItem(lastException.error, lastException.getEntryName());

                continue;
            }

            try {
                if (lastException == null) {
                    throw new InvalidOperationException();
                }

                data = lastException.getData();
                this.messageList = new HtmlTokenizer(data).parse();

                if (this.messageList == null || this.messageList.getChildren().size() <= 0) {
                    continue;
                }

                return true;
            } catch (RuntimeException ex) {
                if (source.getErrorHandler() == null) {
                    throw ex;
                }

                source.getErrorHandler().invokeAndRemoveItem(source.expFactory(1, ex), lastException == null ? null : lastException.getEntryName());
            }
        }

        return false;
    }

    @Override
    public final void reset() {
        throw new NotImplementedException();
    }

    /// <summary>
    /// Gets the element at the current position of the enumerator.
    /// </summary>
    public final OlmMessageInfo getCurrent() {
        return current;
    }

    @Override
    public final IGenericEnumerator<OlmMessageInfo> iterator() {
         return this;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return getCurrent();
    }
}
