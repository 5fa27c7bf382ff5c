/*
 * Parses a semicolon-separated list of attribute=value parameters and writes it back out. The
 * parsing constructor reads tokens in pairs, looks up each lower-cased attribute in keyIndex,
 * stores known attributes in typed fields and puts any other names in extraParams. toString writes
 * the known fields in a fixed order and leaves out those that are unset. The list getters create
 * their collections lazily, so the size checks in toString also create empty collections as a side
 * effect.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.collections.generic.Dictionary;

/** 
 Describes an Content Type parameters
 

 Parameters are in the form of attribute/value pairs.
 Some of the parameters are applicable to only subsets of the content types.
*/
class ContentParams
{


	/**
	 * Creates an empty collection on first call so callers never get null; each list getter below
	 * works the same way.
	 */
	public DigestEntityCollection getDigests()
	{
		if (digests == null)
		{
			digests = new DigestEntityCollection();
		}
		return digests;
	}

	public ListEntityCollection getCookies()
	{
		if (cookies == null)
		{
			cookies = new ListEntityCollection();
		}
		return cookies;
	}

	public ListEntityCollection getAltNames()
	{
		if (altNames == null)
		{
			altNames = new ListEntityCollection();
		}
		return altNames;
	}

	public ListEntityCollection getExtensions()
	{
		if (extensions == null)
		{
			extensions = new ListEntityCollection();
		}
		return extensions;
	}

	public ListEntityCollection getTags()
	{
		if (tags == null)
		{
			tags = new ListEntityCollection();
		}
		return tags;
	}

	public ListEntityCollection getLanguages()
	{
		if (languages == null)
		{
			languages = new ListEntityCollection();
		}
		return languages;
	}

	public ListEntityCollection getUrls()
	{
		if (urls == null)
		{
			urls = new ListEntityCollection();
		}
		return urls;
	}

	public ListEntityCollection getRefs()
	{
		if (refs == null)
		{
			refs = new ListEntityCollection();
		}
		return refs;
	}

	public ListEntityCollection getPolicies()
	{
		if (policies == null)
		{
			policies = new ListEntityCollection();
		}
		return policies;
	}

	/** 
	 size parameter value.
	*/
	private int sizeLimit = -1;
	/**
	 * -1 means no size was parsed or given; toString writes the size only when it is at least 1.
	 */
	public int getSizeLimit()
	{
			return sizeLimit;
	}

	/** 
	 First parameter value for Content Type.
	*/
	private String value;
	public String getValue()
	{
		return value;
	}
	public void setValue(String value)
	{
			this.value = value;
	}

	/** 
	 Count parameter (occurrence no.).
	*/
	private int count = -1;
	/**
	 * -1 marks the count as unset; toString writes it only when it is at least 1, so 0 is also
	 * left out.
	 */
	public int getCount()
	{
			return count;
	}
	public void setCount(int count)
	{
			this.count = count;
	}

	/** 
	 File date parameter value for Content Type.
	*/
	private com.aspose.email.DateTimeBase file;
	public com.aspose.email.DateTimeBase getFile()
	{
		return file;
	}
	public void setFile(com.aspose.email.DateTimeBase value)
	{
			file = value;
	}

	private String comment;
	public String getComment() 
	{ 
		return comment; 
	}
    public void setComment(String value)
	{ 
		comment = value; 
	}

	/**
	 * Parameter names that toString writes before each '=' and its value.
	 */
	private static final String valueKey = StringDecoder.decode(new byte[] {});  
	private static final String fileKey = StringDecoder.decode(new byte[] {});
	private static final String sizeKey = StringDecoder.decode(new byte[] {});
	private static final String countKey = StringDecoder.decode(new byte[] {});
	private static final String languagesKey = StringDecoder.decode(new byte[] {});
	private static final String altNamesKey = StringDecoder.decode(new byte[] {});
	private static final String cookiesKey = StringDecoder.decode(new byte[] {});  
	private static final String digestsKey = StringDecoder.decode(new byte[] {});
	private static final String extensionsKey = StringDecoder.decode(new byte[] {});  
	private static final String policiesKey = StringDecoder.decode(new byte[] {});
	private static final String refsKey = StringDecoder.decode(new byte[] {}); 
	private static final String tagsKey = StringDecoder.decode(new byte[] {});
	private static final String urlsKey = StringDecoder.decode(new byte[] {});   
	private static final String commentKey = StringDecoder.decode(new byte[] {}); 
	static final String nameKey = StringDecoder.decode(new byte[] {});
	static final String typeKey = StringDecoder.decode(new byte[] {});
	static final String charsetKey = StringDecoder.decode(new byte[] {}); 
	static final String boundaryKey = StringDecoder.decode(new byte[] {});  
	static final String idKey = StringDecoder.decode(new byte[] {});  
	static final String dispositionKey = StringDecoder.decode(new byte[] {});  
	static final String encodingKey = StringDecoder.decode(new byte[] {}); 

