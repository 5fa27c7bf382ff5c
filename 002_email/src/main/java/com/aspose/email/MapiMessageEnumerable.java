/*
 * Yields MapiMessage objects from one of two sources, chosen by the constructor: an OLM reader
 * with its folder, or an enumerator of node ids paired with a store reader. The constructors leave
 * the other source's fields null, and iterator tests storeReader to pick the path. On the store
 * path each node id is turned into a message only when next is called.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

import java.util.NoSuchElementException;

/**
 * Enumerates the messages of a folder: of an OLM folder through the OLM message enumerator, or
 * of a personal storage folder by reading each message node.
 */
class MapiMessageEnumerable implements IGenericEnumerable<MapiMessage>
{
	private final OlmReader olmReader;
	private final OlmFolder olmFolder;
	private final IGenericEnumerator<Long> nodeIds;
	private final MapiStoreReader storeReader;

	MapiMessageEnumerable(OlmReader reader, OlmFolder folder)
	{
		this.olmReader = reader;
		this.olmFolder = folder;
		this.nodeIds = null;
		this.storeReader = null;
	}

	MapiMessageEnumerable(IGenericEnumerator<Long> nodeIds, MapiStoreReader reader)
	{
		this.olmReader = null;
		this.olmFolder = null;
		this.nodeIds = nodeIds;
		this.storeReader = reader;
	}

	@Override
	public IGenericEnumerator<MapiMessage> iterator()
	{
		if (storeReader == null)
		{
			// The OLM path builds a fresh enumerator on every call.
			return new OlmMessageEnumerator(olmReader, olmFolder).iterator();
		}
		// Rewinding the node id enumerator lets each call start from the first message; every
		// iterator returned shares this one enumerator and its position.
		nodeIds.reset();
		return new IGenericEnumerator<MapiMessage>()
		{
			public boolean hasNext()
			{
				return nodeIds.hasNext();
			}

			public MapiMessage next()
			{
				if (!nodeIds.hasNext())
				{
					throw new NoSuchElementException();
				}
				// The message is read from the store only now, one node at a time.
				return storeReader.readMessage(nodeIds.next().longValue());
			}

			public void reset()
			{
				nodeIds.reset();
			}

			public void dispose()
			{
				// Disposing the returned iterator disposes the node id enumerator that this object
				// also holds.
				nodeIds.dispose();
			}
		};
	}
}
