/*
 * Represents a MAPI named property: a GUID namespace plus either a numeric LID (kind 0) or a
 * string name (kind 1), layered on the tag, data and name of a plain MapiProperty. Each
 * constructor except the empty one sets kind first and then calls initialize. initialize copies
 * the base property's data, tag, name and multi-value entries, stores the GUID and nameId, and for
 * kind 0 looks up an automation name in a static table that is filled once on first use. A second
 * path handles 8-byte entries: readFrom splits one into longId, index, kind and propertyType,
 * setNameId supplies the string for kind 1, and computeTag, toBytes and toBytesRaw then derive a
 * tag or pack the entry again. All instances share the static table and its lock.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.ArrayCopier;
import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.LongFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 Represents a named MAPI property.
 The property name is a GUID plus a string name or a GUID plus a LID (local identifier).
*/
public final class MapiNamedProperty extends MapiProperty {
    /**
     * Guards the one-time fill of propertyNames inside initialize. Because it is static, one lock
     * serves every instance and every thread that builds a property.
     */
    private static final Object lock = new Object();
    /**
     * Shared table from an integer key to an automation-name string. initPropertyNames fills it on
     * the first initialize call, and afterwards it is only read. Only kind 0 properties look up
     * their oom value here.
     */
    private static final Dictionary<Integer, String> propertyNames = new Dictionary<>();
    /**
     Initializes a new instance of the {@link MapiNamedProperty} class.
     
     @param tag MAPI property tag.
     @param name_identifier Name of the property.
     @param property_guid GUID of the property.
     @param value Value of the property.
    */
    public MapiNamedProperty(long tag, String name_identifier, java.util.UUID property_guid, byte[] value) {
        // Wraps the UUID with GuidHolder.of and delegates to the package-private overload. That
        // overload continues to the name-based constructor, so an empty name is rejected on this
        // route too.
        this(tag, name_identifier, GuidHolder.of(property_guid), value);
    }
    
    /**
     * Created up front because initialize writes the GUID into this holder with copyTo instead of
     * replacing the reference. getGuid, getPropertyGuid and copy all read the GUID back from this
     * same holder.
     */
    private GuidHolder propertyGuid = new GuidHolder();
    
    /**
     Initializes a new instance of the {@link MapiNamedProperty} class.
     
     @param tag MAPI property tag.
     @param name_identifier Name of the property.
     @param property_guid GUID of the property.
     @param value Value of the property.
    */
    MapiNamedProperty(long tag, String name_identifier, GuidHolder property_guid, byte[] value) {
        // Builds a plain MapiProperty from tag and value. It then passes that base, with a copy of
        // the GUID holder, to the name-based constructor, which sets kind to 1 and rejects an
        // empty name before anything is stored.
        this(name_identifier, property_guid.copy(), new MapiProperty(tag, value));
    }
    
    /**
     Initializes a new instance of the {@link MapiNamedProperty} class.
     
     @param tag MAPI property tag.
     @param lid LID (local identifier) of the property.
     @param guid GUID of the property.
     @param value Value of the property.
    */
    public MapiNamedProperty(long tag, long lid, java.util.UUID guid, byte[] value) {
        // Same wrapping as the name-based UUID overload, but this route ends in the LID
        // constructor, which sets kind to 0.
        this(tag, lid, GuidHolder.of(guid), value);
    }
    
    /**
     Initializes a new instance of the {@link MapiNamedProperty} class.
     
     @param tag MAPI property tag.
     @param lid LID (local identifier) of the property.
     @param guid GUID of the property.
     @param value Value of the property.
    */
    MapiNamedProperty(long tag, long lid, GuidHolder guid, byte[] value) {
        // Builds the base MapiProperty from tag and value. The LID constructor then formats lid
        // into the nameId string, so a LID property still carries a name string for the oom table
        // lookup in initialize.
        this(lid, guid.copy(), new MapiProperty(tag, value));
    }
    
