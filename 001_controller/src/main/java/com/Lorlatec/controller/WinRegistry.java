package com.Lorlatec.controller;

import java.lang.reflect.InvocationTargetException;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Writes string values under a registry root through java.util.prefs: HKEY_LOCAL_MACHINE is the
 * system root and HKEY_CURRENT_USER the user root. Key paths use "\" between their parts.
 */
public class WinRegistry {

    public static final int HKEY_CURRENT_USER = 0x80000001;
    public static final int HKEY_LOCAL_MACHINE = 0x80000002;

    /**
     * Writes value under valueName in key. An unknown hkey, or a name or value too long for the
     * store, throws IllegalArgumentException; a failure of the store is wrapped in an
     * InvocationTargetException.
     */
    public static void writeStringValue(int hkey, String key, String valueName, String value)
            throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        Preferences root;
        if (hkey == HKEY_LOCAL_MACHINE) {
            root = Preferences.systemRoot();
        } else if (hkey == HKEY_CURRENT_USER) {
            root = Preferences.userRoot();
        } else {
            throw new IllegalArgumentException("hkey=" + hkey);
        }
        Preferences node = root.node(key.replace('\\', '/'));
        node.put(valueName, value);
        try {
            node.flush();
        } catch (BackingStoreException ex) {
            throw new InvocationTargetException(ex, ex.getMessage());
        }
    }
}
