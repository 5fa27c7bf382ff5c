/*
 * Converts mbox and eml sources either into a PST store or into one file per message (PDF, HTML,
 * EML, MHT, MSG, DOC or DOCX), driven by settings held in Global. SaveMboxFile walks
 * Global.fileList and hands each accepted file to ReadMboxFileMan, which cuts the text at each
 * "From " marker, writes every piece to a numbered .eml under user.dir\MailTemp and passes it to
 * FunLoadEml2. FunLoadEml2 either adds the message to a folder of the PST held in personalStorage,
 * opening a further file in pstStorage when size splitting is on and the limit is reached, or
 * calls saveotherformats to write the message and its attachments. Fields such as strHoldData,
 * itemLeft, the trial counters and currentFolderInfo carry state between these calls and across
 * source files. After a licensed file, FunMainConversion may record the source's encoded path and
 * size in the Windows registry.
 */
package com.Lorlatec.controller;

import com.aspose.email.EmlLoadOptions;
import com.aspose.email.EmlSaveOptions;
import com.aspose.email.FileCompatibilityMode;
import com.aspose.email.FileFormatVersion;
import com.aspose.email.FolderInfo;
import com.aspose.email.HtmlSaveOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiAttachment;
import com.aspose.email.MapiConversionOptions;
import com.aspose.email.MapiMessage;
import com.aspose.email.MboxLoadOptions;
import com.aspose.email.MboxStorageReader;
import com.aspose.email.MboxrdStorageReader;
import com.aspose.email.MhtSaveOptions;
import com.aspose.email.MsgLoadOptions;
import com.aspose.email.MsgSaveOptions;
import com.aspose.email.OutlookMessageFormat;
import com.aspose.email.PersonalStorage;
import com.aspose.email.SaveOptions;
import com.aspose.pdf.Document;
import com.aspose.pdf.Page;
import com.aspose.pdf.WatermarkArtifact;
import com.aspose.pdf.facades.FormattedText;
import com.aspose.words.DocumentBuilder;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.nio.channels.SeekableByteChannel;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

/**
 * Holds the run's options (date range, empty-folder and separate-PST switches) as public fields
 * that callers set before SaveMboxFile; most other fields are working state shared by the reading
 * and saving methods below.
 */
public class ReadWriteMboxFile {

    /**
     * Store opened by the split logic in FunLoadEml2 once the current PST reaches the size limit;
     * it is null until the first rollover, and messages then reach it through currentFolderInfo.
     */
    public PersonalStorage pstStorage;

    /**
     * GetChildNode returns this very list, not a copy, so callers share it and see RemoveChildNode
     * empty it.
     */
    private List<MyDataNode> childRow = new ArrayList<MyDataNode>();
    public String m_strFileName; // mbox file name
    public String m_InputFile; // input mbox file
    public String m_OutPutFile; // output PST file
    /**
     * Last candidate name built by GetFileName or GetFileName2; in both it ends in ".pst".
     */
    public String m_strTemp;
    /**
     * Path of the PST being filled while Global.bSplitPST is on; empty means FunLoadEml2 has not
     * yet measured any file, and it then starts from the first PST path it builds.
     */
    String strFileUpdatedPath = "";

    /**
     * Bounds checked against each message's delivery time, both ends included, and only when
     * m_bSelDate is true.
     */
    public Date DateFrom, DateTo;
    /**
     * m_bSelDate turns the date filter on; m_bSelEmpFol makes EnumerateFunction skip the folder of
     * a source with no messages; when m_bSepPstFiles is false, SaveMboxFile opens one shared PST
     * for the whole run.
     */
    public boolean m_bSelDate, m_bSelEmpFol, m_bSepPstFiles;

    public void LoadAndReadMboxFile() {
    }

    /**
     * Stores the input file name.
     */
    public void SetInputFile(String InputFile) {
        m_InputFile = InputFile;
    }

    /**
     * Stores the output file name.
     */
    public void SetOutPutFile(String OutPutFile) {
        m_OutPutFile = OutPutFile;
    }

    public List<MyDataNode> GetChildNode() {

        return this.childRow;
    }

    public void RemoveChildNode() {

        childRow.clear();
    }


    /**
     * Returns the text from the last dot on, dot included, so "a.b.pst" gives ".pst"; the name
     * must contain a dot, otherwise lastIndexOf gives -1 and substring throws.
     */
    private String getExtension(String name) {
        return name.substring(name.lastIndexOf("."));
    }

    /**
     * Finds the first free PST path in strFilePath for strFileName: with "Work" and "D:\Out\" it
     * tries D:\Out\Work.pst, then Work(1).pst, Work(2).pst and so on until no such file exists.
     * strFilePath is joined without a separator, so it must already end in one. On an exception
     * the last candidate tried, or an empty string if none was built, is returned. FunLoadEml2
     * uses this to name each new PST when splitting.
     */
    public String GetFileName2(String strFileName, String strFilePath) {

        m_strTemp = strFileName + ".pst";
        int counter = 0;
        String currentFileName = "";

        try {

            File fl;

            String newFileName = strFilePath + m_strTemp;
            // The name here always ends in ".pst", so the base is everything before that final dot
            // and getExtension cannot fail.
            String baseName = newFileName.substring(0, newFileName.lastIndexOf("."));
            String extension = getExtension(newFileName);

            do {
                if (counter == 0) {

                    currentFileName = baseName + extension;
                } else {
                    currentFileName = baseName + "(" + counter + ")" + extension;
                }

                fl = new File(currentFileName);
                counter++;

            } while (fl.exists() == true);

        } catch (Exception ex) {
            System.out.println("error" + ex.getMessage());

        }

        return currentFileName;
    }

    /**
     * Looks for a file named strFileName + ".pst" directly inside strFilePath, skipping
     * directories. On a match it calls itself with "1" appended, because i starts at 1 on every
     * call, so "a" becomes "a1" and then "a11"; each call overwrites m_strTemp, and the value
     * returned is the one left by the deepest call. If strFilePath is not a readable directory,
     * listFiles gives null, the loop throws, the error is printed and the first candidate is
     * returned.
     */
    public String GetFileName(String strFileName, String strFilePath) {

        m_strTemp = strFileName + ".pst";

        int i = 1;
        boolean flag = false;

        try {
            File folder = new File(strFilePath);
            for (final File fileEntry : folder.listFiles()) {
                if (fileEntry.isDirectory()) {

                } else {

                    if ((m_strTemp).equals(fileEntry.getName())) {
                        flag = true;
                        break;
                    }

                }

            }

        } catch (Exception ex) {
            System.out.println("error" + ex.getMessage());

        }

        if (flag == true) {
            strFileName = strFileName + i++;
            GetFileName(strFileName, strFilePath);
        }

        return m_strTemp;

    }

    /**
     * Text of a message that runs past the end of one chunk, kept between calls of
     * ReadLargeMboxFileMan until the following chunk completes it or the file ends.
     */
    String strHoldData = "";
    /**
     * Number used in the temporary .eml names of the chunked path; it only grows within an
     * instance, so names do not repeat across chunks or files.
     */
    int i = 0;
    /**
     * MailTemp directory last used by ReadLargeMboxFileMan, kept so that ReadMboxFileMan and
     * SaveMboxFile can try to remove it afterwards.
     */
    String DFilnaluserDirectoryPath = "";

    /**
     * Stamps a rotated, half-transparent text watermark on every page of the PDF at strFile and
     * puts the result back under the same name. The stamped document is saved under a second name
     * and then swapped in by deleting the original (tried twice) and renaming, so a failed save
     * throws before anything is deleted and leaves the original as it was. Every exception is
     * swallowed, and strFile is returned whether or not the stamp succeeded.
     */
    public String SetWatermarkInPDF(String strFile) {

        try {
            // Open document
            Document pdfdoc = new Document(strFile);

            // A new FormattedText and artifact are built for each page, so no watermark object is
            // shared between pages.
            for (Page page : pdfdoc.getPages()) {
                // Create FormattedText object
                FormattedText formattedText = new FormattedText("Trial Version Limitations.", Color.BLUE, 0, 0, true, 40.0F);

                // create WatermarkArtifact object
                WatermarkArtifact artifact = new WatermarkArtifact();

                // set text with artifact object
                artifact.setText(formattedText);

                // Set the horizontal alignment of Watermark
                artifact.setArtifactHorizontalAlignment(2);

                // Set the vertical alignment of Watermark
                artifact.setArtifactVerticalAlignment(2);

                // set rotation of the artifact
                artifact.setRotation(45);

                // get or set top margin offset of artifact
                artifact.setTopMargin(220.00);

                // get or set left margin offset of artifact
                artifact.setLeftMargin(150.00);

                // set opacity
                artifact.setOpacity(0.5);

                // set background
                artifact.setBackground(false);

                // add watermark
                page.getArtifacts().add(artifact);
            }

            String strNewNane = strFile + ".pdf";

            // Save to output
            pdfdoc.save(strNewNane);

            boolean success = (new File(strFile)).delete();

            if (!success) {
                success = (new File(strFile)).delete();
            }

            File oldName = new File(strNewNane);
            File newName = new File(strFile);
            if (oldName.renameTo(newName)) {
            }

        } catch (Exception ex) {

        }

        return strFile;

    }

