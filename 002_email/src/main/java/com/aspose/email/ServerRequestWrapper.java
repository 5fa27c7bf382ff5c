/*
 * Adds nothing to VComponent; the constructor forwards name and properties unchanged.
 */
package com.aspose.email;

class ServerRequestWrapper extends VComponent
{
   public ServerRequestWrapper(String name, PropertyList properties)
   {
      super(name, properties);
   }
}
