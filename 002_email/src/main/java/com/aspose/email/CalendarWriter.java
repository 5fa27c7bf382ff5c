/*
 * Turns Calendar and ExtendedCalendar objects into nested text using TextFormatter helpers. Each
 * write method calls writeNested with an opening and a closing delimiter and an anonymous Action.
 * That Action's invoke receives the inner indentation and writes the members. Objects and arrays
 * nest by calling one another, as writeExtendedCalendar does through appendArray, writeArray and
 * writePair for default reminders. Optional members are skipped when empty or false, and the
 * serialize methods fill a fresh TextBuffer from indentation 0.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.Action;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.KeyValuePair;

class CalendarWriter extends TextFormatter
{
   /**
    * Always passes true as the flag, the same value writeArray gives every pair after the first.
    */
   public final void appendArray(TextBuffer buffer, int indentation, final String name, final KeyValuePair<Integer, Integer>[] pairs)
   {
      writeArray(buffer, indentation, true, name, pairs);
   }

   public final void writeArray(final TextBuffer buffer, final int indentation, final boolean isFirstItem, final String name, final KeyValuePair<Integer, Integer>[] pairs)
   {
      // A null or empty name opens with a bare bracket; otherwise the opening text is formatted
      // with the name. writeNested runs the Action with the inner indentation, and the Action
      // writes each pair.
      writeNested(buffer, indentation, isFirstItem,
            StringHelper.isNullOrEmpty(name) ? "[" : StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { name }),
            "]", new Action() {
          public void writeItems(Integer indent)
          {
             int index = 0;

            for (KeyValuePair<Integer, Integer> pair : pairs)
            {
               // index++ > 0 is false for the first pair and true for each later one. A pair's key
               // is the reminder method and its value is the minutes.
               writePair(buffer, indent, index++ > 0, null, pair.getKey(), pair.getValue());
            }
         }

         @Override
         public void invoke(Object p)
         {
            writeItems((Integer)p);
         }
      });
   }

   public final void writePair(final TextBuffer buffer, final int indentation, final boolean isFirstItem, final String name, final int method, final int minutes)
   {
      writeNested(buffer, indentation, isFirstItem,
            StringHelper.isNullOrEmpty(name) ? "{" : StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { name }),
            "}", new Action() {
          public void writeItems(Integer indent)
          {
             // The method number is written as its ReminderMethods enum name, followed by the
             // minutes as a number.
             writeText(buffer, indent, false, StringDecoder.decode(new byte[] {}), EnumExtensions.toString(ReminderMethods.class, method));
             writeNumber(buffer, indent, StringDecoder.decode(new byte[] {}), minutes);
          }

          @Override
          public void invoke(Object p)
          {
             writeItems((Integer)p);
          }
       });
   }

   public final void writeExtendedCalendar(final TextBuffer buffer, final int indentation, final boolean isFirstItem, final String name,
            final ExtendedCalendar calendar)
   {
      writeNested(buffer, indentation, isFirstItem,
            StringHelper.isNullOrEmpty(name) ? "{" : StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { name }),
            "}", new Action() {
          public void writeItems(Integer indent)
          {
             // The kind is always written first with the flag false, so the object is never empty.
             // Each later member uses the overload without the flag.
             writeText(buffer, indent, false, StringDecoder.decode(new byte[] {}), ExtendedCalendar.EXTENDED_CALENDAR_KIND);

            if ( !StringHelper.isNullOrEmpty(calendar.getId()))
               writeText(buffer, indent, "", calendar.getId());

            if ( !StringHelper.isNullOrEmpty(calendar.getSummaryOverride()))
               writeText(buffer, indent, StringDecoder.decode(new byte[] {}), calendar.getSummaryOverride());

            if ( !StringHelper.isNullOrEmpty(calendar.getColorId()))
               writeText(buffer, indent, StringDecoder.decode(new byte[] {}), calendar.getColorId());

            if ( !StringHelper.isNullOrEmpty(calendar.getBackgroundColor()))
               writeText(buffer, indent, StringDecoder.decode(new byte[] {}), calendar.getBackgroundColor());

            if ( !StringHelper.isNullOrEmpty(calendar.getForegroundColor()))
               writeText(buffer, indent, StringDecoder.decode(new byte[] {}), calendar.getForegroundColor());

            // Flags are written only when true, so a false hidden, selected or primary value
            // leaves no member at all.
            if (calendar.getHidden())
               writeFlag(buffer, indent, StringDecoder.decode(new byte[] {}), calendar.getHidden());

            if (calendar.getSelected())
               writeFlag(buffer, indent, StringDecoder.decode(new byte[] {}), calendar.getSelected());

            // Default reminders become a nested array only when there is at least one.
            if (calendar.getDefaultReminders() != null && calendar.getDefaultReminders().length > 0)
               appendArray(buffer, indent, StringDecoder.decode(new byte[] {}), calendar.getDefaultReminders());

            if (calendar.getPrimary())
               writeFlag(buffer, indent, StringDecoder.decode(new byte[] {}), calendar.getPrimary());
         }

         @Override
         public void invoke(Object p)
         {
            writeItems((Integer)p);
         }
      });
   }

   public final void writeCalendar(final TextBuffer buffer, final int indentation, final boolean isFirstItem, final String name, final Calendar calendar)
   {
      writeNested(buffer, indentation, isFirstItem,
            StringHelper.isNullOrEmpty(name) ? "{" : StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { name }),
            "}", new Action() {
          public void writeItems(Integer indent)
          {
             // Only the kind is unconditional; id, summary, description, location and time zone
             // appear only when non-empty.
             writeText(buffer, indent, false, StringDecoder.decode(new byte[] {}), Calendar.CALENDAR_KIND);

            if ( !StringHelper.isNullOrEmpty(calendar.getId()))
               writeText(buffer, indent, "", calendar.getId());

            if ( !StringHelper.isNullOrEmpty(calendar.getSummary()))
               writeText(buffer, indent, StringDecoder.decode(new byte[] {}), calendar.getSummary());

            if ( !StringHelper.isNullOrEmpty(calendar.getDescription()))
               writeText(buffer, indent, StringDecoder.decode(new byte[] {}), calendar.getDescription());

            if ( !StringHelper.isNullOrEmpty(calendar.getLocation()))
               writeText(buffer, indent, StringDecoder.decode(new byte[] {}), calendar.getLocation());

            if ( !StringHelper.isNullOrEmpty(calendar.getTimeZone()))
               writeText(buffer, indent, StringDecoder.decode(new byte[] {}), calendar.getTimeZone());
         }

         @Override
         public void invoke(Object p)
         {
            writeItems((Integer)p);
         }
      });
   }

   public final String serializeExtendedCalendar(ExtendedCalendar calendar)
   {
      TextBuffer sb = new TextBuffer();
      // At top level the call uses indentation 0, flag false and no name, so the text starts with
      // a bare brace.
      writeExtendedCalendar(sb, 0, false, null, calendar);

      return sb.toString();
   }

   public final String serializeCalendar(Calendar calendar)
   {
      TextBuffer sb = new TextBuffer();
      writeCalendar(sb, 0, false, null, calendar);

      return sb.toString();
   }
}
