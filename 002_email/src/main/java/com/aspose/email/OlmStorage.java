package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.InputStream;
import java.util.Iterator;

/**
 * Storage for Outlook Mac data.
 */
public class OlmStorage implements IDisposable, Closeable {
	/**
	 * Cached olm archive handler.
	 */
	private OlmReader archive;

	/**
	 * Cached folder tree.
	 */
	private List<OlmFolder> folders = null;

	/**
	 * Processing exceptions callback.
	 */
	private TraversalExceptionsCallback exceptionsCallback;

	private ParserState conversionSettings;

	/**
	 * Public constructor for "structure-only" pass.
	 * 
	 * @param callback
	 *            Callback for handling exceptions in lazy mode.
	 * 
	 */
	public OlmStorage(TraversalExceptionsCallback callback) {
		exceptionsCallback = callback;
	}

	/**
	 * Create OlmStorage object and load the folder hierarchy (invokes
	 * OlmStorage(String, bool)).
	 * 
	 * @param fileName
	 *            Location of the olm file.
	 */
	public OlmStorage(String fileName) {
		this(fileName, true);
	}

	/**
	 * Create OlmStorage object and load the folder hierarchy (invokes
	 * OlmStorage(Stream, bool)).
	 * 
	 * @param stream
	 *            Input stream containing olm storage file.
	 */
	public OlmStorage(InputStream stream) {
		this(Stream.fromJava(stream));
	}

	/**
	 * Create OlmStorage object and load the folder hierarchy (invokes
	 * OlmStorage(Stream, bool)).
	 * 
	 * @param stream
	 *            Input stream containing olm storage file.
	 */
	OlmStorage(Stream stream) {
		this(stream, true);
	}