    /**
     Initializes a new instance of the {@link MapiNamedProperty} class.
     
     @param tagProvider A provider of property tags
     @param pd Named property descriptor.
     @param value Property value.
    */
    public MapiNamedProperty(INamedPropertyTagProvider tagProvider, PidLidPropertyDescriptor pd, Object value) {
        
        // Asks the provider for the tag already assigned to this numeric id. A returned value of 1
        // counts as "no tag", and a fresh tag is then generated from the descriptor's data type.
        long tag = tagProvider.getTagFromNamedProperty(pd.getLongId());
        if (tag == (long)0x00000001) {
            tag = tagProvider.generateNamedPropertyTag(pd.getDataType());
        }
        
        // kind has to be set before initialize runs, because initialize decides between the table
        // lookup and an empty oom by this field.
        kind = 0;
        
        byte[] valueBytes = PropertyDescriptor.serialize(pd, value);
        // The base property is constructed with a one-byte placeholder array. The serialized
        // descriptor value then replaces it through setValue, and initialize copies the resulting
        // data and tag into this object.
        MapiProperty baseProperty = new MapiProperty(tag, new byte[] {0});
        baseProperty.setValue((Object) valueBytes);
        
        // The descriptor's numeric id is formatted into nameId with the same LongFormatter call
        // the LID constructor uses. Both LID routes therefore feed the oom lookup a string built
        // the same way.
        initialize(pd.getGuidHolder().copy(), LongFormatter.format(pd.getLongId(), ""), baseProperty);
    }
    
    /**
     Initializes a new instance of the {@link MapiNamedProperty} class.
     
     @param tagProvider A provider of property tags
     @param pd Named property descriptor.
     @param value Property value.
    */
    public MapiNamedProperty(INamedPropertyTagProvider tagProvider, PidNamePropertyDescriptor pd, Object value) {
        
        // Same tag lookup as the LID descriptor overload, but keyed by the string name. A returned
        // 1 again triggers generation of a new tag for the descriptor's data type.
        long tag = tagProvider.getTagFromNamedProperty(pd.getName());
        if (tag == (long)0x00000001) {
            tag = tagProvider.generateNamedPropertyTag(pd.getDataType());
        }
        
        // kind 1 makes initialize set oom to an empty string without consulting the shared table.
        kind = 1;
        
        byte[] valueBytes = PropertyDescriptor.serialize(pd, value);
        MapiProperty baseProperty = new MapiProperty(tag, new byte[] {0});
        baseProperty.setValue((Object) valueBytes);
        
        // nameId is taken from getCanonicalName, while the tag lookup above was keyed by getName.
        initialize(pd.getGuidHolder().copy(), pd.getCanonicalName(), baseProperty);
    }
    
    /**
     Initializes a new instance of the {@link MapiNamedProperty} class.
     
     @param name_identifier Name of the property.
     @param property_guid GUID of the property.
     @param baseProperty Base property.
    */
    MapiNamedProperty(String name_identifier, GuidHolder property_guid, MapiProperty baseProperty) {
        // A name that StringHelper.isEmpty reports as empty is rejected with ArgumentNullException
        // before initialize runs. No data, tag or GUID is stored in that case.
        if (StringHelper.isEmpty(name_identifier))
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        kind = 1;
        initialize(property_guid.copy(), name_identifier, baseProperty);
    }
    
    /**
     * Leaves kind at 0, nameId and oom null, and the GUID holder fresh. copy starts from this
     * constructor and then sets kind and calls initialize itself.
     */
    public MapiNamedProperty() {
    }
    
    /**
     Initializes a new instance of the {@link MapiNamedProperty} class.
     
     @param lid LID (local identifier) of the property.
     @param property_guid GUID of the property.
     @param baseProperty Base property.
    */
    MapiNamedProperty(long lid, GuidHolder property_guid, MapiProperty baseProperty) {
        // kind 0 here selects the shared-table lookup for oom inside initialize.
        kind = 0;
        initialize(property_guid.copy(), LongFormatter.format(lid, ""), baseProperty);
    }
    
    /**
     Gets the name associated with the property.
    */
    private String nameId;
    
    /**
     Gets the name associated with the property.
    */
    public final String getNameId() {
        // For kind 0 this is the formatted LID, and for kind 1 it is the string name. After
        // readFrom it holds whatever setNameId last stored.
        return nameId;
    }
    
    /**
     Gets the kind of the property.
    */
    private int kind;
    
