/*
 * Holds a fixed table of named RGB colors, built once in a static initializer, and matches two
 * colors first by their three components and then, if those differ, by their names. Each table
 * entry takes its name from StringDecoder.decode, and each of its three int literals is cast to
 * byte, so any component above 127 is stored as a negative value. getColors hands out the shared
 * table itself. compareColor holds the one matching rule, and compareTo sends Comparable calls
 * through it.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.generic.List;

/**
 * The class represents the system color. 
 * 
 */
class Color implements Comparable {
    // STATICS
    private static final List<Color> colors = new List<Color>();

    static {
         // The static block fills the shared table once, when the class is first initialized, with
         // 140 entries. Each int literal passes through a byte cast, so 240 is stored as -16, 248
         // as -8 and 255 as -1. Only values from 0 to 127 keep their written value.
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)240, (byte)248, (byte)255));
         // Each name is decoded while the class is being initialized, so an exception thrown by
         // StringDecoder.decode here surfaces as an ExceptionInInitializerError the first time
         // Color is used.
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)250, (byte)235, (byte)215));
         // A later entry in the table repeats this component triple, and compareColor returns 0
         // between the two whatever their names.
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)0, (byte)255, (byte)255));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)127, (byte)255, (byte)212));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)240, (byte)255, (byte)255));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)245, (byte)245, (byte)220));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)255, (byte)228, (byte)196));
         // All three components are zero, so the byte casts leave this entry's values exactly as
         // written.
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)0, (byte)0, (byte)0));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)255, (byte)235, (byte)205));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)0, (byte)0, (byte)255));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)138, (byte)43, (byte)226));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)165, (byte)42, (byte)42));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)222, (byte)184, (byte)135));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)95, (byte)158, (byte)160));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)127, (byte)255, (byte)0));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)210, (byte)105, (byte)30));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)255, (byte)127, (byte)80));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)100, (byte)149, (byte)237));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)255, (byte)248, (byte)220));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)220, (byte)20, (byte)60));
         // This entry has the same components as the third entry of the table, so compareColor
         // treats the two as equal.
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)0, (byte)255, (byte)255));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)0, (byte)0, (byte)139));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)0, (byte)139, (byte)139));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)184, (byte)134, (byte)11));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)169, (byte)169, (byte)169));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)0, (byte)100, (byte)0));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)189, (byte)183, (byte)107));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)139, (byte)0, (byte)139));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)85, (byte)107, (byte)47));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)255, (byte)140, (byte)0));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)153, (byte)50, (byte)204));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)139, (byte)0, (byte)0));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)233, (byte)150, (byte)122));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)143, (byte)188, (byte)139));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)72, (byte)61, (byte)139));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)47, (byte)79, (byte)79));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)0, (byte)206, (byte)209));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)148, (byte)0, (byte)211));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)255, (byte)20, (byte)147));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)0, (byte)191, (byte)255));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)105, (byte)105, (byte)105));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)30, (byte)144, (byte)255));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)178, (byte)34, (byte)34));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)255, (byte)250, (byte)240));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)34, (byte)139, (byte)34));
         // A later entry in the table repeats this triple, and both compare equal under
         // compareColor.
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)255, (byte)0, (byte)255));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)220, (byte)220, (byte)220));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)248, (byte)248, (byte)255));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)255, (byte)215, (byte)0));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)218, (byte)165, (byte)32));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)128, (byte)128, (byte)128));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)0, (byte)128, (byte)0));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)173, (byte)255, (byte)47));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)240, (byte)255, (byte)240));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)255, (byte)105, (byte)180));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)205, (byte)92, (byte)92));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)75, (byte)0, (byte)130));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)255, (byte)255, (byte)240));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)240, (byte)230, (byte)140));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)230, (byte)230, (byte)250));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)255, (byte)240, (byte)245));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)124, (byte)252, (byte)0));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)255, (byte)250, (byte)205));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)173, (byte)216, (byte)230));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)240, (byte)128, (byte)128));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)224, (byte)255, (byte)255));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)250, (byte)250, (byte)210));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)211, (byte)211, (byte)211));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)144, (byte)238, (byte)144));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)255, (byte)182, (byte)193));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)255, (byte)160, (byte)122));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)32, (byte)178, (byte)170));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)135, (byte)206, (byte)250));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)119, (byte)136, (byte)153));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)176, (byte)196, (byte)222));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)255, (byte)255, (byte)224));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)0, (byte)255, (byte)0));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)50, (byte)205, (byte)50));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)250, (byte)240, (byte)230));
         // This entry repeats the components of an earlier entry, so it matches that entry by
         // components alone.
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)255, (byte)0, (byte)255));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)128, (byte)0, (byte)0));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)102, (byte)205, (byte)170));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)0, (byte)0, (byte)205));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)186, (byte)85, (byte)211));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)147, (byte)112, (byte)219));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)60, (byte)179, (byte)113));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)123, (byte)104, (byte)238));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)0, (byte)250, (byte)154));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)72, (byte)209, (byte)204));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)199, (byte)21, (byte)133));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)25, (byte)25, (byte)112));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)245, (byte)255, (byte)250));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)255, (byte)228, (byte)225));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)255, (byte)228, (byte)181));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)255, (byte)222, (byte)173));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)0, (byte)0, (byte)128));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)253, (byte)245, (byte)230));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)128, (byte)128, (byte)0));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)107, (byte)142, (byte)35));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)255, (byte)165, (byte)0));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)255, (byte)69, (byte)0));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)218, (byte)112, (byte)214));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)238, (byte)232, (byte)170));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)152, (byte)251, (byte)152));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)175, (byte)238, (byte)238));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)219, (byte)112, (byte)147));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)255, (byte)239, (byte)213));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)255, (byte)218, (byte)185));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)205, (byte)133, (byte)63));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)255, (byte)192, (byte)203));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)221, (byte)160, (byte)221));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)176, (byte)224, (byte)230));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)128, (byte)0, (byte)128));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)255, (byte)0, (byte)0));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)188, (byte)143, (byte)143));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)65, (byte)105, (byte)225));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)139, (byte)69, (byte)19));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)250, (byte)128, (byte)114));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)244, (byte)164, (byte)96));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)46, (byte)139, (byte)87));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)255, (byte)245, (byte)238));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)160, (byte)82, (byte)45));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)192, (byte)192, (byte)192));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)135, (byte)206, (byte)235));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)106, (byte)90, (byte)205));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)112, (byte)128, (byte)144));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)255, (byte)250, (byte)250));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)0, (byte)255, (byte)127));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)70, (byte)130, (byte)180));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)210, (byte)180, (byte)140));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)0, (byte)128, (byte)128));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)216, (byte)191, (byte)216));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)255, (byte)99, (byte)71));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)64, (byte)224, (byte)208));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)238, (byte)130, (byte)238));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)245, (byte)222, (byte)179));
         // This triple is stored as (-1, -1, -1). A caller that needs the 0 to 255 range must mask
         // each getter result with 0xFF; for example, getRed() & 0xFF gives 255 again.
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)255, (byte)255, (byte)255));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)245, (byte)245, (byte)245));
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)255, (byte)255, (byte)0));
         // This is the last entry. An entry added after it joins the same shared list that
         // getColors returns.
         colors.addItem(new Color(StringDecoder.decode(new byte[]{}), (byte)154, (byte)205, (byte)50));
    }

    /**
     * Returns the static list itself rather than a copy. An addItem call by any caller, or a
     * setName call on one of its elements, changes the table that every other caller sees.
     */
    public static List<Color> getColors() {
        return colors;
    }

    // FIELDS.
    private final byte red;
    /**
     * blue is declared before green, but each constructor assigns each component by name, so the
     * declaration order has no effect on the stored values.
     */
    private final byte blue;
    private final byte green;
    /**
     * name is the only mutable field. The components are final once constructed, but setName can
     * replace the name at any time, including on the shared table entries.
     */
    private String name;

    // CTORS.
    /**
     * Initializes a new instance of the Color class. 
     *
     * @param name The system color name. 
     * @param red The system color red component. 
     * @param green The system color green component. 
     * @param blue The system color blue component.
     */
    public Color(String name, byte red, byte green, byte blue) {
        // The name goes through setName rather than a direct field assignment. The components are
        // then set in red, green, blue order, which matches the parameter order even though the
        // fields are declared differently.
        this.setName(name);
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
    
    /**
     * This constructor leaves name null, so the color has a name only if setName is called later.
     */
    public Color(byte red, byte green, byte blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    // PROPERTIES.

    /**
     * Gets the system color name.
     */
    public final String getName() {
        // Returns null for a color built with the three-argument constructor whose name was never
        // set.
        return name;
    }
    /**
     * Sets the system color name.
     * 
     * @param value The name.
     */
    public final void setName(String value) {
        // Stores the value as given, with no check of any kind, and replaces any earlier name.
        name = value;
    }

    /**
     * Gets the red component of the system color.
     */
    public final byte getRed() {
        // Returns the signed stored byte; for example, a red of 240 passed to the constructor
        // reads back as -16.
        return red;
    }

    /**
     * Gets the blue component of the system color.
     */
    public final byte getBlue() {
        return blue;
    }

    /**
     * Gets the green component of the system color.
     */
    public final byte getGreen() {
        // Like the other component getters, this returns the raw signed byte without widening or
        // masking it.
        return green;
    }

    // METHODS.
    /**
     * Checks the color equality by components or, failing that, by name.
     * 
     * @param g The other color.
     * @return 0 if equal, 1 if the other color is null, -1 otherwise.
     */
    public final int compareColor(Color g) {
        // A null argument gives 1. A non-null argument gives only 0 or -1, never a positive value.
        if (g == null) {
            return 1;
        }
        // Comparing the signed bytes directly is enough for equality, because both sides went
        // through the same cast: 255 on each side is -1 on each side. The names are not consulted
        // when all three components match, so two entries with different names but one shared
        // triple give 0.
        if (this.getRed() == g.getRed() && this.getBlue() == g.getBlue() && this.getGreen() == g.getGreen()) {
            return 0;
        }
        // This fallback runs only when some component differs. Both names must pass the
        // StringHelper.isNullOrEmpty check as non-empty, and then their StringHelper.normalize
        // forms are compared with areEqual. For example, (255,0,0) against (0,0,255) gives 0 only
        // if both colors carry names whose normalized forms are equal. If either name fails the
        // check, the result is -1.
        if (!StringHelper.isNullOrEmpty(this.getName()) && !StringHelper.isNullOrEmpty(g.getName()) && StringHelper.areEqual(StringHelper.normalize(this.getName()), StringHelper.normalize(g.getName()))) {
            return 0;
        } else {
            // Reached when the components differ and the names either fail the check or do not
            // match after normalizing.
            return -1;
        }
    }

    /**
     * The argument is cast to Color, so a non-Color argument throws ClassCastException. A null
     * argument casts without error and reaches compareColor, which returns 1.
     */
    @Override
    public int compareTo(Object obj) {
        return compareColor((Color)obj);
    }
}
