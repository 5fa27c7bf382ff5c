/*
 * Holds one constant descriptor for each well-known MAPI property used by the library and lets
 * callers look them up. The private constructor gathers, by reflection, every static field of a
 * descriptor type into one list, and the single eager instance serves all lookups from that list.
 * find(long) matches tag descriptors by tag, taking two string types of the same property as
 * equal. find(GuidHolder[]) returns the long-id and named descriptors of given property sets.
 * findOrGetCurrent swaps a descriptor for an equal known constant, so callers can share one
 * instance.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.system.collections.generic.List;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The descriptors of the well-known MAPI properties the library reads and writes: tag
 * properties (PidTag), properties with a long id in a property set (PidLid) and properties with
 * a name in a property set (PidName). The one instance ({@link #getValues()}) looks them up.
 */
public final class KnownPropertyList
{
	/**
	 * Tag descriptors pass a canonical name, null and a 32-bit tag as a long literal. find(long)
	 * compares the high 16 bits as the property and the low 16 bits as the type, which isString
	 * tests for the two string type codes.
	 */
	public static final PidTagPropertyDescriptor ACCESS = new PidTagPropertyDescriptor("PidTagAccess", null, 0x0FF40003L);
	public static final PidTagPropertyDescriptor ACCESS_LEVEL = new PidTagPropertyDescriptor("PidTagAccessLevel", null, 0x0FF70003L);
	public static final PidTagPropertyDescriptor ADDITIONAL_REN_ENTRY_IDS = new PidTagPropertyDescriptor("PidTagAdditionalRenEntryIds", null, 0x36D81102L);
	public static final PidTagPropertyDescriptor ADDITIONAL_REN_ENTRY_IDS_EX = new PidTagPropertyDescriptor("PidTagAdditionalRenEntryIdsEx", null, 0x36D90102L);
	public static final PidTagPropertyDescriptor ATTACHMENT_HIDDEN = new PidTagPropertyDescriptor("PidTagAttachmentHidden", null, 0x7FFE000BL);
	public static final PidTagPropertyDescriptor ATTACH_CONTENT_ID = new PidTagPropertyDescriptor("PidTagAttachContentId", null, 0x3712001FL);
	public static final PidTagPropertyDescriptor ATTACH_DATA_BINARY = new PidTagPropertyDescriptor("PidTagAttachDataBinary", null, 0x37010102L);
	public static final PidTagPropertyDescriptor ATTACH_EXTENSION = new PidTagPropertyDescriptor("PidTagAttachExtension", null, 0x3703001FL);
	public static final PidTagPropertyDescriptor ATTACH_FILENAME = new PidTagPropertyDescriptor("PidTagAttachFilename", null, 0x3704001FL);
	public static final PidTagPropertyDescriptor ATTACH_FLAGS = new PidTagPropertyDescriptor("PidTagAttachFlags", null, 0x37140003L);
	public static final PidTagPropertyDescriptor ATTACH_LONG_PATHNAME = new PidTagPropertyDescriptor("PidTagAttachLongPathname", null, 0x370D001FL);
	public static final PidTagPropertyDescriptor ATTACH_METHOD = new PidTagPropertyDescriptor("PidTagAttachMethod", null, 0x37050003L);
	public static final PidTagPropertyDescriptor ATTACH_MIME_TAG = new PidTagPropertyDescriptor("PidTagAttachMimeTag", null, 0x370E001FL);
	public static final PidTagPropertyDescriptor ATTACH_SIZE = new PidTagPropertyDescriptor("PidTagAttachSize", null, 0x0E200003L);
	public static final PidTagPropertyDescriptor ATTRIBUTE_HIDDEN = new PidTagPropertyDescriptor("PidTagAttributeHidden", null, 0x10F4000BL);
	public static final PidTagPropertyDescriptor BIRTHDAY = new PidTagPropertyDescriptor("PidTagBirthday", null, 0x3A420040L);
	/**
	 * Worked: find(0x1000001EL) has no exact match, but its high half equals this one's and both
	 * low halves are string types, so this descriptor is returned.
	 */
	public static final PidTagPropertyDescriptor BODY = new PidTagPropertyDescriptor("PidTagBody", null, 0x1000001FL);
	/**
	 * This and TAG_HTML share a high half but differ in type. find(0x1013001EL) returns this one
	 * through the string rule, since TAG_HTML's type is not a string type; find(0x10130102L)
	 * passes over this one, as its own type is not a string type, and returns TAG_HTML by exact
	 * match.
	 */
	public static final PidTagPropertyDescriptor BODY_HTML = new PidTagPropertyDescriptor("PidTagBodyHtml", null, 0x1013001FL);
	public static final PidTagPropertyDescriptor CLIENT_SUBMIT_TIME = new PidTagPropertyDescriptor("PidTagClientSubmitTime", null, 0x00390040L);
	public static final PidTagPropertyDescriptor CONTAINER_CLASS = new PidTagPropertyDescriptor("PidTagContainerClass", null, 0x3613001FL);
	public static final PidTagPropertyDescriptor CONTENT_COUNT = new PidTagPropertyDescriptor("PidTagContentCount", null, 0x36020003L);
	public static final PidTagPropertyDescriptor CONTENT_UNREAD_COUNT = new PidTagPropertyDescriptor("PidTagContentUnreadCount", null, 0x36030003L);
	public static final PidTagPropertyDescriptor CONVERSATION_ID = new PidTagPropertyDescriptor("PidTagConversationId", null, 0x30130102L);
	public static final PidTagPropertyDescriptor CONVERSATION_INDEX = new PidTagPropertyDescriptor("PidTagConversationIndex", null, 0x00710102L);
	public static final PidTagPropertyDescriptor CONVERSATION_TOPIC = new PidTagPropertyDescriptor("PidTagConversationTopic", null, 0x0070001FL);
	public static final PidTagPropertyDescriptor CREATION_TIME = new PidTagPropertyDescriptor("PidTagCreationTime", null, 0x30070040L);
	public static final PidTagPropertyDescriptor DISPLAY_BCC = new PidTagPropertyDescriptor("PidTagDisplayBcc", null, 0x0E02001FL);
	public static final PidTagPropertyDescriptor DISPLAY_CC = new PidTagPropertyDescriptor("PidTagDisplayCc", null, 0x0E03001FL);
	public static final PidTagPropertyDescriptor DISPLAY_NAME = new PidTagPropertyDescriptor("PidTagDisplayName", null, 0x3001001FL);
	public static final PidTagPropertyDescriptor DISPLAY_TO = new PidTagPropertyDescriptor("PidTagDisplayTo", null, 0x0E04001FL);
	public static final PidTagPropertyDescriptor FLAG_STATUS = new PidTagPropertyDescriptor("PidTagFlagStatus", null, 0x10900003L);
	public static final PidTagPropertyDescriptor FLAT_URL_NAME = new PidTagPropertyDescriptor("PidTagFlatUrlName", null, 0x670E001FL);
	public static final PidTagPropertyDescriptor HAS_ATTACHMENTS = new PidTagPropertyDescriptor("PidTagHasAttachments", null, 0x0E1B000BL);
	public static final PidTagPropertyDescriptor IMPORTANCE = new PidTagPropertyDescriptor("PidTagImportance", null, 0x00170003L);
	public static final PidTagPropertyDescriptor INTERNET_MESSAGE_ID = new PidTagPropertyDescriptor("PidTagInternetMessageId", null, 0x1035001FL);
	public static final PidTagPropertyDescriptor LAST_MODIFICATION_TIME = new PidTagPropertyDescriptor("PidTagLastModificationTime", null, 0x30080040L);
	public static final PidTagPropertyDescriptor LIST_UNSUBSCRIBE = new PidTagPropertyDescriptor("PidTagListUnsubscribe", null, 0x1045001FL);
	public static final PidTagPropertyDescriptor MESSAGE_CLASS = new PidTagPropertyDescriptor("PidTagMessageClass", null, 0x001A001FL);
	public static final PidTagPropertyDescriptor MESSAGE_DELIVERY_TIME = new PidTagPropertyDescriptor("PidTagMessageDeliveryTime", null, 0x0E060040L);
	public static final PidTagPropertyDescriptor MESSAGE_FLAGS = new PidTagPropertyDescriptor("PidTagMessageFlags", null, 0x0E070003L);
	public static final PidTagPropertyDescriptor MESSAGE_SIZE = new PidTagPropertyDescriptor("PidTagMessageSize", null, 0x0E080003L);
	public static final PidTagPropertyDescriptor OBJECT_TYPE = new PidTagPropertyDescriptor("PidTagObjectType", null, 0x0FFE0003L);
	public static final PidTagPropertyDescriptor ORIGINAL_DISPLAY_TO = new PidTagPropertyDescriptor("PidTagOriginalDisplayTo", null, 0x0074001FL);
	public static final PidTagPropertyDescriptor ORIGINATOR_DELIVERY_REPORT_REQUESTED = new PidTagPropertyDescriptor("PidTagOriginatorDeliveryReportRequested", null, 0x0023000BL);
	public static final PidTagPropertyDescriptor PRIORITY = new PidTagPropertyDescriptor("PidTagPriority", null, 0x00260003L);
	public static final PidTagPropertyDescriptor READ = new PidTagPropertyDescriptor("PidTagRead", null, 0x0E69000BL);
	public static final PidTagPropertyDescriptor READ_RECEIPT_REQUESTED = new PidTagPropertyDescriptor("PidTagReadReceiptRequested", null, 0x0029000BL);
	public static final PidTagPropertyDescriptor RECEIVED_BY_ADDRESS_TYPE = new PidTagPropertyDescriptor("PidTagReceivedByAddressType", null, 0x0075001FL);
	public static final PidTagPropertyDescriptor RECEIVED_BY_EMAIL_ADDRESS = new PidTagPropertyDescriptor("PidTagReceivedByEmailAddress", null, 0x0076001FL);
	public static final PidTagPropertyDescriptor RECEIVED_BY_ENTRY_ID = new PidTagPropertyDescriptor("PidTagReceivedByEntryId", null, 0x003F0102L);
	public static final PidTagPropertyDescriptor RECEIVED_BY_NAME = new PidTagPropertyDescriptor("PidTagReceivedByName", null, 0x0040001FL);
	public static final PidTagPropertyDescriptor RECEIVED_BY_SMTP_ADDRESS = new PidTagPropertyDescriptor("PidTagReceivedBySmtpAddress", null, 0x5D07001FL);
	public static final PidTagPropertyDescriptor RECEIVED_REPRESENTING_ADDRESS_TYPE = new PidTagPropertyDescriptor("PidTagReceivedRepresentingAddressType", null, 0x0077001FL);
	public static final PidTagPropertyDescriptor RECEIVED_REPRESENTING_EMAIL_ADDRESS = new PidTagPropertyDescriptor("PidTagReceivedRepresentingEmailAddress", null, 0x0078001FL);
	public static final PidTagPropertyDescriptor RECEIVED_REPRESENTING_ENTRY_ID = new PidTagPropertyDescriptor("PidTagReceivedRepresentingEntryId", null, 0x00430102L);
	public static final PidTagPropertyDescriptor RECEIVED_REPRESENTING_NAME = new PidTagPropertyDescriptor("PidTagReceivedRepresentingName", null, 0x0044001FL);
	public static final PidTagPropertyDescriptor RECEIVED_REPRESENTING_SMTP_ADDRESS = new PidTagPropertyDescriptor("PidTagReceivedRepresentingSmtpAddress", null, 0x5D08001FL);
	public static final PidTagPropertyDescriptor RENDERING_POSITION = new PidTagPropertyDescriptor("PidTagRenderingPosition", null, 0x370B0003L);
	public static final PidTagPropertyDescriptor REPLY_RECIPIENT_ENTRIES = new PidTagPropertyDescriptor("PidTagReplyRecipientEntries", null, 0x004F0102L);
	public static final PidTagPropertyDescriptor REPLY_RECIPIENT_NAMES = new PidTagPropertyDescriptor("PidTagReplyRecipientNames", null, 0x0050001FL);
	public static final PidTagPropertyDescriptor RESPONSE_REQUESTED = new PidTagPropertyDescriptor("PidTagResponseRequested", null, 0x0063000BL);
	public static final PidTagPropertyDescriptor SENDER_ADDRESS_TYPE = new PidTagPropertyDescriptor("PidTagSenderAddressType", null, 0x0C1E001FL);
	public static final PidTagPropertyDescriptor SENDER_EMAIL_ADDRESS = new PidTagPropertyDescriptor("PidTagSenderEmailAddress", null, 0x0C1F001FL);
	public static final PidTagPropertyDescriptor SENDER_ENTRY_ID = new PidTagPropertyDescriptor("PidTagSenderEntryId", null, 0x0C190102L);
	public static final PidTagPropertyDescriptor SENDER_NAME = new PidTagPropertyDescriptor("PidTagSenderName", null, 0x0C1A001FL);
	public static final PidTagPropertyDescriptor SENDER_SMTP_ADDRESS = new PidTagPropertyDescriptor("PidTagSenderSmtpAddress", null, 0x5D01001FL);
	/**
	 * Its low half is not a string type, so find returns it only for this exact tag.
	 */
	public static final PidTagPropertyDescriptor SENT_MAIL_SVR_EID = new PidTagPropertyDescriptor("PidTagSentMailSvrEID", null, 0x674000FBL);
	public static final PidTagPropertyDescriptor SENT_REPRESENTING_ADDRESS_TYPE = new PidTagPropertyDescriptor("PidTagSentRepresentingAddressType", null, 0x0064001FL);
	public static final PidTagPropertyDescriptor SENT_REPRESENTING_EMAIL_ADDRESS = new PidTagPropertyDescriptor("PidTagSentRepresentingEmailAddress", null, 0x0065001FL);
	public static final PidTagPropertyDescriptor SENT_REPRESENTING_ENTRY_ID = new PidTagPropertyDescriptor("PidTagSentRepresentingEntryId", null, 0x00410102L);
	public static final PidTagPropertyDescriptor SENT_REPRESENTING_NAME = new PidTagPropertyDescriptor("PidTagSentRepresentingName", null, 0x0042001FL);
	public static final PidTagPropertyDescriptor SENT_REPRESENTING_SMTP_ADDRESS = new PidTagPropertyDescriptor("PidTagSentRepresentingSmtpAddress", null, 0x5D02001FL);
	public static final PidTagPropertyDescriptor SUBFOLDERS = new PidTagPropertyDescriptor("PidTagSubfolders", null, 0x360A000BL);
	/**
	 * Shares its high half with BODY_HTML; find tells them apart by the type in the low half, as
	 * traced there.
	 */
	public static final PidTagPropertyDescriptor TAG_HTML = new PidTagPropertyDescriptor("PidTagHtml", null, 0x10130102L);
	public static final PidTagPropertyDescriptor TAG_SUBJECT = new PidTagPropertyDescriptor("PidTagSubject", null, 0x0037001FL);
	public static final PidTagPropertyDescriptor TRANSPORT_MESSAGE_HEADERS = new PidTagPropertyDescriptor("PidTagTransportMessageHeaders", null, 0x007D001FL);
	public static final PidTagPropertyDescriptor WEDDING_ANNIVERSARY = new PidTagPropertyDescriptor("PidTagWeddingAnniversary", null, 0x3A410040L);
	public static final PidTagPropertyDescriptor ASSISTANT_TELEPHONE_NUMBER = new PidTagPropertyDescriptor("PidTagAssistantTelephoneNumber", null, 0x3A2E001FL);
	public static final PidTagPropertyDescriptor BUSINESS_2_TELEPHONE_NUMBER = new PidTagPropertyDescriptor("PidTagBusiness2TelephoneNumber", null, 0x3A1B001FL);
	public static final PidTagPropertyDescriptor BUSINESS_FAX_NUMBER = new PidTagPropertyDescriptor("PidTagBusinessFaxNumber", null, 0x3A24001FL);
	public static final PidTagPropertyDescriptor BUSINESS_HOME_PAGE = new PidTagPropertyDescriptor("PidTagBusinessHomePage", null, 0x3A51001FL);
	public static final PidTagPropertyDescriptor COMPANY_MAIN_TELEPHONE_NUMBER = new PidTagPropertyDescriptor("PidTagCompanyMainTelephoneNumber", null, 0x3A57001FL);
	public static final PidTagPropertyDescriptor COMPANY_NAME = new PidTagPropertyDescriptor("PidTagCompanyName", null, 0x3A16001FL);
	public static final PidTagPropertyDescriptor COMPUTER_NETWORK_NAME = new PidTagPropertyDescriptor("PidTagComputerNetworkName", null, 0x3A49001FL);
	public static final PidTagPropertyDescriptor COUNTRY = new PidTagPropertyDescriptor("PidTagCountry", null, 0x3A26001FL);
	public static final PidTagPropertyDescriptor DEPARTMENT_NAME = new PidTagPropertyDescriptor("PidTagDepartmentName", null, 0x3A18001FL);
	public static final PidTagPropertyDescriptor DISPLAY_NAME_PREFIX = new PidTagPropertyDescriptor("PidTagDisplayNamePrefix", null, 0x3A45001FL);
	public static final PidTagPropertyDescriptor GIVEN_NAME = new PidTagPropertyDescriptor("PidTagGivenName", null, 0x3A06001FL);
	public static final PidTagPropertyDescriptor HOME_2_TELEPHONE_NUMBER = new PidTagPropertyDescriptor("PidTagHome2TelephoneNumber", null, 0x3A2F001FL);
	public static final PidTagPropertyDescriptor HOME_ADDRESS_CITY = new PidTagPropertyDescriptor("PidTagHomeAddressCity", null, 0x3A59001FL);
	public static final PidTagPropertyDescriptor HOME_ADDRESS_COUNTRY = new PidTagPropertyDescriptor("PidTagHomeAddressCountry", null, 0x3A5A001FL);
	public static final PidTagPropertyDescriptor HOME_ADDRESS_POSTAL_CODE = new PidTagPropertyDescriptor("PidTagHomeAddressPostalCode", null, 0x3A5B001FL);
	public static final PidTagPropertyDescriptor HOME_ADDRESS_STATE_OR_PROVINCE = new PidTagPropertyDescriptor("PidTagHomeAddressStateOrProvince", null, 0x3A5C001FL);
	public static final PidTagPropertyDescriptor HOME_ADDRESS_STREET = new PidTagPropertyDescriptor("PidTagHomeAddressStreet", null, 0x3A5D001FL);
	public static final PidTagPropertyDescriptor HOME_FAX_NUMBER = new PidTagPropertyDescriptor("PidTagHomeFaxNumber", null, 0x3A25001FL);
	public static final PidTagPropertyDescriptor HOME_TELEPHONE_NUMBER = new PidTagPropertyDescriptor("PidTagHomeTelephoneNumber", null, 0x3A09001FL);
	public static final PidTagPropertyDescriptor LOCALITY = new PidTagPropertyDescriptor("PidTagLocality", null, 0x3A27001FL);
	public static final PidTagPropertyDescriptor MESSAGE_HANDLING_SYSTEM_COMMON_NAME = new PidTagPropertyDescriptor("PidTagMessageHandlingSystemCommonName", null, 0x3A0F001FL);
	public static final PidTagPropertyDescriptor MIDDLE_NAME = new PidTagPropertyDescriptor("PidTagMiddleName", null, 0x3A44001FL);
	public static final PidTagPropertyDescriptor MOBILE_TELEPHONE_NUMBER = new PidTagPropertyDescriptor("PidTagMobileTelephoneNumber", null, 0x3A1C001FL);
	public static final PidTagPropertyDescriptor NICKNAME = new PidTagPropertyDescriptor("PidTagNickname", null, 0x3A4F001FL);
	public static final PidTagPropertyDescriptor OFFICE_LOCATION = new PidTagPropertyDescriptor("PidTagOfficeLocation", null, 0x3A19001FL);
	public static final PidTagPropertyDescriptor ORGANIZATIONAL_ID_NUMBER = new PidTagPropertyDescriptor("PidTagOrganizationalIdNumber", null, 0x3A10001FL);
	public static final PidTagPropertyDescriptor ORIGINAL_AUTHOR_NAME = new PidTagPropertyDescriptor("PidTagOriginalAuthorName", null, 0x004D001FL);
	public static final PidTagPropertyDescriptor OTHER_ADDRESS_CITY = new PidTagPropertyDescriptor("PidTagOtherAddressCity", null, 0x3A5F001FL);
	public static final PidTagPropertyDescriptor OTHER_ADDRESS_COUNTRY = new PidTagPropertyDescriptor("PidTagOtherAddressCountry", null, 0x3A60001FL);
	public static final PidTagPropertyDescriptor OTHER_ADDRESS_POSTAL_CODE = new PidTagPropertyDescriptor("PidTagOtherAddressPostalCode", null, 0x3A61001FL);
	public static final PidTagPropertyDescriptor OTHER_ADDRESS_STATE_OR_PROVINCE = new PidTagPropertyDescriptor("PidTagOtherAddressStateOrProvince", null, 0x3A62001FL);
	public static final PidTagPropertyDescriptor OTHER_ADDRESS_STREET = new PidTagPropertyDescriptor("PidTagOtherAddressStreet", null, 0x3A63001FL);
	public static final PidTagPropertyDescriptor OTHER_TELEPHONE_NUMBER = new PidTagPropertyDescriptor("PidTagOtherTelephoneNumber", null, 0x3A1F001FL);
	public static final PidTagPropertyDescriptor PAGER_TELEPHONE_NUMBER = new PidTagPropertyDescriptor("PidTagPagerTelephoneNumber", null, 0x3A21001FL);
	public static final PidTagPropertyDescriptor POSTAL_ADDRESS = new PidTagPropertyDescriptor("PidTagPostalAddress", null, 0x3A15001FL);
	public static final PidTagPropertyDescriptor POSTAL_CODE = new PidTagPropertyDescriptor("PidTagPostalCode", null, 0x3A2A001FL);
	public static final PidTagPropertyDescriptor POST_OFFICE_BOX = new PidTagPropertyDescriptor("PidTagPostOfficeBox", null, 0x3A2B001FL);
	public static final PidTagPropertyDescriptor RADIO_TELEPHONE_NUMBER = new PidTagPropertyDescriptor("PidTagRadioTelephoneNumber", null, 0x3A1D001FL);
	public static final PidTagPropertyDescriptor REPLY_TIME = new PidTagPropertyDescriptor("PidTagReplyTime", null, 0x00300040L);
	public static final PidTagPropertyDescriptor SPOUSE_NAME = new PidTagPropertyDescriptor("PidTagSpouseName", null, 0x3A48001FL);
	public static final PidTagPropertyDescriptor STATE_OR_PROVINCE = new PidTagPropertyDescriptor("PidTagStateOrProvince", null, 0x3A28001FL);
	public static final PidTagPropertyDescriptor STREET_ADDRESS = new PidTagPropertyDescriptor("PidTagStreetAddress", null, 0x3A29001FL);
	public static final PidTagPropertyDescriptor SURNAME = new PidTagPropertyDescriptor("PidTagSurname", null, 0x3A11001FL);
	public static final PidTagPropertyDescriptor SWAPPED_TO_DO_DATA = new PidTagPropertyDescriptor("PidTagSwappedToDoData", null, 0x0E2D0102L);
	public static final PidTagPropertyDescriptor TITLE = new PidTagPropertyDescriptor("PidTagTitle", null, 0x3A17001FL);
	public static final PidTagPropertyDescriptor TO_DO_ITEM_FLAGS = new PidTagPropertyDescriptor("PidTagToDoItemFlags", null, 0x0E2B0003L);
	/**
	 * Last tag descriptor. New tag constants may go anywhere above the instance field, since find
	 * works from the list and not from this declaration order.
	 */
	public static final PidTagPropertyDescriptor USER_CERTIFICATE = new PidTagPropertyDescriptor("PidTagUserCertificate", null, 0x3A220102L);

