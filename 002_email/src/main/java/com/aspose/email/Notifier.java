package com.aspose.email;

/**
 Receives notices from a writer or converter (for example, the encoding it has chosen).
*/
interface Notifier
{
    /**
     Receives a notice.
     @param notifyLevel The kind of the notice.
     @param state The data of the notice.
    */
    void notify(int notifyLevel, Object state);
}
