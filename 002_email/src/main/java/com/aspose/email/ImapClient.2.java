package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;

/** 
 Represents a client supporting the IMAP (Internet Message Access Protocol) for interacting with a mail server.
 
 IMAP commands are also available as asynchronous methods.
*/
public final class ImapClient extends EmailClient {

	// 
	// <summary>
	// Start asynchronous sending a request to add flags to a message
	// </summary>
	// <param name="conn">Connection to access mailbox; if null, the client itself is used</param>
	// <param name="uniqueId">Message unique id to request modification for</param>
	// <param name="flags">An IMAP message flags to be added for specified message</param>
	// <param name="modSeq">Modification sequence</param>
	// <param name="callback">Asynchronous callback object</param>
	// <param name="state">User state object. Can be null.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAddMessageFlags(IConnection conn, String uniqueId, ImapMessageFlags flags, long modSeq, 
			AsyncCallback callback, Object state) {
		return (conn == null ? new AddMessageFlagsTask(this, flags, 0, modSeq, uniqueId) : new AddMessageFlagsTask(conn, flags, 0, modSeq, uniqueId)).start(callback, state);
	}

	// 
	// <summary>
	// Start asynchronous sending a request to add flags to a message
	// </summary>
	// <param name="conn">Connection to access mailbox; if null, the client itself is used</param>
	// <param name="sequenceNumber">Message sequence number to request modification for</param>
	// <param name="flags">An IMAP message flags to be added for specified message</param>
	// <param name="modSeq">Modification sequence</param>
	// <param name="callback">Asynchronous callback object</param>
	// <param name="state">User state object. Can be null.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAddMessageFlags(IConnection conn, int sequenceNumber, ImapMessageFlags flags, long modSeq, 
			AsyncCallback callback, Object state) {
		return (conn == null ? new AddMessageFlagsTask(this, flags, 0, modSeq, sequenceNumber) : new AddMessageFlagsTask(conn, flags, 0, modSeq, sequenceNumber)).start(callback, state);
	}

	// 
	// <summary>
	// Start asynchronously sending a request to add flags to an interval of messages given by UIDs.
	// </summary>
	// <param name="conn">Connection to access mailbox; if null, the client itself is used</param>
	// <param name="startUid">First message UID to modify.</param>
	// <param name="endUid">Last message UID to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	// <param name="modSeq">Modification sequence</param>
	// <param name="callback">Asynchronous callback object</param>
	// <param name="state">User state object. Can be null.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAddMessageFlags(IConnection conn, String startUid, String endUid, ImapMessageFlags flags, 
			long modSeq, AsyncCallback callback, Object state) {
		return (conn == null ? new AddMessageFlagsTask(this, flags, 0, modSeq, startUid, endUid) : new AddMessageFlagsTask(conn, flags, 0, modSeq, startUid, endUid)).start(callback, state);
	}

	// 
	// <summary>
	// Completes asynchronous request for adding message flags.
	// </summary>
	// <param name="asyncResult">Asynchronous request object</param>
	public final 
	void endAddMessageFlags(IAsyncResult asyncResult) {
		endOperation(asyncResult);
	}

	// 
	// <summary>
	// Adds message flag. Modifies message with this sequence number.
	// </summary>
	// <param name="conn">Connection to use</param>
	// <param name="sequenceNumber">Message sequence number to request modification for</param>
	// <param name="flags">An IMAP message flags to be added for specified message</param>
	public final 
	void addMessageFlags(IConnection conn, int sequenceNumber, ImapMessageFlags flags) {
		endAddMessageFlags(beginAddMessageFlags(conn, sequenceNumber, flags, 0, null, null));
	}

	// 
	// <summary>
	// Adds message flag. Modifies message with this UID.
	// </summary>
	// <param name="conn">Connection to use</param>
	// <param name="uniqueId">Message unique id to request modification for</param>
	// <param name="flags">An IMAP message flags to be added for specified message</param>
	public final 
	void addMessageFlags(IConnection conn, String uniqueId, ImapMessageFlags flags) {
		endAddMessageFlags(beginAddMessageFlags(conn, uniqueId, flags, 0, null, null));
	}

	// 
	// <summary>
	// Adds message flag. Modifies message with this sequence number.
	// </summary>
	// <param name="sequenceNumber">Message sequence number to request modification for</param>
	// <param name="flags">An IMAP message flags to be added for specified message</param>
	public final 
	void addMessageFlags(int sequenceNumber, ImapMessageFlags flags) {
		endAddMessageFlags(beginAddMessageFlags(null, sequenceNumber, flags, 0, null, null));
	}

	// 
	// <summary>
	// Adds message flag. Modifies message with this UID.
	// </summary>
	// <param name="uniqueId">Message unique id to request modification for</param>
	// <param name="flags">An IMAP message flags to be added for specified message</param>
	public final 
	void addMessageFlags(String uniqueId, ImapMessageFlags flags) {
		endAddMessageFlags(beginAddMessageFlags((IConnection) null, uniqueId, flags, 0, 
				null, null));
	}

	// 
	// <summary>
	// Adds message flag. Modifies message with this sequence number.
	// </summary>
	// <param name="conn">Connection to use</param>
	// <param name="sequenceNumber">Message sequence number to request modification for</param>
	// <param name="flags">An IMAP message flags to be added for specified message</param>
	// <param name="modSeq">Modification sequence</param>
	public final 
	void addMessageFlags(IConnection conn, int sequenceNumber, ImapMessageFlags flags, long modSeq) {
		endAddMessageFlags(beginAddMessageFlags(conn, sequenceNumber, flags, modSeq, null, null));
	}

	// 
	// <summary>
	// Adds message flag. Modifies message with this UID.
	// </summary>
	// <param name="conn">Connection to use</param>
	// <param name="uniqueId">Message unique id to request modification for</param>
	// <param name="flags">An IMAP message flags to be added for specified message</param>
	// <param name="modSeq">Modification sequence</param>
	public final 
	void addMessageFlags(IConnection conn, String uniqueId, ImapMessageFlags flags, long modSeq) {
		endAddMessageFlags(beginAddMessageFlags(conn, uniqueId, flags, modSeq, null, null));
	}

	// 
	// <summary>
	// Adds message flag. Modifies message with this sequence number.
	// </summary>
	// <param name="sequenceNumber">Message sequence number to request modification for</param>
	// <param name="flags">An IMAP message flags to be added for specified message</param>
	// <param name="modSeq">Modification sequence</param>
	public final 
	void addMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modSeq) {
		endAddMessageFlags(beginAddMessageFlags(null, sequenceNumber, flags, modSeq, null, null));
	}

	// 
	// <summary>
	// Adds message flag. Modifies message with this UID.
	// </summary>
	// <param name="uniqueId">Message unique id to request modification for</param>
	// <param name="flags">An IMAP message flags to be added for specified message</param>
	// <param name="modSeq">Modification sequence</param>
	public final 
	void addMessageFlags(String uniqueId, ImapMessageFlags flags, long modSeq) {
		endAddMessageFlags(beginAddMessageFlags((IConnection) null, uniqueId, flags, modSeq, 
				null, null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages with UIDs in the given interval.
	// </summary>
	// <param name="startUid">First message UID to modify.</param>
	// <param name="endUid">Last message UID to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	public final 
	void addMessageFlags(String startUid, String endUid, ImapMessageFlags flags) {
		endAddMessageFlags(beginAddMessageFlags(null, startUid, endUid, flags, 0, null, 
				null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages with sequence numbers in the given interval.
	// </summary>
	// <param name="startSequence">First message sequence number to modify.</param>
	// <param name="endSequence">Last message sequence number to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	public final 
	void addMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags) {
		endAddMessageFlags(beginAddMessageFlags(null, startSequence, endSequence, 
				flags, 0, null, null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages with UIDs in the given interval.
	// </summary>
	// <param name="conn">Connection to use.</param>
	// <param name="startUid">First message UID to modify.</param>
	// <param name="endUid">Last message UID to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	public final 
	void addMessageFlags(IConnection conn, String startUid, String endUid, ImapMessageFlags flags) {
		endAddMessageFlags(beginAddMessageFlags(conn, startUid, endUid, flags, 0, null, 
				null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages with sequence numbers in the given interval.
	// </summary>
	// <param name="conn">Connection to use.</param>
	// <param name="startSequence">First message sequence number to modify.</param>
	// <param name="endSequence">Last message sequence number to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	public final 
	void addMessageFlags(IConnection conn, int startSequence, int endSequence, ImapMessageFlags flags) {
		endAddMessageFlags(beginAddMessageFlags(conn, startSequence, endSequence, 
				flags, 0, null, null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages with UIDs in the given interval.
	// </summary>
	// <param name="startUid">First message UID to modify.</param>
	// <param name="endUid">Last message UID to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	// <param name="modSeq">Modification sequence</param>
	public final 
	void addMessageFlags(String startUid, String endUid, ImapMessageFlags flags, long modSeq) {
		endAddMessageFlags(beginAddMessageFlags(null, startUid, endUid, flags, modSeq, 
				null, null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages with sequence numbers in the given interval.
	// </summary>
	// <param name="startSequence">First message sequence number to modify.</param>
	// <param name="endSequence">Last message sequence number to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	// <param name="modSeq">Modification sequence</param>
	public final 
	void addMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, long modSeq) {
		endAddMessageFlags(beginAddMessageFlags(null, startSequence, endSequence, 
				flags, modSeq, null, null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages with UIDs in the given interval.
	// </summary>
	// <param name="conn">Connection to use.</param>
	// <param name="startUid">First message UID to modify.</param>
	// <param name="endUid">Last message UID to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	// <param name="modSeq">Modification sequence</param>
	public final 
	void addMessageFlags(IConnection conn, String startUid, String endUid, ImapMessageFlags flags, long modSeq) {
		endAddMessageFlags(beginAddMessageFlags(conn, startUid, endUid, flags, modSeq, 
				null, null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages with sequence numbers in the given interval.
	// </summary>
	// <param name="conn">Connection to use.</param>
	// <param name="startSequence">First message sequence number to modify.</param>
	// <param name="endSequence">Last message sequence number to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	// <param name="modSeq">Modification sequence</param>
	public final 
	void addMessageFlags(IConnection conn, int startSequence, int endSequence, 
			ImapMessageFlags flags, long modSeq) {
		endAddMessageFlags(beginAddMessageFlags(conn, startSequence, endSequence, 
				flags, modSeq, null, null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages with specified UIDs collection.
	// </summary>
	// <param name="list">List of messages UIDs to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	public final 
	void addMessageFlagsByUids(Iterable<String> list, ImapMessageFlags flags) {
		endAddMessageFlags(beginAddMessageFlagsByUids(null, list, flags, 0, null, 
				null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages with specified sequence numbers collection.
	// </summary>
	// <param name="list">List of messages sequences numbers to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	public final 
	void addMessageFlagsBySequences(Iterable<Integer> list, ImapMessageFlags flags) {
		endAddMessageFlags(beginAddMessageFlagsBySequences(null, list, flags, 0, null, 
				null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages with specified UIDs collection.
	// </summary>
	// <param name="conn">Connection to use.</param>
	// <param name="list">List of messages UIDs to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	public final 
	void addMessageFlagsByUids(IConnection conn, Iterable<String> list, ImapMessageFlags flags) {
		endAddMessageFlags(beginAddMessageFlagsByUids(conn, list, flags, 0, null, 
				null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages with specified sequence numbers collection.
	// </summary>
	// <param name="conn">Connection to use.</param>
	// <param name="list">List of messages sequences numbers to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	public final 
	void addMessageFlagsBySequences(IConnection conn, Iterable<Integer> list, ImapMessageFlags flags) {
		endAddMessageFlags(beginAddMessageFlagsBySequences(conn, list, flags, 0, null, 
				null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages with specified UIDs collection.
	// </summary>
	// <param name="list">List of messages UIDs to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	// <param name="modSeq">Modification sequence</param>
	public final 
	void addMessageFlagsByUids(Iterable<String> list, ImapMessageFlags flags, long modSeq) {
		endAddMessageFlags(beginAddMessageFlagsByUids(null, list, flags, modSeq, null, 
				null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages with specified sequence numbers collection.
	// </summary>
	// <param name="list">List of messages sequences numbers to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	// <param name="modSeq">Modification sequence</param>
	public final 
	void addMessageFlagsBySequences(Iterable<Integer> list, ImapMessageFlags flags, long modSeq) {
		endAddMessageFlags(beginAddMessageFlagsBySequences(null, list, flags, modSeq, null, 
				null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages with specified UIDs collection.
	// </summary>
	// <param name="conn">Connection to use.</param>
	// <param name="list">List of messages UIDs to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	// <param name="modSeq">Modification sequence</param>
	public final 
	void addMessageFlagsByUids(IConnection conn, Iterable<String> list, ImapMessageFlags flags, long modSeq) {
		endAddMessageFlags(beginAddMessageFlagsByUids(conn, list, flags, modSeq, null, 
				null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages with specified sequence numbers collection.
	// </summary>
	// <param name="conn">Connection to use.</param>
	// <param name="list">List of messages sequences numbers to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	// <param name="modSeq">Modification sequence</param>
	public final 
	void addMessageFlagsBySequences(IConnection conn, Iterable<Integer> list, ImapMessageFlags flags, long modSeq) {
		endAddMessageFlags(beginAddMessageFlagsBySequences(conn, list, flags, modSeq, 
				null, null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages given by the message info collection.
	// </summary>
	// <param name="list">Collection of messages to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	public final 
	void addMessageFlags(Iterable<ImapMessageInfo> list, ImapMessageFlags flags) {
		endAddMessageFlags(beginAddMessageFlags(null, list, flags, 0, null, null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages given by the message info collection.
	// </summary>
	// <param name="conn">Connection to use.</param>
	// <param name="list">Collection of messages to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	public final 
	void addMessageFlags(IConnection conn, Iterable<ImapMessageInfo> list, ImapMessageFlags flags) {
		endAddMessageFlags(beginAddMessageFlags(conn, list, flags, 0, null, null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages given by the message info collection.
	// </summary>
	// <param name="list">Collection of messages to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	// <param name="modSeq">Modification sequence</param>
	public final 
	void addMessageFlags(Iterable<ImapMessageInfo> list, ImapMessageFlags flags, long modSeq) {
		endAddMessageFlags(beginAddMessageFlags(null, list, flags, modSeq, null, null));
	}

	// 
	// <summary>
	// Add flags for specified messages. Modifies messages given by the message info collection.
	// </summary>
	// <param name="conn">Connection to use.</param>
	// <param name="list">Collection of messages to modify.</param>
	// <param name="flags">An IMAP message flags to be added for specified messages.</param>
	// <param name="modSeq">Modification sequence</param>
	public final 
	void addMessageFlags(IConnection conn, Iterable<ImapMessageInfo> list, ImapMessageFlags flags, long modSeq) {
		endAddMessageFlags(beginAddMessageFlags(conn, list, flags, modSeq, null, null));
	}

	// 
	// <summary>
	// Asynchronous request. Appends message to server.
	// </summary>
	// <param name="connection">Connection to use</param>
	// <param name="fileName">EML message to append</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessage(IConnection connection, String fileName) {
		return beginAppendMessage(connection, null, fileName, null, null);
	}

	// 
	// <summary>
	// Asynchronous request. Appends message to server.
	// </summary>
	// <param name="connection">Connection to use</param>
	// <param name="folder">Folder to append message to</param>
	// <param name="fileName">EML message to append</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessage(IConnection connection, String folder, String fileName) {
		return beginAppendMessage(connection, folder, fileName, null, null);
	}

	// 
	// <summary>
	// Asynchronous request. Appends message to server.
	// </summary>
	// <param name="connection">Connection to use</param>
	// <param name="folder">Folder to append message to</param>
	// <param name="fileName">EML message to append</param>
	// <param name="callback">Asynchronous callback object</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessage(IConnection connection, String folder, String fileName, AsyncCallback callback) {
		return beginAppendMessage(connection, folder, fileName, callback, null);
	}

	// 
	// <summary>
	// Asynchronous request. Appends message to server.
	// </summary>
	// <param name="conn">Connection to use; if null, the client itself is used</param>
	// <param name="folder">Folder to append message to</param>
	// <param name="fileName">EML message to append</param>
	// <param name="callback">Asynchronous callback object</param>
	// <param name="state">User state object. Can be null.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessage(IConnection conn, String folder, String fileName, AsyncCallback callback, 
			Object state) {
		if (StringHelper.isNullOrEmpty(fileName)) throw new 
				AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
		com.aspose.email.system.collections.generic.List<String> files = new com.aspose.email.system.collections.generic.List<String>();
		files.add(fileName);
		return (conn == null ? new AppendMessagesTask(this, folder, files, true) : new AppendMessagesTask(conn, folder, files, true)).start(callback, state);
	}

	// 
	// <summary>
	// Asynchronous request. Appends message to server.
	// </summary>
	// <param name="connection">Connection to use</param>
	// <param name="mailMessage">Message to append</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessage(IConnection connection, MailMessage mailMessage) {
		return beginAppendMessage(connection, null, mailMessage, null, null);
	}

	// 
	// <summary>
	// Asynchronous request. Appends message to server.
	// </summary>
	// <param name="connection">Connection to use</param>
	// <param name="folder">Folder to append message to</param>
	// <param name="mailMessage">Message to append</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessage(IConnection connection, String folder, MailMessage mailMessage) {
		return beginAppendMessage(connection, folder, mailMessage, null, null);
	}

	// 
	// <summary>
	// Asynchronous request. Appends message to server.
	// </summary>
	// <param name="connection">Connection to use</param>
	// <param name="folder">Folder to append message to</param>
	// <param name="mailMessage">Message to append</param>
	// <param name="callback">Asynchronous callback object</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessage(IConnection connection, String folder, MailMessage mailMessage, AsyncCallback callback) {
		return beginAppendMessage(connection, folder, mailMessage, callback, null);
	}

	// 
	// <summary>
	// Asynchronous request. Appends message to server.
	// </summary>
	// <param name="conn">Connection to use; if null, the client itself is used</param>
	// <param name="folder">Folder to append message to</param>
	// <param name="mailMessage">Message to append</param>
	// <param name="callback">Asynchronous callback object</param>
	// <param name="state">User state object. Can be null.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessage(IConnection conn, String folder, MailMessage mailMessage, AsyncCallback callback, 
			Object state) {
		if (mailMessage == null) throw new 
				AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
		com.aspose.email.system.collections.generic.List<MailMessage> list = new com.aspose.email.system.collections.generic.List<MailMessage>();
		list.add(mailMessage);
		return (conn == null ? new AppendMessagesTask(this, folder, list, 1) : new AppendMessagesTask(conn, folder, list, 1)).start(callback, state);
	}

	// 
	// <summary>
	// Asynchronous request. Appends message to server.
	// </summary>
	// <param name="fileName">EML message to append</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessage(String fileName) {
		return beginAppendMessage(null, null, fileName, null, null);
	}

	// 
	// <summary>
	// Asynchronous request. Appends message to server.
	// </summary>
	// <param name="folder">Folder to append message to</param>
	// <param name="fileName">EML message to append</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessage(String folder, String fileName) {
		return beginAppendMessage(null, folder, fileName, null, null);
	}

	// 
	// <summary>
	// Asynchronous request. Appends message to server.
	// </summary>
	// <param name="folder">Folder to append message to</param>
	// <param name="fileName">EML message to append</param>
	// <param name="callback">Asynchronous callback object</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessage(String folder, String fileName, AsyncCallback callback) {
		return beginAppendMessage(null, folder, fileName, callback, null);
	}

	// 
	// <summary>
	// Asynchronous request. Appends message to server.
	// </summary>
	// <param name="folder">Folder to append message to</param>
	// <param name="fileName">EML message to append</param>
	// <param name="callback">Asynchronous callback object</param>
	// <param name="state">User state object. Can be null.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessage(String folder, String fileName, AsyncCallback callback, Object state) {
		return beginAppendMessage(null, folder, fileName, callback, state);
	}

	// 
	// <summary>
	// Asynchronous request. Appends message to server.
	// </summary>
	// <param name="mailMessage">Message to append</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessage(MailMessage mailMessage) {
		return beginAppendMessage(null, null, mailMessage, null, null);
	}

	// 
	// <summary>
	// Asynchronous request. Appends message to server.
	// </summary>
	// <param name="folder">Folder to append message to</param>
	// <param name="mailMessage">Message to append</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessage(String folder, MailMessage mailMessage) {
		return beginAppendMessage(null, folder, mailMessage, null, null);
	}

	// 
	// <summary>
	// Asynchronous request. Appends message to server.
	// </summary>
	// <param name="folder">Folder to append message to</param>
	// <param name="mailMessage">Message to append</param>
	// <param name="callback">Asynchronous callback object</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessage(String folder, MailMessage mailMessage, AsyncCallback callback) {
		return beginAppendMessage(null, folder, mailMessage, callback, null);
	}

	// 
	// <summary>
	// Asynchronous request. Appends message to server.
	// </summary>
	// <param name="folder">Folder to append message to</param>
	// <param name="mailMessage">Message to append</param>
	// <param name="callback">Asynchronous callback object</param>
	// <param name="state">User state object. Can be null.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessage(String folder, MailMessage mailMessage, AsyncCallback callback, Object state) {
		return beginAppendMessage(null, folder, mailMessage, callback, state);
	}

	// 
	// <summary>
	// Completes asynchronous request for one message appending
	// </summary>
	// <param name="asyncResult">Asynchronous request object</param>
	// <returns>UID of just appended message on server</returns>
	public final 
	String endAppendMessage(IAsyncResult asyncResult) {
		AppendMessagesResult result = ((AppendMessagesResult) endOperation(asyncResult));
		Dictionary.Enumerator enumerator = result.getSucceeded().iterator();
		if (enumerator.hasNext()) {
			return (String) enumerator.next().getValue();
		}
		throw new ImapException("Unexpected value is discovered");
	}

	// 
	// <summary>
	// Appends message to server.
	// </summary>
	// <param name="connection">Connection to use</param>
	// <param name="mailMessage">Message to append</param>
	// <returns>UID of just appended message on server</returns>
	public final 
	String appendMessage(IConnection connection, MailMessage mailMessage) {
		return endAppendMessage(beginAppendMessage(connection, mailMessage));
	}

	// 
	// <summary>
	// Appends message to server.
	// </summary>
	// <param name="connection">Connection to use</param>
	// <param name="folder">Name of folder to append message to</param>
	// <param name="mailMessage">Message to append</param>
	// <returns>UID of just appended message on server</returns>
	public final 
	String appendMessage(IConnection connection, String folder, MailMessage mailMessage) {
		return endAppendMessage(beginAppendMessage(connection, folder, mailMessage, null, 
				null));
	}

	// 
	// <summary>
	// Appends message to server.
	// </summary>
	// <param name="connection">Connection to use</param>
	// <param name="fileName">EML message to append</param>
	// <returns>UID of just appended message on server</returns>
	public final 
	String appendMessage(IConnection connection, String fileName) {
		return endAppendMessage(beginAppendMessage(connection, fileName));
	}

	// 
	// <summary>
	// Appends message to server.
	// </summary>
	// <param name="connection">Connection to use</param>
	// <param name="folder">Folder to append message to</param>
	// <param name="fileName">EML message to append</param>
	// <returns>UID of just appended message on server</returns>
	public final 
	String appendMessage(IConnection connection, String folder, String fileName) {
		return endAppendMessage(beginAppendMessage(connection, folder, fileName, null, null));
	}

	// 
	// <summary>
	// Appends message to server.
	// </summary>
	// <param name="mailMessage">Message to append</param>
	// <returns>UID of just appended message on server</returns>
	public final 
	String appendMessage(MailMessage mailMessage) {
		return endAppendMessage(beginAppendMessage(mailMessage));
	}

	// 
	// <summary>
	// Appends message to server.
	// </summary>
	// <param name="folder">Name of folder to append message to</param>
	// <param name="mailMessage">Message to append</param>
	// <returns>UID of just appended message on server</returns>
	public final 
	String appendMessage(String folder, MailMessage mailMessage) {
		return endAppendMessage(beginAppendMessage(folder, mailMessage, null, null));
	}

	// 
	// <summary>
	// Appends message to server.
	// </summary>
	// <param name="fileName">EML message to append</param>
	// <returns>UID of just appended message on server</returns>
	public final 
	String appendMessage(String fileName) {
		return endAppendMessage(beginAppendMessage(fileName));
	}

	// 
	// <summary>
	// Appends message to server.
	// </summary>
	// <param name="folder">Folder to append message to</param>
	// <param name="fileName">EML message to append</param>
	// <returns>UID of just appended message on server</returns>
	public final 
	String appendMessage(String folder, String fileName) {
		return endAppendMessage(beginAppendMessage(folder, fileName, null, null));
	}

	// 
	// <summary>
	// Start asynchronous sending a request for appending messages to the server.
	// </summary>
	// <param name="connection">Connection to use</param>
	// <param name="fileNames">Collection of paths to messages' EML files stored locally to append.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessagesByName(IConnection connection, Iterable<String> fileNames) {
		return beginAppendMessagesByName(connection, null, fileNames, null, null);
	}

	// 
	// <summary>
	// Start asynchronous sending a request for appending messages to the server.
	// </summary>
	// <param name="connection">Connection to use</param>
	// <param name="folder">Folder to append messages to.</param>
	// <param name="fileNames">Collection of paths to messages' EML files stored locally to append.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessagesByName(IConnection connection, String folder, Iterable<String> fileNames) {
		return beginAppendMessagesByName(connection, folder, fileNames, null, null);
	}

	// 
	// <summary>
	// Start asynchronous sending a request for appending messages to the server.
	// </summary>
	// <param name="connection">Connection to use</param>
	// <param name="folder">Folder to append messages to.</param>
	// <param name="fileNames">Collection of paths to messages' EML files stored locally to append.</param>
	// <param name="callback">Asynchronous callback object</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessagesByName(IConnection connection, String folder, Iterable<String> fileNames, 
			AsyncCallback callback) {
		return beginAppendMessagesByName(connection, folder, fileNames, callback, null);
	}

	// 
	// <summary>
	// Start asynchronous sending a request for appending messages to the server.
	// </summary>
	// <param name="conn">Connection to use; if null, the client itself is used</param>
	// <param name="folder">Folder to append messages to.</param>
	// <param name="fileNames">Collection of paths to messages' EML files stored locally to append.</param>
	// <param name="callback">Asynchronous callback object</param>
	// <param name="state">User state object. Can be null.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessagesByName(IConnection conn, String folder, Iterable<String> fileNames, AsyncCallback callback, 
			Object state) {
		if (fileNames == null) throw new 
				AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
		return (conn == null ? new AppendMessagesTask(this, folder, fileNames, true) : new AppendMessagesTask(conn, folder, fileNames, true)).start(callback, state);
	}

	// 
	// <summary>
	// Start asynchronous sending a request for appending messages to the server.
	// </summary>
	// <param name="connection">Connection to use</param>
	// <param name="messages">Collection of MailMessages to append to the server.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessages(IConnection connection, Iterable<MailMessage> messages) {
		return beginAppendMessages(connection, null, messages, null, null);
	}

	// 
	// <summary>
	// Start asynchronous sending a request for appending messages to the server.
	// </summary>
	// <param name="connection">Connection to use</param>
	// <param name="folder">Folder to append messages to.</param>
	// <param name="messages">Collection of MailMessages to append to the server.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessages(IConnection connection, String folder, Iterable<MailMessage> messages) {
		return beginAppendMessages(connection, folder, messages, null, null);
	}

	// 
	// <summary>
	// Start asynchronous sending a request for appending messages to the server.
	// </summary>
	// <param name="connection">Connection to use</param>
	// <param name="folder">Folder to append messages to.</param>
	// <param name="messages">Collection of MailMessages to append to the server.</param>
	// <param name="callback">Asynchronous callback object</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessages(IConnection connection, String folder, Iterable<MailMessage> messages, 
			AsyncCallback callback) {
		return beginAppendMessages(connection, folder, messages, callback, null);
	}

	// 
	// <summary>
	// Start asynchronous sending a request for appending messages to the server.
	// </summary>
	// <param name="conn">Connection to use; if null, the client itself is used</param>
	// <param name="folder">Folder to append messages to.</param>
	// <param name="messages">Collection of MailMessages to append to the server.</param>
	// <param name="callback">Asynchronous callback object</param>
	// <param name="state">User state object. Can be null.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessages(IConnection conn, String folder, Iterable<MailMessage> messages, AsyncCallback callback, 
			Object state) {
		if (messages == null) throw new 
				AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
		return (conn == null ? new AppendMessagesTask(this, folder, messages, 1) : new AppendMessagesTask(conn, folder, messages, 1)).start(callback, state);
	}

	// 
	// <summary>
	// Start asynchronous sending a request for appending messages to the server.
	// </summary>
	// <param name="fileNames">Collection of paths to messages' EML files stored locally to append.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessagesByName(Iterable<String> fileNames) {
		return beginAppendMessagesByName(null, null, fileNames, null, null);
	}

	// 
	// <summary>
	// Start asynchronous sending a request for appending messages to the server.
	// </summary>
	// <param name="folder">Folder to append messages to.</param>
	// <param name="fileNames">Collection of paths to messages' EML files stored locally to append.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessagesByName(String folder, Iterable<String> fileNames) {
		return beginAppendMessagesByName(null, folder, fileNames, null, null);
	}

	// 
	// <summary>
	// Start asynchronous sending a request for appending messages to the server.
	// </summary>
	// <param name="folder">Folder to append messages to.</param>
	// <param name="fileNames">Collection of paths to messages' EML files stored locally to append.</param>
	// <param name="callback">Asynchronous callback object</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessagesByName(String folder, Iterable<String> fileNames, AsyncCallback callback) {
		return beginAppendMessagesByName(null, folder, fileNames, callback, null);
	}

	// 
	// <summary>
	// Start asynchronous sending a request for appending messages to the server.
	// </summary>
	// <param name="folder">Folder to append messages to.</param>
	// <param name="fileNames">Collection of paths to messages' EML files stored locally to append.</param>
	// <param name="callback">Asynchronous callback object</param>
	// <param name="state">User state object. Can be null.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessagesByName(String folder, Iterable<String> fileNames, AsyncCallback callback, 
			Object state) {
		return beginAppendMessagesByName(null, folder, fileNames, callback, state);
	}

	// 
	// <summary>
	// Start asynchronous sending a request for appending messages to the server.
	// </summary>
	// <param name="messages">Collection of MailMessages to append to the server.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessages(Iterable<MailMessage> messages) {
		return beginAppendMessages(null, null, messages, null, null);
	}

	// 
	// <summary>
	// Start asynchronous sending a request for appending messages to the server.
	// </summary>
	// <param name="folder">Folder to append messages to.</param>
	// <param name="messages">Collection of MailMessages to append to the server.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessages(String folder, Iterable<MailMessage> messages) {
		return beginAppendMessages(null, folder, messages, null, null);
	}

	// 
	// <summary>
	// Start asynchronous sending a request for appending messages to the server.
	// </summary>
	// <param name="folder">Folder to append messages to.</param>
	// <param name="messages">Collection of MailMessages to append to the server.</param>
	// <param name="callback">Asynchronous callback object</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessages(String folder, Iterable<MailMessage> messages, AsyncCallback callback) {
		return beginAppendMessages(null, folder, messages, callback, null);
	}

	// 
	// <summary>
	// Start asynchronous sending a request for appending messages to the server.
	// </summary>
	// <param name="folder">Folder to append messages to.</param>
	// <param name="messages">Collection of MailMessages to append to the server.</param>
	// <param name="callback">Asynchronous callback object</param>
	// <param name="state">User state object. Can be null.</param>
	// <returns>Asynchronous request object</returns>
	public final 
	IAsyncResult beginAppendMessages(String folder, Iterable<MailMessage> messages, AsyncCallback callback, 
			Object state) {
		return beginAppendMessages(null, folder, messages, callback, state);
	}

	// 
	// <summary>
	// Completes asynchronous operation of appending messages to the server.
	// </summary>
	// <param name="asyncResult">Asynchronous request object</param>
	// <returns>Result of the append operation.</returns>
	public final 
	AppendMessagesResult endAppendMessages(IAsyncResult asyncResult) {
		return ((AppendMessagesResult) endOperation(asyncResult));
	}

	// 
	// <summary>
	// Appends messages to the server.
	// </summary>
	// <param name="connection">Connection to use</param>
	// <param name="messages">Collection of MailMessages to append to the server.</param>
	// <returns>Result of the append operation.</returns>
	public final 
	AppendMessagesResult appendMessages(IConnection connection, Iterable<MailMessage> messages) {
		return endAppendMessages(beginAppendMessages(connection, messages));
	}

	// 
	// <summary>
	// Appends messages to the server.
	// </summary>
	// <param name="connection">Connection to use</param>
	// <param name="folder">Folder to append messages to</param>
	// <param name="messages">Collection of MailMessages to append to the server.</param>
	// <returns>Result of the append operation.</returns>
	public final 
	AppendMessagesResult appendMessages(IConnection connection, String folder, Iterable<MailMessage> messages) {
		return endAppendMessages(beginAppendMessages(connection, folder, messages, null, null));
	}

	// 
	// <summary>
	// Appends messages to the server.
	// </summary>
	// <param name="messages">Collection of MailMessages to append to the server.</param>
	// <returns>Result of the append operation.</returns>
	public final 
	AppendMessagesResult appendMessages(Iterable<MailMessage> messages) {
		return endAppendMessages(beginAppendMessages(messages));
	}

	// 
	// <summary>
	// Appends messages to the server.
	// </summary>
	// <param name="folder">Folder to append messages to</param>
	// <param name="messages">Collection of MailMessages to append to the server.</param>
	// <returns>Result of the append operation.</returns>
	public final 
	AppendMessagesResult appendMessages(String folder, Iterable<MailMessage> messages) {
		return endAppendMessages(beginAppendMessages(folder, messages, null, null));
	}

	// 
	// <summary>
	// Start asynchronous backup operation.
	// </summary>
	// <param name="conn">Connection to use.</param>
	// <param name="list">List of folders to backup</param>
	// <param name="fileName">Storage file name to save backed up messages into.</param>
	// <param name="options">Backup settings.</param>
	// <returns>Asynchronous operation object</returns>
	public final 
	IAsyncResult beginBackup(IConnection conn, ImapFolderInfoCollection list, String fileName, BackupSettings options) {
		return beginBackup(conn, list, fileName, options, null, null);
	}

	// 
	// <summary>
	// Start asynchronous backup operation.
	// </summary>
	// <param name="conn">Connection to use.</param>
	// <param name="list">List of folders to backup</param>
	// <param name="fileName">Storage file name to save backed up messages into.</param>
	// <param name="options">Backup settings.</param>
	// <param name="callback">Asynchronous callback object</param>
	// <returns>Asynchronous operation object</returns>
	public final 
	IAsyncResult beginBackup(IConnection conn, ImapFolderInfoCollection list, String fileName, BackupSettings options, 
			AsyncCallback callback) {
		return beginBackup(conn, list, fileName, options, callback, null);
	}

	// 
	// <summary>
	// Start asynchronous backup operation.
	// </summary>
	// <param name="conn">Connection to use; if null, the client itself is used.</param>
	// <param name="list">List of folders to backup</param>
	// <param name="fileName">Storage file name to save backed up messages into.</param>
	// <param name="options">Backup settings.</param>
	// <param name="callback">Asynchronous callback object</param>
	// <param name="state">User state object. Can be null.</param>
	// <returns>Asynchronous operation object</returns>
	public final 
	IAsyncResult beginBackup(IConnection conn, ImapFolderInfoCollection list, String fileName, BackupSettings options, 
			AsyncCallback callback, Object state) {
		if (StringHelper.isNullOrEmpty(fileName)) throw new 
			AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		return (conn == null ? new BackupTask(this, list, PersonalStorage.create(fileName, 0), true, options) : new BackupTask(conn, list, PersonalStorage.create(fileName, 0), true, options)).start(callback, state);
	}

	// 
	// <summary>
	// Start asynchronous backup operation.
	// </summary>
	// <param name="connection">Connection to use.</param>
	// <param name="folders">List of folders to backup</param>
	// <param name="destinationStream">Stream to save backed up messages to</param>
	// <param name="options">Backup settings.</param>
	// <returns>Asynchronous operation object</returns>
	public final 
	IAsyncResult beginBackup(final IConnection connection, final ImapFolderInfoCollection folders, OutputStream 
			destinationStream, final BackupSettings options) {
		final IAsyncResult[] result = new IAsyncResult[1];
		{
			com.aspose.email.internal.streams.StreamAction action = new com.aspose.email.internal.streams.StreamAction(destinationStream) {
				@Override
				public void invoke(Stream stream) {
					result[0] = startBackup(connection, folders, stream, options);
				}
			};

			com.aspose.email.internal.streams.StreamActionRunner.run(action);
		}
		return result[0];
	}

	IAsyncResult startBackup(IConnection connection, ImapFolderInfoCollection collection, Stream stream, BackupSettings settings) {
		return startBackup(connection, collection, stream, settings, null, null);
	}

	// 
	// <summary>
	// Start asynchronous backup operation.
	// </summary>
	// <param name="connection">Connection to use.</param>
	// <param name="folders">List of folders to backup</param>
	// <param name="destinationStream">Stream to save backed up messages to</param>
	// <param name="options">Backup settings.</param>
	// <param name="callback">Asynchronous callback object</param>
	// <returns>Asynchronous operation object</returns>
	public final 
	IAsyncResult beginBackup(final IConnection connection, final ImapFolderInfoCollection folders, OutputStream 
			destinationStream, final BackupSettings options, final AsyncCallback callback) {
		final IAsyncResult[] result = new IAsyncResult[1];
		{
			com.aspose.email.internal.streams.StreamAction action = new com.aspose.email.internal.streams.StreamAction(destinationStream) {
				@Override
				public void invoke(Stream stream) {
					result[0] = startBackup(connection, folders, stream, options, callback);
				}
			};

			com.aspose.email.internal.streams.StreamActionRunner.run(action);
		}
		return result[0];
	}

	IAsyncResult startBackup(IConnection connection, ImapFolderInfoCollection collection, Stream stream, BackupSettings settings, 
			AsyncCallback callback) {
		return startBackup(connection, collection, stream, settings, callback, null);
	}

	// 
	// <summary>
	// Start asynchronous backup operation.
	// </summary>
	// <param name="connection">Connection to use.</param>
	// <param name="folders">List of folders to backup</param>
	// <param name="destinationStream">Stream to save backed up messages into</param>
	// <param name="options">Backup settings.</param>
	// <param name="callback">Asynchronous callback object</param>
	// <param name="state">User state object. Can be null.</param>
	// <returns>Asynchronous operation object</returns>
	public final 
	IAsyncResult beginBackup(final IConnection connection, final ImapFolderInfoCollection folders, OutputStream 
			destinationStream, final BackupSettings options, final AsyncCallback callback, final Object state) {
		final IAsyncResult[] result = new IAsyncResult[1];
		{
			com.aspose.email.internal.streams.StreamAction action = new com.aspose.email.internal.streams.StreamAction(destinationStream) {
				@Override
				public void invoke(Stream stream) {
					result[0] = startBackup(connection, folders, stream, options, callback, state);
				}
			};

			com.aspose.email.internal.streams.StreamActionRunner.run(action);
		}
		return result[0];
	}

	// Backs up the folders into a new personal storage created on the writable stream.
	IAsyncResult startBackup(IConnection connection, ImapFolderInfoCollection collection, Stream stream, BackupSettings settings, 
			AsyncCallback callback, Object state) {
		if (collection == null) throw new 
				AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (stream == null) throw new 
				AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (!stream.canWrite()) throw new 
				NotSupportedException(StringDecoder.decode(new byte[]{}));
		PersonalStorage storage = PersonalStorage.create(stream, 0, true);
		return (connection == null ? new BackupTask(this, collection, storage, true, settings) : new BackupTask(connection, collection, storage, true, settings)).start(callback, state);
	}

	// 
	// <summary>
	// Start asynchronous backup operation.
	// </summary>
	// <param name="list">List of folders to backup</param>
	// <param name="fileName">Storage file name to save backed up messages into.</param>
	// <param name="options">Backup settings.</param>
	// <returns>Asynchronous operation object</returns>
	public final 
	IAsyncResult beginBackup(ImapFolderInfoCollection list, String fileName, BackupSettings options) {
		return beginBackup(list, fileName, options, null, null);
	}

}
