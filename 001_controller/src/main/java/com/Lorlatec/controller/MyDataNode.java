package com.Lorlatec.controller;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the tree table: a file or folder name and its item count. The count is null for rows
 * that have none, and a null children list means no children.
 */
public class MyDataNode {

    private String name;
    private Integer count;
    private List<MyDataNode> children;

    public MyDataNode(String name, Integer count, List<MyDataNode> children) {
        this.name = name;
        this.count = count;
        this.children = children;
        if (this.children == null) {
            this.children = new ArrayList<MyDataNode>();
        }
    }

    public String getName() {
        return name;
    }

    public Integer getCount() {
        return count;
    }

    public List<MyDataNode> getChildren() {
        return children;
    }

    /**
     * The tree column shows the name.
     */
    @Override
    public String toString() {
        return name;
    }
}
