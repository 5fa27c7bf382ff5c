package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

class ItemListFactory {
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

}
