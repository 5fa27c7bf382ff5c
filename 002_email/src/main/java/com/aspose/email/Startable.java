package com.aspose.email;

/**
 Is told when an RTF writer starts writing its output.
*/
interface Startable
{
    /**
     Called before the first bytes are written.
    */
    void start();
}
