/*
 * Holds two int constants, 0 and 1, which are registered with Enum.register as a SimpleEnum of
 * this class when it first loads.
 */
package com.aspose.email;

public final class CarouselType extends com.aspose.email.system.Enum
{
	public static final int Carousel = 0;
	public static final int Slides = 1;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(CarouselType.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[]{}), 0L);
			addConstant(StringDecoder.decode(new byte[]{}), 1L);
		}});
	}

	/**
	 * Private so the class only carries constants.
	 */
	private CarouselType() {}
}
