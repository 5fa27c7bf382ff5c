/*
 * Flag set used as a search-option query field. Values combine by bitwise OR and subtract by
 * clearing bits, and they compare by their flags alone. toString renders the set flags as filter
 * text, which createQuery registers with the owning MailQueryBuilder.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;

public class ESearchOptions extends QueryField
{
	private static final ESearchOptions notDefined = new ESearchOptions(0);
	private static final ESearchOptions min = new ESearchOptions(1);
	private static final ESearchOptions max = new ESearchOptions(2);
	private static final ESearchOptions flagFour = new ESearchOptions(4);
	private static final ESearchOptions flagEight = new ESearchOptions(8);
	public static ESearchOptions getNotDefined()
	{
		return notDefined;
	}
	public static ESearchOptions getMin()
	{
		return min;
	}
	public static ESearchOptions getMax()
	{
		return max;
	}
	/**
	 * Returns a new value whose flags are the bitwise OR of both operands, so 1 and 2 give 3. When
	 * only one operand has an owner, that owner is also written into the other operand, and the
	 * result takes val1's owner.
	 */
	public static ESearchOptions op_Addition(ESearchOptions val1, ESearchOptions val2)
	{
		if (val1== null || val2== null)
		{
			throw new AsposeException("Parameter can not be null");
		}
		if (val1.owner== null)
		{
			val1.owner = val2.owner;
		}
		if (val2.owner == null)
		{
			val2.owner = val1.owner;
		}
		int i = val1.flags | val2.flags;
		return new ESearchOptions(i, val1.owner);
	}
	/**
	 * Shares owners the same way as op_Addition. Worked case: flags 3 minus flags 2 gives 3 ^ (3 &
	 * 2) = 3 ^ 2 = 1, and bits that val1 lacks stay unset.
	 */
	public static ESearchOptions op_Subtraction(ESearchOptions val1, ESearchOptions val2)
	{
		if (val1== null || val2== null)
		{
			throw new AsposeException("Parameter can not be null");
		}
		if (val1.owner== null)
		{
			val1.owner = val2.owner;
		}
		if (val2.owner == null)
		{
			val2.owner = val1.owner;
		}
		// clears the flags of val2 from val1
		int i = val1.flags ^ (val1.flags & val2.flags);
		return new ESearchOptions(i, val1.owner);
	}
	/**
	 * Owners are ignored here, so two values built for different builders are equal whenever their
	 * flags match.
	 */
	public static boolean op_Equality(ESearchOptions val1, ESearchOptions val2)
	{
		if (val1== null)
		{
			if (val2== null)
			{
				return true;
			}
			return false;
		}
		else if (val2 == null)
		{
			return false;
		}
		return val1.flags == val2.flags;
	}
	public static boolean op_Inequality(ESearchOptions val1, ESearchOptions val2)
	{
		if (val1== null)
		{
			if (val2== null)
			{
				return false;
			}
			return true;
		}
		else if (val2 == null)
		{
			return true;
		}
		return val1.flags != val2.flags;
	}
	public boolean equals(Object obj)
	{
		if (!TypeConverter.isInstanceOf(obj, ESearchOptions.class))
		{
			return false;
		}
		return op_Equality(this, (ESearchOptions) obj);
	}
	private final int flags;
	ESearchOptions()
	{
		this(0, null);
	}
	ESearchOptions(int value)
	{
		this(value, null);
	}
	ESearchOptions(int value, MailQueryBuilder owner)
	{
		super(StringDecoder.decode(new byte[]{}), owner);
		this.flags = value;
	}
	private MailQuery query;
	public final MailQuery createQuery(MailQueryBuilder owner)
	{
		this.owner = owner;
		return createQuery();
	}
	/**
	 * Each call first removes the query this instance registered earlier, so repeated calls do not
	 * pile up entries in the owner's filter list. owner must be set whenever the flag text is
	 * non-empty. The registered MailQuery and the returned one are separate objects with the same
	 * text.
	 */
	public final MailQuery createQuery()
	{
		if (this.query != null && owner.getFilterQueries().containsItem(query))
		{
			owner.getFilterQueries().removeItem(query);
		}
		this.query = null;

		String s = toString();
		if (StringHelper.isNullOrEmpty(s))
		{
			return null;
		}

		query = new MailQuery(s, false);
		owner.getFilterQueries().addItem(query);

		return new MailQuery(s, false);
	}
	
	/**
	 * Appends one space-separated token for each set bit among 1, 2, 4 and 8, in that order, and
	 * other bits add nothing. An empty result gets no prefix and no closing text.
	 */
	public String toString()
	{
		TextBuffer sb = new TextBuffer();
		if ((flags & 1) > 0)
		{
			sb.append(sb.length() > 0 ? " " : "").append(StringDecoder.decode(new byte[]{}));
		}
		if ((flags & 2) > 0)
		{
			sb.append(sb.length() > 0 ? " " : "").append(StringDecoder.decode(new byte[]{}));
		}
		if ((flags & 4) > 0)
		{
			sb.append(sb.length() > 0 ? " " : "").append(StringDecoder.decode(new byte[]{}));
		}
		if ((flags & 8) > 0)
		{
			sb.append(sb.length() > 0 ? " " : "").append(StringDecoder.decode(new byte[]{}));
		}

		if (sb.length() > 0)
		{
			sb
					.insert(0, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { FieldName, "=" })).append(
					"')");
		}

		return sb.toString();
	}
}
