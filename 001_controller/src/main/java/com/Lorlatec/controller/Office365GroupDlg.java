/*
 * A dialog holding only a Close button, which GroupLayout places at the bottom right with at least
 * 300 pixels of gap to its left and 150 above. Clicking Close disposes the dialog, and so does
 * closing its window. The constructor builds the components and then centres the dialog.
 */
package com.Lorlatec.controller;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.WindowConstants;

/**
 * The Office 365 group dialog of the app types other than OLMTOPST. The caller sets its title and shows it; Close
 * hides it.
 */
public class Office365GroupDlg extends JDialog {

    private JButton jButton1;

    public Office365GroupDlg(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Runs after pack in initComponents, so the dialog is centred on the screen at its final
        // size.
        setLocationRelativeTo(null);
    }

    private void initComponents() {
        jButton1 = new JButton();

        // The close box and the button both dispose the window, so both end it the same way.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setBackground(new Color(255, 255, 255));

        jButton1.setText("Close");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addContainerGap(300, Short.MAX_VALUE)
                        .addComponent(jButton1)
                        .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addContainerGap(150, Short.MAX_VALUE)
                        .addComponent(jButton1)
                        .addContainerGap())
        );

        // Sizes the dialog to the layout's preferred size; the constructor centres it after this.
        pack();
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        // Releases the window; showing it again rebuilds its resources.
        dispose();
    }
}
