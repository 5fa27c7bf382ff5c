/*
 * Builds per-word probabilities from two word-count tables and uses them to score messages.
 * computeProbabilities fills probabilities from spamCounts and hamCounts, and classify combines
 * the most decisive matches into one score. save writes probabilities, spam counts and ham counts
 * as three sections, the first two ending in marker lines, and load reads them back in that order.
 * classify sees only what the last computeProbabilities or load produced.
 */
package com.aspose.email;

import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.helpers.DoubleFormatter;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.regex.ParseResult;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.collections.generic.SortedDictionary;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.system.io.StreamWriter;

import java.util.Comparator;
import java.util.Iterator;

class WordProbabilityModel
{
	private static final String sectionOneEnd = StringDecoder.decode(new byte[]{});
	private static final String sectionTwoEnd = StringDecoder.decode(new byte[]{});

	private WordCountTable spamCounts;
	public final WordCountTable getSpamCounts()
	{
		return spamCounts;
	}

	private WordCountTable hamCounts;
	public final WordCountTable getHamCounts()
	{
		return hamCounts;
	}

	private SortedDictionary<String, Double> probabilities;

	public WordProbabilityModel()
	{
		spamCounts = new WordCountTable();
		hamCounts = new WordCountTable();
		probabilities = new SortedDictionary<String, Double>();
	}

	public final void reset()
	{
		spamCounts = new WordCountTable();
		hamCounts = new WordCountTable();
		probabilities = new SortedDictionary<String, Double>();
	}

	public final void computeProbabilities()
	{
		// Rebuilt from scratch, and each word in either table is evaluated once; words below the
		// threshold get no entry.
		probabilities = new SortedDictionary<String, Double>();

		for (String word : spamCounts.getCounts().getKeys())
		{
			computeProbability(word);
		}

		for (String word : hamCounts.getCounts().getKeys())
		{
			if (!probabilities.containsKey(word))
			{
				computeProbability(word);
			}
		}
	}

	private void computeProbability(final String word)
	{
		// Spam occurrences count double. Spam count 2 and ham count 3 give 4 + 3 = 7, which passes
		// the threshold of 5.
		int spamCount = spamCounts.getCounts().containsKey(word) ? spamCounts.getCounts().get_Item(word).intValue() * 2 : 0;
		int hamCount = hamCounts.getCounts().containsKey(word) ? hamCounts.getCounts().get_Item(word).intValue() : 0;

		if (spamCount + hamCount >= 5)
		{
			double s = 1.0, h = 1.0;
			// Each count is divided by the number of distinct words in its table and capped at 1.
			// With 100 and 50 words, s = 0.04 and h = 0.06, so p = 0.06 / 0.1 = 0.6, kept within
			// 0.011 to 0.99.
			s = MathHelper.min(s, (double) spamCount / spamCounts.getCounts().size());
			h = MathHelper.min(h, (double) hamCount / hamCounts.getCounts().size());

			double p = MathHelper.min(0.99, h / (s + h));
			p = MathHelper.max(0.011, p);

			// Words found in only one table get fixed values near the extremes. Both counts cannot
			// be zero, since their sum is at least 5.
			if (spamCount == 0)
			{
				p = hamCount > 10 ? 0.9999 : 0.9998;
			}

			if (hamCount == 0)
			{
				p = 0.011;
			}

			probabilities.set_Item(word, p);
		}
	}

	public final void save(Stream stream)
	{
		StreamWriter writer = new StreamWriter(stream);
		try
		{
			// Doubles are written in the invariant culture so load can parse them the same way.
			for (String str : probabilities.getKeys())
			{
				writer.writeLine(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{str, DoubleFormatter.toString(probabilities.get_Item(str), CultureInfo.getInvariantCulture())}));
			}
			writer.writeLine(sectionOneEnd);

			for (String str : spamCounts.getCounts().getKeys())
			{
				writer.writeLine(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{str, IntFormatter.toString(spamCounts.getCounts().get_Item(str).intValue())}));
			}
			writer.writeLine(sectionTwoEnd);

