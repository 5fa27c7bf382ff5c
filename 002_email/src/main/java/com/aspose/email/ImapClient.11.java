package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public final class ImapClient extends EmailClient { 

	/** 
	 List messages from specified folder. 
	 * @param folderName Folder name in Imap account. 
	 * @return ImapMessageInfoCollection object is returned, containing information about messages.
	*/
	public final ImapMessageInfoCollection listMessages(String folderName) {
		return listMessages(null, folderName, 0, false, null);
	}

	/** 
	 List messages from specified folder. 
	 * @param folderName Folder name in Imap account. 
	 * @return ImapMessageInfoCollection object is returned, containing information about messages.
	*/
	public final ImapMessageInfoCollection listMessages(String folderName, boolean retrieveRecursively) {
		return listMessages(null, folderName, 0, retrieveRecursively, null);
	}

	/** 
	 List messages from specified folder. 
	 * @param folderName Folder name in Imap account. 
	 * @param messageExtraFields A collection of extra fields for which to request content from IMAP server
	 * @return ImapMessageInfoCollection object is returned, containing information about messages.
	*/
	public final ImapMessageInfoCollection listMessages(String folderName, boolean retrieveRecursively, Iterable<String> messageExtraFields) {
		return listMessages(null, folderName, 0, retrieveRecursively, messageExtraFields);
	}

	/** 
	 List messages, beginning from specified modification sequence. 
	 <param name="modificationSequence">Modification sequence, from which to retrieve messages.</param>
	 <returns>ImapMessageInfoCollection object is returned, containing information about messages.</returns>
	*/
	public final ImapMessageInfoCollection listMessages(long modificationSequence) {
		return listMessages(null, null, modificationSequence, false, null);
	}

	/** 
	 List messages from specified folder, satisfying specified query. 
	 * @param folderName Folder name in Imap account.
	 * @param query Query to use for retrieving of mail messages
	 * @param maxNumberOfMessages Maximum number of messages to list.
	 * @return ImapMessageInfoCollection object is returned, containing information about
	 messages.
	*/
	public final ImapMessageInfoCollection listMessages(IConnection connection, String folderName, MailQuery query, int maxNumberOfMessages) {
		return endListMessages(beginListMessages(connection, folderName, query, maxNumberOfMessages, null, null, null));
	}

	/** 
	 List messages, satisfying specified query. 
	 * @param query Query to use for retrieving of mail messages.
	 * @return ImapMessageInfoCollection object is returned, containing information about messages.
	*/
	public final ImapMessageInfoCollection listMessages(IConnection connection, MailQuery query) {
		return listMessages(connection, (String)null, query, 0);
	}

	/** 
	 List messages, satisfying specified query. 
	 * @param query Query to use for retrieving of mail messages.
	 * @param maxNumberOfMessages Maximum number of messages to list.
	 * @return ImapMessageInfoCollection object is returned, containing information about messages.
	*/
	public final ImapMessageInfoCollection listMessages(IConnection connection, MailQuery query, int maxNumberOfMessages) {
		return listMessages(connection, (String)null, query, maxNumberOfMessages);
	}

	/** 
	 List messages, satisfying specified query.
	 * @param query Query to use for retrieving of mail messages.
	 * @return ImapMessageInfoCollection object is returned, containing information about messages.
	*/
	public final ImapMessageInfoCollection listMessages(MailQuery query) {
		return listMessages(null, null, query, 0);
	}

	/** 
	 List messages, satisfying specified query. 
	 * @param folderName Folder name in Imap account.
	 * @param query Query to use for retrieving of mail messages.
	 * @param maxNumberOfMessages Maximum number of messages to list.
	 * @return ImapMessageInfoCollection object is returned, containing information about messages.
	*/
	public final ImapMessageInfoCollection listMessages(String folderName, MailQuery query, int maxNumberOfMessages) {
		return listMessages(null, folderName, query, maxNumberOfMessages);
	}

	/** 
	 List messages, satisfying specified query.
	 * @param query Query to use for retrieving of mail messages.
	 * @param maxNumberOfMessages Maximum number of messages to list.
	 * @return ImapMessageInfoCollection object is returned, containing information about messages.
	*/
	public final ImapMessageInfoCollection listMessages(MailQuery query, int maxNumberOfMessages) {
		return listMessages(null, null, query, maxNumberOfMessages);
	}

	/** 
	 List last X messages.
	 * @param maxNumberOfMessages Maximum number of messages to list.
	 * @return ImapMessageInfoCollection object is returned, containing information about messages.
	*/
	public final ImapMessageInfoCollection listMessages(IConnection connection, int maxNumberOfMessages) {
		IAsyncResult asyncResult = beginListMessages(connection, maxNumberOfMessages, null, null);
		return endListMessages(asyncResult);
	}

	/** 
	 List last X messages.
	 * @param maxNumberOfMessages Maximum number of messages to list.
	 * @return ImapMessageInfoCollection object is returned, containing information about messages.
	*/
	public final ImapMessageInfoCollection listMessages(int maxNumberOfMessages) {
		return listMessages((IConnection)null, maxNumberOfMessages);
	}

	/** 
	 Starts to list messages from current folder asynchronously using the selected paging parameters.
	 <param name="page">Paging parameters of the request.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(PageInfo page) {
		return beginListMessagesByPage(null, page.getItemsPerPage(), page.getPageOffset(), null, null);
	}

	/** 
	 Starts to list messages from current folder asynchronously using the selected paging parameters.
	 <param name="page">Paging parameters of the request.</param>
	 <param name="callback">Callback delegate to be executed when the function returns.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(PageInfo page, AsyncCallback callback) {
		return beginListMessagesByPage(null, page.getItemsPerPage(), page.getPageOffset(), callback, null);
	}

	/** 
	 Starts to list messages from current folder asynchronously using the selected paging parameters.
	 <param name="page">Paging parameters of the request.</param>
	 <param name="callback">Callback delegate to be executed when the function returns.</param>
	 <param name="state">User's state.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(PageInfo page, AsyncCallback callback, Object state) {
		return beginListMessagesByPage(null, page.getItemsPerPage(), page.getPageOffset(), callback, state);
	}

	/** 
	 Starts to list messages from existing in the past session folder asynchronously using the selected paging parameters.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="page">Paging parameters of the request.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, PageInfo page) {
		return beginListMessagesByPage(connection, page.getItemsPerPage(), page.getPageOffset(), null, null);
	}

	/** 
	 Starts to list messages from existing in the past session folder asynchronously using the selected paging parameters.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="page">Paging parameters of the request.</param>
	 <param name="callback">Callback delegate to be executed when the function returns.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, PageInfo page, AsyncCallback callback) {
		return beginListMessagesByPage(connection, page.getItemsPerPage(), page.getPageOffset(), callback, null);
	}

	/** 
	 Starts to list messages from existing in the past session folder asynchronously using the selected paging parameters.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="page">Paging parameters of the request.</param>
	 <param name="callback">Callback delegate to be executed when the function returns.</param>
	 <param name="state">User's state.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, PageInfo page, AsyncCallback callback, Object state) {
		return beginListMessagesByPage(connection, page.getItemsPerPage(), page.getPageOffset(), callback, state);
	}

	/** 
	 Starts to list messages, beginning from specified number of specified messages, asynchronously.
	 <param name="itemsPerPage">The length of the page.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(int itemsPerPage) {
		return beginListMessagesByPage(null, itemsPerPage, 0, null, null);
	}

	/** 
	 Starts to list messages, beginning from specified number of specified messages, asynchronously.
	 <param name="itemsPerPage">The length of the page.</param>
	 <param name="callback">Callback delegate to be executed when the function returns.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(int itemsPerPage, AsyncCallback callback) {
		return beginListMessagesByPage(null, itemsPerPage, 0, callback, null);
	}

	/** 
	 Starts to list messages, beginning from specified number of specified messages, asynchronously.
	 <param name="itemsPerPage">The length of the page.</param>
	 <param name="callback">Callback delegate to be executed when the function returns.</param>
	 <param name="state">User's state.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(int itemsPerPage, AsyncCallback callback, Object state) {
		return beginListMessagesByPage(null, itemsPerPage, 0, callback, state);
	}

	/** 
	 Starts to list messages, beginning from specified number of specified messages, asynchronously.
	 <param name="itemsPerPage">The length of the page.</param>
	 <param name="pageOffset">The offset of the page.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset) {
		return beginListMessagesByPage(null, itemsPerPage, pageOffset, null, null);
	}

	/** 
	 Starts to list messages, beginning from specified number of specified messages, asynchronously.
	 <param name="itemsPerPage">The length of the page.</param>
	 <param name="pageOffset">The offset of the page.</param>
	 <param name="callback">Callback delegate to be executed when the function returns.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset, AsyncCallback callback) {
		return beginListMessagesByPage(null, itemsPerPage, pageOffset, callback, null);
	}

	/** 
	 Starts to list messages, beginning from specified number of specified messages, asynchronously.
	 <param name="itemsPerPage">The length of the page.</param>
	 <param name="pageOffset">The offset of the page.</param>
	 <param name="callback">Callback delegate to be executed when the function returns.</param>
	 <param name="state">User's state.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset, AsyncCallback callback, Object state) {
		return beginListMessagesByPage(null, itemsPerPage, pageOffset, callback, state);
	}

	/** 
	 Starts to list messages, beginning from specified number of specified messages, asynchronously from existing in the past session.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="itemsPerPage">The length of the page.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage) {
		return beginListMessagesByPage(connection, itemsPerPage, 0, null, null);
	}

	/** 
	 Starts to list messages, beginning from specified number of specified messages, asynchronously from existing in the past session.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="itemsPerPage">The length of the page.</param>
	 <param name="callback">Callback delegate to be executed when the function returns.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, AsyncCallback callback) {
		return beginListMessagesByPage(connection, itemsPerPage, 0, callback, null);
	}

	/** 
	 Starts to list messages, beginning from specified number of specified messages, asynchronously from existing in the past session.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="itemsPerPage">The length of the page.</param>
	 <param name="callback">Callback delegate to be executed when the function returns.</param>
	 <param name="state">User's state.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, AsyncCallback callback, Object state) {
		return beginListMessagesByPage(connection, itemsPerPage, 0, callback, state);
	}

	/** 
	 Starts to list messages, beginning from specified number of specified messages, asynchronously from existing in the past session.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="itemsPerPage">The length of the page.</param>
	 <param name="pageOffset">The offset of the page.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, int pageOffset) {
		return beginListMessagesByPage(connection, itemsPerPage, pageOffset, null, null);
	}

	/** 
	 Starts to list messages, beginning from specified number of specified messages, asynchronously from existing in the past session.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="itemsPerPage">The length of the page.</param>
	 <param name="pageOffset">The offset of the page.</param>
	 <param name="callback">Callback delegate to be executed when the function returns.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, int pageOffset, AsyncCallback callback) {
		return beginListMessagesByPage(connection, itemsPerPage, pageOffset, callback, null);
	}

	/** 
	 Starts to list messages, beginning from specified number of specified messages, asynchronously from existing in the past session.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="itemsPerPage">The length of the page.</param>
	 <param name="pageOffset">The offset of the page.</param>
	 <param name="callback">Callback delegate to be executed when the function returns.</param>
	 <param name="state">User's state.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, int itemsPerPage, int pageOffset, AsyncCallback callback, Object state) {
		ListMessagesByPageOperation listOp;
		if (connection == null)
		{
			listOp = new ListMessagesByPageOperation(ImapClient.class.cast(this), null, itemsPerPage, pageOffset, 0, null, true);
		}
		else
		{
			listOp = new ListMessagesByPageOperation(connection, null, itemsPerPage, pageOffset, 0, null, true);
		}
		return listOp.start(callback, state);
	}

	/** 
	 Starts to list messages from current folder asynchronously using the selected paging parameters.
	 <param name="pageInfo">Paging parameters of the request.</param>
	 <param name="query">The mail query to filter search.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, PageInfo pageInfo) {
		return beginListMessagesByPage(null, folderName, query, pageInfo, null, null);
	}

	/** 
	 Starts to list messages from current folder asynchronously using the selected paging parameters.
	 <param name="pageInfo">Paging parameters of the request.</param>
	 <param name="query">The mail query to filter search.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, PageInfo pageInfo, AsyncCallback callback) {
		return beginListMessagesByPage(null, folderName, query, pageInfo, callback,null);
	}

	/** 
	 Starts to list messages from current folder asynchronously using the selected paging parameters.
	 <param name="pageInfo">Paging parameters of the request.</param>
	 <param name="query">The mail query to filter search.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, PageInfo pageInfo, AsyncCallback callback, Object state) {
		return beginListMessagesByPage(null, folderName, query, pageInfo, callback, state);
	}

	/** 
	 Starts to list messages from existing in the past session folder asynchronously using the selected paging parameters.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="pageInfo">Paging parameters of the request.</param>
	 <param name="query">The mail query to filter search.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query, PageInfo pageInfo) {
		return beginListMessagesByPage(connection, folderName, query, pageInfo, null, null);
	}

	/** 
	 Starts to list messages from existing in the past session folder asynchronously using the selected paging parameters.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="pageInfo">Paging parameters of the request.</param>
	 <param name="query">The mail query to filter search.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query, PageInfo pageInfo, AsyncCallback callback) {
		return beginListMessagesByPage(connection, folderName, query, pageInfo, callback, null);
	}

	/** 
	 Starts to list messages from existing in the past session folder asynchronously using the selected paging parameters.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="pageInfo">Paging parameters of the request.</param>
	 <param name="query">The mail query to filter search.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query, PageInfo pageInfo, AsyncCallback callback, Object state) {
		ListMessagesByPageOperation listOp;
		if (connection == null)
		{
			listOp = new ListMessagesByPageOperation(ImapClient.class.cast(this), folderName, query, pageInfo, 0, null, true);
		}
		else
		{
			listOp = new ListMessagesByPageOperation(connection, folderName, query, pageInfo, 0, null, true);
		}
		return listOp.start(callback, state);
	}

	/** 
	 Starts to list messages from existing in the past session folder asynchronously using the selected paging parameters.
	 <param name="folderName">The name of the folder from which the messages will be searched. Input null to start from across-whole-account search.</param>
	 <param name="query">The query to filter search</param>
	 <param name="itemsPerPage">The length of the page.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, int itemsPerPage) {
		return beginListMessagesByPage(null, folderName, query, new PageInfo(0, itemsPerPage, 0, false), null, null);
	}

	/** 
	 Starts to list messages from existing in the past session folder asynchronously using the selected paging parameters.
	 <param name="folderName">The name of the folder from which the messages will be searched. Input null to start from across-whole-account search.</param>
	 <param name="query">The query to filter search</param>
	 <param name="itemsPerPage">The length of the page.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, int itemsPerPage, AsyncCallback callback) {
		return beginListMessagesByPage(null, folderName, query, new PageInfo(0, itemsPerPage, 0, false), callback, null);
	}

	/** 
	 Starts to list messages from existing in the past session folder asynchronously using the selected paging parameters.
	 <param name="folderName">The name of the folder from which the messages will be searched. Input null to start from across-whole-account search.</param>
	 <param name="query">The query to filter search</param>
	 <param name="itemsPerPage">The length of the page.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query, int itemsPerPage, AsyncCallback callback, Object state) {
		return beginListMessagesByPage(null, folderName, query, new PageInfo(0, itemsPerPage, 0, false), callback, state);
	}

	/** 
	 Starts to list messages from existing in the past session folder asynchronously using the selected paging parameters.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="folderName">The name of the folder from which the messages will be searched. Input null to start from across-whole-account search.</param>
	 <param name="query">The query to filter search</param>
	 <param name="itemsPerPage">The length of the page.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query, int itemsPerPage) {
		return beginListMessagesByPage(connection, folderName, query, new PageInfo(0, itemsPerPage, 0, false), null, null);
	}

	/** 
	 Starts to list messages from existing in the past session folder asynchronously using the selected paging parameters.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="folderName">The name of the folder from which the messages will be searched. Input null to start from across-whole-account search.</param>
	 <param name="query">The query to filter search</param>
	 <param name="itemsPerPage">The length of the page.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query, int itemsPerPage, AsyncCallback callback) {
		return beginListMessagesByPage(connection, folderName, query, new PageInfo(0, itemsPerPage, 0, false), callback, null);
	}

	/** 
	 Starts to list messages from existing in the past session folder asynchronously using the selected paging parameters.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="folderName">The name of the folder from which the messages will be searched. Input null to start from across-whole-account search.</param>
	 <param name="query">The query to filter search</param>
	 <param name="itemsPerPage">The length of the page.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	@Deprecated
	public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName, MailQuery query, int itemsPerPage, AsyncCallback callback, Object state) {
		return beginListMessagesByPage(connection, folderName, query, new PageInfo(0, itemsPerPage, 0, false), callback, state);
	}

	/** 
	 Gets a collection of messages, contained in the specified folder.
	 <param name="itemsPerPage">The length of the page.</param>
	 <param name="pageOffset">The offset of the page.</param>
	 <returns>ImapPageInfo object is returned, containing information about received messages page.</returns>
	*/
	@Deprecated
	public final ImapPageInfo listMessagesByPage(int itemsPerPage, int pageOffset) {
		return listMessagesByPage((IConnection)null, itemsPerPage, pageOffset);
	}

	/** 
	 Gets a collection of messages, contained in the specified folder.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="itemsPerPage">The length of the page.</param>
	 <param name="pageOffset">The offset of the page.</param>
	 <returns>ImapPageInfo object is returned, containing information about received messages page.</returns>
	*/
	@Deprecated
	public final ImapPageInfo listMessagesByPage(IConnection connection, int itemsPerPage, int pageOffset) {
		return endListMessagesByPage(beginListMessagesByPage(connection, itemsPerPage, pageOffset));
	}

	/** 
	 Retrieves a collection of messages, beginning from the specified number of specified messages.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="itemsPerPage">The length of the page.</param>
	 <returns>ImapPageInfo object is returned, containing information about received messages page.</returns>
	*/
	@Deprecated
	public final ImapPageInfo listMessagesByPage(IConnection connection, int itemsPerPage) {
		return listMessagesByPage(connection, itemsPerPage, 0);
	}

	/** 
	 Retrieves a collection of messages, beginning from the specified number of specified messages.
	 <param name="itemsPerPage">The length of the page.</param>
	 <returns>ImapPageInfo object is returned, containing information about received messages page.</returns>
	*/
	@Deprecated
	public final ImapPageInfo listMessagesByPage(int itemsPerPage) {
		return listMessagesByPage(null, itemsPerPage, 0);
	}

	/** 
	 Retrieves a collection of messages, beginning from the specified number of specified messages.
	 <param name="page">Paging parameters of the request.</param>
	 <returns>ImapPageInfo object is returned, containing information about received messages page.</returns>
	*/
	@Deprecated
	public final ImapPageInfo listMessagesByPage(PageInfo page) {
		return listMessagesByPage((IConnection)null, page);
	}

	/** 
	 Retrieves a collection of messages, beginning from the specified number of specified messages.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="page">Paging parameters of the request.</param>
	 <returns>ImapPageInfo object is returned, containing information about received messages page.</returns>
	*/
	@Deprecated
	public final ImapPageInfo listMessagesByPage(IConnection connection, PageInfo page) {
		return listMessagesByPage(connection, page.getItemsPerPage(), page.getPageOffset());
	}

	/** 
	 Retrieves a collection of mail messages, filtered by a query.
	 <param name="folderName">The name of the folder from which the messages will be searched. Input null to start from across-whole-account search.</param>
	 <param name="query">The query to filter search</param>
	 <param name="itemsPerPage">The length of the page.</param>
	 <returns>ImapPageInfo object is returned, containing information about received messages page.</returns>
	*/
	@Deprecated
	public final ImapPageInfo listMessagesByPage(String folderName, MailQuery query, int itemsPerPage) {
		return listMessagesByPage(null, folderName, query, new PageInfo(0, itemsPerPage, 0, false));
	}

	/** 
	 Retrieves a collection of mail messages, filtered by a query.
	 <param name="folderName">The name of the folder from which the messages will be searched. Input null to start from across-whole-account search.</param>
	 <param name="query">The query to filter search</param>
	 <param name="pageInfo">Paging parameters of the request.</param>
	 <returns>ImapPageInfo object is returned, containing information about received messages page.</returns>
	*/
	@Deprecated
	public final ImapPageInfo listMessagesByPage(String folderName, MailQuery query, PageInfo pageInfo) {
		return listMessagesByPage(null, folderName, query, pageInfo);
	}

	/** 
	 Retrieves a collection of mail messages, filtered by a query.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="folderName">The name of the folder from which the messages will be searched. Input null to start from across-whole-account search.</param>
	 <param name="query">The query to filter search</param>
	 <param name="itemsPerPage">The length of the page.</param>
	 <returns>ImapPageInfo object is returned, containing information about received messages page.</returns>
	*/
	@Deprecated
	public final ImapPageInfo listMessagesByPage(IConnection connection, String folderName, MailQuery query, int itemsPerPage) {
		return listMessagesByPage(connection, folderName, query, new PageInfo(0, itemsPerPage, 0, false));
	}

	/** 
	 Retrieves a collection of mail messages, filtered by a query.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="folderName">The name of the folder from which the messages will be searched. Input null to start from across-whole-account search.</param>
	 <param name="query">The query to filter search</param>
	 <param name="pageInfo">Paging parameters of the request.</param>
	 <returns>ImapPageInfo object is returned, containing information about received messages page.</returns>
	*/
	@Deprecated
	public final ImapPageInfo listMessagesByPage(IConnection connection, String folderName, MailQuery query, PageInfo pageInfo) {
		return endListMessagesByPage(beginListMessagesByPage(connection, folderName, query, pageInfo));
	}

	/** 
	 Starts to list messages from current folder asynchronously using the selected paging parameters.
	 <param name="itemsPerPage">The length of the page.</param>
	 <param name="pageOffset">The offset of the page.</param>
	 <param name="settings">Set of ListMessages settings.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	public final IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset, PageSettingsAsync settings) {
		ListMessagesByPageOperation listOp;
		if (settings.getConnection() == null)
		{
			listOp = new ListMessagesByPageOperation(ImapClient.class.cast(this), settings.getFolderName(), itemsPerPage, pageOffset, 0, null, settings.getAscendingSorting());
		}
		else
		{
			listOp = new ListMessagesByPageOperation(settings.getConnection(), settings.getFolderName(), itemsPerPage, pageOffset, 0, null, settings.getAscendingSorting());
		}
		
		listOp.setIgnoreExceptions(settings.getIgnoreExceptions());
		
		return listOp.start(settings.getCallback(), settings.getState());
	}

	/** 
	 Starts list messages from folder, asynchronously using the selected paging parameters
	 <param name="query">The query to filter search</param>
	 <param name="pageInfo">Paging parameters of the request.</param>
	 <param name="settings">Set of ListMessages settings.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	public final IAsyncResult beginListMessagesByPage(MailQuery query, PageInfo pageInfo, PageSettingsAsync settings) {
		ListMessagesByPageOperation listOp;
		if (settings.getConnection() == null)
		{
			listOp = new ListMessagesByPageOperation(ImapClient.class.cast(this), settings.getFolderName(), query, pageInfo, 0, null, settings.getAscendingSorting());
		}
		else
		{
			listOp = new ListMessagesByPageOperation(settings.getConnection(), settings.getFolderName(), query, pageInfo, 0, null, settings.getAscendingSorting());
		}
		return listOp.start(settings.getCallback(), settings.getState());
	}

	/** 
	 Ends an asynchronous call to list messages.
	 <param name="asyncResult">An <see cref="IAsyncResult"/> that stores state information for this asynchronous operation.</param>
	 <returns>Instance of <see cref="ImapPageInfo"/> that represents result of a call.</returns>
	*/
	public final ImapPageInfo endListMessagesByPage(IAsyncResult asyncResult) {
		return (ImapPageInfo) endOperation(asyncResult);
	}

	/** 
	 Gets a collection of messages, contained in the specified folder.
	 <param name="itemsPerPage">The length of the page.</param>
	 <param name="settings">Set of ListMessages settings.</param>
	 <returns>ImapPageInfo object is returned, containing information about received messages page.</returns>
	*/
	public final ImapPageInfo listMessagesByPage(int itemsPerPage, PageSettings settings) {
		return endListMessagesByPage(beginListMessagesByPage(itemsPerPage, 0, new PageSettingsAsync(settings)));
	}

	/** 
	 Gets a collection of messages, contained in the specified folder.
	 <param name="itemsPerPage">The length of the page.</param>
	 <param name="pageOffset">The offset of the page.</param>
	 <param name="settings">Set of ListMessages settings.</param>
	 <returns>ImapPageInfo object is returned, containing information about received messages page.</returns>
	*/
	public final ImapPageInfo listMessagesByPage(int itemsPerPage, int pageOffset, PageSettings settings) {
		return endListMessagesByPage(beginListMessagesByPage(itemsPerPage, pageOffset, new PageSettingsAsync(settings)));
	}

	/** 
	 Retrieves a collection of messages, beginning from the specified number of specified messages.
	 <param name="pageInfo">Paging parameters of the request.</param>
	 <param name="settings">Set of ListMessages settings.</param>
	 <returns>ImapPageInfo object is returned, containing information about received messages page.</returns>
	*/
	public final ImapPageInfo listMessagesByPage(PageInfo pageInfo, PageSettings settings) {
		return endListMessagesByPage(beginListMessagesByPage(pageInfo.getItemsPerPage(), pageInfo.getPageOffset(), new PageSettingsAsync(settings)));
	}

	/** 
	 Retrieves a collection of mail messages, filtered by a query.
	 <param name="query">The query to filter search</param>
	 <param name="pageInfo">Paging parameters of the request.</param>
	 <param name="settings">Set of ListMessages settings.</param>
	 <returns>ImapPageInfo object is returned, containing information about received messages page.</returns>
	*/
	public final ImapPageInfo listMessagesByPage(MailQuery query, PageInfo pageInfo, PageSettings settings) {
		return endListMessagesByPage(beginListMessagesByPage(query, pageInfo, new PageSettingsAsync(settings)));
	}

	/** 
	 Begins moving of the specified mail folder.
	 <param name="newParentFolder">Name of the folder new parent. Set null to move to rootfolder.</param>
	 <param name="folderName">Name of a mail folder for moving.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	public final IAsyncResult beginMoveFolder(String newParentFolder, String folderName) {
		return beginMoveFolder(null, newParentFolder, folderName, null, null);
	}

	/** 
	 Begins moving of the specified mail folder.
	 <param name="newParentFolder">Name of the folder new parent. Set null to move to rootfolder.</param>
	 <param name="folderName">Name of a mail folder for moving.</param>
	 <param name="callback">Callback delegate to be executed when the function returns.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	public final IAsyncResult beginMoveFolder(String newParentFolder, String folderName, AsyncCallback callback) {
		return beginMoveFolder(null, newParentFolder, folderName, callback, null);
	}

	/** 
	 Begins moving of the specified mail folder.
	 <param name="newParentFolder">Name of the folder new parent. Set null to move to rootfolder.</param>
	 <param name="folderName">Name of a mail folder for moving.</param>
	 <param name="callback">Callback delegate to be executed when the function returns.</param>
	 <param name="state">User's state.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	public final IAsyncResult beginMoveFolder(String newParentFolder, String folderName, AsyncCallback callback, Object state) {
		return beginMoveFolder(null, newParentFolder, folderName, callback, state);
	}

	/** 
	 Begins moving of the specified mail folder in existing in the past IMAP session.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="newParentFolder">Name of the folder new parent. Set null to move to rootfolder.</param>
	 <param name="folderName">Name of a mail folder for moving.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	public final IAsyncResult beginMoveFolder(IConnection connection, String newParentFolder, String folderName) {
		return beginMoveFolder(connection, newParentFolder, folderName, null, null);
	}

	/** 
	 Begins moving of the specified mail folder in existing in the past IMAP session.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="newParentFolder">Name of the folder new parent. Set null to move to rootfolder.</param>
	 <param name="folderName">Name of a mail folder for moving.</param>
	 <param name="callback">Callback delegate to be executed when the function returns.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	public final IAsyncResult beginMoveFolder(IConnection connection, String newParentFolder, String folderName, AsyncCallback callback) {
		return beginMoveFolder(connection, newParentFolder, folderName, callback, null);
	}

	/** 
	 Begins moving of the specified mail folder in existing in the past IMAP session.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="newParentFolder">Name of the folder new parent. Set null to move to rootfolder.</param>
	 <param name="folderName">Name of a mail folder for moving.</param>
	 <param name="callback">Callback delegate to be executed when the function returns.</param>
	 <param name="state">User's state.</param>
	 <returns>Instance of <see cref="IAsyncResult"/> that represents response to a call.</returns>
	*/
	public final IAsyncResult beginMoveFolder(IConnection connection, String newParentFolder, String folderName, AsyncCallback callback, Object state) {
		MoveFolderOperation moveOp;
		if (connection == null)
		{
			moveOp = new MoveFolderOperation(ImapClient.class.cast(this), newParentFolder, folderName);
		}
		else
		{
			moveOp = new MoveFolderOperation(connection, newParentFolder, folderName);
		}

		return moveOp.start(callback, state);
	}

	/** 
	 Ends an asynchronous call to move mail folder.
	 <param name="asyncResult">An <see cref="IAsyncResult"/> that stores state information for this asynchronous operation.</param>
	*/
	public final void endMoveFolder(IAsyncResult asyncResult) {
		endOperation(asyncResult);
	}

	/** 
	 Moves a folder to a new location.
	 <param name="newParentFolder">Name of the folder new parent. Set null to move to rootfolder.</param>
	 <param name="folderName">Name of a mail folder for moving.</param>
	*/
	public final void moveFolder(String newParentFolder, String folderName) {
		endMoveFolder(beginMoveFolder(null, newParentFolder, folderName, null, null));
	}

	/** 
	 Moves a folder to a new location in an existing in the past IMAP session.
	 <param name="connection">An existing in the past IMAP session from which is retrieved the desired folder.</param>
	 <param name="newParentFolder">Name of the folder new parent. Set null to move to rootfolder.</param>
	 <param name="folderName">Name of a mail folder for moving.</param>
	*/
	public final void moveFolder( IConnection connection, String newParentFolder, String folderName) {
		IAsyncResult asyncResult = beginMoveFolder(connection, newParentFolder, folderName, null, null);
		endMoveFolder(asyncResult);
	}

	/** 
	 Moves a message to a new location.
	 * @param uniqueId Unique message identifier.
	 * @param folderName Message destination path.
	*/
	public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId, String folderName) {
		return beginMoveMessage(connection, uniqueId, folderName, false, null, null);
	}

	/** 
	 Moves a message to a new location.
	 * @param uniqueId Unique message identifier.
	 * @param folderName Message destination path.
	*/
	public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId, String folderName, AsyncCallback callback) {
		return beginMoveMessage(connection, uniqueId, folderName, false, callback, null);
	}

	/** 
	 Moves a message to a new location.
	 * @param uniqueId Unique message identifier.
	 * @param folderName Message destination path.
	*/
	public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId, String folderName, AsyncCallback callback, Object state) {
		return beginMoveMessage(connection, uniqueId, folderName, false, callback, state);
	}

	/** 
	 Moves a message to a new location.
	 * @param sequenceNumber Sequence number of the message.
	 * @param folderName Message destination path.
	*/
	public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String folderName) {
		return beginMoveMessage(connection, sequenceNumber, folderName, false, null, null);
	}

	/** 
	 Moves a message to a new location.
	 * @param sequenceNumber Sequence number of the message.
	 * @param folderName Message destination path.
	 * @param callback Callback delegate to be executed when the function returns.
	*/
	public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String folderName, AsyncCallback callback) {
		return beginMoveMessage(connection, sequenceNumber, folderName, false, callback, null);
	}

	/** 
	 Moves a message to a new location.
	 * @param sequenceNumber Sequence number of the message.
	 * @param folderName Message destination path.
	 * @param callback Callback delegate to be executed when the function returns.
	 * @param state User's state.
	*/
	public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String folderName, AsyncCallback callback, Object state) {
		return beginMoveMessage(connection, sequenceNumber, folderName, false, callback, state);
	}

	/** 
	 Moves a message to a new location.
	 * @param sequenceNumber Sequence number of the message.
	 * @param folderName Message destination path.
	 * @return Instance of <see cref="IAsyncResult"/> that represents response to a call.
	*/
	public final IAsyncResult beginMoveMessage(int sequenceNumber, String folderName) {
		return beginMoveMessage(null, sequenceNumber, folderName, false, null, null);
	}

	/** 
	 Moves a message to a new location.
	 * @param sequenceNumber Sequence number of the message.
	 * @param folderName Message destination path.
	 * @param callback Callback delegate to be executed when the function returns.
	 * @return Instance of <see cref="IAsyncResult"/> that represents response to a call.
	*/
	public final IAsyncResult beginMoveMessage(int sequenceNumber, String folderName, AsyncCallback callback) {
		return beginMoveMessage(null, sequenceNumber, folderName, false, callback, null);
	}

	/** 
	 Moves a message to a new location.
	 * @param sequenceNumber Sequence number of the message.
	 * @param folderName Message destination path.
	 * @param callback Callback delegate to be executed when the function returns.
	 * @param state User's state.
	 * @return Instance of <see cref="IAsyncResult"/> that represents response to a call.
	*/
	public final IAsyncResult beginMoveMessage(int sequenceNumber, String folderName, AsyncCallback callback, Object state) {
		return beginMoveMessage(null, sequenceNumber, folderName, false, callback, state);
	}

	/** 
	 Moves a message to a new location.
	 * @param uniqueId Unique message identifier.
	 * @param folderName Message destination path.
	 * @return Instance of <see cref="IAsyncResult"/> that represents response to a call.
	*/
	public final IAsyncResult beginMoveMessage(String uniqueId, String folderName) {
		return beginMoveMessage(null, uniqueId, folderName, false, null, null);
	}

	/** 
	 Moves a message to a new location.
	 * @param uniqueId Unique message identifier.
	 * @param folderName Message destination path.
	 * @param callback Callback delegate to be executed when the function returns.
	 * @return Instance of <see cref="IAsyncResult"/> that represents response to a call.
	*/
	public final IAsyncResult beginMoveMessage(String uniqueId, String folderName, AsyncCallback callback) {
		return beginMoveMessage(null, uniqueId, folderName, false, callback, null);
	}

	/** 
	 Moves a message to a new location.
	 * @param uniqueId Unique message identifier.
	 * @param folderName Message destination path.
	 * @param callback Callback delegate to be executed when the function returns.
	 * @param state User's state.
	 * @return Instance of <see cref="IAsyncResult"/> that represents response to a call.
	*/
	public final IAsyncResult beginMoveMessage(String uniqueId, String folderName, AsyncCallback callback, Object state) {
		return beginMoveMessage(null, uniqueId, folderName, false, callback, state);
	}

	/** 
	 Moves a message to a new location.
	 * @param uniqueId Unique message identifier.
	 * @param folderName Message destination path.
	 * @param commitDeletions This command marks all previously undeleted messages with the
	 Deleted tag for deletion.
	*/
	public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId, String folderName, boolean commitDeletions) {
		return beginMoveMessage(connection, uniqueId, folderName, commitDeletions, null, null);
	}

	/** 
	 Moves a message to a new location.
	 * @param uniqueId Unique message identifier.
	 * @param folderName Message destination path.
	 * @param commitDeletions This command marks all previously undeleted messages with the
	 Deleted tag for deletion.
	*/
	public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId, String folderName, boolean commitDeletions, AsyncCallback callback) {
		return beginMoveMessage(connection, uniqueId, folderName, commitDeletions, callback, null);
	}

	/** 
	 Moves a message to a new location.
	 * @param uniqueId Unique message identifier.
	 * @param folderName Message destination path.
	 * @param commitDeletions This command marks all previously undeleted messages with the
	 Deleted tag for deletion.
	 * @param callback Callback delegate to be executed when the function returns.
	 * @param state User's state.
	 * @return Instance of <see cref="IAsyncResult"/> that represents response to a call.
	*/
	public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId, String folderName, boolean commitDeletions, AsyncCallback callback, Object state) {
		if (StringHelper.isNullOrEmpty(uniqueId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		MoveMessageOperation moveOp;
		if (connection == null)
		{
			moveOp = new MoveMessageOperation(ImapClient.class.cast(this), folderName, uniqueId, commitDeletions);
		}
		else
		{
			moveOp = new MoveMessageOperation(connection, folderName, uniqueId, commitDeletions);
		}

		return moveOp.start(callback, state);
	}

	/** 
	 Moves a message to a new location.
	 * @param sequenceNumber Sequence number of the message.
	 * @param folderName Message destination path.
	 * @return Instance of <see cref="IAsyncResult"/> that represents response to a call.
	*/
	public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String folderName, boolean commitDeletions) {
		return beginMoveMessage(connection, sequenceNumber, folderName, commitDeletions, null, null);
	}

	/** 
	 Moves a message to a new location.
	 * @param sequenceNumber Sequence number of the message.
	 * @param folderName Message destination path.
	 * @param callback Callback delegate to be executed when the function returns.
	 * @return Instance of <see cref="IAsyncResult"/> that represents response to a call.
	*/
	public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String folderName, boolean commitDeletions, AsyncCallback callback) {
		return beginMoveMessage(connection, sequenceNumber, folderName, commitDeletions, callback, null);
	}

	/** 
	 Moves a message to a new location.
	 * @param sequenceNumber Sequence number of the message.
	 * @param folderName Message destination path.
	 * @param callback Callback delegate to be executed when the function returns.
	 * @param state User's state.
	 * @return Instance of <see cref="IAsyncResult"/> that represents response to a call.
	*/
	public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String folderName, boolean commitDeletions, AsyncCallback callback, Object state) {
		if (sequenceNumber < 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		MoveMessageOperation moveOp;
		if (connection == null)
		{
			moveOp = new MoveMessageOperation(ImapClient.class.cast(this), folderName, sequenceNumber, commitDeletions);
		}
		else
		{
			moveOp = new MoveMessageOperation(connection, folderName, sequenceNumber, commitDeletions);
		}

		return moveOp.start(callback, state);
	}

	/** 
	 Moves a message to a new location.
	 * @param uniqueId Unique message identifier.
	 * @param folderName Message destination path.
	*/
	public final IAsyncResult beginMoveMessage(String uniqueId, String folderName, boolean commitDeletions) {
		return beginMoveMessage(null, uniqueId, folderName, commitDeletions, null, null);
	}

	/** 
	 Moves a message to a new location.
	 * @param uniqueId Unique message identifier.
	 * @param folderName Message destination path.
	 * @param callback Callback delegate to be executed when the function returns.
	*/
	public final IAsyncResult beginMoveMessage(String uniqueId, String folderName, boolean commitDeletions, AsyncCallback callback) {
		return beginMoveMessage(null, uniqueId, folderName, commitDeletions, callback, null);
	}

	/** 
	 Moves a message to a new location.
	 * @param uniqueId Unique message identifier.
	 * @param folderName Message destination path.
	 * @param callback Callback delegate to be executed when the function returns.
	 * @param state User's state.
	 * @return Instance of <see cref="IAsyncResult"/> that represents response to a call.
	*/
	public final IAsyncResult beginMoveMessage(String uniqueId, String folderName, boolean commitDeletions, AsyncCallback callback, Object state) {
		return beginMoveMessage(null, uniqueId, folderName, commitDeletions, callback, state);
	}

	/** 
	 Moves a message to a new location.
	 * @param sequenceNumber Sequence number of the message.
	 * @param folderName Message destination path.
	*/
	public final IAsyncResult beginMoveMessage(int sequenceNumber, String folderName, boolean commitDeletions) {
		return beginMoveMessage(null, sequenceNumber, folderName, commitDeletions, null, null);
	}
}
