/*
 * Calendar component whose named values live in the inherited VComponent property list. Typed
 * getters each look a value up by a CalendarProperty name and cast it to a fixed class. A separate
 * HeaderList holds nested attributes. toString prints a begin marker, the name, the properties,
 * the attributes, then an end marker and the name again. Only the no-argument constructor seeds
 * the list with a DateTimeProperty2; the other two use the list they are given as supplied.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;

// 定义一个名为PropertyBag2的类，它扩展了VComponent类
class PropertyBag2 extends VComponent {
	// 声明一个私有字段attributes，类型为HeaderList
	private HeaderList attributes;

	// 定义一个返回HeaderList类型的方法，返回私有字段attributes的引用
	public HeaderList getAttributes() {
		// Returns the field itself, not a copy, so changes through it show up in toString.
		return attributes;
	}

	// 定义一个返回TextHeader2类型的方法，返回属性列表中键为ContentLine.headerKey的条目
	public TextHeader2 getHeader() {
		// Every getter casts what getByName returns, so a property stored under that name with a
		// different class throws ClassCastException; this one reads CLASS.
		return (TextHeader2) getProperties().getByName(CalendarProperty.CLASS);
	}

	// 定义一个返回StringValueItem类型的方法，返回属性列表中键为ContentLine.senderKey的条目
	public StringValueItem getSender() {
		// Reads DESCRIPTION, despite the getter's name.
		return (StringValueItem) getProperties().getByName(CalendarProperty.DESCRIPTION);
	}

	// 定义一个返回DateProperty类型的方法，返回属性列表中键为ContentLine.attachmentsKey的条目
	public DateProperty getAttachments() {
		// Reads DTSTART, despite the getter's name.
		return (DateProperty) getProperties().getByName(CalendarProperty.DTSTART);
	}

	// 定义一个返回DateHeader类型的方法，返回属性列表中键为ContentLine.storeKey的条目
	public DateHeader getStore() {
		// Reads DTEND as a DateHeader.
		return (DateHeader) getProperties().getByName(CalendarProperty.DTEND);
	}

	// 定义一个返回NamedPropertyList类型的方法，返回属性列表中键为ContentLine.namedPropertiesKey的条目
	public CategoriesProperty getNamedProperties() {
		// Reads CATEGORIES as a CategoriesProperty.
		return (CategoriesProperty) getProperties().getByName(CalendarProperty.CATEGORIES);
	}

	// 定义一个返回LocationProperty类型的方法，返回属性列表中键为ContentLine.recipientsKey的条目
	public LocationProperty getRecipients() {
		// Reads LOCATION, despite the getter's name.
		return (LocationProperty) getProperties().getByName(CalendarProperty.LOCATION);
	}

	// 定义一个返回TextValueParser类型的方法，返回属性列表中键为ContentLine.messageStoreKey的条目
	public TextValueParser getMessageStore() {
		// Reads ORGANIZER as a TextValueParser.
		return (TextValueParser) getProperties().getByName(CalendarProperty.ORGANIZER);
	}

	// 定义一个返回SummaryProperty类型的方法，返回属性列表中键为ContentLine.documentKey的条目
	public SummaryProperty getDocument() {
		// Reads SUMMARY, despite the getter's name.
		return (SummaryProperty) getProperties().getByName(CalendarProperty.SUMMARY);
	}

	// 定义一个返回TimeZoneProperty类型的方法，返回属性列表中键为ContentLine.timeZoneKey的条目
	public ContentProperty getTimeZone() {
		// Reads RECURRENCE_ID as a ContentProperty, not a time zone.
		return (ContentProperty) getProperties().getByName(CalendarProperty.RECURRENCE_ID);
	}

	// 定义一个返回AddressProperty类型的方法，返回属性列表中键为ContentLine.classificationsKey的条目
	public DurationProperty getClassifications() {
		// Reads DURATION as a DurationProperty.
		return (DurationProperty) getProperties().getByName(CalendarProperty.DURATION);
	}

	// 定义一个返回StringPropertyValue类型的方法，返回属性列表中键为ContentLine.securityKey的条目
	public StringPropertyValue getSecurity() {
		// Reads UID as a StringPropertyValue.
		return (StringPropertyValue) getProperties().getByName(CalendarProperty.UID);
	}

	// 定义一个PropertyBag2的构造函数
	public PropertyBag2() {
		// 调用父类构造函数，使用componentKey1作为参数
		super(componentKey1);
		// 初始化私有字段attributes
		this.attributes = new HeaderList();
		// 向属性列表中添加一个DateTimeProperty2条目
		getProperties().add(new DateTimeProperty2());
	}

	// 定义一个PropertyBag2的构造函数，参数为PropertyList类型的properties
	public PropertyBag2(PropertyList properties) {
		// 调用父类构造函数，使用componentKey1和properties作为参数
		super(componentKey1, properties);
		// 初始化私有字段attributes
		this.attributes = new HeaderList();
	}

	// 定义一个PropertyBag2的构造函数，参数为PropertyList类型的properties和HeaderList类型的attributes
	public PropertyBag2(PropertyList properties, HeaderList attributes) {
		// 调用父类构造函数，使用componentKey1和properties作为参数
		super(componentKey1, properties);
		// 初始化私有字段attributes
		this.attributes = attributes;
	}

	// 重写toString方法，返回一个字符串，表示对象的属性和属性集合
	@Override
	public String toString() {
		// 创建一个TextBuffer对象
		TextBuffer text = new TextBuffer();
		// 追加beginMarker常量到text中
		text.append(beginMarker);
		// 追加冒号到text中
		text.append(':');
		// 追加对象的名称到text中
		text.append(getName());
		// 追加参数值到text中
		text.append(ParamValues.EMPTY);
		// 追加属性列表到text中
		text.append(getProperties());
		// 追加属性集合到text中
		text.append(getAttributes());
		// 追加endMarker常量到text中
		text.append(endMarker);
		// 追加冒号到text中
		text.append(':');
		// 追加对象的名称到text中
		text.append(getName());
		// 追加参数值到text中
		text.append(ParamValues.EMPTY);
		// 返回text的字符串表示形式
		return text.toString();
	}
}
