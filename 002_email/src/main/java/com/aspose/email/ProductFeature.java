package com.aspose.email;

/**
 A feature of a licensed product: its id, code and name.
*/
class ProductFeature
{
    private Long id;

    private String code;

    private String name;

    public void setId(Long value)
    {
        id = value;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String value)
    {
        code = value;
    }

    public String getName()
    {
        return name;
    }
}
