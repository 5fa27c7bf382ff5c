package com.aspose.email;

import com.aspose.email.internal.helpers.StringUtils;

class ItemListFactory {

    // Each built item is added to the list and its string form is checked against the expected text.
    static HeaderList buildFirstItemSet() {
        HeaderList headerList = new HeaderList();

        ParameterizedField pf = createDualItem(
                StringDecoder.byDecimal(new byte[]{}),
                StringDecoder.byDecimal(new byte[]{}),
                StringDecoder.byDecimal(new byte[]{}),
                StringDecoder.byDecimal(new byte[]{}),
                StringDecoder.byDecimal(new byte[]{}),
                StringDecoder.byDecimal(new byte[]{}),
                StringDecoder.byDecimal(new byte[]{}),
                StringDecoder.byDecimal(new byte[]{}),
                StringDecoder.byDecimal(new byte[]{}),
                StringDecoder.byDecimal(new byte[]{}),
                StringDecoder.byDecimal(new byte[]{})
        );
        headerList.addItem(pf);
        DebugAssert.assertTrue(StringUtils.areEqual(StringDecoder.byDecimal(new byte[]{}), pf.toString()));

        pf = createDualItem(
                StringDecoder.byDecimal(new byte[]{}),
                StringDecoder.byDecimal(new byte[]{}),
                StringDecoder.byDecimal(new byte[]{}),
                StringDecoder.byDecimal(new byte[]{}),
                StringDecoder.byDecimal(new byte[]{}),
                StringDecoder.byDecimal(new byte[]{}),
                StringDecoder.byDecimal(new byte[]{}),
                StringDecoder.byDecimal(new byte[]{}),
                StringDecoder.byDecimal(new byte[]{}),
                StringDecoder.byDecimal(new byte[]{}),
                StringDecoder.byDecimal(new byte[]{})
        );
        headerList.addItem(pf);
        DebugAssert.assertTrue(StringUtils.areEqual(StringDecoder.byDecimal(new byte[]{}), pf.toString()));

        String parseString = StringDecoder.byDecimal(new byte[]{});
        pf = createItem(
                StringDecoder.byDecimal(new byte[]{}),
                null,
                null,
                StringDecoder.byDecimal(new byte[]{}),
                StringDecoder.byDecimal(new byte[]{}),
                StringDecoder.byDecimal(new byte[]{})
        );
        headerList.addItem(pf);
        DebugAssert.assertTrue(StringUtils.areEqual(parseString, pf.toString()));

        return headerList;
    }

    static HeaderList buildSecondItemSet() {
        HeaderList headerList = new HeaderList();
        ParameterizedField pf = createDualItem(
                StringDecoder.byDecimal(new byte[]{}),
                StringDecoder.byDecimal(new byte[]{}),
                StringDecoder.byDecimal(new byte[]{}),
                StringDecoder.byDecimal(new byte[]{}),
                StringDecoder.byDecimal(new byte[]{}),
                StringDecoder.byDecimal(new byte[]{}),
                StringDecoder.byDecimal(new byte[]{}),
                StringDecoder.byDecimal(new byte[]{}),
                StringDecoder.byDecimal(new byte[]{}),
                StringDecoder.byDecimal(new byte[]{}),
                StringDecoder.byDecimal(new byte[]{})
        );
        headerList.addItem(pf);
        DebugAssert.assertTrue(StringUtils.areEqual(StringDecoder.byDecimal(new byte[]{}), pf.toString()));
        pf = createItem(
                StringDecoder.byDecimal(new byte[]{}),
                null,
                null,
                StringDecoder.byDecimal(new byte[]{}),
                StringDecoder.byDecimal(new byte[]{}),
                StringDecoder.byDecimal(new byte[]{})
        );
        headerList.addItem(pf);
        DebugAssert.assertTrue(StringUtils.areEqual(StringDecoder.byDecimal(new byte[]{}), pf.toString()));

        pf = createItem(
                StringDecoder.byDecimal(new byte[]{}),
                null,
                null,
                StringDecoder.byDecimal(new byte[]{}),
                StringDecoder.byDecimal(new byte[]{}),
                StringDecoder.byDecimal(new byte[]{})
        );
        headerList.addItem(pf);
        DebugAssert.assertTrue(StringUtils.areEqual(StringDecoder.byDecimal(new byte[]{}), pf.toString()));

        return headerList;
    }

}
