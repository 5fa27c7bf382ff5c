/*
 * Holds the MAPI property-type codes as int constants and registers the same 33 values with the
 * shared Enum registry, in declaration order, each under a name taken from StringDecoder. A
 * multi-valued code is its single-valued code OR'd with the PT_MV_xxx flag 0x1000, so the low bits
 * still carry the element type. The class is never instantiated and callers use the constants
 * directly. MapiRecipient depends on the string codes 0x001E and 0x001F differing by one, because
 * it adds 1 to a property tag to switch between its 8-bit and Unicode forms.
 */
package com.aspose.email;

public final class MapiPropertyType extends com.aspose.email.system.Enum
{

	/**
	 * Private, so the type exists only as a holder of static codes and as the key it is registered
	 * under.
	 */
	private MapiPropertyType()
	{
	}

	/**
	 * Each addConstant call pairs a name from StringDecoder with one of the constants below, in
	 * the same order they are declared. The value 0 is registered twice, once for None and once
	 * for PT_UNSPECIFIED, because both fields hold 0.
	 */
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiPropertyType.class, Integer.class)
			{
				{
        addConstant(StringDecoder.decode(new byte[] {}),
							0L);
        addConstant(StringDecoder.decode(new byte[] {}),
							2L);
        addConstant(StringDecoder.decode(new byte[] {}),
							3L);
        addConstant(StringDecoder.decode(new byte[] {}),
							10L);
        addConstant(StringDecoder.decode(new byte[] {}),
							11L);
        addConstant(StringDecoder.decode(new byte[] {}),
							13L);
        addConstant(StringDecoder.decode(new byte[] {}),
							20L);
        addConstant(StringDecoder.decode(new byte[] {}),
							30L);
        addConstant(StringDecoder.decode(new byte[] {}), 31L);
        addConstant(StringDecoder.decode(new byte[] {}),
							64L);
        addConstant(StringDecoder.decode(new byte[] {}),
							72L);
        addConstant(StringDecoder.decode(new byte[] {}),
							253L);
        addConstant(StringDecoder.decode(new byte[] {}),
							254L);
        addConstant(StringDecoder.decode(new byte[] {}),
							258L);
        addConstant(StringDecoder.decode(new byte[] {}), 4096L);
        addConstant(StringDecoder.decode(new byte[] {}),
							4126L);
        addConstant(StringDecoder.decode(new byte[] {}),
							4127L);
        addConstant(StringDecoder.decode(new byte[] {}),
							4354L);
        addConstant(StringDecoder.decode(new byte[] {}),
							5L);
        addConstant(StringDecoder.decode(new byte[] {}),
							4L);
        addConstant(StringDecoder.decode(new byte[] {}),
							4100L);
        addConstant(StringDecoder.decode(new byte[] {}),
							4101L);
        addConstant(StringDecoder.decode(new byte[] {}),
							4102L);
        addConstant(StringDecoder.decode(new byte[] {}),
							4103L);
        addConstant(StringDecoder.decode(new byte[] {}),
							4116L);
        addConstant(StringDecoder.decode(new byte[] {}),
							4168L);
        addConstant(StringDecoder.decode(new byte[] {}), 4098L);
        addConstant(StringDecoder.decode(new byte[] {}),
							4160L);
        addConstant(StringDecoder.decode(new byte[] {}),
							4107L);
        addConstant(StringDecoder.decode(new byte[] {}), 251L);
        addConstant(StringDecoder.decode(new byte[] {}),
							0L);
        addConstant(StringDecoder.decode(new byte[] {}),
							1L);
        addConstant(StringDecoder.decode(new byte[] {}),
							4099L);
				}
			});
	}

  public static final int None = 0x0000;
  public static final int PT_SHORT = 0x0002;
  public static final int PT_LONG = 0x0003;
  public static final int PT_ERROR = 0x000A;
  public static final int PT_BOOLEAN = 0x000B;
  public static final int PT_OBJECT = 0x000D;
  public static final int PT_LONGLONG = 0x0014;
  public static final int PT_STRING8 = 0x001E;
  /**
   * PT_STRING8 and PT_UNICODE differ by exactly one, and MapiRecipient uses that to move a string
   * tag between its 8-bit and Unicode variants by adding 1.
   */
  public static final int PT_UNICODE = 0x001F;
  public static final int PT_SYSTIME = 0x0040;
  public static final int PT_CLSID = 0x0048;
  public static final int PT_SRESTRICTION = 0x00FD;
  public static final int PT_ACTIONS = 0x00FE;
  public static final int PT_BINARY = 0x0102;
  /**
   * Multi-valued flag: OR'ing it onto a base code sets bit 12 and leaves the base bits intact. For
   * example, PT_MV_UNICODE = 0x1000 | 0x001F = 0x101F = 4127, which is the value registered for it
   * above.
   */
  public static final int PT_MV_xxx = 0x1000;
  public static final int PT_MV_STRING8 = PT_MV_xxx | PT_STRING8;
  public static final int PT_MV_UNICODE = PT_MV_xxx | PT_UNICODE;
  public static final int PT_MV_BINARY = PT_MV_xxx | PT_BINARY;
  public static final int PT_DOUBLE = 0x0005;
  public static final int PT_FLOAT = 0x0004;
  public static final int PT_MV_FLOAT = PT_FLOAT | PT_MV_xxx;
  public static final int PT_MV_DOUBLE = PT_DOUBLE | PT_MV_xxx;

  /**
   * Base codes 0x0006 and 0x0007 have no single-valued constant here, so the literal is OR'd in
   * directly. That makes PT_MV_CURRENCY 0x1006 (4102) and PT_MV_APPTIME 0x1007 (4103).
   */
  public static final int PT_MV_CURRENCY = PT_MV_xxx | 0x0006;

  public static final int PT_MV_APPTIME = PT_MV_xxx | 0x0007;

  public static final int PT_MV_LONGLONG = PT_MV_xxx | 0x0014;

  public static final int PT_MV_CLSID = PT_MV_xxx | 0x0048;

  public static final int PT_MV_SHORT = PT_MV_xxx | 0x0002;

  public static final int PT_MV_SYSTIME = PT_MV_xxx | 0x0040;

  public static final int PT_MV_BOOLEAN = PT_MV_xxx | 0x000B;

  public static final int PT_SVREID = 0x00FB;
  /**
   * Shares the value 0 with None, so a lookup by value cannot tell the two apart.
   */
  public static final int PT_UNSPECIFIED = 0x0000;
  public static final int PT_NULL = 0x0001;
  public static final int PT_MV_LONG = PT_MV_xxx | 0x0003;
}
