package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Enumeration providing information about authentication token type.
 **/
public final class TokenType extends Enum
{
	/**
	 * Access token; token will be used directly to access protected resources on the Web server.
	 **/
	public static final int AccessToken = 0;
	/**
	 * Refresh token; token will be used to obtain a new access token.
	 **/
	public static final int RefreshToken = 1;
	
	static
	{
		register(new SimpleEnum(TokenType.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0);
				addConstant(StringDecoder.decode(new byte[]{}), 1);
			}
        });    
	}
	
	private TokenType() { }
}
