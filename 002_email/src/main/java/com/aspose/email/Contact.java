package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.streams.StreamActionRunner;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.xml.XmlStreamReader;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/** 
 <p>Represents a contact card.</p>
*/
public class Contact implements IPreferredTextEncodingProvider
{
	private String displayName;
	private String prefix;
	private String givenName;
	private String middleName;
	private String surname;
	private String suffix;
	private String nickname;
	private String notes;
	private int notesFormat = 0;
	private String companyName;
	private String departmentName;
	private ContactPhoto photo;
	private String hobbies;
	private String language;
	private String jobTitle;
	private String profession;
	private String officeLocation;
	private TextEncoding encodingSettings;
	private String initials;
	private String fileAs;
	private long fileAsMapping = 0xffffffffL;
	private String account;
	private String organizationalIdNumber;
	private String customerId;
	private String governmentIdNumber;
	private final ObjectIdentifier objectId = new ObjectIdentifier();
	private int gender = 0;
	private String location;
	private String computerNetworkName;
	private String freeBusyLocation;
	private final EmailAddressList emailAddresses = new EmailAddressList();
	private final PhoneNumberList phoneNumbers = new PhoneNumberList();
	private final PostalAddressList physicalAddresses = new PostalAddressList();
	private final UrlList urls = new UrlList();
	private final AssociatedPersonsList associatedPersons = new AssociatedPersonsList();
	private final EventList events = new EventList();
	private final InstantMessengerList instantMessengers = new InstantMessengerList();
	private final AttachmentCollection attachments = new AttachmentCollection();
	private final Dictionary<PropertyDescriptor, Object> propertyValues = new Dictionary<PropertyDescriptor, Object>();

	/** 
	 Gets unique identifier of contact object.
	*/
	public final ObjectIdentifier getId()
	{
		return objectId;
	}

	/** 
	 Gets gender of contact.
	*/
	public final int getGender()
	{
		return gender;
	}
	/** 
	 Sets gender of contact.
	*/
	public final void setGender(int value)
	{
		gender = value;
	}

	/** 
	 Gets location of contact.
	*/
	public final String getLocation()
	{
		return location;
	}
	/** 
	 Sets location of contact.
	*/
	public final void setLocation(String value)
	{
		location = value;
	}

	/** 
	 Gets office location.
	*/
	public final String getOfficeLocation()
	{
		return officeLocation;
	}
	/** 
	 Sets office location.
	*/
	public final void setOfficeLocation(String value)
	{
		officeLocation = value;
	}

	/** 
	 Gets location for free busy information.
	*/
	public final String getFreeBusyLocation()
	{
		return freeBusyLocation;
	}
	/** 
	 Sets location for free busy information.
	*/
	public final void setFreeBusyLocation(String value)
	{
		freeBusyLocation = value;
	}

	/** 
	 Gets computer network name.
	*/
	public final String getComputerNetworkName()
	{
		return computerNetworkName;
	}
	/** 
	 Sets computer network name.
	*/
	public final void setComputerNetworkName(String value)
	{
		computerNetworkName = value;
	}

	/** 
	 <p>Gets preferred text encoding.</p>
	*/
	@Override
	public final Charset getPreferredTextEncoding()
	{
		return TextEncoding.toCharset(getEncodingSettings());
	}

	/** 
	 Gets preferred encoding settings, falling back to the default ones when none are set.
	*/
	TextEncoding getEncodingSettings()
	{
		TextEncoding settings = encodingSettings;
		if (settings == null)
			{
				settings = TextEncoding.getDefault();
			}
		return settings;
	}

	/** 
	 <p>Sets preferred text encoding.</p>
	*/
	@Override
	public final void setPreferredTextEncoding(Charset value)
	{
		setEncodingSettings(TextEncoding.fromCharset(value));
	}

	/** 
	 Sets preferred encoding settings.
	*/
	void setEncodingSettings(TextEncoding value)
	{
		encodingSettings = value;
	}

	/** 
	 Gets initials of contact
	*/
	public final String getInitials()
	{
		return initials;
	}
	/** 
	 Sets initials of contact
	*/
	public final void setInitials(String value)
	{
		initials = value;
	}

