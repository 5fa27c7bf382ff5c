/*
 * Checks whether an email address header holds one valid address or a valid address list, and
 * reports the first problem as text. tokenize turns the string into typed tokens,
 * extractAngleAddresses folds each `<...>` span into one angle-address token, and
 * validateAddressItems splits the result at ',', ';' and ':' into mailboxes and groups. Each
 * mailbox passes down through validateMailbox, validateAddrSpec, validateLocalPart or
 * validateDomain to validateAtom. Every layer splits token lists at '@', '.' or ':' and throws
 * FormatException at the first fault. Only the two entry points turn that exception into a
 * returned message. The only shared state is the two static character arrays.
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

// Token kinds: 0 - plain text, 1 - escaped character, 2 - quoted string, 3 - comment,
// 4 - angle address, 5 - bracketed literal, 6 and 7 - token lists wrapped for messages.
class AddressHeaderParser {
    /**
     * Characters that validateAtom rejects anywhere inside a plain atom; validateAtom is the only
     * method that reads it.
     */
    private static final char[] specialChars = new char[]{};
    /**
     * Characters stripped from both ends of every text slice before the slice becomes a plain-text
     * token; slices that end up empty are dropped instead of stored.
     */
    private static final char[] trimChars = new char[]{};

    static String validateSingleAddress(String header) {
        return validateHeader(header, false);
    }

    /**
     * Returns null when every comma- or semicolon-separated item and every group in the header is
     * valid; otherwise returns the message for the first invalid item.
     */
    static String validateAddressList(String header) {
        return validateHeader(header, true);
    }

    /**
     * A null or empty argument is a caller error and throws ArgumentException, while text that
     * becomes empty only after trimming is treated as bad input and yields a message. Only
     * FormatException is turned into a message; argument exceptions from the helpers still
     * propagate.
     */
    private static String validateHeader(String header, boolean addrList) {
        if (!StringHelper.isNullOrEmpty(header))
        {
            header = StringHelper.trim(header, trimChars);
            if (!StringHelper.isNullOrEmpty(header))
            {
                try
                {
                    IGenericList<AddressToken> atoms = tokenize(header);
                    // Angle addresses must be folded into single tokens before the separator scan,
                    // because that scan only looks inside plain-text tokens; a ',' or ':' inside
                    // `<...>` is therefore never taken as an item separator.
                    atoms = extractAngleAddresses(atoms);
                    validateAddressItems(atoms, addrList);
                }
                catch (FormatException ex)
                {
                    // Validation stops at the first fault, so only one message is reported even
                    // when several items are invalid.
                    return ex.getMessage();
                }
            }
            else
            {
                return StringHelper.format("{0} header is empty.", new Object[]{StringDecoder.decode(new byte[]{})});
            }
        }
        else
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // A null result is the success signal that both entry points pass to their callers.
        return null;
    }

    private static void validateAddressItems(IGenericList<AddressToken> atoms, boolean addrList)
    {
        if (atoms == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        int fromAtom = 0;
        int fromChar = 0;
        int foundPunctuation = 0;
        int punctIndex = -1;
        char[] punctChars = {',', ';', ':'};
        boolean singleEmail = false;

        int nAtom = 0;
        while (nAtom < atoms.size())
        {
            AddressToken atom = atoms.get_Item(nAtom);
            // Quoted strings, escapes, literals and angle addresses cannot hold separators, so
            // they are skipped here and only collected later as part of an item.
            if (atom.getType() != 0)
            {
                nAtom++;
                continue;
            }

            // nAtom is not advanced after a separator, so the same atom is searched again from
            // just past the previous one. A miss stores -1, which makes the next atom's search
            // start at 0.
            punctIndex = StringHelper.indexOfAny(atom.getValue(), punctChars, punctIndex + 1);
            if (punctIndex < 0)
            {
                nAtom++;
                continue;
            }

            List<AddressToken> buffer = new List<AddressToken>();
            // The item spans several atoms: take the rest of the first atom after the last
            // separator, then whole atoms up to the one holding the new separator, and restart
            // character slicing at 0.
            if (fromAtom < nAtom)
            {
                if (fromChar > 0)
                {
                    if (fromChar < atoms.get_Item(fromAtom).getValue().length())
                    {
                        String s0 = StringHelper.trim(StringHelper.substring(atoms.get_Item(fromAtom).getValue(), fromChar, atoms.get_Item(fromAtom).getValue().length() - fromChar), trimChars);
                        if (!StringHelper.isNullOrEmpty(s0))
                        {
                            buffer.addItem(new AddressToken(0, s0));
                        }
                    }

                    fromAtom++;
                }

                for (; fromAtom < nAtom; fromAtom++)
                {
                    buffer.addItem(atoms.get_Item(fromAtom));
                }

                fromChar = 0;
            }

            // Adds the text of the current atom that lies between the item start and the
            // separator.
            if (punctIndex > fromChar)
            {
                String s1 = StringHelper.trim(StringHelper.substring(atoms.get_Item(nAtom).getValue(), fromChar, punctIndex - fromChar), trimChars);
                if (!StringHelper.isNullOrEmpty(s1))
                {
                    buffer.addItem(new AddressToken(0, s1));
                }
            }

            switch (atoms.get_Item(nAtom).getValue().charAt(punctIndex))
            {
                case ',':
                case ';':
                    fromChar = punctIndex + 1;
                    if (buffer.size() < 1)
                    {
                        // An empty item, such as from ",," or a leading comma, is skipped without
                        // error. It also bypasses the single-address stop below, so it does not
                        // count as the one allowed address.
                        continue;
                    }

                    validateMailbox(buffer);
                    break;

                case ':':
                {
                    // Tokens before ':' form the group's display name, which must be a valid
                    // phrase.
                    validatePhrases(buffer);
                    fromChar = punctIndex + 1;
                    fromAtom = nAtom;
                    // When ':' ends its atom, the search for the closing ';' starts fresh at the
                    // next atom.
                    if (fromChar == atoms.get_Item(nAtom).getValue().length())
                    {
                        fromChar = 0;
                        punctIndex = -1;
                        nAtom++;
                    }

                    // Searches forward for the ';' that closes the group. Everything between ':'
                    // and ';' is collected into innerList and validated recursively as an address
                    // list, so members may be separated by commas.
                    for (; nAtom < atoms.size(); nAtom++)
                    {
                        if ((atom = atoms.get_Item(nAtom)).getType() != 0)
                        {
                            continue;
                        }
                        else
                        {
                            punctIndex = StringHelper.indexOf(atom.getValue(), ";",
                                (punctIndex + 1));
                            if (punctIndex >= 0)
                            {
                                List<AddressToken> innerList = new List<AddressToken>();
                                if (fromAtom < nAtom)
                                {
                                    if (fromChar > 0)
                                    {
                                        if (fromChar < atoms.get_Item(fromAtom).getValue().length())
                                        {
                                            String s0 = StringHelper.trim(StringHelper.substring(atoms.get_Item(fromAtom).getValue(), fromChar, atoms.get_Item(fromAtom).getValue().length() - fromChar), trimChars);
                                            if (
                                                !StringHelper.isNullOrEmpty(s0))
                                            {
                                                innerList.addItem(new AddressToken(0, s0));
                                            }
                                        }

                                        fromAtom++;
                                    }

                                    for (; fromAtom < nAtom; fromAtom++)
                                    {
                                        innerList.addItem(atoms.get_Item(fromAtom));
                                    }

                                    fromChar = 0;
                                }

                                if (punctIndex > fromChar)
                                {
                                    String s1 = StringHelper.trim(StringHelper.substring(atoms.get_Item(nAtom).getValue(), fromChar, punctIndex - fromChar), trimChars);
                                    if (!StringHelper.isNullOrEmpty(s1))
                                    {
                                        innerList.addItem(new AddressToken(0, s1));
                                    }
                                }

                                // An empty group such as "team:;" has no members to check and
                                // passes.
                                if (innerList.size() > 0)
                                {
                                    validateAddressItems(innerList, true);
                                }

                                // Scanning resumes after the ';'. The outer loop continues in the
                                // same atom with punctIndex at the ';', so the next search starts
                                // right after it.
                                fromChar = punctIndex + 1;
                                foundPunctuation = 1;
                                break;
                            }
                        }
                    }

                    // The inner loop reached the end of the tokens without a ';', so the group is
                    // rejected.
                    if (foundPunctuation == 0)
                    {
                        AddressToken tok0 = new AddressToken(7, buffer);
                        String s0 = StringHelper.format("{0} header contains group \"{1}\" that doesn't have ';' character at the end.", new Object[]{});
                        throw new FormatException(s0);
                    }

                    break;
                }

                default:
                    break;
            }

            // In single-address mode, scanning stops after the first non-empty item. singleEmail
            // records that a separator was seen, so any leftover text below is treated as a second
            // address.
            if (!addrList)
            {
                singleEmail = true;
                break;
            }
        }

        // Collects what follows the last separator: the rest of the atom at fromAtom after
        // fromChar, then every later token. With no separator at all, fromChar is 0 and the whole
        // token list is copied.
        List<AddressToken> list1 = new List<AddressToken>();
        if (fromChar > 0)
        {
            if (fromChar < atoms.get_Item(fromAtom).getValue().length())
            {
                String s0 = StringHelper.trim(StringHelper.substring(atoms.get_Item(fromAtom).getValue(), fromChar, atoms.get_Item(fromAtom).getValue().length() - fromChar), trimChars);
                if (!StringHelper.isNullOrEmpty(s0))
                {
                    list1.addItem(new AddressToken(0, s0));
                }
            }

            fromAtom++;
        }

        for (; fromAtom < atoms.size(); fromAtom++)
        {
            list1.addItem(atoms.get_Item(fromAtom));
        }

        if (list1.size() > 0)
        {
            if (addrList || !singleEmail)
            {
                validateMailbox(list1);
            }
            else
            {
                throw new FormatException("\"{0}\" header contains an email address list, but can contain only a single email address.");
            }
        }
    }

    /**
     * Checks one list item. Without an angle address, the item must be a bare addr-spec or,
     * failing that, a valid phrase. With an angle address, the tokens before it must form a valid
     * phrase and only comments may follow it. A null list throws; an empty list passes.
     */
    private static void validateMailbox(List<AddressToken> atoms)
    {
        if (atoms == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (atoms.size() < 1)
        {
            return;
        }

        // Index of the first angle-address token, or -1 when the item has none.
        int angleAddrIndex = atoms.findIndex(
            new Predicate()
            {
                @Override
                public boolean invoke(Object obj) {
                    return isAngleAddress((AddressToken) obj);
                }

                public boolean isAngleAddress(AddressToken atom)
                {
                    return atom.getType() == 4;
                }

            });

        // Wraps the item in a type-6 token only so its text can appear in error messages.
        AddressToken tok = new AddressToken(6, atoms);
        String msg = null;
        if (angleAddrIndex < 0)
        {
            try
            {
                validateAddrSpec(atoms);
                return;
            }
            catch (FormatException exlpart)
            {
                // not an addr-spec, try it as a phrase

                try
                {
                    validatePhrases(atoms);
                    return;
                }
                catch (FormatException exphrase)
                {
                    msg = StringHelper.format("{0} header contains invalid address \"{1}\": {2}", new Object[]{StringDecoder.decode(new byte[]{}), tok.toString(), exphrase.getMessage()});
                }
            }

            throw new FormatException(msg);
        }

        // The search starts after the angle address, so any hit has an index above 0. tokenize
        // never adds comment tokens, so in practice any token after the angle address fails this
        // check.
        if (atoms.findIndex(angleAddrIndex + 1, new Predicate() {

            @Override
            public boolean invoke(Object element) {
                return isNotComment((AddressToken) element);
            }

            public boolean isNotComment(AddressToken atom)
            {
                return atom.getType() != 3;
            }
        }) > 0)
        {
            String s0 = "phrase can't be placed after global address.";
            msg = StringHelper.format("{0} header contains invalid address \"{1}\": {2}", new Object[]{StringDecoder.decode(new byte[]{}), tok.toString(), s0});
            throw new FormatException(msg);
        }

        List<AddressToken> list0 = new List<AddressToken>();
        // The display name is every token before the angle address. An empty name passes because
        // validatePhrases accepts an empty list.
        for (int nAtom = 0; nAtom < angleAddrIndex; nAtom++)
        {
            list0.addItem(atoms.get_Item(nAtom));
        }

        validatePhrases(list0);
    }

    /**
     * Accepts plain atoms, quoted strings and comments. Spaces in an atom are replaced by '_'
     * first, so a multi-word name like "John Smith" is not rejected by validateAtom's space check.
     * Any other token type, such as an escape, angle address or literal, rejects the whole phrase.
     */
    private static void validatePhrases(List<AddressToken> atoms)
    {
        if (atoms == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        for (AddressToken token : atoms)
        {
            switch (token.getType())
            {
                case 0:
                    validateAtom(StringHelper.replace(token.getValue(), ' ', '_'));
                    break;
                case 2:
                case 3:
                    break;
                default:
                {
                    AddressToken tok = new AddressToken(7, atoms);
                    String s = StringHelper.format("{0} address contains invalid phrase \"{1}\".", new Object[]{StringDecoder.decode(new byte[]{}), tok.toString()});
                    throw new FormatException(s);
                }
            }
        }
    }

    /**
     * Splits the header into typed tokens. Text up to the next token-end character becomes a plain
     * token, and the character at that position selects what happens next. Comments, quoted
     * strings and literals are read by readEnclosedToken, which returns the index just past the
     * closing character. An empty input throws ArgumentException.
     */
    private static List<AddressToken> tokenize(String s)
    {
        if (StringHelper.isNullOrEmpty(s))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        List<AddressToken> atoms = new List<AddressToken>();
        char[] tokenEnds = new char[]{};
        int fromIndex = 0;
        int tokenIndex;
        while ((tokenIndex = StringHelper.indexOfAny(s, tokenEnds, fromIndex)) >= 0)
        {
            // Text between tokens is trimmed and kept as a plain token only if something remains.
            if (tokenIndex > fromIndex)
            {
                String atomStr = StringHelper.trim(StringHelper.substring(s, fromIndex, tokenIndex - fromIndex), trimChars);

                if (!StringHelper.isNullOrEmpty(atomStr))
                {
                    atoms.addItem(new AddressToken(0, atomStr));
                }
            }

            switch (s.charAt(tokenIndex))
            {
                case '(':
                    fromIndex = readEnclosedToken(s, tokenIndex, 3, atoms);
                    break;
                // A closing ')' or ']' met here was never opened, because every opener is consumed
                // by readEnclosedToken together with its closer.
                case ')':
                case ']':
                    String s1 = StringHelper.format("{0} header contains unescaped unpaired character '{1}'.", new Object[]{StringDecoder.decode(new byte[]{}), Character.valueOf(s.charAt(tokenIndex))});
                    throw new FormatException(s1);
                case '[':
                    fromIndex = readEnclosedToken(s, tokenIndex, 5, atoms);
                    break;
                case '\\':
                    // A backslash must be followed by the character it escapes; a trailing
                    // backslash is an error.
                    if (tokenIndex == s.length() - 1)
                    {
                        throw new FormatException("\"{0}\" address contains unescaped character \"\\\" at the end.");
                    }

                    // Stores the backslash and the escaped character as one two-character token
                    // and resumes after both. For example, with a backslash at index 2, scanning
                    // continues at 4.
                    atoms.addItem(new AddressToken(1, StringHelper.concat(new Object[]{"\\", Character.valueOf(s.charAt(tokenIndex + 1))})));
                    fromIndex = tokenIndex + 2;
                    break;
                case '\"':
                    fromIndex = readEnclosedToken(s, tokenIndex, 2, atoms);
                    break;
                case ' ':
                    // A space only ends the current plain token and is not stored.
                    fromIndex = tokenIndex + 1;
                    break;
                default:
                    break;
            }
        }

        // Text after the last token-end character becomes the final plain token.
        if (fromIndex < s.length())
        {
            String atomStr = StringHelper.trim(StringHelper.substring(s, fromIndex, s.length() - fromIndex), trimChars);
            if (!StringHelper.isNullOrEmpty(atomStr))
            {
                atoms.addItem(new AddressToken(0, atomStr));
            }
        }

        return atoms;
    }

    /**
     * Reads a comment, quoted string or bracketed literal that starts at tokenStartIndex. The
     * contents are collected as plain and escape tokens and wrapped in one token of tokenType;
     * comments are validated but not stored. Returns the index just past the closing character.
     * Other token types throw InvalidEnumArgumentException.
     */
    private static int readEnclosedToken(String s, int tokenStartIndex, int tokenType, List<AddressToken> atoms)
    {
        if (StringHelper.isNullOrEmpty(s))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (tokenStartIndex < 0 || tokenStartIndex >= s.length())
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }

        if (atoms == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        char[] tokenEnds;
        switch (tokenType)
        {
            case 3:
                tokenEnds = new char[]{};
                break;
            case 2:
                // Inside quotes only the closing quote and backslash escapes matter. Other
                // delimiters such as ',' or '<' stay part of the quoted text.
                tokenEnds = new char[]{'\"', '\\'};
                break;
            case 5:
                tokenEnds = new char[]{};
                break;
            default:
                throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // Nesting depth. Only '(' raises it, so nested parentheses inside a comment must all close
        // before the comment ends.
        int unpaired = 1;
        // Post-increment keeps tokenEndIndex on the opening character while tokenStartIndex moves
        // to the first content character. For `"a\"b" x` starting at 0, "a" and the escape `\"`
        // are read first, then "b". The token closes at the quote at 5 and 6 is returned.
        int tokenEndIndex = tokenStartIndex++;
        List<AddressToken> list = new List<AddressToken>();
        // The search always starts at index 1 or later, so a hit is above 0 and only a miss (-1)
        // ends the loop.
        while ((tokenEndIndex = StringHelper.indexOfAny(s, tokenEnds, tokenEndIndex + 1)) > 0)
        {
            if (s.charAt(tokenEndIndex) == '\\')
            {
                if (tokenEndIndex - tokenStartIndex > 0)
                {
                    String atomStr = StringHelper.trim(StringHelper.substring(s, tokenStartIndex, tokenEndIndex - tokenStartIndex), trimChars);
                    if (!StringHelper.isNullOrEmpty(atomStr))
                    {
                        list.addItem(new AddressToken(0, atomStr));
                    }
                }

                if (tokenEndIndex != s.length() - 1)
                {
                    list.addItem(new AddressToken(1, StringHelper.concat(new Object[]{"\\", Character.valueOf(s.charAt(tokenEndIndex + 1))})));
                    tokenStartIndex = tokenEndIndex + 2;
                    // Bumping tokenEndIndex makes the next search begin after the escaped
                    // character, so an escaped quote or bracket never closes the token.
                    tokenEndIndex++;
                    continue;
                }

                throw new FormatException("\"{0}\" address contains unescaped character \"\\\" at the end.");
            }

            switch (s.charAt(tokenEndIndex))
            {
                case '\"':
                case ')':
                case ']':
                    // The closer that brings the depth to 0 ends the token. Earlier closers only
                    // undo nesting.
                    if (--unpaired == 0)
                    {
                        if (tokenEndIndex - tokenStartIndex > 0)
                        {
                            String str = StringHelper.trim(StringHelper.substring(s, tokenStartIndex, tokenEndIndex - tokenStartIndex), trimChars);
                            if (!StringHelper.isNullOrEmpty(str))
                                list.addItem(new AddressToken(0, str));
                        }

                        // Only plain text inside the token is checked for CR, so an escaped CR is
                        // accepted.
                        checkNoCarriageReturn(list, tokenType);

                        // comments are dropped from the token list
                        if (tokenType != 3)
                            atoms.addItem(new AddressToken(tokenType, list));

                        tokenEndIndex++;
                        return tokenEndIndex;
                    }
                    continue;
                case '(':
                    unpaired++;
                    continue;
                case '[':
                    // Square brackets cannot nest, so a second '[' inside a literal is an error.
                    throw new FormatException("\"{0}\" header is invalid: character '[' can't be placed inside of square brackets.");
            }
        }

        // The end of the string was reached before the token closed. The message names the first
        // terminator character for this token type.
        String s2 = StringHelper.format("{0} header contains unescaped unpaired character '{1}'.", new Object[]{StringDecoder.decode(new byte[]{}), Character.valueOf(tokenEnds[0])});
        throw new FormatException(s2);
    }



    /**
     * Rebuilds the token list so that each `<...>` span becomes one type-4 token holding the
     * tokens inside it. Everything else is copied unchanged. fromAtom is the first token not yet
     * copied, fromChar is the position in the current atom after the last consumed character, and
     * addrStart is the position of the open '<'. Each address body is validated by validateGroup
     * as soon as its '>' is found.
     */
    private static List<AddressToken> extractAngleAddresses(IGenericList<AddressToken> atoms)
    {
        if (atoms == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        int fromAtom = 0;
        int nAtom = 0;
        int addrStart = -1;
        int fromChar = 0;
        char[] angleChars = new char[]{'<', '>'};
        List<AddressToken> list = new List<AddressToken>();

        while (nAtom < atoms.size())
        {
            if (atoms.get_Item(nAtom).getType() != 0)
            {
                nAtom++;
                continue;
            }

            // The length check keeps the search start inside the atom after a '>' at the atom's
            // last position.
            if (fromChar < atoms.get_Item(nAtom).getValue().length() && (addrStart = StringHelper.indexOfAny(atoms.get_Item(nAtom).getValue(), angleChars, fromChar)) >= 0)
            {
                // A '>' found before any '<' closes nothing.
                if (atoms.get_Item(nAtom).getValue().charAt(addrStart) == '>')
                {
                    String s0 = StringHelper.format("{0} header contains unescaped unpaired character '{1}'.", new Object[]{StringDecoder.decode(new byte[]{}), Character.valueOf('>')});
                    throw new FormatException(s0);
                }

                // Copies the tokens before the '<' unchanged, including earlier non-plain tokens,
                // and then the text before '<' in this atom.
                for (; fromAtom < nAtom; fromAtom++)
                {
                    list.addItem(atoms.get_Item(fromAtom));
                }

                if (addrStart > fromChar)
                {
                    String s = StringHelper.trim(StringHelper.substring(atoms.get_Item(nAtom).getValue(), fromChar, addrStart - fromChar), trimChars);
                    if (!StringHelper.isNullOrEmpty(s))
                        list.addItem(new AddressToken(0, s));
                }

                fromChar = addrStart;
                // Searches for the closing '>' from just past the '<', moving on to later atoms if
                // needed. A miss sets fromChar to -1, so the search in the next atom starts at 0.
                while (nAtom < atoms.size())
                {
                    if (atoms.get_Item(nAtom).getType() != 0)
                    {
                        nAtom++;
                        continue;
                    }

                    fromChar = StringHelper.indexOfAny(atoms.get_Item(nAtom).getValue(), angleChars, fromChar + 1);
                    if (fromChar >= 0)
                    {
                        if (atoms.get_Item(nAtom).getValue().charAt(fromChar) == '<')
                        {
                            throw new FormatException("\"{0}\" address is invalid: there is no a closing angle bracket ('>') between two opening angle brackets ('<').");
                        }

                        String localPart = "";
                        List<AddressToken> addrTokens = new List<AddressToken>();
                        // Moves past the '<'. When the '>' lies in a later atom, the body takes
                        // the rest of the opening atom, then every token in between, and finally
                        // the closing atom from position 0.
                        addrStart++;
                        if (nAtom > fromAtom)
                        {
                            if (addrStart == 0)
                            {
                                addrTokens.addItem(atoms.get_Item(fromAtom));
                            }
                            else if (addrStart < atoms.get_Item(fromAtom).getValue().length())
                            {
                                localPart = StringHelper.trim(StringHelper.substring(atoms.get_Item(fromAtom).getValue(), addrStart, atoms.get_Item(fromAtom)
                                    .getValue().length() - addrStart), trimChars);
                                if (!StringHelper.isNullOrEmpty(localPart))
                                {
                                    addrTokens.addItem(new AddressToken(0, localPart));
                                }
                            }

                            fromAtom++;

                            for (; fromAtom < nAtom; fromAtom++)
                            {
                                addrTokens.addItem(atoms.get_Item(fromAtom));
                            }

                            addrStart = 0;
                        }

                        // The body text in the atom that holds '>' runs from addrStart up to the
                        // '>'.
                        localPart = StringHelper.trim(StringHelper.substring(atoms.get_Item(nAtom).getValue(), addrStart, fromChar - addrStart), trimChars);
                        if (!StringHelper.isNullOrEmpty(localPart))
                        {
                            addrTokens.addItem(new AddressToken(0, localPart));
                        }

                        // The body is checked for an optional route and an addr-spec before it is
                        // wrapped as an angle-address token.
                        validateGroup(addrTokens);
                        list.addItem(new AddressToken(4, addrTokens));

                        // Positions fromChar just after '>' and clears addrStart. The outer loop
                        // then re-examines the same atom for another '<'.
                        fromChar++;
                        addrStart = -1;
                        break;
                    }

                    nAtom++;
                }

                continue;
            }

            // No further '<' in this atom after an address: the text after the last '>' is copied
            // as a plain token and copying restarts at the next atom.
            if (fromChar > 0 && fromChar < atoms.get_Item(fromAtom).getValue().length())
            {
                String s = StringHelper.trim(StringHelper.substring(atoms.get_Item(nAtom).getValue(), fromChar, atoms.get_Item(nAtom).getValue().length() - fromChar), trimChars);
                if (!StringHelper.isNullOrEmpty(s))
                    list.addItem(new AddressToken(0, s));

                fromAtom = nAtom + 1;
                fromChar = 0;
            }

            nAtom++;
        }

        // addrStart is left at the '<' position when no '>' was found; a positive value is
        // reported as unpaired.
        if (addrStart > 0)
        {
            String s0 = StringHelper.format("{0} header contains unescaped unpaired character '{1}'.", new Object[]{StringDecoder.decode(new byte[]{}), Character.valueOf('>')});
            throw new FormatException(s0);
        }

        // Copies the tokens left after the last address. nAtom equals the list size here, so the
        // loop runs to the end.
        if (fromAtom < atoms.size())
        {
            if (fromChar > 0)
            {
                if (fromChar < atoms.get_Item(fromAtom).getValue().length())
                {
                    String s = StringHelper.trim(StringHelper.substring(atoms.get_Item(fromAtom).getValue(), fromChar + 1, atoms.get_Item(fromAtom).getValue().length() - fromChar - 1), trimChars);

                    if (!StringHelper.isNullOrEmpty(s))
                        list.addItem(new AddressToken(0, s));
                }

                fromAtom++;
            }

            for (; fromAtom < nAtom; fromAtom++)
            {
                list.addItem(atoms.get_Item(fromAtom));
            }
        }

        return list;
    }


    /**
     * Rejects CR in plain-text tokens inside a comment, quoted string or literal. The message
     * includes the numeric token type.
     */
    private static void checkNoCarriageReturn(IGenericEnumerable<AddressToken> atoms, int addrType)
    {
        if (atoms == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        for (AddressToken atom : atoms)
        {
            if (atom.getType() == 0)
            {
                for (int i = 0; i < atom.getValue().length(); i++)
                {
                    if (atom.getValue().charAt(i) == '\r')
                    {
                        String msg = StringHelper.format("{0} address is invalid: {1} can't contain CR char.", new Object[]{StringDecoder.decode(new byte[]{}), Integer.valueOf(addrType)});
                        throw new FormatException(msg);
                    }
                }
            }
        }
    }

    private static void validateGroup(List<AddressToken> atoms)
    {
        if (atoms == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (atoms.size() < 1)
        {
            return;
        }

        int nAtom;
        for (nAtom = 0; nAtom < atoms.size(); nAtom++)
        {
            if (atoms.get_Item(nAtom).getType() != 0)
            {
                continue;
            }

            int fromChar = StringHelper.indexOf(atoms.get_Item(nAtom).getValue(), ':', 0);
            // A ':' at position 0 is not a route separator, so that atom is treated as ordinary
            // text.
            if (fromChar <= 0)
            {
                continue;
            }

            List<AddressToken> buffer = new List<AddressToken>();
            for (int i = 0; i < nAtom; i++)
            {
                buffer.addItem(atoms.get_Item(i));
            }

            String s0 = StringHelper.trim(StringHelper.substring(atoms.get_Item(nAtom).getValue(), 0, fromChar), trimChars);
            if (!StringHelper.isNullOrEmpty(s0))
            {
                buffer.addItem(new AddressToken(0, s0));
            }

            validateRoute(buffer);

            List<AddressToken> buffer2 = new List<AddressToken>();
            fromChar++;
            if (fromChar < atoms.get_Item(nAtom).getValue().length())
            {
                String s = StringHelper.trim(StringHelper.substring(atoms.get_Item(nAtom).getValue(), fromChar), trimChars);
                if (!StringHelper.isNullOrEmpty(s))
                {
                    buffer2.addItem(new AddressToken(0, s));
                }
            }

            for (nAtom++; nAtom < atoms.size(); nAtom++)
            {
                buffer2.addItem(atoms.get_Item(nAtom));
            }

            // A route must be followed by an address, so "@r.org:" alone is rejected.
            if (buffer2.size() < 1)
            {
                AddressToken tok0 = new AddressToken(4, atoms);
                String s1 = StringHelper.format("{0} address is invalid: a global address is expected after ':' character in {1}.",
                    new Object[]{StringDecoder.decode(new byte[]{}), tok0.toString()});
                throw new FormatException(s1);
            }

            validateAddrSpec(buffer2);
            return;
        }

        validateAddrSpec(atoms);
    }

    private static void validateRoute(List<AddressToken> atoms)
    {
        if (atoms == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (atoms.size() < 1)
        {
            throw new FormatException("At least 1 domain is expected in the route before ':' character.");
        }

        if (atoms.get_Item(0).getType() != 0 || atoms.get_Item(0).getValue().charAt(0) != '@')
        {
            AddressToken tok = new AddressToken(7, atoms);
            String s0 = StringHelper.format("{0} address contains invalid route \"{1}\": domain should start with '@' character.",
                new Object[]{StringDecoder.decode(new byte[]{}), tok.toString()});
            throw new FormatException(s0);
        }

        int startAtom = 0;
        int startChar = 1;
        // Starting at 1 skips the leading '@', and startChar 1 keeps that '@' out of the first
        // domain.
        int nLabel = 1;
        int nAtom = 0;
        while (nAtom < atoms.size())
        {
            if (atoms.get_Item(nAtom).getType() != 0)
            {
                nAtom++;
                continue;
            }

            nLabel = StringHelper.indexOf(atoms.get_Item(nAtom).getValue(), '@', nLabel);
            if (nLabel < 0)
            {
                nAtom++;
                continue;
            }

            List<AddressToken> list = new List<AddressToken>();
            if (startAtom < nAtom)
            {
                if (startChar > 0)
                {
                    if (startChar < atoms.get_Item(startAtom).getValue().length())
                    {
                        String str = StringHelper.trim(StringHelper.substring(atoms.get_Item(startAtom).getValue(), startChar, atoms.get_Item(startAtom).getValue().length() - startChar), trimChars);
                        if (!StringHelper.isNullOrEmpty(str))
                            list.addItem(new AddressToken(0, str));
                    }

                    startAtom++;
                }

                for (; startAtom < nAtom; startAtom++)
                {
                    list.addItem(atoms.get_Item(startAtom));
                }

                startChar = 0;
            }

            if (nLabel > 0)
            {
                String s = StringHelper.trim(StringHelper.substring(atoms.get_Item(nAtom).getValue(), startChar, nLabel - startChar), trimChars);
                if (!StringHelper.isNullOrEmpty(s))
                    list.addItem(new AddressToken(0, s));
            }

            // Two '@' in a row leave an empty domain, which is rejected.
            if (list.size() < 1)
            {
                throw new FormatException("\"{0}\" address contains invalid route.");
            }

            validateDomain(list);
            // Continues the search after this '@' in the same atom, and the next domain starts
            // right after it.
            nLabel++;
            startChar = nLabel;
        }

        List<AddressToken> buff = new List<AddressToken>();
        if (startChar > 0)
        {
            if (startChar < atoms.get_Item(startAtom).getValue().length())
            {
                String s1 = StringHelper.trim(StringHelper.substring(atoms.get_Item(startAtom).getValue(), startChar, atoms.get_Item(startAtom).getValue().length() - startChar), trimChars);
                if (!StringHelper.isNullOrEmpty(s1))
                {
                    buff.addItem(new AddressToken(0, s1));
                }
            }

            startAtom++;
        }

        for (; startAtom < nAtom; startAtom++)
        {
            buff.addItem(atoms.get_Item(startAtom));
        }

        // The text after the last '@' must be a non-empty domain.
        if (buff.size() >= 1)
        {
            validateDomain(buff);
            return;
        }

        throw new FormatException("\"{0}\" address contains invalid route.");
    }

    private static void validateAddrSpec(List<AddressToken> atoms)
    {
        if (atoms == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (atoms.size() < 1)
        {
            throw new FormatException("\"{0}\" address contains empty global address.");
        }

        // Built only so the full address text can be quoted in the messages below.
        AddressToken tok = new AddressToken(6, atoms);

        for (int nAtom = 0; nAtom < atoms.size(); nAtom++)
        {
            if (atoms.get_Item(nAtom).getType() != 0)
            {
                continue;
            }

            int nLabel = StringHelper.indexOf(atoms.get_Item(nAtom).getValue(), '@', 0);
            if (nLabel < 0)
            {
                continue;
            }

            List<AddressToken> bufferLocal = new List<AddressToken>();
            for (int i = 0; i < nAtom; i++)
            {
                bufferLocal.addItem(atoms.get_Item(i));
            }

            if (nLabel > 0)
            {
                String s1 = StringHelper.trim(StringHelper.substring(atoms.get_Item(nAtom).getValue(), 0, nLabel), trimChars);
                if (!StringHelper.isNullOrEmpty(s1))
                {
                    bufferLocal.addItem(new AddressToken(0, s1));
                }
            }

            // An address starting with '@', with no earlier tokens, has no local part.
            if (bufferLocal.size() < 1)
            {
                String msg = StringHelper.format("{0} header contains invalid address \"{1}\": local-part is not specified",
                    new Object[]{StringDecoder.decode(new byte[]{}), tok.toString()});
                throw new FormatException(msg);
            }

            try
            {
                validateLocalPart(bufferLocal);
            }
            catch (FormatException ex)
            {
                String msg = StringHelper.format("{0} header contains invalid address \"{1}\": {2}",
                    new Object[]{StringDecoder.decode(new byte[]{}), tok.toString(), ex.getMessage()});
                throw new FormatException(msg);
            }

            nLabel++;
            List<AddressToken> bufferDomain = new List<AddressToken>();
            // An '@' at the end of its atom leaves only later tokens for the domain. If there are
            // none, the domain is reported as not specified.
            if (nLabel < atoms.get_Item(nAtom).getValue().length())
            {
                String str = StringHelper.substring(atoms.get_Item(nAtom).getValue(), nLabel, atoms.get_Item(nAtom).getValue().length() - nLabel);
                if (!StringHelper.isNullOrEmpty(str))
                {
                    bufferDomain.addItem(new AddressToken(0, str));
                }
            }

            nAtom++;
            for (; nAtom < atoms.size(); nAtom++)
            {
                bufferDomain.addItem(atoms.get_Item(nAtom));
            }

            if (bufferDomain.size() >= 1)
            {
                try
                {
                    validateDomain(bufferDomain);
                }
                catch (FormatException e)
                {
                    String msg = StringHelper.format("{0} header contains invalid address \"{1}\": {2}",
                        new Object[]{StringDecoder.decode(new byte[]{}), tok.toString(), e.getMessage()});
                    throw new FormatException(msg);
                }
                return;
            }

            String msg0 = StringHelper.format("{0} header contains invalid address \"{1}\": domain is not specified",
                new Object[]{StringDecoder.decode(new byte[]{}), tok.toString()});
            throw new FormatException(msg0);
        }

        // No plain atom contained '@'. validateMailbox relies on this exception to fall back to
        // treating the item as a phrase.
        String msg1 = StringHelper.format("{0} header contains invalid address \"{1}\": '@' character is missing.",
            new Object[]{StringDecoder.decode(new byte[]{}), tok.toString()});
        throw new FormatException(msg1);
    }

    /**
     * Splits a domain at each '.' across plain atoms and checks every subdomain with
     * validateDomainPart. For "ex.com", "ex" is checked at the dot and "com" in the tail. A
     * leading dot, a doubled dot or a trailing dot leaves an empty piece, which throws "Subdomain
     * is not specified." For example, with "ex." the dot ends the atom, so the tail collects
     * nothing.
     */
    private static void validateDomain(IGenericList<AddressToken> atoms)
    {
        if (atoms == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        int fromAtom = 0;
        int fromChar = 0;
        int dotPos = -1;
        int nAtom = 0;
        while (nAtom < atoms.size())
        {
            AddressToken tok;
            if ((tok = atoms.get_Item(nAtom)).getType() != 0)
            {
                nAtom++;
                continue;
            }

            // The search position carries over within one atom and is reset to -1 when the dot
            // ends the atom, so the next atom is searched from its start.
            dotPos = StringHelper.indexOf(tok.getValue(), '.', dotPos + 1);
            if (dotPos < 0)
            {
                nAtom++;
                continue;
            }

            List<AddressToken> list = new List<AddressToken>();
            // The subdomain started in an earlier atom: take that atom's text after the last dot
            // and any tokens in between, then the text before the dot.
            if (fromAtom < nAtom)
            {
                if (fromChar >= 0 && fromChar < atoms.get_Item(fromAtom).getValue().length())
                {
                    String str = StringHelper.trim(StringHelper.substring(atoms.get_Item(fromAtom).getValue(), fromChar, atoms.get_Item(fromAtom).getValue().length() - fromChar), trimChars);
                    if (!StringHelper.isNullOrEmpty(str))
                        list.addItem(new AddressToken(0, str));
                }

                fromChar = 0;
                fromAtom++;
                for (; fromAtom < nAtom; fromAtom++)
                {
                    list.addItem(atoms.get_Item(fromAtom));
                }
            }

            if (dotPos > 0)
            {
                String str = StringHelper.trim(StringHelper.substring(tok.getValue(), fromChar, dotPos - fromChar), trimChars);
                if (!StringHelper.isNullOrEmpty(str))
                {
                    list.addItem(new AddressToken(0, str));
                }
            }

            if (list.size() < 1)
            {
                String s0 = "Subdomain is not specified.";
                throw new FormatException(s0);
            }

            validateDomainPart(list);
            fromChar = dotPos + 1;
            // A dot at the end of its atom moves on to the next atom. fromChar stays at the old
            // length, so no text of the finished atom is reused.
            if (fromChar == atoms.get_Item(nAtom).getValue().length())
            {
                dotPos = -1;
                nAtom++;
            }
        }

        List<AddressToken> bufferDomain = new List<AddressToken>();
        if (fromChar > 0)
        {
            if (fromChar < atoms.get_Item(fromAtom).getValue().length())
            {
                String str = StringHelper.trim(StringHelper.substring(atoms.get_Item(fromAtom).getValue(), fromChar, atoms.get_Item(fromAtom).getValue().length() - fromChar), trimChars);
                if (!StringHelper.isNullOrEmpty(str))
                {
                    bufferDomain.addItem(new AddressToken(0, str));
                }
            }

            fromAtom++;
        }

        for (; fromAtom < atoms.size(); fromAtom++)
        {
            bufferDomain.addItem(atoms.get_Item(fromAtom));
        }

        if (bufferDomain.size() >= 1)
        {
            validateDomainPart(bufferDomain);
            return;
        }

        String msg = "Subdomain is not specified.";
        throw new FormatException(msg);
    }

    /**
     * A subdomain is either exactly one bracketed literal or a run of plain atoms; a literal
     * combined with other tokens goes through validateAtoms and is rejected.
     */
    private static void validateDomainPart(IGenericList<AddressToken> atoms)
    {
        if (atoms == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (atoms.size() == 1 && atoms.get_Item(0).getType() == 5)
        {
            return;
        }

        validateAtoms(atoms);
    }

    /**
     * Splits the local part at each '.' the same way validateDomain does and checks every piece
     * with validateLocalAtom. An empty piece from a leading, doubled or trailing dot throws
     * "local-part is invalid."
     */
    private static void validateLocalPart(IGenericList<AddressToken> atoms)
    {
        if (atoms == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        int fromAtom = 0;
        int fromChar = 0;
        int dotPos = -1;
        int nAtom = 0;
        while (nAtom < atoms.size())
        {
            if (atoms.get_Item(nAtom).getType() != 0)
            {
                nAtom++;
                continue;
            }

            // The search position carries over within one atom so successive dots are found in
            // order, and is reset to -1 when a dot ends the atom.
            dotPos = StringHelper.indexOf(atoms.get_Item(nAtom).getValue(), '.', (dotPos + 1));
            if (dotPos < 0)
            {
                nAtom++;
                continue;
            }

            List<AddressToken> list = new List<AddressToken>();
            if (fromAtom < nAtom)
            {
                if (fromChar >= 0 && fromChar < atoms.get_Item(fromAtom).getValue().length())
                {
                    String str = StringHelper.trim(StringHelper.substring(atoms.get_Item(fromAtom).getValue(), fromChar, atoms.get_Item(fromAtom).getValue().length() - fromChar), trimChars);
                    if (!StringHelper.isNullOrEmpty(str))
                    {
                        list.addItem(new AddressToken(0, str));
                    }
                }

                fromChar = 0;
                fromAtom++;

                for (; fromAtom < nAtom; fromAtom++)
                {
                    list.addItem(atoms.get_Item(fromAtom));
                }
            }

            if (dotPos > 0)
            {
                String str = StringHelper.trim(StringHelper.substring(atoms.get_Item(nAtom).getValue(), fromChar, dotPos - fromChar), trimChars);
                if (!StringHelper.isNullOrEmpty(str))
                {
                    list.addItem(new AddressToken(0, str));
                }
            }

            if (list.size() < 1)
            {
                throw new FormatException("local-part is invalid.");
            }

            validateLocalAtom(list);
            // Moves past the dot. At the atom's end, the scan restarts in the next atom.
            fromChar = dotPos + 1;
            if (fromChar == atoms.get_Item(nAtom).getValue().length())
            {
                dotPos = -1;
                nAtom++;
            }
        }

        List<AddressToken> buff = new List<AddressToken>();
        if (fromChar > 0)
        {
            if (fromChar < atoms.get_Item(fromAtom).getValue().length())
            {
                String str = StringHelper.trim(StringHelper.substring(atoms.get_Item(fromAtom).getValue(), fromChar, atoms.get_Item(fromAtom).getValue().length() - fromChar), trimChars);

                if (!StringHelper.isNullOrEmpty(str))
                {
                    buff.addItem(new AddressToken(0, str));
                }
            }

            fromAtom++;
        }

        for (; fromAtom < atoms.size(); fromAtom++)
        {
            buff.addItem(atoms.get_Item(fromAtom));
        }

        if (buff.size() >= 1)
        {
            validateLocalAtom(buff);
            return;
        }

        String s = "local-part is invalid.";
        throw new FormatException(s);
    }

    /**
     * A local-part word is either exactly one quoted string or a run of plain atoms. A quoted
     * string mixed with other tokens is rejected by validateAtoms.
     */
    private static void validateLocalAtom(IGenericList<AddressToken> atoms)
    {
        if (atoms == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (atoms.size() == 1 && atoms.get_Item(0).getType() == 2)
        {
            return;
        }

        validateAtoms(atoms);
    }

    /**
     * Every token must be plain text that passes validateAtom; the first token of any other type
     * throws.
     */
    private static void validateAtoms(IGenericEnumerable<AddressToken> atoms)
    {
        if (atoms == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        for (AddressToken atom : atoms)
        {
            if (atom.getType() != 0)
            {
                String s1 = StringHelper.format("{0} character is found at inappropriate position.", new Object[]{});
                throw new FormatException(s1);
            }

            validateAtom(atom.getValue());
        }
    }

    /**
     * Accepts an empty string. Otherwise rejects any character from specialChars, any space, and
     * any control character below U+0020, such as tab, CR or LF.
     */
    private static void validateAtom(String s)
    {
        if (StringHelper.isNullOrEmpty(s))
        {
            return;
        }

        if (StringHelper.indexOfAny(s, specialChars) >= 0)
        {
            String s0 = StringHelper.format("{0} character is found at inappropriate position.", new Object[]{});
            throw new FormatException(s0);
        }

        if (StringHelper.indexOf(s, ' ') >= 0)
        {
            String s0 = StringHelper.format("{0} character is found at inappropriate position.", new Object[]{StringDecoder.decode(new byte[]{})});
            throw new FormatException(s0);
        }

        for (int i = 0; i < s.length(); i++)
        {
            if (s.charAt(i) < ' ')
            {
                String s0 = StringHelper.format("{0} character is found at inappropriate position.", new Object[]{});
                throw new FormatException(s0);
            }
        }
    }

}
