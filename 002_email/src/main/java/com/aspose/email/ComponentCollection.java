package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextBuffer;

import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IEnumerator;

/**
 * Represents a collection of components.
 *
*/
public class ComponentCollection extends ArrayList {

	/**
	 * Initializes a new instance of the ComponentCollection class.
	 *
	*/
	public ComponentCollection() {
		super();
	}

	/**
	 * Initializes a new instance of the ComponentCollection class.
	 *
	 * @param capacity The size of the initial capacity.
	*/
	public ComponentCollection(int capacity) {
		super(capacity);
	}

	/**
	 * Initializes a new instance of the ComponentCollection class.
	 *
	 * @param components The existing collection of components to clone
	 * into the new collection.
	*/
	public ComponentCollection(ComponentCollection components) {
		IEnumerator enumerator = components.iterator();
		while (enumerator.hasNext()) {
			this.add(((CalendarComponent)enumerator.next()).copy());
		}
	}

	/**
	 * Gets the string representation of the collection.
	*/
	@Override
	public String toString() {
		TextBuffer builder = new TextBuffer();

		IEnumerator enumerator = this.iterator();
		while (enumerator.hasNext()) {
			builder.append(enumerator.next().toString());
		}

		return builder.toString();
	}

	/**
	 * Gets a component by name.
	 *
	 * @param aName The name of the component to locate.
	 * @return The component by the specified name, or null if the
	 * component could not be located.
	*/
	public CalendarComponent getComponent(String aName) {
		IEnumerator enumerator = this.iterator();
		while (enumerator.hasNext()) {
			CalendarComponent component = (CalendarComponent) enumerator.next();
			if (StringHelper.equals(component.getName(), aName, (short) 5))
				return component;
		}

		return null;
	}

	/**
	 * Gets a collection of components by name.
	 *
	 * @param name
	 * @return A collection of matching components.
	*/
	public ComponentCollection getComponents(String name) {
		ComponentCollection collection = new ComponentCollection();

		IEnumerator enumerator = this.iterator();
		while (enumerator.hasNext()) {
			CalendarComponent component = (CalendarComponent) enumerator.next();
			if (StringHelper.equals(component.getName(), name, (short) 5))
				collection.add(component);
		}

		return collection;
	}

	/**
	 * Adds a calendar component to the collection.
	 *
	 * @param component
	 * @return True if the component was successfully added to the
	 * collection.
	*/
	public boolean add(CalendarComponent component) {
		return (super.addItem(component) >= 0) ? true : false;
	}
	
	/**
	 * Adds a calendar component to the collection.
	 *
	 * @param component
	 * @return The index at which the component was added.
	*/
	@Override
	public int addItem(Object component) {
		return super.addItem((CalendarComponent) component);
	}

	/**
	 * Removes a calendar component from the collection.
	 *
	 * @param component
	*/
	public void remove(CalendarComponent component) {
		super.removeItem(component);
	}
}
