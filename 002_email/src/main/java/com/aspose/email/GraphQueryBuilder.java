/*
 * Adds a read-status condition to MailQueryBuilder: the constructor builds one BoolComparisonField
 * bound to this builder, and isRead returns that same field on every call.
 */
package com.aspose.email;

public final class GraphQueryBuilder extends MailQueryBuilder
{
    private final BoolComparisonField readField;
    public GraphQueryBuilder()
    {
        readField = new BoolComparisonField(StringDecoder.decode(new byte[]{}), this);
    }
        
    public BoolComparisonField isRead()
    {
        return readField;
    }        
}
