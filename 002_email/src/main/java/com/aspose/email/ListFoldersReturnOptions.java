package com.aspose.email;

/// <summary>
/// The enumerated list of return options for the ImapClient.ListFolders operation.
/// </summary>
public final class ListFoldersReturnOptions extends com.aspose.email.system.Enum {
    /// <summary>
    /// Possess the default flag values.
    /// Folder(s) will be listed and returned as normal according to the given ListFoldersOptions.
    /// </summary>
    public final static int None = 0;
    /// <summary>
    /// Return the subscription state for each folder in the list.
    /// </summary>
    public final static int Subscribed = 1;
    /// <summary>
    /// Return folder children information.
    /// </summary>
    public final static int Children = 2;

    static {
        register(new com.aspose.email.system.Enum.FlaggedEnum(ListFoldersReturnOptions.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }

    private ListFoldersReturnOptions() {
    }
}
