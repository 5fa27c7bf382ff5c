package com.aspose.email;

import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import java.util.List;

public final class ImapClient extends EmailClient {

    public final IAsyncResult beginFetchMessagesBySequences(Iterable<Integer> sequenceNumbers) {
        return beginFetchMessagesBySequences(null, sequenceNumbers, null, null);
    }

    public final IAsyncResult beginFetchMessagesBySequences(Iterable<Integer> sequenceNumbers, AsyncCallback callback) {
        return beginFetchMessagesBySequences(null, sequenceNumbers, callback, null);
    }

    public final IAsyncResult beginFetchMessagesBySequences(Iterable<Integer> sequenceNumbers, AsyncCallback callback, Object state) {
        return beginFetchMessagesBySequences(null, sequenceNumbers, callback, state);
    }

    public final IAsyncResult beginFetchMessagesBySequences(IConnection connection, Iterable<Integer> sequenceNumbers) {
        return beginFetchMessagesBySequences(connection, sequenceNumbers, null, null);
    }

    public final IAsyncResult beginFetchMessagesBySequences(IConnection connection, Iterable<Integer> sequenceNumbers, AsyncCallback callback) {
        return beginFetchMessagesBySequences(connection, sequenceNumbers, callback, null);
    }

    public final IAsyncResult beginFetchMessagesBySequences(IConnection connection, Iterable<Integer> sequenceNumbers, AsyncCallback callback, Object state) {
        return (connection == null 
                    ? new FetchMessagesOperation(this, sequenceNumbers, 1)
                    : new FetchMessagesOperation(connection, sequenceNumbers, 1)).beginExecute(callback, state);
    }

    public final IAsyncResult beginFetchMessagesByUids(Iterable<String> uids) {
        return beginFetchMessagesByUids(null, uids, null, null);
    }

    public final IAsyncResult beginFetchMessagesByUids(Iterable<String> uids, AsyncCallback callback) {
        return beginFetchMessagesByUids(null, uids, callback, null);
    }

    public final IAsyncResult beginFetchMessagesByUids(Iterable<String> uids, AsyncCallback callback, Object state) {
        return beginFetchMessagesByUids(null, uids, callback, state);
    }

    public final IAsyncResult beginFetchMessagesByUids(IConnection connection, Iterable<String> uids) {
        return beginFetchMessagesByUids(connection, uids, null, null);
    }

    public final IAsyncResult beginFetchMessagesByUids(IConnection connection, Iterable<String> uids, AsyncCallback callback) {
        return beginFetchMessagesByUids(connection, uids, callback, null);
    }

    public final IAsyncResult beginFetchMessagesByUids(IConnection connection, Iterable<String> uids, AsyncCallback callback, Object state) {
        return (connection == null 
                    ? new FetchMessagesOperation(this, uids, true)
                    : new FetchMessagesOperation(connection, uids, true)).beginExecute(callback, state);
    }

    public final Iterable<MailMessage> endFetchMessages(IAsyncResult asyncResult) {
        return (Iterable<MailMessage>)ImapClient.this.endOperation(asyncResult);
    }

    public final Iterable<MailMessage> fetchMessagesBySequences(Iterable<Integer> sequenceNumbers) {
        return endFetchMessages(beginFetchMessagesBySequences(null, sequenceNumbers, null, null));
    }

    public final Iterable<MailMessage> fetchMessagesByUids(Iterable<String> uids) {
        return endFetchMessages(beginFetchMessagesByUids(null, uids, null, null));
    }

    public final Iterable<MailMessage> fetchMessagesBySequences(IConnection connection, Iterable<Integer> sequenceNumbers) {
        return endFetchMessages(beginFetchMessagesBySequences(connection, sequenceNumbers, null, null));
    }

    public final Iterable<MailMessage> fetchMessagesByUids(IConnection connection, Iterable<String> uids) {
        return endFetchMessages(beginFetchMessagesByUids(connection, uids, null, null));
    }

