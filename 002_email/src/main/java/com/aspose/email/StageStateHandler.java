/*
 * Delegate type whose invoke receives a StageState and an HtmlTextWriter.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class StageStateHandler extends MulticastDelegate {
    public abstract void invoke(StageState context, HtmlTextWriter writer);
}
