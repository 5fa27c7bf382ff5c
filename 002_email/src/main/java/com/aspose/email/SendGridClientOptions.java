package com.aspose.email;

/// <summary>
/// Send with SendGridClient options are specified by this class.
/// </summary>
public class SendGridClientOptions extends DeliveryServiceOptions

{
	private boolean sandBoxMode;

	/// <summary>
	/// Gets whether messages are sent in sandbox mode.
	/// </summary>
	public final boolean getSandBoxMode() {

		return sandBoxMode;
	}

	/// <summary>
	/// Sets whether messages are sent in sandbox mode.
	/// </summary>
	public final void setSandBoxMode(boolean value) {

		sandBoxMode = value;
	}
}
