/*
 * Converts between a binary stream of signed, typed blocks and the library's message and
 * attachment objects. Data comes in either by scanning a stream for a 32-bit signature and a
 * two-block header, then sorting each following block into a message-level list or an
 * attachment-level list, or by building those lists from a MapiMessage or a MapiAttachment.
 * Readers use the lists to rebuild MapiMessage, MapiAttachment or Attachment objects, and updaters
 * rewrite block payloads in place. writeTo emits the header, then the message blocks, then the
 * attachment blocks. toAttachments stamps each Attachment and its block with the same position
 * number, and updateAttachments relies on that shared number to pair them again.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.UInt32Helper;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.diagnostics.DiagnosticLogger;
import com.aspose.email.internal.helpers.ArrayCopier;
import com.aspose.email.internal.io.LittleEndianReader;
import com.aspose.email.internal.io.LittleEndianWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * The block type constants written by the builders match the hex cases tested by the readers. For
 * example 430083 is 0x00069003, 430084 is 0x00069004, 98308 is 0x00018004, 491528 is 0x00078008,
 * 425999 is 0x0006800F, 98320 is 0x00018010 and 430085 is 0x00069005. Changing a number on one
 * side breaks the other.
 */
final class HeaderStateTracker {

	/**
	 * Holds the two header blocks read after the signature. The second block's first four bytes
	 * are read back as a code page by loadStream, createMessage and updateAttachments. Instances
	 * built from a MapiMessage keep both blocks null, so only the signature and key are written
	 * for them.
	 */
	private BlockPair blockPair = new BlockPair();
	/**
	 * Message-level blocks (category 1) in stream order. Several readers scan this list for type
	 * 0x00069003, whose payload is a counted list of property entries.
	 */
	private List<PropertyBlock> blocks;
	/**
	 * One AttachmentBlock per attachment. Each is a run of category-2 blocks that begins with a
	 * block of type 430082.
	 */
	private List<AttachmentBlock> attachmentBlocks;
	/**
	 * Text encoding taken from the header's code page when loading a stream. It decodes attachment
	 * names and property entries. It stays null for instances built from objects, and
	 * updateAttachments falls back to the default encoding in that case.
	 */
	private TextEncoding codec;
	public static final String MEDIA_TYPE = StringDecoder.decode(new byte[]{});

	private HeaderStateTracker() {
	}

	/**
	 * Serializes the attachment into a memory stream and parses it from position zero. Runtime
	 * failures are logged rather than thrown. After such a failure the block lists may be only
	 * partly filled and name stays unset.
	 */
	public HeaderStateTracker(Attachment srcAttachment) {
		ArgumentGuard.requireNonNull(srcAttachment, StringDecoder.decode(new byte[]{}));
		try {
			MemoryStream strm = new MemoryStream();
			try {
				srcAttachment.writeTo(strm);
				loadStream(strm, true);
				this.name = srcAttachment.getName();
			} finally {
				if (strm != null) {
					strm.dispose();
				}
			}
		} catch (RuntimeException ex) {
			DiagnosticLogger.logError(ex.getMessage());
		}
	}

	/**
	 * The stream is always rewound to zero before the signature search. As with the attachment
	 * constructor, a parse failure is only logged.
	 */
	public HeaderStateTracker(Stream stream) {
		try {
			loadStream(stream, true);
		} catch (RuntimeException ex) {
			DiagnosticLogger.logError(ex.getMessage());
		}
	}

	/**
	 * blockPair keeps its empty default here. Instead, fillFromMessage puts the two header block
	 * types (561158 and 430087) at the front of the message-level list, so writeTo still emits
	 * them right after the signature.
	 */
	public HeaderStateTracker(MapiMessage message) {
		if (message == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		fillFromMessage(message);
		addAttachments(message);
		this.name = StringDecoder.decode(new byte[]{});
	}

	/**
	 * Produces a default header, no message-level blocks and a single attachment block. The null
	 * parent makes named properties serialize as standard ones.
	 */
	public HeaderStateTracker(MapiAttachment attach) {
		blockPair = BlockPair.createDefault();
		blocks = new List<PropertyBlock>();

		attachmentBlocks = new List<AttachmentBlock>();
		attachmentBlocks.addItem(buildAttachmentBlock(attach, null));
		this.name = StringDecoder.decode(new byte[]{});
	}

	private boolean flag;

	public final boolean isFlagSet() {
		return flag;
	}

	public final void setFlag(boolean value) {
		flag = value;
	}

	public String name;

	/** 
	 Indicates the media type 
	 
	 @param contentType
	 @return 
	*/
	public static boolean isMessageMediaType(MimeEntity contentType) {
		// Returns false for a null entity, a missing content type or an empty media type.
		// Otherwise it compares the media type with MEDIA_TYPE using StringHelper's comparison
		// mode 5.
		return contentType != null && contentType.getContentType() != null && !StringHelper.isNullOrEmpty(contentType.getContentType().getMediaType()) ? StringHelper.equalsWithComparison(contentType.getContentType().getMediaType(), MEDIA_TYPE, (short) 5) : false;
	}

	/** 
	 To the attachments.
	 
	 @param attachments The attachments.
	*/
	public final void toAttachments(AttachmentCollection attachments, boolean rawEmbedded) {
		// Builds one Attachment per attachment block by applying its property blocks in order. A
		// later block can therefore overwrite a name or append to the stream written by an earlier
		// one.
		for (int i = 0; i < attachmentBlocks.size(); i++) {
			AttachmentBlock block = attachmentBlocks.get_Item(i);
			// Starts with an empty stream and an empty name. The property blocks below fill both
			// in.
			Attachment att = new Attachment(new MemoryStream(), "");

			for (PropertyBlock alock : block) {
				switch (alock.getType()) {
					case 0x00018010: {
						int len = alock.getData().length;
						// The stored name ends with a terminator byte, as hexCompactOf and
						// updateAttachments write it. Decoding len - 1 bytes drops that byte: for
						// 9 bytes of data, the first 8 are decoded.
						att.setName(codec.decodeRange(alock.getData(), 0, len - 1));
						break;
					}
					// The raw payload is written and the stream rewound, so readers of the
					// Attachment start at the first byte.
					case 0x0006800F: {
						att.getStream().write(alock.getData(), 0, alock.getData().length);
						att.getStream().setPosition(0);
						break;
					}
					case 0x00069005: {
						String attachFileName = StringHelper.EMPTY;
						String displayName = StringHelper.EMPTY;
						int attachmentMethod = 0;

						byte[] blockBytes = null;
						// These are the values of the entry read into attachmentMethod. They
						// select how blockBytes is unpacked below.
						final int ATTACHMENT_METHOD_STORAGE = 0x6;
						final int ATTACHMENT_METHOD_ITEM = 0x5;
						// A property entry with an empty value list is ignored. For a repeated
						// tag, the last entry wins.
						for (MapiPropertyEntry entry : this.parseEntries(alock.getData())) {
							if (entry.getValues().size() > 0) {
								switch ((int) entry.getMapiTag()) {
									case 0x3001001E:
									case 0x3001001F:
									{
										displayName = (String) entry.getValues().get_Item(0);
										break;
									}
									case 0x3701000D:
									{
										blockBytes = (byte[]) entry.getValues().get_Item(0);
										break;
									}
									case 0x37010102:
									{
										byte[] bytes = (byte[]) entry.getValues().get_Item(0);
										att.getStream().write(bytes, 0, Array.boxing(bytes).getLength());
										att.getStream().setPosition(0);
										break;
									}
									case 0x3704001E:
									case 0x3704001F:
									{
										attachFileName = (String) entry.getValues().get_Item(0);
										break;
									}
									case 0x37050003: {
										attachmentMethod = (Integer) entry.getValues().get_Item(0);
										break;
									}
									case 0x3707001E:
									case 0x3707001F:
									{
										att.setName((String) entry.getValues().get_Item(0));
										break;
									}
									case 0x3712001F: {
										att.setContentId((String) entry.getValues().get_Item(0));
										break;
									}
									case 0x7FFE000B: {
										att.setInline(TypeConverter.convert(entry.getValues().get_Item(0), boolean.class).booleanValue());
										break;
									}
								}
							}
						}

						// The display name is used only when the earlier blocks left the name
						// empty or equal to a fixed placeholder.
						if ((StringHelper.isNullOrEmpty(att.getName()) || StringDecoder.decode(new byte[]{}).equals(att.getName())) && !StringHelper.isNullOrEmpty(displayName)) {
							att.setName(displayName);
						}

						// The embedded payload follows a 16-byte prefix. Data of 16 bytes or less
						// has no payload, so the attachment keeps whatever the earlier blocks gave
						// it.
						if (blockBytes == null || blockBytes.length <= 16) {
							break;
						}

						switch (attachmentMethod) {
							case ATTACHMENT_METHOD_STORAGE:
								CompoundFile cf1 = null;
								try {
									// If the compound file cannot be parsed, the break only leaves
									// the method switch. The attachment is still added with the
									// data gathered so far.
									cf1 = new CompoundFile(new MemoryStream(blockBytes, 16, blockBytes.length - 16));
								} catch (InvalidOperationException invalidOperationException) {
									break;
								}

								// Each non-empty root stream is looked up in nameIndex by its
								// lower-cased name. The first stream that matches cases 0 to 3, or
								// a case-4 stream that gets past its checks, decides the
								// attachment. Default and the case-4 skip move on to the next key.
								for (String key : cf1.getRoot().getKeys()) {
									if (StringHelper.isNullOrEmpty(key)) {
										continue;
									}

									MemoryStream storage = TypeConverter.<MemoryStream>cast(cf1.getRoot().getEntry(key), MemoryStream.class);

									if (storage == null || storage.getLength() == 0) {
										continue;
									}

									// Indexes 0 to 4 of nameIndex are the stream names that
									// toAttachments recognizes. Indexes 5 to 12 belong to
									// mapMessageClass.
									switch (nameIndex.indexOfName(StringHelper.toLowerInvariant(key))) {
										case 0: {
											if (StringHelper.isNullOrEmpty(attachFileName)) {
												attachFileName = att.getName();
											}

											String[] ss = new String[]{attachFileName};
											ContentType mimeType = resolveContentType(displayName, storage, ss);
											String fileName = ss[0];

											att.setStream(storage);
											att.setContentType(mimeType);
											att.setName(fileName);
											break;
										}
										case 1: {
											att.getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
											break;
										}
										case 2: {
											att.getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
											break;
										}
										case 3: {
											MapiMessageHelper.parseAttachmentBody(storage, att);
											break;
										}
										case 4: {
											// When the compound file's root has a non-empty stream
											// under the empty key, this stream is skipped and the
											// next key is tried.
											if (cf1.getRoot().containsKey("")) {
												MemoryStream root = TypeConverter.<MemoryStream>cast(cf1.getRoot().getEntry(""), MemoryStream.class);
												if (root != null && root.getLength() != 0) {
													continue;
												}
											}

											if (!StringHelper.isNullOrEmpty(displayName)) {
												if (StringHelper.isNullOrEmpty(att.getName()))
												{
													att.setName(displayName);
												}
											}

											int ii = 0;
											int iii = 0;
											String extType = StringHelper.EMPTY;
											int[] iiRef = new int[]{ii};
											int[] iiiRef = new int[]{iii};
											String[] extTypeRef = new String[]{extType};
											// readStreamBlock returns its two counters and an
											// extension through one-element arrays. Only the
											// extension is used afterwards, to extend the name
											// when both are non-empty.
											byte[] content = MapiMessageHelper.readStreamBlock(storage, iiRef, iiiRef, extTypeRef);
											ii = iiRef[0];
											iii = iiiRef[0];
											extType = extTypeRef[0];

											if (content != null) {
												att.getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
												att.getStream().write(content, 0, content.length);
												att.getStream().seek(0, 0);

												if (!StringHelper.isNullOrEmpty(extType) && !StringHelper.isNullOrEmpty(att.getName())) {
													att.setName(StringHelper.concatStrings(new String[]{att.getName(), StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{extType})}));
												}
											}
											break;
										}
										default:
											continue;
									}
									// Leaves the key loop. Only one recognized stream is applied
									// per compound file.
									break;
								}

								// If no recognized stream filled the attachment, a compound file
								// rebuilt from the same root is written into the stream instead.
								// The attachment then carries the whole storage.
								if (att.getStream().getLength() < 1) {
									cf1 = new CompoundFile(cf1.getRoot());
									cf1.writeStream(att.getStream());
									att.getStream().seek(0, 0);
								}

								break;
							case ATTACHMENT_METHOD_ITEM:
								// The payload is parsed as a nested stream and built into a
								// message. Passing false means createMessage skips the body, the
								// subject and the RTF handled under its assumeUnicode flag.
								MapiMessage msg = this.buildMessage(new HeaderStateTracker(new MemoryStream(blockBytes, 16, blockBytes.length - 16)), false);
								MemoryStream msgStream = new MemoryStream();
								try {
									msg.writeTo(msgStream);

									MemoryStream memstr = new MemoryStream();
									// With rawEmbedded the serialized message bytes become the
									// attachment content and a fixed suffix is added to the name
									// if it is missing. Otherwise the message is converted to EML
									// text in a new Attachment that keeps only the name.
									if (rawEmbedded) {
										att.getStream().write(msgStream.toArray(), 0, (int) msgStream.getLength());

										if (!StringHelper.endsWith(att.getName(), StringDecoder.decode(new byte[]{}))) {
											att.setName(att.getName() + StringDecoder.decode(new byte[]{}));
										}
									} else {
										MailMessage.loadWithDefaults(msgStream).writeEml(memstr);

										// This replaces att, so any remaining property blocks of
										// this attachment block, and the cachedIndex below, apply
										// to the new object.
										att = new Attachment(memstr, att.getName(), StringDecoder.decode(new byte[]{}));
									}
								} finally {
									if (msgStream != null) {
										msgStream.dispose();
									}
								}
								break;
						}

						break;
					}
				}
			}

			// Both sides receive position i. updateAttachments later pairs an attachment with its
			// block by comparing cachedIndex with the block id.
			att.cachedIndex = i;
			block.setId(i);

			attachments.addItem(att);
		}
	}

