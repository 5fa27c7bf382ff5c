package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends one request of the Microsoft Graph service for a request object (GraphResourceLoader,
 * GraphRequest) and hands the status, headers and text of the answer back to it.
 */
final class GraphHttp
{
    private GraphHttp()
    {
    }

    /**
     * The HTTP method of a request type (0: GET, 1: POST, 2: PATCH, 3: PUT, 4: DELETE).
     */
    static String methodName(int requestType)
    {
        switch (requestType)
        {
            case 0:
                return "GET";
            case 1:
                return "POST";
            case 2:
                return "PATCH";
            case 3:
                return "PUT";
            case 4:
                return "DELETE";
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", requestType);
        }
    }

    /**
     * Sends the request and returns the text of the answer.
     * @param request The request object: client, time-out, extra headers and the handlers of the answer.
     * @param method The HTTP method.
     * @param url The absolute URL.
     * @param body The body to send; null or empty for none.
     * @param contentType The content type of the body.
     * @return The text of the answer.
     */
    static String send(GraphRequestBase request, String method, String url, byte[] body, String contentType)
    {
        try
        {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if ("PATCH".equals(method))
            {
                // HttpURLConnection refuses PATCH: it goes as POST with the method named in a header
                connection.setRequestMethod("POST");
                connection.setRequestProperty("X-HTTP-Method-Override", "PATCH");
            }
            else
            {
                connection.setRequestMethod(method);
            }
            connection.setReadTimeout(request.getTimeout());
            connection.setConnectTimeout(request.getTimeout());
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Authorization", "Bearer " + getAccessToken(request.getClient()));
            for (String header : request.extraHeaders)
            {
                int colon = header.indexOf(':');
                if (colon > 0)
                {
                    connection.setRequestProperty(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
                }
            }

            if (body != null && body.length > 0)
            {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                connection.setRequestProperty("Content-Length", String.valueOf(body.length));
                OutputStream stream = connection.getOutputStream();
                try
                {
                    stream.write(body, 0, body.length);
                }
                finally
                {
                    stream.close();
                }
            }

            int code = connection.getResponseCode();
            request.onStatus(code);
            if (code >= 400)
            {
                throw new AsposeException(StringHelper.concat(new String[] { "Operation failed. ", String.valueOf(code), "/",
                        connection.getResponseMessage(), " ", readText(connection.getErrorStream()) }));
            }

            request.onHeaders(connection.getHeaderFields());
            byte[] bytes = readBytes(connection.getInputStream());
            request.onBody(bytes);
            String text = new String(bytes, StandardCharsets.UTF_8);
            request.resultText = text;
            request.onText(text);
            return text;
        }
        catch (IOException e)
        {
            throw new AsposeException(e);
        }
    }

    private static String getAccessToken(IGraphClient client)
    {
        OAuthToken token = client.getTokenProvider() != null
                ? client.getTokenProvider().getAccessToken()
                : client.getMultipleServicesTokenProvider().getAccessToken(0);
        return token.getToken();
    }

    private static String readText(InputStream stream) throws IOException
    {
        return new String(readBytes(stream), StandardCharsets.UTF_8);
    }

    private static byte[] readBytes(InputStream stream) throws IOException
    {
        if (stream == null)
        {
            return new byte[0];
        }
        try
        {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] bytes = new byte[4096];
            for (int n; (n = stream.read(bytes)) > 0; )
            {
                buffer.write(bytes, 0, n);
            }
            return buffer.toByteArray();
        }
        finally
        {
            stream.close();
        }
    }
}