	/** 
	 Gets display name of contact
	*/
	public final String getDisplayName()
	{
		return displayName;
	}
	/** 
	 Sets display name of contact
	*/
	public final void setDisplayName(String value)
	{
		displayName = value;
	}

	/** 
	 Gets prefix of contact
	*/
	public final String getPrefix()
	{
		return prefix;
	}
	/** 
	 Sets prefix of contact
	*/
	public final void setPrefix(String value)
	{
		prefix = value;
	}

	/** 
	 Gets given name of contact
	*/
	public final String getGivenName()
	{
		return givenName;
	}
	/** 
	 Sets given name of contact
	*/
	public final void setGivenName(String value)
	{
		givenName = value;
	}

	/** 
	 Gets middle name of contact
	*/
	public final String getMiddleName()
	{
		return middleName;
	}
	/** 
	 Sets middle name of contact
	*/
	public final void setMiddleName(String value)
	{
		middleName = value;
	}

	/** 
	 Gets surname of contact
	*/
	public final String getSurname()
	{
		return surname;
	}
	/** 
	 Sets surname of contact
	*/
	public final void setSurname(String value)
	{
		surname = value;
	}

	/** 
	 Gets suffix of contact
	*/
	public final String getSuffix()
	{
		return suffix;
	}
	/** 
	 Sets suffix of contact
	*/
	public final void setSuffix(String value)
	{
		suffix = value;
	}

	/** 
	 Additional information.
	*/
	public final String getNotes()
	{
		return notes;
	}
	/** 
	 Additional information.
	*/
	public final void setNotes(String value)
	{
		notes = value;
	}

	/** 
	 Gets format of notes
	*/
	public final int getNotesFormat()
	{
		return notesFormat;
	}
	/** 
	 Sets format of notes
	*/
	public final void setNotesFormat(int value)
	{
		notesFormat = value;
	}

	/** 
	 Gets nickname of contact
	*/
	public final String getNickname()
	{
		return nickname;
	}
	/** 
	 Sets nickname of contact
	*/
	public final void setNickname(String value)
	{
		nickname = value;
	}

	/** 
	 Gets photo of contact
	*/
	public final ContactPhoto getPhoto()
	{
		return photo;
	}
	/** 
	 Sets photo of contact
	*/
	public final void setPhoto(ContactPhoto value)
	{
		photo = value;
	}

	/** 
	 Gets corporation name of contact
	*/
	public final String getCompanyName()
	{
		return companyName;
	}
	/** 
	 Sets corporation name of contact
	*/
	public final void setCompanyName(String value)
	{
		companyName = value;
	}

	/** 
	 Gets profession of contact
	*/
	public final String getProfession()
	{
		return profession;
	}
	/** 
	 Sets profession of contact
	*/
	public final void setProfession(String value)
	{
		profession = value;
	}

	/** 
	 Gets job title of contact
	*/
	public final String getJobTitle()
	{
		return jobTitle;
	}
	/** 
	 Sets job title of contact
	*/
	public final void setJobTitle(String value)
	{
		jobTitle = value;
	}

	/** 
	 Gets department name of contact
	*/
	public final String getDepartmentName()
	{
		return departmentName;
	}
	/** 
	 Sets department name of contact
	*/
	public final void setDepartmentName(String value)
	{
		departmentName = value;
	}

	/** 
	 Gets how the contact is filed
	*/
	public final String getFileAs()
	{
		return fileAs;
	}
	/** 
	 Sets how the contact is filed
	*/
	public final void setFileAs(String value)
	{
		fileAs = value;
	}

	/** 
	 Gets fileAs field mapping
	*/
	public final long getFileAsMapping()
	{
		return fileAsMapping;
	}
	/** 
	 Sets fileAs field mapping
	*/
	public final void setFileAsMapping(long value)
	{
		fileAsMapping = value;
	}

	/** 
	 Gets name of the account the contact is associated with
	*/
	public final String getAccount()
	{
		return account;
	}
	/** 
	 Sets name of the account the contact is associated with
	*/
	public final void setAccount(String value)
	{
		account = value;
	}

