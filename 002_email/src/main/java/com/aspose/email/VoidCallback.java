package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class VoidCallback extends MulticastDelegate {
}
