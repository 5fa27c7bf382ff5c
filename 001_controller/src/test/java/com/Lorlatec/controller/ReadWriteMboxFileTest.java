package com.Lorlatec.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.FolderInfo;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;

/**
 * SaveMboxFile on mbox files made at run time, with Global set as a caller sets it: the files in
 * Global.fileList, the output folder, the selected source folder "mail", the save type.
 */
class ReadWriteMboxFileTest {

    private static final DateTimeFormatter RFC = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);

    @TempDir
    Path tmp;
    Path mail;
    Path out;
    ReadWriteMboxFile rw = new ReadWriteMboxFile();
    private String userDir;

    @BeforeEach
    void setUp() throws IOException {
        mail = Files.createDirectory(tmp.resolve("mail"));
        out = Files.createDirectory(tmp.resolve("out"));
        // The temp .eml files go to <user.dir>\MailTemp: keep them in the temp dir.
        userDir = System.getProperty("user.dir");
        System.setProperty("user.dir", tmp.resolve("wd").toString());
        Global.fileList = new ArrayList<String>();
        Global.m_gstrOutputDir = out.toString();
        Global.StrLastFolderSelectation = "mail";
        Global.m_gstrSelectedMboxFile = "mail";
        Global.AttSavetype = Global.AttSaveType.AttachmentsSeparately;
        Global.iAttachmentName = 0;
        Global.bStopProgress = false;
        Global.m_ReturnCheck = false;
        Global.bSplitPST = false;
        rw.m_bSepPstFiles = true;
    }

    @AfterEach
    void tearDown() {
        if (rw.personalStorage != null) {
            rw.personalStorage.dispose();
        }
        System.setProperty("user.dir", userDir);
        Global.SaveType = Global.SaveOption.PST;
    }

    @Test
    void convertsTheMailboxFilesOfTheListToPstOneFolderAFile() throws Exception {
        Global.SaveType = Global.SaveOption.PST;
        mbox("Inbox.mbox", 3, LocalDate.of(2024, 1, 1), null);
        mbox("Sent.mbx", 2, LocalDate.of(2024, 1, 1), null);
        mbox("notes.txt", 2, LocalDate.of(2024, 1, 1), null); // not a mailbox: skipped

        rw.SaveMboxFile("");

        List<FolderInfo> folders = rw.personalStorage.getRootFolder().getSubFolders();
        assertEquals(2, folders.size());
        assertEquals(3, folders.get(0).getContentCount());
        assertEquals(2, folders.get(1).getContentCount());
    }

    /** Each save type: one file a message, named from the subject (forbidden characters become "_"), numbered when taken. */
    @ParameterizedTest
    @EnumSource(value = Global.SaveOption.class, names = {"EML", "MSG", "MHT", "HTML", "PDF", "DOC", "DOCX"})
    void convertsTheMailboxFilesOfTheListToOneFileAMessage(Global.SaveOption type) throws Exception {
        Global.SaveType = type;
        String ext = "." + type.name().toLowerCase(Locale.ROOT);
        mbox("Inbox.mbox", 2, LocalDate.of(2024, 1, 1), "Re: a/b");

        rw.SaveMboxFile("");

        Path dir = out.resolve("mail").resolve("Inbox");
        assertEquals(Set.of("Re_ a_b" + ext, "Re_ a_b(1)" + ext), Set.copyOf(names(dir)));
        assertTrue(Files.size(dir.resolve("Re_ a_b" + ext)) > 0);
    }

    /** Messages dated on the range's first and last instant are kept; those outside are not. */
    @ParameterizedTest
    @EnumSource(value = Global.SaveOption.class, names = {"PST", "EML"})
    void dateFilterKeepsTheMessagesInsideTheRange(Global.SaveOption type) throws Exception {
        Global.SaveType = type;
        mbox("Inbox.mbox", 4, LocalDate.of(2024, 1, 1), null); // Jan 1, 2, 3, 4 at 10:00 UTC
        rw.m_bSelDate = true;
        rw.DateFrom = Date.from(LocalDate.of(2024, 1, 2).atTime(10, 0).toInstant(ZoneOffset.UTC));
        rw.DateTo = Date.from(LocalDate.of(2024, 1, 3).atTime(10, 0).toInstant(ZoneOffset.UTC));

        rw.SaveMboxFile("");

        assertEquals(2, saved(type));
    }

    @ParameterizedTest
    @EnumSource(value = Global.SaveOption.class, names = {"PST", "EML"})
    void trialKeepsTheFirst25MessagesOfAMailbox(Global.SaveOption type) throws Exception {
        Global.SaveType = type;
        mbox("Inbox.mbox", 30, LocalDate.of(2024, 1, 1), null);

        rw.SaveMboxFile("");

        assertEquals(Global.LicType.TRIAL, Global.GeLicType());
        assertEquals(25, saved(type));
    }

    @ParameterizedTest
    @EnumSource(Global.AttSaveType.class)
    void attachmentsGoToAFolderBesideTheMessageAsTheyAreOrAsPdf(Global.AttSaveType mode) throws Exception {
        Global.SaveType = Global.SaveOption.EML;
        Global.AttSavetype = mode;
        Files.writeString(mail.resolve("Inbox.mbox"), message(1, "Report", LocalDate.of(2024, 1, 1), true));

        rw.SaveMboxFile("");

        Path inbox = out.resolve("mail").resolve("Inbox");
        Path pdf = inbox.resolve("Report_Attachments").resolve("notes.pdf");
        List<Path> txt = files(inbox, "notes.txt");
        if (mode == Global.AttSaveType.AttachmentsSeparately) {
            assertEquals(1, txt.size());
            assertEquals("Attached notes", Files.readString(txt.get(0)).trim());
            assertFalse(Files.exists(pdf));
        } else {
            assertEquals(List.of(), txt);
            assertTrue(new String(Files.readAllBytes(pdf), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
        }
    }

    private int saved(Global.SaveOption type) throws IOException {
        if (type == Global.SaveOption.PST) {
            return rw.personalStorage.getRootFolder().getSubFolders().get(0).getContentCount();
        }
        return names(out.resolve("mail").resolve("Inbox")).size();
    }

    /** Writes an mbox file into the selected folder "mail" and adds it to Global.fileList. */
    private void mbox(String name, int count, LocalDate firstDay, String subject) throws IOException {
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            text.append(message(i, subject != null ? subject : "Msg " + i, firstDay.plusDays(i - 1), false));
        }
        Path file = mail.resolve(name);
        Files.writeString(file, text);
        Global.fileList.add(file.toString());
    }

    private static String message(int n, String subject, LocalDate day, boolean attachment) {
        String date = RFC.format(day.atTime(10, 0).atOffset(ZoneOffset.UTC));
        String head = "From sender@example.com Mon Jan  1 10:00:00 2024\n"
                + "From: Ann Lee <ann@example.com>\nTo: bob@example.com\nSubject: " + subject + "\n"
                + "Date: " + date + "\nMessage-ID: <m" + n + "@example.com>\nMIME-Version: 1.0\n";
        if (!attachment) {
            return head + "Content-Type: text/plain; charset=us-ascii\n\nBody of message " + n + ".\n\n";
        }
        return head + "Content-Type: multipart/mixed; boundary=\"b1\"\n\n"
                + "--b1\nContent-Type: text/plain; charset=us-ascii\n\nSee the notes.\n"
                + "--b1\nContent-Type: text/plain; name=\"notes.txt\"\nContent-Disposition: attachment; filename=\"notes.txt\"\n\n"
                + "Attached notes\n--b1--\n\n";
    }

    /** The files under dir whose name ends with the suffix (the attachment folder is joined with "\\"). */
    private static List<Path> files(Path dir, String suffix) throws IOException {
        try (Stream<Path> files = Files.walk(dir)) {
            return files.filter(p -> Files.isRegularFile(p) && p.getFileName().toString().endsWith(suffix)).toList();
        }
    }

    private static List<String> names(Path dir) throws IOException {
        try (Stream<Path> files = Files.list(dir)) {
            return files.filter(Files::isRegularFile).map(p -> p.getFileName().toString()).sorted().toList();
        }
    }
}
