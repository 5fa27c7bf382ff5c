/*
 * Builds a message-info collection from an array of resources, keeping only those for which
 * tryParse reports success; a null or empty array yields an empty collection.
 */
package com.aspose.email;

final class ExchangeMessageInfoCollectionBuilder extends ExchangeMessageInfoCollection {

    public ExchangeMessageInfoCollectionBuilder() {

    }

    static ExchangeMessageInfoCollectionBuilder fromItems(ResourceInfo[] collection) {
        ExchangeMessageInfoCollectionBuilder result = new ExchangeMessageInfoCollectionBuilder();

        if (collection == null || collection.length == 0) {
            return result;
        }

        // One try covers the whole loop, so an exception stops the scan and returns the items
        // added up to that point.
        try {

            for (ResourceInfo reference : collection) {

                ExchangeMessageInfoBuilder[] item = new ExchangeMessageInfoBuilder[]{null};
                boolean b = ExchangeMessageInfoBuilder.tryParse(reference, item);

                ExchangeMessageInfoBuilder item1 = item[0];
                if (!b)
                    continue;
                result.addItem(item1);
            }

        } catch (RuntimeException ignored) {

        }


        return result;
    }
}