	/**
	 * Long-id descriptors pass a canonical name, null, a long id, a type code and a property set
	 * from KnownPropertySets. find(long) passes them over, and find(GuidHolder[]) selects them by
	 * that set.
	 */
	public static final PidLidPropertyDescriptor APPOINTMENT_END_WHOLE = new PidLidPropertyDescriptor("PidLidAppointmentEndWhole", null, 0x820EL, 0x0040, KnownPropertySets.APPOINTMENT);
	public static final PidLidPropertyDescriptor APPOINTMENT_START_WHOLE = new PidLidPropertyDescriptor("PidLidAppointmentStartWhole", null, 0x820DL, 0x0040, KnownPropertySets.APPOINTMENT);
	public static final PidLidPropertyDescriptor BILLING = new PidLidPropertyDescriptor("PidLidBilling", null, 0x8535L, 0x001F, KnownPropertySets.COMMON);
	public static final PidLidPropertyDescriptor COMMON_END = new PidLidPropertyDescriptor("PidLidCommonEnd", null, 0x8517L, 0x0040, KnownPropertySets.COMMON);
	public static final PidLidPropertyDescriptor COMMON_START = new PidLidPropertyDescriptor("PidLidCommonStart", null, 0x8516L, 0x0040, KnownPropertySets.COMMON);
	public static final PidLidPropertyDescriptor COMPANIES = new PidLidPropertyDescriptor("PidLidCompanies", null, 0x8539L, 0x101F, KnownPropertySets.COMMON);
	public static final PidLidPropertyDescriptor DISTRIBUTION_LIST_STREAM = new PidLidPropertyDescriptor("PidLidDistributionListStream", null, 0x8064L, 0x0102, KnownPropertySets.ADDRESS);
	public static final PidLidPropertyDescriptor F_EXCEPTIONAL_BODY = new PidLidPropertyDescriptor("PidLidFExceptionalBody", null, 0x8206L, 0x000B, KnownPropertySets.APPOINTMENT);
	public static final PidLidPropertyDescriptor GLOBAL_OBJECT_ID = new PidLidPropertyDescriptor("PidLidGlobalObjectId", null, 0x0003L, 0x0102, KnownPropertySets.MEETING);
	public static final PidLidPropertyDescriptor LOCATION = new PidLidPropertyDescriptor("PidLidLocation", null, 0x8208L, 0x001F, KnownPropertySets.APPOINTMENT);
	public static final PidLidPropertyDescriptor MILEAGE = new PidLidPropertyDescriptor("PidLidMileage", null, 0x8534L, 0x001F, KnownPropertySets.COMMON);
	public static final PidLidPropertyDescriptor NOTE_COLOR = new PidLidPropertyDescriptor("PidLidNoteColor", null, 0x8B00L, 0x0003, KnownPropertySets.NOTE);
	public static final PidLidPropertyDescriptor NOTE_WIDTH = new PidLidPropertyDescriptor("PidLidNoteWidth", null, 0x8B02L, 0x0003, KnownPropertySets.NOTE);
	public static final PidLidPropertyDescriptor NOTE_HEIGHT = new PidLidPropertyDescriptor("PidLidNoteHeight", null, 0x8B03L, 0x0003, KnownPropertySets.NOTE);
	public static final PidLidPropertyDescriptor NOTE_X = new PidLidPropertyDescriptor("PidLidNoteX", null, 0x8B04L, 0x0003, KnownPropertySets.NOTE);
	public static final PidLidPropertyDescriptor NOTE_Y = new PidLidPropertyDescriptor("PidLidNoteY", null, 0x8B05L, 0x0003, KnownPropertySets.NOTE);
	public static final PidLidPropertyDescriptor PERCENT_COMPLETE = new PidLidPropertyDescriptor("PidLidPercentComplete", null, 0x8102L, 0x0005, KnownPropertySets.TASK);
	public static final PidLidPropertyDescriptor RECURRENCE_PATTERN = new PidLidPropertyDescriptor("PidLidRecurrencePattern", null, 0x8232L, 0x001F, KnownPropertySets.APPOINTMENT);
	public static final PidLidPropertyDescriptor RECURRING = new PidLidPropertyDescriptor("PidLidRecurring", null, 0x8223L, 0x000B, KnownPropertySets.APPOINTMENT);
	public static final PidLidPropertyDescriptor REMINDER_DELTA = new PidLidPropertyDescriptor("PidLidReminderDelta", null, 0x8501L, 0x0003, KnownPropertySets.COMMON);
	public static final PidLidPropertyDescriptor REMINDER_SET = new PidLidPropertyDescriptor("PidLidReminderSet", null, 0x8503L, 0x000B, KnownPropertySets.COMMON);
	public static final PidLidPropertyDescriptor REMINDER_TIME = new PidLidPropertyDescriptor("PidLidReminderTime", null, 0x8502L, 0x0040, KnownPropertySets.COMMON);
	public static final PidLidPropertyDescriptor TASK_STATUS = new PidLidPropertyDescriptor("PidLidTaskStatus", null, 0x8101L, 0x0003, KnownPropertySets.TASK);
	public static final PidLidPropertyDescriptor TASK_START_DATE = new PidLidPropertyDescriptor("PidLidTaskStartDate", null, 0x8104L, 0x0040, KnownPropertySets.TASK);
	public static final PidLidPropertyDescriptor TASK_DUE_DATE = new PidLidPropertyDescriptor("PidLidTaskDueDate", null, 0x8105L, 0x0040, KnownPropertySets.TASK);
	public static final PidLidPropertyDescriptor TASK_DATE_COMPLETED = new PidLidPropertyDescriptor("PidLidTaskDateCompleted", null, 0x810FL, 0x0040, KnownPropertySets.TASK);
	public static final PidLidPropertyDescriptor TASK_ACTUAL_EFFORT = new PidLidPropertyDescriptor("PidLidTaskActualEffort", null, 0x8110L, 0x0003, KnownPropertySets.TASK);
	public static final PidLidPropertyDescriptor TASK_ESTIMATED_EFFORT = new PidLidPropertyDescriptor("PidLidTaskEstimatedEffort", null, 0x8111L, 0x0003, KnownPropertySets.TASK);
	public static final PidLidPropertyDescriptor TIME_ZONE_DESCRIPTION = new PidLidPropertyDescriptor("PidLidTimeZoneDescription", null, 0x8234L, 0x001F, KnownPropertySets.APPOINTMENT);
	public static final PidLidPropertyDescriptor VERB_STREAM = new PidLidPropertyDescriptor("PidLidVerbStream", null, 0x8520L, 0x0102, KnownPropertySets.COMMON);
	public static final PidLidPropertyDescriptor BUSY_STATUS = new PidLidPropertyDescriptor("PidLidBusyStatus", null, 0x8205L, 0x0003, KnownPropertySets.APPOINTMENT);
	public static final PidLidPropertyDescriptor EMAIL_1_ADDRESS_TYPE = new PidLidPropertyDescriptor("PidLidEmail1AddressType", null, 0x8082L, 0x001F, KnownPropertySets.ADDRESS);
	public static final PidLidPropertyDescriptor EMAIL_1_DISPLAY_NAME = new PidLidPropertyDescriptor("PidLidEmail1DisplayName", null, 0x8080L, 0x001F, KnownPropertySets.ADDRESS);
	public static final PidLidPropertyDescriptor EMAIL_1_EMAIL_ADDRESS = new PidLidPropertyDescriptor("PidLidEmail1EmailAddress", null, 0x8083L, 0x001F, KnownPropertySets.ADDRESS);
	public static final PidLidPropertyDescriptor EMAIL_1_ORIGINAL_ENTRY_ID = new PidLidPropertyDescriptor("PidLidEmail1OriginalEntryId", null, 0x8085L, 0x0102, KnownPropertySets.ADDRESS);
	public static final PidLidPropertyDescriptor EMAIL_2_ADDRESS_TYPE = new PidLidPropertyDescriptor("PidLidEmail2AddressType", null, 0x8092L, 0x001F, KnownPropertySets.ADDRESS);
	public static final PidLidPropertyDescriptor EMAIL_2_DISPLAY_NAME = new PidLidPropertyDescriptor("PidLidEmail2DisplayName", null, 0x8090L, 0x001F, KnownPropertySets.ADDRESS);
	public static final PidLidPropertyDescriptor EMAIL_2_EMAIL_ADDRESS = new PidLidPropertyDescriptor("PidLidEmail2EmailAddress", null, 0x8093L, 0x001F, KnownPropertySets.ADDRESS);
	public static final PidLidPropertyDescriptor EMAIL_2_ORIGINAL_ENTRY_ID = new PidLidPropertyDescriptor("PidLidEmail2OriginalEntryId", null, 0x8095L, 0x0102, KnownPropertySets.ADDRESS);
	public static final PidLidPropertyDescriptor EMAIL_3_ADDRESS_TYPE = new PidLidPropertyDescriptor("PidLidEmail3AddressType", null, 0x80A2L, 0x001F, KnownPropertySets.ADDRESS);
	public static final PidLidPropertyDescriptor EMAIL_3_DISPLAY_NAME = new PidLidPropertyDescriptor("PidLidEmail3DisplayName", null, 0x80A0L, 0x001F, KnownPropertySets.ADDRESS);
	public static final PidLidPropertyDescriptor EMAIL_3_EMAIL_ADDRESS = new PidLidPropertyDescriptor("PidLidEmail3EmailAddress", null, 0x80A3L, 0x001F, KnownPropertySets.ADDRESS);
	public static final PidLidPropertyDescriptor EMAIL_3_ORIGINAL_ENTRY_ID = new PidLidPropertyDescriptor("PidLidEmail3OriginalEntryId", null, 0x80A5L, 0x0102, KnownPropertySets.ADDRESS);
	public static final PidLidPropertyDescriptor FLAG_REQUEST = new PidLidPropertyDescriptor("PidLidFlagRequest", null, 0x8530L, 0x001F, KnownPropertySets.COMMON);
	public static final PidLidPropertyDescriptor FLAG_STRING = new PidLidPropertyDescriptor("PidLidFlagString", null, 0x85C0L, 0x0003, KnownPropertySets.COMMON);
	/**
	 * Takes the same arguments as BUSY_STATUS with a different long id; the two constants are
	 * separate entries in the list.
	 */
	public static final PidLidPropertyDescriptor INTENDED_BUSY_STATUS = new PidLidPropertyDescriptor("PidLidIntendedBusyStatus", null, 0x8224L, 0x0003, KnownPropertySets.APPOINTMENT);
	public static final PidLidPropertyDescriptor POSTAL_ADDRESS_ID = new PidLidPropertyDescriptor("PidLidPostalAddressId", null, 0x8022L, 0x0003, KnownPropertySets.ADDRESS);
	public static final PidLidPropertyDescriptor RESPONSE_STATUS = new PidLidPropertyDescriptor("PidLidResponseStatus", null, 0x8218L, 0x0003, KnownPropertySets.APPOINTMENT);

