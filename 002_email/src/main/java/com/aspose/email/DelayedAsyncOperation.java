/*
 * An IMAP command that, after the base endExecute, calls ThreadSlot.waitForSignal with its delay
 * and then returns the result. It can run only while the client is not disposed. Initialising it
 * clears the client's suspended flag after the base setup.
 */
package com.aspose.email;

import com.aspose.email.system.IAsyncResult;

class DelayedAsyncOperation extends ImapCommand2 {

    private final int delayMillis;

    /**
     * The delay is in milliseconds. Zero or a negative value skips the wait.
     */
    public DelayedAsyncOperation(ImapSession session, int delay) {
        super(StringDecoder.decode(new byte[]{}), session);
        delayMillis = delay;
    }

    @Override
    public void initialize() {
        super.initialize();
        getClient().setSuspended(false);
    }

    @Override
    public boolean canExecute() {
        return !getClient().isDisposed();
    }

    @Override
    public Object endExecute(IAsyncResult ar) {
        super.endExecute(ar);
        // waits for the configured delay before handing back the result
        if (delayMillis > 0) {
            ThreadSlot.waitForSignal(delayMillis);
        }
        return getResult();
    }
}