    public final IAsyncResult beginGetFolderInfo(IConnection connection, String folderName) {
        return beginGetFolderInfo(connection, folderName, null, null);
    }

    public final IAsyncResult beginGetFolderInfo(IConnection connection, String folderName, AsyncCallback callback) {
        return beginGetFolderInfo(connection, folderName, callback, null);
    }

    public final IAsyncResult beginGetFolderInfo(IConnection connection, String folderName, AsyncCallback callback, Object state) {
        if (StringHelper.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return (connection == null 
                    ? new GetFolderInfoOperation(this, folderName)
                    : new GetFolderInfoOperation(connection, folderName))
                        .beginExecute(callback, state);
    }

    public final IAsyncResult beginGetFolderInfo(String folderName) {
        return beginGetFolderInfo(null, folderName, null, null);
    }

    public final IAsyncResult beginGetFolderInfo(String folderName, AsyncCallback callback) {
        return beginGetFolderInfo(null, folderName, callback, null);
    }

    public final IAsyncResult beginGetFolderInfo(String folderName, AsyncCallback callback, Object state) {
        return beginGetFolderInfo(null, folderName, callback, state);
    }

    public final ImapFolderInfo endGetFolderInfo(IAsyncResult asyncResult) {
        return (ImapFolderInfo)ImapClient.this.endOperation(asyncResult);
    }

    public final ImapFolderInfo getFolderInfo(IConnection connection, String folderName) {
        return endGetFolderInfo(beginGetFolderInfo(connection, folderName, null, null));
    }

    public final ImapFolderInfo getFolderInfo(String folderName) {
        return getFolderInfo(null, folderName);
    }

    public final IAsyncResult beginGetMessageThreads(BaseSearchConditions conditions, AsyncCallback callback, Object state) {
        return beginGetMessageThreads(null, conditions, callback, state);
    }

    public final IAsyncResult beginGetMessageThreads(IConnection connection, BaseSearchConditions conditions, AsyncCallback callback, Object state) {
        if (conditions == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        return (connection == null 
                    ? new GetMessageThreadsOperation(this, conditions)
                    : new GetMessageThreadsOperation(connection, conditions)).beginExecute(callback, state);
    }

    public final List<MessageThreadResult> endGetMessageThreads(IAsyncResult asyncResult) {
        return com.aspose.email.system.collections.generic.List.toJava(toMessageThreadList(asyncResult));
    }

    com.aspose.email.system.collections.generic.List<MessageThreadResult> toMessageThreadList(IAsyncResult result) {
        return (com.aspose.email.system.collections.generic.List<MessageThreadResult>)ImapClient.this.endOperation(result);
    }

    public final List<MessageThreadResult> getMessageThreads(BaseSearchConditions conditions) {
        return com.aspose.email.system.collections.generic.List.toJava(searchMessageThreads(conditions));
    }

    com.aspose.email.system.collections.generic.List<MessageThreadResult> searchMessageThreads(BaseSearchConditions conditions) {
        return toMessageThreadList(beginGetMessageThreads(null, conditions, null, null));
    }

    public final List<MessageThreadResult> getMessageThreads(IConnection connection, BaseSearchConditions conditions) {
        return com.aspose.email.system.collections.generic.List.toJava(searchMessageThreads(connection, conditions));
    }

    com.aspose.email.system.collections.generic.List<MessageThreadResult> searchMessageThreads(IConnection connection, BaseSearchConditions conditions) {
        return toMessageThreadList(beginGetMessageThreads(connection, conditions, null, null));
    }

    public final IAsyncResult beginGetNamespaces() {
        return beginGetNamespaces(null, null, null);
    }

    public final IAsyncResult beginGetNamespaces(AsyncCallback callback) {
        return beginGetNamespaces(null, callback, null);
    }

    public final IAsyncResult beginGetNamespaces(AsyncCallback callback, Object state) {
        return beginGetNamespaces(null, callback, state);
    }

    public final IAsyncResult beginGetNamespaces(IConnection connection) {
        return beginGetNamespaces(connection, null, null);
    }

    public final IAsyncResult beginGetNamespaces(IConnection connection, AsyncCallback callback) {
        return beginGetNamespaces(connection, callback, null);
    }

    public final IAsyncResult beginGetNamespaces(IConnection connection, AsyncCallback callback, Object state) {
        return (connection == null 
                    ? new GetNamespacesOperation(this)
                    : new GetNamespacesOperation(connection)).beginExecute(callback, state);
    }

    public final ImapNamespace [] endGetNamespaces(IAsyncResult asyncResult) {
        return TypeConverter.cast(endOperation(asyncResult), ImapNamespace[].class);
    }

    public final ImapNamespace [] getNamespaces() {
        return getNamespaces(null);
    }

    public final ImapNamespace [] getNamespaces(IConnection connection) {
        return endGetNamespaces(beginGetNamespaces(connection, null, null));
    }

    public final IAsyncResult beginGetQuota(String quotaRootName) {
        return beginGetQuota(null, quotaRootName, null, null);
    }

    public final IAsyncResult beginGetQuota(String quotaRootName, AsyncCallback callback) {
        return beginGetQuota(null, quotaRootName, callback, null);
    }

    public final IAsyncResult beginGetQuota(String quotaRootName, AsyncCallback callback, Object state) {
        return beginGetQuota(null, quotaRootName, callback, state);
    }

    public final IAsyncResult beginGetQuota(IConnection connection, String quotaRootName) {
        return beginGetQuota(connection, quotaRootName, null, null);
    }

    public final IAsyncResult beginGetQuota(IConnection connection, String quotaRootName, AsyncCallback callback) {
        return beginGetQuota(connection, quotaRootName, callback, null);
    }

    public final IAsyncResult beginGetQuota(IConnection connection, String quotaRootName, AsyncCallback callback, Object state) {
        return (connection == null 
                    ? new GetQuotaOperation(this, quotaRootName)
                    : new GetQuotaOperation(connection, quotaRootName))
                        .beginExecute(callback, state);
    }

    public final ImapQuota [] endGetQuota(IAsyncResult asyncResult) {
        return TypeConverter.cast(endOperation(asyncResult), ImapQuota[].class);
    }

    public final ImapQuota [] getQuota(IConnection connection, String quotaRootName) {
        return endGetQuota(beginGetQuota(connection, quotaRootName, null, null));
    }

    public final ImapQuota [] getQuota(String quotaRootName) {
        return getQuota(null, quotaRootName);
    }

    public final IAsyncResult beginGetQuotaRoot(String mailboxName) {
        return beginGetQuotaRoot(null, mailboxName, null, null);
    }

    public final IAsyncResult beginGetQuotaRoot(String mailboxName, AsyncCallback callback) {
        return beginGetQuotaRoot(null, mailboxName, callback, null);
    }

    public final IAsyncResult beginGetQuotaRoot(String mailboxName, AsyncCallback callback, Object state) {
        return beginGetQuotaRoot(null, mailboxName, callback, state);
    }

    public final IAsyncResult beginGetQuotaRoot(IConnection connection, String mailboxName) {
        return beginGetQuotaRoot(connection, mailboxName, null, null);
    }

    public final IAsyncResult beginGetQuotaRoot(IConnection connection, String mailboxName, AsyncCallback callback) {
        return beginGetQuotaRoot(connection, mailboxName, callback, null);
    }

    public final IAsyncResult beginGetQuotaRoot(IConnection connection, String mailboxName, AsyncCallback callback, Object state) {
        return (connection == null 
                    ? new GetQuotaRootOperation(this, mailboxName)
                    : new GetQuotaRootOperation(connection, mailboxName))
                        .beginExecute(callback, state);
    }

    public final ImapQuotaRoot [] endGetQuotaRoot(IAsyncResult asyncResult) {
        return TypeConverter.cast(endOperation(asyncResult), ImapQuotaRoot[].class);
    }

    public final ImapQuotaRoot [] getQuotaRoot(IConnection connection, String mailboxName) {
        return endGetQuotaRoot(beginGetQuotaRoot(connection, mailboxName, null, null));
    }

    public final ImapQuotaRoot [] getQuotaRoot(String mailboxName) {
        return getQuotaRoot(null, mailboxName);
    }

    private final Dictionary<String, FolderMonitor> folderMonitors = new Dictionary<String, FolderMonitor>();
    private final Dictionary<String, FolderEventMonitor> folderEventMonitors = new Dictionary<String, FolderEventMonitor>();
    private final Object monitorLock = new Object();
    private int maxSequenceNumber = 0x3FFFFFFF;

    /**
     * Starts to monitor IMAP folder
     * @param callback Advanced folder changes event handler
     * @param errorCallback The error callback
     */
    public final void startMonitoring(ImapMonitoringEventHandler callback,
                                      ImapMonitoringErrorEventHandler errorCallback) {
        startMonitoringInternal(StringDecoder.decode(new byte[]{}), callback, errorCallback, null);
    }

    /**
     * Starts to monitor IMAP folder
     * @param callback Advanced folder changes event handler
     * @param errorCallback The error callback
     * @param folderName Name of the folder
     */
    public final void startMonitoring(ImapMonitoringEventHandler callback,
                                      ImapMonitoringErrorEventHandler errorCallback,
                                      String folderName) {
        startMonitoringInternal(folderName, callback, errorCallback, null);
    }

    /**
     * Resumes to monitor IMAP folder
     * @param callback Advanced folder changes event handler
     * @param errorCallback The error callback
     * @param monitoringState the monitoring state
     */
    public final void resumeMonitoring(ImapMonitoringEventHandler callback,
                                       ImapMonitoringErrorEventHandler errorCallback,
                                       IImapMonitoringState monitoringState) {
        checkNotNull(monitoringState, StringDecoder.decode(new byte[]{}));

        startMonitoringInternal(null, callback, errorCallback, monitoringState);
    }

    /**
     * Stops to monitor IMAP folder
     * @param folderName Name of the folder
     */
    public final void stopMonitoring(String folderName) {
        if (StringHelper.isNullOrEmpty(folderName))
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));

        synchronized (monitorLock) {
            String key = StringHelper.normalize(folderName);
            if (folderMonitors.containsKey(key)) {
            	FolderMonitor folderMonitor = folderMonitors.get_Item(key);
            	folderMonitors.removeItemByKey(key);
                folderMonitor.stop();
                folderMonitor.getRunner().dispose();

                FolderEventMonitor folderEventMonitor = folderEventMonitors.get_Item(key);
                folderEventMonitors.removeItemByKey(key);
                folderEventMonitor.stop();
                folderEventMonitor.getRunner().dispose();
            }
        }
    }

