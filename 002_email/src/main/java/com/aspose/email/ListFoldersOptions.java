package com.aspose.email;

/// <summary>
/// The enumerated list of possible ImapClient.ListFolders operation modifiers.
/// </summary>
public final class ListFoldersOptions extends com.aspose.email.system.Enum {
    /// <summary>
    /// List all existing folders.
    /// If neither Subscribed nor remote is specified, expect this folder list to match 
    /// the list from the IMAP server.
    /// </summary>
    public final static int None = 0;
    /// <summary>
    /// List subscribed folders only.
    /// </summary>
    public final static int Subscribed = 1;
    /// <summary>
    /// List remote folders only. 
    /// Note that a remote folder can be returned even if it was not requested with a wildcard-containing pattern.
    /// </summary>
    public final static int Remote = 2;
    /// <summary>
    /// Specifies that the returned folders can be multiple hierarchical levels away from the reference name.
    /// Note that this modifier is only supported if the IMAP server supports the "RECURSIVEMATCH" capability.
    /// </summary>
    public final static int RecursiveMatch = 4;

    static {
        register(new com.aspose.email.system.Enum.FlaggedEnum(ListFoldersOptions.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
            }
        });
    }

    private ListFoldersOptions() {
    }
}
