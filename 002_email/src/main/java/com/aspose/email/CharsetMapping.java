/*
 * Holds one charset entry: an id and key fixed at construction, plus optional display data, up to
 * three CodePage2 values and a parent link, all set later through setters. resolvePath lazily
 * builds an ordering of code page ids by walking up the parent chain. The static lookups search
 * CodePageRegistry.defaultTable and hand the hit back through slot 0 of a caller-supplied array.
 */
package com.aspose.email;
import com.aspose.email.internal.globalization.CultureInfo;

class CharsetMapping {
	private final int id;

	private CodePage2 tertiary;

	private String name;
	private com.aspose.email.internal.globalization.CultureInfo block;
	private CodePage2 primary;
	private CodePage2 secondary;
	private CharsetMapping parent;
	private int[] cachedPath;
	private final String key;
	private String alias;

	CharsetMapping(int id, String key) {
		this.id = id;
		this.key = key;
	}

	/**
	 * The first call fixes the result and every later call returns that cached array, even if a
	 * different table is passed. A root entry (no parent, or its own parent) seeds the order from
	 * enc.orderedIds, while a child seeds it from its parent's resolved path, recursing up the
	 * chain.
	 */
	final int[] resolvePath(CodePageRegistry.CodePageTable enc) {
		if (cachedPath == null) {
			cachedPath = CodePageRegistry.buildCodePageOrder(this,
					(parent == null || parent == this) ? enc.orderedIds
							: parent.resolvePath(enc));
		}

		return cachedPath;
	}

	/**
	 * Setting null makes the next resolvePath call rebuild the path.
	 */
	final void setCachedPath(int[] value) {
		cachedPath = value;
	}

	final void setBlock(com.aspose.email.internal.globalization.CultureInfo value) {
		block = value;
	}

	final void setName(String value) {
		name = value;
	}

	final void setPrimary(CodePage2 value) {
		primary = value;
	}

	final void setAlias(String value) {
		alias = value;
	}

	final void setParent(CharsetMapping value) {
		parent = value;
	}

	final void setSecondary(CodePage2 value) {
		secondary = value;
	}

	final void setTertiary(CodePage2 value) {
		tertiary = value;
	}

	public final int getId() {
		return id;
	}

	public final CodePage2 getPrimary() {
		return primary;
	}

	public static boolean tryGetById(int id,
			CharsetMapping[] charsetMappingRef) {
		return CodePageRegistry.defaultTable.codePageById.tryGetValue(id,
				charsetMappingRef);
	}

	public static boolean tryGetByName(String name,
			CharsetMapping[] charsetMappingRef) {
		if (name == null) {
			charsetMappingRef[0] = null;
			return false;
		}
		return CodePageRegistry.defaultTable.codePageByName.tryGetValue(name,
				charsetMappingRef);
	}

	public final CharsetMapping getParent() {
		return parent;
	}

	public final CodePage2 getSecondary() {
		return secondary;
	}

	public final CodePage2 getTertiary() {
		return tertiary;
	}
}
