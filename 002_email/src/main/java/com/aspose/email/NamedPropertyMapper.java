/*
 * Assigns property tags to named MAPI properties using three byte tables kept in the store under
 * node 97: 8-byte entry records, 16-byte GUIDs, and length-prefixed name strings. initialize()
 * loads the tables and the other stored properties, or initializeDefaults() builds fresh tables
 * with a fixed set of names and writes them straight away. mapNamedProperties() then matches each
 * named key against the table or appends a new entry, and save() writes the tables back. Each
 * registration also appends the same record to a hash-bucket property in the shared collection, so
 * the tables and the buckets change together and both go out in one write.
 */
package com.aspose.email;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.types.TypeConverter;

import com.aspose.email.internal.helpers.ArrayCopier;
import com.aspose.email.internal.runtime.CurrencyValue;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
  Maps named MAPI properties to property ids using the entry, GUID and string tables kept in a property store.
*/
class NamedPropertyMapper
{
	/**
	 * Store that tables and properties are read from and written to; the constructor guarantees it
	 * is non-null.
	 */
	private final StoreDatabase store;
	/**
	 * The three table fields stay null until initialize() or initializeDefaults() runs, and
	 * mapNamedProperties() and save() dereference them without checks.
	 */
	private EntryTable entries;
	private GuidTable guids;
	private StringTable strings;
	
	/**
	 * Holds every stored property except the four table properties, including the hash-bucket
	 * properties that mergeProperty() appends to; save() adds the tables back just before writing.
	 */
	private MapiPropertyCollection properties;
	
