/*
 * Returns the product name and a fixed version string joined by one space.
 */
package com.aspose.email;

class VersionInfo {



static boolean ready = false;
static boolean enabled = false;



	public static String getProductVersion()
	{
		String product = ProductInfo.productName;
		product = product + " " + "25.11";
		return product;
	}

}
