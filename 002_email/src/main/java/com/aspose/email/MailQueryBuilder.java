package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * class for using custom retrieval queries
 */
public class MailQueryBuilder
{
	// queries
	private final Map<String, Object> parameters = new HashMap<String, Object>();
	
	private final List<MailQuery> filterQueries = new List<MailQuery>();
		
	final List<MailQuery> getOrderQueries() { return orderQueries; }
	private final List<MailQuery> orderQueries = new List<MailQuery>();
	
	private final StringComparisonField to = new StringComparisonField("", this);
	/** Retrieves the To Stringfield so it can be quered.
	*/
	public final StringComparisonField getTo() { return to; }

	private final StringComparisonField text = new StringComparisonField(com.aspose.email.StringDecoder.decode(new byte[] { }), this);
	/** Retrieves the Text field so it can be quered.
	*/
	public final StringComparisonField getText() { return text; }

	private final StringComparisonField bcc = new StringComparisonField(com.aspose.email.StringDecoder.decode(new byte[] { }), this);
	/** Retrieves the Bcc Stringfield so it can be quered.
	*/
	public final StringComparisonField getBcc() { return bcc; }

	private final StringComparisonField body = new StringComparisonField(com.aspose.email.StringDecoder.decode(new byte[] { }), this);
	/** Retrieves the Body Stringfield so it can be quered.
	*/
	public final StringComparisonField getBody() { return body; }

	private final StringComparisonField cc = new StringComparisonField("", this);
	/** Retrieves the Cc Stringfield so it can be quered.
	*/
	public final StringComparisonField getCc() { return cc; }

	private final StringComparisonField from = new StringComparisonField(com.aspose.email.StringDecoder.decode(new byte[] { }), this);
	/** Retrieves the From Stringfield so it can be quered.
	*/
	public final StringComparisonField getFrom() { return from; }

	private final StringComparisonField subject = new StringComparisonField(com.aspose.email.StringDecoder.decode(new byte[] { }), this);
	/** Retrieves the Subject Stringfield so it can be quered.
	*/
	public final StringComparisonField getSubject() { return subject; }

	private final TextEncoding encoding;
	
	/** gets the default encoding for all string comparison fields in this builder
	*/
	public final Charset getDefaultEncoding() { return TextEncoding.toCharset(getEncodingSetting()); }
	
	TextEncoding getEncodingSetting()
	{
		return encoding;
	}

	private final DateComparisonField internalDate = new DateComparisonField(com.aspose.email.StringDecoder.decode(new byte[] { }), this);
	/** Retrieves the InternalDate DateComparisonField so it can be quered.
	*/
	public final DateComparisonField getInternalDate() { return internalDate; }

	private final DateComparisonField sentDate = new DateComparisonField(com.aspose.email.StringDecoder.decode(new byte[] { }), this);
	/** Retrieves the SentDate DateComparisonField so it can be quered.
	*/
	public final DateComparisonField getSentDate() { return sentDate; }
	/**
	 * initializes a new instance of the class.
	 */
	public MailQueryBuilder()
	{
		this((TextEncoding)null);
	}

	/**
	 * initializes a new instance of the class with default encoding.
	 * @param defaultEncoding the encoding which will be the default for all string comparison fields queried via this.
	 */
	public MailQueryBuilder(Charset defaultEncoding)
	{
		this(TextEncoding.fromCharset(defaultEncoding));
	}
	MailQueryBuilder(TextEncoding defaultEncoding)
	{
		encoding = defaultEncoding;
	}
	
	final List<MailQuery> getFilterQueries() { return filterQueries; }
	/** Creates a MailQuery the results of which show up if one or the other input query matches.
	 * @param query1 The first query.
	 * @param query2 The second query.
	 * @return A MailQuery combining the two input queries via the logical OR operator
	*/
	public MailQuery or(MailQuery query1, MailQuery query2)
	{	
		if (query1 == null)
		{
			throw new ArgumentNullException(com.aspose.email.StringDecoder.decode(new byte[] { }));
		}
		if (query2 == null)
		{
			throw new ArgumentNullException(com.aspose.email.StringDecoder.decode(new byte[] { }));
		}
		
		
		getFilterQueries().removeItem(query1);
		getFilterQueries().removeItem(query2);
		
		MailQuery query = new MailQuery(StringHelper.format(com.aspose.email.StringDecoder.decode(new byte[] { }), new Object[] { query1, query2, "|" }), false);
		getFilterQueries().addItem(query);

		return query;
	}
	
	/** Retrieve the resulting query.
	 * @return The built query.
	*/
	public MailQuery getQuery()
	{
		return new MailQuery(buildFilterString(), buildOrderByString(), parameters, false);
	}
	
	private String buildFilterString()
	{
		if (getFilterQueries() == null || getFilterQueries().size() == 0)
		{
			return null;
		}
		
		String filterString = StringHelper.EMPTY;
		String linker = StringHelper.EMPTY;

		// Only one item in the filter query list
		if (getFilterQueries().size() == 1)
		{
			if (getEncodingSetting() != null)
			{
				String charset = StringHelper.valueOf(CodePageResolver.resolve(getEncodingSetting()));
				return StringHelper.format(com.aspose.email.StringDecoder.decode(new byte[] { }), new Object[] { charset, getFilterQueries().get_Item(0).getQueryString() });
			}
			else
				return getFilterQueries().get_Item(0).getQueryString();
		}

		for (MailQuery filter : getFilterQueries())
		{
			if (!StringHelper.isNullOrEmpty(filterString))
				linker = "&";

			String filterQueryString = StringHelper.format(com.aspose.email.StringDecoder.decode(new byte[] { }), new Object[] { linker, filter });
			filterString = StringHelper.concat(filterString, filterQueryString);
		}

		if (getEncodingSetting() != null)
		{
			String charset = StringHelper.valueOf(CodePageResolver.resolve(getEncodingSetting()));
			return StringHelper.format(com.aspose.email.StringDecoder.decode(new byte[] { }), new Object[] { charset, filterString });
		}
		else
			return StringHelper.format(com.aspose.email.StringDecoder.decode(new byte[] { }), new Object[] { filterString });
	}

	private String buildOrderByString()
	{
		if (getOrderQueries() == null || getOrderQueries().size() == 0)
		{
			return null;
		}

		String orderString = StringHelper.EMPTY;
		String linker = StringHelper.EMPTY;

		// Only one item in the order query list
		if (getOrderQueries().size() == 1)
		{
			return getOrderQueries().get_Item(0).getOrderByString();
		}

		for (MailQuery order : getOrderQueries())
		{
			if (!StringHelper.isNullOrEmpty(orderString))
				linker = "&";

			String orderByQueryString = StringHelper.format(com.aspose.email.StringDecoder.decode(new byte[] { }), new Object[] { linker, order.getOrderByString() });
			orderString = StringHelper.concat(orderString, orderByQueryString);
		}

		return StringHelper.format(com.aspose.email.StringDecoder.decode(new byte[] { }), new Object[] { orderString });
	}
	
	Map<String, Object> getParameters() { return parameters; }
}
