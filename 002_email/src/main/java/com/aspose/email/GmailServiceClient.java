package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Supplies methods for operating calendar.
 */
class GmailServiceClient extends GmailClient implements IGmailClient {
    // / <summary>
    // / Initializes a new instance of the <see cref="GmailServiceClient"/> class for a service account on behalf of user specified by email address.
    // / account.
    // / </summary>
    // / <param name="account">The service account.</param>
    // / <param name="user">Email address of user to be impersonated.</param>
    public GmailServiceClient(String account, String user) {
        super(account, user);
    }

    // / <summary>
    // / Initializes a new instance of the <see cref="GmailServiceClient"/> class for a service account on behalf of user specified by email address.
    // / account, configured with proxy server.
    // / </summary>
    // / <param name="account">The service account.</param>
    // / <param name="proxy">The proxy server to be used for connection.</param>
    // / <param name="user">Email address of user to be impersonated.</param>
    public GmailServiceClient(String account, WebProxy proxy, String user) {
        super(account, proxy, user);
    }

    // / <summary>
    // / Initializes a new instance of the <see cref="GmailServiceClient"/> class for a service account on behalf of user specified by email address.
    // / account.
    // / </summary>
    // / <param name="account">The service account.</param>
    // / <param name="serviceAccount">The service name.</param>
    // / <param name="scope">The scope.</param>
    // / <param name="user">Email address of user to be impersonated.</param>
    public GmailServiceClient(String account, String serviceAccount, String scope, String user) {
        super(account, serviceAccount, scope, user);
    }

	// / <summary>
	// / Initializes a new instance of the <see cref="GmailServiceClient"/> class for a service account on behalf of user specified by email address.
	// / account, configured with proxy server.
	// / </summary>
	// / <param name="account">The service account.</param>
	// / <param name="serviceAccount">The service name.</param>
	// / <param name="scope">The scope.</param>
	// / <param name="proxy">The proxy server to be used for connection.</param>
	// / <param name="user">Email address of user to be impersonated.</param>
    public GmailServiceClient(String account, String serviceAccount, String scope, WebProxy proxy, String user) {
        super(account, serviceAccount, scope, proxy, user);
    }

    /**
     * Get all user calendars.
     *
     * @return List calendars.
     */
    @Override
    public ExtendedCalendar[] listCalendars() {
        return this.listCalendars(0, false);
    }

    /**
     * Get user calendars.
     *
     * @param minAccessRole       List calendars with specified access role.
     * @param showHidden Whether to show hidden calendars.
     *                            <p>
     *                            Default is False.
     * @return List calendars.
     */
    @Override
    public ExtendedCalendar[] listCalendars(int minAccessRole, boolean showHidden) {
        ListCalendarsRequest request = new ListCalendarsRequest(this);
        request.setMinAccessRole(minAccessRole);
        request.setShowHidden(showHidden);
        request.execute();
        return request.getResult();
    }

    /**
     * Add an existing Calendar to the user's CalendarList.
     *
     * @param calendar        The new extended calendar.
     * @param colorRgbFormat Whether to allow modification of the color of a calendar. When set to True, the color property can be modified on any calendar on the user's CalendarList.
     * @return ExtendedCalendar in format of Google extended calendar.
     */
    public ExtendedCalendar insertExtendedCalendar(ExtendedCalendar calendar, boolean colorRgbFormat) {
        InsertExtendedCalendarRequest request = new InsertExtendedCalendarRequest(this, calendar, colorRgbFormat);
        request.execute();
        return request.getResult();
    }

    /**
     * Create a secondary calendar.
     *
     * @param calendar The new calendar.
     * @return Calendar.
     */
    public Calendar insertCalendar(Calendar calendar) {
        InsertCalendarRequest request = new InsertCalendarRequest(this, calendar);
        request.execute();
        return request.getResult();
    }

    /**
     * Create a new Google calendar.
     *
     * @param calendar The new calendar.
     * @return Calendar ID.
     */
    @Override
    public final String createCalendar(Calendar calendar) {
        return createCalendar(calendar, false);
    }

