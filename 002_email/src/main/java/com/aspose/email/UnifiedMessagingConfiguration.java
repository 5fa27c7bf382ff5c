/*
 * Holds three read-only unified messaging settings. The package-private constructor fixes them,
 * and getters expose them with no setters.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

public class UnifiedMessagingConfiguration
{
	private boolean umEnabled;
	private String playOnPhoneDialString;
	private boolean playOnPhoneEnabled;
	
	UnifiedMessagingConfiguration(boolean umEnabled, String playOnPhoneDialString, boolean playOnPhoneEnabled)
	{
		this.umEnabled =umEnabled;
		this.playOnPhoneDialString = playOnPhoneDialString;
		this.playOnPhoneEnabled = playOnPhoneEnabled;
	}
	
	public final boolean getUMEnabled()
	{
		return umEnabled;
	}
	
	public final String getPlayOnPhoneDialString()
	{
		return playOnPhoneDialString;
	}
	
	public final boolean getPlayOnPhoneEnabled()
	{
		return playOnPhoneEnabled;
	}

	@Override
	public String toString()
	{
		// Formats the values in the order UM enabled, play-on-phone enabled, dial string, which
		// differs from the constructor's parameter order.
		return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Boolean.valueOf(getUMEnabled()), Boolean.valueOf(getPlayOnPhoneEnabled()), getPlayOnPhoneDialString()});
	}
}
