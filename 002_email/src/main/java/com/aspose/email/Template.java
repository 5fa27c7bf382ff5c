package com.aspose.email;

import com.aspose.email.internal.helpers.StringComparers;
import com.aspose.email.internal.helpers.StringUtils;
import com.aspose.email.internal.runtime.TypeCast;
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

    public static Template parse(String name, String text, boolean autoLb) {
        if (text == null || StringUtils.trim(text).length() == 0) {
            return null;
        }

        TemplateLexer lexer = new TemplateLexer(text);
        TemplateParser parser = new TemplateParser(lexer);
        CalendarItemList toks = parser.parse();

        if (autoLb == true && toks.size() == 1 && TypeCast.isInstance(toks.get_Item(0), TextToken.class)) {
            return null;
        }

        CalendarTreeBuilder builder = new CalendarTreeBuilder(toks);
        CalendarItemList nodes = builder.buildComponents();

        return new Template(name, nodes);
    }

    private void indexChildren() {
        children = new Dictionary<>(StringComparers.getComparer());
        for (ContentLine2 node : (Iterable<ContentLine2>) nodes) {
            CalendarComponent comp = TypeCast.tryCast(node, CalendarComponent.class);
            if (comp != null && StringUtils.compare(comp.getName(), StringDecoder.decode(new byte[] {}), true) == 0) {
                NamedNode2 nameNode = TypeCast.tryCast(comp.getArgument(StringDecoder.decode(new byte[] {})), NamedNode2.class);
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
