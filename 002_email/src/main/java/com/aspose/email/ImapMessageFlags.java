package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

/** 
 Represents message flags of the ImapMessageInfo object.
 For more information about predefined flags see RFC 3501.
 Note: If the flag is not a member of the
 {@link ImapMessageFlags#getAnswered()}, {@link ImapMessageFlags#getDeleted()},
 {@link ImapMessageFlags#getDraft()}, {@link ImapMessageFlags#getFlagged()},
 {@link ImapMessageFlags#getRecent()}, {@link ImapMessageFlags#isRead()}
 enumerable list, it is considered as a keyword (see RFC 3501 for further details).
*/
public class ImapMessageFlags
{
	private static final String answeredFlagName = StringDecoder.decode(new byte[]{});
	private static final String deletedFlagName = StringDecoder.decode(new byte[]{});
	private static final String draftFlagName = StringDecoder.decode(new byte[]{});
	private static final String flaggedFlagName = StringDecoder.decode(new byte[]{});
	private static final String recentFlagName = StringDecoder.decode(new byte[]{});
	private static final String readFlagName = StringDecoder.decode(new byte[]{});
	/** 
	 Creates a custom flag (keyword) with the
	 {@link ImapMessageFlags} class.
	*/
	public static ImapMessageFlags keyword(String flag)
	{
		return new ImapMessageFlags(flag);
	}

	/** 
	 Represents the Answered flag.
	*/
	public static ImapMessageFlags getAnswered()
		{
			return answeredFlags;
		}
		private static final ImapMessageFlags answeredFlags = new ImapMessageFlags(answeredFlagName);

	/** 
	 Represents the Deleted flag.
	*/
	public static ImapMessageFlags getDeleted()
		{
			return deletedFlags;
		}
		private static final ImapMessageFlags deletedFlags = new ImapMessageFlags(deletedFlagName);

	/** 
	 Represents the Draft flag.
	*/
	public static ImapMessageFlags getDraft()
		{
			return draftFlags;
		}
		private static final ImapMessageFlags draftFlags = new ImapMessageFlags(draftFlagName);

	/** 
	 Represents the Flagged flag.
	*/
	public static ImapMessageFlags getFlagged()
		{
			return flaggedFlags;
		}
		private static final ImapMessageFlags flaggedFlags = new ImapMessageFlags(flaggedFlagName);

	/** 
	 Represents the Recent flag.
	*/
	public static ImapMessageFlags getRecent()
		{
			return recentFlags;
		}
		private static final ImapMessageFlags recentFlags = new ImapMessageFlags(recentFlagName);

	/** 
	 Represents the Read flag.
	*/
	public static ImapMessageFlags isRead()
		{
			return readFlags;
		}
		private static final ImapMessageFlags readFlags = new ImapMessageFlags(readFlagName);

	/** 
	 Represents empty message flags.
	*/
	public static ImapMessageFlags getEmpty()
		{
			return emptyFlags;
		}
		private static final ImapMessageFlags emptyFlags = new ImapMessageFlags("");

	private final List<String> flagNames;

	private ImapMessageFlags(List<String> flags)
	{
		if (flags == null)
		{
			flags = new List<String>();
		}

		flagNames = flags;
	}

	ImapMessageFlags(String flagName)
	{
		flagNames = new List<String>();
		if (!StringHelper.isNullOrEmpty(flagName))
		{
			flagNames.addItem(flagName);
		}
	}

	/** 
	 Returns true if no any flag is set.
	*/
	public final boolean isEmpty()
	{
		return flagNames.size() == 0;
	}

	/** 
	 Splits the flags into a single-flagged array item. The array length is equal
	 to the number of flags.
	*/
	public final ImapMessageFlags[] split()
	{
		List<ImapMessageFlags> arr = new List<ImapMessageFlags>();
		for (String fEnum : flagNames)
		{
			arr.addItem(new ImapMessageFlags(fEnum));
		}
		return arr.toArray(new ImapMessageFlags[0]);
	}

