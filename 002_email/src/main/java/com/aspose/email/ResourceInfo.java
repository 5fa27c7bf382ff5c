/*
 * Holds an entity tag, a name, a URL and an array of ExchangeMessageElement items. Only name and
 * items can be read back, since etag and url have setters alone. The items array is kept as the
 * same reference that was passed in.
 */
package com.aspose.email;

class ResourceInfo {

    private String etag;

    final void setEtag(String value) {
        etag = value;
    }

    private String name;

    final String getName() {
        return name;
    }

    final void setName(String value) {
        name = value;
    }

    private String url;

    final void setUrl(String value) {
        url = value;
    }

    private com.aspose.email.ExchangeMessageElement[] items;

    final com.aspose.email.ExchangeMessageElement[] getItems() {
        return items;
    }

    final void setItems(com.aspose.email.ExchangeMessageElement[] value) {
        items = value;
    }
}
