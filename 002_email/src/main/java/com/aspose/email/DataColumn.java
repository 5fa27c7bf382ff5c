package com.aspose.email;

/**
 A column of a {@link DataTable}: its name and position.
*/
public class DataColumn
{
    private String columnName;

    private int ordinal = -1;

    public String getColumnName()
    {
        return columnName;
    }

    public void setColumnName(String value)
    {
        columnName = value;
    }

    public int getOrdinal()
    {
        return ordinal;
    }

    public void setOrdinal(int value)
    {
        ordinal = value;
    }
}
