/*
 * Maps property names to factories that build ContentLine objects, through one shared registry
 * instance. The private constructor fills the handlers dictionary once, binding ContentLine and
 * CalendarProperty name constants to factories whose create method builds one concrete line type.
 * create then looks the name up and delegates, or builds a FlaggedValue when the name is unbound.
 * Most factories drop the name and pass only the parameter list and value on. The FlaggedValue
 * factories keep the name, and two of them also drop the parameter list.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

final class PropertyHandlerRegistry extends PropertyHandlerFactory
{
	/**
	 * Bound to ContentLine.textConstantCapJ. It builds an ActionProperty from the parameter list
	 * and the value, and ignores the name argument.
	 */
	private static class PropertyHandlerFactory01 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new ActionProperty(parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantCapP. It builds an EncodedAttachmentProperty from the
	 * parameters and value only, so the name is dropped.
	 */
	private static class PropertyHandlerFactory02 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new EncodedAttachmentProperty(parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantCapQ. It builds a TextHeaderProperty from the parameter
	 * list and the raw value string as received.
	 */
	private static class PropertyHandlerFactory03 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new TextHeaderProperty(parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantH. It builds a FlaggedValue with name, parameters and
	 * value, which is the same construction that create uses for unbound names.
	 */
	private static class PropertyHandlerFactory04 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new FlaggedValue(name, parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantCapR. Like PropertyHandlerFactory04, it builds a
	 * FlaggedValue and keeps the name argument.
	 */
	private static class PropertyHandlerFactory05 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new FlaggedValue(name, parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantCapT. It builds a FlaggedValue from all three arguments, in
	 * the same order it receives them.
	 */
	private static class PropertyHandlerFactory06 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new FlaggedValue(name, parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantJ. It builds a TextHeader from the parameter list and value
	 * and ignores the name.
	 */
	private static class PropertyHandlerFactory07 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new TextHeader(parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantCapS. It builds a FlaggedValue that carries the property
	 * name along with parameters and value.
	 */
	private static class PropertyHandlerFactory08 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new FlaggedValue(name, parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantCapV. It builds a NamedToggle, whose constructor takes only
	 * the parameter list and the value.
	 */
	private static class PropertyHandlerFactory09 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new NamedToggle(parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantCapU. It builds a FlaggedValue that carries the name,
	 * matching the fallback in create.
	 */
	private static class PropertyHandlerFactory10 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new FlaggedValue(name, parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantCapB. It builds a FlaggedValue from name, parameter list
	 * and value.
	 */
	private static class PropertyHandlerFactory11 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new FlaggedValue(name, parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantCapW. It builds a FlaggedValue, passing the name through
	 * unlike the typed factories.
	 */
	private static class PropertyHandlerFactory12 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new FlaggedValue(name, parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantAd. It builds a FlaggedValue from all three arguments.
	 */
	private static class PropertyHandlerFactory13 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new FlaggedValue(name, parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantK. It builds a FlaggedValue carrying the name, parameters
	 * and value.
	 */
	private static class PropertyHandlerFactory14 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new FlaggedValue(name, parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantL. It builds a StringValueItem from the parameter list and
	 * value, without the name.
	 */
	private static class PropertyHandlerFactory15 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new StringValueItem(parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantCapN. It builds a DateHeader, handing it the raw value
	 * string and the parameter list.
	 */
	private static class PropertyHandlerFactory16 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new DateHeader(parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantT. It builds a DateTimeProperty2 from parameters and value,
	 * and the name is not passed.
	 */
	private static class PropertyHandlerFactory17 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new DateTimeProperty2(parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantM. It builds a DateProperty from the parameter list and the
	 * value.
	 */
	private static class PropertyHandlerFactory18 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new DateProperty(parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantCapC. It builds a FlagHeader from the parameter list and
	 * value, and ignores the name.
	 */
	private static class PropertyHandlerFactory19 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new FlagHeader(parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantCapO. It builds a DurationProperty from the parameters and
	 * the raw value string.
	 */
	private static class PropertyHandlerFactory20 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new DurationProperty(parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantCapX. It builds a FlaggedValue from name, parameter list
	 * and value.
	 */
	private static class PropertyHandlerFactory21 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new FlaggedValue(name, parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantCapY. It builds a FlaggedValue that keeps the property
	 * name.
	 */
	private static class PropertyHandlerFactory22 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new FlaggedValue(name, parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantAe. It builds a StringSettingItem from the parameter list
	 * and value only.
	 */
	private static class PropertyHandlerFactory23 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new StringSettingItem(parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantCapD. It builds a FlaggedValue from all three arguments.
	 */
	private static class PropertyHandlerFactory24 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new FlaggedValue(name, parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantN. It builds a FlaggedValue carrying the name, parameters
	 * and value.
	 */
	private static class PropertyHandlerFactory25 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new FlaggedValue(name, parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantO. It builds a FlaggedValue that carries the name, like the
	 * fallback in create.
	 */
	private static class PropertyHandlerFactory26 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new FlaggedValue(name, parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantAf. It builds a FlaggedValue from name, parameter list and
	 * value.
	 */
	private static class PropertyHandlerFactory27 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new FlaggedValue(name, parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantP. It builds a FlaggedValue that keeps the property name.
	 */
	private static class PropertyHandlerFactory28 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new FlaggedValue(name, parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantAg. It builds a FlaggedValue from all three arguments.
	 */
	private static class PropertyHandlerFactory29 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new FlaggedValue(name, parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantI. It builds a SignatureType from the parameter list and
	 * the value, and drops the name.
	 */
	private static class PropertyHandlerFactory30 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new SignatureType(parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantAh. It builds a FlaggedValue carrying the name, parameters
	 * and value.
	 */
	private static class PropertyHandlerFactory31 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new FlaggedValue(name, parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantQ. It builds a FlaggedValue from name, parameter list and
	 * value.
	 */
	private static class PropertyHandlerFactory32 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new FlaggedValue(name, parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantR. It builds a FlaggedValue that keeps the name argument.
	 */
	private static class PropertyHandlerFactory33 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new FlaggedValue(name, parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantAi. It builds a StringSetting from the parameters and
	 * value, without the name.
	 */
	private static class PropertyHandlerFactory34 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new StringSetting(parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantS. It builds a FlaggedValue from all three arguments.
	 */
	private static class PropertyHandlerFactory35 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new FlaggedValue(name, parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantF. It builds a FlaggedValue carrying the property name.
	 */
	private static class PropertyHandlerFactory36 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new FlaggedValue(name, parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantAb. It builds a TextProperty from the parameter list and
	 * the value.
	 */
	private static class PropertyHandlerFactory37 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new TextProperty(parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantCapA. It builds a ContentProperty from parameters and
	 * value, and ignores the name.
	 */
	private static class PropertyHandlerFactory38 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new ContentProperty(parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantAj. It builds a FlaggedTextProperty. Unlike FlaggedValue,
	 * its constructor gets no name argument here.
	 */
	private static class PropertyHandlerFactory39 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new FlaggedTextProperty(parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantCapZ. It builds a FlaggedValue from name, parameter list
	 * and value.
	 */
	private static class PropertyHandlerFactory40 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new FlaggedValue(name, parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantCapK. It builds an IntegerOption from the raw value string
	 * and the parameter list.
	 */
	private static class PropertyHandlerFactory41 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new IntegerOption(parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantCapM. It builds a FlaggedValue that keeps the name
	 * argument.
	 */
	private static class PropertyHandlerFactory42 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new FlaggedValue(name, parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantAa. It builds a FlaggedValue from all three arguments.
	 */
	private static class PropertyHandlerFactory43 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new FlaggedValue(name, parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantAc. It builds a RecurrenceProperty from the parameter list
	 * and the value text.
	 */
	private static class PropertyHandlerFactory44 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new RecurrenceProperty(parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantU. It builds a LongValue from the raw value string and the
	 * parameters, and drops the name.
	 */
	private static class PropertyHandlerFactory45 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new LongValue(parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantV. It builds a FlaggedValue carrying the name, parameters
	 * and value.
	 */
	private static class PropertyHandlerFactory46 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new FlaggedValue(name, parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantAk. It builds a FlaggedValue from name, parameter list and
	 * value.
	 */
	private static class PropertyHandlerFactory47 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new FlaggedValue(name, parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantW. It builds a SummaryProperty from the parameter list and
	 * value only.
	 */
	private static class PropertyHandlerFactory48 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new SummaryProperty(parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantAl. It builds a FlaggedValue that keeps the property name.
	 */
	private static class PropertyHandlerFactory49 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new FlaggedValue(name, parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantX. It builds a FlaggedValue from all three arguments.
	 */
	private static class PropertyHandlerFactory50 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new FlaggedValue(name, parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantCapL. It builds a ValueHolderField from the parameters and
	 * value.
	 */
	private static class PropertyHandlerFactory51 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new ValueHolderField(parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantCapE. It builds a TextValue from the parameter list and
	 * value, and ignores the name.
	 */
	private static class PropertyHandlerFactory52 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new TextValue(parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantCapF. It builds a FlagTextProperty from the parameters and
	 * value text.
	 */
	private static class PropertyHandlerFactory53 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new FlagTextProperty(parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantCapG. It builds a ValueTextProperty from the parameter list
	 * and value.
	 */
	private static class PropertyHandlerFactory54 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new ValueTextProperty(parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantCapH. It builds a ValueBlobProperty from the parameters and
	 * the raw value string.
	 */
	private static class PropertyHandlerFactory55 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new ValueBlobProperty(parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantCapI. It builds a FlaggedValue carrying the name,
	 * parameters and value.
	 */
	private static class PropertyHandlerFactory56 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new FlaggedValue(name, parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantY. It builds a StringPropertyValue from the parameter list
	 * and value.
	 */
	private static class PropertyHandlerFactory57 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new StringPropertyValue(parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantZ. It builds a UriProperty from the parameters and value,
	 * and the name is not passed.
	 */
	private static class PropertyHandlerFactory58 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new UriProperty(parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantG. It builds a FlaggedValue from name, parameter list and
	 * value.
	 */
	private static class PropertyHandlerFactory59 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new FlaggedValue(name, parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantAm. It uses the two-argument FlaggedValue constructor, so
	 * the parameter list passed to create is discarded.
	 */
	private static class PropertyHandlerFactory60 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new FlaggedValue(name, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantAn. Like PropertyHandlerFactory60, it keeps only the name
	 * and value, and the parameters never reach the line.
	 */
	private static class PropertyHandlerFactory61 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new FlaggedValue(name, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantAo. It builds a MappedFlaggedValue from the parameters and
	 * value, without the name.
	 */
	private static class PropertyHandlerFactory62 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new MappedFlaggedValue(parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantAp. It builds a PresetFlaggedValue from the parameter list
	 * and value.
	 */
	private static class PropertyHandlerFactory63 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new PresetFlaggedValue(parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantAr, not Aq: the constructor binds factories 64 and 65 in
	 * swapped constant order. It builds a NumericFlaggedValue.
	 */
	private static class PropertyHandlerFactory64 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new NumericFlaggedValue(parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantAq. It builds a PlainFlaggedValue from the parameters and
	 * value only.
	 */
	private static class PropertyHandlerFactory65 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new PlainFlaggedValue(parameterList, value);
		}
	}

	/**
	 * Bound to ContentLine.textConstantAs. It builds a FilteredFlaggedValue from the parameter
	 * list and value.
	 */
	private static class PropertyHandlerFactory66 extends PropertyHandlerFactory
	{
		@Override
		public ContentLine create(String name, ParameterList parameterList, String value)
		{
			return new FilteredFlaggedValue(parameterList, value);
		}
	}

	/**
	 * Every call returns the same eagerly built registry, so all callers share one handlers
	 * dictionary.
	 */
	public static PropertyHandlerRegistry getInstance()
	{
		return PropertyHandlerRegistry.INSTANCE;
	}

	/**
	 * Built during class initialization. The handlers field is initialized before the constructor
	 * body runs, so the bindings are in place before any caller can reach INSTANCE.
	 */
	private static final PropertyHandlerRegistry INSTANCE = new PropertyHandlerRegistry();
	/**
	 * Package-private and mutable, so code in this package can add or replace bindings after
	 * construction, and create uses them on the next lookup.
	 */
	Dictionary<String, PropertyHandlerFactory> handlers = new Dictionary<String, PropertyHandlerFactory>();

	/**
	 * Runs once, for INSTANCE. Each constant gets a fresh factory object, and the six anonymous
	 * factories below hold a reference to this registry because they are created in an instance
	 * context.
	 */
	private PropertyHandlerRegistry()
	{
		// The order of these calls matters only if two constants hold equal strings, in which case
		// the later binding is the one stored.
		this.handlers.set_Item(ContentLine.textConstantCapJ, this.createPropertyHandlerFactory01());
		this.handlers.set_Item(ContentLine.textConstantCapP, this.createPropertyHandlerFactory02());
		this.handlers.set_Item(ContentLine.textConstantCapQ, this.createPropertyHandlerFactory03());
		this.handlers.set_Item(ContentLine.textConstantH, this.createPropertyHandlerFactory04());
		this.handlers.set_Item(ContentLine.textConstantCapR, this.createPropertyHandlerFactory05());
		this.handlers.set_Item(ContentLine.textConstantCapT, this.createPropertyHandlerFactory06());
		this.handlers.set_Item(ContentLine.textConstantJ, this.createPropertyHandlerFactory07());
		this.handlers.set_Item(ContentLine.textConstantCapS, this.createPropertyHandlerFactory08());
		this.handlers.set_Item(ContentLine.textConstantCapV, this.createPropertyHandlerFactory09());
		this.handlers.set_Item(ContentLine.textConstantCapU, this.createPropertyHandlerFactory10());
		this.handlers.set_Item(ContentLine.textConstantCapB, this.createPropertyHandlerFactory11());
		this.handlers.set_Item(ContentLine.textConstantCapW, this.createPropertyHandlerFactory12());
		this.handlers.set_Item(ContentLine.textConstantAd, this.createPropertyHandlerFactory13());
		this.handlers.set_Item(ContentLine.textConstantK, this.createPropertyHandlerFactory14());
		this.handlers.set_Item(ContentLine.textConstantL, this.createPropertyHandlerFactory15());
		this.handlers.set_Item(ContentLine.textConstantCapN, this.createPropertyHandlerFactory16());
		this.handlers.set_Item(ContentLine.textConstantT, this.createPropertyHandlerFactory17());
		this.handlers.set_Item(ContentLine.textConstantM, this.createPropertyHandlerFactory18());
		this.handlers.set_Item(ContentLine.textConstantCapC, this.createPropertyHandlerFactory19());
		this.handlers.set_Item(ContentLine.textConstantCapO, this.createPropertyHandlerFactory20());
		this.handlers.set_Item(ContentLine.textConstantCapX, this.createPropertyHandlerFactory21());
		this.handlers.set_Item(ContentLine.textConstantCapY, this.createPropertyHandlerFactory22());
		this.handlers.set_Item(ContentLine.textConstantAe, this.createPropertyHandlerFactory23());
		this.handlers.set_Item(ContentLine.textConstantCapD, this.createPropertyHandlerFactory24());
		this.handlers.set_Item(ContentLine.textConstantN, this.createPropertyHandlerFactory25());
		this.handlers.set_Item(ContentLine.textConstantO, this.createPropertyHandlerFactory26());
		this.handlers.set_Item(ContentLine.textConstantAf, this.createPropertyHandlerFactory27());
		this.handlers.set_Item(ContentLine.textConstantP, this.createPropertyHandlerFactory28());
		this.handlers.set_Item(ContentLine.textConstantAg, this.createPropertyHandlerFactory29());
		this.handlers.set_Item(ContentLine.textConstantI, this.createPropertyHandlerFactory30());
		this.handlers.set_Item(ContentLine.textConstantAh, this.createPropertyHandlerFactory31());
		this.handlers.set_Item(ContentLine.textConstantQ, this.createPropertyHandlerFactory32());
		this.handlers.set_Item(ContentLine.textConstantR, this.createPropertyHandlerFactory33());
		this.handlers.set_Item(ContentLine.textConstantAi, this.createPropertyHandlerFactory34());
		this.handlers.set_Item(ContentLine.textConstantS, this.createPropertyHandlerFactory35());
		this.handlers.set_Item(ContentLine.textConstantF, this.createPropertyHandlerFactory36());
		this.handlers.set_Item(ContentLine.textConstantAb, this.createPropertyHandlerFactory37());
		this.handlers.set_Item(ContentLine.textConstantCapA, this.createPropertyHandlerFactory38());
		this.handlers.set_Item(ContentLine.textConstantAj, this.createPropertyHandlerFactory39());
		this.handlers.set_Item(ContentLine.textConstantCapZ, this.createPropertyHandlerFactory40());
		this.handlers.set_Item(ContentLine.textConstantCapK, this.createPropertyHandlerFactory41());
		this.handlers.set_Item(ContentLine.textConstantCapM, this.createPropertyHandlerFactory42());
		this.handlers.set_Item(ContentLine.textConstantAa, this.createPropertyHandlerFactory43());
		this.handlers.set_Item(ContentLine.textConstantAc, this.createPropertyHandlerFactory44());
		this.handlers.set_Item(ContentLine.textConstantU, this.createPropertyHandlerFactory45());
		this.handlers.set_Item(ContentLine.textConstantV, this.createPropertyHandlerFactory46());
		this.handlers.set_Item(ContentLine.textConstantAk, this.createPropertyHandlerFactory47());
		this.handlers.set_Item(ContentLine.textConstantW, this.createPropertyHandlerFactory48());
		this.handlers.set_Item(ContentLine.textConstantAl, this.createPropertyHandlerFactory49());
		this.handlers.set_Item(ContentLine.textConstantX, this.createPropertyHandlerFactory50());
		this.handlers.set_Item(ContentLine.textConstantCapL, this.createPropertyHandlerFactory51());
		this.handlers.set_Item(ContentLine.textConstantCapE, this.createPropertyHandlerFactory52());
		this.handlers.set_Item(ContentLine.textConstantCapF, this.createPropertyHandlerFactory53());
		this.handlers.set_Item(ContentLine.textConstantCapG, this.createPropertyHandlerFactory54());
		this.handlers.set_Item(ContentLine.textConstantCapH, this.createPropertyHandlerFactory55());
		this.handlers.set_Item(ContentLine.textConstantCapI, this.createPropertyHandlerFactory56());
		this.handlers.set_Item(ContentLine.textConstantY, this.createPropertyHandlerFactory57());
		this.handlers.set_Item(ContentLine.textConstantZ, this.createPropertyHandlerFactory58());
		this.handlers.set_Item(ContentLine.textConstantG, this.createPropertyHandlerFactory59());
		this.handlers.set_Item(ContentLine.textConstantAm, this.createPropertyHandlerFactory60());
		this.handlers.set_Item(ContentLine.textConstantAn, this.createPropertyHandlerFactory61());
		this.handlers.set_Item(ContentLine.textConstantAo, this.createPropertyHandlerFactory62());
		this.handlers.set_Item(ContentLine.textConstantAp, this.createPropertyHandlerFactory63());
		this.handlers.set_Item(ContentLine.textConstantAr, this.createPropertyHandlerFactory64());
		this.handlers.set_Item(ContentLine.textConstantAq, this.createPropertyHandlerFactory65());
		this.handlers.set_Item(ContentLine.textConstantAs, this.createPropertyHandlerFactory66());
		// lines whose classes are named by their iCalendar names
		this.handlers.set_Item(CalendarProperty.CATEGORIES, new PropertyHandlerFactory()
		{
			// Builds a StringListHeader from the parameters and value for the CATEGORIES name.
			@Override
			public ContentLine create(String name, ParameterList parameterList, String value)
			{
				return new StringListHeader(parameterList, value);
			}
		});
		// CREATED maps to a factory that builds a TextHeader2 from the parameter list and value.
		this.handlers.set_Item(CalendarProperty.CREATED, new PropertyHandlerFactory()
		{
			@Override
			public ContentLine create(String name, ParameterList parameterList, String value)
			{
				return new TextHeader2(parameterList, value);
			}
		});
		// ORGANIZER maps to a factory that builds a TextValueParser, without passing the name.
		this.handlers.set_Item(CalendarProperty.ORGANIZER, new PropertyHandlerFactory()
		{
			@Override
			public ContentLine create(String name, ParameterList parameterList, String value)
			{
				return new TextValueParser(parameterList, value);
			}
		});
		// PERCENT_COMPLETE maps to a factory that builds an IntegerSetting from the raw value
		// string.
		this.handlers.set_Item(CalendarProperty.PERCENT_COMPLETE, new PropertyHandlerFactory()
		{
			@Override
			public ContentLine create(String name, ParameterList parameterList, String value)
			{
				return new IntegerSetting(parameterList, value);
			}
		});
		// STATUS maps to a factory that builds an ImapAttribute from the parameters and value.
		this.handlers.set_Item(CalendarProperty.STATUS, new PropertyHandlerFactory()
		{
			@Override
			public ContentLine create(String name, ParameterList parameterList, String value)
			{
				return new ImapAttribute(parameterList, value);
			}
		});
		// TRANSP maps to a factory that builds a ValueType. It is the last binding the constructor
		// makes.
		this.handlers.set_Item(CalendarProperty.TRANSP, new PropertyHandlerFactory()
		{
			@Override
			public ContentLine create(String name, ParameterList parameterList, String value)
			{
				return new ValueType(parameterList, value);
			}
		});
	}

	/**
	 * Each createPropertyHandlerFactoryNN helper returns a new instance of the nested class with
	 * the same number. The constructor calls each helper exactly once.
	 */
	private PropertyHandlerFactory createPropertyHandlerFactory01()
	{
		return new PropertyHandlerFactory01();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory02()
	{
		return new PropertyHandlerFactory02();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory03()
	{
		return new PropertyHandlerFactory03();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory04()
	{
		return new PropertyHandlerFactory04();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory05()
	{
		return new PropertyHandlerFactory05();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory06()
	{
		return new PropertyHandlerFactory06();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory07()
	{
		return new PropertyHandlerFactory07();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory08()
	{
		return new PropertyHandlerFactory08();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory09()
	{
		return new PropertyHandlerFactory09();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory10()
	{
		return new PropertyHandlerFactory10();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory11()
	{
		return new PropertyHandlerFactory11();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory12()
	{
		return new PropertyHandlerFactory12();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory13()
	{
		return new PropertyHandlerFactory13();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory14()
	{
		return new PropertyHandlerFactory14();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory15()
	{
		return new PropertyHandlerFactory15();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory16()
	{
		return new PropertyHandlerFactory16();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory17()
	{
		return new PropertyHandlerFactory17();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory18()
	{
		return new PropertyHandlerFactory18();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory19()
	{
		return new PropertyHandlerFactory19();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory20()
	{
		return new PropertyHandlerFactory20();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory21()
	{
		return new PropertyHandlerFactory21();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory22()
	{
		return new PropertyHandlerFactory22();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory23()
	{
		return new PropertyHandlerFactory23();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory24()
	{
		return new PropertyHandlerFactory24();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory25()
	{
		return new PropertyHandlerFactory25();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory26()
	{
		return new PropertyHandlerFactory26();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory27()
	{
		return new PropertyHandlerFactory27();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory28()
	{
		return new PropertyHandlerFactory28();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory29()
	{
		return new PropertyHandlerFactory29();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory30()
	{
		return new PropertyHandlerFactory30();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory31()
	{
		return new PropertyHandlerFactory31();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory32()
	{
		return new PropertyHandlerFactory32();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory33()
	{
		return new PropertyHandlerFactory33();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory34()
	{
		return new PropertyHandlerFactory34();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory35()
	{
		return new PropertyHandlerFactory35();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory36()
	{
		return new PropertyHandlerFactory36();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory37()
	{
		return new PropertyHandlerFactory37();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory38()
	{
		return new PropertyHandlerFactory38();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory39()
	{
		return new PropertyHandlerFactory39();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory40()
	{
		return new PropertyHandlerFactory40();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory41()
	{
		return new PropertyHandlerFactory41();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory42()
	{
		return new PropertyHandlerFactory42();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory43()
	{
		return new PropertyHandlerFactory43();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory44()
	{
		return new PropertyHandlerFactory44();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory45()
	{
		return new PropertyHandlerFactory45();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory46()
	{
		return new PropertyHandlerFactory46();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory47()
	{
		return new PropertyHandlerFactory47();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory48()
	{
		return new PropertyHandlerFactory48();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory49()
	{
		return new PropertyHandlerFactory49();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory50()
	{
		return new PropertyHandlerFactory50();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory51()
	{
		return new PropertyHandlerFactory51();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory52()
	{
		return new PropertyHandlerFactory52();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory53()
	{
		return new PropertyHandlerFactory53();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory54()
	{
		return new PropertyHandlerFactory54();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory55()
	{
		return new PropertyHandlerFactory55();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory56()
	{
		return new PropertyHandlerFactory56();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory57()
	{
		return new PropertyHandlerFactory57();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory58()
	{
		return new PropertyHandlerFactory58();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory59()
	{
		return new PropertyHandlerFactory59();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory60()
	{
		return new PropertyHandlerFactory60();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory61()
	{
		return new PropertyHandlerFactory61();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory62()
	{
		return new PropertyHandlerFactory62();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory63()
	{
		return new PropertyHandlerFactory63();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory64()
	{
		return new PropertyHandlerFactory64();
	}

	private PropertyHandlerFactory createPropertyHandlerFactory65()
	{
		return new PropertyHandlerFactory65();
	}

	/**
	 * This is the last helper. Its factory is the one bound to ContentLine.textConstantAs.
	 */
	private PropertyHandlerFactory createPropertyHandlerFactory66()
	{
		return new PropertyHandlerFactory66();
	}

	/**
	 * Delegates to create. The class is final, so this always runs the lookup below.
	 */
	final ContentLine createProperty(String name, ParameterList parameters, String value)
	{
		return create(name, parameters, value);
	}

	@Override
	public ContentLine create(String name, ParameterList parameterList, String value)
	{
		// The one-element array receives the found factory from tryGetValue as an out parameter.
		PropertyHandlerFactory factory[] = new PropertyHandlerFactory[1];
		boolean result = this.handlers.tryGetValue(name, factory);
		// factory[0] is read before the result is checked, but it is used only when tryGetValue
		// reported a match.
		PropertyHandlerFactory f = factory[0];
		if (result)
		{
			return f.create(name, parameterList, value);
		}

		// Names without a registered handler get a generic line.
		return new FlaggedValue(name, parameterList, value);
	}
}
