/*
 * Sends an appointment as JSON to the path parsed from its unique id, then rebuilds an Appointment
 * from the JSON reply. The constructor parses the id into one ItemPath. getUrl, getPriority,
 * getDescription and deserializeBody all read that same locator. serializeBody drops one property
 * from the converter's output before sending. deserializeBody gives the returned appointment a new
 * unique id built from the reply and the locator.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.json.PropertyBag;

class AppointmentSerializer extends GraphRequest<Appointment>
{
	private final ItemPath locator;
	private final Appointment appointment;
	
	public AppointmentSerializer(GraphClientImpl context, Appointment appointment)
	{
		super(context);
		this.appointment = appointment;
		locator = ItemPath.parse(appointment.getUniqueId());
	}

	@Override
	public String getUrl()
	{
		// The id is appended only when it is neither null nor blank. With base path "base" and id
		// "abc" the URL is "base/abc", and with id "  " it is just "base".
		final String uniqueId = locator.getItemId() != null ? locator.getItemId() : "";
		return (new TextBuffer()).append(locator.getBasePath()).append(StringHelper.trim(uniqueId).isEmpty() ? "" : 
			StringHelper.concat(new String[]{"/", locator.getItemId()})).toString();
	}

	@Override
	protected int getRequestType()
	{
		return 2;
	}

	@Override
	public int getPriority()
	{
		if (locator != null && locator.getPriority() != 0)
		{
			return locator.getPriority();
		}
		return super.getPriority();
	}

	@Override
	public String getDescription()
	{
		// The locator's description is used only when its priority is nonzero, so a locator with
		// priority 0 never supplies one.
		if (locator != null && locator.getPriority() != 0)
		{
			return locator.getDescription();
		}
		return super.getDescription();
	}

	@Override
	protected String serializeBody()
	{
		final PropertyBag props = AppointmentConverter2.writeAppointment(this.appointment);
		props.remove(StringDecoder.decode(new byte[]{}));
		return props.toString();
	}

	@Override
	protected void deserializeBody(String text)
	{
		final PropertyBag props = new PropertyBag(text);
		final Appointment apt = AppointmentConverter2.readAppointment(props);
		this.setPayload(apt);
		// Two strings come from the reply and the rest from the locator, so the new id keeps the
		// address, priority and description the request was made with.
		final ItemPath id = new ItemPath(locator.getResourceType(), props.getString(""), props.getString(StringDecoder.decode(
			new byte[]{})), locator.getBasePath(), locator.getPriority(), locator.getDescription());
		getPayload().setUniqueId(id.toUniqueId());
	}
}
