package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.helpers.StringUtils;
import com.aspose.email.internal.ah.ContactEncoder;
import com.aspose.email.internal.ah.ContactStream;
import com.aspose.email.internal.ah.XmlWriter;

class OlmMessageEnumerator implements IGenericEnumerable<MapiMessage>, IGenericEnumerator
{
	private final OlmArchiveReader source;
	private final OlmFolder folder;
	private HtmlNode treeHtmlNode;
	private int contentIterator = 0;
	private MapiMessage current;
	private byte[] rawData;
	private int limit = -1;
	private int count = 0;
	private static final CaseMapper messageTypes = new CaseMapper(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

	public OlmMessageEnumerator(OlmArchiveReader source, OlmFolder folder)
	{
		this.source = source;
		byte[][] payload = new byte[][] { null };
		int result = TaggedValue.extractPayload(this.source.getInnerReader(), payload);
		byte[] payloadBytes = payload[0];
		if (result == 1 || (result == 0 && LicenseValidator.getLicenseStatus() == 0))
		{
			this.limit = 50;
		}
		this.source.resetFlags();
		this.folder = folder;
	}

	@Override
	public final void dispose()
	{

	}

	@Override
	public final boolean hasNext()
	{
		while ((this.treeHtmlNode != null && this.treeHtmlNode.getChildren().size() > this.contentIterator) || moveToNextFolderItem())
		{
			current = null;
			try
			{
				switch ((messageTypes.indexOf(this.treeHtmlNode.getChildren().get_Item(this.contentIterator).getName())))
				{
					case 0:
						current = new ContactConverter(this.treeHtmlNode.getChildren().get_Item(this.contentIterator), this.rawData, this.source.getInnerReader()).toMapiMessage();
						break;
					case 1:
						current = new AppointmentConverter(this.treeHtmlNode.getChildren().get_Item(this.contentIterator), this.rawData, this.source.getInnerReader()).toMapiMessage();
						break;
					case 2:
						current = new TaskSource(this.treeHtmlNode.getChildren().get_Item(this.contentIterator), this.rawData, this.source.getInnerReader()).toMapiMessage();
						break;
					case 3:
						current = new MapiMessageBuilder(this.treeHtmlNode.getChildren().get_Item(this.contentIterator), this.rawData, this.source.getInnerReader()).toMapiMessage();
						break;
					case 4:
						current = new OlmItemConverter(this.treeHtmlNode.getChildren().get_Item(this.contentIterator), this.rawData, this.source.getInnerReader()).convert();
						break;
					default:
						throw new NotImplementedException();
				}
			}
			catch (RuntimeException e)
			{
				if (this.source.getErrorHandler() == null)
				{
					throw e;
				}
				this.source.getErrorHandler().report(this.source.createError(1, e), this.treeHtmlNode.getName());
				this.contentIterator++;
				this.count++;
				continue;
			}

			if (current.getAttachments().size() > 0)
			{
				IGenericList<String> taken = new List<String>();
				for (MapiAttachment attachment : current.getAttachments())
				{
					String tag = attachment.getPropertyString(KnownPropertyList.FLAT_URL_NAME.getTag());
					if (tag == null || StringHelper.isEqual(tag, StringDecoder.decode(new byte[]{}), (short)5))
					{
						continue;
					}
					taken.addItem(tag);
				}
				OlmArchiveReader.EntryIndex entryIndex = this.source.readEntriesByName(taken);

				for (int ca = 0; ca < taken.size(); ca++)
				{
					MapiAttachment attachment = current.getAttachments().get_Item(ca);
					DataException mem = this.source.readEntry(entryIndex.getEntry(taken.get_Item(ca)));
					if (mem.error != null)
					{
						this.source.getErrorHandler().report(mem.error, taken.get_Item(ca));
					}
					else
					{
						if (StringDecoder.decode(new byte[]{}).equals(attachment.getMimeTag()))
						{
							try
							{
								MemoryStream stream = new MemoryStream(mem.getData());
								LoadOptions ops = null;
								if (FileFormatUtil.isMsgStream(stream))
								{
									ops = (LoadOptions)new MsgLoadOptions();
								}
								else
								{
									ops = new EmlLoadOptions();
								}
								ops.setSourceReader(this.source.getInnerReader());
								MailMessage msg = MailMessage.loadWithOptions(stream, ops);
								MapiMessage nested = MapiMessage.fromMailMessage(msg, MapiConversionOptions.getUnicodeFormat());
								current.getAttachments().removeAt(ca);
								current.getAttachments().add(msg.getSubject(), nested);
							}
							catch (RuntimeException e)
							{
								current.getAttachments().get_Item(ca).setProperty(KnownPropertyList.ATTACH_DATA_BINARY, mem.getData());
							}
						}
						else
						{
							current.getAttachments().get_Item(ca).setProperty(KnownPropertyList.ATTACH_DATA_BINARY, mem.getData());
						}
					}
				}
			}

			this.contentIterator++;
			this.count++;
			if (this.limit == -1)
			{
				return true;
			}
			return this.count <= this.limit;
		}
		return false;

	}

	private boolean moveToNextFolderItem()
	{
		this.contentIterator = 0;
		while (this.source.seekFolderItem(this.folder, -1))
		{
			DataException mem = null;
			if (TypeCast.isInstance(this.source.getCurrentEntry(), XmlArchiveEntry.class))
			{
				XmlArchiveEntry xml = (XmlArchiveEntry)this.source.getCurrentEntry();
				mem = this.source.readEntryAt(xml.getStartOffset(), 1);
			}

			if (mem != null && mem.error != null)
			{
				this.source.getErrorHandler().report(mem.error, mem.getPath());
			}
			else
			{
				try
				{
					if (mem == null)
					{
						throw new InvalidOperationException();
					}
					this.rawData = mem.getData();
					HtmlTokenizer parser = new HtmlTokenizer(this.rawData);
					this.treeHtmlNode = parser.parse();
					if (this.treeHtmlNode != null && this.treeHtmlNode.getChildren().size() > 0)
					{
						return true;
					}
				}
				catch (RuntimeException e)
				{
					if (this.source.getErrorHandler() == null)
					{
						throw e;
					}
					this.source.getErrorHandler().report(this.source.createError(1, e), mem == null ? null : mem.getPath());
				}

			}
		}
		return false;
	}

	@Override
	public final void reset()
	{
		throw new NotImplementedException();
	}

	public final MapiMessage getCurrent()
	{
		return this.current;
	}

	@Override
	public final IGenericEnumerator<MapiMessage> iterator()
	{
		return this;
	}

	@Override
	public void remove()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public Object next()
	{
		return getCurrent();
	}

    /// <summary>
    /// Current enumration index.
    /// </summary>
    private int index = 0;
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
    private OlmArchiveEntry attachmentHolder;
    /// <summary>
    /// (Optional) Index of first message in some folder within the source storage. 
    /// It refers to message position within the folder level (that is root-related),
    /// and starts from 0.  
    /// </summary>
    private int startIndex = 0;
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
    private ContactStream filter;

    /// <summary>
    /// Initializes a new instance of <see cref="OlmMessageEnumerator"/> class.
    /// </summary>
    /// <param name="source">Source OLM storage.</param>
    private OlmMessageEnumerator(OlmArchiveReader source) {
        this.source = source;
        byte[][] buffer = {null};
        int licence = TaggedValue.extractPayload(this.source.getInnerReader(), buffer);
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
    /// <param name="startIndex">First message index within folder.</param>
    /// <param name="limit">Maximum number of successfully returned messages.</param>
    public OlmMessageEnumerator(OlmArchiveReader source, OlmFolder folder, int startIndex, int limit) {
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
    public OlmMessageEnumerator(OlmArchiveReader source, OlmFolder folder, MailQuery query) {
        this(source);
        this.folder = folder;
        this.query = query;
        if (query != null) {
            String namespace = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{ProtocolStrings.keyword7, ProtocolStrings.keyword8});
            ContactEncoder encoder = new ContactEncoder();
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

                source.getErrorHandler().report(source.createError(1, ex), this.messageList.getName());

                index++;
                returnedCount++;
                continue;
            }

            if (current.hasAttachments()) {
                keys = new List<String>(current.getAttachments().getKeys());

                for (String key : keys) {
                    OlmArchiveEntry entry = source.findEntry(key);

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

        while (source.seekFolderItem(folder, startIndex)) {
            DataException lastException = null;

            if (TypeCast.isInstance(source.getCurrentEntry(), OlmArchiveEntry.class)) {
                attachmentHolder = (OlmArchiveEntry) source.getCurrentEntry();
                lastException = source.readEntryAt(attachmentHolder.getStartOffset(), 1);
            }

            if (lastException != null && lastException.error != null) {
                source.getErrorHandler().report(lastException.error, lastException.getEntryName());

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

                source.getErrorHandler().report(source.createError(1, ex), lastException == null ? null : lastException.getEntryName());
            }
        }

        return false;
    }
}
