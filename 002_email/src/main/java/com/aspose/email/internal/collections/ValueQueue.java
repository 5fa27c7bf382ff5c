package com.aspose.email.internal.collections;

import java.util.ArrayList;

import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * A first-in first-out sequence of items read one by one: peek() looks at the next item, next() or
 * advance() takes it; size() counts the items not yet taken.
 */
public class ValueQueue<T>
{
	private final ArrayList<T> items = new ArrayList<T>();
	private int position;

	public ValueQueue()
	{
	}

	public ValueQueue(Iterable<? extends T> values)
	{
		for (T v : values)
		{
			items.add(v);
		}
	}

	public void enqueue(T item)
	{
		items.add(item);
	}

	public int size()
	{
		return items.size() - position;
	}

	public T peek()
	{
		if (position >= items.size())
		{
			throw new InvalidOperationException("Queue empty.");
		}
		return items.get(position);
	}

	public T next()
	{
		T item = peek();
		position++;
		return item;
	}

	public T dequeue()
	{
		return next();
	}

	public T advance()
	{
		return next();
	}
}