    /**
     * Builds the base file name for a message from the scheme number in Global.iAttachmentName,
     * combining strSub (callers pass the subject), the sender name and the delivery time. Schemes
     * 0 and 9 give the subject alone; scheme 2 gives sender + subject + "(yyyy-MM-dd)", scheme 4
     * gives "(dd-MM-yyyy)" + sender + subject, and scheme 5 only "(yyyy-MM-dd-HHmm)". Any other
     * number returns an empty string. The result is not made file-safe here; saveotherformats
     * replaces reserved characters afterwards.
     */
    @SuppressWarnings({"deprecation", "static-access"})
    public String GetMessageFileName(MapiMessage message, String strSub) {
        String strAttachName = "";
        if (Global.iAttachmentName == 0) {
            strAttachName = message.getSubject();
        } else if (Global.iAttachmentName == 1) {
            // SimpleDateFormat uses the JVM's default time zone, so the same message can get a
            // different date part on machines set to different zones.
            String pattern = "dd-MM-yyyy";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            // A message without a delivery time makes format throw here, and the exception goes
            // back to the caller.
            Date date = message.getDeliveryTime();
            String strdate = simpleDateFormat.format(date);
            pattern = strSub + "(" + strdate;
            pattern += ")";
            strAttachName = pattern;
        } else if (Global.iAttachmentName == 2) {
            String pattern = "yyyy-MM-dd";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            Date date = message.getDeliveryTime();
            String strFrom = message.getSenderName();
            String strdate = simpleDateFormat.format(date);
            pattern = strFrom + strSub + "(" + strdate;
            pattern += ")";
            strAttachName = pattern;
        } else if (Global.iAttachmentName == 3) {
            String pattern = "dd-MM-yyyy";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            Date date = message.getDeliveryTime();
            String strFrom = message.getSenderName();
            String strdate = simpleDateFormat.format(date);
            pattern = strFrom + strSub + "(" + strdate;
            pattern += ")";
            strAttachName = pattern;
        } else if (Global.iAttachmentName == 4) {
            String pattern = "dd-MM-yyyy";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            Date date = message.getDeliveryTime();
            String strFrom = message.getSenderName();
            String strdate = simpleDateFormat.format(date);
            pattern = "(" + strdate;
            pattern += ")";
            pattern += strFrom + strSub;
            strAttachName = pattern;
        } else if (Global.iAttachmentName == 5) {
            String pattern = "yyyy-MM-dd-HHmm";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            Date date = message.getDeliveryTime();
            String strdate = simpleDateFormat.format(date);
            pattern = "(" + strdate;
            pattern += ")";
            strAttachName = pattern;
        } else if (Global.iAttachmentName == 6) {
            String pattern = "yyyy-MM-dd-HHmm";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            Date date = message.getDeliveryTime();
            String strFrom = message.getSenderName();
            String strdate = simpleDateFormat.format(date);
            pattern = strFrom + "(" + strdate;
            pattern += ")";
            strAttachName = pattern;
        } else if (Global.iAttachmentName == 7) {
            String pattern = "MM-dd-yy";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            Date date = message.getDeliveryTime();
            String strFrom = message.getSenderName();
            String strdate = simpleDateFormat.format(date);
            pattern = "(" + strdate;
            pattern += ")";
            pattern += strSub + strFrom;
            strAttachName = pattern;
        } else if (Global.iAttachmentName == 8) {
            String pattern = "yyyy-MM-dd";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            Date date = message.getDeliveryTime();
            String strFrom = message.getSenderName();
            String strdate = simpleDateFormat.format(date);
            pattern = "(" + strdate;
            pattern += ")";
            pattern += strFrom + strSub;
            strAttachName = pattern;
        } else if (Global.iAttachmentName == 9) {
            strAttachName = message.getSubject();
        }
        return strAttachName;
    }

    /**
     * Makes ParentPath + DirName, including missing parent directories, and returns that path
     * ending in Global.m_gstrSeprater so a file name can be appended directly. The result of
     * mkdirs is not checked; the path is returned either way.
     */
    public String CreateDir(String ParentPath, String DirName) {
        String Path = ParentPath + DirName;

        File directory = new File(Path);
        if (!directory.exists()) {
            directory.mkdirs();

        }
        if (!Path.endsWith(Global.m_gstrSeprater)) {
            Path += Global.m_gstrSeprater;
        }

        return Path;
    }

    /**
     * Same as CreateDir, but also sets the trial counter m_OtherSavingItemMessageCount back to 1
     * when it really creates the directory, so the trial limit in saveotherformats counts messages
     * per newly made output directory.
     */
    public String CreateDirFolder(String ParentPath, String DirName) {
        String Path = ParentPath + DirName;

        File directory = new File(Path);
        if (!directory.exists()) {
            directory.mkdirs();
            m_OtherSavingItemMessageCount = 1;
        }
        if (!Path.endsWith(Global.m_gstrSeprater)) {
            Path += Global.m_gstrSeprater;
        }

        return Path;
    }

    /**
     * Maps the current Global.GetSaveType() to its file extension with the leading dot; a type not
     * listed gives an empty string. FunLoadEml2 passes the result to saveotherformats.
     */
    public String getExtension() {
        String FileType = "";
        if (Global.GetSaveType() == Global.SaveOption.PDF) {
            FileType = ".pdf";
        } else if (Global.GetSaveType() == Global.SaveOption.HTML) {
            FileType = ".html";
        } else if (Global.GetSaveType() == Global.SaveOption.EML) {
            FileType = ".eml";
        } else if (Global.GetSaveType() == Global.SaveOption.MHT) {
            FileType = ".mht";
        } else if (Global.GetSaveType() == Global.SaveOption.MSG) {
            FileType = ".msg";
        } else if (Global.GetSaveType() == Global.SaveOption.DOC) {
            FileType = ".doc";
        } else if (Global.GetSaveType() == Global.SaveOption.DOCX) {
            FileType = ".docx";
        } else if (Global.GetSaveType() == Global.SaveOption.PST) {
            FileType = ".pst";
        }

        return FileType;
    }

    /**
     * Builds a free output path strFilePath + strFile + extension for the current save type. While
     * the path exists it tries numbered names, and i is advanced both inside the name and at the
     * loop end, so the candidates run name.pdf, name(1).pdf, name(3).pdf, name(5).pdf. A result
     * longer than 256 characters is cut to its first 255, and the extension is added again when
     * the cut removed it.
     */
    private String getFileName(String strFile, String strFilePath) {
        String strFileName = "";
        String FileType = "";
        if (Global.GetSaveType() == Global.SaveOption.PDF) {
            FileType = ".pdf";
        } else if (Global.GetSaveType() == Global.SaveOption.HTML) {
            FileType = ".html";
        } else if (Global.GetSaveType() == Global.SaveOption.EML) {
            FileType = ".eml";
        } else if (Global.GetSaveType() == Global.SaveOption.MHT) {
            FileType = ".mht";
        } else if (Global.GetSaveType() == Global.SaveOption.MSG) {
            FileType = ".msg";
        } else if (Global.GetSaveType() == Global.SaveOption.DOC) {
            FileType = ".doc";
        } else if (Global.GetSaveType() == Global.SaveOption.DOCX) {
            FileType = ".docx";
        } else if (Global.GetSaveType() == Global.SaveOption.PST) {
            FileType = ".pst";
        }
        strFileName = strFile + FileType;
        strFileName = strFilePath + strFileName;

        Boolean bFlag = true;
        Integer i = 1;

        while (bFlag) {
            File fp = new File(strFileName);
            if (fp.exists()) {

                strFileName = strFile + "(" + i++ + ")" + FileType;
                strFileName = strFilePath + strFileName;

            } else {
                bFlag = false;
            }
            i++;
        }

        if (strFileName.length() > 256) {
            strFileName = strFileName.substring(0, 255);

            if (!strFileName.contains(FileType)) {
                strFileName = strFileName + FileType;
            }

        }

        return strFileName;
    }

    private String getFileNameSplit(String strFilePath) {
        String strFileName = "";
        String FileType = "";
        if (Global.GetSaveType() == Global.SaveOption.PDF) {
            FileType = ".pdf";
        } else if (Global.GetSaveType() == Global.SaveOption.HTML) {
            FileType = ".html";
        } else if (Global.GetSaveType() == Global.SaveOption.EML) {
            FileType = ".eml";
        } else if (Global.GetSaveType() == Global.SaveOption.MHT) {
            FileType = ".mht";
        } else if (Global.GetSaveType() == Global.SaveOption.MSG) {
            FileType = ".msg";
        } else if (Global.GetSaveType() == Global.SaveOption.DOC) {
            FileType = ".doc";
        } else if (Global.GetSaveType() == Global.SaveOption.DOCX) {
            FileType = ".docx";
        } else if (Global.GetSaveType() == Global.SaveOption.PST) {
            FileType = ".pst";
        }
        // Unlike getFileName, strFilePath here is already a full path without extension, and only
        // the extension is appended.
        strFileName = strFilePath + FileType;

        Boolean bFlag = true;

        while (bFlag) {
            File fp = new File(strFileName);
            if (fp.exists()) {
                strFileName = strFilePath + strFileName;

            } else {
                bFlag = false;
            }
        }

        if (strFileName.length() > 256) {
            strFileName = strFileName.substring(0, 255);

            if (!strFileName.contains(FileType)) {
                strFileName = strFileName + FileType;
            }

        }

        return strFileName;
    }

    /**
     * Returns str unchanged when no file or directory of that name exists, otherwise the first
     * free name with a counter before the extension: "a.pdf" becomes "a(1).pdf", then "a(2).pdf".
     * A dot at position 0 or at the very end is not treated as an extension, so ".x" becomes
     * ".x(1)" and "a." becomes "a.(1)". Errors are printed and the last name built is returned.
     */
    public String ShortAndSamePathExist(String str) {
        String newFileName = str;
        String baseName = null;
        String extension = "";
        try {

            int dotIndex = str.lastIndexOf('.');
            if (dotIndex > 0 && dotIndex < str.length() - 1) {
                baseName = str.substring(0, dotIndex);
                extension = str.substring(dotIndex);
            } else {
                baseName = str;
            }

            File file = new File(str);
            int counter = 1;

            while (file.exists()) {
                newFileName = baseName + "(" + counter + ")" + extension;
                file = new File(newFileName);
                counter++;
            }

        } catch (Exception ex) {

            System.out.println("Error:" + ex.getMessage());
        }
        return newFileName;
    }

