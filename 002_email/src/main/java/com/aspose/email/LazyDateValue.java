package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.FormatException;

/** 
 Represents a lazy datetime parser.
 
*/
class LazyDateValue
{
    /** 
     The raw date time text.
     
    */
    private String text;

    /** 
     Gets the value.
     
    */
    private DateTime value = new DateTime();

    /**
       Gets the value, parsing the text on first access.
       @return The parsed date.*/
    public final DateTime getValue()
    {
        if (DateTime.op_Equality(value , DateTime.MinValue) && !parsed)
        {
            parseText();
        }
        return value;
    }

    /** 
     Whether the text has already been parsed.
     
    */
    private boolean parsed;

    /** 
     Initializes a new instance of the LazyDateValue class.
     
    */
    public LazyDateValue()
    {
    }

    /** 
     Initializes a new instance of the LazyDateValue class.
     
     @param text The text.
    */
    LazyDateValue(String text)
    {
        this.text = text;
    }

    @Override
    public String toString()
    {
        return text;
    }

    /** 
     Parses the last part of the text into the value.
     
    */
    private void parseText()
    {
        parsed = true;
        if (StringHelper.isNullOrEmpty(this.text))
        {
            return;
        }

        String[] split = StringHelper.split(text, new char[] {});
        TimeSpan ts = new TimeSpan();
        if (split.length <= 0)
        {
            return;
        }
        String lastPart = split[split.length - 1];
        try
        {
            TimeSpan[] tempRef_ts = new TimeSpan[] { ts };
            MailDateParser.parse(StringHelper.trim(lastPart, new char[] {}), tempRef_ts).CloneTo(value);
            tempRef_ts[0].CloneTo(ts);
        }	catch(FormatException ex){}

        return;
    }
}
