package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

class ItemListFactory {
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
		return itemList;
	}

}
