package com.aspose.email;

import com.aspose.email.internal.types.StructFactory;
import com.aspose.email.internal.types.TypeConverter;

/***
 A formatting property value: a value kind and the raw value of that kind.
 Kinds: 0 none, 1 computed, 2 boolean, 3 string (pool slot), 4 list (pool slot), 5 enumeration,
 6 colour, 7 integer, 8 fraction, 9 percentage (times 10000), 10 absolute length, 11 relative length,
 12 pixels, 13 ems, 14 exs, 15 HTML font size (1 to 7), 16 relative HTML font size, 17 multiple.
 Lengths are held in eighths of a twip (160 to the point).
*/
class MeasureValue extends com.aspose.email.system.Struct
{
	// length units taken by the unit constructor and setScaled
	static final short UNIT_BASE = 0;
	static final short UNIT_TWIPS = 1;
	static final short UNIT_POINTS = 2;
	static final short UNIT_PICAS = 3;
	static final short UNIT_INCHES = 4;
	static final short UNIT_CENTIMETERS = 5;
	static final short UNIT_MILLIMETERS = 6;
	static final short UNIT_PERCENT = 7;
	static final short UNIT_PIXELS = 8;

	private static final int[] HTML_FONT_SIZE_TWIPS = new int[] {150, 200, 240, 270, 360, 480, 720};

	static MeasureValue DEFAULT;

	static
	{
		DEFAULT = new MeasureValue();
		TypeConverter.registerFactory(MeasureValue.class, new StructFactory()
		{
			public MeasureValue create()
			{
				return new MeasureValue();
			}

			@Override
			public Object newObject()
			{
				return create();
			}
		});
	}

	private byte type;
	private int value;

	public MeasureValue()
	{
	}

	MeasureValue(boolean value)
	{
		this.type = 2;
		this.value = value ? 1 : 0;
	}

	MeasureValue(byte type, int value)
	{
		this.type = type;
		this.value = value;
	}

	MeasureValue(short unit, int value)
	{
		setScaled(unit, (float) value);
	}

	MeasureValue(PackedValue2 color)
	{
		this.type = 6;
		this.value = (int) color.getKey();
	}

	/** Sets this value to a length (or percentage) given in the given unit. */
	final void setScaled(short unit, float amount)
	{
		switch (unit)
		{
			case UNIT_BASE:
				set((byte) 10, amount);
				break;
			case UNIT_TWIPS:
				set((byte) 10, amount * 8.0f);
				break;
			case UNIT_POINTS:
				set((byte) 10, amount * 160.0f);
				break;
			case UNIT_PICAS:
				set((byte) 10, amount * 1920.0f);
				break;
			case UNIT_INCHES:
				set((byte) 10, amount * 11520.0f);
				break;
			case UNIT_CENTIMETERS:
				set((byte) 10, amount * 11520.0f / 2.54f);
				break;
			case UNIT_MILLIMETERS:
				set((byte) 10, amount * 1152.0f / 2.54f);
				break;
			case UNIT_PERCENT:
				set((byte) 9, amount * 10000.0f);
				break;
			case UNIT_PIXELS:
				set((byte) 12, amount * 120.0f);
				break;
			default:
				throw new IllegalArgumentException("unit");
		}
	}

	private void set(byte newType, float raw)
	{
		this.type = newType;
		this.value = Math.round(raw);
	}

	/** The HTML font size (1 to 7, clamped) in twips. */
	static int roundUpStep(int htmlFontSize)
	{
		int index = Math.max(1, Math.min(7, htmlFontSize)) - 1;
		return HTML_FONT_SIZE_TWIPS[index];
	}

	final byte getType()
	{
		return type;
	}

	final int getValue()
	{
		return value;
	}

	final boolean isZero()
	{
		return type == 0;
	}

	final boolean isBoolean()
	{
		return type == 2;
	}

	/** The boolean held. */
	final boolean hasRawValue()
	{
		return value != 0;
	}

	/** True when a string pool slot is held. */
	final boolean isAuto()
	{
		return type == 3;
	}

	/** True when a list pool slot is held. */
	final boolean isPercent()
	{
		return type == 4;
	}

	/** True when a colour is held. */
	final boolean isPixels()
	{
		return type == 6;
	}

	/** True when a percentage is held. */
	final boolean isEighths()
	{
		return type == 9;
	}

	/** True when an absolute length is held. */
	final boolean isTwips()
	{
		return type == 10;
	}

	/** True when a length in pixels is held. */
	final boolean isPoints()
	{
		return type == 12;
	}

	/** True when an absolute, relative or pixel length is held. */
	final boolean isRelative()
	{
		return type == 10 || type == 11 || type == 12;
	}

	/** True when an HTML font size is held. */
	final boolean isLines()
	{
		return type == 15;
	}

	/** The string pool slot. */
	final int getIntValue()
	{
		return value;
	}

	/** The list pool slot. */
	final int getIntValueAlt()
	{
		return value;
	}

	/** The percentage times 10000. */
	final int getIntValueB()
	{
		return value;
	}

	/** The integer held. */
	final int getIntValueC()
	{
		return value;
	}

	/** The absolute length in eighths of a twip. */
	final int getIntValueG()
	{
		return value;
	}

	/** The HTML font size. */
	final int getIntValueH()
	{
		return value;
	}

	/** The enumeration value. */
	final int getRawInt()
	{
		return value;
	}

	/** The percentage. */
	final float getFloatValue()
	{
		return value / 10000.0f;
	}

	/** The length in twips. */
	final int getEighths()
	{
		return value / 8;
	}

	/** The length in twips, rounded to the nearest. */
	final int getLinesInt()
	{
		return (value + (value < 0 ? -4 : 4)) / 8;
	}

	/** The length in points. */
	final int getPointsInt()
	{
		return value / 160;
	}

	/** The colour held. */
	final PackedValue2 toPackedValue()
	{
		return new PackedValue2(value & 0xffffffffL);
	}

	public void copyTo(MeasureValue target)
	{
		target.type = this.type;
		target.value = this.value;
	}

	public MeasureValue copy()
	{
		MeasureValue clone = new MeasureValue();
		copyTo(clone);
		return clone;
	}

	@Override
	public String toString()
	{
		return type + ":" + value;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof MeasureValue))
		{
			return false;
		}
		MeasureValue other = (MeasureValue) obj;
		return other.type == this.type && other.value == this.value;
	}

	@Override
	public int hashCode()
	{
		return 31 * type + value;
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object targetObject)
	{
		this.copyTo((MeasureValue) targetObject);
	}
}
