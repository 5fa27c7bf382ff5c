package com.aspose.email;

/**
 A table of rows with named columns (the columns are matched without regard to case).
*/
public class DataTable
{
    private final DataColumnCollection columns = new DataColumnCollection(this);

    /**
     Gets the columns of the table.
    */
    public DataColumnCollection getColumns()
    {
        return columns;
    }

    /**
     Creates a row with the columns of the table (not yet added to it).
    */
    public DataRow newRow()
    {
        return new DataRow(this);
    }
}
