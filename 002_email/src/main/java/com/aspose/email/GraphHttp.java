package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.EnumExtensions;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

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
     * The HTTP method of a request type ({@link RequestMethod}).
     */
    static String methodName(int requestType)
    {
        return StringHelper.toUpper(EnumExtensions.toString(RequestMethod.class, requestType));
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
            Duration timeout = Duration.ofMillis(Math.max(1, request.getTimeout()));
            HttpClient client = HttpClient.newBuilder().connectTimeout(timeout).build();
            HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(url)).timeout(timeout)
                    .header("Accept", "application/json")
                    .header("Authorization", "Bearer " + getAccessToken(request.getClient()));
            for (String header : request.extraHeaders)
            {
                int colon = header.indexOf(':');
                if (colon > 0)
                {
                    builder.header(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
                }
            }
            if (body != null && body.length > 0)
            {
                builder.header("Content-Type", contentType);
                builder.method(method, HttpRequest.BodyPublishers.ofByteArray(body));
            }
            else
            {
                builder.method(method, HttpRequest.BodyPublishers.noBody());
            }

            HttpResponse<byte[]> response = client.send(builder.build(), HttpResponse.BodyHandlers.ofByteArray());
            int code = response.statusCode();
            request.onStatus(code);
            byte[] bytes = response.body() == null ? new byte[0] : response.body();
            if (code >= 400)
            {
                throw new AsposeBadServerResponceException(code, StringHelper.concat(new String[] { "Operation failed. ",
                        String.valueOf(code), " ", new String(bytes, StandardCharsets.UTF_8) }));
            }

            request.onHeaders(response.headers().map());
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
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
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
}
