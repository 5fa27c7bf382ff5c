package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Specifies a file-as mapping for the contacts. 
 */
public final class FileAsMapping extends Enum	{	
	/**
	 * Maps to no value.
	 */
	public static final long Empty = 0;
	/**
	 * Display name.
	 */
	public static final long DisplayName = 12289;
	/**
	 * First name.
	 */
	public static final long FirstName = 14854;
	/**
	 * Last name.
	 */
	public static final long LastName = 14865;
	/**
	 * Organization (company).
	 */
	public static final long Organization = 14870;
	/**
	 * First name, Middle name, Last name, Suffix (Generational abbreviation).
	 */
	public static final long FirstMiddleLastGen = 32823;
	/**
	 * Last name, then First name, Middle name.
	 */
	public static final long LastFirstMiddle = 32791;
	/**
	 * Last name, then Middle name, Title.
	 */
	public static final long LastFirstMiddle2 = 32816;
	/**
	 * Last name, then Middle name, Generational abbreviation.
	 */
	public static final long LastFirstMiddle3 = 32817;
	/**
	 * Organization, then last name, first name, middle name.
	 */
	public static final long OrgLastFirstMiddle = 32792;
	/**
	 * Organization, then last name, middle name, title.
	 */
	public static final long OrgLastFirstMiddle2 = 32818;
	/**
	 * Organization, then last name, middle name, generational abbreviation.
	 */
	public static final long OrgLastFirstMiddle3 = 32819;
	/**
	 * Last name, then first name, middle name, followed to organization.
	 */
	public static final long LastFirstMiddleOrg = 32793;
	/**
	 * Last name, then middle name, title, followed to organization.
	 */
	public static final long LastFirstMiddleOrg2 = 32820;
	/**
	 * Last name, then middle name, generational abbreviation, followed to organization.
	 */
	public static final long LastFirstMiddleOrg3 = 32821;
	/**
	 * Generational abbreviation, then last name, first name, middle name.
	 */
	public static final long LastFirstMiddleGen = 32822;
	/**
	 * Last name, then generational abbreviation, first name, middle name.
	 */
	public static final long LastFirstMiddleGen2 = 32824;
	/**
	 * Smart best match.
	 */
	public static final long BestMatch = 4294967293L;
	/**
	 * Specifies a mapping that reflects the default language. 
	 */
	public static final long AccordingToLocale = 4294967294L;
	/**
	 * No mapping.
	 */
	public static final long None = 4294967295L;

	static
	{
		register(new SimpleEnum(FileAsMapping.class, Long.class) { {
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(0)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(12289)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(14854)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(14865)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(14870)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(32823)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(32791)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(32816)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(32817)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(32792)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(32818)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(32819)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(32793)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(32820)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(32821)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(32822)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(32824)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(4294967293L)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(4294967294L)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(4294967295L)); 
        } });
	}

	private FileAsMapping()	{}
}
