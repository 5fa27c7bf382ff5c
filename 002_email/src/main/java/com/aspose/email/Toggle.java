package com.aspose.email;

/**
 A property whose value can be switched on or off.
*/
interface Toggle
{
    /**
     Gets a value indicating whether the property is switched on.
    */
    boolean isEnabled();

    /**
     Switches the property on or off.
    */
    void setEnabled(boolean value);
}
