package com.Lorlatec.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.email.MapiMessage;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.EnumSource;

/**
 * The names the jobs give their output: the PST of each OLM file, and, for the mbox conversion,
 * the message file name in each naming mode, the extension of each save type and the numbering
 * of names already taken.
 */
class OutputNamesTest {

    @AfterEach
    void resetGlobals() {
        Global.iAttachmentName = 0;
        Global.SaveType = Global.SaveOption.PST;
    }

    /** SaveProg names the PST of "<folder>/<name>.olm" "<folder>/<name>.pst". */
    @ParameterizedTest
    @CsvSource({
        "/home/u/out/box.olm,    olm,       /home/u/out/box.pst",
        "/home/u/out/report,     '',        /home/u/out/report.pst",
        "/home/u/out/a.olm.olm,  olm,       /home/u/out/a.olm.pst",
        "/home/u/out/name.,      '',        /home/u/out/name..pst",
        "/home/u/out/a$1.OLM,    OLM,       /home/u/out/a$1.pst",
    })
    void pstNameReplacesOnlyTheLastExtension(String source, String extension, String pst) {
        assertEquals(extension, MigrateDlg.getFileExtension(source));
        assertEquals(pst, MigrateDlg.renameFileExtension(source, "pst"));
    }

    /**
     * Subject "Plan", sender "Ann Lee", delivered 30 December 2024 14:07 (local time): the calendar
     * year, not the week year (which is 2025 there), and minutes, not the month.
     */
    @ParameterizedTest
    @CsvSource({
        "0, Plan",
        "1, Plan(30-12-2024)",
        "2, Ann LeePlan(2024-12-30)",
        "3, Ann LeePlan(30-12-2024)",
        "4, (30-12-2024)Ann LeePlan",
        "5, (2024-12-30-1407)",
        "6, Ann Lee(2024-12-30-1407)",
        "7, (12-30-24)PlanAnn Lee",
        "8, (2024-12-30)Ann LeePlan",
        "9, Plan",
    })
    void messageFileNameFollowsTheNamingMode(int mode, String expected) {
        MapiMessage message = new MapiMessage("ann@example.com", "bob@example.com", "Plan", "Body");
        message.setSenderName("Ann Lee");
        message.setDeliveryTime(Date.from(LocalDateTime.of(2024, 12, 30, 14, 7).atZone(ZoneId.systemDefault()).toInstant()));
        Global.iAttachmentName = mode;

        assertEquals(expected, new ReadWriteMboxFile().GetMessageFileName(message, message.getSubject()));
    }

    @ParameterizedTest
    @EnumSource(Global.SaveOption.class)
    void eachSaveTypeHasItsFileExtension(Global.SaveOption type) {
        Global.SaveType = type;

        assertEquals("." + type.name().toLowerCase(Locale.ROOT), new ReadWriteMboxFile().getExtension());
    }

    /** A name already taken gets the first free "(n)" before its extension; nothing is overwritten. */
    @Test
    void takenNamesAreNumbered(@TempDir Path dir) throws IOException {
        ReadWriteMboxFile rw = new ReadWriteMboxFile();
        String plan = dir.resolve("Plan.eml").toString();
        String attachments = dir.resolve("Plan_Attachments").toString();
        assertEquals(plan, rw.ShortAndSamePathExist(plan));

        Files.createFile(dir.resolve("Plan.eml"));
        Files.createDirectory(dir.resolve("Plan_Attachments"));
        assertEquals(dir.resolve("Plan(1).eml").toString(), rw.ShortAndSamePathExist(plan));
        assertEquals(attachments + "(1)", rw.ShortAndSamePathExist(attachments));
        Files.createFile(dir.resolve("Plan(1).eml"));
        assertEquals(dir.resolve("Plan(2).eml").toString(), rw.ShortAndSamePathExist(plan));

        Files.createFile(dir.resolve("Inbox.pst"));
        assertEquals(dir.resolve("Inbox(1).pst").toString(), rw.GetFileName2("Inbox", dir + "/"));
    }
}
