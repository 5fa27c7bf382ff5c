package com.aspose.email;

import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.Stream;
import java.util.List;

public final class ImapClient extends EmailClient
{
	/** 
   Writes message with specified uniqueId to the stream
   
   @param uniqueId Unique id of the message
   @param stream Stream to write the message to
	*/
	void writeMessage(String uniqueId, Stream stream)
	{
		this.storeMessage(null, uniqueId, stream);
	}

	/** 
	 Saves message with specified unique id to the file
	 
	 @param uniqueId Unique id of the message
	 @param fileName Name of the file to save the message to
	*/
	public final void saveMessage(String uniqueId, String fileName)
	{
		this.saveMessage(null, uniqueId, fileName);
	}

	/** 
	 Saves message with specified sequence number to the file
	 
	 @param sequenceNumber Sequence number of the message
	 @param fileName Name of the file to save the message to
	*/
	public final void saveMessage(int sequenceNumber, String fileName)
	{
		this.saveMessage(null, sequenceNumber, fileName);
	}

	// Select folder section

	/** 
	 Starts selecting specified folder async.
	  
	 Folder attributes like number of unread messages, etc are only updated after the method is called.
	 
	 @param folderName Name of the folder to select.
	 @return .Net IAsyncResult
	*/
	public final IAsyncResult beginSelectFolder(String folderName)
	{
		return beginSelectFolder(null, folderName, null, null, null);
	}

	/** 
	 Starts selecting specified folder async.
	 
	 Folder attributes like number of unread messages, etc are only updated after the method is called.
	 
	 @param folderName Name of the folder to select.
	 @param callback An optional asynchronous callback, to be called when the folder is selected
	 @return .Net IAsyncResult
	*/
	public final IAsyncResult beginSelectFolder(String folderName, AsyncCallback callback)
	{
		return beginSelectFolder(null, folderName, null, callback, null);
	}

	/** 
	 Starts selecting specified folder async.
	 
	 Folder attributes like number of unread messages, etc are only updated after the method is called.
	 
	 @param folderName Name of the folder to select.
	 @param callback An optional asynchronous callback, to be called when the folder is selected
	 @param state A user-provided object that distinguishes this particular asynchronous request from other requests
	 @return .Net IAsyncResult
	*/
	public final IAsyncResult beginSelectFolder(String folderName, AsyncCallback callback, Object state)
	{
		return beginSelectFolder(null, folderName, null, callback, state);
	}

	/** 
	 Starts selecting specified folder async.
	 
	 Folder attributes like number of unread messages, etc are only updated after the method is called.
	 
	 @param folderName Name of the folder to select.
	 @param readOnly If true select folder in read-only mode
	 @param callback An optional asynchronous callback, to be called when the folder is selected
	 @param state A user-provided object that distinguishes this particular asynchronous request from other requests
	 @return .Net IAsyncResult
	*/
	public final IAsyncResult beginSelectFolder(String folderName, Boolean readOnly, AsyncCallback callback, 
			Object state)
	{
		return beginSelectFolder(null, folderName, readOnly, callback, state);
	}

	/** 
	 Starts selecting specified folder async.
	 
	 Folder attributes like number of unread messages, etc are only updated after the method is called.
	 
	 @param con Connection to use for the operation
	 @param folderName Name of the folder to select.
	 @return .Net IAsyncResult
	*/
	public final IAsyncResult beginSelectFolder(IConnection con, String folderName)
	{
		return beginSelectFolder(con, folderName, null, null, null);
	}

	/** 
	 Starts selecting specified folder async.
	 
	 Folder attributes like number of unread messages, etc are only updated after the method is called.
	 
	 @param con Connection to use for the operation
	 @param folderName Name of the folder to select.
	 @param callback An optional asynchronous callback, to be called when the folder is selected
	 @return .Net IAsyncResult
	*/
	public final IAsyncResult beginSelectFolder(IConnection con, String folderName, AsyncCallback callback)
	{
		return beginSelectFolder(con, folderName, null, callback, null);
	}

	/** 
	 Starts selecting specified folder async.
	 
	 Folder attributes like number of unread messages, etc are only updated after the method is called.
	 
	 @param con Connection to use for the operation
	 @param folderName Name of the folder to select.
	 @param callback An optional asynchronous callback, to be called when the folder is selected
	 @param state A user-provided object that distinguishes this particular asynchronous request from other requests
	 @return .Net IAsyncResult
	*/
	public final IAsyncResult beginSelectFolder(IConnection con, String folderName, AsyncCallback callback, 
			Object state)
	{
		return beginSelectFolder(con, folderName, null, callback, state);
	}

