package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

/**
 * Builds header lists of request items and checks each built item against its expected text.
 *
 * <p>Internal use.</p>
 */
class ItemListFactory
{
        static HeaderList createDefaultItemList()
        {
            HeaderList headerList = new HeaderList();
            ParameterizedField item2 = createItem(
	            StringDecoder.decode(new byte[]{}),
	            null,
	            null,
	            StringDecoder.decode(new byte[]{}),
	            StringDecoder.decode(new byte[]{}),
	            StringDecoder.decode(new byte[]{}));
            headerList.addItem(item2);
            DebugHelper.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item2.toString()));
            return headerList;
        }

        static HeaderList createFallbackItemList()
        {
            HeaderList hl = new HeaderList();
            ParameterizedField item2 = createItem(
	            StringDecoder.decode(new byte[]{}),
	            null,
	            null,
	            StringDecoder.decode(new byte[]{}),
	            StringDecoder.decode(new byte[]{}),
	            StringDecoder.decode(new byte[]{}));
            hl.addItem(item2);
            DebugHelper.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item2.toString()));
            return hl;
        }

        static HeaderList createSampleItemList()
        {
            HeaderList hl = new HeaderList();
            ParameterizedField item2 = createItem(
						StringDecoder.decode(new byte[]{}),
						null,
						null,
						StringDecoder.decode(new byte[]{}),
						StringDecoder.decode(new byte[]{}),
						StringDecoder.decode(new byte[]{}));
            hl.addItem(item2);
            DebugHelper.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item2.toString()));
            return hl;
        }

        static HeaderList createPairedItemList()
        {
            HeaderList hl = new HeaderList();
            ParameterizedField item2 = createItem(
						StringDecoder.decode(new byte[]{}),
						null,
						null,
						StringDecoder.decode(new byte[]{}),
						StringDecoder.decode(new byte[]{}),
						StringDecoder.decode(new byte[]{}));
            hl.addItem(item2);
            DebugHelper.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item2.toString()));
            ParameterizedField item3 = createDualItem(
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
            DebugHelper.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item3.toString()));
            hl.addItem(item3);
            return hl;
        }
}