    /**
     * Create a new Google calendar.
     *
     * @param calendar       The new calendar.
     * @param useColorRgbFormat The useColorRgbFormat parameter indicates that the requestor is specifying colors using their full-color RGB-values.
     * @return Calendar ID.
     */
    @Override
    public final String createCalendar(Calendar calendar, boolean useColorRgbFormat) {
        if (calendar == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        Calendar createdCalendar = insertCalendar(calendar);
        calendar.setId(createdCalendar.getId());
        // Apply the extended calendar settings to the created calendar
        ExtendedCalendar extendedCalendar = TypeConverter.tryCast(calendar, ExtendedCalendar.class);
        if (extendedCalendar != null)
            insertExtendedCalendar(extendedCalendar, useColorRgbFormat);
        return createdCalendar.getId();
    }

    /**
     * Modify the metadata for a calendar.
     *
     * @param calendar The calendar whose metadata to update.
     */
    @Override
    public final void updateCalendar(Calendar calendar) {
        updateCalendar(calendar, false);
    }

    /**
     * Modify the metadata for a calendar.
     *
     * @param calendar       The calendar whose metadata to update.
     * @param useColorRgbFormat The useColorRgbFormat parameter indicates that the requestor is specifying colors using their full-color RGB-values.
     */
    @Override
    public final void updateCalendar(Calendar calendar, boolean useColorRgbFormat) {
        if (calendar == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        updateCalendarRecord(calendar);
        // The extended calendar is updated only when default reminders are set
        ExtendedCalendar extendedCalendar = TypeConverter.tryCast(calendar, ExtendedCalendar.class);
        if (extendedCalendar != null && extendedCalendar.getDefaultReminders() != null && extendedCalendar.getDefaultReminders().length > 0)
            updateExtendedCalendar(extendedCalendar, useColorRgbFormat);
    }

    /**
     * Updates metadata for a calendar.
     *
     * @param calendar The calendar to update.
     * @return Calendar in format of google calandar API.
     */
    public Calendar updateCalendarRecord(Calendar calendar) {
        UpdateCalendarRequest request = new UpdateCalendarRequest(this, calendar);
        request.execute();
        return request.getResult();
    }

    /**
     * Updates metadata for an extended calandar.
     *
     * @param calendar       The calendar to update.
     * @param colorRgbFormat The colorRgbFormat parameter indicates that the requestor is specifying colors using their full-color RGB-values.
     * @return Calendar in format of google calandar API.
     */
    public ExtendedCalendar updateExtendedCalendar(ExtendedCalendar calendar, boolean colorRgbFormat) {
        UpdateExtendedCalendarRequest request = new UpdateExtendedCalendarRequest(this, calendar, colorRgbFormat);
        request.execute();
        return request.getResult();
    }

    /**
     * Returns metadata for a calendar.
     *
     * @param calendarId Identifier of the calendar.
     * @return Extended calendar.
     */
    @Override
    public final ExtendedCalendar fetchCalendar(String calendarId) {
		return getExtendedCalendar(calendarId);
    }

	/**
     * Returns metadata for a calendar.
     *
     * @param calendarId Identifier of the calendar.
     * @return Extended calendar.
     */
    public ExtendedCalendar getExtendedCalendar(String calendarId) {
        GetExtendedCalendarRequest request = new GetExtendedCalendarRequest(this, calendarId);
        request.execute();
        return request.getResult();
    }

    /**
     * Remove the calendar entry from user's calendar entry list.
     *
     * @param calendarId Identifier of the calendar.
     */
    public void deleteCalendarEntry(String calendarId) {
        DeleteCalendarRequest request = new DeleteCalendarRequest(this, calendarId);
        request.execute();
    }

    /**
     * Delete a secondary calendar.
     *
     * @param calendarId Identifier of the calendar.
     */
    public void deleteCalendarData(String calendarId) {
        DeleteCalendarDataRequest request = new DeleteCalendarDataRequest(this, calendarId);
        request.execute();
    }

    /**
     * Deletes a secondary calendar or remove the calendar from the user's calendar list.
     */
    @Override
    public final void deleteCalendar(String calendarId) {
        deleteCalendarEntry(calendarId);
        deleteCalendarData(calendarId);
    }

    /**
     * Clears a primary calendar. This operation deletes all events associated with the primary calendar of an account.
     *
     * @param calendarId Identifier of the calendar.
     */
    @Override
    public void clearCalendar(String calendarId) {
        ClearCalendarRequest request = new ClearCalendarRequest(this, calendarId);
        request.execute();
    }

    /**
     * Returns the events on the specified calendar.
     *
     * @param calendarId Identifier of the calendar.
     * @return Appointments.
     */
    @Override
    public Appointment[] listAppointments(String calendarId) {
        ListAppointmentsRequest request = new ListAppointmentsRequest(this, calendarId);
        request.execute();
        return request.getResult();
    }

    /**
     * Returns instances of the specified recurring event.
     *
     * @param calendarId    Identifier of the calendar.
     * @param appointmentId Identifier of the recurring event.
     * @return Appointments.
     */
    @Override
    public Appointment[] listAppointmentInstances(String calendarId, String appointmentId) {
        ListAppointmentInstancesRequest request = new ListAppointmentInstancesRequest(this, calendarId, appointmentId);
        request.execute();
        return request.getResult();
    }

    /**
     * Creates an event.
     *
     * @param calendarId  Identifier of the calendar.
     * @param appointment Appointment to create.
     * @return Appointment.
     */
    @Override
    public Appointment createAppointment(String calendarId, Appointment appointment) {
        CreateAppointmentRequest request = new CreateAppointmentRequest(this, calendarId, appointment);
        request.execute();
        return request.getResult();
    }

    /**
     * Imports an event. This operation is used to add a private copy of an existing event to a calendar.
     *
     * @param calendarId  Identifier of the calendar.
     * @param appointment Appointment to create.
     * @return Appointment.
     */
    @Override
    public Appointment importAppointment(String calendarId, Appointment appointment) {
        ImportAppointmentRequest request = new ImportAppointmentRequest(this, calendarId, appointment);
        request.execute();
        return request.getResult();
    }

    /**
     * Returns an event.
     *
     * @param calendarId    Identifier of the calendar.
     * @param appointmentId Identifier of the event.
     * @return Appointment.
     */
    @Override
    public Appointment fetchAppointment(String calendarId, String appointmentId) {
        GetAppointmentRequest request = new GetAppointmentRequest(this, calendarId, appointmentId);
        request.execute();
        return request.getResult();
    }

    /**
     * Moves an event to another calendar, i.e. changes an event's organizer.
     *
     * @param sourceCalendarId      Identifier of the source calendar where the event currently is on.
     * @param destinationCalendarId Identifier of the destination calendar where the event is to be moved.
     * @param appointmentId         Identifier of the event.
     * @return Appointment.
     */
    @Override
    public Appointment moveAppointment(String sourceCalendarId, String destinationCalendarId, String appointmentId) {
        MoveAppointmentRequest request = new MoveAppointmentRequest(this, sourceCalendarId, destinationCalendarId, appointmentId, null);
        request.execute();
        return request.getResult();
    }

    /**
     * Moves an event to another calendar, i.e. changes an event's organizer.
     *
     * @param sourceCalendarId      Identifier of the source calendar where the event currently is on.
     * @param destinationCalendarId Identifier of the destination calendar where the event is to be moved.
     * @param appointmentId         Identifier of the event.
     * @param sendNotifications     Determines if notifications about the event changes are sent.
     * @return Appointment.
     */
    @Override
    public Appointment moveAppointment(String sourceCalendarId, String destinationCalendarId, String appointmentId, boolean sendNotifications) {
        MoveAppointmentRequest request = new MoveAppointmentRequest(this, sourceCalendarId, destinationCalendarId, appointmentId, sendNotifications);
        request.execute();
        return request.getResult();
    }

    /**
     * Updates an event. This method does not support patch semantics. Always set complete set of fields to be updated. Any fields that are not set are cleared.
     *
     * @param calendarId  Identifier of the calendar.
     * @param appointment updated metadata.
     * @return Appointment.
     */
    @Override
    public Appointment updateAppointment(String calendarId, Appointment appointment) {
        UpdateAppointmentRequest request = new UpdateAppointmentRequest(this, calendarId, appointment);
        request.execute();
        return request.getResult();
    }

    /**
     * Deletes an event.
     *
     * @param calendarId    Identifier of the calendar.
     * @param appointmentId Identifier of the event.
     */
    @Override
    public void deleteAppointment(String calendarId, String appointmentId) {
        DeleteAppointmentRequest request = new DeleteAppointmentRequest(this, calendarId, appointmentId);
        request.execute();
    }

    /**
     * Creates an access control rule.
     *
     * @param calendarId Identifier of the calendar.
     * @param role       access control rule which is to be created.
     * @return Role.
     */
    @Override
    public AccessControlRule createAccessRule(String calendarId, AccessControlRule role) {
        CreateAccessRuleRequest request = new CreateAccessRuleRequest(this, calendarId, role);
        request.execute();
        return request.getResult();
    }

    /**
     * Updates an access control rule. This method supports patch semantics.
     *
     * @param calendarId  Identifier of the calendar.
     * @param role access control rule to be updated.
     * @return Role.
     */
    @Override
    public AccessControlRule updateAccessRule(String calendarId, AccessControlRule role) {
        UpdateAccessRuleRequest request = new UpdateAccessRuleRequest(this, calendarId, role);
        request.execute();
        return request.getResult();
    }

    /**
     * Returns an access control rule.
     *
     * @param calendarId Identifier of the calendar.
     * @param roleId     () Identifier of the access control rule.
     * @return Role.
     */
    @Override
    public AccessControlRule fetchAccessRule(String calendarId, String roleId) {
        GetAccessRuleRequest request = new GetAccessRuleRequest(this, calendarId, roleId);
        request.execute();
        return request.getResult();
    }

    /**
     * Deletes an access control rule.
     *
     * @param calendarId Identifier of the calendar.
     * @param roleId     () Identifier of the access control rule.
     */
    @Override
    public void deleteAccessRule(String calendarId, String roleId) {
        DeleteAccessRuleRequest request = new DeleteAccessRuleRequest(this, calendarId, roleId);
        request.execute();
    }

    /**
     * Returns the calendar access control list.
     *
     * @param calendarId Identifier of the calendar.
     * @return Role[].
     */
    @Override
    public AccessControlRule[] listAccessRules(String calendarId) {
        ListAccessRulesRequest request = new ListAccessRulesRequest(this, calendarId);
        request.execute();
        return request.getResult();
    }

    /**
     * Returns all user settings.
     *
     * @return Dictionary&lt;String, String&gt; setting-value pair.
     */
    @Override
    public Dictionary<String, String> getSettings() {
        GetSettingsRequest request = new GetSettingsRequest(this);
        request.execute();
        return request.getResult();
    }

    /**
     * Returns particular user setting.
     *
     * @param setting Setting for which to get value.
     * @return String.
     */
    @Override
    public String getSetting(String setting) {
        GetSettingRequest request = new GetSettingRequest(this, setting);
        request.execute();
        return request.getResult();
    }

    /**
     * Returns freebusy schedule for a group of calendars.
     *
     * @param query Freebusy query.
     * @return FreebusyResponse.
     */
    @Override
    public FreebusyResponse getFreebusyInfo(FreebusyQuery query) {
        GetFreebusyRequest request = new GetFreebusyRequest(this, query);
        request.execute();
        return request.getResult();
    }

    /**
     * Returns the color definitions for calendars and events.
     *
     * @return ColorsInfo.
     */
    @Override
    public ColorsInfo getColors() {
        GetColorsRequest request = new GetColorsRequest(this);
        request.execute();
        return request.getResult();
    }

    /**
     * Gets all contact groups.
     *
     * @return ContactGroupCollection.
     */
    @Override
    public ContactGroupCollection getAllGroups() {
        ListContactGroupsRequest request = new ListContactGroupsRequest(this);
        request.execute();

        return request.getResult();
    }

    /**
     * Gets the contact.
     *
     * @param contact  The contact.
     * @return Contact.
     */
    @Override
    public Contact getContact(Contact contact) {
        if (contact == null)
            throw new AsposeArgumentNullException("Parameter can not be null");
        return getContact(contact.getId().getGoogleId());
    }

    /**
     * Gets the contact.
     *
     * @param contactUri The contact URI.
     * @return Contact.
     */

    @Override
    public Contact getContact(String contactUri) {
        if (StringHelper.isNullOrEmpty(contactUri))
            throw new AsposeArgumentNullException("Parameter can not be null");
        GetContactRequest getRequest = new GetContactRequest(this, contactUri);
        getRequest.execute();
        getRequest.getResult();
        return getRequest.getResult();
    }

    /**
     * Gets photo of specified contact.
     *
     * @param photo The contact photo to get.
     * @return ContactPhoto.
     */
    @Override
    public ContactPhoto getPhoto(ContactPhoto photo) {
        return null;
    }

    /**
     * Gets photo of specified contact.
     *
     * @param photoUri The contact photo URI to get.
     * @return ContactPhoto.
     */
    @Override
    public ContactPhoto getPhoto(String photoUri) {
        return null;
    }

    /**
     * Gets group's contacts.
     *
     * @param groupId The contact group URI.
     * @return ContactCollection.
     */
    @Override
    public Contact[] getContactsFromGroup(String groupId) {
        if (StringHelper.isNullOrEmpty(groupId))
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
                    StringDecoder.decode(new byte[]{}));
        ListGroupContactsRequest request = new ListGroupContactsRequest(this, groupId);
        request.execute();
        return request.getContacts();
    }

    /**
     * Gets all contacts.
     *
     * @return ContactCollection.
     */
    @Override
    public Contact[] getAllContacts() {
        List<Contact> items = new List<Contact>();
        ListContactsRequest request = new ListContactsRequest(this);
        // Request pages until no next page token is returned
        do {
            request.execute();
        } while (!StringHelper.isNullOrEmpty(request.getNextPageToken()));

        return request.getContacts();
    }

    /**
     * Creates Contact.
     *
     * @param contact Contact info
     * @return Contact uri
     */
    @Override
    public String createContact(Contact contact) {
        if (getDefaultEmail() == null)
            throw new AsposeArgumentNullException("Default email address is empty");
        if (StringHelper.areEqual(getDefaultEmail(), StringHelper.EMPTY))
            throw new AsposeArgumentException("Default email address is empty");
        CreateContactRequest request = new CreateContactRequest(this, contact, getDefaultEmail());
        request.execute();
        String contactId = request.getResult().getId().getGoogleId();
        contact.getId().setGoogleId(contactId);
        return contactId;
    }

    /**
     * Creates Contact.
     *
     * @param contact      Contact info
     * @param emailAddress Email address.
     * @return Contact uri
     */
    @Override
    public String createContact(Contact contact, String emailAddress) {
        if (emailAddress == null)
            throw new AsposeArgumentNullException("Email address is empty");
        if (StringHelper.areEqual(emailAddress, StringHelper.EMPTY))
            throw new AsposeArgumentException("Email address is empty");
        CreateContactRequest request = new CreateContactRequest(this, contact, emailAddress);
        request.execute();
        String contactId = request.getResult().getId().getGoogleId();
        contact.getId().setGoogleId(contactId);
        if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0) {
            ContactPhoto photo = createContactPhoto(contact, contact.getPhoto().getData());
            contact.getPhoto().getId().setGoogleId(photo.getId().getGoogleId());
        }
        return contactId;
    }

