/*
 * Keeps one shared registry that maps string keys to converter instances and hands out converters
 * for a key. getProviderFor handles null and two prefix/suffix patterns itself, then tries exact
 * and comparer-based lookup through findProvider, and falls back to a lazily created
 * PlainValueConverter.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

final class ProviderRegistry {
    /**
     * Private, so the only instance is the one held by the static field; each addItem call
     * registers its own converter object.
     */
    private ProviderRegistry() {
        // keys hidden: kinds guessed from the converters' own checks, in MapiItemType order; the first (two keys) by elimination
        this.providers.addItem(StringDecoder.decode(new byte[]{}), new MapiMessageLoader2());
        this.providers.addItem(StringDecoder.decode(new byte[]{}), new MapiMessageLoader2());
        this.providers.addItem(StringDecoder.decode(new byte[]{}), new MapiContactMessageConverter());
        this.providers.addItem(StringDecoder.decode(new byte[]{}), new CalendarMessageConverter());
        this.providers.addItem(StringDecoder.decode(new byte[]{}), new MapiHeaderConverter());
        this.providers.addItem(StringDecoder.decode(new byte[]{}), new TaskMessageConverter());
        this.providers.addItem(StringDecoder.decode(new byte[]{}), new TaskMessageConverter());
    }

    public static ProviderRegistry getInstance() {
        return instance;
    }

    public final MapiConverter getProvider() {
        // The default converter is created on first use and kept; callers get its
        // createConverter() result, not the cached object.
        if (this.provider == null) {
            this.provider = new PlainValueConverter();
        }
        return this.provider.createConverter();
    }

    private static final ProviderRegistry instance = new ProviderRegistry();
    private final Dictionary<String, MapiConverter> providers = new Dictionary<>();
    private MapiConverter provider;

    final MapiConverter getProviderFor(String str) {
        MapiConverter findProvider;
        if (str == null) {
            return getProvider();
        }
        // These two key patterns bypass the registry and get a freshly constructed converter
        // without a createConverter call.
        if (StringHelper.startsWith(str, StringDecoder.decode(new byte[]{})) && StringHelper.endsWith(str, StringDecoder.decode(new byte[]{}))) {
            return new MapiMessageLoader();
        }
        if (StringHelper.startsWith(str, StringDecoder.decode(new byte[]{})) && StringHelper.endsWith(str, StringDecoder.decode(new byte[]{}))) {
            return new AttachmentMessageConverter();
        }
        MapiConverter findProvider2 = findProvider(str);
        if (findProvider2 == null) {
            findProvider = getProvider();
        } else {
            findProvider = findProvider2;
        }
        return findProvider.createConverter();
    }

    private MapiConverter findProvider(String str) {
        // Exact lookup first, so the scan below runs only on a miss; in the scan, the first key in
        // enumeration order that compares equal wins.
        if (this.providers.containsKey(str)) {
            return this.providers.get_Item(str);
        }
        // compare against every registered key with comparison mode 5
        for (String str2 : this.providers.getKeys()) {
            if (StringHelper.areEqual(str, str2, (short) 5)) {
                return this.providers.get_Item(str2);
            }
        }
        if (StringHelper.areEqual(str, StringDecoder.decode(new byte[]{}), (short) 5)) {
            if (StringMatchUtils.contains(str, StringDecoder.decode(new byte[]{}))) {
                return new TaskMessageConverter();
            }
            return new TaskMessageConverter();
        }
        // Null makes getProviderFor fall back to the default converter.
        return null;
    }
}
