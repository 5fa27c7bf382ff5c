package com.aspose.email;

import com.aspose.email.internal.af.g;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Provides bulk send capabilities through multiple threads.
 * 
 * @deprecated This class is deprecated.
 */
@Deprecated
public class SmtpClientBulkSendAgent implements IDisposable {
    private ArrayList innerExceptions;
    private MailMessageCollection messagePool;
    private MailMessageCollection failedDeliveryMessages;
    private SmtpClient client;
    private int concurrentThreads;
    private boolean stopped;
    private AtomicInteger finishedThreads = new AtomicInteger(0);
    private AtomicInteger startedThreads = new AtomicInteger(0);
    private int deliveryInterval = 10;
    private AtomicInteger totalFailed = new AtomicInteger(0);
    private AtomicInteger totalSent = new AtomicInteger(0);
    private AtomicInteger queued = new AtomicInteger(0);
    private AtomicInteger totalProcessed = new AtomicInteger(0);
    private Object stateLock = new Object();

    /**
     * Initializes a new instance of SmtpClientBulkSendAgent class.
     * 
     * @param client The smtp client used for sending messages.
     */
    public SmtpClientBulkSendAgent(SmtpClient client) {
        this(client, 5);
    }

    /**
     * Initializes a new instance of SmtpClientBulkSendAgent class.
     * 
     * @param client The smtp client used for sending messages.
     * @param concurrent The amount of concurrent threads to use.
     */
    public SmtpClientBulkSendAgent(SmtpClient client, int concurrent) {
        this.messagePool = new MailMessageCollection();
        this.failedDeliveryMessages = new MailMessageCollection();
        this.client = client;
        this.concurrentThreads = concurrent;
        this.innerExceptions = new ArrayList();
        resetCounters();
    }

    /**
     * Gets a collection of messages that failed delivery.
     * 
     * @return Returns MailMessageCollection.
     */
    public MailMessageCollection getFailedDeliveryMessages() {
        return this.failedDeliveryMessages;
    }

    /**
     * Gets a collection of messages to send.
     * 
     * @return Returns MailMessageCollection.
     */
    public MailMessageCollection getMessagePool() {
        return this.messagePool;
    }

    /**
     * Gets a number of active sending threads.
     * 
     * @return Returns an int.
     */
    public int getActiveThreads() {
        return (this.concurrentThreads - this.finishedThreads.get());
    }

    /**
     * Gets a total number of sent messages.
     * 
     * @return Returns an int.
     */
    public int getTotalSent() {
        return this.totalSent.get();
    }

    /**
     * Gets a total number of messages that failed to send.
     * 
     * @return Returns an int.
     */
    public int getTotalFailed() {
        return this.totalFailed.get();
    }

    /**
     * Gets a total number of messages in queue.
     * 
     * @return Returns an int.
     */
    public int getTotalQueued() {
        return this.queued.get();
    }

    /**
     * Gets a total number of messages processed.
     * 
     * @return Returns an int.
     */
    public int getTotalProcessed() {
        return this.totalProcessed.get();
    }

    /**
     * Gets SmtpClient class used to perform send operations.
     * 
     * @return Returns SmtpClient.
     */
    public SmtpClient getClient() {
        return this.client;
    }

    /**
     * Gets an IList of underlying exceptions.
     * 
     * @return Returns List[Exception].
     */
    ArrayList getInnerExceptionList() {
        return this.innerExceptions;
    }

    /**
     * Gets an IList of underlying exceptions.
     * 
     * @return Returns List[Exception].
     */
    public List getInnerExceptions() {
        return ArrayList.toJava(this.getInnerExceptionList());
    }

    /**
     * Gets or sets the amount of delay between single message delivery.
     * 
     * @return Returns an int.
     */
    public int getDeliveryInterval() {
        return this.deliveryInterval;
    }

    public void setDeliveryInterval(int value) {
        this.deliveryInterval = value > 0 ? value : 10;
    }