	// maps a parameter name to its case index in the parsing constructor
	private static final CaseMapper keyIndex = new CaseMapper(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

	/**
	 * Holds attributes the switch does not recognise, keyed by the attribute as written rather
	 * than lower-cased.
	 */
	private final Dictionary<String, String> extraParams = new Dictionary<String, String>();
	
	public ContentParams(String input)
	{
		setCount(-1);
		// The tokenizer splits on both ';' and '=', so each attribute token is followed by its
		// value token, and every case below consumes exactly one value with next().
		Tokenizer p = new Tokenizer(input, ";=");

		while (p.hasNext())
		{
			String attribute = p.next();
			// Empty tokens, such as one left by a trailing ';', are skipped without consuming a
			// value.
			if (StringHelper.isNullOrEmpty(attribute))
			{
				continue;
			}

			// The lookup uses the lower-cased name, so attribute case does not matter; a name with
			// no index falls to the default branch.
			switch (keyIndex.getIndex(StringHelper.toLower(attribute)))
			{
				case 0:
					this.value = p.next();
					break;

				// A date string that passes the indexOf test becomes a ZonedDateTime flagged as
				// UTC; any other string goes through ZonedDateTime.parseDateTime, and its clone is
				// wrapped in a DateTimeBase.
				case 1:
					//special processing of date formatting
					String dateString = p.next();
					if (dateString != null && StringHelper.indexOf(dateString, "", (short)4 ) > -1)
					{
						this.file = new ZonedDateTime(dateString);
						((ZonedDateTime) this.file).setUtc(true);
					}
					else
					{
						this.file = new DateTimeBase(ZonedDateTime.parseDateTime(dateString).Clone());
					}
					break;

				case 2:
					// Replaces the -1 default; a parsed 0 is kept but is still left out by
					// toString.
					this.sizeLimit = IntFormatter.parseInt(p.next());
					break;

				case 3:
					this.count = IntFormatter.parseInt(p.next());
					break;

				case 4:
					// Each list case builds a new collection and replaces any earlier one, so an
					// attribute given twice keeps only its last value.
					this.languages = new ListEntityCollection(p.next());
					break;

				case 5:
					this.altNames = new ListEntityCollection(p.next());
					break;

				case 6:
					this.cookies = new ListEntityCollection(p.next());
					break;

				case 7:
					this.digests = new DigestEntityCollection(p.next());
					break;

				case 8:
					this.extensions = new ListEntityCollection(p.next());
					break;

				case 9:
					this.policies = new ListEntityCollection(p.next());
					break;

				case 10:
					this.refs = new ListEntityCollection(p.next());
					break;

				case 11:
					this.tags = new ListEntityCollection(p.next());
					break;

				case 12:
					this.urls = new ListEntityCollection(p.next());
					break;

				case 13:
					this.comment = p.next();
					break;
				// The value is stored under the original attribute spelling.
				default:
					// add unspecified parameters to internal dictionary
					extraParams.set_Item(attribute, p.next());
					break;
			}
		}
	}

	/** 
	 Initializes a new instance of the ContentParams class.
	 
	 @param type the content type
	 @param sizeLimit the size limit
	*/
	public ContentParams(String type, int sizeLimit)
	{
		// Sets only the value and size; every collection stays null until its getter is called.
		setCount(-1);
		this.value = type;
		this.sizeLimit = sizeLimit;
	}

	/** 
	 Returns the string representation of the encoded Content Type.
	 
	 @return string representation of the value
	*/
	@Override
	public String toString()
	{
		TextBuffer tmp = new TextBuffer();

		// The value pair is always written first, whether or not the value is set; every other
		// pair is optional and prefixed with ';'.
		tmp.append(valueKey);
		tmp.append('=');
		tmp.append(value);

		if (this.comment != null)
		{
			tmp.append(';');
			tmp.append(commentKey);
			tmp.append('=');
			tmp.append(this.comment);
		}
		// For example, a count of 3 appends ';', the count key and '=3', while a count of 0 or -1
		// appends nothing.
		if (this.count >= 1)
		{
			tmp.append(';');
			tmp.append(countKey);
			tmp.append('=');
			tmp.appendInt(this.count);
		}

		if (this.file != null)
		{
			tmp.append(';');
			tmp.append(fileKey);
			tmp.append('=');
			tmp.append(this.file);
		}

		if (sizeLimit >= 1)
		{
			tmp.append(';');
			tmp.append(sizeKey);
			tmp.append('=');
			tmp.appendInt(sizeLimit);
		}

		// getRefs creates the collection if it is null, so refs is non-null by the time it is
		// appended.
		if (getRefs().size() != 0)
		{
			tmp.append(';');
			tmp.append(refsKey);
			tmp.append('=');
			tmp.append(refs);
		}

		if (getPolicies().size() != 0)
		{
			tmp.append(';');
			tmp.append(policiesKey);
			tmp.append('=');
			tmp.append(policies);
		}

		if (getExtensions().size() != 0)
		{
			tmp.append(';');
			tmp.append(extensionsKey);
			tmp.append('=');
			tmp.append(extensions);
		}

		if (getDigests().size() != 0)
		{
			tmp.append(';');
			tmp.append(digestsKey);
			tmp.append('=');
			tmp.append(digests);
		}

		if (getTags().size() != 0)
		{
			tmp.append(';');
			tmp.append(tagsKey);
			tmp.append('=');
			tmp.append(tags);
		}

		if (getCookies().size() != 0)
		{
			tmp.append(';');
			tmp.append(cookiesKey);
			tmp.append('=');
			tmp.append(cookies);
		}

		if (getAltNames().size() != 0)
		{
			tmp.append(';');
			tmp.append(altNamesKey);
			tmp.append('=');
			tmp.append(altNames);
		}

		if (getLanguages().size() != 0)
		{
			tmp.append(';');
			tmp.append(languagesKey);
			tmp.append('=');
			tmp.append(languages);
		}

		if (getUrls().size() != 0)
		{
			tmp.append(';');
			tmp.append(urlsKey);
			tmp.append('=');
			tmp.append(urls);
		}

		return tmp.toString();
	}

	private ListEntityCollection languages;
	private ListEntityCollection altNames;
	private ListEntityCollection cookies;
	private DigestEntityCollection digests;
	private ListEntityCollection extensions;
	private ListEntityCollection policies;
	private ListEntityCollection refs;
	private ListEntityCollection tags;
	private ListEntityCollection urls;
}
