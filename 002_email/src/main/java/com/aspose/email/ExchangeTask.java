package com.aspose.email;

import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.streams.StreamActionRunner;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Date;

/**
 * Represents a task on the Exchange server. This class allows to create, access
 * and modify Exchange tasks.
 * 
 */
public final class ExchangeTask extends Task
{
	private int status = 0;
	private int totalWork;
	private DateTime completionDateTime = new DateTime();
	private int actualWork;
	private String mileage;
	private boolean bodyHtml;
	private String billingInformation;
	private StringCollection companies = new StringCollection();
	private RecurrencePattern recurrencePattern;
	private DateTime reminderDateTime = new DateTime();
	private String uniqueUri;
			
	/**
	 * Gets task status
	 * 
	 */
	public final int getStatus()
	{
		return status;
	}		
	/**
	 * Sets task status
	 * 
	 */
	public final void setStatus(int value)
	{
		status = value;
	}

	/**
	 * Gets total amount of work
	 * 
	 */
	public final int getTotalWork()
	{
		return totalWork;
	}		
	/**
	 * Sets total amount of work
	 * 
	 */
	public final void setTotalWork(int value)
	{
		totalWork = value;
	}

	/**
	 * Gets amount of work done
	 * 
	 */
	public final int getActualWork()
	{
		return actualWork;
	}		
	/**
	 * Sets amount of work done
	 * 
	 */
	public final void setActualWork(int value)
	{
		actualWork = value;
	}
			
	/**
	 * Gets mileage.
	 * 
	 */
	public final String getMileage()
	{
		return mileage;
	}
	
	/**
	 * Sets mileage.
	 * 
	 */
	public final void setMileage(String value)
	{
		mileage = value;
	}

	/**
	 * Gets billing information.
	 * 
	 */
	public final String getBillingInformation()
	{
		return billingInformation;
	}
	
	/**
	 * Sets billing information.
	 * 
	 */
	public final void setBillingInformation(String value)
	{
		billingInformation = value;
	}

	/**
	 * Gets companies.
	 * 
	 */
	public final StringCollection getCompanies()
	{
		return companies;
	}
	
	/**
	 * Sets companies.
	 * 
	 */
	public final void setCompanies(StringCollection value)
	{
		companies = value;
	}

	/**
	 * Defines task recurrence settings
	 * 
	 */
	public final RecurrencePattern getRecurrencePattern()
	{
		return recurrencePattern;
	}
	public final void setRecurrencePattern(RecurrencePattern value)
	{
		recurrencePattern = value;
	}

	/**
	 * Gets reminder date.
	 * 
	 */
	public final Date getReminderDate()
	{
		return DateTime.toJava(getReminderDateTime());
	}
	DateTime getReminderDateTime()
	{
		return reminderDateTime;
	}	
	/**
	 * Sets reminder date.
	 * 
	 */
	public final void setReminderDate(Date value)
	{
		setReminderDateTime(DateTime.fromJava(value));
	}
	void setReminderDateTime(DateTime value)
	{
		value.CloneTo(reminderDateTime);
	}

	/**
	 * Gets a value indicating whether body is HTML
	 * 
	 */
	public final boolean isBodyHtml()
	{
		return bodyHtml;
	}
	
	/**
	 * Sets a value indicating whether body is HTML
	 * 
	 */
	public final void setBodyHtml(boolean value)
	{
		bodyHtml = value;
	}

	/**
	 * Gets completion date.
	 * 
	 */
	public final Date getCompletionDate()
	{
		return DateTime.toJava(getCompletionDateTime());
	}
	DateTime getCompletionDateTime()
	{
		return completionDateTime;
	}		
	/**
	 * Sets completion date.
	 * 
	 */
	public final void setCompletionDate(Date value)
	{
		setCompletionDateTime(DateTime.fromJava(value));
	}
	void setCompletionDateTime(DateTime value)
	{
		value.CloneTo(completionDateTime);
	}

	/**
	 * Gets Unique URI property of task.
	 * 
	 */
	public final String getUniqueUri()
	{
		return uniqueUri;
	}
	
	/**
	 * Sets Unique URI property of task.
	 * 
	 */
	public final void setUniqueUri(String value)
	{
		uniqueUri = value;
	}

	/**
	 * Saves task to given output stream.
	 * 
	 * @param stream 
	 * @param saveFormat 
	 */
	@Override
	public void save(OutputStream stream, int saveFormat)
	{
		StreamActionRunner.run(new StreamAction(stream)
		{
			@Override
			public void invoke(Stream s)
			{
				ExchangeTask.this.writeToStream(s, saveFormat);
			}
		});
	}

	@Override
	void writeToStream(Stream stream, int saveFormat)
	{
		TaskMapper tm = new TaskMapper(this);
		tm.map().saveToStream(stream, saveFormat);
	}
		
	/**
	 * Saves task to given file.
	 * 
	 * @param filePath 
	 * @param saveFormat 
	 */
	@Override
	public void save(String filePath, int saveFormat)
	{
		TaskMapper tm = new TaskMapper(this);
		tm.map().save(filePath, saveFormat);
	}

}
