/*
 * Defines a closed set of shared category instances plus custom categories built from a free-text
 * description. Each instance fixes its value, description and a display text at construction, and
 * caches the text's hash. The text alone drives toString, hashCode and equality, so the
 * description only matters for custom categories. The op_Equality and op_Inequality helpers add
 * null-tolerant comparison on top of the typed equals.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;

/**
  Provides a set of values that describe how a person is associated with a task's or contact's owner.
*/
public class AssociatedPersonCategory
{
	/**
	 * Raw values handed to the constructor; CUSTOM_VALUE doubles as the marker the constructor
	 * checks to decide whether the description joins the text.
	 */
	public final static String SPOUSE_VALUE = StringDecoder.decode(new byte[]{});
	public final static String CHILD_VALUE = StringDecoder.decode(new byte[]{});
	public final static String MOTHER_VALUE = StringDecoder.decode(new byte[]{});
	public final static String FATHER_VALUE = StringDecoder.decode(new byte[]{});
	public final static String PARENT_VALUE = StringDecoder.decode(new byte[]{});
	public final static String BROTHER_VALUE = StringDecoder.decode(new byte[]{});
	public final static String SISTER_VALUE = StringDecoder.decode(new byte[]{});
	public final static String FRIEND_VALUE = StringDecoder.decode(new byte[]{});
	public final static String RELATIVE_VALUE = StringDecoder.decode(new byte[]{});
	public final static String MANAGER_VALUE = StringDecoder.decode(new byte[]{});
	public final static String ASSISTANT_VALUE = StringDecoder.decode(new byte[]{});
	public final static String REFERRED_BY_VALUE = StringDecoder.decode(new byte[]{});
	public final static String PARTNER_VALUE = StringDecoder.decode(new byte[]{});
	public final static String DOMESTIC_PARTNER_VALUE = StringDecoder.decode(new byte[]{});
	public final static String CUSTOM_VALUE = StringDecoder.decode(new byte[]{});

	/**
	 * Shared predefined instances built with an empty description, so each one's text is just its
	 * value.
	 */
	private static final AssociatedPersonCategory spouse = new AssociatedPersonCategory(SPOUSE_VALUE, StringHelper.EMPTY);
	private static final AssociatedPersonCategory child = new AssociatedPersonCategory(CHILD_VALUE, StringHelper.EMPTY);
	private static final AssociatedPersonCategory mother = new AssociatedPersonCategory(MOTHER_VALUE, StringHelper.EMPTY);
	private static final AssociatedPersonCategory father = new AssociatedPersonCategory(FATHER_VALUE, StringHelper.EMPTY);
	private static final AssociatedPersonCategory parent = new AssociatedPersonCategory(PARENT_VALUE, StringHelper.EMPTY);
	private static final AssociatedPersonCategory brother = new AssociatedPersonCategory(BROTHER_VALUE, StringHelper.EMPTY);
	private static final AssociatedPersonCategory sister = new AssociatedPersonCategory(SISTER_VALUE, StringHelper.EMPTY);
	private static final AssociatedPersonCategory friend = new AssociatedPersonCategory(FRIEND_VALUE, StringHelper.EMPTY);
	private static final AssociatedPersonCategory relative = new AssociatedPersonCategory(RELATIVE_VALUE, StringHelper.EMPTY);
	private static final AssociatedPersonCategory manager = new AssociatedPersonCategory(MANAGER_VALUE, StringHelper.EMPTY);
	private static final AssociatedPersonCategory assistant = new AssociatedPersonCategory(ASSISTANT_VALUE, StringHelper.EMPTY);
	private static final AssociatedPersonCategory referredBy = new AssociatedPersonCategory(REFERRED_BY_VALUE, StringHelper.EMPTY);
	private static final AssociatedPersonCategory partner = new AssociatedPersonCategory(PARTNER_VALUE, StringHelper.EMPTY);
	private static final AssociatedPersonCategory domesticPartner = new AssociatedPersonCategory(DOMESTIC_PARTNER_VALUE, StringHelper.EMPTY);
	private static final AssociatedPersonCategory custom = new AssociatedPersonCategory(CUSTOM_VALUE, StringHelper.EMPTY);

	/**
	 Describe person's spouse 
	*/
	public static AssociatedPersonCategory getSpouse()
	{
		// Each getter returns the same shared instance on every call rather than building a new
		// one.
		return spouse;
	}

	/**
	 Describe person's child 
	*/
	public static AssociatedPersonCategory getChild()
	{
		return child;
	}

