/*
 * Uploads raw bytes to the item addressed by a unique id and reports success as a Boolean payload.
 * The body is the byte array given to the constructor. The outcome is decided only by the HTTP
 * status code passed to handleStatus.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;

class FileUploadTask extends GraphRequest<Boolean>
{
	private final ItemPath locator;
	private final byte[] content;

	public FileUploadTask(GraphClientImpl context, String uniqueId, byte[] bytes)
	{
		super(context);
		this.content = bytes;
		locator = ItemPath.parse(uniqueId);
	}

	@Override
	public String getUrl()
	{
		final String uniqueId = locator.getItemId() != null ? locator.getItemId() : "";
		// After the optional "/id" segment, a decoded suffix is always appended.
		return (new TextBuffer()).append(locator.getBasePath()).append(StringHelper.trim(uniqueId).length() == 0 ? "" : 
			StringHelper.concat(new String[]{"/", locator.getItemId()})).append(StringDecoder.decode(new byte[]{})).toString();
	}

	@Override
	protected int getRequestType()
	{
		return 2;
	}

	@Override
	public int getPriority()
	{
		if (locator != null && locator.getPriority() != 0)
		{
			return locator.getPriority();
		}
		return super.getPriority();
	}

	@Override
	public String getDescription()
	{
		if (locator != null && locator.getPriority() != 0)
		{
			return locator.getDescription();
		}
		return super.getDescription();
	}

	@Override
	protected byte[] getRawBody()
	{
		return this.content;
	}
	
	@Override
	protected void handleStatus(int code)
	{
		// Only status 200 counts as success; any other code, including other 2xx codes, yields
		// false.
		this.setPayload(code == 200);
	}
}
