package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.net.WebProxy2;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Implements the {@link IGmailClient} interface methods on top of
 * {@link GmailClient}.
 */
class GmailClientImpl extends GmailClient implements IGmailClient {
	/**
	 * Initializes a new instance of the {@link GmailClientImpl} class.
	 */
	public GmailClientImpl(String email, String pass) {
		super(email, pass);
	}

	/**
	 * Initializes a new instance of the {@link GmailClientImpl} class with the
	 * specified web proxy.
	 */
	public GmailClientImpl(String email, WebProxy2 proxy, String pass) {
		super(email, proxy, pass);
	}

	/**
	 * Initializes a new instance of the {@link GmailClientImpl} class.
	 */
	public GmailClientImpl(String email, String password, String key,
			String secret) {
		super(email, password, key, secret);
	}

	/**
	 * Initializes a new instance of the {@link GmailClientImpl} class with the
	 * specified web proxy.
	 */
	public GmailClientImpl(String email, String password, String key,
			WebProxy2 proxy, String secret) {
		super(email, password, key, proxy, secret);
	}

	/**
	 * {@inheritDoc} This method calls
	 * {@link #listCalendars(int, boolean)} with default parameters.
	 */
	@Override
	public ExtendedCalendar[] listCalendars() {
		return listCalendars(0, false);
	}

	@Override
	public ExtendedCalendar[] listCalendars(int minAccessRole, boolean showHidden) {
		CalendarsRequest command = new CalendarsRequest(this);
		command.setMinAccessRole(minAccessRole);
		command.setShowHidden(showHidden);
		command.execute();
		return command.getCalendars();
	}

	public ExtendedCalendar createExtendedCalendar(ExtendedCalendar createdCal,
			boolean useColorRgbFormat) {
		ExtendedCalendarRequest command = new ExtendedCalendarRequest(this,
				createdCal, useColorRgbFormat);
		command.execute();
		return command.execute2();
	}
	
	public Calendar createCalendarRecord(Calendar calendar) {
		CalendarRequest command = new CalendarRequest(this, calendar);
		command.execute();
		return command.execute2();
	}

	/**
	 * {@inheritDoc} This method calls the other overload by passing false to
	 * useColorRgbFormat parameter.
	 */
	@Override
	public final String createCalendar(Calendar calendar) {
		return createCalendar(calendar, false);
	}

	/**
	 * {@inheritDoc} This method returns newly created calendar's id.
	 */
	@Override
	public final String createCalendar(Calendar calendar, boolean useColorRgbFormat) {
		if (calendar == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
		}
		
		Calendar created = createCalendarRecord(calendar);
		
		calendar.setId(created.getId());
		
		ExtendedCalendar eCalendar = TypeConverter.castTo(calendar, ExtendedCalendar.class);
		if(eCalendar != null) {
			createExtendedCalendar(eCalendar, useColorRgbFormat);
		}

		return created.getId();
	}

	/**
	 * {@inheritDoc} This method calls the other overload by passing false to
	 * useColorRgbFormat parameter.
	 */
	@Override
	public final void updateCalendar(Calendar calendar) {
		updateCalendar(calendar, false);
	}

	@Override
	public final void updateCalendar(Calendar calendar, boolean useColorRgbFormat) {
		if (calendar == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
		}
		
		updateCalendarRecord(calendar);
		
		ExtendedCalendar eCalendar = TypeConverter.castTo(calendar, ExtendedCalendar.class);
		if(eCalendar != null && eCalendar.getDefaultReminders() != null
				&& eCalendar.getDefaultReminders().length > 0){
			updateExtendedCalendar(eCalendar, useColorRgbFormat);
		}
	}

	public Calendar updateCalendarRecord(Calendar calendar) {
		GmailCalendarCommand command = new GmailCalendarCommand(this, calendar);
		command.execute();

		return command.getCalendar();
	}

	public ExtendedCalendar updateExtendedCalendar(ExtendedCalendar calendar,
			boolean useColorRgbFormat) {
		GmailExtendedCalendarCommand command = new GmailExtendedCalendarCommand(
				this, calendar, useColorRgbFormat);
		command.execute();

		return command.getCalendar();
	}

