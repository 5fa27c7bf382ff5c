/*
 * Keeps a last-in first-out stack in an ArrayList whose end is the top, so push and pop work at
 * the tail; pop and peek throw InvalidOperationException when the stack is empty.
 */
package com.aspose.email.internal.d;

import java.util.ArrayDeque;
import java.util.Iterator;

import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * A last-in first-out collection (the .NET Stack&lt;T&gt;); null items are allowed.
 */
public class Stack<T> implements Iterable<T>
{
	private final java.util.ArrayList<T> items = new java.util.ArrayList<T>();

	public void push(T item)
	{
		items.add(item);
	}

	public T pop()
	{
		if (items.isEmpty())
		{
			throw new InvalidOperationException("Stack empty.");
		}
		return items.remove(items.size() - 1);
	}

	public T peek()
	{
		if (items.isEmpty())
		{
			throw new InvalidOperationException("Stack empty.");
		}
		return items.get(items.size() - 1);
	}

	public int size()
	{
		return items.size();
	}

	public int getCount()
	{
		return items.size();
	}

	public void clear()
	{
		items.clear();
	}

	/** From the top down. */
	public Iterator<T> iterator()
	{
		// Iterates a copy that is reversed by pushing onto a deque: after push a, b, c it yields
		// c, b, a, and later pushes do not affect it.
		ArrayDeque<T> copy = new ArrayDeque<T>();
		for (T t : items)
		{
			copy.push(t);
		}
		return copy.iterator();
	}
}
