package com.aspose.email;

/**
 * Represents the scope of an access control rule: whom the rule grants its role to.
 */
public class AclScope
{
    private int type;
    private String value;

    /**
     * Initializes a new instance of the AclScope class.
     */
    public AclScope()
    {
    }

    /**
     * Gets or sets the type of the scope ({@link AclScopeType}).
     */
    public final int getType()
    {
        return type;
    }

    public final void setType(int value)
    {
        type = value;
    }

    /**
     * Gets or sets the e-mail address of a user or group, or the name of a domain,
     * depending on the scope type.
     */
    public final String getValue()
    {
        return value;
    }

    public final void setValue(String value)
    {
        this.value = value;
    }
}
