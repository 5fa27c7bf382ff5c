/*
 * Checks whether e-mail header text is one well-formed mailbox or an address list, and reports
 * problems as message text instead of building addresses. validate trims the input, tokenize
 * splits it into typed tokens, extractAngleAddresses folds each <...> span into one token, and
 * checkAddressGroups cuts the result at ',', ';' and ':' into mailboxes and groups. Mailboxes then
 * pass down through checkMailboxes, checkAddrSpec, checkLocalPart or checkDomain to checkAtom, and
 * any of these may throw FormatException, which validate returns as its message. Token type
 * numbers mean the same everywhere: 0 plain text, 1 escape pair, 2 quoted, 3 comment, 4 angle
 * address, 5 bracketed literal.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;

/**
 * Holds only static methods and two constant character tables; each check works on the token lists
 * it is given and keeps nothing between calls.
 */
class MailAddressParser
{
    /**
     * Characters that checkAtom refuses anywhere inside a plain atom; checkAtom is the only reader
     * of this table.
     */
    private static final char[] specialChars = {};
    /**
     * Character set passed to each StringHelper.trim call in the class, so pieces of text cut from
     * tokens are trimmed the same way before they are tested for emptiness and wrapped in new
     * type-0 tokens.
     */
    private static final char[] trimChars = {};

    /**
     * Returns null when the text is one valid mailbox, otherwise the error message. It passes the
     * same false flag as validateSingleAddress, so the two give identical results, and a second
     * mailbox after a ',' or ';' is reported as a list.
     */
    static String validateAddress(String address)
    {
        return validate(address, false);
    }

    /**
     * Same check with lists allowed: several mailboxes separated by ',' or ';', and groups written
     * as a name, ':', members and ';', all pass. The return is null on success or the first error
     * message found.
     */
    static String validateAddressList(String address)
    {
        return validate(address, true);
    }

    /**
     * Identical to validateAddress; both forward to validate with isList false.
     */
    static String validateSingleAddress(String address)
    {
        return validate(address, false);
    }

    // Parses the mailbox of an address list that starts at position[0]; position[0] receives the
    // position of the separator that ends it.
    static MailAddress parseAddress(String addresses, int[] position, boolean isStrict)
    {
        return MailAddress.parseMailbox(addresses, position, isStrict);
    }

    // Checks whether a quoted string starts at position[0]; if so, position[0] moves past it.
    static boolean isQuotedSection(String addresses, int[] position)
    {
        return skipSection(addresses, position, '"', '"');
    }

    // Checks whether a comment starts at position[0]; if so, position[0] moves past it.
    static boolean isCommentSection(String addresses, int[] position)
    {
        return skipSection(addresses, position, '(', ')');
    }

    /**
     * Shared scanner for the two section tests above. It returns false without moving position[0]
     * when the character there is not the opener. Otherwise it walks forward and tracks depth only
     * when opener and closer differ, so comments nest and a quoted string ends at its first
     * unescaped quote. Example: for "(a(b)c)x" from 0, depth goes 1, 2, 1, 0 and position[0]
     * becomes 7, the index of 'x'. If the text ends first, it still returns true with position[0]
     * at or just past the text length.
     */
    private static boolean skipSection(String text, int[] position, char open, char close)
    {
        int i = position[0];
        if (i >= text.length() || text.charAt(i) != open)
        {
            return false;
        }

        int depth = 1;
        i++;
        while (i < text.length() && depth > 0)
        {
            char c = text.charAt(i);
            // A backslash consumes the next character too, so an escaped closer such as \) neither
            // ends the section nor changes depth.
            if (c == '\\')
            {
                i++;
            }
            else if (c == close)
            {
                depth--;
            }
            else if (c == open && open != close)
            {
                depth++;
            }
            i++;
        }

        position[0] = i;
        return true;
    }

    /**
     * Null or empty input is a caller error and throws ArgumentException, while text that trims to
     * nothing and every syntax problem come back as a message, so a null return means the header
     * passed. Tokenizing must come first: extractAngleAddresses and checkAddressGroups search only
     * type-0 tokens, so brackets, commas and colons inside quoted strings, comments or escape
     * pairs never act as separators.
     */
    private static String validate( String address, boolean isList)
    {
        if (StringHelper.isNullOrEmpty(address))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        String errorMessage = null;

        // All later steps work on this trimmed copy; the original text is not consulted again.
        String tempAddress = StringHelper.trim(address, trimChars);
        
        if (StringHelper.isNullOrEmpty(tempAddress))
        {
            errorMessage = StringHelper.format("{0} header is empty.", new Object[] { StringDecoder.decode(new byte[]{}) });
            return errorMessage;
        }

        try
        {
            List<ResponseItem> collection = tokenize(tempAddress);

            // Replaces each <...> span with a single type-4 token after checking its contents, so
            // the grouping step below sees a display name followed by one address token.
            List<ResponseItem> addressList = extractAngleAddresses(collection);

            // Throws FormatException on the first problem and returns nothing on success, so
            // errorMessage stays null when every check passes.
            checkAddressGroups(addressList, isList);
        }
        catch (FormatException ex)
        {
            // Only FormatException is turned into a message; ArgumentException and other runtime
            // exceptions from the checks pass through to the caller.
            errorMessage = ex.getMessage();
        }

        return errorMessage;
    }

