package com.aspose.email;

/**
 *  Represents an additional settings for saving MapiCalendar/MapiMessage as MSG format. 
 * 
*/
public class MapiCalendarMsgSaveOptions extends MapiCalendarSaveOptions {
    
    /**
     *  Initializes a new instance of the MapiCalendarMsgSaveOptions class. 
     * 
    */
    public MapiCalendarMsgSaveOptions() {
        super(1);
    }
}
