/*
 * Wraps a value with the inherited text. Mode 0 puts the value first and the text after it, mode 1
 * the reverse, and apply is called on the buffer between the two parts. getTag reports the
 * platform version.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.PlatformInfo;
import com.aspose.email.internal.helpers.StringHelper;

class StringDecorator extends FormulaRewriter
{

        @Override
        protected String getTag()
        {
            return PlatformInfo.getVersion();
        }

        @Override
        public String apply(String value)
        {
            // With no text, the value comes back unchanged, whatever the mode.
            if (StringHelper.isNullOrEmpty(text))
            {
                return value;
            }

            // Any mode other than 0 or 1 appends nothing to this buffer.
            TextBuffer result = new TextBuffer();

            // 0 puts the value before the text, 1 puts it after
            switch (mode)
            {
                case 0:
                    result.append(value);
                    // This calls the overload that takes the buffer, so it does not recurse into
                    // apply(String).
                    apply(result);
                    result.append(text);
                    break;
                case 1:
                    result.append(text);
                    apply(result);
                    result.append(value);
                    break;
            }

            return result.toString();
        }

}
