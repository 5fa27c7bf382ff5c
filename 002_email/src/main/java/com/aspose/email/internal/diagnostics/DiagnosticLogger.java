package com.aspose.email.internal.diagnostics;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Debug output and checks (the .NET System.Diagnostics.Debug and Trace). Messages go to the
 * java.util.logging logger "com.aspose.email" at level FINE; errors at WARNING. A failed assertion throws
 * an AssertionError when Java assertions are on for this class and is logged otherwise.
 */
public final class DiagnosticLogger
{
	private static final Logger LOG = Logger.getLogger("com.aspose.email");
	private static final boolean ASSERTIONS = DiagnosticLogger.class.desiredAssertionStatus();

	private DiagnosticLogger()
	{
	}

	public static void write(Object value)
	{
		if (LOG.isLoggable(Level.FINE))
		{
			LOG.fine(String.valueOf(value));
		}
	}

	public static void writeLine(Object value)
	{
		write(value);
	}

	public static void log(String message)
	{
		write(message);
	}

	public static void report(String message)
	{
		write(message);
	}

	public static void logError(String message)
	{
		LOG.warning(message);
	}

	public static void assertTrue(boolean condition)
	{
		assertTrue(condition, "Assertion failed.");
	}

	public static void assertTrue(boolean condition, String message)
	{
		if (!condition)
		{
			if (ASSERTIONS)
			{
				throw new AssertionError(message);
			}
			LOG.warning(message);
		}
	}

	public static void assertCondition(boolean condition)
	{
		assertTrue(condition);
	}

	public static void assertCondition(boolean condition, String message)
	{
		assertTrue(condition, message);
	}
}
