/*
 * Builds and updates a node in an NDB block store whose entries list the handles of data blocks of
 * at most 8176 bytes each, and reads the whole data back by joining those blocks in entry order.
 * New data is written through an NdbDoer as raw blocks, either all at once by writeChunked or one
 * block at a time by createSimple, and createWithPayload swaps one existing block for new content.
 * After each change the builder writes itself again and puts its new descriptor in place, either
 * at the given ref or in place of its container's header. The entries list, count and totalSize
 * are kept in step by these methods, so a caller that edits getEntries directly must also set
 * count and totalSize.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

class BlockBuilder extends AbstractNode {
	private final byte majorVersion = 1;

	public final byte getMajorVersion() {
		return majorVersion;
	}

	private final byte minorVersion = 1;

	public final byte getMinorVersion() {
		return minorVersion;
	}

	private List<NodeHandle> entries = new List<NodeHandle>();

	public final List<NodeHandle> getEntries() {
		return entries;
	}

	private long totalSize;

	public final long getTotalSize() {
		return totalSize;
	}

	public final void setTotalSize(long value) {
		totalSize = value;
	}

	private int count;

	@Override
	public int getSize() {
		// One 8-byte slot per entry plus one more, so three entries give 8 * 4 = 32 and an empty
		// builder gives 8.
		return 8 * (getEntries().size() + 1);
	}

	@Override
	public int getKind() {
		return 1;
	}

	@Override
	public int getCount() {
		return count;
	}

	public final void setCount(int value) {
		count = value;
	}

	@Override
	BlockHandle createWithPayload(PackedValue ref, NodeHandle nodeHandle, byte[] payload, NdbDoer doer) {
		// Both checks run before anything is written, so a payload that is empty or too large
		// leaves the store and this builder unchanged.
		if (payload == null || payload.length == 0) {
			throw new com.aspose.email.system.exceptions.ArgumentNullException(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
		}

		if (payload.length > 8176) {
			throw new com.aspose.email.system.exceptions.InvalidOperationException(
					"The data of block cannot be exceeds 8176 bytes in size");
		}

		BlockHandle dataBlockHandle = doer.writeRawBytes(payload, true);

		// The new header keeps the reference count of the block it replaces, so anything still
		// pointing at the old block sees the same count.
		BlockHeader oldChildHeader = doer.getBlockDescriptor(nodeHandle);
		BlockHeader newChildHeader = new BlockHeader(dataBlockHandle,
				com.aspose.email.system.Array.boxing(payload).getLength(), oldChildHeader.getRefCount());

		doer.replaceBlocks(oldChildHeader, newChildHeader);

		// Only the 32-bit total and the 16-bit sizes are used, and the old size is taken off
		// before the new one is added; with a total of 20000, an old block of 8176 and a new one
		// of 100 the total becomes 11924.
		totalSize = (totalSize & 0xFFFF_FFFFL) - (oldChildHeader.getSize() & 0xFFFF)
				+ (newChildHeader.getSize() & 0xFFFF);

		// Refresh handles
		for (int i = 0; i < entries.size(); i++) {
			// Entries are matched by id, not by object, and every entry with that id is pointed at
			// the new data block.
			if (entries.get_Item(i).getId() == nodeHandle.getId()) {
				entries.set_Item(i, dataBlockHandle.getHandle());
			}
		}

		// The container's header is read before this builder is written again, because its
		// reference count is carried over to the new descriptor.
		BlockHeader containerHeader = doer.getBlockDescriptor(getContainer().getBlockId());
		BlockHandle handle = doer.writeObject(this);
		BlockHeader descriptor = new BlockHeader(handle, getSize(), containerHeader.getRefCount());

		if (ref != null) {
			doer.replaceBlockDescriptor(ref, descriptor);
		} else {
			doer.replaceBlocks(containerHeader, descriptor);
		}

		return handle;
	}

	@Override
	BlockHandle createSimple(PackedValue ref, byte[] payload, NdbDoer doer) {
		if (payload == null || payload.length == 0) {
			throw new com.aspose.email.system.exceptions.ArgumentNullException(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
		}

		if (payload.length > 8176) {
			throw new com.aspose.email.system.exceptions.InvalidOperationException(
					"The data of block cannot be exceeds 8176 bytes in size");
		}

		// The data block is written and saved with reference count 2 before the builder decides
		// whether it has room for it.
		BlockHandle dataBlockHandle = doer.writeRawBytes(payload, true);
		BlockHeader dataBlockDescriptor = new BlockHeader(dataBlockHandle,
				com.aspose.email.system.Array.boxing(payload).getLength(), 2);
		doer.saveBlock(dataBlockDescriptor);

		// A full builder is split: the new data goes to a second builder and
		// both are placed under a new tree node.
		if (getEntries().size() == 1021) {
			BlockBuilder currentBuilder = new BlockBuilder();
			currentBuilder.setCount(1);
			currentBuilder.setTotalSize((long) com.aspose.email.system.Array.boxing(payload).getLength());
			currentBuilder.getEntries().addItem(dataBlockHandle.getHandle());
			BlockHandle builderHandle = doer.writeObject(currentBuilder);
			BlockHeader builderDescriptor = new BlockHeader(builderHandle, currentBuilder.getSize(), 2);

			doer.saveBlock(builderDescriptor);

			NdbBlockTree tree = new NdbBlockTree();
			tree.setCount(2);
			// The tree's total is this builder's 32-bit total plus the new payload, so it covers
			// the data under both children.
			tree.setTotalSize((getTotalSize() & 0xFFFF_FFFFL) + com.aspose.email.system.Array.boxing(payload).getLength());
			tree.getBlocks().addItem(getContainer().getBlockId());
			tree.getBlocks().addItem(builderHandle.getHandle());

			BlockHeader containerHeader = doer.getBlockDescriptor(getContainer().getBlockId());

			BlockHandle handle = doer.writeObject(tree);

			// The tree node replaces this builder in its parent, so the handle returned is the
			// tree's and not this builder's.
			BlockHeader descriptor = new BlockHeader(handle, tree.getSize() & 0xFFFF,
					containerHeader.getRefCount());

			if (ref != null) {
				doer.setNodeBlock(ref, descriptor);
			} else {
				doer.saveBlock(descriptor);
			}

			return handle;
		} else {
			getEntries().addItem(dataBlockHandle.getHandle());

			count++;
			// Both values are masked to 32 bits before they are added, so the stored total stays
			// in the unsigned 32-bit range when both inputs are in it.
			totalSize = (totalSize & 0xFFFF_FFFFL)
					+ (com.aspose.email.system.Array.boxing(payload).getLength() & 0xFFFF_FFFFL);

			BlockHeader containerHeader = doer.getBlockDescriptor(getContainer().getBlockId());
			BlockHandle handle = doer.writeObject(this);
			BlockHeader descriptor = new BlockHeader(handle, getSize() & 0xFFFF,
					containerHeader.getRefCount());

			if (ref != null) {
				doer.replaceBlockDescriptor(ref, descriptor);
			} else {
				doer.replaceBlocks(containerHeader, descriptor);
			}

			return handle;
		}
	}

	@Override
	public void saveTo(NdbDoer doer) {
		ArgumentGuard.requireNonNull(doer, StringDecoder.decode(new byte[] {}));

		BlockHeader oldBlockHeader = doer.getBlockDescriptor(getContainer().getBlockId());

		// The entries are released only when tryWriteBlock reports success, so a failed write
		// leaves the data blocks in place.
		if (doer.tryWriteBlock(oldBlockHeader, getContainer().getSize(), getIndex())) {
			for (NodeHandle entry : getEntries()) {
				doer.releaseBlock(entry);
			}
		}
	}

	/**
	 * Splits data into blocks of 8176 bytes with a shorter last block; 20000 bytes give blocks of
	 * 8176, 8176 and 3648. Every descriptor, the builder's own included, is saved by one
	 * saveBlocks call at the end. Empty data gives a builder with no entries and a size of 8.
	 */
	static BlockHandle writeChunked(byte[] data, NdbDoer doer) {
		byte[] dataChunk = new byte[8176];
		int position = 0;
		BlockBuilder builder = new BlockBuilder();
		IGenericList<BlockHeader> descriptorsToSave = new List<BlockHeader>();

		while (position < data.length) {
			if (data.length - position < dataChunk.length) {
				// Only the last chunk can be shorter, so the buffer is replaced at most once and
				// every chunk before it is exactly 8176 bytes.
				dataChunk = new byte[data.length - position]; // Resize the last
																// chunk
			}

			com.aspose.email.internal.helpers.ArrayCopier.copy(com.aspose.email.system.Array.boxing(data), position,
					com.aspose.email.system.Array.boxing(dataChunk), 0, dataChunk.length);
			position += dataChunk.length;

			BlockHandle dataBlockHandle = doer.writeRawBytes(dataChunk, true);

			BlockHeader descriptor = new BlockHeader(dataBlockHandle,
					com.aspose.email.system.Array.boxing(dataChunk).getLength(), 2);

			descriptorsToSave.addItem(descriptor);

			builder.getEntries().addItem(dataBlockHandle.getHandle());
		}

		builder.setCount(builder.getEntries().size());
		builder.setTotalSize((long) com.aspose.email.system.Array.boxing(data).getLength());

		BlockHandle builderHandle = doer.writeObject(builder);
		BlockHeader builderDescriptor = new BlockHeader(builderHandle, builder.getSize(), 2);

		descriptorsToSave.addItem(builderDescriptor);

		doer.saveBlocks(descriptorsToSave);

		return builderHandle;
	}

	@Override
	int computeSize(NdbDoer doer) {
		// The count field is returned as it stands and is not worked out again from the entries.
		return this.getCount();
	}

	@Override
	public byte[] toBytes(NdbDoer doer) {
		List<byte[]> bytes = new List<byte[]>();
		for (NodeHandle entry : getEntries()) {
			// Each entry is expected to load as a DataBlock2, and any other object type fails the
			// cast.
			DataBlock2 dataBlock = (DataBlock2) doer.loadObject(entry);
			bytes.addItem(dataBlock.getData());
		}

		return ByteUtils.concat(bytes);
	}

	@Override
	public void collectIds(PackedValue ref, NdbDoer doer, IGenericList<NodeHandle> blocks) {
		for (NodeHandle entry : getEntries()) {
			blocks.addItem(entry);
		}
	}

	@Override
	NodeHandle getHandleAt(int entryIndex, NdbDoer doer) {
		return (NodeHandle) getEntries().get_Item(entryIndex);
	}

}
