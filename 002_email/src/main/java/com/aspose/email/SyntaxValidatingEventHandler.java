package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

/**
 Handles the event raised before the syntax of an email address is validated.
*/
public abstract class SyntaxValidatingEventHandler extends MulticastDelegate
{
    public abstract void invoke(Object sender, SyntaxValidatingEventArgs e);
}
