package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 An appender that writes the log to a file: the header when opened, each entry on its own line, the footer
 when closed. When the date is to be used in the file name, it goes before the extension (name_yyyy-MM-dd.log).
*/
public class FileAppender extends Appender
{
    private final String fileName;

    private final boolean useDateInFileName;

    private Writer writer;

    /**
     Initializes a new instance of the FileAppender class.
     @param fileName The name of the log file.
     @param useDateInFileName Whether the current date goes into the file name.
     @param formatter The formatter of the entries.
    */
    public FileAppender(String fileName, boolean useDateInFileName, IFormatter formatter)
    {
        super(formatter);
        if (fileName == null)
        {
            throw new ArgumentNullException("fileName");
        }
        this.fileName = fileName;
        this.useDateInFileName = useDateInFileName;
    }

    /**
     Gets the name of the log file.
    */
    public final String getFileName()
    {
        return fileName;
    }

    @Override
    public synchronized void append(LogEntry entry)
    {
        if (getClosed() || entry == null)
        {
            return;
        }
        if (!getInitialized())
        {
            initialize();
        }
        writeText(getFormatter().format(entry));
    }

    @Override
    public synchronized void appendHeader()
    {
        String header = getFormatter().getHeader();
        if (header != null && header.length() > 0)
        {
            writeText(header);
        }
    }

    @Override
    synchronized void initializeResources()
    {
        if (writer != null)
        {
            return;
        }
        File file = new File(getFilePath());
        File folder = file.getAbsoluteFile().getParentFile();
        if (folder != null && !folder.exists())
        {
            folder.mkdirs();
        }
        try
        {
            writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8);
        }
        catch (IOException e)
        {
            throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
        }
        appendHeader();
    }

    @Override
    synchronized void closeResources()
    {
        if (writer == null)
        {
            return;
        }
        String footer = getFormatter().getFooter();
        if (footer != null && footer.length() > 0)
        {
            writeText(footer);
        }
        try
        {
            writer.close();
        }
        catch (IOException e)
        {
            // the log is closed with what it holds
        }
        writer = null;
    }

    private String getFilePath()
    {
        if (!useDateInFileName)
        {
            return fileName;
        }
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int separator = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
        int dot = fileName.lastIndexOf('.');
        if (dot <= separator)
        {
            return fileName + "_" + date;
        }
        return fileName.substring(0, dot) + "_" + date + fileName.substring(dot);
    }

    private void writeText(String text)
    {
        if (writer == null || text == null)
        {
            return;
        }
        try
        {
            writer.write(text);
            if (!text.endsWith("\n"))
            {
                writer.write(System.lineSeparator());
            }
            writer.flush();
        }
        catch (IOException e)
        {
            throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
        }
    }
}
