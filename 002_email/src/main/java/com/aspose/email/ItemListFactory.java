/*
 * Builds fixed lists of header items selected by name. createItem(String) looks the name up in the
 * static defaultSettings mapper and uses the resulting int to pick one of 25 builder methods, one
 * for each switch case from 0 to 24. Every builder makes a new HeaderList and fills it with fields
 * from two shared helpers: createItem with six strings makes a field holding one child, and
 * createDualItem makes a field holding two children. Each builder then compares every field's
 * toString with a decoded expected string, except buildItems3, which writes that text to the
 * diagnostic log instead. The builders share no state; the mapper is the only static data and is
 * ready once the class has loaded.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.diagnostics.DiagnosticLogger;
import com.aspose.email.internal.runtime.CaseMapper;

/**
 * Has only static members and no field besides the mapper, so nothing carries over between calls
 * and the builders can run in any order or more than once.
 */
class ItemListFactory {
    /**
     * Chooses a builder from whatever int defaultSettings.indexOf returns for the name. That value
     * must equal a case label for any builder to run, so the strings held by defaultSettings and
     * the case labels here have to be kept in step. For example, a result of 2 runs
     * buildPrimaryItems and returns its five items, while 24 runs buildItems3 and returns two.
     * This method shares its name with the six-argument createItem further down; only its single
     * String parameter tells the two apart.
     */
    static HeaderList createItem(String name) {
        // The default is an empty list, so a result outside 0 to 24 matches no case, skips the
        // switch body and is returned as an empty list rather than null. When a case does match,
        // this list is simply replaced.
        HeaderList itemList = new HeaderList();
        int itemType = defaultSettings.indexOf(name);
        // Every case ends with break. Without it, control would fall into the next case, run that
        // builder as well, and return the later builder's list instead of the one that was asked
        // for.
        switch (itemType) {
            case 0:
                itemList = buildBasicItems();
                break;

            case 1:
                itemList = buildExtendedItems();
                break;

            case 2:
                itemList = buildPrimaryItems();
                break;

            case 3:
                itemList = buildFirstItemSet();
                break;

            case 4:
                itemList = buildSecondItemSet();
                break;

            case 5:
                itemList = buildItems();
                break;

            case 6:
                itemList = buildDefaultItems();
                break;

            case 7:
                itemList = buildExtendedItems2();
                break;

            case 8:
                itemList = buildMinimalItems();
                break;

            case 9:
                itemList = createDefaultItemList();
                break;

            case 10:
                itemList = createFallbackItemList();
                break;

            case 11:
                itemList = createSampleItemList();
                break;

            case 12:
                itemList = createPairedItemList();
                break;

            case 13:
                itemList = createItemSet();
                break;

            case 14:
                itemList = createDefaultItems();
                break;

            case 15:
                itemList = createDefaultItems2();
                break;

            case 16:
                itemList = createItemList();
                break;

            case 17:
                itemList = createItemList2();
                break;

            case 18:
                itemList = createAlternateItemList();
                break;

            case 19:
                itemList = createPrimaryList();
                break;

            case 20:
                itemList = createSecondaryList();
                break;

            case 21:
                itemList = buildItems2();
                break;

            case 22:
                itemList = createItemList3();
                break;

            case 23:
                itemList = createSingleItemList();
                break;

            case 24:
                itemList = buildItems3();
                break;
        }

        // The returned list is always newly created, either the empty default or the builder's
        // own. Two calls with the same name therefore never hand back the same list object.
        return itemList;
    }

    /**
     * Builds two items: a two-child field and then a one-child field. Unlike most builders here,
     * each check runs before its item is added rather than after, although the addItem calls still
     * run in the same order.
     */
    static HeaderList buildBasicItems() {
        HeaderList headers = new HeaderList();
        // The eleven arguments are the comment, then the date, recurrence, text, blob and flags of
        // the first child, then the same five values for the second child.
        ParameterizedField header = createDualItem((StringDecoder.decode(new byte[] {})),
                (StringDecoder.decode(new byte[] {})),
                (StringDecoder.decode(new byte[] {})),
                (StringDecoder.decode(new byte[] {})),
                (StringDecoder.decode(new byte[] {})),
                (StringDecoder.decode(new byte[] {})),
                (StringDecoder.decode(new byte[] {})),
                (StringDecoder.decode(new byte[] {})),
                (StringDecoder.decode(new byte[] {})),
                (StringDecoder.decode(new byte[] {})),
                (StringDecoder.decode(new byte[] {}))
        );

        // The first item's expected text is compared through StringHelper.areEqual.
        DebugAssert.assertTrue(StringHelper.areEqual((StringDecoder.decode(new byte[] {})), header.toString()));
        headers.addItem(header);

        // Date and recurrence are passed as null, so createItem builds the inner child with only
        // its text, blob and flag properties.
        header = createItem((StringDecoder.decode(new byte[] {}))
                , null, null, (StringDecoder.decode(new byte[] {})), (StringDecoder.decode(new byte[] {})), (StringDecoder.decode(new byte[] {}))
        );

        // The second check calls equals on the decoded string itself instead of going through
        // StringHelper, so it needs an exact, case-sensitive match with the item's text.
        DebugAssert.assertTrue((StringDecoder.decode(new byte[] {})).equals(header.toString()));
        headers.addItem(header);
        return headers;
    }

