/*
 * A read-only tree node tagged by an integer type. It holds either a text or a list of child
 * items. toString chooses a format pattern by type: 2, 3, 4 and 5 each have their own, and every
 * other type shares a default. It fills the pattern's single placeholder with the text. When the
 * text is null or empty, it uses the rendered children joined in order, recursively.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.collections.generic.List;

final class ResponseItem {
    private int type;
    private String text;
    private List<ResponseItem> children;

    public ResponseItem(int type, String text) {
        this.type = type;
        this.text = text;
    }

    /**
     * text stays null here, so toString renders the children.
     */
    public ResponseItem(int type, List<ResponseItem> children) {
        this.type = type;
        this.children = children;
    }

    public final int getType() {
        return type;
    }

    public final String getText() {
        return text;
    }

    public final List<ResponseItem> getChildren() {
        return children;
    }

    @Override
    public String toString() {
        String prefix;
        switch (getType()) {
            case 2:
                prefix = StringDecoder.decode(new byte[]{});
                break;
            case 3:
                prefix = StringDecoder.decode(new byte[]{});
                break;
            case 4:
                prefix = StringDecoder.decode(new byte[]{});
                break;
            case 5:
                prefix = StringDecoder.decode(new byte[]{});
                break;
            default:
                prefix = StringDecoder.decode(new byte[]{});
                break;
        }

        // A non-empty text takes priority over children. When there is neither, the placeholder
        // gets an empty string.
        if (StringHelper.isNullOrEmpty(getText())) {
            if (getChildren() == null || getChildren().size() == 0) {
                return StringHelper.format(prefix, new Object[]{StringHelper.empty});
            }
            TextBuffer sb = new TextBuffer();
            // Each child is rendered with its own type's pattern, so the recursion goes as deep as
            // the tree.
            for (ResponseItem item : getChildren()) {
                sb.append(item.toString());
            }
            return StringHelper.format(prefix, new Object[]{sb.toString()});
        } else {
            return StringHelper.format(prefix, new Object[]{getText()});
        }
    }
}
