package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

class ItemListFactory {
    static HeaderList createItem(String name) {
        HeaderList itemList = new HeaderList();
        int itemType = defaultSettings.indexOf(name);
        switch (itemType) {
            case 0:
                itemList = buildBasicItems();
                break;

            case 1:
                itemList = buildExtendedItems();
                break;

            case 2:
                itemList = buildAdditionalItems();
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

        return itemList;
    }

    static HeaderList buildBasicItems() {
        HeaderList headers = new HeaderList();
        ParameterizedField header = createItem((StringDecoder.decode(new byte[] {})),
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

        DebugAssert.assertTrue(StringHelper.areEqual((StringDecoder.decode(new byte[] {})), header.toString()));
        headers.addItem(header);

        header = createItem((StringDecoder.decode(new byte[] {}))
                , null, null, (StringDecoder.decode(new byte[] {})), (StringDecoder.decode(new byte[] {})), (StringDecoder.decode(new byte[] {}))
        );

        DebugAssert.assertTrue((StringDecoder.decode(new byte[] {})).equals(header.toString()));
        headers.addItem(header);
        return headers;
    }

    static HeaderList buildExtendedItems() {
        HeaderList headers = new HeaderList();
        ParameterizedField header = createItem(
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


}
