package com.aspose.email;

abstract class RendererBase implements Renderer
{
}
