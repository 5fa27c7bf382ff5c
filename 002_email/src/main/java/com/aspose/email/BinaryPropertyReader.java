package com.aspose.email;

/**
 * Handles a storage entry of a message file that holds no property of the container: an entry whose name no other
 * handler reads, or a recipient or attachment storage inside a container that can hold none. The entry is left out
 * of the container.
 */
class BinaryPropertyReader extends RendererBase
{
	@Override
	public void render(MapiPropertyContainer container, PropertyEntry entry, MapiStorageBuilder storage)
	{
		// the entry is skipped: nothing of it goes into the container
	}
}
