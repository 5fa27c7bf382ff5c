package com.aspose.email;

public interface Escapable {

	/**
	 * If set to false, the property will not be escaped during
	 * serialization.
	 *
	*/
	boolean isEscapable();

	void setEscapable(boolean value);

}
