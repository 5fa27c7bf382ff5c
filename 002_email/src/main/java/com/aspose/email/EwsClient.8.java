package com.aspose.email;

import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AppendToItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DictionaryURIType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MemberType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MembersListType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangeDescriptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToIndexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;

import java.util.List;

import javax.xml.bind.JAXBElement;

class EwsClient extends ExchangeClient implements IEWSClient
{

    @Override
    public void deleteDistributionList(ExchangeDistributionList distributionList, boolean deletePermanently)
    {
        // Argument validation
        if (distributionList == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(distributionList.getId()))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // DeleteItem request
        DeleteItemType request = new DeleteItemType();
        request.setDeleteType(deletePermanently ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
        request.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
        ItemIdType item = new ItemIdType();
        item.setId(distributionList.getId());
        item.setChangeKey(distributionList.getChangeKey());
        request.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(item);

        // Execute the request
        for (JAXBElement responseMessageElement : getService().deleteItem(request).getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
        {
            ResponseMessageType responseMessage = (ResponseMessageType) responseMessageElement.getValue();
            if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
            {
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{TypeCast.asObject(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
            }
        }
    }

    @Override
    public MailAddressCollection fetchDistributionList(ExchangeDistributionList distributionList)
    {
        // Argument validation
        if (distributionList == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(distributionList.getId()))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // GetItem request
        GetItemType request = new GetItemType();
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        request.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
        ItemIdType item = new ItemIdType();
        request.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(item);
        item.setId(distributionList.getId());

        // Execute the request
        ResponseMessageType responseMessage = (ResponseMessageType) ((JAXBElement) getService().getItem(request).getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeCast.asObject(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
        }

        // Get the item
        ItemType itemType = (ItemType) ((ItemInfoResponseMessageType) responseMessage).getItems().getItemOrMessageOrCalendarItem()
                .get(0);
        // Validate the returned item
        if (itemType == null)
        {
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));
        }
        else if (!TypeCast.isOfType(itemType, DistributionListType.class))
        {
            throw new ExchangeException(StringHelper.concat(new String[]{}));
        }

        // Return
        MailAddressCollection retVal = new MailAddressCollection();
        DistributionListType dl = (DistributionListType)itemType;

        // Fill with data
        distributionList.setChangeKey(dl.getItemId().getChangeKey());
        if (dl.getMembers() != null)
        {
            for (MemberType member : dl.getMembers().getMember())
            {
                MailAddress mailAddress = new MailAddress(member.getMailbox().getEmailAddress());
                mailAddress.getId().setEWSId(member.getKey());
                retVal.addItem(mailAddress);
            }
        }

        return retVal;
    }

    @Override
    public void addToDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
    {
        // Argument validation
        if (distributionList == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (members == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(distributionList.getId()))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (members.size() == 0)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // UpdateItem request
        UpdateItemType request = new UpdateItemType();
        request.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
        request.setItemChanges(new NonEmptyArrayOfItemChangesType());
        ItemChangeType item = new ItemChangeType();
        request.getItemChanges().getItemChange().add(item);

        // Set the id
        ItemIdType id = new ItemIdType();
        id.setId(distributionList.getId());
        id.setChangeKey(distributionList.getChangeKey());
        item.setItemId(id);

        // Prepare the update
        item.setUpdates(new NonEmptyArrayOfItemChangeDescriptionsType());
        AppendToItemFieldType replace = new AppendToItemFieldType();
        item.getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(replace);
        PathToUnindexedFieldType field = new PathToUnindexedFieldType();
        field.setFieldURI(UnindexedFieldURIType.DISTRIBUTIONLIST_MEMBERS);
        replace.setPath(Factory.createFieldURI(field));
        DistributionListType dl = new DistributionListType();
        dl.setMembers(new MembersListType());
        replace.setDistributionList(dl);
        
        // Add the members
        for (MailAddress member : members)
        {
            MemberType item2 = new MemberType();
            dl.getMembers().getMember().add(item2);
            EmailAddressType emailType = new EmailAddressType();
            item2.setMailbox(emailType);
            emailType.setEmailAddress(member.getAddress());
        }

        // Execute the request and check for errors
        ResponseMessageType responseMessage = (ResponseMessageType) ((JAXBElement) getService().updateItem(request).getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeCast.asObject(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
        }

        // Save the updated change key
        distributionList.setChangeKey(((ItemType) ((ItemInfoResponseMessageType) responseMessage).getItems()
                .getItemOrMessageOrCalendarItem().get(0)).getItemId().getChangeKey());
    }

    @Override
    public void deleteFromDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
    {
        // Argument validation
        if (distributionList == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(distributionList.getId()))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (members.size() == 0)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // UpdateItem request
        UpdateItemType request = new UpdateItemType();
        request.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
        request.setItemChanges(new NonEmptyArrayOfItemChangesType());
        ItemChangeType item = new ItemChangeType();
        request.getItemChanges().getItemChange().add(item);

        // Set the id
        ItemIdType id = new ItemIdType();
            id.setId(distributionList.getId());
        id.setChangeKey(distributionList.getChangeKey());
        item.setItemId(id);

        // Prepare the update
        item.setUpdates(new NonEmptyArrayOfItemChangeDescriptionsType());
        for (MailAddress member : members)
        {
            DeleteItemFieldType delete = new DeleteItemFieldType();
            item.getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(delete);
            PathToIndexedFieldType field = new PathToIndexedFieldType();
            if (StringHelper.isNullOrEmpty(member.getId().getEWSId()))
            {
                throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
            }
                
            field.setFieldIndex(member.getId().getEWSId());
            field.setFieldURI(DictionaryURIType.DISTRIBUTIONLIST_MEMBERS_MEMBER);
            delete.setPath(Factory.createIndexedFieldURI(field));
        }

        // Execute the request and check for errors
        ResponseMessageType responseMessage = (ResponseMessageType) ((JAXBElement) getService().updateItem(request).getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeCast.asObject(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
        }

        // Save the updated change key
        distributionList.setChangeKey(((ItemType) ((ItemInfoResponseMessageType) responseMessage).getItems()
                .getItemOrMessageOrCalendarItem().get(0)).getItemId().getChangeKey());
    }

    @Override
    public MailAddressCollection expandDistributionList(MailAddress mailAddress)
    {
        // Argument validation
        if (mailAddress == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(mailAddress.getAddress()))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // ExpandDL request
        ExpandDLType request = new ExpandDLType();
        EmailAddressType distributionList = new EmailAddressType();
        distributionList.setEmailAddress(mailAddress.getAddress());
        request.setMailbox(distributionList);

        // Execute the request
        ResponseMessageType responseMessage = (ResponseMessageType) ((JAXBElement) getService().expandDL(request).getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeCast.asObject(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
        }

        // Get the response
        List<EmailAddressType> emailAdresses = ((ExpandDLResponseMessageType)responseMessage).getDLExpansion().getMailbox();
        if (emailAdresses == null)
        {
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));
        }

        // Return
        MailAddressCollection retVal = new MailAddressCollection();
        for (EmailAddressType emailAddress : emailAdresses)
        {
            retVal.addItem(new MailAddress(emailAddress.getEmailAddress()));
        }

        return retVal;
    }
}
