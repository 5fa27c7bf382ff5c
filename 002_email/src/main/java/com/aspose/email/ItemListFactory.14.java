package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

class ItemListFactory {

	static HeaderList createItemList3()
	{
		HeaderList headerList = new HeaderList();
		ParameterizedField item = createItem(StringDecoder.decode(new byte[] {  }), null, null, StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));
		headerList.addItem(item);
		DebugAssert.assertTrue(StringHelper.equals(StringDecoder.decode(new byte[] {  }), item.toString()));
		item = createItem(StringDecoder.decode(new byte[] {  }), null, null, StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));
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

	static HeaderList createSingleItemList()
	{
		HeaderList headerList = new HeaderList();
		ParameterizedField item = createItem(StringDecoder.decode(new byte[] {  }), null, null, StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));
		headerList.addItem(item);
		DebugAssert.assertTrue(StringHelper.equals(StringDecoder.decode(new byte[] {  }), item.toString()));
		return headerList;
	}
}
