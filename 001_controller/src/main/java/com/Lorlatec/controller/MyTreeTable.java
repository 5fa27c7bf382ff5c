/*
 * A JTree is the cell renderer for the column whose class is MyAbstractTreeTableModel, and an
 * adapter shows the tree's visible rows as table rows, so opening or closing a node changes the
 * row count. The table's selection is copied to the tree. Mouse presses and releases over the tree
 * column are sent on to the tree, moved into its coordinates. The tree must exist before the
 * adapter is built, because the adapter adds its expansion listener to it.
 */
package com.Lorlatec.controller;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreePath;

/**
 * A table whose first column is a tree. The rows of the table are the visible rows of the tree,
 * and clicks in the first column open and close its nodes.
 */
public class MyTreeTable extends JTable {

    private TreeTableCellRenderer tree;

    public MyTreeTable(MyAbstractTreeTableModel treeTableModel) {
        super();
        // Built before the adapter on the next line, whose constructor calls
        // addTreeExpansionListener on this field and would fail on null.
        tree = new TreeTableCellRenderer(treeTableModel);
        super.setModel(new TreeTableModelAdapter(treeTableModel));

        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Keeps the tree's selected row equal to the table's, so the renderer paints the
                // chosen row highlighted.
                tree.setSelectionRow(getSelectedRow());
            }
        });
        // Cells of any column whose class is MyAbstractTreeTableModel are drawn by the tree;
        // MyDataModel gives that class to its first column.
        setDefaultRenderer(MyAbstractTreeTableModel.class, tree);
        setShowGrid(false);
        setIntercellSpacing(new Dimension(0, 0));
        setRowHeight(18);
        // The renderer moves the whole tree by row times row height, so both heights must match;
        // with 18 pixels, row 3 is drawn 54 pixels up.
        tree.setRowHeight(getRowHeight());
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                forwardToTree(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                forwardToTree(e);
            }
        });
    }

    /**
     * Passes a mouse event in the tree column on to the tree, which opens or closes the node under
     * it.
     */
    private void forwardToTree(MouseEvent e) {
        int column = columnAtPoint(e.getPoint());
        // Events outside every column (-1) or over other columns are left to the table.
        if (column < 0 || getColumnClass(column) != MyAbstractTreeTableModel.class) {
            return;
        }
        // Row 0 only supplies the column's left edge. y is left unchanged because the tree is laid
        // out over the full table height from y 0.
        Rectangle cell = getCellRect(0, column, true);
        MouseEvent treeEvent = new MouseEvent(tree, e.getID(), e.getWhen(), e.getModifiersEx(),
                e.getX() - cell.x, e.getY(), e.getClickCount(), e.isPopupTrigger(), e.getButton());
        tree.dispatchEvent(treeEvent);
    }

    /**
     * The tree, drawn one row at a time as the renderer of the first column.
     */
    private class TreeTableCellRenderer extends JTree implements TableCellRenderer {

        /**
         * The table row being painted, set just before each cell is drawn and read by paint.
         */
        private int visibleRow;

        TreeTableCellRenderer(MyAbstractTreeTableModel model) {
            super(model);
            setRootVisible(true);
            setShowsRootHandles(true);
        }

        @Override
        public void setBounds(int x, int y, int w, int h) {
            // Ignores the cell's y and height, so the tree covers the whole table from the top and
            // every row lies inside it.
            super.setBounds(x, 0, w, MyTreeTable.this.getHeight());
        }

        @Override
        public void paint(Graphics g) {
            // Moves the drawing up so only the wanted row falls inside the cell's clip; for
            // visibleRow 2 and height 18 that is 36 pixels.
            g.translate(0, -visibleRow * getRowHeight());
            super.paint(g);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
            visibleRow = row;
            return this;
        }
    }

    /**
     * Shows the visible rows of the tree as table rows, and updates the table whenever a node is
     * opened or closed.
     */
    private class TreeTableModelAdapter extends AbstractTableModel {

        private MyAbstractTreeTableModel treeTableModel;

        TreeTableModelAdapter(MyAbstractTreeTableModel treeTableModel) {
            this.treeTableModel = treeTableModel;
            tree.addTreeExpansionListener(new TreeExpansionListener() {
                public void treeExpanded(TreeExpansionEvent event) {
                    rowsChanged();
                }

                public void treeCollapsed(TreeExpansionEvent event) {
                    rowsChanged();
                }
            });
        }

        private void rowsChanged() {
            // Deferred to a later event-thread turn instead of firing inside the expansion
            // callback; the table then reloads all rows, since their number has changed.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    fireTableDataChanged();
                }
            });
        }

        @Override
        public int getColumnCount() {
            return treeTableModel.getColumnCount();
        }

        @Override
        public String getColumnName(int column) {
            return treeTableModel.getColumnName(column);
        }

        @Override
        public Class<?> getColumnClass(int column) {
            return treeTableModel.getColumnClass(column);
        }

        @Override
        public int getRowCount() {
            // Follows the tree's expanded state, so collapsed nodes hide their children from the
            // table.
            return tree.getRowCount();
        }

        @Override
        public Object getValueAt(int row, int column) {
            TreePath path = tree.getPathForRow(row);
            // A row past the tree's visible rows has no path, and its cell shows nothing.
            if (path == null) {
                return null;
            }
            return treeTableModel.getValueAt(path.getLastPathComponent(), column);
        }
    }
}
