package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.PlatformInfo;
import com.aspose.email.internal.helpers.StringHelper;

class StringDecorator extends DecoratorBase
{

        @Override
        protected String getDelimiter()
        {
            return PlatformInfo.getVersion();
        }

        @Override
        public String decorate(String text)
        {
            if (StringHelper.isNullOrEmpty(decoration))
            {
                return text;
            }

            TextBuffer result = new TextBuffer();

            // 0 puts the text before the decoration, 1 puts it after
            switch (position)
            {
                case 0:
                    result.append(text);
                    appendDelimiter(result);
                    result.append(decoration);
                    break;
                case 1:
                    result.append(decoration);
                    appendDelimiter(result);
                    result.append(text);
                    break;
            }

            return result.toString();
        }

}