	public NamedPropertyMapper(StoreDatabase store)
	{
		// Rejecting null here means the other methods can use store without checking it.
		if (store == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		
		this.store = store;
	}
	
	/** 
	 Maps the specified properties.
	 
	 @param keys The keys.
	*/
	public final void mapNamedProperties(MapiPropertyCollection keys)
	{
			// Each entry record is 8 bytes, so this is the record count and the position the next
			// new entry will take; a 40-byte table gives 5.
			int nextValue = entries.getData2().length / 8;
			
			// These records come straight from the table bytes; resolveStringNames() fills in the
			// names of string-kind records so they can be compared with the keys' names below.
			List<MapiNamedProperty> existingProps = entries.getEntries();
			strings.resolveStringNames(existingProps);
			// Named keys are gathered into a separate list first so they can be removed from keys
			// without changing keys while its values are being walked.
			List<MapiNamedProperty> namedProps = new List<MapiNamedProperty>();
			
			// collect the named properties, they are removed and added again with mapped tags
			for (Object p : keys.getValues())
			{
				MapiNamedProperty namedProp = com.aspose.email.internal.types.TypeConverter.tryCast((MapiProperty)p,MapiNamedProperty.class);
				if (namedProp != null)
				{
					namedProps.addItem(namedProp);
				}
			}
			
			// Each named key is removed under its current tag and added back further down under
			// its mapped tag, so a key never appears under both.
			for (MapiNamedProperty prop : namedProps)
			{
				keys.remove(prop.getTag());
			}
			
			// Each key ends up under exactly one tag: the first matching table record wins,
			// otherwise a new entry is appended.
			for (MapiNamedProperty keyProp : namedProps)
			{
				boolean isMatchingProperty = false;
				
				for (MapiNamedProperty prop : existingProps)
				{
					// A numeric-kind record matches when its id and its GUID (looked up through
					// its GUID index) both equal the key's.
					if (prop.longId == keyProp.longId && prop.getKind() == 0 && GuidHolder.areEqual(guids.getGuid(prop.index) , keyProp.getPropertyGuid()))
					{
						// Named property ids start at 32768, and the record's value sets the
						// offset; for a propertyType of 5 the id is 32773, combined with the key's
						// own data type.
						long tag = (long)(MapiHelper.combineWords(32768 + (prop.propertyType & 65535) & 65535, keyProp.getDataType() & 65535)) & 0xFFFFFFFFL;
						keyProp.updateTag(tag);
						keys.add(tag, keyProp);
						isMatchingProperty = true;
						break;
					}
					
					else if (prop.getKind() == 1 && StringHelper.areEqual(prop.getNameId() , keyProp.getNameId()) && prop.index != 0)
					{
						// A string-kind record matches by name alone, and only if its index is not
						// 0; the resulting tag is built the same way as for the numeric match.
						long tag = (long)(MapiHelper.combineWords(32768 + (prop.propertyType & 65535) & 65535, keyProp.getDataType() & 65535)) & 0xFFFFFFFFL;
						keyProp.updateTag(tag);
						keys.add(tag, keyProp);
						isMatchingProperty = true;
						break;
					}
				}
				
				// No record matched, so the key gets a new entry at position nextValue, and its id
				// is 32768 + nextValue.
				if (!isMatchingProperty)
				{
					if (keyProp.getKind() == 0)
					{
						long[] tempVar = {0};
						
						// For a numeric key the name text is parsed into the number stored in the
						// record; if parsing fails, 0 is stored.
						boolean invalid = !NumberParser.tryParse(keyProp.getNameId(), 512, com.aspose.email.internal.globalization.CultureInfo.getDefault(), tempVar);
						
						long guidOffset = tempVar[0];
						if (invalid)
						{
							guidOffset = 0;
						}
						// The GUID is passed as text and resolved to a GUID index inside
						// registerEntry().
						registerEntry(guidOffset, keyProp.getPropertyGuid().toString(), nextValue);
					}
					else
					{
						// A string key stores its name in the string table and its bucket is
						// chosen by the name's hash.
						registerNamedProperty(keyProp.getNameId(), keyProp.getPropertyGuid().toString(), nextValue);
					}
					
					// The record list is re-read so that later keys in this same call can match
					// the entry just appended.
					existingProps = entries.getEntries();
					// The new id comes straight from the position; with 120 existing records the
					// key gets id 32888.
					long tag = (long)(MapiHelper.combineWords(32768 + nextValue, keyProp.getDataType())) & 0xFFFFFFFFL;
					keyProp.updateTag(tag);
					keys.add(tag, keyProp);
		
					nextValue++;
				}
			}
	}
	
	/** 
	 Loads the mapping tables and the stored properties.
	 
	*/
	public final void initialize()
	{
		// Loading the tables first matters because readProperties() only skips the table
		// properties, while loadTables() is what fills the table fields.
		loadTables();
		properties = readProperties();
	}
	
	/** 
	 Updates properties.
	 
	 Saves mapping changes.
	 
	*/
	public final void save()
	{
		// Tag 65539 is 1 * 65536 + 3, meaning property id 1 with a 4-byte integer type. Its value
		// 251 is the same number used as the bucket modulus in EntryTable.
		properties.add(65539L, MapiProperty.createMapiPropertyFromLong(65539L, 251L));
		// Tags 196866, 131330 and 262402 are 3, 2 and 4 times 65536 plus type 258. They carry the
		// entry, GUID and string tables under the ids that loadTables() looks for.
		properties.add(196866L, new MapiProperty(196866L, entries.getData2()));
		properties.add(131330L, new MapiProperty(131330L, guids.getData3()));
		properties.add(262402L, new MapiProperty(262402L, strings.getData4()));
		// updateProperties() rewrites node 97, whereas initializeDefaults() creates it with
		// writeProperties().
		store.updateProperties(properties, new PackedValue(97L));
	}
	
	/** 
	 Initializes the defaults.
	 
	*/
	public final void initializeDefaults() {
	    String rangeGuid8200 = StringDecoder.decode(new byte[]{});
	    String firstNamedSetGuid = StringDecoder.decode(new byte[]{});
	    String rangeGuid8500 = StringDecoder.decode(new byte[]{});
	    String rangeGuid8F00 = StringDecoder.decode(new byte[]{});
	    String rangeGuid8100 = StringDecoder.decode(new byte[]{});
	    String lowIdGuid = StringDecoder.decode(new byte[]{});
	    String lastNamedSetGuid = StringDecoder.decode(new byte[]{});
	    String rangeGuid8A00 = StringDecoder.decode(new byte[]{});
	    String rangeGuid8800 = StringDecoder.decode(new byte[]{});
	    String secondNamedSetGuid = StringDecoder.decode(new byte[]{});

	    // The tables are replaced rather than loaded, so any previous contents are dropped, and
	    // loadTables() returns early afterwards because strings and entries are no longer null.
	    entries = new EntryTable();
	    guids = new GuidTable();
	    strings = new StringTable();
	    properties = new MapiPropertyCollection();

	    // Each registration stores nextValue as its value index, so the order of the calls below
	    // fixes the value index of every default entry.
	    int nextValue = 0;

	    // Numeric registrations store the number itself in the record, together with the index of
	    // the GUID named in the call.
	    registerEntry(33285L, rangeGuid8200, nextValue++);
	    registerEntry(33315L, rangeGuid8200, nextValue++);
	    registerEntry(33329L, rangeGuid8200, nextValue++);
	    registerEntry(33302L, rangeGuid8200, nextValue++);
	    registerEntry(33293L, rangeGuid8200, nextValue++);
	    registerEntry(33294L, rangeGuid8200, nextValue++);
	    registerEntry(33333L, rangeGuid8200, nextValue++);
	    registerEntry(33334L, rangeGuid8200, nextValue++);
	    registerEntry(33331L, rangeGuid8200, nextValue++);

	    registerNamedProperty(StringDecoder.decode(new byte[]{}), firstNamedSetGuid, nextValue++);
	    registerNamedProperty(StringDecoder.decode(new byte[]{}), secondNamedSetGuid, nextValue++);
	    registerNamedProperty(StringDecoder.decode(new byte[]{}), firstNamedSetGuid, nextValue++);
	    registerNamedProperty(StringDecoder.decode(new byte[]{}), firstNamedSetGuid, nextValue++);

	    registerEntry(34176L, rangeGuid8500, nextValue++);
	    registerEntry(34177L, rangeGuid8500, nextValue++);
	    registerNamedProperty(StringDecoder.decode(new byte[]{}), secondNamedSetGuid, nextValue++);
	    registerEntry(34064L, rangeGuid8500, nextValue++);
	    registerEntry(34168L, rangeGuid8500, nextValue++);
	    registerNamedProperty(StringDecoder.decode(new byte[]{}), secondNamedSetGuid, nextValue++);

	    registerEntry(36613L, rangeGuid8F00, nextValue++);
	    registerEntry(34068L, rangeGuid8500, nextValue++);
	    registerEntry(36615L, rangeGuid8F00, nextValue++);
	    registerEntry(34051L, rangeGuid8500, nextValue++);
	    registerEntry(34216L, rangeGuid8500, nextValue++);
	    registerEntry(34050L, rangeGuid8500, nextValue++);

	    registerEntry(33028L, rangeGuid8100, nextValue++);
	    registerEntry(33029L, rangeGuid8100, nextValue++);
	    registerEntry(33052L, rangeGuid8100, nextValue++);

	    registerNamedProperty(StringDecoder.decode(new byte[]{}), firstNamedSetGuid, nextValue++);

	    registerEntry(34160L, rangeGuid8500, nextValue++);
	    registerEntry(33025L, rangeGuid8100, nextValue++);

	    registerEntry(34130L, rangeGuid8500, nextValue++);
	    registerEntry(34049L, rangeGuid8500, nextValue++);
	    registerEntry(34132L, rangeGuid8500, nextValue++);
	    registerEntry(34054L, rangeGuid8500, nextValue++);
	    registerEntry(34062L, rangeGuid8500, nextValue++);
	    registerEntry(34072L, rangeGuid8500, nextValue++);
	    registerEntry(34178L, rangeGuid8500, nextValue++);
	    registerEntry(36609L, rangeGuid8F00, nextValue++);

	    registerNamedProperty(StringDecoder.decode(new byte[]{}), firstNamedSetGuid, nextValue++);

	    registerEntry(33026L, rangeGuid8100, nextValue++);
	    registerEntry(33040L, rangeGuid8100, nextValue++);
	    registerEntry(33041L, rangeGuid8100, nextValue++);
	    registerEntry(33039L, rangeGuid8100, nextValue++);
	    registerEntry(33032L, rangeGuid8100, nextValue++);
	    registerEntry(33031L, rangeGuid8100, nextValue++);

	    registerEntry(33056L, rangeGuid8100, nextValue++);
	    registerEntry(33051L, rangeGuid8100, nextValue++);
	    registerEntry(33049L, rangeGuid8100, nextValue++);
	    registerEntry(33033L, rangeGuid8100, nextValue++);
	    registerEntry(33060L, rangeGuid8100, nextValue++);
	    registerEntry(33068L, rangeGuid8100, nextValue++);
	    registerEntry(33065L, rangeGuid8100, nextValue++);
	    registerEntry(33066L, rangeGuid8100, nextValue++);
	    registerEntry(33050L, rangeGuid8100, nextValue++);
	    registerEntry(33045L, rangeGuid8100, nextValue++);

	    registerEntry(33058L, rangeGuid8100, nextValue++);
	    registerEntry(33061L, rangeGuid8100, nextValue++);
	    registerEntry(33063L, rangeGuid8100, nextValue++);
	    registerEntry(33067L, rangeGuid8100, nextValue++);
	    registerEntry(33071L, rangeGuid8100, nextValue++);
	    registerEntry(33079L, rangeGuid8100, nextValue++);
	    registerEntry(33080L, rangeGuid8100, nextValue++);
	    registerEntry(33081L, rangeGuid8100, nextValue++);
	    registerEntry(33074L, rangeGuid8100, nextValue++);
	    registerEntry(33076L, rangeGuid8100, nextValue++);

	    registerEntry(33042L, rangeGuid8100, nextValue++);
	    registerEntry(33043L, rangeGuid8100, nextValue++);

	    registerEntry(33047L, rangeGuid8100, nextValue++);
	    registerEntry(33046L, rangeGuid8100, nextValue++);
	    registerEntry(33053L, rangeGuid8100, nextValue++);
	    registerEntry(33057L, rangeGuid8100, nextValue++);
	    registerEntry(33055L, rangeGuid8100, nextValue++);
	    registerEntry(33054L, rangeGuid8100, nextValue++);
	    registerEntry(33027L, rangeGuid8100, nextValue++);
	    registerEntry(33059L, rangeGuid8100, nextValue++);
	    registerEntry(33062L, rangeGuid8100, nextValue++);

	    registerEntry(34128L, rangeGuid8500, nextValue++);
	    registerEntry(34129L, rangeGuid8500, nextValue++);
	    registerEntry(34144L, rangeGuid8500, nextValue++);

	    registerEntry(34070L, rangeGuid8500, nextValue++);
	    registerEntry(34071L, rangeGuid8500, nextValue++);
	    registerEntry(34076L, rangeGuid8500, nextValue++);
	    registerEntry(34077L, rangeGuid8500, nextValue++);
	    registerEntry(34078L, rangeGuid8500, nextValue++);
	    registerEntry(34079L, rangeGuid8500, nextValue++);
	    registerEntry(34065L, rangeGuid8500, nextValue++);
	    registerEntry(34069L, rangeGuid8500, nextValue++);
	    registerEntry(34073L, rangeGuid8500, nextValue++);
	    registerEntry(34114L, rangeGuid8500, nextValue++);
	    registerEntry(34063L, rangeGuid8500, nextValue++);
	    registerEntry(34075L, rangeGuid8500, nextValue++);
	    registerEntry(34067L, rangeGuid8500, nextValue++);
	    registerEntry(34080L, rangeGuid8500, nextValue++);
	    registerEntry(34112L, rangeGuid8500, nextValue++);
	    registerEntry(34113L, rangeGuid8500, nextValue++);
	    registerEntry(34084L, rangeGuid8500, nextValue++);

	    registerEntry(34100L, rangeGuid8500, nextValue++);
	    registerEntry(34101L, rangeGuid8500, nextValue++);
	    registerEntry(34105L, rangeGuid8500, nextValue++);
	    registerEntry(34106L, rangeGuid8500, nextValue++);
	    registerEntry(34096L, rangeGuid8500, nextValue++);
	    registerEntry(34074L, rangeGuid8500, nextValue++);
	    registerEntry(34102L, rangeGuid8500, nextValue++);
	    registerEntry(34103L, rangeGuid8500, nextValue++);
	    registerEntry(34104L, rangeGuid8500, nextValue++);
	    registerEntry(34115L, rangeGuid8500, nextValue++);
	    registerEntry(34116L, rangeGuid8500, nextValue++);
	    registerEntry(34117L, rangeGuid8500, nextValue++);
	    registerEntry(34121L, rangeGuid8500, nextValue++);

	    registerEntry(34179L, rangeGuid8500, nextValue++);
	    registerEntry(34182L, rangeGuid8500, nextValue++);
	    registerEntry(34181L, rangeGuid8500, nextValue++);
	    registerEntry(34180L, rangeGuid8500, nextValue++);
	    registerEntry(34188L, rangeGuid8500, nextValue++);
	    registerEntry(34190L, rangeGuid8500, nextValue++);
	    registerEntry(34195L, rangeGuid8500, nextValue++);
	    registerEntry(34192L, rangeGuid8500, nextValue++);
	    registerEntry(34197L, rangeGuid8500, nextValue++);
	    registerEntry(34199L, rangeGuid8500, nextValue++);
	    registerEntry(34193L, rangeGuid8500, nextValue++);
	    registerEntry(34198L, rangeGuid8500, nextValue++);
	    registerEntry(34203L, rangeGuid8500, nextValue++);
	    registerEntry(34204L, rangeGuid8500, nextValue++);
	    registerNamedProperty(StringDecoder.decode(new byte[]{}), secondNamedSetGuid, nextValue++);
	    registerEntry(34208L, rangeGuid8500, nextValue++);
	    registerEntry(34209L, rangeGuid8500, nextValue++);
	    registerEntry(34212L, rangeGuid8500, nextValue++);
	    registerEntry(34207L, rangeGuid8500, nextValue++);
	    registerEntry(34225L, rangeGuid8500, nextValue++);
	    registerNamedProperty(StringDecoder.decode(new byte[]{}), secondNamedSetGuid, nextValue++);
	    registerNamedProperty(StringDecoder.decode(new byte[]{}), secondNamedSetGuid, nextValue++);
	    registerEntry(34226L, rangeGuid8500, nextValue++);
	    registerEntry(34227L, rangeGuid8500, nextValue++);
	    registerEntry(34229L, rangeGuid8500, nextValue++);
	    registerEntry(34230L, rangeGuid8500, nextValue++);

	    registerEntry(34231L, rangeGuid8500, nextValue++);
	    registerEntry(34232L, rangeGuid8500, nextValue++);
	    registerEntry(34233L, rangeGuid8500, nextValue++);
	    registerEntry(34234L, rangeGuid8500, nextValue++);
	    registerEntry(34236L, rangeGuid8500, nextValue++);
	    registerNamedProperty(StringDecoder.decode(new byte[]{}), secondNamedSetGuid, nextValue++);
	    registerEntry(34237L, rangeGuid8500, nextValue++);
	    registerEntry(34238L, rangeGuid8500, nextValue++);
	    registerEntry(34239L, rangeGuid8500, nextValue++);
	    registerEntry(34240L, rangeGuid8500, nextValue++);
	    registerEntry(34241L, rangeGuid8500, nextValue++);
	    registerEntry(34242L, rangeGuid8500, nextValue++);
	    registerEntry(34243L, rangeGuid8500, nextValue++);

	    registerNamedProperty(StringDecoder.decode(new byte[]{}), firstNamedSetGuid, nextValue++);

	    // These three numeric ids fall outside the large ranges used above and are grouped under
	    // their own GUID.
	    registerEntry(1L, lowIdGuid, nextValue++);
	    registerEntry(3L, lowIdGuid, nextValue++);
	    registerEntry(21L, lowIdGuid, nextValue++);

	    registerEntry(34246L, rangeGuid8500, nextValue++);
	    registerEntry(34247L, rangeGuid8500, nextValue++);
	    registerEntry(34248L, rangeGuid8500, nextValue++);
	    registerEntry(34249L, rangeGuid8500, nextValue++);
	    registerEntry(34250L, rangeGuid8500, nextValue++);
	    registerEntry(34251L, rangeGuid8500, nextValue++);
	    registerEntry(34254L, rangeGuid8500, nextValue++);
	    registerEntry(34264L, rangeGuid8500, nextValue++);

	    registerNamedProperty(StringDecoder.decode(new byte[]{}), lastNamedSetGuid, nextValue++);
	    registerNamedProperty(StringDecoder.decode(new byte[]{}), lastNamedSetGuid, nextValue++);
	    registerNamedProperty(StringDecoder.decode(new byte[]{}), lastNamedSetGuid, nextValue++);

	    // These last three calls pass nextValue without incrementing it, so they all carry the
	    // same value index.
	    registerEntry(35356L, rangeGuid8A00, nextValue);

	    registerEntry(34824L, rangeGuid8800, nextValue);
	    registerEntry(34825L, rangeGuid8800, nextValue);

	    // The same four table properties that save() writes are added here so the new node holds
	    // complete tables from the start.
	    properties.add(65539L, MapiProperty.createMapiPropertyFromLong(65539L, 251L));
	    properties.add(196866L, new MapiProperty(196866L, entries.getData2()));
	    properties.add(131330L,  new MapiProperty(131330L, guids.getData3()));
	    properties.add(262402L, new MapiProperty(262402L, strings.getData4()));
	    // Creates the node with id 97; the meaning of the 0L argument is defined by the store.
	    store.writeProperties(properties, 97L, 0L);
	}
	
	/** 
	 Loads the tables.
	 
	*/
	
	private void loadTables()
	{
		// Tables already present, for example after initializeDefaults(), are kept and the store
		// is not re-read.
		if (strings != null && entries != null)
		{
			return;
		}
		// Property ids 1 to 4 of node 97 are the bucket count and the GUID, entry and string
		// tables, matching the tags that save() writes.
		IGenericEnumerator ee = store.enumerateProperties(97L, false);
		while (ee.hasNext())
		{
			RawMapiProperty prop = (RawMapiProperty) ee.next();
			if (prop == null)
			{
				continue;
			}
			switch (prop.getPropertyId())
			{
				case 1:
					// The stored count is read but not kept; EntryTable always hashes modulo 251.
					int propsCount = BitConverter.toInt32(prop.getData(), 0);
					break;
				case 2:
					guids = new GuidTable(prop.getData());
					break;
				case 3:
					entries = new EntryTable(prop.getData());
					break;
				case 4:
					strings = new StringTable(prop.getData());
					break;
			}
			// Stops scanning as soon as all three tables are found, since the loop looks for
			// nothing else.
			if (strings != null && entries != null && guids != null)
			{
				break;
			}
		}
		
		// Empty tables are made only when none of the three was found, so a node with no tables
		// can still receive appended entries.
		if (strings == null && entries == null && guids == null)
		{
			// if tables could not be loaded -> initialized empty ones to append values
			entries = new EntryTable();
			guids = new GuidTable();
			strings = new StringTable();
		}
	}
	
	/** 
	 Reads all stored properties except the mapping tables.
	 
	 @return MapiPropertyCollection All properties.
	*/
	private MapiPropertyCollection readProperties()
	{
		// Walks node 97 a second time, keeping everything except the tables, so the bucket
		// properties from earlier registrations stay in the collection and later merges extend
		// them.
		MapiPropertyCollection props = new MapiPropertyCollection();

		IGenericEnumerator ee = store.enumerateProperties(97L,false);
		while (ee.hasNext())
		{
			RawMapiProperty prop = (RawMapiProperty) ee.next();
			if (prop == null)
			{
				continue;
			}
			switch (prop.getPropertyId())
			{
				// the mapping tables themselves are skipped
				case 1:
				case 2:
				case 3:
				case 4:
					break;
				default:
					// Each kept property is stored under its full tag, which is the same key
					// mergeProperty() uses to find a bucket.
					props.add(prop.getTag(), prop.toMapiProperty());
					break;
			}
		}
		return props;
	}
	
	/** 
	 Appends data to an existing property or adds a new property.
	 
	 @param tag The tag.
	 @param data The data.
	*/
	private void mergeProperty(long tag, byte[] data)
	{
		// Records that hash to the same bucket tag are concatenated into one property, 8 bytes per
		// record; a bucket holding two records is 16 bytes, and a third makes it 24.
		if (properties.containsKey(tag))
		{
			byte[] nprop = MapiHelper.concat(properties.get_Item(tag).getData(), data);
			properties.get_Item(tag).updateData(nprop);
		}
		else
		{
			properties.add(tag, new MapiProperty(tag, data));
		}
	}
	
	/** 
	 Registers the entry.
	 
	 @param guidOffset The GUID offset.
	 @param guid The GUID.
	 @param nextId The next identifier.
	*/
	private void registerEntry(long guidOffset, String guid, int nextId)
	{
		// GUID indexes 0 to 2 are reserved for the names in wellKnownNames, and any other GUID
		// gets 3 or higher.
		int guidIndex = getStringIndex(guid);
		
		// Appends the record to the entry table (where its value index is the table position) and
		// returns the bucket tag derived from the record's contents.
		long tag = entries.addEntry(guidOffset, 0, guidIndex);
		// The copy merged into the bucket carries nextId as its value index rather than the table
		// position.
		byte[] data = entries.buildEntryRecord(guidOffset, 0, guidIndex, nextId);
		mergeProperty(tag, data);
	}
	
	/** 
	 Registers the named property.
	 
	 @param name The name.
	 @param guid The GUID.
	 @param nextId The next identifier.
	*/
	private void registerNamedProperty(String name, String guid, int nextId)
	{
		// The GUID index is resolved before the name is appended; the two steps touch separate
		// tables, so their order does not change either result.
		int guidIndex = getStringIndex(guid);
		// The returned value is the name's byte offset in the string table, and this offset is
		// what the entry table stores.
		long nameId = strings.appendString(name);
		
		// The name's hash, not its offset, is what the bucket record holds and what the bucket is
		// chosen from.
		long tag = strings.computeHash(name);
		
		// Built with kind 1 so that the bucket hash in addEntryFromBytes() covers both the name
		// hash and the GUID index.
		byte[] data = entries.buildEntryRecord(tag, 1, guidIndex, nextId);
		// The table record gets the string offset, while the bucket tag comes from the hashed
		// record built above.
		tag = entries.addEntryFromBytes(nameId, 1, guidIndex, data);

		mergeProperty(tag, data);
	}
	
	/** 
	 Returns GUID index.
	 
	 @param guid The GUID.
	 @return Index.
	*/
	private int getStringIndex(String guid)
	{
		// A position of 0, 1 or 2 in wellKnownNames is used directly as the reserved index, so no
		// bytes are added to the GUID table for these.
		switch (wellKnownNames.indexOf(guid))
		{
			case 0:
				return 0;
			case 1:
				return 1;
			case 2:
				return 2;
			default:
				// Any other GUID is looked up in, or appended to, the GUID table.
				return guids.findOrAddGuid(new GuidHolder(guid));
		}
	}
	
	/**
	 * The three reserved GUID names whose positions give indexes 0 to 2 and must line up with the
	 * fixed cases in GuidTable.getGuid().
	 */
	private static final CaseMapper wellKnownNames = new CaseMapper(StringDecoder.decode(new byte[]{}),StringDecoder.decode(new byte[]{}),StringDecoder.decode(new byte[]{}));

	/**
	 * The entry table is a flat array of 8-byte records, and each record's position in it is its
	 * entry number.
	 */
	private static class EntryTable
	{
		private byte[] data;
		
		public EntryTable(byte[] data)
		{
			this.data = data;
		}
		
		public EntryTable()
		{
			this.data = new byte[0];
		}
		
		/** 
		 Returns entries data.
		 
		*/
		public final byte[] getData2()
{
			return data;
		}
		
		/** 
		 Returns entries.
		 
		*/
		public final List<MapiNamedProperty> getEntries()
		{
			List<MapiNamedProperty> entries = new List<MapiNamedProperty>();
			
			if (data.length == 0)
			{
				return entries;
			}
			// The count is truncated, so any trailing bytes that do not fill a full record are
			// ignored.
			int entCount = getData2().length / 8;
			for (int count = 0; count < entCount; count++)
			{
				entries.addItem(getEntryByOffset(count));
			}
			return entries;
		}
		
		/** 
		 Returns entry.
		 
		 @param offset The offset.
		 @return Entry.
		*/
		private MapiNamedProperty getEntry(int offset)
		{
			if (data.length == 0)
			{
				return null;
			}
			
			// A nonzero offset that passes this check and is used by getEntries() is always a
			// multiple of 8 below the array length.
			if (offset >= 0 && offset <= getData2().length)
			{
				MapiNamedProperty entry = new MapiNamedProperty();
				entry.readFrom(getData2(), offset);
				
				return entry;
			}
			
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		
		/** 
		 Returns entry by its number.
		 
		 @param entryNo The entry number.
		 @return Entry.
		*/
		private MapiNamedProperty getEntryByOffset(int entryNo)
		{
			// The entry number becomes a byte offset by multiplying by the record size of 8; entry
			// 3 starts at byte 24, and an offset at or past the end yields null.
			int offset = entryNo * 8;
			return offset < getData2().length ? getEntry(offset) : null;
		}
		
		/** 
		 Adds entry.
		 
		 @param nameGuidOffset The guid or offset.
		 @param nKind The kind (string or number).
		 @param guidIndex The guid index.
		 @param data The data.
		 @return Tag.
		*/
		public final long addEntryFromBytes(long nameGuidOffset, int nKind, int guidIndex, byte[] data)
		{
			// The appended record takes the current record count as its value index, so its stored
			// value is always its own position.
			byte[] entry = buildEntryRecord(nameGuidOffset, nKind, guidIndex, getData2().length / 8);
			long p1 = BitConverter.toUInt32(data, 0);
			long p2 = BitConverter.toUInt32(data, 4);
			// Only the caller's bytes are hashed, not the record being appended. The first 4 bytes
			// are XORed with the low 16 bits of the next 4 bytes.
			long index = p1 ^ (p2 & 65535);
			index %= 251;
			long valueIndex = index +  4096;
			this.data = MapiHelper.concat(this.data, entry);
			int type = 258;
			// Type 258 with an id from 4096 to 4346 gives a bucket property, one per remainder,
			// separate from table ids 1 to 4.
			long tag = (long)MapiHelper.combineWords((int)valueIndex, type) & 0xFFFFFFFFL;
			
			return tag;
		}
		
		public final long addEntry(long nameGuidOffset, int nKind, int guidIndex)
		{
			byte[] entry = buildEntryRecord(nameGuidOffset, nKind, guidIndex, getData2().length / 8);
			long p1 = BitConverter.toUInt32(entry, 0);
			long p2 = BitConverter.toUInt32(entry, 4);
			long index = p1 ^ (p2 & 65535);
			index %= 251;
			long valueIndex = index + 4096;
			this.data = MapiHelper.concat(this.data, entry);
			int type = 258;
			long tag = (long)MapiHelper.combineWords((int)valueIndex, type) & 0xFFFFFFFFL;
			
			return tag;
		}
		
		/** 
		 Builds entry record.
		 
		 @param nameGuidOffset The guid or offset,
		 @param nKind The kind (string or number).
		 @param guidIndex The guid index.
		 @param valueIndex The value index.
		 @return Entry.
		*/
		public final byte[] buildEntryRecord(long nameGuidOffset, int nKind, int guidIndex, int valueIndex)
		{
			// The record holds the name or number in bytes 0 to 3, a 16-bit field in bytes 4 and 5
			// with the kind in bit 0 and the GUID index above it, and the first two bytes of the
			// value index in bytes 6 and 7.
			byte[] record = new byte[8];
			ArrayCopier.blockCopy(Array.boxing(BitConverter.getBytesUInt32(nameGuidOffset)), 0, Array.boxing(record), 0, (int) 4);
			// Only two bytes of the value index are kept, so a value index above 65535 loses its
			// high bits.
			ArrayCopier.blockCopy(Array.boxing(BitConverter.getBytesInt32(valueIndex)), 0, Array.boxing(record), 6, (int) 2);
			// The GUID index is shifted left one bit past the kind flag, so GUID index 3 with kind
			// 1 gives 7.
			ArrayCopier.blockCopy(Array.boxing(BitConverter.getBytesUInt16((nKind | (guidIndex << 1)))), 0, Array.boxing(record), 4, (int) 2);
			return record;
		}
	}
	
	/**
	 * The GUID table is a flat array of 16-byte GUIDs, and slot n is addressed as index n + 3.
	 */
	private static class GuidTable
	{
		private byte[] data;
		
		public GuidTable(byte[] data)
		{
			this.data = data;
		}
		
		public GuidTable()
		{
			this.data = new byte[0];
		}
		
		/** 
		 Returns GUID data.
		 
		*/
		public final byte[] getData3()
{
			return data;
		}
		
		/** 
		 Returns guid by index.
		 
		 @param index The index.
		 @return GUID.
		*/
		public final GuidHolder getGuid(int index)
		{
			// Indexes 0 to 2 never touch the data; they map to the reserved GUIDs in the same
			// order that getStringIndex() assigns them.
			switch (index)
			{
				case 0:
					return GuidHolder.EMPTY;
				case 1:
					return new GuidHolder(StringDecoder.decode(new byte[]{}));
				case 2:
					return new GuidHolder(StringDecoder.decode(new byte[]{}));
			}
			
			// Stored GUIDs start at index 3, so index 5 reads bytes 32 to 47; an index past the
			// end returns the empty GUID instead of failing.
			int offset = (index - 3) * 16;
			if (offset < data.length)
			{
				byte[] guid = new byte[16];
				ArrayCopier.blockCopy(Array.boxing(data), offset, Array.boxing(guid), 0, guid.length);
				return new GuidHolder(guid);
			}
			else
			{
				return GuidHolder.EMPTY;
			}
		}
		
		/** 
		 Finds the GUID.
		 
		 @param guid The GUID.
		 @return Index.
		*/
		public final int findOrAddGuid(GuidHolder guid)
		{
			// Linear search over the stored 16-byte slots, so an existing GUID is never added
			// twice.
			int guidCount = data.length / 16;
			byte[] guidData = new byte[16];
			for (int count = 0; count < guidCount; count++)
			{
				ArrayCopier.blockCopy(Array.boxing(data), count * 16, Array.boxing(guidData), 0, guidData.length);
				GuidHolder fileGuid = new GuidHolder(guidData);
				if (GuidHolder.areEqual(fileGuid, guid))
				{
					// The index is offset by the three reserved indexes, so slot 0 returns 3.
					return 3 + count;
				}
			}
			// GUID was not found, append it
			byte[] newGuid = guid.toByteArray();
			// Appending after 32 existing bytes places the GUID in slot 2, and offset >> 4 turns
			// the byte offset into that slot number, giving index 5.
			int offset = data != null ? data.length : 0;
			this.data = MapiHelper.concat(data, newGuid);
			// The returned index points at the GUID just appended, so a later lookup of the same
			// GUID finds it at this slot.
			return 3 + (offset >> 4);
		}
	}
	
	/**
	 * The string table holds records made of a 4-byte length, the encoded name, and zero padding
	 * up to a multiple of 4 bytes.
	 */
	private static class StringTable
	{
		private byte[] data;
		
		public StringTable(byte[] data)
		{
			this.data = data;
		}
		
		public StringTable()
		{
			this.data = new byte[0];
		}
		
		/** 
		 Returns string data.
		 
		*/
		public final byte[] getData4()
{
			return data;
		}
		
		/**
		 * String entries are bucketed by this hash of the encoded name, so the same name with the
		 * same GUID always lands in the same bucket.
		 */
		public final long computeHash(String key)
		{
			return MapiHelper.computeHash(TextEncoding.getInstance().getBytes(key));
		}
		
		/** 
		 Appends string.
		 
		 @param value The value.
		 @return Position.
		*/
		public final long appendString(String value)
		{
			byte[] stringbytes = TextEncoding.getInstance().getBytes(value);
			// padding that aligns the record to 4 bytes
			int nPadBytes = CurrencyValue.toInt(CurrencyValue.multiply(MathHelper.ceiling(CurrencyValue.divide(CurrencyValue.fromInt(4 + Array.boxing(stringbytes).getLength()), new CurrencyValue("4")).toDouble()), CurrencyValue.fromInt(4))) - (4 + Array.boxing(stringbytes).getLength());
			
			// The record size is 4 + length rounded up to a multiple of 4; a 5-byte name gives 9,
			// rounds up to 12, and needs 3 padding bytes.
			byte[] paddingBytes = new byte[nPadBytes];
			
			int oldLength = data != null ? data.length : 0;
			byte[] newData = new byte[4 + stringbytes.length + nPadBytes + oldLength];
			if (data != null)
			{
				Array.copy(Array.boxing(data), Array.boxing(newData), data.length); // copy old data
			}
			Array.copy(Array.boxing(BitConverter.getBytesInt32(stringbytes.length)), 0, Array.boxing(newData), oldLength, 4); // string size
			Array.copy(Array.boxing(stringbytes), 0, Array.boxing(newData), (oldLength + 4), stringbytes.length); // copy mapi string
			if (paddingBytes.length != 0)
			{
				//copy padding
				Array.copy(Array.boxing(paddingBytes), 0, Array.boxing(newData), (oldLength + 4 + stringbytes.length), paddingBytes.length);
			}
			this.data = newData;
			
			// The old length is where the new record starts, so it serves as the string's offset
			// for the entry record; the first string gets offset 0.
			return oldLength;
		}
		
		/** 
		 Resolves string names.
		 
		 @param properties The properties located in file.
		*/
		public final void resolveStringNames(List<MapiNamedProperty> properties)
		{
			for (MapiNamedProperty currentProperty : properties)
			{
				if (currentProperty.getKind() == 1)
				{
					// For a string-kind entry the record's id field is a byte offset into this
					// table, taken as unsigned.
					long nameOffset = currentProperty.longId & 0xFFFFFFFFL;
					// Offsets with no room for the 4-byte length are skipped, and such entries
					// keep whatever name they already had.
					if (data == null || nameOffset + 4L > data.length)
					{
						continue;
					}
					long intBytes = BitConverter.toUInt32(data, (int)nameOffset);
					// A declared length larger than the bytes left after the length field is also
					// skipped, so a corrupt table never causes a read past the end.
					if ((intBytes & 0xFFFFFFFFL) > data.length - nameOffset - 4L)
					{
						continue;
					}
					
					byte[] nameBytes = new byte[(int)(intBytes & 0xFFFFFFFFL)];
					Array.copy(Array.boxing(data), (currentProperty.longId & 0xFFFFFFFFL) + 4L, Array.boxing(nameBytes), 0L, (int)(intBytes & 0xFFFFFFFFL));
					
					String name = TextEncoding.getInstance().getString(nameBytes);
					// An empty decoded name does not overwrite the entry's name.
					if (!StringHelper.isNullOrEmpty(name))
					{
						currentProperty.setNameId(name);
					}
				}
			}
		}
	}

}
