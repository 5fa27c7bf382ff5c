/*
 * Sends one HTTP request with HttpURLConnection. run builds the URL from getBaseUrl plus a query
 * string made from the parameters a subclass adds in addParameters. It sets the method, the
 * timeouts and a header whose value is a fixed prefix joined to the client's access token, and
 * writes getBody's bytes when there are any. A response code of 400 or more throws with the error
 * stream text; otherwise status is stored and the whole body goes to the subclass's
 * handleResponse, and an IOException is rethrown unchecked.
 */
package com.aspose.email;

import com.aspose.email.internal.web.ParameterCollection;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextBuffer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

abstract class GmailHttpCommand extends ExecutableCommand
{
    public String getBaseUrl()
    {
        return baseUrl;
    }

    /**
     * Subclasses set this before run; it is the whole URL when the query string is empty.
     */
    protected String baseUrl = null;

    /**
     * Gives 0 without a client, and HttpURLConnection treats a timeout of 0 as no limit.
     */
    public int getTimeout()
    {
        return this.client == null ? 0 : this.client.getTimeout();
    }

    protected IBaseGmailClient client;
    protected String httpMethod;
    /**
     * Set only after a response code below 400, just before handleResponse, so subclasses can read
     * it there.
     */
    protected CommandStatus status;

    protected String resourcePath = null;

    protected GmailHttpCommand(IBaseGmailClient client)
    {
        this.client = client;
    }

    static boolean enabled = true;

    static final String firstConstant = StringDecoder.decode(new byte[]{});
    static final String secondConstant = StringDecoder.decode(new byte[]{});
    static final String thirdConstant = StringDecoder.decode(new byte[]{});

    public abstract String getContentType();

    @Override
    protected void run()
    {
        execute2();
    }

    private void execute2()
    {
        try
        {
            TextBuffer uriBuilder = new TextBuffer();
            String queryString = this.buildQueryString();
            URL url = new URL(StringHelper.isNullOrEmpty(queryString) ? this.getBaseUrl() : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{this.getBaseUrl(), queryString}));
            HttpURLConnection request = (HttpURLConnection)url.openConnection();

            HttpUtility.configure(request);
            // One fixed method name is replaced by another request method plus an extra header;
            // any other name is upper-cased and used as given. httpMethod must be non-null here.
            if (StringDecoder.decode(new byte[]{}).equals(this.httpMethod.toUpperCase()))
            {
                request.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                request.setRequestMethod(StringDecoder.decode(new byte[]{}));
            }
            else
            {
                request.setRequestMethod(this.httpMethod.toUpperCase());
            }

            // Both timeouts use the client's value in milliseconds.
            request.setReadTimeout(this.getTimeout());
            request.setConnectTimeout(this.getTimeout());

            String token = StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), this.client.getAccessToken()});
            request.setRequestProperty(StringDecoder.decode(new byte[]{}), token);
            request.setUseCaches(false);
            request.setDoInput(true);

            // The default empty body opens no output stream and sets no body headers;
            // getContentType is read only when a body is written.
            byte[] body = this.getBody();

            if (body.length > 0)
            {
                request.setDoOutput(true);
                request.setRequestProperty(StringDecoder.decode(new byte[]{}), "" + body.length);
                request.setRequestProperty(StringDecoder.decode(new byte[]{}), this.getContentType());

                OutputStream bodyStream = request.getOutputStream();

                try
                {
                    bodyStream.write(body, 0, body.length);
                }
                finally
                {
                    // flush and close run even if write fails, so the stream is released before
                    // the exception moves on.
                    bodyStream.flush();
                    bodyStream.close();
                }
            }

            // For codes of 400 and up, getInputStream throws, so the text is read from
            // getErrorStream instead and put into the exception.
            request.connect();
            if (request.getResponseCode() >= 400)
            {
                throw new AsposeBadServerResponceException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{"Operation failed.", (request.getResponseCode() +"/"+ request.getResponseMessage()), this.readText(request.getErrorStream())}));
            }

            this.status = new CommandStatus(request.getResponseCode(), request.getResponseMessage());
            byte[] inputBody = this.readBytes(request.getInputStream());

            this.handleResponse(request.getContentType(), inputBody, uriBuilder);
        }
        catch (IOException e)
        {
            throw new AsposeException(e);
        }
    }

    /**
     * Joins the lines without their line breaks. An IOException stops reading and keeps what was
     * read, and a null stream gives empty text.
     */
    private String readText(InputStream stream)
    {
        if (stream == null)
        {
            return "";
        }

        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        StringBuilder buffer = new StringBuilder();

        try
        {
            for (String line; (line = reader.readLine()) != null; )
            {
                buffer.append(line);
            }
        }
        catch (IOException io)
        {
            //eat it
        }
        return buffer.toString();
    }

    /**
     * Reads in 4096-byte chunks until read returns no bytes; an IOException keeps the bytes read
     * so far, and a null stream gives an empty array.
     */
    private byte[] readBytes(InputStream stream)
    {
        if (stream == null)
        {
            return new byte[0];
        }

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        try
        {
            byte[] bytes = new byte[4096];

            for (int nread = 0; (nread = stream.read(bytes)) > 0; )
            {
                buffer.write(bytes, 0, nread);
            }
        }
        catch (IOException ex)
        {
            //eat it
        }

        return buffer.toByteArray();
    }

    protected abstract void handleResponse(String contentType, byte[] body, TextBuffer uriBuilder);

    /**
     * Each parameter becomes a formatted pair of url-encoded name and value, and the pairs are
     * joined by &. For parameters a=1 and b=2 the result is the first pair, then &, then the
     * second. With no parameters the result is empty, so run uses the base URL alone.
     */
    protected String buildQueryString()
    {
        TextBuffer builder = new TextBuffer();

        ParameterCollection parameters = new ParameterCollection();
        this.addParameters(parameters);

        for (Object key : parameters)
        {
            String name = (String)key;
            String value = parameters.get(name);

            if (builder.getLength() > 0)
            {
                builder.append("&");
            }

            builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{HttpUtility.urlEncode(name), HttpUtility.urlEncode(value)});
        }

        return builder.toString();
    }

    /**
     * Runs the request again, for the next page of a paged answer (the subclass has kept the page token).
     */
    protected final void fetchNextPage()
    {
        this.run();
    }

    /**
     * Adds nothing by default, which leaves the query string empty.
     */
    protected void addParameters(ParameterCollection parameters)
    {

    }

    /**
     * Empty by default, so run sends no request body.
     */
    protected byte[] getBody()
    {
        return new byte[0];
    }
}
