package com.aspose.email;

import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.helpers.StringHelper;

/// <summary>
/// Flag which indicates whether Pipelining feature is supported by the server.
/// </summary>
public class PipeliningStatus
{
	/// <summary>
	/// Initializes a new instance of the <see cref="PipeliningStatus"/> class.
	/// </summary>
	PipeliningStatus()
	{
		this(false, PipeliningMode.Auto);
	}

	PipeliningStatus(boolean supportedByServer)
	{
		this(supportedByServer, PipeliningMode.Auto);
	}

	PipeliningStatus(int mode)
	{
		this(false, mode);
	}

	PipeliningStatus(boolean supported, int mode)
	{
		clientMode = mode;
		supportedByServer = supported;
	}

	//#region Private Fields

	private boolean supportedByServer;
	private final Object lock = new Object();
	private int clientMode;

	//#endregion

	//#region  Public Properties

	/// <summary>
	/// Get: flag which indicates whether Pipelining feature is supported or not by the server.
	/// Set: whether to use flag which indicates whether Pipelining feature is supported or not by the server.
	/// </summary>
	public final boolean getSupportedByServer()
	{
		synchronized (lock)
		{
			return this.supportedByServer;
		}
	}

	final void setSupportedByServer(boolean value)
	{
		synchronized (lock)
		{
			this.supportedByServer = value;
		}
	}

	/// <summary>
	/// Get: client mode for Pipelining feature.
	/// Set: client mode for Pipelining feature.
	/// </summary>
	public final int getClientMode()
	{
		synchronized (lock)
		{
			return this.clientMode;
		}
	}

	public final void setClientMode(int value)
	{
		synchronized (lock)
		{
			this.clientMode = value;
		}
	}

	/// <summary>
	/// Get: reflects the state Pipelining feature is used or not.
	/// </summary>
	public final boolean getPipeliningEnabled()
	{
		return this.to_Boolean();
	}

	public static PipeliningStatus to_PipeliningStatus(boolean mode)
	{
		return new PipeliningStatus(mode ? PipeliningMode.Enabled : PipeliningMode.Disabled);
	}

	public static PipeliningStatus to_PipeliningStatus(int mode)
	{
		return new PipeliningStatus(mode);
	}

	public static boolean to_Boolean(PipeliningStatus status)
	{
		if (status == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		boolean result;

		switch (status.getClientMode())
		{
			case PipeliningMode.Enabled:
				result = true;
				break;
			case PipeliningMode.Disabled:
			default:
				result = false;
				break;
			case PipeliningMode.Auto:
				result = status.getSupportedByServer();
				break;
		}

		return result;
	}

	public boolean to_Boolean()
	{
		return to_Boolean(this);
	}

	public static int to_PipeliningMode(PipeliningStatus status)
	{
		if (status == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		return status.getClientMode();
	}

	//#endregion

	//#region  Public Members

	/// <summary>
	/// Converts the value of this instance to its equivalent string representation.
	/// </summary>
	@Override
	public String toString()
	{
		return StringHelper.format(StringDecoder.decode(new byte[] {}), TypeConverter.toText(this.getSupportedByServer()), TypeConverter.toText(this.getClientMode()));
	}

	//#endregion
}
