package com.aspose.email;

public class SignatureOptions {
	/**
	 * Indicates whether to detach message signature or not.
	 */
	private boolean detached;

	/**
	 * Gets if signature is detached.
	 *
	 * @return True if signature is detached.
	 */
	public final boolean getDetached() {
		return detached;
	}

	/**
	 * Sets if signature is detached.
	 *
	 * @param value True if signature is detached.
	 */
	public final void setDetached(boolean value) {
		detached = value;
	}
}
