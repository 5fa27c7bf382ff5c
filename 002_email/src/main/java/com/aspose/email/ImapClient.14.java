package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

public final class ImapClient extends EmailClient {

	public final IAsyncResult beginRemoveMessageFlags (int startMessageIndex, int endMessageIndex, ImapMessageFlags messageFlags, AsyncCallback callback, Object state) {
		
		return beginRemoveMessageFlags (null, startMessageIndex, endMessageIndex, messageFlags, 0, callback, state);
	}
	
	public final IAsyncResult beginRemoveMessageFlags (IConnection connection, int messageIndex, ImapMessageFlags imapFlags, long modificationSequence) {
		
		return beginRemoveMessageFlags (connection, messageIndex, imapFlags, modificationSequence, null, null);
	}
	
	public final IAsyncResult beginRemoveMessageFlags (IConnection connection, int messageIndex, ImapMessageFlags imapFlags, long modificationSequence, AsyncCallback callback) {
		
		return beginRemoveMessageFlags (connection, messageIndex, imapFlags, modificationSequence, callback, null);
	}
	
	public final IAsyncResult beginRemoveMessageFlags (IConnection connection, int messageIndex, ImapMessageFlags imapFlags, long modificationSequence, AsyncCallback callback, Object state) {
		
		// Without an explicit connection the task runs on the client itself
		AddMessageFlagsTask task = connection == null ? new AddMessageFlagsTask(this, imapFlags, 1, modificationSequence, messageIndex)
		: new AddMessageFlagsTask(connection, imapFlags, 1, modificationSequence, messageIndex);
		return task.beginInvoke(callback, state);		
	}
	
	public final IAsyncResult beginRemoveMessageFlags (IConnection connection, String uid, ImapMessageFlags imapFlags, long modificationSequence) {
		
		return beginRemoveMessageFlags (connection, uid, imapFlags, modificationSequence, null, null);
	}
	
	public final IAsyncResult beginRemoveMessageFlags (IConnection connection, String uid, ImapMessageFlags imapFlags, long modificationSequence, AsyncCallback callback) {
		
		return beginRemoveMessageFlags (connection, uid, imapFlags, modificationSequence, callback, null);
	}
	
	public final IAsyncResult beginRemoveMessageFlags (IConnection connection, String uid, ImapMessageFlags imapFlags, long modificationSequence, AsyncCallback callback, Object state) {
		
		AddMessageFlagsTask task = connection == null ? new AddMessageFlagsTask(this, imapFlags, 1, modificationSequence, uid)
		: new AddMessageFlagsTask(connection, imapFlags, 1, modificationSequence, uid);
		return task.beginInvoke(callback, state);
	}
	
	public final IAsyncResult beginRemoveMessageFlags (int messageIndex, ImapMessageFlags imapFlags, long modificationSequence) {
		
		return beginRemoveMessageFlags(null, messageIndex, imapFlags, modificationSequence, null, null);
	}
	
	public final IAsyncResult beginRemoveMessageFlags (int messageIndex, ImapMessageFlags imapFlags, long modificationSequence, AsyncCallback callback) {
		
		return beginRemoveMessageFlags(null, messageIndex, imapFlags, modificationSequence, callback, null);
	}
	
	public final IAsyncResult beginRemoveMessageFlags (int messageIndex, ImapMessageFlags imapFlags, long modificationSequence, AsyncCallback callback, Object state) {
		
		return beginRemoveMessageFlags(null, messageIndex, imapFlags, modificationSequence, callback, state);
	}
	
	public final IAsyncResult beginRemoveMessageFlags (String uid, ImapMessageFlags imapFlags, long modificationSequence) {
		
		return beginRemoveMessageFlags((IConnection) null, uid, imapFlags, modificationSequence, null, null);
	}
	
	public final IAsyncResult beginRemoveMessageFlags (String uid, ImapMessageFlags imapFlags, long modificationSequence, AsyncCallback callback) {
		
		return beginRemoveMessageFlags((IConnection) null, uid, imapFlags, modificationSequence, callback, null);
	}
	
	public final IAsyncResult beginRemoveMessageFlags (String uid, ImapMessageFlags imapFlags, long modificationSequence, AsyncCallback callback, Object state) {
		
		return beginRemoveMessageFlags((IConnection) null, uid, imapFlags, modificationSequence, callback, state);
	}
	
	public final IAsyncResult beginRemoveMessageFlags (IConnection connection, int messageIndex, ImapMessageFlags imapFlags) {
		
		return beginRemoveMessageFlags (connection, messageIndex, imapFlags, 0, null, null);
	}
	
