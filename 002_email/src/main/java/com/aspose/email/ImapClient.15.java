package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.streams.StreamActionRunner;
import com.aspose.email.internal.n.FileStreamFactory;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

public final class ImapClient extends EmailClient
{
	
	/// <summary>
	/// Begins the restore for imap.
	/// </summary>
	/// <param name="connection">The connection.</param>
	/// <param name="stream">The stream.</param>
	/// <param name="destinationFolders">The destination folders.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">Called when operation is finished.</param>
	/// <returns>The async result</returns>
	@Deprecated
	IAsyncResult startRestoreFromStream(IConnection connection, Stream stream, ImapFolderInfoCollection destinationFolders, 
		int settings, AsyncCallback callback)
	{
		return startRestoreFromStream(connection, stream, destinationFolders, settings, callback, null);
	}

	/// <summary>
	/// Restores the messages from personal storage to IMAP Account asynchronously.
	/// </summary>
	/// <param name="connection">A connection object.</param>
	/// <param name="stream">The stream contains pst data.</param>
	/// <param name="destinationFolders">A list of destination folders of restored messages.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The operation callback.</param>
	/// <param name="state">The operation state.</param>
	/// <returns>The async result</returns>
	@Deprecated
	public IAsyncResult beginRestore(IConnection connection, java.io.InputStream stream,
		ImapFolderInfoCollection destinationFolders, int settings, AsyncCallback callback, Object state)
	{
		return startRestoreFromStream(connection, Stream.fromJava(stream), destinationFolders, 
				settings, callback, state);
	}

	
	/// <summary>
	/// Begins the restore.
	/// </summary>
	/// <param name="connection">The connection.</param>
	/// <param name="stream">The stream.</param>
	/// <param name="destinationFolders">The destination folders.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The callback.</param>
	/// <param name="state">The state.</param>
	/// <returns>The async result.</returns>
	@Deprecated
	IAsyncResult startRestoreFromStream(IConnection connection, Stream stream, ImapFolderInfoCollection destinationFolders, 
		int settings, AsyncCallback callback, Object state)
	{
		if (stream == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (!stream.canRead()) throw new NotSupportedException(StringDecoder.decode(new byte[]{}));

		PersonalStorage pst = com.aspose.email.PersonalStorage
				.openStream(stream, false);
		ImapRestoreSettings ir = ImapRestoreSettings.to_RestoreSettings(settings);
		ir.setFolders(destinationFolders);
		ImapRestoreOperation op = connection == null
			? new ImapRestoreOperation(this, pst, true, ir)
			: new ImapRestoreOperation(connection, pst, true, ir);
			return op.begin(callback, state);
	}

	
	/// <summary>
	/// Restores the messages to IMAP Account.
	/// </summary>
	/// <param name="connection">A connection object.</param>
	/// <param name="pst">The personal storage.</param>
	/// <param name="destinationFolders">A list of destination folders of restored messages.</param>
	/// <param name="settings">The settings.</param>
	@Deprecated
	public IAsyncResult beginRestore(IConnection connection, PersonalStorage pst, ImapFolderInfoCollection destinationFolders, int settings)
	{
		return beginRestore(connection, pst, destinationFolders, settings, null, null);
	}

	
	/// <summary>
	/// Restores the messages to IMAP Account.
	/// </summary>
	/// <param name="connection">A connection object.</param>
	/// <param name="pst">The personal storage.</param>
	/// <param name="destinationFolders">A list of destination folders of restored messages.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The operation callback.</param>
	@Deprecated
	public IAsyncResult beginRestore(IConnection connection, PersonalStorage pst, ImapFolderInfoCollection destinationFolders, 
		int settings, AsyncCallback callback)
	{
		return beginRestore(connection, pst, destinationFolders, settings, callback, null);
	}

	
	/// <summary>
	/// Restores the messages from personal storage to IMAP Account asynchronously.
	/// </summary>
	/// <param name="connection">A connection object.</param>
	/// <param name="pst">The personal storage.</param>
	/// <param name="destinationFolders">A list of destination folders of restored messages.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The operation callback.</param>
	/// <param name="state">The operation state.</param>
	@Deprecated
	public IAsyncResult beginRestore(IConnection connection, PersonalStorage pst, ImapFolderInfoCollection destinationFolders,
		int settings, AsyncCallback callback, Object state)
	{
		if (pst == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (destinationFolders == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		ImapRestoreSettings ir = ImapRestoreSettings.to_RestoreSettings(settings);
		ir.setFolders(destinationFolders);
		ImapRestoreOperation op = connection == null
			? new ImapRestoreOperation(this, pst, false, ir)
			: new ImapRestoreOperation(connection, pst, false, ir);
			return op.begin(callback, state);
	}

	
	/// <summary>
	/// Restores the messages to IMAP Account.
	/// </summary>
	/// <param name="pstFileName">A PST file name.</param>
	/// <param name="settings">The settings.</param>
	@Deprecated
	public IAsyncResult beginRestore(String pstFileName, int settings)
	{
		return beginRestore(null, pstFileName, null, settings, null, null);
	}

	
	/// <summary>
	/// Restores the messages to IMAP Account.
	/// </summary>
	/// <param name="pstFileName">A PST file name.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The operation callback.</param>
	@Deprecated
	public IAsyncResult beginRestore(String pstFileName, int settings, AsyncCallback callback)
	{
		return beginRestore(null, pstFileName, null, settings, callback, null);
	}

	
	/// <summary>
	/// Restores the messages to IMAP Account.
	/// </summary>
	/// <param name="pstFileName">A PST file name.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The operation callback.</param>
	/// <param name="state">The operation state.</param>
	@Deprecated
	public IAsyncResult beginRestore(String pstFileName, int settings, AsyncCallback callback, Object state)
	{
		return beginRestore(null, pstFileName, null, settings, callback, state);
	}

	/// <summary>
	/// Begins the restore.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="settings">The settings.</param>
	/// <returns>The async result.</returns>
	@Deprecated
	public IAsyncResult beginRestore(java.io.InputStream stream, int settings)
	{
		return startRestoreFromStream(Stream.fromJava(stream), settings);
	}
	
	/// <summary>
	/// Begins the restore for imap.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="settings">The settings.</param>
	/// <returns>
	/// The async result.
	/// </returns>
	@Deprecated
	IAsyncResult startRestoreFromStream(Stream stream, int settings)
	{
		return startRestoreFromStream(null, stream, null, settings, null, null);
	}

	
	/// <summary>
	/// Begins the restore.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The callback.</param>
	/// <returns>The async result.</returns>
	@Deprecated
	public IAsyncResult beginRestore(java.io.InputStream stream, int settings, AsyncCallback callback)
	{
		return startRestoreFromStream(Stream.fromJava(stream), settings, callback);
	}
	
	/// <summary>
	/// Begins the restore for imap.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The callback.</param>
	/// <returns>
	/// The async result.
	/// </returns>
	@Deprecated
	IAsyncResult startRestoreFromStream(Stream stream, int settings, AsyncCallback callback)
	{
		return startRestoreFromStream(null, stream, null, settings, callback, null);
	}

	/// <summary>
	/// Begins the restore.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The callback.</param>
	/// <param name="state">The state.</param>
	/// <returns>The async result.</returns>
	@Deprecated
	public IAsyncResult beginRestore(java.io.InputStream stream, int settings, AsyncCallback callback, Object state)
	{
		return startRestoreFromStream(Stream.fromJava(stream), settings, callback, state);
	}
	
	/// <summary>
	/// Begins the restore for imap.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The callback.</param>
	/// <param name="state">The state.</param>
	/// <returns>
	/// The async result.
	/// </returns>
	@Deprecated
	IAsyncResult startRestoreFromStream(Stream stream, int settings, AsyncCallback callback, Object state)
	{
		return startRestoreFromStream(null, stream, null, settings, callback, state);
	}

	
	/// <summary>
	/// Restores the messages to IMAP Account.
	/// </summary>
	/// <param name="pst">The personal storage.</param>
	/// <param name="settings">The settings.</param>
	@Deprecated
	public IAsyncResult beginRestore(PersonalStorage pst, int settings)
	{
		return beginRestore(null, pst, null, settings, null, null);
	}

	
	/// <summary>
	/// Restores the messages to IMAP Account.
	/// </summary>
	/// <param name="pst">The personal storage.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The operation callback.</param>
	@Deprecated
	public IAsyncResult beginRestore(PersonalStorage pst, int settings, AsyncCallback callback)
	{
		return beginRestore(null, pst, null, settings, callback, null);
	}

	
	/// <summary>
	/// Restores the messages to IMAP Account.
	/// </summary>
	/// <param name="pst">The personal storage.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The operation callback.</param>
	/// <param name="state">The operation state.</param>
	@Deprecated
	public IAsyncResult beginRestore(PersonalStorage pst, int settings, AsyncCallback callback, Object state)
	{
		return beginRestore(null, pst, null, settings, callback, state);
	}

	
	/// <summary>
	/// Restores the messages to IMAP Account.
	/// </summary>
	/// <param name="pstFileName">A PST file name.</param>
	/// <param name="destinationFolders">A list of destination folders of restored messages.</param>
	/// <param name="settings">The settings.</param>
	@Deprecated
	public IAsyncResult beginRestore(String pstFileName, 
		ImapFolderInfoCollection destinationFolders, int settings)
	{
		return beginRestore(null, pstFileName, destinationFolders, settings, null, null);
	}

	
	/// <summary>
	/// Restores the messages to IMAP Account.
	/// </summary>
	/// <param name="pstFileName">A PST file name.</param>
	/// <param name="destinationFolders">A list of destination folders of restored messages.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The operation callback.</param>
	@Deprecated
	public IAsyncResult beginRestore(String pstFileName, 
		ImapFolderInfoCollection destinationFolders, int settings, AsyncCallback callback)
	{
		return beginRestore(null, pstFileName, destinationFolders, settings, callback, null);
	}

	
	/// <summary>
	/// Restores the messages to IMAP Account.
	/// </summary>
	/// <param name="pstFileName">A PST file name.</param>
	/// <param name="destinationFolders">A list of destination folders of restored messages.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The operation callback.</param>
	/// <param name="state">The operation state.</param>
	@Deprecated
	public IAsyncResult beginRestore(String pstFileName, 
		ImapFolderInfoCollection destinationFolders, int settings, AsyncCallback callback, Object state)
	{
		return beginRestore(null, pstFileName, destinationFolders, settings, callback, state);
	}

	
	/// <summary>
	/// Restores the messages to IMAP Account.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="destinationFolders">A list of destination folders of restored messages.</param>
	/// <param name="settings">The settings.</param>
	@Deprecated
	public IAsyncResult beginRestore(java.io.InputStream stream, ImapFolderInfoCollection destinationFolders, int settings)
	{
		return startRestoreFromStream(Stream.fromJava(stream), destinationFolders, settings);
	}
	
	/// <summary>
	/// Begins the restore for imap.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="destinationFolders">The destination folders.</param>
	/// <param name="settings">The settings.</param>
	/// <returns>
	/// The async result.
	/// </returns>
	@Deprecated
	IAsyncResult startRestoreFromStream(Stream stream, ImapFolderInfoCollection destinationFolders, int settings)
	{
		return startRestoreFromStream(null, stream, destinationFolders, settings, null, null);
	}

	
	/// <summary>
	/// Restores the messages to IMAP Account.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="destinationFolders">A list of destination folders of restored messages.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The operation callback.</param>
	@Deprecated
	public IAsyncResult beginRestore(java.io.InputStream stream, 
		ImapFolderInfoCollection destinationFolders, int settings, AsyncCallback callback)
	{
		return startRestoreFromStream(Stream.fromJava(stream), destinationFolders, settings, callback);
	}
	
	/// <summary>
	/// Begins the restore for imap.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="destinationFolders">The destination folders.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The callback.</param>
	/// <returns>
	/// The async result.
	/// </returns>
	@Deprecated
	IAsyncResult startRestoreFromStream(Stream stream, 
		ImapFolderInfoCollection destinationFolders, int settings, AsyncCallback callback)
	{
		return startRestoreFromStream(null, stream, destinationFolders, settings, callback, null);
	}

	/// <summary>
	/// Restores the messages to IMAP Account.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="destinationFolders">A list of destination folders of restored messages.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The operation callback.</param>
	/// <param name="state">The operation state.</param>
	@Deprecated
	public IAsyncResult beginRestore(java.io.InputStream stream, 
		ImapFolderInfoCollection destinationFolders, int settings, AsyncCallback callback, Object state)
	{
		return startRestoreFromStream(Stream.fromJava(stream), destinationFolders, settings, callback, state);
	}
	
	/// <summary>
	/// Begins the restore for imap.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="destinationFolders">The destination folders.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The callback.</param>
	/// <param name="state">The state.</param>
	/// <returns>The async result.</returns>
	@Deprecated
	IAsyncResult startRestoreFromStream(Stream stream, ImapFolderInfoCollection destinationFolders, int settings, AsyncCallback callback, Object state)
	{
		return startRestoreFromStream(null, stream, destinationFolders, settings, callback, state);
	}

	
	/// <summary>
	/// Restores the messages to IMAP Account.
	/// </summary>
	/// <param name="pst">The personal storage.</param>
	/// <param name="destinationFolders">A list of destination folders of restored messages.</param>
	/// <param name="settings">The settings.</param>
	@Deprecated
	public IAsyncResult beginRestore(PersonalStorage pst, ImapFolderInfoCollection destinationFolders, int settings)
	{
		return beginRestore(null, pst, destinationFolders, settings, null, null);
	}

	
	/// <summary>
	/// Restores the messages to IMAP Account.
	/// </summary>
	/// <param name="pst">The personal storage.</param>
	/// <param name="destinationFolders">A list of destination folders of restored messages.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The operation callback.</param>
	@Deprecated
	public IAsyncResult beginRestore(PersonalStorage pst, 
		ImapFolderInfoCollection destinationFolders, int settings, AsyncCallback callback)
	{
		return beginRestore(null, pst, destinationFolders, settings, callback, null);
	}

	
	/// <summary>
	/// Restores the messages to IMAP Account.
	/// </summary>
	/// <param name="pst">The personal storage.</param>
	/// <param name="destinationFolders">A list of destination folders of restored messages.</param>
	/// <param name="settings">The settings.</param>
	/// <param name="callback">The operation callback.</param>
	/// <param name="state">The operation state.</param>
	@Deprecated
	public IAsyncResult beginRestore(PersonalStorage pst, 
		ImapFolderInfoCollection destinationFolders, int settings, AsyncCallback callback, Object state)
	{
		return beginRestore(null, pst, destinationFolders, settings, callback, state);
	}
	
	/// <summary>
	/// Restores the messages to IMAP Account.
	/// </summary>
	/// <param name="pst">The personal storage.</param>
	/// <param name="settings">The settings.</param>
	public IAsyncResult beginRestore(PersonalStorage pst, ImapRestoreSettingsAsync settings)
	{
		if (pst == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		settings = settings == null
			? new ImapRestoreSettingsAsync()
			: settings;
		ImapRestoreOperation op = settings.getConnection() == null
			? new ImapRestoreOperation(this, pst, false, settings)
			: new ImapRestoreOperation(settings.getConnection(), pst, false, settings);
			return op.begin(settings.getCallback(), settings.getState());
	}

	/// <summary>
	/// Ends the restore for restore method.
	/// </summary>
	/// <param name="asyncResult">The recorded async result.</param>
	public void endRestore(IAsyncResult asyncResult)
	{
		endOperation(asyncResult);
	}

	/// <summary>
	/// Restores the specified pst.
	/// </summary>
	/// <param name="pst">The pst.</param>
	/// <param name="settings">The settings.</param>
	public void restore(PersonalStorage pst, ImapRestoreSettings settings)
	{
		endRestore(beginRestore(pst, new ImapRestoreSettingsAsync(settings)));
	}
	
	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(IConnection connection, String uniqueId, java.io.OutputStream resultStream)
	{
		final IAsyncResult[] result = new IAsyncResult[1];
		
		StreamActionRunner.run(new StreamAction(resultStream){
			@Override
			public void execute(Stream stream) {
				result[0] = startSaveMessage(connection, uniqueId, stream);
			}
		});
			
		return result[0];
	}
	
	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <returns>The async result.</returns>
	IAsyncResult startSaveMessage(IConnection connection, String uniqueId, Stream resultStream)
	{
		return startSaveMessage(connection, uniqueId, resultStream, null, null);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(IConnection connection, String uniqueId, java.io.OutputStream resultStream, AsyncCallback callback)
	{
		final IAsyncResult[] result = new IAsyncResult[1];
		StreamActionRunner.run(new StreamAction(resultStream){
			@Override
			public void execute(Stream stream) {
				result[0] = startSaveMessage(connection, uniqueId, stream, callback);
			}
		});
		
		return result[0];
	}
	
	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <returns>The async result.</returns>
	IAsyncResult startSaveMessage(IConnection connection, String uniqueId, Stream resultStream, AsyncCallback callback)
	{
		return startSaveMessage(connection, uniqueId, resultStream, callback, null);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <param name="state">The state.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(IConnection connection, String uniqueId, java.io.OutputStream resultStream, AsyncCallback callback, Object state)
	{
		final IAsyncResult[] result = new IAsyncResult[1];
		StreamActionRunner.run(new StreamAction(resultStream){
			@Override
			public void execute(Stream stream) {
				result[0] = startSaveMessage(connection, uniqueId, stream, callback, state);
			}
		});
		
		return result[0];
	}
	
	/// <summary>
	/// Retrieving the specified message asynchronously.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <param name="state">The state.</param>
	/// <returns>The async result.</returns>
	IAsyncResult startSaveMessage(IConnection connection, String uniqueId, Stream resultStream, AsyncCallback callback, Object state)
	{
		if (resultStream == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (StringHelper.isNullOrEmpty(uniqueId)) throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

		ImapSaveOperation op = connection == null
			? new ImapSaveOperation(this, resultStream, false, uniqueId)
			: new ImapSaveOperation(connection, resultStream, false, uniqueId);
			
		return op.begin(callback, state);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(IConnection connection, int sequenceNumber, java.io.OutputStream resultStream)
	{
		final IAsyncResult[] result = new IAsyncResult[1];
		StreamActionRunner.run(new StreamAction(resultStream){
			@Override
			public void execute(Stream stream) {
				result[0] = startSaveMessage(connection, sequenceNumber, stream);
			}
		});
		
		return result[0];
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <returns>The async result.</returns>
	IAsyncResult startSaveMessage(IConnection connection, int sequenceNumber, Stream resultStream)
	{
		return startSaveMessage(connection, sequenceNumber, resultStream, null, null);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(IConnection connection, int sequenceNumber, java.io.OutputStream resultStream, AsyncCallback callback)
	{
		final IAsyncResult[] result = new IAsyncResult[1];
		StreamActionRunner.run(new StreamAction(resultStream){
			@Override
			public void execute(Stream stream) {
				result[0] = startSaveMessage(connection, sequenceNumber, stream, callback);
			}
		});
		
		return result[0];
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <returns>The async result.</returns>
	IAsyncResult startSaveMessage(IConnection connection, int sequenceNumber, Stream resultStream, AsyncCallback callback)
	{
		return startSaveMessage(connection, sequenceNumber, resultStream, callback, null);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <param name="state">The state.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(IConnection connection, int sequenceNumber, java.io.OutputStream resultStream, AsyncCallback callback, Object state)
	{
		final IAsyncResult[] result = new IAsyncResult[1];
		StreamActionRunner.run(new StreamAction(resultStream){
			@Override
			public void execute(Stream stream) {
				result[0] = startSaveMessage(connection, sequenceNumber, stream, callback, state);
			}
		});
		
		return result[0];
	}

	/// <summary>
	/// Loads the specified message asynchronously.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <param name="state">The state.</param>
	/// <returns>The async result.</returns>
	IAsyncResult startSaveMessage(IConnection connection, int sequenceNumber, Stream resultStream, AsyncCallback callback, Object state)
	{
		if (resultStream == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (sequenceNumber < 0) throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

		ImapSaveOperation op = connection == null
			? new ImapSaveOperation(this, resultStream, false, sequenceNumber)
			: new ImapSaveOperation(connection, resultStream, false, sequenceNumber);
			return op.begin(callback, state);
	}
	
	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to file.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultFileName">The file name to save message to.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(IConnection connection, String uniqueId, String resultFileName)
	{
		return beginSaveMessage(connection, uniqueId, resultFileName, null, null);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to file.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultFileName">The file name to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(IConnection connection, String uniqueId, String resultFileName, AsyncCallback callback)
	{
		return beginSaveMessage(connection, uniqueId, resultFileName, callback, null);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to file.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultFileName">The file name to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <param name="state">The state.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(IConnection connection, String uniqueId, String resultFileName, AsyncCallback callback, Object state)
	{
		if (StringHelper.isNullOrEmpty(resultFileName)) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (StringHelper.isNullOrEmpty(uniqueId)) throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		FileStream resultStream = FileStreamFactory.create(resultFileName);
		ImapSaveOperation op = connection == null
			? new ImapSaveOperation(this, resultStream, true, uniqueId)
			: new ImapSaveOperation(connection, resultStream, true, uniqueId);
			
		return op.begin(callback, state);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to file.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultFileName">The file name to save message to.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(IConnection connection, int sequenceNumber, String resultFileName)
	{
		return beginSaveMessage(connection, sequenceNumber, resultFileName, null, null);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to file.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultFileName">The file name to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(IConnection connection, int sequenceNumber, String resultFileName, AsyncCallback callback)
	{
		return beginSaveMessage(connection, sequenceNumber, resultFileName, callback, null);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to file.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultFileName">The file name to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <param name="state">The state.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(IConnection connection, int sequenceNumber, String resultFileName, AsyncCallback callback, Object state)
	{
		if (StringHelper.isNullOrEmpty(resultFileName)) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (sequenceNumber < 0) throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

		FileStream resultStream = FileStreamFactory.create(resultFileName);

		ImapSaveOperation op = connection == null
			? new ImapSaveOperation(this, resultStream, true, sequenceNumber)
			: new ImapSaveOperation(connection, resultStream, true, sequenceNumber);
			return op.begin(callback, state);
	}
	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(String uniqueId, java.io.OutputStream resultStream)
	{
		final IAsyncResult[] result = new IAsyncResult[1];
		StreamActionRunner.run(new StreamAction(resultStream){
			@Override
			public void execute(Stream stream) {
				result[0] = startSaveMessage(uniqueId, stream);
			}
		});
		
		return result[0];
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <returns>The async result.</returns>
	IAsyncResult startSaveMessage(String uniqueId, Stream resultStream)
	{
		return startSaveMessage(null, uniqueId, resultStream, null, null);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(String uniqueId, java.io.OutputStream resultStream, AsyncCallback callback)
	{
		final IAsyncResult[] result = new IAsyncResult[1];
		StreamActionRunner.run(new StreamAction(resultStream){
			@Override
			public void execute(Stream stream) {
				result[0] = startSaveMessage(uniqueId, stream, callback);
			}
		});
		
		return result[0];
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <returns>The async result.</returns>
	IAsyncResult startSaveMessage(String uniqueId, Stream resultStream, AsyncCallback callback)
	{
		return startSaveMessage(null, uniqueId, resultStream, callback, null);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <param name="state">The state.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(String uniqueId, java.io.OutputStream resultStream, AsyncCallback callback, Object state)
	{
		final IAsyncResult[] result = new IAsyncResult[1];
		StreamActionRunner.run(new StreamAction(resultStream){
			@Override
			public void execute(Stream stream) {
				result[0] = startSaveMessage(uniqueId, stream, callback, state);
			}
		});
		
		return result[0];
	}

	/// <summary>
	/// Retrieving the specified message asynchronously.
	/// </summary>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <param name="state">The state.</param>
	/// <returns>The async result.</returns>
	IAsyncResult startSaveMessage(String uniqueId, Stream resultStream, AsyncCallback callback, Object state)
	{
		return startSaveMessage(null, uniqueId, resultStream, callback, state);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(int sequenceNumber, java.io.OutputStream resultStream)
	{
		final IAsyncResult[] result = new IAsyncResult[1];
		StreamActionRunner.run(new StreamAction(resultStream){
			@Override
			public void execute(Stream stream) {
				result[0] = startSaveMessage(sequenceNumber, stream);
			}
		});
		
		return result[0];
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <returns>The async result.</returns>
	IAsyncResult startSaveMessage(int sequenceNumber, Stream resultStream)
	{
		return startSaveMessage(null, sequenceNumber, resultStream, null, null);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(int sequenceNumber, java.io.OutputStream resultStream, AsyncCallback callback)
	{
		final IAsyncResult[] result = new IAsyncResult[1];
		StreamActionRunner.run(new StreamAction(resultStream){
			@Override
			public void execute(Stream stream) {
				result[0] = startSaveMessage(sequenceNumber, stream, callback);
			}
		});
		
		return result[0];
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <returns>The async result.</returns>
	IAsyncResult startSaveMessage(int sequenceNumber, Stream resultStream, AsyncCallback callback)
	{
		return startSaveMessage(null, sequenceNumber, resultStream, callback, null);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to a stream.
	/// </summary>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <param name="state">The state.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(int sequenceNumber, java.io.OutputStream resultStream, AsyncCallback callback, Object state)
	{
		final IAsyncResult[] result = new IAsyncResult[1];
		StreamActionRunner.run(new StreamAction(resultStream){
			@Override
			public void execute(Stream stream) {
				result[0] = startSaveMessage(sequenceNumber, stream, callback, state);
			}
		});
		
		return result[0];
	}

	/// <summary>
	/// Loads the specified message asynchronously.
	/// </summary>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultStream">The stream to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <param name="state">The state.</param>
	/// <returns>The async result.</returns>
	IAsyncResult startSaveMessage(int sequenceNumber, Stream resultStream, AsyncCallback callback, Object state)
	{
		return startSaveMessage(null, sequenceNumber, resultStream, callback, state);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to file.
	/// </summary>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultFileName">The file name to save message to.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(String uniqueId, String resultFileName) 
	{
		return beginSaveMessage(null, uniqueId, resultFileName, null, null);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to file.
	/// </summary>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultFileName">The file name to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(String uniqueId, String resultFileName, AsyncCallback callback) 
	{
		return beginSaveMessage(null, uniqueId, resultFileName, callback, null);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to file.
	/// </summary>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultFileName">The file name to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <param name="state">The state.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(String uniqueId, String resultFileName, AsyncCallback callback, Object state) 
	{
		return beginSaveMessage(null, uniqueId, resultFileName, callback, state);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to file.
	/// </summary>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultFileName">The file name to save message to.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(int sequenceNumber, String resultFileName) 
	{
		return beginSaveMessage(null, sequenceNumber, resultFileName, null, null);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to file.
	/// </summary>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultFileName">The file name to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(int sequenceNumber, String resultFileName, AsyncCallback callback) 
	{
		return beginSaveMessage(null, sequenceNumber, resultFileName, callback, null);
	}

	/// <summary>
	/// Starts retrieval of the specified message asynchronously and saves it to file.
	/// </summary>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultFileName">The file name to save message to.</param>
	/// <param name="callback">The callback.</param>
	/// <param name="state">The state.</param>
	/// <returns>The async result.</returns>
	public IAsyncResult beginSaveMessage(int sequenceNumber, String resultFileName, AsyncCallback callback, Object state) 
	{
		return beginSaveMessage(null, sequenceNumber, resultFileName, callback, state);
	}

	/// <summary>
	/// Ends retrieval of the specified message asynchronously.
	/// </summary>
	/// <param name="asyncResult">The recorded async result.</param>
	public void endSaveMessage(IAsyncResult asyncResult) 
	{
		endOperation(asyncResult);
	}

	/// <summary>
	/// Saves the message to stream.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultStream">Stream to save message to.</param>
	public void saveMessage(final IConnection connection, final int sequenceNumber, java.io.OutputStream resultStream)
	{
		StreamActionRunner.run(new StreamAction(resultStream){
			@Override
			public void execute(Stream stream) {
				storeMessage(connection, sequenceNumber, stream);
			}
		});
	}

	/// <summary>
	/// Saves the message to stream.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultStream">Stream to save message to.</param>
	void storeMessage(IConnection connection, int sequenceNumber, Stream resultStream)
	{
		endSaveMessage(startSaveMessage(connection, sequenceNumber, resultStream, null, null));
	}

	/// <summary>
	/// Saves the message to stream.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultStream">Stream to save message to.</param>
	public void saveMessage(final IConnection connection, final String uniqueId, java.io.OutputStream resultStream)
	{
		StreamActionRunner.run(new StreamAction(resultStream){
			@Override
			public void execute(Stream stream) {
				storeMessage(connection, uniqueId, stream);
			}
		});
	}

	/// <summary>
	/// Saves the message to stream.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultStream">Stream to save message to.</param>
	void storeMessage(IConnection connection, String uniqueId, Stream resultStream)
	{
		endSaveMessage(startSaveMessage(connection, uniqueId, resultStream, null, null));
	}

	/// <summary>
	/// Saves the message to file.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="uniqueId">UniqueId of the message to retrieve.</param>
	/// <param name="resultFileName">The file name to save message to.</param>
	public void saveMessage(IConnection connection, String uniqueId, String resultFileName) 
	{
		endSaveMessage(beginSaveMessage(connection, uniqueId, resultFileName, null, null));
	}

	/// <summary>
	/// Saves the message to file.
	/// </summary>
	/// <param name="connection">IMAP connection object.</param>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultFileName">The file name to save message to.</param>
	public void saveMessage(IConnection connection, int sequenceNumber, String resultFileName) 
	{
		endSaveMessage(beginSaveMessage(connection, sequenceNumber, resultFileName, null, null));
	}

	/// <summary>
	/// Saves the message to stream.
	/// </summary>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultStream">Stream to save message to.</param>
	public void saveMessage(final int sequenceNumber, java.io.OutputStream resultStream)
	{
		StreamActionRunner.run(new StreamAction(resultStream){
			@Override
			public void execute(Stream stream) {
				storeMessage(sequenceNumber, stream);
			}
		});
	}

	/// <summary>
	/// Saves the message to stream.
	/// </summary>
	/// <param name="sequenceNumber">Message sequence number.</param>
	/// <param name="resultStream">Stream to save message to.</param>
	void storeMessage(int sequenceNumber, Stream resultStream)
	{
		storeMessage(null, sequenceNumber, resultStream);
	}

	/// <summary>
	/// Writes the message.
	/// </summary>
	/// <param name="uniqueId">The unique id.</param>
	/// <param name="resultStream">The result stream.</param>
	public void saveMessage(final String uniqueId, java.io.OutputStream resultStream)
	{
		StreamActionRunner.run(new StreamAction(resultStream){
			@Override
			public void execute(Stream stream) {
				writeMessage(uniqueId, stream);
			}
		});
	}
}
