/*
 * Reads JSON text from a StreamReader one value at a time without building a tree: callers drive
 * the walk by asking for the value they expect next, and each read* method consumes that value.
 * Characters flow through peekChar and nextChar, which serve first from a per-reader pushback
 * buffer and then from the stream, and count each character taken. readObjectFields and
 * readArrayElements compare that count before and after their callback to skip values the callback
 * left unread. readArrayStart reads a whole array ahead to count its elements and pushes its text
 * back, so element reads and then readArrayEnd must follow it.
 */
package com.aspose.email;

import com.aspose.email.system.Action;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Reads JSON answers of the Google services token by token from a stream.
 * Subclasses read objects field by field: readObjectFields hands each field name to a
 * predicate, which reads the value with the read* methods; a value the predicate leaves
 * unread (whatever it returns) is skipped.
 */
abstract class JsonReader
{
    /**
     * Characters handed back to a reader (see readArrayStart) and the count of characters taken.
     */
    private static final class State
    {
        /**
         * Text pushed back by readArrayStart; it is served front first, before any further
         * character of the stream.
         */
        final StringBuilder pending = new StringBuilder();
        /**
         * Count of characters taken through nextChar, pushed-back ones included; callers compare
         * it before and after a callback to tell whether a value was read. readArrayStart winds it
         * back, so a pushed-back character is counted again each time it is taken.
         */
        long position;
    }

    /**
     * State lives outside the reader, keyed by the StreamReader itself, so every JsonReader
     * instance reading the same stream shares one pushback buffer and one count; the weak keys let
     * an entry go once its reader is no longer reachable.
     */
    private static final Map<StreamReader, State> states = new WeakHashMap<StreamReader, State>();

    /**
     * Returns the state of a reader, creating an empty one on first use; the lock covers only the
     * map, and the returned State is then used without a lock.
     */
    private static State state(StreamReader reader)
    {
        synchronized (states)
        {
            State s = states.get(reader);
            if (s == null)
            {
                s = new State();
                states.put(reader, s);
            }
            return s;
        }
    }

    private static int peekChar(StreamReader reader)
    {
        State s = state(reader);
        // Pushed-back text comes first; the stream is peeked only when it is empty, so -1 means
        // both are exhausted.
        return s.pending.length() > 0 ? s.pending.charAt(0) : reader.peek();
    }

    private static int nextChar(StreamReader reader)
    {
        State s = state(reader);
        int c;
        if (s.pending.length() > 0)
        {
            c = s.pending.charAt(0);
            s.pending.deleteCharAt(0);
        }
        else
        {
            c = reader.read();
        }
        // An end of data (-1) is not counted, so reads at the end leave position unchanged.
        if (c >= 0)
        {
            s.position++;
        }
        return c;
    }

    private static long position(StreamReader reader)
    {
        return state(reader).position;
    }

    /**
     * Skips white space and the separators between values; returns the next character (not taken).
     */
    private static int skipSeparators(StreamReader reader)
    {
        // Commas and colons are dropped like white space, so structure is not checked here: "[1
        // 2]" and "[1,,2]" read the same as "[1,2]". Every value reader calls this first to step
        // over the separator before its value.
        int c = peekChar(reader);
        while (c >= 0 && (Character.isWhitespace(c) || c == ',' || c == ':'))
        {
            nextChar(reader);
            c = peekChar(reader);
        }
        return c;
    }

    private static void expect(StreamReader reader, char expected)
    {
        int c = skipSeparators(reader);
        // On a mismatch nothing is taken; the message shows the character found, or nothing at the
        // end of the data.
        if (c != expected)
        {
            throw new GoogleClientException("Unexpected data has been read: '" + (c < 0 ? "" : String.valueOf((char) c)) + "'");
        }
        nextChar(reader);
    }

