package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

class ItemListFactory
{

	// Builds the item list and checks the text form of each item as it is added
	static HeaderList buildItems()
	{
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

		item = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		cdoItemList.addItem(item);
		DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item.toString()));

		item = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		cdoItemList.addItem(item);
		DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item.toString()));

		return cdoItemList;
	}

}
