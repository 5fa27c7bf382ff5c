package com.aspose.email;

/**
 * Represents the state of a phone call that the unified messaging of the server made.
 */
public class CallInformation
{
	private final int phoneCallState;
	private final int connectionFailureCause;
	private final int sipResponseCode;
	private final String sipResponseText;

	CallInformation(int phoneCallState, int connectionFailureCause, int sipResponseCode, String sipResponseText)
	{
		this.phoneCallState = phoneCallState;
		this.connectionFailureCause = connectionFailureCause;
		this.sipResponseCode = sipResponseCode;
		this.sipResponseText = sipResponseText;
	}
}
