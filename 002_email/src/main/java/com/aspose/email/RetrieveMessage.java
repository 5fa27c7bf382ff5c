/*
 * Fetches one message by sequence number or unique id and sets the result to the parsed
 * MailMessage. A non-blank unique id is resolved to a number through SettingLookupTask before
 * retrieval.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.io.MemoryStream;

class RetrieveMessage extends Pop3BaseSession {
	private int messageNumber;

	private String uniqueId;

	public RetrieveMessage(IConnection connection, int number) {
		super(StringDecoder.decode(new byte[] {}), connection);
		messageNumber = number;
	}

	public RetrieveMessage(EmailClient client, int number) {
		super(StringDecoder.decode(new byte[] {}), client);
		messageNumber = number;
	}

	public RetrieveMessage(IConnection connection, String uniqueId) {
		super(StringDecoder.decode(new byte[] {}), connection);
		this.uniqueId = uniqueId;
	}

	public RetrieveMessage(EmailClient client, String uniqueId) {
		super(StringDecoder.decode(new byte[] {}), client);
		this.uniqueId = uniqueId;
	}

	@Override
	void execute() {
		String stringToCheck = uniqueId;
		// The number constructors leave uniqueId null; it is treated as empty so the lookup is
		// skipped.
		if (stringToCheck == null) {
			stringToCheck = "";
		}
		// a unique id takes precedence: look up its message number first
		if (!"".equals(StringHelper.trim(stringToCheck))) {
			SettingLookupTask task = new SettingLookupTask(this, uniqueId);
			task.run();
			// The number found replaces messageNumber. A blank id skips the lookup, and an id
			// constructor then retrieves message 0.
			messageNumber = TypeConverter.unbox(task.getResult(), int.class).intValue();
		}
		MemoryStream entryStream = new MemoryStream();
		new Pop3RetrieveTask(this, messageNumber, entryStream).run();
		// Rewinds the stream, because writing leaves its position at the end.
		entryStream.seek(0L, 0);
		setResult(MailMessage.loadStream(entryStream));
	}
}
