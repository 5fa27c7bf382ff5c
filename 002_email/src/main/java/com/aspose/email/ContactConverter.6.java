package com.aspose.email;

import com.aspose.email.internal.ah.ContactReader;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.LongFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;

class ContactConverter 
{
  protected int position;
  private ContactReader context;
  private static final CaseMapper propertyIdMap;
  
  protected final Contact fromPropertyList(Iterable<EmailAddressEntry> p)
  {
    Contact contact = new Contact();
    PostalAddress postalAddress1 = (PostalAddress) null;
    PostalAddress postalAddress2 = (PostalAddress) null;
    PostalAddress postalAddress3 = (PostalAddress) null;
    
    int mailingAddressId = 0;
    
    for (EmailAddressEntry entry : p)
    {
      final String val = HttpUtility.decode(entry.getType());
      switch (propertyIdMap.indexOf(StringHelper.normalize(entry.getEmail())))
      {
        case 241:
          switch (propertyIdMap.indexOf(StringHelper.normalize(entry.getName())))
          {
            case 244:
              contact.getId().setValue(val);
              break;
            case 245:
              if (!StringDecoder.decode(new byte[]{}).equals(StringHelper.normalize(entry.getType())) 
                  && !StringDecoder.decode(new byte[]{}).equals(StringHelper.normalize(entry.getType())))
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
              break;
          }
          break;
        case 242:
          switch (propertyIdMap.indexOf(StringHelper.normalize(entry.getName())))
          {
            case 246:
              contact.setNotes(val);
              break;
          }
          break;
        case 243:
          // Receives parsed event dates, converted to universal time
          DateTime result1 = new DateTime();
          switch (propertyIdMap.indexOf(StringHelper.normalize(entry.getName())))
          {
            case 230:
              contact.getAssociatedPersons().setManager(val);
              break;
            case 235:
              contact.getAssociatedPersons().setReferredBy(val);
              break;
            case 247:
            case 248:
            case 249:
              MailAddressCollection addressCollection = new MailAddressCollection();
              addressCollection.addAddresses(val);
              if (addressCollection.size() != 0)
              {
                MailAddress mailAddress = addressCollection.get_Item(0);
                EmailAddress email = new EmailAddress(mailAddress.getAddress(), mailAddress.getDisplayName());
                // The sixth character of the property name selects the e-mail slot
                switch (entry.getName().charAt(5))
                {
                  case '1':
                    contact.getEmailAddresses().set_Item(EmailAddressCategory.getEmail1(), email);
                    break;
                  case '2':
                    contact.getEmailAddresses().set_Item(EmailAddressCategory.getEmail2(), email);
                    break;
                  case '3':
                    contact.getEmailAddresses().set_Item(EmailAddressCategory.getEmail3(), email);
                    break;
                }
                break;
              }
              break;
            case 250:
              contact.setFileAs(val);
              break;
            case 251:
              int[] result2 = new int[1];
              if (!IntFormatter.tryParse(val, result2))
                break;
              int index = result2[0];
              contact.setFileAsMapping(index != 1 ? (index != 2 ? (index != 3 ? (index != 4 ? (index != 5 ? 4294967295L : 32792L) : 32793L) : 14870L) : 32823L) : 32791L);
              break;
            case 252:
              contact.setAccount(val);
              break;
            case 253:
              contact.getUrls().setBusinessHomePage(val);
              break;
            case 254:
              contact.setDisplayName(val);
              break;
            case 255:
              contact.setCustomerId(val);
              break;
            case 256:
              contact.setDepartmentName(val);
              break;
            case 257:
              contact.getUrls().setFtp(val);
              break;
            case 258:
              contact.setGender(StringDecoder.decode(new byte[]{}).equals(val) ? 0 : Base64Encoder.toInt32(val));
              break;
            case 259:
              contact.setGivenName(val);
              break;
            case 260:
              contact.setGovernmentIdNumber(val);
              break;
            case 261:
              contact.setHobbies(val);
              break;
            case 262:
              contact.setInitials(val);
              break;
            case 263:
              contact.setLanguage(val);
              break;
            case 264:
              contact.setLocation(val);
              break;
            case 265:
              contact.getUrls().setProfile(val);
              break;
            case 266:
              contact.setMiddleName(val);
              break;
            case 267:
              contact.setSuffix(val);
              break;
            case 268:
              contact.setNickname(val);
              break;
            case 269:
              contact.setCompanyName(val);
              break;
            case 270:
              contact.getUrls().setHomePage(val);
              break;
            case 271:
              contact.setPrefix(val);
              break;
            case 272:
              contact.setProfession(val);
              break;
            case 273:
              contact.setOfficeLocation(val);
              break;
            case 274:
              contact.getAssociatedPersons().setAssistant(val);
              break;
            case 275:
              contact.setSurname(val);
              break;
            case 276:
              contact.getAssociatedPersons().setSpouse(val);
              break;
            case 277:
              contact.setJobTitle(val);
              break;
            case 278:
              DateTime[] result3 = { result1 };
              if (DateTime.tryParse(val, result3))
              {
                result3[0].toUniversalTime().CloneTo(result1);
                contact.getEvents().setBirthdayUtc(result1);
                break;
              }
              contact.getEvents().setBirthdayUtc((DateTime) null);
              break;
            case 279:
              DateTime[] result4 = { result1 };
              if (DateTime.tryParse(val, result4))
              {
                result4[0].toUniversalTime().CloneTo(result1);
                contact.getEvents().setAnniversaryUtc(result1);
                break;
              }
              contact.getEvents().setAnniversaryUtc(null);
              break;
            case 280:
              if (postalAddress1 == null)
              {
                postalAddress1 = new PostalAddress();
                contact.getPhysicalAddresses().setWorkAddress(postalAddress1);
              }
              postalAddress1.setAddress(val);
              break;
            case 281:
              if (postalAddress1 == null)
              {
                postalAddress1 = new PostalAddress();
                contact.getPhysicalAddresses().setWorkAddress(postalAddress1);
              }
              postalAddress1.setCountryCode(val);
              break;
            case 282:
              if (postalAddress1 == null)
              {
                postalAddress1 = new PostalAddress();
                contact.getPhysicalAddresses().setWorkAddress(postalAddress1);
              }
              postalAddress1.setCountry(val);
              break;
            case 283:
              if (postalAddress1 == null)
              {
                postalAddress1 = new PostalAddress();
                contact.getPhysicalAddresses().setWorkAddress(postalAddress1);
              }
              postalAddress1.setCity(val);
              break;
            case 284:
              if (postalAddress1 == null)
              {
                postalAddress1 = new PostalAddress();
                contact.getPhysicalAddresses().setWorkAddress(postalAddress1);
              }
              postalAddress1.setPostalCode(val);
              break;
            case 285:
              if (postalAddress1 == null)
              {
                postalAddress1 = new PostalAddress();
                contact.getPhysicalAddresses().setWorkAddress(postalAddress1);
              }
              postalAddress1.setPostOfficeBox(val);
              break;
            case 286:
              if (postalAddress1 == null)
              {
                postalAddress1 = new PostalAddress();
                contact.getPhysicalAddresses().setWorkAddress(postalAddress1);
              }
              postalAddress1.setStateOrProvince(val);
              break;
            case 287:
              if (postalAddress1 == null)
              {
                postalAddress1 = new PostalAddress();
                contact.getPhysicalAddresses().setWorkAddress(postalAddress1);
              }
              postalAddress1.setStreet(val);
              break;
            case 288:
              if (postalAddress2 == null)
              {
                postalAddress2 = new PostalAddress();
                contact.getPhysicalAddresses().setHomeAddress(postalAddress2);
              }
              postalAddress2.setCity(val);
              break;
            case 289:
              if (postalAddress2 == null)
              {
                postalAddress2 = new PostalAddress();
                contact.getPhysicalAddresses().setHomeAddress(postalAddress2);
              }
              postalAddress2.setCountry(val);
              break;
            case 290:
              if (postalAddress2 == null)
              {
                postalAddress2 = new PostalAddress();
                contact.getPhysicalAddresses().setHomeAddress(postalAddress2);
              }
              postalAddress2.setAddress(val);
              break;
            case 291:
              if (postalAddress2 == null)
              {
                postalAddress2 = new PostalAddress();
                contact.getPhysicalAddresses().setHomeAddress(postalAddress2);
              }
              postalAddress2.setPostalCode(val);
              break;
            case 292:
              if (postalAddress2 == null)
              {
                postalAddress2 = new PostalAddress();
                contact.getPhysicalAddresses().setHomeAddress(postalAddress2);
              }
              postalAddress2.setPostOfficeBox(val);
              break;
            case 293:
              if (postalAddress2 == null)
              {
                postalAddress2 = new PostalAddress();
                contact.getPhysicalAddresses().setHomeAddress(postalAddress2);
              }
              postalAddress2.setStateOrProvince(val);
              break;
            case 294:
              if (postalAddress2 == null)
              {
                postalAddress2 = new PostalAddress();
                contact.getPhysicalAddresses().setHomeAddress(postalAddress2);
              }
              postalAddress2.setStreet(val);
              break;
            case 295:
              if (postalAddress3 == null)
              {
                postalAddress3 = new PostalAddress();
                contact.getPhysicalAddresses().setOtherAddress(postalAddress3);
              }
              postalAddress3.setCountryCode(val);
              break;
            case 296:
              if (postalAddress3 == null)
              {
                postalAddress3 = new PostalAddress();
                contact.getPhysicalAddresses().setOtherAddress(postalAddress3);
              }
              postalAddress3.setCity(val);
              break;
            case 297:
              if (postalAddress3 == null)
              {
                postalAddress3 = new PostalAddress();
                contact.getPhysicalAddresses().setOtherAddress(postalAddress3);
              }
              postalAddress3.setCountry(val);
              break;
            case 298:
              if (postalAddress3 == null)
              {
                postalAddress3 = new PostalAddress();
                contact.getPhysicalAddresses().setOtherAddress(postalAddress3);
              }
              postalAddress3.setAddress(val);
              break;
            case 299:
              if (postalAddress3 == null)
              {
                postalAddress3 = new PostalAddress();
                contact.getPhysicalAddresses().setOtherAddress(postalAddress3);
              }
              postalAddress3.setPostalCode(val);
              break;
            case 300:
              if (postalAddress3 == null)
              {
                postalAddress3 = new PostalAddress();
                contact.getPhysicalAddresses().setOtherAddress(postalAddress3);
              }
              postalAddress3.setPostOfficeBox(val);
              break;
            case 301:
              if (postalAddress3 == null)
              {
                postalAddress3 = new PostalAddress();
                contact.getPhysicalAddresses().setOtherAddress(postalAddress3);
              }
              postalAddress3.setStateOrProvince(val);
              break;
            case 302:
              if (postalAddress3 == null)
              {
                postalAddress3 = new PostalAddress();
                contact.getPhysicalAddresses().setOtherAddress(postalAddress3);
              }
              postalAddress3.setStreet(val);
              break;
            case 303:
              contact.getPhoneNumbers().setCustom(val);
              break;
            case 304:
              contact.getKnownProperties().addItem(KnownPropertyList.LOCALITY, val);
              break;
            case 305:
              contact.getKnownProperties().addItem(KnownPropertyList.COUNTRY, val);
              break;
            case 306:
              contact.getKnownProperties().addItem(KnownPropertyList.POSTAL_ADDRESS, val);
              break;
            case 307:
              contact.getKnownProperties().addItem(KnownPropertyList.POSTAL_CODE, val);
              break;
            case 308:
              contact.getKnownProperties().addItem(KnownPropertyList.POST_OFFICE_BOX, val);
              break;
            case 309:
              contact.getKnownProperties().addItem(KnownPropertyList.STATE_OR_PROVINCE, val);
              break;
            case 310:
              contact.getKnownProperties().addItem(KnownPropertyList.STREET_ADDRESS, val);
              break;
            case 311:
              mailingAddressId = Base64Encoder.toInt32(val);
              contact.getKnownProperties().addItem(KnownPropertyList.POSTAL_ADDRESS_ID, TypeCast.fromInt(mailingAddressId));
              break;
            case 312:
              contact.getKnownProperties().addItem(KnownPropertyList.ORIGINAL_AUTHOR_NAME, val);
              break;
            case 313:
              contact.getKnownProperties().addItem(KnownPropertyList.COMPUTER_NETWORK_NAME, val);
              break;
            case 314:
              contact.getKnownProperties().addItem(KnownPropertyList.BILLING, val);
              break;
            case 315:
              contact.getKnownProperties().addItem(KnownPropertyList.MESSAGE_HANDLING_SYSTEM_COMMON_NAME, val);
              break;
            case 316:
              contact.setOrganizationalIdNumber(val);
              contact.getKnownProperties().addItem(KnownPropertyList.ORGANIZATIONAL_ID_NUMBER, val);
              break;
            case 317:
              long[] result5 = new long[1];
              boolean flag = LongFormatter.tryParse(val, result5);
              long coord = result5[0];
              if (flag)
                contact.getKnownProperties().addItem(KnownPropertyList.CALENDAR_GEO_LATITUDE, TypeCast.fromLong(coord));
              break;
            case 318:
              long[] result6 = new long[1];
              boolean flag1 = LongFormatter.tryParse(val, result6);
              long coord1 = result6[0];
              if (flag1)
                contact.getKnownProperties().addItem(KnownPropertyList.CALENDAR_GEO_LATITUDE, TypeCast.fromLong(coord1));
              break;
            case 326:
              contact.getKnownProperties().addItem(KnownPropertyList.USER_CERTIFICATE, val);
              break;
            case 330:
              contact.getPhoneNumbers().setCallback(val);
              break;
            case 331:
              contact.getPhoneNumbers().setWorkFax(val);
              break;
            case 332:
              contact.getPhoneNumbers().setHomeFax(val);
              break;
            case 333:
              contact.getPhoneNumbers().setHome(val);
              break;
            case 334:
              PhoneNumber phoneNumber1 = new PhoneNumber();
              phoneNumber1.setNumber(val);
              phoneNumber1.setCategory(PhoneNumberCategory.getHome());
              phoneNumber1.setPrefered(false);
              contact.getPhoneNumbers().add(phoneNumber1);
              break;
            case 335:
              contact.getPhoneNumbers().setIsdn(val);
              break;
            case 336:
              contact.getPhoneNumbers().setMobile(val);
              break;
            case 337:
              PhoneNumber phoneNumber2 = new PhoneNumber();
              phoneNumber2.setNumber(val);
              phoneNumber2.setCategory(PhoneNumberCategory.getOffice());
              contact.getPhoneNumbers().add(phoneNumber2);
              break;
            case 338:
              PhoneNumber phoneNumber3 = new PhoneNumber();
              phoneNumber3.setNumber(val);
              phoneNumber3.setCategory(PhoneNumberCategory.getOffice());
              phoneNumber3.setPrefered(true);
              contact.getPhoneNumbers().add(phoneNumber3);
              break;
            case 339:
              contact.getPhoneNumbers().setCompany(val);
              break;
            case 340:
              contact.getPhoneNumbers().setFax(val);
              break;
            case 341:
              contact.getPhoneNumbers().setCar(val);
              break;
            case 342:
              PhoneNumber phoneNumber4 = new PhoneNumber();
              phoneNumber4.setCategory(PhoneNumberCategory.getPager());
              phoneNumber4.setNumber(val);
              contact.getPhoneNumbers().add(phoneNumber4);
              break;
            case 343:
              contact.getPhoneNumbers().setPager(val);
              break;
            case 344:
              contact.getPhoneNumbers().setAssistant(val);
              break;
            case 345:
              contact.getPhoneNumbers().setWork(val);
              break;
            case 346:
              PhoneNumber phoneNumber5 = new PhoneNumber();
              phoneNumber5.setCategory(PhoneNumberCategory.getWork());
              phoneNumber5.setNumber(val);
              contact.getPhoneNumbers().add(phoneNumber5);
              break;
            case 347:
              contact.getPhoneNumbers().setTelex(val);
              break;
            case 348:
              contact.getPhoneNumbers().setTtyTdd(val);
              break;
          }
          break;
      }
    }
    // Mark the address chosen by the postal address id as the mailing address
    PostalAddress postalAddress4 = (PostalAddress) null;
    switch (mailingAddressId)
    {
      case 1:
        postalAddress4 = contact.getPhysicalAddresses().getHomeAddress();
        break;
      case 2:
        postalAddress4 = contact.getPhysicalAddresses().getWorkAddress();
        break;
      case 3:
        postalAddress4 = contact.getPhysicalAddresses().getOtherAddress();
        break;
    }
    if (postalAddress4 != null)
      postalAddress4.setMailingAddress(true);
    return contact;
  }
}
