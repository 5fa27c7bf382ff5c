/*
 * Retrieves the headers of one message, identified by uid or by message number. When a non-blank
 * uid is present, execute first resolves it to a message number through SettingLookupTask. It then
 * runs Pop3TopCommand with that number and lineCount and stores the headers of the message the
 * command returns.
 */
package com.aspose.email;

import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.helpers.StringHelper;

class Pop3HeadersRequest extends Pop3BaseSession {

	private String uid ;
	private int messageNumber ;
	private final int lineCount ;

	public Pop3HeadersRequest(IConnection connection, String uid, int lineCount) {
		super(StringDecoder.decode(new byte[]{}), connection);
		this.uid = uid;
		this.lineCount = lineCount;
	}

	public Pop3HeadersRequest(EmailClient client, String uid, int lineCount) {
		super(StringDecoder.decode(new byte[]{}), client);
		this.uid = uid;
		this.lineCount = lineCount;
	}

	public Pop3HeadersRequest(IConnection connection, int messageNumber, int lineCount) {
		super(StringDecoder.decode(new byte[]{}), connection);
		this.messageNumber = messageNumber;
		this.lineCount = lineCount;
	}

	public Pop3HeadersRequest(EmailClient client, int messageNumber, int lineCount) {
		super(StringDecoder.decode(new byte[]{}), client);
		this.messageNumber = messageNumber;
		this.lineCount = lineCount;
	}

	@Override
	void execute() {
        String temp0 = uid;
        if (temp0 == null) temp0 = "";
		// A null or blank uid counts as absent and leaves the constructor's message number in use.
		// The uid constructors leave that number at 0.
		if (!"".equals(StringHelper.trim(temp0))) {
            SettingLookupTask task = new SettingLookupTask(this, uid);
            task.run();
            messageNumber = TypeConverter.convert(task.getResult(), Integer.TYPE);
        }
        Pop3TopCommand msgCmd = new Pop3TopCommand(this,
            StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{messageNumber, lineCount}));
        msgCmd.run();
        setResult(msgCmd.getMessage().getHeaders());
	}
}
