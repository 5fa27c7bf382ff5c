package com.aspose.email;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class ContactConverter {
    protected Iterable<EmailAddressEntry> items;
    protected HtmlNode contactSink = null;

    /** 
     Convert MapiContact to stream

     
     @param contact MapiContact object
     @return Return Stream object
     */
    private Stream exportContact(MapiContact contact) {
        MemoryStream stream = new MemoryStream();
        com.aspose.email.internal.writers.FieldWriter strWriter = new com.aspose.email.internal.writers.FieldWriter(stream, com.aspose.email.internal.buffers.ContentBuffer.getDefault());
        try {
            strWriter.setMode(1);
            strWriter.writeStart();
            strWriter.writeHeader("", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            strWriter.writeTemplate(StringDecoder.decode(new byte[]{}), "", null, StringDecoder.decode(new byte[]{}));
            strWriter.writeTemplate(StringDecoder.decode(new byte[]{}), "", null, StringDecoder.decode(new byte[]{}));
            strWriter.writeTemplate(StringDecoder.decode(new byte[]{}), "", null, StringDecoder.decode(new byte[]{}));
            strWriter.writeTemplate(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null, StringDecoder.decode(new byte[]{}));
            strWriter.writeTemplate(StringDecoder.decode(new byte[]{}), "", null, StringDecoder.decode(new byte[]{}));
            strWriter.writeTemplate(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null, StringDecoder.decode(new byte[]{}));
            strWriter.writeTemplate(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null, StringDecoder.decode(new byte[]{}));
            strWriter.writeLine(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            strWriter.writeLine(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getSubject());

            if (contact.getNameInfo() != null) {
                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getNameInfo().getGivenName());
                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getNameInfo().getMiddleName());
                strWriter.writeField("", StringDecoder.decode(new byte[]{}), contact.getNameInfo().getSurname());
                strWriter.writeField("", StringDecoder.decode(new byte[]{}), contact.getNameInfo().getDisplayName());
                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getNameInfo().getFileUnder());
                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getNameInfo().getInitials());
                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getNameInfo().getNickname());
                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getNameInfo().getDisplayNamePrefix());
            }

            if (contact.getPhysicalAddresses() != null) {
                // the first address flagged as mailing address is written as preferred (1 home, 2 work, 3 other)
                int preff = 0;
                if (contact.getPhysicalAddresses().getHomeAddress() != null) {
                    strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getStreet());
                    strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getPostOfficeBox());
                    strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getCity());
                    strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getStateOrProvince());
                    strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getPostalCode());
                    strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getCountry());
                    if ((preff == 0) && contact.getPhysicalAddresses().getHomeAddress().isMailingAddress()) {
                        preff = 1;
                    }
                }

                if (contact.getPhysicalAddresses().getWorkAddress() != null) {

                    strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getStreet());
                    strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getPostOfficeBox());
                    strWriter.writeField("", StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getCity());
                    strWriter.writeField("", StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getStateOrProvince());
                    strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getPostalCode());
                    strWriter.writeField("", StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getCountry());
                    if ((preff == 0) && contact.getPhysicalAddresses().getWorkAddress().isMailingAddress()) {
                        preff = 2;
                    }
                }

                if (contact.getPhysicalAddresses().getOtherAddress() != null) {

                    strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getStreet());
                    strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getPostOfficeBox());
                    strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getCity());
                    strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getStateOrProvince());
                    strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getPostalCode());
                    strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getCountry());
                    if ((preff == 0) && contact.getPhysicalAddresses().getOtherAddress().isMailingAddress()) {
                        preff = 3;
                    }

                }
                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), com.aspose.email.internal.helpers.IntFormatter.format(preff));
            }

            if (contact.getTelephones() != null) {
                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getAssistantTelephoneNumber());
                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getBusinessTelephoneNumber());
                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getBusiness2TelephoneNumber());

                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getHomeTelephoneNumber());
                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getHome2TelephoneNumber());
                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getOtherTelephoneNumber());

                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getPagerTelephoneNumber());
                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getMobileTelephoneNumber());
                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getCarTelephoneNumber());
                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getIsdnNumber());
                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getTelexNumber());
                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getTtyTddPhoneNumber());
                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getCallbackTelephoneNumber());
            }

            if (contact.getElectronicAddresses() != null) {
                if (contact.getElectronicAddresses().getBusinessFax() != null)
                    strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getBusinessFax().getFaxNumber());
                if (contact.getElectronicAddresses().getHomeFax() != null)
                    strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getHomeFax().getFaxNumber());
                if (contact.getElectronicAddresses().getPrimaryFax() != null)
                    strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getPrimaryFax().getFaxNumber());
                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "1");
                if (contact.getElectronicAddresses().getEmail1() != null) {
                    strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getEmail1().getEmailAddress());
                    strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getEmail1().getDisplayName());
                }
                if (contact.getElectronicAddresses().getEmail2() != null) {
                    strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getEmail2().getEmailAddress());
                    strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getEmail2().getDisplayName());
                }
                if (contact.getElectronicAddresses().getEmail3() != null) {
                    strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getEmail3().getEmailAddress());
                    strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getEmail3().getDisplayName());
                }
            }

            if (contact.getProfessionalInfo() != null) {
                strWriter.writeField("", StringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getCompanyName());
                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getDepartmentName());
                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getTitle());
                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getManagerName());
                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getAssistant());
                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getProfession());
            }

            if (contact.getEvents() != null) {
                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getEvents().getFirstEventDate().toString(StringDecoder.decode(new byte[]{})));
                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getEvents().getSecondEventDate().toString(StringDecoder.decode(new byte[]{})));
            }

            if (contact.getPersonalInfo() != null) {
                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getSpouseName());
                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getPersonalHomePage());
                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getBusinessHomePage());
                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getHobbies());
                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), EnumExtensions.toString(MapiContactGender.class, contact.getPersonalInfo().getGender()));
                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getCustomerId());
                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getAccount());
                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getFtpSite());
                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getLanguage());
                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getLocation());
                strWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getGovernmentIdNumber());
            }

            strWriter.writeEnd();
            strWriter.writeEnd();
            strWriter.writeEnd();
        } finally {
            if (strWriter != null) {
                strWriter.dispose();
            }

        }

        return stream;
    }

}