	/**
	 * Named descriptors pass a canonical name, the property's string name as stored, a type code
	 * and a property set. They are selected like the long-id ones, by set, in find(GuidHolder[]).
	 */
	public static final PidNamePropertyDescriptor ATTACHMENT_IS_FOLDER = new PidNamePropertyDescriptor("PidNameAttachmentIsFolder", "AttachmentIsFolder", 0x000B, KnownPropertySets.ATTACHMENT);
	public static final PidNamePropertyDescriptor ATTACHMENT_ORIGINAL_PERMISSION_TYPE = new PidNamePropertyDescriptor("PidNameAttachmentOriginalPermissionType", "AttachmentOriginalPermissionType", 0x0003, KnownPropertySets.ATTACHMENT);
	public static final PidNamePropertyDescriptor ATTACHMENT_ORIGINAL_URL = new PidNamePropertyDescriptor("PidNameAttachmentOriginalUrl", "AttachmentOriginalUrl", 0x001F, KnownPropertySets.ATTACHMENT);
	public static final PidNamePropertyDescriptor ATTACHMENT_PERMISSION_TYPE = new PidNamePropertyDescriptor("PidNameAttachmentPermissionType", "AttachmentPermissionType", 0x0003, KnownPropertySets.ATTACHMENT);
	public static final PidNamePropertyDescriptor ATTACHMENT_PREVIEW_URL = new PidNamePropertyDescriptor("PidNameAttachmentPreviewUrl", "AttachmentPreviewUrl", 0x001F, KnownPropertySets.ATTACHMENT);
	public static final PidNamePropertyDescriptor ATTACHMENT_PROVIDER_ENDPOINT_URL = new PidNamePropertyDescriptor("PidNameAttachmentProviderEndpointUrl", "AttachmentProviderEndpointUrl", 0x001F, KnownPropertySets.ATTACHMENT);
	public static final PidNamePropertyDescriptor ATTACHMENT_PROVIDER_TYPE = new PidNamePropertyDescriptor("PidNameAttachmentProviderType", "AttachmentProviderType", 0x001F, KnownPropertySets.ATTACHMENT);
	public static final PidNamePropertyDescriptor ATTACHMENT_THUMBNAIL_URL = new PidNamePropertyDescriptor("PidNameAttachmentThumbnailUrl", "AttachmentThumbnailUrl", 0x001F, KnownPropertySets.ATTACHMENT);
	/**
	 * The string name is a full URN and is used as written; a string name is not taken to equal
	 * the canonical name.
	 */
	public static final PidNamePropertyDescriptor CALENDAR_UID = new PidNamePropertyDescriptor("PidNameCalendarUid", "urn:schemas:calendar:uid", 0x001F, KnownPropertySets.PUBLIC_STRINGS);
	public static final PidNamePropertyDescriptor OBJECT_URI = new PidNamePropertyDescriptor("PidNameObjectUri", "ObjectUri", 0x001F, KnownPropertySets.PUBLIC_STRINGS);
	public static final PidNamePropertyDescriptor IMAP_INTERNAL_DATE = new PidNamePropertyDescriptor("PidNameImapInternalDate", "ImapInternalDate", 0x0040, KnownPropertySets.PUBLIC_STRINGS);
	public static final PidNamePropertyDescriptor CALENDAR_GEO_LATITUDE = new PidNamePropertyDescriptor("PidNameCalendarGeoLatitude", "urn:schemas:calendar:geolatitude", 0x0005, KnownPropertySets.PUBLIC_STRINGS);
	public static final PidNamePropertyDescriptor CONTACT_ENTRYIDS = new PidNamePropertyDescriptor("PidNameContactEntryIds", "ContactEntryIds", 0x1102, KnownPropertySets.PUBLIC_STRINGS);
	/**
	 * Last descriptor constant: each one must be declared above the instance field, as explained
	 * there.
	 */
	public static final PidNamePropertyDescriptor KEYWORDS = new PidNamePropertyDescriptor("PidNameKeywords", "Keywords", 0x101F, KnownPropertySets.PUBLIC_STRINGS);

