/*
 * Abstract base that passes both of its int arguments unchanged to the ContentLine2 constructor.
 */
package com.aspose.email;

abstract class SizedValueBase extends ContentLine2 {

    protected SizedValueBase(int textConstant, int parameters) {
        super(textConstant, parameters);
    }
}
