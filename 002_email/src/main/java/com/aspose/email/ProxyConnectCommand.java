/*
 * Sends a request to an HTTP proxy over an already open stream, naming the target host and port,
 * and adds Base64-encoded credentials when the proxy's supported authentication methods include
 * bit 2. It then reads a single reply chunk of at most 1024 bytes and parses the first line of it.
 * The second space-separated token becomes the status code, and the remaining tokens become the
 * status line. run must finish before the status getters carry meaningful values.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.io.Stream;

class ProxyConnectCommand extends ExecutableCommand {
    private final HttpProxy proxy;
    private final Stream stream;
    private final int port;
    private final String host;
    /**
     * Both fields are filled in by run and stay at their defaults until it is called.
     */
    private String statusLine;
    private int statusCode;

    public ProxyConnectCommand(HttpProxy httpProxy, Stream stream, int port, String host) {
        this.proxy = httpProxy;
        this.stream = stream;
        this.port = port;
        this.host = host;
    }

    public final String getStatusLine() {
        return statusLine;
    }

    public final void setStatusLine(String value) {
        statusLine = value;
    }

    public final int getStatusCode() {
        return statusCode;
    }

    public final void setStatusCode(int value) {
        statusCode = value;
    }

    @Override
    protected void run() {
        var buffer = new TextBuffer();
        buffer.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{host, TypeConverter.box(port)});
        // Only bit value 2 of the supported methods triggers credentials, which are formatted from
        // the user name and password into one string and then Base64-encoded from its bytes.
        if ((proxy.getSupportedAuthenticationMethods() & 2) == 2) {
            var pairCommand = StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{proxy.getUsername(), proxy.getPassword()});
            var encodedPairCommand = Base64Encoder.encode(TextEncoding.getInstance().getBytes(pairCommand));
            buffer.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{encodedPairCommand});
        }
        // A line end is appended after the request lines and any credential line.
        buffer.appendLineEnd();
        var requestBuffer = TextEncoding.getInstance().getBytes(buffer.toString());
        stream.write(requestBuffer, 0, requestBuffer.length);
        var responseBuffer = new byte[1024];
        // A single read of up to 1024 bytes, so only what arrives in that read is parsed.
        var offset = stream.read(responseBuffer, 0, responseBuffer.length);
        var statusCodeLines = TextEncoding.getInstance().getString(responseBuffer, 0, offset);
        // Only strs[0], the first line, is used.
        var strs = StringHelper.split(statusCodeLines, new String[]{StringDecoder.decode(new byte[]{})}, 1);
        var subArray = StringHelper.splitByChar(strs[0], ' ');
        // Integer.MAX_VALUE stays as the code when the line has fewer than three tokens or the
        // second token does not parse.
        setStatusCode(Integer.MAX_VALUE);
        if (subArray.length >= 3) {
            // For example, "HTTP/1.1 200 Connection established" gives code 200 and status line
            // "Connection established".
            var rawStatusCodeOutput = new int[]{                0};
            var codeParseComplete = IntFormatter.tryParse(subArray[1], rawStatusCodeOutput);
            var trimmedStatusCodeOutput = rawStatusCodeOutput[0];


            if (codeParseComplete)
                setStatusCode(trimmedStatusCodeOutput);

            var constructedStatus = new TextBuffer();
            // The reason tokens are joined with single spaces and then trimmed to drop the
            // trailing one.
            for (var i = 2; i < subArray.length; i++)
                constructedStatus.append(subArray[i]).append(' ');

            var finalStatusCode = StringHelper.trim(constructedStatus.toString());

            setStatusLine(finalStatusCode);
        }
    }
}