    /**
     * Blocks current thread until all threads are idle, what means that no messages are being sent at the moment.
     */
    public void waitForIdle() {
        while (this.finishedThreads.get() < this.concurrentThreads) {
            g.b(10);
        }
    }

    /**
     * Adds a set of messages to the send pool.
     * 
     * @param messages The set of messages to send.
     */
    public void addMessages(MailMessageCollection messages) {
        if (messages == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        if (messages.size() <= 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }
        synchronized (this.messagePool.getSyncRoot()) {
            this.messagePool.a(messages);
        }
    }

    /**
     * Adds a single message to the send pool.
     * 
     * @param message The message to send.
     */
    public void addMessage(MailMessage message) {
        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        synchronized (this.messagePool.getSyncRoot()) {
            this.messagePool.addItem(message);
        }
    }

    /**
     * Starts sending messages through multiple threads.
     */
    public void start() {
        this.stopped = false;
        this.finishedThreads = new AtomicInteger(0);
        int threadCount = this.concurrentThreads;
        for (int i = 0; i < threadCount; i++) {
            com.aspose.email.internal.af.l.a(new com.aspose.email.internal.af.t() {
                @Override
                public void a(Object o) {
                    SmtpClientBulkSendAgent.this.doSendMailMessage(o);
                }
            });
            this.startedThreads.incrementAndGet();
        }
    }

    /**
     * Stops all threads and pauses sending.
     */
    public void stop() {
        synchronized (this.stateLock) {
            this.stopped = true;
        }
    }

    /**
     * Clears message queue and failed messages pool.
     */
    public void clearMessages() {
        synchronized (this.messagePool.getSyncRoot()) {
            this.messagePool.clear();
        }
        synchronized (this.failedDeliveryMessages.getSyncRoot()) {
            this.failedDeliveryMessages.clear();
        }
        resetCounters();
    }

    /**
     * Calls dispose(true).
     */
    @Override
    public void dispose() {
        this.dispose(true);
    }

    protected void doSendMailMessage(Object state) {
        try {
            SmtpClient workingClient = new SmtpClient(this.client.getHost(), this.client.getPort(),
                this.client.b_3, this.client.a);
            try {
                workingClient.setAuthenticationMethod(this.client.getAuthenticationMethod());
                workingClient.c().e(this.client.c().r());
                workingClient.setDeliveryMethod(this.client.getDeliveryMethod());
                while (!this.stopped) {
                    MailMessage mailMessage = null;
                    if (this.messagePool.size() > 0) {
                        synchronized (this.messagePool.getSyncRoot()) {
                            if (this.messagePool.size() > 0) {
                                mailMessage = this.messagePool.get_Item(0);
                                this.messagePool.removeAt(0);
                            }
                            if (this.messagePool.size() == 0) {
                                fireLastMessageSending();
                            }
                        }
                    }
                    if (mailMessage == null) {
                        break;
                    }
                    try {
                        this.queued.incrementAndGet();
                        fireMessageSending(mailMessage);
                        workingClient.send(mailMessage);
                        this.queued.decrementAndGet();
                        this.totalSent.incrementAndGet();
                        fireMessageSent(mailMessage);
                    } catch (SmtpException se) {
                        this.queued.decrementAndGet();
                        this.totalFailed.incrementAndGet();
                        synchronized (this.failedDeliveryMessages.getSyncRoot()) {
                            this.failedDeliveryMessages.addItem(mailMessage);
                            this.innerExceptions.addItem(se);
                        }
                    } catch (RuntimeException e) {
                        this.queued.decrementAndGet();
                        this.totalFailed.incrementAndGet();
                        synchronized (this.failedDeliveryMessages.getSyncRoot()) {
                            this.failedDeliveryMessages.addItem(mailMessage);
                            this.innerExceptions.addItem(e);
                        }
                    } finally {
                        this.totalProcessed.incrementAndGet();
                    }
                    g.b(this.deliveryInterval);
                }
            } finally {
                if (workingClient != null) {
                    workingClient.dispose();
                }
            }

        } catch (RuntimeException e) {
        } finally {
            this.finishedThreads.incrementAndGet();
        }
        synchronized (this.stateLock) {
            if (this.finishedThreads.get() >= this.startedThreads.get()) {
                fireBulkSendCompleted();
            }
        }
    }

    protected void dispose(boolean disposing) {
    }

    private EventHandler lastMessageSendingHandler;

    private void fireLastMessageSending() {
        if (this.lastMessageSendingHandler != null) {
            com.aspose.email.internal.af.l.a(new com.aspose.email.internal.af.t() {
                @Override
                public void a(Object o) {
                    SmtpClientBulkSendAgent.this.onLastMessageSending(o);
                }
            });
        }
    }

    private void onLastMessageSending(Object o) {
        if (this.lastMessageSendingHandler != null) {
            this.lastMessageSendingHandler.invoke(this, EventArgs.Empty);
        }
    }

    /**
     * Fires before last message in the queue is being sent.
     */
    public final Event<EventHandler> LastMessageSending = new Event<EventHandler>() {
        {
            lastMessageSendingHandler = new auh(this);
        }
    };

    private EventHandler bulkSendCompletedHandler;

    private void fireBulkSendCompleted() {
        if (this.bulkSendCompletedHandler != null) {
            com.aspose.email.internal.af.l.a(new com.aspose.email.internal.af.t() {
                @Override
                public void a(Object o) {
                    SmtpClientBulkSendAgent.this.onBulkSendCompleted(o);
                }
            });
        }
    }

    private void onBulkSendCompleted(Object o) {
        if (this.bulkSendCompletedHandler != null) {
            this.bulkSendCompletedHandler.invoke(this, EventArgs.Empty);
        }
    }

    /**
     * Fires when all of the threads finished processing messages.
     */
    public final Event<EventHandler> BulkSendCompleted = new Event<EventHandler>() {
        {
            bulkSendCompletedHandler = new aun(this);
        }
    };

    private EventHandler messageSentHandler;

    private void fireMessageSent(MailMessage mailMessage) {
        if (this.messageSentHandler != null) {
            com.aspose.email.internal.af.l.a(new com.aspose.email.internal.af.t() {
                @Override
                public void a(Object o) {
                    SmtpClientBulkSendAgent.this.onMessageSent(o);
                }
            }, mailMessage);
        }
    }

    private void onMessageSent(Object o) {
        if (this.messageSentHandler != null) {
            this.messageSentHandler
                .invoke(this,
                    new SmtpClientBulkSendEventArgs(
                        com.aspose.email.internal.eh.b.a(o, MailMessage.class)));
        }
    }

    /**
     * Fires after single message was sent.
     */
    public final Event<EventHandler> MessageSent = new Event<EventHandler>() {
        {
            messageSentHandler = new aul(this);
        }
    };

    private EventHandler messageSendingHandler;

    private void fireMessageSending(MailMessage mailMessage) {
        if (this.messageSendingHandler != null) {
            com.aspose.email.internal.af.l.a(new com.aspose.email.internal.af.t() {
                @Override
                public void a(Object o) {
                    SmtpClientBulkSendAgent.this.onMessageSending(o);
                }
            }, mailMessage);
        }
    }

    private void onMessageSending(Object o) {
        if (this.messageSendingHandler != null) {
            this.messageSendingHandler
                .invoke(this,
                    new SmtpClientBulkSendEventArgs(
                        com.aspose.email.internal.eh.b.a(o, MailMessage.class)));
        }
    }

    /**
     * Fires before the message is being sent.
     */
    public final Event<EventHandler> MessageSending = new Event<EventHandler>() {
        {
            messageSendingHandler = new auj(this);
        }
    };

    private void resetCounters() {
        synchronized (this.stateLock) {
            this.stopped = false;
            this.finishedThreads = new AtomicInteger(0);
            this.startedThreads = new AtomicInteger(0);
            this.totalFailed = new AtomicInteger(0);
            this.totalSent = new AtomicInteger(0);
            this.queued = new AtomicInteger(0);
            this.totalProcessed = new AtomicInteger(0);
        }
    }
}
