package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

/**
 * 
 * This class represents abstraction to enable implementation of any asynchronous command.
 * 
 */
public abstract class IAsyncCommand extends ICommand {
    /**
     * Command Result event.
     */
    final Event<EventHandler<AsyncCommandResultEventArgs>> AsyncCommandResult = new Event<EventHandler<AsyncCommandResultEventArgs>>() {
        {
            IAsyncCommand.this.asyncCommandResultDelegate = new uv(this);
        }
    };

    /**
     * 
     * Executes command asynchronously.
     * 
     */
    public abstract void executeAsync();

    /**
     * 
     * Allows to cancel the operation.
     * 
     */
    public abstract void cancel();

    EventHandler<AsyncCommandResultEventArgs> asyncCommandResultDelegate;
}
