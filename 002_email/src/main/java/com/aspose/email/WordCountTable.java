package com.aspose.email;

import com.aspose.email.system.collections.generic.SortedDictionary;

/**
 * The number of times each word was met in one kind of message.
 */
class WordCountTable
{
	/**
	 * The pattern that finds the words of a text; its first group is the word.
	 */
	static final String WORD_PATTERN = StringDecoder.decode(new byte[]{});

	private final SortedDictionary<String, Integer> counts = new SortedDictionary<String, Integer>();

	final SortedDictionary<String, Integer> getCounts()
	{
		return counts;
	}
}
