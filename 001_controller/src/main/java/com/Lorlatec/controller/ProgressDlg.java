/*
 * A wait dialog with a label, the shared progress bar and a Stop button. The bar is a static
 * field, so a new dialog takes it from any earlier one, because a Swing component has only one
 * parent. Building a dialog also sets the bar back to 0. Stop only sets the two flags, disables
 * itself and changes the label. The close box does nothing, so whoever shows the dialog must end
 * it.
 */
package com.Lorlatec.controller;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

/**
 * The modal wait dialog shown while a worker runs. Its Stop button sets bStopThread and
 * Global.bStopProgress, which the worker loops read.
 */
public class ProgressDlg extends JDialog {

    /**
     * Exists before any dialog, so the workers can set its value without one.
     */
    public static JProgressBar jProgressBar2 = new JProgressBar(0, 100);
    /**
     * Static, so once Stop sets it, it stays true for every later worker; nothing in this class
     * sets it back to false.
     */
    public static boolean bStopThread = false;
    private JButton jButton1;
    private JLabel jLabel1;

    public ProgressDlg(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        setLocationRelativeTo(null);
    }

    private void initComponents() {
        jLabel1 = new JLabel();
        jButton1 = new JButton();

        // Keeps the close box from ending the wait; the dialog goes away only when code hides or
        // disposes it.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle(Global.strSoftName);
        setResizable(false);
        getContentPane().setBackground(new Color(255, 255, 255));

        jLabel1.setFont(new Font("Tahoma", Font.BOLD, 12)); // NOI18N
        jLabel1.setText("Please wait...");

        // Reset each time a dialog is built, because the same bar is shared by all of them.
        jProgressBar2.setValue(0);
        jProgressBar2.setStringPainted(true);

        jButton1.setText("Stop");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jLabel1)
                                .addComponent(jProgressBar2, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jButton1, GroupLayout.Alignment.TRAILING))
                        .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jProgressBar2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton1)
                        .addContainerGap())
        );

        pack();
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        bStopThread = true;
        Global.bStopProgress = true;
        // Disabled so the request is made only once; the label shows that the stop is pending.
        jButton1.setEnabled(false);
        jLabel1.setText("Stopping...");
    }
}
