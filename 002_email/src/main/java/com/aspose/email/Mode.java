package com.aspose.email;

/**
 An output that can be switched into a mode and back out of it.
*/
interface Mode
{
    /**
     Gets a value indicating whether the mode is on.
    */
    boolean isActive();

    /**
     Switches the mode on.
    */
    void enter();

    /**
     Switches the mode off.
    */
    void exit();
}
