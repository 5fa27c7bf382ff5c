package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
 * The property context of a node of a personal storage: the property values read from it, and the
 * errors met while they were read.
 */
class PropertyContext
{
	private final List<RawMapiProperty> entries;
	private final IGenericList<TraversalAsposeException> errors;

	PropertyContext(List<RawMapiProperty> entries)
	{
		this(entries, null);
	}

	PropertyContext(List<RawMapiProperty> entries, IGenericList<TraversalAsposeException> errors)
	{
		this.entries = entries;
		this.errors = errors;
	}

	/**
	 * Gets an enumerator over the property values.
	 */
	final PropertyEnumerator iterator()
	{
		return new PropertyEnumerator(this);
	}

	/**
	 * Walks the property values of a property context.
	 */
	static final class PropertyEnumerator implements IGenericEnumerator<RawMapiProperty>
	{
		private final PropertyContext context;
		private int index = -1;

		PropertyEnumerator(PropertyContext context)
		{
			this.context = context;
		}

		/**
		 * Gets the errors met while the property values were read, or null if there were none.
		 */
		final IGenericList<TraversalAsposeException> getErrors()
		{
			return context.errors;
		}

		@Override
		public boolean hasNext()
		{
			return index + 1 < context.entries.size();
		}

		@Override
		public RawMapiProperty next()
		{
			return context.entries.get_Item(++index);
		}

		@Override
		public void reset()
		{
			index = -1;
		}

		@Override
		public void dispose()
		{
		}
	}
}
