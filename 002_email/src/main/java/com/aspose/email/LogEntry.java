package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.LineBreaks;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;

import java.nio.charset.Charset;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

/// <summary>
/// Represents a log entry.
/// </summary>
public class LogEntry {
    /**
     * The binary message. can be null if not used
     */
    private byte[] binaryMessage;
    /**
     * The message text. Can be null; it is used in place of the binary message when set.
     */
    private String message;
    /**
     * The message charset
     */
    private TextEncoding messageCharset;
    /**
     * The encoding used to decode the binary message when no message charset is set.
     */
    private final TextEncoding defaultCharset = TextEncoding.getDefault();

    private String category;

    private int eventId;

    private LogLevel severity;

    private String title;

    private DateTime timeStamp = DateTime.MinValue.Clone();

    private String machineName;

    private String appDomainName;

    private int sequenceId;
    /**
     * The thread name in the process
     */
    private String threadName;
    /**
     * The running threads error message stack;
     */
    private TextBuffer errorMessageBuilder;

    private IGenericDictionary<String, String> contextualProperties;
    /**
     * static counter for the sequence ID's generation
     */
    static AtomicInteger sequenceCounter = new AtomicInteger(0);

    // User formatters and their template names.
	final Dictionary<Formatter ,  String> formatterNames = new Dictionary<Formatter, String>();

    // link to the inner exception if present
    private Throwable innerException;

    /**
     * Initializes a new instance of the {@link LogEntry} class.
     */
    public LogEntry() {
        this((String) null, LogLevel.Information, null, 0, null, null);
    }

    /**
     * Initializes a new instance of the {@link LogEntry} class.
     * 
     * @param message The message to append
     */
    public LogEntry(String message) {
        this(message, LogLevel.Information);
    }

    /**
     * Initializes a new instance of the {@link LogEntry} class, having exact time set.
     * 
     * @param message The message to append
     * @param time The time of set to the log entry
     */
    public LogEntry(String message, Date time) {
        this(message, DateTime.fromJava(time));
    }

	/**
	 * Initializes a new instance of the {@link LogEntry} class.
	 * @param message The message.
	 * @param time The time.
	 */
    LogEntry(String message, DateTime time) {
        this(message, LogLevel.Information);
        time.CloneTo(timeStamp);
    }

	/**
	 * Initializes a new instance of the {@link LogEntry} class, with specified inner exception
	 * 
	 * @param message Message text.
	 * @param innerException an exception that is raised during logging. Usually to be logged to the same log as this log entry;
	 */
	public LogEntry(String message, Throwable innerException) {
        this(message, innerException, LogLevel.Information);
    }

    /**
     * Initializes a new instance of the {@link LogEntry} class, having exact log level set.
     * 
     * @param message The message to append
     * @param severity The severity of the log entry
     */
    public LogEntry(String message, LogLevel severity) {
        this(message, severity, null, 0, null, null);
    }

	/**
	 * Initializes a new instance of the {@link LogEntry} class, with specified inner exception and level specified
	 * 
	 * @param message Message text.
	 * @param innerException an exception that is raised during logging. Usually to be logged to the same log as this log entry;
	 * @param severity the logentry severity level.
	 */
	public LogEntry(String message, Throwable innerException, LogLevel severity) {
        this(message, innerException, severity, null, 0, null, null);
    }

    /**
     * Initializes a new instance of the {@link LogEntry} class, having exact context dictionary set.
     * 
     * @param message The message to append
     * @param properties The properties dictionary to be used for propagating context of the log entry.
     */
    public LogEntry(String message, IGenericDictionary<String, String> properties) {
        this(message, null, LogLevel.Information, null, 0, null, properties);
    }

    /**
     * Initializes a new instance of the {@link LogEntry} class.
     * 
     * @param binaryDataMessage The binary message, in default Charset encoding
     */
    public LogEntry(byte[] binaryDataMessage) {
        this(binaryDataMessage, (TextEncoding) null);
    }

    /**
     * Initializes a new instance of the {@link LogEntry} class.
     * 
     * @param binaryDataMessage The binary log message.
     * @param messageEncoding the encoding in which the logged message was stored
     */
    public LogEntry(byte[] binaryDataMessage, Charset messageEncoding) {
        this(binaryDataMessage, TextEncoding.fromCharset(messageEncoding));
    }

    /**
     * Initializes a new instance of the {@link LogEntry} class.
     * 
     * @param binaryDataMessage The binary log message.
     * @param messageEncoding the encoding in which the logged message was stored
     */
    LogEntry(byte[] binaryDataMessage, TextEncoding messageEncoding) {
        this(binaryDataMessage, messageEncoding, null);
    }

    /**
     * Initializes a new instance of the {@link LogEntry} class.
     * 
     * @param binaryDataMessage The binary message
     * @param properties The properties dictionary to be used for propagating context of the log entry.
     */
    public LogEntry(byte[] binaryDataMessage, IGenericDictionary<String, String> properties) {
        this(binaryDataMessage, (TextEncoding) null, properties);
    }

