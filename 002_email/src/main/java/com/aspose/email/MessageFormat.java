package com.aspose.email;
import com.aspose.email.internal.types.TypeConverter;

import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.StringHelper;

public final class MessageFormat {
    private final GuidHolder guid;

    private MessageFormat(GuidHolder g) {
        guid = new GuidHolder();
        g.copyTo(guid);
    }

    private static MessageFormat eml = new MessageFormat(new GuidHolder(StringDecoder.decode(new byte[]{})));
    private static MessageFormat msg;
    private static MessageFormat emlx;
    private static MessageFormat mht;
    private static MessageFormat html;
    private static MessageFormat tnef;

    static {
        mht = new MessageFormat(new GuidHolder(StringDecoder.decode(new byte[]{})));
        msg = new MessageFormat(new GuidHolder(StringDecoder.decode(new byte[]{})));
        html = new MessageFormat(new GuidHolder(StringDecoder.decode(new byte[]{})));
        tnef = new MessageFormat(new GuidHolder(StringDecoder.decode(new byte[]{})));
        emlx = new MessageFormat(GuidHolder.EMPTY.copy());
    }

    public static MessageFormat getTnef() {
        return tnef;
    }
	        
	        /**
	            Html message format.
	             
	        */

    public static MessageFormat getHtml() {
        return html;
    }
	        
	        /**
	            Internet email message format.
	             
	        */

    public static MessageFormat getEml() {
        return eml;
    }

    public static MessageFormat getEmlx() {
        return emlx;
    }
	        
	        /**
	            Web Archive single file message format.
	             
	        */

    public static MessageFormat getMht() {
        return mht;
    }

    public static MessageFormat getMsg() {
        return msg;
    }
	         
	        /**
	            Returns a value indicating whether this instance is equal to a specified object.
	             
	            @param obj An object to compare to this instance.
	            
	            @return true if obj is a MessageFormat and has the same GUID as this instance; otherwise, false.
	        
	        */

    @Override
    public boolean equals(Object obj) {
        MessageFormat o = com.aspose.email.internal.types.TypeConverter.tryCast(obj, MessageFormat.class);
        if (o == null) {
            return false;
        }
        return GuidHolder.areEqual(guid, o.guid);
    }
	        
	        /**
	            Returns the hash code for this instance.
	             
	            @return A 32-bit encoded signed integer.
	        
	        */

    @Override
    public int hashCode() {
        return guid.hashCode();
    }
	        
	        /**
	            Returns the format of this message format object.
	             
	            @return A string that represents this message format.
	        
	        */

    @Override
    public String toString() {
        if (this == msg) {
            return StringDecoder.decode(new byte[]{});
        }
        if (this == eml) {
            return StringDecoder.decode(new byte[]{});
        }
        if (this == mht) {
            return StringDecoder.decode(new byte[]{});
        }
        if (this == emlx) {
            return StringDecoder.decode(new byte[]{});
        }
        if (this == html) {
            return StringDecoder.decode(new byte[]{});
        }
        if (this == tnef) {
            return StringDecoder.decode(new byte[]{});
        }

        return StringHelper.concatAll(new Object[]{StringDecoder.decode(new byte[]{}), guid, "]"});
    }
}
