package com.aspose.email;
import com.aspose.email.internal.helpers.StringHelper;

import com.aspose.email.system.collections.generic.List;

class WeekdayValueList extends List<WeekdayValue> {
	/**
	 * <p>
	 * Initializes a new instance of the WeekdayValueList class with
	 * default settings.
	 * </p>
	 */
	public WeekdayValueList() {

	}

	/**
	 * <p>
	 * Initializes a new instance of the WeekdayValueList class with
	 * values contained in string separated by commas.
	 * </p>
	 */
	public WeekdayValueList(String value) {
		Tokenizer tokenizer = new Tokenizer(value, ",");
		while (tokenizer.hasNext()) {
			String item = com.aspose.email.internal.helpers.StringHelper.replace(tokenizer.next(), " ", "");
			addItem(new WeekdayValue(item));
		}
	}

	/**
	 * <p>
	 * Returns string representing list of WeekdayValue.
	 * </p>
	 * 
	 * @return String representing list of WeekdayValue.
	 */
	@Override
	public String toString() {
		com.aspose.email.internal.text.TextBuffer sb = new com.aspose.email.internal.text.TextBuffer();
		for (WeekdayValue item : this) {
			sb.append(item).append(',');
		}

		if (sb.length() > 0) {
			return sb.substring(0, sb.length() - 1);
		}

		return sb.toString();
	}
}
