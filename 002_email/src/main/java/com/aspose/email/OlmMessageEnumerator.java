/*
 * Walks the messages of one OLM folder, turning each child element of a folder item's parsed
 * document into a MapiMessage and filling its attachments from the archive entries they name.
 * hasNext does all the work: it steps through the children of treeHtmlNode, calls
 * moveToNextFolderItem to seek and parse the next folder item when they run out, and leaves the
 * result in current, which next only returns. Callers must therefore call hasNext exactly once
 * before each next. Conversion failures go to the reader's error handler when one is set and are
 * rethrown otherwise.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

class OlmMessageEnumerator implements IGenericEnumerable<MapiMessage>, IGenericEnumerator
{
	private final OlmReader source;
	private final OlmFolder folder;
	private HtmlNode treeHtmlNode;
	private int contentIterator = 0;
	private MapiMessage current;
	private byte[] rawData;
	/**
	 * limit stays -1 for no cap and the constructor may set it to 50; count counts every item
	 * attempted, including ones skipped after errors.
	 */
	private int limit = -1;
	private int count = 0;
	/**
	 * Five names whose index selects the converter in hasNext; any other index throws
	 * NotImplementedException.
	 */
	private static final CaseMapper messageTypes = new CaseMapper(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

	public OlmMessageEnumerator(OlmReader source, OlmFolder folder)
	{
		this.source = source;
		// Single-slot array used as an out parameter for readStoredMarker.
		byte[][] payload = new byte[][] { null };
		int result = ParserState.readStoredMarker(this.source.getInnerReader(), payload);
		byte[] payloadBytes = payload[0];
		// Result 1, or result 0 together with license status 0, caps the enumeration at 50
		// messages.
		if (result == 1 || (result == 0 && LicenseValidator.getLicenseStatus() == 0))
		{
			this.limit = 50;
		}
		// The inner reader is reset after the marker read and before any folder seek.
		this.source.reset();
		this.folder = folder;
	}

	@Override
	public final void dispose()
	{

	}

	@Override
	public final boolean hasNext()
	{
		// The remaining children of the current tree come first; only when they are used up is the
		// next folder item loaded, which also resets contentIterator to 0.
		while ((this.treeHtmlNode != null && this.treeHtmlNode.getChildren().size() > this.contentIterator) || moveToNextFolderItem())
		{
			current = null;
			try
			{
				// Each converter gets the child node, the raw bytes of the folder item and the
				// inner reader.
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
						current = new TnefToMapiConverter(this.treeHtmlNode.getChildren().get_Item(this.contentIterator), this.rawData, this.source.getInnerReader()).convert();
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
				// With a handler, the failure is reported under the folder item's name and the
				// child is skipped, still counting toward count.
				this.source.getErrorHandler().invokeAndRemoveItem(this.source.expFactory(1, e), this.treeHtmlNode.getName());
				this.contentIterator++;
				this.count++;
				continue;
			}

			// Attachments are resolved in one batch: entry names are collected first, then all
			// entries are read together.
			if (current.getAttachments().size() > 0)
			{
				IGenericList<String> taken = new List<String>();
				IGenericList<MapiAttachment> owners = new List<MapiAttachment>();
				// taken and owners stay parallel, so index ca pairs an entry name with its
				// attachment; attachments with no FLAT_URL_NAME or with the excluded value are
				// left as they are.
				for (MapiAttachment attachment : current.getAttachments())
				{
					String tag = attachment.getPropertyString(KnownPropertyList.FLAT_URL_NAME.getTag());
					if (tag == null || StringHelper.isEqual(tag, StringDecoder.decode(new byte[]{}), (short)5))
					{
						continue;
					}
					taken.addItem(tag);
					owners.addItem(attachment);
				}
				OlmReader.EntryIndex entryIndex = this.source.readAllEntries(taken);

				for (int ca = 0; ca < taken.size(); ca++)
				{
					MapiAttachment attachment = owners.get_Item(ca);
					DataException mem = this.source.openEntry(entryIndex.getEntry(taken.get_Item(ca)));
					if (mem.error != null)
					{
						this.source.getErrorHandler().invokeAndRemoveItem(mem.error, taken.get_Item(ca));
					}
					else
					{
						// For this MIME tag the bytes are loaded as a message, MSG when they hold
						// compound storage and EML otherwise, and replace the attachment with an
						// embedded MapiMessage titled by its subject; if loading fails the raw
						// bytes are stored instead.
						if (StringDecoder.decode(new byte[]{}).equals(attachment.getMimeTag()))
						{
							try
							{
								MemoryStream stream = new MemoryStream(mem.getData());
								LoadOptions ops = null;
								if (FileFormatUtil.detectCompoundStorageFormat(stream))
								{
									ops = (LoadOptions)new MsgLoadOptions();
								}
								else
								{
									ops = new EmlLoadOptions();
								}
								ops.setExtraOptions(this.source.getInnerReader());
								MailMessage msg = MailMessage.loadStreamWithoutMetering(stream, ops);
								MapiMessage nested = MapiMessage.fromMailMessage(msg, MapiConversionOptions.getUnicodeFormat());
								current.getAttachments().removeMapiAttachment(attachment);
								current.getAttachments().add(msg.getSubject(), nested);
							}
							catch (RuntimeException e)
							{
								attachment.setProperty(KnownPropertyList.ATTACH_DATA_BINARY, mem.getData());
							}
						}
						else
						{
							attachment.setProperty(KnownPropertyList.ATTACH_DATA_BINARY, mem.getData());
						}
					}
				}
			}

			this.contentIterator++;
			this.count++;
			// Example: with limit 50, the item that makes count 50 returns true; the next one
			// makes count 51 and returns false, ending the enumeration.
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
		// Reset before seeking so a newly parsed tree is read from its first child.
		this.contentIterator = 0;
		while (this.source.seekFolder(this.folder, -1))
		{
			DataException mem = null;
			// Only ZipTextIndexEntry items supply data; for any other entry mem stays null and the
			// InvalidOperationException below reports or rethrows it.
			if (TypeConverter.isInstance(this.source.getCurrentEntry(), ZipTextIndexEntry.class))
			{
				ZipTextIndexEntry xml = (ZipTextIndexEntry)this.source.getCurrentEntry();
				mem = this.source.getDataEntry(xml.getStartOffset(), 1);
			}

			if (mem != null && mem.error != null)
			{
				this.source.getErrorHandler().invokeAndRemoveItem(mem.error, mem.getPath());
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
					// A tree with no children is skipped and the seek goes on to the next folder
					// item.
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
					this.source.getErrorHandler().invokeAndRemoveItem(this.source.expFactory(1, e), mem == null ? null : mem.getPath());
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
		// Returns current without advancing; hasNext does the advancing.
		return getCurrent();
	}
}
