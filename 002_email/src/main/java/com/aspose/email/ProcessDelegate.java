/*
 * Delegate type whose one method turns a CharSlice segment and its SegmentInfo into a
 * MeasureValue.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class ProcessDelegate extends MulticastDelegate {

    public abstract MeasureValue createResult(CharSlice segment, SegmentInfo sefInfo);
    
}
