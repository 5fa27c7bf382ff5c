package com.Lorlatec.controller;

/**
 * The tree table model of MyDataNode rows: the folder tree and the item count of each folder.
 */
public class MyDataModel extends MyAbstractTreeTableModel {

    static protected String[] columnNames = {"Folder", "Items"};
    static protected Class<?>[] columnTypes = {MyAbstractTreeTableModel.class, Integer.class};

    public MyDataModel(MyDataNode rootNode) {
        super(rootNode);
    }

    @Override
    public Object getChild(Object parent, int index) {
        return ((MyDataNode) parent).getChildren().get(index);
    }

    @Override
    public int getChildCount(Object parent) {
        return ((MyDataNode) parent).getChildren().size();
    }

    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public String getColumnName(int column) {
        return columnNames[column];
    }

    /**
     * The first column has the model class as its type, so MyTreeTable draws it with the tree.
     */
    @Override
    public Class<?> getColumnClass(int column) {
        return columnTypes[column];
    }

    @Override
    public Object getValueAt(Object node, int column) {
        switch (column) {
            case 0:
                return ((MyDataNode) node).getName();
            case 1:
                return ((MyDataNode) node).getCount();
            default:
                return null;
        }
    }
}
