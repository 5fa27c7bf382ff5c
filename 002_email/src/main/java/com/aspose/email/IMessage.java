package com.aspose.email;

interface IMessage {
}
