/*
 * Reads JSON access-control data through the inherited readObjectFields, which hands each field
 * key to a Predicate; each predicate maps the key to its position in keywordTable and reads or
 * skips the value. readRules reads a listing of paging tokens plus an array of rules, calling
 * readRule for each element, and readRule calls readScope for the nested scope object. Results
 * leave through one-element arrays, because the anonymous predicates can only capture effectively
 * final locals and so write into array slots instead.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class AclRuleReader extends JsonReader
{
    public final void readScope(StreamReader reader, AclScope[] ret)
    {
        // Stays null until the first field arrives, so an object with no fields yields a null
        // scope.
        final AclScope[] scope = {null};

        readObjectFields(reader, new Predicate() {
            @Override
            public boolean invoke(Object key) {
                return readField((String) key);
            }
            boolean readField(String key) {
                String[] value = {null};
                if (scope[0] == null)
                    scope[0] = new AclScope();
                // The value is read before the switch, so a field at any other table position is
                // still consumed and then dropped.
                readString(reader, value);
                switch (keywordTable.indexOf(key))
                {
                    case 0:
                        // A null or empty value, or one fixed keyword string, gives type 0; any
                        // other text must name an AclScopeType constant, whose int value is
                        // stored.
                        scope[0].setType((StringHelper.isNullOrEmpty(value[0]) || StringHelper.equals(value[0], StringDecoder.decode(new byte[]{}), (short) 1)) ? (int) 0 : ((int) com.aspose.email.system.Enum.parse(AclScopeType.class, value[0])));
                        break;
                    case 1:
                        scope[0].setValue(value[0]);
                        break;
                }

                return true;
            }

        });
        ret[0] = scope[0];
    }

    public final void readRule(StreamReader reader, AccessControlRule[] ret)
    {
        final AccessControlRule[] rule = {null};

        readObjectFields(reader, new Predicate() {
            @Override
            public boolean invoke(Object key) {
                return readField((String) key);
            }

            boolean readField(String key) {
                String[] value = {null};
                if (rule[0] == null)
                    rule[0] = new AccessControlRule();

                // Each case reads its own value here rather than before the switch, because
                // position 5 holds a nested object, not a string.
                switch (keywordTable.indexOf(key))
                {
                    case 2:
                        readString(reader, value);
                        // Position 2 checks the object kind; any value other than
                        // ACCESS_CONTROL_RULE_KIND aborts the whole read with an exception naming
                        // both kinds.
                        if (!AccessControlRule.ACCESS_CONTROL_RULE_KIND.equals(value[0]))
                            throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{value[0], AccessControlRule.ACCESS_CONTROL_RULE_KIND}));

                        break;
                    case 4:
                        readString(reader, value);
                        rule[0].setId(value[0]);
                        break;
                    case 5:
                        AclScope[] scope = {null};
                        readScope(reader, scope);
                        rule[0].setScope(scope[0]);
                        break;
                    case 6:
                        readString(reader, value);
                        // A null or empty role gives 0; otherwise the text must name an AccessRole
                        // constant.
                        rule[0].setRole(StringHelper.isNullOrEmpty(value[0]) ? 0 : ((int) com.aspose.email.system.Enum.parse(TypeConverter.typeOf(AccessRole.class), value[0])));
                        break;
                    // Read only to move past the value; the text is discarded.
                    case 3:
                        readString(reader, value);
                        break;
                }

                return true;
            }
        });
        ret[0] = rule[0];
    }

    public final void readRules(StreamReader reader, AccessControlRule[][] rules, String[] nextPageToken, String[] nextSyncToken)
    {
        // Rules collect in a growable list and become an array only after all fields are read, so
        // a listing without the rule array gives an empty array, while absent tokens stay null.
        final ArrayList[] items = {new ArrayList()};
        final String[] pageToken = {null};
        final String[] syncToken = {null};

        readObjectFields(reader, new Predicate() {
            @Override
            public boolean invoke(Object obj) {
                return readField((String) obj);
            }

            @SuppressWarnings("unchecked")
            boolean readField(String key) {
                String[] value = {null};
                switch (keywordTable.indexOf(key))
                {
                    case 2:
                    case 3:
                        readString(reader, value);
                        break;
                    case 7:
                        readString(reader, value);
                        pageToken[0] = value[0];
                        break;
                    case 8:
                        readString(reader, value);
                        syncToken[0] = value[0];
                        break;
                    case 9:
                        // readArrayStart supplies the element count, and exactly that many rule
                        // objects are read before readArrayEnd closes the array.
                        int arrayLen = readArrayStart(reader);
                        for (int i = 0; i < arrayLen; i++)
                        {
                            AccessControlRule[] rule = {null};
                            readRule(reader, rule);
                            items[0].add(rule[0]);
                        }

                        readArrayEnd(reader);
                        break;
                }

                return true;
            }
        });

        rules[0] = TypeConverter.castTo(items[0].toArray(TypeConverter.typeOf(AccessControlRule.class)), AccessControlRule[].class);
        nextPageToken[0] = pageToken[0];
        nextSyncToken[0] = syncToken[0];
    }

    /**
     * Shared by all three readers: each switch case number is a key's position in this table, with
     * positions 0-1 used for scopes, 2-6 for rules, and 2, 3 and 7-9 for listings.
     */
    static final CaseMapper keywordTable = new CaseMapper(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
