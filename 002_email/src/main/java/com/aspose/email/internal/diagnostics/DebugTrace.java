package com.aspose.email.internal.diagnostics;

public class DebugTrace
{
}
