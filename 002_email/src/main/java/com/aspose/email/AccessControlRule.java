package com.aspose.email;

public class AccessControlRule extends BaseDataObject {
    private AclScope scope;
    private int role;

    public static final String ACCESS_CONTROL_RULE_KIND = StringDecoder.decode(new byte[]{});

    /**
     * Initializes a new instance of the AccessControlRule class.
     */
    public AccessControlRule() {
        super(ACCESS_CONTROL_RULE_KIND);
    }

    /**
     * Initializes a new instance of the AccessControlRule class.
     *
     * @param scope Gets or sets scope.
     * @param role  Gets or sets role.
     */
    public AccessControlRule(AclScope scope, int role) {
        this(null, null, scope, role);
    }

    /**
     * Initializes a new instance of the AccessControlRule class.
     *
     * @param id    The identifier of this object. Read - only.
     * @param scope Gets or sets scope.
     * @param role  Gets or sets role.
     */
    public AccessControlRule(String id, AclScope scope, int role) {
        this(id, null, scope, role);
    }

    /**
     * Initializes a new instance of the AccessControlRule class.
     *
     * @param id    The identifier of this object. Read - only.
     * @param eTag  The eTag of this object. Read - only.
     * @param scope Gets or sets scope.
     * @param role  Gets or sets role.
     */
    public AccessControlRule(String id, String eTag, AclScope scope, int role) {
        super(ACCESS_CONTROL_RULE_KIND, id, eTag);
        this.scope = scope;
        this.role = role;
    }

    /**
     * Gets the scope.
     *
     * @return com.aspose.email.AclScope instance.
     */
    public final AclScope getScope() {
        return scope;
    }

    /**
     * Sets the scope.
     *
     * @param value com.aspose.email.AclScope instance.
     */
    public final void setScope(AclScope value) {
        scope = value;
    }

    /**
     * Gets the role.
     *
     * @return int.
     */
    public final int getRole() {
        return role;
    }

    /**
     * Sets the role.
     *
     * @param value int.
     */
    public final void setRole(int value) {
        role = value;
    }

    @Override
    public String toString() {
        return new ObjectFormatter().format(this);
    }
}
