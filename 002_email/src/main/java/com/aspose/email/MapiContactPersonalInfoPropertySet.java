/*
 * Holds a contact's personal details, such as spouse, home pages, hobbies, gender, children, notes
 * and various IDs, and moves them between three forms: a MAPI message, a MAPI property collection
 * and a vCard property list. Each value is cached in a private field. Most string getters and
 * setters pass the tag and the cached field to base-class helpers, while gender and children read
 * and write the attached message directly when one is set. The message constructor and setMessage
 * bind a message, writeToMessage pushes the cached values into it, and writeProperties emits the
 * non-empty ones as vCard items. Named properties are addressed by numeric id within the ADDRESS
 * property set.
 */
package com.aspose.email;
import com.aspose.email.internal.runtime.CaseMapper;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.b.LineBreaks;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
 *  Contact personal information properties
**/
public final class MapiContactPersonalInfoPropertySet extends MapiContactPropertySet
{
	/**
	 * Cached value, filled by the constructors and kept in step by setHobbies.
	 */
	private String hobbies;
	/**
	 * Spouse's name
	 *
	 * @return string SpouseName
	 * 
	**/
	public final String getSpouseName()
	{
		// The tag and the cached field both go to the base-class lookup; most string getters in
		// this class follow this same shape.
		return getStringProperty(977797150L, spouseName);
	}

	/**
	 * Spouse's name
	 * 
	 * @param value string
	**/
	public final void setSpouseName(String value)
	{
		 // The cached field is wrapped in a one-element array so the base-class setter can replace
		 // it. Whatever it leaves in slot 0 is copied back on the next line; without that copy the
		 // cache would go stale. The other string setters here use the same pattern.
		 String[] spouseName={this.spouseName}; 
		setStringProperty(977797150L, value,spouseName);
		 this.spouseName=spouseName[0]; 
	}

	private String spouseName;
	/**
	 * Personal home page URL
	 *
	 * @return string PersonalHomePage
	 * 
	**/
	public final String getPersonalHomePage()
	{
		return getStringProperty(978321438L, personalHomePage);
	}

	/**
	 * Personal home page URL
	 * 
	 * @param value string
	**/
	public final void setPersonalHomePage(String value)
	{
		 String[] personalHomePage={this.personalHomePage}; 
		setStringProperty(978321438L, value,personalHomePage); this.personalHomePage=personalHomePage[0];
	}

	private String personalHomePage;
	/**
	 * Primary language
	 *
	 * @return string Language
	 * 
	**/
	public final String getLanguage()
	{
		return getStringProperty(973864990L, language);
	}

	/**
	 * Primary language
	 * 
	 * @param value string
	**/
	public final void setLanguage(String value)
	{
		 String[] language={this.language};
		setStringProperty(973864990L, value,language); 
		this.language=language[0];
	}

	private String language;
	/**
	 * Contact's personal notes
	 *
	 * @return string Notes
	 * 
	**/
	public final String getNotes()
	{
		// Notes are held only in this field and are not read through a property tag, so the value
		// is whatever a constructor or setNotes last stored.
		return notes;
	}

	/**
	 * Contact's personal notes
	 * 
	 * @param value string
	**/
	public final void setNotes(String value)
	{
		 notes = value; 
	}

	private String notes;
	/**
	 * gets body type for notes
	 * 
	 * @return body type
	 */
	final int getBodyType()
	{
		 return bodyType;
	}

	/**
	 * sets body type for notes
	 * 
	 * @param value body type
	 */
	final void setBodyType(int value)
	{
		 bodyType = value;
	}

	/**
	 * In the message constructor, 0, 1 and 2 choose the plain, HTML and RTF body as the source of
	 * notes. The vCard constructor sets 1 when the notes text is not plain.
	 */
	private int bodyType = 0;
	/**
	 * Hobbies
	 *
	 * @return string Hobbies
	 * 
	**/
	public final String getHobbies()
	{
		return getStringProperty(977469470L,hobbies);
	}

