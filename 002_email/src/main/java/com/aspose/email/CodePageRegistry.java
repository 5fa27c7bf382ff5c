/*
 * Builds one process-wide table during class initialization that links locale ids and names to
 * charset mappings, and code page numbers and names to per-code-page info objects. It also
 * computes a preferred order of code page ids. createTable fills four dictionaries in a fixed
 * series of passes. The sources are the platform cultures, several built-in row arrays and the
 * encodings reported by CodePageUtils. Later passes depend on parents, owners and slots set by
 * earlier ones, so the passes cannot be reordered freely. buildCodePageOrder turns a mapping's
 * primary, secondary and tertiary slots, plus either a caller's list or the package code page
 * list, into that order. The nested Struct subclasses hold the table rows, CodePageTable holds the
 * dictionaries and results, and IntegerComparer keys the integer dictionaries.
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.ObjectHelper;

import com.aspose.email.internal.collections.GenericEqualityComparer;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.helpers.StringComparers;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.EncodingInfo;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * All state here is static. The nested row types are used only inside createTable, and callers
 * reach the result through defaultTable.
 */
class CodePageRegistry {
    /**
     * Filled once when the class initializes. Passing null for the name means the default mapping
     * comes from the platform's default or alternate culture, or from id 1033 when neither is
     * registered.
     */
    static CodePageTable defaultTable = createTable(null);
    /**
     * One comparer instance is handed to both integer-keyed dictionaries of every CodePageTable.
     * It compares boxed Integers by value and hashes them to their own int value.
     */
    private static final IntegerComparer intComparer = new IntegerComparer();

    // ASCII first, then single-byte pages, then double-byte pages; returns limit itself if the order did not change.
    static int[] buildCodePageOrder(CharsetMapping defaultCodePage, int[] limit) {
        // The result buffer has one slot per entry of the package-level code page list, and index
        // counts its filled prefix. Every append is guarded by containsCodePage over that prefix,
        // so an id appears at most once. The passes run in a fixed order: the mapping's bypassed
        // single-byte slots, then compatible single-byte pages, then all other single-byte pages,
        // then the bypassed double-byte slots, then compatible double-byte pages, and last
        // anything left.
        int[] array = new int[com.aspose.email.CodePageTable.codePages.length];
        int index = 0;
        // Written before any check, so each later pass that meets 20127 skips it through
        // containsCodePage.
        array[index++] = 20127;
        // Only slots whose info reports isBypass contribute here. A double-byte slot is not
        // dropped: it is held back for the double-byte block that runs after all single-byte
        // candidates.
        if (defaultCodePage.getPrimary().isBypass()) {
            if (!isDbcsCodePage(defaultCodePage.getPrimary().getCodePage()) &&
                    !containsCodePage(defaultCodePage.getPrimary().getCodePage(), array, index)) {
                // The primary slot goes first, so with a single-byte bypassed primary the result
                // starts with 20127 and then that primary.
                array[index++] = defaultCodePage.getPrimary().getCodePage();
            }
        }
        // Same test as for the primary slot. A secondary equal to the primary is skipped by the
        // containsCodePage guard, not by a separate comparison.
        if (defaultCodePage.getSecondary().isBypass()) {
            if (!isDbcsCodePage(defaultCodePage.getSecondary().getCodePage()) &&
                    !containsCodePage(defaultCodePage.getSecondary().getCodePage(), array, index)) {
                array[index++] = defaultCodePage.getSecondary().getCodePage();
            }
        }
        // The tertiary slot is handled last of the three. Its code page is also the reference
        // value that every later isCompatibleCodePage call compares against.
        if (defaultCodePage.getTertiary().isBypass()) {
            if (!isDbcsCodePage(defaultCodePage.getTertiary().getCodePage()) &&
                    !containsCodePage(defaultCodePage.getTertiary().getCodePage(), array, index)) {
                array[index++] = defaultCodePage.getTertiary().getCodePage();
            }
        }
        // With a limit, candidates are taken from it in the caller's order. Without one, they come
        // from the package list in its own order. Either way this pass keeps only single-byte
        // pages that isCompatibleCodePage links to the tertiary code page. For example, tertiary
        // 1251 pulls 1251, 28595, 20866 and 21866 ahead of other single-byte pages, in whichever
        // order the source lists them.
        if (limit != null) {
            for (int i = 0; i < limit.length; ++i) {
                if (!isDbcsCodePage(limit[i]) && !containsCodePage(limit[i], array, index) &&
                        isCompatibleCodePage(limit[i], defaultCodePage.getTertiary().getCodePage())) {
                    // Ids in limit that are not in the package list can still be appended here.
                    // Only duplicates and double-byte ids are filtered.
                    array[index++] = limit[i];
                }
            }
        } else {
            // Each stored code page is masked with 0xFFFF, so the low 16 bits are read as a
            // non-negative int before any comparison. The same masked value is used in the test
            // and in the append.
            for (int i = 0; i < com.aspose.email.CodePageTable.codePages.length; ++i) {
                if (!isDbcsCodePage((int) (com.aspose.email.CodePageTable.codePages[i].codePage & 0xFFFF)) &&
                        !containsCodePage((int) (com.aspose.email.CodePageTable.codePages[i].codePage & 0xFFFF), array, index) &&
                        isCompatibleCodePage((int) (com.aspose.email.CodePageTable.codePages[i].codePage & 0xFFFF),
                                defaultCodePage.getTertiary().getCodePage())) {
                    // Appended in list order, so the package list decides the relative order of
                    // compatible pages when no limit is given.
                    array[index++] = (int) (com.aspose.email.CodePageTable.codePages[i].codePage & 0xFFFF);
                }
            }
        }
        // The second single-byte pass drops the compatibility test. Every remaining single-byte
        // candidate follows the compatible ones, in source order.
        if (limit != null) {
            for (int i = 0; i < limit.length; ++i) {
                // Duplicates from the earlier passes are rejected again here, so an id already
                // placed keeps its earlier position.
                if (!isDbcsCodePage(limit[i]) && !containsCodePage(limit[i], array, index)) {
                    array[index++] = limit[i];
                }
            }
        } else {
            // Without a limit this walks the full package list a second time. It appends every
            // single-byte page not yet present, whether or not it relates to the tertiary code
            // page.
            for (int i = 0; i < com.aspose.email.CodePageTable.codePages.length; ++i) {
                if (!isDbcsCodePage((int) (com.aspose.email.CodePageTable.codePages[i].codePage & 0xFFFF)) &&
                        !containsCodePage((int) (com.aspose.email.CodePageTable.codePages[i].codePage & 0xFFFF), array, index)) {
                    array[index++] = (int) (com.aspose.email.CodePageTable.codePages[i].codePage & 0xFFFF);
                }
            }
        }
        // Double-byte default slots start only after every single-byte candidate has been placed.
        // A mapping whose primary is 932, for instance, puts 932 after all single-byte pages
        // rather than second.
        if (defaultCodePage.getPrimary().isBypass()) {
            if (isDbcsCodePage(defaultCodePage.getPrimary().getCodePage()) &&
                    !containsCodePage(defaultCodePage.getPrimary().getCodePage(), array, index)) {
                // Order among the held-back slots is again primary, secondary, tertiary, each at
                // most once.
                array[index++] = defaultCodePage.getPrimary().getCodePage();
            }
        }
        // Reached only for a bypassed secondary slot. A single-byte secondary was already placed
        // in the first block and would be rejected here anyway.
        if (defaultCodePage.getSecondary().isBypass()) {
            if (isDbcsCodePage(defaultCodePage.getSecondary().getCodePage()) &&
                    !containsCodePage(defaultCodePage.getSecondary().getCodePage(), array, index)) {
                array[index++] = defaultCodePage.getSecondary().getCodePage();
            }
        }
        // The tertiary slot is again last. With tertiary 949 and both other slots on other pages,
        // 949 lands after those slots but still ahead of unrelated double-byte pages.
        if (defaultCodePage.getTertiary().isBypass()) {
            if (isDbcsCodePage(defaultCodePage.getTertiary().getCodePage()) &&
                    !containsCodePage(defaultCodePage.getTertiary().getCodePage(), array, index)) {
                array[index++] = defaultCodePage.getTertiary().getCodePage();
            }
        }
        // Compatible double-byte pages come next. With tertiary 932 this pulls 50220 and 51932
        // (and 932 itself if not already present) ahead of other double-byte pages.
        if (limit != null) {
            for (int i = 0; i < limit.length; ++i) {
                // isDbcsCodePage limits this pass to the nine double-byte ids. Single-byte
                // candidates were all consumed by the earlier unconditional single-byte pass.
                if (isDbcsCodePage(limit[i]) && !containsCodePage(limit[i], array, index) &&
                        isCompatibleCodePage(limit[i], defaultCodePage.getTertiary().getCodePage())) {
                    array[index++] = limit[i];
                }
            }
        } else {
            // The no-limit branch repeats the same compatible double-byte filter over the package
            // list, with the same masking.
            for (int i = 0; i < com.aspose.email.CodePageTable.codePages.length; ++i) {
                if (isDbcsCodePage((int) (com.aspose.email.CodePageTable.codePages[i].codePage & 0xFFFF)) &&
                        !containsCodePage((int) (com.aspose.email.CodePageTable.codePages[i].codePage & 0xFFFF), array, index) &&
                        isCompatibleCodePage((int) (com.aspose.email.CodePageTable.codePages[i].codePage & 0xFFFF),
                                defaultCodePage.getTertiary().getCodePage())) {
                    array[index++] = (int) (com.aspose.email.CodePageTable.codePages[i].codePage & 0xFFFF);
                }
            }
        }
        // The last pass appends whatever is still absent. Every single-byte candidate is already
        // placed by now, so in practice this adds the remaining double-byte ids from the same
        // source.
        if (limit != null) {
            for (int i = 0; i < limit.length; ++i) {
                // With a limit, the result therefore holds each distinct limit id once, plus 20127
                // and any bypassed default slots even if the limit omits them.
                if (!containsCodePage(limit[i], array, index)) {
                    array[index++] = limit[i];
                }
            }
        } else {
            for (int i = 0; i < com.aspose.email.CodePageTable.codePages.length; ++i) {
                // Only the package list is consulted here. Default-slot ids that are not bypassed
                // and not in the list never appear.
                if (!containsCodePage((int) (com.aspose.email.CodePageTable.codePages[i].codePage & 0xFFFF), array, index)) {
                    array[index++] = (int) (com.aspose.email.CodePageTable.codePages[i].codePage & 0xFFFF);
                }
            }
        }
        // A null limit always yields the new buffer. If fewer distinct ids were found than the
        // list has entries, the unused trailing slots keep Java's default value 0.
        if (limit == null) {
            // createTable relies on this branch, because it always passes null and stores the
            // returned buffer as orderedIds.
            return array;
        }
        // Only the first limit.length slots are compared. Entries the build appended after them
        // are not examined. Example: limit {20127, 1252} with a bypassed single-byte primary 28591
        // gives [20127, 28591, 1252, ...]. The second slot differs, so the new buffer is returned.
        for (int i = 0; i < limit.length; ++i) {
            // The first mismatch ends the comparison at once and hands back the rebuilt order.
            if (array[i] != limit[i]) {
                return array;
            }
        }
        // Returning the same array object lets a caller test for "order unchanged" with a
        // reference comparison instead of comparing contents.
        return limit;
    }

