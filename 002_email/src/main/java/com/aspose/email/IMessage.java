package com.aspose.email;

/**
 * A message whose sender can be set from any mail address.
 */
interface IMessage
{
	/** Sets the sender. */
	void setFrom(IMailAddress address);
}
