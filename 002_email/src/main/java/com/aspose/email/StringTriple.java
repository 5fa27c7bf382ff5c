/*
 * Holds three strings that are copied, compared and hashed together as one value; copy, clone and
 * Clone each build a new instance and fill it through copyTo, while CloneTo fills an existing one.
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.ObjectHelper;

import com.aspose.email.system.Struct;

class StringTriple extends Struct
{

	public String first;
	public String second;
	public String third;

	public StringTriple()
	{
	}

	/**
	 * Assigns the string references as they are and overwrites all three fields of the target.
	 */
	public void copyTo(StringTriple targetVar)
	{
		targetVar.first = first;
		targetVar.second = second;
		targetVar.third = third;
	}

	public StringTriple copy()
	{
		StringTriple result = new StringTriple();
		copyTo(result);
		return result;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean valuesEqual(StringTriple that)
	{
		return ObjectHelper.areEqual(that.first, first)
				&& ObjectHelper.areEqual(that.second, second)
				&& ObjectHelper.areEqual(that.third, third);
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Combines the fields in the order third, first, second with null counted as 0; equal
		// triples still get equal hashes because equals compares the same three fields.
		result = prime * result + ((third == null) ? 0 : third.hashCode());
		result = prime * result + ((first == null) ? 0 : first.hashCode());
		result = prime * result + ((second == null) ? 0 : second.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;
		if (ObjectHelper.referenceEquals(null, obj))
			return false;
		if (ObjectHelper.referenceEquals(this, obj))
			return true;
		if (!(obj instanceof StringTriple))
			return false;
		return valuesEqual((StringTriple) obj);
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object target)
	{
		copyTo((StringTriple) target);
	}
}