    /**
     * Stops all current monitoring processes
     */
    public final void stopMonitoring() {
        synchronized (monitorLock) {
            FolderMonitor[] folderMonitorArray = new FolderMonitor[folderMonitors.size()];
            folderMonitors.getValues().copyToTArray(folderMonitorArray, 0);
            folderMonitors.clear();

            FolderEventMonitor[] folderEventMonitorArray = new FolderEventMonitor[folderEventMonitors.size()];
            folderEventMonitors.getValues().copyToTArray(folderEventMonitorArray, 0);
            folderEventMonitors.clear();

            for (FolderMonitorBase monitor : folderMonitorArray) {
                monitor.stop();
                monitor.getResource().dispose();
            }

            for (FolderMonitorBase monitor : folderEventMonitorArray) {
                monitor.stop();
                monitor.getResource().dispose();
            }
        }
    }

    private void startMonitoringInternal(String folderName,
                                         ImapMonitoringEventHandler handler,
                                         ImapMonitoringErrorEventHandler errorCallback,
                                         IImapMonitoringState state) {
        String resolvedFolder = resolveMonitoredFolder(folderName, state);

        checkNotNull(handler, StringDecoder.decode(new byte[]{}));
        checkNotNull(errorCallback, StringDecoder.decode(new byte[]{}));

        FolderMonitor folderMonitor;
        FolderEventMonitor folderEventMonitor;

        MonitoringState monitoringState = null;
        if (state != null) {
            if (!(state instanceof MonitoringState)) {
               throw new ArgumentException(StringHelper.format("Wrong parameter: {0}", new Object[]{}), StringDecoder.decode(new byte[]{}));
            }

            monitoringState = (MonitoringState)state;
        }

        String key = StringHelper.normalize(resolvedFolder);

        synchronized (monitorLock) {
            if (folderMonitors.containsKey(key)) {
                throw new ImapException("Previous operation is still in progress.");
            }

            // Stops monitoring of the failed folder before passing the error on
            ImapMonitoringErrorEventHandler errorHandler = new ImapMonitoringErrorEventHandler() {
                @Override
                public void invoke(Object sender, ImapMonitoringErrorEventArgs args) {
                    ImapClient.this.stopMonitoring(args.getFolderName());
                    errorCallback.invoke(sender, args);
                }
            };

            folderMonitor = new FolderMonitor((ImapCommandRunner) getImapSession().createRunner(maxSequenceNumber++, null),
                                       resolvedFolder,
                                       handler,
                                       errorHandler,
                                       monitoringState == null ? null : monitoringState.getSnapshot() );

            folderEventMonitor = new FolderEventMonitor((ImapCommandRunner) getImapSession().createRunner(maxSequenceNumber++, null),
                                              folderMonitor.getSyncContext());

            folderMonitors.addItem(key, folderMonitor);
            folderEventMonitors.addItem(key, folderEventMonitor);
        }

        folderMonitor.start();
        folderEventMonitor.start();
    }