			for (String str : hamCounts.getCounts().getKeys())
			{
				writer.writeLine(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{str, IntFormatter.toString(hamCounts.getCounts().get_Item(str).intValue())}));
			}
			writer.flush();
			writer.close();
		}
		finally
		{
			if (writer != null)
				writer.dispose();
		}
	}

	public final void load(Stream stream)
	{
		// In this mode each section is capped at 3000 entries.
		boolean isDemo = LicenseValidator.getLicenseStatus() == 0;
		probabilities = new SortedDictionary<String, Double>();
		spamCounts = new WordCountTable();
		hamCounts = new WordCountTable();

		StreamReader reader = new StreamReader(stream);
		try
		{
			String line;
			// Each of the first two sections is read until its marker line; the ham section runs
			// to the end of the stream.
			while (!sectionOneEnd.equals(line = reader.readLine()))
			{
				parseProbabilityLine(line);

				if (isDemo && probabilities.size() >= 3000)
				{
					break;
				}
			}

			while (!sectionTwoEnd.equals(line = reader.readLine()))
			{
				parseCountLine(line, spamCounts);

				if (isDemo && spamCounts.getCounts().size() >= 3000)
				{
					break;
				}
			}

			while (!reader.getEndOfStream())
			{
				parseCountLine(reader.readLine(), hamCounts);

				if (isDemo && hamCounts.getCounts().size() >= 3000)
				{
					break;
				}
			}

			reader.close();
		}
		finally
		{
			if (reader != null)
				reader.dispose();
		}
	}

	private void parseProbabilityLine(final String line)
	{
		// Lines with fewer than two comma-separated fields are ignored.
		String[] c = StringHelper.split(line, ',');
		if (c.length > 1)
		{
			probabilities.addItem(c[0], NumberParser.parseDouble(c[1], CultureInfo.getInvariantCulture()));
		}
	}

	private void parseCountLine(final String line, final WordCountTable counts)
	{
		String[] c = StringHelper.split(line, ',');
		if (c.length > 1)
		{
			counts.getCounts().addItem(c[0], NumberParser.parseInt(c[1]));
		}
	}

	public final double classify(final String message)
	{
		SortedList words = new SortedList(new RankComparator());
		StringCipher regex = new StringCipher(WordCountTable.WORD_PATTERN, 0);

		ParseResult words1 = regex.match(message);
		int rank = 0;
		while (words1.isSuccess())
		{
			String word = words1.getGroups().get(1).getValue();

			// Words without a probability are ignored. The key starts with the word's distance
			// from 0.5, so probabilities near 0 or 1 sort first. The appended rank keeps repeated
			// words as separate entries.
			if (probabilities.containsKey(word))
			{
				double probability = probabilities.get_Item(word);
				String key = StringHelper.concat(new String[]{DoubleFormatter.format(0.5 - MathHelper.abs(0.5 - probability), StringDecoder.decode(new byte[]{})), word, IntFormatter.toString(rank++)});
				words.addItem(key, probability);
			}

			words1 = regex.matchFrom(message, words1.getIndex() + words1.getLength());
		}

		double p = 1.0, n = 1.0;
		int i = 0;
		Iterator iterator = words.getValues().iterator();
		while (iterator.hasNext())
		{
			double probability = (Double) iterator.next();
			p *= probability;
			n *= 1 - probability;

			// At most 16 probabilities are combined.
			if (++i > 15)
			{
				break;
			}
		}

		// Probabilities 0.9 and 0.2 give p = 0.18 and n = 0.08, so the score is about 0.69; with
		// no known words, p = n = 1 and the score is 0.5.
		return p / (p + n);
	}

	/**
	 * Sorts ascending by the integer parsed from the leading formatted part of each key, and
	 * breaks ties by comparing the text from index 6 onward.
	 */
	private static class RankComparator implements Comparator
	{
		@Override
		public int compare(Object o1, Object o2)
		{
			final String obj1 = TypeConverter.cast(o1, String.class);
			final String obj2 = TypeConverter.cast(o2, String.class);

			final Integer rank1 = NumberParser.parseInt(StringHelper.substring(obj1, 1, 5));
			final Integer rank2 = NumberParser.parseInt(StringHelper.substring(obj2, 1, 5));

			if (!rank1.equals(rank2))
			{
				return rank1.intValue() > rank2.intValue() ? 1 : -1;
			}

			return StringHelper.compare(StringHelper.substringFrom(obj1, 6), StringHelper.substringFrom(obj2, 6));
		}
	}
}
