package com.aspose.email;

/**
 * A WebDAV multistatus answer: the responses for the resources, and the overall status.
 */
final class MultiStatus
{
	private MultiStatusResponse[] responses;
	private String status;
	private String description;

	MultiStatus()
	{
	}

	final MultiStatusResponse[] getResponses()
	{
		return responses;
	}

	final void setResponses(MultiStatusResponse[] value)
	{
		responses = value;
	}

	final void setStatus(String value)
	{
		status = value;
	}

	final void setDescription(String value)
	{
		description = value;
	}
}
