/*
 * Shows a modal dialog that lists the paths in FileList as a tree table and collects options (date
 * range, item types, excluded folders, a separate output folder) before converting each file.
 * startThread runs showFile on a SwingWorker: createDataStructure reads each path through
 * LoadAndReadOLMFile, and the resulting MyTreeTable is installed on the event thread. On the
 * OLMTOPST app type, Start Migration asks for an output directory, stores it in strCurDir and runs
 * SaveThread, whose worker calls SaveProg to copy the ticked options onto one reader and write one
 * output per input. Both workers show a modal ProgressDlg through a posted event and hide it in
 * done(), and ProgressDlg.bStopThread is polled between files to end either loop early. FileList
 * must be filled before either worker starts.
 */
package com.Lorlatec.controller;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileSystemView;

import org.jdatepicker.impl.JDatePanelImpl;
import org.jdatepicker.impl.JDatePickerImpl;
import org.jdatepicker.impl.UtilDateModel;

public class MigrateDlg extends JDialog {

    /**
     * Created in the constructor; SaveProg reads both values only when the Date Filter box is
     * ticked.
     */
    public JDatePickerImpl datePickerFrom;
    public JDatePickerImpl datePickerTo;
    /**
     * Input file paths, walked in order by both createDataStructure and SaveProg, so it must be
     * filled before startThread or SaveThread runs; main fills it from the command-line arguments.
     */
    public List<String> FileList = new ArrayList<String>();
    /**
     * Shared by both workers: each posted runnable replaces it with a new modal ProgressDlg, and
     * each done() hides whichever instance the field holds at that moment.
     */
    public ProgressDlg ProgDlg;
    /**
     * Static, so every instance of this dialog shares them; each holds the runnable a worker posts
     * to the event queue.
     */
    public static Thread tOpenProg;
    public static Thread tSaveProg1;
    public boolean bIsSave;
    /**
     * Output directory chosen in jButton2ActionPerformed; SaveProg writes each output file
     * directly inside it.
     */
    public String strCurDir;
    private JButton jButton1;
    private JButton jButton2;
    private JCheckBox jCheckBox1;
    private JCheckBox jCheckBox10;
    private JCheckBox jCheckBox11;
    private JCheckBox jCheckBox12;
    private JCheckBox jCheckBox13;
    private JCheckBox jCheckBox2;
    private JCheckBox jCheckBox3;
    private JCheckBox jCheckBox4;
    private JCheckBox jCheckBox5;
    private JCheckBox jCheckBox6;
    private JCheckBox jCheckBox7;
    private JCheckBox jCheckBox8;
    private JCheckBox jCheckBox9;
    private JComboBox<String> jComboBox1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator1;
    private JTextField jTextField1;

    /**
     * Swaps the text after the last dot for newExtension, or appends one when getFileExtension
     * finds none. The old extension is quoted and anchored with $ so only the trailing occurrence
     * changes: "a.olm.olm" with "pst" gives "a.olm.pst", and "archive" gives "archive.pst".
     * quoteReplacement keeps any $ or backslash in newExtension literal.
     */
    public static String renameFileExtension(String source, String newExtension) {
        String target;
        String currentExtension = getFileExtension(source);

        // Also reached for a leading-dot name and for a trailing dot, so ".profile" becomes
        // ".profile.pst" and "name." becomes "name..pst".
        if (currentExtension.equals("")) {
            target = source + "." + newExtension;
        } else {
            target = source.replaceFirst(Pattern.quote("." + currentExtension) + "$", Matcher.quoteReplacement("." + newExtension));
        }
        return target;
    }

    /**
     * Returns the text after the last dot, or "" when there is no dot, the dot is the first
     * character, or nothing follows it. It scans the whole string, so a dot in a directory part
     * counts too: "dir.v2/file" gives "v2/file". SaveProg passes only the bare file name.
     */
    public static String getFileExtension(String f) {
        String ext = "";
        int i = f.lastIndexOf('.');

        if (i > 0 && i < f.length() - 1) {
            ext = f.substring(i + 1);
        }
        return ext;
    }

