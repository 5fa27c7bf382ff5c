package com.aspose.email;

/**
 * Value node that adds a label and an array of child nodes to the two integers passed to
 * SizedValueBase; both are set at construction.
 */
class NamedGroup extends SizedValueBase {
    private final String name;
    private final SizedValueBase[] children;
    public NamedGroup(int groupName, int lineStart, String label, SizedValueBase[] children) {
        super(groupName, lineStart);
        this.name = label;
        this.children = children;
    }
    /**
     * Returns the stored array itself, so changes made through it affect this node.
     */
    public final SizedValueBase[] getChildren() {
        return children;
    }
    public final String getName() {
        return name;
    }
}