	/** 
	 Is Empty
	 
	 @return 
	*/
	public final boolean isEmpty() {
		// A null list and an empty list both count as empty.
		return (attachmentBlocks == null || attachmentBlocks.size() == 0) && (blocks == null || blocks.size() == 0);
	}

	/** 
	 Get Compressed RTF
	 
	 @return 
	*/
	public final byte[] getCompressedRtf() {
		// The loop checks every 0x00069003 block and returns the first entry with identifier
		// 0x1009 and a value, decompressed. A decompression failure gives null instead of an
		// exception, and null is also returned when no such entry exists.
		for (PropertyBlock alock : blocks) {
			switch (alock.getType()) {
				case 0x00069003: {
					List<MapiPropertyEntry> entries = this.parseEntries(alock.getData());
					if (entries != null && entries.size() > 0) {
						for (MapiPropertyEntry entry : entries) {
							if ((entry.getIdentifier() & 0xFFFFFFFFL) == 0x00001009L) {
								if (entry.getValues().size() > 0) {
									try {
										return new Compressor().decompress((byte[]) entry.getValues().get_Item(0));
									} catch (RuntimeException e) {
										return null;
									}
								}
							}
						}
					}

					break;
				}
			}
		}

		return null;
	}

	/** 
	 Gets the body bytes.
	 
	 @return The body bytes.
	*/
	public final byte[] getBodyBytes(int[] codePage) {
		// Only the first 0x00069003 block is read: its case always returns. A later block is never
		// examined, and null is returned only when no such block exists.
		for (PropertyBlock alock : blocks) {
			switch (alock.getType()) {
				case 0x00069003: {
					byte[] bodyBytes = null;
					for (MapiPropertyEntry entry : this.parseEntries(alock.getData())) {
						if ((entry.getIdentifier() & 0xFFFFFFFFL) == 0x00003FDEL) {
							if (entry.getValues().size() > 0) {
								// codePage is an out parameter. It is written only when the entry
								// with identifier 0x3FDE has a value, so the caller's value
								// survives otherwise.
								codePage[0] = (Integer) entry.getValues().get_Item(0);
							}
						}

						if ((entry.getIdentifier() & 0xFFFFFFFFL) == 0x00001013L) {
							if (entry.getValues().size() <= 0) {
								continue;
							}

							// Types 30 and 31 are strings, which are re-encoded with the writer
							// encoding. Type 258 is taken as raw bytes. If more than one 0x1013
							// entry appears, the last one sets bodyBytes.
							switch (entry.getDataType()) {
								case 30:
								case 31: {
									String tempString = TypeConverter.<String>cast(entry.getValues().get_Item(0), String.class);
									if (tempString != null) {
										bodyBytes = TextEncoding.getWriterEncoding().encode(tempString);
									}

									break;
								}
								case 258: {
									bodyBytes = TypeConverter.<byte[]>cast(entry.getValues().get_Item(0), byte[].class);
									break;
								}
							}
						}
					}

					return bodyBytes;
				}
			}
		}
		return null;
	}

	/** 
	 Writes to stream
	 
	 @param stream Stream to write to.
	*/
	public final void writeTo(Stream stream) {
		// Writes the header first, because BlockPair.write seeks to zero. The message and
		// attachment blocks then follow in list order, which is the order addBlock needs when the
		// stream is read back.
		LittleEndianWriter writer = new LittleEndianWriter(stream, TextEncoding.getWriterEncoding());
		blockPair.write(writer);
		for (PropertyBlock blk : blocks) {
			blk.write(writer);
		}

		for (AttachmentBlock attBlk : attachmentBlocks) {
			for (PropertyBlock blk : attBlk) {
				blk.write(writer);
			}
		}

		writer.flush();
		// Rewinds the stream so the caller can read the result from the start.
		writer.seek(0, 0);
	}

