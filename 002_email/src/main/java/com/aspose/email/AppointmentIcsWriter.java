package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

/**
 * Writes an appointment to a stream as an iCalendar text: the calendar built by
 * {@link AppointmentConverter} with the method and sequence of the save options, in UTF-8.
 */
class AppointmentIcsWriter
{
	private final Stream stream;

	private final AppointmentIcsSaveOptions options;

	AppointmentIcsWriter(Stream stream, AppointmentIcsSaveOptions options)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		this.stream = stream;
		this.options = options == null ? AppointmentIcsSaveOptions.getDefault() : options;
	}

	final void write(Appointment appointment)
	{
		if (appointment == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		String ics = new AppointmentConverter(appointment, this.options.getMethodType(), this.options.getSequenceId(), null)
			.toICalendar().toString();
		byte[] buffer = TextEncoding.getUTF8().getBytes(ics);
		this.stream.write(buffer, 0, buffer.length);
	}
}
