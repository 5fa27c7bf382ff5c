package com.aspose.email;

abstract class RendererBase implements Renderer
{
	/**
	 * Gets the tag of the property the handler is bound to; 0 when it is bound to none.
	 */
	public long getLength2()
	{
		return 0L;
	}

	@Override
	public long getPropertyTag()
	{
		return getLength2();
	}
}
