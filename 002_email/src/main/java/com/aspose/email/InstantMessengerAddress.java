package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;

/** 
 Instant messenger address
*/
public class InstantMessengerAddress implements Comparable<InstantMessengerAddress> {
	private InstantMessengerCategory category;
	private String address;

	/** 
	 If this address is default or prefered address
	*/
	private boolean privatePrefered;
	public final boolean getPrefered() {
		return privatePrefered;
	}
	public final void setPrefered(boolean value) {
		privatePrefered = value;
	}

	/** 
	 Instant messaging protocol this address connects to
	*/
	public final InstantMessengerCategory getCategory() {
		return category;
	}
	public final void setCategory(InstantMessengerCategory value) {
		category = value;
	}

	/** 
	 Address value
	*/
	public final String getAddress() {
		return address;
	}
	public final void setAddress(String value) {
		address = value;
	}

	/** 
	 Returns a string that represents the current object.
	 
	 @return A string that represents the current object.
	*/
	@Override
	public String toString() {
		return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{getCategory(), getAddress()});
	}

	/** 
	 Serves as a hash function for a particular type.
	 
	 @return The hash code.
	*/
	@Override
	public int hashCode() {
		return (getAddress() == null) ? 0 : getAddress().hashCode();
	}

	/** 
	 Serves as a hash function for a particular type.
	 
	 @param obj A InstantMessengerAddress object. 
	 @return The hash code.
	*/
	public final int hashCode(InstantMessengerAddress obj) {
		if (obj == null) {
			throw new AsposeArgumentNullException("Parameter can not be null");
		}

		if (!TypeConverter.isInstanceOf(obj, InstantMessengerAddress.class)) {
			throw new AsposeArgumentException("Parameter type is not supported");
		}

		return obj.hashCode();
	}

	/** 
	 Determines whether the specified Object is equal to the current Object.
	 
	 @param obj The Object to compare with the current Object.
	 @return true if the specified Object is equal to the current Object; otherwise, false.
	*/
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}

		if (!TypeConverter.isInstanceOf(obj, InstantMessengerAddress.class)) {
			return false;
		}

		return this.equals((InstantMessengerAddress)obj);
	}

	/** 
	 Determines whether two object instances are equal.
	 
	 @param obj A InstantMessengerAddress object. 
	 @return true if the specified Object is equal; otherwise, false.
	*/
	public final boolean equals(InstantMessengerAddress obj) {
		if (obj == null) {
			return false;
		}

		return StringHelper.areEqual(toString(), obj.toString());
	}

	/** 
	 Determines whether two object instances are equal.
	 
	 @param x A InstantMessengerAddress object. 
	 @param y A InstantMessengerAddress object. 
	 @return true if the specified Object is equal; otherwise, false.
	*/
	public final boolean equals(InstantMessengerAddress x, InstantMessengerAddress y) {
		if (x == null && y == null) {
			return true;
		}
		if (x == null || y == null) {
			return false;
		}

		return x.equals(y);
	}

	/** 
	 Compares two InstantMessengerAddress objects for equality.
	 
	 @param a A InstantMessengerAddress to compare.
	 @param b A InstantMessengerAddress to compare.
	 @return Value indicating whether the specified addresses are equal.
	*/
	public static boolean op_Equality(InstantMessengerAddress a, InstantMessengerAddress b) {
		if (a == null && b == null) {
			return true;
		}
		if (a == null || b == null) {
			return false;
		}

		return a.equals(b);
	}

	/** 
	 Compares two InstantMessengerAddress objects for inequality.
	 
	 @param a A InstantMessengerAddress to compare.
	 @param b A InstantMessengerAddress to compare.
	 @return Value indicating whether the specified addresses are not equal.
	*/
	public static boolean op_Inequality(InstantMessengerAddress a, InstantMessengerAddress b) {
		return !op_Equality(a, b);
	}

	/** 
	 Compares current instance to another instance of the same type and returns an 
	 integer that indicates whether the current instance precedes, follows, 
	 or occurs in the same position in the sort order as the other object.
	 
	 @param obj A InstantMessengerAddress object. 
	 @return An integer that indicates the relative order of the addresses.
	*/
	@Override
	public final int compareTo(InstantMessengerAddress obj) {
		if (obj == null) {
			return (1);
		}
		return StringHelper.compare(getAddress(), obj.getAddress(), (short) 3);
	}
}
