/*
 * Adds message text, state flags and a timestamp to ExchangeMessageInfo. Only text has a getter
 * here. The flagged, draft, answered and deleted flags and the timestamp can only be set.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class MessageStateInfo extends ExchangeMessageInfo {

    private String text;

    String getText() {
        return text;
    }

    void setText(String value) {
        text = value;
    }

    private boolean isRead;

    private boolean isFlagged;

    final void setFlagged(boolean value) {
        isFlagged = value;
    }

    private boolean isDraft;

    final void setDraft(boolean value) {
        isDraft = value;
    }

    private boolean isAnswered;

    final void setAnswered(boolean value) {
        isAnswered = value;
    }

    private boolean isDeleted;

    final void setDeleted(boolean value) {
        isDeleted = value;
    }

    /**
     * Starts as a new DateTime and is never reassigned, so the field is never null.
     */
    private DateTime timestamp = new DateTime();

    final void setTimestamp(DateTime value) {
        // The argument's state is written into the existing field object with CloneTo, instead of
        // the field being replaced.
        value.CloneTo(timestamp);
    }
}