    /**
     * Linear scan of the filled prefix only. Slots at or past count are never read, so stale zeros
     * cannot produce false matches. Every append in buildCodePageOrder calls this, so the build
     * costs roughly the square of the candidate count.
     */
    private static boolean containsCodePage(int codePage, int[] array, int count) {
        for (int i = 0; i < count; ++i) {
            if (array[i] == codePage) {
                return true;
            }
        }
        return false;
    }

    /**
     * Exactly nine ids count as double-byte. Any other value, including 0 and negative numbers, is
     * treated as single-byte by every caller.
     */
    private static boolean isDbcsCodePage(int codePage) {
        switch (codePage) {
            case 932:
            case 936:
            case 949:
            case 950:
            case 50220:
            case 50225:
            case 51932:
            case 51949:
            case 52936:
                return true;
            default:
                return false;
        }
    }

    /**
     * The relation runs one way. codePage is accepted for a given fallbackCodePage only when the
     * values are equal or the pair appears below. For example, (28592, 1250) returns true, while
     * (1250, 28592) returns false because the first argument is never checked as a fallback.
     */
    private static boolean isCompatibleCodePage(int codePage, int fallbackCodePage) {
        if (fallbackCodePage == codePage) {
            return true;
        }
        // Each test pairs one fallback value with a fixed set of accepted code pages. An unlisted
        // fallback such as 874 accepts only itself.
        if (fallbackCodePage == 1250 && codePage == 28592) {
            return true;
        }
        // Three code pages are accepted for fallback 1251, so all of them can be pulled forward
        // when 1251 is the tertiary code page.
        if (fallbackCodePage == 1251 && (codePage == 28595 || codePage == 20866 || codePage == 21866)) {
            return true;
        }
        if (fallbackCodePage == 1252 && (codePage == 28591 || codePage == 28605)) {
            return true;
        }
        if (fallbackCodePage == 1253 && codePage == 28597) {
            return true;
        }
        if (fallbackCodePage == 1254 && codePage == 28599) {
            return true;
        }
        if (fallbackCodePage == 1255 && codePage == 38598) {
            return true;
        }
        if (fallbackCodePage == 1256 && codePage == 28596) {
            return true;
        }
        if (fallbackCodePage == 1257 && codePage == 28594) {
            return true;
        }
        // The double-byte pairings are used by the compatible double-byte pass in
        // buildCodePageOrder, and also by the single-byte pass, where isDbcsCodePage rejects them
        // first.
        if (fallbackCodePage == 932 && (codePage == 50220 || codePage == 51932)) {
            return true;
        }
        if (fallbackCodePage == 949 && (codePage == 50225 || codePage == 51949)) {
            return true;
        }
        // The final pairing is returned directly. Any other fallback/code page combination falls
        // through to false.
        return fallbackCodePage == 936 && codePage == 52936;
    }

