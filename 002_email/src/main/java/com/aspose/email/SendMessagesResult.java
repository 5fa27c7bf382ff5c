package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

/**
 The outcome of sending messages: the messages sent, those that failed (with the error of each) and
 those that were not tried.
*/
public class SendMessagesResult
{
	private final List<MailMessage> sent = new List<MailMessage>();

	private final Dictionary<MailMessage, Throwable> failed = new Dictionary<MailMessage, Throwable>();

	private final List<MailMessage> ignored = new List<MailMessage>();

	/**
	 Gets the messages that were sent.
	*/
	public final List<MailMessage> getSent()
	{
		return sent;
	}

	/**
	 Gets the messages that were sent.
	*/
	public final List<MailMessage> getSentMessages()
	{
		return sent;
	}

	/**
	 Gets the messages that failed, each with the error it failed with.
	*/
	public final Dictionary<MailMessage, Throwable> getFailed()
	{
		return failed;
	}

	/**
	 Gets the messages that were not tried.
	*/
	public final List<MailMessage> getIgnored()
	{
		return ignored;
	}

	/**
	 Makes this result a copy of the other one.
	*/
	final void assign(SendMessagesResult other)
	{
		sent.clear();
		failed.clear();
		ignored.clear();
		merge(other);
	}

	/**
	 Adds the messages of the other result to this one.
	*/
	final void merge(SendMessagesResult other)
	{
		if (other == null)
		{
			return;
		}

		sent.addRange(other.sent);
		for (KeyValuePair<MailMessage, Throwable> pair : other.failed)
		{
			failed.addItem(pair.getKey(), pair.getValue());
		}
		ignored.addRange(other.ignored);
	}
}
