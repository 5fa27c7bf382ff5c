/*
 * Base for query fields that turn comparisons into MailQuery objects and append them to the owning
 * builder: filter keys go to its filter list, and orderBy goes to its order list.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.BooleanParser;

public abstract class ComparisonField extends QueryField
{
	protected ComparisonField(String fieldName, MailQueryBuilder owner)
	{
		super(fieldName, owner);
	}

	public final void orderBy(boolean ascending)
	{
		MailQuery order = new MailQuery(FieldName, ascending ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), QueryOperators.ORDER_BY);
		// The order query is wrapped in a new MailQuery built from its rendered text, so the
		// owner's list keeps the string form.
		owner.getOrderQueries().addItem(new MailQuery(null, order.toString(), false));
	}

	protected MailQuery createKey(String name, String value, String comparsionOperator)
	{
		MailQuery query = new MailQuery(name, value, comparsionOperator);
		// The key is recorded on the owner and also returned to the caller.
		owner.getFilterQueries().addItem(new MailQuery(query.toString(), false));
		return query;
	}

	protected final MailQuery createKey(String name, Enum value, String comparsionOperator)
	{
		MailQuery query = new MailQuery(name, value.toString(), comparsionOperator);
		owner.getFilterQueries().addItem(new MailQuery(query.toString(), false));
		return query;
	}

	final MailQuery createBooleanKey(boolean boolValue)
	{
		// A boolean is compared with the "=" operator against its string form from BooleanParser.
		return createKey(FieldName, BooleanParser.toString(boolValue), "=");
	}
}