	public final IAsyncResult beginRemoveMessageFlags (IConnection connection, int messageIndex, ImapMessageFlags imapFlags, AsyncCallback callback) {
		
		return beginRemoveMessageFlags (connection, messageIndex, imapFlags, 0, callback, null);
	}
	
	public final IAsyncResult beginRemoveMessageFlags (IConnection connection, int messageIndex, ImapMessageFlags imapFlags, AsyncCallback callback, Object state) {
		
		return beginRemoveMessageFlags (connection, messageIndex, imapFlags, 0, callback, state);
		
	}
	
	public final IAsyncResult beginRemoveMessageFlags (IConnection connection, String uid, ImapMessageFlags imapFlags) {
		
		return beginRemoveMessageFlags (connection, uid, imapFlags, 0, null, null);
		
	}
	
	public final IAsyncResult beginRemoveMessageFlags (IConnection connection, String uid, ImapMessageFlags imapFlags, AsyncCallback callback) {
		
		return beginRemoveMessageFlags (connection, uid, imapFlags, 0, callback, null);
		
	}
	
	public final IAsyncResult beginRemoveMessageFlags (IConnection connection, String uid, ImapMessageFlags imapFlags, AsyncCallback callback, Object state) {
		
		return beginRemoveMessageFlags (connection, uid, imapFlags, 0, callback, state);
		
	}
	
	public final IAsyncResult beginRemoveMessageFlags (int messageIndex, ImapMessageFlags imapFlags) {
		
		return beginRemoveMessageFlags (null, messageIndex, imapFlags, 0, null, null);
		
	}
	
	public final IAsyncResult beginRemoveMessageFlags (int messageIndex, ImapMessageFlags imapFlags, AsyncCallback callback) {
		
		return beginRemoveMessageFlags (null, messageIndex, imapFlags, 0, callback, null);
		
	}
	
	public final IAsyncResult beginRemoveMessageFlags (int messageIndex, ImapMessageFlags imapFlags, AsyncCallback callback, Object state) {
		
		return beginRemoveMessageFlags (null, messageIndex, imapFlags, 0, callback, state);
		
	}
	
	public final IAsyncResult beginRemoveMessageFlags (String uid, ImapMessageFlags imapFlags) {
		
		return beginRemoveMessageFlags ((IConnection) null, uid, imapFlags, 0, null, null);
		
	}
	
	public final IAsyncResult beginRemoveMessageFlags (String uid, ImapMessageFlags imapFlags, AsyncCallback callback) {
		
		return beginRemoveMessageFlags ((IConnection) null, uid, imapFlags, 0, callback, null);
		
	}
	
	public final IAsyncResult beginRemoveMessageFlags (String uid, ImapMessageFlags imapFlags, AsyncCallback callback, Object state) {
		
		return beginRemoveMessageFlags ((IConnection) null, uid, imapFlags, 0, callback, state);
		
	}
	
	public final void endRemoveMessageFlags(IAsyncResult asyncResult) {
		
		this.endOperation(asyncResult);
	}
	
	public final void removeMessageFlags (IConnection connection, int messageIndex, ImapMessageFlags messageFlags) {
		
		removeMessageFlags(connection, messageIndex, messageFlags, 0);
	}
	
	public final void removeMessageFlags (IConnection connection, String uid, ImapMessageFlags messageFlags) {
		
		removeMessageFlags(connection, uid, messageFlags, 0);
	}
	
	public final void removeMessageFlags (int messageIndex, ImapMessageFlags messageFlags) {
		
		removeMessageFlags(null, messageIndex, messageFlags, 0);
	}
	
	public final void removeMessageFlags (String uid, ImapMessageFlags messageFlags) {
		
		removeMessageFlags(uid, messageFlags, 0);
	}
	
	public final void removeMessageFlags (IConnection connection, int messageIndex, ImapMessageFlags messageFlags, long modificationSequence) {
		endRemoveMessageFlags(beginRemoveMessageFlags(connection, messageIndex, messageFlags, modificationSequence, null, null));
	}
	
	public final void removeMessageFlags (IConnection connection, String uid, ImapMessageFlags messageFlags, long modificationSequence) {
		endRemoveMessageFlags(beginRemoveMessageFlags(connection, uid, messageFlags, modificationSequence, null, null));
	}
	
	public final void removeMessageFlags (int messageIndex, ImapMessageFlags messageFlags, long modificationSequence) {
		
		removeMessageFlags(null, messageIndex, messageFlags, modificationSequence);
	}
	
