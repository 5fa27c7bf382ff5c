package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;

/** 
Instant messenger category
*/
public class InstantMessengerCategory {
	/**
	 * Google Talk - IM client.
	*/
	public static final String GOOGLE_TALK_VALUE = StringDecoder.decode(new byte[]{});

	/**
	 * AIM (AOL Instant Messenger) client.
	*/
	public static final String AIM_VALUE = StringDecoder.decode(new byte[]{});

	/**
	 * Yahoo Messenger client.
	*/
	public static final String YAHOO_VALUE = StringDecoder.decode(new byte[]{});

	/**
	 * Skype client.
	*/
	public static final String SKYPE_VALUE = StringDecoder.decode(new byte[]{});

	/**
	 * QQ client.
	*/
	public static final String QQ_VALUE = "QQ";

	/**
	 * MSN (Microsoft Network) client.
	*/
	public static final String MSN_VALUE = StringDecoder.decode(new byte[]{});

	/**
	 * ICQ client.
	*/
	public static final String ICQ_VALUE = StringDecoder.decode(new byte[]{});

	/**
	 * Jabber IM Client
	*/
	public static final String JABBER_VALUE = StringDecoder.decode(new byte[]{});

	/**
	 * Custom instant messenger category.
	*/
	public static final String CUSTOM_VALUE = StringDecoder.decode(new byte[]{});

	/**
	 * IM address.
	*/
	public static final String IM_ADDRESS_1_VALUE = StringDecoder.decode(new byte[]{});

	/**
	 * IM address.
	*/
	public static final String IM_ADDRESS_2_VALUE = StringDecoder.decode(new byte[]{});

	/**
	 * IM address.
	*/
	public static final String IM_ADDRESS_3_VALUE = StringDecoder.decode(new byte[]{});

	/** 
	 Google Talk Category
	*/
	private static final InstantMessengerCategory googleTalk = new InstantMessengerCategory(GOOGLE_TALK_VALUE, StringHelper.EMPTY);

	/** 
	 AIM category
	*/
	private static final InstantMessengerCategory aim = new InstantMessengerCategory(AIM_VALUE, StringHelper.EMPTY);

	/** 
	 Yahoo category
	*/
	private static final InstantMessengerCategory yahoo = new InstantMessengerCategory(YAHOO_VALUE, StringHelper.EMPTY);

	/** 
	 Skype category
	*/
	private static final InstantMessengerCategory skype = new InstantMessengerCategory(SKYPE_VALUE, StringHelper.EMPTY);

	/** 
	 QQ category
	*/
	private static final InstantMessengerCategory qq = new InstantMessengerCategory(QQ_VALUE, StringHelper.EMPTY);

	/** 
	 MSN category 
	*/
	private static final InstantMessengerCategory msn = new InstantMessengerCategory(MSN_VALUE, StringHelper.EMPTY);

	/** 
	 ICQ category
	*/
	private static final InstantMessengerCategory icq = new InstantMessengerCategory(ICQ_VALUE, StringHelper.EMPTY);

	/** 
	 Jabber category
	*/
	private static final InstantMessengerCategory jabber = new InstantMessengerCategory(JABBER_VALUE, StringHelper.EMPTY);

	/** 
	 Custom category
	*/
	private static final InstantMessengerCategory custom = new InstantMessengerCategory(CUSTOM_VALUE, StringHelper.EMPTY);

	/** 
	 IM Address 1
	*/
	private static final InstantMessengerCategory imAddress1 = new InstantMessengerCategory(IM_ADDRESS_1_VALUE, StringHelper.EMPTY);

	/** 
	 IM Address 2
	*/
	private static final InstantMessengerCategory imAddress2 = new InstantMessengerCategory(IM_ADDRESS_2_VALUE, StringHelper.EMPTY);

	/** 
	IM Address 3
	*/
	private static final InstantMessengerCategory imAddress3 = new InstantMessengerCategory(IM_ADDRESS_3_VALUE, StringHelper.EMPTY);

	/** 
	 IM Name
	*/
	private final String value;

	/** 
	 IM Description
	*/
	private final String description;

	private final int hash;

	private final String displayValue;

	/** 
	 Get GoogleTalk category
	*/
	public static InstantMessengerCategory getGoogleTalk() {
		return googleTalk;
	}

	/** 
	 Get AIM category
	*/
	public static InstantMessengerCategory getAIM() {
		return aim;
	}

	/** 
	 Get Yahoo category
	*/
	public static InstantMessengerCategory getYahoo() {
		return yahoo;
	}

	/** 
	 Get Skype category
	*/
	public static InstantMessengerCategory getSkype() {
		return skype;
	}

	/** 
	 Get QQ category
	*/
	public static InstantMessengerCategory getQQ() {
		return qq;
	}

	/** 
	 Get MSN category, MSN - Stands for Microsoft Network
	*/
	public static InstantMessengerCategory getMSN() {
		return msn;
	}

	/** 
	 Get ICQ category
	*/
	public static InstantMessengerCategory getICQ() {
		return icq;
	}

	/** 
	 Get Jabber category
	*/
	public static InstantMessengerCategory getJabber() {
		return jabber;
	}

	/** 
	 Get Custom category
	*/
	public static InstantMessengerCategory getCustom() {
		return custom;
	}

	/** 
	 Get IM Address 1
	*/
	public static InstantMessengerCategory getImAddress1() {
		return imAddress1;
	}

	/** 
	 Get IM Address 2
	*/
	public static InstantMessengerCategory getImAddress2() {
		return imAddress2;
	}

	/** 
	 Get IM Address 3
	*/
	public static InstantMessengerCategory getImAddress3() {
		return imAddress3;
	}

	/** 
	 Instant messenger category constructor
	 
	 @param value Category value
	 @param description The description
	*/
	InstantMessengerCategory(String value, String description) {
		this.value = value;
		this.description = description;
		if (CUSTOM_VALUE.equals(value)) {
			displayValue = (StringHelper.isNullOrEmpty(description)) ? value
					: StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{CUSTOM_VALUE, description});
		} else {
			displayValue = value;
		}
		hash = displayValue.hashCode();
	}

	public InstantMessengerCategory(String description) {
		this(CUSTOM_VALUE, description);
	}

	/** 
	 IM Name
	*/
	public final String getValue() {
		return value;
	}

	/** 
	 IM Description
	*/
	public final String getDescription() {
		return description;
	}

	@Override
	public String toString() {
		return displayValue;
	}

	@Override
	public int hashCode() {
		return hash;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}

		InstantMessengerCategory category = TypeConverter.asType(obj, InstantMessengerCategory.class);
		return (category != null && this.equals(category));
	}

	public static boolean op_Equality(InstantMessengerCategory a, InstantMessengerCategory b) {
		if (a == null && b == null) {
			return true;
		}
		if (a == null || b == null) {
			return false;
		}

		return a.equals(b);
	}

	public static boolean op_Inequality(InstantMessengerCategory a, InstantMessengerCategory b) {
		return !op_Equality(a, b);
	}

	public boolean equals(InstantMessengerCategory other) {
		return (other != null && StringHelper.areEqual(toString(), other.toString()));
	}
}
