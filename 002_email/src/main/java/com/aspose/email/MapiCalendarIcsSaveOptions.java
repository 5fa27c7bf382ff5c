package com.aspose.email;

/**
 *  Represents an additional settings for saving MapiCalendar/MapiMessage as ICS format. 
 * 
*/
public class MapiCalendarIcsSaveOptions extends MapiCalendarSaveOptions {
    
    private boolean keepOriginalDateTimeStamp;
    
    private String productIdentifier;
    
    /**
     *  Initializes a new instance of the MapiCalendarIcsSaveOptions class. 
     * 
    */
    public MapiCalendarIcsSaveOptions() {
        super(0);
    }
    
    /**
     *   Indicates in case of saving MapiMessage, the value MD_START_DATE is used as the value of the ICS DTSTAMP property otherwise the DTSTAMP property is setting to the message sending time by default.
     * 
    */
    public final boolean getKeepOriginalDateTimeStamp() {
        return keepOriginalDateTimeStamp;
    }
    
    /**
     *   Indicates in case of saving MapiMessage, the value MD_START_DATE is used as the value of the ICS DTSTAMP property otherwise the DTSTAMP property is setting to the message sending time by default.
     * 
    */
    public final void setKeepOriginalDateTimeStamp(boolean value) {
        keepOriginalDateTimeStamp = value;
    }
    
    /**
     *  Gets the ID of product for ICS PRODID header property.
     * 
    */
    public final String getProductIdentifier() {
        return productIdentifier;
    }
    
    /**
     *  Sets the ID of product for ICS PRODID header property.
     * 
    */
    public final void setProductIdentifier(String value) {
        productIdentifier = value;
    }
}