	/** 
	 Specifies the organizational ID number for the contact.
	*/
	public final String getOrganizationalIdNumber()
	{
		return organizationalIdNumber;
	}
	/** 
	 Specifies the organizational ID number for the contact.
	*/
	public final void setOrganizationalIdNumber(String value)
	{
		organizationalIdNumber = value;
	}

	/** 
	 Gets the customer ID for the contact
	*/
	public final String getCustomerId()
	{
		return customerId;
	}
	/** 
	 Sets the customer ID for the contact
	*/
	public final void setCustomerId(String value)
	{
		customerId = value;
	}

	/** 
	 Gets the government ID number of the contact.
	*/
	public final String getGovernmentIdNumber()
	{
		return governmentIdNumber;
	}
	/** 
	 Sets the government ID number of the contact.
	*/
	public final void setGovernmentIdNumber(String value)
	{
		governmentIdNumber = value;
	}

	/** 
	 Gets information about hobbies of contact
	*/
	public final String getHobbies()
	{
		return hobbies;
	}
	/** 
	 Sets information about hobbies of contact
	*/
	public final void setHobbies(String value)
	{
		hobbies = value;
	}

	/** 
	 Gets list of languages that a person speaks.
	*/
	public final String getLanguage()
	{
		return language;
	}
	/** 
	 Sets list of languages that a person speaks.
	*/
	public final void setLanguage(String value)
	{
		language = value;
	}

	/** 
	 Gets email addresses list.
	*/
	public final EmailAddressList getEmailAddresses()
	{
		return emailAddresses;
	}

	/** 
	 Gets physical address list.
	*/
	public final PostalAddressList getPhysicalAddresses()
	{
		return physicalAddresses;
	}

	/** 
	 Gets phone numbers list.
	*/
	public final PhoneNumberList getPhoneNumbers()
	{
		return phoneNumbers;
	}

	/** 
	 Gets web addresses list.
	*/
	public final UrlList getUrls()
	{
		return urls;
	}

	/** 
	 Gets list of events (birthday dates, anniversaries etc.)
	*/
	public final EventList getEvents()
	{
		return events;
	}

	/** 
	 Gets list of instant messengers accounts.
	*/
	public final InstantMessengerList getInstantMessengers()
	{
		return instantMessengers;
	}

	/** 
	 Gets associated persons.
	*/
	public final AssociatedPersonsList getAssociatedPersons()
	{
		return associatedPersons;
	}

	/** 
	 Gets attachments collection.
	*/
	public final AttachmentCollection getAttachments()
	{
		return attachments;
	}

	/** 
	 General storage for contact properties.
	*/
	final Dictionary<PropertyDescriptor, Object> getPropertyValues()
	{
		return propertyValues;
	}

	/** 
	 Initializes an MapiContact object from the specified Contact object.
	 
	 @param contact The Contact to convert.
	*/
	public static MapiContact to_MapiContact(Contact contact)
	{
		if (contact == null)
		{
			return null;
		}

		return new ContactConverter(contact).toMapiContact();
	}

	/** 
	 Converts the specified MapiContact to this Contact type.
	 
	 @param contact The MapiContact to convert.
	 @return An object that is the result of the conversion.
	*/
	public static Contact to_Contact(MapiContact contact)
	{
		if (contact == null)
		{
			return null;
		}

		return new ContactConverter(contact).toContact();
	}

	/** 
	 Saves contact into vCard (*.vcf) file using the specified stream.
	 
	 @param stream A Stream where the contact will be saved.
	*/
	public final void save(OutputStream stream)
	{
		StreamActionRunner.execute(new StreamAction(stream) {
			@Override
			public void Run(Stream stream) {
				writeDefaultToStream(stream);
			}
		});
	}

	void writeDefaultToStream(Stream stream)
	{
		writeToStreamWithOptions(stream, VCardSaveOptions.getDefault());
	}

