/*
 * Keeps two first-in first-out queues of AsyncCommand objects, one for sending and one for
 * receiving, each guarded by its own lock and drained by a background AsyncOperation that
 * subclasses drive through processSend and processReceive. Queuing a command adds it to its queue
 * and then starts the matching worker; if that worker already reports status 3, its
 * ManualResetEvent is set instead. completeRequest and the fail and abort methods take commands
 * out of the queues, give them an error, timed-out or canceled state, and call complete on them.
 * dispose sets the disposed flag, wakes and closes both events, then aborts and stops both workers
 * on a thread-pool thread.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WaitCallback;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ThreadAbortException;

abstract class AsyncCommandDispatcher implements IDisposable
{
    /**
     * Guards only the disposed flag, so a disposed check never waits on the queue or worker locks.
     */
    private final Object stateLock = new Object();

    protected volatile boolean disposed = false;

    /**
     * Lock for sendQueue; every add, remove, clear or copy of that list in this class happens
     * inside it.
     */
    protected final Object sendLock = new Object();

    /**
     * Commands are added at the end and taken from index 0, so each queue hands them out in
     * arrival order.
     */
    protected volatile List<AsyncCommand> sendQueue = new List<AsyncCommand>();
    protected volatile List<AsyncCommand> receiveQueue = new List<AsyncCommand>();

    /**
     * Lock for receiveQueue, used the same way as sendLock.
     */
    protected final Object receiveLock = new Object();

    /**
     * Current send loop; it is replaced in startSendWorker and set to null by stopSendWorker or
     * clearSendWorker, each time under sendWorkerLock.
     */
    private volatile AsyncOperation sendWorker;
    /**
     * Cancellation source of the current send worker; abortWith cancels it, and stopSendWorker
     * takes it and sets the field to null.
     */
    protected volatile CancellationTokenSource sendCancellation;
    private final Object sendWorkerLock = new Object();

    private volatile AsyncOperation receiveWorker;
    protected volatile CancellationTokenSource receiveCancellation;
    private final Object receiveWorkerLock = new Object();

    private final ClientSession connection;

    /**
     * Wake-up signals for the workers: they are set when a command is queued while the worker
     * reports status 3, and during stop and dispose.
     */
    protected final ManualResetEvent receiveEvent = new ManualResetEvent(false);
    protected final ManualResetEvent sendEvent = new ManualResetEvent(false);

    protected AsyncCommandDispatcher(ClientSession connection)
    {
        this.connection = connection;
    }

    public ClientSession getConnection()
    {
        return this.connection;
    }

    /**
     * A null command is silently ignored here, while enqueueSend throws for null. The worker is
     * started after receiveLock is released, so startReceiveWorker only takes receiveWorkerLock.
     */
    protected void enqueueReceive(AsyncCommand command)
    {
        if (this.isDisposed())
        {
            throw new AsposeException("Object has been disposed.");
        }

        if (command == null)
        {
            return;
        }

        synchronized (this.receiveLock)
        {
            this.receiveQueue.addItem(command);
        }

        this.startReceiveWorker();
    }

    /**
     * Returns null when the queue is empty; the size check and the removal share the lock, so two
     * callers cannot take the same command.
     */
    protected final AsyncCommand dequeueReceive()
    {
        synchronized (this.receiveLock)
        {
            if (this.receiveQueue.size() > 0)
            {
                AsyncCommand command = this.receiveQueue.get_Item(0);
                this.receiveQueue.removeAt(0);
                return command;
            }
        }

        return null;
    }

    /**
     * Same as dequeueReceive, for sendQueue under sendLock.
     */
    protected final AsyncCommand dequeueSend()
    {
        synchronized (this.sendLock)
        {
            if (this.sendQueue.size() > 0)
            {
                AsyncCommand command = this.sendQueue.get_Item(0);
                this.sendQueue.removeAt(0);
                return command;
            }
        }

        return null;
    }

    /**
     * Checks run in order: disposed dispatcher, null command, then closed connection. Each of them
     * throws before anything is queued.
     */
    public final void enqueueSend(AsyncCommand command)
    {
        if (this.isDisposed())
        {
            throw new AsposeException("Object has been disposed.");
        }

        if (command == null)
        {
            throw new AsposeException("Parameter can not be null");
        }

        if (this.connection.isDisposed())
        {
            throw new AsposeException("The connection was closed.");
        }

        synchronized (this.sendLock)
        {
            this.sendQueue.addItem(command);
        }

        this.startSendWorker();
    }

    /**
     * A command is passed to the connection when the connection has disposeOnError set, then
     * removed from whichever queue still holds it, then given a final state. complete is called
     * for every non-null command, even one that was already completed.
     */
    public final void completeRequest(AsyncCommand command, RuntimeException error)
    {
        if (command == null)
        {
            return;
        }

        if (command.getRequest() != null && this.connection != null && this.connection.isDisposeOnError())
        {
            this.connection.dispatchRequest(command.getRequest(), error);
        }

        synchronized (this.sendLock)
        {
            // -1 means the command is no longer queued, for example after dequeueSend has taken
            // it.
            int v = this.sendQueue.indexOf(command);
            if (v != -1)
            {
                this.sendQueue.removeAt(v);
            }
        }

        synchronized (this.receiveLock)
        {
            int v = this.receiveQueue.indexOf(command);
            if (v != -1)
            {
                this.receiveQueue.removeAt(v);
            }
        }

        // The state is set only once: a command that already has error info, or is completed or
        // canceled, keeps what it has.
        if (command.getErrorInfo() == null && !command.isCompleted() && !command.isCanceled())
        {
            if (error != null)
            {
                Throwable ex = error;
                while (ex.getCause() != null)
                {
                    ex = ex.getCause();
                }

                // The error is stored for any exception type, and the checks below only add a
                // flag. A TimeoutException adds timedOut. An OperationCanceledException,
                // ThreadAbortException or InterruptedException adds canceled. Any other type
                // leaves the error alone.
                command.setError(error);

                if (TypeConverter.isInstance(error, TimeoutException.class))
                {
                    command.setTimedOut(true);
                }
                else if (TypeConverter.isInstance(error, OperationCanceledException.class))
                {
                    command.setCanceled(true);
                }
                else if (TypeConverter.isInstance(error, ThreadAbortException.class))
                {
                    command.setCanceled(true);
                }
                else if (TypeConverter.isInstance(error, InterruptedException.class))
                {
                    command.setCanceled(true);
                }
            }
            else
            {
                // With no error, the command is marked canceled.
                command.setCanceled(true);
            }
        }

        command.complete();
    }

    protected final void abortAll()
    {
        this.abortWith((RuntimeException) null);
    }

    /**
     * Cancels both worker tokens before emptying both queues. With a null error, each pending
     * command is marked canceled; otherwise each one gets the error.
     */
    protected final void abortWith(RuntimeException error)
    {
        if (this.sendCancellation != null)
        {
            this.sendCancellation.cancel();
        }
        if (this.receiveCancellation != null)
        {
            this.receiveCancellation.cancel();
        }
        this.failPendingSends(error);
        this.failPendingReceives(error);
    }

    protected final void failPendingSends(RuntimeException error)
    {
        AsyncCommand[] messages;

        synchronized (this.sendLock)
        {
            // The queue is copied and cleared under the lock, and the commands are completed
            // outside it, so complete runs without sendLock held.
            messages = this.sendQueue.toArray(new AsyncCommand[0]);
            this.sendQueue.clear();
        }

        if (messages != null)
        {
            for (AsyncCommand msg : messages)
            {
                if (error != null)
                {
                    msg.setError(error);
                }
                else
                {
                    msg.setCanceled(true);
                }
                msg.complete();
            }
        }
    }

    /**
     * Same as failPendingSends, for receiveQueue under receiveLock.
     */
    protected final void failPendingReceives(RuntimeException error)
    {
        AsyncCommand[] messages;

        synchronized (this.receiveLock)
        {
            messages = this.receiveQueue.toArray(new AsyncCommand[0]);
            this.receiveQueue.clear();
        }

        if (messages != null)
        {
            for (AsyncCommand msg : messages)
            {
                if (error != null)
                {
                    msg.setError(error);
                }
                else
                {
                    msg.setCanceled(true);
                }
                msg.complete();
            }
        }
    }

    public final boolean isDisposed()
    {
        synchronized (this.stateLock)
        {
            return this.disposed;
        }
    }

    public final void setDisposed(boolean value)
    {
        synchronized (this.stateLock)
        {
            this.disposed = value;
        }
    }

    @Override
    public void dispose()
    {
        // Only the first call does the work; later calls return at once.
        if (this.isDisposed())
        {
            return;
        }

        this.setDisposed(true);

        // Both events are set before they are closed, so anything waiting on them is released
        // first.
        this.sendEvent.set();
        this.receiveEvent.set();

        this.receiveEvent.close();
        this.sendEvent.close();

        // Aborting and stopping run on a pool thread, so dispose returns without waiting for
        // worker.finish. Each step has its own catch, so a failure in one does not skip the next.
        ThreadPool.queueWorkItem(new WaitCallback() {
            @Override
            public void run(Object state)
            {
                try
                {
                    abortAll();
                }
                catch (Throwable th)
                {
                    //eat it
                }

                try
                {
                    stopSendWorker();
                }
                catch (Throwable th)
                {
                    //eat it
                }

                try
                {
                    stopReceiveWorker();
                }
                catch (Throwable th)
                {
                    //eat it
                }
            }

        });
    }

    /**
     * When the current worker reports status 3, only sendEvent is set and no new worker is made.
     * Otherwise a new cancellation source is created, plus an AsyncOperation whose callback calls
     * processSend with the boxed token.
     */
    protected final void startSendWorker()
    {
        synchronized (this.sendWorkerLock)
        {
            if (this.sendWorker != null && this.sendWorker.getStatus() == 3)
            {
                this.sendEvent.set();
                return;
            }

            this.sendCancellation = new CancellationTokenSource();
            this.sendWorker = new AsyncOperation(new Callback<Object>()
            {
                @Override
                public void handle(Object obj)
                {
                    processSend(obj);
                }
            }, TypeConverter.box(this.sendCancellation.getToken()), this.sendCancellation.getToken(), 2);

            this.sendWorker.begin();
        }
    }

    /**
     * Detaches the worker and its source under the lock, then cancels and waits outside it, so
     * startSendWorker is not blocked during finish. Events are set only while not disposed,
     * because dispose closes them before it calls this method.
     */
    protected final void stopSendWorker()
    {
        AsyncOperation worker;
        CancellationTokenSource ct;

        synchronized (this.sendWorkerLock)
        {
            worker = this.sendWorker;
            ct = this.sendCancellation;

            this.sendWorker = null;
            this.sendCancellation = null;
        }

        if (worker != null)
        {
            if (!this.isDisposed())
            {
                this.sendEvent.set();
                this.receiveEvent.set();
            }

            try
            {
                // finish is called only when the token can be canceled. Any exception from cancel
                // or finish, including a missing source, is swallowed, so this method does not
                // throw.
                if (ct.getToken().canBeCanceled())
                {
                    ct.cancel();
                    try
                    {
                        worker.finish();
                    }
                    catch (Throwable th)
                    {
                        //eat it
                    }

                }
            }
            catch (Throwable thx)
            {
                //eat it
            }
        }
    }

    /**
     * Forgets the worker without cancelling it, so the next startSendWorker creates a new one.
     */
    protected final void clearSendWorker()
    {
        synchronized (this.sendWorkerLock)
        {
            this.sendWorker = null;
        }
    }

    /**
     * Body of the send worker, called with the boxed send cancellation token as its argument.
     */
    protected abstract void processSend(Object token);

    /**
     * Same start rule as startSendWorker, for the receive side; here the token is passed unboxed
     * as the callback state.
     */
    protected final void startReceiveWorker()
    {
        synchronized (this.receiveWorkerLock)
        {
            if (this.receiveWorker != null && this.receiveWorker.getStatus() == 3)
            {
                this.receiveEvent.set();
                return;
            }

            this.receiveCancellation = new CancellationTokenSource();
            this.receiveWorker = new AsyncOperation(new Callback<Object>()
            {
                @Override
                public void handle(Object obj)
                {
                    processReceive(obj);
                }
            }, this.receiveCancellation.getToken(), this.receiveCancellation.getToken(), 2);
            this.receiveWorker.begin();
        }
    }

    /**
     * Mirror of stopSendWorker for the receive worker and its cancellation source.
     */
    protected final void stopReceiveWorker()
    {
        AsyncOperation worker;
        CancellationTokenSource ct;

        synchronized (this.receiveWorkerLock)
        {
            worker = this.receiveWorker;
            ct = this.receiveCancellation;

            this.receiveWorker = null;
            this.receiveCancellation = null;
        }

        if (worker != null)
        {
            if (!this.isDisposed())
            {
                this.receiveEvent.set();
                this.sendEvent.set();
            }

            try
            {
                if (ct.getToken().canBeCanceled())
                {
                    ct.cancel();
                    try
                    {
                        worker.finish();
                    }
                    catch (Throwable ex)
                    {
                        //eat it
                    }
                }
            }
            catch (Throwable th)
            {
                //eat it
            }
        }
    }

    /**
     * Forgets the receive worker without cancelling it, so the next startReceiveWorker creates a
     * new one.
     */
    protected final void clearReceiveWorker()
    {
        synchronized (this.receiveWorkerLock)
        {
            this.receiveWorker = null;
        }
    }

    /**
     * Body of the receive worker, called with the receive cancellation token as its argument.
     */
    protected abstract void processReceive(Object token);
}
