/*
 * Holds one optional permission level for each of six delegate folders: calendar, contacts, inbox,
 * journal, notes and tasks. Because of field access, JAXB reads and writes the fields directly, so
 * the getters and setters serve program code only. A null field stands for an absent element. Each
 * field has a Specified method that reports whether it is non-null, and setting a field to null
 * clears it again.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type DelegatePermissionsType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DelegatePermissionsType")
public class DelegatePermissionsType
{
    /**
     * Each field is nullable; null means no level was given for that folder, and JAXB leaves its
     * element out when writing.
     */
    @XmlElement(name = "CalendarFolderPermissionLevel")
    protected DelegateFolderPermissionLevelType calendarFolderPermissionLevel;
    @XmlElement(name = "ContactsFolderPermissionLevel")
    protected DelegateFolderPermissionLevelType contactsFolderPermissionLevel;
    @XmlElement(name = "InboxFolderPermissionLevel")
    protected DelegateFolderPermissionLevelType inboxFolderPermissionLevel;
    @XmlElement(name = "JournalFolderPermissionLevel")
    protected DelegateFolderPermissionLevelType journalFolderPermissionLevel;
    @XmlElement(name = "NotesFolderPermissionLevel")
    protected DelegateFolderPermissionLevelType notesFolderPermissionLevel;
    @XmlElement(name = "TasksFolderPermissionLevel")
    protected DelegateFolderPermissionLevelType tasksFolderPermissionLevel;

    public DelegateFolderPermissionLevelType getCalendarFolderPermissionLevel()
    {
        return calendarFolderPermissionLevel;
    }

    /**
     * True only when a calendar level is set; otherwise getCalendarFolderPermissionLevel returns
     * null, so check this first to avoid handling null.
     */
    public boolean getCalendarFolderPermissionLevelSpecified()
    {
        return calendarFolderPermissionLevel != null;
    }

    /**
     * Passing null clears the level, after which getCalendarFolderPermissionLevelSpecified returns
     * false.
     */
    public void setCalendarFolderPermissionLevel(DelegateFolderPermissionLevelType value)
    {
        this.calendarFolderPermissionLevel = value;
    }

    public DelegateFolderPermissionLevelType getContactsFolderPermissionLevel()
    {
        return contactsFolderPermissionLevel;
    }

    /**
     * Uses the same null test as the calendar pair: it stays false until
     * setContactsFolderPermissionLevel receives a non-null value.
     */
    public boolean getContactsFolderPermissionLevelSpecified()
    {
        return contactsFolderPermissionLevel != null;
    }

    public void setContactsFolderPermissionLevel(DelegateFolderPermissionLevelType value)
    {
        this.contactsFolderPermissionLevel = value;
    }

    public DelegateFolderPermissionLevelType getInboxFolderPermissionLevel()
    {
        return inboxFolderPermissionLevel;
    }

    /**
     * Reports whether the inbox level is present; a null result from the getter and a false result
     * here always go together.
     */
    public boolean getInboxFolderPermissionLevelSpecified()
    {
        return inboxFolderPermissionLevel != null;
    }

    public void setInboxFolderPermissionLevel(DelegateFolderPermissionLevelType value)
    {
        this.inboxFolderPermissionLevel = value;
    }

    public DelegateFolderPermissionLevelType getJournalFolderPermissionLevel()
    {
        return journalFolderPermissionLevel;
    }

    /**
     * Derived from the field itself, so it cannot drift from what the journal getter returns.
     */
    public boolean getJournalFolderPermissionLevelSpecified()
    {
        return journalFolderPermissionLevel != null;
    }

    public void setJournalFolderPermissionLevel(DelegateFolderPermissionLevelType value)
    {
        this.journalFolderPermissionLevel = value;
    }

    public DelegateFolderPermissionLevelType getNotesFolderPermissionLevel()
    {
        return notesFolderPermissionLevel;
    }

    /**
     * True exactly when getNotesFolderPermissionLevel returns a non-null value.
     */
    public boolean getNotesFolderPermissionLevelSpecified()
    {
        return notesFolderPermissionLevel != null;
    }

    public void setNotesFolderPermissionLevel(DelegateFolderPermissionLevelType value)
    {
        this.notesFolderPermissionLevel = value;
    }

    public DelegateFolderPermissionLevelType getTasksFolderPermissionLevel()
    {
        return tasksFolderPermissionLevel;
    }

    /**
     * Returns false after setTasksFolderPermissionLevel(null).
     */
    public boolean getTasksFolderPermissionLevelSpecified()
    {
        return tasksFolderPermissionLevel != null;
    }

    public void setTasksFolderPermissionLevel(DelegateFolderPermissionLevelType value)
    {
        this.tasksFolderPermissionLevel = value;
    }
}
