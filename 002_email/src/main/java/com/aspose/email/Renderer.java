package com.aspose.email;

/**
 * Handles a MAPI property of a message file: renders the stored entry into the property container.
 */
interface Renderer
{
	/**
	 * Renders the property entry into the container.
	 *
	 * @param msg The MAPI property container.
	 * @param entry The property entry.
	 * @param props The stored property data.
	 */
	void render(MapiPropertyContainer msg, PropertyEntry entry, MapiStorageBuilder props);

	/**
	 * Gets the tag of the property the handler is bound to; 0 when it is bound to none.
	 */
	default long getPropertyTag()
	{
		return 0L;
	}

	/**
	 * Gets the tag of the property the handler is bound to; 0 when it is bound to none.
	 */
	default long getTag()
	{
		return getPropertyTag();
	}
}
