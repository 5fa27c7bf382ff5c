/*
 * Defines the possible outcomes of an IMAP command as int constants 0 to 4, registered with the
 * enum support under decoded names with Integer as the underlying type.
 */
package com.aspose.email;

/**
 Result of ImapCommand.
 */
public final class ImapCommandResult extends com.aspose.email.system.Enum { static { com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImapCommandResult.class, Integer.class) {{ addConstant(StringDecoder.decode(new byte[]{}), 0L); addConstant(StringDecoder.decode(new byte[]{}), 1L); addConstant(StringDecoder.decode(new byte[]{}), 2L); addConstant(StringDecoder.decode(new byte[]{}), 3L); addConstant(StringDecoder.decode(new byte[]{}), 4L); }}); }

    /**
     * 0 is also the value any unset int field holds.
     */
    public static final int Undetermined = 0;

    /**
     Command has completed without an error.
     */
    public static final int Success = 1;

    /**
     Command failed.
     */
    public static final int Failure = 2;

    /**
     General error occurred during request execution.
     */
    public static final int Error = 3;

    public static final int ContinuationRequest = 4;

    /**
     * Private, so the class serves only as a holder of its constants.
     */
    private ImapCommandResult() {
    }
}
