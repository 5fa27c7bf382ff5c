package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

class ItemListFactory {
	/**
	 * Builds the list of predefined items, passing a message built from each item to the debug check as it is added.
	 */
	static HeaderList createDefaultItems()
	{
		HeaderList items = new HeaderList();

		ParameterizedField item_1 = createItem(StringDecoder.decode(new byte[] { }), null, null,
			StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }));
		items.addItem(item_1);
		DebugAssert.assertTrue(StringHelper.concat(StringDecoder.decode(new byte[] { }), item_1.toString()));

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
		DebugAssert.assertTrue(StringHelper.concat(StringDecoder.decode(new byte[] { }), item_2.toString()));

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
		DebugAssert.assertTrue(StringHelper.concat(StringDecoder.decode(new byte[] { }), item_3.toString()));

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
		DebugAssert.assertTrue(StringHelper.concat(StringDecoder.decode(new byte[] { }), item_4.toString()));

		ParameterizedField item_5 = createDualItem(StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }));
		items.addItem(item_5);
		DebugAssert.assertTrue(StringHelper.concat(StringDecoder.decode(new byte[] { }), item_5.toString()));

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
		DebugAssert.assertTrue(StringHelper.concat(StringDecoder.decode(new byte[] { }), item_6.toString()));

		return items;
	}

}