    /**
     * Writes one message in the selected non-PST format under Global.m_gstrOutputDir, mirroring
     * the source path from the selected folder onward, and can also extract its attachments. The
     * steps are: cut strFolder at its first dot, keep the part starting at
     * Global.StrLastFolderSelectation, create that directory, build a file-safe name from
     * GetMessageFileName, then apply the optional date filter and the trial limit before saving.
     * The date and no-date branches run the same saving code. Errors are printed and swallowed, so
     * one bad message does not stop the run.
     */
    public void saveotherformats(MapiMessage message, String strFolder, String extension_Type) throws Exception {

        Global.SetSeparator();

        String strSub = "";
        try {

            String[] FolderArray = Global.StrLastFolderSelectation.split("/");
            String strFileName = "";
            String subFolderName = "";

            try {
                // The cut is at the first dot, not the last, so "C:\Data\Export\Inbox.mbox"
                // becomes "C:\Data\Export\Inbox"; without a dot, indexOf gives -1, substring
                // throws, the error is printed and the full path is kept.
                int dotIndex = strFolder.indexOf(".");
                strFolder = strFolder.substring(0, dotIndex);
            } catch (Exception ex) {
                System.out.println("Error:" + ex.getMessage());
            }

            // If the selected folder name does not occur in the path, index is -1. substring then
            // throws, and the outer catch prints the error and drops this message.
            int index = strFolder.indexOf(Global.StrLastFolderSelectation);
            // With selection "Export" and path "C:\Data\Export\Work\Inbox" the part kept is
            // "Export\Work\Inbox", which becomes a directory under the output folder.
            subFolderName = strFolder.substring(index, strFolder.length());
            String dataDir = Global.m_gstrOutputDir + "//" + subFolderName;
            if (!dataDir.endsWith(Global.m_gstrSeprater)) {
                dataDir += Global.m_gstrSeprater;
            }

            // The first pass creates the directory and, when it is new, resets the trial counter
            // through CreateDirFolder; later passes find it already there and change nothing.
            for (int i = 0; i < FolderArray.length; i++) {

                if (Global.SaveOption.PST != Global.GetSaveType()) {
                    dataDir = CreateDirFolder(dataDir, "");
                }
            }

            strSub = message.getSubject();
            strSub = GetMessageFileName(message, strSub);

            // Characters that Windows forbids in file names become underscores; "//" is replaced
            // before "/", so a double slash turns into one underscore, and "Re: a/b?" becomes "Re_
            // a_b_".
            strSub = strSub.replace("\\", "_");
            strSub = strSub.replace("//", "_");
            strSub = strSub.replace("/", "_");
            strSub = strSub.replace(":", "_");
            strSub = strSub.replace("*", "_");
            strSub = strSub.replace("?", "_");
            strSub = strSub.replace("\"", "_");
            strSub = strSub.replace("<", "_");
            strSub = strSub.replace(">", "_");
            strSub = strSub.replace("|", "_");

            // getFileName returns a path not yet taken, so EML can save straight to it; the other
            // formats still pass it through ShortAndSamePathExist right before writing.
            if (Global.SaveOption.PST != Global.GetSaveType()) {
                strFileName = getFileName(strSub, dataDir);
            }

            // When this fails, date stays null; with the date filter on, compareTo then throws and
            // the catch of the filter block prints "Error" and skips the message.
            Date date = null;
            try {
                date = message.getDeliveryTime();
            } catch (Exception ex) {
                System.out.println("Eror");
            }

            if (m_bSelDate) {
                try {
                    if (date.compareTo(DateFrom) >= 0 && date.compareTo(DateTo) <= 0) {

                        // FunLoadEml2 raises this counter before each call on a trial, and
                        // CreateDirFolder resets it to 1 for a new directory, so in a fresh output
                        // directory the first message is saved at 1 and the 25th, at 25, is
                        // skipped. With a licence the counter is set back to 0 at the end of this
                        // method, so the check passes for the next message.
                        if (m_OtherSavingItemMessageCount < 25) {
                            if (Global.AttSavetype == Global.AttSaveType.AttachmentsSeparately
                                    || Global.AttSavetype == Global.AttSaveType.AttachmentsToPDF) {
                                // Attachments go into a folder named after the message, such as
                                // "Report_Attachments" beside the message file; the name is made
                                // unique before any attachment is written, so two messages with
                                // the same name keep their files apart.
                                String AttFileName = dataDir + strSub + "_" + "Attachments";
                                AttFileName = ShortAndSamePathExist(AttFileName);

                                boolean bDeleteAtt;
                                for (MapiAttachment att : message.getAttachments()) {
                                    try {
                                        String strName = "";
                                        if (Global.SaveOption.PST != Global.GetSaveType()) {
                                            strName = att.getFileName();
                                        }
                                        strName = strName.replace("\\", "_");
                                        strName = strName.replace("//", "_");
                                        strName = strName.replace("/", "_");
                                        strName = strName.replace(":", "_");
                                        strName = strName.replace("*", "_");
                                        strName = strName.replace("?", "_");
                                        strName = strName.replace("\"", "_");
                                        strName = strName.replace("<", "_");
                                        strName = strName.replace(">", "_");
                                        strName = strName.replace("|", "_");

                                        String AttDirName = "";
                                        bDeleteAtt = true;

                                        // CreateDir makes the attachment folder and returns it
                                        // with a trailing separator; that form is used only for
                                        // the PDF names below, while the attachment itself is
                                        // joined with a literal backslash.
                                        AttDirName = CreateDir(AttFileName, "");

                                        String AttFileName2 = AttFileName + "\\" + strName;

                                        // An empty file is created first if absent; att.save then
                                        // writes the attachment content to that path.
                                        try {
                                            File f1 = new File(AttFileName2);
                                            if (!f1.exists()) {
                                                f1.createNewFile();
                                            }
                                        } catch (Exception ex) {
                                            System.out.println("Error:" + ex.getMessage());
                                        }
                                        att.save(AttFileName2);

                                        // In AttachmentsToPDF mode a PDF copy is made according to
                                        // the lower-cased extension: text, word-processing and
                                        // html/mht files load straight into a Words document,
                                        // images are inserted into a blank one, eml and msg are
                                        // first rendered to a temporary MHT, and any other type
                                        // sets bDeleteAtt false so the saved attachment is kept.
                                        // The PDF takes the attachment's name with .pdf, so
                                        // "Notes.TXT" gives "notes.pdf" in the attachment folder.
                                        if (Global.AttSavetype == Global.AttSaveType.AttachmentsToPDF) {
                                            String extension = "";
                                            String fileNameWithoutExtension = "";
                                            String AttPDFName = "";
                                            strName = strName.toLowerCase();
                                            int i = strName.lastIndexOf('.');
                                            if (i > 0) {
                                                fileNameWithoutExtension = strName.substring(0, i);
                                                extension = strName.substring(i + 1);
                                                AttPDFName = fileNameWithoutExtension + ".pdf";
                                                AttPDFName = AttDirName + AttPDFName;
                                                if (extension.equals("txt") || extension.equals("doc")
                                                        || extension.equals("docx") || extension.equals("html")
                                                        || extension.equals("mht") || extension.equals("rtf")
                                                        || extension.equals("odt") || extension.equals("text")) {
                                                    com.aspose.words.Document doc = new com.aspose.words.Document(AttFileName2);
                                                    doc.save(AttPDFName);

                                                } else if (extension.equals("jpg") || extension.equals("bmp")
                                                        || extension.equals("png") || extension.equals("gif")) {

                                                    com.aspose.words.Document doc = new com.aspose.words.Document();
                                                    DocumentBuilder builder = new DocumentBuilder(doc);
                                                    builder.insertImage(AttFileName2);
                                                    doc.save(AttPDFName);

                                                } else if (extension.equals("eml")) {

                                                    EmlLoadOptions options = new EmlLoadOptions();
                                                    options.setPreserveTnefAttachments(true);
                                                    options.setPreserveEmbeddedMessageFormat(true);
                                                    // The temporary MHT name is fixed from the first PDF
                                                    // path before that path is made unique, and this MHT
                                                    // is deleted once the PDF is written.
                                                    String tmpName = AttPDFName + ".mht";
                                                    AttPDFName = ShortAndSamePathExist(AttPDFName);
                                                    MailMessage mailmsg = new MailMessage();
                                                    mailmsg = MailMessage.load(AttFileName2, options);
                                                    MhtSaveOptions saveOptions = SaveOptions.getDefaultMhtml();
                                                    saveOptions.setSaveAttachments(true);
                                                    saveOptions.setPreserveOriginalDate(true);
                                                    // combined MHT format option flags
                                                    int iSaveOptions = 7031;
                                                    saveOptions.setMhtFormatOptions(iSaveOptions);
                                                    mailmsg.save(tmpName, saveOptions);
                                                    com.aspose.words.Document doc = new com.aspose.words.Document(tmpName);
                                                    doc.save(AttPDFName);

                                                    boolean success = (new File(tmpName)).delete();
                                                    if (!success) {
                                                        success = (new File(tmpName)).delete();
                                                    }

                                                } else if (extension.equals("msg")) {
                                                    MsgLoadOptions options = new MsgLoadOptions();
                                                    options.setPreserveTnefAttachments(true);
                                                    options.setPreserveEmbeddedMessageFormat(true);
                                                    String tmpName = AttPDFName + ".mht";
                                                    AttPDFName = ShortAndSamePathExist(AttPDFName);
                                                    MailMessage mailmsg = new MailMessage();
                                                    mailmsg = MailMessage.load(AttFileName2, options);

                                                    MhtSaveOptions saveOptions = SaveOptions.getDefaultMhtml();
                                                    saveOptions.setSaveAttachments(true);
                                                    saveOptions.setPreserveOriginalDate(true);
                                                    int iSaveOptions = 7031;
                                                    saveOptions.setMhtFormatOptions(iSaveOptions);
                                                    mailmsg.save(tmpName, saveOptions);

                                                    com.aspose.words.Document doc = new com.aspose.words.Document(tmpName);
                                                    doc.save(AttPDFName);

                                                    boolean success = (new File(tmpName)).delete();
                                                    if (!success) {
                                                        success = (new File(tmpName)).delete();
                                                    }

                                                } else {
                                                    bDeleteAtt = false;
                                                }

                                            }

                                            // After a conversion the saved original is deleted,
                                            // with up to two retries, so only the PDF remains; in
                                            // AttachmentsSeparately mode this block is not reached
                                            // and the saved attachments all stay.
                                            if (bDeleteAtt) {
                                                boolean success = (new File(AttFileName2)).delete();
                                                if (!success) {
                                                    success = (new File(AttFileName2)).delete();
                                                }
                                                if (!success) {
                                                    success = (new File(AttFileName2)).delete();
                                                }
                                            }

                                        }

                                    } catch (Exception ex) {
                                        // A failure on one attachment only skips that attachment;
                                        // the loop carries on with the next one.
                                        System.out.println("Error whule fetching attachements...");
                                    }
                                }

                            }

                            // PDF goes through MHT: the message is saved as MHT beside the target,
                            // converted with Aspose.Words, watermarked on a trial licence, and the
                            // MHT is removed in finally even when conversion fails. The MHT name
                            // is fixed before ShortAndSamePathExist may change the PDF name.
                            if (Global.GetSaveType() == Global.SaveOption.PDF) {
                                String strmhtFileName = strFileName + ".mht";
                                strFileName = ShortAndSamePathExist(strFileName);
                                MhtSaveOptions saveOptions = SaveOptions.getDefaultMhtml();
                                saveOptions.setSaveAttachments(true);
                                saveOptions.setPreserveOriginalDate(true);
                                int iSaveOptions = 7031;
                                saveOptions.setMhtFormatOptions(iSaveOptions);
                                message.save(strmhtFileName, saveOptions);
                                try {
                                    com.aspose.words.Document doc = new com.aspose.words.Document(strmhtFileName);
                                    doc.save(strFileName, 40);
                                    if (Global.GeLicType() == Global.LicType.TRIAL) {
                                        SetWatermarkInPDF(strFileName);
                                    }
                                } catch (Exception ex) {
                                    System.out.println("Error:" + ex.getMessage());

                                } finally {
                                    try {
                                        boolean success = (new File(strmhtFileName)).delete();
                                        if (!success) {
                                            success = (new File(strmhtFileName)).delete();
                                        }

                                    } catch (Exception ex) {
                                        System.out.println("Eror:" + ex.getMessage());
                                    }
                                }

                            } else if (Global.GetSaveType() == Global.SaveOption.HTML) {
                                // HTML is written directly by the mail library, with the same
                                // option flags as the MHT paths.
                                HtmlSaveOptions saveOptions = SaveOptions.getDefaultHtml();
                                int iSaveOptions = 7031;
                                saveOptions.setHtmlFormatOptions(iSaveOptions);
                                strFileName = ShortAndSamePathExist(strFileName);
                                message.save(strFileName, saveOptions);
                            } else if (Global.GetSaveType() == Global.SaveOption.EML) {
                                // EML keeps embedded messages in their own format and keeps TNEF
                                // attachments, and it is saved to the getFileName path without a
                                // second uniqueness check.
                                EmlSaveOptions saveOptions = SaveOptions.getDefaultEml();
                                saveOptions.setPreserveEmbeddedMessageFormat(true);
                                int iSaveOptions = FileCompatibilityMode.PreserveTnefAttachments;
                                saveOptions.setFileCompatibilityMode(iSaveOptions);
                                message.save(strFileName, saveOptions);
                            } else if (Global.GetSaveType() == Global.SaveOption.MHT) {
                                MhtSaveOptions saveOptions = SaveOptions.getDefaultMhtml();
                                saveOptions.setSaveAttachments(true);
                                int iSaveOptions = 7031;
                                saveOptions.setMhtFormatOptions(iSaveOptions);
                                strFileName = ShortAndSamePathExist(strFileName);
                                message.save(strFileName, saveOptions);
                            } else if (Global.GetSaveType() == Global.SaveOption.MSG) {
                                // MSG keeps the original dates and the signature of the message.
                                MsgSaveOptions saveOptions = SaveOptions.getDefaultMsg();
                                saveOptions.setPreserveOriginalDates(true);
                                saveOptions.setPreserveSignature(true);
                                strFileName = ShortAndSamePathExist(strFileName);
                                message.save(strFileName, saveOptions);
                            } else if (Global.GetSaveType() == Global.SaveOption.DOC) {
                                // DOC and DOCX save an MHT rendering under a temporary ".html"
                                // name, load it with Aspose.Words and save it under the final
                                // name, whose extension picks the output format; the temporary
                                // file is deleted in finally whether or not the conversion worked.
                                String strTmpFileName = "";
                                try {

                                    strTmpFileName = strFileName + ".html";
                                    MhtSaveOptions saveOptions = SaveOptions.getDefaultMhtml();
                                    saveOptions.setSaveAttachments(true);
                                    saveOptions.setPreserveOriginalDate(true);
                                    int iSaveOptions = 7031;

                                    saveOptions.setMhtFormatOptions(iSaveOptions);

                                    message.save(strTmpFileName, saveOptions);
                                    com.aspose.words.Document doc = new com.aspose.words.Document(strTmpFileName);
                                    strFileName = ShortAndSamePathExist(strFileName);
                                    doc.save(strFileName);

                                } catch (Exception ex) {
                                    System.out.println("");
                                } finally {
                                    try {
                                        boolean success = (new File(strTmpFileName)).delete();
                                        if (!success) {
                                            success = (new File(strTmpFileName)).delete();
                                        }
                                    } catch (Exception ex) {
                                        System.out.println("Error" + ex.getMessage());
                                    }
                                }

                            } else if (Global.GetSaveType() == Global.SaveOption.DOCX) {
                                String strTmpFileName = strFileName + ".html";
                                try {
                                    MhtSaveOptions saveOptions = SaveOptions.getDefaultMhtml();
                                    saveOptions.setSaveAttachments(true);
                                    saveOptions.setPreserveOriginalDate(true);
                                    int iSaveOptions = 7031;

                                    saveOptions.setMhtFormatOptions(iSaveOptions);
                                    message.save(strTmpFileName, saveOptions);

                                    com.aspose.words.Document doc = new com.aspose.words.Document(strTmpFileName);
                                    strFileName = ShortAndSamePathExist(strFileName);
                                    doc.save(strFileName);

                                } catch (Exception es) {
                                    System.out.println("Error:" + es.getMessage());
                                } finally {

                                    try {
                                        boolean success = (new File(strTmpFileName)).delete();
                                        if (!success) {
                                            success = (new File(strTmpFileName)).delete();
                                        }
                                    } catch (Exception rd) {
                                        System.out.println("Error:" + rd.getMessage());
                                    }

                                }
                            }

                        }

                    }
                } catch (Exception ex) {
                    System.out.println("Error");
                }

            } else {
                try {
                    // Without the date filter every message reaches the same trial check and
                    // saving steps as in the filtered branch above.
                    if (m_OtherSavingItemMessageCount < 25) {

                        if (Global.AttSavetype == Global.AttSaveType.AttachmentsSeparately
                                || Global.AttSavetype == Global.AttSaveType.AttachmentsToPDF) {
                            String AttFileName = dataDir + strSub + "_" + "Attachments";

                            AttFileName = ShortAndSamePathExist(AttFileName);

                            boolean bDeleteAtt;
                            for (MapiAttachment att : message.getAttachments()) {
                                try {
                                    String strName = "";
                                    if (Global.SaveOption.PST != Global.GetSaveType()) {
                                        strName = att.getFileName();
                                    }
                                    strName = strName.replace("\\", "_");
                                    strName = strName.replace("//", "_");
                                    strName = strName.replace("/", "_");
                                    strName = strName.replace(":", "_");
                                    strName = strName.replace("*", "_");
                                    strName = strName.replace("?", "_");
                                    strName = strName.replace("\"", "_");
                                    strName = strName.replace("<", "_");
                                    strName = strName.replace(">", "_");
                                    strName = strName.replace("|", "_");
                                    String AttDirName = "";
                                    bDeleteAtt = true;
                                    AttDirName = CreateDir(AttFileName, "");

                                    String AttFileName2 = AttFileName + "\\" + strName;
                                    try {
                                        File f1 = new File(AttFileName2);
                                        if (!f1.exists()) {
                                            f1.createNewFile();
                                        }

                                    } catch (Exception ex) {
                                        System.out.println("Error:" + ex.getMessage());
                                    }

                                    att.save(AttFileName2);

                                    if (Global.AttSavetype == Global.AttSaveType.AttachmentsToPDF) {
                                        String extension = "";
                                        String fileNameWithoutExtension = "";
                                        String AttPDFName = "";
                                        strName = strName.toLowerCase();
                                        int i = strName.lastIndexOf('.');
                                        if (i > 0) {
                                            fileNameWithoutExtension = strName.substring(0, i);
                                            extension = strName.substring(i + 1);
                                            AttPDFName = fileNameWithoutExtension + ".pdf";
                                            AttPDFName = AttDirName + AttPDFName;
                                            if (extension.equals("txt") || extension.equals("doc")
                                                    || extension.equals("docx") || extension.equals("html")
                                                    || extension.equals("mht") || extension.equals("rtf")
                                                    || extension.equals("odt") || extension.equals("text")) {
                                                com.aspose.words.Document doc = new com.aspose.words.Document(AttFileName2);
                                                doc.save(AttPDFName);
                                            } else if (extension.equals("jpg") || extension.equals("bmp")
                                                    || extension.equals("png") || extension.equals("gif")) {

                                                com.aspose.words.Document doc = new com.aspose.words.Document();
                                                DocumentBuilder builder = new DocumentBuilder(doc);
                                                builder.insertImage(AttFileName2);
                                                doc.save(AttPDFName);

                                            } else if (extension.equals("eml")) {

                                                EmlLoadOptions options = new EmlLoadOptions();
                                                options.setPreserveTnefAttachments(true);
                                                options.setPreserveEmbeddedMessageFormat(true);
                                                String tmpName = AttPDFName + ".mht";
                                                AttPDFName = ShortAndSamePathExist(AttPDFName);
                                                MailMessage mailmsg = new MailMessage();
                                                mailmsg = MailMessage.load(AttFileName2, options);
                                                MhtSaveOptions saveOptions = SaveOptions.getDefaultMhtml();
                                                saveOptions.setSaveAttachments(true);
                                                saveOptions.setPreserveOriginalDate(true);
                                                int iSaveOptions = 7031;
                                                saveOptions.setMhtFormatOptions(iSaveOptions);
                                                mailmsg.save(tmpName, saveOptions);

                                                com.aspose.words.Document doc = new com.aspose.words.Document(tmpName);
                                                doc.save(AttPDFName);

                                                boolean success = (new File(tmpName)).delete();
                                                if (!success) {
                                                    success = (new File(tmpName)).delete();
                                                }

                                            } else if (extension.equals("msg")) {
                                                MsgLoadOptions options = new MsgLoadOptions();
                                                options.setPreserveTnefAttachments(true);
                                                options.setPreserveEmbeddedMessageFormat(true);
                                                String tmpName = AttPDFName + ".mht";
                                                AttPDFName = ShortAndSamePathExist(AttPDFName);
                                                MailMessage mailmsg = new MailMessage();
                                                mailmsg = MailMessage.load(AttFileName2, options);

                                                MhtSaveOptions saveOptions = SaveOptions.getDefaultMhtml();
                                                saveOptions.setSaveAttachments(true);
                                                saveOptions.setPreserveOriginalDate(true);
                                                int iSaveOptions = 7031;
                                                saveOptions.setMhtFormatOptions(iSaveOptions);
                                                mailmsg.save(tmpName, saveOptions);

                                                com.aspose.words.Document doc = new com.aspose.words.Document(tmpName);
                                                doc.save(AttPDFName);

                                                boolean success = (new File(tmpName)).delete();
                                                if (!success) {
                                                    success = (new File(tmpName)).delete();
                                                }

                                            } else {
                                                bDeleteAtt = false;
                                            }

                                        }

                                        if (bDeleteAtt) {
                                            boolean success = (new File(AttFileName2)).delete();
                                            if (!success) {
                                                success = (new File(AttFileName2)).delete();
                                            }
                                            if (!success) {
                                                success = (new File(AttFileName2)).delete();
                                            }
                                        }

                                    }

                                } catch (Exception ex) {
                                    System.out.println("Error whule fetching attachements...");
                                }
                            }

                        }

                        if (Global.GetSaveType() == Global.SaveOption.PDF) {
                            String strmhtFileName = strFileName + ".mht";
                            strFileName = ShortAndSamePathExist(strFileName);
                            MhtSaveOptions saveOptions = SaveOptions.getDefaultMhtml();
                            saveOptions.setSaveAttachments(true);
                            saveOptions.setPreserveOriginalDate(true);
                            int iSaveOptions = 7031;
                            saveOptions.setMhtFormatOptions(iSaveOptions);
                            message.save(strmhtFileName, saveOptions);
                            try {
                                com.aspose.words.Document doc = new com.aspose.words.Document(strmhtFileName);
                                doc.save(strFileName, 40);
                                if (Global.GeLicType() == Global.LicType.TRIAL) {
                                    SetWatermarkInPDF(strFileName);
                                }

                            } catch (Exception ex) {
                                System.out.println("Error:" + ex.getMessage());

                            } finally {
                                try {
                                    boolean success = (new File(strmhtFileName)).delete();
                                    if (!success) {
                                        success = (new File(strmhtFileName)).delete();
                                    }

                                } catch (Exception ex) {
                                    System.out.println("Eror:" + ex.getMessage());
                                }
                            }

                        } else if (Global.GetSaveType() == Global.SaveOption.HTML) {
                            HtmlSaveOptions saveOptions = SaveOptions.getDefaultHtml();
                            int iSaveOptions = 7031;
                            saveOptions.setHtmlFormatOptions(iSaveOptions);
                            strFileName = ShortAndSamePathExist(strFileName);
                            message.save(strFileName, saveOptions);
                        } else if (Global.GetSaveType() == Global.SaveOption.EML) {
                            EmlSaveOptions saveOptions = SaveOptions.getDefaultEml();
                            saveOptions.setPreserveEmbeddedMessageFormat(true);
                            int iSaveOptions = FileCompatibilityMode.PreserveTnefAttachments;
                            saveOptions.setFileCompatibilityMode(iSaveOptions);
                            message.save(strFileName, saveOptions);
                        } else if (Global.GetSaveType() == Global.SaveOption.MHT) {
                            MhtSaveOptions saveOptions = SaveOptions.getDefaultMhtml();
                            saveOptions.setSaveAttachments(true);
                            int iSaveOptions = 7031;
                            saveOptions.setMhtFormatOptions(iSaveOptions);
                            strFileName = ShortAndSamePathExist(strFileName);
                            message.save(strFileName, saveOptions);
                        } else if (Global.GetSaveType() == Global.SaveOption.MSG) {
                            MsgSaveOptions saveOptions = SaveOptions.getDefaultMsg();
                            saveOptions.setPreserveOriginalDates(true);
                            saveOptions.setPreserveSignature(true);
                            strFileName = ShortAndSamePathExist(strFileName);
                            message.save(strFileName, saveOptions);
                        } else if (Global.GetSaveType() == Global.SaveOption.DOC) {
                            String strTmpFileName = "";
                            try {

                                strTmpFileName = strFileName + ".html";
                                MhtSaveOptions saveOptions = SaveOptions.getDefaultMhtml();
                                saveOptions.setSaveAttachments(true);
                                saveOptions.setPreserveOriginalDate(true);
                                int iSaveOptions = 7031;

                                saveOptions.setMhtFormatOptions(iSaveOptions);

                                message.save(strTmpFileName, saveOptions);
                                com.aspose.words.Document doc = new com.aspose.words.Document(strTmpFileName);
                                strFileName = ShortAndSamePathExist(strFileName);
                                doc.save(strFileName);

                            } catch (Exception ex) {
                                System.out.println("");
                            } finally {
                                try {
                                    boolean success = (new File(strTmpFileName)).delete();
                                    if (!success) {
                                        success = (new File(strTmpFileName)).delete();
                                    }
                                } catch (Exception ex) {
                                    System.out.println("Error" + ex.getMessage());
                                }
                            }

                        } else if (Global.GetSaveType() == Global.SaveOption.DOCX) {
                            String strTmpFileName = strFileName + ".html";
                            try {
                                MhtSaveOptions saveOptions = SaveOptions.getDefaultMhtml();
                                saveOptions.setSaveAttachments(true);
                                saveOptions.setPreserveOriginalDate(true);
                                int iSaveOptions = 7031;

                                saveOptions.setMhtFormatOptions(iSaveOptions);
                                message.save(strTmpFileName, saveOptions);

                                com.aspose.words.Document doc = new com.aspose.words.Document(strTmpFileName);
                                strFileName = ShortAndSamePathExist(strFileName);
                                doc.save(strFileName);

                            } catch (Exception es) {
                                System.out.println("Error:" + es.getMessage());
                            } finally {

                                try {
                                    boolean success = (new File(strTmpFileName)).delete();
                                    if (!success) {
                                        success = (new File(strTmpFileName)).delete();
                                    }
                                } catch (Exception rd) {
                                    System.out.println("Error:" + rd.getMessage());
                                }

                            }
                        }

                    }
                } catch (Exception ex) {
                    System.out.println("Error:" + ex.getMessage());
                }
            }

            // Pinned at 0 for a licence; this runs after saving, so it keeps the trial check open
            // for the next message.
            if (Global.GeLicType() == Global.LicType.LICENSE) {
                m_OtherSavingItemMessageCount = 0;
            }

        } catch (Exception ex) {

            System.out.println("Error:" + ex.getMessage());
        }

    }

