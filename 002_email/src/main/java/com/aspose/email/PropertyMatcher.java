package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

/// <summary>
/// Predicate delegate used to match property descriptors.
/// </summary>
abstract class PropertyMatcher extends MulticastDelegate {
	public abstract boolean matches(PropertyDescriptor candidate);
}
