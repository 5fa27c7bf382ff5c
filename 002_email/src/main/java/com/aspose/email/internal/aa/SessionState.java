package com.aspose.email.internal.aa;

/**
 * The state object a connection pool keeps for its session; the pool only holds it, so it has no members.
 */
public class SessionState
{
}
