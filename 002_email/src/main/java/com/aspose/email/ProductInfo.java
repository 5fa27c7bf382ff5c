package com.aspose.email;

/**
 The name, title and build date of the library, as its licence and version checks use them.
 Like the library's other own strings, they are hidden.
*/
final class ProductInfo
{
    private ProductInfo()
    {
    }

    static final String productName = StringDecoder.decode(new byte[]{});

    static final String PRODUCT_NAME = productName;

    static final String namePrefix = StringDecoder.decode(new byte[]{});

    static final String productTitle = StringDecoder.decode(new byte[]{});

    static final String buildDate = StringDecoder.decode(new byte[]{});
}
