/*
 * duplicate builds a fresh instance through the no-argument constructor and reads no state from
 * the original.
 */
package com.aspose.email;

class ConcretePrototype extends PrototypeBase
{
	@Override
	PrototypeBase duplicate()
	{
		return new ConcretePrototype();
	}
}
