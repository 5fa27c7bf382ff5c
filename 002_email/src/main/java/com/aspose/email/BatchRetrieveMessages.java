/*
 * Retrieves a batch of POP3 messages chosen either by sequence number or by unique id, and returns
 * them as a list of MailMessage. Each constructor copies its ids into one of two lists. execute
 * resolves each requested item to a (number, unique id) pair using the session's cached UIDL map,
 * and runs a UIDL command only when no map is cached. It then picks concurrent or sequential
 * retrieval. The result list is set before any message is fetched and fills up as retrieval
 * proceeds.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.WaitCallback;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class BatchRetrieveMessages extends Pop3BaseSession {
	/**
	 * Each constructor sets exactly one of messageNumbers and uniqueIds; the int or boolean dummy
	 * argument only tells the overloads apart.
	 */
	private List<Integer> messageNumbers;
	
	private List<String> uniqueIds;

	/**
	 * Copies the caller's iterable into a new List, so execute can use size() and later changes to
	 * the source do not alter the batch.
	 */
	private List<Integer> toIntegerList(Iterable<Integer> src) {
		List<Integer> dst = new List<Integer>();
		for (Integer item : src) {
			dst.add(item);
		}
		return dst;
	}

	private List<String> toStringList(Iterable<String> src) {
		List<String> dst = new List<String>();
		for (String item : src) {
			dst.add(item);
		}
		return dst;
	}

	public BatchRetrieveMessages(IConnection connection, Iterable<Integer> messageNumbers, int dummy) {
		super(StringDecoder.decode(new byte[] {}), connection);
		// Null is rejected, but an empty iterable is accepted; execute then returns before any
		// server call.
		if (messageNumbers == null) { throw new AsposeException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[] {})); }
		this.messageNumbers = toIntegerList(messageNumbers);
	}

	public BatchRetrieveMessages(EmailClient client, Iterable<Integer> messageNumbers, int dummy) {
		super(StringDecoder.decode(new byte[] {}), client);
		if (messageNumbers == null) { throw new AsposeException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[] {})); }
		this.messageNumbers = toIntegerList(messageNumbers);
	}

	public BatchRetrieveMessages(IConnection connection, Iterable<String> uniqueIds, boolean dummy) {
		super(StringDecoder.decode(new byte[] {}), connection);
		if (uniqueIds == null) { throw new AsposeException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[] {})); }
		this.uniqueIds = toStringList(uniqueIds);
	}

	public BatchRetrieveMessages(EmailClient client, Iterable<String> uniqueIds, boolean dummy) {
		super(StringDecoder.decode(new byte[] {}), client);
		if (uniqueIds == null) { throw new AsposeException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[] {})); }
		this.uniqueIds = toStringList(uniqueIds);
	}

	/**
	 * Filled by execute with the sequence number as key and the unique id as value. A requested
	 * item missing from the UIDL listing is left out, and nothing reports it.
	 */
	private Dictionary<Integer, String> uniqueIdsByNumber = new Dictionary<Integer, String>();

	/**
	 * The pool-owned session captured in execute; retrieveConcurrently borrows its extra
	 * connections from this session's pool.
	 */
	private Pop3Session2 session;

	@Override
	void execute() {
		List tempCollection = this.messageNumbers;
		if (tempCollection == null) {
			tempCollection = uniqueIds;
		}

		List objects = tempCollection;
		if (objects == null || objects.size() == 0) { return; }
		session = getSession();
		Pop3ClientContext context = (Pop3ClientContext) (session.getPool());
		// A capability of null or false fails the whole batch before any listing is made.
		if (context.getCapability() == null || !context.getCapability()) { throw new Pop3Exception("Operation failed."); }
		Iterable entries = UidlMap.toMessageInfoCollection(session.getConnection3());

		if (entries == null) {
			Pop3UidlCommand command = new Pop3UidlCommand(this);
			command.run();
			entries = UidlMap.toMessageInfoCollection(command.getUidlMap());
		}

		// Each item is matched by a linear scan of the listing, so 3 ids against 100 entries can
		// compare up to 300 entries.
		for (Object obj : objects) {
			if (TypeConverter.isInstance(obj, Integer.class)) {

				int mNumber = TypeConverter.unbox(obj, int.class).intValue();
				Iterable<Pop3MessageInfo> tmpEntries = (Iterable<Pop3MessageInfo>) entries;
				for (Pop3MessageInfo info : tmpEntries) {
					if (info.getSequenceNumber() == mNumber) {
						uniqueIdsByNumber.addItem(info.getSequenceNumber(), info.getUniqueId());
						break;
					}
				}
			} else {
				String uid = (String) obj;

				Iterable<Pop3MessageInfo> tmpEntries = (Iterable<Pop3MessageInfo>) entries;
				for (Pop3MessageInfo info : tmpEntries) {
					if (StringHelper.areEqual(info.getUniqueId(), uid)) {
						uniqueIdsByNumber.addItem(info.getSequenceNumber(), info.getUniqueId());
						break;
					}
				}
			}

		}

		// The test counts requested items, not matched ones, so 2 requested ids with only 1 match
		// still take the concurrent path, with a single session.
		if (objects.size() > 1 && getExecutionMode() == 0) {
			retrieveConcurrently();

		} else {
			retrieveSequentially();
		}
	}

	private void retrieveConcurrently() {
		// The degree is the smaller of the matched count and getMaxRetries; for example, 5 pairs
		// and 3 gives 3 sessions. With 0 pairs no session is borrowed, and the final wait returns
		// at once because 0 equals 0.
		final int degree = uniqueIdsByNumber.size() < session.getPool().getMaxRetries() ? uniqueIdsByNumber.size() : session.getPool().getMaxRetries();
		final Dictionary<Integer, Pop3Session2> sessionsById = new Dictionary<Integer, Pop3Session2>();
		final List<Integer> readyIds = new List<Integer>();
		// Wakes the dispatcher when a callback returns a session. reset is called under the
		// readyIds lock before the check, so a set() made after the check is still seen by
		// waitOne.
		final ManualResetEvent signal = new ManualResetEvent(false);
		final List<MailMessage> results = new List<MailMessage>();
		// Callbacks append under the results lock, so the messages come in order of completion,
		// not in request order.
		setResult((Object) results);
		try {
			for (int i = 0; i < degree; i++) {
				Pop3Session2 pSession = TypeConverter.castAs(session.getPool().acquireConnection(false, null), Pop3Session2.class);
				sessionsById.addItem(pSession.getConnectionId(), pSession);
				// readyIds holds the connection ids of idle borrowed sessions; the loop below uses
				// id 0 to mean no session was taken.
				readyIds.addItem(pSession.getConnectionId());
			}
			for (KeyValuePair<Integer, String> pair : uniqueIdsByNumber) {
				int id = 0;

				// wait until one of the sessions is free
				while (id == 0) {
					synchronized (readyIds){
						signal.reset();
						if (readyIds.size() > 0) {
							id = readyIds.get_Item(0);
							readyIds.removeAt(0);
						}
					}
					

					if (id != 0) {
						break;
					}

					// If no session comes back within getTimeoutMilliseconds, the whole batch
					// fails with TimeoutException.
					if (!signal.waitOne(getTimeoutMilliseconds())) { throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getDescription(), getTimeout()); }
					
				}

				Pop3Session2 tSession = sessionsById.get_Item(id);
				RetrieveMessage task = new RetrieveMessage(tSession.getConnection(), pair.getValue());
				task.setExecutionMode(1);

				
				// The connection id is the async state, so the callback returns exactly that
				// session to readyIds and then signals.
				task.beginExecute(new AsyncCallback() {

					@Override
					public void invoke(IAsyncResult result) {
						MailMessage message = (MailMessage) (((RetrieveMessage) result).getResult());
						
						synchronized(results) {
							results.addItem(message);
						}
						
						int taskId = TypeConverter.unbox(result.getAsyncState(), int.class).intValue();
						synchronized (readyIds) {
							readyIds.addItem(taskId);
							signal.set();
						}
						

					}

				}, Integer.valueOf(id));
			}

			// wait until every session has finished its last message
			while (true) {
				synchronized (readyIds) {
					signal.reset();
					// The batch is done once every borrowed session is idle again, meaning every
					// dispatched callback has run.
					if (readyIds.size() == sessionsById.size()) {
						return;
					}
				}
				if (!signal.waitOne(getTimeoutMilliseconds())) { throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getDescription(), getTimeout()); }
			}

		} catch (RuntimeException e) {
			// Library exceptions pass through unchanged; any other runtime failure is wrapped in
			// Pop3Exception.
			if (TypeConverter.isInstance(e, AsposeException.class)) { throw e; }
			throw new Pop3Exception("Operation failed.", e);
		} finally {
			// Cleanup runs on a pool thread so the caller does not wait. Each borrowed connection
			// is closed on its own, and errors are ignored so one failure cannot stop the rest.
			ThreadPool.queueWorkItem(new WaitCallback() {
				@Override
				public void invoke(Object param) {
					signal.close();
					for (Pop3Session2 pSession : sessionsById.getValues()) {
						try {
							session.getPool().closeConnections(new int[] { pSession.getConnectionId() });
						} catch (RuntimeException e) {
						}
					}
				}
			});
		}
	}

	/**
	 * Uses this operation's own connection, one Pop3RetrieveTask per pair. Each stream is rewound
	 * to 0 before parsing because writing leaves the position at the end.
	 */
	private void retrieveSequentially() {
		List<MailMessage> results = new List<MailMessage>();
		setResult((Object) results);
		for (KeyValuePair<Integer, String> pair : uniqueIdsByNumber) {
			MemoryStream stream = new MemoryStream();
			new Pop3RetrieveTask(this, pair.getKey(), stream).run();
			stream.seek(0L, 0);
			results.addItem(MailMessage.loadStream(stream));
		}
	}

}
