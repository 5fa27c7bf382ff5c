package com.aspose.email;

import com.aspose.email.system.DateTime;

import java.util.Date;

/**
 * Represents a date comparison field. You cannot inherit from this class.
 */
public final class DateComparisonField extends ComparisonField {

	DateComparisonField(String fieldName, MailQueryBuilder owner) {
		super(fieldName, owner);
	}

	/**
	 * Returns a query for searching messages with a date before a specified
	 * date. The date comparison is performed by comparing the date only (time
	 * in the date argument is ignored).
	 * 
	 * @param value
	 *            The date to compare to.
	 * @return A query for searching messages.
	 */
	public final MailQuery before(java.util.Date value) {
		return beforeTime(DateTime.fromJava(value));
	}

	MailQuery beforeTime(DateTime value) {
		return createComparison(FieldName, value.Clone(), "<", DateComparisonType.ByDate);
	}

	/**
	 * Returns a query for searching messages with a date before a specified
	 * date. Depending on the date comparison type specified the day or the
	 * day along with the time will be considered.
	 * 
	 * @param value
	 *            A value to compare to.
	 * @param comparisonType
	 *            The type of comparison used.
	 * @return A query for searching messages.
	 */
	public final MailQuery before(java.util.Date value, int comparisonType) {
		return beforeTime(DateTime.fromJava(value), comparisonType);
	}

	MailQuery beforeTime(DateTime value, int comparisonType) {
		return createComparison(FieldName, value.Clone(), "<", comparisonType);
	}

	/**
	 * Returns a query for searching messages with a date before or equal to a
	 * specified date. The date comparison is performed by comparing the date
	 * only, <c>time</c> specified in the date is ignored.
	 * 
	 * @param value
	 *            A date to compare to.
	 * @return A query for searching messages.
	 */
	public final MailQuery beforeOrEqual(java.util.Date value) {
		return beforeOrEqualTime(DateTime.fromJava(value));
	}

	MailQuery beforeOrEqualTime(DateTime value) {
		return createComparison(FieldName, value.Clone(), "<=", DateComparisonType.ByDate);
	}

	/**
	 * Returns a query for searching messages with a date before or equal to a
	 * specified date. Depending on the date comparison type specified the day
	 * or the day along with the time will be considered.
	 * 
	 * @param value
	 *            A date to compare to.
	 * @param comparisonType
	 *            The type of comparison used.
	 * @return A query for searching messages.
	 */
	public final MailQuery beforeOrEqual(java.util.Date value,
			int comparisonType) {
		return beforeOrEqualTime(DateTime.fromJava(value), comparisonType);
	}

	MailQuery beforeOrEqualTime(DateTime value, int comparisonType) {
		return createComparison(FieldName, value.Clone(), "<=", comparisonType);
	}

	/**
	 * Returns a query for searching messages with a date since a specified
	 * date. The date comparison is performed by comparing the date only,
	 * <c>value.TimeOfDay</c> is ignored.
	 * 
	 * @param value
	 *            An value to compare to.
	 * @return A query for searching messages.
	 */
	public final MailQuery since(java.util.Date value) {
		return sinceTime(DateTime.fromJava(value));
	}

	MailQuery sinceTime(DateTime value) {
		return createComparison(FieldName, value.Clone(), ">=", DateComparisonType.ByDate);
	}

	/**
	 * Returns a query for searching messages with a date greater than a
	 * specified date. The date comparison is performed by comparing the date
	 * only, <code> value.TimeOfDay</code> is ignored.
	 * 
	 * @param value
	 *            A value to compare to.
	 * @return A query for searching messages.
	 */
	public final MailQuery greater(java.util.Date value) {
		return greaterTime(DateTime.fromJava(value));
	}

	MailQuery greaterTime(DateTime value) {
		return createComparison(FieldName, value.Clone(), ">", DateComparisonType.ByDate);
	}

