/*
 * Carries two options, a boolean flag and a MailStorageConverter.MailHandler, each kept in a
 * mutable field with a plain getter and setter and no checks.
 */
package com.aspose.email;

public class MboxToPstConversionOptions {
	private boolean removeSignature;
	/**
	 * Stays null until setMessageHandler is called, so getMessageHandler returns null by default.
	 */
	private MailStorageConverter.MailHandler messageHandler;

	public final boolean getRemoveSignature() {
		return removeSignature;
	}

	public final void setRemoveSignature(boolean value) {
		removeSignature = value;
	}

	public final MailStorageConverter.MailHandler getMessageHandler() {
		return messageHandler;
	}

	public final void setMessageHandler(MailStorageConverter.MailHandler value) {
		messageHandler = value;
	}
}
