package com.Lorlatec.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.email.MapiMessage;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * The names the jobs give their output: the PST beside each OLM file, and the message file name
 * in each naming mode.
 */
class OutputNamesTest {

    @AfterEach
    void resetMode() {
        Global.iAttachmentName = 0;
    }

    /** SaveProg names the PST of "<dir>/<name>.olm" "<dir>/<name>.pst". */
    @ParameterizedTest
    @CsvSource({
        "/home/u/out/box.olm,    olm,       /home/u/out/box.pst",
        "/home/u/out/report,     '',        /home/u/out/report.pst",
        "/home/u/out/a.olm.olm,  olm,       /home/u/out/a.olm.pst",
        "/home/u/out/.hidden,    '',        /home/u/out/.hidden.pst",
        "/home/u/out/name.,      '',        /home/u/out/name..pst",
        "/home/u/out/a$1.OLM,    OLM,       /home/u/out/a$1.pst",
    })
    void pstNameReplacesOnlyTheLastExtension(String source, String extension, String pst) {
        assertEquals(extension, MigrateDlg.getFileExtension(source.substring(source.lastIndexOf('/') + 1)));
        assertEquals(pst, MigrateDlg.renameFileExtension(source, "pst"));
    }

    /**
     * Subject "Plan", sender "Ann Lee", delivered 5 March 2024 14:03 (local time). Modes 5 and 6
     * write "HHMM", hour then month, so 14:03 in March reads "1403".
     */
    @ParameterizedTest
    @CsvSource({
        "0, Plan",
        "1, Plan(05-03-2024)",
        "2, Ann LeePlan(2024-03-05)",
        "3, Ann LeePlan(05-03-2024)",
        "4, (05-03-2024)Ann LeePlan",
        "5, (2024-03-05-1403)",
        "6, Ann Lee(2024-03-05-1403)",
        "7, (03-05-24)PlanAnn Lee",
        "8, (2024-03-05)Ann LeePlan",
        "9, Plan",
    })
    void messageFileNameFollowsTheNamingMode(int mode, String expected) {
        MapiMessage message = new MapiMessage("ann@example.com", "bob@example.com", "Plan", "Body");
        message.setSenderName("Ann Lee");
        message.setDeliveryTime(Date.from(LocalDateTime.of(2024, 3, 5, 14, 3).atZone(ZoneId.systemDefault()).toInstant()));
        Global.iAttachmentName = mode;

        assertEquals(expected, new ReadWriteMboxFile().GetMessageFileName(message, message.getSubject()));
    }
}
