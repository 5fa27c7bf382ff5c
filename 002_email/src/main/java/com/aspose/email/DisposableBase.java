/*
 * Declares no members; only adds IDisposable as a shared abstract supertype.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;

abstract class DisposableBase implements IDisposable {
}
