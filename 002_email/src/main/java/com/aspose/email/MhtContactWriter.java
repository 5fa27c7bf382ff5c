/*
 * Renders a vCard-style property list as text for MHT output by running section writers over one
 * shared TextBuffer, between a header and a footer. formatContact reads the flags bitmask to pick
 * which of the eight sections run, always in the order name, personal details, work, addresses,
 * phones, e-mail, dates, user fields, and then appends one extra property after the footer. Each
 * section looks up a label format in fieldNames by template name, falls back to formatting
 * labelFormat with that name, and appends the label formatted with the property value. Property
 * types are classified through the shared static categoryIndex, whose positions drive the switch
 * statements.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;

/**
 * Holds only configuration set by the constructors, so one instance can format any number of
 * contacts; every call builds its output in a fresh buffer.
 */
class MhtContactWriter
{
	// -----------------------------------------------------------------------
	//     C O N S T A N T   S E C T I O N
	// -----------------------------------------------------------------------

	private static final CaseMapper categoryIndex;
	
	static 
	{	
		// Eight entries whose positions are the category numbers used below: 0 to 3 select user
		// fields 1 to 4, 4 and 5 select the business and home labels, 6 reuses the current address
		// label, and 7 selects the mobile label.
		categoryIndex = new CaseMapper(
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{})
		);
	}
	
	/**
	 * Maps template names to label format strings; a null from get_Item makes each writer build
	 * the label from labelFormat instead, so an empty map means every label comes from
	 * labelFormat.
	 */
	private final StringDictionary fieldNames;
	/**
	 * Format string whose single argument is a template name constant; used only when fieldNames
	 * has no entry for that name.
	 */
	private String labelFormat;
	/**
	 * Read once per formatContact call; bits 0x01 through 0x80 map to the eight section writers in
	 * the order they are called.
	 */
	private final int flags;
	/**
	 * Header and footer are appended as they are, before and after all sections; only the
	 * five-argument constructor sets them.
	 */
	private String header;
	private String footer;
	
	/**
	 * Starts with an empty label map and flags 0x100, so formatContact runs every section and all
	 * labels come from labelFormat.
	 */
	MhtContactWriter()
	{
		fieldNames = new StringDictionary();
		labelFormat = StringDecoder.decode(new byte[]{});
		flags = 0x100;
	}
	
	/**
	 * Keeps the given map by reference, so later changes to it show in output; for example flags
	 * 0x05 writes only the name (0x01) and work (0x04) sections.
	 */
	MhtContactWriter(StringDictionary fieldNames, String labelFormat, String header, String footer, int flags)
	{
		this.fieldNames = fieldNames;
		this.labelFormat = labelFormat;
    	this.header = header; 
    	this.footer = footer;
    	this.flags = flags;
	}

	// -----------------------------------------------------------------------
	//     P U B L I C    S E C T I O N
	// -----------------------------------------------------------------------
	
	/**
	* Formats the contact object into the MHT string representation.
	* 
	* 
	* @param contact object to format.
	* @return MHT representation of the contact.
	*/
	public final String formatContact(VCardPropertyList contact) 
	{
		// Rejects a null contact before anything is appended.
		ArgumentGuard.requireNonNull(contact, StringDecoder.decode(new byte[]{}));
		
		// 0x100 selects every section, the lower bits select single sections
		boolean chkAll = (this.flags & 0x100) == 0x100;
		boolean chkName = (this.flags & 1) == 1;
		boolean chkPers = (this.flags & 2) == 2;
		boolean chkWork = (this.flags & 4) == 4;
		boolean chkAddr = (this.flags & 8) == 8;
		boolean chkPhones = (this.flags & 0x10) == 0x10;
		boolean chkMail = (this.flags & 0x20) == 0x20;
		boolean chkDates = (this.flags & 0x40) == 0x40;
		boolean chkUser = (this.flags & 0x80) == 0x80;

		TextBuffer contactText = new TextBuffer(1024);
	    
	    // The header comes before any section, whatever the flags select.
	    contactText.append(this.header);

	    if (chkAll || chkName)
	    	writeName(contactText, contact);

	    if (chkAll || chkPers)
	    	writePersonalDetails(contactText, contact);

	    if (chkAll || chkWork)
	    	writeWorkInfo(contactText, contact);

	    if (chkAll || chkAddr)
	    	writeAddresses(contactText, contact);

	    if (chkAll || chkPhones)
	    	writePhones(contactText, contact);

	    if (chkAll || chkMail)
	    	writeEmails(contactText, contact);

	    if (chkAll || chkDates)
	    	writeDates(contactText, contact);

	    if (chkAll || chkUser)
	    	writeUserFields(contactText, contact);

	    contactText.append(this.footer);

	    // the extra property goes after the footer, with '.', ',', ':' and ';' substituted in
	    String extraInfo;
	    // The five replacements run in sequence, so text produced by the first one is scanned
	    // again by the four that follow; a fixed separator is written before the result.
	    if (contact.contains(StringDecoder.decode(new byte[]{})))
	    {
	    	extraInfo = contact.getProperty(StringDecoder.decode(new byte[]{})).getValue();
	    	
	    	extraInfo = StringHelper.replace(extraInfo, StringDecoder.decode(new byte[]{})
	    			, StringDecoder.decode(new byte[]{}));
	    	
	    	extraInfo = StringHelper.replace(extraInfo, StringDecoder.decode(new byte[]{})
				 , ".");
	    	
	    	extraInfo = StringHelper.replace(extraInfo, StringDecoder.decode(new byte[]{})
	    			, ",");
	    	
	    	extraInfo = StringHelper.replace(extraInfo, StringDecoder.decode(new byte[]{})
	    			, ":");
	    	
	    	extraInfo = StringHelper.replace(extraInfo, StringDecoder.decode(new byte[]{})
	    			, ";");
	    	
	    	contactText.append(StringDecoder.decode(new byte[]{}));
	    	contactText.append(extraInfo);
	    }
	    
		// Sections whose properties are missing add nothing, so with no matching properties the
		// result is just header, footer and, when present, the extra property.
		return contactText.toString();
	}

	/**
	 * Writes one line per user-field property whose first type maps to category 0 to 3; properties
	 * whose first type maps elsewhere or is not found leave markerText null and produce nothing.
	 */
	private void writeUserFields(TextBuffer contactText, VCardPropertyList contact) 
	{
		// user fields 1 - 4
		VCardProperty[] userFields = contact.getProperties(StringDecoder.decode(new byte[]{}));
		for (VCardProperty property : userFields)
		{
			// get_Item(0) below needs at least one type, so properties without a type list or with
			// an empty one are skipped.
			if (property.getTypes() == null || property.getTypes().size()<=0) 
				continue;

			String markerText = null;
			// Only the first type is classified; any later types on the same property are ignored.
			switch (categoryIndex.indexOf((String) property.getTypes().get_Item(0)))
			{
				case 0: 
					markerText = this.fieldNames.get_Item(MhtTemplateName.Contact.USER_FIELD_1);
		       		if (markerText == null) 
		       			markerText = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.USER_FIELD_1});
					break;
				 case 1: 
					 markerText = this.fieldNames.get_Item(MhtTemplateName.Contact.USER_FIELD_2);
		       		if (markerText == null) 
		       			markerText = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.USER_FIELD_2});
					break;
				 case 2: 
					 markerText = this.fieldNames.get_Item(MhtTemplateName.Contact.USER_FIELD_3);
		       		if (markerText == null) 
		       			markerText = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.USER_FIELD_3});
					 break;
				 case 3: 
					 markerText = this.fieldNames.get_Item(MhtTemplateName.Contact.USER_FIELD_4);
		       		if (markerText == null) 
		       			markerText = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.USER_FIELD_4});
					 break;    
			}

			// An empty configured label also suppresses the line, not only an unmatched type.
			if (!StringHelper.isNullOrEmpty(markerText))
				contactText.appendFormat(markerText, new Object[] {property.getValue()});
		}
	}

	/**
	 * Writes the birthday and anniversary, each as a long date string, and only when a date can be
	 * parsed from the contact.
	 */
	private void writeDates(TextBuffer contactText, VCardPropertyList contact) 
	{
		// birthday
	    DateTime birthDay = new DateTime();
	    String markerText = this.fieldNames.get_Item(MhtTemplateName.Contact.BIRTHDAY);
	    if (markerText == null) 
	    	markerText = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.BIRTHDAY});

	    // One-element array through which tryParseDateTime hands back its parsed value.
	    DateTime[] birthDayRef = new DateTime[]{birthDay};

	    // Short-circuits: when the property is absent no parse is attempted and hadBDayField is
	    // false.
	    boolean hadBDayField = contact.contains(StringDecoder.decode(new byte[]{})) && contact.getProperty(StringDecoder.decode(new byte[]{})).tryParseDateTime(birthDayRef) ;
	    // Copies the array slot back into birthDay, which is the object formatted below.
	    birthDayRef[0].CloneTo(birthDay);
	    
	    if (hadBDayField)
	    	contactText.appendFormat(markerText, new Object[] {birthDay.toLongDateString()});

	    // anniversary
	    String anniversaryText = StringHelper.EMPTY;

	    // The four properties are checked in order and the first present one supplies the text
	    // even if it is empty or does not parse; later ones are not tried.
	    if (contact.contains(StringDecoder.decode(new byte[]{})))
	    	anniversaryText = contact.getProperty(StringDecoder.decode(new byte[]{})).getValue();
	    else if (contact.contains(StringDecoder.decode(new byte[]{}))) 
	    	anniversaryText = contact.getProperty(StringDecoder.decode(new byte[]{}))
	    			.getValue();
	    else if (contact.contains(StringDecoder.decode(new byte[]{})))
	    	anniversaryText = contact.getProperty(StringDecoder.decode(new byte[]{})).getValue();
	    else if (contact.contains(StringDecoder.decode(new byte[]{})))
	    	anniversaryText = contact.getProperty(StringDecoder.decode(new byte[]{})).getValue();

	    DateTime anniversary = new DateTime();
	    DateTime[] anniversaryRef = new DateTime[]{anniversary};
	    // Tries a general parse first, then an exact parse with a fixed format and no format
	    // provider; an empty text skips both and leaves hadAnniversary false.
	    boolean hadAnniversary = !StringHelper.isNullOrEmpty(anniversaryText) && (DateTime.tryParse(anniversaryText, anniversaryRef)
	    		|| DateTime.tryParseExact(anniversaryText, StringDecoder.decode(new byte[]{}), null, 0, anniversaryRef));
	    
	    anniversaryRef[0].CloneTo(anniversary);
	    
	    // Unlike the birthday label, the anniversary label is looked up only after a date was
	    // parsed.
	    if (hadAnniversary)
	    {
	    	markerText = this.fieldNames.get_Item(MhtTemplateName.Contact.ANNIVERSARY);
		    if (markerText == null) 
		    	markerText = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.ANNIVERSARY});
	    	contactText.appendFormat(markerText, new Object[] {anniversary.toLongDateString()} );
	    }
	}

	/**
	 * Writes at most three addresses, taken from the first three properties in list order; with
	 * five properties, the fourth and fifth are dropped.
	 */
	private void writeEmails(TextBuffer contactText, VCardPropertyList contact) 
	{
		// e-mail 1 - 3
		VCardProperty[] emailProperties = contact.getProperties(StringDecoder.decode(new byte[]{}));
		
		// Each further label needs the one before it, so EMAIL_2 is used only when EMAIL was, and
		// EMAIL_3 only when both were.
		if (emailProperties.length > 0)
		{
			String markerText = this.fieldNames.get_Item(MhtTemplateName.Contact.EMAIL);
			if (markerText == null) 
				markerText = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.EMAIL});
			contactText.appendFormat(markerText, new Object[] {emailProperties[0].getValue()});
			
			if (emailProperties.length > 1)
			{
				markerText = this.fieldNames.get_Item(MhtTemplateName.Contact.EMAIL_2);
				if (markerText == null) 
					markerText = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.EMAIL_2});
				contactText.appendFormat(markerText, new Object[] {emailProperties[1].getValue()});

				if (emailProperties.length > 2)
				{
					markerText = this.fieldNames.get_Item(MhtTemplateName.Contact.EMAIL_3);
					if (markerText == null) 
						markerText = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.EMAIL_3});
					contactText.appendFormat(markerText, new Object[] {emailProperties[2].getValue()});
				}
			}
		}
	}

	/**
	 * Writes the full name, then the structured name; parts 0, 1 and 2 become last, first and
	 * middle name, so a two-part value writes last and first name only and parts past the third
	 * are ignored.
	 */
	private void writeName(TextBuffer contactText, VCardPropertyList contact) 
	{
		String markerText;
		// full name
		markerText = this.fieldNames.get_Item(MhtTemplateName.Contact.FULL_NAME);
		if (markerText == null) 
			markerText = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.FULL_NAME});

		// The full-name label is built first and used only when this property is present.
		if (contact.contains(""))
		{
			String fullName = contact.getProperty("").getValue();
			contactText.appendFormat(markerText, new Object[] {fullName});
		}

		// structured name: last, first, middle
		if (contact.contains(""))
		{
			// splitValues breaks the structured value into its component fields; an empty array
			// writes none of the three labels.
			String[] nameFields = VCardProperty.splitValues(contact.getProperty("").getValue());
			if (nameFields.length > 0)
			{
				//Last name
				markerText = this.fieldNames.get_Item(MhtTemplateName.Contact.LAST_NAME);
				if (markerText == null) 
					markerText = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.LAST_NAME});
				contactText.appendFormat(markerText, new Object[] {nameFields[0]});

				if (nameFields.length > 1)
				{
					//First name
					markerText = this.fieldNames.get_Item(MhtTemplateName.Contact.FIRST_NAME);
					if (markerText == null) 
						markerText = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.FIRST_NAME});
					contactText.appendFormat(markerText, new Object[] {nameFields[1]});

					//Middle name
					if (nameFields.length > 2)
					{
						markerText = this.fieldNames.get_Item(MhtTemplateName.Contact.MIDDLE_NAME);
						if (markerText == null) 
							markerText = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.MIDDLE_NAME});
						contactText.appendFormat(markerText, new Object[] {nameFields[2]});
					}
				}
			}
		}
	}

	/**
	 * Writes spouse or partner, hobbies, gender and web pages, each only when the contact supplies
	 * a value.
	 */
	private void writePersonalDetails(TextBuffer contactText, VCardPropertyList contact) 
	{
		String markerText;
		String fieldValue;
		// spouse / partner
	    markerText = this.fieldNames.get_Item(MhtTemplateName.Contact.SPOUSE_PARTNER);
	    if (markerText == null) 
	    	markerText = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.SPOUSE_PARTNER});

	    fieldValue = null;
	    // The first present property in this order supplies the value; an empty value suppresses
	    // the line.
	    if (contact.contains(StringDecoder.decode(new byte[]{})))
	    	fieldValue = contact.getProperty(StringDecoder.decode(new byte[]{})).getValue();
	    else if (contact.contains(StringDecoder.decode(new byte[]{})))
	    	fieldValue = contact.getProperty(StringDecoder.decode(new byte[]{})).getValue();
	    else if (contact.contains(StringDecoder.decode(new byte[]{})))
	    	fieldValue = contact.getProperty(StringDecoder.decode(new byte[]{})).getValue();
	    else if (contact.contains(StringDecoder.decode(new byte[]{})))
	    	fieldValue = contact.getProperty(StringDecoder.decode(new byte[]{})).getValue();
	    
	    if (!StringHelper.isNullOrEmpty(fieldValue))
	    	contactText.appendFormat(markerText, new Object[] {fieldValue});

	    // hobbies
	    markerText = this.fieldNames.get_Item(MhtTemplateName.Contact.HOBBIES);
	    if (markerText == null) 
	    	markerText = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.HOBBIES});

	    fieldValue = null;
	    if (contact.contains(StringDecoder.decode(new byte[]{})))
	    	fieldValue = contact.getProperty(StringDecoder.decode(new byte[]{})).getValue();
	    // This check is not an else branch, so when both properties exist the second one's value
	    // is the one written.
	    if (contact.contains(StringDecoder.decode(new byte[]{})))
	    	fieldValue = contact.getProperty(StringDecoder.decode(new byte[]{})).getValue();
	    
	    if (!StringHelper.isNullOrEmpty(fieldValue)) 
	    	contactText.appendFormat(markerText, new Object[] {fieldValue});

	    // gender
	    if (contact.contains(StringDecoder.decode(new byte[]{})))
	    {
		    markerText = this.fieldNames.get_Item(MhtTemplateName.Contact.GENDER);
		    if (markerText == null) 
		    	markerText = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.GENDER});

		    fieldValue = contact.getProperty(StringDecoder.decode(new byte[]{})).getValue();
		    contactText.appendFormat(markerText, new Object[] {fieldValue});
	    }

	    // web pages
		VCardProperty[] webPages = contact.getProperties(StringDecoder.decode(new byte[]{}));
		// A page whose types include both categories 4 and 5 is written twice, once under each
		// label; a page with neither is not written.
		if (webPages != null)
		{
			for (VCardProperty property : webPages)
			{
				boolean personal = false;
				boolean work = false;
				
				for (String type : VCardPropertyUtils.getTypes(property))
				{
					// Types are lower-cased before lookup, so matching does not depend on the case
					// used in the source data.
					switch (categoryIndex.indexOf(StringHelper.toLower(type)))
					{
					case 4:
						work = true;
						break;
					case 5:
						personal = true;
						break;
					}
				}
				
				if (personal)
				{
					markerText = this.fieldNames.get_Item(MhtTemplateName.Contact.PERSONAL_HOME_PAGE);
					if (markerText == null) markerText = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.PERSONAL_HOME_PAGE});
					contactText.appendFormat(markerText, new Object[] {property.getValue()});				
				}

				if (work)
				{
					markerText = this.fieldNames.get_Item(MhtTemplateName.Contact.BUSINESS_HOME_PAGE);
					if (markerText == null) markerText = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.BUSINESS_HOME_PAGE});
					contactText.appendFormat(markerText, new Object[] {property.getValue()});
				}
			}
		}
	}

	/**
	 * Writes job title, company, department and profession from the contact's work properties.
	 */
	private void writeWorkInfo(TextBuffer contactText, VCardPropertyList contact) 
	{
		String markerText;
		// job title
		markerText = this.fieldNames.get_Item(MhtTemplateName.Contact.JOB_TITLE);
		if (markerText == null) 
			markerText = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.JOB_TITLE});

		if (contact.contains(StringDecoder.decode(new byte[]{})))
		{
			String jobTitle = contact.getProperty(StringDecoder.decode(new byte[]{})).getValue();
			contactText.appendFormat(markerText, new Object[] {jobTitle});
		}

		// company and department
		if (contact.contains(StringDecoder.decode(new byte[]{})))
		{
			// Component 0 is the company and component 1 the department; any further components
			// are ignored.
			String[] compDep = VCardProperty.splitValues(contact.getProperty(StringDecoder.decode(new byte[]{})).getValue());
			//Company
			if (compDep.length > 0)
			{
				markerText = this.fieldNames.get_Item(MhtTemplateName.Contact.COMPANY);
				if (markerText == null) 
					markerText = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.COMPANY});
				contactText.appendFormat(markerText, new Object[] {compDep[0]});

				// Department
				if (compDep.length > 1)
				{
					markerText = this.fieldNames.get_Item(MhtTemplateName.Contact.DEPARTMENT);
					if (markerText == null) 
						markerText = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.DEPARTMENT});
					contactText.appendFormat(markerText, new Object[] {compDep[1]});
				}
			}
		}

		// profession
		String markerField = StringHelper.EMPTY;
		// The first property wins whenever present, even if empty, in which case nothing is
		// written and the second is not consulted.
		if (contact.contains(StringDecoder.decode(new byte[]{})))
		    markerField = contact.getProperty(StringDecoder.decode(new byte[]{})).getValue();
		else if (contact.contains(StringDecoder.decode(new byte[]{})))
		    markerField = contact.getProperty(StringDecoder.decode(new byte[]{})).getValue();
		
		if (!StringHelper.isNullOrEmpty(markerField))
	    {
	        markerText = this.fieldNames.get_Item(MhtTemplateName.Contact.PROFESSION);
	        if (markerText == null) 
	        	markerText = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.PROFESSION});
	        
	        contactText.appendFormat(markerText, new Object[] {markerField});
	    }
	}

	/**
	 * Writes each address once per matching type, formatted with the label chosen by that type.
	 */
	private void writeAddresses(TextBuffer contactText, VCardPropertyList contact) 
	{
		String markerText;
		// addresses; the label of the last typed address carries over to the next ones
		markerText = this.fieldNames.get_Item(MhtTemplateName.Contact.OTHER_ADDRESS);
		if (markerText == null) 
			markerText = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.OTHER_ADDRESS });

		VCardProperty[] addresses = contact.getProperties(StringDecoder.decode(new byte[]{}));
		if (addresses != null)
		{
			for (VCardProperty property : addresses)
			{
				// Each type is handled on its own, so an address tagged with two matching types is
				// written twice.
				for (String type : VCardPropertyUtils.getTypes(property))
				{
					switch (categoryIndex.indexOf(StringHelper.toLower(type)))
					{
					case 4:
						markerText = this.fieldNames.get_Item(MhtTemplateName.Contact.BUSINESS_ADDRESS);
						if (markerText == null) markerText = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.BUSINESS_ADDRESS});

						String pValue = property.getValue();
						// The value is split into fields and rejoined with a fixed separator
						// before being formatted into the label.
						String[] splitter = StringHelper.split(pValue, new char[] {});

						pValue = StringHelper.join(StringDecoder.decode(new byte[]{}), splitter);

						contactText.appendFormat(markerText, new Object[] {pValue});
						
						break;
					case 5:
						markerText = this.fieldNames.get_Item(MhtTemplateName.Contact.HOME_ADDRESS);
						if (markerText == null) markerText = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.HOME_ADDRESS});
						
						pValue = property.getValue();
						splitter = StringHelper.split(pValue, new char[] {});

						pValue = StringHelper.join(StringDecoder.decode(new byte[]{}), splitter);
						contactText.appendFormat(markerText, new Object[] {pValue});
						
						break;
					// Uses whatever label is current: the other-address default, or the business
					// or home label left by an earlier match in this or a previous address.
					case 6:
						pValue = property.getValue();
						splitter = StringHelper.split(pValue, new char[] {});

						pValue = StringHelper.join(StringDecoder.decode(new byte[]{}), splitter);
						contactText.appendFormat(markerText, new Object[] {pValue});
						
						break;
					}
				}
			}
		}
	}

	/**
	 * Writes each phone under the label its types select; types that match no category write
	 * nothing for that type.
	 */
	private void writePhones(TextBuffer contactText, VCardPropertyList contact) 
	{
		String markerText;
		// phones; the label of the last typed phone carries over to the next ones
		markerText = this.fieldNames.get_Item(MhtTemplateName.Contact.BUSINESS_FAX);
		if (markerText == null) markerText = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.BUSINESS_FAX});
		
		VCardProperty[] phones = contact.getProperties(StringDecoder.decode(new byte[]{}));
		if (phones != null)
		{
			for (VCardProperty property : phones)
			{
				List types = VCardPropertyUtils.getTypes(property);
				// When the type list holds this value, the phone is written once with the current
				// label and its other types are not examined.
				if (types.containsItem(StringDecoder.decode(new byte[]{})))
					contactText.appendFormat(markerText, new Object[] {property.getValue()});
				else 
				{
					for (String type : (List<String>)types)
					{
						// Positions 4, 5 and 7 pick the business, home and mobile labels; a phone
						// with several of these types is written once per match.
						switch (categoryIndex.indexOf(StringHelper.toLower(type)))
						{
						case 4:
							markerText = this.fieldNames.get_Item(MhtTemplateName.Contact.BUSINESS);
							if (markerText == null) 
								markerText = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.BUSINESS});
							contactText.appendFormat(markerText, new Object[] {property.getValue()});
							break;
						case 5:
							markerText = this.fieldNames.get_Item(MhtTemplateName.Contact.HOME);
							if (markerText == null) 
								markerText = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.HOME});
							contactText.appendFormat(markerText, new Object[] {property.getValue()});
							break;
						case 7:
							markerText = this.fieldNames.get_Item(MhtTemplateName.Contact.MOBILE);
							if (markerText == null) 
								markerText = StringHelper.format(this.labelFormat, new Object[]{MhtTemplateName.Contact.MOBILE});
							contactText.appendFormat(markerText, new Object[] {property.getValue()});
							break;
						}
					}
				}
			}				
		}
	}

}
