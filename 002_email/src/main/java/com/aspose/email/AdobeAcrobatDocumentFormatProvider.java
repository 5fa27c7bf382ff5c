/*
 * Encodes an OLE object for the format that getFormat reports. encode first stores extracted text
 * as the content, then looks through the entry list for an entry with a fixed name and returns
 * that entry's stream bytes, or null when no entry matches.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.io.Stream;

class AdobeAcrobatDocumentFormatProvider extends GenericEncoder
{
        @Override
        public byte[] encode(PropertyEntry objectData, PropertyEntryList info, MapiStorageBuilder propList)
        {
            // The content is set before the lookup, so it stays set even when encode returns null.
            super.setContent(extractText(objectData, info, propList));
            for (PropertyEntry e : info)
            {
                // The name check ignores case and uses the current culture; the first matching
                // entry ends the search.
                if (StringHelper.compareCulture(e.getName(), StringDecoder.decode(new byte[]{}), true, CultureInfo.getCulture()) == 0)
                {
                    // The buffer takes the entry's declared size, and the stream is rewound to
                    // position 0 so the read starts at the beginning of the value.
                    byte[] buffer = new byte[(int) e.getSize()];
                    Stream propValue = propList.getStream(e.getName());
                    propValue.seek(0L, 0);
                    propValue.read(buffer, 0, (int) e.getSize());
                    return buffer;
                }
            }
    
            return null;
        }

	/**
	 * Gets OLE object type.
	 **/
	@Override
	public OleDocumentFormat getFormat()
	{
		return OleDocumentFormat.getAdobeAcrobatDocument();
	}
}