	/**
	 * Declared after every descriptor constant on purpose: static fields are initialized in text
	 * order, so the constructor's reflective reads already see every descriptor set. A descriptor
	 * constant declared below this line would still be null when read and would enter the list as
	 * null.
	 */
	private static final KnownPropertyList instance = new KnownPropertyList();

	/**
	 * Every known descriptor, filled once by the constructor and only read afterwards, so lookups
	 * need no lock.
	 */
	private final List<PropertyDescriptor> all = new List<PropertyDescriptor>();

	private KnownPropertyList()
	{
		// The platform does not fix the order in which getDeclaredFields returns fields, so the
		// list order need not follow the declarations; where several descriptors could match, the
		// first one in this list is returned.
		for (Field field : KnownPropertyList.class.getDeclaredFields())
		{
			// Takes each static field whose declared type is a descriptor type; instance is of
			// type KnownPropertyList and all is not static, so neither is taken.
			if (Modifier.isStatic(field.getModifiers()) && PropertyDescriptor.class.isAssignableFrom(field.getType()))
			{
				try
				{
					// A static field is read with a null target; a reflective read from this
					// class's own code is allowed whatever the field's modifiers.
					all.addItem((PropertyDescriptor) field.get(null));
				}
				catch (IllegalAccessException e)
				{
					// Should a read be refused, class initialization fails instead of leaving a
					// partial list.
					throw new IllegalStateException(e);
				}
			}
		}
	}

