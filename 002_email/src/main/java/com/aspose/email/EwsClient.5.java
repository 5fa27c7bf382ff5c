package com.aspose.email;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.helpers.StringUtils;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationActionTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfApplyConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

// Exchange Web Services client; the conversation operations: marking read state, copying,
// moving, deleting and listing conversations.
class EwsClient extends ExchangeClient implements IEWSClient {
	@Override
	public void setConversationReadState(String conversationId, String contextFolderId,
			boolean isRead) {
		
		if (StringUtils.isNullOrEmpty(conversationId))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

		if (getServerVersion() != null
				&& getServerVersion().getMajorVersion() != null
				&& getServerVersion().getMajorVersion() <= 14
				&& getServerVersion().getMinorVersion() != null
				&& getServerVersion().getMinorVersion() < 1)
			throw new ExchangeException(
					StringUtils
							.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
									new Object[] { getVersionInfo() }));
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType request = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType(); {
			request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());

			ConversationActionType action = new ConversationActionType();
			request.getConversationActions().getConversationAction().add(action);
			action.setAction(ConversationActionTypeType.SET_READ_STATE);
			action.setConversationId(new ItemIdType());

			action.getConversationId().setId(conversationId);

			if (!StringUtils.isNullOrEmpty(contextFolderId)) {

				action.setContextFolderId(new TargetFolderIdType());

				BaseFolderIdType folderId = toBaseFolderId(contextFolderId);
				if (folderId instanceof FolderIdType)
					action.getContextFolderId().setFolderId((FolderIdType) folderId);
				if (folderId instanceof DistinguishedFolderIdType)
					action.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) folderId);
			}

			action.setIsRead(isRead);
		}

		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType response = getServiceBinding().applyConversationAction(request);

		if (response.getResponseMessages() != null
				&& response.getResponseMessages()
						.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null
				&& response.getResponseMessages()
						.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0
				&& DateTimeConverter.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(
					StringUtils
							.format(StringDecoder.decode(new byte[] {}),
									new Object[] { TypeCast.enumToString(DateTimeConverter
											.getResponseMessage(response,
													0).getResponseCode()),
									DateTimeConverter.getResponseMessage(
											response, 0)
											.getMessageText() }));

	}
	

	@Override
	public void copyConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
		
		if (StringUtils.isNullOrEmpty(conversationId))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

		if (StringUtils.isNullOrEmpty(destinationFolderId))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

		if (getServerVersion() != null
				&& getServerVersion().getMajorVersion() != null
				&& getServerVersion().getMajorVersion() <= 14
				&& getServerVersion().getMinorVersion() != null
				&& getServerVersion().getMinorVersion() < 1)
			throw new ExchangeException(
					StringUtils
							.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
									new Object[] { getVersionInfo() }));
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType request = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType(); {
			request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());

			ConversationActionType action = new ConversationActionType();
			request.getConversationActions().getConversationAction().add(action);
			action.setAction(ConversationActionTypeType.COPY);
			action.setConversationId(new ItemIdType());

			action.getConversationId().setId(conversationId);

			if (!StringUtils.isNullOrEmpty(contextFolderId)) {

				action.setContextFolderId(new TargetFolderIdType());

				BaseFolderIdType folderId = toBaseFolderId(contextFolderId);
				if (folderId instanceof FolderIdType)
					action.getContextFolderId().setFolderId((FolderIdType) folderId);
				if (folderId instanceof DistinguishedFolderIdType)
					action.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) folderId);
			}

			action.setDestinationFolderId(new TargetFolderIdType());

			BaseFolderIdType folderId1 = toBaseFolderId(destinationFolderId);
			if (folderId1 instanceof FolderIdType)
				action.getDestinationFolderId().setFolderId((FolderIdType) folderId1);
			if (folderId1 instanceof DistinguishedFolderIdType)
				action.getDestinationFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) folderId1);
		}

		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType response = getServiceBinding().applyConversationAction(request);

		if (response.getResponseMessages() != null
				&& response.getResponseMessages()
						.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null
				&& response.getResponseMessages()
						.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0
				&& DateTimeConverter.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(
					StringUtils
							.format(StringDecoder.decode(new byte[] {}),
									new Object[] { TypeCast.enumToString(DateTimeConverter
											.getResponseMessage(response,
													0).getResponseCode()),
									DateTimeConverter.getResponseMessage(
											response, 0)
											.getMessageText() }));
	}
	

	@Override
	public void moveConversationItems(String conversationId, String contextFolderId,
			String destinationFolderId) {

		if (StringUtils.isNullOrEmpty(conversationId))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

		if (StringUtils.isNullOrEmpty(destinationFolderId))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

		if (getServerVersion() != null
				&& getServerVersion().getMajorVersion() != null
				&& getServerVersion().getMajorVersion() <= 14
				&& getServerVersion().getMinorVersion() != null
				&& getServerVersion().getMinorVersion() < 1)
			throw new ExchangeException(
					StringUtils
							.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
									new Object[] { getVersionInfo() }));
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType request = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType(); {
			request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());

			ConversationActionType action = new ConversationActionType();
			request.getConversationActions().getConversationAction().add(action);
			action.setAction(ConversationActionTypeType.MOVE);
			action.setConversationId(new ItemIdType());

			action.getConversationId().setId(conversationId);

			if (!StringUtils.isNullOrEmpty(contextFolderId)) {

				action.setContextFolderId(new TargetFolderIdType());

				BaseFolderIdType folderId = toBaseFolderId(contextFolderId);
				if (folderId instanceof FolderIdType)
					action.getContextFolderId().setFolderId((FolderIdType) folderId);
				if (folderId instanceof DistinguishedFolderIdType)
					action.getContextFolderId()
							.setDistinguishedFolderId((DistinguishedFolderIdType) folderId);
			}

			action.setDestinationFolderId(new TargetFolderIdType());

			BaseFolderIdType folderId1 = toBaseFolderId(destinationFolderId);
			if (folderId1 instanceof FolderIdType)
				action.getDestinationFolderId().setFolderId((FolderIdType) folderId1);
			if (folderId1 instanceof DistinguishedFolderIdType)
				action.getDestinationFolderId()
						.setDistinguishedFolderId((DistinguishedFolderIdType) folderId1);
		}

		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType response = getServiceBinding().applyConversationAction(request);

		if (response.getResponseMessages() != null
				&& response.getResponseMessages()
						.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null
				&& response.getResponseMessages()
						.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0
				&& DateTimeConverter.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(
					StringUtils
							.format(StringDecoder.decode(new byte[] {}),
									new Object[] { TypeCast.enumToString(DateTimeConverter
											.getResponseMessage(response,
													0).getResponseCode()),
									DateTimeConverter.getResponseMessage(
											response, 0)
											.getMessageText() }));
	}
	

	@Override
	public void deleteConversationItems(String conversationId, String contextFolderId) {
		
		if (StringUtils.isNullOrEmpty(conversationId))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

		if (getServerVersion() != null
				&& getServerVersion().getMajorVersion() != null
				&& getServerVersion().getMajorVersion() <= 14
				&& getServerVersion().getMinorVersion() != null
				&& getServerVersion().getMinorVersion() < 1)
			throw new ExchangeException(
					StringUtils
							.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
									new Object[] { getVersionInfo() }));
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType request = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType(); {
			request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());

			ConversationActionType action = new ConversationActionType();
			request.getConversationActions().getConversationAction().add(action);
			action.setAction(ConversationActionTypeType.DELETE);
			action.setConversationId(new ItemIdType());

			action.getConversationId().setId(conversationId);
			action.setDeleteType(DisposalType.MOVE_TO_DELETED_ITEMS);

			if (!StringUtils.isNullOrEmpty(contextFolderId)) {

				action.setContextFolderId(new TargetFolderIdType());

				BaseFolderIdType folderId = toBaseFolderId(contextFolderId);
				if (folderId instanceof FolderIdType)
					action.getContextFolderId().setFolderId((FolderIdType) folderId);
				if (folderId instanceof DistinguishedFolderIdType)
					action.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) folderId);
			}
		}

		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType response = getServiceBinding().applyConversationAction(request);

		if (response.getResponseMessages() != null
				&& response.getResponseMessages()
						.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null
				&& response.getResponseMessages()
						.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0
				&& DateTimeConverter.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(
					StringUtils
							.format(StringDecoder.decode(new byte[] {}),
									new Object[] { TypeCast.enumToString(DateTimeConverter
											.getResponseMessage(response,
													0).getResponseCode()),
									DateTimeConverter.getResponseMessage(
											response, 0)
											.getMessageText() }));
	}
	

	@Override
	public ExchangeConversation[] findConversations(String folderId) {
		if (StringUtils.isNullOrEmpty(folderId))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

		if (getServerVersion() != null
				&& getServerVersion().getMajorVersion() != null
				&& getServerVersion().getMajorVersion() <= 14
				&& getServerVersion().getMinorVersion() != null
				&& getServerVersion().getMinorVersion() < 1)
			throw new ExchangeException(
					StringUtils
							.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
									new Object[] { getVersionInfo() }));
		IndexedPageViewType indview = new IndexedPageViewType(); {
			indview.setBasePoint(IndexBasePointType.BEGINNING);
			indview.setOffset(0);
		}

		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationType request = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationType(); {
			request.setIndexedPageItemView(indview);
			request.setParentFolderId(new TargetFolderIdType());

			BaseFolderIdType fid = toBaseFolderId(folderId);
			if (fid instanceof FolderIdType)
				request.getParentFolderId().setFolderId((FolderIdType) fid);
			if (fid instanceof DistinguishedFolderIdType)
				request.getParentFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) fid);
		}

		FindConversationResponseMessageType response = getServiceBinding().findConversation(request);

		if (response.getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(
					StringUtils
							.format(StringDecoder.decode(new byte[] {}),
									new Object[] { TypeCast.enumToString(response
											.getResponseCode()),
									response.getMessageText() }));
		else
		{
			if(response.getConversations() == null)
				return new ExchangeConversation[0];
			else
			{
				
				ExchangeConversation[] conversations = new ExchangeConversation[response.getConversations().getConversation().size()];
				for (int i = 0; i < conversations.length; i++) {
					conversations[i] = parseConversation(response.getConversations().getConversation().get(i));
				}
				return conversations;
			}
		}
	}
	}
