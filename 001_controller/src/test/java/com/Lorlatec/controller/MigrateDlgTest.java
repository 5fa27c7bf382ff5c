package com.Lorlatec.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The dialog's jobs, driven as a user drives them: started by main with OLM files on its command
 * line, then Start Migration with a folder picked in its chooser. Needs a display (xvfb-run).
 */
class MigrateDlgTest {

    @TempDir
    Path tmp;

    @BeforeEach
    void needsDisplay() {
        assumeFalse(GraphicsEnvironment.isHeadless(), "the dialog needs a display (run under xvfb-run)");
        ProgressDlg.bStopThread = false;
        Global.bStopProgress = false;
    }

    @AfterEach
    void closeWindows() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    @Test
    void opensWithTheOlmFilesOfItsCommandLineAndListsThem() throws Exception {
        Path first = olm("first.olm");
        Path second = olm("second.olm");

        MigrateDlg dlg = open(first, second);
        MyTreeTable table = await(() -> find(dlg, MyTreeTable.class));

        assertEquals("Folder", table.getColumnName(0));
        assertEquals("Items", table.getColumnName(1));
        assertEquals("File Name", table.getValueAt(0, 0));
        assertEquals(first.toString(), table.getValueAt(1, 0));
        assertEquals(second.toString(), table.getValueAt(2, 0));
    }

    @Test
    void startMigrationWritesOnePstAFileIntoTheChosenFolder() throws Exception {
        Path out = Files.createDirectory(tmp.resolve("out"));
        MigrateDlg dlg = open(olm("first.olm"), olm("second.olm"));
        await(() -> find(dlg, MyTreeTable.class));

        startMigrationInto(dlg, out);

        await(() -> Files.exists(out.resolve("first.pst")) && Files.exists(out.resolve("second.pst")) ? true : null);
        assertTrue(dlg.bIsSave);
        assertEquals(out.toString(), dlg.strCurDir);
    }

    @Test
    void itemTypeFilterWithNoTypeTickedWarnsAndWritesNothing() throws Exception {
        Path out = Files.createDirectory(tmp.resolve("out"));
        MigrateDlg dlg = open(olm("first.olm"));
        await(() -> find(dlg, MyTreeTable.class));
        SwingUtilities.invokeAndWait(() -> button(dlg, "Item Type Filter").doClick());

        startMigrationInto(dlg, out);

        JOptionPane warning = await(() -> showing(JOptionPane.class));
        assertEquals("Please select item type(s) to migrate.", warning.getMessage());
        assertEquals(JOptionPane.WARNING_MESSAGE, warning.getMessageType());
        assertEquals(Global.strSoftName, ((JDialog) SwingUtilities.getWindowAncestor(warning)).getTitle());
        SwingUtilities.invokeAndWait(() -> warning.setValue(JOptionPane.OK_OPTION));
        await(() -> SwingUtilities.getWindowAncestor(warning).isShowing() ? null : true);
        try (var files = Files.list(out)) {
            assertFalse(files.findAny().isPresent());
        }
    }

    /** An OLM file: a zip archive of XML files in folder entries, made at run time. */
    private Path olm(String name) throws IOException {
        Path file = tmp.resolve(name);
        try (OutputStream os = Files.newOutputStream(file); ZipOutputStream zip = new ZipOutputStream(os)) {
            for (String folder : new String[]{"Local/", "Local/Inbox/", "Local/Inbox/Sub/"}) {
                zip.putNextEntry(new ZipEntry(folder));
                zip.closeEntry();
            }
            for (String item : new String[]{"Local/Inbox/message_1.xml", "Local/Inbox/Sub/message_2.xml"}) {
                zip.putNextEntry(new ZipEntry(item));
                zip.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<emails><email><subject>" + item
                        + "</subject></email></emails>\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return file;
    }

    /** Starts the program as its command line does and returns its dialog once it shows. */
    private static MigrateDlg open(Path... files) throws Exception {
        String[] args = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            args[i] = files[i].toString();
        }
        MigrateDlg.main(args);
        return await(() -> showing(MigrateDlg.class));
    }

    /** Clicks Start Migration and picks the folder in the chooser it opens. */
    private static void startMigrationInto(MigrateDlg dlg, Path folder) throws Exception {
        SwingUtilities.invokeLater(() -> button(dlg, "Start Migration").doClick());
        JFileChooser chooser = await(() -> showing(JFileChooser.class));
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(folder.toFile());
            chooser.approveSelection();
        });
    }

    private static AbstractButton button(Container in, String text) {
        for (Component c : in.getComponents()) {
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
                return (AbstractButton) c;
            }
            if (c instanceof Container) {
                AbstractButton b = button((Container) c, text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    private static <T> T showing(Class<T> type) {
        for (Window w : Window.getWindows()) {
            if (w.isShowing()) {
                T found = find(w, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T> T find(Component c, Class<T> type) {
        if (type.isInstance(c)) {
            return type.cast(c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                T found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Polls until the probe gives a value (at most 60 s). */
    private static <T> T await(Callable<T> probe) throws Exception {
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end) {
            T value = probe.call();
            if (value != null) {
                return value;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out waiting");
    }
}
