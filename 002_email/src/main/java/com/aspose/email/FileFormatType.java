package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * An enumeration for the file format types.
 */
public final class FileFormatType extends Enum	{	

    /**
     * Unknown format.
     */
	public static final int Unknown = 0;

    /**
     * .msg file format
     */
	public static final int Msg = 1;

    /**
     * .eml file format
     */
	public static final int Eml = 2;

    /**
     * .mht file format
     */
	public static final int Mht = 3;

    /**
     * .emlx file format.
     */
	public static final int Emlx = 4;

    /**
     * .Ics(ical) file format.
     */
	public static final int Ics = 5;

    /**
     * .Vcf(VCF) file format.
     */
	public static final int Vcf = 6;

    /**
     * .Ost file format.
     */
	public static final int Ost = 7;

	/**
	 * .Pst file format.
	 */
	public static final int Pst = 8;

	/**
	 * .tnef file format.
	 */
	public static final int Tnef = 9;

	/**
	 * .mbox file format.
	 */
	public static final int Mbox = 10;

	/**
	 * .oft file format.
	 */
	public static final int Oft = 11;
		
	/**
	 * .olm file format.
	 */
	public static final int Olm = 12;
	
	/**
	 * .tgz(binary) file format.
	 */
	public static final int Tgz = 13;

	/**
	 * notes data file format.
	 */
	public static final int Nsf = 14;
		

	static
	{
		register(new SimpleEnum(FileFormatType.class, Integer.class) { {
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(0)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(1)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(2));
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(3)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(4)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(5)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(6)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(7)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(8)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(9)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(10));
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(11)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(12)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(13)); 
            addConstant(StringDecoder.decode(new byte[] {}), Long.valueOf(14)); 
        } });
	}

	private FileFormatType()	{}
}
