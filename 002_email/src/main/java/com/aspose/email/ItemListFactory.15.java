package com.aspose.email;

import com.aspose.email.internal.helpers.StringUtils;
import com.aspose.email.internal.runtime.CaseMapper;

class ItemListFactory
{
	// Builds a list holding one single item and one dual item, tracing each one after it is added.
	static HeaderList buildItems3()
	{

		HeaderList l = new HeaderList();

		ParameterizedField items = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

		l.addItem(items);

		Trace.write(StringUtils.concat(StringDecoder.decode(new byte[]{}), items.toString()));

		ParameterizedField dualItems = createDualItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

		l.addItem(dualItems);

		Trace.write(StringUtils.concat(StringDecoder.decode(new byte[]{}), dualItems.toString()));

		return l;
	}

	static ParameterizedField createItem(String comment, String date, String recurrence, String text, String blob, String flags)
	{
		PropertyList ppl = new PropertyList();

		if (date != null)
			ppl.add(new DateProperty(date));

		ppl.add(new ValueTextProperty(text));
		ppl.add(new ValueBlobProperty(blob));

		if (recurrence != null)
			ppl.add(new RecurrenceProperty(new ParameterList(), recurrence));

		ppl.add(new FlagTextProperty(flags));

		ImapSearchCommand2 flagsItem = new ImapSearchCommand2(ppl);

		ppl = new PropertyList();
		ppl.add(new TextValue(comment));

		HeaderList l = new HeaderList();
		l.addItem(flagsItem);

		return new ParameterizedField(ppl, l);
	}

	static ParameterizedField createDualItem(String comment, String date1, String recurrence1, String text1, String blob1, String flags1, String date2, String recurrence2, String text2, String blob2, String flags2)
	{
		PropertyList ppl1 = new PropertyList();
		PropertyList ppl2 = new PropertyList();

		if (date1 != null)
			ppl1.add(new DateProperty(date1));

		if (date2 != null)
			ppl2.add(new DateProperty(date2));

		ppl1.add(new ValueTextProperty(text1));
		ppl1.add(new ValueBlobProperty(blob1));

		ppl2.add(new ValueTextProperty(text2));
		ppl2.add(new ValueBlobProperty(blob2));

		if (recurrence1 != null)
			ppl1.add(new RecurrenceProperty(new ParameterList(), recurrence1));

		if (recurrence2 != null)
			ppl2.add(new RecurrenceProperty(new ParameterList(), recurrence2));

		ppl1.add(new FlagTextProperty(flags1));
		ppl2.add(new FlagTextProperty(flags2));

		ImapSearchCommand2 child1 = new ImapSearchCommand2(ppl1);
		ParameterValue2 child2 = new ParameterValue2(ppl2);

		PropertyList ppl = new PropertyList();
		ppl.add(new TextValue(comment));

		HeaderList l = new HeaderList();
		l.addItem(child1);
		l.addItem(child2);

		return new ParameterizedField(ppl, l);
	}

	private static final CaseMapper defaultSettings = new CaseMapper(StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
