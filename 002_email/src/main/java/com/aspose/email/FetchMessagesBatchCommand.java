/*
 * Fetches a batch of messages addressed by Integer indexes or by String identifiers, and sets a
 * List of loaded MailMessage objects as the result. A top-level command (nesting level 0) with
 * more than one item acquires up to getMaxSessions() pooled sessions. It splits the items
 * round-robin across them and starts a nested command at nesting level 1 on each session
 * asynchronously. The nested commands run fetchAll, so they do not fan out again. The parent waits
 * on a ManualResetEvent until every session's tag is back in completedIndexes, and then releases
 * the sessions on a pool thread.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.WaitCallback;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

/** 
 Represents the command for fetching a batch of messages from selected at server side mail folder . 
*/
class FetchMessagesBatchCommand extends ImapOperation
{
	/**
	 * A private copy of the caller's items, holding Integer or String values as useIndexes says.
	 */
	private final List items;
	/**
	 * True for the Integer constructors and false for the String ones. It selects the
	 * ImapFetchPartsCommand overload in fetchAll and the constructor used for nested commands.
	 */
	private final boolean useIndexes;

	/**
	 * Copies into a new List, so later changes to the caller's iterable cannot affect what this
	 * command fetches.
	 */
	private List<Integer> copyIntegers(Iterable<Integer> item)
	{
		List lst = new List();
		for (Integer indx : item)
		{
			lst.add(indx);
		}
		return lst;
	}

	private List<String> copyStrings(Iterable<String> item)
	{
		List lst = new List();
		for (String s : item)
		{
			lst.add(s);
		}
		return lst;

	}

