/*
 * Lists message summaries from an IMAP mailbox, either a given set of messages, one message, a
 * plain range, or every message matching a MailQuery across one folder or a folder tree. execute
 * chooses the path from the fields set by the constructors. It selects the target folder on the
 * shared connection state, runs ImapFetchCommand or ImapSearchCommand, and afterwards restores the
 * folder that was selected before. For a query, the MailQuery is written to XML twice: once to
 * build search text for the server (buildSearchTerms, appendGroup, appendCondition), and once per
 * fetched message to check it on the client (matches, matchesGroup, matchesCondition). Recursive
 * listings can run one child command per folder on extra pooled connections (fetchConcurrently) or
 * walk the folders one by one on the current connection (fetchSequentially).
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.ag.WorkItem;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.ah.XmlAttributeNode;
import com.aspose.email.internal.ah.XmlWriter;
import com.aspose.email.internal.lang.BooleanParser;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.globalization.DateTimeFormatInfo;
import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Comparison;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

class MessageListCommand extends ImapCommandBase
{
    /**
     * Target folder name; null or all-blank means execute uses the currently selected folder, or,
     * when nothing is selected, the root folder (recursive) or the inbox.
     */
    protected String folderName = null;
    protected MailQuery query = null;
    /**
     * Upper bound on returned messages; execute replaces values below 1 with Long.MAX_VALUE before
     * the folder walk, and that replacement stays in the field for later runs of the same
     * instance.
     */
    protected long maxCount = 0;
    /**
     * Passed unchanged to every ImapFetchCommand this class creates.
     */
    protected long pageSize = 0;
    /**
     * When true, execute adds every subfolder returned by ListFoldersCommand to the folders it
     * lists.
     */
    protected boolean recursive = false;
    protected Iterable<String> fields = null;
    /**
     * A value above 0 sends execute down the single-message path and takes precedence over
     * uniqueId.
     */
    protected long sequenceNumber = 0;
    protected String uniqueId = null;
    /**
     * Sort direction for the final list and for the server search ids, by sequence number or id
     * value.
     */
    protected boolean ascending = true;
    /**
     * A non-empty set selects the batch-fetch path unless sequenceNumbers is also non-empty.
     */
    protected Iterable<String> uniqueIds = null;
    protected Iterable<Integer> sequenceNumbers = null;

    /**
     * Among the constructors, only the two that take a timeout and maxCount assign this, so it is
     * null for every other form; a non-null value sends execute to the single range-fetch path.
     */
    protected Integer timeout;

    /**
     * Range form: with the timeout set, execute fetches messages 1 to min(maxCount, folder total)
     * from the folder in one command.
     */
    public MessageListCommand(IConnection sessionBase, String folderName, int timeout, int maxCount)
    {
        super(StringDecoder.decode(new byte[]{}), sessionBase);
        this.folderName = folderName;
        this.timeout = timeout;
        this.maxCount = maxCount;
    }

    public MessageListCommand(EmailClient client, String folderName, int timeout, int maxCount)
    {
        super(StringDecoder.decode(new byte[]{}), client);
        this.folderName = folderName;
        this.timeout = timeout;
        this.maxCount = maxCount;
    }

    /**
     * Batch form for an explicit set of unique ids; execute selects the folder if needed and
     * fetches exactly these messages, without sorting or limiting them.
     */
    public MessageListCommand(IConnection sessionBase, String folderName, Iterable<String> uniqueIds, boolean ascending)
    {
        super(StringDecoder.decode(new byte[]{}), sessionBase);
        this.folderName = folderName;
        this.uniqueIds = uniqueIds;
    }

    public MessageListCommand(EmailClient client, String folderName, Iterable<String> uniqueIds, boolean ascending)
    {
        super(StringDecoder.decode(new byte[]{}), client);
        this.folderName = folderName;
        this.uniqueIds = uniqueIds;
    }

    /**
     * Batch form for explicit sequence numbers; these win over unique ids when both are non-empty.
     */
    public MessageListCommand(IConnection sessionBase, String folderName, Iterable<Integer> sequenceNumbers, int maxCount)
    {
        super(StringDecoder.decode(new byte[]{}), sessionBase);
        this.folderName = folderName;
        this.sequenceNumbers = sequenceNumbers;
    }

    public MessageListCommand(EmailClient client, String folderName, Iterable<Integer> sequenceNumbers, int maxCount)
    {
        super(StringDecoder.decode(new byte[]{}), client);
        this.folderName = folderName;
        this.sequenceNumbers = sequenceNumbers;
    }

    /**
     * Single-message form by unique id; folderName is left null, so execute targets the selected
     * folder, or the inbox when none is selected.
     */
    public MessageListCommand(IConnection sessionBase, String uniqueId, long pageSize, Iterable<String> fields, boolean ascending)
    {
        super(StringDecoder.decode(new byte[]{}), sessionBase);
        this.pageSize = pageSize;
        this.uniqueId = uniqueId;
        this.fields = fields;
        this.ascending = ascending;
    }

    public MessageListCommand(EmailClient client, String uniqueId, long pageSize, Iterable<String> fields, boolean ascending)
    {
        super(StringDecoder.decode(new byte[]{}), client);
        this.pageSize = pageSize;
        this.uniqueId = uniqueId;
        this.fields = fields;
        this.ascending = ascending;
    }

    /**
     * Single-message form by sequence number; any value of 1 or more picks this path in execute.
     */
    public MessageListCommand(IConnection sessionBase, int sequenceNumber, long pageSize, Iterable<String> fields, boolean ascending)
    {
        super(StringDecoder.decode(new byte[]{}), sessionBase);
        this.pageSize = pageSize;
        this.sequenceNumber = sequenceNumber;
        this.fields = fields;
        this.ascending = ascending;
    }

    public MessageListCommand(EmailClient client, int sequenceNumber, long pageSize, Iterable<String> fields, boolean ascending)
    {
        super(StringDecoder.decode(new byte[]{}), client);
        this.pageSize = pageSize;
        this.sequenceNumber = sequenceNumber;
        this.fields = fields;
        this.ascending = ascending;
    }

    /**
     * Query form for one folder, with maxCount limiting results; the query is sent as an IMAP
     * search and re-checked locally against each fetched message.
     */
    public MessageListCommand(IConnection sessionBase, String folderName, MailQuery query, long maxCount, long pageSize, Iterable<String> fields, boolean ascending)
    {
        super(StringDecoder.decode(new byte[]{}), sessionBase);
        this.folderName = folderName;
        this.query = query;
        this.maxCount = maxCount;
        this.pageSize = pageSize;
        this.fields = fields;
        this.ascending = ascending;
    }

    public MessageListCommand(EmailClient client, String folderName, MailQuery query, long maxCount, long pageSize, Iterable<String> fields, boolean ascending)
    {
        super(StringDecoder.decode(new byte[]{}), client);
        this.folderName = folderName;
        this.query = query;
        this.maxCount = maxCount;
        this.pageSize = pageSize;
        this.fields = fields;
        this.ascending = ascending;
    }

    /**
     * Query form with recursion; fetchConcurrently uses it with recursive false to list one folder
     * on a pooled connection.
     */
    public MessageListCommand(IConnection sessionBase, String folderName, MailQuery query, long pageSize, boolean recursive, Iterable<String> fields, boolean ascending)
    {
        super(StringDecoder.decode(new byte[]{}), sessionBase);
        this.folderName = folderName;
        this.query = query;
        this.recursive = recursive;
        this.pageSize = pageSize;
        this.fields = fields;
        this.ascending = ascending;
    }

    /**
     * Query-less form with recursion; fetchConcurrently uses it for folders when no query is set.
     */
    public MessageListCommand(IConnection sessionBase, String folderName, long pageSize, boolean recursive, Iterable<String> fields, boolean ascending)
    {
        super(StringDecoder.decode(new byte[]{}), sessionBase);
        this.folderName = folderName;
        this.pageSize = pageSize;
        this.recursive = recursive;
        this.fields = fields;
        this.ascending = ascending;
    }

    public MessageListCommand(EmailClient client, String folderName, long pageSize, boolean recursive, Iterable<String> fields, boolean ascending)
    {
        super(StringDecoder.decode(new byte[]{}), client);
        this.folderName = folderName;
        this.pageSize = pageSize;
        this.recursive = recursive;
        this.fields = fields;
        this.ascending = ascending;
    }

    public MessageListCommand(ImapSession session, String folderName, long pageSize, boolean recursive, Iterable<String> fields, boolean ascending)
    {
        super(StringDecoder.decode(new byte[]{}), session);
        this.folderName = folderName;
        this.pageSize = pageSize;
        this.recursive = recursive;
        this.fields = fields;
        this.ascending = ascending;
    }

    /**
     * Picks one of four paths: an explicit id set, a timeout range, a folder walk (optionally
     * recursive and filtered by a query), or a single message. Each path ends by storing its list
     * through setResult. Only the folder-walk path sorts its result and reselects the folder that
     * was selected before the call.
     */
    @Override
    void execute()
    {
        List<ImapMessageInfo> messageInfos = new List<ImapMessageInfo>();

        ImapConnectionState state = getState();
        // Null is treated as empty so that the trim call has a string; a blank name leaves folder
        // null and triggers the fallbacks below.
        String folderName = this.folderName != null ? this.folderName : "";
        ImapFolderInfo folder = "".equals(StringHelper.trim(folderName))
                ? null
                : new ImapFolderInfo(this.folderName);

        // Kept so that the folder walk can reselect it at the end, because listing other folders
        // changes the connection's selected folder.
        ImapFolderInfo oldSelectedFolder = state.getSelectedFolder();
        if (folder == null)
        {
            if (state.getSelectedFolder() == null)
            {
                if (recursive)
                {
                    // Nothing selected and a recursive request: the walk starts at the configured
                    // root folder.
                    folder = new ImapFolderInfo(state.getSettings().getRootFolderName());

                    // Marked unselectable so fetchSequentially skips the root itself (it never
                    // opens it) but still visits the subfolders that ListFoldersCommand adds.
                    folder.setSelectable(false);

                }
                else
                {
                    // Non-recursive request with nothing selected defaults to the inbox.
                    folder = new ImapFolderInfo(ImapFolderInfo.IN_BOX);
                }
            }
            else
            {
                folder = state.getSelectedFolder();
            }
        }

        // Neither a single sequence number nor a single unique id was given, so this is a set,
        // range or folder-walk request.
        if ((sequenceNumber <= 0) && (uniqueId == null))
        {
            if ((sequenceNumbers != null && hasElements(sequenceNumbers)) || (uniqueIds != null && hasElements(uniqueIds)))
            {
                // Select the target only if it is not already the selected folder, which saves a
                // server round trip.
                if (state.getSelectedFolder() == null || StringHelper.areEqual(folder.getName(), state.getSelectedFolder().getName(), (short) 3) == false)
                {
                    new ImapFolderInfoLoader(this, folder.getName()).run();
                }
                // Sequence numbers win when both sets are non-empty; the last constructor argument
                // differs between the two fetch forms.
                ImapFetchCommand command = (sequenceNumbers != null && hasElements(sequenceNumbers)) ?
                        new ImapFetchCommand(this, sequenceNumbers, pageSize, fields, 1) :
                        new ImapFetchCommand(this, uniqueIds, pageSize, fields, true);
                // With ignore-errors on, the fetch keeps going past failing messages instead of
                // throwing.
                command.setContinueOnError(getIgnoreErrors());
                command.run();
                setResult(command.getMessageInfos());
                // Returns straight away, so this path neither sorts the result nor reselects the
                // previous folder.
                return;
            }

            // Range path, reached only when a timeout was supplied through one of the two range
            // constructors.
            if (this.timeout != null)
            {
                ImapFolderInfo selectedFolder;
                // If the target is already selected, SubfolderLoader supplies its info; otherwise
                // ImapFolderInfoLoader selects it and the info is read back from the connection
                // state.
                if (state.getSelectedFolder() != null &&
                        StringHelper.areEqual(folder.getName(),
                                state.getSelectedFolder().getName(),
                                (short) 3))
                {
                    selectedFolder = TypeConverter.as(new SubfolderLoader(this, folder.getName()).run().getResult(), ImapFolderInfo.class);
                }
                else
                {
                    new ImapFolderInfoLoader(this, folder.getName()).run();
                    selectedFolder = state.getSelectedFolder();
                }

                long start = 1;
                // Caps the range at the folder size, e.g. maxCount 50 with 30 messages fetches
                // 1..30, and maxCount 10 fetches 1..10.
                long end = maxCount < selectedFolder.getTotalMessageCount() ? maxCount : selectedFolder.getTotalMessageCount();
                ImapFetchCommand command = new ImapFetchCommand(this, start, end, pageSize, this.timeout.intValue());
                command.setContinueOnError(getIgnoreErrors());
                command.run();
                setResult(command.getMessageInfos());
                return;
            }

            // The target folder is always first; with recursion its subfolders follow in the order
            // ListFoldersCommand returns them.
            ImapFolderInfoCollection folders = new ImapFolderInfoCollection(folder);
            if (recursive)
            {
                // Lists every subfolder of the target so that they are all fetched in the same
                // walk.
                ListFoldersCommand foldersCommand = new ListFoldersCommand(this, null, folder.getName(), true);
                foldersCommand.run();
                folders.addRange(foldersCommand.getFolders());
            }

            // Non-positive means unlimited; this must happen before the mode switch, because the
            // concurrent path is chosen only when maxCount is Long.MAX_VALUE.
            if (maxCount < 1)
            {
                maxCount = Long.MAX_VALUE;
            }

            if ((sequenceNumber <= 0) && (uniqueId == null))
            {
                // Mode 0 runs folders concurrently only for an unlimited recursive listing, since
                // the concurrent path cannot stop at a count; mode 1 always walks sequentially;
                // any other mode throws unless errors are ignored, in which case the list stays
                // empty.
                switch (getProcessingMode())
                {
                    case 0:
                        if (maxCount >= Long.MAX_VALUE && recursive)
                        {
                            messageInfos = fetchConcurrently(folders);
                        }
                        else
                        {
                            messageInfos = fetchSequentially(state, folders);
                        }

                        break;
                    case 1:
                        messageInfos = fetchSequentially(state, folders);
                        break;
                    default:
                        if (!getIgnoreErrors())
                        {
                            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", getProcessingMode());
                        }
                        break;

                }
            }

            // Orders by sequence number alone, so messages from different folders are merged by
            // number and not grouped by folder; equal numbers compare as 0.
            messageInfos.sort(new Comparison()
            {
                public int compare(ImapMessageInfo obj1, ImapMessageInfo obj2)
                {
                    if (obj1.getSequenceNumber() == obj2.getSequenceNumber())
                    {
                        return 0;
                    }

                    if (ascending)
                    {
                        return obj1.getSequenceNumber() > obj2.getSequenceNumber() ? 1 : -1;
                    }
                    else
                    {
                        return obj1.getSequenceNumber() < obj2.getSequenceNumber() ? 1 : -1;
                    }
                }

                @Override
                public int invoke(Object p1, Object p2)
                {
                    return compare((ImapMessageInfo) p1, (ImapMessageInfo) p2);
                }
            });

            // Reselect the earlier folder only if it had a name and was selectable, and only if
            // the walk left a different folder (or none) selected.
            if (oldSelectedFolder != null && oldSelectedFolder.getName() != null && oldSelectedFolder.getSelectable())
            {
                if (state.getSelectedFolder() == null || state.getSelectedFolder().getName() == null || StringHelper.areEqual(oldSelectedFolder.getName(),
                        state.getSelectedFolder().getName(),
                        (short) 3) == false)
                {
                    new ImapFolderInfoLoader(this, oldSelectedFolder.getName()).run();
                }
            }

            // Folder-walk result is converted to the collection type the caller reads from
            // getResult.
            setResult(ImapMessageInfoCollection.to_ImapMessageInfoCollection(messageInfos));
            return;
        }

        // Single-message path: make sure the target folder is selected before fetching by number
        // or id.
        if (state.getSelectedFolder() == null || StringHelper.areEqual(folder.getName(), state.getSelectedFolder().getName(), (short) 3) == false)
        {
            new ImapFolderInfoLoader(this, folder.getName()).run();
        }
        // A positive sequence number wins over uniqueId when both are set.
        ImapFetchCommand command = (sequenceNumber > 0) ?
            new ImapFetchCommand(this, sequenceNumber, pageSize, fields) :
            new ImapFetchCommand(this, uniqueId, pageSize, fields);
        command.setContinueOnError(getIgnoreErrors());
        command.run();
        setResult(command.getMessageInfos());
    }

    /**
     * Opens min(folder count, max connections) extra connections and starts one non-recursive
     * child MessageListCommand per folder on whichever connection is free. A completion callback
     * returns each connection to the ready pool. It then waits for every child in submission order
     * and concatenates their lists; execute sorts the combined list afterwards.
     */
    final List<ImapMessageInfo> fetchConcurrently(ImapFolderInfoCollection folders)
    {
        List<ImapMessageInfo> messageInfos = new List<ImapMessageInfo>();

        // E.g. 3 folders with a limit of 5 connections opens 3, while 10 folders with a limit of 4
        // opens 4 and reuses them.
        int maxThreads = folders.size() < getClientContext().getMaxConnections() ?
                folders.size() : getClientContext().getMaxConnections();

        // busyPool holds every opened connection by id for the whole run (and is the source for
        // the final release); readyPool holds the ids currently free and is the lock shared with
        // the callbacks.
        final Dictionary<Integer, ImapConnectionState> busyPool = new Dictionary<Integer, ImapConnectionState>();
        final List<Integer> readyPool = new List<Integer>();
        List<IAsyncResult> asyncList = new List<IAsyncResult>();

        // Set by a callback each time a connection goes back to readyPool, so the submit loop can
        // wake instead of polling.
        final ManualResetEvent manualResetEvent = new ManualResetEvent(false);

        try
        {
            for (int i = 0; i < maxThreads; i++)
            {
                // Creates the connection
                ImapConnectionState session = TypeConverter.as(getClientContext().createConnection(false, null), ImapConnectionState.class);

                // Every new connection starts out free.
                busyPool.addItem(Integer.valueOf(session.getId()), session);
                readyPool.addItem(session.getId());
            }

            for (ImapFolderInfo folder : folders)
            {
                // 0 means no connection has been taken yet for this folder.
                int freeHandle = 0;

                while (freeHandle == 0)
                {
                    synchronized (readyPool)
                    {
                        // Picks free connection from the ready pool
                        if (readyPool.size() > 0)
                        {
                            // Take the first free id while holding the same lock the callbacks use
                            // to add ids.
                            freeHandle = readyPool.get_Item(0);
                            readyPool.removeAt(0);
                        }
                    }

                    // If we couldn't find any connection in ready pool 
                    // then wait till by the notification from another thread 
                    // about returning connection into ready pool
                    if (freeHandle == 0)
                    {
                        // Clear the signal, then wait up to the command timeout for a callback to
                        // return a connection before checking the pool again.
                        manualResetEvent.reset();

                        // messageInfos is still empty here, because results are only gathered
                        // after every folder has been submitted, so the ignore-errors branch
                        // returns an empty list.
                        if (!manualResetEvent.waitOne(getTimeout()))
                        {
                            if (getIgnoreErrors())
                            {
                                return messageInfos;
                            }
                            else
                            {
                                throw new TimeoutException(
                                        "The operation '{0}' terminated. Timeout '{1}' has been reached.",
                                        getOperationName(),
                                        getTimeoutValue());
                            }
                        }
                    }
                }

                // Picks a free connection from busy pool
                ImapConnectionState session = busyPool.get_Item(freeHandle);

                // Creates command object
                MessageListCommand command = query != null ?
                        new MessageListCommand(session.getSession(), folder.getName(), query, pageSize, false, fields, ascending) :
                        new MessageListCommand(session.getSession(), folder.getName(), pageSize, false, fields, ascending);

                // Sets the timeout value    	
                command.setTimeout(getTimeout());
                // Children inherit the error policy, so a failing folder is handled the same way
                // as in a sequential walk.
                command.setIgnoreErrors(getIgnoreErrors());
                // Set before beginExecute; the state value is passed through unchanged.
                command.setState(1);

                // Subscribes to the asynchronous completion message
                asyncList.addItem(command.beginExecute(new AsyncCallback()
                {
                    // Runs on the child's completion thread; the async state is the connection id
                    // passed to beginExecute.
                    @Override
                    public void invoke(IAsyncResult ar)
                    {
                        final int handle = TypeConverter.unbox(ar.getAsyncState(), int.class).intValue();

                        // Adding the id and setting the event under the readyPool lock keeps a
                        // waiting submit loop from missing the returned connection.
                        synchronized (readyPool)
                        {
                            readyPool.addItem(handle);
                            manualResetEvent.set();
                        }
                    }
                }, Integer.valueOf(freeHandle)));
            }

            // endExecute blocks until that child finishes, so results are collected in the order
            // folders were submitted, not in completion order.
            Iterator iterator = asyncList.iterator();
            while (iterator.hasNext())
            {
                // The cast requires that beginExecute hands back the child command itself as the
                // async result.
                MessageListCommand command = (MessageListCommand) (IAsyncResult) iterator.next();
                command.endExecute();

                messageInfos.addRange((ImapMessageInfoCollection)command.getResult());
            }

            return messageInfos;
        }
        finally
        {
            // Closing the event and releasing connections runs on a pool thread, so the method
            // returns without waiting; a release failure is swallowed per connection so the
            // remaining ones are still released.
            ThreadPool.enqueue(new WorkItem()
            {
                @Override
                public void run(Object p1)
                {
                    manualResetEvent.close();

                    for (ImapConnectionState session : busyPool.getValues())
                    {
                        try
                        {
                            MessageListCommand.this.getClientContext().releaseConnections(new int[] { session.getId() });
                        }
                        catch (RuntimeException e)
                        {
                        }
                    }
                }
            });
        }
    }

    /**
     * Walks the folders in order on the current connection. Unselectable folders and folders that
     * fail to open are skipped. Each usable folder is selected, then either searched with the
     * query (ids sorted and capped, fetched, filtered with matches) or fetched by sequence range
     * from the start or end of the folder. Results are appended in folder order.
     */
    final List<ImapMessageInfo> fetchSequentially(ImapConnectionState state, ImapFolderInfoCollection folders)
    {
        List<ImapMessageInfo> messageInfos = new List<ImapMessageInfo>();

        for (ImapFolderInfo folder : folders)
        {
            // The limit is checked only before each folder, so one folder's batch can take the
            // total past maxCount: with maxCount 10, 6 results from the first folder, and up to 10
            // capped ids from the next, the list can reach 16.
            if (messageInfos.size() >= maxCount)
            {
                break;
            }

            ImapFolderInfo selectedFolder = folder;

            if (!selectedFolder.getSelectable())
            {
                continue;
            }

            // When the folder is already selected it is selected again to refresh its counts;
            // otherwise the loader selects it.
            if (state.getSelectedFolder() != null && StringHelper.areEqual(selectedFolder.getName(),
                    state.getSelectedFolder() == null ? "" : state.getSelectedFolder().getName(),
                    (short) 3))
            {
                ImapSelectCommand selectCommand = new ImapSelectCommand(this, state.getSelectedFolder().getName());
                selectCommand.run();
                selectedFolder = selectCommand.getFolderInfo();
            }
            else
            {
                try
                {
                    new ImapFolderInfoLoader(this, selectedFolder.getName()).run();
                }
                catch (AsposeException e)
                {
                    // A folder that cannot be opened is marked unselectable on the shared
                    // ImapFolderInfo and skipped, so one bad folder does not end the walk.
                    selectedFolder.setSelectable(false);
                    continue;
                }
            }

            if (query != null)
            {
                // Converts the query into IMAP search text, with encoded literals as separate
                // parts.
                TextPart[] terms = buildSearchTerms(query);
                ImapSearchCommand searchCommand = new ImapSearchCommand(this, terms);
                searchCommand.run();

                List searchIds = searchCommand.getSearchIds();

                // Sort ids
                searchIds.sort(new Comparison()
                {
                    // Same direction rule as the final sort, applied to the server's ids so that
                    // truncation keeps the right end.
                    public int compare(Long obj1, Long obj2)
                    {
                        if (obj1.equals(obj2))
                        {
                            return 0;
                        }

                        if (ascending)
                        {
                            return obj1.longValue() > obj2.longValue() ? 1 : -1;
                        }
                        else
                        {
                            return obj1.longValue() < obj2.longValue() ? 1 : -1;
                        }
                    }

                    @Override
                    public int invoke(Object p1, Object p2)
                    {
                        return compare((Long) p1, (Long) p2);
                    }
                });

                // No hits in this folder, so no fetch is issued.
                if (searchIds.size() == 0)
                {
                    continue;
                }

                // Keeps only the first maxCount ids after sorting, e.g. 25 hits with maxCount 10
                // keep the 10 lowest ids ascending or the 10 highest descending.
                if (maxCount > 0 && searchIds.size() > maxCount)
                {
                    Long[] ids = new Long[(int)maxCount];
                    searchIds.copyTo(0, ids, 0, (int)maxCount);
                    searchIds.clear();
                    searchIds.addRange(Array.toGenericList(Array.boxing(ids)));
                }

                ImapFetchCommand fetchCommand = new ImapFetchCommand(this, searchIds, pageSize, fields, 1);
                fetchCommand.setContinueOnError(getIgnoreErrors());
                fetchCommand.run();

                ImapMessageInfoCollection filteredMessages = new ImapMessageInfoCollection();
                // The server search result is checked again locally, and only messages that pass
                // matches reach the list.
                for (ImapMessageInfo messageInfo : fetchCommand.getMessageInfos())
                {
                    if (matches(messageInfo, query))
                    {
                        messageInfos.addItem(messageInfo);
                    }
                }
            }
            else
            {
                // Ascending walk: start at message 1 and move upward until enough messages are
                // collected or the folder end is reached.
                if (ascending)
                {
                    long start = 1;
                    // First batch is 1..min(maxCount, total), e.g. 1..10 for maxCount 10 in a
                    // 30-message folder.
                    long end = maxCount < selectedFolder.getTotalMessageCount() ? maxCount : selectedFolder.getTotalMessageCount();
                    ImapFetchCommand command = new ImapFetchCommand(this, start, end, pageSize, fields);
                    command.setContinueOnError(getIgnoreErrors());
                    command.run();
                    messageInfos.addRange(command.getMessageInfos());

                    // Tops up when a batch returned fewer messages than asked. E.g. 8 of 10 gives
                    // n = 2, start 11, end 13. With 10 messages and maxCount 20 the first batch
                    // takes all 10; then start 11 and end is clamped to 10, so the loop stops.
                    while (messageInfos.size() < maxCount)
                    {
                        long newEnd = 0;
                        long n = maxCount - messageInfos.size();
                        start = end + 1;
                        newEnd = start + n;
                        end = newEnd;

                        if (end > selectedFolder.getTotalMessageCount())
                        {
                            end = selectedFolder.getTotalMessageCount();
                        }

                        if (start >= end)
                        {
                            break;
                        }

                        // start and end already moved before the try, so a batch that throws is
                        // skipped and the next pass still advances toward the folder end.
                        try
                        {
                            ImapFetchCommand fetchCommand = new ImapFetchCommand(this, start, end, pageSize, fields);
                            fetchCommand.setContinueOnError(getIgnoreErrors());
                            fetchCommand.run();
                            messageInfos.addRange(fetchCommand.getMessageInfos());

                            if (end == selectedFolder.getTotalMessageCount())
                            {
                                break;
                            }
                        }
                        catch (RuntimeException e)
                        {
                        }
                    }
                }
                else
                {
                    // Descending walk: take the last maxCount messages first, e.g. 21..30 for
                    // maxCount 10 in a 30-message folder.
                    long end = selectedFolder.getTotalMessageCount();
                    long start = end - maxCount + 1;
                    ImapFetchCommand command = new ImapFetchCommand(this, start, end, pageSize, fields);
                    command.setContinueOnError(getIgnoreErrors());
                    command.run();
                    messageInfos.addRange(command.getMessageInfos());

                    // n is computed once, so every later window has the same width. E.g. 9 of 10
                    // returned gives n = 1, and the next window is 19..20.
                    long n = maxCount - messageInfos.size();
                    while (messageInfos.size() < maxCount)
                    {
                        long newStart = 0;
                        end = start - 1;
                        newStart = end - n;
                        start = newStart;

                        // Clamp at the first message; after the batch that starts at 1 the loop
                        // ends.
                        if (start < 1)
                        {
                            start = 1;
                        }

                        // Stops when nothing is left below, e.g. a window with start 1 and end 0.
                        if (start >= end)
                        {
                            break;
                        }

                        try
                        {
                            ImapFetchCommand fetchCommand = new ImapFetchCommand(this, start, end, pageSize, fields);
                            fetchCommand.setContinueOnError(getIgnoreErrors());
                            fetchCommand.run();
                            messageInfos.addRange(fetchCommand.getMessageInfos());

                            if (start == 1)
                            {
                                break;
                            }
                        }
                        catch (RuntimeException e)
                        {
                        }
                    }
                }
            }
        }

        return messageInfos;

    }

    /**
     * Writes the query as XML under a root element, reads an optional encoding from the root
     * attributes, and walks the first group with appendGroup into a list of parts. Plain text
     * parts alternate with ByteArrayValue literals. Finally, trailing spaces are trimmed from the
     * last part and the list is returned as an array for ImapSearchCommand.
     */
    final TextPart[] buildSearchTerms(final MailQuery query)
    {
        // Selection path to the top group, formatted from the root and group element names.
        final String rootMarker = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ProtocolStrings.ROOT_ELEMENT, ProtocolStrings.GROUP_ELEMENT});

        XmlDocument encoder = new XmlDocument();
        MemoryStream outStream = new MemoryStream();
        try
        {
            XmlWriter writer = XmlWriter.create(outStream);
            writer.writeStartElement(ProtocolStrings.ROOT_ELEMENT);
            query.writeXml(writer);
            writer.writeEndElement();
            writer.flush();
            // Rewind so that load reads the XML from its start instead of the end of the stream.
            outStream.seek(0L, 0);
            encoder.load(outStream);

            // The writer is closed after load; the stream is disposed in finally even if writing
            // or loading fails.
            writer.close();
        }
        finally
        {
            if (outStream != null)
            {
                outStream.dispose();
            }
        }

        List<TextPart> searchTerms = new List<TextPart>();
        TextEncoding activeEncoding = null;
        // Only the attribute at mapper index 0 has an effect, setting the encoding; if it is
        // absent, activeEncoding stays null and conditions inline their values as text.
        for (XmlAttributeNode property : (Iterable<XmlAttributeNode>) encoder.getDocumentElement().getAttributes())
        {
            switch (operators.getIndex(StringHelper.toUpperInvariant(property.getName())))
            {
                case 0:
                    // encoding
                    activeEncoding = CodePageUtils.getEncodingByName(property.getValue());
                    break;
                default:
                    break;
            }
        }

        // The selected group must exist (appendGroup throws on null) and must carry a logic or
        // field attribute, otherwise no part is added and reading the last part below fails.
        appendGroup(encoder.selectSingleNode(rootMarker), searchTerms, activeEncoding);

        // Remove the trailing space
        TextBuffer ts = searchTerms.get_Item(searchTerms.size() - 1).getText();

        // Each condition and group appends a separating space, so the final one is removed from
        // the end of the last text part.
        while (ts.length() != 0 && ts.charAt(ts.length() - 1) == ' ')
        {
            ts.remove(ts.length() - 1, 1);
        }

        return (TextPart[]) searchTerms.toArray(new TextPart[0]);
    }

    /**
     * Recursive writer for one query node. A node with a logic attribute is wrapped in
     * parentheses, with its children written inside for the two operators handled. A node with a
     * field attribute is written by appendCondition followed by a space. Nodes with neither
     * attribute add nothing.
     */
    private void appendGroup(XmlNode group, List<TextPart> searchTerms, TextEncoding activeEncoding)
    {
        if (group == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (group.getAttributes() == null)
        {
            return;
        }

        if (group.getAttributes().getNamedItem(ProtocolStrings.LOGIC_ATTRIBUTE) != null)
        {
            // A part is needed to hold the opening parenthesis when this group is the first thing
            // written.
            if (searchTerms.size() == 0)
            {
                searchTerms.addItem(new TextPart());
            }
            TextPart currentTerm = searchTerms.get_Item(searchTerms.size() - 1);

            String logicalOperator = group.getAttributes().getNamedItem(ProtocolStrings.LOGIC_ATTRIBUTE).getValue();
            currentTerm.getText().append("(");
            // For AND_OPERATOR, children are written one after another with only their own
            // separating spaces between them, with no joining keyword.
            if (ProtocolStrings.AND_OPERATOR.equals(logicalOperator))
            {
                Iterator iterator = group.getChildNodes().iterator();
                while (iterator.hasNext())
                {
                    appendGroup((XmlNode) iterator.next(), searchTerms, activeEncoding);
                }
            }

            // Read the last part again, because children may have appended ByteArrayValue literals
            // and new text parts after the one that got the parenthesis.
            currentTerm = searchTerms.get_Item(searchTerms.size() - 1);

            if ("".equals(logicalOperator))
            {
                currentTerm.getText().append(StringDecoder.decode(new byte[]{}));
                Iterator iterator = group.getChildNodes().iterator();
                while (iterator.hasNext())
                {
                    appendGroup((XmlNode) iterator.next(), searchTerms, activeEncoding);
                }
            }

            // Trim before closing, e.g. children "A " and "B " give "(A B ", which becomes "(A B"
            // and then "(A B) ".
            TextBuffer ts = searchTerms.get_Item(searchTerms.size() - 1).getText();

            while (ts.length() != 0 && ts.charAt(ts.length() - 1) == ' ')
            {
                ts.remove(ts.length() - 1, 1);
            }
            // The trailing space separates this group from its next sibling; buildSearchTerms
            // removes the last one.
            ts.append(") ");
        }
        else if (group.getAttributes().getNamedItem(ProtocolStrings.FIELD_ATTRIBUTE) != null)
        {
            appendCondition(group, searchTerms, activeEncoding);

            // Space separating this condition from whatever follows in the same part.
            if (searchTerms.size() > 0)
            {
                TextPart currentTerm = searchTerms.get_Item(searchTerms.size() - 1);
                currentTerm.getText().append(" ");
            }
        }
    }

    /**
     * Writes one condition as IMAP search text. It requires the field, operator and value
     * attributes and throws if any is missing. The text goes into the last text part, or a new one
     * if the last part is a byte literal. The switch on the field's mapper index then picks the
     * keyword format, and for encoded text values it adds the raw bytes as their own
     * ByteArrayValue part.
     */
    private void appendCondition(XmlNode condition, List<TextPart> searchTerms, TextEncoding activeEncoding)
    {
        if (condition == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (condition.getAttributes() == null)
        {
            return;
        }

        if (condition.getAttributes().getNamedItem(ProtocolStrings.FIELD_ATTRIBUTE) == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        String field = condition.getAttributes().getNamedItem(ProtocolStrings.FIELD_ATTRIBUTE).getValue();
        if (condition.getAttributes().getNamedItem(ProtocolStrings.OPERATOR_ATTRIBUTE) == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        String operator = condition.getAttributes().getNamedItem(ProtocolStrings.OPERATOR_ATTRIBUTE).getValue();
        if (condition.getAttributes().getNamedItem(ProtocolStrings.VALUE_ATTRIBUTE) == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        String val = condition.getAttributes().getNamedItem(ProtocolStrings.VALUE_ATTRIBUTE).getValue();
        TextPart term = null;
        // Text that follows a byte literal must start a new TextPart, because a ByteArrayValue
        // holds only its bytes.
        if (searchTerms.size() > 0)
        {
            term = searchTerms.get_Item(searchTerms.size() - 1);
            if (TypeConverter.is(term, ByteArrayValue.class))
            {
                term = new TextPart();
                searchTerms.addItem(term);
            }
        }
        else
        {
            term = new TextPart();
            searchTerms.addItem(term);
        }

        // An empty field or operator leaves the part in the list with nothing written to it.
        if (StringHelper.isNullOrEmpty(field) || StringHelper.isNullOrEmpty(operator))
        {
            return;
        }

        // Field indexes choose the writing rule: 1-7 text values, 8-9 dates, 10-17 value-dependent
        // keywords, 18 a format chosen by operator, 19 raw text, 20-21 field and value as given,
        // 22 size, 23 the value itself, anything else the header rules below.
        switch (operators.getIndex(field))
        {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            {
                // The encoding is set on the part only when the query named one, and the value
                // bytes are produced with that encoding.
                byte[] byteArray = null;
                if (activeEncoding != null)
                {
                    term.setEncoding(activeEncoding);
                    if (term.getEncoding() != null)
                    {
                        byteArray = term.getEncoding().getBytes(val);
                    }
                }

                switch (operators.getIndex(operator))
                {
                    // With an encoding, the text gets the field and the byte count, and the bytes
                    // follow as a separate part; e.g. a value that encodes to 7 bytes writes 7 and
                    // then a 7-byte literal. Without an encoding, the value is inlined.
                    case 24:
                        if (term.getEncoding() != null)
                        {
                            ArgumentGuard.checkNotNull(byteArray, StringDecoder.decode(new byte[]{}));
                            term.getText().appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{StringHelper.toUpperInvariant(field), Integer.valueOf(byteArray.length)});
                            searchTerms.addItem(new ByteArrayValue(byteArray, term.getEncoding()));
                        }
                        else
                        {
                            term.getText().appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{StringHelper.toUpperInvariant(field), val});
                        }
                        return;
                    // Same as the case above, but the format also includes ImapSearchKeywords.NOT.
                    case 25:
                        if (term.getEncoding() != null)
                        {
                            ArgumentGuard.checkNotNull(byteArray, StringDecoder.decode(new byte[]{}));
                            term.getText().appendFormat(StringDecoder.decode(new byte[]{}), ImapSearchKeywords.NOT, StringHelper.toUpperInvariant(field), Integer.valueOf(byteArray.length));
                            searchTerms.addItem(new ByteArrayValue(byteArray, term.getEncoding()));
                        }
                        else
                        {
                            term.getText().appendFormat(StringDecoder.decode(new byte[]{}), StringHelper.toUpperInvariant(field), val, ImapSearchKeywords.NOT);
                        }
                        return;
                    default:
                        throw new AsposeNotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{operator}));
                }
            }
            case 8:
            case 9:
            {
                // Values longer than 12 characters count as clipped, which keeps hour and minute
                // precision in compareDate and shifts the day bounds below.
                boolean clipped = val.length() > 12;
                DateTime dt = DateTime.parse(val, CultureInfo.getInvariantCulture()).Clone();
                String dtString = dt.toString(StringDecoder.decode(new byte[]{}),
                        DateTimeFormatInfo.getInstance(StringDecoder.decode(new byte[]{})));

                switch (operators.getIndex(operator))
                {
                    // Equality writes the date, with DATE_PREFIX unless the field equals one fixed
                    // name.
                    case 26:
                        // Equal    
                        term.getText().appendFormat(StringDecoder.decode(new byte[]{}),
                                new Object[]{dtString, StringDecoder.decode(new byte[]{}).equals(field) ? "" : ImapSearchKeywords.DATE_PREFIX});
                        return;
                    // A clipped inequality writes nothing here, so the server returns the wider
                    // set and matches applies the minute-level check.
                    case 27:
                        // NotEqual
                        if (!clipped)
                        {
                            term.getText().appendFormat(StringDecoder.decode(new byte[]{}), dtString, ImapSearchKeywords.NOT,
                                    StringDecoder.decode(new byte[]{}).equals(field) ? "" : ImapSearchKeywords.DATE_PREFIX);
                        }

                        return;
                    case 28:
                        // Less than
                    {
                        // A clipped value on the 5th is sent as before the 6th, so the server
                        // returns the whole day and matches then compares minutes; an unclipped
                        // value is sent as before the 5th.
                        if (clipped)
                        {
                            dt.addDays(1.0).CloneTo(dt);
                            dtString = dt.toString(StringDecoder.decode(new byte[]{}),
                                    DateTimeFormatInfo.getInstance(StringDecoder.decode(new byte[]{})));
                        }

                        term.getText().appendFormat(StringDecoder.decode(new byte[]{}),
                                new Object[]{dtString, StringDecoder.decode(new byte[]{}).equals(field) ? ImapSearchKeywords.BEFORE : ImapSearchKeywords.PREFIXED_BEFORE});
                        return;
                    }
                    case 29:
                        // Less than or equal
                    {
                        // Less-or-equal is always sent as before the next day, e.g. on or before
                        // the 5th becomes before the 6th.
                        dt.addDays(1.0).CloneTo(dt);
                        String nextDayString = dt.toString(StringDecoder.decode(new byte[]{}),
                                DateTimeFormatInfo.getInstance(StringDecoder.decode(new byte[]{})));
                        term.getText().appendFormat(StringDecoder.decode(new byte[]{}),
                                new Object[]{nextDayString, StringDecoder.decode(new byte[]{}).equals(field) ? ImapSearchKeywords.BEFORE : ImapSearchKeywords.PREFIXED_BEFORE});
                        return;
                    }
                    case 30:
                        // Greater than or equal
                    {
                        // Greater-or-equal maps directly to since the given day.
                        term.getText().appendFormat(StringDecoder.decode(new byte[]{}),
                                new Object[]{dtString, StringDecoder.decode(new byte[]{}).equals(field) ? ImapSearchKeywords.SINCE : ImapSearchKeywords.PREFIXED_SINCE});
                        return;
                    }
                    case 31:
                        // Greater than
                    {
                        // Unclipped, greater than the 5th becomes since the 6th; clipped, it stays
                        // since the 5th so that later times that same day still come back for the
                        // local minute-level check.
                        if (!clipped)
                        {
                            dt.addDays(1.0).CloneTo(dt);
                            dtString = dt.toString(StringDecoder.decode(new byte[]{}),
                                    DateTimeFormatInfo.getInstance(StringDecoder.decode(new byte[]{})));
                        }

                        term.getText().appendFormat(StringDecoder.decode(new byte[]{}),
                                new Object[]{dtString, StringDecoder.decode(new byte[]{}).equals(field) ? ImapSearchKeywords.SINCE : ImapSearchKeywords.PREFIXED_SINCE});
                        return;
                    }
                    default:
                        throw new AsposeNotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{operator}));
                }
            }
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            {
                // Only equality is written, with one of two formats chosen by the value; other
                // operators break out and write nothing.
                if ("=".equals(operator))
                {
                    String op = StringDecoder.decode(new byte[]{}).equals(val) ?
                            StringDecoder.decode(new byte[]{}) :
                            StringDecoder.decode(new byte[]{});
                    term.getText().appendFormat(op, new Object[]{StringHelper.toUpperInvariant(field)});
                    return;
                }

                break;
            }
            case 15:
            case 16:
            case 17:
            {
                if ("=".equals(operator))
                {
                    // Equality writes the field alone for one fixed value and the field with
                    // ImapSearchKeywords.NOT otherwise; other operators write nothing.
                    term.getText().append(StringDecoder.decode(new byte[]{}).equals(val) ? StringHelper.toUpperInvariant(field)
                            : StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{StringHelper.toUpperInvariant(field), ImapSearchKeywords.NOT}));
                    return;
                }

                break;
            }
            case 18:
            {
                // The format depends only on whether the operator is "=", and is applied to the
                // upper-cased field and the value.
                term.getText().appendFormat("=".equals(operator) ? StringDecoder.decode(new byte[]{})
                        : StringDecoder.decode(new byte[]{}),
                        new Object[]{StringHelper.toUpperInvariant(field), val});
                break;
            }
            case 19:
            {
                // The value replaces the part's text wholesale as raw search text.
                term.setRawText(val);
                break;
            }
            case 20:
            case 21:
            {
                // Field and value are written as given, without upper-casing the field.
                term.getText().appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{field, val});
                return;
            }
            case 22:
            {
                // Only less-than (SMALLER) and greater-than (LARGER) are supported for this field;
                // any other operator throws.
                switch (operators.getIndex(operator))
                {
                    case 28:
                        // Less than
                        term.getText().appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{val, ImapSearchKeywords.SMALLER});
                        return;
                    case 31:
                        // Greater than
                        term.getText().appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{val, ImapSearchKeywords.LARGER});
                        return;
                    default:
                        throw new AsposeNotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{operator}));
                }
            }
            case 23:
            {
                // The value itself is the format pattern, appended with no arguments.
                term.getText().appendFormat(val, new Object[0]);
                break;
            }

            default:
                // A field with the given prefix and "=" becomes a HEADER search, using the second
                // colon-separated piece of the field as the header name, e.g. "a:b:c" gives "b".
                if (StringHelper.startsWith(field, StringDecoder.decode(new byte[]{})) && "=".equals(operator))
                {
                    term.getText().appendFormat(StringDecoder.decode(new byte[]{}),
                            StringHelper.split(field, ':')[1],
                            val,
                            ImapSearchKeywords.HEADER);
                    return;
                }
                if (StringHelper.beginsWith(field, "", CodePageUtils.getMaxCharSize()) && "=".equals(operator))
                {
                    term.getText().appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{field, val});
                    return;
                }
                // Any other field, or a header field with an operator other than "=", is rejected.
                throw new AsposeNotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{field}));
        }
    }

    /**
     * Rebuilds the same XML as buildSearchTerms and checks the top group against one message.
     * fetchSequentially calls it once per fetched message, so the query is serialized again for
     * each message.
     */
    protected final boolean matches(final ImapMessageInfo message, final MailQuery query)
    {
        if (message == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        String outerMarker = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ProtocolStrings.ROOT_ELEMENT, ProtocolStrings.GROUP_ELEMENT});

        XmlDocument encoder = new XmlDocument();
        MemoryStream outStream = new MemoryStream();
        try
        {
            XmlWriter writer = XmlWriter.create(outStream);
            writer.writeStartElement(ProtocolStrings.ROOT_ELEMENT);
            query.writeXml(writer);
            writer.writeEndElement();
            writer.flush();
            outStream.seek(0L, 0);
            encoder.load(outStream);

            writer.close();
        }
        finally
        {
            if (outStream != null)
            {
                outStream.dispose();
            }
        }

        // The top group must exist; matchesGroup throws on null.
        return matchesGroup(message, encoder.selectSingleNode(outerMarker));
    }

    /**
     * Recursive check of one query node against a message: logic nodes combine their children,
     * field nodes delegate to matchesCondition, and anything else is false.
     */
    private boolean matchesGroup(ImapMessageInfo message, XmlNode group)
    {
        if (message == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (group == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Stays false for nodes without attributes, for nodes with neither attribute, and for an
        // unrecognized logic operator.
        boolean bMatched = false;

        if (group.getAttributes() == null)
        {
            return bMatched;
        }

        if (group.getAttributes().getNamedItem(ProtocolStrings.LOGIC_ATTRIBUTE) != null)
        {
            String logicalOperator = group.getAttributes().getNamedItem(ProtocolStrings.LOGIC_ATTRIBUTE).getValue();
            // Mapper index 32 needs every child to match and 33 needs any child; with no children
            // both give false. E.g. children true, false, true give false under 32 (stopping at
            // the second) and true under 33 (stopping at the first).
            switch (operators.getIndex(logicalOperator))
            {
                case 32:
                {
                    // Stops at the first subgroup that does not match
                    Iterator iterator = group.getChildNodes().iterator();
                    while (iterator.hasNext())
                    {
                        bMatched = matchesGroup(message, (XmlNode) iterator.next());
                        if (bMatched == false)
                        {
                            break;
                        }
                    }
                    break;
                }
                case 33:
                {
                    // Stops at the first subgroup that matches
                    Iterator iterator = group.getChildNodes().iterator();
                    while (iterator.hasNext())
                    {
                        bMatched = matchesGroup(message, (XmlNode) iterator.next());
                        if (bMatched == true)
                        {
                            break;
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
        else if (group.getAttributes().getNamedItem(ProtocolStrings.FIELD_ATTRIBUTE) != null)
        {
            bMatched = matchesCondition(message, group);
        }

        return bMatched;
    }

    private boolean matchesCondition(ImapMessageInfo message, XmlNode condition)
    {
        if (message == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (condition == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (condition.getAttributes() == null)
        {
            return false;
        }

        // Starts true, and CASE_ATTRIBUTE overrides it when present; it is then passed to
        // compareString as the case flag and decides the unknown-field rule below.
        boolean bMatched = true;
        if (condition.getAttributes().getNamedItem(ProtocolStrings.CASE_ATTRIBUTE) != null)
        {
            boolean[] bVal = {bMatched};
            BooleanParser.tryParse(condition.getAttributes().getNamedItem(ProtocolStrings.CASE_ATTRIBUTE).getValue(), bVal);
            bMatched = bVal[0];
        }

        if (condition.getAttributes().getNamedItem(ProtocolStrings.FIELD_ATTRIBUTE) == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        String field = condition.getAttributes().getNamedItem(ProtocolStrings.FIELD_ATTRIBUTE).getValue();
        if (condition.getAttributes().getNamedItem(ProtocolStrings.OPERATOR_ATTRIBUTE) == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        String operator = condition.getAttributes().getNamedItem(ProtocolStrings.OPERATOR_ATTRIBUTE).getValue();
        if (condition.getAttributes().getNamedItem(ProtocolStrings.VALUE_ATTRIBUTE) == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        String val = condition.getAttributes().getNamedItem(ProtocolStrings.VALUE_ATTRIBUTE).getValue();

        // An empty field or operator never matches.
        if (StringHelper.isNullOrEmpty(field) || StringHelper.isNullOrEmpty(operator))
        {
            return false;
        }

        // Only fields 1, 5, 6, 7, 8 and 9 are checked locally; any other field passes when the
        // case flag is true and throws when it is false, so such conditions never exclude a
        // message here.
        switch (operators.getIndex(field))
        {
            case 1:
                return compareString(message.getTo().toString(), operator, val, bMatched);
            case 5:
                return compareString(message.getCC().toString(), operator, val, bMatched);
            case 6:
                return compareString(message.getFrom().toString(), operator, val, bMatched);
            case 7:
                return compareString(message.getSubject(), operator, val, bMatched);
            case 8:
            case 9:
            {
                DateTime dateTime = DateTime.parse(val, CultureInfo.getInvariantCulture()).Clone();
                DateTime msgDateTime;

                // One date field is compared with the message's internal date, the other with its
                // header date.
                if (StringDecoder.decode(new byte[]{}).equals(field))
                {
                    msgDateTime = message.getInternalDate().Clone();
                }
                else
                {
                    msgDateTime = message.getHeaderDate().Clone();
                }

                // Same 12-character rule as appendCondition, so the local check uses the precision
                // the server query was widened for.
                boolean clipped = val.length() > 12;
                return compareDate(msgDateTime.Clone(), operator, dateTime.Clone(), clipped);
            }

            default:
                if (bMatched == false)
                {
                    throw new AsposeNotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{field}));
                }
                return true;
        }
    }

    /**
     * Message text is val1 and the query value is val2. Operators 24/25 test whether val2 occurs
     * in val1, 26/27 test equality, and 34/35 test only whether val1 is empty. In the first four,
     * a null message value is treated as empty.
     */
    private boolean compareString(String val1, String operator, String val2, boolean bCaseSensitive)
    {
        switch (operators.getIndex(operator))
        {
            case 24:
                val1 = val1 != null ? val1 : "";
                // The case flag picks between two comparison modes passed to StringHelper; the
                // same pairing is used for the exclusion test below.
                return bCaseSensitive ?
                        StringHelper.indexOf(val1, val2, CodePageUtils.getMaxCharSize()) != -1 :
                        StringHelper.indexOf(val1, val2, (short) 4) != -1;
            case 25:
                val1 = val1 != null ? val1 : "";
                return bCaseSensitive ?
                        StringHelper.indexOf(val1, val2, CodePageUtils.getMaxCharSize()) == -1 :
                        StringHelper.indexOf(val1, val2, (short) 4) == -1;
            case 26: // Equal
                val1 = val1 != null ? val1 : "";
                // Equality uses StringHelper.areEqual when the flag is true and an ordinal
                // comparison when it is false.
                return bCaseSensitive ?
                        StringHelper.areEqual(val1, val2, CodePageUtils.getMaxCharSize()) :
                        StringHelper.areEqualOrdinal(val1, val2);
            case 27: // NotEqual
                val1 = val1 != null ? val1 : "";
                return bCaseSensitive ?
                        !StringHelper.areEqual(val1, val2, CodePageUtils.getMaxCharSize()) :
                        !StringHelper.areEqualOrdinal(val1, val2);
            // The emptiness tests ignore val2 and accept a null message value.
            case 34:
                return StringHelper.isNullOrEmpty(val1);
            case 35:
                return !StringHelper.isNullOrEmpty(val1);
            default:
                throw new AsposeNotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{operator}));
        }
    }

    /**
     * Truncates both dates first, then applies the operator. Unclipped, 10:15 and 23:59 on the
     * same day are equal. Clipped, seconds are dropped, so 10:15:40 and 10:15:05 are equal but
     * 10:15 is less than 10:16.
     */
    private boolean compareDate(DateTime dt1, String operator, DateTime dt2, boolean clipped)
    {
        if (clipped == false)
        {
            dt1 = dt1.getDate().Clone();
            dt2 = dt2.getDate().Clone();
        }
        else
        {
            dt1 = new DateTime(dt1.getYear(), dt1.getMonth(), dt1.getDay(), dt1.getHour(), dt1.getMinute(), 0);
            dt2 = new DateTime(dt2.getYear(), dt2.getMonth(), dt2.getDay(), dt2.getHour(), dt2.getMinute(), 0);
        }

        // The operator is checked only after truncation, and a null or empty operator throws.
        if (StringHelper.isNullOrEmpty(operator))
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Mapper indexes 26-31 match the literal entries "=", "!=", "<", "<=", ">=" and ">", which
        // sit at those zero-based positions in the operators table.
        switch (operators.getIndex(operator))
        {
            case 26: // Equal    
                return DateTime.op_Equality(dt1, dt2);
            case 27: // NotEqual
                return DateTime.op_Inequality(dt1, dt2);
            case 28: // Less than
                return DateTime.op_LessThan(dt1, dt2);
            case 29: // Less than or equal
            {
                return DateTime.op_LessThanOrEqual(dt1, dt2);
            }
            case 30: // Greater than or equal
            {
                return DateTime.op_GreaterThanOrEqual(dt1, dt2);
            }
            case 31: // Greater than
            {
                return DateTime.op_GreaterThan(dt1, dt2);
            }
            default:
                throw new AsposeNotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{operator}));
        }
    }

    // Maps field names and operators to the indexes used in the switches above
    private static final CaseMapper operators = new CaseMapper(StringDecoder.decode(new byte[]{}), "",
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "=", "!=", "<", "<=", ">=", ">",
            StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