    /**
     * initComponents must run first: it creates every component the rest of the constructor
     * touches, including the GroupLayouts on jPanel4 and jPanel5 that are replaced below.
     */
    public MigrateDlg(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();

        jScrollPane1.getViewport().setBackground(Color.WHITE);
        // Passing null centres the dialog on the screen rather than over its parent.
        setLocationRelativeTo(null);
        bIsSave = false;
        getContentPane().setBackground(new Color(255, 255, 255));

        Image icon = Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/res/Icon1.png"));
        setIconImage(icon);

        // Each picker gets its own model and panel so the two dates change independently; the
        // Properties supply the labels the date panel shows.
        UtilDateModel model = new UtilDateModel();
        UtilDateModel toModel = new UtilDateModel();
        Properties p = new Properties();
        p.put("text.today", "Today");
        p.put("text.month", "Month");
        p.put("text.year", "Year");
        JDatePanelImpl datePanel = new JDatePanelImpl(model, p);
        datePickerFrom = new JDatePickerImpl(datePanel, new DateLabelFormatter());
        // A BoxLayout replaces the GroupLayout from initComponents, which held only an empty gap,
        // so the picker can be added as the panel's child.
        jPanel4.setLayout(new BoxLayout(jPanel4, BoxLayout.PAGE_AXIS));
        jPanel4.add(datePickerFrom);

        Properties toProps = new Properties();
        toProps.put("text.today", "Today");
        toProps.put("text.month", "Month");
        toProps.put("text.year", "Year");
        JDatePanelImpl datePanelTo = new JDatePanelImpl(toModel, toProps);
        datePickerTo = new JDatePickerImpl(datePanelTo, new DateLabelFormatter());
        jPanel5.setLayout(new BoxLayout(jPanel5, BoxLayout.PAGE_AXIS));
        jPanel5.add(datePickerTo);

        // LocalDate months run 1 to 12 while the model's setDate takes a zero-based month, hence
        // the -1: for month 3 it passes 2. setSelected(true) makes the model report this date as
        // its value, which SaveProg reads.
        LocalDate now = LocalDate.now();
        datePickerFrom.getModel().setDate(now.getYear(), now.getMonthValue() - 1, now.getDayOfMonth());
        datePickerFrom.getModel().setSelected(true);
        datePickerTo.getModel().setDate(now.getYear(), now.getMonthValue() - 1, now.getDayOfMonth());
        datePickerTo.getModel().setSelected(true);
        // Child index 1 of each picker stays disabled until the Date Filter box is ticked;
        // jCheckBox1ActionPerformed toggles the same index, so both places must change together.
        datePickerTo.getComponent(1).setEnabled(false);
        datePickerFrom.getComponent(1).setEnabled(false);

        // Each dependent control starts disabled to match its unticked parent box: the item type
        // boxes follow jCheckBox2, and the folder text field and jCheckBox11 follow jCheckBox10.
        jTextField1.setEnabled(false);
        jCheckBox11.setEnabled(false);
        jCheckBox3.setEnabled(false);
        jCheckBox4.setEnabled(false);
        jCheckBox5.setEnabled(false);
        jCheckBox6.setEnabled(false);
        jCheckBox7.setEnabled(false);
        jTextField1.setEnabled(false);
        //Selected Invisible Operetions
        jCheckBox10.setVisible(false);
        // With jCheckBox10 hidden and unticked, SaveProg's separate-folder branch is skipped
        // unless code selects the box.
        jCheckBox11.setVisible(false);
        jTextField1.setVisible(false);
        jCheckBox12.setVisible(false);
        jCheckBox13.setVisible(false);

        jLabel1.setVisible(false);
        jComboBox1.setVisible(false);
    }

    //Start run save folder in Another Thread
    public void SaveThread() {
        // Raw SwingWorker: doInBackground runs SaveProg off the event thread, and done() calls
        // get() only to surface any exception it threw.
        SwingWorker worker = new SwingWorker() {
            @Override
            protected String doInBackground() throws Exception {

                // A modal setVisible blocks its calling thread until the dialog is hidden, so the
                // dialog is shown from a posted event on the event thread, not here. Otherwise
                // SaveProg would not start until the dialog closed.
                tSaveProg1 = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ProgDlg = new ProgressDlg(null, true);
                        ProgDlg.setModal(true);
                        ProgDlg.setVisible(true);
                    }
                });

