package com.aspose.email;

import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextBuffer;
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

abstract class ExchangeMailboxClient extends EWSClient
{
	protected String serverUrl;
	protected boolean useImpersonation;
	TimeZoneDefinitionType timeZone;

	/// <summary>
	/// Exports folders to a Personal Storage written to the given stream.
	/// </summary>
	/// <param name='folders'> Exchange folder collection</param>
	/// <param name='outputStream'> Output stream</param>
	/// <param name='options'> Folder options</param>
	public void exportFolders(ExchangeFolderInfoCollection folders, Stream outputStream, int options)
	{
		if (folders == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (outputStream == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (!outputStream.canWrite())
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));

		PersonalStorage pst = PersonalStorage.create(outputStream, 0);

		try
		{
			backupFolders(folders, pst, options);
		}
		finally
		{
			if (pst != null)
				pst.dispose();

		}
	}

	private void exportFolder(ExchangeFolderInfo exchFolder, PersonalStorage pst, FolderInfo rootfld, int exportOptions)
	{
		if (exchFolder == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (pst == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		StringCollection pathArray = new StringCollection();
		FolderInfo pstFolderInfo = null;
		FolderInfo newPstFolderInfo = null;

		if (rootfld == null)
		{
			// Append first level search folder name
			pathArray.addItem(exchFolder.getDisplayName());

			// Search root folder and get folder path
			ExchangeFolderInfo folder = exchFolder;

			String firstLevelParentUri = getMailboxInfo().getRootUri();

			while (!StringHelper.isNullOrEmpty(folder.getParentUri()))
			{
				String prevUri = folder.getParentUri();
				folder = getFolderInfo(folder.getParentUri());

				if (StringHelper.equals(firstLevelParentUri, folder.getUri()) || StringHelper.equals(folder.getUri(), folder.getParentUri()))
				{
					break;
				}

				if (StringHelper.equals(prevUri, folder.getParentUri()))
				{
					break;
				}

				pathArray.addItem(folder.getDisplayName());
			}

			// Create folder path
			pstFolderInfo = pst.getRootFolder();
			for (int i = pathArray.size() - 1; i >= 0; i--)
			{
				newPstFolderInfo = pstFolderInfo.getSubFolder(pathArray.get_Item(i));
				if (newPstFolderInfo == null)
				{
					newPstFolderInfo = pstFolderInfo.addSubFolder(pathArray.get_Item(i));
				}
				pstFolderInfo = newPstFolderInfo;
			}
		}
		else
		{
			newPstFolderInfo = rootfld.getSubFolder(exchFolder.getDisplayName());
			if (newPstFolderInfo == null)
			{
				newPstFolderInfo = rootfld.addSubFolder(exchFolder.getDisplayName());
			}

			pstFolderInfo = newPstFolderInfo;
		}

		int numberInPage = 100;

		// Export folder contents in paged fashion
		ExchangeMessagePageInfo pageInfo = listMessagesByPage(exchFolder.getUri(), numberInPage);

		while (true)
		{
			if (pageInfo.getItems() != null && pageInfo.getItems().size() > 0)
			{
				for (MailMessage message : (Iterable<MailMessage>)fetchMailMessages(pageInfo.getItems()))
				{
					MapiMessage mapiMessage = MapiMessage.fromMailMessage(message, MapiConversionOptions.getUnicodeFormat());

					pstFolderInfo.addMessage(mapiMessage);
				}
			}

			if (pageInfo.getLastPage())
			{
				break;
			}
			else
			{
				pageInfo = listMessagesByPage(exchFolder.getUri(), numberInPage, pageInfo.getPageOffset() + 1);
			}
		}

		if ((exportOptions & 1) == 1)
		{
			// Get sub folders and export
			ExchangeFolderInfoCollection subFolders = listSubFolders(exchFolder.getUri());

			for (ExchangeFolderInfo item : subFolders)
			{
				exportFolder(item, pst, pstFolderInfo, exportOptions);
			}
		}
	}

	/// <summary>
	/// Checks folder exists.
	/// </summary>
	/// <param name='parentFolderUri'> Parent folder URI.</param>
	/// <param name='folderName'> Search folder name.</param>
	/// <param name='folder'> Matched folder.</param>
	/// <returns> True if folder exists otherwise False.</returns>
	public boolean folderExists(String parentFolderUri, String folderName, ExchangeFolderInfo[] folder)
	{
		if (StringHelper.isNullOrEmpty(parentFolderUri))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

		if (StringHelper.isNullOrEmpty(folderName))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

		ExchangeFolderInfoCollection folders = findFolders(parentFolderUri, folderName);
		folder[0] = folders.size() == 0 ? null : folders.get_Item(0);
		return folders.size() > 0;
	}

	/// <summary>
	/// Restores contents of pst/ost file into mailbox.
	/// </summary>
	/// <param name='pst'> Personal Storage instance.</param>
	/// <param name='settings'> Specifies options to restore folder. Can be null.</param>
	public void restore(PersonalStorage pst, RestoreSettings settings)
	{
		if (pst == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (settings == null)
			settings = new RestoreSettings();

		if (settings.getFolders() != null)
		{
			for (ExchangeFolderInfo folder : settings.getFolders())
			{
				restoreFolderPath(pst, folder, settings.getOptions(), settings.getBeforeItemCallback());
			}
		}
		else
		{
			for (FolderInfo folder : pst.getRootFolder().getSubFolders())
			{
				if (StringHelper.equals(folder.getDisplayName(), StringDecoder.decode(new byte[]{}), (short)5))
				{
					continue;
				}
				restoreFolder(pst, folder, getMailboxInfo().getRootUri(), settings.getOptions(), settings.getBeforeItemCallback());
			}
		}
	}

	private void restoreFolderPath(PersonalStorage pst, ExchangeFolderInfo sourceFolder, int options, BeforeItemCallback callback)
	{
		if (pst == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		StringCollection pathArray = new StringCollection();

		pathArray.addItem(sourceFolder.getDisplayName());

		// Search root folder and get folder path
		ExchangeFolderInfo folder = sourceFolder;

		String firstLevelParentUri = getMailboxInfo().getRootUri();

		while (!StringHelper.isNullOrEmpty(folder.getParentUri()))
		{
			folder = getFolderInfo(folder.getParentUri());

			if (StringHelper.equals(firstLevelParentUri, folder.getUri()))
			{
				break;
			}

			pathArray.addItem(folder.getDisplayName());
		}

		// Create folder path
		FolderInfo pstFolderInfo = pst.getRootFolder();
		for (int i = pathArray.size() - 1; i >= 0; i--)
		{
			pstFolderInfo = pstFolderInfo.getSubFolder(pathArray.get_Item(i));
			if (pstFolderInfo == null)
				return; // does not exist
		}

		restoreFolderContents(pst, pstFolderInfo, sourceFolder, options, false, callback);
	}

	private void restoreFolder(PersonalStorage pst, FolderInfo sourceFolder, String parentFolderUri, int options, BeforeItemCallback callback)
	{
		if (pst == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (sourceFolder == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		ExchangeFolderInfo targetExchFolder = null;
		ExchangeFolderInfo[] folderRef = { targetExchFolder };

		boolean folderMissing = !folderExists(parentFolderUri, sourceFolder.getDisplayName(), folderRef);
		targetExchFolder = folderRef[0];
		if (folderMissing)
		{
			createFolder(parentFolderUri, sourceFolder.getDisplayName());
			folderRef[0] = targetExchFolder;
			folderExists(parentFolderUri, sourceFolder.getDisplayName(), folderRef);
			targetExchFolder = folderRef[0];
		}


		restoreFolderContents(pst, sourceFolder, targetExchFolder, options, true, callback);
	}

	private void restoreFolderContents(PersonalStorage pst, FolderInfo sourceFolder, ExchangeFolderInfo targetExchFolder, int options, boolean restoreSubfolders, BeforeItemCallback callback)
	{
		if (pst == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (sourceFolder == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (callback != null)
		{
			callback.invoke(new ItemCallbackArgs(sourceFolder));
		}

		FolderInfoCollection fldCol = sourceFolder.getSubFolders();

		if ((options & 2) == 2)
		{
			deleteMissingFolders(fldCol, this.listSubFolders(targetExchFolder.getUri()));
		}

		if (restoreSubfolders || (options & 1) == 1)
		{
			// Restore sub folders
			for (FolderInfo subFolder : fldCol)
			{
				restoreFolder(pst, subFolder, targetExchFolder.getUri(), options, callback);
			}
		}

		MessageInfoCollection msgCol = sourceFolder.getContents();

		ExchangeMessageInfoCollection exchMessages = this.listMessages(targetExchFolder.getUri());
		for (MessageInfo messageInfo : msgCol)
		{
			boolean messageFound = false;
			MapiMessage msg = pst.extractMessage(messageInfo);

			for (ExchangeMessageInfo exchMessage : exchMessages)
			{
				if (StringHelper.equals(exchMessage.getSubject(), msg.getSubject()) && (DateTime.op_Equality(exchMessage.getMessageDate().toUniversalTime(), msg.getMessageDate().toUniversalTime()) || DateTime.op_Equality(exchMessage.getMessageDate(), DateTime.MinValue)))
				{
					messageFound = true;
					break;
				}
			}

			MailConversionOptions convertOptions = new MailConversionOptions();
			convertOptions.setConvertAsTnef(true);

			if (messageFound == false)
			{
				MailMessage mailMsg = msg.toMailMessage(convertOptions);
				if (callback != null)
				{
					callback.invoke(new ItemCallbackArgs(mailMsg));
				}
				appendMessage(targetExchFolder.getUri(), mailMsg);
			}
		}

		if ((options & 4) == 4)
		{
			com.aspose.email.system.collections.generic.List<String> uniqueIdsToDelete = new com.aspose.email.system.collections.generic.List<String>();
			for (ExchangeMessageInfo exchMessage : exchMessages)
			{
				boolean messageFound = false;

				for (MessageInfo messageInfo : msgCol)
				{
					MapiMessage msg = pst.extractMessage(messageInfo);

					if (StringHelper.equals(exchMessage.getSubject(), msg.getSubject()) && (DateTime.op_Equality(exchMessage.getMessageDate().toUniversalTime(), msg.getMessageDate().toUniversalTime()) || DateTime.op_Equality(exchMessage.getMessageDate(), DateTime.MinValue)))
					{
						messageFound = true;
						break;
					}
				}

				if (messageFound == false)
				{
					uniqueIdsToDelete.addItem(exchMessage.getUniqueUri());
				}
			}

			deleteItems(uniqueIdsToDelete, DeletionOptions.getDefault());
		}
	}

	private void deleteMissingFolders(FolderInfoCollection fldCol, ExchangeFolderInfoCollection exchFolders)
	{
		ExchangeFolderInfoCollection foldersToDelete = new ExchangeFolderInfoCollection();
		for (ExchangeFolderInfo exchFolder : exchFolders)
		{
			boolean folderFound = false;

			for (FolderInfo sourceFolder : fldCol)
			{
				if (StringHelper.equals(exchFolder.getDisplayName(), sourceFolder.getDisplayName()))
				{
					folderFound = true;
					break;
				}
			}

			if (folderFound == false)
			{
				foldersToDelete.addItem(exchFolder);
			}
		}

		deleteFolders(foldersToDelete, true);
	}

	/// <summary>
	/// Checks user status and working hours and appointments in given time window.
	/// </summary>
	/// <param name='user'> User email address.</param>
	/// <param name='timeWindow'> Time window.</param>
	/// <returns> ExchangeUserAvailability object for given user.</returns>
	public ExchangeUserAvailability checkUserAvailability(String user, DateRange timeWindow)
	{
		if (StringHelper.isNullOrEmpty(user))
			throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));

		StringCollection users = new StringCollection();
		users.addItem(user);

		return checkUserAvailability(users, timeWindow).get_Item(0);
	}

	/// <summary>
	/// Checks users status and working hours and appointments in given time window.
	/// </summary>
	/// <param name='users'> User email addresses. Cannot be null.</param>
	/// <param name='timeWindow'> Time window. Cannot be null.</param>
	public ExchangeUserAvailabilityCollection checkUserAvailability(StringCollection users, DateRange timeWindow)
	{
		if (users == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (timeWindow == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (users.size() == 0)
			return new ExchangeUserAvailabilityCollection();

		GetUserAvailabilityRequestType req = new GetUserAvailabilityRequestType();
		req.setMailboxDataArray(new MailboxData[users.size()]);

		for (int i = 0; i < users.size(); i++)
		{
			MailboxData data = new MailboxData();
			req.getMailboxDataArray().add(data);
			data.setEmail(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddress());
			data.getEmail().setAddress(users.get_Item(i));
			data.getEmail().setRoutingType(StringDecoder.decode(new byte[]{}));
			data.setAttendeeType(MeetingAttendeeType.ORGANIZER);
		}

		req.setTimeZone(new SerializableTimeZone());
		req.getTimeZone().setDaylightTime(new SerializableTimeZoneTime());
		req.getTimeZone().getDaylightTime().setTime(StringDecoder.decode(new byte[]{}));
		req.getTimeZone().getDaylightTime().setDayOfWeek(DayOfWeekType.SUNDAY);
		req.getTimeZone().setStandardTime(new SerializableTimeZoneTime());
		req.getTimeZone().getStandardTime().setTime(StringDecoder.decode(new byte[]{}));
		req.getTimeZone().getStandardTime().setDayOfWeek(DayOfWeekType.SUNDAY);

		req.setFreeBusyViewOptions(new FreeBusyViewOptionsType());
		req.getFreeBusyViewOptions().setTimeWindow(createDuration(timeWindow));
		req.getFreeBusyViewOptions().getRequestedView().add(StringDecoder.decode(new byte[]{}));

		GetUserAvailabilityResponseType resp = buildServiceBinding().sendMessage(req);

		if (resp.getFreeBusyResponseArray() == null || resp.getFreeBusyResponseArray().size() < 1)
			throw new ExchangeException(StringDecoder.decode(new byte[]{}));

		TextBuffer sb = null;
		ExchangeUserAvailabilityCollection availabilities = new ExchangeUserAvailabilityCollection();
		for (int i = 0; i < resp.getFreeBusyResponseArray().size(); i++)
		{
			FreeBusyResponseType r = (FreeBusyResponseType)resp.getFreeBusyResponseArray().getFreeBusyResponse().get(i);
			if (r == null)
				continue;

			if (r.getResponseMessage().getResponseClass() != ResponseClassType.SUCCESS)
			{
				if (sb == null)
				{
					sb = new TextBuffer(StringDecoder.decode(new byte[]{}));
				}

				sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{TypeCast.convert(r.getResponseMessage().getResponseCode()), r.getResponseMessage().getMessageText()});
			}
			else
			{
				availabilities.addItem(toUserAvailability(users.get_Item(i), r.getFreeBusyView()));
			}
		}

		if (sb != null)
		{
			throw new ExchangeException(sb.toString());
		}

		return availabilities;
	}

	private ExchangeUserAvailability toUserAvailability(String user, FreeBusyView fbv)
	{
		ExchangeUserAvailability info = new ExchangeUserAvailability();

		if (StringHelper.isNullOrEmpty(user))
			throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));

		if (fbv == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		info.setUser(user);

		if (fbv.getCalendarEventArray() != null)
		{
			for (CalendarEvent evt : fbv.getCalendarEventArray().getCalendarEvent())
			{
				info.getCalendarAppointments().addItem(toCalendarEvent(evt));
			}
		}

		if (fbv.getWorkingHours() != null)
		{
			SerializableTimeZone tz = fbv.getWorkingHours().getTimeZone();
			info.setStandardTimeRule(new DstRule(tz.getStandardTime().getBias(), tz.getStandardTime().getTime(), tz.getStandardTime().getDayOrder(), tz.getStandardTime().getMonth(), tz.getStandardTime().getDayOfWeek().value(), tz.getStandardTime().getYear()));
			info.setDaylightTimeRule(new DstRule(tz.getDaylightTime().getBias(), tz.getDaylightTime().getTime(), tz.getDaylightTime().getDayOrder(), tz.getDaylightTime().getMonth(), tz.getDaylightTime().getDayOfWeek().value(), tz.getDaylightTime().getYear()));
			info.setBias(tz.getBias());

			for (WorkingPeriod wh : fbv.getWorkingHours().getWorkingPeriodArray().getWorkingPeriod())
			{
				TimeSpan start = TimeSpan.fromMinutes(wh.getStartTimeInMinutes()).Clone();
				TimeSpan end = TimeSpan.fromMinutes(wh.getEndTimeInMinutes()).Clone();

				for (DayOfWeekType dt : wh.getDayOfWeek())
				{
					String dayOfWeek = dt.value();

					// Map the day-of-week value to one or more day indexes
					switch (SEARCH_OPERATOR_NAMES.indexOf(StringHelper.toLower(dayOfWeek)))
					{
					case 0:
						for (int day = 0; day <= 6; day++)
							info.getWorkingHours().addItem(new ExchangeUserWorkingHours(day, start.Clone(), end.Clone()));
						break;
					case 1:
						info.getWorkingHours().addItem(new ExchangeUserWorkingHours(5, start.Clone(), end.Clone()));
						break;
					case 2:
						info.getWorkingHours().addItem(new ExchangeUserWorkingHours(1, start.Clone(), end.Clone()));
						break;
					case 3:
						info.getWorkingHours().addItem(new ExchangeUserWorkingHours(6, start.Clone(), end.Clone()));
						break;
					case 4:
						info.getWorkingHours().addItem(new ExchangeUserWorkingHours(0, start.Clone(), end.Clone()));
						break;
					case 5:
						info.getWorkingHours().addItem(new ExchangeUserWorkingHours(4, start.Clone(), end.Clone()));
						break;
					case 6:
						info.getWorkingHours().addItem(new ExchangeUserWorkingHours(2, start.Clone(), end.Clone()));
						break;
					case 7:
						info.getWorkingHours().addItem(new ExchangeUserWorkingHours(3, start.Clone(), end.Clone()));
						break;
					case 8:
						for (int day = 1; day < 6; day++)
							info.getWorkingHours().addItem(new ExchangeUserWorkingHours(day, start.Clone(), end.Clone()));
						break;
					case 9:
						info.getWorkingHours().addItem(new ExchangeUserWorkingHours(6, start.Clone(), end.Clone()));
						info.getWorkingHours().addItem(new ExchangeUserWorkingHours(0, start.Clone(), end.Clone()));
						break;
					}
				}
			}
		}

		return info;
	}

	private ExchangeCalendarEvent toCalendarEvent(CalendarEvent appt)
	{
		if (appt == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		ExchangeCalendarEvent info = new ExchangeCalendarEvent();

		info.setDuration(new DateRange());
		info.getDuration().setStartDate(DateTime.specifyKind(EwsDateConverter.convertToDateTime(appt.getStartTime()), 1L).toLocalTime().Clone());
		info.getDuration().setEndDate(DateTime.specifyKind(EwsDateConverter.convertToDateTime(appt.getEndTime()), 1L).toLocalTime().Clone());
		info.setStatus(toFreeBusyStatus(appt.getBusyType()));

		if (appt.getCalendarEventDetails() != null)
		{
			info.setSubject(appt.getCalendarEventDetails().getSubject());
			info.setLocation(appt.getCalendarEventDetails().getLocation());
		}

		return info;
	}
}
