package com.aspose.email;

import com.aspose.email.system.NetworkCredential;

/**
 An authentication mechanism that a mail connection can use: it tells which mechanism it is, whether it
 accepts the given credential, and builds each answer to the server's challenges.
*/
interface ConnectionHandler
{
	/**
	 Gets whether the mechanism can authenticate with the given credential.
	*/
	boolean authenticate(NetworkCredential credential);

	/**
	 Handles an object that the connection passes to the mechanism.
	*/
	void handle(Object obj);

	/**
	 Gets the flag that names the mechanism.
	*/
	MessageFlag getSettings();

	/**
	 Gets whether the mechanism can send its first answer with the command itself.
	*/
	boolean isReady();

	/**
	 Takes the name of the text encoding the mechanism uses for credentials.
	*/
	void log(String host);

	/**
	 Builds the answer to a server challenge.

	 @param challenge The challenge line the server sent, or null for the initial answer.
	 @param credential The credential to authenticate with.
	 @param context The command or session that runs the authentication.
	*/
	AuthResult createRequest(String challenge, NetworkCredential credential, Object context);
}