	/**
	 * Initializes a new instance of the {@link FetchMessagesBatchCommand} class.
	 * @param  connection The connection.
	 * @param  items The items.
	 * @param  reserved The reserved.
	 */
	public FetchMessagesBatchCommand(IConnection connection, Iterable<Integer> items, int reserved)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		// Null is rejected at once. An empty iterable is accepted and makes execute return without
		// setting any result.
		if (items == null)
			throw new AsposeException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{ }));
		this.items = copyIntegers(items);
		useIndexes = true;
	}

	/**
	 * Initializes a new instance of the {@link FetchMessagesBatchCommand} class.
	 * @param  emailClient The email client.
	 * @param  items The items.
	 * @param  reserved The reserved.
	 */
	public FetchMessagesBatchCommand(EmailClient emailClient, Iterable<Integer> items, int reserved)
	{
		super(StringDecoder.decode(new byte[]{}), emailClient);
		if (items == null)
					throw new AsposeException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{ }));
		this.items = copyIntegers(items);
		useIndexes = true;
	}

	/**
	 * Initializes a new instance of the {@link FetchMessagesBatchCommand} class.
	 * @param  session The session.
	 * @param  items The items.
	 * @param  reserved The reserved.
	 */
	public FetchMessagesBatchCommand(ImapSession session, Iterable<Integer> items, int reserved)
	{
		super(StringDecoder.decode(new byte[]{}), session);
				if (items == null)
					throw new AsposeException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{ }));
		this.items = copyIntegers(items);
		useIndexes = true;
	}

	/**
	 * Initializes a new instance of the {@link FetchMessagesBatchCommand} class.
	 * @param  connection The connection.
	 * @param  items The items.
	 * @param  reserved The reserved.
	 */
	public FetchMessagesBatchCommand(IConnection connection, Iterable<String> items, boolean reserved)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		if (items == null)
			throw new AsposeException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{ }));
		this.items = copyStrings(items);
		this.useIndexes = false;
	}

	/**
	 * Initializes a new instance of the {@link FetchMessagesBatchCommand} class.
	 * @param  emailClient The email client.
	 * @param  items The items.
	 * @param  reserved The reserved.
	 */
	public FetchMessagesBatchCommand(EmailClient emailClient, Iterable<String> items, boolean reserved)
	{
		super(StringDecoder.decode(new byte[]{}), emailClient);
		if (items == null)
				throw new AsposeException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{ }));
		this.items = copyStrings(items);
		this.useIndexes = false;
	}

	/**
	 * Executes the current instance.
	 */
	@Override void execute()
	{
		// Every constructor rejects null, so in practice this tests for an empty batch.
		if (items == null || items.size() == 0)
		{
			return;
		}
		else
		{
			// A single item gains nothing from extra sessions. Nested commands have nesting level
			// 1, which keeps them on the sequential path.
			if (items.size() > 1 && getNestingLevel() == 0)
			{
				if (useIndexes)
				{
					fetchInParallel(items);
				}
				else
				{
					fetchInParallel(items);
				}
			}
			else
			{
				fetchAll();
			}
		}
	}

    /**
     * Spreads items round-robin over the session tags, so item k goes to indexes[k mod n]. For
     * example, five items and tags [7, 9] give 7 → items 0, 2, 4 and 9 → items 1, 3. Only tags
     * that receive an item become keys.
     */
    private <T> Dictionary<Integer,List<T>> partitionByIndex(List<T> items1, List<Integer> indexes)
    {
        Dictionary res = new Dictionary();

        int count = -1;
        for (T item : items1)
        {
            count++;

            // Wraps the counter back to the first tag once every tag has been used.
            if (count >= indexes.size())
            {
                count = 0;
            }


            int sessionIndex = (Integer)indexes.get_Item(count);

            List rvl = null;
            if (res.containsKey(sessionIndex))
            {
                rvl = (List)res.get_Item(sessionIndex);

            }
            else
            {
                rvl = new List();

            }

            if (!res.containsKey(sessionIndex))
            {
                res.addItem(sessionIndex, rvl);
            }

            rvl.addItem(item);

        }


        return res;
    }

    /**
     * Holds no lock across the whole fan-out. completedIndexes, results and resetEvent are shared
     * with callbacks that run on other threads, so each access to them after scheduling is
     * synchronized.
     */
    private <T> void  fetchInParallel(final List<T> items1)
    {
        // prepare connections

        int count = items1.size() < getClientContext().getMaxSessions() ? items1.size() : getClientContext().getMaxSessions();
        // Maps each client tag to its acquired session. Its size is the completion count that the
        // wait loop waits for.
        final Dictionary sessionsDictionary = new Dictionary();
        // Holds the tags of idle sessions. It is filled on acquisition, emptied as work is
        // scheduled, and refilled by the callbacks.
        final List completedIndexes = new List();

        ManualResetEvent resetEvent = new ManualResetEvent(false);
        final Dictionary scheduledTasks = new Dictionary();

		// The result list is set before any work starts. Callbacks append to it under its own
		// lock, so messages arrive in completion order, not item order.
		final List results = new List();
		setResult(results);

        try 
        {
            // acquiring client sessions
            for (int idx = 0; idx < count; idx++)
            {
                
                ImapClientSession client;

                client = TypeConverter.castAs(this.getClientContext().acquireSession(false, null), ImapClientSession.class);

                // The client tag is the session's key here, the partition key, and the async state
                // handed back to the callback.
                sessionsDictionary.addItem(client.getClientTag(), client);
                completedIndexes.addItem(client.getClientTag());

            }

            // count never exceeds items1.size(), so every acquired tag receives at least one item
            // and gets scheduled.
            Dictionary partitions = partitionByIndex(items1, completedIndexes);

            for (KeyValuePair pair : (Iterable<KeyValuePair>)partitions) 
            {
	            int clientTag = (Integer)pair.getKey();
            	
	            ImapClientSession client = (ImapClientSession) sessionsDictionary.get_Item(clientTag);

            	synchronized (completedIndexes) {
            		// Removing the tag marks the session busy, and the wait loop cannot finish
            		// until the callback adds it back.
            		completedIndexes.removeItem(clientTag);
				}

            	List messages = (List)pair.getValue() ;
            	
            	FetchMessagesBatchCommand batchCommand ;
            	if (useIndexes)
            		batchCommand = new FetchMessagesBatchCommand(client.getClient(), (List<Integer>)messages, 1);
            	else
            		batchCommand = new FetchMessagesBatchCommand(client.getClient(), messages, true);
            	
	            // Nesting level 1 keeps the nested command from fanning out again in execute.
	            batchCommand.setNestingLevel(1);


                // Passing clientTag as the async state lets the callback tell which session
                // finished.
                batchCommand.beginExecute(new AsyncCallback()
                {
		            @Override
		            public void invoke(IAsyncResult ar)
		            {
			            // The IAsyncResult handed to the callback is the nested command itself,
			            // and its result is the List built by its fetchAll.
			            FetchMessagesBatchCommand command = (FetchMessagesBatchCommand) ar;

			            synchronized (results) {
			            	results.addRange((List)command.getResult());
						}

		            	int tag = TypeConverter.unbox(ar.getAsyncState(), int.class).intValue();

		            	synchronized (completedIndexes)
			            {
				            completedIndexes.addItem(tag);
				            // The event is set while holding the lock, and the wait loop resets it
				            // under the same lock before checking. So a completion that lands
				            // after the check still leaves the event set for the next waitOne.
				            resetEvent.set();
			            }
		            }
	            }, clientTag);
            }

            // Each pass resets the event and compares counts under the lock, and returns once all
            // tags are back. That return still runs the finally block. waitOne returns false when
            // getTimeout() elapses without a completion, and that leads to the TimeoutException.
            do {
                synchronized (completedIndexes)
                {
                    resetEvent.reset();

                    if (completedIndexes.size() == sessionsDictionary.size())
                        return;
                }
            }
            while (resetEvent.waitOne(getTimeout()));
            throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", this.getName(), this.getTimeoutValue());
        }
        catch (RuntimeException ex1)
        {
            // AsposeException instances propagate unchanged. Any other runtime failure is wrapped
            // in ImapException.
            if (TypeConverter.isInstance(ex1, AsposeException.class))
                throw ex1;

            throw new ImapException("Operation failed.", ex1);
        }
        finally 
        {
            
            // Cleanup runs on a pool thread on every exit path. It closes the event and releases
            // each acquired session, ignoring a failure on one session so that the others are
            // still released.
            ThreadPool.run( new WaitCallback() 
            {
                
            	@Override
            	public void invoke(Object value) 
            	{
            		resetEvent.close();

	            	for (Object client : sessionsDictionary.getValues())
	                {
	                    try 
	                    {
		                    ImapClientSession cs = (ImapClientSession) client;

	                        FetchMessagesBatchCommand.this.getClientContext().releaseSessions(new int[] { cs.getClientTag() }) ;
	                    }
	                    catch (RuntimeException ex1)	{ }
	                }
            	}
            });
        }
    }

    /**
     * Runs one ImapFetchPartsCommand for all items and appends each returned stream, loaded as a
     * MailMessage, in stream order.
     */
    private void fetchAll()
    {
        List messages = new List();
        setResult(messages);

        ImapFetchPartsCommand fpcmd =this.useIndexes ?   new ImapFetchPartsCommand(this , this.items, true): new ImapFetchPartsCommand(this, this.items, 1);
        fpcmd.run();

		for(Stream stream : fpcmd.getStreams())
		{
			MailMessage message = MailMessage.loadStream(stream);
			// Only streams that are DelegatingStream carry the index and label used for the item
			// id. Other streams give messages without one.
			DelegatingStream delegatingStream = TypeConverter.castAs(stream, DelegatingStream.class);

			if (delegatingStream != null)
				message.setItemId(new MailboxInfo(delegatingStream.getIndex(), delegatingStream.getLabel()));

			messages.addItem(message);
		} 
    }
}
