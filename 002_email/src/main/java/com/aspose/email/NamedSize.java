/*
 * Pairs a name with a float size. The constructor sets both through the setters, and both stay
 * mutable afterwards.
 */
package com.aspose.email;

class NamedSize 
{
    private String name;
    public final String getName()
    {
        return name;
    }
    public final void setName(String value)
    {
        name = value;
    }

    private float size;
    public final float getSize()
    {
        return size;
    }
    public final void setSize(float value) 
   {
        size = value;
    }

    public NamedSize(String s, float size)
    {
    	setName(s);
    	setSize(size);
    }
}
