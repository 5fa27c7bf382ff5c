package com.aspose.email;

public interface IMapiMessageItem {
}