    /**
     * Initializes a new instance of the {@link LogEntry} class.
     * 
     * @param binaryDataMessage The binary message
     * @param messageEncoding The encoding of the log message
     * @param properties The properties dictionary to be used for propagating context of the log entry.
     */
    public LogEntry(byte[] binaryDataMessage, Charset messageEncoding, IGenericDictionary<String, String> properties) {
        this(binaryDataMessage, TextEncoding.fromCharset(messageEncoding), properties);
    }

    /**
     * Initializes a new instance of the {@link LogEntry} class.
     * 
     * @param binaryDataMessage The binary message
     * @param messageEncoding the encoding of the binary log message
     * @param properties The properties dictionary to be used for propagating context of the log entry.
     */
    LogEntry(byte[] binaryDataMessage, TextEncoding messageEncoding, IGenericDictionary<String, String> properties) {
        this(null, LogLevel.Information, null, 0, null, properties);
        this.binaryMessage = binaryDataMessage;
        this.messageCharset = messageEncoding;
    }

    /**
     * Initializes a new instance of the {@link LogEntry} class.
     * 
     * @param message Message text.
     * @param severity the log entry severity level
     * @param category the entry category
     * @param eventId An id of the log entry
     * @param title the title of the log entry
     * @param properties The properties dictionary to be used for propagating context of the log entry.
     */
    public LogEntry(String message, LogLevel severity, String category, int eventId, String title, IGenericDictionary<String, String> properties) {
        this(message, null, severity, category, eventId, title, properties);
    }

    /**
     * Initializes a new instance of the {@link LogEntry} class.
     * 
     * @param message Message text.
     * @param innerException inner log or other error
     * @param severity the log entry severity level
     * @param category the entry category
     * @param eventId An id of the log entry
     * @param title the title of the log entry
     * @param properties The properties dictionary to be used for propagating context of the log entry.
     */
    public LogEntry(String message, Throwable innerException, LogLevel severity, String category, int eventId, String title, IGenericDictionary<String, String> properties) {
        this.message = message;
        this.innerException = innerException;
        DateTime.getNow().CloneTo(timeStamp);

        this.category = category;
        this.eventId = eventId;
        this.severity = severity;
        this.title = title;
        this.contextualProperties = properties;

        sequenceId = sequenceCounter.incrementAndGet();
    }

    /**
     * Data of the log entry.
     * 
     * @return Returns String containing entry text 
     */
    public final String getMessage() {
        if (message != null) {
            return message;

        } else if (binaryMessage != null) {
            TextEncoding transformEncoding = (messageCharset == null ? defaultCharset : messageCharset);
            return transformEncoding.decode(binaryMessage);
        }
        return null;
    }

    /**
     * Data of the log entry.
     * 
     * @param value Sets the entry message text
     */
    public final void setMessage(String value) {
        message = value;
    }

    /**
     * The binary data of the log entry, in the {@link #getMessageEncoding()} encoding
     * 
     * @return Returns Byte array containing entry binary data 
     */
    public final byte[] getBinaryDataMessage() {
        return binaryMessage;
    }

    /**
     * The binary data of the log entry, in the {@link #getMessageEncoding()} encoding
     * 
     * @param value Sets the entry binary data 
     */
    public final void setBinaryDataMessage(byte[] value) {
        binaryMessage = value;
    }

    /**
     * Message encoding of the binary message. Null value is treated as messages default Charset
     * 
     * @return Returns Encoding of the binary message  
     */
    public final Charset getMessageEncoding() {
        return TextEncoding.toCharset(getMessageEncodingInternal());
    }

    TextEncoding getMessageEncodingInternal() {
        return messageCharset;
    }

    /**
     * Message encoding of the binary message. Null value is treated as messages default Charset
     * 
     * @param value Sets the encoding of the binary message data  
     */
    public final void setMessageEncoding(Charset value) {
        setMessageEncodingInternal(TextEncoding.fromCharset(value));
    }

    void setMessageEncodingInternal(TextEncoding value) {
        messageCharset = value;
    }

    /**
     * The category of the log record.
     * 
     * @return Returns log entry category 
     */
    public final String getCategory() {
        return category;
    }

    /**
     * The category of the log record.
     * 
     * @param value Sets log entry category 
     */
    public final void setCategory(String value) {
        category = value;
    }

    /**
     * Event identifier of the log entry.
     * 
     * @return Returns log entry ID 
     */
    public final int getEventId() {
        return eventId;
    }

    /**
     * Event identifier of the log entry.
     * 
     * @param value Sets log entry ID
     */
    public final void setEventId(int value) {
        eventId = value;
    }

    /**
     * Severity level the log entry
     * 
     * @return Returns severity level of the log entry 
     */
    public final LogLevel getSeverity() {
        return severity;
    }

