package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.EnumExtensions;

/**
 * Represents an Outlook category.
 */
public class OutlookCategory {
	static final String defaultText = StringDecoder.decode(new byte[] {});
	private String itemId;
	private String displayName;
	private String color;

	/**
	 * Initializes a new instance of the Category class.
	 */
	public OutlookCategory() {
	}

	/**
	 * Initializes a new instance of the Category class.
	 * 
	 * @param displayName
	 *            The category display name.
	 * @param preset
	 *            The category preset.
	 */
	public OutlookCategory(String displayName, int preset) {
		setDisplayName(displayName);
		setPreset(preset);
	}

	/**
	 * Initializes a new instance of the Category class.
	 * 
	 * @param itemId
	 *            The category item identifier.
	 * @param displayName
	 *            The category display name.
	 * @param preset
	 *            The category preset.
	 */
	public OutlookCategory(String itemId, String displayName, int preset) {
		setId(itemId);
		setDisplayName(displayName);
		setPreset(preset);
	}

	/**
	 * Gets or sets category item identifier.
	 */
	public final String getId() {
		return itemId;
	}

	/**
	 * Gets or sets category item identifier.
	 */
	public final void setId(String value) {
		itemId = value;
	}

	/**
	 * Gets or sets category display name.
	 */
	public final String getDisplayName() {
		return displayName;
	}

	/**
	 * Gets or sets category display name.
	 */
	public final void setDisplayName(String value) {
		displayName = value;
	}

	/**
	 * Gets or sets category color for named categories.
	 * Provides string color instead of standard colors.
	 */
	public final String getColor() {
		return color;
	}

	/**
	 * Gets or sets category color for named categories.
	 * Provides string color instead of standard colors.
	 */
	public final void setColor(final String value) {
		color = value.toUpperCase();
	}

	/**
	 * Gets or sets a color of categories by it's corresponding preset.
	 * The preset assigns color to category, for details refer to
	 * CategoryPreset.
	 */
	public final int getPreset() {
		String target = getColor();
		if (target == null) {
			target = "";
		}

		switch (colorPresetMap.indexOf(StringHelper.normalize(target))) {
		case 0:
			return 0;
		case 1:
			return 1;
		case 2:
			return 2;
		case 3:
			return 3;
		case 4:
			return 4;
		case 5:
			return 5;
		case 6:
			return 6;
		case 7:
			return 7;
		case 8:
			return 8;
		case 9:
			return 9;
		case 10:
			return 10;
		case 11:
			return 11;
		case 12:
			return 12;
		case 13:
			return 13;
		case 14:
			return 14;
		case 15:
			return 15;
		case 16:
			return 16;
		case 17:
			return 17;
		case 18:
			return 18;
		case 19:
			return 19;
		case 20:
			return 20;
		case 21:
			return 21;
		case 22:
			return 22;
		case 23:
			return 23;
		case 24:
			return 24;
		}
		return -1;
	}

	/**
	 * Gets or sets a color of categories by it's corresponding preset.
	 * The preset assigns color to category, for details refer to
	 * CategoryPreset.
	 */
	public final void setPreset(int value) {
		setColor(StringHelper.normalize(EnumExtensions.toString(CategoryPreset.class, value)));
	}

	@Override
	public String toString() {
		throw new UnsupportedOperationException();
	}

	// ==========================================================================
	// Static data
	// ==========================================================================
	// Maps category colors to preset indices
	private static final CaseMapper colorPresetMap = new CaseMapper(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
}
