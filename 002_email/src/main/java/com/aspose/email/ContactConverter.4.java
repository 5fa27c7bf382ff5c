package com.aspose.email;

import com.aspose.email.internal.helpers.Environment;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.internal.text.ContentBuffer;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class ContactConverter
{
	protected int position;
	protected HtmlNode contactSink = null;
	
    // Maps normalized vCard property names and parameter values to switch case ids
    private static final CaseMapper propertyIdMap;
    
    protected final Contact buildContact(VCardPropertyList props)
    {
        final Contact contact = new Contact();
        for (final VCardProperty prop : props)
        {
            switch (ContactConverter.propertyIdMap.indexOf(StringHelper.normalize(prop.getName())))
            {
                case 129:
                {
                    final String[] names = VCardProperty.splitAtSemicolons(prop.getText());
                    if (names.length > 0)
                    {
                        contact.setSurname(names[0]);
                    }
                    if (names.length > 1)
                    {
                        contact.setGivenName(names[1]);
                    }
                    if (names.length > 2)
                    {
                        contact.setMiddleName(names[2]);
                    }
                    if (names.length > 3)
                    {
                        contact.setPrefix(names[3]);
                    }
                    if (names.length > 4)
                    {
                        contact.setSuffix(names[4]);
                    }
                    break;
                }
                case 131:
                {
                    contact.setFileAs(prop.getText());
                    break;
                }
                case 141:
                {
                    final Url url = new Url();
                    url.setHref(prop.getText());
                    for (final String category : VCardPropertyUtils.getParameterValues(prop))
                    {
                        switch (ContactConverter.propertyIdMap.indexOf(StringHelper.normalize(category)))
                        {
                            case 167:
                            {
                                url.setCategory(UrlCategory.getWork());
                                break;
                            }
                            case 168:
                            {
                                url.setCategory(UrlCategory.getHomePage());
                                break;
                            }
                        }
                    }
                    contact.getUrls().add(url);
                    break;
                }
                case 165:
                {
                    final EmailAddress address = new EmailAddress();
                    address.setAddress(prop.getText());
                    address.setPrefered(true);
                    final List<String> values = VCardPropertyUtils.getParameterValues(prop);
                    if (values.size() > 0)
                    {
                        for (final String typeLabel : values)
                        {
                            switch (ContactConverter.propertyIdMap.indexOf(StringHelper.normalize(typeLabel)))
                            {
                                case 167:
                                {
                                    address.setCategory(EmailAddressCategory.getWork());
                                    break;
                                }
                                case 168:
                                {
                                    address.setCategory(EmailAddressCategory.getHome());
                                    break;
                                }
                                case 181:
                                {
                                    address.setCategory(EmailAddressCategory.getEmail1());
                                    break;
                                }
                                case 182:
                                {
                                    address.setCategory(EmailAddressCategory.getEmail2());
                                    break;
                                }
                                case 183:
                                {
                                    address.setCategory(EmailAddressCategory.getEmail3());
                                    break;
                                }
                                default:
                                {
                                    address.setCategory(new EmailAddressCategory(EmailAddressCategory.CUSTOM_VALUE, typeLabel));
                                    break;
                                }
                            }
                        }
                    }
                    else
                    {
                        address.setCategory(EmailAddressCategory.getEmail());
                    }
                    contact.getEmailAddresses().add(address);
                    break;
                }
                case 166:
                {
                    final List<String> types = new List<String>();
                    boolean isWork = false;
                    boolean isHome = false;
                    boolean isFax = false;
                    final PhoneNumber phone = new PhoneNumber();
                    phone.setNumber(prop.getText());
                    final Iterable<String> values2 = VCardPropertyUtils.getParameterValues(prop);
                    for (String typeLabel2 : values2)
                    {
                        if (typeLabel2 == null)
                        {
                            typeLabel2 = "";
                        }
                        switch (ContactConverter.propertyIdMap.indexOf(StringHelper.normalize(typeLabel2)))
                        {
                            case 167:
                            {
                                isWork = true;
                                break;
                            }
                            case 168:
                            {
                                isHome = true;
                                break;
                            }
                            case 184:
                            {
                                isFax = true;
                                break;
                            }
                        }
                    }
                    types.addRange(values2);
                    for (String typeLabel3 : types)
                    {
                        switch (ContactConverter.propertyIdMap.indexOf(StringHelper.normalize(typeLabel3)))
                        {
                            case 167:
                            {
                                if (!isFax)
                                {
                                    phone.setCategory(PhoneNumberCategory.getWork());
                                    continue;
                                }
                                continue;
                            }
                            case 168:
                            {
                                if (!isFax)
                                {
                                    phone.setCategory(PhoneNumberCategory.getHome());
                                    continue;
                                }
                                continue;
                            }
                            case 180:
                            {
                                phone.setCategory(PhoneNumberCategory.getPrimary());
                                continue;
                            }
                            case 184:
                            {
                                if (isHome)
                                {
                                    phone.setCategory(PhoneNumberCategory.getHomeFax());
                                    continue;
                                }
                                if (isWork)
                                {
                                    phone.setCategory(PhoneNumberCategory.getWorkFax());
                                    continue;
                                }
                                phone.setCategory(PhoneNumberCategory.getFax());
                                continue;
                            }
                            case 185:
                            {
                                phone.setCategory(PhoneNumberCategory.getMobile());
                                continue;
                            }
                            case 186:
                            {
                                phone.setCategory(PhoneNumberCategory.getCar());
                                continue;
                            }
                            case 187:
                            {
                                phone.setCategory(PhoneNumberCategory.getIsdn());
                                continue;
                            }
                            case 188:
                            {
                                phone.setCategory(PhoneNumberCategory.getPager());
                                continue;
                            }
                            case 189:
                            case 190:
                            case 191:
                            case 192:
                            case 193:
                            {
                                phone.setCategory(new PhoneNumberCategory(PhoneNumberCategory.CUSTOM_VALUE, typeLabel3));
                                continue;
                            }
                        }
                    }
                    contact.getPhoneNumbers().add(phone);
                    break;
                }
                case 130:
                {
                    contact.setNickname(prop.getText());
                    break;
                }
                case 135:
                {
                    final String[] company = VCardProperty.splitAtSemicolons(prop.getText());
                    if (company.length > 0)
                    {
                        contact.setCompanyName(company[0]);
                    }
                    if (company.length > 1)
                    {
                        contact.setDepartmentName(company[1]);
                    }
                    break;
                }
                case 136:
                {
                    contact.setJobTitle(prop.getText());
                    break;
                }
                case 139:
                {
                    contact.setPhoto(MapiContactPhoto.fromVCardPhoto(new VCardPhoto(prop)));
                    break;
                }
                case 132:
                {
                    contact.setNotes(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(prop.getText(), StringDecoder.decode(new byte[]{}), StringHelper.LINE_FEED),
                            StringDecoder.decode(new byte[]{}), Environment.getNewLine()),
                            StringDecoder.decode(new byte[]{}), "."), StringDecoder.decode(new byte[]{}), ","),
                            StringDecoder.decode(new byte[]{}), ":"), StringDecoder.decode(new byte[]{}), ";"));
                    break;
                }
                case 133:
                case 134:
                {
                    contact.setHobbies(prop.getText());
                    break;
                }
                case 137:
                case 138:
                {
                    contact.setProfession(prop.getText());
                    break;
                }
                case 140:
                {
                    contact.setGender(StringHelper.matches(prop.getText(), StringDecoder.decode(new byte[]{}), (short)5) ? 2 : 1);
                    break;
                }
                case 142:
                {
                    contact.setLanguage(prop.getText());
                    break;
                }
                case 143:
                {
                    final DateTime date = new DateTime();
                    final DateTime[] dates = {date};
                    final boolean failed = !DateTime.tryParse(prop.getText(), dates);
                    dates[0].CloneTo(date);
                    if (failed)
                    {
                        dates[0] = date;
                        DateTime.tryParseExact(prop.getText(), StringDecoder.decode(new byte[]{}), null, 0, dates);
                        dates[0].CloneTo(date);
                    }
                    final CustomerEvent ev = new CustomerEvent();
                    ev.setEventDate(date.Clone());
                    ev.setCategory(EventCategory.getBirthday());
                    contact.getEvents().add(ev);
                    break;
                }
                case 144:
                case 145:
                case 146:
                case 147:
                {
                    final DateTime date2 = new DateTime();
                    final DateTime[] dates2 = {date2};
                    final boolean failed2 = !DateTime.tryParse(prop.getText(), dates2);
                    dates2[0].CloneTo(date2);
                    if (failed2)
                    {
                        dates2[0] = date2;
                        DateTime.tryParseExact(prop.getText(), StringDecoder.decode(new byte[]{}), null, 0, dates2);
                        dates2[0].CloneTo(date2);
                    }
                    final CustomerEvent ev2 = new CustomerEvent();
                    ev2.setEventDate(date2.Clone());
                    ev2.setCategory(EventCategory.getAnniversary());
                    contact.getEvents().add(ev2);
                    break;
                }
                case 148:
                case 149:
                case 150:
                case 151:
                {
                    final AssociatedPerson p = new AssociatedPerson();
                    p.setName(prop.getText());
                    p.setCategory(AssociatedPersonCategory.getAssistant());
                    contact.getAssociatedPersons().add(p);
                    break;
                }
                case 152:
                case 153:
                case 154:
                case 155:
                {
                    final AssociatedPerson p = new AssociatedPerson();
                    p.setName(prop.getText());
                    p.setCategory(AssociatedPersonCategory.getManager());
                    contact.getAssociatedPersons().add(p);
                    break;
                }
                case 156:
                case 157:
                case 158:
                case 159:
                {
                    final AssociatedPerson p = new AssociatedPerson();
                    p.setName(prop.getText());
                    p.setCategory(AssociatedPersonCategory.getSpouse());
                    contact.getAssociatedPersons().add(p);
                    break;
                }
                case 160:
                {
                    final AssociatedPerson p = new AssociatedPerson();
                    p.setName(prop.getText());
                    p.setCategory(AssociatedPersonCategory.getChild());
                    contact.getAssociatedPersons().add(p);
                    break;
                }
                case 161:
                {
                    if (prop.getValueLocation() == 0)
                    {
                        // The agent value holds an embedded vCard
                        final String sAgentVcard = StringHelper.replace(StringHelper.replace(prop.getText(), "\n", StringDecoder.decode(new byte[]{})),
                                StringDecoder.decode(new byte[]{}), ";");
                        final MemoryStream s = new MemoryStream(ContentBuffer.getDefault().getBytes(sAgentVcard));
                        final VCardLoadOptions options = new VCardLoadOptions();
                        options.setContentBuffer(ContentBuffer.getDefault());
                        final VCardPropertyList agentPropertyList = VCardFile.loadCard(s, options);
                        if (agentPropertyList.hasName(""))
                        {
                            AssociatedPerson p = new AssociatedPerson();
                            p.setName(agentPropertyList.getByName("").getText());
                            p.setCategory(AssociatedPersonCategory.getAssistant());
                            contact.getAssociatedPersons().add(p);
                        }
                        if (agentPropertyList.hasName(StringDecoder.decode(new byte[]{})))
                        {
                            PhoneNumber phone2 = new PhoneNumber();
                            phone2.setNumber(agentPropertyList.getByName(StringDecoder.decode(new byte[]{})).getText());
                            phone2.setCategory(PhoneNumberCategory.getAssistant());
                            contact.getPhoneNumbers().add(phone2);
                        }
                        break;
                    }
                    break;
                }
                case 163:
                case 162:
                {
                    final InstantMessengerAddress imAddress = new InstantMessengerAddress();
                    imAddress.setAddress(prop.getText());
                    for (final String typeLabel4 : VCardPropertyUtils.getParameterValues(prop))
                    {
                        switch (ContactConverter.propertyIdMap.indexOf(StringHelper.normalize(typeLabel4)))
                        {
                            case 169:
                            {
                                imAddress.setCategory(InstantMessengerCategory.getImAddress1());
                                break;
                            }
                            case 170:
                            {
                                imAddress.setCategory(InstantMessengerCategory.getImAddress2());
                                break;
                            }
                            case 171:
                            {
                                imAddress.setCategory(InstantMessengerCategory.getImAddress3());
                                break;
                            }
                            case 172:
                            {
                                imAddress.setCategory(InstantMessengerCategory.getAIM());
                                break;
                            }
                            case 173:
                            {
                                imAddress.setCategory(InstantMessengerCategory.getGoogleTalk());
                                break;
                            }
                            case 174:
                            {
                                imAddress.setCategory(InstantMessengerCategory.getICQ());
                                break;
                            }
                            case 175:
                            {
                                imAddress.setCategory(InstantMessengerCategory.getJabber());
                                break;
                            }
                            case 176:
                            {
                                imAddress.setCategory(InstantMessengerCategory.getMSN());
                                break;
                            }
                            case 177:
                            {
                                imAddress.setCategory(InstantMessengerCategory.getQQ());
                                break;
                            }
                            case 178:
                            {
                                imAddress.setCategory(InstantMessengerCategory.getSkype());
                                break;
                            }
                            case 179:
                            {
                                imAddress.setCategory(InstantMessengerCategory.getYahoo());
                                break;
                            }
                            default:
                            {
                                imAddress.setCategory(new InstantMessengerCategory(InstantMessengerCategory.CUSTOM_VALUE, typeLabel4));
                                break;
                            }
                        }
                    }
                    contact.getInstantMessengers().add(imAddress);
                    break;
                }
                case 164:
                {
                    final PostalAddress address2 = new PostalAddress();
                    final String[] addrparts = VCardProperty.splitAtSemicolons(prop.getText());
                    if (addrparts.length > 0)
                    {
                        address2.setPostOfficeBox(addrparts[0]);
                    }
                    if (addrparts.length > 2)
                    {
                        address2.setStreet(addrparts[2]);
                    }
                    if (addrparts.length > 3)
                    {
                        address2.setCity(addrparts[3]);
                    }
                    if (addrparts.length > 4)
                    {
                        address2.setStateOrProvince(addrparts[4]);
                    }
                    if (addrparts.length > 5)
                    {
                        address2.setPostalCode(addrparts[5]);
                    }
                    if (addrparts.length > 6)
                    {
                        address2.setCountry(addrparts[6]);
                    }
                    for (final String category2 : VCardPropertyUtils.getParameterValues(prop))
                    {
                        switch (ContactConverter.propertyIdMap.indexOf(StringHelper.normalize(category2)))
                        {
                            case 167:
                            {
                                address2.setCategory(PostalAddressCategory.getWork());
                                break;
                            }
                            case 168:
                            {
                                address2.setCategory(PostalAddressCategory.getHome());
                                break;
                            }
                            case 180:
                            {
                                address2.setPrefered(true);
                                break;
                            }
                        }
                    }
                    contact.getPhysicalAddresses().add(address2);
                    break;
                }
                case 128:
                {
                    contact.setDisplayName(prop.getText());
                    break;
                }
            }
        }
        return contact;
    }
    
    protected final Contact buildContactFromSource(final PropertyBag source)
    {
        return new ContactMapper(source).createContact();
    }
    
}
