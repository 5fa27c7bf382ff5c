package com.aspose.email.system;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An event: handlers are added and removed, and the invocation list gives them in the order added.
 */
public class Event<T> {

	private final java.util.List<T> handlers = new CopyOnWriteArrayList<T>();

	public void add(T handler) {
		if (handler != null) {
			handlers.add(handler);
		}
	}

	public void remove(T handler) {
		if (handler == null) {
			return;
		}
		for (int i = handlers.size() - 1; i >= 0; i--) {
			if (handlers.get(i).equals(handler)) {
				handlers.remove(i);
				return;
			}
		}
	}

	public boolean isEmpty() {
		return handlers.isEmpty();
	}

	/**
	 * Raises the event: every handler that is an EventHandler is called with sender and e.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void invoke(Object sender, EventArgs e) {
		for (T handler : handlers) {
			if (handler instanceof EventHandler) {
				((EventHandler) handler).invoke(sender, e);
			}
		}
	}

	public void invoke(Object sender, EventArgs e, Class<?> eventArgType) {
		invoke(sender, e);
	}

	public java.util.List<T> getInvocationList() {
		return new ArrayList<T>(handlers);
	}
}
