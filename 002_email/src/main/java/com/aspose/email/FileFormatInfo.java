package com.aspose.email;

/**
 The format of an email file, as {@link FileFormatUtil} detects it.
*/
public class FileFormatInfo
{
    private final int fileFormatType;

    FileFormatInfo(int fileFormatType)
    {
        this.fileFormatType = fileFormatType;
    }

    /**
     Gets the type of the file format (a {@link FileFormatType} value).
    */
    public final int getFileFormatType()
    {
        return fileFormatType;
    }
}