	public final void removeMessageFlags (String uid, ImapMessageFlags messageFlags, long modificationSequence) {
		
		removeMessageFlags((IConnection) null, uid, messageFlags, modificationSequence);
	}
	
	public final void removeMessageFlags (String startUid, String endUid, ImapMessageFlags messageFlags) {
		
		removeMessageFlags(null, startUid, endUid, messageFlags, 0);
	}
	
	public final void removeMessageFlags (int startMessageIndex, int endMessageIndex, ImapMessageFlags messageFlags) {
		
		removeMessageFlags(null, startMessageIndex, endMessageIndex, messageFlags, 0);
	}
	
	public final void removeMessageFlags (IConnection connection, String startUid, String endUid, ImapMessageFlags messageFlags) {
		
		removeMessageFlags(connection, startUid, endUid, messageFlags, 0);
	}
	
	public final void removeMessageFlags (IConnection connection, int startMessageIndex, int endMessageIndex, ImapMessageFlags messageFlags) {
		
		removeMessageFlags(connection, startMessageIndex, endMessageIndex, messageFlags, 0);
	}
	
	public final void removeMessageFlags (String startUid, String endUid, ImapMessageFlags messageFlags, long modificationSequence) {
		
		removeMessageFlags(null, startUid, endUid, messageFlags, modificationSequence);
	}
	
	public final void removeMessageFlags (int startMessageIndex, int endMessageIndex, ImapMessageFlags messageFlags, long modificationSequence) {
		
		removeMessageFlags(null, startMessageIndex, endMessageIndex, messageFlags, modificationSequence);
	}
	
	public final void removeMessageFlags (IConnection connection, String startUid, String endUid, ImapMessageFlags messageFlags, long modificationSequence) {
		endRemoveMessageFlags(beginRemoveMessageFlags(connection, startUid, endUid, messageFlags, modificationSequence, null, null));
	}
	
	public final void removeMessageFlags (IConnection connection, int startMessageIndex, int endMessageIndex, ImapMessageFlags messageFlags, long modificationSequence) {
		endRemoveMessageFlags(beginRemoveMessageFlags(connection, startMessageIndex, endMessageIndex, messageFlags, modificationSequence, null, null));
	}
	
	public final void removeMessageFlagsByUids (Iterable<String> uidSet, ImapMessageFlags flags) {
		
		removeMessageFlagsByUids(null, uidSet, flags, 0);
	}
	
	public final void removeMessageFlagsBySequences (Iterable<Integer> messageIndexSet, ImapMessageFlags flags) {
		
		removeMessageFlagsBySequences(null, messageIndexSet, flags, 0);
	}
	
	public final void removeMessageFlagsByUids (IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags) {
		
		removeMessageFlagsByUids(connection, uidSet, flags, 0);
	}
	
	public final void removeMessageFlagsBySequences (IConnection connection, Iterable<Integer> messageIndexSet, ImapMessageFlags flags) {
		
		removeMessageFlagsBySequences(connection, messageIndexSet, flags, 0);
	}
	
	public final void removeMessageFlagsByUids (Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence) {
		
		removeMessageFlagsByUids(null, uidSet, flags, modificationSequence);
	}
	
	public final void removeMessageFlagsBySequences (Iterable<Integer> messageIndexSet, ImapMessageFlags flags, long modificationSequence) {
		
		removeMessageFlagsBySequences(null, messageIndexSet, flags, modificationSequence);
	}
	
