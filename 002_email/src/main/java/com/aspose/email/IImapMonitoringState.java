package com.aspose.email;

/**
 The state of an IMAP folder monitoring, from which a monitoring can be resumed.
*/
public interface IImapMonitoringState
{
	/**
	 Gets the name of the monitored folder.
	*/
	String getFolderName();
}
