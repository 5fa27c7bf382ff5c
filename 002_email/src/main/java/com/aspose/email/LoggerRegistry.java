/*
 * A dictionary of Logger objects keyed by name, with containsName as a direct alias for
 * containsKey.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

final class LoggerRegistry extends Dictionary<String, Logger> {
    public LoggerRegistry() {
    }

    public final boolean containsName(String key) {
        return super.containsKey(key);
    }
}
