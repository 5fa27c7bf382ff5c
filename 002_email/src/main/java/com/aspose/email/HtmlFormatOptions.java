package com.aspose.email;

/**
 * Defines options of rendering html body.
 *  System.Flags incompatibility it's the Flag analog
 */
public final class HtmlFormatOptions extends com.aspose.email.system.Enum {
	private HtmlFormatOptions() {
	}

	/**
	 * None
	 */
	public static final int None = 0;
	/**
	 * Basic headers render
	 */
	public static final int WriteHeader = 1;
	/**
	 * Display complete FROM, TO, CC, BCC, headers
	 */
	public static final int WriteCompleteEmailAddress = 2;
	/**
	 * Display complete TO headers
	 */
	public static final int WriteCompleteToEmailAddress = 4;
	/**
	 * Display complete FROM headers
	 */
	public static final int WriteCompleteFromEmailAddress = 8;
	/**
	 * Display complete CC headers
	 */
	public static final int WriteCompleteCcEmailAddress = 16;
	/**
	 * Display complete BCC headers
	 */
	public static final int WriteCompleteBccEmailAddress = 32;
	/**
	 * Display like Outlook does
	 */
	public static final int DisplayAsOutlook = 64;
	/**
	 * Render calendar event to HTML.
	 */
	public static final int RenderCalendarEvent = 128;
	/**
	 * Adds vCard info to HTML.
	 */
	public static final int RenderVCardInfo = 256;
	/**
	 * Adds task fields to HTML.
	 */
	public static final int RenderTaskFields = 512;

	static {
		com.aspose.email.system.Enum.register(new FlaggedEnum(HtmlFormatOptions.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {}), None);
				addConstant(StringDecoder.decode(new byte[] {}), WriteHeader);
				addConstant(StringDecoder.decode(new byte[] {}),
						WriteCompleteEmailAddress);
				addConstant(StringDecoder.decode(new byte[] {}),
						WriteCompleteToEmailAddress);
				addConstant(StringDecoder.decode(new byte[] {}),
						WriteCompleteFromEmailAddress);
				addConstant(StringDecoder.decode(new byte[] {}),
						WriteCompleteCcEmailAddress);
				addConstant(StringDecoder.decode(new byte[] {}),
						WriteCompleteBccEmailAddress);
				addConstant(StringDecoder.decode(new byte[] {}), DisplayAsOutlook);
				addConstant(StringDecoder.decode(new byte[] {}),
						RenderCalendarEvent);
				addConstant(StringDecoder.decode(new byte[] {}), RenderVCardInfo);
				addConstant(StringDecoder.decode(new byte[] {}), RenderTaskFields);
			}
		});
	}
}
