/*
 * Builds the argument text for an IMAP command from one of three inputs: a list of values, a
 * single value, or a pair. buildValue tries the list first, then a lone first value, and otherwise
 * formats first and second together. After the base class resolves the command, resolve turns off
 * the client's auto-resolve. Both begin methods start a real fetch only when the client reports it
 * is ready. Otherwise they complete at once and return the command itself as the async result.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.List;

class AsyncTextHeaderField extends ImapCommandBase {
    private volatile Iterable<String> values;
    private volatile String first;
    private volatile String second;

    public AsyncTextHeaderField(ImapSession session, String first) {
        super(StringDecoder.decode(new byte[]{}), session);
        this.first = first;
    }

    public AsyncTextHeaderField(ImapSession session, String first, String second) {
        super(StringDecoder.decode(new byte[]{}), session);
        this.first = first;
        this.second = second;
    }

    public AsyncTextHeaderField(ImapSession session, Iterable<String> values) {
        super(StringDecoder.decode(new byte[]{}), session);
        // A null list becomes an empty one, so buildValue still takes the list branch and returns
        // an empty string instead of falling through to the single-value or pair cases.
        if (values == null) {
            this.values = new List<>();
        } else {
            this.values = values;
        }

    }

    @Override
    public String buildValue() {
        if (this.values != null) {
            // Values are joined with commas and no spaces, so the values "1", "5" and "9" give
            // "1,5,9".
            String joined = "";
            for (String value : this.values) {
                if (joined.length() > 0) {
                    joined = joined + ",";
                }
                joined = joined + value;
            }

            return joined;
        } else if (this.first != null && this.second == null) {
            return this.first;
        } else {
            return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{this.first, this.second});
        }
    }

    @Override
    public void resolve() {
        super.resolve();
        this.getClient().setAutoResolve(false);
    }

    @Override
    public IAsyncResult beginFetch(AsyncCallback callback) {
        if (this.getClient().isReady()) {
            return super.beginFetch(callback);
        } else {
            // No request goes out here; the command is marked as completed synchronously, so
            // anything waiting on the returned result does not wait for a server reply.
            this.completeSynchronously();
            return this;
        }
    }

    @Override
    public IAsyncResult beginFetchWithState(AsyncCallback callback, Object state) {
        if (this.getClient().isReady()) {
            return super.beginFetchWithState(callback, state);
        } else {
            this.completeSynchronously();
            return this;
        }
    }
}
