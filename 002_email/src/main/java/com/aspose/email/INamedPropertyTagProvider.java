package com.aspose.email;

interface INamedPropertyTagProvider {
}
