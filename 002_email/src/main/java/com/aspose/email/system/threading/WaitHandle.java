/*
 * A boolean signal guarded by one lock and condition. set raises it and wakes waiters, reset
 * lowers it, and waitOne blocks until it is raised or a timeout passes. With autoReset, each wait
 * that succeeds lowers the signal again, so one set lets one waiter through; otherwise every
 * waiter passes until reset.
 */
package com.aspose.email.system.threading;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import com.aspose.email.system.IDisposable;

/**
 * A signal that threads wait on until it is set.
 */
public class WaitHandle implements IDisposable {

	private final ReentrantLock lock = new ReentrantLock();
	private final Condition signalled = lock.newCondition();
	private final boolean autoReset;
	private boolean state;
	/**
	 * Only recorded for isClosed; set, reset and waitOne ignore it.
	 */
	private boolean closed;

	public WaitHandle() {
		this(false, false);
	}

	public WaitHandle(boolean initialState, boolean autoReset) {
		this.state = initialState;
		this.autoReset = autoReset;
	}

	public boolean set() {
		lock.lock();
		try {
			state = true;
			if (autoReset) {
				// With autoReset one waiter is woken, since the first to pass clears the state
				// anyway.
				signalled.signal();
			} else {
				signalled.signalAll();
			}
			return true;
		} finally {
			lock.unlock();
		}
	}

	public boolean reset() {
		lock.lock();
		try {
			state = false;
			return true;
		} finally {
			lock.unlock();
		}
	}

	public boolean waitOne() {
		return waitOne(-1);
	}

	/**
	 * Waits until the handle is set or the time (ms, negative: no limit) has passed; true if it was set.
	 */
	public boolean waitOne(long millisecondsTimeout) {
		lock.lock();
		try {
			// A negative timeout selects the unbounded wait below, whatever this conversion gives.
			long nanos = TimeUnit.MILLISECONDS.toNanos(millisecondsTimeout);
			// The loop rechecks the state after each wakeup, covering spurious wakeups and an
			// autoReset handle cleared by another waiter first.
			while (!state) {
				if (millisecondsTimeout < 0) {
					signalled.await();
				} else {
					// A zero timeout on an unset handle returns false at once. awaitNanos returns
					// the time left, so the total wait never exceeds the limit.
					if (nanos <= 0) {
						return false;
					}
					nanos = signalled.awaitNanos(nanos);
				}
			}
			if (autoReset) {
				state = false;
			}
			return true;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return false;
		} finally {
			lock.unlock();
		}
	}

	public void close() {
		dispose();
	}

	public void dispose() {
		closed = true;
	}

	public boolean isClosed() {
		return closed;
	}
}