	/** 
	 Save contact item into vCard (*.vcf) file.
	 
	 @param filePath The target file to store contact item.
	*/
	public final void save(String filePath)
	{
		save(filePath, VCardSaveOptions.getDefault());
	}

	/** 
	 Saves contact into file of specified format. File format is specified by setting format property of saveOptions.
	 
	 @param filePath The output file.
	 @param saveOptions The saving options.
	*/
	public final void save(String filePath, ContactSaveOptions saveOptions)
	{
		// Check input
		if (StringHelper.isNullOrEmpty(filePath))
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		if (saveOptions == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		// Save document
		Stream stream = new FileStream(filePath, 2, 2);
		try
		{
			writeToStreamWithOptions(stream, saveOptions);
			// Metered Licensing
			if (LicenseValidator2.isLicensed())
			{
				Metered.recordUsage(stream);
			}
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}
	}

	/** 
	 Saves contact into the output file in specified format.
	 
	 @param filePath The output file.
	 @param saveFormat Contact file format.
	*/
	public final void save(String filePath, int saveFormat)
	{
		ContactSaveOptions options;

		switch (saveFormat)
		{
			case 0:
				options = VCardSaveOptions.getDefault();
				break;
			case 1:
				options = WebDavContactSaveOptions.getDefault();
				break;
			case 2:
				options = MapiContactSaveOptions.getDefault();
				break;
			default:
				throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}

		save(filePath, options);
	}

	/** 
	 Saves contact into the stream in specified format.
	 
	 @param stream The output Stream.
	 @param saveFormat Contact file format.
	*/
	public final void save(OutputStream stream, int saveFormat)
	{
		StreamActionRunner.execute(new StreamAction(stream) {
			@Override
			public void Run(Stream streamCore) {
				writeToStreamByFormat(streamCore, saveFormat);
			}
		});
	}

	void writeToStreamByFormat(Stream stream, int saveFormat)
	{
		ContactSaveOptions options;

		switch (saveFormat)
		{
			case 0:
				options = VCardSaveOptions.getDefault();
				break;
			case 1:
				options = WebDavContactSaveOptions.getDefault();
				break;
			case 2:
				options = MapiContactSaveOptions.getDefault();
				break;
			default:
				throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}

		writeToStreamWithOptions(stream, options);
	}

	/** 
	 Saves contact into the stream in specified format.
	 
	 @param stream The output Stream.
	 @param saveOptions The saving options.
	*/
	public final void save(OutputStream stream, ContactSaveOptions saveOptions)
	{
		StreamActionRunner.execute(new StreamAction(stream) {
			@Override
			public void Run(Stream streamCore) {
				writeToStreamWithOptions(streamCore, saveOptions);
			}
		});
	}

	void writeToStreamWithOptions(Stream stream, ContactSaveOptions saveOptions)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (saveOptions == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (!stream.canWrite())
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));

