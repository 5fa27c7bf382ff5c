/*
 * Gets information about one message, found by number or by uid. execute resolves a uid to a
 * number when needed and lists that message. It then attaches the message's uid from the session
 * lookup, and when the full flag is set it also fetches the message itself. The Pop3MessageInfo is
 * stored as the result.
 */
package com.aspose.email;

import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.helpers.StringHelper;

class Pop3MessageRequest extends Pop3BaseSession {

	private String uid ;
	private int messageNumber ;
	private int flags ;
	/**
	 * Always 1, and it is the bit tested against flags in execute.
	 */
	private final int fullFlag ;

	public Pop3MessageRequest(IConnection connection, int messageNumber, int flags) {
		super(StringDecoder.decode(new byte[]{}), connection);
		this.fullFlag = 1;

		this.messageNumber = -1;
		this.flags = fullFlag;

		this.messageNumber = messageNumber;
		this.flags = flags;
	}

	public Pop3MessageRequest(EmailClient client, int messageNumber, int flags) {
		super(StringDecoder.decode(new byte[]{}), client);
		this.fullFlag = 1;

		this.messageNumber = -1;
		this.flags = fullFlag;

		this.messageNumber = messageNumber;
		this.flags = flags;
	}

	public Pop3MessageRequest(IConnection connection, String uid, int flags) {
		super(StringDecoder.decode(new byte[]{}), connection);
		this.fullFlag = 1;

		// -1 marks that no number was given, which tells execute to look the uid up.
		this.messageNumber = -1;
		this.flags = fullFlag;

		this.uid = uid;
		this.flags = flags;
	}

	public Pop3MessageRequest(EmailClient client, String uid, int flags) {
		super(StringDecoder.decode(new byte[]{}), client);
		this.fullFlag = 1;

		this.messageNumber = -1;
		this.flags = fullFlag;

		this.uid = uid;
		this.flags = flags;
	}

	@Override
	void execute() {
		Pop3Session2 session = getSession();
        String temp0 = uid;
        if (temp0 == null) temp0 = "";
		// The lookup runs only for a non-blank uid with no number yet, and a negative result is
		// rejected as an unknown uid.
		if (!"".equals(StringHelper.trim(temp0)) && messageNumber == -1) {
            SettingLookupTask getIndex = new SettingLookupTask(this, uid);
            getIndex.run();
            messageNumber = TypeConverter.convert(getIndex.getResult(), Integer.TYPE);
            if (messageNumber < 0) {
                throw new AsposeArgumentException("Wrong unique identifier");
            }
        }
        ListResponseParser infoCmd = new ListResponseParser(this, messageNumber);
        infoCmd.run();
        // An empty listing means no such message, so the result is null rather than an exception.
        if (infoCmd.getEntries().size() == 0) {
            // no such message
            setResult(null);
            return;
        }
        Pop3MessageInfo result = infoCmd.getEntries().get_Item(0);
		// The uid data is loaded on demand before lookupUid, as in Pop3MessageByIndexRequest.
		if (session.getConnection3() == null) {
			new Pop3UidlCommand(this).run();
        }
        result.setUid(session.getConnection3().lookupUid(messageNumber));
		// Any odd flags value fetches the message through Pop3TopCommand, passing the number and a
		// count of 1. With 0, only the listing and the uid are returned.
		if ((flags & fullFlag) != 0) {
            Pop3TopCommand msgCmd = new Pop3TopCommand(this,
                StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{messageNumber, 1}));
            msgCmd.run();
            result.setMessage(msgCmd.getMessage());
        }
        setResult(result);
    }
}