    private static String resolveMonitoredFolder(String folderName, IImapMonitoringState state) {
        if (folderName != null && state != null && state.getFolderName() != null && !folderName.equals(state.getFolderName())) {
            throw new ArgumentException(StringHelper.format("Wrong parameter: {0}", new Object[]{}));
        }

        String resolved = "";
        if (folderName != null)
            resolved = folderName;
        else if (state != null && state.getFolderName() != null)
            resolved = state.getFolderName();

        checkNotEmpty(resolved, StringDecoder.decode(new byte[]{}));

        return resolved;
    }

    public final IAsyncResult beginIntroduceClient() {
        return beginIntroduceClient(null, null, null, null);
    }

    public final IAsyncResult beginIntroduceClient(AsyncCallback callback) {
        return beginIntroduceClient(null, null, callback, null);
    }

    public final IAsyncResult beginIntroduceClient(AsyncCallback callback, Object state) {
        return beginIntroduceClient(null, null, callback, state);
    }

    public final IAsyncResult beginIntroduceClient(IConnection connection) {
        return beginIntroduceClient(connection, null, null, null);
    }

    public final IAsyncResult beginIntroduceClient(IConnection connection, AsyncCallback callback) {
        return beginIntroduceClient(connection, null, callback, null);
    }

    public final IAsyncResult beginIntroduceClient(IConnection connection, AsyncCallback callback, Object state) {
        return beginIntroduceClient(connection, null, callback, state);
    }