	/**
	 * Hobbies
	 * 
	 * @param value string
	**/
	public final void setHobbies(String value)
	{
		 String[] hobbies={this.hobbies};
		setStringProperty(977469470L, value,hobbies); this.hobbies=hobbies[0];
	}


	/**
	 * Contact's location
	 *
	 * @return string Location
	 * 
	**/
	public final String getLocation()
	{
		return getStringProperty(973930526L,location);
	}

	/**
	 * Contact's location
	 * 
	 * @param value string
	**/
	public final void setLocation(String value)
	{
		 String[] location={this.location};
		setStringProperty(973930526L, value,location); this.location=location[0];
	}

	private String location;
	/**
	 * Instant Messaging Address
	 *
	 * @return string InstantMessagingAddress
	 * 
	**/
	public final String getInstantMessagingAddress()
	{
		// Named properties are passed by their numeric id, not a full tag; the setter below
		// supplies the ADDRESS property set that the id belongs to.
		return getNamedStringProperty(32866, instantMessagingAddress);
	}

	/**
	 * Instant Messaging Address
	 * 
	 * @param value string
	**/
	public final void setInstantMessagingAddress(String value)
	{
		 String[] instantMessagingAddress={this.instantMessagingAddress};
		setNamedStringProperty(32866, value,KnownPropertySets.ADDRESS,instantMessagingAddress); this.instantMessagingAddress=instantMessagingAddress[0];
	}

	private String instantMessagingAddress;
	/**
	 * Company ID number
	 *
	 * @return string OrganizationalIdNumber
	 * 
	**/
	public final String getOrganizationalIdNumber()
	{
		return getStringProperty(974127134L,organizationalIdNumber);
	}

	/**
	 * Company ID number
	 * 
	 * @param value string
	**/
	public final void setOrganizationalIdNumber(String value)
	{
		 String[] organizationalIdNumber={this.organizationalIdNumber};
		setStringProperty(974127134L, value,organizationalIdNumber); this.organizationalIdNumber=organizationalIdNumber[0];
	}

	private String organizationalIdNumber;
	/**
	 * Customer ID
	 *
	 * @return string CustomerId
	 * 
	**/
	public final String getCustomerId()
	{
		return getStringProperty(977928222L,customerId);
	}

	/**
	 * Customer ID
	 * 
	 * @param value string
	**/
	public final void setCustomerId(String value)
	{
		 String[] customerId={this.customerId};
		setStringProperty(977928222L, value,customerId); this.customerId=customerId[0];
	}

	private String customerId;
	/**
	 * Government ID Number
	 *
	 * @return string GovernmentIdNumber
	 * 
	**/
	public final String getGovernmentIdNumber()
	{
		return getStringProperty(973537310L,governmentIdNumber);
	}

	/**
	 * Government ID Number
	 * 
	 * @param value string
	**/
	public final void setGovernmentIdNumber(String value)
	{
		 String[] governmentIdNumber={this.governmentIdNumber};
		setStringProperty(973537310L, value,governmentIdNumber); this.governmentIdNumber=governmentIdNumber[0];
	}

	private String governmentIdNumber;
	/**
	 * Free-Busy Location
	 *
	 * @return string FreeBusyLocation
	 * 
	**/
	public final String getFreeBusyLocation()
	{
		return getNamedStringProperty(32984, freeBusyLocation);
	}

	/**
	 * Free-Busy Location
	 * 
	 * @param value string
	**/
	public final void setFreeBusyLocation(String value)
	{
		 String[] freeBusyLocation={this.freeBusyLocation};
		setNamedStringProperty(32984, value,KnownPropertySets.ADDRESS,freeBusyLocation); this.freeBusyLocation=freeBusyLocation[0];
	}

	private String freeBusyLocation;
	/**
	 * Account Name
	 *
	 * @return string Account
	 * 
	**/
	public final String getAccount()
	{
		return getStringProperty(973078558L, account);
	}

	/**
	 * Account Name
	 * 
	 * @param value string
	**/
	public final void setAccount(String value)
	{
		 String[] account={this.account};
		setStringProperty(973078558L, value,account); this.account=account[0];
	}

