/*
 * A component built on VComponent under the key componentKey6, with seven typed getters that fetch
 * a parameter by a ContentLine constant and cast it to the expected class. If getParameter returns
 * null the getter returns null. A value of another class makes the cast throw ClassCastException.
 */
package com.aspose.email;

class PropertyBag3 extends VComponent
{

    public ActionProperty getPropertyA()
    {
        return (ActionProperty)getParameter(ContentLine.textConstantCapJ);
    }

    public ValueHolderField getPropertyB()
    {
        return (ValueHolderField)getParameter(ContentLine.textConstantCapL);
    }

    public DurationProperty getPropertyC()
    {
        return (DurationProperty)getParameter(ContentLine.textConstantCapO);
    }

    public IntegerOption getPropertyD()
    {
        return (IntegerOption)getParameter(ContentLine.textConstantCapK);
    }

    public EncodedAttachmentProperty getPropertyE()
    {
        return (EncodedAttachmentProperty)getParameter(ContentLine.textConstantCapP);
    }

    public StringValueItem getPropertyF()
    {
        return (StringValueItem)getParameter(ContentLine.textConstantL);
    }

    public SummaryProperty getPropertyG()
    {
        return (SummaryProperty)getParameter(ContentLine.textConstantW);
    }

    public PropertyBag3()
    {
        super(componentKey6);
    }

    public PropertyBag3(PropertyList props)
    {
        super(componentKey6, props);
    }

    public PropertyBag3(Duration2 value)
    {
        // this() runs first so the component key is set before the duration wrapper is added to
        // the property list.
        this();
        getProperties().add(new ValueHolderField(value));
    }
}
