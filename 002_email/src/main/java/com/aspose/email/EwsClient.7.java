package com.aspose.email;

import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.helpers.StringUtils;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArrayOfServiceConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ServiceConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConnectionFailureCauseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MemberType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MembersListType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfTimeZoneIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallStateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnifiedMessageServiceConfiguration;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

import javax.xml.bind.JAXBElement;

class EwsClient extends ExchangeClient implements IEWSClient {
	/**
	 * Disconnect a phone call
	 * 
	 * @param callId
	 *            Identifier of the call.
	 */
	@Override
	public void disconnectPhoneCall(String callId) {
		PhoneCallIdType phoneCallIdType = new PhoneCallIdType();
		phoneCallIdType.setId(callId);

		DisconnectPhoneCallType disconnectPhoneCallType = new DisconnectPhoneCallType();
		disconnectPhoneCallType.setPhoneCallId(phoneCallIdType);
		DisconnectPhoneCallResponseMessageType message = getRequestHandler()
				.sendMessage(disconnectPhoneCallType);

		if (message.getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringUtils.format(
					StringDecoder.decode(new byte[] {}),
					new Object[] { TypeCast.box(message.getResponseCode()),
							message.getMessageText() }));
		}
	}

	/**
	 * Get information about a phone call
	 * 
	 * @param callId
	 *            Identifier of the call.
	 * @return phone call info
	 */
	@Override
	public CallInformation getCallInfo(String callId) {
		PhoneCallIdType phoneCallIdType = new PhoneCallIdType();
		phoneCallIdType.setId(callId);

		GetPhoneCallInformationType getPhoneCallInformationType = new GetPhoneCallInformationType();
		getPhoneCallInformationType.setPhoneCallId(phoneCallIdType);
		GetPhoneCallInformationResponseMessageType message = getRequestHandler()
				.sendMessage(getPhoneCallInformationType);

		if (message.getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringUtils.format(
					StringDecoder.decode(new byte[] {}),
					new Object[] { TypeCast.box(message.getResponseCode()),
							message.getMessageText() }));
		}

		return new CallInformation(
				toPhoneCallStateValue(message.getPhoneCallInformation()
						.getPhoneCallState()),
				toConnectionFailureValue(message.getPhoneCallInformation()
						.getConnectionFailureCause()),
				message.getPhoneCallInformation().getSIPResponseCode() != null ? message
						.getPhoneCallInformation().getSIPResponseCode() : 0,
				message.getPhoneCallInformation().getSIPResponseText());
	}

	/**
	 * Converts {@link PhoneCallStateType} to its int value
	 * 
	 * @param state
	 *            {@link PhoneCallStateType}
	 * @return the int value of the state
	 */
	protected int toPhoneCallStateValue(PhoneCallStateType state) {
		switch (state) {
		case ALERTED:
			return 2;
		case CONNECTED:
			return 3;
		case CONNECTING:
			return 1;
		case DISCONNECTED:
			return 4;
		case FORWARDING:
			return 7;
		case IDLE:
			return 0;
		case INCOMING:
			return 5;
		case TRANSFERRING:
			return 6;
		}

		throw new AsposeArgumentOutOfRangeException(
				"Unexpected value is discovered: {0}",
				new Object[] { TypeCast.box(state) });
	}

	/**
	 * Converts {@link ConnectionFailureCauseType} to its int value
	 * 
	 * @param cause
	 *            {@link ConnectionFailureCauseType}
	 * @return the int value of the cause
	 */
	protected int toConnectionFailureValue(ConnectionFailureCauseType cause) {
		switch (cause) {
		case NO_ANSWER:
			return 2;
		case NONE:
			return 0;
		case OTHER:
			return 4;
		case UNAVAILABLE:
			return 3;
		case USER_BUSY:
			return 1;
		}

		throw new AsposeArgumentOutOfRangeException(
				"Unexpected value is discovered: {0}",
				new Object[] { TypeCast.box(cause) });
	}

	/**
	 * Get unified messaging configuration
	 * 
	 * @return {@link UnifiedMessagingConfiguration} object
	 */
	@Override
	public UnifiedMessagingConfiguration getUMConfiguration() {
		GetServiceConfigurationType request = new GetServiceConfigurationType();
		request.setRequestedConfiguration(new ArrayOfServiceConfigurationType());
		java.util.List<String> configs = new java.util.ArrayList<String>();
		configs.add(StringDecoder.decode(new byte[] {}));
		request.getRequestedConfiguration().getConfigurationName()
				.add(Factory2
						.createArrayOfServiceConfigurationTypeConfigurationName(configs));
		GetServiceConfigurationResponseMessageType response = getRequestHandler().sendMessage(
				request);
		if (response.getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(StringUtils.format(
					StringDecoder.decode(new byte[] {}),
					new Object[] { TypeCast.box(response.getResponseCode()),
							response.getMessageText() }));

		UnifiedMessageServiceConfiguration msgConfig = null;
		if (response.getResponseMessages() != null
				&& response
						.getResponseMessages()
						.getServiceConfigurationResponseMessageType().size() > 0)
			msgConfig = ((ServiceConfigurationResponseMessageType) response
					.getResponseMessages()
					.getServiceConfigurationResponseMessageType().get(0))
					.getUnifiedMessagingConfiguration();

		if (msgConfig == null)
			return null;

		return new UnifiedMessagingConfiguration(msgConfig.isUmEnabled(),
				msgConfig.getPlayOnPhoneDialString(),
				msgConfig.isPlayOnPhoneEnabled());
	}

	/**
	 * Play on phone
	 * 
	 * @param uniqueId
	 *            The message/note ItemId.
	 * @param dialString
	 *            String that contains the phone number.
	 * @return if the operation succeeded the call identifier is returned, null
	 *         otherwise
	 */
	@Override
	public String playOnPhone(String uniqueId, String dialString) {
		ItemIdType itemIdType = new ItemIdType();
		itemIdType.setId(uniqueId);
		PlayOnPhoneType playOnPhoneType = new PlayOnPhoneType();
		playOnPhoneType.setItemId(itemIdType);
		playOnPhoneType.setDialString(dialString);
		PlayOnPhoneResponseMessageType message = getRequestHandler()
				.sendMessage(playOnPhoneType);

		if (message.getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(StringUtils.format(
					StringDecoder.decode(new byte[] {}),
					new Object[] { TypeCast.box(message.getResponseCode()),
							message.getMessageText() }));

		return (message.getPhoneCallId() != null) ? message.getPhoneCallId()
				.getId() : null;
	}

	/**
	 * Gets the identifiers of all time zones known to the server
	 * 
	 * @return array of the time zone identifiers
	 */
	@Override
	public String[] getServerTimeZoneIds() {
		return getServerTimeZoneIds((Iterable<String>) null);
	}

	/**
	 * Gets the identifiers of the requested server time zones
	 * 
	 * @param ids
	 *            time zone identifiers
	 * @return array of the requested time zone identifiers or all of them if
	 *         null is set
	 */
	@Override
	public String[] getServerTimeZoneIds(String... ids) {
		return getServerTimeZoneIds(Array.toGenericList(ids));
	}

	/** Gets the id of the current user time zone */
	@Override
	public String getTimezoneId() {
		synchronized (timeZoneLock) {
			return timezoneId;
		}
	}

	/**
	 * Sets the id of the current user time zone
	 * 
	 * @param value
	 *            id of new time zone
	 */
	@Override
	public void setTimezoneId(String value) {
		synchronized (timeZoneLock) {
			// Nothing to do if the time zone id is unchanged
			if (StringUtils.equals(timezoneId, value, StringComparisonMode.defaultMode()))
				return;

			SoapRequestHandler handler = getRequestHandler();

			GetServerTimeZonesType getServerTimeZonesRequest = new GetServerTimeZonesType();
			getServerTimeZonesRequest
					.setIds(new NonEmptyArrayOfTimeZoneIdType());
			getServerTimeZonesRequest.getIds().getId().add(value);
			getServerTimeZonesRequest.setReturnFullTimeZoneData(true);

			GetServerTimeZonesResponseType getServerTimeZonesResponse = handler
					.sendMessage(getServerTimeZonesRequest);

			java.util.List<JAXBElement<? extends ResponseMessageType>> responses = getServerTimeZonesResponse
					.getResponseMessages()
					.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage();

			GetServerTimeZonesResponseMessageType serverTimeZonesResponseMessage = TypeCast
					.as(((getServerTimeZonesResponse != null) && (responses != null) && (responses
							.size() > 0)) ? responses.get(0).getValue() : null,
							GetServerTimeZonesResponseMessageType.class);

			// Use the first time zone definition returned by the server
			if ((serverTimeZonesResponseMessage != null)
					&& (serverTimeZonesResponseMessage.getResponseCode() == ResponseCodeType.NO_ERROR)
					&& (serverTimeZonesResponseMessage.getTimeZoneDefinitions() != null)
					&& (serverTimeZonesResponseMessage.getTimeZoneDefinitions()
							.getTimeZoneDefinition() != null)
					&& (serverTimeZonesResponseMessage.getTimeZoneDefinitions()
							.getTimeZoneDefinition().size() > 0))
				timeZoneDefinition = serverTimeZonesResponseMessage
						.getTimeZoneDefinitions().getTimeZoneDefinition()
						.get(0);

			if (timeZoneDefinition == null) {
				timeZoneDefinition = new TimeZoneDefinitionType();
				timeZoneDefinition.setId(value);
			}
			this.timezoneId = value;
		}
	}

	/**
	 * Gets the identifiers of the requested server time zones
	 * 
	 * @param tzIds
	 *            time zone identifiers
	 * @return array of the requested time zone identifiers or all of them if
	 *         null is set
	 */
	@Override
	public String[] getServerTimeZoneIds(Iterable<String> tzIds) {
		GetServerTimeZonesType getServerTimeZones = new GetServerTimeZonesType();
		if (tzIds != null) {
			List<String> ids = new List<String>();
			for (String id : tzIds)
				ids.add(id);
			if (ids.size() > 0) {
				getServerTimeZones.setIds(new NonEmptyArrayOfTimeZoneIdType());
				getServerTimeZones.getIds().getId().addAll(ids);
			}
		}

		JAXBElement<? extends ResponseMessageType> item = getRequestHandler()
				.sendMessage(getServerTimeZones).getResponseMessages()
				.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
				.get(0);

		GetServerTimeZonesResponseMessageType response = (GetServerTimeZonesResponseMessageType) item
				.getValue();
		if (response.getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(StringUtils.format(
					StringDecoder.decode(new byte[] {}),
					new Object[] { TypeCast.box(response.getResponseCode()),
							response.getMessageText() }));

		String[] tdIds = new String[0];
		if (response.getTimeZoneDefinitions() != null) {
			if (response.getTimeZoneDefinitions().getTimeZoneDefinition() != null) {
				tdIds = new String[response.getTimeZoneDefinitions()
						.getTimeZoneDefinition().size()];
				int idx = 0;
				for (TimeZoneDefinitionType def : response
						.getTimeZoneDefinitions().getTimeZoneDefinition())
					tdIds[idx++] = def.getId();
			}
		}

		return tdIds;
	}

	/**
	 * Create new distribution list
	 * 
	 * @param distributionList
	 *            new distribution list
	 * @param emails
	 *            {@link MailAddress} list
	 * @return the identifier of the new distribution list
	 */
	@Override
	public String createDistributionList(
			ExchangeDistributionList distributionList, MailAddressCollection emails) {
		if (distributionList == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		if (StringUtils
				.isNullOrEmpty(distributionList.getDisplayName()))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

		CreateItemType request = new CreateItemType();
		request.setItems(new NonEmptyArrayOfAllItemsType());
		DistributionListType dist = new DistributionListType();
		request.getItems().getItemOrMessageOrCalendarItem().add(dist);
		request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

		dist.setDisplayName(distributionList.getDisplayName());
		if (emails != null) {
			dist.setMembers(new MembersListType());
			for (MailAddress mailmaddress : emails) {
				MemberType mem = new MemberType();
				dist.getMembers().getMember().add(mem);
				EmailAddressType emailaddress = new EmailAddressType();
				mem.setMailbox(emailaddress);
				emailaddress.setEmailAddress(mailmaddress.getAddress());
			}
		}

		ResponseMessageType response = (ResponseMessageType) getRequestHandler().sendMessage(
				request).getResponseMessages()
				.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
				.get(0).getValue();
		if (response.getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(StringUtils.format(
					StringDecoder.decode(new byte[] {}),
					new Object[] { TypeCast.box(response.getResponseCode()),
							response.getMessageText() }));

		ItemInfoResponseMessageType responseType = (ItemInfoResponseMessageType) response;
		String uniqueId = ((ItemType) responseType.getItems().getItemOrMessageOrCalendarItem()
				.get(0)).getItemId().getId();
		String changeKey = ((ItemType) responseType.getItems().getItemOrMessageOrCalendarItem()
				.get(0)).getItemId().getChangeKey();

		// Update distribution list object
		distributionList.setId(uniqueId);
		distributionList.setChangeKey(changeKey);

		return uniqueId;
	}

	/**
	 * List all distribution lists in the default contact folder
	 * 
	 * @return array of all listed distribution lists
	 */
	@Override
	public ExchangeDistributionList[] listDistributionLists() {
		FindItemType findItemType = new FindItemType();
		findItemType.setTraversal(ItemQueryTraversalType.SHALLOW);
		findItemType.setItemShape(new ItemResponseShapeType());
		findItemType.getItemShape().setBaseShape(DefaultShapeNamesType.DEFAULT);

		DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
		folderId.setId(DistinguishedFolderIdNameType.CONTACTS);

		findItemType
				.setParentFolderIds(new NonEmptyArrayOfBaseFolderIdsType());
		findItemType.getParentFolderIds().getFolderIdOrDistinguishedFolderId()
				.add(folderId);

		IsEqualToType restriction = new IsEqualToType();
		findItemType.setRestriction(new RestrictionType());
		findItemType.getRestriction().getExistsOrExcludesOrIsEqualTo()
				.add(restriction);

		PathToUnindexedFieldType path = new PathToUnindexedFieldType();
		path.setFieldURI(UnindexedFieldURIType.ITEM_ITEM_CLASS);

		restriction.setPath(Factory.createFieldURI(path));
		restriction.setFieldURIOrConstant(new FieldURIOrConstantType());
		restriction.getFieldURIOrConstant().setConstant(
				new ConstantValueType());
		restriction.getFieldURIOrConstant().getConstant()
				.setValue(StringDecoder.decode(new byte[] {}));

		ResponseMessageType response = (ResponseMessageType) getRequestHandler().sendMessage(
				findItemType).getResponseMessages()
				.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
				.get(0).getValue();
		if (response.getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(StringUtils.format(
					StringDecoder.decode(new byte[] {}),
					new Object[] { TypeCast.box(response.getResponseCode()),
							response.getMessageText() }));

		// Get the item collection
		FindItemResponseMessageType msg = (FindItemResponseMessageType) response;
		java.util.List<ItemType> items = msg.getRootFolder().getItems()
				.getItemOrMessageOrCalendarItem();
		if (items == null)
			return new ExchangeDistributionList[0];

		ExchangeDistributionList[] res = new ExchangeDistributionList[items
				.size()];
		for (int i = 0; i < items.size(); i++) {
			DistributionListType dist = (DistributionListType) items.get(i);
			res[i] = new ExchangeDistributionList();
			res[i].setDisplayName(dist.getDisplayName());
			res[i].setId(dist.getItemId().getId());
			res[i].setChangeKey(dist.getItemId().getChangeKey());
		}

		return res;
	}

}
