package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

// Builds the predefined item lists.
class ItemListFactory {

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
}
