package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * A modified string dictionary which tracks its modification state
 **/
public class TrackingStringDictionary
{
	private List<String> keys = new List<String>();
	private final Dictionary<String, String> items = new Dictionary<String, String>();

	private boolean modified;
	
	private boolean readOnly;
	
	/**
	  Dictionary which tracks actual modification state.
	  Default constructor
	 **/
	TrackingStringDictionary()
	{
	}
	
	/**
	  Dictionary which tracks actual modification state.
	  
	  Indicates whether the dictionary contains a key
	  
	 
	  @param key key to test for
	  
	 
	  @return true if the dictionary contains key; otherwise, false.
	  **/
	public final boolean containsKey(String key)
	{
		return items.containsKey(key);
	}
	
	/**
	  Dictionary which tracks actual modification state.
	  
	  Gets or sets the value by key.
	 
	  @param key The key to get.
	 
	  @return The value of specified key.
	  **/
	public final String get_Item(String key)
	{
		key = StringHelper.toLowerInvariant(key);
		if (!items.containsKey(key))
			return null;
		return items.get_Item(key);
	}
	
	/**
	  Dictionary which tracks actual modification state.
	  
	  Gets or sets the value by key.
	 
	  @param key The key to get.
	 
	  @param value Item to put into dictionary
	  **/
	public final void set_Item(String key, String value)
	{
		if (readOnly)
			throw new InvalidOperationException("The collection is read-only.");
		if (!keys.containsItem(key))
			keys.addItem(key);
		key = StringHelper.toLowerInvariant(key);
		items.set_Item(key, value);
		modified = true;
	}
	
	/**
	  Dictionary which tracks actual modification state.
	  
	  
	 
	  @return true if the dictionary was modified.
	  **/
	final boolean isModified()
	{
		return modified;
	}
	
	final void setModified(boolean value)
	{
		modified = value;
	}
	
	/**
	  Dictionary which tracks actual modification state.
	  
	 
	  @return The keys.
	  **/
	public final Iterable<String> getKeys()
	{
		return getKeyList();
	}
	
	List<String> getKeyList()
	{
		return keys;
	}
	

	/**
	  Dictionary which tracks actual modification state.
	  Adds an element with the provided key and value to the dictionary.
	 
	  @param key The key.
	 
	  @param value The value.
	  **/
	public final void add(String key, String value)
	{
		if (readOnly)
			throw new InvalidOperationException("The collection is read-only.");
		keys.addItem(key);
		key = StringHelper.toLowerInvariant(key);
		items.addItem(key, value);
		modified = true;
	}
	
	/**
	  Dictionary which tracks actual modification state.
	  Removes all items from the dictionary.
	  **/
	public final void clear()
	{
		if (readOnly)
			throw new InvalidOperationException("The collection is read-only.");
		items.clear();
		keys = new List<String>();
		modified = true;
	}
	
	/**
	  Dictionary which tracks actual modification state.
	  Removes the element with the specified key from the dictionary.
	 
	  @param key The key to remove.
	  **/
	public final void remove(String key)
	{
		if (readOnly)
			throw new InvalidOperationException("The collection is read-only.");
		items.removeItemByKey(StringHelper.toLowerInvariant(key));
		keys.removeItem(key);
		modified = true;
	}

	/**
	  Parses ';'-separated name=value parameters starting at the given position.
	  **/
	final void parseParameters(String parameters, int start)
	{
		while (true)
		{
			int[] index = {start};
			boolean exhausted = !HeaderParser.skipWhiteSpace(parameters, index, false);
			if (exhausted)
				return;
			
			int semiIndex = StringHelper.indexOf(parameters, ';', index[0]);
			if (semiIndex >= 0)
			{
				// skip a run of separators and spaces, stopping on the last ';'
				for (int i = semiIndex; i < parameters.length(); i++)
				{
					if (parameters.charAt(i) == ' ')
						continue;
					if (parameters.charAt(i) != ';')
						break;
					semiIndex = i;
				}
			}

			if (semiIndex < 0)
				return;
			start = semiIndex + 1;
			if (start >= parameters.length())
				return;

			index[0] = start;
			String name = HeaderParser.readToken(parameters, index, (TextBuffer)null);

			if (StringHelper.isNullOrEmpty(name))
				throw new FormatException("An invalid character was found in header value.");
			int equalsIndex = StringHelper.indexOf(parameters, '=', index[0]);
			if (equalsIndex < 0)
				return;
			start = equalsIndex + 1;
			if (start >= parameters.length())
				return;

			index[0] = start;
			exhausted = !HeaderParser.skipWhiteSpace(parameters, index, false);
			if (exhausted)
				throw new FormatException("An invalid character was found in header value.");
			start = index[0];

			String value;
			if (parameters.charAt(start) == '"')
			{
				start++;
				int end = StringHelper.indexOf(parameters, '"', start);
				if (end < 0)
					end = parameters.length();
				value = StringHelper.trim(StringHelper.substring(parameters, start, end - start), new char[0]);
				start = end + 1;
			}
			else
			{
				int end = StringHelper.indexOf(parameters, ';', start);
				if (end < 0)
					end = parameters.length();
				value = StringHelper.trim(StringHelper.substring(parameters, start, end - start), new char[0]);
				start = end;
			}

			set_Item(name, value);
		}
	}
}