	// Returns a hash code for an object
	@Override
	public int hashCode()
	{
		int hashCode = 0;
		Iterator<String> thisIterator = flagNames.iterator();
		while (thisIterator.hasNext())
		{
			hashCode += thisIterator.next().hashCode();
		}
		return hashCode;
	}

	/** 
	 Checks if an object is equal to the specified message flags object.
	*/
	@Override
	public boolean equals(Object obj)
	{
		return equals(TypeConverter.castAs(obj, ImapMessageFlags.class));
	}

	
	public static ImapMessageFlags to_ImapMessageFlags(String str)
	{
		return new ImapMessageFlags(str);
	}

	/** 
	 Performs  bitwise 'or' operation on the message flags.
	*/
	public static ImapMessageFlags op_BitwiseOr(ImapMessageFlags left, ImapMessageFlags right)
	{
		return bitwiseOr(left, right);
	}

	/** 
	 Performs  bitwise 'or' operation on the message flags and string.
	*/
	public static ImapMessageFlags op_BitwiseOr(ImapMessageFlags left, String right)
	{
		return bitwiseOr(left, right);
	}

	/** 
	 Performs  bitwise 'or' operation on the string and message flags.
	*/
	public static ImapMessageFlags op_BitwiseOr(String left, ImapMessageFlags right)
	{
		return bitwiseOr(left, right);
	}

	/** 
	 Performs  bitwise 'and' operation on the message flags.
	*/
	public static ImapMessageFlags op_BitwiseAnd(ImapMessageFlags left, ImapMessageFlags right)
	{
		return bitwiseAnd(left, right);
	}

	/** 
	 Performs  bitwise 'or' operation on the message flags.
	*/
	public static ImapMessageFlags bitwiseOr(ImapMessageFlags left, ImapMessageFlags right)
	{
		List<String> tempList = new List<String>(left.flagNames);
		for (String fEnum : right.flagNames)
		{
			if (!tempList.containsItem(fEnum))
			{
				tempList.addItem(fEnum);
			}
		}

		return new ImapMessageFlags(tempList);
	}

	/** 
	 Performs bitwise 'or' operation on the message flags and string.
	*/
	public static ImapMessageFlags bitwiseOr(ImapMessageFlags left, String right)
	{
		return bitwiseOr(left, new ImapMessageFlags(right));
	}

	/** 
	 Performs bitwise 'or' operation on the message string and flags.
	*/
	public static ImapMessageFlags bitwiseOr(String left, ImapMessageFlags right)
	{
		return bitwiseOr(new ImapMessageFlags(left), right);
	}

	/** 
	 Performs bitwise 'and' operation on the message flags.
	*/
	public static ImapMessageFlags bitwiseAnd(ImapMessageFlags left, ImapMessageFlags right)
	{
		List<String> tempList = new List<String>();
		for (String fEnum : right.flagNames)
		{
			if (left.flagNames.containsItem(fEnum))
			{
				tempList.addItem(fEnum);
			}
		}

		return new ImapMessageFlags(tempList);
	}

	/** 
	 Checks whether this instance of the message flags contains all flags of
	 the specified flags object.
	*/
	public final boolean hasFlag(ImapMessageFlags flag)
	{
		if (flag == null)
		{
			return false;
		}

		if (flag.flagNames.size() > flagNames.size())
		{
			return false;
		}

		for (String fEnum : flag.flagNames)
		{
			if (!flagNames.containsItem(fEnum))
			{
				return false;
			}
		}

		return true;
	}

	// the flags of the predefined list (RFC 3501), one flag an item
	final ImapMessageFlags[] getStandardFlags()
	{
		return selectFlags(true);
	}

	// the keywords, one flag an item
	final ImapMessageFlags[] getCustomFlags()
	{
		return selectFlags(false);
	}

