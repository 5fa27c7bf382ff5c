package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

/**
 * Represents the postal address.
*/
public class PostalAddress implements Comparable<PostalAddress> {
    private boolean prefered;
    private PostalAddressCategory category;
    private boolean mailingAddress;
    private String street;
    private String city;
    private String address;
    private String countryCode;
    private String postOfficeBox;
    private String country;
    private String postalCode;
    private String stateOrProvince;

    /**
     * Gets or sets value indicating is address prefered.
     * @return boolean
    */
    public final boolean getPrefered() {
        return prefered;
    }

    public final void setPrefered(boolean value) {
        prefered = value;
    }

    /**
     * Gets or sets the address type. Available values: Home, Work or Custom.
    */
    public final PostalAddressCategory getCategory() {
        return category;
    }

    public final void setCategory(PostalAddressCategory value) {
        category = value;
    }

    /**
     * Gets or sets value indicating is address mailing.
     * @return boolean
    */
    public final boolean isMailingAddress() {
        return mailingAddress;
    }

    public final void setMailingAddress(boolean value) {
        mailingAddress = value;
    }

    /**
     * Gets or sets street.
     * @return String
    */
    public final String getStreet() {
        return street;
    }

    public final void setStreet(String value) {
        street = value;
    }

    /**
     * Gets or sets city.
     * @return String
    */
    public final String getCity() {
        return city;
    }

    public final void setCity(String value) {
        city = value;
    }

    /**
     * Gets or sets address.
     * @return String
    */
    public final String getAddress() {
        return address;
    }

    public final void setAddress(String value) {
        address = value;
    }

    /**
     * Gets or sets country code.
     * @return String
    */
    public final String getCountryCode() {
        return countryCode;
    }

    public final void setCountryCode(String value) {
        countryCode = value;
    }

    /**
     * Gets or sets post office box.
     * @return String
    */
    public final String getPostOfficeBox() {
        return postOfficeBox;
    }

    public final void setPostOfficeBox(String value) {
        postOfficeBox = value;
    }

    /**
     * Gets or sets country.
     * @return String
    */
    public final String getCountry() {
        return country;
    }

    public final void setCountry(String value) {
        country = value;
    }

    /**
     * Gets or sets post or zip code.
     * @return String
    */
    public final String getPostalCode() {
        return postalCode;
    }

    public final void setPostalCode(String value) {
        postalCode = value;
    }

    /**
     * Gets or sets state or province.
     * @return String
    */
    public final String getStateOrProvince() {
        return stateOrProvince;
    }

    public final void setStateOrProvince(String value) {
        stateOrProvince = value;
    }

    /**
     * Converts the value of this instance to a String.
     * @return String
    */
    @Override
    public String toString() {
        return StringHelper.format(StringDecoder.decode(new byte[]{}),
                new Object[]{getCategory(), getStreet(), getCity(), getStateOrProvince(), getCountry(), getPostalCode()});
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    public int hashCode(PostalAddress obj) {
        if (obj == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        return obj.hashCode();
    }

    public final boolean equals(PostalAddress obj) {
        if (obj == null) {
            return false;
        }
        return StringHelper.areEqual(toString(), obj.toString());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!com.aspose.email.internal.types.TypeConverter.isInstance(obj, PostalAddress.class)) {
            return false;
        }
        return equals((PostalAddress) obj);
    }

    public final boolean equals(PostalAddress objA, PostalAddress objB) {
        if ((objA == null) && (objB == null)) {
            return true;
        }
        if ((objA == null) || (objB == null)) {
            return false;
        }
        return objA.equals(objB);
    }

    public static boolean op_Equality(PostalAddress objA, PostalAddress objB) {
        if ((objA == null) && (objB == null)) {
            return true;
        }
        if ((objA == null) || (objB == null)) {
            return false;
        }
        return objA.equals(objB);
    }

    public static boolean op_Inequality(PostalAddress objA, PostalAddress objB) {
        return !op_Equality(objA, objB);
    }

    @Override
    public int compareTo(PostalAddress obj) {
        if (obj == null) {
            return 1;
        }
        return StringHelper.compare(toString(), obj.toString(), (short) 3);
    }
}
