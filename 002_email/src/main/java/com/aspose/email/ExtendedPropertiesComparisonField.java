package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 *  Represents a comparison field for first level user's named properties.
 *  Implements indexing operator that can be used in query expressions.
 */
public class ExtendedPropertiesComparisonField extends ComparisonField
{
   final static String namePrefix = StringDecoder.decode(new byte[] {}); 
   private final Dictionary<PropertyDescriptor, ComparisonField> fieldCache = new Dictionary<>();
   
   ExtendedPropertiesComparisonField(ExchangeQueryBuilder owner)
   {
	   super(StringDecoder.decode(new byte[] {}), owner);
   }
   /**
    * Gets field or name specified.
    * @param {PropertyDescriptor} name Property descriptor.
    * @return {ComparisonFieldAdapter} Field 
    */
   public final ComparisonFieldAdapter get_Item(PropertyDescriptor name)
   {
	   if (name == null)
		    throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[] {}));
	   String s = name.toString();
       byte[] bytes = TextEncoding.getEncoding().getBytes(s);
	   s = com.aspose.email.internal.common.EntryIdCodec.encode(bytes);
	   s = StringHelper.concat(new String[] {namePrefix, HttpUtility.urlEncode(s)});
	   
	   ComparisonField field = null;
	   if(fieldCache.containsKey(name))
	   {
		   field = fieldCache.get_Item(name);
	   }
	   else
	   {
		   // cases are MAPI property type codes
		   switch(name.getDataType())
		   {
			case 2:   // PT_SHORT
			case 3:   // PT_LONG
			case 20:  // PT_I8
				field = new LongComparisonField(s, owner);
				break;
			case 4:   // PT_FLOAT
			case 5:   // PT_DOUBLE
				field = new DoubleComparisonField(s, owner);
				break;
			case 11:  // PT_BOOLEAN
				field = new BoolComparisonField(s, owner);
				break;
			case 30:  // PT_STRING8
			case 31:  // PT_UNICODE
				field = new StringComparisonField(s, owner);
				break;
			case 64:  // PT_SYSTIME
				field = new DateComparisonField(s, owner);
				break;
			case 258: // PT_BINARY
				field = new BinaryComparisonField(s, owner);
				break;
			default:
				throw new AsposeNotSupportedException();
		   }
		   fieldCache.addItem(name, field);
	   }
	   return new ComparisonFieldAdapter(field);
   }
}
