/*
 * Content line carrying a string value and a separate enabled flag for Toggle. The flag starts
 * false, and nothing here ties it to the value.
 */
package com.aspose.email;

class FlaggedValue extends ContentLine implements Toggle
{
   protected String value;
   protected boolean enabled;

   public FlaggedValue(String name)
   {
      super(name);
   }

   public FlaggedValue(String name, String value)
   {
      super(name);
      // Goes through the overridable setValue, so a subclass override runs during construction.
      setValue(value);
   }

   public FlaggedValue(String name, ParameterList parameters, String value)
   {
      super(name, parameters);
      setValue(value);
   }

   @Override
   protected void setValue(String value)
   {
      this.value = value;
   }

   @Override
   protected String getValue()
   {
      return value;
   }

   @Override
   public boolean isEnabled()
   {
      return enabled;
   }

   @Override
   public void setEnabled(boolean value)
   {
      this.enabled = value;
   }
}
