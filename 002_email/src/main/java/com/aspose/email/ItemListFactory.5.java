package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

// Builds the predefined item lists.
class ItemListFactory {

    static HeaderList buildDefaultItems() {
        HeaderList root = new HeaderList();

        ParameterizedField i = createItem(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        root.addItem(i);
        DebugAssert.assertTrue(StringHelper.textMatches(EncodedStrings.decode(new byte[]{}), i.toString()));
        i = createDualItem(EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        root.addItem(i);
        DebugAssert.assertTrue(StringHelper.textMatches(EncodedStrings.decode(new byte[]{}), i.toString()));

        return root;
    }

    static HeaderList buildExtendedItems2() {
        HeaderList root = new HeaderList();

        ParameterizedField i = createDualItem(EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        root.addItem(i);
        DebugAssert.assertTrue(StringHelper.textMatches(EncodedStrings.decode(new byte[]{}), i.toString()));

        i = createDualItem(EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        root.addItem(i);
        DebugAssert.assertTrue(StringHelper.textMatches(EncodedStrings.decode(new byte[]{}), i.toString()));

        return root;
    }

    static HeaderList buildMinimalItems() {
        HeaderList root = new HeaderList();

        ParameterizedField i = createDualItem(EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        root.addItem(i);
        DebugAssert.assertTrue(StringHelper.textMatches(EncodedStrings.decode(new byte[]{}), i.toString()));

        return root;
    }
}
