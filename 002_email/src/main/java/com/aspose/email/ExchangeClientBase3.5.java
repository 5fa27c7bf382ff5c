package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.ae.ByteBuffer;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FreeBusyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarEvent;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DayOfWeekType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyView;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyViewOptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxData;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MeetingAttendeeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZone;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZoneTime;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.WorkingPeriod;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;
import java.util.Iterator;

abstract class ExchangeClientBase3 extends EWSClient 
{
    protected String text;
    protected boolean flag;
    TimeZoneDefinitionType timeZoneDefinition;

    public void exportFolders(ExchangeFolderInfoCollection folders, Stream stream, int flags)
    {
        if (folders == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (stream == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (!stream.canWrite())
        {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }
        PersonalStorage storage = PersonalStorage.create(stream, 0);
        try
        {
            backupFolders(folders, storage, flags);
        }
        finally
        {
            if (storage != null)
            {
                storage.dispose();
            }
        }
    }

    private void exportFolder(ExchangeFolderInfo folder, PersonalStorage storage, FolderInfo pstParentFolder, int flags)
    {
        if (folder == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (storage == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        StringCollection foldersList = new StringCollection();
        FolderInfo targetFolder;
        if (pstParentFolder == null)
        {
            // Collect the folder's ancestors up to the mailbox root and recreate that path in the storage
            foldersList.addItem(folder.getDisplayName());
            ExchangeFolderInfo parent = folder;
            String rootUri = getMailboxInfo().getRootUri();
            while (StringHelper.isNullOrEmpty(parent.getParentUri()) != true)
            {
                String parentUri = parent.getParentUri();
                parent = getFolderInfo(parent.getParentUri());
                if (StringHelper.equals(rootUri, parent.getUri()) || 
                		StringHelper.equals(parent.getUri(), parent.getParentUri()) || 
                		StringHelper.equals(parentUri, parent.getParentUri()))
                {
                    break;
                }
                foldersList.addItem(parent.getDisplayName());
            }
            targetFolder = storage.getRootFolder();
            int i = foldersList.size() - 1;
            while (i >= 0)
            {
                FolderInfo folderInfo = targetFolder.getSubFolder(foldersList.get_Item(i));
                if (folderInfo == null)
                {
                    folderInfo = targetFolder.addSubFolder(foldersList.get_Item(i));
                }
                targetFolder = folderInfo;
                i--;
            }
        }
        else
        {
            FolderInfo dstFolder = pstParentFolder.getSubFolder(folder.getDisplayName());
            if (dstFolder == null)
            {
                dstFolder = pstParentFolder.addSubFolder(folder.getDisplayName());
            }
            targetFolder = dstFolder;
        }
        int pageSize = 100;
        ExchangeMessagePageInfo pageInfo = listMessagesByPage(folder.getUri(), pageSize);
        do
        {
            if (pageInfo.getItems() != null && pageInfo.getItems().size() > 0)
            {
                Iterator messages = fetchMessagesFromInfos(pageInfo.getItems()).iterator();
                while (messages.hasNext())
                {
                    targetFolder.addMessage(MapiMessage.fromMailMessage((MailMessage) messages.next(), MapiConversionOptions.getUnicodeFormat()));
                }
            }
            if (pageInfo.getLastPage())
            {
                break;
            }
            pageInfo = listMessagesByPage(folder.getUri(), pageSize, pageInfo.getPageOffset() + 1);
        } while (true);
        if ((flags & 1) == 1)
        {
            for (ExchangeFolderInfo subFolder : listSubFolders(folder.getUri()))
            {
                exportFolder(subFolder, storage, targetFolder, flags);
            }
        }
    }

    public boolean folderExists(String folderUri, String folderName, ExchangeFolderInfo[] foundFolder)
    {
        if (StringHelper.isNullOrEmpty(folderUri))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(folderName))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        ExchangeFolderInfoCollection folders = findFoldersInMailbox(folderUri, folderName);
        foundFolder[0] = (folders.size() == 0) ? null : folders.get_Item(0);
        return folders.size() > 0;
    }

    public void restore(PersonalStorage pst, RestoreSettings settings)
    {
        if (pst == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (settings == null)
        {
            settings = new RestoreSettings();
        }
        if (settings.getFolders() != null)
        {
            for (ExchangeFolderInfo info : settings.getFolders())
            {
                restoreFolder(pst, info, settings.getOptions(), settings.getBeforeItemCallback());
            }
        }
        else
        {
            for (FolderInfo info2 : pst.getRootFolder().getSubFolders())
            {
                if (!StringHelper.equalsWithFlags(info2.getDisplayName(), StringDecoder.decode(new byte[]{}), (short) 5))
                {
                    restoreFolderUnder(pst, info2, getMailboxInfo().getRootUri(), settings.getOptions(), settings.getBeforeItemCallback());
                }
            }
        }
    }

    private void restoreFolder(PersonalStorage pst, ExchangeFolderInfo folder, int options, BeforeItemCallback beforeItemCallback)
    {
        if (pst == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        StringCollection folderParts = new StringCollection();
        folderParts.addItem(folder.getDisplayName());
        ExchangeFolderInfo parent = folder;
        String rootUri = getMailboxInfo().getRootUri();
        do
        {
            if (StringHelper.isNullOrEmpty(parent.getParentUri()))
            {
                break;
            }
            parent = getFolderInfo(parent.getParentUri());
            if(StringHelper.equals(rootUri, parent.getUri()))
            {
            	break;
            }    
            folderParts.addItem(parent.getDisplayName());
        } while (true);
        FolderInfo pstFolder = pst.getRootFolder();
        int i = folderParts.size() - 1;
        while (i >= 0)
        {
            pstFolder = pstFolder.getSubFolder(folderParts.get_Item(i));
            if (pstFolder == null)
            {
                return;
            }
            i--;
        }
        restoreFolderContents(pst, pstFolder, folder, options, false, beforeItemCallback);
    }

    private void restoreFolderUnder(PersonalStorage pst, FolderInfo pstFolder, String parentFolderUri, int options, BeforeItemCallback beforeItemCallback)
    {
        if (pst == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (pstFolder == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        ExchangeFolderInfo exchangeSubFolder = null;
        ExchangeFolderInfo[] suffix1ExchangeSubFolder = new ExchangeFolderInfo[] { exchangeSubFolder };
        boolean createFolder = !folderExists(parentFolderUri, pstFolder.getDisplayName(), suffix1ExchangeSubFolder);
        exchangeSubFolder = suffix1ExchangeSubFolder[0];
        if (createFolder)
        {
            createFolder(parentFolderUri, pstFolder.getDisplayName());
            suffix1ExchangeSubFolder = new ExchangeFolderInfo[] { exchangeSubFolder };
            folderExists(parentFolderUri, pstFolder.getDisplayName(), suffix1ExchangeSubFolder);
            exchangeSubFolder = suffix1ExchangeSubFolder[0];
        }
        restoreFolderContents(pst, pstFolder, exchangeSubFolder, options, true, beforeItemCallback);
    }

    private void restoreFolderContents(PersonalStorage pst, FolderInfo pstFolder, ExchangeFolderInfo exchangeFolder, int options, boolean processSubfolders, BeforeItemCallback 
    		 beforeItemCallback)
    {
        if (pst == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (pstFolder == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (beforeItemCallback != null)
        {
            beforeItemCallback.invoke(new ItemCallbackArgs(pstFolder));
        }
        FolderInfoCollection subFolders = pstFolder.getSubFolders();
        if ((options & 2) == 2)
        {
            deleteMissingFolders(subFolders, listSubFolders(exchangeFolder.getUri()));
        }
        if (processSubfolders || (options & 1) == 1)
        {
            for (FolderInfo fldr : subFolders)
            {
                restoreFolderUnder(pst, fldr, exchangeFolder.getUri(), options, beforeItemCallback);
            }
        }
        Iterable<MessageInfo> items = pstFolder.getContents();
        java.lang.Iterable messages = listMessages(exchangeFolder.getUri());
        // Append to the mailbox every storage message that has no match by subject and date
        for (MessageInfo message : items)
        {
            boolean exists = false;
            MapiMessage msg = pst.extractMessage(message);
            Iterator iterator3 = messages.iterator();
            while (true)
            {
                if (iterator3.hasNext())
                {
                    ExchangeMessageInfo existingMessageInfo = (ExchangeMessageInfo) iterator3.next();
                    if (!StringHelper.equals(existingMessageInfo.getSubject(), msg.getSubject()))
                    {
                        continue;
                    }
                    if (!DateTime.op_Equality(existingMessageInfo.getInternalDate().toUniversalTime(), msg.hasCompressedBody().toUniversalTime()))
                    {
                        if (!DateTime.op_Equality(existingMessageInfo.getInternalDate(), DateTime.MinValue))
                        {
                            continue;
                        }
                    }
                    exists = true;
                }
                if (!exists)
                {
                    MailConversionOptions result = new MailConversionOptions();
                    result.setConvertAsTnef(true);
                    MailMessage mm = msg.toMailMessage(result);
                    if (beforeItemCallback != null)
                    {
                        beforeItemCallback.invoke(new ItemCallbackArgs(mm));
                    }
                    appendMessage(exchangeFolder.getUri(), mm);
                }
                break;
            }
        }
        if ((options & 4) == 4)
        {
            // Delete mailbox messages that have no match in the storage folder
            com.aspose.email.system.collections.generic.List<String> list2 = new com.aspose.email.system.collections.generic.List<String>();
            Iterator iterator4 = messages.iterator();
            while (iterator4.hasNext())
            {
                ExchangeMessageInfo exchangeMessage = (ExchangeMessageInfo) iterator4.next();
                boolean itemMatched = false;
                Iterator iterator5 = items.iterator();
                while (true)
                {
                    if (iterator5.hasNext())
                    {
                        MessageInfo pstMessageInfo = (MessageInfo) iterator5.next();
                        MapiMessage message3 = pst.extractMessage(pstMessageInfo);
                        if (!StringHelper.equals(exchangeMessage.getSubject(), message3.getSubject()))
                        {
                            continue;
                        }
                        if (!DateTime.op_Equality(exchangeMessage.getInternalDate().toUniversalTime(), message3.hasCompressedBody().toUniversalTime()))
                        {
                            if (!DateTime.op_Equality(exchangeMessage.getInternalDate(), DateTime.MinValue))
                            {
                                continue;
                            }
                        }
                        itemMatched = true;
                    }
                    if (!itemMatched)
                    {
                        list2.addItem(exchangeMessage.getUniqueUri());
                    }
                    break;
                }
            }
            deleteItems(list2, DeletionOptions.getDefault());
        }
    }

    private void deleteMissingFolders(FolderInfoCollection pstFolders, ExchangeFolderInfoCollection exchangeFolders)
    {
        ExchangeFolderInfoCollection foldersToDelete = new ExchangeFolderInfoCollection();
        for (ExchangeFolderInfo info : exchangeFolders)
        {
            boolean exists = false;
            for (FolderInfo info2 : pstFolders)
            {
                if (StringHelper.equals(info.getDisplayName(), info2.getDisplayName()))
                {
                    exists = true;
                    break;
                }
            }
            if (!exists)
            {
                foldersToDelete.addItem(info);
            }
        }
        deleteFolders(foldersToDelete, true);
    }


    public ExchangeUserAvailability checkUserAvailability(String user, DateRange dateRange)
    {
        if (StringHelper.isNullOrEmpty(user))
        {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        }
         	
        StringCollection users1 = new StringCollection();
        users1.addItem(user);
        return checkUserAvailability(users1, dateRange).get_Item(0);
    }

    public ExchangeUserAvailabilityCollection checkUserAvailability(StringCollection users, DateRange dateRange)
    {
        if (users == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (dateRange == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (users.size() == 0)
        {
            return new ExchangeUserAvailabilityCollection();
        }
        GetUserAvailabilityRequestType request = new GetUserAvailabilityRequestType();
        request.setMailboxDataArray(new MailboxData[users.size()]);
        for (int i = 0; i < users.size(); i++)
        {
            MailboxData mailboxData = new MailboxData();
            request.getMailboxDataArray().add(mailboxData);
            mailboxData.setEmail(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddress());
            mailboxData.getEmail().setAddress(users.get_Item(i));
            mailboxData.getEmail().setRoutingType(StringDecoder.decode(new byte[]{}));
            mailboxData.setAttendeeType(MeetingAttendeeType.ORGANIZER);
        }
        request.setTimeZone(new SerializableTimeZone());
        request.getTimeZone().setDaylightTime(new SerializableTimeZoneTime());
        request.getTimeZone().getDaylightTime().setTime(StringDecoder.decode(new byte[]{}));
        request.getTimeZone().getDaylightTime().setDayOfWeek(DayOfWeekType.SUNDAY);
        request.getTimeZone().setStandardTime(new SerializableTimeZoneTime());
        request.getTimeZone().getStandardTime().setTime(StringDecoder.decode(new byte[]{}));
        request.getTimeZone().getStandardTime().setDayOfWeek(DayOfWeekType.SUNDAY);
        request.setFreeBusyViewOptions(new FreeBusyViewOptionsType());
        request.getFreeBusyViewOptions().setTimeWindow(toDuration(dateRange));
        request.getFreeBusyViewOptions().getRequestedView().add(StringDecoder.decode(new byte[]{}));
        GetUserAvailabilityResponseType response = createServiceBinding().getUserAvailability(request);
        if ((response.getFreeBusyResponseArray() != null) && (response.getFreeBusyResponseArray().size() >= 1))
        {
            ByteBuffer errorList = null;
            ExchangeUserAvailabilityCollection userAvailabilities = new ExchangeUserAvailabilityCollection();
            for (int i = 0; i < response.getFreeBusyResponseArray().size(); i++)
            {
                FreeBusyResponseType freeBusyResponse =  response.getFreeBusyResponseArray().getFreeBusyResponse().get( i);
                if (freeBusyResponse != null)
                {
                    if (freeBusyResponse.getResponseMessage().getResponseClass() != ResponseClassType.SUCCESS)
                    {
                        if (errorList == null)
                        {
                            errorList = new ByteBuffer(StringDecoder.decode(new byte[]{}));
                        }
                        errorList.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { TypeConverter.convertToString(freeBusyResponse.getResponseMessage().getResponseCode()),
    								freeBusyResponse.getResponseMessage().getMessageText() });
                    }
                    else
                    {
                        userAvailabilities.addItem(toUserAvailability(users.get_Item(i), freeBusyResponse.getFreeBusyView()));
                    }
                }
            }
            if (errorList != null)
            {
                throw new ExchangeException(errorList.toString());
            }
            return userAvailabilities;
        }
        throw new ExchangeException(StringDecoder.decode(new byte[]{}));
    }

    private ExchangeUserAvailability toUserAvailability(String user, FreeBusyView freeBusyView)
    {
        ExchangeUserAvailability result = new ExchangeUserAvailability();
        if (StringHelper.isNullOrEmpty(user))
        {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        }
        if (freeBusyView == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        result.setUser(user);
        if (freeBusyView.getCalendarEventArray() != null)
        {
            for (CalendarEvent calendarEvent : freeBusyView.getCalendarEventArray().getCalendarEvent())
            {
                result.getCalendarAppointments().addItem(toCalendarEvent(calendarEvent));
            }
        }
        if (freeBusyView.getWorkingHours() != null)
        {
            SerializableTimeZone timeZone = freeBusyView.getWorkingHours().getTimeZone();
            result.setDaylightTimeZone(new TimeZoneRule(timeZone.getStandardTime().getBias(), timeZone.getStandardTime().getTime(), 
            		timeZone.getStandardTime().getDayOrder(), timeZone.getStandardTime().getMonth(), timeZone.getStandardTime().getDayOfWeek().value(), 
            		timeZone.getStandardTime().getYear()));
            result.setStandardTimeZone(new TimeZoneRule(timeZone.getDaylightTime().getBias(), timeZone.getDaylightTime().getTime(), 
            		timeZone.getDaylightTime().getDayOrder(), timeZone.getDaylightTime().getMonth(), timeZone.getDaylightTime().getDayOfWeek().value(), 
            		timeZone.getDaylightTime().getYear()));
            result.setBias(timeZone.getBias());
            for (WorkingPeriod workingPeriod : freeBusyView.getWorkingHours().getWorkingPeriodArray().getWorkingPeriod())
            {
            	TimeSpan startTime = TimeSpan.fromMinutes( workingPeriod.getStartTimeInMinutes()).Clone();
                TimeSpan endTime =  TimeSpan.fromMinutes( workingPeriod.getEndTimeInMinutes()).Clone();
                for (DayOfWeekType workday : workingPeriod.getDayOfWeek())
                {
                    String dayOfWeek = workday.value();
                   // Day indices of ExchangeUserWorkingHours run from 0 (Sunday) to 6 (Saturday)
                   switch (FILTER_OPERATORS.indexOf(StringHelper.toLowerInvariant(dayOfWeek)))
                   {
                   	case 0:
	                    for (int i = 0; i <= 6; i++)
	                    {
	                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(i, startTime.Clone(), endTime.Clone()));
	                    }
	                    break;
                    case 1:
                    {
                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(5, startTime.Clone(), endTime.Clone()));
                        break;
                    }
                    case 2:
                    {
                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(1, startTime.Clone(), endTime.Clone()));
                        break;
                    }
                    case 3:
                    {
                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(6, startTime.Clone(), endTime.Clone()));
                        break;
                    }
                    case 4:
                    {
                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(0, startTime.Clone(), endTime.Clone()));
                        break;
                    }
                    case 5:
                    {
                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(4, startTime.Clone(), endTime.Clone()));
                        break;
                    }
                    case 6:
                    {
                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(2, startTime.Clone(), endTime.Clone()));
                        break;
                    }
                    case 7:
                    {
                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(3, startTime.Clone(), endTime.Clone()));
                        break;
                    }
                    case 8:
                    {
                        for (int i = 1; i < 6; i++)
                        {
                            result.getWorkingHours().addItem(new ExchangeUserWorkingHours(i, startTime.Clone(), endTime.Clone()));
                        }
                        break;
                    }
                    case 9:
                    {
                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(6, startTime.Clone(), endTime.Clone()));
                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(0, startTime.Clone(), endTime.Clone()));
                        break;
                    }
                    default:
                        break;
                   }
                }
            }
        }
        return result;
    }

    private ExchangeCalendarEvent toCalendarEvent(CalendarEvent calendarEvent)
    {
        if (calendarEvent == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        ExchangeCalendarEvent result = new ExchangeCalendarEvent();
        result.setDuration(new DateRange());
        result.getDuration().setStart(DateTime.specifyKind(DateTimeConverter.convertToDateTime(calendarEvent.getStartTime()), (long) 1).toLocalTime().Clone());
        result.getDuration().setEnd(DateTime.specifyKind(DateTimeConverter.convertToDateTime(calendarEvent.getEndTime()), (long) 1).toLocalTime().Clone());
        result.setBusyType(legacyFreeBusyToInt(calendarEvent.getBusyType()));
        if (calendarEvent.getCalendarEventDetails() != null)
        {
            result.setSubject(calendarEvent.getCalendarEventDetails().getSubject());
            result.setLocation(calendarEvent.getCalendarEventDetails().getLocation());
        }
        return result;
    }


}
