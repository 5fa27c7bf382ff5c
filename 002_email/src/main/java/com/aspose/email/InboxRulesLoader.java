/*
 * Reads inbox rules from a fixed resource. Each JSON element becomes an InboxRule, whose id is
 * built from an ItemPath of kind 11 and the current paging values.
 */
package com.aspose.email;

import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.internal.json.PropertyArray;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class InboxRulesLoader extends GraphResourceLoader<List<InboxRule>> {

    public InboxRulesLoader(GraphClientImpl graphClient) {
        this(graphClient, null);
    }

    public InboxRulesLoader(GraphClientImpl graphClient, ODataQueryBuilder odataQuery) {
        super(graphClient, odataQuery);
    }

    @Override
    public String buildUrl() {
        return RuleConverter.defaultKey;
    }

    @Override
    protected void parseResponse(PropertyBag propertyBag) {
        // The result starts as a fresh empty list on every parse, so rules from an earlier
        // response are not kept.
        setResult(new List());
        PropertyArray lists = propertyBag.getList(StringDecoder.decode(new byte[]{}));
        Iterator iterator = lists.iterator();

        while(iterator.hasNext()) {
            PropertyBag item = (PropertyBag)iterator.next();
            InboxRule rule = RuleConverter.readInboxRule(item);
            // A string read from the element, the fixed key and the paging values form the path;
            // its string form becomes the rule id.
            ItemPath ruleId = new ItemPath(11, item.getString(""),
                    null, RuleConverter.defaultKey, this.getPageSize(), this.getPageToken());
            rule.setRuleId(ItemPath.toIdString(ruleId));
            ((List)this.getResult()).addItem(rule);
        }

    }

}