    public final IAsyncResult beginIntroduceClient(ImapIdentificationInfo clientIdentificationInfo) {
        return beginIntroduceClient(null, clientIdentificationInfo, null, null);
    }

    public final IAsyncResult beginIntroduceClient(ImapIdentificationInfo clientIdentificationInfo, AsyncCallback callback) {
        return beginIntroduceClient(null, clientIdentificationInfo, callback, null);
    }

    public final IAsyncResult beginIntroduceClient(ImapIdentificationInfo clientIdentificationInfo, AsyncCallback callback, Object state) {
        return beginIntroduceClient(null, clientIdentificationInfo, callback, state);
    }

    public final IAsyncResult beginIntroduceClient(IConnection connection, ImapIdentificationInfo clientIdentificationInfo) {
        return beginIntroduceClient(connection, clientIdentificationInfo, null, null);
    }

    public final IAsyncResult beginIntroduceClient(IConnection connection, ImapIdentificationInfo clientIdentificationInfo, AsyncCallback callback) {
        return beginIntroduceClient(connection, clientIdentificationInfo, callback, null);
    }

    public final IAsyncResult beginIntroduceClient(IConnection connection, ImapIdentificationInfo clientIdentificationInfo, AsyncCallback callback, Object state) {
        return (connection == null 
                    ? new IntroduceClientOperation(this, clientIdentificationInfo)
                    : new IntroduceClientOperation(connection, clientIdentificationInfo))
                        .beginExecute(callback, state);
    }