	private String account;
	/**
	 * HTML
	 *
	 * @return string Html
	 * 
	**/
	public final String getHtml()
	{
		// Read by named id like the instant messaging address; the message constructor resolves
		// the same id to a tag first.
		return getNamedStringProperty(32811, html);
	}

	/**
	 * HTML
	 * 
	 * @param value string
	**/
	public final void setHtml(String value)
	{
		 String[] html={this.html};
		setNamedStringProperty(32811, value,KnownPropertySets.ADDRESS,html);
		 this.html=html[0]; 
	}

	private String html;
	/**
	 * Business Home Page
	 *
	 * @return string BusinessHomePage
	 * 
	**/
	public final String getBusinessHomePage()
	{
		return getStringProperty(978386974L,businessHomePage);
	}

	/**
	 * Business Home Page
	 * 
	 * @param value string
	**/
	public final void setBusinessHomePage(String value)
	{
		 String[] businessHomePage={this.businessHomePage};
		setStringProperty(978386974L, value,businessHomePage); this.businessHomePage=businessHomePage[0];
	}

	private String businessHomePage;
	/**
	 * FTP Site
	 *
	 * @return string FtpSite
	 * 
	**/
	public final String getFtpSite()
	{
		return getStringProperty(978059294L,ftpSite);
	}

	/**
	 * FTP Site
	 * 
	 * @param value string
	**/
	public final void setFtpSite(String value)
	{
		 String[] ftpSite={this.ftpSite};
		setStringProperty(978059294L, value,ftpSite); this.ftpSite=ftpSite[0];
	}

	private String ftpSite;
	/**
	 * Computer Network Name
	 *
	 * @return string ComputerNetworkName
	 * 
	**/
	public final String getComputerNetworkName()
	{
		return getStringProperty(977862686L,computerNetworkName);
	}

	/**
	 * Computer Network Name
	 * 
	 * @param value string
	**/
	public final void setComputerNetworkName(String value)
	{
		 String[] computerNetworkName={this.computerNetworkName};
		setStringProperty(977862686L, value,computerNetworkName); this.computerNetworkName=computerNetworkName[0];
	}

	private String computerNetworkName;
	/**
	 * Gender
	 *
	 * @return int Gender
	 * 
	**/
	public final int getGender()
	{
		// With a message attached, the message decides and the cached field is ignored. Only 1 and
		// 2 pass through, so a missing property or a stored 3 both yield 0.
		if (message != null)
		{
			int i = 0;
// tryGetPropertyInt32 reports success and writes the value into slot 0 of ii, which is then copied
// into i.
int[] ii={0}; boolean boolI = message.tryGetPropertyInt32(978124802L, ii); i=ii[0]; if (boolI)
			{
				if (i == 1)
				{
					return 1;
				}

				if (i == 2)
				{
					return 2;
				}
			}

			return 0;
		}

		// Without a message the cached value comes back unfiltered, so setGender(7) followed by
		// getGender returns 7.
		return gender;
	}

	/**
	 * Gender
	 * 
	 * @param value {@link MapiContactGender}
	**/
	public final void setGender(int value)
	{
		// The raw value is cached even when it is neither 1 nor 2. With a message attached, such a
		// value removes the stored property, so a later getGender returns 0.
		gender = value;
		if (message != null)
		{
			if (gender == 2)
			{
				message.setProperty(MapiProperty.createMapiPropertyFromLong(978124802L, 2L));
			}
			else if (gender == 1)
			{
				message.setProperty(MapiProperty.createMapiPropertyFromLong(978124802L, 1L));
			}
			else
			{
				// Any value other than 1 or 2, including 0, clears the property rather than
				// writing it.
				message.getProperties().remove(978124802L);
			}
		}
	}

	private int gender;
	/**
	 * Referred By Name
	 *
	 * @return string ReferredByName
	 * 
	**/
	public final String getReferredByName()
	{
		return getStringProperty(977731614L,referredByName);
	}