    /**
     * Splits one chunk of a large mbox into messages and feeds each one to FunLoadEml2 through a
     * temporary MailTemp\<i>.eml file. A piece runs from one "From " marker to the next; the last
     * piece of a chunk may belong to a message that continues in the next chunk, so it is kept in
     * strHoldData and joined with the first piece of the next call. Only when itemLeft equals
     * IntiallyFileSize, the final chunk of the file, is held text written out at the chunk end.
     * The temporary file is deleted only when FunLoadEml2 returns true.
     */
    public void ReadLargeMboxFileMan(String chunk, String FilePath, int nMsgsCount, int nDemoLimit, String strfileName) {
        try {
            String userDirectoryPath = System.getProperty("user.dir");
            String FilnaluserDirectoryPath = userDirectoryPath + "\\MailTemp";
            String Strpath = "";
            PrintWriter out = null;
            String tempStr = "";
            String innerFolder = "";
            boolean bInnerFolExist = false;
            boolean endOFile = false;
            int FileLength = chunk.length();
            int index = 0;
            int startIndex = 0;
            int endIndex = 0;
            int tempStartIndex = 0;
            int ind = 0;
            int end = 0;
            int inedex = -1;
            while (!endOFile) {
                // Each search starts 5 characters, the length of "From ", past the current piece's
                // start so the marker opening the piece is not found again; the piece itself still
                // starts at index, marker included.
                startIndex = index + 5;
                // inedex holds the chunk's first marker position; 0 means the chunk opens with a
                // new message, which tells the held-data branch below that strHoldData is already
                // a complete message.
                if (!bFirstTimeChunk) {
                    inedex = chunk.indexOf("From ");
                }
                endIndex = chunk.indexOf("From ", startIndex);

                if (endIndex == -1) {
                    endIndex = FileLength;
                    endOFile = true;
                }
                tempStartIndex = startIndex - 5;
                userDirectoryPath = System.getProperty("user.dir");
                FilnaluserDirectoryPath = userDirectoryPath + "\\MailTemp";
                File f = new File(FilnaluserDirectoryPath);
                if (!f.exists()) {
                    f.mkdirs();
                }
                // The counter i is a field, so temporary names keep rising across chunks and
                // files, for example MailTemp\41.eml.
                Strpath = FilnaluserDirectoryPath + "\\" + i + ".eml";
                DFilnaluserDirectoryPath = FilnaluserDirectoryPath;
                // tempStr always runs from index, the start of the current piece, to the next
                // marker or the chunk end.
                tempStr = chunk.substring(tempStartIndex, endIndex);
                out = null;
                if (endOFile) {
                    // The last piece of a chunk is held rather than written, because the next
                    // chunk may continue it; held pieces are joined with newlines.
                    if (strHoldData.isEmpty()) {
                        strHoldData = tempStr;
                    } else {
                        strHoldData = strHoldData + "\n" + tempStr;
                    }
                    // If Last Item
                    if (IntiallyFileSize == itemLeft) {
                        out = new PrintWriter(Strpath);
                        out.println(strHoldData);

                        // The first Gmail label names the PST subfolder: "X-Gmail-Labels:
                        // Inbox,Important" gives "Inbox", and 16 is the length of the header name
                        // with its colon and space. Once a label is found, bInnerFolExist stays
                        // true for the rest of this chunk.
                        ind = strHoldData.indexOf("X-Gmail-Labels: ");
                        if (ind != -1) {
                            end = strHoldData.indexOf("\n", ind);
                            String strFolderData = strHoldData.substring(ind + 16, end);
                            String[] arr = strFolderData.split(",");
                            innerFolder = arr[0];
                            bInnerFolExist = true;

                        }

                        strHoldData = "";
                        i++;
                    }

                } else {
                    try {
                        // A new writer is opened for every piece that is not the last in the
                        // chunk, so each pass produces its own numbered file.
                        out = new PrintWriter(Strpath);
                    } catch (Exception Ex) {
                        System.out.println("Error" + Ex.getMessage());
                    }
                    if (!strHoldData.isEmpty()) {
                        // Check whether the chunk starts with a new message
                        if (inedex == 0) {
                            // The held data is a complete message, store it
                            out.println(strHoldData);

                            ind = strHoldData.indexOf("X-Gmail-Labels: ");
                            if (ind != -1) {
                                end = strHoldData.indexOf("\n", ind);
                                String strFolderData = strHoldData.substring(ind + 16, end);
                                String[] arr = strFolderData.split(",");
                                innerFolder = arr[0];
                                bInnerFolExist = true;
                            }

                            inedex = -1;
                            startIndex = 0;
                            // The current piece is handled again on the next pass
                            strHoldData = "";
                            // Since strHoldData is now empty, the repeated pass takes the
                            // plain-piece branch and writes the current piece to the next numbered
                            // file.
                            endIndex = tempStartIndex;
                            i++;
                        } else {
                            // Not complete, keep on concatenating the data
                            strHoldData = strHoldData + "\n" + tempStr;
                            // The held tail and this first piece are written together as a single
                            // message, then the hold is cleared and the file number advances.
                            out.println(strHoldData);
                            ind = strHoldData.indexOf("X-Gmail-Labels: ");
                            if (ind != -1) {
                                end = strHoldData.indexOf("\n", ind);
                                String strFolderData = strHoldData.substring(ind + 16, end);
                                String[] arr = strFolderData.split(",");
                                innerFolder = arr[0];
                                bInnerFolExist = true;
                            }

                            strHoldData = "";
                            i++;
                        }

                    } else if (!tempStr.isEmpty()) {

                        // No text is held, so this piece is treated as a complete message and
                        // written as it is.
                        out.println(tempStr);
                        ind = tempStr.indexOf("X-Gmail-Labels: ");
                        if (ind != -1) {
                            end = tempStr.indexOf("\n", ind);
                            String strFolderData = tempStr.substring(ind + 16, end);
                            String[] arr = strFolderData.split(",");
                            innerFolder = arr[0];
                            bInnerFolExist = true;
                        }
                        i += 1;
                    }

                }
                // The writer is closed before FunLoadEml2 reads the file, so all text has been
                // flushed to disk.
                if (out != null) {
                    out.close();
                }
                // FunLoadEml2 returns false only for errors that escape its inner handlers, and in
                // that case the temporary file stays in MailTemp.
                boolean bVal = FunLoadEml2(Strpath, FilePath, nMsgsCount, nDemoLimit, bInnerFolExist, innerFolder,
                        strfileName);
                if (bVal == true) {
                    File file = new File(Strpath);
                    Files.deleteIfExists(file.toPath());

                }
                // The next piece starts where this one ended, at the following marker, or the loop
                // ends when the chunk end was reached.
                index = endIndex;
            }
        } catch (Exception Ex) {
            System.out.println("Error" + Ex.getMessage());
        }

    }

