package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/** 
 
 A generic collection that enumerates elements.*/
public class AppointmentCollection extends Collection<Appointment>
{

	/** 
 Initializes a new instance of the AppointmentCollection class.
 
 */
	public AppointmentCollection()
	{
		super();
	}

	/** 
 Initializes a new instance of the AppointmentCollection class by using a collection of appointment as a source.
 
 @param appointments A collection of appointments used to create an AppointmentCollection.*/
	public AppointmentCollection(Iterable<Appointment> appointments)
	{
		super(com.aspose.email.IterableToList.toList(appointments));

	}
	

	

	public static Appointment[] to_(AppointmentCollection appointmentCollection)
	{
		if (appointmentCollection == null) return null;
		return (Appointment[])(new com.aspose.email.system.collections.generic.List<Appointment>(appointmentCollection).toArray(new Appointment[]{}));
	}

	public static AppointmentCollection to_AppointmentCollection(Appointment[] appointmentCollection)
	{
		if (appointmentCollection == null) return null;
		return (AppointmentCollection)(new AppointmentCollection(com.aspose.email.system.Array.toGenericList(appointmentCollection)));
	}

	public static com.aspose.email.system.collections.generic.List<Appointment> to_List(AppointmentCollection appointmentCollection)
	{
		if (appointmentCollection == null) return null;
		return (com.aspose.email.system.collections.generic.List<Appointment>)(new com.aspose.email.system.collections.generic.List<Appointment>(appointmentCollection));
	}

	public static AppointmentCollection to_AppointmentCollection(com.aspose.email.system.collections.generic.List<Appointment> appointmentCollection)
	{
		if (appointmentCollection == null) return null;
		return (AppointmentCollection)(new AppointmentCollection(appointmentCollection));
	}

}
