package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;

/**
 * 
 * Represents modification sequence field.
 * 
 */
public class ModificationSequenceField extends QueryField {
	/**
	 * Initializes a new instance of ModificationSequenceField class.
	 * 
	 * @param owner
	 *            Query builder that compose the queries.
	 */
	ModificationSequenceField(MailQueryBuilder owner) {
		super(StringDecoder.decode(new byte[] {
		}), owner);
	}

	private MailQuery query;

	private long modificationSequence;

	/**
	 * Gets the modification sequence.
	 */
	public final long getModificationSequence() {
		return modificationSequence;
	}

	/**
	 * Sets the modification sequence and rebuilds the query.
	 */
	public final void greaterOrEqualTo(long value) {
		this.modificationSequence = value;
		createQuery();
	}

	/**
	 * Creates MailQuery with current query.
	 */
	public final MailQuery createQuery() {
		if (this.query != null && owner.getFilterQueries().containsItem(this.query)) {
			owner.getFilterQueries().removeItem(this.query);
		}

		this.query = null;
		String queryStr = toString();
		if (StringHelper.isNullOrEmpty(queryStr)) {
			return null;
		}

		this.query = new MailQuery(queryStr, false);
		owner.getFilterQueries().addItem(this.query);
		return new MailQuery(queryStr, false);
	}

	/**
	 * Returns the formatted modification sequence field, or an empty string if
	 * the sequence is not positive.
	 */
	@Override
	public String toString() {
		return modificationSequence <= 0L ? ""
				: StringHelper.format(StringDecoder.decode(new byte[] {
				}), new Object[] { this.FieldName, TypeConverter.toString(this.modificationSequence) });
	}
}