    /**
     * Reads every message of an mbox file with the mboxrd reader and disposes each one at once, so
     * only one message is held at a time; nothing is returned or kept. The reader is disposed
     * before the stream is closed, in nested finally blocks, so both are released even when
     * reading throws.
     */
    public static void readingMessages(String mBoxFile) throws IOException {
        FileInputStream stream = new FileInputStream(mBoxFile);

        try {

            MboxrdStorageReader reader = new MboxrdStorageReader(stream, false);
            try {
                MailMessage msg;
                String[] fromMarker = new String[] { null };
                while ((msg = reader.readNextMessage(fromMarker)) != null) {
                    msg.dispose();
                }

            } finally {
                if (reader != null) {
                    reader.dispose();
                }
            }
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    /**
     * Trial counters compared with 25: m_PstItemMessageCount is reset to 0 when FunLoadEml2 opens
     * a new PST folder, and m_OtherSavingItemMessageCount is reset to 1 when CreateDirFolder
     * creates an output directory.
     */
    int m_PstItemMessageCount = 1;
    int m_OtherSavingItemMessageCount = 1;

    /**
     * Handles one temporary .eml file. For non-PST formats it loads a MapiMessage and passes it to
     * saveotherformats with strMboxFile as the source path. For PST it loads a MailMessage, makes
     * sure personalStorage and currentFolderInfo exist, switches to a new file when splitting by
     * size, updates the progress bar and adds the message, subject to the date filter and the
     * trial limit. Errors while loading or adding are caught inside and still return true, so the
     * caller deletes the temporary file; false comes only from the outer handler.
     */
    public boolean FunLoadEml2(String StrEMLFilePath, String strMboxFile, int nMsgsCount, int nDemoLimit, boolean bInnerFolderExist, String InnerFolder, String strFileName) {
        boolean res = true;

        try {
            String[] temp;
            String delimeter = ".";
            temp = strMboxFile.split(delimeter);

            String s = temp[0];

        } catch (Exception ex) {
            System.out.println("Error:");
        }
        try {
            if (Global.GetSaveType() != Global.SaveOption.PST) {
                try {
                    MapiMessage msg = MapiMessage.load(StrEMLFilePath);
                    if (Global.GeLicType() == Global.LicType.TRIAL) {

                        m_OtherSavingItemMessageCount++;
                    }
                    saveotherformats(msg, strMboxFile, getExtension());
                } catch (Exception ex) {
                    System.out.println("Error:" + ex.getMessage());
                }

            } else {
                try {
                    MailMessage message = MailMessage.load(StrEMLFilePath);
                    nDemoLimit++;
                    m_PstItemMessageCount++;
                    String StrFilePath = "";
                    String StrintialSelPath = "";

                    // process folder path
                    String[] FolderArray = Global.StrLastFolderSelectation.split("/");
                    // StrintialSelPath is the last part of the output directory: "D:\Out\Export"
                    // gives "Export".
                    int itemP = Global.m_gstrOutputDir.lastIndexOf("\\");
                    StrintialSelPath = Global.m_gstrOutputDir.substring(itemP + 1, Global.m_gstrOutputDir.length());
                    try {
                        // "Inbox.mbox" gives "Inbox"; a name without a dot makes substring throw
                        // and stays whole after the error is printed.
                        int dotIndex = strFileName.indexOf(".");
                        strFileName = strFileName.substring(0, dotIndex);
                    } catch (Exception ex) {
                        System.out.println("Error:" + ex.getMessage());
                    }

                    // The first part of the selected folder, with reserved file-name characters
                    // removed, becomes the PST display name, while the unstripped part names the
                    // PST file.
                    String safeFolderName = FolderArray[0].trim();
                    safeFolderName = safeFolderName.replace("\\", "");
                    safeFolderName = safeFolderName.replace("//", "");
                    safeFolderName = safeFolderName.replace("/", "");
                    safeFolderName = safeFolderName.replace(":", "");
                    safeFolderName = safeFolderName.replace("*", "");
                    safeFolderName = safeFolderName.replace("?", "");
                    safeFolderName = safeFolderName.replace("\"", "");
                    safeFolderName = safeFolderName.replace("<", "");
                    safeFolderName = safeFolderName.replace(">", "");
                    safeFolderName = safeFolderName.replace("|", "");

                    // One PST per selected top folder, such as "D:\Out\Work.pst"; it is created
                    // only while personalStorage is null, so a store already opened by
                    // SaveMboxFile or by an earlier message is reused.
                    StrFilePath = Global.m_gstrOutputDir + "\\" + FolderArray[0] + ".pst";
                    if (personalStorage == null) {
                        personalStorage = PersonalStorage.create(StrFilePath, FileFormatVersion.Unicode);
                        personalStorage.getStore().changeDisplayName(safeFolderName);
                    }

                    String strMainFolName = "";
                    String subFolderName = "";
                    // On macOS the folder path is taken from just after the selected mbox name,
                    // with slashes turned into backslashes: "/data/Mail/Work/Inbox.mbox" with
                    // selection "Mail" gives "Work\Inbox.mbox". subFolderName stays empty in this
                    // branch.
                    if (Global.OSType.MacOS == Global.getOSType()) {
                        // Mac Os

                        int nfind1 = strMboxFile.lastIndexOf("/");
                        String strTemp = strMboxFile.replace(strMboxFile.substring(nfind1), "");
                        int nFind2 = strTemp.lastIndexOf("/");
                        strMainFolName = strTemp.substring(nFind2 + 1);
                        int nFind = strMboxFile.indexOf(Global.m_gstrSelectedMboxFile);
                        strMainFolName = strMboxFile.substring(nFind + 1);
                        int nfind3 = strMainFolName.indexOf("/");
                        strMainFolName = strMainFolName.substring(nfind3 + 1);
                        strMainFolName = strMainFolName.replaceAll(java.io.File.separator, "\\\\");

                    } else {
                        // Window OS
                        int index = strMboxFile.indexOf(Global.StrLastFolderSelectation);
                        int lastIndex = strMboxFile.indexOf(".");
                        try {
                            subFolderName = strMboxFile.substring(index, lastIndex);
                        } catch (Exception ex) {
                            System.out.println("'.' is not preset in name");
                            subFolderName = strMboxFile.substring(index, strMboxFile.length());
                        }
                        strMainFolName = StrintialSelPath + "\\" + strFileName;
                    }
                    // With a Gmail label, that label is used as InnerFolder and an empty label
                    // becomes "Inbox"; without one, InnerFolder takes the folder path built above.
                    if (bInnerFolderExist) {

                        strMainFolName = StrintialSelPath + "\\" + strFileName + "\\\\" + InnerFolder.trim();

                        if (InnerFolder.isEmpty()) {
                            InnerFolder = "Inbox";
                        }
                    } else {
                        InnerFolder = strMainFolName;

                    }
                    System.out.println("Folder Name :" + InnerFolder.trim());
                    // A folder is added once per source file: SaveMboxFile clears bFolderExist
                    // before each file, so the first message creates the folder and resets
                    // m_PstItemMessageCount to 0. The counter is raised before this point, so on a
                    // trial the limit below admits counts 0 to 24, which is 25 messages per
                    // folder.
                    if (!bFolderExist || null == currentFolderInfo) {
                        currentFolderInfo = personalStorage.getRootFolder().addSubFolder(subFolderName.trim(), true);
                        currentFolderInfo.changeContainerClass("IPF.Note");
                        bFolderExist = true;
                        m_PstItemMessageCount = 0;
                    }

                    // IPSTSizeSplitter such as "2 GB" becomes 2 × 1073741824 = 2147483648 bytes.
                    // The size of the PST named by strFileUpdatedPath is read before each message;
                    // once it reaches the limit a new file opens under the next free name from
                    // GetFileName2, such as Work(1).pst, with a new folder of the same name, and
                    // later messages go there.
                    if (Global.bSplitPST) {
                        // Split Logic
                        if (strFileUpdatedPath.isEmpty()) {
                            strFileUpdatedPath = StrFilePath;
                        }

                        File file = new File(strFileUpdatedPath);
                        long fileSize = file.length();

                        String strSize = Global.IPSTSizeSplitter.replace(" GB", "");
                        long lsize = Long.parseLong(strSize);
                        lsize = lsize * 1073741824L;
                        if (fileSize >= lsize) {

                            // On the first rollover pstStorage is still null, so close throws, the
                            // empty catch ignores it and finally clears the field; the first PST
                            // stays open in personalStorage.
                            try {
                                pstStorage.close();
                                pstStorage.dispose();
                            } catch (Exception ex) {

                            } finally {
                                pstStorage = null;

                            }

                            strFileUpdatedPath = GetFileName2(FolderArray[0], Global.m_gstrOutputDir + "\\");
                            pstStorage = PersonalStorage.create(strFileUpdatedPath, FileFormatVersion.Unicode);
                            pstStorage.getStore().changeDisplayName(safeFolderName);

                            currentFolderInfo = pstStorage.getRootFolder().addSubFolder(subFolderName.trim(), true);
                            currentFolderInfo.changeContainerClass("IPF.Note");
                        }

                    }

                    try {
                        // itemLeft counts the bytes read so far. For example, 512000 of 2048000
                        // gives 25.
                        long progBarPercent = 100 * itemLeft / IntiallyFileSize;
                        int itemV = (int) progBarPercent;
                        ProgressDlg.jProgressBar2.setValue(itemV);
                    } catch (Exception Ex) {
                        System.out.println("Erroir to set progress value :" + Ex.getMessage());
                    }

                    // This conversion is used to read the delivery time; each add below converts
                    // the message again.
                    MapiMessage mapiMessage = MapiMessage.fromMailMessage(message, new MapiConversionOptions(OutlookMessageFormat.ASCII));

                    Date date = mapiMessage.getDeliveryTime();

                    if (m_bSelDate) {

                        // Messages outside the range, or past the trial limit, are dropped without
                        // error; a missing delivery time throws and is reported by the inner catch
                        // as a corrupted mail.
                        if (date.compareTo(DateFrom) >= 0 && date.compareTo(DateTo) <= 0) {

                            if (Global.LicType.TRIAL == Global.GeLicType()) {

                                if (m_PstItemMessageCount < 25) {
                                    currentFolderInfo.addMessage(MapiMessage.fromMailMessage(message, new MapiConversionOptions(OutlookMessageFormat.ASCII)));
                                }
                            } else {

                                currentFolderInfo.addMessage(MapiMessage.fromMailMessage(message, new MapiConversionOptions(OutlookMessageFormat.ASCII)));
                            }
                        }
                    } else {
                        if (Global.LicType.TRIAL == Global.GeLicType()) {

                            if (m_PstItemMessageCount < 25) {
                                currentFolderInfo.addMessage(MapiMessage.fromMailMessage(message, new MapiConversionOptions(OutlookMessageFormat.ASCII)));
                            }
                        } else {

                            currentFolderInfo.addMessage(MapiMessage.fromMailMessage(message, new MapiConversionOptions(OutlookMessageFormat.ASCII)));
                        }
                    }

                    res = true;
                } catch (Exception ex) {
                    System.out.println("Courrpted mail:" + ex.getMessage());
                }
            }

        } catch (Exception ex) {
            System.out.println("Erorr" + ex.getMessage());
            // Only a message that mentions corruption is still treated as handled; every other
            // error that reaches here returns false.
            String errmsg = ex.getMessage();
            if (errmsg.contains("The MailMessage is corrupted")) {
                res = true;
            } else {
                res = false;
            }
        }
        return res;
    }

    /**
     * Total size of a large mbox and the bytes read from it so far; both stay -1 until
     * ReadMboxFileMan opens a file above its size threshold, and their equality marks the final
     * chunk.
     */
    long IntiallyFileSize = -1;
    long itemLeft = -1;
    /**
     * While this is false, ReadLargeMboxFileMan recomputes the chunk's first marker position on
     * every pass.
     */
    boolean bFirstTimeChunk = false;

    /**
     * Reads one mbox file and sends each message to FunLoadEml2 through a temporary
     * MailTemp\<n>.eml, stopping early when Global.bStopProgress is set. Files up to 100000000
     * bytes are split in memory; larger ones are streamed in 25600-byte chunks through
     * ReadLargeMboxFileMan, which carries partial messages from one chunk to the next.
     */
    public void ReadMboxFileMan(String FilePath, int nMsgsCount, int nDemoLimit, String strfileName) {
        try {

            File fl = new File(FilePath);
            long lFileSize = fl.length();
            String fileContent = "";
            if (lFileSize <= 100000000) {
                // Smaller files are read completely into memory
                fileContent = new String(Files.readAllBytes(Paths.get(FilePath)));
                System.out.println("Error");
                /*
                 * start index should at 0 and end index at time of finding
                 * "From "
                 */
                int FileLength = fileContent.length();
                int index = 0;
                int startIndex = 0;
                int endIndex = 0;
                int i = 0;
                boolean endOFile = false;
                while (!endOFile) {

                    if (Global.LicType.TRIAL == Global.GeLicType()) {

                    }
                    if (Global.bStopProgress) {
                        return;
                    }

                    // This local i numbers the temporary messages of this file from 1 and hides
                    // the field used by the chunked path.
                    i++;

                    startIndex = index + 5;
                    // The split point is any occurrence of "From ", searched from 5 characters
                    // past the piece start so the current marker is skipped; the last piece runs
                    // to the end of the text.
                    endIndex = fileContent.indexOf("From ", startIndex);
                    if (endIndex == -1) {
                        endIndex = FileLength;
                        endOFile = true;
                    }
                    int tempStartIndex = startIndex - 5;
                    String userDirectoryPath = System.getProperty("user.dir");
                    String FilnaluserDirectoryPath = userDirectoryPath + "\\MailTemp";
                    File f = new File(FilnaluserDirectoryPath);
                    if (!f.exists()) {
                        f.mkdirs();
                    }
                    String Strpath = FilnaluserDirectoryPath + "\\" + i + ".eml";

                    String tempStr = fileContent.substring(tempStartIndex, endIndex);
                    PrintWriter out = new PrintWriter(Strpath);
                    out.println(tempStr);
                    out.close();
                    // The return value is ignored here, so each temporary file is deleted whatever
                    // FunLoadEml2 reports.
                    FunLoadEml2(Strpath, FilePath, nMsgsCount, nDemoLimit, false, "", strfileName);
                    File file = new File(Strpath);
                    Files.deleteIfExists(file.toPath());
                    index = endIndex;
                }

            } else {

                try {
                    try (SeekableByteChannel ch = Files.newByteChannel(Paths.get(FilePath), StandardOpenOption.READ)) {
                        // itemLeft grows by the bytes of each read, so after the last read it
                        // equals IntiallyFileSize, which ReadLargeMboxFileMan checks before
                        // writing its held message; a 60000-byte file can arrive as 25600, 25600
                        // and 8800 bytes.
                        ByteBuffer bf = ByteBuffer.allocate(25600);
                        IntiallyFileSize = ch.size();
                        itemLeft = 0;
                        while (ch.read(bf) > 0 && !Global.bStopProgress) {
                            bf.flip();
                            // Each chunk is decoded on its own with the platform default charset.
                            String chunk = new String(bf.array(), 0, bf.limit());
                            itemLeft += bf.remaining();
                            ReadLargeMboxFileMan(chunk, FilePath, nMsgsCount, nDemoLimit, strfileName);
                            bf.clear();
                            bFirstTimeChunk = false;
                        }
                    }
                    try {
                        // File.delete removes the MailTemp directory only when it is empty;
                        // deleteOnExit asks for the same again when the JVM shuts down.
                        File f = new File(DFilnaluserDirectoryPath);
                        f.delete();
                        f.deleteOnExit();
                    } catch (Exception ex) {
                        System.out.println("");
                    }
                } catch (Exception Ex) {
                    System.out.println("Error" + Ex.getMessage());
                }
            }

        } catch (Exception Ex) {
            System.out.println("Error" + Ex.getMessage());
        }
    }

    /**
     * PST used in PST mode: shared by the whole run when SaveMboxFile creates it, otherwise
     * created by FunLoadEml2 on the first message.
     */
    public PersonalStorage personalStorage = null;
    /**
     * Folder that receives messages; FunLoadEml2 replaces it at the first message of each source
     * file and at each size split.
     */
    public FolderInfo currentFolderInfo = null;
    public FolderInfo folderInfoEml = null;
    /**
     * Cleared by SaveMboxFile before each source so FunLoadEml2 creates a fresh folder for it.
     */
    Boolean bFolderExist = false;

    /**
     * Returns the text after the last dot, or "" for null, empty, no dot or a trailing dot:
     * "a.mbox" gives "mbox" and "folder" gives "". A dot in a directory name counts too, so
     * "C:\x.y\Inbox" gives "y\Inbox".
     */
    public static String getFileExtension1(String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            return "";
        }
        int dotIndex = fileName.lastIndexOf('.');
        if (dotIndex == -1 || dotIndex == (fileName.length() - 1)) {
            return "";
        } else {
            return fileName.substring(dotIndex + 1);
        }
    }

    @SuppressWarnings("deprecation")
    public void FunMainConversion(String strMboxFile) {
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("_HH_mm_ss__dd_MM_yyyy");
        LocalDateTime now = LocalDateTime.now();

        String strToCompareSize = "";

        try {

            if (ToStoreValues.m_nTotalSource == 999999) {
                return;
            } else {
                boolean checkDuplicateFlag = true;

                String strFile = strMboxFile;

                // Java's UTF-16 encoding writes a byte order mark before the characters; entries
                // added below are encoded the same way, so matches compare like with like.
                byte[] get = strFile.getBytes("UTF-16");

                String p = Base64.getEncoder().encodeToString(get);

                String[] strListConStr = ToStoreValues.m_ListConvertedDocs;

                for (int k = 0; k < ToStoreValues.m_ListConvertedDocs.length; k++) {
                    GSuiteEncyptDecrypt objDecrypt = new GSuiteEncyptDecrypt();
                    String strToMatchFName = objDecrypt.decrypt(strListConStr[k], "<ENCRYPTION_KEY>");
                    String fileSizeText = "";

                    try {
                        File fl = new File(strToMatchFName);
                        fileSizeText = String.valueOf(fl.length());
                        ToStoreValues.m_ListConvertedDocsSize[k] = fileSizeText;
                    } catch (Exception ex) {
                        System.out.println("Error while fetching file size..." + ex.getMessage());
                    }

                    String strToMatchFSize = objDecrypt.decrypt(ToStoreValues.m_ListConvertedDocsSize[k], "<ENCRYPTION_KEY>");
                    File objFile = new File(strFile);
                    Long strGetSize = objFile.length();

                    strToCompareSize = strGetSize.toString();

                    // A match needs both the same encoded path and the same size as text, so a
                    // source whose size has changed counts as new.
                    if ((p.equals(strToMatchFName) && strToCompareSize.equals(strToMatchFSize))) {
                        checkDuplicateFlag = false;
                        break;
                    }
                }

                if (checkDuplicateFlag) {

                    GSuiteEncyptDecrypt objDecrypt = new GSuiteEncyptDecrypt();

                    // && binds tighter than ||, so the lists are extended when either stored
                    // string is non-empty, and started afresh when both are null or empty.
                    if (ToStoreValues.m_strConvertedDocs != null && (!ToStoreValues.m_strConvertedDocs.equals(""))
                            || ToStoreValues.m_strConvertedDocsSize != null && (!ToStoreValues.m_strConvertedDocsSize.equals(""))) {

                        ToStoreValues.m_strConvertedDocs = ToStoreValues.m_strConvertedDocs + "_"
                                + objDecrypt.encrypt(p, "<ENCRYPTION_KEY>");

                        ToStoreValues.m_strConvertedDocsSize = ToStoreValues.m_strConvertedDocsSize + "_"
                                + objDecrypt.encrypt(strToCompareSize, "<ENCRYPTION_KEY>");
                    } else {
                        ToStoreValues.m_strConvertedDocs = objDecrypt.encrypt(p, "<ENCRYPTION_KEY>");

                        ToStoreValues.m_strConvertedDocsSize = objDecrypt.encrypt(strToCompareSize, "<ENCRYPTION_KEY>");
                    }

                    // The arrays are rebuilt from the joined strings, so later calls in the same
                    // run see the new entry.
                    ToStoreValues.m_ListConvertedDocs = ToStoreValues.m_strConvertedDocs.split("_");
                    ToStoreValues.m_ListConvertedDocsSize = ToStoreValues.m_strConvertedDocsSize.split("_");

                    String deCrStrToWrite = objDecrypt.encrypt(ToStoreValues.m_strConvertedDocs, "<ENCRYPTION_KEY>");

                    String deCrStrToWriteSize = objDecrypt.encrypt(ToStoreValues.m_strConvertedDocsSize, "<ENCRYPTION_KEY>");

                    try {
                        // -2147483646 is the HKEY_LOCAL_MACHINE root
                        WinRegistry.writeStringValue(-2147483646,
                                "SOFTWARE\\Microsoft\\" + Global.strSoftName, "UC", deCrStrToWrite);
                        WinRegistry.writeStringValue(-2147483646,
                                "SOFTWARE\\Microsoft\\" + Global.strSoftName, "UCS", deCrStrToWriteSize);
                    } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                        TreeCtrlDialogg1.m_logger.severe(e.getMessage());
                    }
                }
            }

        } catch (Exception ex) {
        }
    }