    private static String readQuoted(StreamReader reader)
    {
        // The caller has already peeked the '"', so the first character is dropped unchecked.
        nextChar(reader); // opening quote
        StringBuilder sb = new StringBuilder();
        for (int c = nextChar(reader); c != '"'; c = nextChar(reader))
        {
            if (c < 0)
            {
                throw new GoogleClientException("Unexpected end of data");
            }
            // b, f, n, r, t and u are decoded; any other escaped character, such as '"', a
            // backslash or '/', is kept as itself.
            if (c == '\\')
            {
                int e = nextChar(reader);
                switch (e)
                {
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'n': sb.append('\n'); break;
                    case 'r': sb.append('\r'); break;
                    case 't': sb.append('\t'); break;
                    case 'u':
                        char[] hex = new char[4];
                        for (int i = 0; i < 4; i++)
                        {
                            hex[i] = (char) nextChar(reader);
                        }
                        sb.append((char) Integer.parseInt(new String(hex), 16));
                        break;
                    default:
                        if (e < 0)
                        {
                            throw new GoogleClientException("Unexpected end of data");
                        }
                        sb.append((char) e);
                        break;
                }
            }
            else
            {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }

    /**
     * Reads a literal (number, true, false, null) as its text.
     */
    private static String readLiteral(StreamReader reader)
    {
        StringBuilder sb = new StringBuilder();
        int c = peekChar(reader);
        // Stops before white space or a delimiter without taking it, so "true}" yields "true" and
        // leaves '}' for the caller.
        while (c >= 0 && !Character.isWhitespace(c) && c != ',' && c != '}' && c != ']' && c != ':')
        {
            sb.append((char) nextChar(reader));
            c = peekChar(reader);
        }
        return sb.toString();
    }

    /**
     * Reads the next scalar value as text; null for a JSON null.
     */
    private static String readScalar(StreamReader reader)
    {
        int c = skipSeparators(reader);
        if (c == '"')
        {
            return readQuoted(reader);
        }
        // An object or array where a scalar is expected is an error; values of unknown kind go
        // through skipValue instead.
        if (c == '{' || c == '[')
        {
            throw new GoogleClientException("Unexpected data has been read: '" + (char) c + "'");
        }
        String literal = readLiteral(reader);
        // Only the bare literal null maps to null; the quoted string "null" comes back as the text
        // null.
        return "null".equals(literal) ? null : literal;
    }

    /**
     * Reads and drops the next value, whatever its kind.
     */
    protected static void skipValue(StreamReader reader)
    {
        int c = skipSeparators(reader);
        if (c == '{' || c == '[')
        {
            // Counts nesting until it returns to zero; strings are read whole by readQuoted, so a
            // bracket inside one, as in ["a]"], leaves the depth alone. Brackets are not matched
            // by kind, so "[}" closes like "[]".
            int depth = 0;
            do
            {
                c = peekChar(reader);
                if (c < 0)
                {
                    throw new GoogleClientException("Unexpected end of data");
                }
                if (c == '"')
                {
                    readQuoted(reader);
                    continue;
                }
                nextChar(reader);
                if (c == '{' || c == '[')
                {
                    depth++;
                }
                else if (c == '}' || c == ']')
                {
                    depth--;
                }
            }
            while (depth > 0);
        }
        else
        {
            readScalar(reader);
        }
    }

    private static boolean readNull(StreamReader reader)
    {
        // A value starting with 'n' is taken as null and its literal consumed; the letters after
        // the n are not checked.
        if (skipSeparators(reader) == 'n')
        {
            readLiteral(reader);
            return true;
        }
        return false;
    }

    /**
     * Reads an object; each field name is handed to the predicate, which reads its value.
     */
    public void readObjectFields(StreamReader reader, Predicate action)
    {
        // A null where an object is expected reads as an object with no fields, and the predicate
        // is never called.
        if (readNull(reader))
        {
            return;
        }
        expect(reader, '{');
        while (true)
        {
            int c = skipSeparators(reader);
            if (c == '}')
            {
                nextChar(reader);
                return;
            }
            if (c != '"')
            {
                throw new GoogleClientException("Unexpected data has been read: '" + (c < 0 ? "" : String.valueOf((char) c)) + "'");
            }
            String name = readQuoted(reader);
            // Drops the ':' together with white space; a missing colon goes unnoticed, since
            // skipSeparators treats it as optional.
            skipSeparators(reader); // the ':' after the name
            long start = position(reader);
            action.invoke(name);
            // If the predicate took no character, its value is skipped so the loop reaches the
            // next name; the predicate's return value is ignored. A predicate that reads only part
            // of a value leaves the rest to be parsed as the next name, which then fails.
            if (position(reader) == start)
            {
                skipValue(reader);
            }
        }
    }

    /**
     * Reads an array; the action is called with the index of each element and reads it.
     */
    public void readArrayElements(StreamReader reader, Action action)
    {
        // A null where an array is expected reads as an empty array, and the action is never
        // called.
        if (readNull(reader))
        {
            return;
        }
        expect(reader, '[');
        for (int index = 0; ; index++)
        {
            int c = skipSeparators(reader);
            if (c == ']')
            {
                nextChar(reader);
                return;
            }
            if (c < 0)
            {
                throw new GoogleClientException("Unexpected end of data");
            }
            // As in readObjectFields, an element the action does not touch is skipped; the index
            // counts elements from 0.
            long start = position(reader);
            action.invoke(Integer.valueOf(index));
            if (position(reader) == start)
            {
                skipValue(reader);
            }
        }
    }

    /**
     * Reads the start of an array and returns the count of its elements;
     * the elements are read next and readArrayEnd closes the array.
     */
    public int readArrayStart(StreamReader reader)
    {
        if (readNull(reader))
        {
            // The "]" pushed back for a null lets the matching readArrayEnd succeed, so callers
            // need no separate null path.
            state(reader).pending.insert(0, "]");
            return 0;
        }
        expect(reader, '[');
        long start = position(reader);
        StringBuilder body = new StringBuilder();
        int count = 0;
        int depth = 0;
        // True while inside a top-level element; the first non-space character after '[' or after
        // a top-level ',' starts the next element and raises count.
        boolean element = false;
        while (true)
        {
            int c = peekChar(reader);
            if (c < 0)
            {
                throw new GoogleClientException("Unexpected end of data");
            }
            // Worked: for [ {"x":[1,2]}, "a" ], the '{' and the '"' at depth 0 each start an
            // element, and the commas inside the object are at depth 1 and ignored, so count ends
            // at 2.
            if (depth == 0)
            {
                if (c == ']')
                {
                    nextChar(reader);
                    body.append(']');
                    break;
                }
                if (c == ',')
                {
                    element = false;
                }
                else if (!Character.isWhitespace(c) && !element)
                {
                    element = true;
                    count++;
                }
            }
            if (c == '"')
            {
                String text = readQuoted(reader);
                body.append('"');
                for (int i = 0; i < text.length(); i++)
                {
                    char ch = text.charAt(i);
                    if (ch == '"' || ch == '\\')
                    {
                        body.append('\\').append(ch);
                    }
                    else if (ch < 0x20)
                    {
                        body.append(String.format("\\u%04x", Integer.valueOf(ch)));
                    }
                    else
                    {
                        body.append(ch);
                    }
                }
                body.append('"');
                continue;
            }
            nextChar(reader);
            body.append((char) c);
            if (c == '{' || c == '[')
            {
                depth++;
            }
            else if (c == '}' || c == ']')
            {
                depth--;
            }
        }
        // The array body after '[' is pushed back, closing ']' included, and position is wound
        // back to just after '['. Inserting at the front keeps older pending text behind this
        // body, so a nested array read from pending text comes back in the right order.
        state(reader).position = start;
        state(reader).pending.insert(0, body);
        return count;
    }

    /**
     * Reads the end of an array begun with readArrayStart.
     */
    public void readArrayEnd(StreamReader reader)
    {
        // Takes the ']' left at the end of the pushed-back body, or the "]" pushed back for a
        // null.
        expect(reader, ']');
    }

    /**
     * Reads a string value; numbers and booleans come as their text, null as null.
     */
    public void readString(StreamReader reader, String[] value)
    {
        value[0] = readScalar(reader);
    }

    public void readBoolean(StreamReader reader, boolean[] value)
    {
        String text = readScalar(reader);
        // A null, and any text other than true in any letter case, gives false.
        value[0] = text != null && Boolean.parseBoolean(text.trim());
    }

    public void readBooleanValue(StreamReader reader, Boolean[] value)
    {
        String text = readScalar(reader);
        // Unlike readBoolean, a null stays null, so an absent value stays distinct from false.
        value[0] = text == null ? null : Boolean.valueOf(Boolean.parseBoolean(text.trim()));
    }

    public void readInt(StreamReader reader, int[] value)
    {
        Integer[] number = { null };
        readNumber(reader, number);
        // A null or non-numeric value reads as 0.
        value[0] = number[0] == null ? 0 : number[0].intValue();
    }

    /**
     * Reads a whole number (also one written as a string); null where the value is null or no number.
     */
    public void readNumber(StreamReader reader, Integer[] value)
    {
        String text = readScalar(reader);
        try
        {
            // Parsed as a double and cast, so "3.9" gives 3, "-3.9" gives -3, "1e3" gives 1000,
            // and a value past the int range is clamped to Integer.MAX_VALUE or MIN_VALUE; a
            // number written as a JSON string works because readScalar returns it without quotes.
            value[0] = text == null ? null : Integer.valueOf((int) Double.parseDouble(text.trim()));
        }
        catch (NumberFormatException e)
        {
            value[0] = null;
        }
    }

    /**
     * Reads an object of name/value pairs into the dictionary.
     */
    public void readObject(final StreamReader reader, final Dictionary<String, String> map)
    {
        readObjectFields(reader, new Predicate()
        {
            @Override
            public boolean invoke(Object name)
            {
                String[] value = { null };
                readString(reader, value);
                // The value is read even when map is null, so the stream still moves past it; a
                // nested object or array as a value throws from readScalar.
                if (map != null)
                {
                    map.set_Item((String) name, value[0]);
                }
                // The value is always read here, so readObjectFields never has to skip one.
                return true;
            }
        });
    }

    /**
     * Reads an array of strings.
     */
    public void readStringArray(final StreamReader reader, String[][] value)
    {
        final java.util.List<String> items = new java.util.ArrayList<String>();
        readArrayElements(reader, new Action()
        {
            @Override
            public void invoke(Object index)
            {
                String[] item = { null };
                readString(reader, item);
                items.add(item[0]);
            }
        });
        // A JSON null array gives an empty array, not null, and a null element stays a null entry.
        value[0] = items.toArray(new String[0]);
    }
}
