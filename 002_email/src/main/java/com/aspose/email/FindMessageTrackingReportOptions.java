package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

import java.util.Date;

/**
 * 
 * <p>Class provides various option available to find Message Tracking Report.</p>
 
*/
public final class FindMessageTrackingReportOptions
{
	/** 
	 <p>Constructor for the class `FindMessageTrackingReportOptions`.</p>
	 
	 * @param scope Scope to be include during query search.
	 * @param domain Domain with content index catalog.
	*/
	public FindMessageTrackingReportOptions(String scope, String domain)
	{
		setScope(scope);
		setDomain(domain);
	}

	private String scope;

	/**
	 * <p>Scope to be include during query search.
	  e.g. http://computer-name or file://domain-controller-name </p>
	 
	 */
	public final String getScope()
	{
		return scope;
	}
	public final void setScope(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		scope = value;
	}		
	
	private String domain;

	/** 
	 <p>Domain with content index catalog. In general this will be the domain of the machine to be accessed.</p>
	 
	 */
	public final String getDomain()
	{
		return domain;
	}
	public final void setDomain(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		domain = value;
	}

	private MailAddress sender;

	/** 
	 <p>Thr sender of the tracked message.</p>
	 
	 */
	public final MailAddress getSender()
	{
		return sender;
	}
	public final void setSender(MailAddress value)
	{
		sender = value;
	}		
	
	private MailAddress recipient;

	/** 
	 <p>The recipient of the tracked message or a mailbox that may received a tracked message.</p>
	 
	 */
	public final MailAddress getRecipient()
	{
		return recipient;
	}
	public final void setRecipient(MailAddress value)
	{
		recipient = value;
	}		
	
	private String subject;

	/** 
	 <p>The subject of the tracked message.</p>
	 
	 */
	public final String getSubject()
	{
		return subject;
	}
	public final void setSubject(String value)
	{
		subject = value;
	}		
	
	private com.aspose.email.system.DateTime startDateTime = new com.aspose.email.system.DateTime();

	/** 
	 <p>The earliest time the tracked message was received.</p>
	 
	 */
	public final Date getStartDateTime()
	{
		return com.aspose.email.system.DateTime.toJava(getStartDateTimeValue());
	}
	
	com.aspose.email.system.DateTime getStartDateTimeValue()
	{
		return startDateTime;
	}
	
	public final void setStartDateTime(Date value)
	{
		this.setStartDateTimeValue(com.aspose.email.system.DateTime.fromJava(value));
	}
	
	void setStartDateTimeValue(com.aspose.email.system.DateTime value)
	{
		value.CloneTo(startDateTime);
	}	
	
	private com.aspose.email.system.DateTime endDateTime = new com.aspose.email.system.DateTime();

	/** 
	 <p>The latest time that the tracked message was received.</p>
	 
	 */
	public final Date getEndDateTime()
	{
		return com.aspose.email.system.DateTime.toJava(getEndDateTimeValue());
	}
	
	com.aspose.email.system.DateTime getEndDateTimeValue()
	{
		return endDateTime;
	}
	
	public final void setEndDateTime(Date value)
	{
		this.setEndDateTimeValue(com.aspose.email.system.DateTime.fromJava(value));
	}
	
	void setEndDateTimeValue(com.aspose.email.system.DateTime value)
	{
		value.CloneTo(endDateTime);
	}	
	
	private String messageId;

	/** 
	 <p>A string representing a value that uniquely identifies the email messages during message tracking.</p>
	 
	 */
	public final String getMessageId()
	{
		return messageId;
	}
	public final void setMessageId(String value)
	{
		messageId = value;
	}		
	
	private MailAddress federatedDeliveryMailbox;

	/** 
	 <p>The mailbox that can be specified in a search for the journal report of a particular mailbox.</p>
	 
	 */
	public final MailAddress getFederatedDeliveryMailbox() { return federatedDeliveryMailbox; }
	public final void setFederatedDeliveryMailbox(MailAddress value) { federatedDeliveryMailbox = value; }
	
	private String diagnosticsLevel;

	/** 
	 <p>The level of detail exchange server should return.
	  By default exchange server return basic level.
	  Possible level is basic</p>
	 
	 */
	public final String getDiagnosticsLevel()
	{ return diagnosticsLevel; }
	public final void setDiagnosticsLevel(String value)
	{
		diagnosticsLevel = value;
	}		
	
}
