/*
 * Attendee content line whose value is parsed into a Uri. When parsing throws, the cleaned text is
 * kept in fallbackText instead. setValue extracts a match from the raw text unless it is an
 * encoded word, applies two replacements and strips apostrophes. getValue returns the Uri text,
 * the Uri's raw value when toString throws, the fallback text, or an empty string.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.ParseResult;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.helpers.Uri;
import com.aspose.email.internal.helpers.StringHelper;

class TextHeaderProperty extends ContentLine
{
    private String fallbackText = null;
    private Uri decodedValue;
    
    public TextHeaderProperty()
    {
        super(CalendarProperty.ATTENDEE);
    }

    public TextHeaderProperty(String value)
    {
        super(CalendarProperty.ATTENDEE);
        setValue(value);
    }
  
    public TextHeaderProperty(ParameterList parameters, String value)
    {
        super(CalendarProperty.ATTENDEE, parameters);
        setValue(value);
    }
    
    @Override
    protected void setValue(String v)
    {    
    	String value = v;
    	
    	// Only text that is not an encoded word goes through StringCipher.match with option 66.
    	// When there is no match, the original text is kept.
    	if(Uri.isEncodedWord(v,0) == false){
    		ParseResult result = StringCipher.match(v, StringDecoder.decode(new byte[]{}), 66);
        	
        	if(result.isSuccess())
        		value = result.getValue();
    	}
    	
    	String decodedWords = StringHelper.replace(value, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    	       decodedWords = StringHelper.replace(decodedWords, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    	
        try
        {
        	// Apostrophes are removed on both the parse path and the fallback path, so both store
        	// the same cleaned text.
        	decodedValue = new Uri(StringHelper.replace(decodedWords,  "'", StringHelper.EMPTY), 0);
        }
        catch (RuntimeException exc)
        {
        	// keep the raw text when it cannot be parsed
        	fallbackText =  StringHelper.replace(decodedWords,  "'", StringHelper.EMPTY);
        }
    }
    
    @Override
    protected String getValue()
    {  
        // decodedValue is null when parsing failed or setValue was never called. In the second
        // case fallbackText is also null, and an empty string is returned.
        if (decodedValue == null) {
		    String s = fallbackText;
		    if(s == null) { 
		        s = StringHelper.EMPTY;
		    }
            	return s;
        }
        try
        {
            return decodedValue.toString();
        }
        catch (RuntimeException exc)
        {
        	return decodedValue.getRawValue();
        }
    }
    
	
}
