/*
 * Pop3 session task that loads the mailbox's message list, narrows it to requested unique ids or
 * indices, optionally fetches each message's content and optionally filters the list by a
 * MailQuery. execute builds the list from UidlMap for the connection and falls back to
 * ListResponseParser. fetchConcurrently then spreads retrieval over pooled connections assigned
 * round-robin, while fetchSequentially runs it all on this session. The query filter serializes
 * the MailQuery to XML, reads back a SearchFilter tree and walks it through matchesNode,
 * matchesCondition, compareText and compareDate, whose switch cases are positions in
 * operatorNames.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.DateTimeFormatInfo;
import com.aspose.email.internal.lang.BooleanParser;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WaitCallback;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.SearchFilter;
import com.aspose.email.internal.ah.XmlWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

class Pop3MessageFetcher extends Pop3BaseSession
{
	/**
	 * Bit 0 decides whether message content is fetched. The default of 1 fetches it, and only the
	 * query constructors change it.
	 */
	private int flags = 1;
	private MailQuery query = null;
	/**
	 * When true, execute runs a Pop3Session step before building the list.
	 */
	private boolean preload = false;
	/**
	 * Passed as the third argument to every Pop3TopCommand the fetch methods create.
	 */
	private int batchSize = 1;
	/**
	 * Set at the start of execute and read again later by the background release callback in
	 * fetchConcurrently.
	 */
	private Pop3Session2 pool;
	/**
	 * Working list; each selection step in execute replaces it with a new collection.
	 */
	private Pop3MessageInfoCollection messages;
	/**
	 * uids and indices stay null unless the matching constructor sets them. A null or empty one
	 * means no selection by it.
	 */
	private Iterable<String> uids = null;
	private Iterable<Integer> indices = null;
	
	/**
	 * Initializes a new instance of the Pop3MessageFetcher class.
	 * 
	 * @param connection IConnection
	 * @param uids
	 */
	public Pop3MessageFetcher(IConnection connection, Iterable<String> uids, boolean b)
	{
		// Iterable<String> and Iterable<Integer> have the same erasure, so the trailing boolean or
		// int parameter is what keeps the uid and index constructors distinct overloads.
		super(com.aspose.email.StringDecoder.decode(new byte[] {}), connection);
		this.uids = uids;
	}
	
	/**
	 * Initializes a new instance of the Pop3MessageFetcher class.
	 * 
	 * @param client
	 * @param uids
	 */
	public Pop3MessageFetcher(EmailClient client, Iterable<String> uids, boolean b)
	{
		super(com.aspose.email.StringDecoder.decode(new byte[] {}), client);
		this.uids = uids;
	}
	
	/**
	 * Initializes a new instance of the Pop3MessageFetcher class.
	 * 
	 * @param connection IConnection
	 * @param indices
	 */
	public Pop3MessageFetcher(IConnection connection, Iterable<Integer> indices, int b)
	{
		super(com.aspose.email.StringDecoder.decode(new byte[] {}), connection);
		this.indices = indices;
	}
	
	/**
	 * Initializes a new instance of the Pop3MessageFetcher class.
	 * 
	 * @param client
	 * @param indices
	 */
	public Pop3MessageFetcher(EmailClient client, Iterable<Integer> indices, int b)
	{
		super(com.aspose.email.StringDecoder.decode(new byte[] {}), client);
		this.indices = indices;
	}
	
	/**
	 * Initializes a new instance of the Pop3MessageFetcher class.
	 * 
	 * @param connection IConnection
	 * @param query
	 */
	public Pop3MessageFetcher(IConnection connection, MailQuery query, boolean preload, int flags)
	{
		super(com.aspose.email.StringDecoder.decode(new byte[] {}), connection);
		this.query = query;
		this.preload = preload;
		this.flags = flags;
	}
	
	/**
	 * Initializes a new instance of the Pop3MessageFetcher class.
	 * 
	 * @param client
	 * @param query
	 */
	public Pop3MessageFetcher(EmailClient client, MailQuery query, boolean preload, int flags)
	{
		super(com.aspose.email.StringDecoder.decode(new byte[] {}), client);
		this.query = query;
		this.preload = preload;
		this.flags = flags;
	}
	
	@Override
	void execute()
	{
		// The client context, the UIDL connection and the pooled connections below are all reached
		// through this pool.
		pool = getSession();
		if (preload)
		{
			new Pop3Session(this).start();
		}
		
		Pop3ClientContext clientContext = (Pop3ClientContext)pool.getConnection2();
		// getCapability is boxed, so it is null-checked before unboxing. When it is true the UIDL
		// command runs. Otherwise a non-empty uid list cannot be served and throws.
		if (clientContext.getCapability() != null && clientContext.getCapability())
		{
			new Pop3UidlCommand(this).start();
		}
		else if (uids != null && hasItems(uids))
		{
			throw new AsposeNotSupportedException("Operation '{0}' is not supported", com.aspose.email.StringDecoder.decode(new byte[] {}));
		}

		// A null collection means no UIDL data was mapped, so the list is rebuilt by
		// ListResponseParser. A null parse result becomes an empty collection, so the steps below
		// never see null.
		messages = UidlMap.toMessageInfoCollection(pool.getConnection3());

		if (messages == null)
		{
			ListResponseParser parser = new ListResponseParser(this);
			parser.start();
			Pop3MessageInfoCollection tmpResult = parser.getEntries();
			if (tmpResult == null)
			{
				tmpResult = new Pop3MessageInfoCollection();
			}
			messages = tmpResult;
		}

		// if uids isn't null - use it for getting selected messages
		if (uids != null && hasItems(uids))
		{
			// Uids with no matching message are skipped, so the selection can be shorter than the
			// request. It follows the request's order.
			Pop3MessageInfoCollection selected = new Pop3MessageInfoCollection();
			for (String uid : uids)
			{
				Pop3MessageInfo msg = messages.getMessage(uid);
				if (msg != null)
				{
					selected.addItem(msg);
				}
			}

			messages = selected;
		}


		if ((indices != null) && hasItems(indices))
		{
			// Indices apply after any uid selection, so they look up messages in the already
			// narrowed collection. Misses are dropped, as with uids.
			Pop3MessageInfoCollection selected = new Pop3MessageInfoCollection();
			for (int index : indices)
			{
				Pop3MessageInfo msg = messages.getMessage(index);
				if (msg != null)
				{
					selected.addItem(msg);
				}
			}

			messages = selected;
		}

		// Content is fetched only when bit 0 of flags is set. Connection mode 0 spreads the work
		// over several connections, 1 uses this session alone, and any other value throws.
		if ((flags & 1) != 0)
		{
			switch (getConnectionMode())
			{
				case 0:
					fetchConcurrently();
					break;
				case 1:
					fetchSequentially();
					break;
				default:
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(MultiConnectionMode.class, getConnectionMode()));
			}
		}

		// The full list is the result unless a query is given. In that case the result is replaced
		// by the subset that matchesQuery accepts, checked after any fetching.
		setResult(messages);

		if (query != null)
		{
			Pop3MessageInfoCollection queryResult = new Pop3MessageInfoCollection();
			for (Pop3MessageInfo msg : messages)
			{
				if (matchesQuery(msg, query))
				{
					queryResult.addItem(msg);
				}
			}
			setResult(queryResult);
		}
	
	}
	
	/**
	 * Assigns messages to clients round-robin, wrapping counter back to 0. Example: five messages
	 * and two clients give client 0 the 1st, 3rd and 5th messages and client 1 the 2nd and 4th. A
	 * client gets an entry only once it receives a message.
	 */
	private Dictionary<Pop3Session2, List<Pop3MessageInfo>> distributeMessages(Pop3MessageInfoCollection messages, List<Pop3Session2> clients)
	{
		Dictionary<Pop3Session2, List<Pop3MessageInfo>> result = new Dictionary<Pop3Session2, List<Pop3MessageInfo>>();

		int counter = -1;
		for (Pop3MessageInfo pop3MessageInfo : messages)
		{
			counter++;
			if (counter >= clients.size())
			{
				counter = 0;
			}

			Pop3Session2 client = clients.get_Item(counter);
			if (!result.containsKey(client))
			{
				result.addItem(client, new List<Pop3MessageInfo>());
			}

			result.get_Item(client).addItem(pop3MessageInfo);
		}

		return result;
	}
	
	private void fetchConcurrently()
	{
		// Opens no more connections than there are messages: 3 messages with a limit of 5 open 3,
		// and 8 messages with a limit of 5 open 5. With no messages none are opened and every loop
		// below is skipped.
		int maxConnections = messages.size() < pool.getConnection2().getMaxConnections()
			? messages.size() : pool.getConnection2().getMaxConnections();
		// Final so the release callback in the finally block can read it. It holds every
		// connection acquired so far, even if acquiring a later one throws.
		final List<Pop3Session2> clients = new List<Pop3Session2>();
		try
		{
			for (int i = 0; i < maxConnections; i++)
			{
				Pop3Session2 session = (Pop3Session2)TypeConverter.cast(pool.getConnection2().acquireConnection(false, null), Pop3Session2.class);
				clients.addItem(session);
			}

			// taskResults holds the prepared commands and messagesMap maps each sequence number
			// back to its info; both are keyed by sequence number.
			Dictionary<Integer, Object> taskResults = new Dictionary<Integer, Object>();
			Dictionary<Integer, Pop3MessageInfo> messagesMap = new Dictionary<Integer, Pop3MessageInfo>();

			Dictionary<Pop3Session2, List<Pop3MessageInfo>> distributedMessages = distributeMessages(messages, clients);
			// Every command is prepared before any is completed. The second loop then completes
			// each in turn and attaches its message to the info found by sequence number.
			for (KeyValuePair<Pop3Session2, List<Pop3MessageInfo>> kvp : distributedMessages)
			{
				Pop3Session2 client = kvp.getKey();
				for (Pop3MessageInfo msg : kvp.getValue())
				{
					int number = msg.getSequenceNumber();
					messagesMap.addItem(number, msg);
					Pop3TopCommand task = new Pop3TopCommand(client.getConnection(), number, batchSize);
					task.setProtocolName(getProtocolName());
					taskResults.addItem(number, task.prepare(null, null));
				}
			}

			for (KeyValuePair<Integer, Object> kvp : taskResults)
			{
				Pop3TopCommand task = (Pop3TopCommand)kvp.getValue();
				task.complete();
				messagesMap.get_Item(kvp.getKey()).setMessage(task.getMessage());
			}
		}
		// wrap exceptions with Pop3Exception
		catch (RuntimeException e)
		{
			// AsposeException instances pass through unchanged. Any other runtime failure is
			// wrapped in a Pop3Exception with the original as its cause.
			if (TypeConverter.isInstance(e, AsposeException.class))
			{
				throw e;
			}

			throw new Pop3Exception("Operation failed.", e);
		}
		finally
		{
			// release the extra connections in the background
			ThreadPool.queueWorkItem(new WaitCallback() 
			{
				@Override
				public void invoke(Object state)
				{
					// Runs after both success and failure. Each connection is closed by its own
					// id, so one failing close does not stop the others.
					for (Pop3Session2 client : clients)
					{
						try
						{
							pool.getConnection2().closeConnections(new int[] { client.getConnectionId() });
						}
						catch (RuntimeException e)
						{
							// ignore exceptions
						}
					}
				}
			});
		}
	}
	
	/**
	 * Runs every top command on this session rather than on pooled connections. Tasks are keyed by
	 * list position, not by sequence number, so each message is written back to the same position.
	 * All tasks are prepared before the first is completed.
	 */
	private void fetchSequentially()
	{
		Dictionary<Integer, Object> taskResults = new Dictionary<Integer, Object>();
		for (int index = 0; index < messages.size(); index++)
		{
			Pop3TopCommand task = new Pop3TopCommand(this, messages.get_Item(index).getSequenceNumber(), batchSize);
			taskResults.addItem(index, task.prepare(null, null));
		}
		for (KeyValuePair<Integer, Object> kvp : taskResults)
		{
			Pop3TopCommand task = (Pop3TopCommand)kvp.getValue();
			task.complete();
			messages.get_Item(kvp.getKey()).setMessage(task.getMessage());
		}
	}
	
	/**
	 * msg must not be null. The query is written as XML inside an element named by keyword7. The
	 * stream is then rewound to 0 so the document loads from the start. The SearchFilter at the
	 * path built from keyword7 and keyword8 becomes the root for matchesNode. The XML is rebuilt
	 * on every call, so filtering costs one serialization per message.
	 */
	final boolean matchesQuery(Pop3MessageInfo msg, MailQuery query)
	{
		if (msg == null)
		{
			throw new AsposeArgumentNullException(com.aspose.email.StringDecoder.decode(new byte[] {}));
		}

		String prop = StringHelper.format(com.aspose.email.StringDecoder.decode(new byte[] {}), new Object[] { ProtocolStrings.keyword7, ProtocolStrings.keyword8 });
		
		XmlDocument encoder = new XmlDocument();
		MemoryStream stream = new MemoryStream();
		try
		{
			XmlWriter writer = XmlWriter.create(stream);
			String filter = ProtocolStrings.keyword7;
			writer.writeStartElement(filter);
			query.writeXml(writer);
			writer.writeEndElement();
			writer.flush();
			stream.seek(0L, 0);
			encoder.load(stream);
			writer.close();
		}
		finally
		{
			if (stream != null)
			{
				// Runs in finally, so the stream is released even if writing or loading throws.
				stream.dispose();
			}
		}
		SearchFilter filter = encoder.getPropertyValue(prop);

		return matchesNode(msg, filter);
	}
	
	/**
	 * A node carrying keyword5 is a logical group and one carrying keyword1 is a leaf condition. A
	 * node with neither, or with no parameters, matches nothing.
	 */
	private boolean matchesNode(Pop3MessageInfo msg, SearchFilter filter)
	{
		if (msg == null)
		{
			throw new AsposeArgumentNullException(com.aspose.email.StringDecoder.decode(new byte[] {}));
		}

		if (filter == null)
		{
			throw new AsposeArgumentNullException(com.aspose.email.StringDecoder.decode(new byte[] {}));
		}

		boolean result = false;

		if (filter.getParameters() != null)
		{
			if (filter.getParameters().findByName(ProtocolStrings.keyword5) != null)
			{
				String op = filter.getParameters().findByName(ProtocolStrings.keyword5).getStringValue();
				switch (operatorNames.indexOf(op))
				{
					// Position 0 requires every child to match and stops at the first miss. A
					// group with no children leaves result false.
					case 0:
					{
						// every child has to match
						Iterator iterator = filter.getChildren().iterator();
						while (iterator.hasNext())
						{
							result = matchesNode(msg, (SearchFilter)iterator.next());
							if (!result)
							{
								break;
							}
						}
						break;
					}

					// Position 1 succeeds at the first matching child. No children, or no match,
					// leaves false.
					case 1:
					{
						// one matching child is enough
						Iterator iterator = filter.getChildren().iterator();
						while (iterator.hasNext())
						{
							result = matchesNode(msg, (SearchFilter)iterator.next());
							if (result)
							{
								break;
							}
						}
						break;
					}

					// An operator at any other position makes the group false instead of throwing.
					default:
						break;
				}
			}
			else if (filter.getParameters().findByName(ProtocolStrings.keyword1) != null)
			{
				result = matchesCondition(msg, filter);
			}
		}


		return result;
	}
	
	/**
	 * Reads ignore-case (keyword3, default true), field (keyword1), operator (keyword2) and value
	 * (keyword4) from the filter's parameters. A missing field, operator or value throws, while an
	 * empty field or operator just yields false.
	 */
	private boolean matchesCondition(Pop3MessageInfo msg, SearchFilter filter)
	{
		if (msg == null)
		{
			throw new AsposeArgumentNullException(com.aspose.email.StringDecoder.decode(new byte[] {}));
		}

		if (filter == null)
		{
			throw new AsposeArgumentNullException(com.aspose.email.StringDecoder.decode(new byte[] {}));
		}

		boolean result = false;

		if (filter.getParameters() != null)
		{
			boolean ignoreCase = true;
			if (filter.getParameters().findByName(ProtocolStrings.keyword3) != null)
			{
				boolean[] ignoreCaseBool = { ignoreCase };
				BooleanParser.parse(filter.getParameters().findByName(ProtocolStrings.keyword3).getStringValue(), ignoreCaseBool);
				ignoreCase = ignoreCaseBool[0];
			}

			String field;
			if (filter.getParameters().findByName(ProtocolStrings.keyword1) != null)
			{
				field = filter.getParameters().findByName(ProtocolStrings.keyword1).getStringValue();
			}
			else
			{
				throw new AsposeArgumentNullException(com.aspose.email.StringDecoder.decode(new byte[] {}));
			}

			String oper;
			if (filter.getParameters().findByName(ProtocolStrings.keyword2) != null)
			{
				oper = filter.getParameters().findByName(ProtocolStrings.keyword2).getStringValue();
			}
			else
			{
				throw new AsposeArgumentNullException(com.aspose.email.StringDecoder.decode(new byte[] {}));
			}

			String value;
			if (filter.getParameters().findByName(ProtocolStrings.keyword4) != null)
			{
				value = filter.getParameters().findByName(ProtocolStrings.keyword4).getStringValue();
			}
			else
			{
				throw new AsposeArgumentNullException(com.aspose.email.StringDecoder.decode(new byte[] {}));
			}


			if (!StringHelper.isNullOrEmpty(field) && !StringHelper.isNullOrEmpty(oper))
			{
				// The field name's position in operatorNames picks the message property to test. A
				// field at any other position throws AsposeNotSupportedException.
				switch (operatorNames.indexOf(field))
				{
					case 2:
						// To, CC and From are compared through their toString text.
						result = compareText(msg.getTo().toString(), oper, value, ignoreCase);
						break;
					case 3:
						result = compareText(msg.getCC().toString(), oper, value, ignoreCase);
						break;
					case 4:
						result = compareText(msg.getFrom().toString(), oper, value, ignoreCase);
						break;
					case 5:
						result = compareText(msg.getSubject(), oper, value, ignoreCase);
						break;
					case 6:
						// short values carry only a date, so the time part is dropped
						DateTime dateToCompare = value.length() < 12 ? msg.getDateTime().getDate() : msg.getDateTime();
						// Example: a value of 10 characters is shorter than 12, so only the
						// message's date part is compared. The value itself is parsed with the
						// invariant format info.
						result = compareDate(dateToCompare.Clone(), oper, DateTime.parse(value, DateTimeFormatInfo.getInvariant()).Clone());
						break;
					default:
						throw new AsposeNotSupportedException(StringHelper.format("Field '{0}' is not supported", new Object[] { field }));
				}
			}
		}

		return result;
	}
	
	/**
	 * Positions 7 and 8 test emptiness and ignore value. 9 and 10 test whether value occurs in the
	 * text, 11 and 12 test equality, and any other operator throws. A null text counts as empty in
	 * every case, and ignoreCase chooses which comparison mode is passed to StringHelper.
	 */
	private boolean compareText(String test, String oper, String value, boolean ignoreCase)
	{
		boolean res = false;

		switch (operatorNames.indexOf(oper))
		{
			case 7:
				// Null and empty text both count as empty here, so a missing subject matches.
				res = StringHelper.isNullOrEmpty(test);
				break;
			case 8:
				res = !(StringHelper.isNullOrEmpty(test));
				break;
			case 9:
			{
				String exactText = test;
				if(exactText == null)
				{
					exactText = "";
				}
				String ignoreCaseText = test;
				if(ignoreCaseText == null)
				{
					ignoreCaseText = "";
				}
				// A true ignoreCase passes CodePageUtils.getMaxCharSize() as the mode, and false
				// passes 4. Any index other than -1 means value was found.
				res = ignoreCase ?
				StringHelper.indexOf(ignoreCaseText, value, CodePageUtils.getMaxCharSize()) != -1 :
				StringHelper.indexOf(exactText, value, (short) 4) != -1;
				break;
			}
			case 10:
			{
				String exactText = test;
				if(exactText == null)
				{
					exactText = "";
				}
				String ignoreCaseText = test;
				if(ignoreCaseText == null)
				{
					ignoreCaseText = "";
				}
				// Inverse of the search case: true only when value occurs nowhere in the text.
				res = ignoreCase ?
				StringHelper.indexOf(ignoreCaseText, value, CodePageUtils.getMaxCharSize()) == -1 :
				StringHelper.indexOf(exactText, value, (short) 4) == -1;
				break;
			}
			case 11: //EqualOperator:
			{
				String exactText = test;
				if(exactText == null)
				{
					exactText = "";
				}
				String ignoreCaseText = test;
				if(ignoreCaseText == null)
				{
					ignoreCaseText = "";
				}
				res = ignoreCase ? StringHelper.areEqual(ignoreCaseText, value, CodePageUtils.getMaxCharSize()) : StringHelper.areEqual(exactText, value);
				break;
			}
			case 12: //NotEqualOperator:
			{
				String exactText = test;
				if(exactText == null)
				{
					exactText = "";
				}
				String ignoreCaseText = test;
				if(ignoreCaseText == null)
				{
					ignoreCaseText = "";
				}
				res = ignoreCase ? !StringHelper.areEqual(ignoreCaseText, value, CodePageUtils.getMaxCharSize()) :
					!StringHelper.areEqual(exactText, value);
				break;
			}
			default:
				throw new AsposeNotSupportedException(StringHelper.format("Operator '{0}' is not supported", new Object[] { oper }));
		}

		return res;
	}
	
	/**
	 * The message date is on the left, so the less-than operator at position 13 means the message
	 * is earlier than the value. Positions 11 to 16 are =, !=, <, >=, >, <=. An empty or any other
	 * operator throws.
	 */
	private boolean compareDate(DateTime date, String oper, DateTime value)
	{
		if (StringHelper.isNullOrEmpty(oper))
		{
			throw new AsposeArgumentNullException(com.aspose.email.StringDecoder.decode(new byte[] {}));
		}

		boolean res = false;

		switch (operatorNames.indexOf(oper))
		{
			case 11: //EqualOperator:
				res = DateTime.op_Equality(date, value);
				break;
			case 12: //NotEqualOperator:
				res = DateTime.op_Inequality(date, value);
				break;
			case 13: //LessOperator:
				res = DateTime.op_LessThan(date, value);
				break;
			case 14: //GreaterOrEqualOperator:
				res = DateTime.op_GreaterThanOrEqual(date, value);
				break;
			case 15: //GreaterOperator:
				res = DateTime.op_GreaterThan(date, value);
				break;
			case 16: //LessOrEqualOperator:
				res = DateTime.op_LessThanOrEqual(date, value);
				break;
			default:
				throw new AsposeNotSupportedException(StringHelper.format("Operator '{0}' is not supported", new Object[] { oper }));
		}

		return res;
	}
	
	/**
	 * Lookup table whose positions are the case numbers in the switches above: 0 and 1 for logical
	 * groups, 2 to 6 for fields, 7 to 12 for text operators and 11 to 16 for date operators. The
	 * last six entries are the comparison symbols.
	 */
	private static final CaseMapper operatorNames =
		new CaseMapper(
			com.aspose.email.StringDecoder.decode(new byte[] {}), "", "", "",
			com.aspose.email.StringDecoder.decode(new byte[] {}), com.aspose.email.StringDecoder.decode(new byte[] {}),
			com.aspose.email.StringDecoder.decode(new byte[] {}),
			com.aspose.email.StringDecoder.decode(new byte[] {}),
			com.aspose.email.StringDecoder.decode(new byte[] {}),
			com.aspose.email.StringDecoder.decode(new byte[] {}),
			com.aspose.email.StringDecoder.decode(new byte[] {}), "=", "!=", "<", ">=", ">", "<=");
}