	/** Gets the list of the known descriptors. */
	public static KnownPropertyList getValues()
	{
		// The single instance, built when the class is initialized; every call returns the same
		// object.
		return instance;
	}

	/** Gets every known descriptor. */
	public final PropertyDescriptor[] toArray()
	{
		// Holds every descriptor of the list, in the list's order.
		return all.toArray(new PropertyDescriptor[0]);
	}

	/** Finds the known tag descriptor of a tag (either string type matches), or null. */
	public final PidTagPropertyDescriptor find(long tag)
	{
		// Keeps only the low 32 bits. A tag with its top bit set, widened from an int, becomes a
		// negative long; masking turns it back into the unsigned value the long literals hold, so
		// it can match.
		tag &= 0xffffffffL;
		// A linear scan over all descriptors on every call; a miss costs a full pass.
		for (PropertyDescriptor pd : all)
		{
			if (pd instanceof PidTagPropertyDescriptor)
			{
				long known = ((PidTagPropertyDescriptor) pd).getTag();
				// An exact match returns at once. Otherwise a descriptor with the same high half
				// is accepted only when both type halves are string types; since the scan returns
				// at the first of either kind, a string-type match met earlier in the list wins
				// over an exact match later on.
				if (known == tag)
				{
					return (PidTagPropertyDescriptor) pd;
				}
				if ((known & 0xffff0000L) == (tag & 0xffff0000L) && isString(known) && isString(tag))
				{
					return (PidTagPropertyDescriptor) pd;
				}
			}
		}
		return null;
	}

