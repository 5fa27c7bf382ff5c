/*
 * A header item of one fixed type whose value is a mechanism name, with four shared instances
 * built when the class loads. The name is unquoted once in the constructor, and getValue returns
 * it unchanged.
 */
package com.aspose.email;

class MechanismParameter extends HeaderItem
{
    /**
     * Declared before the shared instances, so it is already set when their constructors pass it
     * to the base class.
     */
    private static final String MECHANISM_TYPE = StringDecoder.decode(new byte[]{});

    public final static MechanismParameter METHOD_ONE = new MechanismParameter(StringDecoder.decode(new byte[]{}));

    public final static MechanismParameter METHOD_TWO = new MechanismParameter(StringDecoder.decode(new byte[]{}));

    public final static MechanismParameter METHOD_THREE = new MechanismParameter(StringDecoder.decode(new byte[]{}));

    public final static MechanismParameter METHOD_FOUR = new MechanismParameter(StringDecoder.decode(new byte[]{}));


    private final String name;

    /// <summary>
    /// Creates a new instance with the given mechanism.
    /// </summary>
    /// <param name="mechanism">mechanism.</param>	 	 	
    public MechanismParameter(String mechanism)
    {
        super(MECHANISM_TYPE);
        // Unquoting happens once here, so every getValue call returns the bare name.
        this.name = ParamValues.unquote(mechanism);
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
