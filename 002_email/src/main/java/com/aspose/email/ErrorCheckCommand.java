/*
 * A session operation whose execute hands all work to a new ResponseCheckCommand built on this
 * operation and run at once.
 */
package com.aspose.email;

class ErrorCheckCommand extends ImapSessionOperation {
    public ErrorCheckCommand(ClientSession clientSession) {
        super(StringDecoder.decode(new byte[]{}), clientSession);
    }

    @Override
    void execute() {
        new ResponseCheckCommand(this).run();
    }

}