	public final void removeMessageFlagsByUids (IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence) {
		
		if (uidSet == null || !uidSet.iterator().hasNext()) {
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		
		endRemoveMessageFlags(beginRemoveMessageFlagsByUids(connection, uidSet, flags, modificationSequence, null, null));
	}
	
	public final void removeMessageFlagsBySequences (IConnection connection, Iterable<Integer> messageIndexSet, ImapMessageFlags flags, long modificationSequence) {
		
		if (messageIndexSet == null || !messageIndexSet.iterator().hasNext()) {
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		
		endRemoveMessageFlags(beginRemoveMessageFlagsBySequences(connection, messageIndexSet, flags,
				modificationSequence, null, null));
	}
	
	public final void removeMessageFlags (Iterable<ImapMessageInfo> messageSet, ImapMessageFlags flags) {
		
		removeMessageFlags(null, messageSet, flags, 0);
	}
	
	public final void removeMessageFlags (IConnection connection, Iterable<ImapMessageInfo> messageSet, ImapMessageFlags flags) {
		
		removeMessageFlags(connection, messageSet, flags, 0);
	}
	
	public final void removeMessageFlags (Iterable<ImapMessageInfo> messageSet, ImapMessageFlags flags, long modificationSequence) {
		removeMessageFlags(null, messageSet, flags, modificationSequence);
	}
	
	public final void removeMessageFlags (IConnection connection, Iterable<ImapMessageInfo> messageSet, ImapMessageFlags flags, long modificationSequence) {
		endRemoveMessageFlags(beginRemoveMessageFlags(connection, messageSet, flags, modificationSequence, null, null));
	}
	
	public final IAsyncResult beginRenameFolder (IConnection connection, String existingName, String newName) {
		return beginRenameFolder (connection, existingName, newName, null, null);
	}
	
	public final IAsyncResult beginRenameFolder (IConnection connection, String existingName, String newName, AsyncCallback callback) {
		return beginRenameFolder (connection, existingName, newName, callback, null);
	}
	
	public final IAsyncResult beginRenameFolder (IConnection connection, String existingName, String newName, AsyncCallback callback, Object state) {
		
		if (StringHelper.isNullOrEmpty(existingName)) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}),StringDecoder.decode(new byte[]{}));
		}
		
		if (StringHelper.isNullOrEmpty(newName)) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}),StringDecoder.decode(new byte[]{}));
		}
		
		RenameFolderOperation renameFolder = connection == null ? new RenameFolderOperation(this, existingName, newName)
		: new RenameFolderOperation(connection, existingName, newName);
		return renameFolder.beginInvoke(callback, state);
	}
	
	public final IAsyncResult beginRenameFolder (String existingName, String newName) {
		return beginRenameFolder((IConnection) null, existingName, newName, null, null);
	}
	
	public final IAsyncResult beginRenameFolder (String existingName, String newName, AsyncCallback callback) {
		return beginRenameFolder((IConnection) null, existingName, newName, callback, null);
	}
	
	public final IAsyncResult beginRenameFolder (String existingName, String newName, AsyncCallback callback, Object state) {
		return beginRenameFolder((IConnection) null, existingName, newName, callback, state);
	}
	
	public final void endRenameFolder(IAsyncResult asyncResult) {
		this.endOperation(asyncResult);
	}
	
	public final void renameFolder (IConnection connection, String existingFolderName, String newFolderName) {
		endRenameFolder(beginRenameFolder (connection, existingFolderName, newFolderName, null, null));
	}
	
	public final void renameFolder (String existingFolderName, String newFolderName) {
		
		renameFolder((IConnection) null, existingFolderName, newFolderName);
	}
	
	public final IAsyncResult beginRequestCheckpoint (IConnection connection) {
		return beginRequestCheckpoint(connection, null, null);
	}
	
	public final IAsyncResult beginRequestCheckpoint (IConnection connection, AsyncCallback callback) {
		return beginRequestCheckpoint(connection, callback, null);
	}
	
	public final IAsyncResult beginRequestCheckpoint (IConnection connection, AsyncCallback callback, Object state) {
		
		RequestCheckpointOperation requestCheckpoint = connection == null ? new RequestCheckpointOperation(this)
		: new RequestCheckpointOperation(connection);
		return requestCheckpoint.beginInvoke(callback, state);
	}
	
	public final IAsyncResult beginRequestCheckpoint () {
		return beginRequestCheckpoint((IConnection) null, null, null);
	}
	
	public final IAsyncResult beginRequestCheckpoint (AsyncCallback callback) {
		return beginRequestCheckpoint((IConnection) null, callback, null);
	}
	
	public final IAsyncResult beginRequestCheckpoint (AsyncCallback callback, Object state) {
		return beginRequestCheckpoint((IConnection) null, callback, state);
	}
	
	public final void endRequestCheckpoint(IAsyncResult asyncResult) {
		this.endOperation(asyncResult);
	}
	
	public final void requestCheckpoint (IConnection client) {
		endRequestCheckpoint(beginRequestCheckpoint(client, null, null));
	}
	
	public final void requestCheckpoint () {
		
		requestCheckpoint((IConnection) null);
	}
	
	@Deprecated
	public final IAsyncResult beginRestore (IConnection connection, String fileName, int restoreOptions) {
		return beginRestore(connection, fileName, null, restoreOptions, null, null);
	}
	
	@Deprecated
	public final IAsyncResult beginRestore (IConnection connection, String fileName, int restoreOptions, AsyncCallback callback) {
		return beginRestore(connection, fileName, null, restoreOptions, callback, null);
		
	}
	
	@Deprecated
	public final IAsyncResult beginRestore (IConnection connection, String fileName, int restoreOptions, AsyncCallback callback, Object state) {
		return beginRestore(connection, fileName, null, restoreOptions, callback, state);
		
	}
	
	@Deprecated
	public final IAsyncResult beginRestore (IConnection connection, InputStream inputStream, int restoreOptions) {
		return beginRestoreFromStream (connection, Stream.fromJava (inputStream), restoreOptions);
	}
	
	@Deprecated
	IAsyncResult beginRestoreFromStream (IConnection connection, Stream inputStream, int restoreOptions) {
		return beginRestoreFromStream (connection, inputStream, null, restoreOptions, null, null);
	}
	
	@Deprecated
	public final IAsyncResult beginRestore (IConnection connection, InputStream inputStream, int restoreOptions, AsyncCallback callback) {
		return beginRestoreFromStream(connection, Stream.fromJava(inputStream), restoreOptions, callback);
	}
	
	@Deprecated
	IAsyncResult beginRestoreFromStream (IConnection connection, Stream inputStream, int restoreOptions, AsyncCallback callback) {
		return beginRestoreFromStream(connection, inputStream, null, restoreOptions, callback, null);
	}
	
	@Deprecated
	public final IAsyncResult beginRestore (IConnection connection, InputStream inputStream, int restoreOptions, AsyncCallback callback, Object state) {
		return beginRestoreFromStream(connection, Stream.fromJava(inputStream), restoreOptions, callback, state);
	}
	
	@Deprecated
	IAsyncResult beginRestoreFromStream (IConnection connection, Stream inputStream, int restoreOptions, AsyncCallback callback, Object state) {
		return beginRestoreFromStream (connection, inputStream, null, restoreOptions, callback, state);
	}
	
	@Deprecated
	public final IAsyncResult beginRestore (IConnection connection, PersonalStorage pstFile, int restoreOptions) {
		return beginRestore(connection, pstFile, null, restoreOptions, null, null);
	}
	
	@Deprecated
	public final IAsyncResult beginRestore (IConnection connection, PersonalStorage pstFile, int restoreOptions, AsyncCallback callback) {
		return beginRestore (connection, pstFile, null, restoreOptions, callback, null);
	}
	
	@Deprecated
	public final IAsyncResult beginRestore (IConnection connection, PersonalStorage pstFile, int restoreOptions, AsyncCallback callback, Object state) {
		return beginRestore(connection, pstFile, null, restoreOptions, callback, state);
	}
	
	@Deprecated
	public final IAsyncResult beginRestore (IConnection connection, String fileName, ImapFolderInfoCollection folders, int restoreOptions) {
		return this.beginRestore(connection, fileName, folders, restoreOptions, null, null);
	}
	
	@Deprecated
	public final IAsyncResult beginRestore (IConnection connection, String fileName, ImapFolderInfoCollection folders, int restoreOptions, AsyncCallback callback) {
		return beginRestore(connection, fileName, folders, restoreOptions, callback, null);
	}
	
	@Deprecated
	public final IAsyncResult beginRestore (IConnection connection, String filePath, ImapFolderInfoCollection folders, int restoreOptions, AsyncCallback callback, Object state) {
		if (StringHelper.isNullOrEmpty(filePath)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		
		PersonalStorage pst = PersonalStorage.fromFile (filePath, false);
		
		ImapRestoreSettings settings = ImapRestoreSettings.to_RestoreSettings(restoreOptions);
		settings.setFolders(folders);
		
		ImapRestoreOperation imapOperation = connection == null ? new ImapRestoreOperation(this, pst, true, settings)
		: new ImapRestoreOperation(connection, pst, true, settings);
		return imapOperation.beginInvoke(callback, state);
	}
	
	@Deprecated
	public final IAsyncResult beginRestore (IConnection connection, InputStream inputStream, ImapFolderInfoCollection folders, int restoreOptions) {
		return beginRestoreFromStream (connection, Stream.fromJava (inputStream), folders, restoreOptions);
	}
	
	@Deprecated
	IAsyncResult beginRestoreFromStream (IConnection connection, Stream inputStream, ImapFolderInfoCollection folders, int restoreOptions) {
		return beginRestoreFromStream (connection, inputStream, folders, restoreOptions, null, null);
	}
	
	@Deprecated
	public final IAsyncResult beginRestore (IConnection connection, InputStream inputStream, ImapFolderInfoCollection folders, int restoreOptions, AsyncCallback callback) {
		return beginRestoreFromStream(connection, Stream.fromJava(inputStream), folders, restoreOptions, callback);
	}
}