	/** 
	 Starts selecting specified folder async.
	 
	 Folder attributes like number of unread messages, etc are only updated after the method is called.
	 
	 @param con Connection to use for the operation
	 @param folderName Name of the folder to select.
	 @param readOnly If true select folder in read-only mode
	 @param callback An optional asynchronous callback, to be called when the folder is selected
	 @param state A user-provided object that distinguishes this particular asynchronous request from other requests
	 @return .Net IAsyncResult
	*/
	public final IAsyncResult beginSelectFolder(IConnection con, String folderName, Boolean readOnly, 
			AsyncCallback callback, Object state)
	{
		if (StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		return
			(con == null ? new SelectFolderOperation(this, folderName, readOnly) : new SelectFolderOperation(con, folderName,
					readOnly)).start(callback, state);
	}

	/** 
	 Ends selecting folder async operation.
	 
	 @param asyncResult IAsyncResult, that is received as a result of calling BeginSelectFolder method.
	 @return ImapFolderInfo object that contains extended folder info
	*/
	public final ImapFolderInfo endSelectFolder(IAsyncResult asyncResult)
	{
		return (ImapFolderInfo) endOperation(asyncResult);
	}

	/** 
	 Marks specified folder as selected.
	 
	 Folder attributes like number of unread messages, etc are only updated after the method is called.
	 
	 @param con Connection to use for the operation
	 @param folderName Name of the folder to select.
	*/
	public final void selectFolder(IConnection con, String folderName)
	{
		selectFolder(con, folderName, null);
	}

	/** 
	 Marks specified folder as selected.
	 
	 Folder attributes like number of unread messages, etc are only updated after the method is called.
	 
	 @param con Connection to use for the operation
	 @param folderName Name of the folder to select.
	 @param readOnly If true select folder in read-only mode
	*/
	public final void selectFolder(IConnection con, String folderName, Boolean readOnly)
	{
		endSelectFolder(beginSelectFolder(con, folderName, readOnly, null, null));
	}

	/** 
	 Marks specified folder as selected.
	 
	 Folder attributes like number of unread messages, etc are only updated after the method is called.
	 
	 @param folderName Name of the folder to select.
	*/
	public final void selectFolder(String folderName)
	{
		selectFolder((IConnection)null, folderName, null);
	}

	/** 
	 Marks specified folder as selected.
	 
	 Folder attributes like number of unread messages, etc are only updated after the method is called.
	 
	 @param folderName Name of the folder to select.
	 @param readOnly If true select folder in read-only mode
	*/
	public final void selectFolder(String folderName, Boolean readOnly)
	{
		selectFolder((IConnection)null, folderName, readOnly);
	}
	// /////////////////////////////////////////////////////////////////////////
	// QUOTA COMMANDS
	// /////////////////////////////////////////////////////////////////////////

	/** 
	 Begins setquota command execution asynchronously
	 
	 @param name Quota root name for which to set a quota.
	 @param resourceName Resource name, for example 'STORAGE'
	 @param resourceLimit Resource limit, e.g. Mailbox size limit in kilobytes.
	 @return .Net IAsyncResult.
	*/
	public final IAsyncResult beginSetQuota(String name, String resourceName, int resourceLimit)
	{
		return beginSetQuota(null, name, resourceName, resourceLimit, null, null);
	}

	/** 
	 Begins setquota command execution asynchronously
	 
	 @param name Quota root name for which to set a quota.
	 @param resourceName Resource name, for example 'STORAGE'
	 @param resourceLimit Resource limit, e.g. Mailbox size limit in kilobytes.
	 @param callback An optional asynchronous callback, to be called when the setquota info is available
	 @return .Net IAsyncResult.
	*/
	public final IAsyncResult beginSetQuota(String name, String resourceName, int resourceLimit, 
			AsyncCallback callback)
	{
		return beginSetQuota(null, name, resourceName, resourceLimit, callback, null);
	}

	/** 
	 Begins setquota command execution asynchronously
	 
	 @param name Quota root name for which to set a quota.
	 @param resourceName Resource name, for example 'STORAGE'
	 @param resourceLimit Resource limit, e.g. Mailbox size limit in kilobytes.
	 @param callback An optional asynchronous callback, to be called when the setquota info is available
	 @param state A user-provided object that distinguishes this particular asynchronous request from other requests
	 @return .Net IAsyncResult.
	*/
	public final IAsyncResult beginSetQuota(String name, String resourceName, int resourceLimit, 
			AsyncCallback callback, Object state)
	{
		return beginSetQuota(null, name, resourceName, resourceLimit, callback, state);
	}

	/** 
	 Begins setquota command execution asynchronously
	 
	 @param con Connection to use for the operation
	 @param name Quota root name for which to set a quota.
	 @param resourceName Resource name, for example 'STORAGE'
	 @param resourceLimit Resource limit, e.g. Mailbox size limit in kilobytes.
	 @return .Net IAsyncResult.
	*/
	public final IAsyncResult beginSetQuota(IConnection con, String name, String resourceName, int resourceLimit)
	{
		return beginSetQuota(con, name, resourceName, resourceLimit, null, null);
	}

	/** 
	 Begins setquota command execution asynchronously
	 
	 @param con Connection to use for the operation
	 @param name Quota root name for which to set a quota.
	 @param resourceName Resource name, for example 'STORAGE'
	 @param resourceLimit Resource limit, e.g. Mailbox size limit in kilobytes.
	 @param callback An optional asynchronous callback, to be called when the setquota info is available
	 @return .Net IAsyncResult.
	*/
	public final IAsyncResult beginSetQuota(IConnection con, String name, String resourceName, int resourceLimit, 
			AsyncCallback callback)
	{
		return beginSetQuota(con, name, resourceName, resourceLimit, callback, null);
	}

	/** 
	 Begins setquota command execution asynchronously
	 
	 @param con Connection to use for the operation
	 @param name Quota root name for which to set a quota.
	 @param resourceName Resource name, for example 'STORAGE'
	 @param resourceLimit Resource limit, e.g. Mailbox size limit in kilobytes.
	 @param callback An optional asynchronous callback, to be called when the setquota info is available
	 @param state A user-provided object that distinguishes this particular asynchronous request from other requests
	 @return .Net IAsyncResult.
	*/
	public final IAsyncResult beginSetQuota(IConnection con, String name, String resourceName, int resourceLimit, 
			AsyncCallback callback, Object state)
	{
		return
			(con == null ? new SetQuotaOperation(this, name, resourceName, resourceLimit) : new SetQuotaOperation(con, name,
					resourceName, resourceLimit)).start(callback, state);
	}

	/** 
	 Ends asynchronous setquota command execution.
	 
	 @param asyncResult The async result that was returned by a call to the BeginSetQuota method.
	 @return Returns the current quota for specified quota root
	*/
	public final ImapQuota[] endSetQuota(IAsyncResult asyncResult)
	{
		return TypeConverter.cast(endOperation(asyncResult), ImapQuota[].class);
	}

	/** 
	 Sets quota for specified quota root
	 
	 @param con Connection to use for the operation
	 @param name Quota root name for which to set a quota.
	 @param resourceName Resource name, for example 'STORAGE'
	 @param resourceLimit Resource limit, e.g. Mailbox size limit in kilobytes.
	 @return Returns the current quota for specified quota root
	*/
	public final ImapQuota[] setQuota(IConnection con, String name, String resourceName, int resourceLimit)
	{
		return endSetQuota(beginSetQuota(con, name, resourceName, resourceLimit, null, null));
	}

	/** 
	 Sets quota for specified quota root
	 
	 @param name Quota root name for which to set a quota.
	 @param resourceName Resource name, for example 'STORAGE'
	 @param resourceLimit Resource limit, e.g. Mailbox size limit in kilobytes.
	 @return Returns the current quota for specified quota root
	*/
	public final ImapQuota[] setQuota(String name, String resourceName, int resourceLimit)
	{
		return setQuota(null, name, resourceName, resourceLimit);
	}

	// /////////////////////////////////////////////////////////////////////////
	// SORT COMMANDS
	// /////////////////////////////////////////////////////////////////////////

	/** 
	 Begins sort command execution asynchronously
	 
	 @param sortConditions The sort conditions.
	 @param callback An optional asynchronous callback, to be called when the sorted message threads list is available
	 @param state A user-provided object that distinguishes this particular asynchronous request from other requests
	 @return .Net IAsyncResult.
	*/
	public final IAsyncResult beginSortMessageThreads(SortConditions sortConditions, AsyncCallback callback, 
			Object state)
	{
		return beginSortMessageThreads(null, sortConditions, callback, state);
	}

	/** 
	 Begins sort command execution asynchronously
	 
	 @param con Connection to use for the operation
	 @param sortConditions The sort conditions.
	 @param callback An optional asynchronous callback, to be called when the sorted message threads list is available
	 @param state A user-provided object that distinguishes this particular asynchronous request from other requests
	 @return .Net IAsyncResult.
	*/
	public final IAsyncResult beginSortMessageThreads(IConnection con, SortConditions sortConditions, 
			AsyncCallback callback, Object state)
	{
		if (sortConditions == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		return
			(con == null ? new SortMessageThreadsOperation(this, sortConditions) : new SortMessageThreadsOperation(con,
					sortConditions)).start(callback, state);
	}

	/** 
	 Ends asynchronous sort command execution.
	 
	 @param asyncResult The async result that was returned by a call to the BeginSortMessageThreads method.
	 @return Returns sorted message collection.
	*/
	public final List<MessageThreadResult> endSortMessageThreads(IAsyncResult asyncResult)
	{
		com.aspose.email.system.collections.generic.List<MessageThreadResult> list = getMessageThreadList(asyncResult);
		return com.aspose.email.system.collections.generic.List.toJava(list);
	}

	@SuppressWarnings("unchecked")
	com.aspose.email.system.collections.generic.List<MessageThreadResult> getMessageThreadList(IAsyncResult asyncResult)
	{
		return (com.aspose.email.system.collections.generic.List<MessageThreadResult>)endOperation(asyncResult);
	}
	
	/** 
	 Sorts message on the server side.
	 
	 @param conditions Sort conditions.
	 @return Sorted message list
	*/
	public final List<MessageThreadResult> sortMessageThreads(SortConditions conditions)
	{
		com.aspose.email.system.collections.generic.List<MessageThreadResult> list = fetchMessageThreads(conditions);
		return com.aspose.email.system.collections.generic.List.toJava(list);
	}

	com.aspose.email.system.collections.generic.List<MessageThreadResult> fetchMessageThreads(SortConditions conditions)
	{
		return getMessageThreadList(beginSortMessageThreads(null, conditions, null, null));
	}
	
	/** 
	 Sorts message on the server side.
	 
	 @param con Connection to use for the operation
	 @param conditions Sort conditions.
	 @return Sorted message list
	*/
	public final List<MessageThreadResult> sortMessageThreads(IConnection con, SortConditions conditions)
	{
		com.aspose.email.system.collections.generic.List<MessageThreadResult> list = fetchMessageThreads(con, conditions);
		return com.aspose.email.system.collections.generic.List.toJava(list);
	}

	com.aspose.email.system.collections.generic.List<MessageThreadResult> fetchMessageThreads(IConnection con,
			SortConditions conditions)
	{
		return getMessageThreadList(beginSortMessageThreads(con, conditions, null, null));
	}


  /** Subscribes to the specified folder.
  
   This causes the folder name to appear in newer IMAP4 list responses (when
   LIST CHILDREN extension is used instead of LSUB command).
  
   @param con Connection to use for the operation
   @param folderName Name of the folder to subscribe
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginSubscribeFolder(IConnection con, String folderName)
  {
    return beginSubscribeFolder(con, folderName, null, null);
  }
  
  /** Subscribes to the specified folder.
  
   This causes the folder name to appear in newer IMAP4 list responses (when
   LIST CHILDREN extension is used instead of LSUB command).
  
   @param con Connection to use for the operation
   @param folderName Name of the folder to subscribe
   @param callback An optional asynchronous callback, to be called when the 
   method completes
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginSubscribeFolder(IConnection con, String folderName, AsyncCallback callback)
  {
    return beginSubscribeFolder(con, folderName, callback, null);
  }
  
  /** Subscribes to the specified folder.
  
   This causes the folder name to appear in newer IMAP4 list responses (when
   LIST CHILDREN extension is used instead of LSUB command).
  
   @param con Connection to use for the operation
   @param folderName Name of the folder to subscribe
   @param callback An optional asynchronous callback, to be called when the 
   method completes
   @param state A user-provided object that distinguishes this particular asynchronous
   request from other requests
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginSubscribeFolder(IConnection con, String folderName, AsyncCallback callback, 
      Object state)
  {
    if (StringHelper.isNullOrEmpty(folderName))
    {
      throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
    }

    return (con == null ? new SubscribeFolderOperation(this, folderName) : new SubscribeFolderOperation(con, folderName)).start(callback, state);
  }
  
  /** Subscribes to the specified folder.
  
   This causes the folder name to appear in newer IMAP4 list responses (when
   LIST CHILDREN extension is used instead of LSUB command).
  
   @param folderName Name of the folder to subscribe
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginSubscribeFolder(String folderName)
  {
    return beginSubscribeFolder(null, folderName, null, null);
  }
  
  /** Subscribes to the specified folder.
  
   This causes the folder name to appear in newer IMAP4 list responses (when
   LIST CHILDREN extension is used instead of LSUB command).
  
   @param folderName Name of the folder to subscribe
   @param callback An optional asynchronous callback, to be called when the 
   method completes
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginSubscribeFolder(String folderName, AsyncCallback callback)
  {
    return beginSubscribeFolder(null, folderName, callback, null);
  }
  
  /** Subscribes to the specified folder.
  
   This causes the folder name to appear in newer IMAP4 list responses (when
   LIST CHILDREN extension is used instead of LSUB command).
  
   @param folderName Name of the folder to subscribe
   @param callback An optional asynchronous callback, to be called when the 
   method completes
   @param state A user-provided object that distinguishes this particular asynchronous
   request from other requests
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginSubscribeFolder(String folderName, AsyncCallback callback, Object state)
  {  
    return beginSubscribeFolder(null, folderName, callback, state);
  }
  
  /** Ends asynchronous subscribe folder operation
  
   @param asyncResult The pending asyncronous operation
  */
  public final void endSubscribeFolder(IAsyncResult asyncResult)
  {
    endOperation(asyncResult);
  }
  
  /** Subscribes to the specified folder.
  
   This causes the folder name to appear in newer IMAP4 list responses (when
   LIST CHILDREN extension is used instead of LSUB command).
  
   @param con Connection to use for the operation
   @param folderName Name of the folder to subscribe
  */
  public final void subscribeFolder(IConnection con, String folderName)
  {
    endSubscribeFolder(beginSubscribeFolder(con, folderName, null, null));
  }
  
  /** Subscribes to the specified folder.
  
   This causes the folder name to appear in newer IMAP4 list responses (when
   LIST CHILDREN extension is used instead of LSUB command).
  
   @param folderName Name of the folder to subscribe
  */
  public final void subscribeFolder(String folderName)
  {
    subscribeFolder(null, folderName);
  }
  
  /** Undeletes message with specified uniqueId under specific condition.
  
   This method undeletes message if no other instance of
                 ImapClient has unsaved modifications on the same
                 folder.
  
   @param con Connection to use for the operation
   @param uniqueId Unique id of the message in the selected folder.
   @param modificationSequence Expected mod-sequence value to be met in order to
                             undelete the message.
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUndeleteMessage(IConnection con, String uniqueId, long modificationSequence)
  {
    return beginUndeleteMessage(con, uniqueId, modificationSequence, null, null);
  }
  
  /** Undeletes message with specified uniqueId under specific condition.
  
   This method undeletes message if no other instance of
                 ImapClient has unsaved modifications on the same
                 folder.
  
   @param con Connection to use for the operation
   @param uniqueId Unique id of the message in the selected folder.
   @param modificationSequence Expected mod-sequence value to be met in order to
                             undelete the message.
   @param callback An optional asynchronous callback, to be called when the 
   method completes
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUndeleteMessage(IConnection con, String uniqueId, long modificationSequence, 
                                                 AsyncCallback callback)
  {
    return beginUndeleteMessage(con, uniqueId, modificationSequence, callback, null);
  }
  
  /** Undeletes message with specified uniqueId under specific condition.
  
   This method undeletes message if no other instance of
                 ImapClient has unsaved modifications on the same
                 folder.
  
   @param con Connection to use for the operation
   @param uniqueId Unique id of the message in the selected folder.
   @param modificationSequence Expected mod-sequence value to be met in order to
                             undelete the message.
   @param callback An optional asynchronous callback, to be called when the 
   method completes
   @param state A user-provided object that distinguishes this particular asynchronous
   request from other requests
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUndeleteMessage(IConnection con, String uniqueId, long modificationSequence,  
                                                 AsyncCallback callback, Object state)
  {
    return (con == null ? new AddMessageFlagsTask(this, ImapMessageFlags.getDeleted(), 1, modificationSequence, uniqueId) 
      : new AddMessageFlagsTask(con, ImapMessageFlags.getDeleted(), 1, modificationSequence, uniqueId)).start(callback, state);
  }
  
  /** Undeletes message with specified sequenceNumber under specific condition.
  
   This method undeletes message if no other instance of
                 ImapClient has unsaved modifications on the same
                 folder.
  
   @param con Connection to use for the operation
   @param sequenceNumber Sequence number of the message in the selected folder.
   @param modificationSequence Expected mod-sequence value to be met in order to
                             undelete the message.
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUndeleteMessage(IConnection con, int sequenceNumber, long modificationSequence)
  {
    return beginUndeleteMessage(con, sequenceNumber, modificationSequence, null, null);
  }
  
  /** Undeletes message with specified sequenceNumber under specific condition.
  
   This method undeletes message if no other instance of
                 ImapClient has unsaved modifications on the same
                 folder.
  
   @param con Connection to use for the operation
   @param sequenceNumber Sequence number of the message in the selected folder.
   @param modificationSequence Expected mod-sequence value to be met in order to
                             undelete the message.
   @param callback An optional asynchronous callback, to be called when the 
   method completes
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUndeleteMessage(IConnection con, int sequenceNumber, long modificationSequence, 
                                                 AsyncCallback callback)
  {
    return beginUndeleteMessage(con, sequenceNumber, modificationSequence, callback, null);
  }
  
  /** Undeletes message with specified sequenceNumber under specific condition.
  
   This method undeletes message if no other instance of
                 ImapClient has unsaved modifications on the same
                 folder.
  
   @param con Connection to use for the operation
   @param sequenceNumber Sequence number of the message in the selected folder.
   @param modificationSequence Expected mod-sequence value to be met in order to
                             undelete the message.
   @param callback An optional asynchronous callback, to be called when the 
   method completes
   @param state A user-provided object that distinguishes this particular asynchronous
   request from other requests
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUndeleteMessage(IConnection con, int sequenceNumber, long modificationSequence, 
                                                 AsyncCallback callback, Object state)
  {
    return 
      (con == null? new AddMessageFlagsTask(this, ImapMessageFlags.getDeleted(), 1, modificationSequence, sequenceNumber)
        : new AddMessageFlagsTask(con, ImapMessageFlags.getDeleted(), 1, modificationSequence, sequenceNumber)).start(callback, state);
  }
  
  /** Undeletes message with specified uniqueId under specific condition.
  
   This method undeletes message if no other instance of
                 ImapClient has unsaved modifications on the same
                 folder.
  
   @param uniqueId Unique id of the message in the selected folder.
   @param modificationSequence Expected mod-sequence value to be met in order to
                             undelete the message.
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUndeleteMessage(String uniqueId, long modificationSequence)
  {
    return beginUndeleteMessage(null, uniqueId, modificationSequence, null, null);
  }
  
  /** Undeletes message with specified uniqueId under specific condition.
  
   This method undeletes message if no other instance of
                 ImapClient has unsaved modifications on the same
                 folder.
  
   @param uniqueId Unique id of the message in the selected folder.
   @param modificationSequence Expected mod-sequence value to be met in order to
                             undelete the message.
   @param callback An optional asynchronous callback, to be called when the 
   method completes
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUndeleteMessage(String uniqueId, long modificationSequence, 
                                                 AsyncCallback callback)
  {
    return beginUndeleteMessage(null, uniqueId, modificationSequence, callback, null);
  }
  
  /** Undeletes message with specified uniqueId under specific condition.
  
   This method undeletes message if no other instance of
                 ImapClient has unsaved modifications on the same
                 folder.
  
   @param uniqueId Unique id of the message in the selected folder.
   @param modificationSequence Expected mod-sequence value to be met in order to
                             undelete the message.
   @param callback An optional asynchronous callback, to be called when the 
   method completes
   @param state A user-provided object that distinguishes this particular asynchronous
   request from other requests
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUndeleteMessage(String uniqueId,  long modificationSequence,  
                                                 AsyncCallback callback, Object state)
  {
    return beginUndeleteMessage(null, uniqueId, modificationSequence, callback, state);
  }
  
  /** Undeletes message with specified sequenceNumber under specific condition.
  
   This method undeletes message if no other instance of
                 ImapClient has unsaved modifications on the same
                 folder.
  
   @param sequenceNumber Sequence number of the message in the selected folder.
   @param modificationSequence Expected mod-sequence value to be met in order to
                             undelete the message.
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUndeleteMessage(int sequenceNumber, long modificationSequence)
  {
    return beginUndeleteMessage(null, sequenceNumber, modificationSequence, null, null);
  }
  
  /** Undeletes message with specified sequenceNumber under specific condition.
  
   This method undeletes message if no other instance of
                 ImapClient has unsaved modifications on the same
                 folder.
  
   @param sequenceNumber Sequence number of the message in the selected folder.
   @param modificationSequence Expected mod-sequence value to be met in order to
                             undelete the message.
   @param callback An optional asynchronous callback, to be called when the 
   method completes
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUndeleteMessage(int sequenceNumber, long modificationSequence,  
                                                 AsyncCallback callback)
  {
    return beginUndeleteMessage(null, sequenceNumber, modificationSequence, callback, null);
  }
  
  /** Undeletes message with specified sequenceNumber under specific condition.
  
   This method undeletes message if no other instance of
                 ImapClient has unsaved modifications on the same
                 folder.
  
   @param sequenceNumber Sequence number of the message in the selected folder.
   @param modificationSequence Expected mod-sequence value to be met in order to
                             undelete the message.
   @param callback An optional asynchronous callback, to be called when the 
   method completes
   @param state A user-provided object that distinguishes this particular asynchronous
   request from other requests
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUndeleteMessage(int sequenceNumber, long modificationSequence,  
                                                 AsyncCallback callback, Object state)
  {
    return beginUndeleteMessage(null, sequenceNumber, modificationSequence, callback, state);
  }
  
  /** Begins undelete command execution asynchronously.
  
   @param con Connection to use for the operation
   @param uniqueId Unique id of the message in the selected folder.
   @return .Net IAsyncResult.
  */
  public final IAsyncResult beginUndeleteMessage(IConnection con, String uniqueId)
  {
    return beginUndeleteMessage(con, uniqueId, 0L, null, null);
  }
  
  /** Begins undelete command execution asynchronously.
  
   @param con Connection to use for the operation
   @param uniqueId Unique id of the message in the selected folder.
   @param callback An asynchronous callback, to be called when the undelete operation
   is complete.
   @return .Net IAsyncResult.
  */
  public final IAsyncResult beginUndeleteMessage(IConnection con, String uniqueId, AsyncCallback callback)
  {
    return beginUndeleteMessage(con, uniqueId, 0L, callback, null);
  }
  
  /** Begins undelete command execution asynchronously.
  
   @param con Connection to use for the operation
   @param uniqueId Unique id of the message in the selected folder.
   @param callback An optional asynchronous callback, to be called when the message(s) are undeleted
   @param state A user-provided object that distinguishes this particular asynchronous request from other requests
   @return .Net IAsyncResult.
  */
  public final IAsyncResult beginUndeleteMessage(IConnection con, String uniqueId, AsyncCallback callback, 
                                                 Object state)
  {
    return beginUndeleteMessage(con, uniqueId, 0L, callback, state);
  }  
  
  /** Begins undelete command execution asynchronously.
  
   @param con Connection to use for the operation.
   @param sequenceNumber Sequence number of the message in the selected folder.
   @return .Net IAsyncResult.
  */
  public final IAsyncResult beginUndeleteMessage(IConnection con, int sequenceNumber)
  {
    return beginUndeleteMessage(con, sequenceNumber, 0L, null, null);
  }
  
  /** Begins undelete command execution asynchronously.
  
   @param con Connection to use for the operation.
   @param sequenceNumber Message sequence numbers of the selected mailbox.
   @param callback An optional asynchronous callback, to be called when the message(s) are undeleted
   @return .Net IAsyncResult.
  */
  public final IAsyncResult beginUndeleteMessage(IConnection con, int sequenceNumber, AsyncCallback callback)
  {
    return beginUndeleteMessage(con, sequenceNumber, 0L, callback, null);
  }  
  
  /** Begins undelete command execution asynchronously.
  
   @param con Connection to use for the operation.
   @param sequenceNumber Message sequence numbers of the selected mailbox.
   @param callback An optional asynchronous callback, to be called when the message(s) are undeleted
   @param state A user-provided object that distinguishes this particular asynchronous request from other requests
   @return .Net IAsyncResult.
  */
  public final IAsyncResult beginUndeleteMessage(IConnection con, int sequenceNumber, AsyncCallback callback, 
                                                 Object state)
  {
    return beginUndeleteMessage(con, sequenceNumber, 0L, callback, state);
  }
  
  
  /** Begins undelete command execution asynchronously.
  
   @param uniqueId Unique id of the message in the selected folder.
   @return .Net IAsyncResult.
  */
  public final IAsyncResult beginUndeleteMessage(String uniqueId)
  {
    return beginUndeleteMessage(null, uniqueId, 0L, null, null);
  }
  
  /** Begins undelete command execution asynchronously.
  
   @param uniqueId Unique id of the message in the selected folder.
   @param callback An asynchronous callback, to be called when the undelete operation 
   is complete.
   @return .Net IAsyncResult.
  */
  public final IAsyncResult beginUndeleteMessage(String uniqueId, AsyncCallback callback)
  {
    return beginUndeleteMessage(null, uniqueId, 0L, callback, null);
  }
  
  /** Begins undelete command execution asynchronously.
  
   @param uniqueId Unique id of the message in the selected folder.
   @param callback An optional asynchronous callback, to be called when the message(s) are undeleted
   @param state A user-provided object that distinguishes this particular asynchronous request from other requests
   @return .Net IAsyncResult.
  */
  public final IAsyncResult beginUndeleteMessage(String uniqueId, AsyncCallback callback, Object state)
  {
    return beginUndeleteMessage(null, uniqueId, 0L, callback, state);
  }
  
  /** Begins undelete command execution asynchronously.
  
   @param sequenceNumber Sequence number of the message in the selected folder.
   @return .Net IAsyncResult.
  */
  public final IAsyncResult beginUndeleteMessage(int sequenceNumber)
  {
    return beginUndeleteMessage(null, sequenceNumber, 0L, null, null);
  }
  
  /** Begins undelete command execution asynchronously.
  
   @param sequenceNumber Message sequence numbers of the selected mailbox.
   @param callback An optional asynchronous callback, to be called when the message(s) are undeleted
   @return .Net IAsyncResult.
  */
  public final IAsyncResult beginUndeleteMessage(int sequenceNumber, AsyncCallback callback)
  {
    return beginUndeleteMessage(null, sequenceNumber, 0L, callback, null);
  }
  
  /** Begins undelete command execution asynchronously.
  
   @param sequenceNumber Message sequence numbers of the selected mailbox.
   @param callback An optional asynchronous callback, to be called when the message(s) are undeleted
   @param state A user-provided object that distinguishes this particular asynchronous request from other requests
   @return .Net IAsyncResult.
  */
  public final IAsyncResult beginUndeleteMessage(int sequenceNumber, AsyncCallback callback, Object state)
  {
    return beginUndeleteMessage(null, sequenceNumber, 0L, callback, state);
  }
  
  /** Ends asynchronous undelete message operation.
  
   @param asyncResult The pending asyncronous operation
  */
  public final void endUndeleteMessage(IAsyncResult asyncResult)
  {
    endOperation(asyncResult);
  }
  
  /** Undeletes message with specified sequenceNumber.
  
   @param con Connection to use for the operation
   @param sequenceNumber Sequence number of the message in the selected folder.
  */
  public final void undeleteMessage(IConnection con, int sequenceNumber)
  {
    undeleteMessage(con, sequenceNumber, 0L);
  }
  
  /** Undeletes message with specified uniqueId.
  
   @param con Connection to use for the operation
   @param uniqueId Unique id of the message in the selected folder.
  */
  public final void undeleteMessage(IConnection con, String uniqueId)
  {
    undeleteMessage(con, uniqueId, 0L);
  }
  
  /** Undeletes message with specified sequenceNumber.
  
   @param sequenceNumber Sequence number of the message in the selected folder.
  */
  public final void undeleteMessage(int sequenceNumber)
  {
    undeleteMessage(null, sequenceNumber, 0L);
  }
  
  /** Undeletes message with specified uniqueId.
  
   @param uniqueId Unique id of the message in the selected folder.
  */
  public final void undeleteMessage(String uniqueId)
  {
    undeleteMessage(null, uniqueId, 0L);
  }
  
  /** Undeletes message with specified sequenceNumber and modificationSequence.
  
   This method undeletes message if no other instance of
                 ImapClient has unsaved modifications on the same
                 folder.
  
   @param con Connection to use for the operation
   @param sequenceNumber Sequence number of the message in the selected folder.
   @param modificationSequence Expected mod-sequence value to be met in order to
                             undelete the message.
  */
  public final void undeleteMessage(IConnection con, int sequenceNumber, long modificationSequence)
  {
    endUndeleteMessage(beginUndeleteMessage(con, sequenceNumber, modificationSequence, null, null));
  }
  
  /** Undeletes message with specified uniqueId and modificationSequence.
  
   This method undeletes message if no other instance of
                 ImapClient has unsaved modifications on the same
                 folder.
  
   @param con Connection to use for the operation
   @param uniqueId Unique id of the message in the selected folder.
   @param modificationSequence Expected mod-sequence value to be met in order to
                             undelete the message.
  */
  public final void undeleteMessage(IConnection con, String uniqueId, long modificationSequence)
  {
    endUndeleteMessage(beginUndeleteMessage(con, uniqueId, modificationSequence, null, null));
  }
  
  /** Undeletes message with specified sequenceNumber and modificationSequence.
  
   This method undeletes message if no other instance of
                 ImapClient has unsaved modifications on the same
                 folder.
  
   @param sequenceNumber Sequence number of the message in the selected folder.
   @param modificationSequence Expected mod-sequence value to be met in order to
                             undelete the message.
  */
  public final void undeleteMessage(int sequenceNumber, long modificationSequence)
  {
    undeleteMessage(null, sequenceNumber, modificationSequence);
  }
  
  /** Undeletes message with specified uniqueId and modificationSequence.
  
   This method undeletes message if no other instance of
                 ImapClient has unsaved modifications on the same
                 folder.
  
   @param uniqueId Unique id of the message in the selected folder.
   @param modificationSequence Expected mod-sequence value to be met in order to
                             undelete the message.
  */
  public final void undeleteMessage(String uniqueId, long modificationSequence)
  {
    undeleteMessage(null, uniqueId, modificationSequence);
  }
  
  /** Starts asynchronously removing all messages with \Deleted flag set and enters
   the 'Auth' state.
  
   @param con Connection to use for the operation
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUnselectFolder(IConnection con)
  {
    return beginUnselectFolder(con, false, null, null);
  }
  
  /** Starts asynchronously removing all messages with \Deleted flag set and enters
   the 'Auth' state.
  
   @param con Connection to use for the operation
   @param callback An optional asynchronous callback, to be called when the operation completes
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUnselectFolder(IConnection con, AsyncCallback callback)
  {
    return beginUnselectFolder(con, false, callback, null);
  }
  
  /** Starts asynchronously removing all messages with \Deleted flag set and enters
   the 'Auth' state.
  
   @param con Connection to use for the operation
   @param callback An optional asynchronous callback, to be called when the operation completes
   @param state A user-provided object that distinguishes this particular asynchronous request from other requests
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUnselectFolder(IConnection con, AsyncCallback callback, 
                                                Object state)
  {
    return beginUnselectFolder(con, false, callback, state);
  }
  
  /** Starts asynchronously removing all messages with \Deleted flag set and enters
   the 'Auth' state.
  
   @param con Connection to use for the operation.
   @param doNotExpunge true to unselect a mailbox without its messages being expunged.
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUnselectFolder(IConnection con, boolean doNotExpunge)
  {
    return beginUnselectFolder(con, doNotExpunge, null, null);
  }
  
  /** Starts asynchronously removing all messages with \Deleted flag set and enters
   the 'Auth' state.
  
   @param con Connection to use for the operation.
   @param doNotExpunge true to unselect a mailbox without its messages being expunged.
   @param callback An optional asynchronous callback, to be called when the operation completes
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUnselectFolder(IConnection con, boolean doNotExpunge, AsyncCallback callback)
  {
    return beginUnselectFolder(con, doNotExpunge, callback, null);
  }
  
  /** Starts asynchronously removing all messages with \Deleted flag set and enters
   the 'Auth' state.
  
   @param con Connection to use for the operation
   @param doNotExpunge true if you don't want auto expunge to occur
   @param callback An optional asynchronous callback, to be called when the operation completes
   @param state A user-provided object that distinguishes this particular asynchronous request from other requests
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUnselectFolder(IConnection con, boolean doNotExpunge, AsyncCallback callback, 
                                                Object state)
  {
    return (con == null ? new CommitOperation(this, doNotExpunge) : new CommitOperation(con, doNotExpunge)).start(callback, state);
  }
  
  /** Starts asynchronously removing all messages with \Deleted flag set and enters
   the 'Auth' state.
  
   @param doNotExpunge true to unselect a mailbox without its messages being expunged.
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUnselectFolder(boolean doNotExpunge)
  {
    return beginUnselectFolder((IConnection)null, doNotExpunge, null, null);
  }
  
  /** Starts asynchronously removing all messages with \Deleted flag set and enters
   the 'Auth' state.
  
   @param doNotExpunge true to unselect a mailbox without its messages being expunged.
   @param callback An optional asynchronous callback, to be called when the operation completes
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUnselectFolder(boolean doNotExpunge, AsyncCallback callback)
  {
 	return beginUnselectFolder((IConnection)null, doNotExpunge, callback, null);
   }
  
  /** Starts asynchronously removing all messages with \Deleted flag set and enters
   the 'Auth' state.
  
   @param doNotExpunge true to unselect a mailbox without its messages being expunged.
   @param callback An optional asynchronous callback, to be called when the operation completes
   @param state A user-provided object that distinguishes this particular asynchronous request from other requests
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUnselectFolder(boolean doNotExpunge, AsyncCallback callback, Object state)
  {
    return beginUnselectFolder((IConnection)null, doNotExpunge, callback, state);
  }    
  
  /** Starts asynchronously removing all messages with \Deleted flag set and enters
   the 'Auth' state.
  
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUnselectFolder()
  {
    return beginUnselectFolder((IConnection)null, false, null, null);
  }
  
  /** Starts asynchronously removing all messages with \Deleted flag set and enters
   the 'Auth' state.
  
   @param callback An optional asynchronous callback, to be called when the operation completes
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUnselectFolder(AsyncCallback callback)
  {
    return beginUnselectFolder((IConnection)null, false, callback, null);
  }
  
  /** Starts asynchronously removing all messages with \Deleted flag set and enters
   the 'Auth' state.
  
   @param callback An optional asynchronous callback, to be called when the operation completes
   @param state A user-provided object that distinguishes this particular asynchronous request from other requests
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUnselectFolder(AsyncCallback callback, Object state)
  { 
    return beginUnselectFolder((IConnection)null, false, callback, state);
  }
  
  /** Ends removing all messages with \Deleted flag set and enters
   the 'Auth' state
  
   @param asyncResult The pending asyncronous operation
  */
  public final void endUnselectFolder(IAsyncResult asyncResult)
  {
    endOperation(asyncResult);
  }
  
  /** Removes all messages with \Deleted flag and enters the 'Auth' state
  
   @param con Connection to use for the operation
  */
  public final void unselectFolder(IConnection con)
  {
    unselectFolder(con, false);
  }
  
  /** Removes all messages with \Deleted flag and enters the 'Auth' state
  */
  public final void unselectFolder()
  {
    unselectFolder(null, false);
  }
  
  /** Removes all messages with \Deleted flag and enters the 'Auth' state
  
   @param con Connection to use for the operation.
   @param doNotExpunge true to unselect a mailbox without its messages being expunged.
  */
  public final void unselectFolder(IConnection con, boolean doNotExpunge)
  {
    endUnselectFolder(beginUnselectFolder(con, doNotExpunge, null, null));
  }
  
  /** Removes all messages with \Deleted flag and enters the 'Auth' state
  
  
   @param doNotExpunge true to unselect a mailbox without its messages being expunged.
  
  */
  public final void unselectFolder(boolean doNotExpunge)
  {
    unselectFolder(null, doNotExpunge);
  }
  
  /** Unsubscribes from the specified folder
  
   This causes the command LSUB not to return the folder name in its output, but
   not LIST CHILDREN extension
  
   @param con Connection to use for the operation
   @param folderName Name of the folder to unsubscribe from
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUnsubscribeFolder(IConnection con, String folderName)
  {
    return beginUnsubscribeFolder(con, folderName, null, null);
  }
  
  /** Unsubscribes from the specified folder
  
   This causes the command LSUB not to return the folder name in its output, but
   not LIST CHILDREN extension
  
   @param con Connection to use for the operation
   @param folderName Name of the folder to unsubscribe from
   @param callback An optional asynchronous callback, to be called when the 
   method completes
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUnsubscribeFolder(IConnection con, String folderName, AsyncCallback callback)
  {
    return beginUnsubscribeFolder(con, folderName, callback, null);
  }
  
  /** Unsubscribes from the specified folder
  
   This causes the command LSUB not to return the folder name in its output, but
   not LIST CHILDREN extension
  
   @param con Connection to use for the operation
   @param folderName Name of the folder to unsubscribe from
   @param callback An optional asynchronous callback, to be called when the 
   method completes
   @param state A user-provided object that distinguishes this particular asynchronous
   request from other requests
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUnsubscribeFolder(IConnection con, String folderName, AsyncCallback callback, 
                                                   Object state)
  {
    if (StringHelper.isNullOrEmpty(folderName))
    {
      throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
    }

    return (con == null ? new UnsubscribeFolderOperation(this, folderName) : new UnsubscribeFolderOperation(con, folderName)).start(callback, state);
  }
  
  /** Unsubscribes from the specified folder
  
   This causes the command LSUB not to return the folder name in its output, but
   not LIST CHILDREN extension
  
   @param folderName Name of the folder to unsubscribe from
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUnsubscribeFolder(String folderName)
  {
    return beginUnsubscribeFolder(null, folderName, null, null);
  }
  
  /** Unsubscribes from the specified folder
  
   This causes the command LSUB not to return the folder name in its output, but
   not LIST CHILDREN extension
  
   @param folderName Name of the folder to unsubscribe from
   @param callback An optional asynchronous callback, to be called when the 
   method completes
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUnsubscribeFolder(String folderName, AsyncCallback callback)
  {
    return beginUnsubscribeFolder(null, folderName, callback, null);
  }
  
  /** Unsubscribes from the specified folder
  
   This causes the command LSUB not to return the folder name in its output, but
   not LIST CHILDREN extension
  
   @param folderName Name of the folder to unsubscribe from
   @param callback An optional asynchronous callback, to be called when the 
   method completes
   @param state A user-provided object that distinguishes this particular asynchronous
   request from other requests
   @return .Net IAsyncResult
  */
  public final IAsyncResult beginUnsubscribeFolder(String folderName, AsyncCallback callback, Object state)
  {  
    return beginUnsubscribeFolder(null, folderName, callback, state);
  }
  
  /** Ends asynchronous unsubscribe folder operation
  
   @param asyncResult The pending asyncronous operation
  */
  public final void endUnsubscribeFolder(IAsyncResult asyncResult)
  {
    endOperation(asyncResult);
  }
  
  /** Unsubscribes from the specified folder
  
   This causes the command LSUB not to return the folder name in its output, but
   not LIST CHILDREN extension
  
   @param con Connection to use for the operation
   @param folderName Name of the folder to unsubscribe from
  */
  public final void unsubscribeFolder(IConnection con, String folderName)
  {
    endUnsubscribeFolder(beginUnsubscribeFolder(con, folderName, null, null));
  }
  
  /** Unsubscribes from the specified folder
  
   This causes the command LSUB not to return the folder name in its output, but
   not LIST CHILDREN extension
  
   @param folderName Name of the folder to unsubscribe from
  */
  public final void unsubscribeFolder(String folderName)
  {
    unsubscribeFolder(null, folderName);
  }
  
  /** Starts asynchronously querying validity of credentials
  
   @param con Connection to use for the operation
   @return .Net IAsyncResult.
  */
  public final IAsyncResult beginValidateCredentials(IConnection con)
  {
    return beginValidateCredentials(con, null, null);
  }
  
  /** Starts asynchronously querying validity of credentials
  
   @param con Connection to use for the operation.
   @param callback An optional asynchronous callback, to be called when the validation completes
   @return .Net IAsyncResult.
  */
  public final IAsyncResult beginValidateCredentials(IConnection con, AsyncCallback callback)
  {
    return beginValidateCredentials(con, callback, null);
  }
  
  /** Starts asynchronously querying validity of credentials
  
   @param con Connection to use for the operation.
   @param callback An optional asynchronous callback, to be called when the validation completes
   @param state A user-provided object that distinguishes this particular asynchronous request from other requests
   @return .Net IAsyncResult.
  */
  public final IAsyncResult beginValidateCredentials(IConnection con, AsyncCallback callback, Object state)
  {
    return (con == null ? new ValidateCredentialsOperation(this) : new ValidateCredentialsOperation(con)).start(callback, state);
  }
  
  /** Starts asynchronously querying validity of credentials
  
   @return .Net IAsyncResult.
  */
  public final IAsyncResult beginValidateCredentials()
  {
    return beginValidateCredentials(null, null, null);
  }
  
  /** Starts asynchronously querying validity of credentials
  
   @param callback An optional asynchronous callback, to be called when the validation completes
   @return .Net IAsyncResult.
  */
  public final IAsyncResult beginValidateCredentials(AsyncCallback callback)
  {
    return beginValidateCredentials(null, callback, null);
  }
  
  /** Starts asynchronously querying validity of credentials
  
   @param callback An optional asynchronous callback, to be called when the validation completes
   @param state A user-provided object that distinguishes this particular asynchronous request from other requests
   @return .Net IAsyncResult.
  */
  public final IAsyncResult beginValidateCredentials(AsyncCallback callback, Object state)
  {
    return beginValidateCredentials(null, callback, state);
  }
  
  /** Ends asynchronous validation of credentials.
  
   @param asyncResult The pending asyncronous operation
   @return true if credentials are valid; otherwise, false
  */
  public final boolean endValidateCredentials(IAsyncResult asyncResult)
  {
    return TypeConverter.convert(endOperation(asyncResult), boolean.class).booleanValue();
  }
  
  /** Infers whether credentials are valid
  
   @param con Connection to use for the operation.
   @return true if credentials are valid; otherwise, false
  */
  public final boolean validateCredentials(IConnection con)
  {
    try
    {
      return endValidateCredentials(beginValidateCredentials(con, null, null));
    }
    catch (RuntimeException ex)
    {
      return false;
    }
  }
  
  /** Infers whether credentials are valid
  
   @return true if credentials are valid; otherwise, false
  */
  @Override
  public boolean validateCredentials()
  {
    return validateCredentials((IConnection)null);
  }
  
  private static void checkNotEmpty(String value, String msg)
  {
    if (StringHelper.isNullOrEmpty(value))
    {
      throw new AsposeArgumentException(msg + StringDecoder.decode(new byte[]{}));
    }
  }
  
  private static void checkNotNull(Object value, String msg)
  {
    if (value == null)
    {
      throw new AsposeArgumentNullException("Parameter '{0}' can not be null", msg);
    }
  }

  boolean requiresOldSyntax()
  {
    String host = getHost();
    if (host == null)
    {
      host = "";
    }
    return getSupportOldServer() || host.toLowerCase().contains(StringDecoder.decode(new byte[]{}));
  }

  /**
   * Quotes the value when quoting is enabled and it contains parentheses or an asterisk.
   * 
   * @param password The value to quote
   * 
   * @return The quoted value, or the value unchanged
   */
  static String quoteSpecialChars(final String password)
	{
		if (StringHelper.isNullOrEmpty(password))
		{
		    return password;
		}
		
		if (usePasswordQuotes && (password.contains("(") || password.contains(")") || password.contains("*") ))
		{
			return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{password});
		}
		
		return password;
	}
}
