package com.aspose.email;

/**
 Specifies options that can be used with the PersonalStorage object.*/

public class PersonalStorageLoadOptions {
    /**
     Gets the source object.
     */
    private ParserState source;

    final ParserState getSource() {
        return source;
    }

    /**
     Specifies whether the personal storage should be writable or read-only.
     The default value is false.
     */
    private boolean writable;

    public final boolean getWritable() {
        return writable;
    }

    public final void setWritable(boolean value) {
        writable = value;
    }

    /**
     Determines whether the underlying stream should be left open after the
     storage is disposed. The default value is false.
     */
    private boolean leaveStreamOpen;

    public final boolean getLeaveStreamOpen() {
        return leaveStreamOpen;
    }

    public final void setLeaveStreamOpen(boolean value) {
        leaveStreamOpen = value;
    }

    /**
     Initializes a new instance of the PersonalStorageLoadOptions class.
     */
    public PersonalStorageLoadOptions() {
        this.leaveStreamOpen = false;
    }

}
