package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

class ItemListFactory {
	// Builds the list and checks the text of each item against its expected form.
	static HeaderList createItemList2() {
		HeaderList zjd1 = new HeaderList();
		ParameterizedField zbiv1 = createItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));
		zjd1.addItem(zbiv1);
		Debug.assertTrue(StringHelper.equals(StringDecoder.decode(new byte[] { }), zbiv1.toString()));
		ParameterizedField zbiv2 = createItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));
		zjd1.addItem(zbiv2);
		Debug.assertTrue(StringHelper.equals(StringDecoder.decode(new byte[] { }), zbiv2.toString()));
		ParameterizedField zbiv3 = createItem(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));
		zjd1.addItem(zbiv3);
		Debug.assertTrue(StringHelper.equals(StringDecoder.decode(new byte[] { }), zbiv3.toString()));
		ParameterizedField zbiv4 = createDualItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] {  }));
		zjd1.addItem(zbiv4);
		Debug.assertTrue(StringHelper.equals(StringDecoder.decode(new byte[] { }), zbiv4.toString()));
		return zjd1;
	}

	static HeaderList createAlternateItemList() {
		HeaderList zjd1 = new HeaderList();
		ParameterizedField zbiv1 = createItem(StringDecoder.decode(new byte[] {  }), null, null, StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));
		zjd1.addItem(zbiv1);
		Debug.assertTrue(StringHelper.equals(StringDecoder.decode(new byte[] { }), zbiv1.toString()));
		ParameterizedField zbiv2 = createItem(StringDecoder.decode(new byte[] {  }), null, null, StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));
		zjd1.addItem(zbiv2);
		Debug.assertTrue(StringHelper.equals(StringDecoder.decode(new byte[] { }), zbiv2.toString()));
		ParameterizedField zbiv3 = createItem(StringDecoder.decode(new byte[] {  }), null, null, StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));
		zjd1.addItem(zbiv3);
		Debug.assertTrue(StringHelper.equals(StringDecoder.decode(new byte[] { }), zbiv3.toString()));
		ParameterizedField zbiv4 = createDualItem(StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] {  }));
		zjd1.addItem(zbiv4);
		Debug.assertTrue(StringHelper.equals(StringDecoder.decode(new byte[] { }), zbiv4.toString()));
		return zjd1;
	}

}