	/**
	 * Referred By Name
	 * 
	 * @param value string
	**/
	public final void setReferredByName(String value)
	{
		 String[] referredByName={this.referredByName};
		setStringProperty(977731614L, value,referredByName); this.referredByName=referredByName[0];
	}

	private String referredByName;

	/**
	 * Names of children
	 *
	 * @return String[] Children
	 */
	public final String[] getChildren()
	{
		// The first tag is tried before the tag one higher; the pair matches the two tags that
		// setChildren may write.
		if (message != null)
		{
			MapiProperty prop = com.aspose.email.internal.types.TypeConverter.firstNonNull(message.getProperties().get_Item(978849822L), message.getProperties().get_Item(978849823L));
			if (prop != null && prop.getMVEntries().size() > 0)
			{
				// Each multi-value entry is converted with toString, and the array replaces
				// whatever setChildren cached.
				String[] nameList = new String[(prop.getMVEntries().size())];
				for (int i = 0; i < prop.getMVEntries().size(); i++)
				{
					nameList[i] = prop.getMVEntries().get_Item(i).toString();
				}

				children = nameList;
				return children;
			}

			// An absent or empty list returns null even if children holds a value, because the
			// message decides whenever one is attached.
			return null;
		}
		else
		{
			return children;
		}
	}

	/**
	 * list of children names
	 * 
	 * @param value String[]
	 */
	public final void setChildren(String[] value)
	{
		children = value;
		// Null or empty input only changes the cache; the message keeps any list it already has.
		if (message != null && children != null && children.length > 0 )
		{
			boolean unicode = message.isStoreUnicodeOk(); 

			IGenericList<String> nameList = new List<String>();
			for (String name : children)
			{
				nameList.addItem(name);
			}

			// The tag is 978849822 when the store does not accept Unicode and 978849823 when it
			// does, matching the pair that getChildren reads.
			MapiProperty childProp = new MapiProperty(978849822L + (unicode == true ? 1:0), nameList);
			message.setProperty(childProp);
		}
	}

	/**
	 * Stays null until a non-empty list is read or set; an empty list from a message or collection
	 * leaves it null.
	 */
	private String[] children;

	/** 
	 Initializes a new instance of the MapiContactPersonalInfoPropertySet class
	 
	*/
	public MapiContactPersonalInfoPropertySet()
	{
	}

	/**
	 * Binds the message and snapshots each field from it, so later getters and writeToMessage
	 * start from the message's current values.
	 */
	MapiContactPersonalInfoPropertySet(MapiMessageItemBase msg)
	{
		ArgumentGuard.checkNotNull(msg, StringDecoder.decode(new byte[]{}));
		message = msg;
		hobbies = msg.tryGetPropertyString(977469470L);
		spouseName = msg.tryGetPropertyString(977797150L);
		language = msg.tryGetPropertyString(973864990L);
		personalHomePage = msg.tryGetPropertyString(978321438L);
		// Body type picks which body becomes the notes: 0 plain, 1 HTML, 2 RTF. Any other value
		// leaves notes null.
		bodyType = msg.getBodyType();
		switch (bodyType)
		{
			case 0:

				notes = msg.getBody();
				break;
			case 1:

				notes = msg.getBodyHtml();
				break;
			case 2:

				notes = msg.getBodyRtf();
				break;
			default:

				break;
		}

		location = msg.tryGetPropertyString(973930526L);
		// Named properties are resolved to the tag the message assigned them before they are read.
		instantMessagingAddress = msg.tryGetPropertyString(msg.findNamedPropertyTag(32866));
		organizationalIdNumber = msg.tryGetPropertyString(974127134L);
		customerId = msg.tryGetPropertyString(977928222L);
		governmentIdNumber = msg.tryGetPropertyString(973537310L);
		freeBusyLocation = msg.tryGetPropertyString(msg.findNamedPropertyTag(32984));
		account = msg.tryGetPropertyString(973078558L);
		html = msg.tryGetPropertyString(msg.findNamedPropertyTag(32811));
		businessHomePage = msg.tryGetPropertyString(978386974L);
		ftpSite = msg.tryGetPropertyString(978059294L);
		computerNetworkName = msg.tryGetPropertyString(977862686L);
		gender = readGender(msg);
		referredByName = msg.tryGetPropertyString(977731614L);
		// Same tag order as getChildren; an empty list leaves children null.
		MapiProperty prop1 = msg.getProperties().get_Item(978849822L);
		if (prop1 == null)
		{
			prop1 = msg.getProperties().get_Item(978849823L);
		}

		if (prop1 != null)
		{
			if (prop1.getMVEntries().size() > 0)
			{
				children = new String[(prop1.getMVEntries().size())];
				for (int i = 0; i < prop1.getMVEntries().size(); i++)
				{
					children[i] = prop1.getMVEntries().get_Item(i).toString();
				}


			}
		}

	}

