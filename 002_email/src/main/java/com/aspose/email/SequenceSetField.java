/*
 * Holds the sequence-set values for one query field and keeps one matching MailQuery in the
 * owner's filter queries in step with them. add keys each value by its to_String text, ignoring
 * null values and duplicates, then calls createQuery. createQuery removes the query it registered
 * before, formats FieldName with the comma-joined value strings, and registers the new query. When
 * that text is empty, no query is registered.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;

import java.util.Iterator;

public class SequenceSetField extends com.aspose.email.QueryField {
	private MailQuery query;
	private final Dictionary<String, SequenceSetBaseValue> valueMap = new Dictionary();

	SequenceSetField(String fieldName, MailQueryBuilder pquery) {
		super(fieldName, pquery);
	}

	public final SequenceSetBaseValue[] getValues() {
		SequenceSetBaseValue values[] = (SequenceSetBaseValue[]) new SequenceSetBaseValue[valueMap.size()];

		valueMap.getValues().copyTo(Array.boxing(values), 0);

		return values;
	}

	/**
	 * Two values with the same to_String text count as duplicates, so only the first one is kept.
	 */
	public final void add(SequenceSetBaseValue value) {
		if ((value == null)
				|| (valueMap.containsKey(com.aspose.email.SequenceSetBaseValue.to_String(value)))) {

			return;
		}

		valueMap.addItem(com.aspose.email.SequenceSetBaseValue.to_String(value), value);

		createQuery();
	}

	/**
	 * A null field gives null; otherwise this rebuilds and re-registers the owner's query as a
	 * side effect.
	 */
	public static MailQuery to_MailQuery(SequenceSetField seqSetField) {
		return seqSetField == (SequenceSetField) null ? (MailQuery) null : seqSetField.createQuery();
	}

	public final MailQuery createQuery() {
		// Removing the previous query first keeps at most one query from this field in the owner's
		// list, however many times this runs.
		if ((query != (MailQuery) null) && (owner.getFilterQueries().containsItem(query))) {
			owner.getFilterQueries().removeItem(query);
		}

		query = (MailQuery) null;
		String strVal = toString();

		if (StringHelper.isNullOrEmpty(strVal)) {

			return (MailQuery) null;
		}

		query = new MailQuery(strVal, false);
		owner.getFilterQueries().addItem(query);
		return new MailQuery(strVal, false);
	}

	@Override
	public String toString() {
		TextBuffer bufStr = new TextBuffer();
		Iterator i = valueMap.getValues().iterator();

		while (i.hasNext()) {
			SequenceSetBaseValue seqSetBaseValue = (SequenceSetBaseValue) i.next();
			String seqSetBaseValStr = seqSetBaseValue.toString();

			// Values that render as empty are skipped, so they add neither text nor a comma.
			if (StringHelper.isNullOrEmpty(seqSetBaseValStr)) {
				continue;
			}

			if (bufStr.length() > 0) {
				bufStr.append(",");
			}

			bufStr.append(seqSetBaseValStr);
		}

		if (bufStr.length() == 0) {
			return "";
		}

		// For example, values rendering as "3" and "7:9" pass FieldName and "3,7:9" to the decoded
		// format string.
		return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { FieldName, bufStr });
	}
}