    /**
     * Severity level the log entry
     * 
     * @param value Sets severity level of the log entry 
     */
    public final void setSeverity(LogLevel value) {
        severity = value;
    }

    /**
     * The title the log entry
     * 
     * @return Returns the entry title 
     */
    public final String getTitle() {
        return title;
    }

    /**
     * The title the log entry
     * 
     * @param value Sets the entry title 
     */
    public final void setTitle(String value) {
        title = value;
    }

    /**
     * Sets the time by which this entry was created.
     * 
     * @return Returns entry time 
     */
    public final Date getTimeStamp() {
        return DateTime.toJava(getTimeStampInternal());
    }

    DateTime getTimeStampInternal() {
        return timeStamp;
    }

    /**
     * Sets the time by which this entry was created.
     * 
     * @param value Sets the entry time 
     */
    public final void setTimeStamp(Date value) {
        setTimeStampInternal(DateTime.fromJava(value));
    }

    void setTimeStampInternal(DateTime value) {
        value.CloneTo(this.timeStamp);
    }

    /**
     * Sets the name of the machine on which this entry was created.
     * 
     * @return Returns machine name 
     */
    public final String getMachineName() {
        return machineName;
    }

    /**
     * Sets the name of the machine on which this entry was created.
     * 
     * @param value Sets machine name 
     */
    public final void setMachineName(String value) {
        machineName = value;
    }

    /**
     * Sets the application domain name in which this entry was created.
     * 
     * @return Returns application domain name in which this entry was created
     */
    public final String getAppDomainName() {
        return appDomainName;
    }

    /**
     * Sets the application domain name in which this entry was created.
     * 
     * @param value Sets application domain name in which this entry was created
     */
    public final void setAppDomainName(String value) {
        appDomainName = value;
    }

    /**
     * The thread name in the process in which the entry was logged
     * 
     * @return Returns thread name set for the log entry
     */
    public final String getThreadName() {
        return threadName;
    }

    /**
     * The thread name in the process in which the entry was logged
     * 
     * @param value Sets thread name for the log entry
     */
    public final void setThreadName(String value) {
        threadName = value;
    }

    /**
     * Sets a dictionary containing log entry date context
     * 
     * @return Returns dictionary containing log entry date context
     */
    public final IGenericDictionary<String, String> getContextualProperties() {
        return contextualProperties;
    }

	/**
	 * Sets a dictionary containing log entry date context
	 * 
	 * @param value Sets a dictionary containing log entry date context
	 */
    public final void setContextualProperties(IGenericDictionary<String, String> value) {
        contextualProperties = value;
    }

	/**
	 * Creates a deep copy of this {@link LogEntry} object.
	 * 
	 * @return A deep clone of the current {@link LogEntry} object.
	 */
	public final LogEntry deepClone() {
        LogEntry copy = new LogEntry();
        copy.message = message;
        copy.binaryMessage = binaryMessage;
        copy.messageCharset = messageCharset;
        copy.category = category;
        copy.eventId = eventId;
        copy.title = title;

        copy.severity = severity;

        timeStamp.CloneTo(copy.timeStamp);

        copy.machineName = machineName;
        copy.appDomainName = appDomainName;

        copy.sequenceId = sequenceId;

        copy.threadName = threadName;

        if (contextualProperties != null)
            copy.setContextualProperties(new Dictionary<String, String>(contextualProperties));

        return copy;
    }

    /**
     * Prepends an error message, followed by two line breaks, to the error messages of this entry.
     * 
     * @param message The message to add
     */
	public void addErrorMessage(String message) {
        if (errorMessageBuilder == null)
            errorMessageBuilder = new TextBuffer();

        errorMessageBuilder.insert(0, LineBreaks.getNewLine());
        errorMessageBuilder.insert(0, LineBreaks.getNewLine());
        errorMessageBuilder.insert(0, message);
    }

    /**
     * Used for returning error messages added to this entry.
     * 
     * @return Returns error messages added to this entry, or null if there are none
     */
    public final String getErrorMessages() {
        return errorMessageBuilder == null ? null : errorMessageBuilder.toString();
    }

    /**
     * A sequence number of the log entry, for sorting entries chronologically, for multithreading
     * 
     * @return Returns sequence number of the log entry
     */
    public final int getSequenceId() {
        return sequenceId;
    }

    /**
     * Returns an exception, if present. 
     * 
     * @return Exception object if set, otherwise null
     */
	public final Throwable getInnerException() {
        return this.innerException;
    }

    /**
     * Sets an exception for this log entry. Used by Loggers, for logging error and exceptions.
     * 
     * @param value Exception object to be set
     */
    public final void setInnerException(Throwable value) {
        this.innerException = value;
    }

	/**
	 * Returns LogEntry.message as a default text
	 */
	@Override
	public String toString() {
        return message;
    }
}