    /**
     Gets the kind of the property.
    */
    public final int getKind() {
        // 0 means a LID-identified property and 1 a string-named one. The constructors set it
        // directly, and readFrom takes it from the low bit of bytes 4-5.
        return kind;
    }
    
    /**
     Gets the automation name.
    */
    private String oom;
    
    /**
     Gets the automation name.
    */
    public final String getOom() {
        // Only initialize sets it. For kind 0 it gets the table entry when one exists, and for
        // kind 1 an empty string. Otherwise it keeps its previous value, which is null on a new
        // instance.
        return oom;
    }
    
    /**
     Gets GUID of the property namespace.
    */
    public final java.util.UUID getGuid() {
        // Converts the stored holder to a java.util.UUID on every call instead of caching the
        // result.
        return GuidHolder.toUuid(getPropertyGuid());
    }
    
    GuidHolder getPropertyGuid() {
        return propertyGuid;
    }
    
    @Override
    MapiProperty copy() {
        // Starts from the empty constructor so that only the fields below are set.
        MapiNamedProperty copy = new MapiNamedProperty();
        // kind is copied before initialize, so the copy's oom is recomputed through the same
        // branch as the original's. super.copy supplies the base tag, data, name and multi-value
        // entries. index, propertyType and longId are not transferred and stay 0 in the copy.
        copy.kind = this.kind;
        copy.initialize(propertyGuid.copy(), nameId, super.copy());
        return copy;
    }
    
