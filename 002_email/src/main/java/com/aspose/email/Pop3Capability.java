/*
 * Defines two POP3 capability flags with the values 2^33 and 2^32. A static block adds both to
 * allFlags when the class loads, and the private constructor keeps these two as the only
 * instances.
 */
package com.aspose.email;

/// <summary>
/// The capabilities of the POP3 connection.
/// </summary>
/// 
class Pop3Capability extends MessageFlag
{

        /**
         * 1 shifted left by 33 gives 8589934592. The operand is cast to long first, so the shift
         * is done in 64 bits.
         */
        public final static Pop3Capability HIGH_BIT_33 = new Pop3Capability(((long)1) << (Integer)33, StringDecoder.decode(new byte[]{}));

        /**
         * 1 shifted left by 32 gives 4294967296, the same value CapaCommand sets when the server
         * lists no capabilities.
         */
        public final static Pop3Capability HIGH_BIT_32 = new Pop3Capability(((long)1) << (Integer)32, StringDecoder.decode(new byte[]{}));

        /// <summary>
        /// Get feature name.
        /// </summary>
        /// <param name="feature"></param>
        /// <returns></returns>
        public static String getFeatureName(Pop3Capability feature)
        {
            return feature.getName();
        }

        static
        {
            // Static fields are set in the order they appear, so both constants exist by the time
            // this block adds them.
            Pop3Capability.allFlags.addItem(HIGH_BIT_33);
            Pop3Capability.allFlags.addItem(HIGH_BIT_32);
        }

        private Pop3Capability(long value, String name)
        {
            super(value, name);
        }
}
