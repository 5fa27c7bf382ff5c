/*
 * Each test builds small OLM archives in a temporary folder, starts the dialog through its main
 * method, and polls the open windows until the expected component shows. Helpers find buttons by
 * text and components by type by walking the component tree, and await retries a probe every 100
 * ms. The two stop flags are cleared and all windows disposed before and after each test. Both
 * flags are static, so a Stop left set would cut short the next test's listing.
 */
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
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.zip.CRC32;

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
 * The folder rows under each file, and the PST that Start Migration writes, need names and GUIDs
 * that the library hides, so they are not asserted.
 */
class MigrateDlgTest {

    @TempDir
    Path tmp;

    @BeforeEach
    void needsDisplay() {
        // Skips each test, rather than failing it, when there is no display, since dialogs cannot
        // be built then.
        assumeFalse(GraphicsEnvironment.isHeadless(), "the dialog needs a display (run under xvfb-run)");
        ProgressDlg.bStopThread = false;
        Global.bStopProgress = false;
    }

    @AfterEach
    void closeWindows() throws Exception {
        // Disposes every window on the event thread and waits for it, so no dialog or chooser from
        // one test is found by the next.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
        ProgressDlg.bStopThread = false;
        Global.bStopProgress = false;
    }

    @Test
    void opensWithTheOlmFilesOfItsCommandLineAndListsThem() throws Exception {
        Path first = olm("first.olm");
        Path second = olm("second.olm");

        MigrateDlg dlg = open(first, second);
        MyTreeTable table = await(() -> find(dlg, MyTreeTable.class));

        assertEquals("Folder", table.getColumnName(0));
        assertEquals("Items", table.getColumnName(1));
        // Row 0 is the root node. The files follow it at rows 1 and 2 in command-line order, since
        // the assertions expect their rows right below the root.
        assertEquals("File Name", table.getValueAt(0, 0));
        assertEquals(first.toString(), table.getValueAt(1, 0));
        assertEquals(second.toString(), table.getValueAt(2, 0));
    }

    @Test
    void stopClickedInTheWaitDialogSkipsTheFilesStillToBeListed() throws Exception {
        // A ProgressDlg is built only for its Stop button. The click sets both static stop flags
        // before the dialog opens, so the listing is already stopped.
        SwingUtilities.invokeAndWait(() -> button(new ProgressDlg(null, false), "Stop").doClick());

        MigrateDlg dlg = open(olm("first.olm"));
        MyTreeTable table = await(() -> find(dlg, MyTreeTable.class));

        assertEquals("File Name", table.getValueAt(0, 0));
        // Only the root is left, which shows that no file row was added.
        assertEquals(1, table.getRowCount());
    }

    @Test
    void itemTypeFilterWithNoTypeTickedWarnsAndWritesNothing() throws Exception {
        Path out = Files.createDirectory(tmp.resolve("out"));
        MigrateDlg dlg = open(olm("first.olm"));
        await(() -> find(dlg, MyTreeTable.class));
        // Clicked with no item type ticked, which is the case this test covers.
        SwingUtilities.invokeAndWait(() -> button(dlg, "Item Type Filter").doClick());

        startMigrationInto(dlg, out);

        JOptionPane warning = await(() -> showing(JOptionPane.class));
        assertEquals("Please select item type(s) to migrate.", warning.getMessage());
        assertEquals(JOptionPane.WARNING_MESSAGE, warning.getMessageType());
        JDialog box = (JDialog) SwingUtilities.getWindowAncestor(warning);
        assertEquals(Global.strSoftName, box.getTitle());
        // Setting the value answers the option pane as OK would, which closes its box; the next
        // line waits for that.
        SwingUtilities.invokeAndWait(() -> warning.setValue(JOptionPane.OK_OPTION));
        await(() -> box.isShowing() ? null : true);
        // Once the box is gone, the output folder must still be empty.
        try (var files = Files.list(out)) {
            assertFalse(files.findAny().isPresent());
        }
    }

    @Test
    void startMigrationNamesThePstAfterTheFileEvenInAFolderWithADot() throws Exception {
        // The folder name has a dot and the OLM file name has none, so the test checks that the
        // PST name comes from the file name and not from text after the last dot of the full path.
        Path out = Files.createDirectory(tmp.resolve("out.d"));
        MigrateDlg dlg = open(olm("box"));
        await(() -> find(dlg, MyTreeTable.class));

        startMigrationInto(dlg, out);

        Path pst = out.resolve("box.pst");
        // Where the PST would land if the path were cut at the folder's dot. Waiting on either
        // path ends the wait as soon as one file appears, and only the right one passes.
        Path beside = tmp.resolve("out.pst");
        await(() -> Files.exists(pst) || Files.exists(beside) ? true : null);
        assertTrue(Files.exists(pst));
    }

