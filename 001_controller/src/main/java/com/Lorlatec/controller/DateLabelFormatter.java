/*
 * Converts between text and date values for a formatted text field. Parsing gives a Calendar set
 * to the parsed day. Formatting accepts a Calendar or a Date and gives an empty string for any
 * other value, null included.
 */
package com.Lorlatec.controller;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JFormattedTextField.AbstractFormatter;

/**
 * The text of the date pickers, as yyyy-MM-dd.
 */
public class DateLabelFormatter extends AbstractFormatter {

    private String datePattern = "yyyy-MM-dd";
    private SimpleDateFormat dateFormatter = new SimpleDateFormat(datePattern);

    @Override
    public Object stringToValue(String text) throws ParseException {
        Calendar cal = Calendar.getInstance();
        // Text that does not fit the pattern makes parse throw a ParseException, which passes to
        // the field.
        cal.setTime(dateFormatter.parse(text));
        return cal;
    }

    @Override
    public String valueToString(Object value) throws ParseException {
        if (value instanceof Calendar) {
            return dateFormatter.format(((Calendar) value).getTime());
        } else if (value instanceof Date) {
            return dateFormatter.format((Date) value);
        }
        return "";
    }
}