    /**
     Property names available for OL/OOM
    */
    static void initPropertyNames() {
        // Runs only from initialize, under the lock and while the table is empty. Each call adds
        // an integer key with a decoded string. A kind 0 property finds its entry only when
        // IntFormatter.hash of its nameId equals one of these keys.
        propertyNames.addItem(1, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(2, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(3, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(4, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(5, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(6, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(7, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(8, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(9, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(10, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(11, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(12, StringDecoder.decode(new byte[] {}));
        // Keys are not contiguous; the jump from 12 to 17 leaves 13 to 16 without entries. A
        // lookup that lands in such a gap leaves oom unset.
        propertyNames.addItem(17, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(18, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(19, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(20, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(26, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(28, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(29, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(36, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(38, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(40, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(41, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(42, StringDecoder.decode(new byte[] {}));
        // Keys from here to the last few lines are all 32770 or above, well beyond the small keys
        // at the start of the table.
        propertyNames.addItem(32770, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32773, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32774, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32775, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32782, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32784, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32789, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32794, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32795, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32796, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32802, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32803, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32805, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32806, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32807, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32808, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32809, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32811, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32812, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32813, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32832, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32833, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32837, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32838, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32839, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32840, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32841, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32842, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32844, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32845, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32846, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32847, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32848, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32849, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32850, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32851, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32852, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32853, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32866, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32896, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32898, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32899, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32900, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32901, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32903, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32912, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32913, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32914, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32915, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32916, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32917, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32928, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32929, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32930, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32931, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32932, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32933, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32946, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32947, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32948, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32949, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32962, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32963, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32964, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32965, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32978, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32979, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32980, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32981, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32984, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32986, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32987, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32988, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(32989, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33025, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33026, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33027, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33028, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33029, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33031, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33032, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33033, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33039, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33040, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33041, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33042, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33043, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33045, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33046, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33047, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33049, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33050, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33051, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33052, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33054, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33055, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33056, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33057, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33058, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33059, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33060, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33061, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33062, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33063, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33065, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33066, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33068, StringDecoder.decode(new byte[] {}));
        // The keys continue in ascending runs with gaps. Each gap is simply absent from the table,
        // not mapped to an empty string.
        propertyNames.addItem(33280, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33281, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33282, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33283, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33284, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33285, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33286, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33287, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33288, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33289, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33290, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33292, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33293, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33294, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33299, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33300, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33301, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33302, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33303, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33304, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33312, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33315, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33316, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33320, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33321, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33323, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33328, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33329, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33330, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33331, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33332, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33333, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33334, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33335, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33336, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33338, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33339, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33340, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33341, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33344, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33345, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33346, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33347, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33348, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33349, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33350, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33351, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33352, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33353, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33360, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33361, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33366, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33367, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33369, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33370, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33374, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33375, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(33376, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34049, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34050, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34051, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34054, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34062, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34064, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34068, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34070, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34071, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34072, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34073, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34074, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34076, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34077, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34078, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34079, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34080, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34084, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34096, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34100, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34101, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34102, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34103, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34104, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34105, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34106, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34115, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34116, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34117, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34130, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34132, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34144, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34176, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34177, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34178, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34180, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34181, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34182, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34204, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34208, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34209, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34212, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34225, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34229, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34230, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34231, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34232, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34234, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34237, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34239, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34240, StringDecoder.decode(new byte[] {}));
        // Entries in this range are looked up the same way as the rest; nothing in initialize
        // treats any key range differently.
        propertyNames.addItem(34560, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34566, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34567, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34568, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34572, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34574, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34575, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34576, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34577, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(34578, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35072, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35073, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35074, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35075, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35076, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35077, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35078, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35328, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35329, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35330, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35331, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35332, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35333, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35334, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35335, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35336, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35337, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35338, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35339, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35340, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35341, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35342, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35343, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35344, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35347, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35348, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35349, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35351, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35352, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35353, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35354, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35355, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35356, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35357, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35358, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35359, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35361, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35362, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35363, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35364, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35365, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35366, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35367, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35368, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35369, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35370, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35371, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35372, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35373, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35374, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35375, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35392, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35393, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35394, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35395, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35396, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35397, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35398, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35399, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35400, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35401, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35403, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35404, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35405, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35406, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35407, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35409, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35413, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35414, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35419, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35420, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35424, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35584, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35586, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35587, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35588, StringDecoder.decode(new byte[] {}));
        propertyNames.addItem(35589, StringDecoder.decode(new byte[] {}));
        // The last key is smaller than the ones added before it. Dictionary lookup does not depend
        // on insertion order, so where it appears in the list has no effect.
        propertyNames.addItem(9000, StringDecoder.decode(new byte[] {}));
    }
    
    /**
     Index stored in bytes 4-5 of the entry, above the kind bit.
    */
    int index;
    
    /**
     Value stored in bytes 6-7 of the entry.
    */
    int propertyType;
    
    /**
     Value stored in bytes 0-3 of the entry.
    */
    long longId;
    
    /**
     * Reads one 8-byte entry starting at startIndex. Bytes 0-3 go to longId, bytes 4-5 to index
     * and kind, and bytes 6-7 to propertyType. nameId is not set here, so a kind 1 entry needs
     * setNameId before computeTag or toBytes.
     */
    final void readFrom(byte[] value, int startIndex) {
        longId = BitConverter.toUInt32(value, startIndex);
        int indexAndKind = BitConverter.toUInt16(value, startIndex + 4);
        // The low bit of bytes 4-5 is the kind and the remaining 15 bits are the index. For
        // example, 0x0005 gives index 2 (5 >>> 1) and kind 1 (5 & 1).
        index = ((indexAndKind & 0xFFFF) >>> 1);
        kind = indexAndKind & 0xFFFF & 0x1;
        propertyType = BitConverter.toUInt16(value, startIndex + 6);
    }
    
    /**
     * Supplies the string that computeTag and toBytes hash for kind 1 entries, since readFrom
     * fills only the numeric fields.
     */
    final void setNameId(String nameId) {
        this.nameId = nameId;
    }
    
    // The tag id is a hash of the identifier spread over 31 buckets starting at 0x1000.
    final long computeTag() {
        // LID path. longId is masked to 32 bits and XORed with index << 1, then reduced modulo 31.
        // For example, longId 32768 with index 2 gives 32768 ^ 4 = 32772, and 32772 % 31 = 5, so
        // 4101 goes to fold. The folded value is masked to 16 bits, shifted into the upper half
        // and combined with 0x102 in the lower half.
        if (this.getKind() == 0) {
            // Both operands of the XOR are non-negative, because the mask clears the sign and the
            // index is at most 15 bits. The remainder is therefore 0 to 30, and the value passed
            // to fold is 4096 to 4126.
            return (Base64Encoder.fold(Long.valueOf(4096L + (longId & 0xFFFFFFFFL ^ index << 1) % 31L)) & 0xFFFF) << 16 | 0x102;
        }
        
        // String path. The name is encoded with the shared TextEncoding instance and hashed with
        // MapiHelper.computeHash, so nameId must already be set, either by a constructor or by
        // setNameId.
        byte[] nameBytes = TextEncoding.getInstance().encode(nameId);
        // Here the index term has its low bit forced to 1, matching the kind bit that toBytes
        // writes for string entries. With index 0 the masked hash is XORed with 1. The mask keeps
        // the hash non-negative, so % 31 again lands in 0 to 30.
        long finalHash = (MapiHelper.computeHash(nameBytes) & 0xFFFFFFFFL) ^ (index << 1 | 1);
        return (Base64Encoder.fold(Long.valueOf(4096L + finalHash % 31L)) & 0xFFFF) << 16 | 0x102;
    }
    
    final byte[] toBytes() {
        // Packs the same layout readFrom reads. For kind 1, bytes 0-3 hold the hash of the encoded
        // nameId instead of longId. The three copies write disjoint ranges, so their order does
        // not matter.
        byte[] toByteArray = new byte[8];
        ArrayCopier.copy(Array.boxing(getKind() == 0 ? BitConverter.getBytesUInt32((long)longId) : BitConverter.getBytesUInt32(MapiHelper.computeHash(TextEncoding.getInstance().encode(nameId)))), 0, Array.boxing(toByteArray), 0, 4);
        ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16((int)this.propertyType)), 0, Array.boxing(toByteArray), 6, 2);
        // Rebuilds bytes 4-5 from index and kind. For example, index 2 and kind 1 give 2 << 1 | 1
        // = 5, the same value readFrom split apart.
        ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16((int) (((int)this.index) << 1 | this.kind))), 0, Array.boxing(toByteArray), 4, 2);
        
        return toByteArray;
    }
    
    final byte[] toBytesRaw() {
        // Unlike toBytes, this writes longId into bytes 0-3 for both kinds, so it needs neither
        // nameId nor the hash.
        byte[] toByteArray = new byte[8];
        ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt32((long)longId)), 0, Array.boxing(toByteArray), 0, 4);
        ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16(propertyType)), 0, Array.boxing(toByteArray), 6, 2);
        // Bytes 4-5 are packed exactly as in toBytes, with the index shifted left one bit and the
        // kind in the low bit.
        ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16(index << 1 | kind)), 0, Array.boxing(toByteArray), 4, 2);
        
        return toByteArray;
    }
    
    final void initialize(GuidHolder property_guid, String name_identifier, MapiProperty baseProperty) {
        // A null base property is rejected before any field of this object is changed.
        ArgumentGuard.requireNonNull(baseProperty, StringDecoder.decode(new byte[] {}));
        // The tag, data and name all come from the base, so whatever tag the calling constructor
        // chose or generated becomes this property's tag.
        setData(baseProperty.getData());
        setTag(baseProperty.getTag());
        setName(baseProperty.getName());
        this.nameId = name_identifier;
        // The GUID is copied into the holder created at field initialization, so the reference
        // stored in propertyGuid never changes.
        property_guid.copyTo(this.propertyGuid);
        // The outer size check skips the lock once the table has entries. The inner check stops a
        // thread that waited on the lock from filling the table a second time after another thread
        // already did.
        if (propertyNames.size() == 0) {
            synchronized (lock) {
                if (propertyNames.size() == 0) {
                    initPropertyNames();
                }
            }
        }
        // Reads kind, which every caller sets before calling here. The key is IntFormatter.hash of
        // nameId with 0x200. A missing key leaves oom unchanged, and a null table value is stored
        // as an empty string.
        if (kind == 0) {
            if (propertyNames.containsKey(IntFormatter.hash(this.nameId, 0x200))) {
                String x = propertyNames.get_Item(IntFormatter.hash(this.nameId, 0x200));
                oom = x == null ? StringHelper.EMPTY : x;
            }
        } else {
            oom = StringHelper.EMPTY;
        }
        
        // Carries the base property's multi-value entries over as well. copy relies on this to
        // pass them from super.copy to the duplicate.
        this.setMvEntries(baseProperty.getMVEntries());
    }
}