    /**
     * An OLM file made at run time: a Zip64 archive (stored entries, Zip64 extra fields) of folder
     * entries and XML items, laid out as OlmReader reads it.
     */
    private Path olm(String name) throws IOException {
        // Entries ending in "/" are folders and get no data; every other entry gets the same short
        // XML body.
        String[] entries = {"Local/", "Local/Inbox/", "Local/Inbox/message_1.xml", "Local/Inbox/Sub/",
            "Local/Inbox/Sub/message_2.xml"};
        // 64 KiB per buffer holds the five short entries with room to spare; ZIP fields are
        // little-endian.
        ByteBuffer local = ByteBuffer.allocate(1 << 16).order(ByteOrder.LITTLE_ENDIAN);
        ByteBuffer central = ByteBuffer.allocate(1 << 16).order(ByteOrder.LITTLE_ENDIAN);
        for (String entry : entries) {
            byte[] path = entry.getBytes(StandardCharsets.UTF_8);
            byte[] data = entry.endsWith("/") ? new byte[0]
                    : ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<emails><email/></emails>\n").getBytes(StandardCharsets.UTF_8);
            CRC32 crc = new CRC32();
            crc.update(data);
            long offset = local.position();
            // Local header: version 45, zeroed flags, method (stored), time and date, then the
            // CRC. The sizes are set to -1, so the reader takes them from the Zip64 extra field
            // (tag 1, length 16) that follows the name. Its length of 20 is 2 + 2 + 16.
            local.putInt(0x04034B50).putShort((short) 45).putInt(0).putInt(0).putInt((int) crc.getValue())
                    .putInt(-1).putInt(-1).putShort((short) path.length).putShort((short) 20).put(path)
                    .putShort((short) 1).putShort((short) 16).putLong(data.length).putLong(data.length).put(data);
            // Central header: the same fields plus version made by, comment length 0, disk,
            // attributes, and an offset of -1. The extra field (tag 1, length 24) holds both sizes
            // and the local offset, for 28 bytes in all.
            central.putInt(0x02014B50).putShort((short) 45).putShort((short) 45).putInt(0).putInt(0)
                    .putInt((int) crc.getValue()).putInt(-1).putInt(-1).putShort((short) path.length)
                    .putShort((short) 28).putShort((short) 0).putInt(0).putInt(0).putInt(-1).put(path)
                    .putShort((short) 1).putShort((short) 24).putLong(data.length).putLong(data.length).putLong(offset);
        }
        // The central directory is written right after the local records, so it starts where they
        // end.
        long cdStart = local.position();
        long cdSize = central.position();
        // 98 bytes: the Zip64 end record (56), its locator (20) and the classic end record (22).
        ByteBuffer end = ByteBuffer.allocate(98).order(ByteOrder.LITTLE_ENDIAN);
        // The size field 44 counts the record after its first 12 bytes (56 - 12). Entry counts,
        // directory size and directory start follow.
        end.putInt(0x06064B50).putLong(44).putShort((short) 45).putShort((short) 45).putInt(0).putInt(0)
                .putLong(entries.length).putLong(entries.length).putLong(cdSize).putLong(cdStart);
        // Locator: disk 0, then the Zip64 end record's offset, which sits right after the
        // directory at cdStart + cdSize, then 1 disk in total.
        end.putInt(0x07064B50).putInt(0).putLong(cdStart + cdSize).putInt(1);
        // Classic end record with counts, size and offset all set to all-ones, so readers use the
        // Zip64 values; comment length 0.
        end.putInt(0x06054B50).putInt(0).putShort((short) -1).putShort((short) -1).putInt(-1).putInt(-1).putShort((short) 0);
        Path file = tmp.resolve(name);
        try (OutputStream os = Files.newOutputStream(file)) {
            os.write(local.array(), 0, local.position());
            os.write(central.array(), 0, central.position());
            os.write(end.array());
        }
        return file;
    }

    /** Starts the program as its command line does and returns its dialog once it shows. */
    private static MigrateDlg open(Path... files) throws Exception {
        String[] args = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            args[i] = files[i].toString();
        }
        // Called as a launcher would, with the paths as arguments; the dialog is then found among
        // the showing windows.
        MigrateDlg.main(args);
        return await(() -> showing(MigrateDlg.class));
    }

    /** Clicks Start Migration and picks the folder in the chooser it opens. */
    private static void startMigrationInto(MigrateDlg dlg, Path folder) throws Exception {
        // Queued with invokeLater instead of invokeAndWait because the click may block while the
        // chooser it opens is up. The test finds the chooser by polling instead.
        SwingUtilities.invokeLater(() -> button(dlg, "Start Migration").doClick());
        JFileChooser chooser = await(() -> showing(JFileChooser.class));
        SwingUtilities.invokeAndWait(() -> {
            // Selecting the folder and approving it acts as if a user had picked it and pressed
            // the approve button.
            chooser.setSelectedFile(folder.toFile());
            chooser.approveSelection();
        });
    }

    private static AbstractButton button(Container in, String text) {
        for (Component c : in.getComponents()) {
            // Depth-first search on the exact button text; the first match wins, and null means
            // none.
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
            // Hidden and disposed windows are skipped, so earlier dialogs are not matched.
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
        // The component itself is checked before its children, so a matching container is returned
        // at once.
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
            // Null means not yet. Any other value, false included, ends the wait, so probes return
            // null instead of false.
            if (value != null) {
                return value;
            }
            Thread.sleep(100);
        }
        // After 60 s the test fails with this error.
        throw new AssertionError("timed out waiting");
    }
}
