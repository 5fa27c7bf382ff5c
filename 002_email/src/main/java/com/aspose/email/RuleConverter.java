/*
 * Converts inbox rules in both directions between the InboxRule object model and PropertyBag trees
 * of keyed entries. readInboxRule reads the top-level bag and passes the nested action, condition
 * and exception bags to readRuleActions and readRulePredicates. Those two rely on parseImportance,
 * parseFlaggedForAction, parseSensitivity and readSizeRange. writeInboxRule reverses the process
 * through writeRuleActions, writeRulePredicates, the format helpers, writeStringList and
 * writeMailAddresses. Enum-like values travel as strings and are held as small ints, with -1 or
 * null standing for anything unrecognised, and most boolean conditions are packed two bits each
 * into the int from getRulePredicateFlags, so the read and write sides must use the same masks in
 * the same pairing.
 */
package com.aspose.email;

import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.internal.json.PropertyArray;
import com.aspose.email.system.collections.specialized.StringCollection;

/**
 * Holds no instance state. Every method is static and works only on its arguments, so calls need
 * no particular order and can run independently of one another.
 */
class RuleConverter {
    static final String keyName = StringDecoder.decode(new byte[] {});

    /**
     * Builds a new InboxRule from one rule bag. The actions, conditions and exceptions are read
     * only when their keys exist, so a missing key leaves that part as the new InboxRule set it.
     * Each boolean setting reads as false when its key is absent, and the priority falls back to
     * 1.
     */
    static InboxRule readInboxRule(PropertyBag entry) {
        InboxRule result = new InboxRule();

        // Actions are read only when the key is present; readRuleActions itself would also return
        // null for a null bag.
        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            result.setActions(readRuleActions(entry.getBag(StringDecoder.decode(new byte[] {}))));
        }

        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            result.setConditions(readRulePredicates(entry.getBag(StringDecoder.decode(new byte[] {}))));
        }

        // The display name is read without a presence check, so a bag lacking this key yields
        // whatever PropertyBag.getString gives for an absent key.
        result.setDisplayName(entry.getString(StringDecoder.decode(new byte[] {})));

        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            result.setExceptions(readRulePredicates(entry.getBag(StringDecoder.decode(new byte[] {}))));
        }

        // has is tested before getBoolean, so a missing key short-circuits to false instead of
        // reaching getBoolean. Every optional boolean below uses the same pattern.
        result.setInError(entry.has(StringDecoder.decode(new byte[] {})) && entry.getBoolean(StringDecoder.decode(new byte[] {})));

        // The rule id is looked up under a literal key, the same literal writeInboxRule stores it
        // under, so the two must change together.
        result.setRuleId(entry.getString(""));

        result.setEnabled(entry.has(StringDecoder.decode(new byte[] {})) && entry.getBoolean(StringDecoder.decode(new byte[] {})));

        result.setReadOnly(entry.has(StringDecoder.decode(new byte[] {})) && entry.getBoolean(StringDecoder.decode(new byte[] {})));

        // Example: a bag with no priority key gives priority 1, and one holding 5 gives 5.
        result.setPriority(entry.has(StringDecoder.decode(new byte[] {})) ? entry.getInt(StringDecoder.decode(new byte[] {})) : 1);

        return result;
    }

    /**
     * Reads an action bag into a new RuleActions; a null bag gives null rather than an empty
     * object. Each list-valued action gets a fresh empty collection before its key is checked, so
     * an absent key leaves an empty collection, never a missing one. This pairs with
     * writeRuleActions, which omits empty lists, so an empty list that is written out comes back
     * here as an empty collection.
     */
    static RuleActions readRuleActions(PropertyBag entry) {
        if (entry == null) {
            return null;
        }

        RuleActions result = new RuleActions();

        result.setAssignCategories(new StringCollection());

        // Each list element is cast to String, so a non-string element ends the read with a
        // ClassCastException.
        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            for (Object item : entry.getList(StringDecoder.decode(new byte[] {}))) {
                result.getAssignCategories().addItem((String) item);
            }
        }

        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            result.setCopyToFolder(entry.getString(StringDecoder.decode(new byte[] {})));
        }

        result.setDelete(entry.has(StringDecoder.decode(new byte[] {})) && entry.getBoolean(StringDecoder.decode(new byte[] {})));

        result.setForwardAsAttachmentToRecipients(new MailAddressCollection());

        // The list is cast unchecked to Iterable<PropertyBag>. Each element is expected to be a
        // bag wrapping one nested address bag, the shape writeMailAddresses produces, and an
        // element of another type fails at the cast inside the loop.
        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            Object items = entry.getList(StringDecoder.decode(new byte[] {}));

            for (PropertyBag item : (Iterable<PropertyBag>) items) {
                // Elements without the nested bag are skipped without error rather than added as
                // empty addresses.
                if (item.has(StringDecoder.decode(new byte[] {}))) {
                    // Two strings are taken from the nested bag and passed with true to the
                    // MailAddress constructor. The nested bag is fetched once for each string.
                    result.getForwardAsAttachmentToRecipients().addMailAddress(new MailAddress(item.getBag(StringDecoder.decode(new byte[] {})).getString(StringDecoder.decode(new byte[] {})), item.getBag(StringDecoder.decode(new byte[] {})).getString(StringDecoder.decode(new byte[] {})), true));
                }
            }
        }

        result.setForwardToRecipients(new MailAddressCollection());

        // Same element shape and skipping rule as the forward-as-attachment list above, filling
        // the plain forward list instead.
        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            Object items = entry.getList(StringDecoder.decode(new byte[] {}));

            for (PropertyBag item : (Iterable<PropertyBag>) items) {
                if (item.has(StringDecoder.decode(new byte[] {}))) {
                    result.getForwardToRecipients().addMailAddress(new MailAddress(item.getBag(StringDecoder.decode(new byte[] {})).getString(StringDecoder.decode(new byte[] {})), item.getBag(StringDecoder.decode(new byte[] {})).getString(StringDecoder.decode(new byte[] {})), true));
                }
            }
        }

        result.setMarkAsRead(entry.has(StringDecoder.decode(new byte[] {})) && entry.getBoolean(StringDecoder.decode(new byte[] {})));

        // An unrecognised importance string becomes -1 through parseImportance. A missing key
        // leaves MarkImportance as the new RuleActions set it.
        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            result.setMarkImportance(parseImportance(entry.getString(StringDecoder.decode(new byte[] {}))));
        }

        // The move target is set only when present, like the copy target above; otherwise the
        // default of RuleActions stays.
        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            result.setMoveToFolder(entry.getString(StringDecoder.decode(new byte[] {})));
        }

        result.setPermanentDelete(entry.has(StringDecoder.decode(new byte[] {})) && entry.getBoolean(StringDecoder.decode(new byte[] {})));

        result.setRedirectToRecipients(new MailAddressCollection());

        // Redirect recipients use the same nested-bag element shape and skip elements that lack
        // the inner bag.
        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            Object items = entry.getList(StringDecoder.decode(new byte[] {}));

            for (PropertyBag item : (Iterable<PropertyBag>) items) {
                if (item.has(StringDecoder.decode(new byte[] {}))) {
                    result.getRedirectToRecipients().addMailAddress(new MailAddress(item.getBag(StringDecoder.decode(new byte[] {})).getString(StringDecoder.decode(new byte[] {})), item.getBag(StringDecoder.decode(new byte[] {})).getString(StringDecoder.decode(new byte[] {})), true));
                }
            }
        }

        result.setStopProcessingRules(entry.has(StringDecoder.decode(new byte[] {})) && entry.getBoolean(StringDecoder.decode(new byte[] {})));

        return result;
    }

    /**
     * Maps an importance string to its int code. The first string checked gives 2, the second 0
     * and the third 1, and null or any other string gives -1. The comparison uses String.equals,
     * so matching is exact and case-sensitive.
     */
    static int parseImportance(String value) {
        if (value == null) {
            return -1;
        }

        if (value.equals(StringDecoder.decode(new byte[] {}))) {
            return 2;
        }

        if (value.equals(StringDecoder.decode(new byte[] {}))) {
            return 0;
        }

        if (value.equals(StringDecoder.decode(new byte[] {}))) {
            return 1;
        }

        return -1;
    }

    /**
     * Reads a condition or exception bag into a new RulePredicates; a null bag gives null. String
     * and address lists follow the create-then-fill pattern of readRuleActions. Each two-state
     * condition is stored as a pair of bits in the predicate flags: the lower bit of the pair goes
     * with a true value and the higher bit with a false value. writeRulePredicates writes the key
     * back only when one of the two bits is set.
     */
    static RulePredicates readRulePredicates(PropertyBag entry) {
        if (entry == null) {
            return null;
        }

        RulePredicates result = new RulePredicates();

        // containsBodyStrings is called with a collection to install it and with no argument to
        // fetch it back for filling. The other contains-string lists below work the same way.
        result.containsBodyStrings(new StringCollection());

        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            for (Object item : entry.getList(StringDecoder.decode(new byte[] {}))) {
                result.containsBodyStrings().addItem((String) item);
            }
        }

        result.containsSubjectOrBodyStrings(new StringCollection());

        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            for (Object item : entry.getList(StringDecoder.decode(new byte[] {}))) {
                result.containsSubjectOrBodyStrings().addItem((String) item);
            }
        }

        result.setCategories(new StringCollection());

        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            for (Object item : entry.getList(StringDecoder.decode(new byte[] {}))) {
                result.getCategories().addItem((String) item);
            }
        }

        result.setFromAddresses(new MailAddressCollection());

        // From-addresses use the nested-bag element shape of writeMailAddresses; elements without
        // the inner bag are skipped.
        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            Object items = entry.getList(StringDecoder.decode(new byte[] {}));

            for (PropertyBag item : (Iterable<PropertyBag>) items) {
                if (item.has(StringDecoder.decode(new byte[] {}))) {
                    result.getFromAddresses().addMailAddress(new MailAddress(item.getBag(StringDecoder.decode(new byte[] {})).getString(StringDecoder.decode(new byte[] {})), item.getBag(StringDecoder.decode(new byte[] {})).getString(StringDecoder.decode(new byte[] {})), true));
                }
            }
        }

        // First flag pair, with 0x10000 for true and 0x20000 for false. A true value ORs in
        // 0x10000 so that bit ends up set whatever it held, then toggles 0x20000 with XOR. A false
        // value does the reverse, and a missing key toggles both. Traced from the write side,
        // flags holding 0x20000 without 0x10000 make writeRulePredicates emit this key as false.
        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            if (entry.getBoolean(StringDecoder.decode(new byte[] {}))) {
                result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x10000);
                result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x20000);
            } else {
                result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x10000);
                result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x20000);
            }
        } else {
            result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x10000);
            result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x20000);
        }

        result.containsHeaderStrings(new StringCollection());

        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            for (Object item : entry.getList(StringDecoder.decode(new byte[] {}))) {
                result.containsHeaderStrings().addItem((String) item);
            }
        }

        // Unknown importance strings become -1 through parseImportance; without the key the
        // default importance stays.
        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            result.setImportance(parseImportance(entry.getString(StringDecoder.decode(new byte[] {}))));
        }

        // Same pairing with mask 1 for true and 2 for false. Each following block repeats it on
        // the next two bits (4/8, 0x10/0x20, up to 0x4000/0x8000) under its own key.
        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            if (entry.getBoolean(StringDecoder.decode(new byte[] {}))) {
                result.setRulePredicateFlags(result.getRulePredicateFlags() | 1);
                result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 2);
            } else {
                result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 1);
                result.setRulePredicateFlags(result.getRulePredicateFlags() | 2);
            }
        } else {
            result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 1);
            result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 2);
        }

        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            if (entry.getBoolean(StringDecoder.decode(new byte[] {}))) {
                result.setRulePredicateFlags(result.getRulePredicateFlags() | 4);
                result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 8);
            } else {
                result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 4);
                result.setRulePredicateFlags(result.getRulePredicateFlags() | 8);
            }
        } else {
            result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 4);
            result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 8);
        }

        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            if (entry.getBoolean(StringDecoder.decode(new byte[] {}))) {
                result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x10);
                result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x20);
            } else {
                result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x10);
                result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x20);
            }
        } else {
            result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x10);
            result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x20);
        }

        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            if (entry.getBoolean(StringDecoder.decode(new byte[] {}))) {
                result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x40);
                result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x80);
            } else {
                result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x40);
                result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x80);
            }
        } else {
            result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x40);
            result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x80);
        }

        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            if (entry.getBoolean(StringDecoder.decode(new byte[] {}))) {
                result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x100);
                result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x200);
            } else {
                result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x100);
                result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x200);
            }
        } else {
            result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x100);
            result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x200);
        }

        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            if (entry.getBoolean(StringDecoder.decode(new byte[] {}))) {
                result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x400);
                result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x800);
            } else {
                result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x400);
                result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x800);
            }
        } else {
            result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x400);
            result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x800);
        }

        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            if (entry.getBoolean(StringDecoder.decode(new byte[] {}))) {
                result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x1000);
                result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x2000);
            } else {
                result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x1000);
                result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x2000);
            }
        } else {
            result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x1000);
            result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x2000);
        }

        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            if (entry.getBoolean(StringDecoder.decode(new byte[] {}))) {
                result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x4000);
                result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x8000);
            } else {
                result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x4000);
                result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x8000);
            }
        } else {
            result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x4000);
            result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x8000);
        }

        // Continues after the 0x10000/0x20000 pair handled above, using 0x40000 for true and
        // 0x80000 for false. The next two blocks take 0x100000/0x200000 and 0x400000/0x800000.
        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            if (entry.getBoolean(StringDecoder.decode(new byte[] {}))) {
                result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x40000);
                result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x80000);
            } else {
                result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x40000);
                result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x80000);
            }
        } else {
            result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x40000);
            result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x80000);
        }

        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            if (entry.getBoolean(StringDecoder.decode(new byte[] {}))) {
                result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x100000);
                result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x200000);
            } else {
                result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x100000);
                result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x200000);
            }
        } else {
            result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x100000);
            result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x200000);
        }

        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            if (entry.getBoolean(StringDecoder.decode(new byte[] {}))) {
                result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x400000);
                result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x800000);
            } else {
                result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x400000);
                result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x800000);
            }
        } else {
            result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x400000);
            result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x800000);
        }

        // An unrecognised flagged-for-action string becomes -1 via parseFlaggedForAction; a
        // missing key leaves the default.
        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            result.setFlaggedForAction(parseFlaggedForAction(entry.getString(StringDecoder.decode(new byte[] {}))));
        }

        // Single-bit condition: 0x2000000 is ORed in only when the key is present and true, and in
        // every other case the bit is toggled with XOR. writeRulePredicates always writes this key
        // as the result of the bit test.
        result.setRulePredicateFlags(entry.has(StringDecoder.decode(new byte[] {})) && entry.getBoolean(StringDecoder.decode(new byte[] {})) ? result.getRulePredicateFlags() | 0x2000000 : result.getRulePredicateFlags() ^ 0x2000000);

        // Same single-bit rule with mask 0x1000000. The write side emits the 0x2000000 key first
        // and then this one, the same order as here.
        result.setRulePredicateFlags(entry.has(StringDecoder.decode(new byte[] {})) && entry.getBoolean(StringDecoder.decode(new byte[] {})) ? result.getRulePredicateFlags() | 0x1000000 : result.getRulePredicateFlags() ^ 0x1000000);

        result.containsRecipientStrings(new StringCollection());

        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            for (Object item : entry.getList(StringDecoder.decode(new byte[] {}))) {
                result.containsRecipientStrings().addItem((String) item);
            }
        }

        result.containsSenderStrings(new StringCollection());

        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            for (Object item : entry.getList(StringDecoder.decode(new byte[] {}))) {
                result.containsSenderStrings().addItem((String) item);
            }
        }

        // parseSensitivity turns an unknown string into -1; with no key the default sensitivity
        // stays.
        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            result.setSensitivity(parseSensitivity(entry.getString(StringDecoder.decode(new byte[] {}))));
        }

        // Pair 0x4000000 for true and 0x8000000 for false. It sits above the 0x1000000 and
        // 0x2000000 single bits used just before.
        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            if (entry.getBoolean(StringDecoder.decode(new byte[] {}))) {
                result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x4000000);
                result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x8000000);
            } else {
                result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x4000000);
                result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x8000000);
            }
        } else {
            result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x4000000);
            result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x8000000);
        }

        // Pair 0x10000000 for true and 0x20000000 for false, read the same way as the earlier
        // pairs.
        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            if (entry.getBoolean(StringDecoder.decode(new byte[] {}))) {
                result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x10000000);
                result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x20000000);
            } else {
                result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x10000000);
                result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x20000000);
            }
        } else {
            result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x10000000);
            result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x20000000);
        }

        result.setSentToAddresses(new MailAddressCollection());

        // Sent-to addresses use the same nested-bag shape and skipping rule as the from-addresses.
        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            Object items = entry.getList(StringDecoder.decode(new byte[] {}));

            for (PropertyBag item : (Iterable<PropertyBag>) items) {
                if (item.has(StringDecoder.decode(new byte[] {}))) {
                    result.getSentToAddresses().addMailAddress(new MailAddress(item.getBag(StringDecoder.decode(new byte[] {})).getString(StringDecoder.decode(new byte[] {})), item.getBag(StringDecoder.decode(new byte[] {})).getString(StringDecoder.decode(new byte[] {})), true));
                }
            }
        }

        // Single bit 0x40000000, the highest mask in use. No mask reaches the sign bit 0x80000000,
        // so the write side's "> 0" tests stay correct. Present and true ORs the bit in, and false
        // or absent toggles it with XOR.
        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            if (entry.getBoolean(StringDecoder.decode(new byte[] {}))) {
                result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x40000000);
            } else {
                result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x40000000);
            }
        } else {
            result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x40000000);
        }

        result.containsSubjectStrings(new StringCollection());

        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            for (Object item : entry.getList(StringDecoder.decode(new byte[] {}))) {
                result.containsSubjectStrings().addItem((String) item);
            }
        }

        // The size range is set only when its key exists. readSizeRange fills in defaults for any
        // bound the nested bag lacks.
        if (entry.has(StringDecoder.decode(new byte[] {}))) {
            result.setWithinSizeRange(readSizeRange(entry.getBag(StringDecoder.decode(new byte[] {}))));
        }

        return result;
    }

    /**
     * Maps one of eleven strings to codes 0 to 10. The checks run in code order 0, 1, 2, 3, 5, 4,
     * 6, 7, 8, 9, 10, so the fifth string checked gives 5 and the sixth gives 4. Null or any other
     * string gives -1.
     */
    static int parseFlaggedForAction(String value) {
        if (value == null) {
            return -1;
        }

        if (value.equals(StringDecoder.decode(new byte[] {}))) {
            return 0;
        }

        if (value.equals(StringDecoder.decode(new byte[] {}))) {
            return 1;
        }

        if (value.equals(StringDecoder.decode(new byte[] {}))) {
            return 2;
        }

        if (value.equals(StringDecoder.decode(new byte[] {}))) {
            return 3;
        }

        if (value.equals(StringDecoder.decode(new byte[] {}))) {
            return 5;
        }

        if (value.equals(StringDecoder.decode(new byte[] {}))) {
            return 4;
        }

        if (value.equals(StringDecoder.decode(new byte[] {}))) {
            return 6;
        }

        if (value.equals(StringDecoder.decode(new byte[] {}))) {
            return 7;
        }

        if (value.equals(StringDecoder.decode(new byte[] {}))) {
            return 8;
        }

        if (value.equals(StringDecoder.decode(new byte[] {}))) {
            return 9;
        }

        if (value.equals(StringDecoder.decode(new byte[] {}))) {
            return 10;
        }

        return -1;
    }

    /**
     * Maps four strings to sensitivity codes: the first string checked gives 3, then 0, 1 and 2 in
     * order. Null or an unknown string gives -1, which formatSensitivity turns into null so the
     * key is left out on write.
     */
    static int parseSensitivity(String value) {
        if (value == null) {
            return -1;
        }

        if (value.equals(StringDecoder.decode(new byte[] {}))) {
            return 3;
        }

        if (value.equals(StringDecoder.decode(new byte[] {}))) {
            return 0;
        }

        if (value.equals(StringDecoder.decode(new byte[] {}))) {
            return 1;
        }

        if (value.equals(StringDecoder.decode(new byte[] {}))) {
            return 2;
        }

        return -1;
    }

    /**
     * Reads a size range; a null bag gives null. A missing maximum becomes Integer.MAX_VALUE and a
     * missing minimum becomes 0, so an empty bag yields the widest range, 0 to 2147483647.
     */
    static SizeRange readSizeRange(PropertyBag entry) {
        if (entry == null) {
            return null;
        }

        SizeRange result = new SizeRange();

        result.setMaximumSize(entry.has(StringDecoder.decode(new byte[] {})) ? entry.getInt(StringDecoder.decode(new byte[] {})) : Integer.MAX_VALUE);

        result.setMinimumSize(entry.has(StringDecoder.decode(new byte[] {})) ? entry.getInt(StringDecoder.decode(new byte[] {})) : 0);

        return result;
    }

    /**
     * Writes every InboxRule field into a new bag; a null rule gives null. The actions, conditions
     * and exceptions entries receive null when the rule lacks them, because the nested writers
     * return null for null input. Booleans and the priority are always written, so reading the bag
     * back never falls to the defaults of readInboxRule.
     */
    static PropertyBag writeInboxRule(InboxRule rule) {
        if (rule == null) {
            return null;
        }

        PropertyBag result = new PropertyBag();

        result.put(StringDecoder.decode(new byte[] {}), writeRuleActions(rule.getActions()));
        result.put(StringDecoder.decode(new byte[] {}), writeRulePredicates(rule.getConditions()));
        result.put(StringDecoder.decode(new byte[] {}), (Object) rule.getDisplayName());
        result.put(StringDecoder.decode(new byte[] {}), writeRulePredicates(rule.getExceptions()));
        result.putValue(StringDecoder.decode(new byte[] {}), rule.isInError());
        // Stored under the same literal key that readInboxRule reads the rule id from.
        result.put("", (Object) rule.getRuleId());
        result.putValue(StringDecoder.decode(new byte[] {}), rule.isEnabled());
        result.put(StringDecoder.decode(new byte[] {}), rule.isReadOnly());
        result.putValue(StringDecoder.decode(new byte[] {}), rule.getPriority());

        return result;
    }

    /**
     * Writes actions back into a bag; a null input gives null. String and address lists are
     * written only when non-null and non-empty, so readRuleActions later finds no key and builds
     * an empty collection. Folder strings and booleans are always put, even when a folder is null.
     */
    static PropertyBag writeRuleActions(RuleActions ruleActions) {
        if (ruleActions == null) {
            return null;
        }

        PropertyBag result = new PropertyBag();

        // The size check keeps empty category lists out of the bag; writeStringList needs a
        // non-null collection, which the null test guarantees.
        if (ruleActions.getAssignCategories() != null && ruleActions.getAssignCategories().size() > 0) {
            result.put(StringDecoder.decode(new byte[] {}), writeStringList(ruleActions.getAssignCategories()));
        }

        result.put(StringDecoder.decode(new byte[] {}), (Object) ruleActions.getCopyToFolder());
        result.putValue(StringDecoder.decode(new byte[] {}), ruleActions.getDelete());

        if (ruleActions.getForwardAsAttachmentToRecipients() != null && ruleActions.getForwardAsAttachmentToRecipients().size() > 0) {
            // The array is attached to the result first and then filled by writeMailAddresses.
            PropertyArray propertyList = new PropertyArray();
            result.put(StringDecoder.decode(new byte[] {}), propertyList);
            writeMailAddresses(ruleActions.getForwardAsAttachmentToRecipients(), propertyList);
        }

        if (ruleActions.getForwardToRecipients() != null && ruleActions.getForwardToRecipients().size() > 0) {
            PropertyArray propertyList = new PropertyArray();
            result.put(StringDecoder.decode(new byte[] {}), propertyList);
            writeMailAddresses(ruleActions.getForwardToRecipients(), propertyList);
        }

        result.putValue(StringDecoder.decode(new byte[] {}), ruleActions.getMarkAsRead());

        // Importance is written only when formatImportance recognises the code. With -1 or any
        // code outside 0 to 2 the key is left out, and readRuleActions then keeps its default.
        String importance = formatImportance(ruleActions.getMarkImportance());
        if (importance != null) {
            result.put(StringDecoder.decode(new byte[] {}), (Object) importance);
        }

        result.put(StringDecoder.decode(new byte[] {}), (Object) ruleActions.getMoveToFolder());
        result.putValue(StringDecoder.decode(new byte[] {}), ruleActions.getPermanentDelete());

        // Redirect recipients follow the same non-empty rule and two-level address shape as the
        // forward lists.
        if (ruleActions.getRedirectToRecipients() != null && ruleActions.getRedirectToRecipients().size() > 0) {
            PropertyArray propertyList = new PropertyArray();
            result.put(StringDecoder.decode(new byte[] {}), propertyList);
            writeMailAddresses(ruleActions.getRedirectToRecipients(), propertyList);
        }

        result.putValue(StringDecoder.decode(new byte[] {}), ruleActions.getStopProcessingRules());

        return result;
    }

    /**
     * Turns importance codes 0, 1 and 2 into strings. Any other value, including the -1 that
     * parseImportance gives for unknown strings, returns null.
     */
    static String formatImportance(int value) {
        switch (value) {
            case 0:
                return StringDecoder.decode(new byte[] {});
            case 1:
                return StringDecoder.decode(new byte[] {});
            case 2:
                return StringDecoder.decode(new byte[] {});
        }

        return null;
    }

    /**
     * Writes predicates back into a bag; a null input gives null. Each flag pair is checked twice:
     * hasExactFlag is true when either bit of the pair is set, and only then is the key written,
     * carrying isFalseMult, which tells whether the lower (true) bit is set. A pair with neither
     * bit set leaves its key out, which readRulePredicates treats as the missing-key case.
     */
    static PropertyBag writeRulePredicates(RulePredicates rulePredicates) {
        if (rulePredicates == null) {
            return null;
        }

        PropertyBag result = new PropertyBag();

        if (rulePredicates.containsBodyStrings() != null && rulePredicates.containsBodyStrings().size() > 0) {
            result.put(StringDecoder.decode(new byte[] {}), writeStringList(rulePredicates.containsBodyStrings()));
        }

        if (rulePredicates.containsSubjectOrBodyStrings() != null && rulePredicates.containsSubjectOrBodyStrings().size() > 0) {
            result.put(StringDecoder.decode(new byte[] {}), writeStringList(rulePredicates.containsSubjectOrBodyStrings()));
        }

        if (rulePredicates.getCategories() != null && rulePredicates.getCategories().size() > 0) {
            result.put(StringDecoder.decode(new byte[] {}), writeStringList(rulePredicates.getCategories()));
        }

        if (rulePredicates.getFromAddresses() != null && rulePredicates.getFromAddresses().size() > 0) {
            PropertyArray propertyList = new PropertyArray();
            result.put(StringDecoder.decode(new byte[] {}), propertyList);
            writeMailAddresses(rulePredicates.getFromAddresses(), propertyList);
        }

        // Example: flags containing 0x10000 give hasExactFlag true and write true; 0x20000 alone
        // writes false; neither bit set writes nothing.
        boolean hasExactFlag = (rulePredicates.getRulePredicateFlags() & 0x10000) > 0 || (rulePredicates.getRulePredicateFlags() & 0x20000) > 0;

        boolean isFalseMult = (rulePredicates.getRulePredicateFlags() & 0x10000) > 0;

        if (hasExactFlag) {
            result.putValue(StringDecoder.decode(new byte[] {}), isFalseMult);
        }

        if (rulePredicates.containsHeaderStrings() != null && rulePredicates.containsHeaderStrings().size() > 0) {
            result.put(StringDecoder.decode(new byte[] {}), writeStringList(rulePredicates.containsHeaderStrings()));
        }

        // Importance is put here without a null check, so for an unrecognised code it is put with
        // the null that formatImportance returns.
        result.put(StringDecoder.decode(new byte[] {}), (Object) formatImportance(rulePredicates.getImportance()));

        // hasExactFlag and isFalseMult are reused for each remaining pair. Each block tests the
        // same mask pair that the matching block in readRulePredicates sets, and in the same
        // order.
        hasExactFlag = (rulePredicates.getRulePredicateFlags() & 1) > 0 || (rulePredicates.getRulePredicateFlags() & 2) > 0;

        isFalseMult = (rulePredicates.getRulePredicateFlags() & 1) > 0;
        if (hasExactFlag) {
            result.putValue(StringDecoder.decode(new byte[] {}), isFalseMult);
        }

        hasExactFlag = (rulePredicates.getRulePredicateFlags() & 4) > 0 || (rulePredicates.getRulePredicateFlags() & 8) > 0;

        isFalseMult = (rulePredicates.getRulePredicateFlags() & 4) > 0;
        if (hasExactFlag) {
            result.putValue(StringDecoder.decode(new byte[] {}), isFalseMult);
        }

        hasExactFlag = (rulePredicates.getRulePredicateFlags() & 0x10) > 0 || (rulePredicates.getRulePredicateFlags() & 0x20) > 0;

        isFalseMult = (rulePredicates.getRulePredicateFlags() & 0x10) > 0;
        if (hasExactFlag) {
            result.putValue(StringDecoder.decode(new byte[] {}), isFalseMult);
        }

        hasExactFlag = (rulePredicates.getRulePredicateFlags() & 0x40) > 0 || (rulePredicates.getRulePredicateFlags() & 0x80) > 0;

        isFalseMult = (rulePredicates.getRulePredicateFlags() & 0x40) > 0;
        if (hasExactFlag) {
            result.putValue(StringDecoder.decode(new byte[] {}), isFalseMult);
        }

        hasExactFlag = (rulePredicates.getRulePredicateFlags() & 0x100) > 0 || (rulePredicates.getRulePredicateFlags() & 0x200) > 0;

        isFalseMult = (rulePredicates.getRulePredicateFlags() & 0x100) > 0;
        if (hasExactFlag) {
            result.putValue(StringDecoder.decode(new byte[] {}), isFalseMult);
        }

        hasExactFlag = (rulePredicates.getRulePredicateFlags() & 0x400) > 0 || (rulePredicates.getRulePredicateFlags() & 0x800) > 0;

        isFalseMult = (rulePredicates.getRulePredicateFlags() & 0x400) > 0;
        if (hasExactFlag) {
            result.putValue(StringDecoder.decode(new byte[] {}), isFalseMult);
        }

        hasExactFlag = (rulePredicates.getRulePredicateFlags() & 0x1000) > 0 || (rulePredicates.getRulePredicateFlags() & 0x2000) > 0;

        isFalseMult = (rulePredicates.getRulePredicateFlags() & 0x1000) > 0;
        if (hasExactFlag) {
            result.putValue(StringDecoder.decode(new byte[] {}), isFalseMult);
        }

        hasExactFlag = (rulePredicates.getRulePredicateFlags() & 0x4000) > 0 || (rulePredicates.getRulePredicateFlags() & 0x8000) > 0;

        isFalseMult = (rulePredicates.getRulePredicateFlags() & 0x4000) > 0;
        if (hasExactFlag) {
            result.putValue(StringDecoder.decode(new byte[] {}), isFalseMult);
        }

        hasExactFlag = (rulePredicates.getRulePredicateFlags() & 0x40000) > 0 || (rulePredicates.getRulePredicateFlags() & 0x80000) > 0;

        isFalseMult = (rulePredicates.getRulePredicateFlags() & 0x40000) > 0;
        if (hasExactFlag) {
            result.putValue(StringDecoder.decode(new byte[] {}), isFalseMult);
        }

        hasExactFlag = (rulePredicates.getRulePredicateFlags() & 0x100000) > 0 || (rulePredicates.getRulePredicateFlags() & 0x200000) > 0;

        isFalseMult = (rulePredicates.getRulePredicateFlags() & 0x100000) > 0;
        if (hasExactFlag) {
            result.putValue(StringDecoder.decode(new byte[] {}), isFalseMult);
        }

        hasExactFlag = (rulePredicates.getRulePredicateFlags() & 0x400000) > 0 || (rulePredicates.getRulePredicateFlags() & 0x800000) > 0;

        isFalseMult = (rulePredicates.getRulePredicateFlags() & 0x400000) > 0;
        if (hasExactFlag) {
            result.putValue(StringDecoder.decode(new byte[] {}), isFalseMult);
        }

        // The flagged-for-action key is written only for codes 0 to 10; any other code, such as
        // -1, leaves it out.
        String flaggedForAction = formatFlaggedForAction(rulePredicates.getFlaggedForAction());
        if (flaggedForAction != null) {
            result.put(StringDecoder.decode(new byte[] {}), (Object) flaggedForAction);
        }

        // Single-bit conditions are always written, true exactly when the bit is set.
        // readRulePredicates then finds the key on every round trip and ORs the bit back in only
        // for true.
        result.putValue(StringDecoder.decode(new byte[] {}), (rulePredicates.getRulePredicateFlags() & 0x2000000) > 0);
        result.putValue(StringDecoder.decode(new byte[] {}), (rulePredicates.getRulePredicateFlags() & 0x1000000) > 0);

        if (rulePredicates.containsRecipientStrings() != null && rulePredicates.containsRecipientStrings().size() > 0) {
            result.put(StringDecoder.decode(new byte[] {}), writeStringList(rulePredicates.containsRecipientStrings()));
        }

        if (rulePredicates.containsSenderStrings() != null && rulePredicates.containsSenderStrings().size() > 0) {
            result.put(StringDecoder.decode(new byte[] {}), writeStringList(rulePredicates.containsSenderStrings()));
        }

        // Sensitivity is written only for codes 0 to 3; anything else makes formatSensitivity
        // return null and the key is left out.
        String sensitivity = formatSensitivity(rulePredicates.getSensitivity());
        if (sensitivity != null) {
            result.put(StringDecoder.decode(new byte[] {}), (Object) sensitivity);
        }

        // Pair 0x4000000/0x8000000, decoded the same way as the earlier pairs.
        hasExactFlag = (rulePredicates.getRulePredicateFlags() & 0x4000000) > 0 || (rulePredicates.getRulePredicateFlags() & 0x8000000) > 0;

        isFalseMult = (rulePredicates.getRulePredicateFlags() & 0x4000000) > 0;
        if (hasExactFlag) {
            result.putValue(StringDecoder.decode(new byte[] {}), isFalseMult);
        }

        hasExactFlag = (rulePredicates.getRulePredicateFlags() & 0x10000000) > 0 || (rulePredicates.getRulePredicateFlags() & 0x20000000) > 0;

        isFalseMult = (rulePredicates.getRulePredicateFlags() & 0x10000000) > 0;
        if (hasExactFlag) {
            result.putValue(StringDecoder.decode(new byte[] {}), isFalseMult);
        }

        // Sent-to addresses are written only when non-empty, using the two-level bag shape of
        // writeMailAddresses.
        if (rulePredicates.getSentToAddresses() != null && rulePredicates.getSentToAddresses().size() > 0) {
            PropertyArray propertyList = new PropertyArray();
            result.put(StringDecoder.decode(new byte[] {}), propertyList);
            writeMailAddresses(rulePredicates.getSentToAddresses(), propertyList);
        }

        // The 0x40000000 bit is always written as a boolean, like the other single-bit conditions.
        result.putValue(StringDecoder.decode(new byte[] {}), (rulePredicates.getRulePredicateFlags() & 0x40000000) > 0);

        if (rulePredicates.containsSubjectStrings() != null && rulePredicates.containsSubjectStrings().size() > 0) {
            result.put(StringDecoder.decode(new byte[] {}), writeStringList(rulePredicates.containsSubjectStrings()));
        }

        // The size range is always put; a null range puts null, since writeSizeRange returns null
        // for null input.
        result.put(StringDecoder.decode(new byte[] {}), writeSizeRange(rulePredicates.getWithinSizeRange()));

        return result;
    }

    /**
     * Turns sensitivity codes 0 to 3 into strings; every other code returns null, so the caller
     * leaves the key out.
     */
    static String formatSensitivity(int sensitivity) {
        switch (sensitivity) {
            case 0:
                return StringDecoder.decode(new byte[] {});

            case 1:
                return StringDecoder.decode(new byte[] {});

            case 2:
                return StringDecoder.decode(new byte[] {});

            case 3:
                return StringDecoder.decode(new byte[] {});

            default:
                return null;
        }
    }

    /**
     * Turns codes 0 to 10 into strings, switching in plain numeric order. Any other code,
     * including -1, returns null so the caller leaves the key out.
     */
    static String formatFlaggedForAction(int flaggedForAction) {
        switch (flaggedForAction) {
            case 0:
                return StringDecoder.decode(new byte[] {});

            case 1:
                return StringDecoder.decode(new byte[] {});

            case 2:
                return StringDecoder.decode(new byte[] {});

            case 3:
                return StringDecoder.decode(new byte[] {});

            case 4:
                return StringDecoder.decode(new byte[] {});

            case 5:
                return StringDecoder.decode(new byte[] {});

            case 6:
                return StringDecoder.decode(new byte[] {});

            case 7:
                return StringDecoder.decode(new byte[] {});

            case 8:
                return StringDecoder.decode(new byte[] {});

            case 9:
                return StringDecoder.decode(new byte[] {});

            case 10:
                return StringDecoder.decode(new byte[] {});

            default:
                return null;
        }
    }

    /**
     * Writes the maximum and then the minimum as ints; a null range gives null. A range built by
     * readSizeRange from an empty bag writes back 2147483647 and 0.
     */
    static PropertyBag writeSizeRange(SizeRange sizeRange) {
        if (sizeRange == null) {
            return null;
        }

        PropertyBag result = new PropertyBag();

        result.putValue(StringDecoder.decode(new byte[] {}), sizeRange.getMaximumSize());
        result.putValue(StringDecoder.decode(new byte[] {}), sizeRange.getMinimumSize());

        return result;
    }

    /**
     * Copies each string of the collection, in iteration order, into a new array. The collection
     * must not be null, because the enhanced for loop would throw NullPointerException, so every
     * caller checks before calling.
     */
    private static PropertyArray writeStringList(StringCollection collection) {
        PropertyArray result = new PropertyArray();

        for (String value : collection) {
            result.add(value);
        }

        return result;
    }

    /**
     * Appends one entry per address, in index order, to the given array. Each entry is a bag
     * holding one nested bag with the address and the display name. This two-level shape is what
     * the address-list loops in readRuleActions and readRulePredicates look for when reading.
     */
    private static void writeMailAddresses(MailAddressCollection addresses, PropertyArray propertyList) {
        for (int i = 0; i < addresses.size(); i++) {
            MailAddress address = addresses.get_Item(i);

            PropertyBag valueBag = new PropertyBag();
            // The outer bag is added to the array first and receives its nested address bag at the
            // end of the iteration.
            propertyList.add(valueBag);

            PropertyBag addressBag = new PropertyBag();
            addressBag.put(StringDecoder.decode(new byte[] {}), (Object) address.getAddress());
            addressBag.put(StringDecoder.decode(new byte[] {}), (Object) address.getDisplayName());

            valueBag.put(StringDecoder.decode(new byte[] {}), addressBag);
        }
    }
}
