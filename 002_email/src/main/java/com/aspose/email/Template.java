/*
 * Turns template text into a tree of nodes and indexes named sub-templates. parse runs the lexer,
 * then the parser, then the tree builder. Every Template, including each child, indexes its own
 * nodes in the constructor, so nested sub-templates become a tree of Template objects linked by
 * parent. Blank input and, when requested, input made only of plain text yield no template at all.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringComparers;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.collections.generic.Dictionary;

class Template {
    private final String name;
    private final CalendarItemList nodes;
    private final Template parent;
    private Dictionary<String, Template> children;

    public Template(String name, CalendarItemList nodes) {
        this.name = name;
        this.nodes = nodes;
        parent = null;
        indexChildren();
    }

    public Template(String name, CalendarItemList nodes, Template parent) {
        this.name = name;
        this.nodes = nodes;
        this.parent = parent;
        indexChildren();
    }

    /**
     * Returns null for null or whitespace-only text. When autoLb is true and parsing yields a
     * single TextToken, it also returns null, since there is nothing to evaluate. Otherwise the
     * parser tokens are grouped into components and wrapped in a root Template.
     */
    public static Template parse(String name, String text, boolean autoLb) {
        if (text == null || StringHelper.trim(text).length() == 0) {
            return null;
        }

        TemplateLexer lexer = new TemplateLexer(text);
        TemplateParser parser = new TemplateParser(lexer);
        CalendarItemList toks = parser.parse();

        if (autoLb == true && toks.size() == 1 && TypeConverter.isInstance(toks.get_Item(0), TextToken.class)) {
            return null;
        }

        CalendarTreeBuilder builder = new CalendarTreeBuilder(toks);
        CalendarItemList nodes = builder.buildComponents();

        return new Template(name, nodes);
    }

    /**
     * Only CalendarComponent nodes whose name matches a fixed word, compared ignoring case, become
     * children. The key is the name of the component's NamedNode2 argument, or "?" when that
     * argument is missing or of another type. set_Item overwrites, so among duplicate keys the
     * last one wins. Each child's constructor repeats this on the component's own children.
     */
    private void indexChildren() {
        children = new Dictionary<>(StringComparers.getComparer());
        for (ContentLine2 node : (Iterable<ContentLine2>) nodes) {
            CalendarComponent comp = TypeConverter.tryCast(node, CalendarComponent.class);
            if (comp != null && StringHelper.compare(comp.getName(), StringDecoder.decode(new byte[] {}), true) == 0) {
                NamedNode2 nameNode = TypeConverter.tryCast(comp.getArgument(StringDecoder.decode(new byte[] {})), NamedNode2.class);
                String key = nameNode != null ? nameNode.getName() : "?";
                Template child = new Template(key, comp.getChildren(), this);
                children.set_Item(key, child);
            }
        }
    }

    public final CalendarItemList getNodes() {
        return nodes;
    }
}
