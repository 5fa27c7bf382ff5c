package com.aspose.email;

import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * Provides basic operators related to SEARCH command of the ImapClient.
 * <p><b>NOTE</b>: Internal class: is it is not supported for usage!</p>
 */
class ImapSearchOperators
{
	/**
	 * Returns value of the header in the message content.
	 * 
	 * @param stream Message content reader.
	 * @param header Header name.
	 * @return Header value.
	 */
	static String getHeaderValue(XmlNode stream, String header)
	{
		if (stream.getHeaders() != null && stream.getHeaders().get(header) != null)
		{
			return stream.getHeaders().get(header).getValue();
		}

		throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
	}

	/**
	 * Matches two date specifiers.
	 * 
	 * @param source Source value.
	 * @param oper Operator.
	 * @param target Target value.
	 * @param flags Option flags; 0 compares the date part of the source only.
	 * @return Evaluation result.
	 */
	static boolean compareDates(DateTime source, String oper, DateTime target, int flags)
	{
		if (StringHelper.isNullOrEmpty(oper))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		DateTime sourceDate = source.Clone();
		if (flags == 0)
		{
			sourceDate = new DateTime(source.getYear(), source.getMonth(), source.getDay());
		}

		switch (ImapSearchOperators.operatorNames.indexOf(oper))
		{
		
		case 0:
            return DateTime.op_LessThan(sourceDate, target);

		case 1:

            return DateTime.op_GreaterThanOrEqual(sourceDate, target);

		case 2:

            return DateTime.op_Equality(sourceDate, target);

		case 3:

            return DateTime.op_GreaterThan(sourceDate, target);
        
		case 4:
            return DateTime.op_LessThanOrEqual(sourceDate, target);

		case 5:

            return DateTime.op_Inequality(sourceDate, target);

		case 6:

		case 7:

		case 8:

		case 9:

		default:
            throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[]{ oper }));
		}
	}

	/**
	 * Matches two string specifiers.
	 * 
	 * @param source Source value.
	 * @param oper Operator.
	 * @param target Target value.
	 * @param flags Option flags.
	 * @return Evaluation result.
	 */
	static boolean compareStrings(String source, String oper, String target, boolean flags)
	{
		if (StringHelper.isNullOrEmpty(oper))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		switch (ImapSearchOperators.operatorNames.indexOf(oper))
		{
		

		case 2:
			return StringHelper.compare(source, target, flags) == 0;

		case 5:

			return StringHelper.compare(source, target, flags) != 0;

		case 6:

			if (StringHelper.isNullOrEmpty(source))
			{
				return false;
			}
			else if (flags)
			{
				return StringHelper.indexOf(source, target, (short) 5) >= 0;
			}
			else
			{
				return StringHelper.contains(source, target);
			}

		case 7:

			return StringHelper.areEqual(source, StringHelper.EMPTY);

		case 8:

			if (StringHelper.isNullOrEmpty(source))
			{
				return true;
			}
			else if (flags)
			{
				return StringHelper.indexOf(source, target, (short) 5) < 0;
			}
			else
			{
				return !StringHelper.contains(source, target);
			}

		case 9:

			return !StringHelper.areEqual(source, StringHelper.EMPTY);

		case 0:

        case 1:

        case 3:

        case 4:

		default:

			throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[]{ oper }));
		}
	}

	/**
	 * Matches two integers
	 * 
	 * @param source Source value.
	 * @param oper Operator.
	 * @param target Target value.
	 * @return Evaluation result.
	 */
	static boolean compareNumbers(long source, String oper, long target)
	{
		if (StringHelper.isNullOrEmpty(oper))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		switch (ImapSearchOperators.operatorNames.indexOf(oper))
		{
		
		case 0:

			return source < target;

		case 1:

			return source >= target;

		case 2:

			return source == target;

		case 3:

			return source > target;

		case 4:

			return source <= target;

		case 5:

			return source != target;

		case 6:

        case 7:

        case 8:

        case 9:

		default:

			throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[]{ oper }));
		}
	}

	/**
	 * Supported operators.
	 */
	private static final CaseMapper operatorNames = new CaseMapper(
			"<", 
			">=", 
			"=", 
			">", 
			"<=", 
			"!=", 
			StringDecoder.decode(new byte[] {}), 
			StringDecoder.decode(new byte[] {}), 
			StringDecoder.decode(new byte[] {}), 
			StringDecoder.decode(new byte[] {}));
}
