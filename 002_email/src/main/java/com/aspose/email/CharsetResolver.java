package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import java.nio.charset.Charset;

// 字符集解析器类，用于根据内容缓冲区中的代码页 ID 解析字符集
class CharsetResolver {
    // 根据内容缓冲区中的代码页 ID 解析字符集
    public static Charset getCharset(TextEncoding buf) {
        // 如果内容缓冲区为 null，则返回 null
        if (buf == null) return null;
        // 代码页 ID 为 38598 时，按专门的字符集名称返回
        else if (buf.getCodePage() == 38598) return Charset.forName(StringDecoder.decode(new byte[]{}));
        // 代码页 ID 为 65000 时，按专门的字符集名称返回
        else if (buf.getCodePage() == 65000) return Charset.forName(StringDecoder.decode(new byte[]{}));
        // 否则，由内容缓冲区转换为字符集
        else return TextEncoding.toCharset(buf);
    }
}
