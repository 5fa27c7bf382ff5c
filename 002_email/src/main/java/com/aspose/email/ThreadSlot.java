/*
 * Gives each thread a small sequential id and offers a timed wait on a shared event.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;

import java.util.concurrent.atomic.AtomicInteger;

class ThreadSlot
{
	private static final ManualResetEvent resetEvent = new ManualResetEvent(false);
	private static final AtomicInteger counter = new AtomicInteger(0);
	// each thread gets its own sequential id on first access
	private static final ThreadLocal<Integer> threadId = new ThreadLocal()
	{
		protected Integer nextId() {return counter.getAndIncrement();}

		@Override
		protected Object initialValue() {return nextId();}
	};

	public static int currentThreadId()
	{
		return threadId.get();
	}

	public static void waitForSignal(int milliseconds)
	{
		// The event starts unsignalled and this class never sets it, so the call returns after the
		// timeout.
		resetEvent.waitOne(milliseconds);
	}
}