    /**
     * codePageName, when non-null, overrides the default mapping at the end and must be a key
     * present in codePageByName. mapping and info are reused as scratch variables across every
     * pass, and each one-element array serves as an out-parameter: a lookup's result is read back
     * from slot 0.
     */
    private static CodePageTable createTable(String codePageName) {
        CharsetMapping mapping = null;
        CodePage2 info = null;
        // CodePageSpec rows, in constructor order: code page, name, family id, web name, mail code
        // page, fallback code page, description. Later, the row's code page becomes a mapping's
        // tertiary info, its mail code page the primary, and its fallback code page the secondary.
        // This array is also the list of known code pages tested in the passes that fall back to
        // 1200.
        CodePageSpec[] array = new CodePageSpec[]{ new CodePageSpec(1200, StringDecoder.decode(new byte [] {}), 0, null, 65001, 65001,
                StringDecoder.decode(new byte [] {})),
                new CodePageSpec(1250, StringDecoder.decode(new byte [] {}), 0, null, 28592, 1250,
                        StringDecoder.decode(new byte [] {})),
                new CodePageSpec(1251, StringDecoder.decode(new byte [] {}), 0, null, 20866, 1251,
                        StringDecoder.decode(new byte [] {})),
                new CodePageSpec(1252, StringDecoder.decode(new byte [] {}), 0, null, 28591, 1252,
                        StringDecoder.decode(new byte [] {})),
                new CodePageSpec(1253, StringDecoder.decode(new byte [] {}), 8, "", 28597, 1253, null),
                new CodePageSpec(1254, StringDecoder.decode(new byte [] {}), 0, null, 28599, 1254,
                        StringDecoder.decode(new byte [] {})),
                new CodePageSpec(1255, StringDecoder.decode(new byte [] {}), 13, "", 1255, 1255, null),
                new CodePageSpec(1256, StringDecoder.decode(new byte [] {}), 0, null, 1256, 1256,
                        StringDecoder.decode(new byte [] {})),
                new CodePageSpec(1257, StringDecoder.decode(new byte [] {}), 0, null, 1257, 1257,
                        StringDecoder.decode(new byte [] {})),
                new CodePageSpec(1258, StringDecoder.decode(new byte [] {}), 42, "", 1258, 1258, null),
                new CodePageSpec(874, StringDecoder.decode(new byte [] {}), 30, "", 874, 874, null),
                new CodePageSpec(932, StringDecoder.decode(new byte [] {}), 17, "", 50220, 932, null),
                new CodePageSpec(936, StringDecoder.decode(new byte [] {}), 4, StringDecoder.decode(new byte [] {}),
                        936, 936, null),
                new CodePageSpec(949, StringDecoder.decode(new byte [] {}), 18, "", 949, 949, null),
                new CodePageSpec(950, StringDecoder.decode(new byte [] {}), 31748, StringDecoder.decode(new byte [] {}),
                        950, 950, null)
        };
        // CodePageName rows pair a code page with a mapping name. The last pass uses them to set
        // the info of that code page to be owned by the named mapping, when both are registered.
        CodePageName[] array2 = new CodePageName[]{ new CodePageName(37, ""), new CodePageName(437, ""), new CodePageName(860, ""),
                new CodePageName(861, ""), new CodePageName(863, StringDecoder.decode(new byte [] {})), new CodePageName(1141, ""),
                new CodePageName(1144, ""), new CodePageName(1145, ""), new CodePageName(1146, StringDecoder.decode(new byte [] {})),
                new CodePageName(1147, ""), new CodePageName(1149, ""), new CodePageName(10010, ""), new CodePageName(10017, ""),
                new CodePageName(10079, ""), new CodePageName(10082, ""), new CodePageName(20106, ""), new CodePageName(20107, ""),
                new CodePageName(20108, ""), new CodePageName(20127, ""), new CodePageName(20273, ""), new CodePageName(20280, ""),
                new CodePageName(20284, ""), new CodePageName(20285, StringDecoder.decode(new byte [] {})), new CodePageName(20297, ""),
                new CodePageName(20866, ""), new CodePageName(20871, ""), new CodePageName(20880, ""), new CodePageName(21866, ""),
                new CodePageName(57003, StringDecoder.decode(new byte [] {})), new CodePageName(57004, ""), new CodePageName(57005, ""),
                new CodePageName(57008, ""), new CodePageName(57009, StringDecoder.decode(new byte [] {})), new CodePageName(57010, ""),
                new CodePageName(57011, "")
        };
        // CodePageFallback rows pair a mapping name with a primary and a secondary code page. They
        // overwrite those two slots of the mapping found under that name, after the CodePageSpec
        // pass has set its own values.
        CodePageFallback[] array3 = new CodePageFallback[]{ new CodePageFallback("", 28605, 28605), new CodePageFallback("", 28603, 28603),
                new CodePageFallback("", 28603, 28603), new CodePageFallback("", 21866, 1251),
                new CodePageFallback(StringDecoder.decode(new byte [] {}), 1251, 1251), new CodePageFallback("", 1251, 1251),
                new CodePageFallback("", 1251, 1251), new CodePageFallback("", 1251, 1251), new CodePageFallback("", 1251, 1251),
                new CodePageFallback(StringDecoder.decode(new byte [] {}), 1251, 1251),
                new CodePageFallback(StringDecoder.decode(new byte [] {}), 1251, 1251), new CodePageFallback("", 1251, 1251),
                new CodePageFallback("kk", 1251, 1251), new CodePageFallback("tt", 1251, 1251),
                new CodePageFallback(StringDecoder.decode(new byte [] {}), 1251, 1251), new CodePageFallback("", 65001, 65001)
        };
        // CharsetAlias rows add extra names to infoByName for an existing code page info. Several
        // rows point at the same code page, so one info can be reached under many names. When a
        // name repeats, the last row whose code page exists decides which info the name resolves
        // to.
        CharsetAlias[] array4 = new CharsetAlias[]{ new CharsetAlias(StringDecoder.decode(new byte [] {}), 50932),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 50001), new CharsetAlias(StringDecoder.decode(new byte [] {}), 50949),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 50221),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 50222), new CharsetAlias(StringDecoder.decode(new byte [] {}), 437),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20127),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20127),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28596),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20127),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 708),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 950),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 950),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 858),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20924),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1140),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1141),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1142),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1143),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1144),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1145),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1146),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1147),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1148),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1149),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 936),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 950),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 936),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 858),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20924),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1140),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1141),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1142),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1143),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1144),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1145),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1146),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1147),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1148),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1149),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 37),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 21025),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1026),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1256),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20273),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20278),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20280),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20284),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20285),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20290),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20297),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20127),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20420),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20423),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20424),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 437),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 500),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 50227),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 50229),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28591),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 850),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 852),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 855),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 857),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 858),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 860),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 861),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 862),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 863),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 864),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 865),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 866),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 869),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 870),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20871),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 875),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20880),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20905),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 50930),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 50933),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 50935),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 50937),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 50939),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20127),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 950),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 51949),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 51932),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 936),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 936),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 37),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1026),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20273),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20277),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20278),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20280),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20284),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20285),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20290),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20297),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20420),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20423),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20424),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 500),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 870),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20871),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20880),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20905),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20838),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 50221),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 50225),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 936),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28591),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28592),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28593),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28594),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28599),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28605),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28596),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28595),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28597),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 38598),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20866),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 949),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 437),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 932),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 65000),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 932),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28595),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20106),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 720),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 862),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 874),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20420),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 500),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 37),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 500),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20277),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20284),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20278),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20297),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20285),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20423),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20424),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20871),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20280),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 37),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20277),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 870),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20278),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20905),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 37),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 37),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 870),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20880),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1141),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1142),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1145),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1143),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1147),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1146),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1148),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1149),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1144),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20290),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20924),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1142),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1143),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1140),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28596),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28597),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28597),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 51936),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 51932),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 51949),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 51932),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 936),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 54936),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 936),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 936),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 936),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 936),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20106),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28597),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28597),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 38598),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 52936),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20838),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 858),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20924),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1047),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1140),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1141),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1142),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1143),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1144),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1145),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1146),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1147),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1148),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1149),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 37),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1026),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20273),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20277),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20278),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20280),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20284),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20285),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20290),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20297),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20127),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20420),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20423),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20424),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 437),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 500),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 737),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 775),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28591),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 850),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 852),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 855),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 857),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 860),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 861),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 862),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 863),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 864),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 865),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 866),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 869),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 870),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20871),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20880),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20905),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20105),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1200),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 50220),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 50220),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 50220),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 50221),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 50222),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 51932),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 50225),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 50225),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 51949),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 51949),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 50225),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28591),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 874),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28603),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28605),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28592),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28593),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28594),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28595),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28596),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28597),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 38598),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28598),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28598),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28599),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28591),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28592),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28593),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28594),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28597),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28596),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 38598),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28595),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28599),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 949),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 936),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20127),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20127),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28591),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28591),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28605),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28592),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28592),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28593),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28593),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28594),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28594),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28595),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28595),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28596),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28596),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28597),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28597),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28598),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28598),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28599),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28599),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20127),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20127),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28591),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28592),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1361),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20866),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20866),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 21866),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 21866),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20866),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20866),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 949),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 949),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 949),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 949),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 949),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 949),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 949),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 949),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 949),
                new CharsetAlias("", 28591),
                new CharsetAlias("", 28592),
                new CharsetAlias("", 28593),
                new CharsetAlias("", 28594),
                new CharsetAlias("", 28599),
                new CharsetAlias("", 28605),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28591),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28592),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28593),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28594),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28599),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28605),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 38598),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 10000),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 10000),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 932),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20108),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20108),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 858),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20107),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 932),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 932),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 932),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20107),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 874),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1200),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 65000),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 65001),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 65000),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 65001),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1200),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1201),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20127),
                new CharsetAlias("", 20127),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1200),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1201),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1200),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 12000),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 12001),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 12000),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 65000),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 65001),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 65000),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 65001),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 28598),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1250),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1251),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1252),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1253),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1254),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1255),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1256),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1257),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1258),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 874),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1252),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20000),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20002),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1250),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1251),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20001),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20003),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20004),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20005),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20261),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20269),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20936),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20949),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 21027),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 50227),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 50229),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 50931),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20833),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 51936),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 51932),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 51932),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 29001),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20106),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20108),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20107),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 20105),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 57006),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 57003),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 57002),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 57010),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 57008),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 57009),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 57007),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 57011),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 57004),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 57005),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 10004),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 10029),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 10008),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 10002),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 10082),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 10007),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 10006),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 10005),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 10079),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 10001),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 10003),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 10010),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 65001),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1252),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1252),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 936),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 950),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1252),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 10021),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 10081),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 10017),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 932),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 932),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 65000),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 65001),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 65000),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 65001),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 1252),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 950),
                new CharsetAlias(StringDecoder.decode(new byte [] {}), 936)
        };
        // CodePageInfo rows, in constructor order: id, web name, fallback code page, web code
        // page, mail code page, parent name, display name. The id shares a key space with culture
        // ids in codePageById. For mappings still lacking a tertiary slot, the fallback becomes
        // the tertiary, the web code page the primary and the mail code page the secondary. Rows
        // with a null parent name become their own parent.
        CodePageInfo[] array5 = new CodePageInfo[]{ new CodePageInfo(1025, StringDecoder.decode(new byte [] {}), 1256, 1256, 1256,
                "", StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1026, StringDecoder.decode(new byte [] {}), 1251, 1251, 1251, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1027, StringDecoder.decode(new byte [] {}), 1252, 28591, 1252, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1028, StringDecoder.decode(new byte [] {}), 950, 950, 950, StringDecoder.decode(new byte [] {}),
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1029, StringDecoder.decode(new byte [] {}), 1250, 28592, 1250, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1030, StringDecoder.decode(new byte [] {}), 1252, 28591, 1252, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1031, StringDecoder.decode(new byte [] {}), 1252, 28591, 1252, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1032, StringDecoder.decode(new byte [] {}), 1253, 28597, 1253, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1033, StringDecoder.decode(new byte [] {}), 1252, 28591, 1252, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1035, StringDecoder.decode(new byte [] {}), 1252, 28591, 1252, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1036, StringDecoder.decode(new byte [] {}), 1252, 28591, 1252, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1037, StringDecoder.decode(new byte [] {}), 1255, 1255, 1255, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1038, StringDecoder.decode(new byte [] {}), 1250, 28592, 1250, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1039, StringDecoder.decode(new byte [] {}), 1252, 28591, 1252, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1040, StringDecoder.decode(new byte [] {}), 1252, 28591, 1252, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1041, StringDecoder.decode(new byte [] {}), 932, 50220, 932, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1042, StringDecoder.decode(new byte [] {}), 949, 949, 949, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1043, StringDecoder.decode(new byte [] {}), 1252, 28591, 1252, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1044, StringDecoder.decode(new byte [] {}), 1252, 28591, 1252, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1045, StringDecoder.decode(new byte [] {}), 1250, 28592, 1250, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1046, StringDecoder.decode(new byte [] {}), 1252, 28591, 1252, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1048, StringDecoder.decode(new byte [] {}), 1250, 28592, 1250, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1049, StringDecoder.decode(new byte [] {}), 1251, 20866, 1251, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1050, StringDecoder.decode(new byte [] {}), 1250, 28592, 1250, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1051, StringDecoder.decode(new byte [] {}), 1250, 28592, 1250, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1053, StringDecoder.decode(new byte [] {}), 1252, 28591, 1252, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1054, StringDecoder.decode(new byte [] {}), 874, 874, 874, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1055, StringDecoder.decode(new byte [] {}), 1254, 28599, 1254, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1056, StringDecoder.decode(new byte [] {}), 1256, 1256, 1256, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1057, StringDecoder.decode(new byte [] {}), 1252, 28591, 1252, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1058, StringDecoder.decode(new byte [] {}), 1251, 21866, 1251, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1060, StringDecoder.decode(new byte [] {}), 1250, 28592, 1250, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1061, StringDecoder.decode(new byte [] {}), 1257, 28605, 28605, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1062, StringDecoder.decode(new byte [] {}), 1257, 28603, 28603, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1063, StringDecoder.decode(new byte [] {}), 1257, 28603, 28603, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1065, StringDecoder.decode(new byte [] {}), 1256, 1256, 1256, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1066, StringDecoder.decode(new byte [] {}), 1258, 1258, 1258, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1069, StringDecoder.decode(new byte [] {}), 1252, 28591, 1252, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1081, StringDecoder.decode(new byte [] {}), 1200, 65001, 65001, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1086, StringDecoder.decode(new byte [] {}), 1252, 28591, 1252, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1087, StringDecoder.decode(new byte [] {}), 1251, 1251, 1251, "kk",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1110, StringDecoder.decode(new byte [] {}), 1252, 28591, 1252, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1124, StringDecoder.decode(new byte [] {}), 1252, 28591, 1252,
                        StringDecoder.decode(new byte [] {}), StringDecoder.decode(new byte [] {})),
                new CodePageInfo(2052, StringDecoder.decode(new byte [] {}), 936, 936, 936, StringDecoder.decode(new byte [] {}),
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(2070, StringDecoder.decode(new byte [] {}), 1252, 28591, 1252, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(2074, StringDecoder.decode(new byte [] {}), 1250, 28592, 1250, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(3076, StringDecoder.decode(new byte [] {}), 950, 950, 950, StringDecoder.decode(new byte [] {}),
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(3082, StringDecoder.decode(new byte [] {}), 1252, 28591, 1252, "",
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(1, "", 1256, 1256, 1256, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(2, "", 1251, 1251, 1251, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(3, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(4, StringDecoder.decode(new byte [] {}), 936, 936, 936, null,
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(5, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(6, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(7, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(8, "", 1253, 28597, 1253, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(9, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(10, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(11, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(12, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(13, "", 1255, 1255, 1255, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(14, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(15, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(16, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(17, "", 932, 50220, 932, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(18, "", 949, 949, 949, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(19, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(20, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(21, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(22, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(24, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(25, "", 1251, 20866, 1251, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(26, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(27, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(29, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(30, "", 874, 874, 874, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(31, "", 1254, 28599, 1254, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(32, "", 1256, 1256, 1256, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(33, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(34, "", 1251, 21866, 1251, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(36, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(37, "", 1257, 28605, 28605, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(38, "", 1257, 28603, 28603, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(39, "", 1257, 28603, 28603, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(41, "", 1256, 1256, 1256, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(42, "", 1258, 1258, 1258, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(45, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(57, "", 1200, 65001, 65001, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(62, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(63, "kk", 1251, 1251, 1251, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(86, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte [] {})),
                new CodePageInfo(100, StringDecoder.decode(new byte [] {}), 1252, 28591, 1252, null,
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(31748, StringDecoder.decode(new byte [] {}), 950, 950, 950, null,
                        StringDecoder.decode(new byte [] {})),
                new CodePageInfo(31770, "", 1251, 1251, 1251, null, StringDecoder.decode(new byte [] {}))
        };
        // The new table's dictionaries start empty. Each pass below reads what the earlier passes
        // stored.
        CodePageTable codePageTable = new CodePageTable();
        // Set from the culture with id 127. The final step dereferences it, so the flag-7 cultures
        // must include that id.
        CharsetMapping invariantMapping = null;
        // Fetched once and walked by three separate passes, so every pass sees the same cultures
        // in the same order.
        CultureInfo[] byFlags = CultureInfo.getByFlags(7);
        // First pass: one mapping per distinct culture id, keyed by id and, when free, by the
        // culture key. A repeated id reuses the mapping created first. A repeated key keeps its
        // first mapping, so later cultures cannot take over a name.
        for (int n = 0; n < byFlags.length; ++n) {
            CultureInfo codePageMap = byFlags[n];
            // Seeded with the previous loop value only to satisfy the out-parameter shape. When
            // the lookup misses, the slot is not used and a fresh mapping replaces it.
            CharsetMapping[] mappings = { mapping };
            boolean missing = !codePageTable.codePageById.tryGetValue(Integer.valueOf(codePageMap.getId()), mappings);
            mapping = mappings[0];
            if (missing) {
                mapping = new CharsetMapping(codePageMap.getId(), codePageMap.getKey());
                codePageTable.codePageById.addItem(Integer.valueOf(codePageMap.getId()), mapping);
                mapping.setName(codePageMap.getName());
                mapping.setAlias(codePageMap.getAlias());
                // The culture object is kept on the mapping as its block, and id 127 is remembered
                // for use as the invariant root.
                mapping.setBlock(codePageMap);
                if (codePageMap.getId() == 127) {
                    invariantMapping = mapping;
                }
            }
            // Runs whether the mapping is new or already existed, so a second culture with a known
            // id can still add its own key if that key is unclaimed.
            if (!codePageTable.codePageByName.containsKey(codePageMap.getKey())) {
                codePageTable.codePageByName.addItem(codePageMap.getKey(), mapping);
            }
        }
        // Second pass: the CodePageInfo ids that no culture supplied get their own mappings. The
        // display name serves as both name and alias, and the web name is indexed only when free.
        for (int n2 = 0; n2 < array5.length; ++n2) {
            CodePageInfo codePageInfo2 = array5[n2];
            CharsetMapping[] mappings = { mapping };
            boolean missing = !codePageTable.codePageById.tryGetValue(Integer.valueOf(codePageInfo2.getCodePage()), mappings);
            mapping = mappings[0];
            if (missing) {
                mapping = new CharsetMapping(codePageInfo2.getCodePage(), codePageInfo2.getWebName());
                codePageTable.codePageById.addItem(Integer.valueOf(codePageInfo2.getCodePage()), mapping);
                mapping.setName(codePageInfo2.getDisplayName());
                mapping.setAlias(codePageInfo2.getDisplayName());
            }
            if (!codePageTable.codePageByName.containsKey(codePageInfo2.getWebName())) {
                codePageTable.codePageByName.addItem(codePageInfo2.getWebName(), mapping);
            }
        }
        // Recorded before any parent links exist. The later passes and the final setCachedPath
        // call use this same object.
        codePageTable.invariantCodePage = invariantMapping;
        // Parent links for culture mappings. A culture whose parent id is registered points at
        // that parent's mapping. A culture with no parent, or with a parent id never registered,
        // points at itself, and later passes treat that as a root by comparing a mapping with its
        // parent.
        for (int n3 = 0; n3 < byFlags.length; ++n3) {
            CultureInfo codePageMap2 = byFlags[n3];
            // Cannot miss, because the first pass registered every id in byFlags.
            mapping = codePageTable.codePageById.get_Item(codePageMap2.getId());
            if (codePageMap2.getParent() != null) {
                CharsetMapping[] parents = { null };
                boolean found = codePageTable.codePageById.tryGetValue(codePageMap2.getParent().getId(), parents);
                CharsetMapping parent = parents[0];
                if (found) {
                    mapping.setParent(parent);
                } else {
                    mapping.setParent(mapping);
                }
            } else {
                mapping.setParent(mapping);
            }
        }
        // Parents for CodePageInfo mappings, matched by parent name. The null check skips mappings
        // built from cultures, which all received a parent in the pass above, so only mappings
        // created from these rows are changed.
        for (int n4 = 0; n4 < array5.length; ++n4) {
            CodePageInfo codePageInfo3 = array5[n4];
            mapping = codePageTable.codePageById.get_Item(codePageInfo3.getCodePage());
            if (mapping.getParent() == null) {
                if (codePageInfo3.getParentName() != null) {
                    CharsetMapping[] parents = { null };
                    // The lookup is by name, not id, so a parent name maps to whichever mapping
                    // first claimed that key in codePageByName.
                    boolean found = codePageTable.codePageByName.tryGetValue(codePageInfo3.getParentName(), parents);
                    CharsetMapping parent = parents[0];
                    if (found) {
                        mapping.setParent(parent);
                    } else {
                        mapping.setParent(mapping);
                    }
                } else {
                    mapping.setParent(mapping);
                }
            }
        }
        // Info pass over the platform encodings: one CodePage2 per distinct code page, with the
        // encoding name indexed when free. A second encoding with the same code page adds only its
        // name and points it at the existing info.
        EncodingInfo[] allEncodings = CodePageUtils.getAllEncodings();
        for (int n5 = 0; n5 < allEncodings.length; ++n5) {
            EncodingInfo encodingInfo = allEncodings[n5];
            CodePage2[] infos = { info };
            boolean missing = !codePageTable.infoById.tryGetValue(Integer.valueOf(encodingInfo.getCodePage()), infos);
            info = infos[0];
            if (missing) {
                info = new CodePage2(encodingInfo.getCodePage(), encodingInfo.getName());
                info.setName(encodingInfo.getDisplayName());
                // Marks the info as bypassed when its code page appears in the package list.
                // buildCodePageOrder later reads this mark through the mapping's slots.
                for (int n6 = 0; n6 < com.aspose.email.CodePageTable.codePages.length; ++n6) {
                    if ((int) (com.aspose.email.CodePageTable.codePages[n6].codePage & 0xFFFF) == encodingInfo.getCodePage()) {
                        info.setBypass(true);
                        break;
                    }
                }
                codePageTable.infoById.addItem(Integer.valueOf(encodingInfo.getCodePage()), info);
            }
            if (!codePageTable.infoByName.containsKey(encodingInfo.getName())) {
                codePageTable.infoByName.addItem(encodingInfo.getName(), info);
            }
        }
        // CodePageSpec pass. It picks or creates a mapping for each row and attaches the row's
        // code page as that mapping's tertiary info. It also makes the mapping the info's owner
        // and sets primary and secondary from the row's mail and fallback code pages.
        for (int n7 = 0; n7 < array.length; ++n7) {
            CodePageSpec struct1 = array[n7];
            // Rows with family id 0 are not looked up. Code page 1200 uses the invariant mapping
            // itself. Every other family-0 row gets a new mapping with id 0 and a null key,
            // parented to the invariant mapping and put in neither mapping dictionary, so it is
            // reachable only as the owner of its info.
            if (struct1.getFamilyCodePage() == 0) {
                if (struct1.getCodePage() == 1200 && invariantMapping != null) {
                    mapping = invariantMapping;
                } else {
                    mapping = new CharsetMapping(0, null);
                    mapping.setParent(invariantMapping);
                }
                mapping.setName(struct1.getDescription());
            } else {
                CharsetMapping[] mappings = { mapping };
                // Non-zero family ids are tried by id first and by web name second. Only when both
                // miss is a new mapping created and registered under both keys. For the 1253 row
                // this finds mapping 8, which the CodePageInfo pass created if no culture had that
                // id.
                boolean missing = !codePageTable.codePageById.tryGetValue(Integer.valueOf(struct1.getFamilyCodePage()), mappings)
                        && !codePageTable.codePageByName.tryGetValue(struct1.getWebName(), mappings);
                mapping = mappings[0];
                if (missing) {
                    mapping = new CharsetMapping(struct1.getFamilyCodePage(), struct1.getWebName());
                    codePageTable.codePageById.addItem(Integer.valueOf(struct1.getFamilyCodePage()), mapping);
                    codePageTable.codePageByName.addItem(struct1.getWebName(), mapping);
                }
            }
            CodePage2[] infos = { info };
            // Reuses the info from the encoding pass when the platform already reported this code
            // page. Otherwise a new info is made, marked bypassed and registered under the row's
            // name and code page.
            boolean missingInfo = !codePageTable.infoById.tryGetValue(Integer.valueOf(struct1.getCodePage()), infos);
            CodePage2 codePage4 = infos[0];
            if (missingInfo) {
                codePage4 = new CodePage2(struct1.getCodePage(), struct1.getName());
                codePage4.setBypass(true);
                codePageTable.infoByName.addItem(codePage4.getName(), codePage4);
                codePageTable.infoById.addItem(Integer.valueOf(codePage4.getCodePage()), codePage4);
            }
            // Called for every row, whether the info is new or reused. The owner link is what the
            // later passes follow to copy primary and secondary slots.
            codePage4.markResolved();
            mapping.setTertiary(codePage4);
            codePage4.setOwner(mapping);
            infos[0] = codePage4;
            // A mail code page with no registered info falls back to the row's own code page info,
            // which is guaranteed to exist at this point. For the 1250 row, primary becomes info
            // 28592 when the platform supplies it and info 1250 otherwise.
            boolean missingMail = !codePageTable.infoById.tryGetValue(Integer.valueOf(struct1.getMailCodePage()), infos);
            CodePage2 mailInfo = infos[0];
            if (missingMail) {
                mailInfo = codePageTable.infoById.get_Item(struct1.getCodePage());
            }
            mapping.setPrimary(mailInfo);
            infos[0] = mailInfo;
            // Same fallback rule for the secondary slot: a missing fallback code page resolves to
            // the row's own info.
            boolean missingFallback = !codePageTable.infoById.tryGetValue(Integer.valueOf(struct1.getFallbackCodePage()), infos);
            info = infos[0];
            if (missingFallback) {
                info = codePageTable.infoById.get_Item(struct1.getCodePage());
            }
            mapping.setSecondary(info);
        }
        // Alias pass. A new name is added only when its code page has an info. An existing name is
        // repointed only when it resolves to a different code page and the alias's code page
        // exists. An alias equal to the current resolution, or one whose code page is unknown,
        // changes nothing.
        for (int n8 = 0; n8 < array4.length; ++n8) {
            CharsetAlias charsetAlias2 = array4[n8];
            CodePage2[] infos = { info };
            boolean missing = !codePageTable.infoByName.tryGetValue(charsetAlias2.getName(), infos);
            CodePage2 codePage5 = infos[0];
            if (missing) {
                infos[0] = codePage5;
                boolean found = codePageTable.infoById.tryGetValue(charsetAlias2.getCodePage(), infos);
                info = infos[0];
                if (found) {
                    codePageTable.infoByName.addItem(charsetAlias2.getName(), info);
                }
            } else {
                infos[0] = codePage5;
                // The comparison reads the info already held under the name before tryGetValue
                // overwrites slot 0. If that second lookup misses, replace is false and the old
                // entry stays.
                boolean replace = infos[0].getCodePage() != charsetAlias2.getCodePage()
                        && codePageTable.infoById.tryGetValue(Integer.valueOf(charsetAlias2.getCodePage()), infos);
                info = infos[0];
                if (replace) {
                    codePageTable.infoByName.set_Item(charsetAlias2.getName(), info);
                }
            }
        }
        // Fallback-row pass. For each name present in codePageByName, it overwrites primary and
        // secondary with the infos of the row's two code pages. A code page without an info leaves
        // that slot as it was. For instance, the row named kk gives whichever mapping holds that
        // name 1251 in both slots.
        for (int n9 = 0; n9 < array3.length; ++n9) {
            CodePageFallback codePageFallback3 = array3[n9];
            CharsetMapping[] mappings = { mapping };
            boolean found = codePageTable.codePageByName.tryGetValue(codePageFallback3.getName(), mappings);
            mapping = mappings[0];
            if (found) {
                CodePage2[] infos = { info };
                boolean foundPrimary = codePageTable.infoById.tryGetValue(codePageFallback3.getCodePage(), infos);
                CodePage2 codePage6 = infos[0];
                if (foundPrimary) {
                    mapping.setPrimary(codePage6);
                }
                infos[0] = codePage6;
                boolean foundSecondary = codePageTable.infoById.tryGetValue(codePageFallback3.getFallbackCodePage(), infos);
                info = infos[0];
                if (foundSecondary) {
                    mapping.setSecondary(info);
                }
            }
        }
        // Culture mappings still lacking a tertiary slot get one here. Mappings that the
        // CodePageSpec pass already reached by family id or web name are skipped.
        for (int n10 = 0; n10 < byFlags.length; ++n10) {
            CultureInfo codePageMap6 = byFlags[n10];
            mapping = codePageTable.codePageById.get_Item(codePageMap6.getId());
            if (mapping.getTertiary() == null) {
                // The culture's own code page is kept only when it is above 500 and is one of the
                // CodePageSpec code pages. Otherwise 1200 is used. For example, 437 fails the 500
                // test and becomes 1200, 65001 is not a spec code page and becomes 1200, and 1252
                // stays 1252.
                int codePage7 = codePageMap6.getCodePageInfo().getCodePage();
                if (codePage7 > 500) {
                    boolean b = false;
                    for (int n11 = 0; n11 < array.length; ++n11) {
                        if (codePage7 == array[n11].getCodePage()) {
                            b = true;
                            break;
                        }
                    }
                    if (!b) {
                        codePage7 = 1200;
                    }
                } else {
                    codePage7 = 1200;
                }
                // Always found, since every CodePageSpec code page, including 1200, received an
                // info in the spec pass.
                info = codePageTable.infoById.get_Item(codePage7);
                mapping.setTertiary(info);
                // A non-root mapping with the same tertiary as its parent takes the parent's
                // primary and secondary unconditionally. This replaces any values the fallback-row
                // pass gave it, and it uses whatever the parent holds at this point in the loop.
                if (mapping != mapping.getParent() && mapping.getTertiary() == mapping.getParent().getTertiary()) {
                    mapping.setPrimary(mapping.getParent().getPrimary());
                    mapping.setSecondary(mapping.getParent().getSecondary());
                }
                // Slots still empty are filled from the owner of the tertiary info, the mapping
                // that the spec pass attached it to. Owners are set for every spec code page, so
                // this lookup has a mapping to read.
                if (mapping.getPrimary() == null) {
                    mapping.setPrimary(info.getOwner().getPrimary());
                }
                if (mapping.getSecondary() == null) {
                    mapping.setSecondary(info.getOwner().getSecondary());
                }
            }
        }
        // Same completion for CodePageInfo mappings without a tertiary. Here the row's web and
        // mail code pages set primary and secondary first, and the parent and owner copies below
        // only fill slots that are still null.
        for (int n12 = 0; n12 < array5.length; ++n12) {
            CodePageInfo codePageInfo3 = array5[n12];
            mapping = codePageTable.codePageById.get_Item(codePageInfo3.getCodePage());
            if (mapping.getTertiary() == null) {
                CodePage2 codePage6 = null;
                int codePage8 = codePageInfo3.getFallbackCodePage();
                // Every fallback code page in the CodePageInfo rows is also a CodePageSpec code
                // page, so get_Item finds an info that already has an owner.
                info = codePageTable.infoById.get_Item(codePage8);
                mapping.setTertiary(info);
                CodePage2[] infos = { codePage6 };
                // Uses its own null-seeded slot. A web code page without an info leaves primary
                // unset here, and the parent or owner fills it later.
                boolean foundWeb = codePageTable.infoById.tryGetValue(codePageInfo3.getWebCodePage(), infos);
                CodePage2 webInfo = infos[0];
                if (foundWeb) {
                    mapping.setPrimary(webInfo);
                }
                infos[0] = webInfo;
                boolean foundMail = codePageTable.infoById.tryGetValue(codePageInfo3.getMailCodePage(), infos);
                CodePage2 mailInfo = infos[0];
                if (foundMail) {
                    mapping.setSecondary(mailInfo);
                }
                // Unlike the culture pass, parent values are copied only into null slots. Slots
                // set from this row's web or mail code page are kept.
                if (mapping != mapping.getParent() && mapping.getTertiary() == mapping.getParent().getTertiary()) {
                    if (mapping.getPrimary() == null) {
                        mapping.setPrimary(mapping.getParent().getPrimary());
                    }
                    if (mapping.getSecondary() == null) {
                        mapping.setSecondary(mapping.getParent().getSecondary());
                    }
                }
                if (mapping.getPrimary() == null) {
                    mapping.setPrimary(info.getOwner().getPrimary());
                }
                if (mapping.getSecondary() == null) {
                    mapping.setSecondary(info.getOwner().getSecondary());
                }
            }
        }
        // Owner pass for encoding infos that no spec row claimed. Each one takes the owner of the
        // info for the code page its encoding reports, if that is a spec code page, and otherwise
        // the owner of info 1200.
        for (int n13 = 0; n13 < allEncodings.length; ++n13) {
            EncodingInfo encodingInfo = allEncodings[n13];
            info = codePageTable.infoById.get_Item(encodingInfo.getCodePage());
            if (info.getOwner() == null) {
                TextEncoding encoding = null;
                // Stays 1200 when tryGetEncoding yields no encoding, so such an info ends up owned
                // by the mapping that owns 1200.
                int n2 = 1200;
                TextEncoding[] encodings = { encoding };
                boolean hasEncoding = info.tryGetEncoding(encodings);
                TextEncoding found = encodings[0];
                if (hasEncoding) {
                    // The reported code page can differ from the info's own key. Only membership
                    // in the CodePageSpec list decides whether it is used; for example, a reported
                    // 28591 is not in that list and maps to 1200.
                    n2 = CodePageUtils.getCodePage(found);
                    boolean b2 = false;
                    for (int n14 = 0; n14 < array.length; ++n14) {
                        if (n2 == array[n14].getCodePage()) {
                            b2 = true;
                            break;
                        }
                    }
                    if (!b2) {
                        n2 = 1200;
                    }
                }
                // get_Item succeeds for 1200 and for every spec code page, since the spec pass
                // created those infos and set their owners.
                info.setOwner(codePageTable.infoById.get_Item(Integer.valueOf(n2)).getOwner());
            }
        }
        // Last owner pass. Each CodePageName row whose code page and name are both registered
        // makes the named mapping the owner, replacing any owner set earlier.
        for (int n15 = 0; n15 < array2.length; ++n15) {
            CodePageName codePageName2 = array2[n15];
            CodePage2[] infos = { info };
            CharsetMapping[] mappings = { mapping };
            boolean found = codePageTable.infoById.tryGetValue(Integer.valueOf(codePageName2.getCodePage()), infos)
                    && codePageTable.codePageByName.tryGetValue(codePageName2.getName(), mappings);
            info = infos[0];
            mapping = mappings[0];
            if (found) {
                info.setOwner(mapping);
            }
        }
        // The default is chosen in order: the platform default culture's id, then the alternate
        // culture's id, then 1033. The second lookup runs only when the first misses, and b3 is
        // true only when both miss. Id 1033 is one of the CodePageInfo rows, so the last step has
        // a mapping to return.
        CharsetMapping[] defaults = { codePageTable.defaultCodePage };
        boolean b3 = !codePageTable.codePageById.tryGetValue(Integer.valueOf(CultureInfo.getDefault().getId()), defaults)
                && !codePageTable.codePageById.tryGetValue(Integer.valueOf(CultureInfo.getAlternate().getId()), defaults);
        codePageTable.defaultCodePage = defaults[0];
        if (b3) {
            codePageTable.defaultCodePage = codePageTable.codePageById.get_Item(1033);
        }
        // A non-null name replaces whichever default was chosen above. It must be a registered key
        // of codePageByName.
        if (codePageName != null) {
            codePageTable.defaultCodePage = codePageTable.codePageByName.get_Item(codePageName);
        }
        // Built with no limit, so the result is a fresh array in the order that the default
        // mapping's three slots produce.
        codePageTable.orderedIds = buildCodePageOrder(codePageTable.defaultCodePage, null);
        // The invariant mapping receives the same array object that orderedIds holds, not a
        // separate copy.
        invariantMapping.setCachedPath(codePageTable.orderedIds);
        // Runs last, when every dictionary, every slot and orderedIds are filled, because the
        // default mapping is handed the finished table.
        codePageTable.defaultCodePage.resolvePath(codePageTable);
        return codePageTable;
    }

    /**
     * Row type for the alias table: a charset name and the code page it should resolve to.
     */
    private static class CharsetAlias extends Struct {
        private String name;
        private int codePage;

        public CharsetAlias() {
        }

        public CharsetAlias(final String name, final int codePage) {
            this.name = name;
            this.codePage = codePage;
        }

        public final String getName() {
            return this.name;
        }

        public final int getCodePage() {
            return this.codePage;
        }

        /**
         * Copies field by field into an existing instance. The name string is shared by reference,
         * which is harmless because String is immutable.
         */
        public void copyTo(CharsetAlias other) {
            other.name = this.name;
            other.codePage = this.codePage;
        }

        /**
         * A default-constructed instance followed by copyTo, so the result has equal fields but a
         * distinct identity.
         */
        public CharsetAlias duplicate() {
            CharsetAlias retval = new CharsetAlias();
            this.copyTo(retval);
            return retval;
        }

        @Override
        public Object clone() {
            return this.duplicate();
        }

        /**
         * Equality covers both fields, which matches the fields that hashCode combines.
         */
        private boolean matches(CharsetAlias other) {
            return ObjectHelper.equals((Object) other.name, (Object) this.name) && other.codePage == this.codePage;
        }

        @Override
        public int hashCode() {
            // n is never read. The result starts at 1 and folds in each field times 31. For
            // example, codePage 5 with a null name gives 31*1+5 = 36, then 36*31+0 = 1116.
            int n = 31;
            int n2 = 1;
            n2 = 31 * n2 + this.codePage;
            n2 = 31 * n2 + ((this.name == null) ? 0 : this.name.hashCode());
            return n2;
        }

        @Override
        public boolean equals(Object obj) {
            // The assert runs only with assertions enabled. Without them, a null argument reaches
            // the reference check below and returns false.
            assert obj != null;
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }
            // The type check keeps matches from receiving anything but a CharsetAlias, so the cast
            // after it cannot fail.
            if (!(obj instanceof CharsetAlias)) {
                return false;
            }
            return this.matches((CharsetAlias) obj);
        }

        /**
         * The capitalized Clone and CloneTo are the Struct overrides. Both use the same copying as
         * clone and copyTo, so all four paths produce identical copies.
         */
        @Override
        public Object Clone() {
            return this.duplicate();
        }

        @Override
        public void CloneTo(Object o) {
            this.copyTo((CharsetAlias) o);
        }
    }

    /**
     * Row type for the owner table: a code page and the mapping name that should own its info.
     */
    private static class CodePageName extends Struct {
        private int codePage;
        private String name;

        public CodePageName() {
        }

        public CodePageName(final int codePage, final String name) {
            this.codePage = codePage;
            this.name = name;
        }

        public final int getCodePage() {
            return this.codePage;
        }

        public final String getName() {
            return this.name;
        }

        /**
         * Field-by-field copy. The name reference is shared, as in the other row types.
         */
        public void copyTo(CodePageName other) {
            other.codePage = this.codePage;
            other.name = this.name;
        }

        public CodePageName duplicate() {
            CodePageName retval = new CodePageName();
            this.copyTo(retval);
            return retval;
        }

        @Override
        public Object clone() {
            return this.duplicate();
        }

        /**
         * Compares the code page first, then the name, so two rows are equal only when both fields
         * agree.
         */
        private boolean matches(CodePageName other) {
            return other.codePage == this.codePage && ObjectHelper.equals((Object) other.name, (Object) this.name);
        }

        @Override
        public int hashCode() {
            // Same 31-based combination as the alias row, code page first. A row with code page 37
            // and a null name hashes to (31+37)*31 = 2108.
            int n = 31;
            int n2 = 1;
            n2 = 31 * n2 + this.codePage;
            n2 = 31 * n2 + ((this.name == null) ? 0 : this.name.hashCode());
            return n2;
        }

        @Override
        public boolean equals(Object obj) {
            // With assertions disabled, null falls through to the reference check and yields
            // false.
            assert obj != null;
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof CodePageName)) {
                return false;
            }
            return this.matches((CodePageName) obj);
        }

        @Override
        public Object Clone() {
            return this.duplicate();
        }

        @Override
        public void CloneTo(Object o) {
            this.copyTo((CodePageName) o);
        }
    }

    /**
     * Row type for the slot-override table: a mapping name plus the code pages that the fallback
     * pass writes into primary and secondary.
     */
    private static class CodePageFallback extends Struct {
        private String name;
        private int codePage;
        private int fallbackCodePage;

        public CodePageFallback() {
        }

        public CodePageFallback(final String name, final int codePage, final int fallbackCodePage) {
            this.name = name;
            this.codePage = codePage;
            this.fallbackCodePage = fallbackCodePage;
        }

        public final String getName() {
            return this.name;
        }

        public final int getCodePage() {
            return this.codePage;
        }

        public final int getFallbackCodePage() {
            return this.fallbackCodePage;
        }

        /**
         * Copies all three fields. duplicate and both clone entry points rely on this method
         * alone.
         */
        public void copyTo(CodePageFallback other) {
            other.name = this.name;
            other.codePage = this.codePage;
            other.fallbackCodePage = this.fallbackCodePage;
        }

        public CodePageFallback duplicate() {
            CodePageFallback retval = new CodePageFallback();
            this.copyTo(retval);
            return retval;
        }

        @Override
        public Object clone() {
            return this.duplicate();
        }

        /**
         * All three fields take part, so two rows that differ only in fallback code page are
         * unequal.
         */
        private boolean matches(CodePageFallback other) {
            return ObjectHelper.equals((Object) other.name, (Object) this.name) && other.codePage == this.codePage
                    && other.fallbackCodePage == this.fallbackCodePage;
        }

        @Override
        public int hashCode() {
            // The name is hashed first, then both code pages. A row with a null name and code
            // pages 1251 and 1251 gives ((31*1+0)*31+1251)*31+1251 = (961+1251)*31+1251 =
            // 2212*31+1251 = 69823.
            int n = 31;
            int n2 = 1;
            n2 = 31 * n2 + ((this.name == null) ? 0 : this.name.hashCode());
            n2 = 31 * n2 + this.codePage;
            n2 = 31 * n2 + this.fallbackCodePage;
            return n2;
        }

        @Override
        public boolean equals(Object obj) {
            // Same null handling as the other rows: the assert applies only with -ea, and
            // otherwise the reference check returns false.
            assert obj != null;
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof CodePageFallback)) {
                return false;
            }
            return this.matches((CodePageFallback) obj);
        }

        @Override
        public Object Clone() {
            return this.duplicate();
        }

        @Override
        public void CloneTo(Object o) {
            this.copyTo((CodePageFallback) o);
        }
    }

    /**
     * Row type for the id table. It supplies the id and web name used as mapping keys, the three
     * code pages for the tertiary, primary and secondary slots, an optional parent name, and a
     * display name.
     */
    private static class CodePageInfo extends Struct {
        private int codePage;
        private String webName;
        private int fallbackCodePage;
        private int webCodePage;
        private int mailCodePage;
        private String parentName;
        private String displayName;

        public CodePageInfo() {
        }

        public CodePageInfo(final int codePage, final String webName, final int fallbackCodePage, final int webCodePage, final int mailCodePage, final String parentName, final String displayName) {
            this.codePage = codePage;
            this.webName = webName;
            this.fallbackCodePage = fallbackCodePage;
            this.webCodePage = webCodePage;
            this.mailCodePage = mailCodePage;
            this.parentName = parentName;
            this.displayName = displayName;
        }

        public final int getCodePage() {
            return this.codePage;
        }

        public final String getWebName() {
            return this.webName;
        }

        public final int getFallbackCodePage() {
            return this.fallbackCodePage;
        }

        public final int getWebCodePage() {
            return this.webCodePage;
        }

        public final int getMailCodePage() {
            return this.mailCodePage;
        }

        public final String getParentName() {
            return this.parentName;
        }

        public final String getDisplayName() {
            return this.displayName;
        }

        /**
         * Copies all seven fields, so a duplicate shares the string references and keeps the same
         * numbers.
         */
        public void copyTo(CodePageInfo other) {
            other.codePage = this.codePage;
            other.webName = this.webName;
            other.fallbackCodePage = this.fallbackCodePage;
            other.webCodePage = this.webCodePage;
            other.mailCodePage = this.mailCodePage;
            other.parentName = this.parentName;
            other.displayName = this.displayName;
        }

        public CodePageInfo duplicate() {
            CodePageInfo retval = new CodePageInfo();
            this.copyTo(retval);
            return retval;
        }

        @Override
        public Object clone() {
            return this.duplicate();
        }

        /**
         * Every field takes part in equality, matching the seven fields that hashCode folds in.
         */
        private boolean matches(CodePageInfo other) {
            return other.codePage == this.codePage && ObjectHelper.equals((Object) other.webName, (Object) this.webName) && other.fallbackCodePage == this.fallbackCodePage && other.webCodePage == this.webCodePage && other.mailCodePage == this.mailCodePage && ObjectHelper.equals((Object) other.parentName, (Object) this.parentName) && ObjectHelper.equals((Object) other.displayName, (Object) this.displayName);
        }

        @Override
        public int hashCode() {
            // Fields are combined in a different order from their declaration. That is still
            // consistent with equals, because the same seven fields feed both methods.
            int n = 31;
            int n2 = 1;
            n2 = 31 * n2 + ((this.displayName == null) ? 0 : this.displayName.hashCode());
            n2 = 31 * n2 + this.codePage;
            n2 = 31 * n2 + this.webCodePage;
            n2 = 31 * n2 + ((this.webName == null) ? 0 : this.webName.hashCode());
            n2 = 31 * n2 + ((this.parentName == null) ? 0 : this.parentName.hashCode());
            n2 = 31 * n2 + this.mailCodePage;
            n2 = 31 * n2 + this.fallbackCodePage;
            return n2;
        }

        @Override
        public boolean equals(Object obj) {
            // With assertions disabled, null is rejected by the reference check instead of the
            // assert.
            assert obj != null;
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof CodePageInfo)) {
                return false;
            }
            return this.matches((CodePageInfo) obj);
        }

        @Override
        public Object Clone() {
            return this.duplicate();
        }

        @Override
        public void CloneTo(Object o) {
            this.copyTo((CodePageInfo) o);
        }
    }

    /**
     * Result object of createTable. Two dictionaries map integer keys (code page numbers and
     * mapping ids) and two map names, and the other fields are filled during the final steps.
     */
    static class CodePageTable {
        /**
         * Chosen at the end of createTable from the platform cultures, the 1033 fallback or an
         * explicit name.
         */
        CharsetMapping defaultCodePage;
        /**
         * Output of buildCodePageOrder for the default mapping with no limit. The same array is
         * also stored on the invariant mapping.
         */
        int[] orderedIds;
        /**
         * The mapping built from the culture with id 127. Family-0 spec rows, other than 1200, are
         * parented to it.
         */
        CharsetMapping invariantCodePage;
        /**
         * Keyed by code page number. Entries come from the platform encodings first and then from
         * CodePageSpec rows that the encodings did not cover.
         */
        Dictionary<Integer, CodePage2> infoById;
        /**
         * Keyed by culture id, CodePageInfo id, or CodePageSpec family id. The detached family-0
         * mappings are never entered here.
         */
        Dictionary<Integer, CharsetMapping> codePageById;
        /**
         * Keyed by encoding name, CodePageSpec name or alias name. The alias pass may repoint an
         * existing name to a different info.
         */
        Dictionary<String, CodePage2> infoByName;
        Dictionary<String, CharsetMapping> codePageByName;

        /**
         * Builds the four empty dictionaries. The integer ones share the registry's comparer, and
         * each string one gets its own comparer from StringComparers.
         */
        CodePageTable() {
            this.infoById = new Dictionary<Integer, CodePage2>(CodePageRegistry.intComparer);
            this.codePageById = new Dictionary<Integer, CharsetMapping>(CodePageRegistry.intComparer);
            this.infoByName = new Dictionary<String, CodePage2>(StringComparers.createComparer());
            this.codePageByName = new Dictionary<String, CharsetMapping>(StringComparers.createComparer());
        }
    }

    /**
     * Equality comparer for boxed Integer keys. It compares by value and uses the int itself as
     * the hash, so keys 1252 and 1252 always land together.
     */
    private static class IntegerComparer extends GenericEqualityComparer {
        /**
         * Delegates to ObjectHelper.equals, so two distinct Integer objects holding the same value
         * count as equal.
         */
        public boolean matchesInt(Integer x, Integer y) {
            return ObjectHelper.equals(x, y);
        }

        /**
         * Auto-unboxing returns the value as its own hash. A null key would throw
         * NullPointerException at this line.
         */
        public int hashValue(Integer x) {
            return x;
        }

        /**
         * The casts assume both arguments are Integer. Any other type passed by a dictionary would
         * raise ClassCastException.
         */
        @Override
        public boolean equalsT(Object x, Object y) {
            return this.matchesInt((Integer) x, (Integer) y);
        }

        @Override
        public int hashCodeT(Object x) {
            return this.hashValue((Integer) x);
        }
    }

    /**
     * Row type for the code page table. It holds the code page that becomes a tertiary slot, the
     * info name, the family id or web name used to find the mapping, the mail and fallback code
     * pages for the other slots, and a description used as the mapping name for family-0 rows.
     */
    private static class CodePageSpec extends Struct {
        private int codePage;
        private String name;
        private int familyCodePage;
        private String webName;
        private int mailCodePage;
        private int fallbackCodePage;
        private String description;

        public CodePageSpec() {
        }

        public CodePageSpec(final int codePage, final String name, final int familyCodePage, final String webName, final int mailCodePage, final int fallbackCodePage, final String description) {
            this.codePage = codePage;
            this.name = name;
            this.familyCodePage = familyCodePage;
            this.webName = webName;
            this.mailCodePage = mailCodePage;
            this.fallbackCodePage = fallbackCodePage;
            this.description = description;
        }

        public final int getCodePage() {
            return this.codePage;
        }

        public final String getName() {
            return this.name;
        }

        public final int getFamilyCodePage() {
            return this.familyCodePage;
        }

        public final String getWebName() {
            return this.webName;
        }

        public final int getMailCodePage() {
            return this.mailCodePage;
        }

        public final int getFallbackCodePage() {
            return this.fallbackCodePage;
        }

        public final String getDescription() {
            return this.description;
        }

        /**
         * Copies all seven fields. duplicate, clone, Clone and CloneTo all depend on this method.
         */
        public void copyTo(CodePageSpec other) {
            other.codePage = this.codePage;
            other.name = this.name;
            other.familyCodePage = this.familyCodePage;
            other.webName = this.webName;
            other.mailCodePage = this.mailCodePage;
            other.fallbackCodePage = this.fallbackCodePage;
            other.description = this.description;
        }

        public CodePageSpec duplicate() {
            CodePageSpec retval = new CodePageSpec();
            this.copyTo(retval);
            return retval;
        }

        @Override
        public Object clone() {
            return this.duplicate();
        }

        /**
         * Seven-field equality, covering the same fields as hashCode.
         */
        private boolean matches(CodePageSpec other) {
            return other.codePage == this.codePage && ObjectHelper.equals((Object) other.name, (Object) this.name) && other.familyCodePage == this.familyCodePage && ObjectHelper.equals((Object) other.webName, (Object) this.webName) && other.mailCodePage == this.mailCodePage && other.fallbackCodePage == this.fallbackCodePage && ObjectHelper.equals((Object) other.description, (Object) this.description);
        }

        @Override
        public int hashCode() {
            // Fields are folded in a different order from their declaration, which keeps equal
            // rows hashing equally because the same fields feed both methods.
            int n = 31;
            int n2 = 1;
            n2 = 31 * n2 + this.codePage;
            n2 = 31 * n2 + ((this.webName == null) ? 0 : this.webName.hashCode());
            n2 = 31 * n2 + ((this.description == null) ? 0 : this.description.hashCode());
            n2 = 31 * n2 + this.familyCodePage;
            n2 = 31 * n2 + this.mailCodePage;
            n2 = 31 * n2 + ((this.name == null) ? 0 : this.name.hashCode());
            n2 = 31 * n2 + this.fallbackCodePage;
            return n2;
        }

        @Override
        public boolean equals(Object obj) {
            // Same null path as the other rows: without -ea, the reference check returns false for
            // null.
            assert obj != null;
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof CodePageSpec)) {
                return false;
            }
            // Safe to cast only after the instanceof test above has passed.
            final CodePageSpec castObj = (CodePageSpec) obj;
            return this.matches(castObj);
        }

        @Override
        public Object Clone() {
            return this.duplicate();
        }

        @Override
        public void CloneTo(Object o) {
            this.copyTo((CodePageSpec) o);
        }
    }
}