	/**
	 * Create OlmStorage object.
	 * 
	 * @param fileName
	 *            Location of the olm file.
	 * @param initFolderHierarchy
	 *            To load folder hierarchy or not.
	 */
	private OlmStorage(String fileName, boolean initFolderHierarchy) {
		if (StringHelper.isNullOrEmpty(fileName))
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));

		try {
			archive = new OlmReader(fileName, null);
			if (initFolderHierarchy)
				folders = archive.getFolders2();
		} catch (RuntimeException exception) {
			if (archive != null)
				archive.dispose();

			throw exception;
		}
	}

	/**
	 * Create OlmStorage object.
	 * 
	 * @param stream
	 *            Input stream containing olm storage file.
	 * @param initFolderHierarchy
	 *            To load folder hierarchy or not.
	 */
	private OlmStorage(Stream stream, boolean initFolderHierarchy) {
		if (stream == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));

		try {
			archive = new OlmReader(stream, null);
			if (initFolderHierarchy)
				folders = archive.getFolders2();
		} catch (RuntimeException exception) {
			if (archive != null)
				archive.dispose();

			throw exception;
		}
	}

	/**
	 * Folder tree.
	 */
	public final java.util.List<OlmFolder> getFolderHierarchy() {
		return List.toJava(getFolderList());
	}

	List<OlmFolder> getFolderList() {
		return folders;
	}

	/**
	 * Loads .olm file from specified source.
	 * 
	 * @param stream
	 *            Input stream containing olm storage file.
	 * @return False if errors were reported while loading, else true.
	 */
	public final boolean load(InputStream stream) {
		return loadFromStream(Stream.fromJava(stream));
	}

	boolean loadFromStream(Stream stream) {
		archive = new OlmReader(stream, exceptionsCallback);
		if (archive.getErrorHandler().isRaised()) {
			archive.getErrorHandler().invokeAndRemoveFirst(null);
			return false;
		} else
			return true;
	}

	/**
	 * Loads .olm file from specified source.
	 * 
	 * @param fileName
	 *            Path to file.
	 * @return False if errors were reported while loading, else true.
	 */
	public final boolean load(String fileName) {
		archive = new OlmReader(fileName, exceptionsCallback);
		if (archive.getErrorHandler().isRaised()) {
			archive.getErrorHandler().invokeAndRemoveFirst(null);
			return false;
		} else
			return true;
	}

	/**
	 * Create OlmStorage object.
	 * 
	 * @param fileName
	 *            Location of the olm file.
	 * @return OlmStorage object without a loaded folder hierarchy.
	 */
	static public OlmStorage fromFile(String fileName) {
		return new OlmStorage(fileName, false);
	}

	/**
	 * Create OlmStorage object (invokes OlmStorage(Stream, bool)).
	 * 
	 * @param stream
	 *            Input stream containing olm storage file.
	 * @return OlmStorage object without a loaded folder hierarchy.
	 */
	static public OlmStorage fromStream(InputStream stream) {
		return wrapStream(Stream.fromJava(stream));
	}

	/**
	 * Create OlmStorage object (invokes OlmStorage(Stream, bool)).
	 * 
	 * @param stream
	 *            Input stream containing olm storage file.
	 * @return OlmStorage object without a loaded folder hierarchy.
	 */
	static OlmStorage wrapStream(Stream stream) {
		return new OlmStorage(stream, false);
	}

	/**
	 * Parse folder structure.
	 */
	public final java.util.List<OlmFolder> getFolders() {
		return List.toJava(loadFolders());
	}

	List<OlmFolder> loadFolders() {
		folders = archive.getFolders2();
		return folders;
	}

	/**
	 * Find folder with specified name.
	 * 
	 * @param name
	 * @param ignoreCase
	 * @return OlmFolder
	 */
	public final OlmFolder getFolder(String name, boolean ignoreCase) {
		if (folders == null)
			folders = loadFolders();

		for (OlmFolder folder : folders) {
			if (StringHelper.equals(folder.getName(), name,
					ignoreCase ? (short) 5 : (short) 4))
				return folder;
		}

		return null;
	}

	/**
	 * Constructing MapiMessage entity for specified id.
	 * 
	 * @param id
	 * @return MapiMessage
	 */
	public final MapiMessage extractMapiMessage(String id) {
		BinaryHeader messageLocator = new BinaryHeader(id);
		int messageIndex;
		messageIndex = messageLocator.getKind();

		DataException messageExtractResult = archive.getDataEntry(messageLocator.getLength(), 1);

		if (messageExtractResult.error != null) {
			archive.getErrorHandler().invokeAndRemoveItem(messageExtractResult.error, id);
			return null; // broken component
		}

		// create document from node
		HtmlTokenizer parser;
		HtmlNode componentNode;
		MapiMessage resultMapiMessage;

		try {
			parser = new HtmlTokenizer(messageExtractResult.getData());
			componentNode = parser.parse();

			if (componentNode == null)
				return null;

			// since the document root node holds a collection of nodes for the
			// message, so we select the one with given index
			switch (messageTypeResolver.indexOf(((HtmlNode) componentNode.getChildren().get_Item(messageIndex)).getName())) {
			case 0:
				ContactConverter builder = new ContactConverter(
						(HtmlNode) componentNode.getChildren().get_Item(messageIndex), messageExtractResult.getData(),
						conversionSettings);
				resultMapiMessage = builder.toMapiMessage();
				break;

			case 1:
				TnefToMapiConverter mailBuilder = new TnefToMapiConverter(
						(HtmlNode) componentNode.getChildren().get_Item(messageIndex), messageExtractResult.getData(),
						conversionSettings);
				resultMapiMessage = mailBuilder.convert();
				break;

			case 2:
				TaskSource taskBuilder = new TaskSource(
						(HtmlNode) componentNode.getChildren().get_Item(messageIndex), messageExtractResult.getData(),
						conversionSettings);
				resultMapiMessage = taskBuilder.toMapiMessage();
				break;

			case 3:
				AppointmentConverter eventBuilder = new AppointmentConverter(
						(HtmlNode) componentNode.getChildren().get_Item(messageIndex), messageExtractResult.getData(),
						conversionSettings);
				resultMapiMessage = eventBuilder.toMapiMessage();
				break;

			case 4:
				MapiMessageBuilder notesBuilder = new MapiMessageBuilder(
						(HtmlNode) componentNode.getChildren().get_Item(messageIndex), messageExtractResult.getData(),
						conversionSettings);
				resultMapiMessage = notesBuilder.toMapiMessage();
				break;
			default:
				throw new NotImplementedException();
			}

			// extracting attachments
			if (resultMapiMessage.getAttachments().size() > 0) {
				// obtain identifiers of attachments to look for them in
				// attachment map
				List<String> attachmentNames = new List<String>();
				List<MapiAttachment> attachmentOwners = new List<MapiAttachment>();
				String urlName;
				Iterator iterator = resultMapiMessage.getAttachments().iterator();

				while (iterator.hasNext()) {
					MapiAttachment attach = (MapiAttachment) iterator.next();
					urlName = attach.getPropertyString(KnownPropertyList.FLAT_URL_NAME.getTag());

					if (urlName != null && !StringHelper.matches(urlName, StringDecoder.decode(new byte[] {}), (short) 5)) {
						attachmentNames.addItem(urlName);
						attachmentOwners.addItem(attach);
					}
				}
				OlmReader.EntryIndex attachmentMap = archive.readAllEntries(attachmentNames);
				for (int j = 0; j < attachmentNames.size(); j++) {
					MapiAttachment attachmentItem = attachmentOwners.get_Item(j);
					DataException currentAttached = archive.openEntry(
							attachmentMap.getEntry((String) attachmentNames.get_Item(j)));

					if (currentAttached.error != null) {
						archive.getErrorHandler().invokeAndRemoveItem(currentAttached.error,
								(String) attachmentNames.get_Item(j));
						continue; // unable to extract attachment but proceed
									// with others
					}

					// embedded message case, will try to parse it
					if (StringDecoder.decode(new byte[] {}).equals(attachmentItem.getMimeTag())) {
						MailMessage mailMsg = null;
						MemoryStream memory = null;

						memory = new MemoryStream(currentAttached.getData());
						LoadOptions options;

						if (FileFormatUtil
								.detectCompoundStorageFormat(memory)) {
							options = new MsgLoadOptions();
						} else {
							options = new EmlLoadOptions();
						}

						options.setExtraOptions(conversionSettings);
						mailMsg = MailMessage.loadStreamWithOptions(memory, options);

						MapiMessage emailMessage = MapiMessage.fromMailMessage(mailMsg,
								MapiConversionOptions.getUnicodeFormat());
						resultMapiMessage.getAttachments().removeMapiAttachment(attachmentItem);
						resultMapiMessage.getAttachments().add(mailMsg.getSubject(),
								emailMessage);
					} else
						// other binary attachments case
						// set raw data bytes as content
						attachmentItem.setProperty(
								KnownPropertyList.ATTACH_DATA_BINARY,
								currentAttached.getData());
				}
			}
			return resultMapiMessage;
		} catch (RuntimeException ex) {
			// either caching or parsing error breaks component
			// carry processing on

			if (archive.getErrorHandler() == null)
				throw ex;
			else {
				archive.getErrorHandler().invokeAndRemoveItem(new TraversalAsposeException(
						StringDecoder.decode(new byte[] {}),
						2, 1, ex),
						messageExtractResult.getEntryName());
			}
		}
		return null;
	}

	/**
	 * Constructs MapiMessage entity for specified message info.
	 * 
	 * @param messageInfo
	 * @return MapiMessage
	 */
	public final MapiMessage extractMapiMessage(OlmMessageInfo messageInfo) {
		DataException messageExtractResult = archive
				.getDataEntry(messageInfo.item.getStartOffset(), 1);

		if (messageExtractResult.error != null) {
			// cache broken within message stream
			// while normal archive works
			archive.getErrorHandler().invokeAndRemoveItem(messageExtractResult.error,
					messageInfo.item.getText());
			return null; // broken component
		}

		// create document from node
		HtmlTokenizer parser;
		HtmlNode componentNode;
		try {
			parser = new HtmlTokenizer(messageExtractResult.getData());
			componentNode = parser.parse();

			if (componentNode == null)
				return null;

			MapiMessage resultMapiMessage;

			// since the document root node holds a collection of nodes for the
			// message, so we select the one with given index
			switch (messageTypeResolver.indexOf(((HtmlNode) componentNode.getChildren().get_Item(messageInfo.index)).getName())) {
			case 0:
				ContactConverter contactBuilder = new ContactConverter((HtmlNode) componentNode.getChildren().get_Item(messageInfo.index),
						messageExtractResult.getData(), conversionSettings);
				resultMapiMessage = contactBuilder.toMapiMessage();
				break;

			case 1:
				TnefToMapiConverter mailBuilder = new TnefToMapiConverter((HtmlNode) componentNode.getChildren().get_Item(messageInfo.index),
						messageExtractResult.getData(), conversionSettings);
				resultMapiMessage = mailBuilder.convert();
				break;

			case 2:
				TaskSource taskBuilder = new TaskSource(
						(HtmlNode) componentNode.getChildren().get_Item(messageInfo.index), messageExtractResult.getData(),
						conversionSettings);
				resultMapiMessage = taskBuilder.toMapiMessage();
				break;

			case 3:
				AppointmentConverter eventBuilder = new AppointmentConverter((HtmlNode) componentNode.getChildren().get_Item(messageInfo.index),
						messageExtractResult.getData(), conversionSettings);
				resultMapiMessage = eventBuilder.toMapiMessage();

				break;

			case 4:
				MapiMessageBuilder notesBuilder = new MapiMessageBuilder(
						(HtmlNode) componentNode.getChildren().get_Item(messageInfo.index), messageExtractResult.getData(),
						conversionSettings);
				resultMapiMessage = notesBuilder.toMapiMessage();
				break;
			default:
				throw new NotImplementedException();
			}

			// extracting attachments
			if (resultMapiMessage.getAttachments().size() > 0) {
				String urlName;

				for (int j = 0; j < resultMapiMessage.getAttachments().size(); j++) {
					DataException currentAttached = null;
					MapiAttachment attachmentItem = (MapiAttachment) resultMapiMessage
							.getAttachments().get_Item(j);
					urlName = attachmentItem
							.getPropertyString(KnownPropertyList.FLAT_URL_NAME.getTag());

					if (urlName != null && !StringHelper.matches(urlName, StringDecoder.decode(new byte[] {}),
							(short) 5)) {
						currentAttached = archive.openEntry(messageInfo.getAttachments().get_Item(urlName));
						if (currentAttached.error != null) {
							archive.getErrorHandler().invokeAndRemoveItem(currentAttached.error, urlName);
							continue; // unable to extract attachment but
										// proceed with others
						}
					} else // no attachment identifier, nothing to look up
					{
						continue;
					}

					// embedded message case, will try to parse it
					if (StringDecoder.decode(new byte[] {})
							.equals(attachmentItem.getMimeTag())) {
						MailMessage mailMsg = null;
						MemoryStream memory = null;

						memory = new MemoryStream(currentAttached.getData());
						LoadOptions options;

						if (FileFormatUtil
								.detectCompoundStorageFormat(memory)) {
							options = new MsgLoadOptions();
						} else {
							options = new EmlLoadOptions();
						}

						options.setExtraOptions(conversionSettings);
						mailMsg = MailMessage.loadStreamWithOptions(memory, options);

						MapiMessage emailMessage = MapiMessage.fromMailMessage(mailMsg,
								MapiConversionOptions.getUnicodeFormat());
						resultMapiMessage.getAttachments().removeAt(j--);
						resultMapiMessage.getAttachments().add(mailMsg.getSubject(),
								emailMessage);
					} else
						// other binary attachments case
						// set raw data bytes as content
						attachmentItem.setProperty(KnownPropertyList.ATTACH_DATA_BINARY,
								currentAttached.getData());
				}
			}
			return resultMapiMessage;
		} catch (RuntimeException ex) {
			// either caching or parsing error breaks component
			// carry processing on

			if (archive.getErrorHandler() == null)
				throw ex;
			else {
				archive.getErrorHandler().invokeAndRemoveItem(new TraversalAsposeException(
						StringDecoder.decode(new byte[] {}),
						2, 1, ex),
						messageExtractResult.getEntryName());
			}
		}
		return null;
	}

	/**
	 * Returns total number of items in storage.
	 */
	public final int getTotalItemsCount() {
		return archive.getFolderItemCount();
	}

	/**
	 * Fetch messages from olm storage. Returns enumerable of messages located
	 * in specified folder.
	 * 
	 * @param folder
	 *            Source folder.
	 * @return Enumerable of MapiMessage items in folder.
	 */
	public final IGenericEnumerable<MapiMessage> enumerateMessages(OlmFolder folder) {
		if (folder == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		return new OlmMessageEnumerator(this.archive, folder);
	}

	/**
	 * Performs application-defined tasks associated with freeing, releasing, or
	 * resetting unmanaged resources.
	 */
	@Override
	public final void dispose() {
		dispose(true);
	}

	@Override
	public void close() {
		dispose();
	}

	/**
	 * Performs application-defined tasks associated with freeing, releasing, or
	 * resetting unmanaged resources.
	 * 
	 * @param disposing
	 *            Indicate that the dispose method was called.
	 */
	protected void dispose(boolean disposing) {
		if (disposing) {
			if (archive != null)
				archive.dispose();
		}

		archive = null;
	}

	// Maps message type names to the switch indices used when building messages
	private static final CaseMapper messageTypeResolver = new CaseMapper(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));
}
