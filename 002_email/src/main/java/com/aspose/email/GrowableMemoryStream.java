/*
 * Seekable, writable Stream kept in a TextBuffer of chars rather than a byte array. write decodes
 * the incoming bytes with TextEncoding and overwrites text starting at the position. read hands
 * the stored chars back one per byte. Length is the buffer length, position is an index into the
 * buffer, and toString returns the buffer content.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

final class GrowableMemoryStream extends com.aspose.email.system.io.Stream  {
    
    /**
     * Used only by write, to turn bytes into chars.
     */
    private final TextEncoding utilities = TextEncoding.getInstance();
    
    /**
     * Index of the next char to read or write. It can lie past the end of the buffer, in which
     * case write pads the buffer before writing.
     */
    private int position;
    private final TextBuffer buffer;
    
    @Override
    public String toString() {
        return buffer.toString();
    }
    
    @Override
    public boolean canRead() {
        if (getPosition() >= getLength()) return false;
        return true;
    }
    
    @Override
    public boolean canSeek() {
        return true;
    }
    
    @Override
    public boolean canWrite() {
        return true;
    }
    
    @Override
    public long getLength() {
        return buffer.length();
    }
    @Override
    public long getPosition() {
        return position;
    }
    @Override
    public void setPosition(long value) {
        // Accepts any value up to the buffer's capacity, so the position may end up past the
        // current length.
        if(value < 0 || value > buffer.capacity()) throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        
        position = (int)value;
    }
    
    /**
     * size is the initial capacity of the buffer; a negative size is rejected.
     */
    public GrowableMemoryStream(int size) {
        if (size < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        
        buffer = new TextBuffer(size);
    }

    public GrowableMemoryStream(){
        
         this(16);
    }
    
    @Override
    public int read(byte buffer[],int offset,int count) {
        if (buffer == null) throw new ArgumentNullException(StringDecoder.decode(new byte[]{})); 
        if (offset < 0) throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{})); 
        if (count < 0)  throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        // The range offset..offset+count must fit inside the caller's array.
        if (buffer.length - offset < count) throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        
        // At or past the end, the method returns 0 to signal that no data is left.
        if(position >= getLength()) return 0;        
      
        int i = 0;
        for(i=0;i<count;i++)
        {
            if(position >= getLength())
                break;
            // The cast keeps only the low 8 bits of each stored char.
            buffer[offset+i] = (byte)this.buffer.charAt(position);
            // Goes through setPosition, so each step is checked against capacity.
            setPosition(getPosition()+1);
        }
        
        return i;
    }

    @Override
    public long seek(long offset, int origin) {
    
        // Origin 0 means absolute, 1 means relative to the current position and 2 means relative
        // to the end. Any other origin leaves the position unchanged.
        switch(origin) {
            case 0:
                setPosition(offset);
                break;
            case 1:
                position += (int)offset;
                break;
            case 2:
                position = buffer.length() + (int) offset;
                break;
            default:
                break;
        }
        
        return getPosition();
    }

    @Override
    public void setLength(long value) {
        // Truncates or extends the buffer, but only within its current capacity.
        if (value < 0 || value > buffer.capacity())  throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        buffer.setLength((int)value);
    }
    
    @Override
    public void flush() { 
        //do nothing.
    }
    
    @Override
    public void write(byte[] buffer, int offset, int count) {
        if (buffer == null) throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (offset < 0) throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        if (count < 0) throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        if (buffer.length - offset < count) throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        // The position later advances by the number of decoded chars, which can differ from count.
        String text = utilities.decodeBytes(buffer, offset, count);
        // Pads the buffer out to the position so that the remove and insert below address a valid
        // index.
        if (position > this.buffer.length()) this.buffer.setLength(position);
        // Overwrites in place. Example: writing "ab" at position 1 of "xyz" removes "yz" and
        // inserts "ab", giving "xab".
        this.buffer.remove(position, text.length()).insert(position, text);
            
        position += text.length();
    }
}
