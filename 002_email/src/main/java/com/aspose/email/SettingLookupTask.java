/*
 * Looks up the index of settingName in a list held by the POP3 session. It returns -1 without any
 * lookup when the connection's capability flag is null or false. The list is loaded once through
 * Pop3UidlCommand if the session does not yet hold it.
 */
package com.aspose.email;

class SettingLookupTask extends Pop3CommandBase {

    private final String settingName;

    public SettingLookupTask(Pop3CommandBase parent, String settingName) {
        super(StringDecoder.decode(new byte[]{}), parent);
        this.settingName = settingName;
    }

    @Override
    void execute() {

        Pop3Session2 session = getSession();
        Pop3ClientContext context = (Pop3ClientContext)session.getConnection2();
        // A null capability is treated the same as false.
        if (context.getCapability() == null || !context.getCapability()) {
            setResult(Integer.valueOf(-1));
            return;
        }

        if (session.getConnection3() == null) {
            // Runs only while the session has no list, so later lookups reuse the list it loaded.
            new Pop3UidlCommand(this).run();
        }

        setResult(Integer.valueOf(session.getConnection3().indexOf(settingName)));
    }
}
