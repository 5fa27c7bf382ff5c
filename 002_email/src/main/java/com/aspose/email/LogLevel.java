package com.aspose.email;

/// <summary>
/// Simple logging level types, freely system independent.
/// </summary>
public class LogLevel {
    // all levels in ascending order
    private static final LogLevel[] allLevels;

    /**
     * This field is readonly<br>
     * Designates fine-grained informational events that are most useful to debug an application<br>
     */
    public static final LogLevel Trace;

    /**
     * This field is readonly<br>
     * Designates fine-grained informational events that are most useful to debug an application<br>
     */
    public static final LogLevel Debug;

    /**
     * This field is readonly<br>
     * Designates informational messages that highlight the progress of the application at coarse-grained level<br>
     */
    public static final LogLevel Information;

    /**
     * This field is readonly<br>
     * Designates potentially harmful situations<br>
     */
    public static final LogLevel Warning;

    /**
     * This field is readonly<br>
     * Designates error events that might still allow the application to continue running<br>
     */
    public static final LogLevel Error;

    /**
     * This field is readonly<br>
     * Designates fatal errors when the application cannot continue successfully<br>
     */
    public static final LogLevel Fatal;

    static {
        // static initializers, for initializing static readonly fields
        int ordinal = 0;
        Trace = new LogLevel(StringDecoder.decode(new byte[]{}), ordinal++);
        Debug = new LogLevel(StringDecoder.decode(new byte[]{}), ordinal++);
        Information = new LogLevel(StringDecoder.decode(new byte[]{}), ordinal++);
        Warning = new LogLevel(StringDecoder.decode(new byte[]{}), ordinal++);
        Error = new LogLevel(StringDecoder.decode(new byte[]{}), ordinal++);
        Fatal = new LogLevel(StringDecoder.decode(new byte[]{}), ordinal++);

        allLevels = new LogLevel[]{Trace, Debug, Information, Warning, Error, Fatal};
        lowest = allLevels[0];
        highest = allLevels[allLevels.length - 1];
    }

    // private fields

    private final String name;

    private final int ordinal;

    final int getOrdinal() {
        return ordinal;
    }

    static final LogLevel lowest;

    static final LogLevel highest;

    // constructor
    private LogLevel(String name, int id) {
        this.name = name;
        ordinal = id;
    }

    public static boolean op_LessThanOrEqual(LogLevel a, LogLevel b) {
        return a.getOrdinal() <= b.getOrdinal();
    }

    public static boolean op_GreaterThanOrEqual(LogLevel a, LogLevel b) {
        return a.getOrdinal() >= b.getOrdinal();
    }

    // Redefining comparison functions

    public static boolean op_LessThan(LogLevel a, LogLevel b) {
        return a.getOrdinal() < b.getOrdinal();
    }

    public static boolean op_GreaterThan(LogLevel a, LogLevel b) {
        return a.getOrdinal() > b.getOrdinal();
    }

    /**
     * Gets the name of the Enum literal.
     * @return Name of the Enum literal
     */
    @Override
    public String toString() {
        return name;
    }

    // Interface methods

    /**
     * Compares two instances of the Enum type.
     * @param obj Enum object to compare
     * @return Negative, zero or positive as this level is lower than, equal to or higher than obj
     */
    public final int compareTo(Object obj) {
        LogLevel val = (LogLevel) obj;

        return this.getOrdinal() - val.getOrdinal();

    }

}
