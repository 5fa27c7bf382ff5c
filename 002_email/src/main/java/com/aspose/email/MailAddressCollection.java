package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

/** 
 Represents a collection of email addresses.
*/
public class MailAddressCollection extends Collection<MailAddress>
{
	abstract static class ChangedHandler extends MulticastDelegate
	{
		public abstract void onChanged(MailAddressCollection sender);
	}
	/**
	 Initializes a new instance of the {@link MailAddressCollection} class that is empty.
	*/
    public MailAddressCollection()
	{
        m_batchUpdating = false;
	}

    private void notifyChanged()
    {
        synchronized (m_syncLock)
        {
            if (m_changedHandler != null && !m_batchUpdating)
            {
                m_changedHandler.onChanged(this);
            }
        }
    }

	public static MailAddressCollection to_MailAddressCollection(MailAddress address)
	{
		MailAddressCollection collection = new MailAddressCollection();
		if (address != null) {
			collection.addMailAddress(address);
		}
		return collection;
	}
	public static MailAddressCollection to_MailAddressCollection(String addresses)
	{
		if (StringHelper.isNullOrEmpty(addresses))
		{
			return null;
		}
		MailAddressCollection collection = new MailAddressCollection();
		collection.parseAddresses(addresses, false);
		return collection;
	}

	/**
	 Creates a deep copy of this instance.
	@return Returns a deep copy of this instance.
	*/
	public final MailAddressCollection copy()
	{
		return deepCopy();
	}

	/**
	 Returns a string representation of the current {@link MailAddressCollection} object.
	@return Returns a string representation of the current {@link MailAddressCollection} object.
	*/
	@Override
	public String toString()
	{
        boolean first = true;
		TextBuffer addressesString = new TextBuffer();
        for (MailAddress address : this)
        {
            if ( first == false)
            {
                addressesString.append(", ");
            }
            addressesString.append(address.toString());
            first = false;
        }
        return addressesString.toString();
	}

	/**
	 Appends an email address to this collection.
	@param address The email address to append to this collection.
	*/
	public final void addMailAddress(MailAddress  address)
	{
		if (m_owner != null)
		{
			address.setOwner(m_owner);
		}
		super.addItem(address);
		this.notifyChanged();
	}

	/**
	 Appends a string containing one or more email addresses to this collection.
	 @param addresses A string containing one or more email addresses.
	*/
	public final void add(String addresses)
	{
		this.parseAndAdd(addresses, true);
	}


	// This method isolates email address substrings from the supplied string value, converting them into a
    // MailAddress object, and finally adds that object to the mail address collection.
	final void parseAndAdd(String addresses, boolean isStrict)
	{
        if (addresses == null)
        {
        	throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.areEqual(addresses, StringHelper.EMPTY))
        {
        	throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] { }), StringDecoder.decode(new byte[]{}));
        }
		this.parseAddresses(addresses, isStrict);
		this.notifyChanged();
	}

	final MailAddressCollection deepCopy()
	{
		MailAddressCollection temp = new MailAddressCollection();
		for (int i = 0; i < this.size(); i++)
		{
			temp.addMailAddress(this.get_Item(i).deepCopy());
		}
		return temp;
	}

	final void setOwner(TextEncoding encodingMap)
	{
		m_owner = encodingMap;
		Iterator iterator = this.iterator();
		while (iterator.hasNext())
		{
			Object temp0 = iterator.next();
			((MailAddress)temp0).setOwner(encodingMap);
		}
	}

	// strictly parses and adds an email address.
	final void parseAndAddStrictly(String addresses)
	{
		parseAddresses(addresses,true);
	}


	// Parses a string for email addresses, builds MailAddress objects, and adds them to this collection.
	// In lenient mode a string that cannot be parsed is added as a single address.
	final void parseAddresses(String addresses,boolean isStrict)
	{
		ArgumentGuard.checkNotNull(addresses, StringDecoder.decode(new byte[]{}));
		int position = 0;
        try
        {
            while (position < addresses.length())
            {
                // The parser methods advance the position, so it is passed in an array to read back the new value.
                int[] refPosition = {position};
                MailAddress address = MailAddressParser.parseAddress(addresses, refPosition, isStrict);
                position = refPosition[0];

                if (address == null)
                {
                    return;
                }
                this.addMailAddress( address);
                refPosition[0] = position;
                boolean isQuoted = MailAddressParser.isQuotedSection(addresses, refPosition);
                boolean isComment = MailAddressParser.isCommentSection(addresses, refPosition);
                position = refPosition[0];
                if (!isQuoted && !isComment)
                {
                    position += 1;
                }
            }
        }
        catch (RuntimeException ex)
        {
            if (isStrict)
            {
                throw (ex);
            }
            else
            {
                this.addMailAddress(new MailAddress(addresses, true));
            }
        }
	}

	// Joins the MailAddress objects contained in a MailAddressCollection object into a string in which email
    // addresses are separated by commas.
	final String joinAddresses()
	{	
		boolean isFirstAddress = true;
		
		TextBuffer addressString = new TextBuffer();
        for (MailAddress address : this)
        {

            if (isFirstAddress == false)
            {
                addressString.append(", ");
            }
            addressString.append(address.toEncodedString());
            isFirstAddress = false;
        }
        
        return addressString.toString();
	}

	public final void addRange(MailAddressCollection addressCollection)
	{
		this.addRange((Iterable<MailAddress>)addressCollection);
	}
	
	public final void addRange(Iterable<MailAddress> addresses)
	{
		m_batchUpdating = true;
		try {
			if (addresses != null)
			{
                for (MailAddress address : addresses)
                {
                    this.addMailAddress(address);
                }
			}
		} finally {
			m_batchUpdating = false;
		}
		this.notifyChanged();
	}

	final String toDisplayString()
	{
		TextBuffer output = new TextBuffer();
		for (int i = 0; i < this.size(); i++)
		{
			if (StringHelper.isNullOrEmpty(this.get_Item(i).getDisplayName()))
			{
				output.append(this.get_Item(i).getAddress());
			}
			else
			{
				output.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]
						{
								this.get_Item(i).getDisplayName(), this.get_Item(i).toAddressString()
						}));
			}
			if (this.size() > 1 && i < this.size() - 1)
			{
				output.append(", ");
			}
		}
		return output.toString();
	}

	private TextEncoding m_owner;
	ChangedHandler m_changedHandler;
	private final Object m_syncLock = new Object();
	private boolean m_batchUpdating;

    // Replaces the element at the specified index.
    @Override
    protected void setItem(int index, MailAddress item)
    {
        if (item == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
        super.setItem(index, item);
        this.notifyChanged();
    }

    // Inserts an element into the collection at the specified index.
    @Override
    public void insertItem(int index, MailAddress item)
    {
        if (item == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
        super.insertItem(index, item);
        this.notifyChanged();
    }

    // Removes all items from the collection.
    protected void clearItems()
    {
        super.clear();
        this.notifyChanged();
    }

    // Removes the item at the specified index from the collection.
    protected void removeItem(int index)
    {
        super.removeAt(index);
        this.notifyChanged();
    }

    @Override
    public void clear()
    {
        clearItems();
    }

    @Override
    public void removeAt(int index)
    {
        removeItem(index);
    }
}
