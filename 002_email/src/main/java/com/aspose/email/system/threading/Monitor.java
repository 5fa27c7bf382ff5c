/*
 * Gives each object its own reentrant lock, made on first use and kept in a shared weak map, so
 * enter and exit can lock an object across separate calls. Each enter or successful tryEnter must
 * be matched by one exit from the same thread.
 */
package com.aspose.email.system.threading;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Locks on an object across calls: {@link #enter} and {@link #exit} in pairs.
 */
public final class Monitor {

	/**
	 * WeakHashMap matches keys by equals and hashCode, so equal objects share one lock. An entry
	 * goes away once its key is no longer reachable.
	 */
	private static final Map<Object, ReentrantLock> LOCKS = new WeakHashMap<Object, ReentrantLock>();

	private Monitor() {
	}

	private static ReentrantLock lockOf(Object obj) {
		// The map is not thread-safe, and get-then-put must be atomic so two threads never make
		// different locks for the same object.
		synchronized (LOCKS) {
			ReentrantLock lock = LOCKS.get(obj);
			if (lock == null) {
				lock = new ReentrantLock();
				LOCKS.put(obj, lock);
			}
			return lock;
		}
	}

	public static void enter(Object obj) {
		lockOf(obj).lock();
	}

	public static boolean tryEnter(Object obj) {
		return lockOf(obj).tryLock();
	}

	public static boolean tryEnter(Object obj, int millisecondsTimeout) {
		try {
			return lockOf(obj).tryLock(millisecondsTimeout, java.util.concurrent.TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return false;
		}
	}

	/**
	 * ReentrantLock.unlock throws IllegalMonitorStateException if the calling thread does not hold
	 * the lock.
	 */
	public static void exit(Object obj) {
		lockOf(obj).unlock();
	}
}