    /**
     * Runs a conversion over every path in Global.fileList. Without separate PST files, one PST is
     * created at Global.m_gstrOutputDir for the whole run and disposed at the end. For each file
     * it checks the stop flag, advances the progress bar, accepts only eml, emlx, mbx, mbs, mbox
     * or extension-less names, reads the file, and with a licence may record it through
     * FunMainConversion.
     */
    public void SaveMboxFile(String str_MboxFile) throws InstantiationException {

        int nItems = 0;
        nItems = Global.fileList.size();

        if (!m_bSepPstFiles) {
            try {
                // Here the output directory setting itself is used as the PST file path, and the
                // display name is the selected mbox name.
                personalStorage = PersonalStorage.create(Global.m_gstrOutputDir, FileFormatVersion.Unicode);
                personalStorage.getStore().changeDisplayName(Global.m_gstrSelectedMboxFile);
            } catch (Exception ex) {
                System.out.println("Error" + ex.getMessage());
            }

        }

        int nDemoLimit = 0;

        int nMsgsCount = 0;
        int nProg = 0;
        String strfileName = "";
        for (int i = 0; i < nItems; i++) {
            if (Global.bStopProgress) {
                break;
            }
            String strMboxFile = Global.fileList.get(i);

            bFolderExist = false;
            nDemoLimit = 0;
            nMsgsCount++;
            // Progress counts files, not messages: the 3rd of 8 files gives 300 / 8 = 37.
            nProg = (100 * nMsgsCount) / nItems;

            try {
                ProgressDlg.jProgressBar2.setValue(nProg);
            } catch (Exception ex) {
                System.out.println("error" + ex.getMessage());
            }
            int lastSeparatorIndex = strMboxFile.lastIndexOf("\\"); // for windows
            strfileName = strMboxFile.substring(lastSeparatorIndex + 1, strMboxFile.length());
            boolean bValidFile = false;
            // A .DS_Store file has the extension "DS_Store", which the list below does not accept,
            // so it stays rejected.
            if (strMboxFile.contains(".DS_Store")) {
                System.out.println("Skip .dsstore file");
                bValidFile = false;
            }
            String strExt = getFileExtension1(strMboxFile);
            if (strExt.equalsIgnoreCase("eml") || strExt.equalsIgnoreCase("emlx") || strExt.equalsIgnoreCase("mbx")
                    || strExt.equalsIgnoreCase("mbs") || strExt.equalsIgnoreCase("") || strExt.equalsIgnoreCase("mbox")) {
                bValidFile = true;
            }

            if (bValidFile) {
                // With Global.m_ReturnCheck set the file is not read, but the temporary directory
                // cleanup below still runs.
                if (!Global.m_ReturnCheck) {
                    ReadMboxFileMan(strMboxFile, nMsgsCount, nDemoLimit, strfileName);
                    if (Global.LicType.LICENSE == Global.GeLicType()) {
                        if (!Global.m_DuplicateCheck) {
                            FunMainConversion(strMboxFile);
                        }
                    }
                }

                try {
                    File f = new File(DFilnaluserDirectoryPath);
                    f.delete();
                    f.deleteOnExit();
                } catch (Exception ex) {
                    System.out.println("");
                }
            }

        }
        if (!m_bSepPstFiles && personalStorage != null) {
            personalStorage.dispose();
            personalStorage = null;
        }

    }