    /**
     * Builds a one-item list holding a single two-child field; the field is added to the list and
     * only then checked.
     */
    static HeaderList buildExtendedItems() {
        HeaderList headers = new HeaderList();
        ParameterizedField header = createDualItem(
                (StringDecoder.decode(new byte[] {})),
                (StringDecoder.decode(new byte[] {})),
                (StringDecoder.decode(new byte[] {})),
                (StringDecoder.decode(new byte[] {})),
                (StringDecoder.decode(new byte[] {})),
                (StringDecoder.decode(new byte[] {})),
                (StringDecoder.decode(new byte[] {})),
                (StringDecoder.decode(new byte[] {})),
                (StringDecoder.decode(new byte[] {})),
                (StringDecoder.decode(new byte[] {})),
                (StringDecoder.decode(new byte[] {}))
        );

        headers.addItem(header);
        DebugAssert.assertTrue(StringHelper.areEqual((StringDecoder.decode(new byte[] {})), header.toString()));
        return headers;
    }

	/**
	 * Builds five items: three two-child fields followed by two one-child fields. Each is held in
	 * its own variable, item1 to item5, rather than in one reused variable.
	 */
	static HeaderList buildPrimaryItems() {
		HeaderList itemList = new HeaderList();
		ParameterizedField item1, item2,
		item3, item4, item5;
		item1 =
		createDualItem(
					   StringDecoder.decode(new byte[] {}),
					   StringDecoder.decode(new byte[] {}),
					   StringDecoder.decode(new byte[] {}),
					   StringDecoder.decode(new byte[] {}),
					   StringDecoder.decode(new byte[] {}),
					   StringDecoder.decode(new byte[] {}),
					   StringDecoder.decode(new byte[] {}),
					   StringDecoder.decode(new byte[] {}),
					   StringDecoder.decode(new byte[] {}),
					   StringDecoder.decode(new byte[] {}),
					   StringDecoder.decode(new byte[] {}));
		// For item1 to item3 the check comes before the add, but for item4 and item5 it comes
		// after. The addItem calls still run in order from item1 to item5.
		DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[] {}),
											  item1.toString()));
		itemList.addItem(item1);

		item2 =
		createDualItem(
					   StringDecoder.decode(new byte[] {}),
					   StringDecoder.decode(new byte[] {}),
					   StringDecoder.decode(new byte[] {}),
					   StringDecoder.decode(new byte[] {}),
					   StringDecoder.decode(new byte[] {}),
					   StringDecoder.decode(new byte[] {}),
					   StringDecoder.decode(new byte[] {}),
					   StringDecoder.decode(new byte[] {}),
					   StringDecoder.decode(new byte[] {}),
					   StringDecoder.decode(new byte[] {}),
					   StringDecoder.decode(new byte[] {}));
		DebugAssert.assertTrue(
							   StringHelper.areEqual(
											  StringDecoder.decode(new byte[] {}),
											  item2.toString()));
		itemList.addItem(item2);

		item3 =
		createDualItem(
					   StringDecoder.decode(new byte[] {}),
					   StringDecoder.decode(new byte[] {}),
					   StringDecoder.decode(new byte[] {}),
					   StringDecoder.decode(new byte[] {}),
					   StringDecoder.decode(new byte[] {}),
					   StringDecoder.decode(new byte[] {}),
					   StringDecoder.decode(new byte[] {}),
					   StringDecoder.decode(new byte[] {}),
					   StringDecoder.decode(new byte[] {}),
					   StringDecoder.decode(new byte[] {}),
					   StringDecoder.decode(new byte[] {}));
		DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[] {}),
											  item3.toString()));
		itemList.addItem(item3);

		// item4 and item5 get null for date and recurrence, so each of their single children
		// carries three properties: text, blob and flags.
		item4 =
		createItem(
				   StringDecoder.decode(new byte[] {}),
				   null,
				   null,
				   StringDecoder.decode(new byte[] {}),
				   StringDecoder.decode(new byte[] {}),
				   StringDecoder.decode(new byte[] {}));
		itemList.addItem(item4);
		DebugAssert.assertTrue(
							   StringHelper.areEqual(
											  StringDecoder.decode(new byte[] {}),
											  item4.toString()));

		item5 =
		createItem(
				   StringDecoder.decode(new byte[] {}),
				   null,
				   null,
				   StringDecoder.decode(new byte[] {}),
				   StringDecoder.decode(new byte[] {}),
				   StringDecoder.decode(new byte[] {}));
		itemList.addItem(item5);
		DebugAssert.assertTrue(
							   StringHelper.areEqual(
											  StringDecoder.decode(new byte[] {}),
											  item5.toString()));
		// The returned list holds five items, with the three dual fields added before the two
		// single ones.
		return itemList;
	}

    // Each built item is added to the list and its string form is checked against the expected text.
    static HeaderList buildFirstItemSet() {
        // Returns three items: two two-child fields followed by one one-child field.
        HeaderList headerList = new HeaderList();

        ParameterizedField pf = createDualItem(
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{})
        );
        headerList.addItem(pf);
        DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), pf.toString()));

        pf = createDualItem(
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{})
        );
        headerList.addItem(pf);
        DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), pf.toString()));

        // parseString holds the third item's expected text, decoded before the item is built. It
        // is the only expected string in this class kept in a local variable, and the check below
        // reads it back from there.
        String parseString = StringDecoder.decode(new byte[]{});
        pf = createItem(
                StringDecoder.decode(new byte[]{}),
                null,
                null,
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{})
        );
        headerList.addItem(pf);
        DebugAssert.assertTrue(StringHelper.areEqual(parseString, pf.toString()));

        return headerList;
    }

    /**
     * Builds three items: one two-child field first, then two one-child fields. Each is added
     * before being checked against its own expected text.
     */
    static HeaderList buildSecondItemSet() {
        HeaderList headerList = new HeaderList();
        ParameterizedField pf = createDualItem(
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{})
        );
        headerList.addItem(pf);
        DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), pf.toString()));
        // Both createItem calls pass null for date and recurrence, so neither child gets a
        // DateProperty or a RecurrenceProperty.
        pf = createItem(
                StringDecoder.decode(new byte[]{}),
                null,
                null,
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{})
        );
        headerList.addItem(pf);
        DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), pf.toString()));

        pf = createItem(
                StringDecoder.decode(new byte[]{}),
                null,
                null,
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{})
        );
        headerList.addItem(pf);
        DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), pf.toString()));

        return headerList;
    }

	// Builds the item list and checks the text form of each item as it is added
	static HeaderList buildItems()
	{
		// Has the same shape as buildPrimaryItems, three two-child fields followed by two
		// one-child fields. Here, though, one variable is reused for all five, and every item is
		// added before its text is checked.
		HeaderList cdoItemList = new HeaderList();

		ParameterizedField item = createDualItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		cdoItemList.addItem(item);
		DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item.toString()));

		item = createDualItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		cdoItemList.addItem(item);
		DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item.toString()));

		item = createDualItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		cdoItemList.addItem(item);
		DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item.toString()));

		// From here on the items are single-child fields built with null date and recurrence.
		item = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		cdoItemList.addItem(item);
		DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item.toString()));

		item = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		cdoItemList.addItem(item);
		DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item.toString()));

		return cdoItemList;
	}

    /**
     * Builds a one-child field followed by a two-child field. Its checks, like those in
     * buildExtendedItems2 and buildMinimalItems, use StringHelper.textMatches instead of areEqual.
     * Whatever comparison textMatches performs therefore decides whether these three builders
     * pass.
     */
    static HeaderList buildDefaultItems() {
        HeaderList root = new HeaderList();

        ParameterizedField i = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        root.addItem(i);
        DebugAssert.assertTrue(StringHelper.textMatches(StringDecoder.decode(new byte[]{}), i.toString()));
        i = createDualItem(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        root.addItem(i);
        DebugAssert.assertTrue(StringHelper.textMatches(StringDecoder.decode(new byte[]{}), i.toString()));

        return root;
    }

    /**
     * Builds two two-child fields, adding each one before checking its text with textMatches. The
     * dual fields are added in the order they were built.
     */
    static HeaderList buildExtendedItems2() {
        HeaderList root = new HeaderList();

        ParameterizedField i = createDualItem(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        root.addItem(i);
        DebugAssert.assertTrue(StringHelper.textMatches(StringDecoder.decode(new byte[]{}), i.toString()));

        i = createDualItem(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        root.addItem(i);
        DebugAssert.assertTrue(StringHelper.textMatches(StringDecoder.decode(new byte[]{}), i.toString()));

        return root;
    }

    /**
     * Builds a one-item list with a single two-child field, which is checked with textMatches
     * after it is added.
     */
    static HeaderList buildMinimalItems() {
        HeaderList root = new HeaderList();

        ParameterizedField i = createDualItem(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        root.addItem(i);
        DebugAssert.assertTrue(StringHelper.textMatches(StringDecoder.decode(new byte[]{}), i.toString()));

        return root;
    }
        /**
         * Builds a one-item list with a single one-child field. Its check goes through
         * DiagnosticLogger.assertTrue rather than DebugAssert. The checks in
         * createFallbackItemList, createSampleItemList, createPairedItemList, createItemList2 and
         * createAlternateItemList work the same way.
         */
        static HeaderList createDefaultItemList()
        {
            HeaderList headerList = new HeaderList();
            ParameterizedField item2 = createItem(
	            StringDecoder.decode(new byte[]{}),
	            null,
	            null,
	            StringDecoder.decode(new byte[]{}),
	            StringDecoder.decode(new byte[]{}),
	            StringDecoder.decode(new byte[]{}));
            headerList.addItem(item2);
            DiagnosticLogger.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item2.toString()));
            return headerList;
        }

	/**
	 * Builds six items: three one-child fields followed by three two-child fields. Each is kept in
	 * its own named variable, firstField to sixthField, and checked right after it is added.
	 */
	static HeaderList createDefaultItems2()
	{
		HeaderList headerList = new HeaderList();
		ParameterizedField firstField = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		headerList.addItem(firstField);
		DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), firstField.toString()));
		ParameterizedField secondField = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		headerList.addItem(secondField);
		DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), secondField.toString()));
		ParameterizedField thirdField = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		headerList.addItem(thirdField);
		DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), thirdField.toString()));
		// From fourthField on, every item is a two-child field, so each of the last three entries
		// holds an ImapSearchCommand2 followed by a ParameterValue2.
		ParameterizedField fourthField = createDualItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		headerList.addItem(fourthField);
		DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), fourthField.toString()));
		ParameterizedField fifthField = createDualItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		headerList.addItem(fifthField);
		DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), fifthField.toString()));
		ParameterizedField sixthField = createDualItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		headerList.addItem(sixthField);
		DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), sixthField.toString()));
		return headerList;
	}

        /**
         * Builds a one-item list with a single one-child field. It follows the same steps as
         * createDefaultItemList, and its check is also made through DiagnosticLogger.assertTrue.
         */
        static HeaderList createFallbackItemList()
        {
            HeaderList hl = new HeaderList();
            ParameterizedField item2 = createItem(
	            StringDecoder.decode(new byte[]{}),
	            null,
	            null,
	            StringDecoder.decode(new byte[]{}),
	            StringDecoder.decode(new byte[]{}),
	            StringDecoder.decode(new byte[]{}));
            hl.addItem(item2);
            DiagnosticLogger.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item2.toString()));
            return hl;
        }

        /**
         * Has the same shape: one one-child field, checked through DiagnosticLogger.assertTrue
         * after it is added to the list.
         */
        static HeaderList createSampleItemList()
        {
            HeaderList hl = new HeaderList();
            ParameterizedField item2 = createItem(
						StringDecoder.decode(new byte[]{}),
						null,
						null,
						StringDecoder.decode(new byte[]{}),
						StringDecoder.decode(new byte[]{}),
						StringDecoder.decode(new byte[]{}));
            hl.addItem(item2);
            DiagnosticLogger.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item2.toString()));
            return hl;
        }

        /**
         * Builds a one-child field and then a two-child field. The first is added before its
         * check, while the second is checked before it is added, so the two steps run in opposite
         * orders within the same method.
         */
        static HeaderList createPairedItemList()
        {
            HeaderList hl = new HeaderList();
            ParameterizedField item2 = createItem(
						StringDecoder.decode(new byte[]{}),
						null,
						null,
						StringDecoder.decode(new byte[]{}),
						StringDecoder.decode(new byte[]{}),
						StringDecoder.decode(new byte[]{}));
            hl.addItem(item2);
            DiagnosticLogger.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item2.toString()));
            ParameterizedField item3 = createDualItem(
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
            // The check on item3 runs before hl.addItem, so when it executes the list still holds
            // only item2.
            DiagnosticLogger.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item3.toString()));
            hl.addItem(item3);
            return hl;
        }

    // Builds the sample header list; each item is checked against its expected text form.
    static HeaderList createItemSet()
    {
        // Builds five items: one one-child field, then four two-child fields. The calls are
        // qualified with ItemListFactory, which names this same class, so they reach the same
        // helpers that the other builders call without a qualifier.
        HeaderList headerList = new HeaderList();
        ParameterizedField field = ItemListFactory.createItem(
                StringDecoder.decode(new byte[]{}),
                null,
                null,
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{})
        );
        headerList.addItem(field);
        DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), field.toString()));

        // The variable field is reused for every item. Each item is added to headerList before
        // field is pointed at the next one, so reassigning the variable never removes an earlier
        // entry.
        field = ItemListFactory.createDualItem(
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{})
        );
        headerList.addItem(field);
        DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), field.toString()));

        field = ItemListFactory.createDualItem(
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{})
        );
        headerList.addItem(field);
        DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), field.toString()));

        field = ItemListFactory.createDualItem(
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{})
        );
        headerList.addItem(field);
        DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), field.toString()));

        field = ItemListFactory.createDualItem(
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{})
        );
        headerList.addItem(field);
        DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), field.toString()));

        return headerList;
    }

	/**
	 * Builds the list of predefined items, passing a message built from each item to the debug check as it is added.
	 */
	static HeaderList createDefaultItems()
	{
		// Builds six items: one one-child field, then five two-child fields. Every check compares
		// the decoded expected text with the item's toString through StringHelper.areEqual.
		HeaderList items = new HeaderList();

		ParameterizedField item_1 = createItem(StringDecoder.decode(new byte[] { }), null, null,
			StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }));
		items.addItem(item_1);
		DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[] { }), item_1.toString()));

		ParameterizedField item_2 = createDualItem(StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }));
		items.addItem(item_2);
		DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[] { }), item_2.toString()));

		ParameterizedField item_3 = createDualItem(StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }));
		items.addItem(item_3);
		DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[] { }), item_3.toString()));

		ParameterizedField item_4 = createDualItem(StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }));
		items.addItem(item_4);
		DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[] { }), item_4.toString()));

		ParameterizedField item_5 = createDualItem(StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }));
		items.addItem(item_5);
		DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[] { }), item_5.toString()));

		ParameterizedField item_6 = createDualItem(StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }));
		items.addItem(item_6);
		DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[] { }), item_6.toString()));

		return items;
	}

    // Builds a list of parameterized fields and checks the string form of each one.
    static HeaderList createItemList()
    {
        // Builds six items, five one-child fields and then one two-child field, so the dual field
        // is always the last entry added.
        HeaderList headerList = new HeaderList();

        ParameterizedField item = createItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        headerList.addItem(item);
        DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[] {}), item.toString()));
        
        item = createItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        headerList.addItem(item);
        DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[] {}), item.toString()));
        
        item = createItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        headerList.addItem(item);
        DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[] {}), item.toString()));
        
        item = createItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        headerList.addItem(item);
        DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[] {}), item.toString()));
        
        item = createItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        headerList.addItem(item);
        DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[] {}), item.toString()));
        
        // The last call switches to createDualItem, giving the sixth item two children instead of
        // one.
        item = createDualItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        headerList.addItem(item);
        DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[] {}), item.toString()));
        
        return headerList;
    }

	// Builds the list and checks the text of each item against its expected form.
	static HeaderList createItemList2() {
		// Builds four items: three one-child fields, then one two-child field. Each is added first
		// and then checked through DiagnosticLogger.assertTrue with StringHelper.equals.
		HeaderList headerList = new HeaderList();
		ParameterizedField item1 = createItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));
		headerList.addItem(item1);
		DiagnosticLogger.assertTrue(StringHelper.equals(StringDecoder.decode(new byte[] { }), item1.toString()));
		ParameterizedField item2 = createItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));
		headerList.addItem(item2);
		DiagnosticLogger.assertTrue(StringHelper.equals(StringDecoder.decode(new byte[] { }), item2.toString()));
		ParameterizedField item3 = createItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));
		headerList.addItem(item3);
		DiagnosticLogger.assertTrue(StringHelper.equals(StringDecoder.decode(new byte[] { }), item3.toString()));
		ParameterizedField item4 = createDualItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] {  }));
		headerList.addItem(item4);
		DiagnosticLogger.assertTrue(StringHelper.equals(StringDecoder.decode(new byte[] { }), item4.toString()));
		return headerList;
	}

	/**
	 * Has the same shape and steps as createItemList2: three one-child fields and one two-child
	 * field. Each is checked through DiagnosticLogger.assertTrue with StringHelper.equals after it
	 * is added.
	 */
	static HeaderList createAlternateItemList() {
		HeaderList headerList = new HeaderList();
		ParameterizedField item1 = createItem(StringDecoder.decode(new byte[] {  }), null, null, StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));
		headerList.addItem(item1);
		DiagnosticLogger.assertTrue(StringHelper.equals(StringDecoder.decode(new byte[] { }), item1.toString()));
		ParameterizedField item2 = createItem(StringDecoder.decode(new byte[] {  }), null, null, StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));
		headerList.addItem(item2);
		DiagnosticLogger.assertTrue(StringHelper.equals(StringDecoder.decode(new byte[] { }), item2.toString()));
		ParameterizedField item3 = createItem(StringDecoder.decode(new byte[] {  }), null, null, StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));
		headerList.addItem(item3);
		DiagnosticLogger.assertTrue(StringHelper.equals(StringDecoder.decode(new byte[] { }), item3.toString()));
		ParameterizedField item4 = createDualItem(StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] {  }));
		headerList.addItem(item4);
		DiagnosticLogger.assertTrue(StringHelper.equals(StringDecoder.decode(new byte[] { }), item4.toString()));
		return headerList;
	}

    /**
     * Builds two items, a one-child field followed by a two-child field. Each is checked with
     * areEqual after it is added.
     */
    static HeaderList createPrimaryList()
    {
        HeaderList list = new HeaderList();
        ParameterizedField pf1 = createItem(
            StringDecoder.decode(new byte[]{}),
            null, null,
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        list.addItem(pf1);
        // the item's text form must match the expected one
        DebugAssert.assertTrue(StringHelper.areEqual(
            StringDecoder.decode(new byte[]{}),
            pf1.toString()));

        // pf2 is the dual field, so its entry holds two children where pf1 holds one.
        ParameterizedField pf2 = createDualItem(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        list.addItem(pf2);
        DebugAssert.assertTrue(StringHelper.areEqual(
            StringDecoder.decode(new byte[]{}),
            pf2.toString()));

        return list;
    }

    /**
     * Builds five items in the order dual, single, single, single, dual. pf1 and pf5 come from
     * createDualItem, and pf2 to pf4 come from createItem.
     */
    static HeaderList createSecondaryList()
    {
        HeaderList list = new HeaderList();
        ParameterizedField pf1 = createDualItem(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        list.addItem(pf1);
        DebugAssert.assertTrue(StringHelper.areEqual(
            StringDecoder.decode(new byte[]{}),
            pf1.toString()));

        // pf2 to pf4 pass null for date and recurrence, so each of their children has only text,
        // blob and flag properties.
        ParameterizedField pf2 = createItem(
            StringDecoder.decode(new byte[]{}),
            null, null,
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        list.addItem(pf2);
        DebugAssert.assertTrue(StringHelper.areEqual(
            StringDecoder.decode(new byte[]{}),
            pf2.toString()));

        ParameterizedField pf3 = createItem(
            StringDecoder.decode(new byte[]{}),
            null, null,
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        list.addItem(pf3);
        DebugAssert.assertTrue(StringHelper.areEqual(
            StringDecoder.decode(new byte[]{}),
            pf3.toString()));

        ParameterizedField pf4 = createItem(
            StringDecoder.decode(new byte[]{}),
            null, null,
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        list.addItem(pf4);
        DebugAssert.assertTrue(StringHelper.areEqual(
            StringDecoder.decode(new byte[]{}),
            pf4.toString()));

        ParameterizedField pf5 = createDualItem(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        list.addItem(pf5);
        DebugAssert.assertTrue(StringHelper.areEqual(
            StringDecoder.decode(new byte[]{}),
            pf5.toString()));

        return list;
    }

    /// <summary>
    /// Builds a HeaderList of five fields, checking the text form of each one as it is added.
    /// </summary>
    static HeaderList buildItems2()
    {
        HeaderList list = new HeaderList();

        // The first three fields are one-child items with null date and recurrence; the last two
        // come from createDualItem.
        ParameterizedField field  = createItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        list.addItem(field);
        DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[] {}), field.toString() ));

        field = createItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        list.addItem(field);
        DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[] {}), field.toString() ));

        field = createItem(StringDecoder.decode(new byte[] {}), null, null,StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        list.addItem(field);
        DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[] {}), field.toString() ));

        field = createDualItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        list.addItem(field);
        DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[] {}), field.toString() ));

        field = createDualItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        list.addItem(field);
        DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[] {}), field.toString() ));

       return list;
    }

	/**
	 * Builds five items: two one-child fields followed by three two-child fields. Its checks use
	 * StringHelper.equals under DebugAssert, the same pairing that createSingleItemList uses.
	 */
	static HeaderList createItemList3()
	{
		HeaderList headerList = new HeaderList();
		ParameterizedField item = createItem(StringDecoder.decode(new byte[] {  }), null, null, StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));
		headerList.addItem(item);
		DebugAssert.assertTrue(StringHelper.equals(StringDecoder.decode(new byte[] {  }), item.toString()));
		item = createItem(StringDecoder.decode(new byte[] {  }), null, null, StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));
		headerList.addItem(item);
		DebugAssert.assertTrue(StringHelper.equals(StringDecoder.decode(new byte[] {  }), item.toString()));
		// Each of the last three items is a dual field, added before its check just like the two
		// single fields above it.
		item = createDualItem(StringDecoder.decode(new byte[] {  }), 
			StringDecoder.decode(new byte[] {  }), 
			StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), 
			StringDecoder.decode(new byte[] {  }), 
			StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), 
			StringDecoder.decode(new byte[] {  }), 
			StringDecoder.decode(new byte[] {  }));
		headerList.addItem(item);
		DebugAssert.assertTrue(StringHelper.equals(StringDecoder.decode(new byte[] {  }), item.toString()));
		item = createDualItem(StringDecoder.decode(new byte[] {  }), 
			StringDecoder.decode(new byte[] {  }), 
			StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), 
			StringDecoder.decode(new byte[] {  }), 
			StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), 
			StringDecoder.decode(new byte[] {  }), 
			StringDecoder.decode(new byte[] {  }));
		headerList.addItem(item);
		DebugAssert.assertTrue(StringHelper.equals(StringDecoder.decode(new byte[] {  }), item.toString()));
		item = createDualItem(StringDecoder.decode(new byte[] {  }), 
			StringDecoder.decode(new byte[] {  }), 
			StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), 
			StringDecoder.decode(new byte[] {  }), 
			StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), 
			StringDecoder.decode(new byte[] {  }), 
			StringDecoder.decode(new byte[] {  }));
		headerList.addItem(item);
		DebugAssert.assertTrue(StringHelper.equals(StringDecoder.decode(new byte[] {  }), item.toString()));
		return headerList;
	}

	/**
	 * Builds a one-item list with a single one-child field, which is checked with
	 * StringHelper.equals after it is added.
	 */
	static HeaderList createSingleItemList()
	{
		HeaderList headerList = new HeaderList();
		ParameterizedField item = createItem(StringDecoder.decode(new byte[] {  }), null, null, StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));
		headerList.addItem(item);
		DebugAssert.assertTrue(StringHelper.equals(StringDecoder.decode(new byte[] {  }), item.toString()));
		return headerList;
	}

	// Builds a list holding one single item and one dual item, tracing each one after it is added.
	static HeaderList buildItems3()
	{

		// Unlike every other builder here, this one makes no assertion. It joins a decoded prefix
		// with each item's toString through StringHelper.concat and passes the result to
		// DiagnosticLogger.write, so a wrong text form is written out rather than checked.
		HeaderList l = new HeaderList();

		ParameterizedField items = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

		l.addItem(items);

		// The log text for the first item is produced only after that item has been added to the
		// list.
		DiagnosticLogger.write(StringHelper.concat(StringDecoder.decode(new byte[]{}), items.toString()));

		ParameterizedField dualItems = createDualItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

		l.addItem(dualItems);

		// The second write follows the same pattern for the dual field, so each call makes two
		// writes, one per item.
		DiagnosticLogger.write(StringHelper.concat(StringDecoder.decode(new byte[]{}), dualItems.toString()));

		return l;
	}

	/**
	 * Builds a field with one child. The five value arguments go into one PropertyList in a fixed
	 * order: date if not null, text, blob, recurrence if not null, then flags. That list becomes
	 * an ImapSearchCommand2, the sole child of the returned ParameterizedField, whose own
	 * properties hold only the comment. For example, with date and recurrence null, as every call
	 * in this class passes them, the child gets three properties: text, blob and flags. With both
	 * set, it would get five: date, text, blob, recurrence and flags.
	 */
	static ParameterizedField createItem(String comment, String date, String recurrence, String text, String blob, String flags)
	{
		PropertyList ppl = new PropertyList();

		// A null date means no DateProperty is added at all, rather than one holding null.
		if (date != null)
			ppl.add(new DateProperty(date));

		// Text and blob are added with no null check, so they are present whatever the optional
		// arguments are.
		ppl.add(new ValueTextProperty(text));
		ppl.add(new ValueBlobProperty(blob));

		// The RecurrenceProperty gets a new, empty ParameterList of its own on each call, so no
		// two properties share one.
		if (recurrence != null)
			ppl.add(new RecurrenceProperty(new ParameterList(), recurrence));

		// Flags are always added last, after any recurrence.
		ppl.add(new FlagTextProperty(flags));

		ImapSearchCommand2 flagsItem = new ImapSearchCommand2(ppl);

		// Reassigning ppl only rebinds the local variable, so flagsItem keeps what it received
		// from the first list. This second list carries just the comment, as a TextValue, for the
		// outer field.
		ppl = new PropertyList();
		ppl.add(new TextValue(comment));

		// The outer field's child list holds exactly one entry, flagsItem; createDualItem differs
		// by adding two.
		HeaderList l = new HeaderList();
		l.addItem(flagsItem);

		// The returned field's toString is what every builder compares with, or logs beside, its
		// expected text.
		return new ParameterizedField(ppl, l);
	}

	/**
	 * Builds a field with two children from one comment and two groups of five values: date,
	 * recurrence, text, blob and flags. The first group is suffixed 1 and the second 2. Callers
	 * pass all eleven positionally, so argument 2 is date1, argument 6 is flags1, argument 7 is
	 * date2 and argument 11 is flags2. Swapping the two groups swaps which child carries which
	 * values.
	 */
	static ParameterizedField createDualItem(String comment, String date1, String recurrence1, String text1, String blob1, String flags1, String date2, String recurrence2, String text2, String blob2, String flags2)
	{
		PropertyList ppl1 = new PropertyList();
		PropertyList ppl2 = new PropertyList();

		// The null checks work per group. A null date1 leaves the DateProperty out of the first
		// child only, and the second child depends on date2 alone. The recurrence checks below
		// work the same way.
		if (date1 != null)
			ppl1.add(new DateProperty(date1));

		if (date2 != null)
			ppl2.add(new DateProperty(date2));

		// Each list gets its text and blob right after the optional date, with no null check,
		// matching the order createItem uses.
		ppl1.add(new ValueTextProperty(text1));
		ppl1.add(new ValueBlobProperty(blob1));

		ppl2.add(new ValueTextProperty(text2));
		ppl2.add(new ValueBlobProperty(blob2));

		// Each RecurrenceProperty gets its own new ParameterList, so the two children never share
		// one.
		if (recurrence1 != null)
			ppl1.add(new RecurrenceProperty(new ParameterList(), recurrence1));

		if (recurrence2 != null)
			ppl2.add(new RecurrenceProperty(new ParameterList(), recurrence2));

		// Flags go last in both lists, after any recurrence. Each child's properties therefore run
		// date, text, blob, recurrence, flags, with the optional ones left out when null.
		ppl1.add(new FlagTextProperty(flags1));
		ppl2.add(new FlagTextProperty(flags2));

		// The two groups become different types, the first an ImapSearchCommand2 and the second a
		// ParameterValue2, so the groups are not interchangeable even when their values are equal.
		ImapSearchCommand2 child1 = new ImapSearchCommand2(ppl1);
		ParameterValue2 child2 = new ParameterValue2(ppl2);

		// The outer field's own properties hold only the comment, as in createItem.
		PropertyList ppl = new PropertyList();
		ppl.add(new TextValue(comment));

		// child1 is added before child2, so the ImapSearchCommand2 is always added ahead of the
		// ParameterValue2.
		HeaderList l = new HeaderList();
		l.addItem(child1);
		l.addItem(child2);

		return new ParameterizedField(ppl, l);
	}

	/**
	 * Mapper consulted by createItem(String). Its constructor gets 25 decoded strings, the same
	 * count as the switch cases 0 to 24, so adding or removing a string here has to go together
	 * with a matching case and builder. As a static final field, it is set up during class
	 * initialization, which runs before any static method of this class, so the lookup never finds
	 * it unset.
	 */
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