    public final ImapIdentificationInfo endIntroduceClient(IAsyncResult asyncResult) {
        return (ImapIdentificationInfo)endOperation(asyncResult);
    }

    public final ImapIdentificationInfo introduceClient() {
        return introduceClient(null, null);
    }

    public final ImapIdentificationInfo introduceClient(IConnection connection) {
        return introduceClient(connection, null);
    }

    public final ImapIdentificationInfo introduceClient(ImapIdentificationInfo clientIdentificationInfo) {
        return introduceClient(null, clientIdentificationInfo);
    }

    public final ImapIdentificationInfo introduceClient(IConnection connection, ImapIdentificationInfo clientIdentificationInfo) {
        return endIntroduceClient(beginIntroduceClient(connection, clientIdentificationInfo, null, null));
    }

    public final IAsyncResult beginListFolders(IConnection connection, String parentFolder, boolean loadFullInfo, int options, int returnOptions) {
        return beginListFolders(connection, parentFolder, loadFullInfo, options, returnOptions, null, null);
    }

    public final IAsyncResult beginListFolders(IConnection connection, String parentFolder, boolean loadFullInfo, int options, int returnOptions, AsyncCallback callback) {
        return beginListFolders(connection, parentFolder, loadFullInfo, options, returnOptions, callback, null);
    }

    public final IAsyncResult beginListFolders(IConnection connection, String parentFolder, boolean loadFullInfo, int options, int returnOptions, AsyncCallback callback, Object state) {
        return (connection == null
                    ? new ListFoldersOperation(this, null, parentFolder, loadFullInfo, options, returnOptions)
                    : new ListFoldersOperation(connection, null, parentFolder, loadFullInfo, options, returnOptions))
                        .beginExecute(callback, state);
    }

    public final IAsyncResult beginListFolders(String parentFolder, boolean loadFullInfo, int options, int returnOptions) {
        return beginListFolders((IConnection)null, parentFolder, loadFullInfo, options, returnOptions, null, null);
    }

    public final IAsyncResult beginListFolders(String parentFolder, boolean loadFullInfo, int options, int returnOptions, AsyncCallback callback) {
        return beginListFolders((IConnection)null, parentFolder, loadFullInfo, options, returnOptions, callback, null);
    }

    public final IAsyncResult beginListFolders(String parentFolder, boolean loadFullInfo, int options, int returnOptions, AsyncCallback callback, Object state) {
        return beginListFolders((IConnection)null, parentFolder, loadFullInfo, options, returnOptions, callback, state);
    }

    public final IAsyncResult beginListFolders(IConnection connection) {
        return beginListFolders(connection, null, false, 0, 0, null, null);
    }

    public final IAsyncResult beginListFolders(IConnection connection, AsyncCallback callback) {
        return beginListFolders(connection, null, false, 0, 0, callback, null);
    }

    public final IAsyncResult beginListFolders(IConnection connection, AsyncCallback callback, Object state) {
        return beginListFolders(connection, null, false, 0, 0, callback, state);
    }
}
