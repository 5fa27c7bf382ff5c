package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

/**
 The list of products that a licence server returns.
*/
class ProductList
{
    private Long id;

    private String name;

    private final List<PageInfo> items = new ArrayList<PageInfo>();

    public void setId(Long value)
    {
        id = value;
    }

    public void setName(String value)
    {
        name = value;
    }

    public List<PageInfo> getItems()
    {
        return items;
    }
}