	/**
	 * {@inheritDoc} This method calls {@link #loadCalendar(String)}.
	 */
	@Override
	public final ExtendedCalendar fetchCalendar(String calendarId) {
		return loadCalendar(calendarId);
	}

	public ExtendedCalendar loadCalendar(String uid) {
		CalendarRequest2 command = new CalendarRequest2(this, uid);
		command.execute();
		return command.execute2();
	}

	public void removeCalendar(String uid) {
		new NamespaceCommand(this, uid).execute();
	}

	public void removeCalendarEntries(String uid) {
		CapabilityCommand2 command = new CapabilityCommand2(this, uid);
		command.execute();
	}
	
	@Override
	public final void deleteCalendar(String calendarId) {
		removeCalendar(calendarId);
		removeCalendarEntries(calendarId);
	}

	@Override
	public void clearCalendar(String calendarId) {
		GmailAccessRequest command = new GmailAccessRequest(
				this, calendarId);
		command.execute();
	}

	@Override
	public Appointment[] listAppointments(String calendarId) {
		AppointmentsRequest command = new AppointmentsRequest(this, calendarId);
		command.execute();
		return command.execute2();
	}

	@Override
	public Appointment[] listAppointmentInstances(String calendarId,
			String appointmentId) {
		UserAppointmentsRequest command = new UserAppointmentsRequest(this,
				calendarId, appointmentId);
		command.execute();
		return command.getAppointments();
	}

	@Override
	public Appointment createAppointment(String calendarId, Appointment appointment) {
		AppointmentRequest2 command = new AppointmentRequest2(this,
				calendarId, appointment);
		command.execute();

		return command.getAppointment();
	}

	@Override
	public Appointment importAppointment(String calendarId, Appointment appointment) {
		AppointmentRequest command = new AppointmentRequest(this, calendarId,
				appointment);
		command.execute();

		return command.execute2();
	}

	@Override
	public Appointment fetchAppointment(String calendarId,
			String appointmentId) {
		AppointmentRequest3 command = new AppointmentRequest3(this, calendarId,
				appointmentId);
		command.execute();

		return command.execute2();
	}

	@Override
	public Appointment moveAppointment(String sourceCalendarId,
			String destinationCalendarId, String appointmentId) {
		MoveAppointmentRequest command = new MoveAppointmentRequest(this,
				sourceCalendarId, destinationCalendarId, appointmentId, null);
		command.execute();

		return command.getAppointment();
	}

	@Override
	public Appointment moveAppointment(String sourceCalendarId,
			String destinationCalendarId, String appointmentId,
			boolean sendNotifications) {
		MoveAppointmentRequest command = new MoveAppointmentRequest(this,
				sourceCalendarId, destinationCalendarId, appointmentId, sendNotifications);
		command.execute();

		return command.getAppointment();
	}

	@Override
	public Appointment updateAppointment(String calendarId, Appointment appointment) {
		GmailAppointmentCommand command = new GmailAppointmentCommand(this,
				calendarId, appointment);
		command.execute();

		return command.getAppointment();
	}

	@Override
	public void deleteAppointment(String calendarId, String appointmentId) {
		new UserLoginCommand(this, calendarId,
				appointmentId).execute();

	}

	@Override
	public AccessControlRule createAccessRule(String calendarId,
			AccessControlRule role) {
		AccessRuleRequest command = new AccessRuleRequest(this,
				calendarId, role);
		command.execute();

		return command.execute2();
	}

	@Override
	public AccessControlRule updateAccessRule(String calendarId,
			AccessControlRule role) {
		GmailAclRuleCommand command = new GmailAclRuleCommand(this, calendarId,
				role);
		command.execute();

		return command.getRule();
	}

	@Override
	public AccessControlRule fetchAccessRule(String calendarId, String roleId) {
		AccessRuleFetcher command = new AccessRuleFetcher(this,
				calendarId, roleId);
		command.execute();

		return command.execute2();
	}

	@Override
	public void deleteAccessRule(String calendarId, String roleId) {
		new LoginCommand2(this, calendarId, roleId).execute();
	}

