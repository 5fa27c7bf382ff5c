package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 Represents arguments for the event, that is raised each time there is an error for ImapMonitor.
*/

public class ImapMonitoringErrorEventArgs extends EventArgs
{
	/**
	 Represents target folder name.
	*/
	private final String folderName;

	/**
	 Represents current error.
	*/
	private final Throwable error;

	/**
	 Represents monitoring state.
	*/
	private final MonitoringMessageState monitoringState;

	/**
	 Gets target folder name.
	*/
	public final String getFolderName()
	{
		return folderName;
	}

	/**
	 Gets current error.
	*/
	public final Throwable getError()
	{
		return error;
	}

	/**
	 Gets monitoring state. Contains all fetched messages.
	*/
	public final IImapMonitoringState getMonitoringState()
	{
		return monitoringState;
	}

	/**
     Initializes a new instance of the {@link ImapMonitoringErrorEventArgs} class.<br/>
     *
	 * @param folderName Monitored folder name.
	 * @param error Monitoring error.
	 * @param monitoringStateMessages Monitoring state messages.
	 */
	
	ImapMonitoringErrorEventArgs(String folderName, Throwable error, ImapMessageInfoCollection monitoringStateMessages)
	{
		this.monitoringState = new MonitoringMessageState(monitoringStateMessages, folderName);
		this.folderName = folderName;
		this.error = error;
	}
}
