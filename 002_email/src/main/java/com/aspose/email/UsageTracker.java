/*
 * Keeps usage totals in one shared instance and decides when to start a background license
 * refresh. addUnits and addCount add to their totals under separate locks. When asked to, they
 * then compare the time since the last flush with the minimum and maximum intervals. A flush
 * starts a FlushThread that calls refreshLicense and records lastFlushTime. drainUnits and
 * drainCount return the totals and reset them to zero.
 */
package com.aspose.email;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

class UsageTracker {

	private UsageTracker() {
	}

	private static UsageTracker instance = new UsageTracker();

	public static UsageTracker getInstance() {
		return instance;
	}

	/**
	 * Runs the refresh off the caller's thread, and skips it when LicenseValidator2 returns no
	 * instance.
	 */
	private class FlushThread extends Thread {
		@Override
		public void run() {
			LicenseValidator2 inst = LicenseValidator2.getInstance();
			if (inst != null) {
				inst.refreshLicense();
			}
		}
	}

	private double pendingUnits = 0;
	private long pendingCount = 0;
	private Lock countLock = new ReentrantLock();
	private Lock unitsLock = new ReentrantLock();
	private long lastFlushTime = 0;
	private Lock timeLock = new ReentrantLock();

	private long getLastFlushTime() {
		timeLock.lock();
		long result = 0;

		try {
			result = lastFlushTime;
		} finally {
			timeLock.unlock();
		}

		return result;
	}

	private void setLastFlushTime(long time) {
		timeLock.lock();
		try {
			lastFlushTime = time;
		} finally {
			timeLock.unlock();
		}
	}

	/**
	 * After more than 12 hours (43,200,000 ms) any checked call flushes. After more than 5
	 * seconds, a call flushes only if its total exceeds 100 units or 30 counts.
	 */
	private final  double unitsThreshold = 100;
	private final  long countThreshold = 30;
	private final  long minInterval = 1000 * 5;
	private final  long maxInterval = 1000 * 60 * 60 * 12;

	void addUnits(double units, boolean checkFlush) {
		// With license status 0 the units are not recorded at all.
		if(LicenseValidator2.getLicenseStatus() == 0)
			return;

		double result = 0;

		unitsLock.lock();
		try {
			pendingUnits += units;
			result = pendingUnits;
		} finally {
			unitsLock.unlock();
		}

		if (checkFlush) {

			boolean doFlush = false;
			// lastFlushTime starts at 0, so the first checked call sees a gap far above
			// maxInterval and flushes at once. Example: 6 seconds after a flush with 120 pending
			// units, both conditions of the second branch hold and a flush starts.
			long timeDiff = System.currentTimeMillis() - getLastFlushTime();
			if (timeDiff > maxInterval)
				doFlush = true;
			else if (timeDiff > minInterval && result > unitsThreshold)
				doFlush = true;

			if (doFlush) {
				FlushThread thr = new FlushThread();
				thr.start();
				// The pending totals are not reset here; only the drain methods reset them.
				setLastFlushTime(System.currentTimeMillis());
			}
		}
	}

	void addCount(long count) {
		addCount(count, true);
	}

	void addCount(long count, boolean checkFlush) {

		if(LicenseValidator2.getLicenseStatus() == 0)
			return;

		long newCount = 0;

		countLock.lock();
		try {
			pendingCount += count;
			newCount = pendingCount;
		} finally {
			countLock.unlock();
		}

		if (checkFlush) {

			boolean doFlush = false;
			long timeDiff = System.currentTimeMillis() - getLastFlushTime();

			if (timeDiff > maxInterval) {
				doFlush = true;
			} else if (timeDiff > minInterval && newCount > countThreshold) {
				doFlush = true;
			}

			if (doFlush) {

				FlushThread thr = new FlushThread();
				thr.start();
				setLastFlushTime(System.currentTimeMillis());
			}
		}

	}

	/**
	 * Reads and zeroes the total inside one lock, so no concurrent addition is lost between the
	 * read and the reset.
	 */
	double drainUnits() {
		double units = 0;

		unitsLock.lock();
		try {
			units = pendingUnits;
			pendingUnits = 0;
		} finally {
			unitsLock.unlock();
		}

		return units;
	}

	long drainCount() {
		long count = 0;

		countLock.lock();
		try {
			count = pendingCount;
			pendingCount = 0;
		} finally {
			countLock.unlock();
		}
		return count;

	}

	long pendingSince = -1;
	int pendingState = 0;
	Lock sendLock = new ReentrantLock();
	long lastSent = -1;
	Lock flushLock = new ReentrantLock();
}
