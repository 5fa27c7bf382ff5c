package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

class ItemListFactory
{
    // Builds a list of parameterized fields and checks the string form of each one.
    static HeaderList createItemList()
    {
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
        
        item = createDualItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        headerList.addItem(item);
        DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[] {}), item.toString()));
        
        return headerList;
    }
}