	/**
	 Describe person's mother 
	*/
	public static AssociatedPersonCategory getMother()
	{
		return mother;
	}

	/**
	 Describe person's father 
	*/
	public static AssociatedPersonCategory getFather()
	{
		return father;
	}

	/**
	 Describe person's parent 
	*/
	public static AssociatedPersonCategory getParent()
	{
		return parent;
	}

	/**
	 Describe person's brother 
	*/
	public static AssociatedPersonCategory getBrother()
	{
		return brother;
	}

	/**
	 Describe person's sister 
	*/
	public static AssociatedPersonCategory getSister()
	{
		return sister;
	}

	/**
	 Describe person's friend 
	*/
	public static AssociatedPersonCategory getFriend()
	{
		return friend;
	}

	/**
	 Describe person's relative 
	*/
	public static AssociatedPersonCategory getRelative()
	{
		return relative;
	}

	/**
	 Describes person's manager 
	*/
	public static AssociatedPersonCategory getManager()
	{
		return manager;
	}

	/**
	 Describes person's assistant 
	*/
	public static AssociatedPersonCategory getAssistant()
	{
		return assistant;
	}

	/**
	 Describes person's referredBy 
	*/
	public static AssociatedPersonCategory getReferredBy()
	{
		return referredBy;
	}

	/**
	 Describes person's partner 
	*/
	public static AssociatedPersonCategory getPartner()
	{
		return partner;
	}

	/**
	 Describe person's domesticPartner 
	*/
	public static AssociatedPersonCategory getDomesticPartner()
	{
		return domesticPartner;
	}

	/**
	 Describe person's custom 
	*/
	public static AssociatedPersonCategory getCustom()
	{
		return custom;
	}

	/**
	 * All four fields are final; text and hash are derived once in the constructor and never
	 * recomputed.
	 */
	private final String value;
	private final String description;
	private final int hash;
	private final String text;

	/**
	 * The value must not be null, since the non-custom branch copies it into text and
	 * text.hashCode() then runs on it.
	 */
	AssociatedPersonCategory(String value, String description)
	{
		this.value = value;
		this.description = description;
		// For any non-custom value the description is kept in its field but left out of text, so
		// two such instances with different descriptions still compare equal.
		if (!CUSTOM_VALUE.equals(value))
		{
			text = value;
		}
		else
		{
			// A custom category without a description gets the bare value as text; with one, the
			// value and description are formatted together, so custom categories differ by
			// description.
			text = StringHelper.isNullOrEmpty(description)
					? value : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{CUSTOM_VALUE, description});
		}
		// Hashing the same text that equals compares keeps hashCode consistent with equality.
		hash = text.hashCode();
	}

	/**
	 Create custom associated person category 
	@param description Description of custom category
	*/
	public AssociatedPersonCategory(String description)
	{
		// Public entry point for custom categories; it always uses CUSTOM_VALUE as the value.
		this(CUSTOM_VALUE, description);
	}

	/**
	 String value 
	*/
	public final String getValue()
	{
		return value;
	}

	/**
	 String description 
	*/
	public final String getDescription()
	{
		return description;
	}

	/**
	 String text 
	*/
	@Override
	public String toString()
	{
		return text;
	}

	/**
	 Returns hash code of entire object. 
	*/
	@Override
	public int hashCode()
	{
		return hash;
	}

	/**
	 Checks publicly object equality.
	*/
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		// A non-category argument yields null here and so compares unequal.
		AssociatedPersonCategory other = TypeConverter.tryCast(obj, AssociatedPersonCategory.class);
		// Because other is statically typed, this call resolves to the typed overload below, not
		// back to this method.
		return other != null && equals(other);
	}

	/**
	 Checks object equality.
	*/
	public static boolean op_Equality(AssociatedPersonCategory a, AssociatedPersonCategory b)
	{
		// Two nulls count as equal, exactly one null as unequal, and otherwise the typed equals
		// decides.
		if (a == null && b == null)
		{
			return true;
		}
		else if (!(a == null) && !(b == null))
		{
			return a.equals(b);
		}
		else
		{
			return false;
		}
	}

	public static boolean op_Inequality(AssociatedPersonCategory a, AssociatedPersonCategory b)
	{
		return !op_Equality(a, b);
	}

	public boolean equals(AssociatedPersonCategory other)
	{
		// Compares the display texts, not the value and description fields separately.
		return (other != null && StringHelper.areEqual(this.toString(), other.toString()));
	}
}
