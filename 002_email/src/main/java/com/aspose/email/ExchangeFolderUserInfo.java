package com.aspose.email;

/**
 * Represents the user whom a folder permission or a delegation is given to.
 */
public class ExchangeFolderUserInfo {

    private int userAccountType = ExchangeFolderUserType.Undistinguished;
    private String sid;
    private String primarySmtpAddress;
    private String displayName;

    /**
     * Initializes a new instance of the ExchangeFolderUserInfo class for an ordinary (undistinguished) user.
     */
    public ExchangeFolderUserInfo() {
    }

    /**
     * Gets the kind of the user account: one of the {@link ExchangeFolderUserType} values.
     */
    public final int getUserAccountType() {
        return userAccountType;
    }

    /**
     * Sets the kind of the user account: one of the {@link ExchangeFolderUserType} values.
     */
    public final void setUserAccountType(int value) {
        userAccountType = value;
    }

    /**
     * Gets the security identifier of the user.
     */
    public final String getSid() {
        return sid;
    }

    /**
     * Sets the security identifier of the user.
     */
    public final void setSid(String value) {
        sid = value;
    }

    /**
     * Gets the primary SMTP address of the user.
     */
    public final String getPrimarySmtpAddress() {
        return primarySmtpAddress;
    }

    /**
     * Sets the primary SMTP address of the user.
     */
    public final void setPrimarySmtpAddress(String value) {
        primarySmtpAddress = value;
    }

    /**
     * Gets the display name of the user.
     */
    public final String getDisplayName() {
        return displayName;
    }

    /**
     * Sets the display name of the user.
     */
    public final void setDisplayName(String value) {
        displayName = value;
    }
}
