package com.aspose.email;

import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.streams.StreamActionRunner;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;

public final class ImapClient extends EmailClient
{    

    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, String fileName, BackupSettings options, AsyncCallback callback) {
        return beginBackup(folders, fileName, options, callback, null);
    }

    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, String fileName, BackupSettings options, AsyncCallback callback, Object state) {
        return beginBackup(null, folders, fileName, options, callback, state);
    }

    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, OutputStream stream, BackupSettings options) {
    	final IAsyncResult[] result = new IAsyncResult[1];
    	StreamActionRunner.run(new StreamAction(stream) {
			@Override
			public void execute(Stream s) {
                result[0] = beginBackupToStream(folders, s, options);
            }
		});
    	return result[0];
    }

    IAsyncResult beginBackupToStream(ImapFolderInfoCollection folders, Stream stream, BackupSettings options) {
        return beginBackupToStream(folders, stream, options, null, null);
    }

    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, OutputStream stream, BackupSettings options, AsyncCallback callback) {
    	final IAsyncResult[] result = new IAsyncResult[1];
    	StreamActionRunner.run(new StreamAction(stream) {
			@Override
			public void execute(Stream s) {
                result[0] = beginBackupToStream(folders, s, options, callback);
            }
		});
    	return result[0];
    }

    IAsyncResult beginBackupToStream(ImapFolderInfoCollection folders, Stream stream, BackupSettings options, AsyncCallback callback) {
        return beginBackupToStream(folders, stream, options, callback, null);
    }

    /**
     * Begins the backup.
     * 
     * @param folders The IMAP folders for backup.
     * @param stream The output stream.
     * @param options The backup options.
     * @param callback The callback that is called when the operation completes.
     * @param state The state to pass to the callback.
     * @return An {@link com.aspose.email.system.IAsyncResult IAsyncResult} object that represents the asynchronous call.
    */
    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, OutputStream stream, BackupSettings options, AsyncCallback callback, Object state) {
    	final IAsyncResult[] result = new IAsyncResult[1];
    	StreamActionRunner.run(new StreamAction(stream) {
			@Override
			public void execute(Stream s) {
                result[0] = beginBackupToStream(folders, s, options, callback, state);
            }
		});
    	return result[0];
    }

    IAsyncResult beginBackupToStream(ImapFolderInfoCollection folders, Stream stream, BackupSettings options, AsyncCallback callback, Object state) {
        return startBackup(null, folders, stream, options, callback, state);
    }
    
    /**
     * Ends the backup.
     * 
     * @param asyncResult The {@link com.aspose.email.system.IAsyncResult IAsyncResult} object returned by the {@link #beginBackup beginBackup} method.
    */
    public final void endBackup(IAsyncResult asyncResult) {
        endOperation(asyncResult);
    }

    public final void backup(IConnection connection, ImapFolderInfoCollection folders, String fileName, BackupSettings options) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        PersonalStorage storage = PersonalStorage.create(fileName, 0);
        BackupTask task = null;
        if (connection == null)
            task = new BackupTask(this, folders, storage, true, options);
        else
            task = new BackupTask(connection, folders, storage, true, options);
        task.invoke();
    }
    
    public final void backup(IConnection connection, ImapFolderInfoCollection folders, OutputStream stream, BackupSettings options) {
        StreamActionRunner.run(new StreamAction(stream) {
			@Override
			public void execute(Stream s) {
				backupToStream(connection, folders, s, options);
			}
		});
    }

    void backupToStream(IConnection connection, ImapFolderInfoCollection folders, Stream stream, BackupSettings options) {
        if (folders == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (stream == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (!stream.canWrite())
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        BackupTask task = null;
        if (connection == null)
            task = new BackupTask(this, folders, PersonalStorage.createOnStreamWithLeave(stream, 0, true), true, options);
        else
            task = new BackupTask(connection, folders, PersonalStorage.createOnStreamWithLeave(stream, 0, true), true, options);
        task.invoke();
    }

    public final void backup(ImapFolderInfoCollection folders, String fileName, BackupSettings options) {
        backup(null, folders, fileName, options);
    }

    public final void backup(ImapFolderInfoCollection folders, OutputStream stream, BackupSettings options) {
        StreamActionRunner.run(new StreamAction(stream) {
			@Override
			public void execute(Stream s) {
				backupToStream(folders, s, options);
			}
		});
    }

    void backupToStream(ImapFolderInfoCollection folders, Stream stream, BackupSettings options) {
        backupToStream(null, folders, stream, options);
    }
    
    public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection folders, String fileName, int options) {
        return beginBackup(connection, folders, fileName, BackupSettings.to_BackupSettings(options), null, null);
    }

    public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection folders, String fileName, int options, AsyncCallback callback) {
        return beginBackup(connection, folders, fileName, BackupSettings.to_BackupSettings(options), callback, null);
    }

    public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection folders, String fileName, int options, AsyncCallback callback, Object state) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        return (connection == null ? new BackupTask(this, folders, PersonalStorage.create(fileName, 0), true, BackupSettings.to_BackupSettings(options)) : new BackupTask(connection, folders, PersonalStorage.create(fileName, 0), true, BackupSettings.to_BackupSettings(options))).beginInvoke(callback, state);
    }
    
    public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection folders, OutputStream stream, int options) {
    	final IAsyncResult[] result = new IAsyncResult[1];
    	StreamActionRunner.run(new StreamAction(stream) {
			@Override
			public void execute(Stream s) {
				result[0] = startBackup(connection, folders, s, BackupSettings.to_BackupSettings(options));
			}
		});
    	return result[0];
    }

    public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection folders, OutputStream stream, int options, AsyncCallback callback) {
    	final IAsyncResult[] result = new IAsyncResult[1];
    	StreamActionRunner.run(new StreamAction(stream) {
			@Override
			public void execute(Stream s) {
                result[0] = startBackup(connection, folders, s, BackupSettings.to_BackupSettings(options), callback);
			}
		});
        return result[0];
    }

    public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection folders, OutputStream stream, int options, AsyncCallback callback, Object state) {
    	final IAsyncResult[] result = new IAsyncResult[1];
    	StreamActionRunner.run(new StreamAction(stream) {
			@Override
			public void execute(Stream s) {
				result[0] = startBackup(connection, folders, s, BackupSettings.to_BackupSettings(options), callback, state);
			}
		});
    	return result[0];
    }
    
    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, String fileName, int options) {
        return beginBackup(folders, fileName, BackupSettings.to_BackupSettings(options), null, null);
    }

    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, String fileName, int options, AsyncCallback callback) {
        return beginBackup(folders, fileName, BackupSettings.to_BackupSettings(options), callback, null);
    }

    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, String fileName, int options, AsyncCallback callback, Object state) {
        return beginBackup(null, folders, fileName, BackupSettings.to_BackupSettings(options), callback, state);
    }
    
    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, OutputStream stream, int options) {
    	final IAsyncResult[] result = new IAsyncResult[1];
    	StreamActionRunner.run(new StreamAction(stream) {
			@Override
			public void execute(Stream s) {
                result[0] = beginBackupToStream(folders, s, BackupSettings.to_BackupSettings(options));
			}
		});
        return result[0];
    }

    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, OutputStream stream, int options, AsyncCallback callback) {
    	final IAsyncResult[] result = new IAsyncResult[1];
    	StreamActionRunner.run(new StreamAction(stream) {
			@Override
			public void execute(Stream s) {
                result[0] = beginBackupToStream(folders, s, BackupSettings.to_BackupSettings(options), callback);
			}
		});
        return result[0];
    }

    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, OutputStream stream, int options, AsyncCallback callback, Object state) {
    	final IAsyncResult[] result = new IAsyncResult[1];
    	StreamActionRunner.run(new StreamAction(stream) {
			@Override
			public void execute(Stream s) {
                result[0] = beginBackupToStream(folders, s, BackupSettings.to_BackupSettings(options), callback, state);
			}			
		});
        return result[0];
    }

    
    public final void backup(IConnection connection, ImapFolderInfoCollection folders, String fileName, int options) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        PersonalStorage storage = PersonalStorage.create(fileName, 0);
        BackupTask task = null;
        if (connection == null)
            task = new BackupTask(this, folders, storage, true, BackupSettings.to_BackupSettings(options));
        else
            task = new BackupTask(connection, folders, storage, true, BackupSettings.to_BackupSettings(options));
        task.invoke();
    }
    
    public final void backup(IConnection connection, ImapFolderInfoCollection folders, OutputStream stream, int options) {
        StreamActionRunner.run(new StreamAction(stream) {
			@Override
			public void execute(Stream s) {
				backupToStream(connection, folders, s, BackupSettings.to_BackupSettings(options));				
			}
		});
    }

    public final void backup(ImapFolderInfoCollection folders, String fileName, int options) {
        backup(null, folders, fileName, BackupSettings.to_BackupSettings(options));
    }

    public final void backup(ImapFolderInfoCollection folders, OutputStream stream, int options) {
        StreamActionRunner.run(new StreamAction(stream) {
			@Override
			public void execute(Stream s) {
				backupToStream(folders, s, BackupSettings.to_BackupSettings(options));
			}
		});
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection, Iterable<com.aspose.email.ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence) {
    	return beginChangeMessageFlags(connection, messageInfoSet, flags, modificationSequence, null, null);
    }
    
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, Iterable<com.aspose.email.ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
    	return beginChangeMessageFlags(connection, messageInfoSet, flags, modificationSequence, callback, null);
    }
    
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, Iterable<com.aspose.email.ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
    	com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List<>();
        for (com.aspose.email.ImapMessageInfo msg : messageInfoSet) {
        	list.addItem(msg.getUniqueId());
        }
        return (connection == null ? new AddMessageFlagsTask(this,
                flags, 2, modificationSequence, list, true)
                : new AddMessageFlagsTask(connection,
                        flags, 2, modificationSequence, list, true)).beginInvoke(callback, state);
    }

    public final IAsyncResult beginChangeMessageFlags(Iterable<com.aspose.email.ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence) {
    	return beginChangeMessageFlags(null, messageInfoSet, flags, modificationSequence, null, null);
    }
    
    public final IAsyncResult beginChangeMessageFlags(Iterable<com.aspose.email.ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
    	return beginChangeMessageFlags(null, messageInfoSet, flags, modificationSequence, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlags(Iterable<com.aspose.email.ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
    	return beginChangeMessageFlags(null, messageInfoSet, flags, modificationSequence, callback, state);
    }
    
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, Iterable<com.aspose.email.ImapMessageInfo> messageInfoSet, ImapMessageFlags flags) {
    	return beginChangeMessageFlags(connection, messageInfoSet, flags, 0L, null, null);
    }
    
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, Iterable<com.aspose.email.ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, AsyncCallback callback) {
    	return beginChangeMessageFlags(connection, messageInfoSet, flags, 0L, callback, null);
    }
    
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, Iterable<com.aspose.email.ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, AsyncCallback callback, Object state) {
    	return beginChangeMessageFlags(connection, messageInfoSet, flags, 0L, callback, state);
    }
    
    public final IAsyncResult beginChangeMessageFlags(Iterable<com.aspose.email.ImapMessageInfo> messageInfoSet, ImapMessageFlags flags) {
    	return beginChangeMessageFlags(null, messageInfoSet, flags, 0L, null, null);
    }

    public final IAsyncResult beginChangeMessageFlags(Iterable<com.aspose.email.ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, AsyncCallback callback) {
    	return beginChangeMessageFlags(null, messageInfoSet, flags, 0L, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlags(Iterable<com.aspose.email.ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, AsyncCallback callback, Object state) {
    	return beginChangeMessageFlags(null, messageInfoSet, flags, 0L, callback, state);
    }
    
    public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence) {
    	return beginChangeMessageFlagsByUids(connection, uidSet, flags, modificationSequence, null, null);
    }
    
    public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
    	return beginChangeMessageFlagsByUids(connection, uidSet, flags, modificationSequence, callback, null);
    }
    
    public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
        return (connection == null ? new AddMessageFlagsTask(this,
                flags, 2, modificationSequence, uidSet, true)
                : new AddMessageFlagsTask(connection,
                        flags, 2, modificationSequence, uidSet, true)).beginInvoke(callback, state);
    }
    
    public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence) {
    	return beginChangeMessageFlagsBySequences(connection, sequenceSet, flags, modificationSequence, null, null);
    }
    
    public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
    	return beginChangeMessageFlagsBySequences(connection, sequenceSet, flags, modificationSequence, callback, null);
    }
    
    public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
    	return (connection == null ? new AddMessageFlagsTask(this,
                flags, 2, modificationSequence, sequenceSet, 1)
                : new AddMessageFlagsTask(connection,
                        flags, 2, modificationSequence, sequenceSet, 1)).beginInvoke(callback, state);
    }

    public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence) {
    	return beginChangeMessageFlagsByUids(null, uidSet, flags, modificationSequence, null, null);
    }
    
    public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
    	return beginChangeMessageFlagsByUids(null, uidSet, flags, modificationSequence, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
    	return beginChangeMessageFlagsByUids(null, uidSet, flags, modificationSequence, callback, state);
    }
    
    public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence) {
    	return beginChangeMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence, null, null);
    }
    
    public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
    	return beginChangeMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence, callback, null);
    }
    
    public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
    	return beginChangeMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence, callback, state);
    }
    
    public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags) {
    	return beginChangeMessageFlagsByUids(connection, uidSet, flags, 0L, null, null);
    }
    
    public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback) {
    	return beginChangeMessageFlagsByUids(connection, uidSet, flags, 0L, callback, null);
    }
    
    public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback, Object state) {
    	return beginChangeMessageFlagsByUids(connection, uidSet, flags, 0L, callback, state);
    }
    
    public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags) {
    	return beginChangeMessageFlagsBySequences(connection, sequenceSet, flags, 0L, null, null);
    }
    
    public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback) {
    	return beginChangeMessageFlagsBySequences(connection, sequenceSet, flags, 0L, callback, null);
    }
    
    public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback, Object state) {
    	return beginChangeMessageFlagsBySequences(connection, sequenceSet, flags, 0L, callback, state);
    }
    
    public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags) {
    	return beginChangeMessageFlagsByUids(null, uidSet, flags, 0L, null, null);
    }
    
    public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback) {
    	return beginChangeMessageFlagsByUids(null, uidSet, flags, 0L, callback, null);
    }
    
    public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback, Object state) {
    	return beginChangeMessageFlagsByUids(null, uidSet, flags, 0L, callback, state);
    }
    
}