    /**
     * Deletes contact by uri.
     *
     * @param contactUri The contact URI.
     */
    @Override
    public final void deleteContact(String contactUri) {
        if (contactUri == null)
            throw new AsposeArgumentNullException("Parameter can not be null");

        if (StringHelper.areEqual(contactUri, StringHelper.EMPTY))
            throw new AsposeArgumentException("Parameter can not be null");
        DeleteContactRequest deleteRequest = new DeleteContactRequest(this, contactUri);
        try {
            deleteRequest.execute();
        } catch (GoogleClientException e) {
            if (!StringHelper.contains(e.getMessage(),
                    StringDecoder.decode(new byte[]{})))
                throw e;

            // Retry with the Google id of the fetched contact
            Contact contact = getContact(contactUri);
            deleteRequest = new DeleteContactRequest(this, contact.getId().getGoogleId());
            deleteRequest.execute();
        }
    }

    /**
     * Updates the contact.
     *
     * @param contact The contact.
     * @return Contact.
     */
    @Override
    public final Contact updateContact(Contact contact) {
        if (contact == null)
            throw new AsposeArgumentNullException("Parameter can not be null");
        UpdateContactRequest request = new UpdateContactRequest(this, contact);
        request.execute();
        if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0) {
            contact.getPhoto().getId().setGoogleId(contact.getId().getGoogleId());
            updateContactPhoto(contact.getPhoto());
        }
        return request.getResult();
    }

    /**
     * Deletes contact photo.
     *
     * @param contactPhoto The contact photo.
     */
    @Override
    public final void deleteContactPhoto(ContactPhoto contactPhoto) {
        String contactPhotoUri = contactPhoto.getId().getGoogleId();
        DeleteContactPhotoRequest request = new DeleteContactPhotoRequest(this, contactPhotoUri);
        request.execute();
    }

    /**
     * Changes a photo for a contact.
     *
     * @param contact   The contact.
     * @param imageData The photo data.
     * @return ContactPhoto.
     */
    @Override
    public final ContactPhoto createContactPhoto(Contact contact, byte[] imageData) {
        ContactPhoto photo = new ContactPhoto();
        photo.setData(imageData);
        photo.setPhotoImageFormat(-1);
        photo.getId().setGoogleId(contact.getId().getGoogleId());
        SaveContactPhotoRequest request = new SaveContactPhotoRequest(this, photo);
        request.execute();

        contact.setPhoto(photo);
        return photo;
    }

    /**
     * Updates a contact photo.
     *
     * @param contactPhoto The contact photo.
     */
    @Override
    public final void updateContactPhoto(ContactPhoto contactPhoto) {
        SaveContactPhotoRequest request = new SaveContactPhotoRequest(this, contactPhoto);
        request.execute();
    }
}
