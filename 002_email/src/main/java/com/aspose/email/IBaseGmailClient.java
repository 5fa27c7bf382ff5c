package com.aspose.email;

/**
 * The connection details a Gmail/Google request needs from its client:
 * the OAuth access token it sends and the time it may wait.
 */
interface IBaseGmailClient
{
    /**
     * Gets the OAuth access token sent with each request.
     */
    String getAccessToken();

    /**
     * Gets the time-out of a request, in milliseconds.
     */
    int getTimeout();
}
