package com.aspose.email;

/** 
 Represents a named record.
 
*/
class NamedRecord extends RecordBase
{
    /** 
     The name of the record.
     
    */
    private String name;

    /** 
     The flags.
     
    */
    private int flags;

    /** 
     Initializes a new instance of the NamedRecord class.
     
    */
    public NamedRecord()
    {
    }

    /** 
     Initializes a new instance of the NamedRecord class.
     
     @param data The data.
     @param pos The position.
     @param len The length.
    */
    public NamedRecord(byte[] data, int[] pos, int[] len)
    {
        super(data, pos, len);
        int tryPos = pos[0];
        int tryLen = len[0];
        pos[0] -= super.getHeaderLength();
        len[0] += super.getHeaderLength();
        this.flags = RecordBase.readUInt16(data, pos, len) & 0xFFFF;
        this.name = RecordBase.readString(data, pos);
        pos[0] = tryPos;
        len[0] = tryLen;
    }
}
