package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

class ItemListFactory {

    /// <summary>
    /// Builds a HeaderList of five fields, checking the text form of each one as it is added.
    /// </summary>
    static HeaderList buildItems2()
    {
        HeaderList list = new HeaderList();

        ParameterizedField field  = createItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        list.addItem(field);
        DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[] {}), field.toString() ));

        field = createItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        list.addItem(field);
        DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[] {}), field.toString() ));

        field = createItem(StringDecoder.decode(new byte[] {}), null, null,StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        list.addItem(field);
        DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[] {}), field.toString() ));

        field = createDualItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        list.addItem(field);
        DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[] {}), field.toString() ));

        field = createDualItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        list.addItem(field);
        DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[] {}), field.toString() ));

       return list;
    }
}
