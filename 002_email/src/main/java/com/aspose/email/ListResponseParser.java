/*
 * Parses LIST replies into Pop3MessageInfo entries that hold a sequence number and a size, with no
 * unique id. The constructor without a number serves a full listing, and the numbered one a single
 * message. parse leaves entries null unless the first response has code 1.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.LongFormatter;

class ListResponseParser extends ConnectionTask {
	private Pop3MessageInfoCollection entries;

	public ListResponseParser(ImapSession callbackSession) {
		super(StringDecoder.decode(new byte[] {}), false, callbackSession);
	}

	public ListResponseParser(ImapSession callbackSession, int messageNumber) {
		super(StringDecoder.decode(new byte[] {}), true, callbackSession, IntFormatter.format(messageNumber));
	}

	public final Pop3MessageInfoCollection getEntries() {
		return entries;
	}

	@Override
	public void parse() {
		this.entries = null;
		// Missing or empty responses are an error, not an empty listing.
		if (getResponses() == null || getResponses().length < 1) { throw new Pop3Exception("The server returned an invalid response to the LIST command."); }
		Pop3MessageInfoCollection collection = new Pop3MessageInfoCollection();
		if (getResponses()[0].getCode() == 1) {

			// a single message listing carries one more token than a line of the full listing
			int arrayLength = hasArgument() ? 3 : 2;

			for (ResponseBody body : getResponses()) {
				CommandTokenizer tokenizer = new CommandTokenizer(body.getText());

				String[] infoParts = new String[3];
				// Up to three tokens are read; a line whose count differs from the expected one is
				// skipped.
				int realLength = tokenizer.readTokens(infoParts.length, infoParts);

				if (arrayLength != realLength) {
					continue;
				}

				try {
					switch (realLength) {
					case 2:
						// A two-token line whose first token equals the decoded constant is
						// skipped. A three-token line is added only when its first token equals
						// it, using tokens two and three. Any parse error becomes Pop3Exception.
						if (StringDecoder.decode(new byte[] {}).equals(infoParts[0])) {
							continue;
						}
						collection.addItem(new Pop3MessageInfo(IntFormatter.parse(infoParts[0]), null, LongFormatter.parse(infoParts[1])));
						continue;
					case 3:
						if (StringDecoder.decode(new byte[] {}).equals(infoParts[0])) {
							collection.addItem(new Pop3MessageInfo(IntFormatter.parse(infoParts[1]), null, LongFormatter.parse(infoParts[2])));
						}
					}
				}

				catch (RuntimeException e) {
					throw new Pop3Exception("The server returned an invalid response to the LIST command.");
				}
			}
			this.entries = collection;
		}
	}
}
