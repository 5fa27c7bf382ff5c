/*
 * Pairs an event category with a date and time. The date is held as an internal DateTime and
 * exposed as java.util.Date through conversion. Ordering uses only the date; equality compares the
 * formatted text of category and date; the hash code uses the date alone.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.DateTime;

import java.util.Date;

/**
 * Represents an event associated with a customer.
 * 
 */
public class CustomerEvent implements Comparable<CustomerEvent> {
    private EventCategory category;

    /**
     * Gets the event category.
     * 
     */
    public final EventCategory getCategory() {
        return category;
    }

    public final void setCategory(EventCategory value) {
        category = value;
    }

    /**
     * Starts as a default DateTime; setDateTime writes into this instance rather than replacing
     * the field.
     */
    private DateTime date = new DateTime();

    /**
     * Gets the date and time at which the event occurred.
     * 
     */
    public final Date getDate() {
        return DateTime.toJava(getDateTime());
    }

    DateTime getDateTime() {
        return date;
    }

    public final void setDate(Date value) {
        this.setDateTime(DateTime.fromJava(value));
    }

    void setDateTime(DateTime value) {
        value.CloneTo(date);
    }

    @Override
    public String toString() {
        // This formatted text is also what equals compares.
        return StringHelper.format(
                StringDecoder.decode(new byte[]{}),
                new Object[] { getCategory(), TypeConverter.box(getDateTime()) });
    }

    @Override
    public int hashCode() {
        return getDateTime().hashCode();
    }
    
    public final int hashCode(CustomerEvent obj) {        
        // Null is rejected with an exception rather than given a hash.
        if (obj == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        } else {
            return obj.hashCode();
        }
    }

    @Override
    public boolean equals(Object o){
        if (o == null) {
            return false;
        } else if (TypeConverter.isInstanceOf(o, CustomerEvent.class)) {
            return this.equals((CustomerEvent) o);
        } else {
            return false;
        }
    }

    public final boolean equals(CustomerEvent o) {        
        if (o == null) {
            return false;
        } else {
            return StringHelper.areEqual(this.toString(), o.toString());
        }
    }
    
    public final boolean equals(CustomerEvent x, CustomerEvent y) {
        // Two nulls count as equal and one null as unequal; otherwise the instance equals method
        // decides.
        if (x == null && y == null) {
            return true;
        } else if (x == null || y == null) {
            return false;
        } else {
            return x.equals(y);
        }
    }

    public static boolean op_Equality(CustomerEvent x, CustomerEvent y) {
        if (x == null && y == null) {
            return true;
        } else if (x == null || y == null) {
            return false;
        } else {
            return x.equals(y);
        }
    }

    public static boolean op_Inequality(CustomerEvent x, CustomerEvent y) {
        return !CustomerEvent.op_Equality(x, y);
    }

    @Override
    public int compareTo(CustomerEvent other) {
        // Any event sorts after null. Otherwise only the dates are compared, so two events of
        // different categories at the same time compare as 0.
        if (other == null) {
            return 1;
        } else {
            return DateTime.compare(this.getDateTime().Clone(), other.getDateTime().Clone());
        }
    }
    
}
