package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

class ItemListFactory
{
    // Builds the sample header list; each item is checked against its expected text form.
    static HeaderList createItemSet()
    {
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

}