    private static void checkAddressGroups(IGenericList<ResponseItem> addresses, boolean isList)
    {

        if (addresses == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        int startPos = 0;
        int indexTocken = 0; // where to start adding items from
        int indexAddrInQuery = 0;
        int colonPos = -1;
        char[] delimiters = new char[] { ',', ';', ':' };
        boolean groupIsCorrect = false;
        while (indexAddrInQuery < addresses.size())
        {
            if (addresses.get_Item(indexAddrInQuery).getType() != 0)
            {
                indexAddrInQuery++;
                continue;
            }

            // Searching from colonPos + 1 continues after the previous separator in the same
            // token; since colonPos is -1 after a failed search, the search in the next token
            // begins at offset 0.
            colonPos = StringHelper.indexOfAny(addresses.get_Item(indexAddrInQuery).getText(), delimiters, (colonPos + 1));
            if (colonPos < 0)
            {
                indexAddrInQuery++;
                continue;
            }

            List<ResponseItem> newList = new List<ResponseItem>();

            // When the piece began in an earlier token, that token's remainder from startPos is
            // taken first (with startPos 0 the loop below copies the whole token instead), and
            // then every whole token up to the current one.
            if (indexTocken < indexAddrInQuery)
            {
                if (startPos > 0)
                {
                    if (startPos < addresses.get_Item(indexTocken).getText().length())
                    {
                        String str = StringHelper.trim(StringHelper.substring(addresses.get_Item(indexTocken).getText(), startPos, addresses.get_Item(indexTocken).getText().length() - startPos), trimChars);
                        if (!(StringHelper.isNullOrEmpty(str)))
                            newList.addItem(new ResponseItem(0, str));
                    }
                    indexTocken++;
                }
                for (; indexTocken < indexAddrInQuery; indexTocken++)
                    newList.addItem(addresses.get_Item(indexTocken));

                startPos = 0;
            }

            // Adds the text of the current token from startPos up to the separator; a separator
            // right at startPos contributes nothing.
            if (colonPos > startPos)
            {
                String str = StringHelper.trim(StringHelper.substring(addresses.get_Item(indexAddrInQuery).getText(), startPos, colonPos - startPos), trimChars);
                if (!(StringHelper.isNullOrEmpty(str)))
                    newList.addItem(new ResponseItem(0, str));
            }

            // ',' and ';' end a mailbox, while ':' starts a group whose name is the piece just
            // collected.
            switch (addresses.get_Item(indexAddrInQuery).getText().charAt(colonPos))
            {
                case ',':
                case ';':
                    startPos = colonPos + 1;
                    // An empty piece, as with ",," or a leading separator, is skipped by continue,
                    // which also skips the single-address check at the end of the loop body.
                    if (newList.size() < 1)
                        continue;

                    checkMailboxes(newList);
                    break;
                case ':':
                    // The text before ':' is the group's display name and must be a valid phrase;
                    // an empty name passes because checkPhrase accepts an empty list.
                    checkPhrase(newList);
                    startPos = colonPos + 1;
                    indexTocken = indexAddrInQuery;
                    // If ':' ends its token, the member scan starts at offset 0 of the next token,
                    // which is why colonPos is set to -1 and both indexes move on.
                    if (startPos == addresses.get_Item(indexAddrInQuery).getText().length())
                    {
                        startPos = 0;
                        colonPos = -1;
                        indexAddrInQuery += 1;
                        indexTocken = indexAddrInQuery;
                    }

                    // Searches only for ';', the group's terminator, and collects the members
                    // between ':' and it in the same way as above. The members are checked by a
                    // recursive call with isList true, so they may be several mailboxes separated
                    // by ','. Example: "G:a@b,c@d;" checks "G" as the name and passes "a@b,c@d" to
                    // the recursive call.
                    for (; indexAddrInQuery < addresses.size(); indexAddrInQuery++)
                    {
                        if (addresses.get_Item(indexAddrInQuery).getType() != 0)
                        {
                            continue;
                        }

                        colonPos = StringHelper.indexOf(addresses.get_Item(indexAddrInQuery).getText(), ";", (colonPos + 1));
                        if (colonPos < 0)
                            continue;

                        List<ResponseItem> list = new List<ResponseItem>();
                        if (indexTocken < indexAddrInQuery)
                        {
                            if (startPos > 0)
                            {
                                if (startPos < addresses.get_Item(indexTocken).getText().length())
                                {
                                    String str = StringHelper.trim(StringHelper.substring(addresses.get_Item(indexTocken).getText(), startPos, addresses.get_Item(indexTocken).getText().length() - startPos), trimChars);
                                    if (!(StringHelper.isNullOrEmpty(str)))
                                        list.addItem(new ResponseItem(0, str));
                                }

                                indexTocken += 1;
                            }

                            for (; indexTocken < indexAddrInQuery; indexTocken++)
                                list.addItem(addresses.get_Item(indexTocken));

                            startPos = 0;
                        }

                        if (colonPos > startPos)
                        {
                            String str = StringHelper.trim(StringHelper.substring(addresses.get_Item(indexAddrInQuery).getText(), startPos, colonPos - startPos), trimChars);
                            if (!(StringHelper.isNullOrEmpty(str)))
                                list.addItem(new ResponseItem(0, str));
                        }

                        // An empty group such as "G:;" has no members and is accepted without a
                        // recursive call.
                        if (list.size() > 0)
                            checkAddressGroups(list, true);

                        startPos = colonPos + 1;

                        groupIsCorrect = true;
                        break;
                    }

                    // groupIsCorrect is set only when a ';' was found, so until some group has
                    // closed, a group with no ';' after its ':' is rejected here.
                    if (!groupIsCorrect)
                    {
                        ResponseItem temp = new ResponseItem(7, newList);
                        String msg = StringHelper.format("{0} header contains group \"{1}\" that doesn't have ';' character at the end.", 
                             new Object[] {});
                        throw new FormatException(msg);
                    }
                    break;
                default:
                    break;
            }

            // For a single-address header the loop stops after the first separator, and
            // groupIsCorrect records that a separator was passed so the tail check below can tell
            // a second address from a lone one.
            if (!isList)
            {
                groupIsCorrect = true;
                break;
            }
        }

        // Collects whatever follows the last separator, or the whole list when none was found, as
        // the final mailbox.
        List<ResponseItem> list2 = new List<ResponseItem>();

        if (startPos > 0)
        {
            if (startPos < addresses.get_Item(indexTocken).getText().length())
            {
                String str = StringHelper.trim(StringHelper.substring(addresses.get_Item(indexTocken).getText(), startPos, addresses.get_Item(indexTocken).getText().length() - startPos), trimChars);
                if (!(StringHelper.isNullOrEmpty(str)))
                    list2.addItem(new ResponseItem(0, str));
            }

            indexTocken += 1;
        }

        for (; indexTocken < addresses.size(); indexTocken++)
            list2.addItem(addresses.get_Item(indexTocken));

        if (list2.size() > 0)
        {
            // With isList false and a separator already passed, any non-empty tail means a second
            // address; without a separator the whole input is one mailbox and is checked normally.
            // A trailing separator with nothing after it, as in "a@b,", leaves the tail empty and
            // passes.
            if ((!(isList)) && (groupIsCorrect))
                throw new FormatException("\"{0}\" header contains an email address list, but can contain only a single email address.");
            checkMailboxes(list2);
        }
    }

    /**
     * Checks one mailbox given as tokens. Without an angle-address token (type 4) the tokens must
     * form an addr-spec or, failing that, a phrase, so a bare display name such as "Ann" also
     * passes; the phrase error is reported only when both checks fail. With one, everything before
     * it must be a phrase and everything after it must be comments, so ["Ann", type 4] passes. The
     * type-4 contents were already checked by checkRouteAddress during extraction.
     */
    private static void checkMailboxes(List<ResponseItem> tockens)
    {
        if (tockens == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (tockens.size() < 1)
            return;

        int indexRouteAddr = tockens.findIndex(new Predicate<ResponseItem>()
        {
			public boolean invoke(ResponseItem item) 
			{
				return item.getType() == 4;
			}
        });
        
        // Wraps the tokens only so that toString can render the whole mailbox inside error
        // messages.
        ResponseItem temp = new ResponseItem(6, tockens);

        if (indexRouteAddr < 0)
        {
            try
            {
                checkAddrSpec(tockens);
            }
            catch (FormatException e1)
            {
                try
                {
                    checkPhrase(tockens);
                }
                catch (FormatException e2)
                {
                    String msg = StringHelper.format("{0} header contains invalid address \"{1}\": {2}", 
                         new Object[] { StringDecoder.decode(new byte[]{}), temp.toString(), e2.getMessage() });
                    throw new FormatException(msg);
                }
            }
            return;
        }
        // findIndex starts at indexRouteAddr + 1, so any match is at least 1 and the > 0 test
        // means a match exists; a second angle address or any non-comment text after the first is
        // rejected.
        if (tockens.findIndex((indexRouteAddr + 1), new Predicate<ResponseItem>()
        {
			public boolean invoke(ResponseItem item) throws RuntimeException {
				
				return item.getType() != 3;
			}
        }) > 0)
        {
            String msg = StringHelper.format("{0} header contains invalid address \"{1}\": {2}", 
                 new Object[] { StringDecoder.decode(new byte[]{}), temp.toString(), "phrase can't be placed after global address." });
            throw new FormatException(msg);
        }

        // Copies the display-name tokens before the angle address and checks them as a phrase; an
        // empty copy passes.
        List<ResponseItem> localPart = new List<ResponseItem>();
        for (int i = 0; i < indexRouteAddr; i++)
            localPart.addItem(tockens.get_Item(i));

        checkPhrase(localPart);
    }

    /**
     * Accepts plain atoms, quoted strings (type 2) and comments (type 3); escape pairs, angle
     * addresses and bracketed literals make the phrase invalid. Spaces inside a type-0 token are
     * swapped for '_' before checkAtom, so a multi-word run such as "John Smith" is not refused
     * for its space while every other atom rule still applies.
     */
    private static void checkPhrase(List<ResponseItem> tokens)
    {
        if (tokens == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        for (ResponseItem item : tokens)
        {
            switch (item.getType())
            {
                case 0:
                    checkAtom(StringHelper.replace(item.getText(), ' ', '_'));
                    break;
                case 3:
                case 2:
                    break;
                default:
                    ResponseItem temp = new ResponseItem(7, tokens);
                    String msg = StringHelper.format("{0} address contains invalid phrase \"{1}\".", 
                         new Object[] { StringDecoder.decode(new byte[]{}), temp.toString() });
                    throw new FormatException(msg);
            }
        }
    }


    /**
     * Turns the header text into a flat token list. Text between stop characters becomes type-0
     * tokens after trimming, and the space case ends the current run without adding a token. An
     * opening '"', '(' or '[' hands control to parseEnclosed, which returns the index just after
     * the matching closer, and the scan resumes there. A backslash pair becomes a type-1 token,
     * while a stray ')' or ']' or a final lone backslash throws. Comments are validated but leave
     * no token, because parseEnclosed drops type 3.
     */
    private static List<ResponseItem> tokenize(String address)
    {
        if (StringHelper.isNullOrEmpty(address))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        List<ResponseItem> list = new List<ResponseItem>();
        
        char[] delimiters = new char[]{};

        int startPos = 0;
        int tockenPos = 0;
        
        while ((tockenPos = StringHelper.indexOfAny(address, delimiters, startPos)) >= 0)
        {
            if (tockenPos > startPos)
            {
                String str = StringHelper.trim(StringHelper.substring(address, startPos, (tockenPos - startPos)), trimChars);
                
                if (!(StringHelper.isNullOrEmpty(str)))
                    list.addItem(new ResponseItem(0, str));
            }

            // Each case sets startPos to where the next run of plain text begins.
            switch (address.charAt(tockenPos))
            {
                case ' ':
                    startPos = tockenPos + 1;
                    break;
                case '\"':
                    // Example: for the text ab"c d"e with the quote at 2, parseEnclosed adds one
                    // type-2 token holding "c d" and returns 7, the index of 'e'.
                    startPos = parseEnclosed(address, tockenPos, 2, list);
                    break;
                case '(':
                    startPos = parseEnclosed(address, tockenPos, 3, list);
                    break;
                case '[':
                    startPos = parseEnclosed(address, tockenPos, 5, list);
                    break;
                case ')':
                case ']':
                    String msg = StringHelper.format("{0} header contains unescaped unpaired character '{1}'.", 
                         new Object[] { StringDecoder.decode(new byte[]{}), Character.valueOf(address.charAt(tockenPos)) });
                    throw new FormatException(msg);
                case '\\':
                    // A trailing backslash has nothing to escape and is rejected; otherwise the
                    // pair is kept as one type-1 token and both characters are consumed.
                    if (tockenPos == (address.length() - 1))
                        throw new FormatException("\"{0}\" address contains unescaped character \"\\\" at the end.");
                    
                    list.addItem(new ResponseItem(1, StringHelper.concat(new Object[] {"\\", Character.valueOf(address.charAt(tockenPos + 1))})));
                    
                    startPos = tockenPos + 2;
                    break;
                default:
                    break;
            }
        }

        // Text after the last stop character, or the whole input when none was found, becomes the
        // final type-0 token.
        if (startPos < address.length())
        {
            String str = StringHelper.trim(StringHelper.substring(address, startPos, (address.length() - startPos)), trimChars);
            if (!(StringHelper.isNullOrEmpty(str)))
                list.addItem(new ResponseItem(0, str));
        }

        return list;
    }


    /**
     * Scans one enclosed section that starts with the opener at startPosition and returns the
     * index after its closer. groupType picks the stop characters; for quotes only '"' and '\\'
     * stop, so every other character stays literal. Nesting starts at 1, '(' raises it and each
     * closer lowers it, so for quotes the first unescaped '"' ends the section while comments can
     * nest. The inner text is collected as type-0 and type-1 tokens and, except for comments,
     * appended to parsed as one token of groupType holding them.
     */
    private static int parseEnclosed(String address, int startPosition, int groupType, List<ResponseItem> parsed)
    {
        if (StringHelper.isNullOrEmpty(address))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        if (!(startPosition >= 0 && startPosition < address.length()))
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

        if (parsed == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        char[] delimiters;
        
        switch (groupType)
        {
            case 2:  delimiters = new char[]{ '"', '\\' };
                break;
            case 3:  delimiters = new char[]{};
                break;
            case 5:  delimiters = new char[]{};
                break;
            default: throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
        }

        int nestingLevel = 1;
        int tockenPos = startPosition;
        String address2 = address;
        int startPos = startPosition + 1;
        List<ResponseItem> list = new List<ResponseItem>();
        
        // The search starts at startPosition + 1 or later, so any found index is above 0 and the >
        // 0 test ends the loop only when nothing is found.
        while ((tockenPos = StringHelper.indexOfAny(address2, delimiters, tockenPos + 1)) > 0)
        {
            if (address2.charAt(tockenPos) == '\\')
            {
                // Before the escape pair, the plain text since startPos is saved; startPos then
                // jumps past both characters, and tockenPos++ makes the next search start after
                // the escaped character, so an escaped quote never closes the section.
                if ((tockenPos - startPos) > 0)
                {
                    String str = StringHelper.trim(StringHelper.substring(address2, startPos, (tockenPos - startPos)), trimChars);
                    
                    if (!(StringHelper.isNullOrEmpty(str)))
                        list.addItem(new ResponseItem(0, str));
                }

                if (tockenPos == (address2.length() - 1))
                    throw new FormatException("\"{0}\" address contains unescaped character \"\\\" at the end.");
                
                list.addItem(new ResponseItem(1, StringHelper.concat(new Object[] { "\\", Character.valueOf(address2.charAt(tockenPos + 1)) })));
                
                startPos = tockenPos + 2;
                tockenPos++;
            }
            else
            {
                switch (address2.charAt(tockenPos))
                {
                    case '(':
                        nestingLevel += 1;
                        break;
                    case '"':
                    case ')':
                    case ']':
                        nestingLevel -= 1;
                        // Nesting 0 means this closer matches the opener. The type-0 text inside
                        // is checked for CR, and the section is then added as one token for quotes
                        // (2) and brackets (5), while comment contents (3) are only checked and
                        // then dropped.
                        if (nestingLevel == 0)
                        {
                            if ((tockenPos - startPos) > 0)
                            {
                                String str = StringHelper.trim(StringHelper.substring(address2, startPos, (tockenPos - startPos)), trimChars);
                                if (!(StringHelper.isNullOrEmpty(str)))
                                    list.addItem(new ResponseItem(0, str));
                            }

                            checkNoCarriageReturn(list, groupType);

                            if (groupType != 3)
                                parsed.addItem(new ResponseItem(groupType, list));

                            tockenPos += 1;
                            return tockenPos;
                        }
                        continue;
                    case '[':
                        throw new FormatException("\"{0}\" header is invalid: character '[' can't be placed inside of square brackets.");
                    default:continue;
                }
            }
        }

        // Reached when no closer matched before the end of the text; delimiters[0] is the
        // character named in the message.
        String msg = StringHelper.format("{0} header contains unescaped unpaired character '{1}'.", 
             new Object[] { StringDecoder.decode(new byte[]{}), Character.valueOf(delimiters[0]) });
        throw new FormatException(msg);
    }

    private static List<ResponseItem> extractAngleAddresses(IGenericList<ResponseItem> tockens)
    {
        if (tockens == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        int tockenIndex2 = 0;
        int tockenIndex = 0;
        int angleAddrCount = -1;
        int tockenPos = 0;
        char[] delimiters = new char[] { '<', '>' };
        List<ResponseItem> list = new List<ResponseItem>();
        
        while (tockenIndex < tockens.size())
        {
            if (tockens.get_Item(tockenIndex).getType() != 0)
            {
                tockenIndex++;
                continue;
            }

            if ((tockenPos < tockens.get_Item(tockenIndex).getText().length()) 
            		&& ((angleAddrCount = StringHelper.indexOfAny(tockens.get_Item(tockenIndex).getText(), delimiters, tockenPos)) >= 0))
            {
                // A '>' found before any '<' in this stretch has no opener and is rejected.
                if (tockens.get_Item(tockenIndex).getText().charAt(angleAddrCount) == '>')
                {
                    String msg = StringHelper.format("{0} header contains unescaped unpaired character '{1}'.", 
                         new Object[] { StringDecoder.decode(new byte[]{}), Character.valueOf('>') });
                    throw new FormatException(msg);
                }

                // Copies untouched tokens lying before the one that holds '<', then the text
                // before '<' in that token.
                for (; tockenIndex2 < tockenIndex; tockenIndex2++)
                    list.addItem(tockens.get_Item(tockenIndex2));

                if (angleAddrCount > tockenPos)
                {
                    String str = StringHelper.trim(StringHelper.substring(tockens.get_Item(tockenIndex).getText(), tockenPos, angleAddrCount - tockenPos), trimChars);
                    if (!(StringHelper.isNullOrEmpty(str)))
                        list.addItem(new ResponseItem(0, str));
                }

                tockenPos = angleAddrCount;

                // Looks for the '>' from just after the '<', crossing into later tokens and
                // skipping non-type-0 ones; tockenPos + 1 is 0 after a failed search, so each
                // later token is searched from its start. A second '<' found first means the span
                // is not closed.
                while (tockenIndex < tockens.size())
                {
                    if (tockens.get_Item(tockenIndex).getType() != 0)
                    {
                        tockenIndex++;
                        continue;
                    }

                    tockenPos = StringHelper.indexOfAny(tockens.get_Item(tockenIndex).getText(), delimiters, tockenPos + 1);
                    if (tockenPos >= 0)
                    {
                        if (tockens.get_Item(tockenIndex).getText().charAt(tockenPos) == '<')
                        {
                            throw new FormatException("\"{0}\" address is invalid: there is no a closing angle bracket ('>') between two opening angle brackets ('<').");
                        }

                        List<ResponseItem> list2 = new List<ResponseItem>();
                        // angleAddrCount now marks the first character inside the brackets. When
                        // '>' lies in a later token, the rest of the '<' token, all tokens
                        // between, and the closing token from offset 0 form the contents; when
                        // both are in one token, the contents are the text between them.
                        angleAddrCount += 1;
                        if (tockenIndex > tockenIndex2)
                        {
                            if (angleAddrCount == 0)
                                list2.addItem(tockens.get_Item(tockenIndex2));
                            else if (angleAddrCount < tockens.get_Item(tockenIndex2).getText().length())
                            {
                                String str = StringHelper.trim(StringHelper.substring(tockens.get_Item(tockenIndex2).getText(), angleAddrCount, tockens.get_Item(tockenIndex2).getText().length() - angleAddrCount), trimChars);
                                if (!(StringHelper.isNullOrEmpty(str)))
                                    list2.addItem(new ResponseItem(0, str));
                            }

                            tockenIndex2++;
                            for (; tockenIndex2 < tockenIndex; tockenIndex2++)
                                list2.addItem(tockens.get_Item(tockenIndex2));

                            angleAddrCount = 0;
                        }

                        String str2 = StringHelper.trim(StringHelper.substring(tockens.get_Item(tockenIndex).getText(), angleAddrCount, tockenPos - angleAddrCount), trimChars);
                        if (!(StringHelper.isNullOrEmpty(str2)))
                            list2.addItem(new ResponseItem(0, str2));

                        checkRouteAddress(list2);

                        // The checked contents are kept as one type-4 token, which checkMailboxes
                        // later treats as the mailbox's address.
                        list.addItem(new ResponseItem(4, list2));

                        // Scanning of the current token resumes after '>', and -1 records that no
                        // '<' is open.
                        tockenPos += 1;
                        angleAddrCount = -1;

                        break;
                    }

                    tockenIndex++;
                }
            }
            else
            {
                if (tockenPos > 0
                		&& (tockenPos < tockens.get_Item(tockenIndex2).getText().length()))
                {
                    String str = StringHelper.trim(StringHelper.substring(tockens.get_Item(tockenIndex).getText(), tockenPos, tockens.get_Item(tockenIndex).getText().length() - tockenPos), trimChars);
                    
                    if (!(StringHelper.isNullOrEmpty(str)))
                        list.addItem(new ResponseItem(0, str));
                    
                    tockenIndex2 = tockenIndex + 1;
                    tockenPos = 0;
                }

                tockenIndex++;
            }
        }

        // A positive value means a '<' was found but the inner search reached the end of the
        // tokens without its '>'.
        if (angleAddrCount > 0)
        {
            String msg = StringHelper.format("{0} header contains unescaped unpaired character '{1}'.", 
                 new Object[] { StringDecoder.decode(new byte[]{}), Character.valueOf('>') });
            throw new FormatException(msg);
        }

        // Copies what is left after the last processed position, so text and tokens following the
        // final '>' are kept.
        if (tockenIndex2 < tockens.size())
        {
            if (tockenPos > 0)
            {
                if (tockenPos < tockens.get_Item(tockenIndex2).getText().length())
                {
                    String str = StringHelper.trim(StringHelper.substring(tockens.get_Item(tockenIndex2).getText(), (tockenPos + 1), (tockens.get_Item(tockenIndex2).getText().length() - tockenPos) - 1), trimChars);
                    
                    if (!(StringHelper.isNullOrEmpty(str)))
                        list.addItem(new ResponseItem(0, str));
                }

                tockenIndex2++;
            }

            for (; tockenIndex2 < tockenIndex; tockenIndex2++)
                list.addItem(tockens.get_Item(tockenIndex2));
        }

        return list;
    }

    /**
     * Rejects a carriage return in the direct type-0 children of an enclosed section, skipping
     * nested tokens; the message names the section by its numeric groupType.
     */
    private static void checkNoCarriageReturn(IGenericEnumerable<ResponseItem> tockens, int groupType)
    {
        if (tockens == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        for (ResponseItem item : tockens)
        {
            if (item.getType() != 0)
                continue;

            
            for (int i = 0; i < item.getText().length(); i++)
            {
                if (item.getText().charAt(i) == '\r')
                {
                    String msg = StringHelper.format("{0} address is invalid: {1} can't contain CR char.", 
                         new Object[] { StringDecoder.decode(new byte[]{}), Integer.valueOf(groupType) });
                    throw new FormatException(msg);
                }
            }
        }
    }

    private static void checkRouteAddress(List<ResponseItem> tockens)
    {
        if (tockens == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (tockens.size() < 1)
            return;

        for (int i = 0; i < tockens.size(); i++)
        {
            if (tockens.get_Item(i).getType() == 0)
            {
                int md = StringHelper.indexOf(tockens.get_Item(i).getText(), ':', 0);
                // A ':' at offset 0 is not taken as a route separator, and the scan moves on to
                // the next token.
                if (md > 0)
                {
                    List<ResponseItem> route = new List<ResponseItem>();
                    
                    for (int k = 0; k < i; k++)
                        route.addItem(tockens.get_Item(k));
                    
                    String str = StringHelper.trim(StringHelper.substring(tockens.get_Item(i).getText(), 0, md), trimChars);
                    if (!(StringHelper.isNullOrEmpty(str)))
                        route.addItem(new ResponseItem(0, str));

                    checkRoute(route);

                    md += 1;
                    List<ResponseItem> localPart = new List<ResponseItem>();
                    
                    if (md < tockens.get_Item(i).getText().length())
                    {
                        String str2 = StringHelper.trim(StringHelper.substring(tockens.get_Item(i).getText(), md), trimChars);
                        if (!(StringHelper.isNullOrEmpty(str2)))
                            localPart.addItem(new ResponseItem(0, str2));
                    }

                    // Tokens after the one holding ':' also belong to the address; the method
                    // returns right after, so the outer loop does not continue with this i.
                    i++;
                    for (; i < tockens.size(); i++)
                        localPart.addItem(tockens.get_Item(i));

                    // A route with nothing after ':', as in "@r.s:", is rejected.
                    if (localPart.size() < 1)
                    {
                        ResponseItem temp = new ResponseItem(4, tockens);

                        String msg = StringHelper.format("{0} address is invalid: a global address is expected after ':' character in {1}.", 
                             new Object[] { StringDecoder.decode(new byte[]{}), temp.toString() });
                        throw new FormatException(msg);
                    }

                    checkAddrSpec(localPart);
                    return;
                }
            }
        }
        checkAddrSpec(tockens);
    }

    private static void checkRoute(List<ResponseItem> route)
    {
        if (route == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (route.size() < 1)
            throw new FormatException("At least 1 domain is expected in the route before ':' character.");

        if ((route.get_Item(0).getType() == 0) && (route.get_Item(0).getText().charAt(0) == '@'))
        {
            int startPos = 1;
            int delimIndex = 0;
            int res = 1;
            int tagIndex = 0;
            while (tagIndex < route.size())
            {
                if (route.get_Item(tagIndex).getType() != 0)
                {
                    tagIndex++;
                    continue;
                }

                // res starts at 1, so the leading '@' of the first token is not counted as a
                // separator.
                res = StringHelper.indexOf(route.get_Item(tagIndex).getText(), '@', res);
                if (res >= 0)
                {
                    List<ResponseItem> domain = new List<ResponseItem>();
                    if (delimIndex < tagIndex)
                    {
                        if (startPos > 0)
                        {
                            if (startPos < route.get_Item(delimIndex).getText().length())
                            {
                                String str = StringHelper.trim(StringHelper.substring(route.get_Item(delimIndex).getText(), startPos, route.get_Item(delimIndex).getText().length() - startPos), trimChars);
                                
                                if (!(StringHelper.isNullOrEmpty(str)))
                                    domain.addItem(new ResponseItem(0, str));
                            }

                            delimIndex += 1;
                        }

                        for (; delimIndex < tagIndex; delimIndex++)
                            domain.addItem(route.get_Item(delimIndex));

                        startPos = 0;
                    }

                    if (res > 0)
                    {
                        String str2 = StringHelper.trim(StringHelper.substring(route.get_Item(tagIndex).getText(), res, res - startPos), trimChars);
                        if (StringHelper.isNullOrEmpty(str2) == false)
                            domain.addItem(new ResponseItem(0, str2));
                    }

                    // An empty domain between separators is rejected.
                    if (domain.size() < 1)
                    {
                        throw new FormatException("\"{0}\" address contains invalid route.");
                    }

                    checkDomain(domain);

                    res += 1;
                    startPos = res;
                    continue;
                }

                tagIndex++;
            }

            // The text after the last '@' is the final domain and must not be empty; a lone "@"
            // leaves nothing here and is rejected.
            List<ResponseItem> list2 = new List<ResponseItem>();
            if (startPos > 0)
            {
                if (startPos < route.get_Item(delimIndex).getText().length())
                {
                    String str = StringHelper.trim(StringHelper.substring(route.get_Item(delimIndex).getText(), startPos, route.get_Item(delimIndex).getText().length() - startPos), trimChars);
                    if (!(StringHelper.isNullOrEmpty(str)))
                        list2.addItem(new ResponseItem(0, str));
                }

                delimIndex += 1;
            }

            for (; delimIndex < tagIndex; delimIndex++)
                list2.addItem(route.get_Item(delimIndex));

            if (list2.size() < 1)
            {
                throw new FormatException("\"{0}\" address contains invalid route.");
            }

            checkDomain(list2);
        }
        else
        {
            ResponseItem temp = new ResponseItem(7, route);
            String msg = StringHelper.format("{0} address contains invalid route \"{1}\": domain should start with '@' character.", 
                 new Object[] { StringDecoder.decode(new byte[]{}), temp.toString() });
            throw new FormatException(msg);
        }
    }

    private static void checkAddrSpec(List<ResponseItem> tockens)
    {
        if (tockens == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (tockens.size() < 1)
            throw new FormatException("\"{0}\" address contains empty global address.");

        int startPos = 0;
        
        ResponseItem temp = new ResponseItem(6, tockens);

        for (int i = 0; i < tockens.size(); i++)
        {
            if (tockens.get_Item(i).getType() == 0)
            {
                startPos = StringHelper.indexOf(tockens.get_Item(i).getText(), '@', 0);
                if (startPos >= 0)
                {
                    List<ResponseItem> localPart = new List<ResponseItem>();
                    for (int k = 0; k < i; k++)
                        localPart.addItem(tockens.get_Item(k));

                    if (startPos > 0)
                    {
                        String str = StringHelper.trim(StringHelper.substring(tockens.get_Item(i).getText(), 0, startPos), trimChars);
                        if (!(StringHelper.isNullOrEmpty(str)))
                            localPart.addItem(new ResponseItem(0, str));
                    }

                    if (localPart.size() < 1)
                    {
                        String msg = StringHelper.format("{0} header contains invalid address \"{1}\": local-part is not specified", 
                                 new Object[] { StringDecoder.decode(new byte[]{}), temp.toString() });
                        throw new FormatException(msg);
                    }
                    try
                    {
                        checkLocalPart(localPart);
                    }
                    catch (FormatException e)
                    {
                        String msg = StringHelper.format("{0} header contains invalid address \"{1}\": {2}", 
                                 new Object[] { StringDecoder.decode(new byte[]{}), temp.toString(), e.getMessage() });
                        throw new FormatException(msg);
                    }

                    startPos += 1;
                    List<ResponseItem> domain = new List<ResponseItem>();
                    if (startPos < tockens.get_Item(i).getText().length())
                    {
                        // Unlike the other pieces cut out in this class, the domain text after '@'
                        // is kept without trimming.
                        String str = StringHelper.substring(tockens.get_Item(i).getText(), startPos, tockens.get_Item(i).getText().length() - startPos);
                        if (!(StringHelper.isNullOrEmpty(str)))
                            domain.addItem(new ResponseItem(0, str));
                    }

                    // Every token after the '@' token joins the domain, and the method returns
                    // right after, so only the first '@' splits the address and any later one
                    // stays inside the domain.
                    i++;
                    for (; i < tockens.size(); i++)
                        domain.addItem(tockens.get_Item(i));

                    if (domain.size() < 1)
                    {
                        String msg = StringHelper.format("{0} header contains invalid address \"{1}\": domain is not specified", 
                                 new Object[] { StringDecoder.decode(new byte[]{}), temp.toString() });
                        throw new FormatException(msg);
                    }
                    try
                    {
                        checkDomain(domain);
                        return;
                    }
                    catch (FormatException e)
                    {
                        String msg = StringHelper.format("{0} header contains invalid address \"{1}\": {2}", 
                                 new Object[] { StringDecoder.decode(new byte[]{}), temp.toString(), e.getMessage() });
                        throw new FormatException(msg);
                    }
                }
            }
        }

        String msg = StringHelper.format("{0} header contains invalid address \"{1}\": '@' character is missing.", 
                 new Object[] { StringDecoder.decode(new byte[]{}), temp.toString() });
        throw new FormatException(msg);
    }

    /**
     * Splits a domain at each '.' in type-0 tokens and passes every label to checkDomainPart.
     * startPos is the token where the current label began, indexDelimiters the offset inside it,
     * and res the position of the '.'. Example: "c.d" checks "c" in the loop and "d" after it. A
     * leading, doubled or trailing dot leaves an empty label and throws "Subdomain is not
     * specified.", as with ".c", "c..d" and "c.".
     */
    private static void checkDomain(IGenericList<ResponseItem> domain)
    {
        if (domain == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        int startPos = 0;
        int indexDelimiters = 0;
        int res = -1;
        int tagIndex = 0;
        while (tagIndex < domain.size())
        {
            if (domain.get_Item(tagIndex).getType() != 0)
            {
                tagIndex++;
                continue;
            }

            res = StringHelper.indexOf(domain.get_Item(tagIndex).getText(), '.', (res + 1));
            if (res >= 0)
            {
                List<ResponseItem> list = new List<ResponseItem>();
                if (startPos < tagIndex)
                {
                    if ((indexDelimiters >= 0) && (indexDelimiters < domain.get_Item(startPos).getText().length()))
                    {
                        String str = StringHelper.trim(StringHelper.substring(domain.get_Item(startPos).getText(), indexDelimiters, domain.get_Item(startPos).getText().length() - indexDelimiters), trimChars);
                        if (!(StringHelper.isNullOrEmpty(str)))
                            list.addItem(new ResponseItem(0, str));
                    }

                    indexDelimiters = 0;
                    startPos += 1;
                    for (; startPos < tagIndex; startPos++)
                        list.addItem(domain.get_Item(startPos));
                }

                if (res > 0)
                {
                    String str = StringHelper.trim(StringHelper.substring(domain.get_Item(tagIndex).getText(), indexDelimiters, res - indexDelimiters), trimChars);
                    if (!(StringHelper.isNullOrEmpty(str)))
                        list.addItem(new ResponseItem(0, str));
                }

                if (list.size() < 1)
                    throw new FormatException("Subdomain is not specified.");

                checkDomainPart(list);

                indexDelimiters = res + 1;
                // When '.' is the token's last character, the search moves to the next token from
                // offset 0.
                if (indexDelimiters == domain.get_Item(tagIndex).getText().length())
                {
                    res = -1;
                    tagIndex += 1;
                }
                continue;
            }

            tagIndex++;
        }

        List<ResponseItem> list2 = new List<ResponseItem>();
        if (indexDelimiters > 0)
        {
            if (indexDelimiters < domain.get_Item(startPos).getText().length())
            {
                String str = StringHelper.trim(StringHelper.substring(domain.get_Item(startPos).getText(), indexDelimiters, domain.get_Item(startPos).getText().length() - indexDelimiters), trimChars);
                if (!(StringHelper.isNullOrEmpty(str)))
                    list2.addItem(new ResponseItem(0, str));
            }

            startPos += 1;
        }

        for (; startPos < domain.size(); startPos++)
            list2.addItem(domain.get_Item(startPos));

        if (list2.size() < 1)
            throw new FormatException("Subdomain is not specified.");

        checkDomainPart(list2);
    }

    /**
     * A label that is exactly one bracketed literal (type 5), as produced for [...], is accepted
     * whole; anything else must consist only of plain atoms.
     */
    private static void checkDomainPart(IGenericList<ResponseItem> part)
    {
        if (part == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if ((part.size() == 1) && (part.get_Item(0).getType() == 5))
            return;

        checkAtoms(part);
    }

    /**
     * Uses the same splitting as checkDomain on the local part: each piece between dots goes to
     * checkQuotedLocalPart, and an empty piece, as in "a..b" or ".a", throws "local-part is
     * invalid.".
     */
    private static void checkLocalPart(IGenericList<ResponseItem> localPart)
    {
        if (localPart == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        int startPos = 0;
        int indexDelimiters = 0;
        int res = -1;
        int tagIndex = 0;
        while (tagIndex < localPart.size())
        {
            if (localPart.get_Item(tagIndex).getType() != 0)
            {
                tagIndex++;
                continue;
            }

            res = StringHelper.indexOf(localPart.get_Item(tagIndex).getText(), '.', (res + 1));
            if (res >= 0)
            {
                List<ResponseItem> list = new List<ResponseItem>();
                if (startPos < tagIndex)
                {
                    if ((indexDelimiters >= 0) && (indexDelimiters < localPart.get_Item(startPos).getText().length()))
                    {
                        String str = StringHelper.trim(StringHelper.substring(localPart.get_Item(startPos).getText(), indexDelimiters, localPart.get_Item(startPos).getText().length() - indexDelimiters), trimChars);
                        if (!(StringHelper.isNullOrEmpty(str)))
                            list.addItem(new ResponseItem(0, str));
                    }

                    indexDelimiters = 0;
                    startPos += 1;
                    for (; startPos < tagIndex; startPos++)
                        list.addItem(localPart.get_Item(startPos));
                }

                if (res > 0)
                {
                    String str = StringHelper.trim(StringHelper.substring(localPart.get_Item(tagIndex).getText(), indexDelimiters, res - indexDelimiters), trimChars);
                    
                    if (!(StringHelper.isNullOrEmpty(str)))
                        list.addItem(new ResponseItem(0, str));
                }

                if (list.size() < 1)
                    throw new FormatException("local-part is invalid.");

                checkQuotedLocalPart(list);

                indexDelimiters = res + 1;
                if (indexDelimiters == localPart.get_Item(tagIndex).getText().length())
                {
                    res = -1;
                    tagIndex += 1;
                }
                continue;
            }

            tagIndex++;
        }

        List<ResponseItem> list2 = new List<ResponseItem>();
        if (indexDelimiters > 0)
        {
            if (indexDelimiters < localPart.get_Item(startPos).getText().length())
            {
                String str = StringHelper.trim(StringHelper.substring(localPart.get_Item(startPos).getText(), indexDelimiters, localPart.get_Item(startPos).getText().length() - indexDelimiters), trimChars);
                
                if (!(StringHelper.isNullOrEmpty(str)))
                    list2.addItem(new ResponseItem(0, str));
            }

            startPos += 1;
        }

        for (; startPos < localPart.size(); startPos++)
            list2.addItem(localPart.get_Item(startPos));

        if (list2.size() < 1)
        {
            throw new FormatException("local-part is invalid.");
        }
        checkQuotedLocalPart(list2);
    }

    /**
     * A piece that is exactly one quoted string (type 2) is accepted without looking inside; any
     * other piece must be plain atoms, so a quoted string joined to other text without a dot
     * fails.
     */
    private static void checkQuotedLocalPart(IGenericList<ResponseItem> part)
    {
        if (part == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if ((part.size() == 1) && (part.get_Item(0).getType() == 2))
            return;

        checkAtoms(part);
    }

    /**
     * Any token other than type 0 is rejected before its text is examined; type-0 tokens go on to
     * checkAtom.
     */
    private static void checkAtoms(IGenericEnumerable<ResponseItem> atoms)
    {
        if (atoms == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        for (ResponseItem item : atoms)
        {
            if (item.getType() != 0)
            {
                throw new FormatException(StringHelper.format("{0} character is found at inappropriate position.", new Object[] {  }));
            }
            checkAtom(item.getText());
        }
    }

    /**
     * An empty atom passes. Otherwise the atom is rejected for any character from specialChars,
     * for a space, or for a control character below ' ' (code 32), such as a tab (code 9).
     */
    private static void checkAtom(String atom)
    {
        if (StringHelper.isNullOrEmpty(atom))
            return;

        if (StringHelper.indexOfAny(atom, specialChars) >= 0)
            throw new FormatException(StringHelper.format("{0} character is found at inappropriate position.", 
                 new Object[] {  }));
        
        if (StringHelper.indexOf(atom, ' ') >= 0)
            throw new FormatException(StringHelper.format("{0} character is found at inappropriate position.",
                     new Object[] { StringDecoder.decode(new byte[]{}) }));

        for (int i = 0; i < atom.length(); i++)
        {
            // Comparing with ' ' catches codes 0 to 31; the space itself was already refused
            // above.
            if (atom.charAt(i) < ' ')
                throw new FormatException(StringHelper.format("{0} character is found at inappropriate position.", 
                         new Object[] {  }));
        }
    }
}
