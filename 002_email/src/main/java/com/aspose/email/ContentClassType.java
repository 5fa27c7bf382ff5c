package com.aspose.email;

public final class ContentClassType {
    
    public ContentClassType(String typeName){
        this.typeName = typeName;
    }
    
    private final String typeName;
    
    private static final ContentClassType Activity = new ContentClassType(StringDecoder.decode(new byte[]{}));
    private static final ContentClassType Appointment = new ContentClassType(StringDecoder.decode(new byte[]{}));
    private static final ContentClassType CalendarMessage = new ContentClassType(StringDecoder.decode(new byte[]{}));
    private static final ContentClassType Document = new ContentClassType(StringDecoder.decode(new byte[]{}));
    private static final ContentClassType DSN = new ContentClassType(StringDecoder.decode(new byte[]{}));
    private static final ContentClassType Group = new ContentClassType(StringDecoder.decode(new byte[]{}));
    private static final ContentClassType MDN = new ContentClassType(StringDecoder.decode(new byte[]{}));
    private static final ContentClassType Message = new ContentClassType(StringDecoder.decode(new byte[]{}));
    private static final ContentClassType Person = new ContentClassType(StringDecoder.decode(new byte[]{}));
    private static final ContentClassType RecallMessage = new ContentClassType(StringDecoder.decode(new byte[]{}));
    private static final ContentClassType RecallReport = new ContentClassType(StringDecoder.decode(new byte[]{}));
    private static final ContentClassType ReportMessage = new ContentClassType(StringDecoder.decode(new byte[]{}));
    private static final ContentClassType Note = new ContentClassType(StringDecoder.decode(new byte[]{}));
    private static final ContentClassType Task = new ContentClassType(StringDecoder.decode(new byte[]{}));
    private static final ContentClassType CalendarFolder = new ContentClassType(StringDecoder.decode(new byte[]{}));
    private static final ContentClassType ContactFolder = new ContentClassType(StringDecoder.decode(new byte[]{}));
    private static final ContentClassType Folder = new ContentClassType(StringDecoder.decode(new byte[]{}));
    private static final ContentClassType JournalFolder = new ContentClassType(StringDecoder.decode(new byte[]{}));
    private static final ContentClassType MailFolder = new ContentClassType(StringDecoder.decode(new byte[]{}));
    private static final ContentClassType NoteFolder = new ContentClassType(StringDecoder.decode(new byte[]{}));
    private static final ContentClassType TaskFolder = new ContentClassType(StringDecoder.decode(new byte[]{}));

    /**
     * Gets the type of the acticity.
     * 
     */
    public static ContentClassType getActivity() {
        return Activity;
    }

    /**
     * Gets the type of the appointment.
     * 
     */
    public static ContentClassType getAppointment() {
        return Appointment;
    }

    /**
     * Gets the type of the calendar folder.
     * 
     */
    public static ContentClassType getCalendarFolder() {
        return CalendarFolder;
    }

    /**
     * Gets the type of the calendar message.
     * 
     */
    public static ContentClassType getCalendarMessage() {
        return CalendarMessage;
    }

    /**
     * Gets the type of the contact folder.
     * 
     */
    public static ContentClassType getContactFolder() {
        return ContactFolder;
    }

    /**
     * Gets the type of the document.
     * 
     */
    public static ContentClassType getDocument() {
        return Document;
    }

    /**
     * Gets the type of the DSN.
     * 
     */
    public static ContentClassType getDSN() {
        return DSN;
    }

    /**
     * Gets the type of the folder.
     * 
     */
    public static ContentClassType getFolder() {
        return Folder;
    }

    /**
     * Gets the type of the group.
     * 
     */
    public static ContentClassType getGroup() {
        return Group;
    }

    /**
     * Gets the type of the journal folder.
     * 
     */
    public static ContentClassType getJournalFolder() {
        return JournalFolder;
    }

    /**
     * Gets the type of the mail folder.
     * 
     */
    public static ContentClassType getMailFolder() {
        return MailFolder;
    }

    /**
     * Gets the type of the MDN.
     * 
     */
    public static ContentClassType getMDN() {
        return MDN;
    }

    /**
     * Gets the type of the message.
     * 
     */
    public static ContentClassType getMessage() {
        return Message;
    }

    public static ContentClassType getNote() {
        return Note;
    }

    /**
     * Gets the type of the note folder.
     * 
     */
    public static ContentClassType getNoteFolder() {
        return NoteFolder;
    }

    /**
     * Gets the type of the person.
     * 
     */
    public static ContentClassType getPerson() {
        return Person;
    }

    /**
     * Gets the type of the recall mesage.
     * 
     */
    public static ContentClassType getRecallMesage() {
        return RecallMessage;
    }

    /**
     * Gets the type of the recall report.
     * 
     */
    public static ContentClassType getRecallReport() {
        return RecallReport;
    }

    /**
     * Gets the type of the report message.
     * 
     */
    public static ContentClassType getReportMessage() {
        return ReportMessage;
    }

    /**
     * Gets the type of the task.
     * 
     */
    public static ContentClassType getTask() {
        return Task;
    }
    
    /**
     * Gets the type of the task folder.
     * 
     */
    public static ContentClassType getTaskFolder(){
        return TaskFolder;
    }
    
    @Override
    public String toString() {
        return typeName;
    }

}