		switch (saveOptions.getSaveFormat())
		{
			case 0:
				VCardSaveOptions opt = (VCardSaveOptions)((saveOptions instanceof VCardSaveOptions) ? saveOptions : null);
				if (opt == null)
					throw new ArgumentException(StringDecoder.decode(new byte[]{}));


				if (!com.aspose.email.system.Enum.isDefined(TypeConverter.typeOf(VCardVersion.class), TypeConverter.box(opt.getVersion())))
					throw new NotSupportedException(StringDecoder.decode(new byte[]{}));


				VCardReader.write(stream, new ContactConverter(this).toVCardModel(), opt);
				break;
			case 1:
				byte[] bytes = ((MemoryStream)(new ContactConverter(this).toStream())).toArray();
				stream.write(bytes, 0, bytes.length);
				break;
			case 2:
				(new ContactConverter(this).toMapiContact()).toMapiMessage().writeMsgStream(stream);
				break;
			default:
				throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}
	}

	/** 
	 Loads contact from vCard file.
	 
	 @param filePath The source file path.
	 @return Loaded contact
	*/
	@Deprecated
	public static Contact load(String filePath)
	{
		// Open stream
		Stream stream = new FileStream(filePath, 3, 1);

		try
		{
			Contact contact = readFromStream(stream);

			// Metered Licensing
			if (LicenseValidator2.isLicensed())
			{
				Metered.recordUsage(stream);
			}

			return contact;
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}
	}

	/** 
	 Loads the contact from the file.
	 
	 @param filePath The file.
	 @param format Contact file format.
	 @return Contact
	*/
	@Deprecated
	public static Contact load(String filePath, int format)
	{
		// Open stream
		Stream stream = new FileStream(filePath, 3, 1);

		try
		{
			Contact contact = readFromStreamByFormat(stream, format);

			// Metered Licensing
			if (LicenseValidator2.isLicensed())
			{
				Metered.recordUsage(stream);
			}

			return contact;
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}
	}

	/** 
	 Loads contact from vCard stream.
	 
	 @param stream The source file stream.
	 @return Contact
	*/
	@Deprecated
	public static Contact load(InputStream stream)
	{
		return readFromStream(Stream.fromJava(stream));
	}

	static Contact readFromStream(Stream stream)
	{
		return readFromStreamByFormat(stream, ContactLoadFormat.VCard);
	}

	/** 
	 Loads the contact from the file stream.
	 
	 @param stream The file stream.
	 @param format Contact file format.
	 @return Contact
	*/
	@Deprecated
	public static Contact load(InputStream stream, int format)
	{
		return readFromStreamByFormat(Stream.fromJava(stream), format);
	}

	static Contact readFromStreamByFormat(Stream stream, int format)
	{
		Contact result;

		// Analyze file format

		switch (format)
		{
			case ContactLoadFormat.VCard:
				// Read vCard file
				result = (new ContactConverter(stream)).toContact();
				break;
			case ContactLoadFormat.WebDav:
				// Read WebDav item
				List<IGenericEnumerable<EmailAddressEntry>> entries = parseEntryGroups(stream);
				result = (new ContactConverter(entries.get_Item(0), 0)).toContact();
				break;
			case ContactLoadFormat.Msg:
				MapiMessage msg = MapiMessage.loadMessageStreamDefault(stream);
				MapiContact mapiContact = new MapiContact(msg);
				result = new ContactConverter(mapiContact).toContact();
				break;
			default:
				throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}

		return result;
	}

	@Override
	public String toString()
	{
		return getDisplayName();
	}

	static List<IGenericEnumerable<EmailAddressEntry>> parseEntryGroups(Stream input)
	{
		XmlStreamReader parser = new XmlStreamReader(input);
		try
		{
			parser.setWhitespaceHandling(2);
			List<IGenericEnumerable<EmailAddressEntry>> dataGroups = new List<IGenericEnumerable<EmailAddressEntry>>();
			List<EmailAddressEntry> dataList = new List<EmailAddressEntry>();
			while (parser.read())
			{
				if (StringDecoder.decode(new byte[]{}).equals(parser.getLocalName()) && StringDecoder.decode(new byte[]{}).equals(parser.getNamespaceURI()))
				{
					// Collect the child elements one level below the matched element
					int entryLevel = parser.getDepth() + 1;
					if (parser.read())
					{
						while (parser.getDepth() == entryLevel)
						{
							EmailAddressEntry data = new EmailAddressEntry();
							data.setName(parser.getLocalName());
							data.setEmail(parser.getNamespaceURI());
							data.setType(parser.readElementContentAsString());
							// Metered Licensing
							if (LicenseValidator2.isLicensed())
							{
								Metered.recordUsage(TextEncoding.getDefault().getBytes(data.toString()).length);
							}
							dataList.addItem(data);
						}
					}
				}
				if (StringDecoder.decode(new byte[]{}).equals(parser.getLocalName()) && StringDecoder.decode(new byte[]{}).equals(parser.getNamespaceURI()))
				{
					if (dataList.size() > 0)
					{
						dataGroups.addItem(dataList);
						dataList = new List<EmailAddressEntry>();
					}
				}
			}
			if (dataList.size() > 0)
			{
				dataGroups.addItem(dataList);
			}
			return dataGroups;
		}
		finally
		{
			if (parser != null)
				parser.dispose();
		}
	}
}
