/*
 * Builds a multipart request body on an HttpURLConnection. The constructor opens the connection
 * with a random UUID boundary, sets a header carrying that boundary plus any extra request
 * properties, and takes the output stream. addFormField and addFilePart then write parts, and
 * complete is called once at the end to write the final boundary and close the body. Text goes
 * through a PrintWriter in the given charset while file bytes go straight to the raw stream, so
 * the writer is flushed around each write of raw bytes to keep the parts in order.
 */
package com.aspose.email;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

class MultipartFormWriter {
    /**
     * Line terminator written after every header, blank line and value.
     */
    private final static String lineBreak = StringDecoder.decode(new byte[]{});
    private final String boundary;
    private HttpURLConnection connection;
    private String charset;
    private OutputStream outputStream;
    private PrintWriter writer;

    public MultipartFormWriter(String requestUrl, String charset, Map<String, String> requestProperties) throws IOException {
        this.charset = charset;
        // A random UUID serves as the part separator, which makes a clash with the content
        // unlikely.
        boundary = UUID.randomUUID().toString();

        connection = (HttpURLConnection) new URL(requestUrl).openConnection();
        HttpUtility.prepareConnection(connection);
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}) + boundary);
        // These are set after the boundary header, so a property with the same name replaces it.
        if (requestProperties != null && requestProperties.size() > 0)
            for (var property : requestProperties.keySet()) {
                var value = requestProperties.get(property);
                connection.setRequestProperty(property, value);
            }

        // Getting the output stream opens the connection, so any setup of the connection must come
        // before this point.
        outputStream = connection.getOutputStream();
        writer = new PrintWriter(new OutputStreamWriter(outputStream, charset), true);
    }

    public void addFormField(String name, String value) {
        // Each field is a boundary line, header lines ending in the field name and the charset, a
        // blank line, and then the value.
        writer.append("--" + boundary).append(lineBreak);
        writer.append(StringDecoder.decode(new byte[]{}) + name + "\"").append(lineBreak);
        writer.append(StringDecoder.decode(new byte[]{}) + charset).append(lineBreak);
        writer.append(lineBreak);
        writer.append(value).append(lineBreak);
        writer.flush();
    }

    public void addFilePart(String fieldName, String fileName, String contentType, byte[] bytes) throws IOException {
        writer.append("--" + boundary).append(lineBreak);
        writer.append(StringDecoder.decode(new byte[]{}) + fieldName + StringDecoder.decode(new byte[]{}) + fileName + "\"").append(lineBreak);
        writer.append(StringDecoder.decode(new byte[]{}) + contentType).append(lineBreak);
        writer.append(StringDecoder.decode(new byte[]{})).append(lineBreak);

        // The writer is flushed before the raw bytes go out, so the part headers reach the stream
        // ahead of the file data.
        writer.append(lineBreak);
        writer.flush();

        outputStream.write(bytes);
        outputStream.flush();

        // Ends the file data with a line break, so the next boundary starts on its own line.
        writer.append(lineBreak);
        writer.flush();
    }

    public HttpURLConnection complete() throws IOException {
        writer.flush();

        // The closing boundary carries a trailing "--" after the boundary text.
        writer.append("--" + boundary + "--").append(lineBreak);


        // Closing the writer also closes the connection's output stream and ends the body; the
        // caller then reads the response from the returned connection.
        writer.close();

        return connection;

    }
}
