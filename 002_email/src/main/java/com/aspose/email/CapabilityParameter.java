/*
 * A header item of one fixed type whose value is a capability name, with seven shared instances
 * built once when the class loads. The constructor unquotes the given name and keeps it, and
 * getValue returns it unchanged, so an instance's value never changes after construction.
 */
package com.aspose.email;

class CapabilityParameter extends HeaderItem
{
    /**
     * Passed to the base class by every instance, so all instances share one header type.
     */
    private static final String CAPABILITY_TYPE = StringDecoder.decode(new byte[]{});

    /**
     * CAPABILITY_TYPE is declared above the shared instances, so it is already set when their
     * constructors pass it to the base class during class loading.
     */
    public final static CapabilityParameter CAPABILITY_ONE = new CapabilityParameter(StringDecoder.decode(new byte[]{}));

    public final static CapabilityParameter CAPABILITY_TWO = new CapabilityParameter(StringDecoder.decode(new byte[]{}));

    public final static CapabilityParameter CAPABILITY_THREE = new CapabilityParameter(StringDecoder.decode(new byte[]{}));

    public final static CapabilityParameter CAPABILITY_FOUR = new CapabilityParameter(StringDecoder.decode(new byte[]{}));

    public final static CapabilityParameter CAPABILITY_FIVE = new CapabilityParameter(StringDecoder.decode(new byte[]{}));

    public final static CapabilityParameter CAPABILITY_SIX = new CapabilityParameter(StringDecoder.decode(new byte[]{}));

    public final static CapabilityParameter CAPABILITY_SEVEN = new CapabilityParameter(StringDecoder.decode(new byte[]{}));


    private final String name;

    /// <summary>
    /// Creates a new instance with the given capability.
    /// </summary>
    /// <param name="capability">capability.</param>	 	 	
    public CapabilityParameter(String capability)
    {
        super(CAPABILITY_TYPE);
        // Quotes are stripped once here, so getValue always returns the bare name.
        this.name = ParamValues.unquote(capability);
    }


    /// <summary>
    /// Returns Param value(s)
    /// </summary>
    @Override
    protected String getValue()
    {
        return name;
    }

}
