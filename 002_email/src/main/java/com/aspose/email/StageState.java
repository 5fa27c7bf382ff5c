/*
 * Tracks a stage counter and four flags. restart records the direction, clears pending and
 * skipped, sets active only when not reversed, and advances the counter; touch does nothing.
 */
package com.aspose.email;

class StageState {
    private byte stage;
    private boolean active;
    private boolean pending;
    private boolean skipped;
    private boolean reverse;

    StageState() {
    }

    final void advance() {
        // The counter is a byte, so after 127 it wraps to -128.
        stage++;
    }

    void restart(boolean reverse) {
        this.reverse = reverse;

        pending = skipped = false;
        active = !reverse;

        advance();
    }

    final void touch() {
    }

    final boolean isActive() {
        return active;
    }

    final boolean isPending() {
        return pending;
    }

    final boolean isSkipped() {
        return skipped;
    }
}
