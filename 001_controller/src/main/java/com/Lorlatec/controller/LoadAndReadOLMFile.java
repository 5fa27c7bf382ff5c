/*
 * Copies an OLM mailbox into a new Unicode PST file, and can also list each OLM folder's path and
 * message count as MyDataNode rows. LoadFile opens both stores and calls SaveOlmFile, which walks
 * the folder tree recursively and copies the messages that pass the filters set in the public
 * fields. LoadOlmFile walks the same tree through LoadOLMFile and appends rows to childRow, which
 * GetChildNode exposes and RemoveChildNode clears. Callers set the paths and filter flags before
 * either load, and both walks return early once ProgressDlg.bStopThread is set.
 */
package com.Lorlatec.controller;

import com.aspose.email.FileFormatVersion;
import com.aspose.email.FolderInfo;
import com.aspose.email.MapiMessage;
import com.aspose.email.OlmFolder;
import com.aspose.email.OlmStorage;
import com.aspose.email.PersonalStorage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LoadAndReadOLMFile {

    public String m_InputFile;
    public String m_OutPutFile;
    public PersonalStorage pstStorage;
    /**
     * Rows build up across LoadOlmFile calls until RemoveChildNode clears them.
     */
    private List<MyDataNode> childRow = new ArrayList<MyDataNode>();
    public boolean bSelDate;
    public Date DateFrom;
    public Date DateTo;
    public boolean bMsgType;
    public boolean bEmail;
    public boolean bJornal;
    public boolean bTask;
    public boolean bContact;
    public boolean bColender;
    public boolean bExDeletedFolder;
    public boolean bExEmptyFolder;
    public String strSeprateFolder;
    public boolean bSameAsSourceFolder;

    /**
     * Declared with void, so this is an ordinary method with an empty body, not a constructor.
     */
    public void LoadAndReadOLMFile() {
    }

    public void SetInputFile(String InputFile) {
        m_InputFile = InputFile;
    }

    public void SetOutPutFile(String OutPutFile) {
        m_OutPutFile = OutPutFile;
    }

    public List<MyDataNode> GetChildNode() {
        return childRow;
    }

    public void RemoveChildNode() {
        childRow.clear();
    }

    public static void main(String[] args) {
    }

    /**
     * pstStorage is created here and shared with SaveOlmFile, so the copy must run between its
     * creation and close.
     */
    public void LoadFile() {
        OlmStorage storage = new OlmStorage(m_InputFile);
        pstStorage = PersonalStorage.create(m_OutPutFile, FileFormatVersion.Unicode);
        // Retrieve folders
        SaveOlmFile(storage, storage.getFolderHierarchy());
        pstStorage.close();
        storage.close();
        storage.dispose();
    }

    public void SaveOlmFile(OlmStorage storage, List<OlmFolder> folders) {
        // Local to each call, so subfolder calls count from zero. The trial check runs only before
        // a folder is enumerated, so a 40-message folder is copied in full and the next sibling
        // with messages then stops this level.
        int iSaveMsg=0;
        for (OlmFolder folder : folders) {
            if (ProgressDlg.bStopThread == true)
                return;
            
            String FolderPath = folder.getPath();
            FolderInfo DestFolder = null;
            // With bExEmptyFolder set, folders without messages get no destination, and DestFolder
            // stays null.
            if (bExEmptyFolder == false)
                DestFolder = pstStorage.getRootFolder().addSubFolder(FolderPath, true);
            else {
                if (folder.hasMessages())
                    DestFolder = pstStorage.getRootFolder().addSubFolder(FolderPath, true);
            }

            if (folder.hasMessages()) {
                Global.LicType type = Global.GeLicType();
                Global.LicType type1 = Global.Lic;
                if (type == Global.LicType.TRIAL && iSaveMsg >= 25)
                    return;

                // Copy the messages that pass the date, type and folder filters
                for (MapiMessage msg : storage.enumerateMessages(folder)) {
                    boolean bDate = false;
                    boolean bType = false;
                    boolean bIsExDeletedFolder = true;
                    System.out.println("Subject: " + msg.getSubject());
                    String strMsgClass = msg.getMessageClass();
                    System.out.println("Class: " + strMsgClass);
                    Date date = msg.getDeliveryTime();
                    // The formatter is used only for the console trace.
                    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                    System.out.println(formatter.format(date));
                    // Both bounds are inclusive: a delivery time equal to DateFrom or DateTo
                    // passes.
                    if (bSelDate) {
                        if (date.compareTo(DateFrom) >= 0) {
                            if (date.compareTo(DateTo) <= 0)
                                bDate = true;
                        }
                    } else
                        bDate = true;

                    // The enabled types are OR'd, and each match is whole-string and
                    // case-insensitive, so a class such as "IPM.Note.SMIME" never matches
                    // "IPM.Note".
                    if (bMsgType) {
                        if (bEmail) {
                            if (strMsgClass.equalsIgnoreCase("IPM.Note"))
                                bType = true;
                        }
                        if (bJornal) {
                            if (strMsgClass.equalsIgnoreCase("IPM.Activity"))
                                bType = true;
                        }
                        if (bTask) {
                            if (strMsgClass.equalsIgnoreCase("IPM.Task"))
                                bType = true;
                        }

                        if (bContact) {
                            if (strMsgClass.equalsIgnoreCase("IPM.Contact"))
                                bType = true;
                        }

                        if (bColender) {
                            if (strMsgClass.equalsIgnoreCase("IPM.Appointment"))
                                bType = true;
                        }
                    } else
                        bType = true;

                    // Only folders whose own name contains "Deleted Items" are skipped, so a
                    // subfolder with another name is still copied.
                    if (bExDeletedFolder) {
                        if (folder.getName().contains("Deleted Items") == true)
                            bIsExDeletedFolder = false;
                    } else
                        bIsExDeletedFolder = true;
                    // A null DestFolder drops the message even when every filter passes.
                    if (bDate == true && bType == true && bIsExDeletedFolder == true && DestFolder != null) {
                        DestFolder.addMessage(msg);
                        iSaveMsg++;
                    }
                }
            }

            // Recursively add all sub-folders
            int iSubFolder = folder.getSubFolders().size();
            if (iSubFolder > 0)
                SaveOlmFile(storage, folder.getSubFolders());
        }
    }

    public void LoadOlmFile() {
        OlmStorage storage = new OlmStorage(m_InputFile);
        LoadOLMFile(storage, storage.getFolderHierarchy());
        storage.close();
        storage.dispose();
    }

    /**
     * Rows come out depth-first, each folder before its subfolders, and each row takes that
     * folder's own getMessageCount value.
     */
    public void LoadOLMFile(OlmStorage storage, List<OlmFolder> folders) {
        int iMsgCount=0;
        for (OlmFolder folder : folders) {
            if (ProgressDlg.bStopThread == true)
                return;
            String FolderPath = folder.getPath();
            iMsgCount = folder.getMessageCount();
            childRow.add(new MyDataNode(FolderPath, iMsgCount, null));
            int iSubFolder = folder.getSubFolders().size();
            if (iSubFolder > 0)
                LoadOLMFile(storage, folder.getSubFolders());
        }
    }
}
