package com.aspose.email;

/**
 * Represents a Duration for a Reminder
 * 
 */
public class ReminderDuration {
    private com.aspose.email.system.TimeSpan span = new com.aspose.email.system.TimeSpan();
    private boolean negative;

    /**
     * Creates a new reminder duration from a double precision value.
     * 
     * 
     * <param name=" duration">The duration this reminder will occur
     * in</param>
     * 
     */
    public ReminderDuration(double duration) {
        this(com.aspose.email.system.TimeSpan.fromMilliseconds(duration));
    }

    ReminderDuration(com.aspose.email.system.TimeSpan duration) {
        duration.CloneTo(this.span);
    }

    ReminderDuration(Duration2 dur) {
        ArgumentGuard.checkNotNull(dur,  StringDecoder.decode(new byte[]{}));
        if (dur.getWeeks() != 0) {
            this.span = new com.aspose.email.system.TimeSpan(dur.getWeeks() * 7, 0, 0, 0);
        } else {
            this.span = new com.aspose.email.system.TimeSpan(dur.getDays(), dur.getHours(), dur.getMinutes(), dur.getSeconds());
        }
        this.negative = dur.isNegative();
    }

    /**
     * Gets the duration associated with this ReminderDuration
     * 
     * <returns>A double precision floating point number representing the time
     * interval in milliseconds</returns>
     */
    public final double getDuration() {
        return com.aspose.email.system.TimeSpan.toMilliseconds(this.getSpan());
    }

    com.aspose.email.system.TimeSpan getSpan() {
        return this.span;
    }

    final Duration2 toNativeDuration() {
        int days = ((!this.negative) ? this.span.getDays() : -this.span.getDays());
        int hours = ((!this.negative) ? this.span.getHours() : -this.span.getHours());
        int minutes = ((!this.negative) ? this.span.getMinutes() : -this.span.getMinutes());
        int seconds = ((!this.negative) ? this.span.getSeconds() : -this.span.getSeconds());
        return new Duration2(days, hours, minutes, seconds);
    }
}
