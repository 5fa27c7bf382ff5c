/*
 * Forwards assertions to DiagnosticLogger only while the static enabled flag is true, so with the
 * default false every call does nothing. The three-argument form joins its two messages with a
 * newline.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.DiagnosticLogger;

class DebugAssert {
	static boolean enabled = false;

	public static void assertTrue(boolean condition) {
		if (enabled) {
			DiagnosticLogger.assertCondition(condition);
		}
	}

	public static void assertTrue(boolean condition, String message) {
		if (enabled) {
			DiagnosticLogger.assertCondition(condition, message);
		}
	}

	public static void assertTrue(boolean condition, String message,
			String additionalMessage) {
		if (enabled) {
			DiagnosticLogger.assertCondition(condition, message + "\n" + additionalMessage);
		}
	}
}
