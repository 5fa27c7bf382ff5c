/*
 * Converts a MAPI message to a MailMessage and, for a calendar item, adds an appointment alternate
 * view. The base conversion runs first. The calendar is then written to memory as iCalendar with
 * default save options, parsed back into a VCalendar and turned into an Appointment, and the view
 * built from that appointment is added to the result.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class CalendarMessageConverter  extends MapiConverter
{

        @Override
        MapiConverter createConverter()
        {
            return new CalendarMessageConverter();
        }

        @Override
        MailMessage convertMessage(MapiMessage msg)
        {
            // A null message is rejected before any conversion starts.
            ArgumentGuard.requireNonNull(msg, StringDecoder.decode(new byte[]{}));
            MailMessage message = super.convertMessage(msg);

            // A null item skips the calendar step, and the plain converted message is returned.
            MapiCalendar calendarItem = (MapiCalendar)msg.toMapiMessageItem();

            if (calendarItem != null)
            {

                MemoryStream stream = new MemoryStream();
                try
                {
                    MapiCalendarSaveOptions saveOptions = MapiCalendarSaveOptions.getDefaultIcs();
                    calendarItem.writeTo(stream, saveOptions);
                    // The stream is rewound so parsing reads from the start of what was just
                    // written.
                    stream.seek(0L, 0);
                    AppointmentLoadOptions loadOptions = new AppointmentLoadOptions();
                    // SMTP address checks are switched off for this reparse.
                    loadOptions.setIgnoreSmtpAddressCheck(true);
                    VCalendar calendarMsg = VCalendar.parse(stream, loadOptions.getDetectEncoding());

                    Appointment appointment = new AppointmentConverter(calendarMsg, loadOptions).toAppointment();
                    // Attachments are dropped before the view is requested, so the added view is
                    // built without them.
                    appointment.getAttachments().clear();
                    AlternateView appointmentView = appointment.requestApointmentByMethodType(appointment.getMethodType());
                    message.getAlternateViews().addItem(appointmentView);
                }
                finally
                {
                    // The memory stream is disposed in finally, so it is released even when
                    // writing or parsing throws.
                    if (stream != null) { stream.dispose(); }
                }
            }

            return message;
        }
}
