/*
 * Integer constants for the kinds of progress event. The static block registers them with the
 * library's Enum registry, pairing each value with a decoded name. The private constructor keeps
 * the class from being instantiated.
 */
package com.aspose.email;

//--- Progress event type for some progress events
public final class ProgressEventType extends com.aspose.email.system.Enum {
    public static final int MimeStructureCreated = 0;
    /**
     * Event on MIME part saving
     */
    public static final int MimePartSaved = 1;
    public static final int SavedToStream = 2;

    static {
        // This runs once, when the class loads, so the names are available before any lookup.
        com.aspose.email.system.Enum.register(
                new com.aspose.email.system.Enum.SimpleEnum(ProgressEventType.class, Integer.class) {
                    {
                        addConstant(StringDecoder.decode(new byte[]{}), MimeStructureCreated);
                        addConstant(StringDecoder.decode(new byte[]{}), MimePartSaved);
                        addConstant(StringDecoder.decode(new byte[]{}), SavedToStream);
                    }
                });
    }

    private ProgressEventType() {
    }
}
