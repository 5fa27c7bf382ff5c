package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

/** 
 Represents a named data blob.
 
*/
class NamedBlob
{
    /** 
     Gets the name of the blob.
     
    */
    private String name;

    public final String getName()
    {
        return name;
    }

    /** 
     Gets or sets the data.
     
    */
    private byte[] data;

    public final byte[] getData()
    {
        return data;
    }
    public final void setData(byte[] value)
    {
        data = value;
    }

    /** 
     Initializes a new instance of the NamedBlob class.
     
     @param name The name.
     @param data The data.
    */
    public NamedBlob(String name, byte[] data)
    {
        this.name = name;
        this.data = data;
    }

    /** 
     Checks the name of the blob against the reserved name.
     
     @param nb The blob.
     @return true if the name matches; otherwise, false.
    */
    static boolean isNameValid(NamedBlob nb)
    {
        return StringHelper.equals(nb.getName(), NameIndexTable.getNameById(8), (short)5);
    }
}