	/**
	 * <para>
	 * Returns a query for searching messages with a date greater than a
	 * specified date. Depending on the date comparison type specified the day
	 * or the day along with the time will be considered.</para>
	 * 
	 * @param value
	 *            An value to compare to.
	 * @param comparisonType
	 *            Type of the comparison used.
	 * @return A query for searching messages.
	 */
	public final MailQuery greater(java.util.Date value, int comparisonType) {
		return greaterTime(DateTime.fromJava(value), comparisonType);
	}

	MailQuery greaterTime(DateTime value, int comparisonType) {
		return createComparison(FieldName, value.Clone(), ">", comparisonType);
	}

	/**
	 * <para>
	 * Returns a query for searching messages with a date since a specified
	 * date. Depending on the date comparison type specified the day or the
	 * day along with the time will be considered.</para>
	 * 
	 * @param value
	 *            A date to compare to.
	 * @param comparisonType
	 *            Type of the comparison used.
	 * @return A query for searching messages.
	 */
	public final MailQuery since(java.util.Date value, int comparisonType) {
		return sinceTime(DateTime.fromJava(value), comparisonType);
	}

	MailQuery sinceTime(DateTime value, int comparisonType) {
		return createComparison(FieldName, value.Clone(), ">=", comparisonType);
	}

	/**
	 * Returns a query for searching messages with a date equal to a specified
	 * date. The date comparison is performed by comparing the date only.
	 * 
	 * @param value
	 *            A date to compare to.
	 * @return A query for searching messages.
	 */
	public final MailQuery on(java.util.Date value) {
		return onTime(DateTime.fromJava(value));
	}

	MailQuery onTime(DateTime value) {
		return createComparison(FieldName, value.Clone(), "=", DateComparisonType.ByDate);
	}

	/**
	 * Returns a query for searching messages with a date equal to a specified
	 * date.
	 * 
	 * @param value
	 *            A date to compare to.
	 * @param comparisonType
	 *            Type of the comparison used.
	 * @return A query for searching messages.
	 */
	public final MailQuery on(java.util.Date value, int comparisonType) {
		return onTime(DateTime.fromJava(value), comparisonType);
	}

	MailQuery onTime(DateTime value, int comparisonType) {
		return createComparison(FieldName, value.Clone(), "=", comparisonType);
	}

	/**
	 * Returns a query for searching messages with a date that isn't equal to a
	 * specified date. The date comparison is performed by comparing the date
	 * only.
	 * 
	 * @param value
	 *            A date to compare to.
	 * @return A query for searching messages.
	 */
	public final MailQuery notOn(java.util.Date value) {
		return notOnTime(DateTime.fromJava(value));
	}

	MailQuery notOnTime(DateTime value) {
		return createComparison(FieldName, value.Clone(), "!=", DateComparisonType.ByDate);
	}

	/**
	 * Returns a query for searching messages with a date that isn't equal to a
	 * specified date. Depending on the date comparison type it could be for the
	 * day or the day along with the time.
	 * 
	 * @param value
	 *            A date to compare to.
	 * @param comparisonType
	 *            Type of the comparison used.
	 * @return A query for searching messages.
	 */
	public final MailQuery notOn(java.util.Date value, int comparisonType) {
		return notOnTime(DateTime.fromJava(value), comparisonType);
	}

	MailQuery notOnTime(DateTime value, int comparisonType) {
		return createComparison(FieldName, value.Clone(), "!=", comparisonType);
	}

	private MailQuery createComparison(String fieldName, DateTime value,
			String comparisonToken, int comparisonType) {
		String stringValue;

		if (comparisonType == DateComparisonType.ByDate) {
			stringValue = value.toString(StringDecoder.decode(new byte[]{}),
					com.aspose.email.internal.globalization.CultureInfo
							.getCulture(StringDecoder.decode(new byte[]{})));
		} else {
			stringValue = value.toString("",
					com.aspose.email.internal.globalization.CultureInfo.getDefault());
			stringValue = stringValue.replace(StringDecoder.decode(new byte[]{}), "");
		}
		return createKey(fieldName, stringValue, comparisonToken);
	}
}
