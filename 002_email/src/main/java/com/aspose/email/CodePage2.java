/*
 * Describes one code page by number and label and resolves it lazily to a TextEncoding. Static
 * lookups go through CodePageRegistry.defaultTable, by number via infoById and by name via
 * infoByName with a numeric fallback, then call tryGetEncoding on the entry found. tryGetEncoding
 * caches the first encoding it builds in the instance, and after one failed attempt it stops
 * trying. The throwing methods (forCodePage, getEncoding, getEncodingFor) wrap the try forms and
 * raise UnknownCodePageException or CodePageNotFoundException when those report failure.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.exceptions.ArgumentException;

class CodePage2
{
	
	/**
	 * Cleared after a lookup that leaves no encoding; once false, tryGetEncoding and isAvailable
	 * make no further load attempts.
	 */
	private boolean lookupEnabled;
	private final int codePage;
	private CharsetMapping owner;
	private String name;
	private boolean bypass;
	private TextEncoding encoding;
	private String label;
	@SuppressWarnings("unused")
	private boolean resolved;

	CodePage2(int key, String name)
	{
		this.codePage = key;
		this.label = name;
		this.owner = null;
		this.bypass = false;
		this.lookupEnabled = true;
	}

	final boolean tryLoad()
	{
		TextEncoding[] holder = new TextEncoding[1];
		holder[0] = null;
		return tryGetEncoding(holder);
	}

	public static CodePage2 forCodePage(int key)
	{

		CodePage2[] found = new CodePage2[1];
		found[0] = null;
		boolean missing = !tryFind(key, found);

		CodePage2 result = found[0];

		if (missing)
		{
			throw new UnknownCodePageException(key);
		}
		return result;
	}

	public final TextEncoding getEncoding()
	{
		TextEncoding[] found = new TextEncoding[1];
		found[0] = null;
		boolean missing = !tryGetEncoding(found);

		TextEncoding result = found[0];

		if (missing)
		{
			throw new CodePageNotFoundException(this.codePage, this.label);
		}
		return result;

	}

	public static TextEncoding getEncodingFor(int key)
	{
		return forCodePage(key).getEncoding();
	}

	final void setOwner(CharsetMapping value)
	{
		this.owner = value;
	}

	final void setName(String name)
	{
		this.name = name;
	}

	final void setBypass(boolean value)
	{
		this.bypass = value;
	}

	final void markResolved()
	{
		this.resolved = true;
	}

	public static boolean tryFind(int key, CodePage2[] result)
	{
		return CodePageRegistry.defaultTable.infoById.tryGetValue(key, result);
	}

	public static boolean tryFindByName(String name, CodePage2[] result)
	{
		if (name == null)
		{
			result[0] = null;
			return false;
		}

		if (CodePageRegistry.defaultTable.infoByName.tryGetValue(name, result))
		{
			return true;
		}

		// Fallback for names not registered: the characters from index 2 on must all be decimal
		// digits forming a value from 1 to 65535, which is then looked up as a code page number.
		if (!StringHelper.startsWith(name, "", (short) 5))
		{
			return false;
		}

		int kode = 0;
		// Digits 1, 2, 5, 2 give kode 1, 12, 125, 1252; the check after each step rejects the name
		// as soon as the running value reaches 65536, so long digit strings cannot overflow int.
		for (int i = 2; i < name.length(); i++)
		{
			if (name.charAt(i) < '0' || name.charAt(i) > '9')
			{
				return false;
			}

			kode = kode * 10 + (name.charAt(i) - '0');
			if (kode >= 65536)
			{
				return false;
			}
		}

		// Rejects names with no digits after the prefix, or with only zeros.
		if (kode == 0)
		{
			return false;
		}
		return tryFind(kode, result);

	}

	public final boolean tryGetEncoding(TextEncoding[] result)
	{
		// Only a call made while encoding is null and lookup is still enabled does work; later
		// calls return the cached encoding, or null without retrying.
		if (this.encoding == null && this.lookupEnabled)
		{
			try
			{
				// Three code pages get their own construction: 20127 with a CharFallbackMapper,
				// 28591 and 28599 through Iso8859Encoding; all others come from CodePageUtils.
				if (this.codePage == 20127)
				{
					this.encoding = CodePageUtils.createEncoding(this.codePage,
							new CharFallbackMapper(), null);
				}
				else if (this.codePage == 28591 || this.codePage == 28599)
				{
					this.encoding = new Iso8859Encoding(this.codePage);
				}
				else
				{
					this.encoding = CodePageUtils.getEncodingByCodePage(this.codePage);
				}
				
			}
			catch (ArgumentException ex)
			{ 
				// Either exception counts as no encoding available and is not propagated, so
				// callers only see the false result.
				this.encoding = null;				
			}
			catch (UnsupportedOperationException ex)
			{ 
				this.encoding = null;
			}

			if (this.encoding == null)
			{
				this.lookupEnabled = false;
			}

		}

		result[0] = this.encoding;

		return result[0] != null;

	}

	public static boolean tryGetEncodingFor(int key, TextEncoding[] result)
	{

		CodePage2[] found = new CodePage2[1];
		found[0] = null;
		boolean missing = !tryFind(key, found);

		CodePage2 value = found[0];

		if (missing)
		{
			result[0] = null;
			return false;
		}

		return value.tryGetEncoding(result);

	}

	public static boolean tryGetEncodingByName(String name, TextEncoding[] result)
	{

		CodePage2[] found = new CodePage2[1];
		found[0] = null;
		boolean missing = !tryFindByName(name, found);

		CodePage2 value = found[0];

		if (missing)
		{
			result[0] = null;
			return false;
		}

		return value.tryGetEncoding(result);

	}

	public final int getCodePage()
	{
		return codePage;
	}

	public final CharsetMapping getOwner()
	{
		return owner;
	}

	public final boolean isAvailable()
	{
		// Returns false without retrying once lookup is disabled; otherwise the first call may
		// build the encoding through tryLoad.
		if (!this.lookupEnabled)
		{
			return false;
		}
		if (this.encoding == null)
		{
			return this.tryLoad();
		}
		return true;
	}

	public final boolean isBypass()
	{
		return bypass;
	}

	public final String getName()
	{
		return this.label;
	}
}
