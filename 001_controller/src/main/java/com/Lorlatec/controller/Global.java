package com.Lorlatec.controller;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Settings shared by the dialogs and the conversion classes. MigrateDlg is the OLM to PST dialog,
 * so the app type is OLMTOPST. The licence type stays TRIAL: nothing in the program sets a
 * licence.
 */
public class Global {

    public enum AppType {
        OLMTOPST
    }

    public enum LicType {
        TRIAL, LICENSE
    }

    public enum SaveOption {
        PDF, HTML, EML, MHT, MSG, DOC, DOCX, PST
    }

    public enum AttSaveType {
        AttachmentsSeparately, AttachmentsToPDF
    }

    public enum OSType {
        Windows, MacOS, Linux
    }

    public static String strSoftName = "OLM to PST";
    public static AppType App = AppType.OLMTOPST;
    public static final LicType Lic = LicType.TRIAL;
    public static SaveOption SaveType = SaveOption.PST;
    public static AttSaveType AttSavetype = AttSaveType.AttachmentsSeparately;
    /**
     * Index of the message file name pattern used by ReadWriteMboxFile.GetMessageFileName; 0 is
     * the subject.
     */
    public static int iAttachmentName = 0;
    public static String m_gstrSeprater;
    public static String m_gstrOutputDir = "";
    public static String StrLastFolderSelectation = "";
    public static String m_gstrSelectedMboxFile = "";
    public static List<String> fileList = new ArrayList<String>();
    public static boolean bSplitPST = false;
    /**
     * Split size of the PST files, a whole number followed by " GB".
     */
    public static String IPSTSizeSplitter = "2 GB";
    public static boolean bStopProgress = false;
    public static boolean m_ReturnCheck = false;
    public static boolean m_DuplicateCheck = false;
    public static boolean bWriteLog = false;

    static {
        SetSeparator();
    }

    public static AppType GetAppType() {
        return App;
    }

    public static LicType GeLicType() {
        return Lic;
    }

    public static SaveOption GetSaveType() {
        return SaveType;
    }

    public static OSType getOSType() {
        String strOS = System.getProperty("os.name", "").toLowerCase();
        if (strOS.startsWith("windows")) {
            return OSType.Windows;
        } else if (strOS.startsWith("mac")) {
            return OSType.MacOS;
        }
        return OSType.Linux;
    }

    /**
     * Sets m_gstrSeprater to the path separator of the running OS.
     */
    public static void SetSeparator() {
        if (getOSType() == OSType.Windows) {
            m_gstrSeprater = "\\";
        } else {
            m_gstrSeprater = "/";
        }
    }
}
