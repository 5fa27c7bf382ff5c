/*
 * Runs a cipher job on a worker thread and waits a bounded time for it to finish. The job's source
 * comes from the options, or an empty string when the options or their source are null. The wait
 * uses the options' timeout when it is positive and 3000 otherwise. The thread is aborted
 * afterwards in either case, with any error ignored. The job goes into the result only when the
 * join finished in time; otherwise the result is flagged as timed out and carries no job.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.CipherJob;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.ag.WorkItem;
import com.aspose.email.internal.ag.WorkerThread;

class TimedConversion {

	private static int DEFAULT_TIMEOUT = 3000;

	/**
	 * Converts with timeout.
	 * 
	 * @param mhtCipher
	 *            The MHT cipher.
	 * @param conversionOptions
	 *            The conversion options.
	 * @return The conversion result.
	 */
	public static ConversionResult convertWithTimeout(StringCipher mhtCipher,
			ConversionOptions conversionOptions) {
		final ConversionResult conversionResult = new ConversionResult();
		final int conversionTimeout = (conversionOptions != null && conversionOptions.getTimeout() > 0) ? conversionOptions
				.getTimeout() : DEFAULT_TIMEOUT;
		// A one-element array lets the anonymous WorkItem hand the job back, because captured
		// locals must be final.
		final CipherJob[] conversionResultCipher = new CipherJob[] { null };
		final WorkerThread task = new WorkerThread(new WorkItem() {
			@Override
			public void invoke() {
				String source = "";
				if (conversionOptions != null
						&& conversionOptions.getSource() != null)
					source = conversionOptions.getSource();
				conversionResultCipher[0] = mhtCipher.createJob(source);
				conversionResultCipher[0].execute();
			}
		});
		task.start();
		new MhtSaveOptions();

		if (!task.join(conversionTimeout)) {
			conversionResult.setTimedOut(true);
		}
		try {
			task.abort();
		} catch (Throwable ignore) {
		}

		if (!conversionResult.isTimedOut()) {
			conversionResult.setResult(conversionResultCipher[0]);
		}

		return conversionResult;
	}
}