                //---Start Thread:process-----------------
                EventQueue.invokeLater(tSaveProg1);
                //----------------------------------------
                //Call Save Logic here
                SaveProg();
                return " ";
            }

            @Override
            protected void process(List chunks) {
            }

            // done() runs on the event thread once SaveProg returns, including its early returns
            // after a validation message. It hides the dialog and reports a failed migration.
            @Override
            protected void done() {
                tSaveProg1.interrupt();
                // ProgDlg is assigned by the runnable posted in doInBackground; that event was
                // queued before done() was, so it has already run and ProgDlg is set here. Hiding
                // it ends the modal wait that runnable started.
                ProgDlg.setVisible(false);
                // get() rethrows any exception from SaveProg wrapped in ExecutionException, and
                // its cause is shown in the error message.
                try {
                    get();
                } catch (InterruptedException ex) {
                    // Restores the interrupt flag that get() cleared when it threw.
                    Thread.currentThread().interrupt();
                } catch (ExecutionException ex) {
                    JOptionPane.showMessageDialog(MigrateDlg.this, "Migration failed: " + ex.getCause(), Global.strSoftName, JOptionPane.ERROR_MESSAGE);
                }
                System.out.println("done");
            }
        };
        // execute schedules doInBackground on a worker thread and returns at once, so the button
        // handler that called SaveThread does not block the event thread.
        worker.execute();  //Execute run
    }

    //this method runs thread process
    //Start run open showfile in another thread
    public void startThread() {
        // Same pattern as SaveThread: the progress dialog is shown from a posted event while
        // showFile runs in the worker, and done() hides the dialog.
        SwingWorker worker = new SwingWorker() {
            @Override
            protected Void doInBackground() throws Exception {
                //Wait Dialog---------------------------------
                tOpenProg = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ProgDlg = new ProgressDlg(null, true);
                        ProgDlg.setModal(true);
                        ProgDlg.setVisible(true);
                    }
                });
                //---Start Thread:process-----------------
                EventQueue.invokeLater(tOpenProg);
                //----------------------------------------
                //Call Open Logic here
                showFile();
                return null;
            }

            @Override
            protected void done() {
                tOpenProg.interrupt();
                // Same ordering as in SaveThread's done(): the runnable that assigned ProgDlg was
                // queued earlier, so the field is set when this hides it.
                ProgDlg.setVisible(false);
                System.out.println("done");

            }
        };
        worker.execute();  //Execute run
    }

    /**
     * Builds the whole model on the calling thread, which under startThread is the worker, because
     * createDataStructure reads every file. Only creating MyTreeTable and swapping it into the
     * scroll pane is posted to the event thread, where Swing components must be changed.
     */
    public void showFile() {

        final MyAbstractTreeTableModel treeTableModel = new MyDataModel(createDataStructure());
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                MyTreeTable myTreeTable = new MyTreeTable(treeTableModel);
                jScrollPane1.setViewportView(myTreeTable);
            }
        });
    }

    /**
     * Produces a root labelled "File Name" with one child per path in FileList, each holding the
     * child nodes its reader produced. A fresh LoadAndReadOLMFile per file keeps reader state from
     * carrying over. Once ProgressDlg.bStopThread is true the remaining paths are skipped, but the
     * root is still returned with the nodes built so far; an empty FileList gives a root with no
     * children.
     */
    private MyDataNode createDataStructure() {     //List file
        List<MyDataNode> rootNodes = new ArrayList<MyDataNode>();

        for (int i = 0; i < FileList.size(); i++) {
            if (!ProgressDlg.bStopThread) {
                String strInputFile = FileList.get(i);
                LoadAndReadOLMFile ReadOLM = new LoadAndReadOLMFile();
                ReadOLM.SetInputFile(strInputFile);
                ReadOLM.LoadOlmFile();
                rootNodes.add(
                        new MyDataNode(strInputFile, null, ReadOLM.GetChildNode())
                );
            }

        }
        MyDataNode root = new MyDataNode("File Name", null, rootNodes);
        return root;
    }

    /**
     * Builds three stacked areas: jPanel1 with the title, jScrollPane1 for the tree table, and
     * jPanel3 holding every option at absolute bounds. Anonymous listeners created here forward
     * each event to the handler methods below.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        jLabel4 = new JLabel();
        jPanel3 = new JPanel();
        jCheckBox1 = new JCheckBox();
        jCheckBox2 = new JCheckBox();
        jCheckBox3 = new JCheckBox();
        jCheckBox4 = new JCheckBox();
        jCheckBox5 = new JCheckBox();
        jCheckBox6 = new JCheckBox();
        jCheckBox7 = new JCheckBox();
        jCheckBox8 = new JCheckBox();
        jCheckBox9 = new JCheckBox();
        jCheckBox10 = new JCheckBox();
        jTextField1 = new JTextField();
        jCheckBox11 = new JCheckBox();
        jLabel1 = new JLabel();
        jComboBox1 = new JComboBox<>();
        jCheckBox12 = new JCheckBox();
        jCheckBox13 = new JCheckBox();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jPanel4 = new JPanel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jPanel5 = new JPanel();
        jSeparator1 = new JSeparator();
        jScrollPane1 = new JScrollPane();

        // DISPOSE_ON_CLOSE releases only this dialog; main adds its own listener that exits the
        // JVM.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setBackground(new Color(255, 255, 255));
        // pack() honours this explicit preferred size, so the dialog opens at 700x630 whatever the
        // layout computes, and setResizable(false) keeps it there.
        setPreferredSize(new Dimension(700, 630));
        setResizable(false);

        jPanel1.setBackground(new Color(255, 255, 255));

        jLabel4.setFont(new Font("Tahoma", Font.BOLD, 14)); // NOI18N
        jLabel4.setForeground(new Color(0, 153, 255));
        jLabel4.setText("Review PST Folder to Migrate");
        jLabel4.setToolTipText("");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 607, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
        );

        jPanel3.setBackground(new Color(255, 255, 255));
        jPanel3.setPreferredSize(new Dimension(800, 300));
        // With a null layout each child is placed solely by its setBounds call; a new control
        // needs explicit bounds or it stays at zero size.
        jPanel3.setLayout(null);

        jCheckBox1.setBackground(new Color(255, 255, 255));
        jCheckBox1.setText("Date Filter");
        jCheckBox1.setToolTipText("Date Filter");
        jCheckBox1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox1ActionPerformed(evt);
            }
        });
        jPanel3.add(jCheckBox1);
        jCheckBox1.setBounds(0, 13, 120, 23);

        jCheckBox2.setBackground(new Color(255, 255, 255));
        jCheckBox2.setText("Item Type Filter");
        jCheckBox2.setToolTipText("Item Type Filter");
        jCheckBox2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox2ActionPerformed(evt);
            }
        });
        jPanel3.add(jCheckBox2);
        jCheckBox2.setBounds(0, 63, 150, 23);

        jCheckBox3.setBackground(new Color(255, 255, 255));
        jCheckBox3.setText("Email");
        jCheckBox3.setToolTipText("Email");
        jPanel3.add(jCheckBox3);
        jCheckBox3.setBounds(40, 90, 70, 23);

        jCheckBox4.setBackground(new Color(255, 255, 255));
        jCheckBox4.setText("Journal");
        jCheckBox4.setToolTipText("Journal");
        jPanel3.add(jCheckBox4);
        jCheckBox4.setBounds(110, 90, 80, 23);

        jCheckBox5.setBackground(new Color(255, 255, 255));
        jCheckBox5.setText("Task");
        jCheckBox5.setToolTipText("Task");
        jPanel3.add(jCheckBox5);
        jCheckBox5.setBounds(190, 90, 80, 23);

        jCheckBox6.setBackground(new Color(255, 255, 255));
        jCheckBox6.setText("Contacts");
        jCheckBox6.setToolTipText("Contacts");
        jPanel3.add(jCheckBox6);
        jCheckBox6.setBounds(280, 90, 100, 23);

        jCheckBox7.setBackground(new Color(255, 255, 255));
        jCheckBox7.setText("Calender/Apointment");
        jCheckBox7.setToolTipText("Calender/Apointment");
        jPanel3.add(jCheckBox7);
        jCheckBox7.setBounds(390, 90, 170, 23);

        jCheckBox8.setBackground(new Color(255, 255, 255));
        jCheckBox8.setText("Exclude Deleted Folder");
        jCheckBox8.setToolTipText("Exclude Deleted Folder");
        jPanel3.add(jCheckBox8);
        jCheckBox8.setBounds(0, 127, 337, 23);

        jCheckBox9.setBackground(new Color(255, 255, 255));
        jCheckBox9.setText("Exclude empty folders");
        jCheckBox9.setToolTipText("Exclude empty folders");
        jPanel3.add(jCheckBox9);
        jCheckBox9.setBounds(0, 153, 337, 23);

        jCheckBox10.setBackground(new Color(255, 255, 255));
        jCheckBox10.setText("Select if you want to save all data hierarchy into a seprate folder");
        jCheckBox10.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox10ActionPerformed(evt);
            }
        });
        jPanel3.add(jCheckBox10);
        jCheckBox10.setBounds(0, 179, 435, 23);

        jTextField1.setToolTipText("");
        jPanel3.add(jTextField1);
        jTextField1.setBounds(49, 209, 288, 24);

        jCheckBox11.setBackground(new Color(255, 255, 255));
        jCheckBox11.setText("Same as source file name");
        jCheckBox11.setToolTipText("");
        jCheckBox11.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox11ActionPerformed(evt);
            }
        });
        jPanel3.add(jCheckBox11);
        jCheckBox11.setBounds(343, 210, 241, 23);

        jLabel1.setBackground(new Color(255, 255, 255));
        jLabel1.setText("Set opretion time out for larger emails while uploading/downloading");
        jPanel3.add(jLabel1);
        jLabel1.setBounds(0, 251, 372, 23);

        jComboBox1.setModel(new DefaultComboBoxModel<>(new String[]{"2 Min", "4 Min", "8 Min", "10 Min", "12 Min ", "14 Min", "16 Min", "18 Min", "20 Min"}));
        jPanel3.add(jComboBox1);
        jComboBox1.setBounds(382, 252, 67, 27);

        jCheckBox12.setBackground(new Color(255, 255, 255));
        jCheckBox12.setForeground(new Color(255, 0, 0));
        jCheckBox12.setText("Skip Previously Migrated items ( Incremental )");
        jPanel3.add(jCheckBox12);
        jCheckBox12.setBounds(0, 281, 290, 23);

        jCheckBox13.setBackground(new Color(255, 255, 255));
        jCheckBox13.setText("Select if migrating to Office365 Group");
        jPanel3.add(jCheckBox13);
        jCheckBox13.setBounds(0, 307, 280, 23);

        jButton1.setBackground(new Color(52, 73, 94));
        jButton1.setForeground(new Color(255, 255, 255));
        jButton1.setText("Cancel");
        jButton1.setToolTipText("Cancel");
        jButton1.setBorder(BorderFactory.createEtchedBorder());
        jButton1.setOpaque(true);
        jButton1.setPreferredSize(new Dimension(65, 26));
        jButton1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jButton1MouseClicked(evt);
            }

            public void mouseEntered(MouseEvent evt) {
                jButton1MouseEntered(evt);
            }

            public void mouseExited(MouseEvent evt) {
                jButton1MouseExited(evt);
            }
        });
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel3.add(jButton1);
        jButton1.setBounds(370, 300, 90, 30);

        jButton2.setBackground(new Color(52, 73, 94));
        jButton2.setForeground(new Color(255, 255, 255));
        jButton2.setText("Start Migration");
        jButton2.setToolTipText("Start Migration");
        jButton2.setBorder(BorderFactory.createEtchedBorder());
        jButton2.setOpaque(true);
        jButton2.setPreferredSize(new Dimension(149, 26));
        jButton2.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt) {
                jButton2MouseEntered(evt);
            }

            public void mouseExited(MouseEvent evt) {
                jButton2MouseExited(evt);
            }
        });
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jPanel3.add(jButton2);
        jButton2.setBounds(480, 300, 170, 30);

        jPanel4.setBackground(new Color(255, 255, 255));
        jPanel4.setPreferredSize(new Dimension(120, 16));

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 160, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 27, Short.MAX_VALUE)
        );

        jPanel3.add(jPanel4);
        // jPanel4 and jPanel5 hold the From and To pickers added by the constructor and sit beside
        // the "From :" and "To :" labels.
        jPanel4.setBounds(97, 36, 160, 27);

        jLabel2.setBackground(new Color(255, 255, 255));
        jLabel2.setText("From :");
        jLabel2.setToolTipText("");
        jLabel2.setOpaque(true);
        jPanel3.add(jLabel2);
        jLabel2.setBounds(33, 36, 60, 16);

        jLabel3.setBackground(new Color(255, 255, 255));
        jLabel3.setText("To :");
        jLabel3.setOpaque(true);
        jPanel3.add(jLabel3);
        jLabel3.setBounds(270, 40, 40, 16);

        jPanel5.setBackground(new Color(255, 255, 255));
        jPanel5.setPreferredSize(new Dimension(120, 16));

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 150, Short.MAX_VALUE)
        );
        jPanel5Layout.setVerticalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 0, Short.MAX_VALUE)
        );

        jPanel3.add(jPanel5);
        jPanel5.setBounds(310, 40, 150, 27);

        jSeparator1.setBackground(new Color(0, 0, 102));
        jSeparator1.setForeground(new Color(51, 0, 204));
        jPanel3.add(jSeparator1);
        jSeparator1.setBounds(18, 330, 594, 0);

        jScrollPane1.setBackground(new Color(235, 235, 235));
        jScrollPane1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jScrollPane1.setViewportBorder(BorderFactory.createEtchedBorder());

        // Vertically the header, the 169 px scroll pane and the 364 px options panel are stacked
        // with zero gaps between them; horizontally the options panel and scroll pane share one
        // column that may stretch beyond 688.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jPanel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, 688, Short.MAX_VALUE)
                                                .addComponent(jScrollPane1))
                                        .addContainerGap())))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 169, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, 364, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
        );

        pack();
    }

    /**
     * Copies the dialog's options onto one LoadAndReadOLMFile, then converts each path in FileList
     * with that same reader, so options set once apply to every file. It runs on the SaveThread
     * worker and returns early, writing nothing, when a ticked filter is incomplete. Options whose
     * box is unticked leave the reader's own values untouched.
     */
    public void SaveProg() {
        LoadAndReadOLMFile ReadOlmFile = new LoadAndReadOLMFile();
        if (jCheckBox1.isSelected()) {
            ReadOlmFile.bSelDate = true;
            // The model values are java.util.Date, hence the casts; both dates are passed to the
            // reader as picked.
            ReadOlmFile.DateFrom = (Date) datePickerFrom.getModel().getValue();
            ReadOlmFile.DateTo = (Date) datePickerTo.getModel().getValue();
        }
        if (jCheckBox2.isSelected()) {
            ReadOlmFile.bMsgType = true;
            ReadOlmFile.bEmail = jCheckBox3.isSelected();
            ReadOlmFile.bJornal = jCheckBox4.isSelected();
            ReadOlmFile.bTask = jCheckBox5.isSelected();
            ReadOlmFile.bContact = jCheckBox6.isSelected();
            ReadOlmFile.bColender = jCheckBox7.isSelected();
            // With Item Type Filter ticked but no type chosen, the run stops with a warning before
            // any file is processed, and done() still hides the progress dialog.
            if (!ReadOlmFile.bEmail && !ReadOlmFile.bJornal && !ReadOlmFile.bTask && !ReadOlmFile.bContact && !ReadOlmFile.bColender) {
                JOptionPane.showMessageDialog(this, "Please select item type(s) to migrate.", Global.strSoftName, JOptionPane.WARNING_MESSAGE);
                return;
            }
        }
        ReadOlmFile.bExDeletedFolder = jCheckBox8.isSelected();
        ReadOlmFile.bExEmptyFolder = jCheckBox9.isSelected();
        if (jCheckBox10.isSelected()) {
            ReadOlmFile.strSeprateFolder = jTextField1.getText();
            // The name is trimmed and required only when "Same as source file name" is unticked;
            // otherwise it is stored as typed and may be empty.
            ReadOlmFile.bSameAsSourceFolder = jCheckBox11.isSelected();
            if (!ReadOlmFile.bSameAsSourceFolder) {
                ReadOlmFile.strSeprateFolder = ReadOlmFile.strSeprateFolder.trim();
                if (ReadOlmFile.strSeprateFolder.isEmpty()) {
                    JOptionPane.showMessageDialog(this, "Please enter folder name.", Global.strSoftName, JOptionPane.WARNING_MESSAGE);
                    return;
                }
            }
        }
        //Out With File Name
        for (int i = 0; i < FileList.size(); i++) {
            String strInputFile = FileList.get(i);
            ReadOlmFile.SetInputFile(strInputFile);
            Path path = Paths.get(strInputFile);
            Path fileName = path.getFileName();
            // Output goes into strCurDir under the input's bare file name with its extension
            // swapped: input /data/in/box.olm with strCurDir /out gives /out/box.pst.
            ReadOlmFile.SetOutPutFile(strCurDir + "/" + renameFileExtension(fileName.toString(), "pst"));
            ReadOlmFile.LoadFile();
            // The stop flag is checked after each file, so a stop request lets the current
            // LoadFile finish before the loop ends.
            if (ProgressDlg.bStopThread) {
                break;
            }

        }

    }

    /**
     * Only the OLMTOPST app type asks for an output directory and starts the migration here; the
     * other types set bIsSave false and open a modal follow-up dialog instead.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        Global.AppType type = Global.GetAppType();
        if (type == Global.AppType.OLMTOPST) {
            final JFileChooser jfc = new JFileChooser(FileSystemView.getFileSystemView().getHomeDirectory());
            jfc.setDialogTitle("Choose a directory to save pst file.");
            jfc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            int returnValue = jfc.showSaveDialog(this);
            // In DIRECTORIES_ONLY mode, cancelling or closing the chooser returns without starting
            // anything.
            if (returnValue != JFileChooser.APPROVE_OPTION) {
                return;
            }
            // isDirectory is false for a name typed into the chooser that does not exist on disk,
            // so that choice is dropped without a message.
            if (!jfc.getSelectedFile().isDirectory()) {
                return;
            }
            // strCurDir must be set before SaveThread, since SaveProg reads it from the worker
            // thread.
            strCurDir = jfc.getSelectedFile().getPath();
            bIsSave = true;
            SaveThread();//Run Migration Long Process
        } else {
            bIsSave = false;
            // jCheckBox13 is hidden and starts unticked, so this branch opens SummaryDlg unless
            // code selects the box.
            if (jCheckBox13.isSelected()) {
                Office365GroupDlg office365Dialog = new Office365GroupDlg(null, true);
                office365Dialog.setTitle("Office 365 Group");
                office365Dialog.setVisible(true);
            } else {
                SummaryDlg summaryDialog = new SummaryDlg(null, true);
                summaryDialog.setTitle("Summary");
                summaryDialog.setVisible(true);
            }
        }
    }//GEN-LAST:event_jButton2ActionPerformed

    private void jButton2MouseEntered(MouseEvent evt) {//GEN-FIRST:event_jButton2MouseEntered
        // Hover uses the highlight colour; the exit handler restores the base colour from
        // initComponents, so the two must stay in step.
        jButton2.setBackground(new Color(231, 76, 60));
    }//GEN-LAST:event_jButton2MouseEntered

    private void jButton2MouseExited(MouseEvent evt) {//GEN-FIRST:event_jButton2MouseExited
        jButton2.setBackground(new Color(52, 73, 94));
    }//GEN-LAST:event_jButton2MouseExited

    private void jButton1MouseEntered(MouseEvent evt) {//GEN-FIRST:event_jButton1MouseEntered
        jButton1.setBackground(new Color(231, 76, 60));
    }//GEN-LAST:event_jButton1MouseEntered

    private void jButton1MouseExited(MouseEvent evt) {//GEN-FIRST:event_jButton1MouseExited
        jButton1.setBackground(new Color(52, 73, 94));
    }//GEN-LAST:event_jButton1MouseExited

    /**
     * Keeps picker child index 1 in step with the Date Filter box, matching what the constructor
     * disabled; the dates are read by SaveProg only while this box is ticked.
     */
    private void jCheckBox1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckBox1ActionPerformed
        if (jCheckBox1.isSelected()) {
            datePickerTo.getComponent(1).setEnabled(true);
            datePickerFrom.getComponent(1).setEnabled(true);
        } else {
            datePickerTo.getComponent(1).setEnabled(false);
            datePickerFrom.getComponent(1).setEnabled(false);
        }
    }//GEN-LAST:event_jCheckBox1ActionPerformed

    /**
     * Item type boxes are usable only while Item Type Filter is ticked; their ticks survive being
     * disabled, but SaveProg reads them only when jCheckBox2 is selected.
     */
    private void jCheckBox2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckBox2ActionPerformed
        if (jCheckBox2.isSelected()) {
            jCheckBox3.setEnabled(true);
            jCheckBox4.setEnabled(true);
            jCheckBox5.setEnabled(true);
            jCheckBox6.setEnabled(true);
            jCheckBox7.setEnabled(true);
        } else {
            jCheckBox3.setEnabled(false);
            jCheckBox4.setEnabled(false);
            jCheckBox5.setEnabled(false);
            jCheckBox6.setEnabled(false);
            jCheckBox7.setEnabled(false);
        }
    }//GEN-LAST:event_jCheckBox2ActionPerformed

    /**
     * Unticking jCheckBox10 disables both folder controls without clearing their contents.
     */
    private void jCheckBox10ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckBox10ActionPerformed
        if (jCheckBox10.isSelected()) {
            jTextField1.setEnabled(true);
            jCheckBox11.setEnabled(true);
        } else {
            jTextField1.setEnabled(false);
            jCheckBox11.setEnabled(false);
        }
    }//GEN-LAST:event_jCheckBox10ActionPerformed

    /**
     * "Same as source file name" disables the text field, since SaveProg then skips the
     * folder-name check.
     */
    private void jCheckBox11ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckBox11ActionPerformed
        if (jCheckBox11.isSelected()) {
            jTextField1.setEnabled(false);
        } else {
            jTextField1.setEnabled(true);
        }
    }//GEN-LAST:event_jCheckBox11ActionPerformed

    private void jButton1MouseClicked(MouseEvent evt) {//GEN-FIRST:event_jButton1MouseClicked

        // Closing is bound to mouseClicked rather than the action event; dispose fires
        // windowClosed, not windowClosing, so main's exit listener does not run from here.
        dispose();
    }//GEN-LAST:event_jButton1MouseClicked

    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Standalone launcher: tries the Nimbus look and feel, keeps the default when Nimbus is not
     * installed, logs any failure to set it, then builds the dialog on the event thread.
     */
    public static void main(String args[]) {
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(MigrateDlg.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(MigrateDlg.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(MigrateDlg.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(MigrateDlg.class.getName()).log(Level.SEVERE, null, ex);
        }
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                // A fresh hidden JFrame serves as owner; closing the dialog window exits the JVM
                // through the listener below.
                MigrateDlg dialog = new MigrateDlg(new JFrame(), true);
                dialog.addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });
                // Command-line arguments are taken as input paths; loading starts before
                // setVisible so the progress dialog and tree appear while this modal dialog is
                // open, and setVisible then blocks in a nested event loop until it is hidden.
                dialog.FileList.addAll(java.util.Arrays.asList(args));
                if (!dialog.FileList.isEmpty()) {
                    dialog.startThread();
                }
                dialog.setVisible(true);
            }
        });
    }

    private MigrateDlg(Object o, boolean b) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    private Office365GroupDlg Office365GroupDlg(Object o, boolean b) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
