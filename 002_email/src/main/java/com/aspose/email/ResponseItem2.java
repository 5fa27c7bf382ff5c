package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

/**
 One item of a licence server response: its id, status and the entries it lists.
*/
class ResponseItem2
{
    private Long id;

    private String status;

    private final List<ResponseEntry> entries = new ArrayList<ResponseEntry>();

    public Long getId()
    {
        return id;
    }

    public void setId(Long value)
    {
        id = value;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String value)
    {
        status = value;
    }

    public List<ResponseEntry> getEntries()
    {
        return entries;
    }

    /**
     An entry of a licence server response item: the id and the product it names.
    */
    static class ResponseEntry
    {
        private Long id;

        private PageInfo product;

        public void setId(Long value)
        {
            id = value;
        }

        public PageInfo getProduct()
        {
            return product;
        }

        public void setProduct(PageInfo value)
        {
            product = value;
        }
    }
}