	/** 
	 Initializes a new instance of the MapiContactPersonalInfoPropertySet class from MapiProperty collection
	 
	 @param props The properties.
	*/
	public MapiContactPersonalInfoPropertySet( MapiPropertyCollection props)
	{
		// No message is bound here. Each value is the toString of its property and is copied only
		// when the key exists, so absent keys leave fields null.
		if (props.containsKey(977469470L))
		{
			hobbies = props.get_Item(977469470L).toString();
		}

		if (props.containsKey(977797150L))
		{
			spouseName = props.get_Item(977797150L).toString();
		}

		if (props.containsKey(973864990L))
		{
			language = props.get_Item(973864990L).toString();
		}

		if (props.containsKey(978321438L))
		{
			personalHomePage = props.get_Item(978321438L).toString();
		}


		if (props.containsKey(973930526L))
		{
			location = props.get_Item(973930526L).toString();
		}

		// Named properties are matched here by fixed full tags, not looked up as in the message
		// constructor, so they are found only when the collection uses these exact tags.
		if (props.containsKey(2153906206L))
		{
			instantMessagingAddress = props.get_Item(2153906206L).toString();
		}

		if (props.containsKey(974127134L))
		{
			organizationalIdNumber = props.get_Item(974127134L).toString();
		}

		if (props.containsKey(977928222L))
		{
			customerId = props.get_Item(977928222L).toString();
		}

		if (props.containsKey(973537310L))
		{
			governmentIdNumber = props.get_Item(973537310L).toString();
		}


		if (props.containsKey(2161639454L))
		{
			freeBusyLocation = props.get_Item(2161639454L).toString();
		}

		if (props.containsKey(973078558L))
		{
			account = props.get_Item(973078558L).toString();
		}
		if (props.containsKey(2150301726L))
		{
			html = props.get_Item(2150301726L).toString();
		}
		if (props.containsKey(978386974L))
		{
			businessHomePage = props.get_Item(978386974L).toString();
		}

		if (props.containsKey(978059294L))
		{
			ftpSite = props.get_Item(978059294L).toString();
		}
		if (props.containsKey(977862686L))
		{
			computerNetworkName = props.get_Item(977862686L).toString();
		}


		if (props.containsKey(978124802L))
		{
			// Gender is taken as a short without filtering, so any stored number, not just 1 or 2,
			// reaches the field.
			gender = props.get_Item(978124802L).getShort();
		}

		if (props.containsKey(977731614L))
		{
			referredByName = props.get_Item(977731614L).toString();
		}

		MapiProperty prop = props.get_Item(978849822L);
		if (prop == null)
		{
			prop = props.get_Item(978849823L);
		}

		if (prop != null)
		{
			if (prop.getMVEntries().size() > 0)
			{
				children = new String[(prop.getMVEntries().size())];
				for (int i = 0; i < prop.getMVEntries().size(); i++)
				{
					children[i] = prop.getMVEntries().get_Item(i).toString();
				}


			}
		}
	}