	/** 
	 Update attachment blocks
	 
	 @param questionAttachments Question Attachments.
	*/
	public final void updateAttachments(List<AttachmentBase> questionAttachments) {
		if (questionAttachments == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// An empty collection means every attachment was removed, so all attachment blocks are
		// dropped.
		if (questionAttachments.size() == 0) {
			attachmentBlocks.clear();
			return;
		}

		//get rid of the blocks that have no matching attachment
		List<AttachmentBlock> invalid = new List<AttachmentBlock>();
		// A block is kept only if some attachment's cachedIndex equals its id. The ids come from
		// toAttachments. Invalid blocks are gathered first and removed in a second pass, so the
		// list is never changed while it is being iterated.
		for (final AttachmentBlock ablock : attachmentBlocks) {
			if (!(questionAttachments.exists(new Predicate() {
				@Override
				public boolean invoke(Object o) {
					return ((AttachmentBase) o).cachedIndex == ablock.getId();
				}
			}))) {
				invalid.addItem(ablock);
			}
		}

		for (int i = 0; i < invalid.size(); i++) {
			attachmentBlocks.removeItem(invalid.get_Item(i));
		}

		for (AttachmentBase att : questionAttachments) {
			//find the block that matches the index and update it
			if (att.cachedIndex != -1) {
				// Attachments that came from a block (cachedIndex other than -1) have their
				// matching block's property blocks rewritten in place from the attachment's
				// current state.
				for (PropertyBlock aBlc : attachmentBlocks.find(new Predicate() {
					@Override
					public boolean invoke(Object o) {
						return ((AttachmentBlock) o).getId() == att.cachedIndex;
					}
				})) {
					switch (aBlc.getType()) {
						case 0x00018010:
							Attachment email = TypeConverter.<Attachment>cast(att, Attachment.class);
							if (email != null && !StringHelper.isNullOrEmpty(email.getName())) {
								TextEncoding codec = TextEncoding.fromCharset(email.getNameEncoding());
								if (codec == null) {
									codec = this.codec;
								}
								if (codec == null) {
									codec = CodePageUtils.getDefaultEncoding();
								}

								byte[] name = codec.encode(email.getName());
								// Sizes the buffer one byte longer than the encoded name and
								// leaves the last byte zero. This restores the terminator that
								// toAttachments strips: a 5-byte name becomes 6 bytes of data.
								byte[] ret = new byte[name.length + 1];
								ArrayCopier.copy(Array.boxing(name), 0, Array.boxing(ret), 0, name.length);

								aBlc.setData(ret);
							}
							break;
						case 0x0006800F:
							// Reads as many bytes as the stream's length from the stream's current
							// position and uses them as the new raw payload.
							int len = (int) att.getStream().getLength();

							byte[] buffer = new byte[len];
							att.getStream().read(buffer, 0, len);

							aBlc.setData(buffer);
							break;
						case 0x00069005: {
							Attachment email2 = TypeConverter.<Attachment>cast(att, Attachment.class);
							if (email2 == null) {
								break;
							}

							List<MapiPropertyEntry> entries = this.parseEntries(aBlc.getData());

							//a blank block has no name entry, force one
							boolean isNamed = false;
							for (MapiPropertyEntry entry : entries) {
								if ((entry.getIdentifier() & 0xFFFFFFFFL) == 0x00003001L) {
									isNamed = true;
								}
							}

							if (!isNamed) {
								if (!StringHelper.isNullOrEmpty(email2.getName()) && !StringHelper.equalsWithComparison(email2.getName(), StringDecoder.decode(new byte[]{}), (short) 5)) {
									// The tag is 0x3001001E, plus one (0x3001001F) when
									// getStringFlag reports 1. This follows the string type the
									// message's own properties mostly use.
									entries.addItem(new MapiPropertyEntry(MapiProperty.createMapiPropertyFromBytes(0x3001001EL + (this.getStringFlag() == 0x00000001 ? 1 : 0), new byte[0]), null));
								}
							}

							MemoryStream m = new MemoryStream();
							try {
								LittleEndianWriter writer = new LittleEndianWriter(m);
								try {
									//write entries.count
									writer.writeInt32(entries.size());

									for (MapiPropertyEntry entry : entries) {
										//set any values
										if ((entry.getIdentifier() & 0xFFFFFFFFL) == 0x00003704L || (entry.getIdentifier() & 0xFFFFFFFFL) == 0x00003707L || (entry.getIdentifier() & 0xFFFFFFFFL) == 0x00003001L) {
											entry.getValues().set_Item(0, email2.getName());
										}
										if ((entry.getMapiTag() & 0xFFFFFFFFL) == 0x3701000DL) {
											LoadOptions loadOptions = null;

											email2.getStream().setPosition(0);
											// Only streams detected as format types 1 and 2 get
											// load options. For those, the content is reloaded as
											// a MapiMessage and re-saved into the entry. Any other
											// content keeps its stored bytes.
											FileFormatInfo format = FileFormatUtil.detectFormatFromStream(email2.getStream());
											if (format.getFileFormatType() == 1) {
												loadOptions = new MsgLoadOptions();
											} else if (format.getFileFormatType() == 2) {
												loadOptions = new EmlLoadOptions();
											}
											if (loadOptions != null) {
												MapiMessage msg = MapiMessage.loadWithOptions(email2.getContentStream(), loadOptions);

												MemoryStream e = new MemoryStream();
												try {
													msg.saveToStream(e);
													byte[] prefix = {};
													entry.getValues().set_Item(0, MapiHelper.concat(prefix, e.toArray()));
												} finally {
													if (e != null) {
														e.dispose();
													}
												}
											}
										}
										entry.write(writer);
									}

									writer.flush();
									// The payload is rebuilt as an Int32 entry count followed by
									// the entries. parseEntries reads exactly this layout.
									aBlc.setData(m.toArray());
								} finally {
									if (writer != null) {
										writer.dispose();
									}
								}
							} finally {
								if (m != null) {
									m.dispose();
								}
							}

							break;
						}
						default:
							break;
					}
				}
			} else {
				int code = 0;

				// A new attachment needs a code page. A LinkedResource uses the current block
				// count. Other attachments use the header's second block when it has data, and
				// otherwise the default encoding's code page.
				if (att instanceof LinkedResource) {
					code = attachmentBlocks.size();
				} else if (blockPair.getSecondBlock() != null && blockPair.getSecondBlock().getData() != null) {
					code = BitConverter.toInt32(blockPair.getSecondBlock().getData(), 0);
				} else {
					code = TextEncoding.getDefault().getCodePage();
				}

				// The attachment's position in the list, before the new block is added, is passed
				// as its index.
				final MapiAttachment mapiAtt = att.createMapiAttachment(this.getStringFlag(), code, this.attachmentBlocks.size(), true);
				attachmentBlocks.addItem(this.buildAttachmentBlock(mapiAtt, null));
				att.cachedIndex = attachmentBlocks.size();
			}
		}
	}

	/** 
	 Updates the rtf representation of HTML body so it corresponds changes new HTML body members.
	 
	 @param alternateViews Alternative views collection with already updated HTML body members
	*/
	public final void updateCompressedRtf(AlternateViewCollection alternateViews) {
		if (alternateViews == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		byte[] rtf = null;
		String mimeTypeRtf = StringDecoder.decode(new byte[]{});
		// Every view whose media type equals the fixed RTF type overwrites rtf, so the last such
		// view wins. Each view is read from its stream's current position.
		for (AlternateView altView : alternateViews) {
			if (mimeTypeRtf.equals(altView.getContentType().getMediaType())) {
				rtf = new byte[(int) altView.getStream().getLength()];
				altView.getStream().read(rtf, 0, rtf.length);
			}
		}

		//If there is no RTF representation left, nothing is changed
		if (rtf == null) {
			return;
		}

		for (PropertyBlock alock : blocks) {
			switch (alock.getType()) {
				case 0x00069003: {
					List<MapiPropertyEntry> entries = this.parseEntries(alock.getData());

					MemoryStream m = new MemoryStream();
					try {
						LittleEndianWriter writer = new LittleEndianWriter(m);
						try {
							//write entries.count
							writer.writeInt32(entries.size());

							for (MapiPropertyEntry entry : entries) {
								//set any values
								if (entry.getMapiTag() == 0x10090102L) {
									if (entry.getValues().size() > 0) {
										entry.getValues().set_Item(0, new Compressor().compress(rtf));
									}
								}
								entry.write(writer);
							}

							writer.flush();
							alock.setData(m.toArray());
						} finally {
							if (writer != null) {
								writer.dispose();
							}
						}
					} finally {
						if (m != null) {
							m.dispose();
						}
					}
					break;
				}
				default:
					break;
			}
		}
	}

	/** 
	 To the attachment.
	 
	 @return Mapi Attachment
	*/
	public final MapiAttachment toAttachment() {
		// Only the first attachment block is converted, so a non-null list must hold at least one
		// block. A temporary message is used because fillAttachment attaches the result to a
		// parent.
		if (attachmentBlocks == null) {
			return null;
		}
		//add it to a message, then take it from the attachment collection

		MapiMessage tmp = new MapiMessage(false);
		fillAttachment(attachmentBlocks.get_Item(0), tmp, 0);

		return tmp.getAttachments().get_Item(0);
	}

	/** 
	 To the mapi message.
	 
	 @return Mapi message
	*/
	final MapiMessage toMapiMessage() {
		// Passes true, so the body, subject and RTF are filled in as well as the attachments.
		return buildMessage(this, true);
	}

	/** 
	 Get Sting Attribute Flag
	 
	 @return 
	*/
	final int getStringFlag() {
		// The result is 1 when some entry with tag 0x340D0003 has bit 0x40000 set, which
		// createMessage sets through the value 0x40E79. Otherwise the result is decided by
		// counting type-31 entries (count1) against type-30 entries (count2).
		long pidtagBodyIsHtml = 0x40000L;
		int count1 = 0;
		int count2 = 0;

		for (PropertyBlock alock : blocks) {
			switch (alock.getType()) {
				case 0x00069003: {
					List<MapiPropertyEntry> entries = this.parseEntries(alock.getData());
					if (entries != null && entries.size() > 0) {
						for (MapiPropertyEntry entry : entries) {
							if ((entry.getMapiTag() == 0x340D0003L)) {
								if ((entry.toMapiProperty().getLong() & pidtagBodyIsHtml) == pidtagBodyIsHtml) {
									return 1;
								}
							}

							if (entry.getDataType() == 31) {
								count1++;
							} else if (entry.getDataType() == 30) {
								count2++;
							}
						}

						// Example: 3 type-31 entries and 1 type-30 entry give 1, and 0 against 2
						// gives 0. Equal counts match neither test, so the next block is scanned
						// with the counters still running. If no block ever decides, the method
						// returns 1.
						if (count1 > 0 && count2 == 0 || count1 > count2) {
							return 1;
						}
						if (count1 == 0 && count2 > 0 || count1 < count2) {
							return 0;
						}
					}
					break;
				}
			}
		}

		return 1;
	}

	/** 
	 Gets the display name
	 
	 @return 
	*/
	final String getDisplayName() {
		// Returns the first value of the first tag 0x001A001E or 0x001A001F entry in any
		// 0x00069003 block, or an empty string when there is none. The entry is assumed to hold at
		// least one value.
		for (PropertyBlock alock : blocks) {
			switch (alock.getType()) {
				case 0x00069003: {
					List<MapiPropertyEntry> entries = this.parseEntries(alock.getData());
					if (entries != null && entries.size() > 0) {
						for (MapiPropertyEntry entry : entries) {
							if (entry.getMapiTag() == 0x001A001EL || entry.getMapiTag() == 0x001A001FL) {
								return (String) entry.getValues().get_Item(0);
							}
						}
					}
					break;
				}
			}
		}
		return StringHelper.EMPTY;
	}

	/** 
	 Parse Array of properties
	 
	 @param data an array of bytes.
	 @return Array of prop entries
	*/
	private List<MapiPropertyEntry> parseEntries(byte[] data) {
		List<MapiPropertyEntry> props = new List<MapiPropertyEntry>();

		LittleEndianReader reader = new LittleEndianReader(new MemoryStream(data));
		try {
			// A payload may contain several counted groups. Each group is an unsigned row count
			// followed by that many entries, repeated until the stream ends.
			while (reader.getStream().getPosition() < reader.getStream().getLength()) {
				long count = reader.readRowCount();
				// The count is treated as unsigned 32-bit through the mask, so a row count with
				// the high bit set is not read as negative.
				for (long ii = count; (ii & 0xFFFFFFFFL) > 0; ii--) {
					MapiPropertyEntry entry = new MapiPropertyEntry(reader, codec, true);
					// Entries with long name id 0 are always kept. An entry with a non-zero id is
					// dropped when an earlier entry already has the same id, so the first one
					// wins.
					if ((entry.getLongNameId() & 0xFFFFFFFFL) == 0 || !containsEntry(props, entry)) {
						props.addItem(entry);
					}
				}
			}
		} catch (RuntimeException ex) {
			// A malformed payload is not an error for callers: they receive the entries parsed
			// before the failure.
			DiagnosticLogger.logError(ex.getMessage());
			return props;
		} finally {
			reader.close();
		}

		return props;
	}

	/** 
	 Fill Attachment
	 
	 @param blocks blocks to read from
	 @param parent parent message
	*/
	private void fillAttachment(IGenericEnumerable<PropertyBlock> blocks, MapiMessage parent, int index) {
		// Builds one MapiAttachment from one attachment block and appends it to parent. index is
		// stored on the attachment and is also used when an embedded message replaces it.
		ArgumentGuard.requireNonNull(parent, StringDecoder.decode(new byte[]{}));

		if (blocks == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		MapiAttachment newAtt = new MapiAttachment();
		newAtt.setParentItem(parent);

		for (PropertyBlock block : blocks) {
			switch (block.getType()) {
				case 0x0006800F:
					newAtt.setProperty(new MapiProperty(0x37010102L, 6L, block.getData()));
					break;
				case 0x00069005:
					List<MapiPropertyEntry> entries = this.parseEntries(block.getData());

					for (final MapiPropertyEntry entry : entries) {
						final MapiProperty newProp = entry.toMapiProperty();

						// Named properties receive a fresh identifier from the parent's mapping,
						// which is then registered under the entry's string name or, if that is
						// empty, its non-zero long id. A named entry with neither keeps its new
						// identifier but no mapping.
						if (parent != null && parent.getNamedPropertyMapping() != null && newProp.isNamed()) {
							newProp.setIdentifier(parent.getNamedPropertyMapping().getNextAvailablePropertyId(newProp.getDataType()));
							if (!StringHelper.isNullOrEmpty(entry.getName())) {
								parent.getNamedPropertyMapping().addStringNamedMapping(newProp, entry.getName(), entry.getGuid().copy());
							} else if (entry.getLongNameId() != 0) {
								parent.getNamedPropertyMapping().addLongNamedMapping(newProp, entry.getLongNameId(), entry.getGuid().copy());
							}
						}
						switch (entry.getDataType()) {
							// Object-typed entries (type 13) are handled only when the data is
							// longer than 16 bytes. The first 16 bytes are a GUID that selects how
							// the rest is read. Short data, or an unmatched GUID, adds no property
							// at all.
							case 13:
								if (newProp.getData().length > 16) {
									byte[] link = new byte[16];

									ArrayCopier.copy(Array.boxing(newProp.getData()), 0, Array.boxing(link), 0, link.length);
									// The first GUID marks an embedded message. The bytes after
									// the prefix are loaded as a MapiMessage, and newAtt is
									// replaced by an attachment that the parent creates for it at
									// this index.
									if (GuidHolder.isEqual(new GuidHolder(link), new GuidHolder(StringDecoder.decode(new byte[]{})))) {
										MapiMessage embedded = MapiMessage.loadFromMemory(new MemoryStream(newProp.getData(), 16, newProp.getData().length - 16));
										if (parent != null) {
											newAtt = parent.getAttachments().createAttachment(StringHelper.EMPTY, embedded, index);
										}
									} else if (GuidHolder.isEqual(new GuidHolder(link), new GuidHolder(StringDecoder.decode(new byte[]{})))) {
										//content blob with contents stream only

										MapiObjectProperty embObject = new MapiObjectProperty(entry.getMapiTag() & 0xFFFFFFFFL);

										// For the second GUID, the bytes after the 16-byte prefix
										// are parsed as a compound file. Each stream in its root
										// becomes a sub-property numbered 0, 1, 2 in key order.
										// Entries that are not streams are skipped without taking
										// a number.
										byte[] storage = new byte[newProp.getData().length - 16];
										ArrayCopier.copy(Array.boxing(newProp.getData()), 16, Array.boxing(storage), 0, storage.length);
										embObject.setData(storage);

										long count = 0;

										CompoundFile source = new CompoundFile(new MemoryStream(storage));

										//loop through the compound file streams
										for (String key : source.getRoot().getKeys()) {
											MemoryStream str = TypeConverter.<MemoryStream>cast(source.getRoot().getEntry(key), MemoryStream.class);

											if (str != null) {
												byte[] datum = str.toArray();
												MapiProperty tmp = new MapiProperty(key, count, 6L, datum);

												embObject.getProperties().add(count, tmp);
												count++;
											}
										}

										embObject.setDocumentFormat(new OleDocumentFormat(source.getRoot().getSettings()));

										newAtt.setProperty(embObject);

										// The value 6 matches the storage method that
										// toAttachments looks for, so the attachment reads back as
										// storage when no method was given.
										if (!newAtt.getProperties().containsKey(0x37050003L)) {
											//we will populate this if it does not exist 
											newAtt.setProperty(MapiProperty.createMapiPropertyFromLong(0x37050003L, 6L));
										}
									}
								}
								break;
							default:
								newAtt.setProperty(newProp);
								break;
						}
					}

					break;
			}
		}

		// individual attachment index in CFB structure
		newAtt.getProperties().add(0x0E210003L, MapiProperty.createMapiPropertyFromLong(0x0E210003L, index));
		// Every attachment also gets property 0x0E210003 holding index before it is appended to
		// the parent.
		parent.getAttachments().addMapiAttachment(newAtt);
	}

	/** 
	 Builds the message
	 
	 @param data Input Message Data
	 @return Mapi Message
	*/
	private MapiMessage buildMessage(HeaderStateTracker data, boolean extractAttachments) {
		if (data == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// The flag is passed to createMessage as assumeUnicode. Attachment blocks are then
		// numbered 0, 1, 2 in list order as they are filled.
		MapiMessage myInnerMessage = data.createMessage(extractAttachments);

		int count = 0;

		//fill an attachment from each attachment block
		for (AttachmentBlock attachs : data.attachmentBlocks) {
			fillAttachment(attachs, myInnerMessage, count++);
		}

		// Runs only after all properties and attachments are in place.
		myInnerMessage.finalizeStructure();

		return myInnerMessage;
	}

	/**
	 * Lookup table shared by toAttachments (indexes 0 to 4, compound-file stream names) and
	 * mapMessageClass (indexes 5 to 12, message classes).
	 */
	private static final CaseMapper nameIndex = new CaseMapper(StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), "",
			"",
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));

	/** 
	 Resolves the content type of a contents stream.
	 
	 @param MimeType mime type.
	 @param contents contents stream
	 @param fileName file name that may have the extension already included
	 @return content type
	*/
	private static ContentType resolveContentType(String MimeType, MemoryStream contents, String[] fileName) {
		// The first argument is matched case-insensitively against two fixed types. Only the
		// second runs signature detection on the contents. Any other value gets a fixed extension
		// and no format.
		String ext;
		String format;

		if (StringHelper.equalsOrdinal(StringHelper.toLowerInvariant(MimeType), StringDecoder.decode(new byte[]{}))) {
			ext = StringDecoder.decode(new byte[]{});
			format = StringDecoder.decode(new byte[]{});
		} else if (StringHelper.equalsOrdinal(StringHelper.toLowerInvariant(MimeType), StringDecoder.decode(new byte[]{}))) {
			// When detection finds nothing, a fixed fallback extension is used. When the extension
			// starts with a fixed prefix, format is built from the text after that prefix and
			// later appended to the file name.
			ext = MapiMessageHelper.detectFileSignature(contents.toArray());

			if (StringHelper.isNullOrEmpty(ext)) {
				ext = StringDecoder.decode(new byte[]{});
				format = StringHelper.EMPTY;
			} else if (StringHelper.startsWith(ext, StringDecoder.decode(new byte[]{}))) {
				format = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringHelper.substring(ext, StringDecoder.decode(new byte[]{}).length())});
			} else {
				format = StringHelper.EMPTY;
			}
		} else {
			ext = StringDecoder.decode(new byte[]{});
			format = StringHelper.EMPTY;
		}

		//if the file name doesn't have the format, then we add it

		if (!StringHelper.isNullOrEmpty(format) && !StringHelper.isNullOrEmpty(fileName[0]) && !StringHelper.startsWithComparison(fileName[0], format, (short) 5)) {
			// The format is appended only when the name does not already start with it, compared
			// with StringHelper's mode 5. fileName is an in/out one-element array, so the caller
			// sees the new name.
			fileName[0] = StringHelper.concat(fileName[0], format);
		}

		// With no file name the content type is the extension alone. Otherwise the extension and
		// the name are combined through a format string.
		return new ContentType(StringHelper.isNullOrEmpty(fileName[0]) ? ext : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ext, fileName[0]}));
	}

	/** 
	 Create a Mapi Message
	 
	 @param assumeUnicode 
	 @return 
	*/
	private MapiMessage createMessage(boolean assumeUnicode) {
		// Without message-level blocks the result is an empty message.
		if (blocks == null) {
			return new MapiMessage(false);
		}
		Dictionary<MapiPropertyEntry, MapiProperty> namedDict = new Dictionary<MapiPropertyEntry, MapiProperty>();
		MapiPropertyCollection collection = new MapiPropertyCollection();

		Iterable<MapiRecipient> recips = null;

		byte[] subject = null;
		byte[] body = null;
		byte[] rtf = null;

		String messageclass = null;
		Boolean isUnicode = null;

		// Message-level blocks are applied in stream order. Subject, body and message class keep
		// the last block of their type. Properties and recipients are merged into the collection
		// or the message.
		for (PropertyBlock alock : blocks) {
			switch (alock.getType()) {
				case 0x00018004:
					//subject
					subject = alock.getData();
					break;
				case 0x0002800C:
					//body
					body = alock.getData();
					break;
				case 0x00069003:
					for (MapiPropertyEntry entry : this.parseEntries(alock.getData())) {

						// The first entry with a string or multi-valued string type fixes
						// isUnicode for the rest of the message. Types 31 and 4127 set it true,
						// types 30 and 4126 set it false, and later entries cannot change it.
						if (isUnicode == null) {
							if (entry.getDataType() == 31 || entry.getDataType() == 4127) {
								isUnicode = true;
							}
							if (entry.getDataType() == 30 || entry.getDataType() == 4126) {
								isUnicode = false;
							}
						}

						// Once the message is known to be non-Unicode, Unicode string entries
						// (type 31) are dropped instead of being added next to their non-Unicode
						// twins.
						if (isUnicode != null && !isUnicode.booleanValue() && entry.getDataType() == 31) {
							//Do nothing
						} else {
							MapiProperty prop = entry.toMapiProperty();

							if (prop != null) {
								// Named properties are held back until the message exists, because
								// their identifiers must be assigned by its named-property
								// mapping.
								if (prop.isNamed()) {
									namedDict.addItem(entry, prop);
								} else {
									collection.add(entry.getMapiTag() & 0xFFFFFFFFL, prop);
								}
							}

							if (entry.getMapiTag() == 0x10090102L && entry.getValues().size() > 0) {
								rtf = new Compressor().decompress((byte[]) entry.getValues().get_Item(0));
							}
						}
					}

					// The two values differ only in bit 0x40000 (0x40E79 against 0x20E79).
					// getStringFlag tests that bit: 0x40E79 & 0x40000 is 0x40000, which gives 1.
					collection.add(0x340D0003L, MapiProperty.createMapiPropertyFromLong(0x340D0003L, isUnicode != null && isUnicode.booleanValue() ? 0x40E79 : 0x20E79, 0x00000000));
					break;
				case 0x00078008:
					// Trailing NUL characters are trimmed before mapping, since the stored class
					// text ends with a terminator.
					messageclass = this.mapMessageClass(StringHelper.trimEnd(TextEncoding.getDefault().decode(alock.getData()), new char[]{'\0'}));
					break;
				case 0x00069004:
					//recip
					recips = this.readRecipients(alock.getData());
					break;
			}
		}

		// Raw body bytes are stored under the Unicode or non-Unicode body tag to match isUnicode.
		// They are stored only in assumeUnicode mode and only when non-empty.
		if (assumeUnicode && body != null && body.length > 0) {
			if (isUnicode != null && isUnicode.booleanValue()) {
				collection.add(0x1000001FL, new MapiProperty(0x1000001FL, body));
			} else {
				collection.add(0x1000001EL, new MapiProperty(0x1000001EL, body));
			}
		}

		if (!StringHelper.isNullOrEmpty(messageclass)) {
			if (isUnicode != null && isUnicode.booleanValue()) {
				if (!collection.containsKey(0x001A001FL)) {
					collection.add(0x001A001FL, new MapiProperty(StringDecoder.decode(new byte[]{}), 0x001A001FL, 6L, TextEncoding.getUnicode().encode(messageclass)));
				}
			} else if (!collection.containsKey(0x001A001EL)) {
				collection.add(0x001A001EL, new MapiProperty(StringDecoder.decode(new byte[]{}), 0x001A001EL, 6L, TextEncoding.getDefault().encode(messageclass)));
			}
		}

		// The message-class property is guaranteed in the string form the built message expects. A
		// fixed default is used if the collection brought neither.
		MapiMessage brandSpanking = MapiMessage.fromPropertyCollection(collection, true);

		if (brandSpanking.isStoreUnicodeOk() && !brandSpanking.getProperties().containsKey(0x001A001FL)) {
			brandSpanking.setProperty(new MapiProperty(0x001A001FL, TextEncoding.getUnicode().encode(StringDecoder.decode(new byte[]{}))));
		} else if (!brandSpanking.isStoreUnicodeOk() && !brandSpanking.getProperties().containsKey(0x001A001EL)) {
			brandSpanking.setProperty(new MapiProperty(0x001A001EL, TextEncoding.getDefault().encode(StringDecoder.decode(new byte[]{}))));
		}

		// Named properties with empty data are dropped. The rest are re-added by string name when
		// one exists, otherwise by a non-zero long id.
		if (brandSpanking.getNamedPropertyMapping() != null) {
			for (MapiPropertyEntry key : namedDict.getKeys()) {
				MapiProperty prop = namedDict.get_Item(key);

				if (prop.getData() != null && prop.getData().length > 0) {
					if (!StringHelper.isNullOrEmpty(key.getName())) {
						brandSpanking.setNamedPropertyByName(key.getDataType(), prop.getData(), key.getName(), key.getGuid().copy(), prop.getMappingFlag());
					} else if (key.getLongNameId() != 0) {
						brandSpanking.setNamedPropertyById(key.getDataType(), prop.getData(), key.getLongNameId(), key.getGuid().copy(), prop.getMappingFlag());
					}
				}
			}
		}

		if (recips != null) {
			for (MapiRecipient recip : recips) {
				brandSpanking.getRecipients().addMapiRecipient(recip);
			}
		}

		if (assumeUnicode) {
			TextEncoding str = TextEncoding.getDefault();
			// The header's second block needs at least four bytes to hold a code page. An unknown
			// or unsupported code page falls back to the default encoding instead of failing.
			if (this.blockPair.getSecondBlock() != null && this.blockPair.getSecondBlock().getData() != null && this.blockPair.getSecondBlock().getData().length > 3) {
				int cd = BitConverter.toInt32(this.blockPair.getSecondBlock().getData(), 0);

				try {
					str = CodePageUtils.getEncodingByCodePage(cd);
				} catch (ArgumentOutOfRangeException e) {
					str = TextEncoding.getDefault();
				} catch (ArgumentException | UnsupportedOperationException e) {
					str = TextEncoding.getDefault();
				}
			}

			// The subject block is used only when the properties did not already give the message
			// a subject.
			if (StringHelper.isNullOrEmpty(brandSpanking.getSubject()) && subject != null && subject.length > 0) {
				brandSpanking.setSubject(str.decode(subject));
			}

			if (rtf != null && rtf.length > 0) {
				brandSpanking.setBodyRtf(str.decode(rtf));
			}
		}


		return brandSpanking;
	}

	/** 
	 Does (Property Entry) List contain an item?
	 
	 @param entries Entry collection
	 @param target Target item to search for
	 @return True if found, false otherwise
	*/
	private static boolean containsEntry(List<MapiPropertyEntry> entries, MapiPropertyEntry target) {
		// Matches on long name id alone. The GUID and string name are not compared.
		for (MapiPropertyEntry entry : entries) {
			if (entry.getLongNameId() == target.getLongNameId()) {
				return true;
			}
		}
		return false;
	}

	/** 
	 Map message class
	 
	 @param typeMessage 
	 @return 
	*/
	private String mapMessageClass(String typeMessage) {
		// Indexes 5 to 12 of nameIndex map to fixed class names. Any other text is kept as-is only
		// when it starts with a fixed prefix, and otherwise the result is null, so no class is
		// set.
		switch (nameIndex.indexOfName(typeMessage)) {
			case 5:
				return StringDecoder.decode(new byte[]{});
			case 6:
				return StringDecoder.decode(new byte[]{});
			case 7:
				return StringDecoder.decode(new byte[]{});
			case 8:
				return StringDecoder.decode(new byte[]{});
			case 9:
				return StringDecoder.decode(new byte[]{});
			case 10:
				return StringDecoder.decode(new byte[]{});
			case 11:
				return StringDecoder.decode(new byte[]{});
			case 12:
				return StringDecoder.decode(new byte[]{});
			default:
				//if it has a class name, use it...
				if (!StringHelper.isNullOrEmpty(typeMessage) && StringHelper.startsWith(typeMessage, StringDecoder.decode(new byte[]{}))) {
					return typeMessage;
				}

				return null;
		}
	}

	/** 
	 This method adds a block into the message
	 
	 @param newPropertyBlock new block
	*/
	private void addBlock(PropertyBlock newPropertyBlock) {
		// Category 1 goes to the message list and category 2 to the current attachment. Other
		// categories are dropped.
		switch (newPropertyBlock.getCategory()) {
			case 1:
				blocks.addItem(newPropertyBlock);
				break;
			case 2://Attachment 
				// A block of type 430082 starts a new attachment, and later category-2 blocks join
				// the newest one. The first category-2 block in a stream must be of this type, or
				// there is no attachment to join.
				if (newPropertyBlock.getType() == 430082) {
					attachmentBlocks.addItem(new AttachmentBlock());
				}
				attachmentBlocks.get_Item(attachmentBlocks.size() - 1).addItem(newPropertyBlock);
				break;
			default:
				break;
		}
	}
	/** 
	 Fill exisiting message
	 
	 @param message Message to fill
	*/
	private void fillFromMessage(MapiMessage message) {
		if (message == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// The blocks are built in a fixed order, and the header types come first. Properties and
		// recipients always come last, even when the message has no recipients.
		blocks = new List<PropertyBlock>();

		blocks.addItem(new PropertyBlock(561158, 1, BitConverter.getBytesInt32(65536)));
		// The code page is stored as 8 bytes here, while createDefault stores 4. Readers take only
		// the first four bytes.
		blocks.addItem(new PropertyBlock(430087, 1, BitConverter.getBytesInt64(message.getCodePage())));

		if (StringDecoder.decode(new byte[]{}).equals(message.getMessageClass())) {
			blocks.addItem(new PropertyBlock(491528, 1, hexCompactOf(StringDecoder.decode(new byte[]{}))));
		} else {
			blocks.addItem(new PropertyBlock(491528, 1, hexCompactOf(message.getMessageClass())));
		}

		byte[] importanceBytes;
		if (message.getProperties().containsKey(0x00170003L)) {
			// Stored as 3 minus the property value, and a null value counts as 1. Example: 2 gives
			// 1 and 0 gives 3. A message without the property gets 2.
			int property = 3 - (message.getPropertyInt32(0x00170003L) == null ? 1 : message.getPropertyInt32(0x00170003L).intValue());
			importanceBytes = BitConverter.getBytesInt16((short) property);
		} else {
			importanceBytes = BitConverter.getBytesInt16((short) 2);
		}

		blocks.addItem(new PropertyBlock(294925, 1, importanceBytes));

		if (!StringHelper.isNullOrEmpty(message.getSubject())) {
			blocks.addItem(new PropertyBlock(98308, 1, hexCompactOf(message.getSubject())));
		}

		// The delivery date is written only when it differs from DateTime.MinValue.
		if (DateTime.op_Inequality(message.getDeliveryDate(), DateTime.MinValue)) {
			blocks.addItem(new PropertyBlock(229381, 1, toSystemTimeBytes(message.getDeliveryDate().Clone())));
		}

		if (message.getProperties().containsKey(0x30080040L)) {
			DateTime dateTimeTmp = message.getDateTimeProperty(0x30080040L);
			if (dateTimeTmp == null) {
				DateTime.MinValue.CloneTo(dateTimeTmp);
			}

			blocks.addItem(new PropertyBlock(229408, 1, toSystemTimeBytes(dateTimeTmp.Clone())));
		}

		// The binary value is first rendered as hex text, then stored as terminated text.
		if (message.getProperties().containsKey(0x300B0102L)) {
			String conv = hexCompact(message.getPropertyBytes(0x300B0102L));
			blocks.addItem(new PropertyBlock(98313, 1, hexCompactOf(conv)));
		}

		//write the normal properties 
		blocks.addItem(new PropertyBlock(430083, 1, serializeMessageProperties(message)));

		//write out recips 
		blocks.addItem(new PropertyBlock(430084, 1, serializeRecipients(message)));
	}

	/** 
	 This method adds attachment blocks to an MAPI message
	 
	 @param message MAPI message
	*/
	private void addAttachments(MapiMessage message) {
		if (message == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// Blocks are built in the message's attachment order, which is the order buildMessage
		// later numbers them in.
		attachmentBlocks = new List<AttachmentBlock>();

		for (MapiAttachment att : message.getAttachments()) {
			attachmentBlocks.addItem(buildAttachmentBlock(att, message));
		}
	}
	/** 
	 Build Attachment Blocks from MapiAttachment
	 
	 @param att MapiAttachment object
	 @param parent Send null to treats namedproperty saves as standard prop
	 @return Attachment block
	*/
	private AttachmentBlock buildAttachmentBlock(MapiAttachment att, MapiMessageItemBase parent) {
		if (att == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		AttachmentBlock newAttachBlock = new AttachmentBlock();

		// The 14-byte signature holds 1 as Int16 at bytes 0 and 1, -1 as Int32 at bytes 2 to 5,
		// and zeros after that.
		byte[] SIG = new byte[14];

		int i = 0;
		Array.boxing(BitConverter.getBytesInt16((short) 1)).copyTo(Array.boxing(SIG), i);
		i = 2;
		Array.boxing(BitConverter.getBytesInt32(-1)).copyTo(Array.boxing(SIG), i);

		// Must be first: addBlock opens a new attachment when it reads type 430082.
		newAttachBlock.addItem(new PropertyBlock(430082, 2, SIG));

		if (att.getBinaryData() != null) {
			newAttachBlock.addItem(new PropertyBlock(425999, 2, att.getBinaryData()));
		}

		// The long file name is preferred, and the short name is used only when the long one is
		// empty.
		if (!StringHelper.isNullOrEmpty(att.getLongFileName())) {
			newAttachBlock.addItem(new PropertyBlock(98320, 2, hexCompactOf(att.getLongFileName())));
		} else if (!StringHelper.isNullOrEmpty(att.getFileName())) {
			newAttachBlock.addItem(new PropertyBlock(98320, 2, hexCompactOf(att.getFileName())));
		}

		if (att.getProperties().containsKey(0x37090102L)) {
			newAttachBlock.addItem(new PropertyBlock(426001, 2, att.getPropertyBytes(0x37090102L)));
		}

		//creation Time
		if (att.getProperties().containsKey(0x30070040L)) {
			DateTime dateTimeTmp = att.getDateTimeProperty(0x30070040L);

			//encoded as system time
			if (dateTimeTmp == null) {
				DateTime.MinValue.CloneTo(dateTimeTmp);
			}

			newAttachBlock.addItem(new PropertyBlock(229394, 2, toSystemTimeBytes(dateTimeTmp.Clone())));
		}

		//Last modification time
		if (att.getProperties().containsKey(0x30080040L)) {
			DateTime dateTimeTmp = att.getDateTimeProperty(0x30080040L);

			//encoded as system time 
			if (dateTimeTmp == null) {
				DateTime.MinValue.CloneTo(dateTimeTmp);
			}

			newAttachBlock.addItem(new PropertyBlock(229395, 2, toSystemTimeBytes(dateTimeTmp.Clone())));
		}

		if (att.getProperties().containsKey(0x370C001EL)) {
			String mimeTag = att.getPropertyString(0x370C001EL);
			newAttachBlock.addItem(new PropertyBlock(430081, 2, hexCompactOf(mimeTag)));
		}
		// Always added last, even with no qualifying properties, so every attachment has a
		// property block for toAttachments and fillAttachment to parse.
		newAttachBlock.addItem(new PropertyBlock(430085, 2, serializeAttachmentProperties(att, parent)));

		return newAttachBlock;
	}

	/** 
	 Serialize a property.
	 
	 @param prop property to serialize
	 @return value
	*/
	private byte[] serializeProperty(MapiProperty prop, MapiMessageItemBase parent) {

		if (prop == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		byte[] tmp;
		// Serializes one entry in MapiPropertyEntry's own layout, the layout parseEntries reads
		// back. parent supplies the named-property context.
		MapiPropertyEntry en = new MapiPropertyEntry(prop, parent);
		MemoryStream theStream = new MemoryStream();
		try {

			LittleEndianWriter writer = new LittleEndianWriter(theStream);

			en.write(writer);
			writer.flush();
			tmp = theStream.toArray();
		} finally {
			if (theStream != null) {
				theStream.dispose();
			}
		}
		return tmp;
	}

	/** 
	 Serialize the properties of a MapiAttachment
	 
	 @param att Attachment containing properties
	 @return Bytes
	*/
	private byte[] serializeAttachmentProperties(MapiAttachment att, MapiMessageItemBase parent) {
		byte[] bObjectsize = null;
		byte[] byteArray = null;
		int i = 0;
		for (MapiProperty prop : (IGenericCollection<MapiProperty>) att.getProperties().getValues()) {
			// Only standard properties (identifier below 0x8000) with non-empty data are kept. Tag
			// 0x37010102 is excluded. The count prefix counts only the properties that were
			// written.
			if (prop.getIdentifier() < 0x8000 && prop.getData() != null && prop.getData().length != 0 && prop.getTag() != 0x37010102L) {
				byteArray = serializeProperty(prop, parent);
				bObjectsize = MapiHelper.concat(bObjectsize, byteArray);
				i++;
			}
		}

		//store the count of properties
		return MapiHelper.concat(BitConverter.getBytesInt32(i), bObjectsize);
	}

	/** 
	 Serialize recipients
	 
	 @param message message to read from 
	 @return Bytes
	*/
	/** 
	 Read the recipient table (the inverse of writeRecipients): the recipient count, then the property list of each
	 
	 @param data The attribute data
	 @return The recipients
	*/
	private List<MapiRecipient> readRecipients(byte[] data) {
		List<MapiRecipient> recipients = new List<MapiRecipient>();
		LittleEndianReader reader = new LittleEndianReader(new MemoryStream(data));
		try {
			// Layout: a UInt32 recipient count, then for each recipient a UInt32 property count
			// followed by that many entries.
			long count = reader.readUInt32();
			for (long i = 0; i < count; i++) {
				MapiRecipient recipient = new MapiRecipient();
				long propertyCount = reader.readUInt32();
				for (long j = 0; j < propertyCount; j++) {
					recipient.setProperty(new MapiPropertyEntry(reader, codec, true).toMapiProperty());
				}
				recipients.addItem(recipient);
			}
		} finally {
			reader.close();
		}
		return recipients;
	}

	private byte[] serializeRecipients(MapiMessage message) {
		// The recipient block starts with the count written by writeRecipients, followed by each
		// recipient's properties.
		MemoryStream theStream = new MemoryStream();

		writeRecipients(theStream, message);
		return theStream.toArray();
	}

	/** 
	 Write MessageRecipient Object
	 
	 @param writer Writer
	 @param message Mapi Message to write from
	*/
	private void writeRecipients(Stream writer, MapiMessage message) {
		byte[] rcount = BitConverter.getBytesUInt32(message.getRecipients().size() & 0xFFFFFFFFL);
		writer.write(rcount, 0, rcount.length);

		for (MapiRecipient rec : message.getRecipients()) {
			writeProperties(writer, rec);
		}
	}

	/** 
	 Write properties for a MessageRecipient Object
	 
	 @param writer Writer
	 @param container Mapi Property Container
	*/
	private void writeProperties(Stream writer, MapiPropertyContainer container) {
		// The count covers every property in the container. Each property is written as a header
		// followed by its value.
		byte[] propertyCount = BitConverter.getBytesUInt32(container.getProperties().size() & 0xFFFFFFFFL);
		writer.write(propertyCount, 0, propertyCount.length);

		for (KeyValuePair<Long, MapiProperty> property : container.getProperties()) {
			writeProperty(writer, property.getValue());
		}
	}

	/** 
	 Write property to stream
	 
	 @param writer Writer
	 @param property Mapi Property
	*/
	private void writeProperty(Stream writer, MapiProperty property) {
		writePropertyHeader(writer, property);
		writePropertyValue(writer, property);
	}

	/** 
	 Write property header to a stream
	 
	 @param writer Writer
	 @param property Mapi Property
	*/
	private void writePropertyHeader(Stream writer, MapiProperty property) {
		// Data type and identifier are each written as 16 bits. Identifiers above 0x8000 are cast
		// to MapiNamedProperty and followed by the named header.
		byte[] data = BitConverter.getBytesUInt16(property.getDataType() & 0xFFFF);
		writer.write(data, 0, data.length);

		data = BitConverter.getBytesUInt16((int) property.getIdentifier());
		writer.write(data, 0, data.length);

		if (property.getIdentifier() > 0x8000) {
			writeNamedPropertyHeader(writer, (MapiNamedProperty) property);
		}
	}

	/** 
	 Write named property header to stream
	 
	 @param writer Writer
	 @param property Named Mapi Property
	*/
	private void writeNamedPropertyHeader(Stream writer, MapiNamedProperty property) {
		byte[] data = property.getPropertyGuid().toBytes();
		writer.write(data, 0, data.length);

		data = BitConverter.getBytesUInt32(property.getKind() & 0xFFFFFFFFL);
		writer.write(data, 0, data.length);

		writeNamedPropertyKind(writer, property);
	}

	/** 
	 Write named property kind
	 
	 @param writer Writer
	 @param property Mapi Property
	*/
	private void writeNamedPropertyKind(Stream writer, MapiNamedProperty property) {
		// Kind 0 writes a numeric id. Any other kind writes the name as a string.
		if (property.getKind() == 0) {
			writeNamedPropertyId(writer, property);
		} else {
			writeNamedPropertyName(writer, property);
		}
	}

	/** 
	 Write named property identifier
	 
	 @param writer Writer
	 @param property Mapi Property
	*/
	private void writeNamedPropertyId(Stream writer, MapiNamedProperty property) {
		// The 32-bit value written comes from UInt32Helper.hash over the name id and 0x0203.
		byte[] data = BitConverter.getBytesUInt32(UInt32Helper.hash(property.getNameId(), 0x0203));
		writer.write(data, 0, data.length);
	}

	/** 
	 Write named property name
	 
	 @param writer Writer
	 @param property Mapi Property
	*/
	private void writeNamedPropertyName(Stream writer, MapiNamedProperty property) {
		// The name is encoded as UTF-16, so its byte length is always even. Two zero bytes are
		// added when the length is not a multiple of four: a 6-byte name becomes 8 bytes.
		byte[] stringData = TextEncoding.getUnicode().encode(property.getNameId());
		byte[] stringLen = BitConverter.getBytesUInt32(stringData.length & 0xFFFFFFFFL);

		writer.write(stringLen, 0, stringLen.length);
		writer.write(stringData, 0, stringData.length);

		if (stringData.length % 4 != 0) {
			byte[] trash = {0, 0};
			writer.write(trash, 0, trash.length);
		}
	}

	private void writePropertyValue(Stream writer, MapiProperty property) {
		// Each case writes the value in a fixed layout. An unsupported type throws
		// ArgumentOutOfRangeException instead of writing a partial record.
		switch (property.getDataType()) {
			case 2:

				writeInt16Value(writer, property.getShort());
				break;
			case 3:

				writeInt32Value(writer, property.getInt32());
				break;
			case 4:

				writeFloatValue(writer, property.getFloat());
				break;
			case 5:

				writeDoubleValue(writer, property.getDouble());
				break;
			case 11:

				writeBooleanValue(writer, property.getBoolean());
				break;
			case 20:
				writeInt64Value(writer, property.getLong());
				break;
			case 30:
				List<String> list = new List<String>(Array.toGenericList(new String[]{property.getString()}));
				writeStringList(writer, TextEncoding.getDefault(), list);
				break;
			case 31:
				List<String> list2 = new List<String>(Array.toGenericList(new String[]{property.getString()}));
				writeStringList(writer, TextEncoding.getUnicode(), list2);
				break;
			case 64:

				writeInt64Value(writer, property.getDateTimeValue().toFileTime());
				break;
			// Type 10 has no value bytes. Only the header is written for it.
			case 10:

				break;
			case 72:

				writeGuid(writer, new GuidHolder(property.getData()).copy());
				break;
			case 258:

				List<byte[]> l = new List<byte[]>();
				l.addItem(property.getData());
				writeBinaryList(writer, l);
				break;
			// Multi-valued strings and binaries use the same count-then-items lists as single
			// values, with default or UTF-16 encoding chosen by type.
			case 4126:

				List<String> list3 = new List<String>();

				for (Object str : property.getMVEntries()) {
					list3.addItem((String) str);
				}

				writeStringList(writer, TextEncoding.getDefault(), list3);
				break;
			case 4127:

				List<String> list4 = new List<String>();

				for (Object str : property.getMVEntries()) {
					list4.addItem((String) str);
				}

				writeStringList(writer, TextEncoding.getUnicode(), list4);
				break;
			case 4354:

				List<byte[]> list5 = new List<byte[]>();

				for (Object b : property.getMVEntries()) {
					list5.addItem((byte[]) b);
				}

				writeBinaryList(writer, list5);
				break;
			case 4098:

				List<Short> list6 = new List<Short>();

				if (property.getData() != null) {
					// The data is read as consecutive 16-bit values. Integer division drops an odd
					// trailing byte: 5 bytes give 2 values.
					for (int ii = 0; ii < (property.getData().length / 2); ii++) {
						list6.addItem(BitConverter.toInt16(property.getData(), ii * 2));
					}
				}

				writeInt16List(writer, list6);
				break;
			default:

				throw new ArgumentOutOfRangeException();
		}

	}

	private void writeBinaryList(Stream writer, List<byte[]> bita) {
		// Each item is written as an Int32 length, the bytes, then zero padding to a 4-byte
		// boundary.
		byte[] size = BitConverter.getBytesInt32(bita.size());
		writer.write(size, 0, size.length);

		for (byte[] bit : bita) {
			//byte[] literal count 
			size = BitConverter.getBytesInt32(bit.length);
			writer.write(size, 0, size.length);
			//byte[]s 
			writer.write(bit, 0, bit.length);
			// i starts at the remainder and counts up to 4. Example: a 5-byte item has remainder
			// 1, so 3 zeros follow and the item fills 8 bytes. A multiple of four gets no padding.
			int i = bit.length % 4;
			while (i != 0 && i < 4) {
				writer.writeByte((byte) 0);
				i++;
			}
		}

	}

	private void writeStringList(Stream writer, TextEncoding encoding, List<String> list) {
		byte[] size = BitConverter.getBytesInt32(list.size());
		writer.write(size, 0, size.length);

		for (String i : list) {
			//null strings are stored as empty...
			String val = i != null ? i : StringHelper.EMPTY;
			// A null string is written as the empty string, with the same length-bytes-padding
			// layout as binaries.
			byte[] code = encoding.encode(val);

			//string byte count lit
			size = BitConverter.getBytesInt32(code.length);
			writer.write(size, 0, size.length);

			//bytes
			writer.write(code, 0, code.length);

			//padding
			int i2 = code.length % 4;
			// Pads to a 4-byte boundary: a 6-byte encoding gets 2 zero bytes.
			while (i2 != 0 && i2 < 4) {
				writer.writeByte((byte) 0);
				i2++;
			}
		}
	}

	/** 
	 Write Guid
	 
	 @param guid Guid To write
	*/
	private void writeGuid(Stream writer, GuidHolder guid) {
		byte[] validData = guid.toBytes();
		writer.write(validData, 0, validData.length);
	}

	/** 
	 Write INT16
	 
	 @param val short To write
	*/
	private void writeInt16Value(Stream writer, short val) {
		byte[] validData = BitConverter.getBytesInt16(val);
		writer.write(validData, 0, validData.length);

		//padding
		byte[] padding = {0x00, 0x00};
		writer.write(padding, 0, padding.length);
	}

	/** 
	 Write INT32
	 
	 @param val INT32 To write
	*/
	private void writeInt32Value(Stream writer, int val) {
		byte[] validData = BitConverter.getBytesInt32(val);
		writer.write(validData, 0, validData.length);
	}

	/** 
	 Write Int64 value
	 
	 @param val Int 64 value
	*/
	private void writeInt64Value(Stream writer, long val) {
		byte[] validData = BitConverter.getBytesInt64(val);
		writer.write(validData, 0, validData.length);
	}

	private void writeDoubleValue(Stream writer, double val) {
		//bytes 
		byte[] validData = BitConverter.getBytesDouble(val);

		writer.write(validData, 0, validData.length);
	}

	private void writeFloatValue(Stream writer, float val) {
		//bytes 
		byte[] validData = BitConverter.getBytesSingle(val);

		writer.write(validData, 0, validData.length);
	}

	/** 
	 Write Boolean
	 
	 @param val boolean value
	*/
	private void writeBooleanValue(Stream writer, boolean val) {
		byte[] validData = BitConverter.getBytesBoolean(val);
		writer.write(validData, 0, validData.length);

		//Padding 
		byte[] pad = new byte[]{0, 0, 0};
		writer.write(pad, 0, pad.length);
	}

	/** 
	 Writer Int16 List
	 
	 @param list list of values
	*/
	private void writeInt16List(Stream writer, List<Short> list) {
		//byte[] literal count 
		byte[] size = BitConverter.getBytesInt32(list.size());
		// An Int32 count precedes the values, and each value then fills a padded 4-byte slot.
		writer.write(size, 0, size.length);

		//bytes
		for (short i : list) {
			writeInt16Value(writer, i);
		}
	}

	/** 
	 Serialize message properties.
	 
	 @param message Message to read props from
	 @return Prop stream
	*/
	private byte[] serializeMessageProperties(MapiMessage message) {
		byte[] bObjectsize = null;
		int i = 0;
		byte[] byteArray = null;
		for (MapiProperty prop : (IGenericCollection<MapiProperty>) message.getProperties().getValues()) {
			// Only standard properties (identifier below 0x8000) with non-empty data are
			// considered.
			if (prop.getIdentifier() < 0x8000 && prop.getData() != null && prop.getData().length != 0) {
				// When compressed RTF is present, the body and body-bytes properties are left out,
				// so the RTF is the only stored body.
				if ((prop.getTag() == 0x10130102L) || (prop.getTag() == 0x1000001FL) || (prop.getTag() == 0x1000001EL)) {
					if (message.getProperties().containsKey(0x10090102L)) {
						continue;
					}
				}

				if (prop.getTag() == 0x10090102L) {
					//add to rtf compressed
					byte[] data = null;
					MapiProperty bodyRtf = message.getProperties().get_Item(0x10090102L);
					RtfCompressedProperty tb = TypeConverter.<RtfCompressedProperty>cast(bodyRtf, RtfCompressedProperty.class);
					// Cached data is the starting point, but decompressed stored data replaces it
					// when both exist. The chosen bytes are compressed again before writing.
					if (tb != null && tb.getCachedData() != null) {
						data = tb.getCachedData();
					}
					if (bodyRtf != null && bodyRtf.getData() != null) {
						data = new Compressor().decompress(bodyRtf.getData());
					}

					if (data != null) {
						byte[] blob = new Compressor().compress(data);
						MapiProperty compressedRtf = new MapiProperty(prop.getTag());
						compressedRtf.setData(blob);
						bObjectsize = MapiHelper.concat(bObjectsize, serializeProperty(compressedRtf, message));
					}
				} else {
					byteArray = serializeProperty(prop, message);
					bObjectsize = MapiHelper.concat(bObjectsize, byteArray);
				}

				i++;
			}
		}

		//Named props
		for (Object value : message.getNamedProperties().getValues()) {
			// Named properties are appended after the standard ones, and empty ones are skipped. i
			// counts both groups for the leading Int32.
			MapiNamedProperty prop = (MapiNamedProperty) value;
			if (prop.getData() == null || prop.getData().length == 0) {
				continue;
			}

			byteArray = serializeProperty(prop, message);
			bObjectsize = MapiHelper.concat(bObjectsize, byteArray);
			i++;
		}

		//store the count of properties
		return MapiHelper.concat(BitConverter.getBytesInt32(i), bObjectsize);
	}

	/** 
	 Gets a hex string
	 
	 @param data byte data
	 @return the compact hexed text
	*/
	private String hexCompact(byte[] data) {
		// BitConverter.toString gives the bytes as hex text. The result is stored by
		// fillFromMessage through hexCompactOf.
		String concat = BitConverter.toString(data);

		return StringHelper.replace(concat, "", StringHelper.EMPTY);
	}

	/** 
	 Hex compact of string
	 
	 @param str string data
	 @return the encoded text with a terminator
	*/
	private byte[] hexCompactOf(String str) {
		// Adds a NUL terminator and encodes with the default encoding. toAttachments and
		// createMessage strip that terminator again when reading.
		return TextEncoding.getDefault().encode(StringHelper.concatAll(new Object[]{str, Character.valueOf('\0')}));
	}

	/** 
	 Write system time
	 
	 @param time dateTime to write to
	 @return bytes
	*/
	private byte[] toSystemTimeBytes(DateTime time) {
		// Seven little-endian Int16 fields fill 14 bytes: year at offset 0, month 2, day 4, hour
		// 6, minute 8, second 10 and day of week 12.
		byte[] SIG = new byte[14];

		ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt16((short) time.getYear())), 0, Array.boxing(SIG), 0, 2);
		ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt16((short) time.getMonth())), 0, Array.boxing(SIG), 2, 2);
		ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt16((short) time.getDay())), 0, Array.boxing(SIG), 4, 2);
		ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt16((short) time.getHour())), 0, Array.boxing(SIG), 6, 2);
		ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt16((short) time.getMinute())), 0, Array.boxing(SIG), 8, 2);
		ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt16((short) time.getSecond())), 0, Array.boxing(SIG), 10, 2);
		ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt16((short) time.getDayOfWeek())), 0, Array.boxing(SIG), 12, 2);

		return SIG;
	}

	/** 
	 Load the tracker from a stream eg: From raw data
	 
	 @param stream Stream to read
	 @param reset Reset stream position
	*/
	private void loadStream(Stream stream, boolean reset) {
		// Both lists are recreated, so a reload never mixes with earlier blocks.
		if (stream == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		blocks = new List<PropertyBlock>();
		attachmentBlocks = new List<AttachmentBlock>();

		LittleEndianReader reader = new LittleEndianReader(stream);

		long initialPos = stream.getPosition();

		if (blockPair.readHeader(reader, reset)) {
			// Uses the header's second block as a code page and sets codec, which parseEntries and
			// readRecipients need for every entry they decode.
			codec = CodePageUtils.getEncodingByCodePage(BitConverter.toInt32(blockPair.getSecondBlock().getData(), 0));

			// Every remaining block is read to the end of the stream and sorted by addBlock. Block
			// order decides which attachment a block joins.
			while (reader.getPosition() < reader.getStream().getLength()) {
				addBlock(new PropertyBlock(reader));
			}
		} else {
			// Reached when no signature is found in the first 100 bytes.
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
	}

	/**
	 * Header made of two blocks that sit between the signature and the first ordinary block.
	 */
	private static class BlockPair {
		private PropertyBlock firstBlock;
		private PropertyBlock secondBlock;

		final PropertyBlock getSecondBlock() {
			return secondBlock;
		}

		/** 
		 Reads the block pair header.
		 
		 @param reader 
		 @param reset Reset stream to zero
		 @return Blocks valid
		*/
		public final boolean readHeader(LittleEndianReader reader, boolean reset) {
			// When reset is true the stream is rewound first. findMagic still sets absolute
			// positions itself.
			if (reset) {
				reader.getStream().seek(0, 0);
			}

			if (!findMagic(reader)) {
				return false;
			}

			reader.skip(2); // the 16-bit key after the signature

			firstBlock = new PropertyBlock(reader);
			secondBlock = new PropertyBlock(reader);

			return true;
		}

		/** 
		 Find file magic within the first 100 bytes
		 
		 @param reader
		 @return Magic found
		*/
		private static boolean findMagic(LittleEndianReader reader) {
			// Tries every starting offset from 0 to 99, so the 4-byte windows overlap. A match
			// leaves the stream just after the signature, where readHeader skips the key.
			for (int i = 0; i < 100; i++) {
				reader.getStream().setPosition(i);

				if (reader.getStream().getPosition() == reader.getStream().getLength()) {
					return false;
				}

				// The value is read as a little-endian Int32. A read past the end at the last few
				// offsets depends on the reader's behavior.
				if (reader.readInt32() == 574529400) {
					return true;
				}
			}

			return false;
		}

		/** 
		 Write the store header
		 
		 @param writer Stream writer
		*/
		public final void write(LittleEndianWriter writer) {
			// Always writes at the start of the stream, which is why writeTo calls it before any
			// other block.
			writer.seek(0, 0);
			writer.writeInt32(574529400);
			writer.writeZeros(2); // the 16-bit key (0)

			// When either block is missing, only the 6-byte prefix is written. Instances built
			// from a MapiMessage rely on this, since their header types are in the block list
			// instead.
			if (firstBlock == null || secondBlock == null) {
				return;
			}

			firstBlock.write(writer);
			secondBlock.write(writer);
		}

		/** 
		 Create a default blockpair
		 
		 @return BlockPair
		*/
		public static BlockPair createDefault() {
			BlockPair p = new BlockPair();

			// The second block holds 65001 as an Int32. loadStream and createMessage read it back
			// as the code page.
			p.firstBlock = new PropertyBlock(561158, 1, BitConverter.getBytesInt32(65536));
			p.secondBlock = new PropertyBlock(430087, 1, BitConverter.getBytesInt32(65001));

			return p;
		}
	}
}
