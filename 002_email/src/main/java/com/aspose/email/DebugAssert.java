package com.aspose.email;

import com.aspose.email.internal.diagnostics.DebugHelper;

class DebugAssert {
	static boolean enabled = false;

	public static void assertTrue(boolean condition) {
		if (enabled) {
			DebugHelper.assertCondition(condition);
		}
	}

	public static void assertTrue(boolean condition, String message) {
		if (enabled) {
			DebugHelper.assertCondition(condition, message);
		}
	}

	public static void assertTrue(boolean condition, String message,
			String additionalMessage) {
		if (enabled) {
			DebugHelper.assertCondition(condition, message, additionalMessage);
		}
	}
}
