package com.aspose.email;

/**
 * Represents enumeration used for EmptyFolder operation.
 
*/
public final class EmptyFolderOptions extends com.aspose.email.system.Enum {
    private EmptyFolderOptions() {
    }

    /**
     Default, soft empty.
    */
    public static final int None = 0;

    /**
     Delete subfolders.
    */
    public static final int DeleteSubfolders = 1;

    /**
     Permanently deletes items, they are not moved to deleted items folder.
    */
    public static final int DeletePermanently = 2;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(EmptyFolderOptions.class, Integer.class) {
            {
                this.addConstant(StringDecoder.decode(new byte[]{}), 0L);
                this.addConstant(StringDecoder.decode(new byte[]{}), 1L);
                this.addConstant(StringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }
}
