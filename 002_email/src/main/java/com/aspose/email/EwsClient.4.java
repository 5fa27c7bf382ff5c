package com.aspose.email;
import com.aspose.email.internal.helpers.BooleanArrayParser;
import com.aspose.email.internal.helpers.ByteParser;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.LongFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.helpers.UnsignedIntParser;
import com.aspose.email.internal.helpers.UnsignedLongParser;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindMessageTrackingSearchResultType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageTrackingReportTemplateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageTrackingReportType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecipientTrackingEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryObjectType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;

class EwsClient extends ExchangeClient implements IEWSClient
{
    @Override
    public UserConfiguration getUserConfiguration(UserConfigurationName userConfigurationName) {
        if ((userConfigurationName) == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        GetUserConfigurationResponseType response = getBinding().getUserConfiguration(this.createGetUserConfigurationType(userConfigurationName));
        if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { TypeCast.box(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText() }));
        }
        return this.convertUserConfiguration(((GetUserConfigurationResponseMessageType)response.getResponseMessages().getItems().get(0)).getUserConfiguration());
    }
    
    UserConfiguration convertUserConfiguration(UserConfigurationType userConfigurationType) {
        if ((userConfigurationType) == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        UserConfiguration result = new UserConfiguration(this.convertUserConfigurationName(userConfigurationType.getUserConfigurationName()));
        if (userConfigurationType.getBinaryData() != null) {
            result.setBinaryData(userConfigurationType.getBinaryData());
        }
        if (userConfigurationType.getXmlData() != null) {
            result.setXmlData(userConfigurationType.getXmlData());
        }
        if (userConfigurationType.getItemId() != null && !StringHelper.isNullOrEmpty(userConfigurationType.getItemId().getId())) {
            result.setId(userConfigurationType.getItemId().getId());
        }
        if (userConfigurationType.getDictionary() != null) {
            for (UserConfigurationDictionaryEntryType item : userConfigurationType.getDictionary().getDictionaryEntry()) {
                Object key = this.convertDictionaryObject(item.getDictionaryKey());
                if (key == null) {
                    continue;
                }
                Object value = this.convertDictionaryObject(item.getDictionaryValue());
                if (value == null) {
                    continue;
                }
                result.getDictionaryInternal().addItem(key, value);
            }
        }
        return result;
    }
    
    // Parses the stored value by its declared type; values that cannot be parsed yield null.
    Object convertDictionaryObject(UserConfigurationDictionaryObjectType obj) {
        switch (obj.getType()) {
        case BOOLEAN: {
            boolean[] out_result = new boolean[] { false };
            boolean result = obj.getValue() != null && obj.getValue().size() > 0 && BooleanArrayParser.parse((String)obj.getValue().get(0), out_result);
            boolean value = out_result[0];
            return result ? TypeCast.box(value) : null;
        }
        case BYTE: {
            byte[] out_result2 = new byte[] { 0 };
            boolean result2 = obj.getValue() != null && obj.getValue().size() > 0 && ByteParser.parse((String)obj.getValue().get(0), out_result2);
            byte value2 = out_result2[0];
            return result2 ? TypeCast.box(value2) : null;
        }
        case DATE_TIME: {
            DateTime time = new DateTime();
            DateTime[] out_result3 = { time };
            boolean result3 = obj.getValue() != null && obj.getValue().size() > 0 && DateTime.tryParse((String)obj.getValue().get(0), out_result3);
            out_result3[0].CloneTo(time);
            return result3 ? TypeCast.box(time) : null;
        }
        case STRING: {
            return (obj.getValue() != null && obj.getValue().size() > 0) ? ((String)obj.getValue().get(0)) : null;
        }
        case BYTE_ARRAY: {
            if (obj.getValue() == null)
                return null;
            ArrayList values = new ArrayList();
            for (String value3 : obj.getValue()) {
                byte[] out_result4 = new byte[] { 0 };
                if (ByteParser.parse(value3, out_result4))
                    values.addItem(TypeCast.box(out_result4[0]));
            }
            return values;
        }
        case INTEGER_32: {
            int[] out_result5 = new int[] { 0 };
            boolean result4 = obj.getValue() != null && obj.getValue().size() > 0 && IntFormatter.parse((String)obj.getValue().get(0), out_result5);
            int value4 = out_result5[0];
            return result4 ? TypeCast.boxInteger(value4) : null;
        }
        case INTEGER_64: {
            long[] out_result6 = new long[] { 0L };
            boolean result5 = obj.getValue() != null && obj.getValue().size() > 0 && LongFormatter.parse((String)obj.getValue().get(0), out_result6);
            long value5 = out_result6[0];
            return result5 ? TypeCast.box(value5) : null;
        }
        case STRING_ARRAY: {
            return obj.getValue();
        }
        case UNSIGNED_INTEGER_32: {
            long[] out_result7 = new long[] { 0L };
            boolean result6 = obj.getValue() != null && obj.getValue().size() > 0 && UnsignedIntParser.parse((String)obj.getValue().get(0), out_result7);
            long value6 = out_result7[0];
            return result6 ? TypeCast.box(value6) : null;
        }
        case UNSIGNED_INTEGER_64: {
            long[] out_result8 = new long[] { 0L };
            boolean result7 = obj.getValue() != null && obj.getValue().size() > 0 && UnsignedLongParser.parse((String)obj.getValue().get(0), out_result8);
            long value7 = out_result8[0];
            return result7 ? TypeCast.box(value7) : null;
        }
        default:
            break;
        }
        return null;
    }
    
    UserConfigurationName convertUserConfigurationName(UserConfigurationNameType userConfigurationNameType) {
        if ((userConfigurationNameType) == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        String name = userConfigurationNameType.getName();
        String folderId = null;
        if (userConfigurationNameType.getFolderId() != null) {
            folderId = this.convertFolderId(userConfigurationNameType.getFolderId());
        }
        if (userConfigurationNameType.getDistinguishedFolderId() != null) {
            folderId = userConfigurationNameType.getDistinguishedFolderId().getId().value();
        }
        return new UserConfigurationName(name, folderId);
    }
    
    @Override
    public void deleteUserConfiguration(UserConfigurationName userConfigurationName) {
        if ((userConfigurationName) == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        DeleteUserConfigurationResponseType response = getBinding().deleteUserConfiguration(this.createDeleteUserConfigurationType(userConfigurationName));
        if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { TypeCast.box(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText() }));
        }
    }
    
    DeleteUserConfigurationType createDeleteUserConfigurationType(UserConfigurationName name) {
        DeleteUserConfigurationType request = new DeleteUserConfigurationType();
        request.setUserConfigurationName(this.createUserConfigurationNameType(name));
        return request;
    }
    
    UserConfigurationNameType createUserConfigurationNameType(UserConfigurationName userConfigurationName) {
        UserConfigurationNameType configurationNameType = new UserConfigurationNameType();
        configurationNameType.setName(userConfigurationName.getName());
        if (!StringHelper.isNullOrEmpty(userConfigurationName.getFolderId())) {
            configurationNameType.setItem(this.createFolderId(userConfigurationName.getFolderId()));
        }
        return configurationNameType;
    }
    
    GetUserConfigurationType createGetUserConfigurationType(UserConfigurationName userConfigurationName) {
        GetUserConfigurationType request = new GetUserConfigurationType();
        request.setUserConfigurationName(this.createUserConfigurationNameType(userConfigurationName));
        request.getUserConfigurationProperties().add(StringDecoder.decode(new byte[]{}));
        return request;
    }
    
    @Override
    public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions options) {
        if ((options) == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        FindMessageTrackingReportResponseMessageType response = getBinding().findMessageTrackingReport(this.createFindMessageTrackingReportRequest(options));
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { TypeCast.box(response.getResponseCode()), response.getMessageText() }));
        }
        ArrayList reportInfoList = new ArrayList();
        if (response.getMessageTrackingSearchResults() != null) {
            for (FindMessageTrackingSearchResultType reportResult : response.getMessageTrackingSearchResults().getMessageTrackingSearchResult()) {
                reportInfoList.addItem(this.convertTrackingSearchResult(reportResult));
            }
        }
        return TypeCast.convertArray(reportInfoList.toArray(TypeCast.toObject(MessageTrackingReportInfo.class)), MessageTrackingReportInfo[].class);
    }
    
    MessageTrackingReportInfo convertTrackingSearchResult(FindMessageTrackingSearchResultType reportResult) {
        if ((reportResult) == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        MessageTrackingReportInfo reportInfo = new MessageTrackingReportInfo();
        reportInfo.setMessageTrackingReportId(reportResult.getMessageTrackingReportId());
        reportInfo.setPreviousHopServer(reportResult.getPreviousHopServer());
        if (reportResult.getRecipients() != null) {
            for (EmailAddressType addressType : reportResult.getRecipients().getMailbox()) {
                reportInfo.getRecipients().addMailAddress(new MailAddress(addressType.getEmailAddress(), addressType.getName()));
            }
        }
        if (reportResult.getSender() != null) {
            reportInfo.setSender(new MailAddress(reportResult.getSender().getEmailAddress(), reportResult.getSender().getName()));
        }
        reportInfo.setSubject(reportResult.getSubject());
        reportInfo.setSubmittedTime(DateTimeConverter.fromXml(reportResult.getSubmittedTime()));
        return reportInfo;
    }
    
    FindMessageTrackingReportRequestType createFindMessageTrackingReportRequest(FindMessageTrackingReportOptions options) {
        if (StringHelper.isNullOrEmpty(options.getDomain())) {
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));
        }
        FindMessageTrackingReportRequestType request = new FindMessageTrackingReportRequestType();
        request.setDomain(options.getDomain());
        if (!StringHelper.isNullOrEmpty(options.getScope())) {
            request.setScope(options.getScope());
        }
        if (options.getSender() != null) {
            request.setSender(this.toEmailAddressType(options.getSender()));
        }
        if (options.getRecipient() != null) {
            request.setRecipient(this.toEmailAddressType(options.getRecipient()));
        }
        if (options.getFederatedDeliveryMailbox() != null) {
            request.setFederatedDeliveryMailbox(this.toEmailAddressType(options.getFederatedDeliveryMailbox()));
        }
        if (!StringHelper.isNullOrEmpty(options.getSubject())) {
            request.setSubject(options.getSubject());
        }
        if (!StringHelper.isNullOrEmpty(options.getDiagnosticsLevel())) {
            request.setDiagnosticsLevel(options.getDiagnosticsLevel());
        }
        if (!StringHelper.isNullOrEmpty(options.getMessageId())) {
            request.setMessageId(options.getMessageId());
        }
        if (DateTime.op_Inequality(options.getStartDateTimeInternal(), DateTime.MinValue)) {
            request.setStartDateTime(DateTimeConverter.toXml(options.getStartDateTimeInternal().Clone()));
        }
        if (DateTime.op_Inequality(options.getEndDateTimeInternal(), DateTime.MinValue)) {
            request.setEndDateTime(DateTimeConverter.toXml(options.getEndDateTimeInternal().Clone()));
        }
        return request;
    }
    
    @Override
    public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions options) {
        if ((options) == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        GetMessageTrackingReportResponseMessageType response = getBinding().getMessageTrackingReport(this.createGetMessageTrackingReportRequest(options));
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { TypeCast.box(response.getResponseCode()), response.getMessageText() }));
        }
        if (response.getMessageTrackingReport() == null) {
            return null;
        }
        return this.convertMessageTrackingReport(response.getMessageTrackingReport());
    }
    
    MessageTrackingReport convertMessageTrackingReport(MessageTrackingReportType report) {
        if ((report) == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        MessageTrackingReport result = new MessageTrackingReport();
        if (report.getSender() != null) {
            result.setSender(new MailAddress(report.getSender().getEmailAddress(), report.getSender().getName()));
        }
        result.setSubject(report.getSubject());
        if (report.getSubmitTime() != null) {
            result.setSubmitTime(DateTimeConverter.fromXml(report.getSubmitTime()));
        }
        if (report.getOriginalRecipients() != null) {
            MailAddressCollection adrCollection = new MailAddressCollection();
            for (int i = 0; i < report.getOriginalRecipients().getAddress().size(); ++i) {
                if (report.getOriginalRecipients().getAddress().get(i) != null) {
                    EmailAddressType address = (EmailAddressType)report.getOriginalRecipients().getAddress().get(i);
                    adrCollection.addMailAddress(new MailAddress(address.getEmailAddress(), address.getName()));
                }
            }
            result.setOriginalRecipients(adrCollection);
        }
        if (report.getRecipientTrackingEvents() != null) {
            RecipientTrackingEvent[] trackingEvents = new RecipientTrackingEvent[report.getRecipientTrackingEvents().getRecipientTrackingEvent().size()];
            for (int j = 0; j < report.getRecipientTrackingEvents().getRecipientTrackingEvent().size(); ++j) {
                if (report.getRecipientTrackingEvents().getRecipientTrackingEvent().get(j) != null) {
                    trackingEvents[j] = this.convertRecipientTrackingEvent((RecipientTrackingEventType)report.getRecipientTrackingEvents().getRecipientTrackingEvent().get(j));
                }
            }
            result.setRecipientTrackingEvents(trackingEvents);
        }
        return result;
    }
    
    RecipientTrackingEvent convertRecipientTrackingEvent(RecipientTrackingEventType recipient) {
        if ((recipient) == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        RecipientTrackingEvent result = new RecipientTrackingEvent();
        result.setBccRecipient(recipient.isBccRecipient() != null && recipient.isBccRecipient());
        result.setDate(DateTimeConverter.fromXml(recipient.getDate()));
        result.setDeliveryStatus(recipient.getDeliveryStatus());
        result.setEventDescription(recipient.getEventDescription());
        if (recipient.getEventData() != null) {
            result.getEventData().addRange(recipient.getEventData().getString().toArray(new String[0]));
        }
        result.setHiddenRecipient(recipient.isHiddenRecipient() != null && recipient.isHiddenRecipient());
        if (recipient.getInternalId() != null) {
            int[] out_result = new int[] { 0 };
            IntFormatter.parse(recipient.getInternalId().toString(), out_result);
            result.setInternalId(out_result[0]);
        }
        if (recipient.getRecipient() != null) {
            result.setRecipient(new MailAddress(recipient.getRecipient().getEmailAddress(), recipient.getRecipient().getName()));
        }
        result.setServer(recipient.getServer());
        result.setUniquePathId(recipient.getUniquePathId());
        return result;
    }
    
    GetMessageTrackingReportRequestType createGetMessageTrackingReportRequest(GetMessageTrackingReportOptions options) {
        GetMessageTrackingReportRequestType request = new GetMessageTrackingReportRequestType();
        if (!StringHelper.isNullOrEmpty(options.getScope())) {
            request.setScope(options.getScope());
        }
        if (options.getRecipientFilter() != null) {
            request.setRecipientFilter(this.toEmailAddressType(options.getRecipientFilter()));
        }
        if (!StringHelper.isNullOrEmpty(options.getDiagnosticsLevel())) {
            request.setDiagnosticsLevel(options.getDiagnosticsLevel());
        }
        if (!StringHelper.isNullOrEmpty(options.getMessageTrackingReportId())) {
            request.setMessageTrackingReportId(options.getMessageTrackingReportId());
        }
        if (((int)options.getReportTemplate()) >= 0 && ((int)options.getReportTemplate()) < 2) {
            request.setReportTemplate(toReportTemplateType(options.getReportTemplate()));
        }
        request.setReturnQueueEvents(options.getReturnQueueEvents());
        return request;
    }
    
    MessageTrackingReportTemplateType toReportTemplateType(int type) {
        switch (type) {
        case 0: {
            return MessageTrackingReportTemplateType.SUMMARY;
        }
        case 1: {
            return MessageTrackingReportTemplateType.RECIPIENT_PATH;
        }
        default: {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
        }
    }
}
