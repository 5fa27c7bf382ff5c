/*
 * Builds in-memory time zone tables once, when the class initializes, from an embedded data
 * package, and answers zone lookups by name against them. The static initializer first runs
 * loadZoneData, which sends each package entry by file name to a reader that fills the sorted
 * lists. It then runs resolveZones, which sets display names and chains each zone's periods into
 * start and end ranges. findZone tries canonical names and then the alias table, findZoneLoose
 * adds the standard and Windows maps, and getLocalZone chains these starting from system zone ids.
 * Canonical names that fail are remembered in a static cache.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.StringComparers;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.internal.io.TextReader;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

import java.util.TimeZone;

class TimeZoneLookup
{
    // names that were already looked up without success
    private final static CacheMap<String, Boolean> unknownZoneCache = new CacheMap<String, Boolean>();
    private final static String defaultZoneId = StringDecoder.decode(new byte[]{});
    private final static String fallbackZoneId = StringDecoder.decode(new byte[]{});
    private final static String localZoneId = StringDecoder.decode(new byte[]{});

    /**
     * Returns the shared rule table itself, keyed by rule name with each name's rules in file
     * order, so changes made through it affect every later user of the class.
     */
    static SortedList<String, List<ConnectionInfo>> getZoneRules()
    {
        return zoneRules;
    }

    /**
     Finds the CharsetInfo for the local system.
     */
    public static CharsetInfo getLocalZone()
    {
        // Tries the system zone id first; each later step runs only while no zone has been found,
        // and the method ends with an exception when every step fails.
        TimeZone systemZone = SystemZone.getSystemTimeZone();
        CharsetInfo zone = findZone(systemZone.getID());
        if (zone == null)
        {
            // systemZone is replaced on this path, so the exception message below reports the
            // fallback zone's raw offset rather than the first zone's.
            systemZone = SystemZone.getFallbackTimeZone();
            zone = findZone(systemZone.getID());
        }

        if (zone == null)
        {
            // try the default zone id mapped through the Windows names
            String sTimeZoneId = TimeZone.getDefault().getID();
            // Only default ids that start with one of two fixed prefixes go through the Windows
            // name map; any other id goes straight to the fixed-name lookup.
            if (sTimeZoneId.startsWith(StringDecoder.decode(new byte[]{}))
                    || sTimeZoneId.startsWith(StringDecoder.decode(new byte[]{})))
            {
                if (sTimeZoneId.startsWith(StringDecoder.decode(new byte[]{})))
                {
                    // Ids that start with the third prefix get a leading parenthesis before
                    // matching, so the search text is not the id exactly as Java reports it.
                    sTimeZoneId = "(" + sTimeZoneId;
                }
                // Unlike lookupAlias, this passes basicOnly as false to the containment checks.
                // The mapped name is then looked up as a canonical zone name.
                String sTimeZoneWindowsId = lookupAliasMatch(sTimeZoneId, windowsNames, false);
                if (!StringHelper.isNullOrEmpty(sTimeZoneWindowsId))
                {
                    zone = findZone(sTimeZoneWindowsId);
                }
            }
        }

        if (zone == null)
        {
            // Last resort: a loose lookup of one fixed name without short-name wrapping.
            zone = findZoneLoose(StringDecoder.decode(new byte[]{}), false);
        }

        if (zone == null)
        {
            // The raw offset in milliseconds becomes a TimeSpan for the message; for example
            // 3600000 ms is one hour.
            String exceptionMessage = TimeSpan.fromMilliseconds(systemZone.getRawOffset()).toString();
            throw new ArgumentException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{exceptionMessage, TimeZone.getDefault().getID()}));
        }

        // success
        return zone;
    }

    // these need to be initialized in order
    private final static CaseMapper zoneTemplate = new CaseMapper(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    /**
     Loads zone data and aliases from the embedded data package.
     */
    private static void loadZoneData()
    {
        // Opens the package named by ResourceReader.path. Each entry's reader is disposed after it
        // is read, and the package stream is disposed once all entries are done, even when a
        // reader throws.
        Stream stream = ResourceReader.openStream(ResourceReader.path);
        try
        {
            for (PackageReader.StreamEntry se : ResourceReader.enumerateEntries(stream))
            {
                String fileName = se.getName();

                StreamReader dataFile = new StreamReader(se.getStream());
                try
                {
                    // Entries without an extension are zone data files and are parsed along with
                    // their file name, which rules and zones keep as their source. Other entries
                    // are matched to the remaining four readers by file name, ignoring case, and
                    // any entry matching none of them is skipped.
                    if (StringHelper.isNullOrEmpty(PathUtils.getExtension(fileName)))
                    {
                        readZoneEntries(dataFile, fileName);
                    }
                    else if (StringHelper.compare(PathUtils.getFileName(fileName), StringDecoder.decode(new byte[]{}), true) == 0)
                    {
                        // Group labels and group entries both find or create their group in
                        // zoneGroups, so these two files can come in either order.
                        readZoneAliases(dataFile);
                    }
                    else if (StringHelper.compare(PathUtils.getFileName(fileName), StringDecoder.decode(new byte[]{}), true) == 0)
                    {
                        readZoneGroups(dataFile);
                    }
                    else if (StringHelper.compare(PathUtils.getFileName(fileName), StringDecoder.decode(new byte[]{}), true) == 0)
                    {
                        readStandardNames(dataFile);
                    }
                    else if (StringHelper.compare(PathUtils.getFileName(fileName), StringDecoder.decode(new byte[]{}), true) == 0)
                    {
                        readWindowsNames(dataFile);
                    }
                }
                finally
                {
                    if (dataFile != null)
                    {
                        dataFile.dispose();
                    }
                }
            }
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }
    }


    /**
     * Alias table: the key is the third token of an alias line and the value is the second token,
     * which is then looked up as a zone name.
     */
    private final static SortedList<String, String> aliasIndex = new SortedList<String, String>(StringComparers.keyComparer());
    private final static List<NamedItemList> zoneGroups = new List<NamedItemList>();
    /**
     * Rules are grouped by rule name and zones are stored by their name; readZoneEntries fills
     * both tables.
     */
    private final static SortedList<String, List<ConnectionInfo>> zoneRules = new SortedList<String, List<ConnectionInfo>>(StringComparers.keyComparer());
    private final static SortedList<String, CharsetInfo> zoneInfos = new SortedList<String, CharsetInfo>(StringComparers.keyComparer());
    /**
     * The standard and Windows maps are keyed by the second token of a line, with the first token
     * as the value.
     */
    private final static SortedList<String, String> standardNames = new SortedList<String, String>(StringComparers.keyComparer());
    private final static SortedList<String, String> windowsNames = new SortedList<String, String>(StringComparers.keyComparer());

    /**
     * Runs after the field initializers above it, because Java runs static initializers in textual
     * order; if this block were moved above the collections, loading would find them null. Zone
     * resolution must follow loading, since it reads the rules, groups and zones that loading
     * fills.
     */
    static
    {
        // load resource data
        loadZoneData();
        // resolve zones using part of the above data
        resolveZones();
    }

    /**
     Reads zone, rule and link entries from a zone data file.
     @param reader
     @param name
     */
    private static void readZoneEntries(TextReader reader, String name)
    {
        if (reader == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // zone and inZone carry state from line to line. Once a zone line starts a zone, the
        // following lines go to addRecord as continuation records for as long as it returns true.
        CharsetInfo zone = null;
        boolean inZone = false;

        // read to end
        String line;
        // Counts every line read, empty ones included, so the number stored on rules and zones is
        // the line's 1-based position in the file.
        int lineNumber = 0;
        while ((line = reader.readLine()) != null)
        {
            ++lineNumber;
            // skip empty lines
            if (StringHelper.equals(line, StringHelper.Empty))
                continue;

            // parse data lines
            List<String> tokens = CalendarParser.splitTokens(line, -1);
            if (tokens == null || tokens.size() == 0)
                continue;

            if (inZone)
            {
                // in a zone: add each record to the parent zone
                CharsetInfo[] zoneLocal = {zone};
                // addRecord may replace the zone through the one-element array, so the local is
                // read back before the next line.
                inZone = CalendarParser.addRecord(tokens, zoneLocal, true);
                zone = zoneLocal[0];
                continue;
            }

            // The first token is matched against the three template words. Its index picks rule,
            // alias or zone, and a line matching none of them is ignored.
            switch (zoneTemplate.getCaseIndex(tokens.get_Item(0)))
            {

                case 0:
                    // rule
                    DebugAssert.assertTrue(tokens.size() == 10);

                    ConnectionInfo rule = CalendarParser.parseRule(tokens);
                    // Each rule keeps its source file name and line number in its user and port
                    // fields.
                    rule.setUser(name);
                    rule.setPort(lineNumber);

                    // Rules that share a name are appended to one list in the order they appear.
                    if (!zoneRules.containsKey(rule.getHost()))
                    {
                        zoneRules.addItem(rule.getHost(), new List<ConnectionInfo>());
                    }
                    zoneRules.get_Item(rule.getHost()).addItem(rule);
                    break;

                case 1:
                    // alias
                    DebugAssert.assertTrue(tokens.size() == 3);
                    aliasIndex.addItem(tokens.get_Item(2), tokens.get_Item(1));
                    break;

                case 2:
                    // zone
                    zone = new CharsetInfo();
                    zone.setSourceFile(name);
                    zone.setLineNumber(lineNumber);
                    CharsetInfo[] zoneArray = {zone};
                    // The zone line itself also goes through addRecord, whose result decides
                    // whether the next lines belong to this zone. The zone is indexed under its
                    // name only afterwards, using the object addRecord left in the array.
                    inZone = CalendarParser.addRecord(tokens, zoneArray, false);
                    zone = zoneArray[0];
                    zoneInfos.addItem(zone.getName(), zone);
                    break;
            }
        }
    }

    /**
     Reads group label entries.
     @param zpAliasReader
     */
    private static void readZoneAliases(TextReader zpAliasReader)
    {
        if (zpAliasReader == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // read to end
        String line;
        // Each nonempty line is split into at most two tokens, a group name and a label; lines
        // that give any other count are skipped.
        while ((line = zpAliasReader.readLine()) != null)
        {
            // skip empty lines
            if (StringHelper.equals(line, StringHelper.Empty))
                continue;

            // parse alias lines
            List<String> tokens = CalendarParser.splitTokens(line, 2);
            if (tokens != null && tokens.size() == 2)
            {
                NamedItemList existingGroup = null;
                // Groups are found by exact name with a linear scan, so a repeated name updates
                // the existing group and the last label read wins.
                for (NamedItemList nil : zoneGroups)
                {
                    if (StringHelper.equals(nil.getName(), tokens.get_Item(0)))
                    {
                        existingGroup = nil;
                        break;
                    }
                }

                if (existingGroup == null)
                {
                    NamedItemList group = new NamedItemList(tokens.get_Item(0));
                    group.setLabel(tokens.get_Item(1));
                    zoneGroups.addItem(group);
                }
                else
                {
                    existingGroup.setLabel(tokens.get_Item(1));
                }
            }
        }
    }

    /**
     Reads group entries.
     @param zpGroupReader
     */
    private static void readZoneGroups(TextReader zpGroupReader)
    {
        if (zpGroupReader == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // read to end
        String line;
        // Lines are split into at most four tokens and need at least three: a group name, two
        // entry values, and an optional fourth that defaults to the empty string.
        while ((line = zpGroupReader.readLine()) != null)
        {
            // skip empty lines
            if (StringHelper.equals(line, StringHelper.Empty))
                continue;

            // parse group lines
            List<String> tokens = CalendarParser.splitTokens(line, 4);
            if (tokens != null && tokens.size() >= 3)
            {
                NamedItemList group = null;
                for (NamedItemList nil : zoneGroups)
                {
                    if (StringHelper.equals(nil.getName(), tokens.get_Item(0)))
                    {
                        group = nil;
                        break;
                    }
                }

                if (group == null)
                {
                    group = new NamedItemList(tokens.get_Item(0));
                    zoneGroups.addItem(group);
                }

                String defaultGroup = StringHelper.Empty;
                // The third token is passed to addEntry before the second.
                group.addEntry(tokens.get_Item(2), tokens.get_Item(1), tokens.size() > 3 ? tokens.get_Item(3) : defaultGroup);
            }
        }
    }

    /**
     Reads standard name entries.
     @param reader
     */
    private static void readStandardNames(TextReader reader)
    {
        if (reader == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // read to end
        String line;
        while ((line = reader.readLine()) != null)
        {
            // skip empty lines
            if (StringHelper.equals(line, StringHelper.Empty))
                continue;

            // parse name lines
            List<String> tokens = CalendarParser.splitTokens(line, 2);
            if (tokens != null && tokens.size() >= 2)
            {
                // Keeps the first mapping for a key; later lines with the same key are dropped
                // rather than overwriting it.
                if (!standardNames.containsKey(tokens.get_Item(1)))
                {
                    standardNames.addItem(tokens.get_Item(1), tokens.get_Item(0));
                }
                // else duplicate entry
            }
        }
    }

    /**
     Reads Windows name entries.
     @param reader
     */
    private static void readWindowsNames(TextReader reader)
    {
        if (reader == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // read to end
        String line;
        while ((line = reader.readLine()) != null)
        {
            // skip empty lines
            if (StringHelper.equals(line, StringHelper.Empty))
                continue;

            // parse name lines
            List<String> tokens = CalendarParser.splitTokens(line, 2);
            if (tokens != null && tokens.size() >= 2)
            {
                // The same first-wins rule as for standard names applies here.
                if (!windowsNames.containsKey(tokens.get_Item(1)))
                {
                    windowsNames.addItem(tokens.get_Item(1), tokens.get_Item(0));
                }
                // else duplicate entry
            }
        }
    }

    /**
     Resolves time zone data within the loaded zone CharsetInfo data.
     */
    private static void resolveZones()
    {
        // resolve each loaded zone
        for (CharsetInfo zone : zoneInfos.getValues())
        {
            // A zone's periods are chained. from holds the previous period's end, starting at the
            // minimum range, and utcOffset carries the saving forward from one period to the next.
            DstRange from = DstRange.MIN_RANGE;
            TimeSpan utcOffset = TimeSpan.Zero.Clone();

            // update zone info
            for (int i = 0; i < zoneGroups.size() && StringHelper.isNullOrEmpty(zone.getDisplayName()); i++)
            {
                // Groups are searched in load order, and only while the zone has no display name.
                // The first descriptor whose second value equals the zone name supplies the
                // display name and notes. A match with an empty first value leaves the name empty,
                // so later groups are still searched.
                for (StringTriple descriptor : zoneGroups.get_Item(i).getItems())
                {
                    if (StringHelper.equals(descriptor.second, zone.getName()))
                    {
                        // use known (usable) ui name
                        zone.setDisplayName(descriptor.first);
                        zone.setNotes(descriptor.third);
                        break;
                    }
                }
            }

            // for each period
            for (TimeZoneData rule : zone.getPeriods())
            {
                // A period name that is neither - nor a known rule name is read as a fixed saving
                // duration. If such a period's own name contains a % template, the method throws
                // with the zone name, source file and line number.
                if (!"-".equals(rule.getAbbreviation())
                        && !zoneRules.containsKey(rule.getAbbreviation()))
                {
                    // fixed offset instead of a rule name
                    rule.setDstOffset(CalendarParser.parseDuration(rule.getAbbreviation()).Clone());
                    if (StringHelper.contains(rule.getName(), "%"))
                    {
                        // unsupported time format template
                        String sReason = StringHelper.concat(new String[] {
                                StringDecoder.decode(new byte[]{}),
                                zone.getName(), "(", zone.getSourceFile(), ",", IntFormatter.format(zone.getLineNumber()), ")"
                        });
                        throw new ArgumentException(sReason);
                    }
                }

                // Each period starts where the previous one ended; the copy keeps later changes to
                // this start from reaching the earlier period's end object.
                rule.setDstStart(from.copy());
                // end not known
                if (rule.getBaseOffset() == null)
                {
                    // assume never ending
                    rule.setDstEnd(DstRange.MAX_RANGE.copy());
                }
                else // resolve end of period
                {
                    // The saving used for the end date depends on the period name. It is zero for
                    // -, the parsed fixed duration for any other name that is not a rule, or the
                    // saving of the named rule found in effect.
                    if ("-".equals(rule.getAbbreviation()))
                    {
                        // no saving in this period
                        TimeSpan.Zero.CloneTo(utcOffset);
                        rule.setDstEnd(new DstRange(CalendarParser.resolveDateByKind(
                                rule.getBaseOffset(), rule.getBaseOffset().getKind(), rule.getOffset().Clone(), utcOffset.Clone(), 1L).Clone(),
                                rule.getOffset().Clone(), utcOffset.Clone()));
                    }
                    else if (!zoneRules.containsKey(rule.getAbbreviation()))
                    {
                        // fixed saving until the end of period
                        rule.setDstEnd(new DstRange(CalendarParser.resolveDateByKind(
                                rule.getBaseOffset(), rule.getBaseOffset().getKind(), rule.getOffset().Clone(), rule.getDstOffset().Clone(), 1L).Clone(),
                                rule.getOffset().Clone(), rule.getDstOffset().Clone()));
                        // The fixed saving is copied into utcOffset only after the end is
                        // computed, so it becomes the starting saving for the next period.
                        rule.getDstOffset().CloneTo(utcOffset);
                    }
                    else
                    {
                        // saving taken from the named rule in effect
                        ConnectionInfo nextRule = CharsetInfo.findRule(zoneRules.get_Item(rule.getAbbreviation()),
                                rule.getBaseOffset(), rule.getDstStart(), rule.getOffset().Clone());
                        // When no rule of that name applies, utcOffset keeps the saving left by
                        // the previous period, or zero on the zone's first period.
                        if (nextRule != null)
                        {
                            nextRule.getTimeout().CloneTo(utcOffset);
                        }
                        rule.setDstEnd(new DstRange(CalendarParser.resolveDateByKind(
                                rule.getBaseOffset(), rule.getBaseOffset().getKind(), rule.getOffset().Clone(), utcOffset.Clone(), 1L).Clone(),
                                rule.getOffset().Clone(), utcOffset.Clone()));
                    }
                }

                // Example: a zone has two periods, the first named - with a base offset and the
                // second with no base offset. The first runs from MIN_RANGE to its resolved end at
                // zero saving, and the second runs from that end to MAX_RANGE.
                from = rule.getDstEnd();
            }
        }
    }

    /*  @return zone or null if not found
     */
    public static CharsetInfo findZone(String name)
    {
        // Unlike findZoneLoose, a null or empty name throws here instead of returning null.
        if (StringHelper.isNullOrEmpty(name))
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        CharsetInfo zone = findZoneCached(name);
        if (zone == null)
        {
            // A canonical miss falls back to the alias table, whose lookup also accepts partial
            // matches; the aliased real name then gets the same canonical lookup.
            String realName = lookupAlias(name, aliasIndex);
            if (!StringHelper.isNullOrEmpty(realName))
            {
                // repeat lookup with real name
                zone = findZoneCached(realName);
            }
        }
        return zone;
    }

    /**
     Finds a zone by name or alias.
     @param name
     @return zone or null if not found
     */
    public static CharsetInfo findZoneOrDefault(String name)
    {
        // Same as findZoneLoose with assumeShortName set, so a zone reached through the standard
        // or Windows maps under another name is wrapped with the requested name.
        return findZoneLoose(name, true);
    }

    /*
     Flexible lookup of a zone name within the available systems.
     @param name
     @param assumeShortName if true then always return zone with {name} as ShortName
     @return zone or null if not found
    */

    public static CharsetInfo findZoneLoose(String name, boolean assumeShortName)
    {
        // Empty input returns null here, which keeps findZone's empty-name exception from being
        // reached.
        if (StringHelper.isNullOrEmpty(name))
        {
            return null;
        }

        CharsetInfo zone = TimeZoneLookup.findZone(name);
        // try a flexible lookup strategy
        if (zone == null)
        {
            // try standard names
            String standardName = lookupAlias(name, standardNames);
            if (!StringHelper.isNullOrEmpty(standardName))
            {
                zone = TimeZoneLookup.findZone(standardName);
            }
            if (zone == null)
            {
                // try Windows names
                String winName = lookupAlias(name, windowsNames);
                if (!StringHelper.isNullOrEmpty(winName))
                {
                    zone = TimeZoneLookup.findZone(winName);
                }
            }
            // Wrapping applies only to zones found through the standard or Windows maps, because a
            // direct findZone hit skips this block. The wrapper is built from the found zone and
            // the requested name.
            if (assumeShortName && zone != null && !StringHelper.equals(zone.getName(), name))
            {
                // trust the caller that name is actually a valid zone name
                zone = new DelegatingZoneInfo(zone, name);
            }
        }

        // report
        return zone;
    }

    /**
     Finds a time zone alias if possible.
     @param name
     @param aliases
     @return the aliased name or null
     */
    private static String lookupAlias(String name, SortedList<String, String> aliases)
    {
        // Passes basicOnly as true; the only other call of the shared helper, in getLocalZone,
        // passes false.
        return lookupAliasMatch(name, aliases, true);
    }

    /**
     Finds a time zone alias if possible, also trying altered forms of the name.
     @param name
     @param aliases
     @param basicOnly
     @return the aliased name or null
     */
    private static String lookupAliasMatch(String name, SortedList<String, String> aliases, boolean basicOnly)
    {
        // check for a direct match
        String[] resultLocal = {null};
        // An exact key match wins. Otherwise the name and two altered forms of it are tried
        // against every entry.
        boolean found = aliases.tryGetValue(name, resultLocal);
        String result = resultLocal[0];
        if (found)
        {
            return result;
        }

        // try an inferred name
        String u = name, s = name;
        u = StringHelper.replace(u, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        // For example, Foo-Bar is also tried as Foo_Bar.
        s = StringHelper.replace(s, "-", "_");
        // Entries are visited in the table's sorted key order. The first entry whose key or value
        // contains any of the three forms wins, and its value is returned in either case.
        for (KeyValuePair<String, String> alias : aliases)
        {
            String shortName = alias.getKey();
            String realName = alias.getValue();
            if (StringMatchUtils.contains(shortName, name, basicOnly)
                    || StringMatchUtils.contains(shortName, u, basicOnly)
                    || StringMatchUtils.contains(shortName, s, basicOnly)
                    || StringMatchUtils.contains(realName, name, basicOnly)
                    || StringMatchUtils.contains(realName, u, basicOnly)
                    || StringMatchUtils.contains(realName, s, basicOnly))
            {
                return realName;
            }
        }

        // failed
        return null;
    }

    /**
     Locates time zones by short name.
     @return zone or null if not found
     */
    private static CharsetInfo findZoneCached(String name)
    {
        // try using canonical name
        CharsetInfo[] zoneLocal = {null};
        // Exact key lookup through the table's comparer comes first, so names that are already
        // known never touch the failure cache.
        boolean found = zoneInfos.tryGetValue(name, zoneLocal);
        CharsetInfo zone = zoneLocal[0];
        if (found)
        {
            return zone;
        }
        // A remembered failure skips the scan over all zone names.
        Boolean cached = unknownZoneCache.get(name);
        if (cached != null && cached)
        {
            return null;  // already failed
        }

        // try alternate forms
        // - has underscore instead of hyphen
        String u = name;
        // Only hyphens become underscores here; lookupAliasMatch also builds a second altered
        // form.
        u = StringHelper.replace(u, "-", "_");

        // inferred shortNames
        for (String shortName : zoneInfos.getKeys())
        {
            // Scans every zone name in sorted order and returns the first one that
            // equalsIgnoreCase matches against the name or its underscore form.
            if (StringMatchUtils.equalsIgnoreCase(shortName, name)
                    || StringMatchUtils.equalsIgnoreCase(shortName, u))
            {
                return zoneInfos.get_Item(shortName);
            }
        }
        // remember failure
        unknownZoneCache.put(name, Boolean.valueOf(true));
        // The failure is stored before null is returned, and nothing in this class removes it;
        // matches found by the scan are not cached.
        return null;
    }
}