	MapiContactPersonalInfoPropertySet(VCardPropertyList properties)
	{
		// Values go through the public setters, so they follow the same caching path as user
		// calls. Where two names feed the same setter, both are checked, and a later match
		// overwrites an earlier one.
		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			setHobbies(properties.getItem(StringDecoder.decode(new byte[]{})).getValue());
		}

		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			setHobbies(properties.getItem(StringDecoder.decode(new byte[]{})).getValue());
		}

		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			setSpouseName(properties.getItem(StringDecoder.decode(new byte[]{})).getValue());
		}

		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			setSpouseName(properties.getItem(StringDecoder.decode(new byte[]{})).getValue());
		}
		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			setSpouseName(properties.getItem(StringDecoder.decode(new byte[]{})).getValue());
		}

		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			setSpouseName(properties.getItem(StringDecoder.decode(new byte[]{})).getValue());
		}

		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			// Six nested replacements run innermost first. The first two turn sequences into a
			// newline and the default line break, and the last four turn sequences into a period,
			// comma, colon and semicolon.
			setNotes(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(properties.getItem(StringDecoder.decode(new byte[]{})).getValue(),
					StringDecoder.decode(new byte[]{}), StringHelper.NewLine), StringDecoder.decode(new byte[]{}), LineBreaks.getDefault()),
					StringDecoder.decode(new byte[]{}), "."), StringDecoder.decode(new byte[]{}), ","), StringDecoder.decode(new byte[]{}),
					":"), StringDecoder.decode(new byte[]{}), ";"));
			// the notes may hold formatted text; switch the body type when it is detected
			if (!HtmlToRtfConverter.isPlainText(getNotes()))
			{
				// 1 is the value the message constructor treats as an HTML body.
				setBodyType(1);
			}

		}

		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			setInstantMessagingAddress(properties.getItem(StringDecoder.decode(new byte[]{})).getValue());
		}

		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			setInstantMessagingAddress(properties.getItem(StringDecoder.decode(new byte[]{})).getValue());
		}

		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			// A match against the constant gives gender 2 and any other value gives 1; a card
			// without this name leaves gender at 0.
			if (StringHelper.equals(properties.getItem(StringDecoder.decode(new byte[]{})).getValue(), StringDecoder.decode(new byte[]{}), (short) 5))
			{
				setGender(2);
			}
			else
			{
				setGender(1);
			}
		}

		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			// The first name found wins; the second is consulted only when the first is absent.
			setChildren(StringHelper.split(properties.getItem(StringDecoder.decode(new byte[]{})).getValue(), new char[]{}, (short) 1));
		}
		else if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			setChildren(StringHelper.split(properties.getItem(StringDecoder.decode(new byte[]{})).getValue(), new char[]{}, (short) 1));
		}

		// Each item's type parameters are lowercased and looked up in homePageTypes. Index 0 marks
		// business, index 1 marks personal, and other types are ignored.
		VCardProperty[] contactItems = properties.getItems(StringDecoder.decode(new byte[]{}));

		// home pages
		if (contactItems != null)
		{
			for (VCardProperty item : contactItems)
			{
				// Items without a raw value are skipped entirely.
				if (item.getRawValue() != null)
				{
					boolean business = false;
					boolean personal = false;
					for (String dataType : VCardPropertyUtils.getTypes(item))
					{
						switch (homePageTypes.indexOf(StringHelper.toLowerInvariant(dataType)))
						{
							case 0:
								business = true;
								break;
							case 1:
								personal = true;
								break;
						}

					}

					// An item typed as both sets both pages.
					if (personal)
					{
						setPersonalHomePage(item.getValue());
					}

					if (business)
					{
						setBusinessHomePage(item.getValue());
					}

					if (!business && !personal)
					{
						// no page type given: fill the business page first, then the personal one
						if (StringHelper.isNullOrEmpty(getBusinessHomePage()))
						{
							setBusinessHomePage(item.getValue());
						}
						else
						{
							// Trace: three untyped items A, B and C give business A, then personal
							// B, then personal C, which overwrites B.
							setPersonalHomePage(item.getValue());
						}

					}
				}


			}
		}
	}

	/**
	 * Two type names; the constructor loop reads position 0 as business and position 1 as
	 * personal.
	 */
	private static final com.aspose.email.internal.runtime.CaseMapper homePageTypes = new com.aspose.email.internal.runtime.CaseMapper(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

	/**
	 * Appends vCard items for non-empty values in a fixed order: instant messaging, personal then
	 * business page, spouse, hobbies, gender, free-busy location, notes and children. Values are
	 * read through the getters, so a bound message supplies them when present.
	 */
	final void writeProperties(VCardPropertyList properties)
	{
		if (!StringHelper.isNullOrEmpty(getInstantMessagingAddress()))
		{
			VCardProperty item = new VCardProperty();
			item.setName(StringDecoder.decode(new byte[]{}));
			item.setValue(getInstantMessagingAddress());
			properties.addItem(item);
		}

		if (!StringHelper.isNullOrEmpty(getPersonalHomePage()) || !StringHelper.isNullOrEmpty(getBusinessHomePage()))
		{
			if (!StringHelper.isNullOrEmpty(getPersonalHomePage()))
			{
				VCardProperty item = new VCardProperty();
				item.setName(StringDecoder.decode(new byte[]{}));
				item.setType(StringDecoder.decode(new byte[]{}));
				item.setValue(getPersonalHomePage());
				properties.addItem(item);
			}

			if (!StringHelper.isNullOrEmpty(getBusinessHomePage()))
			{
				VCardProperty item = new VCardProperty();
				item.setName(StringDecoder.decode(new byte[]{}));
				item.setType(StringDecoder.decode(new byte[]{}));
				item.setValue(getBusinessHomePage());
				properties.addItem(item);
			}

		}

		if (!StringHelper.isNullOrEmpty(getSpouseName()))
		{
			VCardProperty item = new VCardProperty();
			item.setName(StringDecoder.decode(new byte[]{}));
			item.setValue(getSpouseName());
			properties.addItem(item);
		}

		if (!StringHelper.isNullOrEmpty(getHobbies()))
		{
			VCardProperty item = new VCardProperty();
			item.setName(StringDecoder.decode(new byte[]{}));
			item.setValue(getHobbies());
			properties.addItem(item);
		}

		if (getGender() != 0)
		{
			VCardProperty item = new VCardProperty();
			item.setName(StringDecoder.decode(new byte[]{}));
			// Gender is written as the MapiContactGender name for its number; 0 is skipped by the
			// check above.
			item.setValue(EnumExtensions.toString(MapiContactGender.class, getGender()));
			properties.addItem(item);
		}

		if (!StringHelper.isNullOrEmpty(getFreeBusyLocation()))
		{
			VCardProperty item = new VCardProperty();
			item.setName(StringDecoder.decode(new byte[]{}));
			item.setValue(getFreeBusyLocation());
			properties.addItem(item);
		}

		if (!StringHelper.isNullOrEmpty(getNotes()))
		{
			VCardProperty notes = new VCardProperty();
			notes.setName(StringDecoder.decode(new byte[]{}));
			// Notes and children set encoding 0 explicitly, unlike the items above.
			notes.setEncoding(0);
			notes.setValue(getNotes());
			properties.addItem(notes);
		}

		// getChildren may re-read the bound message, so the list here can differ from the cached
		// field.
		if (getChildren() != null && getChildren().length > 0)
		{
			VCardProperty childrenProp = new VCardProperty();
			childrenProp.setName(StringDecoder.decode(new byte[]{}));
			childrenProp.setEncoding(0);
			com.aspose.email.internal.text.TextBuffer buff = new com.aspose.email.internal.text.TextBuffer();
			for (String name : getChildren())
			{
				buff.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] {name});
			}

			// Drops the final character of the joined text. The check above ensures at least one
			// name was formatted, so there is text to trim whenever the format emits at least one
			// character per name.
			buff.remove(buff.length() - 1, 1); // remove last character
			childrenProp.setValue(buff.toString());
			properties.addItem(childrenProp);
		}

	}

	/** 
	 Writes this instance of the MapiContactPersonalInfoPropertySet to provided MapiMessageItemBase
	 
	 @param msg The message to write into
	*/
	@Override
	void setMessage(MapiMessageItemBase msg)
	{
		// The message must be assigned before writeToMessage runs, because that method reads it
		// from the field.
		message = msg;
		writeToMessage();
	}

	private void writeToMessage()
	{
		// A null message fails here, before any property is written.
		ArgumentGuard.checkNotNull(message, StringDecoder.decode(new byte[]{}));
		// The message's property encoding supplies the bytes for the named string properties
		// below.
		TextEncoding enc = message.getPropertyEncoding();
		// Plain string fields go through MapiMessageHelper; the named ones are written separately
		// below.
		MapiMessageHelper.setStringProperty(977469470L, hobbies, message);
		MapiMessageHelper.setStringProperty(977797150L, spouseName, message);
		MapiMessageHelper.setStringProperty(973864990L, language, message);
		MapiMessageHelper.setStringProperty(978321438L, personalHomePage, message);
		MapiMessageHelper.setStringProperty(973930526L, location, message);
		MapiMessageHelper.setStringProperty(977862686L, computerNetworkName, message);
		MapiMessageHelper.setStringProperty(973078558L, account, message);
		MapiMessageHelper.setStringProperty(978386974L, businessHomePage, message);
		MapiMessageHelper.setStringProperty(978059294L, ftpSite, message);
		MapiMessageHelper.setStringProperty(977731614L, referredByName, message);
		MapiMessageHelper.setStringProperty(974127134L, organizationalIdNumber, message);
		MapiMessageHelper.setStringProperty(977928222L, customerId, message);
		MapiMessageHelper.setStringProperty(973537310L, governmentIdNumber, message);

		boolean unicode = message.isStoreUnicodeOk();
		// tp is 31 when the store accepts Unicode and 30 otherwise; the same flag also picks the
		// children tag.
		int tp = (unicode ? 31 : 30);

		// Empty named values are skipped, so any existing property on the message is left as it
		// is.
		if (!StringHelper.isNullOrEmpty(instantMessagingAddress))
		{
			message.setPropertyById(tp, enc.getBytes(instantMessagingAddress), 32866L, KnownPropertySets.ADDRESS);
		}

		if (!StringHelper.isNullOrEmpty(freeBusyLocation))
		{
			message.setPropertyById(tp, enc.getBytes(freeBusyLocation), 32984L, KnownPropertySets.ADDRESS);
		}

		if (!StringHelper.isNullOrEmpty(html))
		{
			message.setPropertyById(tp, enc.getBytes(html), 32811L, KnownPropertySets.ADDRESS);
		}

		// gender
		if (gender == 2)
		{
			// Unlike setGender, a value other than 1 or 2 writes nothing and removes nothing.
			message.setProperty(MapiProperty.createMapiPropertyFromLong(978124802L, 2L));
		}
		else if (gender == 1)
		{
			message.setProperty(MapiProperty.createMapiPropertyFromLong(978124802L, 1L));
		}

		// children
		if (children != null && children.length > 0)
		{
			// Same list building and tag choice as setChildren.
			IGenericList<String> nameList = new List<String>();
			for (String name : children)
			{
				nameList.addItem(name);
			}

			MapiProperty childProp = new MapiProperty(978849822L + (unicode == true ? 1:0), nameList);
			message.setProperty(childProp);
		}

	}

	/**
	 * Same filter as getGender: only 1 and 2 survive, and a missing property or any other number
	 * reads as 0.
	 */
	private int readGender(MapiMessageItemBase msg)
	{
		int i = 0;
int[] ii={0}; boolean boolI = msg.tryGetPropertyInt32(978124802L, ii); i=ii[0]; if (boolI)
		{
			if (i == 1)
			{
				return 1;
			}

			if (i == 2)
			{
				return 2;
			}
		}

		return 0;
	}
}
