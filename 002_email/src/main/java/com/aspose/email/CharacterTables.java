/*
 * Lookup tables for a bucketed hash over character sequences. nextShortHash folds one character
 * into a bucket below 299, and nextIntHash folds one into a value of at most 16 bits, which
 * toBucket reduces to such a bucket. intIndex and shortIndex hold one slot per bucket, giving the
 * position of that bucket's first row in charMappings and in encodingEntries. Both row tables are
 * sorted by bucket and framed by null-named rows with buckets 0 and 299, so each bucket's rows are
 * contiguous and the last run is closed by a bucket neither hash reaches. codeRanges and
 * glyphMappings have no index.
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.ObjectHelper;

import com.aspose.email.system.Struct;

/**
 * The class is package-private and final, and holds only static members and nested row types.
 * Every table is therefore built once, when the class is initialised, and every
 * StringDecoder.decode call in the initialisers runs at that moment. An unchecked exception thrown
 * there surfaces as ExceptionInInitializerError. The array references are final, but their
 * elements and the rows' fields are not. Writing to a row therefore changes it for every user of
 * the class.
 */
final class CharacterTables
{

	/**
	 * Rows of (bucket, code point, name) in ascending bucket order, so rows that share a bucket
	 * sit next to each other and intIndex records where each run begins. The first row (bucket 0)
	 * and the last row (bucket 299) have null names and code point 0. Bucket 299 lies outside the
	 * range of the hash steps, so it ends the run of bucket 298. Code points are stored as short
	 * and must stay below 32768; the largest here is 9830. Several code points occur under two
	 * buckets, for example 8482 under buckets 53 and 92, and 62 under 23 and 247.
	 */
	static final CharacterTables.CharacterMapping[] charMappings = new CharacterTables.CharacterMapping[]
	{
			new CharacterTables.CharacterMapping((short)0, (short)0, null),
			new CharacterTables.CharacterMapping((short)1, (short)8594, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)3, (short)8235, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)3, (short)8776, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)4, (short)243, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)4, (short)198, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)6, (short)248, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)6, (short)8250, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)10, (short)8249, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)11, (short)165, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)11, (short)8207, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)12, (short)8719, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)12, (short)8745, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)13, (short)953, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)13, (short)8238, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)13, (short)229, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)14, (short)9830, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)15, (short)219, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)17, (short)254, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)18, (short)176, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)18, (short)402, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)19, (short)9829, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)19, (short)177, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)19, (short)917, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)20, (short)213, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)21, (short)8734, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)23, (short)8205, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)23, (short)8709, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)23, (short)62, ""),
			new CharacterTables.CharacterMapping((short)24, (short)8733, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)25, (short)945, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)25, (short)160, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)26, (short)170, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)27, (short)8465, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)28, (short)8901, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)30, (short)8593, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)30, (short)931, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)31, (short)166, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)31, (short)168, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)32, (short)188, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)33, (short)186, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)35, (short)237, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)35, (short)224, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)36, (short)8225, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)37, (short)954, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)38, (short)189, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)39, (short)240, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)39, (short)8217, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)39, (short)958, ""),
			new CharacterTables.CharacterMapping((short)40, (short)353, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)41, (short)710, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)43, (short)192, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)43, (short)376, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)44, (short)246, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)45, (short)961, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)47, (short)203, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)48, (short)937, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)48, (short)951, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)49, (short)8201, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)52, (short)190, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)53, (short)8482, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)53, (short)174, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)55, (short)239, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)57, (short)8730, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)57, (short)9001, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)58, (short)245, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)64, (short)949, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)69, (short)208, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)70, (short)164, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)71, (short)252, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)71, (short)934, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)76, (short)732, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)76, (short)8838, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)78, (short)8298, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)82, (short)926, ""),
			new CharacterTables.CharacterMapping((short)82, (short)8660, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)82, (short)8592, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)83, (short)221, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)84, (short)204, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)84, (short)8476, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)86, (short)238, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)87, (short)922, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)88, (short)8211, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)89, (short)919, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)90, (short)8300, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)92, (short)8482, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)92, (short)234, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)93, (short)211, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)95, (short)968, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)95, (short)921, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)96, (short)172, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)98, (short)964, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)98, (short)8221, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)99, (short)205, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)99, (short)199, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)100, (short)162, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)100, (short)228, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)103, (short)8968, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)103, (short)960, ""),
			new CharacterTables.CharacterMapping((short)104, (short)947, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)105, (short)226, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)108, (short)8727, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)109, (short)222, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)110, (short)8222, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)110, (short)233, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)111, (short)38, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)111, (short)8658, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)116, (short)8756, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)116, (short)225, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)119, (short)173, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)121, (short)915, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)122, (short)8629, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)123, (short)249, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)125, (short)174, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)126, (short)216, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)129, (short)8301, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)130, (short)963, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)130, (short)169, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)132, (short)8218, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)132, (short)184, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)134, (short)969, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)135, (short)338, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)136, (short)967, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)137, (short)339, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)138, (short)8595, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)139, (short)180, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)139, (short)183, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)141, (short)977, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)142, (short)215, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)142, (short)253, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)145, (short)167, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)146, (short)928, ""),
			new CharacterTables.CharacterMapping((short)147, (short)352, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)147, (short)950, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)148, (short)201, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)148, (short)8240, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)149, (short)9002, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)150, (short)242, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)151, (short)195, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)151, (short)8746, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)152, (short)8853, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)152, (short)959, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)153, (short)169, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)155, (short)8212, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)155, (short)8230, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)156, (short)8303, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)158, (short)182, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)162, (short)175, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)162, (short)946, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)164, (short)8707, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)166, (short)8254, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)166, (short)8242, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)167, (short)8364, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)170, (short)916, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)170, (short)8855, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)171, (short)8226, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)171, (short)923, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)174, (short)957, ""),
			new CharacterTables.CharacterMapping((short)174, (short)8804, ""),
			new CharacterTables.CharacterMapping((short)175, (short)8869, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)177, (short)8706, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)177, (short)935, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)177, (short)34, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)177, (short)202, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)178, (short)8204, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)180, (short)8220, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)181, (short)8744, ""),
			new CharacterTables.CharacterMapping((short)181, (short)34, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)185, (short)8711, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)187, (short)8743, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)189, (short)255, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)189, (short)197, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)190, (short)8800, ""),
			new CharacterTables.CharacterMapping((short)190, (short)8764, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)190, (short)217, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)190, (short)8736, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)191, (short)60, ""),
			new CharacterTables.CharacterMapping((short)193, (short)8194, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)194, (short)914, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)194, (short)8715, ""),
			new CharacterTables.CharacterMapping((short)197, (short)8203, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)198, (short)956, ""),
			new CharacterTables.CharacterMapping((short)200, (short)220, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)201, (short)8260, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)201, (short)929, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)205, (short)193, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)205, (short)978, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)205, (short)8713, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)206, (short)932, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)207, (short)8971, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)209, (short)179, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)209, (short)196, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)210, (short)966, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)210, (short)178, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)211, (short)8835, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)211, (short)185, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)213, (short)163, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)215, (short)8657, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)217, (short)8237, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)217, (short)8243, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)217, (short)925, ""),
			new CharacterTables.CharacterMapping((short)217, (short)209, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)219, (short)955, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)219, (short)8206, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)220, (short)230, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)220, (short)244, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)222, (short)8721, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)222, (short)250, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)223, (short)952, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)227, (short)8216, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)227, (short)8234, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)227, (short)227, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)229, (short)8834, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)229, (short)8836, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)232, (short)8969, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)238, (short)212, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)238, (short)247, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)239, (short)187, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)241, (short)8236, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)241, (short)924, ""),
			new CharacterTables.CharacterMapping((short)242, (short)8970, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)242, (short)161, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)243, (short)962, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)246, (short)223, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)246, (short)927, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)247, (short)8773, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)247, (short)62, ""),
			new CharacterTables.CharacterMapping((short)247, (short)214, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)248, (short)8596, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)248, (short)8656, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)249, (short)982, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)253, (short)181, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)255, (short)236, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)255, (short)8722, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)256, (short)965, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)257, (short)251, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)257, (short)920, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)257, (short)933, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)258, (short)948, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)258, (short)38, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)259, (short)8801, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)259, (short)232, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)260, (short)8712, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)261, (short)218, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)261, (short)9824, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)262, (short)8805, ""),
			new CharacterTables.CharacterMapping((short)266, (short)60, ""),
			new CharacterTables.CharacterMapping((short)266, (short)936, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)266, (short)8224, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)267, (short)191, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)267, (short)171, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)268, (short)9674, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)268, (short)235, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)270, (short)241, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)271, (short)8195, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)275, (short)8501, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)278, (short)210, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)279, (short)206, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)280, (short)8472, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)281, (short)918, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)283, (short)8704, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)283, (short)9827, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)284, (short)194, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)289, (short)913, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)290, (short)207, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)292, (short)200, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)293, (short)8302, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)295, (short)8839, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)296, (short)8747, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)297, (short)8659, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)298, (short)8299, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)298, (short)231, StringDecoder.decode(new byte[]{})),
			new CharacterTables.CharacterMapping((short)299, (short)0, null),
	};
	/**
	 * One slot for each bucket from 0 to 298, holding the charMappings position of that bucket's
	 * first row, or 0 when no row has that bucket. A run ends where the bucket value changes. Slot
	 * 92 holds 85 and the next filled slot, 93, holds 87, so bucket 92 covers positions 85 and 86
	 * (code points 8482 and 234). Slot 177 holds 160 and slot 178 holds 164, giving four rows.
	 * Slot 0 also holds 0 and points at the null-named first row. Inserting or removing a
	 * charMappings row shifts every later nonzero slot by one.
	 */
	static final int[] intIndex = new int[]
	{
			0, 1, 0, 2, 4, 0, 6, 0, 0, 0,
			8, 9, 11, 13, 16, 17, 0, 18, 19, 21,
			24, 25, 0, 26, 29, 30, 32, 33, 34, 0,
			35, 37, 39, 40, 0, 41, 43, 44, 45, 46,
			49, 50, 0, 51, 53, 54, 0, 55, 56, 58,
			0, 0, 59, 60, 0, 62, 0, 63, 65, 0,
			0, 0, 0, 0, 66, 0, 0, 0, 0, 67,
			68, 69, 0, 0, 0, 0, 71, 0, 73, 0,
			0, 0, 74, 77, 78, 0, 80, 81, 82, 83,
			84, 0, 85, 87, 0, 88, 90, 0, 91, 93,
			95, 0, 0, 97, 99, 100, 0, 0, 101, 102,
			103, 105, 0, 0, 0, 0, 107, 0, 0, 109,
			0, 110, 111, 112, 0, 113, 114, 0, 0, 115,
			116, 0, 118, 0, 120, 121, 122, 123, 124, 125,
			0, 127, 128, 0, 0, 130, 131, 132, 134, 136,
			137, 138, 140, 142, 0, 143, 145, 0, 146, 0,
			0, 0, 147, 0, 149, 0, 150, 152, 0, 0,
			153, 155, 0, 0, 157, 159, 0, 160, 164, 0,
			165, 166, 0, 0, 0, 168, 0, 169, 0, 170,
			172, 176, 0, 177, 178, 0, 0, 180, 181, 0,
			182, 183, 0, 0, 0, 185, 188, 189, 0, 190,
			192, 194, 0, 196, 0, 197, 0, 198, 0, 202,
			204, 0, 206, 208, 0, 0, 0, 209, 0, 212,
			0, 0, 214, 0, 0, 0, 0, 0, 215, 217,
			0, 218, 220, 222, 0, 0, 223, 225, 228, 230,
			0, 0, 0, 231, 0, 232, 234, 235, 238, 240,
			242, 243, 245, 0, 0, 0, 246, 249, 251, 0,
			253, 254, 0, 0, 0, 255, 0, 0, 256, 257,
			258, 259, 0, 260, 262, 0, 0, 0, 0, 263,
			264, 0, 265, 266, 0, 267, 268, 269, 270,
	};

	/**
	 * Rows of four small values (flags, altFlags, mode, altMode) with no bucket or name field, so
	 * a row's array position is its only key. In most rows flags equals altFlags and mode equals
	 * altMode. A few rows differ, such as (196, 193, 1, 1), (68, 2, 1, 1), (34, 34, 4, 7) and (34,
	 * 34, 4, 8). The largest value is 196, well inside the short range the constructor narrows to.
	 */
	static final CharacterTables.CodeRange[] codeRanges = new CharacterTables.CodeRange[]
	{
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(68, 68, 1, 1),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(68, 68, 1, 1),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(34, 34, 4, 7),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(34, 34, 4, 8),
			new CharacterTables.CodeRange(196, 196, 1, 1),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(4, 2, 1, 1),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(196, 193, 1, 1),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(34, 34, 129, 129),
			new CharacterTables.CodeRange(34, 34, 129, 129),
			new CharacterTables.CodeRange(4, 4, 4, 4),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(196, 196, 1, 1),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(34, 34, 129, 129),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(34, 34, 129, 129),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(4, 4, 4, 4),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(34, 34, 4, 7),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(68, 68, 1, 1),
			new CharacterTables.CodeRange(196, 196, 1, 1),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(68, 68, 1, 1),
			new CharacterTables.CodeRange(33, 33, 1, 1),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(196, 196, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(68, 68, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(34, 34, 129, 129),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(68, 2, 1, 1),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(4, 4, 4, 4),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(34, 34, 69, 69),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(33, 33, 4, 4),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(33, 33, 1, 1),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(34, 34, 129, 129),
			new CharacterTables.CodeRange(34, 34, 129, 129),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(34, 34, 129, 129),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(34, 34, 129, 129),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(68, 68, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(34, 34, 129, 129),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(33, 33, 1, 1),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(33, 33, 1, 1),
			new CharacterTables.CodeRange(68, 68, 1, 1),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(196, 196, 1, 1),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(4, 2, 1, 1),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(33, 33, 1, 1),
			new CharacterTables.CodeRange(33, 33, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(68, 68, 4, 4),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(33, 33, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(33, 33, 1, 1),
			new CharacterTables.CodeRange(132, 132, 1, 1),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(196, 196, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(36, 36, 6, 6),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(68, 68, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(194, 194, 129, 129),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(4, 4, 1, 1),
			new CharacterTables.CodeRange(34, 34, 1, 1),
			new CharacterTables.CodeRange(33, 33, 4, 4),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(34, 34, 4, 4),
			new CharacterTables.CodeRange(34, 34, 132, 132),
			new CharacterTables.CodeRange(34, 34, 1, 1),
	};

	/**
	 * Rows of (sourceIndex, targetIndex, minLength, maxLength), grouped by sourceIndex but not
	 * sorted by it. The groups are 78 and 42 with two rows each, 185 and 155 with three, 189 and
	 * 72 with five, 25 with two, and 36 and 210 with one. Groups 78 and 42 carry identical target
	 * and length values, and so do groups 189 and 72, in the same order. minLength equals
	 * maxLength in every row except (185, 224, 4, 9).
	 */
	static final CharacterTables.GlyphMapping[] glyphMappings = new CharacterTables.GlyphMapping[]
	{
			new CharacterTables.GlyphMapping((short)78, (short)139, (short)5, (short)5),
			new CharacterTables.GlyphMapping((short)78, (short)118, (short)4, (short)4),
			new CharacterTables.GlyphMapping((short)42, (short)139, (short)5, (short)5),
			new CharacterTables.GlyphMapping((short)42, (short)118, (short)4, (short)4),
			new CharacterTables.GlyphMapping((short)36, (short)139, (short)5, (short)5),
			new CharacterTables.GlyphMapping((short)185, (short)210, (short)4, (short)4),
			new CharacterTables.GlyphMapping((short)185, (short)122, (short)4, (short)4),
			new CharacterTables.GlyphMapping((short)185, (short)224, (short)4, (short)9),
			new CharacterTables.GlyphMapping((short)155, (short)38, (short)5, (short)5),
			new CharacterTables.GlyphMapping((short)155, (short)126, (short)4, (short)4),
			new CharacterTables.GlyphMapping((short)155, (short)118, (short)4, (short)4),
			new CharacterTables.GlyphMapping((short)189, (short)50, (short)5, (short)5),
			new CharacterTables.GlyphMapping((short)189, (short)45, (short)5, (short)5),
			new CharacterTables.GlyphMapping((short)189, (short)119, (short)5, (short)5),
			new CharacterTables.GlyphMapping((short)189, (short)83, (short)5, (short)5),
			new CharacterTables.GlyphMapping((short)189, (short)39, (short)3, (short)3),
			new CharacterTables.GlyphMapping((short)72, (short)50, (short)5, (short)5),
			new CharacterTables.GlyphMapping((short)72, (short)45, (short)5, (short)5),
			new CharacterTables.GlyphMapping((short)72, (short)119, (short)5, (short)5),
			new CharacterTables.GlyphMapping((short)72, (short)83, (short)5, (short)5),
			new CharacterTables.GlyphMapping((short)72, (short)39, (short)3, (short)3),
			new CharacterTables.GlyphMapping((short)25, (short)50, (short)5, (short)5),
			new CharacterTables.GlyphMapping((short)25, (short)83, (short)5, (short)5),
			new CharacterTables.GlyphMapping((short)210, (short)139, (short)5, (short)5),
	};

	/**
	 * Rows of (bucket, name, kind, primaryFlag, secondaryFlag, index, linkIndex) in ascending
	 * bucket order; shortIndex gives each bucket's first position. Positions 0 to 6 have bucket 0,
	 * null names, both flags false and zero numbers, with kinds 7, 2, 3, 4, 6, 5 and 7. Because
	 * shortIndex slot 0 holds 7, these seven rows are outside bucket 0's indexed run. Every row
	 * built with the four-argument constructor has kind 7 and index 0. secondaryFlag is set only
	 * in rows that also set primaryFlag. Every byte value is at most 119, so none turn negative
	 * under the byte cast.
	 */
	static final CharacterTables.EncodingInfo[] encodingEntries = new CharacterTables.EncodingInfo[]
	{
			new CharacterTables.EncodingInfo((short)0, null, (byte)0, (byte)0),
			new CharacterTables.EncodingInfo((short)0, null, (byte)2, false, false, (byte)0, (byte)0),
			new CharacterTables.EncodingInfo((short)0, null, (byte)3, false, false, (byte)0, (byte)0),
			new CharacterTables.EncodingInfo((short)0, null, (byte)4, false, false, (byte)0, (byte)0),
			new CharacterTables.EncodingInfo((short)0, null, (byte)6, false, false, (byte)0, (byte)0),
			new CharacterTables.EncodingInfo((short)0, null, (byte)5, false, false, (byte)0, (byte)0),
			new CharacterTables.EncodingInfo((short)0, null, (byte)7, false, false, (byte)0, (byte)0),
			new CharacterTables.EncodingInfo((short)0, StringDecoder.decode(new byte[]{}), (byte)0, (byte)56),
			new CharacterTables.EncodingInfo((short)0, StringDecoder.decode(new byte[]{}), (byte)104, true, false, (byte)96, (byte)0),
			new CharacterTables.EncodingInfo((short)4, StringDecoder.decode(new byte[]{}), (byte)0, (byte)73),
			new CharacterTables.EncodingInfo((short)4, StringDecoder.decode(new byte[]{}), (byte)114, false, false, (byte)106, (byte)0),
			new CharacterTables.EncodingInfo((short)5, StringDecoder.decode(new byte[]{}), (byte)67, false, false, (byte)60, (byte)0),
			new CharacterTables.EncodingInfo((short)5, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
			new CharacterTables.EncodingInfo((short)6, StringDecoder.decode(new byte[]{}), (byte)92, false, false, (byte)85, (byte)0),
			new CharacterTables.EncodingInfo((short)8, StringDecoder.decode(new byte[]{}), (byte)0, (byte)49),
			new CharacterTables.EncodingInfo((short)9, StringDecoder.decode(new byte[]{}), (byte)0, (byte)75),
			new CharacterTables.EncodingInfo((short)9, StringDecoder.decode(new byte[]{}), (byte)0, (byte)9),
			new CharacterTables.EncodingInfo((short)9, StringDecoder.decode(new byte[]{}), (byte)45, false, false, (byte)38, (byte)0),
			new CharacterTables.EncodingInfo((short)11, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
			new CharacterTables.EncodingInfo((short)14, StringDecoder.decode(new byte[]{}), (byte)0, (byte)55),
			new CharacterTables.EncodingInfo((short)16, StringDecoder.decode(new byte[]{}), (byte)0, (byte)97),
			new CharacterTables.EncodingInfo((short)17, StringDecoder.decode(new byte[]{}), (byte)0, (byte)22),
			new CharacterTables.EncodingInfo((short)19, "", (byte)0, (byte)51),
			new CharacterTables.EncodingInfo((short)22, StringDecoder.decode(new byte[]{}), (byte)113, false, false, (byte)105, (byte)0),
			new CharacterTables.EncodingInfo((short)27, StringDecoder.decode(new byte[]{}), (byte)0, (byte)21),
			new CharacterTables.EncodingInfo((short)29, StringDecoder.decode(new byte[]{}), (byte)59, false, false, (byte)52, (byte)0),
			new CharacterTables.EncodingInfo((short)29, StringDecoder.decode(new byte[]{}), (byte)0, (byte)89),
			new CharacterTables.EncodingInfo((short)30, StringDecoder.decode(new byte[]{}), (byte)0, (byte)100),
			new CharacterTables.EncodingInfo((short)31, StringDecoder.decode(new byte[]{}), (byte)0, (byte)10),
			new CharacterTables.EncodingInfo((short)31, "", (byte)65, false, false, (byte)58, (byte)0),
			new CharacterTables.EncodingInfo((short)32, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
			new CharacterTables.EncodingInfo((short)33, StringDecoder.decode(new byte[]{}), (byte)105, false, false, (byte)97, (byte)0),
			new CharacterTables.EncodingInfo((short)35, StringDecoder.decode(new byte[]{}), (byte)0, (byte)72),
			new CharacterTables.EncodingInfo((short)36, "", (byte)53, false, false, (byte)46, (byte)0),
			new CharacterTables.EncodingInfo((short)37, StringDecoder.decode(new byte[]{}), (byte)16, false, false, (byte)9, (byte)0),
			new CharacterTables.EncodingInfo((short)38, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
			new CharacterTables.EncodingInfo((short)38, StringDecoder.decode(new byte[]{}), (byte)15, false, false, (byte)8, (byte)0),
			new CharacterTables.EncodingInfo((short)39, StringDecoder.decode(new byte[]{}), (byte)0, (byte)99),
			new CharacterTables.EncodingInfo((short)41, StringDecoder.decode(new byte[]{}), (byte)0, (byte)5),
			new CharacterTables.EncodingInfo((short)43, StringDecoder.decode(new byte[]{}), (byte)0, (byte)52),
			new CharacterTables.EncodingInfo((short)44, StringDecoder.decode(new byte[]{}), (byte)9, false, false, (byte)2, (byte)1),
			new CharacterTables.EncodingInfo((short)45, StringDecoder.decode(new byte[]{}), (byte)0, (byte)16),
			new CharacterTables.EncodingInfo((short)47, StringDecoder.decode(new byte[]{}), (byte)13, false, false, (byte)6, (byte)0),
			new CharacterTables.EncodingInfo((short)49, StringDecoder.decode(new byte[]{}), (byte)0, (byte)41),
			new CharacterTables.EncodingInfo((short)50, StringDecoder.decode(new byte[]{}), (byte)76, false, false, (byte)69, (byte)0),
			new CharacterTables.EncodingInfo((short)50, StringDecoder.decode(new byte[]{}), (byte)0, (byte)59),
			new CharacterTables.EncodingInfo((short)51, StringDecoder.decode(new byte[]{}), (byte)0, (byte)40),
			new CharacterTables.EncodingInfo((short)51, StringDecoder.decode(new byte[]{}), (byte)0, (byte)105),
			new CharacterTables.EncodingInfo((short)51, StringDecoder.decode(new byte[]{}), (byte)83, true, true, (byte)76, (byte)0),
			new CharacterTables.EncodingInfo((short)52, StringDecoder.decode(new byte[]{}), (byte)11, false, false, (byte)4, (byte)0),
			new CharacterTables.EncodingInfo((short)52, StringDecoder.decode(new byte[]{}), (byte)0, (byte)87),
			new CharacterTables.EncodingInfo((short)53, StringDecoder.decode(new byte[]{}), (byte)0, (byte)3),
			new CharacterTables.EncodingInfo((short)54, StringDecoder.decode(new byte[]{}), (byte)35, false, false, (byte)28, (byte)37),
			new CharacterTables.EncodingInfo((short)57, StringDecoder.decode(new byte[]{}), (byte)0, (byte)28),
			new CharacterTables.EncodingInfo((short)58, StringDecoder.decode(new byte[]{}), (byte)36, false, false, (byte)29, (byte)0),
			new CharacterTables.EncodingInfo((short)62, StringDecoder.decode(new byte[]{}), (byte)0, (byte)66),
			new CharacterTables.EncodingInfo((short)63, StringDecoder.decode(new byte[]{}), (byte)0, (byte)30),
			new CharacterTables.EncodingInfo((short)64, StringDecoder.decode(new byte[]{}), (byte)0, (byte)54),
			new CharacterTables.EncodingInfo((short)65, StringDecoder.decode(new byte[]{}), (byte)27, false, false, (byte)20, (byte)20),
			new CharacterTables.EncodingInfo((short)67, StringDecoder.decode(new byte[]{}), (byte)0, (byte)70),
			new CharacterTables.EncodingInfo((short)69, StringDecoder.decode(new byte[]{}), (byte)118, false, false, (byte)0, (byte)0),
			new CharacterTables.EncodingInfo((short)71, StringDecoder.decode(new byte[]{}), (byte)70, false, false, (byte)63, (byte)0),
			new CharacterTables.EncodingInfo((short)72, StringDecoder.decode(new byte[]{}), (byte)42, false, false, (byte)35, (byte)0),
			new CharacterTables.EncodingInfo((short)78, StringDecoder.decode(new byte[]{}), (byte)21, false, false, (byte)14, (byte)0),
			new CharacterTables.EncodingInfo((short)79, StringDecoder.decode(new byte[]{}), (byte)0, (byte)38),
			new CharacterTables.EncodingInfo((short)79, StringDecoder.decode(new byte[]{}), (byte)0, (byte)29),
			new CharacterTables.EncodingInfo((short)84, StringDecoder.decode(new byte[]{}), (byte)73, false, false, (byte)66, (byte)0),
			new CharacterTables.EncodingInfo((short)85, "", (byte)38, false, false, (byte)31, (byte)0),
			new CharacterTables.EncodingInfo((short)86, StringDecoder.decode(new byte[]{}), (byte)25, false, false, (byte)18, (byte)0),
			new CharacterTables.EncodingInfo((short)89, StringDecoder.decode(new byte[]{}), (byte)0, (byte)80),
			new CharacterTables.EncodingInfo((short)89, StringDecoder.decode(new byte[]{}), (byte)95, false, false, (byte)88, (byte)0),
			new CharacterTables.EncodingInfo((short)90, StringDecoder.decode(new byte[]{}), (byte)61, false, false, (byte)54, (byte)0),
			new CharacterTables.EncodingInfo((short)91, StringDecoder.decode(new byte[]{}), (byte)57, false, false, (byte)50, (byte)0),
			new CharacterTables.EncodingInfo((short)92, StringDecoder.decode(new byte[]{}), (byte)0, (byte)32),
			new CharacterTables.EncodingInfo((short)94, StringDecoder.decode(new byte[]{}), (byte)0, (byte)26),
			new CharacterTables.EncodingInfo((short)95, StringDecoder.decode(new byte[]{}), (byte)80, false, false, (byte)73, (byte)0),
			new CharacterTables.EncodingInfo((short)97, StringDecoder.decode(new byte[]{}), (byte)56, false, false, (byte)49, (byte)0),
			new CharacterTables.EncodingInfo((short)97, StringDecoder.decode(new byte[]{}), (byte)0, (byte)7),
			new CharacterTables.EncodingInfo((short)97, "", (byte)8, false, false, (byte)1, (byte)0),
			new CharacterTables.EncodingInfo((short)98, "", (byte)14, false, false, (byte)7, (byte)0),
			new CharacterTables.EncodingInfo((short)99, StringDecoder.decode(new byte[]{}), (byte)88, false, false, (byte)81, (byte)0),
			new CharacterTables.EncodingInfo((short)101, StringDecoder.decode(new byte[]{}), (byte)79, false, false, (byte)72, (byte)0),
			new CharacterTables.EncodingInfo((short)101, "dd", (byte)32, false, false, (byte)25, (byte)0),
			new CharacterTables.EncodingInfo((short)102, StringDecoder.decode(new byte[]{}), (byte)0, (byte)98),
			new CharacterTables.EncodingInfo((short)102, StringDecoder.decode(new byte[]{}), (byte)0, (byte)48),
			new CharacterTables.EncodingInfo((short)104, StringDecoder.decode(new byte[]{}), (byte)52, false, false, (byte)45, (byte)0),
			new CharacterTables.EncodingInfo((short)104, StringDecoder.decode(new byte[]{}), (byte)0, (byte)13),
			new CharacterTables.EncodingInfo((short)105, "", (byte)39, false, false, (byte)32, (byte)0),
			new CharacterTables.EncodingInfo((short)105, "", (byte)55, false, false, (byte)48, (byte)0),
			new CharacterTables.EncodingInfo((short)107, StringDecoder.decode(new byte[]{}), (byte)0, (byte)94),
			new CharacterTables.EncodingInfo((short)107, StringDecoder.decode(new byte[]{}), (byte)94, false, false, (byte)87, (byte)86),
			new CharacterTables.EncodingInfo((short)109, "", (byte)37, false, false, (byte)30, (byte)0),
			new CharacterTables.EncodingInfo((short)109, "", (byte)23, false, false, (byte)16, (byte)0),
			new CharacterTables.EncodingInfo((short)112, "", (byte)81, false, false, (byte)74, (byte)0),
			new CharacterTables.EncodingInfo((short)113, "", (byte)85, false, false, (byte)78, (byte)0),
			new CharacterTables.EncodingInfo((short)113, StringDecoder.decode(new byte[]{}), (byte)90, false, false, (byte)83, (byte)0),
			new CharacterTables.EncodingInfo((short)115, StringDecoder.decode(new byte[]{}), (byte)30, false, false, (byte)23, (byte)0),
			new CharacterTables.EncodingInfo((short)115, "", (byte)89, false, false, (byte)82, (byte)0),
			new CharacterTables.EncodingInfo((short)117, "", (byte)111, false, false, (byte)103, (byte)0),
			new CharacterTables.EncodingInfo((short)117, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
			new CharacterTables.EncodingInfo((short)118, StringDecoder.decode(new byte[]{}), (byte)0, (byte)2),
			new CharacterTables.EncodingInfo((short)123, StringDecoder.decode(new byte[]{}), (byte)0, (byte)88),
			new CharacterTables.EncodingInfo((short)127, StringDecoder.decode(new byte[]{}), (byte)62, false, false, (byte)55, (byte)0),
			new CharacterTables.EncodingInfo((short)127, StringDecoder.decode(new byte[]{}), (byte)99, false, false, (byte)92, (byte)0),
			new CharacterTables.EncodingInfo((short)128, StringDecoder.decode(new byte[]{}), (byte)0, (byte)11),
			new CharacterTables.EncodingInfo((short)131, StringDecoder.decode(new byte[]{}), (byte)0, (byte)18),
			new CharacterTables.EncodingInfo((short)134, StringDecoder.decode(new byte[]{}), (byte)28, false, false, (byte)21, (byte)24),
			new CharacterTables.EncodingInfo((short)136, StringDecoder.decode(new byte[]{}), (byte)0, (byte)4),
			new CharacterTables.EncodingInfo((short)136, StringDecoder.decode(new byte[]{}), (byte)0, (byte)104),
			new CharacterTables.EncodingInfo((short)137, StringDecoder.decode(new byte[]{}), (byte)18, false, false, (byte)11, (byte)0),
			new CharacterTables.EncodingInfo((short)139, StringDecoder.decode(new byte[]{}), (byte)44, false, false, (byte)37, (byte)43),
			new CharacterTables.EncodingInfo((short)141, StringDecoder.decode(new byte[]{}), (byte)98, false, false, (byte)91, (byte)0),
			new CharacterTables.EncodingInfo((short)142, StringDecoder.decode(new byte[]{}), (byte)0, (byte)23),
			new CharacterTables.EncodingInfo((short)142, StringDecoder.decode(new byte[]{}), (byte)0, (byte)27),
			new CharacterTables.EncodingInfo((short)143, StringDecoder.decode(new byte[]{}), (byte)0, (byte)82),
			new CharacterTables.EncodingInfo((short)143, StringDecoder.decode(new byte[]{}), (byte)31, true, true, (byte)24, (byte)0),
			new CharacterTables.EncodingInfo((short)150, StringDecoder.decode(new byte[]{}), (byte)0, (byte)63),
			new CharacterTables.EncodingInfo((short)150, StringDecoder.decode(new byte[]{}), (byte)0, (byte)84),
			new CharacterTables.EncodingInfo((short)151, StringDecoder.decode(new byte[]{}), (byte)0, (byte)93),
			new CharacterTables.EncodingInfo((short)151, StringDecoder.decode(new byte[]{}), (byte)0, (byte)39),
			new CharacterTables.EncodingInfo((short)154, StringDecoder.decode(new byte[]{}), (byte)0, (byte)44),
			new CharacterTables.EncodingInfo((short)154, StringDecoder.decode(new byte[]{}), (byte)0, (byte)62),
			new CharacterTables.EncodingInfo((short)160, StringDecoder.decode(new byte[]{}), (byte)0, (byte)103),
			new CharacterTables.EncodingInfo((short)160, StringDecoder.decode(new byte[]{}), (byte)0, (byte)58),
			new CharacterTables.EncodingInfo((short)161, StringDecoder.decode(new byte[]{}), (byte)117, false, false, (byte)0, (byte)0),
			new CharacterTables.EncodingInfo((short)165, StringDecoder.decode(new byte[]{}), (byte)0, (byte)42),
			new CharacterTables.EncodingInfo((short)167, StringDecoder.decode(new byte[]{}), (byte)0, (byte)64),
			new CharacterTables.EncodingInfo((short)167, StringDecoder.decode(new byte[]{}), (byte)119, false, false, (byte)0, (byte)0),
			new CharacterTables.EncodingInfo((short)167, StringDecoder.decode(new byte[]{}), (byte)17, false, false, (byte)10, (byte)0),
			new CharacterTables.EncodingInfo((short)169, StringDecoder.decode(new byte[]{}), (byte)96, false, false, (byte)89, (byte)0),
			new CharacterTables.EncodingInfo((short)172, StringDecoder.decode(new byte[]{}), (byte)0, (byte)83),
			new CharacterTables.EncodingInfo((short)172, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
			new CharacterTables.EncodingInfo((short)172, StringDecoder.decode(new byte[]{}), (byte)84, false, false, (byte)77, (byte)0),
			new CharacterTables.EncodingInfo((short)173, StringDecoder.decode(new byte[]{}), (byte)68, false, false, (byte)61, (byte)0),
			new CharacterTables.EncodingInfo((short)173, StringDecoder.decode(new byte[]{}), (byte)64, false, false, (byte)57, (byte)0),
			new CharacterTables.EncodingInfo((short)174, StringDecoder.decode(new byte[]{}), (byte)100, false, false, (byte)93, (byte)0),
			new CharacterTables.EncodingInfo((short)175, StringDecoder.decode(new byte[]{}), (byte)107, false, false, (byte)99, (byte)0),
			new CharacterTables.EncodingInfo((short)176, StringDecoder.decode(new byte[]{}), (byte)69, false, false, (byte)62, (byte)0),
			new CharacterTables.EncodingInfo((short)178, StringDecoder.decode(new byte[]{}), (byte)34, false, false, (byte)27, (byte)0),
			new CharacterTables.EncodingInfo((short)180, StringDecoder.decode(new byte[]{}), (byte)0, (byte)47),
			new CharacterTables.EncodingInfo((short)180, StringDecoder.decode(new byte[]{}), (byte)0, (byte)81),
			new CharacterTables.EncodingInfo((short)182, StringDecoder.decode(new byte[]{}), (byte)74, false, false, (byte)67, (byte)0),
			new CharacterTables.EncodingInfo((short)183, StringDecoder.decode(new byte[]{}), (byte)33, false, false, (byte)26, (byte)0),
			new CharacterTables.EncodingInfo((short)187, StringDecoder.decode(new byte[]{}), (byte)0, (byte)65),
			new CharacterTables.EncodingInfo((short)188, StringDecoder.decode(new byte[]{}), (byte)91, true, true, (byte)84, (byte)0),
			new CharacterTables.EncodingInfo((short)191, StringDecoder.decode(new byte[]{}), (byte)0, (byte)77),
			new CharacterTables.EncodingInfo((short)192, StringDecoder.decode(new byte[]{}), (byte)26, false, false, (byte)19, (byte)0),
			new CharacterTables.EncodingInfo((short)194, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
			new CharacterTables.EncodingInfo((short)194, StringDecoder.decode(new byte[]{}), (byte)0, (byte)102),
			new CharacterTables.EncodingInfo((short)197, StringDecoder.decode(new byte[]{}), (byte)10, false, false, (byte)3, (byte)0),
			new CharacterTables.EncodingInfo((short)198, StringDecoder.decode(new byte[]{}), (byte)20, false, false, (byte)13, (byte)0),
			new CharacterTables.EncodingInfo((short)198, StringDecoder.decode(new byte[]{}), (byte)0, (byte)35),
			new CharacterTables.EncodingInfo((short)199, StringDecoder.decode(new byte[]{}), (byte)40, false, false, (byte)33, (byte)0),
			new CharacterTables.EncodingInfo((short)201, StringDecoder.decode(new byte[]{}), (byte)41, false, false, (byte)34, (byte)0),
			new CharacterTables.EncodingInfo((short)202, StringDecoder.decode(new byte[]{}), (byte)0, (byte)34),
			new CharacterTables.EncodingInfo((short)206, StringDecoder.decode(new byte[]{}), (byte)43, false, false, (byte)36, (byte)0),
			new CharacterTables.EncodingInfo((short)207, StringDecoder.decode(new byte[]{}), (byte)0, (byte)17),
			new CharacterTables.EncodingInfo((short)208, StringDecoder.decode(new byte[]{}), (byte)0, (byte)31),
			new CharacterTables.EncodingInfo((short)210, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
			new CharacterTables.EncodingInfo((short)211, StringDecoder.decode(new byte[]{}), (byte)77, false, false, (byte)70, (byte)71),
			new CharacterTables.EncodingInfo((short)212, StringDecoder.decode(new byte[]{}), (byte)0, (byte)6),
			new CharacterTables.EncodingInfo((short)212, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
			new CharacterTables.EncodingInfo((short)213, StringDecoder.decode(new byte[]{}), (byte)0, (byte)96),
			new CharacterTables.EncodingInfo((short)213, StringDecoder.decode(new byte[]{}), (byte)0, (byte)45),
			new CharacterTables.EncodingInfo((short)214, StringDecoder.decode(new byte[]{}), (byte)0, (byte)69),
			new CharacterTables.EncodingInfo((short)215, StringDecoder.decode(new byte[]{}), (byte)0, (byte)8),
			new CharacterTables.EncodingInfo((short)215, StringDecoder.decode(new byte[]{}), (byte)0, (byte)60),
			new CharacterTables.EncodingInfo((short)216, StringDecoder.decode(new byte[]{}), (byte)54, false, false, (byte)47, (byte)0),
			new CharacterTables.EncodingInfo((short)219, StringDecoder.decode(new byte[]{}), (byte)0, (byte)50),
			new CharacterTables.EncodingInfo((short)219, StringDecoder.decode(new byte[]{}), (byte)0, (byte)85),
			new CharacterTables.EncodingInfo((short)220, StringDecoder.decode(new byte[]{}), (byte)71, false, false, (byte)64, (byte)0),
			new CharacterTables.EncodingInfo((short)226, StringDecoder.decode(new byte[]{}), (byte)116, true, true, (byte)107, (byte)0),
			new CharacterTables.EncodingInfo((short)230, StringDecoder.decode(new byte[]{}), (byte)19, false, false, (byte)12, (byte)0),
			new CharacterTables.EncodingInfo((short)231, StringDecoder.decode(new byte[]{}), (byte)75, false, false, (byte)68, (byte)0),
			new CharacterTables.EncodingInfo((short)234, StringDecoder.decode(new byte[]{}), (byte)29, false, false, (byte)22, (byte)0),
			new CharacterTables.EncodingInfo((short)236, StringDecoder.decode(new byte[]{}), (byte)63, false, false, (byte)56, (byte)53),
			new CharacterTables.EncodingInfo((short)238, StringDecoder.decode(new byte[]{}), (byte)0, (byte)91),
			new CharacterTables.EncodingInfo((short)238, StringDecoder.decode(new byte[]{}), (byte)0, (byte)15),
			new CharacterTables.EncodingInfo((short)241, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
			new CharacterTables.EncodingInfo((short)245, StringDecoder.decode(new byte[]{}), (byte)72, false, false, (byte)65, (byte)0),
			new CharacterTables.EncodingInfo((short)245, "", (byte)103, false, false, (byte)95, (byte)0),
			new CharacterTables.EncodingInfo((short)246, StringDecoder.decode(new byte[]{}), (byte)115, true, true, (byte)108, (byte)0),
			new CharacterTables.EncodingInfo((short)250, "", (byte)112, false, false, (byte)104, (byte)0),
			new CharacterTables.EncodingInfo((short)250, StringDecoder.decode(new byte[]{}), (byte)93, false, false, (byte)86, (byte)0),
			new CharacterTables.EncodingInfo((short)251, StringDecoder.decode(new byte[]{}), (byte)82, false, false, (byte)75, (byte)0),
			new CharacterTables.EncodingInfo((short)253, StringDecoder.decode(new byte[]{}), (byte)22, false, false, (byte)15, (byte)0),
			new CharacterTables.EncodingInfo((short)254, StringDecoder.decode(new byte[]{}), (byte)0, (byte)92),
			new CharacterTables.EncodingInfo((short)257, StringDecoder.decode(new byte[]{}), (byte)0, (byte)79),
			new CharacterTables.EncodingInfo((short)257, "", (byte)106, false, false, (byte)98, (byte)0),
			new CharacterTables.EncodingInfo((short)260, StringDecoder.decode(new byte[]{}), (byte)58, false, false, (byte)51, (byte)0),
			new CharacterTables.EncodingInfo((short)261, "tt", (byte)110, false, false, (byte)102, (byte)0),
			new CharacterTables.EncodingInfo((short)262, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
			new CharacterTables.EncodingInfo((short)263, StringDecoder.decode(new byte[]{}), (byte)97, true, true, (byte)90, (byte)90),
			new CharacterTables.EncodingInfo((short)264, StringDecoder.decode(new byte[]{}), (byte)0, (byte)14),
			new CharacterTables.EncodingInfo((short)264, StringDecoder.decode(new byte[]{}), (byte)0, (byte)19),
			new CharacterTables.EncodingInfo((short)265, StringDecoder.decode(new byte[]{}), (byte)0, (byte)36),
			new CharacterTables.EncodingInfo((short)266, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
			new CharacterTables.EncodingInfo((short)267, StringDecoder.decode(new byte[]{}), (byte)24, false, false, (byte)17, (byte)0),
			new CharacterTables.EncodingInfo((short)267, "", (byte)109, false, false, (byte)101, (byte)0),
			new CharacterTables.EncodingInfo((short)268, StringDecoder.decode(new byte[]{}), (byte)0, (byte)78),
			new CharacterTables.EncodingInfo((short)270, "", (byte)46, false, false, (byte)39, (byte)0),
			new CharacterTables.EncodingInfo((short)271, StringDecoder.decode(new byte[]{}), (byte)0, (byte)46),
			new CharacterTables.EncodingInfo((short)271, "", (byte)47, false, false, (byte)40, (byte)0),
			new CharacterTables.EncodingInfo((short)272, "", (byte)48, false, false, (byte)41, (byte)0),
			new CharacterTables.EncodingInfo((short)272, StringDecoder.decode(new byte[]{}), (byte)0, (byte)33),
			new CharacterTables.EncodingInfo((short)273, "", (byte)49, false, false, (byte)42, (byte)0),
			new CharacterTables.EncodingInfo((short)274, "", (byte)50, false, false, (byte)43, (byte)0),
			new CharacterTables.EncodingInfo((short)275, StringDecoder.decode(new byte[]{}), (byte)0, (byte)67),
			new CharacterTables.EncodingInfo((short)275, "", (byte)51, false, false, (byte)44, (byte)0),
			new CharacterTables.EncodingInfo((short)278, StringDecoder.decode(new byte[]{}), (byte)0, (byte)68),
			new CharacterTables.EncodingInfo((short)279, StringDecoder.decode(new byte[]{}), (byte)66, false, false, (byte)59, (byte)57),
			new CharacterTables.EncodingInfo((short)281, StringDecoder.decode(new byte[]{}), (byte)60, false, false, (byte)53, (byte)0),
			new CharacterTables.EncodingInfo((short)281, StringDecoder.decode(new byte[]{}), (byte)0, (byte)25),
			new CharacterTables.EncodingInfo((short)284, "", (byte)78, false, false, (byte)71, (byte)0),
			new CharacterTables.EncodingInfo((short)285, StringDecoder.decode(new byte[]{}), (byte)101, false, false, (byte)94, (byte)0),
			new CharacterTables.EncodingInfo((short)287, "", (byte)86, false, false, (byte)79, (byte)0),
			new CharacterTables.EncodingInfo((short)290, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
			new CharacterTables.EncodingInfo((short)291, StringDecoder.decode(new byte[]{}), (byte)12, false, false, (byte)5, (byte)0),
			new CharacterTables.EncodingInfo((short)291, "", (byte)87, false, false, (byte)80, (byte)0),
			new CharacterTables.EncodingInfo((short)292, StringDecoder.decode(new byte[]{}), (byte)0, (byte)101),
			new CharacterTables.EncodingInfo((short)293, StringDecoder.decode(new byte[]{}), (byte)108, true, false, (byte)100, (byte)95),
			new CharacterTables.EncodingInfo((short)294, StringDecoder.decode(new byte[]{}), (byte)0, (byte)61),
			new CharacterTables.EncodingInfo((short)296, StringDecoder.decode(new byte[]{}), (byte)0, (byte)74),
			new CharacterTables.EncodingInfo((short)298, StringDecoder.decode(new byte[]{}), (byte)0, (byte)76),
			new CharacterTables.EncodingInfo((short)298, StringDecoder.decode(new byte[]{}), (byte)0, (byte)12),
			new CharacterTables.EncodingInfo((short)299, null, (byte)0, (byte)0),
	};

	/**
	 * Declared with no elements, so its length is 0 and any index into it throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static final short[] reserveShorts = new short[] { };

	/**
	 * Also empty: length 0, with no valid index, and a loop over it runs zero times.
	 */
	static final short[] spareShorts = new short[] { };

	/**
	 * One slot for each bucket from 0 to 298, holding the encodingEntries position of that
	 * bucket's first row, or 0 for an empty bucket. A zero slot can never point at a row of its
	 * own bucket, because position 0 holds a bucket-0 row and slot 0 itself holds 7. Example: slot
	 * 9 holds 15, slot 10 is empty and slot 11 holds 18, so bucket 9 covers positions 15, 16 and
	 * 17. Inserting a row into encodingEntries means shifting every later nonzero slot here by
	 * one.
	 */
	static final short[] shortIndex = new short[]
	{
			7, 0, 0, 0, 9, 11, 13, 0, 14, 15,
			0, 18, 0, 0, 19, 0, 20, 21, 0, 22,
			0, 0, 23, 0, 0, 0, 0, 24, 0, 25,
			27, 28, 30, 31, 0, 32, 33, 34, 35, 37,
			0, 38, 0, 39, 40, 41, 0, 42, 0, 43,
			44, 46, 49, 51, 52, 0, 0, 53, 54, 0,
			0, 0, 55, 56, 57, 58, 0, 59, 0, 60,
			0, 61, 62, 0, 0, 0, 0, 0, 63, 64,
			0, 0, 0, 0, 66, 67, 68, 0, 0, 69,
			71, 72, 73, 0, 74, 75, 0, 76, 79, 80,
			0, 81, 83, 0, 85, 87, 0, 89, 0, 91,
			0, 0, 93, 94, 0, 96, 0, 98, 100, 0,
			0, 0, 0, 101, 0, 0, 0, 102, 104, 0,
			0, 105, 0, 0, 106, 0, 107, 109, 0, 110,
			0, 111, 112, 114, 0, 0, 0, 0, 0, 0,
			116, 118, 0, 0, 120, 0, 0, 0, 0, 0,
			122, 124, 0, 0, 0, 125, 0, 126, 0, 129,
			0, 0, 130, 133, 135, 136, 137, 0, 138, 0,
			139, 0, 141, 142, 0, 0, 0, 143, 144, 0,
			0, 145, 146, 0, 147, 0, 0, 149, 150, 152,
			0, 153, 154, 0, 0, 0, 155, 156, 157, 0,
			158, 159, 160, 162, 164, 165, 167, 0, 0, 168,
			170, 0, 0, 0, 0, 0, 171, 0, 0, 0,
			172, 173, 0, 0, 174, 0, 175, 0, 176, 0,
			0, 178, 0, 0, 0, 179, 181, 0, 0, 0,
			182, 184, 0, 185, 186, 0, 0, 187, 0, 0,
			189, 190, 191, 192, 193, 195, 196, 197, 199, 0,
			200, 201, 203, 205, 206, 207, 0, 0, 209, 210,
			0, 211, 0, 0, 213, 214, 0, 215, 0, 0,
			216, 217, 219, 220, 221, 0, 222, 0, 223,
	};

	// One step of the bucket hash; the result is a bucket index below 299.
	static short nextShortHash(short hash, char ch)
	{
		// Operator precedence makes this ((hash << 3) + (hash >> 6)) ^ ch, reduced mod 299. For a
		// hash from 0 to 298 the sum stays below 2392 and the XOR with a char is nonnegative, so
		// the remainder lands in 0 to 298. Example: hash 0 with 'a' (97) gives 97. Then hash 97
		// with 'b' (98) gives 776 + 1 = 777, 777 ^ 98 = 875, and 875 % 299 = 277. Shortening the
		// result to short loses nothing.
		return (short)(((hash << 3) + (hash >> 6) ^ ch) % 299);
	}

	// One step of a 15-bit hash that folds ASCII letters to lower case.
	static int nextIntHash(int hash, char ch)
	{
		// Precedence makes this ((hash * 5) & 0x7fff) ^ (ch | 0x20). The mask clears the sign bit
		// and any overflow from the multiply, so the result is always between 0 and 65535, and
		// below 32768 whenever ch is. Setting bit 0x20 also merges some non-letters, such as '@'
		// with '`' and '[' with '{'. Example: hash 0 with 'A' gives 0 ^ 97 = 97. Then hash 97 with
		// 'b' gives 485 ^ 98 = 391.
		return hash * 5 & 0x7fff ^ (ch | 0x20);
	}

	/**
	 * Reduces a hash to one of the 299 buckets that intIndex and shortIndex have slots for. Java's
	 * % keeps the sign of the dividend, so a negative argument yields a negative result; for
	 * example, -1 gives -1. nextIntHash never returns a negative value, so its output always maps
	 * into 0 to 298.
	 */
	static short toBucket(int hash)
	{
		// Example: 391 gives 391 - 299 = 92, a bucket whose intIndex slot is 85. The largest
		// nextIntHash value, 65535, gives 65535 - 219 * 299 = 54. The result is below 299 in
		// magnitude, so the short cast cannot truncate it.
		return (short)(hash % 299);
	}

	/**
	 * One row of charMappings: a bucket number, a code point and a name. As a Struct subclass it
	 * builds value semantics by hand. copy and both clone forms make a fresh row through copyTo,
	 * and equals and hashCode use all three fields. The fields are not final, so assigning to a
	 * row taken from the static array changes the shared table.
	 */
	static class CharacterMapping extends Struct
	{
		/**
		 * The bucket the row belongs to. Values 0 and 299 appear only on the two null-named
		 * boundary rows; every other row uses 1 to 298.
		 */
		short bucket;
		/**
		 * Held as a signed short, so values from 32768 upward cannot be stored. The table's values
		 * run from 0 up to 9830.
		 */
		short codePoint;
		/**
		 * The only reference field. It is null in the two boundary rows, and hashCode counts a
		 * null name as 0.
		 */
		String name;

		/**
		 * Leaves bucket and codePoint at 0 and name null. copy depends on copyTo to fill every
		 * field afterwards.
		 */
		public CharacterMapping()
		{
		}

		/**
		 * Takes bucket, codePoint and name in that order. Java applies no implicit narrowing to
		 * method arguments, so each int literal in the table needs its explicit (short) cast to
		 * match this signature.
		 */
		CharacterMapping(short bucket, short codePoint, String name)
		{
			this.bucket = bucket;
			this.name = name;
			this.codePoint = codePoint;
		}

		/**
		 * Overwrites all three fields of target. A null target throws NullPointerException at the
		 * first assignment, before anything changes. The name reference is shared, not duplicated;
		 * String cannot be modified, so both rows keep the same text until one field is
		 * reassigned.
		 */
		public void copyTo(CharacterMapping target)
		{
			target.bucket = bucket;
			target.codePoint = codePoint;
			target.name = name;
		}

		/**
		 * Returns a separate row with the same field values. Later writes to either row do not
		 * affect the other.
		 */
		public CharacterMapping copy()
		{
			CharacterMapping result = new CharacterMapping();
			copyTo(result);
			return result;
		}

		/**
		 * Overrides Object.clone as public and builds the copy itself instead of calling
		 * super.clone. No Cloneable marker is needed, and CloneNotSupportedException cannot arise.
		 */
		@Override
		public Object clone()
		{
			return copy();
		}

		/**
		 * Compares exactly the three fields that hashCode mixes in. The two shorts use == and the
		 * name goes through ObjectHelper.stringEquals.
		 */
		private boolean fieldsEqual(CharacterMapping other)
		{
			return other.bucket == bucket && other.codePoint == codePoint && ObjectHelper.stringEquals(other.name, name);
		}

		/**
		 * Folds bucket, the name's hash (0 when null) and codePoint with multiplier 31, in that
		 * order. Example: the closing row (bucket 299, null name, code point 0) gives 31 * (31 *
		 * (31 + 299) + 0) + 0 = 317130.
		 */
		@Override
		public int hashCode()
		{
			int i = 31;
			// Example: for bucket 1, code point 8594 and a name hashing to h, the result is 31 *
			// (992 + h) + 8594. It is computed in int arithmetic, which wraps silently when large
			// name hashes overflow.
			return 31 * (31 * (31 * 1 + bucket) + (name == null ? 0 : name.hashCode())) + codePoint;
		}

		/**
		 * Any CharacterMapping passes the type test, including an instance of a subclass, and is
		 * then judged on the three fields alone.
		 */
		@Override
		public boolean equals(Object obj)
		{
			// With assertions enabled (-ea), a null argument fails here with AssertionError. With
			// them disabled, as is the default, the null test below returns false instead.
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj))
			{
				return false;
			}
			// The identity shortcut skips the string comparison when both references are the same
			// row.
			if (ObjectHelper.referenceEquals(this, obj))
			{
				return true;
			}
			if (!(obj instanceof CharacterMapping))
			{
				return false;
			}
			// The instanceof test above guarantees that this cast succeeds.
			return fieldsEqual((CharacterMapping)obj);
		}

		/**
		 * Struct's capitalised clone gives the same result as clone(): a fresh field-wise copy.
		 */
		@Override
		public Object Clone()
		{
			return copy();
		}

		/**
		 * Copies into an existing object. An argument of another type raises ClassCastException at
		 * the cast. A null argument passes the cast but fails in copyTo with NullPointerException.
		 */
		@Override
		public void CloneTo(Object o)
		{
			copyTo((CharacterMapping)o);
		}
	}

	/**
	 * One row of codeRanges: four short values with no key field. As with the other row types,
	 * copies go through copyTo, and equality and hashing cover all four fields. The fields are
	 * writable, so changing a row changes the shared table.
	 */
	static class CodeRange extends Struct
	{
		/**
		 * In the table, flags and altFlags hold the same value in most rows, and the largest is
		 * 196.
		 */
		short flags;
		short altFlags;
		/**
		 * mode and altMode differ in only three table rows, where mode is 4 and altMode is 7 or 8.
		 */
		short mode;
		short altMode;

		/**
		 * A blank instance with all four fields 0, which copy fills through copyTo.
		 */
		public CodeRange()
		{
		}

		/**
		 * Accepts ints so the table can list plain literals, then narrows each with a (short) cast
		 * that keeps the low 16 bits. For example, 196 stays 196, while 40000 would become -25536.
		 * The argument order is flags, altFlags, mode, altMode.
		 */
		CodeRange(int flags, int altFlags, int mode, int altMode)
		{
			this.flags = (short)flags;
			this.altFlags = (short)altFlags;
			this.mode = (short)mode;
			this.altMode = (short)altMode;
		}

		/**
		 * Copies all four fields into target. A null target throws NullPointerException at the
		 * first assignment, leaving nothing changed.
		 */
		public void copyTo(CodeRange target)
		{
			target.flags = flags;
			target.altFlags = altFlags;
			target.mode = mode;
			target.altMode = altMode;
		}

		/**
		 * Builds a blank row and copies into it, so the result shares no state with this row.
		 */
		public CodeRange copy()
		{
			CodeRange result = new CodeRange();
			copyTo(result);
			return result;
		}

		/**
		 * Public override of Object.clone that never calls super.clone, so it cannot throw
		 * CloneNotSupportedException.
		 */
		@Override
		public Object clone()
		{
			return copy();
		}

		/**
		 * Compares all four shorts with ==; the order of the tests does not change the result.
		 */
		private boolean fieldsEqual(CodeRange other)
		{
			return other.flags == flags && other.altFlags == altFlags && other.mode == mode && other.altMode == altMode;
		}

		/**
		 * Mixes the fields in a different order from their declaration: mode, altMode, flags,
		 * altFlags. Example for (34, 34, 1, 1): 31 + 1 = 32, 32 * 31 + 1 = 993, 993 * 31 + 34 =
		 * 30817, and 30817 * 31 + 34 = 955361.
		 */
		@Override
		public int hashCode()
		{
			int i = 31;
			// Each field has its own position in the product, so rows with values swapped between
			// fields hash differently. For example, (4, 2, 1, 1) gives 954399 and (2, 4, 1, 1)
			// gives 954339.
			return 31 * (31 * (31 * (31 * 1 + mode) + altMode) + flags) + altFlags;
		}

		/**
		 * Instances of subclasses pass the instanceof test and are compared on the four fields
		 * alone.
		 */
		@Override
		public boolean equals(Object obj)
		{
			// A null argument trips this assert only when assertions are enabled. Otherwise
			// control reaches the explicit null check, which returns false.
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj))
			{
				return false;
			}
			if (ObjectHelper.referenceEquals(this, obj))
			{
				return true;
			}
			if (!(obj instanceof CodeRange))
			{
				return false;
			}
			// Safe to cast because the instanceof test just passed.
			return fieldsEqual((CodeRange)obj);
		}

		/**
		 * Same result as clone(): a new row built through copyTo.
		 */
		@Override
		public Object Clone()
		{
			return copy();
		}

		/**
		 * Throws ClassCastException for a non-CodeRange argument, and NullPointerException inside
		 * copyTo for null.
		 */
		@Override
		public void CloneTo(Object o)
		{
			copyTo((CodeRange)o);
		}
	}

	/**
	 * One row of glyphMappings: source and target numbers plus a minimum and a maximum length.
	 * Like the other rows it has hand-written copy, equality and hashing over every field, and its
	 * fields stay writable.
	 */
	static class GlyphMapping extends Struct
	{
		short sourceIndex;
		short targetIndex;
		/**
		 * In the table, minLength never exceeds maxLength. The two are equal in all rows but (185,
		 * 224, 4, 9).
		 */
		short minLength;
		short maxLength;

		/**
		 * A blank instance with all fields 0, filled later by copyTo when used through copy.
		 */
		public GlyphMapping()
		{
		}

		/**
		 * Unlike CodeRange, this constructor takes shorts directly, so each table literal carries
		 * its own (short) cast.
		 */
		GlyphMapping(short sourceIndex, short targetIndex, short minLength, short maxLength)
		{
			this.sourceIndex = sourceIndex;
			this.targetIndex = targetIndex;
			this.minLength = minLength;
			this.maxLength = maxLength;
		}

		/**
		 * Copies the four fields. A null target fails with NullPointerException on the first
		 * assignment, before any field is written.
		 */
		public void copyTo(GlyphMapping target)
		{
			target.sourceIndex = sourceIndex;
			target.targetIndex = targetIndex;
			target.minLength = minLength;
			target.maxLength = maxLength;
		}

		/**
		 * Returns a new row with this row's values; writes to it do not reach the table.
		 */
		public GlyphMapping copy()
		{
			GlyphMapping result = new GlyphMapping();
			copyTo(result);
			return result;
		}

		/**
		 * Builds the copy without super.clone, so neither Cloneable nor CloneNotSupportedException
		 * is involved.
		 */
		@Override
		public Object clone()
		{
			return copy();
		}

		/**
		 * Compares all four shorts, the same set that hashCode uses.
		 */
		private boolean fieldsEqual(GlyphMapping other)
		{
			return other.sourceIndex == sourceIndex && other.targetIndex == targetIndex && other.minLength == minLength && other.maxLength == maxLength;
		}

		/**
		 * Mixes the fields in the order minLength, targetIndex, maxLength, sourceIndex. For the
		 * first table row (78, 139, 5, 5): 31 + 5 = 36, 36 * 31 + 139 = 1255, 1255 * 31 + 5 =
		 * 38910, and 38910 * 31 + 78 = 1206288.
		 */
		@Override
		public int hashCode()
		{
			int i = 31;
			// sourceIndex is added last, so rows that differ only there differ in hash by exactly
			// that amount. For example, (42, 139, 5, 5) hashes to 1206288 - 36 = 1206252.
			return 31 * (31 * (31 * (31 * 1 + minLength) + targetIndex) + maxLength) + sourceIndex;
		}

		/**
		 * Any GlyphMapping, subclass instances included, is judged on the four fields once the
		 * type test passes.
		 */
		@Override
		public boolean equals(Object obj)
		{
			// AssertionError on null only under -ea; without it, the following check returns
			// false.
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj))
			{
				return false;
			}
			if (ObjectHelper.referenceEquals(this, obj))
			{
				return true;
			}
			if (!(obj instanceof GlyphMapping))
			{
				return false;
			}
			// The cast cannot fail after the instanceof test.
			return fieldsEqual((GlyphMapping)obj);
		}

		/**
		 * Delegates to copy, so this gives the same fresh row as clone().
		 */
		@Override
		public Object Clone()
		{
			return copy();
		}

		/**
		 * ClassCastException for a foreign type, and NullPointerException from copyTo for null.
		 */
		@Override
		public void CloneTo(Object o)
		{
			copyTo((GlyphMapping)o);
		}
	}

	/**
	 * One row of encodingEntries: a bucket, a name, a kind byte, two flags and two small byte
	 * numbers. Copy, equality and hashing cover all seven fields, and the fields are writable in
	 * the shared table.
	 */
	static class EncodingInfo extends Struct
	{
		/**
		 * In the table the bucket runs from 0 to 299, with 299 only on the closing null-named row.
		 */
		short bucket;
		/**
		 * In the table, secondaryFlag is true only in rows where primaryFlag is also true.
		 */
		boolean primaryFlag;
		boolean secondaryFlag;
		/**
		 * Null only in the bucket-0 rows at positions 0 to 6 and in the closing bucket-299 row.
		 */
		String name;
		/**
		 * Set to 7 by the four-argument constructor. Across the table, kind ranges from 2 to 119.
		 */
		byte kind;
		/**
		 * Zero in every row made by the four-argument constructor, and at most 108 elsewhere.
		 */
		byte index;
		/**
		 * In the table this value ranges from 0 to 105, so the byte cast keeps every value
		 * positive.
		 */
		byte linkIndex;

		/**
		 * Leaves kind 0, both flags false and name null, unlike the four-argument constructor,
		 * which sets kind 7. copy overwrites every field anyway.
		 */
		public EncodingInfo()
		{
		}

		/**
		 * The short form fixes kind at 7 and both flags at false, and takes index and linkIndex as
		 * its last two arguments. For example, the row (4, name, 0, 73) becomes kind 7, index 0
		 * and linkIndex 73.
		 */
		EncodingInfo(short bucket, String name, byte index, byte linkIndex)
		{
			this(bucket, name, (byte)7, false, false, index, linkIndex);
		}

		/**
		 * The parameter order (bucket, name, kind, primaryFlag, secondaryFlag, index, linkIndex)
		 * differs from the field order. For example, the table row (0, name, 104, true, false, 96,
		 * 0) sets kind 104, primaryFlag true, secondaryFlag false, index 96 and linkIndex 0.
		 */
		EncodingInfo(short bucket, String name, byte kind, boolean primaryFlag, boolean secondaryFlag, byte index, byte linkIndex)
		{
			this.bucket = bucket;
			this.primaryFlag = primaryFlag;
			this.secondaryFlag = secondaryFlag;
			this.name = name;
			this.kind = kind;
			this.index = index;
			this.linkIndex = linkIndex;
		}

		/**
		 * Copies all seven fields and shares the name reference. A null target throws
		 * NullPointerException at the first assignment, so nothing is changed.
		 */
		public void copyTo(EncodingInfo target)
		{
			target.bucket = bucket;
			target.primaryFlag = primaryFlag;
			target.secondaryFlag = secondaryFlag;
			target.name = name;
			target.kind = kind;
			target.index = index;
			target.linkIndex = linkIndex;
		}

		/**
		 * Produces a separate row with equal fields; changing it does not alter the table.
		 */
		public EncodingInfo copy()
		{
			EncodingInfo result = new EncodingInfo();
			copyTo(result);
			return result;
		}

		/**
		 * Public clone built from copy, with no super.clone call and so no Cloneable requirement.
		 */
		@Override
		public Object clone()
		{
			return copy();
		}

		/**
		 * Tests all seven fields, the name through ObjectHelper.stringEquals and the rest with ==.
		 * This is the same set of fields that hashCode uses.
		 */
		private boolean fieldsEqual(EncodingInfo other)
		{
			return other.bucket == bucket && other.primaryFlag == primaryFlag && other.secondaryFlag == secondaryFlag && ObjectHelper.stringEquals(other.name, name) && other.kind == kind
					&& other.index == index && other.linkIndex == linkIndex;
		}

		/**
		 * Mixes bucket, secondaryFlag, primaryFlag, the name's hash (0 when null), linkIndex,
		 * index and kind, in that order. Each boolean contributes 1231 for true and 1237 for
		 * false, the same constants Boolean.hashCode uses.
		 */
		@Override
		public int hashCode()
		{
			int i = 31;
			// int arithmetic wraps here. For the closing row (299, null, kind 7, flags false, 0,
			// 0) the running value is 342802154 after linkIndex. Multiplying by 31 for index wraps
			// it to 2036932182, and the final multiply wraps to -1279611798 before kind 7 gives
			// -1279611791.
			return 31 * (31 * (31 * (31 * (31 * (31 * (31 * 1 + bucket) + (secondaryFlag ? 1231 : 1237)) + (primaryFlag ? 1231 : 1237))
					+ (name == null ? 0 : name.hashCode())) + linkIndex) + index) + kind;
		}

		/**
		 * A subclass instance passes the type test and is compared on the seven fields only.
		 */
		@Override
		public boolean equals(Object obj)
		{
			// Enforced only with assertions enabled; otherwise a null argument reaches the check
			// below and gets false.
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj))
			{
				return false;
			}
			if (ObjectHelper.referenceEquals(this, obj))
			{
				return true;
			}
			if (!(obj instanceof EncodingInfo))
			{
				return false;
			}
			// Guarded by the instanceof test, so the cast always succeeds.
			return fieldsEqual((EncodingInfo)obj);
		}

		/**
		 * Capitalised Struct variant; it returns the same field-wise copy as clone().
		 */
		@Override
		public Object Clone()
		{
			return copy();
		}

		/**
		 * Fails with ClassCastException for another type, and with NullPointerException in copyTo
		 * for null.
		 */
		@Override
		public void CloneTo(Object o)
		{
			copyTo((EncodingInfo)o);
		}
	}

}