	private static boolean isString(long tag)
	{
		// Only the low 16 bits are tested, so 0x0037001E and 0x0037001F both pass while 0x00370102
		// does not.
		long t = tag & 0xffff;
		return t == 0x001e || t == 0x001f;
	}

	/** Finds the known named descriptors of the given property sets. */
	public final PropertyDescriptor[] find(GuidHolder[] propertySets)
	{
		// Descriptors collected in list order; an empty or non-matching set list gives an empty
		// array, not null.
		List<PropertyDescriptor> result = new List<PropertyDescriptor>();
		for (PropertyDescriptor pd : all)
		{
			// Tag descriptors are passed over, so only long-id and named descriptors can be
			// returned.
			if (pd instanceof PidTagPropertyDescriptor)
			{
				continue;
			}
			// A null array makes this loop throw NullPointerException; a null element is handed to
			// GuidHolder.areEqual as it is.
			for (GuidHolder set : propertySets)
			{
				if (GuidHolder.areEqual(set, pd.getGuidHolder()))
				{
					result.addItem(pd);
					// Stops at the first matching set, so a descriptor is added once even when its
					// set appears twice in the array.
					break;
				}
			}
		}
		return result.toArray(new PropertyDescriptor[0]);
	}

	/** The known descriptor equal to the given one, else the given one. */
	public final PropertyDescriptor findOrGetCurrent(PropertyDescriptor descriptor)
	{
		// Match is by the descriptors' own equals, first match in list order.
		for (PropertyDescriptor pd : all)
		{
			if (pd.equals(descriptor))
			{
				// Returns the stored constant, so callers then share one instance for the
				// property.
				return pd;
			}
		}
		// With no equal known descriptor, the argument comes back unchanged, null included.
		return descriptor;
	}
}
