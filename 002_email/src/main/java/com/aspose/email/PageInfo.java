/*
 * Mutable holder for a page of ProductFeature items, with a name, an optional count and an offset.
 */
package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

class PageInfo
{
	private List<ProductFeature> items;
	
	/**
	 * Initializes a new instance of the PageInfo.
	 */
	public PageInfo()
	{
		this.items = new ArrayList<ProductFeature>();
	}
	
	/**
	 * Returns the held list itself, so any change made by the caller alters this page.
	 */
	public List<ProductFeature> getItems()
	{
		return this.items;
	}
	
	private String name;
	
	public void setName(String value)
	{
		this.name = value;
	}
	
	/**
	 * Boxed, so it stays null until setCount is called.
	 */
	private Long count;
	
	public Long getCount()
	{
		return count;
	}
	public void setCount(Long value)
	{
		count = value;
	}
	
	private long offset;
	
	public long getOffset()
	{
		return offset;
	}
	
	public void setOffset(long value)
	{
		offset = value;
	}
}