    /**
     * Imports a whole mbox in one pass: counts its messages, adds one PST subfolder for it (left
     * out for an empty file when m_bSelEmpFol is set) and copies messages into it under the date
     * filter and the trial limit. messageCount and progBarPercent are parameters, so their changes
     * are not seen by the caller, and the trial check starts from the messageCount passed in.
     */
    public void EnumerateFunction(String strMboxFile, PersonalStorage personalStorage, int messageCount, int progBarPercent) {
        try {
            // A first pass reads every message with the mboxrd reader and discards each; errors in
            // this pass are printed and the import still goes on.
            FileInputStream stream = new FileInputStream(strMboxFile);
            MboxLoadOptions lo = new MboxLoadOptions();
            lo.setLeaveOpen(false);

            try (MboxrdStorageReader reader = new MboxrdStorageReader(stream, lo)) {

                MailMessage msg = null;

                while ((msg = reader.readNextMessage()) != null) {
                }
            }
            stream.close();

        } catch (Exception ex) {
            System.out.println("Error:" + ex.getMessage());
        }

        MboxLoadOptions loadOptions = new MboxLoadOptions();
        MboxStorageReader mboxReader = MboxStorageReader.createReader(strMboxFile, loadOptions);
        // The item count is the divisor for the progress bar in the loop below.
        int nMsgCount = mboxReader.getTotalItemsCount();
        String strMainFolName = "";

        // Same folder-name rule as the macOS branch of FunLoadEml2; on Windows the full source
        // path is used as the folder name.
        if (Global.OSType.MacOS == Global.getOSType()) {
            // Mac Os

            int nfind1 = strMboxFile.lastIndexOf("/");
            String strTemp = strMboxFile.replace(strMboxFile.substring(nfind1), "");
            int nFind2 = strTemp.lastIndexOf("/");
            strMainFolName = strTemp.substring(nFind2 + 1);

            int nFind = strMboxFile.indexOf(Global.m_gstrSelectedMboxFile);
            strMainFolName = strMboxFile.substring(nFind + 1);
            int nfind3 = strMainFolName.indexOf("/");
            strMainFolName = strMainFolName.substring(nfind3 + 1);
            strMainFolName = strMainFolName.replaceAll(java.io.File.separator, "\\\\");

        } else {
            // Window OS

            strMainFolName = strMboxFile;

        }
        FolderInfo inboxFolder = null;
        if (m_bSelEmpFol) {
            if (nMsgCount > 0) {
                inboxFolder = personalStorage.getRootFolder().addSubFolder(strMainFolName, true);
            }
        } else {
            if (!m_bSelEmpFol) {
                inboxFolder = personalStorage.getRootFolder().addSubFolder(strMainFolName, true);
            }
        }

        try {

            for (MailMessage mailMessage : mboxReader.enumerateMessages()) {

                messageCount++;
                // The 40th of 160 messages gives 4000 / 160 = 25 percent; a messageCount passed in
                // above 0 shifts every value.
                progBarPercent = (100 * messageCount) / nMsgCount;
                ProgressDlg.jProgressBar2.setValue(progBarPercent);

                MapiMessage mapiMessage = MapiMessage.fromMailMessage(mailMessage);
                Date date = mapiMessage.getDeliveryTime();
                if (m_bSelDate) {

                    if (date.compareTo(DateFrom) >= 0 && date.compareTo(DateTo) <= 0) {

                        if (Global.LicType.TRIAL == Global.GeLicType()) {

                            // On a trial only messages counted up to 25 are added, so with 0
                            // passed in the first 25 go into the folder.
                            if (messageCount <= 25) {
                                inboxFolder.addMessage(mapiMessage);
                            }
                        } else {

                            inboxFolder.addMessage(mapiMessage);
                        }
                    }
                } else {
                    if (Global.LicType.TRIAL == Global.GeLicType()) {

                        if (messageCount <= 25) {
                            inboxFolder.addMessage(mapiMessage);
                        }
                    } else {

                        inboxFolder.addMessage(mapiMessage);
                    }
                }

            }
        } catch (OutOfMemoryError e) {
            // An OutOfMemoryError stops the loop and skips the rest of the file.
        } finally {
            // The reader is disposed on every exit from the loop, including after an
            // OutOfMemoryError absorbed by the catch above.
            mboxReader.dispose();
        }

    }

    public static void main(String[] args) {

    }
}
