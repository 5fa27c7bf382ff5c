/*
 * Holds the settings and state of one connection on top of a TimeZoneRule base: date, host, user,
 * port, timeout, token, retry count and delay, and a status code. Setters are package-private, and
 * date and timeout are copied into instances this object owns.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

class ConnectionInfo extends TimeZoneRule
{

	private DateTime date = new DateTime();

	public final DateTime getDate()
	{
		return this.date;
	}

	final void setDate(DateTime value)
	{
		// The value is copied into the existing field instance through CloneTo instead of
		// replacing the reference, so a null argument throws NullPointerException.
		value.CloneTo(this.date);
	}

	private String host;

	public final String getHost()
	{
		return this.host;
	}

	final void setHost(String value)
	{
		this.host = value;
	}

	private String user;

	final void setUser(String value)
	{
		this.user = value;
	}

	private int port;

	final void setPort(int value)
	{
		this.port = value;
	}

	private TimeSpan timeout = new TimeSpan();

	public final TimeSpan getTimeout()
	{
		return this.timeout;
	}

	final void setTimeout(TimeSpan value)
	{
		value.CloneTo(this.timeout);
	}

	private String token;

	public final String getToken()
	{
		return this.token;
	}

	final void setToken(String value)
	{
		this.token = value;
	}

	private int maxRetries;

	public final int getMaxRetries()
	{
		return this.maxRetries;
	}

	final void setMaxRetries(int value)
	{
		this.maxRetries = value;
	}

	private int retryDelay;

	public final int getRetryDelay()
	{
		return this.retryDelay;
	}

	final void setRetryDelay(int value)
	{
		this.retryDelay = value;
	}

	private int status;

	public final int getStatus()
	{
		return this.status;
	}

	final void setStatus(int value)
	{
		this.status = value;
	}

	@Override
	public String toString()
	{
		// Formats retries, delay, status, the base class text, a copy of the timeout and the token
		// through a decoded pattern; host, user, port and date are left out.
		return StringHelper.format(
			StringDecoder.decode(new byte[] {}),
			new Object[] {
				this.getMaxRetries(),
				this.getRetryDelay(),
				this.getStatus(),
				super.toString(),
				this.getTimeout().Clone(),
				this.getToken() });
	}
}
