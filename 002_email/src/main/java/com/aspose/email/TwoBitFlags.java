package com.aspose.email;
import com.aspose.email.internal.helpers.ObjectHelper;

import com.aspose.email.system.Struct;

/// <summary>
///     A collection of 2-bit flags
/// </summary>
class TwoBitFlags extends Struct {

    /// <summary>
    ///     Initializes a new instance of the <see cref="TwoBitFlags" /> class.
    /// </summary>
    public TwoBitFlags() {
    }

    /// <summary>
    ///     Initializes a new instance of the <see cref="TwoBitFlags" /> class.
    /// </summary>
    /// <param name="bits">The bits.</param>
    TwoBitFlags(long bits) {
        this.bits = bits;
    }

    /// <summary>
    ///     Gets the value of the flag mask.
    /// </summary>
    /// <value>The value.</value>
    final int toInt() {
        return (int) (this.bits & 0xffffffffl);
    }

    /// <summary>
    ///     Sets the flag mask.
    /// </summary>
    /// <param name="value">The value.</param>
    final void setValue(int value) {
        this.bits = value;
    }

    /// <summary>
    ///     Checks if the specified index is a valid flag index.
    /// </summary>
    /// <param name="index">The index.</param>
    /// <returns>
    ///     <c>true</c> if the specified index is valid; otherwise, <c>false</c>.
    /// </returns>
    static boolean isValidIndex(int index) {
        return ((index & 0xffffffffl) & 0xffff) >= 1 && ((index & 0xffffffffl) & 0xffff) <= 16;
    }

    /// <summary>
    ///     Writes a two-bit flag
    /// </summary>
    /// <param name="i">
    ///     The channel to which the flag is written. The bit index starts at 1, not 0;
    ///     e.g. use 1 to write to the first bit pair.
    /// </param>
    /// <param name="value">
    ///     The boolean value - true, or false.
    /// </param>
    final void setFlag(int i, boolean value) {
        int bitWritePos = ((i & 0xffff) - 1) * 2;

        if (value) {
            this.bits |= 3L << (bitWritePos & 0x1f) & 0xffffffffl;
        } else {
            this.bits &= (long) ~(1 << bitWritePos);
            this.bits |= 2L << (bitWritePos & 0x1f) & 0xffffffffl;
        }
    }

    /// <summary>
    ///     Resets all flags to zero.
    /// </summary>
    final void reset() {
        this.bits = 0;
    }

    /// <summary>
    ///     Determines whether a value was written to the specified channel.
    /// </summary>
    /// <param name="channel">  The bit channel. </param>
    /// <returns>
    ///     <c>true</c> if a value was written; <c>false</c> otherwise.
    /// </returns>
    final boolean hasSecondBit(int channel) {
        int bitReadPos = ((channel & 0xffff) - 1) * 2;
        return 0L != (this.bits & 0xffffffffl & 2 << bitReadPos);
    }

    /// <summary>
    ///     Determines whether true was written to the specified channel.
    /// </summary>
    /// <param name="channel">The bit channel</param>
    /// <returns>
    ///     <c>true</c> if true was written; <c>false</c> otherwise.
    /// </returns>
    final boolean hasFirstBit(int channel) {
        int bitReadPos = ((channel & 0xffff) - 1) * 2;
        return 0L != (this.bits & 0xffffffffl & 1 << bitReadPos);
    }

    /// <summary>
    ///     Gets the custom flag state as a measure value (boolean or null).
    /// </summary>
    /// <param name="channel">The bit channel.</param>
    /// <returns>
    ///     The custom flag state as a measure value.
    /// </returns>
    final MeasureValue getState(int channel) {
        int bitReadPos = ((channel & 0xffff) - 1) * 2;

        if (0L != (this.bits & 0xffffffffl & 2 << bitReadPos)) {
            return new MeasureValue(0L != (this.bits & 0xffffffffl & 1 << bitReadPos)
            );
        } else {
            return MeasureValue.DEFAULT;
        }
    }

    /// <summary>
    ///     Sets the custom flag state as a measure value (boolean or null)
    /// </summary>
    /// <param name="channel">The bit channel.</param>
    /// <param name="value">The measure value.</param>
    final void setState(int channel, MeasureValue value) {
        if (value.isBoolean()) {
            setFlag(channel, value.hasRawValue());
        }
    }

    /// <summary>
    ///     Merges the flags from the newState into this instance.
    /// </summary>
    /// <param name="newState">The new state.</param>
    final void merge(TwoBitFlags newState) {
        // where the new state has a second bit set, clear the old first bit, then add the new bits
        this.bits =
                ((((((this.bits & 0xffffffffl))
                        & ~(((((newState.bits & 0xffffffffl))
                        & ~(0x55555555)) >> 1) & 0xffffffffl))
                        | (newState.bits & 0xffffffffl))))
        ;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((int) (this.bits ^ (this.bits >>> 32)));
        return result;
    }

    public void copyInto(TwoBitFlags c) {
        c.bits = this.bits;
    }

    public TwoBitFlags copy() {
        TwoBitFlags c = new TwoBitFlags();
        this.copyInto(c);
        return c;
    }

    final private boolean sameBits(TwoBitFlags other) {
        return other.bits == this.bits;
    }

    @Override
    public Object clone() {
        return copy();
    }


    @Override
    public boolean equals(final Object other) {
        assert (other != null);
        if (ObjectHelper.referenceEquals(null, other)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, other)) {
            return true;
        }
        if (!(other instanceof TwoBitFlags)) {
            return false;
        }
        return sameBits((TwoBitFlags) other);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object obj) {
        copyInto((TwoBitFlags) obj);
    }

    /// <summary>
    ///     Bits
    /// </summary>
    long bits;

    /// <summary>
    ///     Empty mask
    /// </summary>
    static TwoBitFlags EMPTY = new TwoBitFlags(0);

    /// <summary>
    ///     Mask with the first bit of every pair set.
    /// </summary>
    static TwoBitFlags ALTERNATING = new TwoBitFlags(0x55555555L);
}