	@Override
	public AccessControlRule[] listAccessRules(String calendarId) {
		AccessRulesRequest command = new AccessRulesRequest(this,
				calendarId);
		command.execute();

		return command.execute2();
	}

	@Override
	public Dictionary<String, String> getSettings() {
		GetSettingsTask request = new GetSettingsTask(this);
		request.execute();

		return request.execute2();
	}

	@Override
	public String getSetting(String setting) {
		GetSettingTask request = new GetSettingTask(this, setting);
		request.execute();

		return request.execute2();
	}

	@Override
	public FreebusyResponse getFreebusyInfo(FreebusyQuery query) {
		FreebusyRequest2 command = new FreebusyRequest2(this, query);
		command.execute();

		return command.execute2();
	}

	@Override
	public ColorsInfo getColors() {
		ColorsRequest command = new ColorsRequest(this);

		command.execute();

		return command.execute2();
	}

	/** Gets all groups of contacts. */
	@Override
	public ContactGroupCollection getAllGroups() {
		GmailContactGroupsRequest command = new GmailContactGroupsRequest(this);
		command.execute();
		return command.execute2();
	}

	/**
	 * Gets a contact from Google by the id of the supplied contact.
	 * 
	 * @param contact
	 *            The contact whose id is used for the lookup
	 * @return Returns the contact from Google.
	 */
	@Override
	public Contact getContact(Contact contact) {
		String uri;
		if (contact == null) {
			throw new AsposeArgumentNullException(
					"Parameter can not be null");
		}
		uri = contact.getId().getGoogleId();
		return getContact(uri);
	}

	/**
	 * Gets a contact from Google.
	 * 
	 * @param contactUri
	 *            The URI of the contact on Google
	 * @return Returns the contact.
	 */
	@Override
	public Contact getContact(String contactUri) {
		if (StringHelper.isNullOrEmpty(contactUri)) {
			throw new AsposeArgumentNullException(
					"Parameter can not be null");
		}

		ContactFetchCommand command = new ContactFetchCommand(this, contactUri);
		command.execute();
		command.execute2();

		return command.execute2();
	}

	@Override
	public ContactPhoto getPhoto(ContactPhoto photo) {
		
		return null;
	}

	@Override
	public ContactPhoto getPhoto(String photoUri) {
		return null;
	}

	/**
	 * Gets all contact present in a group.
	 * 
	 * @param groupId
	 *            The id of the group
	 * @return Returns the contacts of the group.
	 */
	@Override
	public Contact[] getContactsFromGroup(String groupId) {
		if(StringHelper.isNullOrEmpty(groupId)) {
			throw new AsposeArgumentNullException(
					"Parameter '{0}' can not be null",
					StringDecoder.decode(new byte[]{}));
		}
		ContactSearchCommand command = new ContactSearchCommand(this, groupId);
		command.execute();
		
		return command.getContacts();
	}

	/**
	 * Gets all contacts of the account.
	 * 
	 * @return Contacts present in the Gmail account.
	 */
	@Override
	public Contact[] getAllContacts() {
		List<Contact> contacts = new List<Contact>();

		GmailContactsRequest command = new GmailContactsRequest(this);

		// repeat while the request returns a non-empty page token
		do {
			command.execute();
		} while (!StringHelper.isNullOrEmpty(command.execute2()));

		return command.getContacts();
	}

	/**
	 * Creates a contact in the default email address.
	 * 
	 * @return created contact uid.
	 */
	@Override
	public String createContact(Contact contact) {
		if (this.getDefaultEmail() == null) {
			throw new AsposeArgumentNullException(
					"Default email address is empty");
		}

		if (StringHelper.areEqual(getDefaultEmail(), StringHelper.EMPTY)) {
			throw new AsposeArgumentException(
					"Default email address is empty");
		}
		
		ContactUpdateRequest command = 
				new ContactUpdateRequest(this, contact, this.getDefaultEmail());
		command.execute();

		String uid = command.execute2().getId().getGoogleId();
		contact.getId().setGoogleId(uid);

		return uid;
	}

