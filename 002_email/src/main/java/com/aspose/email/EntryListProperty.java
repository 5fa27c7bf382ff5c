package com.aspose.email;

/**
 * The exception dates of a recurrence (RFC 5545 EXDATE): the list of the dates or date-times that the
 * recurrence leaves out.
 */
class EntryListProperty extends AddressListHeader
{
	static final String EXCEPTION_DATES = "EXDATE";

	EntryListProperty(AddressList dates)
	{
		super(EXCEPTION_DATES, dates);
	}

	/** The dates left out. */
	final AddressList getAddressList()
	{
		return getAddresses();
	}

	final AddressList getDates()
	{
		return getAddresses();
	}
}
