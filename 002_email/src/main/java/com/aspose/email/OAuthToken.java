package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.DateTime;

import java.util.Date;

/// <summary>
/// Represents the OAuth 2.0 token.
/// </summary>
public class OAuthToken
{
    /**
     * Initializes a new instance of the <see cref="OAuthToken"/> class.
     * 
     * @param token The OAuth 2.0 token value.
     */
    public OAuthToken(String token)
    {
        this(token, 1, DateTime.MaxValue.Clone());
    }

    /**
     * Initializes a new instance of the <see cref="OAuthToken"/> class.
     * 
     * @param token            The OAuth 2.0 token value.
     * @param expirationDate   The token expiration date.
     */
    public OAuthToken(String token, Date expirationDate)
    {
        this(token, DateTime.fromJava(expirationDate));
    }

    OAuthToken(String token, DateTime expirationDate)
    {
        this(token, 0, expirationDate.Clone());
    }

    /**
     * Initializes a new instance of the <see cref="OAuthToken"/> class.
     * 
     * @param token            The OAuth 2.0 token value.
     * @param tokenType        Type of the token. See <see cref="OAuthTokenType"/> for more details.
     * @param expirationDate   The token expiration date. Can be <see cref="DateTime.MaxValue"/>.
     */
    public OAuthToken(String token, int tokenType, Date expirationDate)
    {
        this(token, tokenType, DateTime.fromJava(expirationDate));
    }

    OAuthToken(String token, int tokenType, DateTime expirationDate)
    {
        if (StringHelper.isNullOrEmpty(token))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        this.tokenType = tokenType;
        this.token = token;
        expirationDate.CloneTo(this.expirationDate);
    }

    /**
     * Gets the type of the token. See <see cref="OAuthTokenType"/> for more details.
     */
    public final int getTokenType()
    {
        return tokenType;
    }

    /**
     * Gets the OAuth 2.0 token value.
     */
    public final String getToken()
    {
        return token;
    }

    /**
     * Gets the date and time at which the current token expires.
     */
    public final Date getExpirationDate()
    {
        return DateTime.toJava(getExpirationDateTime());
    }

    DateTime getExpirationDateTime()
    {
        return expirationDate;
    }

    /**
     * Gets a value indicating whether this instance is expired.
     */
    public final boolean getExpired()
    {
        return DateTime.op_GreaterThanOrEqual(DateTime.getNow().toUniversalTime(), getExpirationDateTime().toUniversalTime());
    }

    /**
     * Determines whether the specified <see cref="object"/> instances are considered equal.
     * 
     * @param obj The object to compare with the current object.
     * @return <c>true</c> if the specified <see cref="object"/> is equal to this instance; otherwise, <c>false</c>.
     */
    @Override
    public boolean equals(Object obj)
    {
        OAuthToken other = TypeConverter.tryCast(obj, OAuthToken.class);
        if (other == null)
            return false;

        return StringHelper.equals(getToken(), other.getToken()) && getTokenType() == other.getTokenType();
    }

    /**
     * Returns a hash code for this instance.
     * 
     * @return  A <see cref="int"/>, the hash code for this instance.
     */
    @Override
    public int hashCode()
    {
        return this.toString().hashCode();
    }

    @Override
    public String toString()
    {
        return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.box(tokenType), token, TypeConverter.box(expirationDate)});
    }

    private final int tokenType;
    private final String token;
    private final DateTime expirationDate = new DateTime();
}
