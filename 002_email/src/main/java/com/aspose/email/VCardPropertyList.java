package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
*
* This class implements additional methods to access properties by name.
*
*/
class VCardPropertyList extends List<VCardProperty>
{
    /**
     * Returns true if any property with the given name is included in the list, false otherwise.
     */
	public final boolean hasName(String name)
	{
		return this.findIndexByName(name) > -1;
	}
	
    /**
     * Finds the index of the first property with the given name.
     */
	public final int findIndexByName(String name)
	{
		for (int i = 0; i < this.size(); i++)
		{
			if (StringHelper.areEqual(this.get_Item(i).getName(), name, (short)5) || (StringHelper.startsWith(this.get_Item(i).getName(), StringDecoder.decode(new byte[] { }), (short)5) && StringHelper.find(this.get_Item(i).getName(), StringHelper.concat(new String[] { ".", name }), (short)5) > 0))
			{
				return i;
			}
		}

		return -1;
	}
	
    /**
     * Remove the property with the given name
     */
	public final void removeByName(String name)
	{
		removeAt(findIndexByName(name));
	}
	
	public final boolean isFixedSize()
	{
		return false;
	}
	@Override
	public final boolean isReadOnly()
	{
		return false;
	}
	
    /**
     * Get or set the property with the given name
     */
	public final VCardProperty getByName(String name)
	{
		int index = findIndexByName(name);

		if (index < 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
		}
		return this.get_Item(index);
	}
	public final void setByName(String name, VCardProperty value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
		}

		int index = findIndexByName(name);
		if (index < 0)
		{
			this.add(value);
		}
		else
		{
			this.set_Item(index, value);
		}
	}

	
    /**
     * Get all properties with the given name as an array.
     */
	public final VCardProperty[] getAllByName(String name)
	{
		List<VCardProperty> result = new List<VCardProperty>();
		for (int i = 0; i < this.size(); i++)
		{
			if (StringHelper.areEqual(this.get_Item(i).getName(), name, (short)5) || (StringHelper.startsWith(this.get_Item(i).getName(), StringDecoder.decode(new byte[] { }), (short)5) && StringHelper.find(this.get_Item(i).getName(), StringHelper.concat(new String[] { ".", name }), (short)5) > 0))
			{

				VCardProperty currentProperty = this.get_Item(i);

				if (StringHelper.startsWith(currentProperty.getName(), StringDecoder.decode(new byte[] { }), (short)5))
				{
					String[] nameParts = StringHelper.split(currentProperty.getName(), '.');
					if (nameParts.length == 2)
					{
						String nodeFlag;
						nodeFlag = nameParts[0];

						VCardProperty parameterNode = findByName(StringHelper.concat(new String[] { }));
						if (parameterNode != null && StringHelper.isNullOrEmpty(parameterNode.getText()) == false)
						{
							currentProperty.setParameters(parameterNode.getText());
						}
					}
				}
				result.addItem(currentProperty);
			}
		}

		return (VCardProperty[])result.toArray(new VCardProperty[0]);
	}
	 private VCardProperty findByName(String name)
	{
		for (int i = 0; i < this.size(); i++)
		{
			if (StringHelper.areEqual(this.get_Item(i).getName(), name, (short)5))
			{
				return this.get_Item(i);
			}
		}

		return null;
	}

    /**
     * Remove all properties with the given name.
     */
	public final void removeAllByName(String name)
	{
		while (true)
		{
			int oldIndex = findIndexByName(name);
			if (oldIndex >= 0)
			{
				removeAt(oldIndex);
			}
			else
			{
				break;
			}
		}
	}

	// The names below are those that callers of the property list use under the name
	// MapiItemCollection (the same list of vCard properties).

	/** Adds the property under the given name. */
	public final void add(String name, VCardProperty property)
	{
		property.setName(name);
		addItem(property);
	}

	/** Sets the property with the name, adding it when the list holds none. */
	public final void put(String name, VCardProperty property)
	{
		setByName(name, property);
	}

	public final boolean contains(String name)
	{
		return hasName(name);
	}

	public final boolean containsName(String name)
	{
		return hasName(name);
	}

	public final boolean hasItem(String name)
	{
		return hasName(name);
	}

	public final VCardProperty get(String name)
	{
		return getByName(name);
	}

	public final VCardProperty getItem(String name)
	{
		return getByName(name);
	}

	public final VCardProperty[] getItems(String name)
	{
		return getAllByName(name);
	}

	/** Removes the first property with the name, if any. */
	public final void remove(String name)
	{
		if (hasName(name))
		{
			removeByName(name);
		}
	}

	/** Gets the first property with the name, or null. */
	public final VCardProperty getProperty(String name)
	{
		int index = findIndexByName(name);
		return index < 0 ? null : get_Item(index);
	}

	public final VCardProperty[] getProperties(String name)
	{
		return getAllByName(name);
	}

	/** Drops the properties with the name once they have been read. */
	public final void advance(String name)
	{
		removeAllByName(name);
	}
}
