package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

// Builds the default header list from parameterized fields and asserts each field's string form.
// Members used here, declared elsewhere in the class:
//   static ParameterizedField createItem(String s, String s1, String s2, String s3, String s4, String s5)
//   static ParameterizedField createDualItem(String s, String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10)
class ItemListFactory
{
	static HeaderList createDefaultItemList()
	{
		HeaderList headerList = new HeaderList();
		ParameterizedField firstField = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		headerList.addItem(firstField);
		DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), firstField.toString()));
		ParameterizedField secondField = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		headerList.addItem(secondField);
		DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), secondField.toString()));
		ParameterizedField thirdField = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		headerList.addItem(thirdField);
		DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), thirdField.toString()));
		ParameterizedField fourthField = createDualItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		headerList.addItem(fourthField);
		DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), fourthField.toString()));
		ParameterizedField fifthField = createDualItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		headerList.addItem(fifthField);
		DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), fifthField.toString()));
		ParameterizedField sixthField = createDualItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		headerList.addItem(sixthField);
		DebugAssert.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), sixthField.toString()));
		return headerList;
	}

}
