package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

/**
 * Summarizes delivery status by Delivery Status Notifications and other indicative fields
 */
public class BounceResult {
    private boolean bounced;
    private int action = 0;
    private String reason;
    private String recipient;
    private String status;
    private MailMessage originalMessage;

    /**
     * Get true if the mail message has bounced.
     * 
     * @return Boolean value indicating whether message bounced. Value is false otherwise.
     */
    public final boolean isBounced() {
        return this.bounced;
    }

    final void setBounced(boolean value) {
        this.bounced = value;
    }

    /**
     * The "status" reason if the message fails to be delivered.
     */
    public final int getAction() {
        return this.action;
    }

    final void setAction(int value) {
        this.action = value;
    }

    // Whether the result still leaves it open if the message failed: no action found, or only a delay.
    final boolean isUncertain() {
        return this.action == DSNAction.None || this.action == DSNAction.Delayed;
    }

    /**
     * The "human-readable" text if the message fails to be delivered.
     */
    public final String getReason() {
        return this.reason;
    }

    final void setReason(String value) {
        this.reason = value;
    }

    /**
     * The recipient if the message fails to be delivered.
     */
    public final String getRecipient() {
        return this.recipient;
    }

    final void setRecipient(String value) {
        this.recipient = value;
    }

    /**
     * The status provided the message fails to be delivered.
     */
    public final String getStatus() {
        return this.status;
    }

    final void setStatus(String value) {
        this.status = value;
    }

    /**
     * The original mail message provided the message fails to be delivered.
     */
    public final MailMessage getOriginalMessage() {
        return this.originalMessage;
    }

    final void setOriginalMessage(MailMessage value) {
        this.originalMessage = value;
    }

    final boolean isEmpty() {
        return ((this.originalMessage == null) && StringHelper.isNullOrEmpty(this.status) && StringHelper.isNullOrEmpty(this.recipient) && StringHelper.isNullOrEmpty(this.reason) && this.action == 0);
    }
}