	private ImapMessageFlags[] selectFlags(boolean standard)
	{
		String[] standardNames = {answeredFlagName, deletedFlagName, draftFlagName, flaggedFlagName, recentFlagName, readFlagName};
		List<ImapMessageFlags> arr = new List<ImapMessageFlags>();
		for (String fEnum : flagNames)
		{
			boolean isStandard = false;
			for (String name : standardNames)
			{
				if (StringHelper.equalsIgnoreCase(name, fEnum))
				{
					isStandard = true;
				}
			}
			if (isStandard == standard)
			{
				arr.addItem(new ImapMessageFlags(fEnum));
			}
		}
		return arr.toArray(new ImapMessageFlags[0]);
	}

	/** 
	 Checks if two message flags objects are not equal.
	*/
	public static boolean op_Inequality(ImapMessageFlags left, ImapMessageFlags right)
	{
		if (left == null && right == null)
		{
			return false;
		}

		if (left == null || right == null)
		{
			return true;
		}

		if (left.flagNames.size() != right.flagNames.size())
		{
			return true;
		}

		for (String fEnum : right.flagNames)
		{
			if (!left.flagNames.containsItem(fEnum))
			{
				return true;
			}
		}

		return false;
	}

	/** 
	 Checks if two message flags objects are equal.
	*/
	public static boolean op_Equality(ImapMessageFlags left, ImapMessageFlags right)
	{
		if (left == null && right == null)
		{
			return true;
		}

		if (left == null || right == null)
		{
			return false;
		}

		if (left.flagNames.size() != right.flagNames.size())
		{
			return false;
		}

		for (String fEnum : right.flagNames)
		{
			if (!left.flagNames.containsItem(fEnum))
			{
				return false;
			}
		}

		return true;
	}

	/** 
	 Checks if two message flags objects are equal.
	*/
	public boolean equals(ImapMessageFlags anotherImapMessageFlags)
	{
		return ImapMessageFlags.op_Equality(this, anotherImapMessageFlags);
	}

	/** 
	 Returns a string that represents current object. It shows all set flag names divided to each other by "|".
	*/
	@Override
	public String toString()
	{
		TextBuffer sb = new TextBuffer();
		for (String fEnum : flagNames)
		{
			sb.append("| " + fEnum);
		}
		return StringHelper.trim(sb.toString(), new char[]{});
	}

	final String toCommandString()
	{
		TextBuffer sb = new TextBuffer();
		for (String fEnum : flagNames)
		{
			// system flags get a leading backslash, keywords are written as is
			switch (systemFlagTable.indexOf(fEnum))
			{
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
					sb.append("\\" + fEnum + ' ');
					break;
				default:
					sb.append(fEnum + ' ');
					break;
			}
		}

		// drop the trailing space
		if (sb.getLength() > 1)
			sb.setLength(sb.getLength() - 1);

		return sb.toString();
	}

	final List<ImapMessageFlags> getSystemFlags()
	{
		List<ImapMessageFlags> arr = new List<ImapMessageFlags>();
		for (String fEnum : flagNames)
		{
			if (answeredFlagName.equals(fEnum) || deletedFlagName.equals(fEnum)
				|| draftFlagName.equals(fEnum) || flaggedFlagName.equals(fEnum)
				|| recentFlagName.equals(fEnum) || readFlagName.equals(fEnum))
			{
				arr.addItem(new ImapMessageFlags(fEnum));
			}
		}
		return arr;
	}

	final List<ImapMessageFlags> getKeywords()
	{
		List<ImapMessageFlags> arr = new List<ImapMessageFlags>();
		for (String fEnum : flagNames)
		{
			if (!(answeredFlagName.equals(fEnum) || deletedFlagName.equals(fEnum)
				|| draftFlagName.equals(fEnum) || flaggedFlagName.equals(fEnum)
				|| recentFlagName.equals(fEnum) || readFlagName.equals(fEnum)))
			{
				arr.addItem(new ImapMessageFlags(fEnum));
			}
		}
		return arr;
	}

	private static final CaseMapper systemFlagTable = new CaseMapper(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
	StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
	StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