	/**
	 * Creates a contact in Google.
	 * 
	 * @param contact
	 *            The contact to insert
	 * @return The uid of the inserted contact.
	 */
	@Override
	public String createContact(Contact contact, String emailAddress) {
		if (emailAddress == null) {
			throw new AsposeArgumentNullException(
					"Email address is empty");
		}

		if (StringHelper.areEqual(emailAddress, StringHelper.EMPTY)) {
			throw new AsposeArgumentException(
					"Email address is empty");
		}

		ContactUpdateRequest command = new ContactUpdateRequest(this, contact,
				emailAddress);
		command.execute();

		String uid = command.execute2().getId().getGoogleId();

		contact.getId().setGoogleId(uid);

		if (contact.getPhoto() != null
				&& contact.getPhoto().getData() != null
				&& contact.getPhoto().getData().length > 0) {
			ContactPhoto photo = createContactPhoto(contact, contact.getPhoto()
					.getData());
			contact.getPhoto().getId().setGoogleId(
					photo.getId().getGoogleId());
		}

		return uid;
	}

	/**
	 * Deletes a contact in Google.
	 * 
	 * @param contactUri
	 *            The uri of the contact to delete
	 */
	@Override
	public final void deleteContact(String contactUri) {
		if (contactUri == null) {
			throw new AsposeArgumentNullException(
					"Parameter can not be null");
		}

		if (StringHelper.areEqual(contactUri, StringHelper.EMPTY)) {
			throw new AsposeArgumentException(
					"Parameter can not be null");
		}

		FetchCommand command = new FetchCommand(this, contactUri);
		
		try {
			command.execute();
		} catch (GoogleClientException ex) {
			if (StringHelper.contains(ex.getMessage(),
					StringDecoder.decode(new byte[]{}))) {
				
				Contact c = getContact(contactUri);
				
				command = new FetchCommand(this, c.getId().getGoogleId());
				command.execute();
			} else {
				throw (GoogleClientException) ex;
			}
		}
	}

	/**
	 * Updates a contact in Google.
	 * 
	 * @param contact
	 *            The contact to update
	 * @return The updated contact.
	 */
	@Override
	public final Contact updateContact(Contact contact) {
		if (contact == null) {
			throw new AsposeArgumentNullException(
					"Parameter can not be null");
		}

		GmailContactCommand command = new GmailContactCommand(this, contact);
		command.execute();

		if (contact.getPhoto() != null
				&& contact.getPhoto().getData() != null
				&& contact.getPhoto().getData().length > 0) {
			contact.getPhoto().getId().setGoogleId(contact.getId().getGoogleId());
			updateContactPhoto(contact.getPhoto());
		}

		return command.execute2();
	}

	/**
	 * Deletes a contact photo in Google.
	 * 
	 * @param contactPhoto
	 *            The contact photo to delete
	 */
	@Override
	public final void deleteContactPhoto(ContactPhoto contactPhoto) {
		String uid = contactPhoto.getId().getGoogleId();
		StoreCommand command = new StoreCommand(this, uid);
		
		command.execute();
	}

	/**
	 * Creates a photo for a contact in Google.
	 * 
	 * @param contact
	 *            The contact to create photo for
	 * @param imageData
	 *            Photo bytes
	 * @return The created contact photo.
	 */
	@Override
	public final ContactPhoto createContactPhoto(Contact contact, byte[] imageData) {
		ContactPhoto contactPhoto = new ContactPhoto();
		contactPhoto.setData(imageData);
		contactPhoto.setSize(-1);
		contactPhoto.getId().setGoogleId(
				contact.getId().getGoogleId());

		ContactPhotoRequest command = new ContactPhotoRequest(this, contactPhoto);
		command.execute();

		contact.setPhoto(contactPhoto);
		return contactPhoto;
	}

	/**
	 * Updates a contact photo in Google.
	 * 
	 * @param contactPhoto
	 *            The contact photo to update in Google
	 */
	@Override
	public final void updateContactPhoto(ContactPhoto contactPhoto) {
		ContactPhotoRequest command = new ContactPhotoRequest(this, contactPhoto);
		command.execute();
	}
}
